/*
 * Extends media3's DefaultLoadControl to report two things to one optional listener, without
 * changing any loading decision. It reports every shouldContinueLoading call. It also reports when
 * the base class says stop while the buffered media is shorter than the minimum buffer duration:
 * the allocator is full before enough playback time is held. For that case the listener gets the
 * allocator, its count of allocated segments, the buffered duration and the minimum. The Builder
 * fixes the allocator and the duration thresholds to media3's defaults, and callers set only the
 * size target, the time-over-size priority and the back buffer.
 */
package com.draratro.exoplayer.loadcontrol;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

import com.draratro.exoplayer.BufferMode;

/**
 * The player's load control: media3's DefaultLoadControl that tells a listener each time the
 * player asks whether to go on loading, and when loading stops because the target buffer size is
 * allocated while less than the minimum buffer duration is held.
 */
@UnstableApi
public class SonyLoadControl extends DefaultLoadControl {

    /**
     * Both callbacks run on the thread that calls shouldContinueLoading, which in ExoPlayer is the
     * playback thread.
     */
    public interface LoadControlListener {
        void onShouldContinueLoading();

        /**
         * bufferSegment is a count of allocations, not bytes. bufferedDuration and
         * targetBufLimitUs are in µs, and the latter receives the minimum buffer duration.
         */
        void onMemoryLeakLowBuffer(Allocator allocator, int bufferSegment, long bufferedDuration, long targetBufLimitUs);
    }

    private final long minBufferUs;
    @Nullable
    private LoadControlListener loadControlListener;

    protected SonyLoadControl(DefaultAllocator allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
                              int bufferForPlaybackAfterRebufferMs, int targetBufferBytes,
                              boolean prioritizeTimeOverSizeThresholds, int backBufferDurationMs,
                              boolean retainBackBufferFromKeyframe) {
        super(allocator, minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs,
                targetBufferBytes, prioritizeTimeOverSizeThresholds, backBufferDurationMs, retainBackBufferFromKeyframe);
        // Kept in µs to compare with Parameters.bufferedDurationUs, and 1000L makes the product a
        // long. For example, 50,000 ms becomes 50,000,000 µs.
        this.minBufferUs = minBufferMs * 1000L;
    }

    public void setLoadControlListener(@Nullable LoadControlListener loadControlListener) {
        this.loadControlListener = loadControlListener;
    }

    @Override
    public boolean shouldContinueLoading(Parameters parameters) {
        boolean continueLoading = super.shouldContinueLoading(parameters);
        // Read once into a local, so a listener cleared on another thread between the null check
        // and the calls can't lead to a call on null.
        LoadControlListener listener = loadControlListener;
        if (listener != null) {
            listener.onShouldContinueLoading();
            // Loading stopped with less than minBufferUs buffered, meaning the byte threshold was
            // reached before the time threshold.
            if (!continueLoading && parameters.bufferedDurationUs < minBufferUs) {
                Allocator allocator = getAllocator();
                // Total allocated bytes divided by the allocation length gives the number of
                // segments in use. For example, 13,107,200 bytes with 65,536-byte segments is 200.
                listener.onMemoryLeakLowBuffer(allocator,
                        allocator.getTotalBytesAllocated() / allocator.getIndividualAllocationLength(),
                        parameters.bufferedDurationUs, minBufferUs);
            }
        }
        return continueLoading;
    }

    public static final class Builder {
        private int targetBufferBytes = DEFAULT_TARGET_BUFFER_BYTES;
        private boolean prioritizeTimeOverSizeThresholds = DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS;
        private int backBufferDurationMs = DEFAULT_BACK_BUFFER_DURATION_MS;
        private boolean retainBackBufferFromKeyframe = DEFAULT_RETAIN_BACK_BUFFER_FROM_KEYFRAME;

        public Builder setTargetBufferBytes(int targetBufferBytes) {
            this.targetBufferBytes = targetBufferBytes;
            return this;
        }

        /**
         * In the Adaptive mode the target buffer size follows the selected tracks, whatever size
         * is given.
         */
        public Builder setBufferMode(BufferMode bufferMode, int targetBufferBytes) {
            // DefaultLoadControl treats C.LENGTH_UNSET as having no fixed target and works one out
            // from the selected tracks. A null mode keeps the given byte count.
            this.targetBufferBytes = bufferMode == BufferMode.Adaptive ? C.LENGTH_UNSET : targetBufferBytes;
            return this;
        }

        public Builder setPrioritizeTimeOverSizeThresholds(boolean prioritizeTimeOverSizeThresholds) {
            this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
            return this;
        }

        public Builder setBackBuffer(int backBufferDurationMs, boolean retainBackBufferFromKeyframe) {
            this.backBufferDurationMs = backBufferDurationMs;
            this.retainBackBufferFromKeyframe = retainBackBufferFromKeyframe;
            return this;
        }

        public SonyLoadControl build() {
            // The true argument makes the allocator trim its freed memory on reset. Its blocks are
            // C.DEFAULT_BUFFER_SEGMENT_SIZE long, which is the length the low-buffer segment count
            // divides by.
            return new SonyLoadControl(new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE),
                    DEFAULT_MIN_BUFFER_MS, DEFAULT_MAX_BUFFER_MS, DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                    DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS, targetBufferBytes,
                    prioritizeTimeOverSizeThresholds, backBufferDurationMs, retainBackBufferFromKeyframe);
        }
    }
}
