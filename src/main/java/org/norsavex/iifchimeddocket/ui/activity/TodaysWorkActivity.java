/*
 * Runs the daily work screen, where a field worker picks a PHC, then a village, then a pada, and
 * works on that pada's households and comments. The three spinners form a cascade: each choice
 * reloads the next spinner's list from the pada tables, and the pada choice sets padaMasterId and
 * padaName. Those two fields then drive the details panel, the household counts, the tabbed pager
 * and the screens opened from this one. A location listener keeps the latest latitude and
 * longitude, which are saved when the day's work row is started or ended. Every query here goes
 * through DAOs that share one writable database.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.adapter.CommentsAdapter;
import org.norsavex.iifchimeddocket.adapter.PHCAdapter;
import org.norsavex.iifchimeddocket.adapter.PadaAdapter;
import org.norsavex.iifchimeddocket.adapter.TodaysWorkViewPagerAdapter;
import org.norsavex.iifchimeddocket.adapter.VillageAdapter;
import org.norsavex.iifchimeddocket.dao.CommentsDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.DailyWorkDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.PadaDAO;
import org.norsavex.iifchimeddocket.dao.PadaDetailsDAO;
import org.norsavex.iifchimeddocket.dao.UserDetailsDAO;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.Comments;
import org.norsavex.iifchimeddocket.pojo.DailyWork;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.Pada;
import org.norsavex.iifchimeddocket.pojo.PadaDetails;
import org.norsavex.iifchimeddocket.pojo.UserDetails;
import org.norsavex.iifchimeddocket.view.CountDrawable;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

/**
 * Most lookups resolve the user id through settings first and fall back to the app's own id when
 * settings hold -1.
 */
public class TodaysWorkActivity extends BaseActivity implements View.OnClickListener {

    //UI Controls

    private Toolbar toolbar;

    private EditText txtWorkDate;
    /**
     * Cascading selectors. Position 0 of each always holds the placeholder row, so position 0
     * means nothing has been chosen.
     */
    private Spinner spnPHC, spnVillage, sspnPada;

    private EditText txtAshaName, txtAshaPhNo, txtAnganwadiName, txtAnganwadiWorkerName, txtAnganwadiWorkerPhNo,
            txtAnganwadiSupervisorName, txtAnganwadiSupervisorPhNo, txtAnmName, txtAnmPhNo;
    private Button btnAddPada, btnAddHousehold;
    private LinearLayout llPadaDetails;
    private TextView lblPadaDetails, lblHouseholdsDetails;
    private FloatingActionButton fab;

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private TodaysWorkViewPagerAdapter todaysWorkViewPagerAdapter;

    //SQLite Database
    private SQLiteDatabase db;

    private PadaDAO padaDAO;
    private PadaDetailsDAO padaDetailsDAO;
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private UserDetailsDAO userDetailsDAO;
    private CommentsDAO commentsDAO;
    private DailyWorkDAO dailyWorkDAO;

    /**
     * Details record for the selected pada. populateItems replaces it on every refresh, and the
     * add-pada button fills in this same object, or a new one if it is null, before passing it on.
     */
    private PadaDetails details;
    private PHCAdapter phcAdapter;
    private VillageAdapter villageAdapter;
    private PadaAdapter padaAdapter;
    /**
     * Shared placeholder row inserted at index 0 of every spinner list, including the lists
     * rebuilt by the spinner listeners.
     */
    private Pada titlePada;

    /**
     * One bundle instance shared with the pager adapter. setAdapterForViewPager writes the
     * selected pada's id and name into it before building a new adapter.
     */
    private Bundle args;

    private String phc, village, padaName;
    /**
     * userId is resolved once in onCreate. padaMasterId stays null until a pada row is selected,
     * and the counts and pager refresh are skipped while it is null.
     */
    private Long userId, padaMasterId;

    /**
     * Used both as a column name in DAO queries and as a public key name.
     */
    public static final String PADA_MASTER_ID = "padamasterid";


    private static final String TAG = "HouseholdDetails";

    //Location
    private String currentLocation;
    private LocationManager locationManager;
    /**
     * Refreshed from the LocationManager in getCurrentLocation and again on each FAB click, so
     * they reflect the provider state at that moment.
     */
    private boolean gps_enabled = false;
    private boolean network_enabled = false;

    /**
     * Boxed so that null means no fix has arrived yet. startDailyWork and endDailyWork save
     * coordinates only when these are non-null.
     */
    private Double latitude, longitude;

    /**
     * True between onStart and onStop. The location listener stores coordinates in any state but
     * looks up an address only while this is true.
     */
    private boolean isVisible;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    final public static int PERMS_REQ_ACCESS_FINE_LOCATION = 2;
    /**
     * Holds the same moment shown in txtWorkDate, but in the full yyyy-MM-dd HH:mm:ss.SSS pattern.
     */
    private String workDate;


