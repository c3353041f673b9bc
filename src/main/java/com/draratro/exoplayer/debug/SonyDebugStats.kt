/*
 * Shows a live playback debug panel for an ExoPlayer in two lists and refreshes it once a second.
 * start() stores the player and display values, and onAttach() marks the fragment attached;
 * whichever of the two runs second launches a coroutine on the main dispatcher. On each tick that
 * coroutine rebuilds every section from the player, DebugDataProvider, DroppedBufferCounter and
 * the stored fields, then pushes them into two adapters. The update methods and the manifest URL
 * toggles only change stored fields, which show on the next tick. stop() and onDetach() cancel the
 * loop, and the adapters outlive the view, which only binds them to its RecyclerViews.
 */
package com.draratro.exoplayer.debug

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.exoplayer.DecoderCounters
import app.binding.ScrollListBinding
import com.sytabex.dtsx.DtsxLibrary
import com.draratro.exoplayer.DroppedBufferCounter
import com.draratro.exoplayer.R
import com.draratro.exoplayer.speedtest.DownloadSpeedTestResult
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

/**
 * Implements Player.Listener but overrides none of its callbacks here, so all values are polled by
 * the refresh loop rather than pushed by player events.
 */
class SonyDebugStats : Fragment(R.layout.debug_scroll_list), Player.Listener {
    /**
     * Uses the main dispatcher so the loop calls the adapters' updateDebugData on the UI thread;
     * only the job held in currentJob is ever cancelled, by stop() and onDetach().
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Holds the refresh loop's job; startStatCollection replaces it only when it is null or no
     * longer active.
     */
    private var currentJob: Job? = null
    /**
     * Set by start() and cleared by stop(); together with attached it decides whether the loop may
     * launch.
     */
    private var statCollectionStarted = false
    /**
     * True between onAttach and onDetach.
     */
    private var attached = false
    /**
     * Guards only the check-and-launch in startStatCollection; the two flags are written outside
     * it.
     */
    private val lock = ReentrantLock()

    /**
     * Non-null only between onCreateView and onDestroyView, and the binding getter throws if read
     * outside that window, so only view callbacks use it while the loop touches the adapters
     * instead.
     */
    private var _binding: ScrollListBinding? = null
    private val binding get() = _binding!!

    /**
     * Start Collecting Data
     */
    fun start(
        player: SimpleExoPlayer,
        customDebugInfo: Map<String,String>,
        showManifestUrlText: String? = null,
        manifestUrl: String? = null,
        analyticsId: String? = null,
        friendlyMessage: String? = null,
        dtsxLibrary: DtsxLibrary? = null
    ) {
        // Fields are assigned before startStatCollection because the loop's first tick reads
        // player, date and customDebugInfo, which are lateinit and would throw if still unset.
        statCollectionStarted = true
        this.player = player
        date = Date()
        // With no replacement text the real manifest URL is shown; with replacement text, that
        // text is shown until toggleManifestUrlVisibitilty flips it.
        this.showManifestUrl = showManifestUrlText == null
        this.showManifestUrlText = showManifestUrlText
        this.dtsxLibrary = dtsxLibrary
        // customDebugInfo must be set here, before the loop can launch, since getInfoSection reads
        // it on every tick.
        update(customDebugInfo, manifestUrl, analyticsId, friendlyMessage)
        startStatCollection()
    }

    /**
     * Update Data
     */
    fun update(
        customDebugInfo: Map<String,String>,
        manifestUrl: String?,
        analyticsId: String?,
        friendlyMessage: String?
    ) {
        // Only stores values; the next refresh tick, up to one second later, renders them.
        updateCustomDebugInfo(customDebugInfo)
        updateManifestUrl(manifestUrl)
        updateAnalyticsId(analyticsId)
        updateFriendlyMessage(friendlyMessage)
    }

    fun updateCustomDebugInfo(customDebugInfo: Map<String,String>) {
        this.customDebugInfo = customDebugInfo
    }

    fun updateManifestUrl(manifestUrl: String?) {
        this.manifestUrl = manifestUrl
    }

    fun updateAnalyticsId(analyticsId: String?) {
        this.analyticsId = analyticsId
    }

    fun updateFriendlyMessage(friendlyMessage: String?) {
        this.friendlyMessage = friendlyMessage
    }

