/*
 * Uploads the pending nutrition-support eligibility records and records whether the upload worked
 * as extras on the Intent it is given. run releases resources at once when the DAO reports no
 * pending rows, and otherwise hands off to initWebServices, whose finally block does the release.
 * initWebServices sends the pending list inside a Base with a POST to the household-selection
 * endpoint. It then walks the returned list and, for each item with error code 0, stores the
 * server's selection id on the local row with the same primary key and clears its fresh flag. The
 * "AddNutriSupHouseholdReg" extra gets the success or failure text.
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
import org.norsavex.iifchimeddocket.dao.NutriSupEligibilityDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.NutriSupEligibility;
import org.norsavex.iifchimeddocket.ws.WebService;

public class AddNutriSupHouseholdRegTask extends BaseServiceTask implements Runnable{

    private static final String TAG = "AddNutriSupHouseholdReg";
    /**
     * The same Intent the caller passed in; only its extras are modified.
     */
    private Intent intent;
    private NutriSupEligibilityDAO nutriSupEligibilityDAO;

    public AddNutriSupHouseholdRegTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        // Uses the inherited db, so every lookup and update in this task goes through the DAO
        // built here.
        nutriSupEligibilityDAO = new NutriSupEligibilityDAO(context,db);
    }

    @Override
    public void run() {

        // Zero pending rows means no network call and no extras at all.
        if(nutriSupEligibilityDAO.getUnuploadedCount()>0){
            initWebServices();
        }else{
            releaseResources();
        }
    }

    private void initWebServices() {
        Base base;
        try {

            base = new Base();
            List<NutriSupEligibility> unuploadedNutriSupEligibilityList = nutriSupEligibilityDAO.findAllUnuploaded();
            base.setNutriSupEligibilityList(unuploadedNutriSupEligibilityList);
            WebService<Base>webService = new WebService<>(base, AttributeSet.Params.ADD_NUTRI_SUP_HOUSEHOLD_SELECTION, Base.class,WebService.POST);
            webService.setDebug(true);
            Base base1 = webService.getResponseObject();
            // Example: with items [id 4, code 0] and [id 9, code 3], only local row 4 receives a
            // selection id and has fresh cleared; row 9 is not touched, and the message is still
            // success.
            if(base1!=null&&base1.getNutriSupEligibilityList()!=null && base1.getNutriSupEligibilityList().size()>0){
                // store the server-assigned id on each successfully uploaded local record
                for(NutriSupEligibility nutriSupEligibility:base1.getNutriSupEligibilityList())
                {
                    // The error code is unboxed with longValue(), and only code 0 leads to a local
                    // update.
                    if(nutriSupEligibility.getErrorCode().longValue()==0L){
                        // The response id is treated as the local primary key; a null result means
                        // no such row exists, and the item is ignored.
                        NutriSupEligibility nutriSupEligibility1 = nutriSupEligibilityDAO.findByPrimaryKey(nutriSupEligibility.getId());
                        if(nutriSupEligibility1!=null){
                            nutriSupEligibility1.setSelectionId(nutriSupEligibility.getSelectionId());
                            // Set on the copy loaded from the database, then persisted by update,
                            // so the change lasts only if update succeeds.
                            nutriSupEligibility1.setFresh(false);
                            nutriSupEligibilityDAO.update(nutriSupEligibility1);
                        }
                    }
                }
                intent.putExtra("AddNutriSupHouseholdReg",context.getString(R.string.sync_success_msg));

            }else if(base1!=null && (base1.getNutriSupEligibilityList()==null || base1.getNutriSupEligibilityList().size()==0)){
                // An empty or null list in a non-null reply is still reported as success, with no
                // rows changed.
                intent.putExtra("AddNutriSupHouseholdReg",context.getString(R.string.sync_success_msg));
            }else{
                // Only a null reply reaches this branch, and it writes the failure text without a
                // sync_success flag.
                intent.putExtra("AddNutriSupHouseholdReg",context.getString(R.string.sync_failed_msg));
            }
        } catch (DAOException e) {
            // All four catch blocks write the same failure text and set sync_success to false.
            intent.putExtra("AddNutriSupHouseholdReg", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }catch (JsonSyntaxException e) {
            intent.putExtra("AddNutriSupHouseholdReg", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }catch (IllegalStateException e) {
            intent.putExtra("AddNutriSupHouseholdReg", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }catch (IOException e) {
            intent.putExtra("AddNutriSupHouseholdReg", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }finally{
            // Releases resources whether the request succeeded, failed or threw one of the caught
            // exceptions.
            releaseResources();
        }
    }
}
