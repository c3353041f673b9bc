/*
 * Landing screen shown before sign-in. It fills a bound view model with localized button, footer
 * and welcome texts, starts an asynchronous load of the promotion legals and of a background
 * image, and routes the user to login, account creation, data management, language selection or
 * the terms screen. The legals callback stores the promotion HTML in mPromotionTermsConditions,
 * and the footer click reads it later, so a click before that callback arrives does nothing.
 * onStart consumes a one-time EXTRA_NAVIGATION extra to jump straight to another screen. The same
 * three-part voucher check chooses between DataManagementActivity and CreateAccountActivity, both
 * in onStart and in the create-account click.
 */
package com.obratia.bravialounge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.obratia.core_ui.data.ApiError;
import com.obratia.bravialounge.databinding.ActivitySetupBinding;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.SetupActivityViewModel;
import com.obratia.core.data.Artwork;
import com.obratia.core.data.Categories;
import com.obratia.core.DataSource2;
import com.obratia.core.BaseSession;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.Logger2;

import java.util.Locale;

public class SetupActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener, View.OnFocusChangeListener {
    protected final static String TAG = "SetupActivity";
    public final static String EXTRA_NAVIGATION = "EXTRA_NAVIGATION";
    private SetupActivityViewModel mViewModel;
    /**
     * Stays empty until the legals request succeeds. The footer click opens the terms screen only
     * once it is non-empty.
     */
    private String mPromotionTermsConditions = "";
    private String mDeviceVoucher = "";
    /**
     * -1 until loadSetupDescription reads the stored device values there; the counts are treated
     * as present only when positive.
     */
    private int mDeviceCredits = -1;
    private int mDeviceSubscriptionPeriods = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        ActivitySetupBinding binding = DataBindingUtil.setContentView(SetupActivity.this, R.layout.activity_setup);
        mViewModel = new SetupActivityViewModel(this, this, this, this);
        mViewModel.setCreateAccountText(StringManager.getText(StringManager.StringKey.landing_create_account).toUpperCase());
        mViewModel.setSignInText(StringManager.getText(StringManager.StringKey.landing_log_in).toUpperCase());
        // The footer text depends on two independent checks, the isXperia() device family and the
        // stored promotion-eligibility flag, which gives four possible strings.
        if (BraviaAppManager.isXperia()) { // set text for Xperia device
            if (BraviaAppManager.getBooleanPreference(this, "bc.IS_DEVICE_ELIGIBLE_FOR_VOUCHER_PROMOTION")) { // set text if device eligible for voucher promotion
                mViewModel.setLegalFooterText(StringManager.getText(StringManager.StringKey.landing_legal_footer_xperia));
            } else { // set text if device not eligible for voucher promotion
                mViewModel.setLegalFooterText(StringManager.getText(StringManager.StringKey.landing_legal_footer_xperia_no_voucher_eligibility));
            }
        } else { // set text for Bravia device
            if (BraviaAppManager.getBooleanPreference(this, "bc.IS_DEVICE_ELIGIBLE_FOR_VOUCHER_PROMOTION")) { // set text if device eligible for voucher promotion
                mViewModel.setLegalFooterText(StringManager.getText(StringManager.StringKey.landing_legal_footer_bravia));
            } else { // set text if device not eligible for voucher promotion
                mViewModel.setLegalFooterText(StringManager.getText(StringManager.StringKey.landing_legal_footer_bravia_no_voucher_eligibility));
            }
        }
        binding.setViewModel(mViewModel);
        // Pushes the values set above into the views now, rather than on the next frame.
        binding.executePendingBindings();

        loadPromotionTermsConditions();
        loadSetupDescription();


        // The artwork key is "xbg" by default and "bbg" when isBraviaPublic() is true. On success
        // the resolved URL goes to the view model; on failure the error is only logged and no
        // background is set.
        String key = "xbg";
        if (BraviaAppManager.isBraviaPublic())
            key = "bbg";