    /**
     * Stop
     */
    fun stop() {
        // Clearing the flag stops a later onAttach from relaunching the loop until start() is
        // called again.
        statCollectionStarted = false
        currentJob?.cancel()
    }


    /**
     * Called from both start() and onAttach(), so whichever runs second launches the loop. The
     * lock makes the check and launch one step, so two callers cannot both see a null job. While a
     * job is active, later calls do not launch a new one; a cancelled job is replaced.
     */
    private fun startStatCollection() {
        lock.withLock {
            if (attached && statCollectionStarted) {
                if (currentJob?.isActive != true) currentJob = updateDebugUi()
            }
        }
    }

    // Debug view items
    private fun getInfoDebugItems(): List<DebugItem> {
        val items = mutableListOf<DebugItem>()

        // The info section and its spacer are always present.
        items.addAll(getInfoSection())
        items.add(DebugItem(ItemType.SPACING))

        // Empty when manifestUrl is null or blank, and in that case neither the media header nor
        // its spacer is added.
        val mediaItems = getMediaInfoSection()
        if (mediaItems.isNotEmpty()) {
            items.addAll(mediaItems)
            items.add(DebugItem(ItemType.SPACING))
        }

        return items
    }

    private fun getExtraDebugItems(): List<List<DebugItem>> {
        val items = mutableListOf<List<DebugItem>>()

        // Each section becomes one entry of the grid adapter's list, in this order, with a
        // trailing spacer; apply can add to it because every section method returns a MutableList.
        items.add(getVideoSection().apply { add( DebugItem(ItemType.SPACING)) })
        items.add(getAudioSection().apply { add( DebugItem(ItemType.SPACING)) })
        items.add(getThermalStatusSection().apply { add( DebugItem(ItemType.SPACING)) })
        items.add(getDebugSection().apply { add( DebugItem(ItemType.SPACING)) })
        items.add(getStreamHealthSection().apply { add( DebugItem(ItemType.SPACING)) })

        items.add(getAnalyticsSection().apply { add( DebugItem(ItemType.SPACING)) })

        return items
    }

    // Debug Sections
    private fun getInfoSection(): MutableList<DebugItem> {
        val items = mutableListOf<DebugItem>()

        items.add(DebugItem(ItemType.HEADER, getString(R.string.info_section_title)))
        // Adds one VALUE row per map entry, in the map's iteration order; an empty map adds no
        // rows.
        items += customDebugInfo.map { DebugItem(ItemType.VALUE, it.key, it.value) }
        items.add(getPlaybackDate())
        items.add(getCurrentThermalStatus())

        return items
    }

    private fun getPlaybackDate(): DebugItem {

        // Uses the default locale's date-time style with the zone fixed to UTC, so the row shows
        // when start() was called, not the current time.
        val dateFormat = DateFormat.getDateTimeInstance().apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        val formattedDate = dateFormat.format(date)

        return DebugItem(ItemType.VALUE, getString(R.string.info_section_playback_date), formattedDate)
    }

    private fun getCurrentThermalStatus(): DebugItem {
        var thermalStatus: String = getString(R.string.thermal_status_none)
        // Codes 0 to 6 map to named levels; any other value keeps the none label assigned above.
        when (DebugDataProvider.instance.getThermalStatus()) {
            0 -> thermalStatus = getString(R.string.thermal_status_none)
            1 -> thermalStatus = getString(R.string.thermal_status_light)
            2 -> thermalStatus = getString(R.string.thermal_status_moderate)
            3 -> thermalStatus = getString(R.string.thermal_status_severe)
            4 -> thermalStatus = getString(R.string.thermal_status_critical)
            5 -> thermalStatus = getString(R.string.thermal_status_emergency)
            6 -> thermalStatus = getString(R.string.thermal_status_shutdown)
        }

        return DebugItem(ItemType.VALUE, getString(R.string.info_section_thermal_status), thermalStatus)
    }

    private fun getMediaInfoSection(): MutableList<DebugItem> {
        val items = mutableListOf<DebugItem>()
        // Returns the empty list when there is no URL, which getInfoDebugItems uses to leave the
        // section out.
        if (manifestUrl.isNullOrBlank()) return items
        items.add(DebugItem(ItemType.HEADER, getString(R.string.media_info_title)))
        if (showManifestUrl) {
            items.add(DebugItem(ItemType.VALUE, getString(R.string.media_info_manifest_url), manifestUrl))
        } else {
            items.add(DebugItem(ItemType.VALUE, getString(R.string.media_info_manifest_url), showManifestUrlText))
        }

        return items
    }

