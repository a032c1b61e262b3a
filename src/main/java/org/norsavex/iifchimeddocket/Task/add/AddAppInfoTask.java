/*
 * Sends the stored device record to the server and saves the device info id the server assigns to
 * it. The record always lives at primary key 1. When that row is missing, no request is made and
 * no extra is written to the intent. Errors from the DAO layer, from JSON parsing, from illegal
 * state and from I/O are each caught, and each sets the failure message and "sync_success" false.
 */
package org.norsavex.iifchimeddocket.Task.add;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.norsavex.iifchimeddocket.AttributeSet;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.Task.BaseServiceTask;
import org.norsavex.iifchimeddocket.dao.AppDataDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.pojo.AppData;
import org.norsavex.iifchimeddocket.ws.WebService;

public class AddAppInfoTask extends BaseServiceTask implements Runnable {

    private static final String TAG = "AddAppInfo";
    private Intent intent;
    private AppDataDAO appDataDAO;

    public AddAppInfoTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        this.appDataDAO = new AppDataDAO(context, db);
    }

    @Override
    public void run() {
        initWebServices();
    }

    private void initWebServices() {
        try {

            // The single app data row is expected at primary key 1.
            AppData appData = appDataDAO.findByPrimaryKey(1L);

            if(appData != null) {

                // The whole AppData record is posted as the request body, and the response is
                // parsed back as AppData.
                WebService<AppData> ws = new WebService<>(appData, AttributeSet.Params.ADD_DEVICE_DETAILS, AppData.class, WebService.POST);
                ws.setDebug(true);
                AppData response = ws.getResponseObject();

                if (response != null && response.getErrorCode() == 0) {

                    // The row is read again before the update, and only the server-assigned device
                    // info id is changed on it.
                    appData = appDataDAO.findByPrimaryKey(1L);
                    appData.setDeviceInfoId(response.getDeviceInfoId());
                    appDataDAO.update(appData);
                    intent.putExtra(TAG,context.getString(R.string.sync_success_msg));

                } else if (response != null && response.getErrorCode() == 1) {

                    // Error code 1 is treated as success without changing the stored record.
                    intent.putExtra(TAG,context.getString(R.string.sync_success_msg));

                } else {
                    // This also covers a null response.
                    intent.putExtra(TAG,context.getString(R.string.sync_failed_msg));
                }
            }

        } catch (DAOException e) {
            intent.putExtra(TAG,context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success",false);
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            intent.putExtra(TAG,context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success",false);
            e.printStackTrace();
        } catch (IllegalStateException e) {
            intent.putExtra(TAG,context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success",false);
            e.printStackTrace();
        } catch (IOException e) {
            intent.putExtra(TAG,context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success",false);
            e.printStackTrace();
        } finally {
            // Runs even when no record was found and nothing was sent.
            releaseResources();
        }
    }
}
