/*
 * Reads a member id, a household id and a flag from the launching intent, then loads the matching
 * MemberDetails and HouseholdDetails rows through two DAOs that share one writable database,
 * closed again in onDestroy. Drawer item taps go through selectDrawerItem, which dispatches to one
 * goto method per menu id and then marks the item, retitles the screen and closes the drawer. Each
 * goto method looks up its fragment by a fixed tag, creates it if absent, and swaps it into
 * content_frame under that same tag so the next lookup finds it. The drawer toggle is only
 * installed when a member row was loaded.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.ui.frag.followup.ANCFrag;
import org.norsavex.iifchimeddocket.ui.frag.followup.CurrPregDetailsFrag;
import org.norsavex.iifchimeddocket.ui.frag.followup.LastDeliveryFrag;
import org.norsavex.iifchimeddocket.ui.frag.followup.MarriageHistoryFrag;
import org.norsavex.iifchimeddocket.ui.frag.followup.PastHistoryFrag;
import org.norsavex.iifchimeddocket.ui.frag.followup.PastPregHistoryFrag;
import org.norsavex.iifchimeddocket.ui.frag.followup.PersonalHistoryFrag;
import org.norsavex.iifchimeddocket.ui.frag.followup.RegularFollowUpFrag;
import org.norsavex.iifchimeddocket.ui.frag.followup.TetanusToxoidFrag;

/**
 * Hosts the follow-up fragments of a member, switched from the navigation drawer. Each
 * fragment receives the intent extras as its arguments.
 */

public class FollowUpActivity extends AppCompatActivity {

    /**
     * Each tag string is used both for findFragmentByTag and for the replace call of one fragment
     * type, so the two must stay identical for an existing instance to be found and reused.
     */
    private static final String ANC_FRAG = "ANCFrag";
    private static final String CURR_PREG_DETAILS_FRAG = "CurrPregDetailsFrag";
    private static final String LAST_DELIVERY_FRAG = "LastDeliveryFrag";
    private static final String MARRIAGE_HISTORY_FRAG = "MarriageHistoryFrag";
    private static final String PAST_HISTORY_FRAG = "PastHistoryFrag";
    private static final String PAST_PREG_HISTORY_FRAG = "PastPregHistoryFrag";
    private static final String PERSONAL_HISTORY_FRAG = "PersonalHistoryFrag";
    private static final String REGULAR_FOLLOW_UP_FRAG = "RegularFollowUpFrag";
    private static final String TETANUS_TOXOID_FRAG = "TetanusToxoidFrag";
    /**
     * Starts at 1 rather than null, so the comparison with -1 in onCreate can unbox it even when
     * the intent carries no extras.
     */
    private Long id = 1L;
    /**
     * Stays null when the intent has no extras, which is why onCreate checks for null before
     * comparing it with -1.
     */
    private Long householdDetailsId;
    private Boolean hof;
    private SQLiteDatabase db;
    private HouseholdDetails householdDetails;
    private MemberDetails memberDetails;
    /**
     * Holds the intent extras bundle itself; the same object is passed as arguments to every
     * fragment the drawer opens.
     */
    private Bundle args;
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private Toolbar toolbar;
    private NavigationView nvView;

