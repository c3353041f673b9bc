package com.obratia.bravialounge.sign_in.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.obratia.bravialounge.AccountHelpActivity
import com.obratia.bravialounge.WelcomeActivity
import com.obratia.bravialounge.managers.BraviaAppManager
import com.obratia.bravialounge.sign_in.bridges.AccountHolder
import com.obratia.bravialounge.sign_in.bridges.SignInBridge
import com.obratia.core.BaseSession

/**
 * Base of the sign-in and sign-up screens that SignInActivity's navigation graphs hold: the
 * result launchers, the account being created (under the key the landing screen sent as
 * "createAccountDataIdExtra"), account help, and the way on to the home screen after a login.
 */
abstract class AccountFormBaseFragment : Fragment() {

    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    lateinit var popupResultLauncher: ActivityResultLauncher<Intent>

    /** Int.MIN_VALUE until a key is chosen. */
    var accountKey: Int = Int.MIN_VALUE
    var signInClicked = false

    var accountInfo: AccountHolder.AccountInfo?
        get() = SignInBridge.SignInBridgeProvider.instance.bridge.holder.accounts[accountKey]
        set(value) {
            if (value != null) {
                SignInBridge.SignInBridgeProvider.instance.bridge.holder.accounts[accountKey] = value
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.intent?.let { accountKey = it.getIntExtra("createAccountDataIdExtra", accountKey) }
    }

    open fun errorCount() {}

    /** Launchers must be registered before the fragment starts. */
    open fun registerPopupLauncher() {}

    open fun registerResultLauncher() {}

    /** Signed in: by default the next screen is chosen. */
    open fun onSignInReady() {
        routeNextScreen()
    }

    open fun onSignInSuccess() {}

    open fun onLoginSuccess() {
        onSignInReady()
    }

    open fun routeNextScreen() {
        finishLogin()
    }

    /** The session token of the response is stored by the caller; this goes on from the login. */
    fun handleLoginResponse(response: BaseSession.ContentDetails) {
        onLoginSuccess()
    }

    fun finishLogin() {
        navigateToMain()
    }

    fun openAltLabelFlow() {
        navigateToAltMain()
    }

    /** The welcome screen (greeting a sign-in, or an account just created) leads on to the home screen, in a fresh task. */
    fun navigateToMain(requestCode: Int = WelcomeActivity.REQUEST_SIGNED_IN) {
        val intent = Intent(context, WelcomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra(WelcomeActivity.EXTRA_REQUEST_CODE, requestCode)
        startActivity(intent)
        activity?.finish()
    }

    /** After an alternate-label login, the stored attempt count is reset to 3. */
    fun navigateToAltMain() {
        BraviaAppManager.putIntPreference(context, "bc.LOGIN_ATTEMPTS", 3)
        navigateToMain()
    }

    /** What is typed in the field goes on to the view model. */
    fun bindEditText(editText: EditText, onTextChanged: (String) -> Unit) {
        editText.doAfterTextChanged { onTextChanged(it?.toString() ?: "") }
    }

    /** The field reports its focus to this screen, which announces and styles it. */
    fun configureEditText(editText: EditText) {
        if (this is View.OnFocusChangeListener) {
            editText.onFocusChangeListener = this
        }
    }

    fun openAccountHelp(origin: AccountHelpActivity.HelpOrigin) {
        val intent = Intent(context, AccountHelpActivity::class.java)
        intent.putExtra(AccountHelpActivity.ORIGIN_EXTRA_KEY, origin)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }
}
