/*
 * Sends app events and screen views to Firebase with the consumer ID attached. startActivity
 * fetches the FirebaseAnalytics instance, enables collection and sets the user ID;
 * endActivityAnalytics disables collection; shutdown drops the instance. dispatchEvent maps each
 * known EventName to a logged event name, copies event properties into a Bundle as strings, and
 * remembers some events in previousEvent so a later deep-link click can report them. dispatchEvent
 * needs startActivity to have run, and shutdown not to have run since, because it calls logEvent
 * without a null check.
 */
package com.obratia.core.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.videoplayer.VideoPlayerController;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;

import java.util.HashMap;
import java.util.Set;

/*
 * FirebaseAnalyticsTracker
 *
 * Analytics tracker that sends events and screen views to Firebase Analytics.
 */

public class FirebaseAnalyticsTracker extends AnalyticsTracker {

    BaseSession settings;
    String consumerId;
    Context context;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Name of the last event from the groups below that set it; only Click_Deep_Link reads it. It
     * stays null until one of those events is dispatched.
     */
    String previousEvent;

    public FirebaseAnalyticsTracker(Context context, String consumerId, BaseSession settings){
        super();
        logTag = FirebaseAnalyticsTracker.class.getSimpleName();
        initMessage = "Google initialized";
        this.context = context;
        this.consumerId = consumerId;
        this.settings = settings;
    }

    @Override
    public void endActivityAnalytics() {
        // The flag makes repeated end calls no-ops until startActivity runs again.
        if (activityStarted) {
            activityStarted = false;

            if (firebaseAnalytics != null) {
                firebaseAnalytics.setAnalyticsCollectionEnabled(false);
            }

            Logger2.logDebug(logTag, "Activity_analytics_ended");
        }
    }

    @Override
    public void endPlayback() {
    }

    @Override
    public void initialize() {
        Logger2.logDebug(logTag, initMessage);
    }

    @Override
    public void dispatchEvent(EventName event, HashMap<EventProperty, Object> properties, EventTiming timing) {
        // Every event bundle starts with Consumer_ID; a property whose name is also Consumer_ID
        // would replace it.
        Bundle params = new Bundle();
        params.putString("Consumer_ID", consumerId);
        String eventString = null;
        switch (event) {
            case Click_Deep_Link:
                // Writes PREVIOUS_EVENT into the caller's own map, so the change is still visible
                // after the call. If no earlier event set previousEvent, the value is null and
                // putParam skips it, so no previous event is sent.
                if (properties != null) {
                    properties.put(EventProperty.PREVIOUS_EVENT, previousEvent);
                }
                putParams(params, properties);
                eventString = event.toString();
                break;
            case Click_Expired_Partner_Content:
            case Click_Series_Details_Partner_Banner:
            case Finish_Watching_Partner_Content:
            case Click_Partner_Banner:
            case btn_trouble_signing_in:
            case btn_trouble_creating_account:
            case packshot_nonsvod:
            case packshot_nonsvod_to_play:
            case packshot_nonsvod_to_purchase:
            case packshot_nonsvod_to_rent:
            case packshot_nonsvod_to_credit:
            case Click_Studio_Logo:
                // These events record their name in previousEvent and pass their properties
                // through; null or empty properties add nothing beyond Consumer_ID.
                previousEvent = event.toString();
                if (properties != null && !properties.isEmpty()) {
                    putParams(params, properties);
                }
                eventString = event.toString();
                break;
            case View_Discover_TV:
            case Open_With_Bravia_Core_Key:
            case View_Partner_Exit_Page:
            case Watch_Episode:
            case Play_Integrity_Response:
            case navigation_search:
            case search_initiated:
            case search_results:
            case search_input:
            case search_selected:
            case search_to_play:
            case search_to_purchase:
            case search_to_rent:
            case search_to_credit:
            case navigation_studioaccess:
            case navigation_addtoyourlibrary:
            case navigation_home:
            case navigation_imax:
            case navigation_includedmovies:
            case navigation_mylibrary:
            case navigation_settings:
            case tdp_cta_rent:
            case tdp_cta_play:
            case tdp_cta_resume:
            case tdp_cta_restart:
            case tdp_cta_purchase:
            case tdp_cta_trailer:
            case tdp_cta_mylist:
            case tdp_cta_redeem:
            case tdp_cta_like:
            case tdp_cta_dislike:
            case tdp_tab_details:
            case tdp_tab_extras:
            case tdp_tab_episodes:
            case watchlist_add:
            case watchlist_remove:
            case bravia_autologin:
            case search_watch_now_btn:
            case autoplay_trailer_playback:
            case autoplay_tdp_content_playback:
            case autoplay_tdp_trailer_playback:
            case packshot_avod:
            case packshot_avod_to_play:
                // These events only pass properties through and leave previousEvent unchanged.
                if (properties != null && !properties.isEmpty()) {
                    putParams(params, properties);
                }
                eventString = event.toString();
                break;
            case packshot_svod:
            case packshot_svod_to_play:
                eventString = event.toString();
                // When the session is not offline, every svod in the logged name becomes nonsvod;
                // if the name is packshot_svod, it is logged as packshot_nonsvod. previousEvent
                // below still keeps the unreplaced name.
                if (!settings.isOffline()) {
                    eventString = eventString.replace("svod", "nonsvod");
                }
                previousEvent = event.toString();
                if (properties != null && !properties.isEmpty()) {
                    putParams(params, properties);
                }
                break;
        }
        // Events without a case above leave eventString null and are not logged.
        if (!NetworkHelper.isNullOrEmptyString(eventString)) {
            firebaseAnalytics.logEvent(eventString, params);
        }

    }

