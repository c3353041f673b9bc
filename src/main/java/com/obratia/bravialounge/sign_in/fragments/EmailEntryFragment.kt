/*
 * Base fragment for an email entry screen. It inflates a data-bound layout with three view models,
 * prefills the email from an account entry kept by the sign-in bridge, and sends the typed text to
 * the request manager when the button is clicked or the keyboard's Next action fires. The order is
 * onCreate registering the popup launcher, then onCreateView binding and loading the account, then
 * onViewCreated wiring the EditText. Subclasses must assign the two lateinit fields before a
 * request or help launch runs.
 */
package com.obratia.bravialounge.sign_in.fragments

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obratia.bravialounge.AccountHelpActivity
import com.obratia.bravialounge.BR
import com.obratia.bravialounge.R
import com.obratia.bravialounge.managers.StringManager
import com.obratia.bravialounge.managers.StringManager.StringKey
import com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel
import com.obratia.bravialounge.sign_in.viewmodels.InputViewModel
import com.obratia.bravialounge.sign_in.viewmodels.PasswordFieldViewModel
import com.obratia.bravialounge.utils.AccessibilityDescriptions
import com.obratia.core.BaseSession
import com.obratia.core.data.ApiError
import com.obratia.core.GoogleSignInHelper
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.utility.TextToSpeechHelper
import com.obratia.networking.Logger2
import com.obratia.bravialounge.sign_in.bridges.AccountHolder
import com.obratia.bravialounge.sign_in.bridges.SignInBridge
import java.util.Locale
import kotlin.random.Random

