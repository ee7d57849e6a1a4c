/*
 * Exposes the add leave form's views as public final fields: a details field, start and end date
 * rows with their texts, and the add button. The constructor stores what a subclass found.
 */
package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import com.branetix.controls.CButton;
import com.branetix.controls.CEditText;
import com.branetix.controls.CTextView;

/**
 * Binding base for fragment_add_leave: the leave details, the two dates and the add button.
 */
public abstract class FragmentAddLeaveBinding extends ViewDataBinding {
    @NonNull
    public final CButton btnAdd;
    @NonNull
    public final CEditText edLeaveDetails;
    @NonNull
    public final LinearLayout llEndDate;
    @NonNull
    public final LinearLayout llStartDate;
    @NonNull
    public final CTextView tvEndDate;
    @NonNull
    public final CTextView tvStartDate;

    protected FragmentAddLeaveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CButton btnAdd
        , CEditText edLeaveDetails
        , LinearLayout llEndDate
        , LinearLayout llStartDate
        , CTextView tvEndDate
        , CTextView tvStartDate) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned in parameter order, which is not the slot order: btnAdd, from slot 6, is the
        // first argument.
        this.btnAdd = btnAdd;
        this.edLeaveDetails = edLeaveDetails;
        this.llEndDate = llEndDate;
        this.llStartDate = llStartDate;
        this.tvEndDate = tvEndDate;
        this.tvStartDate = tvStartDate;
    }
}
