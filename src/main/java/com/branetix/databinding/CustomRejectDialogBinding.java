package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding base for custom_reject_dialog, the reject reason dialog (its users look its views up by
 * id). No view is read through the binding.
 */
public abstract class CustomRejectDialogBinding extends ViewDataBinding {
    protected CustomRejectDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
