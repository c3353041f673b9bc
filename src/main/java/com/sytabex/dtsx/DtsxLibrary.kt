/*
 * Wraps a native DTS:X library for ExoPlayer. It reports whether the native code loaded and
 * exposes the library version. It accepts a license either as bytes or by downloading it, and it
 * switches the DTS:X effect, which sets the channel count. Construction builds one shared Koin
 * container holding an OkHttpClient, registers the module with ExoPlayer and stores the new object
 * in INSTANCE. License state lives only in memory.
 */
package com.sytabex.dtsx

import com.google.android.exoplayer2.ExoPlayerLibraryInfo
import com.google.android.exoplayer2.util.LibraryLoader
import com.google.android.exoplayer2.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.dsl.koinApplication
import org.koin.dsl.module

class DtsxLibrary(var dtsxEffectOn: Boolean) : KoinComponent {

    /**
     * koinApp is shared by all instances and created only on first construction, so later
     * instances reuse its OkHttpClient.
     */
    object DtsxLibraryKoinContext {
        var koinApp: KoinApplication? = null
    }

    companion object {
        private const val TAG = "dtsx-library"

        private const val DTSX_EFFECT_ENABLED_CHANNEL_COUNT = 6
        private const val DTSX_EFFECT_DISABLED_CHANNEL_COUNT = 2

        internal lateinit var INSTANCE: DtsxLibrary
    }

    /**
     * isAvailable asks this loader, which tries to load the native library; the external functions
     * depend on it.
     */
    private val LOADER: LibraryLoader = object : LibraryLoader("dtsx-lib") {
        override fun loadLibrary(name: String) = System.loadLibrary(name)
    }
    private var versionValue: String? = null

    val version: String?
        get() {
            if (!isAvailable()) {
                return null
            }
            // The version string is cached after the first read; while the library is unavailable,
            // version is null.
            if (versionValue == null) {
                versionValue = DTSXForMobileAppsVersion()
            }
            return versionValue
        }

    var licenseData: ByteArray? = null
    private var licenseLoaded = false
    private val okHttpClient: OkHttpClient

    init {

        if (DtsxLibraryKoinContext.koinApp == null) {
            DtsxLibraryKoinContext.koinApp = koinApplication {
                modules(module { single { OkHttpClient() } })
            }
        }
        INSTANCE = this
        okHttpClient = DtsxLibraryKoinContext.koinApp!!.koin.get<OkHttpClient>()
        ExoPlayerLibraryInfo.registerModule("goog.exo.dtsx")
    }

    /**
     * Runs the blocking OkHttp call on the IO dispatcher. It returns body bytes only for a
     * successful response with a body, and null otherwise; exceptions from execute reach the
     * caller.
     */
    private suspend fun downloadLicense(
        licenseUrl: String, optionalHeaders: Map<String, String> = emptyMap()
    ): ByteArray? = withContext(Dispatchers.IO) {
        val requestBuilder = Request.Builder()
            .url(licenseUrl)
        for ((key, value) in optionalHeaders) {
            requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val response = okHttpClient.newCall(request).execute()
        return@withContext when {
            response.isSuccessful -> {
                response.body?.bytes() ?: run {
                    Log.e(TAG, "Unable to download license - response body was null")
                    null
                }
            }
            else -> {
                Log.e(
                    TAG,
                    "Unable to download license - unsuccessful response code ${response.code}"
                )
                null
            }
        }
    }

    suspend fun loadLicense(
        licenseUrl: String,
        optionalHeaders: Map<String, String> = emptyMap()
    ): Boolean {
        // The return inside also exits with true, so the log below runs only when the download
        // gave null.
        downloadLicense(licenseUrl, optionalHeaders)?.also {
            loadLicense(it)
            return true
        }
        Log.e(TAG, "Unable to load license. Error when downloading license.")
        return false
    }

    fun loadLicense(licenseData: ByteArray) {
        Log.i(TAG, "loadLicense")
        this.licenseData = licenseData
        // No content check is made, so hasLicense turns true for any array, including an empty
        // one.
        licenseLoaded = true
    }

    fun isAvailable(): Boolean {
        return LOADER.isAvailable
    }

    fun hasLicense(): Boolean {
        return licenseLoaded;
    }

    fun supportsFormat(mimeType: String): Boolean {
        Log.i(TAG, "supportsFormatInternal: $mimeType")
        return isAvailable()
                && ("audio/vnd.dts.uhd" == mimeType);
    }

    fun setDtsxEffect(dtsxEffect: Boolean): Int {
        dtsxEffectOn = dtsxEffect
        // The flag is stored before the native call, so it stays changed whatever result comes
        // back.
        val result = dtsxForMobileAppsSetDTSEffect(dtsxEffectOn)
        Log.i(TAG, "Setting DTSX effect to $dtsxEffectOn result of operation $result")
        return result
    }

    fun getChannelCount(): Int {
        // This reads the most recently constructed INSTANCE, not this object: effect on gives 6
        // channels, off gives 2.
        val result: Int = when (INSTANCE.dtsxEffectOn) {
            true -> DTSX_EFFECT_ENABLED_CHANNEL_COUNT
            false -> DTSX_EFFECT_DISABLED_CHANNEL_COUNT
        }
        android.util.Log.i("dtsx-library", "DtsxLibrary :: getChannelCount result = $result")
        return result
    }

    private external fun DTSXForMobileAppsVersion(): String
    private external fun dtsxForMobileAppsSetDTSEffect(dtsEffectOn: Boolean): Int
}
