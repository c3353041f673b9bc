package com.draratro.exoplayer.drm

import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.source.MediaSource
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Checks whether a DRM license can be acquired for a DASH stream
 */
@UnstableApi
class DrmValidator(private val handler: Handler, private val dashManager: DashManifestLoader) {

    /**
     * Set by validate. It is released once a session is acquired or a manager error is reported.
     */
    private var drmSession : DrmSessionFactory? = null

    /**
     * Releases the current DRM session, if any
     */
    private fun releaseSession() {
        drmSession?.release()
    }

    /**
     * Called on the handler's thread once registered in validate. Only acquisition and manager
     * errors act; the other events just log.
     */
    private val eventListener = object : DrmSessionEventListener {
        override fun onDrmKeysLoaded(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?
        ) {
            super.onDrmKeysLoaded(windowIndex, mediaPeriodId)
            Log.d(LOG_TAG, "onDrmKeysLoaded()")

        }

        override fun onDrmKeysRemoved(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?
        ) {
            super.onDrmKeysRemoved(windowIndex, mediaPeriodId)
            Log.d(LOG_TAG, "onDrmKeysRemoved()")
        }

        override fun onDrmKeysRestored(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?
        ) {
            super.onDrmKeysRestored(windowIndex, mediaPeriodId)
            Log.d(LOG_TAG, "onDrmKeysRestored()")
        }

        override fun onDrmSessionAcquired(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            state: Int
        ) {
            super.onDrmSessionAcquired(windowIndex, mediaPeriodId, state)
            Log.d(LOG_TAG, "onDrmSessionAcquired()")
            // Acquiring a session counts as success. The caller is told before the session, which
            // serves only this check, is released.
            sendMessage(MSG_KEYS_ACQUIRED)
            releaseSession()
        }

        override fun onDrmSessionManagerError(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            error: Exception
        ) {
            super.onDrmSessionManagerError(windowIndex, mediaPeriodId, error)
            SentryLogcatAdapter.e(LOG_TAG, "onDrmSessionManagerError() $error")
            // No message is sent here. MSG_ERROR comes only from validate's catch block.
            releaseSession()
        }

        override fun onDrmSessionReleased(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?
        ) {
            super.onDrmSessionReleased(windowIndex, mediaPeriodId)
            Log.d(LOG_TAG, "onDrmSessionReleased()")
        }
    }

    /**
     * Send a message back to update the UI
     * @param msgId
     * One of [MSG_KEYS_ACQUIRED]
     * or [MSG_ERROR]
     */
    private fun sendMessage(msgId: Int) {
        // Only what is set, so receivers tell outcomes apart by MSG_KEYS_ACQUIRED or MSG_ERROR
        // alone.
        val message = Message()
        message.what = msgId
        handler.sendMessage(message)
    }

    /**
     * Acquires a Widevine license for the first format in the manifest.
     *
     * [MSG_KEYS_ACQUIRED] is sent to the handler once a DRM session has been acquired,
     * [MSG_ERROR] if the validation could not be set up.
     *
     * @param licenseUrl
     * The URL of the license server
     * @param manifestUrl
     * The URL of the DASH manifest
     * @param requestHeaders
     * Headers added to the license requests
     */
    suspend fun validate(
        licenseUrl: String,
        manifestUrl: String,
        requestHeaders: Map<String, String> = emptyMap(),

        ) {
        // Any exception ends in MSG_ERROR. That includes a failed download, a missing body, or a
        // manifest with no period, adaptation set or representation (index out of bounds).
        try {
            val dataSourceFactory = DefaultHttpDataSource.Factory()

            val drmCallback = HttpLicenseCallback(licenseUrl, false, dataSourceFactory, false)
            // Headers are set once on the callback, so every license request from this session
            // carries them.
            requestHeaders.forEach { (key, value) -> drmCallback.setRequestProperty(key, value) }

            // Set up a single-session Widevine session for the license URL
            drmSession = DrmSessionFactory.Builder()
                .setUuidAndProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .setMultiSession(false)
                .build(drmCallback)
            drmSession?.acquireSession(0, null)

            // DRM events are delivered on the handler's thread
            val dispatch = DrmSessionEventListener.EventDispatcher()
            // Registered before validateFormat so that events raised during validation reach
            // eventListener.
            dispatch.addEventListener(handler, eventListener)

            // Download and parse the manifest
            val dashManifest = dashManager.loadManifest(manifestUrl)
            drmSession?.prepare()

            // Use the format of the first representation of the first adaptation set
            val format = dashManifest.getPeriod(0).adaptationSets[0].representations[0].format

            // Validate that this format can be decrypted
            drmSession?.validateFormat(handler.looper, dispatch, format, true)
        }
        catch (ex: Exception) {
            SentryLogcatAdapter.e(LOG_TAG, "Unable to validate DRM:", ex)
            sendMessage(MSG_ERROR)
        }

    }

    companion object {
        const val LOG_TAG = "DrmValidator"
        /**
         * Message codes read by the handler. They must differ from any other what values it
         * handles.
         */
        const val MSG_KEYS_ACQUIRED : Int = 100
        const val MSG_ERROR : Int = 500
    }
}
