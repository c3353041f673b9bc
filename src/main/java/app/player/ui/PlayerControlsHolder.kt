/*
 * Holds a Context together with a media3 PlayerView so both travel as one object.
 */
package app.player.ui

import android.content.Context
import androidx.media3.ui.PlayerView

class PlayerControlsHolder(val context: Context, val playerControls: PlayerView)
