/*
 * Robolectric tests that drive the accepted work orders flow through the real screens against the
 * in-process TestServer, checking both the server's JSON state (through job and
 * TestServer.server.state) and the local ActiveAndroid rows (through localJob). setUp starts the
 * server, activates the device, runs a pull and opens the accepted list, and tearDown stops the
 * server, so every test starts from the same seeded jobs. Tests act only through views and
 * dialogs, using the helpers rows, open, chooseStatus, clickItem and ok, which all read the shared
 * main activity or the dialog shown last. MediaStoreProvider gives the photo tests a small media
 * store of image paths.
 */
package com.branetix.job;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.branetix.R;
import com.branetix.TestServer;
import com.branetix.database.DBClientJobs;
import com.branetix.database.DBClients;
import com.branetix.database.DBWOPhotos;
import com.branetix.main.AcceptedJobDetailActivity;
import com.branetix.main.MainActivity;
import com.branetix.main.SignatureActivity;
import com.branetix.utils.StoreUserData;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The accepted work orders from the Dashboard's Accepted shortcut: the list, the job screen and the signature. */
@RunWith(RobolectricTestRunner.class)
public class AcceptedJobTest {

    /**
     * The activity activated in setUp; rows and open read the list from it, so each test's list
     * actions go through this one screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The default zone is pinned to UTC so that any start times the app formats or compares do
        // not depend on the machine running the tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        TestServer.start();
        // Under this shadow Geocoder.isPresent() reports false, so code that checks it takes the
        // branch without a geocoder.
        ShadowGeocoder.setIsPresent(false);
        main = (MainActivity) TestServer.activate("ACT-1001");
        TestServer.pull(main);
        // The Dashboard's Accepted shortcut opens the list; the wait on btn_all ends once its tabs
        // exist, so the tests never touch the list before it is shown.
        main.findViewById(R.id.btn_accepted).performClick();
        TestServer.waitFor(() -> main.findViewById(R.id.btn_all) != null);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void tabsListTheJobsByStartAndARowOpensItsJob() throws Exception {
        // On the tab shown first, WO-9001 leads and WO-9003 is absent, while This Week adds
        // WO-9002 and All adds WO-9003, in start order.
        assertEquals("WO-9001", rows().get(0));
        assertFalse(rows().contains("WO-9003"));
        main.findViewById(R.id.btn_this_week).performClick();
        assertEquals(List.of("WO-9001", "WO-9002"), rows());
        main.findViewById(R.id.btn_all).performClick();
        assertEquals(List.of("WO-9001", "WO-9002", "WO-9003"), rows());
        // Job 503 is WO-9003; status 4 is written only to the local row, and the auto clock out
        // broadcast is what makes the list reload from the database.
        DBClientJobs job = new Select().from(DBClientJobs.class).where("job_id = ?", "503").executeSingle();
        job.order_status_id = "4";
        job.save();
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("custom_event_auto_clock_out"));
        // The wait ends when the list is down to two rows, so the following assert sees the
        // reloaded list.
        TestServer.waitFor(() -> rows().size() == 2);
        assertEquals(List.of("WO-9001", "WO-9002"), rows());
        // The job screen gets the job id as the jobId extra and shows the client's name from the
        // local rows.
        Activity detail = open("502");
        assertEquals("502", detail.getIntent().getStringExtra("jobId"));
        assertEquals("Peter Novak", ((TextView) detail.findViewById(R.id.tv_client_name)).getText().toString());
        // WO-9002's client row is gone: a holder recycled to it (as on a scroll) shows and opens nothing of WO-9001
        new Delete().from(DBClients.class).where("client_id = ?", "102").execute();
        // Tapping All again rebuilds the list after the client row is deleted, and rows() lays it
        // out.
        main.findViewById(R.id.btn_all).performClick();
        rows();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(0));
        // Binding the first row's holder to position 1 (WO-9002) copies a scroll that reuses a
        // holder; its order id must come back empty and performClick returns false because no
        // click listener runs.
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_order_id)).getText().toString());
        assertFalse(holder.itemView.performClick());
    }

    @Test
    public void finishedJobsLeaveTheirClientToItsOpenJobAndDoNotComeBack() throws Exception {
        // client 101 gets an open job 504, then its jobs 501 and 503 end (closed, cancelled), their visible time past
        TestServer.server.state.insert("lstJobs", job("503").deepCopy()).addProperty("order_id", "WO-9004");
        // Going back to the Dashboard triggers the pull, and the wait ends once job 504 has a
        // local row.
        main.onBackPressed();
        TestServer.waitFor(() -> localJob("504") != null);
        // Status 3 for 501 and 5 for 503 is set both locally and on the server, so neither side
        // still holds them open.
        for (String[] end : new String[][]{{"501", "3"}, {"503", "5"}}) {
            DBClientJobs local = localJob(end[0]);
            local.order_status_id = end[1];
            local.save();
            job(end[0]).addProperty("order_status_id", end[1]);
        }
        main.findViewById(R.id.btn_accepted).performClick();
        TestServer.waitFor(() -> main.findViewById(R.id.btn_all) != null);
        main.findViewById(R.id.btn_all).performClick();
        // With 501 and 503 ended, All lists only WO-9002 and the new WO-9004, and the second row
        // shows client 101's name.
        assertEquals(List.of("WO-9002", "WO-9004"), rows());
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals("Client Name: Maria Lopez", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // the Dashboard's next pull does not bring the finished jobs back
        StoreUserData prefs = new StoreUserData(main);
        // An old LAST_SYNC_DATE forces the next pull; the app writing a newer date is what marks
        // that pull as finished for the wait below.
        prefs.setString("LAST_SYNC_DATE", "2000-01-01 00:00:00");
        main.onBackPressed();
        TestServer.waitFor(() -> !prefs.getString("LAST_SYNC_DATE").startsWith("2000"));
        // After that pull neither ended job has a local row again.
        assertNull(localJob("501"));
        assertNull(localJob("503"));
    }

    @Test
    public void statusChangeReachesTheServerAndTheLocalRow() throws Exception {
        Activity detail = open("501");
        // Choosing Onsite first asks for confirmation, and only after OK does the update go out
        // and its result alert appear.
        chooseStatus(detail, "Onsite");
        assertEquals("Do you want to change status to Onsite?", TestServer.alertMessage());
        ok();
        TestServer.waitFor(() -> "Work order status updated.".equals(TestServer.alertMessage()));
        // Status 2 must reach both the server record and the local row.
        assertEquals("2", job("501").get("order_status_id").getAsString());
        assertEquals("2", localJob("501").order_status_id);
        ok();
        // Going back from Onsite to Enroute is refused with the reverse direction message, and the
        // server status stays 2.
        chooseStatus(detail, "Enroute");
        assertEquals(detail.getString(R.string.validation_reverse_dir), TestServer.alertMessage());
        assertEquals("2", job("501").get("order_status_id").getAsString());
    }

    @Test
    public void closeUploadsTheSignatureAndClosesTheJob() throws Exception {
        Activity detail = open("502");
        // Confirming Closed starts the signature screen for a result instead of updating the
        // status at once.
        chooseStatus(detail, "Closed");
        ok();
        ShadowActivity.IntentForResult request = waitForStarted(detail);
        assertEquals("Peter Novak", request.intent.getStringExtra("name"));
        // The signature screen is built from the very intent the job screen started, so it gets
        // the client name extra.
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, request.intent).setup().get();
        SignaturePad pad = signature.findViewById(R.id.signature_pad);
        // Saving an empty pad only shows the alert; clearing after a stroke makes the pad empty
        // again.
        signature.findViewById(R.id.btn_save).performClick();
        assertEquals("Please sign before saving.", TestServer.alertMessage());
        sign(pad);
        signature.findViewById(R.id.btn_clear).performClick();
        assertTrue(pad.isEmpty());
        sign(pad);
        signature.findViewById(R.id.btn_save).performClick();
        assertTrue(signature.isFinishing());
        Intent result = shadowOf(signature).getResultIntent();
        // The result's sign extra is the path of the saved image, which must be a non-empty file.
        assertTrue(new File(result.getStringExtra("sign")).length() > 0);
        // Handing the result back to the job screen starts the upload and the status update to
        // Closed.
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, result);
        TestServer.waitFor(() -> "Work order status updated.".equals(TestServer.alertMessage()));
        String sent = job("502").get("signature").getAsString();
        assertEquals("3", job("502").get("order_status_id").getAsString());
        JsonArray uploads = TestServer.server.state.list("uploads");
        // The last upload's file name ends with the signature name stored on the job, tying the
        // uploaded file to the server record.
        assertTrue(uploads.get(uploads.size() - 1).getAsJsonObject().get("file_name").getAsString().endsWith("/" + sent));
        assertEquals("3", localJob("502").order_status_id);
        assertEquals(sent, localJob("502").signature);
        ok();
        // OK on the final alert closes the job screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void statusServerErrorClosesTheProgressAndAJobWithoutSecondNumberOpensWhole() throws Exception {
        DBClientJobs stored = localJob("502");
        // With the second contact number cleared locally, the job screen must hide its second call
        // row.
        stored.client_contact_no2 = null;
        stored.save();
        Activity detail = open("502");
        assertEquals("Job Id: #502", ((TextView) detail.findViewById(R.id.tv_job_id)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.call2).getVisibility());
        // Every status update request now throws, which the server answers with a 500.
        TestServer.server.on("order_status_update", r -> { throw new IllegalStateException("database down"); });
        chooseStatus(detail, "Onsite");
        ok();
        TestServer.waitFor(() -> "Server error (500). Please try again later.".equals(TestServer.alertMessage()));
        assertEquals("Server error (500). Please try again later.", TestServer.alertMessage());
        // After the error no progress dialog may still be showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
    }

    @Test
    public void rejectRemovesTheJob() throws Exception {
        Activity detail = open("501");
        // the office has given the job to someone else: the server refuses, and the job stays
        job("501").addProperty("staff_id", "2");
        reject(detail);
        TestServer.waitFor(() -> "Work order not found.".equals(TestServer.alertMessage()));
        assertEquals("Work order not found.", TestServer.alertMessage());
        ok();
        // On the refusal the screen stays open and the local row is kept.
        assertFalse(detail.isFinishing());
        assertEquals("501", localJob("501").job_id);
        job("501").addProperty("staff_id", "1");
        reject(detail);
        TestServer.waitFor(() -> "Work order rejected.".equals(TestServer.alertMessage()));
        // An accepted reject clears the server's staff id, stores reason category 2 from the
        // second menu item, and removes the local row.
        assertEquals("", job("501").get("staff_id").getAsString());
        assertEquals("2", job("501").get("reject_category").getAsString());
        assertNull(localJob("501"));
        ok();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void uploadedPhotosAreListedAndOpen() throws Exception {
        // Registers the fake media store under the media store authority, and grants camera and
        // storage writes so Take Photo goes straight to the camera.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity detail = open("501");
        takePhoto(detail, "Front door");
        takePhoto(detail, "Back door");
        ViewGroup pending = detail.findViewById(R.id.linAttach);
        // Saving uploads the pending photos; the wait ends when the uploaded list shows both.
        detail.findViewById(R.id.btn_save).performClick();
        ViewGroup files = detail.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> files.getChildCount() == 2);
        String url = job("501").getAsJsonArray("photos").get(0).getAsJsonObject().get("image").getAsString();
        // Saved photos leave the pending area, and the first uploaded row keeps its description.
        assertEquals(0, pending.getChildCount());
        assertEquals("Front door", ((TextView) files.findViewById(R.id.file_desc)).getText().toString());
        // each photo keeps its own local row, so the job screen lists both when it opens again
        assertEquals(2, new Select().from(DBWOPhotos.class).where("job_id = ?", "501").execute().size());
        // The earliest local photo row holds the first image URL the server stored.
        assertEquals(url, new Select().from(DBWOPhotos.class).where("job_id = ?", "501").orderBy("id").<DBWOPhotos>executeSingle().image);
        // Tapping the file name opens the image's URL.
        files.findViewById(R.id.url_name).performClick();
        assertEquals(Uri.parse(url), shadowOf(detail).getNextStartedActivity().getData());
    }

    @Test
    public void photoAsksForMissingAccessAndNeitherAFailedCaptureNorAnUnreadablePictureGoesOut() throws Exception {
        // Write access is left out here, so Take Photo must ask for it; Robolectric records the
        // permission request as a started activity with ACTION_REQUEST_PERMISSIONS.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity detail = open("501");
        detail.findViewById(R.id.iv_add).performClick();
        clickItem("Take Photo");
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(detail).getNextStartedActivityForResult().intent.getAction());
        assertTrue(List.of(shadowOf(detail).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // a camera result reaching the screen recreated meanwhile, which no longer knows the photo's path
        shadowOf(detail).callOnActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("Unable to Capture Image", TestServer.alertMessage());
        ViewGroup pending = detail.findViewById(R.id.linAttach);
        assertEquals(0, pending.getChildCount());
        // a gallery picture that the media store gives no file path for
        detail.findViewById(R.id.iv_add).performClick();
        clickItem("Choose From Gallery");
        Intent chooser = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The gallery returns media row 7; no fake media store is registered in this test.
        shadowOf(detail).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ((EditText) pending.getChildAt(0).findViewById(R.id.edtDesc)).setText("Hall");
        // Saving must show Error fetching file and send no photo to the server.
        detail.findViewById(R.id.btn_save).performClick();
        TestServer.waitFor(() -> TestServer.alertMessage() != null);
        assertEquals("Error fetching file", TestServer.alertMessage());
        assertEquals(0, job("501").getAsJsonArray("photos").size());
    }

    private void takePhoto(Activity detail, String description) throws Exception {
        detail.findViewById(R.id.iv_add).performClick();
        clickItem("Take Photo");
        // The camera intent travels inside the chooser as EXTRA_INTENT, and its EXTRA_OUTPUT names
        // where the photo goes.
        ShadowActivity.IntentForResult chooser = shadowOf(detail).getNextStartedActivityForResult();
        Uri output = ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a small file under Futurity/Image named by the output URI's last path segment,
        // starting with the JPEG start-of-image marker, as a camera would before returning.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "Futurity/Image/" + output.getLastPathSegment()))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        // Camera results carry no data; the photo is found from the output set before the capture.
        shadowOf(detail).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        ViewGroup pending = detail.findViewById(R.id.linAttach);
        ((EditText) pending.getChildAt(pending.getChildCount() - 1).findViewById(R.id.edtDesc)).setText(description);
    }

    @Test
    public void eachCallButtonDialsTheNumberOfItsRow() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity detail = open("501");
        // Each of the six views must start ACTION_DIAL with its own row's number; the contact and
        // supervisor rows dial the same number from text and icon.
        assertEquals("tel:+15550111", dial(detail, R.id.iv_call));
        assertEquals("tel:+15550113", dial(detail, R.id.iv_call2));
        assertEquals("tel:+15550120", dial(detail, R.id.tv_contact_disp));
        assertEquals("tel:+15550120", dial(detail, R.id.iv_call_contact_disp));
        assertEquals("tel:+15550199", dial(detail, R.id.tv_contact_supervisor));
        assertEquals("tel:+15550199", dial(detail, R.id.iv_call_contact_supervisor));
    }

    /** The order ids of the list's rows, top to bottom. */
    private List<String> rows() {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // A RecyclerView adds no children until measured and laid out; the 4000 pixel tall box
        // leaves room for every row of these tests.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Row text reads "Order Id: WO-9001" and so on, so the prefix is stripped to compare
            // plain ids.
            ids.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_order_id)).getText().toString().replace("Order Id: ", ""));
        }
        return ids;
    }

    /** Taps the job's row on the All tab and returns the job screen it starts. */
    private Activity open(String jobId) throws Exception {
        main.findViewById(R.id.btn_all).performClick();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The row is found by the job's order id from the server record, so this needs the job
        // listed on the All tab.
        list.getChildAt(rows().indexOf(job(jobId).get("order_id").getAsString())).performClick();
        // peek leaves the intent queued, so startedActivity below can still build the job screen
        // from it.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals(AcceptedJobDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = TestServer.startedActivity(main);
        // the starts listed so far are not the job screen's, so waitForStarted sees only what it starts
        shadowOf(main).clearNextStartedActivities();
        return detail;
    }

    /**
     * Tests change this object with addProperty and then expect the server to act on the change,
     * so it serves as the server's live record of the job.
     */
    private static JsonObject job(String id) {
        return TestServer.server.state.find("lstJobs", "id", id);
    }

    /**
     * Returns null when the job has no local row, which the removal asserts rely on.
     */
    private static DBClientJobs localJob(String id) {
        return new Select().from(DBClientJobs.class).where("job_id = ?", id).executeSingle();
    }

    /** Picks the status in the Change status dialog and taps Ok. */
    private static void chooseStatus(Activity detail, String name) {
        detail.findViewById(R.id.btn_job_status).performClick();
        // The pick only selects; the positive button sends it, and idling the main looper runs
        // posted work so the confirm alert is shown.
        clickItem(name);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the item with this text in the list of the dialog shown last. */
    private static void clickItem(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dialogs come either from the platform or from the support library, and each type has its
        // own getListView.
        ListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView() : ((android.support.v7.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Every item whose text matches is clicked, so a duplicated label would be clicked
            // more than once.
            if (text.equals(list.getItemAtPosition(i).toString())) list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
        }
    }

    /** Taps OK on the alert shown last. */
    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs work posted by the click, such as the next alert or the screen closing.
        ShadowLooper.idleMainLooper();
    }

    /** Fills and sends the reject form: the second reason category and a reason text. */
    private static void reject(Activity detail) throws Exception {
        detail.findViewById(R.id.iv_reject_job).performClick();
        // The reject form appears after a wait, so the poll holds until the dialog shown last has
        // the reason button.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_reason) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_reason).performClick();
        // The reason menu is a popup window, so its ListView is found by searching the popup's
        // content.
        ListView menu = find(shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        // Item 1 is "Too far away", which the server records as reject category 2.
        menu.performItemClick(menu.getChildAt(1), 1, menu.getItemIdAtPosition(1));
        assertEquals("Too far away", ((TextView) dialog.findViewById(R.id.btn_reason)).getText().toString());
        ((EditText) dialog.findViewById(R.id.ed_text)).setText("Car broke down");
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    private static ShadowActivity.IntentForResult waitForStarted(Activity from) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it takes, since each
        // getNextStartedActivityForResult removes the intent from the queue.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        TestServer.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        return started[0];
    }

    private static String dial(Activity detail, int id) {
        detail.findViewById(id).performClick();
        // Each call removes the intent it returns, so successive dial calls each see only their
        // own click's intent.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        return intent.getData().toString();
    }

    /** Draws a stroke across the pad. */
    private static void sign(SignaturePad pad) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Four events 20 ms apart move from (20, 30) through (60, 55) and (100, 80) to (140,
            // 105), one stroke from down to up.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, actions[i], 20 + i * 40, 30 + i * 25, 0));
        }
        assertFalse(pad.isEmpty());
    }

    /**
     * Depth-first search in child order; returns the first match, the view itself included, or
     * null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Stands in for the device's media store: image rows with their file path (DATA). */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The row id of a path is its index plus one, so the first inserted path is row 1.
         */
        private final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // A query with arguments looks up a path and answers its row id, for example id 2 for
            // the second path inserted.
            if (args != null && paths.contains(args[0])) cursor.addRow(new Object[]{paths.indexOf(args[0]) + 1});
            // Without arguments the id comes from the URI; a URI without an id gives -1 from
            // parseId and so an empty cursor.
            if (args == null && ContentUris.parseId(uri) > 0) cursor.addRow(new Object[]{paths.get((int) ContentUris.parseId(uri) - 1)});
            // The cursor's columns follow the caller's projection, and each added row has one
            // value.
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // The returned URI ends in the new count, for example /2 after the second insert,
            // matching the ids query answers.
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is typed as a JPEG image.
            return "image/jpeg";
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes remove nothing and report zero rows.
            return 0;
        }
    }
}
