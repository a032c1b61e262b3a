/*
 * Fragment for the delivery-history form of one member. onCreate reads the member, household and
 * neonatal history ids from its arguments, loads those records through three DAOs that share one
 * writable database, and builds spinner adapters from string-array resources. The view is then
 * built, and the stored history is mapped back onto spinner positions and text fields. On submit,
 * every chosen value is written into the history record, the member is marked as having reached
 * page 13, the rows are updated, and the fragment moves on to the natal history form. The same
 * argument Bundle is handed to the previous and next fragments, so ids and the form counter travel
 * with it.
 */
package org.norsavex.iifchimeddocket.ui.frag.neonatal;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.NeonatalHistoryDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.NeonatalHistory;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;

/**
 * delivery history form
 */
public class DeliveryHistoryFrag extends BaseFrag implements View.OnClickListener {

    /**
     * Tags that find an existing neighbouring fragment in the fragment manager and label the
     * replacement placed in content_frame.
     */
    private static final String PREGNANCY_HISTORY_FRAG = "PregnancyHistoryFrag";
    private static final String NATAL_HISTORY_FRAG = "NatalHistoryFrag";

    /**
     * The same Bundle object is updated in submitDetails and passed on to the neighbouring
     * fragments, so whatever it holds reaches them.
     */
    private Bundle args;
    /**
     * Each id is -1 when its key is missing from the arguments, and each lookup in onCreate is
     * skipped in that case.
     */
    private Long id, householdDetailsId, neonatalHistoryId;
    /**
     * Count read from and written back to "forms_worked" in the arguments, raised by one after
     * each successful submit.
     */
    private int formsWorked;
    private MemberDetails memberDetails;
    private HouseholdDetails householdDetails;
    /**
     * Neonatal history record being edited; submitDetails writes into this instance before
     * updating it.
     */
    private NeonatalHistory history;
    private NeonatalHistoryDAO neonatalHistoryDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private HouseholdDetailsDAO householdDetailsDAO;
    /**
     * One writable connection shared by the three DAOs, opened in onCreate and closed in
     * onDestroy.
     */
    private SQLiteDatabase db;

    /**
     * Option lists whose positions match the spinner positions, so an index found here for a
     * stored value is the index selected on screen.
     */
    private String[] confArr, deliPlaceArr, deliPersonArr, deliTypesArr,
            vaginalDeliTypesArr, cesareanDeliTypesArr, babyPresentationArr,
            membranesRuptureArr, FoetusNumberArr, ComplicationDuringLabourArr;
    private ArrayAdapter<String> deliPlaceAdapter, deliPersonAdapter, deliTypesAdapter,
            vaginalDeliTypesAdapter, cesareanDeliTypesAdapter, babyPresentationAdapter,
            membranesRuptureAdapter, foetusNumberAdapter, complicationDuringLabourAdapter,
            complDuringLabourOptAdapter;
    private Spinner spnDeliveryPlace, spnDeliveryPerson,
            spnDeliveryType, spnVaginalDeliveryOpt,
            spnCesaranType, spnBabyPresentation, spnMembRupture, spnFoetusNumber,
            spnComplDuringLabourOpt, spnComplDuringLabour;

    /**
     * Containers that are shown or hidden by the delivery type and complication spinners.
     */
    private LinearLayout llVaginalDeliveryOpt, llCesaranType, llComplDuringLabour;
    private EditText txtEmergDeliDetails, txtLabourDuration;
    private ImageView imgPrev, imgNext;
    private Button btnSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        if (args != null) {
            // getLong returns the -1 default when a key is absent, which the checks below treat as
            // no record.
            id = args.getLong("_id", -1);
            householdDetailsId = args.getLong("household_details_id", -1);
            neonatalHistoryId = args.getLong("neo_natal_history_id", -1);
            formsWorked = args.getInt("forms_worked", 0);
        }

        // The database is opened before the DAOs are built because each DAO is given this same
        // instance.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        neonatalHistoryDAO = new NeonatalHistoryDAO(getActivity(), db);

