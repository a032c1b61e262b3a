/*
 * Sends the past COVID history records that are still pending to the server and notes the result
 * on the Intent it was given. run releases resources straight away when the DAO counts no pending
 * rows, and otherwise calls initWebServices. initWebServices packs the pending rows into a Base,
 * POSTs it, and reads back a list. In that list, items with error code 0 have their server-side
 * history id copied to the local row with the same primary key, and that row's fresh flag is
 * cleared. The "AddPastCovidHistory" extra then holds success or failure text, and a caught
 * exception also sets sync_success to false.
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
import org.norsavex.iifchimeddocket.dao.PastCovidHistoryDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.PastCovidHistory;
import org.norsavex.iifchimeddocket.ws.WebService;

public class AddPastCovidHistoryTask extends BaseServiceTask implements Runnable{

    private static final String TAG = "AddPastCovidHistory";
    /**
     * Supplied by the caller and only given extras here; the task neither builds nor sends it.
     */
    private Intent intent;
    private PastCovidHistoryDAO pastCovidHistoryDAO;

    public AddPastCovidHistoryTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        // Created with the db inherited from the base class, after super(context) has run.
        pastCovidHistoryDAO = new PastCovidHistoryDAO(context,db);
    }

    @Override
    public void run() {

        // With no pending rows, run makes no call and leaves the Intent untouched.
        if(pastCovidHistoryDAO.getUnuploadedCount()>0){
            initWebServices();
        }else{
            releaseResources();
        }
    }

    private void initWebServices() {
        Base base;
        try {

            base = new Base();
            List<PastCovidHistory> unuploadedPastCovidHistoryList = pastCovidHistoryDAO.findAllUnuploaded();
            base.setPastCovidHistoryList(unuploadedPastCovidHistoryList);
            WebService<Base>webService = new WebService<>(base, AttributeSet.Params.ADD_PAST_COVID_HISTORY, Base.class,WebService.POST);
            webService.setDebug(true);
            Base base1 = webService.getResponseObject();
            // Example: a reply with items for local ids 7 and 8, both with code 0, updates both
            // rows and reports success; if 8 had code 1, only row 7 would change, and the report
            // would still be success.
            if(base1!=null&&base1.getPastCovidHistoryList()!=null && base1.getPastCovidHistoryList().size()>0){
                // store the server-assigned id on each successfully uploaded local record
                for(PastCovidHistory pastCovidHistory:base1.getPastCovidHistoryList())
                {
                    // longValue() unboxes the item's error code; only 0 lets the local row be
                    // updated.
                    if(pastCovidHistory.getErrorCode().longValue()==0L){
                        // The server is expected to return the local primary key as id; when no
                        // row matches, the item is passed over.
                        PastCovidHistory pastCovidHistory1 = pastCovidHistoryDAO.findByPrimaryKey(pastCovidHistory.getId());
                        if(pastCovidHistory1!=null){
                            pastCovidHistory1.setPastCovidHistoryId(pastCovidHistory.getPastCovidHistoryId());
                            // The flag is cleared on the loaded copy, and update then saves it
                            // together with the new id.
                            pastCovidHistory1.setFresh(false);
                            pastCovidHistoryDAO.update(pastCovidHistory1);
                        }
                    }
                }
                intent.putExtra("AddPastCovidHistory",context.getString(R.string.sync_success_msg));

            }else if(base1!=null && (base1.getPastCovidHistoryList()==null || base1.getPastCovidHistoryList().size()==0)){
                // A reply with no list, or an empty one, updates nothing yet is reported as
                // success.
                intent.putExtra("AddPastCovidHistory",context.getString(R.string.sync_success_msg));
            }else{
                // This branch is taken only for a null reply, and it leaves sync_success unset.
                intent.putExtra("AddPastCovidHistory",context.getString(R.string.sync_failed_msg));
            }
        } catch (DAOException e) {
            // All caught exceptions lead to the same failure text and to sync_success=false.
            intent.putExtra("AddPastCovidHistory", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }catch (JsonSyntaxException e) {
            intent.putExtra("AddPastCovidHistory", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }catch (IllegalStateException e) {
            intent.putExtra("AddPastCovidHistory", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }catch (IOException e) {
            intent.putExtra("AddPastCovidHistory", context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        }finally{
            // Guarantees the release after any outcome of the upload.
            releaseResources();
        }
    }
}
