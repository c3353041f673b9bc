/*
 * Shows a debug screen for an ExoPlayer session that refreshes itself once a second. It has two
 * lists: a single column of session info (custom key/value pairs, start date, thermal status,
 * manifest) and a three-column grid of grouped sections (video, audio, feature status, decoder,
 * network, analytics). startDebugging stores the player and inputs. Once the fragment is also
 * attached, restartUpdates launches a main-thread coroutine that rebuilds every item list on each
 * pass and hands the lists to the two adapters. The loop runs only while both `attached` and
 * `started` are true, and stopDebugging or onDetach cancel it. Most values are read fresh on each
 * pass from DebugDataProvider.instance, DroppedBufferCounter.instance, SessionCounters and
 * SpeedTestSettings.
 */
package com.draratro.exoplayer.debug

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ScrollListBinding
import com.draratro.exoplayer.DroppedBufferCounter
import com.draratro.exoplayer.R
import com.draratro.exoplayer.SessionCounters
import com.draratro.exoplayer.speedtest.SpeedTestSettings
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@UnstableApi
open class DebugFragment : Fragment(R.layout.debug_scroll_list), Player.Listener {
    companion object {
        private const val TAG = "dtsx"
        /**
         * Pause between refresh passes; because buildBufferingItem adds one per pass, it also
         * makes that counter read roughly as seconds.
         */
        private const val UPDATE_INTERVAL_MS = 1000L
    }

    /**
     * Set in onAttach and cleared in onDetach; restartUpdates needs it and `started` to both be
     * true.
     */
    private var attached = false
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: ScrollListBinding? = null
    /**
     * Assigned only through setDebugInfo or setCustomDebugInfo; reading it earlier throws, which
     * the loop avoids because it starts only after startDebugging.
     */
    private lateinit var customDebugInfo: Map<String, String>
    /**
     * Incremented once per completed refresh pass.
     */
    private var elapsedTicks = 0L
    private var friendlyMessage: String? = null
    private var manifestLabel: String? = null
    private var manifestUrl: String? = null
    private var analyticsId: String? = null
    /**
     * Grows by one for each refresh pass that finds the player buffering; nothing here resets it.
     */
    private var bufferingCount = 0
    private lateinit var player: ExoPlayer
    private var playerStats: PlaybackTimeTracker? = null
    /**
     * Both adapters start empty, are bound to the lists in onViewCreated, and are refilled by the
     * loop; as fields they outlive view recreation.
     */
    private var infoAdapter = DebugItemAdapter(listOf())
    private var gridAdapter = DebugGroupAdapter(listOf())
    /**
     * Guards the check-and-set of updateJob in restartUpdates and onDetach.
     */
    private val lock = ReentrantLock()
    /**
     * Main dispatcher, so item building, player reads and adapter updates all run on the UI
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var started = false
    /**
     * Captured when startDebugging runs and shown in UTC by buildDateItem.
     */
    private lateinit var date: Date
    private var updateJob: Job? = null
    /**
     * Invariant kept by the writers here: it is false only while manifestLabel is non-null.
     */
    private var showManifestUrl = false

    /**
     * Rebuilds both lists and pushes them to the adapters once per interval while active.
     */
    private fun startStatsLoop(): Job = scope.launch {
        // isActive ends the loop after cancellation, and delay is also a cancellation point, so a
        // cancelled job stops within one interval.
        while (isActive) {
            val infoItems = buildInfoItems()
            val groups = buildSections()
            infoAdapter.updateItems(infoItems)
            gridAdapter.updateGroups(groups)
            elapsedTicks++
            delay(UPDATE_INTERVAL_MS)
        }
    }

    /**
     * Always a header plus one ID row; a null ID shows "N/A".
     */
    private fun buildAnalyticsItems(): MutableList<DebugItem> {
        val items = mutableListOf<DebugItem>()
        items.add(DebugItem(ItemType.HEADER, title = getString(R.string.debug_analytics_header)))
        items.add(DebugItem(ItemType.VALUE, title = getString(R.string.debug_analytics_id_label), value = analyticsId ?: "N/A"))
        return items
    }

