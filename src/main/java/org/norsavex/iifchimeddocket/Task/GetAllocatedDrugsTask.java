/*
 * Downloads the drugs allocated to the current user and replaces the whole local drug table with
 * them, then reports the outcome through the Intent it was given. The constructor builds a DrugDAO
 * on the database handle inherited from BaseServiceTask. run calls initWebService, which makes one
 * GET call, stores the result, puts a status message under the tag key and finally releases the
 * base task's resources. Error code 1 counts as success and leaves stored data untouched.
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
import org.norsavex.iifchimeddocket.dao.DrugDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.Drug;
import org.norsavex.iifchimeddocket.ws.WebService;

public class GetAllocatedDrugsTask extends BaseServiceTask implements Runnable{


    /**
     * Serves as the Intent extra key for this task's status message.
     */
    private static final String TAG = "GetAllocatedDrugs";
    private DrugDAO drugDAO;
    private Intent intent;


    public GetAllocatedDrugsTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        drugDAO = new DrugDAO(context,db);
    }

    @Override
    public void run() {
        initWebService();
    }

    private void initWebService() {
        try{
            Map<String, Object> params = new HashMap<String, Object>();
            Long chiUserId = getApp().getSettings().getCHIUserId();
            // The id from settings is sent unless it equals -1; in that case the id held by the
            // application object is sent instead.
            params.put("chiuserid", (chiUserId == -1L)?getApp().getCHIUserId():chiUserId);

            WebService<Base> webService = new WebService<Base>(params, AttributeSet.Params.GET_ALLOCATED_DRUG, Base.class, WebService.GET);
            webService.setDebug(true);
            Base result = webService.getResponseObject();
            // Stored drugs are replaced only on error code 0 with a non-null list; an empty list
            // still clears the table.
            if(result != null && result.getErrorCode() == 0 && result.getDrugList() != null){
                // The table is emptied first so that the local copy holds exactly the server's
                // list, with no rows left from earlier syncs.
                drugDAO.deleteAll();
                for(Drug drug : result.getDrugList()) {
                    drugDAO.create(drug);
                }

                intent.putExtra(TAG,context.getString(R.string.sync_success_msg));
            }else if(result != null && result.getErrorCode() == 1){
                intent.putExtra(TAG,context.getString(R.string.sync_success_msg));
            } else {
                intent.putExtra(TAG,context.getString(R.string.sync_failed_msg));
            }
        } catch (IOException e) {
            // Network and database failures also set sync_success to false, while the plain
            // failure branch above sets only the message.
            intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success",false);
            e.printStackTrace();
        } catch (DAOException e) {
            intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success",false);
            e.printStackTrace();
        } finally{
            // Runs on every exit path, including after a caught exception.
            releaseResources();
        }
    }
}
