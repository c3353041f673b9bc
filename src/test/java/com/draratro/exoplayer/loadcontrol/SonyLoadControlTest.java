/*
 * Checks that the load control, with a size-only target of one allocator segment that is fully
 * allocated, refuses to keep loading and tells its listener of a low buffer only when little media
 * is buffered. Asked with 1 s and then 60 s buffered, it should say no both times, notify its
 * listener of each check, and report only the 1 s one.
 */
package com.draratro.exoplayer.loadcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.Allocator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SonyLoadControlTest {

    /**
     * Builds loading parameters that differ only in the buffered duration, in microseconds:
     * position 0, normal speed, playing, not rebuffering, and with no live offset or rebuffer
     * time.
     */
    private static LoadControl.Parameters buffered(PlayerId playerId, long bufferedUs) {
        return new LoadControl.Parameters(playerId, Timeline.EMPTY, LoadControl.EMPTY_MEDIA_PERIOD_ID, 0, bufferedUs,
                1f, true, false, C.TIME_UNSET, C.TIME_UNSET);
    }

    @Test
    public void fullMemoryWithALowBufferIsReportedToTheListener() {
        SonyLoadControl loadControl = new SonyLoadControl.Builder()
                .setPrioritizeTimeOverSizeThresholds(false)
                .setTargetBufferBytes(C.DEFAULT_BUFFER_SEGMENT_SIZE)
                .build();
        List<Long> lowBuffers = new ArrayList<>();
        // A one-element array is used because the anonymous listener can't change a captured
        // local.
        int[] checks = {0};
        loadControl.setLoadControlListener(new SonyLoadControl.LoadControlListener() {
            @Override
            public void onShouldContinueLoading() {
                checks[0]++;
            }

            @Override
            public void onMemoryLeakLowBuffer(Allocator allocator, int bufferSegment, long bufferedDuration, long targetBufLimitUs) {
                lowBuffers.add(bufferedDuration);
            }
        });
        PlayerId playerId = new PlayerId("test");
        loadControl.onPrepared(playerId);
        loadControl.onTracksSelected(buffered(playerId, 0), TrackGroupArray.EMPTY, new ExoTrackSelection[0]);
        // One default-size segment equals the target set above, so from here on the allocator is
        // full.
        loadControl.getAllocator().allocate();

        // The target size is allocated: loading stops, and with 1 s buffered that is a leak.
        assertFalse(loadControl.shouldContinueLoading(buffered(playerId, 1_000_000)));
        // With the minimum buffer held, a stop is the ordinary full buffer.
        assertFalse(loadControl.shouldContinueLoading(buffered(playerId, 60_000_000)));

        assertEquals(2, checks[0]);
        assertEquals(1, lowBuffers.size());
        // Unboxing picks the long overload of assertEquals, so values are compared.
        assertEquals(1_000_000L, (long) lowBuffers.get(0));
    }
}
