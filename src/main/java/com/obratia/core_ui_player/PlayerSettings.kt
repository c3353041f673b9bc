/*
 * Holds player configuration as plain mutable fields with fixed defaults and no behaviour of its
 * own, so callers read and write the fields directly. Most flags start false and a second group
 * starts true. Several Int fields start at set numbers, and the fields the player bridge fills in
 * at the end start false, null or zero.
 */
package com.obratia.core_ui_player

import com.obratia.core.AudioFormatUtils.AudioSetting
import com.obratia.core.AudioFormatUtils.AudioType
import com.obratia.core.AudioFormatUtils.LanguageCode
import com.obratia.core.videoplayer.SubtitleManager.SubtitleStyle

/**
 * Nothing here is synchronised, so writes from more than one thread need coordination by the
 * caller.
 */
class PlayerSettings {
    var hideSeekbar: Boolean = false
    var pipEnabled: Boolean = false
    var languageTag: Boolean = false
    var nextEnabled: Boolean = false
    var playerConfig: Boolean = false
    var keepScreenOn: Boolean = false
    var loopEnabled: Boolean = false
    var showTitle: Boolean = false
    var showSkip: Boolean = false
    var showClose: Boolean = false
    var rotationLocked: Boolean = false
    var gestureEnabled: Boolean = false
    var hdEnabled: Boolean = false
    var hideOnTouch: Boolean = false
    var audioTracks: Boolean = false
    var autoHideControls: Boolean = false
    var showBuffering: Boolean = false
    var maxRetries: Boolean = false
    var dimScreen: Boolean = false
    var showAds: Boolean = false
    var autoStart: Boolean = false
    var timeoutMs: Boolean = false
    var autoReplay: Boolean = false
    var selectedIndex: Boolean = false
    var showProgress: Boolean = false
    var rememberPosition: String = ""
    var controlsVisible: Boolean = true
    /**
     * Defaults to surround audio with the EN language code.
     */
    var title: AudioSetting = AudioSetting(AudioType.SURROUND, LanguageCode.EN)
    var subtitleStyle: SubtitleStyle = SubtitleStyle()
    var activationMode: LanguageCode = LanguageCode.EN
    var trailerAutoplay: String = ""
    var forceLandscape: Boolean = true
    var rememberState: Boolean = true
    var longPressMs: Boolean = true
    var skipAllowed: Boolean = true
    var adsDisabled: Boolean = true
    var volumeLocked: Boolean = true
    var subtitlesOn: Int = 30_000
    /**
     * Starts as an empty list that can be changed in place, so every holder of this instance sees
     * the same contents.
     */
    var bufferMs: ArrayList<AudioType> = arrayListOf()
    var audioConfig: ActivationMode = ActivationMode.FIVE_CLICKS
    var language: Int = 1_000
    var scrubbing: Int = 2
    var seekEnabled: Boolean = true
    var showCaptions: Int = -1
    var enabled: Boolean = true
    var castEnabled: Int = 8_000
    var isTickerActive: Boolean = true
    var isFineTuneEnabled: Boolean = true
    var castSessionOf: Boolean = false
    var isAdPlaying: Boolean = false
    // Set where the player is embedded in a screen: its layout then goes into an attached view.
    var isEmbeddedPlayer: Boolean = false

    /**
     * Two modes; audioConfig starts at FIVE_CLICKS.
     */
    enum class ActivationMode { FIVE_CLICKS, LONG_PRESS }


    // What the app's player bridge sets from its preferences and the device's label.
    var subtitlesEnabled: Boolean = false
    /**
     * Both strings stay null until set, so readers must handle their absence.
     */
    var subtitleFormat: String? = null
    var deviceInfo: String? = null
    /**
     * Both timeout values start at zero and are stored separately; nothing here keeps them
     * consistent with each other.
     */
    var timeoutMillis: Int = 0
    var timeoutSeconds: Int = 0
    var imaxSupported: Boolean = false
    var pureStreamEnabled: Boolean = false
    var braviaLabel: Boolean = false
    var braviaLabelAlt: Boolean = false
    var braviaLabelUi: Boolean = false
    var braviaLabelAltUi: Boolean = false
    var dtsxEffectEnabled: Boolean = false
    var debugEnabled: Boolean = false
    var extendedFeaturesEnabled: Boolean = false
    var extendedControlsEnabled: Boolean = false
}
