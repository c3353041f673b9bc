/*
 * Runs account sign-up as a form of several pages. The page state (VOUCHER, ACCOUNT_INFO,
 * BIRTHDATE or LEGACY) lives in CreateAccountActivityViewModel, and attemptToTransition uses it to
 * decide what the continue action does. Registration is a chain of asynchronous steps: preRegister
 * requests an API key, and the key result, success or failure, leads to register. A successful
 * registration stores the session, then redeems the stored voucher or goes straight to syncing
 * user options, then sends legal acceptances and finally moves on to the welcome flow. The
 * activity is itself the network listener for the key, register and redeem steps, so onSuccess and
 * onError branch on the request kind, while other steps use inline callbacks. Legal documents and
 * the age limit load in onStart, and popups started for a result are resolved in onActivityResult
 * by request code.
 */
package com.obratia.bravialounge;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.obratia.bravialounge.PopupError.ErrorDetail;
import com.obratia.bravialounge.databinding.ActivityCreateAccountBinding;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.helpers.SambaServiceConnection;
import com.obratia.bravialounge.listeners.OptionFocusListener;
import com.obratia.bravialounge.listeners.UserOptionUpdateListener;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.NDKStringManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel;
import com.obratia.core.SessionManager;
import com.obratia.core.data.Genre;
import com.obratia.core.data.Categories;
import com.obratia.core.data.SimpleInfo;
import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.data.UserSession;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.data.ApiError;
import com.obratia.networking.NetworkConstants;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.data.catalog.OptionResponse;
import com.obratia.networking.requests.v6.SetUserOptionsRequest;
import com.obratia.core.utility.CoreUtility;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.networking.data.v6.UserOption;
import com.obratia.networking.data.content.LegalAcceptance;
import com.obratia.networking.data.content.LegalRejection;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.v7.AcceptLegalsRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance serves as listener for the view model, the session manager and the user data
 * manager. onOptionFocus, onProgress and sessionError have empty bodies here.
 */
public class CreateAccountActivity extends BaseActivity implements NetworkResponseListener, View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener, OptionFocusListener, UserOptionUpdateListener, BaseSession.Callback {
    /**
     * Intent extra key for the user options list. It is read in onCreate, and
     * queueSetUserOptionsRequest sends the list when it is non-empty.
     */
    public static final String USER_OPTIONS = "USER_OPTION";
    /**
     * Intent extra key for legal acceptance items. When present and non-empty, these items are
     * sent as they are instead of one accepted item per loaded legal document.
     */
    public static final String LEGALS_ACCEPTANCE_ITEMS = "LEGALS_ACCEPTANCE_ITEMS";
    private static final String TAG = "CreateAccountActivity";
    /**
     * Request code for the external setup activity started by navigateSamba. Any result under it
     * leads to the welcome screen.
     */
    private static final int SAMBA_REQUEST_CODE = 1;
    /**
     * Exclusive lower bound for the birth year checked on submit: 1900 is rejected, 1901 passes.
     */
    private static final int MINIMUM_ACCOUNT_YEAR = 1900;
    private static final String LOG_DIVIDER = "--------------------------------------------------";
    private static final String LOG_LEGAL_ACCEPT_STATE = "Legal item accepted: ";
    private static final String LOG_LEGAL_TYPE = "Legal item type: ";
    private static final String LOG_LEGAL_VERSION = "Legal item version: ";
    private static final String LOG_LEGAL_REJECTION_REASON = "Legal item rejection reason: ";
    private static final String LOG_LEGAL_REJECTION_REASON_TEXT = "Legal item rejection reason text: ";

    private static final boolean showNewUI = true;

    /**
     * Null when the starting intent has no USER_OPTIONS extra. Together with the legal items, it
     * decides in onStart whether this form is shown at all.
     */
    private ArrayList<UserOption> mUserOptions;
    /**
     * Null or empty when the intent carries no acceptance items; both cases are treated alike in
     * onStart and queueLegalAcceptanceRequest.
     */
    private ArrayList<LegalAcceptance> mDataManagementLegalAcceptanceItems;
    ScrollView mCreateAccountInfoScrollView;
    TextView mCreateAccountPasswordInfo;
    /**
     * Stays null until loadLegals succeeds. queueLegalAcceptanceRequest checks for null before
     * building acceptances from it.
     */
    private Categories mLegalsCollection;
    private CreateAccountActivityViewModel mViewModel;
    /**
     * Set true only when a voucher field gains focus in landscape. It is reset by any popup that
     * showInvalidEntryPopup shows, so at most one invalid-voucher popup follows each such focus.
     */
    private boolean mAllowInvalidVoucherPopup = false;
    /**
     * Cleared by showProgressBar(false), so a delayed loading task scheduled earlier no longer
     * shows the indicator.
     */
    private boolean mIsLoading = true;
    /**
     * Records which path register took, so an account-exists error can choose the Google variant
     * of the email-in-use popup.
     */
    private boolean mUsedGoogleSignIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The setting is checked only in eligible regions, the same condition onActivityResult
        // uses before offering the external setup flow through navigateSamba.
        if (SambaServiceConnection.isRegionEligible(this)) {
            SambaServiceConnection.getInstance().checkSambaSettingEnabled();
        }

