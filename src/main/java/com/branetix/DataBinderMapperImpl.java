/*
 * Builds the binding object for an inflated view of one of this module's 45 layouts, and answers
 * the reverse lookups the data binding framework asks for. A static SparseIntArray turns a layout
 * resource id into a private number from 1 to 45. getDataBinder switches on that number, checks
 * the root view's tag against the single tag string accepted for that layout, and constructs the
 * matching binding class. getLayoutId goes the other way, from a tag string to a resource id, and
 * convertBrIdToString turns a small property number into its name. Every table is filled in a
 * static initializer and only read after that.
 */
package com.branetix;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.branetix.databinding.ActivityAcceptedJobDetailBindingImpl;
import com.branetix.databinding.ActivityActivationBindingImpl;
import com.branetix.databinding.ActivityAddEditDynamicBindingImpl;
import com.branetix.databinding.ActivityAddLeaveBindingImpl;
import com.branetix.databinding.ActivityBroadcastMessageBindingImpl;
import com.branetix.databinding.ActivityDynamicTaskBindingImpl;
import com.branetix.databinding.ActivityJobDateBindingImpl;
import com.branetix.databinding.ActivityJobNotesBindingImpl;
import com.branetix.databinding.ActivityMainBindingImpl;
import com.branetix.databinding.ActivityMedicineDetailBindingImpl;
import com.branetix.databinding.ActivityNotesBindingImpl;
import com.branetix.databinding.ActivityOfferDetailsBindingImpl;
import com.branetix.databinding.ActivityOliDetailsBindingImpl;
import com.branetix.databinding.ActivityOliStatusBindingImpl;
import com.branetix.databinding.ActivityOrderLineItemsBindingImpl;
import com.branetix.databinding.ActivityPatientDetailsBindingImpl;
import com.branetix.databinding.ActivitySplashBindingImpl;
import com.branetix.databinding.CustomRejectDialogBindingImpl;
import com.branetix.databinding.DialogAddCategoryBindingImpl;
import com.branetix.databinding.DialogAddSubCategoryBindingImpl;
import com.branetix.databinding.FragmentAcceptedJobListBindingImpl;
import com.branetix.databinding.FragmentAddLeaveBindingImpl;
import com.branetix.databinding.FragmentAssignExceptionBindingImpl;
import com.branetix.databinding.FragmentClientNotesBindingImpl;
import com.branetix.databinding.FragmentClientScheduleBindingImpl;
import com.branetix.databinding.FragmentClockHistoryBindingImpl;
import com.branetix.databinding.FragmentEditClientShiftTimingsBindingImpl;
import com.branetix.databinding.FragmentEditEmployeeShiftTimingsBindingImpl;
import com.branetix.databinding.FragmentEmployeeScheduleBindingImpl;
import com.branetix.databinding.FragmentHomeBindingImpl;
import com.branetix.databinding.FragmentJobHistoryBindingImpl;
import com.branetix.databinding.FragmentJobHistoryDateSelectBindingImpl;
import com.branetix.databinding.FragmentLeaveListBindingImpl;
import com.branetix.databinding.FragmentMissedAppointmentBindingImpl;
import com.branetix.databinding.FragmentMissedAppointmentDateSelectBindingImpl;
import com.branetix.databinding.FragmentOffersListBindingImpl;
import com.branetix.databinding.FragmentOverdueTaskBindingImpl;
import com.branetix.databinding.FragmentOverdueTaskDateSelectBindingImpl;
import com.branetix.databinding.FragmentScheduleExceptionBindingImpl;
import com.branetix.databinding.FragmentScheduleExceptionDateSelectBindingImpl;
import com.branetix.databinding.FragmentSettingBindingImpl;
import com.branetix.databinding.FragmentTimeCardReportBindingImpl;
import com.branetix.databinding.FragmentViewNotesBindingImpl;
import com.branetix.databinding.SignatureLayoutBindingImpl;
import com.branetix.databinding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers data binding requests for this module's layouts. The layout table is static and shared
 * by every instance, so all instances give the same answers. collectDependencies supplies the
 * mappers of two libraries alongside this one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Private layout numbers, used as the switch labels in getDataBinder and as the values of
   * INTERNAL_LAYOUT_ID_LOOKUP. They start at 1 because SparseIntArray.get yields 0 for an absent
   * key, so 0 has to mean "not a layout of this module". Each number must be unique, and each must
   * have both a table entry and a switch case.
   */
  private static final int LAYOUT_ACTIVITYACCEPTEDJOBDETAIL = 1;

  private static final int LAYOUT_ACTIVITYACTIVATION = 2;

  private static final int LAYOUT_ACTIVITYADDEDITDYNAMIC = 3;

  private static final int LAYOUT_ACTIVITYADDLEAVE = 4;

  private static final int LAYOUT_ACTIVITYBROADCASTMESSAGE = 5;

  private static final int LAYOUT_ACTIVITYDYNAMICTASK = 6;

  private static final int LAYOUT_ACTIVITYJOBDATE = 7;

  private static final int LAYOUT_ACTIVITYJOBNOTES = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYMEDICINEDETAIL = 10;

  private static final int LAYOUT_ACTIVITYNOTES = 11;

  private static final int LAYOUT_ACTIVITYOFFERDETAILS = 12;

  private static final int LAYOUT_ACTIVITYOLIDETAILS = 13;

  private static final int LAYOUT_ACTIVITYOLISTATUS = 14;

  private static final int LAYOUT_ACTIVITYORDERLINEITEMS = 15;

  private static final int LAYOUT_ACTIVITYPATIENTDETAILS = 16;

  private static final int LAYOUT_ACTIVITYSPLASH = 17;

  /**
   * Numbers 18 to 20 belong to the three dialog layouts. They follow the same rule as the activity
   * numbers before them: unique, greater than zero, and present in both the table and the switch.
   */
  private static final int LAYOUT_CUSTOMREJECTDIALOG = 18;

  private static final int LAYOUT_DIALOGADDCATEGORY = 19;

  private static final int LAYOUT_DIALOGADDSUBCATEGORY = 20;

  /**
   * Numbers 21 to 43 cover the fragment layouts, in the same order as their put calls in the
   * static block and their cases in getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTACCEPTEDJOBLIST = 21;

  private static final int LAYOUT_FRAGMENTADDLEAVE = 22;

  private static final int LAYOUT_FRAGMENTASSIGNEXCEPTION = 23;

  private static final int LAYOUT_FRAGMENTCLIENTNOTES = 24;

  private static final int LAYOUT_FRAGMENTCLIENTSCHEDULE = 25;

  private static final int LAYOUT_FRAGMENTCLOCKHISTORY = 26;

  private static final int LAYOUT_FRAGMENTEDITCLIENTSHIFTTIMINGS = 27;

  private static final int LAYOUT_FRAGMENTEDITEMPLOYEESHIFTTIMINGS = 28;

  private static final int LAYOUT_FRAGMENTEMPLOYEESCHEDULE = 29;

  private static final int LAYOUT_FRAGMENTHOME = 30;

  private static final int LAYOUT_FRAGMENTJOBHISTORY = 31;

  private static final int LAYOUT_FRAGMENTJOBHISTORYDATESELECT = 32;

  private static final int LAYOUT_FRAGMENTLEAVELIST = 33;

  private static final int LAYOUT_FRAGMENTMISSEDAPPOINTMENT = 34;

  private static final int LAYOUT_FRAGMENTMISSEDAPPOINTMENTDATESELECT = 35;

  private static final int LAYOUT_FRAGMENTOFFERSLIST = 36;

  private static final int LAYOUT_FRAGMENTOVERDUETASK = 37;

  private static final int LAYOUT_FRAGMENTOVERDUETASKDATESELECT = 38;

  private static final int LAYOUT_FRAGMENTSCHEDULEEXCEPTION = 39;

  private static final int LAYOUT_FRAGMENTSCHEDULEEXCEPTIONDATESELECT = 40;

  private static final int LAYOUT_FRAGMENTSETTING = 41;

  private static final int LAYOUT_FRAGMENTTIMECARDREPORT = 42;

  private static final int LAYOUT_FRAGMENTVIEWNOTES = 43;

  /**
   * The last two numbers, 44 and 45, go to the signature and toolbar layouts. The highest number,
   * 45, equals the count of layouts and the initial capacity of the lookup table below.
   */
  private static final int LAYOUT_SIGNATURELAYOUT = 44;

  private static final int LAYOUT_TOOLBAR = 45;

  /**
   * Keys are R.layout resource ids, whose values come from the resource build and are neither
   * small nor sequential. Values are the private numbers above, so the switch can use compact
   * constants. The capacity of 45 gives one slot per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Each put pairs a resource id with its private number. If a layout is left out of this block,
    // getDataBinder returns null for it even when a switch case exists, because the lookup then
    // yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_accepted_job_detail, LAYOUT_ACTIVITYACCEPTEDJOBDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_activation, LAYOUT_ACTIVITYACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_edit_dynamic, LAYOUT_ACTIVITYADDEDITDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_leave, LAYOUT_ACTIVITYADDLEAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_broadcast_message, LAYOUT_ACTIVITYBROADCASTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic_task, LAYOUT_ACTIVITYDYNAMICTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_date, LAYOUT_ACTIVITYJOBDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_notes, LAYOUT_ACTIVITYJOBNOTES);
    // For example, R.layout.activity_main is stored with the value 9, so a later get on that
    // resource id returns 9 and selects the activity_main case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_medicine_detail, LAYOUT_ACTIVITYMEDICINEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notes, LAYOUT_ACTIVITYNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offer_details, LAYOUT_ACTIVITYOFFERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_oli_details, LAYOUT_ACTIVITYOLIDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_oli_status, LAYOUT_ACTIVITYOLISTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_line_items, LAYOUT_ACTIVITYORDERLINEITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_patient_details, LAYOUT_ACTIVITYPATIENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_reject_dialog, LAYOUT_CUSTOMREJECTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_category, LAYOUT_DIALOGADDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_sub_category, LAYOUT_DIALOGADDSUBCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_accepted_job_list, LAYOUT_FRAGMENTACCEPTEDJOBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_leave, LAYOUT_FRAGMENTADDLEAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assign_exception, LAYOUT_FRAGMENTASSIGNEXCEPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_notes, LAYOUT_FRAGMENTCLIENTNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_schedule, LAYOUT_FRAGMENTCLIENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clock_history, LAYOUT_FRAGMENTCLOCKHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_client_shift_timings, LAYOUT_FRAGMENTEDITCLIENTSHIFTTIMINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_employee_shift_timings, LAYOUT_FRAGMENTEDITEMPLOYEESHIFTTIMINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_employee_schedule, LAYOUT_FRAGMENTEMPLOYEESCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_job_history, LAYOUT_FRAGMENTJOBHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_job_history_date_select, LAYOUT_FRAGMENTJOBHISTORYDATESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leave_list, LAYOUT_FRAGMENTLEAVELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_missed_appointment, LAYOUT_FRAGMENTMISSEDAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_missed_appointment_date_select, LAYOUT_FRAGMENTMISSEDAPPOINTMENTDATESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offers_list, LAYOUT_FRAGMENTOFFERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overdue_task, LAYOUT_FRAGMENTOVERDUETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overdue_task_date_select, LAYOUT_FRAGMENTOVERDUETASKDATESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_exception, LAYOUT_FRAGMENTSCHEDULEEXCEPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_exception_date_select, LAYOUT_FRAGMENTSCHEDULEEXCEPTIONDATESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_time_card_report, LAYOUT_FRAGMENTTIMECARDREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_notes, LAYOUT_FRAGMENTVIEWNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signature_layout, LAYOUT_SIGNATURELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  /**
   * Takes the resource id of the layout that produced the view and returns a new binding for that
   * view. A resource id outside the table gives null. A known layout whose root tag is missing or
   * different from the expected string throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, so an unknown resource id comes back as
    // 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value is between 1 and 45, so this test separates this module's layouts from
    // all other ids without a separate contains check.
    if(localizedLayoutId > 0) {
      // The root view's tag decides whether the view really came from the expected layout. Each
      // accepted tag has the form layout/<layout name>_0.
      final Object tag = view.getTag();
      // A missing tag fails before the switch is reached. So even a known layout cannot be bound
      // from a view that carries no tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 45 table values has a case here, so for any value taken from the table the
      // switch returns or throws. Each case accepts one tag string. Any other tag raises
      // IllegalArgumentException with the layout name and the tag that was received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCEPTEDJOBDETAIL: {
          // equals is called on the literal, so a tag that is not a String just fails the match
          // and goes on to the exception, rather than causing a ClassCastException.
          if ("layout/activity_accepted_job_detail_0".equals(tag)) {
            return new ActivityAcceptedJobDetailBindingImpl(component, view);
          }
          // The message includes the received tag. This shows which layout's view reached the
          // mapper under the wrong resource id.
          throw new IllegalArgumentException("The tag for activity_accepted_job_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACTIVATION: {
          if ("layout/activity_activation_0".equals(tag)) {
            return new ActivityActivationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDEDITDYNAMIC: {
          if ("layout/activity_add_edit_dynamic_0".equals(tag)) {
            return new ActivityAddEditDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_edit_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDLEAVE: {
          if ("layout/activity_add_leave_0".equals(tag)) {
            return new ActivityAddLeaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_leave is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBROADCASTMESSAGE: {
          if ("layout/activity_broadcast_message_0".equals(tag)) {
            return new ActivityBroadcastMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_broadcast_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDYNAMICTASK: {
          if ("layout/activity_dynamic_task_0".equals(tag)) {
            return new ActivityDynamicTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dynamic_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOBDATE: {
          if ("layout/activity_job_date_0".equals(tag)) {
            return new ActivityJobDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOBNOTES: {
          if ("layout/activity_job_notes_0".equals(tag)) {
            return new ActivityJobNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_notes is invalid. Received: " + tag);
        }
        // Trace: layoutId R.layout.activity_main is looked up to 9, the tag
        // "layout/activity_main_0" matches, and the method returns a new ActivityMainBindingImpl
        // built from the given component and view.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDICINEDETAIL: {
          if ("layout/activity_medicine_detail_0".equals(tag)) {
            return new ActivityMedicineDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_medicine_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTES: {
          if ("layout/activity_notes_0".equals(tag)) {
            return new ActivityNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFERDETAILS: {
          if ("layout/activity_offer_details_0".equals(tag)) {
            return new ActivityOfferDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offer_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOLIDETAILS: {
          if ("layout/activity_oli_details_0".equals(tag)) {
            return new ActivityOliDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_oli_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOLISTATUS: {
          if ("layout/activity_oli_status_0".equals(tag)) {
            return new ActivityOliStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_oli_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERLINEITEMS: {
          if ("layout/activity_order_line_items_0".equals(tag)) {
            return new ActivityOrderLineItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_line_items is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPATIENTDETAILS: {
          if ("layout/activity_patient_details_0".equals(tag)) {
            return new ActivityPatientDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_patient_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // The dialog cases follow the same pattern as the activity cases. The tag string must
        // repeat the layout name exactly, including underscores, followed by _0.
        case  LAYOUT_CUSTOMREJECTDIALOG: {
          if ("layout/custom_reject_dialog_0".equals(tag)) {
            return new CustomRejectDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_reject_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDCATEGORY: {
          if ("layout/dialog_add_category_0".equals(tag)) {
            return new DialogAddCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_category is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDSUBCATEGORY: {
          if ("layout/dialog_add_sub_category_0".equals(tag)) {
            return new DialogAddSubCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_sub_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCEPTEDJOBLIST: {
          if ("layout/fragment_accepted_job_list_0".equals(tag)) {
            return new FragmentAcceptedJobListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_accepted_job_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDLEAVE: {
          if ("layout/fragment_add_leave_0".equals(tag)) {
            return new FragmentAddLeaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_leave is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSIGNEXCEPTION: {
          if ("layout/fragment_assign_exception_0".equals(tag)) {
            return new FragmentAssignExceptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assign_exception is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIENTNOTES: {
          if ("layout/fragment_client_notes_0".equals(tag)) {
            return new FragmentClientNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_client_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIENTSCHEDULE: {
          if ("layout/fragment_client_schedule_0".equals(tag)) {
            return new FragmentClientScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_client_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOCKHISTORY: {
          if ("layout/fragment_clock_history_0".equals(tag)) {
            return new FragmentClockHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clock_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITCLIENTSHIFTTIMINGS: {
          if ("layout/fragment_edit_client_shift_timings_0".equals(tag)) {
            return new FragmentEditClientShiftTimingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_client_shift_timings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITEMPLOYEESHIFTTIMINGS: {
          if ("layout/fragment_edit_employee_shift_timings_0".equals(tag)) {
            return new FragmentEditEmployeeShiftTimingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_employee_shift_timings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPLOYEESCHEDULE: {
          if ("layout/fragment_employee_schedule_0".equals(tag)) {
            return new FragmentEmployeeScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_employee_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOBHISTORY: {
          if ("layout/fragment_job_history_0".equals(tag)) {
            return new FragmentJobHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_job_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOBHISTORYDATESELECT: {
          if ("layout/fragment_job_history_date_select_0".equals(tag)) {
            return new FragmentJobHistoryDateSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_job_history_date_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEAVELIST: {
          if ("layout/fragment_leave_list_0".equals(tag)) {
            return new FragmentLeaveListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leave_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISSEDAPPOINTMENT: {
          if ("layout/fragment_missed_appointment_0".equals(tag)) {
            return new FragmentMissedAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_missed_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISSEDAPPOINTMENTDATESELECT: {
          if ("layout/fragment_missed_appointment_date_select_0".equals(tag)) {
            return new FragmentMissedAppointmentDateSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_missed_appointment_date_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFERSLIST: {
          if ("layout/fragment_offers_list_0".equals(tag)) {
            return new FragmentOffersListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offers_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOVERDUETASK: {
          if ("layout/fragment_overdue_task_0".equals(tag)) {
            return new FragmentOverdueTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_overdue_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOVERDUETASKDATESELECT: {
          if ("layout/fragment_overdue_task_date_select_0".equals(tag)) {
            return new FragmentOverdueTaskDateSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_overdue_task_date_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULEEXCEPTION: {
          if ("layout/fragment_schedule_exception_0".equals(tag)) {
            return new FragmentScheduleExceptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_exception is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULEEXCEPTIONDATESELECT: {
          if ("layout/fragment_schedule_exception_date_select_0".equals(tag)) {
            return new FragmentScheduleExceptionDateSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_exception_date_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMECARDREPORT: {
          if ("layout/fragment_time_card_report_0".equals(tag)) {
            return new FragmentTimeCardReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_time_card_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWNOTES: {
          if ("layout/fragment_view_notes_0".equals(tag)) {
            return new FragmentViewNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_notes is invalid. Received: " + tag);
        }
        // The signature layout is handled like the others. Its binding class comes from this
        // package, even though collectDependencies also registers the signaturepad library's own
        // mapper.
        case  LAYOUT_SIGNATURELAYOUT: {
          if ("layout/signature_layout_0".equals(tag)) {
            return new SignatureLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for signature_layout is invalid. Received: " + tag);
        }
        // The last case handles number 45. Any later layout needs its own constant, a table entry,
        // a case here, and a tag entry in InnerLayoutIdLookup.
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when the lookup gave 0, because every known number returns or
    // throws inside the switch.
    return null;
  }

  /**
   * Overload for a layout whose root consists of several views. A null or empty array returns null
   * at once. For a known layout, only the first view's tag is checked, and a missing tag throws.
   * Every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; the other elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its layout resource id. For example, "layout/toolbar_0" gives
   * R.layout.toolbar. A null or unknown tag gives 0, so callers cannot tell these two cases apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null means a null tag never reaches the map lookup.
    if (tag == null) {
      return 0;
    }
    // The first call here loads InnerLayoutIdLookup and runs its static block. The table is built
    // on first use, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps an unknown tag from unboxing null into an int, which would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a property number to its name through InnerBrLookup. For example, 3 gives "title" and 0
   * gives "_all". SparseArray.get returns null for any number not stored, such as 5, so callers
   * must handle a null result.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list with new mapper instances on each call. The list is sized for its two
   * entries. The base adapters mapper and the signaturepad mapper supply bindings for layouts that
   * this mapper's table does not cover.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The databinding library's base adapters mapper is listed first.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second entry is the mapper shipped with the signaturepad library.
    result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the property numbers 0 to 4 and their names. As a nested static class, it is loaded only
   * when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Number 0 maps to "_all", a name that none of the four named properties after it uses.
      sKeys.put(0, "_all");
      sKeys.put(1, "client");
      sKeys.put(2, "medication");
      sKeys.put(3, "title");
      sKeys.put(4, "job");
    }
  }

  /**
   * Reverse table from tag string to resource id, read only by getLayoutId. Each key must equal,
   * character for character, the string that getDataBinder accepts for the same layout. A tag
   * changed in one place but not the other breaks one direction of the lookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Like every entry, this key is the layout name between "layout/" and "_0". The value is the
      // same resource id used as the key in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_accepted_job_detail_0", R.layout.activity_accepted_job_detail);
      sKeys.put("layout/activity_activation_0", R.layout.activity_activation);
      sKeys.put("layout/activity_add_edit_dynamic_0", R.layout.activity_add_edit_dynamic);
      sKeys.put("layout/activity_add_leave_0", R.layout.activity_add_leave);
      sKeys.put("layout/activity_broadcast_message_0", R.layout.activity_broadcast_message);
      sKeys.put("layout/activity_dynamic_task_0", R.layout.activity_dynamic_task);
      sKeys.put("layout/activity_job_date_0", R.layout.activity_job_date);
      sKeys.put("layout/activity_job_notes_0", R.layout.activity_job_notes);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_medicine_detail_0", R.layout.activity_medicine_detail);
      sKeys.put("layout/activity_notes_0", R.layout.activity_notes);
      sKeys.put("layout/activity_offer_details_0", R.layout.activity_offer_details);
      sKeys.put("layout/activity_oli_details_0", R.layout.activity_oli_details);
      sKeys.put("layout/activity_oli_status_0", R.layout.activity_oli_status);
      sKeys.put("layout/activity_order_line_items_0", R.layout.activity_order_line_items);
      sKeys.put("layout/activity_patient_details_0", R.layout.activity_patient_details);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/custom_reject_dialog_0", R.layout.custom_reject_dialog);
      sKeys.put("layout/dialog_add_category_0", R.layout.dialog_add_category);
      sKeys.put("layout/dialog_add_sub_category_0", R.layout.dialog_add_sub_category);
      sKeys.put("layout/fragment_accepted_job_list_0", R.layout.fragment_accepted_job_list);
      sKeys.put("layout/fragment_add_leave_0", R.layout.fragment_add_leave);
      sKeys.put("layout/fragment_assign_exception_0", R.layout.fragment_assign_exception);
      sKeys.put("layout/fragment_client_notes_0", R.layout.fragment_client_notes);
      sKeys.put("layout/fragment_client_schedule_0", R.layout.fragment_client_schedule);
      sKeys.put("layout/fragment_clock_history_0", R.layout.fragment_clock_history);
      sKeys.put("layout/fragment_edit_client_shift_timings_0", R.layout.fragment_edit_client_shift_timings);
      sKeys.put("layout/fragment_edit_employee_shift_timings_0", R.layout.fragment_edit_employee_shift_timings);
      sKeys.put("layout/fragment_employee_schedule_0", R.layout.fragment_employee_schedule);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_job_history_0", R.layout.fragment_job_history);
      sKeys.put("layout/fragment_job_history_date_select_0", R.layout.fragment_job_history_date_select);
      sKeys.put("layout/fragment_leave_list_0", R.layout.fragment_leave_list);
      sKeys.put("layout/fragment_missed_appointment_0", R.layout.fragment_missed_appointment);
      sKeys.put("layout/fragment_missed_appointment_date_select_0", R.layout.fragment_missed_appointment_date_select);
      sKeys.put("layout/fragment_offers_list_0", R.layout.fragment_offers_list);
      sKeys.put("layout/fragment_overdue_task_0", R.layout.fragment_overdue_task);
      sKeys.put("layout/fragment_overdue_task_date_select_0", R.layout.fragment_overdue_task_date_select);
      sKeys.put("layout/fragment_schedule_exception_0", R.layout.fragment_schedule_exception);
      sKeys.put("layout/fragment_schedule_exception_date_select_0", R.layout.fragment_schedule_exception_date_select);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_time_card_report_0", R.layout.fragment_time_card_report);
      sKeys.put("layout/fragment_view_notes_0", R.layout.fragment_view_notes);
      sKeys.put("layout/signature_layout_0", R.layout.signature_layout);
      // This is the 45th entry, matching the 45 numbered layouts. The HashMap was created with
      // that count as its initial capacity.
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
    }
  }
}
