/*
 * Downloads the household work details entered for the current user and refreshes the local daily
 * work table with them, reporting the outcome through the Intent it was given. run calls
 * initWebService, which makes one GET call and, on success, removes the rows whose fresh field is
 * 0 before inserting the new list in a single create call. Error code 1 counts as success, and the
 * server's error message is logged whenever a response other than a full success arrives.
 * Resources from BaseServiceTask are released in every case.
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
import org.norsavex.iifchimeddocket.dao.DailyWorkDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.ws.WebService;

public class GetDailyWorkTask extends BaseServiceTask implements Runnable {

    private static final String TAG = "GetDailyWork";
    private DailyWorkDAO dailyWorkDAO;
    private Intent intent;

    public GetDailyWorkTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        dailyWorkDAO = new DailyWorkDAO(context, db);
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

            WebService<Base> webService = new WebService<Base>(params, AttributeSet.Params.GET_ENTERED_HOUSEHOLD_WORK_DETAILS, Base.class, WebService.GET);
            webService.setDebug(true);
            Base result = webService.getResponseObject();
            if (result != null && result.getErrorCode() == 0 && result.getWorkDetailsList() != null) {

                // Only rows with fresh equal to 0 are deleted, so rows with any other fresh value
                // stay and sit beside the downloaded ones.
                dailyWorkDAO.deleteByField("fresh", String.valueOf(0));

                // The whole list goes to the DAO in one call rather than one row at a time.
                dailyWorkDAO.create(result.getWorkDetailsList());

                intent.putExtra(TAG, context.getString(R.string.sync_success_msg));
            } else if (result != null && result.getErrorCode() == 1) {
                intent.putExtra(TAG, context.getString(R.string.sync_success_msg));
                // Error code 1 is treated as success but its message is still logged.
                Log.d(TAG, result.getErrorMsg());
            } else {
                intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
                if (result != null) {
                    Log.d(TAG, result.getErrorMsg());
                }

            }
        } catch (IOException e) {
            intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
            // The exception paths also set sync_success to false; the failure branch above does
            // not.
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        } catch (DAOException e) {
            intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        } finally {
            releaseResources();
        }
    }
}
