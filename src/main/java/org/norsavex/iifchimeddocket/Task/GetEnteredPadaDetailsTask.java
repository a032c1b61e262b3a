/*
 * Downloads the pada details entered for the current user and refreshes the local pada details
 * table with them, reporting the outcome through the Intent it was given. run calls
 * initWebService, which makes one GET call through the web service wrapper and, on success,
 * removes the rows whose fresh field is 0 and inserts each downloaded record. Error code 1 counts
 * as success and leaves stored rows untouched. Other responses log the server's message. The base
 * task's resources are released on every path.
 */
package org.norsavex.iifchimeddocket.Task;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.norsavex.iifchimeddocket.AttributeSet;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.PadaDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.PadaDetails;
import org.norsavex.iifchimeddocket.ws.WebService;

public class GetEnteredPadaDetailsTask extends BaseServiceTask implements Runnable {


    private static final String TAG = "GetEnteredPadaDetails";
    private PadaDetailsDAO padaDetailsDAO;
    private Intent intent;


    public GetEnteredPadaDetailsTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        padaDetailsDAO = new PadaDetailsDAO(context, db);
    }

    @Override
    public void run() {
        initWebService();
    }

    private void initWebService() {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            Long chiUserId = getApp().getSettings().getCHIUserId();
            // The id from settings is sent unless it equals -1, in which case the application
            // object's id is used.
            params.put("chiuserid", (chiUserId == -1L) ? getApp().getCHIUserId() : chiUserId);

            WebService<Base> webService = new WebService<Base>(params, AttributeSet.Params.GET_ENTERED_PADA_DETAILS, Base.class, WebService.GET);
            webService.setDebug(true);
            Base result = webService.getResponseObject();
            if (result != null && result.getErrorCode() == 0 && result.getPadaDetailsList() != null) {
                // The success message is stored before the delete and inserts. If a DAOException
                // follows, the catch block writes a failure message under the same key, replacing
                // the earlier one.
                intent.putExtra(TAG, context.getString(R.string.sync_success_msg));
                // Only rows with fresh equal to 0 are removed, so rows with any other fresh value
                // are kept alongside the new ones.
                padaDetailsDAO.deleteByField("fresh", String.valueOf(0));
                for (PadaDetails pd : result.getPadaDetailsList()) {
                    padaDetailsDAO.create(pd);
                }
            } else if (result != null && result.getErrorCode() == 1) {
                intent.putExtra(TAG, context.getString(R.string.sync_success_msg));
            } else {
                intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
                if (result != null) {
                    Log.d(TAG, result.getErrorMsg());
                }
            }
        } catch (IOException e) {
            intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
            // The exception paths also set sync_success to false; the plain failure branch does
            // not.
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        } catch (DAOException e) {
            intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        } finally {
            // Runs whether the call succeeded, failed or threw.
            releaseResources();
        }
    }
}
