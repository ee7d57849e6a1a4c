package com.branetix.databinding;

/**
 * Binding of the activity_splash layout, whose tagged root holds no views.
 */
public abstract class ActivitySplashBinding extends android.databinding.ViewDataBinding {
    protected ActivitySplashBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
