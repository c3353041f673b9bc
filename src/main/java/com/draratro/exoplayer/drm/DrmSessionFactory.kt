/*
 * Wraps a DefaultDrmSessionManager and forwards each of its DrmSessionManager calls to it
 * unchanged. The player can use it as its session manager while manager stays reachable for
 * callers that need the concrete type. The Builder passes the scheme, session and key-request
 * settings into a DefaultDrmSessionManager.Builder. build then takes the MediaDrmCallback that
 * will carry the manager's provisioning and license requests.
 */
package com.draratro.exoplayer.drm

import android.os.Looper
import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import java.util.UUID

/**
 * The player's DRM session manager: media3's DefaultDrmSessionManager, with the license retry count
 * as a setting and its manager handed to the downloader, which sets the offline mode.
 */
@UnstableApi
class DrmSessionFactory private constructor(val manager: DefaultDrmSessionManager) : DrmSessionManager {

    override fun prepare() = manager.prepare()

    override fun release() = manager.release()

    override fun setPlayer(playbackLooper: Looper, playerId: PlayerId) = manager.setPlayer(playbackLooper, playerId)

    override fun preacquireSession(eventDispatcher: DrmSessionEventListener.EventDispatcher?, format: Format): DrmSessionManager.DrmSessionReference =
        manager.preacquireSession(eventDispatcher, format)

    override fun acquireSession(eventDispatcher: DrmSessionEventListener.EventDispatcher?, format: Format): DrmSession? =
        manager.acquireSession(eventDispatcher, format)

    override fun getCryptoType(format: Format): Int = manager.getCryptoType(format)

    class Builder {
        private val builder = DefaultDrmSessionManager.Builder()

        fun setUuidAndMediaDrmProvider(uuid: UUID, provider: ExoMediaDrm.Provider) = apply { builder.setUuidAndExoMediaDrmProvider(uuid, provider) }

        fun setMultiSession(multiSession: Boolean) = apply { builder.setMultiSession(multiSession) }

        fun setKeyRequestParameters(keyRequestParameters: Map<String, String>) = apply { builder.setKeyRequestParameters(keyRequestParameters) }

        // The count becomes the minimum loadable retry count of a DefaultLoadErrorHandlingPolicy.
        // The manager consults that policy when a key or provisioning request fails, so 3 allows
        // up to three retries before the error is reported.
        fun setLicenseRetryCount(retryCount: Int) = apply { builder.setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(retryCount)) }

        // The callback given here is the one every key and provisioning request of the built
        // manager goes through; it can't be changed on the wrapper afterwards.
        fun build(callback: MediaDrmCallback) = DrmSessionFactory(builder.build(callback))
    }
}
