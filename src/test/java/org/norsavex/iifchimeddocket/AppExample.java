/*
 * Drives the real login screen under Robolectric. It fills in the user name and password from
 * system properties, falling back to defaults, clicks sign in, and waits with
 * TestBackend.idleUntil until a service has been started or the progress dialog is gone. A started
 * service intent means sign-in worked. The example then runs that AutoSyncService, waits for login
 * to start its next activity, builds MainActivity from that intent and prints its text. Without a
 * service, it prints the toast or alert message and stops.
 */
package org.norsavex.iifchimeddocket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.norsavex.iifchimeddocket.service.AutoSyncService;
import org.norsavex.iifchimeddocket.testing.TestBackend;
import org.norsavex.iifchimeddocket.ui.activity.LoginActivity;
import org.norsavex.iifchimeddocket.ui.activity.MainActivity;

/**
 * The README's example: runs the app as its host would, against a running backend stand-in
 * (-Diifchimeddocket.service=...), signs in with -Dexample.user and -Dexample.password, and prints
 * what each screen shows. Not a test: Surefire runs it only when named with -Dtest=AppExample.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

    @Test
    public void run() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        print(login);
        ((EditText) login.findViewById(R.id.txtUserName)).setText(System.getProperty("example.user", "asha"));
        ((EditText) login.findViewById(R.id.txtPassword)).setText(System.getProperty("example.password", "asha2024"));
        login.findViewById(R.id.btnSignIn).performClick();
        // The wait stops on success, when a service is queued, or on failure, when the latest
        // dialog is no longer a progress dialog. peek leaves the intent queued for the next line.
        TestBackend.idleUntil(() -> shadowOf(login.getApplication()).peekNextStartedService() != null
                || !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        Intent sync = shadowOf(login.getApplication()).getNextStartedService();
        if (sync == null) {
            // With no dialog ever shown, the failure came as a toast. Otherwise the alert's
            // message is printed.
            System.out.println("Not signed in: " + (ShadowDialog.getLatestDialog() == null
                    ? ShadowToast.getTextOfLatestToast() : shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));
            return;
        }
        System.out.println("Signed in; syncing ...");
        // The service is started with the intent the login queued; startCommand passes flags 0 and
        // start id 1.
        Robolectric.buildService(AutoSyncService.class, sync).create().startCommand(0, 1);
        // The wait ends once login has asked to start an activity. That intent then builds the
        // MainActivity printed last.
        TestBackend.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        print(Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get());
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Only visible text views print, and EditText fields count among them. ViewGroups are
        // walked even when hidden, because the visibility check applies only to text views.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView t = (TextView) view;
            // An empty field with hint H prints "(H)"; with no hint it prints "(null)".
            String text = t.getText().length() > 0 ? t.getText().toString() : "(" + t.getHint() + ")";
            System.out.println(view.getClass().getSimpleName() + ": " + text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
