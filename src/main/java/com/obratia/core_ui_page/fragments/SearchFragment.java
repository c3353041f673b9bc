/*
 * Runs a search screen on the base page fragment. While the query is shorter than the configured
 * minimum, it shows default content fetched under the search tag. Once the query reaches that
 * length, it shows a loading page, requests matching titles and shows them as a vertical grid
 * playlist. Every view change goes through setState, which chooses the items for one shared Page
 * and applies it through the base class. The search field is found in the activity's decor view on
 * resume, and its text watcher is added there and removed on pause.
 */
package com.obratia.core_ui_page.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.PageItems.VerticalGridPlaylist;
import com.obratia.core.data.PageItems.VerticalGridRow;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.ViewState;
import com.obratia.core_ui.listeners.EditorActionListener;
import com.obratia.core_ui.listeners.FocusCursorListener;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.bridges.PageBridgeRegistry;
import com.obratia.networking.data.ContentDetails;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchFragment extends PageFragment {
    public enum SearchState {
        DEFAULT_CONTENT,
        SEARCHING,
        SEARCH_RESULTS
    }

    static final String SEARCH_TAG = "search";
    static final String SEARCH_EMPTY_TAG = "search-empty";

    /**
     * A result report waits three seconds, and a newer search within that time replaces it, so
     * fast typing reports only the last query.
     */
    private static final long SEARCH_DELAY_MS = 3000;

    private final String TAG = SearchFragment.class.getSimpleName();
    /**
     * Starts in DEFAULT_CONTENT and is written only by setState, which stores it even when no
     * activity is attached.
     */
    SearchState state = SearchState.DEFAULT_CONTENT;
    EditText searchField;

    /**
     * One Page instance reused for every state: it is created in onCreateView, then its items,
     * title and key are changed in place before each apply.
     */
    private Page pages;
    /**
     * Stays null until the search-tag fetch first calls back; while it is null, setState does not
     * swap in default items.
     */
    private ArrayList<PageItem> contentItems;
    private ArrayList<PageItem> searchResults;
    /**
     * Read from settings in onCreateView, so it is 0 until the first view is created.
     */
    private int minQueryLength;
    private String query = "";
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment;
     * every delayed report is posted to it.
     */
    private Handler handler = new Handler();

    private void scheduleSearchResults(final String query, int size) {
        // delay the results tracking; a newer search cancels a pending one
        handler.removeCallbacksAndMessages(null);
        // The lambda captures this call's query and size, so the report keeps these values even if
        // the query field changes before it runs.
        handler.postDelayed(() -> trackSearch(query, size), SEARCH_DELAY_MS);
    }

    private void trackSearchInitiated(String query) {
        // fire only when the user types minimum search query (not every char)
        if (state == SearchState.DEFAULT_CONTENT && query.length() == minQueryLength) {
            AnalyticsTracker analyticsTracker = PageRegistry.getCore().getAnalyticsTracker();
            if (analyticsTracker != null) {
                analyticsTracker.recordEvent(AnalyticsTracker.EventName.search_initiated);
            }
        }
    }

    /**
     * Records two separate events: one with the search term, then one with the result count.
     */
    private void trackSearchResults(String query, int results) {
        AnalyticsTracker analyticsTracker = PageRegistry.getCore().getAnalyticsTracker();
        if (analyticsTracker != null) {
            HashMap<AnalyticsTracker.EventProperty, Object> properties = new HashMap<>();
            properties.put(AnalyticsTracker.EventProperty.SEARCH_TERM, query);
            analyticsTracker.recordEventWithProperties(
                    AnalyticsTracker.EventName.search_input, properties);

            HashMap<AnalyticsTracker.EventProperty, Object> resultProperties = new HashMap<>();
            resultProperties.put(AnalyticsTracker.EventProperty.SEARCH_QUANTITY, results);
            analyticsTracker.recordEventWithProperties(
                    AnalyticsTracker.EventName.search_results, resultProperties);
        }
    }

    private void trackSearch(final String query, int results) {
        trackSearchResults(query, results);
    }

    /**
     * Shares the fragment's monitor with setState, so building results and changing state cannot
     * interleave; nothing is built while detached.
     */
    private synchronized void buildSearchResults(String query, ArrayList<MediaTitle> results) {
        if (getActivity() == null) return;

        // wrap the search results in a vertical grid playlist
        ContentDetails response =
                new ContentDetails(
                        0,
                        "",
                        "",
                        "",
                        "",
                        PageItem.TemplateType.VERTICAL_GRID.getName(),
                        new ArrayList<>(), new ArrayList<>(),
                        new ArrayList<>(),
                        new ArrayList<>(), new HashMap<>());
        VerticalGridPlaylist pl = new VerticalGridPlaylist();
        pl.applyResponse(response, null);
        pl.setItems(results);
        pl.setItemsPerRow(PageRegistry.getSettings().getStandardColumns());
        pl.setId("SearchResults");
        pl.setTitle(query);
        pl.setSpecial(false);

        ArrayList<PageItem> childPageItems = pl.asList();

        // no results: show the playlist itself as the empty state
        if (childPageItems == null || childPageItems.isEmpty()) {
            childPageItems = new ArrayList<>();
            pl.setEnabled(true);
            childPageItems.add(pl);

            // The empty tag stays as the page title until the next keystroke, when onTextChanged
            // puts back the search tag.
            pages.setTitle(SEARCH_EMPTY_TAG);
        } else if (childPageItems.get(0) instanceof VerticalGridRow) {
            // The first grid row takes the results title and gets its loading flag set.
            childPageItems.get(0).setTitle(query);
            VerticalGridRow row = (VerticalGridRow) childPageItems.get(0);
            row.setLoading4(true);
        }

        // The id was set to "SearchResults" above, so that becomes the page key for the result
        // view.
        pages.setPageKey(pl.getId());
        pages.setLocalizedStrings(pl.getAttributes());
        searchResults = childPageItems;
        setState(SearchState.SEARCH_RESULTS);
    }

    /**
     * The state is stored even when detached. Default content items are swapped in only once
     * contentItems is cached; otherwise the page is applied as it is.
     */
    protected synchronized void setState(SearchState state) {
        this.state = state;
        if (getActivity() == null) return;

        // newPages is the same object as pages, so each setItems below changes the shared Page.
        Page newPages = this.pages;
        // The only skipped case is DEFAULT_CONTENT before contentItems is cached; the Page then
        // keeps the items it already had.
        if (contentItems != null || state != SearchState.DEFAULT_CONTENT) {
            switch (state) {
                case SEARCH_RESULTS:
                    newPages.setItems(searchResults);
                    break;
                case SEARCHING:
                    // SEARCHING borrows the items of the base class's loading page.
                    newPages.setItems(this.createLoadingPage().getItems());
                    break;
                case DEFAULT_CONTENT:
                    // here we apply the shimmer to the default content items
                    newPages.setItems(contentItems);
                    String title = null;
                    boolean found = false;
                    // Walks the items until a VerticalGridPlaylist gives a non-null title. The
                    // first VerticalGridRow at or after that point gets the title and the loading
                    // flag, and the loop then stops. Items before any titled playlist are skipped.
                    for (PageItem i : pages.getItems()) {
                        if (!found) {
                            if (i instanceof VerticalGridPlaylist) {
                                title = i.getTitle();
                            }

                            if (title == null) continue;

                            if (i instanceof VerticalGridRow) {
                                i.setTitle(title);
                                ((VerticalGridRow) i).setLoading4(true);
                                found = true;
                            }
                        } else {
                            break;
                        }
                    }

                    break;
            }
        }

        // Applies the page whenever an activity is attached, including the skipped default case
        // above.
        super.applyPage(newPages);
    }

    @Override
    protected void refreshIfNeeded() {
        // A search runs again only if the field text meets the minimum; shorter text leaves the
        // current view unchanged.
        final String newQuery = searchField.getText().toString();
        if (newQuery.length() >= minQueryLength) {
            performSearch(newQuery);
        }
    }

    @Override
    public ViewState getFrameState() {
        // Replaces the stored frame state with the current bridge's page controller on every call,
        // before the base getter reads it.
        this.frameState = PageBridgeRegistry.getCurrent().getPageController();
        return super.getFrameState();
    }

    @Override
    public void trackCurrentPage() {
        super.trackPageView(SEARCH_TAG, new HashMap<>());
    }

    @Override
    protected void loadPage() {
        super.loadPage();
        // Default content is fetched only when the held query is missing or too short; with a
        // usable query, only the shimmer is turned off.
        if (query == null || query.isEmpty() || query.length() < minQueryLength) {
            PageRegistry.getCore().getAppSession().fetchAllPages(
                    SEARCH_TAG,
                    PageRegistry.getSettings().getStandardColumns(),
                    PageRegistry.getSettings().getPageSize(),
                    searchCallback);
        } else {
            setShimmerActive(false);
        }
    }

    BaseSession.Callback<Page> searchCallback = new BaseSession.Callback<Page>() {
        @Override
        public void onSuccess(Page p, BaseSession.RequestKind kind) {
            // Caches a copy of the fetched items as default content, then shows them; onProgress
            // does the same with partial pages.
            setContentItems(new ArrayList<>(p.getItems()));
            recordPageEvent("REQUEST_CONTENT_PAGE:" + SEARCH_TAG, AnalyticsTracker.EventTiming.END);
            setState(SearchState.DEFAULT_CONTENT);
        }

        @Override
        public void onProgress(Page page, BaseSession.RequestKind requestKind) {
            setContentItems(new ArrayList<>(page.getItems()));
            setState(SearchState.DEFAULT_CONTENT);
        }

        @Override
        public void onError(BaseSession.ErrorType et, String shortCode, int httpResponseCode, Exception ex, BaseSession.RequestKind kind) {
            // Only a popup is shown; contentItems stays as it was, so without an earlier success
            // default content is still skipped.
            ServiceLocator.getInstance().showPopupRequest(httpResponseCode);
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Restores the title that buildSearchResults may have set to the empty tag.
            pages.setTitle(SEARCH_TAG);
            // This stored query is what the stale-response checks in performSearch compare
            // against.
            query = s.toString();

            if (query.length() >= minQueryLength) {
                performSearch(query);
            } else {
                setState(SearchState.DEFAULT_CONTENT);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A newly created fragment starts with an empty query, which onResume then writes into the
        // field.
        query = "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // The null checks keep the Page and the results list when the view is recreated, since
        // these fields outlive the view.
        if (pages == null) {
            pages = new Page();
            pages.setTitle(SEARCH_TAG);
            pages.setPageType(Page.PageType.NORMAL);
        }

        if (searchResults == null) {
            searchResults = new ArrayList<>();
        }

        minQueryLength = PageRegistry.getSettings().getMinSearchLength();
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the add in onResume, so repeated resumes do not stack watchers on the same
        // field.
        searchField.removeTextChangedListener(textWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();

        // the search field lives in the activity's decor view
        Activity a = getActivity();
        // With no view or activity, the field is not looked up and no listener is attached.
        if (getView() == null || a == null) return;
        searchField = (EditText) a.getWindow().getDecorView().
                findViewById(R.id.search_field);

        // The text is set before the watcher is added, so restoring the query does not start a
        // search.
        searchField.setText(query);

        searchField.addTextChangedListener(textWatcher);
        attachFieldListeners(searchField);
    }

    protected void performSearch(final String query) {
        // show shimmer and send search request
        trackSearchInitiated(query);
        setState(SearchState.SEARCHING);
        // contentLoaded turns true again when either callback arrives, even for a stale query.
        contentLoaded = false;

        ServiceLocator.getInstance().getAppSession().fetchItemsByQuery(query,
                new BaseSession.Callback<ArrayList<MediaTitle>>() {
                    @Override
                    public void onSuccess(ArrayList<MediaTitle> mediaTitles, BaseSession.RequestKind kind) {
                        contentLoaded = true;
                        if (getActivity() == null) return;
                        // ignore results of a stale query
                        if (!query.equals(SearchFragment.this.query)) return;

                        if (!searchResults.isEmpty()) {
                            searchResults.clear();
                        }

                        // The localized carousel title has the query formatted into it, and it
                        // becomes the playlist and row title.
                        String title = String.format(PageRegistry.getCore().getStringResources()
                                .get(StringResources.StringKey.search_results_carousel_title), query);
                        // Analytics receive the raw query, not the formatted title.
                        scheduleSearchResults(query, mediaTitles.size());

                        buildSearchResults(title, mediaTitles);
                    }

                    @Override
                    public void onProgress(ArrayList<MediaTitle> mediaTitles, BaseSession.RequestKind kind) {
                        // no-op
                    }

                    @Override
                    public void onError(BaseSession.ErrorType et, String shortCode, int httpResponseCode, Exception ex, BaseSession.RequestKind kind) {
                        contentLoaded = true;
                        // An error from an outdated query shows no popup.
                        if (!query.equals(SearchFragment.this.query)) {
                            return;
                        }

                        ServiceLocator.getInstance().showPopupRequest(httpResponseCode);
                    }
                });
    }

    protected void attachFieldListeners(EditText searchField) {
        // A new pair of listeners is wrapped around the field each time onResume attaches it.
        searchField.setOnFocusChangeListener(new FocusCursorListener(searchField));
        searchField.setOnEditorActionListener(new EditorActionListener(searchField));
    }

    // caches the default content items
    public void setContentItems(ArrayList<PageItem> contentItems) {
        this.contentItems = contentItems;
    }

}