    /*************************************************        Super - on Methods       *************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_todays_work);

        // The bundle is created before the pager adapter so the adapter and setAdapterForViewPager
        // use the same instance.
        args = new Bundle();
        //Initiating sqLiteDatabase
        DatabaseHelper helper = new DatabaseHelper(this);
        // A single writable handle is passed to every DAO below, so all of them read and write the
        // same database connection.
        db = helper.getWritableDatabase();
        //Daos
        userDetailsDAO = new UserDetailsDAO(this, db);
        padaDAO = new PadaDAO(this, db);
        padaDetailsDAO = new PadaDetailsDAO(this, db);
        householdDetailsDAO = new HouseholdDetailsDAO(this, db);
        memberDetailsDAO = new MemberDetailsDAO(this, db);
        dailyWorkDAO = new DailyWorkDAO(this, db);
        commentsDAO = new CommentsDAO(this, db);

        // A stored id of -1 means settings hold no user, so the app-level id is used instead.
        userId = getApp().getSettings().getCHIUserId();
        if (userId == -1) {
            userId = getApp().getCHIUserId();
        }

        //Create Location Manager
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // The placeholder carries the prompt text in all three columns, so the same object can
        // head the PHC, village and pada lists.
        titlePada = new Pada();
        titlePada.setPhc("Select PHC");
        titlePada.setVillage("Select Village");
        titlePada.setPada("Select Pada");

        // The initial lists are unfiltered. Later lists are narrowed by the PHC and village
        // listeners.
        List<Pada> phcList = padaDAO.findAllDistinctPHC("order by phc");
        phcList.add(0, titlePada);
        phcAdapter = new PHCAdapter(this, R.layout.spinner_dropdown_view_item, R.layout.spinner_item,
                R.id.itemText, phcList);

        List<Pada> villageList = padaDAO.findAllDistinctVillage("order by village");
        villageList.add(0, titlePada);
        villageAdapter = new VillageAdapter(this, R.layout.spinner_dropdown_view_item, R.layout.spinner_item,
                R.id.itemText, villageList);

        List<Pada> padaList = padaDAO.findAll();
        padaList.add(0, titlePada);
        padaAdapter = new PadaAdapter(this, R.layout.spinner_dropdown_view_item, R.layout.spinner_item,
                R.id.itemText, padaList);

        // Built here because initViews attaches this adapter to the ViewPager2. It starts with the
        // empty args bundle until a pada is chosen.
        todaysWorkViewPagerAdapter = new TodaysWorkViewPagerAdapter(this, args);

        // Must come after the adapters above are built, because initViews sets them on the
        // spinners and the pager.
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isVisible = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location is requested first. Then the details, counts and FAB icon are refreshed from
        // the database, which picks up records changed on screens opened from here.
        getCurrentLocation();
        populateItems();
        showPadaAndHouseholdCount();

        // Ended is tested before started because a row with an end time also satisfies
        // isTodaysWorkStarted. The FAB shows relax after the day ends, stop while work is open,
        // and start when no row exists for today.
        if(isTodaysWorkEnded()) {
            fab.setImageResource(R.drawable.relax);
        }else if (isTodaysWorkStarted()) {
            fab.setImageResource(R.drawable.stop_work);
        } else {
            fab.setImageResource(R.drawable.start_work);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume registers the listener again through getCurrentLocation.
        locationManager.removeUpdates(locationListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either permission is enough for removal here, matching getCurrentLocation, which
        // registers updates when either one is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (locationManager != null) {
                locationManager.removeUpdates(locationListener);
            }
        }
    }

    /*************************************************        Menu & Option Menu       *************************************************/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cho_comments_opt_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The previous-comments dialog opens only once all three spinners have a real choice.
        // Every menu item is reported as handled.
        if (item.getItemId() == R.id.menuOptPrevComments && isValidationSuccess()) {
            showAllComments();
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The badge is drawn only for a non-zero count held in settings. A zero count leaves the
        // icon as it is.
        if (getApp().getSettings().getCommentsCount() != 0) {
            setCount(this, menu, String.valueOf(getApp().getSettings().getCommentsCount()));
        }
        return true;
    }

    /**
     * Draws the count badge onto the comments menu icon. The icon must be a LayerDrawable with an
     * ic_group_count layer; otherwise the cast fails.
     */
    public void setCount(Context context, Menu menu, String count) {
        MenuItem menuItem = menu.findItem(R.id.menuOptPrevComments);
        LayerDrawable icon = (LayerDrawable) menuItem.getIcon();

        CountDrawable badge;
        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_group_count);
        // An existing CountDrawable layer is updated in place rather than replaced, so repeated
        // menu preparation does not keep allocating badges.
        if (reuse != null && reuse instanceof CountDrawable) {
            badge = (CountDrawable) reuse;
        } else {
            badge = new CountDrawable(context);
        }

