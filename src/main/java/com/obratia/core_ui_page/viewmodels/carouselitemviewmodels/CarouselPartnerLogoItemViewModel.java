/*
 * A carousel item view model for a partner entry: the constructor copies the partner's logo URL,
 * sub copy, title, description, link type and link id out of a PartnerBannerPageItemViewModel, and
 * data binding reads them through the getters. When the active item gains focus, it announces the
 * title and description for accessibility. It then returns a TopDetailsConfig carrying the partner
 * content through the OnFocusComplete callback. A click passes the held title and link id to the
 * host bridge's partner exit, and the string setters call notifyChange so bound views refresh.
 */
package com.obratia.core_ui_page.viewmodels.carouselitemviewmodels;

import androidx.databinding.Bindable;

import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.ModuleManager;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.BaseViewModel;
import com.obratia.core_ui_page.ModuleManagerPageUI;
import com.obratia.core_ui_page.data.OnFocusCompleteResponse;
import com.obratia.core_ui_page.data.PartnerLogoContent;
import com.obratia.core_ui_page.data.TopDetailsConfig;
import com.obratia.core_ui_page.databinding.NewCarouselItemPartnerLogoBinding;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PartnerBannerPageItemViewModel;

/**
 * Represents the base view model for an item that shows data from a partner logo.
 * <p>
 * Examples of items that can use this view model:<br>
 * Brand logo on a carousel page<br>
 * Brand logo on the top details of a page<br>
 */
public class CarouselPartnerLogoItemViewModel extends CarouselItemViewModel {

    //region --- Constants
    private final int MAX_LINES_DESCRIPTION = 6;
    //endregion

    //region --- Data
    private PartnerLogoContent mPartnerLogoContent;
    private String mPartnerLogoUrl;
    private String mPartnerSubCopyText;
    private String mPartnerTitle;
    private String mPartnerDescription;
    private String mLinkType;
    private String mLinkId;
    //endregion

    //region --- Constructor
    public CarouselPartnerLogoItemViewModel(PartnerBannerPageItemViewModel pageItem, Page pageContainer, int position) {
        super(CarouselItemType.PARTNER, pageContainer, position);
        // The content must be non-null, because each of the following lines calls a getter on it;
        // the strings are read once here and are not re-read later.
        mPartnerLogoContent = pageItem.getPartnerLogoContent();
        mPartnerLogoUrl = mPartnerLogoContent.getPartnerLogoUrl();
        mPartnerSubCopyText = mPartnerLogoContent.getPartnerSubCopyText();
        mPartnerTitle = mPartnerLogoContent.getPartnerTitle();
        mPartnerDescription = mPartnerLogoContent.getPartnerDescription();
        mLinkType = mPartnerLogoContent.getLinkType();
        mLinkId = mPartnerLogoContent.getLinkId();
    }
    //endregion

    //region --- Event Handlers
    @Override
    public void onClick() {
        // Uses the title and link id as currently held, so values replaced through the setters are
        // the ones sent, not the constructor's originals.
        ModuleManagerPageUI
                .getHostBridge()
                .gotoPartnerExit(mPartnerTitle, mLinkId);
    }

    @Override
    public void onFocus(boolean isActiveView, final boolean isContainerFocused, final PageItemViewModel.OnFocusComplete onFocusComplete) {
        // For an inactive item nothing runs and onFocusComplete is never called.
        if (isActiveView) {
            makeAccessibilityAnnouncement();
            //Top Details
            TopDetailsConfig topDetailsConfig = new TopDetailsConfig();
            topDetailsConfig.setTopDetailsAction(TopDetailsConfig.TopDetailsAction.UPDATE_WITH_PARTNER_INFO);
            topDetailsConfig.setSolidBackground(false);
            topDetailsConfig.setMaxDescriptionLines(MAX_LINES_DESCRIPTION);
            // Top details receive the whole content object rather than the copied strings, so the
            // string setters do not change what top details shows.
            topDetailsConfig.setPartnerLogoContent(mPartnerLogoContent);
            // mCategoryTitle is not declared in this class and comes from the base class.
            topDetailsConfig.setBreadCrumbText(mCategoryTitle);
            OnFocusCompleteResponse response = new OnFocusCompleteResponse();
            response.setTopDetailsConfig(topDetailsConfig);
            response.setPositionFocused(getPosition());
            // The overridden flag simply mirrors isContainerFocused.
            response.setPositionOverridden(isContainerFocused);
            onFocusComplete.onComplete(response);
        }
    }
    //endregion

