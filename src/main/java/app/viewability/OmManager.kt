/*
 * Activates the Open Measurement SDK, builds native video ad sessions from a payload, and routes
 * AdTrackingEvent values to OmSessionManager, which holds the one active session. initialise must
 * run first, because it stores the context that startSession needs. startSession combines the
 * partner, the CylaLix script, the verification resources and the content URL into an ad session
 * context, then builds a session from it and hands that session with the ad view to
 * OmSessionManager. dispatchEvent forwards events to that session, and endSession finishes it.
 */
package app.viewability

import android.content.Context
import android.util.Log
import com.iab.omid.library.datazoomio.Omid
import com.iab.omid.library.datazoomio.adsession.AdSession
import com.iab.omid.library.datazoomio.adsession.AdSessionConfiguration
import com.iab.omid.library.datazoomio.adsession.AdSessionContext
import com.iab.omid.library.datazoomio.adsession.CreativeType
import com.iab.omid.library.datazoomio.adsession.ImpressionType
import com.iab.omid.library.datazoomio.adsession.Owner
import com.iab.omid.library.datazoomio.adsession.Partner
import com.iab.omid.library.datazoomio.adsession.VerificationScriptResource
import io.sentry.android.core.SentryLogcatAdapter
import cylalix.CylaLixScriptLoader

internal object OmManager {
    /**
     * Set by initialise; while it is null, startSession logs an error and returns without building
     * a session.
     */
    private var appContext: Context? = null
    /**
     * cylaLixJs fills the SDK's OM script content argument of the native context factory.
     */
    private fun createAdContext(
        partner: Partner,
        cylaLixJs: String,
        verifications: List<VerificationScriptResource>,
        contentUrl: String,
        customReferenceData: String
    ) =
        AdSessionContext.createNativeAdSessionContext(
            partner,
            cylaLixJs,
            verifications, contentUrl,
            customReferenceData
        )

    /**
     * The partner is identified by the vendor's name and version.
     */
    private fun createPartner(vendor: OmVendor) = vendor.run { Partner.createPartner(name, version) }
    /**
     * Updates the SDK's last-activity time; this runs after activation and after pause, resume,
     * click and skip events.
     */
    private fun refreshSdk() {
        Omid.updateLastActivity()
    }

    /**
     * Every session is configured as a viewable video impression, with native owners for both
     * impressions and media events; the final false is the flag that isolates verification
     * scripts.
     */
    fun createAdSession(adContext: AdSessionContext): AdSession {
        val creativeType = CreativeType.VIDEO
        val impressionType = ImpressionType.VIEWABLE
        val owner = Owner.NATIVE
        val config =
            AdSessionConfiguration.createAdSessionConfiguration(
                creativeType,
                impressionType,
                owner,
                owner, false
            )
        return AdSession.createAdSession(config, adContext)
    }

    fun dispatchEvent(
        adTrackingEvent: AdTrackingEvent,
        onInitialiseSession: () -> Unit
    ) {
        when (adTrackingEvent) {
            is AdTrackingEvent.Loaded -> adTrackingEvent.run {
                // The callback runs before the session is started and loaded is reported, so the
                // caller can set up the session first; if no session is held, the two calls below
                // do nothing.
                onInitialiseSession()
                OmSessionManager.run {
                    prepareAdSession()
                    sendLoaded(vastProperties)
                }
            }

            AdTrackingEvent.Impression -> OmSessionManager.sendImpression()
            AdTrackingEvent.Complete -> OmSessionManager.sendComplete()
            AdTrackingEvent.FirstQuartile -> OmSessionManager.sendFirstQuartile()
            AdTrackingEvent.MidPoint -> OmSessionManager.sendMidpoint()
            is AdTrackingEvent.Start -> adTrackingEvent.run {
                OmSessionManager.sendStart(
                    duration,
                    volume
                )
            }

            AdTrackingEvent.ThirdQuartile -> OmSessionManager.sendThirdQuartile()
            // Pause, resume, click and skip also refresh the last-activity time; start, quartile
            // and complete events do not.
            AdTrackingEvent.Pause -> OmSessionManager.run {
                sendPause()
                refreshSdk()
            }

            AdTrackingEvent.Resume -> OmSessionManager.run {
                sendResume()
                refreshSdk()
            }

            AdTrackingEvent.ClickThrough -> OmSessionManager.run {
                sendClick()
                refreshSdk()
            }

            AdTrackingEvent.Skip -> OmSessionManager.run {
                sendSkip()
                refreshSdk()
            }

            else -> {}
        }
    }

    fun initialise(applicationContext: Context) {
        Log.v("OMManager", "OM is ready to be used")
        Omid.activate(applicationContext)
        // The context is stored only after activation returns, so startSession can proceed once
        // this method finishes.
        appContext = applicationContext
        Omid.isActive()
        refreshSdk()
    }

    fun startSession(payload: OmSessionPayload) {
        if (appContext == null) {
            SentryLogcatAdapter.e("OmManager", "Context is missing, session not created")
            return
        }
        payload.run {
            // Exactly one verification resource is built; a malformed script URL makes the URL
            // constructor throw out of startSession.
            val list = OmVerificationMapper.toVerificationList(ad.adVerification)
            val cylaLixJs = CylaLixScriptLoader.loadScript(appContext!!)
            val partner = createPartner(vendor)
            val adContext =
                createAdContext(
                    partner, cylaLixJs, list, contentUrl,
                    ad.customReferenceData
                )
            val adSession = createAdSession(adContext)
            // The event objects are created and adView is registered here, but the session is not
            // started until a Loaded event is dispatched.
            OmSessionManager.startAdSession(adSession, adView)
        }
    }

    fun endSession() {
        OmSessionManager.finishSession()
    }
}
