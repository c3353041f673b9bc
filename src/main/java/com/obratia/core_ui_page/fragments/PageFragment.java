/*
 * Hosts a page of rows in either a vertical grid or a linear recycler list, chosen from settings
 * when the view is created. loadPage fills the adapter with placeholder rows and asks the app
 * session for content in one of three ways: by a playlist item, by a Page passed in arguments, or
 * by the navigation link. Every progress and success delivery of pageLoadCallback goes through
 * applyPage, which inserts a header row, stores the page in the view model and posts it to the
 * adapter on the UI thread. There the first real page replaces the placeholders, and later pages
 * only refresh items. Row focus and click callbacks update selectedRow and selectedItemIndex,
 * which the adapter, playback and the details view model read back. Page and title updates
 * synchronize on the shared lock object, while focus changes use focusLock.
 */
package com.obratia.core_ui_page.fragments;

import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.PageItems.TopItem;
import com.obratia.core.data.PageItems.VerticalGridRow;
import com.obratia.core.data.Pages.Page;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;
import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core.data.Artwork;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Offering;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.ViewState;
import com.obratia.core_ui.data.FocusTargets;
import com.obratia.core_ui.data.Margins;
import com.obratia.core_ui.fragments.BaseFragment;
import com.obratia.core_ui.utility.ImageHelper;
import com.obratia.core_ui.utility.ImageLoader;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.core_ui.utility.TimeFormatUtils;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.utility.ViewHelpers;
import com.obratia.core_ui.views.ShimmerView;
import com.obratia.core_ui_page.PageProvider;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.adapters.PageAdapter2;
import com.obratia.core_ui_page.data.PageConfig;
import com.obratia.core_ui_page.data.PageSettings;
import com.obratia.core_ui_page.utility.ViewFinder;
import com.obratia.core_ui_page.viewmodels.DetailsViewModel;
import com.obratia.core_ui_page.viewmodels.PageViewModel3;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.BasePlaylistViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.LinkPageItem;
import com.obratia.core_ui_page.views.ItemPaddingDecoration;
import com.obratia.core_ui_page.views.PageRecyclerView;
import com.obratia.networking.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment that loads a page and shows its items in a recycler view or a vertical grid.
 * 
 * All page data arrives through pageLoadCallback, which may fire several times per load.
 * Changes to the page are applied to the page adapter, which backs the list view.
 */
public class PageFragment extends BaseFragment implements PageItemViewModel.ItemListener
{
    /**
     * Argument keys read in onCreateView. SCROLL_Y_ARG is also written back in onDestroyView, so a
     * recreated view scrolls to the first row that was visible before.
     */
    public static final String LAYOUT_ID_ARG = "layoutId";
    public static final String SCROLL_Y_ARG = "ARG_SCROLL_Y";
    public static final String KEEP_POSITION_ARG = "KEEP_POSITION_LINK";
    public static final String NAVIGATION_LINK_ARG = "NAVIGATION_LINK";
    public static final String PAGE_ARG = "PAGE";
    public static final String PLAYLIST_ITEM_ARG = "PLAYLIST_ITEM";
    public static final String IS_QUICK_LINK_ARG = "IS_QUICK_LINK_PAGE";
    public static final String PARENT_CATEGORY_TITLE_ARG = "PARENT_CATEGORY_TITLE";
    public static final String PARENT_BACKGROUND_URL_ARG = "PARENT_BACKGROUND_URL";
    /**
     * Prefixes joined with the navigation link to name the analytics timing events that start and
     * end around first display and around the content request.
     */
    public static final String TIME_TO_FIRST_DISPLAY_PREFIX = "TIME_TO_FIRST_DISPLAY:";
    public static final String REQUEST_CONTENT_PAGE_PREFIX = "REQUEST_CONTENT_PAGE:";
    public static final String NAV_BAR_USE_PAGE_TITLE_ARG = "NAV_BAR_USE_PAGE_TITLE";
    public static final String NAV_OUT_DOWN_VIEW_ID_ARG = "NAV_OUT_DOWN_VIEW_ID";
    public static final String FORCE_FOCUS_ON_LOAD_ARG = "FORCE_FOCUS_ON_LOAD";
    /**
     * Key into the page's localized strings for the title shown when the credit check reports no
     * credits.
     */
    public static final String TITLE_NO_CREDITS_KEY = "title-no-credits";
    /**
     * Cap on the number of distinct product ids whose artwork loadThumbnail prefetches; once 60
     * ids are recorded, further titles are skipped.
     */
    public static final int MAX_LOADED_ITEM_IDS = 60;
    
