/*
 * Supplies hero panels to a ViewPager, inflating one data-bound hero layout per page from the list
 * given to setItems. Each page binds its HeroPanelViewModel and loads its image into the hero
 * image view when image caching is enabled. Taps on the click area go to the ItemListener with the
 * page's position. The listener is held through a WeakReference, so once it has been collected
 * clicks are dropped, and destroyItem clears a page's images before removing it.
 */
package com.obratia.core_ui_page.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import com.obratia.core_ui.BindingIds;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.ImageHelper;
import com.obratia.core_ui.utility.ImageLoader;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.AutoScrollPageViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Pager Adapter for PageViewModel panels
 */
public class PageAdapter extends PagerAdapter {

    private final WeakReference<PageItemViewModel.ItemListener> callbackRef;
    private final AutoScrollPageViewModel pageViewModel;
    private ArrayList<HeroPanelViewModel> items;
    public PageAdapter(AutoScrollPageViewModel pageViewModel, WeakReference<PageItemViewModel.ItemListener> callbackRef) {
        this.pageViewModel = pageViewModel;
        this.callbackRef = callbackRef;
    }

    /**
     * The weak reference is read on each click; a null result means the listener is gone and the
     * click is ignored.
     */
    private void onPageClicked(int position, View view) {
        PageItemViewModel.ItemListener listener = callbackRef.get();
        if (listener != null) {
            listener.onItemClick(pageViewModel, position);
        }
    }

    public void setItems(ArrayList<HeroPanelViewModel> list) {
        // Replaces the list reference and tells the pager to refresh; a null list makes getCount
        // return 0.
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            ImageHelper.clearImages((ViewGroup) object);
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are identified by the root view that instantiateItem returns as its key object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int layout = ServiceLocator.getInstance().getResourceIdResolver().resolve(R.layout.hero_panel_item);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), layout, container, false);
        // With no items, a blank View that is not added to the container is returned as the page
        // key.
        if (!Utility.hasItems(items)) {
            return new View(container.getContext());
        }
        // A position past the end falls back to the first panel. With 3 items, position 5 shows
        // panel 0 and its click reports position 0.
        int newPosition = position >= items.size() ? 0 : position;
        binding.setVariable(BindingIds.viewModel, items.get(newPosition));
        // Bindings run now so the inflated views hold the panel's values before the image and
        // click area are looked up.
        binding.executePendingBindings();
        ImageView imageView = binding.getRoot().findViewById(R.id.hero_image);
        if (imageView != null) {
            // The hero image is loaded from the panel's video URL.
            String itemUrl = items.get(newPosition).getVideoUrl();
            if (PageRegistry.getSettings().getMaxItems() < Integer.MAX_VALUE) {
                // Request an image no wider than the configured maximum
                itemUrl = ImageHelper.appendSizeParam(items.get(newPosition).getVideoUrl(), ImageHelper.ImageKind.HERO);
            }
            // Image loading is skipped when disabled in the app config
            if (PageRegistry.getSettings().isImageCachingEnabled()) ImageLoader.getInstance().loadUrl(itemUrl).into(imageView);
            // The click area is wired only when the hero image view exists, because it is set up
            // inside the same check.
            View clickArea = binding.getRoot().findViewById(R.id.hero_click_area);
            if (clickArea != null)
                clickArea.setOnClickListener((v) -> onPageClicked(newPosition, v));
        }
        // The root is both added to the container and returned, which matches the identity test in
        // isViewFromObject.
        container.addView(binding.getRoot());
        return binding.getRoot();
    }
}
