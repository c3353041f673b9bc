package com.draratro.exoplayer.drm

import android.net.Uri
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Handles retrieving and parsing DASH manifest files via HTTP requests.
 */
class DashManager {

    private val dashManifestParser = DashManifestParser()

    /**
     * Requests the DASH manifest on [Dispatchers.IO].
     */
    private suspend fun requestManifest(manifestUrl: String): InputStream = withContext(Dispatchers.IO) {
        // execute() blocks, hence the IO context; body!! throws when the response has no body,
        // surfacing as an exception.
        OkHttpClient.Builder().build().newCall(
            Request.Builder()
                .url(manifestUrl)
                .build()
        ).execute()
            .body!!
            .byteStream()
    }

    /**
     * Retrieve the DASH manifest and parse it with [DashManifestParser].
     */
    suspend fun parseManifest(manifestUrl: String): DashManifest {
        // Both the request and the parsing below run on Dispatchers.IO; the stream is closed afterwards.
        return withContext(Dispatchers.IO) {
            requestManifest(manifestUrl).use { stream ->
                // The manifest URL is passed so relative URLs inside the manifest resolve against it.
                dashManifestParser.parse(Uri.parse(manifestUrl), stream)
            }
        }
    }
}
