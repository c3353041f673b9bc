/*
 * Shows a help screen with a QR code by filling a ScreenInfoViewModel from the starting intent's
 * extras and binding it to activity_account_help. onCreate first picks the title and subtitle from
 * the origin extra. The legals link type extra then chooses between a privacy-policy QR code and a
 * help QR code built by the view model. For the privacy policy, a URL passed in the intent is used
 * as is; otherwise loadPrivacyPolicyUrl asks the settings store and, on failure, assembles a
 * fallback URL. The single view model is shared by onCreate and the fetch callbacks.
 */
package com.obratia.bravialounge

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obratia.bravialounge.fragments.SettingsFragment
import com.obratia.bravialounge.managers.StringManager
import com.obratia.bravialounge.viewmodels.ScreenInfoViewModel
import com.obratia.core.BaseSession
import com.obratia.core.utility.CoreUtils
import com.obratia.core_ui.ServiceLocator
import com.obratia.networking.Logger2
import com.obratia.networking.NDKStringManager
import java.util.Locale

class AccountHelpActivity : BaseActivity() {
    /**
     * Passed as a Serializable extra under ORIGIN_EXTRA_KEY to choose between the login and
     * sign-up texts.
     */
    enum class HelpOrigin {
        SIGNUP, LOGIN
    }

    /**
     * Under LEGALS_LINK_TYPE_EXTRA_KEY, only PRIVACY_POLICY switches the screen to the
     * privacy-policy QR code.
     */
    enum class LegalsLinkType {
        PRIVACY_POLICY
    }

    private val backClickListener = View.OnClickListener { view -> onBackClicked(view) }
    /**
     * Built at construction with backClickListener, so the back button in the layout reaches
     * onBackClicked through the view model.
     */
    private val viewModel = ScreenInfoViewModel(backClickListener)

    private fun onBackClicked(view: View?) {
        // Only a view with id backButton triggers back navigation; clicks from other views, or a
        // null view, are ignored.
        if (view?.id == R.id.backButton) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun loadPrivacyPolicyUrl() {
        ServiceLocator.getInstance().settingsStore.fetchPrivacyPolicyUrl(object : BaseSession.Callback<String?> {
            override fun onSuccess(responseObject: String?, requestType: BaseSession.RequestKind?) {
                // A successful response with a null URL leaves the image and label untouched.
                responseObject?.let {
                    val privacyPolicyUrl = it
                    viewModel.loadImage(privacyPolicyUrl)
                    viewModel.label = StringManager.formatString(
                        StringManager.getText(StringManager.StringKey.settings_privacy_policy_qr_footer),
                        privacyPolicyUrl
                    )
                }
            }

            override fun onError(
                errorType: BaseSession.ErrorType,
                failureMessage: String,
                responseCode: Int,
                exception: Exception,
                requestType: BaseSession.RequestKind
            ) {
                Logger2.logError(
                    SettingsFragment.TAG,
                    CoreUtils.formatFailureMessage(
                        errorType,
                        failureMessage,
                        responseCode,
                        exception,
                        requestType
                    )
                )

                // Fall back to the default privacy policy URL for the current language
                val url =
                    NDKStringManager.getBasePrivacyPolicyUrl1() + StringManager.getDataSource().languageCode.lowercase(
                        Locale.ROOT
                    ) + NDKStringManager.getBasePrivacyPolicyUrl2()

                // Example: with language code "DE", the URL is the first part + "de" + the second
                // part; Locale.ROOT keeps the lowercasing independent of the device locale.
                viewModel.loadImage(url)
                viewModel.label = StringManager.formatString(
                    StringManager.getText(StringManager.StringKey.settings_privacy_policy_qr_footer),
                    url
                )
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ViewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_help)
        // Declared var because the help branch below replaces it with a built URL.
        var qrUrl = intent.getStringExtra(QR_URL_EXTRA_KEY)

        // Without the origin extra the login texts are used; an extra holding any other value
        // leaves the title and subtitle unset.
        if (intent.hasExtra(ORIGIN_EXTRA_KEY)) {
            val origin = intent.getSerializableExtra(ORIGIN_EXTRA_KEY)
            if (origin == HelpOrigin.LOGIN) {
                viewModel.subtitle = StringManager.getText(StringManager.StringKey.account_help_login_title)
                viewModel.title = StringManager.getText(StringManager.StringKey.account_help_login_breadcrumb)
            } else if (origin == HelpOrigin.SIGNUP) {
                viewModel.subtitle = StringManager.getText(StringManager.StringKey.account_help_sign_up_title)
                viewModel.title = StringManager.getText(StringManager.StringKey.account_help_sign_up_breadcrumb)
            }
        } else {
            viewModel.subtitle = StringManager.getText(StringManager.StringKey.account_help_login_title)
            viewModel.title = StringManager.getText(StringManager.StringKey.account_help_login_breadcrumb)
        }

        // Runs after the origin block, so the privacy-policy subtitle overrides the origin
        // subtitle while the origin title stays. Any other link type value leaves the detail,
        // image and label unset.
        if (intent.hasExtra(LEGALS_LINK_TYPE_EXTRA_KEY)) {
            if (intent.getSerializableExtra(LEGALS_LINK_TYPE_EXTRA_KEY) == LegalsLinkType.PRIVACY_POLICY) {
                viewModel.subtitle = StringManager.getText(StringManager.StringKey.settings_privacy_policy)
                viewModel.detail = StringManager.getText(StringManager.StringKey.settings_privacy_policy_qr_sub_header)

                // A URL from the intent skips the settings store fetch; its label uses the same
                // footer format as loadPrivacyPolicyUrl.
                if (qrUrl == null) {
                    loadPrivacyPolicyUrl()
                } else {
                    viewModel.loadImage(qrUrl)
                    viewModel.label = StringManager.formatString(
                        StringManager.getText(StringManager.StringKey.settings_privacy_policy_qr_footer),
                        qrUrl
                    )
                }
            }
        } else {
            // Without the legals extra, any QR_URL_EXTRA_KEY value is discarded and the URL is
            // built from the localized FAQ URL string; the label shows the URL itself rather than
            // the footer format.
            qrUrl = viewModel.buildUrl(StringManager.getText(StringManager.StringKey.sony_faq_qr_url))
            viewModel.detail = StringManager.getText(StringManager.StringKey.account_help_subtitle)
            viewModel.loadImage(qrUrl)
            viewModel.label = qrUrl
        }

        viewModel.caption = StringManager.getText(StringManager.StringKey.back)

        // Every field is set before binding; executePendingBindings applies them immediately
        // rather than on the next frame.
        binding.setVariable(BR.viewModel, viewModel)
        binding.executePendingBindings()
    }

    companion object {
        const val ORIGIN_EXTRA_KEY = "EXTRA_HELP_ACTIVITY_ORIGIN"
        const val LEGALS_LINK_TYPE_EXTRA_KEY = "EXTRA_HELP_ACTIVITY_LEGALS_LINK_TYPE"
        const val QR_URL_EXTRA_KEY = "EXTRA_HELP_ACTIVITY_QR_URL"
    }
}
