package com.draratro.exoplayer.debug

import android.util.Log
import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.draratro.exoplayer.BitrateSelector
import com.draratro.exoplayer.DroppedBufferCounter
import com.draratro.exoplayer.ExoBandwidthMeter
import com.draratro.exoplayer.SonyPlaybackUtils
import com.draratro.exoplayer.feature.thermal.ThermalRecorder
import java.util.LinkedList
import kotlin.math.ceil
import kotlin.math.roundToInt

@UnstableApi
/**
 * DebugDataProvider is a singleton that provides various debug data about the player.
 * It provides data not only about the video, but also about the device.
 *
 * @property player - to capture video information
 */
class DebugDataProvider(private val player: ExoPlayer) {

    /**
     * Guards videoRenderTimes (and videoRenderCount inside addRenderTime); the other counters are
     * updated without it.
     */
    private val lock = Object()
    var estimator: BitrateSelector? = null
    //Tracks video render times and the total number of video frames rendered.
    //The render times are cleared in onFormatChanged when the mime type changes
    var videoRenderCount: Long = 0
    private val videoRenderTimes = LinkedList<Long>()

    //Tracks audio render time and totals
    var audioRenderCount: Long = 0
    var audioRenderTotal: Long = 0

    //Number of dropped frames
    private var droppedFrames = 0

    //the label of the selected video track id
    var trackLabel = ""

    //tracks the last mime type, we use this during onFormatChanged to detect when it has..changed
    private var lastMimeType = ""
    /**
     * bitrateSum is kept equal to the sum of bitrateSamples, so the average never needs to walk
     * the list.
     */
    private val historySize = 50
    private val bitrateSamples = LinkedList<Long>()
    private var bitrateSum = 0L
    private val listeners = ArrayList<RenderListener>()
    companion object{
        // Must be assigned before first access; reading it earlier throws
        // UninitializedPropertyAccessException.
        lateinit var instance: DebugDataProvider
        const val TAG = "DebugDataProvider"
    }

    init{
        Log.d("AudioFallback", "Creating new instance of DebugDataProvider")
    }

    //the bit rate in Mbps set through setBitrateMbps
    private var bitrateMbps = 0

    /**
     * Null when no samples exist. The mean is truncated, e.g. sum 10 over 3 samples gives 3.
     */
    fun getAverageBitrate(): Long? {
        return if (bitrateSamples.isEmpty()) {
            null
        } else {
            (bitrateSum.toDouble() / bitrateSamples.size).toLong()
        }
    }

    /**
     * @return video height in pixels
     */
    fun getVideoHeight(): Int {
        // -1 when the player has no video format.
        return player.videoFormat?.height ?: -1
    }

    /**
     * @return video width in pixels
     */
    fun getVideoWidth(): Int {
        return player.videoFormat?.width ?: -1
    }

    fun incrementDroppedFrames(){
        droppedFrames++
    }

    /**
     * Type 1 is video and type 2 is audio; any other value is ignored. Listeners run synchronously
     * on the caller's thread.
     */
    fun onRender(trackRenderType: Int, startTimeMS: Long) {
        when(trackRenderType) {
            1 -> {
                // Recorded before notifying, so the count and average passed to listeners include
                // this sample.
                addRenderTime(startTimeMS)
                for(listener in listeners){
                    listener.onVideoRender(startTimeMS , videoRenderCount, getAverageRenderTime())
                }
            }
            2 -> {
                audioRenderCount++
                audioRenderTotal += startTimeMS
                for(listener in listeners){
                    listener.onAudioRender(startTimeMS)
                }
            }
        }

    }

    /**
     * Keeps only the 375 most recent times, while videoRenderCount keeps counting every frame.
     */
    private fun addRenderTime(renderTimeMS: Long) {
        synchronized(lock) {
            videoRenderCount++
            if (videoRenderTimes.size == 375) {
                videoRenderTimes.removeFirst()
            }
            videoRenderTimes.add(renderTimeMS)
        }
    }

    fun setBitrateMbps(bitRate:Int){
        // Integer division truncates, e.g. 2_500_000 becomes 2 and anything under 1_000_000
        // becomes 0.
        bitrateMbps = bitRate / 1000 / 1000
    }

    fun addListener(listener: RenderListener){
        listeners.add(listener)
    }

    fun addBitrate(videoDecoderOffset: Long) {
        // Evicting the oldest sample before adding keeps the window at 50 and bitrateSum in step
        // with it.
        if (bitrateSamples.size == historySize) {
            bitrateSum -= bitrateSamples.removeFirst()
        }
        bitrateSum += videoDecoderOffset
        bitrateSamples.add(videoDecoderOffset)
        val videoBitrate = getVideoBitrateBps()
        val avgBitrate = getAverageBitrate()
        // The check runs only when both the format bitrate and an average exist.
        if(videoBitrate != null && avgBitrate != null) {
            DroppedBufferCounter.instance.checkVfpo(videoBitrate, avgBitrate)
        }
    }

