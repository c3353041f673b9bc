/*
 * Downloads a DASH manifest over HTTP and parses it into a Media3 DashManifest; the blocking
 * request runs on the IO dispatcher, and parsing runs in the caller's context.
 */
package com.draratro.exoplayer.drm

import android.net.Uri
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.DashManifestParser
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads and parses DASH manifests
 */
@UnstableApi
class DashManifestLoader {

    private val parser = DashManifestParser()

    /**
     * Downloads and parses a DASH manifest
     */
    suspend fun loadManifest(manifestUrl: String): DashManifest {
        val inputStream = withContext(Dispatchers.IO) {
            // A new client, with its own connection pool, is built on each call.
            val client = OkHttpClient.Builder()
                .build()

            val request = Request.Builder()
                .url(manifestUrl)
                .build()

            // Use Firebase Performance wrapper for the request
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            response.body!!.byteStream()
        }

        // The manifest URL serves as the base URI for relative segment URLs, and use closes the
        // stream even if parsing throws.
        return inputStream.use { parser.parse(Uri.parse(manifestUrl), it) }
    }

}
