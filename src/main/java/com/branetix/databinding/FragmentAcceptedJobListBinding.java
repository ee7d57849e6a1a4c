/*
 * Exposes the accepted job list's three filter buttons and its RecyclerView as public final
 * fields. The constructor just stores the views that a subclass found, in parameter order.
 */
package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.branetix.controls.CButton;

/**
 * Binding base for fragment_accepted_job_list: the Today, This Week and All tabs over the job
 * list.
 */
public abstract class FragmentAcceptedJobListBinding extends ViewDataBinding {
    @NonNull
    public final CButton btnAll;
    @NonNull
    public final CButton btnThisWeek;
    @NonNull
    public final CButton btnToday;
    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentAcceptedJobListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CButton btnAll
        , CButton btnThisWeek
        , CButton btnToday
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass passes these in this order, not slot order: btnAll comes first from slot 3,
        // and btnToday third from slot 1.
        this.btnAll = btnAll;
        this.btnThisWeek = btnThisWeek;
        this.btnToday = btnToday;
        this.recyclerView = recyclerView;
    }
}