    // the current bitrate in Mbps
    fun getCurrentBitrateMbps(): Int{
        // A null blocked bitrate reads as 0.
        return (DroppedBufferCounter.instance.advancedBlockedBitrate ?: 0)/1000/1000
    }

    fun onFormatChanged(audioFormat: Format): String {
        // Render times are cleared only when the type differs from the last one. A null type is
        // stored as "".
        if (audioFormat.sampleMimeType != lastMimeType) {
            synchronized(lock) {
                videoRenderTimes.clear()
            }
        }
        lastMimeType = audioFormat.sampleMimeType?: ""
        return lastMimeType
    }

    /**
     * Return the number of dropped frames since the media play started.
     *
     * @return number of dropped frames.
     */
    fun getDroppedFrames() = droppedFrames

    /**
     * Returns the same list that addRenderTime changes under lock, not a copy.
     */
    fun getVideoRenderTimes() = videoRenderTimes

    // The bitrate ceiling in Mbps.
    fun getBitrateCeilingMbps() = ExoBandwidthMeter.instance.getBitrateMbps().toInt()

    //returns the configured bitrate in bps, not formatted in mbps
    fun getBitrateCeilingBps(): Int {
        // E.g. a 8 Mbps ceiling gives 8_000_000.
        return getBitrateCeilingMbps() * 1000 * 1000
    }

    //returns the number of seconds played
    fun getElapsedSeconds() = DroppedBufferCounter.instance.bufferDurationMs / 1000

    /**
     * -1 when no times are held. The mean is rounded up, e.g. [10, 11] gives 11.
     */
    fun getAverageRenderTime(): Int {
        var result = -1
        synchronized(lock) {
            if (videoRenderTimes.isNotEmpty()) {
                result = ceil(videoRenderTimes.average()).toInt()
            }
        }
        return result
    }
    fun getEstimatedBitrateMbps(): Int {
        val ceilingBps = getBitrateCeilingBps()
        val bufferDurationMs = DroppedBufferCounter.instance.bufferDurationMs
        // 0 when no estimator is set. The result is truncated to whole Mbps.
        return (estimator?.applyBitrateAveraging(
            ceilingBps,
            bufferDurationMs) ?: 0) / 1_000_000
    }

    /**
     * -1 before any audio render. Otherwise it is the mean rounded up.
     */
    fun getAudioAverageRender(): Int {
        return if (audioRenderCount > 0) {
            ceil(audioRenderTotal.toDouble() / audioRenderCount).toInt()
        }
        else {
            -1
        }
    }

    /**
     * The current milliseconds position .
     *
     * @return The current playback position in milliseconds.
     */
    fun getCurrentPosition() = player.currentPosition

    /**
     * This method will return the bitrate of the current video format. It
     * may not reflect what the bitrate is currently.
     *
     * @return The bitrate in bps.
     */
    fun getVideoBitrate() = player.videoFormat?.bitrate ?: -1

    /**
     * The bit rate set for video through setBitrateMbps.
     *
     * @return the video bit rate in Mbps
     */
    fun getBitrateMbps() = bitrateMbps

    /**
     * Bit rate threshold, 70% of the bitrate ceiling.
     *
     * @return the bit rate threshold in Mbps
     */
    fun getBitrateThreshold(): Float {
        // E.g. a 10 Mbps ceiling gives 7.0.
        return getBitrateCeilingMbps() * 0.7f
    }

    /**
     * Returns the current thermal status.
     */
    fun getThermalStatus() = ThermalRecorder.instance.currentStatus

    /**
     * Returns the maximum video rating based on thermal level.
     *
     * @return the thermal bitrate limit in Mbps
     */
    fun getThermalRating(): Int {
        // 0 when no estimator is set.
        return with(SonyPlaybackUtils) { (estimator?.getThermalBitrateLimit() ?: 0).bpsToMbps() }
    }

    /**
     * This method returns the recorded count for the given thermal status.
     *
     * @param thermalStatus - the thermal status level being queried
     * @return the recorded count for the status as a string.
     */
    fun getThermalStatusName(thermalStatus: Int): String {
        // The result is the recorded count as text, not a status name.
        return ThermalRecorder.instance.getCountForStatus(thermalStatus).toString()
    }

    /**
     * This method will return the bitrate of the current video format. It
     * may not reflect what the bitrate is currently.
     *
     * @return The bitrate in bps or null if there’s no info.
     */
    fun getVideoBitrateBps() = player.videoFormat?.bitrate
    /**
     * Rounded to the nearest Mbps, e.g. 4_600_000 gives 5. Null without a video format.
     */
    fun getVideoBitrateMbps() = player.videoFormat?.bitrate?.div(1000.0)?.div(1000.0)?.roundToInt()

}
