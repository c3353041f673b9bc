package com.obratia.core_ui_page.viewmodels.carouselitemviewmodels;

import com.obratia.core.data.PageItems.PlaylistPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.viewmodels.BaseViewModel;
import com.obratia.core_ui_page.ModuleManagerPageUI;
import com.obratia.core_ui_page.data.OnFocusCompleteResponse;
import com.obratia.core_ui_page.data.TopDetailsConfig;
import com.obratia.core_ui_page.databinding.NewCarouselItemSeeMoreBinding;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPageItemViewModel;

/**
 * Carousel tile of type SEE_MORE with no content of its own. Playlist, titles and background all
 * come from the parent carousel through initializeWithParentViewModel, which must run before
 * onClick; until then those fields are null.
 */
public class CarouselSeeMoreItemViewModel extends CarouselItemViewModel {

    /**
     * member text.
     */
    private String mText;

    /**
     * Page title of the parent page of the item.
     */
    private String mPageTitle;

    /**
     * The id playlist to open the details page of.
     */
    private String mPlaylistId;

    /**
     * The background url for the parent page item.
     */
    private String mParentBackgroundUrl;

    /**
     * The playlist page item.
     */
    private PlaylistPageItem mPlaylistPageItem;

    /**
     * Whether the playlist is consumer or not.
     */
    private boolean mIsConsumerPlaylist;

    /**
     * The page item name of the parent page item.
     */
    private String mParentPageItemName;

    /**
     * Constructor
     *
     * @param page     The page.
     * @param position The position in parent PageItem.
     */
    public CarouselSeeMoreItemViewModel(Page page, int position) {
        super(CarouselItemType.SEE_MORE, page, position);
    }


    /**
     * Get the value of text.
     *
     * @return The value of the property text.
     */
    public String getText() {
        return mText;
    }

    /**
     * Set the value of text.
     *
     * @param text The text to be set.
     */
    public void setText(String text) {
        this.mText = text;
        // Only text notifies bound views. The other setters here only store the value, so a view
        // already bound to this model does not refresh when they are called.
        notifyChange();
    }

    /**
     * Init the parent information after creating the view model.
     *
     * @param parentViewModel The parent carousel viewmodel.
     */
    public void initializeWithParentViewModel(CarouselPageItemViewModel parentViewModel) {
        // Values are read from the parent once. Later changes on the parent view model are not
        // picked up unless this method is called again.
        mPageTitle = parentViewModel.getTitle();
        mPlaylistId = parentViewModel.getPlaylistId();
        mIsConsumerPlaylist = parentViewModel.isConsumerPlaylist();
        // The parent's page item must be a PlaylistPageItem, otherwise this cast throws
        // ClassCastException.
        mPlaylistPageItem = (PlaylistPageItem) parentViewModel.getPageItem();
        mParentPageItemName = parentViewModel.getPageItem().getName();
        // mCategoryTitle is the inherited field. onClick passes it on to the playlist page.
        mCategoryTitle = parentViewModel.getCategoryTitle();
        mParentBackgroundUrl = parentViewModel.getParentBackgroundUrl();
    }

    /**
     * Get the value of pageTitle.
     *
     * @return The value of the property pageTitle.
     */
    public String getPageTitle() {
        return mPageTitle;
    }

    /**
     * Set the value of pageTitle.
     *
     * @param pageTitle The pageTitle to be set.
     */
    public void setPageTitle(String pageTitle) {
        this.mPageTitle = pageTitle;
    }

    /**
     * Get the value of playlistId.
     *
     * @return The value of the property playlistId.
     */
    public String getPlaylistId() {
        return mPlaylistId;
    }

    /**
     * Set the value of playlistId.
     *
     * @param playlistId The playlistId to be set.
     */
    public void setPlaylistId(String playlistId) {
        this.mPlaylistId = playlistId;
    }

    /**
     * Get the value of parentBackgroundUrl.
     *
     * @return The value of the property parentBackgroundUrl.
     */
    public String getParentBackgroundUrl() {
        return mParentBackgroundUrl;
    }

