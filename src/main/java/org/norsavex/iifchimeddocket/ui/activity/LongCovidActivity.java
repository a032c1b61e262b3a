/*
 * Shows one of two questionnaire fragments, PASC or SF-36, in a single content frame, picked by a
 * boolean intent extra. onCreate opens one writable database shared by the member and household
 * DAOs, loads both records when the extras give their keys, then shows the chosen fragment with
 * the same extras bundle. onDestroy closes that database.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.BaseColumns;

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
import org.norsavex.iifchimeddocket.ui.frag.covid.PASCFrag;
import org.norsavex.iifchimeddocket.ui.frag.covid.SF36Frag;

public class LongCovidActivity extends AppCompatActivity {

    public static final String PASC = "pasc";
    private static final String PASC_FRAG = "PASCFrag";
    private static final String SF36_FRAG = "SF36Frag";
    /**
     * Defaults to 1, so without extras the member lookup still runs for key 1; with extras but no
     * _ID key, it becomes -1 and the lookup is skipped.
     */
    private Long id = 1L;
    private Long householdDetailsId;

    private MemberDetails memberDetails;
    private HouseholdDetails householdDetails;

    private MemberDetailsDAO memberDetailsDAO;
    private HouseholdDetailsDAO householdDetailsDAO;

    private Boolean hof;
    private Boolean pasc;
    private SQLiteDatabase db;
    private Bundle args;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_covid);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        // One connection serves both DAOs and is closed in onDestroy, so neither DAO should be
        // used after that.
        db = dbHelper.getWritableDatabase();

        memberDetailsDAO = new MemberDetailsDAO(this, db);
        householdDetailsDAO = new HouseholdDetailsDAO(this, db);

        args = getIntent().getExtras();
        if (args != null) {
            id = args.getLong(BaseColumns._ID, -1);
            householdDetailsId = args.getLong("household_details_id", -1);
            hof = args.getBoolean("hof", false);
            pasc = args.getBoolean(PASC, false);
        }

        if (id != -1) {
            try {
                // A failed lookup only prints the stack trace and leaves memberDetails null.
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // Both checks matter: null means there were no extras, -1 means extras without this key.
        if (householdDetailsId != null && householdDetailsId != -1) {
            try {
                householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // Show either the PASC or the SF-36 questionnaire
        if (Boolean.TRUE.equals(pasc)) {
            gotoPASC();
        } else {
            // Missing extras leave pasc null, and Boolean.TRUE.equals is false for null, so SF-36
            // is the default.
            gotoSF36();
        }

    }

    @Override
    protected void onDestroy() {
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    public void gotoPASC() {
        FragmentManager fm = getSupportFragmentManager();
        // Reuses a fragment already registered under this tag rather than building a second one;
        // either way it receives the activity's extras, which may be null.
        PASCFrag pascFrag = (PASCFrag) fm.findFragmentByTag(PASC_FRAG);
        if (pascFrag == null) {
            pascFrag = new PASCFrag();
        }
        pascFrag.setArguments(args);
        FragmentTransaction ft = fm.beginTransaction();
        // replace drops whatever fragment sits in content_frame, and the tag lets the lookup above
        // find this one again.
        ft.replace(R.id.content_frame, pascFrag, PASC_FRAG);
        // Commit the transaction
        ft.commit();
    }

    public void gotoSF36() {
        FragmentManager fm = getSupportFragmentManager();
        SF36Frag sf36Frag = (SF36Frag) fm.findFragmentByTag(SF36_FRAG);
        if (sf36Frag == null) {
            sf36Frag = new SF36Frag();
        }
        sf36Frag.setArguments(args);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_frame, sf36Frag, SF36_FRAG);
        // Commit the transaction
        ft.commit();
    }
}
