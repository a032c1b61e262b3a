/*
 * Downloads the pada records assigned to the current user, replaces the local pada table with
 * them, and stores the server's assignment-changed flag in settings. The user id comes from
 * settings, falling back to the app's in-memory id. That flag is what AddAssignmentStatusTask
 * later sends back to the server and clears. The outcome is written to the caller's intent under
 * this task's tag.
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
import org.norsavex.iifchimeddocket.dao.PadaDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.Pada;
import org.norsavex.iifchimeddocket.ws.WebService;

public class GetPadaDetailsTask extends BaseServiceTask implements Runnable {

    private static final String TAG = "GetPadaDetails";
    private Intent intent;
    private PadaDAO padaDAO;

    public GetPadaDetailsTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        this.padaDAO = new PadaDAO(context, db);
    }

    @Override
    public void run() {
        initWebService();
    }

    private void initWebService() {
        try {
            Map<String, Object> params = new HashMap<>();
            // A settings value of -1 means no user id has been saved, so the app object's id is
            // sent instead.
            Long chiUserId = getApp().getSettings().getCHIUserId();
            params.put("chiuserid",(chiUserId == -1L) ? getApp().getCHIUserId() : chiUserId);

            WebService<Base> ws = new WebService<>(params, AttributeSet.Params.GET_PADA_DETAILS, Base.class, WebService.GET);
            ws.setDebug(true);
            Base base = ws.getResponseObject();

            if(base != null && base.getErrorCode() == 0 && base.getPadaList() != null) {

                // The old rows are deleted before the new ones are inserted, so the table ends up
                // holding only the server's list.
                padaDAO.deleteAll();
                // The success message goes on before the inserts; if create throws, the catch puts
                // the failure message under the same key, replacing it.
                intent.putExtra(TAG,context.getString(R.string.sync_success_msg));

                for(Pada pada : base.getPadaList())
                    padaDAO.create(pada);

                // Saving this flag lets AddAssignmentStatusTask report the change back and then
                // reset it.
                getApp().getSettings().setPadaAssignmentChanged(base.isPadaAssignmentChanged());

            } else if(base != null && base.getErrorCode() == 1) {
                // Error code 1 counts as success, but the pada table and the flag are left as they
                // were.
                intent.putExtra(TAG,context.getString(R.string.sync_success_msg));
            } else {
                intent.putExtra(TAG,context.getString(R.string.sync_failed_msg));
                // The server's error message is logged only when a response arrived.
                if(base != null)
                    Log.d(TAG, base.getErrorMsg());
            }

        } catch (IOException e) {
            intent.putExtra(TAG,context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success",false);
            e.printStackTrace();
        } catch (DAOException e) {
            intent.putExtra(TAG,context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success",false);
            e.printStackTrace();
        } finally {
            releaseResources();
        }
    }
}
