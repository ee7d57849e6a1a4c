/*
 * Concrete binding for fragment_setting. Its root is a ScrollView kept privately, and its ten
 * child views are passed up to the parent. mapBindings places the root in slot 0 and each id in
 * sViewsWithIds in the slot listed there. The constructor casts the slots into the parent's fields
 * in the parent's parameter order. Because the layout has no variables or observable fields,
 * binding only tracks and clears a dirty flag.
 */
package com.branetix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentSettingBindingImpl extends FragmentSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow layout lookup order, not field order. For example, R.id.ed_mobile_number
        // maps to 1, so bindings[1] becomes edMobileNumber, the last constructor argument.
        sViewsWithIds.put(com.branetix.R.id.ed_mobile_number, 1);
        sViewsWithIds.put(com.branetix.R.id.ed_first_name, 2);
        sViewsWithIds.put(com.branetix.R.id.ed_last_name, 3);
        sViewsWithIds.put(com.branetix.R.id.ed_company_code, 4);
        sViewsWithIds.put(com.branetix.R.id.ed_email_address, 5);
        sViewsWithIds.put(com.branetix.R.id.cb_show_map, 6);
        sViewsWithIds.put(com.branetix.R.id.btn_network, 7);
        sViewsWithIds.put(com.branetix.R.id.airSwitchCompat, 8);
        sViewsWithIds.put(com.branetix.R.id.btn_save, 9);
        sViewsWithIds.put(com.branetix.R.id.btn_logout, 10);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentSettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 11 slots: the root in slot 0 plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parent's alphabetical parameters. airSwitchCompat comes first
        // from slot 8, and btnLogout comes second from slot 10.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.SwitchCompat) bindings[8]
            , (com.branetix.controls.CButton) bindings[10]
            , (com.branetix.controls.CButton) bindings[7]
            , (com.branetix.controls.CButton) bindings[9]
            , (com.branetix.controls.CCheckBox) bindings[6]
            , (com.branetix.controls.CEditText) bindings[4]
            , (com.branetix.controls.CEditText) bindings[5]
            , (com.branetix.controls.CEditText) bindings[2]
            , (com.branetix.controls.CEditText) bindings[3]
            , (com.branetix.controls.CEditText) bindings[1]
            );
        // Slot 0 is the layout root; it must be a ScrollView, or this cast fails when the binding
        // is built.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so that a later bind(view) returns it rather than
        // building a new one.
        setRootTag(root);
        // Puts a dirty flag in place and asks for the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single dirty bit; any non-zero value counts as a pending rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports success for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock that invalidateAll uses means
            // hasPendingBindings returns false after this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
