/*
 * Shows a collection banner row of at most four packshots, built from a CollectionBannerItem's
 * titles, with its own title, background, text color and theme background strings.
 * getCarouselItems turns each media title into a disabled CarouselPackshotItemViewModel with the
 * collection banner layout and caches the list through the base class, which may then attach
 * availability offers. The color getters parse the stored strings into color ints, falling back to
 * fixed defaults when a string is null. The nested view holder binds the view model, picks the
 * grid for the current screen orientation and scrolls it to a saved or selected position.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.leanback.widget.HorizontalGridView;

import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.PageItems.CollectionBannerItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.adapters.CarouselAdapter;
import com.obratia.core_ui_page.databinding.PlaylistItemBinding;
import com.obratia.core_ui_page.utility.PageItemUtils;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

import java.util.ArrayList;

/**
 * View model for Collection Banner.
 */
public class CollectionBannerViewModel extends BasePlaylistViewModel {
    /**
     * Caps the banner at four packshots; unlike the carousel row there is no setting to lift it
     * and no see-more entry.
     */
    private final int itemLimit = 4;
    private String bannerTitle;
    private String backgroundColor;
    private String description6;
    private String textColor;

    public CollectionBannerViewModel(CollectionBannerItem collectionBanner, Page parentPage, int position) {
        super(collectionBanner, parentPage, position);
        // The banner copies these values from the item's getters exactly as named; each getter of
        // this class returns or parses its stored string.
        bannerTitle = collectionBanner.getCopy();
        backgroundColor = collectionBanner.getBackgroundUrl();
        textColor = collectionBanner.getDescription();
        description6 = collectionBanner.getThemeBackground();
    }

    /**
     * @return the color of the background
     */
    public int getBackgroundColor() {
        if (backgroundColor == null) {
            return Color.parseColor("#262626");
        } else {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the stored value must be a color string such as "#RRGGBB".
            return Color.parseColor(backgroundColor);
        }
    }

    /**
     * @return the theme background of the banner
     */
    public String getDescription6() {
        return description6;
    }

    /**
     * @return the Collection Banner title
     */
    public String getTitle() {
        return bannerTitle;
    }

    /**
     * @return the color of the text
     */
    @Bindable
    public int getTextColor() {
        // Parsed on every call, so a bad stored string fails when the binding reads the color
        // rather than when it is set.
        return textColor == null ? Color.parseColor("#f4faff") : Color.parseColor(textColor);
    }

    /**
     * Sets the color of the background to a parsable string
     *
     * @param backgroundColor
     */
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
        notifyChange();
    }

    /**
     * Sets the theme background of the banner.
     *
     * @param backgroundIcon
     */
    public void setDescription6(String backgroundIcon) {
        this.description6 = backgroundIcon;
        notifyChange();
    }

    /**
     * Sets the Collection Banner title
     *
     * @param bannerTitle
     */
    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
        notifyChange();
    }

    /**
     * Sets the color of the text based on a parsable string
     *
     * @param textColor
     */
    public void setTextColor(String textColor) {
        this.textColor = textColor;
        // Only the single bound property is refreshed here, while the other setters use
        // notifyChange to refresh all bindings.
        notifyPropertyChanged(PageResourceIds.ne);
    }

    @Override
    public ArrayList<PackshotViewModel> getCarouselItems(Context context, View focusView, String title) {
        if ((carouselItems != null && !carouselItems.isEmpty() && carouselItems.size() > 0)) {
            return carouselItems;
        }
        ArrayList<PackshotViewModel> toReturn = new ArrayList<>();
        // A missing title list returns an empty list without caching it, so a later call builds
        // the banner once titles arrive.
        if (getItems() == null) {
            return toReturn;
        }

        for (MediaTitle item : getItems()) {
            CarouselPackshotItemViewModel carouselItemViewModel = new CarouselPackshotItemViewModel(item, page, toReturn.size());
            // Every banner packshot is disabled and uses the collection banner layout; only the
            // first receives the focus view.
            carouselItemViewModel.setEnabled(false);
            carouselItemViewModel.setLayoutStyle(CarouselPackshotItemViewModel.LayoutStyle.COLLECTION_BANNER);
            if (toReturn.size() == 0) {
                carouselItemViewModel.setFocusView(focusView);
            }
            if (shouldDisplay()) {
                carouselItemViewModel.setTitle(title);
            }
            toReturn.add(carouselItemViewModel);
            if (PageRegistry.getCore().getAppSession() != null) {
                if (carouselItemViewModel.isUpdateOnLoad()) {
                    carouselItemViewModel.loadMetadata();
                }
            }
            if (PageRegistry.getSettings().isShowBadges()) {
                carouselItemViewModel.navigate(PageItemUtils.getBadgeType(item.getFlags()), context);
            }
            // The check follows the add, so the loop stops at the fourth packshot, e.g. seven
            // titles give four packshots.
            if (toReturn.size() >= itemLimit) {
                break;
            }
        }

        // Caching here also triggers the base class availability lookup when it is enabled.
        setCarouselItems(toReturn);
        return toReturn;
    }

    public static class CollectionBannerViewHolder extends ViewModelHolder {
        private final PlaylistItemBinding binding;
        private CarouselAdapter adapter;


        public CollectionBannerViewHolder(PlaylistItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(@NonNull AdapterParams params) {
            PageItemViewModel viewModel = params.getViewModel();
            if (viewModel instanceof CollectionBannerViewModel) {
                CollectionBannerViewModel collectionBannerViewModel = (CollectionBannerViewModel) viewModel;
                binding.setViewModel(collectionBannerViewModel);
                binding.executePendingBindings();
                adapter = CarouselAdapter.create(params);
                HorizontalGridView grid;
                // Portrait uses the primary grid and every other orientation the secondary grid;
                // if the chosen grid is absent from the layout, the adapter is not attached.
                if (binding.getRoot().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    grid = binding.primaryGrid;
                } else {
                    grid = binding.secondaryGrid;
                }
                if (grid != null) {
                    grid.setAdapter(adapter);
                    // The saved bottom-padding position is used only when span count equals top
                    // padding and it is not the sentinel; otherwise the view model's selected
                    // index is used.
                    if (params.getSpanCount() == params.getPaddingTop() && params.getPaddingBottom() != Integer.MIN_VALUE) {
                        grid.scrollToPosition(params.getPaddingBottom());
                    } else {
                        grid.scrollToPosition(params.getViewModel().getSelectedIndex());
                    }
                }
            } else {
                logInvalidModel(CollectionBannerViewHolder.class.getSimpleName(), params.getViewModel().getClass().getSimpleName());
            }
        }
    }
}
