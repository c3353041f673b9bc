/*
 * Holds the state behind a video player's viewing-options screen: audio track, subtitle track,
 * subtitle font, and background and border styling. bindView keeps a weak binding, builds one
 * OptionsAdapter per option list from selectedOptions, and wires each adapter's click handler to
 * write the picked value back into selectedOptions. It then draws a styled sample cue in the
 * SubtitleView found from the binding's root view. Style clicks redraw that sample at once, while
 * audio and subtitle clicks only update selectedOptions. resetToDefaults replaces selectedOptions,
 * rebuilds everything through bindView and announces the reset.
 */
package com.obratia.core_ui.view_options

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.media3.common.text.Cue
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.SubtitleView
import app.options.AudioOptionsViewModel
import app.options.ColorOptionsViewModel
import app.options.FontOptionsViewModel
import app.options.SubtitlesOptionsViewModel
import com.obratia.core.AudioFormatUtils
import com.obratia.core.data.ErrorDetails
import com.obratia.core.videoplayer.SubtitleManager
import com.obratia.core_ui.R
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.ViewingOptions
import com.obratia.core_ui.data.SnackbarConfig
import com.obratia.core_ui.utility.StringResources
import com.obratia.core_ui.utility.Utility
import java.lang.ref.WeakReference

/**
 * Every string label below is read from ServiceLocator once, when the instance is constructed, so
 * ServiceLocator must be ready by then and later string changes are not picked up.
 */
class ViewingOptionsViewModel : ViewModel() {

    companion object Constants {
        /**
         * Kept as a Double so that multiplying by an opacity fraction stays in floating point
         * until toInt truncates, for example 0.5 * 255.0 = 127.5 becomes 127.
         */
        val MAX_OPACITY = 255.0
        /**
         * Passed as dp to Utility.dpToPx for the subtitle view's bottom padding.
         */
        val DEFAULT_PADDING = 0
    }

    enum class OptionsCategory {
        AUDIO, SUBTITLES, FONT, BACKGROUND_BORDER, RESTORE_DEFAULT
    }

    enum class FontOption {
        COLOR, SIZE, EFFECT, OPACITY, FAMILY
    }

    enum class BackgroundTarget {
        BACKGROUND_COLOR, BACKGROUND_OPACITY, BORDER_COLOR, BORDER_OPACITY
    }

    /**
     * Must be assigned before bindView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedOptions: ViewingOptions

    /**
     * resetToDefaults reads index 0, so this list must hold at least one track before a reset.
     */
    var audioTracks = ArrayList<AudioFormatUtils.AudioSetting>()

    var subtitleTracks = ArrayList<ErrorDetails>()

