package com.draratro.exoplayer.reporting

import android.util.Log
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import codec.CodecSupport
import com.google.gson.Gson
import com.draratro.exoplayer.bandwidth.ChunkTransfer
import com.draratro.exoplayer.DroppedBufferCounter
import com.draratro.exoplayer.debug.DebugDataProvider
import com.draratro.exoplayer.debug.PlaybackTimeTracker
import io.sentry.android.core.SentryLogcatAdapter
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URISyntaxException
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reports playback metrics and network activity to a metrics server over Socket.IO.
 * Periodically emits stats messages, and network response attributes for interesting response headers.
 *
 * @param socketUrl The URL of the Socket.IO metrics server.
 * @param playbackSessionId The unique playback session ID for this reporting session.
 * @param reportingClientId An externally provided unique ID for the reporting client device/instance.
 */
@UnstableApi
class VideoMetricsReporter @Throws(URISyntaxException::class) constructor(
    socketUrl: String,
    private val playbackSessionId: String,
    private val reportingClientId: String
) : TransferListener {

    private val socket: Socket = IO.socket(socketUrl)

    private val scope = CoroutineScope(Dispatchers.Main)

    private val activeChunkTransfers = ConcurrentHashMap<String, ChunkTransfer>()
    private var deviceReported = false
    private var reportJob: Job? = null
    private var reportTimer: Timer? = null

    /**
     * This single task instance is what start() schedules. A java.util.Timer throws
     * IllegalStateException when a task is scheduled twice or after cancel(), so start() works
     * only once and cannot follow stop().
     */
    private var reportTimerTask: TimerTask? = object : TimerTask() {
        override fun run() {
            // Only the most recent launch is kept, so stop() cancels only that job.
            reportJob = scope.launch {
                // The position is read on the main thread before switching to IO
                val currentPosition = DebugDataProvider.instance.getCurrentPosition()
                withContext(Dispatchers.IO) {
                    // The flag is set only after a successful emit, so device metrics are retried
                    // on every tick until the socket is connected.
                    if (!deviceReported) {
                        sendDeviceMetrics()
                    }
                    // The DRM and manifest times are always reported as 0 here.
                    sendStats(
                        PlaybackTimeTracker.instance.getBufferingTime(),
                        PlaybackTimeTracker.instance.getPlayTime(),
                        PlaybackTimeTracker.instance.getPausedTime(),
                        DebugDataProvider.instance.getBitrateCeilingBps(),
                        0L,
                        0L,
                        DebugDataProvider.instance.getVideoWidth(),
                        DebugDataProvider.instance.getVideoHeight(),
                        DebugDataProvider.instance.getVideoBitrate(),
                        currentPosition,
                        DroppedBufferCounter.instance.bufferDurationMs
                    )
                }
            }
        }
    }

    // Keeps only the allowed headers, with lowercased names and their values joined
    private fun filterHeaders(responseHeaders: Map<out String?, List<String>>): Map<String, String> {
        // A null header name becomes "", which is never in ALLOWED_HEADERS, so it is dropped.
        val namedHeaders = responseHeaders.mapKeys { it.key ?: "" }
        val allowedHeaders = mutableMapOf<String, List<String>>()
        namedHeaders.forEach { e ->
            if (ALLOWED_HEADERS.contains(e.key.lowercase(Locale.getDefault()))) {
                // The key keeps its original case here. Names that differ only in case, such as
                // "Content-Length" and "content-length", both pass this check and then collide
                // when lowercased below, where the later one wins.
                allowedHeaders[e.key] = e.value
            }
        }
        val end = mutableMapOf<String, String>()
        // Multiple values become one string, e.g. ["HIT", "MISS"] becomes "HIT, MISS".
        allowedHeaders.forEach { e -> end[e.key.lowercase(Locale.getDefault())] = e.value.joinToString(", ") }

        return end
    }

    private fun sendDeviceMetrics() {
        // Returning without setting deviceReported defers the device report to a later tick rather
        // than dropping it.
        if (!socket.connected()) {
            return
        }

        // Probing runs on the IO dispatcher because the timer task calls this inside
        // withContext(Dispatchers.IO).
        val codecSupport = CodecSupport()
        codecSupport.probeCodecs()

        val audioCodecs = mutableListOf<com.draratro.exoplayer.reporting.CodecSupport>()
        codecSupport.audioCodecs.forEach { codec ->
            audioCodecs.add(codec.toAudioCodecSupport())
        }
        val videoCodecs = mutableListOf<com.draratro.exoplayer.reporting.CodecSupport>()
        codecSupport.videoCodecs.forEach { codec ->
            videoCodecs.add(codec.toVideoCodecSupport())
        }

        val message = DeviceMetric(
            reportingClientId,
            this.playbackSessionId,
            audioCodecs,
            videoCodecs
        )
        val json = Gson().toJson(message)
        Log.d(LOG_TAG, "IsConnected? ${socket.connected()} Sending $DEVICE_TOPIC - $json")
        socket.emit(DEVICE_TOPIC, json)
        deviceReported = true
    }

    private fun sendNetworkMetrics(
        url: String,
        duration: Int,
        status: Int,
        headers: Map<String, String>
    ) {
        val message = PlayerNetworkReport(
            reportingClientId,
            playbackSessionId,
            url,
            duration,
            status,
            headers
        )
        val json = Gson().toJson(message)
        Log.d(LOG_TAG, "IsConnected? ${socket.connected()} Sending - $NETWORK_TOPIC - $json")
        socket.emit(NETWORK_TOPIC, json)
    }

    private fun sendStats(
        bufferingTime: Int,
        playTime: Long,
        pauseTime: Long,
        estimatedBandwidth: Int,
        drmTime: Long,
        manifestTime: Long,
        width: Int,
        height: Int,
        streamBandwidth: Int,
        currentPosition: Long,
        currentBufferSize: Long
    ) {
        val message = PlayerReport(
            reportingClientId,
            playbackSessionId,
            bufferingTime,
            playTime,
            pauseTime,
            estimatedBandwidth,
            drmTime,
            manifestTime,
            width,
            height,
            streamBandwidth,
            currentPosition,
            currentBufferSize
        )
        val json = Gson().toJson(message)
        Log.d(LOG_TAG, "IsConnected? ${socket.connected()} Sending $STATS_TOPIC - $json")
        socket.emit(STATS_TOPIC, json)
    }

    /** Connects to the metrics server and starts the periodic stats reporting. */
    fun start() {
        socket.connect()
        // The first report goes out 5000 ms after start(), then every 5000 ms. Each call creates a
        // new Timer thread.
        reportTimer = Timer().also { it.scheduleAtFixedRate(reportTimerTask, REPORT_INTERVAL_MS, REPORT_INTERVAL_MS) }
    }

    /** Stops the periodic stats reporting. */
    fun stop() {
        // Once cancelled, the task cannot be scheduled again. The socket connection is closed
        // here.
        reportTimerTask?.cancel()
        reportTimer?.cancel()
        reportJob?.cancel()
        scope.cancel()
        socket.disconnect()
    }

    override fun onBytesTransferred(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean,
        bytesTransferred: Int
    ) {
        //unused
    }

    /**
     * Called when a transfer ends.
     *
     * @param dataSpec The data being transferred.
     * @param isNetwork Whether the data was transferred over the network.
     */
    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {

        // The lookup finds an entry only if this key equals the one onTransferStart stored through
        // the instance buildKey().
        val key = ChunkTransfer.keyFor(dataSpec)

        val chunkTransfer = activeChunkTransfers[key]

        if (chunkTransfer != null) {
            chunkTransfer.markCompleted()
            val responseCode = chunkTransfer.getResponseCode()
            val requestSpec = chunkTransfer.dataSpec.uri.toString()
            val filteredHeaders = filterHeaders(chunkTransfer.getResponseHeaders())

            sendNetworkMetrics(requestSpec, chunkTransfer.durationMs.toInt(), responseCode, filteredHeaders)
            // The entry is removed once reported. A transfer that starts but never ends stays in
            // the map.
            activeChunkTransfers.remove(key)
        } else {
            SentryLogcatAdapter.e(LOG_TAG, "Unable to find chunk transfer for key $key")
        }
    }

    /**
     * Called when a transfer is initializing.
     *
     * @param dataSpec The data being transferred.
     * @param isNetwork Whether the data is being transferred over the network.
     */
    override fun onTransferInitializing(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean
    ) {
        // Unused
    }

    /**
     * Called when a transfer starts.
     *
     * @param dataSpec The data being transferred.
     * @param isNetwork Whether the data is being transferred over the network.
     */
    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        val chunkTransfer = ChunkTransfer(source, dataSpec)
        val key = chunkTransfer.buildKey()
        // A second transfer with the same key replaces the earlier entry, so the earlier one is
        // never reported.
        activeChunkTransfers[key] = chunkTransfer
    }

    private companion object {
        // Outgoing event topics
        private const val STATS_TOPIC = "video-metrics-stats"
        private const val DEVICE_TOPIC = "video-metrics-device"
        private const val NETWORK_TOPIC = "video-metrics-network"

        private const val REPORT_INTERVAL_MS = 5000L

        private const val LOG_TAG = "PlayerReporting"

        private const val CONTENT_RANGE_HEADER = "content-range"
        private const val CONTENT_LENGTH_HEADER = "content-length"
        private const val X_CACHE_HEADER = "x-cache"

        private val ALLOWED_HEADERS =
            listOf(CONTENT_LENGTH_HEADER, CONTENT_RANGE_HEADER, X_CACHE_HEADER)
    }
}
