package com.draratro.exoplayer

import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Build
import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.google.gson.Gson
import com.draratro.exoplayer.debug.DebugDataProvider
import com.draratro.exoplayer.debug.PlaybackTimeTracker
import com.draratro.exoplayer.di.getModule
import com.draratro.exoplayer.drm.DrmKeyUtil
import com.draratro.exoplayer.drm.DrmSessionRequestHandler
import com.draratro.exoplayer.feature.audio.AudioEventListener
import com.draratro.exoplayer.feature.audio.AudioFallback
import com.draratro.exoplayer.feature.audio.AudioFallbackSelector
import com.draratro.exoplayer.feature.audio.AudioPerformanceMonitor
import com.draratro.exoplayer.feature.thermal.ThermalRecorder
import com.draratro.exoplayer.reporting.VideoMetricsReporter
import com.draratro.exoplayer.speedtest.SpeedTestSettings
import com.draratro.exoplayer.trackselection.CustomTrackSelector
import io.sentry.android.core.SentryLogcatAdapter
import app.audio.listener.ResultCallback
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.koinApplication

/**
 * Exposes features from the library to the application.
 *
 */
@UnstableApi
class SonyPlayerLibrary : TrackObserver {

    companion object {
        const val TAG = "SonyLibrary"

        const val UHD_WIDTH = 3840

        const val UHD_HEIGHT = 2160

        /**
         * Checks for support of UHD/4K content.
         * @return returns Boolean indicating whether UHD content is supported or not
         */
        fun isUhdSupported(): Boolean {
            // We need to determine if this device can support video decoding of content in 4K.

            val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
            var targetCodecInfo: MediaCodecInfo? = null
            // loop through the supported codecs until we find it.
            for (codecInfo in codecList.codecInfos) {
                // Only the first codec whose name contains "hevc" is examined. Any later HEVC
                // codec is never consulted.
                val codecName = codecInfo.name
                if (codecName.contains("hevc", ignoreCase = true)) {
                    targetCodecInfo = codecInfo
                    break
                }
            }

            var result = false

            if(targetCodecInfo != null) {
                val videoCapabilities = targetCodecInfo.getCapabilitiesForType("video/hevc").videoCapabilities

                val maxWidth = videoCapabilities.supportedWidths.upper
                val maxHeight = videoCapabilities.supportedHeights.upper
                // isSizeSupported checks the exact 3840x2160 pair. Separate width and height
                // maxima alone can accept sizes the codec does not support together.
                val isSupportedSize = videoCapabilities.isSizeSupported(UHD_WIDTH, UHD_HEIGHT)

                Log.d(TAG, "Max supported width for HEVC: $maxWidth")
                Log.d(TAG, "Max supported height for HEVC: $maxHeight")
                Log.d(TAG, "videoCapabilities.isSizeSupported(3840, 2160) ? $isSupportedSize")

                result = isSupportedSize
            } else {
                Log.d(TAG, "No HEVC codec found")
            }

            // Runs when no HEVC codec was found or when the found codec rejects 3840x2160.
            if(result == false) {
                Log.d(TAG, "Codec Info indicates UHD not supported - checking device name")
                val deviceName = Build.DEVICE
                Log.d(TAG, "Device Name: $deviceName")

                // A device name containing "4k" reports UHD support even when the codec check
                // failed.
                result = deviceName.contains("4k", ignoreCase = true)
            }

            Log.d(TAG, "Final result. UHD Content Supported? $result")

            return result
        }

        /**
         * Method used to record information related to codec: Name, isEncoder, isVendor, etc
         */
        private fun logCodecInfo() {
            val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
            // Each codec becomes a map so that Gson writes it as one JSON object with named
            // fields.
            val codecsInfo = mutableListOf<MutableMap<String, Any>>()

            Log.d(TAG, "Build Device: ${Build.DEVICE}")
            for (codecInfo in codecList.codecInfos) {
                val basicCodecInfo = mutableMapOf<String, Any>()
                val name = codecInfo.name
                basicCodecInfo["Name"] = name
                basicCodecInfo["IsEncoder"] = codecInfo.isEncoder

                val supportedTypes = codecInfo.supportedTypes
                basicCodecInfo["SupportedTypes"] = supportedTypes.toList()

                // These properties are only available from API 29.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    basicCodecInfo["isAlias"] = codecInfo.isAlias.toString()
                    basicCodecInfo["isVendor"] = codecInfo.isVendor
                    basicCodecInfo["canonicalName"] = codecInfo.canonicalName
                    basicCodecInfo["isHardwareAccelerated"] = codecInfo.isHardwareAccelerated
                    basicCodecInfo["isSoftwareOnly"] = codecInfo.isSoftwareOnly
                }

                codecsInfo.add(basicCodecInfo)
            }

            // One log line per codec keeps each entry short.
            codecsInfo.forEach { codecInfo ->
                Log.d(TAG, Gson().toJson(codecInfo))
            }
        }
    }

    private val audioEventListener: AudioEventListener

    private var currentLanguage: String? = null

    private var currentCodec: String? = null

    private var trackSelector: CustomTrackSelector? = null

    private var audioFallbacks: List<AudioFallback> = emptyList()

    private var audioFallbackListener: ResultCallback? = null

    private var audioPerformanceMonitor: AudioPerformanceMonitor? = null

    /**
     * Holds the Koin Application so that every [SonyPlayerLibrary] reuses the same one.
     */
    object KoinHolder {
        var koinApplication: KoinApplication? = null
    }


    internal constructor(
        player: ExoPlayer,
        context: Context,
    ) {
        Log.d(TAG, "Creating Sony Library")
        // Only the first instance builds the Koin application, so only the first context passed in
        // is used by it. Later contexts are ignored.
        if (KoinHolder.koinApplication == null) {
            KoinHolder.koinApplication = koinApplication {
                androidLogger(Level.NONE)
                androidContext(context)
                modules(getModule())
            }
        }

        // init singletons we may use later.
        AudioFallbackSelector.instance = AudioFallbackSelector()
        ThermalRecorder.instance = ThermalRecorder()
        ThermalRecorder.instance.registerThermalListener(context)
        DebugDataProvider.instance = DebugDataProvider(player)
        PlaybackTimeTracker.instance = PlaybackTimeTracker(player)

        // The latest stored speed test result is loaded at construction, before any media source
        // is created.
        val speedTestSettings = SpeedTestSettings(context)
        speedTestSettings.loadLatestResult()

        /**
         * This function is triggered when the audio monitor has detected an audio performance
         * degradation (stuttering) and will try to fallback to an alternative audio
         */
        audioEventListener = AudioEventListener {

            Log.d(TAG, "Detected Audio Performance Issue")

            // A null or blank codec or language ends the handler before any fallback is tried, and
            // audioFallbackListener is not told in that case.
            currentCodec.let { codec ->
                if (codec.isNullOrBlank()) {
                    SentryLogcatAdapter.e(
                        TAG,
                        "Unable to fallback. Current Audio Codec is null or blank! $codec"
                    )
                    return@AudioEventListener
                }
                currentLanguage.let { language ->
                    if (language.isNullOrBlank()) {
                        SentryLogcatAdapter.e(
                            TAG,
                            "Unable to fallback. Current Audio Language is null or blank! $language"
                        )
                        return@AudioEventListener
                    }

                    // trackSelector is assigned in setAudioFallbackConfig before
                    // audioEventListener is attached to a monitor there, and that is the only
                    // place this listener is attached, so trackSelector is non-null whenever this
                    // runs.
                    val fallbackResult = AudioFallbackSelector.instance.tryFallbacks(
                        codec, language, audioFallbacks,
                        trackSelector!!
                    )

                    if (fallbackResult.successful) {
                        Log.d(TAG, "Successfully fallback audio")
                    } else {
                        SentryLogcatAdapter.e(TAG, "Unable to fallback audio")
                    }
                    // The listener receives the result whether the fallback succeeded or failed.
                    audioFallbackListener?.onResult(fallbackResult)
                }
            }
        }
    }

    /**
     * Creates the HTTP data source factory used by the media sources.
     * @param sonyReporting, reporting utility created by the client library to track the details of
     * video events and for reporting.
     */
    private fun createHttpDataSourceFactory(
        headers: Map<String, String>,
        okHttpClient: OkHttpClient,
        sonyReporting: VideoMetricsReporter?,
        userAgent: String
    ):
            DataSource.Factory {
        var factory = DefaultHttpDataSource.Factory()

        // A blank user agent leaves the factory's default user agent in place.
        if (userAgent.isNotBlank()) {
            factory = factory.setUserAgent(userAgent)
        }

        if (sonyReporting != null) {
            factory = factory.setTransferListener(sonyReporting)
        }

        // Set the default request properties for all requests
        factory.setDefaultRequestProperties(headers)

        return factory
    }

    /**
     * Function used to create a concatenated source. This function will attempt to create MediaSources
     * for the given media items and create a concatenated source if necessary, or return the first item
     * if there is only one.
     *
     * @param mediaItems, list of media items to create media sources for
     * @param context, object used to retrieve/configure resources
     *
     * @return MediaSource
     */
    fun createConcatenatedMediaSource(
        mediaItems: List<MediaItem>,
        context: Context,
        drmSessionManagerProvider: DrmSessionManagerProvider,
        headers: Map<String, String>,
        okHttpClient: OkHttpClient,
        sonyReporting: VideoMetricsReporter?,
        userAgent: String
    ): MediaSource? {
        // Items that yield no MediaSource are dropped, so the list can be shorter than mediaItems.
        val mediaSources = createMediaSources(
            mediaItems,
            drmSessionManagerProvider,
            headers,
            okHttpClient,
            sonyReporting,
            userAgent
        )
        // isAtomic is true, so the player treats the concatenation as a single window for seeking
        // and repetition.
        return if (mediaSources.size > 1) {
            ConcatenatingMediaSource(true, *mediaSources.toTypedArray())
        } else if (mediaSources.size == 1) {
            mediaSources[0]
        } else {
            // Null is returned when no source could be built, which includes an empty mediaItems
            // list.
            null
        }
    }

    /**
     * Function used to create a MediaSource from the given media item. This function uses the passed
     * values to create a MediaSource depending on the type of content.
     * @param mediaItem, media item object to create a media source for.
     * @param drmSessionManagerProvider, applies our customs DRM logic.
     * @param headers, headers to be used in requests.
     * @param okHttpClient, shared client for making requests.
     * @param sonyReporting, reporting utility created by the client library to track the details of
     * events and for reporting.
     * @param userAgent, the USER_AGENT (variant) header value.
     * @return MediaSource for the given mediaItem, or null if none could be created.
     */
    fun createMediaSource(
        mediaItem: MediaItem,
        drmSessionManagerProvider: DrmSessionManagerProvider,
        headers: Map<String, String>,
        okHttpClient: OkHttpClient,
        sonyReporting: VideoMetricsReporter?,
        userAgent: String
    ): MediaSource? {
        // build our data source factory
        val dataSourceFactory =
            createHttpDataSourceFactory(headers, okHttpClient, sonyReporting, userAgent)
        // pick the media source type from the content type inferred from the uri

        var mediaSource: MediaSource? = null

        // A MediaItem built without a URI has no playback properties, which ends in the else
        // branch and returns null.
        val uri = mediaItem.playbackProperties?.uri
        if (uri != null) {
            // The type is inferred from the URI, mainly its extension: ".mpd" gives DASH, ".m3u8"
            // gives HLS, and most other URIs give TYPE_OTHER. Smooth Streaming and RTSP fall to
            // the else branch and yield null.
            when (val type = Util.inferContentType(uri)) {
                C.TYPE_DASH -> {
                    // Only the DASH path receives drmSessionManagerProvider.
                    val factory: DashMediaSource.Factory =
                        DashMediaSource.Factory(dataSourceFactory)
                            .setDrmSessionManagerProvider(drmSessionManagerProvider)
                    mediaSource = factory.createMediaSource(mediaItem)
                }
                C.TYPE_HLS -> {
                    val factory: HlsMediaSource.Factory = HlsMediaSource.Factory(dataSourceFactory)
                    mediaSource = factory.createMediaSource(mediaItem)
                }
                C.TYPE_OTHER -> {
                    val factory: ProgressiveMediaSource.Factory =
                        ProgressiveMediaSource.Factory(dataSourceFactory)
                    mediaSource = factory.createMediaSource(mediaItem)
                }
                else -> {
                    SentryLogcatAdapter.e(TAG, "Unable to create Media Source - Unknown content type $type")
                }
            }
        } else {
            SentryLogcatAdapter.e(TAG, "Unable to create Media Source - Unknown playbackUri $uri")
        }
        return mediaSource
    }

    /**
     * Function used to create a list of MediaSources with the given list of media items. This function
     * assists in creating a list of media sources for a list of media items.
     * @param mediaItems, media item objects to create media sources for.
     * @param drmSessionManagerProvider, applies our customs DRM logic.
     * @param headers, headers to be used in requests.
     * @param okHttpClient, shared client for making requests.
     * @param sonyReporting, reporting utility created by the client library to track the details of
     * events and for reporting.
     * @param userAgent, the USER_AGENT (variant) header value.
     * @return List of MediaSources for the given media items.
     */
    fun createMediaSources(
        mediaItems: List<MediaItem>,
        drmSessionManagerProvider: DrmSessionManagerProvider,
        headers: Map<String, String>,
        okHttpClient: OkHttpClient,
        sonyReporting: VideoMetricsReporter?,
        userAgent: String
    ): List<MediaSource> {
        val result = mutableListOf<MediaSource>()
        mediaItems.forEach { mediaItem ->
            val ms = createMediaSource(
                mediaItem,
                drmSessionManagerProvider,
                headers,
                okHttpClient,
                sonyReporting,
                userAgent
            )
            if (ms != null) {
                result.add(ms)
            }
        }
        return result
    }

    /**
     * Function used to configure audio fallback functionality. This function sets the audio fallbacks
     * to support automatic audio codec fallback in the event of audio stuttering during playback.
     * @param audioFallbacks, audio model list of audio fallback configurations
     * @param sonyTrackSelector, custom track selector used to apply the fallback.
     * @param audioPerformanceMonitor, monitor that reports audio performance issues.
     * @param audioFallbackListener, callback receiving the result of a fallback attempt.
     */
    fun setAudioFallbackConfig(
        audioFallbacks: List<AudioFallback>,
        sonyTrackSelector: CustomTrackSelector,
        audioPerformanceMonitor: AudioPerformanceMonitor?,
        audioFallbackListener: ResultCallback?
    ) {
        this.audioFallbacks = audioFallbacks
        this.trackSelector = sonyTrackSelector
        this.audioFallbackListener = audioFallbackListener
        this.audioPerformanceMonitor = audioPerformanceMonitor
        // The fields above must be assigned before the listener is attached, because the handler
        // reads audioFallbacks and trackSelector as soon as the monitor fires.
        this.audioPerformanceMonitor?.withListener(audioEventListener)
    }

    /**
     * Function used to stop the audio monitoring during playback.
     */
    fun releaseAudioMonitor() {
        audioPerformanceMonitor?.also {
            it.reset()
        }
    }

    /**
     * Function used to check whether any decoder supports video/hevc
     * @return if video/hevc is supported or not
     */
    fun isHevcSupported(): Boolean {
        val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
        for (codecInfo in codecList.codecInfos) {
            val encoder = codecInfo.isEncoder
            // Encoders are skipped, so only a decoder reporting video/hevc makes this true.
            if (!encoder) {
                val types = codecInfo.supportedTypes
                for (type in types) {
                    // The match is on a supported MIME type, compared without case, not on the
                    // codec name as in isUhdSupported.
                    if (type.equals(MimeTypes.VIDEO_H265, ignoreCase = true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Function to be called when the tracks have changed during playback (ie new video loaded).
     * This function registers the DRM key ids of all tracks with the DRM session request handler,
     * and stores the language and codec of the selected audio track.
     * @param tracks, map of media track groups.
     */
    override fun onTracksChanged(tracks: Tracks) {
        // update our key id's
        synchronized(DrmSessionRequestHandler.lock) {
            Log.d("SonyDrmSessionReqHandl", "About to update keys")
            // Keys are cleared and rebuilt while holding DrmSessionRequestHandler.lock, so code
            // holding the same lock never sees a half-built set. Key ids are taken from every
            // track in every group, selected or not.
            DrmSessionRequestHandler.resetKeys()
            for (trackGroupIndex in 0 until tracks.groups.size) {
                val trackGroup = tracks.groups[trackGroupIndex]
                for (trackIndex in 0 until trackGroup.length) {
                    val format = trackGroup.getTrackFormat(trackIndex)
                    val drmInitData = format.drmInitData
                    if (drmInitData != null) {
                        val keyId = DrmKeyUtil.getCommonPsshHex(drmInitData)
                        Log.i(TAG, "DRM KeyId: $keyId")

                        DrmSessionRequestHandler.addKeyId(keyId)
                    }
                }
            }
            Log.d("SonyDrmSessionReqHandl", "Finishing updating keys")
        }

        // If more than one selected track is audio, the last one seen sets currentLanguage and
        // currentCodec. If none is audio, both keep their earlier values.
        for (mediaTrack in tracks.groups) {
            val length = mediaTrack.length
            for (trackIndex in 0 until length) {
                // isTrackSelected will be true if this is the current track (selected)
                val trackSelected = mediaTrack.isTrackSelected(trackIndex)
                if (trackSelected) { // we have a selected track
                    val format = mediaTrack.getTrackFormat(trackIndex)
                    val containerMimeType = format.containerMimeType
                    val sampleMimeType = format.sampleMimeType
                    // A track counts as audio when either its container or its sample MIME type
                    // contains "audio".
                    val isAudio: Boolean =
                        (containerMimeType != null && containerMimeType.contains("audio")) ||
                                (sampleMimeType != null && sampleMimeType.contains("audio"))
                    if (isAudio) {
                        Log.d(TAG, "Detected we are playing language " + format.language)
                        currentLanguage = format.language
                        Log.d(TAG, "Detected we are playing codec " + format.codecs)
                        currentCodec = format.codecs
                        // The monitor restarts for each selected audio track, so stutter seen
                        // before a track change does not count against the new track.
                        audioPerformanceMonitor?.reset();
                    }
                }
            }
        }
    }
}
