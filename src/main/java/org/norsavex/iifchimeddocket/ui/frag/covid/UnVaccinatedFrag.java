/*
 * Lists the members of one pada whose vaccination record says they are unvaccinated but willing,
 * and opens the COVID test screen for a tapped member. onCreate reads the pada id from the
 * arguments and opens one writable database that all four DAOs share until onDestroy closes it.
 * onCreateView wires up the search box and the list, and every onResume re-queries the members and
 * rebuilds the adapter. A tap is acted on only when a daily-work row exists for the current user
 * and today's date; otherwise an alert is shown. Typing in the search box filters whichever
 * adapter the last non-empty load created.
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

public class UnVaccinatedFrag extends BaseFrag implements ViewClickListener, RecyclerViewClickListener {

    /**
     * The single writable handle opened in onCreate is passed to every DAO below, so closing it in
     * onDestroy ends all of them at once, and no DAO may be used after onDestroy.
     */
    private SQLiteDatabase db;

    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private VaccinationDAO vaccinationDAO;
    /**
     * Replaced on each non-empty load and null until the first one, which is why the search
     * listener checks it before filtering.
     */
    private VaccinationAdapter vaccinationAdapter;
    private String padaName;
    /**
     * Read from the "pada_master_id" argument, falling back to -1L when that key is absent;
     * showAllRecipients loads nothing for -1L.
     */
    private Long padaMasterId;

    private Bundle args;
    private SearchView searchView;
    private RecyclerView recyclerView;
    private TextView lblEmptyView;

    private DailyWorkDAO dailyWorkDAO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        // When there are no arguments at all, both pada fields stay null.
        if (args != null) {
            padaMasterId = args.getLong("pada_master_id", -1L);
            padaName = args.getString("pada_name", null);
        }

        db = new DatabaseHelper(getActivity()).getWritableDatabase();

        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        vaccinationDAO=new VaccinationDAO(getActivity(), db);

        dailyWorkDAO = new DailyWorkDAO(getActivity(), db);
    }

    @Override
    public void onDestroy() {
        db.close();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_unvaccinated, container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    public void initViews(View view, Bundle savedInstanceState) {
        searchView = view.findViewById(R.id.searchView);
        searchView.setFocusableInTouchMode(true);
        searchView.setOnQueryTextListener(searchListener);

        recyclerView = view.findViewById(R.id.recyclerView);
        lblEmptyView = view.findViewById(R.id.lblEmptyView);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that after returning from CovidTestActivity, the list is
        // re-read from the database.
        showAllRecipients();
    }

    /**
     * Both subqueries apply the same filter over the vaccination table: this pada, vaccination
     * equal to the localized "no" label and willingVaccination equal to the localized "yes" label.
     * They select different columns: housememberid is matched against members' housememberid, and
     * memId against members' _id. Because the comparison uses string resources, a row matches only
     * when its stored text equals the labels of the current resource configuration.
     */
    public void showAllRecipients() {
        if (padaMasterId != -1L) {
            String sub_query = "select housememberid from " + vaccinationDAO.getTableName() + " where padamasterid = " + padaMasterId + " and vaccination = '" + getString(R.string.btn_lbl_no)+"' and willingVaccination = '" + getString(R.string.btn_lbl_yes)+"'";
            String sub_query2 = "select memId from " + vaccinationDAO.getTableName() + " where padamasterid = " + padaMasterId + " and vaccination = '" + getString(R.string.btn_lbl_no)+"' and willingVaccination = '" + getString(R.string.btn_lbl_yes)+"'";
            // Both member queries also require padamasterid to match and isdelete to be 0, and
            // each is ordered by dose2date ascending.
            List<MemberDetails> memberDetailsesAdult = memberDetailsDAO.findAllByFieldIn("padamasterid", String.valueOf(padaMasterId),"isdelete",String.valueOf(0),"housememberid",sub_query,"order by dose2date asc");
            List<MemberDetails> memberDetailsesChild = memberDetailsDAO.findAllByFieldIn("padamasterid", String.valueOf(padaMasterId),"isdelete",String.valueOf(0),"_id",sub_query2,"order by dose2date asc");
            // The second list is appended after the first, so the merged list is ordered by
            // dose2date only within each half, and a member matched by both queries appears in
            // both halves.
            if(!memberDetailsesChild.isEmpty())
                memberDetailsesAdult.addAll(memberDetailsesChild);
            // An empty result hides the list and shows the empty label, but it leaves the previous
            // adapter and the vaccinationAdapter field as they were.
            if (memberDetailsesAdult.isEmpty()) {
                lblEmptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                // The fragment is passed as both listeners, so taps from the adapter come back to
                // onViewClicked and onListItemClicked below.
                vaccinationAdapter = new VaccinationAdapter(getActivity(), memberDetailsesAdult, this, this);
                recyclerView.setAdapter(vaccinationAdapter);

                lblEmptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewClicked(int viewId, Object dataItem) {

    }

    @Override
    public void onListItemClicked(Object dataItem) {
        // Starting the test is gated on today's daily-work record, and the cast assumes the
        // adapter hands back MemberDetails items.
        if (isTodaysWorkStarted()) {
            takeCovidTest((MemberDetails) dataItem);
        } else {
            showStartDailyWorkFirstAlertDialog();
        }

    }

    @Override
    public void onListItemLongClicked(Object dataItem) {

    }

    @Override
    protected String getCurrentDateTime() {
        // The pattern gives a 24-hour timestamp to the second in the device's default time zone;
        // takeCovidTest sends it as "start_time".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
    }

    /**
     * Returns true only when dailyWorkDAO finds a row for this user whose todaydate equals
     * getCurrentDate(). A DAOException is printed and counts as not started.
     */
    public boolean isTodaysWorkStarted() {
        boolean workStartedToday = false;

        // The id from settings takes priority; -1L there means it is unset, so the app-level id is
        // used instead.
        Long chiUserId = getApp().getSettings().getCHIUserId();
        if (chiUserId == -1L)
            chiUserId = getApp().getCHIUserId();

        DailyWork dailyWork = null;
        try {
            dailyWork = dailyWorkDAO.findFirstByField("chiuserid", String.valueOf(chiUserId), "todaydate", getCurrentDate());
            workStartedToday = dailyWork != null;
        } catch (DAOException e) {
            e.printStackTrace();
        }

        return workStartedToday;
    }

    /**
     * The dialog has a single OK button that only dismisses it, and nothing is started.
     */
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


    /**
     * Does nothing for a null item. If the household lookup throws or finds nothing, the bundle
     * simply lacks "household_details_id". The bundle always carries follow_up set to true.
     */
    public void takeCovidTest(MemberDetails memberDetails) {
        if (memberDetails != null) {
            HouseholdDetails householdDetails = null;
            try {
                householdDetails = householdDetailsDAO.findFirstByField("householddetailsid", memberDetails.getHouseholdDetailsId());
            } catch (DAOException e) {
                e.printStackTrace();
            }

            Bundle bundle = new Bundle();
            bundle.putLong("_id", (memberDetails == null ? -1L : memberDetails.getId()));
            if (householdDetails != null)
                bundle.putLong("household_details_id", householdDetails.getId());
            bundle.putBoolean("hof", isHOF(memberDetails));
            bundle.putString("start_time", getCurrentDateTime());
            bundle.putBoolean("follow_up", true);
            gotoScreen(getActivity(), CovidTestActivity.class, bundle);
         
        }
    }

    /**
     * True only when the member exists and its relation is non-empty and equals "Self" exactly,
     * case included; "self" or a null relation gives false.
     */
    public boolean isHOF(MemberDetails memberDetails) {
        return (memberDetails == null || isEmpty(memberDetails.getRelation()) || !memberDetails.getRelation().equals("Self")) ? false : true;
    }

    /**
     * Copies the bundle into the intent extras and starts the screen from the fragment, so the
     * given context is used only to build the intent.
     */
    public void gotoScreen(Context context, Class<?> screen, Bundle bundle) {
        Intent intent = new Intent(context, screen);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Both callbacks return false so SearchView runs its default handling. Each text change goes
     * to the current adapter's Filter, and submit adds nothing of its own.
     */
    SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String text) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String text) {
            if (vaccinationAdapter != null) {
                vaccinationAdapter.getFilter().filter(text);
            }
            return false;
        }
    };
}
