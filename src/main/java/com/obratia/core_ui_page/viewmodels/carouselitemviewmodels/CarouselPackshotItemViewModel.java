/*
 * Presents one catalog title as a carousel packshot for data binding, holding its metadata, layout
 * style, expansion, hidden and progress state. The constructors take a MediaTitle and reuse any
 * metadata already stored on it; only the PackshotType constructor also starts a fetch at once.
 * loadMetadata and loadMetadataWith fetch details through the app session, store them on the view
 * model and on the MediaTitle, and, when updateOnLoad is set, turn playback progress into
 * pageIndex. submitItemState builds a PageSettings for an expanded item and passes it to the
 * selection callback only after the metadata and trailer steps finish. PackshotViewHolder binds
 * the model and resizes the image and overlay to suit the layout style.
 */
package com.obratia.core_ui_page.viewmodels.carouselitemviewmodels;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;
import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.utility.AppConstants;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.BaseScreenHandler;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.data.ArtworkInfo;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.ProgressViewModel;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.data.PageConfig;
import com.obratia.core_ui_page.data.PageSettings;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.networking.Logger2;
import com.obratia.networking.data.catalog.Packshot;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The focused flag doubles as the hidden state: isHidden returns it, and the footer, selection,
 * trailer and drawable overrides all return early on it.
 */
public class CarouselPackshotItemViewModel extends PackshotViewModel {

    /**
     * Null until the MediaTitle supplies it or a fetch succeeds; getSubtitle and refresh check for
     * null, but getMetadataSummary needs it non-null.
     */
    protected ContentDetails metadata;
    protected boolean available;
    protected boolean showMetadata = true;
    protected LayoutStyle layoutStyle;
    /**
     * When true, a successful metadata fetch recomputes pageIndex as a progress percentage.
     */
    protected boolean updateOnLoad;
    /**
     * Copied from the item's product id; it is the key for local progress lookups and is passed to
     * analytics and enqueueDownload.
     */
    protected int parentProductId;
    protected boolean expanded = false;
    /**
     * Returned by isHidden; when true the packshot shows the hidden drawable and has no footer,
     * selection or trailer.
     */
    protected boolean focused = false;
    /**
     * Holds the result of Utility.computeProgressPercent after metadata loads, or whatever
     * setPageIndex was last given.
     */
    protected int pageIndex;
    /**
     * Passed to TextToSpeechHelper.speakIfPending in refresh; this class never assigns it after
     * the initial 0.
     */
    protected int viewIndex = 0;
    /**
     * Set only by the PageItem constructor when the page is an ItemListPageItem, otherwise 0;
     * openPage reports it with search_selected.
     */
    protected int searchPosition;


    /**
     * Delegates with syncToParent false, so metadata loads never update pageIndex.
     */
    public CarouselPackshotItemViewModel(MediaTitle item, Page pageInfo, int id) {
        this(item, pageInfo, id, false);
    }

    /**
     * Example: page size 20, offset 2 and id 5 give searchPosition = 19 * 2 + 5 = 43.
     */
    public CarouselPackshotItemViewModel(MediaTitle item, Page pageInfo, int id, PageItem page) {
        this(item, pageInfo, id, false);

        if (page instanceof ItemListPageItem) {
            ItemListPageItem data = (ItemListPageItem) page;
            // Position of this item within the paged search results
            searchPosition = (data.getPageSize() - 1) * data.getOffset() + id;
        }
    }

    /**
     * Unlike the other constructors, this leaves parentViewModel and layoutStyle unset and calls
     * loadMetadata, so a fetch starts even when the item already has metadata; the view holder
     * treats the null layoutStyle as STANDARD.
     */
    public CarouselPackshotItemViewModel(PackshotType packshotType, MediaTitle item, Page pageInfo, int id) {
        super(packshotType, pageInfo, id);

        if (item != null) {
            this.contentItem = item;
            if (item.getMetadata() != null) {
                this.metadata = contentItem.getMetadata();
                this.notifyPropertyChanged(BR.metadata);
            }
            this.parentProductId = item.getProductId();
            this.loadMetadata();
        }
    }

