package com.draratro.exoplayer;

import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.chunk.MediaChunk;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import androidx.media3.exoplayer.trackselection.BaseTrackSelection;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.FixedTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelection;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Multimap;
import com.google.common.collect.MultimapBuilder;

import com.draratro.exoplayer.debug.DebugDataProvider;
import com.draratro.exoplayer.loadcontrol.LoadControlBridge;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@UnstableApi
public class SonyAdaptiveSelection extends BaseTrackSelection {

    private static final String TAG = "SonyAdaptiveSelection";
    /**
     * Minimum gap between queue evaluations, unless the last queued chunk changes.
     */
    private static final long MIN_UPDATE_INTERVAL_MS = 1000L;
    public static final int DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS = 10000;
    public static final int DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS = 25000;
    public static final int DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS = 25000;
    /**
     * These defaults sit just under 1280 × 720, so evaluateQueueSize can only discard chunks below
     * that size.
     */
    public static final int DEFAULT_MAX_WIDTH = 1279;
    public static final int DEFAULT_MAX_HEIGHT = 719;
    public static final float DEFAULT_BANDWIDTH_FRACTION = 0.7f;
    public static final float DEFAULT_BUFFER_FRACTION = 0.75f;
    private final long minDurationForQualityIncreaseUs;
    private final long maxDurationForQualityDecreaseUs;
    private final long minDurationToRetainAfterDiscardUs;
    private final int maxWidth;
    private final int maxHeight;
    private final float bandwidthFraction;
    private final float bufferedFraction;
    private final Clock clock;
    private final BandwidthMeter bandwidthMeter;
    private final String playerId;

    /**
     * Shared with every SelectionState built afterwards and replaced through setConfig.
     */
    BitrateSelector config;
    private final ImmutableList adaptationCheckpoints;

    @Nullable private MediaChunk lastChunk;
    private long latestBitrateEstimate;
    private long lastEvaluationTimeMs;
    private float playbackSpeed;
    private int selectedIndex;
    private int selectionReason;
    int lastQueueSize = 0;


    /**
     * A point on an adaptation curve. cumulativeDurationUs holds the summed bitrate of all
     * definitions, as built in getAdaptationCheckpoints, and bitrate holds the matching bitrate of
     * one definition.
     */
    public static final class Checkpoint {
        public final long cumulativeDurationUs;
        public final long bitrate;

