/*
 * Uses the same three-slot map as ActivityDynamicTaskBindingImpl, with the root at slot 0, the
 * toolbar binding at slot 1 and the RecyclerView at slot 2. Invalidation, pending checks and
 * execution all pass straight to the toolbar binding, because this binding keeps no dirty flags.
 */
package com.branetix.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * No expressions of its own: it only runs the included toolbar's bindings, whose title the activity
 * sets.
 */
public class ActivityJobNotesBindingImpl extends ActivityJobNotesBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.branetix.R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.branetix.R.id.recyclerView, 2);
    }

    public ActivityJobNotesBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityJobNotesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the RecyclerView before the toolbar, so the casts read bindings[2] and
        // then bindings[1].
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.branetix.databinding.ToolbarBinding) bindings[1]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Here this only marks the toolbar dirty, as the override below shows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        toolbar.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only when the toolbar has work, because nothing here is ever dirty.
        return toolbar.hasPendingBindings();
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
        // Flushes the toolbar binding; no title is written here, unlike in
        // ActivityDynamicTaskBindingImpl.
        executeBindingsOn(toolbar);
    }
}
