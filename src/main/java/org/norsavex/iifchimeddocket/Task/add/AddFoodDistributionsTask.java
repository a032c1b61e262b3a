/*
 * Sends every food distribution record the DAO reports as unuploaded to the ADD_FOOD_DISBURSE
 * service in a single POST. For each record the server accepts, it stores the server's did value
 * and clears the record's fresh flag. run() skips the request when the unuploaded count is zero.
 * Otherwise initWebServices builds the Base request, reads the Base response, writes a success or
 * failure message into the caller's intent under TAG and releases resources in its finally block.
 */
package org.norsavex.iifchimeddocket.Task.add;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.norsavex.iifchimeddocket.AttributeSet;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.Task.BaseServiceTask;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.FoodDistributionDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.FoodDistribution;
import org.norsavex.iifchimeddocket.ws.WebService;

public class AddFoodDistributionsTask extends BaseServiceTask  implements Runnable {

    private static final String TAG = "AddFoodDistributions";
    private Intent intent;
    private FoodDistributionDAO foodDistributionDAO;

    public AddFoodDistributionsTask(Context context, Intent intent){

        super(context);
        this.intent = intent;
        foodDistributionDAO  = new FoodDistributionDAO(context,db);

    }

    @Override
    public void run() {

        // A count of zero means no request at all; releaseResources is still called.
        if(foodDistributionDAO.getUnuploadedCount()>0) {
            initWebServices();
        } else {
            releaseResources();
        }
    }


    private void initWebServices() {

        WebService webService;
        try {
            Base baseRequest = new Base();
            // All unuploaded records go out together in the request's food distribution list.
            baseRequest.setFoodDistributionList(foodDistributionDAO.findAllUnuploaded());

            webService  = new WebService(baseRequest, AttributeSet.Params.ADD_FOOD_DISBURSE, Base.class, WebService.POST);
            webService.setDebug(true);
            // A null result leads to the failure branch below, which sets only the message and not
            // sync_success.
            Base outbase = (Base)webService.getResponseObject();

            if(outbase!=null && outbase.getFoodDistributionList()!=null && outbase.getFoodDistributionList().size()!=0) {
                for (FoodDistribution foodDistribution : outbase.getFoodDistributionList()){

                    // Only entries with errorCode 0 are applied. For a response of three entries
                    // with codes 0, 0 and 5, two local records are updated and the third is left
                    // unchanged.
                    if (foodDistribution.getErrorCode() == 0) {
                        // The local row is found by the id echoed in the response. An id with no
                        // local row is skipped.
                        FoodDistribution dbFoodDistribution = foodDistributionDAO.findByPrimaryKey(foodDistribution.getId());
                        if (dbFoodDistribution != null) {

                            // The did comes from the server's entry and the other fields from the
                            // local row, so only did and fresh change.
                            dbFoodDistribution.setDid(foodDistribution.getDid());
                            dbFoodDistribution.setFresh(false);

                            foodDistributionDAO.update(dbFoodDistribution);

                        }

                    }

                }

                intent.putExtra(TAG, context.getString(R.string.sync_success_msg)); // Intent for various outcomes
            } else if(outbase!=null && (outbase.getFoodDistributionList()==null || outbase.getFoodDistributionList().size()==0)) {

                // A response with no list, or an empty one, still counts as a successful sync.
                intent.putExtra(TAG, context.getString(R.string.sync_success_msg)); // Intent for various outcomes

            } else {

                intent.putExtra(TAG, context.getString(R.string.sync_failed_msg)); // Intent for various outcomes

            }
        } catch (DAOException e) {
            // A DAO failure part way through the loop keeps the updates already saved for earlier
            // entries.
            intent.putExtra(TAG, context.getString(R.string.sync_failed_msg)); // Intent for various outcomes
            intent.putExtra("sync_success", false);

            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            intent.putExtra(TAG, context.getString(R.string.sync_failed_msg)); // Intent for various outcomes
            intent.putExtra("sync_success", false);

            e.printStackTrace();
        } catch (IllegalStateException e) {
            intent.putExtra(TAG, context.getString(R.string.sync_failed_msg)); // Intent for various outcomes
            intent.putExtra("sync_success", false);

            e.printStackTrace();
        } catch (IOException e) {
            intent.putExtra(TAG, context.getString(R.string.sync_failed_msg)); // Intent for various outcomes
            intent.putExtra("sync_success", false);

            e.printStackTrace();
        } finally {
            // Runs on every path through initWebServices, including the failure branches.
            releaseResources();
        }

    }

}
