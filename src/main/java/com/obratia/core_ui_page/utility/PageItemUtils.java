/*
 * Turns page-item data into view models for a page, and holds shared setup for the horizontal rows
 * and banners those view models are shown in. createViewModels walks a page's items and calls
 * createViewModel for each one, which picks a view model class by item type. It drops items that
 * the provider hides or that are unavailable, then fixes a leading top item's height and lets
 * every kept view model compute its decoration against the final list. The other static helpers
 * build sized image URLs, choose an availability badge, test whether a list holds only top-style
 * items, and configure grids, recyclers and a ConstraintLayout, partly through data binding
 * adapters. No state is kept between calls apart from the constants.
 */
package com.obratia.core_ui_page.utility;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.BindingAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.data.MediaTitle.AvailabilityFlag;
import com.obratia.core.data.PageItems.AdditionalInfoBoxItem;
import com.obratia.core.data.PageItems.CarouselItem;
import com.obratia.core.data.PageItems.CollectionBannerItem;
import com.obratia.core.data.PageItems.EnhancedPromoItem;
import com.obratia.core.data.PageItems.HeroItem;
import com.obratia.core.data.PageItems.NavigationButtonItem;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.PageItems.PartnerBannerItem;
import com.obratia.core.data.PageItems.PartnerExitItem;
import com.obratia.core.data.PageItems.PremiumTitleItem;
import com.obratia.core.data.PageItems.QuickLinkCarousel;
import com.obratia.core.data.PageItems.SeriesPageItem;
import com.obratia.core.data.PageItems.ServicePreview;
import com.obratia.core.data.PageItems.TabCollection;
import com.obratia.core.data.PageItems.TopItem;
import com.obratia.core.data.PageItems.VamSingleCarousel;
import com.obratia.core.data.PageItems.VerticalGridRow;
import com.obratia.core.data.PageItems.BannerItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.data.FocusTargets;
import com.obratia.core_ui.utility.ImageHelper;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.BadgeViewModel2;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.EpisodeListViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.MetadataItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TabbedCarouselPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.SingleCarouselViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.AutoScrollPageViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.LivePremiumTitlePageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.VoucherItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistRowViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TitlePageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PlaceholderItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.CarouselPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PremiumTitlePageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.InfoBoxItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.ServicePreviewPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CollectionBannerViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.BaseTopPageItem;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.LinkPageItem;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.PromotionItem;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.QuickLinkTopItem;
import com.obratia.core_ui_page.views.EdgeSpacingDecoration;
import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.List;

public class PageItemUtils {

    public static final String LINE_1 = "Line1";
    public static final String LINE_2 = "Line2";
    public static final String PARENT_PRODUCT = "ParentProduct";
    public static final String PAGE = "Page";
    public static final String BUNDLE = "Bundle";
    public static final String TRAILER = "Trailer";
    /**
     * Tag passed to Logger2 for the collection banner debug messages below.
     */
    private final static String logTag = "b";


    /**
     * Percentage of the grid's width used as the window alignment offset by setupHorizontalGrid,
     * so a focused item settles at that fraction from the start edge rather than at the edge
     * itself.
     */
    public static final float WINDOW_ALIGNMENT_PERCENT = 8.35f;

