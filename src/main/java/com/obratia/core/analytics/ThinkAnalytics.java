/*
 * Reports search result clicks to a remote service by queuing a network request. dispatchEvent
 * maps the incoming event to a request event type; only search_selected maps to one, and every
 * other event is dropped. The activity start and end calls just toggle activityStarted and log,
 * and dispatchEvent does not check that flag.
 */
package com.obratia.core.analytics;

import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.videoplayer.VideoPlayerController;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.ThinkAnalyticsRequest;

import java.util.HashMap;

public class ThinkAnalytics extends AnalyticsTracker {

    BaseSession settings;

    public ThinkAnalytics(BaseSession settings){
        super();
        logTag = ThinkAnalytics.class.getSimpleName();
        initMessage = "Think initialized";

        this.settings = settings;
    }

    @Override
    public void endActivityAnalytics() {
        if (activityStarted) {
            activityStarted = false;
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
    public void dispatchEvent(EventName event, HashMap<EventProperty, Object> properties,  EventTiming timing){

        ThinkAnalyticsRequest.EventType eventType = ThinkAnalyticsRequest.EventType.none;
        switch (event){
            case search_selected:
                eventType = ThinkAnalyticsRequest.EventType.searchItemClicked;
                break;
        }
        // Only search_selected reaches here, and for it properties must be non-null: a null map
        // throws a NullPointerException, which this catch does not handle.
        if (eventType != ThinkAnalyticsRequest.EventType.none){
            try {
                // Defaults to 0 when PARENT_PRODUCT_ID is missing or not an Integer.
                int parentContentId = 0;
                Object itemId = properties.get(EventProperty.PARENT_PRODUCT_ID);
                if (itemId instanceof Integer)
                    parentContentId = (Integer)itemId;

                // The API key and session are read from the session's content ID and user ID each
                // time an event is dispatched.
                ThinkAnalyticsRequest request = new ThinkAnalyticsRequest.ThinkAnalyticsRequestBuilder()
                        .setApiKey(settings.getContentId())
                        .setSession(settings.getUserId())
                        .setEventType(eventType)
                        .setParentProductId(parentContentId)
                        .build();
                Logger2.logDebug(logTag,"Event recorded:" + request.getBody());
                NetworkManager.getInstance().enqueue(request);
            }catch (BaseRequest.RequestException e){
                Logger2.logException(e);
            }
        }
    }

    @Override
    public void trackNamedEventAt(String name, EventTiming timing, HashMap<EventProperty, Object> properties, long nanos){
    }

    @Override
    public void shutdown() {

    }

    @Override
    public void startActivity() {
        if (!activityStarted){
            activityStarted = true;
            Logger2.logDebug(logTag, "Activity_analytics_started");
        }
    }

    @Override
    public void startPlayback(VideoPlayerController videoPlayerController, ContentDetails url, PlaybackMetadata metadata) {
    }
}
