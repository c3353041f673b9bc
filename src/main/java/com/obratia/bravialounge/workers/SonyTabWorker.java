package com.obratia.bravialounge.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.NDKStringManager;
import com.obratia.core.AudioFormatUtils;
import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.data.UserSession;
import com.obratia.core.legal.SessionManager;
import com.obratia.core.legal.UserDataService;
import com.obratia.core.contentmanager.ContentRepository;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Pushes a channel group through SonyTabUtils on a periodic schedule. Failures are retried by
 * enqueuing new work requests, never through Result.retry.
 */
public class SonyTabWorker extends Worker {
    public final static String TAG = "SonyTabWorker";
    /**
     * Cap on the stored failure counter. With RETRY_INTERVAL_HOURS it bounds the periodic initial
     * delay at 2 * 8 + 8 = 24 hours.
     */
    public final static int MAX_FAILURE_COUNT = 2;
    public final static int RETRY_INTERVAL_HOURS = 8;
    public final static int REQUEUE_DELAY_MINUTES = 15;

    /**
     * Separate unique name, so one-time retries never replace the periodic work.
     */
    public final static String RETRY_WORK_NAME = SonyTabWorker.class.getSimpleName() + "RETRY";

    // Provides the channel group and the follow-up request
    ContentRepository contentManager;

    // User data source passed to the content manager
    UserDataService tabDataSource;

    // Session holding the core connection information
    SessionManager tabService;

    /**
     * @param appContext The application {@link Context}
     * @param workerParams Parameters to setup the internal state of this worker
     */

    public SonyTabWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * Record the Sony Tab configuration failure counter.
     * @param context Application context
     * @param requeued Whether the failure counter should be incremented; false resets it.*/

    static void recordFailure(Context context, boolean requeued) {
        SonyTabWorker.saveFailureCounter(context, requeued);
    }

    /**
     * Schedule the sync to be done on a continuous basis.
     * @param context Application context
     * @param requeued Boolean defining if a new sync request is going to the be re-executed.*/

    public static void schedulePeriodicSync(Context context, boolean requeued) {
        int previousFailure = BraviaAppManager.getIntPreference(context, "bc.SONY_TAB_FAILURE_COUNTER");
        // Counter values 0, 1 and 2 give delays of 8, 16 and 24 hours.
        int initialDelay = previousFailure * SonyTabWorker.RETRY_INTERVAL_HOURS + SonyTabWorker.RETRY_INTERVAL_HOURS;

        // Commit periodic work request to send the data to Sony
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(SonyTabWorker.class,
                SonyTabWorker.RETRY_INTERVAL_HOURS, TimeUnit.HOURS)

                // Only run while connected to a network
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())

                // Set the initial execution delay to be based on the previous failure
                // This will grow from initial 8 hours, up to 24 hours
                .setInitialDelay(initialDelay, TimeUnit.HOURS)
                .build();

