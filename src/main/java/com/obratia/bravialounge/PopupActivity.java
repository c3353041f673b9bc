/*
 * Shows one configurable message popup whose text, buttons and behaviour are chosen by an integer
 * request code read from the launching intent. onCreate binds an ExpandableTextViewModel to the
 * layout, copies the intent extras into fields, and routes the code by numeric range to a
 * purchase, error, transaction or inline setup that fills the view model. Button handlers report
 * an outcome through setPopupResult, usually with a copy of the incoming extras, and then finish.
 * In portrait the bound layout is swapped for an AlertDialog built from the same view model
 * fields, and some codes start speed tests or account requests whose callbacks later update the
 * view model or close the popup.
 */
package com.obratia.bravialounge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.draratro.exoplayer.speedtest.DownloadSpeedTest;
import com.draratro.exoplayer.speedtest.SpeedTestListener;
import com.draratro.exoplayer.speedtest.SpeedTestSettings;
import com.obratia.bravialounge.databinding.ScrollingDetailBinding;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.NDKStringManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.managers.StringManager.StringKey;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;
import com.obratia.bravialounge.utils.MaintenanceHelper;
import com.obratia.bravialounge.viewmodels.ExpandableTextViewModel;
import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.data.ApiError;
import com.obratia.core_ui.data.PopupContent;
import com.obratia.core_ui.utility.QrCodeBitmapFactory;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.networking.Logger2;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Generic popup-based Activity.
 * Dialog actions return a result code, with the original extras
 * sent back to the opening activity during result handling.
 */
