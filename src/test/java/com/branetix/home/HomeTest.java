/*
 * Exercises the Dashboard and the background work that keeps local tables in step with the server,
 * end to end against the test server. setUp starts the server and moves the seeded job, medication
 * and task times to fixed offsets from now. Each test activates the device through start(), edits
 * server rows with row() or change(), and then triggers a resume, pull, sync, alarm or push. Local
 * tables, preferences, dialogs, alarms and notifications are then checked. change() also stamps a
 * modified time so the next incremental pull brings the edit.
 */
package com.branetix.home;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.activeandroid.Model;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.branetix.R;
import com.branetix.TestServer;
import com.branetix.database.DBAlarms;
import com.branetix.database.DBClientJobs;
import com.branetix.database.DBClients;
import com.branetix.database.DBHoldCat;
import com.branetix.database.DBMedication;
import com.branetix.database.DBNotes;
import com.branetix.database.DBNotesCat;
import com.branetix.database.DBOLICancelCat;
import com.branetix.database.DBOLIStatus;
import com.branetix.database.DBOrderLineItems;
import com.branetix.database.DBRejectCat;
import com.branetix.database.DBSubNotesCat;
import com.branetix.database.DBTask;
import com.branetix.database.DBTaskRejectCat;
import com.branetix.database.DBUploadClockStatus;
import com.branetix.database.DBUploadMedication;
import com.branetix.database.DBUploadTask;
import com.branetix.database.DBWorkOrderStatus;
import com.branetix.fcm.MyFirebaseMessagingService;
import com.branetix.fragment.FragmentJobList;
import com.branetix.fragment.FragmentMap;
import com.branetix.fragment.FragmentOffersList;
import com.branetix.main.MainActivity;
import com.branetix.main.SplashActivity;
import com.branetix.receiver.AlarmReceiver;
import com.branetix.receiver.NotificationReceiver;
import com.branetix.utils.StoreUserData;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Dashboard and the background parts that keep the local tables in step with the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        // Geocoder.isPresent() now returns false, so the geocoding code shown in the app returns
        // before any lookup.
        ShadowGeocoder.setIsPresent(false);
        TestServer.start();
        // Times ahead of now, so the counts and reminders don't depend on the hour the test runs.
        row("lstJobs", "501").addProperty("todatetime", utc(180));
        // Job 502 ends a full day ahead and job 501 three hours ahead, so neither crosses into the
        // past while a test runs.
        row("lstJobs", "502").addProperty("todatetime", utc(24 * 60));
        // The medication and task are due 120 minutes ahead, so even the earliest reminder, 30
        // minutes before the task, lies 90 minutes in the future and gets scheduled.
        row("lstMedications", "801").addProperty("medicationtime", utc(120));
        row("lstTasks", "901").addProperty("datetime", utc(120));
    }

    @After
    public void tearDown() {
        // stop also clears server.url, so a RetrofitHelper built after this test falls back to
        // Constants.URL.
        TestServer.stop();
    }

    @Test
    public void dashboardShowsCountsOnlineAndOffline() throws Exception {
        Activity main = start();
        // Both counts come from the first pull's server data.
        assertEquals("1", text(main, R.id.txt_job_inprogress));
        assertEquals("2", text(main, R.id.txt_job_completed));
        // The device offset depends on the machine running the test, so only its shape is checked;
        // online, the web label shows +00:00.
        assertTrue(text(main, R.id.currenttimezone).matches("Device Timezone: [+-]\\d\\d:\\d\\d"));
        assertEquals("Web Timezone: +00:00", text(main, R.id.timezone));

        // This job exists only locally and ends far in the future; offline, the screen counts it
        // and the figure rises from 2 to 3.
        DBClientJobs job = new DBClientJobs();
        job.job_id = "9001";
        job.client_id = "109";
        job.todatetime = "2099-01-01 10:00:00";
        job.save();
        // With no active network Utils.isOnline returns false, so the resume below reads the
        // counts from the local tables.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        resume(main);
        assertEquals("3", text(main, R.id.txt_job_completed));
        // Offline, the device label is followed by tab characters and the web label by spaces
        // only, with no offset shown.
        assertTrue(text(main, R.id.currenttimezone).startsWith("Device Timezone:\t\t\t"));
        assertEquals("Web Timezone:   ", text(main, R.id.timezone));
    }

    @Test
    public void pullFillsTablesAndRemindersThenAppliesChanges() throws Exception {
        Activity main = start();
        // Row counts after the first pull, in the order of the list asserted below; for example, 3
        // jobs, 2 order line items and 4 work order statuses.
        int[] counts = {count(DBClientJobs.class), count(DBOrderLineItems.class), count(DBWorkOrderStatus.class),
                count(DBOLIStatus.class), count(DBNotesCat.class), count(DBSubNotesCat.class), count(DBHoldCat.class),
                count(DBOLICancelCat.class), count(DBRejectCat.class), count(DBTaskRejectCat.class),
                count(DBClients.class), count(DBNotes.class), count(DBMedication.class), count(DBTask.class)};
        assertEquals("[3, 2, 4, 5, 2, 2, 2, 1, 2, 1, 2, 1, 1, 1]", Arrays.toString(counts));
        // medication alerts -15 and 0, task alerts -30 and 0: all four scheduled
        assertEquals(4, new Select().from(DBAlarms.class).where("is_set = ?", "true").execute().size());
        // The same four appear as AlarmManager entries aimed at NotificationReceiver; alarmsFor
        // leaves out alarms for other receivers such as AlarmReceiver.
        assertEquals(4, alarmsFor(main, NotificationReceiver.class));

        StoreUserData prefs = new StoreUserData(main);
        // Sets up a clock-in on job 501 with the last fix at 40.71/-74.0. Once the server ends
        // 501, the pull must clear IS_CLOCKED_IN and fill the queued record's clock-out side from
        // these stored coordinates.
        prefs.setBoolean("IS_CLOCKED_IN", true);
        prefs.setString("CLOCKIN_JOB_ID", "501");
        prefs.setString("CURRENT_JOB_ID", "501");
        prefs.setDouble("CURRENT_LATITUTE", 40.71);
        prefs.setDouble("CURRENT_LONGITUDE", -74.0);
        // A queued clock record with only its clock-in side filled, which the pull is expected to
        // complete.
        DBUploadClockStatus clock = new DBUploadClockStatus();
        clock.job_id = "501";
        clock.in_lat = "40.7";
        clock.in_long = "-74.0";
        clock.save();
        // the server ends job 501, cancels 502 and 503 and deletes the medication
        change("lstJobs", "501", "order_status_id", "3");
        change("lstJobs", "502", "order_status_id", "4").addProperty("operation_status", "1");
        change("lstJobs", "503", "order_status_id", "6").addProperty("operation_status", "1");
        change("lstMedications", "801", "operation_status", "3");
        change("lstTasks", "901", "operation_status", "3");
        // LAST_SYNC_DATE is already set, so pull() pauses and resumes main and waits for two more
        // progress dialogs, the dashboard call's and the pull's, to close.
        TestServer.pull(main);
        // the deleted task gets no new reminder rows (the first pull's two stay)
        assertEquals(2, new Select().from(DBAlarms.class).where("taskId = ?", "901").execute().size());
        // Three jobs drop to one: 502 and 503 leave with their cancellation, while 501 stays even
        // though the server ended it.
        assertEquals(1, count(DBClientJobs.class));
        // client 101 keeps job 501; client 102 has no job left
        DBClients client = new Select().from(DBClients.class).executeSingle();
        assertEquals(1, count(DBClients.class));
        assertEquals("101", client.client_id);
        assertEquals(0, count(DBMedication.class));
        assertFalse(prefs.getBoolean("IS_CLOCKED_IN"));
        // out_lat is 40.71, the stored current position, not the 40.7 clock-in value, which shows
        // where the clock-out side was taken from.
        assertEquals("40.71", ((DBUploadClockStatus) new Select().from(DBUploadClockStatus.class).executeSingle()).out_lat);
    }

    @Test
    public void cancelledJobsTakeTheirRemindersAlongAlsoWhenTheClientRowIsGone() throws Exception {
        Activity main = start();
        // Removing client 102 locally first means the cancellation of its job 502 is applied with
        // no client row present.
        new Delete().from(DBClients.class).where("client_id = ?", "102").execute();
        change("lstJobs", "501", "order_status_id", "4").addProperty("operation_status", "1");
        change("lstJobs", "502", "order_status_id", "4").addProperty("operation_status", "1");
        // A rename in the same pull checks that client rows are still updated alongside the
        // cancellations.
        change("lstClients", "101", "client_name", "Maria L. Lopez");
        TestServer.pull(main);
        // All four reminder rows from the first pull are gone, so cancelling both jobs also
        // removed the medication and task reminders.
        assertEquals(0, count(DBAlarms.class));
        assertEquals("Maria L. Lopez", ((DBClients) new Select().from(DBClients.class).executeSingle()).client_name);
    }

    @Test
    public void aPullThatStopsPartWayIsMadeUpByTheNext() throws Exception {
        Activity main = start();
        change("lstMedications", "801", "operation_status", "3");
        Thread.sleep(1100); // the failed pull comes a second after the change
        // a client with neither address nor position stops the pull before the medications
        change("lstClients", "101", "address", "").addProperty("client_latitude", "");
        // This pull stops at client 101, so the medication deletion is never applied and the row
        // stays.
        TestServer.pull(main);
        assertEquals(1, count(DBMedication.class));
        // With an address back, the next pull gets past client 101. It must still bring the
        // medication change stamped a second before the failed pull, which holds only if the
        // failed pull left the sync point where it was.
        change("lstClients", "101", "address", "12 Harbour Road, Springfield");
        TestServer.pull(main);
        assertEquals(0, count(DBMedication.class));
    }

    @Test
    public void syncReplacesTheLocalTables() throws Exception {
        Activity main = start();
        // A job that exists only locally; a full sync must drop it.
        DBClientJobs job = new DBClientJobs();
        job.job_id = "9001";
        job.client_id = "109";
        job.todatetime = "2099-01-01 10:00:00";
        job.save();
        // row() changes the server without a new modified stamp, so only a full replacement of the
        // tables, not an incremental pull, can bring this name.
        row("lstClients", "101").addProperty("client_name", "Maria L. Lopez");
        main.findViewById(R.id.btn_sync).performClick();
        // The sync button first asks for confirmation, and that alert is the latest dialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The sync is over once the latest dialog is its progress dialog and that dialog has
        // closed.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, count(DBClientJobs.class));
        assertEquals(null, new Select().from(DBClientJobs.class).where("job_id = ?", "9001").executeSingle());
        assertEquals("Maria L. Lopez", ((DBClients) new Select().from(DBClients.class).where("client_id = ?", "101").executeSingle()).client_name);
        // The reminder rows are back to the four the first pull made.
        assertEquals(4, count(DBAlarms.class));
    }

    @Test
    public void reactivationResetsToSplash() throws Exception {
        Activity main = start();
        // A different imei on the server's staff row must end the session at the next resume.
        row("staff", "1").addProperty("imei", "358240050000000");
        resume(main);
        // Waits until the Dashboard has started another activity, which must be SplashActivity.
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", new StoreUserData(main).getString("USER_IMEI"));
        // Jobs, clients, tasks and reminder rows are all emptied together with the stored imei.
        assertEquals(0, count(DBClientJobs.class) + count(DBClients.class) + count(DBTask.class) + count(DBAlarms.class));
        assertEquals("This device is no longer activated.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        FragmentActivity main = (FragmentActivity) start();
        // Each row holds the view to tap, the fragment it must place in content_main and the title
        // it must show.
        Object[][] shortcuts = {{R.id.btn_accepted, FragmentJobList.class, main.getString(R.string.head_accepted_work_order)},
                {R.id.ll_job_offers, FragmentOffersList.class, main.getString(R.string.head_offered_work_orders)},
                {R.id.btn_live_map, FragmentMap.class, "Live Map"}};
        for (Object[] shortcut : shortcuts) {
            main.findViewById((Integer) shortcut[0]).performClick();
            // Idling runs the pending fragment transaction before the checks read content_main.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shortcut[1], main.getSupportFragmentManager().findFragmentById(R.id.content_main).getClass());
            assertEquals(shortcut[2], text(main, R.id.tv_title));
            // Back returns to the previous screen before the next shortcut is tapped.
            main.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void reminderBecomesANotificationAndFreesItsAlarm() throws Exception {
        Activity main = start();
        ShadowAlarmManager.ScheduledAlarm reminder = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms(main)) {
            // Picks the alarm whose saved intent carries this data string for medication 801.
            if ("custom://medId_801__15".equals(shadowOf(alarm.operation).getSavedIntent().getDataString())) reminder = alarm;
        }
        assertNotNull(reminder);
        // Sending the PendingIntent delivers the reminder the way AlarmManager would when it goes
        // off.
        reminder.operation.send();
        // The receiver removes this reminder's row, which takes the count from four to three.
        TestServer.waitFor(() -> count(DBAlarms.class) == 3);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        String message = shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString();
        // message is passed as the assertion message, so a failure shows the text that was
        // actually posted.
        assertTrue(message, message.startsWith("Medication reminder: Lisinopril"));
        assertEquals(3, count(DBAlarms.class));
    }

    @Test
    @Config(shadows = LegacyStorageRequest.class)
    public void hourlyAlarmUploadsTheQueue() throws Exception {
        Activity main = start();
        // Queues one of each upload kind: a given medication, a completed task, a note with a
        // 3-byte picture that needs uploading, and a finished clock record.
        DBUploadMedication medication = new DBUploadMedication();
        medication.job_id = "501";
        medication.medicine_id = "801";
        medication.status = "1";
        medication.date = "2024-01-01 10:00:00";
        medication.save();
        DBUploadTask task = new DBUploadTask();
        task.task_id = "901";
        task.status = 1;
        task.date = "2024-01-01 10:30:00";
        task.save();
        File image = File.createTempFile("note", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        DBNotes note = new DBNotes();
        note.notes = "Slept well.";
        note.client_id = "102";
        note.job_id = "502";
        note.file_path = image.getPath();
        note.needToUpload = true;
        note.save();
        DBUploadClockStatus clock = new DBUploadClockStatus();
        clock.job_id = "501";
        clock.in_lat = clock.out_lat = "40.7";
        clock.in_long = clock.out_long = "-74.0";
        clock.save();
        // client 101's jobs 501 and 503 closed, their visible time past: the chain's pull prunes both
        for (String id : new String[]{"501", "503"}) {
            DBClientJobs job = new Select().from(DBClientJobs.class).where("job_id = ?", id).executeSingle();
            job.order_status_id = "3";
            job.save();
            row("lstJobs", id).addProperty("order_status_id", "3");
        }
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms(main)) {
            // Only AlarmReceiver alarms, which start the upload chain, are fired; reminder alarms
            // are left alone.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(AlarmReceiver.class.getName())) {
                // EXTRA_ALARM_COUNT 1 is added as AlarmManager does for a single delivery.
                alarm.operation.send(main, 0, new Intent().putExtra(Intent.EXTRA_ALARM_COUNT, 1));
            }
        }
        // the chain ends with a pull that brings the medication back as given
        TestServer.waitFor(() -> "1".equals(((DBMedication) new Select().from(DBMedication.class).executeSingle()).status));
        // Each upload queue is empty once the chain has finished.
        assertEquals(0, count(DBUploadMedication.class) + count(DBUploadTask.class) + count(DBUploadClockStatus.class));
        assertEquals(1, count(DBClientJobs.class));
        // The note row stays but is no longer marked for upload.
        assertFalse(((DBNotes) new Select().from(DBNotes.class).where("id = ?", note.getId()).executeSingle()).needToUpload);
        assertEquals("Given", TestServer.server.state.find("lstMedications", "id", "801").get("medication_status").getAsString());
        assertEquals("Completed", TestServer.server.state.find("lstTasks", "id", "901").get("dynamic_task_status").getAsString());
        JsonObject uploaded = TestServer.server.state.find("lstNotes", "notes", "Slept well.");
        // The server stores the picture under 1_ plus the file's name; for example, note123.jpg
        // becomes /1_note123.jpg.
        assertEquals("/1_" + image.getName(), uploaded.get("path").getAsString());
        assertEquals(1, TestServer.server.state.list("clock_records").size());
        // Exactly one clock record and one file reach the server.
        assertEquals(1, TestServer.server.state.list("uploads").size());
        // the pull brings the note back with its picture's URL on the server, which the app downloads
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first download request points at the server's uploads folder for the same file name.
        assertEquals(TestServer.server.url + "uploads/1_" + image.getName(), shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        String downloaded = ((DBNotes) new Select().from(DBNotes.class).where("id = ?", note.getId()).executeSingle()).file_path;
        // The note's file_path now points into a notes folder holding the downloaded copy.
        assertTrue(downloaded, downloaded.endsWith("/notes/1_" + image.getName()));
    }

    @Test
    public void hourlyChainGoesOnPastFailedPicturesAndAGoneClient() throws Exception {
        Activity main = start();
        DBUploadMedication medication = new DBUploadMedication();
        medication.job_id = "501";
        medication.medicine_id = "801";
        medication.status = "1";
        medication.save();
        // one note's picture file is gone, and the server fails on the other's
        File image = File.createTempFile("note", ".jpg");
        DBNotes[] notes = {new DBNotes(), new DBNotes()};
        for (DBNotes note : notes) {
            note.notes = "Slept well.";
            note.client_id = "101";
            // notes[0] points at a path that does not exist; notes[1] points at the real, empty
            // temp file.
            note.file_path = image.getPath() + (note == notes[0] ? ".gone" : "");
            note.needToUpload = true;
            note.save();
        }
        // From here on, every upload_file request fails on the server with an IOException.
        TestServer.server.on("upload_file", r -> {
            throw new IOException("disk full");
        });
        // Client 102 is removed locally before the cancellation of its job 502 arrives.
        new Delete().from(DBClients.class).where("client_id = ?", "102").execute();
        change("lstJobs", "502", "order_status_id", "4").addProperty("operation_status", "1");
        // Broadcasting straight to AlarmReceiver starts the chain without going through
        // AlarmManager.
        main.sendBroadcast(new Intent(main, AlarmReceiver.class).putExtra(Intent.EXTRA_ALARM_COUNT, 1));
        // The medication reaching status 1 shows that the chain got past both failed pictures and
        // the missing client to its final pull.
        TestServer.waitFor(() -> "1".equals(((DBMedication) new Select().from(DBMedication.class).executeSingle()).status));
        assertEquals("1", ((DBMedication) new Select().from(DBMedication.class).executeSingle()).status);
        // the note waits for its picture
        assertTrue(((DBNotes) new Select().from(DBNotes.class).where("id = ?", notes[1].getId()).executeSingle()).needToUpload);
    }

    @Test
    public void pushBecomesANotification() throws Exception {
        Context context = InstrumentationRegistry.getInstrumentation().getTargetContext();
        // A stored first name that the reactivation push must wipe.
        new StoreUserData(context).setString("USER_FIRST_NAME", "Anna");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Each string completes a JSON object once wrapped; the first gives
        // {"MessageType":"offer","message":"A work order is offered."}.
        for (String push : new String[]{"\"offer\",\"message\":\"A work order is offered.", "\"reactivation\",\"message\":\"Please activate again."}) {
            service.onMessageReceived(new RemoteMessage.Builder("1@gcm.googleapis.com")
                    .addData("message", "{\"MessageType\":" + push + "\"}").build());
        }
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The two pushes took the two ids just below the current notificationId, the first push at
        // minus 2.
        Notification[] shown = {shadowOf(notifications).getNotification(MyFirebaseMessagingService.notificationId - 2),
                shadowOf(notifications).getNotification(MyFirebaseMessagingService.notificationId - 1)};
        assertEquals("Please activate again.", shadowOf(shown[1]).getContentText().toString());
        // The reactivation push cleared the stored first name.
        assertEquals("", new StoreUserData(context).getString("USER_FIRST_NAME"));
        // each notification opens the app, also after the other one was tapped
        for (Notification notification : shown) {
            notification.contentIntent.send();
            // getNextStartedActivity consumes the intent it returns, so each loop pass checks only
            // the start its own notification caused.
            assertEquals(MainActivity.class.getName(), shadowOf((Application) context).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Activates the device with ACT-1001 and waits for its Dashboard's first pull. */
    private static Activity start() throws Exception {
        // activate returns once MainActivity is built; pull then waits for its first pull to store
        // LAST_SYNC_DATE.
        Activity main = TestServer.activate("ACT-1001");
        TestServer.pull(main);
        return main;
    }

    /**
     * Pausing and then resuming reruns the activity's resume work; idling runs whatever that
     * posted to the main looper.
     */
    private static void resume(Activity activity) throws InterruptedException {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<ShadowAlarmManager.ScheduledAlarm> alarms(Activity activity) {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /**
     * Counts scheduled alarms whose PendingIntent targets the given receiver class, matched by
     * component class name.
     */
    private static int alarmsFor(Activity activity, Class<?> receiver) {
        int n = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms(activity)) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) n++;
        }
        return n;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts by loading every row of the table.
     */
    private static int count(Class<? extends Model> table) {
        return new Select().from(table).execute().size();
    }

    /**
     * Edits made through the returned object change server state directly but leave its modified
     * stamp unchanged; change() adds the stamp.
     */
    private static JsonObject row(String list, String id) {
        return TestServer.server.state.find(list, "id", id);
    }

    /** A server-side change the next incremental pull must bring. */
    private static JsonObject change(String list, String id, String key, String value) {
        JsonObject row = row(list, id);
        row.addProperty(key, value);
        // The current UTC time marks the row as changed after any earlier pull.
        row.addProperty("modified", utc(0));
        return row;
    }

    private static String utc(int minutesFromNow) {
        // For example, 120 at 10:00 UTC gives 12:00 the same day, in the yyyy-MM-dd HH:mm:ss
        // pattern the app uses.
        return LocalDateTime.now(ZoneOffset.UTC).plusMinutes(minutesFromNow).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * The download request as on a device for this app's target SDK 28 (legacy external storage), which
     * takes a public folder of the app's own; Robolectric's request allows only the standard folders.
     */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        /**
         * Robolectric fills this with the Request object this class shadows.
         */
        @RealObject
        private DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // Returning the request unchanged skips the shadow's folder check, so the app's own
            // subfolder is accepted.
            return request;
        }
    }
}
