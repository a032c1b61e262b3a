/*
 * Posts every stored sync-details row to the server and records on the caller's Intent whether the
 * server accepted them. Unlike the upload tasks that check a pending count first, run always calls
 * initWebServices. The local rows are never updated afterwards, so only the reply's top-level
 * error code matters. Codes 0 and 1 both produce the success text under "AddSyncDetails".
 * Resources are released in the finally block.
 */
package org.norsavex.iifchimeddocket.Task.add;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.List;

import org.norsavex.iifchimeddocket.AttributeSet;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.Task.BaseServiceTask;
import org.norsavex.iifchimeddocket.dao.SyncDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.SyncDetails;
import org.norsavex.iifchimeddocket.ws.WebService;

public class AddSyncDetailsTask extends BaseServiceTask implements Runnable{

    private static final String TAG = "AddSyncDetails";
    /**
     * Only receives extras; the caller keeps ownership of it.
     */
    private Intent intent;
    private SyncDetailsDAO syncDetailsDAO;

    public AddSyncDetailsTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        syncDetailsDAO = new SyncDetailsDAO(context,db);
    }

    @Override
    public void run() {
            // No pending-count check is made here, so every run sends a request.
            initWebServices();
    }

    private void initWebServices() {
        Base base;
        try {

            base = new Base();
            // findAll takes every stored row rather than only the pending ones, and nothing is
            // written back to the table.
            List<SyncDetails> syncDetailsList = syncDetailsDAO.findAll();
            base.setSyncDetailsList(syncDetailsList);
            WebService<Base>webService = new WebService<>(base, AttributeSet.Params.ADD_SYNC_DETAILS, Base.class,WebService.POST);
            webService.setDebug(true);
            Base base1 = webService.getResponseObject();
            // Example: a reply with error code 0 or 1 gives the success text; code 2 or a null
            // reply gives the failure text.
            if(base1!=null&&base1.getErrorCode()==0L){
                intent.putExtra("AddSyncDetails",context.getString(R.string.sync_success_msg));
            }else if(base1!=null && base1.getErrorCode().longValue()==1L){
                intent.putExtra("AddSyncDetails",context.getString(R.string.sync_success_msg));
            }else {
                // A null reply or any error code other than 0 or 1 lands here, and sync_success is
                // not set in this branch.
                intent.putExtra("AddSyncDetails",context.getString(R.string.sync_failed_msg));
            }
        } catch (JsonSyntaxException e) {
            // Each catch block writes the failure text and sync_success=false.
            intent.putExtra("AddSyncDetails", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }catch (IllegalStateException e) {
            intent.putExtra("AddSyncDetails", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }catch (IOException e) {
            intent.putExtra("AddSyncDetails", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }finally{
            // Releases resources once, whether the call succeeded, failed or threw one of the
            // caught exceptions.
            releaseResources();
        }
    }
}
