/*
 * Uploads every unuploaded evaluation row in one POST to ADD_EVALUATIONS. Accepted entries get the
 * server's evaluationid and are marked not fresh, so they are not resent. run skips the network
 * call when EvaluationDAO reports nothing pending, and releaseResources runs from both branches.
 * The result message is stored in the caller's Intent under TAG.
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
import org.norsavex.iifchimeddocket.dao.EvaluationDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.Evaluation;
import org.norsavex.iifchimeddocket.ws.WebService;

public class AddEvaluationTask extends BaseServiceTask implements Runnable {

    private static final String TAG = "AddEvaluation";

    /**
     * Built on the db handle inherited from BaseServiceTask.
     */
    private EvaluationDAO evaluationDAO;
    private Intent intent;

    public AddEvaluationTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        evaluationDAO = new EvaluationDAO(context, db);
    }

    @Override
    public void run() {
        if (evaluationDAO.getUnuploadedCount() > 0) {
            initWebServices();
        } else {
            releaseResources();
        }
    }

    private void initWebServices() {

        try {
            Base base = new Base();
            // All unuploaded evaluations are packed into a single request.
            base.setEvaluations(evaluationDAO.findAllUnuploaded());
            WebService<Base> webService = new WebService<>(base, AttributeSet.Params.ADD_EVALUATIONS, Base.class, WebService.POST);
            webService.setDebug(true);
            base = webService.getResponseObject();
            // For example, a reply listing 4 evaluations where 1 has a non-zero error code updates
            // 3 rows; the fourth stays fresh and is sent again on the next run.
            if (base != null && base.getEvaluations() != null && base.getEvaluations().size() > 0) {
                for (Evaluation response : base.getEvaluations()) {
                    if (response.getErrorCode() == 0) {
                        // The local row is found by the id the server echoes back; an id with no
                        // matching row is ignored.
                        Evaluation entity = evaluationDAO.findByPrimaryKey(response.getId());
                        if (entity != null) {
                            entity.setEvaluationid(response.getEvaluationid());
                            entity.setFresh(false);
                            evaluationDAO.update(entity);
                        }
                    }
                }
                intent.putExtra(TAG, context.getString(R.string.sync_success_msg));
            } else if (base != null && (base.getEvaluations() == null || base.getEvaluations().size() == 0)) {
                intent.putExtra(TAG, context.getString(R.string.sync_success_msg));
            } else {
                intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
            }
        } catch (DAOException ex) {
            // The four catch blocks write the same extras, so callers cannot tell the exception
            // types apart from the Intent.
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
            // Reached on every way out of the try block, including uncaught exceptions.
            releaseResources();
        }

    }

}
