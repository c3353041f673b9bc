/*
 * Builds the child view models for a short playlist row, optionally led by a partner banner entry,
 * and binds them into one of two grids depending on orientation. The constructor copies text from
 * the beacon. getCarouselItems creates a banner view model on every uncached build, stores it
 * through setPlaylistRow and caches the finished list. The holder later reads getPlaylistRow for
 * the portrait header and for its click handler.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.leanback.widget.HorizontalGridView;

import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.PageItems.CarouselItem;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.PageItems.PartnerBannerItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.adapters.CarouselAdapter;
import com.obratia.core_ui_page.data.PageItemInfo;
import com.obratia.core_ui_page.databinding.PlaylistPageBinding;
import com.obratia.core_ui_page.utility.PageItemUtils;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.LandscapePackshotViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel.AdapterParams;

import java.util.ArrayList;

/**
 * View model for a "playlist row" (a row with a limited number of packshots).
 * It is built from a {@link PartnerBannerItem}.
 * It is extending {@link BasePlaylistViewModel}.
 */
public class PlaylistRowViewModel extends BasePlaylistViewModel {

    /**
     * Packshot count for non-tablet devices; tablets use one less.
     */
    private static final int DEFAULT_MAX_ITEMS = 4;
    private final int startIndex = 0;
    private final int maxItems = DEFAULT_MAX_ITEMS - 1;

    /**
     * Playlist title
     */
    private String titleText;

    /**
     * Playlist subtitle
     */
    private String subtitleText;

    /**
     * Playlist row item data
     */
    private PageItemInfo itemData;

    /**
     * Partner banner item, shown as the first item of the row when enabled
     */
    private CarouselPartnerItemViewModel playlistRow;

