package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding base for fragment_missed_appointment_date_select, the missed appointment date
 * selection. No view is read through the binding.
 */
public abstract class FragmentMissedAppointmentDateSelectBinding extends ViewDataBinding {
    protected FragmentMissedAppointmentDateSelectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