    protected int viewWidth;
    /**
     * Created in onCreateView if absent and bound to the layout. Holds the last applied page, the
     * header image URL and the loading flag.
     */
    protected PageViewModel3 pageViewModel = null;
    /**
     * Details view model bound to the layout; it receives the selected item's config and controls
     * playback.
     */
    protected DetailsViewModel listViewModel = null;
    protected String title;
    protected String parentCategoryTitle;
    protected View navBarView = null;
    @Nullable
    protected PageRecyclerView pageRecyclerView = null;
    protected View loadingView = null;
    @Nullable
    protected VerticalGridView gridView = null;
    @Nullable
    protected PageAdapter2 pageAdapter = null;
    /**
     * Copy of the last applied page's items, indexed by selectedRow to check whether the selected
     * row is a special list row.
     */
    protected ArrayList<PageItem> pageItems = new ArrayList<>();
    /**
     * Makes focus changes in onItemToggled update the selection indices one at a time.
     */
    protected final Object focusLock = new Object();
    /**
     * Row and position of the focused or clicked item. onReset sets both back to 0, and they are
     * pushed to the adapter once a page is loaded.
     */
    protected int selectedRow = 0;
    protected int selectedItemIndex = 0;
    /**
     * Set after applyPage hands a page to the adapter; onResume uses it to decide whether a reload
     * can be skipped.
     */
    protected boolean pageLoaded = false;
    /**
     * Cleared when a load starts and set on final success. refreshPageItems runs its second
     * refresh only while this is true.
     */
    protected boolean contentLoaded = false;
    protected String navigationLink;
    protected boolean immersive = false;
    /**
     * Null until onCreateView reads it from the arguments, so a value set earlier is kept. It is
     * read as a primitive in applyNavigationTitle, insertHeaderItem and onRefresh, which therefore
     * run after onCreateView has assigned it.
     */
    protected Boolean quickLink = null;
    protected String pageLink;
    protected boolean titleVisible = true;
    protected boolean quickLinkPage = false;
    protected ItemListPageItem playlistItem = null;
    /**
     * -1 keeps the default fragment_page layout; a non-negative value comes from LAYOUT_ID_ARG.
     */
    protected int layoutResId = -1;
    /**
     * True when KEEP_POSITION_ARG contains this page's link. It keeps the item index on special
     * rows and makes carousel clicks record the clicked packshot's title.
     */
    private boolean keepPosition = false;
    /**
     * Makes the time-to-first-display event end only once between resumes; onResume clears it.
     */
    private boolean firstDisplayed = false;
    /**
     * List rows already queued for artwork prefetch, so later progress deliveries that repeat a
     * row do not prefetch it again.
     */
    private ArrayList<PageItem> pendingItems = new ArrayList<>();
    private ArrayList<Integer> loadedItemIds = new ArrayList<>();
    /**
     * Taken from the lazy-load setting in onCreateView. Prefetching in onProgress runs only when
     * this and image caching are both on.
     */
    private boolean prefetchEnabled = false;
    /**
     * onReset does nothing until onCreateView has run.
     */
    protected boolean viewCreated = false;
    /**
     * Time of the last loadPage. onResume compares the core's last update time and session
     * duration against it to decide on a reload.
     */
    private long loadStartTime = 0;
    protected boolean useNavBarTitle = true;
    /**
     * When set through FORCE_FOCUS_ON_LOAD_ARG, the first successful load focuses the first row
     * and clears the flag.
     */
    protected boolean forceFocusOnLoad = false;
    /**
     * Shared monitor for applying pages, inserting headers, changing titles and updating the
     * adapter. It is held re-entrantly when applyPage calls setTitle and insertHeaderItem.
     */
    Object lock = new Object();
    /**
     * Forces the next onResume to reload; it is cleared there.
     */
    protected boolean needsRefresh;
    // ***** HTTP Request responses *****
    BaseSession.Callback<Page> pageLoadCallback = new BaseSession.Callback<Page>()
    {
        
        // An error popup is shown only when a navigation link was requested; playlist-item loads
        // fail without a popup.
        @Override
        public void onError(BaseSession.ErrorType errorType, String message, int errorCode, Exception exception, BaseSession.RequestKind requestKind)
        {
            if (!Utility.isBlankOrNull(navigationLink))
            {
                PageRegistry.getCore().showPopupRequest(errorCode);
            }
        }
        
        @Override
        public void onSuccess(Page page, BaseSession.RequestKind requestKind)
        {
            // Set before applyPage, so the refresh that applyPage posts sees the content as loaded
            // and refreshes again after inserting a header.
            contentLoaded = true;
            applyPage(page);
            // If there are no rows with content after the page loaded, refresh
            if (requiresUnlock() && !page.getItems().stream().anyMatch(item -> item instanceof ItemListPageItem && item.hasContent()))
            {
                // requiresUnlock limits this to flagged special playlist items. When no list row
                // of such a page holds content, the whole screen is refreshed on the UI thread.
                Activity activity = PageFragment.this.getActivity();
                if (activity != null)
                {
                    activity.runOnUiThread(this::refreshAdapter);
                }
            }
            Activity hostActivity = PageFragment.this.getActivity(); // May be null if user left app
            if (forceFocusOnLoad && pageRecyclerView != null && hostActivity != null)
            {
                // Only force the focus once
                forceFocusOnLoad = false;
                // Focus on the first item in the first row
                hostActivity.runOnUiThread(this::focusFirstChild);
            }
            // Ends the content-request event that onResume started before calling loadPage, under
            // the same link-suffixed name.
            recordPageEvent(REQUEST_CONTENT_PAGE_PREFIX + navigationLink, AnalyticsTracker.EventTiming.END);
        } // END onSuccess
        
        // Delegates to the service locator's whole-screen refresh.
        private void refreshAdapter()
        {
            ServiceLocator.getInstance().refreshScreen();
        }
        
        // Runs on the UI thread. If the list has not laid out any child yet, no focus is
        // requested, and no retry follows because the flag is already cleared.
        private void focusFirstChild()
        {
            // Check if there is an item in the first row
            if (pageRecyclerView.getChildCount() > 0 && pageRecyclerView.getChildAt(0) != null)
            {
                // Set focus to the first item in the first row
                pageRecyclerView.getChildAt(0).requestFocus();
            }
        }
        
        @Override
        public void onProgress(Page page, BaseSession.RequestKind requestKind)
        {
            int loadedSize = page.getItems().size();
            PageFragment.this.applyPage(page);
            // Only the first delivery with items since the last resume ends the first-display
            // event.
            if (loadedSize > 0 && !firstDisplayed)
            {
                firstDisplayed = true;
                recordPageEvent(TIME_TO_FIRST_DISPLAY_PREFIX + navigationLink, AnalyticsTracker.EventTiming.END);
            }
            
            // Prefetching needs both lazy loading and image caching enabled.
            if (prefetchEnabled && PageRegistry.getSettings().isImageCachingEnabled())
            {
                // Prefetch artwork for the first sub-items of every list item in this page
                for (PageItem item : page.getItems())
                {
                    if (item.isEnabled() && item instanceof ItemListPageItem)
                    {
                        // Rows are matched by equality; a row already seen in an earlier delivery
                        // is skipped.
                        if (pendingItems.contains(item))
                        {
                            continue;
                        }
                        pendingItems.add(item);
                        ItemListPageItem listItem = (ItemListPageItem)item;
                        if (listItem.getItems() != null)
                        {
                            // The counter is tested after each load. With 4 standard columns, the
                            // loop breaks after the fifth title, so each row prefetches at most
                            // columns + 1 titles.
                            int i = 0;
                            for (MediaTitle title : listItem.getItems())
                            {
                                PageFragment.this.loadThumbnail(title);
                                i++;
                                if (i > PageRegistry.getSettings().getStandardColumns())
                                {
                                    break;
                                }
                            }
                        }
                    }
                }
            } // END if prefetch
        }
    };
    
    /**
     * Picks the page to describe: the given page, else the view model's page, else a new page
     * titled with the navigation link. It passes that page and the adapter's current row view
     * models to the provider, which builds the header and title values.
     */
    private PageState buildPageState(Page page)
    {
        int itemCount = 0;
        if (pageAdapter != null && pageAdapter.getItems() != null)
        {
            itemCount = pageAdapter.getItems().size();
        }
        
        if (page != null)
        {
            // *** Regular page load cycle *** //
        }
        // *** Init call *** //
        else if (pageViewModel != null && pageViewModel.getPageData() != null)
        {
            // No page data passed, but we have some already loaded.
            page = pageViewModel.getPageData();
        }
        else
        {
            page = new Page();
            page.setTitle(navigationLink);
        }
        
        // The adapter's own list is passed; an empty list is used when there is no adapter or list
        // yet.
        ArrayList<PageItemViewModel> itemList;
        if (pageAdapter != null && pageAdapter.getItems() != null)
        {
            itemList = pageAdapter.getItems();
        }
        else
        {
            itemList = new ArrayList<>();
        }
        return PageRegistry.getProvider().createPageFragment(page, itemList);
    }
    
    /**
     * Builds the state from the already-loaded page, or from a link-titled empty page, for use
     * outside a load cycle.
     */
    private PageState buildDefaultPageState()
    {
        return buildPageState(null);
    }
    
    /**
     * Prefers the configured page title over the given one.
     */
    private String resolveTitle(String currentTitle)
    {
        // If the provider yields "Movies" for the loaded page, any passed title is ignored. The
        // passed title is returned only when the provider's title is blank.
        String computedTitle = buildDefaultPageState().title;
        if (!Utility.isBlankOrNull(computedTitle))
        {
            return computedTitle;
        }
        return currentTitle;
    }
    
    /**
     * Stops the row's playback; onPause applies it to the selected row.
     */
    private static void disableRowFocus(PageItemViewModel item)
    {
        item.setPlaying(false);
    }
    
    /**
     * Check if a row is the selected row.
     */
    private boolean isRowSelected(PageItemViewModel item)
    {
        // Compares the row's index with selectedRow; onPause uses it to find the row whose
        // playback to stop.
        return item.getIndex() == selectedRow;
    }
    
    /**
     * Check if a row is the selected row when resuming.
     */
    private boolean isResumedRow(PageItemViewModel item)
    {
        // Same comparison as isRowSelected; onResume uses it to restart playback of that row.
        return item.getIndex() == selectedRow;
    }
    
    /**
     * Sets the page on the adapter, or updates the items if a real page is already set.
     */
    private void applyPageToAdapter(PageAdapter2 adapter, Page page)
    {
        // Posted to the UI thread by applyPage, so it takes lock again on its own.
        synchronized (lock)
        {
            // A page is set wholesale when the adapter has none or only holds a placeholder page.
            // In that case decorations are added, the credit check is started and the saved
            // selection is restored. Otherwise only an item refresh is posted.
            if (adapter.getPage() == null || adapter.getPage().getPageType() == Page.PageType.PLACEHOLDER)
            {
                adapter.setPageWithItems(getContext(), page);
                
                setupItemDecorations();
                
                // CreditsTitleListener swaps the page title when the credit check result arrives.
                adapter.refreshTransactionState(new CreditsTitleListener(this));
                // Selection is restored only after a page has loaded. A special list row drops the
                // item index to 0 unless keepPosition is set.
                if (pageLoaded)
                {
                    if (pageItems != null && selectedRow < pageItems.size())
                    {
                        if (pageItems.get(selectedRow) instanceof ItemListPageItem && ((ItemListPageItem)pageItems.get(selectedRow)).isSpecial())
                        {
                            if (!keepPosition)
                            {
                                selectedItemIndex = 0;
                            }
                        }
                    }
                    pageAdapter.setIndices(selectedRow, selectedItemIndex);
                }
            }
            else
            {
                updatePageItems(page);
            }
        } // END synch(lock)
    } // END applyPageToAdapter
    
