/*
 * Holds typed references to the views of the activity_medicine_detail layout, along with the
 * included toolbar binding and a bindable medication record, so callers read views as fields
 * instead of looking them up. The static inflate overloads build the view tree from that layout.
 * The bind overloads wrap a view that is already inflated. Overloads without a binding component
 * fall back to DataBindingUtil.getDefaultComponent(). The implementing subclass supplies
 * setMedication, which stores the record that getMedication returns and schedules the update of
 * the text views.
 */
package com.branetix.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.branetix.database.DBMedication;

/**
 * Abstract, so the view fields stay fixed here while the rebinding logic lives in the implementing
 * class; every field is final and assigned once, in the constructor.
 */
public abstract class ActivityMedicineDetailBinding extends android.databinding.ViewDataBinding {
    /**
     * Root LinearLayout of the layout; the implementation passes slot 0 of its bindings array
     * here.
     */
    @NonNull
    public final android.widget.LinearLayout activityMedicineDetail;
    @NonNull
    public final com.branetix.controls.CButton btnClockIn;
    @NonNull
    public final com.branetix.controls.CButton btnGiven;
    @NonNull
    public final com.branetix.controls.CButton btnRefuse;
    @NonNull
    public final com.branetix.controls.CTextView eight;
    @NonNull
    public final com.branetix.controls.CTextView ele;
    @NonNull
    public final com.branetix.controls.CTextView five;
    @NonNull
    public final com.branetix.controls.CTextView four;
    @NonNull
    public final android.widget.ImageView image;
    /**
     * A binding for the included toolbar layout, not a plain view; the constructor registers it
     * with setContainedBinding, and the implementation watches it as local field 0.
     */
    @NonNull
    public final com.branetix.databinding.ToolbarBinding layoutToolbar;
    @NonNull
    public final com.branetix.controls.CTextView nine;
    @NonNull
    public final com.branetix.controls.CTextView one;
    @NonNull
    public final com.branetix.controls.CTextView seven;
    @NonNull
    public final com.branetix.controls.CTextView six;
    @NonNull
    public final com.branetix.controls.CTextView three;
    @NonNull
    public final com.branetix.controls.CTextView tvAddedBy;
    @NonNull
    public final com.branetix.controls.CTextView tvClientName;
    @NonNull
    public final com.branetix.controls.CTextView tvDailyMaximum;
    @NonNull
    public final com.branetix.controls.CTextView tvMedicationPurpose;
    @NonNull
    public final com.branetix.controls.CTextView tvMedicationSideEffect;
    @NonNull
    public final com.branetix.controls.CTextView tvMedicationTime;
    @NonNull
    public final com.branetix.controls.CTextView tvMedicationTypeName;
    @NonNull
    public final com.branetix.controls.CTextView tvMedicineDescription;
    @NonNull
    public final com.branetix.controls.CTextView tvMedicineName;
    @NonNull
    public final com.branetix.controls.CTextView tvPatientInstruction;
    @NonNull
    public final com.branetix.controls.CTextView tvQuantity;
    @NonNull
    public final com.branetix.controls.CTextView tvRx;
    @NonNull
    public final com.branetix.controls.CTextView two;
    @NonNull
    public final com.branetix.controls.CTextView twoo;
    /**
     * Null until setMedication is first called; the implementing class writes it directly and
     * reads it on each rebind.
     */
    @Bindable
    protected DBMedication mMedication;

    /**
     * _localFieldCount tells the base class how many observed sub-objects this binding tracks, and
     * the implementation passes 1 for the toolbar. The views arrive already located and cast, so
     * the body only stores them.
     */
    protected ActivityMedicineDetailBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout activityMedicineDetail, com.branetix.controls.CButton btnClockIn, com.branetix.controls.CButton btnGiven, com.branetix.controls.CButton btnRefuse, com.branetix.controls.CTextView eight, com.branetix.controls.CTextView ele, com.branetix.controls.CTextView five, com.branetix.controls.CTextView four, android.widget.ImageView image, com.branetix.databinding.ToolbarBinding layoutToolbar, com.branetix.controls.CTextView nine, com.branetix.controls.CTextView one, com.branetix.controls.CTextView seven, com.branetix.controls.CTextView six, com.branetix.controls.CTextView three, com.branetix.controls.CTextView tvAddedBy, com.branetix.controls.CTextView tvClientName, com.branetix.controls.CTextView tvDailyMaximum, com.branetix.controls.CTextView tvMedicationPurpose, com.branetix.controls.CTextView tvMedicationSideEffect, com.branetix.controls.CTextView tvMedicationTime, com.branetix.controls.CTextView tvMedicationTypeName, com.branetix.controls.CTextView tvMedicineDescription, com.branetix.controls.CTextView tvMedicineName, com.branetix.controls.CTextView tvPatientInstruction, com.branetix.controls.CTextView tvQuantity, com.branetix.controls.CTextView tvRx, com.branetix.controls.CTextView two, com.branetix.controls.CTextView twoo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityMedicineDetail = activityMedicineDetail;
        this.btnClockIn = btnClockIn;
        this.btnGiven = btnGiven;
        this.btnRefuse = btnRefuse;
        this.eight = eight;
        this.ele = ele;
        this.five = five;
        this.four = four;
        this.image = image;
        this.layoutToolbar = layoutToolbar;
        // Must follow the assignment above, because it registers the value the field now holds;
        // before that assignment the field would still be null.
        setContainedBinding(this.layoutToolbar);
        this.nine = nine;
        this.one = one;
        this.seven = seven;
        this.six = six;
        this.three = three;
        this.tvAddedBy = tvAddedBy;
        this.tvClientName = tvClientName;
        this.tvDailyMaximum = tvDailyMaximum;
        this.tvMedicationPurpose = tvMedicationPurpose;
        this.tvMedicationSideEffect = tvMedicationSideEffect;
        this.tvMedicationTime = tvMedicationTime;
        this.tvMedicationTypeName = tvMedicationTypeName;
        this.tvMedicineDescription = tvMedicineDescription;
        this.tvMedicineName = tvMedicineName;
        this.tvPatientInstruction = tvPatientInstruction;
        this.tvQuantity = tvQuantity;
        this.tvRx = tvRx;
        this.two = two;
        this.twoo = twoo;
    }
    /**
     * Stores the record and schedules a rebind. Null is accepted and empties the medication text
     * views on the next pass, except the rx label.
     */
    public abstract void setMedication(@Nullable DBMedication Medication);
    /**
     * Returns the reference the last setMedication stored, not a copy; null before any call.
     */
    @Nullable
    public DBMedication getMedication() {
        return mMedication;
    }
    /**
     * Uses the default binding component. When attachToRoot is true the new tree is added to root;
     * when false, root only supplies layout parameters.
     */
    @NonNull
    public static ActivityMedicineDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil maps the layout id to its binding; the type argument only fixes the static
     * type of the result.
     */
    @NonNull
    public static ActivityMedicineDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMedicineDetailBinding>inflate(inflater, com.branetix.R.layout.activity_medicine_detail, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the root view is neither attached nor given layout parameters
     * from a container.
     */
    @NonNull
    public static ActivityMedicineDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMedicineDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMedicineDetailBinding>inflate(inflater, com.branetix.R.layout.activity_medicine_detail, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from activity_medicine_detail, using the default binding
     * component.
     */
    public static ActivityMedicineDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The base bind returns the general binding type, so the result is cast to this one.
     */
    public static ActivityMedicineDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMedicineDetailBinding)bind(bindingComponent, view, com.branetix.R.layout.activity_medicine_detail);
    }
}
