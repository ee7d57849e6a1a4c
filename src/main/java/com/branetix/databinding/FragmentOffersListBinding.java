/*
 * Exposes the offers list and its text view as final fields, each set once in the constructor, so
 * callers reach them without searching the view tree; the subclass looks the views up and casts
 * them before passing them in.
 */
package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.branetix.controls.CTextView;

/**
 * Binding base for fragment_offers_list: the offers list and its empty-state text.
 */
public abstract class FragmentOffersListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CTextView tvNoData;

    /**
     * The two views arrive already resolved, in the order recyclerView then tvNoData.
     */
    protected FragmentOffersListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , CTextView tvNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvNoData = tvNoData;
    }
}
