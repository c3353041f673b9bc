/*
 * Holds the state that a settings screen binds to: the selected top-level option and sub-option,
 * focus flags, entry-field states and many display strings. From that state it derives view
 * visibilities and opacities. Callers choose an option with setCurrentSettingsOption, which first
 * resets the sub-option to NONE, and then pick a sub-option with setCurrentSettingsSubOption. Each
 * setter fires integer binding ids through notifyPropertyChanged so that bound views re-read the
 * matching getters. A few setters store their value without notifying, or call notifyChange
 * instead of naming one id. Clicks go to the listener given at construction, and two static
 * helpers set a view's width and background.
 */
package com.obratia.bravialounge.viewmodels;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;

/**
 * Implements View.OnClickListener so layouts can bind clicks to this object, while the real
 * handling stays in the listener passed to the constructor.
 */
public class SettingsFragmentViewModel extends BaseViewModel implements View.OnClickListener {

    /**
     * Set once in the constructor and called by onClick for every click, with no null check.
     */
    private View.OnClickListener mOnClickListener;

    /**
     * Edit-text visibility flags for the redeem and reset-password panels. Their setters call
     * notifyChange rather than notifying a single property id.
     */
    private boolean mRedeemVoucherEditTextVisible = false;
    private boolean mResetPasswordEditTextVisible = false;
    /**
     * Titles and error texts start as empty strings rather than null, so text bindings have a
     * value before any setter runs. The clear methods restore this same empty value.
     */
    private String mRedeemVoucherLayoutTitle = "";
    private String mResetPasswordLayoutTitle = "";
    private String mResetPasswordErrorText = "";
    private String mRedeemVoucherErrorText = "";
    /**
     * Flags for the legal sub-panels. Most panel visibilities are derived from
     * mCurrentSettingsSubOption, but these are set directly and turned into VISIBLE or GONE in
     * their getters.
     */
    private boolean mTermsServiceLayoutVisible = false;
    private boolean mPrivacyPolicyLayoutVisible = false;
    private boolean mSambaTVLayoutVisible = false;
    private boolean mTermsOfUseLayoutVisible = false;
    private boolean mPromoTermsLayoutVisible = false;
    private boolean mNestedPromoTermsLayoutVisible = false;
    /**
     * Read by isUsTerritory, getDataManagementVisibility and getPushNotificationSubOptionVisible;
     * only the last of these checks it for null.
     */
    private Context mContext;
    /**
     * Both entry fields start UNFOCUSED; the static setPasswordBackground turns such a state into
     * a drawable.
     */
    private Utility.EntryFieldBackgroundState mPasswordBackgroundState = Utility.EntryFieldBackgroundState.UNFOCUSED;
    private Utility.EntryFieldBackgroundState mRedeemEntryBackgroundState = Utility.EntryFieldBackgroundState.UNFOCUSED;
    private boolean mIsPasswordVisibilityIconFocused = false;
    /**
     * Starts true; togglePasswordIsMasked inverts it on each call, so an odd number of calls
     * leaves the password shown.
     */
    private boolean mIsPasswordMasked = true;
    private String mOptionTitle;
    private String mTermsOfUseHyperlink;
    private String mTermsOfServiceHyperlink;

    private String mHelpAboutFaqText;
    private String mHelpAboutFaqUrlText;
    private String mHelpAboutVersionText;
    private String mHelpAboutVersionCampaignText;
    private String mHelpAboutVersionNumberText;
    private String mHelpAboutContactModelNameText;
    private String mHelpAboutContactInfoText;
    private String mHelpAboutContactUrlText;
    private SpannableString mHelpAboutOpenSourceInfoText;

    private String mLegalTermsInfoText;
    private String mLegalPrivacyInfoText;
    private String mLegalSambaTvInfoText;
    private String mLegalSambaTvUrlText;
    private String mLegalTermsOfUseInfoText;
    private String mLegalPromoTermsInfoText;
    private String mSettingsTitleText;
    private String mOptionAccountText;
    private String mOptionHelpAboutText;
    private String mOptionSpeedTestText;
    private String mOptionLegalText;

    private String mSubOptionRedeemText;
    private String mSubOptionCreditText;
    private String mSubOptionSubscriptionText;
    private String mSubOptionResetPasswordText;
    private String mSubOptionLogoutText;
    private String mSubOptionFaqText;
    private String mSubOptionVersionText;
    private String mSubOptionOpenSourceText;
    private String mSubOptionContactText;
    private String mSubOptionTermsText;
    private String mSubOptionPrivacyText;
    private String mSubOptionSambaTvText;
    private String mSubOptionTermsOfUseText;
    private String mSubOptionPromoTermsText;
    private String mSubOptionStartTestText;
    private String mSubOptionLegalDocumentsText;
    private String mSubOptionOptionalDataText;
    private String mSubOptionDoNotSellMyDataText;

    private String mLogoutCancelButtonText;
    private String mLogoutConfirmButtonText;
    private String mLogoutConfirmText;
    private String mLogoutConfirmSubText;
    private String mSubOptionPureStreamText;


    /**
     * Top-level menu entries. Every value except NONE has its own options-visibility getter and
     * opacity getter. Selecting NONE therefore hides all option groups and dims every entry to 0.6
     * or 0.2.
     */
    public enum SettingsMenuOption {
        NONE,
        Account,
        HelpAbout,
        SpeedTest,
        Legal,
        PureStream,
        LegalNew
    }

    /**
     * Sub-panels inside an option; NONE means no sub-panel is open. Any other value, including
     * ones without a visibility getter of their own such as Troubleshoot, makes
     * getTertiaryOptionFocused true and so swaps the portrait layouts.
     */
    public enum SettingsMenuSubOption {
        NONE,
        CreditExpiration,
        SubscriptionExpiration,
        Redeem,
        ResetPassword,
        LogOut,
        FAQ,
        Version,
        OpenSourceCredits,
        ContactUs,
        Troubleshoot,
        TermsOfService,
        PrivacyPolicy,
        SambaTV,
        TermsOfUse,
        PromoTerms,
        PureStreamEnabled,
        LegalDocuments,
        OptionalData,
        DoNotSellData,
        Notification,
        TransactionHistory,
        SpeedTest
    }

