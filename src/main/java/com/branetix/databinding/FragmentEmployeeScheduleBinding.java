package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding base for fragment_employee_schedule, the employee schedule screen. No view is read
 * through the binding.
 */
public abstract class FragmentEmployeeScheduleBinding extends ViewDataBinding {
    protected FragmentEmployeeScheduleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
