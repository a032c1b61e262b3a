package org.norsavex.iifchimeddocket.ui.frag.covid;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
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
import org.norsavex.iifchimeddocket.dao.*;
import org.norsavex.iifchimeddocket.pojo.*;
import org.norsavex.iifchimeddocket.ui.activity.CovidTestActivity;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    static void dump(View v, String ind, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        if (v instanceof Spinner) t = " sel=" + ((Spinner) v).getSelectedItem() + " n=" + ((Spinner) v).getCount();
        sb.append(ind).append(v.getClass().getSimpleName()).append(" ").append(id).append(t).append("\n");
        if (v instanceof ViewGroup && !(v instanceof Spinner)) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ", sb);
    }
    @Test
    public void explore() throws Exception {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new DatabaseHelper(ctx).getWritableDatabase();
        HouseholdDetails h = new HouseholdDetails();
        h.setHouseHoldNo("H-1"); h.setPadaMasterId(1L);
        long hid = new HouseholdDetailsDAO(ctx, db).create(h);
        MemberDetails m = new MemberDetails();
        m.setfName("Sita"); m.setlName("Rao"); m.setTitle("Mrs"); m.setmName("K"); m.setGender("Female"); m.setDob("1990-05-10"); m.setAge(34); m.setAgeUnit("Years");
        m.setRelation("Self");
        long mid = new MemberDetailsDAO(ctx, db).create(m);
        Intent i = new Intent(ctx, CovidTestActivity.class);
        i.putExtra("_id", mid); i.putExtra("household_details_id", hid); i.putExtra("hof", true); i.putExtra("edit", false); i.putExtra("forms_worked", 0); i.putExtra("start_time", "2024-01-01 10:00:00");
        CovidTestActivity a = Robolectric.buildActivity(CovidTestActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder sb = new StringBuilder();
        dump(a.findViewById(R.id.content_frame), "", sb);
        System.out.println(sb);
    }
}
