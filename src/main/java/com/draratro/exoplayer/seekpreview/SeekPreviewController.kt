/*
 * Shows a thumbnail preview over a media3 TimeBar while the user scrubs, and hides it when
 * scrubbing ends. Scrub start, scrub move and onPositionChanged all go through showPreviewAt. That
 * method does nothing until the manager reports ready and sets the aspect ratio only when the
 * image first becomes visible. It moves and reloads the image only when the whole second changes,
 * and lastSecond keeps that second between calls.
 */
package com.draratro.exoplayer.seekpreview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.TimeBar

@UnstableApi
class SeekPreviewController(
    private val seekPreviewManager: SeekPreviewManager,
    private val seekPreviewImage: ImageView,
    private val player: ExoPlayer,
    private val parentContainer: ViewGroup
) : TimeBar.OnScrubListener {
    /**
     * Starting at -1 means the first shown second of zero or more always differs and triggers a
     * load.
     */
    private var lastSecond: Long = -1
    private var minX: Float = -1f
    private var maxX: Float = -1f

    private fun hidePreview() {
        if (seekPreviewManager.isReady()) {
            seekPreviewImage.visibility = View.GONE
        }
    }

    private fun showPreviewAt(position: Long) {
        if (seekPreviewManager.isReady()) {
            if (seekPreviewImage.visibility != View.VISIBLE) {
                seekPreviewManager.adjustAspectRatio(seekPreviewImage)
                seekPreviewImage.visibility = View.VISIBLE
            }

            // Integer division: positions 1500 and 1999 both give second 1, so the image updates
            // at most once per second of media time.
            val second = position / 1000
            if (lastSecond != second) {
                positionImage(position)
                seekPreviewManager.showSeekPreview(position, seekPreviewImage)
                lastSecond = second
            }
        }
    }

    private fun positionImage(scrubberPosition: Long) {
        val duration = player.duration
        // When the duration isn't positive, for example while still unknown, the image keeps its
        // previous x.
        if (duration > 0) {
            minX = 0f
            maxX = (parentContainer.width - seekPreviewImage.width).toFloat()

            // Centres the image on the scrub point. With a 1000px container, a 200px image and
            // position 30000 of 60000, targetX = 500 - 100 = 400, which is then clamped to the
            // range 0 to 800.
            val targetX = (parentContainer.width * (scrubberPosition.toFloat() / duration) -
                    (seekPreviewImage.width / 2))
            when {
                minX > targetX -> seekPreviewImage.x = minX
                maxX < targetX -> seekPreviewImage.x = maxX
                else -> seekPreviewImage.x = targetX
            }
        }
    }

    fun onScrubDone() {
        hidePreview()
    }

    fun onPositionChanged(currentPosition: Long) {
        showPreviewAt(currentPosition)
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        showPreviewAt(position)
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        showPreviewAt(position)
    }

    /**
     * lastSecond is not reset here, so a later scrub in the same second keeps the previous image
     * and placement.
     */
    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        hidePreview()
    }
}
