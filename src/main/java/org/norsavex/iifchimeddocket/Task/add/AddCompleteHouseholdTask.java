/*
 * Recalculates the completion flag of every stored household from its members, entirely on the
 * device: no web request is made and no intent is written. A household counts as complete only
 * when its number of stored members matches its recorded member count and every member has its
 * complete flag set. Along the way, a member whose details are complete but whose complete flag is
 * not yet set gets the flag set and is saved. Each household is then marked fresh and saved,
 * whatever the result.
 */
package org.norsavex.iifchimeddocket.Task.add;

import android.content.Context;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import org.norsavex.iifchimeddocket.Task.BaseServiceTask;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;

public class AddCompleteHouseholdTask extends BaseServiceTask implements Runnable {

    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;

    public AddCompleteHouseholdTask(Context context) {
        super(context);
        householdDetailsDAO = new HouseholdDetailsDAO(context, db);
        memberDetailsDAO = new MemberDetailsDAO(context, db);
    }

    @Override
    public void run() {
        initWebServices();
    }

    private void initWebServices() {
        try {

            // Every stored household is checked on each run.
            List<HouseholdDetails> householdDetailsList = householdDetailsDAO.findAll();

            for(HouseholdDetails householdDetails : householdDetailsList) {

                if(householdDetails != null) {

                    // An id of 0 is passed to the member query as "-1", and any other id is passed
                    // as itself, so 0 becomes "-1" and 42 becomes "42".
                    String hofId = (householdDetails.getId() == 0) ? String.valueOf(-1) : String.valueOf(householdDetails.getId());
                    String householdDetailsId = (householdDetails.getHouseholdDetailsId() == 0) ? String.valueOf(-1) :
                            String.valueOf(householdDetails.getHouseholdDetailsId());

                    // Members are matched on hofid or householddetailsid, limited to rows whose
                    // isdelete is 0, and ordered by date of birth.
                    List<MemberDetails> memberDetailsList = memberDetailsDAO.findAllByEitherField("hofid", hofId,
                            "householddetailsid", householdDetailsId, "isdelete", String.valueOf(0),
                            "order by dob");

                    // A count mismatch makes the household incomplete; a household recorded with 4
                    // members but holding 3 matching members gets false here.
                    if(householdDetails.getNoOfMember() == memberDetailsList.size()) {

                        boolean isCompleted = true;

                        for(MemberDetails memberDetails : memberDetailsList) {

                            if(memberDetails != null) {

                                // A member whose details are complete but whose flag is unset is
                                // brought up to date and marked fresh, so that later checks see
                                // the flag.
                                if(memberDetails.isDetailsCompleted() && !memberDetails.isCompleteFlag()) {
                                    memberDetails.setCompleteFlag(memberDetails.isDetailsCompleted());
                                    memberDetails.setFresh(true);
                                    memberDetailsDAO.update(memberDetails);
                                }

                                // One member without the flag is enough to make the whole
                                // household incomplete. Null entries in the list are ignored.
                                if(!memberDetails.isCompleteFlag())
                                    isCompleted = false;
                            }
                        }

                        householdDetails.setCompleteFlag(isCompleted);

                    } else {
                        householdDetails.setCompleteFlag(false);
                    }

                    // The household is marked fresh and saved even when its flag did not change.
                    householdDetails.setFresh(true);
                    // A failed household update is caught here, so the loop moves on to the next
                    // household.
                    try {
                        householdDetailsDAO.update(householdDetails);
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (DAOException e) {
            // A failure in findAll or in a member update stops the remaining households from being
            // processed.
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            releaseResources();
        }
    }
}