    private fun buildLatencyItem(): DebugItem {
        // Average render time from the provider, shown with an "ms" suffix.
        val avgLatency = DebugDataProvider.instance.getAverageRenderTime()
        return DebugItem(ItemType.VALUE, title = getString(R.string.debug_audio_latency_label), value = "$avgLatency ms")
    }
    private fun buildAudioBitrateItem(audioFormat: Format): DebugItem {
        // Integer division truncates: 128000 becomes "128 kbps", and Format.NO_VALUE (-1) becomes
        // "0 kbps".
        val bitrate = "${audioFormat.bitrate / 1000} kbps"
        return DebugItem(ItemType.VALUE, title = getString(R.string.debug_audio_bitrate_label), value = bitrate)
    }

    private fun buildAudioCodecItem(audioFormat: Format): DebugItem {
        // The codec text is whatever the provider's onFormatChanged returns for this format.
        val formatString = DebugDataProvider.instance.onFormatChanged(audioFormat)
        val codecLabel = formatString
        return DebugItem(ItemType.VALUE, title = getString(R.string.debug_audio_codec_label), value = codecLabel)
    }
    /**
     * A null language shows "N/A".
     */
    private fun buildAudioLanguageItem(audioFormat: Format): DebugItem =
        DebugItem(ItemType.VALUE, title = getString(R.string.debug_audio_language_label), value = audioFormat.language ?: "N/A")


    /**
     * The header is always present; the five detail rows appear only when an audio format is
     * available, in the order codec, bitrate, latency, language, channels.
     */
    private fun buildAudioItems(): MutableList<DebugItem> {
        val items = mutableListOf<DebugItem>()
        items.add(DebugItem(ItemType.HEADER, title = getString(R.string.debug_audio_header)))
        val audioFormat = player.getAudioFormat()
        audioFormat?.let {
            items.add(buildAudioCodecItem(it))
            items.add(buildAudioBitrateItem(it))
            items.add(buildLatencyItem())
            items.add(buildAudioLanguageItem(it))
            items.add(buildAudioChannelItem(it))
        }
        return items
    }

    private fun buildBufferDurationItem(): DebugItem {
        // The provider's elapsed seconds, suffixed with "s".
        val bufferDuration = "${DebugDataProvider.instance.getElapsedSeconds()}s"
        return DebugItem(ItemType.VALUE, title = getString(R.string.debug_buffer_duration_label), value = bufferDuration)
    }

    private fun buildMaxBandwidthItem(): DebugItem {
        // A negative estimate shows "N/A", while zero shows as "0 Mbps".
        val bitrate = DebugDataProvider.instance.getEstimatedBitrateMbps()
        return DebugItem(
            ItemType.VALUE,
            title = getString(R.string.debug_max_bandwidth_label),
            value = if (bitrate >= 0) "$bitrate Mbps" else "N/A"
        )
    }

    /**
     * Throws NullPointerException outside the view lifecycle, so use it only between onCreateView
     * and onDestroyView.
     */
    private val binding
        get() = _binding!!

    /**
     * Subclasses may override this row; the default prints channelCount as is, e.g. 2 gives "2".
     */
    protected open fun buildAudioChannelItem(audioFormat: Format): DebugItem =
        DebugItem(ItemType.VALUE, title = getString(R.string.debug_audio_channels_label), value = audioFormat.channelCount.toString())


    private fun buildStatusItem(): DebugItem {
        // Values 1 through 6 pick their matching label; any other value, including 0, keeps the
        // "none" label.
        var thermal = getString(R.string.debug_thermal_status_none)
        when (DebugDataProvider.instance.getThermalStatus()) {
            1 -> thermal = getString(R.string.debug_thermal_status_light)
            2 -> thermal = getString(R.string.debug_thermal_status_moderate)
            3 -> thermal = getString(R.string.debug_thermal_status_severe)
            4 -> thermal = getString(R.string.debug_thermal_status_critical)
            5 -> thermal = getString(R.string.debug_thermal_status_emergency)
            6 -> thermal = getString(R.string.debug_thermal_status_shutdown)
        }
        return DebugItem(ItemType.VALUE, title = getString(R.string.debug_thermal_status_label), value = thermal)
    }

