/*
 * Application subclass that runs process-wide setup in onCreate: Sentry start metrics around the
 * whole method, the image loader cache, manual WorkManager initialization, a process lifecycle
 * observer, and a default uncaught-exception handler that relaunches the app. Static helpers
 * control request logging: startRequestLogging replaces any NetworkManager log callbacks with one
 * that forwards request events to the analytics tracker, and stopRequestLogging removes them. init
 * and initRequestLogPath set a request log file path once per process.
 */
package com.obratia.bravialounge;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.utils.TimeUtils;
import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core_ui.utility.ImageLoader;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class BraviaApplication extends Application {
    public static final String TAG = BraviaApplication.class.getSimpleName();
    public AppLifecycleObserver lifecycleObserver;

    /**
     * App-wide setup that needs a context, run when the app's services start.
     */
    public static void init(Context context) {
        // Only the first call that finds requestLogPath null sets it; later calls keep the
        // existing path.
        initRequestLogPath(context);
    }

    //region Request logger utilities

    public static String requestLogPath;

    /**
     * Deactivates request logging
     */
    public static void stopRequestLogging() {
        NetworkManager.getInstance().clearLogCallbacks();
    }

    /**
     * Starts reporting requests to the analytics tracker
     *
     * @param context
     */
    public static void startRequestLogging(Context context) {
        // When LoungeUtils says to skip, any callbacks already registered stay in place.
        if (LoungeUtils.shouldSkipRequestLogging(context)) {
            return;
        }
        // Clearing before adding leaves a single callback however many times this method is
        // called.
        NetworkManager.getInstance().clearLogCallbacks();
        NetworkManager.getInstance().addLogCallback(new NetworkManager.NetworkLogger() {
            @Override
            public void log(final NetworkManager.NetworkLogger.LogEvent event) {
                AnalyticsTracker.EventTiming timing = AnalyticsTracker.EventTiming.START;
                // Maps BEGIN to START and END to END; every other event type is sent as a one-off
                // ONCE event.
                switch (event.getType()) {
                    case BEGIN:
                        timing = AnalyticsTracker.EventTiming.START;
                        break;
                    case END:
                        timing = AnalyticsTracker.EventTiming.END;
                        break;
                    default:
                        timing = AnalyticsTracker.EventTiming.ONCE;
                        break;
                }
                if (event.getType() == NetworkManager.NetworkLogger.EventType.BEGIN) {
                    timing = AnalyticsTracker.EventTiming.START;
                } else if (event.getType() == NetworkManager.NetworkLogger.EventType.END) {
                    timing = AnalyticsTracker.EventTiming.END;
                }
                HashMap<AnalyticsTracker.EventProperty, Object> payload = new HashMap<>();
                // The payload holds only the status code; the request's start time is passed
                // separately so the event is recorded at that time and not when it is logged.
                payload.put(AnalyticsTracker.EventProperty.STATUS_CODE, event.getCode());
                BraviaAppManager.getAnalyticsTracker(context).trackNamedEventAt(event.getName(), timing, payload, event.getStartTime());
            }
        });
    }

    public AppLifecycleObserver getLifecycleObserver() {
        return lifecycleObserver;
    }

    public static String getRequestLogPath() {
        return requestLogPath;
    }

    public static void initRequestLogPath(Context context) {
        if (requestLogPath == null) {
            // Built from the app's files directory and the current date formatted with
            // TimeUtils.DATE_FORMAT; since it is set once, the date is the one from the first call
            // in this process.
            requestLogPath = context.getFilesDir().getAbsolutePath() + "/request_log_" + TimeUtils.DATE_FORMAT.format(Calendar.getInstance().getTime()) + ".txt";
        }
    }

    //endregion

    private void handleUncaughtException(Thread thread, Throwable e) {
        // Logs only the throwable's stack trace; the thread argument is not used.
        Logger2.logError(TAG, "Uncaught exception in thread: " + Arrays.toString(e.getStackTrace()));

        // A new, cleared task starts at SplashActivity; the activity is started before the process
        // is killed so that the relaunch is dispatched first.
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getApplicationContext().startActivity(intent);

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    @Override
    public void onCreate() {
        // Paired with onApplicationPostCreate at the end of onCreate so that Sentry's app-start
        // timing covers everything in between.
        io.sentry.android.core.performance.AppStartMetrics.onApplicationCreate(this);
        super.onCreate();

        // Init image loader
        ImageLoader.initWithCacheSize(this, 20);

        // Init Work manager
        Configuration configuration = new Configuration.Builder()
                .build();

        // WorkManager is initialized here with a default Configuration, which later
        // WorkManager.getInstance calls, such as the one in
        // FcmNotificationHelper.setupNotifications, rely on.
        WorkManager.initialize(this, configuration);

        Logger2.logDebug(TAG, "Application created");

        // Register observer
        lifecycleObserver = new AppLifecycleObserver();
        // The observer is kept in a field so other code can get it through getLifecycleObserver.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);

        // Set an exception handler for uncaught exceptions
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handleUncaughtException(thread, e));

        io.sentry.android.core.performance.AppStartMetrics.onApplicationPostCreate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger2.logDebug(TAG, "Low memory!");
    }

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        Logger2.logDebug(TAG, "Trip memory:" + level);
    }
}
