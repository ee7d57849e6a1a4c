/*
 * Binds the activity_offer_details layout: it keeps one final reference to each identified view,
 * to the included toolbar binding, and to two bindable data objects, a DBClientJobs job and a
 * DBClients client. Instances come only from the static inflate or bind methods, which hand
 * R.layout.activity_offer_details to DataBindingUtil and fall back to the default
 * DataBindingComponent when none is given. A concrete subclass such as
 * ActivityOfferDetailsBindingImpl supplies setJob and setClient, so that storing a value also
 * marks it dirty and schedules a rebind, after which the view tags are refreshed from the stored
 * objects.
 */
package com.branetix.databinding;

import android.databinding.Bindable;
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
import com.branetix.database.DBClientJobs;
import com.branetix.database.DBClients;

public abstract class ActivityOfferDetailsBinding extends ViewDataBinding {
  /**
   * Root view of the layout; the subclass takes it from binding slot 0 and clears its lookup tag
   * before any bind.
   */
  @NonNull
  public final LinearLayout activityOfferDetails;

  @NonNull
  public final ImageView btnAccept;

  @NonNull
  public final ImageView btnReject;

  @NonNull
  public final CButton btnShow;

  @NonNull
  public final RelativeLayout call;

  @NonNull
  public final RelativeLayout call2;

  /**
   * ivCall and tvClientNumber receive the client's contact_no as their view tag, and ivCall2 and
   * tvClientNumber2 receive the job's client_contact_no2, each time the subclass rebinds after the
   * matching object changes.
   */
  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivCall2;

  /**
   * Binding of the included toolbar layout; the constructor registers it as a contained binding,
   * and its title is set on a full rebind.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final CTextView lblAllergies;

  @NonNull
  public final CTextView lblClientAddress;

  @NonNull
  public final CTextView lblClientMobileNumber;

  @NonNull
  public final CTextView lblClientMobileNumber2;

  @NonNull
  public final CTextView lblClientName;

  @NonNull
  public final CTextView lblEcdClientAddress;

  @NonNull
  public final CTextView lblEcdClientMobileNumber;

  @NonNull
  public final CTextView lblEmergencyRelationship;

  @NonNull
  public final CTextView lblMedicationNotes;

  @NonNull
  public final CTextView lblOrderType;

  @NonNull
  public final CTextView lblSpecialNotes;

  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CTextView tvClientAddress;

  @NonNull
  public final CTextView tvClientList;

  @NonNull
  public final CTextView tvClientName;

  @NonNull
  public final CTextView tvClientNumber;

  @NonNull
  public final CTextView tvClientNumber2;

  @NonNull
  public final CTextView tvDate;

  @NonNull
  public final CTextView tvEmergencyAddress;

  @NonNull
  public final CTextView tvEmergencyName;

  @NonNull
  public final CTextView tvEmergencyNumber;

  @NonNull
  public final CTextView tvEmergencyRelationship;

  @NonNull
  public final CTextView tvOrderId;

  @NonNull
  public final CTextView tvOrderType;

  @NonNull
  public final CTextView txtAllergies;

  @NonNull
  public final CTextView txtClientId;

  @NonNull
  public final CTextView txtMedicationNotes;

  @NonNull
  public final CTextView txtSpecialNotes;

  /**
   * Written by the subclass's setJob and read back by getJob; it stays null until setJob is
   * called, and a null job makes the second-number tags null on the next rebind.
   */
  @Bindable
  protected DBClientJobs mJob;

  /**
   * Written by setClient; a null client leaves the first-number tags null on the next rebind.
   */
  @Bindable
  protected DBClients mClient;

