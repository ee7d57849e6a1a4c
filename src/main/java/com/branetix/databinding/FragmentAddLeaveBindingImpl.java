/*
 * Finds the add leave form's six views by id in a seven-slot mapBindings walk and passes them to
 * the superclass. Nothing is bound to them afterwards. The only state is a single dirty bit, set
 * by invalidateAll along with a rebind request and cleared by executeBindings.
 */
package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentAddLeaveBindingImpl extends FragmentAddLeaveBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag; the others are views found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branetix.R.id.ed_leave_details, 1);
        sViewsWithIds.put(com.branetix.R.id.ll_start_date, 2);
        sViewsWithIds.put(com.branetix.R.id.tv_start_date, 3);
        sViewsWithIds.put(com.branetix.R.id.ll_end_date, 4);
        sViewsWithIds.put(com.branetix.R.id.tv_end_date, 5);
        sViewsWithIds.put(com.branetix.R.id.btn_add, 6);
    }

    public FragmentAddLeaveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one past the highest slot, 6; null is passed because the form has no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentAddLeaveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot its id was given: ed_leave_details at 1 goes to
        // edLeaveDetails, the second argument, and tv_start_date at 3 goes last.
        super(bindingComponent, root, 0
            , (com.branetix.controls.CButton) bindings[6]
            , (com.branetix.controls.CEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.branetix.controls.CTextView) bindings[5]
            , (com.branetix.controls.CTextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Called last so the all-ones initial flags become 0x1 and one pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables: a pass only clears the dirty flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
