/*
 * Carries a viewer's subtitle and audio choices as a Serializable data class, with equality and
 * copy generated from its constructor properties. Language defaults come from the device locale,
 * which is uppercased for the audio and subtitle language lookups. The subtitle style default
 * comes from the service locator.
 */
package com.obratia.core_ui

import com.obratia.core.AudioFormatUtils
import com.obratia.core.data.ErrorDetails
import com.obratia.core.videoplayer.SubtitleManager
import com.obratia.core_ui.utility.Utility
import java.io.Serializable
import java.util.Locale

/**
 * Each default is evaluated whenever a construction omits it, so a default instance reflects the
 * locale and locator settings at that moment.
 */
data class ViewingOptions(
    var subtitlesEnabled:Boolean = false,
    var audioTrack:AudioFormatUtils.AudioSetting = AudioFormatUtils.AudioSetting(
        AudioFormatUtils.AudioType.STEREO,
        AudioFormatUtils.findLanguageByName(Locale.getDefault().language.uppercase())
    ),
    var subtitles: ErrorDetails = ErrorDetails(null, Locale.getDefault().language,0),
    var subtitleLanguage: AudioFormatUtils.LanguageCode = AudioFormatUtils.findLanguageByName(Locale.getDefault().language.uppercase()),
    var subtitleSettings: SubtitleManager.SubtitleStyle = ServiceLocator.getInstance().getDefaultSubtitleSettings(),
    var subtitleFont: Utility.FontFamily = Utility.FontFamily.Roboto
):Serializable
