/*
 * Shows the marriage history page of a member follow-up and moves on to the past pregnancy page.
 * onCreate reads the member and household ids from the arguments, opens its own database
 * connection, and loads both records when the ids are present. Tapping the next arrow replaces the
 * content frame with PastPregHistoryFrag, handing on the same argument bundle. The connection is
 * closed in onDestroy.
 */
package org.norsavex.iifchimeddocket.ui.frag.followup;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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

public class MarriageHistoryFrag extends Fragment implements View.OnClickListener {

    /**
     * Both ids default to -1 so the record lookups in onCreate are skipped when the arguments are
     * missing or lack a key.
     */
    private Long id = -1L;
    private Long householdDetailsId = -1L;
    private Bundle args;
    private MemberDetails memberDetails;
    private HouseholdDetails householdDetails;

    private SQLiteDatabase db;
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;

    private EditText txtMarriageAge;
    private EditText txtYearsSinceMarriage;
    private EditText txtChildAfterNoOfYearsMarriage;
    private Button btnSubmit;
    private ImageView imgNext;

    private static final String PAST_PREG_HISTORY_FRAG = "PastPregHistoryFrag";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        if (args != null) {
            id = args.getLong("_id", -1);
            householdDetailsId = args.getLong("household_details_id", -1);
        }
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        // A DAOException is only printed, which leaves memberDetails null; the household lookup
        // below behaves the same way.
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
        // Guarded because db stays null if onCreate did not reach the open.
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_marriage_history, container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    public void initViews(@NonNull View view, Bundle savedInstanceState) {
        txtMarriageAge = (EditText)view.findViewById(R.id.txtMarriageAge);
        txtYearsSinceMarriage = (EditText)view.findViewById(R.id.txtYearsSinceMarriage);
        txtChildAfterNoOfYearsMarriage = (EditText)view.findViewById(R.id.txtChildAfterNoOfYearsMarriage);
        btnSubmit = (Button)view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        imgNext = (ImageView)view.findViewById(R.id.imgNext);
        imgNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the next arrow leads to navigation from this handler.
        if (view.getId() == R.id.imgNext) {
            gotoPastPregHistory();
        }
    }

    public void submitDetails() {
    }

    /**
     * Reuses a PastPregHistoryFrag already registered under its tag, or creates one, and gives it
     * this page's argument bundle so the same member and household ids carry forward.
     */
    public void gotoPastPregHistory() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        PastPregHistoryFrag pastPregHistoryFrag = (PastPregHistoryFrag)fragmentManager.findFragmentByTag(PAST_PREG_HISTORY_FRAG);
        if (pastPregHistoryFrag == null)
            pastPregHistoryFrag = new PastPregHistoryFrag();
        pastPregHistoryFrag.setArguments(args);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace swaps out this page in content_frame; no back-stack entry is added, so Back does
        // not return to this page.
        fragmentTransaction.replace(R.id.content_frame, pastPregHistoryFrag, PAST_PREG_HISTORY_FRAG);
        // commit is asynchronous; the swap happens on a later pass of the main thread.
        fragmentTransaction.commit();
    }

    public boolean isValidationSuccess() {
        boolean isValidationSuccess = true;

        return isValidationSuccess;
    }

}
