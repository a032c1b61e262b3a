/*
 * Supplies the pages of a ViewPager2 where each tab shows one kind of sync log, and builds each
 * page's fragment fresh on request. The pager first reads getItemCount. It then calls
 * createFragment with positions in 0..count-1 as pages are needed. FragmentStateAdapter keeps,
 * saves and restores the created fragments through the given FragmentManager and Lifecycle. The
 * position chain and the count must stay in step, because nothing else ties a position to a page.
 */
package org.norsavex.iifchimeddocket.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import org.norsavex.iifchimeddocket.ui.frag.synclogs.AccessToHealthCareFrag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.ApiLogs;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.ChoComments;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.ChronicConditionsFrag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.CommonSymptomsFrag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.CurrentHealthProblemFrag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.DevelopmentStatusFrag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.EvaluationFrag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.FoodDistributionFrag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.HouseholdDetailsFrag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.HouseholdLockedFrag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.ImmunizationFrag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.MedicationFrag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.MenOBGYHistoryFrag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.NeonatalHistoryFrag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.NutriSupEligibilityFrag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.OtherDetailsFrag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.PadaDetailsFrag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.PastCovidHistoryFrag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.SF36Frag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.SexContraHistoryFrag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.UncommonSymptomsFrag;
import org.norsavex.iifchimeddocket.ui.frag.synclogs.VaccinationFrag;

public class MyFragmentAdapter extends FragmentStateAdapter {
    /**
     * The FragmentManager and Lifecycle belong to the host that owns the pager, and
     * FragmentStateAdapter uses them to attach, detach and save the page fragments.
     */
    public MyFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Positions 0 to 21 each map to one fragment class, and any other value falls through to
        // PadaDetailsFrag; with a count of 23 that is position 22. Inserting a page in the middle
        // shifts every later position, so the tab order the user sees is the order of this chain.
        if (position == 0) {
            return new ApiLogs();
        } else if (position == 1) {
            return new ChoComments();
        } else if (position == 2) {
            return new ImmunizationFrag();
        } else if (position == 3) {
            return new DevelopmentStatusFrag();
        } else if (position == 4) {
            return new NeonatalHistoryFrag();
        } else if (position == 5) {
            return new OtherDetailsFrag();
        } else if (position == 6) {
            return new SexContraHistoryFrag();
        } else if (position == 7) {
            return new MenOBGYHistoryFrag();
        } else if (position == 8) {
            return new SF36Frag();
        } else if (position == 9) {
            return new MedicationFrag();
        } else if (position == 10) {
            return new VaccinationFrag();
        } else if (position == 11) {
            return new PastCovidHistoryFrag();
        } else if (position == 12) {
            return new EvaluationFrag();
        } else if (position == 13) {
            return new UncommonSymptomsFrag();
        } else if (position == 14) {
            return new CommonSymptomsFrag();
        } else if (position == 15) {
            return new ChronicConditionsFrag();
        } else if (position == 16) {
            return new CurrentHealthProblemFrag();
        } else if (position == 17) {
            return new AccessToHealthCareFrag();
        } else if (position == 18) {
            return new HouseholdLockedFrag();
        } else if (position == 19) {
            return new FoodDistributionFrag();
        } else if (position == 20) {
            return new NutriSupEligibilityFrag();
        } else if (position == 21) {
            return new HouseholdDetailsFrag();
        } else {
            return new PadaDetailsFrag();
        }

    }

    @Override
    public int getItemCount() {
        // 23 is the 22 explicit branches plus the final fallback; raising it to 24 without adding
        // a branch would make position 23 show a second PadaDetailsFrag.
        return 23;
    }
}
