/*
 * Image button that starts with the disconnected cast icon. Once bound to a player, a
 * CastStateListener drives its icon, visibility and click handling from cast state changes.
 */
package com.obratia.core_ui_player.castbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import com.obratia.core.videoplayer.VideoPlayerController;
import com.obratia.core_ui_player.R;

public class CastButton extends AppCompatImageButton {
    private VideoPlayerController player = null;

    public CastButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Skips loading the drawable in the layout editor preview.
        if (!isInEditMode()) {
            setImageResource(R.drawable.ic_cast);
        }
    }

    public void bindPlayer(VideoPlayerController player, OnCastClickListener listener) {
        this.player = player;
        // Each call registers one more listener on the player.
        player.addCastStateListener(new CastStateListener(player, this, listener));
    }
}
