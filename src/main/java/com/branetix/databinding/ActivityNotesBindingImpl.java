/*
 * Implements the notes binding: it locates the nine-slot view tree once, sets the toolbar title to
 * Notes on a full reset, and otherwise forwards rebinding to the included toolbar. The mask has
 * two bits, 0x1 for a change to all toolbar properties and 0x2 for the reset that covers the
 * constant title. invalidateAll sets the reset bit and requests a rebind, and executeBindings
 * reads and clears the mask under the object's lock.
 */
package com.branetix.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityNotesBindingImpl extends ActivityNotesBinding  {

    /**
     * The toolbar is included at the root (slot 0) and stored at slot 1; the other ids map to
     * slots 2 to 8 of the 9-slot array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.branetix.R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.branetix.R.id.recyclerView, 2);
        sViewsWithIds.put(com.branetix.R.id.btn_cat, 3);
        sViewsWithIds.put(com.branetix.R.id.CTextView, 4);
        sViewsWithIds.put(com.branetix.R.id.btn_sub_cat, 5);
        sViewsWithIds.put(com.branetix.R.id.btn_attachment, 6);
        sViewsWithIds.put(com.branetix.R.id.ed_message, 7);
        sViewsWithIds.put(com.branetix.R.id.btn_send, 8);
    }

    public ActivityNotesBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its field type in constructor parameter order; slot 0 is the root
     * LinearLayout.
     */
    private ActivityNotesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.branetix.controls.CTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (com.branetix.controls.CButton) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (com.branetix.controls.CButton) bindings[5]
            , (com.branetix.controls.CEditText) bindings[7]
            , (com.branetix.databinding.ToolbarBinding) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        // Only the root has a tag to clear, since no other view here carries a bound expression.
        this.activityNotes.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns instead of OR-ing: the reset bit 0x2 alone makes the next pass set the title, and
     * the toolbar is invalidated alongside.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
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
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * With no variables declared, this stores nothing and returns true for every id, unknown ones
     * included.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar((com.branetix.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to all of the toolbar's properties sets 0x1. executeBindings does not test
     * that bit, but it keeps hasPendingBindings true until the next pass.
     */
    private boolean onChangeLayoutToolbar(com.branetix.databinding.ToolbarBinding LayoutToolbar, int fieldId) {
        if (fieldId == com.branetix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Worked case: right after invalidateAll the mask is 0x2 and the title is set; a mask of
        // 0x1 alone skips it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.layoutToolbar.setTitle("Notes");
        }
        // Runs whatever the mask held, so the toolbar's own pending changes are applied in this
        // pass.
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
