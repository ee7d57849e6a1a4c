package com.branetix.databinding;

/**
 * Binding of the activity_broadcast_message layout, whose tagged root holds no views.
 */
public abstract class ActivityBroadcastMessageBinding extends android.databinding.ViewDataBinding {
    protected ActivityBroadcastMessageBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