    /**
     * Set the value of parentBackgroundUrl.
     *
     * @param parentBackgroundUrl The parentBackgroundUrl to be set.
     */
    public void setParentBackgroundUrl(String parentBackgroundUrl) {
        this.mParentBackgroundUrl = parentBackgroundUrl;
    }

    /**
     * Get the value of playlistPageItem.
     *
     * @return The value of the property playlistPageItem.
     */
    public PlaylistPageItem getPlaylistPageItem() {
        return mPlaylistPageItem;
    }

    /**
     * Set the value of playlistPageItem.
     *
     * @param playlistPageItem The playlistPageItem to be set.
     */
    public void setPlaylistPageItem(PlaylistPageItem playlistPageItem) {
        this.mPlaylistPageItem = playlistPageItem;
    }


    /**
     * Get the value of isConsumerPlaylist.
     *
     * @return The value of the property isConsumerPlaylist.
     */
    public boolean isConsumerPlaylist() {
        return mIsConsumerPlaylist;
    }

    /**
     * Set the value of isConsumerPlaylist.
     *
     * @param _isConsumerPlaylist The isConsumerPlaylist to be set.
     */
    public void setConsumerPlaylist(boolean _isConsumerPlaylist) {
        this.mIsConsumerPlaylist = _isConsumerPlaylist;
    }


    @Override
    public void onClick() {
        // Navigation uses the stored page item, not mPlaylistId. If initializeWithParentViewModel
        // never ran, a null item and null background are passed.
        ModuleManagerPageUI.getHostBridge().gotoPlaylistPage(getPlaylistPageItem(), mCategoryTitle, mParentBackgroundUrl);
    }

    @Override
    public void onFocus(boolean isRecentlyFocused, boolean fromClick, PageItemViewModel.OnFocusComplete onFocusComplete) {
        // Only gaining focus reports anything. Losing focus is ignored, and no focused state is
        // kept here.
        if (isRecentlyFocused) {
            // Setup top details config
            TopDetailsConfig topDetailsConfig = new TopDetailsConfig();
            // The tile supplies no metadata, so top details are told to mimic what they showed
            // before rather than update.
            topDetailsConfig.setTopDetailsAction(TopDetailsConfig.TopDetailsAction.MIMIC_PREVIOUS); // Ask top details view to change TopDetailsAction to MIMIC_PREVIOUS
            // Setup onFocusCompleteResponse
            OnFocusCompleteResponse onFocusCompleteResponse = new OnFocusCompleteResponse();
            onFocusCompleteResponse.setTopDetailsConfig(topDetailsConfig); // Set that topDetailsConfig is available for update
            onFocusCompleteResponse.setPositionFocused(getPosition()); // Set position at which focus happened
            onFocusCompleteResponse.setPositionOverridden(fromClick); // Tell the carousel whether the focus was a result of click action
            // onFocusComplete must be non-null whenever isRecentlyFocused is true. It is called
            // once per focus gain.
            onFocusComplete.onComplete(onFocusCompleteResponse);
        }
    }

    /**
     * Class that represents the view holder for this view model.
     */
    public static class CarouselSeeMoreItemViewHolder extends PageItemViewModel.BaseItemViewHolder {

        // Binding of the carousel item see more
        private final NewCarouselItemSeeMoreBinding mBinding;

        /**
         * Constructor.
         *
         * @param binding The binding object.
         */
        public CarouselSeeMoreItemViewHolder(NewCarouselItemSeeMoreBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void bind(BaseViewModel baseViewModel) {
            // A view model of another type is not bound. The binding keeps its previous view model
            // and the mismatch is reported through failedBinding.
            if (baseViewModel instanceof CarouselSeeMoreItemViewModel) {
                CarouselSeeMoreItemViewModel p_viewModel = (CarouselSeeMoreItemViewModel) baseViewModel;
                this.mBinding.setViewModel(p_viewModel);
                this.mBinding.executePendingBindings();
            } else {
                failedBinding(CarouselSeeMoreItemViewHolder.class.getSimpleName(), baseViewModel.getClass().getSimpleName());
            }
        }
    }


}
