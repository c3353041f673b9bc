/*
 * Holds page display options and feature flags as one serializable bundle, mostly through plain
 * getters and setters. Grid column counts are computed from the grid's width, or from the screen
 * width when that is unknown, together with a packshot width and spacing read from dimension
 * resources. The counts are written to the settings object that PageRegistry holds. copy produces
 * a new instance by a serialization round trip.
 */
package com.obratia.core_ui_page;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.obratia.core.utility.FileIoUtils;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.ResourceIdMap;
import com.obratia.networking.Logger2;

import java.io.Serializable;
import java.util.ArrayList;

public class PageSettings implements Serializable {
    /**
     * Log tag for the grid calculations.
     */
    private final String tag = PageSettings.class.getSimpleName();
    /**
     * Seed value for both column counts before any grid is computed. The fallbacks in
     * computeColumnCount return a literal 3 of their own.
     */
    private final int baseColumns = 3;
    private int pageSize = 15;
    /**
     * Holds the count written by computeStandardGrid through the registry's settings, or by
     * setStandardColumns. It stays 3 until then.
     */
    private int standardColumns = baseColumns;
    private int vamColumns = baseColumns;
    /**
     * Not read by the column calculations, which take their spacing from dimension resources.
     */
    private int gridSpacing = 2;
    /**
     * Both grid flags start false and are changed only by their setters.
     */
    private boolean standardGridEnabled = false;
    private boolean vamGridEnabled = false;

    private boolean showTitles = false;
    private boolean showLabels = true;
    private boolean compact = false;
    private boolean showHeader = false;
    private boolean loading = false;
    private boolean showBadges = false;
    private boolean enabled = true;
    private boolean selectable = false;
    private boolean focusable = false;
    private boolean clickable = true;
    /**
     * setFilters replaces this by reference, and getFilters returns it as is, so callers share the
     * list.
     */
    private ArrayList<String> filters = new ArrayList<>();
    private float tileScale = 0.7f;
    private boolean showDividers = false;
    private boolean sortable = false;
    private boolean filterable = false;
    private boolean searchable = false;
    /**
     * Each name list starts as a mutable ArrayList copy of a one-element list, so the getters hand
     * out a live list that callers can add to.
     */
    private final ArrayList<String> libraryNames = new ArrayList<>(SingleItemLists.toList("My Library"));
    private final ArrayList<String> continueWatchingNames = new ArrayList<>(SingleItemListFactory.toList("Continue Watching"));
    private int maxItems = Integer.MAX_VALUE;
    private boolean lazyLoad = false;
    private boolean animated = true;
    /**
     * Integer.MIN_VALUE stays until setSelectedIndex is called.
     */
    private int selectedIndex = Integer.MIN_VALUE;

    /**
     * computeStandardGrid reads this, so set it before that call for the VAM sizing to apply.
     */
    PageProvider.PageLayoutType layoutType = PageProvider.PageLayoutType.PACKSHOT;

    // Feature flags and limits the page rows read; nothing sets them, so these defaults hold.
    private boolean trailersEnabled = true;
    // Trailers played inline in the rows: with it on, each row shows its shimmer in place of its list.
    private boolean trailerPlaybackEnabled = false;
    private boolean previewEnabled = false;
    private boolean availabilityLookupEnabled = false;
    private boolean continueWatchingLandscape = true;
    private boolean fallbackImageEnabled = true;
    private boolean footerLabelEnabled = true;
    private boolean packshotSelectionEnabled = true;
    private boolean playAllEnabled = false;
    private boolean premiumEnabled = false;
    private boolean seeMoreEnabled = true;
    private boolean imageCachingEnabled = true;
    private boolean libraryCarouselsLimited = true;
    private boolean offeringCarouselsLimited = true;
    private float gradientAlphaFactor = 0.5f;
    private int minSearchLength = 2;
    /**
     * These lists start empty, and their getters return them live.
     */
    private final ArrayList<String> watchlistIds = new ArrayList<>();
    private final ArrayList<String> nonClickableDescriptions = new ArrayList<>();
    private final ArrayList<String> nonClickablePageKeys = new ArrayList<>();

    /**
     * A null view passes width 0, which computeColumnCount replaces with the screen width.
     */
    private int columnsForView(Context context, View gridView, float columnWidth, float itemSpacing, float horizontalPadding) {
        Integer width = (gridView == null) ? 0 : gridView.getWidth();

        return computeColumnCount(context, width, columnWidth, itemSpacing, horizontalPadding);
    }

