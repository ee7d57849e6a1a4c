/*
 * Checks device activation and the main screen against a local test server that is started before
 * each test and stopped after it. Most tests activate with a code and then drive the splash
 * screen, settings, drawer or logout. They assert on stored preferences, the local tables and the
 * server's state. The refusal tests use the splash screen alone, with an empty, unknown or already
 * used code.
 */
package com.branetix.main;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.activeandroid.Model;
import com.activeandroid.query.Select;
import com.branetix.R;
import com.branetix.TestServer;
import com.branetix.database.DBClientJobs;
import com.branetix.database.DBClients;
import com.branetix.database.DBHoldCat;
import com.branetix.database.DBMedication;
import com.branetix.database.DBNotes;
import com.branetix.database.DBNotesCat;
import com.branetix.database.DBNotification;
import com.branetix.database.DBOLICancelCat;
import com.branetix.database.DBOLIStatus;
import com.branetix.database.DBOrderLineItems;
import com.branetix.database.DBRejectCat;
import com.branetix.database.DBSubNotesCat;
import com.branetix.database.DBTask;
import com.branetix.database.DBWorkOrderStatus;
import com.branetix.fragment.FragmentHome;
import com.branetix.fragment.FragmentJobHistoryDateSelect;
import com.branetix.fragment.FragmentSetting;
import com.branetix.utils.Constants;
import com.branetix.utils.StoreUserData;
import com.branetix.utils.Utils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void activationReachesTheDashboardAndStoresDeviceAndProfile() throws Exception {
        // Activation returns the activity it lands on, which must be the main screen.
        Activity main = TestServer.activate("ACT-1001");
        assertTrue(main instanceof MainActivity);
        StoreUserData prefs = new StoreUserData(main);
        assertTrue(prefs.getBoolean(Constants.IS_ACTIVE));
        assertEquals("Anna", prefs.getString(Constants.USER_FIRST_NAME));
        assertEquals("+15550199", prefs.getString(Constants.SUPERVISOR_NUMBER));
        assertEquals(1, prefs.getInt(Constants.ASSET_TYPE_ID));
        // The IMEI stored on the device must be non-empty and equal to the one the server recorded
        // for staff member 1.
        String imei = prefs.getString(Constants.USER_IMEI);
        assertFalse(imei.isEmpty());
        assertEquals(imei, TestServer.server.state.find("staff", "id", "1").get("imei").getAsString());
        assertEquals("Dashboard", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        // the next start goes straight to the dashboard
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrRefusedCodeStaysOnActivation() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With an empty code, the alert shows without a wait and device_keys stays empty, so
        // nothing reached the server.
        splash.findViewById(R.id.btn_activate).performClick();
        assertEquals("Please enter activation code.", TestServer.alertMessage());
        assertTrue(TestServer.server.state.list("device_keys").isEmpty());

        // The first alert is dismissed before the next attempt, so the following checks see the
        // server's answer.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) splash.findViewById(R.id.ed_activation_code)).setText("NOPE-1");
        splash.findViewById(R.id.btn_activate).performClick();
        // The server's refusal arrives asynchronously, so the test waits for an alert.
        TestServer.waitFor(TestServer::alertShown);
        assertEquals("Invalid activation code.", TestServer.alertMessage());
        // A refused code starts no activity and leaves IS_ACTIVE false.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(new StoreUserData(splash).getBoolean(Constants.IS_ACTIVE));
    }

    @Test
    public void usedCodeIsRefused() throws Exception {
        TestServer.activate("ACT-1001");
        // Clearing local data brings back the activation form, while the server still counts the
        // code as used.
        new StoreUserData(RuntimeEnvironment.getApplication()).clearData(RuntimeEnvironment.getApplication());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((EditText) splash.findViewById(R.id.ed_activation_code)).setText("ACT-1001");
        splash.findViewById(R.id.btn_activate).performClick();
        TestServer.waitFor(TestServer::alertShown);
        assertEquals("This activation code has already been used.", TestServer.alertMessage());
    }

    @Test
    public void settingsSaveReachesServerAndStoredProfile() throws Exception {
        MainActivity main = (MainActivity) TestServer.activate("ACT-1001");
        main.findViewById(R.id.btn_settings).performClick();
        shadowOf(main.getMainLooper()).idle();
        ((EditText) main.findViewById(R.id.ed_first_name)).setText("");
        main.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter first name.", TestServer.alertMessage());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) main.findViewById(R.id.ed_first_name)).setText("Annie");
        ((EditText) main.findViewById(R.id.ed_email_address)).setText("annie@example.com");
        main.findViewById(R.id.btn_save).performClick();
        TestServer.waitFor(TestServer::alertShown);
        assertEquals("Profile saved.", TestServer.alertMessage());
        JsonObject staff = TestServer.server.state.find("staff", "id", "1");
        assertEquals("Annie", staff.get("first_name").getAsString());
        assertEquals("annie@example.com", staff.get("email_id").getAsString());
        // The stored profile takes the new name as well as the server.
        assertEquals("Annie", new StoreUserData(main).getString(Constants.USER_FIRST_NAME));

        // the network button switches to working offline, which every server call checks
        ShadowDialog.getLatestDialog().dismiss();
        // After switching to offline, saving leaves the server's first name unchanged but still
        // shows an alert.
        main.findViewById(R.id.btn_network).performClick();
        assertFalse(Utils.isOnline(main));
        main.findViewById(R.id.btn_save).performClick();
        assertEquals("Annie", TestServer.server.state.find("staff", "id", "1").get("first_name").getAsString());
        assertTrue(TestServer.alertShown());
    }

    @Test
    public void drawerEntriesSwapFragmentsAndTitle() throws Exception {
        FragmentActivity main = (FragmentActivity) TestServer.activate("ACT-1001");
        main.findViewById(R.id.btn_job_history).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof FragmentJobHistoryDateSelect);
        assertEquals("Job History", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        main.findViewById(R.id.btn_settings).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof FragmentSetting);
        // Back from Settings returns to the home fragment and restores the Dashboard title.
        main.onBackPressed();
        shadowOf(main.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof FragmentHome);
        assertEquals("Dashboard", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        // The server's version setting is raised before activation, so the check made during
        // activation sees it.
        TestServer.server.state.data.getAsJsonObject("settings").addProperty("android_version", "23");
        TestServer.activate("ACT-1001");
        TestServer.waitFor(() -> TestServer.alertShown("New version available on play store. "));
        assertTrue(TestServer.alertShown("New version available on play store. "));
    }

    @Test
    public void logoutReturnsToActivationWithEmptyTables() throws Exception {
        MainActivity main = (MainActivity) TestServer.activate("ACT-1001");
        TestServer.pull(main);
        // the tables the pull fills with the staff member's jobs, clients, reminders and the lists
        List<Class<? extends Model>> tables = Arrays.asList(DBClientJobs.class, DBClients.class, DBOrderLineItems.class,
                DBNotes.class, DBMedication.class, DBTask.class, DBNotification.class, DBWorkOrderStatus.class,
                DBOLIStatus.class, DBNotesCat.class, DBSubNotesCat.class, DBHoldCat.class, DBOLICancelCat.class, DBRejectCat.class);
        // Every table must be filled after the pull, so the emptiness check after logout proves
        // that logout cleared it. The class name is the failure message.
        for (Class<? extends Model> table : tables) assertFalse(table.getSimpleName(), new Select().from(table).execute().isEmpty());
        main.findViewById(R.id.btn_settings).performClick();
        shadowOf(main.getMainLooper()).idle();
        main.findViewById(R.id.btn_logout).performClick();
        Context app = RuntimeEnvironment.getApplication();
        // Logout clears IS_ACTIVE, returns to the splash screen and leaves every listed table
        // empty.
        assertFalse(new StoreUserData(app).getBoolean(Constants.IS_ACTIVE));
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        for (Class<? extends Model> table : tables) assertTrue(table.getSimpleName(), new Select().from(table).execute().isEmpty());
    }
}
