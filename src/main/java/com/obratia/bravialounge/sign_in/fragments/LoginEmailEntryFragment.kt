/*
 * Handles the email step of login. The email kept in emailViewModel.password is looked up through
 * emailInfoContentResponse, and the account type that comes back decides the next step: open
 * account creation, start a browser-based MDCIM sign-in, open Google account help, or show an
 * error. For MDCIM, requestEmailCode registers requestId with the request manager and gets back a
 * URL. In portrait that URL is opened, sometimes after a voucher popup; other orientations pass
 * requestId, URL and email to the passcode screen. launchedBrowser links openUrlInBrowser to
 * onResume, which then listens for the MDCIM login through loginCallback, while Google sign-in
 * runs through the helper in navigator and loginWithGoogle.
 */
package com.obratia.bravialounge.sign_in.fragments

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.obratia.bravialounge.AppConstants
import com.obratia.bravialounge.DataManagementActivity
import com.obratia.bravialounge.LoungeUtils
import com.obratia.bravialounge.PopupActivity
import com.obratia.bravialounge.R
import com.obratia.bravialounge.helpers.PopupLauncher
import com.obratia.bravialounge.managers.BraviaAppManager
import com.obratia.bravialounge.managers.NDKStringManager
import com.obratia.bravialounge.managers.StringManager
import com.obratia.bravialounge.managers.StringManager.StringKey
import com.obratia.bravialounge.sign_in.util.MdcimLoginFlow
import com.obratia.core.BaseSession
import com.obratia.core.GoogleSignInHelper
import com.obratia.core.data.ApiError as AccountInfo
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.data.ApiError
import com.obratia.networking.Logger2
import com.obratia.networking.NetworkConstants
import com.obratia.networking.ServiceConstants
import java.util.UUID

class LoginEmailEntryFragment : EmailEntryFragment() {
    /**
     * Ties together the email-code registration, the MDCIM listener and the passcode screen. It
     * gets a fresh UUID on every onResume that is not a return from the browser, and is filled in
     * if still null or empty before use.
     */
    private var requestId: String? = null
    /**
     * Set from the string returned to requestEmailCode's callback and empty until then. It is
     * either opened in the browser or handed to the passcode screen.
     */
    private var url: String = ""
    /**
     * Set by openUrlInBrowser and read by the next onResume, so only the resume after a browser
     * launch starts the MDCIM listener and keeps the previous requestId.
     */
    private var launchedBrowser: Boolean = false
    private var tag = LoginEmailEntryFragment::class.java.simpleName

    override fun onLoginSuccess() {
        // The voucher path needs all three checks: the auto-voucher flag, a non-blank voucher code
        // and the register-eligibility preference. If any one is false, login is marked done
        // locally instead.
        val hasVoucherCode = BraviaAppManager.getIsDeviceVoucherAuto(context)
                && !LoungeUtils.isBlank(BraviaAppManager.getDeviceVoucherCode(context))
                && BraviaAppManager.getBooleanPreference(context, "bc.IS_DEVICE_ELIGIBLE_FOR_REGISTER")

        if(hasVoucherCode){
            // Passes the session user id and username to DataManagementActivity with the legal
            // re-acceptance and auto-voucher redemption flags. bc.HAS_LOGGED_IN is not written on
            // this path.
            val intent = Intent(context, DataManagementActivity::class.java).apply {
                putExtra("REFRESH_LEGAL_REACCEPTANCE_SESSION", BraviaAppManager.getSessionManager().userId)
                putExtra("EXTRA_REFRESH_LEGAL_REACCEPTANCE_TOKEN", BraviaAppManager.getSessionManager().username)
                putExtra("EXTRA_REFRESH_LEGAL_REACCEPTANCE", true)
                putExtra("EXTRA_REDEEM_ATTEMPT_TO_REDEEM_AUTO_VOUCHER_ON_NAVIGATE_AWAY", true)
            }
            startActivity(intent)
        } else {
            BraviaAppManager.putBooleanPreference(context, "bc.HAS_LOGGED_IN", true)
            // Unlike onSignInSuccess, a tablet skips the alternate label flow when signInClicked
            // is true and finishes login directly.
            if (BraviaAppManager.isBraviaTablet() && !signInClicked) {
                openAltLabelFlow()
            } else {
                finishLogin()
            }
        }
    }

