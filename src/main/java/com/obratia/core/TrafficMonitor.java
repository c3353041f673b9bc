/*
 * Measures this app's own network traffic, read from TrafficStats by uid, and splits each polling
 * interval's byte delta by the active connection type. The two-argument constructor records a
 * baseline total and starts a fast Heartbeat that calls pollTraffic. The three-argument form also
 * starts a slow Heartbeat that only calls slowListener. lastTotalBytes is the baseline that each
 * poll subtracts from and then advances.
 */
package com.obratia.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import com.obratia.networking.data.catalog.DataUsageEntry;

public class TrafficMonitor {
    private static int KB_DIVISOR = 1024;

    private TrafficListener listener;
    private Heartbeat fastPoller;
    /**
     * 15,000 ms is 15 seconds; the slow interval of 1,800,000 ms below is 30 minutes.
     */
    private int fastIntervalMs = 15000;
    private DataUsageEntry.UsageType networkType = DataUsageEntry.UsageType.OTHER;
    private Context context;
    private long wifiBytes = 0;
    private long mobileBytes = 0;
    private long otherBytes = 0;
    private TrafficListener slowListener;
    private Heartbeat slowPoller;
    private int slowIntervalMs = 1800000;

    private long lastTotalBytes = 0;

    public TrafficMonitor(Context context, TrafficListener listener) {
        this.context = context;
        this.listener = listener;
        // The baseline is taken before the first poll, so the first delta covers only traffic
        // since construction.
        lastTotalBytes = getTotalBytes();
        fastPoller = new Heartbeat(fastIntervalMs, this::pollTraffic);
        fastPoller.start();
    }

    /**
     * Chains to the two-argument constructor, so the fast poller is already running before the
     * slow one is created.
     */
    public TrafficMonitor(Context context, TrafficListener listener, TrafficListener longListener) {
        this(context, listener);
        slowListener = longListener;
        slowPoller = new Heartbeat(slowIntervalMs, () -> notifyListener());
        slowPoller.start();
    }

    public TrafficMonitor(Context context, TrafficListener listener, TrafficListener longListener, int fastInterval, int slowInterval) {
        this(context, listener, longListener);
        slowListener = longListener;
        fastIntervalMs = fastInterval;
        slowIntervalMs = slowInterval;
    }

    /**
     * Integer division truncates: 1,500 bytes give 1.
     */
    public static long toKilobytes(long bytes) {
        return bytes / KB_DIVISOR;
    }

    /**
     * slowListener is set only by the three- and five-argument constructors, which are also the
     * only ones that create slowPoller.
     */
    private void notifyListener() {
        slowListener.onUpdate();
    }

    public Heartbeat getSlowPoller() {
        return slowPoller;
    }

    public DataUsageEntry.UsageType getNetworkType() {
        return networkType;
    }

    public long getMobileBytes() {
        return mobileBytes;
    }

    public long getOtherBytes() {
        return otherBytes;
    }

    public long getRxBytes() {
        return TrafficStats.getUidRxBytes(android.os.Process.myUid());
    }

    /**
     * Get total bytes received and sent by this app
     */
    public long getTotalBytes() {
        return getRxBytes() + getTxBytes();
    }

    public long getTxBytes() {
        return TrafficStats.getUidTxBytes(android.os.Process.myUid());
    }

    public long getWifiBytes() {
        return wifiBytes;
    }

    public void setNetworkType(DataUsageEntry.UsageType networkType) {
        this.networkType = networkType;
    }

    /**
     * Does nothing for a monitor built with the two-argument constructor.
     */
    public void startSlowPoller() {
        if (slowPoller != null) {
            slowPoller.start();
        }
    }

    public void pollTraffic() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network nothing changes and the baseline stays put, so bytes transferred
        // meanwhile fall into the next poll's delta.
        if (activeNetwork != null) {
            long totalBytes = getTotalBytes();
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // The counters hold the last interval's delta, not a running total. For example, a
                // baseline of 10,000 and a total of 14,096 on Wi-Fi give wifiBytes 4,096 and zero
                // for the others.
                wifiBytes = totalBytes - lastTotalBytes;
                mobileBytes = 0;
                otherBytes = 0;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                wifiBytes = 0;
                mobileBytes = totalBytes - lastTotalBytes;
                otherBytes = 0;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET) {
                wifiBytes = 0;
                mobileBytes = 0;
                otherBytes = totalBytes - lastTotalBytes;
            }
            // For connection types other than the three checked, the counters keep their previous
            // values while the baseline still advances and the listener is still called.
            lastTotalBytes = totalBytes;

            listener.onUpdate();
        }
    }

    public interface TrafficListener {
        void onUpdate();
    }
}
