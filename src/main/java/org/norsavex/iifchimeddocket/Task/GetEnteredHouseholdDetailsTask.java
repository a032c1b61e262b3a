/*
 * Downloads the households entered by the current user, page by page, and stores each household
 * with its members and the members' histories, statuses, immunizations and comments in their own
 * tables. run first calls clearData once, removing rows whose fresh field is 0 from all nine
 * tables, and then calls initWebService. Each successful page is saved and followed by a recursive
 * call for the next page, so the fetch ends only when the service answers with something other
 * than error code 0 and a non-null list. Each page puts its own status message into the shared
 * Intent, and resources are released in each call's finally block.
 */
package org.norsavex.iifchimeddocket.Task;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.norsavex.iifchimeddocket.AttributeSet;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.CHOCommentsDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.DevelopmentStatusDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.ImmunizationDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MenOBGYHistoryDAO;
import org.norsavex.iifchimeddocket.dao.NeonatalHistoryDAO;
import org.norsavex.iifchimeddocket.dao.OtherDetailsDAO;
import org.norsavex.iifchimeddocket.dao.SexContraHistoryDAO;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.CHOComments;
import org.norsavex.iifchimeddocket.pojo.DevelopmentStatus;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.Immunization;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.MenOBGYHistory;
import org.norsavex.iifchimeddocket.pojo.NeonatalHistory;
import org.norsavex.iifchimeddocket.pojo.OtherDetails;
import org.norsavex.iifchimeddocket.pojo.SexContraHistory;
import org.norsavex.iifchimeddocket.ws.WebService;

public class GetEnteredHouseholdDetailsTask extends BaseServiceTask implements Runnable {


    private static final String TAG = "GetEnteredHousehold";
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDAO;
    private OtherDetailsDAO otherDetailsDAO;
    private MenOBGYHistoryDAO menOBGYHistoryDAO;
    private SexContraHistoryDAO sexContraHistoryDAO;
    private NeonatalHistoryDAO neonatalHistoryDAO;
    private DevelopmentStatusDAO developmentStatusDAO;
    private ImmunizationDAO immunizationDAO;
    private CHOCommentsDAO choCommentsDAO;
    private Intent intent;
    /**
     * Zero-based page number sent to the service; it grows by one after each page that is stored.
     */
    private int page;
    /**
     * Number of households asked for per page, fixed at 5.
     */
    private int pagelimit;


    public GetEnteredHouseholdDetailsTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        householdDetailsDAO = new HouseholdDetailsDAO(context, db);
        memberDAO = new MemberDetailsDAO(context, db);
        otherDetailsDAO = new OtherDetailsDAO(context, db);
        menOBGYHistoryDAO = new MenOBGYHistoryDAO(context, db);
        sexContraHistoryDAO = new SexContraHistoryDAO(context, db);
        neonatalHistoryDAO = new NeonatalHistoryDAO(context, db);
        developmentStatusDAO = new DevelopmentStatusDAO(context, db);
        immunizationDAO = new ImmunizationDAO(context, db);
        choCommentsDAO = new CHOCommentsDAO(context, db);
        page = 0;
        pagelimit = 5;
    }

    @Override
    public void run() {
        // The clear runs once before the first page; later pages add to the tables instead of
        // clearing them again.
        clearData();
        initWebService();
    }

    private void clearData() {
        // Each table loses only the rows whose fresh field is 0; the logged count shows how many
        // rows went.
        int rows = householdDetailsDAO.deleteByField("fresh", String.valueOf(0));
        Log.d(TAG, rows + " Records Deleted");
        rows = memberDAO.deleteByField("fresh", String.valueOf(0));
        Log.d(TAG, rows + " Records Deleted");
        rows = otherDetailsDAO.deleteByField("fresh", String.valueOf(0));
        Log.d(TAG, rows + " Records Deleted");
        rows = menOBGYHistoryDAO.deleteByField("fresh", String.valueOf(0));
        Log.d(TAG, rows + " Records Deleted");
        rows = sexContraHistoryDAO.deleteByField("fresh", String.valueOf(0));
        Log.d(TAG, rows + " Records Deleted");
        rows = neonatalHistoryDAO.deleteByField("fresh", String.valueOf(0));
        Log.d(TAG, rows + " Records Deleted");
        rows = developmentStatusDAO.deleteByField("fresh", String.valueOf(0));
        Log.d(TAG, rows + " Records Deleted");
        rows = immunizationDAO.deleteByField("fresh", String.valueOf(0));
        Log.d(TAG, rows + " Records Deleted");
        rows = choCommentsDAO.deleteByField("fresh", String.valueOf(0));
        Log.d(TAG, rows + " Records Deleted");

    }

    private void initWebService() {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            Long chiUserId = getApp().getSettings().getCHIUserId();
            params.put("chiuserid", (chiUserId == -1L) ? getApp().getCHIUserId() : chiUserId);
            // Worked example: page 0 asks for the first 5 households, then page 1 for the next 5,
            // and so on.
            params.put("page", page);
            params.put("pagelimit", pagelimit);
            WebService<Base> webService = new WebService<Base>(params, AttributeSet.Params.GET_ENTERED_HOUSEHOLD_DETAILS, Base.class, WebService.GET);
            webService.setDebug(true);
            Base result = webService.getResponseObject();
            // A page is stored only for error code 0 with a non-null household list; an empty list
            // is still treated as a page and the next one is requested.
            if (result != null && result.getErrorCode() == 0 && result.getHouseholdDetailsList() != null) {
                for (HouseholdDetails hh : result.getHouseholdDetailsList()) {
                    // Households with no members are still saved by the create call below, just
                    // without member rows.
                    if (hh.getMemberDetailsList() != null && !hh.getMemberDetailsList().isEmpty()) {
                        List<MemberDetails> members = hh.getMemberDetailsList();
                        memberDAO.create(members);
                        for (MemberDetails md : members) {
                            // The nested per-member lists are looped over without a null check, so
                            // each member in the response must carry them, even if empty.
                            for (OtherDetails od : md.getOtherDetailsList()) {
                                // Clears the id that came in the response before each insert, so
                                // the row is not stored with the server's id; the same is done for
                                // every child list below.
                                od.setId(null);
                                otherDetailsDAO.create(od);
                            }
                            for (MenOBGYHistory mh : md.getMenOBGYHistoryList()) {
                                mh.setId(null);
                                menOBGYHistoryDAO.create(mh);
                            }
                            for (SexContraHistory shl : md.getSexContraHistoryList()) {
                                shl.setId(null);
                                sexContraHistoryDAO.create(shl);
                            }
                            for (NeonatalHistory nh : md.getNeonatalHistoryList()) {
                                nh.setId(null);
                                neonatalHistoryDAO.create(nh);
                            }
                            for (DevelopmentStatus ds : md.getDevelopmentStatusList()) {
                                ds.setId(null);
                                developmentStatusDAO.create(ds);
                            }
                            for (Immunization im : md.getImmunizationList()) {
                                im.setId(null);
                                immunizationDAO.create(im);
                            }
                            for (CHOComments cc : md.getChoCommentsList()) {
                                cc.setId(null);
                                choCommentsDAO.create(cc);
                            }
                            md.getChildInfoList();
                        }
                    }
                    // The household row is written after its members and their child rows.
                    householdDetailsDAO.create(hh);
                }
                // The key carries the page number, so each page has its own entry: with three full
                // pages the Intent gets GetEnteredHousehold0 to GetEnteredHousehold2, and the page
                // that ends the loop adds GetEnteredHousehold3.
                intent.putExtra(TAG + page, context.getString(R.string.sync_success_msg));
                // fetch the next page until the service stops returning data
                ++page;
                // Each further page adds one level of recursion, so the call depth grows with the
                // number of pages.
                initWebService();
            } else if (result != null && result.getErrorCode() == 1) {
                // Error code 1 ends the paging and is reported as success for that page number.
                intent.putExtra(TAG + page, context.getString(R.string.sync_success_msg));
            } else {
                intent.putExtra(TAG + page, context.getString(R.string.sync_failed_msg));
                if (result != null) {
                    Log.d(TAG, result.getErrorMsg());
                }
            }
        } catch (IOException e) {
            intent.putExtra(TAG + page, context.getString(R.string.sync_failed_msg));
            // An exception ends the paging; sync_success is set to false for the whole run, not
            // just for this page.
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        } catch (DAOException e) {
            intent.putExtra(TAG + page, context.getString(R.string.sync_failed_msg));
            intent.putExtra("sync_success", false);
            e.printStackTrace();
        } finally {
            releaseResources();
        }
    }
}
