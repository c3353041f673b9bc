/*
 * Lets a user replace a temporary password with a new one, then leaves the screen. The email and
 * temporary password arrive as fragment arguments, and bindEditText copies the new password from
 * the EditText into ResetPasswordViewModel. The reset button and the keyboard editor action both
 * lead to attemptPasswordReset, which sends the new and temporary passwords through the request
 * manager's purchase call. The button is disabled during a request and re-enabled only on error,
 * which blocks repeat submits. Popups started through resultLauncher come back to
 * handleResetResult, which navigates up after a success or a confirmed cancel.
 */
package com.obratia.bravialounge.sign_in.fragments

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obratia.bravialounge.BR
import com.obratia.bravialounge.PopupActivity
import com.obratia.bravialounge.R
import com.obratia.bravialounge.LoungeUtils
import com.obratia.bravialounge.managers.StringManager
import com.obratia.bravialounge.sign_in.viewmodels.InputViewModel
import com.obratia.bravialounge.viewmodels.ResetPasswordViewModel
import com.obratia.core.BaseSession
import com.obratia.core_ui.ServiceLocator
import com.obratia.networking.Logger2
import com.obratia.networking.ServiceConstants
import com.obratia.networking.requests.BaseRequest
import java.util.Locale

/**
 * Allows the user to set a new password for their account.
 */

