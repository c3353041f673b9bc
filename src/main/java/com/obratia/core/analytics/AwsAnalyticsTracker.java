/*
 * Sends EventName events to AWS Pinpoint through Amplify, filtered by the tracked-name list in its
 * config. The constructor resolves a raw resource that holds the Amplify configuration. initialize
 * then adds the Cognito auth and Pinpoint plugins and configures Amplify from that resource.
 * startActivity enables collection, and endActivityAnalytics or shutdown disables it.
 * dispatchEvent drops events unless both initialized and activityStarted are true; otherwise it
 * copies a fixed set of known properties into an Amplify event and records it. String-named events
 * and the playback hooks do nothing here.
 */
package com.obratia.core.analytics;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amplifyframework.AmplifyException;
import com.amplifyframework.analytics.AnalyticsEvent;
import com.amplifyframework.analytics.pinpoint.AWSPinpointAnalyticsPlugin;
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.AmplifyConfiguration;
import com.amplifyframework.core.Resources;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.videoplayer.VideoPlayerController;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;

import java.util.HashMap;
import java.util.Objects;

public class AwsAnalyticsTracker extends AnalyticsTracker {

    /**
     * Used for the plugin and configuration calls in initialize. The Pinpoint plugin gets the
     * application context cast to Application.
     */
    @NonNull
    private Context context;
    /**
     * Supplies both the tracked-event list and the debug-logging switch.
     */
    private AnalyticsConfig config;
    /**
     * The constructor overwrites this with the resolved id, or with -1 when the resource is
     * missing. initialize configures Amplify only when the id is above zero.
     */
    private int configResourceId = Integer.MIN_VALUE;
    /**
     * Becomes true once Amplify is configured, or was already configured. startActivity,
     * endActivityAnalytics and dispatchEvent return early while it is false.
     */
    private boolean initialized = false;

    private static final String LOG_TAG = "d";

    public AwsAnalyticsTracker(
        @NonNull Context applicationContext,
        @NonNull AnalyticsConfig analyticsConfig,
        @NonNull String configFileResourceName
    ) {
        super();
        this.context = applicationContext;
        this.logTag = AwsAnalyticsTracker.class.getSimpleName();
        this.config = analyticsConfig;
        Logger2.logDebug(LOG_TAG, "configFileResourceName: " + configFileResourceName);
        // Resolved here, so a bad resource name is only logged during construction and shows up
        // later as the invalid-id branch in initialize.
        configResourceId = loadRawResourceId(applicationContext, configFileResourceName);
    }

    /**
     * Returns -1 instead of throwing, so a missing config resource never makes construction fail.
     */
    private static int loadRawResourceId(Context context, String resourceName) {
        // Check the ID
        try {
            return Resources.getRawResourceId(context, resourceName);
        } catch (Resources.ResourceLoadingException e) {
            Logger2.logException(e);
            return -1;
        }
    }

    /**
     * Skipped before initialization, when startActivity cannot have set the session flag either.
     */
    @Override
    public void endActivityAnalytics() {
        if (isLoggingEnabled()) {
            Logger2.logDebug(logTag, "endActivityAnalytics() called");
        }
        if (!initialized) return;
        activityStarted = false;
        Amplify.Analytics.disable();
    }

    @Override
    public void endPlayback() {}

    @Override
    public void initialize() {
        try {
            // Plugins are added before configure so that Amplify sets them up with the
            // configuration that follows.
            Amplify.addPlugin(new AWSCognitoAuthPlugin());
            Amplify.addPlugin(new AWSPinpointAnalyticsPlugin((Application) context.getApplicationContext()));
            if (configResourceId > 0) {
                AmplifyConfiguration amplifyConfiguration = AmplifyConfiguration.builder(context, configResourceId).build();
                Amplify.configure(amplifyConfiguration, context);
                initialized = true;
                Logger2.logDebug(logTag, "Initialized Amplify");
            } else {
                Logger2.logError(logTag, "Failed to initialize Amplify: ConfigFileResourceId is invalid");
            }
        } catch (AmplifyException e) {
            // If Amplify was already configured in this process, it is still usable, so the
            // tracker counts as initialized. Any other failure leaves initialized false, and the
            // tracker records nothing.
            if (e instanceof Amplify.AlreadyConfiguredException) {
                initialized = true;
            }
            Logger2.logDebug(logTag, "Could not initialize Amplify: " + e);
        }
    }

