package com.branetix.databinding;

import android.support.annotation.NonNull;

/**
 * Holds the views of the activity_oli_status layout: the web page showing the order line item
 * status.
 */
public abstract class ActivityOliStatusBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final com.branetix.databinding.ToolbarBinding layoutToolbar;
    @NonNull
    public final android.webkit.WebView webView;

    protected ActivityOliStatusBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , com.branetix.databinding.ToolbarBinding layoutToolbar, android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutToolbar = layoutToolbar;
        setContainedBinding(this.layoutToolbar);
        this.webView = webView;
    }
}
