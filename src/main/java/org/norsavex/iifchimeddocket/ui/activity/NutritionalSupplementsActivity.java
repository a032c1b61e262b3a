/*
 * Shows one of two nutritional-supplement fragments in the content_frame container: a registration
 * fragment or a distribution fragment. onCreate opens a writable database and builds two DAOs on
 * it. It then reads the member id, household id and two flags from the launching intent's extras,
 * and loads the member and household records for any ids that were supplied. The follow-up flag
 * picks the distribution fragment; otherwise the registration fragment is shown. Both fragments
 * get the same intent extras as their arguments, and the database lives until onDestroy closes it.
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
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.ui.frag.nutrition.NutriSupDistriFrag;
import org.norsavex.iifchimeddocket.ui.frag.nutrition.NutriSupRegFrag;

public class NutritionalSupplementsActivity extends AppCompatActivity {

    /**
     * Extra key for the boolean that opens the distribution fragment instead of registration;
     * public so launching code can set it.
     */
    public static final String FOLLOW_UP = "follow_up";
    /**
     * Tags under which each fragment is registered, so an existing instance is looked up before a
     * new one is made.
     */
    private static final String NUTRI_SUP_REG_FRAG = "NutriSupRegFrag";
    private static final String NUTRI_SUP_DISTRI_FRAG = "NutriSupDistriFrag";
    private SQLiteDatabase db;
    private Toolbar toolbar;
    /**
     * -1 means "not supplied": onCreate skips the lookup for an id left at -1, so an intent
     * carrying only household_details_id 7 loads the household but no member.
     */
    private Long id = -1L, householdDetailsId = -1L;
    /**
     * The raw intent extras, possibly null, handed unchanged to whichever fragment is shown.
     */
    private Bundle args;
    private Boolean hof;
    private Boolean followUp = false;
    private HouseholdDetails householdDetails;
    private MemberDetails memberDetails;
    private MemberDetailsDAO memberDetailsDAO;
    private HouseholdDetailsDAO householdDetailsDAO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutritional_supplements);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        this.getSupportActionBar().setDisplayShowHomeEnabled(true);

        // One connection shared by both DAOs and closed in onDestroy.
        db = new DatabaseHelper(this).getWritableDatabase();
        memberDetailsDAO = new MemberDetailsDAO(this, db);
        householdDetailsDAO = new HouseholdDetailsDAO(this, db);

        Bundle extras = getIntent().getExtras();
        args = extras;
        if (extras != null) {
            id = extras.getLong("_id", -1);
            householdDetailsId = extras.getLong("household_details_id", -1);
            hof = extras.getBoolean("hof", false);
            followUp = extras.getBoolean(FOLLOW_UP, false);
        }

        if (id != -1) {
            // On DAOException the trace is printed, memberDetails stays null and the screen still
            // opens.
            try {
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        if (householdDetailsId != -1) {
            try {
                householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        // A null extras bundle leaves followUp false, so the registration fragment is shown.
        if (followUp) {
            gotoNutriSupDistriFrag();
        } else {
            gotoNutriSupReg();
        }

    }

    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }

    /**
     * Reuses the fragment found under its tag, or creates one, then replaces whatever
     * content_frame holds.
     */
    public void gotoNutriSupReg() {

        FragmentManager fm = getSupportFragmentManager();
        NutriSupRegFrag regFragment = (NutriSupRegFrag) fm.findFragmentByTag(NUTRI_SUP_REG_FRAG);
        if (regFragment == null) {
            regFragment = new NutriSupRegFrag();
        }
        regFragment.setArguments(args);
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, regFragment, NUTRI_SUP_REG_FRAG);
        // commit is asynchronous, so the swap happens on a later main-thread pass, not before this
        // method returns.
        fragmentTransaction.commit();
    }

    /**
     * Same steps as gotoNutriSupReg, applied to the distribution fragment and its tag.
     */
    public void gotoNutriSupDistriFrag() {

        FragmentManager fm = getSupportFragmentManager();
        NutriSupDistriFrag distriFrag = (NutriSupDistriFrag) fm.findFragmentByTag(NUTRI_SUP_DISTRI_FRAG);
        if (distriFrag == null) {
            distriFrag = new NutriSupDistriFrag();
        }
        distriFrag.setArguments(args);
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, distriFrag, NUTRI_SUP_DISTRI_FRAG);
        fragmentTransaction.commit();
    }

}
