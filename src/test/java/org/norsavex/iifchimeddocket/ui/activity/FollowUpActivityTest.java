/*
 * A Robolectric test that opens the follow-up screen for one stored household member and walks its
 * navigation drawer. It creates a household and a member linked to it by hof id, then starts
 * FollowUpActivity with the extras the household screen passes. Each drawer item is selected in
 * turn, with the expected fragment class, activity title and member name checked after the main
 * looper is idled. It then follows the next-arrow chain from marriage history through past
 * pregnancy to last delivery.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.ui.frag.followup.LastDeliveryFrag;
import org.norsavex.iifchimeddocket.ui.frag.followup.MarriageHistoryFrag;
import org.norsavex.iifchimeddocket.ui.frag.followup.PastPregHistoryFrag;

@RunWith(RobolectricTestRunner.class)
public class FollowUpActivityTest {

    @Test
    public void eachDrawerItemShowsItsScreenForTheMember() throws Exception {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        HouseholdDetails household = new HouseholdDetails();
        household.setFamilyHeadFName("Sunita");
        // The DAO returns the new row id, used both as the member's hof id and as the household
        // extra.
        long householdId = new HouseholdDetailsDAO(RuntimeEnvironment.getApplication(), db).create(household);
        MemberDetails member = new MemberDetails();
        member.setHofId(householdId);
        member.setfName("Sunita");
        member.setlName("Gavit");
        member.setRelation("Self");
        // The member's row id becomes the _id extra that tells the screen which member to show.
        long memberId = new MemberDetailsDAO(RuntimeEnvironment.getApplication(), db).create(member);

        // the extras HouseholdDetailsAddActivity passes when a member's follow-up is opened
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowUpActivity.class)
                .putExtra("_id", memberId).putExtra("household_details_id", householdId)
                .putExtra("hof", false).putExtra("edit", false).putExtra("forms_worked", 0)
                .putExtra("start_time", "2024-05-06 10:00:00");
        // setup takes the activity through create, start and resume, so the drawer and its first
        // screen exist before the menu is read.
        FollowUpActivity activity = Robolectric.buildActivity(FollowUpActivity.class, intent).setup().get();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nvView)).getMenu();

        // items and screens are parallel arrays: the drawer item at index i must show the fragment
        // named at index i.
        int[] items = {R.id.navMarriageHistory, R.id.navPastPregnancy, R.id.navLastDeliveryHistory, R.id.navANC,
                R.id.navCurrentPregnancyDetails, R.id.navPastHistory, R.id.navPersonalHistory,
                R.id.navRegularFollowUp, R.id.navTetanusToxoid};
        String[] screens = {"MarriageHistoryFrag", "PastPregHistoryFrag", "LastDeliveryFrag", "ANCFrag",
                "CurrPregDetailsFrag", "PastHistoryFrag", "PersonalHistoryFrag", "RegularFollowUpFrag",
                "TetanusToxoidFrag"};
        // Matching the menu size means every drawer item is covered; adding one to the drawer
        // requires adding it to both arrays.
        assertEquals(items.length, menu.size());
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction dispatches the item to the drawer's selection handling as a
            // tap would; flag 0 asks for no extra behaviour.
            menu.performIdentifierAction(items[i], 0);
            // Idling lets the fragment transaction commit before content_frame is queried.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            // Comparing simple class names as strings avoids importing every fragment class.
            assertEquals(screens[i], shown.getClass().getSimpleName());
            // The activity title is expected to follow the selected drawer item's title.
            assertEquals(menu.findItem(items[i]).getTitle(), activity.getTitle());
            TextView name = shown.getView().findViewById(R.id.txtMemberName);
            // Not every screen has a member name label; screens without one skip the name check.
            if (name != null) {
                assertEquals("Sunita Gavit", name.getText().toString());
            }
        }

        // marriage history leads on to past pregnancy, and that to last delivery
        menu.performIdentifierAction(R.id.navMarriageHistory, 0);
        // Marriage history is selected again so the chain below starts from its first page.
        shadowOf(Looper.getMainLooper()).idle();
        Class<?>[] pages = {MarriageHistoryFrag.class, PastPregHistoryFrag.class, LastDeliveryFrag.class};
        // Each pass checks the page now shown, then presses imgNext to reach the next one.
        for (int i = 0; i < pages.length; i++) {
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            assertEquals(pages[i], shown.getClass());
            // No click follows the last page, so the chain is never asked to go past last
            // delivery.
            if (i + 1 < pages.length) {
                shown.getView().findViewById(R.id.imgNext).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
