/*
 * Runs the app's settings screen: account, help, legal, data-management, pure-stream and
 * speed-test sections, all drawn through a SettingsFragmentViewModel bound to the inflated layout.
 * onCreateView fills the view model with localized strings and wires focus, click, key and editor
 * listeners. It ends in populatePage, which starts the account, credit, support-email, transaction
 * and user-option loads; their callbacks feed RecyclerView adapters and view-model fields.
 * Navigation state lives in the view model as a current option, a current sub-option and
 * primary/tertiary focus flags; onFocusChange and onClick set them, then hideSettingsMenuOptions
 * resets the other entry fields and, in landscape, restyles the menu rows. Voucher redemption and
 * password change run as small state machines over two shared edit texts, and changed
 * data-management options are uploaded when focus leaves that section and again in onDestroy.
 */
package com.obratia.bravialounge.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.PopupError.ErrorDetail;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.TermsAndConditionsActivity;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.adapters.OptionsAdapter;
import com.obratia.bravialounge.adapters.ExpirationAdapter;
import com.obratia.bravialounge.adapters.TransactionHistoryAdapter;
import com.obratia.bravialounge.databinding.SettingsFragmentBinding;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.helpers.SambaServiceConnection;
import com.obratia.bravialounge.listeners.AudioProfileChangeListener;
import com.obratia.bravialounge.listeners.AudioProfileClickListener;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.NDKStringManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.ExpirationViewModel;
import com.obratia.bravialounge.viewmodels.SettingGroupViewModel;
import com.obratia.bravialounge.viewmodels.SettingsFragmentViewModel;
import com.obratia.bravialounge.viewmodels.SettingItemViewModel;
import com.obratia.bravialounge.viewmodels.TransactionViewModel;
import com.obratia.core.BaseSession;
import com.obratia.core.data.MediaInfo;
import com.obratia.core.data.Categories;
import com.obratia.core.data.SimpleInfo;
import com.obratia.core.data.TransactionEntry;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.data.ApiError;
import com.obratia.core_ui.utility.TimeFormatUtils;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.data.catalog.OptionResponse;
import com.obratia.networking.data.content.LegalAcceptance;
import com.obratia.networking.data.content.Subscription;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.ApiRequest.ApiRequestException;
import com.obratia.networking.requests.ApiRequest.ApiResponse;
import com.obratia.networking.requests.v6.ChangePasswordRequest;
import com.obratia.networking.requests.v6.CreditsExpirationRequest;
import com.obratia.networking.requests.v6.SetUserOptionsRequest;
import com.obratia.networking.requests.v6.SupportEmailRequestV6;
import com.obratia.networking.requests.v6.ValidateVoucherRequest;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One instance of this fragment serves several roles. It is the focus, click and key listener for
 * the menu rows and the NetworkResponseListener for the credit-expiration request. It is also both
 * listener arguments handed to OptionsAdapter, whose row-focus and option-change callbacks arrive
 * in onRowFocused and onSelectionChanged. Each of these roles reads and writes the same fields and
 * the same view model, so they all act on one shared screen state.
 */
