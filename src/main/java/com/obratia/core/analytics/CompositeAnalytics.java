/*
 * Forwards every analytics callback to each tracker in a list, so callers can drive several
 * trackers through one AnalyticsTracker object. Each overridden method loops over the list in its
 * order and passes its arguments through unchanged, so all trackers see the same calls in the same
 * sequence. The composite keeps no state of its own beyond the list.
 */
package com.obratia.core.analytics;

import com.obratia.core.data.ContentDetails;
import com.obratia.core.videoplayer.AdManager;
import com.obratia.core.videoplayer.VideoPlayerController;

import java.util.ArrayList;
import java.util.HashMap;

public class CompositeAnalytics extends AnalyticsTracker{

    /**
     * The caller's list object itself, not a copy, so adding or removing trackers in it later
     * changes which ones receive calls. A null list makes every overridden method throw as soon as
     * it starts to loop.
     */
    private ArrayList<AnalyticsTracker> trackers;

    public CompositeAnalytics (ArrayList<AnalyticsTracker> trackers) {
        super();
        this.trackers = trackers;
    }

    @Override
    public void endActivityAnalytics() {
        // There is no try/catch around the loop: if one tracker throws, the exception propagates
        // and the trackers after it in the list are not called. The same holds for each forwarding
        // method below.
        for (AnalyticsTracker tracker:
                trackers) {
            tracker.endActivityAnalytics();
        }
    }

    @Override
    public void endAd() {
        for (AnalyticsTracker tracker:
                trackers) {
            tracker.endAd();
        }
    }

    @Override
    public void endPlayback() {
        for (AnalyticsTracker tracker:
                trackers) {
            tracker.endPlayback();
        }
    }

    @Override
    public void initialize() {
        for (AnalyticsTracker tracker:
                trackers) {
            tracker.initialize();
        }
    }

    @Override
    public void dispatchEvent(EventName event, HashMap<EventProperty, Object> props, EventTiming timing) {
        for (AnalyticsTracker tracker:
                trackers) {
            tracker.dispatchEvent(event, props, timing);
        }
    }

    @Override
    public void trackNamedEventAt(String name, EventTiming timing, HashMap<EventProperty, Object> properties, long nanos) {
        for (AnalyticsTracker tracker:
                trackers) {
            tracker.trackNamedEventAt(name, timing, properties, nanos);
        }
    }

    @Override
    public void recordAttribute(String screenClass, String screenName) {
        for (AnalyticsTracker tracker:
                trackers) {
            tracker.recordAttribute(screenClass, screenName);
        }
    }

    @Override
    public void shutdown() {
        for (AnalyticsTracker tracker:
                trackers) {
            tracker.shutdown();
        }
    }

    @Override
    public void startActivity() {
        for (AnalyticsTracker tracker:
                trackers) {
            tracker.startActivity();
        }
    }

    @Override
    public void startAd(AdManager.AdInfo adInfo) {
        for (AnalyticsTracker tracker:
                trackers) {
            tracker.startAd(adInfo);
        }
    }

    @Override
    public void startPlayback(VideoPlayerController videoPlayerController, ContentDetails url, PlaybackMetadata metadata) {
        for (AnalyticsTracker tracker:
                trackers) {
            tracker.startPlayback(videoPlayerController, url, metadata);
        }
    }
}
