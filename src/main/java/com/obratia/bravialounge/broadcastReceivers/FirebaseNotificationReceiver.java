/*
 * Reacts to system locale changes by refreshing the user's language and resending the stored
 * notification preference to the backend. It acts only when the product_flavor_xperia string
 * resource equals "Bravia"; otherwise it logs and returns. On a locale broadcast, the stored
 * encrypted FCM token is first set as the session manager's auth token. The language update and
 * notification status call then run in order on the receiving thread. Other actions, and
 * broadcasts without an action, are only logged.
 */
package com.obratia.bravialounge.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core.LanguageManager;
import com.obratia.core.BaseSession;
import com.obratia.networking.Logger2;

/**
 * Updates the user language and notification settings when the system locale changes.
 */
public class FirebaseNotificationReceiver extends BroadcastReceiver
{
    public static final String TAG = FirebaseNotificationReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Logger2.protectedLog(TAG, "onReceive");
        boolean isXperia;
        if (!"Bravia".equals(context.getString(R.string.product_flavor_xperia)))
        {
            isXperia = false;
        }
        else
        {
            isXperia = true;
        }

        /* Ignore request to register token if app build flavor is not for xperia */
        if (!isXperia)
        {
            Logger2.protectedLog(TAG, "Ignored broadcast since the application build flavor is not Xperia");
            return;
        }

        if (intent.getAction() != null)
        {
            switch (intent.getAction())
            {
                case Intent.ACTION_LOCALE_CHANGED:
                    // This code is used only for logging; the runnable reads the language code
                    // again when it runs.
                    String language = LanguageManager.getSPELocaleLanguageCode();
                    Logger2.protectedLog(TAG, "System locale changed:" + language);

                    Runnable runnable = () ->
                    {
                        // The language update runs before the notification status call.
                        BraviaAppManager.updateUserLanguage(context, LanguageManager.getSPELocaleLanguageCode());
                        // The stored notifications flag is resent as it is, not changed; it is
                        // read through the application context.
                        boolean noti_enabled = BraviaAppManager.getBooleanPreference(
                                context.getApplicationContext(), "bc.NOTIFICATIONS_ENABLED");

                        BraviaAppManager.setNotificationStatusWithCallback(context.getApplicationContext(),
                                noti_enabled, new BaseSession.Callback<String>()
                                {
                                    @Override
                                    public void onSuccess(String items, BaseSession.RequestKind requestType)
                                    {
                                        // Both callbacks only log, using the language code read
                                        // when the broadcast arrived.
                                        Logger2.protectedLog(TAG, "Notification settings updated to:" + language);
                                    }

                                    @Override
                                    public void onError(BaseSession.ErrorType errorType, String errorMessage, int errorCode, Exception error, BaseSession.RequestKind requestType)
                                    {
                                        Logger2.protectedLog(TAG, "Failed to notification settings updated to:" + language);
                                    }

                                    @Override
                                    public void onProgress(String items, BaseSession.RequestKind requestType)
                                    {
                                        /* no UI updates */
                                    }
                                }, false);
                    };

                    // The token is set before run() below, so both calls inside the runnable run
                    // with it in place.
                    String FCMToken =
                            BraviaAppManager.getEncryptedString(context, "bc.FCM_TOKEN");

                    /* Set FCM token */
                    BraviaAppManager.getSessionManager().setAuthToken(FCMToken);

                    // run() executes on the current thread; no thread or handler is involved.
                    runnable.run();

                    break;
                default:
                    Logger2.protectedWarning(TAG, "Received broadcast from unexpected action");
                    break;
            }
        } else
        {
            Logger2.protectedWarning(TAG, "Received broadcast without action");
        }
    }
}
