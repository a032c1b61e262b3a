/*
 * Shows the current user's daily work records in a scrolling list, or an empty-state label when
 * there are none. onCreate opens one writable database, builds six DAOs on it, resolves the user
 * id, loads the records and hands the list and most of the DAOs to the adapter. initViews must run
 * after that, because it reads the loaded list to choose between the list and the label. The one
 * database handle is shared by all six DAOs and by the adapter, and onDestroy closes it.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.adapter.DailyReportAdapter;
import org.norsavex.iifchimeddocket.dao.DailyWorkDAO;
import org.norsavex.iifchimeddocket.dao.EvaluationDAO;
import org.norsavex.iifchimeddocket.dao.FoodDistributionDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.NutriSupEligibilityDAO;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.pojo.DailyWork;

public class DailyReportsActivity extends BaseActivity implements RecyclerViewClickListener {
    private Toolbar toolbar;
    private List<DailyWork> dailyWorkList;
    private SQLiteDatabase db;
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private DailyWorkDAO dailyWorkDAO;
    private EvaluationDAO evaluationDAO;
    private NutriSupEligibilityDAO nutriSupEligibilityDAO;
    private FoodDistributionDAO foodDistributionDAO;
    private DailyReportAdapter reportAdapter;
    private RecyclerView recyclerView;
    private TextView lblEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_reports);

        // One writable connection serves all the DAOs below; it is kept in a field so onDestroy
        // can close it.
        db = new DatabaseHelper(this).getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(this, db);
        memberDetailsDAO = new MemberDetailsDAO(this, db);
        dailyWorkDAO = new DailyWorkDAO(this, db);
        evaluationDAO = new EvaluationDAO(this, db);
        nutriSupEligibilityDAO = new NutriSupEligibilityDAO(this, db);
        foodDistributionDAO = new FoodDistributionDAO(this, db);

        Long chiUserId = getApp().getSettings().getCHIUserId();

        // A value of -1 from the settings makes the query use the id held by the application
        // object instead; the comparison unboxes the Long.
        if (chiUserId == -1) {
            chiUserId = getApp().getCHIUserId();
        }
        // Fetch all daily reports of the user, newest first
        dailyWorkList = dailyWorkDAO.findAllByField("chiuserid", String.valueOf(chiUserId), "order by starttime desc");

        // The adapter gets the same list instance that initViews checks, plus the shared DAOs; the
        // last argument registers this activity as its click listener.
        reportAdapter = new DailyReportAdapter(this, chiUserId, dailyWorkList, memberDetailsDAO, dailyWorkDAO, evaluationDAO, nutriSupEligibilityDAO, foodDistributionDAO, this);


        initViews();

    }


    public void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must come first, otherwise getSupportActionBar below would return
        // null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.title_daily_report);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        lblEmptyView = (TextView) findViewById(R.id.lblEmptyView);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getBaseContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // A fixed size lets RecyclerView skip re-measuring itself when item contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(reportAdapter);
        // Which view shows is decided only here, from the list as loaded in onCreate: an empty
        // list hides the RecyclerView and shows lblEmptyView, a non-empty one does the reverse.
        recyclerView.setVisibility(dailyWorkList.isEmpty() ? View.GONE : View.VISIBLE);
        lblEmptyView.setVisibility(dailyWorkList.isEmpty() ? View.VISIBLE : View.GONE);

    }


    @Override
    public void onListItemClicked(Object o) {

    }

    @Override
    public void onListItemLongClicked(Object o) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing after super.onDestroy releases the connection that every DAO and the adapter
        // were built on.
        if (db != null) {
            db.close();
        }
    }

}
