/*
 * Uploads the image attached to each food distribution record whose has_img column is 1, sending
 * one synchronous multipart POST per record. On a confirmed success the record's flag is cleared
 * and saved through the DAO. run() checks for flagged rows first and releases resources at once
 * when there are none. initWebServices iterates the rows, calls uploadDocuments for each and
 * toasts a running count. The caller's intent is shared by all records, and each response
 * overwrites its TAG message, so after the loop it reflects the last record that received a
 * response.
 */
package org.norsavex.iifchimeddocket.Task.add;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.norsavex.iifchimeddocket.AttributeSet;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.Task.BaseServiceTask;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.FoodDistributionDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.FoodDistribution;
import org.json.JSONObject;

public class AddFoodDistributionsImgTask extends BaseServiceTask implements Runnable {

    private static final String TAG = "AddFoodDistriImg";
    /**
     * DAO on the base task's database handle, used for the has_img query and for saving the
     * cleared flag.
     */
    private FoodDistributionDAO foodDistributionDAO;
    /**
     * The caller's intent. The handlers store the outcome message under TAG, and the failure
     * handlers also store sync_success=false.
     */
    private Intent intent;

    public AddFoodDistributionsImgTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        foodDistributionDAO = new FoodDistributionDAO(context, db);
    }

    @Override
    public void run() {
        // Each branch finishes with releaseResources, the first through initWebServices' finally
        // block.
        if (!foodDistributionDAO.findAllByField("has_img", "1", null).isEmpty())
            initWebServices();
        else
            releaseResources();
    }

    private void initWebServices() {

        try {
            List<FoodDistribution> detailsList = foodDistributionDAO.findAllByField("has_img", "1", null);
            if (!detailsList.isEmpty()) {

                // With 2 flagged rows the toasts show 1/2 then 2/2. The count also advances for
                // rows whose image file does not exist.
                for ( int i=0; i < detailsList.size(); i++) {
                    FoodDistribution foodDisbursal = detailsList.get(i);
                    uploadDocuments(foodDisbursal);

                    shortToast(String.valueOf(i + 1) + "/" + String.valueOf(detailsList.size()));
                }
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // FileNotFoundException from uploadDocuments is caught here. It ends the loop early,
            // so unreached rows keep has_img set.
            e.printStackTrace();
        } finally {
            // Executes after both a finished loop and a caught exception.
            releaseResources();
        }

    }

    /**
     * RequestParams.put with a File argument declares FileNotFoundException, hence the throws
     * clause.
     */
    private void uploadDocuments(final FoodDistribution foodDistribution) throws FileNotFoundException {
        File file = new File(foodDistribution.getImgPath());

        // If the image path does not exist, nothing is sent and the record stays flagged.
        if(file.exists()) {

            Long chiUserID = getApp().getSettings().getCHIUserId();
            // A settings id of -1 falls back to the application's own id.
            chiUserID = chiUserID == -1 ? getApp().getCHIUserId() : chiUserID;

            Gson gson = new GsonBuilder().create();

            Map<String, Object> postParams = new HashMap<String, Object>();

            postParams.put("id", foodDistribution.getId());
            postParams.put("chiuserid", chiUserID);

            String url = Uri.parse(AttributeSet.Params.UPLOAD_FOOD_DISTRIBUTION_IMAGES).buildUpon().build().toString();
            System.out.println("URL "+url);

            RequestParams params = new RequestParams();
            params.put("file", file);
            // The id part holds the map serialised to JSON, for example {"id":3,"chiuserid":12},
            // in no guaranteed key order.
            params.put("id", gson.toJson(postParams));

            SyncHttpClient client = new SyncHttpClient();
            // 30000 ms, a 30 second timeout.
            client.setTimeout(AttributeSet.Constants.DEFAULT_TIMEOUT);
            // SyncHttpClient runs the request on this thread and calls the handler before post
            // returns, so records never overlap.
            client.post(context, url, params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    System.out.println("AsyncResponse "+statusCode+" "+response.toString());
                    Gson gson = new Gson();
                    Base object = gson.fromJson(response.toString(), Base.class);
                    // Success needs HTTP 200 and errorCode 200 in the parsed body. A record that
                    // fails either check keeps its flag and is sent again on a later run.
                    if(statusCode == 200 && object.getErrorCode() == 200) {
                        foodDistribution.setHasImg(false);
                        try {
                            foodDistributionDAO.update(foodDistribution);
                        } catch (DAOException e) {
                            e.printStackTrace();
                        }

                        intent.putExtra(TAG, context.getString(R.string.sync_success_msg)); // Intent for various outcomes
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    System.out.println("AsyncResponse "+statusCode+" "+responseString);
                    intent.putExtra(TAG, context.getString(R.string.sync_failed_msg)); // Intent for various outcomes
                    intent.putExtra("sync_success", false);

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    System.out.println("AsyncResponse "+statusCode+" "+errorResponse);
                    intent.putExtra(TAG, context.getString(R.string.sync_failed_msg)); // Intent for various outcomes
                    intent.putExtra("sync_success", false);

                }
            });

        }
    }

    /**
     * Logs and toasts on the main looper through a Handler, independent of the calling thread.
     */
    public void shortToast(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, msg);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Creates and shows the toast on the current thread instead of posting it.
     */
    public void longToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