        public Checkpoint(long cumulativeDurationUs, long bitrate) {
            this.cumulativeDurationUs = cumulativeDurationUs;
            this.bitrate = bitrate;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Checkpoint)) {
                return false;
            }
            Checkpoint other = (Checkpoint) obj;
            return (cumulativeDurationUs == other.cumulativeDurationUs) && (bitrate == other.bitrate);
        }

        @Override
        public int hashCode() {
            // The casts truncate to int, but equal checkpoints still hash equally, which is all
            // equals needs.
            return ((int) cumulativeDurationUs * 31) + (int) bitrate;
        }
    }

    public static class SonyAdaptiveSelectionFactory implements ExoTrackSelection.Factory {

        private final int minDurationForQualityIncreaseMs;
        private final int maxDurationForQualityDecreaseMs;
        private final int minDurationToRetainMs;
        private final int maxWidth;
        private final int maxHeight;
        private final float bandwidthFraction;
        private final float bufferedFraction;
        private final Clock clock;
        private final String playerId;

        /** Creates an adaptive track selection factory with default parameters. */
        public SonyAdaptiveSelectionFactory() {
            this(PlayerId.UNSET.name);
        }

        /** Creates an adaptive track selection factory. */
        public SonyAdaptiveSelectionFactory(String playerId) {
            this(
                    playerId,
                    DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS,
                    DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS,
                    DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS,
                    DEFAULT_BANDWIDTH_FRACTION);
        }

        /**
         * @param playerId unique player id
         * @param minDurationForQualityIncreaseMs The minimum duration of media that needs to be
         *     buffered for a switch to a higher quality track to be considered.
         * @param maxDurationForQualityDecreaseMs The maximum duration of media that needs to be
         *     buffered for a switch to a lower quality track to be considered.
         * @param minDurationToRetainMs When a track selection is made, any buffered data
         *     for lower quality tracks will be discarded. This value defines the minimum duration of
         *     buffer that must remain for a discard to be permitted.
         * @param bandwidthFraction The fraction of the available bandwidth that the selection should
         *     consider available for use. Setting to a value less than 1 is recommended to account
         *     for inaccuracies in the bandwidth estimator.
         */
        public SonyAdaptiveSelectionFactory(
                String playerId,
                int minDurationForQualityIncreaseMs,
                int maxDurationForQualityDecreaseMs,
                int minDurationToRetainMs,
                float bandwidthFraction) {
            this(
                    playerId,
                    minDurationForQualityIncreaseMs,
                    maxDurationForQualityDecreaseMs,
                    minDurationToRetainMs,
                    DEFAULT_MAX_WIDTH,
                    DEFAULT_MAX_HEIGHT,
                    bandwidthFraction,
                    DEFAULT_BUFFER_FRACTION,
                    Clock.DEFAULT);
        }

        /**
         * @param playerId unique player id
         * @param minDurationForQualityIncreaseMs The minimum duration of media that needs to be
         *     buffered for a switch to a higher quality track to be considered.
         * @param maxDurationForQualityDecreaseMs The maximum duration of media that needs to be
         *     buffered for a switch to a lower quality track to be considered.
         * @param minDurationToRetainMs When a track selection is made, any buffered data for
         *     lower quality tracks will be discarded. This value defines the minimum duration of
         *     buffer that must remain for a discard to be permitted.
         * @param maxWidth The maximum allowed width for video tracks.
         * @param maxHeight The maximum allowed height for video tracks.
         * @param bandwidthFraction The fraction of the available bandwidth that the selection
         *                          should consider available for use. Setting to a value less than
         *                          1 is recommended to account for inaccuracies in the bandwidth
         *                          estimator.
         */
        public SonyAdaptiveSelectionFactory(
                String playerId,
                int minDurationForQualityIncreaseMs,
                int maxDurationForQualityDecreaseMs,
                int minDurationToRetainMs,
                int maxWidth,
                int maxHeight,
                float bandwidthFraction) {
            this(
                    playerId,
                    minDurationForQualityIncreaseMs,
                    maxDurationForQualityDecreaseMs,
                    minDurationToRetainMs,
                    maxWidth,
                    maxHeight,
                    bandwidthFraction,
                    DEFAULT_BUFFER_FRACTION,
                    Clock.DEFAULT);
        }

        /**
         * @param playerId unique player id
         * @param minDurationForQualityIncreaseMs The minimum duration of media that needs to be
         *     buffered for a switch to a higher quality track to be considered.
         * @param maxDurationForQualityDecreaseMs The maximum duration of media that needs to be
         *     buffered for a switch to a lower quality track to be considered.
         * @param minDurationToRetainMs When a track selection is made, any buffered data for
         *     lower quality tracks will be discarded. This value defines the minimum duration of
         *     buffer that must remain for a discard to be permitted.
         * @param bandwidthFraction     The fraction of the available bandwidth that the selection
         *                              should consider available for use. Setting to a value less
         *                              than 1 is recommended to account for inaccuracies in the
         *                              bandwidth estimator.
         * @param bufferedFraction The fraction of the buffer to consider available for use.
         * @param clock The {@link Clock} passed to the created track selections.
         */
        public SonyAdaptiveSelectionFactory(
                String playerId,
                int minDurationForQualityIncreaseMs,
                int maxDurationForQualityDecreaseMs,
                int minDurationToRetainMs,
                float bandwidthFraction,
                float bufferedFraction,
                Clock clock) {
            this(
                    playerId,
                    minDurationForQualityIncreaseMs,
                    maxDurationForQualityDecreaseMs,
                    minDurationToRetainMs,
                    DEFAULT_MAX_WIDTH,
                    DEFAULT_MAX_HEIGHT,
                    bandwidthFraction,
                    bufferedFraction,
                    clock);
        }

        /**
         * @param playerId unique player id
         * @param minDurationForQualityIncreaseMs The minimum duration of media that needs to be
         *                                        buffered for a switch to a higher quality track to
         *                                        be considered.
         * @param maxDurationForQualityDecreaseMs The maximum duration of media that needs to be
         *                                        buffered for a switch to a lower quality track to
         *                                        be considered.
         * @param minDurationToRetainMs           When a track selection is made, any buffered data
         *                                        for lower quality tracks will be discarded. This
         *                                        value defines the minimum duration of buffer that
         *                                        must remain for a discard to be permitted.
         * @param maxWidth The maximum allowed width for video tracks.
         * @param maxHeight The maximum allowed height for video tracks.
         * @param bandwidthFraction The fraction of the available bandwidth that the selection
         *                          should consider available for use. Setting to a value less
         *                          than 1 is recommended to account for inaccuracies in the
         *                          bandwidth estimator.
         * @param bufferedFraction  The fraction of the buffer to consider available for use.
         * @param clock             The {@link Clock} passed to the created track selections.
         */
        public SonyAdaptiveSelectionFactory(
                String playerId,
                int minDurationForQualityIncreaseMs,
                int maxDurationForQualityDecreaseMs,
                int minDurationToRetainMs,
                int maxWidth,
                int maxHeight,
                float bandwidthFraction,
                float bufferedFraction,
                Clock clock) {
            this.playerId = playerId;
            this.minDurationForQualityIncreaseMs = minDurationForQualityIncreaseMs;
            this.maxDurationForQualityDecreaseMs = maxDurationForQualityDecreaseMs;
            this.minDurationToRetainMs = minDurationToRetainMs;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.bandwidthFraction = bandwidthFraction;
            this.bufferedFraction = bufferedFraction;
            this.clock = clock;
        }

        protected SonyAdaptiveSelection createTrackSelection(
                TrackGroup group,
                int[] tracks,
                int type,
                BandwidthMeter bandwidthMeter,
                ImmutableList checkpoints) {
            return new SonyAdaptiveSelection(
                    playerId,
                    group,
                    tracks,
                    type,
                    bandwidthMeter,
                    minDurationForQualityIncreaseMs,
                    maxDurationForQualityDecreaseMs,
                    minDurationToRetainMs,
                    maxWidth,
                    maxHeight,
                    bandwidthFraction,
                    bufferedFraction,
                    checkpoints,
                    clock);
        }

        /**
         * Makes one selection per definition, in the same order. Null or empty definitions stay
         * null, a single track gets a fixed selection, and only multi-track definitions get this
         * adaptive selection with their own checkpoint list. Checkpoints are computed over all
         * definitions at once, so each list reflects the bitrates of the others.
         */
        @Override
        public final ExoTrackSelection[] createTrackSelections(
                ExoTrackSelection.Definition[] definitions,
                BandwidthMeter bandwidthMeter,
                MediaSource.MediaPeriodId mediaPeriodId,
                Timeline timeline) {
            List definitionsCheckPoints = getAdaptationCheckpoints(definitions);
            ExoTrackSelection[] selections = new ExoTrackSelection[definitions.length];
            Log.i(TAG, "Definition Length: " + definitions.length);

            for (int i = 0; i < definitions.length; i++) {
                ExoTrackSelection.Definition definition = definitions[i];
                if (definition == null || definition.tracks.length == 0) {
                    continue;
                }
                Log.i(TAG, "Definition Type:" + definition.type);
                Log.i(TAG, "Definition Tracks Length: " + definition.tracks.length);
                Log.i(TAG, "Definition Group Length: " + definition.group.length);
                selections[i] =
                        (definition.tracks.length == 1)
                                ? new FixedTrackSelection(
                                definition.group, definition.tracks[0], definition.type)
                                : createTrackSelection(
                                definition.group,
                                definition.tracks,
                                definition.type,
                                bandwidthMeter,
                                (ImmutableList) definitionsCheckPoints.get(i));
            }

            Log.i(TAG, "-------");
            return selections;
        }
    }

    public SonyAdaptiveSelection(
            String playerId,
            TrackGroup group,
            int[] tracks,
            BandwidthMeter bandwidthMeter) {
        this(
                playerId,
                group,
                tracks,
                /* type= */ TrackSelection.TYPE_UNSET,
                bandwidthMeter,
                DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS,
                DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS,
                DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS,
                DEFAULT_MAX_WIDTH,
                DEFAULT_MAX_HEIGHT,
                DEFAULT_BANDWIDTH_FRACTION,
                DEFAULT_BUFFER_FRACTION,
                /* adaptationCheckpoints= */ ImmutableList.of(),
                Clock.DEFAULT);
    }

    /**
     * @param playerId                             Unique player id.
     * @param group                                The {@link TrackGroup}. Must not be null.
     * @param tracks                               The indices of the selected tracks within the {@link
     *                                             TrackGroup}. Must not be null or empty. May be in any order.
     * @param type                                 The type that will be returned from {@link #getSelectionReason()}.
     * @param bandwidthMeter                       Provides an estimate of the currently available bandwidth.
     * @param minDurationForQualityIncreaseMs      The minimum duration of media that needs to be
     *                                             buffered for a switch to a higher quality track to be considered.
     * @param maxDurationForQualityDecreaseMs      The maximum duration of media that needs to be
     *                                             buffered for a switch to a lower quality track to be considered.
     * @param minDurationToRetainAfterDiscardMs    When a track selection is made, any buffered data
     *                                             for lower quality tracks will be discarded. This value defines the minimum
     *                                             duration of buffer that must remain for a discard to be permitted.
     * @param bandwidthFraction                    The fraction of the available bandwidth that the
     *                                             selection should consider available for use. Setting to a value less than 1 is recommended
     *                                             to account for inaccuracies in the bandwidth estimator.
     * @param maxWidth                             The maximum allowed width for video tracks.
     * @param maxHeight                            The maximum allowed height for video tracks.
     * @param bufferedFraction                     The fraction of the buffer to consider available for use.
     * @param adaptationCheckpoints                A list of checkpoints for different available bandwidths for
     *                                             selecting an initial ideal video track.
     * @param clock                                A {@link Clock}.
     */
    protected SonyAdaptiveSelection(
            String playerId,
            TrackGroup group,
            int[] tracks,
            int type,
            BandwidthMeter bandwidthMeter,
            long minDurationForQualityIncreaseMs,
            long maxDurationForQualityDecreaseMs,
            long minDurationToRetainAfterDiscardMs,
            int maxWidth,
            int maxHeight,
            float bandwidthFraction,
            float bufferedFraction,
            List<Checkpoint> adaptationCheckpoints,
            Clock clock) {
        super(group, tracks, type);
        // Keeps the retained buffer at least as long as the buffer needed to switch up; a retain
        // of 8000 ms with an increase of 10000 ms becomes 10000 ms.
        if (minDurationToRetainAfterDiscardMs < minDurationForQualityIncreaseMs) {
            SentryLogcatAdapter.w(TAG, "Adjusting minDurationToRetainAfterDiscardMs to be at least minDurationForQualityIncreaseMs");
            minDurationToRetainAfterDiscardMs = minDurationForQualityIncreaseMs;
        }
        this.playerId = playerId;
        this.bandwidthMeter = bandwidthMeter;
        // Stored in microseconds, so 10000 ms becomes 10,000,000 us.
        this.minDurationForQualityIncreaseUs = minDurationForQualityIncreaseMs * 1000L;
        this.maxDurationForQualityDecreaseUs = maxDurationForQualityDecreaseMs * 1000L;
        this.minDurationToRetainAfterDiscardUs = minDurationToRetainAfterDiscardMs * 1000L;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.bandwidthFraction = bandwidthFraction;
        this.bufferedFraction = bufferedFraction;
        // Copied so that later changes to the caller's list leave the checkpoints as they are.
        this.adaptationCheckpoints = ImmutableList.copyOf(adaptationCheckpoints);
        this.clock = clock;
        playbackSpeed = 1f;
        selectionReason = C.SELECTION_REASON_UNKNOWN;
        // An unset time makes the first evaluateQueueSize call evaluate at once.
        lastEvaluationTimeMs = C.TIME_UNSET;
        latestBitrateEstimate = C.RATE_UNSET_INT;

        // Setting a default here means config is never null before setConfig is called.
        setConfig(new BitrateSelector.Builder().build());
    }

    /**
     * Adds one checkpoint to the list of every adaptive definition, and all of them share the same
     * x value. Despite its name, totalDurationUs holds the sum of the current bitrates of all
     * definitions, and each checkpoint pairs that sum with the definition's own bitrate. For
     * current bitrates {400, 64}, every list gets x = 464, with bitrate 400 in the first list and
     * 64 in the second. A null builder belongs to a definition with at most one track and gets
     * nothing, but its bitrate still counts in the sum.
     */
    private static void addCheckpoint(
            List<ImmutableList.Builder> builders, long[] maxBitrates) {
        long totalDurationUs = 0;
        for (int i = 0; i < maxBitrates.length; i++) {
            totalDurationUs += maxBitrates[i];
        }
        for (int i = 0; i < builders.size(); i++) {
            ImmutableList.Builder builder = builders.get(i);
            if (builder != null) {
                builder.add(new Checkpoint(totalDurationUs, maxBitrates[i]));
            }
        }
    }

    /**
     * Builds, for each definition, a curve that maps a summed bitrate to that definition's
     * bitrate. Each list starts at (0, 0), then gets a point for the lowest bitrates, one point
     * per single step up in switch order, and a final point with doubled bitrates. The result has
     * one entry per definition, in the same order, and an empty list for a null definition or one
     * with fewer than two tracks, so createTrackSelections can look entries up by index.
     */
    private static ImmutableList getAdaptationCheckpoints(ExoTrackSelection.Definition[] definitions) {
        List<ImmutableList.Builder> builders = new ArrayList<>();
        // Add builders and initial checkpoints.
        for (int i = 0; i < definitions.length; i++) {
            ExoTrackSelection.Definition definition = definitions[i];
            if (definition != null && definition.tracks.length > 1) {
                ImmutableList.Builder builder = ImmutableList.builder();
                builder.add(new Checkpoint(0L, 0L));
                builders.add(builder);
            } else {
                builders.add(null);
            }
        }
        long[][] sortedBitrates = getSortedTrackBitrates(definitions);
        int[] currentBitrateIndices = new int[sortedBitrates.length];
        long[] maxBitrates = new long[sortedBitrates.length];
        for (int i = 0; i < sortedBitrates.length; i++) {
            maxBitrates[i] =
                    (sortedBitrates[i].length == 0 ? 0 : sortedBitrates[i][0]);
        }
        // Add checkpoints for the initial tracks selected.
        addCheckpoint(builders, maxBitrates);
        ImmutableList switchOrder = getSwitchOrder(sortedBitrates);
        for (int i = 0; i < switchOrder.size(); i++) {
            // getSwitchOrder yields at most tracks.length - 1 entries for each definition with
            // more than one track, so currentBitrateIndices never passes the last index of that
            // definition's sorted array.
            int switchIndex = (int) switchOrder.get(i);
            currentBitrateIndices[switchIndex]++;
            maxBitrates[switchIndex] = sortedBitrates[switchIndex][currentBitrateIndices[switchIndex]];
            addCheckpoint(builders, maxBitrates);
        }
        // Only adaptive definitions are doubled here; single-track ones add their undoubled
        // bitrate to the final sum.
        for (int i = 0; i < definitions.length; i++) {
            if (builders.get(i) != null) {
                maxBitrates[i] = maxBitrates[i] * 2;
            }
        }
        // Add a final checkpoint with double the available bitrates for all representations.
        addCheckpoint(builders, maxBitrates);
        ImmutableList.Builder adaptationCheckpoints = ImmutableList.builder();
        for (int i = 0; i < builders.size(); i++) {
            ImmutableList.Builder builder = builders.get(i);
            adaptationCheckpoints.add(
                    builder == null ? ImmutableList.of() : builder.build());
        }
        return adaptationCheckpoints.build();
    }

    /**
     * Returns TIME_UNSET for an empty queue or for a chunk whose bounds are unknown.
     */
    private long getLastChunkDurationUs(List<? extends MediaChunk> queue) {
        if (queue.isEmpty()) {
            return C.TIME_UNSET;
        }
        MediaChunk lastChunk = Iterables.getLast(queue);
        return (lastChunk.startTimeUs == C.TIME_UNSET || lastChunk.endTimeUs == C.TIME_UNSET)
                ? C.TIME_UNSET
                : lastChunk.getDurationUs();
    }

    /**
     * Prefers the next chunk of the selected track, then the next chunk of any track, then the
     * last queued chunk. next() returning false means that iterator has no further chunk.
     */
    private long getNextChunkDurationUs(
            MediaChunkIterator[] mediaChunkIterators, List<? extends MediaChunk> list) {
        if (selectedIndex < mediaChunkIterators.length && mediaChunkIterators[selectedIndex].next()) {
            MediaChunkIterator mediaChunkIterator = mediaChunkIterators[selectedIndex];
            return mediaChunkIterator.getChunkEndTimeUs() - mediaChunkIterator.getChunkStartTimeUs();
        }
        for (MediaChunkIterator mediaChunkIterator : mediaChunkIterators) {
            if (mediaChunkIterator.next()) {
                return mediaChunkIterator.getChunkEndTimeUs() - mediaChunkIterator.getChunkStartTimeUs();
            }
        }
        return getLastChunkDurationUs(list);
    }

    /**
     * Returns one ascending array per definition, so index 0 is the lowest bitrate. An unknown
     * bitrate (Format.NO_VALUE) counts as 0, and a null definition gets an empty array so indices
     * stay aligned with definitions.
     */
    private static long[][] getSortedTrackBitrates(ExoTrackSelection.Definition[] definitions) {
        long[][] bitrates = new long[definitions.length][];
        for (int i = 0; i < definitions.length; i++) {
            ExoTrackSelection.Definition definition = definitions[i];
            if (definition != null) {
                bitrates[i] = new long[definition.tracks.length];
                for (int j = 0; j < definition.tracks.length; j++) {
                    long bitrate = definition.group.getFormat(definition.tracks[j]).bitrate;
                    bitrates[i][j] = bitrate == Format.NO_VALUE ? 0 : bitrate;
                }
                Arrays.sort(bitrates[i]);
            } else {
                bitrates[i] = new long[0];
            }
        }
        return bitrates;
    }

    /**
     * Places each step between adjacent sorted bitrates at the midpoint of the two in log space,
     * as a fraction of the definition's whole log range. For bitrates 100, 400 and 1600 the range
     * is ln 16, and the two steps sit at ln 2 / ln 16 = 0.25 and ln 8 / ln 16 = 0.75. A definition
     * whose bitrates are all equal puts every step at 1.0. Each value is a definition index, once
     * per step, and the values are returned in the map's iteration order.
     */
    private static ImmutableList getSwitchOrder(long[][] allBitrates) {
        // Create a map with evenly spaced quality fractions as keys and switch order indices as value.
        Multimap<Double, Integer> switchOrderMap = MultimapBuilder.treeKeys().arrayListValues().build();
        for (int i = 0; i < allBitrates.length; i++) {
            if (allBitrates[i].length > 1) {
                double[] logBitrates = new double[allBitrates[i].length];
                for (int j = 0; j < allBitrates[i].length; j++) {
                    logBitrates[j] = allBitrates[i][j] != Format.NO_VALUE ? Math.log(allBitrates[i][j]) : 0;
                }
                double totalBitrateRange = logBitrates[logBitrates.length - 1] - logBitrates[0];
                for (int j = 0; j < logBitrates.length - 1; j++) {
                    double logBitrateMean = (logBitrates[j] + logBitrates[j + 1]) * 0.5;
                    double qualityFraction =
                            totalBitrateRange == 0 ? 1.0 : (logBitrateMean - logBitrates[0]) / totalBitrateRange;
                    switchOrderMap.put(qualityFraction, i);
                }
            }
        }
        return ImmutableList.copyOf(switchOrderMap.values());
    }

    /**
     * The blocked check comes first, so a blocked bitrate is refused however much bandwidth there
     * is. format and index only feed the log line.
     */
    static boolean canSelectFormat(Format format, int bitrate, long effectiveBitrate, long index) {
        if (DroppedBufferCounter.instance.isBitrateBlocked(bitrate)) {
            Log.i(TAG, "canSelectFormat: " + bitrate + " :: false (reason: blocked)");
            return false;
        }

        boolean result = bitrate <= effectiveBitrate;
        Log.i(TAG, "canSelectFormat: " + bitrate + " (index: " + index + ") :: " + result + (result ? "" : " (reason: insufficient bandwidth)"));

        return result;
    }

    /**
     * Walks the formats from the highest bitrate down and returns the first non-excluded one that
     * fits the buffered bitrate. If none fits, the last non-excluded format seen, which is the
     * lowest, is returned. If every format is excluded, 0 is returned. When evaluationTimeMs is
     * Long.MIN_VALUE, exclusions are ignored.
     */
    static int determineIdealSelectedIndex(SelectionState state) {
        long bufferedBitrate = computeBufferedBitrate(state);
        int selected = 0;
        Log.i(TAG, "determineIdealSelectedIndex :: " + bufferedBitrate);
        for (int i=0; i<state.formats.size(); i++) {
            Format format = state.formats.get(i);
            if (state.evaluationTimeMs == Long.MIN_VALUE || !state.blacklistedFormats.contains(format)) {
                if (canSelectFormat(format, format.bitrate, bufferedBitrate, i)) {
                    return i;
                }
                selected = i;
            }
        }
        return selected;
    }

    /**
     * Maps the smoothed effective bandwidth through this selection's checkpoints. With no
     * checkpoints the smoothed value is returned as is. Otherwise the first segment whose upper x
     * is at least the value is used, stopping at the last segment, and the bitrate is interpolated
     * linearly. Between (150, 100) and (230, 200), a value of 190 gives a fraction of 0.5 and a
     * result of 150. Above the last checkpoint the last segment is extended, so the fraction can
     * exceed 1.
     */
    static long computeBufferedBitrate(SelectionState state) {
        long effectiveBitrate = computeEffectiveBandwidth(state);
        // applyBitrateAveraging takes the bitrate as an int and the buffer in milliseconds.
        long bufferedBitrate = state.config.applyBitrateAveraging((int) effectiveBitrate, state.bufferedUs / 1000);
        // The maximum valid checkpoint index is equal to adaptationCheckpoints.size() - 2 because
        // Checkpoint(i) and Checkpoint(i + 1) form a valid adaption range.
        if (state.checkpoints.isEmpty()) {
            return bufferedBitrate;
        }
        int nextCheckpointIndex = 1;
        while (nextCheckpointIndex < state.checkpoints.size() - 1
                && ((Checkpoint) state.checkpoints.get(nextCheckpointIndex)).cumulativeDurationUs < bufferedBitrate) {
            nextCheckpointIndex++;
        }
        Checkpoint previous = (Checkpoint) state.checkpoints.get(nextCheckpointIndex - 1);
        Checkpoint next = (Checkpoint) state.checkpoints.get(nextCheckpointIndex);
        float fraction =
                (bufferedBitrate - previous.cumulativeDurationUs)
                        / (float) (next.cumulativeDurationUs - previous.cumulativeDurationUs);
        return previous.bitrate + (long) (fraction * (next.bitrate - previous.bitrate));
    }

    /**
     * Scales the estimate by bandwidthFraction and then by playback speed. An estimate of
     * 10,000,000 with fraction 0.7 gives 7,000,000. When the time to first byte and the chunk
     * duration are both known, only the part of the chunk's playout time left after the first byte
     * counts. A 4 s chunk at speed 1 with 0.5 s to first byte gives 7,000,000 × 3.5 / 4 =
     * 6,125,000, and at speed 2 it gives 7,000,000 × 1.5 / 4 = 2,625,000. Without both values,
     * speed 2 halves 7,000,000 to 3,500,000. If the time to first byte exceeds the chunk's playout
     * time, the result is 0.
     */
    static long computeEffectiveBandwidth(SelectionState state) {
        long bitrateEstimate = (long)(state.bitrateEstimate * state.bandwidthFraction);
        if (state.timeToFirstByteEstimateUs != C.TIME_UNSET && state.lastChunkDurationUs != C.TIME_UNSET) {
            // Adjust the bitrate to account for the estimated time to first byte of the next chunk.
            float bitsReceivedDuringTimeToFirstByte =
                    bitrateEstimate * Math.max(state.lastChunkDurationUs / state.playbackSpeed - state.timeToFirstByteEstimateUs, 0);
            return (long)((bitsReceivedDuringTimeToFirstByte) / state.lastChunkDurationUs);
        } else {
            return (long)(bitrateEstimate / state.playbackSpeed);
        }
    }

    /**
     * Returns how much buffer is needed before switching up. An unknown remaining duration falls
     * back to minIncreaseDurationUs. Otherwise the last chunk's duration is taken off the
     * remaining duration, the rest is scaled by bufferedFraction and capped at
     * minIncreaseDurationUs. With 20 s remaining and a 4 s chunk, 16 s × 0.75 = 12 s is capped to
     * 10 s. With 10 s remaining, 6 s × 0.75 = 4.5 s is used, so less buffer is needed near the
     * end.
     */
    static long computeAllowedBufferUs(SelectionState state) {
        if (state.remainingDurationUs == C.TIME_UNSET) {
            return state.minIncreaseDurationUs;
        }
        if (state.lastChunkDurationUs != C.TIME_UNSET) {
            // This writes back into state, so a second call on the same state subtracts the chunk
            // again.
            state.remainingDurationUs = state.remainingDurationUs - state.lastChunkDurationUs;
        }
        return Math.min(
                (long) (state.remainingDurationUs * state.bufferedFraction), state.minIncreaseDurationUs);
    }

    /**
     * Formats are ordered by decreasing bitrate, so a higher index means lower quality. Once the
     * format matching bitrate is found, the first index at or after both that match and
     * selectedIndex is taken, which is the lower quality of the two recommendations. With bitrates
     * 3000, 1500, 800 and 400 and selectedIndex 1, a target of 800 gives 2 and a target of 3000
     * gives 1. If no format has exactly that bitrate, previousIndex is returned.
     */
    static int findDesiredIndex(SelectionState state, int selectedIndex, int bitrate) {
        boolean foundBitrateInFormats = false;
        int desiredIndex = state.previousIndex;
        for (int i=0; i<state.formats.size(); i++) {
            Format format = state.formats.get(i);
            if (format.bitrate == bitrate) {
                foundBitrateInFormats = true;
            }
            if (foundBitrateInFormats) {
                if (i >= selectedIndex) {
                    desiredIndex = i;
                    break;
                }
            }
        }
        return desiredIndex;
    }

    /**
     * Only applies when the previous format is not black-listed.
     *
     * <p>If the selection is higher quality than previous but we don't have enough buffer to safely
     * switch up, the previous format is preserved.
     *
     * <p>If the selection is lower quality than previous, the previous format is preserved if we
     * have sufficient buffer to defer switching down, unless a change is forced or the previous
     * bitrate is blocked.
     *
     * <p>If either of the above conditions are met then {@code Format} with index `state.previousIndex`
     * is returned. Otherwise the original `selectedIndex` is returned.
     *
     * @return The index of the selected {@link Format}.
     */
    static int applyFinalChecks(SelectionState state, int selectedIndex, boolean forceChange) {
        // An excluded previous format never holds the selection; the new index goes through
        // unchanged. previousIndex and selectedIndex must both be valid indices into formats.
        if (state.blacklistedFormats.contains(state.formats.get(state.previousIndex))) {
            return selectedIndex;
        }
        Log.i(TAG, "Previous bitrate " + state.formats.get(state.previousIndex).bitrate + " not black-listed.");
        Format previousFormat = state.formats.get(state.previousIndex);
        Format selectedFormat = state.formats.get(selectedIndex);
        if (selectedFormat.bitrate > previousFormat.bitrate
                && state.bufferedUs < computeAllowedBufferUs(state)) {
            // The selected format is higher quality than the current one, but we don't have enough buffer to
            // safely switch up.
            Log.i(TAG, "Didn't change bitrate because selected track is higher quality, " +
                    "but we have insufficient buffer to safely switch up");
            return state.previousIndex;
        }
        if (selectedFormat.bitrate < previousFormat.bitrate
                && !forceChange
                && !DroppedBufferCounter.instance.isBitrateBlocked(previousFormat.bitrate)
                && state.bufferedUs >= state.maxDecreaseDurationUs) {
            // The selected format is lower quality than the current one, but we have sufficient
            // buffer to defer switching down for now.
            Log.i(TAG, "Didn't change bitrate because selected track is lower quality, " +
                    "but we have sufficient buffer to defer switching down for now.");
            return state.previousIndex;
        }
        return selectedIndex;
    }

    /**
     * The first call, while the reason is still unknown, takes the ideal index directly and skips
     * the config steps, the checks in applyFinalChecks, the debug provider and the bridge. Later
     * calls combine the ideal index with config.selectBitrate, limit the increase, then run
     * applyFinalChecks.
     */
    public static void applySelection(SelectionState state) {
        Log.i(TAG, "Playback position: " + state.playbackPositionUs);
        Log.i(TAG, "Current bitrate: " + state.formats.get(state.currentIndex).bitrate);

        Log.i(TAG, "Available formats:");
        for (Format format : state.formats) {
            Log.i(TAG, format.bitrate + (state.blacklistedFormats.contains(format) ? " Black-listed" : ""));
        }

        if (state.selectionReason == C.SELECTION_REASON_UNKNOWN) {
            Log.i(TAG, "Initial Selection");
            state.selectionReason = C.SELECTION_REASON_INITIAL;
            state.currentIndex = determineIdealSelectedIndex(state);
        } else {
            int selectedIndex = determineIdealSelectedIndex(state);
            Log.i(TAG, "ExoPlayer recommended bitrate: " + state.formats.get(selectedIndex).bitrate);

            List<Integer> availableBitrates = new ArrayList<>();
            for (Format format : state.formats) {
                availableBitrates.add(format.bitrate);
            }
            int bitrateAverage = (int) computeBufferedBitrate(state);
            int currentBitrate = state.formats.get(state.previousIndex).bitrate;
            int bufferInMilliSeconds = (int) (state.bufferedUs / 1000);
            BitrateResult result = state.config.selectBitrate(availableBitrates, bitrateAverage,
                        currentBitrate, bufferInMilliSeconds);
            int protostreamIdealBitrate = result.getBitrate();
            Log.i(TAG, "Protostream ideal bitrate: " + protostreamIdealBitrate);
            // desiredBitrate holds a format index, not a bitrate.
            int desiredBitrate = findDesiredIndex(state, selectedIndex, protostreamIdealBitrate);
            Log.i(TAG, "Desired bitrate (after considering Exoplayer and Protostream recommendations): "
                    + state.formats.get(desiredBitrate).bitrate);

            int allowedIndex = state.config.limitBitrateIncrease(currentBitrate, state.previousIndex, protostreamIdealBitrate, desiredBitrate);
            Log.i(TAG, "Allowed bitrate (after checking whether desired bitrate can be used): "
                    + state.formats.get(allowedIndex).bitrate);

            state.currentIndex = applyFinalChecks(state, allowedIndex, result.getForceChange());
            Log.i(TAG, "Allowed bitrate (after making final checks): "
                    + state.formats.get(state.currentIndex).bitrate);
            int appliedBitrate = state.formats.get(state.currentIndex).bitrate;
            DebugDataProvider.instance.setBitrateMbps(appliedBitrate);
            // Keeping the previous reason when the index is unchanged stops an unchanged track
            // from being reported as an adaptive switch.
            state.selectionReason = (state.currentIndex == state.previousIndex)
                    ? state.previousSelectionReason
                    : C.SELECTION_REASON_ADAPTIVE;

            LoadControlBridge bridge = LoadControlBridge.instance;
            // Without a bridge, the applied bitrate only goes to the log and the debug provider.
            if (bridge != null) {
                bridge.updateBitrate(state.playerId, appliedBitrate);
            }

            Log.i(TAG, "Final selected bitrate: " + state.formats.get(state.currentIndex).bitrate);
        }
    }

    @CallSuper
    @Override
    public void disable() {
        lastChunk = null;
    }

    @CallSuper
    @Override
    public void enable() {
        // Resetting the evaluation time makes the first evaluateQueueSize after enabling run at
        // once.
        lastEvaluationTimeMs = C.TIME_UNSET;
        lastChunk = null;
    }

    /**
     * Returns how many queued chunks to keep. When shouldEvaluateQueueSize skips the evaluation
     * the whole queue is kept, and an empty queue returns 0.
     */
    @Override
    public int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
        long nowMs = clock.elapsedRealtime();
        if (lastQueueSize != queue.size()) {
            lastQueueSize = queue.size();
            Log.i(TAG, "Queue Size: " + queue.size());
        }
        if (!shouldEvaluateQueueSize(nowMs, queue)) {
            return queue.size();
        }
        lastEvaluationTimeMs = nowMs;
        // Recorded before the empty check, so an empty queue clears lastChunk and the next
        // non-empty queue always triggers an evaluation.
        lastChunk = queue.isEmpty() ? null : Iterables.getLast(queue);

        if (queue.isEmpty()) {
            return 0;
        }

        int queueSize = queue.size();

        // Keep the whole queue if the buffer up to the last chunk is shorter than the minimum to retain.
        long bufferRemaining =
                Util.getPlayoutDurationForMediaDuration(
                        ((MediaChunk) queue.get(queueSize - 1)).startTimeUs - playbackPositionUs, playbackSpeed);
        // The buffer is measured in playout time up to the start of the last chunk, not its end.
        long minDurationToRetainAfterDiscardUs = getMinDurationToRetainAfterDiscardUs();
        if (bufferRemaining < minDurationToRetainAfterDiscardUs) {
            return queueSize;
        }

        // This state leaves bufferedUs at 0 and remainingDurationUs unset, so the averaging step
        // sees no buffer. lastChunkDurationUs comes from the last queued chunk.
        SelectionState state = new SelectionState();
        state.playbackPositionUs = playbackPositionUs;
        state.evaluationTimeMs = nowMs;
        state.lastChunkDurationUs = getLastChunkDurationUs(queue);

        int idealSelectedIndex = determineIdealSelectedIndex(state);
        Format idealFormat = getFormat(idealSelectedIndex);

        // Discard from the first chunk that is of lower quality than the ideal format, as long as
        // enough buffer is retained before it.
        for (int i = 0; i < queueSize; i++) {
            MediaChunk thisChunk = (MediaChunk) queue.get(i);
            Format thisFormat = thisChunk.trackFormat;
            long durationBeforeThisChunkUs =
                    Util.getPlayoutDurationForMediaDuration(thisChunk.startTimeUs - playbackPositionUs,
                            playbackSpeed);
            // A chunk is discarded only if its width and height are known and within maxWidth ×
            // maxHeight, so with the defaults of 1279 × 719, chunks of 1280 × 720 or larger are
            // never discarded here. It must also have a lower bitrate and a lower height than the
            // ideal format, and start at least minDurationToRetainAfterDiscardUs of playout ahead.
            // The first such chunk and everything after it are dropped.
            if (durationBeforeThisChunkUs >= minDurationToRetainAfterDiscardUs
                    && thisFormat.bitrate < idealFormat.bitrate
                    && thisFormat.height != Format.NO_VALUE
                    && thisFormat.height <= maxHeight
                    && thisFormat.width != Format.NO_VALUE
                    && thisFormat.width <= maxWidth
                    && thisFormat.height < idealFormat.height) {
                return i;
            }
        }
        return queueSize;
    }

    @Override
    public long getLatestBitrateEstimate() {
        return latestBitrateEstimate;
    }

    /**
     * Called from {@link #evaluateQueueSize(long, List)} to determine whether an evaluation should be
     * performed.
     *
     * @param nowMs The current value of {@link Clock#elapsedRealtime()}.
     * @param queue The current queue to evaluate.
     */
    protected boolean shouldEvaluateQueueSize(long nowMs, List<? extends MediaChunk> queue) {
        // Re-evaluate at most once per interval, unless the last chunk in the queue has changed.
        if (lastEvaluationTimeMs == C.TIME_UNSET || nowMs - lastEvaluationTimeMs >= MIN_UPDATE_INTERVAL_MS) {
            return true;
        }
        return !queue.isEmpty() && !((MediaChunk) Iterables.getLast(queue)).equals(lastChunk);
    }

    /**
     * Returns the minimum duration of buffered data required for the selected track to be switched
     * to a different track. Buffered data corresponding to equal or higher quality tracks will only
     * be retained if their duration is less than this value.
     *
     * @return The minimum duration of buffered data required for the selected track to be switched to
     * a different track, in microseconds.
     */
    protected long getMinDurationToRetainAfterDiscardUs() {
        return minDurationToRetainAfterDiscardUs;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Nullable
    @Override
    public Object getSelectionData() {
        return null;
    }

    @Override
    public int getSelectionReason() {
        return selectionReason;
    }

    @Override
    public void onPlaybackSpeed(float playbackSpeed) {
        // The speed feeds the effective bandwidth and the playout durations in evaluateQueueSize.
        this.playbackSpeed = playbackSpeed;
    }

    /**
     * A snapshot of this selection, taken at construction. The defaults set first are overwritten
     * below by the outer fields, so they only last for the fields the snapshot leaves alone:
     * player id, position, buffer, remaining duration, chunk duration, and the previous index and
     * reason. Callers set the ones they need. previousIndex stays INDEX_UNSET unless a caller sets
     * it, and applyFinalChecks needs it to be a valid index.
     */
    class SelectionState {
        String playerId;
        long playbackPositionUs;
        long bufferedUs;
        long remainingDurationUs;
        List<Format> formats;
        List<Format> blacklistedFormats;
        long evaluationTimeMs;
        long lastChunkDurationUs;
        int currentIndex;
        int previousIndex;
        int selectionReason;
        int previousSelectionReason;
        long bitrateEstimate;
        long timeToFirstByteEstimateUs;
        float bandwidthFraction;
        float playbackSpeed;
        ImmutableList checkpoints;
        long minIncreaseDurationUs;
        long maxDecreaseDurationUs;
        float bufferedFraction;
        BitrateSelector config;

        SelectionState() {
            playerId = PlayerId.UNSET.name;
            playbackPositionUs = 0;
            bufferedUs = 0;
            remainingDurationUs = C.TIME_UNSET;
            formats = new ArrayList<>();
            blacklistedFormats = new ArrayList<>();
            evaluationTimeMs = clock.elapsedRealtime();
            lastChunkDurationUs = C.TIME_UNSET;
            currentIndex = C.INDEX_UNSET;
            previousIndex = C.INDEX_UNSET;
            selectionReason = C.SELECTION_REASON_UNKNOWN;
            previousSelectionReason = C.SELECTION_REASON_UNKNOWN;
            bitrateEstimate = 0;
            timeToFirstByteEstimateUs = C.TIME_UNSET;
            bandwidthFraction = SonyAdaptiveSelection.DEFAULT_BANDWIDTH_FRACTION;
            playbackSpeed = 1.0f;
            checkpoints = ImmutableList.of();
            minIncreaseDurationUs = SonyAdaptiveSelection.DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS * 1000L;
            maxDecreaseDurationUs = SonyAdaptiveSelection.DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS * 1000L;
            bufferedFraction = SonyAdaptiveSelection.DEFAULT_BUFFER_FRACTION;
            // length is the number of tracks in this selection. formats keeps getFormat order, and
            // exclusion is judged at evaluationTimeMs.
            for (int i=0;i<length;i++) {
                formats.add(getFormat(i));
                if (isTrackExcluded(i, evaluationTimeMs)) {
                    blacklistedFormats.add(getFormat(i));
                }
            }
            config = SonyAdaptiveSelection.this.config;
            checkpoints = SonyAdaptiveSelection.this.adaptationCheckpoints;
            currentIndex = selectedIndex;
            selectionReason = SonyAdaptiveSelection.this.selectionReason;
            bitrateEstimate = bandwidthMeter.getBitrateEstimate();
            timeToFirstByteEstimateUs = bandwidthMeter.getTimeToFirstByteEstimateUs();
            bandwidthFraction = SonyAdaptiveSelection.this.bandwidthFraction;
            playbackSpeed = SonyAdaptiveSelection.this.playbackSpeed;
            minIncreaseDurationUs = SonyAdaptiveSelection.this.minDurationForQualityIncreaseUs;
            maxDecreaseDurationUs = SonyAdaptiveSelection.this.maxDurationForQualityDecreaseUs;
            bufferedFraction = SonyAdaptiveSelection.this.bufferedFraction;
        }
    }

    public void setConfig(BitrateSelector config) {
        // The new config is also handed to the debug provider.
        this.config = config;
        DebugDataProvider.instance.setEstimator(config);
    }

    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators) {
        SelectionState state = new SelectionState();
        state.playerId = playerId;
        state.playbackPositionUs = playbackPositionUs;
        state.bufferedUs = bufferedDurationUs;
        state.remainingDurationUs = availableDurationUs;
        // The next chunk's duration is used both for the time-to-first-byte adjustment and for the
        // allowed buffer.
        state.lastChunkDurationUs = getNextChunkDurationUs(mediaChunkIterators, queue);
        // The counter receives the buffer duration before the selection runs.
        DroppedBufferCounter.instance.setBufferDurationUs(bufferedDurationUs);
        state.previousIndex = selectedIndex;
        state.previousSelectionReason = selectionReason;

        // When the last queued chunk's format belongs to this selection, it replaces the stored
        // index as the baseline, so the checks compare against what is actually loading rather
        // than the last choice.
        int idx = queue.isEmpty() ? C.INDEX_UNSET : indexOf(Iterables.getLast(queue).trackFormat);
        if (idx != C.INDEX_UNSET) {
            state.previousIndex = idx;
            state.previousSelectionReason = Iterables.getLast(queue).trackSelectionReason;
        }

        applySelection(state);

        // The outcome is copied back only here; evaluateQueueSize reads these fields through
        // SelectionState but never writes them.
        selectedIndex = state.currentIndex;
        selectionReason = state.selectionReason;
    }
}
