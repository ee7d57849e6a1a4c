/*
 * Drives the job screens under Robolectric against a local test server. Each test starts from a
 * device that was activated with a code and has pulled its job data, then opens task, note and
 * order line item screens by intent, taps their views, and checks the local tables and the
 * server's state. Before the pull, setUp adds a second task for the job's client on the server. It
 * also registers a content provider that answers gallery picks with a temp file's path, and clears
 * FileProvider's cached roots so each test's storage folder is used. Shared helpers open
 * activities with string extras, fetch a bound RecyclerView row, pick an entry from the newest
 * window's list, and attach a gallery picture.
 */
package com.branetix.jobitems;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.branetix.Adapter.OpenImage;
import com.branetix.Adapter.OrderLineItemAdapter;
import com.branetix.R;
import com.branetix.TestServer;
import com.branetix.database.DBClientJobs;
import com.branetix.database.DBNotes;
import com.branetix.database.DBOLIPics;
import com.branetix.database.DBOrderLineItems;
import com.branetix.database.DBTask;
import com.branetix.database.DBUploadTask;
import com.branetix.main.ActivityJobNotes;
import com.branetix.main.ActivityOrderLineItems;
import com.branetix.main.DynamicTaskActivity;
import com.branetix.main.NotesActivity;
import com.branetix.main.OliDetailsActivity;
import com.branetix.utils.StoreUserData;
import com.branetix.receiver.ConnectionReceiver;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobItemsTest {

    /** The device's gallery: content://gallery/<file path> names that file as an image (row id 1). */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "_id"});
            cursor.addRow(new Object[]{uri.getPath(), 1});
            return cursor;
        }
        /**
         * The same type is reported whatever the URI.
         */
        public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Insert, delete and update change nothing; the tests only read through this provider.
         */
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Preferences of the activated device, built in setUp from the activity that activation
     * returned; tests write clock-in state through it.
     */
    StoreUserData prefs;

    @Before
    public void setUp() throws Exception {
        // Runs before the server starts and before anything in this test builds a FileProvider
        // URI.
        forgetFileProviderRoots();
        TestServer.start();
        // Makes Geocoder.isPresent() report false for the whole test.
        ShadowGeocoder.setIsPresent(false);
        // Registers the provider under authority "gallery", the host that attachFromGallery puts
        // in its content URIs.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        // Granted up front for every test in this class.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // a second task of job 501's client at the same time, as the office adds it
        JsonObject task = TestServer.server.state.find("lstTasks", "id", "901").deepCopy();
        // The copy is deep, so renaming it to 902 leaves task 901 untouched; calling addProperty
        // on the found object would rename 901 itself.
        task.addProperty("id", "902");
        // Added before the pull below, so the pull stores both tasks locally; the task test later
        // expects the second row to be task 902.
        TestServer.server.state.list("lstTasks").add(task);
        // The pull runs on the activity that activation returns and fills the local tables the
        // screens read.
        Activity main = TestServer.activate("ACT-1001");
        TestServer.pull(main);
        prefs = new StoreUserData(main);
    }

    @After
    public void tearDown() throws Exception {
        // The server is stopped first, then the FileProvider cache is emptied again so no root
        // leaks into the next test.
        TestServer.stop();
        forgetFileProviderRoots();
    }

    /** FileProvider keeps the storage folder it first saw, and each test has its own. */
    private static void forgetFileProviderRoots() throws Exception {
        // The field is private and static, so it needs setAccessible, and get(null) reads it
        // without an instance.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Extras come in key/value pairs. For example, open(X, "jobId", "501", "clientId", "101") puts
     * jobId=501 and clientId=101. An odd count makes extras[i + 1] go out of bounds on the last
     * key.
     */
    private static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // setup() takes the activity through create, start and resume. Idling the main looper then
        // runs any posted work, so views are filled before the test touches them.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(Activity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // the .itemView call then throws, so callers only use rows already bound.
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks an item of the popup menu or dialog list shown last. */
    private static void pick(int position) {
        // The last window in this list is taken as the popup menu or dialog that opened most
        // recently.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // performItemClick gets a null view and passes the position as both position and id. If no
        // ListView is found, findList returns null and this line throws.
        findList(windows.get(windows.size() - 1)).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        // Searches depth first. The loop guard also checks for a ViewGroup, so a leaf view ends
        // the search at once. The first ListView in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    /** Chooses "Choose From Gallery" in the attach dialog and returns a new picture file from the gallery. */
    private static File attachFromGallery(Activity activity, int attachButton) throws Exception {
        // Three bytes make the file exist and be non-empty; the path is returned so callers can
        // compare it with what gets stored.
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        activity.findViewById(attachButton).performClick();
        // pick(1) selects the second entry of the attach dialog.
        pick(1);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery" + file.getPath())));
        // Lets result handling that was posted to the main looper finish before the file is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return file;
    }

    @Test
    public void taskCompleteAndExceptionQueueUploadRowsOnlyWhenClockedIn() throws Exception {
        DynamicTaskActivity activity = open(DynamicTaskActivity.class, "jobId", "501", "clientId", "101");
        // Not clocked in yet, so completing is refused with an alert and nothing is queued.
        row(activity, 0).findViewById(R.id.btn_complete).performClick();
        assertEquals("Please do clock in for this job to complete the task.", TestServer.alertMessage());
        assertEquals(0, new Select().from(DBUploadTask.class).execute().size());

        // Clock-in state is written straight into the preferences for job 501 rather than set
        // through a clock-in screen.
        prefs.setBoolean("IS_CLOCKED_IN", true);
        prefs.setString("CURRENT_JOB_ID", "501");
        row(activity, 0).findViewById(R.id.btn_notes).performClick();
        // The notes button passes its row's task id as the taskIds extra.
        assertEquals("901", ((NotesActivity) TestServer.startedActivity(activity)).getIntent().getStringExtra("taskIds"));
        row(activity, 0).findViewById(R.id.btn_complete).performClick();
        // Row 1 is task 902 from setUp. Ignoring it opens a dialog where a reason is picked and
        // typed.
        row(activity, 1).findViewById(R.id.btn_ignore).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_reason).performClick();
        // The first reason in the list is stored as reject_catgy_id 1 below.
        pick(0);
        ((EditText) dialog.findViewById(R.id.ed_text)).setText("Asleep");
        dialog.findViewById(R.id.btn_ok).performClick();

        // Ordered by task_id, so 901 (completed, status 1) comes before 902 (rejected, status 2
        // with its reason and text).
        List<DBUploadTask> queued = new Select().from(DBUploadTask.class).orderBy("task_id").execute();
        assertEquals(2, queued.size());
        assertEquals("901", queued.get(0).task_id);
        assertEquals(1, queued.get(0).status);
        assertEquals(2, queued.get(1).status);
        assertEquals(1, queued.get(1).reject_catgy_id);
        assertEquals("Asleep", queued.get(1).reject_text);
        // The local task row of 902 also takes status 2, not only the upload queue.
        assertEquals(2, ((DBTask) new Select().from(DBTask.class).where("task_id = ?", "902").executeSingle()).task_status);
    }

    /** Sends a note with category Health, sub-category Fall and a gallery picture from the notes screen; returns the picture. */
    private static File sendNote(NotesActivity activity, String message) throws Exception {
        // pick(1) on the category and pick(0) on the sub-category are stored as note_category "2"
        // and sub_category_id "2", as the note test checks.
        activity.findViewById(R.id.btn_cat).performClick();
        pick(1);
        activity.findViewById(R.id.btn_sub_cat).performClick();
        pick(0);
        File photo = attachFromGallery(activity, R.id.btn_attachment);
        ((EditText) activity.findViewById(R.id.ed_message)).setText(message);
        activity.findViewById(R.id.btn_send).performClick();
        return photo;
    }

    @Test
    public void noteIsStoredForUploadAndListed() throws Exception {
        NotesActivity activity = open(NotesActivity.class, "taskIds", "901", "clientId", "101", "jobId", "501");
        // A send with an empty message is refused with an alert before any note is written.
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals("Please enter message.", TestServer.alertMessage());
        File photo = sendNote(activity, "Slipped in the hall");

        // executeSingle expects exactly one note still waiting for upload: the one just sent.
        DBNotes note = new Select().from(DBNotes.class).where("needToUpload = ?", true).executeSingle();
        assertEquals("Slipped in the hall", note.notes);
        assertEquals("2", note.note_category);
        assertEquals("2", note.sub_category_id);
        // No severity is chosen on the screen, yet "3" is stored with the note.
        assertEquals("3", note.severity);
        assertEquals("901", note.task_id);
        assertEquals("501", note.job_id);
        assertEquals(photo.getPath(), note.file_path);
        // The list shows every local note of client 101: the new one plus the pulled ones.
        assertEquals(new Select().from(DBNotes.class).where("client_id = ?", "101").execute().size(),
                ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void lineItemStatusesReachServerAndSetPickupStatus() throws Exception {
        // the second item's id is the start of the first one's
        TestServer.server.state.find("lstJobs", "id", "501").getAsJsonArray("order_line_items").get(1).getAsJsonObject().addProperty("id", "700");
        // The local row is renamed too, so the server and the device both hold ids 7001 and 700.
        DBOrderLineItems second = new Select().from(DBOrderLineItems.class).where("oli_id = ?", "7002").executeSingle();
        second.oli_id = "700";
        second.save();
        ActivityOrderLineItems activity = open(ActivityOrderLineItems.class, "jobId", "501");
        // Row 0 gets a pickup status and row 1 is checked for closing. Start Route then asks for
        // confirmation, and its positive button sends both.
        row(activity, 0).findViewById(R.id.pickup_status).performClick();
        row(activity, 1).findViewById(R.id.checkbox_close).performClick();
        activity.findViewById(R.id.btnStartRoute).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reply arrives off the main thread, so the alert is polled for.
        TestServer.waitFor(() -> "Line item status updated.".equals(TestServer.alertMessage()));
        assertEquals("Line item status updated.", TestServer.alertMessage());

        List<JsonElement> items = TestServer.server.state.find("lstJobs", "id", "501").getAsJsonArray("order_line_items").asList();
        // On the server, the picked-up item gets "10" and the closed one "2".
        assertEquals("10", items.get(0).getAsJsonObject().get("oli_status").getAsString());
        assertEquals("2", items.get(1).getAsJsonObject().get("oli_status").getAsString());
        // the list, bound again with the stored statuses, holds each id once
        shadowOf(Looper.getMainLooper()).idle();
        // getSelectedIds returns each selected id followed by a comma. "7001," shows that 700 is
        // not matched as a prefix of 7001 and that 7001 appears only once.
        assertEquals("7001,", ((OrderLineItemAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter()).getSelectedIds());
        // The job itself is marked with pickup status 1.
        assertEquals(1, ((DBClientJobs) new Select().from(DBClientJobs.class).where("job_id = ?", "501").executeSingle()).oli_pickup_status);
        assertEquals("10", ((DBOrderLineItems) new Select().from(DBOrderLineItems.class).where("oli_id = ?", "7001").executeSingle()).oli_status);
    }

    @Test
    public void lineItemWithoutStatusIsListedAndAJobNotStoredClosesTheScreen() throws Exception {
        DBOrderLineItems item = new Select().from(DBOrderLineItems.class).where("oli_id = ?", "7002").executeSingle();
        // A line item with a null status must still be bound as a row.
        item.oli_status = null;
        item.save();
        ActivityOrderLineItems activity = open(ActivityOrderLineItems.class, "jobId", "501");
        assertEquals("Bandages", ((TextView) row(activity, 1).findViewById(R.id.tv_product_name)).getText().toString());
        // Job 599 is not in the local tables, so the screen finishes itself as soon as it opens.
        assertTrue(open(ActivityOrderLineItems.class, "jobId", "599").isFinishing());
    }

    @Test
    public void oliPhotoUploadIsListed() throws Exception {
        ActivityOrderLineItems items = open(ActivityOrderLineItems.class, "jobId", "501");
        // Tapping a row opens the details screen for that line item.
        row(items, 0).performClick();
        OliDetailsActivity activity = (OliDetailsActivity) TestServer.startedActivity(items);
        attachFromGallery(activity, R.id.addPic);
        ((EditText) activity.findViewById(R.id.edtDesc)).setText("Receipt");
        activity.findViewById(R.id.btn_save).performClick();
        // The local picture row appears only after the upload round trip, hence the wait.
        TestServer.waitFor(() -> new Select().from(DBOLIPics.class).execute().size() > 0);

        DBOLIPics pic = new Select().from(DBOLIPics.class).executeSingle();
        assertEquals("Receipt", pic.img_desc);
        JsonObject photo = TestServer.server.state.find("lstJobs", "id", "501").getAsJsonArray("order_line_items").get(0)
                .getAsJsonObject().getAsJsonArray("photos").get(0).getAsJsonObject();
        // The stored image value equals the one the server recorded for the item's first photo.
        assertEquals(photo.get("image").getAsString(), pic.image);
        // Here recyclerView is a LinearLayout holding one child per picture.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.recyclerView)).getChildCount());
        // a description list shorter than the picture list leaves the rest undescribed
        LinearLayout list = new LinearLayout(activity);
        // Two pictures but one description: index 0 gets "Receipt", and index 1 falls back to "No
        // Description".
        new OpenImage(new ArrayList<>(Arrays.asList(pic.image, pic.image)), new ArrayList<>(Arrays.asList("Receipt")), list, activity);
        assertEquals("No Description", ((TextView) list.getChildAt(1).findViewById(R.id.file_desc)).getText().toString());
    }

    @Test
    public void oliPhotosFromCameraAndGallery() throws Exception {
        ActivityOrderLineItems items = open(ActivityOrderLineItems.class, "jobId", "501");
        row(items, 0).performClick();
        ActivityController<OliDetailsActivity> controller = Robolectric.buildActivity(OliDetailsActivity.class, shadowOf(items).getNextStartedActivity()).setup();
        OliDetailsActivity activity = controller.get();
        // Storage write is granted but the camera is not, so choosing the camera (pick 0) has to
        // request CAMERA.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.addPic).performClick();
        pick(0);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));

        // a picked photo that has no file path (e.g. kept online) is attached, a cancelled pick keeps Save, and sending stops
        activity.findViewById(R.id.addPic).performClick();
        pick(1);
        // No provider is registered for authority "cloud", so this URI resolves to no file, yet a
        // row is still added.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://cloud/photo/7")));
        LinearLayout rows = activity.findViewById(R.id.linAttach);
        assertEquals(1, rows.getChildCount());
        activity.findViewById(R.id.addPic).performClick();
        pick(1);
        // A cancelled pick with null data leaves the attachment row and the Save button in place.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_save).getVisibility());
        ((EditText) rows.getChildAt(0).findViewById(R.id.edtDesc)).setText("Shelf");
        activity.findViewById(R.id.btn_save).performClick();
        // Saving fails because the attached URI has no readable file behind it.
        assertEquals("Error fetching file", TestServer.alertMessage());

        // the screen is recreated while the camera app takes the photo
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.addPic).performClick();
        pick(0);
        // The started intent wraps the camera intent in EXTRA_INTENT, and the inner intent carries
        // the EXTRA_OUTPUT URI. A file with that URI's last segment is then written under
        // Futurity/Image on external storage, as a camera would.
        Intent camera = shadowOf(activity).getNextStartedActivity();
        Uri output = ((Intent) camera.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(Environment.getExternalStorageDirectory() + "/Futurity/Image", output.getLastPathSegment()).toPath(), new byte[]{1});
        // recreate() replaces the activity, and the result then arrives at the new instance with
        // null data. The row appears only if the output location outlived the old instance.
        activity = controller.recreate().get();
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.linAttach)).getChildCount());
    }

    @Test
    public void jobNotesAreListed() throws Exception {
        NotesActivity notes = open(NotesActivity.class, "clientId", "101", "jobId", "501");
        sendNote(notes, "Bruise on arm");
        // the upload AlarmReceiver starts every hour
        notes.sendBroadcast(new Intent(notes, ConnectionReceiver.class).putExtra("dataUpload", true));
        // Polls until the sent note no longer waits for upload.
        TestServer.waitFor(() -> new Select().from(DBNotes.class).where("needToUpload = ?", true).execute().isEmpty());
        // This screen takes client_id and title extras and shows the title in its header.
        ActivityJobNotes activity = open(ActivityJobNotes.class, "client_id", "101", "title", "Maria Lopez");
        assertEquals("Maria Lopez", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Two notes are listed. The row with a picture shows severity "Critical", and the other
        // holds text already on the server.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Severity: Critical", ((TextView) row(activity, 0).findViewById(R.id.tv_serverity)).getText().toString());
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.image).getVisibility());
        assertTrue(((TextView) row(activity, 1).findViewById(R.id.tv_notes)).getText().toString().contains("good spirits"));
    }
}