    /**
     * Starts at Account, so the account options are visible and that entry is at full opacity
     * before any selection is made.
     */
    private SettingsMenuOption mCurrentSettingsOption = SettingsMenuOption.Account;
    private SettingsMenuSubOption mCurrentSettingsSubOption = SettingsMenuSubOption.NONE;
    /**
     * Starts true, so unselected entries render at 0.6 rather than 0.2 until focus leaves the
     * primary menu.
     */
    private boolean mPrimaryOptionFocused = true;
    /**
     * Written by setTertiaryOptionFocused; getTertiaryOptionFocused computes its answer from the
     * sub-option instead of reading this flag.
     */
    private boolean mTertiaryOptionFocused = false;
    private boolean mPortraitLegalsLayoutVisibility = false;
    /**
     * Defaults to true, so the optional-data entry and data management start visible.
     * setSubOptionOptionalDataVisibility changes it without sending a notification.
     */
    private boolean mSupportDataOptionVisibility = true;
    private boolean mSpeedTestOptionVisible = false;
    private boolean mResetPasswordButtonVisible = false;

    private String mDoNotSellDataUrl;
    private String mDoNotSellDataUrlIntro;
    private String mDoNotSellDataUrlText;
    private String mDoNotSellDataPhoneIntro;
    private String mDoNotSellDataPhoneText;
    private String mOptionalDataTransparency;

    private String mTransactionHistoryText;
    private String mNotificationsText;
    private String mPushNotificationsSwitchText;
    private String mUserEmail;
    private boolean mIsAnalyticsChecked = true;
    private String mBackgroundUrl;
    private boolean mPushNotificationEnabled = false;

    /**
     * Stores both arguments without checks. A null context makes
     * getPushNotificationSubOptionVisible return false, and a null listener makes onClick throw
     * NullPointerException.
     */
    public SettingsFragmentViewModel(Context context, View.OnClickListener onClickListener) {
        super();
        mContext = context;
        mOnClickListener = onClickListener;
    }

    /**
     * Resets the sub-option to NONE before sending the nav and header notifications, so getters
     * re-read for those ids already see the panel closed. Without the reset, a panel from the
     * previous option could stay open. Example: with Account and Redeem open, choosing HelpAbout
     * makes getHelpAboutOptionsVisibility VISIBLE and getRedeemVoucherLayoutVisibility GONE.
     * notifyOptionOpacities runs twice here, once through the reset and once below.
     */
    public void setCurrentSettingsOption(SettingsMenuOption currentSettingsOption) {
        mCurrentSettingsOption = currentSettingsOption;
        setCurrentSettingsSubOption(SettingsMenuSubOption.NONE);

        //Update the nav menu and header
        notifyPropertyChanged(7);
        notifyPropertyChanged(217);
        notifyPropertyChanged(487);
        notifyPropertyChanged(244);
        notifyPropertyChanged(421);
        notifyPropertyChanged(430);
        notifyPropertyChanged(291);
        notifyOptionOpacities();
        notifyPropertyChanged(388);
    }

    /**
     * Returns the raw enum so callers can branch on the option, for example when deciding which
     * sub-option matches a click.
     */
    public SettingsMenuOption getCurrentSettingsOption() {
        return mCurrentSettingsOption;
    }

    /**
     * Does not check that the sub-option belongs to the current option, so callers must pass a
     * matching pair. It notifies the ids for the sub-panel getters and, in the portrait group, the
     * ids for the layouts derived from getTertiaryOptionFocused, because all of them read this
     * value.
     */
    public void setCurrentSettingsSubOption(SettingsMenuSubOption currentSettingsSubOption) {
        mCurrentSettingsSubOption = currentSettingsSubOption;
        notifyOptionOpacities();
        notifyPropertyChanged(584);
        notifyPropertyChanged(193);
        notifyPropertyChanged(314);
        notifyPropertyChanged(78);
        notifyPropertyChanged(302);
        notifyPropertyChanged(447);
        notifyPropertyChanged(91);
        notifyPropertyChanged(515);
        notifyPropertyChanged(457);
        notifyPropertyChanged(262);
        notifyPropertyChanged(562);
        notifyPropertyChanged(240);
        notifyPropertyChanged(333);
        notifyPropertyChanged(137);
        notifyPropertyChanged(388);
        notifyPropertyChanged(520);

        //Portrait mode
        notifyPropertyChanged(392);
        notifyPropertyChanged(387);
        notifyPropertyChanged(539);
        notifyPropertyChanged(406);
    }

    public SettingsMenuSubOption getCurrentSettingsSubOption() {
        return mCurrentSettingsSubOption;
    }

    /**
     * Refreshes the opacities because every opacity getter branches on this flag. Moving focus off
     * the primary menu drops unselected entries from 0.6 to 0.2.
     */
    public void setPrimaryOptionFocused(boolean optionFocused) {
        mPrimaryOptionFocused = optionFocused;
        notifyPropertyChanged(406);
        notifyOptionOpacities();
    }

    /** Notifies the ids of the six get*OptionOpacity getters, which read the current option and the focus. */
    private void notifyOptionOpacities() {
        notifyPropertyChanged(6);
        notifyPropertyChanged(485);
        notifyPropertyChanged(216);
        notifyPropertyChanged(243);
        notifyPropertyChanged(429);
        notifyPropertyChanged(242);
    }

    /**
     * Stores the flag and notifies the portrait-group ids. The portrait getters read
     * mCurrentSettingsSubOption, so their result changes only when the sub-option changes.
     */
    public void setTertiaryOptionFocused(boolean tertiaryOptionFocused) {
        mTertiaryOptionFocused = tertiaryOptionFocused;
        //Set desired property flags
        notifyPropertyChanged(539);
        notifyPropertyChanged(392);
        notifyPropertyChanged(387);
    }

