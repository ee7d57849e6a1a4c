/*
 * At construction mapBindings walks the inflated tree once and fills a twelve-slot array from the
 * include table and the id table, and the private constructor hands those slots to the parent's
 * fields. The root is slot 0, the toolbar binding slot 1 and the ten form views slots 2 through
 * 11.
 */
package com.branetix.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * No expressions of its own: it only runs the included toolbar's bindings.
 */
public class ActivityAddEditDynamicBindingImpl extends ActivityAddEditDynamicBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 12 must equal the count passed to mapBindings and cover every index used below, 0
        // through 11.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        // Declares that the view in slot 0 contains an include of the toolbar layout whose binding
        // goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.branetix.R.layout.toolbar});
        // Views found only by id each get a fixed slot; for example, the save button lands in slot
        // 11 and reaches the parent as bindings[11].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.branetix.R.id.btn_category, 2);
        sViewsWithIds.put(com.branetix.R.id.btn_add_category, 3);
        sViewsWithIds.put(com.branetix.R.id.btn_sub_category, 4);
        sViewsWithIds.put(com.branetix.R.id.btn_add_sub_category, 5);
        sViewsWithIds.put(com.branetix.R.id.ed_activation_code, 6);
        sViewsWithIds.put(com.branetix.R.id.ed_description, 7);
        sViewsWithIds.put(com.branetix.R.id.btn_date_time, 8);
        sViewsWithIds.put(com.branetix.R.id.ed_duration, 9);
        sViewsWithIds.put(com.branetix.R.id.btn_address, 10);
        sViewsWithIds.put(com.branetix.R.id.btn_save, 11);
    }

    public ActivityAddEditDynamicBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAddEditDynamicBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked; the casts follow the parent constructor's
        // parameter order, not slot order, which is why bindings[3] comes before bindings[2].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.branetix.controls.CButton) bindings[10]
            , (com.branetix.controls.CButton) bindings[2]
            , (com.branetix.controls.CButton) bindings[8]
            , (com.branetix.controls.CButton) bindings[11]
            , (com.branetix.controls.CButton) bindings[4]
            , (com.branetix.controls.CEditText) bindings[6]
            , (com.branetix.controls.CEditText) bindings[7]
            , (com.branetix.controls.CEditText) bindings[9]
            , (com.branetix.databinding.ToolbarBinding) bindings[1]
            );
        // Clears the marker tag that the mapping step relied on, leaving the view's tag free.
        this.activityActivation.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        layoutToolbar.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        return layoutToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no layout variables, so every id is refused and false tells the caller nothing
        // was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flushes the toolbar's pending bindings as part of this binding's pass.
        executeBindingsOn(layoutToolbar);
    }
}
