/*
 * Defines the contract each analytics backend implements and routes the convenience calls onto it.
 * EventName-based recordEvent calls go to dispatchEvent with ONCE timing. String-named calls go to
 * trackNamedEventAt, stamped with the current wall-clock time. Subclasses share the
 * activityStarted and playbackStarted flags and the logTag and initMessage strings, which the
 * shown subclasses fill in. Each nested enum maps its constants to the name string a backend
 * reports, read through getName.
 */
package com.obratia.core.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.data.ContentDetails;
import com.obratia.core.videoplayer.AdManager;
import com.obratia.core.videoplayer.VideoPlayerController;

import java.util.HashMap;

/**
 * Base for analytics backends. initialize runs first, then startActivity opens a session;
 * the shown subclasses use activityStarted to ignore events or repeated calls outside that
 * session.
 */
public abstract class AnalyticsTracker {

    /**
     * Debug log messages that subclasses write when a session or a playback starts or ends.
     */
    protected static final String ACTIVITY_ANALYTICS_STARTED = "Activity_analytics_started";
    protected static final String ACTIVITY_ANALYTICS_ENDED = "Activity_analytics_ended";
    protected static final String PLAYBACK_ANALYTICS_STARTED = "Playback_analytics_started";
    protected static final String PLAYBACK_ANALYTICS_ENDED = "Playback_analytics_ended";
    public static final String EXTRA_EVENT_MAP_KEY = "EXTRA EVENT MAP";
    protected String logTag;
    protected String initMessage;
    /**
     * activityStarted is set by startActivity and cleared by endActivityAnalytics in both shown
     * subclasses. playbackStarted guards startPlayback and endPlayback in the Conviva one. Both
     * start false, so a fresh tracker is outside any session.
     */
    protected boolean activityStarted = false;
    protected boolean playbackStarted = false;

    public abstract void initialize();

    /**
     * Core sink for EventName events. Timing says whether the event starts something, ends it or
     * stands alone. The convenience methods below always pass ONCE, so START or END needs a direct
     * call.
     */
    public abstract void dispatchEvent(@NonNull EventName eventName, @NonNull HashMap<EventProperty, Object> eventProperties, EventTiming timing);

    /**
     * recordAttribute, startAd and endAd are optional hooks that do nothing unless a subclass
     * overrides them.
     */
    public void recordAttribute(String key, String value) {
        // no-op in default implementation
    }

    public void startAd(AdManager.AdInfo adInfo) {
        // no-op in default implementation
    }

    public void endAd() {
        // no-op in default implementation
    }

    /**
     * Filter a subclass can narrow. The AWS tracker overrides it to accept only the names listed
     * in its config.
     */
    protected boolean isTrackedEvent(EventName eventName) {
        // all events should be tracked in default implementation
        return true;
    }

    public abstract void shutdown();

    public abstract void startActivity();

    public abstract void endActivityAnalytics();

    public abstract void startPlayback(
        @Nullable VideoPlayerController videoPlayerController,
        ContentDetails contentDetails,
        PlaybackMetadata playbackMetadata
    );

    public abstract void endPlayback();

    /**
     * Sends a fresh empty property map, so a subclass reading properties from this path always
     * finds every key absent rather than a null map.
     */
    public void recordEvent(@NonNull EventName eventName) {
        dispatchEvent(eventName, new HashMap<>(), EventTiming.ONCE);
    }

    /**
     * Forwards the caller's map itself, not a copy, with timing fixed to ONCE.
     */
    public void recordEventWithProperties(EventName eventName, HashMap<EventProperty, Object> eventProperties) {
        dispatchEvent(eventName, eventProperties, EventTiming.ONCE);
    }

    /**
     * The String-named overloads go only to trackNamedEventAt, never to the EventName-based
     * dispatchEvent. A tracker with an empty trackNamedEventAt reports nothing for them.
     */
    public void recordEvent(String eventName, EventTiming timing) {
        recordEventWithProperties(eventName, timing, new HashMap<>());
    }

    /**
     * The timestamp is taken at this call, so it marks when the event was recorded, not when
     * trackNamedEventAt finishes handling it.
     */
    public void recordEventWithProperties(String eventName, EventTiming timing, HashMap<EventProperty, Object> eventProperties) {
        trackNamedEventAt(eventName, timing, eventProperties, System.currentTimeMillis());
    }

    /**
     * Receives String-named events with an explicit millisecond timestamp. Because it is public, a
     * caller can pass a time other than now. Neither shown subclass does anything here.
     */
    public abstract void trackNamedEventAt(String eventName, EventTiming timing, HashMap<EventProperty, Object> eventProperties, long eventTimestamp);

    /**
     * Marks whether an event opens, closes or stands alone. The EventName convenience methods only
     * pass ONCE.
     */
    public enum EventTiming {
        START,
        END,
        ONCE,
    }

    /**
     * Each constant carries a display string, returned by getName.
     */
    public enum ContentType {
        MOVIE("Movie"),
        VAM("Vam"),
        SERIES("Series");

        private String mName;

