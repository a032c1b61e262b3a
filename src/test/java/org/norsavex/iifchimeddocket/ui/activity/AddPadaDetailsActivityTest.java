/*
 * Drives the pada details screen end to end under Robolectric. setUp stores one user and three
 * padas in the app's SQLite database. The test opens the details screen from today's work screen,
 * fills in and submits the form, and checks the stored row. It then checks the refreshed work
 * screen and reopens the form, where a second submit updates that same row. openFrom reaches the
 * screen through the work screen's add button each time. The main looper is idled after each click
 * so that posted work has run before any assertion.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.IIFCHIMedDocketApplication;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.PadaDAO;
import org.norsavex.iifchimeddocket.dao.PadaDetailsDAO;
import org.norsavex.iifchimeddocket.dao.UserDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.Pada;
import org.norsavex.iifchimeddocket.pojo.PadaDetails;
import org.norsavex.iifchimeddocket.pojo.UserDetails;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The qualifiers fix a 400dp by 900dp screen for the one test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class AddPadaDetailsActivityTest {

    /**
     * The application and the writable database are shared by setUp and the test, so the DAOs in
     * the test read back what the activities wrote.
     */
    private Application app;
    private SQLiteDatabase db;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Location permissions are granted up front, so any permission check made by the
        // activities under test sees them as granted.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        db = new DatabaseHelper(app).getWritableDatabase();
        UserDetails user = new UserDetails();
        user.setUserId(1L);
        user.setChiUserId(11L);
        user.setProject("Janani");
        // The test later expects the saved details to carry chiuserid 11 and team "Janani", which
        // are the values stored for this user and set in the settings just below.
        new UserDetailsDAO(app, db).create(user);
        ((IIFCHIMedDocketApplication) app).getSettings().setCHIUserId(11L);
        PadaDAO padas = new PadaDAO(app, db);
        // Three padas get master ids 7, 8 and 9, and each is named after its own village. Id 9
        // gets the PHC "Mokhada" and the other two get "Khodala". The saved details are later
        // expected to carry pada master id 7.
        for (String[] p : new String[][]{{"7", "Kurlod"}, {"8", "Dhamni"}, {"9", "Ase"}}) {
            Pada pada = new Pada();
            pada.setPadaMasterId(Long.valueOf(p[0]));
            pada.setPada(p[1]);
            pada.setVillage(p[1]);
            pada.setPhc(p[0].equals("9") ? "Mokhada" : "Khodala");
            padas.create(pada);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric records started activities but does not launch them. The intent is therefore
     * read back with getNextStartedActivity, checked to target AddPadaDetailsActivity, and used to
     * build the activity by hand. setup() takes the new activity through create, start and resume.
     */
    private AddPadaDetailsActivity openFrom(TodaysWorkActivity work) {
        work.findViewById(R.id.btnAddPada).performClick();
        idle();
        Intent intent = shadowOf(work).getNextStartedActivity();
        assertEquals(AddPadaDetailsActivity.class.getName(), intent.getComponent().getClassName());
        AddPadaDetailsActivity activity = Robolectric.buildActivity(AddPadaDetailsActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void addsPadaDetailsFromTodaysWorkAndEditsThem() throws Exception {
        // openAtPada returns the controller rather than just the activity, so the work screen can
        // be paused and resumed later to make it reload.
        ActivityController<TodaysWorkActivity> controller = TodaysWorkActivityTest.openAtPada(app);
        TodaysWorkActivity work = controller.get();

        AddPadaDetailsActivity activity = openFrom(work);
        ((RadioButton) activity.findViewById(R.id.rbAMrs)).setChecked(true);
        ((EditText) activity.findViewById(R.id.txtAFName)).setText("Lata");
        ((EditText) activity.findViewById(R.id.txtALName)).setText("Pawar");
        ((EditText) activity.findViewById(R.id.txtAPhNo)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.txtAnganwadiName)).setText("Kurlod Anganwadi");
        ((RadioButton) activity.findViewById(R.id.rbAnsMs)).setChecked(true);
        ((EditText) activity.findViewById(R.id.txtAnsFName)).setText("Meena");
        ((EditText) activity.findViewById(R.id.txtAnmName)).setText("Sunita Gawit");
        // A successful add is expected to show the success toast and finish the details activity.
        activity.findViewById(R.id.btnAddDetails).performClick();
        idle();
        assertEquals(app.getString(R.string.pada_details_add_success_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // The DAO reads through the same database the activity wrote to.
        PadaDetailsDAO dao = new PadaDetailsDAO(app, db);
        List<PadaDetails> saved = dao.findAll();
        // Exactly one row must exist, and it is checked field by field. The titles chosen by the
        // radio buttons are stored as the strings "Mrs" and "Ms".
        assertEquals(1, saved.size());
        assertEquals(Long.valueOf(7), saved.get(0).getPadamasterid());
        assertEquals("Mrs", saved.get(0).getATitle());
        assertEquals("Ms", saved.get(0).getAnsTitle());
        assertEquals(Long.valueOf(11), saved.get(0).getChiuserid());
        assertEquals("Janani", saved.get(0).getTeam());

        // The pause and resume cycle is what the test relies on to refresh the work screen. The
        // ASHA name is expected to be built from the title, first name and last name: "Mrs Lata
        // Pawar".
        controller.pause().resume();
        idle();
        assertEquals("Mrs Lata Pawar", ((TextView) work.findViewById(R.id.txtAshaName)).getText().toString());
        assertEquals("Sunita Gawit", ((TextView) work.findViewById(R.id.txtAnmName)).getText().toString());

        // The second open is expected to prefill the form from the stored row. After the phone
        // number changes, the row count must still be 1, so submitting here updates the existing
        // row instead of adding one.
        AddPadaDetailsActivity edit = openFrom(work);
        assertTrue(((RadioButton) edit.findViewById(R.id.rbAMrs)).isChecked());
        assertEquals("Lata", ((EditText) edit.findViewById(R.id.txtAFName)).getText().toString());
        ((EditText) edit.findViewById(R.id.txtAPhNo)).setText("9000000001");
        edit.findViewById(R.id.btnAddDetails).performClick();
        idle();
        saved = dao.findAll();
        assertEquals(1, saved.size());
        assertEquals("9000000001", saved.get(0).getAPhonenum());
        assertEquals("Mrs", saved.get(0).getATitle());
    }
}