    /**
     * Same checks and voucher hand-off as onLoginSuccess, except that a tablet always opens the
     * alternate label flow here.
     */
    override fun onSignInSuccess() {
        val hasVoucherCode = BraviaAppManager.getIsDeviceVoucherAuto(context)
                && !LoungeUtils.isBlank(BraviaAppManager.getDeviceVoucherCode(context))
                && BraviaAppManager.getBooleanPreference(context, "bc.IS_DEVICE_ELIGIBLE_FOR_REGISTER")

        if(hasVoucherCode){
            val intent = Intent(context, DataManagementActivity::class.java).apply {
                putExtra("REFRESH_LEGAL_REACCEPTANCE_SESSION", BraviaAppManager.getSessionManager().userId)
                putExtra("EXTRA_REFRESH_LEGAL_REACCEPTANCE_TOKEN", BraviaAppManager.getSessionManager().username)
                putExtra("EXTRA_REFRESH_LEGAL_REACCEPTANCE", true)
                putExtra("EXTRA_REDEEM_ATTEMPT_TO_REDEEM_AUTO_VOUCHER_ON_NAVIGATE_AWAY", true)
            }
            startActivity(intent)
        } else {
            BraviaAppManager.putBooleanPreference(context, "bc.HAS_LOGGED_IN", true)
            if (BraviaAppManager.isBraviaTablet()) {
                openAltLabelFlow()
            } else {
                finishLogin()
            }
        }
    }

