/*
 * Signs a field worker in through a web service and starts the first data sync. The sign-in button
 * or the keyboard's Done action runs isValidationSuccess, and then getLoginDetails sends the
 * trimmed name and password as a GET call whose reply comes back through onCallComplete. A
 * successful reply with a "Janani" entry stores that worker id, replaces the local user row, sets
 * the login flag and starts AutoSyncService under a progress dialog. When the service's broadcast
 * arrives, syncCompleteReceiver closes the dialog, clears the flags and moves to MainActivity. A
 * reply that arrives while the screen is stopped waits in two fields until onStart replays it.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.norsavex.iifchimeddocket.AttributeSet;
import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.UserDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.UserDetails;
import org.norsavex.iifchimeddocket.service.AutoSyncService;
import org.norsavex.iifchimeddocket.utils.NetworkConnection;
import org.norsavex.iifchimeddocket.ws.AsyncWebServiceAdapter;
import org.norsavex.iifchimeddocket.ws.WebService;
import org.norsavex.iifchimeddocket.ws.WsCallCompleteListener;

public class LoginActivity extends BaseActivity implements View.OnClickListener, WsCallCompleteListener {
    /**
     * Call id passed with the web request. onCallComplete and onStart match on it to tell the
     * login reply apart.
     */
    private static final int GET_LOG_IN_DETAILS_RESP = 111;
    private EditText txtUserName, txtPassword;
    private Button btnSignIn;
    public static final String GOTO_MAIN = "goto_main";
    private boolean isAlive;
    private SQLiteDatabase db;
    private UserDetailsDAO userDetailsDAO;
    private CheckBox chkKeepMeLogIn;
    private int page_count = 0;
    /**
     * Together these hold at most one login reply received while stopped. A later reply replaces
     * an earlier one.
     */
    private boolean hasPendingLoginResponse;
    private Object pendingLoginResponse;

    /**
     * Runs on the sync service's broadcast: it closes the progress dialog, clears the first launch
     * and login flags, and moves to MainActivity, finishing this screen.
     */
    private BroadcastReceiver syncCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            closeProgDialog(context);
            getApp().getSettings().setFirstLaunch(false);
            getApp().getSettings().setLogin(false);
            gotoScreen(LoginActivity.this, MainActivity.class);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        IntentFilter filter = new IntentFilter();
        filter.addAction("org.norsavex.iifchimeddocket.service.receiver");
        // Registered only for this app's own action and not exported. It is unregistered in
        // onDestroy, so a sync that finishes after this screen is destroyed is not received here.
        ContextCompat.registerReceiver(this, syncCompleteReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        db = new DatabaseHelper(this).getWritableDatabase();
        userDetailsDAO = new UserDetailsDAO(this, db);
        initViews();
    }

    private void initViews() {
        txtUserName = (EditText) findViewById(R.id.txtUserName);
        txtPassword = (EditText) findViewById(R.id.txtPassword);
        chkKeepMeLogIn = (CheckBox) findViewById(R.id.chkKeepMeLogIn);
        txtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Done on the password field, or Enter from a hardware keyboard (which arrives as
                // IME_NULL), acts like the sign-in button.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    hideKeyboard(txtPassword);
                    if (isValidationSuccess()) {
                        getLoginDetails();
                    }
                    // The action is consumed even when validation fails.
                    handled = true;
                }
                return handled;
            }
        });
        btnSignIn = (Button) findViewById(R.id.btnSignIn);
        btnSignIn.setOnClickListener(this);
    }

    private boolean isPasswordValid(String password) {
        // Five or more characters pass: "abcd" fails and "abcde" passes.
        return password.length() > 4;
    }

    @Override
    protected void onStart() {
        super.onStart();
        isAlive = true;
        // isAlive is set first so the replayed reply is handled rather than stored again. The
        // fields are cleared before the call so the same reply cannot be replayed twice.
        if (hasPendingLoginResponse) {
            Object response = pendingLoginResponse;
            hasPendingLoginResponse = false;
            pendingLoginResponse = null;
            onCallComplete(response, GET_LOG_IN_DETAILS_RESP);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isAlive = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate. The database is closed after it.
        unregisterReceiver(syncCompleteReceiver);
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSignIn:
                hideKeyboard(btnSignIn);
                if (isValidationSuccess()) {
                    getLoginDetails();
                }
            default:
        }
    }

    public void getLoginDetails() {
        Map<String, String> map = new HashMap<String, String>();
        // Both values are trimmed before sending, and validation checks the trimmed text.
        map.put("UserName", txtUserName.getText().toString().trim());
        map.put("Password", txtPassword.getText().toString().trim());
        // The reply is parsed as Base and delivered asynchronously to onCallComplete with
        // GET_LOG_IN_DETAILS_RESP. The progress dialog shown next is closed there.
        WebService webService = new WebService(map, AttributeSet.Params.GET_LOGIN_DETAILS, Base.class, WebService.GET);
        webService.setDebug(true);
        new AsyncWebServiceAdapter().getResponseObject(webService, this, GET_LOG_IN_DETAILS_RESP);
        showProgDialog(this);
    }

    public boolean isValidationSuccess() {
        boolean valid = false;
        // Checks run in order and stop at the first failure. With both fields empty, only the user
        // name message shows. The network check runs only when both fields are filled.
        if (isEmpty(txtUserName.getText().toString().trim())) {
            shortToast(getString(R.string.user_name_req_err_msg));
        } else if (isEmpty(txtPassword.getText().toString().trim())) {
            shortToast(getString(R.string.password_req_err_msg));
        } else if (NetworkConnection.isNetworkAvailable(this)) {
            valid = true;
        } else {
            longToast(getString(R.string.network_unavailable_error_msg));
        }
        return valid;
    }

    @Override
    public void onCallComplete(Object response, int callIdentifier) {
        // A login reply that arrives while the screen is stopped is kept and handled in onStart.
        if (isAlive) {
            switch (callIdentifier) {
                case GET_LOG_IN_DETAILS_RESP:
                    closeProgDialog(this);
                    Base base = (Base) response;
                    // An error code of 0 means success. A successful reply with an empty list, or
                    // with no "Janani" entry, shows the login failed message.
                    boolean found = false;
                    if (base != null && base.getErrorCode() == 0) {
                        List<UserDetails> userDetailsList = base.getUserDetailsList();
                        if (userDetailsList != null && !userDetailsList.isEmpty()) {
                            // There is no break, so every entry whose project is "Janani",
                            // ignoring case, repeats the steps below. The last such entry's id and
                            // stored row remain, and the sync is started once per match.
                            for (UserDetails userDetails : userDetailsList) {
                                if (userDetails.getProject().equalsIgnoreCase("Janani")) {
                                    found = true;
                                    getApp().setCHIUserId(userDetails.getChiUserId());
                                    if (chkKeepMeLogIn.isChecked()) {
                                        // The id is saved in settings only when keep me logged in
                                        // is checked. HouseholdListActivity reads that settings
                                        // value first.
                                        getApp().getSettings().setCHIUserId(userDetails.getChiUserId());
                                    }


                                    try {

                                        // The table is cleared before the insert so it holds only
                                        // this user's row. A DAOException is printed and login
                                        // still goes ahead.
                                        userDetailsDAO.deleteAll();
                                        userDetailsDAO.create(userDetails);
                                    } catch (DAOException e) {
                                        e.printStackTrace();
                                    }
                                    shortToast("Login successful");
                                    // Set before the sync starts. syncCompleteReceiver sets it
                                    // back to false when the sync broadcast arrives.
                                    getApp().getSettings().setLogin(true);
                                    startSync();
                                }
                            }
                        }
                    }
                    if (!found) {
                        showMessageDialog("Login failed, please check your credentials");
                    }
                    break;
                default:
            }
        } else if (callIdentifier == GET_LOG_IN_DETAILS_RESP) {
            hasPendingLoginResponse = true;
            pendingLoginResponse = response;
        }
    }

    private void startSync() {
        Intent intent = new Intent(this, AutoSyncService.class);
        // Starts the service with sync_img set to false. The progress dialog stays up until
        // syncCompleteReceiver closes it.
        intent.putExtra("sync_img", false);
        startService(intent);
        showProgDialog(this, "Sync In Progress");
    }

    public void gotoScreen(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so pressing Back from the target does
        // not return to login.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Offers to restart the household sync from the given page. Ok shows the progress dialog and
     * starts AutoSyncService with sync_house_hold true and the page_count argument; Cancel only
     * dismisses.
     */
    public void showVisitFetchDialog(int page_count, String messageStr) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.diag_style);
        builder.setTitle(messageStr);
        builder.setMessage("Syncing interrupted...press Ok to continue to sync again !");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d("pageCountt", "" + page_count);
                showProgDialog(LoginActivity.this, "Sync In Progress");
                Intent intent = new Intent(LoginActivity.this, AutoSyncService.class);
                intent.putExtra("sync_house_hold", true);
                intent.putExtra("page_count", page_count);
                startService(intent);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The dialog's buttons are fetched after show(), so the colours are set on buttons that
        // already exist.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    public void showVisitFetchedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.diag_style);
        builder.setTitle("All records has been fetched !");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }
}
