package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding base for fragment_overdue_task, the overdue task screen. No view is read through the
 * binding.
 */
public abstract class FragmentOverdueTaskBinding extends ViewDataBinding {
    protected FragmentOverdueTaskBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
