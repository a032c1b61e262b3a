package org.norsavex.iifchimeddocket.ui.frag;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;

import org.norsavex.iifchimeddocket.AttributeSet;
import org.norsavex.iifchimeddocket.IIFCHIMedDocketApplication;

/**
 * What every fragment shares: the application, toasts, and today's date in the formats the
 * tables store.
 */
public class BaseFrag extends Fragment {

    protected IIFCHIMedDocketApplication getApp() {
        return (IIFCHIMedDocketApplication) getActivity().getApplication();
    }

    /**
     * Null or "" only; whitespace is not empty.
     */
    public boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public void shortToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void longToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    protected String getCurrentDate() {
        return new SimpleDateFormat(AttributeSet.Constants.REVERSE_SHORT_DATE).format(System.currentTimeMillis());
    }

    protected String getCurrentDateTime() {
        return new SimpleDateFormat(AttributeSet.Constants.MODIFIED_DATE_FORMAT).format(System.currentTimeMillis());
    }

    /**
     * Digits only, as in "20240131": callers parse it as a Long.
     */
    protected String getCurrentDayStamp() {
        return new SimpleDateFormat(AttributeSet.Constants.DAY_STAMP_FORMAT).format(System.currentTimeMillis());
    }
}