    override fun registerPopupLauncher() {
        // Results without data are ignored. The request code comes back as an extra and defaults
        // to 0, which matches neither branch.
        popupResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.let { data ->
                when (data.getIntExtra("POPUP_EXTRA_REQUEST_CODE", 0)) {
                    // Accepting the auto-voucher popup resumes the browser sign-in that
                    // proceedAfterSignIn held back while the popup was shown.
                    PopupActivity.REQUEST_MDCIM_AUTO_VOUCHER -> openUrlInBrowser()
                    PopupActivity.REQUEST_MDCIM_SIGNIN_FAILED -> ServiceLocator.getInstance().requestManager.stopPlayback()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The Google helper is built once per fragment instance and shared with the request
        // manager as errorInfo. The result launcher, however, is registered again on every attach.
        if (navigator == null) {
            navigator = GoogleSignInHelper(context, NDKStringManager.getBraviaGoogleSignInRequestIdToken())
            ServiceLocator.getInstance().requestManager.errorInfo = navigator
        }
        navigator?.let { helper ->
            activityResultLauncher = helper.register(this, object : BaseSession.Callback<GoogleSignInAccount?> {

                override fun onSuccess(account: GoogleSignInAccount?, requestType: BaseSession.RequestKind?) {
                    // A null account is only logged; the user sees no popup.
                    account?.let {
                        loginWithGoogle(account)
                    } ?: Logger2.logError(tag, "Failed to login with a google account: The login failure has been ignored")
                }

                override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                    // Every Google sign-in error, whatever its type or code, gives the same
                    // login-error popup.
                    PopupLauncher.showPopupWithDetail(context, PopupActivity.REQUEST_GOOGLE_LOGIN_ERROR, ApiError.InternalError(113))
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The button and header texts are set on the view model after the base class has inflated
        // the view.
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            emailViewModel.confirmation = StringManager.getText(StringKey.sign_in_with_google)
            emailViewModel.helperText = StringManager.getText(StringKey.login_header)
        }
    }

    override fun onResume() {
        super.onResume()

        // A normal resume starts a new request id. A resume after the browser keeps the id the
        // page was opened with and listens for that login, then clears the flag so later resumes
        // take the first branch again.
        if (!launchedBrowser) {
            requestId = UUID.randomUUID().toString()
        } else {
            requestId?.let {
                MdcimLoginFlow.listenForMdcimLogin(requireActivity(), popupResultLauncher, it, emailViewModel.password, tag, loginCallback)
            }

            launchedBrowser = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        emailViewModel.password = arguments?.getString("BUNDLE_KEY_EMAIL") ?: ""
    }

    private fun requestEmailCode(response: BaseSession.Callback<String>) {
        // Makes sure the id is not empty before registering, since this can run before any
        // onResume has set one.
        if (requestId.isNullOrEmpty()) {
            requestId = UUID.randomUUID().toString()
        }

        requestId?.let {
            // Registers the request id together with the entered email; the callback's string
            // result becomes url.
            ServiceLocator.getInstance().requestManager.register(it, emailViewModel.password, response)
        }
    }

    private fun proceedAfterSignIn() {
        if (requestId.isNullOrEmpty()) {
            requestId = UUID.randomUUID().toString()
        }

        // Portrait opens the sign-in page in the browser; other orientations go to the passcode screen.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Example: a voucher code with 0 credits and 2 periods gives true, so the voucher
            // popup comes first. With 0 credits and 0 periods the browser opens at once.
            val hasAutoVoucher = !BraviaAppManager.getDeviceVoucherCode(context).isNullOrEmpty() &&
                    (BraviaAppManager.getDeviceCredits(context) > 0 || BraviaAppManager.getDevicePeriods(context) > 0)
            if (hasAutoVoucher) {
                showVoucherPopup()
            } else {
                openUrlInBrowser()
            }
        } else {
            // Navigation goes through runOnUiThread and is skipped when the fragment has no
            // activity.
            activity?.runOnUiThread {
                navigateToPasscodeScreen(this@LoginEmailEntryFragment)
            }
        }
    }

    private fun showVoucherPopup() {
        val intent = Intent(context, PopupActivity::class.java).apply {
            putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_MDCIM_AUTO_VOUCHER)

            val subscriptionUnitLabel = BraviaAppManager.getDeviceSubscriptionUnit(context)
            val subscriptionCount = BraviaAppManager.getDevicePeriods(context)
            // Only a label equal to the day or month constant, ignoring case, yields a unit text.
            // Any other label gives an empty unit, and the subscription line is then dropped.
            val subscriptionUnit = if (subscriptionUnitLabel.equals(AppConstants.DAY_LABEL, ignoreCase = true)) {
                StringManager.getText(StringKey.subscription_unit_day)
            } else if (subscriptionUnitLabel.equals(AppConstants.MONTH_LABEL, ignoreCase = true)) {
                StringManager.getText(StringKey.subscription_unit_month)
            } else {
                ""
            }

            val message = StringBuilder()
            // Example: a day label with 3 periods and 2 credits gives the subscription text for 3
            // days, a newline, then the credits text for 2. With 0 credits the message ends in
            // that newline.
            if (!LoungeUtils.isBlank(subscriptionUnit) && subscriptionCount > 0) {
                message.append(StringManager.format(StringKey.popup_mdcim_sign_in_auto_voucher_description_subscriptions, subscriptionCount, subscriptionUnit)).append("\n")
            }

            val creditCount = BraviaAppManager.getDeviceCredits(context)
            if (creditCount > 0) {
                message.append(StringManager.format(StringKey.popup_mdcim_sign_in_auto_voucher_description_credits, creditCount))
            }

            putExtra("EXTRA_AUTO_VOUCHER_DESCRIPTION", message.toString())
        }
        // The popup's result comes back through popupResultLauncher, where the auto-voucher
        // request code opens the browser.
        popupResultLauncher.launch(intent)
    }

    /**
     * Exchanges the Google account for a session. The outcome is saved locally and passed to
     * handleLoginResponse, or mapped to a popup on error.
     */
    private fun loginWithGoogle(b: GoogleSignInAccount) {
        val callback = object : BaseSession.Callback<BaseSession.ContentDetails> {
            override fun onSuccess(loginResponse: BaseSession.ContentDetails, requestType: BaseSession.RequestKind) {
                // The response's title and subtitle are saved as session id and refresh token, and
                // its count as consumer id. The email comes from the Google account, not from the
                // view model.
                BraviaAppManager.setSessionIdAndRefreshToken(context, loginResponse.title, loginResponse.subtitle)
                BraviaAppManager.putEncryptedString(context, "bc.USER_EMAIL", b.email)
                BraviaAppManager.putIntPreference(context, "bc.CONSUMER_ID", loginResponse.count)
                BraviaAppManager.putBooleanPreference(context, "bc.LOGGED_IN_WITH_GOOGLE", true)
                this@LoginEmailEntryFragment.handleLoginResponse(loginResponse)
            }

            override fun onError(errorType: BaseSession.ErrorType, failureMessage: String, responseCode: Int, exception: Exception, requestType: BaseSession.RequestKind) {
                // The Google helper is signed out on every error, before the popup is chosen.
                navigator?.signOut()
                // An unknown consumer gives the invalid-email popup, and an existing
                // username/password account gives the existing-email popup. Every other code gives
                // the plain Google login-error popup.
                if (responseCode == ServiceConstants.CallbackConstants.UNKNOWN_CONSUMER_ERROR) {
                    PopupLauncher.showPopupWithDetail(context, PopupActivity.REQUEST_LOGIN_INVALID_EMAIL, ApiError.ExternalError(222, 114))
                } else if (responseCode == ServiceConstants.CallbackConstants.USERNAME_PASSWORD_ACCOUNT_EXISTS) {
                    PopupLauncher.showPopupWithDetail(context, PopupActivity.REQUEST_GOOGLE_EMAIL_EXISTING, ApiError.ExternalError(222, 114))
                } else {
                    PopupLauncher.showPopup(context, PopupActivity.REQUEST_GOOGLE_LOGIN_ERROR)
                }
            }
        }

        // The Google id token and email go to purchaseWithCode with the GOOGLE login method and an
        // empty fourth argument.
        BraviaAppManager.getSessionManager().purchaseWithCode(NetworkConstants.LoginMethod.GOOGLE, b.idToken, b.email, "", callback)
    }

    private fun openUrlInBrowser() {
        // Opens whatever url holds at this point, as last set by requestEmailCode's callback.
        val launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(launchIntent)

        // Set after startActivity so the onResume that follows the browser starts listening for
        // the MDCIM login.
        launchedBrowser = true
    }

    companion object {
        /**
         * Copies the fragment's private request id, URL and email into the bundle for the passcode
         * destination; the fragment is passed in as a parameter.
         */
        private fun navigateToPasscodeScreen(fragment: LoginEmailEntryFragment) {
            val args = Bundle()
            args.putString(AppConstants.BUNDLE_GUID_KEY, fragment.requestId)
            args.putString(AppConstants.BUNDLE_QR_URL_KEY, fragment.url)
            args.putString(AppConstants.BUNDLE_EMAIL_KEY, fragment.emailViewModel.password)

            fragment.findNavController().navigate(R.id.action_login_email_entry_to_passcode_entry, args)
        }
    }

    /**
     * Passed to MdcimLoginFlow.listenForMdcimLogin from onResume. Failures go through
     * popupResultLauncher, where the MDCIM-failed result calls stopPlayback on the request
     * manager.
     */
    private val loginCallback = object : BaseSession.Callback<BaseSession.ContentDetails> {
        override fun onSuccess(responseObject: BaseSession.ContentDetails?, requestType: BaseSession.RequestKind?) {
            // A success with a null body is treated as a failure and reported with
            // NO_CONTENT_FOUND as the response code.
            responseObject?.let {
                // requireContext throws if the fragment is no longer attached when the result
                // arrives.
                BraviaAppManager.setSessionIdAndRefreshToken(requireContext(), it.title, it.subtitle)
                // The saved email is the value held in emailViewModel.password, the same one sent
                // to requestEmailCode.
                BraviaAppManager.putEncryptedString(requireContext(), "bc.USER_EMAIL", emailViewModel.password)
                BraviaAppManager.putIntPreference(requireContext(), "bc.CONSUMER_ID", it.count)
                BraviaAppManager.putBooleanPreference(requireContext(), "bc.LOGGED_IN_WITH_MDCIM", true)
                this@LoginEmailEntryFragment.handleLoginResponse(responseObject)
            } ?: run {
                // MDCIM login failed
                popupResultLauncher.launch(Intent(activity, PopupActivity::class.java).apply {
                    putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_MDCIM_SIGNIN_FAILED)
                    putExtra("EXTRA_ERROR_DETAIL", ApiError.ExternalError(ApiError.codeForRequest(requestType), ServiceConstants.CallbackConstants.NO_CONTENT_FOUND))
                })
            }
        }

        override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
            // The failure popup carries the request-type code, the response code and the error
            // type.
            val popupIntent = Intent(this@LoginEmailEntryFragment.activity, PopupActivity::class.java).apply {
                putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_MDCIM_SIGNIN_FAILED)
                putExtra("EXTRA_ERROR_DETAIL", ApiError.ExternalError(ApiError.codeForRequest(requestType), responseCode, errorType))
            }
            popupResultLauncher.launch(popupIntent)
        }
    }

