/*
 * Background job that asks the notification helper to set up notifications, passing the
 * application context and a null second argument.
 */
package com.obratia.bravialounge.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obratia.bravialounge.FcmNotificationHelper;
import com.obratia.networking.Logger2;

public class FcmTokenWorker extends Worker {
    private final static String TAG = "FCM_Token_Worker";
    private final FcmNotificationHelper tokenRegistrar;

    /**
     * @param context The application {@link Context}
     * @param workerParams Parameters to setup the internal state of this worker
     */
    public FcmTokenWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // Each worker instance builds its own helper.
        tokenRegistrar = new FcmNotificationHelper();
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger2.logDebug(TAG, "Running FCM token worker");
        tokenRegistrar.setupNotifications(getApplicationContext(), null);
        // Success is returned regardless of what the setup call does, since its outcome is not
        // checked.
        return Result.success();
    }
}
