/*
 * Declares the toolbar's back button, title text and bindable title, and creates bindings for the
 * toolbar layout. inflate builds the views and the binding together, while bind wraps a view
 * inflated elsewhere; both use the default binding component. Showing the title is left to the
 * concrete subclass through setTitle.
 */
package com.branetix.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of the toolbar layout that every screen includes. Its one variable is the
 * title.
 */
public abstract class ToolbarBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.view.View btnBack;
    @NonNull
    public final com.branetix.controls.CTextView tvTitle;

    @android.databinding.Bindable
    protected String mTitle;

    protected ToolbarBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.view.View btnBack, com.branetix.controls.CTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        // Null until a title is set.
        return mTitle;
    }
    @NonNull
    public static ToolbarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the caller adds the returned root to the parent.
        return android.databinding.DataBindingUtil.<ToolbarBinding>inflate(inflater, com.branetix.R.layout.toolbar, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ToolbarBinding bind(@NonNull android.view.View view) {
        return (ToolbarBinding)bind(android.databinding.DataBindingUtil.getDefaultComponent(), view, com.branetix.R.layout.toolbar);
    }
}
