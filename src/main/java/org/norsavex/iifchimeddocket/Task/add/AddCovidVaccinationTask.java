/*
 * Uploads every unuploaded vaccination row in one POST to ADD_COVID_VACCINATION. Each row the
 * server accepts gets its returned vaccination id and is marked not fresh. run starts the upload
 * only when VaccinationDAO reports pending rows, and releaseResources is reached from both
 * branches. The outcome is reported by writing a success or failure message into the caller's
 * Intent.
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
import org.norsavex.iifchimeddocket.dao.VaccinationDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.Vaccination;
import org.norsavex.iifchimeddocket.ws.WebService;

public class AddCovidVaccinationTask extends BaseServiceTask implements Runnable {

    /**
     * Extra key under which the status message is written into the Intent.
     */
    private static final String TAG = "AddCovidVaccination";

    private VaccinationDAO vaccinationDAO;
    /**
     * Supplied by the caller and changed in place; this task only adds extras and never sends the
     * Intent.
     */
    private Intent intent;

    public AddCovidVaccinationTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        vaccinationDAO = new VaccinationDAO(context, db);
    }

    @Override
    public void run() {
        if (vaccinationDAO.getUnuploadedCount() > 0) {
            initWebServices();
        } else {
            releaseResources();
        }
    }

    private void initWebServices() {

        try {
            Base base = new Base();
            // All pending rows go out in a single request; there is no batching or size limit
            // here.
            base.setCovidVaccinations(vaccinationDAO.findAllUnuploaded());
            WebService<Base> webService = new WebService<>(base, AttributeSet.Params.ADD_COVID_VACCINATION, Base.class, WebService.POST);
            webService.setDebug(true);
            base = webService.getResponseObject();
            // For example, if 3 rows are sent and the reply lists 2 with error code 0 and 1 with a
            // non-zero code, 2 rows are updated and the third stays fresh, yet the success message
            // is still written.
            if (base != null && base.getCovidVaccinations() != null && base.getCovidVaccinations().size() > 0) {
                for (Vaccination response : base.getCovidVaccinations()) {
                    if (response.getErrorCode() == 0) {
                        Vaccination entity = vaccinationDAO.findByPrimaryKey(response.getId());
                        if (entity != null) {
                            entity.setVaccinationId(response.getVaccinationId());
                            entity.setFresh(false);
                            vaccinationDAO.update(entity);
                        }
                    }
                }
                intent.putExtra(TAG, context.getString(R.string.sync_success_msg));
            } else if (base != null && (base.getCovidVaccinations() == null || base.getCovidVaccinations().size() == 0)) {
                intent.putExtra(TAG, context.getString(R.string.sync_success_msg));
            } else {
                intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
            }
        } catch (DAOException ex) {
            // A DAO failure writes the failure message under TAG. Like the other catches it
            // also sets "sync_success" to false, which the normal paths do not set.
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
            releaseResources();
        }

    }

}