public class SettingsFragment extends BaseFragment
        implements View.OnFocusChangeListener, View.OnClickListener, View.OnKeyListener, NetworkResponseListener,
                   AudioProfileChangeListener, AudioProfileClickListener
{
    public static final String TAG = "SettingsFragment";

    /**
     * Minimum length, checked only on the current password before the reset flow moves on. For
     * example, a five-character entry is rejected, the error is shown and the field is cleared;
     * six characters advance the flow. The new password is not length-checked locally: a format
     * rejection arrives as INVALID_PASSWORD_FORMAT in the change-password response and is handled
     * there.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    /**
     * Points at one of two data-management lists, chosen by orientation in onCreateView.
     * onRowFocused scrolls it through mOptionLinearLayoutManager.
     */
    private RecyclerView mOptionRecyclerView;

    private EditText mRedeemVoucherEditText;
    private EditText mResetPasswordEditText;
    private ExpirationAdapter mExpirationCreditAdapter;
    private ExpirationAdapter mExpirationSubscriptionAdapter;
    private TransactionHistoryAdapter mTransactionHistoryAdapter;
    /**
     * Cached legal HTML bodies, filled by loadLegals inside requestLegalDocument and handed to the
     * document activity by loadLegalDocument. They start empty, so hasMissingLegals reports them
     * missing until the first successful load, and a fetch happens on the first document request.
     */
    private String mFAQ = "";
    private String mPrivacyPolicy = "";
    private String mTermsUse = "";
    private String mTermsService = "";
    /**
     * Set when either promptNetworkError overload opens its popup, and cleared only when that
     * popup returns REQUEST_NO_OP_102 to onActivityResult. Repeated failures therefore open at
     * most one error popup at a time.
     */
    private boolean mHasErrorPopup = false;

    /**
     * Code last submitted from the voucher field. queueRedeemRequest reads this field rather than
     * taking a parameter, so it has to be assigned before validation queues the redemption.
     */
    private String mVoucherCode;
    private SettingsFragmentViewModel mViewModel;

    /**
     * Values captured at each step of the reset-password flow and sent together in one
     * ChangePasswordRequest. On success mNewPassword is also written to the stored password
     * preference.
     */
    private String mCurrentPassword;
    private String mNewPassword;
    private String mConfirmNewPassword;

    /**
     * Steps of the reset-password flow driven by the edit text's done action: current password,
     * new password, confirmation, then PASSWORD_CHANGED after a successful response. In
     * PASSWORD_CHANGED no branch of the editor listener matches, so it returns false.
     * hideSettingsMenuOptions and the portrait reset-password click both send the state back to
     * the first step.
     */
    enum RESET_PASSWORD_STATE
    {
        ENTER_CURRENT_PASSWORD, ENTER_NEW_PASSWORD, CONFIRM_NEW_PASSWORD, PASSWORD_CHANGED
    }

    private RESET_PASSWORD_STATE mCurrentRestPasswordState = RESET_PASSWORD_STATE.ENTER_CURRENT_PASSWORD;

    /**
     * Adapter for the data-management option groups. It receives the user's saved option states in
     * queueGetUserOptionsRequest and the group view models built by reconstructOptions.
     */
    private OptionsAdapter mDataManagementAdapter;
    private LinearLayoutManager mOptionLinearLayoutManager;
    /**
     * Latest option states, first loaded from the server and then replaced wholesale by
     * onSelectionChanged. queueSetUserOptionsRequest uploads this list, and
     * updateDataManagerForAnalytics mirrors two of its ids into preferences. It starts empty, so
     * no upload happens before a load or an edit.
     */
    private ArrayList<OptionResponse> mUserOptions = new ArrayList<>();
    /**
     * mUserSettingsChanged marks edits not yet uploaded, and mUserSettingsUploading marks an
     * upload in flight. checkForOptionalDataUpdates needs both so that leaving the section starts
     * at most one upload per batch of edits. The upload callbacks clear the in-flight flag whether
     * the upload succeeds or fails.
     */
    private boolean mUserSettingsChanged = false;
    private boolean mUserSettingsUploading = false;

    /**
     * Options of the first data section returned by requestSettingsOptionalData, and the group
     * view models that reconstructOptions builds from them for the adapter.
     */
    private ArrayList<MediaInfo.MediaOption> mOptionalData;
    private ArrayList<SettingGroupViewModel> mOptionViewModels;

    /**
     * Guard against overlapping redemptions. queueRedeemRequest sets it, both of its callbacks
     * clear it, and onResume clears it as well. The voucher field skips validation while it is
     * set.
     */
    private boolean mRedeemingVoucher = false;

    /**
     * Promotion terms HTML, loaded only when the device is eligible for the voucher promotion.
     * hasMissingLegals requires it only in that case.
     */
    private String mPromotionTermsConditions = "";

    public SettingsFragment()
    {
    }

    /**
     * Builds the whole screen, but only on a television or in portrait. Any other configuration
     * gets the bound layout with a fresh view model and none of the strings, listeners or requests
     * below. When setup does run, it ends with populatePage, so the network loads start as soon as
     * every adapter and field they write to exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        SettingsFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.settings_fragment, container, false);
        // A new view model is created for each inflated view and given this fragment. Every
        // listener and callback below reads mViewModel, so it has to be assigned before anything
        // can fire.
        mViewModel = new SettingsFragmentViewModel(getContext(), this);
        binding.setViewModel(mViewModel);

        if(Utility.isTelevision(getContext()) || (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT))
        {
            // The external TV-settings row is made visible only when the service connection
            // reports both an eligible region and readiness. Otherwise it keeps the layout's
            // default visibility.
            if(SambaServiceConnection.isRegionEligible(getContext()) && SambaServiceConnection.getInstance().isSambaReady(getContext()))
            {
                binding.settingsSuboptionSambatv.setVisibility(View.VISIBLE);
            }

            // The nested and the outer promotion-terms layouts follow the same eligibility
            // preference. onFocusChange reads it again when the promo row gains focus, so a
            // changed preference applies on the next focus.
            mViewModel.setNestedPromoTermsLayoutVisible(BraviaAppManager.getBooleanPreference(getContext(), "bc.IS_DEVICE_ELIGIBLE_FOR_VOUCHER_PROMOTION"));
            mViewModel.setPromoTermsLayoutVisible(BraviaAppManager.getBooleanPreference(getContext(), "bc.IS_DEVICE_ELIGIBLE_FOR_VOUCHER_PROMOTION"));
            // The speed-test option is visible in every build except release builds.
            mViewModel.setSpeedTestOptionVisible(!Utility.isReleaseBuild(getContext()));
            mViewModel.setSettingsTitleText(StringManager.getText(StringManager.StringKey.menu_settings));
            mViewModel.setOptionAccountText(StringManager.getText(StringManager.StringKey.settings_account));
            mViewModel.setOptionHelpAboutText(StringManager.getText(StringManager.StringKey.settings_help_about));
            mViewModel.setOptionSpeedTestText(StringManager.getText(StringManager.StringKey.settings_speedtest));
            mViewModel.setOptionLegalText(StringManager.getText(StringManager.StringKey.settings_option_legal));
            mViewModel.setSubOptionRedeemText(StringManager.getText(StringManager.StringKey.settings_redeem_voucher));
            mViewModel.setSubOptionCreditText(StringManager.getText(StringManager.StringKey.settings_credit_expiration));
            mViewModel.setSubOptionSubscriptionText(StringManager.getText(StringManager.StringKey.settings_subscription_expiration));
            mViewModel.setSubOptionResetPasswordText(StringManager.getText(StringManager.StringKey.settings_reset_password));
            mViewModel.setSubOptionLogoutText(StringManager.getText(StringManager.StringKey.profile_logout));
            mViewModel.setLogoutConfirmText(StringManager.getText(StringManager.StringKey.settings_logout_confirm_text));
            mViewModel.setLogoutConfirmSubText(StringManager.getText(StringManager.StringKey.settings_logout_confirm_sub_text));
            mViewModel.setLogoutConfirmButtonText(StringManager.getText(StringManager.StringKey.settings_logout_confirm_button));
            mViewModel.setLogoutCancelButtonText(StringManager.getText(StringManager.StringKey.settings_logout_cancel_button));
            mViewModel.setSubOptionFaqText(StringManager.getText(StringManager.StringKey.settings_faq));
            mViewModel.setSubOptionVersionText(StringManager.getText(StringManager.StringKey.settings_version));
            mViewModel.setSubOptionOpenSourceText(StringManager.getText(StringManager.StringKey.settings_open_source_credits));
            mViewModel.setSubOptionContactText(StringManager.getText(StringManager.StringKey.settings_contact));
            mViewModel.setHelpAboutFaqText(StringManager.getText(StringManager.StringKey.settings_faq_text));
            mViewModel.setHelpAboutFaqUrlText(StringManager.getText(StringManager.StringKey.settings_faq_url));
            mViewModel.setHelpAboutVersionText(StringManager.getText(StringManager.StringKey.settings_version_version));
            mViewModel.setNotificationsText(StringManager.getText(StringManager.StringKey.profile_notifications));
            mViewModel.setPushNotificationsSwitchText(StringManager.getText(StringManager.StringKey.settings_push_notifications));
            mViewModel.setTransactionHistoryText(StringManager.getText(StringManager.StringKey.transaction_history));

            mViewModel.setHelpAboutVersionCampaignText(StringManager.getText(StringManager.StringKey.settings_version_sony_pictures));
            mViewModel.setHelpAboutContactModelNameText(BraviaAppManager.getModelType(getActivity().getApplicationContext()));
            mViewModel.setHelpAboutContactInfoText(StringManager.getText(StringManager.StringKey.settings_contact_info));
            // On a television the open-source credits are wrapped as a plain SpannableString with
            // no spans. Elsewhere updateOpenSourceInfo turns the URLs inside them into tappable
            // links.
            if(Utility.isTelevision(getContext()))
            {
                mViewModel.setHelpAboutOpenSourceInfoText(new
                        SpannableString(StringManager.getText(StringManager.StringKey.settings_open_source_info)));
            }
            else
            {
                updateOpenSourceInfo(binding);
            }
            mViewModel.setLegalTermsInfoText(StringManager.getText(StringManager.StringKey.settings_terms_info));
            mViewModel.setLegalPrivacyInfoText(StringManager.getText(StringManager.StringKey.settings_privacy_info));
            mViewModel.setLegalSambaTvInfoText(StringManager.getText(StringManager.StringKey.settings_sambatv_info));
            mViewModel.setLegalSambaTvUrlText(StringManager.getText(StringManager.StringKey.settings_sambatv_url));
            mViewModel.setLegalTermsOfUseInfoText(StringManager.getText(StringManager.StringKey.settings_terms_of_use_info));
            mViewModel.setLegalPromoTermsInfoText(StringManager.getText(StringManager.StringKey.settings_promo_terms_info));
            mViewModel.setSubOptionStartTestText(StringManager.getText(StringManager.StringKey.settings_suboption_starttest_text));

            mViewModel.setSubOptionLegalDocumentsText(StringManager.getText(StringManager.StringKey.legal_suboption_legal_terms));
            mViewModel.setSubOptionOptionalDataText(StringManager.getText(StringManager.StringKey.legal_suboption_data_management));
            // Territory decides the label of one and the same row: US users see the do-not-sell
            // wording, every other territory the data-request wording. The URL and phone texts set
            // below are the same for both.
            if (mViewModel.isUsTerritory())
            {
                mViewModel.setSubOptionDoNotSellMyDataText(StringManager.getText(StringManager.StringKey.legal_suboption_do_not_sell_personal_information));
            }
            else
            {
                mViewModel.setSubOptionDoNotSellMyDataText(StringManager.getText(StringManager.StringKey.legal_suboption_data_request));
            }
            mViewModel.setDoNotSellDataUrlIntro(StringManager.getText(StringManager.StringKey.do_not_sell_data_url_intro));
            mViewModel.setDoNotSellDataUrlText(StringManager.getText(StringManager.StringKey.do_not_sell_data_url_text));
            mViewModel.setDoNotSellDataPhoneIntro(StringManager.getText(StringManager.StringKey.do_not_sell_data_phone_intro));
            mViewModel.setDoNotSellDataPhoneText(StringManager.getText(StringManager.StringKey.do_not_sell_data_phone_text));
            mViewModel.setDoNotSellDataUrl(StringManager.getText(StringManager.StringKey.do_not_sell_data_url));

            // Customizes the text-selection menu of the reset-password field. onCreateActionMode
            // returns true, so the mode still starts, and onPrepareActionMode strips cut, copy and
            // share. onActionItemClicked returns true for any item that remains, which reports it
            // as handled without running its default action.
            binding.settingsAccountOptionsLayout.settingsResetPasswordEdittext.setCustomSelectionActionModeCallback(new ActionMode.Callback()
            {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu)
                {
                    menu.removeItem(android.R.id.cut); //disable copy/paste
                    menu.removeItem(android.R.id.copy);
                    menu.removeItem(android.R.id.shareText);
                    return true;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return true;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });

            // Orientation picks the wiring. Portrait is touch driven: it only needs the two entry
            // fields, the notification switch and the stored notification value. The default
            // branch, reached only by a television not in portrait, registers this fragment as
            // focus listener on every menu row and as key listener on the whole tree. Both
            // branches set the same five sub-option texts.
            switch(getActivity().getResources().getConfiguration().orientation)
            {
                case Configuration.ORIENTATION_PORTRAIT:
                    mViewModel.setSubOptionTermsText(StringManager.getText(StringManager.StringKey.settings_terms_service));
                    mViewModel.setSubOptionPrivacyText(StringManager.getText(StringManager.StringKey.settings_privacy_policy));
                    mViewModel.setSubOptionSambaTvText(StringManager.getText(StringManager.StringKey.settings_samba_tv));
                    mViewModel.setSubOptionTermsOfUseText(StringManager.getText(StringManager.StringKey.settings_terms_use));
                    mViewModel.setSubOptionPromoTermsText(StringManager.getText(StringManager.StringKey.settings_promo_terms));

                    binding.settingsAccountOptionsLayout.settingsResetPasswordEdittext.setOnFocusChangeListener(this);
                    binding.settingsAccountOptionsLayout.settingsRedeemLayoutEdittext.setOnFocusChangeListener(this);
                    mViewModel.setCurrentSettingsOption(SettingsFragmentViewModel.SettingsMenuOption.NONE);
                    // The switch starts off and is corrected asynchronously when the stored
                    // notification preference arrives. A failed lookup is only logged, which
                    // leaves the switch off.
                    mViewModel.setPushNotificationEnabled(false);
                    BraviaAppManager.getUserNotificationPreference(getContext(), new BaseSession.Callback<Boolean>()
                    {
                        @Override
                        public void onSuccess(Boolean response, BaseSession.RequestKind requestType)
                        {
                            mViewModel.setPushNotificationEnabled(response);
                        }

                        @Override
                        public void onProgress(Boolean response, BaseSession.RequestKind requestType) {

                        }

                        @Override
                        public void onError(BaseSession.ErrorType errorType, String errorMessage, int responseCode, Exception e, BaseSession.RequestKind requestType) {
                            Logger2.protectedError("FCM-Notification", CoreUtils.formatFailureMessage(errorType, errorMessage, responseCode, e, requestType));
                        }
                    });
                    // The switch gets a change listener only in builds with push notifications
                    // enabled. Without it, toggling does not update the view model through this
                    // code.
                    if(Utility.isPushNotificationsEnabledForBuild())
                    {
                        binding.settingsAccountOptionsLayout.settingsPushNotificationsSwitch.setOnCheckedChangeListener((compoundButton, b) ->
                        {
                            // Turning the switch on from Android 13 onward without the
                            // post-notifications permission requests the permission instead and
                            // returns before the view model changes. The intent is started only if
                            // the main activity's helper returns one. Turning the switch off, or
                            // on with the permission granted or on older versions, goes straight
                            // to the view model, and onDestroy saves it.
                            if( b && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                    && !(Utility.hasPermission(this.getContext(), Manifest.permission.POST_NOTIFICATIONS)))
                            {
                                Intent permissionIntent = MainActivity.askNotificationPermission(getContext());
                                if( permissionIntent != null)
                                {
                                    startActivityForResult(permissionIntent, 402);
                                }
                                return;
                            }
                            mViewModel.setPushNotificationEnabled(b);
                        });
                    }
                    break;
                // Because of the outer condition, this branch runs only on a television in a
                // non-portrait orientation, which is D-pad driven. That is why every row below
                // gets this fragment as focus listener.
                default:

                    mViewModel.setSubOptionTermsText(StringManager.getText(StringManager.StringKey.settings_terms_service));
                    mViewModel.setSubOptionPrivacyText(StringManager.getText(StringManager.StringKey.settings_privacy_policy));
                    mViewModel.setSubOptionSambaTvText(StringManager.getText(StringManager.StringKey.settings_samba_tv));
                    mViewModel.setSubOptionTermsOfUseText(StringManager.getText(StringManager.StringKey.settings_terms_use));
                    mViewModel.setSubOptionPromoTermsText(StringManager.getText(StringManager.StringKey.settings_promo_terms));

                    binding.settingsOptionAccount.setOnFocusChangeListener(this);
                    binding.settingsOptionHelpabout.setOnFocusChangeListener(this);
                    binding.settingsOptionSpeedtest.setOnFocusChangeListener(this);
                    binding.settingsOptionLegal.setOnFocusChangeListener(this);
                    binding.settingsOptionLegalNew.setOnFocusChangeListener(this);
                    binding.settingsSuboptionRedeem.setOnFocusChangeListener(this);
                    binding.settingsSuboptionCredit.setOnFocusChangeListener(this);
                    binding.settingsSuboptionSubscription.setOnFocusChangeListener(this);
                    binding.settingsSuboptionResetpassword.setOnFocusChangeListener(this);
                    binding.settingsSuboptionLogout.setOnFocusChangeListener(this);
                    binding.settingsSuboptionFaq.setOnFocusChangeListener(this);
                    binding.settingsSuboptionVersion.setOnFocusChangeListener(this);
                    binding.settingsSuboptionOpensource.setOnFocusChangeListener(this);
                    binding.settingsSuboptionContact.setOnFocusChangeListener(this);
                    binding.settingsSuboptionTroubleshoot.setOnFocusChangeListener(this);
                    binding.settingsSuboptionTransactionhistory.setOnFocusChangeListener(this);
                    binding.settingsSuboptionTerms.setOnFocusChangeListener(this);
                    binding.settingsSuboptionSambatv.setOnFocusChangeListener(this);
                    binding.settingsSuboptionTermsOfUse.setOnFocusChangeListener(this);
                    binding.settingsSuboptionPromoTerms.setOnFocusChangeListener(this);
                    binding.settingsSuboptionLegalDocuments.setOnFocusChangeListener(this);
                    binding.settingsSuboptionOptionalData.setOnFocusChangeListener(this);
                    binding.settingsSuboptionDoNotSellMyData.setOnFocusChangeListener(this);
                    binding.settingsSuboptionPrivacyPolicy.setOnFocusChangeListener(this);


                    binding.settingsAccountOptionsLayout.settingsRedeemLayoutEdittext.setOnFocusChangeListener(this);
                    binding.settingsAccountOptionsLayout.settingsResetPasswordEdittext.setOnFocusChangeListener(this);

                    binding.settingsHelpAboutOptionsLayout.settingsFaqLayout.setOnFocusChangeListener(this);
                    binding.settingsHelpAboutOptionsLayout.settingsVersionLayout.setOnFocusChangeListener(this);
                    binding.settingsHelpAboutOptionsLayout.settingsContactLayout.setOnFocusChangeListener(this);
                    binding.settingsHelpAboutOptionsLayout.settingsOpenSourceLayout.setOnFocusChangeListener(this);

                    binding.settingsLegalOptionsLayout.settingsTermsOfServiceLayout.setOnFocusChangeListener(this);
                    binding.settingsLegalOptionsLayout.settingsSambatvLayout.setOnFocusChangeListener(this);
                    binding.settingsLegalOptionsLayout.settingsTermsOfUseLayout.setOnFocusChangeListener(this);
                    binding.settingsLegalOptionsLayout.settingsPromoTermsLayout.setOnFocusChangeListener(this);

                    // Walks the whole container so every child, including nested groups, sends key
                    // events to onKey. onKey turns back presses outside the primary menu into a
                    // move one column left.
                    recursiveKeyListenerSet(binding.settingsFragmentContainer);

                    // Pure-stream rows are wired only on a television. Their label is set from the
                    // stored preference before their focus listeners are attached.
                    if(Utility.isTelevision(getContext()))
                    {
                        setPureStreamText(mViewModel);
                        binding.settingsOptionPureStream.setOnFocusChangeListener(this);
                        binding.settingsSuboptionPureStream.setOnFocusChangeListener(this);
                    }

                    break;
            }

            // The package's versionName is wrapped with a leading space and a trailing comma and
            // space so it sits inside the surrounding version sentence. Any failure of the package
            // lookup is printed and leaves the version text unset.
            try
            {
                PackageInfo pInfo = getActivity().getApplicationContext().getPackageManager().getPackageInfo(getActivity().getApplicationContext().getPackageName(), 0);
                mViewModel.setHelpAboutVersionNumberText(" " + pInfo.versionName + ", ");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // The reset-password button is hidden when the preference recording the external
            // sign-in is true. logOut sets that preference back to false.
            mViewModel.setResetPasswordButtonVisible(!BraviaAppManager.getBooleanPreference(getContext(), "bc.LOGGED_IN_WITH_GOOGLE"));
            // The field is found through the root view. The null check means a layout without it
            // skips all voucher wiring, including the text watcher.
            mRedeemVoucherEditText = binding.getRoot().findViewById(R.id.settings_redeem_layout_edittext);
            if (mRedeemVoucherEditText != null)
            {
                mRedeemVoucherEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
                {
                    // Restores the normal prompt, the focused background and an empty error line
                    // after a code passes validation.
                    private void setTitleLabelOnSuccess(String title)
                    {
                        SettingsFragment.this.mViewModel.setRedeemVoucherLayoutTitle(title);
                        SettingsFragment.this.mViewModel.setRedeemEntryBackgroundState(Utility.EntryFieldBackgroundState.FOCUSED);
                        SettingsFragment.this.mViewModel.clearRedeemVoucherErrorText();
                    }

                    // Portrait has room for a title, a separate error line and an invalid-entry
                    // background. Other orientations show only the title, so the error text
                    // replaces it.
                    private void setTitleLabelOnError(String title, String errorText)
                    {
                        if(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                        {
                            SettingsFragment.this.mViewModel.setRedeemVoucherLayoutTitle(title);
                            SettingsFragment.this.mViewModel.setRedeemVoucherErrorText(errorText);
                            SettingsFragment.this.mViewModel.setRedeemEntryBackgroundState(Utility.EntryFieldBackgroundState.INVALID_ENTRY);
                        }
                        else
                        {
                            SettingsFragment.this.mViewModel.setRedeemVoucherLayoutTitle(errorText);
                        }
                    }

                    // Runs on the keyboard's done action. It first moves focus back to the redeem
                    // row and hides the keyboard, then checks the code with the server. Only a
                    // code the server calls valid reaches queueRedeemRequest, so a redemption is
                    // always a validation request followed by a redeem request. Every path returns
                    // true, consuming the action.
                    @Override
                    public boolean onEditorAction(TextView entryTextView, int id, KeyEvent event)
                    {
                        View presenter = binding.getRoot().findViewById(R.id.settings_suboption_redeem);
                        if(presenter != null)
                        {
                            presenter.requestFocus();
                        }
                        Utility.hideKeyBoard(entryTextView, (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));

                        mVoucherCode = entryTextView.getText().toString();
                        // An empty field is rejected locally, with the invalid-code error and no
                        // request.
                        if(mVoucherCode.length() == 0)
                        {
                            setTitleLabelOnError(StringManager.getText(StringManager.StringKey.settings_redeem_enter_voucher_code),
                                    StringManager.getText(StringManager.StringKey.settings_redeem_invalid));
                            return true;
                        }
                        try
                        {
                            // While a redemption is in flight the code is not revalidated, so a
                            // second done press cannot start a parallel redemption. In that case
                            // the press is still consumed.
                            if(!mRedeemingVoucher)
                            {
                                ValidateVoucherRequest request = new ValidateVoucherRequest.ValidateVoucherRequestBuilder().
                                        setApiKey(BraviaAppManager.getLocalApiKeyString(getContext())).
                                        setAppLang(BraviaAppManager.getUserLanguage(getContext())).
                                        setDeviceModel(BraviaAppManager.getModelType(getContext())).
                                        setVoucherCode(mVoucherCode).
                                        build();
                                request.setCallback(new RequestCallback()
                                {
                                    @Override
                                    public void onException(BaseRequest requestObject, Exception exception)
                                    {
                                        Utility.showBasicErrorMessage(getActivity());
                                        mViewModel.setRedeemEntryBackgroundState(Utility.EntryFieldBackgroundState.INVALID_ENTRY);
                                    }

                                    @Override
                                    public void onResponse(BaseRequest requestObject, BaseRequest.Response responseObject)
                                    {
                                        // The response is cast to the validation response type,
                                        // and isValid chooses between redeeming and showing the
                                        // invalid-code error.
                                        if(((ValidateVoucherRequest.ValidateVoucherResponse)responseObject).isValid())
                                        {
                                            queueRedeemRequest();
                                            // In portrait the title and background are reset right
                                            // after a valid code. Other orientations keep the
                                            // title until queueRedeemRequest's success replaces it
                                            // with the confirmation text.
                                            if(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                                            {
                                                String title = StringManager.getText(StringManager.StringKey.settings_redeem_enter_voucher_code);
                                                setTitleLabelOnSuccess(title);
                                            }

                                        }
                                        else
                                        {
                                            String title = StringManager.getText(StringManager.StringKey.settings_redeem_enter_voucher_code);
                                            String errorText = StringManager.getText(StringManager.StringKey.settings_redeem_invalid);
                                            setTitleLabelOnError(title, errorText);
                                        }
                                    }

                                    // Error responses from validation change nothing here, leaving
                                    // the field and its title as they were.
                                    @Override
                                    public void onErrorResponse(BaseRequest requestObject, BaseRequest.Response responseObject)
                                    {

                                    }
                                });
                                NetworkManager.getInstance().enqueue(request);

                            }

                        }
                        catch (BaseRequest.RequestException e)
                        {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
                // The Utility text watcher is attached once, during setup, to the voucher field.
                Utility util = new Utility();
                util.dashAddingTextWatcher(mRedeemVoucherEditText);
            }
            mResetPasswordEditText = binding.getRoot().findViewById(R.id.settings_reset_password_edittext);
            if (mResetPasswordEditText != null)
            {
                // Each done press advances mCurrentRestPasswordState by one step and clears the
                // field for the next entry. The three entered values stay in fields until the
                // confirmation step sends them together. The listener returns true for the three
                // entry states and false once the state is PASSWORD_CHANGED.
                mResetPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
                {
                    private void setTitleLabelOnSuccess(String title)
                    {
                        SettingsFragment.this.mViewModel.setResetPasswordLayoutTitle(title);
                        SettingsFragment.this.mViewModel.setPasswordBackgroundState(Utility.EntryFieldBackgroundState.FOCUSED);
                        SettingsFragment.this.mViewModel.clearResetPasswordErrorText();
                    }

                    // Same split as the voucher field: portrait shows the title, a separate error
                    // line and the invalid background, while other orientations show the error
                    // text in place of the title.
                    private void setTitleLabelOnError(String title, String errorText)
                    {
                        if(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                        {
                            SettingsFragment.this.mViewModel.setResetPasswordLayoutTitle(title);
                            SettingsFragment.this.mViewModel.setResetPasswordErrorText(errorText);
                            SettingsFragment.this.mViewModel.setPasswordBackgroundState(Utility.EntryFieldBackgroundState.INVALID_ENTRY);
                        }
                        else
                        {
                            SettingsFragment.this.mViewModel.setResetPasswordLayoutTitle(errorText);
                        }
                    }

                    @Override
                    public boolean onEditorAction(TextView entryTextView, int id, KeyEvent event)
                    {
                        // The keyboard is dismissed and focus returned to the reset row only when
                        // the title is empty or still shows the enter-again prompt, that is, when
                        // the confirmation is being submitted. On the first two steps the keyboard
                        // stays up for the next entry. The title is read before any branch below
                        // changes it, so this check sees the prompt the user answered.
                        String currentLabel = mViewModel.getResetPasswordLayoutTitle();
                        if(Utility.isEmptyOrNull(currentLabel) ||
                           currentLabel.equals(StringManager.getText(StringManager.StringKey.settings_reset_enter_new_password_again)))
                        {
                            Utility.hideKeyBoard(entryTextView, (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                            View presenter = binding.getRoot().findViewById(R.id.settings_suboption_resetpassword);
                            if(presenter!= null)
                            {
                                presenter.requestFocus();
                            }
                        }
                        if(mCurrentRestPasswordState == RESET_PASSWORD_STATE.ENTER_CURRENT_PASSWORD)
                        {
                            mCurrentPassword = mResetPasswordEditText.getText().toString();
                            // For example, a five-character current password fails the
                            // six-character minimum and stays at ENTER_CURRENT_PASSWORD with an
                            // error. Six or more characters move the flow to ENTER_NEW_PASSWORD.
                            // The current password itself is verified only by the server, once the
                            // request is sent.
                            if(mCurrentPassword.length() < MIN_PASSWORD_LENGTH)
                            {
                                mCurrentRestPasswordState = RESET_PASSWORD_STATE.ENTER_CURRENT_PASSWORD;
                                setTitleLabelOnError(StringManager.getText(StringManager.StringKey.settings_reset_enter_current_password),
                                                                        StringManager.getText(StringManager.StringKey.error_invalid_password));
                                mResetPasswordEditText.setText("");
                            }
                            else
                            {
                                setTitleLabelOnSuccess(StringManager.getText(StringManager.StringKey.settings_reset_enter_new_password));
                                mCurrentRestPasswordState = RESET_PASSWORD_STATE.ENTER_NEW_PASSWORD;
                                mResetPasswordEditText.setText("");
                            }
                            return true;
                        }
                        else if(mCurrentRestPasswordState == RESET_PASSWORD_STATE.ENTER_NEW_PASSWORD)
                        {
                            // The new password is taken without any local check, and the prompt
                            // switches to entering it again.
                            mNewPassword = mResetPasswordEditText.getText().toString();
                            setTitleLabelOnSuccess(StringManager.getText(StringManager.StringKey.settings_reset_enter_new_password_again));

                            mCurrentRestPasswordState = RESET_PASSWORD_STATE.CONFIRM_NEW_PASSWORD;
                            mResetPasswordEditText.setText("");
                            return true;
                        }
                        else if(mCurrentRestPasswordState == RESET_PASSWORD_STATE.CONFIRM_NEW_PASSWORD)
                        {
                            mConfirmNewPassword = mResetPasswordEditText.getText().toString();
                            // A mismatch drops back to ENTER_NEW_PASSWORD rather than to the
                            // start, so the current password captured earlier is reused. For
                            // example, new "abcdef" with confirmation "abcdeg" asks for the new
                            // password again; the next two entries are then compared afresh.
                            if(!mNewPassword.equals(mConfirmNewPassword))
                            {
                                setTitleLabelOnError(StringManager.getText(StringManager.StringKey.settings_reset_enter_new_password),
                                                      StringManager.getText(StringManager.StringKey.settings_reset_password_does_not_match));

                                mCurrentRestPasswordState = RESET_PASSWORD_STATE.ENTER_NEW_PASSWORD;
                                mResetPasswordEditText.setText("");
                                return true;
                            }
                            // A builder failure is printed and the press consumed. The state stays
                            // at CONFIRM_NEW_PASSWORD, so the next done press compares a fresh
                            // entry against the same new password and tries the request again.
                            ChangePasswordRequest request = null;
                            try
                            {
                                request = new ChangePasswordRequest.ChangePasswordRequestBuilder().
                                        setApiKey(BraviaAppManager.getLocalApiKeyString(getContext())).
                                        setAppLang(BraviaAppManager.getUserLanguage(getContext())).
                                        setOldPassword(mCurrentPassword).
                                        setPassword(mNewPassword).
                                        setConfirmPassword(mConfirmNewPassword).
                                        setSession(BraviaAppManager.getSessionManager().getUserId()).
                                        build();
                            }
                            catch (BaseRequest.RequestException e)
                            {
                                e.printStackTrace();
                                return true;
                            }
                            request.setCallback(new RequestCallback()
                            {
                                // An error response is passed to the shared session-error handler,
                                // not to the field's error display.
                                @Override
                                public void onErrorResponse(BaseRequest requestObject, BaseRequest.Response responseObject)
                                {
                                    Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                                }

                                // A transport exception restarts the flow at the current-password
                                // step. The failure is shown both as a generic popup and as the
                                // field's error text.
                                @Override
                                public void onException(BaseRequest requestObject, Exception exception)
                                {
                                    Utility.showBasicErrorMessage(getActivity());
                                    exception.printStackTrace();

                                    String title = StringManager.getText(StringManager.StringKey.settings_reset_enter_current_password);
                                    String errorText = StringManager.getText(StringManager.StringKey.settings_reset_password_error_message);
                                    setTitleLabelOnError(title, errorText);

                                    mCurrentRestPasswordState = RESET_PASSWORD_STATE.ENTER_CURRENT_PASSWORD;
                                }

                                @Override
                                public void onResponse(BaseRequest requestObject, BaseRequest.Response responseObject)
                                {
                                    // Codes above 19999 are failures. Three specific codes send
                                    // the user back to the step whose input was wrong and clear
                                    // the field; any other failure code leaves the state and field
                                    // as they were. Codes up to 19999 are treated as success.
                                    if (responseObject.getResponseCode() > 19999)
                                    {
                                        //FAILED
                                        if (responseObject.getResponseCode() == ServiceConstants.CallbackConstants.INVALID_PASSWORD)
                                        {
                                            String title = StringManager.getText(StringManager.StringKey.settings_reset_enter_current_password);
                                            String errorText = StringManager.getText(StringManager.StringKey.error_invalid_password);
                                            setTitleLabelOnError(title, errorText);


                                            mCurrentRestPasswordState = RESET_PASSWORD_STATE.ENTER_CURRENT_PASSWORD;
                                            mResetPasswordEditText.setText("");
                                        }
                                        // A server-side mismatch of new and confirmed password
                                        // goes back to the new-password step.
                                        if(responseObject.getResponseCode() == ServiceConstants.CallbackConstants.PASSWORDS_DO_NOT_MATCH)
                                        {
                                            String title = StringManager.getText(StringManager.StringKey.settings_reset_enter_new_password);
                                            String errorText = StringManager.getText(StringManager.StringKey.settings_reset_password_does_not_match);
                                            setTitleLabelOnError(title, errorText);

                                            mCurrentRestPasswordState = RESET_PASSWORD_STATE.ENTER_NEW_PASSWORD;
                                            mResetPasswordEditText.setText("");
                                        }
                                        // A format rejection of the new password also goes back to
                                        // the new-password step and clears the field. This is
                                        // where rules beyond the local length check take effect.
                                        if(responseObject.getResponseCode() == ServiceConstants.CallbackConstants.INVALID_PASSWORD_FORMAT)
                                        {
                                            String title = StringManager.getText(StringManager.StringKey.settings_reset_enter_new_password);
                                            String errorText = StringManager.getText(StringManager.StringKey.error_invalid_password);
                                            setTitleLabelOnError(title, errorText);

                                            mCurrentRestPasswordState = RESET_PASSWORD_STATE.ENTER_NEW_PASSWORD;
                                            mResetPasswordEditText.setText("");
                                        }
                                    }
                                    else
                                    {
                                        //SUCCESS
                                        BraviaAppManager.setPreference(getContext(), "bc.USER_PASSWORD", mNewPassword);
                                        // After the new password is stored, the state becomes
                                        // PASSWORD_CHANGED, so later done presses fall through and
                                        // return false. The field is hidden until
                                        // hideSettingsMenuOptions or a portrait click shows it
                                        // again.
                                        mCurrentRestPasswordState = RESET_PASSWORD_STATE.PASSWORD_CHANGED;
                                        SettingsFragment.this.mViewModel.setResetPasswordEditTextVisible(false);
                                        // Portrait confirms with a popup whose result closes the
                                        // pane in onActivityResult. Other orientations write the
                                        // changed message as the title. In both cases a session
                                        // refresh follows.
                                        if(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                                        {
                                            setTitleLabelOnSuccess("");
                                            startResetPasswordSuccessPopup();
                                        }
                                        else
                                        {
                                            String title = StringManager.getText(StringManager.StringKey.settings_reset_password_changed);
                                            setTitleLabelOnSuccess(title);
                                        }
                                        queueRefreshSessionRequest();
                                    }

                                }
                            });
                            NetworkManager.getInstance().enqueue(request);
                            return true;
                        }
                        return false;
                    }
                });
            }

            // The data-management adapter gets this fragment as both of its listeners, so row
            // focus and option toggles come back to onRowFocused and onSelectionChanged.
            mDataManagementAdapter = new OptionsAdapter(getContext(), this, this);
            // Portrait and landscape layouts each hold their own data-management list. Only the
            // one for the current orientation gets the layout manager and adapter.
            if(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                mOptionRecyclerView = binding.settingsLegalOptionsLayout.settingsOptionalDataRecyclerView;
            }
            else
            {
                mOptionRecyclerView = binding.settingsNewLegalOptionsLayout.settingsOptionalDataRecyclerView;
            }
            mOptionLinearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            mOptionRecyclerView.setLayoutManager(mOptionLinearLayoutManager);
            mOptionRecyclerView.setAdapter(mDataManagementAdapter);

            // The account email is read through the encrypted-string accessor and shown through
            // the view model.
            mViewModel.setUserEmail(BraviaAppManager.getEncryptedString(getContext(), "bc.USER_EMAIL"));
            // The credit and subscription lists sit inside a scrolling parent, so nested scrolling
            // is turned off and each list scrolls with the page. receivedResponse fills the credit
            // list and queueAccountInfoRequestV7 the subscription list.
            mExpirationCreditAdapter = new ExpirationAdapter();
            RecyclerView creditRecyclerView = binding.settingsAccountOptionsLayout.settingsCreditExpirationRecyclerView;
            creditRecyclerView.setNestedScrollingEnabled(false);
            creditRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            creditRecyclerView.setAdapter(mExpirationCreditAdapter);
            mExpirationSubscriptionAdapter = new ExpirationAdapter();
            RecyclerView subscriptionRecyclerView = binding.settingsAccountOptionsLayout.settingsSubscriptionExpirationRecyclerview;
            subscriptionRecyclerView.setNestedScrollingEnabled(false);
            subscriptionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            subscriptionRecyclerView.setAdapter(mExpirationSubscriptionAdapter);

            mTransactionHistoryAdapter = new TransactionHistoryAdapter();
            RecyclerView transactionHistoryRecyclerView = binding.settingsAccountOptionsLayout.settingsTransactionHistoryRecyclerView;
            // The null check lets layouts without this list skip its setup. The adapter is created
            // either way, so queueTransactionHistoryRequest can still hand it items.
            if(transactionHistoryRecyclerView != null)
            {
                transactionHistoryRecyclerView.setNestedScrollingEnabled(false);
                transactionHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                transactionHistoryRecyclerView.setAdapter(mTransactionHistoryAdapter);
            }

            // The network loads start last, after every adapter and view-model field their
            // callbacks write to has been created.
            populatePage();
        }
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Clears the redemption guard on each resume, so a guard left set while the fragment was
        // in the background does not block the next voucher.
        mRedeemingVoucher = false;
    }

    /**
     * Portrait-only texts for the data-management section, called from populatePage.
     */
    private void setupOptionalData()
    {
        mViewModel.setOptionalDataTransparency(StringManager.getText(StringManager.StringKey.data_management_analytics_description));
        mViewModel.setOptionTitle(StringManager.getText(StringManager.StringKey.data_management_analytics));
        mViewModel.setTermsOfUseHyperlink(StringManager.getText(StringManager.StringKey.registration_terms_use));
        mViewModel.setTermsOfServiceHyperlink(StringManager.getText(StringManager.StringKey.registration_terms_service));
    }

    /**
     * Returns whether the back press was consumed. A focused tertiary pane is closed first; then
     * an open top-level option is closed and true returned. For example, back from the redeem
     * field clears the sub-option and closes Account in one press, and a second press finds no
     * option open and returns false.
     */
    public boolean onBackPressed()
    {
        if(mViewModel.getTertiaryOptionFocused())
        {
            mViewModel.setTertiaryOptionFocused(false);
            mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.NONE);
        }
        if(mViewModel.getCurrentSettingsOption() == SettingsFragmentViewModel.SettingsMenuOption.NONE)
        {
            return false;
        }
        mViewModel.setCurrentSettingsOption(SettingsFragmentViewModel.SettingsMenuOption.NONE);
        return true;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Utility.clearXperiaFocus(getMainActivity());
    }


    /**
     * Uploads the option list whenever it is non-empty and a user id exists, whether or not
     * anything changed, and saves the push-notification switch state. The view-model check covers
     * a fragment destroyed before onCreateView ran.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        queueSetUserOptionsRequest();
        if(mViewModel != null)
        {
            BraviaAppManager.setNotificationStatus(getContext(), mViewModel.getPushNotificationEnabled());
        }
    }

    /**
     * Sends mUserOptions through the user data manager when there is a list and a signed-in user
     * id; otherwise it does nothing. The context is captured at call time because this also runs
     * from onDestroy, and callbacks can come back after the fragment has lost its context. Success
     * mirrors the options into the analytics preferences, failure shows an error popup, and both
     * clear mUserSettingsUploading.
     */
    public void queueSetUserOptionsRequest()
    {
        Context context = getContext();
        if(mUserOptions != null && !mUserOptions.isEmpty() && !Utility.isEmptyOrNull(BraviaAppManager.getSessionManager().getUserId()))
        {
            BraviaAppManager.getUserDataManager().syncItemsLegacy(mUserOptions, true, new BaseSession.Callback<SetUserOptionsRequest.SetUserOptionsResponse>()
            {
                @Override
                public void onSuccess(SetUserOptionsRequest.SetUserOptionsResponse response, BaseSession.RequestKind requestType)
                {
                    if(context != null)
                    {
                        updateDataManagerForAnalytics(context);
                    }
                    mUserSettingsUploading = false;
                }

                @Override
                public void onProgress(SetUserOptionsRequest.SetUserOptionsResponse response, BaseSession.RequestKind requestType) {

                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String errorMessage, int errorCode, Exception e, BaseSession.RequestKind requestType)
                {
                    if(context != null)
                    {
                        PopupLauncher.showErrorDetail(context,  new ApiError.CoreError(errorType, errorCode, requestType));
                    }
                    mUserSettingsUploading = false;
                }
            });
        }
    }

    /**
     * Mirrors option ids 1 and 3 into two analytics preferences and ignores every other id.
     * Analytics is reset and reinitialized once, and only if at least one preference actually
     * changed. For example, options {1: on, 3: off} against stored {on, on} write only the second
     * preference and reinitialize once; identical values cause no reinitialization.
     */
    private void updateDataManagerForAnalytics(Context context)
    {
        boolean changed = false;
        for (OptionResponse userOption : mUserOptions)
        {
            boolean enabled = userOption.isEnabled();
            int optionId = userOption.getOptionId();
            switch(optionId)
            {
                case 1:
                    if(Boolean.valueOf(BraviaAppManager.getBooleanPreference(context, "bc.GOOGLE_ANALYTICS_ENABLED")) != enabled)
                    {
                        BraviaAppManager.setPreference(context, "bc.GOOGLE_ANALYTICS_ENABLED", enabled);
                        changed = true;
                    }
                    break;
                case 3:
                    if(Boolean.valueOf(BraviaAppManager.getBooleanPreference(context, "bc.CONIVIVA_ANALYTICS_ENABLED")) != enabled)
                    {
                        BraviaAppManager.setPreference(context, "bc.CONIVIVA_ANALYTICS_ENABLED", enabled);
                        changed = true;
                    }
                    break;
            }
        }
        if(changed)
        {
            BraviaAppManager.resetAnalytics();
            BraviaAppManager.initAnalytics(context);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }


    /**
     * Session failures from the credit-expiration request go to the shared session handler.
     */
    @Override
    public void sessionError(ApiRequest requestObject, ApiResponse responseObject)
    {
        Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
    }

    /**
     * A transport exception on the credit-expiration request shows the generic error message, and
     * the credit list stays as it was.
     */
    @Override
    public void failedWithException(ApiRequest requestObject, Exception exception)
    {
        Utility.showBasicErrorMessage(getActivity());
    }

    /**
     * Handles the credit-expiration response queued by queueCreditsExpirationRequest. Codes from
     * 10000 to 19999 count as success, and anything else shows the generic error. On success each
     * credit date becomes one row; an empty list gives a single no-active-credits row, so the list
     * is not blank after a successful response.
     */
    @Override
    public void receivedResponse(ApiRequest requestObject, ApiResponse responseObject)
    {
        if(responseObject.getResponseCode() >= 10000 && responseObject.getResponseCode() <= 19999)
        {
            if(responseObject instanceof CreditsExpirationRequest.Response)
            {
                if(responseObject.getResponseCode() >= 10000  && responseObject.getResponseCode() <= 19999)
                {
                    CreditsExpirationRequest.Response response = (CreditsExpirationRequest.Response)responseObject;
                    ArrayList<CreditsExpirationRequest.Response.CreditDate> list = response.getCreditDates();
                    list.size();

                    ArrayList<ExpirationViewModel> expirationList = new ArrayList<>();
                    ExpirationViewModel viewModel = new ExpirationViewModel();
                    // The pre-built view model is used only for the empty case, where it carries
                    // the no-active-credits text as its date and no header.
                    if(list.isEmpty())
                    {
                        viewModel.setExpirationType(Utility.ExpirationType.CREDIT);
                        viewModel.setExpirationDate(StringManager.getText(StringManager.StringKey.settings_no_active_credits));
                        expirationList.add(viewModel);
                    }
                    else
                    {
                        for(CreditsExpirationRequest.Response.CreditDate date : list)
                        {
                            ExpirationViewModel expirationViewModel = new ExpirationViewModel();
                            expirationViewModel.setExpirationType(Utility.ExpirationType.CREDIT);
                            // Each row's header is the credit-count string formatted with that
                            // date's count, and its date is the epoch value formatted by
                            // TimeFormatUtils. For example, two dates with 5 and 3 credits give
                            // two rows with headers formatted from 5 and 3.
                            expirationViewModel.setExpirationHeader(StringManager.format(StringManager.StringKey.settings_credit_credits, date.getNumCredits()));
                            expirationViewModel.setExpirationDate(TimeFormatUtils.formatEpochDate(date.getDate()));
                            expirationList.add(expirationViewModel);
                        }

                    }
                    // The listener answers on the request's thread; the list is the main thread's.
                    getActivity().runOnUiThread(() -> mExpirationCreditAdapter.setItems(expirationList));


                }
            }
        }
        else
        {
            // Any response outside the success range, of any response type, shows the generic
            // error message.
            Utility.showBasicErrorMessage(getActivity());
        }
    }

    /**
     * Redeems mVoucherCode after validation. The guard flag is set before the call and cleared in
     * both callbacks, and a call made while it is set does nothing. On success the entry field is
     * hidden and the stored credits are raised by the voucher's additional credits; the credit and
     * subscription lists are then reloaded.
     */
    public void queueRedeemRequest()
    {
        if(!mRedeemingVoucher)
        {
            mRedeemingVoucher = true;
            BraviaAppManager.getUserDataManager().redeemVoucher(mVoucherCode, new BaseSession.Callback<SimpleInfo>()
            {
                @Override
                public void onSuccess(SimpleInfo redeemVoucherResponse, BaseSession.RequestKind requestType)
                {
                    mRedeemingVoucher = false;
                    // Portrait shows the confirmation as a popup and other orientations as the
                    // title. With no activity the orientation cannot be read, so the popup path is
                    // taken.
                    if(getActivity() != null)
                    {
                        if(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                        {
                            startRedeemVoucherPopup(redeemVoucherResponse);
                        }
                        else
                        {
                            mViewModel.setRedeemVoucherLayoutTitle(StringManager.getText(StringManager.StringKey.settings_redeem_confirmed));
                        }
                    }
                    else
                    {
                        startRedeemVoucherPopup(redeemVoucherResponse);
                    }
                    mViewModel.setRedeemVoucherEditTextVisible(false);
                    // The new total is the stored credits plus the voucher's additional credits;
                    // for example, 10 stored and 5 added gives 15. It is copied into a final local
                    // so the lambda can capture it.
                    int credits = BraviaAppManager.getIntPreference(getContext(), "bc.AVAILABLE_CREDITS");
                    credits += redeemVoucherResponse.getAdditionalCredits();
                    int finalCredits = credits;
                    if(getActivity() != null)
                    {
                        // The credit update, the activity's credit text and the two reloads run on
                        // the UI thread because they touch the activity and its views. They run
                        // only while an activity is attached.
                        getActivity().runOnUiThread(() ->
                        {
                            BraviaAppManager.setAvailableCredits(getMainActivity(), finalCredits);
                            ((MainActivity)getActivity()).updateCreditText();
                            queueAccountInfoRequestV7();
                            queueCreditsExpirationRequest();
                        });
                    }

                }

                @Override
                public void onProgress(SimpleInfo response, BaseSession.RequestKind requestType) {

                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String errorMessage, int responseCode, Exception e, BaseSession.RequestKind requestType)
                {
                    mRedeemingVoucher = false;
                    // Session errors go to the shared session handler. Other failures show a popup
                    // built from the error type, code and request kind.
                    if(errorType == BaseSession.ErrorType.SESSION)
                    {
                        Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                    }
                    else
                    {
                        PopupLauncher.showErrorDetail(getContext(), new ApiError.CoreError(errorType, responseCode, requestType));
                    }
                }
            });
        }
    }

    /**
     * Handles focus gains on registered views; losing focus is ignored. The order matters: pending
     * data-management edits are flushed first, while the sub-option being left is still recorded.
     * Then the view-model state is switched to the focused view, and finally
     * hideSettingsMenuOptions resets the other panes and restyles the menu.
     */
    @Override
    public void onFocusChange(View focusedView, boolean hasFocus)
    {
        if (hasFocus)
        {
            checkForOptionalDataUpdates(focusedView);
            // Top-level option rows set the primary flag, set their option and clear the
            // sub-option. Sub-option rows clear both flags and set their sub-option. Entry fields
            // and content layouts set the tertiary flag. onKey and onBackPressed act on these
            // flags.
            switch (focusedView.getId())
            {
                case R.id.settings_suboption_legal_documents:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.LegalDocuments);
                    break;
                case R.id.settings_suboption_optional_data:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.OptionalData);
                    break;
                case R.id.settings_suboption_do_not_sell_my_data:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.DoNotSellData);
                    break;
                case R.id.settings_suboption_privacy_policy:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setPrivacyPolicyLayoutVisible(true);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.PrivacyPolicy);
                    break;
                // Focusing an entry field marks it tertiary and gives it the focused background.
                // The matching sub-option is set so hideSettingsMenuOptions leaves this field's
                // contents alone.
                case R.id.settings_redeem_layout_edittext:
                    mViewModel.setTertiaryOptionFocused(true);
                    mViewModel.setRedeemEntryBackgroundState(Utility.EntryFieldBackgroundState.FOCUSED);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.Redeem);
                    break;
                case R.id.settings_reset_password_edittext:
                    mViewModel.setTertiaryOptionFocused(true);
                    mViewModel.setPasswordBackgroundState(Utility.EntryFieldBackgroundState.FOCUSED);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.ResetPassword);
                    break;
                case R.id.settings_credit_expiration_layout:
                    mViewModel.setTertiaryOptionFocused(true);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.CreditExpiration);
                    break;
                case R.id.settings_subscription_expiration_layout:
                    mViewModel.setTertiaryOptionFocused(true);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.SubscriptionExpiration);
                    break;
                case R.id.settings_faq_layout:
                    mViewModel.setTertiaryOptionFocused(true);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.FAQ);
                    break;
                case R.id.settings_version_layout:
                    mViewModel.setTertiaryOptionFocused(true);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.Version);
                    break;
                case R.id.settings_contact_layout:
                    mViewModel.setTertiaryOptionFocused(true);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.ContactUs);
                    break;
                case R.id.settings_open_source_layout:
                    mViewModel.setTertiaryOptionFocused(true);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.OpenSourceCredits);
                    break;
                case R.id.settings_option_account:
                    mViewModel.setPrimaryOptionFocused(true);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsOption(SettingsFragmentViewModel.SettingsMenuOption.Account);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.NONE);
                    break;
                case R.id.settings_option_helpabout:
                    mViewModel.setPrimaryOptionFocused(true);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsOption(SettingsFragmentViewModel.SettingsMenuOption.HelpAbout);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.NONE);
                    break;
                case R.id.settings_option_pure_stream:
                    mViewModel.setPrimaryOptionFocused(true);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsOption(SettingsFragmentViewModel.SettingsMenuOption.PureStream);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.NONE);
                    break;
                case R.id.settings_option_speedtest:
                    mViewModel.setPrimaryOptionFocused(true);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsOption(SettingsFragmentViewModel.SettingsMenuOption.SpeedTest);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.NONE);
                    break;
                case R.id.settings_option_legal:
                    mViewModel.setPrimaryOptionFocused(true);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsOption(SettingsFragmentViewModel.SettingsMenuOption.Legal);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.NONE);
                    break;
                case R.id.settings_option_legal_new:
                    mViewModel.setPrimaryOptionFocused(true);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsOption(SettingsFragmentViewModel.SettingsMenuOption.LegalNew);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.NONE);
                    break;
                case R.id.settings_transaction_history_layout:
                    mViewModel.setTertiaryOptionFocused(true);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.TransactionHistory);
                    break;
                case R.id.settings_suboption_redeem:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.Redeem);
                    break;
                case R.id.settings_suboption_resetpassword:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.ResetPassword);
                    break;
                case R.id.settings_suboption_credit:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.CreditExpiration);
                    break;
                // With accessibility enabled, D-pad right from this row jumps to the subscription
                // layout. Otherwise right points back to the row itself, so focus stays put.
                case R.id.settings_suboption_subscription:
                    if(Utility.isAccessibilityEnabled(getContext()))
                    {
                        int id = getView().findViewById(R.id.settings_subscription_layout).getId();
                        focusedView.setNextFocusRightId(id);
                    }
                    else
                    {
                        focusedView.setNextFocusRightId(focusedView.getId());
                    }
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.SubscriptionExpiration);
                    break;
                case R.id.settings_port_new_suboption_privacy_policy:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.PrivacyPolicy);
                    break;
                case R.id.settings_suboption_faq:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.FAQ);
                    break;
                case R.id.settings_suboption_version:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.Version);
                    break;
                case R.id.settings_suboption_transactionhistory:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.TransactionHistory);
                    break;
                case R.id.settings_suboption_troubleshoot:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.Troubleshoot);
                    break;
                case R.id.settings_suboption_contact:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.ContactUs);
                    break;
                case R.id.settings_suboption_opensource:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.OpenSourceCredits);
                    break;
                case R.id.settings_suboption_logout:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.NONE);
                    break;
                case R.id.settings_suboption_terms:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    // Legal rows with their own document layout also switch that layout on.
                    // hideSettingsMenuOptions then switches off the layouts of the other legal
                    // rows.
                    mViewModel.setTermsServiceLayoutVisible(true);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.TermsOfService);
                    break;
                case R.id.settings_suboption_sambatv:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setSambaTVLayoutVisible(true);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.SambaTV);
                    break;
                case R.id.settings_suboption_terms_of_use:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setTermsOfUseLayoutVisible(true);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.TermsOfUse);
                    break;
                case R.id.settings_suboption_promo_terms:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setPromoTermsLayoutVisible(BraviaAppManager.getBooleanPreference(getContext(), "bc.IS_DEVICE_ELIGIBLE_FOR_VOUCHER_PROMOTION"));
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.PromoTerms);
                    break;
                case R.id.settings_suboption_pure_stream:
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.PureStreamEnabled);
                    break;
            }
            // Runs after every focus gain, including ids with no case above.
            hideSettingsMenuOptions(focusedView);
        }
    }

    /**
     * Handles clicks for both input styles. Here tablet means any device that is not a television.
     * On a television the focus listener has already updated the view-model state, so most cases
     * only move focus or act. On other devices, where those focus listeners are not wired, the
     * same state changes are made here on the click.
     */
    @Override
    public void onClick(View focusedView)
    {
        boolean tablet = !Utility.isTelevision(getContext());
        switch (focusedView.getId())
        {
            case R.id.settings_logout_cancel_button:
                mViewModel.setTertiaryOptionFocused(false);
                mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.NONE);
                break;
            case R.id.settings_logout_button:
                logOut();
                break;
            case R.id.password_visibility_icon:
                mViewModel.togglePasswordIsMasked();
                break;
            // Document types are resolved in loadLegalDocument: 1 is the FAQ, 2 the privacy
            // policy, 3 the terms of service, 6 the terms of use and 7 the promotion terms.
            case R.id.settings_faq_layout_url:
                requestLegalDocument(1);
                break;
            case R.id.settings_legal_privacy_url:
                requestLegalDocument(2);
                break;
            case R.id.settings_legal_terms_of_use_url:
                requestLegalDocument(6);
                break;
            case R.id.settings_legal_promo_terms_url:
                requestLegalDocument(7);
                break;
            case R.id.settings_legal_terms_of_service_url:
                requestLegalDocument(3);
                break;
            // Clicking a top-level option moves focus into its first sub-option row, which on a
            // television triggers onFocusChange for that row.
            case R.id.settings_option_speedtest:
                getView().findViewById(R.id.settings_suboption_starttest).requestFocus();
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(true);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsOption(SettingsFragmentViewModel.SettingsMenuOption.SpeedTest);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            case R.id.settings_option_account:
                getView().findViewById(R.id.settings_suboption_credit).requestFocus();
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(true);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsOption(SettingsFragmentViewModel.SettingsMenuOption.Account);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.NONE);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            case R.id.settings_option_pure_stream:
                getView().findViewById(R.id.settings_suboption_pure_stream).requestFocus();
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(true);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsOption(SettingsFragmentViewModel.SettingsMenuOption.PureStream);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            case R.id.settings_option_legal:
                getView().findViewById(R.id.settings_suboption_terms).requestFocus();
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(true);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsOption(SettingsFragmentViewModel.SettingsMenuOption.Legal);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.NONE);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            case R.id.settings_option_helpabout:
                getView().findViewById(R.id.settings_suboption_faq).requestFocus();
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(true);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsOption(SettingsFragmentViewModel.SettingsMenuOption.HelpAbout);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.NONE);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            // The portrait privacy row opens its pane as tertiary without fetching a document.
            case R.id.settings_port_new_suboption_privacy_policy:
                mViewModel.setTertiaryOptionFocused(true);
                mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.PrivacyPolicy);
                break;
            case R.id.settings_suboption_version:
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.Version);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            case R.id.settings_suboption_contact:
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.ContactUs);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            case R.id.settings_suboption_faq:
                requestLegalDocument(1);
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.FAQ);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            // The portrait top-level rows toggle: clicking the option already open closes it, and
            // clicking another opens that one instead.
            case R.id.settings_portrait_option_legal:
                if( mViewModel.getCurrentSettingsOption() == SettingsFragmentViewModel.SettingsMenuOption.Legal)
                {
                    mViewModel.setCurrentSettingsOption(SettingsFragmentViewModel.SettingsMenuOption.NONE);
                }
                else
                {
                    mViewModel.setCurrentSettingsOption(SettingsFragmentViewModel.SettingsMenuOption.Legal);
                }
                break;
            case R.id.settings_portrait_option_account:

                if( mViewModel.getCurrentSettingsOption() == SettingsFragmentViewModel.SettingsMenuOption.Account)
                {
                    mViewModel.setCurrentSettingsOption(SettingsFragmentViewModel.SettingsMenuOption.NONE);
                }
                else
                {
                    mViewModel.setCurrentSettingsOption(SettingsFragmentViewModel.SettingsMenuOption.Account);
                }
                break;
            case R.id.settings_portrait_option_helpabout:
                if( mViewModel.getCurrentSettingsOption() == SettingsFragmentViewModel.SettingsMenuOption.HelpAbout)
                {
                    mViewModel.setCurrentSettingsOption(SettingsFragmentViewModel.SettingsMenuOption.NONE);
                }
                else
                {
                    mViewModel.setCurrentSettingsOption(SettingsFragmentViewModel.SettingsMenuOption.HelpAbout);
                }
                break;
            // Opening the redeem pane in portrait resets it fully: prompt title, visible empty
            // field, unfocused background and no error line.
            case R.id.settings_portrait_suboption_redeem:
                mViewModel.setTertiaryOptionFocused(true);
                mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.Redeem);
                mViewModel.setRedeemVoucherLayoutTitle(StringManager.getText(StringManager.StringKey.settings_redeem_enter_voucher_code));
                mViewModel.setRedeemVoucherEditTextVisible(true);
                mRedeemVoucherEditText.setText("");
                mViewModel.setRedeemEntryBackgroundState(Utility.EntryFieldBackgroundState.UNFOCUSED);
                mViewModel.clearRedeemVoucherErrorText();
                break;
            case R.id.settings_portrait_suboption_legal_documents:
                mViewModel.setTertiaryOptionFocused(true);
                mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.LegalDocuments);
                break;
            case R.id.settings_portrait_suboption_optional_data:
                mViewModel.setTertiaryOptionFocused(true);
                mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.OptionalData);
                break;
            case R.id.settings_portrait_suboption_do_not_sell_my_data:
                mViewModel.setTertiaryOptionFocused(true);
                mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.DoNotSellData);
                break;
            // Opening reset password in portrait restarts the flow at the current-password step
            // and clears the field and error. Values captured on earlier steps are overwritten as
            // the new entries come in.
            case R.id.settings_portrait_suboption_resetpassword:
                mViewModel.setTertiaryOptionFocused(true);
                mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.ResetPassword);
                mViewModel.setResetPasswordLayoutTitle(StringManager.getText(StringManager.StringKey.settings_reset_enter_current_password));
                mCurrentRestPasswordState = RESET_PASSWORD_STATE.ENTER_CURRENT_PASSWORD;
                mViewModel.setResetPasswordEditTextVisible(true);
                mResetPasswordEditText.setText("");
                mViewModel.setPasswordBackgroundState(Utility.EntryFieldBackgroundState.UNFOCUSED);
                mViewModel.clearResetPasswordErrorText();
                break;
            case R.id.settings_portrait_suboption_credit:
                mViewModel.setTertiaryOptionFocused(true);
                mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.CreditExpiration);
                break;
            case R.id.settings_portrait_suboption_subscription:
                mViewModel.setTertiaryOptionFocused(true);
                mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.SubscriptionExpiration);
                break;
            case R.id.settings_portrait_suboption_faq:
                mViewModel.setTertiaryOptionFocused(true);
                mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.FAQ);
                break;
            case R.id.settings_portrait_suboption_version:
                mViewModel.setTertiaryOptionFocused(true);
                mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.Version);
                break;
            case R.id.settings_portrait_suboption_opensource:
                mViewModel.setTertiaryOptionFocused(true);
                mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.OpenSourceCredits);
                break;
            case R.id.settings_portrait_suboption_contact:
                mViewModel.setTertiaryOptionFocused(true);
                mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.ContactUs);
                break;
            case R.id.settings_portrait_suboption_logout:
                mViewModel.setTertiaryOptionFocused(true);
                mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.LogOut);
                break;
            case R.id.settings_suboption_notification:
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.Notification);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            // After a successful redemption the field is hidden. Clicking the row then shows an
            // empty field with the prompt again instead of moving focus into it.
            case R.id.settings_suboption_redeem:
                if(mViewModel.getRedeemVoucherEditTextVisible())
                {
                    getView().findViewById(R.id.settings_redeem_layout_edittext).requestFocus();
                }
                else
                {
                    mViewModel.setRedeemVoucherLayoutTitle(StringManager.getText(StringManager.StringKey.settings_redeem_enter_voucher_code));
                    mViewModel.setRedeemVoucherEditTextVisible(true);
                    mRedeemVoucherEditText.setText("");
                }
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.Redeem);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            case R.id.settings_suboption_resetpassword:
                getView().findViewById(R.id.settings_reset_password_edittext).requestFocus();
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.ResetPassword);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            case R.id.settings_suboption_credit:
                getView().findViewById(R.id.settings_credit_expiration_recycler_view).requestFocus();
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.CreditExpiration);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            case R.id.settings_suboption_transactionhistory:
                getView().findViewById(R.id.settings_transaction_history_recycler_view).requestFocus();
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.TransactionHistory);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            // Focus goes to the subscription layout only with accessibility on, matching the
            // right-key target set in onFocusChange.
            case R.id.settings_suboption_subscription:
                if(Utility.isAccessibilityEnabled(getContext()))
                {
                    getView().findViewById(R.id.settings_subscription_layout).requestFocus();
                }
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.SubscriptionExpiration);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            case R.id.settings_suboption_terms:
                requestLegalDocument(3);
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.TermsOfService);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            case R.id.settings_suboption_privacy:
                requestLegalDocument(2);
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.PrivacyPolicy);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            case R.id.settings_suboption_terms_of_use:
                requestLegalDocument(6);
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.TermsOfUse);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            // Opens the do-not-sell URL held by the view model with a view intent.
            case R.id.settings_dont_sell_data_url:
                launchUrlInBrowser(mViewModel.getDoNotSellDataUrl());
                break;
            case R.id.settings_suboption_promo_terms:
                requestLegalDocument(7);

                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.PromoTerms);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            // Starts an external settings activity by its action string; no result is expected.
            case R.id.settings_suboption_sambatv:
                Intent startSambaSettings = new Intent("tv.samba.action.LAUNCH_SAMBA_TV_SETTINGS_ACTIVITY");
                getActivity().startActivity(startSambaSettings);
                break;
            case R.id.settings_suboption_starttest:
                startSpeedTest();
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.SpeedTest);
                    hideSettingsMenuOptions(focusedView);
                }

                break;
            // The breadcrumb closes the current pane: tertiary focus off, pending data-management
            // edits uploaded, the sub-option cleared and the keyboard hidden.
            // checkForOptionalDataUpdates has to run before the sub-option is reset, because it
            // only uploads while the sub-option is still OptionalData.
            case R.id.settings_breadcrumb:
                mViewModel.setTertiaryOptionFocused(false);
                checkForOptionalDataUpdates(focusedView);
                mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.NONE);
                Utility.hideKeyBoard(focusedView, (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                break;
            // Logging out needs confirmation: the popup is started for REQUEST_LOGOUT, and
            // onActivityResult calls logOut only on RESULT_OK.
            case R.id.settings_suboption_logout:
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.NONE);
                    hideSettingsMenuOptions(focusedView);
                }
                Intent intent = new Intent(getActivity(), PopupActivity.class);
                intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_LOGOUT);
                startActivityForResult(intent, PopupActivity.REQUEST_LOGOUT);
                break;
            case R.id.settings_suboption_opensource:
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.OpenSourceCredits);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            // If pure stream is enabled it is switched off at once and the label refreshed. If it
            // is disabled, release builds switch it on before the popup opens; other builds only
            // open the popup. Either way, the popup's result refreshes the label through
            // onActivityResult.
            case R.id.settings_suboption_pure_stream:
                if(BraviaAppManager.getBooleanPreference(getContext(), "bc.PURE_STREAM_ENABLED"))
                {
                    BraviaAppManager.setPreference(getContext(), "bc.PURE_STREAM_ENABLED", false);
                    setPureStreamText(mViewModel);
                }
                else
                {
                    if(Utility.isReleaseBuild(getContext()))
                    {
                        BraviaAppManager.setPreference(getContext(), "bc.PURE_STREAM_ENABLED", true);
                        setPureStreamText(mViewModel);
                    }
                    startPureStreamPopup();
                }
                if(tablet)
                {
                    mViewModel.setPrimaryOptionFocused(false);
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.PureStreamEnabled);
                    hideSettingsMenuOptions(focusedView);
                }
                break;
            // Troubleshoot opens a popup carrying the device information gathered by
            // PopupLauncher.
            case R.id.settings_suboption_troubleshoot:
                PopupLauncher.launchWithDeviceInfo(getContext());
                break;
        }
    }

    /**
     * Routes popup results by request code. Codes without a case here are ignored after the
     * superclass sees them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode)
        {
            // Closing the error popup clears the single-popup guard and pops the back stack, which
            // leaves this screen.
            case PopupActivity.REQUEST_NO_OP_102:
                mHasErrorPopup = false;
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case PopupActivity.REQUEST_LOGOUT:
                if(resultCode == PopupActivity.RESULT_OK)
                {
                    logOut();
                }
                break;
            case PopupActivity.REQUEST_PURE_STREAM_DISABLE:
                setPureStreamText(mViewModel);
                break;
            // After the password or voucher confirmation popup, the open pane is closed if it
            // still has tertiary focus.
            case PopupActivity.REQUEST_SETTINGS_PASSWORD_CHANGED:
            case PopupActivity.REQUEST_VOUCHER_CONFIRMED:
                if(mViewModel.getTertiaryOptionFocused())
                {
                    mViewModel.setTertiaryOptionFocused(false);
                    mViewModel.setCurrentSettingsSubOption(SettingsFragmentViewModel.SettingsMenuSubOption.NONE);
                }
                break;
        }
    }

    /**
     * The speed test runs in the popup activity started without a result, so nothing here reacts
     * when it ends.
     */
    private void startSpeedTest()
    {
        Intent intent = new Intent(getActivity(), PopupActivity.class);
        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_SPEED_TEST);
        startActivity(intent);
    }

    /**
     * Started for a result so the pure-stream label can be refreshed from the preference when the
     * popup returns.
     */
    private void startPureStreamPopup()
    {
        Intent intent = new Intent(getActivity(), PopupActivity.class);
        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_PURE_STREAM_DISABLE);
        startActivityForResult(intent, PopupActivity.REQUEST_PURE_STREAM_DISABLE);
    }

    /**
     * The label follows the stored preference, so it has to be called again after each change to
     * bc.PURE_STREAM_ENABLED.
     */
    private void setPureStreamText(SettingsFragmentViewModel viewModel)
    {
        if(BraviaAppManager.getBooleanPreference(getContext(), "bc.PURE_STREAM_ENABLED"))
        {
            viewModel.setSubOptionPureStreamText(StringManager.getText(StringManager.StringKey.pure_stream_enabled));
        }
        else
        {
            viewModel.setSubOptionPureStreamText(StringManager.getText(StringManager.StringKey.pure_stream_disabled));
        }
    }

    /**
     * While focus is in the primary menu, every key passes through. Elsewhere a back key-down
     * moves focus to the view's next-focus-left target and is consumed, so back steps one column
     * left instead of leaving the screen. Key-ups and all other keys pass through.
     */
    @Override
    public boolean onKey(View focusedView, int keyCode, KeyEvent event)
    {
        if(mViewModel.getPrimaryOptionFocused())
        {
            return false;
        }
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            int focusId = focusedView.getNextFocusLeftId();
            View focusView = focusedView.getRootView().findViewById(focusId);
            focusView.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Depth-first over the view tree: a group gets the listener after all its children, and a leaf
     * view gets it directly.
     */
    public void recursiveKeyListenerSet(ViewGroup vg)
    {
        for (int i = 0; i < vg.getChildCount(); i++)
        {
            View v = vg.getChildAt(i);

            if (v instanceof ViewGroup)
            {
                recursiveKeyListenerSet((ViewGroup) v);
                v.setOnKeyListener(this);
            }
            else
                {
                if(v != null)
                {
                    v.setOnKeyListener(this);
                }
            }
        }
    }

    /**
     * Opens a legal document by type, fetching all legal texts first if any required one is
     * missing. Type 7 is dropped on devices not eligible for the promotion. After a fetch the
     * texts are checked again: if any is still missing, one internal-error popup is shown,
     * otherwise the requested type opens. The document activity is therefore started only when
     * every required text is present.
     */
    public void requestLegalDocument(int type)
    {
        if(type == 7)
        {
            boolean promotionEligible = BraviaAppManager.getBooleanPreference(getContext(), "bc.IS_DEVICE_ELIGIBLE_FOR_VOUCHER_PROMOTION");
            if(!promotionEligible)
            {
                return;
            }
        }
        if(hasMissingLegals())
        {
            BraviaAppManager.getUserDataManager().loadLegals(new BaseSession.Callback<Categories>()
            {
                @Override
                public void onSuccess(Categories response, BaseSession.RequestKind requestType)
                {
                    // Every cached body is replaced from the response. The promotion terms are
                    // taken only when the device is eligible, since only then does
                    // hasMissingLegals ask for them.
                    mFAQ = response.getTypeOne();
                    mPrivacyPolicy = response.getTypeTwo();
                    mTermsService = response.getTypeThree();
                    mTermsUse  = response.getTypeSix();
                    // Eligibility is read again inside the callback, so a change made while the
                    // load was in flight is respected.
                    boolean promotionEligible = BraviaAppManager.getBooleanPreference(getContext(),
                            "bc.IS_DEVICE_ELIGIBLE_FOR_VOUCHER_PROMOTION");
                    if(promotionEligible)
                    {
                        mPromotionTermsConditions = response.getTypeSeven();
                    }

                    if(hasMissingLegals())
                    {
                        promptNetworkError(new ErrorDetail.InternalError(ErrorDetail.ExtraErrorCode.MISSING_LEGAL_DOCUMENT));
                    }
                    else
                    {
                        loadLegalDocument(type);
                    }
                }

                @Override
                public void onProgress(Categories response, BaseSession.RequestKind requestType) {

                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String errorMessage, int responseCode, Exception e, BaseSession.RequestKind requestType)
                {
                    PopupLauncher.showErrorDetail(getContext(), new ApiError.CoreError(errorType, responseCode, requestType));
                }
            });
        }
        else
        {
            loadLegalDocument(type);
        }
    }

    /**
     * Builds the intent with a title and the cached HTML for the type; any other type starts the
     * activity without either extra. FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing
     * instance of the document activity in the task instead of stacking another copy.
     */
    private void loadLegalDocument(int type)
    {
        Intent intent = new Intent(getActivity(), TermsAndConditionsActivity.class);
        switch(type)
        {
            case 1:
                intent.putExtra("EXTRA_TERMS_TITLE", StringManager.getText(StringManager.StringKey.settings_faq));
                intent.putExtra("EXTRA_TERMS_CONDITIONS_HTML", mFAQ);
                break;
            case 2:
                intent.putExtra("EXTRA_TERMS_TITLE", StringManager.getText(StringManager.StringKey.settings_option_legal));
                intent.putExtra("EXTRA_TERMS_CONDITIONS_HTML", mPrivacyPolicy);
                break;
            case 3:
                intent.putExtra("EXTRA_TERMS_TITLE", StringManager.getText(StringManager.StringKey.settings_terms_service));
                intent.putExtra("EXTRA_TERMS_CONDITIONS_HTML", mTermsService);
                break;
            case 6:
                intent.putExtra("EXTRA_TERMS_TITLE", StringManager.getText(StringManager.StringKey.settings_terms_use));
                intent.putExtra("EXTRA_TERMS_CONDITIONS_HTML", mTermsUse);
                break;
            case 7:
                intent.putExtra("EXTRA_TERMS_TITLE", StringManager.getText(StringManager.StringKey.settings_promo_terms));
                intent.putExtra("EXTRA_TERMS_CONDITIONS_HTML", mPromotionTermsConditions);
                break;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Both overloads open the same error popup for REQUEST_NO_OP_102 and share mHasErrorPopup.
     * This one adds the response code of the failed request when a request is given; the other
     * passes an ErrorDetail. Neither opens anything without an activity.
     */
    private void promptNetworkError(ApiRequest requestObject)
    {
        if(!mHasErrorPopup && getActivity() != null)
        {
            mHasErrorPopup = true;
            Intent intent = new Intent(getActivity(), PopupActivity.class);
            intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_NO_OP_102);
            if(requestObject != null)
            {
                intent.putExtra("EXTRA_NETWORK_RESPONSE_CODE", requestObject.getResponse().getResponseCode());
            }
            startActivityForResult(intent, PopupActivity.REQUEST_NO_OP_102);
        }
    }
    private void promptNetworkError(ErrorDetail errorDetail)
    {
        if(!mHasErrorPopup && getActivity() != null)
        {
            mHasErrorPopup = true;
            Intent intent = new Intent(getActivity(), PopupActivity.class);
            intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_NO_OP_102);
            intent.putExtra("EXTRA_ERROR_DETAIL", errorDetail);
            startActivityForResult(intent, PopupActivity.REQUEST_NO_OP_102);
        }
    }

    /**
     * Loads the subscription list and shows exactly one subscription row: the list itself when it
     * has entries, otherwise the no-active-subscription text. A null list is treated like an empty
     * one.
     */
    private void queueAccountInfoRequestV7()
    {
        BraviaAppManager.getUserDataManager().loadTags(new BaseSession.Callback<ArrayList<Subscription>>()
        {
            @Override
            public void onSuccess(ArrayList<Subscription> subList, BaseSession.RequestKind requestType)
            {
                ArrayList<ExpirationViewModel> expirationList = new ArrayList<>();
                ExpirationViewModel expirationViewModel = new ExpirationViewModel();

                if(subList != null && subList.size() > 0)
                {
                    expirationViewModel.setExpirationType(Utility.ExpirationType.SUBSCRIPTION);
                    expirationViewModel.setExpirationHeader(StringManager.getText(StringManager.StringKey.settings_subscription_my_subscription));
                    expirationViewModel.setExpirationDate(subList);
                    expirationList.add(expirationViewModel);
                }
                else
                {
                    expirationViewModel.setExpirationType(Utility.ExpirationType.SUBSCRIPTION);
                    expirationViewModel.setExpirationHeader(StringManager.getText(StringManager.StringKey.settings_subscription_my_subscription));
                    expirationViewModel.setExpirationDate(StringManager.getText(StringManager.StringKey.settings_no_active_subscription));
                    expirationList.add(expirationViewModel);
                }
                mExpirationSubscriptionAdapter.setItems(expirationList);
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int responseCode, Exception e, BaseSession.RequestKind requestType)
            {
                // Session errors go to the shared session handler, and any other failure shows the
                // generic error message.
                if(errorType == BaseSession.ErrorType.SESSION)
                {
                    Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                }
                else
                {
                    Utility.showBasicErrorMessage(getActivity());
                }
            }
        });
    }

    /**
     * Queues the credit-expiration request with this fragment as its listener, so the result
     * arrives in receivedResponse. A builder failure is only printed, leaving the list unchanged.
     */
    private void queueCreditsExpirationRequest()
    {
        try
        {
            CreditsExpirationRequest request = new CreditsExpirationRequest.Builder().
                    setApiKey(BraviaAppManager.getLocalApiKeyString(getContext())).
                    setAppLanguage(BraviaAppManager.getUserLanguage(getContext())).
                    setSession(BraviaAppManager.getSessionManager().getUserId()).
                    createCreditsExpirationRequest();
            request.setResponseListener(this);
            NetworkManager.getInstance().enqueue(request);
        }
        catch (ApiRequestException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * True when any of the four base texts is null or empty, or, on an eligible device, when the
     * promotion terms are. For example, all four present on an eligible device with empty
     * promotion terms reports missing; the same on an ineligible device reports complete.
     */
    private boolean hasMissingLegals()
    {
        boolean missingLegal = Utility.isEmptyOrNull(mPrivacyPolicy) ||
                               Utility.isEmptyOrNull(mTermsService) ||
                               Utility.isEmptyOrNull(mTermsUse) ||
                               Utility.isEmptyOrNull(mFAQ);
        boolean promotionEligible = BraviaAppManager.getBooleanPreference(getContext(), "bc.IS_DEVICE_ELIGIBLE_FOR_VOUCHER_PROMOTION");
        if(promotionEligible && !missingLegal)
        {
            missingLegal = Utility.isEmptyOrNull(mPromotionTermsConditions);
        }
        return missingLegal;
    }

    /**
     * Restyles the first text of each menu row after their selection states have been updated; a
     * television adds the pure-stream and speed-test rows. Each id looked up here has to exist as
     * a RelativeLayout in the current layout, because the result is cast and used without a check.
     */
    private void updateTextTypeface()
    {
        setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_option_account));
        setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_option_helpabout));
        setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_option_legal));
        setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_option_legal_new));
        setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_suboption_redeem));
        setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_suboption_credit));
        setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_suboption_subscription));
        setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_suboption_resetpassword));
        setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_suboption_logout));
        setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_suboption_faq));
        setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_suboption_version));
        setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_suboption_opensource));
        setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_suboption_contact));
        setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_suboption_terms));
        setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_suboption_privacy_policy));
        setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_suboption_sambatv));
        setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_suboption_terms_of_use));
        setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_suboption_promo_terms));
        if(Utility.isTelevision(getContext()))
        {
            setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_option_pure_stream));
            setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_option_speedtest));
            setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_suboption_pure_stream));
            setChildTextViewBold((RelativeLayout) getView().findViewById(R.id.settings_suboption_starttest));
        }
    }

    /**
     * Focus wins over selection: a focused row's text is bold, a selected but unfocused row's is
     * medium, and any other is regular. Rows whose first child is not a TextView are left
     * untouched.
     */
    private void setChildTextViewBold(RelativeLayout layout)
    {
        if(layout.getChildAt(0) instanceof  TextView)
        {
            TextView textView = (TextView) layout.getChildAt(0);
            Typeface mediumTypeface = ResourcesCompat.getFont(getContext(), R.font.roboto_medium);
            Typeface regularTypeface = ResourcesCompat.getFont(getContext(), R.font.roboto_regular);
            Typeface boldTypeface = ResourcesCompat.getFont(getContext(), R.font.roboto_bold);
            if(layout.hasFocus())
            {
                textView.setTypeface(boldTypeface);
            }
            else
            {
                textView.setTypeface(layout.isSelected()? mediumTypeface:regularTypeface);
            }
        }
    }

    /**
     * Resets every pane the given view does not belong to. Voucher and password entry go back to
     * their first-step prompt with an empty, visible field, and the document layouts of the other
     * legal rows are hidden. In landscape it then marks each menu row selected when it matches the
     * current option or sub-option, and refreshes the typefaces that depend on that selection.
     */
    private void hideSettingsMenuOptions(View view)
    {
        if(view.getId() != R.id.settings_suboption_redeem && view.getId() != R.id.settings_redeem_layout_edittext)
        {
            mViewModel.setRedeemVoucherLayoutTitle(StringManager.getText(StringManager.StringKey.settings_redeem_enter_voucher_code));
            mViewModel.setRedeemVoucherEditTextVisible(true);
            mRedeemVoucherEditText.setText("");
            mViewModel.setRedeemEntryBackgroundState(Utility.EntryFieldBackgroundState.UNFOCUSED);
        }
        if(view.getId() != R.id.settings_suboption_resetpassword && view.getId() != R.id.settings_reset_password_edittext)
        {
            mViewModel.setResetPasswordLayoutTitle(StringManager.getText(StringManager.StringKey.settings_reset_enter_current_password));
            mCurrentRestPasswordState = RESET_PASSWORD_STATE.ENTER_CURRENT_PASSWORD;
            mViewModel.setResetPasswordEditTextVisible(true);
            mResetPasswordEditText.setText("");
            mViewModel.setPasswordBackgroundState(Utility.EntryFieldBackgroundState.UNFOCUSED);
        }

        if(view.getId() != R.id.settings_suboption_terms && view.getId() != R.id.settings_terms_of_service_layout)
        {
            mViewModel.setTermsServiceLayoutVisible(false);
        }
        if(view.getId() != R.id.settings_suboption_privacy_policy && view.getId() != R.id.settings_suboption_privacy)
        {
            mViewModel.setPrivacyPolicyLayoutVisible(false);
        }
        if(view.getId() != R.id.settings_suboption_sambatv && view.getId() != R.id.settings_sambatv_layout)
        {
            mViewModel.setSambaTVLayoutVisible(false);
        }
        if(view.getId() != R.id.settings_suboption_terms_of_use && view.getId() != R.id.settings_terms_of_use_layout)
        {
            mViewModel.setTermsOfUseLayoutVisible(false);
        }
        if(view.getId() != R.id.settings_suboption_promo_terms && view.getId() != R.id.settings_promo_terms_layout)
        {
            mViewModel.setPromoTermsLayoutVisible(false);
        }
        if(getView() != null)
        {
            // Here tablet means any orientation other than portrait, unlike onClick, where it
            // means a device that is not a television.
            boolean tablet = getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
            if(tablet)
            {
                getView().findViewById(R.id.settings_option_account).setSelected(mViewModel.getCurrentSettingsOption() ==
                        SettingsFragmentViewModel.SettingsMenuOption.Account);
                getView().findViewById(R.id.settings_option_helpabout).setSelected(mViewModel.getCurrentSettingsOption() ==
                        SettingsFragmentViewModel.SettingsMenuOption.HelpAbout);
                getView().findViewById(R.id.settings_option_legal).setSelected(mViewModel.getCurrentSettingsOption() ==
                        SettingsFragmentViewModel.SettingsMenuOption.Legal);
                getView().findViewById(R.id.settings_option_legal_new).setSelected(mViewModel.getCurrentSettingsOption() ==
                        SettingsFragmentViewModel.SettingsMenuOption.LegalNew);
                getView().findViewById(R.id.settings_suboption_redeem).setSelected(mViewModel.getCurrentSettingsSubOption() ==
                        SettingsFragmentViewModel.SettingsMenuSubOption.Redeem);
                getView().findViewById(R.id.settings_suboption_credit).setSelected(mViewModel.getCurrentSettingsSubOption() ==
                        SettingsFragmentViewModel.SettingsMenuSubOption.CreditExpiration);
                getView().findViewById(R.id.settings_suboption_subscription).setSelected(mViewModel.getCurrentSettingsSubOption() ==
                        SettingsFragmentViewModel.SettingsMenuSubOption.SubscriptionExpiration);
                getView().findViewById(R.id.settings_suboption_resetpassword).setSelected(mViewModel.getCurrentSettingsSubOption() ==
                        SettingsFragmentViewModel.SettingsMenuSubOption.ResetPassword);
                getView().findViewById(R.id.settings_suboption_faq).setSelected(mViewModel.getCurrentSettingsSubOption() ==
                        SettingsFragmentViewModel.SettingsMenuSubOption.FAQ);
                getView().findViewById(R.id.settings_suboption_version).setSelected(mViewModel.getCurrentSettingsSubOption() ==
                        SettingsFragmentViewModel.SettingsMenuSubOption.Version);
                getView().findViewById(R.id.settings_suboption_opensource).setSelected(mViewModel.getCurrentSettingsSubOption() ==
                        SettingsFragmentViewModel.SettingsMenuSubOption.OpenSourceCredits);
                getView().findViewById(R.id.settings_suboption_contact).setSelected(mViewModel.getCurrentSettingsSubOption() ==
                        SettingsFragmentViewModel.SettingsMenuSubOption.ContactUs);
                getView().findViewById(R.id.settings_suboption_terms).setSelected(mViewModel.getCurrentSettingsSubOption() ==
                        SettingsFragmentViewModel.SettingsMenuSubOption.TermsOfService);

                getView().findViewById(R.id.settings_suboption_privacy_policy).setSelected(mViewModel.getCurrentSettingsSubOption() ==
                        SettingsFragmentViewModel.SettingsMenuSubOption.PrivacyPolicy);
                getView().findViewById(R.id.settings_suboption_sambatv).setSelected(mViewModel.getCurrentSettingsSubOption() ==
                        SettingsFragmentViewModel.SettingsMenuSubOption.SambaTV);
                getView().findViewById(R.id.settings_suboption_terms_of_use).setSelected(mViewModel.getCurrentSettingsSubOption() ==
                        SettingsFragmentViewModel.SettingsMenuSubOption.TermsOfUse);
                getView().findViewById(R.id.settings_suboption_promo_terms).setSelected(mViewModel.getCurrentSettingsSubOption() ==
                        SettingsFragmentViewModel.SettingsMenuSubOption.PromoTerms);
                getView().findViewById(R.id.settings_suboption_transactionhistory).setSelected(mViewModel.getCurrentSettingsSubOption() ==
                        SettingsFragmentViewModel.SettingsMenuSubOption.TransactionHistory);
                if(Utility.isTelevision(getContext()))
                {
                    getView().findViewById(R.id.settings_option_pure_stream).setSelected(mViewModel.getCurrentSettingsOption() ==
                            SettingsFragmentViewModel.SettingsMenuOption.PureStream);
                    getView().findViewById(R.id.settings_suboption_pure_stream).setSelected(mViewModel.getCurrentSettingsSubOption() ==
                            SettingsFragmentViewModel.SettingsMenuSubOption.PureStreamEnabled);
                    getView().findViewById(R.id.settings_option_speedtest).setSelected(mViewModel.getCurrentSettingsOption() ==
                            SettingsFragmentViewModel.SettingsMenuOption.SpeedTest);
                    getView().findViewById(R.id.settings_suboption_starttest).setSelected(
                            mViewModel.getCurrentSettingsSubOption() == SettingsFragmentViewModel.SettingsMenuSubOption.SpeedTest);
                }
                // Called after all setSelected calls, because setChildTextViewBold reads
                // isSelected to choose between the medium and regular fonts.
                updateTextTypeface();
            }
        }
    }

    /**
     * Fetches the support address for the user's language and territory and shows it as the
     * contact text. A non-success code opens the error popup; exceptions and session errors leave
     * the contact text unset.
     */
    private void queueSupportEmailRequest()
    {
        try
        {
            SupportEmailRequestV6 request = new SupportEmailRequestV6.Builder().
                    setApiKey(BraviaAppManager.getLocalApiKeyString(getContext())).
                    setLanguage(BraviaAppManager.getUserLanguage(getContext())).
                    setCountryCode(BraviaAppManager.getUserTerritory(getContext())).
                    createSupportEmailRequest();
            request.setResponseListener(new NetworkResponseListener()
            {
                @Override
                public void receivedResponse(ApiRequest requestObject, ApiResponse responseObject)
                {
                    if(responseObject.getResponseCode() >= 10000 && responseObject.getResponseCode() <= 19999)
                    {
                        SupportEmailRequestV6.Response response = (SupportEmailRequestV6.Response)responseObject;
                        String email = response.getSupportEmail();
                        mViewModel.setHelpAboutContactUrlText(email);
                    }
                    else
                    {
                        promptNetworkError(requestObject);
                    }
                }

                @Override
                public void failedWithException(ApiRequest requestObject, Exception exception) {

                }

                @Override
                public void sessionError(ApiRequest requestObject, ApiResponse responseObject) {

                }
            });
            NetworkManager.getInstance().enqueue(request);
        }
        catch (ApiRequestException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * The session refresh goes through the shared utility with no listener, so its result is not
     * handled on this screen.
     */
    private void queueRefreshSessionRequest()
    {
        Utility.queueRefreshSessionRequest(getContext(), null, true);
    }

    /**
     * Started for a result so onActivityResult can close the reset pane when the popup is
     * dismissed.
     */
    private void startResetPasswordSuccessPopup()
    {
        Intent intent = new Intent(getActivity(), PopupActivity.class);
        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_SETTINGS_PASSWORD_CHANGED);
        startActivityForResult(intent, PopupActivity.REQUEST_SETTINGS_PASSWORD_CHANGED);
    }

    /**
     * Only positive subscription and credit values are put into the intent; zero or negative ones
     * are left out entirely.
     */
    private void startRedeemVoucherPopup(SimpleInfo redeemVoucherResponse)
    {
        Intent intent = new Intent(getActivity(), PopupActivity.class);
        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_VOUCHER_CONFIRMED);
        if(redeemVoucherResponse.getSubscriptionValue() > 0)
        {
            intent.putExtra("EXTRA_SUBSCRIPTION_PERIOD", redeemVoucherResponse.getSubscriptionValue());
        }
        if(redeemVoucherResponse.getAdditionalCredits() > 0)
        {
            intent.putExtra("EXTRA_CREDITS_REDEEMED", redeemVoucherResponse.getAdditionalCredits() + 0);
        }
        startActivityForResult(intent, 604);
    }
    /**
     * Logs the user out while keeping five device-level values. They are read before the helper
     * builds the return-to-setup intent and written back after it, so whatever that helper clears,
     * these values carry over into the next setup. The activity then finishes, the external
     * sign-in client is cleared and its preference set to false.
     */
    private void logOut()
    {
        boolean imaxSupported = BraviaAppManager.getBooleanPreference(getActivity(), "bc.IMAX_SUPPORTED");
        String returnVoucher = BraviaAppManager.getEncryptedString(getActivity(), "bc.DEVICE_VOUCHER");
        int deviceCredits = BraviaAppManager.getDeviceCredits(getActivity());
        int deviceSubPeriods = BraviaAppManager.getDevicePeriods(getActivity());
        String deviceSubUnit = BraviaAppManager.getDeviceSubscriptionUnit(getActivity());
        Intent intent = Utility.clearUserDataAndCreateReturnToSetupActivityIntent(getActivity());
        startActivity(intent);
        BraviaAppManager.setPreference(getActivity(), "bc.IMAX_SUPPORTED", imaxSupported);
        BraviaAppManager.setPreference(getActivity(), "bc.DEVICE_VOUCHER", returnVoucher);
        BraviaAppManager.setPreference(getActivity(), "bc.DEVICE_CREDITS", deviceCredits);
        BraviaAppManager.setPreference(getActivity(), "bc.DEVICE_PERIODS", deviceSubPeriods);
        BraviaAppManager.setPreference(getActivity(), "bc.DEVICE_SUBSCRIPTION_UNIT", deviceSubUnit);
        getActivity().finishAfterTransition();
        Utility.clearGoogleSignInClient(getActivity());
        BraviaAppManager.setPreference(getActivity(), "bc.LOGGED_IN_WITH_GOOGLE", false);
    }

    /**
     * Opens the given URL with a view intent; the string is parsed as given.
     */
    private void launchUrlInBrowser(String url)
    {
        Uri webPage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
        startActivity(intent);
    }

    /**
     * Loads the saved option states, then chains the data-section load. The order on success
     * matters: the adapter gets the state map, mUserOptions is stored and mirrored into the
     * analytics preferences, and only then does requestSettingsOptionalData run, because its
     * unanswered-option check compares against mUserOptions.
     */
    public void queueGetUserOptionsRequest()
    {
        BraviaAppManager.getUserDataManager().loadUserOptions(new BaseSession.Callback<ArrayList<OptionResponse>>()
        {
            @Override
            public void onSuccess(ArrayList<OptionResponse> userOptions, BaseSession.RequestKind requestType)
            {
                mDataManagementAdapter.setStateMap(userOptions);
                SettingsFragment.this.mUserOptions = userOptions;
                updateDataManagerForAnalytics(getContext());
                requestSettingsOptionalData();
            }

            @Override
            public void onProgress(ArrayList<OptionResponse> response, BaseSession.RequestKind requestType) {

            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int responseCode, Exception e, BaseSession.RequestKind requestType)
            {
                if(errorType == BaseSession.ErrorType.SESSION)
                {
                    Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                }
                else
                {
                    // Failures other than session errors open a clear-top popup with the response
                    // code.
                    PopupLauncher.showClearTopPopup(getContext(), responseCode);
                }
            }
        });
    }

    /**
     * Loads the data-management sections without the flag set, and only the first section is used;
     * an empty result changes nothing. If any of its options has no matching answer in
     * mUserOptions, the pending-data handler is started. Errors are ignored.
     */
    public void requestSettingsOptionalData()
    {
        BraviaAppManager.getUserDataManager().loadDataOptions(false, new BaseSession.Callback<ArrayList<MediaInfo>>()
        {
            @Override
            public void onSuccess(ArrayList<MediaInfo> dataSections, BaseSession.RequestKind requestType)
            {
                if(dataSections.size() > 0)
                {
                    MediaInfo section = dataSections.get(0);
                    mOptionalData = section.getOptions();
                    reconstructOptions(section);
                    if(BraviaAppManager.getUserDataManager().
                            findUnansweredOptions(section.getOptions(), mUserOptions).size() > 0)
                    {
                        Utility.handlePendingData(getContext());
                    }
                }
            }

            @Override
            public void onProgress(ArrayList<MediaInfo> response, BaseSession.RequestKind requestType) {

            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int responseCode, Exception e, BaseSession.RequestKind requestType)
            {
            }
        });
    }

    /**
     * Builds one group view model per option. When there is at least one, the first group gets the
     * section's subtitle/thumbnail and description/short-description items if it has none yet, and
     * the sub-option row is shown. Without options, a NO_MAIN_OPTION group carries those two items
     * and the row is hidden. The adapter is updated on the UI thread.
     */
    private void reconstructOptions(MediaInfo section)
    {
        mOptionViewModels = new ArrayList<>();
        for(MediaInfo.MediaOption option : mOptionalData)
        {
            mOptionViewModels.add(new SettingGroupViewModel(getContext(), LoungeUtils.SettingsOptionType.SETTINGS_OPTIONAL_DATA, option));
        }

        if(mOptionViewModels.size() > 0)
        {
            SettingGroupViewModel mainOptionItemViewModel = mOptionViewModels.get(0);
            if(mainOptionItemViewModel.getItems().size() == 0)
            {
                mainOptionItemViewModel.addItem(new SettingItemViewModel(LoungeUtils.SettingsOptionType.NONE,
                        section.getSubtitle(),
                        section.getThumbnail()));
                mainOptionItemViewModel.addItem(new SettingItemViewModel(LoungeUtils.SettingsOptionType.NONE,
                        section.getDescription(),
                        section.getShortDescription()));
            }
            mViewModel.setSubOptionOptionalDataVisibility(true);
        }
        else
        {
            mOptionViewModels.add(0, new SettingGroupViewModel(getActivity().getBaseContext(), LoungeUtils.SettingsOptionType.NO_MAIN_OPTION));
            SettingGroupViewModel mainOptionItemViewModel = mOptionViewModels.get(0);
            mainOptionItemViewModel.addItem(new SettingItemViewModel(LoungeUtils.SettingsOptionType.NONE,
                    section.getSubtitle(),
                    section.getThumbnail()));
            mainOptionItemViewModel.addItem(new SettingItemViewModel(LoungeUtils.SettingsOptionType.NONE,
                    section.getDescription(),
                    section.getShortDescription()));
            mViewModel.setSubOptionOptionalDataVisibility(false);
        }
        getActivity().runOnUiThread(() ->
        {
            mDataManagementAdapter.setItems(mOptionViewModels);
        });
    }

    /**
     * Uses its first argument as the adapter position and scrolls that row to 50 pixels from the
     * list's top edge; the other arguments are not used.
     */
    @Override
    public void onRowFocused(int silverBackPixelOffset, int optionYPos, boolean primary, int heightOfNonFocusedItem)
    {
        mOptionLinearLayoutManager.scrollToPositionWithOffset(silverBackPixelOffset, 50);
    }

    /**
     * Replaces the option list with the adapter's updated copy and marks it changed. The upload
     * waits until focus leaves the section or the fragment is destroyed. Pending legal acceptances
     * are not used here.
     */
    @Override
    public void onSelectionChanged(ArrayList<OptionResponse> updatedUserOptions, ArrayList<LegalAcceptance> pendingLegalAcceptances)
    {
        mUserOptions = updatedUserOptions;
        mUserSettingsChanged = true;
    }

    /**
     * Turns each URL found by Patterns.WEB_URL into a clickable span that opens it with a view
     * intent. The span runs from the start of capture group 1 to the end of the whole match. In
     * portrait the link color comes from a color resource. Any exception falls back to the plain
     * text without spans.
     */
    private void updateOpenSourceInfo(SettingsFragmentBinding binding)
    {
        try
        {
            SpannableString openSourceString = new
                    SpannableString(StringManager.getText(StringManager.StringKey.settings_open_source_info));
            Pattern urlPattern = Patterns.WEB_URL;
            Matcher matcher = urlPattern.matcher(openSourceString);
            while(matcher.find())
            {
                int start = matcher.start(1);
                int end = matcher.end();
                String urlString = matcher.group();
                openSourceString.setSpan(new ClickableSpan()
                {
                    @Override
                    public void onClick(View widget)
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(urlString));
                        startActivity(intent);
                    }
                    @Override
                    public void updateDrawState(TextPaint ds)
                    {
                        super.updateDrawState(ds);
                        if(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                        {
                            ds.setColor(ContextCompat.getColor(getContext(), R.color.portrait_hyperlink_color));
                        }
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            binding.settingsHelpAboutOptionsLayout.settingsOpenSourceInfo.setMovementMethod(LinkMovementMethod.getInstance());
            mViewModel.setHelpAboutOpenSourceInfoText(openSourceString);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            mViewModel.setHelpAboutOpenSourceInfoText(new
                    SpannableString(StringManager.getText(StringManager.StringKey.settings_open_source_info)));
        }
    }

    /**
     * Loads every transaction, keeps those whose payment status is not 1 or 5, and maps each one
     * to a row model. The title falls back to the entry's title when the subtitle is empty. The
     * adapter is updated on the UI thread. Session errors go to the shared handler; other errors
     * are only printed.
     */
    public void queueTransactionHistoryRequest()
    {
        BraviaAppManager.getUserDataManager().loadAllItems(false, new BaseSession.Callback<ArrayList<TransactionEntry>>()
        {
            @Override
            public void onSuccess(ArrayList<TransactionEntry> response, BaseSession.RequestKind requestType)
            {
                ArrayList<TransactionViewModel> historyModels = new ArrayList<>();
                for(TransactionEntry item : response)
                {
                    Logger2.protectedLog(TAG, item.getSubtitle() + " " + item.getTimestamp() + "  " + item.getRatio());
                    // statuses 1 and 5 are left out of the history
                    if(item.getPaymentStatus() != 1 && item.getPaymentStatus() != 5)
                    {
                        TransactionViewModel viewModel = new TransactionViewModel();
                        viewModel.setTitle(Utility.isEmptyOrNull(item.getSubtitle())? item.getTitle() : item.getSubtitle());
                        viewModel.setFormattedDate(item.getTimestamp());
                        viewModel.setPurchaseFlag(item.getCount());
                        viewModel.setTransactionType(item.getSortOrder());
                        viewModel.setCurrency(item.getLabel());
                        viewModel.setFormattedAmount(item.getRatio());
                        viewModel.setStatus(item.getPaymentStatus());
                        historyModels.add(viewModel);
                    }
                }
                getActivity().runOnUiThread(() ->
                {
                    SettingsFragment.this.mTransactionHistoryAdapter.setItems(historyModels);
                });
            }

            @Override
            public void onProgress(ArrayList<TransactionEntry> response, BaseSession.RequestKind requestType) {

            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int responseCode, Exception e, BaseSession.RequestKind requestType)
            {
                if(errorType == BaseSession.ErrorType.SESSION)
                {
                    Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                }
                else
                {
                    if(e != null)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Uploads edited data-management options when focus moves from inside that section to any
     * other view. It does nothing while an upload is running or when nothing changed. The flags
     * are set right after the upload is queued, so further focus moves before the callback do not
     * start a second one.
     */
    private void checkForOptionalDataUpdates(View focusedView)
    {
        if(mViewModel.getCurrentSettingsSubOption().equals(SettingsFragmentViewModel.SettingsMenuSubOption.OptionalData))
        {
            if(focusedView.getId() != R.id.settings_suboption_optional_data && mUserSettingsChanged && !mUserSettingsUploading)
            {
                queueSetUserOptionsRequest();
                mUserSettingsUploading = true;
                mUserSettingsChanged = false;
            }
        }
    }

    /**
     * Starts the four independent loads, then applies orientation-specific setup: the standard
     * background outside portrait, the data-management texts in portrait. User options are loaded
     * only when the data-management section is visible, which in turn gates the data-section load
     * chained after them.
     */
    public void populatePage()
    {
        queueAccountInfoRequestV7();
        queueCreditsExpirationRequest();
        queueSupportEmailRequest();
        queueTransactionHistoryRequest();
        if (getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
        {
            mViewModel.setBackgroundUrl(NDKStringManager.getStandardBackgroundUrl());
        }
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            setupOptionalData();
        }
        if(mViewModel.getDataManagementVisibility() == View.VISIBLE)
        {
            queueGetUserOptionsRequest();
        }
    }

}
