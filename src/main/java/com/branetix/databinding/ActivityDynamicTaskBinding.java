/*
 * Base for the task list binding: it holds the included toolbar's binding and the RecyclerView,
 * both of which its subclass passes in from the mapped slots.
 */
package com.branetix.databinding;

import android.support.annotation.NonNull;

/**
 * Holds the views of the activity_dynamic_task layout: the job's task list under the included
 * toolbar.
 */
public abstract class ActivityDynamicTaskBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final com.branetix.databinding.ToolbarBinding layoutToolbar;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    protected ActivityDynamicTaskBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , com.branetix.databinding.ToolbarBinding layoutToolbar, android.support.v7.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutToolbar = layoutToolbar;
        // Makes this binding the toolbar binding's container, so a rebind that the toolbar
        // requests runs through this binding's pass.
        setContainedBinding(this.layoutToolbar);
        this.recyclerView = recyclerView;
    }
}
