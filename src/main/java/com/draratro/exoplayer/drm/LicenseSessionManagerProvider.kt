package com.draratro.exoplayer.drm

import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider

/**
 * Session manager provider class
 *
 * @param isMultiSession
 * Passed to the session manager's multi-session setting
 *
 * @param pageKeyRequest
 * Passed to the license callback. See [HttpLicenseCallback] for more information
 *
 * @param keyRequestHeaders
 * Headers passed to the session manager for key requests
 */
@UnstableApi
class LicenseSessionManagerProvider(
    private val isMultiSession: Boolean,
    private val pageKeyRequest: Boolean,
    private val keyRequestHeaders: Map<String, String> = emptyMap()) : DrmSessionManagerProvider {

    /**
     * Builds a new license callback and session manager for every media item. Nothing is reused
     * between calls.
     */
    override fun get(mediaItem: MediaItem): DrmSessionManager {
        // License URL from the media item's DRM configuration, if any
        val url = mediaItem.playbackProperties?.drmConfiguration?.licenseUri?.toString()

        val drmDataSource = DefaultHttpDataSource.Factory()
            .setUserAgent("Acme Enhanced ExoPlayer Library")
        // url is null when the item has no DRM configuration, and it is passed on unchanged.
        val mediaDrmCallback = HttpLicenseCallback(url, drmDataSource, pageKeyRequest)

        // Mode 6 only when both multi-session and page key requests are enabled
        val mode =
            if (isMultiSession && pageKeyRequest) {
                6
            }
            else {
                -1
            }

        // The same keyRequestHeaders map goes to every manager this provider creates.
        return DrmSessionFactory.Builder()
            .setMode(mode)
            .setMultiSession(isMultiSession)
            .setKeyRequestHeaders(keyRequestHeaders)
            .build(mediaDrmCallback)
    }

}
