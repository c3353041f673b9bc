/*
 * Option row carrying an ErrorDetails, by default built anew per instance from the current default
 * locale's language, plus a none-option flag.
 */
package app.options

import com.obratia.core.data.ErrorDetails

import java.util.Locale

data class SubtitlesOptionsViewModel(
    override var showCheck: Boolean,
    override val text: String,
    var subtitles: ErrorDetails = ErrorDetails(null, Locale.getDefault().language, 0),
    var isNoneOption: Boolean = false,
) : OptionsViewModel(showCheck, text)
