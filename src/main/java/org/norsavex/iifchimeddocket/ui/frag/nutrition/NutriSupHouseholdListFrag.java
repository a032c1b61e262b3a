/*
 * Lists the households of one pada that are not deleted and have their nutrition support flag set
 * to 1, newest record first, and opens a tapped household for editing. onCreate reads the pada id
 * and name from the arguments and opens one writable database, which both DAOs share until
 * onDestroy closes it. onCreateView only builds and wires the views. The query runs in onResume,
 * so the list is rebuilt each time the fragment comes back into view. Text typed in the search box
 * is passed to the adapter's filter.
 */
package org.norsavex.iifchimeddocket.ui.frag.nutrition;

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

import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.adapter.NutriSupEliAdapter;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.ui.activity.HouseholdDetailsAddActivity;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;

public class NutriSupHouseholdListFrag extends BaseFrag implements ViewClickListener, RecyclerViewClickListener {

    private Bundle args;
    /**
     * Set from the "pada_master_id" argument with a default of -1, which makes showAllRecipients
     * skip the query.
     */
    private Long padaMasterId;
    private String padaName;

    private SearchView searchView;
    private RecyclerView recyclerView;
    private TextView lblEmptyView;
    private NutriSupEliAdapter nutriSupEliAdapter;

    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private SQLiteDatabase db;

    /**
     * Filters on each change of the text rather than on submit; returning false leaves the
     * SearchView's own handling in place. Until the first non-empty load there is no adapter, so
     * typing has no effect.
     */
    SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String queryString) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String queryString) {
            if (nutriSupEliAdapter != null) {
                nutriSupEliAdapter.getFilter().filter(queryString);
            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        args = getArguments();
        if (args != null) {
            padaMasterId = args.getLong("pada_master_id", -1);
            padaName = args.getString("pada_name", null);
        }

        // Both DAOs get this same connection, so it must stay open while either is used; onDestroy
        // closes it.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_nutri_sup_household_list, container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    public void initViews(View view, Bundle savedInstanceState) {

        searchView = (SearchView) view.findViewById(R.id.searchView);
        searchView.setFocusableInTouchMode(true);
        searchView.setOnQueryTextListener(searchListener);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        lblEmptyView = (TextView) view.findViewById(R.id.lblEmptyView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here means a household edited or flagged in another screen shows its new
        // state when the user returns.
        showAllRecipients();
    }

    @Override
    public void onDestroy() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    public void showAllRecipients() {
        if (padaMasterId != -1) {
            // The arguments are field/value pairs followed by an order clause, with values passed
            // as strings. The value 1 for nutrisupeli is what NutriSupRegFrag writes when its
            // program checkbox is ticked; households it marks 2 are left out.
            List<HouseholdDetails> recipientsList = householdDetailsDAO.findAllByField("padamasterid", String.valueOf(padaMasterId), "isdelete", String.valueOf(0), "nutrisupeli", String.valueOf(1), "order by householddetailsdate desc");

            // On an empty result the adapter is not replaced, so a list shown earlier stays
            // attached to the hidden RecyclerView.
            if (recipientsList.isEmpty()) {
                lblEmptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                // A new adapter is built on every load, and this fragment is passed as both its
                // view-click and list-item listener.
                nutriSupEliAdapter = new NutriSupEliAdapter(getActivity(), recipientsList, this, this);
                recyclerView.setAdapter(nutriSupEliAdapter);
                lblEmptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewClicked(int viewID, Object object) {

    }

    @Override
    public void onListItemClicked(Object object) {
        // Opens the household with the same extras HouseholdsFrag passes.
        HouseholdDetails householdDetails = (HouseholdDetails) object;
        Bundle bundle = new Bundle();
        // The cast assumes the adapter hands back the HouseholdDetails items it was given; the
        // item's row id goes under "_id".
        bundle.putLong("_id", householdDetails.getId());
        bundle.putLong("pada_master_id", padaMasterId);
        bundle.putString("pada_name", padaName);
        startActivity(new Intent(getActivity(), HouseholdDetailsAddActivity.class).putExtras(bundle));
    }

    @Override
    public void onListItemLongClicked(Object object) {

    }
}