    private int computeColumnCount(
            Context context,
            Integer width,
            float columnWidth,
            float itemSpacing,
            float horizontalPadding
    ) {
        // Logs and returns the default count before any resource is read.
        if (context == null) {
            Logger2.logError(tag,"Provided context is null, returning default column count");
            return 3;
        }

        // A null, zero or negative width counts as unknown, so the screen's pixel width is used
        // instead.
        float displayWidth = width != null && width > 0
                ? width
                : context.getResources().getDisplayMetrics().widthPixels;

        if (displayWidth == 0) {
            Logger2.logError(tag, "displayWidth is 0, returning default column count: 3");
            return 3;
        }

        float cellWidth = columnWidth + itemSpacing;
        // The negated test also catches NaN, which a plain cellWidth <= 0 check would let through.
        if (!(cellWidth > 0)) {
            return 3;
        }

        // Two spacings are reserved for the outer edges, and each cell counts one more. Example:
        // 1080 px wide, 300 px columns, 20 px spacing and no padding give usable 1080 - 0 - 40 =
        // 1040 and cell 320. 1040 / 320 = 3.25, and the cast truncates that to 3.
        float usableWidth = displayWidth - horizontalPadding - 2f * itemSpacing;
        return (int) (usableWidth / cellWidth);
    }

    public boolean isShowHeader() { return showHeader; }

    /**
     * Reads the same field that setAutoplayEnabled and isTrailerAutoplayEnabled use, so
     * setSortable also switches trailer autoplay.
     */
    public boolean isSortable() {
        return sortable;
    }

    public boolean isFilterable() {
        return filterable;
    }

    public boolean isStandardGridEnabled() {
        return standardGridEnabled;
    }

