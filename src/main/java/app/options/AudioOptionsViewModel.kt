/*
 * Option row pairing an AudioSetting with the shared check flag and label.
 */
package app.options

import com.obratia.core.AudioFormatUtils.AudioSetting

data class AudioOptionsViewModel(
    override var showCheck: Boolean,
    override val text: String,
    var audioTrack: AudioSetting,
) : OptionsViewModel(showCheck, text)
