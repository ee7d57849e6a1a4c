/*
 * Concrete binding for fragment_schedule_exception_date_select. mapBindings fills an array in
 * which slot 0 holds the root LinearLayout and slots 1 to 6 hold the views keyed in sViewsWithIds.
 * The constructor casts those slots into the parent's typed fields. With no variables or
 * observable fields, binding only sets and clears a dirty flag.
 */
package com.branetix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentScheduleExceptionDateSelectBindingImpl extends FragmentScheduleExceptionDateSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to array slots. For example, R.id.btn_view maps to 6, so bindings[6] is cast to
        // CButton and becomes btnView, the second constructor argument.
        sViewsWithIds.put(com.branetix.R.id.btn_employee, 1);
        sViewsWithIds.put(com.branetix.R.id.ll_start_date, 2);
        sViewsWithIds.put(com.branetix.R.id.tv_start_date, 3);
        sViewsWithIds.put(com.branetix.R.id.ll_end_date, 4);
        sViewsWithIds.put(com.branetix.R.id.tv_end_date, 5);
        sViewsWithIds.put(com.branetix.R.id.btn_view, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentScheduleExceptionDateSelectBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 7 slots: slot 0 for the root plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentScheduleExceptionDateSelectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent constructor, not slot order. Slot 4 goes to
        // llEndDate before slot 2 goes to llStartDate.
        super(bindingComponent, root, 0
            , (com.branetix.controls.CButton) bindings[1]
            , (com.branetix.controls.CButton) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.branetix.controls.CTextView) bindings[5]
            , (com.branetix.controls.CTextView) bindings[3]
            );
        // Slot 0 is the layout root and must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that bind(view) can return it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit in use; any non-zero value makes hasPendingBindings
                // report true.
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
        // Nothing is stored; every variable id is accepted with true.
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
            // Clearing under the lock pairs with invalidateAll. After this call, no rebind is
            // pending until the next invalidation.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