    /**
     * Two dropped-frame rows come from different sources: the shared DroppedBufferCounter and the
     * provider.
     */
    private fun buildVideoDecoderItems(): MutableList<DebugItem> {
        val items = mutableListOf<DebugItem>()
        items.add(DebugItem(ItemType.HEADER, title = getString(R.string.debug_decoder_header)))
        val counter = DroppedBufferCounter.instance

        val counters = player.getVideoDecoderCounters()
        items.add(DebugItem(ItemType.VALUE, title = getString(R.string.debug_counter_dropped_frames_label), value = counter.droppedFrames.toString()))
        items.add(DebugItem(ItemType.VALUE, title = getString(R.string.debug_dropped_frames_label), value = DebugDataProvider.instance.getDroppedFrames().toString()))

        // When the player has no decoder counters, the nullable Int prints as the text "null".
        items.add(DebugItem(ItemType.VALUE, title = getString(R.string.debug_dropped_buffers_label), value = (counters?.droppedBufferCount).toString()))
        items.add(DebugItem(ItemType.VALUE, title = getString(R.string.debug_dropped_block_label), value = counter.getDroppedBlockLabel()))
        items.add(DebugItem(ItemType.VALUE, title = getString(R.string.debug_advanced_blocked_label), value = counter.getAdvancedBlockedLabel()))
        items.add(DebugItem(ItemType.VALUE, title = getString(R.string.debug_blocked_label), value = counter.getBlockedLabel()))
        items.add(DebugItem(ItemType.VALUE, title = getString(R.string.debug_recovery_remaining_label), value = counter.recoveryRemainingLabel))
        return items
    }

    private fun buildEstimatedBandwidthItem(): DebugItem =
        DebugItem(
            ItemType.VALUE,
            title = getString(R.string.debug_estimated_bandwidth_label),
            value = "${DebugDataProvider.instance.getBitrateCeilingMbps()} Mbps"
        )

    /**
     * The sections are built in one order but displayed in the order of the add calls below:
     * video, audio, feature status, decoder, network, analytics. Each section ends with a spacing
     * item.
     */
    private fun buildSections(): MutableList<List<DebugItem>> {
        val groups = mutableListOf<List<DebugItem>>()

        val videoItems = buildVideoItems()
        videoItems.add(DebugItem(ItemType.SPACING))

        val audioItems = buildAudioItems()
        audioItems.add(DebugItem(ItemType.SPACING))

        val decoderItems = buildVideoDecoderItems()
        decoderItems.add(DebugItem(ItemType.SPACING))

        val networkItems = buildNetworkItems()
        networkItems.add(DebugItem(ItemType.SPACING))

        val analyticsItems = buildAnalyticsItems()
        analyticsItems.add(DebugItem(ItemType.SPACING))

        val featureItems = buildFeatureStatusItems()
        featureItems.add(DebugItem(ItemType.SPACING))

        groups.add(videoItems)
        groups.add(audioItems)
        groups.add(featureItems)
        groups.add(decoderItems)
        groups.add(networkItems)
        groups.add(analyticsItems)

        return groups
    }

    /**
     * The custom section and its spacing always appear; the manifest section and its spacing
     * appear only when buildManifestItems returns rows.
     */
    private fun buildInfoItems(): MutableList<DebugItem> {
        val items = mutableListOf<DebugItem>()
        items.addAll(buildCustomInfoItems())
        items.add(DebugItem(ItemType.SPACING))

        val manifestItems = buildManifestItems()
        if (manifestItems.isNotEmpty()) {
            items.addAll(manifestItems)
            items.add(DebugItem(ItemType.SPACING))
        }

        return items
    }

    private fun buildCustomInfoItems(): MutableList<DebugItem> {
        val items = mutableListOf<DebugItem>()
        items.add(DebugItem(ItemType.HEADER, title = getString(R.string.debug_custom_info_header)))

        // Rows follow the map's own iteration order.
        customDebugInfo.entries.forEach {
            items.add(DebugItem(ItemType.VALUE, title = it.key, value = it.value))
        }
        items.add(buildDateItem())
        items.add(buildStatusItem())
        return items
    }

