/*
 * Turns player state transitions and player events into analytics events for content and ads, and
 * hands each event to a caller-supplied sendEvent callback. The session managers are read or
 * cleared as content, ad and ad-break lifecycles begin and end, and new session ids are reported
 * through the request callbacks. Flags and timestamps for the current session live in prefStore,
 * while counters that span sessions live in globalPrefStore. Metric totals accumulate in fluxData
 * and globalFlux. The started, paused and stalling flags keep repeated player callbacks from
 * emitting duplicate Start, Pause, Resume or Stall events. onPlaybackPositionChanged turns the
 * time between successive calls into pause, stall and buffer durations, chosen by the player state
 * stored in prefStore.
 */
package app.tracking

import app.logging.Logger
import app.metadata.ConfigStore
import app.metadata.MetadataStore
import app.metadata.ParameterStore
import app.metadata.ValueStore
import app.metadata.addToMetric
import app.metadata.createMetric
import app.metadata.createParam
import app.metadata.getContentRequestCount
import app.metadata.getInactivityDeadline
import app.metadata.getLastUpdateTimestamp
import app.metadata.getPlaybackStartTimestamp
import app.metadata.getPlayerState
import app.metadata.getStartupContentOffset
import app.metadata.getStartupTotalOffset
import app.metadata.getVideosPlayedCount
import app.metadata.increment
import app.metadata.isAdPaused
import app.metadata.isAdStarted
import app.metadata.isContentPaused
import app.metadata.isContentStarted
import app.metadata.isStalling
import app.metadata.setAdPaused
import app.metadata.setAdPlayTimestamp
import app.metadata.setAdPlaying
import app.metadata.setAdSkipped
import app.metadata.setAdStarted
import app.metadata.setContentPaused
import app.metadata.setContentRequestCount
import app.metadata.setContentStarted
import app.metadata.setInactivityDeadline
import app.metadata.setInactivityTriggered
import app.metadata.setLastUpdateTimestamp
import app.metadata.setPlaybackStartTimestamp
import app.metadata.setPlayheadPosition
import app.metadata.setStalling
import app.metadata.setVideosPlayedCount
import app.metadata.sumAndStore
import app.playback.PlaybackState
import app.state.PlayerState
import app.time.Clock
import app.statemachine.Transition
import io.datazoom.sdk.model.EventData
import io.datazoom.sdk.model.EventFactory
import io.datazoom.sdk.model.Metadata
import io.datazoom.sdk.model.Metric

/**
 * Handles playback tracking behavior:
 * - session creation and cleanup
 * - metadata and flux metric storage
 * - player state and stall handling
 * - pause and resume event filtering
 * - event emission through the sendEvent callback
 */
