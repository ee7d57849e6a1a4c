package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding base for dialog_add_category, the add category dialog. No view is read through the
 * binding.
 */
public abstract class DialogAddCategoryBinding extends ViewDataBinding {
    protected DialogAddCategoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
