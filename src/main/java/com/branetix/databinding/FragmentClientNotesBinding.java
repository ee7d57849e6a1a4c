package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding base for fragment_client_notes, the client notes screen. No view is read through the
 * binding.
 */
public abstract class FragmentClientNotesBinding extends ViewDataBinding {
    protected FragmentClientNotesBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