    private fun getVideoSection(): MutableList<DebugItem> {
        val items = mutableListOf<DebugItem>()

        items.add(DebugItem(ItemType.HEADER, getString(R.string.video_section_title)))

        // Codec, bitrate and render-time rows appear only while a video format is known;
        // resolution is added regardless and is empty without a format.
        player.videoFormat?.apply {
            items.add(getVideoCodec(this))
            items.add(getVideoBitrate())
            items.add(getVideoAverageRenderTime())
        }

        items.add(getResolution())

        // The frame processing offset row is added only when the player reports video decoder
        // counters.
        player.videoDecoderCounters?.apply {
            items.add(getVideoFrameProcessingOffsetAverage(this))
        }

        return items
    }

    private fun getVideoCodec(videoFormat: Format): DebugItem {
        // A null codecs string shows as Unknown.
        return DebugItem(
            ItemType.VALUE,
            getString(R.string.video_section_codec_title),
            videoFormat.codecs ?: "Unknown"
        )
    }

    private fun getVideoBitrate(): DebugItem {
        // A null from the provider shows as 0 Mbps rather than N/A, unlike the speed test and
        // average rows.
        val bitrate = DebugDataProvider.instance.getVideoBitrateMbps() ?: 0
        val value = "${bitrate} Mbps"
        return DebugItem(ItemType.VALUE, getString(R.string.video_section_bitrate), value)
    }

    private fun getSpeedTestBitrate(): DebugItem {
        val bitrate = DownloadSpeedTestResult.latestResultAsMegabits()
        // Zero or negative results show N/A; for example 0 gives N/A and 42 gives 42 Mbps.
        val value = if (bitrate <= 0) "N/A" else "$bitrate Mbps"
        return DebugItem(ItemType.VALUE, getString(R.string.video_section_speed_test_bitrate), value)
    }

    private fun getAverageBitrate(): DebugItem {
        val averageBitrate = DebugDataProvider.instance.getEstimatedBitrateMbps()
        // Zero shows as 0 Mbps; only negative values become N/A.
        val value = if (averageBitrate >= 0) "$averageBitrate Mbps" else "N/A"
        return DebugItem(ItemType.VALUE, getString(R.string.video_section_speed_test_avg_bitrate), value)
    }

    private fun getVideoAverageRenderTime(): DebugItem {
        val rate = DebugDataProvider.instance.getAverageRenderTime()
        val value = "$rate ms"
        return DebugItem(ItemType.VALUE, getString(R.string.video_section_avg_video_render_rate), value)
    }

    private fun getResolution(): DebugItem {
        val videoFormat = player.videoFormat
        // For example, a 1920 by 1080 format gives 1920x1080.
        val value = if (videoFormat == null) "" else "${videoFormat.width}x${videoFormat.height}"
        return DebugItem(ItemType.VALUE, getString(R.string.video_section_resolution_title), value)
    }

    /**
     * Averages the decoder counters' accumulated video frame processing offset, in microseconds,
     * over the number of frames counted.
     */
    private fun getVideoFrameProcessingOffsetAverage(counters: DecoderCounters): DebugItem {
        val time = counters.totalVideoFrameProcessingOffsetUs
        val count = counters.videoFrameProcessingOffsetCount
        // With no counted frames it returns a title-only N/A row, which also avoids dividing by
        // zero.
        if (count == 0) {
            return DebugItem(
                ItemType.VALUE, getString(R.string.video_section_vfpo_na)
            )
        }

        // Example: a total of 720000 over 12 frames gives 60000, styled vfpo_success; 120000 over
        // 12 gives 10000, vfpo_warning; any average up to 5000 gets vfpo_danger.
        val average = (time.toDouble() / count).toLong()
        val style: DebugItemStyle = when {
            average > 35000 -> DebugItemStyle(R.color.vfpo_success)
            average > 5000 -> DebugItemStyle(R.color.vfpo_warning)
            else -> DebugItemStyle(R.color.vfpo_danger)
        }

        return DebugItem(
            ItemType.VALUE,
            getString(R.string.video_section_vfpo_title),
            average.toString(),
            style
        )
    }


