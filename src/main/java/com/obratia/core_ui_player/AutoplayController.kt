/*
 * Declares the contract for an autoplay controller: starting it with a flow controller, a playback
 * manager and a completion callback, stepping, stopping, dismissing, and reacting to state
 * changes.
 */
package com.obratia.core_ui_player

import com.obratia.core_ui.managers.DetailsPlaybackManager

interface AutoplayController {
    fun startAutoplay (comboTDP: PlaybackFlowController, autoplayManager: DetailsPlaybackManager, onLoadingComplete: Runnable)
    fun stop ()
    fun skipBy (direction: Int)
    fun onStateChanged(previousState: DetailsPlaybackManager.PlaybackState, newState: DetailsPlaybackManager.PlaybackState)
    fun dismiss()
    val isEnabled: Boolean
    fun isContentVisible(): Boolean
}
