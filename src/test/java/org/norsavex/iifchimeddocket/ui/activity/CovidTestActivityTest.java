package org.norsavex.iifchimeddocket.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Spinner;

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
import org.norsavex.iifchimeddocket.ui.frag.covid.PastIllnessHistoryFrag;

@RunWith(RobolectricTestRunner.class)
public class CovidTestActivityTest {

    @Test
    public void registrationSavesBloodGroupThenPastIllnessAsksForAnswers() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new DatabaseHelper(ctx).getWritableDatabase();
        HouseholdDetails household = new HouseholdDetails();
        household.setHouseHoldNo("H-1");
        long householdId = new HouseholdDetailsDAO(ctx, db).create(household);
        MemberDetails member = new MemberDetails();
        member.setTitle("Mrs"); member.setfName("Sita"); member.setmName("K"); member.setlName("Rao");
        member.setGender("Female"); member.setDob("1990-05-10"); member.setAge(34); member.setAgeUnit("Years");
        long memberId = new MemberDetailsDAO(ctx, db).create(member);

        // as HouseholdDetailsAddActivity starts it for a member with no COVID status
        Intent intent = new Intent(ctx, CovidTestActivity.class)
                .putExtra("_id", memberId)
                .putExtra("household_details_id", householdId)
                .putExtra("hof", true)
                .putExtra("edit", false)
                .putExtra("forms_worked", 0)
                .putExtra("start_time", "2024-01-01 10:00:00");
        CovidTestActivity activity = Robolectric.buildActivity(CovidTestActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((Spinner) activity.findViewById(R.id.spnBloodGroup)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.spnRHFactor)).setSelection(1);
        activity.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MemberDetails saved = new MemberDetailsDAO(ctx, db).findByPrimaryKey(memberId);
        assertEquals("A", saved.getBldgrp());
        assertEquals("Positive", saved.getRhFactor());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof PastIllnessHistoryFrag);

        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please check option for Hypertension", ShadowToast.getTextOfLatestToast());
    }
}