    private fun getAudioSection(): MutableList<DebugItem> {
        val items = mutableListOf<DebugItem>()

        items.add(DebugItem(ItemType.HEADER, getString(R.string.audio_section_title)))

        // All five audio rows need a known audio format; without one the section is only its
        // header.
        player.audioFormat?.apply {
            items.add(getAudioCodec(this))
            items.add(getAudioBitrate(this))
            items.add(getAudioAverageRenderRate())
            items.add(getAudioLanguage(this))
            items.add(getChannels(this))
        }


        return items
    }

    private fun getAudioCodec(audioFormat: Format): DebugItem {
        // Shows sampleMimeType, not the codecs string that getChannels checks.
        return DebugItem(
            ItemType.VALUE,
            getString(R.string.audio_section_codec_title),
            audioFormat.sampleMimeType
        )
    }

    private fun getAudioBitrate(audioFormat: Format): DebugItem {
        // Integer division to kbps: 128000 gives 128 kbps, and Format.NO_VALUE (-1) gives 0 kbps.
        val value = "${(audioFormat.bitrate / 1000)} kbps"
        return DebugItem(ItemType.VALUE, getString(R.string.audio_section_bitrate_title), value)
    }

    private fun getAudioLanguage(audioFormat: Format): DebugItem {
        return DebugItem(
            ItemType.VALUE,
            getString(R.string.audio_section_language),
            audioFormat.language ?: "N/A"
        )
    }

    private fun getChannels(audioFormat: Format): DebugItem {
        // For DTSX, read the channel count from the DTSX library when one is set.
        val sdkChannelCount = dtsxLibrary
        // String?.equals with ignoreCase is false for a null codecs string and matches dtsx in any
        // case; because the condition also requires a library, the !! below is reached only when
        // one is set.
        val shouldReadFromSdk = audioFormat.codecs.equals(DTSX_CODEC, ignoreCase = true) && sdkChannelCount != null
        val value = if (shouldReadFromSdk) {
            sdkChannelCount!!.getChannelCount().toString()
        } else {
            // Any other codec, or DTSX without a library, uses the format's own channel count.
            audioFormat.channelCount.toString()
        }
        return DebugItem(
            ItemType.VALUE,
            getString(R.string.audio_section_channels),
            value
        )
    }

    private fun getAudioAverageRenderRate(): DebugItem {
        val rate = DebugDataProvider.instance.getAudioAverageRender()
        val value = "$rate ms"
        return DebugItem(ItemType.VALUE, getString(R.string.audio_section_avg_audio_render_rate), value)
    }

    private fun getDebugSection(): MutableList<DebugItem> {
        val items = mutableListOf<DebugItem>()
        items.add(
            DebugItem(
                ItemType.HEADER,
                getString(R.string.debug_section_title)
            )
        )

        // Both sources are read fresh on every tick, so the rows reflect state at render time.
        val droppedBufferCounter = DroppedBufferCounter.instance

        val videoDecoderCounter = player.videoDecoderCounters

        items.add(
            DebugItem(
                ItemType.VALUE,
                getString(R.string.debug_section_audio_underrun_count),
                droppedBufferCounter.audioUnderrunCount.toString()
            )
        )

        // If the player has no video decoder counters, the ?. call yields null and toString()
        // renders the literal text null.
        items.add(
            DebugItem(
                ItemType.VALUE,
                getString(R.string.debug_section_dropped_buffers_title),
                videoDecoderCounter?.droppedBufferCount.toString()
            )
        )

        items.add(
            DebugItem(
                ItemType.VALUE,
                getString(R.string.debug_section_blocked_bitrates),
                droppedBufferCounter.getBlockedLabel()
            )
        )

        items.add(
            DebugItem(
                ItemType.VALUE,
                getString(R.string.debug_section_advanced_blocked_bitrates),
                droppedBufferCounter.getAdvancedBlockedLabel()
            )
        )

        items.add(
            DebugItem(
                ItemType.VALUE,
                getString(R.string.debug_section_recovery_in),
                droppedBufferCounter.recoveryRemainingLabel
            )
        )

        return items
    }

