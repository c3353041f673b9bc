package com.obratia.core_ui_page.utility;

import android.content.Context;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.data.PageItems.BannerPageItem;
import com.obratia.core.data.PageItems.CarouselPageItem;
import com.obratia.core.data.PageItems.CollectionBannerPageItem;
import com.obratia.core.data.PageItems.EnhancedPromoTopPageItem;
import com.obratia.core.data.PageItems.HeroPanelPageItem;
import com.obratia.core.data.PageItems.NavigationButtonPageItem;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.PageItems.PartnerBannerPageItem;
import com.obratia.core.data.PageItems.QuickLinkCarouselPageItem;
import com.obratia.core.data.PageItems.SeriesBannerPageItem;
import com.obratia.core.data.PageItems.TopPageItem;
import com.obratia.core.data.PageItems.VamCarouselPageItem;
import com.obratia.core.data.PageItems.VerticalGridRowPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.BannerPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroBannerPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.NavigationButtonPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PlaceholderPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.QuickLinkCarouselPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.SeriesBannerPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.VamCarouselPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CollectionBannerViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PartnerBannerPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.VerticalGridRowPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.BaseTopPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.EnhancedPromoTopPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.QuickLinkTopPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.TopPageItemViewModel;
import com.obratia.core_ui_page.views.HorizontalSpaceItemDecoration;

import java.util.ArrayList;

/**
 * Static helpers that build page item view models from page items and apply the shared layout
 * settings for horizontal rails and carousels.
 */
public class PageUtility {
    public static final  String NAVIGATION_LINK_TYPE_PAGE = "Page";
    public static final  String NAVIGATION_LINK_TYPE_PARENT_PRODUCT = "ParentProduct";
    /**
     * Default window alignment offset percent passed by the one-argument
     * setStandardHorizontalGridview.
     */
    public static final float CAROUSEL_OFFSET_PERCENT = 8.35f;
    public static final String HERO_PANEL_LINE_1 = "Line1";
    public static final String HERO_PANEL_LINE_2 = "Line2";

    /**
     * Create a specific PageItemViewModel type based upon the given PageItemType
     * @param context   the context to use for viewModel creation
     * @param page      the page to include the pageItemViewModel on
     * @param pageItem  the pageItem used to define data and display properties for the pageItemViewModel
     * @param startIndex the index of the pageItemViewModel
     * @param categoryTitle the category title of the page, the page is part of.
     * @param parentBackgroundUrl the background url of the parent
     * @return a PageItemViewModel object used to display a specific PageItem based on its type of content
     */
    public static PageItemViewModel createPageItemViewModel( Context context, Page page, PageItem pageItem, int startIndex, String categoryTitle, String parentBackgroundUrl ) {
        // Null means skip this item. An item that is still loading without content still gets a
        // view model, so the page can show it before its data arrives.
        if( pageItem == null || ( !pageItem.hasContentForPage() && pageItem.isFinishedLoading() ) ) {
            return null;
        }

        PageItemViewModel pageItemViewModel = null;
        // Each type maps to one view model. Any type not listed here becomes a
        // PlaceholderPageItemViewModel.
        switch( pageItem.getPageItemType() ) {
            case CAROUSEL:
                pageItemViewModel = new CarouselPageItemViewModel( (CarouselPageItem)pageItem, page, startIndex );
                break;
            case TOP:
                TopPageItem topPageItem = (TopPageItem)pageItem;
                // A TOP item uses the quick-link view model only when its page is a quick-link
                // page.
                if( topPageItem.isQuickLinkPage() ) {
                    pageItemViewModel = new QuickLinkTopPageItemViewModel( topPageItem, page, startIndex );
                }
                else {
                    pageItemViewModel = new TopPageItemViewModel( topPageItem, page, startIndex );
                }
                break;
            case ENHANCED_PROMO_TOP:
                pageItemViewModel = new EnhancedPromoTopPageItemViewModel( (EnhancedPromoTopPageItem)pageItem, page, startIndex );
                break;
            case NAVIGATION_BUTTON:
                pageItemViewModel = new NavigationButtonPageItemViewModel( (NavigationButtonPageItem)pageItem, page, startIndex );
                break;
            case HERO:
                pageItemViewModel = new HeroBannerPageItemViewModel( context, (HeroPanelPageItem)pageItem, page, startIndex );
                break;
            case BANNER:
                pageItemViewModel = new BannerPageItemViewModel( (BannerPageItem)pageItem, page, startIndex );
                break;
            case PARTNER_BANNER:
                pageItemViewModel = new PartnerBannerPageItemViewModel( (PartnerBannerPageItem)pageItem, page, startIndex );
                break;
            case VERTICAL_GRID_ROW:
                pageItemViewModel = new VerticalGridRowPageItemViewModel( (VerticalGridRowPageItem)pageItem, page, startIndex );
                break;
            case VAM_CAROUSEL:
                pageItemViewModel = new VamCarouselPageItemViewModel( (VamCarouselPageItem)pageItem, page, startIndex );
                break;
            case SERIES_BANNER:
                pageItemViewModel = new SeriesBannerPageItemViewModel( (SeriesBannerPageItem)pageItem, page, startIndex );
                break;
            case COLLECTION_BANNER:
                pageItemViewModel = new CollectionBannerViewModel( (CollectionBannerPageItem)pageItem, page, startIndex );
                break;
            case QUICKLINK_CAROUSEL:
                pageItemViewModel = new QuickLinkCarouselPageItemViewModel( (QuickLinkCarouselPageItem) pageItem, page, startIndex );
                break;
            default:
                pageItemViewModel = new PlaceholderPageItemViewModel( pageItem, page, startIndex );
                break;
        }

        // Only an item that has finished loading clears the placeholder flag. An item still
        // loading keeps whatever placeholder state its view model starts with.
        if( pageItem.isFinishedLoading() ) {
            pageItemViewModel.setIsPlaceholder( false );
        }
        pageItemViewModel.setCategoryTitle(categoryTitle);
        pageItemViewModel.setParentBackgroundUrl(parentBackgroundUrl);
        return pageItemViewModel;
    }

