/*
 * Exposes the layout's RecyclerView as a public final field, assigned once in the constructor.
 */
package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Binding base for fragment_clock_history: the clock history list, which is the root view.
 */
public abstract class FragmentClockHistoryBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The subclass passes the root here, so recyclerView and the root are one object.
     */
    protected FragmentClockHistoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