        // REPLACE restarts the schedule with the new delay after a failure. KEEP leaves an already
        // queued periodic request and its timing untouched.
        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(SonyTabWorker.class.getSimpleName(), requeued ? ExistingPeriodicWorkPolicy.REPLACE : ExistingPeriodicWorkPolicy.KEEP, workRequest);
        Logger2.logDebug(TAG, "Adding sony tab periodic work request into the queue");
    }

    /**
     * Enqueue the one-time work request for the retry.
     * @param requeued Control variable to re-enqueue again.*/

    public static void enqueueOneTimeSync(boolean requeued) {
        // Require network connectivity to enqueue the Sync process
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // Build the one time processing work request
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SonyTabWorker.class)
                .setConstraints(constraints);

        // On retries add a longer delay between work requests
        if(requeued) builder.setInitialDelay(REQUEUE_DELAY_MINUTES, TimeUnit.MINUTES);

        // KEEP drops this request while a retry with the same name is still pending, so repeated
        // failures do not stack retries.
        WorkManager
                .getInstance()
                .enqueueUniqueWork(RETRY_WORK_NAME, ExistingWorkPolicy.KEEP, (OneTimeWorkRequest) builder.build());
        Logger2.logDebug(TAG, "Adding sony tab work request into the queue, requeue: " + requeued);
    }


    // Runs the continuation once the content manager request completes, whether it succeeds or fails
    private void fetchApiKey(Runnable onResponse) {
        this.contentManager.fetchProfile(new ContinueCallback(this, onResponse));
    }

    // Enqueue the request to fetch the channel group and deliver it to Sony
    private void fetchChannelGroup() {
        this.contentManager.fetchJsonConfig(new ChannelGroupCallback(this));
    }

    private void startSync() {
        // Assign the application context to the networking manager
        BaseRequest.setAppContext(getApplicationContext());

        // Define if the API should make use of the debug/production endpoints
        BaseRequest.Environment environment = BaseRequest.getEnvironment();

        // An unset environment falls back to production.
        if (environment == null)
            environment = BaseRequest.Environment.PROD;

        // Set the parameters necessary to initialize the session manager
        tabService = new SessionManager(
                getApplicationContext(),
                "YOUR_APP_ID",
                NDKStringManager.getBraviaMasterApiKey(),
                null,
                AudioFormatUtils.getDefaultLanguage(),
                BraviaAppManager.getModelType(getApplicationContext()),
                "4.9.1",
                false,
                environment,
                new ArrayList<>(),
                BraviaAppManager.getHardwareId(getApplicationContext()),
                BraviaAppManager.getDeviceId(getApplicationContext())
        );

        // User data source responsible for dynamic user state description
        this.tabDataSource = new UserDataService(tabService);

        // Providing content and generic metadata to the app
        this.contentManager = new ContentRepository(tabService, tabDataSource);

        // Fetch channel group when the session manager is ready
        Runnable sendTabData = this::fetchChannelGroup;

        // Run the content manager request first, then send the tab data
        Runnable configure = () -> this.fetchApiKey(sendTabData);

        // A locally stored key skips the key request and goes straight to configure.
        this.tabService.setContentId(BraviaAppManager.getLocalApiKeyString(getApplicationContext()));

        // Acquire an API key first when none is stored yet
        if(NetworkHelper.isNullOrEmptyString(tabService.getContentId())) {
            tabService.requestApiKey(new BaseSession.Callback<UserSession>() {
                @Override
                public void onProgress(UserSession data, RequestKind kind) {/* Nothing to do... */}

                @Override
                public void onSuccess(UserSession session, RequestKind kind) {
                    // The key is saved before configure runs, so later runs take the stored-key
                    // path.
                    BraviaAppManager.setLocalApiKeyString(getApplicationContext(), session.getAccessToken());
                    tabService.setContentId(session.getAccessToken());
                    BraviaAppManager.setWhiteLabelCampaignId(getApplicationContext(), session.getRetryCount());
                    configure.run();
                }

                @Override
                public void onError(ErrorType errorCode, String errorMessage, int httpResponseCode, Exception throwable, RequestKind kind) {
                    Logger2.logError(TAG, "Failed to acquire API key");
                    // A key failure retries after REQUEUE_DELAY_MINUTES and does not touch the
                    // failure counter.
                    enqueueOneTimeSync(true);
                }
            });
        } else configure.run();
    }

    /**
     * A negative stored value, or a reset, yields 0. An increment adds one up to
     * MAX_FAILURE_COUNT, e.g. 0 → 1 → 2 → 2.
     */
    private static void saveFailureCounter(Context context, boolean increment) {
        int counter = BraviaAppManager.getIntPreference(context, "bc.SONY_TAB_FAILURE_COUNTER");
        if(counter < 0 || increment == false) counter = 0;
        if(increment && counter < MAX_FAILURE_COUNT) counter += 1;
        BraviaAppManager.putIntPreference(context, "bc.SONY_TAB_FAILURE_COUNTER", counter);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Start the Sony Tab sync
        Logger2.logDebug(TAG, "requesting sony tab channel group");
        // startSync only issues asynchronous requests, so success is returned before the sync
        // finishes.
        startSync();
        return Result.success();
    }
}
