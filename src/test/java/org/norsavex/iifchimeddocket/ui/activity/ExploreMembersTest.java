package org.norsavex.iifchimeddocket.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.threeten.bp.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class ExploreMembersTest {
    @Test
    public void explore() throws Exception {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        android.database.sqlite.SQLiteDatabase db = new DatabaseHelper(ctx).getWritableDatabase();
        HouseholdDetails h = new HouseholdDetails();
        h.setHouseholdDetailsId(0L); h.setPadaMasterId(1L); h.setFamilyHeadTitle("Mrs");
        h.setFamilyHeadFName("Sita"); h.setFamilyHeadMName("Ram"); h.setFamilyHeadLName("Bhoir");
        h.setHouseHoldNo("12"); h.setNoOfMember(3L); h.setIsDelete(0L);
        new HouseholdDetailsDAO(ctx, db).create(h);
        MemberDetails m = new MemberDetails();
        m.setHofId(h.getId()); m.setHouseholdDetailsId(0L); m.setTitle("Mrs"); m.setfName("Sita");
        m.setmName("Ram"); m.setlName("Bhoir"); m.setRelation(System.getProperty("rel","Self"));
        m.setGender(System.getProperty("gender","Female")); m.setDob(LocalDate.now().minusYears(Integer.getInteger("age",30)).toString());
        m.setAge(30); m.setAgeUnit("Years"); m.setMaritalStatus("Married"); m.setIsDelete(0);
        new MemberDetailsDAO(ctx, db).create(m);
        Intent i = new Intent(ctx, HouseholdPersonalDetailsAddActivity.class);
        i.putExtra("_id", m.getId()); i.putExtra("household_details_id", h.getId());
        i.putExtra("hof", Boolean.parseBoolean(System.getProperty("hof","true"))); i.putExtra("edit", false); i.putExtra("forms_worked", 0); i.putExtra("start_time", "2024-01-01 10:00:00");
        HouseholdPersonalDetailsAddActivity a = Robolectric.buildActivity(HouseholdPersonalDetailsAddActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int step = 0; step < 14; step++) {
            Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            System.out.println("STEP " + step + " " + f.getClass().getSimpleName());
            View root = f.getView();
            fill(root);
            shadowOf(Looper.getMainLooper()).idle();
            fill(root);
            View b = root.findViewById(R.id.btnSubmit);
            if (b == null) { dump(root, ""); break; }
            b.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            Fragment g = a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (g == f) { dump(root, ""); break; }
        }
    }
    static void fill(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof Spinner) {
            Spinner s = (Spinner) v;
            if (s.getSelectedItemPosition() == 0 && s.getAdapter() != null && s.getAdapter().getCount() > 1 && "Select".equals(String.valueOf(s.getAdapter().getItem(0)))) { s.setSelection(s.getAdapter().getCount() > 2 ? 2 : 1); System.out.println("   set " + name(v) + "=" + s.getSelectedItem()); }
        } else if (v instanceof EditText) {
            EditText e = (EditText) v;
            if (e.getText().length() == 0) { e.setText("1"); System.out.println("   set " + name(v)); }
        } else if (v instanceof ViewGroup) {
            if (v instanceof RadioGroup && ((RadioGroup) v).getCheckedRadioButtonId() == -1 && ((ViewGroup) v).getChildCount() > 0) ((RadioButton) ((ViewGroup) v).getChildAt(0)).setChecked(true);
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) fill(((ViewGroup) v).getChildAt(k));
        }
    }
    static String name(View v) { return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "?"; }
    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : v instanceof Spinner ? " [" + ((Spinner) v).getSelectedItem() + "]" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)") + t);
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) dump(((ViewGroup) v).getChildAt(k), ind + "  ");
    }
}
