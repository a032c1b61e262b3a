/*
 * Lists the members of one pada whose vaccination record says they are unwilling, and opens a
 * follow-up COVID test screen for a tapped member. onCreate opens one writable database and shares
 * it among four DAOs. onResume rebuilds the list through two subquery lookups, and the search box
 * filters whatever adapter that pass created. A row tap first checks that a daily work record
 * exists for today and the current user, and only then launches CovidTestActivity with the
 * member's ids in the extras. onDestroy closes the shared database, so no DAO may be used after
 * that.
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
import org.norsavex.iifchimeddocket.adapter.VaccinationAdapter;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.DailyWorkDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.VaccinationDAO;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.DailyWork;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.ui.activity.CovidTestActivity;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;

public class VaccineUnwillingFrag extends BaseFrag implements ViewClickListener, RecyclerViewClickListener {

    private Bundle args;
    private Long padaMasterId;
    private String padaName;

    private SQLiteDatabase db;
    private VaccinationDAO vaccinationDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private HouseholdDetailsDAO householdDetailsDAO;
    private DailyWorkDAO dailyWorkDAO;

    private SearchView searchView;
    private RecyclerView recyclerView;
    private TextView lblEmptyView;
    private VaccinationAdapter vaccinationAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        if (args != null) {
            // -1 is the "no pada" marker; showAllRecipients does nothing while the id holds it.
            padaMasterId = args.getLong("pada_master_id", -1);
            padaName = args.getString("pada_name", null);
        }
        // This single connection is handed to every DAO below, so they all read and write through
        // it until onDestroy closes it.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        vaccinationDAO = new VaccinationDAO(getActivity(), db);
        dailyWorkDAO = new DailyWorkDAO(getActivity(), db);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.frag_vaccine_unwilling, container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    public void initViews(@NonNull View view, Bundle savedInstanceState) {
        searchView = (SearchView)view.findViewById(R.id.searchView);
        searchView.setFocusableInTouchMode(true);
        searchView.setOnQueryTextListener(searchListener);

        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        lblEmptyView = (TextView)view.findViewById(R.id.lblEmptyView);

        // A vertical linear list; setHasFixedSize tells RecyclerView that content changes do not
        // alter its own size, which avoids extra layout passes.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so coming back from CovidTestActivity shows
        // current data; each reload builds a new adapter.
        showAllRecipients();
    }

    /**
     * Filters on every keystroke; the null check covers the case where no adapter was built
     * because the list was empty. Returning false leaves the SearchView's default handling in
     * place.
     */
    SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {
            if (vaccinationAdapter != null)
                vaccinationAdapter.getFilter().filter(newText);
            return false;
        }
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submit is not handled separately, since filtering already happened while typing.
            return false;
        }
    };

    /**
     * Builds the list from two member lookups, one keyed on housememberid and one on _id, each
     * restricted to this pada and to rows with isdelete 0. The willingVaccination match compares
     * against the localized "no" button label, so stored values must equal that exact string.
     */
    public void showAllRecipients() {
        if (padaMasterId != -1) {
            List<MemberDetails> memberDetailsList;
            List<MemberDetails> memberDetailsList2;
            // Unwilling members are matched both by house member id and by member id
            String vaccinationHouseholdQuery = "select housememberid" +
                    " from " + vaccinationDAO.getTableName() +
                    " where padamasterid = " + padaMasterId +
                    " and willingVaccination = '" + getString(R.string.btn_lbl_no) + "'";
            // Same filter as the household query but yields memId, which the second lookup
            // compares against the member's _id.
            String vaccinationMemberQuery = "select memId" +
                    " from " + vaccinationDAO.getTableName() +
                    " where padamasterid = " + padaMasterId +
                    " and willingVaccination = '" + getString(R.string.btn_lbl_no) + "'";
            // The subquery text is passed as the value set for housememberid, together with the
            // pada and isdelete filters and an ascending dose2date order.
            memberDetailsList = memberDetailsDAO.findAllByFieldIn(
                    "padamasterid", String.valueOf(padaMasterId),
                    "isdelete", String.valueOf(0),
                    "housememberid", vaccinationHouseholdQuery, "order by dose2date asc");
            // This pass matches members whose own _id was recorded as memId in the vaccination
            // table.
            memberDetailsList2 = memberDetailsDAO.findAllByFieldIn(
                    "padamasterid", String.valueOf(padaMasterId),
                    "isdelete", String.valueOf(0),
                    "_id", vaccinationMemberQuery, "order by dose2date asc");

            // The second result is appended without de-duplication, so a member returned by both
            // lookups appears twice. Each half is sorted by dose2date, but the combined list is
            // not re-sorted.
            if (!memberDetailsList2.isEmpty())
                memberDetailsList.addAll(memberDetailsList2);
            // An empty result shows the empty label and hides the list; the previously set adapter
            // stays attached but is not visible.
            if (memberDetailsList.isEmpty()) {
                lblEmptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                vaccinationAdapter = new VaccinationAdapter(getActivity(), memberDetailsList, this, this);
                recyclerView.setAdapter(vaccinationAdapter);
                lblEmptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the connection shared by all four DAOs.
        db.close();
    }

    @Override
    public void onViewClicked(int actionId, Object item) {

    }

    @Override
    public void onListItemClicked(Object item) {
        // A test may only be started once today's daily work has been recorded; otherwise the user
        // is told to start it first.
        if (isTodaysWorkStarted())
            takeCovidTest((MemberDetails)item);
        else {
            showStartDailyWorkFirstAlertDialog();
        }
    }

    @Override
    public void onListItemLongClicked(Object item) {

    }

    @Override
    protected String getCurrentDateTime() {
        // Formats the current time in the device's default time zone with a 24-hour clock and
        // second precision; takeCovidTest sends this as start_time.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
    }

    public boolean isTodaysWorkStarted() {
        // A settings value of -1 means no user is stored there, so the id held by the application
        // object is used instead.
        Long chiUserId = getApp().getSettings().getCHIUserId();
        chiUserId = (chiUserId == -1L) ? getApp().getCHIUserId() : chiUserId;
        DailyWork dailyWork = null;
        try {
            // Looks for a daily work row for this user and today's date. A DAOException is only
            // printed, which leaves dailyWork null, so a failed lookup counts as not started.
            dailyWork = dailyWorkDAO.findFirstByField(
                    "chiuserid", String.valueOf(chiUserId),
                    "todaydate", getCurrentDate());
        } catch (DAOException e) {
            e.printStackTrace();
        }
        return (dailyWork != null);
    }

    /**
     * Informational dialog only; OK just dismisses it and nothing else happens.
     */
    public void showStartDailyWorkFirstAlertDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(R.string.alert_dialog_title);
        alertDialogBuilder.setMessage(R.string.start_daily_work_alert_msg);
        alertDialogBuilder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Looks up the member's household row by householddetailsid and packs the ids into the extras.
     * If the lookup fails or finds nothing, household_details_id is simply left out of the bundle.
     */
    public void takeCovidTest(MemberDetails memberDetails) {
        if (memberDetails != null) {
            HouseholdDetails householdDetails = null;
            try {
                householdDetails = householdDetailsDAO.findFirstByField(
                        "householddetailsid", memberDetails.getHouseholdDetailsId());
            } catch (DAOException e) {
                e.printStackTrace();
            }

            Bundle bundle = new Bundle();
            // _id carries the member's own row id.
            bundle.putLong("_id", (memberDetails != null) ? memberDetails.getId() : -1);
            if (householdDetails != null)
                bundle.putLong("household_details_id", householdDetails.getId());
            // hof is true only when the member's relation is "Self".
            bundle.putBoolean("hof", isHOF(memberDetails));
            bundle.putString("start_time", getCurrentDateTime());
            // follow_up is always true from this screen, marking the test as a follow-up for the
            // receiving activity.
            bundle.putBoolean("follow_up", true);
            gotoScreen(getActivity(), CovidTestActivity.class, bundle);
        }
    }

    public boolean isHOF(MemberDetails memberDetails) {
        // The match is exact and case-sensitive, so a null, empty, or differently cased relation
        // counts as not head of family.
        return (memberDetails != null) && !isEmpty(memberDetails.getRelation()) && memberDetails.getRelation().equals("Self");
    }

    /**
     * Copies the bundle's entries into the intent's extras and starts the activity from this
     * fragment.
     */
    public void gotoScreen(Context context, Class<?> c, Bundle bundle) {
        Intent intent = new Intent(context, c);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
