/*
 * Stand-in for the Datazoom SDK's ExoPlayer attachment (SdkManager.attach, not served; the copy in src/main/java stays
 * out of the build): gives the player's playback context, which watches nothing, as no collector can be reached.
 */
package app.exoplayer

import androidx.media3.exoplayer.ExoPlayer
import sdk.init.BasePlaybackTracker
import sdk.init.SdkManager

fun SdkManager.attach(exoPlayer: ExoPlayer): BasePlaybackTracker = BasePlaybackTracker(exoPlayer)
