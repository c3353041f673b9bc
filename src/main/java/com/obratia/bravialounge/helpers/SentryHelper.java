/*
 * Turns Sentry on or off on Bravia TVs according to remote feature flags and two analytics
 * preferences. setupSentryIfEnabled waits for the flags to load, then calls either initSentry,
 * which reads the app-log and session-replay flags into the options, or disableSentry, which runs
 * init again with Sentry disabled and an empty DSN. Enabled options attach BreadcrumbFilter and a
 * beforeSend hook that logs locally.
 */
package com.obratia.bravialounge.helpers;

import android.content.Context;

import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.NDKStringManager;
import com.obratia.core.data.Channel2;
import com.obratia.core.featureflagmanager.FeatureFlagProvider;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.networking.Logger2;

import io.sentry.Hint;
import io.sentry.SentryEvent;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;

public class SentryHelper {

    private static final String TAG = "SentryHelper";

    static void startSentry(Context context) {
        initSentry(context);
    }

    public static void disableSentry(Context context) {
        Logger2.logDebug(TAG, "Disabling Sentry");
        SentryAndroid.init(context, options -> applyDisabledOptions(options));
    }

    private static void initSentry(Context context) {
        // Flags are read before init, so the options lambda captures fixed values.
        boolean appLogsEnabled = ServiceLocator.getInstance().getFeatureFlags().isFlagEnabled(Channel2.sentryAppLogs);
        boolean sessionReplayEnabled = ServiceLocator.getInstance().getFeatureFlags().isFlagEnabled(Channel2.sentrySessionReplay);
        Logger2.logDebug(TAG, "Initializing Sentry");
        SentryAndroid.init(context, options -> applyEnabledOptions(sessionReplayEnabled, appLogsEnabled, options));
    }

    /**
     * Devices that are not Bravia TVs skip setup entirely. Both preferences default to false when
     * unset, so Sentry starts only when both are explicitly true and the sentryCore flag is on.
     * onTimeout does nothing, leaving Sentry neither started nor disabled.
     */
    public static void setupSentryIfEnabled(Context context) {
        if (BraviaAppManager.isBraviaTV()) {
            ServiceLocator.getInstance().getFeatureFlags().loadFlags(new FeatureFlagProvider.FlagListener() {
                @Override
                public void onDataAvailable() {
                    if (ServiceLocator.getInstance().getFeatureFlags().isFlagEnabled(Channel2.sentryCore)
                            && BraviaAppManager.getBooleanPreferenceOrDefault(context, "bc.GOOGLE_ANALYTICS_ENABLED", false)
                            && BraviaAppManager.getBooleanPreferenceOrDefault(context, "bc.CONIVIVA_ANALYTICS_ENABLED", false)) {
                        startSentry(context);
                    } else {
                        disableSentry(context);
                    }
                }

                @Override
                public void onTimeout() {

                }
            });
        }
    }

    private static void applyDisabledOptions(SentryAndroidOptions options) {
        options.setEnabled(false);

        options.setDsn("");
    }
    private static void applyEnabledOptions(boolean sessionReplayEnabled, boolean appLogsEnabled, SentryAndroidOptions options) {
        options.setDsn(NDKStringManager.getSentryDnsKey());

        options.setEnabled(true);
        // Replay samples every session when the flag is on and none when it is off.
        options.getExperimental().getSessionReplay().setSessionSampleRate(sessionReplayEnabled ? 1.0 : 0);

        options.setBeforeBreadcrumb(new BreadcrumbFilter(appLogsEnabled));
        options.setBeforeSend((event, hint) -> logAndPassEvent(event,hint));
    }

    /**
     * Returning the event unchanged keeps it for sending; returning null would drop it.
     */
    private static SentryEvent logAndPassEvent(SentryEvent event, Hint hint) {
        Logger2.logError(TAG, "Error was logged to Sentry.");
        return event;
    }
}
