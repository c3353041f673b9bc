package com.draratro.exoplayer.drm

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

/**
 * A [DrmSessionManagerProvider] implementation that uses [SonyDrmSessionManager].
 *
 * @param isMultiSession If multiple sessions should be used.
 * @param pageKeyRequest If key request splitting should be enabled.
 * @param keyRequestHeaders Map of custom headers for the key request.
 */
class SonyDrmSessionManagerProvider(
    private val isMultiSession: Boolean,
    private val pageKeyRequest: Boolean,
    private val keyRequestHeaders: Map<String, String> = mapOf(),
) : DrmSessionManagerProvider {
    /**
     * Builds a new callback, data source factory and manager on every call, so nothing is shared
     * between media items.
     */
    override fun get(mediaItem: MediaItem): DrmSessionManager {
        // licenseUri is null when the item has no playback properties or DRM configuration.
        val httpMediaDrmCallback = SonyHttpMediaDrmCallback(
            licenseUri = mediaItem.playbackProperties?.drmConfiguration?.licenseUri?.toString(),
            dataSourceFactory = DefaultHttpDataSource.Factory(),
            pageRequest = pageKeyRequest,
        )
        // Paging takes effect only when both flags are set, while the callback receives
        // pageKeyRequest on its own.
        val manager = SonyDrmSessionManager.Builder()
            // Page size of 6 key IDs when paging multi-session requests; -1 keeps all key IDs in one page.
            .setKeyPageSize(if (isMultiSession && pageKeyRequest) 6 else -1)
            .setMultiSession(isMultiSession)
            .setKeyRequestParameters(keyRequestHeaders)
            .build(httpMediaDrmCallback)

        return manager
    }
}
