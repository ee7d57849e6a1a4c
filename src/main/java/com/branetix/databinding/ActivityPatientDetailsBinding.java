package com.branetix.databinding;

/**
 * Binding of the activity_patient_details layout, whose tagged root holds no views.
 */
public abstract class ActivityPatientDetailsBinding extends android.databinding.ViewDataBinding {
    protected ActivityPatientDetailsBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
