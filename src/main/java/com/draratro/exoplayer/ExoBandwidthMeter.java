/*
 * Keeps the latest ExoPlayer bandwidth estimate from each sample and reports it in whole megabits
 * per second through one shared static instance.
 */
package com.draratro.exoplayer;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

@UnstableApi
public class ExoBandwidthMeter implements BandwidthMeter.EventListener {

    private long bitrate = 0;

    public static ExoBandwidthMeter instance = new ExoBandwidthMeter();

    @Override
    public void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        bitrate = bitrateEstimate;
    }

    public Long getBitrateMbps() {
        // Integer division truncates: 2,500,000 bits per second gives 2, and any estimate below
        // 1,000,000 gives 0.
        return bitrate / 1000000L;
    }

}