        ContentType(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    /**
     * Constant names and reported names mostly match, but not always: Session_Refresh reports as
     * api_session_refresh and HOME_PAGE as Home_Page. The AWS tracker sends getName, so the string
     * in parentheses is what reaches the backend.
     */
    public enum EventName {
        View_Discover_TV("View_Discover_TV"),
        Watch_Episode("Watch_Episode"),
        Click_Series_Details_Partner_Banner("Click_Series_Details_Partner_Banner"),
        Click_Partner_Banner("Click_Partner_Banner"),
        Click_Studio_Logo("Click_Studio_Logo"),
        Finish_Watching_Partner_Content("Finish_Watching_Partner_Content"),
        Click_Expired_Partner_Content("Click_Expired_Partner_Content"),
        View_Partner_Exit_Page("View_Partner_Exit_Page"),

        Click_Deep_Link("Click_Deep_Link"),
        Open_With_Bravia_Core_Key("Open_With_Bravia_Core_Key"),
        Navigate_To_Page("Navigate_To_Page"),
        Navigate_To_Details("Navigate_To_Details"),
        Session_Refresh("api_session_refresh"),
        HOME_PAGE("Home_Page"),
        Play_Integrity_Response("Play_Integrity_Response"),
        btn_trouble_signing_in("btn_trouble_signing_in"),
        btn_trouble_creating_account("btn_trouble_creating_account"),
        tdp_cta_play("tdp_cta_play"),
        tdp_cta_rent("tdp_cta_rent"),
        tdp_cta_resume("tdp_cta_resume"),
        tdp_cta_restart("tdp_cta_restart"),
        tdp_cta_purchase("tdp_cta_purchase"),
        tdp_cta_trailer("tdp_cta_trailer"),
        tdp_cta_mylist("tdp_cta_mylist"),
        tdp_cta_redeem("tdp_cta_redeem"),
        tdp_cta_like("tdp_cta_like"),
        tdp_cta_dislike("tdp_cta_dislike"),
        tdp_tab_details("tdp_tab_details"),
        tdp_tab_extras("tdp_tab_extras"),
        tdp_tab_episodes("tdp_tab_episodes"),
        packshot_svod("packshot_svod"),
        packshot_nonsvod("packshot_nonsvod"),
        packshot_svod_to_play("packshot_svod_to_play"),
        packshot_nonsvod_to_play("packshot_nonsvod_to_play"),
        packshot_nonsvod_to_purchase("packshot_nonsvod_to_purchase"),
        packshot_nonsvod_to_rent("packshot_nonsvod_to_rent"),
        packshot_nonsvod_to_credit("packshot_nonsvod_to_credit"),
        navigation_home("navigation_home"),
        navigation_search("navigation_search"),
        search_initiated("search_initiated"),
        search_results("search_results"),
        search_selected("search_selected"),
        search_input("search_input"),
        search_to_play("search_to_play"),
        search_to_purchase("search_to_purchase"),
        search_to_rent("search_to_rent"),
        search_to_credit("search_to_credit"),
        navigation_mylibrary("navigation_mylibrary"),
        navigation_includedmovies("navigation_includedmovies"),
        navigation_addtoyourlibrary("navigation_addtoyourlibrary"),
        navigation_imax("navigation_imax"),
        navigation_studioaccess("navigation_studioaccess"),
        navigation_settings("navigation_settings"),
        watchlist_add("watchlist_add"),
        watchlist_remove("watchlist_remove"),
        bravia_autologin("bravia_autologin"),
        search_watch_now_btn("search_watch_now_btn"),
        autoplay_trailer_playback("autoplay_trailer_playback"),
        autoplay_tdp_trailer_playback("autoplay_tdp_trailer_playback"),
        autoplay_tdp_content_playback("autoplay_tdp_content_playback"),
        packshot_avod("packshot_avod"),
        app_open("app_open"),
        returning_user("returning_user"),
        login_google("login_google"),
        login_manual("login_manual"),
        packshot_avod_to_play("packshot_avod_to_play");

        private String mName;

        EventName(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    /**
     * Keys for event property maps. getName gives the label a backend records, which can differ
     * from the constant. For example, SEARCH_QUANTITY is recorded as quantity and SEARCH_TERM as
     * term.
     */
    public enum EventProperty {
        PAGE_NAME("Page_Name"),
        PARENT_PRODUCT_ID("Parent_Product_Id"),
        CONTENT_TITLE("Content_Title"),
        CONTENT_TYPE("Content_Type"),
        PREVIOUS_EVENT("Previous_Event"),
        STUDIO_NAME("Studio_Name"),
        SERIES_NAME("Series_Name"),
        SEASON_NUMBER("Season_Number"),
        EPISODE_NAME("Episode_Name"),
        EPISODE_NUMBER("Episode_Number"),
        START_TIME("Start_Time"),
        END_TIME("End_Time"),
        STATUS_CODE("Status_Code"),
        SEARCH_QUANTITY("quantity"),
        SEARCH_TERM("term"),
        SEARCH_POSITION("position"),
        PLAY_INTEGRITY_STATUS("Play_Integrity_Status");

        private String mName;

        EventProperty(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }

    }
}
