/*
 * Holds the layout's view button, the start and end date rows, and their text views as public
 * final fields set once by the subclass.
 */
package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import com.branetix.controls.CButton;
import com.branetix.controls.CTextView;

/**
 * Binding base for fragment_job_history_date_select: the two dates and the view button.
 */
public abstract class FragmentJobHistoryDateSelectBinding extends ViewDataBinding {
    @NonNull
    public final CButton btnView;
    @NonNull
    public final LinearLayout llEndDate;
    @NonNull
    public final LinearLayout llStartDate;
    @NonNull
    public final CTextView tvEndDate;
    @NonNull
    public final CTextView tvStartDate;

    /**
     * llEndDate and llStartDate are both LinearLayout, and tvEndDate and tvStartDate are both
     * CTextView, so swapped arguments compile but cross start and end. The subclass passes slots
     * 3, 1, 4 and 2 for them.
     */
    protected FragmentJobHistoryDateSelectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CButton btnView
        , LinearLayout llEndDate
        , LinearLayout llStartDate
        , CTextView tvEndDate
        , CTextView tvStartDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnView = btnView;
        this.llEndDate = llEndDate;
        this.llStartDate = llStartDate;
        this.tvEndDate = tvEndDate;
        this.tvStartDate = tvStartDate;
    }
}
