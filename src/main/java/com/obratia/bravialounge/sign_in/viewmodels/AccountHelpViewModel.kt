/*
 * Builds the bindable state for the account-help screen and opens the privacy policy link when a
 * legal button is clicked. During construction the link is assembled from two base parts around
 * the lowercase language code, and a settings-store fetch is started that replaces the link when
 * it succeeds. The click listener passes each click to handleClick, which reads the shared
 * activity, origin and privacyPolicyUrl fields, so activity must be assigned before a click has
 * any effect. On a tablet the link opens in an external viewer; otherwise it is passed to
 * AccountHelpActivity as an extra.
 */
package com.obratia.bravialounge.sign_in.viewmodels

import com.obratia.bravialounge.PopupActivity
import com.obratia.bravialounge.managers.StringManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.Bindable
import com.obratia.bravialounge.AccountHelpActivity
import com.obratia.bravialounge.AccountHelpActivity.HelpOrigin
import com.obratia.bravialounge.R
import com.obratia.bravialounge.helpers.PopupLauncher
import com.obratia.bravialounge.managers.BraviaAppManager
import com.obratia.bravialounge.viewmodels.BindingAdapters
import com.obratia.core.BaseSession
import com.obratia.core.utility.CoreUtils
import com.obratia.core_ui.ServiceLocator
import com.obratia.networking.Logger2
import com.obratia.networking.NDKStringManager

class AccountHelpViewModel(): BindingAdapters() {

    companion object{

        /**
         * Tag used for every log entry written by this view model.
         */
        val tag: String = AccountHelpViewModel::class.java.simpleName

        /**
         * Dispatches on the view id: only the two legal buttons are handled and other ids are
         * ignored, and nothing happens while activity is null.
         */
        private fun handleClick(viewModel: AccountHelpViewModel, view: View) {
            when (view.id) {
                R.id.accountHelpPrivacyButton, R.id.acountHelpTermsButton -> {
                    viewModel.activity?.let {
                        if (viewModel.privacyPolicyUrl != null) {
                            // The tablet path opens the link with ACTION_VIEW; if startActivity
                            // throws, for example because no app can handle the intent, the error
                            // is logged and a popup is shown.
                            if (BraviaAppManager.isBraviaTablet()) {
                                try {
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.privacyPolicyUrl))
                                    it.startActivity(intent)
                                }catch (e: Exception){
                                    // The message is logged only when it is non-null.
                                    e.message?.let { it1 -> Logger2.logError(tag,it1) }
                                    PopupLauncher.showPopup(it, PopupActivity.REQUEST_NO_OP_102)
                                }
                            } else {
                                // The non-tablet path starts AccountHelpActivity with the origin,
                                // the privacy-policy link type and the current link as extras.
                                val intent =
                                    Intent(it, AccountHelpActivity::class.java)
                                intent.putExtra("EXTRA_HELP_ACTIVITY_ORIGIN", viewModel.origin)
                                intent.putExtra("EXTRA_HELP_ACTIVITY_LEGALS_LINK_TYPE", AccountHelpActivity.LegalsLinkType.PRIVACY_POLICY)
                                intent.putExtra("EXTRA_HELP_ACTIVITY_QR_URL", viewModel.privacyPolicyUrl)
                                // CLEAR_TOP makes the launch reuse or replace an existing
                                // AccountHelpActivity in the task and close anything above it, so
                                // another copy is not stacked on top.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                it.startActivity(intent)
                            }

                          }
                    }
                }


            }

        }

    }

    /**
     * Starts the privacy policy fetch and sends every click on bound views to handleClick with
     * this instance.
     */
    init{
        loadPrivacyPolicyUrl()
        clickListener = View.OnClickListener { view -> handleClick(this, view) }
    }

    /**
     * Host activity assigned by the caller; clicks do nothing while this is null.
     */
    var activity: Activity? = null
    /**
     * Sent as the origin extra; set to LOGIN in the init block below.
     */
    var origin: HelpOrigin
    /**
     * The current link; it starts as the assembled URL and is replaced when the fetch succeeds.
     */
    var privacyPolicyUrl: String

    /**
     * Each assignment stores the value and notifies data binding, so bound views refresh.
     */
    @get:Bindable
    var qrUrl: String = ""
        set(value){
            field = value
            notifyPropertyChanged(587)
        }

    /**
     * Starts out true; each assignment notifies bound views.
     */
    @get:Bindable
    var helpVisible: Boolean = true
        set(value){
            field = value
            notifyPropertyChanged(589)
        }

    init {
        origin = HelpOrigin.LOGIN
        // Example: with the language code "EN" the link becomes part one + "en" + part two.
        var baseUrl = NDKStringManager.getBasePrivacyPolicyUrl1()
        val currCountry =
            StringManager.getDataSource().languageCode
        val lCurrCountry: String = currCountry.lowercase()
        privacyPolicyUrl = baseUrl + lCurrCountry + NDKStringManager.getBasePrivacyPolicyUrl2()
    }
    private fun loadPrivacyPolicyUrl() {
        ServiceLocator.getInstance().getSettingsStore().fetchPrivacyPolicyUrl(object :
            BaseSession.Callback<String> {
            override fun onSuccess(
                responseObject: String?,
                requestType: BaseSession.RequestKind?
            ) {
                // A null response leaves the current link unchanged.
                responseObject?.let { privacyPolicyUrl = it }
            }

            override fun onError(
                errorType: BaseSession.ErrorType?, failureMessage: String?,
                responseCode: Int, exception: Exception?,
                requestType: BaseSession.RequestKind?
            ) {
                // On failure the formatted error is logged and the link built during construction
                // stays in use.
                Logger2.logError(
                    tag, CoreUtils.formatFailureMessage(
                        errorType,
                        failureMessage,
                        responseCode,
                        exception,
                        requestType
                    )
                )
                //the privacy policy was set in the constructor so just leave it
            }
        })
    }
}
