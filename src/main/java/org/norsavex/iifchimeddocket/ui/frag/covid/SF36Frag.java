/*
 * Shows a 36-question survey form for one member, requires an answer in every question group, and
 * saves the answers as a new record. onCreate opens one writable database that both DAOs share,
 * then loads the member named by the "_id" argument and that member's most recent saved survey.
 * onCreateView binds the question groups and shows when that earlier survey was filled. Tapping
 * submit runs isValidationSuccess and then submitDetails, which stores each answer as the 1-based
 * position of the chosen button, marks the member as having filled the survey and finishes the
 * host activity. The database stays open until onDestroy closes it.
 */
package org.norsavex.iifchimeddocket.ui.frag.covid;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.SF36DAO;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.SF36;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class SF36Frag extends BaseFrag implements View.OnClickListener {

    /**
     * Both DAOs are built in onCreate around the same db connection, so they are usable from then
     * until onDestroy closes that connection.
     */
    private MemberDetailsDAO memberDetailsDAO;
    /**
     * Stays null when there are no arguments, when "_id" is absent or -1, or when the lookup
     * throws; submitDetails then returns without saving anything.
     */
    private MemberDetails memberDetails;
    /**
     * Reads the latest earlier survey in onCreate and inserts the new one in submitDetails.
     */
    private SF36DAO sf36DAO;

    /**
     * Single writable connection opened in onCreate and shared by both DAOs; it is closed only in
     * onDestroy, so no DAO call may run after that.
     */
    private SQLiteDatabase db;

    /**
     * Set in onCreate and read only there, for the "_id" entry.
     */
    private Bundle args;

    /**
     * Member primary key from the "_id" argument: null when the fragment has no arguments, -1 when
     * the key is missing.
     */
    private Long id;

    /**
     * Scratch values that submitDetails overwrites for each question group in turn; they keep no
     * meaning between groups or calls.
     */
    private int idx, selectedId;
    private RadioButton rbtnChoice;
    /**
     * One group per survey question, in question order, bound to the layout ids rgSF1 to rgSF36;
     * the number in each name matches the setSf method that receives its answer.
     */
    private RadioGroup rgSF1, rgSF2, rgSF3, rgSF4, rgSF5, rgSF6, rgSF7, rgSF8, rgSF9, rgSF10, rgSF11, rgSF12, rgSF13, rgSF14, rgSF15,
            rgSF16, rgSF17, rgSF18, rgSF19, rgSF20, rgSF21, rgSF22, rgSF23, rgSF24, rgSF25, rgSF26, rgSF27, rgSF28, rgSF29, rgSF30,
            rgSF31, rgSF32, rgSF33, rgSF34, rgSF35, rgSF36;
    /**
     * Keeps its layout text unless an earlier survey with a non-empty examination date was found.
     */
    private TextView lblLastFilled;
    private Button btnSubmit;
    /**
     * Latest saved survey for this member, used only for the last-filled label; it is never
     * updated by submitDetails.
     */
    private SF36 sf36;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments may be absent, in which case id stays null and no member or survey is loaded.
        args = getArguments();
        if (args != null) {
            // -1 is the default when "_id" is missing, and the check below treats it the same as a
            // null id.
            id = args.getLong("_id", -1);
        }

        // The helper is not kept, only the writable database it opens, which the fragment must
        // close itself.
        DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
        db = databaseHelper.getWritableDatabase();

        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);

        sf36DAO = new SF36DAO(getActivity(), db);

        // The null check must come first, because comparing a null Long with -1 would unbox it and
        // throw.
        if (id != null && id != -1) {
            try {
                // A DAOException is printed and swallowed, leaving memberDetails null so the
                // survey lookup below is skipped.
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException daoe) {
                daoe.printStackTrace();
            }
        }

        if (memberDetails != null) {
            try {
                // A member with a non-null, non-zero house member id is matched on housememberid;
                // any other member falls back to memId. submitDetails writes the new record under
                // the same choice, so the next visit finds it here.
                if (memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0) {
                    // The descending order by examination date makes the first match the newest
                    // survey. The date strings use the yyyy-MM-dd HH:mm:ss pattern, whose text
                    // order matches time order.
                    sf36 = sf36DAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "order by dateofExamination desc");
                } else {
                    sf36 = sf36DAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), "order by dateofExamination desc");
                }
            } catch (DAOException daoe) {
                daoe.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Closing here, before super.onDestroy, ends the connection both DAOs hold.
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle data) {
        // The view is inflated without attaching it to container, since the fragment framework
        // adds the returned view itself.
        View rootView = inflater.inflate(R.layout.frag_sf36, container, false);
        // initViews needs sf36 to be loaded already, which onCreate does before the view is
        // created.
        initViews(rootView, data);
        return rootView;
    }

    public void initViews(View rootView, Bundle data) {
        // Assumes the host is an AppCompatActivity that has a support action bar; otherwise the
        // cast or the getSupportActionBar calls throw.
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        activity.getSupportActionBar().setTitle(R.string.title_sf36);

        lblLastFilled = rootView.findViewById(R.id.lblLastFilled);
        // The label is set only when a previous survey exists and its date string is non-empty.
        if (sf36 != null && !isEmpty(sf36.getDateOfExamination())) {
            // The input pattern must match what getCurrentDateTime writes. LocalDateTime.parse
            // throws DateTimeParseException on any string that does not fit it exactly, since it
            // never returns null.
            DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            // Only day, month and year are shown; the time of day read from the stored value is
            // dropped.
            DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            LocalDateTime dateTime = LocalDateTime.parse(sf36.getDateOfExamination(), inputFormatter);
            if (dateTime != null) {
                // The format string from resources is expected to take one %s, which receives the
                // day-month-year text.
                lblLastFilled.setText(String.format(getString(R.string.formatted_str_last_filled_on), dateTime.format(outputFormatter)));
            }
        }
        rgSF1 = rootView.findViewById(R.id.rgSF1);
        rgSF2 = rootView.findViewById(R.id.rgSF2);
        rgSF3 = rootView.findViewById(R.id.rgSF3);
        rgSF4 = rootView.findViewById(R.id.rgSF4);
        rgSF5 = rootView.findViewById(R.id.rgSF5);
        rgSF6 = rootView.findViewById(R.id.rgSF6);
        rgSF7 = rootView.findViewById(R.id.rgSF7);
        rgSF8 = rootView.findViewById(R.id.rgSF8);
        rgSF9 = rootView.findViewById(R.id.rgSF9);
        rgSF10 = rootView.findViewById(R.id.rgSF10);
        rgSF11 = rootView.findViewById(R.id.rgSF11);
        rgSF12 = rootView.findViewById(R.id.rgSF12);
        rgSF13 = rootView.findViewById(R.id.rgSF13);
        rgSF14 = rootView.findViewById(R.id.rgSF14);
        rgSF15 = rootView.findViewById(R.id.rgSF15);
        rgSF16 = rootView.findViewById(R.id.rgSF16);
        rgSF17 = rootView.findViewById(R.id.rgSF17);
        rgSF18 = rootView.findViewById(R.id.rgSF18);
        rgSF19 = rootView.findViewById(R.id.rgSF19);
        rgSF20 = rootView.findViewById(R.id.rgSF20);
        rgSF21 = rootView.findViewById(R.id.rgSF21);
        rgSF22 = rootView.findViewById(R.id.rgSF22);
        rgSF23 = rootView.findViewById(R.id.rgSF23);
        rgSF24 = rootView.findViewById(R.id.rgSF24);
        rgSF25 = rootView.findViewById(R.id.rgSF25);
        rgSF26 = rootView.findViewById(R.id.rgSF26);
        rgSF27 = rootView.findViewById(R.id.rgSF27);
        rgSF28 = rootView.findViewById(R.id.rgSF28);
        rgSF29 = rootView.findViewById(R.id.rgSF29);
        rgSF30 = rootView.findViewById(R.id.rgSF30);
        rgSF31 = rootView.findViewById(R.id.rgSF31);
        rgSF32 = rootView.findViewById(R.id.rgSF32);
        rgSF33 = rootView.findViewById(R.id.rgSF33);
        rgSF34 = rootView.findViewById(R.id.rgSF34);
        rgSF35 = rootView.findViewById(R.id.rgSF35);
        rgSF36 = rootView.findViewById(R.id.rgSF36);

        // The fragment itself is the click listener, so onClick must pick out this button by its
        // id.
        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected String getCurrentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(System.currentTimeMillis());
    }

    public boolean isValidationSuccess() {
        // Groups are checked in order 1 to 36 and the first one with no selection (-1) stops the
        // check. Only that question's string is shown, so with questions 3 and 7 both blank the
        // user sees the message for question 3 first.
        if (rgSF1.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf1));
            return false;
        } else if (rgSF2.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf2));
            return false;
        } else if (rgSF3.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf3));
            return false;
        } else if (rgSF4.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf4));
            return false;
        } else if (rgSF5.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf5));
            return false;
        } else if (rgSF6.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf6));
            return false;
        } else if (rgSF7.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf7));
            return false;
        } else if (rgSF8.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf8));
            return false;
        } else if (rgSF9.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf9));
            return false;
        } else if (rgSF10.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf10));
            return false;

        } else if (rgSF11.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf11));
            return false;
        } else if (rgSF12.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf12));
            return false;

        } else if (rgSF13.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf13));
            return false;

        } else if (rgSF14.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf14));
            return false;
        } else if (rgSF15.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf15));
            return false;
        } else if (rgSF16.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf16));
            return false;
        } else if (rgSF17.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf17));
            return false;
        } else if (rgSF18.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf18));
            return false;
        } else if (rgSF19.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf19));
            return false;
        } else if (rgSF20.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf20));
            return false;
        } else if (rgSF21.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf21));
            return false;
        } else if (rgSF22.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf22));
            return false;
        } else if (rgSF23.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf23));
            return false;
        } else if (rgSF24.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf24));
            return false;
        } else if (rgSF25.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf25));
            return false;
        } else if (rgSF26.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf26));
            return false;
        } else if (rgSF27.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf27));
            return false;
        } else if (rgSF28.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf28));
            return false;
        } else if (rgSF29.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf29));
            return false;
        } else if (rgSF30.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf30));
            return false;
        } else if (rgSF31.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf31));
            return false;
        } else if (rgSF32.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf32));
            return false;
        } else if (rgSF33.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf33));
            return false;
        } else if (rgSF34.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf34));
            return false;
        } else if (rgSF35.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf35));
            return false;
        } else if (rgSF36.getCheckedRadioButtonId() == -1) {
            longToast(getString(R.string.sf36));
            return false;
        }
        // Reached only when all 36 groups have a checked button.
        return true;
    }

    /**
     * Does nothing unless memberDetails was loaded in onCreate. Call only after isValidationSuccess
     * has returned true, since every group is read as if answered.
     */
    public void submitDetails() {
        if (memberDetails == null) {
            return;
        }
        // A new record is built on every submit; the earlier survey in sf36 is left untouched.
        SF36 sf = new SF36();

        // The location and household links are copied from the loaded member so the survey sits
        // under the same household.
        sf.setPadaMasterId(memberDetails.getPadaMasterId());
        sf.setHouseHoldDetailsId(memberDetails.getHouseholdDetailsId());
        // Same rule as the lookup in onCreate: only one of houseMemberId and memId is set, chosen
        // by whether the member has a non-zero house member id.
        if (memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0) {
            sf.setHouseMemberId(memberDetails.getHouseMemberId());
        } else {
            sf.setMemId(memberDetails.getId());
        }
        // -1 from the settings means no user id is stored there, and the app-level id is used
        // instead.
        Long chiUserId = getApp().getSettings().getCHIUserId();
        if(chiUserId == -1) {
            sf.setChiUserId(getApp().getCHIUserId());
        } else {
            sf.setChiUserId(chiUserId);
        }
        // getCurrentDayStamp must return digits only, or Long.parseLong throws
        // NumberFormatException before anything is saved.
        sf.setChoVisitId(Long.parseLong(getCurrentDayStamp()));
        // The examination date is the moment of submission, and it is what onCreate sorts on to
        // find the newest survey.
        sf.setDateOfExamination(getCurrentDateTime());

        // Each answer is coded by the chosen button's position among the group's children plus
        // one: the first option becomes 1 and the third becomes 3. The layout order of each
        // group's children therefore fixes the stored codes, and any extra child view placed
        // before the options shifts them.
        selectedId = rgSF1.getCheckedRadioButtonId();
        rbtnChoice = rgSF1.findViewById(selectedId);
        idx = rgSF1.indexOfChild(rbtnChoice) + 1;
        sf.setSf1(idx);

        selectedId = rgSF2.getCheckedRadioButtonId();
        rbtnChoice = rgSF2.findViewById(selectedId);
        idx = rgSF2.indexOfChild(rbtnChoice) + 1;
        sf.setSf2(idx);

        selectedId = rgSF3.getCheckedRadioButtonId();
        rbtnChoice = rgSF3.findViewById(selectedId);
        idx = rgSF3.indexOfChild(rbtnChoice) + 1;
        sf.setSf3(idx);

        selectedId = rgSF4.getCheckedRadioButtonId();
        rbtnChoice = rgSF4.findViewById(selectedId);
        idx = rgSF4.indexOfChild(rbtnChoice) + 1;
        sf.setSf4(idx);

        selectedId = rgSF5.getCheckedRadioButtonId();
        rbtnChoice = rgSF5.findViewById(selectedId);
        idx = rgSF5.indexOfChild(rbtnChoice) + 1;
        sf.setSf5(idx);

        selectedId = rgSF6.getCheckedRadioButtonId();
        rbtnChoice = rgSF6.findViewById(selectedId);
        idx = rgSF6.indexOfChild(rbtnChoice) + 1;
        sf.setSf6(idx);

        selectedId = rgSF7.getCheckedRadioButtonId();
        rbtnChoice = rgSF7.findViewById(selectedId);
        idx = rgSF7.indexOfChild(rbtnChoice) + 1;
        sf.setSf7(idx);

        selectedId = rgSF8.getCheckedRadioButtonId();
        rbtnChoice = rgSF8.findViewById(selectedId);
        idx = rgSF8.indexOfChild(rbtnChoice) + 1;
        sf.setSf8(idx);

        selectedId = rgSF9.getCheckedRadioButtonId();
        rbtnChoice = rgSF9.findViewById(selectedId);
        idx = rgSF9.indexOfChild(rbtnChoice) + 1;
        sf.setSf9(idx);

        selectedId = rgSF10.getCheckedRadioButtonId();
        rbtnChoice = rgSF10.findViewById(selectedId);
        idx = rgSF10.indexOfChild(rbtnChoice) + 1;
        sf.setSf10(idx);

        selectedId = rgSF11.getCheckedRadioButtonId();
        rbtnChoice = rgSF11.findViewById(selectedId);
        idx = rgSF11.indexOfChild(rbtnChoice) + 1;
        sf.setSf11(idx);

        selectedId = rgSF12.getCheckedRadioButtonId();
        rbtnChoice = rgSF12.findViewById(selectedId);
        idx = rgSF12.indexOfChild(rbtnChoice) + 1;
        sf.setSf12(idx);

        selectedId = rgSF13.getCheckedRadioButtonId();
        rbtnChoice = rgSF13.findViewById(selectedId);
        idx = rgSF13.indexOfChild(rbtnChoice) + 1;
        sf.setSf13(idx);

        selectedId = rgSF14.getCheckedRadioButtonId();
        rbtnChoice = rgSF14.findViewById(selectedId);
        idx = rgSF14.indexOfChild(rbtnChoice) + 1;
        sf.setSf14(idx);

        selectedId = rgSF15.getCheckedRadioButtonId();
        rbtnChoice = rgSF15.findViewById(selectedId);
        idx = rgSF15.indexOfChild(rbtnChoice) + 1;
        sf.setSf15(idx);

        selectedId = rgSF16.getCheckedRadioButtonId();
        rbtnChoice = rgSF16.findViewById(selectedId);
        idx = rgSF16.indexOfChild(rbtnChoice) + 1;
        sf.setSf16(idx);

        selectedId = rgSF17.getCheckedRadioButtonId();
        rbtnChoice = rgSF17.findViewById(selectedId);
        idx = rgSF17.indexOfChild(rbtnChoice) + 1;
        sf.setSf17(idx);

        selectedId = rgSF18.getCheckedRadioButtonId();
        rbtnChoice = rgSF18.findViewById(selectedId);
        idx = rgSF18.indexOfChild(rbtnChoice) + 1;
        sf.setSf18(idx);

        selectedId = rgSF19.getCheckedRadioButtonId();
        rbtnChoice = rgSF19.findViewById(selectedId);
        idx = rgSF19.indexOfChild(rbtnChoice) + 1;
        sf.setSf19(idx);

        selectedId = rgSF20.getCheckedRadioButtonId();
        rbtnChoice = rgSF20.findViewById(selectedId);
        idx = rgSF20.indexOfChild(rbtnChoice) + 1;
        sf.setSf20(idx);

        selectedId = rgSF21.getCheckedRadioButtonId();
        rbtnChoice = rgSF21.findViewById(selectedId);
        idx = rgSF21.indexOfChild(rbtnChoice) + 1;
        sf.setSf21(idx);

        selectedId = rgSF22.getCheckedRadioButtonId();
        rbtnChoice = rgSF22.findViewById(selectedId);
        idx = rgSF22.indexOfChild(rbtnChoice) + 1;
        sf.setSf22(idx);

        selectedId = rgSF23.getCheckedRadioButtonId();
        rbtnChoice = rgSF23.findViewById(selectedId);
        idx = rgSF23.indexOfChild(rbtnChoice) + 1;
        sf.setSf23(idx);

        selectedId = rgSF24.getCheckedRadioButtonId();
        rbtnChoice = rgSF24.findViewById(selectedId);
        idx = rgSF24.indexOfChild(rbtnChoice) + 1;
        sf.setSf24(idx);

        selectedId = rgSF25.getCheckedRadioButtonId();
        rbtnChoice = rgSF25.findViewById(selectedId);
        idx = rgSF25.indexOfChild(rbtnChoice) + 1;
        sf.setSf25(idx);

        selectedId = rgSF26.getCheckedRadioButtonId();
        rbtnChoice = rgSF26.findViewById(selectedId);
        idx = rgSF26.indexOfChild(rbtnChoice) + 1;
        sf.setSf26(idx);

        selectedId = rgSF27.getCheckedRadioButtonId();
        rbtnChoice = rgSF27.findViewById(selectedId);
        idx = rgSF27.indexOfChild(rbtnChoice) + 1;
        sf.setSf27(idx);

        selectedId = rgSF28.getCheckedRadioButtonId();
        rbtnChoice = rgSF28.findViewById(selectedId);
        idx = rgSF28.indexOfChild(rbtnChoice) + 1;
        sf.setSf28(idx);

        selectedId = rgSF29.getCheckedRadioButtonId();
        rbtnChoice = rgSF29.findViewById(selectedId);
        idx = rgSF29.indexOfChild(rbtnChoice) + 1;
        sf.setSf29(idx);

        selectedId = rgSF30.getCheckedRadioButtonId();
        rbtnChoice = rgSF30.findViewById(selectedId);
        idx = rgSF30.indexOfChild(rbtnChoice) + 1;
        sf.setSf30(idx);

        selectedId = rgSF31.getCheckedRadioButtonId();
        rbtnChoice = rgSF31.findViewById(selectedId);
        idx = rgSF31.indexOfChild(rbtnChoice) + 1;
        sf.setSf31(idx);

        selectedId = rgSF32.getCheckedRadioButtonId();
        rbtnChoice = rgSF32.findViewById(selectedId);
        idx = rgSF32.indexOfChild(rbtnChoice) + 1;
        sf.setSf32(idx);

        selectedId = rgSF33.getCheckedRadioButtonId();
        rbtnChoice = rgSF33.findViewById(selectedId);
        idx = rgSF33.indexOfChild(rbtnChoice) + 1;
        sf.setSf33(idx);

        selectedId = rgSF34.getCheckedRadioButtonId();
        rbtnChoice = rgSF34.findViewById(selectedId);
        idx = rgSF34.indexOfChild(rbtnChoice) + 1;
        sf.setSf34(idx);

        selectedId = rgSF35.getCheckedRadioButtonId();
        rbtnChoice = rgSF35.findViewById(selectedId);
        idx = rgSF35.indexOfChild(rbtnChoice) + 1;
        sf.setSf35(idx);

        selectedId = rgSF36.getCheckedRadioButtonId();
        rbtnChoice = rgSF36.findViewById(selectedId);
        idx = rgSF36.indexOfChild(rbtnChoice) + 1;
        sf.setSf36(idx);

        // The same fresh flag is set on the member in the update below.
        sf.setFresh(true);

        try {
            // The insert happens before the member is marked, so a failed insert leaves the
            // member's flags and follow-up date unchanged.
            long recordId = sf36DAO.create(sf);
            // The success toast appears only for an id other than -1. On -1 or an exception, no
            // message is shown and the method returns before the member update and finish below.
            if (recordId != -1) {
                longToast(getString(R.string.survey_details_save_success));
            } else {
                return;
            }
        } catch (DAOException daoe) {
            daoe.printStackTrace();
            return;
        }

        // Always true here, because the method returned at the top when memberDetails was null.
        if (memberDetails != null) {
            // After a saved survey, the member's follow-up date is cleared and sf36Filled is set
            // to 1.
            memberDetails.setFollowUpDate(null);
            memberDetails.setSf36Filled(1);
            memberDetails.setFresh(true);
            try {
                // An update failure is only printed, and the activity still finishes below, so the
                // survey row can exist while the member row keeps its old flags.
                memberDetailsDAO.update(memberDetails);
            } catch (DAOException daoe) {
                daoe.printStackTrace();
            }
        }
        // Closes the whole host activity, not just this fragment, once the survey has been saved.
        getActivity().finish();
    }

    @Override
    public void onClick(View view) {
        // Other views routed to this listener are ignored.
        if (view.getId() == R.id.btnSubmit) {
            // Validation must pass before submitDetails runs, because submitDetails reads every
            // group as if it were answered.
            if (isValidationSuccess()) {
                submitDetails();
            }
        }
    }
}