        // The layout is installed through data binding. The view model is created once, then bound
        // before any text is pushed into it.
        ActivityCreateAccountBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_create_account);

        if (mViewModel == null) {
            // This activity is passed three times, once as the context and twice in listener roles
            // the view model calls back into.
            mViewModel = new CreateAccountActivityViewModel(this, this, this);
        }

        binding.setViewModel(mViewModel);

        // Flushes the pending bindings now, so the bound values are applied before the views are
        // looked up further down.
        binding.executePendingBindings();

        boolean isPortrait = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // Both casts are unchecked, and either extra may be absent, which leaves the field null.
        mDataManagementLegalAcceptanceItems = (ArrayList<LegalAcceptance>) getIntent().getSerializableExtra(LEGALS_ACCEPTANCE_ITEMS);
        mUserOptions = (ArrayList<UserOption>) getIntent().getSerializableExtra(USER_OPTIONS);

        // Every label, hint and content description is pushed into the view model as localized
        // StringManager text rather than set on the views directly.
        mViewModel.setCreateAccountTitle(StringManager.getText(StringManager.StringKey.registration_sign_up));
        mViewModel.setVoucherRequiredTitle(StringManager.getText(StringManager.StringKey.registration_voucher_required));
        mViewModel.setEmailAddressHint(StringManager.getText(StringManager.StringKey.registration_enter_email));
        mViewModel.setPasswordHint(StringManager.getText(StringManager.StringKey.registration_create_password));
        mViewModel.setVoucherCodeHint(StringManager.getText(StringManager.StringKey.registration_voucher_code));
        mViewModel.setBirthDateHint(StringManager.getText(StringManager.StringKey.registration_birth_date));
        mViewModel.setBirthMonthHint(StringManager.getText(StringManager.StringKey.registration_month_hint));
        mViewModel.setBirthYearHint(StringManager.getText(StringManager.StringKey.registration_year_hint));
        mViewModel.setReadAndAgreeText(StringManager.getText(StringManager.StringKey.registration_yes));
        mViewModel.setSubmitButtonText(StringManager.getText(StringManager.StringKey.continue_key));
        mViewModel.setEmailAddressInfo(StringManager.getText(StringManager.StringKey.registration_email_address_info));
        mViewModel.setPasswordInfo(StringManager.getText(StringManager.StringKey.registration_password_info));
        mViewModel.setBirthdateInfo(StringManager.getText(StringManager.StringKey.registration_birth_month_year));
        mViewModel.setPromotionTermsAndConditionsText(StringManager.getText(StringManager.StringKey.registration_promotion_terms_conditions));
        // This starts as the localized label. requestGetLegals later replaces it with the type-two
        // legal document text, which is what openLegalDocument shows.
        mViewModel.setPrivacyPolicyHyperlinkText(StringManager.getText(StringManager.StringKey.registration_privacy_policy));
        mViewModel.setPrivacyPolicyText(StringManager.getText(StringManager.StringKey.read_privacy_policy));
        mViewModel.setTermsOfUseText(StringManager.getText(StringManager.StringKey.registration_terms_use));
        mViewModel.setTermsOfServiceText(StringManager.getText(StringManager.StringKey.registration_terms_service));
        // The "next" text is upper-cased with the default locale.
        mViewModel.setNextButtonText(StringManager.getText(StringManager.StringKey.next).toUpperCase());
        mViewModel.setBreadCrumbText(Utility.getBackBreadcrumb());

        mViewModel.setPromoTermsButtonContentDescription(StringManager.getText(StringManager.StringKey.read_promotion_terms_conditions));
        mViewModel.setPrivacyPolicyButtonContentDescription(StringManager.getText(StringManager.StringKey.read_privacy_policy));
        mViewModel.setTermsOfUseButtonContentDescription(StringManager.getText(StringManager.StringKey.read_terms_use));
        mViewModel.setTermsOfServiceButtonContentDescription(StringManager.getText(StringManager.StringKey.read_terms_service));
        mViewModel.setBirthDateContentDescription(StringManager.getText(StringManager.StringKey.registration_birth_date));

        // When the device is marked eligible for the voucher promotion, the marketing message is
        // formatted with the stored credit count and period count. Otherwise a fixed text for
        // ineligible devices is used.
        String voucherMarketingMessage = BraviaAppManager.getBooleanPreference(this, "bc.IS_DEVICE_ELIGIBLE_FOR_VOUCHER_PROMOTION")
                ? StringManager.format(StringManager.StringKey.registration_voucher_marketing_message, BraviaAppManager.getDeviceCredits(this), BraviaAppManager.getDevicePeriods(this))
                : StringManager.getText(StringManager.StringKey.registration_voucher_marketing_message_ineligible_for_voucher);
        mViewModel.setVoucherMarketingMessage(voucherMarketingMessage);

        // The "or" separator between the form and the Google sign-in button is upper-cased like
        // the next button.
        mViewModel.setOrText(StringManager.getText(StringManager.StringKey.or).toUpperCase());
        mViewModel.setGoogleSignInText(StringManager.getText(StringManager.StringKey.sign_in_with_google));

        // These voucher texts and states are set only in portrait; the landscape layout does not
        // get them here.
        if (isPortrait) {
            mViewModel.setAppliedVoucherDisclaimer(StringManager.getText(StringManager.StringKey.registration_voucher_disclaimer));
            mViewModel.setAppliedVoucherSubscriptionLength(StringManager.getText(StringManager.StringKey.registration_voucher_disclaimer_membership));
            mViewModel.setAppliedVoucherCreditAmount(StringManager.getText(StringManager.StringKey.registration_voucher_disclaimer_credits));

            mViewModel.setPasswordVisibilityIconFocused(false);
            mViewModel.setPrivacyPolicyUnderline(true);
        }

        // The applied-voucher text needs both stored credits and stored periods to be positive.
        // For example, 5 credits with 0 periods falls back to the welcome-failed text. Locale.US
        // keeps the number formatting the same whatever the device locale.
        if (BraviaAppManager.getDeviceCredits(getBaseContext()) > 0 && BraviaAppManager.getDevicePeriods(getBaseContext()) > 0) {
            String voucherInfoText = String.format(Locale.US, StringManager.getText(StringManager.StringKey.registration_voucher_info_applied), BraviaAppManager.getDeviceCredits(getBaseContext()), BraviaAppManager.getDevicePeriods(getBaseContext()));
            mViewModel.setVoucherInfoApplied(voucherInfoText);
        } else {
            mViewModel.setVoucherInfoApplied(StringManager.getText(StringManager.StringKey.registration_welcome_failed));
        }

        // Forces the password to start masked, whatever state the view model held.
        if (!mViewModel.isPasswordMasked()) {
            mViewModel.togglePasswordIsMasked();
        }

        // In portrait the window pans instead of resizing for the keyboard. The scroll view and
        // the password info view are looked up here so onFocusChange can scroll to the info; in
        // landscape both fields stay null.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            mCreateAccountInfoScrollView = findViewById(R.id.create_account_scroll_view);
            mCreateAccountPasswordInfo = findViewById(R.id.create_account_password_info);
        }
        // Initial focus goes to the Google sign-in button, so key navigation starts there.
        ConstraintLayout constraintLayout = findViewById(R.id.google_sign_in_button);
        constraintLayout.requestFocus();

    }

    @Override
    protected void onStart() {

        super.onStart();
        // Passing false marks loading as finished and makes the form visible.
        showProgressBar(false);

        // Legal documents are reloaded on every start. A failure or a missing required document
        // ends in a popup whose result finishes this activity.
        requestGetLegals();

        // A voucher code already stored for the device is shown as applied, with its stored credit
        // and period counts, and the editable voucher field is replaced by the applied display.
        if (!BraviaAppManager.getDeviceVoucherCode(this).isEmpty()) {
            mViewModel.setVoucherCode(BraviaAppManager.getDeviceVoucherCode(this));
            mViewModel.setAppliedVoucherCreditAmount(String.format("%s %s", BraviaAppManager.getDeviceCredits(this),
                    StringManager.getText(StringManager.StringKey.registration_voucher_disclaimer_credits)));
            mViewModel.setAppliedVoucherSubscriptionLength(String.format("%s %s", BraviaAppManager.getDevicePeriods(this),
                    StringManager.getText(StringManager.StringKey.registration_voucher_disclaimer_membership)));
            setVoucherValidated();
        }

        // With neither user options nor legal items from the intent, an eligible device with no
        // stored voucher gets the VOUCHER page. Any other device is sent to
        // DataManagementActivity, and this activity finishes. If either extra is present, the form
        // starts at ACCOUNT_INFO.
        if (mUserOptions == null && (mDataManagementLegalAcceptanceItems == null || mDataManagementLegalAcceptanceItems.isEmpty())) {

            if (BraviaAppManager.getBooleanPreference(this, "bc.IS_DEVICE_ELIGIBLE_FOR_VOUCHER_PROMOTION") && BraviaAppManager.getDeviceVoucherCode(this).isEmpty()) {
                mViewModel.setPageState(this, CreateAccountActivityViewModel.CreateAccountPageState.VOUCHER);
                // Focus is placed on the voucher code so the user can type at once.
                mViewModel.setVoucherCodeGetFocus(true);
            } else {
                Intent intent = new Intent(this, DataManagementActivity.class);
                startActivity(intent);
                finish();
            }

        } else {

            mViewModel.setPageState(this, CreateAccountActivityViewModel.CreateAccountPageState.ACCOUNT_INFO);
        }

        // The footer under the birthdate entry reuses the month-and-year instruction text.
        mViewModel.setBirthDateEntryFooter(StringManager.getText(StringManager.StringKey.registration_birth_month_year));

        // request the age restriction for the birthdate check
        BraviaAppManager.getUserDataManager().getCount(new BaseSession.Callback<Integer>() {
            @Override
            public void onProgress(Integer content, BaseSession.RequestKind requestType) {

            }
            @Override
            public void onSuccess(Integer content, BaseSession.RequestKind requestType) {
                Logger2.protectedLog(TAG, "AgeRestriction: " + content);
                // The limit received here is later formatted into the invalid-birthdate message
                // and popup in onError.
                mViewModel.setAgeRestriction(content);
            }
            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int errorCode, Exception exception, BaseSession.RequestKind requestType) {
                // Session errors go to the shared session handler with false as its last argument.
                // Every other error shows an error popup built from the error type, code and
                // request kind.
                if (errorType == BaseSession.ErrorType.SESSION) {
                    Utility.handleOnSessionError(CreateAccountActivity.this, getSupportFragmentManager(), false);
                } else {
                    PopupLauncher.showErrorDetail(CreateAccountActivity.this, new ApiError.CoreError(errorType, errorCode, requestType));
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads the legal documents into mLegalsCollection and copies their texts into the view model.
     * A failure, or a required text that is missing, ends the screen through promptBackPopup.
     */
    private void requestGetLegals() {

        BraviaAppManager.getUserDataManager().loadLegals(new BaseSession.Callback<Categories>() {
            @Override
            public void onProgress(Categories content, BaseSession.RequestKind requestType) {

            }

            @Override
            public void onSuccess(Categories content, BaseSession.RequestKind requestType) {
                // legal item 7 is only kept for devices eligible for the voucher promotion
                if (!BraviaAppManager.getBooleanPreference(CreateAccountActivity.this, "bc.IS_DEVICE_ELIGIBLE_FOR_VOUCHER_PROMOTION")) {
                    content.removeType(7);
                }
                // The collection is stored before hasMissingLegals runs, because that check reads
                // it.
                mLegalsCollection = content;

                // Types two, three, six and seven become the privacy policy, terms of service,
                // terms of use and promotion terms texts. Type seven is absent here on ineligible
                // devices, since it was removed above.
                mViewModel.setPrivacyPolicyHyperlinkText(content.getTypeTwo());
                mViewModel.setTermsOfServiceHyperlinkText(content.getTypeThree());
                mViewModel.setTermsOfUseHyperlinkText(content.getTypeSix());
                mViewModel.setPromotionTermsAndConditionsHyperlinkText(content.getTypeSeven());

                if (hasMissingLegals()) {
                    promptBackPopup();
                }
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int errorCode, Exception exception, BaseSession.RequestKind requestType) {

                // Any load error is handled the same way as a missing legal document.
                promptBackPopup();

            }
        });

    }

    /**
     * Shows a missing-legal-document error popup under REQUEST_NO_OP_102. When that popup returns,
     * onActivityResult finishes this activity, whatever the result code.
     */
    private void promptBackPopup() {
        Intent popupIntent = new Intent(getBaseContext(), PopupActivity.class);
        popupIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_NO_OP_102);
        popupIntent.putExtra("EXTRA_ERROR_DETAIL", new ErrorDetail.InternalError(ErrorDetail.ExtraErrorCode.MISSING_LEGAL_DOCUMENT));
        startActivityForResult(popupIntent, PopupActivity.REQUEST_NO_OP_102);
    }

    /**
     * Reads the privacy policy through the view model, which requestGetLegals has just filled from
     * type two, and reads types three and six from the collection. It must run only after
     * mLegalsCollection is set, or the collection reads fail on null.
     */
    private boolean hasMissingLegals() {
        // promotion terms are only required when the device is eligible for the voucher promotion
        return Utility.isEmptyOrNull(mViewModel.getPrivacyPolicyHyperlinkText())
                || Utility.isEmptyOrNull(mLegalsCollection.getTypeThree())
                || Utility.isEmptyOrNull(mLegalsCollection.getTypeSix())
                || (BraviaAppManager.getBooleanPreference(this, "bc.IS_DEVICE_ELIGIBLE_FOR_VOUCHER_PROMOTION") && Utility.isEmptyOrNull(mLegalsCollection.getTypeSeven()));
    }

    //region Listener Variables
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.google_sign_in_button:
                // The sign-in intent is built with a request ID token from NDKStringManager. Its
                // result comes back in onActivityResult under Constants.RC_SIGN_IN.
                Intent signInIntent = CoreUtility.getGoogleSignInClient(CreateAccountActivity.this, NDKStringManager.getBraviaGoogleSignInRequestIdToken()).getSignInIntent();
                startActivityForResult(signInIntent, Constants.RC_SIGN_IN);
                break;

            case R.id.continue_button:
                // Continue does whatever the current page state requires; see attemptToTransition.
                attemptToTransition();
                break;

            case R.id.password_visibility_icon:
                mViewModel.togglePasswordIsMasked();
                break;

            case R.id.create_account_background:
                // Tapping the background hides the soft keyboard from that view.
                Utility.hideKeyBoard(view, (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                break;

            case R.id.create_account_breadcrumb:
                // The breadcrumb goes through this activity's onBackPressed, so on the BIRTHDATE
                // page it returns to ACCOUNT_INFO instead of leaving.
                onBackPressed();
                break;

            case R.id.create_account_password_visibility_toggle_layout:
                // Unlike the plain icon, the toggle layout also sends an accessibility
                // announcement of the new masked state after flipping it.
                mViewModel.togglePasswordIsMasked();
                if (mViewModel.isPasswordMasked()) {
                    Utility.makeAccessibilityAnnouncement(this, StringManager.getText(StringManager.StringKey.registration_password_hidden));
                } else {
                    Utility.makeAccessibilityAnnouncement(this, StringManager.getText(StringManager.StringKey.registration_password_visible));
                }
                break;

            case R.id.create_account_privacy_policy_hyperlink:
            case R.id.create_account_privacy_policy_read_button:
                // Both the hyperlink and the read button open the privacy policy.
                openLegalDocument(view.getId());
                break;

            case R.id.submit_button:
                // Acts only when the view model reports the submit button as focusable. The birth
                // year must be above 1900 and not later than the current year: for current year Y,
                // both Y and 1901 pass, while Y+1 and 1900 are rejected.
                if (mViewModel.getSubmitButtonFocusability()) {
                    // check if year is valid otherwise display popup message
                    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                    if (mViewModel.getDateOfBirthYear() <= MINIMUM_ACCOUNT_YEAR || mViewModel.getDateOfBirthYear() > currentYear) {
                        Intent popupIntent = new Intent(this, PopupActivity.class);
                        popupIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_BIRTH_DATE);
                        // The popup is started without a result, so nothing in this activity
                        // continues after it closes; the user has to correct the year and submit
                        // again.
                        popupIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(popupIntent);
                    } else {
                        attemptToTransition();
                    }
                }

                // On devices that are not televisions, in landscape, focus is cleared after every
                // submit press, valid or not, and the birthdate focused state is reset.
                if (!Utility.isTelevision(this) && this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    mViewModel.setBirthDateFocused(false);
                    View currentFocus = getCurrentFocus();
                    if (currentFocus != null) {
                        currentFocus.clearFocus();
                    }
                }
                break;

            default:
                break;
        }
    }
    //endregion

    //region Open Legal Document Methods

    /**
     * Opens a view to display the privacy policy
     *
     * @param viewId The view id of the desired document to be displayed
     */
    private void openLegalDocument(int viewId) {

        Intent intent = new Intent(this, TermsAndConditionsActivity.class);

        // Only the two privacy policy ids fill the title and HTML extras. Any other id would open
        // TermsAndConditionsActivity without them.
        if (viewId == R.id.create_account_privacy_policy_hyperlink
                || viewId == R.id.create_account_privacy_policy_read_button) {
            intent.putExtra("EXTRA_TERMS_TITLE", StringManager.getText(StringManager.StringKey.registration_privacy_policy));
            // The HTML is whatever the view model holds: the label set in onCreate until the legal
            // documents load, then the type-two document.
            intent.putExtra("EXTRA_TERMS_CONDITIONS_HTML", mViewModel.getPrivacyPolicyHyperlinkText());
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    //endregion

    //region Network Methods & Helpers

    private void validateVoucher() {

        // In landscape, the voucher field is disabled while the check runs. A blank code is
        // rejected locally with a popup and the field is re-enabled. In portrait, even a blank
        // code goes to the server.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            mViewModel.setCreateAccountVoucherCodeEnabled(false);
            if (Utility.isEmptyOrNull(mViewModel.getVoucherCode())) {
                showInvalidEntryPopup(INVALID_ENTRY_TYPE.VOUCHER_BLANK, mAllowInvalidVoucherPopup);
                mViewModel.setCreateAccountVoucherCodeEnabled(true);
                return;
            }
        }

        // The validating flag is cleared in both callbacks below.
        mViewModel.setIsValidatingVoucher(true);

        BraviaAppManager.getUserDataManager().validateVoucher(mViewModel.getVoucherCode(), new BaseSession.Callback<DataRepository.ItemStatus>() {
            @Override
            public void onProgress(DataRepository.ItemStatus content, BaseSession.RequestKind requestType) {
            }

            @Override
            public void onSuccess(DataRepository.ItemStatus content, BaseSession.RequestKind requestType) {
                mViewModel.setIsValidatingVoucher(false);
                // A valid code switches to the applied display. The code is stored as not manually
                // entered, and the returned credit count and subscription period are stored so the
                // redeem step and later screens can read them.
                setVoucherValidated();
                BraviaAppManager.setPreference(CreateAccountActivity.this, "bc.IS_DEVICE_VOUCHER_MANUAL", false);
                BraviaAppManager.setDeviceVoucherCode(CreateAccountActivity.this, mViewModel.getVoucherCode());
                BraviaAppManager.setDeviceCredits(CreateAccountActivity.this, content.getNumberOfCredits());
                BraviaAppManager.setDevicePeriods(CreateAccountActivity.this, content.getSubscriptionPeriod());
                mViewModel.setAppliedVoucherCreditAmount(String.format("%s %s", content.getNumberOfCredits(),
                        StringManager.getText(StringManager.StringKey.registration_voucher_disclaimer_credits)));
                mViewModel.setAppliedVoucherSubscriptionLength(String.format("%s %s", content.getSubscriptionPeriod(),
                        StringManager.getText(StringManager.StringKey.registration_voucher_disclaimer_membership)));

                // When the data manager is enabled, DataManagementActivity is started on top of
                // this activity without finishing it.
                if (BraviaAppManager.isDataManagerEnabled()) {
                    final Intent intent = new Intent(CreateAccountActivity.this, DataManagementActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int errorCode, Exception exception, BaseSession.RequestKind requestType) {

                boolean isPortrait = CreateAccountActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                // Any failure returns the form to the unvalidated state, with the editable field
                // visible and the applied display hidden.
                mViewModel.setIsValidatingVoucher(false);
                mViewModel.setVoucherIsValidated(false);
                mViewModel.setOriginalVoucherIsVisible(true);
                mViewModel.setAppliedVoucherIsVisible(false);
                // In portrait, an inline error is set only for a non-empty code, and only if no
                // error text is already present. Code 40156 selects the device-not-supported text;
                // every other code selects the invalid-voucher text.
                if (isPortrait) {
                    if (!Utility.isEmptyOrNull(mViewModel.getVoucherCode())) {

                        if (Utility.isEmptyOrNull(mViewModel.getVoucherEntryError())) {
                            if (errorCode == 40156) {
                                mViewModel.setVoucherEntryError(StringManager.getText(StringManager.StringKey.error_device_not_supported));
                            } else {
                                mViewModel.setVoucherEntryError(StringManager.getText(StringManager.StringKey.error_invalid_voucher));
                            }
                        }
                        mViewModel.setVoucherBackgroundState(Utility.EntryFieldBackgroundState.INVALID_ENTRY);
                    }
                } else {
                    // In landscape, the field is re-enabled and a popup is requested.
                    // showInvalidEntryPopup shows it only while mAllowInvalidVoucherPopup is true.
                    mViewModel.setCreateAccountVoucherCodeEnabled(true);
                    if (errorCode == 40156) {
                        showInvalidEntryPopup(INVALID_ENTRY_TYPE.DEVICE_NOT_SUPPORTED, mAllowInvalidVoucherPopup);
                    } else {
                        showInvalidEntryPopup(INVALID_ENTRY_TYPE.INVALID_VOUCHER, mAllowInvalidVoucherPopup);
                    }
                }
            }
        });
    }

    /**
     * Sends the legal consents for the new user's id, then leaves through
     * navigateToPureStreamOrWelcome. It is the last network step of the registration chain.
     */
    private void queueLegalAcceptanceRequest() {

        ArrayList<LegalAcceptance> legalAcceptanceItems = new ArrayList<>();
        // Items supplied by the intent take priority. Otherwise one accepted item is built from
        // the type and version of each loaded legal document, so three loaded documents give three
        // accepted items.
        if (mDataManagementLegalAcceptanceItems != null && !mDataManagementLegalAcceptanceItems.isEmpty()) {
            legalAcceptanceItems = mDataManagementLegalAcceptanceItems;
        } else {
            if (mLegalsCollection != null) {
                for (Genre legalContent : mLegalsCollection.getGenres()) {
                    legalAcceptanceItems.add(new LegalAcceptance(true, legalContent.getType(), legalContent.getVersion()));
                }
            } else {

                // With neither intent items nor loaded documents there is nothing to send. An
                // error popup is shown under REQUEST_NO_OP_102, and its result finishes this
                // activity.
                final Intent intent = new Intent(this, PopupActivity.class);
                intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_NO_OP_102);
                intent.putExtra("EXTRA_ERROR_DETAIL", new ErrorDetail.InternalError(ErrorDetail.ExtraErrorCode.MISSING_LEGAL_ACCEPTANCE_ARRAY));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, PopupActivity.REQUEST_NO_OP_102);
                return;
            }
        }

        // The chosen consents go to the server under the new session; each accepted and rejected
        // legal is logged before the flow moves on.
        BraviaAppManager.getUserDataManager().sendLegalAcceptances(BraviaAppManager.getSessionManager().getUserId(), legalAcceptanceItems, new BaseSession.Callback<AcceptLegalsRequest.AcceptLegalsResponse>() {
            @Override
            public void onSuccess(AcceptLegalsRequest.AcceptLegalsResponse acceptLegalsResponse, BaseSession.RequestKind requestKind) {
                // The accepted and rejected lists from the response are only logged. Rejections do
                // not stop the flow.
                ArrayList<LegalAcceptance> acceptedLegals = acceptLegalsResponse.getAcceptedItems();
                ArrayList<LegalRejection> rejectedLegals = acceptLegalsResponse.getRejectedItems();
                for (LegalAcceptance acceptedLegal : acceptedLegals) {
                    Logger2.protectedLog(TAG, LOG_DIVIDER);
                    Logger2.protectedLog(TAG, LOG_LEGAL_ACCEPT_STATE + acceptedLegal.isAccept());
                    Logger2.protectedLog(TAG, LOG_LEGAL_TYPE + acceptedLegal.getLegalType());
                    Logger2.protectedLog(TAG, LOG_LEGAL_VERSION + acceptedLegal.getVersion());
                }
                for (LegalRejection rejectedLegal : rejectedLegals) {
                    Logger2.protectedLog(TAG, LOG_DIVIDER);
                    Logger2.protectedLog(TAG, LOG_LEGAL_REJECTION_REASON + rejectedLegal.getRejectionReason());
                    Logger2.protectedLog(TAG, LOG_LEGAL_REJECTION_REASON_TEXT + rejectedLegal.getRejectionReasonText());
                    Logger2.protectedLog(TAG, LOG_LEGAL_ACCEPT_STATE + rejectedLegal.isAccept());
                    Logger2.protectedLog(TAG, LOG_LEGAL_TYPE + rejectedLegal.getLegalType());
                    Logger2.protectedLog(TAG, LOG_LEGAL_VERSION + rejectedLegal.getVersion());
                }

                // Navigation follows only a successful send. On error the popup below is shown,
                // and the flow stops on this screen.
                navigateToPureStreamOrWelcome();
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String message, int errorCode, Exception exception, BaseSession.RequestKind requestKind) {
                PopupLauncher.showErrorDetail(getBaseContext(), new ApiError.CoreError(errorType, errorCode, requestKind));
            }
        });
    }
    //endregion

    //region Network Listener Variables

    @Override
    public void onSuccess(Object content, BaseSession.RequestKind requestType) {

        // Starts true and is cleared only by the default case, which sends an unhandled request
        // kind on to onError.
        boolean externalRequest = true;

        switch (requestType) {
            case API_KEY_REQUEST:
                // Only a UserSession result stores its access token as the local API key. Any
                // other content still continues to register.
                if (content instanceof UserSession) {
                    BraviaAppManager.setLocalApiKeyString(CreateAccountActivity.this, ((UserSession) content).getAccessToken());
                }
                register();
                break;

            case REGISTER_REQUEST:
                if (content instanceof BaseSession.PurchaseResult) {
                    BaseSession.PurchaseResult registerResponseData = (BaseSession.PurchaseResult) content;
                    // Marks the user as logged in. From this point, onError also starts the
                    // account-created error popup for any later failure sent to it.
                    BraviaAppManager.setPreference(CreateAccountActivity.this, "bc.HAS_LOGGED_IN", true);

                    // The stored email comes from the Google account when sign-in was used,
                    // otherwise from the form field.
                    if (mViewModel.getGoogleSignInAccount() == null) {
                        BraviaAppManager.setPreference(CreateAccountActivity.this, "bc.USER_EMAIL", mViewModel.getEmailAddress());
                    } else {
                        BraviaAppManager.setPreference(CreateAccountActivity.this, "bc.USER_EMAIL", mViewModel.getGoogleSignInAccount().getEmail());
                        BraviaAppManager.setPreference(CreateAccountActivity.this, "bc.LOGGED_IN_WITH_GOOGLE", true);
                    }

                    BraviaAppManager.setPreference(CreateAccountActivity.this, "bc.USER_PASSWORD", mViewModel.getPassword());

                    // The session, refresh token and consumer id are stored before the voucher or
                    // option requests that follow.
                    BraviaAppManager.setSessionIdAndRefreshToken(CreateAccountActivity.this, registerResponseData.getSession(), registerResponseData.getRefreshToken());

                    BraviaAppManager.setPreference(CreateAccountActivity.this, "bc.CONSUMER_ID", registerResponseData.getConsumerId());

                    // Update the SVOD location after registration
                    BraviaAppManager.getSessionManager().requestLocationUpdate();

                    // Without a voucher code, the options-then-legals chain starts at once. With a
                    // code, redemption runs first, and its success popup, request code 216,
                    // resumes the chain in onActivityResult.
                    if (Utility.isEmptyOrNull(mViewModel.getVoucherCode())) {
                        queueSetUserOptionsRequest();
                    } else {
                        BraviaAppManager.getUserDataManager().redeemVoucher(mViewModel.getVoucherCode(), CreateAccountActivity.this);
                    }

                    // Access types are fetched for the new session, but all three callbacks are
                    // empty, so the result has no effect on this flow.
                    BraviaAppManager.getSessionManager().fetchAccessTypes(registerResponseData.getSession(), new BaseSession.Callback<ArrayList<BaseSession.AccessType>>() {
                        @Override
                        public void onProgress(ArrayList<BaseSession.AccessType> capabilities, BaseSession.RequestKind requestType) {
                        }

                        @Override
                        public void onSuccess(ArrayList<BaseSession.AccessType> capabilities, BaseSession.RequestKind requestType) {
                        }

                        @Override
                        public void onError(BaseSession.ErrorType errorType, String errMsg, int errorCode, Exception rootCause, BaseSession.RequestKind requestType) {
                        }
                    });
                }
                break;

            case REDEEM_VOUCHER_REQUEST:
                if (content instanceof SimpleInfo) {
                    // The popup extras read the stored credits, the period and the upper-cased
                    // voucher code before the stored code is cleared just after. Reversing the
                    // order would pass an empty code.
                    Intent intent = new Intent(getBaseContext(), PopupActivity.class);
                    intent.putExtra("POPUP_EXTRA_REQUEST_CODE", 216);
                    intent.putExtra("EXTRA_CREDITS_REDEEMED", BraviaAppManager.getDeviceCredits(this));
                    intent.putExtra("EXTRA_SUBSCRIPTION_PERIOD", BraviaAppManager.getDevicePeriods(this));
                    intent.putExtra("EXTRA_VOUCHER_TEXT", BraviaAppManager.getDeviceVoucherCode(getBaseContext()).toUpperCase());
                    this.startActivityForResult(intent, 216);
                    BraviaAppManager.setDeviceVoucherCode(getBaseContext(), "");
                    // The additional credits in the redeem response become the available credit
                    // count.
                    BraviaAppManager.setAvailableCredits(null, ((SimpleInfo) content).getAdditionalCredits());
                }
                break;
            default:
                externalRequest = false;
                break;
        }

        if (!externalRequest) {
            // For example, a success for any other request kind reaches onError as
            // UNEXPECTED_RESPONSE_TYPE. It matches none of the request cases there and falls to
            // the generic error popup.
            onError(BaseSession.ErrorType.UNEXPECTED_RESPONSE_TYPE, null, -1, null, requestType);
        }
    }

    @Override
    public void onError(BaseSession.ErrorType errorType, String errorMessage, int errorCode, Exception exception, BaseSession.RequestKind requestType) {

        // Every handled response code clears this flag, which skips the generic ExternalError
        // popup.
        boolean promptNetworkException = true;
        boolean isPortrait = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        switch (requestType) {
            case API_KEY_REQUEST:
                // A failed key request is only logged. Registration is still attempted, and this
                // return skips all the error handling below.
                Logger2.protectedError(TAG, CoreUtils.formatFailureMessage(errorType, errorMessage, errorCode, exception, requestType));
                register();
                return;

            case REGISTER_REQUEST:
                // Resets the in-flight flags so register and preRegister accept a new attempt, and
                // clears the Google sign-in client.
                mViewModel.setLoggingInOrRegistering(false);
                mViewModel.setSubmitClicked(false);
                Utility.clearGoogleSignInClient(this);
                break;

            case REDEEM_VOUCHER_REQUEST: {
                // A failed redemption clears the stored voucher and starts the account-created
                // error popup, whose result clears user data and returns to setup. The return
                // stops the checks below from starting a second popup.
                BraviaAppManager.setDeviceVoucherCode(getBaseContext(), "");
                final Intent intent = new Intent(this, PopupActivity.class);
                intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_ACCOUNT_CREATED_ERROR);
                intent.putExtra("EXTRA_ERROR_DETAIL", new ErrorDetail.InternalError(ApiError.codeForRequest(requestType)));
                this.startActivityForResult(intent, PopupActivity.REQUEST_ACCOUNT_CREATED_ERROR);
                return;
            }
            default:
                break;
        }

        switch (errorType) {
            case UNSUCCESSFUL_RESPONSE_CODE:

                switch (errorCode) {

                    // Codes 40018, 40019 and 40020 set inline voucher errors only on the portrait
                    // LEGACY page. Anywhere else they show nothing, because the generic popup is
                    // suppressed as well.
                    case 40018:

                        if (isPortrait && mViewModel.getPageState() == CreateAccountActivityViewModel.CreateAccountPageState.LEGACY) {
                            mViewModel.setVoucherBackgroundState(Utility.EntryFieldBackgroundState.INVALID_ENTRY);
                            mViewModel.setVoucherEntryError(StringManager.getText(StringManager.StringKey.error_invalid_voucher));
                        }
                        promptNetworkException = false;
                        break;

                    case 40019:

                        if (isPortrait && mViewModel.getPageState() == CreateAccountActivityViewModel.CreateAccountPageState.LEGACY) {
                            mViewModel.setVoucherEntryError(StringManager.getText(StringManager.StringKey.error_code_expired));
                            mViewModel.setVoucherBackgroundState(Utility.EntryFieldBackgroundState.INVALID_ENTRY);
                        }
                        promptNetworkException = false;
                        break;

                    case 40020:

                        if (isPortrait && mViewModel.getPageState() == CreateAccountActivityViewModel.CreateAccountPageState.LEGACY) {
                            mViewModel.setVoucherBackgroundState(Utility.EntryFieldBackgroundState.INVALID_ENTRY);
                            mViewModel.setVoucherEntryError(StringManager.getText(StringManager.StringKey.popup_message_used_voucher));
                        }
                        promptNetworkException = false;
                        break;

                    case ServiceConstants.CallbackConstants.ACCOUNT_EXISTS:
                    case ServiceConstants.CallbackConstants.EMAIL_ALREADY_IN_USE:
                    case ServiceConstants.CallbackConstants.GOOGLE_ACCOUNT_EXISTS:
                    case ServiceConstants.CallbackConstants.USERNAME_PASSWORD_ACCOUNT_EXISTS:
                        // The four account-exists codes are handled together. Off the portrait
                        // LEGACY page, the popup is started under REQUEST_EMAIL_IN_USE even for
                        // the Google variant, so either popup returns through the same
                        // onActivityResult case, which goes to login.
                        if (isPortrait && mViewModel.getPageState() == CreateAccountActivityViewModel.CreateAccountPageState.LEGACY) {
                            mViewModel.setEmailBackgroundState(Utility.EntryFieldBackgroundState.INVALID_ENTRY);
                            mViewModel.setEmailAddressIsValidated(false);
                            mViewModel.setEmailEntryError(StringManager.getText(StringManager.StringKey.error_email_already_in_use));
                        } else {
                            final Intent popupIntent = new Intent(this, PopupActivity.class);
                            // The Google popup is chosen when this attempt used Google sign-in, or
                            // when the server returned the Google-account-exists code.
                            if (mUsedGoogleSignIn || errorCode == ServiceConstants.CallbackConstants.GOOGLE_ACCOUNT_EXISTS) {
                                popupIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_GOOGLE_EMAIL_IN_USE);
                            } else {
                                popupIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_EMAIL_IN_USE);
                            }
                            popupIntent.putExtra("EXTRA_NETWORK_RESPONSE_CODE", errorCode);
                            startActivityForResult(popupIntent, PopupActivity.REQUEST_EMAIL_IN_USE);
                        }
                        promptNetworkException = false;
                        break;

                    case ServiceConstants.CallbackConstants.INVALID_EMAIL_FORMAT:
                        // This and the following format errors share one rule: an inline field
                        // error on the portrait LEGACY page, a dedicated popup everywhere else.
                        if (isPortrait && mViewModel.getPageState() == CreateAccountActivityViewModel.CreateAccountPageState.LEGACY) {
                            mViewModel.setEmailBackgroundState(Utility.EntryFieldBackgroundState.INVALID_ENTRY);
                            mViewModel.setEmailAddressIsValidated(false);
                            mViewModel.setEmailEntryError(StringManager.getText(StringManager.StringKey.error_invalid_email_format));
                        } else {
                            PopupLauncher.showPopup(this, PopupActivity.REQUEST_INVALID_EMAIL);
                        }
                        promptNetworkException = false;
                        break;

                    case ServiceConstants.CallbackConstants.INVALID_USERNAME:
                        if (isPortrait && mViewModel.getPageState() == CreateAccountActivityViewModel.CreateAccountPageState.LEGACY) {
                            mViewModel.setEmailBackgroundState(Utility.EntryFieldBackgroundState.INVALID_ENTRY);
                            mViewModel.setEmailAddressIsValidated(false);
                            mViewModel.setEmailEntryError(StringManager.getText(StringManager.StringKey.error_invalid_email_format));
                        } else {
                            PopupLauncher.showPopup(this, PopupActivity.REQUEST_LOGIN_INVALID_EMAIL);
                        }
                        promptNetworkException = false;
                        break;

                    case ServiceConstants.CallbackConstants.INVALID_PASSWORD_FORMAT:
                        if (isPortrait && mViewModel.getPageState() == CreateAccountActivityViewModel.CreateAccountPageState.LEGACY) {
                            mViewModel.setPasswordBackgroundState(Utility.EntryFieldBackgroundState.INVALID_ENTRY);
                            mViewModel.setPasswordIsValidated(false);
                            mViewModel.setPasswordEntryError(StringManager.getText(StringManager.StringKey.error_invalid_password_format));
                        } else {
                            PopupLauncher.showPopup(this, PopupActivity.REQUEST_INVALID_PASSWORD_FORMAT);
                        }
                        promptNetworkException = false;
                        break;

                    case ServiceConstants.CallbackConstants.PASSWORDS_DO_NOT_MATCH:
                        if (isPortrait && mViewModel.getPageState() == CreateAccountActivityViewModel.CreateAccountPageState.LEGACY) {
                            mViewModel.setPasswordBackgroundState(Utility.EntryFieldBackgroundState.INVALID_ENTRY);
                            mViewModel.setPasswordIsValidated(false);
                            mViewModel.setPasswordEntryError(StringManager.getText(StringManager.StringKey.error_password_creation_failed));
                        } else {
                            PopupLauncher.showPopup(this, PopupActivity.REQUEST_PASSWORD_MISMATCH);
                        }
                        promptNetworkException = false;
                        break;

                    case ServiceConstants.CallbackConstants.AGE_NOT_CHECKED:

                        // If birthdate related errors display as note if in portrait
                        if (isPortrait && mViewModel.getPageState() == CreateAccountActivityViewModel.CreateAccountPageState.LEGACY) {
                            mViewModel.setBirthdateMonthBackgroundState(Utility.EntryFieldBackgroundState.INVALID_ENTRY);
                            mViewModel.setBirthdateYearBackgroundState(Utility.EntryFieldBackgroundState.INVALID_ENTRY);
                            mViewModel.setBirthDateIsValidated(false);
                            // Both the inline message and the popup extra carry the age limit that
                            // onStart requested.
                            mViewModel.setBirthdateEntryError(StringManager.format(StringManager.StringKey.error_invalid_birthdate_local, mViewModel.getAgeRestriction()));
                        } else {
                            Intent popupIntent = new Intent(this.getBaseContext(), PopupActivity.class);
                            popupIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_INVALID_BIRTHDATE);
                            popupIntent.putExtra("EXTRA_DESCRIPTION_INTEGER", mViewModel.getAgeRestriction());
                            // NEW_TASK is added here even though the popup is started for a
                            // result.
                            popupIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityForResult(popupIntent, PopupActivity.REQUEST_INVALID_BIRTHDATE);
                        }
                        promptNetworkException = false;
                        break;

                    case 40027:
                    case 40034:
                        // When isBraviaPublic returns false, these two codes show nothing at all,
                        // since the generic popup is also suppressed.
                        if (BraviaAppManager.isBraviaPublic()) {
                            PopupLauncher.showPopup(this, PopupActivity.REQUEST_AUTO_REDEMPTION_UNAVAILABLE);
                        }
                        promptNetworkException = false;
                        break;

                    case 40184:
                        // The same code also gets the VPN popup in receivedResponse.
                        PopupLauncher.showPopup(this, PopupActivity.REQUEST_VPN_DETECTED);
                        promptNetworkException = false;
                        break;
                }

                if (promptNetworkException) {
                    // Any unsuccessful response code not listed above ends here. The popup carries
                    // the request's code, the server's error code, and the HTTP code and error
                    // code of the error type.
                    PopupLauncher.showErrorDetail(this, new ErrorDetail.ExternalError(ApiError.codeForRequest(requestType), errorCode, errorType.getHttpCode(), errorType.getErrorCode()));
                }

                break;

            case API_REQUEST_EXCEPTION:
                // A request that could not be built gets its own internal error code, tagged with
                // the request kind.
                PopupLauncher.showErrorDetail(this, new ErrorDetail.InternalError(ErrorDetail.ExtraErrorCode.FAILED_TO_CONSTRUCT_REQUEST, ApiError.codeForRequest(requestType)));
                break;

            default:
                // All other error types, including UNEXPECTED_RESPONSE_TYPE sent from onSuccess,
                // show a generic popup. The boolean marks whether the request limit was reached.
                final Intent errorIntent = new Intent(this, PopupActivity.class);
                errorIntent.putExtra("EXTRA_NETWORK_RESPONSE_CODE", errorCode);
                errorIntent.putExtra("EXTRA_ERROR_DETAIL", new ErrorDetail.InternalError(ApiError.codeForRequest(requestType),
                        errorType.equals(BaseSession.ErrorType.MAX_REQUEST_LIMIT_REACHED)));
                errorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(errorIntent);
                break;
        }

        // if already logged in, clear the voucher and show the redemption failure popup
        if (BraviaAppManager.getBooleanPreference(getBaseContext(), "bc.HAS_LOGGED_IN")) {
            // The flag is set true in the REGISTER_REQUEST success branch. This popup's result
            // clears the voucher, credits and user data, then returns to setup.
            BraviaAppManager.setDeviceVoucherCode(getBaseContext(), "");
            final Intent intent = new Intent(this, PopupActivity.class);
            intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_ACCOUNT_CREATED_ERROR);
            this.startActivityForResult(intent, PopupActivity.REQUEST_ACCOUNT_CREATED_ERROR);
        }
    }

    @Override
    public void failedWithException(ApiRequest request, Exception exception) {

        // Loading ends before the error popup appears.
        showProgressBar(false);

        final Intent intent = new Intent(this, PopupActivity.class);
        // The reported code is the response's error code, or the response code when the error code
        // is 0. For example, error code 0 with response code 500 reports 500.
        intent.putExtra("EXTRA_NETWORK_RESPONSE_CODE", (request.getResponse().getErrorCode() == 0) ? request.getResponse().getResponseCode() : request.getResponse().getErrorCode());
        // The detail carries the request's tag and whether the exception reason was the request
        // limit.
        intent.putExtra("EXTRA_ERROR_DETAIL", new ErrorDetail.InternalError(ErrorDetail.getRequestTag(request),
                request.getExceptionReason() == ApiRequest.ExceptionReason.MAX_REQUEST_LIMIT_REACHED));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {

        // Checked in order: 40184 shows the VPN popup, codes 10000 to 19999 inclusive are skipped,
        // and any other code shows REQUEST_ERROR_201 only when PopupLauncher.handleErrorCode
        // returns true. For example, 15000 shows nothing.
        if (response.getResponseCode() == 40184) {
            PopupLauncher.showPopup(this, PopupActivity.REQUEST_VPN_DETECTED);

        } else if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {
            // codes in this range need no popup

        } else if (PopupLauncher.handleErrorCode(this, response.getResponseCode())) {
            PopupLauncher.showPopup(this, PopupActivity.REQUEST_ERROR_201);
        }
    }

    /**
     * Session errors delivered through this callback are ignored by this activity.
     */
    @Override
    public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
    }

    //endregion

    //region Intent Navigational Helpers
    private void navigatePureStream() {
        // Hides the form and asks for the pure stream setting. The answer is stored, and
        // navigation continues in onActivityResult under REQUEST_PURE_STREAM_ENABLE.
        mViewModel.setUIVisible(false);
        Intent popupIntent = new Intent(this, PopupActivity.class);
        popupIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_PURE_STREAM_ENABLE);
        popupIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(popupIntent, PopupActivity.REQUEST_PURE_STREAM_ENABLE);
    }

    private void navigateSamba() {
        // The external setup activity is launched only when the service reports itself active,
        // with the form hidden and a fixed trigger source extra. Its result, like the inactive
        // case, leads to the welcome screen.
        if (SambaServiceConnection.getInstance().isSambaActive(this)) {
            mViewModel.setUIVisible(false);
            Intent sambaIntent = new Intent("tv.samba.action.LAUNCH_SAMBA_TV_SETUP_ACTIVITY");
            sambaIntent.putExtra("tv.samba.ssm.extra.SETUP_TRIGGER_SOURCE", "sony spe");
            startActivityForResult(sambaIntent, SAMBA_REQUEST_CODE);
        } else {
            navigateWelcome(true);
        }
    }

    private void navigateWelcome(boolean fromCreateAccount) {
        final Intent intent = new Intent(this, WelcomeActivity.class);
        // Clearing the task means the sign-up screens cannot be returned to with back. Every call
        // in this class passes true, so the extra sent is 2.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("EXTRA_REQUEST_CODE", fromCreateAccount ? 2 : 1);
        startActivity(intent);
        finish();
    }
    //endregion

    // Activity focus listeners and KeyEvent listeners.
    //region Activity Listeners

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        CreateAccountActivityViewModel viewModel = mViewModel;

        // Focusing the submit button or the applied voucher hides the soft keyboard, since neither
        // takes text.
        if (hasFocus && (view.getId() == R.id.submit_button || view.getId() == R.id.create_account_applied_voucher)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        boolean isPortrait = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // The password visibility icon is hidden on every focus change and shown again only by the
        // password cases below, so it is visible only while a password-related view has focus.
        viewModel.setPasswordVisibilityIconVisible(false);

        if (!isPortrait) {
            // In landscape, the icon's focused state is also reset on every change; in portrait it
            // is left as it was.
            viewModel.setPasswordVisibilityIconFocused(false);
        }

        if (hasFocus) {
            // The focused view id goes to the view model on every focus gain, before the per-view
            // styling.
            mViewModel.setFocusedViewId(view.getId());
            switch (view.getId()) {
                case R.id.create_account_birth_date:
                    viewModel.setBirthDateInfoVisibility(View.VISIBLE);
                    // With TalkBack on, the hint is left unchanged when the birthdate gains focus.
                    if (!Utility.isTalkBackEnabled(getBaseContext())) {
                        viewModel.setBirthDateHint(StringManager.getText(StringManager.StringKey.registration_birth_date));
                    }
                    viewModel.setBirthDateFocused(true);
                    break;

                case R.id.create_account_birth_date_month_entry:
                    viewModel.setBirthdateMonthBackgroundState(Utility.EntryFieldBackgroundState.FOCUSED);
                    // Entering either birthdate part clears the shared birthdate error.
                    viewModel.clearBirthdateEntryError();
                    break;

                case R.id.create_account_birth_date_year_entry:
                    viewModel.setBirthdateYearBackgroundState(Utility.EntryFieldBackgroundState.FOCUSED);
                    viewModel.clearBirthdateEntryError();
                    break;

                case R.id.create_account_email_address:
                case R.id.email_entry_background:
                    if (isPortrait) {
                        viewModel.setEmailBackgroundState(Utility.EntryFieldBackgroundState.FOCUSED);
                    } else {
                        viewModel.setEmailAddressInfoVisibility(View.VISIBLE);
                    }
                    break;

                case R.id.create_account_password:
                case R.id.password_entry_background:
                    // The two views are found only in portrait by onCreate. The scroll brings the
                    // bottom of the password info into view.
                    if (mCreateAccountInfoScrollView != null && mCreateAccountPasswordInfo != null) {
                        mCreateAccountInfoScrollView.smoothScrollTo(mCreateAccountPasswordInfo.getLeft(),
                                mCreateAccountPasswordInfo.getBottom());
                    }
                    viewModel.setPasswordVisibilityIconVisible(true);
                    if (isPortrait) {
                        viewModel.setPasswordBackgroundState(Utility.EntryFieldBackgroundState.FOCUSED);
                    }
                    break;

                case R.id.create_account_password_visibility_toggle_layout:
                case R.id.password_visibility_icon:
                    viewModel.setPasswordVisibilityIconFocused(true);
                    viewModel.setPasswordVisibilityIconVisible(true);
                    break;

                case R.id.create_account_privacy_policy_read_button:
                    viewModel.setPrivacyPolicyAlpha(1.0f);
                    break;

                case R.id.create_account_voucher_code:
                case R.id.create_account_voucher_code_entry:
                    if (isPortrait) {
                        viewModel.setVoucherBackgroundState(Utility.EntryFieldBackgroundState.FOCUSED);
                        viewModel.clearVoucherEntryError();
                    } else {
                        viewModel.setVoucherInfoVisibility(View.VISIBLE);

                        // Arms one invalid-voucher popup for the next landscape validation
                        // failure.
                        mAllowInvalidVoucherPopup = true;
                    }
                    break;

                case R.id.create_account_applied_voucher:
                    viewModel.setAppliedVoucherUnderlineIsVisible(true);
                    viewModel.setVoucherInfoAppliedVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }

        } else {
            if (isPortrait) {

                switch (view.getId()) {

                    case R.id.create_account_birth_date_month_entry:
                        viewModel.setBirthdateMonthBackgroundState(Utility.EntryFieldBackgroundState.UNFOCUSED);
                        break;

                    case R.id.create_account_birth_date_year_entry:
                        viewModel.setBirthdateYearBackgroundState(Utility.EntryFieldBackgroundState.UNFOCUSED);
                        viewModel.setBirthdateMonthBackgroundState(Utility.EntryFieldBackgroundState.UNFOCUSED);
                        // Leaving the year field resets both birthdate parts to unfocused.
                        break;

                    case R.id.create_account_email_address:
                        viewModel.setEmailBackgroundState(Utility.EntryFieldBackgroundState.UNFOCUSED);
                        break;

                    case R.id.create_account_password:
                        viewModel.setPasswordBackgroundState(Utility.EntryFieldBackgroundState.UNFOCUSED);
                        break;

                    case R.id.create_account_voucher_code_entry:
                        // In portrait, leaving the voucher entry starts validation, but only while
                        // the editable field is shown rather than an applied voucher.
                        if (mViewModel.isOriginalVoucherVisible()) {
                            viewModel.setVoucherBackgroundState(Utility.EntryFieldBackgroundState.UNFOCUSED);

                            validateVoucher();
                        }
                        break;

                    default:
                        break;
                }
            } else {
                switch (view.getId()) {

                    case R.id.create_account_birth_date:
                        viewModel.setBirthDateInfoVisibility(View.GONE);
                        // In landscape the hint is restored on focus loss whatever the TalkBack
                        // state, unlike the focus-gain path above.
                        viewModel.setBirthDateHint(StringManager.getText(StringManager.StringKey.registration_birth_date));
                        viewModel.setBirthDateFocused(false);
                        break;

                    case R.id.create_account_email_address:
                        viewModel.setEmailAddressInfoVisibility(View.GONE);
                        break;

                    case R.id.create_account_privacy_policy_read_button:
                        viewModel.setPrivacyPolicyAlpha(0.5f);
                        break;

                    case R.id.create_account_voucher_code:
                        viewModel.setVoucherInfoVisibility(View.GONE);
                        break;

                    case R.id.create_account_applied_voucher:
                        viewModel.setAppliedVoucherUnderlineIsVisible(false);
                        viewModel.setVoucherInfoAppliedVisibility(View.GONE);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean submitButtonFocuses = false;

        // From the keyboard, the birthdate fields submit only when the registration submit button
        // is enabled.
        switch (textView.getId()) {
            case R.id.create_account_birth_date_year_entry:
            case R.id.create_account_birth_date_month_entry:
            case R.id.create_account_birth_date:
                if (mViewModel.isRegistrationSubmitButtonEnabled()) {
                    submitButtonFocuses = true;
                }
                break;

            default:
                break;
        }

        if (!submitButtonFocuses && (textView.getId() == R.id.create_account_password && mViewModel.getAccountInfoValidated()) || (textView.getId() == R.id.create_account_voucher_code && mViewModel.isVoucherLocallyValidated())
                || textView.getId() == R.id.create_account_voucher_code_entry) {
            submitButtonFocuses = true;
        }

        // Returning true consumes the editor action after the keyboard is hidden and
        // attemptToTransition runs. Returning false leaves the action to the default handling.
        if (submitButtonFocuses) {
            Utility.hideKeyBoard(textView, (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            attemptToTransition();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each type maps to one popup constant, and showing any of them disarms
     * mAllowInvalidVoucherPopup. With showPopup false, nothing happens and the flag keeps its
     * value.
     */
    public void showInvalidEntryPopup(final INVALID_ENTRY_TYPE type, boolean showPopup) {
        if (showPopup) {
            switch (type) {
                case INVALID_VOUCHER:
                    PopupLauncher.showPopup(this, PopupActivity.REQUEST_ERROR_209);
                    mAllowInvalidVoucherPopup = false;
                    break;

                case VOUCHER_BLANK:
                    PopupLauncher.showPopup(this, PopupActivity.REQUEST_INVALID_VOUCHER);
                    mAllowInvalidVoucherPopup = false;
                    break;

                case DEVICE_NOT_SUPPORTED:
                    PopupLauncher.showPopup(this, PopupActivity.REQUEST_DEVICE_NOT_SUPPORTED);
                    mAllowInvalidVoucherPopup = false;
                    break;
            }
        }
    }

    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SAMBA_REQUEST_CODE:
                // The external setup activity's result code is not checked; the welcome screen
                // follows either way.
                navigateWelcome(true);
                break;
            case PopupActivity.REQUEST_PURE_STREAM_ENABLE:
                // The pure stream choice is stored from whether the result is RESULT_OK. Then the
                // external setup flow or the welcome screen follows, depending on region
                // eligibility.
                BraviaAppManager.setPreference(this, "bc.PURE_STREAM_ENABLED", resultCode == PopupActivity.RESULT_OK);
                if (SambaServiceConnection.isRegionEligible(this)) {
                    navigateSamba();
                } else {
                    navigateWelcome(true);
                }
                break;
            case Constants.RC_SIGN_IN:

                Logger2.protectedLog("google_sign_in", "Received RC response");
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

                GoogleSignInAccount account = null;
                try {
                    // getResult throws ApiException when sign-in fails. The exception is printed,
                    // and account stays null.
                    account = task.getResult(ApiException.class);
                } catch (ApiException e) {
                    e.printStackTrace();
                }

                if (account == null) {
                    Logger2.protectedError("google_sign_in", "Google Account is null");
                    // Failures accepted by Utility.isIgnoreableGoogleSignInFailure show no popup.
                    // In every failure case the page stays where it was.
                    if (!Utility.isIgnoreableGoogleSignInFailure(data)) {
                        PopupLauncher.showErrorDetail(this, new ErrorDetail.InternalError(ErrorDetail.ExtraErrorCode.GOOGLE_ACCOUNT_ERROR));
                    }
                    return;
                }

                // With a Google account, the email and password page is skipped in favor of
                // BIRTHDATE, and register then takes the Google path.
                mViewModel.setGoogleSignInAccount(account);
                mViewModel.setPageState(this, CreateAccountActivityViewModel.CreateAccountPageState.BIRTHDATE);
                break;
            case PopupActivity.REQUEST_NO_OP_102:
                // This request code is used for missing legal documents and missing acceptance
                // items; the popup's result always ends this screen.
                finish();
                break;
            case PopupActivity.REQUEST_UNSAVED_DATA:
                if (resultCode == PopupActivity.RESULT_OK) {
                    // Calls the base back handling directly, which bypasses the BIRTHDATE rule in
                    // this class's onBackPressed.
                    super.onBackPressed();
                }
                break;
            case PopupActivity.REQUEST_EMAIL_IN_USE:
                // Reached from either email-in-use popup. The task is replaced by SetupActivity,
                // which is asked to navigate to login.
                final Intent intent = new Intent(this, SetupActivity.class);
                intent.putExtra("EXTRA_NAVIGATION", "LoginActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case PopupActivity.REQUEST_ACCOUNT_CREATED_ERROR:
                // Resets the stored voucher and credits, then clears user data and restarts at
                // setup in a new task.
                BraviaAppManager.setDeviceVoucherCode(getBaseContext(), "");
                BraviaAppManager.setAvailableCredits(null, 0);
                Intent logoutIntent = Utility.clearUserDataAndCreateReturnToSetupActivityIntent(CreateAccountActivity.this);
                logoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(logoutIntent);
                finish();
                break;
            case 221:
                // Request code 221 gets the same restart as above, but without resetting the
                // voucher or credits first.
                Intent returnToSetupIntent = Utility.clearUserDataAndCreateReturnToSetupActivityIntent(CreateAccountActivity.this);
                returnToSetupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(returnToSetupIntent);
                finish();
                break;
            case 216:
                // Reached when the redeem success popup, started with 216, closes. It resumes the
                // options, legal acceptance and navigation chain.
                queueSetUserOptionsRequest();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // On the BIRTHDATE page, back returns to ACCOUNT_INFO unless a key refresh or registration
        // is in flight, in which case the press is ignored. Every other page uses the default back
        // handling.
        if (mViewModel.getPageState() == CreateAccountActivityViewModel.CreateAccountPageState.BIRTHDATE) {
            if (!mViewModel.getLoggingInOrRegistering() && !mViewModel.getRefreshingApiKey()) {
                mViewModel.setPageState(this, CreateAccountActivityViewModel.CreateAccountPageState.ACCOUNT_INFO);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs after registration, or after the redeem popup closes. Whether the option sync succeeds
     * or fails, queueLegalAcceptanceRequest follows.
     */
    public void queueSetUserOptionsRequest() {
        if (mUserOptions != null && !mUserOptions.isEmpty()) {
            // The options are passed as a new list typed as OptionResponse, with false as the
            // second argument.
            BraviaAppManager.getUserDataManager().syncItemsLegacy(new ArrayList<OptionResponse>(mUserOptions), false, new BaseSession.Callback<SetUserOptionsRequest.SetUserOptionsResponse>() {
                @Override
                public void onProgress(SetUserOptionsRequest.SetUserOptionsResponse content, BaseSession.RequestKind requestType) {
                }

                @Override
                public void onSuccess(SetUserOptionsRequest.SetUserOptionsResponse content, BaseSession.RequestKind requestType) {
                    // Only option ids 3 and 1 set local analytics preferences, from their enabled
                    // state. Other ids change nothing locally.
                    for (UserOption option : mUserOptions) {
                        switch (option.getOptionId()) {
                            case 3:
                                BraviaAppManager.setPreference(CreateAccountActivity.this, "bc.CONIVIVA_ANALYTICS_ENABLED", option.getIsEnabled());
                                break;
                            case 1:
                                BraviaAppManager.setPreference(CreateAccountActivity.this, "bc.GOOGLE_ANALYTICS_ENABLED", option.getIsEnabled());
                                break;
                        }
                    }

                    queueLegalAcceptanceRequest();
                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String errorMessage, int errorCode, Exception exception, BaseSession.RequestKind requestType) {

                    // The error popup is shown, but the flow still goes on to the legal
                    // acceptances.
                    PopupLauncher.showErrorDetail(CreateAccountActivity.this.getBaseContext(), new ErrorDetail.InternalError(errorCode));

                    // set tracking prefs to false
                    BraviaAppManager.setPreference(CreateAccountActivity.this, "bc.GOOGLE_ANALYTICS_ENABLED", false);
                    BraviaAppManager.setPreference(CreateAccountActivity.this, "bc.CONIVIVA_ANALYTICS_ENABLED", false);

                    queueLegalAcceptanceRequest();
                }
            });
        } else {
            // With no options to sync, the legal acceptances are sent directly.
            queueLegalAcceptanceRequest();
        }
    }

    /**
     * With true, the form is hidden and a timer shows the loading indicator after 5000 ms, but
     * only if loading has not ended by then. With false, loading ends, the indicator is hidden and
     * the form is shown.
     */
    private void showProgressBar(boolean enableProgress) {
        if (enableProgress) {
            mViewModel.setUIVisible(false);

            // A java.util.Timer runs its task on the timer's own background thread, not the main
            // thread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mIsLoading) {
                        mViewModel.setLoadingVisible(true);
                    }
                }
            }, 5000); // 5 second delay
        } else {
            mIsLoading = false;
            mViewModel.setUIVisible(true);
            mViewModel.setLoadingVisible(false);
        }
    }

    /**
     * Televisions get the pure stream popup. Other devices store the setting as false and go
     * straight to the welcome screen.
     */
    private void navigateToPureStreamOrWelcome() {
        if (Utility.isTelevision(getBaseContext())) {
            navigatePureStream();
        } else {
            BraviaAppManager.setPreference(getBaseContext(), "bc.PURE_STREAM_ENABLED", false);
            navigateWelcome(true);
        }
    }

    /**
     * Switches from the editable voucher field to the applied display. Its text is the voucher
     * label, the code and the entered suffix, separated by single spaces.
     */
    private void setVoucherValidated() {
        mViewModel.setVoucherIsValidated(true);
        mViewModel.setOriginalVoucherIsVisible(false);
        mViewModel.setAppliedVoucherIsVisible(true);
        mViewModel.clearVoucherEntryError();
        mViewModel.setAppliedVoucherCode(String.format("%s %s %s", StringManager.getText(StringManager.StringKey.registration_voucher), mViewModel.getVoucherCode(), StringManager.getText(StringManager.StringKey.registration_entered)));
    }

    @Override
    public void onOptionFocus(int index, int which, boolean focused, int trackingCode) {

    }

    @Override
    public void onProgress(Object content, BaseSession.RequestKind requestType) {

    }

    @Override
    public void onUserOptionUpdate(ArrayList<UserOption> userOptions, ArrayList<LegalAcceptance> legalAcceptanceItems) {

        boolean enabled = true;
        for (LegalAcceptance legal : legalAcceptanceItems) {
            if (!legal.isAccept()) {
                enabled = false;
                break;
            }
        }
    }
    //endregion

    //region New UI Transition Methods

    private synchronized void attemptToTransition() {
        // Continue depends on the page: LEGACY and BIRTHDATE register, VOUCHER validates the code,
        // and ACCOUNT_INFO moves to BIRTHDATE. Any other state does nothing.
        if (mViewModel.getPageState() == CreateAccountActivityViewModel.CreateAccountPageState.LEGACY) {

            preRegister();

        } else if (mViewModel.getPageState() == CreateAccountActivityViewModel.CreateAccountPageState.VOUCHER) {

            validateVoucher();

        } else if (mViewModel.getPageState() == CreateAccountActivityViewModel.CreateAccountPageState.ACCOUNT_INFO) {

            mViewModel.setPageState(this, CreateAccountActivityViewModel.CreateAccountPageState.BIRTHDATE);

        } else if (mViewModel.getPageState() == CreateAccountActivityViewModel.CreateAccountPageState.BIRTHDATE) {

            preRegister();
        }
    }

    private void preRegister() {

        // A pending key refresh means an attempt is already running, so repeated presses stop
        // here.
        if (mViewModel.getRefreshingApiKey()) {
            Logger2.protectedLog(TAG, "Cancelling preRegister(): App is refreshing apiKey");
            return;
        }

        // Each page has its own enable check. A disabled button ends the attempt with only a log
        // entry.
        if (mViewModel.getPageState() == CreateAccountActivityViewModel.CreateAccountPageState.LEGACY) {
            if (!mViewModel.getSubmitButtonFocusability()) {
                Logger2.protectedLog(TAG, "[Legacy] Cancelling preRegister(): Continue button is not enabled");
                return;
            }
        } else if (mViewModel.getPageState() == CreateAccountActivityViewModel.CreateAccountPageState.BIRTHDATE) {
            if (!mViewModel.isRegistrationSubmitButtonEnabled()) {
                Logger2.protectedLog(TAG, "[New] Cancelling preRegister(): Continue button is not enabled");
                return;
            }
        }

        BraviaAppManager.getBooleanPreference(this, "bc.IGNORE_SVOD_LOCATION_RULES");

        // The flag is set before the request, so a second press during the request is rejected.
        // register clears it once the key result arrives.
        mViewModel.setRefreshingApiKey(true);
        // The master API key is exchanged for a new key, and this activity receives the result as
        // API_KEY_REQUEST.
        BraviaAppManager.getSessionManager().requestApiKey(Utility.getMasterApiKey(CreateAccountActivity.this),CreateAccountActivity.this);
        // The submit flag is cleared again only in onError for REGISTER_REQUEST.
        mViewModel.setSubmitClicked(true);
    }

    private synchronized void register() {

        // Guards against starting a second registration. The flag is reset only in onError for
        // REGISTER_REQUEST.
        if(mViewModel.getLoggingInOrRegistering()) {
            Logger2.protectedLog(TAG, "Cancelling register(): App is logging in or registering");
            return;
        }

        mViewModel.setLoggingInOrRegistering(true);
        mViewModel.setRefreshingApiKey(false);

        // Google registration sends the account's ID token and email with empty password fields.
        // Email registration sends the model type with the form's email, password and
        // confirmation. Both send the birth year and month and report to this activity as
        // REGISTER_REQUEST.
        if (mViewModel.getGoogleSignInAccount() != null) {
            mUsedGoogleSignIn = true;
            BraviaAppManager.getSessionManager().startStream(NetworkConstants.UserType.GOOGLE, mViewModel.getGoogleSignInAccount().getIdToken(), mViewModel.getGoogleSignInAccount().getEmail(),
                    "", "", mViewModel.getDateOfBirthYear(), mViewModel.getDateOfBirthMonth(), CreateAccountActivity.this);
        } else {
            mUsedGoogleSignIn = false;
            BraviaAppManager.getSessionManager().startStream(NetworkConstants.UserType.EMAIL, BraviaAppManager.getModelType(getApplicationContext()), mViewModel.getEmailAddress(), mViewModel.getPassword(), mViewModel.getConfirmPassword(), mViewModel.getDateOfBirthYear(), mViewModel.getDateOfBirthMonth(), CreateAccountActivity.this);
        }
    }
    //endregion

    public enum INVALID_ENTRY_TYPE {
        /**
         * Each value selects one popup constant in showInvalidEntryPopup.
         */
        INVALID_VOUCHER,
        VOUCHER_BLANK,
        DEVICE_NOT_SUPPORTED
    }
}
