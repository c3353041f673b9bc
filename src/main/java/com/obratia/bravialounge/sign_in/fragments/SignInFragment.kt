/*
 * Drives the email and password sign-in screen, from filling the form through the server login to
 * the next screen. onCreateView inflates the layout, attaches three view models, registers the
 * popup result launcher and fills in the texts, and onStart fetches the legal documents that
 * decide whether submitting is allowed. A submit goes from submitEmail to logIn, then to the
 * unverified-email popup or the location and API-key checks, and only then to handleLoginResponse.
 * Every popup launched through resultLauncher reports back to one handler, which picks the next
 * step from the request code stored in the returned intent. The loggingIn flag is shared by logIn,
 * onClick and handleBackPress to block input while a request is running.
 */
package com.obratia.bravialounge.sign_in.fragments

import com.obratia.bravialounge.listeners.AudioProfileChangeListener
import com.obratia.bravialounge.listeners.AudioProfileClickListener
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obratia.bravialounge.AccountHelpActivity
import com.obratia.bravialounge.DataManagementActivity
import com.obratia.bravialounge.LoungeUtils
import com.obratia.bravialounge.PopupActivity
import com.obratia.bravialounge.R
import com.obratia.bravialounge.adapters.OptionsAdapter
import com.obratia.bravialounge.helpers.PopupLauncher
import com.obratia.bravialounge.managers.BraviaAppManager
import com.obratia.bravialounge.managers.StringManager
import com.obratia.bravialounge.managers.StringManager.StringKey
import com.obratia.bravialounge.sign_in.activities.GettingStartedActivity
import com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel
import com.obratia.bravialounge.sign_in.viewmodels.InputViewModel
import com.obratia.bravialounge.utils.AccessibilityDescriptions
import com.obratia.bravialounge.viewmodels.SignInViewModel
import com.obratia.core.BaseSession
import com.obratia.core.data.Categories
import com.obratia.core.data.Genre
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.data.ApiError
import com.obratia.core_ui.data.PopupContent
import com.obratia.core_ui.utility.TextToSpeechHelper
import com.obratia.networking.Logger2
import com.obratia.networking.NetworkConstants
import com.obratia.networking.ServiceConstants
import com.obratia.networking.data.catalog.OptionResponse
import com.obratia.networking.data.content.LegalAcceptance
import com.obratia.networking.requests.BaseRequest
import java.util.Locale

/**
 * Sign-in form. A successful login is kept in pendingResponse and goes through the
 * unverified-email popup and then the location check. Only after that is handleLoginResponse called.
 */
class SignInFragment : AccountFormBaseFragment(), View.OnClickListener, View.OnFocusChangeListener, AudioProfileChangeListener, AudioProfileClickListener {

