/*
 * Builds the entry screen shown before sign-in: it fills a SignInViewModel with localized texts
 * and device-dependent promotion wording, shows one of two parallel view sets, and binds the model
 * to the layout. The view model carries listeners that forward to the companion's handleClick and
 * handleLongClick, while the two older buttons open SignInActivity through their own listeners.
 * After binding, onCreate starts three asynchronous requests whose callbacks write back into the
 * view model, into termsConditionsHtml and into shared preferences. onStart may show a one-time
 * popup, and onResume forwards to the sign-in bridge.
 */
package com.obratia.bravialounge.sign_in.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obratia.bravialounge.BR
import com.obratia.bravialounge.BaseActivity
import com.obratia.bravialounge.PopupActivity
import com.obratia.bravialounge.R
import com.obratia.bravialounge.SelectLanguageTerritoryActivity
import com.obratia.bravialounge.TermsAndConditionsActivity
import com.obratia.bravialounge.helpers.PopupLauncher
import com.obratia.bravialounge.managers.BraviaAppManager
import com.obratia.bravialounge.managers.StringManager
import com.obratia.bravialounge.sign_in.bridges.SignInBridge
import com.obratia.bravialounge.sign_in.viewmodels.SignInViewModel
import com.obratia.core.BaseSession
import com.obratia.core.DataSource2
import com.obratia.core.data.Artwork
import com.obratia.core.data.Categories
import com.obratia.core.utility.CoreUtils
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.data.ApiError
import com.obratia.networking.Logger2
import com.obratia.networking.requests.v6.CarrierCheckRequest
import java.lang.reflect.Method
import kotlin.random.Random

class GettingStartedActivity : BaseActivity() {

    private val logTag = GettingStartedActivity::class.java.simpleName

    /**
     * Both listeners capture this activity when the field is initialized and pass it to the
     * companion handlers, which read its private state such as termsConditionsHtml.
     */
    private val clickListener = View.OnClickListener { view -> handleClick(this, view) }
    private val longClickListener = View.OnLongClickListener { view -> handleLongClick(this, view) }
    /**
     * The view model is created during field initialization, so it holds the listeners above from
     * the start; the layout only receives it through setVariable at the end of onCreate.
     */
    private val viewModel = SignInViewModel(clickListener, longClickListener)

    /**
     * Stays empty until fetchPromotionTerms succeeds; while it is blank, taps on the legal footer
     * open nothing.
     */
    private var termsConditionsHtml: String = ""
    /**
     * Guards the logged-out popup in onStart so it is launched once per activity instance; the
     * field is not written to the saved state bundle, so a recreated activity starts at false
     * again.
     */
    private var popupShown: Boolean = false

    /**
     * This list and oldViews hold parallel sets of the same five controls; showRebrandLayout and
     * showOldLayout make exactly one set visible.
     */
    private lateinit var rebrandViews: List<View>
    private lateinit var legalFooter: View
    private lateinit var legalFooterText: TextView
    private lateinit var logoView: ImageView
    private lateinit var titleView: TextView
    private lateinit var descriptionTextView: TextView
    private lateinit var createAccountButton: ConstraintLayout
    private lateinit var loginButton: ConstraintLayout

