/*
 * Shows the past pregnancy page of a member follow-up, the step after marriage history and before
 * the last delivery page. onCreate takes the member and household ids from the arguments, opens
 * its own database connection, and loads both records when the ids are set. initViews binds the
 * text fields and spinners and wires the next arrow. The arrow replaces the content frame with
 * LastDeliveryFrag and passes the same argument bundle on, so every page in the flow sees the same
 * ids. onDestroy closes the connection.
 */
package org.norsavex.iifchimeddocket.ui.frag.followup;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;

public class PastPregHistoryFrag extends Fragment implements View.OnClickListener {

    /**
     * -1 means "no record"; onCreate skips the matching lookup while an id holds it, leaving the
     * loaded record null.
     */
    private Long id = -1L;
    private Long householdDetailsId = -1L;
    private Bundle args;
    private MemberDetails memberDetails;
    private HouseholdDetails householdDetails;

    private SQLiteDatabase db;
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;

    private EditText txtNoOfPregnancy;
    private EditText txtWhereRegistered;
    private EditText txtRegistrationNo;
    private EditText txtCurrentAge;
    private EditText txtWeightAtBirth;
    private EditText txtDeliveryDoneBy;
    private EditText txtDeathAtAge;
    private EditText txtCauseOfDeath;
    private Spinner spnTypeOfDelivery;
    private Spinner spnAbnormal;
    private Spinner spnPlaceOfDelivery;
    private Spinner spnRegistrationOpt;
    private Spinner spnComplicationDuringDelivery;
    private Spinner spnChildrenStatus;
    private Spinner spnGender;

    private static final String LAST_DELIVERY_FRAG = "LastDeliveryFrag";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        if (args != null) {
            id = args.getLong("_id", -1);
            householdDetailsId = args.getLong("household_details_id", -1);
        }
        // Each page in this flow opens its own connection rather than sharing one, so this page
        // must close it itself in onDestroy.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        // Lookup failures are only printed and leave the record null; the household lookup below
        // does the same.
        if (id != -1) {
            try { memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) { e.printStackTrace(); }
        }
        if (householdDetailsId != -1) {
            try { householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
            } catch (DAOException e) { e.printStackTrace(); }
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before onCreate managed to open the
        // database.
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_past_preg_history, container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    /**
     * Binds the inputs by id from frag_past_preg_history; every id used here must exist in that
     * layout, otherwise the cast or the later listener call fails.
     */
    public void initViews(@NonNull View view, Bundle savedInstanceState) {

        txtNoOfPregnancy = (EditText)view.findViewById(R.id.txtNoOfPregnancy);
        txtWhereRegistered = (EditText)view.findViewById(R.id.txtWhereRegistered);
        txtRegistrationNo = (EditText)view.findViewById(R.id.txtRegistrationNo);
        txtCurrentAge = (EditText)view.findViewById(R.id.txtCurrentAge);
        txtWeightAtBirth = (EditText)view.findViewById(R.id.txtWeightAtBirth);
        txtDeliveryDoneBy = (EditText)view.findViewById(R.id.txtDeliveryDoneBy);
        txtDeathAtAge = (EditText)view.findViewById(R.id.txtDeathAtAge);
        txtCauseOfDeath = (EditText)view.findViewById(R.id.txtCauseOfDeath);

        spnTypeOfDelivery = (Spinner)view.findViewById(R.id.spnTypeOfDelivery);
        spnAbnormal = (Spinner)view.findViewById(R.id.spnAbnormal);
        spnPlaceOfDelivery = (Spinner)view.findViewById(R.id.spnPlaceOfDelivery);
        spnRegistrationOpt = (Spinner)view.findViewById(R.id.spnRegistrationOpt);
        spnComplicationDuringDelivery = (Spinner)view.findViewById(R.id.spnComplicationDuringDelivery);
        spnChildrenStatus = (Spinner)view.findViewById(R.id.spnChildrenStatus);
        spnGender = (Spinner)view.findViewById(R.id.spnGender);
        // The arrow is wired directly without being kept in a field, since onClick tells it apart
        // by view id.
        view.findViewById(R.id.imgNext).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Only the next arrow triggers navigation from this handler.
        if (view.getId() == R.id.imgNext) {
            gotoLastDelivery();
        }
    }

    public void submitDetails() {
    }

    /**
     * Reuses a LastDeliveryFrag found under its tag, or creates a new one, and passes along the
     * bundle this page received so the member and household ids continue to the next step.
     */
    public void gotoLastDelivery() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        LastDeliveryFrag lastDeliveryFrag = (LastDeliveryFrag)fragmentManager.findFragmentByTag(LAST_DELIVERY_FRAG);
        if (lastDeliveryFrag == null)
            lastDeliveryFrag = new LastDeliveryFrag();
        lastDeliveryFrag.setArguments(args);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replaces this page in content_frame under the LAST_DELIVERY_FRAG tag, which is how the
        // lookup above can find it again; without a back-stack entry, Back does not return to this
        // page.
        fragmentTransaction.replace(R.id.content_frame, lastDeliveryFrag, LAST_DELIVERY_FRAG);
        // Committed asynchronously, so the new page appears after the current click handler
        // returns.
        fragmentTransaction.commit();
    }

    public boolean isValidationSuccess() {
        boolean isValidationSuccess = true;

        return isValidationSuccess;
    }

}