    private fun buildManifestItems(): MutableList<DebugItem> {
        val items = mutableListOf<DebugItem>()
        // A null, empty or whitespace-only URL yields no manifest section at all. Otherwise the
        // single row shows either the URL or the label, depending on showManifestUrl.
        if(manifestUrl?.isNotBlank() == true) {
            items.add(DebugItem(ItemType.HEADER, title = getString(R.string.debug_manifest_header)))
            if (showManifestUrl) {
                items.add(DebugItem(ItemType.VALUE, title = getString(R.string.debug_manifest_url_label), value = manifestUrl))
            } else {
                items.add(DebugItem(ItemType.VALUE, title = getString(R.string.debug_manifest_url_label), value = manifestLabel))
            }
        }
        return items
    }

    /**
     * Shows SessionCounters.sessionCount, which startDebugging resets to 0.
     */
    private fun buildVersionItem(): DebugItem =
        DebugItem(
            ItemType.VALUE,
            title = getString(R.string.debug_session_count_label),
            value = SessionCounters.sessionCount.toString()
        )

    private fun buildDateItem(): DebugItem {
        // A fresh formatter is made on each call with the default locale style; forcing UTC makes
        // the same start instant read the same in any device time zone.
        val formatter = DateFormat.getDateTimeInstance()
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return DebugItem(
            ItemType.VALUE,
            title = getString(R.string.debug_date_label),
            value = formatter.format(date)
        )
    }

    private fun buildResolutionItem(): DebugItem {
        val format = player.videoFormat
        // Empty when there is no video format; otherwise, for example, "1920x1080".
        val resolution = if (format == null) "" else "${format.width}x${format.height}"
        return DebugItem(ItemType.VALUE, title = getString(R.string.debug_resolution_label), value = resolution)
    }

    private fun buildSpeedTestItem(): DebugItem {
        // Zero or negative shows "N/A".
        var recordedBitrate = SpeedTestSettings.latestBitrate
        return DebugItem(
            ItemType.VALUE,
            title = getString(R.string.debug_speed_test_label),
            value = if (recordedBitrate <= 0) "N/A" else "$recordedBitrate Mbps"
        )
    }

    private fun buildNetworkItems(): MutableList<DebugItem> {
        val items = mutableListOf<DebugItem>()
        // Row order: buffering, buffer duration, peak, estimated, max bandwidth, speed test.
        items.add(DebugItem(ItemType.HEADER, title = getString(R.string.debug_network_header), value = null))
        items.add(buildBufferingItem())
        items.add(buildBufferDurationItem())
        items.add(buildPeakBandwidthItem())
        items.add(buildEstimatedBandwidthItem())
        items.add(buildMaxBandwidthItem())
        items.add(buildSpeedTestItem())
        return items
    }

    private fun formatStatus(status: Int): String {
        return DebugDataProvider.instance.getThermalStatusName(status)
    }

    private fun buildFeatureStatusItems(): MutableList<DebugItem> {
        val items = mutableListOf<DebugItem>()

        items.add(DebugItem(ItemType.HEADER, title = getString(R.string.debug_feature_status_header)))

        // On API levels below Q (29), a single "unsupported" row replaces the list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The rows list the statuses from 6 down to 0, each with its level label as title and
            // the provider's name for that status as value.
            items.add(DebugItem(ItemType.VALUE, title = "${getString(R.string.debug_thermal_status_shutdown)}:", value = formatStatus(6)))
            items.add(DebugItem(ItemType.VALUE, title = "${getString(R.string.debug_thermal_status_emergency)}:", value = formatStatus(5)))
            items.add(DebugItem(ItemType.VALUE, title = "${getString(R.string.debug_thermal_status_critical)}:", value = formatStatus(4)))
            items.add(DebugItem(ItemType.VALUE, title = "${getString(R.string.debug_thermal_status_severe)}:", value = formatStatus(3)))
            items.add(DebugItem(ItemType.VALUE, title = "${getString(R.string.debug_thermal_status_moderate)}:", value = formatStatus(2)))
            items.add(DebugItem(ItemType.VALUE, title = "${getString(R.string.debug_thermal_status_light)}:", value = formatStatus(1)))
            items.add(DebugItem(ItemType.VALUE, title = "${getString(R.string.debug_thermal_status_none)}:", value = formatStatus(0)))
        } else {
            items.add(DebugItem(ItemType.VALUE, title = getString(R.string.debug_feature_status_unsupported), value = null))
        }

