/*
 * Runs the email step of account creation. A lookup callback, installed at construction, reads an
 * ApiError-typed reply. It either shows an "account already exists" popup or opens
 * DataManagementActivity. Google sign-in, wired up in onAttach, also leads to
 * DataManagementActivity. When that activity returns, the holder's account entry for accountKey is
 * read again and, once ready, the fragment moves to password entry for a new account or to login
 * otherwise. Results from the popup arrive through the launcher from registerPopupLauncher; for
 * this fragment's tagged popup they restart SignInActivity in login flow and finish the current
 * activity.
 */
package com.obratia.bravialounge.sign_in.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.obratia.bravialounge.R
import com.obratia.bravialounge.sign_in.bridges.SignInBridge
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.obratia.bravialounge.AccountHelpActivity
import com.obratia.bravialounge.DataManagementActivity
import com.obratia.bravialounge.PopupActivity
import com.obratia.bravialounge.managers.NDKStringManager
import com.obratia.bravialounge.managers.StringManager
import com.obratia.bravialounge.managers.StringManager.StringKey
import com.obratia.bravialounge.sign_in.activities.SignInActivity
import com.obratia.core.BaseSession
import com.obratia.core.GoogleSignInHelper
import com.obratia.core.data.ApiError
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.data.PopupContent

class CreateAccountEmailEntryFragment : EmailEntryFragment() {

    companion object {
        /**
         * Set as the popup's extraText so onSignInActivityResult can tell this popup apart from
         * other popup results; it is the companion class's simple name plus a fixed suffix.
         */
        val accountExistsPopupTag = CreateAccountEmailEntryFragment.Companion::class.java.simpleName + "accountAlreadyExistsPopup"
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, as
     * registerForActivityResult requires; both the lookup callback and Google sign-in open
     * DataManagementActivity through it.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onEmailActivityResult(it)
    }

    init {
        // Assigned in init so the lookup has a handler before any request is made; every reply,
        // success or error, clears requestingAccountInfo, and a null responseObject does nothing
        // more.
        emailInfoContentResponse = object : BaseSession.Callback<ApiError> {
            override fun onSuccess(
                responseObject: ApiError?,
                requestType: BaseSession.RequestKind?
            ) {
                requestingAccountInfo = false
                responseObject?.let {
                    accountInfo?.email = emailViewModel.password
                    when (it.type) {
                        // Any of these four types means the email already has an account, so the
                        // user gets a popup with a single OK button; other types are ignored.
                        ApiError.ErrorType.MDCIM,
                        ApiError.ErrorType.CORE,
                        ApiError.ErrorType.GOOGLE,
                        ApiError.ErrorType.PSN -> {
                            val intent = Intent(context, PopupActivity::class.java)
                            intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_CUSTOM_CONTENT)
                            intent.putExtra("EXTRA_POPUP_CONTENT", PopupContent().apply {
                                extraText = accountExistsPopupTag
                                title = StringManager.getText(StringKey.create_account_account_already_exist_popup_title)
                                description = StringManager.getText(StringKey.create_account_account_already_exist_popup_description)
                                positiveMessage = StringManager.getText(StringKey.ok)
                            })
                            popupResultLauncher.launch(intent)
                        }
                        // No account exists for the email, so the flow goes on to
                        // DataManagementActivity with accountKey, letting it reach the same holder
                        // entry.
                        ApiError.ErrorType.DOES_NOT_EXIST -> {
                            val intent = Intent(context, DataManagementActivity::class.java)
                            intent.putExtra("createAccountDataIdExtra", accountKey)
                            activityLauncher.launch(intent)
                        }
                        else -> {}
                    }
                }
            }

            override fun onError(
                errorType: BaseSession.ErrorType?,
                failureMessage: String?,
                responseCode: Int,
                exception: Exception?,
                requestType: BaseSession.RequestKind?
            ) {
                requestingAccountInfo = false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The helper is built only on the first attach, and that same helper is also stored as the
        // request manager's errorInfo.
        if (navigator == null) {
            navigator = GoogleSignInHelper(context, NDKStringManager.getBraviaGoogleSignInRequestIdToken())
            ServiceLocator.getInstance().requestManager.errorInfo = navigator
        }

        navigator?.let {
            // Registered again on every attach. On success the account entry takes the Google
            // account, email and display name and is marked signed in, then DataManagementActivity
            // opens as in the DOES_NOT_EXIST case.
            activityResultLauncher = it.register(this, object : BaseSession.Callback<GoogleSignInAccount?> {
                override fun onSuccess(responseObject: GoogleSignInAccount?, requestType: BaseSession.RequestKind?) {
                    responseObject?.let {
                        accountInfo?.let { account ->
                            account.account = responseObject
                            account.isSignedIn = true
                            account.email = responseObject.email
                            account.displayName = responseObject.displayName
                        }

                        val intent = Intent(context, DataManagementActivity::class.java)
                        intent.putExtra("createAccountDataIdExtra", accountKey)
                        activityLauncher.launch(intent)
                    }
                }

                override fun onError(
                    errorType: BaseSession.ErrorType?,
                    failureMessage: String?,
                    responseCode: Int,
                    exception: Exception?,
                    requestType: BaseSession.RequestKind?
                ) {
                }
            })
        }
    }

    private fun onEmailActivityResult(result: ActivityResult) {
        // The result's contents are ignored and the holder entry for accountKey is read instead;
        // if it is missing or not ready, the user stays on this screen.
        val account = SignInBridge.SignInBridgeProvider.instance.bridge.holder.accounts[accountKey]
        accountInfo = account
        accountInfo?.let {
            if (it.isReady) {
                when {
                    it.isNewAccount -> {
                        findNavController().navigate(R.id.create_account_email_to_password)
                    }
                    else -> {
                        findNavController().navigate(R.id.create_account_email_to_login)
                    }
                }
            }
        }
    }

    private fun onSignInActivityResult(result: ActivityResult) {
        // Returns early when the result carries no data intent.
        val data = result.data ?: return
        val extraData = data.getSerializableExtra("EXTRA_POPUP_CONTENT")
        // Only the tagged popup goes further: pressing OK on the account-exists popup opens
        // SignInActivity in login flow with the same accountKey and finishes the hosting activity.
        if (extraData is PopupContent && extraData.extraText == accountExistsPopupTag) {
            val intent = Intent(context, SignInActivity::class.java).apply {
                putExtra(
                    SignInActivity.getFlowTypeKey(), SignInActivity.getLogInFlowType())
                putExtra("createAccountDataIdExtra", accountKey)
            }
            startActivity(intent)
            activity?.finish()
        }
    }

    override fun errorCount() {
        TODO("Not yet implemented")
    }

    override fun registerPopupLauncher() {
        // Overrides the base hook so that popup results are routed to onSignInActivityResult.
        popupResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onSignInActivityResult(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class builds the view first; only then are its view models given sign-up
        // wording and the privacy policy origin set to SIGNUP.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        privacyPolicyViewModel.origin = AccountHelpActivity.HelpOrigin.SIGNUP
        emailViewModel.confirmation = StringManager.getText(StringKey.sign_up_with_google)
        emailViewModel.helperText = StringManager.getText(StringKey.registration_sign_up)
        emailViewModel.placeholder = StringManager.getText(StringKey.account_help_sign_up_button)
        return view
    }
}
