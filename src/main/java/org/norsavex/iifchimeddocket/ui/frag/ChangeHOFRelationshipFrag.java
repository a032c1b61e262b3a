/*
 * Lets a user choose a new head for a household and then set each other member's relationship to
 * that head, over one SQLite connection. onCreate loads the household and an optional member from
 * the ids in the arguments, and onResume fills the head spinner with the household's undeleted
 * members, led by a "Select" placeholder. Submit copies the chosen member's name into the
 * household record, sets the relation on both records from the lbl_self string and saves them,
 * then lists the remaining members with edit and delete icons. Edit loads a member into the form,
 * Change saves its relationship, and delete soft-deletes the member after a confirmation dialog.
 * The memberDetails and memberDetailsList fields are shared and overwritten across these steps, so
 * their value depends on the last action taken.
 */
package org.norsavex.iifchimeddocket.ui.frag;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.adapter.MemberNamesAdapter;
import org.norsavex.iifchimeddocket.adapter.MemberRelationshipsAdapter;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.utils.StringUtils;

/**
 * Acts as its own listener for the three buttons and for the row icons of
 * MemberRelationshipsAdapter, so every click handled here arrives in onClick or onViewClicked.
 */
public class ChangeHOFRelationshipFrag extends BaseFrag implements ViewClickListener, RecyclerViewClickListener, View.OnClickListener {

    private SQLiteDatabase db;
    private HouseholdDetailsDAO householdDetailsDAO;
    private HouseholdDetails householdDetails;
    /**
     * Member row id from the "_id" argument; -1 when it is absent, in which case no member is
     * preloaded.
     */
    private Long id;
    /**
     * Household row id from "household_details_id". The queries below all dereference
     * householdDetails, so a loaded household is a precondition for them.
     */
    private Long householdDetailsId;
    private Boolean hof;
    private Bundle args;
    private Button btnSubmit;
    private TextView lblMemberName;
    private TextView lblRelation;
    private LinearLayout llRelationshipToHoF;
    private TextView lblEmptyView;
    private RecyclerView recyclerView;
    private MemberNamesAdapter memberNamesAdapter;
    private MemberDetailsDAO memberDetailsDAO;
    /**
     * Reassigned by both the head query and the relationship query; the head spinner's adapter
     * keeps the list object it was built with.
     */
    private List<MemberDetails> memberDetailsList;
    private MemberRelationshipsAdapter relationshipsAdapter;
    private TextView lblName;
    private Spinner spnNewHoF;
    private Spinner spnRelationship;
    private ArrayAdapter<String> relationshipAdapter;
    /**
     * Same array that backs relationshipAdapter, so an index here equals a position in
     * spnRelationship.
     */
    private String[] relationshipArr;
    private Button btnChange;
    /**
     * Member being edited: preloaded from _id in onCreate, then replaced by whichever row's edit
     * or delete icon was tapped last. updateMemberDetails writes to this object.
     */
    private MemberDetails memberDetails;
    private Button btnDone;