        return items
    }

    private fun buildBufferingItem(): DebugItem {
        // This builder has a side effect: it counts each call made while the player is buffering
        // and logs the estimate. It runs once per pass (only buildNetworkItems calls it), so three
        // buffering passes show "3s"; calling it more often would break that reading.
        if (player.getPlaybackState() == Player.STATE_BUFFERING) {
            var estimatedBandWidth = DebugDataProvider.instance.getBitrateCeilingMbps()
            Log.d("PlayerDebug", "Buffering :: Estimated Bandwidth: ${estimatedBandWidth} Mbps")
            bufferingCount += 1
        }
        return DebugItem(ItemType.VALUE, title = getString(R.string.debug_buffering_label), value = "${bufferingCount}s")
    }

    private fun buildDelayItem(): DebugItem {
        // The provider's average audio render value, suffixed with "ms".
        val avgDelay = DebugDataProvider.instance.getAudioAverageRender()
        return DebugItem(ItemType.VALUE, title = getString(R.string.debug_delay_label), value = "$avgDelay ms")
    }

    private fun buildPeakBandwidthItem(): DebugItem {
        // A null bitrate shows as 0. This row also appears in the video section when a video
        // format exists, so the same value can show twice.
        val bitrateValue = DebugDataProvider.instance.getVideoBitrateMbps() ?: 0
        return DebugItem(ItemType.VALUE, title = getString(R.string.debug_peak_bandwidth_label), value = "$bitrateValue Mbps")
    }

    private fun buildLabelItem(): DebugItem {
        // Track label as kept by the provider.
        val trackLabel = DebugDataProvider.instance.trackLabel
        return DebugItem(ItemType.VALUE, title = getString(R.string.debug_track_label), value = trackLabel)
    }

    /**
     * A null codec string shows "Unknown".
     */
    private fun buildVideoCodecItem(videoFormat: Format): DebugItem =
        DebugItem(ItemType.VALUE, title = getString(R.string.debug_video_codec_label), value = videoFormat.codecs ?: "Unknown")


    // Value colour depends on how high the reported number is
    private fun buildRttItem(): DebugItem {
        // A null average yields a title-only row. Otherwise the thresholds are strict: 5000 is
        // low, 5001 medium, 35000 medium, 35001 high.
        var bitrate = DebugDataProvider.instance.getAverageBitrate()
        return if (bitrate == null) DebugItem(ItemType.VALUE, title = getString(R.string.debug_rtt_empty_label)) else {
            var color = when {
                bitrate > 35000 -> R.color.debug_high_bitrate
                bitrate > 5000 -> R.color.debug_medium_bitrate
                else -> R.color.debug_low_bitrate
            }
            DebugItem(ItemType.VALUE, title = getString(R.string.debug_rtt_label), value = bitrate.toString(), style = ValueStyle(color))
        }
    }

    /**
     * Codec, peak bandwidth and delay appear only with a video format. Resolution, RTT, track
     * label and session count always appear.
     */
    private fun buildVideoItems(): MutableList<DebugItem> {
        val items = mutableListOf<DebugItem>()
        items.add(DebugItem(ItemType.HEADER, title = getString(R.string.debug_video_header)))
        val videoFormat = player.videoFormat
        videoFormat?.let {
            items.add(buildVideoCodecItem(it))
            items.add(buildPeakBandwidthItem())
            items.add(buildDelayItem())
        }
        items.add(buildResolutionItem())
        items.add(buildRttItem())
        items.add(buildLabelItem())
        items.add(buildVersionItem())

        return items
    }

    /**
     * Switches to the label only if one exists; otherwise does nothing.
     */
    fun showManifestLabel() {
        if(manifestLabel != null) {
            showManifestUrl = false
        }
    }

    /**
     * All fields are assigned before restartUpdates, because the loop reads them on its first
     * pass. If the fragment is not attached yet, the loop starts later from onAttach. Calling this
     * again while a loop runs keeps that loop, which then reads the new values.
     */
    fun startDebugging(
        player: ExoPlayer,
        customDebugInfo: Map<String, String>,
        manifestLabel: String? = null,
        manifestUrl: String? = null,
        analyticsId: String? = null,
        friendlyMessage: String? = null
    ) {
        started = true
        this.player = player
        playerStats = PlaybackTimeTracker(player)
        this.date = Date()
        // The URL is shown by default only when there is no label to show.
        this.showManifestUrl = manifestLabel == null
        this.manifestLabel = manifestLabel
        // Resetting here restarts the session count for each debugging session.
        SessionCounters.sessionCount = 0L
        setDebugInfo(customDebugInfo, manifestUrl, analyticsId, friendlyMessage)
        this.restartUpdates()
    }

    /**
     * Clearing `started` also keeps a later onAttach from relaunching the loop.
     */
    fun stopDebugging() {
        started = false
        this.updateJob?.cancel()
        this.updateJob = null
    }

    /**
     * Does nothing without a label, which keeps the showManifestUrl invariant.
     */
    fun toggleManifestDisplay() {
        if(manifestLabel != null) {
            showManifestUrl = !showManifestUrl
        }
    }

    /**
     * Changes show on the next refresh pass. friendlyMessage, however, is read only in
     * onViewCreated, so a later change is not displayed until the view is created again.
     */
    fun setDebugInfo(customDebugInfo: Map<String, String>, manifestUrl: String?, analyticsId: String?, friendlyMessage: String?) {
        setCustomDebugInfo(customDebugInfo)
        setManifestUrl(manifestUrl)
        setAnalyticsId(analyticsId)
        setFriendlyMessage(friendlyMessage)
    }

    fun setAnalyticsId(analyticsId: String?) {
        this.analyticsId = analyticsId
    }

    fun setCustomDebugInfo(customDebugInfo: Map<String, String>) {
        this.customDebugInfo = customDebugInfo
    }

    fun setFriendlyMessage(friendlyMessage: String?) {
        this.friendlyMessage = friendlyMessage
    }

    fun setManifestUrl(manifestUrl: String?) {
        this.manifestUrl = manifestUrl
    }

    /**
     * With no job, a new loop is launched. Otherwise Job.start is called; on a job that is already
     * running it does nothing. Cancellers null the field, so a cancelled job is never restarted
     * here.
     */
    private fun restartUpdates() {
        lock.withLock {
            if(attached && started) {
                if(this.updateJob == null) {
                    this.updateJob = this.startStatsLoop()
                } else {
                    this.updateJob?.start()
                }
            }
        }
    }

    /**
     * Covers the case where startDebugging ran before the fragment was attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attached = true
        this.restartUpdates()
    }

    /**
     * Overrides the layout passed to the constructor by inflating the binding directly; the
     * binding is kept until onDestroyView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = with(ScrollListBinding.inflate(inflater, container, false)) {
        _binding = this
        root
    }

    /**
     * Only the binding is released; the loop keeps running until detach and only touches the
     * adapters.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this._binding = null
    }

    /**
     * The loop is cancelled under the lock and the field is cleared, so the next attach launches a
     * new one if `started` is still true.
     */
    override fun onDetach() {
        super.onDetach()
        this.attached = false
        // Polling stops with the page (its strings need the context); the next attach starts it again.
        lock.withLock {
            this.updateJob?.cancel()
            this.updateJob = null
        }
    }

    /**
     * The second list is a vertical list fed by infoAdapter; the first is a three-column grid fed
     * by gridAdapter. emptyText shows the friendly message, or is hidden when there is none.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            secondList.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            secondList.adapter = infoAdapter

            firstList.layoutManager =
                GridLayoutManager(requireContext(), 3)
            firstList.adapter = gridAdapter

            if (!friendlyMessage.isNullOrEmpty()) {
                this.emptyText.text = friendlyMessage
            } else {
                this.emptyText.visibility = View.GONE
            }
        }

    }
}
