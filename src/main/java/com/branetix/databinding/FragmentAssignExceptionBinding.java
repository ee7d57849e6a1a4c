/*
 * Exposes the assign exception screen's views as public final fields: the employee and view
 * buttons, plus the client, date and time, employee name and reason category texts. The
 * constructor only stores the views a subclass passes in, in parameter order.
 */
package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import com.branetix.controls.CButton;
import com.branetix.controls.CTextView;

/**
 * Binding base for fragment_assign_exception: the exception shown and the employee picker.
 */
public abstract class FragmentAssignExceptionBinding extends ViewDataBinding {
    @NonNull
    public final CButton btnEmployee;
    @NonNull
    public final CButton btnView;
    @NonNull
    public final CTextView tvClientName;
    @NonNull
    public final CTextView tvDateTime;
    @NonNull
    public final CTextView tvEmpName;
    @NonNull
    public final CTextView tvReasonCategory;

    protected FragmentAssignExceptionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CButton btnEmployee
        , CButton btnView
        , CTextView tvClientName
        , CTextView tvDateTime
        , CTextView tvEmpName
        , CTextView tvReasonCategory) {
        // Only the views passed in are stored; no contained binding or listener is set up here.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEmployee = btnEmployee;
        this.btnView = btnView;
        this.tvClientName = tvClientName;
        this.tvDateTime = tvDateTime;
        this.tvEmpName = tvEmpName;
        this.tvReasonCategory = tvReasonCategory;
    }
}
