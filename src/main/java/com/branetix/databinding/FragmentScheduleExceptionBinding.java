/*
 * Wraps the fragment_schedule_exception layout so that callers reach its RecyclerView through a
 * typed field rather than a lookup by id. Each inflate and bind overload ends in DataBindingUtil
 * or the base bind with that one layout resource. Overloads without a DataBindingComponent pass
 * the default component. A concrete subclass locates the view and hands it to the protected
 * constructor.
 */
package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentScheduleExceptionBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass found; marked non-null, so the
   * layout must contain this view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentScheduleExceptionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    // _localFieldCount tells the base class how many observable fields to watch, and the base must
    // be set up before the view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentScheduleExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScheduleExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, a non-null root only supplies layout parameters, and the inflated
    // view is not added to it.
    return DataBindingUtil.<FragmentScheduleExceptionBinding>inflate(inflater, com.branetix.R.layout.fragment_schedule_exception, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentScheduleExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScheduleExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the root view gets no layout parameters
    // from a container.
    return DataBindingUtil.<FragmentScheduleExceptionBinding>inflate(inflater, com.branetix.R.layout.fragment_schedule_exception, null, false, bindingComponent);
  }

  public static FragmentScheduleExceptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentScheduleExceptionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view passed in must be the root of fragment_schedule_exception; the cast narrows the
    // base binding to this type.
    return (FragmentScheduleExceptionBinding)bind(bindingComponent, view, com.branetix.R.layout.fragment_schedule_exception);
  }
}
