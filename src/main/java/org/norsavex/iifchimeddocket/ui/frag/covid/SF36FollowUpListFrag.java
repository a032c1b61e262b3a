/*
 * Shows the members of one pada who are not deleted and whose sf36filled field equals 2, ordered
 * by follow-up date, and opens the long-COVID form for a tapped member. onCreate reads the pada
 * from the arguments and opens one writable database that the three DAOs share until onDestroy
 * closes it. onResume rebuilds the list each time the fragment returns to view, and the search box
 * filters the adapter built there. A tap opens the form only when today's daily work record exists
 * for the current user and the member's SF-36 date is today or earlier.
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

public class SF36FollowUpListFrag extends BaseFrag implements ViewClickListener, RecyclerViewClickListener {
    private SearchView searchView;
    private SQLiteDatabase db;
    private Bundle args;
    private Long padaMasterId;
    private String padaName;
    private RecyclerView recyclerView;
    private TextView lblEmptyView;
    private LongCovidAdapter longCovidAdapter;
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private DailyWorkDAO dailyWorkDAO;

    /**
     * Filtering works only after showAllRecipients has built an adapter; while no rows have been
     * found the adapter is null and typing has no effect. Returning false from both callbacks
     * leaves the default SearchView handling in place.
     */
    SearchView.OnQueryTextListener searchListener =
            new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String query) {

                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // filter recycler view when text is changed
                    if (longCovidAdapter != null) {
                        longCovidAdapter.getFilter().filter(newText);
                    }
                    return false;
                }
            };

    @Override
    public void onListItemClicked(Object object) {
        // Every tap is gated on the daily work check, so it queries the database again each time
        // instead of caching the answer.
        if (isTodaysWorkStarted()) {
            afterCovidExamination((MemberDetails) object);
        } else {
            showStartDailyWorkFirstAlertDialog();
        }
    }

    @Override
    public void onViewClicked(int vid, Object object) {

    }

    @Override
    protected String getCurrentDateTime() {
        // Formats the current moment in the device's default time zone and locale; the result
        // becomes the start_time extra of the form screen.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
    }

    @Override
    public void onListItemLongClicked(Object object) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        if (args != null) {
            // -1 is returned when the key is absent, and showAllRecipients treats -1 as meaning
            // there is no pada to load.
            padaMasterId = args.getLong("pada_master_id", -1);
            padaName = args.getString("pada_name", null);
        }
        // The single connection is handed to all three DAOs, so none of them may be used after
        // onDestroy closes it.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        dailyWorkDAO = new DailyWorkDAO(getActivity(), db);
    }

    @Override
    public void onDestroy() {
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_sf36_follow_up_list, container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    public void initViews(View view, Bundle savedInstanceState) {

        searchView = (SearchView) view.findViewById(R.id.searchView);
        searchView.setFocusableInTouchMode(true);
        searchView.setOnQueryTextListener(searchListener);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        lblEmptyView = (TextView) view.findViewById(R.id.lblEmptyView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when the user comes back from the started
        // activity or from anywhere else.
        showAllRecipients();
    }

    public void showAllRecipients() {
        // For the -1 sentinel nothing is queried and both views keep the visibility set in the
        // layout.
        if (padaMasterId != -1) {
            // The three field and value pairs are all matched as strings, and the last argument
            // supplies the ordering, earliest follow-up date first.
            List<MemberDetails> memberDetailsList = memberDetailsDAO
                    .findAllByField("padamasterid",
                            String.valueOf(padaMasterId),
                            "isdelete", String.valueOf(0),
                            "sf36filled", String.valueOf(2), "order by followupdate asc");
            if (memberDetailsList.isEmpty()) {
                lblEmptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                // A fresh adapter is built on each reload, and this fragment is passed as both
                // listeners so that row taps arrive in onListItemClicked.
                longCovidAdapter = new LongCovidAdapter(getActivity(), memberDetailsList, memberDetailsDAO, this, this);
                recyclerView.setAdapter(longCovidAdapter);
                lblEmptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean isTodaysWorkStarted() {

        // The user id comes from settings first; if settings holds -1, the app-level id is used
        // instead.
        Long chiUserId = getApp().getSettings().getCHIUserId();
        if (chiUserId == -1) chiUserId = getApp().getCHIUserId();

        DailyWork dailyWork = null;
        try {
            // A row counts as started only if todaydate equals getCurrentDate's string exactly; a
            // DAO failure is logged and reported as not started.
            dailyWork = dailyWorkDAO.findFirstByField("chiuserid", String.valueOf(chiUserId),
                    "todaydate", getCurrentDate());

        } catch (DAOException e) {
            e.printStackTrace();
            return false;
        }
        if (dailyWork != null) {
            return true;
        } else {
            return false;
        }
    }

    public void showStartDailyWorkFirstAlertDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(R.string.alert_dialog_title);
        alertDialogBuilder
                .setMessage(R.string.start_daily_work_alert_msg)
                .setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public void afterCovidExamination(MemberDetails memberDetails) {
        if (memberDetails != null) {
            if (!isEmpty(memberDetails.getSf36Date())) {
                DateTimeFormatter dtfOut = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                DateTimeFormatter formatter_yyyyMMdd = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                String dueDateStr;
                LocalDate dueDate;
                LocalDate curDate;

                // The stored date must be in yyyy-MM-dd form to be parsed by the formatter below.
                dueDateStr = memberDetails.getSf36Date();
                dueDate = LocalDate.parse(dueDateStr, formatter_yyyyMMdd);
                curDate = LocalDate.now();

                // open the follow-up only once its due date has been reached
                if (dueDate != null && (dueDate.isEqual(curDate) || dueDate.isBefore(curDate))) {

                    HouseholdDetails householdDetails = null;
                    try {
                        // If the lookup fails, householdDetails stays null and the
                        // household_details_id extra is simply left out.
                        householdDetails = householdDetailsDAO.findFirstByField("householddetailsid", memberDetails.getHouseholdDetailsId());
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }

                    Bundle bundle = new Bundle();
                    // The memberDetails null branch cannot be taken here, because the outer check
                    // has already excluded null.
                    bundle.putLong("_id", memberDetails == null ? -1L : memberDetails.getId());
                    if (householdDetails != null) {
                        bundle.putLong("household_details_id", householdDetails.getId());
                    }
                    // The hof flag is derived from the member's relation text; see isHOF.
                    bundle.putBoolean("hof", isHOF(memberDetails));
                    bundle.putString("start_time", getCurrentDateTime());
                    // pasc is always false from this list.
                    bundle.putBoolean("pasc", false);
                    gotoScreen(getActivity(), LongCovidActivity.class, bundle);
                }
            }
        }
    }

    public boolean isHOF(MemberDetails memberDetails) {
        if (memberDetails != null && !isEmpty(memberDetails.getRelation())) {
            // Only an exact, case-sensitive match of "Self" counts, so "self" or " Self" returns
            // false.
            return memberDetails.getRelation().equals("Self");
        }
        return false;
    }

    /**
     * The context is used only to build the Intent, and startActivity is called through the
     * fragment, so the bundle passed in becomes the new screen's extras.
     */
    public void gotoScreen(Context context, Class<?> activityClass, Bundle bundle) {
        Intent mainActivity = new Intent(context, activityClass);
        mainActivity.putExtras(bundle);
        startActivity(mainActivity);
    }
}