    /**
     * Public no-argument constructor, which the platform needs to recreate the fragment; all input
     * comes through the arguments bundle instead.
     */
    public ChangeHOFRelationshipFrag() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        if (args != null) {
            // The defaults -1 and false mark a missing argument for the checks below.
            this.id = args.getLong("_id", -1l);
            this.householdDetailsId = args.getLong("household_details_id", -1l);
            this.hof = args.getBoolean("hof", false);
        }
        // Both DAOs share this one writable connection; it is closed in onDestroy.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        // No lookup without a member id; a DAOException is only printed and leaves memberDetails
        // null.
        if (this.id != -1l)
            try {
                memberDetails = memberDetailsDAO.findByPrimaryKey(this.id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        // A failed lookup leaves householdDetails null, which the later queries then dereference.
        if (this.householdDetailsId != -1l) {
            try {
                householdDetails = householdDetailsDAO.findByPrimaryKey(this.householdDetailsId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        relationshipArr = getResources().getStringArray(R.array.relationship);
        // Built once here so initViews can attach it to the relationship spinner; each row uses
        // spinner_item with its text in itemText.
        relationshipAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, relationshipArr);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_change_hof_relationship, container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    /**
     * Only looks up views and wires listeners; the head spinner's contents are filled later, from
     * onResume.
     */
    public void initViews(View view, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_new_hof_and_relationships);
        // Made visible in onClick once a new head has been submitted.
        llRelationshipToHoF = (LinearLayout) view.findViewById(R.id.llRelationshipToHoF);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        lblEmptyView = (TextView) view.findViewById(R.id.lblEmptyView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        lblMemberName = (TextView) view.findViewById(R.id.lblMemberName);
        lblRelation = (TextView) view.findViewById(R.id.lblRelation);
        lblName = (TextView) view.findViewById(R.id.lblName);
        spnNewHoF = (Spinner) view.findViewById(R.id.spnNewHoF);
        spnRelationship = (Spinner) view.findViewById(R.id.spnRelationship);
        spnRelationship.setAdapter(relationshipAdapter);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        // All three buttons share onClick, which switches on the view id.
        btnSubmit.setOnClickListener(this);
        btnChange = (Button) view.findViewById(R.id.btnChange);
        btnChange.setOnClickListener(this);
        btnDone = (Button) view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The head spinner is built only when its view has no adapter yet, so a chosen head is kept.
        if (spnNewHoF.getAdapter() == null) {
            showNewHeadOfFamilyOptions();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (db != null) {
            db.close();
        }
    }

    /**
     * Queries the household's members with isdelete 0, ordered by dob, and installs them in the
     * head spinner behind a placeholder row.
     */
    public void showNewHeadOfFamilyOptions() {
        String[] whereClause = new String[3];
        String[] columns = new String[3];
        columns[0] = "hofid";
        columns[1] = "householddetailsid";
        columns[2] = "isdelete";
        // A stored id of 0 is sent as "-1": getId() 0 gives "-1", getId() 7 gives "7". The same
        // mapping is used in every query in this class.
        whereClause[0] = householdDetails.getId() == 0 ? String.valueOf(-1) : String.valueOf(householdDetails.getId());
        whereClause[1] = householdDetails.getHouseholdDetailsId() == 0 ? String.valueOf(-1) : String.valueOf(householdDetails.getHouseholdDetailsId());
        // Members soft-deleted by the delete dialog have isDelete 1, so "0" keeps them out.
        whereClause[2] = String.valueOf(0);
        memberDetailsList = memberDetailsDAO.findAllByEitherField(
                columns[0],
                whereClause[0],
                columns[1],
                whereClause[1],
                columns[2],
                whereClause[2],
                "order by dob");
        // The placeholder has only fName set. onClick treats position 0 as no choice, so real
        // members start at position 1. A null result gets no placeholder and reaches the adapter
        // as null.
        if (memberDetailsList != null) {
            MemberDetails memberDetails = new MemberDetails();
            memberDetails.setfName("Select");
            memberDetailsList.add(0, memberDetails);
        }

        memberNamesAdapter = new MemberNamesAdapter(
                getActivity(), R.layout.spinner_dropdown_view_item, R.layout.spinner_item, R.id.itemText, memberDetailsList);
        spnNewHoF.setAdapter(memberNamesAdapter);
    }

    /**
     * Fills the relationship list from findAllByFieldExcept with the same household filters,
     * passing the given member's first name as the fname value, ordered by dob.
     */
    public void showAllMembers(MemberDetails memberDetails) {
        String[] whereClause = new String[4];
        String[] columns = new String[4];
        columns[0] = "hofid";
        columns[1] = "householddetailsid";
        columns[2] = "isdelete";
        columns[3] = "fname";
        whereClause[0] = householdDetails.getId() == 0 ? String.valueOf(-1) : String.valueOf(householdDetails.getId());
        whereClause[1] = householdDetails.getHouseholdDetailsId() == 0 ? String.valueOf(-1) : String.valueOf(householdDetails.getHouseholdDetailsId());
        whereClause[2] = String.valueOf(0);
        // Matching uses the first name, not the id, so the argument must carry fName; the "Select"
        // placeholder would pass "Select".
        whereClause[3] = memberDetails.getfName();
        memberDetailsList = memberDetailsDAO.findAllByFieldExcept(
                columns[0],
                whereClause[0],
                columns[1],
                whereClause[1],
                columns[2],
                whereClause[2],
                columns[3],
                whereClause[3],
                "order by dob");
        // An empty result hides the list and shows lblEmptyView in its place.
        if (memberDetailsList.isEmpty()) {
            lblEmptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // This fragment fills both listener arguments, so the row icons reach onViewClicked.
            relationshipsAdapter = new MemberRelationshipsAdapter(
                    getActivity(),
                    this.memberDetailsList,
                    this,
                    this);
            recyclerView.setAdapter(relationshipsAdapter);
            lblEmptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row taps and long taps do nothing; only the icons handled in onViewClicked act.
     */
    @Override
    public void onListItemClicked(Object t) {

    }

    @Override
    public void onListItemLongClicked(Object t) {

    }

    @Override
    public void onViewClicked(int viewId, Object t) {
        switch (viewId) {
            case R.id.imgDelete:
                // Also overwrites the shared memberDetails field, so a later Change would act on
                // this row.
                memberDetails = (MemberDetails) t;
                String title = memberDetails.getTitle() == null ? "" : memberDetails.getTitle();
                String firstName = memberDetails.getfName() == null ? "" : memberDetails.getfName();
                String middleName = memberDetails.getmName() == null ? "" : memberDetails.getmName();
                String lastName = memberDetails.getlName() == null ? "" : memberDetails.getlName();
                // Null name parts are replaced with empty text before being joined into the
                // message.
                showDeleteConfMessageDialog(String.format(getString(R.string.delete_member_conf_msg), title + " " + firstName + " " + middleName + " " + lastName), memberDetails);
                break;
            // Edit loads the row into lblName and spnRelationship for btnChange to save.
            case R.id.imgEdit:
                showEditMemberDetailsDialog(t, true);
                break;
        }
    }

    /**
     * Copies a member into the form: joins its name parts into lblName, skipping parts that
     * isEmpty rejects, and selects the matching relationship entry.
     */
    public void showEditMemberDetailsDialog(Object t, boolean isUpdate) {
        memberDetails = (MemberDetails) t;
        if (memberDetails != null) {
            // Example: title "Dr", fName "A", empty mName, lName "B" gives "Dr A B".
            StringBuilder name = new StringBuilder();
            if (!isEmpty(memberDetails.getTitle())) {
                name.append(memberDetails.getTitle()).append(" ");
            }
            if (!isEmpty(memberDetails.getfName())) {
                name.append(memberDetails.getfName()).append(" ");
            }
            if (!isEmpty(memberDetails.getmName())) {
                name.append(memberDetails.getmName()).append(" ");
            }
            if (!isEmpty(memberDetails.getlName())) {
                name.append(memberDetails.getlName());
            }
            lblName.setText(name.toString());
            if (!isEmpty(memberDetails.getRelation())) {
                // The loop does not stop at a match, so with duplicate entries the last one is
                // selected. If nothing matches, the spinner keeps its previous selection.
                for (int i = 0; i < relationshipArr.length; i++) {
                    if (relationshipArr[i].equals(memberDetails.getRelation())) {
                        spnRelationship.setSelection(i, true);
                    }
                }
            }
        }
    }

    /**
     * On OK, soft-deletes the member by setting isDelete to 1 and saving it through update rather
     * than removing the row, then reloads the list. Cancel only closes the dialog.
     */
    protected void showDeleteConfMessageDialog(String message, final MemberDetails memberDetails) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setPositiveButton(R.string.lbl_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An update result of -1 or 0 counts as failure; only other values report
                        // success and reload the list.
                        long id = -1;
                        memberDetails.setIsDelete(1);
                        memberDetails.setFresh(true);
                        try {
                            id = memberDetailsDAO.update(memberDetails);
                            if (id != -1 && id != 0) {
                                longToast(getString(R.string.member_details_remove_success_msg));
                                // The reload leaves out, by first name, whoever is currently
                                // selected in the head spinner.
                                showAllMembers(memberNamesAdapter.getItem(spnNewHoF.getSelectedItemPosition()));
                            } else {
                                longToast(getString(R.string.member_details_remove_fail_msg));
                            }
                        } catch (DAOException e) {
                            e.printStackTrace();
                        }
                        // The household is marked fresh and saved after every confirmed delete,
                        // even when the member update failed, but only if its row exists.
                        householdDetails.setFresh(true);
                        try {
                            if (householdDetailsDAO.exists(
                                    householdDetails.getId())) {
                                householdDetailsDAO.update(householdDetails);
                                householdDetails.getId();
                            }
                        } catch (DAOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        builder.setNegativeButton(R.string.btn_lbl_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Checks in order and reports the first problem through longToast: no member loaded into
     * lblName, relationship at position 0, or relationship at position 1, which the message calls
     * Self. Returns true only when all three checks pass.
     */
    public boolean isValidationSuccess() {
        if (isEmpty(lblName.getText().toString())) {
            longToast("Please select the member to edit");
        } else if (spnRelationship.getSelectedItemPosition() == 0) {
            longToast("Please select the relationship");
        } else if (spnRelationship.getSelectedItemPosition() == 1) {
            longToast("Member's relationship with Head of family can not be Self");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnChange:
                // On success the relation is saved, the list reloaded, then the form cleared, so
                // another row's edit icon must be tapped before the next Change.
                if (isValidationSuccess()) {
                    updateMemberDetails();
                    showAllMembers(memberNamesAdapter.getItem(spnNewHoF.getSelectedItemPosition()));
                    clearData();
                }
                break;
            case R.id.btnDone:
                getActivity().finish();
                break;
            case R.id.btnSubmit:
                // Position 0 is the "Select" placeholder added in showNewHeadOfFamilyOptions.
                if (spnNewHoF.getSelectedItemPosition() != 0) {
                    // The household and the chosen member are both updated before the list is
                    // rebuilt without that member and the relationship section is shown.
                    updateHouseholdDetails(memberNamesAdapter.getItem(spnNewHoF.getSelectedItemPosition()));
                    showAllMembers(memberNamesAdapter.getItem(spnNewHoF.getSelectedItemPosition()));
                    llRelationshipToHoF.setVisibility(View.VISIBLE);
                } else {
                    longToast("Please select new head of family");
                }
                break;
        }
    }

    /**
     * True when findFirstByEitherField returns an undeleted member of this household whose
     * relation value is the literal "Self".
     */
    public boolean isHOFExists() {
        String[] whereClause = new String[4];
        String[] columns = new String[4];
        columns[0] = "hofid";
        columns[1] = "householddetailsid";
        columns[2] = "isdelete";
        columns[3] = "relation";
        whereClause[0] = householdDetails.getId() == 0 ? String.valueOf(-1) : String.valueOf(householdDetails.getId());
        whereClause[1] = householdDetails.getHouseholdDetailsId() == 0 ? String.valueOf(-1) : String.valueOf(householdDetails.getHouseholdDetailsId());
        whereClause[2] = String.valueOf(0);
        whereClause[3] = "Self";
        return memberDetailsDAO.findFirstByEitherField(
                columns[0],
                whereClause[0],
                columns[1],
                whereClause[1],
                columns[2],
                whereClause[2],
                columns[3],
                whereClause[3],
                "order by dob") != null;

    }

    /**
     * Setting null text empties lblName, which makes isValidationSuccess fail until a row is
     * edited again.
     */
    public void clearData() {
        lblName.setText(null);
        spnRelationship.setSelection(0);
    }

    /**
     * Saves the spinner's current text as the relation of the shared memberDetails field, and does
     * nothing when that field is null. A DAOException is only printed, with no message shown.
     */
    public void updateMemberDetails() {
        if (this.memberDetails != null) {
            this.memberDetails.setRelation(spnRelationship.getSelectedItem().toString());
            this.memberDetails.setFresh(true);
            try {
                long memberId = memberDetailsDAO.update(memberDetails);
                if (memberId != -1 && memberId != 0) {
                    longToast(getString(R.string.member_details_update_success_msg));
                } else {
                    longToast(getString(R.string.member_details_update_fail_msg));
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The parameter shadows the memberDetails field, so the member marked as head here is the
     * argument, not the row last edited.
     */
    public void updateHouseholdDetails(MemberDetails memberDetails) {
        if (this.householdDetails != null) {
            // The relation comes from the lbl_self resource, while isHOF and isHOFExists compare
            // with the literal "Self".
            this.householdDetails.setRelation(getString(R.string.lbl_self));
            this.householdDetails.setFamilyHeadTitle(memberDetails.getTitle());
            this.householdDetails.setFamilyHeadFName(memberDetails.getfName());
            this.householdDetails.setFamilyHeadMName(memberDetails.getmName());
            this.householdDetails.setFamilyHeadLName(memberDetails.getlName());
            this.householdDetails.setFresh(true);
            try {
                // Success is judged by the household's own id, not by update's return value. id
                // stays -1 and the failure message shows when the row does not exist; an id of 0
                // also counts as failure.
                long id = -1;
                if (householdDetailsDAO.exists(this.householdDetails.getId())) {
                    householdDetailsDAO.update(householdDetails);
                    id = this.householdDetails.getId();
                }
                if (id != -1 && id != 0) {
                    longToast(getString(R.string.household_details_update_success_msg));
                } else {
                    longToast(getString(R.string.household_details_update_fail_msg));
                }
                // The labels are refreshed even after a failed save, using the in-memory
                // household.
                lblMemberName.setText(StringUtils.safe(householdDetails.getFamilyHeadTitle()) + " " + StringUtils.safe(householdDetails.getFamilyHeadFName()) + " " + StringUtils.safe(householdDetails.getFamilyHeadMName()) + " " + StringUtils.safe(householdDetails.getFamilyHeadLName()));
                lblRelation.setText(householdDetails.getRelation());
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        // Refers to the parameter; this second update runs even when householdDetails is null.
        if (memberDetails != null) {
            memberDetails.setRelation(getString(R.string.lbl_self));
            memberDetails.setFresh(true);
            try {
                long memberId = memberDetailsDAO.update(memberDetails);
                if (memberId != -1 && memberId != 0) {
                    longToast(getString(R.string.member_details_update_success_msg));
                } else {
                    longToast(getString(R.string.member_details_update_fail_msg));
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * False for a null member or an empty relation; otherwise an exact, case-sensitive match with
     * "Self".
     */
    public boolean isHOF(MemberDetails memberDetails) {
        if (memberDetails != null && !isEmpty(memberDetails.getRelation())) {
            return memberDetails.getRelation().equals("Self");
        }
        return false;
    }
}
