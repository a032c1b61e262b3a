/*
 * Supplies three pages to a ViewPager2, each built on demand as a new fragment that receives the
 * same argument Bundle. Position 0 gives the second-dose fragment, 1 the unwilling fragment, and
 * any other position the unvaccinated fragment.
 */
package org.norsavex.iifchimeddocket.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import org.norsavex.iifchimeddocket.ui.frag.covid.UnVaccinatedFrag;
import org.norsavex.iifchimeddocket.ui.frag.covid.Vaccine2ndDoseFrag;
import org.norsavex.iifchimeddocket.ui.frag.covid.VaccineUnwillingFrag;

public class VaccinationViewPagerAdapter extends FragmentStateAdapter {

    /**
     * Page count; it must stay in step with the branches in createFragment, where every position
     * from 2 up falls to the last branch.
     */
    private static final int CARD_ITEM_SIZE = 3;
    private Bundle args;

    public VaccinationViewPagerAdapter(@NonNull Fragment fragment, Bundle args) {
        super(fragment);
        this.args = args;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            Vaccine2ndDoseFrag frag = new Vaccine2ndDoseFrag();
            // The one Bundle object from the constructor is handed to every fragment, so all three
            // pages share it.
            frag.setArguments(args);
            return frag;
        } else if (position == 1) {
            VaccineUnwillingFrag frag = new VaccineUnwillingFrag();
            frag.setArguments(args);
            return frag;
        } else {
            UnVaccinatedFrag frag = new UnVaccinatedFrag();
            frag.setArguments(args);
            return frag;
        }
    }

    @Override
    public int getItemCount() {
        return CARD_ITEM_SIZE;
    }

}
