package com.draratro.exoplayer.drm

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallback
import java.util.UUID

/**
 * Posts license requests to the license URL. With several sessions (multi-key) the request is the
 * JSON body of DrmKeyUtil with the key ids that DrmSessionRequestHandler holds for the license.
 */
@UnstableApi
class HttpLicenseCallback(
    licenseUrl: String?,
    dataSourceFactory: DataSource.Factory,
    private val multiSession: Boolean,
) : MediaDrmCallback {

    private val http = HttpMediaDrmCallback(licenseUrl, dataSourceFactory)

    fun setKeyRequestProperty(name: String, value: String) = http.setKeyRequestProperty(name, value)

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray =
        http.executeProvisionRequest(uuid, request)

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        val body = DrmKeyUtil.buildLicenseRequest(request, DrmSessionRequestHandler.licenseKeyIds(), multiSession)
        return http.executeKeyRequest(uuid, ExoMediaDrm.KeyRequest(body, request.licenseServerUrl))
    }
}
