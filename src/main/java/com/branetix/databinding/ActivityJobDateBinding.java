package com.branetix.databinding;

/**
 * Binding of the activity_job_date layout, whose tagged root holds no views.
 */
public abstract class ActivityJobDateBinding extends android.databinding.ViewDataBinding {
    protected ActivityJobDateBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