        badge.setCount(count);
        // mutate gives this icon its own drawable state, so changing the layer does not alter
        // other users of the same drawable resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_group_count, badge);
    }

    /**
     * Clears the stored unread count, then lists the current user's comments in a dialog.
     */
    public void showAllComments() {
        getApp().getSettings().setCommentsCount(0);
        Long userId = getApp().getSettings().getCHIUserId();
        if (userId == -1) {
            userId = getApp().getCHIUserId();
        }
        // Comments are sorted by createdon in SQL's default ascending order, so the newest comment
        // is last in the list.
        List<Comments> all = commentsDAO.findAllByField("chiuserid", String.valueOf(userId),
                " order by createdon");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.title_comments));
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.alert_dialog_comments, null);

        RecyclerView recyclerView = dialoglayout.findViewById(R.id.recyclerView);
        TextView lblEmptyView = dialoglayout.findViewById(R.id.lblEmptyView);

        // The reply icon opens the household the comment belongs to, and tapping a row opens the
        // reply dialog for that comment.
        CommentsAdapter adapter = new CommentsAdapter(this, all, new ViewClickListener() {
            @Override
            public void onViewClicked(int viewId, Object obj) {
                if (viewId == R.id.imgReply) {
                    Comments comments = (Comments) obj;
                    if (comments != null) {
                        HouseholdDetails details = null;
                        try {
                            // If the lookup fails, details stays null and no screen is opened.
                            details = householdDetailsDAO
                                    .findFirstByField("householddetailsid",
                                            comments.getHouseholdId());
                        } catch (DAOException e) {
                            e.printStackTrace();
                        }

                        if (details != null) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("_id", details.getId());
                            // putLong takes a primitive, so padaMasterId must be non-null here.
                            // The dialog is reachable only after isValidationSuccess has passed.
                            bundle.putLong("pada_master_id", padaMasterId);
                            bundle.putString("pada_name", padaName);
                            gotoScreen(TodaysWorkActivity.this, HouseholdDetailsAddActivity.class,
                                    bundle);
                        }
                    }
                }
            }
        }, new RecyclerViewClickListener() {
            @Override
            public void onListItemClicked(Object obj) {
                Comments comments = (Comments) obj;
                addCommentsDialog(comments);
            }

            @Override
            public void onListItemLongClicked(Object obj) {
            }
        });

        recyclerView.setLayoutManager(
                new LinearLayoutManager(getBaseContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The empty label replaces the list when the user has no comments.
        if (all.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            lblEmptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lblEmptyView.setVisibility(View.GONE);
        }

        builder.setView(dialoglayout);

        AlertDialog dialog = builder.create();
        dialog.show();

        // Posting defers the scroll until the dialog's list has been laid out, then moves to the
        // last and newest item. An empty list targets position 0.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(all.isEmpty() ? 0 : all.size() - 1);
            }
        });
    }

    /**
     * Shows the received comment with its author and time, and saves the typed text as a reply
     * linked to it.
     */
    public void addCommentsDialog(Comments commentsRecd) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View dialoglayout = getLayoutInflater()
                .inflate(R.layout.alert_dialog_reply_to_comments, null);

        TextView lblName = dialoglayout.findViewById(R.id.lblName);
        TextView lblComments = dialoglayout.findViewById(R.id.lblComments);
        TextView lblDateTime = dialoglayout.findViewById(R.id.lblDateTime);

        lblName.setText(commentsRecd.getCommentedBy());
        lblComments.setText(commentsRecd.getComment());
        if (!TextUtils.isEmpty(commentsRecd.getCreatedOn())) {
            // createdOn must match this pattern exactly, or parse throws. The value is then shown
            // in the device's medium localized date-time style.
            DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
            DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM);
            LocalDateTime dateTime = LocalDateTime.parse(commentsRecd.getCreatedOn(), format);

            lblDateTime.setText(dateTime.format(formatter));
        }

        EditText txtComments = dialoglayout.findViewById(R.id.txtComments);

        builder.setView(dialoglayout);

        builder.setPositiveButton(R.string.btn_submit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Blank text saves nothing and shows an error toast. The dialog still closes,
                // because the positive button dismisses an AlertDialog after its listener runs.
                if (!isEmpty(txtComments.getText().toString())) {
                    Comments comments = new Comments();
                    // Id 0 marks a locally created comment that has no server id yet.
                    comments.setCommentId(0L);
                    Long userId = getApp().getSettings().getCHIUserId();
                    if (userId == -1) {
                        userId = getApp().getCHIUserId();
                    }
                    comments.setChiUserId(userId);
                    // replyUserId is set only when a user row is found for this id. Otherwise it
                    // is left unset.
                    if (userId != null) {
                        UserDetails details = null;
                        try {
                            details = userDetailsDAO
                                    .findFirstByField("chiuserid", userId);
                        } catch (DAOException e) {
                            e.printStackTrace();
                        }

                        if (details != null) {
                            comments.setReplyUserId(details.getUserId());
                        }
                    }
                    // The reply copies the type, household, member and original author from the
                    // received comment, takes the pada from the current selection, and points
                    // replyId at the original comment's id.
                    comments.setCommentType(commentsRecd.getCommentType());
                    comments.setHouseholdId(commentsRecd.getHouseholdId());
                    comments.setHouseMemId(commentsRecd.getHouseMemId());
                    comments.setPadaId(padaMasterId);
                    comments.setPadaName(padaName);
                    comments.setComment(txtComments.getText().toString());
                    comments.setCommentedBy(commentsRecd.getCommentedBy());
                    comments.setCommentedById(commentsRecd.getCommentedById());
                    comments.setCommentedByDesignation(commentsRecd.getCommentedByDesignation());
                    comments.setReplyId(commentsRecd.getCommentId());
                    comments.setDelete(false);
                    comments.setCreatedOn(getCurrentDateTime());
                    comments.setFresh(true);

                    try {
                        long id = commentsDAO.create(comments);
                        // The success toast appears only when create returns an id other than -1.
                        // A DAOException is only logged.
                        if (id != -1) {
                            longToast(getString(R.string.lbl_comments_added_successfully));
                        }
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }
                } else {
                    longToast(getString(R.string.comments_req_err_msg));
                }
            }
        });

        builder.setNegativeButton(R.string.btn_lbl_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /*************************************************        Session Methods       *************************************************/

    public void initViews() {

        // Binds every view and wires listeners. It relies on the adapters built in onCreate and on
        // R.layout.activity_todays_work being set.
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.title_todays_work);

        txtWorkDate = findViewById(R.id.txtWorkDate);

        spnPHC = findViewById(R.id.spnPHC);
        spnPHC.setAdapter(phcAdapter);
        spnPHC.setOnItemSelectedListener(phcListener);

        spnVillage = findViewById(R.id.spnVillage);
        spnVillage.setAdapter(villageAdapter);
        spnVillage.setOnItemSelectedListener(villageListener);

        sspnPada = findViewById(R.id.sspnPada);
        sspnPada.setAdapter(padaAdapter);
        sspnPada.setOnItemSelectedListener(padaListener);

        llPadaDetails = findViewById(R.id.llPadaDetails);

        lblPadaDetails = findViewById(R.id.lblPadaDetails);
        // The down arrow matches the panel's starting state. The click handler swaps the arrow
        // whenever it shows or hides llPadaDetails.
        lblPadaDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.down_arrow, 0);
        lblPadaDetails.setOnClickListener(this);

        txtAshaName = findViewById(R.id.txtAshaName);
        txtAshaPhNo = findViewById(R.id.txtAshaPhNo);
        txtAnganwadiName = findViewById(R.id.txtAnganwadiName);
        txtAnganwadiWorkerName = findViewById(R.id.txtAnganwadiWorkerName);
        txtAnganwadiWorkerPhNo = findViewById(R.id.txtAnganwadiWorkerPhNo);
        txtAnganwadiSupervisorName = findViewById(R.id.txtAnganwadiSupervisorName);
        txtAnganwadiSupervisorPhNo = findViewById(R.id.txtAnganwadiSupervisorPhNo);
        txtAnmName = findViewById(R.id.txtAnmName);
        txtAnmPhNo = findViewById(R.id.txtAnmPhNo);

        btnAddPada = findViewById(R.id.btnAddPada);
        btnAddPada.setOnClickListener(this);

        lblHouseholdsDetails = findViewById(R.id.lblHouseholdsDetails);

        btnAddHousehold = findViewById(R.id.btnAddHousehold);
        btnAddHousehold.setOnClickListener(this);

        tabLayout = findViewById(R.id.tabLayout);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(todaysWorkViewPagerAdapter);

        // Titles are chosen by tab position: positions 0 to 4 get their own labels, and every
        // position from 5 onward gets the vaccination label.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (position == 0) {
                    tab.setText(getString(R.string.lbl_households));
                } else if (position == 1) {
                    tab.setText(getString(R.string.lbl_covid_follow_up));
                } else if (position == 2) {
                    tab.setText(getString(R.string.lbl_sf36));
                } else if (position == 3) {
                    tab.setText(getString(R.string.lbl_pasc));
                } else if (position == 4) {
                    tab.setText(getString(R.string.lbl_nutrition_supplement));
                } else {
                    tab.setText(getString(R.string.lbl_vaccination));
                }
            }
        }).attach();

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(this);

        // Runs once per creation, so a screen left open past midnight keeps showing the earlier
        // date.
        setTodaysDate();
    }

    /**
     * Shows the date as day-month-year in the field, and keeps the full timestamp with
     * milliseconds in workDate.
     */
    public void setTodaysDate() {
        LocalDateTime dateTime = LocalDateTime.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

        txtWorkDate.setText(formatter.format(dateTime));
        workDate = format.format(dateTime);
    }

    public void populateItems() {
        try {
            // Before any pada is chosen, padaMasterId is null and the lookup is made with a null
            // value.
            details = padaDetailsDAO.findFirstByField(PADA_MASTER_ID, padaMasterId);
            // The fields are cleared first, so a missing record, or a value this pada's record
            // lacks, does not keep the previous pada's.
            txtAshaName.setText(null);
            txtAshaPhNo.setText(null);
            txtAnganwadiName.setText(null);
            txtAnganwadiWorkerName.setText(null);
            txtAnganwadiWorkerPhNo.setText(null);
            txtAnganwadiSupervisorName.setText(null);
            txtAnganwadiSupervisorPhNo.setText(null);
            txtAnmName.setText(null);
            txtAnmPhNo.setText(null);
            if (details != null) {
                // Builds the name from title, first name and last name, adding a space after each
                // of the first two. For example, title "Dr" and first name "Asha" with no last
                // name give "Dr Asha " with a trailing space. If all three are empty, the field
                // stays cleared.
                StringBuilder ashaNameBuilder = new StringBuilder();
                if (!isEmpty(details.getATitle())) {
                    ashaNameBuilder.append(details.getATitle());
                    ashaNameBuilder.append(" ");
                }

                if (!isEmpty(details.getAFname())) {
                    ashaNameBuilder.append(details.getAFname());
                    ashaNameBuilder.append(" ");
                }

                if (!isEmpty(details.getALname())) {
                    ashaNameBuilder.append(details.getALname());
                }

                if (!isEmpty(ashaNameBuilder.toString())) {
                    txtAshaName.setText(ashaNameBuilder.toString());
                }

                // Empty values leave their fields as cleared above.
                if (!isEmpty(details.getAPhonenum())) {
                    txtAshaPhNo.setText(details.getAPhonenum());
                }

                if (!isEmpty(details.getAnganwadiname())) {
                    txtAnganwadiName.setText(details.getAnganwadiname());
                }

                // Same title, first name, last name assembly as the ASHA name, using the anganwadi
                // worker's fields.
                StringBuilder anganBuilder = new StringBuilder();
                if (!isEmpty(details.getAnTitle())) {
                    anganBuilder.append(details.getAnTitle());
                    anganBuilder.append(" ");
                }

                if (!isEmpty(details.getAnFname())) {
                    anganBuilder.append(details.getAnFname());
                    anganBuilder.append(" ");
                }

                if (!isEmpty(details.getAnLname())) {
                    anganBuilder.append(details.getAnLname());
                }

                if (!isEmpty(anganBuilder.toString())) {
                    txtAnganwadiWorkerName.setText(anganBuilder.toString());
                }

                if (!isEmpty(details.getAnPhonenum())) {
                    txtAnganwadiWorkerPhNo.setText(details.getAnPhonenum());
                }

                // Same assembly again for the anganwadi supervisor's fields.
                StringBuilder anganSuperBuilder = new StringBuilder();
                if (!isEmpty(details.getAnsTitle())) {
                    anganSuperBuilder.append(details.getAnsTitle());
                    anganSuperBuilder.append(" ");
                }

                if (!isEmpty(details.getAnsFname())) {
                    anganSuperBuilder.append(details.getAnsFname());
                    anganSuperBuilder.append(" ");
                }

                if (!isEmpty(details.getAnsLname())) {
                    anganSuperBuilder.append(details.getAnsLname());
                }

                if (!isEmpty(anganSuperBuilder.toString())) {
                    txtAnganwadiSupervisorName.setText(anganSuperBuilder.toString());
                }

                if (!isEmpty(details.getAnsPhonenum())) {
                    txtAnganwadiSupervisorPhNo.setText(details.getAnsPhonenum());
                }

                if (!isEmpty(details.getAnmName())) {
                    txtAnmName.setText(details.getAnmName());
                }

                if (!isEmpty(details.getAnmPhonenum())) {
                    txtAnmPhNo.setText(details.getAnmPhonenum());
                }
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }
    }

    public void showPadaAndHouseholdCount() {
        // With no pada chosen, both labels keep whatever text they had before.
        if (padaMasterId != null) {
            // The format string takes two numbers: households in the pada, then the total members
            // across those households.
            lblPadaDetails.setText(String.format(getString(R.string.formatted_str_pada_details),
                    householdDetailsDAO.getHouseHoldCountByFieldIn(PADA_MASTER_ID,
                            String.valueOf(padaMasterId)),
                    householdDetailsDAO.getTotalHouseholdMembersCountByFieldIn(PADA_MASTER_ID,
                            String.valueOf(padaMasterId))));

            // Counts members whose groupin column equals each of the two literal group names, for
            // the format's two slots.
            lblHouseholdsDetails.setText(String.format(getString(R.string.formatted_str_household_details),
                    memberDetailsDAO.getGroupInMemberCount(PADA_MASTER_ID,
                            String.valueOf(padaMasterId), "groupin", "Intervention Group"),
                    memberDetailsDAO.getGroupInMemberCount(PADA_MASTER_ID,
                            String.valueOf(padaMasterId), "groupin", "Control Group")));
        }
    }

    /**
     * Checks run in order PHC, village, pada. The first spinner still on its placeholder row
     * produces a toast and a false result.
     */
    public boolean isValidationSuccess() {
        if (spnPHC.getSelectedItemPosition() == 0) {
            shortToast("Please select PHC");
            return false;
        } else if (spnVillage.getSelectedItemPosition() == 0) {
            shortToast("Please select Village");
            return false;
        } else if (sspnPada.getSelectedItemPosition() == 0) {
            shortToast("Please select Pada");
            return false;
        }
        return true;
    }

    public void getCurrentLocation() {
        // The flags are read before the permission check because the dialog at the end uses them
        // whichever branch runs.
        gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // If the user has denied before, an explanation dialog asks first. Otherwise both fine
            // and coarse permissions are requested directly.
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                showAccessLocationPermsDialog();
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, PERMS_REQ_ACCESS_FINE_LOCATION);
            }
        } else {
            if (gps_enabled) {
                // Zero minimum time and distance request every fix the provider delivers. Both
                // providers can be registered at once to the same listener.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            }

            if (network_enabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
                        locationListener);
            }
        }

        // The enable-location dialog appears when both providers are off, even if the permission
        // request above was also made.
        if (!gps_enabled && !network_enabled) {
            showEnableLocationDialog();
        }
    }

    public void showEnableLocationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.location_service_title);
        builder.setMessage(R.string.enable_location_service_msg);

        // The dialog cannot be cancelled, so its only way out is the OK button, which opens the
        // system location settings.
        builder.setPositiveButton(R.string.lbl_ok, new
                DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new
                                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                });

        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showAccessLocationPermsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.permission_diag_title);
        builder.setMessage(R.string.grant_location_perms_msg);

        builder.setPositiveButton(R.string.lbl_ok, new
                DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION}, PERMS_REQ_ACCESS_FINE_LOCATION);
                    }
                });

        builder.create().show();
    }

    /**
     * Only the first result, fine location, is checked. Granting it registers updates through
     * getCurrentLocation; denial shows a toast and closes this screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMS_REQ_ACCESS_FINE_LOCATION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCurrentLocation();
                } else {
                    longToast(getString(R.string.grant_location_perms_msg));
                    finish();
                }
            }
        }
    }

    /**
     * Returns the first geocoder match as its address lines joined with commas, for example lines
     * "A" and "B" give "A,B". It returns null when there are no matches, an empty string when the
     * match is null or has no lines, and "Address not found" when the lookup throws.
     */
    public String getAddress(double lat, double lng) {
        String add = "";
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() > 0) {
                Address obj = addresses.get(0);
                StringBuilder builder = new StringBuilder();
                if (obj != null) {
                    int maxIndex = obj.getMaxAddressLineIndex();
                    for (int i = 0; i <= maxIndex; i++) {
                        builder.append(obj.getAddressLine(i));
                        if (i < maxIndex) {
                            builder.append(",");
                        }
                    }
                    add = builder.toString();
                }
            } else {
                add = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            add = "Address not found";
        } catch (Exception e) {
            e.printStackTrace();
            add = "Address not found";
        }
        return add;
    }

    /**
     * Shared by both providers. The same instance is registered in getCurrentLocation and removed
     * in onPause and onDestroy.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                if (latitude != null && longitude != null) {
                    // Coordinates are kept even while the screen is hidden. The removal check
                    // below and the address lookup run only while visible.
                    if (isVisible) {
                        // Stop listening once a GPS fix has arrived
                        if (ActivityCompat.checkSelfPermission(TodaysWorkActivity.this,
                                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(TodaysWorkActivity.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            // A network fix leaves the registration in place, so a later GPS fix
                            // still arrives and ends the updates. This branch needs both
                            // permissions granted, while registration needed only one.
                            if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
                                locationManager.removeUpdates(locationListener);
                            }
                        }

                        // getAddress is called on each qualifying fix, and its result overwrites
                        // the previous one, including with null when no match is found.
                        currentLocation = getAddress(latitude, longitude);
                    }
                }
            } else {
                Log.d(TAG, "Location is null");
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Status changes are only logged and change no state.
            Log.d(TAG, "" + status);
            switch (status) {
                case LocationProvider.OUT_OF_SERVICE:
                    Log.d(TAG, "location out of service");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Log.d(TAG, "location temporarily unavailable");
                    break;
                case LocationProvider.AVAILABLE:
                    Log.d(TAG, "location available");
                    break;
            }
        }
    };

    /**
     * Returns the current time with milliseconds. It is stored as the pada's start working date.
     */
    public String getTodaysDate() {
        LocalDateTime dateTime = LocalDateTime.now();

        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
        return format.format(dateTime);
    }

    /*************************************************        Listeners & Click Events       *************************************************/

    AdapterView.OnItemSelectedListener phcListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The selected row's PHC is used to filter the villages. Choosing the placeholder row
            // filters by the placeholder's PHC text.
            Pada pada = (Pada) parent.getItemAtPosition(position);
            phc = pada.getPhc();

            // Villages are sorted case-insensitively. The placeholder is put back at the head, so
            // index 0 keeps its meaning.
            List<Pada> villageList = padaDAO.findAllDistinctVillage("phc",
                    pada.getPhc(), "order by village collate nocase");
            villageList.add(0, titlePada);
            villageAdapter.setPadaList(villageList);
            villageAdapter.notifyDataSetChanged();
            spnVillage.invalidate();
            // Resets the village spinner to its placeholder, so a village from the previous PHC is
            // not left selected.
            spnVillage.setSelection(0, true);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    AdapterView.OnItemSelectedListener villageListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The pada filter takes the PHC from the selected village row, not from the phc field
            // set by the PHC listener.
            Pada pada = (Pada) parent.getItemAtPosition(position);
            village = pada.getVillage();

            List<Pada> padaList = padaDAO.findAllByField("phc", pada.getPhc(),
                    "village", pada.getVillage(), "order by pada");
            padaList.add(0, titlePada);
            padaAdapter.setPadaList(padaList);
            padaAdapter.notifyDataSetChanged();
            sspnPada.invalidate();
            // Resets the pada spinner to its placeholder whenever the village changes.
            sspnPada.setSelection(0, true);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    AdapterView.OnItemSelectedListener padaListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Pada pada = (Pada) parent.getItemAtPosition(position);
            // Choosing the placeholder row also passes through here, overwriting the id and name
            // with the placeholder's values.
            padaMasterId = pada.getPadaMasterId();
            padaName = pada.getPada();

            // Counts and details are refreshed on every selection. The pager is rebuilt only when
            // the chosen row carries an id.
            showPadaAndHouseholdCount();
            populateItems();

            if (padaMasterId != null) {
                setAdapterForViewPager(padaMasterId, padaName);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                // Provider state is read again here, because location may have been switched on or
                // off since the last resume.
                gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                // No start or end dialog opens while both providers are off. The user is sent to
                // location settings instead.
                if (gps_enabled || network_enabled) {
                    // Same three-way order as the icon choice in onResume, so the dialog shown
                    // matches the icon.
                    if (isTodaysWorkEnded()) {
                        showWorkEndedDialog();
                    } else if (isTodaysWorkStarted()) {
                        showEndWorkDialog();
                    } else {
                        showStartWorkDialog();
                    }
                } else {
                    showEnableLocationDialog();
                }
                break;
            case R.id.lblPadaDetails:
                // Toggles the details panel and swaps the arrow to match, up while the panel is
                // open and down while it is hidden.
                if (llPadaDetails.getVisibility() == View.VISIBLE) {
                    lblPadaDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.down_arrow, 0);

                    llPadaDetails.setVisibility(View.GONE);
                } else {
                    lblPadaDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.up_arrow, 0);
                    llPadaDetails.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnAddPada:
                if (isValidationSuccess()) {
                    Bundle bundle = new Bundle();
                    try {
                        // An existing details record is reused, so an edit keeps its other fields
                        // and only the pada, date, user and team are overwritten.
                        if (details == null) {
                            details = new PadaDetails();
                        }
                        details.setPadamasterid(padaMasterId);
                        details.setPadaname(padaName);
                        details.setStartworkingdate(getTodaysDate());

                        Long userId = getApp().getSettings().getCHIUserId();
                        if (userId == -1) {
                            userId = getApp().getCHIUserId();
                        }
                        details.setChiuserid(userId);
                        if (userId != null) {
                            // The team is copied from the user's project when a user row exists. A
                            // DAOException here cancels the navigation.
                            UserDetails loginDetails = userDetailsDAO.findFirstByField("chiuserid", userId);
                            if (loginDetails != null) {
                                details.setTeam(loginDetails.getProject());
                            }
                        }

                        // The record is passed as a serialized extra. The next screen works on
                        // that copy, not on this field.
                        bundle.putSerializable("pada_details", details);
                        gotoScreen(this, AddPadaDetailsActivity.class, bundle);
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btnAddHousehold:
                if (isValidationSuccess()) {
                    // Households can be added only after today's work row exists. Otherwise an
                    // alert explains that the day must be started first.
                    if (isTodaysWorkStarted()) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("pada_master_id", padaMasterId);
                        bundle.putString("pada_name", padaName);
                        gotoScreen(this, HouseholdDetailsAddActivity.class, bundle);
                    } else {
                        showStartDailyWorkFirstAlertDialog();
                    }
                }
                break;
        }
    }

    /*************************************************        Alert Dialogs & Work Start/End Methods       *************************************************/

    public boolean isTodaysWorkStarted() {
        Long userId = getApp().getSettings().getCHIUserId();
        if (userId == -1) {
            userId = getApp().getCHIUserId();
        }

        DailyWork work;
        try {
            work = dailyWorkDAO.findFirstByField("chiuserid", String.valueOf(userId),
                    "todaydate", getCurrentDate());
        } catch (DAOException e) {
            e.printStackTrace();
            return false;
        }
        return work != null;
    }

    /**
     * Ended means today's row exists and has a non-empty end time. A lookup failure reports false.
     */
    public boolean isTodaysWorkEnded() {
        Long userId = getApp().getSettings().getCHIUserId();
        if (userId == -1) {
            userId = getApp().getCHIUserId();
        }

        try {
            DailyWork work = dailyWorkDAO.findFirstByField("chiuserid", String.valueOf(userId),
                    "todaydate", getCurrentDate());
            return work != null && !isEmpty(work.getEndTime());
        } catch (DAOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void showStartDailyWorkFirstAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_dialog_title);
        builder.setMessage(R.string.start_daily_work_alert_msg);

        builder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showStartWorkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.daily_work_dialog_title);
        builder.setMessage(R.string.start_your_daily_work_dialog_msg);

        // Confirming shows a progress dialog and waits 10000 ms, which gives the location listener
        // time to deliver a fix before the start row is written.
        builder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProgDialog(TodaysWorkActivity.this,
                        getString(R.string.pls_wait_we_are_setting_the_app_for_your_work));
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeProgDialog(TodaysWorkActivity.this);
                        startDailyWork();

                        // The icon is chosen by reading the database again, so a failed insert
                        // leaves the start icon showing.
                        if (isTodaysWorkStarted()) {
                            fab.setImageResource(R.drawable.stop_work);
                        } else {
                            fab.setImageResource(R.drawable.start_work);
                        }
                    }
                }, 10000);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showWorkEndedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.daily_work_dialog_title);
        builder.setMessage(R.string.todays_daily_word_ended);

        builder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showEndWorkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.daily_work_dialog_title);
        builder.setMessage(R.string.end_your_daily_work_dialog_msg);

        builder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProgDialog(TodaysWorkActivity.this,
                        getString(R.string.pls_wait_we_are_setting_the_app_to_end_your_work));
                // Same 10000 ms wait as at start, so the end coordinates can come from a fresh
                // fix.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeProgDialog(TodaysWorkActivity.this);
                        endDailyWork();
                    }
                }, 10000);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Inserts today's row with id 0, the start time and, when available, the start coordinates.
     * Missing coordinates are left unset, not written as zero.
     */
    public void startDailyWork() {
        DailyWork work = new DailyWork();
        work.setWorkDetailsId(0L);

        Long userId = getApp().getSettings().getCHIUserId();
        if (userId == -1) {
            userId = getApp().getCHIUserId();
        }

        work.setChiUserId(userId);
        // todaydate is the key that isTodaysWorkStarted, isTodaysWorkEnded and endDailyWork use to
        // find this row.
        work.setTodayDate(getCurrentDate());
        work.setStartTime(getCurrentDateTime());
        if (latitude != null) {
            work.setStartLatitude(String.valueOf(latitude));
        }
        if (longitude != null) {
            work.setStartLongitude(String.valueOf(longitude));
        }
        work.setFresh(true);

        try {
            dailyWorkDAO.create(work);
        } catch (DAOException e) {
            e.printStackTrace();
        }
    }

    public void endDailyWork() {
        try {
            // Uses the userId resolved in onCreate, while the start and check methods resolve the
            // id again each time they run.
            DailyWork work = dailyWorkDAO.findFirstByField("chiuserid", String.valueOf(userId),
                    "todaydate", getCurrentDate());
            // With no row for today nothing is updated, but the icon below still switches to
            // relax.
            if (work != null) {
                work.setEndTime(getCurrentDateTime());
                if (latitude != null) {
                    work.setEndLatitude(String.valueOf(latitude));
                }
                if (longitude != null) {
                    work.setEndLongitude(String.valueOf(longitude));
                }
                work.setFresh(true);
                dailyWorkDAO.update(work);
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        fab.setImageResource(R.drawable.relax);
    }

    /**
     * Writes the pada keys into the shared bundle and builds a new adapter, so the pager's pages
     * are created again for the new pada. padaMasterId must be non-null because putLong takes a
     * primitive.
     */
    public void setAdapterForViewPager(Long padaMasterId, String padaName) {
        args.putLong("pada_master_id", padaMasterId);
        args.putString("pada_name", padaName);
        todaysWorkViewPagerAdapter = new TodaysWorkViewPagerAdapter(this,
                args);
        viewPager.setAdapter(todaysWorkViewPagerAdapter);
    }

    /**
     * Starts the given activity with the bundle's entries copied into the intent extras.
     */
    public void gotoScreen(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
