/*
 * Holds the order line items screen's views as public final fields for the activity to use, with
 * the toolbar kept as its own included binding. The constructor only stores what the subclass
 * passes in and links the toolbar binding to this one.
 */
package com.branetix.databinding;

import android.support.annotation.NonNull;

/**
 * Holds the views of the activity_order_line_items layout: the job header, the line item list and
 * the save button.
 */
public abstract class ActivityOrderLineItemsBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final com.branetix.controls.CButton btnException;
    @NonNull
    public final com.branetix.controls.CButton btnStartRoute;
    @NonNull
    public final com.branetix.databinding.ToolbarBinding layoutToolbar;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.branetix.controls.CTextView tvJobId;
    @NonNull
    public final com.branetix.controls.CTextView tvStoreAddress;

    protected ActivityOrderLineItemsBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , com.branetix.controls.CButton btnException, com.branetix.controls.CButton btnStartRoute, com.branetix.databinding.ToolbarBinding layoutToolbar, android.support.v7.widget.RecyclerView recyclerView, com.branetix.controls.CTextView tvJobId, com.branetix.controls.CTextView tvStoreAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnException = btnException;
        this.btnStartRoute = btnStartRoute;
        this.layoutToolbar = layoutToolbar;
        // Registers the toolbar binding as contained in this one, so a rebind it requests goes
        // through this parent.
        setContainedBinding(this.layoutToolbar);
        this.recyclerView = recyclerView;
        this.tvJobId = tvJobId;
        this.tvStoreAddress = tvStoreAddress;
    }
}
