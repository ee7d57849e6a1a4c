/*
 * Declares the view fields of the activation layout and the static ways to get a binding for it,
 * either by inflating R.layout.activity_activation or by binding an existing view. The fields are
 * final and are set once, through the protected constructor, by a concrete subclass.
 */
package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.branetix.R;
import com.branetix.controls.CButton;
import com.branetix.controls.CEditText;
import com.branetix.controls.CTextView;

public abstract class ActivityActivationBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout activityActivation;

  @NonNull
  public final CButton btnActivate;

  @NonNull
  public final CButton btnExit;

  @NonNull
  public final CEditText edActivationCode;

  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final CTextView txtVersion;

  protected ActivityActivationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activityActivation, CButton btnActivate,
      CButton btnExit, CEditText edActivationCode, ToolbarBinding layoutToolbar,
      CTextView txtVersion) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass in this
    // document passes 1, for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityActivation = activityActivation;
    this.btnActivate = btnActivate;
    this.btnExit = btnExit;
    this.edActivationCode = edActivationCode;
    this.layoutToolbar = layoutToolbar;
    // Registers the toolbar as a child binding so both are handled together. It needs the field
    // assigned first, since the field is what gets passed.
    setContainedBinding(this.layoutToolbar);
    this.txtVersion = txtVersion;
  }

  @NonNull
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityActivationBinding>inflate(inflater, R.layout.activity_activation, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return DataBindingUtil.<ActivityActivationBinding>inflate(inflater, R.layout.activity_activation, null, false, bindingComponent);
  }

  public static ActivityActivationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityActivationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells DataBindingUtil which binding class to build for the view, and the cast
    // holds only if the view came from this layout.
    return (ActivityActivationBinding)bind(bindingComponent, view, R.layout.activity_activation);
  }
}
