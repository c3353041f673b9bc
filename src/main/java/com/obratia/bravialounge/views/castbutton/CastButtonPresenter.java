/*
 * Keeps a cast button in step with the player's cast state. The constructor paints the button from
 * the current state, and each later state change repaints it. When connected, a click disconnects
 * the cast session. When not connected, a click is passed to the supplied click handler.
 */
package com.obratia.bravialounge.views.castbutton;

import L4.CastEvent;

import android.view.View;

import androidx.annotation.NonNull;

import com.draratro.exoplayer.cast.CastState;
import com.draratro.exoplayer.cast.CastStateListener;
import com.obratia.bravialounge.R;
import com.obratia.core.videoplayer.VideoPlayerController;
import com.obratia.core_ui_player.castbutton.CastButton;
import com.obratia.core_ui_player.castbutton.OnCastClickListener;

public class CastButtonPresenter implements CastStateListener {
    private final VideoPlayerController sessionManager;
    private final CastButton castButton;
    private final OnCastClickListener buttonHandler;

    public CastButtonPresenter(VideoPlayerController sessionManager, CastButton castButton, OnCastClickListener buttonHandler) {
        this.sessionManager = sessionManager;
        this.castButton = castButton;
        this.buttonHandler = buttonHandler;
        // Draws the initial icon so the button is correct before any state-change callback
        // arrives.
        updateCastIcon(sessionManager.getCastState());
    }

    private void disconnectSession() {
        sessionManager.disconnectCast();
    }

    @Override
    public void onStateChanged(@NonNull CastState castState, @NonNull CastEvent castEvent) {
        updateCastIcon(castState);
    }

    private void updateCastIcon(CastState castState) {
        // A disabled button is left untouched in every state, including its visibility and click
        // listener.
        if (castButton.isEnabled()) {
            switch (castState) {
                case CONNECTED:
                    castButton.setVisibility(View.VISIBLE);
                    castButton.setImageResource(R.drawable.cast_button_presenter_drawable_023f);
                    castButton.setOnClickListener(this::onConnectedClick);
                    break;
                case NOT_CONNECTED:
                    castButton.setVisibility(View.VISIBLE);
                    castButton.setImageResource(R.drawable.cast_button_presenter_drawable_0240);
                    castButton.setOnClickListener(this::onNotConnectedClick);
                    break;
                // The button is hidden, but its click listener is not replaced, so a listener from
                // an earlier state stays attached.
                case NO_DEVICES_AVAILABLE:
                    castButton.setVisibility(View.GONE);
                    castButton.setImageResource(R.drawable.cast_button_presenter_drawable_0240);
                    break;

                // Any other state leaves the button unchanged.
                default:
                    break;
            }
        }
    }

    private void onConnectedClick(View view) {
        disconnectSession();
    }

    private void onNotConnectedClick(View view) {
        buttonHandler.onCastClick();
    }
}
