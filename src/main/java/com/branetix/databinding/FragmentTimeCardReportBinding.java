/*
 * Typed access to the fragment_time_card_report layout. It holds twenty-five views: one CButton,
 * two LinearLayouts and twenty-two CTextViews, split into ten lbl fields, ten txt fields and two
 * tv fields. A subclass finds each view and passes it to the protected constructor, which stores
 * it in a final field. The static inflate and bind overloads all pass the
 * fragment_time_card_report resource to DataBindingUtil or the base bind. Overloads that take no
 * component use DataBindingUtil.getDefaultComponent().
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

import com.branetix.controls.CButton;
import com.branetix.controls.CTextView;

public abstract class FragmentTimeCardReportBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, so the layout must contain each of them, and only the
   * constructor sets them.
   */
  @NonNull
  public final CButton btnView;

  /**
   * The lbl fields are CTextViews just like the txt fields. Only the field name tells them apart,
   * so their names must match the layout ids the subclass maps.
   */
  @NonNull
  public final CTextView lblAbsentCount;

  @NonNull
  public final CTextView lblAbsentPer;

  @NonNull
  public final CTextView lblLateCount;

  @NonNull
  public final CTextView lblLatePer;

  @NonNull
  public final CTextView lblSchedulesOverTime;

  @NonNull
  public final CTextView lblShiftCount;

  @NonNull
  public final CTextView lblTotalDistance;

  @NonNull
  public final CTextView lblTotalOverTime;

  @NonNull
  public final CTextView lblTotalShiftTime;

  @NonNull
  public final CTextView lblUniqueClientCount;

  /**
   * llEndDate and llStartDate are the only LinearLayout fields; all other fields except btnView
   * are CTextViews.
   */
  @NonNull
  public final LinearLayout llEndDate;

  @NonNull
  public final LinearLayout llStartDate;

  @NonNull
  public final CTextView tvEndDate;

  @NonNull
  public final CTextView tvStartDate;

  /**
   * The txt group has ten fields, the same number as the lbl group, though their names do not pair
   * up one to one. For example, txtTotalScheduleTime has no lbl field of the same suffix, and
   * lblSchedulesOverTime has no matching txt field.
   */
  @NonNull
  public final CTextView txtAbsentCount;

  @NonNull
  public final CTextView txtAbsentPer;

  @NonNull
  public final CTextView txtLateCount;

  @NonNull
  public final CTextView txtLatePer;

  @NonNull
  public final CTextView txtShiftCount;

  @NonNull
  public final CTextView txtTotalDistanceInMile;

  @NonNull
  public final CTextView txtTotalOverTime;

  @NonNull
  public final CTextView txtTotalScheduleTime;

  @NonNull
  public final CTextView txtTotalShiftTime;

  @NonNull
  public final CTextView txtUniqueClientCount;

  /**
   * Parameters follow alphabetical field order. Twenty-two of them are CTextViews, so any two can
   * be swapped without a compile error, leaving a field pointing at the wrong view. The subclass
   * must pass the arguments in exactly this sequence.
   */
  protected FragmentTimeCardReportBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CButton btnView, CTextView lblAbsentCount, CTextView lblAbsentPer,
      CTextView lblLateCount, CTextView lblLatePer, CTextView lblSchedulesOverTime,
      CTextView lblShiftCount, CTextView lblTotalDistance, CTextView lblTotalOverTime,
      CTextView lblTotalShiftTime, CTextView lblUniqueClientCount, LinearLayout llEndDate,
      LinearLayout llStartDate, CTextView tvEndDate, CTextView tvStartDate,
      CTextView txtAbsentCount, CTextView txtAbsentPer, CTextView txtLateCount,
      CTextView txtLatePer, CTextView txtShiftCount, CTextView txtTotalDistanceInMile,
      CTextView txtTotalOverTime, CTextView txtTotalScheduleTime, CTextView txtTotalShiftTime,
      CTextView txtUniqueClientCount) {
    // The base class is initialised with the root view and the observable-field count before the
    // twenty-five view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnView = btnView;
    this.lblAbsentCount = lblAbsentCount;
    this.lblAbsentPer = lblAbsentPer;
    this.lblLateCount = lblLateCount;
    this.lblLatePer = lblLatePer;
    this.lblSchedulesOverTime = lblSchedulesOverTime;
    this.lblShiftCount = lblShiftCount;
    this.lblTotalDistance = lblTotalDistance;
    this.lblTotalOverTime = lblTotalOverTime;
    this.lblTotalShiftTime = lblTotalShiftTime;
    this.lblUniqueClientCount = lblUniqueClientCount;
    this.llEndDate = llEndDate;
    this.llStartDate = llStartDate;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
    this.txtAbsentCount = txtAbsentCount;
    this.txtAbsentPer = txtAbsentPer;
    this.txtLateCount = txtLateCount;
    this.txtLatePer = txtLatePer;
    this.txtShiftCount = txtShiftCount;
    this.txtTotalDistanceInMile = txtTotalDistanceInMile;
    this.txtTotalOverTime = txtTotalOverTime;
    this.txtTotalScheduleTime = txtTotalScheduleTime;
    this.txtTotalShiftTime = txtTotalShiftTime;
    this.txtUniqueClientCount = txtUniqueClientCount;
  }

  @NonNull
  public static FragmentTimeCardReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, then continues in the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTimeCardReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, a non-null root supplies layout parameters only and the inflated
    // view is not added to it.
    return DataBindingUtil.<FragmentTimeCardReportBinding>inflate(inflater, com.branetix.R.layout.fragment_time_card_report, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentTimeCardReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: uses the default component, then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTimeCardReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given and attachToRoot is false, so the root view is returned detached and
    // without container layout parameters.
    return DataBindingUtil.<FragmentTimeCardReportBinding>inflate(inflater, com.branetix.R.layout.fragment_time_card_report, null, false, bindingComponent);
  }

  public static FragmentTimeCardReportBinding bind(@NonNull View view) {
    // Supplies the default component and delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTimeCardReportBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view passed in must be the root of fragment_time_card_report; the cast narrows the base
    // binding to this type.
    return (FragmentTimeCardReportBinding)bind(bindingComponent, view, com.branetix.R.layout.fragment_time_card_report);
  }
}