    @Override
    public void trackNamedEventAt(String name, EventTiming timing, HashMap<EventProperty, Object> properties, long nanos) {
    }

    @Override
    public void recordAttribute(String screenClass, String screenName) {
        // Sends a screen_view event. Without an instance, before startActivity or after shutdown,
        // the view is dropped.
        Bundle bundle = new Bundle();
        bundle.putString("Consumer_ID", consumerId);
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_class", screenClass);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("screen_view", bundle);
        }
    }

    @Override
    public void shutdown() {
        // activityStarted is left unchanged. After shutdown, startActivity fetches a new instance
        // only if endActivityAnalytics ran in between.
        firebaseAnalytics = null;
    }

    @Override
    public void startActivity() {
        // Runs only while activityStarted is false, so repeated calls keep the same instance and
        // user ID.
        if (!activityStarted){
            activityStarted = true;

            firebaseAnalytics = FirebaseAnalytics.getInstance(context);

            firebaseAnalytics.setAnalyticsCollectionEnabled(true);

            Logger2.logDebug(logTag, "Activity_analytics_started");

            firebaseAnalytics.setUserId(consumerId);
        }
    }

    @Override
    public void startPlayback(VideoPlayerController videoPlayerController, ContentDetails url, PlaybackMetadata metadata) {
    }


    protected boolean hasParams(Bundle bundle, HashMap<EventProperty, Object> props) {
        // False when either argument is null or the map has no keys.
        return bundle != null && props != null && !props.keySet().isEmpty();
    }

    protected void putParams(Bundle bundle, HashMap<EventProperty, Object> props) {
        if (!hasParams(bundle, props)) { return; }
        Set<EventProperty> props_keyset = props.keySet();
        for (EventProperty prop : props_keyset) {
            putParam(bundle, prop, props.get(prop));
        }
    }

    protected void putParam(Bundle bundle, EventProperty prop, Object value) {
        if (bundle == null || prop == null) { return; }

        // Only String, Integer and Boolean values are stored, all as strings under the property's
        // name; null and any other type are skipped. Example: Integer 42 is stored as "42".
        if (value instanceof String) {
            bundle.putString(prop.getName(), (String)value);
        } else {
            if (value instanceof Integer)
                bundle.putString(prop.getName(), Integer.toString((Integer)value));
            if (value instanceof Boolean)
                bundle.putString(prop.getName(), Boolean.toString((Boolean) value));
        }
    }
}
