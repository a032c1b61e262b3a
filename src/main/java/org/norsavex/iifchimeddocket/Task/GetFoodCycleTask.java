/*
 * Downloads the food cycle for the current user and replaces the entire local food cycle table
 * with it, reporting the outcome through the Intent it was given. run calls initWebService, which
 * makes one GET call through the web service wrapper, clears the table and inserts each record on
 * success, and puts a success or failure message under the tag key. Error code 1 counts as success
 * without changing stored rows. Resources from BaseServiceTask are released in the finally block
 * on every path.
 */
package org.norsavex.iifchimeddocket.Task;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.norsavex.iifchimeddocket.AttributeSet;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.FoodCycleDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.FoodCycle;
import org.norsavex.iifchimeddocket.ws.WebService;

public class GetFoodCycleTask extends BaseServiceTask implements Runnable {


    private static final String TAG = "GetFoodCycle";
    private FoodCycleDAO foodCycleDAO;
    private Intent intent;


    public GetFoodCycleTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        foodCycleDAO = new FoodCycleDAO(context, db);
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
            // object's id is sent instead.
            params.put("chiuserid", (chiUserId == -1L) ? getApp().getCHIUserId() : chiUserId);

            WebService<Base> webService = new WebService<Base>(params, AttributeSet.Params.GET_FOOD_CYCLE, Base.class, WebService.GET);
            webService.setDebug(true);
            Base result = webService.getResponseObject();
            // Stored data changes only on error code 0 with a non-null list; an empty list leaves
            // the table empty.
            if (result != null && result.getErrorCode() == 0 && result.getFoodCycleList() != null) {
                // All rows are removed, not only some of them, so any local food cycle rows are
                // replaced by the server's list.
                foodCycleDAO.deleteAll();
                for (FoodCycle fc : result.getFoodCycleList()) {
                    foodCycleDAO.create(fc);
                }
                intent.putExtra(TAG, context.getString(R.string.sync_success_msg));
            } else if (result != null && result.getErrorCode() == 1) {
                intent.putExtra(TAG, context.getString(R.string.sync_success_msg));
            } else {
                intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
            }
        } catch (IOException e) {
            intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
            // Only the exception paths also set sync_success to false, next to the failure
            // message.
            intent.putExtra("sync_success", false);
            e.printStackTrace();
            e.printStackTrace();
        } catch (DAOException e) {
            intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
            e.printStackTrace();
        } finally {
            releaseResources();
        }
    }
}