    @Bindable
    public boolean getRedeemVoucherEditTextVisible() {
        return mRedeemVoucherEditTextVisible;
    }

    /**
     * Uses notifyChange instead of a single id, so every getter bound to this object is asked to
     * re-read.
     */
    public void setRedeemVoucherEditTextVisible(boolean redeemVoucherEditTextVisible) {
        mRedeemVoucherEditTextVisible = redeemVoucherEditTextVisible;
        notifyChange();
    }

    @Bindable
    public boolean getResetPasswordEditTextVisible() {
        return mResetPasswordEditTextVisible;
    }

    /**
     * Follows the same notifyChange pattern as the redeem edit-text setter above.
     */
    public void setResetPasswordEditTextVisible(boolean resetPasswordEditTextVisible) {
        mResetPasswordEditTextVisible = resetPasswordEditTextVisible;
        notifyChange();
    }

    /**
     * Feeds getTermsServiceLayoutVisibility. This panel's visibility is set explicitly rather than
     * derived from the sub-option, so it can differ from mCurrentSettingsSubOption.
     */
    public void setTermsServiceLayoutVisible(boolean termsServiceLayoutVisible) {
        mTermsServiceLayoutVisible = termsServiceLayoutVisible;
        notifyPropertyChanged(538);
    }

    public void setPrivacyPolicyLayoutVisible(boolean privacyPolicyLayoutVisible) {
        mPrivacyPolicyLayoutVisible = privacyPolicyLayoutVisible;
        notifyPropertyChanged(411);
    }

    public void setSambaTVLayoutVisible(boolean sambaTVLayoutVisible) {
        mSambaTVLayoutVisible = sambaTVLayoutVisible;
        notifyPropertyChanged(462);
    }

    public void setTermsOfUseLayoutVisible(boolean termsOfUseLayoutVisible) {
        mTermsOfUseLayoutVisible = termsOfUseLayoutVisible;
        notifyPropertyChanged(536);
    }

    public void setPromoTermsLayoutVisible(boolean promoTermsLayoutVisible) {
        mPromoTermsLayoutVisible = promoTermsLayoutVisible;
        notifyPropertyChanged(421);
    }

    /**
     * Uses notifyChange like the edit-text setters, unlike the sibling legal-panel setters that
     * notify one id each.
     */
    public void setNestedPromoTermsLayoutVisible(boolean promoTermsLayoutVisible) {
        mNestedPromoTermsLayoutVisible = promoTermsLayoutVisible;
        notifyChange();
    }

