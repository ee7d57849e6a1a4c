/*
 * Typed access to the six views of the fragment_schedule_exception_date_select layout: two
 * CButtons, two LinearLayouts and two CTextViews. The static inflate and bind overloads all
 * resolve to DataBindingUtil or the base bind with that layout resource. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The subclass looks up each view and passes
 * it to the protected constructor in a fixed order.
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

public abstract class FragmentScheduleExceptionDateSelectBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, so each one must exist in the layout and is set only
   * by the constructor.
   */
  @NonNull
  public final CButton btnEmployee;

  @NonNull
  public final CButton btnView;

  @NonNull
  public final LinearLayout llEndDate;

  @NonNull
  public final LinearLayout llStartDate;

  @NonNull
  public final CTextView tvEndDate;

  @NonNull
  public final CTextView tvStartDate;

  /**
   * Parameters follow alphabetical field order. Pairs of the same type, btnEmployee and btnView,
   * llEndDate and llStartDate, tvEndDate and tvStartDate, still compile if swapped, but each field
   * would then point at the wrong view.
   */
  protected FragmentScheduleExceptionDateSelectBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, CButton btnEmployee, CButton btnView,
      LinearLayout llEndDate, LinearLayout llStartDate, CTextView tvEndDate,
      CTextView tvStartDate) {
    // The base class is initialised first with the root view and the number of observable local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmployee = btnEmployee;
    this.btnView = btnView;
    this.llEndDate = llEndDate;
    this.llStartDate = llStartDate;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
  }

  @NonNull
  public static FragmentScheduleExceptionDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScheduleExceptionDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, a non-null root is used only for layout parameters and the view is
    // not added to it.
    return DataBindingUtil.<FragmentScheduleExceptionDateSelectBinding>inflate(inflater, com.branetix.R.layout.fragment_schedule_exception_date_select, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentScheduleExceptionDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScheduleExceptionDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the root gets no container layout parameters and is not
    // attached anywhere.
    return DataBindingUtil.<FragmentScheduleExceptionDateSelectBinding>inflate(inflater, com.branetix.R.layout.fragment_schedule_exception_date_select, null, false, bindingComponent);
  }

  public static FragmentScheduleExceptionDateSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentScheduleExceptionDateSelectBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of fragment_schedule_exception_date_select; the result of the base
    // bind is cast to this type.
    return (FragmentScheduleExceptionDateSelectBinding)bind(bindingComponent, view, com.branetix.R.layout.fragment_schedule_exception_date_select);
  }
}
