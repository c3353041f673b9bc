/*
 * Draws a rounded-rectangle placeholder filled with a linear gradient whose bright band sweeps
 * across the view at shimmerAngle. The sweep repeats every second. updateShader builds the
 * gradient from the base and highlight colours at the current size and angle, and uses a flat base
 * colour when the ServiceLocator config turns shimmer off; onSizeChanged and setShimmerAngle
 * rebuild it. On each animator frame the gradient is moved with a translation matrix and the view
 * is invalidated. onDraw clips to the rounded rectangle and paints the whole area. The animation
 * starts on attach, or when made visible while attached, and stops on detach or when hidden.
 */
package com.obratia.core_ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.obratia.core_ui.R
import com.obratia.core_ui.ServiceLocator
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class ShimmerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint()
    private var gradient: LinearGradient? = null
    private var matrix: Matrix = Matrix()
    private var lengthScale = 0.3f

    /**
     * The angle is in degrees as used by cos and sin. Because the y axis points down, 0 runs left
     * to right and 90 runs top to bottom.
     */
    private var shimmerAngle = 45f

    fun setShimmerAngle(angle: Float) {
        shimmerAngle = angle
        updateShader()
        invalidate()
    }

    private var animator: ValueAnimator? = null

    /**
     * At construction width and height are 0, so the gradient has zero length until onSizeChanged
     * rebuilds it.
     */
    init { updateShader() }

    private fun offsetX(angle: Float, length: Float): Float {
        return cos(Math.toRadians(angle.toDouble())).toFloat() * length
    }

    private fun offsetY(angle: Float, length: Float): Float {
        return sin(Math.toRadians(angle.toDouble())).toFloat() * length
    }

    private fun updateShader() {
        val baseColor = ContextCompat.getColor(context, R.color.shimmer_base)
        val shimmerColor = ContextCompat.getColor(context, R.color.shimmer_highlight)
        // Example: a 300×400 view has a 500 diagonal, which gives a 150 gradient length. At 45°
        // that makes dx and dy about 106.07.
        val diagonalLength = sqrt((width * width + height * height).toDouble()).toFloat()
        val length = diagonalLength * lengthScale
        val dx = offsetX(shimmerAngle, length)
        val dy = offsetY(shimmerAngle, length)

        val config = ServiceLocator.getInstance().getConfig()

        // Without the highlight the gradient is a flat base colour
        if (config.isShimmerEnabled()) {
            val gradientColors = intArrayOf(
                baseColor, shimmerColor, baseColor
            )
            val gradientStops = floatArrayOf(0f, 0.5f, 1f)
            // CLAMP extends the end colours, so everywhere outside the band the view shows the
            // base colour.
            gradient = LinearGradient(
                0f,
                0f,
                dx,
                dy,
                gradientColors,
                gradientStops,
                Shader.TileMode.CLAMP
            )
        } else {
            val gradientColors = intArrayOf(
                baseColor, baseColor, baseColor
            )
            val gradientStops = floatArrayOf(0f, 0.5f, 1f)
            gradient = LinearGradient(
                0f,
                0f,
                dx,
                dy,
                gradientColors,
                gradientStops,
                Shader.TileMode.CLAMP
            )
        }

        // A running animator picks up the new gradient, because updateMatrix reads gradient on
        // every frame.
        paint.shader = gradient
    }

    private fun updateMatrix(animatedValue: Float) {
        matrix = Matrix()
        val diagonalLength = sqrt((width * width + height * height).toDouble()).toFloat()
        val length = diagonalLength * lengthScale
        // With a 500 diagonal and length 150, the gradient start slides from -75 to 575 along the
        // shimmer direction as animatedValue goes from 0 to 1. The band therefore enters half off
        // the near edge and leaves past the far end.
        val dx = (diagonalLength + length) * animatedValue - length / 2
        val offsetX = offsetX(shimmerAngle, dx)
        val offsetY = offsetY(shimmerAngle, dx)
        matrix.setTranslate(offsetX, offsetY)
        gradient?.setLocalMatrix(matrix)
    }

    fun isAnimating(): Boolean = animator?.isRunning == true

    fun startShimmer() {
        // This guard keeps a second animator from stacking on one that is running.
        if (isAnimating()) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = DURATION_MS
            addUpdateListener { valueAnimator ->
                updateMatrix(valueAnimator.animatedValue as Float)
                invalidate()
            }
            start()
        }
    }

    fun stopShimmer() {
        if (!isAnimating()) return
        // end() jumps to the final value and stops repeating. A later startShimmer builds a new
        // animator.
        animator?.end()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startShimmer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.end()
        // Removing the listeners drops the lambda that refers to this view.
        animator?.removeAllUpdateListeners()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The clip path is rebuilt on each draw from the current size. CORNER_RADIUS is in pixels.
        val clipPath = Path().apply {
            addRoundRect(
                0f, 0f, width.toFloat(), height.toFloat(), CORNER_RADIUS, CORNER_RADIUS, Path.Direction.CW
            )
        }
        // save and restoreToCount keep the clip from staying on the canvas after this view has
        // drawn.
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        canvas.restoreToCount(saveCount)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // A visible view restarts only while attached, which matches the start in
        // onAttachedToWindow.
        if (visibility == INVISIBLE || visibility == GONE) stopShimmer()
        else if (isAttachedToWindow) startShimmer()
    }

    companion object {
        /**
         * One sweep per second, repeated forever.
         */
        private const val DURATION_MS = 1000L
        private const val CORNER_RADIUS = 16f
    }

}
