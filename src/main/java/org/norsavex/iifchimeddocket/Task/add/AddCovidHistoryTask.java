/*
 * Uploads five kinds of locally stored COVID health records to the ADD_COVID_HISTORY endpoint,
 * bundled into one Base request. Each row the server accepts gets its server-assigned id and is
 * marked not fresh. run checks the five DAOs' unuploaded counts and either starts an upload pass
 * or only releases resources. When health problems are pending, one request is sent per problem,
 * carrying the same housemember's fresh rows from the other four tables. Otherwise rows are sent
 * in rounds of one fresh row per table until nothing is pending or a round makes no progress.
 */
package org.norsavex.iifchimeddocket.Task.add;

import android.content.Context;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.List;

import org.norsavex.iifchimeddocket.AttributeSet;
import org.norsavex.iifchimeddocket.Task.BaseServiceTask;
import org.norsavex.iifchimeddocket.dao.AccessToHealthCareDAO;
import org.norsavex.iifchimeddocket.dao.ChronicConditionsDAO;
import org.norsavex.iifchimeddocket.dao.CommonSymptomsDAO;
import org.norsavex.iifchimeddocket.dao.CurrentHealthProblemDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.UncommonSymptomsDAO;
import org.norsavex.iifchimeddocket.pojo.AccessToHealthCare;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.ChronicConditions;
import org.norsavex.iifchimeddocket.pojo.CommonSymptoms;
import org.norsavex.iifchimeddocket.pojo.CurrentHealthProblem;
import org.norsavex.iifchimeddocket.pojo.UncommonSymptoms;
import org.norsavex.iifchimeddocket.ws.WebService;

public class AddCovidHistoryTask extends BaseServiceTask implements Runnable {

    private CommonSymptomsDAO commonSymptomsDAO;
    private UncommonSymptomsDAO uncommonSymptomsDAO;
    private CurrentHealthProblemDAO currentHealthProblemDAO;
    private ChronicConditionsDAO chronicConditionsDAO;
    private AccessToHealthCareDAO accessToHealthCareDAO;

    /**
     * All five DAOs are built on the db handle inherited from BaseServiceTask, so every query and
     * update in this task goes through that one object.
     */
    public AddCovidHistoryTask(Context context) {
        super(context);
        accessToHealthCareDAO = new AccessToHealthCareDAO(context, db);
        currentHealthProblemDAO = new CurrentHealthProblemDAO(context, db);
        chronicConditionsDAO = new ChronicConditionsDAO(context, db);
        commonSymptomsDAO = new CommonSymptomsDAO(context, db);
        uncommonSymptomsDAO = new UncommonSymptomsDAO(context, db);
    }

    @Override
    public void run() {
        // Any single count above zero starts an upload pass. When all five are zero nothing is
        // sent and resources are released here, so both branches end in releaseResources; the
        // upload branch reaches it through its finally block.
        if (accessToHealthCareDAO.getUnuploadedCount() > 0 || currentHealthProblemDAO.getUnuploadedCount() > 0
            || chronicConditionsDAO.getUnuploadedCount() > 0 || commonSymptomsDAO.getUnuploadedCount() > 0
                   || uncommonSymptomsDAO.getUnuploadedCount() > 0) {
            initWebServices();
        } else {
            releaseResources();
        }
    }

