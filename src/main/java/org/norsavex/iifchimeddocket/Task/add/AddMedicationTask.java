/*
 * Uploads the medication records still waiting locally and reports the outcome by adding extras to
 * a caller-supplied Intent. run asks the DAO how many records are pending and either calls
 * initWebServices or releases resources at once, so resources are released on both paths.
 * initWebServices wraps the pending records in a Base and POSTs it through WebService. For each
 * returned item with error code 0, it copies the server's medication id onto the matching local
 * row and clears that row's fresh flag. The result is a success or failure string under the
 * "AddMedication" extra, plus sync_success=false when an exception is caught.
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
import org.norsavex.iifchimeddocket.dao.MedicationDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.Medication;
import org.norsavex.iifchimeddocket.ws.WebService;

public class AddMedicationTask extends BaseServiceTask implements Runnable{

    private static final String TAG = "AddMedication";
    /**
     * Owned by the caller and changed in place: this task only adds extras to it and never creates
     * or sends it.
     */
    private Intent intent;
    private MedicationDAO medicationDAO;

    public AddMedicationTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        // Built on the db field inherited from BaseServiceTask, which is read only after
        // super(context) has returned.
        medicationDAO = new MedicationDAO(context,db);
    }

    @Override
    public void run() {

        // When nothing is pending, no request is made and no extra is written, so the Intent comes
        // back unchanged.
        if(medicationDAO.getUnuploadedCount()>0){
            initWebServices();
        }else{
            releaseResources();
        }
    }

    private void initWebServices() {
        Base base;
        try {

            base = new Base();
            List<Medication> unuploadedMedicationList = medicationDAO.findAllUnuploaded();
            base.setMedicationList(unuploadedMedicationList);
            WebService<Base>webService = new WebService<>(base, AttributeSet.Params.ADD_MEDICATION, Base.class,WebService.POST);
            webService.setDebug(true);
            Base base1 = webService.getResponseObject();
            // Example: a reply listing three items with error codes 0, 5, 0 updates two local rows
            // and leaves the third alone, yet the success message is still written after the loop.
            if(base1!=null&&base1.getMedicationList()!=null && base1.getMedicationList().size()>0){
                // store the server-assigned id on each successfully uploaded local record
                for(Medication medication:base1.getMedicationList())
                {
                    if(medication.getErrorCode()==0L){
                        // The reply item's id is looked up as the local primary key, so the server
                        // has to echo back the id it was sent; an item with no matching row is
                        // skipped.
                        Medication medication1 = medicationDAO.findByPrimaryKey(medication.getId());
                        if(medication1!=null){
                            medication1.setMedicationId(medication.getMedicationId());
                            medication1.setFresh(false);
                            medicationDAO.update(medication1);
                        }
                    }
                }
                intent.putExtra("AddMedication",context.getString(R.string.sync_success_msg));

            }else if(base1!=null && (base1.getMedicationList()==null || base1.getMedicationList().size()==0)){
                // A reply with a null or empty list changes no rows and still counts as success.
                intent.putExtra("AddMedication",context.getString(R.string.sync_success_msg));
            }else{
                // Reached only when the reply itself is null; unlike the catch blocks, this branch
                // does not set sync_success.
                intent.putExtra("AddMedication",context.getString(R.string.sync_failed_msg));
            }
        } catch (DAOException e) {
            intent.putExtra("AddMedication", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }catch (JsonSyntaxException e) {
            intent.putExtra("AddMedication", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }catch (IllegalStateException e) {
            intent.putExtra("AddMedication", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }catch (IOException e) {
            intent.putExtra("AddMedication", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }finally{
            // Runs after every outcome, including the caught exceptions, so each upload attempt
            // releases resources exactly once.
            releaseResources();
        }
    }
}