  /**
   * _localFieldCount is the number of observed child objects; the subclass passes 1, which stands
   * for the toolbar binding.
   */
  protected ActivityOfferDetailsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activityOfferDetails, ImageView btnAccept,
      ImageView btnReject, CButton btnShow, RelativeLayout call, RelativeLayout call2,
      ImageView ivCall, ImageView ivCall2, ToolbarBinding layoutToolbar, CTextView lblAllergies,
      CTextView lblClientAddress, CTextView lblClientMobileNumber, CTextView lblClientMobileNumber2,
      CTextView lblClientName, CTextView lblEcdClientAddress, CTextView lblEcdClientMobileNumber,
      CTextView lblEmergencyRelationship, CTextView lblMedicationNotes, CTextView lblOrderType,
      CTextView lblSpecialNotes, LinearLayout llMap, ScrollView scrollView,
      CTextView tvClientAddress, CTextView tvClientList, CTextView tvClientName,
      CTextView tvClientNumber, CTextView tvClientNumber2, CTextView tvDate,
      CTextView tvEmergencyAddress, CTextView tvEmergencyName, CTextView tvEmergencyNumber,
      CTextView tvEmergencyRelationship, CTextView tvOrderId, CTextView tvOrderType,
      CTextView txtAllergies, CTextView txtClientId, CTextView txtMedicationNotes,
      CTextView txtSpecialNotes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityOfferDetails = activityOfferDetails;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.btnShow = btnShow;
    this.call = call;
    this.call2 = call2;
    this.ivCall = ivCall;
    this.ivCall2 = ivCall2;
    this.layoutToolbar = layoutToolbar;
    // Must follow the assignment above, because it registers the value now held in the field; this
    // makes the toolbar's bindings part of this binding's rebind cycle.
    setContainedBinding(this.layoutToolbar);
    this.lblAllergies = lblAllergies;
    this.lblClientAddress = lblClientAddress;
    this.lblClientMobileNumber = lblClientMobileNumber;
    this.lblClientMobileNumber2 = lblClientMobileNumber2;
    this.lblClientName = lblClientName;
    this.lblEcdClientAddress = lblEcdClientAddress;
    this.lblEcdClientMobileNumber = lblEcdClientMobileNumber;
    this.lblEmergencyRelationship = lblEmergencyRelationship;
    this.lblMedicationNotes = lblMedicationNotes;
    this.lblOrderType = lblOrderType;
    this.lblSpecialNotes = lblSpecialNotes;
    this.llMap = llMap;
    this.scrollView = scrollView;
    this.tvClientAddress = tvClientAddress;
    this.tvClientList = tvClientList;
    this.tvClientName = tvClientName;
    this.tvClientNumber = tvClientNumber;
    this.tvClientNumber2 = tvClientNumber2;
    this.tvDate = tvDate;
    this.tvEmergencyAddress = tvEmergencyAddress;
    this.tvEmergencyName = tvEmergencyName;
    this.tvEmergencyNumber = tvEmergencyNumber;
    this.tvEmergencyRelationship = tvEmergencyRelationship;
    this.tvOrderId = tvOrderId;
    this.tvOrderType = tvOrderType;
    this.txtAllergies = txtAllergies;
    this.txtClientId = txtClientId;
    this.txtMedicationNotes = txtMedicationNotes;
    this.txtSpecialNotes = txtSpecialNotes;
  }

  /**
   * Abstract so that the subclass can pair storing the job with marking it dirty, notifying BR.job
   * and requesting a rebind.
   */
  public abstract void setJob(@Nullable DBClientJobs job);

  @Nullable
  public DBClientJobs getJob() {
    return mJob;
  }

  public abstract void setClient(@Nullable DBClients client);

  @Nullable
  public DBClients getClient() {
    return mClient;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated view; with
   * true, the view is also added to root.
   */
  @NonNull
  public static ActivityOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityOfferDetailsBinding>inflate(inflater, R.layout.activity_offer_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is never attached and takes no layout parameters from a
   * parent.
   */
  @NonNull
  public static ActivityOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityOfferDetailsBinding>inflate(inflater, R.layout.activity_offer_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_offer_details instead of inflating a new one.
   */
  public static ActivityOfferDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOfferDetailsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id tells the lookup which binding class to build for the view; the result is cast
    // to this type.
    return (ActivityOfferDetailsBinding)bind(component, view, R.layout.activity_offer_details);
  }
}
