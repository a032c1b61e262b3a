/*
 * Records PASC symptoms and affected organs for one member, then marks that member's PASC form as
 * filled. onCreate loads the member from the "_id" argument and finds the latest CommonSymptoms
 * row queried on its pasc field; initViews shows that row's date as "last filled". The two
 * MultiSpinners are filled from string-array resources with every entry unselected. Submit
 * validates both spinners, upserts today's CommonSymptoms and UncommonSymptoms rows keyed by
 * member and day stamp, sets pascFilled to 1 and finishes the activity. All three DAOs share one
 * writable database, opened in onCreate and closed in onDestroy.
 */
package org.norsavex.iifchimeddocket.ui.frag.covid;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.CommonSymptomsDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.UncommonSymptomsDAO;
import org.norsavex.iifchimeddocket.listener.MultiSpinnerListener;
import org.norsavex.iifchimeddocket.pojo.CommonSymptoms;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.UncommonSymptoms;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;
import org.norsavex.iifchimeddocket.utils.StringUtils;
import org.norsavex.iifchimeddocket.view.MultiSpinner;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class PASCFrag extends BaseFrag implements View.OnClickListener {

    private TextView lblLastFilled;
    private MultiSpinner mSpnSymptoms, mSpnOrganInvolvement;
    private Button btnSubmit;

    private Bundle args;
    /**
     * Stays -1 when the argument is missing. Then no member is loaded, and submitDetails returns
     * without saving.
     */
    private Long id;
    private String[] symptomsArr, organArr;
    /**
     * LinkedHashMap keeps the resource array order, so spinner items appear in that order. Each
     * value is the item's selected flag, and all start false.
     */
    private LinkedHashMap<String, Boolean> symptomsMap, organMap;
    private SQLiteDatabase db;
    private MemberDetailsDAO memberDetailsDAO;
    private CommonSymptomsDAO commonSymptomsDAO;
    private UncommonSymptomsDAO uncommonSymptomsDAO;
    private MemberDetails memberDetails;
    /**
     * Used only to show the last-filled date; submit looks up its own row.
     */
    private CommonSymptoms pascCommSymp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();

        if (args != null) {
            // A missing "_id" gives -1, which skips the member lookup below.
            id = args.getLong("_id", -1);
        }

        symptomsArr = getResources().getStringArray(R.array.pasc_symptoms);
        organArr = getResources().getStringArray(R.array.organ_affected);

        symptomsMap = new LinkedHashMap<>();
        for (String item : symptomsArr) {
            symptomsMap.put(item, false);
        }

        organMap = new LinkedHashMap<>();
        for (String item : organArr) {
            organMap.put(item, false);
        }

        DatabaseHelper helper = new DatabaseHelper(getActivity());
        db = helper.getWritableDatabase();
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        commonSymptomsDAO = new CommonSymptomsDAO(getActivity(), db);
        uncommonSymptomsDAO = new UncommonSymptomsDAO(getActivity(), db);

        if (id != -1) {
            try {
                // A DAO failure leaves memberDetails null, which disables both the last-filled
                // lookup and submit.
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        if (memberDetails != null) {
            try {
                // Identity rule: a null or zero HouseMemberId means the member is matched by its
                // own id in memId, otherwise by housememberid. submitDetails applies the same rule
                // for its lookups and setters, so the rows it writes match these queries.
                if (memberDetails.getHouseMemberId() == null || memberDetails.getHouseMemberId() == 0L) {
                    // Ordered by dateofexamination descending, so the first row is the most recent
                    // one.
                    pascCommSymp = commonSymptomsDAO.findFirstByFieldsWithNullEmptyCheck("memId",
                            String.valueOf(memberDetails.getId()), "pasc",
                            "order by dateofexamination desc");
                } else {
                    pascCommSymp = commonSymptomsDAO.findFirstByFieldsWithNullEmptyCheck("housememberid",
                            String.valueOf(memberDetails.getHouseMemberId()), "pasc",
                            "order by dateofexamination desc");
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_pasc, container, false);
        initViews(rootView, savedInstanceState);
        return rootView;
    }

    public void initViews(View rootView, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_pasc);

        lblLastFilled = rootView.findViewById(R.id.lblLastFilled);
        // With no earlier record the label keeps its layout text.
        if (pascCommSymp != null &&
                !isEmpty(pascCommSymp.getDateofexamination())) {
            DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            DateTimeFormatter df = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            // Parses the yyyy-MM-dd HH:mm:ss text that getCurrentDateTime writes, and re-renders
            // it as dd-MM-yyyy.
            LocalDateTime localDateTime = LocalDateTime.parse(pascCommSymp.getDateofexamination(), timeFormatter);
            if (localDateTime != null) {
                lblLastFilled.setText(String.format(getString(R.string.formatted_str_last_filled_on),
                        localDateTime.format(df)));
            }
        }

        mSpnSymptoms = rootView.findViewById(R.id.mSpnSymptoms);
        // The maps supply both the labels and the initial selection state for each spinner.
        mSpnSymptoms.setItems(symptomsMap, symptomsListener);
        mSpnOrganInvolvement = rootView.findViewById(R.id.mSpnOrganInvolvement);
        mSpnOrganInvolvement.setItems(organMap, organListener);

        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Selections are not tracked here; submit reads them straight from the spinners.
     */
    private MultiSpinnerListener symptomsListener = new MultiSpinnerListener() {
        public void onItemsSelected(boolean[] s) {
        }
    };

    private MultiSpinnerListener organListener = new MultiSpinnerListener() {
        public void onItemsSelected(boolean[] s) {
        }
    };

    @Override
    protected String getCurrentDateTime() {
        // This local timestamp is written to dateofexamination in both rows, and is read back
        // later by initViews.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate opened the database.
        if (db != null) {
            db.close();
        }
    }

    public boolean isValidationSuccess() {
        // Each spinner needs at least one selection. Symptoms are checked first, so at most one
        // toast appears.
        if (mSpnSymptoms.getSelectedItems().isEmpty()) {
            longToast(getString(R.string.symptoms_of_pasc_req_err_msg));
            return false;
        } else if (mSpnOrganInvolvement.getSelectedItems().isEmpty()) {
            longToast(getString(R.string.organs_affected_due_to_pasc_req_err_msg));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Submit runs only after both spinners pass validation.
        if (v.getId() == R.id.btnSubmit && isValidationSuccess()) {
            submitDetails();
        }
    }

    public void submitDetails() {
        // Without a loaded member nothing is saved and the screen stays open.
        if (memberDetails == null) {
            return;
        }
        CommonSymptoms commonSymptoms = null;
        try {
            if (memberDetails.getHouseMemberId() == null || memberDetails.getHouseMemberId() == 0L) {
                // Looks for a row for this member whose chovisitid equals today's
                // getCurrentDayStamp(). If found it is updated, so repeated submits on one day
                // overwrite it; if not, a new row is built.
                commonSymptoms = commonSymptomsDAO.findFirstByField("memId",
                        String.valueOf(memberDetails.getId()), "chovisitid", getCurrentDayStamp());
            } else {
                commonSymptoms = commonSymptomsDAO.findFirstByField("housememberid",
                        String.valueOf(memberDetails.getHouseMemberId()), "chovisitid", getCurrentDayStamp());
            }
            if (commonSymptoms == null) {
                commonSymptoms = new CommonSymptoms();
            }
        } catch (DAOException e) {
            e.printStackTrace();
            // A lookup failure aborts the whole submit before anything is written.
            return;
        }
        commonSymptoms.setPadamasterid(memberDetails.getPadaMasterId());
        commonSymptoms.setHouseholddetailsid(memberDetails.getHouseholdDetailsId());
        // Only one identity field is set, the same one the lookup above used.
        if (memberDetails.getHouseMemberId() == null || memberDetails.getHouseMemberId() == 0L) {
            commonSymptoms.setMemId(memberDetails.getId());
        } else {
            commonSymptoms.setHousememberid(memberDetails.getHouseMemberId());
        }
        Long chiUserId = getApp().getSettings().getCHIUserId();
        // Same user-id fallback as elsewhere: the app-level id replaces -1 from settings.
        if (chiUserId == -1) {
            chiUserId = getApp().getCHIUserId();
        }
        commonSymptoms.setChiuserid(chiUserId);
        // getCurrentDayStamp() must be numeric text, or Long.parseLong throws
        // NumberFormatException.
        commonSymptoms.setChovisitid(Long.parseLong(getCurrentDayStamp()));
        commonSymptoms.setDateofexamination(getCurrentDateTime());
        // Selected symptoms are stored as one string joined with ", ", so choosing X and Y stores
        // "X, Y".
        commonSymptoms.setPasc(StringUtils.join(mSpnSymptoms.getSelectedItems(), ", "));
        commonSymptoms.setFresh(true);
        try {
            // A save failure is only logged; the organ row is still processed.
            commonSymptomsDAO.createOrUpdate(commonSymptoms);
        } catch (DAOException e) {
            e.printStackTrace();
        }

        UncommonSymptoms uncommonSymptoms = null;
        try {
            if (memberDetails.getHouseMemberId() == null || memberDetails.getHouseMemberId() == 0L) {
                uncommonSymptoms = uncommonSymptomsDAO.findFirstByField("memId",
                        String.valueOf(memberDetails.getId()), "chovisitid", getCurrentDayStamp());
            } else {
                uncommonSymptoms = uncommonSymptomsDAO.findFirstByField("housememberid",
                        String.valueOf(memberDetails.getHouseMemberId()), "chovisitid", getCurrentDayStamp());
            }
            if (uncommonSymptoms == null) {
                uncommonSymptoms = new UncommonSymptoms();
            }
        } catch (DAOException e) {
            e.printStackTrace();
            // Returning here leaves the symptom row already saved while the organ row and
            // pascFilled stay unchanged.
            return;
        }
        uncommonSymptoms.setPadamasterid(memberDetails.getPadaMasterId());
        uncommonSymptoms.setHouseholddetailsid(memberDetails.getHouseholdDetailsId());
        if (memberDetails.getHouseMemberId() == null || memberDetails.getHouseMemberId() == 0L) {
            uncommonSymptoms.setMemId(memberDetails.getId());
        } else {
            uncommonSymptoms.setHousememberid(memberDetails.getHouseMemberId());
        }
        uncommonSymptoms.setChiuserid(chiUserId);
        uncommonSymptoms.setChovisitid(Long.parseLong(getCurrentDayStamp()));
        uncommonSymptoms.setDateofexamination(getCurrentDateTime());
        // Organs are stored the same way as symptoms, as one ", "-joined string.
        uncommonSymptoms.setRareOrganInvolved(StringUtils.join(mSpnOrganInvolvement.getSelectedItems(), ", "));
        uncommonSymptoms.setFresh(true);
        try {
            uncommonSymptomsDAO.createOrUpdate(uncommonSymptoms);
        } catch (DAOException e) {
            e.printStackTrace();
        }

        if (memberDetails != null) {
            // Setting pascFilled to 1 takes the member out of the follow-up list, whose query
            // selects pascfilled 2.
            memberDetails.setPascFilled(1);
            memberDetails.setFresh(true);
            try {
                memberDetailsDAO.update(memberDetails);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // Ends the host activity even when a save failed, since those failures are only logged.
        getActivity().finish();
    }

}
