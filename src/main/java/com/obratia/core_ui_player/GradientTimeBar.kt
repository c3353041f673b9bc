/*
 * Draws a player time bar instead of DefaultTimeBar's own drawing. It shows rounded unplayed,
 * buffered and played segments, ad markers and a scrubber. The played segment is filled with a
 * two-colour gradient that follows the playback position. Each onDraw first rebuilds the gradient
 * shader on playedPaint from the current position and theme style. It then draws the bar and the
 * scrubber inside one canvas save/restore. Geometry and state come from DefaultTimeBar fields, and
 * later draws cover earlier ones: played and ad markers sit over buffered and unplayed, and the
 * scrubber sits over everything.
 */
package com.obratia.core_ui_player

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.ui.DefaultTimeBar
import com.obratia.core_ui.PlaybackSettings
import com.obratia.core_ui.PlaybackSettings.ThemeStyle.ORIGINAL
import com.obratia.core_ui.PlaybackSettings.ThemeStyle.REBRAND26
import com.obratia.core_ui.ServiceLocator

class GradientTimeBar @OptIn(UnstableApi::class) @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DefaultTimeBar(
    context, attrs, defStyleAttr
) {

    /**
     * A new shader is created on every draw so that the gradient matches the current position;
     * super.onDraw is not called.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        updateGradient()
        drawContent(canvas)
    }

    private fun drawContent(canvas: Canvas) {
        canvas.save()
        drawTimeBar(canvas)
        drawScrubber(canvas)
        canvas.restore()
    }

    override fun drawTimeBar(canvas: Canvas) {
        val progressBarHeight: Int = progressBar.height()
        val barTop = progressBar.centerY() - progressBarHeight / 2
        val barBottom = barTop + progressBarHeight
        // With no known duration, only a full-width unplayed bar is drawn, with all corners
        // rounded, and no scrubber is drawn either.
        if (duration <= 0) {
            canvas.drawRoundRect(
                progressBar.left.toFloat(),
                barTop.toFloat(),
                progressBar.right.toFloat(),
                barBottom.toFloat(),
                6f, 6f,
                unplayedPaint
            )
            return
        }

        val bufferedLeft = bufferedBar.left
        val bufferedRight = bufferedBar.right
        // The unplayed segment starts after whichever ends furthest right: the bar's left edge,
        // the buffered part or the played part.
        val progressLeft = Math.max(Math.max(progressBar.left, bufferedRight), scrubberBar.right)
        if (progressLeft < progressBar.right) {
            val unplayedPath = Path()

            // Radii come in x/y pairs for the top-left, top-right, bottom-right and bottom-left
            // corners, so only the right end is rounded.
            val unplayedRadii = floatArrayOf(
                0f, 0f,
                6f, 6f,
                6f, 6f,
                0f, 0f
            )
            unplayedPath.addRoundRect(
                RectF(
                    progressLeft.toFloat(), barTop.toFloat(),
                    progressBar.right.toFloat(), barBottom.toFloat()
                ),
                unplayedRadii,
                Path.Direction.CW
            )

            canvas.drawPath(unplayedPath, unplayedPaint)
        }
        // The buffered segment is drawn only where it extends past the played part, so the two
        // never overlap.
        val bufferedStartExclude: Int = Math.max(bufferedLeft, scrubberBar.right)
        if (bufferedRight > bufferedStartExclude) {
            val bufferedPath = Path()

            // Only the left corners are rounded, at the point where buffering starts past the
            // played part.
            val bufferedRadii = floatArrayOf(
                6f, 6f,
                0f, 0f,
                0f, 0f,
                6f, 6f
            )
            bufferedPath.addRoundRect(
                RectF(
                    bufferedStartExclude.toFloat(),
                    barTop.toFloat(),
                    bufferedRight.toFloat(),
                    barBottom.toFloat()
                ),
                bufferedRadii,
                Path.Direction.CW
            )
            canvas.drawPath(bufferedPath, bufferedPaint)
        }
        // The played segment uses playedPaint, whose shader was set by updateGradient earlier in
        // this same draw.
        if (scrubberBar.width() > 0) {
            canvas.drawRoundRect(
                scrubberBar.left.toFloat(),
                barTop.toFloat(),
                scrubberBar.right.toFloat(),
                barBottom.toFloat(),
                6f, 6f,

                playedPaint
            )
        }
        // With no ad groups, the arrays below are never read.
        if (adGroupCount == 0) {
            return
        }
        val adGroupTimesMs: LongArray = Assertions.checkNotNull(adGroupTimesMs)
        val playedAdGroups: BooleanArray = Assertions.checkNotNull(playedAdGroups)
        val adMarkerOffset = adMarkerWidth / 2
        for (i in 0 until adGroupCount) {
            val markerTimeMs: Long = Util.constrainValue(
                adGroupTimesMs[i], 0, duration
            )
            // Example: a 1000 px bar, a 60000 ms duration, a marker at 30000 ms and a 4 px marker
            // give 500 - 2 = 498. A marker at 0 gives -2, which is clamped to 0. A marker at the
            // end gives 998, which is clamped to 996, so every marker stays inside the bar.
            val markerPositionOffset: Int =
                (progressBar.width() * markerTimeMs / duration).toInt() - adMarkerOffset
            val markerLeft: Int = (progressBar.left
                    + Math.min(
                progressBar.width() - adMarkerWidth,
                Math.max(0, markerPositionOffset)
            ))
            canvas.drawRect(
                markerLeft.toFloat(),
                barTop.toFloat(),
                (markerLeft + adMarkerWidth).toFloat(),
                barBottom.toFloat(),
                if (playedAdGroups[i])
                    playedAdMarkerPaint
                else
                    adMarkerPaint
            )
        }
    }

    private fun drawScrubber(canvas: Canvas) {

        if (duration <= 0) {
            return
        }

        // This keeps the scrubber centre between the start of the played part and the bar's right
        // edge.
        val scrubberPosition = Util.constrainValue(
            scrubberBar.right,
            scrubberBar.left, progressBar.right
        )
        val scrubberBarCenter: Int = scrubberBar.centerY()

        if (scrubberDrawable == null) {
            // Scrubbing or focus takes priority over the enabled state when the circle size is
            // picked. The radius is half the size times scrubberScale, truncated to whole pixels.
            val scrubberSize = if (scrubbing || isFocused) {
                scrubberDraggedSize
            } else if (isEnabled) {
                scrubberEnabledSize
            } else {
                scrubberDisabledSize
            }
            canvas.drawCircle(
                scrubberPosition.toFloat(),
                scrubberBarCenter.toFloat(),
                (scrubberSize * scrubberScale / 2).toInt().toFloat(),
                scrubberPaint
            )
        } else {
            // The drawable is scaled by scrubberScale and centred on the scrubber position and the
            // bar's vertical centre.
            val scrubberDrawableWidth = (scrubberDrawable!!.intrinsicWidth * scrubberScale).toInt()
            val scrubberDrawableHeight = (scrubberDrawable!!.intrinsicHeight * scrubberScale).toInt()
            scrubberDrawable!!.setBounds(
                scrubberPosition - scrubberDrawableWidth / 2,
                scrubberBarCenter - scrubberDrawableHeight / 2,
                scrubberPosition + scrubberDrawableWidth / 2,
                scrubberBarCenter + scrubberDrawableHeight / 2
            )
            scrubberDrawable!!.draw(canvas)
        }
    }

    /**
     * This returns position over duration as a Float. It is called only from onDraw, after which
     * drawContent handles the duration <= 0 cases.
     */
    private fun getPlayedRatio(): Float {
        return position.toFloat() / duration
    }

    /**
     * This reads the theme style on each draw, so a change of style shows on the next frame.
     */
    private fun updateGradient() {
        val playbackSettings : PlaybackSettings= ServiceLocator.getInstance().getPlaybackSettings()
        val themeStyle = playbackSettings.getThemeStyle()

        val playedRatio = getPlayedRatio()
        // Measured from the bar's left edge over the bar width. CLAMP holds the end colour
        // beyond this point.
        val playedWidth = progressBar.width() * playedRatio

        // Only ORIGINAL and REBRAND26 are mapped; any other style throws.
        val styleStartColour = when (themeStyle) {
            ORIGINAL -> R.color.played_gradient_start
            REBRAND26 -> R.color.played_gradient_start_rebrand26
            else -> throw NoWhenBranchMatchedException()
        }

        val styleEndColour = when (themeStyle) {
            ORIGINAL -> R.color.played_gradient_end
            REBRAND26 -> R.color.played_gradient_end_rebrand26
            else -> throw NoWhenBranchMatchedException()
        }


        val startColor: Int = ContextCompat.getColor(context, styleStartColour)
        val endColor: Int = ContextCompat.getColor(context, styleEndColour)
        // The full start-to-end colour range spans only the played width. Example: a 1000 px bar
        // at 25 % played runs the gradient over the first 250 px. A null positions array spreads
        // the two colours evenly.
        val playedBarGradient: Shader = LinearGradient(
            progressBar.left.toFloat(),  // x0
            0f,  // y0
            progressBar.left + playedWidth,  // x1
            0f,  // y1
            intArrayOf(startColor, endColor),  // colors
            null,  // positions
            Shader.TileMode.CLAMP  // tileMode
        )
        playedPaint.setShader(playedBarGradient)
    }

}