    private DrawerLayout mDrawer;
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up);

        Bundle extras = getIntent().getExtras();
        args = extras;
        if (extras != null) {
            // A missing key yields -1, which makes onCreate skip the member lookup below.
            this.id = extras.getLong("_id", -1);
            this.householdDetailsId = extras.getLong("household_details_id", -1);
            this.hof = extras.getBoolean("hof", false);
        }

        db = (new DatabaseHelper(this).getWritableDatabase());
        householdDetailsDAO = new HouseholdDetailsDAO(this, db);
        memberDetailsDAO = new MemberDetailsDAO(this, db);
        // On a DAO failure the stack trace is printed and memberDetails stays null, which later
        // prevents the drawer toggle from being set up.
        if (id != -1) {
            try {
                this.memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        // The null check guards the unboxing in the -1 comparison, which would throw if no extras
        // were present.
        if (householdDetailsId != null && householdDetailsId != -1) {
            try {
                this.householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Find our drawer view
        mDrawer = (DrawerLayout) findViewById(R.id.mDrawer);

        // Find the navigation view
        nvView = (NavigationView) findViewById(R.id.nvView);
        // The item listener is attached whether or not a member was found, so item selection is
        // handled however the drawer gets opened.
        setupDrawerContent(nvView);

        // setupDrawerToggle captures this member for its open and close callbacks, so the toggle
        // is only built when the lookup succeeded.
        if (memberDetails != null) {
            drawerToggle = setupDrawerToggle(memberDetails);
            // syncState aligns the toolbar indicator with the drawer's current open or closed
            // state; addDrawerListener then keeps the two in step afterwards.
            drawerToggle.setDrawerIndicatorEnabled(true);
            // Tie DrawerLayout events to the ActionBarToggle
            drawerToggle.syncState();
            mDrawer.addDrawerListener(drawerToggle);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (db != null) {
            db.close();
        }
    }

    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        selectDrawerItem(menuItem);
                        return true;
                    }
                });
    }


    /**
     * Menu ids not listed in the switch fall to default and open no fragment, but are still
     * checked, set as the title and have the drawer closed.
     */
    public void selectDrawerItem(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.navANC:
                gotoANC();
                break;
            case R.id.navCurrentPregnancyDetails:
                gotoCurrPregDetails();
                break;
            case R.id.navLastDeliveryHistory:
                gotoLastDelivery();
                break;
            case R.id.navMarriageHistory:
                gotoMarriageHistory();
                break;
            case R.id.navPastHistory:
                gotoPastHistory();
                break;
            case R.id.navPastPregnancy:
                gotoPastPregHistory();
                break;
            case R.id.navPersonalHistory:
                gotoPersonalHistory();
                break;
            case R.id.navRegularFollowUp:
                gotoRegularFollowUp();
                break;
            case R.id.navTetanusToxoid:
                gotoTetanusToxoid();
                break;
            default:
                break;
        }

        // Checking the item highlights it in the navigation view as the current section.
        menuItem.setChecked(true);

        // Set action bar title
        setTitle(menuItem.getTitle());

        mDrawer.closeDrawers();
    }

    /**
     * The two string resources are the accessibility descriptions announced when the drawer opens
     * and closes; both callbacks call the superclass first so the indicator animation and state
     * stay correct.
     */
    ActionBarDrawerToggle setupDrawerToggle(final MemberDetails memberDetails) {
        return new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                setDrawerMenuItems(memberDetails);
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                setDrawerMenuItems(memberDetails);
            }

        };
    }


    /**
     * Re-reads the member row by primary key each time the drawer opens or closes; a DAO failure
     * is printed and otherwise ignored, and a null member skips the query.
     */
    public void setDrawerMenuItems(MemberDetails memberDetails) {
        if ((memberDetails != null)) {
            try {
                MemberDetails memberDetailsNavBar = memberDetailsDAO.findByPrimaryKey(memberDetails.getId());
            } catch (DAOException daoException) {
                daoException.printStackTrace();
            }
        }
    }

    /**
     * An existing tagged instance is reused rather than recreated, and in either case receives the
     * shared extras bundle as its arguments before being placed in content_frame.
     */
    public void gotoANC() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ANCFrag ANCFrag = (ANCFrag) fragmentManager.findFragmentByTag(ANC_FRAG);

        if (ANCFrag == null) {
            ANCFrag = new ANCFrag();
        }

        ANCFrag.setArguments(args);

        // Insert the fragment by replacing any existing fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replace removes whatever fragment currently sits in content_frame, and the tag lets
        // later calls find this instance again.
        fragmentTransaction.replace(R.id.content_frame, ANCFrag, ANC_FRAG);
        // commit only schedules the transaction; the fragment manager runs it asynchronously on
        // the main thread.
        fragmentTransaction.commit();
    }

    /**
     * Same reuse-or-create and replace flow as gotoANC, keyed by CURR_PREG_DETAILS_FRAG.
     */
    public void gotoCurrPregDetails() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        CurrPregDetailsFrag currPregDetailsFrag = (CurrPregDetailsFrag) fragmentManager.findFragmentByTag(CURR_PREG_DETAILS_FRAG);

        if (currPregDetailsFrag == null) {
            currPregDetailsFrag = new CurrPregDetailsFrag();
        }

        currPregDetailsFrag.setArguments(args);

        // Insert the fragment by replacing any existing fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, currPregDetailsFrag, CURR_PREG_DETAILS_FRAG);
        fragmentTransaction.commit();
    }

    /**
     * Shows the last delivery fragment with the same lookup, argument and replace steps as the
     * other goto methods.
     */
    public void gotoLastDelivery() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        LastDeliveryFrag lastDeliveryFrag = (LastDeliveryFrag) fragmentManager.findFragmentByTag(LAST_DELIVERY_FRAG);

        if (lastDeliveryFrag == null) {
            lastDeliveryFrag = new LastDeliveryFrag();
        }

        lastDeliveryFrag.setArguments(args);

        // Insert the fragment by replacing any existing fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, lastDeliveryFrag, LAST_DELIVERY_FRAG);
        fragmentTransaction.commit();
    }

    /**
     * Follows the shared pattern: look up by MARRIAGE_HISTORY_FRAG, create on a miss, pass args,
     * replace content_frame.
     */
    public void gotoMarriageHistory() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        MarriageHistoryFrag marriageHistoryFrag = (MarriageHistoryFrag) fragmentManager.findFragmentByTag(MARRIAGE_HISTORY_FRAG);

        if (marriageHistoryFrag == null) {
            marriageHistoryFrag = new MarriageHistoryFrag();
        }

        marriageHistoryFrag.setArguments(args);

        // Insert the fragment by replacing any existing fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, marriageHistoryFrag, MARRIAGE_HISTORY_FRAG);
        fragmentTransaction.commit();
    }

    /**
     * Same flow as gotoANC, using PAST_HISTORY_FRAG as the lookup and replace tag.
     */
    public void gotoPastHistory() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        PastHistoryFrag pastHistoryFrag = (PastHistoryFrag) fragmentManager.findFragmentByTag(PAST_HISTORY_FRAG);

        if (pastHistoryFrag == null) {
            pastHistoryFrag = new PastHistoryFrag();
        }

        pastHistoryFrag.setArguments(args);

        // Insert the fragment by replacing any existing fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, pastHistoryFrag, PAST_HISTORY_FRAG);
        fragmentTransaction.commit();
    }

    /**
     * Same flow as gotoANC, using PAST_PREG_HISTORY_FRAG, which must stay distinct from
     * PAST_HISTORY_FRAG so the two fragments are not confused in the lookup.
     */
    public void gotoPastPregHistory() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        PastPregHistoryFrag pastPregHistoryFrag = (PastPregHistoryFrag) fragmentManager.findFragmentByTag(PAST_PREG_HISTORY_FRAG);

        if (pastPregHistoryFrag == null) {
            pastPregHistoryFrag = new PastPregHistoryFrag();
        }

        pastPregHistoryFrag.setArguments(args);

        // Insert the fragment by replacing any existing fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, pastPregHistoryFrag, PAST_PREG_HISTORY_FRAG);
        fragmentTransaction.commit();
    }

    /**
     * Same lookup, argument and replace steps as the other goto methods, keyed by
     * PERSONAL_HISTORY_FRAG.
     */
    public void gotoPersonalHistory() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        PersonalHistoryFrag personalHistoryFrag = (PersonalHistoryFrag) fragmentManager.findFragmentByTag(PERSONAL_HISTORY_FRAG);

        if (personalHistoryFrag == null) {
            personalHistoryFrag = new PersonalHistoryFrag();
        }

        personalHistoryFrag.setArguments(args);

        // Insert the fragment by replacing any existing fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, personalHistoryFrag, PERSONAL_HISTORY_FRAG);
        fragmentTransaction.commit();
    }

    /**
     * Same flow as gotoANC, keyed by REGULAR_FOLLOW_UP_FRAG.
     */
    public void gotoRegularFollowUp() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        RegularFollowUpFrag regularFollowUpFrag = (RegularFollowUpFrag) fragmentManager.findFragmentByTag(REGULAR_FOLLOW_UP_FRAG);

        if (regularFollowUpFrag == null) {
            regularFollowUpFrag = new RegularFollowUpFrag();
        }

        regularFollowUpFrag.setArguments(args);

        // Insert the fragment by replacing any existing fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, regularFollowUpFrag, REGULAR_FOLLOW_UP_FRAG);
        fragmentTransaction.commit();
    }

    /**
     * Same flow as gotoANC, keyed by TETANUS_TOXOID_FRAG; like the others it hands over the intent
     * extras unchanged.
     */
    public void gotoTetanusToxoid() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        TetanusToxoidFrag tetanusToxoidFrag = (TetanusToxoidFrag) fragmentManager.findFragmentByTag(TETANUS_TOXOID_FRAG);

        if (tetanusToxoidFrag == null) {
            tetanusToxoidFrag = new TetanusToxoidFrag();
        }

        tetanusToxoidFrag.setArguments(args);

        // Insert the fragment by replacing any existing fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, tetanusToxoidFrag, TETANUS_TOXOID_FRAG);
        fragmentTransaction.commit();
    }

}