    /**
     * Runs later on the UI thread through updatePageItems. If the adapter's refresh returns true
     * and insertHeaderItem adds a header, a second refresh runs, but only once contentLoaded is
     * set.
     */
    private void refreshPageItems(Page page)
    {
        synchronized (lock)
        {
            if (pageAdapter.refreshItems(getContext()))
            {
                if (insertHeaderItem(page))
                {
                    if (contentLoaded)
                    {
                        pageAdapter.refreshItems(getContext());
                    }
                }
            }
        } // END synch(lock)
    }
    
    private boolean shouldRebindRow(PageItemViewModel item, int index)
    {
        // If this row is not the selected one, re-render its content
        if (listViewModel.getOffsetX() != item.getIndex())
        {
            return true;
        }
        // If this is the current row, check if we need to change the index
        else if (listViewModel.getOffsetX() == item.getIndex())
        {
            int rowSelectedPosition = listViewModel.getOffsetY();
            return Math.abs(rowSelectedPosition - index) > 1;
        }
        return false;
    }
    
    private void loadLastRow()
    {
        // Called by the end-of-scroll listener that setupItemDecorations attaches; it fetches the
        // child items of the last adapter row.
        if (pageAdapter != null && pageAdapter.getItemCount() > 0)
        {
            loadRowItems(pageAdapter.getItemAt(pageAdapter.getItemCount() - 1));
        }
    }
    
    private void applyNavigationTitle()
    {
        // Quick-link pages keep the parent background given in the arguments. Other pages take the
        // provider's nav title, or the configured subtitle when that is blank, as the view model's
        // image URL.
        if (quickLink && !Utility.isBlankOrNull(pageViewModel.getImageUrl()))
        {
            // Quick links keep the image they already have
            return;
        }
        
        String imageUrl = buildDefaultPageState().navTitle;
        if (Utility.isBlankOrNull(imageUrl))
        {
            // Fall back to the configured default
            imageUrl = ServiceLocator.getInstance().getConfig().getSubtitle();
        }
        pageViewModel.setImageUrl(imageUrl);
    }
    
    /**
     * Sets the link of the page to load and uses it as the frame title.
     *
     * @param navLink link of the page to load
     */
    @NonNull
    public void setNavigationLink(@Nullable String navLink)
    {
        // A null link becomes an empty frame title, while the field keeps the null.
        this.navigationLink = navLink;
        frameState.setTitle(navLink == null ? "" : navLink);
    }
    
