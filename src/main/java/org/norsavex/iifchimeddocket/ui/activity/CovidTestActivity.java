/*
 * Hosts one of three COVID fragments for a household member and picks which one in onCreate. It
 * opens a writable database shared by three DAOs, reads the member and household ids and a
 * follow-up flag from the extras, and loads the member. A follow-up request opens the follow-up
 * fragment. Otherwise a member with at least one health-problem record goes to the symptoms
 * fragment, and any other case goes to registration. Each fragment gets the activity's extras
 * bundle, and the database is closed in onDestroy.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.CurrentHealthProblemDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.CurrentHealthProblem;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.ui.frag.covid.CovidFollowUpFrag;
import org.norsavex.iifchimeddocket.ui.frag.covid.CovidRegFrag;
import org.norsavex.iifchimeddocket.ui.frag.covid.CovidSymptomsFrag;

public class CovidTestActivity extends AppCompatActivity {
    /**
     * Extras key for a boolean; when true, the follow-up fragment is shown whatever records exist.
     */
    public static final String FOLLOW_UP = "follow_up";
    private Long id = 1l, householdDetailsId = -1l;
    private Boolean hof, followUp = false;
    private SQLiteDatabase db;
    private Bundle args;

    private MemberDetailsDAO memberDetailsDAO;
    private HouseholdDetailsDAO householdDetailsDAO;
    private CurrentHealthProblemDAO currentHealthProblemDAO;

    private MemberDetails memberDetails;
    private HouseholdDetails householdDetails;
    private Toolbar toolbar;

    private static final String COVID_REG_FRAG = "CovidRegFrag";
    private static final String COVID_SYMPTOMS_FRAG = "CovidSymptomsFrag";
    private static final String COVID_FOLLOW_UP_FRAG = "CovidFollowUpFrag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_covid_test);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        DatabaseHelper dbHelper = new DatabaseHelper(CovidTestActivity.this);
        db = dbHelper.getWritableDatabase();
        memberDetailsDAO = new MemberDetailsDAO(CovidTestActivity.this, db);
        householdDetailsDAO = new HouseholdDetailsDAO(CovidTestActivity.this, db);
        currentHealthProblemDAO = new CurrentHealthProblemDAO(CovidTestActivity.this, db);

        args = getIntent().getExtras();
        if (args != null) {
            // Missing keys fall back to -1 or false, which the checks below treat as not supplied.
            id = args.getLong("_id", -1);
            householdDetailsId = args.getLong("household_details_id", -1);
            hof = args.getBoolean("hof", false);
            followUp = args.getBoolean(FOLLOW_UP, false);
        }

        if (id != -1) {
            try {
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // -1 means no household id was given and skips this lookup; a failure is only printed and
        // leaves householdDetails null.
        if (householdDetailsId != -1) {
            try {
                householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // The follow-up flag is checked first, so the member and health-problem lookups never
        // change the choice when it is set.
        if (followUp) {
            gotoCovidFollowUp();
        } else {
            // With no member found, either because the id was -1 or the lookup failed, there is
            // nothing to look up records for, so registration is shown.
            if (memberDetails == null) {
                gotoCovidReg();
            } else {
                CurrentHealthProblem currentHealthProblem = null;
                try {
                    // A member whose house-member id is null or 0 is matched on memId using its
                    // own row id; otherwise it is matched on housememberid. For example, a member
                    // with id 42 and no house-member id queries memId = "42".
                    if (memberDetails.getHouseMemberId() == null || memberDetails.getHouseMemberId() == 0) {
                        // The order clause makes the first match the most recent examination; only
                        // whether any match exists matters below.
                        currentHealthProblem = currentHealthProblemDAO.findFirstByField(
                                "memId",
                                String.valueOf(memberDetails.getId()), "order by dateofexamination desc");
                    } else {
                        currentHealthProblem = currentHealthProblemDAO.findFirstByField(
                                "housememberid",
                                String.valueOf(memberDetails.getHouseMemberId()), "order by dateofexamination desc");
                    }
                } catch (DAOException e) {
                    e.printStackTrace();
                }

                if (currentHealthProblem == null) {
                    gotoCovidReg();
                } else {
                    gotoCovidSymptoms();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    public void gotoCovidReg() {
        FragmentManager fm = getSupportFragmentManager();
        // Reuses a fragment already under this tag, such as one restored with the activity, then
        // replaces whatever is in content_frame with it; the other two goto methods follow the
        // same steps with their own tags.
        CovidRegFrag covidRegFrag = (CovidRegFrag) fm.findFragmentByTag(COVID_REG_FRAG);

        if (covidRegFrag == null) {
            covidRegFrag = new CovidRegFrag();
        }
        // Handing over the activity's extras gives the fragment the same _id, household_details_id
        // and follow_up keys read in onCreate.
        covidRegFrag.setArguments(args);

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_frame, covidRegFrag, COVID_REG_FRAG);
        ft.commit();
    }

    public void gotoCovidSymptoms() {
        FragmentManager fm = getSupportFragmentManager();
        CovidSymptomsFrag covidSymptomsFrag = (CovidSymptomsFrag) fm.findFragmentByTag(COVID_SYMPTOMS_FRAG);

        if (covidSymptomsFrag == null) {
            covidSymptomsFrag = new CovidSymptomsFrag();
        }
        covidSymptomsFrag.setArguments(args);

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_frame, covidSymptomsFrag, COVID_SYMPTOMS_FRAG);
        ft.commit();
    }

    public void gotoCovidFollowUp() {
        FragmentManager fm = getSupportFragmentManager();
        CovidFollowUpFrag covidFollowUpFrag = (CovidFollowUpFrag) fm.findFragmentByTag(COVID_FOLLOW_UP_FRAG);

        if (covidFollowUpFrag == null) {
            covidFollowUpFrag = new CovidFollowUpFrag();
        }
        covidFollowUpFrag.setArguments(args);

        FragmentTransaction ft = fm.beginTransaction();
        // Every goto method replaces into the same content_frame, so only the most recently chosen
        // fragment stays on screen.
        ft.replace(R.id.content_frame, covidFollowUpFrag, COVID_FOLLOW_UP_FRAG);
        ft.commit();
    }
}
