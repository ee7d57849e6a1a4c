package com.branetix.databinding;

/**
 * Binding of the activity_add_leave layout, whose tagged root holds no views.
 */
public abstract class ActivityAddLeaveBinding extends android.databinding.ViewDataBinding {
    protected ActivityAddLeaveBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