    /**
     * Applies the title to the nav bar and the header row.
     */
    private void setTitle(String titleStr)
    {
        // Blank titles are ignored. The resolved title goes to the player's nav bar when that is
        // enabled. Then a cleared titleVisible is set again and ends this call; otherwise portrait
        // pushes the title to the core, and other orientations rename the top header row.
        synchronized (lock)
        {
            if (!Utility.isBlankOrNull(titleStr))
            {
                // resolveTitle prefers the provider's computed title, so the passed string is used
                // only when that title is blank.
                title = resolveTitle(titleStr);
                if (getFrameState() != null && getFrameState().getPlayer() != null && useNavBarTitle)
                {
                    getFrameState().getPlayer().setTitleText(title);
                    ServiceLocator.getInstance().applyFrameState(getActivity(), getFrameState());
                }
                // A cleared titleVisible suppresses the header update for one call only, because
                // it is reset to true here.
                if (!titleVisible)
                {
                    titleVisible = true;
                    return;
                }
                AppCompatActivity appActivity = (AppCompatActivity)getActivity();
                if (appActivity != null)
                {
                    switch (appActivity.getResources().getConfiguration().orientation)
                    {
                        case Configuration.ORIENTATION_PORTRAIT:
                        {
                            PageRegistry.getCore().setTitle(title);
                            break;
                        }
                        default:
                        {
                            if (pageAdapter != null)
                            {
                                // Only an existing TOP row that has a non-blank display title is
                                // renamed, and only when its text differs.
                                if (pageAdapter.getItemCount() > 0 && pageAdapter.getItemAt(0) != null && pageAdapter
                                    .getItemAt(0).getItemState().equals(PageItem.PageItemType.TOP) && !(Utility
                                    .isBlankOrNull(pageAdapter.getItemAt(0).getDisplayTitle())))
                                {
                                    if (!pageAdapter.getItemAt(0).getDisplayTitle().equals(title))
                                    {
                                        pageAdapter.getItemAt(0).setTitle(title);
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy. It is replaced on each applyPage and nulled by
     * releaseResources.
     */
    public ArrayList<PageItem> getPageItems()
    {
        return pageItems;
    }

    /**
     * Package-level bridge that lets CreditsTitleListener reach the private resolveTitle.
     */
    static String resolveTitleFor(PageFragment f, String currentTitle)
    {
        return f.resolveTitle(currentTitle);
    }

    /**
     * Goes through setTitle, so it takes lock and may update the nav bar and the header row.
     */
    static void applyTitle(PageFragment f, String titleVersion)
    {
        f.setTitle(titleVersion);
    }
    
    /**
     * Reloads the page if any of its rows needs it.
     */
    protected void refreshIfNeeded()
    {
        // Reloads the whole page at most once per call, stopping at the first adapter row whose
        // item has no content.
        if (pageAdapter != null)
        {
            for (PageItemViewModel item : pageAdapter.getItems())
            {
                if (!item.getItem().hasContent())
                {
                    loadPage();
                    break;
                }
            }
        }
    }

    /**
     * Builds a placeholder page of grid rows shown until the playlist content arrives.
     *
     * @return page of {@link VerticalGridRow} objects.
     */
    public Page createLoadingPage()
    {
        // Marked PLACEHOLDER so applyPageToAdapter later replaces it wholesale instead of
        // refreshing items into it.
        Page page = new Page();
        page.setPageType(Page.PageType.PLACEHOLDER);
        // Config settings for how many rows we want to load the UI for
        int numRows = ServiceLocator.getInstance().getConfig().getBufferCount();
        for (int i = 0; i < numRows; i++)
        {
            VerticalGridRow item = new VerticalGridRow();
            if (playlistItem != null)
            {
                // Each placeholder row shows the playlist item's own items while the query runs.
                item.setItems(playlistItem.getItems());
            }
            item.setTitle(String.valueOf(i + Math.random())); // unique title per placeholder row
            page.addItem(item);
        }
        return page;
    }
    
    /**
     * Creates a placeholder page of empty page items.
     *
     * @return page of {@link PageItem} objects.
     */
    public static Page createPlaceholderPage()
    {
        // Adds the same item instance bufferCount times. That item never loads and always reports
        // no content, and the PLACEHOLDER type lets the first real page replace it.
        Page page = new Page();
        page.setPageType(Page.PageType.PLACEHOLDER);
        PageItem placeholderItem = new PageItem(PageItem.PageItemType.PLACEHOLDER)
        {
            @Override
            public void loadItems(@Nullable DataRepository dataRepository, @Nullable DataSource2 dataSource2, @Nullable BaseSession.Callback<PageItem> callback)
            {
            
            }
            
            @Override
            public boolean hasContent()
            {
                return false;
            }
        };
        
        int numRows = ServiceLocator.getInstance().getConfig().getBufferCount();
        for (int i = 0; i < numRows; i++)
        {
            page.addItem(placeholderItem);
        }
        return page;
    }
    
    /**
     * Loads the child items of a row and merges them into the page.
     *
     * @param item the page item view model whose sub-items need to be loaded
     */
    private void loadRowItems(@Nullable PageItemViewModel item)
    {
        // A null row is ignored. Fetched children arrive the same way on progress and on success;
        // they are merged into the adapter's page on the UI thread, and the enlarged page is
        // reapplied.
        if (item != null)
        {
            item.fetchChildItems(new BaseSession.Callback<ArrayList<PageItem>>()
            {
                
                @Override
                public void onSuccess(ArrayList<PageItem> value, BaseSession.RequestKind kind)
                {
                    onProgress(value, kind);
                }
                
                @Override
                public void onProgress(final ArrayList<PageItem> value, BaseSession.RequestKind kind)
                {
                    // Null or empty deliveries are dropped, as are deliveries after the fragment
                    // has lost its activity.
                    if (value != null && value.size() > 0)
                    {
                        Activity activity = PageFragment.this.getActivity();
                        if (activity != null)
                        {
                            activity.runOnUiThread(() -> mergeItems(value));
                        }
                    } // END !nul value
                } // END onProgress
                
                private void mergeItems(ArrayList<PageItem> value)
                {
                    if (pageAdapter != null)
                    {
                        Page page = pageAdapter.getPage();
                        // Locks the page object itself while appending, so merges into the same
                        // page do not interleave.
                        synchronized (page)
                        {
                            for (PageItem childItem : value)
                            {
                                // Children already in the page by equality are skipped, so
                                // repeated deliveries do not duplicate rows.
                                if (!pageAdapter.getPage().getItems().contains(childItem))
                                {
                                    pageAdapter.getPage().addItem(childItem);
                                }
                            }
                            
                            // Reapplying goes through applyPage, so the header check and the
                            // adapter update run again on the enlarged page.
                            applyPage(pageAdapter.getPage());
                        }
                    }
                }
                
                @Override
                public void onError(BaseSession.ErrorType errorType, String errorMessage, int statusCode, Exception e, BaseSession.RequestKind requestKind) {
                
                }
            }, viewWidth);
        }
    }
    
    public void trackCurrentPage()
    {
        // Passes an empty property map; trackPageView falls back to the playlist item when the
        // link is blank.
        trackPageView(navigationLink, new HashMap<>());
    }
    
    /**
     * Fills the adapter with placeholders and starts loading the page content.
     */
    protected void loadPage()
    {
        // Stamps the start time that onResume later compares against.
        loadStartTime = TimeFormatUtils.now();
        int pageSize = PageRegistry.getSettings().getPageSize();
        pageViewModel.setLoading(true);
        FragmentActivity activity = getActivity();
        // The adapter is first cleared, then filled with placeholders below. Without an activity
        // it stays cleared and no request is sent.
        if (pageAdapter != null)
        {
            pageAdapter.setPageWithItems(activity, null);
        }
        if (activity != null)
        {
            // Cleared so that refreshPageItems skips its second refresh until the new load
            // succeeds.
            contentLoaded = false;
            
            if (Utility.isBlankOrNull(navigationLink))
            {
                // No link, load the items of the playlist item
                pageAdapter.setPageWithItems(activity, createLoadingPage());
                PageRegistry.getCore().getAppSession().queryPageItems(playlistItem, pageSize, true, pageLoadCallback);
            }
            else
            {
                pageAdapter.setPageWithItems(activity, createPlaceholderPage());
                Object object = null;
                if (getArguments() != null)
                {
                    object = getArguments().getSerializable(PAGE_ARG);
                }
                // A Page from PAGE_ARG is loaded by its own items, with the standard column count
                // as row size; otherwise every page for the link is fetched.
                if (object instanceof Page)
                {
                    Page dataPage = (Page)object;
                    int rowSize = PageRegistry.getSettings().getStandardColumns();
                    PageRegistry.getCore().getAppSession().fetchPageItems(dataPage, pageSize, rowSize, pageLoadCallback);
                }
                else
                {
                    PageRegistry.getCore().getAppSession().fetchAllPages(navigationLink, pageSize, PageRegistry.getSettings().getStandardColumns(), pageLoadCallback);
                }
                
            }
        }
        // Started even when no request was sent; applyPage stops it once a page reaches an
        // adapter.
        setShimmerActive(true);
    }
    
    @Override
    public ViewState getFrameState()
    {
        // Created lazily from the navigation link; onResume replaces it on every resume.
        if (frameState == null)
        {
            frameState = PageRegistry.getProvider().createTitleItem(navigationLink);
        }
        return frameState;
    }
    
    @Override
    public void onReset()
    {
        // Ignored before the view exists; otherwise the selection is cleared and the page reloads
        // from scratch.
        if (!viewCreated)
        {
            return;
        }
        super.onReset();
        selectedRow = 0;
        selectedItemIndex = 0;
        loadPage();
    }
    
    @Override
    public void trackPageView(@Nullable String pageUrl, @Nullable HashMap<AnalyticsTracker.EventProperty, Object> customProperties)
    {
        // Null properties become an empty map so the page name can always be added.
        if (customProperties == null)
        {
            customProperties = new HashMap<>();
        }
        // A blank URL falls back to the playlist item's link URL and adds its title as the content
        // title. If the link is also blank, the title itself is used. A playlist item with no link
        // and the title "Drama" is tracked as page "Drama" without a content title. With neither,
        // only a bare screen view is reported.
        if (Utility.isBlankOrNull(pageUrl))
        {
            if (playlistItem == null)
            {
                reportScreenView(null);
                return;
            }
            pageUrl = playlistItem.getLinkUrl();
            if (Utility.isBlankOrNull(pageUrl))
            {
                pageUrl = playlistItem.getTitle();
                if (Utility.isBlankOrNull(pageUrl))
                {
                    reportScreenView(null);
                    return;
                }
            }
            else
            {
                customProperties.put(AnalyticsTracker.EventProperty.CONTENT_TITLE, playlistItem.getTitle());
            }
        }
        customProperties.put(AnalyticsTracker.EventProperty.PAGE_NAME, pageUrl);
        super.trackPageView(pageUrl, customProperties);
    }
    
    protected void notifyItemSelected(PageConfig item, int row, int index)
    {
        // Binds the config, row and index into the details view model; subclasses can override
        // this to react to selection.
        listViewModel.bind(item, row, index);
    }
    
    /**
     * Updates the item timers and the titles that depend on the user's credits.
     */
    @Override
    public void onRefresh()
    {
        // Sets item timers to now, then rechecks credits. On quick-link pages the first link row's
        // subtitle swaps between the redeem menu text and the no-credits text, and the page title
        // is then switched.
        if (pageAdapter != null)
        {
            pageAdapter.updateItemTimers(System.currentTimeMillis());
            pageAdapter.refreshTransactionState(new BaseSession.Callback<Boolean>()
            {
                @Override
                public void onSuccess(Boolean vipNoCredits, BaseSession.RequestKind requestKind)
                {
                    if (quickLink)
                    {
                        // Only the first adapter row is checked, and only when it is a
                        // LinkPageItem.
                        PageItemViewModel item = pageAdapter.getItemAt(0);
                        if (item instanceof LinkPageItem)
                        {
                            // Subtitles are compared with the current string resources, so a
                            // subtitle with any other text is left alone.
                            if (vipNoCredits && item.getSubtitle().equals(PageRegistry.getCore().getStringResources().get(StringResources.StringKey.menu_redeem)))
                            {
                                item.setSubtitle(PageRegistry.getCore().getStringResources().get(StringResources.StringKey.content_to_redeem_title_no_credits));
                            }
                            if (!vipNoCredits && item.getSubtitle().equals(PageRegistry.getCore().getStringResources().get(StringResources.StringKey.content_to_redeem_title_no_credits)))
                            {
                                item.setSubtitle(PageRegistry.getCore().getStringResources().get(StringResources.StringKey.menu_redeem));
                            }
                        }
                    }
                    if (!pageViewModel.hasPageData())
                    {
                        return;
                    }
                    String titleNoCredits = pageViewModel.getPageData().getLocalizedStrings().get(TITLE_NO_CREDITS_KEY);
                    final String computedTitle = resolveTitle(pageViewModel.getPageData().getFallbackText());
                    
                    // Same switch as CreditsTitleListener, except that here the computed title is
                    // reapplied only when a no-credits string exists.
                    if (vipNoCredits && !Utility.isBlankOrNull(titleNoCredits) && !pageViewModel.getTitle().equals(titleNoCredits))
                    {
                        PageFragment.applyTitle(PageFragment.this, titleNoCredits);
                    }
                    else if (!vipNoCredits && !Utility.isBlankOrNull(titleNoCredits) && pageViewModel.getTitle().equals(computedTitle))
                    {
                        PageFragment.applyTitle(PageFragment.this, computedTitle);
                    }
                }
                
                @Override
                public void onProgress(Boolean value, BaseSession.RequestKind requestKind)
                {
                
                }
                
                @Override
                public void onError(BaseSession.ErrorType errorType, String errorMessage, int statusCode, Exception e, BaseSession.RequestKind requestKind)
                {
                
                }
            });
        }
    }
    
    /**
     * Applies the page to the view model and the page adapter.
     */
    synchronized protected void applyPage(final Page page)
    {
        // Synchronized on both the instance and lock. Null pages and a detached fragment are
        // ignored. The title is set only for the first page the view model receives.
        synchronized (lock)
        {
            if (page == null)
            {
                return;
            }
            Activity activity = getActivity();
            if (activity == null)
            {
                return;
            }
            // Looked up on every apply, so left focus from rows targets the current activity's
            // side menu.
            navBarView = activity.findViewById(com.obratia.core_ui.R.id.side_menu);
            
            if (!pageViewModel.hasPageData())
            {
                setTitle(resolveTitle(page.getFallbackText()));
            }
            // Insert the header item unless the page already has one
            insertHeaderItem(page);
            // Stored after the header insertion, so the view model's page already includes the
            // header row.
            pageViewModel.setPageData(page);
            // An image URL already set, such as a quick-link parent background, is kept.
            if (pageViewModel.getImageUrl() == null)
            {
                applyNavigationTitle();
            }
            
            // A copy, so merges into the page after this point do not change pageItems.
            pageItems = new ArrayList<>(page.getItems());
            if (pageAdapter != null)
            {
                pageAdapter.getItemState().setFocusLeft(navBarView);
                pageAdapter.getItemState().setFocusUp(loadingView);
                // Quick-link pages report their parent category as the source; other pages use the
                // page title.
                if (quickLinkPage)
                {
                    pageAdapter.setSourceId(parentCategoryTitle);
                }
                else
                {
                    pageAdapter.setSourceId(title);
                }
                pageAdapter.setPageId(pageViewModel.getImageUrl());
                PageAdapter2 adapter = pageAdapter;
                PageFragment f = this;
                // The adapter and page are captured now and applied later on the UI thread.
                // pageLoaded and the loading flag are set before that runs.
                activity.runOnUiThread(() -> f.applyPageToAdapter(adapter, page));
                pageLoaded = true;
                pageViewModel.setLoading(false);
                
                setShimmerActive(false);
            } // END pageAdapter set
        }
    }
    
    public void setImmersive(boolean immersive)
    {
        this.immersive = immersive;
    }
    
    public void setNeedsRefresh(boolean needsRefresh)
    {
        this.needsRefresh = needsRefresh;
    }
    
    public void setTitleVisible(boolean titleVisible)
    {
        this.titleVisible = titleVisible;
    }
    
    public void setQuickLink(boolean quickLinkPage)
    {
        this.quickLinkPage = quickLinkPage;
    }
    
    /**
     * Adds a TopItem at index 0 when the page is empty or does not start with one, filled from the
     * provider's page state. It returns true only if a header was inserted, which happens only
     * when that state has showHeader set.
     */
    protected boolean insertHeaderItem(Page page)
    {
        synchronized (lock)
        {
            if (page.getItems() == null || page.getItems().isEmpty() || !(page.getItems().get(0) instanceof TopItem))
            {
                PageState state = buildPageState(page);
                TopItem headerItem = new TopItem();
                // The state fields are mapped crosswise: background to subtitle, headline to image
                // URL, image to badge text and logo to item id.
                headerItem.setTitle(state.title);
                headerItem.setDescription(state.subtitle);
                headerItem.setSubtitle(state.background);
                headerItem.setImageUrl(state.headline);
                headerItem.setBadgeText(state.image);
                headerItem.setItemId(state.logo);
                headerItem.setHighlighted(quickLink);
                if (state.showHeader)
                {
                    synchronized (page.getItems())
                    {
                        page.getItems().add(0, headerItem);
                    }
                    return true;
                }
            } // END 1st item !TopItem
        }
        return false;
    }
    
    public boolean isImmersive()
    {
        return immersive;
    }
    
    public boolean getNeedsRefresh()
    {
        return needsRefresh;
    }
    
    public boolean isTitleVisible()
    {
        return titleVisible;
    }
    
    public boolean isQuickLink()
    {
        return quickLinkPage;
    }
    
    public String getTitle()
    {
        return title;
    }
    
    protected void setShimmerActive(boolean active)
    {
        // Each failed precondition is logged and ends the call. Shimmer views are searched from
        // the window's root view, so every ShimmerView under it starts or stops, each through a
        // post to the UI thread.
        if (!ServiceLocator.getInstance().getConfig().isShimmerEnabled())
        {
            Logger2.logError(TAG, "Failed to start shimmer animation: Shimmer loading is disabled");
            return;
        }
        Activity activity = getActivity();
        if (activity == null)
        {
            Logger2.logError(TAG, "Failed to start shimmer animation: Activity is null");
            return;
        }
        if (getView() == null)
        {
            Logger2.logError(TAG, "Failed to start shimmer animation: Fragment view is null");
            return;
        }
        View fragmentRoot = getView().getRootView();
        if (fragmentRoot == null)
        {
            Logger2.logError(TAG, "Failed to start shimmer animation: Root view is null");
            return;
        }
        ArrayList<ShimmerView> loaders = ViewFinder.findViewsOfType(fragmentRoot, ShimmerView.class);
        for (ShimmerView loader : loaders)
        {
            if (active)
            {
                activity.runOnUiThread(loader::startShimmer);
            }
            else
            {
                activity.runOnUiThread(loader::stopShimmer);
            }
        }
    }
    
    /**
     * Refreshes the adapter items of the given page on the list view's thread.
     *
     * @param page the loaded page
     */
    public void updatePageItems(Page page)
    {
        // Posts the refresh to whichever list view exists, so it runs later on the UI thread; with
        // neither view present it only logs.
        synchronized (lock)
        {
            if (pageAdapter != null)
            {
                PageFragment f = this;
                Runnable updateTask = () -> f.refreshPageItems(page);
                if (pageRecyclerView != null)
                {
                    pageRecyclerView.post(updateTask);
                }
                else if (gridView != null)
                {
                    gridView.post(updateTask);
                }
                else
                {
                    Logger2.logError(TAG, "Failed to update page items: Unexpected condition");
                }
            }
        }
    }
    
    /**
     * Picks the layout type for the page and measures the grid.
     *
     * @return the page size of the settings
     */
    protected int configureLayout()
    {
        // A playlist whose first title is an Offering uses the VAM layout, and any other page uses
        // PACKSHOT. The layout type is written to the shared settings object.
        if (startsWithSpecialItem())
        {
            PageRegistry.getSettings().setLayoutType(PageProvider.PageLayoutType.VAM);
        }
        else
        {
            PageRegistry.getSettings().setLayoutType(PageProvider.PageLayoutType.PACKSHOT);
        }
        View gridRoot = getView();
        if (getContext() != null && gridRoot != null)
        {
            PageRegistry.getProvider().onGridMeasured(getContext(), gridRoot, 0.0F);
        }
        return PageRegistry.getSettings().getPageSize();
    }
    
    private boolean startsWithSpecialItem()
    {
        // A missing or empty playlist counts as not starting with an Offering.
        if (this.playlistItem != null && playlistItem.getItems() != null && !playlistItem.getItems().isEmpty())
        {
            return playlistItem.getItems().get(0) instanceof Offering;
        }
        return false;
    }
    
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        // Updates the settings' metrics for the new configuration, then reloads if any row still
        // lacks content.
        super.onConfigurationChanged(newConfig);
        Context context = getContext();
        if (context != null)
        {
            PageRegistry.getSettings().updateMetrics(context, null);
        }
        refreshIfNeeded();
    }
    
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        // Measures the grid against the container before inflating. The container and the
        // arguments are used without null checks from here on, so both must be present.
        PageRegistry.getProvider().onGridMeasured(getContext(), container, 0.0F);
        if (getArguments() != null && getArguments().containsKey(LAYOUT_ID_ARG))
        {
            layoutResId = getArguments().getInt(LAYOUT_ID_ARG);
        }
        viewWidth = container.getWidth();
        setNavigationLink(getArguments().getString(NAVIGATION_LINK_ARG));
        // Position is kept when KEEP_POSITION_ARG contains the link; for example "home,movies"
        // contains "movies". A null link is tested as an empty string, which any string contains.
        if (getArguments().getString(KEEP_POSITION_ARG) != null && getArguments().getString(KEEP_POSITION_ARG).contains(navigationLink == null ? "" : navigationLink))
        {
            keepPosition = true;
        }
        else
        {
            keepPosition = false;
        }
        useNavBarTitle = getArguments().getBoolean(NAV_BAR_USE_PAGE_TITLE_ARG, true);
        
        // Starts the first-display event that onProgress ends at the first delivery with items.
        recordPageEvent(TIME_TO_FIRST_DISPLAY_PREFIX + navigationLink, AnalyticsTracker.EventTiming.START);
        AppCompatActivity act = (AppCompatActivity)getActivity();
        // Without a navigation link the page is built from the playlist item
        
        if (Utility.isBlankOrNull(navigationLink))
        {
            // The playlist item comes from PLAYLIST_ITEM_ARG, and the link becomes empty, so
            // loadPage takes the playlist query path.
            playlistItem = (ItemListPageItem)getArguments().getSerializable(PLAYLIST_ITEM_ARG);
            setNavigationLink("");
        }
        prefetchEnabled = PageRegistry.getSettings().isLazyLoad();
        PageRegistry.getSettings().setLayoutType(PageRegistry.getSettings().getLayoutType());
        // View models and lists are reused when the instance survives view recreation, and
        // recreated after releaseResources has nulled the lists.
        if (pageViewModel == null)
        {
            pageViewModel = new PageViewModel3();
        }
        if (listViewModel == null)
        {
            listViewModel = new DetailsViewModel(act);
        }
        if (!Utility.isBlankOrNull(getArguments().getString(PARENT_CATEGORY_TITLE_ARG)))
        {
            parentCategoryTitle = getArguments().getString(PARENT_CATEGORY_TITLE_ARG);
        }
        // Read only once per instance. A quick link marks the page as one and uses the parent
        // background as the header image.
        if (quickLink == null)
        {
            quickLink = getArguments().getBoolean(IS_QUICK_LINK_ARG, false);
            if (quickLink)
            {
                quickLinkPage = true;
                if (!Utility.isBlankOrNull(getArguments().getString(PARENT_BACKGROUND_URL_ARG)))
                {
                    pageViewModel.setImageUrl(getArguments().getString(PARENT_BACKGROUND_URL_ARG));
                }
            }
        }
        if (pageItems == null)
        {
            pageItems = new ArrayList<>();
        }
        if (pendingItems == null)
        {
            pendingItems = new ArrayList<>();
        }
        if (loadedItemIds == null)
        {
            loadedItemIds = new ArrayList<>();
        }
        // A reused adapter gets the saved selection back, so the recreated view restores it.
        if (pageAdapter == null)
        {
            pageAdapter = new PageAdapter2(act, this);
        }
        else
        {
            pageAdapter.setIndices(selectedRow, selectedItemIndex);
        }
        FocusTargets targets = new FocusTargets();
        View navOutDownView;
        // 0 means no down target, so focus-down is left unset.
        int navOutDownViewId = getArguments().getInt(NAV_OUT_DOWN_VIEW_ID_ARG);
        if (navOutDownViewId != 0)
        {
            navOutDownView = act.findViewById(navOutDownViewId);
            targets.setFocusDown(navOutDownView);
        }
        // Left focus goes to the activity's side menu; applyPage sets left and up focus on the
        // adapter's state again later.
        targets.setFocusLeft(act.findViewById(com.obratia.core_ui.R.id.side_menu));
        pageAdapter.setItemState(targets);
        
        pageAdapter.setClearRecycledViews(true);
        View pageRootView = inflateLayout(inflater, container);
        // The argument overrides the current flag only when it is present.
        forceFocusOnLoad = getArguments().getBoolean(FORCE_FOCUS_ON_LOAD_ARG, forceFocusOnLoad);
        // Only the chosen view is looked up and bound to the adapter; the other view field stays
        // null.
        boolean useGrid = PageRegistry.getSettings().isStandardGridEnabled();
        if (useGrid)
        {
            gridView = pageRootView.findViewById(R.id.page_grid_view);
            if (gridView != null)
            {
                gridView.setAdapter(pageAdapter);
            }
        }
        else
        {
            pageRecyclerView = pageRootView.findViewById(R.id.page_recycler_view);
            if (pageRecyclerView != null)
            {
                pageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                pageRecyclerView.setAdapter(pageAdapter);
            }
        }
        // Restores the first visible row that onDestroyView saved; only the linear list supports
        // this.
        if (getArguments().containsKey(SCROLL_Y_ARG) && pageRecyclerView != null)
        {
            int lastY = getArguments().getInt(SCROLL_Y_ARG);
            pageRecyclerView.scrollToPosition(lastY);
        }
        viewCreated = true;
        return pageRootView;
    } // END onCreateView
    
    /**
     * Inflates the page layout and binds the view models to it.
     */
    protected View inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup container)
    {
        // A non-negative layoutResId from the arguments replaces the default layout. Both view
        // models are then bound as data-binding variables.
        int layoutId = R.layout.fragment_page;
        if (layoutResId >= 0)
        {
            layoutId = layoutResId;
        }
        ViewDataBinding pageBinding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        pageBinding.setVariable(PageResourceIds.pageViewModel, pageViewModel);
        pageBinding.setVariable(PageResourceIds.listViewModel, listViewModel);
        
        return pageBinding.getRoot();
    }
    
    @Override
    public void onTouchExplorationStateChanged(boolean touchState)
    {
        super.onTouchExplorationStateChanged(touchState);
        if (pageAdapter != null)
        {
            pageAdapter.setItemsLoading(touchState);
        }
    }
    
    @Override
    public void onTransitionChanged(boolean isTransitioning)
    {
        super.onTransitionChanged(isTransitioning);
        if (pageAdapter != null)
        {
            pageAdapter.setItemsVisible(isTransitioning);
        }
    }
    
    @Override
    public void onDestroyView()
    {
        // Stops playback and detaches the adapter from the list view, keeping the adapter for
        // reuse. For the linear list, the first visible row is saved into the arguments.
        if (listViewModel != null)
        {
            listViewModel.stopPlayback();
        }
        if (gridView != null)
        {
            ImageHelper.clearImages(gridView);
            gridView.setAdapter(null);
            gridView = null;
            if (pageAdapter != null)
            {
                pageAdapter.setClearRecycledViews(true);
            }
        }
        if (pageRecyclerView != null)
        {
            LinearLayoutManager layoutManager = (LinearLayoutManager)pageRecyclerView.getLayoutManager();
            int scrollY = 0;
            if (layoutManager != null)
            {
                // -1 when nothing is visible, in which case no position is saved.
                scrollY = layoutManager.findFirstVisibleItemPosition();
            }
            // Save scroll position
            if (scrollY >= 0 && getArguments() != null)
            {
                getArguments().putInt(SCROLL_Y_ARG, scrollY);
            }
            pageRecyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }
    
    public void releaseResources()
    {
        // Drops images and references. onCreateView recreates the nulled lists and the adapter.
        if (gridView != null)
        {
            ImageHelper.clearImages(gridView);
            gridView = null;
        }
        if (pageRecyclerView != null)
        {
            ImageHelper.clearImages(pageRecyclerView);
            pageRecyclerView = null;
        }
        if (pageAdapter != null)
        {
            pageAdapter.setClearRecycledViews(true);
            pageAdapter = null;
        }
        pageItems = null;
        navBarView = null;
        playlistItem = null;
        loadedItemIds = null;
        pendingItems = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Stops the shimmer and details playback before the selected row's own playback.
        setShimmerActive(false);
        listViewModel.setPlaybackState(false);
        // Stop playback of the selected row
        if (pageAdapter != null && pageAdapter.getItems() != null)
        {
            pageAdapter.getItems().stream().filter(getItem -> isRowSelected(getItem))
                .findFirst().ifPresent(item -> disableRowFocus(item));
        }
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // Resumes details playback and restarts the selected row. Then the frame title and layout
        // are rebuilt, the view is tracked and the stored page is reapplied before deciding
        // whether to reload.
        listViewModel.togglePlayback();
        if (pageAdapter != null && pageAdapter.getItems() != null)
        {
            pageAdapter.getItems().stream().filter(item -> isResumedRow(item))
                .findFirst().ifPresent(PageItemViewModel::playIfNotPlaying);
        }
        setFrameState(PageRegistry.getProvider().createTitleItem(navigationLink));
        configureLayout();
        // Report this page as the current screen
        trackCurrentPage();
        // Null before the first load, in which case applyPage returns at once.
        applyPage(pageViewModel.getPageData());
        // Lets the next load end the first-display event again.
        firstDisplayed = false;
        // A reload runs in four cases: a locked playlist was updated after the last load, the
        // session value is larger than loadStartTime, needsRefresh is set, or nothing has loaded
        // yet. For example, with loadStartTime 1000 and a last update time of 1500, a locked
        // playlist reloads.
        boolean newTimestamp = requiresUnlock() && PageRegistry.getCore().getLastUpdateTime() > loadStartTime;
        boolean newSession = PageRegistry.getCore().getSessionDuration() > loadStartTime;
        if (pageLoaded && !newSession && !needsRefresh && !newTimestamp)
        {
            // Resume the content without re-filling the page.
            setupItemDecorations();
        }
        else
        {
            if (pageLoaded && newSession)
            {
                // A page already loaded when a new session is seen also resets the provider.
                PageRegistry.getProvider().onPageReset();
            }
            needsRefresh = false;
            if (getActivity() == null)
            {
                return;
            }
            // A special selected row loses its item index unless keepPosition is set.
            if (pageLoaded && pageItems.get(selectedRow) instanceof ItemListPageItem)
            {
                if (((ItemListPageItem)pageItems.get(selectedRow)).isSpecial())
                {
                    if (!keepPosition)
                    {
                        selectedItemIndex = 0;
                    }
                }
            }
            // Starts the content-request event that pageLoadCallback's onSuccess ends.
            recordPageEvent(REQUEST_CONTENT_PAGE_PREFIX + navigationLink, AnalyticsTracker.EventTiming.START);
            loadPage();
        }
        // Reapplies the current title, so the nav bar and header reflect it after resume.
        setTitle(title);
        if (pageAdapter != null)
        {
            pageAdapter.updateItemTimers(System.currentTimeMillis());
        }
        // The shimmer starts on both paths, including the one that does not reload.
        setShimmerActive(true);
        
    }

    protected void setupItemDecorations()
    {
        // Does nothing without an activity. The end-of-scroll listener is attached on every call,
        // while a decoration is added only to a view that has none yet.
        AppCompatActivity act = (AppCompatActivity)getActivity();
        if (act == null)
        {
            return;
        }
        // Load the last row when scrolled to the end
        if (pageRecyclerView != null)
        {
            PageFragment f = this;
            ViewHelpers.attachScrollListenerWithCallback(pageRecyclerView, PageRegistry.getCore(), () -> f.loadLastRow());
        }
        ItemPaddingDecoration decoration = new ItemPaddingDecoration(pageAdapter);
        int currentOrientation = requireContext().getResources().getConfiguration().orientation;
        switch (currentOrientation)
        {
            case Configuration.ORIENTATION_PORTRAIT:
            {
                if (pageRecyclerView != null && pageRecyclerView.getItemDecorationCount() == 0 && getContext() != null)
                {
                    int topPadding = (int)getContext().getResources().getDimension(R.dimen.page_first_row_top_padding);
                    // Portrait uses the compact top padding when the settings hide the header.
                    if (PageRegistry.getCore() != null && PageRegistry.getSettings() != null && !PageRegistry.getSettings().isShowHeader())
                    {
                        topPadding = (int)getContext().getResources().getDimension(R.dimen.page_first_row_top_padding_compact);
                    }
                    // Only set this once
                    decoration.setFirstTop(topPadding);
                    decoration.setDefaultBottom((int)getContext().getResources().getDimension(R.dimen.page_row_bottom_padding));
                    pageRecyclerView.addItemDecoration(decoration);
                }
                break;
            }
            default:
            {
                // Non-portrait orientations pad the grid's last row and the list's first row.
                if (gridView != null && gridView.getItemDecorationCount() == 0)
                {
                    decoration.setLastBottom((int)requireContext().getResources().getDimension(R.dimen.page_grid_last_row_bottom_padding));
                    gridView.addItemDecoration(decoration);
                }
                if (pageRecyclerView != null && pageRecyclerView.getItemDecorationCount() == 0 && getContext() != null)
                {
                    // Only set this once
                    decoration.setFirstTop((int)getContext().getResources().getDimension(R.dimen.page_first_row_top_padding_landscape));
                    pageRecyclerView.addItemDecoration(decoration);
                }
                break;
            }
        }
    }
    
    /**
     * Stores the clicked position and, for carousels that keep their position,
     * the row title of the clicked packshot.
     */
    @Override
    public void onItemClick(PageItemViewModel item, final int indexPasthru)
    {
        // Clears any previous row title first, so only a keepPosition carousel click leaves one
        // set.
        if (pageAdapter != null)
        {
            pageAdapter.setRowTitle(null);
        }
        // The click becomes the selection that onResume and the adapter restore.
        selectedRow = item.getIndex();
        selectedItemIndex = indexPasthru;
        
        // For carousel rows that keep their position, the clicked packshot's metadata title is
        // stored as the row title.
        if (item instanceof CarouselPlaylistViewModel && keepPosition)
        {
            BasePlaylistViewModel vmRow = (CarouselPlaylistViewModel)item;
            if (vmRow.getCarouselItems() != null)
            {
                ArrayList<PackshotViewModel> viewModels = vmRow.getCarouselItems();
                if (viewModels.get(indexPasthru) != null && viewModels.get(indexPasthru) instanceof CarouselPackshotItemViewModel)
                {
                    CarouselPackshotItemViewModel packshotItemViewModel = (CarouselPackshotItemViewModel)viewModels.get(indexPasthru);
                    if (pageAdapter != null && packshotItemViewModel.getMetadata() != null && packshotItemViewModel.getMetadata().getTitle() != null)
                    {
                        pageAdapter.setRowTitle(packshotItemViewModel.getMetadata().getTitle());
                    }
                }
            }
        } // END if item is packshot
        
        PageFragment f = this;
        // The row resolves the clicked item's settings and calls back; onItemSelected forwards
        // them with the selected row.
        item.onItemClicked(getActivity(), indexPasthru, data -> f.onItemSelected(indexPasthru, data));
    }
    
    /**
     * Passes the clicked item's config to the details view model.
     *
     * @param indexPasthru the clicked index
     * @param item         the clicked item's settings, may be null
     */
    private void onItemSelected(final int indexPasthru, PageSettings item)
    {
        // A null result is ignored, and the details view keeps what it shows.
        if (item == null)
        {
            return;
        }
        notifyItemSelected(item.getConfig(), selectedRow, indexPasthru);
    }
    
    /**
     * Aligns the grid items to the given row.
     *
     * @param item the row view model
     */
    private void applyItemAlignment(PageItemViewModel item)
    {
        gridView.setItemAlignmentOffset(item.getHeight());
    }
    
    /**
     * Updates the selected row and item when a row gains or loses focus.
     *
     * @param item     the view model the item was toggled on
     * @param index    the item's index
     * @param hasFocus true if the row gained focus
     */
    @Override
    public void onItemToggled(PageItemViewModel item, int index, boolean hasFocus)
    {
        synchronized (focusLock)
        {
            // On focus gain: the grid is aligned to the row's height if that differs, and the
            // selection moves to this row. The previously selected row is deselected and recycled,
            // children of playable rows are loaded, and the row is asked for the focused item's
            // data.
            if (hasFocus)
            {
                if (gridView != null && gridView.getItemAlignmentOffset() != item.getHeight())
                {
                    Activity activity = getActivity();
                    if (activity == null)
                    {
                        return;
                    }
                    PageFragment f = this;
                    activity.runOnUiThread(() -> f.applyItemAlignment(item));
                }
                // If the row has changed, reset the old row
                int prevRow = selectedRow;
                int prevIndex = selectedItemIndex;
                selectedRow = item.getIndex();
                // The old row is reset only when it is still inside the adapter and differs from
                // the new one. Moving from row 2 to row 3 deselects row 2 at its old item index.
                if (pageAdapter != null && prevRow < pageAdapter.getItemCount() && prevRow != selectedRow)
                {
                    pageAdapter.getItemAt(prevRow).onSelectionChanged(false, prevIndex, null);
                    pageAdapter.getItemAt(prevRow).onItemRecycled();
                }
                if (!(item instanceof PlaylistItemsViewModel) || !(selectedRow != item.getIndex()))
                {
                    selectedItemIndex = index;
                }
                // Playable rows fetch their child items, which are merged into the page when they
                // arrive.
                if (item.isItemPlayable())
                {
                    // Load the child items of this row asynchronously
                    loadRowItems(item);
                }
                // If the details item is the same object after the row's selection call, an empty
                // expanded config is bound for this row and index instead.
                PageConfig cachedItem = listViewModel.getCurrentItem();
                PageFragment f = this;
                item.onSelectionChanged(true, selectedItemIndex, data -> f.onItemDataReady(item, index, data));
                if (cachedItem == listViewModel.getCurrentItem())
                {
                    // No change
                    PageConfig noVariance = new PageConfig();
                    noVariance.setExpanded(true);
                    notifyItemSelected(noVariance, item.getIndex(), index);
                }
            }
            else
            {
                // Focus loss stops both details playback and the row's own playback.
                listViewModel.setPlaybackState(false);
                item.setPlaying(false);
            }
        } // END focus property synch
    } // END onItemToggled
    
    private void onItemDataReady(PageItemViewModel item, final int index, PageSettings data)
    {
        PageConfig newItem = data.getConfig();
        // Enabled data for the still-selected row moves the selected index to the data's position.
        if (selectedRow == item.getIndex())
        {
            if (data.isEnabled())
            {
                selectedItemIndex = data.getPosition();
            }
        }
        // The metadata is announced for accessibility even when the selection has moved on. The
        // config itself is bound only if row and index still match.
        TextToSpeechHelper.announceAccessibility(Utility.buildMetadataSummary(newItem.getMetadata(), ""));
        // Only show the item if it is still the selected one
        if (selectedItemIndex == index && selectedRow == item.getIndex())
        {
            notifyItemSelected(newItem, item.getIndex(), index);
        }
    }

    public void onChildFragmentAdded(Fragment child)
    {
    
    }
    
    /**
     * Prefetches the artwork of a title.
     */
    public void loadThumbnail(MediaTitle object)
    {
        // Deduplicates by product id and stops at MAX_LOADED_ITEM_IDS ids per fragment. Ids are
        // recorded before fetching, so an id whose fetch fails is not tried again.
        if (!loadedItemIds.contains(object.getProductId()) && loadedItemIds.size() < MAX_LOADED_ITEM_IDS)
        {
            loadedItemIds.add(object.getProductId());
            // Asks for the smallest artwork of the "hes" kind. It then resolves the artwork's URL,
            // adds the matching size parameter and fetches the image without a target view.
            PageRegistry.getCore().getAppSession().fetchImage("hes", object.getProductId(), DataSource2.SortOrder.SMALLEST, new BaseSession.Callback<Artwork>()
            {
                @Override
                public void onSuccess(Artwork art, BaseSession.RequestKind requestKind)
                {
                    String prefetchUrl = art.resolve(PageRegistry.getCore().getAppSession());
                    prefetchUrl = ImageHelper.appendSizeParam(prefetchUrl, ImageHelper.ImageKind.HES);
                    ImageLoader.getInstance().loadUrl(prefetchUrl).fetch();
                }
                
                @Override
                public void onProgress(Artwork value, BaseSession.RequestKind requestKind)
                {
                
                }
                
                @Override
                public void onError(BaseSession.ErrorType type, String errorMessage, int statusCode, Exception e, BaseSession.RequestKind requestKind)
                {
                
                }
            });
        }
    }
    
    public String getNavigationLink()
    {
        return navigationLink;
    }
    
    public void onPrepareRefresh()
    {
    }
    
    @Override
    public void onHostReady()
    {
        // Pauses details playback when the host is ready; nothing happens before the view model
        // exists.
        DetailsViewModel vm = listViewModel;
        if (vm != null)
        {
            vm.setPlaybackState(false);
        }
    }
    
    /**
     * Records a page load event with the analytics tracker, when the app has one.
     */
    protected static void recordPageEvent(String event, AnalyticsTracker.EventTiming timing)
    {
        // START and END are paired by event name, so both calls must build the same prefix plus
        // link.
        AnalyticsTracker analyticsTracker = PageRegistry.getCore().getAnalyticsTracker();
        if (analyticsTracker != null)
        {
            analyticsTracker.recordEvent(event, timing);
        }
    }
    
    public boolean requiresUnlock()
    {
        // True only for a playlist item that is both special and flagged. It gates the screen
        // refresh after loading and the update-time check on resume.
        return playlistItem != null && playlistItem.isSpecial() && playlistItem.isFlagged();
    }
    
    /**
     * Values the provider derives for a page: whether to show a header, the header's text and
     * image fields, and the nav title used as the header image URL.
     */
    public static class PageState implements Serializable
    {
        private static final long serialVersionUID = -5919291483565066470L;
        public Margins dataSource = null;
        public boolean showHeader = true;
        public boolean hidden = false;
        public String title = "";
        public String subtitle = "";
        public String navTitle = "";
        public String background = "";
        public String headline = "";
        public String image = "";
        public String logo = "";
        public boolean hasData = false;
    }
}
// END Fragment
