/*
 * Uploads locally stored household images to a server and clears each record's image flag once the
 * server confirms the upload. run() asks the DAO for records whose has_img field is "1". If there
 * are any, initWebServices() fetches them again and uploads each in turn, showing a progress toast
 * after every one. Resources are released in both branches. Each upload is a blocking multipart
 * POST through SyncHttpClient, and its callbacks write the outcome into the Intent passed in at
 * construction. Records whose image file no longer exists are skipped without any message and keep
 * their flag.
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
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddHouseholdsImgTask extends BaseServiceTask implements Runnable {

    private static final String TAG = "AddHouseholdsImg";

    private HouseholdDetailsDAO detailsDAO;

    /**
     * Carries results back to the caller: the upload callbacks put an "AddHouseholdsImg" message
     * extra, and on failure a "sync_success" extra set to false.
     */
    private Intent intent;

    public AddHouseholdsImgTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        // Built on the db handle set up by the base task, so it has to be created after
        // super(context).
        detailsDAO = new HouseholdDetailsDAO(context, db);
    }

    @Override
    public void run() {
        // An empty result skips networking entirely and only releases resources.
        List<HouseholdDetails> householdDetailsList = detailsDAO.findAllByField("has_img", "1", null);

        if (!householdDetailsList.isEmpty()) {
            initWebServices();
        } else {
            releaseResources();
        }
    }

    private void initWebServices() {
        try {
            // Fetched again here rather than passed in, and the loop runs once per record.
            List<HouseholdDetails> list = detailsDAO.findAllByField("has_img", "1", null);
            if (!list.isEmpty()) {
                int i = 0;
                while (i < list.size()) {
                    uploadDocuments(list.get(i));
                    i++;
                    // Progress shows the count of records tried so far, e.g. "2/5" after the
                    // second of five.
                    shortToast(String.valueOf(i) + "/" + String.valueOf(list.size()));
                }
            }
        } catch (JsonSyntaxException | IllegalStateException | IOException e) {
            e.printStackTrace();
        } finally {
            releaseResources();
        }
    }

    private void uploadDocuments(final HouseholdDetails details) throws FileNotFoundException {

        File file = new File(details.getHouseHoldImagePath());
        if (file.exists()) {
            // A value of -1 from settings means no id is stored there, so the id held by the app
            // is used instead.
            Long chiUserId = getApp().getSettings().getCHIUserId();
            if (chiUserId == -1) {
                chiUserId = getApp().getCHIUserId();
            }

            Gson g = new GsonBuilder().create();
            Map<String, Object> params = new HashMap<>();
            params.put("id", details.getId());
            params.put("chiuserid", chiUserId);

            String url = Uri.parse(AttributeSet.Params.UPLOAD_HOUSEHOLD_IMAGES).buildUpon().build().toString();
            System.out.println("URL " + url);

            RequestParams requestParams = new RequestParams();
            requestParams.put("file", file);
            // The "id" part is a JSON object with id and chiuserid keys, sent alongside the file
            // part.
            requestParams.put("id", g.toJson(params));

            // The sync client runs its handler callbacks before post returns, so each record's
            // outcome is recorded before the next upload starts.
            SyncHttpClient client = new SyncHttpClient();
            client.setTimeout(AttributeSet.Constants.DEFAULT_TIMEOUT);
            client.post(context, url, requestParams, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    System.out.println("AsyncResponse " + statusCode + " " + response.toString());
                    Gson gsonObj = new Gson();
                    Base base = gsonObj.fromJson(response.toString(), Base.class);
                    // The flag is cleared only when both the HTTP status and the errorCode in the
                    // body are 200. Any other combination leaves the record flagged for a later
                    // run and adds no extra.
                    if (statusCode == 200 && base.getErrorCode() == 200) {
                        details.setHasImg(false);
                        try {
                            detailsDAO.update(details);
                        } catch (DAOException e) {
                            // A failed update is only printed, so the success message below is
                            // still added even though the flag was not saved.
                            e.printStackTrace();
                        }
                        // Every record writes to the same extra key, so a later record's message
                        // replaces an earlier one.
                        intent.putExtra("AddHouseholdsImg", context.getString(R.string.sync_success_msg));
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    System.out.println("AsyncResponse " + statusCode + " " + responseString);
                    intent.putExtra("AddHouseholdsImg", context.getString(R.string.sync_failed_msg));
                    intent.putExtra("sync_success", false);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    System.out.println("AsyncResponse " + statusCode + " " + errorResponse);
                    intent.putExtra("AddHouseholdsImg", context.getString(R.string.sync_failed_msg));
                    intent.putExtra("sync_success", false);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    System.out.println("AsyncResponse " + statusCode + " " + errorResponse);
                    intent.putExtra("AddHouseholdsImg", context.getString(R.string.sync_failed_msg));
                    intent.putExtra("sync_success", false);
                }
            });
        }
    }

    /**
     * Posting to the main looper lets this be called from any thread, including the one running
     * the uploads.
     */
    public void shortToast(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, message);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the toast directly, so unlike shortToast it needs a thread that has a Looper.
     */
    public void longToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
