/*
 * Provides a TV input whose sessions each own an ExoPlayer, and passes the framework's surface,
 * volume and release calls to that player. A non-null surface swaps in a newly built player bound
 * to it, and a null surface stops and releases the player. Tuning accepts any channel without
 * loading media.
 */
package com.obratia.bravialounge.services;

import android.content.Context;
import android.media.tv.TvInputService;
import android.net.Uri;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.exoplayer.ExoPlayer;

public class ExoTvInputService extends TvInputService {
    @Nullable
    @Override
    public Session onCreateSession(@NonNull String inputId) {
        return new ExoTvSession(this);
    }

    private class ExoTvSession extends Session {
        ExoPlayer player;

        public ExoTvSession(Context context) {
            super(context);
            player = new ExoPlayer.Builder(getApplicationContext()).build();
        }

        @Override
        public void onRelease() {
            player.release();
        }

        @Override
        public void onSetCaptionEnabled(boolean enabled) {

        }

        @Override
        public void onSetStreamVolume(float volume) {
            player.setVolume(volume);
        }

        @Override
        public boolean onSetSurface(@Nullable Surface surface) {
            // Returning false tells the framework the surface was not taken.
            if (surface == null) {
                player.clearVideoSurface();
                player.stop();
                player.release();
                return false;
            }
            // The old player is released before the new one is built, so the session holds at most
            // one player.
            player.release();
            player = new ExoPlayer.Builder(getApplicationContext()).build();
            player.setVideoSurface(surface);
            return true;
        }

        @Override
        public boolean onTune(Uri channelUri) {
            return true;
        }
    }

}
