/*
 * Backs a screen with a deeplink button and a back button. A DeeplinkPage supplies the button and
 * description text, logo, background and the selected and unselected button and text colours.
 * While no page is set, each colour getter falls back to an app colour resource read through the
 * stored Context. Focus is tracked as a view id that the two focus getters compare with the button
 * ids. The constructor turns the loading bar on and hands the click and focus listeners to the
 * base class, and most setters call notifyChange so every binding is re-read.
 */
package com.obratia.bravialounge.viewmodels;

import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.core.data.Pages.DeeplinkPage;

public class PartnerExitActivityViewModel extends BaseViewModel {

    private int mFocusedViewId = View.NO_ID;
    private DeeplinkPage mDeepLinkPage;
    private String mPackshotUrl = null;
    private boolean mIsContentAreaVisible;
    private String mReturnButtonText;
    /**
     * Used only to read the fallback colours while no deeplink page is set.
     */
    private Context mContext;

    public PartnerExitActivityViewModel(Context context, View.OnClickListener clickListener, View.OnFocusChangeListener focusChangeListener) {
        this.setLoadingBarVisible(true);
        mContext = context;
        this.setOnClickListener(clickListener);
        this.setOnFocusChangeListener(focusChangeListener);
    }

    @Override
    public void setFocusedViewId(int focusedViewId) {
        mFocusedViewId = focusedViewId;
        notifyPropertyChanged(100);
        // Both focus getters depend on this id, so their bindings must be refreshed together.
        notifyPropertyChanged(19);
    }

    public void setDeeplinkPage(DeeplinkPage deepLinkPage) {
        mDeepLinkPage = deepLinkPage;
        notifyChange();
    }

    @Bindable
    public String getReturnButtonText() {
        return mReturnButtonText;
    }

    public void setReturnButtonText(String returnButtonText) {
        mReturnButtonText = returnButtonText;
        notifyChange();
    }

    @Override
    public void setContentAreaVisible(boolean visible) {
        mIsContentAreaVisible = visible;
        notifyChange();
    }

    @Bindable
    public String getDeeplinkButtonText() {
        // Null until setDeeplinkPage is called, as for the description and logo getters.
        return mDeepLinkPage == null ? null : mDeepLinkPage.getTextDeeplink();
    }

    @Bindable
    public String getDescriptionText() {
        return mDeepLinkPage == null ? null : mDeepLinkPage.getTextDescription();
    }

    @Bindable
    public String getLogo() {
        return mDeepLinkPage == null ? null : mDeepLinkPage.getLogoUrl();
    }

    @Bindable
    public String getPackshotUrl() {
        return mPackshotUrl;
    }

    public void setPackshotUrl(String packshotUrl) {
        mPackshotUrl = packshotUrl;
        notifyChange();
    }

    @Bindable
    public String getBackgroundColor() {
        // With no page set, returns the string read from the default background colour resource;
        // otherwise returns the page's own background string.
        return mDeepLinkPage == null ? mContext.getResources().getString(R.color.partner_exit_default_background_color) : mDeepLinkPage.getBackground();
    }

    @Bindable
    public String getTextSelectedColor() {
        return mDeepLinkPage == null ? mContext.getResources().getString(R.color.black_100) : mDeepLinkPage.getTextSelected();
    }

    @Bindable
    public String getButtonSelectedColor() {
        return mDeepLinkPage == null ? mContext.getResources().getString(R.color.white) : mDeepLinkPage.getButtonSelected();
    }

    @Bindable
    public String getTextUnselectedColor() {
        return mDeepLinkPage == null ? mContext.getResources().getString(R.color.white) : mDeepLinkPage.getTextUnselected();
    }

    @Bindable
    public String getButtonUnselectedColor() {
        return mDeepLinkPage == null ? mContext.getResources().getString(R.color.transparent) : mDeepLinkPage.getButtonUnselected();
    }

    @Bindable
    public boolean isDeeplinkButtonFocused() {
        // mFocusedViewId starts as View.NO_ID, so neither button reports focus until
        // setFocusedViewId is called.
        return mFocusedViewId == R.id.partner_exit_deeplink_button;
    }

    @Bindable
    public boolean isBackButtonFocused() {
        return mFocusedViewId == R.id.partner_exit_back_button;
    }

    public boolean isContentAreaVisible() {
        return mIsContentAreaVisible;
    }

    public boolean isPackshotVisible() {
        return !Utility.isEmptyOrNull(getPackshotUrl());
    }

    public boolean isLogoVisible() {
        return !Utility.isEmptyOrNull(getLogo());
    }

    public boolean isButtonVisible() {
        // The button needs both a page and a non-empty logo URL, so a page without a logo hides
        // it.
        return mDeepLinkPage != null && this.isLogoVisible();
    }
}
