/*
 * Defines the analytics contract shared by all implementations: lifecycle hooks for the whole run,
 * for playback and for activity, plus two abstract ways to record an event. One is keyed by an
 * Event constant, the other by a URL with a stage and an epoch-millisecond timestamp. The concrete
 * overloads at the bottom fill in defaults and delegate to those two abstract forms. Subclasses
 * share the protected log tag, the initialize message and the two started flags.
 */
package com.obratia.core.analytics;

import com.obratia.core.data.Metadata;
import com.obratia.core.videoplayer.VideoPlayer;

import java.util.HashMap;

public abstract class AnalyticsManager
{
    protected static final String LOG_PLAYBACK_STARTED = "Playback_analytics_started";
    protected static final String LOG_PLAYBACK_ENDED = "Playback_analytics_ended";
    protected static final String LOG_ACTIVITY_STARTED = "Activity_analytics_started";
    protected static final String LOG_ACTIVITY_ENDED = "Activity_analytics_ended";

    public static final String EXTRA_EVENT_MAP = "EXTRA EVENT MAP";

    protected String mLogTag;
    protected String mLogMessageInitialize;
    /**
     * Nothing in this class reads or changes these flags; both start false.
     */
    protected boolean mIsActivityAnalyticsStarted = false;
    protected boolean mIsPlaybackAnalyticsStarted = false;

    /**
     * START and END bracket a timed span, while ONCE marks a single point event and is the stage
     * the Event-only overloads supply.
     */
    public enum EventStage
    {
        START,
        END,
        ONCE
    }

    /**
     * Each key carries a separate display string, so PAGE_NAME.getName() gives "Page_Name" while
     * PAGE_NAME.name() gives "PAGE_NAME".
     */
    public enum EventKey
    {
        PAGE_NAME("Page_Name"),
        PREVIOUS_EVENT("Previous_Event"),
        STUDIO_NAME("Studio_Name"),
        SERIES_NAME("Series_Name"),
        SEASON_NUMBER("Season_Number"),
        EPISODE_NAME("Episode_Name"),
        EPISODE_NUMBER("Episode_Number"),
        START_TIME("Start_Time"),
        END_TIME("End_Time"),
        STATUS_CODE("Status_Code");

        private String mName;

        EventKey(String name)
        {
            mName = name;
        }

        public String getName()
        {
            return mName;
        }
    }

    public enum Event
    {
        View_Discover_TV,
        Watch_Episode,

        Click_Series_Details_Partner_Banner,
        Click_Partner_Banner,
        Click_Studio_Logo,
        Finish_Watching_Partner_Content,
        Click_Expired_Partner_Content,
        View_Partner_Exit_Page,
        Click_Deep_Link,
        Open_With_Bravia_Core_Key,
        HOME_PAGE
    }

    public abstract void initialize();
    public abstract void startPlaybackAnalytics(VideoPlayer videoPlayer, Metadata metadata, PlaybackMetadata data);
    public abstract void endPlaybackAnalytics();
    public abstract void startActivityAnalytics();
    public abstract void endActivityAnalytics();
    public abstract void shutDown();

    /**
     * Implementations must accept a null map, because recordEvent(Event) passes null here.
     */
    public abstract void recordEvent(Event event, HashMap<EventKey, Object> eventKeysToValues, EventStage eventStage);

    /**
     * The timestamp is in epoch milliseconds, as supplied by the three-argument overload.
     */
    public abstract void recordEvent(String url, EventStage stage, HashMap<EventKey, Object> eventKeysToValues,
            long timestamp);

    public void recordEvent(Event event)
    {
        recordEvent(event, null, EventStage.ONCE);
    }

    public void recordEvent(Event event, HashMap<EventKey, Object> eventKeysToValues)
    {
        recordEvent(event, eventKeysToValues, EventStage.ONCE);
    }

    public void recordEvent(String url, EventStage stage)
    {
        // Unlike recordEvent(Event), this passes a fresh empty map rather than null.
        recordEvent(url, stage, new HashMap<>());
    }

    public void recordEvent(String url, EventStage stage, HashMap<EventKey, Object> eventKeysToValues)
    {
        // The time is taken when this overload is called, not when the implementation later
        // handles the event.
        recordEvent(url, stage, eventKeysToValues, System.currentTimeMillis());
    }

}
