/*
 * Concrete binding for the activation layout, with no data variables of its own. Its only work is
 * to set the included toolbar's title from the activation string resource on a full invalidate,
 * and to pass each rebind on to the toolbar binding. The constructor maps six views, assigns them
 * to the superclass fields and calls invalidateAll to schedule the first pass.
 */
package com.branetix.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.branetix.R;

public class ActivityActivationBindingImpl extends ActivityActivationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six slots: the root at 0, the toolbar binding at 1 (included under the root),
        // and the four id-mapped views at 2–5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.branetix.R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.branetix.R.id.ed_activation_code, 2);
        sViewsWithIds.put(com.branetix.R.id.btn_exit, 3);
        sViewsWithIds.put(com.branetix.R.id.btn_activate, 4);
        sViewsWithIds.put(com.branetix.R.id.txtVersion, 5);
    }

    public ActivityActivationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityActivationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed local field, the toolbar, which has id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.branetix.controls.CButton) bindings[4]
            , (com.branetix.controls.CButton) bindings[3]
            , (com.branetix.controls.CEditText) bindings[2]
            , (com.branetix.databinding.ToolbarBinding) bindings[1]
            , (com.branetix.controls.CTextView) bindings[5]
            );
        // Only the root, in slot 0, has its tag cleared; the other slots come from the include or
        // the id table.
        this.activityActivation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) is the only bit executeBindings tests, and it stands for the
                // constant title.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar((com.branetix.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(com.branetix.databinding.ToolbarBinding LayoutToolbar, int fieldId) {
        // Toolbar changes set flag 0 (0x1), which executeBindings never tests, so such a pass only
        // runs the toolbar's own bindings.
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
        if ((dirtyFlags & 0x2L) != 0) {

            // The title string is looked up through the root view's resources on each full pass,
            // so it follows the current configuration.
            this.layoutToolbar.setTitle(getRoot().getResources().getString(R.string.activation));
        }
        // Runs the toolbar's pending bindings on every pass.
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