abstract class EmailEntryFragment : AccountFormBaseFragment(),
    View.OnClickListener,
    View.OnFocusChangeListener {

    /**
     * Passed to requestByKey as the result callback; reading it before a subclass assigns it
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var emailInfoContentResponse: BaseSession.Callback<ApiError>

    protected val emailViewModel = PasswordFieldViewModel()
    protected val privacyPolicyViewModel = AccountHelpViewModel()

    /**
     * Blocks a second request while one is pending; this class sets it to true but never clears
     * it.
     */
    protected var requestingAccountInfo: Boolean = false
    /**
     * Read once when the fragment is constructed; when it is null, launchAccountHelp does nothing.
     */
    protected var navigator: GoogleSignInHelper? = ServiceLocator.getInstance().requestManager?.errorInfo
    protected lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private val portraitHeaderViewModel = InputViewModel()


    /**
     * Example: with accountKey at Int.MIN_VALUE and Random returning 42, accountKey becomes 42,
     * accounts[42] gets a fresh AccountInfo, its null email triggers fetchAccount, and the field
     * text is the email if one is now set, otherwise the empty string.
     */
    private fun loadEmailAccountInfo() {
        val bridge = SignInBridge.SignInBridgeProvider.instance.bridge.holder
        // Int.MIN_VALUE in accountKey means no key has been chosen yet. A random key is stored back
        // into accountKey so later lookups find the same bridge. An already set accountKey gets its
        // bridge created under that same key.
        if (bridge.accounts[accountKey] == null) {
            // Assign a random key when none has been set yet
            val newKey = if (accountKey == Int.MIN_VALUE) {
                Random.nextInt().also { accountKey = it }
            } else {
                accountKey
            }
            bridge.accounts[newKey] = AccountHolder.AccountInfo()
        }
        // Fetches only while no email is stored, so recreating the view reuses an email that is
        // already known.
        if (bridge.accounts[accountKey]?.email == null) {
            bridge.accounts[accountKey]?.fetchAccount(requireContext())
        }
        emailViewModel.text = bridge.accounts[accountKey]?.email?.toString() ?: ""
    }

    override fun onClick(clickedView: View) {
        when (clickedView.id) {
            R.id.btnEmailEntry -> {
                submitEmailIfValid()
            }

            R.id.layoutAccountHelp -> {
                launchAccountHelp()
            }

            R.id.btnPrivacyPolicy -> {
                // onCreateView sets placeholder to this same text, so LOGIN is chosen unless the
                // placeholder has been changed after binding.
                if (emailViewModel.placeholder == StringManager.getText(StringKey.account_help_login_button)) {
                    openAccountHelp(AccountHelpActivity.HelpOrigin.LOGIN)
                } else {
                    openAccountHelp(AccountHelpActivity.HelpOrigin.SIGNUP)
                }
            }
        }
    }

    private val editorActionListener =
        TextView.OnEditorActionListener { view, actionId, event ->
            handleEditorAction(view, actionId, event)
        }

    /**
     * Consumes only Next on the email field, by returning true; any other view or action returns
     * false so default handling goes on.
     */
    private fun handleEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when {
            view.id == R.id.etEmail && actionId == EditorInfo.IME_ACTION_NEXT -> {
                submitEmailIfValid()
                true
            }

            else -> false
        }
    }

    /**
     * Valid input starts the request; invalid input leaves the request alone and shows the format
     * error instead.
     */
    private fun submitEmailIfValid() {
        if (emailViewModel.valid) {
            requestEmailAccountInfo()
        } else {
            emailViewModel.showError = true
            emailViewModel.errorText =
                StringManager.getText(StringKey.error_invalid_email_format)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate because activity result launchers must be registered before the
        // fragment is started.
        registerPopupLauncher()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        val viewBinding: ViewDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_email_entry,
            container,
            false
        )
        viewBinding.setVariable(BR.viewModel, emailViewModel)
        viewBinding.setVariable(BR.privacyPolicyViewModel, privacyPolicyViewModel)
        viewBinding.setVariable(BR.portraitHeaderViewModel, portraitHeaderViewModel)

        emailViewModel.setClickListener(this@EmailEntryFragment)
        emailViewModel.setFocusChangeListener(this)
        emailViewModel.editorActionListener = editorActionListener

        // Load account info and set initial email value
        loadEmailAccountInfo()

        // Set static text values
        emailViewModel.hint = StringManager.getText(StringKey.continue_key)
        emailViewModel.placeholder = StringManager.getText(StringKey.account_help_login_button)
        emailViewModel.label = StringManager.getText(StringKey.email_entry_entry_hint)
        emailViewModel.errorMessage =
            StringManager.getText(StringKey.or).lowercase(Locale.ROOT)

        privacyPolicyViewModel.activity = activity
        privacyPolicyViewModel.setClickListener(this@EmailEntryFragment)
        privacyPolicyViewModel.qrUrl = StringManager.getText(StringKey.read_privacy_policy)
        portraitHeaderViewModel.text = StringManager.getText(StringKey.email_entry_portrait_header)

        // Applies the values set above to the views now rather than on the next frame, so the
        // returned view already shows them.
        viewBinding.executePendingBindings()

        return viewBinding.root
    }

    override fun onFocusChange(focusChangedView: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Records which view now has focus; when that view is the entry button, its
            // description, including whether the email is valid, is spoken aloud.
            emailViewModel.setStatus(focusChangedView.id)
            if (focusChangedView.id == R.id.btnEmailEntry) {
                context?.let {
                    TextToSpeechHelper.speak(
                        it,
                        AccessibilityDescriptions.buildButtonDescription(
                            emailViewModel.hint,
                            emailViewModel.valid,
                            true
                        )
                    )
                }
            }
        }
        // Runs on both focus gain and focus loss, so moving focus while the text is invalid shows
        // the description error unless mode two is selected.
        if (!emailViewModel.isModeTwoSelected && !emailViewModel.valid) {
            emailViewModel.showError = true
            emailViewModel.errorText =
                StringManager.getText(StringKey.error_invalid_email_description)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phoneEditText = view.findViewById<EditText>(R.id.etEmail)
        // Each text change is stored in emailViewModel.password, and that is the value
        // requestEmailAccountInfo sends.
        bindEditText(phoneEditText) { emailViewModel.password = it }
    }

    protected fun launchAccountHelp() {
        // Skips the launch while the fragment is not attached to a context.
        if (context != null) {
            navigator?.signIn(activityResultLauncher)
        }
    }

    protected fun requestEmailAccountInfo() {
        // A repeat call while the flag is set only logs and sends nothing.
        if (requestingAccountInfo) {
            Logger2.logDebug(
                tag,
                "requestEmailAccountInfo() - Already requesting account info"
            )
        } else {
            requestingAccountInfo = true
            // The stored text goes out as the request key, and emailInfoContentResponse receives
            // the outcome.
            ServiceLocator.getInstance().requestManager
                .requestByKey(
                    emailViewModel.password,
                    emailInfoContentResponse
                )
        }
    }

}
