package com.obratia.core_ui_page.viewmodels.carouselitemviewmodels;

import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import androidx.databinding.Bindable;

import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.VamItem;
import com.obratia.core_ui.ModuleManager;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.BaseViewModel;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.ModuleManagerPageUI;
import com.obratia.core_ui_page.data.OnFocusCompleteResponse;
import com.obratia.core_ui_page.data.TopDetailsConfig;
import com.obratia.core_ui_page.databinding.NewCarouselItemVamBinding;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.VamCarouselPageItemViewModel;

/**
 * Carousel tile for a VAM item. Locked items are shown at reduced opacity, ignore clicks and never
 * show the extra play button.
 */
public class CarouselVamItemViewModel extends CarouselItemViewModel {


    // The vam id.
    private int mVamId;
    // The vam title
    private String mVamTitle;
    // The url of image to use
    private String mImageUrl;
    // The summary giving details about the thumbnail
    private String mSummary;
    // The type of the vam
    private String mType;
    // The subtype of the VAM
    private String mSubType;
    // The parent product title
    private String mParentProductTitle;
    // The id of the parent product
    private int mParentProductId;
    // The id of the playable content
    private String mContentId;
    // The status of vam playback
    private VamItem.VamStatus mVamStatus;
    // The title of the parent carousel
    private String mParentCarouselTitle;
    // The default value of locked opacity
    private final static float LOCKED_OPACITY = 0.5f;
    // The default value of unLocked opacity
    private final static float UNLOCKED_OPACITY = 1.0f;
    // The maximum lines that should be present in the description, below the title
    private final int MAX_LINES_DESCRIPTION = 6;

    /**
     * Parent carousel view model of the view model.
     */
    VamCarouselPageItemViewModel mParentViewModel;

    /**
     * Whether the thumbnail is focused or not.
     */
    private boolean mIsFocused;

