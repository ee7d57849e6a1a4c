/*
 * Maps the line item details layout, including its toolbar include, and gives the toolbar a fixed
 * title on the first binding pass. The constructors have mapBindings fill sixteen slots and attach
 * the included toolbar binding at slot 1. They then call invalidateAll, which marks bit 0x1 dirty,
 * invalidates the toolbar and requests a rebind. executeBindings later takes and clears the flag
 * under the same lock, sets the title when the bit was set and runs the toolbar binding's own
 * pass.
 */
package com.branetix.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Sets the toolbar title; the item's texts and photos are filled by the activity.
 */
public class ActivityOliDetailsBindingImpl extends ActivityOliDetailsBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the same 16 slots that mapBindings fills; the includes inside slot 0, the
        // root, are just the toolbar layout, bound into slot 1 as a ToolbarBinding.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.branetix.R.layout.toolbar});
        // Slots 2 to 15 are plain views found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.branetix.R.id.btn_save, 2);
        sViewsWithIds.put(com.branetix.R.id.scrollView, 3);
        sViewsWithIds.put(com.branetix.R.id.ll_map, 4);
        sViewsWithIds.put(com.branetix.R.id.btn_show, 5);
        sViewsWithIds.put(com.branetix.R.id.tv_product_name, 6);
        sViewsWithIds.put(com.branetix.R.id.tv_client_list, 7);
        sViewsWithIds.put(com.branetix.R.id.lbl_client_address, 8);
        sViewsWithIds.put(com.branetix.R.id.tv_client_address, 9);
        sViewsWithIds.put(com.branetix.R.id.lbl_delivery_method, 10);
        sViewsWithIds.put(com.branetix.R.id.tv_delivery_method, 11);
        sViewsWithIds.put(com.branetix.R.id.label_files, 12);
        sViewsWithIds.put(com.branetix.R.id.recyclerView, 13);
        sViewsWithIds.put(com.branetix.R.id.addPic, 14);
        sViewsWithIds.put(com.branetix.R.id.linAttach, 15);
    }

    public ActivityOliDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityOliDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order: the root RelativeLayout from slot 0 comes
        // first and the addPic ImageView from slot 14 second.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (com.branetix.controls.CButton) bindings[2]
            , (com.branetix.controls.CButton) bindings[5]
            , (com.branetix.controls.CTextView) bindings[12]
            , (com.branetix.databinding.ToolbarBinding) bindings[1]
            , (com.branetix.controls.CTextView) bindings[8]
            , (com.branetix.controls.CTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ScrollView) bindings[3]
            , (com.branetix.controls.CTextView) bindings[9]
            , (com.branetix.controls.CTextView) bindings[7]
            , (com.branetix.controls.CTextView) bindings[11]
            , (com.branetix.controls.CTextView) bindings[6]
            );
        // Clears the marker tag from the root now that mapBindings has found it.
        this.activityOfferDetails.setTag(null);
        setRootTag(root);
        // Called last, once the toolbar field is set, because invalidateAll touches layoutToolbar;
        // it also replaces the all-ones starting flags with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidated before requestRebind so the coming pass finds the toolbar pending too.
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
        // Even when this binding has no work left, pending work can still sit in the toolbar
        // binding.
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
            // Taking and clearing the flags under the lock means an invalidateAll that arrives
            // during the pass sets them again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x1, 0x1 & 0x1 is nonzero and the title is
        // set; a later pass with the flags at 0 leaves the title alone.
        if ((dirtyFlags & 0x1L) != 0) {
            this.layoutToolbar.setTitle("Line Item Details");
        }
        // Runs on every pass, whether or not the title changed, so the toolbar's own pending work
        // is flushed here.
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
