/*
 * Binds the activity_oli_details layout: it holds one final reference to each identified view plus
 * the included toolbar binding, and it declares no data variables, so it only spares callers the
 * view lookups. The static inflate and bind methods pass R.layout.activity_oli_details to
 * DataBindingUtil and use the default DataBindingComponent when none is given. The constructor
 * stores the views and registers the toolbar as a contained binding.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.branetix.R;
import com.branetix.controls.CButton;
import com.branetix.controls.CTextView;

public abstract class ActivityOliDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityOfferDetails;

  @NonNull
  public final ImageView addPic;

  @NonNull
  public final CButton btnSave;

  @NonNull
  public final CButton btnShow;

  @NonNull
  public final CTextView labelFiles;

  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final CTextView lblClientAddress;

  @NonNull
  public final CTextView lblDeliveryMethod;

  @NonNull
  public final LinearLayout linAttach;

  @NonNull
  public final LinearLayout llMap;

  /**
   * Typed as a LinearLayout despite its name, so code using it must treat it as one.
   */
  @NonNull
  public final LinearLayout recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CTextView tvClientAddress;

  @NonNull
  public final CTextView tvClientList;

  @NonNull
  public final CTextView tvDeliveryMethod;

  @NonNull
  public final CTextView tvProductName;

  /**
   * _localFieldCount counts the observed child objects and is passed straight to ViewDataBinding.
   */
  protected ActivityOliDetailsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout activityOfferDetails, ImageView addPic, CButton btnSave,
      CButton btnShow, CTextView labelFiles, ToolbarBinding layoutToolbar,
      CTextView lblClientAddress, CTextView lblDeliveryMethod, LinearLayout linAttach,
      LinearLayout llMap, LinearLayout recyclerView, ScrollView scrollView,
      CTextView tvClientAddress, CTextView tvClientList, CTextView tvDeliveryMethod,
      CTextView tvProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityOfferDetails = activityOfferDetails;
    this.addPic = addPic;
    this.btnSave = btnSave;
    this.btnShow = btnShow;
    this.labelFiles = labelFiles;
    this.layoutToolbar = layoutToolbar;
    // Registers the toolbar as contained so its bindings run with this binding's; it must follow
    // the assignment above, which supplies the value it registers.
    setContainedBinding(this.layoutToolbar);
    this.lblClientAddress = lblClientAddress;
    this.lblDeliveryMethod = lblDeliveryMethod;
    this.linAttach = linAttach;
    this.llMap = llMap;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvClientAddress = tvClientAddress;
    this.tvClientList = tvClientList;
    this.tvDeliveryMethod = tvDeliveryMethod;
    this.tvProductName = tvProductName;
  }

  @NonNull
  public static ActivityOliDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOliDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityOliDetailsBinding>inflate(inflater, R.layout.activity_oli_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOliDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOliDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and attachToRoot false, so the inflated view is never attached.
    return DataBindingUtil.<ActivityOliDetailsBinding>inflate(inflater, R.layout.activity_oli_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_oli_details; no new views are created.
   */
  public static ActivityOliDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOliDetailsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityOliDetailsBinding)bind(component, view, R.layout.activity_oli_details);
  }
}
