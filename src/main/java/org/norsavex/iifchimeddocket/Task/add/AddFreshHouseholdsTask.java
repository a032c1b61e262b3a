/*
 * Propagates the fresh flag from members to their households without any network call. Every
 * unuploaded member that is fresh causes its household, looked up by householddetailsid, to be
 * marked fresh and saved. run() always goes straight to this pass.
 */
package org.norsavex.iifchimeddocket.Task.add;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import org.norsavex.iifchimeddocket.Task.BaseServiceTask;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;

public class AddFreshHouseholdsTask extends BaseServiceTask implements Runnable {

    private static final String TAG = "AddFreshHouseholdsTask";
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDAO;

    public AddFreshHouseholdsTask(Context context){
        super(context);
        householdDetailsDAO  = new HouseholdDetailsDAO(context,db);
        memberDAO  = new MemberDetailsDAO(context,db);
    }

    @Override
    public void run() {

        initWebServices();
    }

    private void initWebServices() {

        try {

            List<MemberDetails> list = memberDAO.findAllUnuploaded();
            // With two fresh members of the same household, the first saves the household as
            // fresh. The second finds it already fresh and writes nothing.
            for (MemberDetails m : list ) {
                if(m.isFresh()) {
                    // This inner try lets a lookup or update failure for one member skip only that
                    // member, not the rest of the list.
                    try {

                    HouseholdDetails h = householdDetailsDAO.findFirstByField("householddetailsid", m.getHouseholdDetailsId());
                    // Households that are already fresh, or that have no match, are left
                    // untouched.
                    if (h != null && !h.isFresh()) {
                        h.setFresh(true);
                        householdDetailsDAO.update(h);
                        Log.d(TAG, "household fresh updated");
                    }
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (DAOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            // Releases resources after the pass, whether or not an exception occurred.
            releaseResources();
        }

    }

}