public class PopupActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    private static final String TAG = "PopupActivity";
    /**
     * Zero means no popup code; onCreate sends it, like the no-op codes, to the connection-lost
     * fallback at the end of its inline branch. Most codes below are written as offsets from it,
     * so their values are plain integers: NO_REQUEST_CODE + 606 is simply 606.
     */
    public static final int NO_REQUEST_CODE = 0;

    /**
     * Intent extra holding the request code; when it is absent onCreate uses REQUEST_DEFAULT_NO_OP
     * (103), which also ends in the connection-lost fallback.
     */
    public static final String REQUEST_CODE_EXTRA_KEY = "POPUP_EXTRA_REQUEST_CODE";
    /**
     * Codes 601 to 606 lie at or above REQUEST_LOGOUT_BASE, outside the purchase window, so
     * onCreate handles them in its inline switch rather than in setupPurchasePopup.
     */
    public static final int REQUEST_AUDIO_CHANGED = NO_REQUEST_CODE + 606;
    public static final int REQUEST_SPEED_TEST = NO_REQUEST_CODE + 605;
    public static final int REQUEST_VOUCHER_CONFIRMED = NO_REQUEST_CODE + 604;
    public static final int REQUEST_SETTINGS_PASSWORD_CHANGED = NO_REQUEST_CODE + 603;
    public static final int REQUEST_PURE_STREAM_DISABLE = NO_REQUEST_CODE + 602;
    public static final int REQUEST_LOGOUT = NO_REQUEST_CODE + 601;
    /**
     * Exclusive upper bound of the purchase window: onCreate calls setupPurchasePopup only for 500
     * < code < 600.
     */
    public static final int REQUEST_LOGOUT_BASE = 600;

    /**
     * Codes from 201 upward and below REQUEST_PURE_STREAM_BASE (300) form the error window routed
     * to setupErrorPopup; only their values matter for routing, not the order they are declared
     * in.
     */
    public static final int REQUEST_EMAIL_IN_USE = 200 + 4;
    public static final int REQUEST_INVALID_VOUCHER = 200 + 10;
    public static final int REQUEST_ERROR_209 = 200 + 9;
    public static final int REQUEST_INVALID_BIRTHDATE = 200 + 8;
    public static final int REQUEST_PASSWORD_MISMATCH = 200 + 7;
    public static final int REQUEST_INVALID_PASSWORD_FORMAT = 200 + 6;
    public static final int REQUEST_LOGIN_FAILED = 200 + 5;
    public static final int REQUEST_INVALID_EMAIL = 200 + 3;
    public static final int REQUEST_LOGIN_GENERIC_ERROR = 200 + 2;
    public static final int REQUEST_ERROR_201 = 200 + 1;
    public static final int REQUEST_ERROR_211 = NO_REQUEST_CODE + 211;
    public static final int REQUEST_ERROR_212 = NO_REQUEST_CODE + 212;
    public static final int REQUEST_LOGIN_INVALID_EMAIL = NO_REQUEST_CODE + 213;
    public static final int REQUEST_VOUCHER_UNAVAILABLE = NO_REQUEST_CODE + 214;
    public static final int REQUEST_AUTO_REDEMPTION_UNAVAILABLE = NO_REQUEST_CODE + 215;
    public static final int REQUEST_AUTO_VOUCHER_REDEEMED = NO_REQUEST_CODE + 216;
    public static final int REQUEST_PASSWORD_RECOVERY_SENT = NO_REQUEST_CODE + 217;
    public static final int REQUEST_TEMP_PASSWORD_USED = NO_REQUEST_CODE + 218;
    public static final int REQUEST_INVALID_TERRITORY = NO_REQUEST_CODE + 219;
    public static final int REQUEST_ACCOUNT_CREATED_ERROR = NO_REQUEST_CODE + 220;
    public static final int REQUEST_ACCOUNT_CREATED_ERROR_ALT = NO_REQUEST_CODE + 221;
    public static final int REQUEST_WIDEVINE_ERROR = NO_REQUEST_CODE + 222;
    public static final int REQUEST_LANDING_MORE_INFO = NO_REQUEST_CODE + 223;
    public static final int REQUEST_BIRTH_DATE = NO_REQUEST_CODE + 224;
    public static final int REQUEST_GOOGLE_LOGIN_ERROR = NO_REQUEST_CODE + 225;
    public static final int REQUEST_GOOGLE_EMAIL_IN_USE = NO_REQUEST_CODE + 226;
    public static final int REQUEST_DEVICE_NOT_SUPPORTED = NO_REQUEST_CODE + 227;
    public static final int REQUEST_BRAVIA_GOOGLE_EXISTING = NO_REQUEST_CODE + 228;
    public static final int REQUEST_GOOGLE_EMAIL_EXISTING = NO_REQUEST_CODE + 229;
    public static final int REQUEST_ACCOUNT_CREATED = NO_REQUEST_CODE + 230;
    public static final int REQUEST_AUTO_TRIAL_REDEEMED = NO_REQUEST_CODE + 231;
    public static final int REQUEST_DEVICE_NOT_SUPPORTED_ALT = NO_REQUEST_CODE + 232;
    public static final int REQUEST_REGISTRATION_FAILED = NO_REQUEST_CODE + 233;
    public static final int REQUEST_REGISTRATION_DISABLED = NO_REQUEST_CODE + 234;
    public static final int REQUEST_MDCIM_ACCOUNT = NO_REQUEST_CODE + 235;
    public static final int REQUEST_MDCIM_VERIFY = NO_REQUEST_CODE + 236;
    public static final int REQUEST_MDCIM_RETRY = NO_REQUEST_CODE + 237;
    public static final int REQUEST_MDCIM_AUTO_VOUCHER = NO_REQUEST_CODE + 238;
    public static final int REQUEST_MDCIM_SIGNIN_FAILED = NO_REQUEST_CODE + 239;
    /**
     * 240 still lies below 300, so this code is handled by setupErrorPopup like the other 2xx
     * codes.
     */
    public static final int REQUEST_VOUCHER_LIMIT = 200 + 40;
    /**
     * Codes from here to REQUEST_CONTENT_UNAVAILABLE fall outside every range window and are
     * matched by the inline checks and switch in onCreate; a code matched nowhere there keeps only
     * the subtitle set at the start of onCreate.
     */
    public static final int REQUEST_NO_OP_112 = NO_REQUEST_CODE + 112;
    public static final int REQUEST_CONNECTION_LOST = NO_REQUEST_CODE + 110;
    public static final int REQUEST_PENDING_LEGALS = NO_REQUEST_CODE + 109;
    public static final int REQUEST_SPECIAL_DIALOG = NO_REQUEST_CODE + 111;
    public static final int REQUEST_POPUP_1001 = NO_REQUEST_CODE + 1001;
    public static final int REQUEST_SEE_LESS = NO_REQUEST_CODE + 1101;
    public static final int REQUEST_ACCEPT_COOKIES = NO_REQUEST_CODE + 106;
    public static final int REQUEST_NO_CONTENT = NO_REQUEST_CODE + 105;
    public static final int REQUEST_CUSTOM_CONTENT = NO_REQUEST_CODE + 1400;
    public static final int REQUEST_NO_OP_102 = NO_REQUEST_CODE + 102;
    public static final int REQUEST_NO_OP_101 = NO_REQUEST_CODE + 101;
    public static final int REQUEST_RESET_PASSWORD_SUCCESS = NO_REQUEST_CODE + 303;
    public static final int REQUEST_RESET_PASSWORD_WARNING = NO_REQUEST_CODE + 302;
    public static final int REQUEST_PURE_STREAM_ENABLE = NO_REQUEST_CODE + 301;
    public static final int REQUEST_PURE_STREAM_BASE = NO_REQUEST_CODE + 300;
    public static final int REQUEST_VERIFY_APPS_DISABLED = NO_REQUEST_CODE + 104;
    public static final int REQUEST_CORRUPTED_SESSION = NO_REQUEST_CODE + 107;
    public static final int REQUEST_VPN_DETECTED = NO_REQUEST_CODE + 108;
    public static final int REQUEST_UNSAVED_DATA = NO_REQUEST_CODE + 304;
    public static final int REQUEST_NOTIFICATION_PERMISSION = NO_REQUEST_CODE + 402;
    public static final int REQUEST_PLAYSTATION_MEMBERSHIP = NO_REQUEST_CODE + 403;
    public static final int REQUEST_WRITE_SETTINGS = NO_REQUEST_CODE + 801;
    public static final int REQUEST_DEFAULT_NO_OP = NO_REQUEST_CODE + 103;
    public static final int REQUEST_EXIT_APP = NO_REQUEST_CODE + 401;
    public static final int REQUEST_TRANSACTION_TIMEOUT = NO_REQUEST_CODE + 909;
    public static final int REQUEST_NO_STORAGE = NO_REQUEST_CODE + 1201;
    public static final int REQUEST_DRM_EXPIRED = NO_REQUEST_CODE + 1202;
    public static final int REQUEST_REMOVE_DOWNLOAD = NO_REQUEST_CODE + 1203;
    public static final int REQUEST_CONCURRENCY_LIMIT = NO_REQUEST_CODE + 1204;
    public static final int REQUEST_TROUBLESHOOTING = NO_REQUEST_CODE + 1301;
    public static final int REQUEST_PLAY_PROTECTION = NO_REQUEST_CODE + 1401;
    public static final int REQUEST_CONTENT_UNAVAILABLE = NO_REQUEST_CODE + 1402;

    /**
     * 590 sits inside the purchase window (501 to 599); setupPurchasePopup also uses it as a
     * threshold and builds the audio and subtitle footer only for codes below it.
     */
    public static final int REQUEST_NOT_ENOUGH_CREDITS = 500 + 90;
    /**
     * Exclusive lower bound of the purchase window, so 500 itself is not routed to
     * setupPurchasePopup.
     */
    public static final int REQUEST_PURCHASE_BASE = NO_REQUEST_CODE + 500;
    public static final int REQUEST_REDEEM_CREDITS = NO_REQUEST_CODE + 501;
    public static final int REQUEST_REDEEM_SUCCESS = NO_REQUEST_CODE + 502;
    public static final int REQUEST_PURCHASE_CONFIRM = NO_REQUEST_CODE + 503;
    public static final int REQUEST_PURCHASE_SUCCESS = NO_REQUEST_CODE + 504;
    public static final int REQUEST_RENT_CONFIRM = NO_REQUEST_CODE + 505;
    public static final int REQUEST_RENTAL_MESSAGE = NO_REQUEST_CODE + 506;

    /**
     * Codes 901 to 920 inclusive form the transaction window handled by setupTransactionPopup;
     * REQUEST_TRANSACTION_TIMEOUT (909), declared further up, also falls inside it.
     */
    public static final int REQUEST_TRANSACTION_NOT_READY = NO_REQUEST_CODE + 901;
    public static final int REQUEST_TRANSACTION_CONNECTION_ERROR = NO_REQUEST_CODE + 902;
    public static final int REQUEST_TRANSACTION_CONNECTION_ERROR_ALT = NO_REQUEST_CODE + 903;
    public static final int REQUEST_TRANSACTION_ACCOUNT_ERROR = NO_REQUEST_CODE + 904;
    public static final int REQUEST_TRANSACTION_ITEM_UNAVAILABLE = NO_REQUEST_CODE + 905;
    public static final int REQUEST_TRANSACTION_CONSUME_ERROR = NO_REQUEST_CODE + 906;
    public static final int REQUEST_TRANSACTION_SKU_NOT_FOUND = NO_REQUEST_CODE + 907;
    public static final int REQUEST_TRANSACTION_UNKNOWN = NO_REQUEST_CODE + 908;
    public static final int REQUEST_TRANSACTION_USER_CANCEL = NO_REQUEST_CODE + 910;
    public static final int REQUEST_TRANSACTION_ALREADY_OWNED = NO_REQUEST_CODE + 911;
    public static final int REQUEST_TRANSACTION_SERVICE_UNAVAILABLE = NO_REQUEST_CODE + 912;

    public static final int REQUEST_TRANSACTION_NO_VALIDATOR = NO_REQUEST_CODE + 913;
    public static final int REQUEST_TRANSACTION_VALIDATION_ERROR = NO_REQUEST_CODE + 914;
    public static final int REQUEST_TRANSACTION_CONFIRM_ERROR = NO_REQUEST_CODE + 915;

    public static final int REQUEST_TRANSACTION_NOT_PURCHASED = NO_REQUEST_CODE + 916;
    public static final int REQUEST_TRANSACTION_NOT_ALLOWED = NO_REQUEST_CODE + 917;

    public static final int REQUEST_TRANSACTION_COOLDOWN = NO_REQUEST_CODE + 920;

    /**
     * 921 and 922 lie just above the transaction window, so onCreate matches them explicitly in
     * its inline branch.
     */
    public static final int REQUEST_SUBSCRIPTION_SUCCESS = NO_REQUEST_CODE + 921;
    public static final int REQUEST_SUBSCRIPTION_FAILURE = NO_REQUEST_CODE + 922;

    /**
     * Codes 701 to 703 are outside every range window; 701 and 702 are sent to setupWarningPopup
     * by explicit checks in onCreate.
     */
    public static final int REQUEST_EPISODE_PLAYBACK_WARNING = NO_REQUEST_CODE + 702;

    public static final int REQUEST_MOBILE_DATA_WARNING = NO_REQUEST_CODE + 701;
    public static final int REQUEST_PLAYBACK_ERROR = NO_REQUEST_CODE + 703;

    /**
     * These hide the platform Activity constants of the same name, whose values are -1 and 0, so
     * inside this class the unqualified names mean 1 and 2, and those are the values
     * setPopupResult passes on.
     */
    public static final int RESULT_OK = 1;
    public static final int RESULT_CANCELED = 2;
    private static final int DEFAULT_POPUP_TIMEOUT = 10;
    /**
     * 60 * 30 = 1800 seconds, i.e. thirty minutes.
     */
    private static final int SESSION_TIMEOUT_SECONDS = 60 * 30;
    public static final String EXTRA_TEXT_KEY = "EXTRA_TEXT";
    public static final String EXTRA_PRICE_TEXT_KEY = "EXTRA_PRICE_TEXT";
    /**
     * setupPurchasePopup formats the integer under this key as a count into the redeem-credits
     * title and description.
     */
    public static final String EXTRA_TITLE_RES_KEY = "EXTRA_TITLE_INTEGER";
    /**
     * The integer under this key becomes the format argument of the invalid-birthdate message.
     */
    public static final String EXTRA_DESCRIPTION_RES_KEY = "EXTRA_DESCRIPTION_INTEGER";
    public static final String EXTRA_VOUCHER_TEXT_KEY = "EXTRA_VOUCHER_TEXT";
    public static final String EXTRA_AUDIO_AVAILABLE_KEY = "EXTRA_AUDIO_AVAILABLE";
    public static final String EXTRA_SUBTITLE_AVAILABLE_KEY = "EXTRA_SUBTITLE_AVAILABLE";
    public static final String EXTRA_SUBSCRIPTION_PERIOD_KEY = "EXTRA_SUBSCRIPTION_PERIOD";
    public static final String EXTRA_AUTO_VOUCHER_DESCRIPTION_KEY = "EXTRA_AUTO_VOUCHER_DESCRIPTION";
    public static final String EXTRA_CREDITS_REDEEMED_KEY = "EXTRA_CREDITS_REDEEMED";
    /**
     * Read only when no EXTRA_ERROR_DETAIL_KEY object is present; the number, 0 when absent,
     * becomes the initial popup subtitle as text.
     */
    public static final String EXTRA_NETWORK_RESPONSE_CODE_KEY = "EXTRA_NETWORK_RESPONSE_CODE";
    /**
     * Holds a serialized ApiError; when present its log string replaces the response code as
     * subtitle and the subtitle is marked for display under the description.
     */
    public static final String EXTRA_ERROR_DETAIL_KEY = "EXTRA_ERROR_DETAIL";
    public static final String EXTRA_INTENT_RESULT_REQUEST_CODE_KEY = "EXTRA_INTENT_RESULT_REQUEST_CODE";

    public static final String EXTRA_REGION_KEY = "EXTRA_REGION";
    public static final String EXTRA_HARDWARE_ID_KEY = "EXTRA_HARDWARE_ID";
    public static final String EXTRA_UDID_KEY = "EXTRA_UDID";
    public static final String EXTRA_IP_ADDRESS_KEY = "EXTRA_IP_ADDRESS";
    public static final String EXTRA_DEVICE_MODEL_NAME_KEY = "EXTRA_DEVICE_MODEL_NAME";
    public static final String DOWNLOAD_PARENT_PRODUCT_ID_KEY = "DOWNLOAD_PARENT_PRODUCT_ID";
    /**
     * REQUEST_CUSTOM_CONTENT, REQUEST_MDCIM_VERIFY and REQUEST_MDCIM_RETRY read fields from this
     * object directly, so launches with those codes must supply it.
     */
    public static final String EXTRA_POPUP_CONTENT_KEY = "EXTRA_POPUP_CONTENT";
    /**
     * When true for REQUEST_MDCIM_VERIFY, a logout request is sent before the eligibility check
     * starts.
     */
    public static final String EXTRA_SEND_VERIFICATION_EMAIL_KEY = "EXTRA_SEND_INITIAL_VERIFICATION_EMAIL";

    /**
     * Logged by onDialogOptionChanged when it receives a code it has no branch for.
     */
    private static final String UNEXPECTED_REQUEST_MESSAGE = "Unexpected request value was given.";
    /**
     * Fraction of the latest measured bitrate shown as the speed-test result: a bitrate of 20
     * gives 20 * 0.7 = 14.0, displayed as 14.
     */
    public static final double SPEED_TEST_RESULT_RATIO = 0.7;
    /**
     * A speed-test run reporting this status sets pureStreamEnabled, which decides whether the
     * result is shown.
     */
    public static final int SPEED_TEST_COMPLETE_STATUS = 2;
    /**
     * Sample count handed to the speed test together with the fixed value 2 in runSpeedTest.
     */
    public static final int SPEED_TEST_SAMPLE_SIZE = 10;

    /**
     * Cleared only for REQUEST_SPECIAL_DIALOG; onBackPressed then ignores back, or exits the
     * process for that code.
     */
    private boolean backEnabled = true;
    /**
     * Set once in onCreate from the intent; every setup routine and click handler branches on it,
     * and setPopupResult reports it with each outcome.
     */
    private int requestCode = NO_REQUEST_CODE;
    /** Cleared once onCreate has set the popup up. */
    private boolean baseSetupEnabled = true;
    /**
     * Integer extra used as a number, e.g. the credit count in the redeem-credits title and
     * description; 0 when absent.
     */
    private int titleResId = 0;
    /**
     * Integer extra used as the argument of the invalid-birthdate message; 0 when absent.
     */
    private int descriptionResId = 0;
    /**
     * Price string filled into the rent confirmation text next to extraText; may be null.
     */
    private String priceText;
    /**
     * Free text from the intent, used as the item name in purchase texts and as the whole body for
     * REQUEST_SEE_LESS; may be null.
     */
    private String extraText;
    /**
     * Scaled bitrate of the last passing speed test, written in the test completion callback
     * before it is formatted into the description.
     */
    private double speedTestResult = 0;
    /**
     * True when the most recent speed-test run reported SPEED_TEST_COMPLETE_STATUS; decides
     * whether the result is shown and which preference value onPureStreamOptionClick saves.
     */
    private boolean pureStreamEnabled = false;
    /**
     * Latest view to gain focus anywhere in the window, tracked by a global listener registered in
     * onCreate; onKeyDown searches for the next focus target from it.
     */
    private View focusedView;
    /**
     * Result data returned on most outcomes; onCreate fills it with a copy of the intent extras
     * after setup, replacing any instance a setup routine created earlier.
     */
    private Intent resultIntent;
    /**
     * Server-supplied popup texts; null unless the intent carries EXTRA_POPUP_CONTENT_KEY.
     */
    private PopupContent popupContent;
    /**
     * Error details from the intent; when non-null their log string is the initial subtitle.
     */
    private ApiError errorDetail;
    /**
     * Single state holder bound to the layout and read again to build the portrait dialog; every
     * setup routine writes its texts and flags into it.
     */
    private ExpandableTextViewModel viewModel;

    /**
     * Gives same-package classes such as ResendEmailCallback this class's log tag.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * Format key-value pair into a line
     */
    private String formatDetailLine(String key, String value) {
        // Builds one line of the troubleshooting text: key a and value b give a, colon, space, b
        // and a trailing newline, so consecutive calls stack into separate lines.
        return key + ": " + value + "\n";
    }

    /**
     * Show a layout for purchasing content.
     */
    private void setupPurchasePopup() {
        viewModel.setLoading(true);
        viewModel.setScrollEnabled(true);
        // Every purchase popup starts with OK as the upper, OK-returning label and cancel as the
        // lower label; the purchase and rent cases below replace the upper one.
        viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
        viewModel.setLabel(StringManager.getText(StringKey.cancel));
        StringBuilder sb;
        // The availability footer is built only for codes below 590, so REQUEST_NOT_ENOUGH_CREDITS
        // shows none; truncated is set so the portrait dialog appends the footer below the
        // description.
        if (requestCode < REQUEST_NOT_ENOUGH_CREDITS) {
            sb = new StringBuilder();
            String audioAvailable = getIntent().getStringExtra(EXTRA_AUDIO_AVAILABLE_KEY);
            String subtitleAvailable = getIntent().getStringExtra(EXTRA_SUBTITLE_AVAILABLE_KEY);
            // A blank extra shows the not-available text; otherwise a space is inserted after
            // every occurrence of the localized audio label, so the label immediately followed by
            // a language name becomes label, space, name.
            if (LoungeUtils.isBlank(audioAvailable)) {
                sb.append(StringManager.getText(StringKey.popup_redeem_audio_footer_not_available)).append("\n");
            } else {
                sb.append(audioAvailable.replace(StringManager.getText(StringKey.details_audio_languages), StringManager.getText(StringKey.details_audio_languages) + " ")).append("\n");
            }
            // Unlike the audio line, the not-available subtitle text gets no trailing newline,
            // while the available variant does.
            if (LoungeUtils.isBlank(subtitleAvailable)) {
                sb.append(StringManager.getText(StringKey.popup_redeem_subtitle_footer_not_available));
            } else {
                sb.append(subtitleAvailable.replace(StringManager.getText(StringKey.details_subtitle_languages), StringManager.getText(StringKey.details_subtitle_languages) + " ")).append("\n");
            }
            viewModel.setSubtitle(sb.toString());
            viewModel.setTruncated(true);
        }

        // Purchase-window codes without a case here, e.g. 507, keep only the shared labels and the
        // footer.
        switch (requestCode) {
            case REQUEST_REDEEM_CREDITS:
                viewModel.setFocusable(true);
                // titleResId holds a credit count here: 3 picks the multiple-credits title with
                // "3" as its second argument, while 0 or 1 uses the single-item title; the
                // description always receives the count.
                if (titleResId > 1) {
                    viewModel.setTitle(StringManager.format(StringKey.purchase_info_multiple_credits,
                            this.extraText,
                            Integer.toString(titleResId)));
                } else {
                    viewModel.setTitle(StringManager.format(StringKey.purchase_info, this.extraText));
                }
                viewModel.setDescription(StringManager.format(StringKey.popup_redeem_description, titleResId));
                // pressed is true only when the stored user territory is exactly "US".
                viewModel.setPressed(BraviaAppManager.getUserTerritory(this).equals("US"));
                // Focusing the see-more text expands the description and losing focus collapses it
                // again.
                viewModel.setFocusChangeListener(this::onRedeemFocusChanged);
                break;
            case REQUEST_NOT_ENOUGH_CREDITS:
                // focusable false means the portrait dialog shows no negative button, so the only
                // choice is OK.
                viewModel.setFocusable(false);
                viewModel.setTitle(StringManager.getText(StringKey.purchase_not_enough_credits));
                viewModel.setDescription(StringManager.getText(StringKey.purchase_not_enough_credits_info));
                break;
            case REQUEST_REDEEM_SUCCESS:
                viewModel.setFocusable(false);
                viewModel.setTitle(StringManager.format(StringKey.popup_redeem_success_title, extraText));
                viewModel.setDescription(StringManager.format(StringKey.popup_redeem_success_description, extraText));
                break;
            case REQUEST_PURCHASE_CONFIRM:
                // Confirmation replaces OK with the purchase label and keeps cancel as the second
                // button; the same "US" pressed rule and see-more expansion apply as for
                // redeeming.
                viewModel.setUpperLabel(StringManager.getText(StringKey.purchase));
                viewModel.setFocusable(true);
                viewModel.setTitle(StringManager.format(StringKey.popup_transaction_confirmation_title, this.extraText));
                viewModel.setDescription(StringManager.getText(StringKey.popup_transaction_confirmation_description));
                viewModel.setPressed(BraviaAppManager.getUserTerritory(this).equals("US"));
                viewModel.setFocusChangeListener(this::onPurchaseFocusChanged);
                break;
            case REQUEST_PURCHASE_SUCCESS:
                viewModel.setFocusable(false);
                viewModel.setTitle(StringManager.format(StringKey.popup_transaction_success_title, this.extraText));
                viewModel.setDescription(StringManager.getText(StringKey.popup_transaction_success_description));
                break;
            case REQUEST_RENTAL_MESSAGE:
                viewModel.setFocusable(false);
                viewModel.setDescription(StringManager.getText(StringKey.rental_message_description));
                break;
            // The rent text combines the item name and price, followed on a new line by the store
            // notice; no title is set for this code.
            case REQUEST_RENT_CONFIRM:
                viewModel.setUpperLabel(StringManager.getText(StringKey.rent));
                viewModel.setFocusable(true);
                String template = StringManager.format(StringKey.rent_confirm_transaction,
                        this.extraText,
                        this.priceText);
                String ggl = StringManager.getText(StringKey.rent_confirm_google_play);
                viewModel.setDescription(template + "\n" + ggl);
                break;
        }

        // Only the two confirmation popups get a QR thumbnail, encoding the terms string formatted
        // with the user's language and territory.
        if (requestCode == REQUEST_REDEEM_CREDITS || requestCode == REQUEST_PURCHASE_CONFIRM) {
            String territory = BraviaAppManager.getUserTerritory(this);
            String language = BraviaAppManager.getUserLanguage(this);
            String format = StringManager.format(StringKey.popup_terms_qr, language, territory);
            viewModel.setThumbnail(QrCodeBitmapFactory.createBitmap(format));
        }
    }

    /**
     * Show warning layout without purchase options.
     */
    private void setupWarningPopup() {
        // checked marks the popup as carrying a do-not-show-again option: the portrait dialog then
        // inflates the checkbox layout and its positive button calls onDialogOptionChanged.
        viewModel.setScrollEnabled(true);
        viewModel.setFocusable(true);
        viewModel.setChecked(true);

        switch (this.requestCode) {
            // The mobile-data warning uses OK and cancel while the episode warning uses play and
            // back; each sets summary, which becomes the checkbox text.
            case REQUEST_MOBILE_DATA_WARNING:
                viewModel.setTitle(StringManager.getText(StringKey.mobile_playback_data_warning_title));
                viewModel.setDescription(StringManager.getText(StringKey.mobile_playback_data_warning_description));
                viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                viewModel.setLabel(StringManager.getText(StringKey.cancel));
                viewModel.setSummary(StringManager.getText(StringKey.mobile_playback_data_warning_check_box_text));
                break;
            case REQUEST_WRITE_SETTINGS:
                viewModel.setTitle(StringManager.getText(StringKey.popup_write_system_settings_permission_title));
                viewModel.setDescription(StringManager.getText(StringKey.popup_write_system_settings_permission_description));
                viewModel.setSummary(StringManager.getText(StringKey.do_not_show_again));
                viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                viewModel.setLabel(StringManager.getText(StringKey.cancel));
                break;
            case REQUEST_EPISODE_PLAYBACK_WARNING:
                viewModel.setDescription(StringManager.getText(StringKey.episode_playback_warning_description));
                viewModel.setSummary(StringManager.getText(StringKey.do_not_show_again));
                viewModel.setUpperLabel(StringManager.getText(StringKey.details_play));
                viewModel.setLabel(StringManager.getText(StringKey.back));
                // truncated is turned on only when at least one of the two availability extras is
                // non-blank, so the combined info is appended under the description only then.
                String audioAvailable = getIntent().getStringExtra(EXTRA_AUDIO_AVAILABLE_KEY);
                String subtitleAvailable = getIntent().getStringExtra(EXTRA_SUBTITLE_AVAILABLE_KEY);
                if (LoungeUtils.isBlank(audioAvailable) && LoungeUtils.isBlank(subtitleAvailable)) {
                    viewModel.setTruncated(false);
                } else {
                    viewModel.setTruncated(true);
                    viewModel.setSubtitle(LoungeUtils.buildAudioSubtitleInfo(getBaseContext(),
                            audioAvailable,
                            subtitleAvailable));
                }
                break;
        }

        // The result starts as a copy of the incoming extras; onCreate later replaces this
        // instance with another copy after setup returns.
        resultIntent = new Intent();
        if (getIntent().getExtras() != null) {
            resultIntent.putExtras(getIntent().getExtras());
        }

        // The checkbox listeners are attached only when portrait has not been requested; toggling
        // flips highlighted, which onClick stores or returns as the do-not-show choice.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            findViewById(R.id.freeViaGate_check).setOnClickListener(this::onCheckboxToggle);
            findViewById(R.id.freeViaGate_check).setOnFocusChangeListener(this::onCheckboxFocusChanged);
        }
    }

    /**
     * Show error details layout.
     */
    private void setupErrorPopup() {
        // Error popups default to a single OK button: focusable false hides the negative button in
        // the portrait dialog, and scroll enabled keeps the positive one. Branches then override
        // title, description and sometimes the label.
        viewModel.setScrollEnabled(true);
        viewModel.setFocusable(false);
        viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
        // Codes are compared in sequence and the first match wins; codes sharing texts, such as
        // 209, 211 and 212, share one branch.
        if (this.requestCode == REQUEST_INVALID_EMAIL) {
            viewModel.setTitle(StringManager.getText(StringKey.error_invalid_email));
            viewModel.setDescription(StringManager.getText(StringKey.error_invalid_email_format));
        } else if (this.requestCode == REQUEST_EMAIL_IN_USE) {
            viewModel.setTitle(StringManager.getText(StringKey.error_email_already_in_use));
            viewModel.setDescription(StringManager.getText(StringKey.error_email_already_in_use_description));
        } else if (this.requestCode == REQUEST_GOOGLE_EMAIL_IN_USE) {
            viewModel.setTitle(StringManager.getText(StringKey.error_email_already_in_use));
            viewModel.setDescription(StringManager.getText(StringKey.error_email_already_in_use_google_description));
            // Several account errors replace OK with continue as the only button text; the result
            // code returned stays OK.
            viewModel.setUpperLabel(StringManager.getText(StringKey.continue_key));
        } else if (this.requestCode == REQUEST_LOGIN_FAILED) {
            viewModel.setTitle(StringManager.getText(StringKey.error_login_failed));
            viewModel.setDescription(StringManager.getText(StringKey.error_invalid_password));
        } else if (this.requestCode == REQUEST_INVALID_PASSWORD_FORMAT) {
            viewModel.setTitle(StringManager.getText(StringKey.error_password_creation_failed));
            viewModel.setDescription(StringManager.getText(StringKey.error_invalid_password_format));
        } else if (this.requestCode == REQUEST_PASSWORD_MISMATCH) {
            viewModel.setTitle(StringManager.getText(StringKey.error_password_creation_failed));
            viewModel.setDescription(StringManager.getText(StringKey.error_password_match));
        } else if (this.requestCode == REQUEST_INVALID_BIRTHDATE) {
            // descriptionResId is passed as the message's format argument and is 0 when the extra
            // is absent.
            viewModel.setTitle(StringManager.getText(StringKey.error_age_restrictions_apply));
            viewModel.setDescription(StringManager.format(StringKey.error_invalid_birthdate_local, descriptionResId));
        } else if (this.requestCode == REQUEST_ERROR_209 || this.requestCode == REQUEST_ERROR_211 ||
                this.requestCode == REQUEST_ERROR_212) {
            viewModel.setTitle(StringManager.getText(StringKey.error_invalid_voucher));
            viewModel.setDescription(StringManager.getText(StringKey.error_invalid_voucher_description));
        } else if (this.requestCode == REQUEST_INVALID_VOUCHER) {
            viewModel.setTitle(StringManager.getText(StringKey.error_invalid_voucher));
            viewModel.setDescription(StringManager.getText(StringKey.error_invalid_voucher_blank));
        } else if (this.requestCode == REQUEST_LOGIN_INVALID_EMAIL) {
            viewModel.setTitle(StringManager.getText(StringKey.error_login_failed));
            viewModel.setDescription(StringManager.getText(StringKey.error_invalid_email_description));
        } else if (this.requestCode == REQUEST_LOGIN_GENERIC_ERROR) {
            viewModel.setTitle(StringManager.getText(StringKey.error_login_failed));
            viewModel.setDescription(StringManager.getText(StringKey.error_login_generic));
        } else if (this.requestCode == REQUEST_GOOGLE_LOGIN_ERROR) {
            viewModel.setTitle(StringManager.getText(StringKey.error_login_failed));
            viewModel.setDescription(StringManager.getText(StringKey.error_login_generic_google));
            viewModel.setUpperLabel(StringManager.getText(StringKey.continue_key));
        } else if (this.requestCode == REQUEST_DEVICE_NOT_SUPPORTED) {
            viewModel.setTitle(StringManager.getText(StringKey.error_login_failed));
            viewModel.setDescription(StringManager.getText(StringKey.error_device_not_supported));
            viewModel.setUpperLabel(StringManager.getText(StringKey.continue_key));
        } else if (this.requestCode == REQUEST_VOUCHER_UNAVAILABLE) {
            viewModel.setTitle(StringManager.getText(StringKey.error_voucher_redemption_unavailable));
            viewModel.setDescription(StringManager.getText(StringKey.error_voucher_redemption_unavailable_description));
        } else if (this.requestCode == REQUEST_DEVICE_NOT_SUPPORTED_ALT) {
            viewModel.setTitle(StringManager.getText(StringKey.error_device_not_supported));
        } else if (this.requestCode == REQUEST_AUTO_REDEMPTION_UNAVAILABLE) {
            viewModel.setTitle(StringManager.getText(StringKey.error_auto_redemption_unavailable));
            viewModel.setDescription(StringManager.getText(StringKey.error_auto_redemption_unavailable_description));
        } else if (this.requestCode == REQUEST_ACCOUNT_CREATED) {
            viewModel.setTitle(StringManager.getText(StringKey.welcome_account_created));
        } else if (this.requestCode == REQUEST_AUTO_VOUCHER_REDEEMED) {
            // With 0 or a missing count the title is left unset and only the description from the
            // intent shows; a count of 5 gives the redeemed title formatted with 5.
            int creditsRedeemed = getIntent().getIntExtra(EXTRA_CREDITS_REDEEMED_KEY, 0);
            if (creditsRedeemed > 0) {
                viewModel.setTitle(StringManager.format(StringKey.popup_auto_voucher_redeemed_title, creditsRedeemed));
            }
            viewModel.setDescription(getIntent().getStringExtra(EXTRA_AUTO_VOUCHER_DESCRIPTION_KEY));
        } else if (this.requestCode == REQUEST_AUTO_TRIAL_REDEEMED) {
            viewModel.setTitle(StringManager.format(StringKey.popup_auto_voucher_trial_redeemed_title));
            viewModel.setDescription(getIntent().getStringExtra(EXTRA_AUTO_VOUCHER_DESCRIPTION_KEY));
        } else if (this.requestCode == REQUEST_PASSWORD_RECOVERY_SENT) {
            viewModel.setTitle(StringManager.getText(StringKey.recover_password_sent_popup_title));
            viewModel.setDescription(StringManager.getText(StringKey.recover_password_sent_popup_description));
        } else if (this.requestCode == REQUEST_TEMP_PASSWORD_USED) {
            viewModel.setTitle(StringManager.getText(StringKey.login_popup_temporary_password_used_title));
            viewModel.setDescription(StringManager.getText(StringKey.login_popup_temporary_password_used_description));
        } else if (this.requestCode == REQUEST_INVALID_TERRITORY) {
            viewModel.setTitle(StringManager.getText(StringKey.error_invalid_territory));
            // An empty description is set explicitly, so this popup shows only its title.
            viewModel.setDescription("");
        } else if (this.requestCode == REQUEST_PURE_STREAM_ENABLE) {
            viewModel.setTitle(StringManager.getText(StringKey.pure_stream));
            viewModel.setDescription(StringManager.getText(StringKey.create_account_pure_stream_description));
        } else if (this.requestCode == REQUEST_ACCOUNT_CREATED_ERROR) {
            viewModel.setTitle(StringManager.getText(StringKey.registration_account_created_with_error_title));
            viewModel.setDescription(StringManager.getText(StringKey.registration_account_created_with_error_description_generic));
            viewModel.setUpperLabel(StringManager.getText(StringKey.continue_key));
        } else if (this.requestCode == REQUEST_ACCOUNT_CREATED_ERROR_ALT) {
            viewModel.setTitle(StringManager.getText(StringKey.registration_account_created_with_error_title));
            viewModel.setDescription(StringManager.getText(StringKey.registration_account_created_with_error_description_generic));
            viewModel.setUpperLabel(StringManager.getText(StringKey.continue_key));
        } else if (this.requestCode == REQUEST_WIDEVINE_ERROR) {
            viewModel.setTitle(StringManager.getText(StringKey.popup_widevine_level_error_title));
            viewModel.setDescription(StringManager.getText(StringKey.popup_widevine_level_error_description));
        } else if (this.requestCode == REQUEST_LANDING_MORE_INFO) {
            viewModel.setDescription(StringManager.getText(StringKey.popup_landing_more_info_description));
        } else if (this.requestCode == REQUEST_BIRTH_DATE) {
            viewModel.setDescription(StringManager.getText(StringKey.registration_birth_date));
        } else if (this.requestCode == REQUEST_PLAYBACK_ERROR) {
            viewModel.setTitle(StringManager.getText(StringKey.popup_playback_error_title));
            viewModel.setDescription(StringManager.getText(StringKey.popup_playback_error_description));
        } else if (this.requestCode == REQUEST_BRAVIA_GOOGLE_EXISTING) {
            viewModel.setTitle(StringManager.getText(StringKey.error_login_failed));
            viewModel.setDescription(StringManager.getText(StringKey.error_bravia_login_existing_google));
            viewModel.setUpperLabel(StringManager.getText(StringKey.continue_key));
        } else if (this.requestCode == REQUEST_GOOGLE_EMAIL_EXISTING) {
            viewModel.setTitle(StringManager.getText(StringKey.error_login_failed));
            viewModel.setDescription(StringManager.getText(StringKey.error_email_already_in_use_description));
            viewModel.setUpperLabel(StringManager.getText(StringKey.continue_key));
        } else if (this.requestCode == REQUEST_REGISTRATION_FAILED) {
            viewModel.setDescription(StringManager.getText(StringKey.error_registration_failed));
            viewModel.setUpperLabel(StringManager.getText(StringKey.continue_key));
        } else if (this.requestCode == REQUEST_REGISTRATION_DISABLED) {
            viewModel.setDescription(StringManager.getText(StringKey.error_registration_disabled));
            viewModel.setUpperLabel(StringManager.getText(StringKey.continue_key));
        } else if (this.requestCode == REQUEST_MDCIM_ACCOUNT) {
            viewModel.setTitle(StringManager.getText(StringKey.error_mdcim_account_title));
            viewModel.setDescription(StringManager.getText(StringKey.error_mdcim_account));
            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
        } else if (this.requestCode == REQUEST_MDCIM_VERIFY) {
            // Extras are copied into resultIntent before the request starts because both callbacks
            // send it back as the result.
            if (getIntent() != null && getIntent().getExtras() != null) {
                resultIntent = new Intent();
                resultIntent.putExtras(getIntent().getExtras());
                if (getIntent().getBooleanExtra(EXTRA_SEND_VERIFICATION_EMAIL_KEY, false)) {
                    // No callback is passed, so this popup does not react to the outcome of this
                    // logout.
                    ServiceLocator.getInstance().getRequestManager().logout(null);
                }
            }
            // The popup closes on its own once the eligibility check answers: success resets the
            // session and returns OK; failure logs the error, resets the session, logs the user
            // out and returns canceled.
            BaseSession.Callback<Boolean> callback = new BaseSession.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean result, RequestKind requestKind) {
                    ServiceLocator.getInstance().getRequestManager().resetSession();
                    setPopupResult(RESULT_OK, resultIntent);
                    finish();
                }

                @Override
                public void onError(ErrorType errorType, String message, int code, Exception e, RequestKind requestKind) {
                    String logMessage = CoreUtils.formatFailureMessage(errorType, message, code, e, requestKind);
                    Logger2.logError(TAG, logMessage);
                    ServiceLocator.getInstance().getRequestManager().resetSession();
                    setPopupResult(RESULT_CANCELED, resultIntent);
                    BraviaAppManager.logout(PopupActivity.this);
                    finish();
                }
            };
            // The request starts before the texts below are set; its callbacks touch only the
            // session, the result and finish, not the view model.
            ServiceLocator.getInstance().getRequestManager().checkEligibility(callback);

            // The upper label shows the negative message and the lower label the positive one, and
            // the two layout buttons get dedicated handlers in place of onClick.
            viewModel.setFocusable(true);
            viewModel.setTitle(popupContent.getTitle());
            viewModel.setDescription(popupContent.getDescription());
            viewModel.setUpperLabel(popupContent.getNegativeMessage());
            viewModel.setLabel(popupContent.getPositiveMessage());

            // The second button requests a logout with ResendEmailCallback, which toasts the
            // outcome and leaves the popup open.
            View negativeButton = findViewById(R.id.popup_negative_second);
            if (negativeButton != null) {
                negativeButton.setOnClickListener(this::onResendEmailClick);
            }

            // The first button resets the session, logs out and returns canceled with the copied
            // extras.
            View acceptButton = findViewById(R.id.popup_negative);
            if (acceptButton != null) {
                acceptButton.setOnClickListener(this::onNegativeClick);
            }
        } else if (this.requestCode == REQUEST_MDCIM_RETRY) {
            // Each field is applied only when non-blank, so blank server texts leave whatever the
            // view model already holds; a blank negative message also hides the negative button.
            if (!LoungeUtils.isBlank(popupContent.getTitle())) {
                viewModel.setTitle(popupContent.getTitle());
            }

            if (!LoungeUtils.isBlank(popupContent.getNegativeMessage())) {
                viewModel.setFocusable(true);
                viewModel.setLabel(popupContent.getNegativeMessage());
            } else {
                viewModel.setFocusable(false);
            }

            if (!LoungeUtils.isBlank(popupContent.getDescription())) {
                viewModel.setDescription(popupContent.getDescription());
            }
        } else if (this.requestCode == REQUEST_MDCIM_AUTO_VOUCHER) {
            viewModel.setTitle(StringManager.getText(StringKey.popup_mdcim_sign_in_auto_voucher_title));
            viewModel.setDescription(getIntent().getStringExtra(EXTRA_AUTO_VOUCHER_DESCRIPTION_KEY));
            viewModel.setUpperLabel(StringManager.getText(StringKey.continue_key));
            viewModel.setFocusable(false);
        } else if (this.requestCode == REQUEST_MDCIM_SIGNIN_FAILED) {
            viewModel.setTitle(StringManager.getText(StringKey.popup_mdcim_sign_in_failed_title));
            viewModel.setDescription(StringManager.getText(StringKey.popup_mdcim_sign_in_failed_description));
            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
            viewModel.setFocusable(false);
        } else if (this.requestCode == REQUEST_VOUCHER_LIMIT) {
            viewModel.setDescription(StringManager.getText(StringKey.popup_redeem_over_voucher_limit_description));
            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
        } else {
            // Error-window codes with no branch, such as 201, show the connection-lost text only
            // while a subscription is active; otherwise the activity is finished. The return
            // leaves only this method, so onCreate still runs its remaining steps after finish().
            if (!BraviaAppManager.getSessionManager().isSubscriptionActive()) {
                finish();
                return;
            }
            viewModel.setDescription(StringManager.getText(StringKey.error_connection_lost));
        }
    }

    private void setupTransactionPopup() {
        // Every transaction popup shares the error title and a single OK button; only the
        // description varies by code.
        viewModel.setScrollEnabled(true);
        viewModel.setFocusable(false);

        viewModel.setTitle(StringManager.getText(StringKey.popup_transaction_error_title));
        viewModel.setUpperLabel(StringManager.getText(StringKey.ok));

        // 918 and 919 lie in the routed window but match no case, so they show just the shared
        // title and OK.
        switch (this.requestCode) {
            case REQUEST_TRANSACTION_NOT_READY:
                viewModel.setDescription(StringManager.getText(StringKey.transaction_not_ready));
                break;
            case REQUEST_TRANSACTION_CONNECTION_ERROR:
            case REQUEST_TRANSACTION_CONNECTION_ERROR_ALT:
                viewModel.setDescription(StringManager.getText(StringKey.transaction_connection_error));
                break;
            case REQUEST_TRANSACTION_ACCOUNT_ERROR:
                viewModel.setDescription(StringManager.getText(StringKey.transaction_account_error));
                break;
            case REQUEST_TRANSACTION_ITEM_UNAVAILABLE:
                viewModel.setDescription(StringManager.getText(StringKey.transaction_item_unavailable));
                break;
            case REQUEST_TRANSACTION_CONSUME_ERROR:
                viewModel.setDescription(StringManager.getText(StringKey.transaction_consume_error));
                break;
            case REQUEST_TRANSACTION_SKU_NOT_FOUND:
                viewModel.setDescription(StringManager.getText(StringKey.transaction_sku_not_found));
                break;
            case REQUEST_TRANSACTION_UNKNOWN:
                viewModel.setDescription(StringManager.getText(StringKey.transaction_unknown_error));
                break;
            case REQUEST_TRANSACTION_TIMEOUT:
                viewModel.setDescription(StringManager.getText(StringKey.transaction_time_out));
                break;
            case REQUEST_TRANSACTION_USER_CANCEL:
                viewModel.setDescription(StringManager.getText(StringKey.transaction_user_cancel));
                break;
            case REQUEST_TRANSACTION_ALREADY_OWNED:
                viewModel.setDescription(StringManager.getText(StringKey.transaction_already_owned));
                break;
            case REQUEST_TRANSACTION_SERVICE_UNAVAILABLE:
                viewModel.setDescription(StringManager.getText(StringKey.transaction_service_unavailable));
                break;

            case REQUEST_TRANSACTION_NO_VALIDATOR:
                viewModel.setDescription(StringManager.getText(StringKey.transaction_no_validator));
                break;
            case REQUEST_TRANSACTION_VALIDATION_ERROR:
                viewModel.setDescription(StringManager.getText(StringKey.transaction_validation_error));
                break;
            case REQUEST_TRANSACTION_CONFIRM_ERROR:
                viewModel.setDescription(StringManager.getText(StringKey.transaction_confirm_error));
                break;
            case REQUEST_TRANSACTION_NOT_PURCHASED:
                viewModel.setDescription(StringManager.getText(StringKey.transaction_not_purchased));
                break;
            case REQUEST_TRANSACTION_NOT_ALLOWED:
                viewModel.setDescription(StringManager.getText(StringKey.transaction_not_allowed));
                break;
            case REQUEST_TRANSACTION_COOLDOWN:
                viewModel.setDescription(StringManager.getText(StringKey.transaction_purchase_cooldown));
                break;
        }
    }

    private void onRedeemFocusChanged(View v, boolean hasFocus) {
        // Only the see-more text reacts; expansion follows focus, so the full description shows
        // while it is focused.
        if (v.getId() == R.id.popup_see_more_text) {
            viewModel.setExpanded(hasFocus);
        }
    }

    private void onPurchaseFocusChanged(View v, boolean hasFocus) {
        // Same rule as for redeeming: see-more expansion tracks focus for the purchase
        // confirmation.
        if (v.getId() == R.id.popup_see_more_text) {
            viewModel.setExpanded(hasFocus);
        }
    }

    private void onCheckboxToggle(View v) {
        // Flips highlighted, the do-not-show-again state that onClick, the dialog positive button
        // and onDialogOptionChanged read.
        viewModel.setHighlighted(!viewModel.isHighlighted());
    }

    private void onCheckboxFocusChanged(View v, boolean hasFocus) {
        // Copies the checkbox's focus state into the view model's focused flag.
        viewModel.setFocused(hasFocus);
    }

    private void onResendEmailClick(View view) {
        // Requests a logout; ResendEmailCallback reports the outcome as a toast, and the popup
        // stays open because nothing here finishes it.
        ServiceLocator.getInstance().getRequestManager()
                .logout(new ResendEmailCallback(this));
    }

    private void onNegativeClick(View view) {
        // Session reset and logout are requested before the result is set, so the caller receives
        // canceled with the copied extras only after both calls have been made.
        ServiceLocator.getInstance().getRequestManager().resetSession();
        BraviaAppManager.logout(this);

        setPopupResult(PopupActivity.RESULT_CANCELED, resultIntent);
        finish();
    }

    private void onPlayProtectionClick(View view) {
        // Logout runs only when the session manager reports downloads as available; finishAffinity
        // then closes this activity and those below it in the task that share its affinity.
        if (BraviaAppManager.getSessionManager().isDownloadAvailable()) {
            BraviaAppManager.logout(getApplicationContext());
        }
        finishAffinity();
    }

    private void onPureStreamOptionClick(DownloadSpeedTest speedTest, View v) {
        // A passing test stores true; otherwise the test is cancelled and false is stored. Either
        // way the popup returns OK without data.
        if (pureStreamEnabled) {
            BraviaAppManager.putBooleanPreference(getApplicationContext(), "bc.PURE_STREAM_ENABLED", true);
        } else {
            speedTest.cancel();
            BraviaAppManager.putBooleanPreference(getApplicationContext(), "bc.PURE_STREAM_ENABLED", false);
        }

        setPopupResult(RESULT_OK, null);
        finish();
    }

    private void announcePopup(ExpandableTextViewModel viewModel) {
        // Speaks the composed description of the view model aloud; onCreate calls it last so the
        // popup announces itself once its texts are final.
        String text = AccessibilityDescriptions.buildItemDescription(viewModel);
        TextToSpeechHelper.speak(getApplicationContext(), text);
    }

    private void setPopupResult(int resultCode, Intent data) {
        // Every outcome is reported with this popup's request code, so the opener can tell which
        // popup answered.
        setActivityResult(this.requestCode, resultCode, data);
    }

    /**
     * Handles the buttons registered in onCreate, except where a setup routine replaced a button's
     * listener. Positive buttons return OK, negative buttons return canceled, and the see-more
     * text only moves focus and keeps the popup open.
     */
    @Override
    public void onClick(View v) {
        boolean shouldFinish = true;

        if (v.getId() == R.id.popup_negative || v.getId() == R.id.popup_positive_first) {
            Bundle extras = getIntent().getExtras();
            // Without extras no data is returned; with extras only the three codes below attach
            // them, and every other code returns OK with no data.
            if (extras == null) {
                setPopupResult(RESULT_OK, null);
            } else {
                switch (requestCode) {
                    case REQUEST_MOBILE_DATA_WARNING:
                        // The do-not-show preference is stored from highlighted, then the extras
                        // are merged into resultIntent, which already holds a copy from onCreate.
                        BraviaAppManager.putBooleanPreference(getBaseContext(),
                                "bc.DISABLE_SHOW_MOBILE_PLAYBACK_DATA_WARNING",
                                viewModel.isHighlighted());
                        resultIntent.putExtras(extras);
                        setPopupResult(RESULT_OK, resultIntent);
                        break;
                    case REQUEST_EPISODE_PLAYBACK_WARNING:
                        resultIntent.putExtras(extras);
                        // Here the checkbox choice is handed back to the opener in the result
                        // instead of being stored as a preference.
                        resultIntent.putExtra("bc.DISABLE_EPISODE_PLAYBACK_WARNING_POPUP", viewModel.isHighlighted());
                        setPopupResult(RESULT_OK, resultIntent);
                        break;
                    case REQUEST_CUSTOM_CONTENT:
                        resultIntent.putExtras(extras);
                        setPopupResult(RESULT_OK, resultIntent);
                        break;
                    default:
                        setPopupResult(RESULT_OK, null);
                }
            }
        } else if (v.getId() == R.id.popup_negative_second || v.getId() == R.id.popup_negative_first) {
            // Negative buttons return canceled without data, unlike back and the dialog cancel,
            // which return the copied extras.
            setPopupResult(RESULT_CANCELED, null);
        } else if (v.getId() == R.id.popup_see_more_text) {
            shouldFinish = false;
            // Focus moves to popup_negative_first and the popup stays open.
            findViewById(R.id.popup_negative_first).requestFocus();
        }

        // Runs for any click, including the see-more text, so the write-settings preference always
        // follows the checkbox state at the time of the last click.
        if (requestCode == REQUEST_WRITE_SETTINGS) {
            BraviaAppManager.putBooleanPreference(getBaseContext(), "bc.DISABLE_WRITE_SETTINGS_POPUP", viewModel.isHighlighted());
        }

        if (shouldFinish) {
            finish();
        }
    }

    private void runSpeedTest(DownloadSpeedTest speedTest, String descriptionTextFormat) {
        // Starts the test against the URL from NDKStringManager with a listener called for each
        // completed run and a continuation called with the final sample list.
        String url = NDKStringManager.getSpeedTestUrl();

        speedTest.runTests(url, new SpeedTestListener() {
            @Override
            public void onRunCompleted(int status, int count) {
                Logger2.logDebug(TAG, String.format("Speed Test Run #%d: %d", status, count));
                // Each run overwrites the flag, so only the status of the last completed run
                // decides whether the result is shown.
                pureStreamEnabled = status == SPEED_TEST_COMPLETE_STATUS;
            }
        }, 2, SPEED_TEST_SAMPLE_SIZE, new Continuation<List<Integer>>() {
            @Override
            @NonNull
            public CoroutineContext getContext() {
                // An empty coroutine context imposes no dispatcher, so resumeWith runs on whatever
                // thread the test resumes it from.
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                // The returned sample list is ignored; the shown value comes from the latest
                // bitrate the test recorded, e.g. 20 * 0.7 = 14.0 formatted as 14. When the last
                // run did not pass, the popup keeps its initial text, icon and label.
                if (pureStreamEnabled) {
                    speedTestResult = SpeedTestSettings.Companion.getLatestBitrate() * SPEED_TEST_RESULT_RATIO;
                    viewModel.setDescription(StringManager.formatString(descriptionTextFormat, (int)speedTestResult));
                    TextToSpeechHelper.speak(getApplicationContext(), viewModel.getDescription());

                    // Dropping the icon and switching the label to OK mark the end of the test,
                    // and the new button label is spoken for screen-reader users.
                    viewModel.setHasIcon(false);
                    viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                    TextToSpeechHelper.speakText(PopupActivity.this.getApplicationContext(),
                            AccessibilityDescriptions.buildButtonDescription(StringManager.getText(StringKey.ok), false, true));
                }
            }
        });
    }

    /**
     * Dialog checkbox option change.
     *
     * @param requestCode dialog option ID
     * @param isChecked   toggle state
     */
    public void onDialogOptionChanged(Integer requestCode, boolean isChecked) {
        // Called by the portrait dialog's positive button for checked popups with highlighted as
        // isChecked. The two settings codes store their preference; the episode code re-applies
        // its warning texts without storing anything; any other code replaces the result with OK
        // and no data and logs an error. The boxed code is unboxed by the switch, so null throws.
        switch (requestCode) {
            case REQUEST_MOBILE_DATA_WARNING:
                BraviaAppManager.putBooleanPreference(this, "bc.DISABLE_SHOW_MOBILE_PLAYBACK_DATA_WARNING", isChecked);
                break;
            case REQUEST_WRITE_SETTINGS:
                BraviaAppManager.putBooleanPreference(this, "bc.DISABLE_WRITE_SETTINGS_POPUP", isChecked);
                break;
            case REQUEST_EPISODE_PLAYBACK_WARNING:
                viewModel.setDescription(StringManager.getText(StringKey.episode_playback_warning_description));
                viewModel.setSummary(StringManager.getText(StringKey.do_not_show_again));
                viewModel.setUpperLabel(StringManager.getText(StringKey.details_play));
                viewModel.setLabel(StringManager.getText(StringKey.back));
                String audioAvailable = getIntent().getStringExtra(EXTRA_AUDIO_AVAILABLE_KEY);
                String subtitleAvailable = getIntent().getStringExtra(EXTRA_SUBTITLE_AVAILABLE_KEY);
                if (LoungeUtils.isBlank(audioAvailable) && LoungeUtils.isBlank(subtitleAvailable)) {
                    viewModel.setTruncated(false);
                } else {
                    viewModel.setTruncated(true);
                    viewModel.setSubtitle(LoungeUtils.buildAudioSubtitleInfo(getBaseContext(), audioAvailable, subtitleAvailable));
                }
                break;
            default:
                setPopupResult(RESULT_OK, null);
                Logger2.logError(TAG, UNEXPECTED_REQUEST_MESSAGE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With back enabled the opener gets canceled plus the copied extras before the default
        // back handling finishes the activity. When disabled, back is ignored except for
        // REQUEST_SPECIAL_DIALOG, where it terminates the whole process.
        if (backEnabled) {
            setPopupResult(RESULT_CANCELED, resultIntent);
            super.onBackPressed();
        } else if (requestCode == REQUEST_SPECIAL_DIALOG) {
            System.exit(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the view model must be bound before any setup routine writes into it, and
        // the intent fields must be read before the routing below uses them.
        super.onCreate(savedInstanceState);
        ScrollingDetailBinding b = DataBindingUtil.setContentView(this, R.layout.scrolling_detail);
        viewModel = new ExpandableTextViewModel(this);

        b.setViewModel(viewModel);
        b.executePendingBindings();

        // onClick and onFocusChange are attached to both buttons first; some setups later replace
        // the popup_negative click listener with their own.
        findViewById(R.id.popup_negative).setOnClickListener(this);
        findViewById(R.id.popup_negative_second).setOnClickListener(this);
        findViewById(R.id.popup_negative).setOnFocusChangeListener(this);
        findViewById(R.id.popup_negative_second).setOnFocusChangeListener(this);
        // focusedView records the newly focused view on every focus change in the window, so
        // onKeyDown can move focus from it.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener((v, v1) -> focusedView = v1);
        // A missing code defaults to 103 (REQUEST_DEFAULT_NO_OP), which leads to the
        // connection-lost fallback.
        requestCode = getIntent().getIntExtra(REQUEST_CODE_EXTRA_KEY, REQUEST_DEFAULT_NO_OP);
        errorDetail = (ApiError) getIntent().getSerializableExtra(EXTRA_ERROR_DETAIL_KEY);

        // The subtitle starts as either the response-code extra as text ("0" when absent) or the
        // ApiError log string; only the ApiError case is marked truncated, so only it is appended
        // to the description in the portrait dialog.
        if (errorDetail == null) {
            viewModel.setSubtitle(Integer.toString(getIntent().getIntExtra(EXTRA_NETWORK_RESPONSE_CODE_KEY, 0)));
        } else {
            viewModel.setSubtitle(errorDetail.toLogString());
            viewModel.setTruncated(true);
        }

        extraText = getIntent().getStringExtra(EXTRA_TEXT_KEY);
        priceText = getIntent().getStringExtra(EXTRA_PRICE_TEXT_KEY);
        titleResId = getIntent().getIntExtra(EXTRA_TITLE_RES_KEY, 0);
        descriptionResId = getIntent().getIntExtra(EXTRA_DESCRIPTION_RES_KEY, 0);
        popupContent = (PopupContent) getIntent().getSerializableExtra(EXTRA_POPUP_CONTENT_KEY);

        // Routing by range: 505 goes to the purchase setup (500 < 505 < 600), 240 to the error
        // setup (201 <= 240 < 300), 909 to the transaction setup (901 <= 909 <= 920), and 1400 or
        // 0 to the inline branch.
        if (REQUEST_PURCHASE_BASE < requestCode && requestCode < REQUEST_LOGOUT_BASE) {
            setupPurchasePopup();
        } else if (requestCode >= REQUEST_ERROR_201 && requestCode < REQUEST_PURE_STREAM_BASE) {
            setupErrorPopup();
        } else if (requestCode >= REQUEST_TRANSACTION_NOT_READY && requestCode <= REQUEST_TRANSACTION_COOLDOWN) {
            setupTransactionPopup();
        } else {
            // Collects multi-line text for the troubleshooting, connection-lost, voucher-confirmed
            // and fallback paths; at most one of them runs, so the builder is never shared between
            // two texts.
            StringBuilder bobTheBuilder = new StringBuilder();

            // Labeled block: break popupSetup skips the connection-lost fallback at its end, while
            // a plain break out of the switch, used by the no-op codes, falls through to it. Code
            // 0 skips both the checks and the switch and also reaches the fallback.
            popupSetup:
            {
                if (requestCode != NO_REQUEST_CODE) {
                    if (requestCode == REQUEST_WRITE_SETTINGS) {
                        setupWarningPopup();
                        break popupSetup;
                    } else if (requestCode == REQUEST_SEE_LESS) {
                        // See-less shows the caller's text limited to 3 lines with a single
                        // see-less button.
                        viewModel.setScrollEnabled(true);
                        viewModel.setFocusable(false);
                        viewModel.setUpperLabel(StringManager.getText(StringKey.see_less));
                        viewModel.setDescription(this.extraText);
                        viewModel.setMaxLines(3);
                        break popupSetup;
                    } else if (requestCode == REQUEST_TROUBLESHOOTING) {
                        viewModel.setScrollEnabled(true);
                        viewModel.setFocusable(false);
                        viewModel.setTitle(StringManager.getText(StringKey.troubleshooting));

                        // Only non-blank values get a line, so with just region and IP set the
                        // text has two lines; an all-blank set gives an empty description.
                        String region = getIntent().getStringExtra(EXTRA_REGION_KEY);
                        String hardwareId = getIntent().getStringExtra(EXTRA_HARDWARE_ID_KEY);
                        String udid = getIntent().getStringExtra(EXTRA_UDID_KEY);
                        String ipAddress = getIntent().getStringExtra(EXTRA_IP_ADDRESS_KEY);
                        String modelName = getIntent().getStringExtra(EXTRA_DEVICE_MODEL_NAME_KEY);

                        if (!LoungeUtils.isBlank(region)) {
                            bobTheBuilder.append(formatDetailLine(StringManager.getText(StringKey.region), region));
                        }
                        if (!LoungeUtils.isBlank(hardwareId)) {
                            bobTheBuilder.append(formatDetailLine(StringManager.getText(StringKey.hardware_id), hardwareId));
                        }
                        if (!LoungeUtils.isBlank(udid)) {
                            bobTheBuilder.append(formatDetailLine(StringManager.getText(StringKey.udid), udid));
                        }
                        if (!LoungeUtils.isBlank(ipAddress)) {
                            bobTheBuilder.append(formatDetailLine(StringManager.getText(StringKey.ip_address), ipAddress));
                        }
                        if (!LoungeUtils.isBlank(modelName)) {
                            bobTheBuilder.append(formatDetailLine(StringManager.getText(StringKey.device_model_name), modelName));
                        }
                        viewModel.setDescription(bobTheBuilder.toString());
                        viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                        break popupSetup;
                    } else if (requestCode == REQUEST_MOBILE_DATA_WARNING || requestCode == REQUEST_EPISODE_PLAYBACK_WARNING) {
                        setupWarningPopup();
                        break popupSetup;
                    } else if (requestCode == REQUEST_SUBSCRIPTION_SUCCESS) {
                        viewModel.setScrollEnabled(true);
                        viewModel.setFocusable(false);
                        viewModel.setTitle(StringManager.getText(StringKey.popup_transaction_subscription_success_title));
                        viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                        viewModel.setDescription(StringManager.getText(StringKey.popup_transaction_subscription_success_description));
                        break popupSetup;
                    } else if (requestCode == REQUEST_SUBSCRIPTION_FAILURE) {
                        viewModel.setScrollEnabled(true);
                        viewModel.setFocusable(false);
                        viewModel.setTitle(StringManager.getText(StringKey.popup_transaction_subscription_failure_title));
                        viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                        viewModel.setDescription(StringManager.getText(StringKey.popup_transaction_subscription_failure_description));
                        break popupSetup;
                    }
                    // Codes not listed, e.g. 703, break out of the whole block and keep only the
                    // subtitle set earlier; the four no-op codes instead reach the fallback.
                    switch (requestCode) {
                        case REQUEST_VERIFY_APPS_DISABLED:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(false);
                            viewModel.setTitle(StringManager.getText(StringKey.error_verify_apps_disabled_title));
                            viewModel.setDescription(StringManager.getText(StringKey.error_verify_apps_disabled_description));
                            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                            // The OK button exits the process instead of closing the popup with a
                            // result.
                            findViewById(R.id.popup_negative).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    System.exit(0);
                                }
                            });
                            break popupSetup;
                        case REQUEST_NO_CONTENT:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(false);
                            viewModel.setDescription(StringManager.getText(StringKey.error_no_content));
                            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                            break popupSetup;
                        case REQUEST_ACCEPT_COOKIES:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(true);
                            viewModel.setTitle(StringManager.getText(StringKey.accept_cookies_title));
                            viewModel.setDescription(StringManager.getText(StringKey.accept_cookies_description));
                            viewModel.setUpperLabel(StringManager.getText(StringKey.accept));
                            viewModel.setLabel(StringManager.getText(StringKey.decline));
                            break popupSetup;
                        case REQUEST_CORRUPTED_SESSION:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(false);
                            viewModel.setDescription(StringManager.getText(StringKey.error_corrupted_session));
                            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                            break popupSetup;
                        case REQUEST_VPN_DETECTED:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(false);
                            viewModel.setDescription(StringManager.getText(StringKey.popup_vpn_detected));
                            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                            break popupSetup;
                        case REQUEST_PENDING_LEGALS:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(false);
                            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                            viewModel.setTitle(StringManager.getText(StringKey.popup_pending_legals_title));
                            viewModel.setDescription(StringManager.getText(StringKey.popup_pending_legals_description));
                            break popupSetup;
                        case REQUEST_CONNECTION_LOST:
                            // The subtitle gets the current UTC timestamp on a new line below the
                            // response code or error detail.
                            bobTheBuilder.append(viewModel.getSubtitle())
                                    .append("\n")
                                    .append(LoungeUtils.currentUtcTimestamp());
                            viewModel.setDescription(StringManager.getText(StringKey.error_connection_lost));
                            viewModel.setSubtitle(bobTheBuilder.toString());
                            viewModel.setTruncated(true);
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(true);
                            // Retry is the upper label, so choosing it returns OK through onClick
                            // or the dialog's positive button, while cancel returns canceled.
                            viewModel.setUpperLabel(StringManager.getText(StringKey.retry));
                            viewModel.setLabel(StringManager.getText(StringKey.cancel));
                            break popupSetup;
                        case REQUEST_SPECIAL_DIALOG:
                            // Maintenance setup is delegated; disabling back makes onBackPressed
                            // exit the process for this code.
                            MaintenanceHelper.setupMaintenanceScreen(viewModel, this, resultIntent);
                            backEnabled = false;
                            break popupSetup;
                        case REQUEST_PURE_STREAM_ENABLE:
                            viewModel.setScrollEnabled(true);
                            viewModel.setUpperLabel(StringManager.getText(StringKey.create_account_enable_pure_stream));
                            viewModel.setFocusable(true);
                            viewModel.setLabel(StringManager.getText(StringKey.create_account_disable_pure_stream));
                            viewModel.setDescription(StringManager.getText(StringKey.create_account_pure_stream_description));
                            viewModel.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_play_circle_outline_black_24dp));
                            viewModel.setEnabled(false);
                            viewModel.setContentVisible(true);
                            break popupSetup;
                        case REQUEST_RESET_PASSWORD_WARNING:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(true);
                            viewModel.setTitle(StringManager.getText(StringKey.reset_password_popup_warning_title));
                            viewModel.setDescription(StringManager.getText(StringKey.reset_password_popup_warning_description));
                            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                            viewModel.setLabel(StringManager.getText(StringKey.cancel));
                            // Initial focus is placed on popup_negative_second.
                            findViewById(R.id.popup_negative_second).requestFocus();
                            break popupSetup;
                        case REQUEST_RESET_PASSWORD_SUCCESS:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(false);
                            viewModel.setTitle(StringManager.getText(StringKey.reset_password_popup_success_title));
                            viewModel.setDescription(StringManager.getText(StringKey.reset_password_popup_success_description));
                            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                            break popupSetup;
                        case REQUEST_UNSAVED_DATA:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(true);
                            viewModel.setTitle(StringManager.getText(StringKey.popup_unsaved_data_title));
                            viewModel.setDescription(StringManager.getText(StringKey.popup_unsaved_data_description));
                            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                            viewModel.setLabel(StringManager.getText(StringKey.cancel));
                            break popupSetup;
                        case REQUEST_EXIT_APP:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(true);
                            viewModel.setTitle(StringManager.getText(StringKey.exit_app));
                            viewModel.setDescription(StringManager.getText(StringKey.exit_app_message));
                            // The exit_app_no text sits on the OK-returning button and
                            // exit_app_yes on the canceling one.
                            viewModel.setUpperLabel(StringManager.getText(StringKey.exit_app_no));
                            viewModel.setLabel(StringManager.getText(StringKey.exit_app_yes));
                            break popupSetup;
                        case REQUEST_NOTIFICATION_PERMISSION:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(true);
                            viewModel.setTitle(StringManager.getText(StringKey.notification_permission_popup_title));
                            viewModel.setDescription(StringManager.getText(StringKey.notification_permission_popup_description));
                            viewModel.setUpperLabel(StringManager.getText(StringKey.exit_app_yes));
                            viewModel.setLabel(StringManager.getText(StringKey.cancel));
                            break popupSetup;
                        case REQUEST_PLAYSTATION_MEMBERSHIP:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(false);
                            viewModel.setTitle(StringManager.getText(StringKey.popup_playstation_membership_warning_title));
                            viewModel.setDescription(StringManager.getText(StringKey.popup_playstation_membership_warning_description));
                            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                            break popupSetup;
                        case REQUEST_LOGOUT:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(true);
                            viewModel.setTitle(StringManager.getText(StringKey.popup_logout_title));
                            viewModel.setDescription(StringManager.getText(StringKey.popup_logout_description));
                            // profile_logout is the OK-returning button and cancel the canceling
                            // one.
                            viewModel.setUpperLabel(StringManager.getText(StringKey.profile_logout));
                            viewModel.setLabel(StringManager.getText(StringKey.cancel));
                            break popupSetup;
                        case REQUEST_PURE_STREAM_DISABLE:
                            viewModel.setScrollEnabled(true);
                            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                            viewModel.setFocusable(false);
                            viewModel.setDescription(StringManager.getText(StringKey.pure_stream_pop_up_description));
                            viewModel.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_play_circle_outline_black_24dp));
                            viewModel.setEnabled(false);
                            viewModel.setContentVisible(true);

                            // Without a network the popup keeps its OK label and default onClick
                            // handling, and no test runs. With one, the button reads cancel until
                            // a passing test switches it to OK, and its click goes to
                            // onPureStreamOptionClick.
                            if (LoungeUtils.isNetworkAvailable(this)) {
                                viewModel.setUpperLabel(StringManager.getText(StringKey.cancel));

                                findViewById(R.id.popup_negative).requestFocus();
                                DownloadSpeedTest speedTest = new DownloadSpeedTest(this);
                                // The result template joins the result text and the enabled note
                                // with a blank line between them.
                                runSpeedTest(speedTest,
                                        StringManager.getText(StringKey.pure_stream_pop_up_result_description) + "\n\n" +
                                                StringManager.getText(StringKey.pure_stream_enabled_description));
                                // The icon stays on while the test runs; the completion callback
                                // turns it off only when the last run passed.
                                viewModel.setHasIcon(true);
                                // The lambda captures this test instance so
                                // onPureStreamOptionClick can cancel it when the test has not
                                // passed.
                                findViewById(R.id.popup_negative).setOnClickListener(action -> onPureStreamOptionClick(speedTest, action));
                            }
                            break popupSetup;
                        case REQUEST_SETTINGS_PASSWORD_CHANGED:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(false);
                            viewModel.setTitle("");
                            viewModel.setDescription(StringManager.getText(StringKey.settings_reset_password_changed));
                            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                            break popupSetup;
                        case REQUEST_VOUCHER_CONFIRMED:
                            // Text layout: confirmed line, blank line, intro line, then an
                            // optional period line and an optional credits line. A period of 12
                            // adds 12, a space and the localized subscription text.
                            bobTheBuilder.append(StringManager.getText(StringKey.settings_redeem_confirmed))
                                    .append("\n\n");
                            bobTheBuilder.append(StringManager.getText(StringKey.popup_redeem_voucher_intro))
                                    .append("\n");

                            // Both optional lines depend on the extras bundle; without one only
                            // the confirmation and intro lines show.
                            if (getIntent().getExtras() != null) {
                                if (getIntent().getExtras().containsKey(EXTRA_SUBSCRIPTION_PERIOD_KEY)) {
                                    // Bundle.getInt returns 0 when the key holds a non-integer
                                    // value, so a present key always adds a line.
                                    bobTheBuilder.append(String.format("%d %s",
                                            getIntent().getExtras().getInt(EXTRA_SUBSCRIPTION_PERIOD_KEY),
                                            StringManager.getText(StringKey.popup_redeem_voucher_subscription)))
                                            .append("\n");
                                }
                                if (getIntent().getExtras().containsKey(EXTRA_CREDITS_REDEEMED_KEY)) {
                                    bobTheBuilder.append(StringManager.format(StringKey.popup_redeem_voucher_credits,
                                            getIntent().getExtras().getInt(EXTRA_CREDITS_REDEEMED_KEY)));
                                }
                            }
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(false);
                            viewModel.setTitle("");
                            viewModel.setDescription(bobTheBuilder.toString());
                            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                            break popupSetup;
                        case REQUEST_SPEED_TEST:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(false);
                            // The single button reads cancel: pressing it cancels the test and
                            // closes without setting a result.
                            viewModel.setUpperLabel(StringManager.getText(StringKey.cancel));

                            findViewById(R.id.popup_negative).requestFocus();

                            // The localized title is upper-cased with the default locale.
                            viewModel.setTitle(StringManager.getText(StringKey.settings_speedtest).toUpperCase());
                            viewModel.setDescription(StringManager.getText(StringKey.speedtest_pop_up_description));

                            // The same test instance is captured by the click listener below so it
                            // can be cancelled there.
                            DownloadSpeedTest speedTest = new DownloadSpeedTest(this);
                            runSpeedTest(speedTest, StringManager.getText(StringKey.speedtest_pop_up_result_description));

                            viewModel.setHasIcon(true);
                            findViewById(R.id.popup_negative).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    speedTest.cancel();
                                    finish();
                                }
                            });
                            break popupSetup;
                        case REQUEST_AUDIO_CHANGED:
                            viewModel.setScrollEnabled(true);
                            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                            viewModel.setFocusable(false);
                            viewModel.setEnabled(false);
                            // Requires extras: the audio name is read from Intent.EXTRA_TEXT in
                            // the bundle, and a launch without extras throws here.
                            String audio = getIntent().getExtras().getString(Intent.EXTRA_TEXT);
                            viewModel.setDescription(StringManager.format(StringKey.popup_audio_changed_description, audio));
                            break popupSetup;
                        case REQUEST_NO_STORAGE:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(false);
                            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                            viewModel.setTitle(StringManager.getText(StringKey.popup_no_storage_title));
                            viewModel.setDescription(StringManager.getText(StringKey.popup_no_storage_description));
                            break popupSetup;
                        case REQUEST_DRM_EXPIRED:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(false);
                            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                            viewModel.setTitle(StringManager.getText(StringKey.popup_drm_expired_title));
                            viewModel.setDescription(StringManager.getText(StringKey.popup_drm_expired_description));
                            break popupSetup;
                        case REQUEST_REMOVE_DOWNLOAD:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(true);
                            viewModel.setTitle(StringManager.getText(StringKey.popup_remove_download_title));
                            viewModel.setDescription(StringManager.getText(StringKey.popup_remove_download_description));
                            viewModel.setUpperLabel(StringManager.getText(StringKey.accept));
                            viewModel.setLabel(StringManager.getText(StringKey.decline));
                            break popupSetup;
                        case REQUEST_CONCURRENCY_LIMIT:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(false);
                            viewModel.setTitle(StringManager.getText(StringKey.popup_concurrency_limit_reached_title));
                            viewModel.setDescription(StringManager.getText(StringKey.popup_concurrency_limit_reached_description));
                            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                            break popupSetup;
                        case REQUEST_CUSTOM_CONTENT:
                            // In this class scrollEnabled and focusable double as show-positive
                            // and show-negative flags for the portrait dialog, so a blank positive
                            // message hides the positive button and a blank negative message hides
                            // the negative one; the other fields are applied only when non-blank.
                            if (!LoungeUtils.isBlank(popupContent.getTitle())) {
                                viewModel.setTitle(popupContent.getTitle());
                            }
                            if (!LoungeUtils.isBlank(popupContent.getPositiveMessage())) {
                                viewModel.setScrollEnabled(true);
                                viewModel.setUpperLabel(popupContent.getPositiveMessage());
                            } else {
                                viewModel.setScrollEnabled(false);
                            }
                            if (!LoungeUtils.isBlank(popupContent.getNegativeMessage())) {
                                viewModel.setFocusable(true);
                                viewModel.setLabel(popupContent.getNegativeMessage());
                            } else {
                                viewModel.setFocusable(false);
                            }
                            if (!LoungeUtils.isBlank(popupContent.getDescription())) {
                                viewModel.setDescription(popupContent.getDescription());
                            }
                            if (!LoungeUtils.isBlank(popupContent.getSubtext1())) {
                                // The subtext replaces the earlier subtitle, but truncated stays
                                // as set before, so the portrait dialog appends it only when an
                                // ApiError was also supplied.
                                viewModel.setSubtitle(popupContent.getSubtext1());
                            }
                            // Only a positive value limits the description lines; 0 or less leaves
                            // the line limit unchanged.
                            if (popupContent.getDescriptionTextAlignment() > 0) {
                                viewModel.setMaxLines(popupContent.getDescriptionTextAlignment());
                            }
                            break popupSetup;
                        case REQUEST_PLAY_PROTECTION:
                            viewModel.setTitle(StringManager.getText(StringKey.popup_no_play_protection_title));
                            viewModel.setDescription(StringManager.getText(StringKey.popup_no_play_protection_description));
                            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(false);

                            // The OK button logs out when downloads are available and closes the
                            // task affinity instead of returning a result.
                            findViewById(R.id.popup_negative).setOnClickListener(action -> onPlayProtectionClick(action));
                            break popupSetup;
                        case REQUEST_CONTENT_UNAVAILABLE:
                            viewModel.setScrollEnabled(true);
                            viewModel.setFocusable(false);
                            viewModel.setDescription(StringManager.getText(StringKey.content_not_available));
                            viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
                            break popupSetup;
                        case REQUEST_NO_OP_101:
                        case REQUEST_NO_OP_102:
                        case REQUEST_NO_OP_112:
                        case REQUEST_DEFAULT_NO_OP:
                            // These codes show the connection lost popup below.
                            break;
                        default:
                            break popupSetup;
                    }
                }

                // Without an active subscription the activity finishes and onCreate returns here,
                // before the result intent, dialog and announcement are set up.
                if (!BraviaAppManager.getSessionManager().isSubscriptionActive()) {
                    finish();
                    return;
                }
                // Appends a newline and the current UTC timestamp to the existing subtitle, e.g.
                // the response code.
                bobTheBuilder.append(viewModel.getSubtitle())
                        .append("\n")
                        .append(LoungeUtils.currentUtcTimestamp());
                viewModel.setSubtitle(bobTheBuilder.toString());
                viewModel.setTruncated(true);
                viewModel.setScrollEnabled(true);
                // Unlike REQUEST_CONNECTION_LOST this fallback offers no retry: focusable false
                // leaves only the OK button.
                viewModel.setFocusable(false);
                viewModel.setDescription(StringManager.getText(StringKey.error_connection_lost));
                viewModel.setUpperLabel(StringManager.getText(StringKey.ok));
            }
        }

        // Runs after all setup paths so it sees the final description and scroll flags.
        viewModel.updateScrollFocusable(findViewById(R.id.popup_scrollView), findViewById(R.id.popup_description));
        resultIntent = new Intent();
        resultIntent.putExtras(getIntent().getExtras());

        // In portrait the bound layout is replaced by an empty view and an AlertDialog built from
        // the view model is shown instead; onCreate already runs on the UI thread, so
        // runOnUiThread executes the block immediately.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Replacing the content view detaches the bound layout, so the listeners attached to
            // its buttons above no longer receive input and the dialog's own buttons take over.
            setContentView(new View(this));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PopupActivity.this,
                            R.style.Theme_AppCompat_Dialog_Alert);
                    TextView title = new TextView(getApplicationContext());
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    title.setLayoutParams(params);
                    title.setTextSize(getApplicationContext().getResources().getDimension(R.dimen.popup_title_text_size));
                    title.setTextColor(PopupActivity.this.getColor(R.color.default_text));
                    title.setPadding((int) getApplicationContext().getResources().getDimension(R.dimen.default_spacing),
                            (int) getApplicationContext().getResources().getDimension(R.dimen.text_size_medium),
                            (int) getApplicationContext().getResources().getDimension(R.dimen.default_spacing),
                            0
                    );
                    // A custom title view takes precedence over setTitle in AlertDialog, so the
                    // bold label text view is what appears as the heading.
                    title.setText(viewModel.getLabel());
                    title.setTypeface(Typeface.DEFAULT_BOLD);
                    builder.setCustomTitle(title);
                    builder.setTitle(viewModel.getLabel());

                    // Truncated content is shown by appending the subtitle on a new line below the
                    // description, e.g. the error detail or the timestamp.
                    String description = viewModel.getDescription();
                    if (viewModel.isTruncated()) {
                        description += "\n" + viewModel.getSubtitle();
                    }
                    // Back or any other cancellation returns canceled with the copied extras and
                    // closes the activity; touches outside do not cancel because of
                    // setCanceledOnTouchOutside(false) below.
                    builder.setOnCancelListener(dialog -> {
                        setPopupResult(RESULT_CANCELED, resultIntent);
                        finish();
                    });

                    // The positive button exists only when scrollEnabled is set, and the negative
                    // one only when focusable is set.
                    if (viewModel.isScrollEnabled()) {
                        builder.setPositiveButton(
                                viewModel.getUpperLabel(),
                                (dialog, which) -> {
                                    if (resultIntent == null) {
                                        setPopupResult(RESULT_OK, null);
                                    } else {
                                        // Extras are merged again before the per-code additions:
                                        // the episode warning passes back its checkbox state, and
                                        // play protection runs its logout and finishAffinity path
                                        // before the result is set.
                                        resultIntent.putExtras(getIntent().getExtras());

                                        switch (requestCode) {
                                            case REQUEST_EPISODE_PLAYBACK_WARNING:
                                                resultIntent.putExtra("bc.DISABLE_EPISODE_PLAYBACK_WARNING_POPUP", viewModel.isHighlighted());
                                                break;
                                            case REQUEST_PLAY_PROTECTION:
                                                onPlayProtectionClick(null);
                                                break;
                                        }

                                        setPopupResult(RESULT_OK, resultIntent);
                                    }

                                    // Checked popups then apply their checkbox choice through
                                    // onDialogOptionChanged after the result is set.
                                    if (viewModel.isChecked()) {
                                        onDialogOptionChanged(requestCode, viewModel.isHighlighted());
                                    }
                                    finish();
                                });
                    }

                    if (viewModel.isFocusable()) {
                        builder.setNegativeButton(
                                viewModel.getDisplayLabel(),
                                (dialog, which) -> {
                                    if (resultIntent == null) {
                                        setPopupResult(RESULT_CANCELED, null);
                                    } else {
                                        setPopupResult(RESULT_CANCELED, resultIntent);
                                    }

                                    finish();
                                });
                    }

                    // Checked popups replace the plain message with a layout holding the message
                    // and a checkbox labelled with the summary text; clicking it flips
                    // highlighted.
                    if (viewModel.isChecked()) {
                        // The inflater attaches dialog_popup to a fresh LinearLayout, and that
                        // wrapper becomes the dialog's view.
                        LayoutInflater inflater = (LayoutInflater) PopupActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        LinearLayout toolbar = new LinearLayout(PopupActivity.this);
                        View dialogRoot = inflater.inflate(R.layout.dialog_popup, toolbar);
                        TextView textMessage = dialogRoot.findViewById(R.id.dialog_popup_message);
                        textMessage.setText(description);

                        CheckBox dontAskAgain = dialogRoot.findViewById(R.id.dialog_popup_checkbox);
                        dontAskAgain.setText(viewModel.getSummary());
                        dontAskAgain.setOnClickListener(PopupActivity.this::onCheckboxToggle);

                        builder.setView(toolbar);
                    } else {
                        builder.setMessage(description);
                    }

                    // The maintenance view replaces any custom view set above.
                    if (requestCode == REQUEST_SPECIAL_DIALOG) {
                        builder.setView(MaintenanceHelper.buildMaintenanceDialog(builder, viewModel, PopupActivity.this));
                    }

                    AlertDialog alert = builder.create();

                    if (requestCode == REQUEST_SPECIAL_DIALOG) {
                        MaintenanceHelper.setDismissHandler(alert, PopupActivity.this, resultIntent);
                    }
                    // Uses the toast background drawable and blocks outside-touch dismissal.
                    alert.getWindow().setBackgroundDrawableResource(R.drawable.toast);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
            });
        }

        baseSetupEnabled = false;

        // Speaks the popup once setup is complete; skipped when the fallback finished the activity
        // early.
        announcePopup(viewModel);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Whenever the second button gains or loses focus, the first button's content description
        // is rebuilt as the upper label, a newline and the ready-to-select text.
        if (v.getId() == R.id.popup_negative_second) {
            String negativeText = viewModel.getUpperLabel() + "\n";
            String readyToSelect = StringManager.getText(StringKey.ready_to_select);
            findViewById(R.id.popup_negative).setContentDescription(negativeText + readyToSelect);
        }

        // On focus gain, speaks the focused control's text: the see-more text, the upper label for
        // the positive buttons, or the display label for the negative buttons.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.popup_see_more_text:
                    TextToSpeechHelper.speakText(getApplicationContext(), AccessibilityDescriptions.buildButtonDescription(viewModel.getSeeMoreText(), false, true));
                    break;
                case R.id.popup_negative:
                case R.id.popup_positive_first:
                    TextToSpeechHelper.speakText(getApplicationContext(), AccessibilityDescriptions.buildButtonDescription(viewModel.getUpperLabel(), false, true));
                    break;
                case R.id.popup_negative_second:
                case R.id.popup_negative_first:
                    TextToSpeechHelper.speakText(getApplicationContext(), AccessibilityDescriptions.buildButtonDescription(viewModel.getDisplayLabel(), false, true));
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is first offered to the maintenance handler, whose outcome does not stop the
        // rest of this method.
        MaintenanceHelper.handleKeyPress(keyCode, event, viewModel);

        // Direction keys map to a focus direction and other keys to -1; when a neighbour exists in
        // that direction from the last focused view, focus moves there and the key is consumed.
        // Otherwise the default handling runs.
        int directionCode = LoungeUtils.directionToFocusCode(keyCode);
        if (directionCode != -1 && focusedView != null) {
            View nextTarget = focusedView.focusSearch(directionCode);
            if (nextTarget != null) {
                nextTarget.requestFocus();
                return true;
            }
        }

        return super.onKeyDown(event.getKeyCode(), event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When accessibility is on, announces the label and description as one event each time the
        // popup resumes. With a null label the text starts with a space; with both null it is
        // empty.
        AccessibilityManager am = (AccessibilityManager) getBaseContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am.isEnabled()) {
            String text = "";

            if (viewModel.getLabel() != null) {
                text += viewModel.getLabel();
            }
            if (viewModel.getDescription() != null) {
                text += " " + viewModel.getDescription();
            }

            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            // Class and package name identify the announcement's source to accessibility services.
            event.setClassName(getClass().getName());
            event.setPackageName(getBaseContext().getPackageName());
            event.getText().add(text);
            am.sendAccessibilityEvent(event);
        }
    }
}