    private lateinit var oldViews: List<View>
    private lateinit var oldLogoView: ImageView
    private lateinit var oldTitleView: TextView
    private lateinit var oldDescriptionText: TextView
    private lateinit var oldCreateAccountButton: ConstraintLayout
    private lateinit var oldLoginButton: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is kept only as a local; its variable is set at the end of onCreate, after
        // the view model has been filled.
        val binding: ViewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_getting_started)

        // These view model slots receive the create-account label, the log-in label and the screen
        // title; the string keys decide the text, not the slot names.
        viewModel.passwordError = StringManager.getText(StringManager.StringKey.landing_create_account)
        viewModel.passwordHint = StringManager.getText(StringManager.StringKey.landing_log_in)
        viewModel.usernameError = StringManager.getText(StringManager.StringKey.getting_started_title)

        updateDescription()

        // Copies the voucher-renewing flag once at creation; later changes to it are not read
        // here.
        viewModel.loading = ServiceLocator.getInstance().isVoucherRenewing

        // Formats the user's language, territory and forced environment into the
        // getting_started_endpoint string resource.
        viewModel.usernameHint = getString(R.string.getting_started_endpoint,
                BraviaAppManager.getUserLanguage(this),
                BraviaAppManager.getUserTerritory(this),
                BraviaAppManager.getForcedEnvironment())

        // Four footer texts are possible: the stored voucher-promotion preference picks the
        // eligible or not-eligible variant, and isBraviaTablet() picks between the two device
        // variants of each.
        if (BraviaAppManager.getBooleanPreference(this, "bc.IS_DEVICE_ELIGIBLE_FOR_VOUCHER_PROMOTION")) {
            if (BraviaAppManager.isBraviaTablet()) {
                viewModel.emailHint = StringManager.getText(StringManager.StringKey.landing_legal_footer_xperia)
            } else {
                viewModel.emailHint = StringManager.getText(StringManager.StringKey.landing_legal_footer_bravia)
            }
        } else {
            if (BraviaAppManager.isBraviaTablet()) {
                viewModel.emailHint = StringManager.getText(StringManager.StringKey.landing_legal_footer_xperia_no_voucher_eligibility)
            } else {
                viewModel.emailHint = StringManager.getText(StringManager.StringKey.landing_legal_footer_bravia_no_voucher_eligibility)
            }
        }

        legalFooter = findViewById(R.id.getting_started_legal_footer)
        legalFooterText = findViewById(R.id.getting_started_legal_footer_description)

        logoView = findViewById(R.id.getting_started_header_image)
        titleView = findViewById(R.id.getting_started_header_title)
        descriptionTextView = findViewById(R.id.getting_started_header_description)
        createAccountButton = findViewById(R.id.getting_started_create_account_button)
        loginButton = findViewById(R.id.getting_started_login_button)
        rebrandViews = listOf(
            logoView,
            titleView,
            descriptionTextView,
            createAccountButton,
            loginButton
        )

        oldLogoView = findViewById(R.id.getting_started_header_image_orig)
        oldTitleView = findViewById(R.id.getting_started_header_title_orig)
        oldDescriptionText = findViewById(R.id.getting_started_header_description_orig)
        oldCreateAccountButton = findViewById(R.id.getting_started_create_account_button_orig)
        oldLoginButton = findViewById(R.id.getting_started_login_button_orig)
        oldViews = listOf(
            oldLogoView,
            oldTitleView,
            oldDescriptionText,
            oldCreateAccountButton,
            oldLoginButton
        )

        // Only the older buttons get listeners here; the newer buttons are matched by id in
        // handleClick.
        oldLoginButton.setOnClickListener { openSignIn(it) }
        oldCreateAccountButton.setOnClickListener { openCreateAccount(it) }

        // The footer text colour is only overridden for the older layout; the other layout keeps
        // the colour set in the layout file.
        if (BraviaAppManager.isRebranded()) {
            showRebrandLayout()
        } else {
            showOldLayout()
            legalFooterText.setTextColor(getColorStateList(R.color.colorBraviaTextLight))
        }

        // executePendingBindings applies the view model at once, so the first frame already shows
        // the texts set above.
        binding.setVariable(BR.viewModel, viewModel)
        binding.executePendingBindings()

        // These requests run after binding; their callbacks change the view model,
        // termsConditionsHtml and preferences later, in whatever order the responses arrive.
        fetchPromotionTerms()
        checkVoucherEligibility()
        loadTermsConditions()
    }

    override fun onStart() {
        super.onStart()
        // The popup is requested only when the launching intent carried LOGGED_OUT_EXTRA as true;
        // because onStart runs again each time the screen returns to the foreground, popupShown
        // keeps it from repeating.
        if (intent.getBooleanExtra(LOGGED_OUT_EXTRA, false) && !popupShown) {
            popupShown = true
            val intent = Intent(this, PopupActivity::class.java)
            intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_CORRUPTED_SESSION)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        SignInBridge.SignInBridgeProvider.instance.bridge.onResume()
    }

    private fun openSignIn(v: View) {
        val intent = Intent(this, SignInActivity::class.java)
        intent.putExtra(SignInActivity.getFlowTypeKey(), SignInActivity.getLogInFlowType())
        startActivity(intent)
    }

    private fun openCreateAccount(v: View) {
        val intent = Intent(this, SignInActivity::class.java)
        // The same random id is stored in the sign-in bridge and sent as createAccountDataIdExtra,
        // so both carry one value for this launch; each tap draws a new one.
        val createAccountDataId: Int = Random.Default.nextInt()
        SignInBridge.SignInBridgeProvider.instance.bridge.createAccountDataId = createAccountDataId
        intent.putExtra(SignInActivity.getFlowTypeKey(), SignInActivity.getCreateAccountFlowType())
        intent.putExtra("createAccountDataIdExtra", createAccountDataId)
        startActivity(intent)
    }

    companion object {
        /**
         * Key for the boolean extra read in onStart.
         */
        val LOGGED_OUT_EXTRA = "EXTRA_LOGGED_OUT"

        /**
         * Dispatches by view id; a null view or an id not listed here does nothing.
         */
        private fun handleClick(activity: GettingStartedActivity, view: View?) {
            if (view == null) {
                return
            }
            when (view.id) {
                R.id.getting_started_legal_footer, R.id.getting_started_legal_footer_description -> {
                    // Both conditions must hold: the terms HTML has arrived and the stored
                    // promotion-eligibility preference is true; otherwise the tap is ignored.
                    if (activity.termsConditionsHtml.isNotBlank() && BraviaAppManager.getBooleanPreference(activity, "bc.IS_DEVICE_ELIGIBLE_FOR_VOUCHER_PROMOTION")) {
                        val intent = Intent(activity, TermsAndConditionsActivity::class.java)
                        intent.putExtra("EXTRA_TERMS_TITLE", StringManager.getText(StringManager.StringKey.registration_promotion_terms_conditions))
                        intent.putExtra("EXTRA_TERMS_CONDITIONS_HTML", activity.termsConditionsHtml)
                        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing terms
                        // screen in the task instead of stacking another copy on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity.startActivity(intent)
                    }
                }
                R.id.getting_started_create_account_button -> {
                    val intent = Intent(activity, SignInActivity::class.java)
                    // Same steps as openCreateAccount: a fresh random id goes to both the bridge
                    // and the intent extra.
                    val createAccountDataId: Int = Random.nextInt()
                    SignInBridge.SignInBridgeProvider.instance.bridge.createAccountDataId = createAccountDataId
                    intent.putExtra(SignInActivity.getFlowTypeKey(), SignInActivity.getCreateAccountFlowType())
                    intent.putExtra("createAccountDataIdExtra", createAccountDataId)
                    activity.startActivity(intent)
                }
                R.id.getting_started_login_button -> {
                    val intent = Intent(activity, SignInActivity::class.java)
                    intent.putExtra(SignInActivity.getFlowTypeKey(), SignInActivity.getLogInFlowType())
                    activity.startActivity(intent)
                }
                R.id.language_selection_holder -> {
                    activity.startActivity(Intent(activity, SelectLanguageTerritoryActivity::class.java))
                    // This screen is finished after opening language selection, so going back does
                    // not return to this instance.
                    activity.finish()
                }
            }
        }

        /**
         * Always returns true, so every long click is consumed, including on views whose id is not
         * matched; only the legal footer views launch the device-info popup.
         */
        private fun handleLongClick(activity: GettingStartedActivity, view: View?): Boolean {
            when (view?.id) {
                R.id.getting_started_legal_footer, R.id.getting_started_legal_footer_description -> PopupLauncher.launchWithDeviceInfo(activity)
            }
            return true
        }
    }

    /**
     * Writes the description into viewModel.emailError from the stored device voucher data. For
     * example, a non-blank voucher with credits 0 and periods 3 takes the else branch, while
     * credits 0 and periods 0 fall into the first branch whatever the voucher.
     */
    private fun updateDescription() {
        val voucher = BraviaAppManager.getDeviceVoucherCode(this)
        val credits = BraviaAppManager.getDeviceCredits(this)
        val periods = BraviaAppManager.getDevicePeriods(this)
        // A missing voucher, or no positive credit or period count, means there is nothing to
        // redeem; the stored redemption error then picks the text.
        if (voucher.isNullOrBlank() || (credits <= 0 && periods <= 0)) {
            // The three listed codes share one text, the single code has its own, and any other
            // value falls back to the ineligible-for-voucher text.
            when (BraviaAppManager.getDeviceRedemptionError(this)) {
                40027, 40222, 40223 -> viewModel.emailError = StringManager.getText(StringManager.StringKey.email_entry_description_no_voucher)
                40156 -> viewModel.emailError = StringManager.getText(StringManager.StringKey.email_entry_description_ineligible_tv)
                else -> viewModel.emailError = StringManager.getText(StringManager.StringKey.email_entry_description_ineligible_for_voucher)
            }
        } else {
            // Type 0 shows credits and periods with a device-specific text, type 1 shows periods
            // and the subscription unit, and any other type shows the default text.
            when (BraviaAppManager.getDeviceRedemptionType(this)) {
                0 -> {
                    if (BraviaAppManager.isBraviaTablet()) {
                        viewModel.emailError = StringManager.format(StringManager.StringKey.email_entry_description_with_voucher_xperia, credits, periods)
                    } else {
                        viewModel.emailError = StringManager.format(StringManager.StringKey.email_entry_description_with_voucher, credits, periods)
                    }
                }
                1 -> {
                    viewModel.emailError = StringManager.format(StringManager.StringKey.email_entry_description_trial, periods, BraviaAppManager.getDeviceSubscriptionUnit(this))
                }
                else -> viewModel.emailError = StringManager.getText(StringManager.StringKey.email_entry_description_default)
            }
        }
    }

    // Reads the customer id from a system property via the hidden SystemProperties class.
    private fun getCustomerId(): String {
        try {
            val c = Class.forName("android.os.SystemProperties")
            val method: Method = c.getMethod("get", String::class.java, String::class.java)
            // The class object passed as receiver is ignored because get is a static method. Any
            // exception, such as the class or method not being reachable, ends in the empty result
            // returned below.
            return method.invoke(c, "ro.oem.key1", "") as String
        } catch (e: Exception) {
            Logger2.logDebug(logTag, "Error retrieving customer id")
        }
        return ""
    }

    /**
     * Despite the name, loads artwork for a product id and uses it to fill viewModel.caption and
     * the background visibility; it does not touch termsConditionsHtml.
     */
    private fun loadTermsConditions() {
        // The product id depends only on isBraviaTV(), so tablets and any other device use the
        // second id.
        val productId = if (BraviaAppManager.isBraviaTV()) "bbg" else "lpbg"
        ServiceLocator.getInstance().appSession.fetchImage(
                productId,
                null,
                DataSource2.SortOrder.NEWEST,
                object : BaseSession.Callback<Artwork> {
                    override fun onSuccess(responseObject: Artwork?, requestType: BaseSession.RequestKind?) {
                        if (responseObject == null) {
                            viewModel.updateBgVisibility(false)
                        } else {
                            // The artwork is only used when its imageUrl equals the requested id,
                            // ignoring case; any other answer hides the background.
                            if (productId.equals(responseObject.imageUrl, true)) {
                                viewModel.caption = responseObject.resolve(ServiceLocator.getInstance().appSession)
                                // The background is shown only if resolving produced non-blank
                                // text.
                                viewModel.updateBgVisibility(!viewModel.caption.isNullOrBlank())
                            } else {
                                viewModel.updateBgVisibility(false)
                            }
                        }
                    }

                    // Failures are logged and the background is hidden; no popup is shown for this
                    // request.
                    override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                        Logger2.logError(logTag, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
                        viewModel.updateBgVisibility(false)
                    }
                }
        )
    }

    private fun fetchPromotionTerms() {
        ServiceLocator.getInstance().settingsStore.loadLegals(object : BaseSession.Callback<Categories> {
            override fun onSuccess(responseObject: Categories?, requestType: BaseSession.RequestKind?) {
                if (responseObject != null) {
                    // A null response leaves the previous value, so the field stays empty if
                    // nothing was delivered.
                    termsConditionsHtml = responseObject.typeSeven
                }
            }

            // Unlike the artwork request, a failure here shows an error popup to the user.
            override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                PopupLauncher.showErrorDetail(this@GettingStartedActivity, ApiError.CoreError(errorType, responseCode, requestType))
            }
        })
    }

    /**
     * Decides registration eligibility, stores it in the bc.IS_DEVICE_ELIGIBLE_FOR_REGISTER
     * preference and passes it to viewModel.approve.
     */
    private fun checkVoucherEligibility() {
        if (BraviaAppManager.isBraviaTablet()) {
            val customerId = getCustomerId()
            // When the customer id is blank no request is sent, so on such tablets neither the
            // preference nor approve is updated.
            if (customerId.isNotBlank()) {
                BraviaAppManager.getUserDataManager().checkCarrier(customerId, BraviaAppManager.getModelType(applicationContext), object : BaseSession.Callback<CarrierCheckRequest.CarrierCheckResponse> {
                    override fun onSuccess(responseObject: CarrierCheckRequest.CarrierCheckResponse?, requestType: BaseSession.RequestKind) {
                        if (responseObject != null) {
                            val approval = responseObject.isApproved
                            // The preference is written before the popup is started, so later
                            // screens read the server's answer.
                            BraviaAppManager.putBooleanPreference(applicationContext, "bc.IS_DEVICE_ELIGIBLE_FOR_REGISTER", approval)
                            viewModel.approve(approval)
                            // On denial a popup is launched with FLAG_ACTIVITY_CLEAR_TOP; this
                            // activity is not finished here.
                            if (!approval) {
                                val intent = Intent(applicationContext, PopupActivity::class.java)
                                intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_REGISTRATION_DISABLED)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                startActivity(intent)
                            }
                        }
                    }

                    // Errors are only logged; approve is not called, so the view model keeps
                    // whatever approval state it had.
                    override fun onError(errorType: BaseSession.ErrorType, failureMessage: String, responseCode: Int, exception: Exception, requestType: BaseSession.RequestKind) {
                        Logger2.logError(logTag, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
                    }
                })
            }
        } else {
            // Devices that fail the tablet check are treated as eligible without any server call.
            viewModel.approve(true)
            BraviaAppManager.putBooleanPreference(applicationContext, "bc.IS_DEVICE_ELIGIBLE_FOR_REGISTER", true)
        }
    }

    /**
     * Uses the alternate footer background and hides the older controls with GONE so they take no
     * layout space.
     */
    private fun showRebrandLayout() {
        legalFooter.background = ContextCompat.getDrawable(this, R.drawable.legal_footer_background_xperia)
        for (view in rebrandViews) {
            view.visibility = View.VISIBLE
        }
        for (view in oldViews) {
            view.visibility = View.GONE
        }
    }

    /**
     * Mirror of showRebrandLayout, with the default footer background and the newer controls
     * hidden.
     */
    private fun showOldLayout() {
        legalFooter.background = ContextCompat.getDrawable(this, R.drawable.legal_footer_background)
        for (view in rebrandViews) {
            view.visibility = View.GONE
        }
        for (view in oldViews) {
            view.visibility = View.VISIBLE
        }
    }
}
