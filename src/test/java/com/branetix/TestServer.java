package com.branetix;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.branetix.main.SplashActivity;
import com.branetix.server.StubServer;
import com.branetix.utils.StoreUserData;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs the stand-in server for a test and points the app at it; waits for the app's callbacks. */
public final class TestServer {
    public static StubServer server;

    public static StubServer start() throws Exception {
        server = new StubServer();
        System.setProperty("server.url", server.start());
        return server;
    }

    public static void stop() {
        server.stop();
        System.clearProperty("server.url");
    }

    /** Activates the device through SplashActivity with the code and returns the MainActivity it opens. */
    public static Activity activate(String code) throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((EditText) splash.findViewById(R.id.ed_activation_code)).setText(code);
        splash.findViewById(R.id.btn_activate).performClick();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return startedActivity(splash);
    }

    /** Idles the main looper until the condition holds (at most 10 s), so Retrofit callbacks run. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the Dashboard's offline pull has filled the local tables: the pull MainActivity's
     * start began or, when a pull is already stored, a new one made by pausing and resuming it.
     */
    public static void pull(Activity mainActivity) throws InterruptedException {
        StoreUserData prefs = new StoreUserData(mainActivity);
        if (prefs.getString("LAST_SYNC_DATE").isEmpty()) {
            waitFor(() -> !prefs.getString("LAST_SYNC_DATE").isEmpty());
            return;
        }
        int shown = ShadowDialog.getShownDialogs().size();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(mainActivity);
        instrumentation.callActivityOnResume(mainActivity);
        // dashboard_details and then the pull each show the progress dialog until their reply
        waitFor(() -> ShadowDialog.getShownDialogs().size() >= shown + 2 && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The activity that `from` started last, created and resumed, or null. */
    public static Activity startedActivity(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The message of the dialog shown last, if it is still showing, else null. */
    public static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog instanceof ProgressDialog) return null;
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** True when any showing dialog (not only the last) has this message. */
    public static boolean alertShown(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
            if (view != null && message.equals(view.getText().toString())) return true;
        }
        return false;
    }

    public static boolean alertShown() {
        return alertMessage() != null;
    }

    public static void printAlert() {
        if (alertShown()) System.out.println("[alert] " + alertMessage());
    }
}
