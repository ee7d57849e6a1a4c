/*
 * Binds a layout with five views found by id and no variables. mapBindings fills a six-slot array
 * from the root's tag and the id table. The private constructor casts those slots into the base
 * fields, clears the root tag, links the binding to the root and requests a first pass. From then
 * on, one dirty flag under the instance lock records whether a pass is owed.
 */
package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentJobHistoryDateSelectBindingImpl extends FragmentJobHistoryDateSelectBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag; the others are views found by id.
        sViewsWithIds = new SparseIntArray();
        // Each row takes the slot just before its text: ll_start_date 1, tv_start_date 2,
        // ll_end_date 3, tv_end_date 4, then btn_view 5.
        sViewsWithIds.put(com.branetix.R.id.ll_start_date, 1);
        sViewsWithIds.put(com.branetix.R.id.tv_start_date, 2);
        sViewsWithIds.put(com.branetix.R.id.ll_end_date, 3);
        sViewsWithIds.put(com.branetix.R.id.tv_end_date, 4);
        sViewsWithIds.put(com.branetix.R.id.btn_view, 5);
    }

    public FragmentJobHistoryDateSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 6 entries: the root at 0 and the five table slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentJobHistoryDateSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnView gets slot 5, the end row and its text get slots 3 and 4, and the start row and
        // its text get slots 1 and 2.
        super(bindingComponent, root, 0
            , (com.branetix.controls.CButton) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.branetix.controls.CTextView) bindings[4]
            , (com.branetix.controls.CTextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
