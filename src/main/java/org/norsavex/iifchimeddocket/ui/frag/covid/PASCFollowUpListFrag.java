/*
 * Lists the members of one pada whose PASC follow-up is pending, and opens the long-COVID screen
 * for the member tapped. onCreate reads the pada id from the arguments and opens one writable
 * database, which the three DAOs share until onDestroy closes it. showAllRecipients runs the
 * member query on every onResume, so the list reloads whenever the fragment comes back into view.
 * A tap goes through two checks: a DailyWork row must exist for today, and the member's SF-36 date
 * must be today or earlier. Only then does LongCovidActivity start with the member's ids.
 */
package org.norsavex.iifchimeddocket.ui.frag.covid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.adapter.LongCovidAdapter;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.DailyWorkDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.DailyWork;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.ui.activity.LongCovidActivity;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * The fragment is passed to the adapter as both its view-click and its item-click listener, so
 * list taps come back to onListItemClicked.
 */
public class PASCFollowUpListFrag extends BaseFrag implements ViewClickListener, RecyclerViewClickListener {

    private RecyclerView recyclerView;
    private Bundle args;
    /**
     * Set to -1 when the argument is absent, which makes showAllRecipients do nothing.
     */
    private Long padaMasterId;
    private String padaName;
    private SQLiteDatabase db;
    private TextView lblEmptyView;
    private LongCovidAdapter longCovidAdapter;
    private DailyWorkDAO dailyWorkDAO;
    private SearchView searchView;

    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();

        if (args != null) {
            // Defaulting to -1 lets showAllRecipients skip the query when no pada was passed.
            padaMasterId = args.getLong("pada_master_id", -1);
            padaName = args.getString("pada_name", null);
        }

