/*
 * Typed view holder for the activity_accepted_job_detail layout, built on the Android data binding
 * library's ViewDataBinding. The static inflate and bind methods hand that layout id to
 * DataBindingUtil or the base bind. Because this class is abstract, what they return is a concrete
 * subclass, which passes every view from the layout into the protected constructor, where each is
 * stored in a final field. That subclass also implements setJob and setClient for the bindable
 * mJob and mClient, which the getters read back. The toolbar include is held as its own
 * ToolbarBinding and linked to this one in the constructor.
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

public abstract class ActivityAcceptedJobDetailBinding extends ViewDataBinding {
  /**
   * Fields are non-null view references assigned once in the constructor; their types follow the
   * layout, so recyclerView, for example, is a LinearLayout and is reached directly without
   * findViewById.
   */
  @NonNull
  public final LinearLayout activityOfferDetails;

  @NonNull
  public final CButton btnClockIn;

  @NonNull
  public final ImageView btnJobStatus;

  @NonNull
  public final ImageView btnNotes;

  @NonNull
  public final CButton btnOliStatus;

  @NonNull
  public final ImageView btnOrderLineItems;

  @NonNull
  public final CButton btnSave;

  @NonNull
  public final CButton btnShow;

  @NonNull
  public final ImageView btnTasks;

  @NonNull
  public final LinearLayout call1;

  @NonNull
  public final RelativeLayout call2;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivCall2;

  @NonNull
  public final ImageView ivCallContactDisp;

  @NonNull
  public final ImageView ivCallContactSupervisor;

  @NonNull
  public final CButton ivRejectJob;

  @NonNull
  public final CTextView labelAddPhoto;

  @NonNull
  public final CTextView labelFiles;

  @NonNull
  public final CTextView labelOli;

  /**
   * Binding of the included toolbar layout rather than a plain view, so the toolbar's views are
   * reached through it.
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
  public final CTextView lblContactDisp;

  @NonNull
  public final CTextView lblContactSupervisor;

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
  public final LinearLayout linAttach;

  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final LinearLayout recyclerView;

  @NonNull
  public final RelativeLayout relContactDis;

  @NonNull
  public final RelativeLayout relContactSup;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CTextView tvClientAddress;

  @NonNull
  public final CTextView tvClientMember;

  @NonNull
  public final CTextView tvClientName;

  @NonNull
  public final CTextView tvClientNumber;

  @NonNull
  public final CTextView tvClientNumber2;

  @NonNull
  public final CTextView tvContactDisp;

  @NonNull
  public final CTextView tvContactSupervisor;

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
  public final CTextView tvJobId;

  @NonNull
  public final CTextView tvOrderId;

  @NonNull
  public final CTextView tvOrderType;

  @NonNull
  public final CTextView txtAllergies;

  @NonNull
  public final CTextView txtMedicationNotes;

  @NonNull
  public final CTextView txtSpecialNotes;

  /**
   * Written through setJob in the subclass; getJob returns it unchanged, so it is null until a job
   * is set.
   */
  @Bindable
  protected DBClientJobs mJob;

  /**
   * Client variable with the same rules as mJob, read back by getClient.
   */
  @Bindable
  protected DBClients mClient;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding; the view arguments arrive in the same
   * alphabetical order as the fields they fill.
   */
  protected ActivityAcceptedJobDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activityOfferDetails, CButton btnClockIn,
      ImageView btnJobStatus, ImageView btnNotes, CButton btnOliStatus,
      ImageView btnOrderLineItems, CButton btnSave, CButton btnShow, ImageView btnTasks,
      LinearLayout call1, RelativeLayout call2, ImageView ivAdd, ImageView ivCall,
      ImageView ivCall2, ImageView ivCallContactDisp, ImageView ivCallContactSupervisor,
      CButton ivRejectJob, CTextView labelAddPhoto, CTextView labelFiles, CTextView labelOli,
      ToolbarBinding layoutToolbar, CTextView lblAllergies, CTextView lblClientAddress,
      CTextView lblClientMobileNumber, CTextView lblClientMobileNumber2, CTextView lblClientName,
      CTextView lblContactDisp, CTextView lblContactSupervisor, CTextView lblEcdClientAddress,
      CTextView lblEcdClientMobileNumber, CTextView lblEmergencyRelationship,
      CTextView lblMedicationNotes, CTextView lblOrderType, CTextView lblSpecialNotes,
      LinearLayout linAttach, LinearLayout llMap, LinearLayout recyclerView,
      RelativeLayout relContactDis, RelativeLayout relContactSup, ScrollView scrollView,
      CTextView tvClientAddress, CTextView tvClientMember, CTextView tvClientName,
      CTextView tvClientNumber, CTextView tvClientNumber2, CTextView tvContactDisp,
      CTextView tvContactSupervisor, CTextView tvDate, CTextView tvEmergencyAddress,
      CTextView tvEmergencyName, CTextView tvEmergencyNumber, CTextView tvEmergencyRelationship,
      CTextView tvJobId, CTextView tvOrderId, CTextView tvOrderType, CTextView txtAllergies,
      CTextView txtMedicationNotes, CTextView txtSpecialNotes) {
    // The base constructor must run first, and the fields below are final, so each is set exactly
    // once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityOfferDetails = activityOfferDetails;
    this.btnClockIn = btnClockIn;
    this.btnJobStatus = btnJobStatus;
    this.btnNotes = btnNotes;
    this.btnOliStatus = btnOliStatus;
    this.btnOrderLineItems = btnOrderLineItems;
    this.btnSave = btnSave;
    this.btnShow = btnShow;
    this.btnTasks = btnTasks;
    this.call1 = call1;
    this.call2 = call2;
    this.ivAdd = ivAdd;
    this.ivCall = ivCall;
    this.ivCall2 = ivCall2;
    this.ivCallContactDisp = ivCallContactDisp;
    this.ivCallContactSupervisor = ivCallContactSupervisor;
    this.ivRejectJob = ivRejectJob;
    this.labelAddPhoto = labelAddPhoto;
    this.labelFiles = labelFiles;
    this.labelOli = labelOli;
    this.layoutToolbar = layoutToolbar;
    // Links the included toolbar binding to this one right after it is stored, so the base class
    // treats it as part of this binding when bindings are executed.
    setContainedBinding(this.layoutToolbar);
    this.lblAllergies = lblAllergies;
    this.lblClientAddress = lblClientAddress;
    this.lblClientMobileNumber = lblClientMobileNumber;
    this.lblClientMobileNumber2 = lblClientMobileNumber2;
    this.lblClientName = lblClientName;
    this.lblContactDisp = lblContactDisp;
    this.lblContactSupervisor = lblContactSupervisor;
    this.lblEcdClientAddress = lblEcdClientAddress;
    this.lblEcdClientMobileNumber = lblEcdClientMobileNumber;
    this.lblEmergencyRelationship = lblEmergencyRelationship;
    this.lblMedicationNotes = lblMedicationNotes;
    this.lblOrderType = lblOrderType;
    this.lblSpecialNotes = lblSpecialNotes;
    this.linAttach = linAttach;
    this.llMap = llMap;
    this.recyclerView = recyclerView;
    this.relContactDis = relContactDis;
    this.relContactSup = relContactSup;
    this.scrollView = scrollView;
    this.tvClientAddress = tvClientAddress;
    this.tvClientMember = tvClientMember;
    this.tvClientName = tvClientName;
    this.tvClientNumber = tvClientNumber;
    this.tvClientNumber2 = tvClientNumber2;
    this.tvContactDisp = tvContactDisp;
    this.tvContactSupervisor = tvContactSupervisor;
    this.tvDate = tvDate;
    this.tvEmergencyAddress = tvEmergencyAddress;
    this.tvEmergencyName = tvEmergencyName;
    this.tvEmergencyNumber = tvEmergencyNumber;
    this.tvEmergencyRelationship = tvEmergencyRelationship;
    this.tvJobId = tvJobId;
    this.tvOrderId = tvOrderId;
    this.tvOrderType = tvOrderType;
    this.txtAllergies = txtAllergies;
    this.txtMedicationNotes = txtMedicationNotes;
    this.txtSpecialNotes = txtSpecialNotes;
  }

  /**
   * Abstract: the concrete subclass decides how the job is stored and shown; the annotation allows
   * null.
   */
  public abstract void setJob(@Nullable DBClientJobs job);

  @Nullable
  public DBClientJobs getJob() {
    return mJob;
  }

  /**
   * Same contract as setJob, for the client.
   */
  public abstract void setClient(@Nullable DBClients client);

  @Nullable
  public DBClients getClient() {
    return mClient;
  }

  @NonNull
  public static ActivityAcceptedJobDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAcceptedJobDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Both this overload and the no-root one below call DataBindingUtil.inflate with
    // R.layout.activity_accepted_job_detail as the layout.
    return DataBindingUtil.<ActivityAcceptedJobDetailBinding>inflate(inflater, R.layout.activity_accepted_job_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAcceptedJobDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAcceptedJobDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null root and false attach mean the root view is created detached, and layout params from
    // a parent are not applied.
    return DataBindingUtil.<ActivityAcceptedJobDetailBinding>inflate(inflater, R.layout.activity_accepted_job_detail, null, false, bindingComponent);
  }

  /**
   * Binds views that already exist, such as a layout set through setContentView, using the default
   * component.
   */
  public static ActivityAcceptedJobDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAcceptedJobDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The base bind looks up the binding for this layout id and view; the cast assumes the view
    // was inflated from activity_accepted_job_detail.
    return (ActivityAcceptedJobDetailBinding)bind(bindingComponent, view, R.layout.activity_accepted_job_detail);
  }
}
