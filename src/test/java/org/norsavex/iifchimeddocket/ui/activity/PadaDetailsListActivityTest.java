/*
 * Follows the pada list from the home screen to one pada's details screen, using the intents each
 * screen starts. The test stores one pada with its details and a second details row whose pada has
 * no Pada row. It also stores one household and one member in the first pada. It then checks that
 * only that pada is listed and that the details screen shows names and counts drawn from these
 * rows.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.IIFCHIMedDocketApplication;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.PadaDAO;
import org.norsavex.iifchimeddocket.dao.PadaDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.Pada;
import org.norsavex.iifchimeddocket.pojo.PadaDetails;

@RunWith(RobolectricTestRunner.class)
public class PadaDetailsListActivityTest {

    /**
     * Throws if id is missing under root or is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsAssignedPadaAndOpensItsDetails() throws Exception {
        IIFCHIMedDocketApplication app = (IIFCHIMedDocketApplication) RuntimeEnvironment.getApplication();
        app.setCHIUserId(11L);
        SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
        Pada pada = new Pada();
        pada.setPadaMasterId(101L);
        pada.setPada("Khairpada");
        new PadaDAO(app, db).create(pada);
        PadaDetails details = new PadaDetails();
        details.setPadamasterid(101L);
        details.setPadaname("Khairpada");
        details.setATitle("Mrs");
        details.setAFname("Sunita");
        details.setALname("Bhoir");
        details.setAPhonenum("9800000001");
        details.setAnganwadiname("Khairpada AWC");
        details.setAnmName("Rekha Patil");
        // Stored with time and milliseconds; both screens show only the day, as day-month-year
        // with dashes.
        details.setStartworkingdate("2024-03-05 09:15:00.000");
        details.setIsDelete(0L);
        new PadaDetailsDAO(app, db).create(details);
        // Pada 202 has details but no Pada row, and the single listed row asserted below shows
        // that such details are left out.
        PadaDetails other = new PadaDetails();
        other.setPadamasterid(202L);
        other.setPadaname("Not assigned");
        other.setIsDelete(0L);
        new PadaDetailsDAO(app, db).create(other);
        HouseholdDetails household = new HouseholdDetails();
        household.setPadaMasterId(101L);
        household.setNoOfMember(4L);
        // The details screen shows 4 members, this household's noOfMember, although only one
        // member row is stored.
        household.setCompleteFlag(true);
        household.setIsDelete(0L);
        new HouseholdDetailsDAO(app, db).create(household);
        MemberDetails member = new MemberDetails();
        member.setPadaMasterId(101L);
        member.setIsDelete(0);
        new MemberDetailsDAO(app, db).create(member);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnPadaList).performClick();
        // The list screen is built from the intent the home button started, so the extras it
        // relies on come from MainActivity.
        Intent started = shadowOf(main).getNextStartedActivity();
        PadaDetailsListActivity list = Robolectric.buildActivity(PadaDetailsListActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        assertEquals(1, recyclerView.getAdapter().getItemCount());
        View row = recyclerView.getChildAt(0);
        assertEquals("Pada: Khairpada", text(row, R.id.lblPada));
        assertEquals("Last visit: 05-03-2024", text(row, R.id.lblLastVisit));

        row.performClick();
        Intent detailsIntent = shadowOf(list).getNextStartedActivity();
        PadaDetailsActivity screen = Robolectric.buildActivity(PadaDetailsActivity.class, detailsIntent).setup().get();
        View shown = screen.getWindow().getDecorView();
        // The ASHA name is title, first name and last name joined by single spaces.
        assertEquals("Mrs Sunita Bhoir", text(shown, R.id.lblAshaName));
        assertEquals("9800000001", text(shown, R.id.lblAshaPhNo));
        assertEquals("Rekha Patil", text(shown, R.id.lblAnmName));
        assertEquals("05-03-2024", text(shown, R.id.lblLastVisit));
        assertEquals("1", text(shown, R.id.lblHouseholds));
        assertEquals("4", text(shown, R.id.lblNOM));
    }
}
