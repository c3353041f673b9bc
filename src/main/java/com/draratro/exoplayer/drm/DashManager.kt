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
        // Only the request runs on Dispatchers.IO; parsing below runs on the caller's dispatcher.
        val stream = requestManifest(manifestUrl)
        // The manifest URL is passed so relative URLs inside the manifest resolve against it.
        return dashManifestParser.parse(Uri.parse(manifestUrl), stream)
    }
}
