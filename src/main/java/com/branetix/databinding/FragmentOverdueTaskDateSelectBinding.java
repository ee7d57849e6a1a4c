package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding base for fragment_overdue_task_date_select, the overdue task date selection. No view is
 * read through the binding.
 */
public abstract class FragmentOverdueTaskDateSelectBinding extends ViewDataBinding {
    protected FragmentOverdueTaskDateSelectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
