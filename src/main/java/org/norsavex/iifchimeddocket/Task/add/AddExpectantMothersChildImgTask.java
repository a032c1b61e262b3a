/*
 * Uploads the stored photo of each member record whose has_img column is 1, one multipart POST per
 * record, and clears the flag on records the server accepts. run() checks for flagged rows and
 * either calls initWebServices or releases resources at once. initWebServices loops over the rows,
 * calling uploadDocuments and posting a progress toast after each one. SyncHttpClient runs the
 * request and its callbacks on the calling thread, so each record's outcome is written into the
 * shared intent before the next upload starts. The extras therefore end up holding the result of
 * the last record that got a response.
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
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.json.JSONObject;

public class AddExpectantMothersChildImgTask extends BaseServiceTask implements Runnable {

    private static final String TAG = "AddExpMothersChildImg";
    /**
     * DAO built on the database handle from the base task. It finds the flagged records and saves
     * the cleared flag after a successful upload.
     */
    private MemberDetailsDAO detailsDAO;
    /**
     * Intent supplied by the caller. The callbacks write the outcome message under TAG into it,
     * and write sync_success=false on failure, so the caller reads the result from this object.
     */
    private Intent intent;

    public AddExpectantMothersChildImgTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        detailsDAO = new MemberDetailsDAO(context, db);
    }

    @Override
    public void run() {
        // Both branches end in releaseResources; initWebServices reaches it through its finally
        // block.
        if (!detailsDAO.findAllByField("has_img", "1", null).isEmpty())
            initWebServices();
        else
            releaseResources();
    }

    private void initWebServices() {

        try {
            List<MemberDetails> detailsList = detailsDAO.findAllByField("has_img", "1", null);
            if (!detailsList.isEmpty()) {

                // With 3 flagged records the toasts read 1/3, 2/3 and 3/3. A record whose photo
                // file is missing sends nothing but still counts toward the progress.
                for ( int i=0; i < detailsList.size(); i++) {
                    MemberDetails details = detailsList.get(i);
                    uploadDocuments(details);

                    shortToast(String.valueOf(i + 1) + "/" + String.valueOf(detailsList.size()));
                }
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs whether the loop finished or an exception stopped it.
            releaseResources();
        }

    }

    /**
     * Declares FileNotFoundException because RequestParams.put with a File argument declares it.
     */
    private void uploadDocuments(final MemberDetails details) throws FileNotFoundException {
        File file = new File(details.getMemberPhotoPath());

        // When the path does not exist, no request is made and the has_img flag stays set.
        if(file.exists()) {

            Long chiUserID = getApp().getSettings().getCHIUserId();
            // When the settings id is -1, the app-level id is sent instead.
            chiUserID = chiUserID == -1 ? getApp().getCHIUserId() : chiUserID;

            Gson gson = new GsonBuilder().create();

            Map<String, Object> postParams = new HashMap<String, Object>();

            postParams.put("id", details.getId());
            postParams.put("chiuserid", chiUserID);

            String url = Uri.parse(AttributeSet.Params.UPLOAD_EXP_MOTHERS_CHILD_IMAGES).buildUpon().build().toString();
            System.out.println("URL "+url);

            RequestParams params = new RequestParams();
            params.put("file", file);
            // The id part carries a JSON string built from the map, such as
            // {"id":5,"chiuserid":12}. HashMap does not fix the key order.
            params.put("id", gson.toJson(postParams));

            SyncHttpClient client = new SyncHttpClient();
            // 30000 ms, a 30 second timeout.
            client.setTimeout(AttributeSet.Constants.DEFAULT_TIMEOUT);
            // SyncHttpClient blocks until the request completes and calls these handlers on this
            // thread, so the callback for this record has run before uploadDocuments returns.
            client.post(context, url, params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    System.out.println("AsyncResponse "+statusCode+" "+response.toString());
                    Gson gson = new Gson();
                    Base object = gson.fromJson(response.toString(), Base.class);
                    // Both the HTTP status and the errorCode in the body must be 200. Otherwise
                    // the record keeps its flag and is picked up again on a later run.
                    if(statusCode == 200 && object.getErrorCode() == 200) {
                        details.setHasImg(false);
                        try {
                            detailsDAO.update(details);
                        } catch (DAOException e) {
                            e.printStackTrace();
                        }

                        intent.putExtra(TAG, context.getString(R.string.sync_success_msg)); // Intent for various outcomes
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // JsonHttpResponseHandler calls this variant when the error body cannot be
                    // parsed as JSON.
                    super.onFailure(statusCode, headers, responseString, throwable);
                    System.out.println("AsyncResponse "+statusCode+" "+responseString);
                    intent.putExtra(TAG, context.getString(R.string.sync_failed_msg)); // Intent for various outcomes
                    intent.putExtra("sync_success", false);

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // JsonHttpResponseHandler calls this variant when the error body parses as a
                    // JSON object.
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    System.out.println("AsyncResponse "+statusCode+" "+errorResponse);
                    intent.putExtra(TAG, context.getString(R.string.sync_failed_msg)); // Intent for various outcomes
                    intent.putExtra("sync_success", false);

                }
            });

        }

    }

    /**
     * Posts to the main looper, so the log line and toast run there whichever thread calls this
     * method.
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
     * Unlike shortToast, this builds and shows the toast on the calling thread.
     */
    public void longToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
