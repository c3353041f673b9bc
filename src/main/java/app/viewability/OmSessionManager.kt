/*
 * Holds the one active Open Measurement ad session together with its AdEvents and MediaEvents
 * objects, and turns each send call into the matching SDK call. startAdSession must run first: it
 * stores the session, creates both event objects and registers the ad view, and prepareAdSession
 * then starts the session. Media sends recreate MediaEvents when it is missing, but impression and
 * loaded use only an existing AdEvents, so they are dropped when none exists. finishSession clears
 * all three fields.
 */
package app.viewability

import android.util.Log
import android.view.View
import com.iab.omid.library.datazoomio.adsession.AdEvents
import com.iab.omid.library.datazoomio.adsession.AdSession
import com.iab.omid.library.datazoomio.adsession.media.InteractionType
import com.iab.omid.library.datazoomio.adsession.media.MediaEvents
import io.sentry.android.core.SentryLogcatAdapter

internal object OmSessionManager {
    private var adSession: AdSession? = null
    private var adEvents: AdEvents? = null
    private var mediaEvents: MediaEvents? = null

    /**
     * The error is logged and rethrown, so a failure stops startAdSession before the view is
     * registered.
     */
    private fun createAdEvents() {
        adEvents =
            try {
                AdEvents.createAdEvents(adSession).also { Log.v("OMSessionManager", "Ad events created") }
            } catch (e: Exception) {
                SentryLogcatAdapter.e("OMSessionManager", "Unable to create ad events")
                throw e
            }
    }

    private fun createMediaEvents() {
        // With no session, mediaEvents stays null and every media send does nothing.
        if (adSession == null) return
        mediaEvents =
            try {
                MediaEvents.createMediaEvents(adSession)
                    .also { Log.v("OMSessionManager", "Media events created") }
            } catch (e: Exception) {
                SentryLogcatAdapter.e("OMSessionManager", "Unable to create media events")
                throw e
            }
    }

    fun sendStart(
        duration: Float,
        volume: Float
    ) {
        // MediaEvents is recreated only if it is null; after finishSession the session is also
        // null, so nothing is sent.
        if (mediaEvents == null) createMediaEvents()
        mediaEvents?.start(duration, volume)
    }

    fun sendClick() {
        if (mediaEvents == null) createMediaEvents()
        mediaEvents?.adUserInteraction(InteractionType.CLICK)
    }

    fun sendComplete() {
        if (mediaEvents == null) createMediaEvents()
        mediaEvents?.complete()
    }

    /**
     * The session and its event objects are cleared, so later send calls do nothing until a new
     * session is started.
     */
    fun finishSession() {
        adSession?.finish()
        adSession = null
        mediaEvents = null
        adEvents = null
    }

    fun sendImpression() {
        // Unlike the media sends, this never creates AdEvents; it has effect only between
        // startAdSession and finishSession.
        adEvents?.impressionOccurred()
    }

    fun sendLoaded(vastProperties: OMVastProperties) {
        adEvents?.loaded(OmVastMapper.toVastProperties(vastProperties))
    }

    fun sendFirstQuartile() {
        if (mediaEvents == null) createMediaEvents()
        mediaEvents?.firstQuartile()
    }

    fun sendMidpoint() {
        if (mediaEvents == null) createMediaEvents()
        mediaEvents?.midpoint()
    }

    fun sendPause() {
        if (mediaEvents == null) createMediaEvents()
        mediaEvents?.pause()
    }

    fun sendResume() {
        if (mediaEvents == null) createMediaEvents()
        mediaEvents?.resume()
    }

    fun startAdSession(
        adSession: AdSession,
        view: View
    ) {
        // The field is set before the event objects are created, because both factories read it.
        this.adSession = adSession
        Log.v(
            "OMSessionManager",
            adSession.adSessionId ?: "Session is id is null"
        )
        createMediaEvents()
        createAdEvents()
        // The view is registered last, and only if both event factories succeeded.
        this.adSession?.registerAdView(view)
    }

    fun sendSkip() {
        if (mediaEvents == null) createMediaEvents()
        mediaEvents?.skipped()
    }

    fun prepareAdSession() {
        // OmManager calls this on a Loaded event, after startAdSession; it does nothing when no
        // session is held.
        adSession?.start()
    }

    fun sendThirdQuartile() {
        if (mediaEvents == null) createMediaEvents()
        mediaEvents?.thirdQuartile()
    }
}
