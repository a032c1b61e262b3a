/*
 * Hosts ChangeHOFRelationshipFrag for one household member. onCreate reads the member and
 * household ids from the extras and loads both records through their DAOs over a single writable
 * database. It then sets up the toolbar and hands the unchanged extras bundle to the fragment. The
 * shared database is closed in onDestroy.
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
import org.norsavex.iifchimeddocket.ui.frag.ChangeHOFRelationshipFrag;

public class ChangeHOFRelationshipActivity extends AppCompatActivity {
    private MemberDetailsDAO memberDetailsDAO;
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetails memberDetails;
    private HouseholdDetails householdDetails;
    /**
     * -1 marks an id that was not supplied, and the lookups below are skipped for that value.
     */
    private Long id = -1L, householdDetailsId = -1L;
    /**
     * Boxed values that stay null when there are no extras and otherwise default to false.
     */
    private Boolean edit, hof;
    private SQLiteDatabase db;
    private Bundle args;

    private static final String CHANGE_HOF_REL_FRAG = "ChangeHOFRelationshipFrag";

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_hofrelationship);
        args = getIntent().getExtras();
        if (args != null) {
            id = args.getLong("_id", -1);
            householdDetailsId = args.getLong("household_details_id", -1);
            hof = args.getBoolean("hof", false);
            edit = args.getBoolean("edit", false);
        }
        DatabaseHelper dbHelper = new DatabaseHelper(ChangeHOFRelationshipActivity.this);
        db = dbHelper.getWritableDatabase();
        memberDetailsDAO = new MemberDetailsDAO(ChangeHOFRelationshipActivity.this, db);
        householdDetailsDAO = new HouseholdDetailsDAO(ChangeHOFRelationshipActivity.this, db);

        if (id != -1) {
            try {
                // A lookup failure is only printed and leaves memberDetails null; the fragment is
                // still shown.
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

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Runs last, after the toolbar is set up; because the fragment receives args, it sees the
        // same keys read above.
        gotoChangeHOFRelationship();
    }

    public void gotoChangeHOFRelationship() {
        FragmentManager fm = getSupportFragmentManager();
        // A fragment already registered under the tag, such as one restored with the activity, is
        // reused instead of creating a second copy, and replace keeps only one in content_frame.
        ChangeHOFRelationshipFrag changeHOFRelationshipFrag = (ChangeHOFRelationshipFrag) fm.findFragmentByTag(CHANGE_HOF_REL_FRAG);

        if (changeHOFRelationshipFrag == null) {
            changeHOFRelationshipFrag = new ChangeHOFRelationshipFrag();
        }
        changeHOFRelationshipFrag.setArguments(args);

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_frame, changeHOFRelationshipFrag, CHANGE_HOF_REL_FRAG);
        ft.commit();
    }

    @Override
    protected void onDestroy() {
        // db is always assigned in onCreate, so there is no null check; this closes the connection
        // both DAOs share.
        db.close();
        super.onDestroy();
    }
}
