package org.norsavex.iifchimeddocket.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;

import org.norsavex.iifchimeddocket.AttributeSet;
import org.norsavex.iifchimeddocket.IIFCHIMedDocketApplication;
import org.norsavex.iifchimeddocket.R;

/**
 * What every screen shares: the application, toasts, a progress dialog, a message dialog, the
 * keyboard, and today's date in the formats the tables store.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    protected IIFCHIMedDocketApplication getApp() {
        return (IIFCHIMedDocketApplication) getApplication();
    }

    /**
     * Null or "" only; whitespace is not empty.
     */
    public boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public void shortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void longToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showProgDialog(Context context) {
        showProgDialog(context, "Please wait...");
    }

    public void showProgDialog(Context context, String message) {
        closeProgDialog(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void closeProgDialog(Context context) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void showMessageDialog(String message) {
        new AlertDialog.Builder(this, R.style.diag_style)
                .setMessage(message)
                .setPositiveButton(R.string.btn_lbl_ok, null)
                .show();
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected String getCurrentDate() {
        return new SimpleDateFormat(AttributeSet.Constants.REVERSE_SHORT_DATE).format(System.currentTimeMillis());
    }

    /**
     * With milliseconds, as the daily report and the comments parse the times stored with it;
     * screens that want seconds override it.
     */
    protected String getCurrentDateTime() {
        return new SimpleDateFormat(AttributeSet.Constants.MODIFIED_DATE_FORMAT).format(System.currentTimeMillis());
    }
}
