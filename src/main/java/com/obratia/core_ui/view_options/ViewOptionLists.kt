/*
 * Builds lists of OptionsViewModel entries for colours, opacity, edge style, font family, font
 * size, audio tracks and subtitle tracks, each entry holding a selected flag, a label and the
 * value it stands for. Every builder takes the current setting and marks the entries that match
 * it, so for the fixed lists a value outside the set leaves nothing selected. Most labels come
 * from the string resources reached through ServiceLocator; percentages and font sizes are
 * formatted in place, and language names come from AudioFormatUtils. Font sizes are read from
 * ViewOptionsRegistry.current. The audio and subtitle builders read the short-language-names
 * feature flag and run duplicate detection on simplified language codes to decide which entries
 * get region-stripped names.
 */
package com.obratia.core_ui.view_options

import android.content.Context
import android.graphics.Color
import app.options.AudioOptionsViewModel
import app.options.ColorOptionsViewModel
import app.options.FontOptionsViewModel
import app.options.OptionsViewModel
import app.options.SubtitlesOptionsViewModel
import com.obratia.core.AudioFormatUtils
import com.obratia.core.AudioFormatUtils.AudioSetting
import com.obratia.core.AudioFormatUtils.LanguageCode
import com.obratia.core.data.ErrorDetails
import com.obratia.core.videoplayer.SubtitleManager
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.utility.StringResources.StringKey
import com.obratia.core_ui.utility.Utility
import com.obratia.core_ui.view_options.bridges.ViewOptionsRegistry
import java.math.BigDecimal
import java.math.RoundingMode

class ViewOptionLists
{
    // All builders live in the companion object, so callers use them without an instance; none
    // keeps state between calls, and each call returns a new ArrayList.
    companion object
    {

        // Full 8-bit alpha; buildAlphaOptions uses it as the default selection and as the divisor
        // that turns a 0..255 alpha into a 0..1 fraction.
        private val maxAlpha = 255

        // Replaces the alpha channel of color and keeps its red, green and blue, e.g.
        // withAlpha(128, Color.RED) gives 0x80FF0000. Color.TRANSPARENT (0) is passed through
        // unchanged, so an off colour stays off whatever alpha is asked for. alpha is expected in
        // 0..255 and is not range-checked here.
        fun withAlpha(alpha:Int,color:Int):Int
        {
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)

                return if(color == Color.TRANSPARENT) Color.TRANSPARENT else Color.argb(alpha,red,green,blue)
        }

