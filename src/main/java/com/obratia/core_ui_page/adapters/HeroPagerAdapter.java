/*
 * Supplies hero banner panels to a ViewPager. setItems stores the panel view models and refreshes
 * the pager, and instantiateItem inflates a data-bound panel for each page and loads its image.
 * Taps on a panel go to the listener with the parent banner view model and the page index.
 */
package com.obratia.core_ui_page.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.obratia.core_ui.utility.Rembrandt;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.databinding.NewHeroPanelBinding;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroBannerPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

import java.util.ArrayList;

public class HeroPagerAdapter extends PagerAdapter {

    private final HeroBannerPageItemViewModel mParentViewModel;
    private final PageItemViewModel.PageItemListener mPageItemListener;
    private ArrayList<HeroPanelViewModel> mHeroPanels;

    public HeroPagerAdapter(HeroBannerPageItemViewModel parentViewModel, PageItemViewModel.PageItemListener pageItemListener) {
        mParentViewModel = parentViewModel;
        mPageItemListener = pageItemListener;
    }

    public void setItems(ArrayList<HeroPanelViewModel> items) {
        mHeroPanels = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        NewHeroPanelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.new_hero_panel, container, false);
        // With no panels, a plain View is returned without being added to the container.
        if(Utility.isEmpty(mHeroPanels)) {
            return new View (container.getContext());
        }

        // An out-of-range position falls back to the first panel, so position 3 with two panels
        // shows panel 0.
        if(position >= mHeroPanels.size()) {
            position = 0;
        }

        binding.setViewModel(mHeroPanels.get(position));
        binding.executePendingBindings();

        ImageView ImageView = binding.homeHeroBg;
        Rembrandt.getInstance()
                .load(mHeroPanels.get(position).getImageUrl())
                .noFade()
                .into(ImageView);

        // The position may have been reset above, so it is copied into an effectively final local
        // for the lambda; the click then reports the panel actually shown.
        int index = position;
        binding.homeHeroBg.setOnClickListener(view -> mPageItemListener.onPageItemClicked(mParentViewModel, index));

        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if(object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return mHeroPanels == null ? 0 : mHeroPanels.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marking every page stale makes the pager destroy and re-create all pages after setItems.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The root view returned by instantiateItem is the page key, so identity comparison
        // matches each page to its view.
        return view == object;
    }
}