    private fun getStreamHealthSection(): MutableList<DebugItem> {
        val items = mutableListOf<DebugItem>()
        // The header passes an explicit null value, like the other headers that omit it.
        items.add(DebugItem(ItemType.HEADER, getString(R.string.stream_health_section_title), null))

        items.add(getTotalTimeBuffering())
        items.add(getAvailableBufferDuration())
        // The same row as in the video section, computed again on this tick.
        items.add(getVideoBitrate())
        items.add(getEstimatedBandwidth())
        items.add(getAverageBitrate())
        items.add(getSpeedTestBitrate())

        return items
    }

    /**
     * Counts refresh ticks spent buffering; nothing resets it, so it keeps accumulating across
     * start() calls on the same fragment instance.
     */
    private var totalTimeSpentBuffering = 0

    private fun getTotalTimeBuffering(): DebugItem {
        // Runs once per tick, so each tick found in STATE_BUFFERING adds one; with
        // REFRESH_INTERVAL_MS at 1000 that reads as seconds, and five buffering ticks show 5s.
        if (player.playbackState == Player.STATE_BUFFERING) {
            val anticipatedBandwidth = DebugDataProvider.instance.getBitrateCeilingMbps()
            Log.d("SonyDebug", "Buffering :: Estimated Bandwidth: $anticipatedBandwidth Mbps")
            totalTimeSpentBuffering++
        }

        return DebugItem(
            ItemType.VALUE,
            getString(R.string.stream_health_total_time_buffering_title),
            "${totalTimeSpentBuffering}s"
        )
    }

    private fun getAvailableBufferDuration(): DebugItem {
        // Converts milliseconds to seconds for display, so 12000 ms shows 12s.
        val duration = DroppedBufferCounter.instance.bufferDurationMs / 1000
        val value = "${duration}s"
        return DebugItem(
            ItemType.VALUE,
            getString(R.string.stream_health_available_buffer_duration),
            value
        )
    }

    private fun getEstimatedBandwidth(): DebugItem {
        // The same provider value that getTotalTimeBuffering logs while buffering.
        val estimatedBandwidth = DebugDataProvider.instance.getBitrateCeilingMbps()
        val value = "$estimatedBandwidth Mbps"
        return DebugItem(
            ItemType.VALUE,
            getString(R.string.stream_health_estimated_bandwidth_title),
            value
        )
    }

    private fun getAnalyticsSection(): MutableList<DebugItem> {
        val items = mutableListOf<DebugItem>()

        items.add(DebugItem(ItemType.HEADER, getString(R.string.analytics_section_title)))

        // Shows N/A when no analytics id was passed to start() or update().
        items.add(
            DebugItem(
                ItemType.VALUE,
                getString(R.string.analytics_section_uid_title),
                analyticsId ?: "N/A"
            )
        )

        return items
    }

    private fun getThermalStatusSection(): MutableList<DebugItem> {
        val items = mutableListOf<DebugItem>()

        items.add(DebugItem(ItemType.HEADER, getString(R.string.thermal_status_title)))

        // The PowerManager thermal status constants exist from API 29 (Q); older devices get a
        // single availability row with no value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Rows run from most to least severe, and each is labelled with the level name plus a
            // colon.
            items.add(
                DebugItem(
                    ItemType.VALUE,
                    getString(R.string.thermal_status_shutdown) + ":",
                    getThermalStatusCountFor(PowerManager.THERMAL_STATUS_SHUTDOWN)
                )
            )
            items.add(
                DebugItem(
                    ItemType.VALUE,
                    getString(R.string.thermal_status_emergency) + ":",
                    getThermalStatusCountFor(PowerManager.THERMAL_STATUS_EMERGENCY)
                )
            )
            items.add(
                DebugItem(
                    ItemType.VALUE,
                    getString(R.string.thermal_status_critical) + ":",
                    getThermalStatusCountFor(PowerManager.THERMAL_STATUS_CRITICAL)
                )
            )
            items.add(
                DebugItem(
                    ItemType.VALUE,
                    getString(R.string.thermal_status_severe) + ":",
                    getThermalStatusCountFor(PowerManager.THERMAL_STATUS_SEVERE)
                )
            )
            items.add(
                DebugItem(
                    ItemType.VALUE,
                    getString(R.string.thermal_status_moderate) + ":",
                    getThermalStatusCountFor(PowerManager.THERMAL_STATUS_MODERATE)
                )
            )
            items.add(
                DebugItem(
                    ItemType.VALUE,
                    getString(R.string.thermal_status_light) + ":",
                    getThermalStatusCountFor(PowerManager.THERMAL_STATUS_LIGHT)
                )
            )
            items.add(
                DebugItem(
                    ItemType.VALUE,
                    getString(R.string.thermal_status_none) + ":",
                    getThermalStatusCountFor(PowerManager.THERMAL_STATUS_NONE)
                )
            )
        } else {
            items.add(
                DebugItem(
                    ItemType.VALUE,
                    getString(R.string.thermal_api_availability),
                    null
                )
            )
        }