        // Returns the eight-colour palette in fixed order (White, Black, Red, Green, Blue, Yellow,
        // Magenta, Cyan) and marks the entry equal to selectedColor. Only these eight opaque
        // values can match, so a colour such as 0xFF808080 leaves every entry unselected.
        fun buildColorOptions(selectedColor: Int = Color.WHITE): ArrayList<OptionsViewModel> {

            // Alpha is forced to opaque before comparing, so a semi-transparent 0x80FFFFFF still
            // selects White, because the palette constants are all opaque.
            var selectedColor = stripAlpha(selectedColor)

            // an unset (transparent) colour falls back to white
            if(selectedColor == Color.TRANSPARENT)
                selectedColor = Color.WHITE

            val optionList = ArrayList<OptionsViewModel>()

            optionList.add(
                ColorOptionsViewModel(
                    selectedColor == Color.WHITE,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_white),
                    Color.WHITE
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedColor == Color.BLACK,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_black),
                    Color.BLACK
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedColor == Color.RED,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_red),
                    Color.RED
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedColor == Color.GREEN,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_green),
                    Color.GREEN
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedColor == Color.BLUE,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_blue),
                    Color.BLUE
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedColor == Color.YELLOW,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_yellow),
                    Color.YELLOW
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedColor == Color.MAGENTA,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_magenta),
                    Color.MAGENTA
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedColor == Color.CYAN,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_cyan),
                    Color.CYAN
                )
            )

            return optionList
        }

        // Same palette with an Off entry first that stands for Color.TRANSPARENT. Unlike
        // buildColorOptions, selectedColor is compared as given, without stripAlpha, so it must
        // carry full alpha to match a colour; 0x80FF0000 selects no entry.
        fun buildColorOptionsWithOff(selectedColor: Int = Color.TRANSPARENT): ArrayList<OptionsViewModel> {
            val optionList = ArrayList<OptionsViewModel>()

            optionList.add(
                ColorOptionsViewModel(
                    selectedColor == Color.TRANSPARENT,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.off),
                    Color.TRANSPARENT
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedColor == Color.WHITE,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_white),
                    Color.WHITE
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedColor == Color.BLACK,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_black),
                    Color.BLACK
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedColor == Color.RED,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_red),
                    Color.RED
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedColor == Color.GREEN,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_green),
                    Color.GREEN
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedColor == Color.BLUE,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_blue),
                    Color.BLUE
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedColor == Color.YELLOW,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_yellow),
                    Color.YELLOW
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedColor == Color.MAGENTA,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_magenta),
                    Color.MAGENTA
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedColor == Color.CYAN,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_cyan),
                    Color.CYAN
                )
            )

            return optionList
        }

        // Sets alpha to 255 and keeps RGB, e.g. 0x80FF0000 becomes 0xFFFF0000. Only the exact
        // value Color.TRANSPARENT (0) is kept as is; a zero-alpha colour with non-zero channels
        // such as 0x00FF0000 is not equal to it and comes back as opaque red.
        fun stripAlpha(color:Int):Int
        {
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)

            return if(color == Color.TRANSPARENT) Color.TRANSPARENT else Color.rgb(red,green,blue)
        }

        // Lists edge styles by integer value, shown in the order 0, 2, 3, 4, 1. An entry's
        // position is therefore not its edgeStyle, and callers must read the value from the chosen
        // entry instead of using its index. A value outside 0..4 selects nothing.
        fun buildEdgeStyleOptions(selectedEdgeStyle: Int = 0): ArrayList<OptionsViewModel> {

            val optionList = ArrayList<OptionsViewModel>()

            optionList.add(
                FontOptionsViewModel(
                    selectedEdgeStyle == 0,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.none),
                    edgeStyle = 0
                )
            )

            optionList.add(
                FontOptionsViewModel(
                    selectedEdgeStyle == 2,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.font_settings_text_style_drop_shadow),
                    edgeStyle = 2
                )
            )

            optionList.add(
                FontOptionsViewModel(
                    selectedEdgeStyle == 3,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.font_settings_text_style_raised),
                    edgeStyle = 3
                )
            )

            optionList.add(
                FontOptionsViewModel(
                    selectedEdgeStyle == 4,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.font_settings_text_style_depressed),
                    edgeStyle = 4
                )
            )

            // Value 1 goes last even though it is numerically second.
            optionList.add(
                FontOptionsViewModel(
                    selectedEdgeStyle == 1,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.font_settings_text_style_uniform),
                    edgeStyle = 1
                )
            )


            return optionList
        }

        // Eight font families in fixed order; the default argument marks Roboto when no selection
        // is passed. Each entry stores the family itself, so the chosen option carries it back
        // directly.
        fun buildFontFamilyOptions(selectedFontFamily: Utility.FontFamily = Utility.FontFamily.Roboto): ArrayList<OptionsViewModel> {

            val optionList = ArrayList<OptionsViewModel>()


            optionList.add(
                FontOptionsViewModel(
                    selectedFontFamily == Utility.FontFamily.Roboto,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_roboto),
                Utility.FontFamily.Roboto
                )
            )

            optionList.add(
                FontOptionsViewModel(
                    selectedFontFamily == Utility.FontFamily.RobotoMono,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_roboto_mono),
                    Utility.FontFamily.RobotoMono
                )
            )

            optionList.add(
                FontOptionsViewModel(
                    selectedFontFamily == Utility.FontFamily.Sans,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_sans),
                    Utility.FontFamily.Sans
                )
            )

            optionList.add(
                FontOptionsViewModel(
                    selectedFontFamily == Utility.FontFamily.TimesNewRoman,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_times),
                    Utility.FontFamily.TimesNewRoman
                )
            )


            optionList.add(
                FontOptionsViewModel(
                    selectedFontFamily == Utility.FontFamily.Courier,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_courier),
                    Utility.FontFamily.Courier
                )
            )


            optionList.add(
                FontOptionsViewModel(
                    selectedFontFamily == Utility.FontFamily.ComicSans,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_comic),
                    Utility.FontFamily.ComicSans
                )
            )

            optionList.add(
                FontOptionsViewModel(
                    selectedFontFamily == Utility.FontFamily.PinyonScript,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_pinyon_script),
                    Utility.FontFamily.PinyonScript
                )
            )

            optionList.add(
                FontOptionsViewModel(
                    selectedFontFamily == Utility.FontFamily.CarroisGothic,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.subtitle_carrois_gothic),
                    Utility.FontFamily.CarroisGothic
                )
            )


            return optionList
        }

        // Offers five fixed fractions from 1.0 down to 0.0 with hard-coded percent labels.
        // Matching is exact Float equality, so only 1.0, 0.75, 0.5, 0.25 or 0.0 select an entry;
        // 0.8f, or a computed 0.7500001f, selects none.
        fun buildOpacityOptions(selectedOpacity: Float = 1.0f): ArrayList<OptionsViewModel> {

            val optionList = ArrayList<OptionsViewModel>()

            optionList.add(
                ColorOptionsViewModel(
                    selectedOpacity == 1.0f,
                    "100%",
                    opacityPercentage = 1.0f
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedOpacity == 0.75f,
                    "75%",
                    opacityPercentage = 0.75f
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedOpacity == 0.5f,
                    "50%",
                    opacityPercentage = 0.5f
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedOpacity == 0.25f,
                    "25%",
                    opacityPercentage = 0.25f
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedOpacity == 0.0f,
                    "0%",
                    opacityPercentage = 0.0f
                )
            )

            return optionList
        }

        // Same five choices as buildOpacityOptions, but the input is an 8-bit alpha while the
        // entries still store fractions, so the value read back from a chosen entry is a fraction,
        // not an alpha.
        fun buildAlphaOptions(selectedOpacity: Int = maxAlpha): ArrayList<OptionsViewModel> {

            // Divides by 255 and rounds to two decimals with HALF_EVEN so that nearby alphas still
            // hit a step: 191 gives 0.749, then 0.75; 128 gives 0.502, then 0.5; 64 gives 0.251,
            // then 0.25; 255 gives 1.0. An alpha such as 200 rounds to 0.78 and selects nothing.
            // This Double shadows the Int parameter.
            val selectedOpacity =
                BigDecimal((selectedOpacity / maxAlpha.toDouble())).setScale(2, RoundingMode.HALF_EVEN)
                    .toDouble()
            val optionList = ArrayList<OptionsViewModel>()

            optionList.add(
                ColorOptionsViewModel(
                    selectedOpacity == 1.0,
                    "100%",
                    opacityPercentage = 1.0f
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedOpacity == 0.75,
                    "75%",
                    opacityPercentage = 0.75f
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedOpacity == 0.5,
                    "50%",
                    opacityPercentage = 0.5f
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedOpacity == 0.25,
                    "25%",
                    opacityPercentage = 0.25f
                )
            )

            optionList.add(
                ColorOptionsViewModel(
                    selectedOpacity == 0.0,
                    "0%",
                    opacityPercentage = 0.0f
                )
            )

            return optionList
        }

        // Builds one entry per size in the fontSizes of ViewOptionsRegistry.current, in their
        // stored order. When current or its fontSizes is null the apply block is skipped and an
        // empty list is returned, so callers must cope with having no options.
        fun buildFontSizeOptions(selectedSize: Float): ArrayList<OptionsViewModel> {

            val optionList = ArrayList<OptionsViewModel>()

            val fs = ViewOptionsRegistry.current

            fs?.fontSizes?.apply {
                this.indices.forEach {
                    val size = get(it)
                    // Labels use the truncated integer, so 22.5 shows as "22", and two sizes with
                    // the same integer part get identical labels.
                    val iSize = size.toInt()
                    var labelString = String.format("%d", iSize)

                    // The size equal to SubtitleManager.DEFAULT_TEXT_SIZE gets the formatted
                    // default label with the same integer filled in, in place of the bare number.
                    if (size == SubtitleManager.DEFAULT_TEXT_SIZE)
                        labelString = ServiceLocator.getInstance().getStringResources()
                            .format(StringKey.font_settings_text_size_default, iSize)

                    // Selection is exact Float equality, so selectedSize must be one of the
                    // registry's own values to be marked.
                    optionList.add(FontOptionsViewModel(
                        selectedSize == size,
                        labelString,
                        size = size
                    ))
                }
            }


            return optionList
        }

        // Builds one entry per audio track in input order. A track is selected when both its
        // language name and its audio type name match selectedAudio, so several tracks sharing
        // both names would all be marked. Each label is a language name followed by
        // AudioFormatUtils.formatLabel of the audio type.
        fun buildAudioTrackOptions(
            context: Context,
            availableAudioTracks: ArrayList<AudioSetting>,
            selectedAudio: AudioSetting,
        ): ArrayList<OptionsViewModel> {

            // Collects each distinct language once, in first-seen order; e.g. tracks [en, fr, en]
            // give [en, fr]. The indices from findDuplicateIndices therefore refer to this list,
            // not to track positions.
            val languages = ArrayList<LanguageCode>().apply {
                availableAudioTracks.forEach {
                    if(!any { code -> code == it.language })
                        add(it.language)
                }
            }

            val duplicates = Utility.findDuplicateIndices(Utility.simplifyLanguageCodes(languages))

            // Maps the reported indices back to their codes so that each track can be looked up by
            // its language rather than by its position.
            val uniques = ArrayList<LanguageCode>().apply {
                duplicates.forEach { add(languages[it])}
            }

            val list = ArrayList<OptionsViewModel>()

            availableAudioTracks.apply {
                this.forEach {
                    val matchingLanguage = (it.language.name == selectedAudio.language.name)
                    val matchingCodec = (it.audioType.name == selectedAudio.audioType.name)
                    val selected = (matchingLanguage && matchingCodec)

                    var label = AudioFormatUtils.getLanguageName(context,it.language)

                    // With the short-names flag on, a track whose language is not in uniques is
                    // labelled with the region-stripped code, and one whose language is in uniques
                    // keeps the full name. With the flag off, every label uses the full code.
                    if(ServiceLocator.getInstance().getFeatureFlags().isShortLanguageNamesEnabled() && !uniques.contains(it.language))
                    {
                        label = AudioFormatUtils.getLanguageName(context,
                            AudioFormatUtils.stripRegion(it.language))
                    }

                    // The audio type suffix is appended after either form of the name.
                    label +=AudioFormatUtils.formatLabel(it.audioType)

                    list.add(
                        AudioOptionsViewModel(
                            selected,
                            label,
                            it
                        )
                    )
                }
            }
            return list
        }

        // Returns a None entry followed by one entry per subtitle in input order. None is selected
        // exactly when subtitlesEnabled is false. Otherwise a subtitle is selected when its
        // resolved language name equals that of selectedSubtitles, so with subtitles off no
        // language entry is marked.
        fun buildSubtitleOptions(
            context:Context,
            availableSubtitles: ArrayList<ErrorDetails>,
            selectedSubtitles: ErrorDetails,
            subtitlesEnabled: Boolean,
        ): ArrayList<OptionsViewModel>
        {
            // Unlike the audio list, codes are not de-duplicated here, so index i in languages
            // belongs to subtitle i, and the indices from findDuplicateIndices can be checked
            // directly against the forEachIndexed positions.
            val languages = ArrayList<LanguageCode>().apply {
                availableSubtitles.forEach {
                    add(LanguageCode.customValueOf(it.language))
                }
            }

            val duplicates = Utility.findDuplicateIndices(Utility.simplifyLanguageCodes(languages))

            val list = ArrayList<OptionsViewModel>()

            // Added first, so None always sits at position 0 and each subtitle entry sits one past
            // its index in availableSubtitles.
            list.add(
                SubtitlesOptionsViewModel(
                    !subtitlesEnabled,
                    ServiceLocator.getInstance().getStringResources().get(StringKey.none),
                    isNoneOption = true
                )
            )

            availableSubtitles.apply {
                    this.forEachIndexed { index, errorDetails ->

                        val subtitle = errorDetails
                        // Both sides are resolved the same way by findLanguageIgnoreCase and only
                        // the resulting names are compared, so two subtitles with the same
                        // language would both be marked.
                        val selected =
                            (AudioFormatUtils.findLanguageIgnoreCase(subtitle.language).name == AudioFormatUtils.findLanguageIgnoreCase(
                                selectedSubtitles.language).name)

                        // The full label resolves the code with findLanguageIgnoreCase, while the
                        // short form below converts with LanguageCode.customValueOf before
                        // stripRegion.
                        var label = AudioFormatUtils.getLanguageName(context,
                            AudioFormatUtils.findLanguageIgnoreCase(errorDetails.language))

                        // With the short-names flag on, a subtitle whose index is not in
                        // duplicates gets the region-stripped name, while one whose index is in
                        // duplicates keeps the full name.
                        if(ServiceLocator.getInstance().getFeatureFlags().isShortLanguageNamesEnabled() && !duplicates.contains(index))
                        {
                            label = AudioFormatUtils.getLanguageName(context,
                                AudioFormatUtils.stripRegion(LanguageCode.customValueOf(errorDetails.language)))
                        }

                        // The final false marks this as a real track, as opposed to the
                        // isNoneOption entry added first.
                        list.add(
                            SubtitlesOptionsViewModel(
                                (subtitlesEnabled && selected),
                                label,
                                subtitle,
                                false
                           )
                       )
                    }
            }

            return list
        }
    }



}