        DatabaseHelper helper = new DatabaseHelper(getActivity());
        // This single connection backs every DAO here, and also the adapter that receives
        // memberDetailsDAO. None of them may be used after onDestroy.
        db = helper.getWritableDatabase();

        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        dailyWorkDAO = new DailyWorkDAO(getActivity(), db);
    }

    @Override
    public void onDestroy() {
        // Closing before super.onDestroy ends the connection shared by all three DAOs.
        db.close();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_sf36_follow_up_list, container, false);
        initViews(rootView, savedInstanceState);
        return rootView;
    }

    /**
     * Only wires the views; the data is loaded in onResume, not here.
     */
    public void initViews(View rootView, Bundle savedInstnaceState) {
        searchView = rootView.findViewById(R.id.searchView);
        searchView.setFocusableInTouchMode(true);
        searchView.setOnQueryTextListener(searchListener);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        lblEmptyView = rootView.findViewById(R.id.lblEmptyView);

        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring.
        recyclerView.setHasFixedSize(true);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume drops any member whose pascfilled is no longer 2, for example
        // after PASCFrag's submit has set it to 1.
        showAllRecipients();
    }

    public void showAllRecipients() {
        if (padaMasterId != -1) {
            String sortOrderUsedForFollowUp = "order by followupdate asc";
            // Selects this pada's members with isdelete 0 and pascfilled 2, ordered by
            // followupdate ascending so the earliest follow-up comes first.
            List<MemberDetails> recipients = memberDetailsDAO.findAllByField(
                    "padamasterid", String.valueOf(padaMasterId), "isdelete", String.valueOf(0),
                    "pascfilled", String.valueOf(2),
                    sortOrderUsedForFollowUp);
            // With no matches the empty label replaces the list. longCovidAdapter is not reset on
            // this path.
            if (recipients.isEmpty()) {
                lblEmptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                // A new adapter is built on each load, and the search filter works on whichever
                // adapter was built last.
                longCovidAdapter = new LongCovidAdapter(getActivity(), recipients, memberDetailsDAO, this, this);
                recyclerView.setAdapter(longCovidAdapter);
                lblEmptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Filtering follows each keystroke. Both callbacks return false, so SearchView still does its
     * default handling.
     */
    SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Before any non-empty load the adapter is null, so typed text is ignored.
            if (longCovidAdapter != null) {
                longCovidAdapter.getFilter().filter(newText);
            }
            return false;
        }
    };

    @Override
    public void onViewClicked(int id, Object object) {

    }

    @Override
    public void onListItemClicked(Object object) {
        // No tap proceeds until today's daily work exists; otherwise the user only sees the alert.
        if (isTodaysWorkStarted()) {
            afterCovidExamination((MemberDetails) object);
        } else {
            showStartDailyWorkFirstAlertDialog();
        }
    }

    @Override
    public void onListItemLongClicked(Object object) {

    }

    @Override
    protected String getCurrentDateTime() {
        // Local time as yyyy-MM-dd HH:mm:ss; it is sent to the next screen as start_time.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
    }

    public boolean isTodaysWorkStarted() {
        // The settings user id is used first, falling back to the app-level id when settings hold
        // -1.
        Long chiUserId = getApp().getSettings().getCHIUserId();
        if (chiUserId == -1) {
            chiUserId = getApp().getCHIUserId();
        }
        DailyWork dailyWork = null;
        try {
            // Looks for a DailyWork row matching this user and getCurrentDate(). A DAO failure is
            // treated as "not started".
            dailyWork = dailyWorkDAO.findFirstByField("chiuserid", String.valueOf(chiUserId), "todaydate",
                    getCurrentDate());
        } catch (DAOException e) {
            e.printStackTrace();
            return false;
        }
        return dailyWork != null;
    }

    public void showStartDailyWorkFirstAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.alert_dialog_title);
        builder.setMessage(R.string.start_daily_work_alert_msg);
        builder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The single OK button only dismisses the dialog; nothing else happens.
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void afterCovidExamination(MemberDetails selectedMember) {

        // A member with no SF-36 date is ignored silently.
        if (selectedMember == null || isEmpty(selectedMember.getSf36Date()))
            return;

        DateTimeFormatter df = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // The stored date must be in yyyy-MM-dd form, or LocalDate.parse throws
        // DateTimeParseException.
        LocalDate localDate = LocalDate.parse(selectedMember.getSf36Date(), dateFormatter);
        LocalDate todaysDate = LocalDate.now();

        // A date of today or earlier proceeds. A future date, such as tomorrow, makes the tap do
        // nothing.
        if (localDate != null && (localDate.isEqual(todaysDate) || localDate.isBefore(todaysDate))) {
            HouseholdDetails householdDetails = null;
            try {
                // A failed lookup leaves householdDetails null. Navigation still happens, just
                // without household_details_id.
                householdDetails = householdDetailsDAO.findFirstByField("householddetailsid",
                        selectedMember.getHouseholdDetailsId());
            } catch (DAOException e) {
                e.printStackTrace();
            }

            Bundle args = new Bundle();
            args.putLong("_id", (selectedMember == null ? -1 : selectedMember.getId()));
            if (householdDetails != null) {
                args.putLong("household_details_id", householdDetails.getId());
            }
            // The hof flag comes from isHOF, and pasc=true marks this launch as the PASC path.
            args.putBoolean("hof", isHOF(selectedMember));
            args.putString("start_time", getCurrentDateTime());
            args.putBoolean("pasc", true);

            gotoScreen(getActivity(), LongCovidActivity.class, args);
        }
    }

    public boolean isHOF(MemberDetails member) {
        // True only when relation is exactly "Self" (case-sensitive). A null member or an empty
        // relation gives false.
        return !(member == null ||
                isEmpty(member.getRelation())) && member.getRelation().equals("Self");
    }

    public void gotoScreen(Context context, Class<?> aClass, Bundle args) {
        Intent intent = new Intent(context, aClass);
        // All bundle entries become extras on the intent, and the activity is started from the
        // fragment.
        intent.putExtras(args);
        startActivity(intent);
    }
}
