/*
 * Reports to the server whether the user's pada assignment has changed, using the flag saved by
 * GetPadaDetailsTask. Nothing is sent unless the settings show a logged-in user. After the server
 * accepts with error code 0, the flag is reset to false so that it is sent as false next time.
 * Results go onto the caller's intent under this task's tag.
 */
package org.norsavex.iifchimeddocket.Task.add;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.norsavex.iifchimeddocket.AttributeSet;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.Task.BaseServiceTask;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.ws.WebService;

public class AddAssignmentStatusTask extends BaseServiceTask implements Runnable {

    private static final String TAG = "AddAssignmentStatus";
    private Intent intent;

    public AddAssignmentStatusTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
    }

    @Override
    public void run() {
        // When the user is not logged in, resources are released at once and no extra is put on
        // the intent.
        if(getApp().getSettings().isLogin()) {
            initWebServices();
        } else {
            releaseResources();
        }
    }

    private void initWebServices() {
        try {

            Base base = new Base();

            Long chiUserId = getApp().getSettings().getCHIUserId();
            // A settings id of -1 falls back to the id held by the app object.
            base.setChiUserId((chiUserId == -1L) ? getApp().getCHIUserId() : chiUserId);
            // The request carries the current flag value, whether it is true or false.
            base.setPadaAssignmentChanged(getApp().getSettings().isPadaAssignmentChanged());

            WebService<Base> ws = new WebService<>(base, AttributeSet.Params.UPDATE_ASSIGNMENT_STATUS, Base.class, WebService.POST);
            ws.setDebug(true);
            Base response = ws.getResponseObject();

            if (response != null && response.getErrorCode() == 0) {

                // Clearing the flag only after a confirmed success keeps a failed report pending
                // for the next run.
                getApp().getSettings().setPadaAssignmentChanged(false);
                intent.putExtra(TAG,context.getString(R.string.sync_success_msg));

            } else if (response != null && response.getErrorCode() == 1) {

                // Error code 1 counts as success, but the flag is left unchanged.
                intent.putExtra(TAG,context.getString(R.string.sync_success_msg));

            } else {

                intent.putExtra(TAG,context.getString(R.string.sync_failed_msg));
            }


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
            releaseResources();
        }
    }
}
