/*
 * Exercises job offers and the live map from the dashboard. setUp fixes the default time zone to
 * Asia/Kolkata (+05:30), starts the server, activates and pulls; tearDown stops the server and
 * restores the zone. Helpers open the offer list, wait until it has rows or shows its empty text,
 * open the first offer, and confirm the result alerts. Tests cover listing, accepting, rejecting,
 * buttons pressed before the details load, and the map's markers.
 */
package com.branetix.offers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.activeandroid.query.Select;
import com.branetix.R;
import com.branetix.TestServer;
import com.branetix.database.DBClientJobs;
import com.branetix.database.DBClients;
import com.branetix.fragment.FragmentMap;
import com.branetix.fragment.WorkaroundMapFragment;
import com.branetix.main.MainActivity;
import com.branetix.main.OfferDetailsActivity;
import com.branetix.utils.Constants;
import com.branetix.utils.StoreUserData;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {
    /**
     * Read when the class loads, before setUp changes the default, so tearDown can put it back.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        ShadowGeocoder.setIsPresent(false);
        // A fixed zone makes the times shown predictable: 13:00 UTC shows as 18:30.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        TestServer.start();
        main = (MainActivity) TestServer.activate("ACT-1001");
        TestServer.pull(main);
    }

    @After
    public void tearDown() {
        TestServer.stop();
        TimeZone.setDefault(ZONE);
    }

    private RecyclerView openOffers() throws Exception {
        main.findViewById(R.id.btn_offers).performClick();
        // tv_no_data is null until the offers screen is attached. The wait ends on either at least
        // one row or the empty text becoming visible.
        TestServer.waitFor(() -> main.findViewById(R.id.tv_no_data) != null && (rows() > 0 || main.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE));
        return main.findViewById(R.id.recyclerView);
    }

    private int rows() {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Counts laid-out child views, not adapter items, and gives 0 when the list is not on
        // screen.
        return list == null ? 0 : list.getChildCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the first listed offer and waits until its details are shown. */
    private OfferDetailsActivity openOffer(RecyclerView list) throws Exception {
        list.getChildAt(0).performClick();
        OfferDetailsActivity details = (OfferDetailsActivity) TestServer.startedActivity(main);
        // The tapped row passes the offer's id, 601, to the details screen.
        assertEquals("601", details.getIntent().getStringExtra("offerId"));
        // Details load asynchronously, and a non-empty client name marks them as shown.
        TestServer.waitFor(() -> text(details.getWindow().getDecorView(), R.id.tv_client_name).length() > 0);
        return details;
    }

    private static void waitForAlertAndConfirm(String message) throws Exception {
        TestServer.waitFor(() -> message.equals(TestServer.alertMessage()));
        assertEquals(message, TestServer.alertMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offersListShowsTheServerOffers() throws Exception {
        RecyclerView list = openOffers();
        View row = list.getChildAt(0);
        assertEquals(1, rows());
        assertEquals("Client Name: Grace Kim", text(row, R.id.tv_name));
        assertEquals("Order Id: WO-9101", text(row, R.id.tv_order_id));
        // 13:00-15:00 UTC on the device's +05:30
        assertTrue(text(row, R.id.tv_date), text(row, R.id.tv_date).endsWith("Time: 18:30 to 20:30"));
        OfferDetailsActivity details = openOffer(list);
        assertEquals("Grace Kim", text(details.getWindow().getDecorView(), R.id.tv_client_name));
        assertEquals("8 Oak Lane, Springfield", text(details.getWindow().getDecorView(), R.id.tv_client_address));
    }

    @Test
    public void offerButtonsWaitForTheDetails() throws Exception {
        openOffers().getChildAt(0).performClick();
        // The server is stopped right after the tap, so the details never load. The wait only
        // lasts until the loading dialog closes.
        TestServer.server.stop();
        OfferDetailsActivity details = (OfferDetailsActivity) TestServer.startedActivity(main);
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // GPS is enabled so the Show button gets as far as the maps-app check, which ends in the
        // toast.
        shadowOf((LocationManager) details.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        details.findViewById(R.id.btn_show).performClick();
        assertEquals("Google Maps application not found, Please install from Play store", ShadowToast.getTextOfLatestToast());
        // Accept and reject with a reason do nothing while details are missing, and the screen
        // stays open.
        details.findViewById(R.id.btn_accept).performClick();
        details.findViewById(R.id.btn_reject).performClick();
        Dialog reasonDialog = ShadowDialog.getLatestDialog();
        ((EditText) reasonDialog.findViewById(R.id.edtReason)).setText("Not available that day");
        reasonDialog.findViewById(R.id.btnOk).performClick();
        assertFalse(details.isFinishing());
    }

    @Test
    public void acceptedOfferComesInWithTheNextPull() throws Exception {
        OfferDetailsActivity details = openOffer(openOffers());
        details.findViewById(R.id.btn_accept).performClick();
        waitForAlertAndConfirm("Job accepted.");
        assertTrue(details.isFinishing());
        // Accepting does not store the job on the device at once.
        assertNull(new Select().from(DBClientJobs.class).where("job_id = ?", "601").executeSingle());
        // back on the Dashboard, its pull brings the accepted job and its client in
        main.onBackPressed();
        TestServer.waitFor(() -> new Select().from(DBClientJobs.class).where("job_id = ?", "601").executeSingle() != null);
        DBClientJobs job = new Select().from(DBClientJobs.class).where("job_id = ?", "601").executeSingle();
        assertEquals("WO-9101", job.order_id);
        assertEquals("Grace Kim", new Select().from(DBClients.class).where("client_id = ?", job.client_id).<DBClients>executeSingle().client_name);
        assertTrue(TestServer.server.state.list("offers").isEmpty());
    }

    @Test
    public void rejectNeedsAReasonAndRemovesTheOffer() throws Exception {
        OfferDetailsActivity details = openOffer(openOffers());
        details.findViewById(R.id.btn_reject).performClick();
        Dialog reasonDialog = ShadowDialog.getLatestDialog();
        // Ok with no reason only shows an alert, and the offer stays on the server.
        reasonDialog.findViewById(R.id.btnOk).performClick();
        assertEquals(details.getString(R.string.alert_empty_reason), TestServer.alertMessage());
        assertEquals(1, TestServer.server.state.list("offers").size());
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) reasonDialog.findViewById(R.id.edtReason)).setText("Not available that day");
        reasonDialog.findViewById(R.id.btnOk).performClick();
        waitForAlertAndConfirm("Job rejected.");
        assertTrue(details.isFinishing());
        // back on the list, which reloads on resume
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        TestServer.waitFor(() -> main.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, rows());
        assertTrue(TestServer.server.state.list("offers").isEmpty());
        assertEquals("No offers found.", text(main.getWindow().getDecorView(), R.id.tv_no_data));
    }

    @Test
    public void liveMapShowsTheDeviceAndTheJobsClients() throws Exception {
        StoreUserData prefs = new StoreUserData(main);
        // The device's position is set in the preferences before the map opens.
        prefs.setDouble(Constants.CURRENT_LATITUTE, 40.70);
        prefs.setDouble(Constants.CURRENT_LONGITUDE, -74.02);

        main.findViewById(R.id.btn_live_map).performClick();
        TestServer.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof FragmentMap);
        FragmentMap fragment = (FragmentMap) main.getSupportFragmentManager().findFragmentById(R.id.content_main);
        GoogleMap[] map = new GoogleMap[1];
        ((WorkaroundMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Three markers are expected: the device and two clients.
        TestServer.waitFor(() -> map[0] != null && map[0].markers.size() == 3);
        List<String> titles = new ArrayList<>();
        for (Marker marker : map[0].markers) titles.add(marker.options.title);
        // the pulled jobs 501-503 have the clients 101 and 102
        assertEquals("[Current location, Maria Lopez, Peter Novak]", titles.toString());
        // The camera's latitude is the midpoint of the device's 40.70 and 40.7210, that is
        // 40.7105.
        assertEquals((40.70 + 40.7210) / 2, map[0].cameraTarget.latitude, 1e-9);
    }
}