    /**
     * @param beacon     {@link PartnerBannerItem} beacon (playlist row)
     * @param parent     Parent page
     * @param pageSource Page source
     */
    public PlaylistRowViewModel(PartnerBannerItem beacon, Page parent, int pageSource) {
        super(beacon, parent, pageSource);

        // Title and subtitle come from the beacon's background text and URL values, and
        // selectedIndex starts at 0.
        titleText = beacon.getBackgroundText();
        subtitleText = beacon.getBackgroundUrl();
        itemData = new PageItemInfo(beacon);
        selectedIndex = startIndex;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public PageItemInfo getItemData() {
        return itemData;
    }

    /**
     * Primary and secondary text both read from itemData, so setItemData changes both.
     */
    public String getPrimaryText() {
        return itemData.getPartnerLogo();
    }

    public CarouselPartnerItemViewModel getPlaylistRow() {
        return playlistRow;
    }

    public String getSecondaryText() {
        return itemData.getSubCopy();
    }

    public void setTitleText(String title) {
        this.titleText = title;
    }

    public void setSubtitleText(String subtitle) {
        this.subtitleText = subtitle;
    }

    public void setItemData(PageItemInfo itemData) {
        this.itemData = itemData;
    }

    public void setPlaylistRow(CarouselPartnerItemViewModel playlistRow) {
        this.playlistRow = playlistRow;
    }

    @Override
    public ArrayList<PackshotViewModel> getCarouselItems(Context context, View focusView, String label) {
        // A non-empty cached list is returned as is; otherwise the row is rebuilt.
        if ((carouselItems != null) && (carouselItems.size() > 0)) {
            return carouselItems;
        }
        // This local shadows the maxItems field: 3 on tablets, 4 elsewhere.
        int maxItems = PageRegistry.getCore().isTablet() ? DEFAULT_MAX_ITEMS - 1 : DEFAULT_MAX_ITEMS;
        ArrayList<PackshotViewModel> arrangedItems = new ArrayList<>();
        if (getItems() == null) {
            return arrangedItems;
        }

        // The banner model is always created and stored, so getPlaylistRow is non-null after any
        // build. It joins the list, at index 0, only when the partner banner setting is on.
        CarouselPartnerItemViewModel playlistRow = new CarouselPartnerItemViewModel(this, page, arrangedItems.size());
        setPlaylistRow(playlistRow);
        if (PageRegistry.getSettings().isPartnerBannerEnabled()) {
            playlistRow.setFocusView(focusView);
            arrangedItems.add(playlistRow);
        }

        // The limit applies only while the row is visible in a list, and it counts the banner. For
        // example, on a phone with the banner enabled, the limit of 4 gives the banner plus 3
        // packshots; on a tablet without the banner, it gives 3 packshots.
        int itemsLimit = !isVisibleInList() ? Integer.MAX_VALUE : maxItems;

        for (MediaTitle mediaTitle : getItems()) {
            CarouselPackshotItemViewModel childItemViewModel;
            // getItem() must be a CarouselItem, or the mode casts below fail.
            if (isHorizontal()) {
                childItemViewModel = new LandscapePackshotViewModel(
                        mediaTitle,
                        page,
                        arrangedItems.size(),
                        ((CarouselItem) this.getItem()).getMode() == ItemListPageItem.ListMode.CONTINUE_WATCHING);
            } else {
                childItemViewModel = new CarouselPackshotItemViewModel(
                        mediaTitle,
                        page,
                        arrangedItems.size(),
                        ((CarouselItem) this.getItem()).getMode() == ItemListPageItem.ListMode.CONTINUE_WATCHING);
            }

            // Every packshot in this row is created disabled.
            childItemViewModel.setEnabled(false);
            // Checked before the add, so this is the first packshot: after the banner when it is
            // enabled, first otherwise. If the banner has a link, no packshot gets the focus view.
            if ((arrangedItems.size() == (PageRegistry.getSettings().isPartnerBannerEnabled() ? 1 : 0)) && (!playlistRow.hasLink())) {
                childItemViewModel.setFocusView(focusView);
            }

            if (shouldDisplay()) {
                childItemViewModel.setTitle(label);
            }
            arrangedItems.add(childItemViewModel);
            // Metadata is loaded only when an app session exists and the child requests an update
            // on load.
            if (PageRegistry.getCore().getAppSession() != null && childItemViewModel.isUpdateOnLoad()) {
                childItemViewModel.loadMetadata();
            }

            if (PageRegistry.getSettings().isShowBadges()) {
                childItemViewModel.navigate(PageItemUtils.getBadgeType(mediaTitle.getFlags()), context);
            }

            // The check follows the add, so the list stops at exactly itemsLimit entries.
            if (arrangedItems.size() >= itemsLimit) {
                break;
            }
        }
        this.setCarouselItems(arrangedItems);

        return arrangedItems;
    }

    /**
     * Binds a PlaylistRowViewModel, picks the grid for the current orientation, attaches a new
     * CarouselAdapter and restores the scroll position.
     */
    public static class PlaylistRowViewHolder extends PageItemViewModel.ViewModelHolder {

        private final PlaylistPageBinding binding;
        private CarouselAdapter adapter;

        public PlaylistRowViewHolder(@NonNull PlaylistPageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(@NonNull AdapterParams params) {
            if (params.getViewModel() instanceof PlaylistRowViewModel) {
                binding.setPlaylistViewModel((PlaylistRowViewModel) params.getViewModel());

                adapter = CarouselAdapter.create(params);
                HorizontalGridView gridView = null;

                // Portrait binds the banner model, wires the header click and uses gridView. Any
                // other orientation uses secondGridView, with no header click.
                if (binding.getRoot().getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    binding.setCarouselViewModel(((PlaylistRowViewModel) params.getViewModel()).getPlaylistRow());

                    if (binding.gridView != null && binding.headerLayout != null) {
                        // The click is wired only when both the grid and the header exist in the
                        // inflated layout.
                        binding.headerLayout.setOnClickListener(view -> onRowClick(params, view));
                    }
                    gridView = binding.gridView;
                } else {
                    gridView = binding.secondGridView;
                }


                if (gridView != null) {
                    gridView.setAdapter(adapter);

                    // Same scroll rule as the items row: paddingBottom is the target when
                    // spanCount equals paddingTop and it is not Integer.MIN_VALUE; otherwise the
                    // selected index is used.
                    if ((params.getSpanCount() == params.getPaddingTop()) && (params.getPaddingBottom() != Integer.MIN_VALUE)) {
                        gridView.scrollToPosition(params.getPaddingBottom());
                    } else {
                        gridView.scrollToPosition(params.getViewModel().getSelectedIndex());
                    }
                }
                // Pending bindings run after the adapter and scroll are set.
                binding.executePendingBindings();
            } else {
                logInvalidModel(PlaylistRowViewHolder.class.getSimpleName(), params.getViewModel().getClass().getSimpleName());
            }
        }

        /**
         * If bind runs before getCarouselItems has stored a banner, a new banner model at position
         * 0 opens the page instead.
         */
        private static void onRowClick(AdapterParams params, View view) {
            PlaylistRowViewModel playlistRowViewModel = (PlaylistRowViewModel) params.getViewModel();
            CarouselPartnerItemViewModel target = playlistRowViewModel.getPlaylistRow() != null
                    ? playlistRowViewModel.getPlaylistRow()
                    : new CarouselPartnerItemViewModel(playlistRowViewModel, params.getViewModel().getPage(), 0);
            target.openPage();
        }
    }
}