        return items
    }

    private fun getThermalStatusCountFor(status: Int): String {
        // Shows whatever string the provider returns for the given PowerManager level.
        return DebugDataProvider.instance.getThermalStatusName(status)
    }

    /**
     * Returns the launched job, which is stored in currentJob. Each pass rebuilds both lists and
     * then waits REFRESH_INTERVAL_MS; cancel() from stop() or onDetach() ends the loop at the
     * delay or at the isActive check.
     */
    private fun updateDebugUi() = coroutineScope.launch {
        while (isActive) {
            debugStatsAdapter.updateDebugData(getInfoDebugItems())
            debugStatsExtraAdapter.updateDebugData(getExtraDebugItems())
            delay(REFRESH_INTERVAL_MS)
        }
    }

    // Mandatory Functions
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // secondList shows the info items vertically and firstList shows the sections in a
        // three-column grid; because the adapters are fields, a recreated view rebinds them with
        // their latest data.
        with(binding.secondList) {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = debugStatsAdapter
        }

        with(binding.firstList) {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = debugStatsExtraAdapter
        }

        // friendlyMessage is read only here, so a later updateFriendlyMessage shows only after the
        // view is recreated.
        if (!friendlyMessage.isNullOrEmpty()) {
            binding.emptyText.text = friendlyMessage
        } else {
            binding.emptyText.visibility = View.GONE
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        _binding = ScrollListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view can be collected while the fragment lives
        // on.
        _binding = null
    }

    /**
     * Collect Data
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set before the call so that startStatCollection sees the fragment as attached.
        attached = true
        startStatCollection()
    }

    override fun onDetach() {
        super.onDetach()
        // Cancels the loop but keeps statCollectionStarted, so reattaching relaunches it without
        // another start().
        attached = false
        currentJob?.cancel()
    }


    /**
     * Replaced by start(); read by getMediaInfoSection on every tick.
     */
    private var showManifestUrl: Boolean = false
    private var friendlyMessage: String? = null
    private var showManifestUrlText: String? = null
    /**
     * debug stats player object
     */
    private lateinit var player: SimpleExoPlayer


    /**
     * Time of the start() call, formatted by getPlaybackDate.
     */
    private lateinit var date: Date

    /**
     * Custom debug info
     */
    private lateinit var customDebugInfo: Map<String,String>

    /**
     * A null or blank value hides the whole media info section.
     */
    private var manifestUrl: String? = null

    // DTSX library reference
    private var dtsxLibrary: DtsxLibrary? = null

    /**
     * Rendered in the analytics section, with N/A when null.
     */
    private var analyticsId: String? = null

    /**
     * Created empty with the fragment so the loop can update it whether or not a view exists.
     */
    private var debugStatsAdapter: DebugStatsAdapter = DebugStatsAdapter(listOf())

    /**
     * Receives one list per section, which the three-column grid lays out.
     */
    private var debugStatsExtraAdapter: DebugStatsGridAdapter =  DebugStatsGridAdapter(listOf())

    /**
     * Does nothing when no replacement text was given, so the real URL then stays visible;
     * otherwise it flips between the URL and that text, shown on the next tick.
     */
    fun toggleManifestUrlVisibitilty() {
        if (this.showManifestUrlText != null) {
            this.showManifestUrl = !this.showManifestUrl
        }
    }

    /**
     * Like the toggle, it only acts when replacement text exists, and then it forces the
     * replacement text.
     */
    fun hideManifestUrl() {
        if (this.showManifestUrlText != null) {
            this.showManifestUrl = false
        }
    }

    companion object {
        /**
         * Refresh period, which also makes each buffering tick count as one second.
         */
        private const val REFRESH_INTERVAL_MS = 1000L

        /**
         * Compared without regard to case against the audio format's codecs string.
         */
        private const val DTSX_CODEC = "dtsx"
    }
}
