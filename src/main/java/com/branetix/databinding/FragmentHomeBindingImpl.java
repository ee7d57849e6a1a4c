/*
 * Binds the layout's eleven id-bearing views; the layout has no variables. The public constructor
 * lets mapBindings walk the tree and fill a twelve-slot array keyed by the id table. The private
 * constructor casts each slot into its base-class field, then clears the root's tag and requests
 * the first pass. Afterwards a single dirty flag, read and written under the instance lock, is the
 * only state.
 */
package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag; the others are views found by id.
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 11; the public constructor requests 12 entries so that slot 11 fits
        // alongside the root at 0.
        sViewsWithIds.put(com.branetix.R.id.ll_job_accepted, 1);
        sViewsWithIds.put(com.branetix.R.id.btn_accepted, 2);
        sViewsWithIds.put(com.branetix.R.id.txt_job_completed, 3);
        sViewsWithIds.put(com.branetix.R.id.ll_job_offers, 4);
        sViewsWithIds.put(com.branetix.R.id.btn_offers, 5);
        sViewsWithIds.put(com.branetix.R.id.txt_job_inprogress, 6);
        sViewsWithIds.put(com.branetix.R.id.btn_live_map, 7);
        sViewsWithIds.put(com.branetix.R.id.btn_sync, 8);
        sViewsWithIds.put(com.branetix.R.id.currenttimezone, 9);
        sViewsWithIds.put(com.branetix.R.id.timezone, 10);
        sViewsWithIds.put(com.branetix.R.id.txtVersion, 11);
    }

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order: 2, 7, 5, 8, 9, 1, 4, 10, 3,
        // 6, 11. Moving a view to another slot means changing both the table and the matching
        // index here.
        super(bindingComponent, root, 0
            , (com.branetix.controls.CButton) bindings[2]
            , (com.branetix.controls.CButton) bindings[7]
            , (com.branetix.controls.CButton) bindings[5]
            , (com.branetix.controls.CButton) bindings[8]
            , (com.branetix.controls.CTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.branetix.controls.CTextView) bindings[10]
            , (com.branetix.controls.CTextView) bindings[3]
            , (com.branetix.controls.CTextView) bindings[6]
            , (com.branetix.controls.CTextView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flag to the single bit even when it holds all ones, so the flag
                // simply says that a pass is owed.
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
