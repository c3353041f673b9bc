package com.draratro.exoplayer.seekpreview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.TimeBar

/**
 * Listener class for listening to scrub state changes of an [androidx.media3.ui.PlayerControlView]'s [androidx.media3.ui.TimeBar].
 *
 * You can of course create a listener function with the same functionality for your preferred reactive architecture or coroutine bridge.
 *
 * @property seekPreviewManager The [SeekPreviewManager] instance.
 * @property seekPreviewImage1 First ImageView displaying a seek preview image.
 * @property seekPreviewImage2 Second ImageView displaying a seek preview image.
 * @property seekPreviewImage3 Third ImageView displaying a seek preview image.
 * @property seekPreviewImage4 Fourth ImageView displaying a seek preview image.
 * @property seekPreviewImage5 Fifth ImageView displaying a seek preview image.
 * @property parentContainer Container for seek preview UI.
 * @property controlsToHide Controls to hide when scrubbing.
 */
@UnstableApi
class SeekPreviewScrubListener(
    private val seekPreviewManager: SeekPreviewManager,
    private val seekPreviewImage1: ImageView,
    private val seekPreviewImage2: ImageView,
    private val seekPreviewImage3: ImageView,
    private val seekPreviewImage4: ImageView,
    private val seekPreviewImage5: ImageView,
    private val parentContainer: ViewGroup,
    private val controlsToHide: List<View>,
) : TimeBar.OnScrubListener {

    /**
     * Only startScrubbing and stopScrubbing change this; the TimeBar callbacks never set it.
     */
    private var isScrubbing = false

    private fun restoreControls() {
        // If the manager is not ready, updatePreview never showed the container, so there is
        // nothing to restore.
        if (seekPreviewManager.isReady() && !isScrubbing) {
            parentContainer.visibility = View.GONE
            controlsToHide.forEach { it.visibility = View.VISIBLE }
        }
    }

    private fun updatePreview(position: Long) {
        if (seekPreviewManager.isReady()) {
            // Container visibility serves as the shown flag, so aspect ratio adjustment and
            // control hiding run once per scrub, not on every move.
            if (parentContainer.visibility != View.VISIBLE) {
                // Adjust aspect ratio (if enabled)
                seekPreviewManager.adjustAspectRatio(seekPreviewImage1)
                seekPreviewManager.adjustAspectRatio(seekPreviewImage2)
                seekPreviewManager.adjustAspectRatio(seekPreviewImage3)
                seekPreviewManager.adjustAspectRatio(seekPreviewImage4)
                seekPreviewManager.adjustAspectRatio(seekPreviewImage5)
                parentContainer.visibility = View.VISIBLE
                // INVISIBLE keeps the controls' layout space, so nothing shifts while the preview
                // covers them.
                controlsToHide.forEach { it.visibility = View.INVISIBLE }
            }
            // Can use showSeekPreview instead of showSeekPreviews here if you have fewer ImageViews.
            seekPreviewManager.showSeekPreviews(
                position,
                seekPreviewImage1,
                seekPreviewImage2,
                seekPreviewImage3,
                seekPreviewImage4,
                seekPreviewImage5
            )
        }

    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        updatePreview(position)
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        updatePreview(position)
    }

    /**
     * Cancelled and completed scrubs are treated alike.
     */
    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        restoreControls()
    }

    /**
     * Call when the user begins scrubbing, if you're not using [onScrubStart] e.g. when scrubbing by a keyboard key.
     *
     * @param currentPosition The scrubbing position.
     */
    fun startScrubbing(currentPosition: Long) {
        // Set before showing, so a TimeBar onScrubStop that arrives while key scrubbing is still
        // active leaves the preview on screen.
        isScrubbing = true
        updatePreview(currentPosition)
    }

    /**
     * Call when the user stops scrubbing, if you're not using [onScrubStop] e.g. when scrubbing by a keyboard key.
     */
    fun stopScrubbing() {
        // Cleared first, because restoreControls does nothing while isScrubbing is true.
        isScrubbing = false
        restoreControls()
    }

}
