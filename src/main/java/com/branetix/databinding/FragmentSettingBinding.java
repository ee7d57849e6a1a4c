/*
 * Typed view holder for the fragment_setting layout. It exposes ten views: one SwitchCompat, three
 * CButtons, one CCheckBox and five CEditTexts. Each inflate and bind overload passes the
 * fragment_setting resource to DataBindingUtil or the base bind, and overloads without a component
 * use the default one. A subclass finds the views and passes them, in a fixed order, to the
 * protected constructor, which stores each one in a final field.
 */
package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branetix.controls.CButton;
import com.branetix.controls.CCheckBox;
import com.branetix.controls.CEditText;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  /**
   * The only support-library widget among these fields; the others are the app's own controls.
   */
  @NonNull
  public final SwitchCompat airSwitchCompat;

  /**
   * Each view field is final and non-null, so the layout must contain every one of them.
   */
  @NonNull
  public final CButton btnLogout;

  @NonNull
  public final CButton btnNetwork;

  @NonNull
  public final CButton btnSave;

  @NonNull
  public final CCheckBox cbShowMap;

  @NonNull
  public final CEditText edCompanyCode;

  @NonNull
  public final CEditText edEmailAddress;

  @NonNull
  public final CEditText edFirstName;

  @NonNull
  public final CEditText edLastName;

  @NonNull
  public final CEditText edMobileNumber;

  /**
   * Parameters are in alphabetical field order. The three CButtons and five CEditTexts sit next to
   * each other, so swapping any two of the same type compiles but points a field at the wrong
   * view.
   */
  protected FragmentSettingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat airSwitchCompat, CButton btnLogout, CButton btnNetwork,
      CButton btnSave, CCheckBox cbShowMap, CEditText edCompanyCode, CEditText edEmailAddress,
      CEditText edFirstName, CEditText edLastName, CEditText edMobileNumber) {
    // The base class is set up with the root view and the observable-field count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.airSwitchCompat = airSwitchCompat;
    this.btnLogout = btnLogout;
    this.btnNetwork = btnNetwork;
    this.btnSave = btnSave;
    this.cbShowMap = cbShowMap;
    this.edCompanyCode = edCompanyCode;
    this.edEmailAddress = edEmailAddress;
    this.edFirstName = edFirstName;
    this.edLastName = edLastName;
    this.edMobileNumber = edMobileNumber;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, a non-null root only supplies layout parameters and does not
    // receive the view.
    return DataBindingUtil.<FragmentSettingBinding>inflate(inflater, com.branetix.R.layout.fragment_setting, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached: there is no parent, so no container layout parameters are applied.
    return DataBindingUtil.<FragmentSettingBinding>inflate(inflater, com.branetix.R.layout.fragment_setting, null, false, bindingComponent);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSettingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of fragment_setting; the cast narrows the base binding to
    // FragmentSettingBinding.
    return (FragmentSettingBinding)bind(bindingComponent, view, com.branetix.R.layout.fragment_setting);
  }
}