    /**
     * Each options-visibility getter compares against a different constant, so for any option
     * other than NONE exactly one of them returns VISIBLE.
     */
    @Bindable
    public int getAccountOptionsVisibility() {
        return mCurrentSettingsOption == SettingsMenuOption.Account ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getHelpAboutOptionsVisibility() {
        return mCurrentSettingsOption == SettingsMenuOption.HelpAbout ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getSpeedTestOptionsVisibility() {
        return mCurrentSettingsOption == SettingsMenuOption.SpeedTest ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getLegalOptionsVisibility() {
        return mCurrentSettingsOption == SettingsMenuOption.Legal ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getNewLegalOptionsVisibility() {
        return mCurrentSettingsOption == SettingsMenuOption.LegalNew ? View.VISIBLE : View.GONE;
    }

    public int getNewLegalVisible() {
        return View.VISIBLE;
    }

    public int getOldLegalVisible() {
        return View.GONE;
    }

    @Bindable
    public int getPureStreamOptionsVisibility() {
        return mCurrentSettingsOption == SettingsMenuOption.PureStream ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean isSpeedTestOptionVisible() {
        return mSpeedTestOptionVisible;
    }

    /**
     * Stores the flag read by isSpeedTestOptionVisible and notifies one id.
     */
    public void setSpeedTestOptionVisible(boolean speedTestOptionVisible) {
        mSpeedTestOptionVisible = speedTestOptionVisible;
        notifyPropertyChanged(486);
    }

    @Bindable
    public boolean getPrimaryOptionFocused() {
        return mPrimaryOptionFocused;
    }

    /**
     * Derived rather than stored: true whenever any sub-option other than NONE is selected.
     */
    @Bindable
    public boolean getTertiaryOptionFocused() {
        return mCurrentSettingsSubOption != SettingsMenuSubOption.NONE;
    }

    /**
     * The two portrait getters are complements. With sub-option NONE the primary layout is VISIBLE
     * and the tertiary one GONE; with Redeem it is the reverse.
     */
    @Bindable
    public int getPortraitTertiarySettingsLayoutVisible() {
        return getTertiaryOptionFocused() ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getPortraitPrimarySettingsLayoutVisible() {
        return getTertiaryOptionFocused() ? View.GONE : View.VISIBLE;
    }

    /**
     * Each sub-panel getter of this form compares against one sub-option, so a sub-option with a
     * getter shows exactly one such panel.
     */
    @Bindable
    public int getRedeemVoucherLayoutVisibility() {
        return mCurrentSettingsSubOption == SettingsMenuSubOption.Redeem ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getRedeemVoucherLayoutTitle() {
        return mRedeemVoucherLayoutTitle;
    }

    @Bindable
    public int getResetPasswordLayoutVisibility() {
        return mCurrentSettingsSubOption == SettingsMenuSubOption.ResetPassword ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean getResetPasswordButtonVisible() {
        return mResetPasswordButtonVisible;
    }

    /**
     * Stores the flag read by getResetPasswordButtonVisible and notifies one id; it is independent
     * of whether the reset-password panel is showing.
     */
    public void setResetPasswordButtonVisible(boolean resetPasswordButtonVisible) {
        mResetPasswordButtonVisible = resetPasswordButtonVisible;
        notifyPropertyChanged(453);
    }

    @Bindable
    public int getLogOutLayoutVisibility() {
        return mCurrentSettingsSubOption == SettingsMenuSubOption.LogOut ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getLegalDocumentsLayoutVisibility() {
        return mCurrentSettingsSubOption == SettingsMenuSubOption.LegalDocuments ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getDoNotSellDataLayoutVisibility() {
        return mCurrentSettingsSubOption == SettingsMenuSubOption.DoNotSellData ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getOptionalDataLayoutVisibility() {
        return mCurrentSettingsSubOption == SettingsMenuSubOption.OptionalData ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getFAQLayoutVisibility() {
        return mCurrentSettingsSubOption == SettingsMenuSubOption.FAQ ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getVersionLayoutVisibility() {
        return mCurrentSettingsSubOption == SettingsMenuSubOption.Version ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getContactLayoutVisibility() {
        return mCurrentSettingsSubOption == SettingsMenuSubOption.ContactUs ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getOpenSourceLayoutVisibility() {
        return mCurrentSettingsSubOption == SettingsMenuSubOption.OpenSourceCredits ? View.VISIBLE : View.GONE;
    }

    /**
     * Reads the explicit flag, so this panel can be visible whatever the current sub-option is.
     */
    @Bindable
    public int getTermsServiceLayoutVisibility() {
        return mTermsServiceLayoutVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getPrivacyPolicyLayoutVisibility() {
        return mPrivacyPolicyLayoutVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getSambaTVLayoutVisibility() {
        return mSambaTVLayoutVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getTermsOfUseLayoutVisibility() {
        return mTermsOfUseLayoutVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getPromoTermsLayoutVisibility() {
        return mPromoTermsLayoutVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getNestedPromoTermsLayoutVisibility() {
        return mNestedPromoTermsLayoutVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getCreditExpirationLayoutVisibility() {
        return mCurrentSettingsSubOption == SettingsMenuSubOption.CreditExpiration ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getSubscriptionExpirationLayoutVisibility() {
        return mCurrentSettingsSubOption == SettingsMenuSubOption.SubscriptionExpiration ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getPortraitLegalsLayoutVisibility() {
        return mPortraitLegalsLayoutVisibility ? View.VISIBLE : View.GONE;
    }

    /**
     * Stores the flag only and sends no notification, so bound views pick up the new value only
     * when some later notification makes them re-read it.
     */
    public void setPortraitLegalsLayoutVisibility(boolean legalsLayoutVisibility) {
        this.mPortraitLegalsLayoutVisibility = legalsLayoutVisibility;
    }

    /**
     * Returns a boolean, unlike the neighbouring getters that return View constants.
     */
    @Bindable
    public boolean getNotificationLayoutVisible() {
        return mCurrentSettingsSubOption == SettingsMenuSubOption.Notification;
    }

    @Bindable
    public int getTransactionHistoryLayoutVisibility() {
        return mCurrentSettingsSubOption == SettingsMenuSubOption.TransactionHistory ? View.VISIBLE : View.GONE;
    }

    /**
     * Stores the flag only and sends no notification. Both getSupportDataOptionVisibility and
     * getDataManagementVisibility read it.
     */
    public void setSubOptionOptionalDataVisibility(boolean supportDataOptionVisibility) {
        this.mSupportDataOptionVisibility = supportDataOptionVisibility;
    }

    @Bindable
    public int getSupportDataOptionVisibility() {
        return mSupportDataOptionVisibility ? View.VISIBLE : View.GONE;
    }

    /**
     * Portrait-only check for the PrivacyPolicy sub-option. It is separate from
     * getPrivacyPolicyLayoutVisibility, which reads the explicit flag instead.
     */
    @Bindable
    public int getPortraitPrivacyPolicyVisibility() {
        return mCurrentSettingsSubOption == SettingsMenuSubOption.PrivacyPolicy ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getResetPasswordErrorText() {
        return mResetPasswordErrorText;
    }

    /**
     * Accepts any string, including null; clearResetPasswordErrorText writes the empty string and
     * notifies the same id.
     */
    public void setResetPasswordErrorText(String text) {
        mResetPasswordErrorText = text;
        notifyPropertyChanged(455);
    }

    public void clearResetPasswordErrorText() {
        mResetPasswordErrorText = "";
        notifyPropertyChanged(455);
    }

    @Bindable
    public String getRedeemVoucherErrorText() {
        return mRedeemVoucherErrorText;
    }

    public void setRedeemVoucherErrorText(String text) {
        mRedeemVoucherErrorText = text;
        notifyPropertyChanged(445);
    }

    /**
     * Calls the setter, so clearing sends the same notification as setting an error.
     */
    public void clearRedeemVoucherErrorText() {
        setRedeemVoucherErrorText("");
    }

    @Bindable
    public String getResetPasswordLayoutTitle() {
        return mResetPasswordLayoutTitle;
    }

    public void setRedeemVoucherLayoutTitle(String title) {
        mRedeemVoucherLayoutTitle = title;
        notifyPropertyChanged(446);
    }

    public void setResetPasswordLayoutTitle(String title) {
        mResetPasswordLayoutTitle = title;
        notifyPropertyChanged(456);
    }

    /**
     * Static so a binding can call it with a view. The float is truncated by the int cast, so
     * 240.9 becomes 240. The view must already have layout params, because they are changed in
     * place and then passed back to setLayoutParams to apply the new width.
     */
    public static void setLayoutWidth(View view, float width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Passes every click straight to the constructor's listener without looking at which view was
     * clicked.
     */
    @Override
    public void onClick(View v) {
        mOnClickListener.onClick(v);
    }

    /**
     * Uses three levels: 1.0 for the selected option whatever the focus, 0.6 for other options
     * while the primary menu has focus, and 0.2 for them otherwise. Example: with HelpAbout
     * selected and the primary menu focused, Account gets 0.6 and HelpAbout 1.0; after
     * setPrimaryOptionFocused(false), Account drops to 0.2 and HelpAbout stays at 1.0.
     */
    @Bindable
    public float getAccountOptionOpacity() {
        if (getPrimaryOptionFocused() && mCurrentSettingsOption != SettingsMenuOption.Account)
            return 0.6f;
        else if (!getPrimaryOptionFocused() && mCurrentSettingsOption != SettingsMenuOption.Account)
            return 0.2f;
        else
            return 1.0f;
    }

    /**
     * Same three-level rule as getAccountOptionOpacity, keyed on HelpAbout.
     */
    @Bindable
    public float getHelpAboutOptionOpacity() {
        if (getPrimaryOptionFocused() && mCurrentSettingsOption != SettingsMenuOption.HelpAbout)
            return 0.6f;
        else if (!getPrimaryOptionFocused() && mCurrentSettingsOption != SettingsMenuOption.HelpAbout)
            return 0.2f;
        else
            return 1.0f;
    }

    /**
     * Same three-level rule, keyed on SpeedTest.
     */
    @Bindable
    public float getSpeedTestOptionOpacity() {
        if (getPrimaryOptionFocused() && mCurrentSettingsOption != SettingsMenuOption.SpeedTest)
            return 0.6f;
        else if (!getPrimaryOptionFocused() && mCurrentSettingsOption != SettingsMenuOption.SpeedTest)
            return 0.2f;
        else
            return 1.0f;
    }

    /**
     * Same three-level rule, keyed on Legal.
     */
    @Bindable
    public float getLegalOptionOpacity() {
        if (getPrimaryOptionFocused() && mCurrentSettingsOption != SettingsMenuOption.Legal)
            return 0.6f;
        else if (!getPrimaryOptionFocused() && mCurrentSettingsOption != SettingsMenuOption.Legal)
            return 0.2f;
        else
            return 1.0f;
    }

    /**
     * Same three-level rule, keyed on PureStream.
     */
    @Bindable
    public float getPureStreamOptionOpacity() {
        if (getPrimaryOptionFocused() && mCurrentSettingsOption != SettingsMenuOption.PureStream)
            return 0.6f;
        else if (!getPrimaryOptionFocused() && mCurrentSettingsOption != SettingsMenuOption.PureStream)
            return 0.2f;
        else
            return 1.0f;
    }

    /**
     * Same three-level rule, keyed on LegalNew.
     */
    @Bindable
    public float getLegalNewOptionOpacity() {
        if (getPrimaryOptionFocused() && mCurrentSettingsOption != SettingsMenuOption.LegalNew)
            return 0.6f;
        else if (!getPrimaryOptionFocused() && mCurrentSettingsOption != SettingsMenuOption.LegalNew)
            return 0.2f;
        else
            return 1.0f;
    }

    @Bindable
    public String getSettingsTitleText() {
        return mSettingsTitleText;
    }

    /**
     * From here the display-text setters share one pattern: store the value and notify a single id
     * so the bound text view updates. Null is stored as given.
     */
    public void setSettingsTitleText(String settingsTitleText) {
        this.mSettingsTitleText = settingsTitleText;
        notifyPropertyChanged(479);
    }

    @Bindable
    public String getOptionAccountText() {
        return mOptionAccountText;
    }

    public void setOptionAccountText(String optionAccountText) {
        this.mOptionAccountText = optionAccountText;
        notifyPropertyChanged(317);
    }

    @Bindable
    public String getOptionHelpAboutText() {
        return mOptionHelpAboutText;
    }

    public void setOptionHelpAboutText(String optionHelpAboutText) {
        this.mOptionHelpAboutText = optionHelpAboutText;
        notifyPropertyChanged(321);
    }

    @Bindable
    public String getOptionSpeedTestText() {
        return mOptionSpeedTestText;
    }

    public void setOptionSpeedTestText(String optionSpeedTestText) {
        this.mOptionSpeedTestText = optionSpeedTestText;
        notifyPropertyChanged(329);
    }

    @Bindable
    public String getOptionLegalText() {
        return mOptionLegalText;
    }

    public void setOptionLegalText(String optionLegalText) {
        this.mOptionLegalText = optionLegalText;
        notifyPropertyChanged(324);
    }

    @Bindable
    public String getSubOptionRedeemText() {
        return mSubOptionRedeemText;
    }

    public void setSubOptionRedeemText(String subOptionRedeemText) {
        this.mSubOptionRedeemText = subOptionRedeemText;
        notifyPropertyChanged(503);
    }

    @Bindable
    public String getSubOptionCreditText() {
        return mSubOptionCreditText;
    }

    public void setSubOptionCreditText(String subOptionCreditText) {
        this.mSubOptionCreditText = subOptionCreditText;
        notifyPropertyChanged(492);
    }

    @Bindable
    public String getSubOptionSubscriptionText() {
        return mSubOptionSubscriptionText;
    }

    public void setSubOptionSubscriptionText(String subOptionSubscriptionText) {
        this.mSubOptionSubscriptionText = subOptionSubscriptionText;
        notifyPropertyChanged(507);
    }

    @Bindable
    public String getSubOptionResetPasswordText() {
        return mSubOptionResetPasswordText;
    }

    public void setSubOptionResetPasswordText(String subOptionResetPasswordText) {
        this.mSubOptionResetPasswordText = subOptionResetPasswordText;
        notifyPropertyChanged(504);
    }

    @Bindable
    public String getSubOptionLogoutText() {
        return mSubOptionLogoutText;
    }

    public void setSubOptionLogoutText(String subOptionLogoutText) {
        this.mSubOptionLogoutText = subOptionLogoutText;
        notifyPropertyChanged(496);
    }

    @Bindable
    public String getSubOptionFaqText() {
        return mSubOptionFaqText;
    }

    public void setSubOptionFaqText(String subOptionFaqText) {
        this.mSubOptionFaqText = subOptionFaqText;
        notifyPropertyChanged(494);
    }

    @Bindable
    public String getSubOptionVersionText() {
        return mSubOptionVersionText;
    }

    public void setSubOptionVersionText(String subOptionVersionText) {
        this.mSubOptionVersionText = subOptionVersionText;
        notifyPropertyChanged(510);
    }

    @Bindable
    public String getSubOptionOpenSourceText() {
        return mSubOptionOpenSourceText;
    }

    public void setSubOptionOpenSourceText(String subOptionOpenSourceText) {
        this.mSubOptionOpenSourceText = subOptionOpenSourceText;
        notifyPropertyChanged(498);
    }

    @Bindable
    public String getSubOptionContactText() {
        return mSubOptionContactText;
    }

    public void setSubOptionContactText(String subOptionContactText) {
        this.mSubOptionContactText = subOptionContactText;
        notifyPropertyChanged(491);
    }

    @Bindable
    public String getSubOptionTermsText() {
        return mSubOptionTermsText;
    }

    public void setSubOptionTermsText(String subOptionTermsText) {
        this.mSubOptionTermsText = subOptionTermsText;
        notifyPropertyChanged(509);
    }

    @Bindable
    public String getSubOptionPrivacyText() {
        return mSubOptionPrivacyText;
    }

    public void setSubOptionPrivacyText(String subOptionPrivacyText) {
        this.mSubOptionPrivacyText = subOptionPrivacyText;
        notifyPropertyChanged(500);
    }

    @Bindable
    public String getSubOptionSambaTvText() {
        return mSubOptionSambaTvText;
    }

    public void setSubOptionSambaTvText(String subOptionSambaTvText) {
        this.mSubOptionSambaTvText = subOptionSambaTvText;
        notifyPropertyChanged(505);
    }

    @Bindable
    public String getSubOptionTermsOfUseText() {
        return mSubOptionTermsOfUseText;
    }

    public void setSubOptionTermsOfUseText(String subOptionTermsOfUseText) {
        this.mSubOptionTermsOfUseText = subOptionTermsOfUseText;
        notifyPropertyChanged(508);
    }

    @Bindable
    public String getSubOptionPromoTermsText() {
        return mSubOptionPromoTermsText;
    }

    public void setSubOptionPromoTermsText(String subOptionPromoTermsText) {
        this.mSubOptionPromoTermsText = subOptionPromoTermsText;
        notifyPropertyChanged(501);
    }

    @Bindable
    public String getSubOptionStartTestText() {
        return mSubOptionStartTestText;
    }

    public void setSubOptionStartTestText(String subOptionStartTestText) {
        this.mSubOptionStartTestText = subOptionStartTestText;
        notifyPropertyChanged(506);
    }

    @Bindable
    public String getSubOptionPureStreamText() {
        return mSubOptionPureStreamText;
    }

    public void setSubOptionPureStreamText(String subOptionPureStreamText) {
        this.mSubOptionPureStreamText = subOptionPureStreamText;
        notifyPropertyChanged(502);
    }

    @Bindable
    public String getSubOptionLegalDocumentsText() {
        return mSubOptionLegalDocumentsText;
    }

    public void setSubOptionLegalDocumentsText(String legalDocuments) {
        mSubOptionLegalDocumentsText = legalDocuments;
        notifyPropertyChanged(495);
    }

    @Bindable
    public String getOptionalDataTransparency() {
        return mOptionalDataTransparency;
    }

    public void setOptionalDataTransparency(String transparency) {
        mOptionalDataTransparency = transparency;
        notifyPropertyChanged(334);
    }

    @Bindable
    public String getSubOptionOptionalDataText() {
        return mSubOptionOptionalDataText;
    }

    public void setSubOptionOptionalDataText(String optionalData) {
        mSubOptionOptionalDataText = optionalData;
        notifyPropertyChanged(499);
    }

    @Bindable
    public String getSubOptionDoNotSellMyDataText() {
        return mSubOptionDoNotSellMyDataText;
    }

    public void setSubOptionDoNotSellMyDataText(String doNotSellMyData) {
        mSubOptionDoNotSellMyDataText = doNotSellMyData;
        notifyPropertyChanged(493);
    }

    /**
     * Looks the territory up through BraviaAppManager on every call, with no caching. It returns
     * true only for the three codes in the case labels; any other code gives false. A null
     * territory makes the string switch throw NullPointerException.
     */
    @Bindable
    public boolean isUsTerritory(){
        String userTerritory = BraviaAppManager.getUserTerritory(mContext);

        switch(userTerritory){
            case "GU":
            case "PR":
            case "US":
                return true;
            default:
                return false;

        }
    }

    @Bindable
    public String getHelpAboutFaqText() {
        return mHelpAboutFaqText;
    }

    public void setHelpAboutFaqText(String text) {
        mHelpAboutFaqText = text;
        notifyPropertyChanged(213);
    }

    @Bindable
    public String getHelpAboutFaqUrlText() {
        return mHelpAboutFaqUrlText;
    }

    public void setHelpAboutFaqUrlText(String text) {
        mHelpAboutFaqUrlText = text;
        notifyPropertyChanged(214);
    }

    @Bindable
    public String getHelpAboutVersionText() {
        return mHelpAboutVersionText;
    }

    public void setHelpAboutVersionText(String helpAboutVersionText) {
        this.mHelpAboutVersionText = helpAboutVersionText;
        notifyPropertyChanged(220);
    }

    @Bindable
    public String getHelpAboutVersionNumberText() {
        return mHelpAboutVersionNumberText;
    }

    public void setHelpAboutVersionNumberText(String helpAboutVersionNumberText) {
        this.mHelpAboutVersionNumberText = helpAboutVersionNumberText;
        notifyPropertyChanged(219);
    }

    @Bindable
    public String getHelpAboutVersionCampaignText() {
        return mHelpAboutVersionCampaignText;
    }

    public void setHelpAboutVersionCampaignText(String text) {
        mHelpAboutVersionCampaignText = text;
        notifyPropertyChanged(218);
    }

    @Bindable
    public String getHelpAboutContactModelNameText() {
        return mHelpAboutContactModelNameText;
    }

    public void setHelpAboutContactModelNameText(String text) {
        mHelpAboutContactModelNameText = text;
        notifyPropertyChanged(211);
    }

    @Bindable
    public String getHelpAboutContactInfoText() {
        return mHelpAboutContactInfoText;
    }

    public void setHelpAboutContactInfoText(String infoText) {
        mHelpAboutContactInfoText = infoText;
        notifyPropertyChanged(210);
    }

    @Bindable
    public String getHelpAboutContactUrlText() {
        return mHelpAboutContactUrlText;
    }

    public void setHelpAboutContactUrlText(String urlText) {
        mHelpAboutContactUrlText = urlText;
        notifyPropertyChanged(212);
    }

    /**
     * Kept as a SpannableString so that styling spans set by the caller reach the text view.
     */
    @Bindable
    public SpannableString getHelpAboutOpenSourceInfoText() {
        return mHelpAboutOpenSourceInfoText;
    }

    public void setHelpAboutOpenSourceInfoText(SpannableString infoText) {
        mHelpAboutOpenSourceInfoText = infoText;
        notifyPropertyChanged(215);
    }

    @Bindable
    public String getLegalTermsInfoText() {
        return mLegalTermsInfoText;
    }

    public void setLegalTermsInfoText(String infoText) {
        mLegalTermsInfoText = infoText;
        notifyPropertyChanged(249);
    }

    @Bindable
    public String getLegalPrivacyInfoText() {
        return mLegalPrivacyInfoText;
    }

    public void setLegalPrivacyInfoText(String infoText) {
        mLegalPrivacyInfoText = infoText;
        notifyPropertyChanged(245);
    }

    @Bindable
    public String getLegalSambaTvInfoText() {
        return mLegalSambaTvInfoText;
    }

    public void setLegalSambaTvInfoText(String infoText) {
        mLegalSambaTvInfoText = infoText;
        notifyPropertyChanged(247);
    }

    @Bindable
    public String getLegalSambaTvUrlText() {
        return mLegalSambaTvUrlText;
    }

    public void setLegalSambaTvUrlText(String urlText) {
        mLegalSambaTvUrlText = urlText;
        notifyPropertyChanged(248);
    }

    @Bindable
    public String getLegalTermsOfUseInfoText() {
        return mLegalTermsOfUseInfoText;
    }

    public void setLegalTermsOfUseInfoText(String infoText) {
        mLegalTermsOfUseInfoText = infoText;
        notifyPropertyChanged(250);
    }

    @Bindable
    public String getLegalPromoTermsInfoText() {
        return mLegalPromoTermsInfoText;
    }

    public void setLegalPromoTermsInfoText(String infoText) {
        mLegalPromoTermsInfoText = infoText;
        notifyPropertyChanged(246);
    }

    /**
     * The logout confirmation texts each notify their own id, so the confirm text, sub text and
     * both button labels can be updated separately.
     */
    public void setLogoutConfirmText(String confirmText) {
        mLogoutConfirmText = confirmText;
        notifyPropertyChanged(271);
    }

    @Bindable
    public String getLogoutConfirmText() {
        return mLogoutConfirmText;
    }

    public void setLogoutConfirmSubText(String confirmSubText) {
        this.mLogoutConfirmSubText = confirmSubText;
        notifyPropertyChanged(270);
    }

    @Bindable
    public String getLogoutConfirmSubText() {
        return mLogoutConfirmSubText;
    }

    public void setLogoutConfirmButtonText(String confirmButtonText) {
        mLogoutConfirmButtonText = confirmButtonText;
        notifyPropertyChanged(269);
    }

    @Bindable
    public String getLogoutConfirmButtonText() {
        return mLogoutConfirmButtonText;
    }

    public void setLogoutCancelButtonText(String cancelButtonText) {
        mLogoutCancelButtonText = cancelButtonText;
        notifyPropertyChanged(268);
    }

    @Bindable
    public String getLogoutCancelButtonText() {
        return mLogoutCancelButtonText;
    }

    /**
     * Static mapping from an entry state to one of three portrait border drawables. Any other enum
     * value leaves the current background unchanged, and a null state makes the enum switch throw
     * NullPointerException.
     */
    public static void setPasswordBackground(View view, Utility.EntryFieldBackgroundState state) {
        switch (state) {
            case FOCUSED:
                view.setBackgroundResource(R.drawable.portrait_edit_text_layout_bg_border_focused);
                break;
            case UNFOCUSED:
                view.setBackgroundResource(R.drawable.portrait_edit_text_layout_bg_border_unfocused_unfilled);
                break;
            case INVALID_ENTRY:
                view.setBackgroundResource(R.drawable.portrait_edit_text_layout_bg_border_invalid_entry);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the state read by getPasswordBackgroundState and notifies one id.
     */
    public void setPasswordBackgroundState(Utility.EntryFieldBackgroundState state) {
        mPasswordBackgroundState = state;
        notifyPropertyChanged(350);
    }

    @Bindable
    public Utility.EntryFieldBackgroundState getPasswordBackgroundState() {
        return mPasswordBackgroundState;
    }

    /**
     * Stores the redeem field's state and notifies its own id, separate from the password field.
     */
    public void setRedeemEntryBackgroundState(Utility.EntryFieldBackgroundState state) {
        mRedeemEntryBackgroundState = state;
        notifyPropertyChanged(442);
    }

    @Bindable
    public Utility.EntryFieldBackgroundState getRedeemEntryBackgroundState() {
        return mRedeemEntryBackgroundState;
    }

    @Bindable
    public boolean isPasswordVisibilityIconFocused() {
        return mIsPasswordVisibilityIconFocused;
    }

    /**
     * Stores the focus state of the password visibility icon and notifies one id.
     */
    public void setPasswordVisibilityIconFocused(boolean focused) {
        mIsPasswordVisibilityIconFocused = focused;
        notifyPropertyChanged(367);
    }

    @Bindable
    public boolean isPasswordMasked() {
        return mIsPasswordMasked;
    }

    /**
     * Inverts the stored mask flag rather than taking a value, so calling it twice restores the
     * starting state.
     */
    public void togglePasswordIsMasked() {
        mIsPasswordMasked = !mIsPasswordMasked;
        notifyPropertyChanged(361);
    }

    @Bindable
    public String getOptionTitle() {
        return mOptionTitle;
    }

    public void setOptionTitle(String optionTitle) {
        this.mOptionTitle = optionTitle;
        notifyPropertyChanged(331);
    }

    @Bindable
    public String getTermsOfUseHyperlink() {
        return mTermsOfUseHyperlink;
    }

    public void setTermsOfUseHyperlink(String termsOfUseHyperlink) {
        this.mTermsOfUseHyperlink = termsOfUseHyperlink;
        notifyPropertyChanged(535);
    }

    @Bindable
    public String getTermsOfServiceHyperlink() {
        return mTermsOfServiceHyperlink;
    }

    public void setTermsOfServiceHyperlink(String termsOfServiceHyperlink) {
        this.mTermsOfServiceHyperlink = termsOfServiceHyperlink;
        notifyPropertyChanged(532);
    }

    public String getDoNotSellDataUrl() {
        return mDoNotSellDataUrl;
    }

    public void setDoNotSellDataUrl(String doNotSellDataUrl) {
        mDoNotSellDataUrl = doNotSellDataUrl;
    }

    @Bindable
    public String getDoNotSellDataUrlIntro() {
        return mDoNotSellDataUrlIntro;
    }

    public void setDoNotSellDataUrlIntro(String doNotSellDataIntro) {
        mDoNotSellDataUrlIntro = doNotSellDataIntro;
        notifyPropertyChanged(140);
    }

    @Bindable
    public String getDoNotSellDataUrlText() {
        return mDoNotSellDataUrlText;
    }

    public void setDoNotSellDataUrlText(String doNotSellDataWebsiteText) {
        mDoNotSellDataUrlText = doNotSellDataWebsiteText;
        notifyPropertyChanged(141);
    }

    @Bindable
    public String getDoNotSellDataPhoneIntro() {
        return mDoNotSellDataPhoneIntro;
    }

    public void setDoNotSellDataPhoneIntro(String doNotSellDataIntro) {
        mDoNotSellDataPhoneIntro = doNotSellDataIntro;
        notifyPropertyChanged(138);
    }

    @Bindable
    public String getDoNotSellDataPhoneText() {
        return mDoNotSellDataPhoneText;
    }

    public void setDoNotSellDataPhoneText(String doNotSellDataCustomerServiceText) {
        mDoNotSellDataPhoneText = doNotSellDataCustomerServiceText;
        notifyPropertyChanged(139);
    }

    @Bindable
    public String getNotificationsText() {
        return mNotificationsText;
    }

    public void setNotificationsText(String notificationsText) {
        mNotificationsText = notificationsText;
        notifyPropertyChanged(303);
    }

    @Bindable
    public String getPushNotificationsSwitchText() {
        return mPushNotificationsSwitchText;
    }

    /**
     * Stores the text without notifying, unlike setNotificationsText above.
     */
    public void setPushNotificationsSwitchText(String pushNotificationsSwitchText) {
        mPushNotificationsSwitchText = pushNotificationsSwitchText;
    }

    @Bindable
    public String getTransactionHistoryText() {
        return mTransactionHistoryText;
    }

    /**
     * Also stores without notifying.
     */
    public void setTransactionHistoryText(String transactionHistoryText) {
        mTransactionHistoryText = transactionHistoryText;
    }

    @Bindable
    public String getUserEmail() {
        return mUserEmail;
    }

    /**
     * Stores the address read by getUserEmail and notifies one id.
     */
    public void setUserEmail(String userEmail) {
        mUserEmail = userEmail;
        notifyPropertyChanged(575);
    }

    public int getDataManagementVisibility() {
        if ("Bravia".equals(mContext.getString(R.string.product_flavor_bravia))) {
            return mSupportDataOptionVisibility ? View.VISIBLE : View.GONE;
        } else if ("Bravia".equals(mContext.getString(R.string.product_flavor_xperia))) {
            return mSupportDataOptionVisibility ? View.VISIBLE : View.GONE;
        } else {
            return View.GONE;
        }
    }

    @Bindable
    public String getBackgroundUrl() {
        return mBackgroundUrl;
    }

    /**
     * Uses notifyChange, so every binding on this object re-reads its getter, not just the
     * background.
     */
    public void setBackgroundUrl(String backgroundUrl) {
        mBackgroundUrl = backgroundUrl;
        notifyChange();
    }

    /**
     * Returns false when the context is null; otherwise the result comes from
     * Utility.isPushNotificationsEnabledForBuild, which is called without the context.
     */
    @Bindable
    public boolean getPushNotificationSubOptionVisible() {
        if (mContext == null)
            return false;
        else
            return Utility.isPushNotificationsEnabledForBuild();
    }

    @Bindable
    public boolean getPushNotificationEnabled() {
        return mPushNotificationEnabled;
    }

    /**
     * Notifies two ids; the on/off text getter below also reads this flag.
     */
    public void setPushNotificationEnabled(boolean pushNotificationEnabled) {
        mPushNotificationEnabled = pushNotificationEnabled;
        notifyPropertyChanged(431);
        notifyPropertyChanged(433);
    }

    /**
     * Looks the label up through StringManager on each call, so the text always matches the
     * current flag without storing it.
     */
    @Bindable
    public String getPushNotificationsSwitchOnOffText() {
        if (mPushNotificationEnabled)
            return StringManager.getText(StringManager.StringKey.on);
        else
            return StringManager.getText(StringManager.StringKey.off);
    }
}
