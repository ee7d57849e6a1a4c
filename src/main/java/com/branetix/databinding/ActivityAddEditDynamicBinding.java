/*
 * Declares the view fields of the add/edit layout and the static ways to inflate
 * R.layout.activity_add_edit_dynamic or bind an existing view to it. The fields are eleven views
 * plus the included toolbar binding. They are final and are assigned once by a concrete subclass
 * through the protected constructor, and the toolbar is registered as a child binding so it is
 * bound together with this one.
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

import com.branetix.R;
import com.branetix.controls.CButton;
import com.branetix.controls.CEditText;

public abstract class ActivityAddEditDynamicBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout activityActivation;

  @NonNull
  public final ImageView btnAddCategory;

  @NonNull
  public final ImageView btnAddSubCategory;

  @NonNull
  public final CButton btnAddress;

  @NonNull
  public final CButton btnCategory;

  @NonNull
  public final CButton btnDateTime;

  @NonNull
  public final CButton btnSave;

  @NonNull
  public final CButton btnSubCategory;

  @NonNull
  public final CEditText edActivationCode;

  @NonNull
  public final CEditText edDescription;

  @NonNull
  public final CEditText edDuration;

  @NonNull
  public final ToolbarBinding layoutToolbar;

  /**
   * The parameter order is the contract with the subclass, which passes views by position.
   * Swapping two views of the same type in that call would still compile but bind them to the
   * wrong fields.
   */
  protected ActivityAddEditDynamicBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activityActivation, ImageView btnAddCategory,
      ImageView btnAddSubCategory, CButton btnAddress, CButton btnCategory, CButton btnDateTime,
      CButton btnSave, CButton btnSubCategory, CEditText edActivationCode, CEditText edDescription,
      CEditText edDuration, ToolbarBinding layoutToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityActivation = activityActivation;
    this.btnAddCategory = btnAddCategory;
    this.btnAddSubCategory = btnAddSubCategory;
    this.btnAddress = btnAddress;
    this.btnCategory = btnCategory;
    this.btnDateTime = btnDateTime;
    this.btnSave = btnSave;
    this.btnSubCategory = btnSubCategory;
    this.edActivationCode = edActivationCode;
    this.edDescription = edDescription;
    this.edDuration = edDuration;
    this.layoutToolbar = layoutToolbar;
    // Links the toolbar binding as a child so invalidation and execution reach it; this needs the
    // field set on the line before.
    setContainedBinding(this.layoutToolbar);
  }

  @NonNull
  public static ActivityAddEditDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddEditDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityAddEditDynamicBinding>inflate(inflater, R.layout.activity_add_edit_dynamic, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAddEditDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddEditDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // container or set it as content.
    return DataBindingUtil.<ActivityAddEditDynamicBinding>inflate(inflater, R.layout.activity_add_edit_dynamic, null, false, bindingComponent);
  }

  public static ActivityAddEditDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAddEditDynamicBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id decides which binding class DataBindingUtil creates for the view, and the cast
    // holds only if the view was inflated from this layout.
    return (ActivityAddEditDynamicBinding)bind(bindingComponent, view, R.layout.activity_add_edit_dynamic);
  }
}
