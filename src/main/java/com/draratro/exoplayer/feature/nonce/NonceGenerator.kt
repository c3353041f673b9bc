/*
 * Builds a Base64 Widevine key request from the first representation of a DASH manifest, for use
 * as the payload of a nonce request. generateNonce acquires a Widevine ExoMediaDrm, loads the
 * manifest and collects the scheme data. It then opens a session and asks requestKeyData for a
 * streaming key request. If that yields nothing, provisionDevice posts the provisioning request
 * and feeds the reply back, and the request is retried once. Finally blocks close the session and
 * release the DRM, so each call owns and frees its own DRM instance.
 */
package com.draratro.exoplayer.feature.nonce

import android.media.MediaDrm
import android.media.MediaDrmException
import android.media.NotProvisionedException
import android.util.Base64
import androidx.media3.common.C
import androidx.media3.common.DrmInitData
import androidx.media3.common.util.Log
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.draratro.exoplayer.drm.DashManifestLoader
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

@UnstableApi
class NonceGenerator(private val dashManager: DashManifestLoader) {

    companion object {
        const val TAG = "NonceGenerator"
    }

    /**
     * Only the payload bytes of the key request are returned, and no optional parameters are sent;
     * a NotProvisionedException propagates to generateNonce, which treats it as the cue to
     * provision.
     */
    @Throws(NotProvisionedException::class)
    private fun requestKeyData(
        exoMediaDrm: ExoMediaDrm,
        sessionId: ByteArray,
        data: List<DrmInitData.SchemeData>?
    ): ByteArray {
        val request =
            exoMediaDrm.getKeyRequest(sessionId, data, MediaDrm.KEY_TYPE_STREAMING, null)
        return request.getData()
    }

    private fun provisionDevice(exoMediaDrm: ExoMediaDrm): Boolean {
        val request = exoMediaDrm.getProvisionRequest()
        // The signed request is decoded as UTF-8 and appended to the server's default URL as the
        // signedRequest parameter, so the POST body itself stays empty.
        val requestUrl: String = request.getDefaultUrl().toString() + "&signedRequest=" + Util.fromUtf8Bytes(
            request.data
        )

        Log.d(TAG, "Final provisionUrl = $requestUrl")

        val requestData = "".toRequestBody()


        val response = FirebasePerfOkHttpClient.execute(
            OkHttpClient().newCall(
                Request.Builder()
                    .url(requestUrl)
                    .post(requestData)
                    .build()
            )
        )


        // Because use is inline, the early return false still closes the response, as do the
        // success and failure paths.
        return response.use {
        val responseBody = response.body

        Log.d(TAG, "Received provision response HTTP code " + response.code)
        if (!response.isSuccessful || responseBody == null) {
            return false
        }
        // The whole body is buffered before it reaches the DRM; any exception from
        // provideProvisionResponse becomes false instead of propagating.
        val byteResponse = Util.toByteArray(responseBody.byteStream())
        try {
            exoMediaDrm.provideProvisionResponse(byteResponse)
            true
        } catch (e: Exception) {
            Log.e(TAG, "Unable to provide provision response", e)
            false
        }
        }
    }

    /**
     * Returns null when the format has no drmInitData, when provisioning fails or when a
     * MediaDrmException occurs. A missing period, adaptation set or representation throws through
     * the !! operators instead, as do errors from loadManifest.
     */
    suspend fun generateNonce(manifestUrl: String): String? {
        val drmProvider = FrameworkMediaDrm.DEFAULT_PROVIDER
        val exoMediaDrm = drmProvider.acquireExoMediaDrm(C.WIDEVINE_UUID)
        try {
        var sessionId: ByteArray? = null
        var wvData: ByteArray? = null
        // Only the first representation of the first adaptation set of the first period is read;
        // its format's drmInitData is the sole source of scheme data.
        val dashManifest = dashManager.loadManifest(manifestUrl)
        val firstPeriod = dashManifest.getPeriod(0)
        val firstAdaptationSet = firstPeriod!!.adaptationSets.get(0)
        val firstRepresentation = firstAdaptationSet!!.representations?.get(0)
        val audioFormat = firstRepresentation!!.format
        val drmInitData = audioFormat.drmInitData

        if (drmInitData == null) {
            Log.e(TAG, "Unable to send Widevine Data Request: format.drmInitData is null.")
            return null
        }

        return try {
            // Copies every scheme entry in index order, so the key request receives all the scheme
            // data the format declares.
            val dataList: List<DrmInitData.SchemeData> = mutableListOf<DrmInitData.SchemeData>().apply {
                for (i in 0 until drmInitData.schemeDataCount) {
                    add(drmInitData[i])
                }
            }
            try {
                try {
                    // If openSession or the key request throws NotProvisionedException, it is
                    // swallowed and wvData stays null, which is what triggers provisioning below.
                    sessionId = exoMediaDrm.openSession()
                    wvData = requestKeyData(exoMediaDrm, sessionId, dataList)
                } catch (e: NotProvisionedException) { // Do nothing, just start provisioning at the end
                }
                if (wvData == null) {
                    if (provisionDevice(exoMediaDrm)) {
                        // Reuses the session opened above when one exists; sessionId is null only
                        // if openSession itself threw. A second NotProvisionedException is a
                        // MediaDrmException, so the outer catch turns it into null.
                        sessionId = sessionId ?: exoMediaDrm.openSession()
                        wvData = requestKeyData(exoMediaDrm, sessionId, dataList)
                    } else {
                        Log.e(TAG, "Unable to provision device. Returning null")
                    }
                }
            } finally {
                // Runs even when the retry throws, so no session outlives the call; the DRM object
                // is released separately by the outermost finally.
                sessionId?.let { exoMediaDrm.closeSession(it) }
            }
            if (wvData != null) {
                // Base64.DEFAULT inserts line breaks into long output, and the string is passed on
                // unchanged.
                Base64.encodeToString(wvData, Base64.DEFAULT)
            } else {
                null
            }
        } catch (e: MediaDrmException) {
            Log.e(TAG, "Unable to construct key request", e)
            null
        }
        } finally {
            exoMediaDrm.release()
        }
    }
}
