/*
 * Uploads locally created comments in one batch and records the server's comment id on each one
 * the server accepted. run() first checks the count of unuploaded comments, and when it is zero no
 * request is made and no intent extra is written. The response carries a per-comment result list;
 * only entries with error code 0 change the local rows. A response with a null or empty list still
 * counts as success, and only a missing response or an exception counts as failure.
 */
package org.norsavex.iifchimeddocket.Task.add;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.norsavex.iifchimeddocket.AttributeSet;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.Task.BaseServiceTask;
import org.norsavex.iifchimeddocket.dao.CommentsDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.Comments;
import org.norsavex.iifchimeddocket.ws.WebService;

public class AddCommentsTask extends BaseServiceTask implements Runnable {

    private static final String TAG = "AddComments";
    private Intent intent;
    private CommentsDAO commentsDAO;

    public AddCommentsTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        this.commentsDAO = new CommentsDAO(context, db);
    }

    @Override
    public void run() {

        // With zero pending comments the task just releases its resources.
        if(commentsDAO.getUnuploadedCount() > 0) {
            initWebServices();
        } else {
            releaseResources();
        }
    }

    private void initWebServices() {
        try {

            Base base = new Base();
            // Every unuploaded comment is sent in one POST.
            base.setCommentsList(commentsDAO.findAllUnuploaded());

            WebService<Base> ws = new WebService<>(base, AttributeSet.Params.ADD_COMMENTS, Base.class, WebService.POST);
            ws.setDebug(true);
            Base response = ws.getResponseObject();

            // A non-empty result list means the server returned a status for individual comments.
            if (response != null && response.getCommentsList() != null && response.getCommentsList().size() > 0) {

                for(Comments comments : response.getCommentsList()) {

                    if(comments.getErrorCode() == 0) {
                        // The id echoed back in each result is used to find the matching local
                        // row.
                        Comments storedComments = commentsDAO.findByPrimaryKey(comments.getId());

                        // A result with no matching local row is skipped.
                        if(storedComments != null) {
                            storedComments.setCommentId(comments.getCommentId());
                            // The server's comment id is stored and the fresh flag is cleared.
                            // Comments whose result carries a nonzero error code are left as
                            // stored.
                            storedComments.setFresh(false);
                            commentsDAO.update(storedComments);
                        }
                    }
                }

                intent.putExtra(TAG,context.getString(R.string.sync_success_msg));

            } else if (response != null && (response.getCommentsList() == null || response.getCommentsList().size() == 0)) {

                intent.putExtra(TAG,context.getString(R.string.sync_success_msg));

            } else {

                // Reached only when the response itself is null.
                intent.putExtra(TAG,context.getString(R.string.sync_failed_msg));
            }

        } catch (DAOException e) {
            intent.putExtra(TAG,context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success",false);
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            intent.putExtra(TAG,context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success",false);
            e.printStackTrace();
        } catch (IllegalStateException e) {
            intent.putExtra(TAG,context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success",false);
            e.printStackTrace();
        } catch (IOException e) {
            intent.putExtra(TAG,context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success",false);
            e.printStackTrace();
        } finally {
            releaseResources();
        }
    }


}
