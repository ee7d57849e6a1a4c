/*
 * Exposes the layout's RecyclerView as a public final field, set once by the subclass constructor.
 */
package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Binding base for fragment_client_schedule: the client schedule list, which is the root view.
 */
public abstract class FragmentClientScheduleBinding extends ViewDataBinding {
    /**
     * The same object as the binding's root, because the subclass passes the root view itself
     * here.
     */
    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentClientScheduleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
