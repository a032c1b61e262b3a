/*
 * Shows a form for the contact people of a pada record and writes it back through PadaDetailsDAO.
 * onCreate opens a writable database for the DAO, reads a serialized PadaDetails from the intent
 * extras and binds the views, and onResume then copies that object into the form. Three title
 * groups feed the aTitle, anTitle and ansTitle strings through their listeners. Names and phone
 * numbers are read straight from the text fields when the add button is pressed. savePadaDetails
 * copies the form back into the same object, saves it, and closes the screen only when the DAO
 * returns a usable id.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.PadaDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.PadaDetails;
import org.norsavex.iifchimeddocket.view.SegmentedGroup;

public class AddPadaDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extras key under which callers put a Serializable PadaDetails; without it the form opens
     * empty and pressing the button saves nothing.
     */
    public static final String PADA_DETAILS = "pada_details";
    /**
     * The record being edited; populateItems reads from it and savePadaDetails writes into and
     * saves this same instance, so one object carries both the loaded and the saved values.
     */
    private PadaDetails padaDetails;
    private PadaDetailsDAO padaDetailsDAO;

    /**
     * Opened writable in onCreate and handed to padaDetailsDAO; it is closed in onDestroy, after
     * which the DAO must not be used.
     */
    private SQLiteDatabase db;

    private Toolbar toolbar;

    private Bundle args;

    private EditText txtAFName, txtAMName, txtALName, txtAPhNo, txtAnganwadiName, txtAnFName, txtAnMName, txtAnLName,
            txtAnPhNo, txtAnsFName, txtAnsMName, txtAnsLName, txtAnsPhNo, txtAnmName, txtAnmPhNo;

    private SegmentedGroup sgATitle, sgAnTitle, sgAnsTitle;
    private RadioButton rbAMr, rbAMrs, rbAMaster, rbAMs, rbAnMr, rbAnMrs, rbAnMaster, rbAnMs, rbAnsMr, rbAnsMrs, rbAnsMaster, rbAnsMs;

    /**
     * Title strings for the three groups; they start null, are set only by the group listeners,
     * and savePadaDetails writes them as they stand.
     */
    private String aTitle, anTitle, ansTitle;

    private Button btnAddDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pada_details);
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        // The DAO receives this same handle rather than opening its own, so closing it in
        // onDestroy ends the DAO's access too.
        db = dbHelper.getWritableDatabase();
        padaDetailsDAO = new PadaDetailsDAO(this, db);

        args = getIntent().getExtras();
        if (args != null) {
            // The cast expects the extra to hold a PadaDetails; a missing key leaves padaDetails
            // null.
            padaDetails = (PadaDetails) args.getSerializable(PADA_DETAILS);
        }

        // Views are bound once here, before onResume can run, so populateItems can rely on every
        // field being set.
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    public void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must come after setSupportActionBar, since the action bar is only available once the
        // toolbar has been installed.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.title_pada_details);

        sgATitle = (SegmentedGroup) findViewById(R.id.sgATitle);
        rbAMr = (RadioButton) findViewById(R.id.rbAMr);
        rbAMrs = (RadioButton) findViewById(R.id.rbAMrs);
        rbAMaster = (RadioButton) findViewById(R.id.rbAMaster);
        rbAMs = (RadioButton) findViewById(R.id.rbAMs);
        // The listener fields are initialised with the instance, before onCreate runs, so they are
        // already non-null when attached here.
        sgATitle.setOnCheckedChangeListener(aTitleListener);

        sgAnTitle = (SegmentedGroup) findViewById(R.id.sgAnTitle);
        rbAnMr = (RadioButton) findViewById(R.id.rbAnMr);
        rbAnMrs = (RadioButton) findViewById(R.id.rbAnMrs);
        rbAnMaster = (RadioButton) findViewById(R.id.rbAnMaster);
        rbAnMs = (RadioButton) findViewById(R.id.rbAnMs);
        sgAnTitle.setOnCheckedChangeListener(anTitleListener);

        sgAnsTitle = (SegmentedGroup) findViewById(R.id.sgAnsTitle);
        rbAnsMr = (RadioButton) findViewById(R.id.rbAnsMr);
        rbAnsMrs = (RadioButton) findViewById(R.id.rbAnsMrs);
        rbAnsMaster = (RadioButton) findViewById(R.id.rbAnsMaster);
        rbAnsMs = (RadioButton) findViewById(R.id.rbAnsMs);
        sgAnsTitle.setOnCheckedChangeListener(ansTitleListener);

        txtAFName = (EditText) findViewById(R.id.txtAFName);
        txtAMName = (EditText) findViewById(R.id.txtAMName);
        txtALName = (EditText) findViewById(R.id.txtALName);
        txtAPhNo = (EditText) findViewById(R.id.txtAPhNo);
        txtAnganwadiName = (EditText) findViewById(R.id.txtAnganwadiName);
        txtAnFName = (EditText) findViewById(R.id.txtAnFName);
        txtAnMName = (EditText) findViewById(R.id.txtAnMName);
        txtAnLName = (EditText) findViewById(R.id.txtAnLName);
        txtAnPhNo = (EditText) findViewById(R.id.txtAnPhNo);
        txtAnsFName = (EditText) findViewById(R.id.txtAnsFName);
        txtAnsMName = (EditText) findViewById(R.id.txtAnsMName);
        txtAnsLName = (EditText) findViewById(R.id.txtAnsLName);
        txtAnsPhNo = (EditText) findViewById(R.id.txtAnsPhNo);
        txtAnmName = (EditText) findViewById(R.id.txtAnmName);
        txtAnmPhNo = (EditText) findViewById(R.id.txtAnmPhNo);

        btnAddDetails = (Button) findViewById(R.id.btnAddDetails);
        btnAddDetails.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the foreground refills the fields from
        // padaDetails and replaces whatever they held with the object's values.
        populateItems();
    }

    public void populateItems() {
        if (padaDetails != null) {

            // The four strings match exactly what aTitleListener stores, so a saved title reopens
            // with the same button checked; any other value leaves the group unchecked. The other
            // two groups follow the same pattern.
            if (!isEmpty(padaDetails.getATitle())) {
                if (padaDetails.getATitle().equals("Mr")) {
                    // Whether aTitle is refilled by this call depends on the group passing the
                    // check on to its listener; if it does not, a title the user leaves untouched
                    // is saved as null.
                    rbAMr.setChecked(true);
                }

                if (padaDetails.getATitle().equals("Mrs")) {
                    rbAMrs.setChecked(true);
                }

                if (padaDetails.getATitle().equals("Master")) {
                    rbAMaster.setChecked(true);
                }

                if (padaDetails.getATitle().equals("Ms")) {
                    rbAMs.setChecked(true);
                }
            }
            // A null getter value shows as an empty box, and on save it comes back as an empty
            // string rather than null.
            txtAFName.setText(padaDetails.getAFname());
            txtAMName.setText(padaDetails.getAMname());
            txtALName.setText(padaDetails.getALname());
            txtAPhNo.setText(padaDetails.getAPhonenum());
            txtAnganwadiName.setText(padaDetails.getAnganwadiname());

            if (!isEmpty(padaDetails.getAnTitle())) {
                if (padaDetails.getAnTitle().equals("Mr")) {
                    rbAnMr.setChecked(true);
                }

                if (padaDetails.getAnTitle().equals("Mrs")) {
                    rbAnMrs.setChecked(true);
                }

                if (padaDetails.getAnTitle().equals("Master")) {
                    rbAnMaster.setChecked(true);
                }

                if (padaDetails.getAnTitle().equals("Ms")) {
                    rbAnMs.setChecked(true);
                }
            }
            txtAnFName.setText(padaDetails.getAnFname());
            txtAnMName.setText(padaDetails.getAnMname());
            txtAnLName.setText(padaDetails.getAnLname());
            txtAnPhNo.setText(padaDetails.getAnPhonenum());

            if (!isEmpty(padaDetails.getAnsTitle())) {
                if (padaDetails.getAnsTitle().equals("Mr")) {
                    rbAnsMr.setChecked(true);
                }

                if (padaDetails.getAnsTitle().equals("Mrs")) {
                    rbAnsMrs.setChecked(true);
                }

                if (padaDetails.getAnsTitle().equals("Master")) {
                    rbAnsMaster.setChecked(true);
                }

                if (padaDetails.getAnsTitle().equals("Ms")) {
                    rbAnsMs.setChecked(true);
                }
            }
            txtAnsFName.setText(padaDetails.getAnsFname());
            txtAnsMName.setText(padaDetails.getAnsMname());
            txtAnsLName.setText(padaDetails.getAnsLname());
            txtAnsPhNo.setText(padaDetails.getAnsPhonenum());


            txtAnmName.setText(padaDetails.getAnmName());
            txtAnmPhNo.setText(padaDetails.getAnmPhonenum());
        }
    }

    /**
     * Maps the checked button id to the stored title string; an id not listed, such as -1 when the
     * group is cleared, leaves aTitle unchanged.
     */
    RadioGroup.OnCheckedChangeListener aTitleListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            switch (checkedId) {
                case R.id.rbAMr:
                    aTitle = "Mr";
                    break;
                case R.id.rbAMrs:
                    aTitle = "Mrs";
                    break;
                case R.id.rbAMaster:
                    aTitle = "Master";
                    break;
                case R.id.rbAMs:
                    aTitle = "Ms";
                    break;
            }
        }
    };

    /**
     * Same id-to-string mapping as aTitleListener, writing anTitle for the second group.
     */
    RadioGroup.OnCheckedChangeListener anTitleListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            switch (checkedId) {
                case R.id.rbAnMr:
                    anTitle = "Mr";
                    break;
                case R.id.rbAnMrs:
                    anTitle = "Mrs";
                    break;
                case R.id.rbAnMaster:
                    anTitle = "Master";
                    break;
                case R.id.rbAnMs:
                    anTitle = "Ms";
                    break;
            }
        }
    };

    /**
     * Same id-to-string mapping as aTitleListener, writing ansTitle for the third group.
     */
    RadioGroup.OnCheckedChangeListener ansTitleListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            switch (checkedId) {
                case R.id.rbAnsMr:
                    ansTitle = "Mr";
                    break;
                case R.id.rbAnsMrs:
                    ansTitle = "Mrs";
                    break;
                case R.id.rbAnsMaster:
                    ansTitle = "Master";
                    break;
                case R.id.rbAnsMs:
                    ansTitle = "Ms";
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Only the add button is registered with this listener in initViews; the id check keeps
        // any other view from triggering a save.
        if (view.getId() == R.id.btnAddDetails) {
            if (isValidationSuccess()) {
                savePadaDetails();
            }
        }
    }

    public boolean isValidationSuccess() {
        boolean success = true;

        return success;
    }

    public void savePadaDetails() {
        // Nothing is saved when no PadaDetails came in the extras.
        if (padaDetails != null) {

            // A missing id is replaced with 0 before the DAO call, so createOrUpdate always
            // receives a non-null id.
            if (padaDetails.getDetailsId() == null) {
                padaDetails.setDetailsId(0l);
            }
            // Every field is overwritten from the form, with titles taken from the listener fields
            // and text from the EditTexts, so an emptied box clears the stored value.
            padaDetails.setATitle(aTitle);
            padaDetails.setAFname(txtAFName.getText().toString());
            padaDetails.setAMname(txtAMName.getText().toString());
            padaDetails.setALname(txtALName.getText().toString());
            padaDetails.setAPhonenum(txtAPhNo.getText().toString());
            padaDetails.setAnganwadiname(txtAnganwadiName.getText().toString());
            padaDetails.setAnTitle(anTitle);
            padaDetails.setAnFname(txtAnFName.getText().toString());
            padaDetails.setAnMname(txtAnMName.getText().toString());
            padaDetails.setAnLname(txtAnLName.getText().toString());
            padaDetails.setAnPhonenum(txtAnPhNo.getText().toString());
            padaDetails.setAnsTitle(ansTitle);
            padaDetails.setAnsFname(txtAnsFName.getText().toString());
            padaDetails.setAnsMname(txtAnsMName.getText().toString());
            padaDetails.setAnsLname(txtAnsLName.getText().toString());
            padaDetails.setAnsPhonenum(txtAnsPhNo.getText().toString());
            padaDetails.setAnmName(txtAnmName.getText().toString());
            padaDetails.setAnmPhonenum(txtAnmPhNo.getText().toString());
            // Every save sets isDelete to 0 and fresh to true, whatever the record held before.
            padaDetails.setIsDelete(0l);
            padaDetails.setFresh(true);

            try {
                long padaId = padaDetailsDAO.createOrUpdate(padaDetails);
                // The DAO result is treated as an id: -1 and 0 both count as failure, while any
                // other value, for example 17, shows the success toast and closes the screen.
                if (padaId != -1 && padaId != 0) {
                    longToast(getString(R.string.pada_details_add_success_msg));
                    finish();
                } else {
                    longToast(getString(R.string.pada_details_add_fail_msg));
                }
            } catch (DAOException e) {
                e.printStackTrace();
                longToast(getString(R.string.pada_details_add_fail_msg));
            }
        }
    }
}