    @Override
    public void dispatchEvent(@NonNull EventName eventName, @NonNull HashMap<EventProperty, Object> eventProperties, EventTiming timing) {
        if (!activityStarted || !initialized) {
            if (isLoggingEnabled()) {
                Logger2.logDebug(logTag, "recordEvent() - Called when activity analytics was not started");
                Logger2.logDebug(logTag, "Event not recorded:" + eventName);
            }
            return;
        }

        if (isTrackedEvent(eventName)) {
            // Only a positive Integer is sent as the product id. Any other type, and zero or
            // negatives, leave it empty, so the property is omitted. For example, Integer 42
            // becomes "42", but the String "42" is dropped.
            int productIdInt;
            EventProperty parentProductId = EventProperty.PARENT_PRODUCT_ID;
            Object productIdObj = eventProperties.get(parentProductId);
            String productId = "";
            if (productIdObj instanceof Integer && (productIdInt = (Integer) productIdObj) > 0) {
                productId = Integer.toString(productIdInt);
            }
            // Each of these keys defaults to an empty string when absent and is added below only
            // if non-empty, so missing keys never appear. A key present with a null value makes
            // requireNonNull throw. Property keys other than these seven are not sent.
            EventProperty pageName = EventProperty.PAGE_NAME;
            String page_name = Objects.requireNonNull(eventProperties.getOrDefault(pageName, "")).toString();
            EventProperty contentTitle = EventProperty.CONTENT_TITLE;
            String content_title = Objects.requireNonNull(eventProperties.getOrDefault(contentTitle, "")).toString();
            EventProperty contentType = EventProperty.CONTENT_TYPE;
            String content_type = Objects.requireNonNull(eventProperties.getOrDefault(contentType, "")).toString();
            EventProperty searchTerm = EventProperty.SEARCH_TERM;
            String search_term = Objects.requireNonNull(eventProperties.getOrDefault(searchTerm, "")).toString();
            EventProperty quantity = EventProperty.SEARCH_QUANTITY;
            String search_quantity = Objects.requireNonNull(eventProperties.getOrDefault(quantity, "")).toString();
            EventProperty position = EventProperty.SEARCH_POSITION;
            String search_position = Objects.requireNonNull(eventProperties.getOrDefault(position, "")).toString();

            // The event is named with getName, not the enum constant's name.
            AnalyticsEvent.Builder newEvent = AnalyticsEvent.builder().name(eventName.getName());
            if (!NetworkHelper.isNullOrEmptyString(productId)) {
                newEvent.addProperty(parentProductId.getName(), productId);
            }
            if (!NetworkHelper.isNullOrEmptyString(page_name)) {
                newEvent.addProperty(pageName.getName(), page_name);
            }
            if (!NetworkHelper.isNullOrEmptyString(content_title)) {
                newEvent.addProperty(contentTitle.getName(), content_title);
            }
            if (!NetworkHelper.isNullOrEmptyString(content_type)) {
                newEvent.addProperty(contentType.getName(), content_type);
            }
            if (!NetworkHelper.isNullOrEmptyString(search_term)) {
                newEvent.addProperty(searchTerm.getName(), search_term);
            }
            if (!NetworkHelper.isNullOrEmptyString(search_quantity)) {
                newEvent.addProperty(quantity.getName(), search_quantity);
            }
            if (!NetworkHelper.isNullOrEmptyString(search_position)) {
                newEvent.addProperty(position.getName(), search_position);
            }
            // An IllegalStateException from Amplify shuts the tracker down. That clears
            // activityStarted, so later dispatches stop at the first check until startActivity
            // runs again.
            try {
                Amplify.Analytics.recordEvent(newEvent.build());
            } catch (IllegalStateException e) {
                Logger2.logError(logTag, e.toString());
                Logger2.logDebug(logTag, "Disabling aws analytics");
                shutdown();
            }

            if (isLoggingEnabled()) {
                Logger2.logDebug(logTag, "Event recorded:");
                // Builds the event a second time only to log it.
                Logger2.logDebug(logTag, newEvent.build().toString());
            }
        } else if (isLoggingEnabled()) {
            Logger2.logDebug(logTag, "Failure: " + eventName + " not recorded for AWS Analytics.");
        }
    }

    @Override
    public void trackNamedEventAt(
        String eventName,
        EventTiming timing,
        HashMap<EventProperty, Object> eventProperties,
        long eventTimestamp
    ) {}

    /**
     * Only names listed in the config are sent, so an empty list, which is the default, blocks
     * every event.
     */
    @Override
    protected boolean isTrackedEvent(EventName eventName) {
        return config.getEventNames().contains(eventName);
    }

    /**
     * Only ends the session: Amplify stays configured, so startActivity can enable it again.
     */
    @Override
    public void shutdown() {
        if (isLoggingEnabled()) {
            Logger2.logDebug(logTag, "Shutdown started");
        }
        endActivityAnalytics();
    }

    /**
     * Has no effect until initialize succeeds, so initialize must run first.
     */
    @Override
    public void startActivity() {
        if (isLoggingEnabled()) {
            Logger2.logDebug(logTag, "startActivityAnalytics() called");
        }
        if (!initialized) return;
        activityStarted = true;
        Amplify.Analytics.enable();
    }

    @Override
    public void startPlayback(
        @Nullable VideoPlayerController videoPlayerController,
        ContentDetails contentDetails,
        PlaybackMetadata playbackMetadata
    ) {}

    /**
     * Controls debug logging only, not whether events are sent.
     */
    public boolean isLoggingEnabled() {
        return config.isEnabled();
    }
}
