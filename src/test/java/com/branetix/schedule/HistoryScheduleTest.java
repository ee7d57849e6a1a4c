/*
 * Drives the app's job history, leave, clock history, schedule and exception screens in
 * Robolectric against TestServer, whose ServerState the tests seed beforehand and inspect after
 * each save. setUp starts the server, adds a second staff record, activates the app and waits for
 * MainActivity's content fragment to have a view. Each test then opens a screen by a button or
 * through open(), fills fields with pickDate or dialog buttons, and reads the list through rows(),
 * which lays out the RecyclerView and flattens each row's text. tearDown stops the server after
 * every test.
 */
package com.branetix.schedule;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branetix.R;
import com.branetix.database.DBUploadClockStatus;
import com.branetix.TestServer;
import com.branetix.fragment.FragmentAssignException;
import com.branetix.fragment.FragmentClientSchedule;
import com.branetix.fragment.FragmentClockHistory;
import com.branetix.fragment.FragmentEditClientScheduleShiftTiming;
import com.branetix.fragment.FragmentEditEmployeeScheduleShiftTiming;
import com.branetix.fragment.FragmentEmployeeSchedule;
import com.branetix.fragment.FragmentLeaveList;
import com.branetix.main.ActivityJobNotes;
import com.branetix.main.MainActivity;
import com.branetix.pojo.ScheduleException;
import com.branetix.receiver.ConnectionReceiver;
import com.branetix.server.ServerState;
import com.branetix.utils.Constants;
import com.branetix.utils.StoreUserData;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job history, leave, clock history, client and employee schedules and exceptions against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HistoryScheduleTest {
    /**
     * Every date the tests pick or assert is an offset from this UTC day, so expected strings such
     * as TODAY plus 14 days followed by 09:00 change with the day the suite runs.
     */
    private static final LocalDate TODAY = LocalDate.now(ZoneOffset.UTC);
    /**
     * The server's data, seeded before a screen is opened and read after a save to check what the
     * app sent.
     */
    private ServerState state;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Makes Geocoder.isPresent() report false, so any address lookup the app guards with it is
        // skipped.
        ShadowGeocoder.setIsPresent(false);
        state = TestServer.start().state;
        // Adds staff id 2 in company 1. The schedule-edit and exception tests move jobs to this
        // id, and the exception test expects it to be the only employee offered.
        state.list("staff").add(JsonParser.parseString("{\"id\": \"2\", \"imei\": \"358240052222220\", \"first_name\": \"Ben\","
                + " \"last_name\": \"Carter\", \"company_id\": \"1\", \"sim_number\": \"+15550102\"}"));
        // The cast holds only if activation ends on MainActivity; every later findViewById goes
        // through this activity.
        main = (MainActivity) TestServer.activate("ACT-1001");
        // Waits until the first content fragment has a view, so each test can find its buttons.
        TestServer.waitFor(() -> current() != null && current().getView() != null);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void jobHistoryListsTheRangeAndRefusesAReversedOne() throws Exception {
        main.findViewById(R.id.btn_job_history).performClick();
        TestServer.waitFor(() -> main.findViewById(R.id.ll_start_date) != null);
        // Start at day 14 and end at day 13 gives a reversed range, which must raise the
        // invalid-range alert instead of loading.
        pickDate(R.id.ll_start_date, TODAY.plusDays(14));
        pickDate(R.id.ll_end_date, TODAY.plusDays(13));
        main.findViewById(R.id.btn_view).performClick();
        assertEquals(main.getString(R.string.alert_invalid_date_range), TestServer.alertMessage());
        // Dismissed so that later getLatestDialog and alert checks see new dialogs, not this one.
        ShadowDialog.getLatestDialog().dismiss();

        // With the end moved to day 14 the range is a single day holding one job, from 09:00 to
        // 11:00.
        pickDate(R.id.ll_end_date, TODAY.plusDays(14));
        main.findViewById(R.id.btn_view).performClick();
        List<String> rows = rows();
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Maria Lopez") && rows.get(0).contains("09:00 to 11:00"));

        // Tapping the row starts ActivityJobNotes with the row's client id 101 and client name as
        // extras.
        list().getChildAt(0).performClick();
        Intent notes = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityJobNotes.class.getName(), notes.getComponent().getClassName());
        assertEquals("101", notes.getStringExtra("client_id"));
        assertEquals("Maria Lopez", notes.getStringExtra("title"));
    }

    @Test
    public void leaveRequestAppearsInTheListAndAnEmptyOneIsRefused() throws Exception {
        // With no leave requests on the server, opening the list alerts that no data was found.
        open(new FragmentLeaveList(), "Leave Request", null);
        TestServer.waitFor(TestServer::alertShown);
        assertEquals("No data found.", TestServer.alertMessage());
        ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.btn_add).performClick();
        TestServer.waitFor(() -> main.findViewById(R.id.ed_leave_details) != null);

        // The form's submit button shares the list's btn_add id, so this click submits the still
        // empty form and must be refused.
        main.findViewById(R.id.btn_add).performClick();
        assertEquals("Please enter leave details.", TestServer.alertMessage());
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) main.findViewById(R.id.ed_leave_details)).setText("Family visit");
        pickDate(R.id.ll_start_date, TODAY.plusDays(5));
        pickDate(R.id.ll_end_date, TODAY.plusDays(6));
        main.findViewById(R.id.btn_add).performClick();
        TestServer.waitFor(TestServer::alertShown);
        assertEquals("Leave request sent.", TestServer.alertMessage());

        // Reopening fetches the list again, which now holds the new request with status Pending.
        open(new FragmentLeaveList(), "Leave Request", null);
        List<String> rows = rows();
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Family visit") && rows.get(0).contains("Pending"));
    }

    @Test
    public void clockHistoryListsTheRecords() throws Exception {
        // A local clock record for job 501 that runs from 09:02 to 10:47, which the history must
        // show as 01:45 worked, alongside the out address.
        DBUploadClockStatus clock = new DBUploadClockStatus();
        clock.job_id = "501";
        clock.client_id = "101";
        clock.call_in_datetime = TODAY + " 09:02:00";
        clock.call_out_datetime = TODAY + " 10:47:00";
        clock.in_address = "12 Harbour Road";
        clock.out_address = "14 Harbour Road";
        clock.in_lat = clock.out_lat = "40.7";
        clock.in_long = clock.out_long = "-74.0";
        clock.save();
        // AlarmReceiver's hourly broadcast: the upload chain sends the clock row to upload_data.
        main.sendBroadcast(new Intent(main, ConnectionReceiver.class).putExtra("dataUpload", true));
        // A non-empty clock_records list proves that the upload reached the server before the
        // history is requested.
        TestServer.waitFor(() -> state.list("clock_records").size() > 0);
        open(new FragmentClockHistory(), "Clock History", range(TODAY, TODAY));
        List<String> rows = rows();
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Maria Lopez") && rows.get(0).contains("01:45") && rows.get(0).contains("14 Harbour Road"));
    }

    @Test
    public void clientScheduleListsAndSavesAnEdit() throws Exception {
        // Client 101 over today to day 14, in which the server is expected to hold two jobs.
        Bundle args = range(TODAY, TODAY.plusDays(14));
        args.putString("clientId", "101");
        // offline nothing loads, and a sort tap has no list to sort
        new StoreUserData(main).setBoolean(Constants.NETWORK_MODE, true);
        open(new FragmentClientSchedule(), "Client Schedule", args);
        // Dismisses the dialog left showing by the offline open, so the later time-picker lookup
        // does not find it.
        ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.iv_option).performClick();
        shadowOf((ListView) shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(0);
        // Back online, the same arguments now load both jobs; the second row is on day 14 at
        // 09:00.
        new StoreUserData(main).setBoolean(Constants.NETWORK_MODE, false);
        open(new FragmentClientSchedule(), "Client Schedule", args);
        List<String> rows = rows();
        assertEquals(2, rows.size());
        assertTrue(rows.get(1), rows.get(1).contains("Anna Berg") && rows.get(1).contains(TODAY.plusDays(14) + " 09:00"));

        // The second row's edit icon opens the edit screen, whose list shows the two staff
        // members.
        list().getChildAt(1).findViewById(R.id.iv_edit).performClick();
        TestServer.waitFor(() -> current() instanceof FragmentEditClientScheduleShiftTiming);
        rows = rows();
        assertEquals(2, rows.size());
        // indexOf needs a row whose whole trimmed text equals the name; with no such row it gives
        // -1, getChildAt returns null and the click throws.
        list().getChildAt(rows.indexOf("Ben Carter")).performClick();
        main.findViewById(R.id.tv_start_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Only the start moves, to 10:30, so the saved job keeps its 11:00 end, as asserted below.
        picker.updateTime(10, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        main.findViewById(R.id.btn_save).performClick();
        TestServer.waitFor(TestServer::alertShown);
        assertEquals("Schedule saved.", TestServer.alertMessage());

        // Job 503 must now belong to staff 2 and run from 10:30 to 11:00 on day 14.
        JsonObject job = state.find("lstJobs", "id", "503");
        assertEquals("2", job.get("staff_id").getAsString());
        assertEquals(TODAY.plusDays(14) + " 10:30:00", job.get("fromdatetime").getAsString());
        assertEquals(TODAY.plusDays(14) + " 11:00:00", job.get("todatetime").getAsString());
    }

    @Test
    public void employeeScheduleListsAndSavesAnEdit() throws Exception {
        // A one-day range on day 14 for employee 1, expected to list one job.
        Bundle args = range(TODAY.plusDays(14), TODAY.plusDays(14));
        args.putString("empId", "1");
        open(new FragmentEmployeeSchedule(), "Employee Schedule", args);
        List<String> rows = rows();
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Maria Lopez"));

        list().getChildAt(0).findViewById(R.id.iv_edit).performClick();
        TestServer.waitFor(() -> current() instanceof FragmentEditEmployeeScheduleShiftTiming);
        assertEquals(2, rows().size());
        main.findViewById(R.id.tv_end_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Only the end moves, to 12:15; the asserts below check that the job stays with staff 1.
        picker.updateTime(12, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        main.findViewById(R.id.btn_save).performClick();
        TestServer.waitFor(TestServer::alertShown);
        assertEquals("Schedule saved.", TestServer.alertMessage());

        JsonObject job = state.find("lstJobs", "id", "503");
        assertEquals("1", job.get("staff_id").getAsString());
        assertEquals(TODAY.plusDays(14) + " 12:15:00", job.get("todatetime").getAsString());

        // Sets status 4 on the job object found in the state and reopens; the row's status icon is
        // then expected to come from R.drawable.purple.
        job.addProperty("order_status_id", "4");
        open(new FragmentEmployeeSchedule(), "Employee Schedule", args);
        // Called only to wait until the reopened list has its adapter and rows.
        rows();
        assertEquals(R.drawable.purple, shadowOf(((ImageView) list().getChildAt(0).findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void exceptionIsAssigned() throws Exception {
        // An exception raised by staff 1 on job 502; assigning must clear it from the list.
        state.list("exceptions").add(JsonParser.parseString("{\"id\": \"1\", \"job_id\": \"502\", \"staff_id\": \"1\", \"reason_id\": \"1\", \"msg\": \"Car broke down\"}"));
        ScheduleException.ExceptionPOJO pojo = new ScheduleException.ExceptionPOJO();
        pojo.job_id = "502";
        pojo.client_name = "Peter Novak";
        pojo.assets_name = "Anna Berg";
        Bundle args = new Bundle();
        args.putSerializable("pojo", pojo);
        open(new FragmentAssignException(), "Assign Exception", args);
        // Waits for the most recent dialog to close before any tap, so the screen has finished its
        // load.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        main.findViewById(R.id.btn_employee).performClick();
        android.support.v7.app.AlertDialog choice = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Only staff 2 is offered: the list holds one name, and staff 1, who raised the exception,
        // is not among the choices.
        assertEquals(1, choice.getListView().getCount());
        assertEquals("Ben Carter", choice.getListView().getItemAtPosition(0));
        shadowOf(choice.getListView()).performItemClick(0);
        main.findViewById(R.id.btn_view).performClick();
        TestServer.waitFor(TestServer::alertShown);
        assertEquals("Employee assigned.", TestServer.alertMessage());

        // The job moves to the chosen staff member and the exceptions list becomes empty.
        assertEquals("2", state.find("lstJobs", "id", "502").get("staff_id").getAsString());
        assertEquals(0, state.list("exceptions").size());
    }

    private void open(Fragment fragment, String title, Bundle args) throws InterruptedException {
        main.changeFragment(fragment, title, args, false);
        // Waits on the new fragment's own view, not current(), so a previous screen still in place
        // cannot satisfy the wait.
        TestServer.waitFor(() -> fragment.getView() != null);
    }

    private Fragment current() {
        // The fragment shown in MainActivity's content_main container, which changeFragment
        // replaces.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    private static Bundle range(LocalDate start, LocalDate end) {
        Bundle args = new Bundle();
        // LocalDate prints as yyyy-MM-dd; replacing the dashes passes startDate and endDate as
        // yyyy/MM/dd.
        args.putString("startDate", start.toString().replace('-', '/'));
        args.putString("endDate", end.toString().replace('-', '/'));
        return args;
    }

    private void pickDate(int field, LocalDate day) {
        main.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so March, month 3, goes in as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work, so the date-set callback has updated the field
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        RecyclerView list = current().getView().findViewById(R.id.recyclerView);
        // A fixed 480 by 4000 pixel measure and layout make RecyclerView create its row views;
        // without a layout pass getChildCount is 0. The height gives room for the rows these tests
        // expect.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The texts of each row of the current screen's list, once the server's reply has filled it. */
    private List<String> rows() throws InterruptedException {
        // Each poll lays the list out again through list(), so rows appear once the adapter is
        // set.
        TestServer.waitFor(() -> current().getView() != null && current().getView().findViewById(R.id.recyclerView) != null && list().getAdapter() != null);
        List<String> rows = new ArrayList<>();
        RecyclerView list = list();
        // trim drops the trailing space that text() leaves after the last TextView.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i)).trim());
        return rows;
    }

    private static String text(View view) {
        // Each TextView adds its text and a space, so a row with views reading A and B gives A B
        // after trimming; leaf views that are not TextViews add nothing.
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
