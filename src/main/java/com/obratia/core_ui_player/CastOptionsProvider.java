/*
 * Provides the options the Cast framework uses to build its context. The receiver application id
 * comes from the active player when the framework asks. The receiver application is stopped when a
 * session ends, and no additional session providers are given.
 */
package com.obratia.core_ui_player;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import java.util.List;

public class CastOptionsProvider implements OptionsProvider {


    @Override
    @NonNull
    public CastOptions getCastOptions(@NonNull Context appContext) {

        // PlayerHolder must already have an active player when the framework first requests these
        // options.
        return new CastOptions.Builder()
                .setReceiverApplicationId(PlayerHolder.getActivePlayer().getCastAppId())
                .setStopReceiverApplicationWhenEndingSession(true)
                .build();
    }

    @Override
    @Nullable
    public List<SessionProvider> getAdditionalSessionProviders(@NonNull Context appContext) {

        // Returning null means no additional session providers.
        return null;
    }
}
