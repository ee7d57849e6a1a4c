/*
 * Gives typed access to the views of the activity_notes layout: a message editor, send and
 * attachment image buttons, two category buttons, a recycler list, a text view and the included
 * toolbar binding. No bound variables are declared, so the layout is wired only through these
 * fields. The inflate overloads build the tree from the layout and the bind overloads wrap an
 * existing view; both fall back to the default binding component when none is given.
 */
package com.branetix.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Every field is final and set once, by the constructor, from views the implementation has already
 * located.
 */
public abstract class ActivityNotesBinding extends android.databinding.ViewDataBinding {
    /**
     * The field is named like its type's simple name. Inside this class a variable name takes
     * precedence over a type name, which is why the type is always written fully qualified.
     */
    @NonNull
    public final com.branetix.controls.CTextView CTextView;
    @NonNull
    public final android.widget.LinearLayout activityNotes;
    @NonNull
    public final android.widget.ImageView btnAttachment;
    @NonNull
    public final com.branetix.controls.CButton btnCat;
    @NonNull
    public final android.widget.ImageView btnSend;
    @NonNull
    public final com.branetix.controls.CButton btnSubCat;
    @NonNull
    public final com.branetix.controls.CEditText edMessage;
    /**
     * A binding for the included toolbar, not a plain view; the implementation watches it as local
     * field 0.
     */
    @NonNull
    public final com.branetix.databinding.ToolbarBinding layoutToolbar;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    protected ActivityNotesBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , com.branetix.controls.CTextView CTextView, android.widget.LinearLayout activityNotes, android.widget.ImageView btnAttachment, com.branetix.controls.CButton btnCat, android.widget.ImageView btnSend, com.branetix.controls.CButton btnSubCat, com.branetix.controls.CEditText edMessage, com.branetix.databinding.ToolbarBinding layoutToolbar, android.support.v7.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.CTextView = CTextView;
        this.activityNotes = activityNotes;
        this.btnAttachment = btnAttachment;
        this.btnCat = btnCat;
        this.btnSend = btnSend;
        this.btnSubCat = btnSubCat;
        this.edMessage = edMessage;
        this.layoutToolbar = layoutToolbar;
        // Must follow the assignment above, since it registers the value the field now holds.
        setContainedBinding(this.layoutToolbar);
        this.recyclerView = recyclerView;
    }
    /**
     * When attachToRoot is true the new tree is added to root; when false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityNotesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNotesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityNotesBinding>inflate(inflater, com.branetix.R.layout.activity_notes, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNotesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and does not attach the result.
     */
    @NonNull
    public static ActivityNotesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityNotesBinding>inflate(inflater, com.branetix.R.layout.activity_notes, null, false, bindingComponent);
    }
    public static ActivityNotesBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast is needed because the base bind returns the general binding type; the view is
     * expected to come from the activity_notes layout.
     */
    public static ActivityNotesBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityNotesBinding)bind(bindingComponent, view, com.branetix.R.layout.activity_notes);
    }
}
