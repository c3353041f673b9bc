/*
 * Option row for a font, edge style and size, defaulting to Roboto, 0 and 24.0f.
 */
package app.options

import com.obratia.core_ui.utility.Utility.FontFamily

data class FontOptionsViewModel(
    override var showCheck: Boolean,
    override val text: String,
    val font: FontFamily = FontFamily.Roboto,
    val edgeStyle: Int = 0,
    val size: Float = 24.0f,
) : OptionsViewModel(showCheck, text)
