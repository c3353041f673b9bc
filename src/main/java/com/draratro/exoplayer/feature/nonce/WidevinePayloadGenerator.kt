/*
 * Builds a Widevine license challenge for a DASH stream and returns it Base64-encoded, or null
 * when it cannot. generate parses the manifest, takes the DRM init data of the first
 * representation, opens a MediaDrm session and requests a streaming key request. If the device is
 * not provisioned, provisionDevice posts the provisioning request over HTTP and installs the
 * response, and the key request is retried once. Finally blocks close the session and release the
 * DRM instance.
 */
package com.draratro.exoplayer.feature.nonce

import android.media.MediaDrmException
import android.media.NotProvisionedException
import android.util.Base64
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.Util
import com.draratro.exoplayer.drm.DashManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class WidevinePayloadGenerator(private val dashManager: DashManager) {

    suspend fun generate(manifestUrl: String): String? {
        val dashManifest = dashManager.parseManifest(manifestUrl)
        // Index 0 lookups throw if the manifest has no period, adaptation set or representation.
        val period = dashManifest.getPeriod(0)
        val adaptationSet = period.adaptationSets[0]
        val representation = adaptationSet.representations[0]
        val format = representation.format
        val drmInitData = format.drmInitData

        if (drmInitData == null) {
            Log.e(TAG, "Unable to send Widevine Data Request: format.drmInitData is null.")
            return null
        }

        val exoMediaDrm =
            FrameworkMediaDrm.DEFAULT_PROVIDER.acquireExoMediaDrm(C.WIDEVINE_UUID)
        return try {
            val schemeDataList = mutableListOf<DrmInitData.SchemeData>()
            // Every SchemeData in the init data is copied, so all of them go to the key request.
            for (i in 0 until drmInitData.schemeDataCount) {
                schemeDataList.add(drmInitData[i])
            }

            var sessionId: ByteArray? = null
            val keyRequest: ByteArray? = try {
                sessionId = exoMediaDrm.openSession()
                getKeyRequest(exoMediaDrm, sessionId, schemeDataList)
            } catch (e: NotProvisionedException) {
                // Provision the device first, then retry the key request
                if (provisionDevice(exoMediaDrm)) {
                    // openSession itself can throw NotProvisionedException, leaving sessionId
                    // null; otherwise the existing session is reused for the retry.
                    if (sessionId == null) {
                        sessionId = exoMediaDrm.openSession()
                    }
                    getKeyRequest(exoMediaDrm, sessionId, schemeDataList)
                } else {
                    Log.e(TAG, "Unable to provision device. Returning null")
                    null
                }
            } finally {
                // A MediaDrmException from the retry, including a second NotProvisionedException,
                // passes through here to the outer catch and becomes null.
                if (sessionId != null) {
                    exoMediaDrm.closeSession(sessionId)
                }
            }
            keyRequest?.let { Base64.encodeToString(it, Base64.DEFAULT) }
        } catch (e: MediaDrmException) {
            Log.e(TAG, "Unable to construct key request", e)
            null
        } finally {
            // Release also runs when an uncaught exception leaves generate.
            exoMediaDrm.release()
        }
    }

    private fun getKeyRequest(
        exoMediaDrm: ExoMediaDrm,
        sessionId: ByteArray,
        schemeDataList: List<DrmInitData.SchemeData>
    ): ByteArray {
        // The null argument supplies no optional parameters, and only the challenge bytes are kept
        // from the returned request.
        val request: ExoMediaDrm.KeyRequest =
            exoMediaDrm.getKeyRequest(
                sessionId,
                schemeDataList,
                ExoMediaDrm.KEY_TYPE_STREAMING,
                null
            )
        return request.data
    }

    private fun provisionDevice(exoMediaDrm: ExoMediaDrm): Boolean {
        val provisionRequest = exoMediaDrm.provisionRequest
        val provisionUrl =
            provisionRequest.defaultUrl + "&signedRequest=" + Util.fromUtf8Bytes(provisionRequest.data)
        Log.d(TAG, "Final provisionUrl = $provisionUrl")
        // execute blocks the calling thread, and an IOException from it is caught nowhere in
        // generate.
        val response = OkHttpClient().newCall(
            Request.Builder().url(provisionUrl).post("".toRequestBody()).build()
        ).execute()
        try {
            val body = response.body
            Log.d(TAG, "Received provision response HTTP code ${response.code}")
            // A non-2xx code or missing body returns false, so generate yields null.
            if (response.isSuccessful && body != null) {
                val byteArray = Util.toByteArray(body.byteStream())
                return try {
                    exoMediaDrm.provideProvisionResponse(byteArray)
                    true
                } catch (e: Exception) {
                    Log.e(TAG, "Unable to provide provision response", e)
                    false
                }
            }

            return false
        } finally {
            response.close()
        }
    }

    companion object {
        const val TAG = "NonceGenerator"
    }
}
