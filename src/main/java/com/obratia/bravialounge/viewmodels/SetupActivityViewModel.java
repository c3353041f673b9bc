/*
 * Backs the setup screen's data binding with text for the create-account, sign-in, legal footer,
 * description, more-info and popup views, plus visibility flags and a background image URL. Click,
 * long-click and focus events received as a listener are passed on to the listeners given to the
 * constructor. The background URL defaults to one of two landing URLs, chosen once at construction
 * by whether the app runs as the public Bravia build. A language-and-territory line is formatted
 * from the context on each read.
 */
package com.obratia.bravialounge.viewmodels;

import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.NDKStringManager;

/**
 * ViewModel for the Setup Activity.
 **/
public class SetupActivityViewModel extends BaseViewModel implements View.OnClickListener, View.OnLongClickListener, View.OnFocusChangeListener {

    private String mCreateAccountText;

    private String mSignInText;

    private String mLegalFooterText;

    private String mPopupText;

    private String mDescriptionText;

    private String mPopupDismissText;

    private String mMoreInfoText;

    View.OnClickListener mOnClickListener;

    View.OnLongClickListener mOnLongClickListener;

    View.OnFocusChangeListener mOnFocusChangeListener;

    private boolean mMoreInfoVisible;

    private boolean mMoreInfoPopupVisible;

    private boolean mManualSelectButtonVisible;

    private Context mContext;

    private String mBackgroundImageUrl;

    /**
     * All three listeners and the context should be non-null; the event methods and
     * getLanguageAndTerritoryText call them without checks.
     */
    public SetupActivityViewModel(View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener, View.OnFocusChangeListener onFocusChangeListener, Context context) {
        mOnClickListener = onClickListener;
        mOnLongClickListener = onLongClickListener;
        mOnFocusChangeListener = onFocusChangeListener;
        mContext = context;
        // The default is chosen only here; later changes go through setBackgroundImageUrl.
        mBackgroundImageUrl = BraviaAppManager.isBraviaPublic() ? NDKStringManager.getBraviaLandingDefaultUrl() : NDKStringManager.getXperiaLandingDefaultUrl();
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns true whatever the delegate returns, so the long click is always consumed and no
        // normal click follows it.
        mOnLongClickListener.onLongClick(view);
        return true;
    }

    @Override
    public void onClick(View view) {
        // Passes the click on unchanged; a null listener here would throw NullPointerException.
        mOnClickListener.onClick(view);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        mOnFocusChangeListener.onFocusChange(view, hasFocus);
    }

    @Bindable
    public String getCreateAccountText() {
        return mCreateAccountText;
    }

    public void setCreateAccountText(String createAccountText) {
        this.mCreateAccountText = createAccountText;
        // notifyChange makes bindings re-read every property, whereas the popup setters below
        // notify only their own property.
        notifyChange();
    }

    @Bindable
    public String getSignInText() {
        return mSignInText;
    }

    public void setSignInText(String signInText) {
        this.mSignInText = signInText;
        notifyChange();
    }

    @Bindable
    public String getLegalFooterText() {
        return mLegalFooterText;
    }

    public void setLegalFooterText(String legalFooterText) {
        this.mLegalFooterText = legalFooterText;
        notifyChange();
    }

    @Bindable
    public String getMoreInfoText() {
        return mMoreInfoText;
    }

    public void setMoreInfoText(String moreInfoText) {
        this.mMoreInfoText = moreInfoText;
        notifyChange();
    }

    @Bindable
    public String getPopupText() {
        return mPopupText;
    }

    public void setPopupText(String popupText) {
        this.mPopupText = popupText;
        notifyPropertyChanged(BR.popupText);
    }

    @Bindable
    public String getPopupDismissText() {
        return mPopupDismissText;
    }

    public void setPopupDismissText(String popupDismissText) {
        this.mPopupDismissText = popupDismissText;
        notifyPropertyChanged(BR.popupDismissText);
    }

    @Bindable
    public boolean isMoreInfoVisible() {
        return mMoreInfoVisible;
    }

    public void setMoreInfoVisible(boolean moreInfoVisible) {
        this.mMoreInfoVisible = moreInfoVisible;
        notifyChange();
    }

    @Bindable
    public String getDescriptionText() {
        return mDescriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        mDescriptionText = descriptionText;
        notifyChange();
    }

    @Bindable
    public boolean isMoreInfoPopupVisible() {
        return mMoreInfoPopupVisible;
    }

    public void setMoreInfoPopupVisible(boolean moreInfoPopupVisible) {
        mMoreInfoPopupVisible = moreInfoPopupVisible;
        notifyChange();
    }

    @Bindable
    public boolean isManualSelectButtonVisible() {
        return mManualSelectButtonVisible;
    }

    public void setManualSelectButtonVisible(boolean manualSelectButtonVisible) {
        this.mManualSelectButtonVisible = manualSelectButtonVisible;
        notifyChange();
    }

    @Bindable
    public String getLanguageAndTerritoryText() {
        // Not stored: the language and territory are read from the context and formatted into the
        // string resource on every read.
        return mContext.getString(R.string.language_territory_debug_assist, BraviaAppManager.getUserLanguage(mContext), BraviaAppManager.getUserTerritory(mContext));
    }

    @Bindable
    public String getBackgroundImageUrl() { return mBackgroundImageUrl; }

    public void setBackgroundImageUrl(String mBackgroundImageUrl) {
        this.mBackgroundImageUrl = mBackgroundImageUrl;
        // Notifies only backgroundImageUrl, so other bindings are not refreshed.
        notifyPropertyChanged(BR.backgroundImageUrl);
    }
}
