/*
 * Holds the layout's add button and list as public final fields, set once from the subclass
 * constructor.
 */
package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.branetix.controls.CButton;

/**
 * Binding base for fragment_leave_list: the add button over the leave list.
 */
public abstract class FragmentLeaveListBinding extends ViewDataBinding {
    @NonNull
    public final CButton btnAdd;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Both views come from mapBindings slots in the subclass: slot 1 for btnAdd and slot 2 for
     * recyclerView.
     */
    protected FragmentLeaveListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CButton btnAdd
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.recyclerView = recyclerView;
    }
}
