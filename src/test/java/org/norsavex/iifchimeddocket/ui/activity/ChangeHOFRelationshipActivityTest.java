/*
 * Checks the change of head of family under Robolectric. Three members of one household are stored
 * directly through the DAOs. The screen is then started with the intent extras the household
 * screen passes, a new head is picked, and one remaining member's relationship is edited before
 * the screen is finished. Before each valid action, the test first triggers that action's
 * validation toast. The member helper stores each person against the household's id.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;

@RunWith(RobolectricTestRunner.class)
public class ChangeHOFRelationshipActivityTest {

    @Test
    public void changesHeadOfFamilyAndRelationships() throws Exception {
        // The household and member DAOs share one writable database, so the reads after each click
        // see what the activity wrote.
        Context ctx = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new DatabaseHelper(ctx).getWritableDatabase();
        HouseholdDetailsDAO households = new HouseholdDetailsDAO(ctx, db);
        MemberDetailsDAO members = new MemberDetailsDAO(ctx, db);
        HouseholdDetails h = new HouseholdDetails();
        h.setHouseholdDetailsId(0L);
        h.setFamilyHeadTitle("Mr");
        h.setFamilyHeadFName("Ram");
        h.setIsDelete(0L);
        // The members and the intent use h.getId() after this call, so the test depends on create
        // filling in the household's id.
        households.create(h);
        MemberDetails ram = member(members, h, "Mr", "Ram", "Self", "1960-01-01");
        MemberDetails sita = member(members, h, "Mrs", "Sita", "Wife", "1965-01-01");
        MemberDetails raju = member(members, h, "Mr", "Raju", "Son", "1990-01-01");

        // the extras HouseholdDetailsAddActivity.changeHoFAndRelationships passes
        Intent i = new Intent(ctx, ChangeHOFRelationshipActivity.class);
        // The activity is opened for Ram, who is stored with the relation "Self".
        i.putExtra("_id", ram.getId());
        i.putExtra("household_details_id", h.getId());
        i.putExtra("hof", true);
        i.putExtra("edit", true);
        i.putExtra("forms_worked", 0);
        i.putExtra("start_time", "2024-01-01 10:00:00");
        ChangeHOFRelationshipActivity a = Robolectric.buildActivity(ChangeHOFRelationshipActivity.class, i).setup().get();
        idle();

        // Submitting before choosing anyone must be refused with a toast.
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please select new head of family", ShadowToast.getTextOfLatestToast());
        ((Spinner) a.findViewById(R.id.spnNewHoF)).setSelection(3); // Select, Ram, Sita, Raju by dob
        idle();
        a.findViewById(R.id.btnSubmit).performClick();
        idle();
        // A valid submit reveals the relationship section. It also rewrites both the household's
        // head name and Raju's relation to "Self" in the database.
        assertEquals(View.VISIBLE, a.findViewById(R.id.llRelationshipToHoF).getVisibility());
        assertEquals("Raju", households.findByPrimaryKey(h.getId()).getFamilyHeadFName());
        assertEquals("Self", members.findByPrimaryKey(raju.getId()).getRelation());

        // A RecyclerView only creates view holders once it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition would return null.
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The list holds the two members other than the new head.
        assertEquals(2, list.getAdapter().getItemCount());
        // The row at position 0 is the one whose relation is later expected on Ram.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgEdit).performClick();
        idle();
        // Ram still holds "Self", so Change must refuse until another relation is chosen.
        a.findViewById(R.id.btnChange).performClick();
        assertEquals("Member's relationship with Head of family can not be Self", ShadowToast.getTextOfLatestToast());
        ((Spinner) a.findViewById(R.id.spnRelationship)).setSelection(6); // Father
        a.findViewById(R.id.btnChange).performClick();
        idle();
        assertEquals("Father", members.findByPrimaryKey(ram.getId()).getRelation());
        // Done is expected to finish the activity.
        a.findViewById(R.id.btnDone).performClick();
        assertEquals(true, a.isFinishing());
    }

    /**
     * Stores one member under household h. hofId is taken from h's generated id, while
     * householdDetailsId is 0 and isDelete is 0. The returned object's getId() is used afterwards,
     * so create is relied on to set it.
     */
    private static MemberDetails member(MemberDetailsDAO dao, HouseholdDetails h, String title, String name, String relation, String dob) throws Exception {
        MemberDetails m = new MemberDetails();
        m.setHofId(h.getId());
        m.setHouseholdDetailsId(0L);
        m.setTitle(title);
        m.setfName(name);
        m.setRelation(relation);
        m.setDob(dob);
        m.setIsDelete(0);
        dao.create(m);
        return m;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
