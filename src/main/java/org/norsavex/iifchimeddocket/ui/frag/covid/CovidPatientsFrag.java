/*
 * Lists the members of one pada whose covid status equals the positive label, and opens a
 * follow-up covid test for a tapped member. onCreate reads the pada id from the arguments and
 * opens one writable database that all three DAOs share until onDestroy closes it. onResume calls
 * showAllRecipients, which runs the member query and builds a new adapter, and the search listener
 * filters whichever adapter is current. A tap first checks for a daily-work row for today; only
 * then does takeCovidTest look up the household and start CovidTestActivity with the member's
 * extras.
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
import java.util.Calendar;
import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.adapter.CovidPatientsAdapter;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.DailyWorkDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.DailyWork;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.ui.activity.CovidTestActivity;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;

public class CovidPatientsFrag extends BaseFrag implements ViewClickListener, RecyclerViewClickListener {
    private CovidPatientsAdapter covidPatientsAdapter;
    private RecyclerView recyclerView;
    private TextView lblEmptyView;
    private SearchView searchView;
    private Bundle args;
    private Long padaMasterId;
    private String padaName;

    // DAO
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private DailyWorkDAO dailyWorkDAO;
    private SQLiteDatabase db;

    /**
     * Filtering happens on every text change rather than on submit. The null check is needed
     * because no adapter exists until a non-empty list has been loaded.
     */
    SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            if (covidPatientsAdapter != null) {
                covidPatientsAdapter.getFilter().filter(newText);
            }
            return false;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        if (args != null) {
            // -1 marks a missing pada id, and showAllRecipients compares against it before
            // querying.
            padaMasterId = args.getLong("pada_master_id", -1l);
            padaName = args.getString("pada_name", null);
        }
        // This connection is shared by all three DAOs and closed in onDestroy, so no DAO may be
        // used after that.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        dailyWorkDAO = new DailyWorkDAO(getActivity(), db);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (db != null) {
            db.close();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_covid_patients, container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    public void initViews(View view, Bundle savedInstanceState) {
        searchView = view.findViewById(R.id.searchView);
        searchView.setFocusableInTouchMode(true);
        searchView.setOnQueryTextListener(searchListener);

        recyclerView = view.findViewById(R.id.recyclerView);
        lblEmptyView = view.findViewById(R.id.lblEmptyView);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getActivity().getBaseContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-querying on every resume means a return from CovidTestActivity shows the current
        // statuses and order.
        showAllRecipients();
    }

    public void showAllRecipients() {
        if (padaMasterId != -1l) {
            List<MemberDetails> memberDetailsList = null;
            // The query matches on pada id, isdelete equal to 0 and covidstatus equal to the
            // localized positive label string, with the earliest followupdate first.
            memberDetailsList = memberDetailsDAO.findAllByField("padamasterid", String.valueOf(padaMasterId),
                    "isdelete", String.valueOf(0),
                    "covidstatus", getString(R.string.lbl_positive),
                    "order by followupdate asc");

            // An empty result hides the list but keeps any earlier adapter set, so a later search
            // filters that hidden adapter.
            if (memberDetailsList.isEmpty()) {
                lblEmptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                // A fresh adapter is built on each load, and this fragment serves as both its view
                // and row click listener.
                covidPatientsAdapter = new CovidPatientsAdapter(getActivity(), memberDetailsList, memberDetailsDAO, this, this);
                recyclerView.setAdapter(covidPatientsAdapter);
                lblEmptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewClicked(int viewId, Object item) {

    }

    @Override
    public void onListItemClicked(Object item) {
        // A covid test can only be opened after today's daily work has been started; otherwise the
        // alert is shown.
        if (isTodaysWorkStarted()) {
            takeCovidTest((MemberDetails) item);
        } else {
            showStartDailyWorkFirstAlertDialog();
        }
    }

    @Override
    protected String getCurrentDateTime() {
        Calendar now = Calendar.getInstance();
        // A 24-hour clock with seconds in the device's default time zone; takeCovidTest sends this
        // as start_time.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(now.getTimeInMillis());
    }

    public boolean isTodaysWorkStarted() {
        DailyWork dailyWork = null;
        // The user id from settings takes precedence, and a value of -1 there falls back to the id
        // the app object holds.
        Long chiUserId = getApp().getSettings().getCHIUserId();
        if (chiUserId == -1L)
            chiUserId = getApp().getCHIUserId();
        boolean isTodaysWorkStarted = false;
        try {
            // Any row for this user whose todaydate equals getCurrentDate() counts as started. A
            // DAOException leaves dailyWork null, which reads as not started.
            dailyWork = dailyWorkDAO.findFirstByField("chiuserid", String.valueOf(chiUserId),
                    "todaydate", getCurrentDate());
        } catch (DAOException e) {
            e.printStackTrace();
            isTodaysWorkStarted = false;
        }
        if (dailyWork != null) {
            isTodaysWorkStarted = true;
        } else {
            isTodaysWorkStarted = false;
        }
        return isTodaysWorkStarted;
    }

    public void showStartDailyWorkFirstAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.alert_dialog_title);
        builder.setMessage(R.string.start_daily_work_alert_msg);
        builder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void takeCovidTest(MemberDetails memberDetails) {
        if (memberDetails != null) {
            HouseholdDetails householdDetails = null;
            try {
                // If this lookup fails or finds nothing, the test screen still opens, only without
                // the household_details_id extra.
                householdDetails = householdDetailsDAO.findFirstByField("householddetailsid", memberDetails.getHouseholdDetailsId());
            } catch (DAOException e) {
                e.printStackTrace();
            }
            Bundle args = new Bundle();
            // memberDetails is already known to be non-null here, so the member's own id is always
            // used.
            args.putLong("_id", (memberDetails == null) ? -1 : memberDetails.getId());
            if (householdDetails != null)
                args.putLong("household_details_id", householdDetails.getId());
            args.putBoolean("hof", isHOF(memberDetails));
            args.putString("start_time", getCurrentDateTime());
            // follow_up is always true from this screen, which marks the test as a follow-up for
            // CovidTestActivity.
            args.putBoolean("follow_up", true);
            gotoScreen(getActivity(), CovidTestActivity.class, args);
        }
    }

    public boolean isHOF(MemberDetails memberDetails) {
        // Head of family means the relation equals "Self" exactly, compared case-sensitively; a
        // null or empty relation gives false.
        return (memberDetails != null && !isEmpty(memberDetails.getRelation()) && memberDetails.getRelation().equals("Self"));
    }

    @Override
    public void onListItemLongClicked(Object item) {

    }

    public void gotoScreen(Context context, Class<?> screen, Bundle args) {
        Intent intent = new Intent(context, screen);
        // args must not be null, because its extras are copied into the intent before the activity
        // starts.
        intent.putExtras(args);
        startActivity(intent);
    }
}
