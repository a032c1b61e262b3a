/*
 * Shows the non-deleted households of one pada in a searchable list, ordered by the study groups
 * of their members, and opens the edit screen for a tapped household. onCreate reads the pada id
 * and name from the fragment arguments and opens one writable database that both DAOs share until
 * onDestroy closes it. onCreateView inflates the layout, wires the views and loads the list,
 * building an adapter only when rows exist. Typing in the search box filters that adapter, and a
 * row tap starts HouseholdDetailsAddActivity with the household and pada identifiers.
 */
package org.norsavex.iifchimeddocket.ui.frag;

import android.content.Context;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.adapter.HouseholdDetailsAdapter;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.ui.activity.HouseholdDetailsAddActivity;

/**
 * The fragment is handed to the adapter as both click listeners; only the plain row click has a
 * body.
 */
public class HouseholdsFrag extends Fragment implements ViewClickListener, RecyclerViewClickListener {

    private Bundle args;
    /**
     * Stays null when the fragment has no arguments, and is -1 when the arguments lack the key.
     */
    private Long padaMasterId;
    private String padaName;

    private SearchView searchView;
    private RecyclerView recyclerView;
    private TextView lblEmptyView;
    /**
     * Opened in onCreate and closed in onDestroy; both DAOs hold this same connection, so neither
     * can be used after onDestroy.
     */
    private SQLiteDatabase db;
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private HouseholdDetailsAdapter householdDetailsAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        if (args != null) {
            // The -1 default marks a missing pada id, which makes showAllRecipients load nothing.
            padaMasterId = args.getLong("pada_master_id", -1);
            padaName = args.getString("pada_name", null);
        }
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.frag_households, container, false);
        // Runs after onCreate, so the DAOs the list load needs already exist.
        initViews(fragmentView, savedInstanceState);
        return fragmentView;
    }

    public void initViews(View fragmentView, Bundle savedInstanceState) {

        searchView = fragmentView.findViewById(R.id.searchView);
        searchView.setFocusableInTouchMode( true );
        searchView.setOnQueryTextListener(searchListener);
        recyclerView = fragmentView.findViewById(R.id.recyclerView);
        lblEmptyView = fragmentView.findViewById(R.id.lblEmptyView);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Loading comes last because it sets the visibility of the views found above.
        showAllRecipients();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (db != null) {
            db.close();
        }
    }

    public void showAllRecipients() {
        // With the -1 default no query runs and neither the list nor the empty label changes
        // visibility.
        if (padaMasterId != -1) {
            // Rows are limited to this pada with isdelete 0, newest householddetailsid first; that
            // order is kept inside each group after sorting.
            List<HouseholdDetails> householdDetailsList = householdDetailsDAO.findAllByField("padamasterid", String.valueOf(padaMasterId), "isdelete", String.valueOf(0), "order by householddetailsid desc");
            // No adapter is created on an empty result, so search typing has nothing to filter.
            if (householdDetailsList.isEmpty()) {
                lblEmptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {

                List<HouseholdDetails> sortedHouseholdDetailsList = getSortedHouseholdDetailsList(householdDetailsList);
                // A fresh adapter replaces any earlier one and gets the member DAO for its own
                // lookups.
                householdDetailsAdapter = new HouseholdDetailsAdapter(getActivity(), sortedHouseholdDetailsList, memberDetailsDAO, this, this);
                recyclerView.setAdapter(householdDetailsAdapter);
                lblEmptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit handling to SearchView; filtering already happens on
            // every text change.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Null until a load finds at least one household.
            if (householdDetailsAdapter != null) {
                householdDetailsAdapter.getFilter().filter(newText);
            }
            return false;
        }

    };

    @Override
    public void onListItemClicked(Object item) {
        HouseholdDetails householdDetails = (HouseholdDetails) item;
        Bundle bundle = new Bundle();
        // The keys match this fragment's own arguments, so the opened activity keeps the same pada
        // context.
        bundle.putLong("_id", householdDetails.getId());
        bundle.putLong("pada_master_id", padaMasterId);
        bundle.putString("pada_name", padaName);
        gotoScreen(getActivity(), HouseholdDetailsAddActivity.class, bundle);
    }

    @Override
    public void onListItemLongClicked(Object item) {

    }

    @Override
    public void onViewClicked(int viewId, Object item) {

    }

    /**
     * The bundle's entries go into the intent as extras; startActivity needs the fragment attached
     * to an activity.
     */
    public void gotoScreen(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // Orders households: members in both groups first, then intervention only, control only, and the rest.
    public List<HouseholdDetails> getSortedHouseholdDetailsList(List<HouseholdDetails> householdDetailsList) {
        // Each household goes into exactly one of four buckets, and each bucket keeps the input
        // order, so the result is a stable partition.
        List<HouseholdDetails> sortedHouseholdDetailsList = new ArrayList<>();
        List<HouseholdDetails> isinterGroupContainList = new ArrayList<>();
        List<HouseholdDetails> isinterOnlyList = new ArrayList<>();
        List<HouseholdDetails> isconstrolOnlyList = new ArrayList<>();
        List<HouseholdDetails> isOtherList = new ArrayList<>();
        for (HouseholdDetails householdDetails : householdDetailsList) {
            // An id of 0 is sent as "-1"; for example id 0 with householddetailsid 7 queries hofid
            // -1 or householddetailsid 7.
            String hofId = householdDetails.getId() == 0 ? String.valueOf(-1) : String.valueOf(householdDetails.getId());
            String householdDetailsId = householdDetails.getHouseholdDetailsId() == 0 ? String.valueOf(-1) : String.valueOf(householdDetails.getHouseholdDetailsId());
            // Two count queries run per household, so 50 households cost 100 queries on the main
            // thread path of showAllRecipients.
            int conrolCount = memberDetailsDAO.getGroupInMemberCountByEitherField("hofid", hofId, "householddetailsid", householdDetailsId, "groupin", "Control Group");
            int intervisitonCount = memberDetailsDAO.getGroupInMemberCountByEitherField("hofid", hofId, "householddetailsid", householdDetailsId, "groupin", "Intervention Group");
            // For example control 2 and intervention 1 goes to the first bucket, control 2 and
            // intervention 0 to the control-only bucket.
            if (conrolCount != 0 && intervisitonCount != 0) {
                isinterGroupContainList.add(householdDetails);
            } else if (intervisitonCount != 0) {
                isinterOnlyList.add(householdDetails);
            } else if (conrolCount != 0) {
                isconstrolOnlyList.add(householdDetails);
            } else {
                isOtherList.add(householdDetails);
            }
        }
        // Concatenation order sets the display order: both groups, intervention only, control
        // only, then households with neither.
        sortedHouseholdDetailsList.addAll(isinterGroupContainList);
        sortedHouseholdDetailsList.addAll(isinterOnlyList);
        sortedHouseholdDetailsList.addAll(isconstrolOnlyList);
        sortedHouseholdDetailsList.addAll(isOtherList);

        return sortedHouseholdDetailsList;
    }

}