internal class PlaybackTracker(
    private val contentSessionManager: SessionManager,
    private val adSessionManager: SessionManager,
    private val adBreakSessionManager: SessionManager,
    private val prefStore: ParameterStore,
    private val globalPrefStore: ParameterStore,
    private val configStore: ConfigStore,
    private val fluxData: ValueStore,
    private val globalFlux: ValueStore,
    private val metadata: MetadataStore,
    private val onNewContentSessionRequested: (String) -> Unit,
    private val onNewAdSessionRequested: (String) -> Unit,
    private val onAdComplete: () -> Unit,
    private val onAdBreakEnded: () -> Unit,
    private val playbackEvents: (PlaybackState) -> Unit,
    private val onAdSkip: () -> Unit,
    private val getEventTimeSince: (EventData.EventType) -> Long
) {

    /**
     * AdBreakStart is sent before any session is touched. The id of adSessionManager.session at
     * that moment is then passed to onNewAdSessionRequested.
     */
    fun startAdBreak(sendEvent: (Any) -> Unit) {
        sendEvent(EventFactory.adEvent(EventData.EventType.AdBreakStart))
        // read the ad break session before requesting a new ad session
        adBreakSessionManager.session
        onNewAdSessionRequested(adSessionManager.session.id)
    }

    /**
     * The ad break session is cleared before AdBreakEnd is sent, and onAdBreakEnded runs last.
     */
    fun endAdBreak(sendEvent: (Any) -> Unit) {
        adBreakSessionManager.clearSession()
        sendEvent(EventFactory.adEvent(EventData.EventType.AdBreakEnd))
        onAdBreakEnded()
    }

    /**
     * Stop is sent only if a content session existed before clearing, so the first media request
     * of a tracker emits no Stop. The content-started flag is reset in every case, so the next
     * content resume sends PlaybackStart again.
     */
    private fun endContentSession(sendEvent: (Any) -> Unit) {
        val hadContentSession = contentSessionManager.hasSession()
        contentSessionManager.clearSession()
        if (hadContentSession) {
            sendEvent(EventFactory.contentEvent(EventData.EventType.Stop))
        }
        prefStore.setContentStarted(false)
    }

    /**
     * A Buffering state reached from a Buffering old state counts as a stall. For
     * Buffering→Buffering the stalling flag is set, the content stall count is incremented, and
     * StallStarted precedes BufferStart. From any other old state the flag is cleared and only
     * BufferStart is sent.
     */
    fun onStateBuffering(transition: Transition, sendEvent: (Any) -> Unit) {
        prefStore.setStalling(
            transition.oldState == PlayerState.ContentState.Buffering
        )
        if (prefStore.isStalling()) {
            fluxData.increment(Metric.MetricName.STALL_COUNT_CONTENT)
            sendEvent(EventFactory.contentEvent(EventData.EventType.StallStarted))
        }
        sendEvent(EventFactory.contentEvent(EventData.EventType.BufferStart))
    }

    /**
     * Clock.now() is passed as the second argument of each event here. StallEnded is sent only if
     * onStateBuffering set the stalling flag, and the flag is cleared afterwards. MediaLoaded
     * repeats on each ready state until content resume sets the started flag.
     */
    fun onStateReady(sendEvent: (Any) -> Unit) {
        val durationMs = Clock.now()
        sendEvent(EventFactory.contentEvent(EventData.EventType.BufferEnd, durationMs))
        if (prefStore.isStalling()) {
            sendEvent(EventFactory.contentEvent(EventData.EventType.StallEnded, durationMs))
        }
        prefStore.setStalling(false)
        if (!prefStore.isContentStarted()) {
            sendEvent(EventFactory.contentEvent(EventData.EventType.MediaLoaded, durationMs))
        }
        onPlaybackPositionChanged()
    }

    /**
     * PlaybackCompleted goes to sendEvent before END is passed to playbackEvents.
     */
    fun onStateEnded(sendEvent: (Any) -> Unit) {
        sendEvent(EventFactory.contentEvent(EventData.EventType.PlaybackCompleted))
        playbackEvents(PlaybackState.END)
    }

    /**
     * After the content error count is incremented, NUMBER_OF_ERRORS is recomputed from the ad and
     * content counts. For example, 2 ad errors and 3 content errors store 5. The session is
     * cleared only after Error has been sent.
     */
    fun onEventError(payload: HashMap<String, Any>, sendEvent: (Any) -> Unit) {
        globalFlux.increment(Metric.MetricName.NUMBER_OF_ERRORS_CONTENT)
        val sumError = listOf(
            Metric.MetricName.NUMBER_OF_ERRORS_AD,
            Metric.MetricName.NUMBER_OF_ERRORS_CONTENT
        )
        globalFlux.sumAndStore(Metric.MetricName.NUMBER_OF_ERRORS, sumError)
        sendEvent(EventFactory.contentEvent(EventData.EventType.Error, payload = payload))
        contentSessionManager.clearSession()
    }

    /**
     * The previous session ends first, which may emit Stop. The id that is requested, stored in
     * metadata and logged comes from contentSessionManager.session, and the start time metric
     * comes from the same session.
     */
    fun onEventMediaRequest(sendEvent: (Any) -> Unit) {
        endContentSession(sendEvent)
        onNewContentSessionRequested(contentSessionManager.session.id)
        val session = contentSessionManager.session
        metadata.putMetadataObject(
            createParam(
                Metadata.MetadataKey.CONTENT_SESSION_ID,
                session.id
            )
        )
        fluxData.putMetric(
            createMetric(
                Metric.MetricName.CONTENT_SESSION_START_TS_MS,
                session.time
            )
        )
        // The request counter is incremented before the event is built, so the third request
        // reports 3 in NUM_REQUESTS_CONTENT.
        globalPrefStore.setContentRequestCount(
            globalPrefStore.getContentRequestCount() + 1
        )
        sendEvent(
            EventFactory.contentEvent(
                EventData.EventType.MediaRequest,
                metrics = hashMapOf(
                    Metric.MetricName.NUM_REQUESTS_CONTENT.value to globalPrefStore.getContentRequestCount()
                )
            )
        )
        Logger.getInstance().log("Media Requested ${contentSessionManager.session.id} ")
    }

    /**
     * Pause is sent once per paused period. Later calls are ignored until a resume clears the
     * flag.
     */
    fun onEventMediaContentPause(sendEvent: (Any) -> Unit) {
        if (!prefStore.isContentPaused()) {
            prefStore.setContentPaused(true)
            sendEvent(EventFactory.contentEvent(EventData.EventType.Pause, Clock.now()))
        }
    }

    /**
     * The block runs only for the first resume after the started flag was cleared. The playback
     * start timestamp is written only while it is 0, so an earlier start time is kept. The
     * videos-played counter is incremented and the playhead metric is reset to 0.
     */
    fun onEventMediaContentResume(sendEvent: (Any) -> Unit) {
        if (!prefStore.isContentStarted()) {
            prefStore.setContentStarted(true)
            if (prefStore.getPlaybackStartTimestamp() == 0L) {
                prefStore.setPlaybackStartTimestamp(Clock.now())
            }
            globalPrefStore.setVideosPlayedCount(
                globalPrefStore.getVideosPlayedCount() + 1
            )
            fluxData.putMetric(createMetric(Metric.MetricName.PLAY_HEAD_POSITION, 0L))
            // Startup durations are measured from MediaRequest, minus stored offsets. With 5000 ms
            // since the request, a content offset of 1200 gives 3800 and a total offset of 0 gives
            // 5000.
            val startupDurationContent = getEventTimeSince(EventData.EventType.MediaRequest)
            sendEvent(
                EventFactory.contentEvent(
                    EventData.EventType.PlaybackStart,
                    payload = hashMapOf(
                        Metadata.MetadataKey.STARTUP_DURATION_CONTENT_MS.value to
                                startupDurationContent - prefStore.getStartupContentOffset(),
                        Metadata.MetadataKey.STARTUP_DURATION_TOTAL_MS.value to
                                startupDurationContent - prefStore.getStartupTotalOffset()
                    ),
                    metrics = hashMapOf(
                        Metric.MetricName.NUMBER_OF_VIDEOS_PLAYED.value to globalPrefStore.getVideosPlayedCount()
                    )
                )
            )
        }
        // The playhead is copied from the fluxData metric, and a null value becomes 0.
        prefStore.setPlayheadPosition(
            fluxData.getMetricValue(Metric.MetricName.PLAY_HEAD_POSITION) as Long? ?: 0L
        )
        // Playing is sent on every resume. Resume is sent only when a Pause was recorded, which
        // keeps Pause and Resume paired.
        sendEvent(EventFactory.contentEvent(EventData.EventType.Playing))
        if (prefStore.isContentPaused()) {
            prefStore.setContentPaused(false)
            sendEvent(EventFactory.contentEvent(EventData.EventType.Resume))
        }
        // The inactivity deadline is set only when a configuration exists and no positive deadline
        // is stored. For example, now 10000 with a 30000 ms timeout gives 40000. The triggered
        // flag is reset together with it, and an existing deadline is left unchanged.
        val configuration = configStore.getConfiguration()
        if (configuration != null) {
            val inactivityTimeout = configuration.inactivityTimeoutMs()
            if (prefStore.getInactivityDeadline() <= 0L) {
                prefStore.setInactivityDeadline(
                    Clock.now() + inactivityTimeout
                )
                prefStore.setInactivityTriggered(false)
            }
        }
    }


    /**
     * Clears the stored playhead position by writing null.
     */
    fun onStateContentDuration() {
        prefStore.setPlayheadPosition(null)
    }

    /**
     * This is the ad counterpart of onStateBuffering. A stall is an AdState.Buffering old state,
     * and it increments the ad stall count.
     */
    fun onEventMediaAdBufferStart(transition: Transition, sendEvent: (Any) -> Unit) {
        prefStore.setStalling(
            transition.oldState == PlayerState.AdState.Buffering
        )
        if (prefStore.isStalling()) {
            fluxData.increment(Metric.MetricName.STALL_COUNT_ADS)
            sendEvent(EventFactory.adEvent(EventData.EventType.StallStarted))
        }
        sendEvent(EventFactory.adEvent(EventData.EventType.BufferStart))
    }

    /**
     * This mirrors onStateReady for ads, but sends no MediaLoaded and does not update playback
     * durations.
     */
    fun onEventMediaAdBufferEnd(sendEvent: (Any) -> Unit) {
        val durationMs = Clock.now()
        sendEvent(EventFactory.adEvent(EventData.EventType.BufferEnd, durationMs))
        if (prefStore.isStalling()) {
            sendEvent(EventFactory.adEvent(EventData.EventType.StallEnded, durationMs))
        }
        prefStore.setStalling(false)
    }

    /**
     * The completion event is sent while the ad session still exists. The started flag is then
     * cleared so the next ad resume goes through startAd again.
     */
    fun onEventMediaAdComplete(sendEvent: (Any) -> Unit) {
        sendEvent(EventFactory.adEvent(EventData.EventType.PlaybackCompletedAd))
        adSessionManager.clearSession()
        onAdComplete()
        prefStore.setAdStarted(false)
        prefStore.setAdPlaying(false)
        prefStore.setAdSkipped(false)
    }

    /**
     * Unlike the content error path, the ad session is cleared before Error is sent.
     * NUMBER_OF_ERRORS is recomputed from both error counts.
     */
    fun onEventMediaAdError(payload: HashMap<String, Any>, sendEvent: (Any) -> Unit) {
        adSessionManager.clearSession()
        globalFlux.increment(Metric.MetricName.NUMBER_OF_ERRORS_AD)
        val errorSources = listOf(
            Metric.MetricName.NUMBER_OF_ERRORS_AD,
            Metric.MetricName.NUMBER_OF_ERRORS_CONTENT
        )
        globalFlux.sumAndStore(Metric.MetricName.NUMBER_OF_ERRORS, errorSources)
        sendEvent(EventFactory.adEvent(EventData.EventType.Error, payload = payload))
    }

    /**
     * Only gaps of 0 to 2000 ms are added to durations. For example, a last update at 10000 and a
     * timestamp of 11500 add 1500 to the content and total pause durations while the state is
     * ContentState.Paused. A gap that is negative or over 2000 goes to reportTimeGap instead, and
     * a gap of 0 adds nothing.
     */
    fun onPlaybackPositionChanged(timestamp: Long = Clock.now()) {
        val delta = timestamp - prefStore.getLastUpdateTimestamp()
        if (delta >= 0L && delta <= 2000L) {
            if (delta > 0L) {
                if (prefStore.getPlayerState() == PlayerState.ContentState.Paused) {
                    addPauseDuration(
                        Metric.MetricName.PAUSE_DURATION_CONTENT_MS,
                        delta,
                        Metric.MetricName.PAUSE_DURATION_MS
                    )
                } else if (prefStore.getPlayerState() == PlayerState.AdState.Paused) {
                    addPauseDuration(
                        Metric.MetricName.PAUSE_DURATION_ADS_MS,
                        delta,
                        Metric.MetricName.PAUSE_DURATION_MS
                    )
                } else if (prefStore.getPlayerState() == PlayerState.ContentState.Stalled) {
                    // In a stalled state, stall time is added only while the stalling flag is set,
                    // and buffer time is added for every positive gap.
                    if (prefStore.isStalling()) {
                        addPauseDuration(
                            Metric.MetricName.STALL_DURATION_CONTENT_MS,
                            delta,
                            Metric.MetricName.STALL_DURATION_MS
                        )
                    }
                    addPauseDuration(
                        Metric.MetricName.BUFFER_DURATION_CONTENT_MS,
                        delta,
                        Metric.MetricName.BUFFER_DURATION_MS
                    )
                } else if (prefStore.getPlayerState() == PlayerState.AdState.Stalled) {
                    if (prefStore.isStalling()) {
                        addPauseDuration(
                            Metric.MetricName.STALL_DURATION_ADS_MS,
                            delta,
                            Metric.MetricName.STALL_DURATION_MS
                        )
                    }
                    addPauseDuration(
                        Metric.MetricName.BUFFER_DURATION_ADS_MS,
                        delta,
                        Metric.MetricName.BUFFER_DURATION_MS
                    )
                }
            }
        } else {
            reportTimeGap(delta)
        }
        // The timestamp is stored on every path, so the next call measures its gap from this one
        // even after an out-of-range gap.
        prefStore.setLastUpdateTimestamp(timestamp)
    }

    /**
     * Adds the same delta to a specific metric and to its combined total, so the total stays the
     * sum of its content and ad parts.
     */
    private fun addPauseDuration(
        metricName: Metric.MetricName,
        delta: Long,
        totalMetricName: Metric.MetricName
    ) {
        fluxData.addToMetric(metricName, delta)
        fluxData.addToMetric(totalMetricName, delta)
    }

    /**
     * SeekEnd carries the current clock reading and the caller's metadata map as its payload.
     */
    fun onEventMediaContentSeekEnd(metadata: HashMap<String, Any>, sendEvent: (Any) -> Unit) {
        val durationMs = Clock.now()
        sendEvent(EventFactory.contentEvent(EventData.EventType.SeekEnd, durationMs, metadata))
    }

    fun onEventMediaAdSeekEnd(metadata: HashMap<String, Any>, sendEvent: (Any) -> Unit) {
        val durationMs = Clock.now()
        sendEvent(EventFactory.adEvent(EventData.EventType.SeekEnd, durationMs, metadata))
    }

    /**
     * Unlike endContentSession, Stop is sent even with no session, and the content-started flag is
     * left as is.
     */
    fun stop(sendEvent: (Any) -> Unit) {
        contentSessionManager.clearSession()
        sendEvent(EventFactory.contentEvent(EventData.EventType.Stop))
    }

    /**
     * Each ad start increments NUMBER_OF_ADS_PLAYED in globalFlux and NUMBER_OF_ADS_BREAK_PLAYED
     * in fluxData, then sends PlaybackStartAd with the resume time.
     */
    private fun startAd(sendEvent: (Any) -> Unit, now: Long) {
        prefStore.setAdStarted(true)
        prefStore.setAdPlaying(true)
        globalFlux.increment(Metric.MetricName.NUMBER_OF_ADS_PLAYED)
        fluxData.increment(Metric.MetricName.NUMBER_OF_ADS_BREAK_PLAYED)
        sendEvent(EventFactory.adEvent(EventData.EventType.PlaybackStartAd, now))
    }

    /**
     * The ad Pause event and the PAUSE playback state are emitted once until resume clears the
     * ad-paused flag.
     */
    fun pause(sendEvent: (Any) -> Unit) {
        if (!prefStore.isAdPaused()) {
            prefStore.setAdPaused(true)
            sendEvent(EventFactory.adEvent(EventData.EventType.Pause))
            playbackEvents(PlaybackState.PAUSE)
        }
    }

    /**
     * The ad play timestamp is refreshed on every resume. startAd runs only when no ad is marked
     * started, and Resume with RESUME follows only after a recorded pause.
     */
    fun resume(sendEvent: (Any) -> Unit) {
        val now = Clock.now()
        prefStore.setAdPlayTimestamp(now)
        if (!prefStore.isAdStarted()) {
            startAd(sendEvent, now)
        }
        if (prefStore.isAdPaused()) {
            prefStore.setAdPaused(false)
            sendEvent(EventFactory.adEvent(EventData.EventType.Resume, now))
            playbackEvents(PlaybackState.RESUME)
        }
    }

    /**
     * Only sends the AdSkip event and changes no flags.
     */
    fun onEventMediaSkipAd(sendEvent: (Any) -> Unit) {
        sendEvent(EventFactory.adEvent(EventData.EventType.AdSkip))
    }

    /**
     * Only invokes the onAdSkip callback. The AdSkip event is sent by onEventMediaSkipAd.
     */
    fun skipAd(sendEvent: (Any) -> Unit) {
        onAdSkip()
    }
}