    /**
     * Assigned at construction, before onAttach runs or any view exists.
     */
    init {
        emailInfoContentResponse = object : BaseSession.Callback<AccountInfo> {
            // Navigates from the given fragment to account creation with the supplied arguments.
            private fun d(fragment: LoginEmailEntryFragment, args: Bundle) {
                fragment.findNavController().navigate(R.id.action_login_email_entry_to_login_create_account, args)
            }

            override fun onSuccess(responseObject: AccountInfo?, requestType: BaseSession.RequestKind?) {
                // Cleared first in both onSuccess and onError, before any branching.
                requestingAccountInfo = false

                // A null response object does nothing beyond clearing the flag.
                responseObject?.let {
                    val args = Bundle()
                    when (it.type) {
                        AccountInfo.ErrorType.CORE -> {
                            // Account creation gets the entered email under the same key that
                            // onViewCreated reads.
                            args.putString("BUNDLE_KEY_EMAIL", emailViewModel.password)
                            activity?.runOnUiThread { d((this@LoginEmailEntryFragment), args) }
                        }
                        // Requests an email code. On success the returned string becomes url and
                        // sign-in continues; a null string is silently ignored.
                        AccountInfo.ErrorType.MDCIM -> requestEmailCode(object : BaseSession.Callback<String> {
                            override fun onSuccess(responseObject: String?, requestType: BaseSession.RequestKind?) {
                                responseObject?.let {
                                    url = it

                                    proceedAfterSignIn()
                                }
                            }

                            override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                                val activity = (this@LoginEmailEntryFragment)

                                // Any failure to get the code shows one fixed internal error
                                // detail.
                                PopupLauncher.showErrorDetail(activity.requireContext(), ApiError.InternalError(116))
                            }
                        })
                        AccountInfo.ErrorType.GOOGLE -> launchAccountHelp()
                        // The popup detail uses the account's code with an unsuccessful-response
                        // error type.
                        AccountInfo.ErrorType.DOES_NOT_EXIST -> PopupLauncher.showPopupWithDetail(context, PopupActivity.REQUEST_LOGIN_GENERIC_ERROR, ApiError.CoreError(BaseSession.ErrorType.UNSUCCESSFUL_RESPONSE_CODE, it.code, requestType))
                        AccountInfo.ErrorType.PSN, AccountInfo.ErrorType.UNKNOWN -> {
                            // Portrait shows the error on the screen; other orientations show a popup.
                            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                                emailViewModel.showError = true
                                emailViewModel.errorText = StringManager.getText(StringKey.error_invalid_email_description)
                            } else {
                                // The popup detail carries the request code plus the account's
                                // code, HTTP status and sub-code.
                                PopupLauncher.showError(requireContext(), ApiError.ExternalError(ApiError.codeForRequest(requestType), it.code, it.httpStatus, it.subCode), false)
                            }
                        }
                    }
                }
            }

            override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                // Unlike onSuccess, portrait shows the invalid-format text instead of the
                // invalid-email text.
                requestingAccountInfo = false

                // Portrait shows the error on the screen; other orientations show a popup.
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    emailViewModel.showError = true
                    emailViewModel.errorText = StringManager.getText(StringKey.error_invalid_email_format)
                } else {
                    val errorDetail: ApiError
                    // When errorType is present, its HTTP code and error code are added to the
                    // detail. Without it, only the request code and response code are sent.
                    if (errorType != null) {
                        errorDetail = ApiError.ExternalError(ApiError.codeForRequest(requestType), responseCode, errorType.httpCode, errorType.errorCode)
                    } else {
                        errorDetail = ApiError.ExternalError(ApiError.codeForRequest(requestType), responseCode)
                    }
                    PopupLauncher.showError(requireContext(), errorDetail, false)
                }
            }
        }
    }
}