    private void initWebServices() {

        try {
            // This list chooses the mode: any unuploaded health problem selects the
            // per-housemember branch below, and only a null or empty result leads to the
            // round-based loop.
            List<CurrentHealthProblem> currentHealthProblemList = currentHealthProblemDAO.findAllUnuploaded();
            if (currentHealthProblemList == null || currentHealthProblemList.isEmpty()) {
                // No pending health problem: upload the remaining fresh records one set at a time
                while (accessToHealthCareDAO.getUnuploadedCount() > 0 || currentHealthProblemDAO.getUnuploadedCount() > 0
                        || chronicConditionsDAO.getUnuploadedCount() > 0 || commonSymptomsDAO.getUnuploadedCount() > 0
                        || uncommonSymptomsDAO.getUnuploadedCount() > 0) {
                    // The total is taken before sending so the check at the end of the round can
                    // tell whether the response marked any row. For example, 5 pending before and
                    // 3 after means progress and another round; 5 before and 5 after ends the
                    // loop.
                    long pendingBefore = unuploadedTotal();
                    Base request = new Base();
                    // Each table gives its own first row with fresh = 1. In this branch nothing
                    // ties the five rows to the same housemember, and a table with no fresh row
                    // simply contributes whatever findFirstByField returns.
                    request.setCurrentHealthProblem(currentHealthProblemDAO.findFirstByField("fresh", "1"));
                    request.setChronicConditions(chronicConditionsDAO.findFirstByField("fresh", "1"));
                    request.setAccessToHealthCare(accessToHealthCareDAO.findFirstByField("fresh", "1"));
                    request.setCommonSymptoms(commonSymptomsDAO.findFirstByField("fresh", "1"));
                    request.setUncommonSymptoms(uncommonSymptomsDAO.findFirstByField("fresh", "1"));
                    // The bundle is sent as a POST and the reply is parsed back into a Base that
                    // has one section per table.
                    WebService<Base> webService = new WebService<>(request, AttributeSet.Params.ADD_COVID_HISTORY, Base.class, WebService.POST);
                    webService.setDebug(true);
                    Base base = webService.getResponseObject();
                    // A null response marks no row, so the total stays the same and the progress
                    // check ends the loop instead of resending the same rows.
                    if (base != null) {
                        if (base.getCurrentHealthProblem() != null) {
                            CurrentHealthProblem currentHealthProblem = base.getCurrentHealthProblem();
                            // A section is applied only when its error code is 0. The local row is
                            // looked up by the id echoed back, given the server's id and set not
                            // fresh, so the fresh = 1 queries no longer pick it. A non-zero code
                            // leaves the row fresh for a later run.
                            if (currentHealthProblem.getErrorCode() == 0) {
                                CurrentHealthProblem entity = currentHealthProblemDAO.findByPrimaryKey(currentHealthProblem.getId());
                                // An echoed id with no matching local row is skipped without
                                // error.
                                if (entity != null) {
                                    entity.setCurrentId(currentHealthProblem.getCurrentId());
                                    entity.setFresh(false);
                                    currentHealthProblemDAO.update(entity);
                                }
                            }
                        }
                        // The remaining four sections follow the same steps, each copying its own
                        // server id field: chronicid, accessid, commonid or uncommonid.
                        if (base.getChronicConditions() != null) {
                            ChronicConditions chronicConditions = base.getChronicConditions();
                            if (chronicConditions.getErrorCode() == 0L) {
                                ChronicConditions entity = chronicConditionsDAO.findByPrimaryKey(chronicConditions.getId());
                                if (entity != null) {
                                    entity.setChronicid(chronicConditions.getChronicid());
                                    entity.setFresh(false);
                                    chronicConditionsDAO.update(entity);
                                }
                            }
                        }
                        if (base.getAccessToHealthCare() != null) {
                            AccessToHealthCare accessToHealthCare = base.getAccessToHealthCare();
                            if (accessToHealthCare.getErrorCode() == 0L) {
                                AccessToHealthCare entity = accessToHealthCareDAO.findByPrimaryKey(accessToHealthCare.getId());
                                if (entity != null) {
                                    entity.setAccessid(accessToHealthCare.getAccessid());
                                    entity.setFresh(false);
                                    accessToHealthCareDAO.update(entity);
                                }
                            }
                        }
                        if (base.getCommonSymptoms() != null) {
                            CommonSymptoms commonSymptoms = base.getCommonSymptoms();
                            if (commonSymptoms.getErrorCode() == 0L) {
                                CommonSymptoms entity = commonSymptomsDAO.findByPrimaryKey(commonSymptoms.getId());
                                if (entity != null) {
                                    entity.setCommonid(commonSymptoms.getCommonid());
                                    entity.setFresh(false);
                                    commonSymptomsDAO.update(entity);
                                }
                            }
                        }
                        if (base.getUncommonSymptoms() != null) {
                            UncommonSymptoms uncommonSymptoms = base.getUncommonSymptoms();
                            if (uncommonSymptoms.getErrorCode() == 0L) {
                                UncommonSymptoms entity = uncommonSymptomsDAO.findByPrimaryKey(uncommonSymptoms.getId());
                                if (entity != null) {
                                    entity.setUncommonid(uncommonSymptoms.getUncommonid());
                                    entity.setFresh(false);
                                    uncommonSymptomsDAO.update(entity);
                                }
                            }
                        }
                    }
                    // Stop when a round marks nothing; those rows stay fresh for the next run.
                    if (unuploadedTotal() >= pendingBefore) {
                        break;
                    }
                }
            } else {
                // One request is sent per pending health problem. A problem whose section comes
                // back with an error is not resent within this run; it stays fresh for the next
                // run.
                for (CurrentHealthProblem currentHealthProblem : currentHealthProblemList) {
                    Base request = new Base();
                    request.setCurrentHealthProblem(currentHealthProblem);
                    // The housememberid is converted to a string for the field query. Combined
                    // with fresh = 1, it limits the other four sections to that problem's
                    // housemember.
                    request.setChronicConditions(chronicConditionsDAO.findFirstByField("housememberid",String.valueOf(currentHealthProblem.getHousememberid()),
                            "fresh", "1"));
                    request.setAccessToHealthCare(accessToHealthCareDAO.findFirstByField("housememberid",String.valueOf(currentHealthProblem.getHousememberid()),
                            "fresh", "1"));
                    request.setCommonSymptoms(commonSymptomsDAO.findFirstByField("housememberid",String.valueOf(currentHealthProblem.getHousememberid()),
                            "fresh", "1"));
                    request.setUncommonSymptoms(uncommonSymptomsDAO.findFirstByField("housememberid",String.valueOf(currentHealthProblem.getHousememberid()),
                            "fresh", "1"));
                    WebService<Base> webService = new WebService<>(request, AttributeSet.Params.ADD_COVID_HISTORY, Base.class, WebService.POST);
                    webService.setDebug(true);
                    Base base = webService.getResponseObject();
                    // The response is handled exactly as in the round loop: each section with
                    // error code 0 updates its matching local row.
                    if (base != null) {
                        if (base.getCurrentHealthProblem() != null) {
                            CurrentHealthProblem currentHealthProblem1 = base.getCurrentHealthProblem();
                            if (currentHealthProblem1.getErrorCode() == 0) {
                                CurrentHealthProblem entity = currentHealthProblemDAO.findByPrimaryKey(currentHealthProblem1.getId());
                                if (entity != null) {
                                    entity.setCurrentId(currentHealthProblem1.getCurrentId());
                                    entity.setFresh(false);
                                    currentHealthProblemDAO.update(entity);
                                }
                            }
                        }
                        if (base.getChronicConditions() != null) {
                            ChronicConditions chronicConditions = base.getChronicConditions();
                            if (chronicConditions.getErrorCode() == 0L) {
                                ChronicConditions entity = chronicConditionsDAO.findByPrimaryKey(chronicConditions.getId());
                                if (entity != null) {
                                    entity.setChronicid(chronicConditions.getChronicid());
                                    entity.setFresh(false);
                                    chronicConditionsDAO.update(entity);
                                }
                            }
                        }
                        if (base.getAccessToHealthCare() != null) {
                            AccessToHealthCare accessToHealthCare = base.getAccessToHealthCare();
                            if (accessToHealthCare.getErrorCode() == 0L) {
                                AccessToHealthCare entity = accessToHealthCareDAO.findByPrimaryKey(accessToHealthCare.getId());
                                if (entity != null) {
                                    entity.setAccessid(accessToHealthCare.getAccessid());
                                    entity.setFresh(false);
                                    accessToHealthCareDAO.update(entity);
                                }
                            }
                        }
                        if (base.getCommonSymptoms() != null) {
                            CommonSymptoms commonSymptoms = base.getCommonSymptoms();
                            if (commonSymptoms.getErrorCode() == 0L) {
                                CommonSymptoms entity = commonSymptomsDAO.findByPrimaryKey(commonSymptoms.getId());
                                if (entity != null) {
                                    entity.setCommonid(commonSymptoms.getCommonid());
                                    entity.setFresh(false);
                                    commonSymptomsDAO.update(entity);
                                }
                            }
                        }
                        if (base.getUncommonSymptoms() != null) {
                            UncommonSymptoms uncommonSymptoms = base.getUncommonSymptoms();
                            if (uncommonSymptoms.getErrorCode() == 0L) {
                                UncommonSymptoms entity = uncommonSymptomsDAO.findByPrimaryKey(uncommonSymptoms.getId());
                                if (entity != null) {
                                    entity.setUncommonid(uncommonSymptoms.getUncommonid());
                                    entity.setFresh(false);
                                    uncommonSymptomsDAO.update(entity);
                                }
                            }
                        }
                    }
                }
            }
        } catch (DAOException ex) {
            // Only these four exception types are caught, and they are only printed. A failure
            // mid-list skips the remaining problems, but rows already updated in earlier
            // iterations stay saved.
            ex.printStackTrace();
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // Runs after success, after a caught exception, and also when any other exception
            // propagates out of the try block.
            releaseResources();
        }

    }

    /**
     * The first count is cast to long, so the whole sum is done in long arithmetic. For example,
     * counts 2, 1, 0, 3 and 0 give 6.
     */
    private long unuploadedTotal() {
        return (long) accessToHealthCareDAO.getUnuploadedCount() + currentHealthProblemDAO.getUnuploadedCount()
                + chronicConditionsDAO.getUnuploadedCount() + commonSymptomsDAO.getUnuploadedCount()
                + uncommonSymptomsDAO.getUnuploadedCount();
    }

}