    /**
     * Adds a height query matching the image kind, e.g. LANDSCAPE turns "img" into
     * "img?height=357". The "?" is appended before the kind is checked, so a null kind, or a kind
     * with no case here, yields the URL followed by a bare "?". A null imageUrl throws from the
     * StringBuilder constructor.
     */
    public static String appendSizeQuery(String imageUrl, ImageHelper.ImageKind kind) {
        StringBuilder builder = new StringBuilder(imageUrl);
        builder.append("?");
        if (kind != null) {
            switch (kind) {
                case HES:
                    builder.append("height=612");
                    break;
                case STT:
                    builder.append("height=128");
                    break;
                case LANDSCAPE:
                    builder.append("height=357");
                    break;
                case BACKGROUND:
                    builder.append("height=1080");
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Builds the view model for one page item, or returns null when the item should not appear.
     * The provider check runs first, so a hidden item never has its view model constructed. Each
     * case casts the item to the data class its type implies. currentIndex is the position the
     * caller will give the view model in its list.
     */
    @Nullable
    public static PageItemViewModel createViewModel(Context context, Page page, PageItem pageItem, int currentIndex, String pageName, String tabName) {
        if (!PageRegistry.getProvider().shouldShowItem(pageItem))
            return null;

        PageItemViewModel viewModel;
        PageItem.PageItemType type = pageItem.getType();
        switch (type) {
            case QUICKLINK_CAROUSEL:
                viewModel = new CarouselPageItemViewModel((QuickLinkCarousel) pageItem, page, currentIndex);
                break;
            case PREMIUM_TITLE:
                viewModel = new PremiumTitlePageItemViewModel((PremiumTitleItem) pageItem, page, currentIndex, context);
                break;
            case PREMIUM_TITLE_LIVE_STREAM:
                viewModel = new LivePremiumTitlePageItemViewModel((PremiumTitleItem) pageItem, page, currentIndex, context);
                break;
            case ADDITIONAL_INFO_BOX:
                viewModel = new InfoBoxItemViewModel((AdditionalInfoBoxItem) pageItem, page, PageRegistry.getCore().getStringResources(), currentIndex);
                break;
            case SERIES_BANNER:
                viewModel = new EpisodeListViewModel((SeriesPageItem) pageItem, page, currentIndex, SeriesPageItem.CardStyle.DISCOVER_TV_STYLE);
                break;
            case EPISODE_CAROUSEL:
                // Episode carousels pass an item size read from resources in pixels, and a
                // different card style from the series banner that shares the same view model
                // class.
                viewModel = new EpisodeListViewModel((SeriesPageItem) pageItem, page, currentIndex, context.getResources().getDimension(R.dimen.episode_carousel_item_size), SeriesPageItem.CardStyle.GEN_VID_STYLE);
                break;
            case BANNER:
                viewModel = new MetadataItemViewModel((BannerItem) pageItem, page, currentIndex);
                break;
            case CAROUSEL:
                viewModel = new CarouselPlaylistViewModel((CarouselItem) pageItem, page, currentIndex);
                break;
            case VAM_SINGLE:
                viewModel = new SingleCarouselViewModel((VamSingleCarousel) pageItem, page, currentIndex);
                break;
            case PARTNER_BANNER:
                // A partner banner is shown only when the item really is a PartnerBannerItem and
                // has its minimum number of items; otherwise null tells the caller to drop it.
                if (pageItem instanceof PartnerBannerItem) {
                    PartnerBannerItem topBannerItem = (PartnerBannerItem) pageItem;
                    if (topBannerItem.hasMinItems()) {
                        viewModel = new PlaylistRowViewModel(topBannerItem, page, currentIndex);
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
                break;
            case VERTICAL_GRID_ROW:
                viewModel = new PlaylistItemsViewModel((VerticalGridRow) pageItem, page, currentIndex);
                break;
            case COLLECTION_BANNER:
                if (pageItem instanceof CollectionBannerItem) {
                    CollectionBannerItem collectionBannerItem = (CollectionBannerItem) pageItem;
                    // Only a full collection banner is shown; a short one, or an item of another
                    // class, is logged and dropped.
                    if (collectionBannerItem.isFull()) {
                        viewModel = new CollectionBannerViewModel(collectionBannerItem, page, currentIndex);
                    } else {
                        Logger2.logDebug(logTag, "Collection Banner has fewer than the minimum number of items");
                        return null;
                    }
                } else {
                    Logger2.logDebug(logTag, "Collection Banner has fewer than the minimum number of items");
                    return null;
                }
                break;
            case TOP:
                // Highlighted top items become quick-link tops and all others become plain link
                // items, both built from the same data and index.
                TopItem topPageItem = (TopItem ) pageItem;
                if(topPageItem.isHighlighted()){
                    //Quick link top
                    viewModel = new QuickLinkTopItem(topPageItem,page,currentIndex);
                }else{
                    //Link page item
                    viewModel= new LinkPageItem(topPageItem,page,currentIndex);
                }

                break;
            case NAVIGATION_BUTTON:
                viewModel = new VoucherItemViewModel((NavigationButtonItem) pageItem, page, currentIndex);
                break;
            case PARTNER_EXIT:
                viewModel = new TitlePageItemViewModel((PartnerExitItem) pageItem, page, currentIndex);
                break;
            case HERO:
                viewModel = new AutoScrollPageViewModel(context, (HeroItem) pageItem, page, currentIndex);
                break;
            case ENHANCED_PROMO_TOP:
                viewModel = new PromotionItem((EnhancedPromoItem) pageItem, page, currentIndex);
                break;
            case TAB:
                viewModel = new TabbedCarouselPageItemViewModel((TabCollection) pageItem, page, currentIndex);
                break;
            case SERVICE_PREVIEW:
                viewModel = new ServicePreviewPageItemViewModel((ServicePreview) pageItem, page, currentIndex);
                break;
            default:
                // Types without a case get a placeholder view model rather than a null result, so
                // they are not dropped at this step.
                viewModel = new PlaceholderItemViewModel(pageItem, page, currentIndex);
        }

        if (pageItem.isEnabled()) {
            viewModel.setEnabled(false);
        }

        // The page and tab names are handed to every view model built here, after its
        // type-specific construction.
        viewModel.setSubtitle(pageName);
        viewModel.setContentDescription(tabName);

        return viewModel;
    }

    /**
     * Returns the view models for a list of page items in input order, with rejected items left
     * out. A null or empty list gives a new empty list. removeBin must not be null. It receives
     * each rejected result, whether createViewModel returned null or the item is unavailable and
     * not meant to stay visible when unavailable.
     */
    public static List<PageItemViewModel> createViewModels(Context context, Page page, List<PageItem> pageItems, FocusTargets focusTargets, String pageName, String tabName,
                                                           @NonNull ArrayList<PageItemViewModel> removeBin) {

        if (pageItems == null || pageItems.isEmpty()) {
            return new ArrayList<>();
        }

        ArrayList<PageItemViewModel> result = new ArrayList<>();

        for (PageItem pageItem : pageItems) {
            // The index passed is the count of items kept so far, so positions stay contiguous.
            // For items A, B, C where B is rejected, A gets 0, B is built with 1, and C also gets
            // 1.
            PageItemViewModel pageItemViewModel = createViewModel(context, page, pageItem, result.size(), pageName, tabName);
            if (pageItemViewModel == null || (!pageItemViewModel.isItemAvailable() && !pageItemViewModel.isVisibleWhenUnavailable())) {
                removeBin.add(pageItemViewModel);
                continue;
            }
            // Focus targets are set only on view models that survive filtering.
            pageItemViewModel.setFocusTargets(focusTargets);
            result.add(pageItemViewModel);
        }

        // A leading top item takes the height of the item that follows it
        if (result.size() > 1 && result.get(0) instanceof BaseTopPageItem) {
            // E.g. a top item followed by a carousel of height 400 also gets height 400. A lone
            // top item keeps its own height, since there is no next item.
            result.get(0).setHeight(result.get(1).getHeight());
        }

        // Decoration runs only after filtering and height fixing, so each view model sees its
        // final neighbours. The loop walks result while passing the copy, so a change made to the
        // passed list cannot disturb the iteration.
        ArrayList<PageItemViewModel> items = new ArrayList<>(result);
        for (PageItemViewModel item : result) {
            item.computeDecoration(context, page, items);
        }

        return items;
    }

    /**
     * RECENTLY_ADDED wins when both flags are present. A null list, or one with neither flag,
     * gives NONE.
     */
    public static BadgeViewModel2.BadgeType getBadgeType(@Nullable ArrayList<AvailabilityFlag> availabilityFlags) {
        if (null != availabilityFlags) {
            if (availabilityFlags.contains(AvailabilityFlag.RECENTLY_ADDED)) {
                return BadgeViewModel2.BadgeType.RECENTLY_ADDED;
            } else if (availabilityFlags.contains(AvailabilityFlag.LEAVING_SOON)) {
                return BadgeViewModel2.BadgeType.LEAVING_SOON;
            }
        }

        return BadgeViewModel2.BadgeType.NONE;
    }

    /**
     * True when every view model's type is one of the top kinds or a placeholder, and also true
     * for an empty list. One item of any other type, such as a carousel, makes it false.
     */
    public static boolean containsOnlyTopItems(ArrayList<PageItemViewModel> itemViewModels) {

        if (itemViewModels.isEmpty()) {
            return true;
        }

        for (PageItemViewModel itemViewModel : itemViewModels) {
            PageItem.PageItemType type = itemViewModel.getItemState();
            if (type != PageItem.PageItemType.TOP && type != PageItem.PageItemType.ENHANCED_PROMO_TOP && type != PageItem.PageItemType.QUICK_LINK_TOP && type != PageItem.PageItemType.PLACEHOLDER) {
                return false;
            }
        }

        return true;
    }

    /**
     * Data binding adapter so layouts can set clip-to-outline through an attribute; the clipping
     * follows the view's outline.
     */
    @BindingAdapter("android:setClipToOutline")
    public static void setClipToOutline(View view, boolean clip) {
        view.setClipToOutline(clip);
    }

    /**
     * Standard row setup with the shared alignment percent and edge spacing.
     */
    public static void setupHorizontalGrid(HorizontalGridView gridView) {
        configureHorizontalGrid(gridView, WINDOW_ALIGNMENT_PERCENT, true);
    }

    /**
     * Makes the grid a single row and aligns each item by its start edge (0 percent) to the window
     * offset. It can also add start and between-item spacing taken from resources. Each call adds
     * another decoration, so calling it twice on the same grid stacks the spacing.
     */
    public static void configureHorizontalGrid(HorizontalGridView gridView, float windowAlignmentOffsetPercent, boolean addSpacing) {
        gridView.setWindowAlignmentOffsetPercent(windowAlignmentOffsetPercent);
        gridView.setItemAlignmentOffsetPercent(0f);
        gridView.setNumRows(1);

        if (addSpacing) {
            gridView.addItemDecoration(new EdgeSpacingDecoration((int) gridView.getContext().getResources().getDimension(R.dimen.row_start_spacing),
                    (int) gridView.getContext().getResources().getDimension(R.dimen.row_item_spacing), 0));
        }
    }

    /**
     * Works like configureHorizontalGrid, but also sets the window alignment mode from
     * verticalGravity and a fixed pixel offset, which Leanback adds to the percent offset. The
     * same one-call rule applies to the spacing decoration.
     */
    public static void configureHorizontalGridWithOffset(HorizontalGridView gridView, float windowAlignmentOffsetPercent, boolean addSpacing, int verticalGravity, int offset) {
        gridView.setWindowAlignment(verticalGravity);
        gridView.setWindowAlignmentOffsetPercent(windowAlignmentOffsetPercent);
        gridView.setItemAlignmentOffsetPercent(0f);
        gridView.setWindowAlignmentOffset(offset);
        gridView.setNumRows(1);

        if (addSpacing) {
            gridView.addItemDecoration(new EdgeSpacingDecoration((int) gridView.getContext().getResources().getDimension(R.dimen.row_start_spacing),
                    (int) gridView.getContext().getResources().getDimension(R.dimen.row_item_spacing), 0));
        }
    }

    /**
     * Standard recycler setup with start spacing.
     */
    public static void setupHorizontalRecycler(RecyclerView recycler) {
        setupRecyclerLayout(recycler, true);
    }

    /**
     * Replaces the recycler's layout manager with a horizontal, non-reversed one and adds spacing.
     * Without addSpacing the start spacing is 0 but the gap between items is still added, so a row
     * can sit flush with the edge and keep its item gaps. Each call adds a decoration, so it
     * should run once per recycler.
     */
    public static void setupRecyclerLayout(RecyclerView recycler, boolean addSpacing) {
        recycler.setLayoutManager(new Utility.FixedLinearLayoutManager(recycler.getContext(), LinearLayoutManager.HORIZONTAL, false));

        if (addSpacing) {
            recycler.addItemDecoration(new EdgeSpacingDecoration((int) recycler.getContext().getResources().getDimension(R.dimen.row_start_spacing),
                    (int) recycler.getContext().getResources().getDimension(R.dimen.row_item_spacing), 0));
        } else {
            recycler.addItemDecoration(new EdgeSpacingDecoration(0,
                    (int) recycler.getContext().getResources().getDimension(R.dimen.row_item_spacing), 0));
        }
    }

    /**
     * Binding adapter that re-anchors the banner content inside its ConstraintLayout parent; with
     * any other parent it does nothing. Cloning the layout keeps every other constraint, and
     * clearing both horizontal ends of the content stops stale anchors from remaining. The start
     * is always tied to the parent with the margin. When focused, the end is tied too, so the
     * content is held between both parent edges instead of only the start.
     */
    @BindingAdapter("app:focusedProductInfoBanner")
    public static void setFocusedProductInfoBanner(View myView, boolean focusedProductInfoBanner) {
        if (myView.getParent() instanceof ConstraintLayout) {
            ConstraintLayout layout = (ConstraintLayout) myView.getParent();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(layout);

            constraintSet.clear(R.id.product_info_banner_content, ConstraintSet.END);
            constraintSet.clear(R.id.product_info_banner_content, ConstraintSet.START);

            int margin = (int) myView.getContext().getResources().getDimension(R.dimen.product_info_banner_margin);

            constraintSet.connect(R.id.product_info_banner_content, ConstraintSet.START, R.id.product_info_banner_parent, ConstraintSet.START, margin);
            if (focusedProductInfoBanner) {
                constraintSet.connect(R.id.product_info_banner_content, ConstraintSet.END, R.id.product_info_banner_parent, ConstraintSet.END, margin);
            }
            // Applying the set writes the constraints back to the layout; without it the changes
            // would stay only in the ConstraintSet.
            constraintSet.applyTo(layout);
        }
    }
}
