/*
 * Holds the layout's save button, list, and start and end time text views as public final fields,
 * each set once from the subclass constructor.
 */
package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.branetix.controls.CButton;
import com.branetix.controls.CTextView;

/**
 * Binding base for fragment_edit_client_shift_timings: a client schedule row's shift start and
 * end and the employee choices.
 */
public abstract class FragmentEditClientShiftTimingsBinding extends ViewDataBinding {
    @NonNull
    public final CButton btnSave;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CTextView tvEndTime;
    @NonNull
    public final CTextView tvStartTime;

    /**
     * tvEndTime and tvStartTime share a type, so swapping them at a call site compiles and quietly
     * exchanges the two views; the subclass passes slots 3 and 2.
     */
    protected FragmentEditClientShiftTimingsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CButton btnSave
        , RecyclerView recyclerView
        , CTextView tvEndTime
        , CTextView tvStartTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.recyclerView = recyclerView;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
    }
}