    //region --- Getters and Setters
    public PartnerLogoContent getPartnerLogoContent() {
        return mPartnerLogoContent;
    }

    /**
     * Unlike the string setters, this neither calls notifyChange nor refreshes the copied strings,
     * so onFocus and getters diverge until they are set separately.
     */
    public void setPartnerLogoContent(PartnerLogoContent partnerLogoData) {
        mPartnerLogoContent = partnerLogoData;
    }

    public String getPartnerLogoUrl() {
        return mPartnerLogoUrl;
    }

    public void setPartnerLogoUrl(String partnerLogoUrl) {
        mPartnerLogoUrl = partnerLogoUrl;
        notifyChange();
    }

    public String getPartnerSubCopyText() {
        return mPartnerSubCopyText;
    }

    public void setPartnerSubCopyText(String partnerSubCopyText) {
        mPartnerSubCopyText = partnerSubCopyText;
        notifyChange();
    }

    public String getPartnerTitle() {
        return mPartnerTitle;
    }

    public void setPartnerTitle(String partnerTitle) {
        mPartnerTitle = partnerTitle;
        notifyChange();
    }

    public String getPartnerDescription() {
        return mPartnerDescription;
    }

    public void setPartnerDescription(String partnerDescription) {
        mPartnerDescription = partnerDescription;
        notifyChange();
    }

    public String getLinkType() {
        return mLinkType;
    }

    public void setLinkType(String linkType) {
        mLinkType = linkType;
        notifyChange();
    }

    public String getLinkId() {
        return mLinkId;
    }

    public void setLinkId(String linkId) {
        mLinkId = linkId;
        notifyChange();
    }
    //endregion

    //region --- Bindable Implementations

    @Bindable
    public boolean getEnabled() {
        // True exactly when mLinkId is neither null nor empty. No setter notifies this property by name;
        // the notifyChange in setLinkId refreshes it.
        return !Utility.isBlankOrNull(mLinkId);
    }

    @Override
    public void makeAccessibilityAnnouncement() {
        super.makeAccessibilityAnnouncement();
        // Builds "title description " with each part followed by a space and null parts skipped,
        // so a title of "Acme" with no description gives "Acme "; with both null an empty string
        // is still announced.
        StringBuilder stringBuilder = new StringBuilder();
        //Title
        if (mPartnerTitle != null) {
            stringBuilder.append(mPartnerTitle).append(" ");
        }
        if (mPartnerDescription != null) {
            stringBuilder.append(mPartnerDescription).append(" ");
        }
        ModuleManager.getHostBridge().makeAccessibilityAnnouncement(stringBuilder.toString());
    }
    //endregion

    //region --- ViewHolder Class

    public static class CarouselPartnerLogoItemViewHolder extends PageItemViewModel.BaseItemViewHolder {

        private final NewCarouselItemPartnerLogoBinding mBinding;

        public CarouselPartnerLogoItemViewHolder(NewCarouselItemPartnerLogoBinding dataBinding) {
            super(dataBinding.getRoot());
            mBinding = dataBinding;
        }

        @Override
        public void bind(BaseViewModel viewModels) {
            // On a mismatched type the failure is reported with both simple class names and the
            // binding keeps whatever view model it had before.
            if (!(viewModels instanceof CarouselPartnerLogoItemViewModel)) {
                failedBinding(CarouselPartnerLogoItemViewHolder.class.getSimpleName(), viewModels.getClass().getSimpleName());
            } else {
                mBinding.setViewModel((CarouselPartnerLogoItemViewModel) viewModels);

                // Applies the new view model at once instead of on the next frame, so a reused
                // holder does not briefly show the previous item's values.
                mBinding.executePendingBindings();
            }
        }
    }
    //endregion
}
