package com.obratia.oobe.bravialounge

import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.util.ActivityFinishTask
import app.ui.util.ApiKeyCallback
import app.ui.util.BackPressCallback
import app.ui.util.BackgroundLoadCallback
import app.ui.util.FinishActivityAction
import app.ui.util.HideAndRunAnimationEnd
import app.ui.util.QrCodeResponseCallback
import app.ui.util.TerritoryNullAction
import app.ui.util.VoucherResponseCallback
import app.ui.util.WizardViewModel
import app.ui.util.WordingResponseCallback
import com.obratia.core.BaseSession
import com.obratia.core.DataSource2
import com.obratia.core.contentmanager.ContentRepository
import com.obratia.core.legal.SessionManager
import com.obratia.core.legal.UserDataService
import com.obratia.networking.NDKStringManager
import support.DeviceUtils
import java.util.UUID

/**
 * The first-run wizard: its loading screen (activity_loading_wizard) asks for the API key with the wizard's master
 * key, then the wording, the background, the QR code's uuid and the device's automatic voucher; when they are in,
 * it shows the wizard screen (activity_wizard) on the same model. A subclass sets the app's values.
 */
open class LoadingWizardActivity : AppCompatActivity() {
    var deviceName: String = ""
    var accountId: String = ""
    var voucherAvailable: Boolean = false

    val viewModel = WizardViewModel()
    val controller = Controller()
    val qrBaseUrl: String = NDKStringManager.getBaseUrl()
    lateinit var contentManager: DataSource2
    private lateinit var session: SessionManager
    private lateinit var userData: UserDataService
    private val tracker = ActivityFinishTask(this)
    private var qrToken: String? = null
    private var resourceStrings: Map<String, String> = emptyMap()

    /** Raises the loading screen's progress, which fades its content in. */
    inner class Controller {
        fun refresh() = viewModel.scheduleIncrement()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_loading_wizard)
            .setVariable(BR.viewModel, viewModel)
        viewModel.nextEnabled = voucherAvailable
        onBackPressedDispatcher.addCallback(this, onBackPressed = BackPressCallback(this))
        session = DeviceUtils.createConfig(this, DeviceUtils.getModelName(this), deviceName, accountId, false)
        userData = UserDataService(session)
        contentManager = ContentRepository(session, userData)
        session.requestApiKey(typed(ApiKeyCallback(this)))
    }

    fun taskTracker(): BaseSession.CompletionGate = tracker

    fun setResourceStrings(strings: Map<String, String>) {
        resourceStrings = strings
    }

    fun getResourceString(key: WizardStringKey): String = wording(key.name)

    private fun wording(name: String): String = resourceStrings[name] ?: ""

    fun fillStrings() {
        viewModel.headline = wording("getting_started_title")
        viewModel.footnote = wording("getting_started_description")
    }

    /** The offers that the voucher gives, as the wizard's buttons name them, in its footnote. */
    fun bindButtonStrings() {
        val offers = listOf(viewModel.creditTitle, viewModel.subscriptionTitle).filter { it.isNotEmpty() }
        if (offers.isNotEmpty()) {
            viewModel.footnote = offers.joinToString("\n")
        }
    }

    /** Asks for the device's pre-signed uuid (with a fresh nonce) for the QR code of the token's territory. */
    fun fetchQrCode() {
        val territory = qrToken ?: return TerritoryNullAction(this).invoke()
        userData.preSignUuid(session.countryCode, session.deviceToken, UUID.randomUUID().toString(),
            typed(QrCodeResponseCallback(this, QR_FORMAT, territory)))
    }

    fun observeUserData() {
        userData.getUserProfile(typed(VoucherResponseCallback(this)))
    }

    /** Fades the screen out, then leaves without a transition. */
    fun handleBackPressed() {
        val content = findViewById<View>(android.R.id.content)
        val fade = AlphaAnimation(1f, 0f)
        fade.duration = FADE_MILLIS
        fade.setAnimationListener(HideAndRunAnimationEnd(content, FinishActivityAction(this)))
        content.startAnimation(fade)
    }

    companion object {
        @JvmStatic
        @get:JvmName("getTag")
        val TAG: String = "LoadingWizardActivity"
        /** The QR code's address: the base URL, the territory, then the device's pre-signed uuid. */
        private const val QR_FORMAT = "%s/%s/%s"
        /** The image type of the wizard's background. */
        private const val BACKGROUND_TYPE = "bbg"
        private const val FADE_MILLIS = 300L

        @Suppress("UNCHECKED_CAST")
        private fun <T> typed(callback: BaseSession.Callback<*>) = callback as BaseSession.Callback<T>

        @JvmStatic
        fun startWizard(activity: LoadingWizardActivity) {
            DataBindingUtil.setContentView<ViewDataBinding>(activity, R.layout.activity_wizard)
                .setVariable(BR.viewModel, activity.viewModel)
        }

        /** The territory that the QR code's address names: the API key's country. */
        @JvmStatic
        fun setQrToken(activity: LoadingWizardActivity, token: String?) {
            activity.qrToken = token
        }

        @JvmStatic
        fun loadContent(activity: LoadingWizardActivity) {
            activity.contentManager.fetchAppWording(typed(WordingResponseCallback(activity)))
        }

        @JvmStatic
        fun loadBackground(activity: LoadingWizardActivity) {
            activity.tracker.expectOne()
            activity.contentManager.fetchImage(BACKGROUND_TYPE, null, DataSource2.SortOrder.NEWEST,
                typed(BackgroundLoadCallback(activity, BACKGROUND_TYPE)))
        }
    }
}