class ResetPasswordFragment : AccountFormBaseFragment(), View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Assigned in onCreateView and read by populateViews, so populateViews must run after the
     * inflate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var resetPasswordFragmentBinding: ViewDataBinding
    private var viewModel = ResetPasswordViewModel()
    private val headerViewModel = InputViewModel()
    /**
     * Filled from TEMP_PASSWORD_KEY in populateViews and sent as the third argument of the reset
     * request.
     */
    private var tempPassword: String = ""

    companion object {
        private val TAG = ResetPasswordFragment::class.java.simpleName
        /**
         * Argument keys a caller uses to supply the temporary password and the email shown on the
         * form.
         */
        const val TEMP_PASSWORD_KEY = "BUNDLE_KEY_TEMP_PASSWORD"
        const val EMAIL_KEY = "BUNDLE_KEY_EMAIL"
    }

    /**
     * Only one request may be in flight: the enabled flag works as a lock, set false before
     * sending and set true again only in onError, so after a success the button stays disabled.
     */
    private fun attemptPasswordReset() {
        if (!viewModel.resetPasswordButtonEnabled) {
            Logger2.logWarning(
                TAG,
                "Failed to attempt password reset: Button is disabled."
            )
            return
        }
        viewModel.resetPasswordButtonEnabled = false
        // The new password is passed in both of the first two positions, followed by the temporary
        // password.
        ServiceLocator.getInstance().requestManager.purchase(
            viewModel.password,
            viewModel.password,
            tempPassword,
            object : BaseSession.Callback<BaseRequest.Response> {
                // Success opens the popup through resultLauncher, so handleResetResult sees
                // REQUEST_RESET_PASSWORD_SUCCESS and navigates up.
                override fun onSuccess(responseObject: BaseRequest.Response?, requestType: BaseSession.RequestKind?) {
                    val intent = Intent(context, PopupActivity::class.java)
                    intent.putExtra(
                        "POPUP_EXTRA_REQUEST_CODE",
                        PopupActivity.REQUEST_RESET_PASSWORD_SUCCESS
                    )
                    resultLauncher.launch(intent)
                }

                override fun onError(
                    errorType: BaseSession.ErrorType?,
                    failureMessage: String?,
                    responseCode: Int,
                    exception: Exception?, requestType: BaseSession.RequestKind?
                ) {
                    // Re-enabling first lets the user correct the password and submit again,
                    // whichever error popup follows.
                    viewModel.resetPasswordButtonEnabled = true
                    when (responseCode) {
                        // The two validation errors open their popups with plain startActivity, so
                        // their results never reach handleResetResult and the user stays on the
                        // form; any other code gets the generic LoungeUtils popup.
                        ServiceConstants.CallbackConstants.INVALID_PASSWORD_FORMAT -> {
                            val intent = Intent(context, PopupActivity::class.java)
                            intent.putExtra(
                                "POPUP_EXTRA_REQUEST_CODE",
                                PopupActivity.REQUEST_INVALID_PASSWORD_FORMAT
                            )
                            startActivity(intent)
                        }
                        ServiceConstants.CallbackConstants.PASSWORDS_DO_NOT_MATCH -> {
                            val intent = Intent(context, PopupActivity::class.java)
                            intent.putExtra(
                                "POPUP_EXTRA_REQUEST_CODE",
                                PopupActivity.REQUEST_PASSWORD_MISMATCH
                            )
                            startActivity(intent)
                        }
                        else -> LoungeUtils.showPopup(context)
                    }
                }
            })
    }

    /**
     * Cancel asks for confirmation instead of leaving at once, and the answer returns to
     * handleResetResult.
     */
    private fun showCancelPopup() {
        val intent = Intent(context, PopupActivity::class.java)
        intent.putExtra(
            "POPUP_EXTRA_REQUEST_CODE",
            PopupActivity.REQUEST_RESET_PASSWORD_WARNING
        )
        resultLauncher.launch(intent)
    }

    /**
     * A result without data is ignored. The warning popup navigates up only when it returns
     * RESULT_OK, so dismissing it keeps the form, while the success popup navigates up for any
     * result code.
     */
    private fun handleResetResult(result: ActivityResult) {
        val data = result.data ?: return
        val resultCode = result.resultCode
        when (data.getIntExtra("POPUP_EXTRA_REQUEST_CODE", 0)) {
            PopupActivity.REQUEST_RESET_PASSWORD_WARNING -> {
                if (resultCode == PopupActivity.RESULT_OK) {
                    findNavController().navigateUp()
                }
            }
            PopupActivity.REQUEST_RESET_PASSWORD_SUCCESS -> {
                findNavController().navigateUp()
            }
            else -> {
                /* NOOP */
            }
        }
    }

    /**
     * Called from onCreateView rather than onCreate, which is still before the fragment starts, as
     * the Activity Result API requires.
     */
    override fun registerResultLauncher() {
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleResetResult(result)
        }
    }

    /**
     * The readiness callback from AccountFormBaseFragment is left empty here, so leaving this
     * screen depends only on the popups.
     */
    override fun onSignInReady() {
        /* NOOP */
    }

    private fun populateViews() {
        // A missing email argument keeps the view model's existing email.
        val email = arguments?.getString(EMAIL_KEY)
        if (email != null) {
            viewModel.email = email
        }
        // Calling toString on a null value yields the text null, so a missing argument is sent as
        // that four-letter text for the temporary password.
        tempPassword = arguments?.getString(TEMP_PASSWORD_KEY).toString()
        // Editor actions on the password field go to onEditorAction, which submits the form.
        resetPasswordFragmentBinding.root.findViewById<EditText>(R.id.login_password_input).setOnEditorActionListener(
            this::onEditorAction
        )
        // Each string lookup may return null. The header model falls back to an empty string,
        // while the view-model fields below are overwritten only when a text is found and
        // otherwise keep their defaults.
        headerViewModel.text = StringManager.getText(StringManager.StringKey.reset_password_header) ?: ""
        viewModel.breadcrumbText = LoungeUtils.getBackBreadcrumb()
        val email_header = StringManager.getText(StringManager.StringKey.email_address)
        if(email_header != null ){
            viewModel.emailHeader = email_header
        }
        val password_header = StringManager.getText(StringManager.StringKey.reset_password_hint)
        if(password_header != null ){
            viewModel.passwordHeader = password_header
        }
        val sub_header = StringManager.getText(StringManager.StringKey.login_header)
        if(sub_header != null ){
            viewModel.subHeader = sub_header
        }
        val password_hint = StringManager.getText(StringManager.StringKey.reset_password_hint)
        if(password_hint != null ){
            viewModel.passwordHint = password_hint
        }
        val header = StringManager.getText(StringManager.StringKey.reset_password_header)
        if(header != null ){
            viewModel.header = header
        }
        val submit_button_text = StringManager.getText(StringManager.StringKey.reset_password_button_text)
        if(submit_button_text != null ){
            // The button label is upper-cased using the device's default locale.
            viewModel.submitButtonText = submit_button_text.uppercase(Locale.getDefault())
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        resetPasswordFragmentBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_reset_password,
            container,
            false
        )
        resetPasswordFragmentBinding.setVariable(BR.viewModel, viewModel)
        resetPasswordFragmentBinding.setVariable(BR.headerViewModel, headerViewModel)
        resetPasswordFragmentBinding.executePendingBindings()
        viewModel.setClickListener(this)
        viewModel.setFocusChangeListener(this)
        // Registration happens before any click can reach showCancelPopup or start a reset whose
        // success launches a popup.
        registerResultLauncher()
        // Runs after the binding is assigned because it looks up the password field through
        // resetPasswordFragmentBinding.root.
        populateViews()
        configureEditText(
            resetPasswordFragmentBinding.root.findViewById<EditText>(
                R.id.login_password_input
            )
        )
        return resetPasswordFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val passwordEditText = view.findViewById<EditText>(R.id.login_password_input)
        // Every change in the password field is copied into viewModel.password, which
        // attemptPasswordReset sends.
        bindEditText(passwordEditText) { viewModel.password = it }
    }

    /**
     * Clicks from views wired through the view model are routed by id; other ids are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.reset_password_eye -> {
                viewModel.togglePasswordVisible()
            }
            R.id.input_cancel_button -> {
                showCancelPopup()
            }
            R.id.reset_password_button -> {
                attemptPasswordReset()
            }
        }
    }

    /**
     * Any editor action, whatever its actionId, triggers a reset attempt, and the enabled-button
     * guard blocks a repeat while a request is pending. Returning false leaves the action
     * unconsumed, so the default handling still runs.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        attemptPasswordReset()
        return false
    }

    /**
     * Only gaining focus updates the status, keyed by the focused view's id; losing focus changes
     * nothing.
     */
    override fun onFocusChange(focusChangeView: View, hasFocus: Boolean) {
        if (hasFocus) {
            viewModel.setStatus(focusChangeView.id)
        }
    }
}