    /**
     * Creates the hidden ProgressViewModel and the STANDARD layout before the null check, so both
     * exist even for a null item; it does not fetch metadata, and syncToParent becomes
     * updateOnLoad.
     */
    public CarouselPackshotItemViewModel(MediaTitle item, Page pageInfo, int id, boolean syncToParent) {
        super(PackshotType.PACKSHOT, pageInfo, id);

        parentViewModel = new ProgressViewModel(null);
        parentViewModel.setVisible(false);
        layoutStyle = LayoutStyle.STANDARD;

        if (item == null) return;

        this.contentItem = item;
        if (item.getMetadata() != null) {
            this.metadata = contentItem.getMetadata();
            this.notifyPropertyChanged(BR.metadata);
        }
        this.available = item.isSeason();
        this.parentProductId = item.getProductId();
        this.updateOnLoad = syncToParent;
    }


    /**
     * Returns true at the first source whose isLandscape is true and false for an empty source
     * list; the item and its source list must be non-null.
     */
    public static boolean hasActiveOffer(MediaTitle item) {
        for (Packshot s : item.getSources()) {
            if (s.isLandscape()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Appends the category name to the raw summary list built in getMetadataSummary.
     */
    private static void addItemTo(ArrayList list, ContentDetails.Category category) {
        list.add(category.getName());
    }

    /**
     * Shared by every submitItemState path to deliver the finished PageSettings.
     */
    private static void applyCallback(PageItemViewModel.SelectionCallback callback, PageSettings item) {
        callback.onSelected(item);
    }

    /**
     * Data binding calls this for a ProgressBar whose layout sets app:style to this view model,
     * giving it the theme's progress drawable.
     */
    @BindingAdapter({"app:style"})
    public static void setProgressStyle(ProgressBar bar, CarouselPackshotItemViewModel itemViewModel) {
        bar.setProgressDrawable(itemViewModel.getPlaceholderDrawable(bar));
    }

    public enum LayoutStyle {
        STANDARD,
        SERIES_BANNER,
        COLLECTION_BANNER
    }

    public LayoutStyle getLayoutStyle() {
        return layoutStyle;
    }

    public int getParentProductId() {
        return parentProductId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * REBRAND26 gets the rebrand drawable; ORIGINAL and any other theme style get the original
     * one.
     */
    protected Drawable getPlaceholderDrawable(View view) {
        int drawableId;

        switch (ServiceLocator.getInstance().getPlaybackSettings().getThemeStyle()) {
            case ORIGINAL:
                drawableId = R.drawable.progress_bar_original;
                break;
            case REBRAND26:
                drawableId = R.drawable.progress_bar_rebrand;
                break;
            default:
                drawableId = R.drawable.progress_bar_original;
                break;
        }

        return ResourcesCompat.getDrawable(view.getContext().getResources(), drawableId, null);
    }

    /**
     * Returns an empty string without an item, so getSubtitle never appends "null" for the name.
     */
    public String getName() {
        return contentItem != null ? contentItem.getName() : "";
    }

    /**
     * After the base refresh, hands the spoken summary to TextToSpeechHelper; the null check
     * matters because getMetadataSummary dereferences metadata.
     */
    @Override
    public void refresh() {
        super.refresh();
        if (metadata != null) {
            TextToSpeechHelper.speakIfPending(viewIndex, getMetadataSummary());
        }
    }


    @Bindable
    public boolean isExpanded() {
        return expanded;
    }

    public boolean isUpdateOnLoad() {
        return updateOnLoad;
    }

    /**
     * Joins with newlines the page title (only when a trailer can play), the name, the footer
     * label (only when the footer is on) and, when metadata exists, its summary. Example: a hidden
     * item with metadata yields just name + "\n" + summary, because being hidden turns off both
     * the trailer and the footer.
     */
    @Override
    @Bindable
    public String getSubtitle() {
        StringBuilder summary = new StringBuilder();
        if (isTrailerPlayable()) {
            summary.append(getPage().getTitle());
            summary.append("\n");
        }
        summary.append(getName());

        if (isFooterEnabled()) {
            summary.append("\n");
            summary.append(getFooterLabel());
        }

        if (metadata == null) {
            return summary.toString();
        }

        summary.append("\n");
        summary.append(Utility.buildMetadataSummary(metadata, ""));

        return summary.toString();
    }

    public boolean isAvailable() {
        return available;
    }

    /* Packshot Overrides */

    @Override
    protected Drawable resolvePackshotDrawable(View view) {
        // Hidden packshots always show the fixed hidden artwork in place of the base class's
        // drawable.
        if (isHidden()) {
            return ResourcesCompat.getDrawable(view.getContext().getResources(), R.drawable.packshot_hidden, null);
        }
        return super.resolvePackshotDrawable(view);
    }


    /* Metadata Handlers */

    public void loadMetadata() {
        // With no item but with a core, calls showPopupRequest(0) and returns; with no core, or no
        // app session, it returns with no feedback.
        BaseScreenHandler core = PageRegistry.getCore();
        if (contentItem == null || core == null) {
            if (core != null) core.showPopupRequest(0);
            return;
        }

        DataSource2 mobileSession = core.getAppSession();
        if (mobileSession == null) {
            return;
        }

        // The fetch is keyed by the item's legacy number and the callback runs later, so metadata
        // can still be null just after this returns.
        mobileSession.fetchTitle(contentItem.getLegacyNumber(), new BaseSession.Callback<ContentDetails>() {
            @Override
            public void onSuccess(ContentDetails details, BaseSession.RequestKind requestKind) {
                metadata = details;
                // Storing the details on the MediaTitle lets any view model later built from the
                // same item start with metadata, because the constructors read getMetadata().
                contentItem.setMetadata(metadata);
                notifyPropertyChanged(BR.metadata);

                // Local progress saved for parentProductId takes priority over the item's
                // timestamp; either value is turned into a percentage of the metadata duration.
                if (updateOnLoad) {
                    DataRepository dataRepository = PageRegistry.getCore().getSettingsStore();
                    if (dataRepository != null && dataRepository.hasLocalProgress(parentProductId)) {
                        long duration = dataRepository.getLocalProgress(parentProductId);
                        setPageIndex(Utility.computeProgressPercent(metadata.getDuration(), duration));
                    } else {
                        setPageIndex(Utility.computeProgressPercent(metadata.getDuration(), contentItem.getTimestamp()));
                    }
                }
            }

            @Override
            public void onProgress(ContentDetails details, BaseSession.RequestKind requestKind) {

            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String message, int statusCode, Exception exception, BaseSession.RequestKind requestKind) {
                // Failures are only logged; metadata and pageIndex keep their earlier values.
                Logger2.logError("CarouselPackshotItemViewModel", CoreUtils.formatFailureMessage(errorType, message, statusCode, exception, requestKind));
            }
        });
    }

    /**
     * Same fetch as loadMetadata, but it reports the outcome to the caller's callback; on the
     * early-return paths that callback is not called. Progress here comes only from the item's
     * timestamp, never from local progress.
     */
    public void loadMetadataWith(BaseSession.Callback<ContentDetails> callback) {
        BaseScreenHandler core = PageRegistry.getCore();
        if (contentItem == null || core == null) {
            if (core != null) core.showPopupRequest(0);
            return;
        }

        DataSource2 mobileSession = core.getAppSession();
        if (mobileSession == null) {
            return;
        }

        mobileSession.fetchTitle(contentItem.getLegacyNumber(), new BaseSession.Callback<ContentDetails>() {
            @Override
            public void onSuccess(ContentDetails details, BaseSession.RequestKind requestKind) {
                metadata = details;
                contentItem.setMetadata(metadata);
                notifyPropertyChanged(BR.metadata);

                if (updateOnLoad) {
                    setPageIndex(Utility.computeProgressPercent(metadata.getDuration(), contentItem.getTimestamp()));
                }

                // Reports METADATA_REQUEST whatever request kind the session passed in.
                callback.onSuccess(details, BaseSession.RequestKind.METADATA_REQUEST);
            }

            @Override
            public void onProgress(ContentDetails details, BaseSession.RequestKind requestKind) {
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String message, int statusCode, Exception exception, BaseSession.RequestKind requestKind) {
                CoreUtils.formatFailureMessage(errorType, message, statusCode, exception, requestKind);
                // The error details go to the caller unchanged.
                callback.onError(errorType, message, statusCode, exception, requestKind);
            }
        });
    }

    /**
     * Runs callback exactly once on every path: at once when the condition fails, or after
     * fetchTitleExtras succeeds (favorite set true) or fails (favorite set false). The condition
     * needs trailers enabled, an interactive item, non-null config metadata and an empty trailer
     * list on it; the request itself uses this model's metadata field.
     */
    public void loadTrailer(PageConfig item, Runnable callback) {
        if (PageRegistry.getSettings().isTrailerEnabled() && isInteractive() && item.getMetadata() != null && item.getMetadata().getTrailers().isEmpty()) {
            ServiceLocator.getInstance().getAppSession().fetchTitleExtras(metadata, new BaseSession.Callback<ContentDetails.Warning>() {
                @Override
                public void onSuccess(ContentDetails.Warning response, BaseSession.RequestKind requestKind) {
                    item.setFavorite(true);
                    callback.run();
                }

                @Override
                public void onProgress(ContentDetails.Warning response, BaseSession.RequestKind requestKind) {
                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String message, int statusCode, Exception exception, BaseSession.RequestKind requestKind) {
                    Logger2.logError("CarouselPackshotItemViewModel", "Failed to load trailer for packshot item: " + message);
                    item.setFavorite(false);
                    callback.run();
                }
            });

        } else {
            callback.run();
        }
    }

    /* Modifiers */

    public void setExpanded(boolean expanded) {
        // Notifies only BR.expanded, the property bound through isExpanded.
        this.expanded = expanded;
        notifyPropertyChanged(BR.expanded);
    }

    /**
     * Sends no change notification, unlike the other setters that affect display.
     */
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void setLayoutStyle(LayoutStyle layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    /**
     * notifyChange re-evaluates every binding on this model, not just the progress.
     */
    public void setPageIndex(int position) {
        this.pageIndex = position;
        notifyChange();
    }

    public void setUpdateOnLoad(boolean updateOnLoad) {
        this.updateOnLoad = updateOnLoad;
        notifyChange();
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }


    /* Page View Handlers */

    @Override
    public void openPage() {
        // Records one event from the offer's transaction types, checking SVOD before AVOD, so an
        // offer that lists both counts as svod and one with neither counts as nonsvod; nothing is
        // recorded without a tracker or an offer.
        AnalyticsTracker.EventName action = null;
        AnalyticsTracker analytics = PageRegistry.getCore().getAnalyticsTracker();
        ContentDetails.Availability2 offer = getOffer();
        if (analytics != null && offer != null) {
            if (offer.getTransactionTypes().contains(AppConstants.TransactionType.SVOD.getValue())) {
                action = AnalyticsTracker.EventName.packshot_svod;
            } else if (offer.getTransactionTypes().contains(AppConstants.TransactionType.AVOD.getValue())) {
                action = AnalyticsTracker.EventName.packshot_avod;
            } else {
                action = AnalyticsTracker.EventName.packshot_nonsvod;
            }
            analytics.recordEvent(action);
        }

        ArtworkInfo artworkInfo = new ArtworkInfo();
        artworkInfo.setType(ArtworkInfo.ArtworkType.PACKSHOT);

        // With a null contentItem, artworkInfo keeps no index, and enqueueDownload below still
        // runs with the null item.
        if (contentItem != null) {
            artworkInfo.setIndex(contentItem.getProductId());
        }

        // Only on the page whose id is "SearchResults" is the search position sent with the parent
        // product id.
        if (analytics != null && getPageId() != null && getPageId().equals("SearchResults")) {
            HashMap<AnalyticsTracker.EventProperty, Object> userProperties = new HashMap<>();
            userProperties.put(AnalyticsTracker.EventProperty.SEARCH_POSITION, searchPosition);
            userProperties.put(AnalyticsTracker.EventProperty.PARENT_PRODUCT_ID, getParentProductId());
            analytics.recordEventWithProperties(AnalyticsTracker.EventName.search_selected, userProperties);
        }
        PageRegistry.getCore().enqueueDownload(contentItem, getParentProductId(), getPageId(), artworkInfo);
    }

    /**
     * Does nothing on collapse. Otherwise it builds a PageConfig wrapped in a PageSettings and
     * passes it to additionalState only after the metadata and trailer steps, so the callback may
     * run asynchronously.
     */
    @Override
    public void submitItemState(boolean isExpanded, boolean listExpanded, PageItemViewModel.SelectionCallback additionalState) {
        if (!isExpanded) return;

        PageConfig item = new PageConfig();
        PageSettings settings = new PageSettings();
        settings.setConfig(item);
        settings.setPosition(getPosition());
        settings.setEnabled(listExpanded);
        item.setUpdateMode(PageConfig.UpdateMode.UPDATE_WITH_METADATA);
        item.setVisible(true);
        item.setFavorite(isInteractive());

        // Update Metadata
        if (metadata == null) {
            // The config is marked expanded while metadata loads and cleared on either outcome
            // before the trailer step.
            item.setExpanded(true);
            item.setLabel(title);

            PageItemViewModel.SelectionCallback callback = additionalState;
            loadMetadataWith(new BaseSession.Callback<ContentDetails>() {

                @Override
                public void onSuccess(ContentDetails details, BaseSession.RequestKind requestKind) {
                    // Reads the field, which loadMetadataWith assigns before it calls this success
                    // handler.
                    item.setMetadata(metadata);
                    item.setExpanded(false);
                    loadTrailer(item, () -> applySuccessCallback(callback, settings));
                }

                @Override
                public void onProgress(ContentDetails details, BaseSession.RequestKind requestKind) {

                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String message, int statusCode, Exception exception, BaseSession.RequestKind requestKind) {
                    // On failure the settings are still delivered, only without metadata.
                    item.setExpanded(false);
                    loadTrailer(item, () -> applyErrorCallback(callback, settings));
                }

                private void applyErrorCallback(PageItemViewModel.SelectionCallback callback, PageSettings item) {
                    applyCallback(callback, item);
                }

                private void applySuccessCallback(PageItemViewModel.SelectionCallback callback, PageSettings item) {
                    applyCallback(callback, item);
                }
            });
        } else {
            item.setLabel(title);
            item.setMetadata(metadata);
            // Sets the parent product id on the metadata object itself before handing it over.
            metadata.setProductId(getParentProductId());
            loadTrailer(item, () -> applyCallback(additionalState, settings));
        }
    }


    /**
     * The footer is always off for hidden packshots.
     */
    @Override
    public boolean isFooterEnabled() {
        if (isHidden()) {
            return false;
        }

        return super.isFooterEnabled();
    }

    @Override
    protected boolean isSelectable() {
        // Hidden packshots cannot be selected.
        if (isHidden()) {
            return false;
        }

        return super.isSelectable();
    }

    @Override
    public boolean isTrailerPlayable() {
        // Hidden packshots never report a playable trailer, which also drops the page title from
        // getSubtitle.
        if (isHidden()) {
            return false;
        }

        return super.isTrailerPlayable();
    }


    /* Accessors and Utilities */

    public String getMetadataSummary() {
        ArrayList summary = new ArrayList();
        StringBuilder headerDetails = new StringBuilder();

        if (!Utility.isBlankOrNull(metadata.getThumbnailUrl())) {
            headerDetails.append(metadata.getThumbnailUrl());
            headerDetails.append(",");
        }
        headerDetails.append(metadata.getTitle()).append(".");
        summary.add(metadata.getRating());
        summary.add(metadata.getReleaseYear());
        summary.add(metadata.getDuration());
        // categories
        metadata.getGenres().forEach(category -> addItemTo(summary, category));

        summary.add(metadata.getSynopsis());

        // tags
        for (ContentDetails.Tag tag : metadata.getCast()) {
            summary.add(tag.getName());
        }

        headerDetails.append(TextUtils.join(", ", summary));

        return headerDetails.toString();
    }

    public MediaTitle getPackshotItem() {
        return contentItem;
    }

    /**
     * Returns the preferred source's URL, or an empty string when the item or its preferred source
     * is missing.
     */
    public String getSubtitle4() {
        return contentItem != null && contentItem.getPreferred() != null ? contentItem.getPreferred().getUrl() : "";
    }

    public boolean isHidden() {
        return focused;
    }

    public ContentDetails getMetadata() {
        return metadata;
    }

    /**
     * Holds a generic ViewDataBinding, so it finds the image and overlay by id at every bind.
     */
    public static class PackshotViewHolder extends PageItemViewModel.BindingViewHolder {

        private final ViewDataBinding binding;

        public PackshotViewHolder(ViewDataBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        @Override
        public void bind(ViewBindingAdapters data) {
            if (data instanceof CarouselPackshotItemViewModel) {

                View rootView = binding.getRoot();
                ImageView itemImage = null;
                ConstraintLayout overlayLayout = null;
                if (rootView != null) {
                    itemImage = rootView.findViewById(R.id.item_image);
                    overlayLayout = rootView.findViewById(R.id.overlay_layout);
                }

                // The size changes need both views; binding the model below goes ahead either way.
                if (itemImage != null && overlayLayout != null) {
                    itemImage.setClipToOutline(true);
                    ViewGroup.LayoutParams overlayLayoutParams = overlayLayout.getLayoutParams();
                    ViewGroup.LayoutParams itemImageParams = itemImage.getLayoutParams();

                    // A null layoutStyle counts as STANDARD, which has no case and so leaves the
                    // inflated sizes as they are.
                    switch (((CarouselPackshotItemViewModel) data).getLayoutStyle() == null ? LayoutStyle.STANDARD : ((CarouselPackshotItemViewModel) data).getLayoutStyle()) {
                        case SERIES_BANNER:
                            if (overlayLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                                ((ViewGroup.MarginLayoutParams) overlayLayoutParams).rightMargin = (int) TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_PX,
                                        rootView.getResources().getDimension(R.dimen.series_banner_overlay_margin_end),
                                        rootView.getResources().getDisplayMetrics());
                                overlayLayout.setLayoutParams(overlayLayoutParams);
                            }

                            if (itemImageParams instanceof ViewGroup.MarginLayoutParams) {
                                ((ViewGroup.MarginLayoutParams) itemImageParams).height = (int) rootView.getResources().getDimension(R.dimen.series_banner_image_height);
                                ((ViewGroup.MarginLayoutParams) itemImageParams).width = (int) rootView.getResources().getDimension(R.dimen.series_banner_image_width);
                                itemImage.setLayoutParams(itemImageParams);
                            }
                            break;
                        case COLLECTION_BANNER:
                            if (itemImageParams instanceof ViewGroup.MarginLayoutParams) {
                                ((ViewGroup.MarginLayoutParams) itemImageParams).height = (int) rootView.getResources().getDimension(R.dimen.collection_banner_image_height);
                                ((ViewGroup.MarginLayoutParams) itemImageParams).width = (int) rootView.getResources().getDimension(R.dimen.collection_banner_image_width);
                                itemImage.setLayoutParams(itemImageParams);
                            }
                            break;
                    }
                }

                // executePendingBindings applies the new model at once instead of on the next
                // frame.
                binding.setVariable(BR.viewModel, (CarouselPackshotItemViewModel) data);
                binding.executePendingBindings();
            } else {
                // Any other model type is logged and nothing is bound.
                logInvalidModel(PackshotViewHolder.class.getSimpleName(), data.getClass().getSimpleName());
            }
        }
    }
}
