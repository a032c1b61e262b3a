/*
 * Drives the household list screen under Robolectric against a real SQLite database that setUp
 * seeds with one pada and two households. Each test reaches the list the way a user does, through
 * the main screen's button. It then searches, edits or deletes rows and checks both the views and
 * the stored records. While the separately built edit activity runs, the list is paused and
 * stopped, so returning to it exercises its reload on restart.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.IIFCHIMedDocketApplication;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.PadaDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.Pada;
import org.norsavex.iifchimeddocket.testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class HouseholdListActivityTest {

    /**
     * Stores a household under pada 101, which setUp creates first. serverId goes into the
     * household details id, so ramesh gets 0 and sita gets 55, and the delete test expects those
     * two rows to be handled differently.
     */
    private HouseholdDetails household(HouseholdDetailsDAO dao, long serverId, String no, String fname, String lname) throws Exception {
        HouseholdDetails h = new HouseholdDetails();
        h.setHouseholdDetailsId(serverId);
        h.setPadaMasterId(101L);
        h.setPadaName("Khairpada");
        h.setHouseHoldNo(no);
        h.setNoOfMember(4L);
        h.setFamilyHeadTitle("Mr");
        h.setFamilyHeadFName(fname);
        h.setFamilyHeadMName("K");
        h.setFamilyHeadLName(lname);
        h.setLatitude("19.07");
        h.setLongitude("72.87");
        h.setHouseHoldImage("house.jpg");
        h.setHouseHoldImagePath("/sdcard/house.jpg");
        h.setIsDelete(0L);
        // The tests later look records up by getId(), so create must set the local key on h.
        dao.create(h);
        return h;
    }

    /**
     * setUp assigns all four fields anew before each test, so every test starts from the same two
     * rows.
     */
    private IIFCHIMedDocketApplication app;
    private HouseholdDetailsDAO dao;
    private HouseholdDetails ramesh;
    private HouseholdDetails sita;

    @Before
    public void setUp() throws Exception {
        app = (IIFCHIMedDocketApplication) RuntimeEnvironment.getApplication();
        app.setCHIUserId(11L);
        // Granted up front so that no runtime permission prompt stands between the screens and the
        // assertions.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One handle serves both DAOs and is used again by the tests to read back what the screens
        // saved.
        SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
        Pada pada = new Pada();
        pada.setPadaMasterId(101L);
        pada.setPada("Khairpada");
        new PadaDAO(app, db).create(pada);
        dao = new HouseholdDetailsDAO(app, db);
        ramesh = household(dao, 0L, "IIF12", "Ramesh", "Bhoir");
        sita = household(dao, 55L, "IIF13", "Sita", "Das");
    }

    /**
     * Robolectric records started activities instead of launching them, so the intent the main
     * screen recorded is used to build the list.
     */
    private ActivityController<HouseholdListActivity> openList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnHouseholdList).performClick();
        ActivityController<HouseholdListActivity> controller =
                Robolectric.buildActivity(HouseholdListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Runs anything the list posted during setup before callers read its rows.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void searchesAHouseholdThenEditsAndSavesIt() throws Exception {
        ActivityController<HouseholdListActivity> controller = openList();
        HouseholdListActivity list = controller.get();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        // Both seeded households are listed before any filter is applied.
        assertEquals(2, recyclerView.getAdapter().getItemCount());
        assertEquals("Total household: 2", ((TextView) list.findViewById(R.id.lblTotalHousehold)).getText().toString());

        Toolbar toolbar = list.findViewById(R.id.toolbar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.menuOptSearch).getActionView();
        // A lower-case query has to match "Bhoir", so the filter must ignore case. Passing false
        // types the query without submitting it.
        searchView.setQuery("bhoir", false);
        // The filtered result may not be ready immediately, so the test waits until the adapter
        // holds exactly one row.
        TestBackend.idleUntil(() -> recyclerView.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        View row = recyclerView.getChildAt(0);
        assertEquals("Hof: Mr Ramesh K Bhoir", ((TextView) row.findViewById(R.id.lblHOF)).getText().toString());

        row.findViewById(R.id.imgEdit).performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        // The edit intent must carry the local row id, not the server id.
        assertEquals(ramesh.getId().longValue(), editIntent.getLongExtra(HouseholdDetailsEditActivity.ID, -1));
        // Pausing and stopping the list mirrors it going to the background while the edit screen
        // is in front.
        controller.pause().stop();
        HouseholdDetailsEditActivity edit = Robolectric.buildActivity(HouseholdDetailsEditActivity.class, editIntent).setup().get();
        // The field shows "12" although the stored number is "IIF12". The check after saving shows
        // the full stored number survives the edit.
        assertEquals("12", ((EditText) edit.findViewById(R.id.txtHouseNo)).getText().toString());
        edit.findViewById(R.id.rbMrs).performClick();
        ((EditText) edit.findViewById(R.id.txtFName)).setText("Rameshwari");
        ((EditText) edit.findViewById(R.id.txtNoOfMembers)).setText("5");
        edit.findViewById(R.id.btnAddDetails).performClick();
        // Both a success toast and finishing the screen are required after a valid save.
        assertEquals(edit.getString(R.string.household_details_update_success_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());

        HouseholdDetails saved = dao.findByPrimaryKey(ramesh.getId());
        assertEquals("IIF12", saved.getHouseHoldNo());
        assertEquals("Mrs", saved.getFamilyHeadTitle());
        assertEquals(Long.valueOf(5), saved.getNoOfMember());
        // The edited row must carry the fresh flag, the same flag a synced household gets when it
        // is marked deleted.
        assertTrue(saved.isFresh());

        // Restarting and resuming the list must reload it, so the row shows the new title and
        // first name.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hof: Mrs Rameshwari K Bhoir",
                ((TextView) recyclerView.getChildAt(0).findViewById(R.id.lblHOF)).getText().toString());
    }

    @Test
    public void editKeepsTheRecordWhileAFieldIsMissing() throws Exception {
        HouseholdListActivity list = openList().get();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        recyclerView.getChildAt(0).findViewById(R.id.imgEdit).performClick();
        HouseholdDetailsEditActivity edit = Robolectric.buildActivity(HouseholdDetailsEditActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.txtFName)).setText("");
        edit.findViewById(R.id.btnAddDetails).performClick();
        assertEquals("Please enter first name", ShadowToast.getTextOfLatestToast());
        // A failed validation keeps the edit screen open.
        assertFalse(edit.isFinishing());
        // Nothing is written while the first name is empty.
        assertEquals("Ramesh", dao.findByPrimaryKey(ramesh.getId()).getFamilyHeadFName());
    }

    @Test
    public void deleteDropsAnUnsyncedHouseholdAndMarksASyncedOne() throws Exception {
        HouseholdListActivity list = openList().get();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        // Each pass deletes whichever row is first, so two passes clear the list whatever the
        // order.
        for (int i = 0; i < 2; i++) {
            recyclerView.getChildAt(0).findViewById(R.id.imgDelete).performClick();
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The household with server id 0 is removed outright.
        assertNull(dao.findByPrimaryKey(ramesh.getId()));
        HouseholdDetails deleted = dao.findByPrimaryKey(sita.getId());
        // The household with server id 55 stays in the table, marked with isDelete 1. The empty
        // view showing afterwards means marked rows are no longer listed.
        assertEquals(Long.valueOf(1), deleted.getIsDelete());
        assertTrue(deleted.isFresh());
        assertEquals(View.VISIBLE, list.findViewById(R.id.lblEmptyView).getVisibility());
    }
}
