package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding base for fragment_missed_appointment, the missed appointment screen. No view is read
 * through the binding.
 */
public abstract class FragmentMissedAppointmentBinding extends ViewDataBinding {
    protected FragmentMissedAppointmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
