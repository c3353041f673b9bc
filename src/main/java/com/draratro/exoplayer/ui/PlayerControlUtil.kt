/*
 * Switches a player view's resize mode between zoom and fit. One overload takes the older styled
 * view and one takes the media3 view, and both compare against the same AspectRatioFrameLayout
 * constants.
 */
package com.draratro.exoplayer.ui

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.google.android.exoplayer2.ui.StyledPlayerView

class PlayerControlUtil {

    companion object {

        fun toggleTheatreMode(playerView: StyledPlayerView) {
            // Only zoom goes back to fit; fit or any other mode, such as fill, goes to zoom.
            if(playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            } else {
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }
        }

        fun toggleTheatreMode(playerView: PlayerView) {
            if(playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            } else {
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }
        }
    }
}
