/*
 * Supplies the six pages of a ViewPager2 as fragments, each given the argument Bundle passed to
 * the constructor. createFragment maps a page position to a fragment type, and getItemCount fixes
 * the page count at CARD_ITEM_SIZE.
 */
package org.norsavex.iifchimeddocket.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import org.norsavex.iifchimeddocket.ui.frag.HouseholdsFrag;
import org.norsavex.iifchimeddocket.ui.frag.covid.CovidPatientsFrag;
import org.norsavex.iifchimeddocket.ui.frag.covid.PASCFollowUpListFrag;
import org.norsavex.iifchimeddocket.ui.frag.covid.SF36FollowUpListFrag;
import org.norsavex.iifchimeddocket.ui.frag.covid.VaccinationFrag;
import org.norsavex.iifchimeddocket.ui.frag.nutrition.NutriSupHouseholdListFrag;

public class TodaysWorkViewPagerAdapter extends FragmentStateAdapter {

    /**
     * Number of pages; ViewPager2 asks createFragment only for positions 0 to 5, which the
     * branches below cover.
     */
    private static final int CARD_ITEM_SIZE = 6;
    private Bundle args;


    public TodaysWorkViewPagerAdapter(FragmentActivity fragmentActivity, Bundle args) {
        super(fragmentActivity);
        this.args = args;
    }

    @Override
    public Fragment createFragment(int position) {

        if (position == 0) {
            HouseholdsFrag fragment = new HouseholdsFrag();
            // The same Bundle instance is set as the arguments of every page, rather than a
            // separate copy for each.
            fragment.setArguments(args);
            return fragment;
        } else if (position == 1) {
            CovidPatientsFrag fragment = new CovidPatientsFrag();
            fragment.setArguments(args);
            return fragment;
        } else if (position == 2) {
            SF36FollowUpListFrag fragment = new SF36FollowUpListFrag();
            fragment.setArguments(args);
            return fragment;
        } else if (position == 3) {
            PASCFollowUpListFrag fragment = new PASCFollowUpListFrag();
            fragment.setArguments(args);
            return fragment;
        } else if (position == 4) {
            NutriSupHouseholdListFrag fragment = new NutriSupHouseholdListFrag();
            fragment.setArguments(args);
            return fragment;
        } else {
            VaccinationFrag fragment = new VaccinationFrag();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public int getItemCount() {
        return CARD_ITEM_SIZE;
    }
}
