/*
 * Exercises the login screen against TestBackend, which is started before each activity is built.
 * A successful sign-in must store the user, start AutoSyncService without image sync, and open the
 * home screen once that service has run. Missing fields produce toasts, and rejected credentials
 * produce an alert with no sync started.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.UserDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.UserDetails;
import org.norsavex.iifchimeddocket.service.AutoSyncService;
import org.norsavex.iifchimeddocket.testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signIn(String user, String password) {
        ((EditText) activity.findViewById(R.id.txtUserName)).setText(user);
        ((EditText) activity.findViewById(R.id.txtPassword)).setText(password);
        activity.findViewById(R.id.btnSignIn).performClick();
    }

    @Test
    public void signInStoresUserSyncsAndOpensHome() throws Exception {
        signIn("asha", "asha2024");
        ShadowApplication app = shadowOf(activity.getApplication());
        // The sign-in finishes asynchronously, so the test waits until a service start has been
        // recorded.
        TestBackend.idleUntil(() -> app.peekNextStartedService() != null);
        Intent sync = app.getNextStartedService();
        assertEquals(AutoSyncService.class.getName(), sync.getComponent().getClassName());
        // The extra defaults to true here, so false proves login explicitly turned image sync off.
        assertFalse(sync.getBooleanExtra("sync_img", true));

        UserDetails user = new UserDetailsDAO(activity, new DatabaseHelper(activity).getReadableDatabase()).findAll().get(0);
        // The stored user carries the CHI user id and project from the login response.
        assertEquals(Long.valueOf(11), user.getChiUserId());
        assertEquals("Janani", user.getProject());

        // Robolectric only records started services, so the test runs the sync itself. The home
        // screen must open only after it runs.
        Robolectric.buildService(AutoSyncService.class, sync).create().startCommand(0, 1);
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsWhatIsMissingOrWrong() {
        signIn("", "asha2024");
        // An empty user name is rejected before any request with its own toast, and an empty
        // password likewise.
        assertEquals(activity.getString(R.string.user_name_req_err_msg), ShadowToast.getTextOfLatestToast());
        signIn("asha", "");
        assertEquals(activity.getString(R.string.password_req_err_msg), ShadowToast.getTextOfLatestToast());
        signIn("asha", "wrong-password");
        // Waits until the progress dialog shown during the request has been replaced by the result
        // dialog.
        TestBackend.idleUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertEquals("Login failed, please check your credentials",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // A failed login starts no sync.
        assertNull(shadowOf(activity.getApplication()).peekNextStartedService());
    }
}
