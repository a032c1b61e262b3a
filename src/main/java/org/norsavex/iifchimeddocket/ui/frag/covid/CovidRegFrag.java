/*
 * Shows one member's registration details and lets the user set blood group and RH factor, then
 * moves on to PastIllnessHistoryFrag. onCreate reads the member id, household id and hof flag from
 * the arguments, opens a writable database, and loads the member, the household and the pada they
 * point to. onCreateView calls initViews, which wires the spinners and calls updateMemberDetails
 * to fill the fields from the loaded records. Next calls submitDetails, which saves the spinner
 * choices and flags the member and household rows as fresh, then replaces this fragment with the
 * next one, passing the same arguments.
 */
package org.norsavex.iifchimeddocket.ui.frag.covid;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.PadaDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.Pada;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class CovidRegFrag extends BaseFrag implements View.OnClickListener {
    /**
     * This tag is used both to find an existing PastIllnessHistoryFrag and to tag the one that
     * replaces this fragment.
     */
    private static final String PAST_ILLNESS_HISTORY_FRAG = "PastIllnessHistoryFrag";

    private Bundle args;
    private AppCompatActivity activity;
    private Spinner spnBloodGroup, spnRHFactor;
    private EditText txtName, txtGender, txtDOB, txtAge, txtAddress;
    private Button btnNext;
    private ArrayAdapter<String> bldgrpAdapter, rhFactorAdapter;
    private TextView lblRHFactor;
    private String[] bldgrpArr, rhFactorArr;

    private Pada pada;
    private Long id, householdDetailsId;
    private Boolean hof;
    private HouseholdDetails householdDetails;
    private MemberDetails memberDetails;
    private SQLiteDatabase db;
    private PadaDAO padaDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private HouseholdDetailsDAO householdDetailsDAO;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        if (args != null) {
            // -1 stands for an absent id. With no arguments at all, the ids stay null, and both
            // checks below handle null and -1.
            id = args.getLong("_id", -1l);
            householdDetailsId = args.getLong("household_details_id", -1l);
            hof = args.getBoolean("hof", false);
        }
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        padaDAO = new PadaDAO(getActivity(), db);
        if (id != null && id != -1l) {
            try {
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
                if (memberDetails != null) {
                    pada = padaDAO.findFirstByField("padamasterid", memberDetails.getPadaMasterId());
                }

            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        // The household lookup runs after the member lookup, so when both succeed the pada is
        // taken from the household, overwriting the member's pada.
        if (householdDetailsId != null && householdDetailsId != -1l) {
            try {
                householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
                if (householdDetails != null) {
                    pada = padaDAO.findFirstByField("padamasterid",
                            householdDetails.getPadaMasterId());
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        // updateMemberDetails selects spinner positions by matching stored text against these same
        // arrays, and submitDetails saves the selected item's text.
        bldgrpArr = getResources().getStringArray(R.array.bldgrp_opt);
        rhFactorArr = getResources().getStringArray(R.array.rh_factor_opt);
        bldgrpAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, bldgrpArr);
        rhFactorAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, rhFactorArr);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_covid_reg, container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        // The shared connection is closed before super.onDestroy, and no DAO here is used after
        // that.
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    public void initViews(View view, Bundle savedInstanceState) {
        // The host must be an AppCompatActivity with a support action bar; the title and home icon
        // are set on it.
        activity = ((AppCompatActivity) getActivity());
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        activity.getSupportActionBar().setTitle(R.string.title_reg_details);

        txtName = view.findViewById(R.id.txtName);
        txtGender = view.findViewById(R.id.txtGender);
        txtDOB = view.findViewById(R.id.txtDOB);
        txtAge = view.findViewById(R.id.txtAge);
        txtAddress = view.findViewById(R.id.txtAddress);

        lblRHFactor = view.findViewById(R.id.lblRHFactor);

        spnBloodGroup = view.findViewById(R.id.spnBloodGroup);
        spnBloodGroup.setAdapter(bldgrpAdapter);
        spnBloodGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Blood-group position 5 hides the RH factor label and spinner. submitDetails then
                // neither requires an RH factor nor saves one.
                if (position == 5) {
                    lblRHFactor.setVisibility(View.GONE);
                    spnRHFactor.setVisibility(View.GONE);
                } else {
                    lblRHFactor.setVisibility(View.VISIBLE);
                    spnRHFactor.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnRHFactor = view.findViewById(R.id.spnRHFactor);
        spnRHFactor.setAdapter(rhFactorAdapter);

        btnNext = view.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);

        // Fields are filled only once the views exist, using the member loaded in onCreate. A null
        // member leaves the fields blank.
        updateMemberDetails(memberDetails);
    }

    public void updateMemberDetails(MemberDetails memberDetails) {
        if (memberDetails != null) {
            String title = memberDetails.getTitle();
            String firstName = memberDetails.getfName();
            String middleName = memberDetails.getmName();
            String lastName = memberDetails.getlName();
            // Title and name parts are joined with single spaces, so a title "Mr" with names "A",
            // "B" and "C" shows as "Mr A B C".
            txtName.setText(title + " " + firstName + " " + middleName + " " + lastName);
            txtGender.setText(memberDetails.getGender());
            if (!isEmpty(memberDetails.getDob())) {
                // The date of birth is stored as yyyy-MM-dd and shown as dd-MM-yyyy; only the
                // order of the fields changes.
                DateTimeFormatter dobDTF = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                String dob = memberDetails.getDob();
                LocalDate localDate = LocalDate.parse(dob, dateFormat);
                if (localDate != null) {
                    txtDOB.setText(localDate.format(dobDTF));
                }
            }
            txtAge.setText(memberDetails.getAge() + " " + memberDetails.getAgeUnit());

            // A stored current address is shown as is. Otherwise one is built from household
            // number, GP number, pada and village, taluka, district, state, pincode and country,
            // skipping empty household fields. Every part is followed by ", ", so the text ends
            // with a trailing separator.
            if (isEmpty(memberDetails.getCurrentAddress())) {
                StringBuilder currentAddr = new StringBuilder();
                if (householdDetails != null) {
                    if (!isEmpty(householdDetails.getHouseHoldNo())) {
                        currentAddr.append(householdDetails.getHouseHoldNo());
                        currentAddr.append(", ");
                    }
                    if (!isEmpty(householdDetails.getGpNo())) {
                        currentAddr.append(householdDetails.getGpNo());
                        currentAddr.append(", ");
                    }
                }
                if (pada != null) {
                    // Pada and village are appended without an emptiness check whenever a pada was
                    // loaded.
                    currentAddr.append(pada.getPada());
                    currentAddr.append(", ");
                    currentAddr.append(pada.getVillage());
                    currentAddr.append(", ");

                }
                if (householdDetails != null) {
                    if (!isEmpty(householdDetails.getTaluka())) {
                        currentAddr.append(householdDetails.getTaluka());
                        currentAddr.append(", ");
                    }
                    if (!isEmpty(householdDetails.getDistrict())) {
                        currentAddr.append(householdDetails.getDistrict());
                        currentAddr.append(", ");
                    }
                    if (!isEmpty(householdDetails.getState())) {
                        currentAddr.append(householdDetails.getState());
                        currentAddr.append(", ");
                    }
                    if (!isEmpty(householdDetails.getPincode())) {
                        currentAddr.append(householdDetails.getPincode());
                        currentAddr.append(", ");
                    }
                    if (!isEmpty(householdDetails.getCountry())) {
                        currentAddr.append(householdDetails.getCountry());
                        currentAddr.append(", ");
                    }
                }
                txtAddress.setText(currentAddr.toString());
            } else {
                txtAddress.setText(memberDetails.getCurrentAddress());
            }

            if (!isEmpty(memberDetails.getBldgrp())) {
                // The loop does not stop at a match, so the last equal entry wins. With no match,
                // the spinner keeps its default position.
                for (int i = 0; i < bldgrpArr.length; i++) {
                    if (memberDetails.getBldgrp().equals(bldgrpArr[i])) {
                        spnBloodGroup.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(memberDetails.getRhFactor())) {
                // RH factor is matched the same way, with the last equal entry in rhFactorArr
                // winning.
                for (int i = 0; i < rhFactorArr.length; i++) {
                    if (memberDetails.getRhFactor().equals(rhFactorArr[i])) {
                        spnRHFactor.setSelection(i, true);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the Next button is wired to this listener.
        switch (v.getId()) {
            case R.id.btnNext:
                submitDetails();
                break;
        }
    }

    public void submitDetails() {
        if (memberDetails != null) {
            // Saving needs the blood group past position 0, and the RH factor too unless its
            // spinner is hidden. Otherwise nothing is written, but navigation still happens.
            if (!(spnBloodGroup.getSelectedItemPosition() == 0) && (spnBloodGroup.getSelectedItemPosition() == 5
                    || !(spnRHFactor.getSelectedItemPosition() == 0))) {
                if (!(spnBloodGroup.getSelectedItemPosition() == 0))
                    memberDetails.setBldgrp(spnBloodGroup.getSelectedItem().toString());
                // The RH factor is written only when its spinner is shown and set. At blood-group
                // position 5, any stored RH factor is left unchanged.
                if (!(spnBloodGroup.getSelectedItemPosition() == 5)
                        && !(spnRHFactor.getSelectedItemPosition() == 0))
                    memberDetails.setRhFactor(spnRHFactor.getSelectedItem().toString());
                // The member is marked fresh and updated. Its household, looked up by
                // householddetailsid, is then marked fresh too. Failures in either step are only
                // printed and do not stop navigation.
                memberDetails.setFresh(true);
                try {
                    memberDetailsDAO.update(memberDetails);
                } catch (DAOException e) {
                    e.printStackTrace();
                }
                if (memberDetails.isFresh()) {
                    try {
                        HouseholdDetails hhdDetails = householdDetailsDAO.findFirstByField(
                                "householddetailsid", memberDetails.getHouseholdDetailsId());
                        if (hhdDetails != null) {
                            hhdDetails.setFresh(true);
                            householdDetailsDAO.update(hhdDetails);
                        }
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }
                }
            }
            gotoPastIllnessHistory();
        }
    }

    public void gotoPastIllnessHistory() {
        // An existing fragment found by the tag is reused, or a new one is created.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(PAST_ILLNESS_HISTORY_FRAG);
        if (fragment == null) {
            fragment = new PastIllnessHistoryFrag();
        }
        // The next fragment gets this fragment's own arguments, so it receives the same _id,
        // household_details_id and hof.
        fragment.setArguments(args);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The transaction replaces the content_frame contents and is committed without
        // addToBackStack, so it is not added to the back stack.
        ft.replace(R.id.content_frame, fragment, PAST_ILLNESS_HISTORY_FRAG);
        ft.commit();
    }
}
