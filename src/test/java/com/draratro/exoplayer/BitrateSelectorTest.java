package com.draratro.exoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draratro.exoplayer.feature.thermal.ThermalRecorder;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitrateSelectorTest {

    private final List<Integer> bitrates = Arrays.asList(1_000_000, 3_000_000, 6_000_000, 12_000_000);

    @Before
    public void setUp() {
        ThermalRecorder.instance = new ThermalRecorder();
        DroppedBufferCounter.instance = new DroppedBufferCounter.Builder().build();
    }

    @Test
    public void choiceFromTheListFollowsBufferAndBandwidth() {
        BitrateSelector selector = new BitrateSelector.Builder().build();
        // Large buffer: the listed bitrate closest under the higher of current and estimate.
        BitrateResult large = selector.selectBitrate(bitrates, 7_000_000, 3_000_000, 20_000);
        assertEquals(6_000_000, large.getBitrate());
        assertFalse(large.getForceChange());
        // Medium buffer: closest under the mean of estimate and current, (7M + 1M) / 2.
        assertEquals(3_000_000, selector.selectBitrate(bitrates, 7_000_000, 1_000_000, 10_000).getBitrate());
        // Small buffer and a current bitrate above the lowered estimate (0.8 x 4M): stepped down.
        assertEquals(3_000_000, selector.selectBitrate(bitrates, 4_000_000, 6_000_000, 5_000).getBitrate());
        // Every listed bitrate above the estimate: the lowest.
        assertEquals(1_000_000, selector.selectBitrate(bitrates, 500_000, 500_000, 20_000).getBitrate());
    }

    @Test
    public void thermalLimitCapsTheChoice() {
        BitrateSelector selector = new BitrateSelector.Builder()
                .setThermalBitrateLimits(Collections.singletonMap(3, 4_000_000)).build();
        ThermalRecorder.instance.recordStatus(3);
        BitrateResult result = selector.selectBitrate(bitrates, 12_000_000, 12_000_000, 20_000);
        assertEquals(3_000_000, result.getBitrate());
        assertTrue(result.getForceChange());
    }

    @Test
    public void vfpoChoiceStaysUnderTheThermalLimit() {
        DroppedBufferCounter.instance = new DroppedBufferCounter.Builder()
                .lowVideoFrameProcessing(true, 100L, 1, 0).build();
        // Low readings past the 15 s startup delay, a second apart, block 12M.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        DroppedBufferCounter.instance.checkVfpo(12_000_000, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DroppedBufferCounter.instance.checkVfpo(12_000_000, 0L);
        BitrateSelector selector = new BitrateSelector.Builder()
                .setThermalBitrateLimits(Collections.singletonMap(3, 7_000_000)).build();
        ThermalRecorder.instance.recordStatus(3);
        // The 3M choice is under the 7M cap; the VFPO value is cut to the cap, then snapped down.
        assertEquals(6_000_000, selector.selectBitrate(bitrates, 3_000_000, 3_000_000, 20_000).getBitrate());
    }
}