        BraviaAppManager.getContentManager().fetchImage(key, null, DataSource2.SortOrder.NEWEST, new BaseSession.Callback<Artwork>() {
            @Override
            public void onSuccess(Artwork response, BaseSession.RequestKind type) {
                mViewModel.setBackgroundImageUrl(response.resolve(BraviaAppManager.getContentManager()));
            }

            @Override
            public void onError(BaseSession.ErrorType error, String message, int code, Exception exception, BaseSession.RequestKind type) {
                Logger2.protectedError(TAG, CoreUtils.formatFailureMessage(error, message, code, exception, type));
            }

            @Override
            public void onProgress(Artwork response, BaseSession.RequestKind type) {
            }
        });
        // The manual language and territory button is made visible only in non-release builds;
        // release builds never call this setter.
        if(!Utility.isReleaseBuild(getApplicationContext())){
            mViewModel.setManualSelectButtonVisible(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        String nav = getIntent().getStringExtra(EXTRA_NAVIGATION);
        Intent intent = null;

        // Removing the extra right after reading it makes the redirect happen once. Later onStart
        // calls on the same intent, such as when the user returns from the started screen, find
        // null and stay here.
        getIntent().removeExtra(EXTRA_NAVIGATION);

        // A value other than the two known screen names leaves intent null, so nothing is started.
        if (nav != null) {
            if (nav.equals("LoginActivity"))
                intent = new Intent(this, LoginActivity.class);
            else if (nav.equals("CreateAccountActivity")) {
                // An automatic device voucher routes to DataManagementActivity. Like the
                // create-account button, this path checks isDataManagerEnabled().
                if (BraviaAppManager.isDataManagerEnabled() && !Utility.isEmptyOrNull(BraviaAppManager.getDeviceVoucherCode(this))
                        && BraviaAppManager.getIsDeviceVoucherAuto(this)) {
                    intent = new Intent(this, DataManagementActivity.class);
                } else {
                    intent = new Intent(this, CreateAccountActivity.class);
                }
            }
            if (intent != null)
                startActivity(intent);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.setup_legal_footer: {
                PopupLauncher.launchWithDeviceInfo(getBaseContext());
                break;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manual_select_button: {
                startActivity(new Intent(this, SelectLanguageTerritoryActivity.class));
                // finish() removes this screen from the back stack, so pressing back from language
                // selection does not return here.
                finish();
                break;
            }
            case R.id.setup_create_account: {
                // DataManagementActivity is chosen only when data management is enabled, a device
                // voucher code is stored and that voucher is marked automatic. If any of the three
                // fails, CreateAccountActivity opens instead.
                if (BraviaAppManager.isDataManagerEnabled() && !Utility.isEmptyOrNull(BraviaAppManager.getDeviceVoucherCode(this))
                        && BraviaAppManager.getIsDeviceVoucherAuto(SetupActivity.this)) {
                    startActivity(new Intent(this, DataManagementActivity.class));
                } else {
                    startActivity(new Intent(this, CreateAccountActivity.class));
                }
                break;
            }
            case R.id.setup_sign_in: {
                startActivity(new Intent(this, LoginActivity.class));
                break;
            }
            case R.id.setup_legal_footer: {
                // Needs both the loaded promotion HTML and the eligibility flag; otherwise the
                // click is ignored with no feedback.
                if (!mPromotionTermsConditions.isEmpty() && BraviaAppManager.getBooleanPreference(SetupActivity.this, "bc.IS_DEVICE_ELIGIBLE_FOR_VOUCHER_PROMOTION")) {
                    Intent termsIntent = new Intent(SetupActivity.this, TermsAndConditionsActivity.class);
                    String title = StringManager.getText(StringManager.StringKey.registration_promotion_terms_conditions);
                    termsIntent.putExtra("EXTRA_TERMS_TITLE", title);
                    termsIntent.putExtra("EXTRA_TERMS_CONDITIONS_HTML", mPromotionTermsConditions);
                    // CLEAR_TOP reuses an existing terms screen in the task and drops the
                    // activities above it, instead of stacking a second copy.
                    termsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(termsIntent);
                }
                break;
            }
            case R.id.setup_more_info: {
                // The popup inside this layout is shown on every device; isBraviaPublic() builds
                // also launch the separate more-info popup activity.
                mViewModel.setMoreInfoPopupVisible(true);

                if (BraviaAppManager.isBraviaPublic())
                    PopupLauncher.showClearTopPopup(this, PopupActivity.REQUEST_LANDING_MORE_INFO);
                break;
            }
            case R.id.setup_popup_dismiss: {
                mViewModel.setMoreInfoPopupVisible(false);
                break;
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * Loads the legals set and keeps its getTypeSeven() entry as the promotion terms HTML. On
     * failure it shows an error popup built from the session error, code and request kind, and the
     * terms stay empty, so the footer click does nothing.
     */
    private void loadPromotionTermsConditions() {
        BraviaAppManager.getUserDataManager().loadLegals(new BaseSession.Callback<Categories>() {
            @Override
            public void onSuccess(Categories response, BaseSession.RequestKind type) {
                mPromotionTermsConditions = response.getTypeSeven();
            }

            @Override
            public void onProgress(Categories legalsCollection, BaseSession.RequestKind requestType) {
            }

            @Override
            public void onError(BaseSession.ErrorType error, String message, int code, Exception exception, BaseSession.RequestKind type) {
                PopupLauncher.showErrorDetail(SetupActivity.this, new ApiError.CoreError(error, code, type));
            }
        });
    }

    /**
     * Reads the stored device voucher code, credit count and subscription periods, sets the
     * more-info texts, then chooses between the failure welcome text and a formatted welcome text.
     */
    private void loadSetupDescription() {
        mDeviceVoucher = BraviaAppManager.getDeviceVoucherCode(getBaseContext());
        mDeviceCredits = BraviaAppManager.getDeviceCredits(getBaseContext());
        mDeviceSubscriptionPeriods = BraviaAppManager.getDevicePeriods(getBaseContext());

        String descriptionText = StringManager.getText(StringManager.StringKey.registration_welcome);
        if ("Bravia".equals(getString(R.string.product_flavor_xperia)))
            descriptionText = StringManager.getText(StringManager.StringKey.registration_welcome_xperia);

        // set more information text
        mViewModel.setMoreInfoText(StringManager.getText(StringManager.StringKey.landing_more_info));
        // set popup text
        mViewModel.setPopupText(StringManager.getText(StringManager.StringKey.landing_more_info_text));
        // set ok button text
        mViewModel.setPopupDismissText(StringManager.getText(StringManager.StringKey.ok));

        // Uses the failure text and hides both more-info views when there is no voucher or when
        // neither count is positive. For example, a voucher with 0 credits and 3 periods still
        // takes the formatted branch, while 0 and 0 take this one.
        if (mDeviceVoucher.isEmpty() || (mDeviceCredits <= 0 && mDeviceSubscriptionPeriods <= 0)) {
            mViewModel.setDescriptionText(StringManager.getText(StringManager.StringKey.registration_welcome_failed));
            mViewModel.setMoreInfoVisible(false);
            mViewModel.setMoreInfoPopupVisible(false);
        } else {
            // Locale.ENGLISH keeps the numbers in ASCII digits whatever the device locale is.
            // Credits fill the template's first placeholder and periods the second, so 2 and 6
            // appear in that order.
            String text = String.format(Locale.ENGLISH, descriptionText, mDeviceCredits, mDeviceSubscriptionPeriods);
            mViewModel.setDescriptionText("" + text);

            // more info is only shown for the JP territory
            mViewModel.setMoreInfoVisible(BraviaAppManager.getUserTerritory(this).equalsIgnoreCase("JP"));

        }
    }
}
