package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import com.obratia.core.SessionManager;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.Metadata;
import com.obratia.core.data.PageItems.BannerPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.ModuleManager;
import com.obratia.core_ui.viewmodels.BaseViewModel;
import com.obratia.core_ui_page.ModuleManagerPageUI;
import com.obratia.core_ui_page.data.OnFocusCompleteResponse;
import com.obratia.core_ui_page.data.TopDetailsConfig;
import com.obratia.core_ui_page.databinding.NewPageItemBannerBinding;

/**
 * Page item showing a single image banner for the first base item of its BannerPageItem. Details
 * for that item are loaded on focus when missing.
 */
public class BannerPageItemViewModel extends PageItemViewModel {

    /**
     * The Basic item to be present in banner.
     */
    private BaseItem mBaseItem;

    /**
     * The url of the image to show.
     */
    private String mImageUrl;

    /**
     * Constructor for the view model.
     *
     * @param bannerPageItem The pageItem the view model belongs to.
     * @param page           The view model of the Page.
     * @param position       The position of the pageItem in the page.
     */
    public BannerPageItemViewModel(BannerPageItem bannerPageItem, Page page, int position) {
        super(bannerPageItem, page, position);
        mImageUrl = bannerPageItem.getImageUrl();
        // Only the first base item is used. With a null or empty list mBaseItem stays null, and
        // onClick then passes null to gotoItemDetails.
        if (bannerPageItem.getBaseItems() != null && bannerPageItem.getBaseItems().size() > 0) {
            mBaseItem = bannerPageItem.getBaseItems().get(0);
        }
    }

    /**
     * () {@inheritDoc}
     */
    @Override
    public void onClick(int position) {
// Once the Banner has been clicked, we use Host bridge to identify the next step of action
        ModuleManagerPageUI.getHostBridge().gotoItemDetails(mBaseItem, mPage.getName());
    }

    /**
     * () {@inheritDoc}
     */
    @Override
    public void onFocus(boolean isRecentlyFocused, int position, OnFocusComplete onFocusComplete) {
        super.onFocus(isRecentlyFocused, position, onFocusComplete);

        if (isRecentlyFocused) {
            // Setup top details config.
            final TopDetailsConfig topDetailsConfig = new TopDetailsConfig();
            // Setup onFocusCompleteResponse
            final OnFocusCompleteResponse onFocusCompleteResponse = new OnFocusCompleteResponse();
            // The same response and config objects are reused for both completions in the load
            // path. The second call sends the mutated config.
            onFocusCompleteResponse.setTopDetailsConfig(topDetailsConfig); // Set that topDetailsConfig is available for update
            onFocusCompleteResponse.setPositionFocused(position); // Set position at which focus happened).

            topDetailsConfig.setTopDetailsAction(TopDetailsConfig.TopDetailsAction.UPDATE_WITH_METADATA); // We expect the details to be fetched and updated
            topDetailsConfig.setSolidBackground(true);
            // With missing metadata onFocusComplete is called twice: first at once with a
            // temporary config, then after the load. A failure clears the temporary flag but sets
            // no metadata.
            if (mBaseItem != null && mBaseItem.getMetadata() == null) {
                topDetailsConfig.setTemporaryConfig(true);
                onFocusComplete.onComplete(onFocusCompleteResponse);
                loadMetadata(new SessionManager.ContentResponse<Object>() {
                    @Override
                    public void onSuccess(Object o, SessionManager.RequestType requestType) {
                        topDetailsConfig.setTemporaryConfig(false);
                        topDetailsConfig.setMetadata(mBaseItem.getMetadata());
                        onFocusComplete.onComplete(onFocusCompleteResponse);
                    }

                    @Override
                    public void onFailure(SessionManager.ErrorType errorType, String errorDescription, int errorCode, Exception exception, SessionManager.RequestType requestType) {
                        topDetailsConfig.setTemporaryConfig(false);
                        onFocusComplete.onComplete(onFocusCompleteResponse);
                    }

                    @Override
                    public void onUpdate(Object o, SessionManager.RequestType requestType) {
                        // update never used.
                    }
                });
            } else {
                // In the load path the announcement is made in loadMetadata on success instead, so
                // it waits for the metadata.
                makeAccessibilityAnnouncement();
                if (mBaseItem != null) {
                    // Without a base item the config completes with no metadata set.
                    topDetailsConfig.setMetadata(mBaseItem.getMetadata()); // We already have metadata hence no need to fetch once again.
                }
                onFocusComplete.onComplete(onFocusCompleteResponse);
            }
        }
    }