    /**
     * Creates PageAssetViewModels from a collection of page assets
     * @param page the current page.
     * @param pageItems the page elements that we will generate viewModels for.
     * @param leftMostView left most view that we should point left-to for PageItemViewModels
     * @param categoryTitle category title that the page belongs to
     */
    public static ArrayList<PageItemViewModel> createPageItemViewModels( Context context, Page page, ArrayList<PageItem> pageItems, View leftMostView, String categoryTitle, String parentBackgroundUrl ) {
        // Null or empty input gives a new empty list, never null.
        if( pageItems == null || pageItems.size() == 0 ) {
            return new ArrayList<>();
        }

        ArrayList<PageItemViewModel> pageItemViewModels = new ArrayList<>();
        ArrayList<PageItem> pageItemsFailed = new ArrayList<>();
        for( int i = 0; i < pageItems.size(); i++ ) {
            PageItem pageItem = pageItems.get( i );

            // The index is the count of view models built so far, not i, so skipped items leave no
            // gaps. For example, if items 0, 1 and 2 are given and item 1 returns null, the built
            // view models get indices 0 and 1.
            PageItemViewModel pageItemViewModel = PageUtility.createPageItemViewModel( context, page, pageItem, pageItemViewModels.size(), categoryTitle, parentBackgroundUrl );
            if( pageItemViewModel != null ) {
                // With no leftMostView, the view model's left-focus target is left unchanged.
                if( leftMostView != null ) {
                    pageItemViewModel.setNextFocusLeftId( leftMostView.getId() );
                }
                pageItemViewModels.add( pageItemViewModel );
            }
            else {
                pageItemsFailed.add( pageItem );
            }
        }

        // a leading top page item takes its bottom offset from the item that follows it.
        if( pageItemViewModels.size() > 1 && pageItemViewModels.get( 0 ) instanceof BaseTopPageItemViewModel ) {
            // This runs before postProcess, so post-processing sees the copied offset.
            pageItemViewModels.get( 0 ).setBottomOffset( pageItemViewModels.get( 1 ).getBottomOffset() );
        }

        // The loop walks the original list and hands postProcess this copy. That way postProcess
        // can add to or remove from finalList without disturbing the iteration.
        ArrayList<PageItemViewModel> finalList = new ArrayList<>( pageItemViewModels );
        // page item post processing for viewModels that require examining the full collection.
        for( PageItemViewModel pageItemViewModel : pageItemViewModels ) {
            pageItemViewModel.postProcess( context, page, finalList );
        }

        return finalList;
    }

    /**
     * Sets up a HorizontalGridView to follow the standard settings for the rails view
     */
    public static void setStandardHorizontalGridview( HorizontalGridView gridView ) {
        // Uses the default offset and adds the left spacing decoration.
        setStandardHorizontalGridview( gridView, CAROUSEL_OFFSET_PERCENT, true );
    }

    /**
     * Sets up a HorizontalGridView to follow the standard settings for the rails view
     */
    public static void setStandardHorizontalGridview( HorizontalGridView gridView, float align_window_offset, boolean has_padding ) {
        // The window alignment offset is a percentage of the grid's width. An offset percent of 0
        // aligns each item at its start edge.
        gridView.setWindowAlignmentOffsetPercent( align_window_offset );
        gridView.setItemAlignmentOffsetPercent( 0 );
        // Rails are always a single row.
        gridView.setNumRows( 1 );
        if( has_padding ) {
            // addItemDecoration appends, so calling this again on the same grid stacks another
            // spacing decoration. The dimension is truncated to whole pixels.
            gridView.addItemDecoration( new HorizontalSpaceItemDecoration( gridView.getContext(),
                    (int) gridView.getContext().getResources().getDimension( R.dimen.horizontal_item_decoration_margin_left ), 0 ) );
        }
    }

    /**
     * Sets up a RecyclerView to follow the standard settings for the Carousels view
     */
    public static void setStandardHorizontalRecyclerViewForCarousels( RecyclerView recyclerView ) {
        Context context = recyclerView.getContext();
        // Horizontal layout, not reversed.
        recyclerView.setLayoutManager( new LinearLayoutManager( context, RecyclerView.HORIZONTAL, false ) );
        // Like the grid variant, each call adds one more decoration.
        recyclerView.addItemDecoration( new HorizontalSpaceItemDecoration( context,
                (int) recyclerView.getContext().getResources().getDimension( R.dimen.horizontal_item_decoration_margin_left ), 0 ) );
    }
}
