/*
 * Uploads every unuploaded daily work row in one POST to ADD_WORK_DETAILS. Each entry the server
 * accepts is copied back with its work details id and marked not fresh. A success or failure
 * message is left in the caller's Intent under TAG. run calls the upload only when rows are
 * pending, and releaseResources ends both branches.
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
import org.norsavex.iifchimeddocket.dao.DailyWorkDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.DailyWork;
import org.norsavex.iifchimeddocket.ws.WebService;

public class AddDailyWorkTask extends BaseServiceTask implements Runnable{

    private static final String TAG = "AddDailyWork";

    private DailyWorkDAO dailyWorkDAO;
    /**
     * The caller's Intent, which collects the status extras; this task never sends it.
     */
    private Intent intent;

    public AddDailyWorkTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        dailyWorkDAO = new DailyWorkDAO(context, db);
    }

    @Override
    public void run() {
        if (dailyWorkDAO.getUnuploadedCount() > 0) {
            initWebServices();
        } else {
            releaseResources();
        }
    }

    private void initWebServices() {

        try {
            Base base = new Base();
            // The whole pending set is sent at once, so one failed call leaves all of these rows
            // fresh for the next run.
            base.setWorkDetailsList(dailyWorkDAO.findAllUnuploaded());
            WebService<Base> webService
                    = new WebService<>(base, AttributeSet.Params.ADD_WORK_DETAILS, Base.class, WebService.POST);
            webService.setDebug(true);
            base = webService.getResponseObject();
            if (base != null && base.getWorkDetailsList() != null && base.getWorkDetailsList().size() > 0) {
                for (DailyWork response : base.getWorkDetailsList()) {
                    // Entries with a non-zero error code are skipped, so their rows stay fresh. A
                    // reply id that matches no local row is also skipped.
                    if (response.getErrorCode() == 0) {
                        DailyWork entity = dailyWorkDAO.findByPrimaryKey(response.getId());
                        if (entity != null) {
                            entity.setWorkDetailsId(response.getWorkDetailsId());
                            entity.setFresh(false);
                            dailyWorkDAO.update(entity);
                        }
                    }
                }
                intent.putExtra(TAG, context.getString(R.string.sync_success_msg));
            } else if (base != null && (base.getWorkDetailsList() == null || base.getWorkDetailsList().size() == 0)) {
                intent.putExtra(TAG, context.getString(R.string.sync_success_msg));
            } else {
                intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
            }
        } catch (DAOException ex) {
            // On a caught exception, rows updated earlier in the loop stay saved, but the message
            // under TAG becomes the failed one.
            intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            ex.printStackTrace();
        } catch (JsonSyntaxException ex) {
            intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            ex.printStackTrace();
        } catch (IllegalStateException ex) {
            intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            ex.printStackTrace();
        } catch (IOException ex) {
            intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            ex.printStackTrace();
        } finally {
            // Reached whether the upload succeeds, hits a caught exception, or throws anything
            // else.
            releaseResources();
        }

    }

}
