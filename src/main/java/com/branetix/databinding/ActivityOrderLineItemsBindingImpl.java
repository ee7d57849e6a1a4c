/*
 * Maps the order line items layout into seven slots: the root, the toolbar include in slot 1 and
 * five views by id. The constructor's invalidateAll sets bit 0x1, invalidates the toolbar and
 * requests a rebind. executeBindings takes and clears that bit under the lock to set the toolbar
 * title once, then runs the toolbar binding's own pass.
 */
package com.branetix.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Sets the toolbar title; the views are filled by the activity.
 */
public class ActivityOrderLineItemsBindingImpl extends ActivityOrderLineItemsBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven matches the count given to mapBindings; the root's one include, the toolbar
        // layout, goes to slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.branetix.R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.branetix.R.id.tv_job_id, 2);
        sViewsWithIds.put(com.branetix.R.id.tv_store_address, 3);
        sViewsWithIds.put(com.branetix.R.id.btn_exception, 4);
        sViewsWithIds.put(com.branetix.R.id.recyclerView, 5);
        sViewsWithIds.put(com.branetix.R.id.btnStartRoute, 6);
    }

    public ActivityOrderLineItemsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // This 7 must be kept in step with IncludedLayouts(7) and with the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityOrderLineItemsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass order: btnException first from slot 4, btnStartRoute from
        // slot 6, then the toolbar from slot 1.
        super(bindingComponent, root, 0
            , (com.branetix.controls.CButton) bindings[4]
            , (com.branetix.controls.CButton) bindings[6]
            , (com.branetix.databinding.ToolbarBinding) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (com.branetix.controls.CTextView) bindings[2]
            , (com.branetix.controls.CTextView) bindings[3]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first pass, which sets
        // the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Done before requestRebind so the toolbar is pending when the pass reaches
        // executeBindingsOn.
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return layoutToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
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
            mDirtyFlags = 0;
        }
        // Set only on a pass after invalidateAll; a pass with the flags at 0 leaves the title as
        // it was.
        if ((dirtyFlags & 0x1L) != 0) {
            this.layoutToolbar.setTitle("Order Line Items");
        }
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