    public boolean isVamGridEnabled() {
        return vamGridEnabled;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setShowBadges(boolean showBadges) {
        this.showBadges = showBadges;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public void setFilterable(boolean filterable) {
        this.filterable = filterable;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setFilters(ArrayList<String> filters) {
        this.filters = filters;
    }

    public void setShowDividers(boolean showDividers) {
        this.showDividers = showDividers;
    }

    public void setStandardGridEnabled(boolean standardGridEnabled) {
        this.standardGridEnabled = standardGridEnabled;
    }

    public void setVamGridEnabled(boolean vamGridEnabled) {
        this.vamGridEnabled = vamGridEnabled;
    }

    /**
     * Stores the count unchecked.
     */
    public void setStandardColumns(int columns) {
        this.standardColumns = columns;
    }

    public void setLayoutType(PageProvider.PageLayoutType layoutType) {
        this.layoutType = layoutType;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public void setGridSpacing(int gridSpacing) {
        this.gridSpacing = gridSpacing;
    }

    public void setSearchable(boolean searchable) {
        this.searchable = searchable;
    }

    public void setTileScale(float tileScale) {
        this.tileScale = tileScale;
    }

    public boolean isShowDividers() {
        return showDividers;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    /**
     * Copies by passing this object through FileIoUtils serialization and back, which relies on
     * the class and all its fields being Serializable.
     */
    public PageSettings copy() {
        return (PageSettings) FileIoUtils.deserializeObject(FileIoUtils.serializeObject(this));
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    public boolean isShowBadges() {
        return showBadges;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public ArrayList<String> getLibraryNames() {
        return libraryNames;
    }

    public void setShowTitles(boolean showTitles) {
        this.showTitles = showTitles;
    }

    public ArrayList<String> getContinueWatchingNames() {
        return continueWatchingNames;
    }

    public void applyStandardGrid(Context context, @Nullable View view) {
        if (view == null) {
            computeStandardGrid(context, 0);
        } else {
            // Before layout, view.getWidth() is 0, which also falls back to the screen width.
            computeStandardGrid(context, view.getWidth());
        }
    }


    public int getPageSize() {
        return pageSize;
    }

    /**
     * Uses the packshot_width and packshot_spacing dimensions with zero horizontal padding.
     * context is read for those dimensions before computeColumnCount runs, so it must not be null
     * here.
     */
    public void computeStandardGrid(Context context, Integer width) {
        int packshotSizeResId = ServiceLocator.getInstance()
                .getResourceIdResolver()
                .resolve(R.dimen.packshot_width);

        int spacingResId = ServiceLocator.getInstance()
                .getResourceIdResolver()
                .resolve(R.dimen.packshot_spacing);

        // The VAM layout replaces the width with one picked by orientation from the primary and
        // secondary VAM dimensions. The spacing resource stays packshot_spacing.
        if (getLayoutType() == PageProvider.PageLayoutType.VAM) {
            ResourceIdMap packshotSizeResIdMap = new ResourceIdMap(
                    R.dimen.vam_packshot_width_primary,
                    R.dimen.vam_packshot_width_secondary,
                    null
            );

            packshotSizeResId = ServiceLocator.getInstance().getResourceIdResolver().resolveForOrientation(packshotSizeResIdMap);
            spacingResId = ServiceLocator.getInstance().getResourceIdResolver().resolve(R.dimen.packshot_spacing);
        }

        int columns = computeColumnCount(
                context,
                width,
                context.getResources().getDimension(packshotSizeResId),
                context.getResources().getDimension(spacingResId),
                0
        );

        Logger2.logDebug(tag, "Setting standard grid column count: " + columns);

        // Stores the count on PageRegistry's settings, which is this object only when this is the
        // registered instance. On a copy, this object's standardColumns is left unchanged.
        PageRegistry.getSettings().setStandardColumns(columns);
    }

    public ArrayList<String> getFilters() {
        return filters;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public int getStandardColumns() {
        return standardColumns;
    }

    public void setVamColumns(int columns) {
        this.vamColumns = columns;
    }

    public void applyVamGrid(Context context, View view, float horizontalPadding) {
        if (view == null) {
            applyVamGridForWidth(context, 0, horizontalPadding);
        } else {
            applyVamGridForWidth(context, view.getWidth(), horizontalPadding);
        }
    }

    /**
     * Runs the same calculation with the VAM item width and spacing and the caller's horizontal
     * padding. Example: 1200 px, 360 px items, 24 px spacing and 48 px padding give usable 1200 -
     * 48 - 48 = 1104 and cell 384. 1104 / 384 = 2.875, so 2 columns.
     */
    public void applyVamGridForWidth(Context context, Integer width, float horizontalPadding) {
        int packshotSizeResId = ServiceLocator.getInstance()
                .getResourceIdResolver()
                .resolve(R.dimen.vam_grid_item_width);

        int spacingResId = ServiceLocator.getInstance()
                .getResourceIdResolver()
                .resolve(R.dimen.vam_grid_spacing);

        int columns = computeColumnCount(
                context,
                width,
                context.getResources().getDimension(packshotSizeResId),
                context.getResources().getDimension(spacingResId),
                horizontalPadding
        );

        Logger2.logDebug(tag, "Setting VAM grid column count: " + columns);

        // Like the standard grid, the result goes to the registry's settings rather than
        // necessarily this object.
        PageRegistry.getSettings().setVamColumns(columns);
    }

    public PageProvider.PageLayoutType getLayoutType() {
        return layoutType;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public int getGridSpacing() {
        return gridSpacing;
    }

    public float getTileScale() {
        return tileScale;
    }

    public boolean isLazyLoad() {
        return lazyLoad;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isShowTitles() {
        return showTitles;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isShowLabels() {
        return showLabels;
    }

    public boolean isCompact() {
        return compact;
    }

    public int getVamColumns() {
        return vamColumns;
    }

    /**
     * Both trailer getters return the same trailersEnabled flag.
     */
    public boolean areTrailersEnabled() { return trailersEnabled; }

    public boolean isTrailerEnabled() { return trailersEnabled; }

    /** Trailer autoplay is the autoplay flag that the page setup sets as sortable (the channel and the user's setting). */
    public boolean isTrailerAutoplayEnabled() { return sortable; }

    public boolean isTrailerPlaybackEnabled() { return trailerPlaybackEnabled; }

    public boolean isPreviewEnabled() { return previewEnabled; }

    public boolean isAvailabilityLookupEnabled() { return availabilityLookupEnabled; }

    public boolean isContinueWatchingLandscape() { return continueWatchingLandscape; }

    public boolean isFallbackImageEnabled() { return fallbackImageEnabled; }

    public boolean isFooterLabelEnabled() { return footerLabelEnabled; }

    public boolean isPackshotSelectionEnabled() { return packshotSelectionEnabled; }

    public boolean isPlayAllEnabled() { return playAllEnabled; }

    public boolean isPremiumEnabled() { return premiumEnabled; }

    public boolean isSeeMoreEnabled() { return seeMoreEnabled; }

    public boolean isImageCachingEnabled() { return imageCachingEnabled; }

    public boolean limitLibraryCarousels() { return libraryCarouselsLimited; }

    public boolean limitOfferingCarousels() { return offeringCarouselsLimited; }

    /**
     * Read from a new CorePageUIConfig on each call rather than stored here, so it is not carried
     * by copy.
     */
    public int getCarouselItemLimit() { return new CorePageUIConfig().getCarouselItemLimit(); }

    public float getGradientAlphaFactor() { return gradientAlphaFactor; }

    public int getMinSearchLength() { return minSearchLength; }

    public ArrayList<String> getWatchlistIds() { return watchlistIds; }

    public ArrayList<String> getNonClickableDescriptions() { return nonClickableDescriptions; }

    public ArrayList<String> getNonClickablePageKeys() { return nonClickablePageKeys; }

    /**
     * Recomputes the standard grid for the current screen; a null view uses the screen width.
     */
    public void updateMetrics(Context context, @Nullable View view) {
        applyStandardGrid(context, view);
    }

    /** The user's autoplay setting: with it off, the details page starts no trailer by itself. */
    public void setAutoplayEnabled(boolean autoplayEnabled) {
        sortable = autoplayEnabled;
    }

    // Whether playlist rows lead with their partner banner; nothing sets it, so rows show it.
    private boolean partnerBannerEnabled = true;

    public boolean isPartnerBannerEnabled() {
        return partnerBannerEnabled;
    }
}
