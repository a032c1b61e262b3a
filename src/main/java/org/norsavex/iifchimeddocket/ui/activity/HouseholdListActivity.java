/*
 * Lists households for the current worker, sorted by which study groups their members belong to,
 * above a block of summary counts. Each onResume reloads rows whose padamasterid appears in the
 * pada table and whose isdelete is 0, reorders them with getSortedHouseholdDetailsList, builds a
 * fresh adapter and refills every count label. The adapter reports delete, edit and picture taps
 * back through onViewClicked, and typing in the toolbar search box filters the current adapter.
 * Both DAOs share one writable database that is opened in onCreate and closed in onDestroy. A
 * delete writes through the DAO and then reloads the whole screen.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.adapter.HouseholdDetailsAdapter;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;

public class HouseholdListActivity extends BaseActivity implements ViewClickListener, RecyclerViewClickListener {
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    /**
     * Summary labels. Each one gets a formatted string from showAllRecipients on every resume and
     * after each delete.
     */
    private TextView lblEmptyView, lblTotalHousehold, lblTotalNOM, lblTotalInterventionGroup, lblTotalControlGroup,
            lblTotalHouseholdCompleted, lblTotalNOMCovered, lblAllFormsCompleted;
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private HouseholdDetailsAdapter householdDetailsAdapter;
    /**
     * True between onStart and onStop.
     */
    private boolean isAlive;
    private Long userId;
    /**
     * Opened in onCreate and closed in onDestroy. Both DAOs below run on this same connection, so
     * it must stay open while either of them is used.
     */
    private SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_household_list);
        // The database has to exist before the DAOs, which are built on it right after.
        db = new DatabaseHelper(this).getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(this, db);
        memberDetailsDAO = new MemberDetailsDAO(this, db);
        // A worker id saved in settings takes priority. A value of -1 there means none was kept,
        // and the id held by the app object is used instead. LoginActivity stores the settings
        // value only when keep me logged in is checked, but it always sets the app value.
        userId = getApp().getSettings().getCHIUserId();
        if (userId == -1) {
            userId = getApp().getCHIUserId();
        }
        initViews();
    }

    public void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.title_household_list);
        lblTotalHousehold = findViewById(R.id.lblTotalHousehold);
        lblTotalNOM = findViewById(R.id.lblTotalNOM);
        lblTotalInterventionGroup = findViewById(R.id.lblTotalInterventionGroup);
        lblTotalControlGroup = findViewById(R.id.lblTotalControlGroup);
        lblTotalHouseholdCompleted = findViewById(R.id.lblTotalHouseholdCompleted);
        lblTotalNOMCovered = findViewById(R.id.lblTotalNOMCovered);
        lblAllFormsCompleted = findViewById(R.id.lblAllFormsCompleted);
        recyclerView = findViewById(R.id.recyclerView);
        lblEmptyView = findViewById(R.id.lblEmptyView);
        // A vertical list. setHasFixedSize tells RecyclerView that changes to the adapter's
        // content do not change the view's own size.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getBaseContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onStart() {
        super.onStart();
        isAlive = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate means that coming back from the edit screen shows
        // the saved changes.
        showAllRecipients();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.search_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.menuOptSearch);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_hint_for_household_by_name_pada_house_no));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering happens as the text changes. Submit adds nothing, and returning false
                // lets the SearchView run its default action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter is only created when the list has rows, so it is null until then. A
                // query typed while the list is empty does nothing.
                if (householdDetailsAdapter != null) {
                    householdDetailsAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isAlive = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * Row taps are not acted on here. The adapter's row buttons report through onViewClicked
     * instead.
     */
    @Override
    public void onListItemClicked(Object listItem) {

    }

    @Override
    public void onListItemLongClicked(Object listItem) {

    }

    public void showAllRecipients() {
        if (householdDetailsDAO != null) {
            // Selects only households whose padamasterid is among the ids in the pada table and
            // whose isdelete is 0, ordered by padaname. Rows soft-deleted by
            // deleteHouseholdDetails drop out here.
            List<HouseholdDetails> list = householdDetailsDAO.findAllByFieldIn("padamasterid", "select padamasterid from pada",
                    "isdelete", String.valueOf(0), "order by padaname");
            // With no rows, the empty label replaces the list. Any earlier adapter stays attached
            // to the hidden RecyclerView.
            if (list.isEmpty()) {
                lblEmptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                list = getSortedHouseholdDetailsList(list);
                // A new adapter is built on each reload. It receives the member DAO and this
                // activity twice: once as the view click listener and once as the row click
                // listener.
                householdDetailsAdapter = new HouseholdDetailsAdapter(this, list, memberDetailsDAO,
                        (ViewClickListener) HouseholdListActivity.this, this);
                recyclerView.setAdapter(householdDetailsAdapter);
                lblEmptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
        // Each count below is a separate DAO query, scoped to households whose padamasterid is in
        // the pada table. Its result is formatted into a string resource with one argument.
        lblTotalHousehold.setText(String.format(getString(R.string.formatted_str_total_household), (householdDetailsDAO.getHouseHoldCountByFieldIn
                ("padamasterid", "select padamasterid from pada"))));
        lblTotalNOM.setText(String.format(getString(R.string.formatted_string_total_household_members),
                (householdDetailsDAO.getTotalHouseholdMembersCountByFieldIn
                        ("padamasterid", "select padamasterid from pada"))));
        // Members are counted by their groupin value, matched on the same exact text that the sort
        // below uses.
        lblTotalInterventionGroup.setText(String.format(getString(R.string.formatted_str_intervention_group), (memberDetailsDAO.getGroupInMemberCount
                ("padamasterid", "select padamasterid from pada", "groupin", "Intervention Group"))));
        lblTotalControlGroup.setText(String.format(getString(R.string.formatted_str_control_group), (memberDetailsDAO.getGroupInMemberCount
                ("padamasterid", "select padamasterid from pada", "groupin", "Control Group"))));
        // Same scope as the total above, with completeflag 1 added as a further condition.
        lblTotalHouseholdCompleted.setText(String.format(getString(R.string.lbl_household_completed),
                (householdDetailsDAO.getHouseHoldCountByFieldIn
                        ("padamasterid", "select padamasterid from pada", "completeflag", String.valueOf(1)))));
        lblTotalNOMCovered.setText(String.format(getString(R.string.lbl_no_of_members_covered), (memberDetailsDAO.getMemberCountIn
                ("padamasterid", "select padamasterid from pada"))));
        // The member count for the same scope, narrowed to completeflag 1.
        lblAllFormsCompleted.setText(String.format(getString(R.string.lbl_all_forms_completed), (memberDetailsDAO.getMemberCountIn
                ("padamasterid", "select padamasterid from pada", "completeflag", String.valueOf(1)))));
    }

    /**
     * Takes a list of HouseholdDetails and sorts them by the types of Group In that are found in them.
     * It sorts firstly by Both Control Group and Intervention Group entries in, second by only Intervention Group, third by only Control Group,
     * and last regardless of those
     */
    public List<HouseholdDetails> getSortedHouseholdDetailsList(List<HouseholdDetails> originalList) {
        // Four buckets are filled in one pass and then joined. Each household lands in exactly one
        // bucket and keeps its padaname order within it.
        List<HouseholdDetails> sortedList = new ArrayList<>();

        List<HouseholdDetails> listWithBoth = new ArrayList<>();
        List<HouseholdDetails> listWithInt = new ArrayList<>();
        List<HouseholdDetails> listWithControl = new ArrayList<>();
        List<HouseholdDetails> listWithNone = new ArrayList<>();
        for (HouseholdDetails currentHHD : originalList) {
            // A zero id is sent to the count query as "-1" rather than "0". Any other value is
            // sent as its decimal text.
            String id = currentHHD.getId().longValue() == 0L ? String.valueOf(-1) : String.valueOf(currentHHD.getId());
            String householdDetailsId = currentHHD.getHouseholdDetailsId().longValue() == 0L ? String.valueOf(-1) : String.valueOf(currentHHD.getHouseholdDetailsId());

            // Members are matched either by hofid equal to the local id or by householddetailsid
            // equal to the other id. Two count queries run per household, so the cost grows with
            // the length of the list.
            int countControlGroup = memberDetailsDAO.getGroupInMemberCountByEitherField("hofid", id,
                    "householddetailsid", householdDetailsId, "groupin", "Control Group");

            int countIntGroup = memberDetailsDAO.getGroupInMemberCountByEitherField("hofid", id,
                    "householddetailsid", householdDetailsId, "groupin", "Intervention Group");

            // Example: 2 control and 3 intervention members go to listWithBoth; 0 and 1 go to
            // listWithInt; 4 and 0 go to listWithControl; 0 and 0 go to listWithNone.
            if (countControlGroup != 0 && countIntGroup != 0) { //two non-zero, has both control (> 0) and intervention (> 0)
                listWithBoth.add(currentHHD);
            } else {
                if (countIntGroup != 0) { //0, intervention > 0 (but not control > 0)
                    listWithInt.add(currentHHD);
                } else if (countControlGroup != 0) { // one zero, control > 0 (but not intervention > 0)
                    listWithControl.add(currentHHD);
                } else { // both zero
                    listWithNone.add(currentHHD);
                }
            }

        }
        sortedList.addAll(listWithBoth);
        sortedList.addAll(listWithInt);
        sortedList.addAll(listWithControl);
        sortedList.addAll(listWithNone);
        return sortedList;
    }

    @Override
    public void onViewClicked(int viewId, Object listItem) {
        // View ids come from the adapter's row buttons. Any other id is ignored.
        switch (viewId) {
            case R.id.imgDelete:
                showRemoveHouseholdDetailsConfirmDialog(listItem);
                break;
            case R.id.imgEdit:
                editHouseholdDetails(listItem);
                break;
            case R.id.imgViewPic:
                viewPic(listItem);
                break;
        }
    }

    public void viewPic(Object obj) {
        // A null item shows nothing.
        HouseholdDetails hhdDetails = (HouseholdDetails) obj;
        if (hhdDetails != null) {
            ImageView img;
            AlertDialog.Builder builder;
            View v;
            builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            v = inflater.inflate(R.layout.img_layout, null);
            img = v.findViewById(R.id.img);
            builder.setView(v);
            // The dialog is shown first, and Glide fills the ImageView later once the image at the
            // stored path has loaded. Glide.with(this) ties the request to this activity's
            // lifecycle.
            builder.show();
            Glide.with(this).load(hhdDetails.getHouseHoldImagePath()).into(img);
        }
    }

    public void editHouseholdDetails(Object obj) {
        HouseholdDetails hhdDetails = (HouseholdDetails) obj;
        Intent intent = new Intent(this, HouseholdDetailsEditActivity.class);
        // The edit screen receives the local row id under "_id". When it returns, onResume reloads
        // the list.
        intent.putExtra("_id", hhdDetails.getId());
        startActivity(intent);
    }


    public void showRemoveHouseholdDetailsConfirmDialog(Object obj) {
        final HouseholdDetails hhdDetails = (HouseholdDetails) obj;
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.pref_dialog_title);
        String familyHeadTitle = hhdDetails.getFamilyHeadTitle();
        String familyHeadFName = hhdDetails.getFamilyHeadFName();
        String familyHeadLName = hhdDetails.getFamilyHeadLName();

        // The head of family's title, first name and last name are joined with single spaces into
        // the message's one format argument.
        builder.setMessage(String.format(getString(R.string.formatted_string_remove_household_details), (familyHeadTitle + " " + familyHeadFName + " " + familyHeadLName)));
        builder.setPositiveButton(R.string.btn_lbl_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletion waits for Yes. No only dismisses the dialog, so nothing is written.
                deleteHouseholdDetails(obj);
            }
        });
        builder.setNegativeButton(R.string.btn_lbl_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        android.app.AlertDialog diag = builder.create();
        diag.show();
    }


    public void deleteHouseholdDetails(Object obj) {
        HouseholdDetails hhdDetails = (HouseholdDetails) obj;
        if (hhdDetails != null) {
            try {
                // A householdDetailsId of zero means the row is deleted outright by its local id.
                if (hhdDetails.getHouseholdDetailsId().longValue() == 0L) {
                    householdDetailsDAO.delete(hhdDetails.getId());
                } else {
                    // Any other row is kept but marked isDelete 1 and fresh. The list query's
                    // isdelete 0 condition then hides it.
                    hhdDetails.setIsDelete(1L);
                    hhdDetails.setFresh(true);
                    householdDetailsDAO.update(hhdDetails);
                }
            } catch (DAOException e) {
                // A DAOException is only printed, and the reload below still runs.
                e.printStackTrace();
            }
            // Reloading rebuilds the list, the sort and every count.
            showAllRecipients();
        }
    }

}
