/*
 * Uploads SF-36 records that are still pending and reports the outcome through extras on a
 * caller-supplied Intent. run releases resources immediately when the DAO has no pending rows, and
 * otherwise delegates to initWebServices, whose finally block releases them. initWebServices POSTs
 * the pending list in a Base. For every returned item with error code 0, it writes the server's sf
 * id onto the local row matched by primary key and clears fresh. The "AddSF36" extra receives the
 * success or failure text.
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
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.SF36DAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.SF36;
import org.norsavex.iifchimeddocket.ws.WebService;

public class AddSF36Task extends BaseServiceTask implements Runnable{

    private static final String TAG = "AddSF36";
    /**
     * The caller's Intent, which is changed only by adding extras.
     */
    private Intent intent;
    private SF36DAO sf36DAO;

    public AddSF36Task(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        // Uses the db field inherited from BaseServiceTask.
        sf36DAO = new SF36DAO(context,db);
    }

    @Override
    public void run() {

        // No pending rows means no request and no extras.
        if(sf36DAO.getUnuploadedCount()>0){
            initWebServices();
        }else{
            releaseResources();
        }
    }

    private void initWebServices() {
        Base base;
        try {

            base = new Base();
            List<SF36> unuploadedSsList = sf36DAO.findAllUnuploaded();
            base.setSf36List(unuploadedSsList);
            WebService<Base>webService = new WebService<>(base, AttributeSet.Params.ADD_SF36, Base.class,WebService.POST);
            webService.setDebug(true);
            Base base1 = webService.getResponseObject();
            // Example: returned items with codes 0 and 4 update only the first local row, and the
            // message is still success.
            if(base1!=null&&base1.getSf36List()!=null && base1.getSf36List().size()>0){
                // store the server-assigned id on each successfully uploaded local record
                for(SF36 sf36:base1.getSf36List())
                {
                    if(sf36.getErrorCode().longValue()==0L){
                        // Looks up the local row by the id the server returned; when none is
                        // found, the item is skipped.
                        SF36 sf361 = sf36DAO.findByPrimaryKey(sf36.getId());
                        if(sf361!=null){
                            sf361.setSfId(sf36.getSfId());
                            sf361.setFresh(false);
                            // Saves the new sf id together with the cleared fresh flag in one
                            // update.
                            sf36DAO.update(sf361);
                        }
                    }
                }
                intent.putExtra("AddSF36",context.getString(R.string.sync_success_msg));

            }else if(base1!=null && (base1.getSf36List()==null || base1.getSf36List().size()==0)){
                // An empty or missing list in a non-null reply counts as success, with no rows
                // changed.
                intent.putExtra("AddSF36",context.getString(R.string.sync_success_msg));
            }else {
                // Only a null reply reaches this branch, and it does not set sync_success.
                intent.putExtra("AddSF36",context.getString(R.string.sync_failed_msg));
            }
        } catch (DAOException e) {
            // Each catch block writes the failure text and sync_success=false.
            intent.putExtra("AddSF36", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }catch (JsonSyntaxException e) {
            intent.putExtra("AddSF36", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }catch (IllegalStateException e) {
            intent.putExtra("AddSF36", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }catch (IOException e) {
            intent.putExtra("AddSF36", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }finally{
            // Releases resources on every path out of initWebServices.
            releaseResources();
        }
    }
}
