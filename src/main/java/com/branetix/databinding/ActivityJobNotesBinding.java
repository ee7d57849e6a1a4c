package com.branetix.databinding;

import android.support.annotation.NonNull;

/**
 * Holds the views of the activity_job_notes layout: a client's note history under the toolbar,
 * included with the id toolbar.
 */
public abstract class ActivityJobNotesBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.branetix.databinding.ToolbarBinding toolbar;

    protected ActivityJobNotesBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView recyclerView, com.branetix.databinding.ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
    }
}
