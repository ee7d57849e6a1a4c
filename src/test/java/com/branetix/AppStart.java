/*
 * Drives the app from its launch screen and prints what a user would see. It starts the test
 * server, builds SplashActivity, and prints its visible texts and any open alert. When
 * activation.code is set, it also types the code, taps Activate, waits for either a started
 * activity or an alert, and prints the result. It then stops the server.
 */
package com.branetix;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.branetix.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The app's start, outside the normal test run: `mvn -q test -Dtest=AppStart` launches
 * SplashActivity under Robolectric against the stand-in server and prints the screen it shows.
 * With -Dactivation.code=ACT-1001 it also types that code, taps Activate and prints the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestServer.start();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(activity);
        String code = System.getProperty("activation.code");
        if (code != null && !code.isEmpty()) {
            ((EditText) activity.findViewById(R.id.ed_activation_code)).setText(code);
            activity.findViewById(R.id.btn_activate).performClick();
            // An alert also ends the wait, so a rejected code returns at once instead of idling
            // until waitFor's 10 s limit.
            TestServer.waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null || TestServer.alertShown());
            // startedActivity takes the pending intent and builds that activity; null means only
            // an alert came, so the splash screen is printed again together with the alert.
            Activity next = TestServer.startedActivity(activity);
            print(next != null ? next : activity);
        }
        TestServer.stop();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        TestServer.printAlert();
    }

    private static void print(View view) {
        // A hidden view is skipped along with all its children, so only what is on screen gets
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Button and EditText are both TextViews, so they are told apart here before the
            // fallback to plain text.
            String kind = view instanceof Button ? "button" : view instanceof EditText ? "field" : "text";
            System.out.println("[" + kind + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