        if (id != -1) {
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

        // An explicit history id wins; otherwise the member's newest history row is used, because
        // of "order by _id desc". For example, with rows 4 and 9 for the member, row 9 is loaded.
        if (neonatalHistoryId != -1) {
            try {
                history = neonatalHistoryDAO.findByPrimaryKey(neonatalHistoryId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        } else if (memberDetails != null) {
            try {
                history = neonatalHistoryDAO.findFirstByField("member_details_id",
                        memberDetails.getId(), "order by _id desc");
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // The arrays are read first because the adapters below wrap them and updateDeliveryHistory
        // compares against them.
        confArr = getResources().getStringArray(R.array.yes_no_opt);
        deliPlaceArr = getResources().getStringArray(R.array.delivery_place);
        deliPersonArr = getResources().getStringArray(R.array.delivery_person);
        deliTypesArr = getResources().getStringArray(R.array.delivery_types);
        vaginalDeliTypesArr = getResources().getStringArray(R.array.vaginal_delivery_types);
        cesareanDeliTypesArr = getResources().getStringArray(R.array.cesarean_delivery_types);
        babyPresentationArr = getResources().getStringArray(R.array.baby_presentation);
        membranesRuptureArr = getResources().getStringArray(R.array.membranes_rupture);
        FoetusNumberArr = getResources().getStringArray(R.array.foetus_number);
        ComplicationDuringLabourArr = getResources().getStringArray(R.array.complication_during_labour);

        // Each adapter draws its items with the spinner_item layout and puts the text into its
        // itemText view.
        deliPlaceAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, deliPlaceArr);
        deliPersonAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, deliPersonArr);
        deliTypesAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, deliTypesArr);
        vaginalDeliTypesAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, vaginalDeliTypesArr);
        cesareanDeliTypesAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, cesareanDeliTypesArr);
        babyPresentationAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, babyPresentationArr);
        membranesRuptureAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, membranesRuptureArr);
        foetusNumberAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, FoetusNumberArr);
        // Yes/no adapter for the complication question; elsewhere the code reads position 1 as
        // true and any other position except 0 as false.
        complDuringLabourOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        complicationDuringLabourAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, ComplicationDuringLabourArr);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without being attached, and initViews finishes the wiring before
        // the view is returned.
        View view = inflater.inflate(R.layout.frag_delivery_history, container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    /**
     * Binds views, attaches the adapters and listeners, then fills the form from history. This
     * must run after onCreate has built the adapters and loaded the record.
     */
    public void initViews(View view, Bundle savedInstanceState) {

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_delivery_history);

        llVaginalDeliveryOpt = (LinearLayout) view.findViewById(R.id.llVaginalDeliveryOpt);
        llCesaranType = (LinearLayout) view.findViewById(R.id.llCesaranType);
        llComplDuringLabour = (LinearLayout) view.findViewById(R.id.llComplDuringLabour);

        spnDeliveryPlace = (Spinner) view.findViewById(R.id.spnDeliveryPlace);
        spnDeliveryPlace.setAdapter(deliPlaceAdapter);

        spnDeliveryPerson = (Spinner) view.findViewById(R.id.spnDeliveryPerson);
        spnDeliveryPerson.setAdapter(deliPersonAdapter);

        spnDeliveryType = (Spinner) view.findViewById(R.id.spnDeliveryType);
        spnDeliveryType.setAdapter(deliTypesAdapter);
        // Position 1 shows the vaginal options, position 2 shows the cesarean types, and any other
        // position hides both. It also fires when updateDeliveryHistory restores a type, so the
        // matching panel opens.
        spnDeliveryType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int selectedIndex, long id) {
                if (selectedIndex == 1) {
                    llVaginalDeliveryOpt.setVisibility(View.VISIBLE);
                    llCesaranType.setVisibility(View.GONE);
                } else if (selectedIndex == 2) {
                    llVaginalDeliveryOpt.setVisibility(View.GONE);
                    llCesaranType.setVisibility(View.VISIBLE);
                } else {
                    llVaginalDeliveryOpt.setVisibility(View.GONE);
                    llCesaranType.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spnVaginalDeliveryOpt = (Spinner) view.findViewById(R.id.spnVaginalDeliveryOpt);
        spnVaginalDeliveryOpt.setAdapter(vaginalDeliTypesAdapter);

        spnCesaranType = (Spinner) view.findViewById(R.id.spnCesaranType);
        spnCesaranType.setAdapter(cesareanDeliTypesAdapter);

        spnBabyPresentation = (Spinner) view.findViewById(R.id.spnBabyPresentation);
        spnBabyPresentation.setAdapter(babyPresentationAdapter);

        spnMembRupture = (Spinner) view.findViewById(R.id.spnMembRupture);
        spnMembRupture.setAdapter(membranesRuptureAdapter);

        spnFoetusNumber = (Spinner) view.findViewById(R.id.spnFoetusNumber);
        spnFoetusNumber.setAdapter(foetusNumberAdapter);

        spnComplDuringLabourOpt = (Spinner) view.findViewById(R.id.spnComplDuringLabourOpt);
        spnComplDuringLabourOpt.setAdapter(complDuringLabourOptAdapter);
        // Only position 1 reveals the complication detail list; every other position hides it.
        spnComplDuringLabourOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int selectedIndex, long id) {
                if (selectedIndex == 1) {
                    llComplDuringLabour.setVisibility(View.VISIBLE);
                } else {
                    llComplDuringLabour.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spnComplDuringLabour = (Spinner) view.findViewById(R.id.spnComplDuringLabour);
        spnComplDuringLabour.setAdapter(complicationDuringLabourAdapter);

        txtEmergDeliDetails = (EditText) view.findViewById(R.id.txtEmergDeliDetails);
        txtLabourDuration = (EditText) view.findViewById(R.id.txtLabourDuration);

        imgPrev = (ImageView) view.findViewById(R.id.imgPrev);
        imgPrev.setOnClickListener(this);

        imgNext = (ImageView) view.findViewById(R.id.imgNext);
        imgNext.setOnClickListener(this);

        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        // Filled last, after the listeners are attached, so restored selections also set the
        // visibility of the dependent panels.
        updateDeliveryHistory(history);
    }

    /**
     * For each field, scans the option array for an entry equal to the stored text and selects
     * that index. If nothing matches, the spinner keeps its current position. The loops do not
     * stop early, so if a value appears twice, the last index wins. A null history changes
     * nothing.
     */
    public void updateDeliveryHistory(NeonatalHistory history) {
        if (history != null) {
            // Stored values are only applied when isEmpty is false, so otherwise the spinner keeps
            // the position it already has.
            if (!isEmpty(history.getDeliveryplace())) {
                for (int index = 0; index < deliPlaceArr.length; index++) {
                    if (deliPlaceArr[index].equals(history.getDeliveryplace())) {
                        spnDeliveryPlace.setSelection(index, true);
                    }
                }
            }

            if (!isEmpty(history.getPersondiddelivery())) {
                for (int index = 0; index < deliPersonArr.length; index++) {
                    if (deliPersonArr[index].equals(history.getPersondiddelivery())) {
                        spnDeliveryPerson.setSelection(index, true);
                    }
                }
            }

            if (!isEmpty(history.getTypeofdelivery())) {
                for (int index = 0; index < deliTypesArr.length; index++) {
                    if (deliTypesArr[index].equals(history.getTypeofdelivery())) {
                        spnDeliveryType.setSelection(index, true);
                    }
                }
            }

            if (!isEmpty(history.getVaginaldeldetails())) {
                for (int index = 0; index < vaginalDeliTypesArr.length; index++) {
                    if (vaginalDeliTypesArr[index].equals(history.getVaginaldeldetails())) {
                        spnVaginalDeliveryOpt.setSelection(index, true);
                    }
                }
            }

            if (!isEmpty(history.getCeaserdetails())) {
                for (int index = 0; index < cesareanDeliTypesArr.length; index++) {
                    if (cesareanDeliTypesArr[index].equals(history.getCeaserdetails())) {
                        spnCesaranType.setSelection(index, true);
                    }
                }
            }

            // Free-text fields are copied straight into the EditTexts rather than matched against
            // a list.
            if (!isEmpty(history.getEmergencydetails())) {
                txtEmergDeliDetails.setText(history.getEmergencydetails());
            }

            if (!isEmpty(history.getBabypresentation())) {
                for (int index = 0; index < babyPresentationArr.length; index++) {
                    if (babyPresentationArr[index].equals(history.getBabypresentation())) {
                        spnBabyPresentation.setSelection(index, true);
                    }
                }
            }

            if (!isEmpty(history.getLabourduration())) {
                txtLabourDuration.setText(history.getLabourduration());
            }

            if (!isEmpty(history.getRuptureofmembranes())) {
                for (int index = 0; index < membranesRuptureArr.length; index++) {
                    if (membranesRuptureArr[index].equals(history.getRuptureofmembranes())) {
                        spnMembRupture.setSelection(index, true);
                    }
                }
            }

            if (!isEmpty(history.getNooffoetus())) {
                for (int index = 0; index < FoetusNumberArr.length; index++) {
                    if (FoetusNumberArr[index].equals(history.getNooffoetus())) {
                        spnFoetusNumber.setSelection(index, true);
                    }
                }
            }

            // Maps the stored boolean onto three positions. True selects 1. False selects 2 only
            // if the member has reached page 13, meaning the form was submitted before; otherwise
            // it selects 0. Example: page 12 with false gives position 0.
            if (history.getCompilationduringpreg()) {
                spnComplDuringLabourOpt.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnComplDuringLabourOpt.setSelection(2);
                } else {
                    spnComplDuringLabourOpt.setSelection(0);
                }
            }

            if (!isEmpty(history.getCompdetails())) {
                for (int index = 0; index < ComplicationDuringLabourArr.length; index++) {
                    if (ComplicationDuringLabourArr[index].equals(history.getCompdetails())) {
                        spnComplDuringLabour.setSelection(index, true);
                    }
                }
            }

        }

    }

    /**
     * checks whether the member has already reached this form (page 13 or later)
     */
    public boolean isPageVisited(MemberDetails memberDetails) {
        // A null member or a null page counts as not visited. Page 13 is the value submitDetails
        // stores.
        return memberDetails != null && memberDetails.getPage() != null && memberDetails.getPage() >= 13;
    }

    @Override
    public void onClick(View view) {
        // Previous and next only navigate. Submit saves first and then navigates through
        // submitDetails.
        switch (view.getId()) {
            case R.id.imgPrev:
                gotoPregnancyHistory();
                break;
            case R.id.imgNext:
                gotoNatalHistory();
                break;
            case R.id.btnSubmit:
                // isValidationSuccess returns true, so submitting always continues to
                // submitDetails.
                if (isValidationSuccess()) {
                    submitDetails();
                }
                break;
        }
    }

    /**
     * Reuses a fragment already registered under the tag, or creates one. It then gives it the
     * shared args and replaces the content_frame contents with it.
     */
    public void gotoPregnancyHistory() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        PregnancyHistoryFrag fragment = (PregnancyHistoryFrag) fragmentManager.findFragmentByTag(PREGNANCY_HISTORY_FRAG);

        if (fragment == null) {
            fragment = new PregnancyHistoryFrag();
        }
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment, PREGNANCY_HISTORY_FRAG);
        fragmentTransaction.commit();
    }

    /**
     * Spinner position 0 is treated as no choice and leaves the stored field as it was. The two
     * text fields are always overwritten, even when empty.
     */
    public void submitDetails() {

        if (spnDeliveryPlace.getSelectedItemPosition() != 0) {
            history.setDeliveryplace(spnDeliveryPlace.getSelectedItem().toString());
        }

        if (spnDeliveryPerson.getSelectedItemPosition() != 0) {
            history.setPersondiddelivery(spnDeliveryPerson.getSelectedItem().toString());
        }

        if (spnDeliveryType.getSelectedItemPosition() != 0) {
            history.setTypeofdelivery(spnDeliveryType.getSelectedItem().toString());
        }

        if (spnVaginalDeliveryOpt.getSelectedItemPosition() != 0) {
            history.setVaginaldeldetails(spnVaginalDeliveryOpt.getSelectedItem().toString());
        }

        if (spnCesaranType.getSelectedItemPosition() != 0) {
            history.setCeaserdetails(spnCesaranType.getSelectedItem().toString());
        }

        history.setEmergencydetails(txtEmergDeliDetails.getText().toString());

        if (spnBabyPresentation.getSelectedItemPosition() != 0) {
            history.setBabypresentation(spnBabyPresentation.getSelectedItem().toString());
        }

        history.setLabourduration(txtLabourDuration.getText().toString());

        if (spnMembRupture.getSelectedItemPosition() != 0) {
            history.setRuptureofmembranes(spnMembRupture.getSelectedItem().toString());
        }

        if (spnFoetusNumber.getSelectedItemPosition() != 0) {
            history.setNooffoetus(spnFoetusNumber.getSelectedItem().toString());
        }

        // Position 1 stores true and any other non-zero position stores false. Position 0 keeps
        // the previous boolean.
        if (spnComplDuringLabourOpt.getSelectedItemPosition() != 0) {
            history.setCompilationduringpreg(spnComplDuringLabourOpt.getSelectedItemPosition() == 1 ? true : false);
        }

        if (spnComplDuringLabour.getSelectedItemPosition() != 0) {
            history.setCompdetails(spnComplDuringLabour.getSelectedItem().toString());
        }

        // The history row is flagged as not deleted and fresh before it is saved.
        history.setIsdelete(0);
        history.setFresh(true);

        // Both modified dates take the current time from getCurrentDateTime.
        memberDetails.setModifiedDate(getCurrentDateTime());
        memberDetails.setJananiModifiedDate(getCurrentDateTime());
        // Setting page 13 is what makes isPageVisited true on the next load, so a saved false
        // answer later shows as position 2 instead of 0.
        memberDetails.setPage(13);
        memberDetails.setDeliveryHistoryCompleted(true);
        memberDetails.setFresh(true);

        try {
            // A result other than -1 leads to the record id being stored in args, so the next
            // fragment can load this same row by id.
            long updatedRows = neonatalHistoryDAO.update(history);
            if (updatedRows != -1) {
                args.putLong("neo_natal_history_id", history.getId());
            }

            memberDetailsDAO.update(memberDetails);
            // The household row is only marked fresh and updated when one was loaded in onCreate.
            if (householdDetails != null) {
                householdDetails.setFresh(true);
                householdDetailsDAO.update(householdDetails);
            }
            // The counter is raised and written back into args before navigating, so the next form
            // sees the new count.
            formsWorked = ++formsWorked;
            args.putInt("forms_worked", formsWorked);
            // Navigation happens only when no DAOException was thrown. On failure the stack trace
            // is printed and the form stays on screen.
            gotoNatalHistory();
        } catch (DAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reuse-or-create and replace pattern as gotoPregnancyHistory, using the natal history
     * fragment and its tag.
     */
    public void gotoNatalHistory() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        NatalHistoryFrag fragment = (NatalHistoryFrag) fragmentManager.findFragmentByTag(NATAL_HISTORY_FRAG);

        if (fragment == null) {
            fragment = new NatalHistoryFrag();
        }
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment, NATAL_HISTORY_FRAG);
        fragmentTransaction.commit();
    }

    public boolean isValidationSuccess() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Closes the connection opened in onCreate. The null and isOpen checks skip the close when
        // there is nothing open.
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

}
