/*
 * Hosts three tabbed pages in a ViewPager2 whose adapter is built in onCreate from this fragment's
 * arguments, so the adapter receives the same Bundle. initViews attaches the adapter to the pager
 * and then a TabLayoutMediator that keeps the tab strip and pager in step and titles each tab.
 */
package org.norsavex.iifchimeddocket.ui.frag.covid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.adapter.VaccinationViewPagerAdapter;

public class VaccinationFrag extends Fragment {
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private VaccinationViewPagerAdapter vaccinationViewPagerAdapter;

    private Bundle args;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        args = getArguments();

        // Built once per fragment instance, before any view exists; initViews only attaches it.
        vaccinationViewPagerAdapter = new VaccinationViewPagerAdapter(this, args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_vaccination, container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    public void initViews(View view, Bundle savedInstanceState) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        viewPager.setAdapter(vaccinationViewPagerAdapter);

        // attach() must come after setAdapter, because the mediator builds one tab per adapter
        // item when it attaches.
        new TabLayoutMediator(tabLayout, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // Position 0 is titled second dose, 1 unwilling, and every other position
                        // unvaccinated.
                        if (position == 0)
                            tab.setText(getString(R.string.lbl_second_dose));
                        else if (position == 1)
                            tab.setText(getString(R.string.lbl_unwilling));
                        else
                            tab.setText(getString(R.string.lbl_unvaccinated));

                    }
                }
        ).attach();
    }
}
