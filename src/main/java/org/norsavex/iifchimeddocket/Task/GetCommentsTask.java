/*
 * Fetches the current user's comments, replaces the local comments table with them, and saves the
 * change in comment count to settings. run calls initWebService, which makes one GET call through
 * the DrugDAO-style CommentsDAO built in the constructor on the inherited database handle. It
 * compares the stored row count with the downloaded list size, puts a success or failure message
 * into the Intent under the tag key, and releases the base task's resources on every path.
 */
package org.norsavex.iifchimeddocket.Task;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.norsavex.iifchimeddocket.AttributeSet;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.CommentsDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.Comments;
import org.norsavex.iifchimeddocket.ws.WebService;

public class GetCommentsTask extends BaseServiceTask implements Runnable{


    private static final String TAG = "GetComments";
    private CommentsDAO commentsDAO;
    private Intent intent;


    public GetCommentsTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        commentsDAO = new CommentsDAO(context,db);
    }

    @Override
    public void run() {
        initWebService();
    }

    private void initWebService() {
        try{
            Map<String, Object> params = new HashMap<String, Object>();
            Long chiUserId = getApp().getSettings().getCHIUserId();
            // The id from settings is used unless it is -1, in which case the application's own id
            // is sent.
            params.put("chiuserid", (chiUserId == -1L)?getApp().getCHIUserId():chiUserId);

            WebService<Base> webService = new WebService<Base>(params, AttributeSet.Params.GET_COMMENTS, Base.class, WebService.GET);
            webService.setDebug(true);
            Base result = webService.getResponseObject();
            if(result != null && result.getErrorCode() == 0 && result.getCommentsList() != null){
                int existingCount, newCount;

                // The old count must be read before deleteAll, because after the delete the table
                // is empty.
                existingCount = commentsDAO.getCount();
                commentsDAO.deleteAll();

                // If the list is empty the loop body never runs, so the table is cleared but the
                // stored comment count is not updated.
                for(Comments comment : result.getCommentsList()) {
                    commentsDAO.create(comment);
                    // Worked example: with 3 stored and 5 downloaded, the saved count is 2; with 5
                    // stored and 3 downloaded it is -2; with equal counts nothing is saved.
                    newCount = result.getCommentsList().size();
                    if(newCount != existingCount)
                        getApp().getSettings().setCommentsCount((newCount - existingCount));

                }
                intent.putExtra(TAG,context.getString(R.string.sync_success_msg));
            }else if(result != null && result.getErrorCode() == 1){
                intent.putExtra(TAG,context.getString(R.string.sync_success_msg));
            } else {
                intent.putExtra(TAG,context.getString(R.string.sync_failed_msg));
            }
        } catch (IOException e) {
            // Only the exception paths also set sync_success to false.
            intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success",false);
            e.printStackTrace();
        } catch (DAOException e) {
            intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success",false);
            e.printStackTrace();
        } finally{
            releaseResources();
        }
    }
}
