package com.obratia.bravialounge.helpers;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Last step of a logout: nothing the signed-out account was shown stays in the notification
 * shade.
 */
public class LogoutHelper {
    public static void onLogout(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }
}
