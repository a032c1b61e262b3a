/*
 * Shows a tabbed screen in which a TabLayout and a ViewPager2 stay in step. onCreate opens a
 * writable database, and intiViews adds twenty-three text tabs and attaches MyFragmentAdapter to
 * the pager. It then wires listeners both ways: selecting a tab moves the pager to that position,
 * and settling on a page selects the tab at the same position. The database stays open until
 * onDestroy closes it.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.adapter.MyFragmentAdapter;

public class SyncReport extends BaseActivity {

    private Toolbar toolbar;
    private SQLiteDatabase db;
    private TabLayout tabLayout;
    private ViewPager2 viewPager2;
    private MyFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_report);

        db = new DatabaseHelper(this).getWritableDatabase();
        intiViews();
    }

    private void intiViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setTitle(R.string.title_diag_logs);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager2 = findViewById(R.id.viewPager2);

        // Tabs are paired with pages only by position, so this order must match the page order
        // MyFragmentAdapter produces; the titles come only from these strings.
        tabLayout.addTab(tabLayout.newTab().setText("Api_Logs"));
        tabLayout.addTab(tabLayout.newTab().setText("Cho_Comments"));
        tabLayout.addTab(tabLayout.newTab().setText("Immunization"));
        tabLayout.addTab(tabLayout.newTab().setText("Development_Status"));
        tabLayout.addTab(tabLayout.newTab().setText("Neonatal_History"));
        tabLayout.addTab(tabLayout.newTab().setText("Other_Details"));
        tabLayout.addTab(tabLayout.newTab().setText("SexContraHistory"));
        tabLayout.addTab(tabLayout.newTab().setText("MenOBGYHistory"));
        tabLayout.addTab(tabLayout.newTab().setText("SF36"));
        tabLayout.addTab(tabLayout.newTab().setText("Medication"));
        tabLayout.addTab(tabLayout.newTab().setText("Vaccination"));
        tabLayout.addTab(tabLayout.newTab().setText("PastCovidHistory"));
        tabLayout.addTab(tabLayout.newTab().setText("Evaluation"));
        tabLayout.addTab(tabLayout.newTab().setText("UncommonSymptoms"));
        tabLayout.addTab(tabLayout.newTab().setText("CommonSymptoms"));
        tabLayout.addTab(tabLayout.newTab().setText("ChronicConditions"));
        tabLayout.addTab(tabLayout.newTab().setText("CurrentHealthProblem"));
        tabLayout.addTab(tabLayout.newTab().setText("AccessToHealthCare"));
        tabLayout.addTab(tabLayout.newTab().setText("HouseholdLocked"));
        tabLayout.addTab(tabLayout.newTab().setText("FoodDistribution"));
        tabLayout.addTab(tabLayout.newTab().setText("NutriSupEligibility"));
        tabLayout.addTab(tabLayout.newTab().setText("HouseholdDetails"));
        tabLayout.addTab(tabLayout.newTab().setText("PadaDetails"));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The adapter is tied to this activity's fragment manager and lifecycle, which it uses to
        // create and keep its page fragments.
        adapter = new MyFragmentAdapter(fragmentManager, getLifecycle());
        viewPager2.setAdapter(adapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The two listeners do not loop: once the page changes, selectTab picks a tab that
                // is already selected, and that only fires the empty onTabReselected.
                viewPager2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // For example, swiping to page 3 selects the fourth tab, whose onTabSelected then
                // asks the pager for position 3, where it already is.
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the connection only if it is still open.
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

}