    /**
     * Assigned in onCreateView; bindTexts and handleBackPress read binding.root, so neither may
     * run before the view is inflated.
     */
    private lateinit var binding: ViewDataBinding
    /**
     * Built directly with the fragment rather than fetched from a provider, so its state (email,
     * password, flags) belongs to this fragment instance only.
     */
    private val viewModel: SignInViewModel = SignInViewModel()
    private val privacyPolicyViewModel: AccountHelpViewModel = AccountHelpViewModel()
    private val headerViewModel: InputViewModel = InputViewModel()
    /**
     * Created in onCreateView only on a tablet, so on other devices it stays null and loadLegals'
     * adapter?.setItems does nothing.
     */
    private var adapter: OptionsAdapter? = null
    private var legals: Categories? = null
    /**
     * Set by logIn when the server returns data, and read later by checkSvodLocationRules and
     * ApiKeyResetCallback; if it is still null when they run, handleLoginResponse is skipped and
     * the flow stops without a message.
     */
    var pendingResponse: BaseSession.ContentDetails? = null
    /**
     * Given to the privacy-policy view model; unlike onFocusChange it only records the focused
     * view id in the status and speaks nothing.
     */
    private val focusChangeListener =
        View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                viewModel.setStatus(view.id)
            }
        }

    /**
     * Both branches build a PopupContent and launch through resultLauncher, but they differ in
     * request code and therefore in what happens when the popup closes.
     */
    private fun showUnverifiedEmailPopup() {
        val intent = Intent(context, PopupActivity::class.java)
        var popupContent = PopupContent()

        // On a tablet the popup has only an OK button and uses REQUEST_CUSTOM_CONTENT; the result
        // handler has no case for that code, so closing it does not continue the login.
        if (BraviaAppManager.isBraviaTablet()) {
            popupContent.title = StringManager.getText(StringKey.popup_unverified_email_title)
            popupContent.description =
                StringManager.getText(StringKey.popup_unverified_email_description_xperia)
            popupContent.negativeMessage = StringManager.getText(StringKey.ok)

            intent.putExtra("EXTRA_POPUP_CONTENT", popupContent)
            intent.putExtra(
                "POPUP_EXTRA_REQUEST_CODE",
                PopupActivity.REQUEST_CUSTOM_CONTENT
            )
            resultLauncher.launch(intent)
        } else {
            // Otherwise REQUEST_MDCIM_VERIFY is used, which the result handler turns into either
            // the location check (RESULT_OK) or a logout.
            intent.putExtra(
                "POPUP_EXTRA_REQUEST_CODE",
                PopupActivity.REQUEST_MDCIM_VERIFY
            )
            // The extra flag asks the popup to send the first verification email itself, and the
            // description is formatted with the address typed into the form.
            intent.putExtra("EXTRA_SEND_INITIAL_VERIFICATION_EMAIL", true)
            popupContent.title = StringManager.getText(StringKey.popup_unverified_email_title)
            popupContent.description = StringManager.format(
                StringKey.popup_unverified_email_description,
                viewModel.emailAddress
            )
            popupContent.positiveMessage =
                StringManager.getText(StringKey.popup_unverified_email_resend)
            popupContent.negativeMessage = StringManager.getText(StringKey.popup_unverified_email_exit)

            intent.putExtra("EXTRA_POPUP_CONTENT", popupContent)
            resultLauncher.launch(intent)
        }
    }

    /**
     * Reached from the result handler after the temporary-password popup; the stored temporary
     * code travels to the next screen in the bundle together with the email.
     */
    private fun navigateWithTempPassword() {
        val bundle = Bundle()
        bundle.putString(EMAIL_BUNDLE_KEY, viewModel.emailAddress)
        bundle.putString(
            "BUNDLE_KEY_TEMP_PASSWORD",
            BraviaAppManager.getEncryptedString(context, "bc.USER_TEMPORARY_PASSWORD_CODE")
        )
        // The callback may arrive off the main thread, and navigation has to run on it, so it is
        // posted through the activity; with no activity attached, nothing navigates.
        activity?.runOnUiThread {
            navigateToTempPasswordScreen(this@SignInFragment, bundle)
        }
        // The bundle already holds its own copy of the code, so clearing the stored value here
        // does not affect what the next screen receives.
        BraviaAppManager.putEncryptedString(
            context,
            "bc.USER_TEMPORARY_PASSWORD_CODE",
            null
        )
    }

    /**
     * The address is checked locally first, so a malformed email never reaches the server and just
     * shows the invalid-email popup.
     */
    private fun requestTempPassword() {
        if (!LoungeUtils.isValidEmail(viewModel.emailAddress)) {
            Logger2.logError(TAG, "Unable to request for temp password: Invalid email address")
            val intent = Intent(context, PopupActivity::class.java)
            intent.putExtra(
                "POPUP_EXTRA_REQUEST_CODE",
                PopupActivity.REQUEST_INVALID_EMAIL
            )
            startActivity(intent)
            return
        }
        // The success callback only reports that the recovery mail was sent; the result handler
        // has no branch for REQUEST_PASSWORD_RECOVERY_SENT, so closing that popup leads nowhere
        // further.
        ServiceLocator.getInstance().requestManager
            .fetchSubscriptionInfo(viewModel.emailAddress, object :
                BaseSession.Callback<BaseRequest.Response> {
                override fun onSuccess(
                    responseObject: BaseRequest.Response,
                    requestType: BaseSession.RequestKind,
                ) {
                    val intent = Intent(context, PopupActivity::class.java)
                    intent.putExtra(
                        "POPUP_EXTRA_REQUEST_CODE",
                        PopupActivity.REQUEST_PASSWORD_RECOVERY_SENT
                    )
                    resultLauncher.launch(intent)
                }

                override fun onError(
                    errorType: BaseSession.ErrorType,
                    failureMessage: String,
                    responseCode: Int,
                    exception: Exception?, requestType: BaseSession.RequestKind,
                ) {
                    // Only the invalid-format code gets its own popup; every other failure falls
                    // back to LoungeUtils.showPopup.
                    if (responseCode == ServiceConstants.CallbackConstants.INVALID_EMAIL_FORMAT) {
                        val intent = Intent(context, PopupActivity::class.java)
                        intent.putExtra(
                            "POPUP_EXTRA_REQUEST_CODE",
                            PopupActivity.REQUEST_INVALID_EMAIL
                        )
                        startActivity(intent)
                    } else {
                        LoungeUtils.showPopup(context)
                    }
                }
            })
    }

    /**
     * Only the two privacy-policy ids add the origin and legals-link-type extras; any other id
     * opens AccountHelpActivity with no extras.
     */
    private fun openAccountHelp(id: Int) {
        var type: AccountHelpActivity.LegalsLinkType? = null
        val intent = Intent(context, AccountHelpActivity::class.java)
        if (id == R.id.privacy_policy_linkContainer || id == R.id.privacy_policy_login) {
            type = AccountHelpActivity.LegalsLinkType.PRIVACY_POLICY
            intent.putExtra(
                "EXTRA_HELP_ACTIVITY_ORIGIN",
                AccountHelpActivity.HelpOrigin.LOGIN
            )
            intent.putExtra("EXTRA_HELP_ACTIVITY_LEGALS_LINK_TYPE", type)
        }
        // FLAG_ACTIVITY_CLEAR_TOP makes an AccountHelpActivity already on the back stack come to
        // the front again rather than a second one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Uses REQUEST_NO_OP_102, so once the popup returns data the result handler navigates up and
     * leaves this screen.
     */
    private fun showNetworkErrorPopup(
        response: BaseRequest.Response,
        errorDetail: ApiError,
    ) {
        val intent = Intent(context, PopupActivity::class.java)
        intent.putExtra(
            "POPUP_EXTRA_REQUEST_CODE",
            PopupActivity.REQUEST_NO_OP_102
        )
        intent.putExtra("EXTRA_NETWORK_RESPONSE_CODE", response.responseCode)
        intent.putExtra("EXTRA_ERROR_DETAIL", errorDetail)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        resultLauncher.launch(intent)
    }

    /**
     * Runs the server login and either hands the session on to the verification and location steps
     * or sends the failure to handleErrorResponse.
     */
    private fun logIn() {
        // The context is captured before the request so the credential writes in the callback use
        // the one taken at call time rather than whatever is attached later.
        val ctx = context
        // While this is true, onClick and handleBackPress ignore input; both callbacks set it back
        // to false.
        viewModel.loggingIn = true
        BraviaAppManager.getSessionManager().purchaseWithCode(
            NetworkConstants.LoginMethod.EMAIL, null,
            viewModel.emailAddress,
            viewModel.password,
            object : BaseSession.Callback<BaseSession.ContentDetails?> {
                override fun onSuccess(
                    data: BaseSession.ContentDetails?,
                    requestType: BaseSession.RequestKind,
                ) {
                    viewModel.loggingIn = false
                    // A success with no data is sent through this callback's own onError, e.g.
                    // responseCode -1 with NO_CONTENT falls to the else branch of
                    // handleErrorResponse and shows the generic login error with that detail.
                    if (data == null) {
                        onError(
                            errorType = BaseSession.ErrorType.NO_CONTENT,
                            failureMessage = "",
                            responseCode = -1,
                            exception = Exception("Data is null"),
                            requestType = BaseSession.RequestKind.LOG_IN_REQUEST
                        )
                        return
                    }
                    // Kept so the steps after verification and the location check can still reach
                    // the session once their own callbacks fire.
                    pendingResponse = data

                    // The email and password are stored before any popup, so a later logout or
                    // resubmit can rely on these stored values.
                    BraviaAppManager.putEncryptedString(ctx, "bc.USER_EMAIL", viewModel.emailAddress)
                    BraviaAppManager.putEncryptedString(ctx, "bc.USER_PASSWORD", viewModel.password)
                    // The response's title and subtitle are passed on as the session id and
                    // refresh token.
                    BraviaAppManager.setSessionIdAndRefreshToken(ctx, data.title, data.subtitle)
                    // A log-in with a temporary password (10003) keeps its code, which
                    // routeNextScreen and navigateWithTempPassword read.
                    if (data.isPlayable) {
                        BraviaAppManager.putEncryptedString(ctx, "bc.USER_TEMPORARY_PASSWORD_CODE", data.imageUrl)
                    }

                    // isDrm chooses the unverified-email popup; otherwise the flow goes straight
                    // to the location check.
                    if (data.isDrm) {
                        showUnverifiedEmailPopup()
                    } else {
                        checkSvodLocationRules()
                    }
                }

                override fun onError(
                    errorType: BaseSession.ErrorType,
                    failureMessage: String,
                    responseCode: Int,
                    exception: Exception?, requestType: BaseSession.RequestKind,
                ) {
                    // After printing the trace, the response code picks the inline error or popup,
                    // and the flag is cleared so the form accepts input again.
                    exception?.printStackTrace()
                    handleErrorResponse(responseCode, errorType, requestType)
                    viewModel.loggingIn = false
                }
            })
    }

    /**
     * Called from every onStart, so the legals are fetched again each time the fragment becomes
     * visible.
     */
    private fun loadLegals() {
        BraviaAppManager.getUserDataManager().loadLegals(object :
            BaseSession.Callback<Categories> {
            override fun onSuccess(
                legalsCollection: Categories,
                requestType: BaseSession.RequestKind,
            ) {
                legals = legalsCollection

                // Only tablets show option rows; the genres kept are those whose type equals 7.
                if (BraviaAppManager.isBraviaTablet()) {
                    val dynamicGenres = ArrayList<Genre>()

                    legals?.let { legals ->
                        for (genre in legals.genres) {
                            if (genre.type == 7) {
                                dynamicGenres.add(genre)
                            }
                        }
                    }
                    // With no such genres there is nothing to accept, so rememberMeSelected is set
                    // to true and submitEmail is no longer blocked; otherwise it stays as it was
                    // until onSelectionChanged runs.
                    if (dynamicGenres.isEmpty()) {
                        viewModel.rememberMeSelected = true
                    } else {
                        val options = LoungeUtils.buildDataManagementItems(context, dynamicGenres)
                        // The adapter is filled on the main thread because this callback may run
                        // off it.
                        activity?.runOnUiThread { adapter?.setItems(options) }
                    }
                }

                // typeTwo of the legals becomes the HTML content; if it is blank, an error popup
                // with InternalError(106) is shown, and its REQUEST_NO_OP_102 result makes the
                // handler navigate up.
                viewModel.htmlContent = legalsCollection.typeTwo
                if (LoungeUtils.isBlank(viewModel.htmlContent)) {
                    val intent = Intent(context, PopupActivity::class.java)
                    intent.putExtra(
                        "POPUP_EXTRA_REQUEST_CODE",
                        PopupActivity.REQUEST_NO_OP_102
                    )
                    intent.putExtra(
                        "EXTRA_ERROR_DETAIL",
                        ApiError.InternalError(106)
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    resultLauncher.launch(intent)
                }
            }

            override fun onError(
                errorType: BaseSession.ErrorType,
                failureMessage: String,
                responseCode: Int,
                exception: Exception?, requestType: BaseSession.RequestKind,
            ) {
                handleErrorResponse(responseCode, errorType, requestType)
            }
        })
    }

    /**
     * Decides whether the pending login may go on at once or only after the location and API-key
     * checks.
     */
    private fun checkSvodLocationRules() {
        // With this preference set, the location request is skipped and the pending response is
        // handled right away.
        if (BraviaAppManager.getBooleanPreference(context, "bc.IGNORE_SVOD_LOCATION_RULES")) {
            pendingResponse?.let { handleLoginResponse(it) }
        } else {
            ServiceLocator.getInstance().requestManager.requestLocation(object : BaseSession.Callback<BaseSession.LocationInfo> {
                override fun onSuccess(responseObject: BaseSession.LocationInfo, requestType: BaseSession.RequestKind) {
                    // The location's accuracy is stored as the session status code, along with the
                    // current time in milliseconds as the last location update.
                    BraviaAppManager.getSessionManager().setStatusCode(responseObject.accuracy)
                    BraviaAppManager.getSessionManager().setLastLocationUpdate(System.currentTimeMillis())
                    // checkApiKey reports through ApiKeyResetCallback, which either submits again
                    // or finishes with the pending response.
                    LoungeUtils.checkApiKey(activity as AppCompatActivity, responseObject, ApiKeyResetCallback(this@SignInFragment))
                }

                // A failed location request does not stop the login; the pending response is
                // handled as if the check had passed.
                override fun onError(errorType: BaseSession.ErrorType, failureMessage: String, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind) {
                    pendingResponse?.let { handleLoginResponse(it) }
                }
            })
        }
    }

    /**
     * Fills the view model with localized texts and wires the keyboard's Done action; it reads
     * binding.root, so onCreateView calls it only after inflating.
     */
    private fun bindTexts() {
        val bundle = arguments
        val email = bundle?.getString(EMAIL_BUNDLE_KEY)
        // An email passed in the fragment arguments under EMAIL_BUNDLE_KEY pre-fills the field;
        // without one, the view model keeps its current value.
        if (email != null) {
            viewModel.emailAddress = email
        }
        headerViewModel.text = StringManager.getText(StringKey.login_header)
        viewModel.emailHint = StringManager.getText(StringKey.registration_enter_email)
        viewModel.passwordHint = StringManager.getText(StringKey.login_password)
        viewModel.submitButtonText = StringManager.getText(StringKey.continue_key)
        viewModel.forgotPasswordButtonText = StringManager.getText(StringKey.recover_password_title)
        viewModel.headerText = StringManager.getText(StringKey.login_header)
        // The welcome text is formatted with the device's credits and periods, in that order.
        val marketingMessage = StringManager.format(
            StringKey.registration_welcome,
            BraviaAppManager.getDeviceCredits(context),
            BraviaAppManager.getDevicePeriods(context)
        )
        viewModel.marketingMessageText = marketingMessage
        viewModel.refreshVoucherManualState(requireContext())
        viewModel.emailRequirementText = StringManager.getText(StringKey.registration_email_address_info)
        viewModel.passwordRequirementText = StringManager.getText(StringKey.registration_password_info)
        // Upper-casing uses the default locale, so the result follows the device's language rules.
        viewModel.bufferText = StringManager.getText(StringKey.or).uppercase(Locale.getDefault())
        viewModel.privacyPolicyText = StringManager.getText(StringKey.read_privacy_policy)
        viewModel.helpLinkText = StringManager.getText(StringKey.account_help_login_button)
        // Tablets get a breadcrumb, separate field headers and an underlined forgot-password link;
        // the underline is added by OR-ing the flag into the existing paint flags.
        if (BraviaAppManager.isBraviaTablet()) {
            viewModel.breadcrumbText = LoungeUtils.getBackBreadcrumb()
            viewModel.emailHeader = StringManager.getText(StringKey.registration_enter_email)
            viewModel.passwordHeader = StringManager.getText(StringKey.login_password)
            val forgotPasswordLink = binding.root.findViewById<TextView>(R.id.forgotPasswordLink)
            forgotPasswordLink.paintFlags = forgotPasswordLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        val emailEditText = binding.root.findViewById<EditText>(R.id.email_editText)
        // Done hides the keyboard, clears the focus and submits; true consumes the action, while
        // the false below leaves other actions to the default handling.
        emailEditText.setOnEditorActionListener { _: TextView?, i: Int, _: KeyEvent? ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                val keyboardView = binding.root.findViewById<View>(R.id.root_layout)
                LoungeUtils.hideKeyboard(keyboardView, activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                emailEditText.clearFocus()
                submitEmail()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Gates the login behind two checks and normalizes the email before calling logIn.
     */
    private fun submitEmail() {
        // Returns silently while rememberMeSelected is false; in this code only loadLegals and
        // onSelectionChanged set it.
        if (!viewModel.rememberMeSelected) {
            return
        }
        // An invalid form shows popup 202 and stops before any request is sent.
        if (!viewModel.isFormValid) {
            PopupLauncher.showPopup(
                context,
                202
            )
            return
        }

        // Replace full-width at signs with the regular one
        viewModel.emailAddress = viewModel.emailAddress.replace("＠".toRegex(), "@")

        // On a tablet the submit button is disabled before the request starts.
        if (BraviaAppManager.isBraviaTablet()) {
            viewModel.submitEnabled = false
        }

        logIn()
    }

    /**
     * Portrait shows most credential errors inline on the form, while landscape shows them as
     * popups; the codes with no portrait branch always use a popup.
     */
    private fun handleErrorResponse(responseCode: Int, errorType: BaseSession.ErrorType, requestType: BaseSession.RequestKind) {
        when (responseCode) {
            // An unknown consumer and an invalid username are treated the same: the invalid-email
            // message on the email field, or the REQUEST_LOGIN_INVALID_EMAIL popup with the
            // response code.
            ServiceConstants.CallbackConstants.UNKNOWN_CONSUMER_ERROR, ServiceConstants.CallbackConstants.INVALID_USERNAME -> {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    val emailInvalidText = StringManager.getText(StringKey.error_invalid_email_description)
                    if (emailInvalidText != null) {
                        viewModel.emailErrorText = emailInvalidText
                    }
                    viewModel.validateEmail(false)
                } else {
                    val intent = Intent(context, PopupActivity::class.java)
                    intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_LOGIN_INVALID_EMAIL)
                    intent.putExtra("EXTRA_NETWORK_RESPONSE_CODE", responseCode)
                    resultLauncher.launch(intent)
                }
            }

            ServiceConstants.CallbackConstants.INVALID_PASSWORD -> {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    viewModel.passwordBorderState = LoungeUtils.FocusState.INVALID_ENTRY
                    viewModel.passwordErrorVisible = true
                    val passwordErrText = StringManager.getText(StringKey.error_invalid_password)
                    if (passwordErrText != null) {
                        viewModel.passwordErrorText = passwordErrText
                    }
                } else {
                    PopupLauncher.showPopup(context, PopupActivity.REQUEST_LOGIN_FAILED)
                }
            }

            // Code 40305 shows the unverified-email popup on a tablet only; on other devices the
            // when block does nothing for it.
            40305 -> {
                if (BraviaAppManager.isBraviaTablet()) {
                    val intent = Intent(context, PopupActivity::class.java)
                    var popupContent = PopupContent()

                    popupContent.title = StringManager.getText(StringKey.popup_unverified_email_title)
                    popupContent.description =
                        StringManager.getText(StringKey.popup_unverified_email_description_xperia)
                    popupContent.negativeMessage = StringManager.getText(StringKey.ok)

                    intent.putExtra("EXTRA_POPUP_CONTENT", popupContent)
                    intent.putExtra(
                        "POPUP_EXTRA_REQUEST_CODE",
                        PopupActivity.REQUEST_CUSTOM_CONTENT
                    )
                    resultLauncher.launch(intent)
                }
            }

            ServiceConstants.CallbackConstants.INVALID_EMAIL_FORMAT -> {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    val emailErrText = StringManager.getText(StringKey.error_invalid_email_format)
                    if (emailErrText != null) {
                        viewModel.emailErrorText = emailErrText
                    }
                    viewModel.validateEmail(false)
                } else {
                    PopupLauncher.showPopup(context, PopupActivity.REQUEST_INVALID_EMAIL)
                }
            }

            // Codes 40271 and 40156 and the existing-Google-account code each open their own
            // popup, and any other code, including the -1 from logIn, shows the generic login
            // error with its detail.
            40271 -> PopupLauncher.showPopupWithDetail(context, PopupActivity.REQUEST_MDCIM_ACCOUNT, ApiError.CoreError(errorType, responseCode, requestType))
            40156 -> PopupLauncher.showPopup(context, PopupActivity.REQUEST_DEVICE_NOT_SUPPORTED)
            ServiceConstants.CallbackConstants.GOOGLE_ACCOUNT_EXISTS -> PopupLauncher.showPopup(context, PopupActivity.REQUEST_BRAVIA_GOOGLE_EXISTING)
            else -> PopupLauncher.showPopupWithDetail(context, PopupActivity.REQUEST_LOGIN_GENERIC_ERROR, ApiError.CoreError(errorType, responseCode, requestType))
        }
        // This is a separate check from the when block. A code it knows gets that code's own
        // popup; any other code keeps the popup the when block already showed.
        PopupLauncher.handleErrorCode(context, responseCode)
    }

    /**
     * Registered from onCreateView, before onStart; the fragment library refuses a registration
     * once the fragment is past CREATED.
     */
    override fun registerResultLauncher() {
        val resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val data = result.data ?: return@registerForActivityResult
            // A result with no data intent is ignored entirely; a missing request code reads as 0,
            // and a code not listed below, such as 0, does nothing.
            val requestCode = data.getIntExtra(
                "POPUP_EXTRA_REQUEST_CODE",
                0
            )
            val resultCode = result.resultCode
            when (requestCode) {
                // The no-op and blank-legals popups both lead back up the navigation stack when
                // they close.
                PopupActivity.REQUEST_NO_OP_102 -> {
                    activity?.runOnUiThread {
                        findNavController().navigateUp()
                    }
                }

                // The temporary-password popup from routeNextScreen continues to the
                // temporary-password screen.
                PopupActivity.REQUEST_TEMP_PASSWORD_USED -> {
                    navigateWithTempPassword()
                }

                // RESULT_OK from the verify or retry popup continues to the location check; any
                // other result logs out and restarts at GettingStartedActivity.
                PopupActivity.REQUEST_MDCIM_VERIFY, PopupActivity.REQUEST_MDCIM_RETRY -> {
                    if (resultCode == PopupActivity.RESULT_OK) {
                        checkSvodLocationRules()
                    } else {
                        BraviaAppManager.logout(context)
                        val i1 = Intent(context, GettingStartedActivity::class.java)
                        // NEW_TASK with CLEAR_TASK removes the current task's activities, so back
                        // cannot return to the signed-in state, and finishing this activity closes
                        // it as well.
                        i1.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(i1)
                        activity?.finish()
                    }
                }
            }
        }
        // Stored in the inherited field that every launch in this fragment uses.
        this.resultLauncher = resultLauncher
    }

    /**
     * Reads passwordMasked after it has been toggled, so it announces the state now on screen.
     */
    private fun announcePasswordVisibility() {
        if (viewModel.passwordMasked) {
            context?.let {
                TextToSpeechHelper.speak(it, AccessibilityDescriptions.buildButtonDescription(StringManager.getText(StringKey.accessibility_password_hidden), false, true))
            }
        } else {
            context?.let {
                TextToSpeechHelper.speak(it, AccessibilityDescriptions.buildButtonDescription(StringManager.getText(StringKey.accessibility_password_shown), false, true))
            }
        }
    }

    /**
     * An empty stored temporary code means a normal login; a non-empty one clears the typed
     * password and shows the REQUEST_TEMP_PASSWORD_USED popup, whose result leads to
     * navigateWithTempPassword.
     */
    override fun routeNextScreen() {
        val tempPassword = BraviaAppManager.getEncryptedString(context, "bc.USER_TEMPORARY_PASSWORD_CODE")
        if (tempPassword.isEmpty()) {
            // All three must hold: automatic voucher enabled, a non-blank voucher code and the
            // register-eligibility preference; e.g. a blank code alone sends the user to the main
            // screen.
            val registerForVoucherEnabled = BraviaAppManager.getIsDeviceVoucherAuto(context) &&
                    !LoungeUtils.isBlank(BraviaAppManager.getDeviceVoucherCode(context)) &&
                    BraviaAppManager.getBooleanPreference(
                        context,
                        "bc.IS_DEVICE_ELIGIBLE_FOR_REGISTER"
                    )

            if (registerForVoucherEnabled) {
                val intent = Intent(context, DataManagementActivity::class.java)
                intent.putExtra(
                    "REFRESH_LEGAL_REACCEPTANCE_SESSION",
                    BraviaAppManager.getSessionManager().userId
                )
                intent.putExtra(
                    "EXTRA_REFRESH_LEGAL_REACCEPTANCE_TOKEN",
                    BraviaAppManager.getSessionManager().username
                )
                intent.putExtra(
                    "EXTRA_REFRESH_LEGAL_REACCEPTANCE",
                    true
                )
                intent.putExtra(
                    "EXTRA_REDEEM_ATTEMPT_TO_REDEEM_AUTO_VOUCHER_ON_NAVIGATE_AWAY",
                    true
                )

                startActivity(intent)
            } else {
                // Only this branch records HAS_LOGGED_IN; the voucher branch opens
                // DataManagementActivity with the session's userId and username without setting
                // it.
                BraviaAppManager.putBooleanPreference(context, "bc.HAS_LOGGED_IN", true)
                if (BraviaAppManager.isBraviaTablet()) {
                    navigateToAltMain()
                } else {
                    navigateToMain()
                }
            }
        } else {
            viewModel.password = ""
            val intent = Intent(context, PopupActivity::class.java)
            intent.putExtra(
                "POPUP_EXTRA_REQUEST_CODE",
                PopupActivity.REQUEST_TEMP_PASSWORD_USED
            )
            resultLauncher.launch(intent)
        }
    }

    /**
     * While a login is running every click is dropped and only a warning is logged.
     */
    override fun onClick(clickedView: View) {
        if (viewModel.loggingIn) {
            Logger2.logWarning(TAG, "Ignored Click: User is logged in.")
            return
        }
        when (clickedView.id) {
            // Toggling comes first so the spoken text matches the new state.
            R.id.password_visibility -> {
                viewModel.togglePasswordMasked()
                announcePasswordVisibility()
            }

            R.id.back_arrow -> handleBackPress()

            R.id.login_button -> submitEmail()

            R.id.contact_help_login -> openAccountHelp(
                AccountHelpActivity.HelpOrigin.LOGIN
            )

            // Both privacy-policy views pass their own id, which openAccountHelp uses to add the
            // privacy-policy extras.
            R.id.privacy_policy_login, R.id.privacy_policy_linkContainer -> openAccountHelp(clickedView.id)

            R.id.forgotPassword, R.id.forgotPasswordLink -> requestTempPassword()
        }
    }

    /**
     * The order matters: bind the view models, register the launcher, then bindTexts, which needs
     * the inflated binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, container, false)
        // 859, 588 and 822 are binding variable ids for the main, privacy-policy and header view
        // models.
        binding.setVariable(859, viewModel)
        binding.setVariable(588, privacyPolicyViewModel)
        binding.setVariable(822, headerViewModel)
        binding.executePendingBindings()
        registerResultLauncher()
        bindTexts()

        val emailEditText = binding.root.findViewById<EditText>(R.id.email_editText)

        configureEditText(emailEditText)
        // The fragment itself receives the form's clicks and focus changes, while the
        // privacy-policy model gets the status-only listener.
        viewModel.setClickListener(this)
        viewModel.setFocusChangeListener(this)
        privacyPolicyViewModel.activity = activity
        privacyPolicyViewModel.helpVisible = true
        privacyPolicyViewModel.setFocusChangeListener(focusChangeListener)
        val qrUrl = StringManager.getText(StringKey.read_privacy_policy)
        privacyPolicyViewModel.qrUrl = qrUrl
        // The adapter check keeps a single adapter when the view is created again for the same
        // fragment.
        if (BraviaAppManager.isBraviaTablet() && adapter == null) {
            adapter = OptionsAdapter(requireContext(), this, this)
        }

        return binding.root
    }

    /**
     * Every focused view updates the status; the ids below add spoken feedback, and any other id
     * hides the keyboard.
     */
    override fun onFocusChange(focusChangeView: View, hasFocus: Boolean) {
        if (hasFocus) {
            viewModel.setStatus(focusChangeView.id)
            when (focusChangeView.id) {
                R.id.login_button -> context?.let {
                    TextToSpeechHelper.speak(it, AccessibilityDescriptions.buildButtonDescription(viewModel.submitButtonText, viewModel.isSubmitButtonEnabled(), true))
                }

                R.id.password_editText -> context?.let { TextToSpeechHelper.speakContentDescription(it, this.view) }
                R.id.email_editText -> context?.let { TextToSpeechHelper.speakContentDescription(it, this.view) }
                R.id.password_visibility -> {
                    announcePasswordVisibility()
                    context?.let { TextToSpeechHelper.speakContentDescription(it, this.view) }
                }

                R.id.privacy_policy_login -> context?.let {
                    TextToSpeechHelper.speak(it, AccessibilityDescriptions.buildLinkDescription(viewModel.privacyPolicyText, true))
                }

                else -> LoungeUtils.hideKeyboard(this.view, activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            }
        }
    }

    /**
     * Hides the keyboard for whichever view holds focus when the fragment pauses; with no focused
     * view nothing is done.
     */
    override fun onPause() {
        super.onPause()
        val currentFocus = activity?.currentFocus
        if (currentFocus != null) {
            LoungeUtils.hideKeyboard(currentFocus, activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        }
    }

    override fun onStart() {
        super.onStart()
        loadLegals()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emailEditText = view.findViewById<EditText>(R.id.email_editText)
        // Each edit to the email field is written straight into viewModel.emailAddress.
        bindEditText(emailEditText) { viewModel.emailAddress = it }
    }

    override fun onRowFocused(index: Int, optionId: Int, isEnabled: Boolean, optionResponse: Int) {
    }

    /**
     * Returns true only if every legal item is accepted, e.g. three items with one unaccepted
     * gives false; an empty list leaves it true.
     */
    override fun onSelectionChanged(
        userOptions: ArrayList<OptionResponse>,
        legalAcceptanceItems: ArrayList<LegalAcceptance>,
    ) {
        var isCheckedGeneralTerm = true
        for (legalAcceptanceModel in legalAcceptanceItems) {
            if (!legalAcceptanceModel.isAccept) {
                isCheckedGeneralTerm = false
            }
        }
        viewModel.rememberMeSelected = isCheckedGeneralTerm
    }

    /**
     * Ignored during a login; in portrait the keyboard is hidden before the activity handles back.
     */
    fun handleBackPress() {
        if (viewModel.loggingIn) {
            return
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val keyboardView = binding.root.findViewById<View>(R.id.login_container)
            LoungeUtils.hideKeyboard(keyboardView, activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        }
        activity?.onBackPressed()
    }

    /**
     * Keeps its own reference to the fragment and uses it in every callback.
     */
    private inner class ApiKeyResetCallback(private val fragment: SignInFragment) : BaseSession.Callback<Boolean> {
        override fun onSuccess(apikeyWasReset: Boolean, requestType: BaseSession.RequestKind) {
            // A reset key runs submitEmail again, which repeats the whole login; otherwise the
            // pending response is handled.
            if (apikeyWasReset) {
                fragment.submitEmail()
            } else {
                fragment.pendingResponse?.let { fragment.handleLoginResponse(it) }
            }
        }

        /**
         * An error from the API-key check still lets the login finish with the pending response.
         */
        override fun onError(errorType: BaseSession.ErrorType, failureMessage: String, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind) {
            fragment.pendingResponse?.let { fragment.handleLoginResponse(it) }
        }
    }

    companion object {
        /**
         * Key under which the email is read from the fragment arguments and passed to the
         * temporary-password screen.
         */
        const val EMAIL_BUNDLE_KEY = "BUNDLE_KEY_EMAIL"

        private fun navigateToTempPasswordScreen(fragment: SignInFragment, bundle: Bundle) {
            fragment.findNavController().navigate(R.id.navigate_to_temp_pw_screen, bundle)
        }

        private val TAG = SignInFragment::class.java.simpleName
    }
}