    /**
     * Constructor.
     *
     * @param vamItem     vam item object
     * @param page        Parent page model
     * @param position    The position of the item.
     * @param parent      The parent carousel pageItem.
     * @param categoryTitle The title of category page.
     */
    public CarouselVamItemViewModel(VamItem vamItem, Page page, int position, VamCarouselPageItemViewModel parent, String categoryTitle) {
        super(CarouselItemType.VAM, page, position);
        this.mVamId = vamItem.getVamId();
        this.mVamTitle = vamItem.getVamTitle();
        this.mImageUrl = vamItem.getImageUrl();
        // The summary is normalised so that it is never null after construction. setSummary can
        // still store null later.
        this.mSummary = Utility.isBlankOrNull(vamItem.getSummary()) ? "" : vamItem.getSummary();
        this.mType = vamItem.getType();
        this.mSubType = vamItem.getSubType();
        this.mParentProductTitle = vamItem.getParentProductTitle();
        this.mParentProductId = vamItem.getParentProductId();
        this.mContentId = vamItem.getContentId();
        // The status must be non-null: isLocked calls equals on it, and onClick,
        // getPackshotOpacity and isExtraPlayButtonVisible all go through isLocked.
        this.mVamStatus = vamItem.getVamStatus();
        this.mParentViewModel = parent;
        // parent must be non-null. Its title is read once here and is not kept in step with later
        // changes.
        this.mParentCarouselTitle = parent.getDisplayTitle();
        this.mCategoryTitle = categoryTitle;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick() {
        // A click on a locked item does nothing and gives no feedback.
        if (!isLocked()) {
            ModuleManagerPageUI.getHostBridge().playVAM(this.mParentProductId, this.mVamId, this.mParentProductTitle, getParentPageName());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFocus(boolean isRecentlyFocused, boolean fromClick, PageItemViewModel.SelectionCallback onFocusComplete) {
        // The announcement and top details update happen only on focus gain. The focus flag below
        // is updated on both gain and loss.
        if (isRecentlyFocused) {
            // Make announcement
            makeAccessibilityAnnouncement();
            // Setup top details config
            TopDetailsConfig topDetailsConfig = new TopDetailsConfig();
            topDetailsConfig.setSolidBackground(true);
            topDetailsConfig.setMaxDescriptionLines(MAX_LINES_DESCRIPTION);
            // The config carries this view model itself as the metadata source, so top details
            // read the VAM fields directly.
            topDetailsConfig.setTopDetailsAction(TopDetailsConfig.TopDetailsAction.UPDATE_WITH_VAM); // Ask top details view to UPDATE_WITH_VAM
            topDetailsConfig.setVamItemViewModel(this); // Set this itemViewModel as source for metadata
            topDetailsConfig.setBreadCrumbText(mCategoryTitle); // Show the category title as bread crumb
            // Setup onFocusCompleteResponse
            OnFocusCompleteResponse onFocusCompleteResponse = new OnFocusCompleteResponse();
            onFocusCompleteResponse.setTopDetailsConfig(topDetailsConfig); // Set that topDetailsConfig is available for update
            onFocusCompleteResponse.setPositionFocused(getPosition()); // Set position at which focus happened
            onFocusCompleteResponse.setPositionOverridden(fromClick); // Tell the carousel whether the focus was a result of click action
            onFocusComplete.onSelected(onFocusCompleteResponse);
        }
        // This runs after onComplete, and also when focus is lost, so the extra play button hides
        // as soon as the tile loses focus.
        setFocused(isRecentlyFocused);
    }

    /**
     *
     *  {@inheritDoc}
     *  Here, hide the title when user navigates away from this view model
     */
    @Override
    public boolean leftKeyPress() {
        // The parent title is hidden and focus cleared only when the base class reports the key as
        // not handled. The same result is returned unchanged.
        boolean isLeftKeyPressNotHandled = super.leftKeyPress();
        if (isLeftKeyPressNotHandled) {
            mParentViewModel.setTitleVisible(false);
            setFocused(false);
        }
        return isLeftKeyPressNotHandled;
    }

    /**
     * Get the value of vamTitle.
     *
     * @return The value of the property vamTitle.
     */
    public String getVamTitle() {
        return mVamTitle;
    }

    /**
     * Set the value of vamTitle.
     *
     * @param vamTitle The vamTitle to be set.
     */
    public void setVamTitle(String vamTitle) {
        this.mVamTitle = vamTitle;
        notifyChange();
    }

    /**
     * Get the value of vamId.
     *
     * @return The value of the property vamId.
     */
    public int getVamId() {
        return mVamId;
    }

    /**
     * Set the value of vamId.
     *
     * @param vamId The vamId to be set.
     */
    public void setVamId(int vamId) {
        this.mVamId = vamId;
        notifyChange();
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
     * Get the value of summary.
     *
     * @return The value of the property summary.
     */
    public String getSummary() {
        return mSummary;
    }

    /**
     * Set the value of summary.
     *
     * @param summary The summary to be set.
     */
    public void setSummary(String summary) {
        this.mSummary = summary;
        notifyChange();
    }

    /**
     * Get the value of type.
     *
     * @return The value of the property type.
     */
    public String getType() {
        return mType;
    }

    /**
     * Set the value of type.
     *
     * @param type The type to be set.
     */
    public void setType(String type) {
        this.mType = type;
        notifyChange();
    }

    /**
     * Get the value of subType.
     *
     * @return The value of the property subType.
     */
    public String getSubType() {
        return mSubType;
    }

    /**
     * Set the value of subType.
     *
     * @param subType The subType to be set.
     */
    public void setSubType(String subType) {
        this.mSubType = subType;
        notifyChange();
    }

    /**
     * Get the value of contentId.
     *
     * @return The value of the property contentId.
     */
    public String getContentId() {
        return mContentId;
    }

    /**
     * Set the value of contentId.
     *
     * @param contentId The contentId to be set.
     */
    public void setContentId(String contentId) {
        this.mContentId = contentId;
        notifyChange();
    }

    /**
     * Get the value of parentProductTitle.
     *
     * @return The value of the property parentProductTitle.
     */
    public String getParentProductTitle() {
        return mParentProductTitle;
    }

    /**
     * Set the value of parentProductTitle.
     *
     * @param parentProductTitle The parentProductTitle to be set.
     */
    public void setParentProductTitle(String parentProductTitle) {
        this.mParentProductTitle = parentProductTitle;
        notifyChange();
    }

    /**
     * Get the value of parentProductId.
     *
     * @return The value of the property parentProductId.
     */
    public int getParentProductId() {
        return mParentProductId;
    }

    /**
     * Set the value of parentProductId.
     *
     * @param parentProductId The parentProductId to be set.
     */
    public void setParentProductId(int parentProductId) {
        this.mParentProductId = parentProductId;
        notifyChange();
    }

    /**
     * Get the value of vamStatus.
     *
     * @return The value of the property vamStatus.
     */
    public VamItem.VamStatus getVamStatus() {
        return mVamStatus;
    }

    /**
     * Set the value of vamStatus.
     *
     * @param vamStatus The vamStatus to be set.
     */
    public void setVamStatus(VamItem.VamStatus vamStatus) {
        this.mVamStatus = vamStatus;
        notifyChange();
    }

    /**
     * Get the title of parent carousel
     *
     * @return parent carousel title
     */
    public String getParentCarouselTitle() {
        return mParentCarouselTitle;
    }


    /**
     * Sets the title of parent carousel.
     *
     * @param parentCarouselTitle title of parent carousel
     */
    public void setParentCarouselTitle(String parentCarouselTitle) {
        this.mParentCarouselTitle = parentCarouselTitle;
        notifyChange();
    }

    /**
     * Returns whether the thumbnail is focused or not.
     *
     * @return mIsFocused
     */
    public boolean isFocused() {
        return mIsFocused;
    }

    /**
     * Set the focused state for the thumbnail
     *
     * @param isFocused    Is the thumbnail focused or not.
     */
    public void setFocused(boolean isFocused) {
        this.mIsFocused = isFocused;
        // Only extraPlayButtonVisible is refreshed, because it is the bound property that depends
        // on the focus flag.
        notifyPropertyChanged(BR.extraPlayButtonVisible);
    }

    /**
     * Checks whether the vam status is locked or not.
     *
     * @return true if locked.
     */
    public boolean isLocked() {
        // This throws NullPointerException if the status is null.
        return this.mVamStatus.equals(VamItem.VamStatus.LOCKED);
    }

    /**
     * Whether to show extra play button or not.
     *
     * @return true if thumbnail is focused and unlocked, false otherwise.
     */
    @Bindable
    public boolean isExtraPlayButtonVisible() {
        // For example, a focused locked item gives false, and an unfocused unlocked item also
        // gives false.
        return !isLocked() && mIsFocused;
    }

    /**
     * Returns the packshot opacity depending on whether the vam is locked.
     *
     * @return packshot opacity as float value
     */
    public float getPackshotOpacity() {
        return isLocked() ? LOCKED_OPACITY : UNLOCKED_OPACITY;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void makeAccessibilityAnnouncement() {
        // The base announcement is made first, then title and summary. When both are empty, an
        // empty string is still announced.
        super.makeAccessibilityAnnouncement();
        StringBuilder builder = new StringBuilder();
        // We announce vam title
        if (!Utility.isBlankOrNull(this.mVamTitle)) {
            builder.append(this.mVamTitle).append(" ");
        }
        // We announce vam Summary
        if (!Utility.isBlankOrNull(this.mSummary)) {
            builder.append(this.mSummary).append(" ");
        }
        ModuleManager.getHostBridge().makeAccessibilityAnnouncement(builder.toString());
    }

    /**
     * Class that represents the view holder for this view model.
     */
    public static class CarouselVamItemViewHolder extends PageItemViewModel.BindingViewHolder {

        // Binding of the carousel item vam
        private final NewCarouselItemVamBinding mBinding;

        /**
         * Constructor.
         *
         * @param binding The binding object.
         */
        public CarouselVamItemViewHolder(NewCarouselItemVamBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        /**
         * Binds a VAM tile, which is a BaseViewModel rather than a ViewBindingAdapters.
         */
        public void bind(BaseViewModel baseViewModel) {
            // A mismatched view model is reported and not bound. The binding keeps its previous
            // view model.
            if (baseViewModel instanceof CarouselVamItemViewModel) {
                CarouselVamItemViewModel p_viewModel = (CarouselVamItemViewModel) baseViewModel;
                this.mBinding.setViewModel(p_viewModel);
                this.mBinding.executePendingBindings();
            } else {
                logInvalidModel(CarouselVamItemViewHolder.class.getSimpleName(), baseViewModel.getClass().getSimpleName());
            }
        }
    }


}
