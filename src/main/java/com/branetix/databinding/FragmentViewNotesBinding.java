package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding base for fragment_view_notes, the view notes screen. No view is read through the
 * binding.
 */
public abstract class FragmentViewNotesBinding extends ViewDataBinding {
    protected FragmentViewNotesBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
