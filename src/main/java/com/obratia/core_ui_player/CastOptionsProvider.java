package com.obratia.core_ui_player;

import a2.u_2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class CastOptionsProvider implements a2.i {


    @Override
    @NonNull
    public a2.c_2 getCastOptions(@NonNull Context appContext) {

        // The app id is read from the active player at call time, so one must exist.
        return new a2.c_2.a_2()
                .c(PlayerHolder.getActivePlayer().getCastAppId())
                .e(true)
                .a();
    }

    @Override
    @Nullable
    public List<u_2> getAdditionalSessionProviders(@NonNull Context appContext) {

        // Null here means no extra session providers.
        return null;
    }
}
