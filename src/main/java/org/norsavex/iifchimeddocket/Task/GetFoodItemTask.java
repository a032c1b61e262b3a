/*
 * Downloads the food cycle list from the server and rebuilds the local food item table from it,
 * reporting the outcome through extras on the caller's intent. run() makes a single GET call; each
 * food item of each cycle is tagged with its cycle before being stored. Both branches that report
 * success put the same message, and "sync_success" false is written only when an exception is
 * caught. Resources from the base task are released in every case.
 */
package org.norsavex.iifchimeddocket.Task;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.HashMap;

import org.norsavex.iifchimeddocket.AttributeSet;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.FoodItemDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.FoodCycle;
import org.norsavex.iifchimeddocket.pojo.FoodItem;
import org.norsavex.iifchimeddocket.ws.WebService;

public class GetFoodItemTask extends BaseServiceTask implements Runnable {

    /**
     * Key under which the success or failure message is put on the intent.
     */
    private static final String TAG = "GetFoodItem";
    /**
     * Intent supplied by the caller; this task only adds extras to it.
     */
    private Intent intent;
    private FoodItemDAO foodItemDAO;

    public GetFoodItemTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        // The DAO is built on the db handle inherited from the base task, so it is opened before
        // run() and closed by releaseResources().
        this.foodItemDAO = new FoodItemDAO(context, db);
    }

    @Override
    public void run() {
        initWebService();
    }

    private void initWebService() {
        try {
            // The food cycle request sends no parameters.
            HashMap<String, Object> params = new HashMap<>();

            WebService<Base> ws = new WebService<>(params, AttributeSet.Params.GET_FOOD_CYCLE_DETAILS, Base.class, WebService.GET);
            ws.setDebug(true);
            Base base = ws.getResponseObject();

            // Only a response with error code 0 and a non-null cycle list changes local data.
            if(base != null && base.getErrorCode() == 0 && base.getCycleDetailsList() != null) {

                // Every existing row is cleared first, so the table then holds exactly what this
                // response listed.
                foodItemDAO.deleteAll();

                for(FoodCycle foodCycle : base.getCycleDetailsList()) {
                    for (FoodItem foodItem : foodCycle.getFoodItemList()) {
                        // Each item takes its cycle id and cycle number from the enclosing cycle,
                        // so an item from cycle 3 is stored with cycle number 3.
                        foodItem.setCycleId(foodCycle.getCycleId());
                        foodItem.setCycleNo(foodCycle.getCycleNo());
                        foodItemDAO.create(foodItem);
                    }
                }

                intent.putExtra(TAG,context.getString(R.string.sync_success_msg));

            } else if(base != null && base.getErrorCode() == 1) {
                // Error code 1 is also reported as success, but the stored food items are left
                // untouched.
                intent.putExtra(TAG,context.getString(R.string.sync_success_msg));
            } else {
                intent.putExtra(TAG,context.getString(R.string.sync_failed_msg));
            }

        } catch (IOException e) {
            // Only the exception paths set "sync_success" to false.
            intent.putExtra(TAG,context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success",false);
            e.printStackTrace();
        } catch (DAOException e) {
            intent.putExtra(TAG,context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success",false);
            e.printStackTrace();
        } finally {
            // Runs on success and on failure alike.
            releaseResources();
        }
    }
}
