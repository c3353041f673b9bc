/*
 * Option row holding a color and opacity, defaulting to white at SubtitleManager.DEFAULT_OPACITY
 * when either is omitted.
 */
package app.options

import android.graphics.Color
import com.obratia.core.videoplayer.SubtitleManager

data class ColorOptionsViewModel(
    override var showCheck: Boolean,
    override val text: String,
    val color: Int = Color.WHITE,
    val opacityPercentage: Float = SubtitleManager.DEFAULT_OPACITY,
) : OptionsViewModel(showCheck, text)
