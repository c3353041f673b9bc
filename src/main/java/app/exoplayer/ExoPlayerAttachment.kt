/*
 * Registers an ExoPlayer with the SdkManager by wrapping it in a PlayerEventTracker for the given
 * event space, or the default one, and returns the resulting context.
 */
package app.exoplayer

import androidx.media3.exoplayer.ExoPlayer
import player.events.PlayerEventTracker
import sdk.init.EventSpace
import sdk.init.EventSpaceDefaults
import sdk.init.SdkContext
import sdk.init.SdkManager

fun SdkManager.attach(exoPlayer: ExoPlayer, eventSpace: EventSpace = EventSpaceDefaults.getDefaultEventSpace()): SdkContext {
    return registerContext(PlayerEventTracker(ExoPlayerWrapper(exoPlayer), eventSpace))
}
