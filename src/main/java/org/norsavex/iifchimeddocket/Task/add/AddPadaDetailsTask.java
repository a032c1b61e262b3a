/*
 * Uploads the pada detail records not yet sent and stores the outcome as extras on a
 * caller-supplied Intent. run checks the DAO's pending count, calling initWebServices when it is
 * positive and releasing resources directly otherwise. initWebServices POSTs the pending list
 * wrapped in a Base. Each reply item with error code 0 gets the server's details id written onto
 * the local row with the matching primary key, and that row's fresh flag is cleared. When the
 * reply carries no list, the top-level error code of the reply decides the message instead.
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
import org.norsavex.iifchimeddocket.dao.PadaDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.PadaDetails;
import org.norsavex.iifchimeddocket.ws.WebService;

public class AddPadaDetailsTask extends BaseServiceTask implements Runnable{

    private static final String TAG = "AddPadaDetails";
    /**
     * The caller's Intent; this task writes extras into it and does nothing else with it.
     */
    private Intent intent;
    private PadaDetailsDAO detailsDAO;

    public AddPadaDetailsTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        // The DAO shares the db inherited from BaseServiceTask.
        detailsDAO = new PadaDetailsDAO(context,db);
    }

    @Override
    public void run() {

        // When nothing is pending, no request is sent and the Intent receives no extras.
        if(detailsDAO.getUnuploadedCount()>0){
            initWebServices();
        }else{
            releaseResources();
        }
    }

    private void initWebServices() {
        Base base;
        try {

            base = new Base();
            List<PadaDetails> unuploadedDetailsList = detailsDAO.findAllUnuploaded();
            base.setPadaDetailsList(unuploadedDetailsList);
            WebService<Base>webService = new WebService<>(base, AttributeSet.Params.ADD_PADA_DETAILS, Base.class,WebService.POST);
            webService.setDebug(true);
            Base base1 = webService.getResponseObject();
            // A non-empty list takes this branch whatever the top-level error code of the reply
            // is.
            if(base1!=null&&base1.getPadaDetailsList()!=null && base1.getPadaDetailsList().size()>0){
                // store the server-assigned id on each successfully uploaded local record
                for(PadaDetails padaDetails:base1.getPadaDetailsList())
                {
                    // Example: items with codes 0, 2, 0 update two local rows, and the item with
                    // code 2 leaves its row as it was.
                    if(padaDetails.getErrorCode().longValue()==0L){
                        // The reply's id selects the local row by primary key; an item whose row
                        // cannot be found is skipped.
                        PadaDetails padaDetails1 = detailsDAO.findByPrimaryKey(padaDetails.getId());
                        if(padaDetails1!=null){
                            padaDetails1.setDetailsId(padaDetails.getDetailsId());
                            padaDetails1.setFresh(false);
                            detailsDAO.update(padaDetails1);
                        }
                    }
                  // Written once per reply item, whatever that item's error code, under the same
                  // key and with the same text, so a non-empty list always ends with the success
                  // message.
                  intent.putExtra("AddPadaDetails",context.getString(R.string.sync_success_msg));

                }

            }else if(base1!=null && (base1.getErrorCode().longValue()==0L || base1.getErrorCode().longValue()==1L)){
                // An empty or missing list with error code 0, or error code 1, leaves the records
                // as they are and is reported as success, as AddSyncDetailsTask does.
                intent.putExtra("AddPadaDetails",context.getString(R.string.sync_success_msg));
            }else{
                // Reached when the reply is null, or when its list is empty or missing and its
                // error code is neither 0 nor 1, for example 2.
                intent.putExtra("AddPadaDetails",context.getString(R.string.sync_failed_msg));
            }
        } catch (DAOException e) {
            // Every catch block writes the failure text and sync_success=false; the finally block
            // still releases resources.
            intent.putExtra("AddPadaDetails", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }catch (JsonSyntaxException e) {
            intent.putExtra("AddPadaDetails", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }catch (IllegalStateException e) {
            intent.putExtra("AddPadaDetails", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }catch (IOException e) {
            intent.putExtra("AddPadaDetails", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }finally{
            // Runs on every path through initWebServices, so resources are released once per
            // attempt.
            releaseResources();
        }
    }
}