    val audioLabel =
        ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.video_audio)

    val subtitlesLabel =
        ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.video_subtitles)

    val fontLabel =
        ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.video_font_settings)

    val colorLabel =
        ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.font_settings_color)

    val textSizeLabel =
        ServiceLocator.getInstance().getStringResources()
            .get(StringResources.StringKey.font_settings_text_size)

    val textEdgeLabel =
        ServiceLocator.getInstance().getStringResources()
            .get(StringResources.StringKey.font_settings_text_edge)

    val textOpacityLabel =
        ServiceLocator.getInstance().getStringResources()
            .get(StringResources.StringKey.font_settings_text_opacity)

    val fontFamilyLabel =
        ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.font_settings_family)

    val backgroundBorderLabel = ServiceLocator.getInstance().getStringResources()
        .get(StringResources.StringKey.video_bg_and_border)

    val backgroundColorLabel = ServiceLocator.getInstance().getStringResources()
        .get(StringResources.StringKey.video_bg_and_border_bg_color)

    val backgroundOpacityLabel = ServiceLocator.getInstance().getStringResources()
        .get(StringResources.StringKey.video_bg_and_border_bg_opacity)

    val borderColorLabel = ServiceLocator.getInstance().getStringResources()
        .get(StringResources.StringKey.video_bg_and_border_border_color)

    val borderOpacityLabel = ServiceLocator.getInstance().getStringResources()
        .get(StringResources.StringKey.video_bg_and_border_border_opacity)

    val restoreDefaultLabel = ServiceLocator.getInstance().getStringResources()
        .get(StringResources.StringKey.restore_default)

    /**
     * These three start at AUDIO, COLOR and BACKGROUND_COLOR; nothing in this class writes them.
     */
    var selectedCategory = MutableLiveData(OptionsCategory.AUDIO)

    var selectedFontOption = MutableLiveData(FontOption.COLOR)

    var selectedBackgroundTarget = MutableLiveData(BackgroundTarget.BACKGROUND_COLOR)

    /**
     * Optional; resetToDefaults checks isInitialized before calling refresh.
     */
    lateinit var restoreDefaultListener: ViewOptionsRefresher

    /**
     * Held strongly, unlike the font and background-border listeners, which sit behind
     * WeakReference and read back as null once collected.
     */
    private var audioOnClickListener: View.OnClickListener? = null

    private var fontOnClickListenerRef: WeakReference<View.OnClickListener>? = null

    private var fontOnClickListener: View.OnClickListener?
        get() = fontOnClickListenerRef?.get()
        set(value) {
            fontOnClickListenerRef = value?.let { WeakReference(it) }
        }

    private var backgroundBorderOnClickListenerRef: WeakReference<View.OnClickListener>? = null

    private var backgroundBorderOnClickListener: View.OnClickListener?
        get() = backgroundBorderOnClickListenerRef?.get()
        set(value) {
            backgroundBorderOnClickListenerRef = value?.let { WeakReference(it) }
        }

    /**
     * Each adapter is assigned in loadAdapters and replaced in resetToDefaults; bindListeners
     * requires all eleven to exist first.
     */
    lateinit var audioAdapter: OptionsAdapter
    lateinit var subtitlesAdapter: OptionsAdapter
    lateinit var fontColorAdapter: OptionsAdapter
    lateinit var fontSizesAdapter: OptionsAdapter
    lateinit var fontEdgeStylesAdapter: OptionsAdapter
    lateinit var fontOpacitiesAdapter: OptionsAdapter
    lateinit var fontFamiliesAdapter: OptionsAdapter
    lateinit var backgroundColorsAdapter: OptionsAdapter
    lateinit var borderColorsAdapter: OptionsAdapter
    lateinit var backgroundOpacityAdapter: OptionsAdapter
    lateinit var borderOpacityAdapter: OptionsAdapter

    private var bindingRef: WeakReference<ViewDataBinding>? = null

    /**
     * Stored weakly, so showSubtitlePreview and resetToDefaults quietly skip their view work once
     * the binding has been collected.
     */
    var binding: ViewDataBinding?
        get() = bindingRef?.get()
        set(value) {
            bindingRef = value?.let { WeakReference(it) }
        }

    /**
     * Builds each list from the current value in selectedOptions so that the matching entry can
     * start selected; only the audio and subtitle lists need the context.
     */
    private fun loadAdapters(context: Context?) {
        context?.let {
            audioAdapter = OptionsAdapter(
                ViewOptionLists.buildAudioTrackOptions(
                    it,
                    audioTracks, selectedOptions.audioTrack
                )
            )
            subtitlesAdapter = OptionsAdapter(
                ViewOptionLists.buildSubtitleOptions(
                    context, subtitleTracks,
                    selectedOptions.subtitles,
                    selectedOptions.subtitlesEnabled
                )
            )
        }

        // Load background adapters
        backgroundColorsAdapter = OptionsAdapter(
            ViewOptionLists.buildColorOptionsWithOff(
                selectedOptions.subtitleSettings.getBackgroundColor(false)
            )
        )

        // Border choices are seeded from the foreground color of subtitleSettings, and border
        // opacity from foregroundOpacity.
        borderColorsAdapter = OptionsAdapter(
            ViewOptionLists.buildColorOptionsWithOff(
                selectedOptions.subtitleSettings.getForegroundColor(false)
            )
        )

        backgroundOpacityAdapter = OptionsAdapter(
            ViewOptionLists.buildOpacityOptions(selectedOptions.subtitleSettings.backgroundOpacity)
        )

        borderOpacityAdapter = OptionsAdapter(
            ViewOptionLists.buildOpacityOptions(selectedOptions.subtitleSettings.foregroundOpacity)
        )

        // selectedIndex is used here as a packed ARGB color: the font color list takes it whole,
        // and the opacity list below takes only its alpha byte.
        fontColorAdapter = OptionsAdapter(
            ViewOptionLists.buildColorOptions(selectedOptions.subtitleSettings.selectedIndex)
        )

        fontSizesAdapter = OptionsAdapter(
            ViewOptionLists.buildFontSizeOptions(
                selectedOptions.subtitleSettings.textSize
            )
        )

        fontEdgeStylesAdapter = OptionsAdapter(
            ViewOptionLists.buildEdgeStyleOptions(
                selectedOptions.subtitleSettings.edgeType
            )
        )

        // Color.alpha takes the top byte, so a value of 0x80FFFFFF seeds the list with 128.
        fontOpacitiesAdapter = OptionsAdapter(
            ViewOptionLists.buildAlphaOptions(
                Color.alpha(selectedOptions.subtitleSettings.selectedIndex)
            )
        )

        fontFamiliesAdapter = OptionsAdapter(
            ViewOptionLists.buildFontFamilyOptions(
                selectedOptions.subtitleFont
            )
        )
    }

    /**
     * Looks up the SubtitleView by id under the given root view and sets only its bottom padding,
     * leaving the other sides at 0.
     */
    private fun applySubtitlePadding(context: Context?, parentView: View) {
        context?.let {
            val playerView = parentView.findViewById<SubtitleView>(R.id.exo_subtitles)
            playerView.setPadding(0, 0, 0, Utility.dpToPx(it, DEFAULT_PADDING))
        }
    }

    /**
     * Each handler casts the clicked item to the type its list holds, so a mismatched item throws
     * ClassCastException. It then marks the index in its adapter and writes the value into
     * selectedOptions. The font color handler keeps the current alpha byte and swaps in the new
     * color. Every handler except audio and subtitles then calls showSubtitlePreview.
     */
    private fun bindListeners(context: Context) {
        audioAdapter.onItemClick = { viewModel, index ->
            viewModel as AudioOptionsViewModel
            audioAdapter.selectItem(index)
            selectedOptions.audioTrack = viewModel.audioTrack
        }

        // subtitlesEnabled is true for every pick except the entry flagged isNoneOption.
        subtitlesAdapter.onItemClick = { viewModel, index ->
            viewModel as SubtitlesOptionsViewModel
            subtitlesAdapter.selectItem(index)
            selectedOptions.subtitles = viewModel.subtitles
            // The language code is derived from the language of the chosen track.
            selectedOptions.subtitleLanguage = AudioFormatUtils.LanguageCode.customValueOf(
                viewModel.subtitles.language
            )
            selectedOptions.subtitlesEnabled = viewModel.isNoneOption.not()
        }

        // Global Font Settings
        fontColorAdapter.onItemClick = { viewModel, index ->
            viewModel as ColorOptionsViewModel
            fontColorAdapter.selectItem(index)
            selectedOptions.subtitleSettings.setSelectedIndex(ViewOptionLists.withAlpha(
                    Color.alpha(
                        selectedOptions.subtitleSettings.selectedIndex
                    ),
                    viewModel.color
                ))
            showSubtitlePreview()
        }

        // The opacity fraction is scaled to 0..255 and merged into the alpha of the stored color,
        // for example 0.75 gives 191. Background and border opacity, further down, store the
        // fraction itself.
        fontOpacitiesAdapter.onItemClick = { viewModel, index ->
            viewModel as ColorOptionsViewModel
            fontOpacitiesAdapter.selectItem(index)
            val currentColor = selectedOptions.subtitleSettings.selectedIndex
            selectedOptions.subtitleSettings.setSelectedIndex(ViewOptionLists.withAlpha(
                    (viewModel.opacityPercentage * MAX_OPACITY).toInt(),
                    currentColor
                ))
            showSubtitlePreview()
        }

        fontSizesAdapter.onItemClick = { viewModel, index ->
            viewModel as FontOptionsViewModel
            fontSizesAdapter.selectItem(index)
            selectedOptions.subtitleSettings.textSize = viewModel.size
            showSubtitlePreview()
        }

        fontEdgeStylesAdapter.onItemClick = { viewModel, index ->
            viewModel as FontOptionsViewModel
            fontEdgeStylesAdapter.selectItem(index)
            selectedOptions.subtitleSettings.edgeType = viewModel.edgeStyle
            showSubtitlePreview()
        }

        // The font's ordinal selects the asset name saved as fontPath, so the enum order must
        // match what Utility.getFontAssetName expects.
        fontFamiliesAdapter.onItemClick = { viewModel, index ->
            viewModel as FontOptionsViewModel
            fontFamiliesAdapter.selectItem(index)
            selectedOptions.subtitleFont = viewModel.font
            selectedOptions.subtitleSettings.fontPath = Utility.getFontAssetName(viewModel.font.ordinal)
            showSubtitlePreview()
        }

        // Background And Border Settings
        backgroundColorsAdapter.onItemClick = { viewModel, index ->
            viewModel as ColorOptionsViewModel
            backgroundColorsAdapter.selectItem(index)
            selectedOptions.subtitleSettings.setBackgroundColor(viewModel.color)
            showSubtitlePreview()
        }

        // Background opacity
        backgroundOpacityAdapter.onItemClick = { viewModel, index ->
            viewModel as ColorOptionsViewModel
            backgroundOpacityAdapter.selectItem(index)
            selectedOptions.subtitleSettings.backgroundOpacity = viewModel.opacityPercentage
            showSubtitlePreview()
        }

        // Border color
        borderColorsAdapter.onItemClick = { viewModel, index ->
            viewModel as ColorOptionsViewModel
            borderColorsAdapter.selectItem(index)
            selectedOptions.subtitleSettings.setForegroundColor(viewModel.color)
            showSubtitlePreview()
        }

        // Border opacity
        borderOpacityAdapter.onItemClick = { viewModel, index ->
            viewModel as ColorOptionsViewModel
            borderOpacityAdapter.selectItem(index)
            selectedOptions.subtitleSettings.foregroundOpacity = viewModel.opacityPercentage
            showSubtitlePreview()
        }
    }

    /**
     * Does nothing while the binding is null. The lookups go through root.rootView, so they reach
     * views outside the binding's own layout.
     */
    @OptIn(UnstableApi::class)
    private fun showSubtitlePreview() {
        binding?.apply {
            val subtitleText: String = ServiceLocator.getInstance().getStringResources()
                .get(StringResources.StringKey.subtitle_preview)
            root.rootView.findViewById<TextView>(R.id.text).text = subtitleText
            val view =
                root.rootView.findViewById<SubtitleView>(R.id.exo_subtitles)
            // Applies the current subtitleSettings before the cue is set, so the sample text is
            // drawn in the new style.
            SubtitleManager.applyStyleToView(view, selectedOptions.subtitleSettings)

            val arrayOfCues: String = ServiceLocator.getInstance().getStringResources()
                .get(StringResources.StringKey.subtitle_preview_text)
            // A single cue holding the preview string replaces whatever cues the view showed.
            val cues = arrayOf(
                Cue.Builder()
                    .setText(arrayOfCues)
                    .build()
            )
            view.setCues(cues.asList())
        }
    }

    /**
     * Swaps in a fresh ViewingOptions and empty adapters first, so that if the binding has already
     * been collected the screen is left with empty lists rather than the old selections.
     */
    fun resetToDefaults(context: Context) {
        // Recreate the options and adapters with their initial values.
        selectedOptions = ViewingOptions()
        // Throws IndexOutOfBoundsException when audioTracks is empty.
        selectedOptions.audioTrack = audioTracks[0]
        audioAdapter = OptionsAdapter(ArrayList())
        subtitlesAdapter = OptionsAdapter(ArrayList())
        fontColorAdapter = OptionsAdapter(ArrayList())
        fontSizesAdapter = OptionsAdapter(ArrayList())
        fontEdgeStylesAdapter = OptionsAdapter(ArrayList())
        fontOpacitiesAdapter = OptionsAdapter(ArrayList())
        fontFamiliesAdapter = OptionsAdapter(ArrayList())
        backgroundColorsAdapter = OptionsAdapter(ArrayList())
        borderColorsAdapter = OptionsAdapter(ArrayList())
        backgroundOpacityAdapter = OptionsAdapter(ArrayList())
        borderOpacityAdapter = OptionsAdapter(ArrayList())

        // Bind all the views and listeners
        binding?.let {
            // Rebuilds all adapters from the new defaults and reattaches their click handlers,
            // overwriting the empty adapters assigned above.
            bindView(context, it)
        }

        // Toggle the recycler adapter to reset the UI
        audioAdapter.notifyDataSetChanged()
        subtitlesAdapter.notifyDataSetChanged()
        fontColorAdapter.notifyDataSetChanged()
        fontSizesAdapter.notifyDataSetChanged()
        fontEdgeStylesAdapter.notifyDataSetChanged()
        fontOpacitiesAdapter.notifyDataSetChanged()
        fontFamiliesAdapter.notifyDataSetChanged()
        backgroundColorsAdapter.notifyDataSetChanged()
        borderColorsAdapter.notifyDataSetChanged()
        backgroundOpacityAdapter.notifyDataSetChanged()
        borderOpacityAdapter.notifyDataSetChanged()

        // Notify the listener that the defaults were restored
        if (this::restoreDefaultListener.isInitialized) {
            // Runs after the adapters are rebuilt, so whatever refresh reads sees the new adapter
            // fields.
            restoreDefaultListener.refresh()
        }

        // Display a snackbar to the user and inform them that we have restored default settings
        val defaultRestoredMessage = ServiceLocator.getInstance().getStringResources()
            .get(StringResources.StringKey.default_settings_restored)
        val snackbarConfig = SnackbarConfig()
        snackbarConfig.title = defaultRestoredMessage
        // The snackbar config carries only a title; the second argument is passed as null.
        ServiceLocator.getInstance().loadCard(snackbarConfig, null)
    }

    /**
     * The parameter type is ViewOptionsFragment, and it is stored weakly, so the caller must keep
     * that fragment alive for clicks to keep reaching it.
     */
    fun setBackgroundBorderOnClickListener(onClickListener: ViewOptionsFragment) {
        backgroundBorderOnClickListener = onClickListener
    }

    /**
     * Same weak storage as above, but this setter takes ViewOptionsFragment2.
     */
    fun setFontOnClickListener(onClickListener: ViewOptionsFragment2) {
        fontOnClickListener = onClickListener
    }

    fun setAudioOnClickListener(onClickListener: View.OnClickListener) {
        audioOnClickListener = onClickListener
    }

    /**
     * The binding is stored even when context is null, but adapters, listeners, preview and
     * padding are set up only when a context is given.
     */
    fun bindView(context: Context?, binding: ViewDataBinding) {
        this.binding = binding
        context?.let {
            // Must run before bindListeners, because the listeners are attached to the adapter
            // instances created here.
            loadAdapters(context)
            bindListeners(context)
            // Draws the preview once at bind time so that the saved style shows before any click.
            showSubtitlePreview()
            applySubtitlePadding(context, binding.root.rootView)
        }
    }

    /**
     * Forwards every click to all three listeners in turn: audio, font, then background-border. A
     * listener that was never set, or whose weak reference has been cleared, is skipped.
     */
    fun onClick(view: View) {
        audioOnClickListener?.onClick(view)
        fontOnClickListener?.onClick(view)
        backgroundBorderOnClickListener?.onClick(view)
    }
}
