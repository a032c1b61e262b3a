/*
 * Uploads the photo stored for each OB/GY history record flagged with has_img = 1, one multipart
 * POST per record. The flag is cleared only when the server confirms the upload. run() releases
 * resources at once when no record is flagged; otherwise initWebServices walks the list, calling
 * uploadDocuments and posting a progress toast after each record. The request and its callbacks
 * run synchronously on the calling thread, so the records are handled strictly in order. Each
 * response overwrites the message the caller's intent holds under TAG.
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
import org.norsavex.iifchimeddocket.dao.MenOBGYHistoryDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.MenOBGYHistory;
import org.json.JSONObject;

public class AddExpectantMothersImgTask extends BaseServiceTask implements Runnable {

    private static final String TAG = "AddExpMothersImg";
    /**
     * DAO built on the base task's database handle. It queries the flagged rows and persists the
     * cleared flag.
     */
    private MenOBGYHistoryDAO menOBGYHistoryDAO;
    /**
     * Shared with the caller and written by every response handler, so the later records' outcomes
     * replace the earlier ones.
     */
    private Intent intent;

    public AddExpectantMothersImgTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        menOBGYHistoryDAO = new MenOBGYHistoryDAO(context, db);
    }

    @Override
    public void run() {
        // Either branch ends in releaseResources, the first through the finally block of
        // initWebServices.
        if (!menOBGYHistoryDAO.findAllByField("has_img", "1", null).isEmpty())
            initWebServices();
        else
            releaseResources();
    }

    private void initWebServices() {

        try {
            List<MenOBGYHistory> detailsList = menOBGYHistoryDAO.findAllByField("has_img", "1", null);
            if (!detailsList.isEmpty()) {

                // For 4 flagged rows the progress toasts read 1/4 through 4/4. A row whose photo
                // file is absent still advances the count without sending anything.
                for ( int i=0; i < detailsList.size(); i++) {
                    MenOBGYHistory menOBGYHistory = detailsList.get(i);
                    uploadDocuments(menOBGYHistory);

                    shortToast(String.valueOf(i + 1) + "/" + String.valueOf(detailsList.size()));
                }
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // FileNotFoundException from uploadDocuments lands here. The loop stops, and the rows
            // not yet reached stay flagged.
            e.printStackTrace();
        } finally {
            // Reached on normal completion and after any caught exception alike.
            releaseResources();
        }

    }

    /**
     * The throws clause comes from RequestParams.put with a File argument.
     */
    private void uploadDocuments(final MenOBGYHistory menOBGYHistory) throws FileNotFoundException {
        File file = new File(menOBGYHistory.getExpectantMothersPhotoPath());

        // A missing file means no request and no change to the record, so it stays in the has_img
        // query.
        if(file.exists()) {

            Long chiUserID = getApp().getSettings().getCHIUserId();
            // A settings id of -1 is replaced by the id held by the application object.
            chiUserID = chiUserID == -1 ? getApp().getCHIUserId() : chiUserID;

            Gson gson = new GsonBuilder().create();

            Map<String, Object> postParams = new HashMap<String, Object>();

            postParams.put("id", menOBGYHistory.getId());
            postParams.put("chiuserid", chiUserID);

            String url = Uri.parse(AttributeSet.Params.UPLOAD_EXP_MOTHERS_IMAGES).buildUpon().build().toString();
            System.out.println("URL "+url);

            RequestParams params = new RequestParams();
            params.put("file", file);
            // The JSON built from the map, for example {"id":7,"chiuserid":12} in either key
            // order, is sent as a text part named id next to the file part.
            params.put("id", gson.toJson(postParams));

            SyncHttpClient client = new SyncHttpClient();
            // 30000 ms, a 30 second timeout.
            client.setTimeout(AttributeSet.Constants.DEFAULT_TIMEOUT);
            // Because SyncHttpClient is synchronous, the matching handler below has already run
            // when post returns.
            client.post(context, url, params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    System.out.println("AsyncResponse "+statusCode+" "+response.toString());
                    Gson gson = new Gson();
                    Base object = gson.fromJson(response.toString(), Base.class);
                    // The HTTP status and the body's errorCode must both be 200. Any other
                    // combination leaves the record flagged for a later run.
                    if(statusCode == 200 && object.getErrorCode() == 200) {
                        menOBGYHistory.setHasImg(false);
                        try {
                            menOBGYHistoryDAO.update(menOBGYHistory);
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
                    // sync_success is written only in the failure handlers. A success does not reset
                    // it on the shared intent.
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
     * The log call and toast are posted to the main looper instead of running on the caller's
     * thread.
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
     * Shows the toast directly on whichever thread calls this method, without posting to the main
     * looper.
     */
    public void longToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