    /**
     * Get the value of baseItem.
     *
     * @return The value of the property baseItem.
     */
    public BaseItem getBaseItem() {
        return mBaseItem;
    }

    /**
     * Set the value of baseItem.
     *
     * @param baseItem The baseItem to be set.
     */
    public void setBaseItem(BaseItem baseItem) {
        this.mBaseItem = baseItem;
        notifyChange();
    }


    /**
     * Get the value of metadata.
     *
     * @return The value of the property metadata.
     */
    public Metadata getMetadata() {
        return this.mBaseItem != null ? this.mBaseItem.getMetadata() : null;
    }

    /**
     * Set the value of metadata.
     *
     * @param metadata The metadata to be set.
     */
    public void setMetadata(Metadata metadata) {
        // Without a base item this is a no-op and no change is notified.
        if (this.mBaseItem != null) {
            this.mBaseItem.setMetadata(metadata);
            notifyChange();
        }
    }

    /**
     * Get the value of imageUrl.
     *
     * @return The value of the property imageUrl.
     */
    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * Set the value of imageUrl.
     *
     * @param imageUrl The imageUrl to be set.
     */
    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
        notifyChange();
    }

    /**
     * mBaseItem must be non-null, since its movie id is requested. On success the metadata is
     * stored on the item, then the caller gets a null payload with METADATA_REQUEST. Failures are
     * forwarded unchanged.
     */
    public void loadMetadata(final SessionManager.ContentResponse<Object> response) {
        ModuleManagerPageUI.getHostBridge().getContentManager().requestMetadata(mBaseItem.getMovieId(), new SessionManager.ContentResponse<Metadata>() {
            @Override
            public void onSuccess(Metadata metadata, SessionManager.RequestType requestType) {
                mBaseItem.setMetadata(metadata);
                makeAccessibilityAnnouncement();
                response.onSuccess(null, SessionManager.RequestType.METADATA_REQUEST);
            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String errorDescription, int errorCode, Exception exception, SessionManager.RequestType requestType) {
                response.onFailure(errorType, errorDescription, errorCode, exception, requestType);
            }

            @Override
            public void onUpdate(Metadata metadata, SessionManager.RequestType requestType) {
                // No update as only single response requested
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void makeAccessibilityAnnouncement() {
        super.makeAccessibilityAnnouncement();
        // Nothing to announce without an item and its metadata.
        if (mBaseItem == null || mBaseItem.getMetadata() == null) {
            return;
        }
        // We build the string to be made announced.
        StringBuilder builder = new StringBuilder();
        builder.append(mBaseItem.getMetadata().getSeriesTitle()).append(" ");
        builder.append(mBaseItem.getMetadata().getTitle()).append(" ");
        builder.append(mBaseItem.getMetadata().getReleaseYear()).append(" ");
        builder.append(mBaseItem.getMetadata().getDuration()).append(" ");
        builder.append(mBaseItem.getMetadata().getSynopsis()).append(" ");
        // The cast member list must be non-null, otherwise this loop throws NullPointerException.
        for (Metadata.CastMember member : mBaseItem.getMetadata().getCastMembers()) {
            builder.append(member.getName()).append(" ");
        }
        ModuleManager.getHostBridge().makeAccessibilityAnnouncement(builder.toString());
    }

    /**
     * Class that represents the view holder for this view model.
     */
    public static class BannerItemViewHolder extends BaseItemViewHolder {

        // Binding of the carousel item banner
        private final NewPageItemBannerBinding mBinding;

        /**
         * Constructor.
         *
         * @param binding The binding object.
         */
        public BannerItemViewHolder(NewPageItemBannerBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void bind(BaseViewModel baseViewModel) {
            // A mismatched view model is reported through failedBinding and left unbound.
            if (baseViewModel instanceof BannerPageItemViewModel) {
                BannerPageItemViewModel p_viewModel = (BannerPageItemViewModel) baseViewModel;
                this.mBinding.setViewModel(p_viewModel);
                this.mBinding.executePendingBindings();
            } else {
                failedBinding(BannerItemViewHolder.class.getSimpleName(), baseViewModel.getClass().getSimpleName());
            }
        }
    }
}
