/*
 * Shows one pada record in detail: the names and phone numbers of several contacts, the anganwadi
 * and pada names, a formatted date, and household and member counts. onCreate opens a writable
 * database, builds three DAOs on it, resolves a user id, and loads the record whose id arrives
 * under the ID extra. initViews then binds the toolbar and labels and ends by calling
 * populateViews, which fills the labels only when a record was found. Every count is queried
 * fresh, filtered by the record's padamasterid, and the database is closed in onDestroy if it is
 * still open.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.PadaDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.PadaDetails;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class PadaDetailsActivity extends BaseActivity {

    /**
     * Extra key for the primary key of the record to show; PadaDetailsListActivity puts it when an
     * item is tapped.
     */
    public static final String ID = "_id";

    private Toolbar toolbar;

    private SQLiteDatabase db;

    private PadaDetailsDAO padaDetailsDAO;
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;

    private PadaDetails padaDetails;
    private boolean isAlive;
    private Long userId;

    private Bundle args;

    private TextView lblAshaName;
    private TextView lblAshaPhNo;
    private TextView lblAnganwadiName;
    private TextView lblAnName;
    private TextView lblAnPhNo;
    private TextView lblAnsName;
    private TextView lblAnsPhNo;
    private TextView lblAnmName;
    private TextView lblAnmPhNo;
    private TextView lblPada;
    private TextView lblLastVisit;
    private TextView lblHouseholds;
    private TextView lblNOM;
    private TextView lblHouseholdsCompleted;
    private TextView lblNOMCovered;
    private TextView lblAllFormsCompleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pada_details);

        db = new DatabaseHelper(this).getWritableDatabase();

        padaDetailsDAO = new PadaDetailsDAO(this, db);
        householdDetailsDAO = new HouseholdDetailsDAO(this, db);
        memberDetailsDAO = new MemberDetailsDAO(this, db);

        // The settings value takes precedence; -1 there means unset, so the app-level id is used
        // instead.
        userId = getApp().getSettings().getCHIUserId();
        if (userId == -1) {
            userId = getApp().getCHIUserId();
        }

        Bundle extras = getIntent().getExtras();
        args = extras;
        if (extras != null) {
            // Bundle.getLong yields 0 when the key is absent, and that 0 is looked up like any
            // other id.
            Long _id = extras.getLong(ID);
            if (_id != null) {
                try {
                    // On DAOException the trace is printed and padaDetails stays null, so
                    // populateViews leaves every label as the layout defines it.
                    padaDetails = padaDetailsDAO.findByPrimaryKey(_id);
                } catch (DAOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Must run after the record is loaded, because initViews finishes by calling
        // populateViews.
        initViews();
    }

    public void initViews() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setTitle(R.string.title_pada_details);

        lblAshaName = findViewById(R.id.lblAshaName);
        lblAshaPhNo = findViewById(R.id.lblAshaPhNo);
        lblAnganwadiName = findViewById(R.id.lblAnganwadiName);
        lblAnName = findViewById(R.id.lblAnName);
        lblAnPhNo = findViewById(R.id.lblAnPhNo);
        lblAnsName = findViewById(R.id.lblAnsName);
        lblAnsPhNo = findViewById(R.id.lblAnsPhNo);
        lblAnmName = findViewById(R.id.lblAnmName);
        lblAnmPhNo = findViewById(R.id.lblAnmPhNo);
        lblPada = findViewById(R.id.lblPada);
        lblLastVisit = findViewById(R.id.lblLastVisit);
        lblHouseholds = findViewById(R.id.lblHouseholds);
        lblNOM = findViewById(R.id.lblNOM);
        lblHouseholdsCompleted = findViewById(R.id.lblHouseholdsCompleted);
        lblNOMCovered = findViewById(R.id.lblNOMCovered);
        lblAllFormsCompleted = findViewById(R.id.lblAllFormsCompleted);

        populateViews();
    }

    /**
     * Each contact's full name joins title, first, middle and last name, appending a space after
     * each of the first three, and skips any part for which isEmpty is true. For example, title T,
     * first F, no middle name and last L gives "T F L", while an empty last name leaves a trailing
     * space, as in "T F ".
     */
    public void populateViews() {

        if (padaDetails != null) {
            StringBuilder builder = new StringBuilder();
            if (!isEmpty(padaDetails.getATitle())) {
                builder.append(padaDetails.getATitle());
                builder.append(" ");
            }
            if (!isEmpty(padaDetails.getAFname())) {
                builder.append(padaDetails.getAFname());
                builder.append(" ");
            }
            if (!isEmpty(padaDetails.getAMname())) {
                builder.append(padaDetails.getAMname());
                builder.append(" ");
            }
            if (!isEmpty(padaDetails.getALname())) {
                builder.append(padaDetails.getALname());
            }
            lblAshaName.setText(builder.toString());
            // Phone numbers, the anganwadi name, the ANM name and the pada name are set exactly as
            // stored, with no empty check.
            lblAshaPhNo.setText(padaDetails.getAPhonenum());
            lblAnganwadiName.setText(padaDetails.getAnganwadiname());

            builder = new StringBuilder();
            if (!isEmpty(padaDetails.getAnTitle())) {
                builder.append(padaDetails.getAnTitle());
                builder.append(" ");
            }
            if (!isEmpty(padaDetails.getAnFname())) {
                builder.append(padaDetails.getAnFname());
                builder.append(" ");
            }
            if (!isEmpty(padaDetails.getAnMname())) {
                builder.append(padaDetails.getAnMname());
                builder.append(" ");
            }
            if (!isEmpty(padaDetails.getAnLname())) {
                builder.append(padaDetails.getAnLname());
            }
            lblAnName.setText(builder.toString());
            lblAnPhNo.setText(padaDetails.getAnPhonenum());

            builder = new StringBuilder();
            if (!isEmpty(padaDetails.getAnsTitle())) {
                builder.append(padaDetails.getAnsTitle());
                builder.append(" ");
            }
            if (!isEmpty(padaDetails.getAnsFname())) {
                builder.append(padaDetails.getAnsFname());
                builder.append(" ");
            }
            if (!isEmpty(padaDetails.getAnsMname())) {
                builder.append(padaDetails.getAnsMname());
                builder.append(" ");
            }
            if (!isEmpty(padaDetails.getAnsLname())) {
                builder.append(padaDetails.getAnsLname());
            }

            lblAnsName.setText(builder.toString());
            lblAnsPhNo.setText(padaDetails.getAnsPhonenum());

            lblAnmName.setText(padaDetails.getAnmName());
            lblAnmPhNo.setText(padaDetails.getAnmPhonenum());

            lblPada.setText(padaDetails.getPadaname());

            // The stored start date must match yyyy-MM-dd HH:mm:ss.SSS exactly, including
            // milliseconds; any other shape makes parse throw DateTimeParseException from here.
            // The value is shown day-first as dd-MM-yyyy under the last-visit label, and the time
            // part is dropped.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            DateTimeFormatter formatter2 = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
            LocalDateTime dt = LocalDateTime.parse(padaDetails.getStartworkingdate(), formatter2);
            lblLastVisit.setText(dt.format(formatter));

            // Member total across this pada's households, filtered by padamasterid and shown under
            // lblNOM.
            long totalHouseholdMembers = householdDetailsDAO.getTotalHouseholdMembersCount("padamasterid",
                    String.valueOf(padaDetails.getPadamasterid()));
            lblNOM.setText(String.valueOf(totalHouseholdMembers));

            // The one-pair call counts households with this padamasterid; the two-pair call below
            // also filters on a completeflag value of 1.
            long total = householdDetailsDAO.getHouseHoldCount("padamasterid",
                    String.valueOf(padaDetails.getPadamasterid()));
            lblHouseholds.setText(String.valueOf(total));

            total = householdDetailsDAO.getHouseHoldCount("padamasterid",
                    String.valueOf(padaDetails.getPadamasterid()),
                    "completeflag", String.valueOf(1));
            lblHouseholdsCompleted.setText(String.valueOf(total));

            // The member counts use the same pattern: all members of the pada, then only those
            // with completeflag 1.
            total = memberDetailsDAO.getMembersCount("padamasterid",
                    String.valueOf(padaDetails.getPadamasterid()));
            lblNOMCovered.setText(String.valueOf(total));

            total = memberDetailsDAO.getMembersCount("padamasterid",
                    String.valueOf(padaDetails.getPadamasterid()),
                    "completeflag", String.valueOf(1));
            lblAllFormsCompleted.setText(String.valueOf(total));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // isAlive is true only between onStart and onStop.
        isAlive = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isAlive = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the connection only if it is still open.
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

}
