/*
 * Obtains a nonce by posting a Widevine key-request payload to a nonce API. fetchNonce runs on the
 * IO dispatcher. It asks NonceGenerator for the Base64 payload, wraps it with the caller's data in
 * a NonceRequest, adds the isPreSign query flag, posts the JSON with the caller's headers and
 * parses a NonceResponse. A blank payload, an unsuccessful status, a missing body or a non-zero
 * errorCode each raise NonceException. requestNonce is fetchNonce with isPreSign set to false.
 */
package com.draratro.exoplayer.feature.nonce

import android.net.Uri
import android.util.Log
import androidx.media3.common.util.UnstableApi
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.draratro.exoplayer.drm.DashManifestLoader
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @param dashManager DashManifestLoader used in NonceGenerator to load the DASH manifest
 * @param widevinePayloadGenerator The class to use to generate the Widevine payload sent to the nonce API
 */
@UnstableApi
class NonceManager(
    private val dashManager: DashManifestLoader = DashManifestLoader(),
    private val widevinePayloadGenerator: NonceGenerator = NonceGenerator(dashManager)
) {

    companion object {
        private const val TAG = "NonceManager"
        private const val PRE_SIGN_PARAM = "isPreSign"
    }

    suspend fun requestNonce(
        apiUrl: String,
        manifestUrl: String,
        data: Map<String, String>? = null,
        headers: Map<String, String> = mapOf()
    ): String {
        return fetchNonce(
            apiUrl = apiUrl,
            isPreSign = false,
            manifestUrl = manifestUrl,
            data = data,
            headers = headers
        )
    }

    suspend fun fetchNonce(
        apiUrl: String,
        isPreSign: Boolean,
        manifestUrl: String,
        data: Map<String, String>? = null,
        headers: Map<String, String> = mapOf()
    ): String = withContext(Dispatchers.IO) {
        // takeIf maps a blank result to null, so null and blank alike reach the throwing branch
        // before any network call is made.
        val payload = widevinePayloadGenerator.generateNonce(manifestUrl)
            .takeIf { !it.isNullOrBlank() } ?: run {
            val msg = "Unable to generate WidevinePayload"
            SentryLogcatAdapter.e(TAG, msg)
            throw NonceException(msg)
        }


        // A null data map is replaced by an empty map, so the serialized request always carries a
        // data object.
        val requestData = NonceRequest(payload, data ?: emptyMap())
        // appendQueryParameter keeps any existing query: an apiUrl ending in ?a=1 becomes
        // ?a=1&isPreSign=false when isPreSign is false.
        val requestUrl = Uri.parse(apiUrl).buildUpon()
            .appendQueryParameter(PRE_SIGN_PARAM, isPreSign.toString())
            .build()
            .toString()

        // Make HTTP request synchronously (blocking)
        val nonce: String = try {
            val client = OkHttpClient()
            val mediaType = "application/json; charset=utf-8".toMediaType()
            Log.d(TAG, "nonce request data $requestData")
            val jsonData = Gson().toJson(requestData)
            val requestBody = jsonData.toRequestBody(mediaType)
            Log.d(TAG, "nonce url: $requestUrl")
            // toHeaders throws on an invalid header name or value; that exception is caught below,
            // logged and rethrown.
            Log.d(TAG, "nonce header: ${headers.toHeaders()}")
            Log.d(TAG, "nonce body: $requestBody")


            val response = FirebasePerfOkHttpClient.execute(
                client.newCall(
                    Request.Builder()
                        .headers(headers.toHeaders())
                        .url(requestUrl)
                        .post(requestBody)
                        .build()
                )
            )

            val body = response.body
            Log.d(TAG, "Received response ${response.code}")


            // The response is closed explicitly because it is not wrapped in use; on the success
            // path, body.string() reads and closes the body.
            if (!response.isSuccessful || body == null) {
                val msg = "Received unsuccessful response ${response.code} from API"
                response.close()
                SentryLogcatAdapter.e(TAG, msg)
                throw NonceException(msg)
            }

            val nonceResponse = Gson().fromJson(body.string(), NonceResponse::class.java)
            // Only errorCode decides success; responseCode is parsed but never read.
            if (nonceResponse.errorCode != 0) {
                val msg = "Error code received from API: ${nonceResponse.errorCode}"
                SentryLogcatAdapter.e(TAG, msg)
                throw NonceException(msg)
            }

            nonceResponse.nonce

        } catch (e: Exception) {
            SentryLogcatAdapter.e(TAG, "Exception sending request", e)
            throw e
        }

        Log.d(TAG, "Returning nonce with value of:")
        Log.d(TAG, nonce)
        nonce
    }
}
