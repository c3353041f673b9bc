/*
 * Keeps a CastButton in step with the player's cast state. The constructor applies the current
 * state at once, and each later state change applies the new one. In the not-connected state a
 * click goes to the supplied OnCastClickListener.
 */
package com.obratia.core_ui_player.castbutton;

import android.view.View;

import androidx.annotation.NonNull;

import model.CastEvent;

import com.draratro.exoplayer.cast.CastState;
import com.obratia.core.videoplayer.VideoPlayerController;
import com.obratia.core_ui_player.R;

public class CastStateListener implements com.draratro.exoplayer.cast.CastStateListener {
    private final VideoPlayerController player;

    private final CastButton button;

    private final OnCastClickListener listener;

    public CastStateListener(VideoPlayerController controller, CastButton button, OnCastClickListener listener) {
        player = controller;
        this.button = button;
        this.listener = listener;
        // Applies the state at registration so the button looks right before the first change
        // event.
        updateButton(player.getCastState());
    }

    private void disconnectCast() {
        player.getCastPosition();
    }

    private void onConnectedClick(View v) {
        disconnectCast();
    }

    private void onNotConnectedClick(View v) {
        listener.onCastClick();
    }

    private void updateButton(CastState state) {
        // A disabled button is left untouched and keeps whatever look and click handler it had.
        if (button.isEnabled()) {
            switch (state) {
                case NO_DEVICES_AVAILABLE:
                    // GONE removes the button from layout, but its earlier click listener stays
                    // attached.
                    button.setVisibility(View.GONE);
                    button.setImageResource(R.drawable.ic_cast);
                    break;
                case CONNECTED:
                    button.setVisibility(View.VISIBLE);
                    button.setImageResource(R.drawable.ic_cast_connected);
                    // Each visible state replaces the previous click listener, so a click runs the
                    // handler for the last state applied.
                    button.setOnClickListener(v -> onConnectedClick(v));
                    break;
                case NOT_CONNECTED:
                    button.setVisibility(View.VISIBLE);
                    button.setImageResource(R.drawable.ic_cast);
                    button.setOnClickListener(v -> onNotConnectedClick(v));
                    break;
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull CastState castState, @NonNull CastEvent castEvent) {
        updateButton(castState);
    }
}
