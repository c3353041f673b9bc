/*
 * Runs a settings screen where the user picks an audio track, a subtitle track or sample track,
 * subtitles on or off, the DTSX effect, and the subtitle text, edge, font, background and border
 * styling, and reports each choice to the caller through one shared result Intent. onCreate reads
 * the tracks and current choices from Intent extras, builds the track rows, and restores
 * highlights from preferences whose keys carry getSubtitleKeySuffix. Focusing a row previews its
 * value through SubtitleStyleViewModel without saving it, while clicking a row saves it through
 * BraviaAppManager and redraws the SubtitleView preview from the stored values. The static members
 * let other classes reset, read and convert the stored style, and they read whichever preference
 * set the latest setPlaybackVam call chose.
 */
package com.obratia.bravialounge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.SubtitleView;

import com.obratia.bravialounge.databinding.PlayerOverlayBinding;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.SubtitleStyleViewModel;
import com.obratia.core.AudioFormatUtils;
import com.obratia.core.data.ErrorDetails;
import com.obratia.core.data.PlaybackInfo;
import com.obratia.core.videoplayer.SubtitleManager;
import com.obratia.core.videoplayer.VideoPlayerSubtitles;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_player.PlayerActivity;
import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as the focus and click listener for almost all option views, so onFocusChange and onClick
 * dispatch purely on view id. Adding an option means giving it a case in the matching switch of
 * both methods, and a case in getOptionTextView when its label is not a text_view_base child,
 * otherwise it neither previews, saves nor restyles.
 */
public class LanguageSelectionActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Preference key bases for the font index and the background and border colors and alphas.
     * Each is read and written with getSubtitleKeySuffix appended, so KEY_SUBTITLE_BG_ALPHA is
     * stored as SUBTITLES_BG_ALPHA_VAM while isPlaybackVam is true and as SUBTITLES_BG_ALPHA
     * otherwise; the two sets never share values.
     */
    public static final String KEY_SUBTITLE_FONT = "SUBTITLES_FONT";

    public static final String KEY_SUBTITLE_BG_COLOR="SUBTITLES_BG_COLOR";
    public static final String KEY_SUBTITLE_BORDER_COLOR="SUBTITLES_BORDER_COLOR";
    public static final String KEY_SUBTITLE_BG_ALPHA="SUBTITLES_BG_ALPHA";
    public static final String KEY_SUBTITLE_BORDER_ALPHA="SUBTITLES_BORDER_ALPHA";
    /**
     * Put in front of the raw language name in a sample track's row label when that track's
     * getForced() is true, giving a label of the form FR_ + language + " - " + extension.
     */
    public static final String FR_PREFIX = "FR_";
    /**
     * Appended by getSubtitleKeySuffix to the style, enabled and DTSX preference keys while
     * isPlaybackVam is true. The encrypted language code and subtitle format entries are written
     * without it, so those two are shared by both sets.
     */
    public static final String VAM_SUFFIX = "_VAM";
    /**
     * Static so the static helpers resetSubtitlePreferences, buildSubtitleStyle and
     * getSubtitleKeySuffix can read it without an instance. It keeps the value from the last
     * setPlaybackVam call, which onCreate makes, so code outside this screen reads the preference
     * set chosen by the most recent caller of that setter.
     */
    private static boolean isPlaybackVam;
    /**
     * Stored in preferences as its ordinal, 0 to 4 as the trailing comments show, and rebuilt in
     * buildSubtitleStyle through values()[ordinal]. Reordering or inserting constants would
     * silently reinterpret every saved edge style, and getEdgeStyleOptionId and the focus and
     * click cases compare against these same ordinals.
     */
    public enum SubtitleEdgeStyle{
        None, //0
        DropShadow, //1
        Raised, //2
        Depressed, //3
        Uniform // 4
    }

    /**
     * Subtitle text sizes saved as floats under PREF_SUBTITLES_TEXT_SIZE. getTextSizeOptionId maps
     * them back to rows by exact float equality, so only these constants find their own row;
     * DEFAULT_TEXT_SIZE and any other stored value land on the default row.
     */
    public static final float DEFAULT_TEXT_SIZE = 20f;
    public static final float TEXT_SIZE_SMALL = 10f;
    public static final float TEXT_SIZE_MEDIUM_SMALL = 14f;
    public static final float TEXT_SIZE_MEDIUM = 16f;
    public static final float TEXT_SIZE_LARGE = 28f;
    public static final float TEXT_SIZE_EXTRA_LARGE = 36f;
    public static final float TEXT_SIZE_HUGE = 40f;

    //opacity_percent = alpha/255
    // alpha = opacity_percent * 255
    public static final int OPACITY_FULL = (int)(1f*255);
    /**
     * Worked values after the int cast drops the fraction: FULL is 255, THREE_QUARTERS is
     * (int)191.25 = 191, HALF is (int)127.5 = 127, QUARTER is (int)63.75 = 63 and MINIMUM is
     * (int)1.275 = 1, the same 1 that resetSubtitlePreferences writes for the background and
     * border alphas.
     */
    public static final int OPACITY_THREE_QUARTERS = (int)(.75f*255);
    public static final int OPACITY_HALF = (int)(.5f*255);
    public static final int OPACITY_QUARTER = (int)(.25f*255);
    public static final int OPACITY_MINIMUM = (int)(.005f*255);
    /**
     * Equal to OPACITY_QUARTER, OPACITY_HALF and OPACITY_THREE_QUARTERS (63, 127, 191). Clicks
     * store the computed constants while focus previews and the get*OpacityOptionId switches use
     * these literals, and because the numbers agree a saved alpha always finds the row it came
     * from.
     */
    public static final int OPACITY_QUARTER_ALT = 63;
    public static final int OPACITY_HALF_ALT = 127;
    public static final int OPACITY_THREE_QUARTERS_ALT = 191;

    /**
     * Intent extra keys the caller fills before starting this screen. onCreate reads them with
     * getSerializableExtra and unchecked casts, so the values must be an ArrayList of
     * AudioSetting, an AudioSetting, an ArrayList of ErrorDetails, an ArrayList of
     * PlaybackInfo.SubtitleTrack and a LanguageCode respectively; an absent extra reads as null.
     */
    public static final String KEY_AUDIO_LANGUAGES = "EXTRA_AUDIO_LANGUAGES";
    public static final String KEY_CURRENT_AUDIO_LANGUAGE = "EXTRA_CURRENT_AUDIO_LANGUAGE";
    public static final String KEY_SUBTITLES = "EXTRA_SUBTITLES";
    public static final String KEY_SAMPLE_SUBTITLES = "EXTRA_SAMPLE_SUBTITLES";

    public static final String KEY_CURRENT_SUBTITLE_LANGUAGE = "EXTRA_CURRENT_SUBTITLE_LANGUAGE";
    /**
     * Read as a PlayerActivity.FocusPreference; the value SUBTITLES makes onCreate give initial
     * focus to relativeLayout20 instead of leaving focus where the layout puts it.
     */
    public static final String KEY_SUBTITLE_FOCUS_PREFERENCE = "EXTRA_AUDIO_SUBTITLE_FOCUS_PREFERENCE";

    /**
     * Carries a PlaybackParams.PlaybackType, which onCreate hands to setPlaybackVam before reading
     * any preference, because every suffixed key depends on the static flag it sets.
     */
    public static final String KEY_PLAYBACK_STATE = "EXTRA_PLAYBACK_STATE";

    /**
     * When true, tracks whose language is JA, JPN or JA_JP get the
     * StringKey.live_language_original text as their label instead of the formatted one (see
     * getAudioTrackLabel).
     */
    public static final String KEY_IS_LIVE = "EXTRA_IS_LIVE";

    /**
     * Extras put on resultIntent as the user chooses: the audio track as an AudioSetting, the
     * subtitle language as a LanguageCode, and the forced flag and DTSX effect as booleans. Only
     * choices made during this visit appear; an untouched setting adds no extra.
     */
    public static final String RESULT_KEY_AUDIO_TRACK = "RESULT_AUDIO_TRACK";
    public static final String RESULT_KEY_SUBTITLE_LANGUAGE = "RESULT_SUBTITLE_LANGUAGE";
    public static final String RESULT_KEY_SUBTITLE_FORCED = "RESULT_SUBTITLE_FORCED";
    public static final String RESULT_KEY_DTSX_EFFECT = "RESULT_DTSX_EFFECT";

    /**
     * Preference key bases, also suffixed with getSubtitleKeySuffix. Text color and text alpha are
     * saved separately and combined only in buildSubtitleStyle, so choosing a color never changes
     * the saved opacity and the reverse.
     */
    public static final String PREF_DTSX_EFFECT_ENABLED = "DTSX_EFFECT_ENABLED";
    public static final String PREF_SUBTITLES_ENABLED = "SUBTITLES_ENABLED";
    public static final String PREF_SUBTITLES_TEXT_COLOR = "SUBTITLES_TEXT_COLOR";
    public static final String PREF_SUBTITLES_TEXT_SIZE = "SUBTITLES_TEXT_SIZE";
    public static final String PREF_SUBTITLES_EDGE_STYLE = "SUBTITLES_EDGE_STYLE";
    public static final String PREF_SUBTITLES_TEXT_ALPHA = "SUBTITLES_TEXT_ALPHA";

    //region Custom lists
    @NonNull
    ArrayList<Integer> subtitleLanguageViewIds = new ArrayList<>();
    /**
     * Generated ids of the clickable inner view of each subtitle-track row and each sample row, in
     * the order the rows were added. applySubtitlesEnabled indexes subtitleLanguageViewIds with
     * selectedSubtitleIndex, or this sample list when there are no subtitle tracks, and the
     * selection handlers walk them to clear highlights.
     */
    @NonNull ArrayList<Integer> sampleLanguageViewIds = new ArrayList<>();
    /**
     * Tab ids whose alpha onFocusChange resets on each focus event. Filled once in onCreate;
     * relative_layout3 is added only when LoungeUtils.isTablet is false.
     */
    private ArrayList<Integer> tabIds = new ArrayList<>();
    private ArrayList<Integer> subOptionIds = new ArrayList<>();
    //endregion
    //region Layouts
    private RelativeLayout onOptionLayout, offOptionLayout, dtsxOnLayout, dtsxOffLayout;
    /**
     * Option containers whose direct children get this activity's listeners in onCreate;
     * clearAllSelections later walks the children of these nine to remove every highlight after a
     * reset.
     */
    private LinearLayout audioOptions, backgroundOptions, subtitleToggleOptions, subtitleLanguageOptions,
            textColorOptions, textSizeOptions, edgeStyleOptions, textOpacityOptions,
            fontFamilyOptions;
    //endregion
    private PlayerOverlayBinding binding2;
    /**
     * Row ids for the currently saved value of each of the nine style groups.
     * loadSubtitleOptionSelections fills them from preferences, each on*Selected handler clears
     * the old id's highlight and stores the clicked id, and onFocusChange keeps these rows bright
     * when focus leaves them while subtitles are enabled.
     */
    private int textColorOptionId, textSizeOptionId, edgeStyleOptionId, textAlphaOptionId,
            fontOptionId,  bgColorOptionId, borderColorOptionId, bgAlphaOptionId,
            borderAlphaOptionId;

    /**
     * Set by populateSubtitleOptions when any track's language equals currentSubtitleLanguage.
     * With no match, no sample tracks, tracks present and isPlaybackVam false, that method
     * switches subtitles off and saves the off flag.
     */
    private boolean hasSubtitleMatch;
    /**
     * A single Intent collects every extra chosen during this visit; each handler adds to it and
     * calls setResult(RESULT_OK) again, so the caller receives all choices together rather than
     * only the last one.
     */
    private Intent resultIntent = new Intent();
    /**
     * Label alphas for rows that are not and are selected or focused. Many dimming branches use
     * the literal 0.6f, which has the same value as inactiveAlpha.
     */
    private final float inactiveAlpha = 0.6f;
    private final float activeAlpha = 1f;

    /**
     * Bound to the layout through setViewModel in onCreate. Focus events push the section, the
     * option and preview values such as colors, opacities, edge style, font and size into it
     * without writing preferences.
     */
    private SubtitleStyleViewModel viewModel;

    //region Extras
    private ArrayList<AudioFormatUtils.AudioSetting> audioLanguages;
    private AudioFormatUtils.AudioSetting currentAudioLanguage;
    /**
     * The subtitle language chosen before this screen opened, later replaced by a row click.
     * Compared by enum name with each subtitle track and by name or identity with each sample
     * track to decide which row starts selected.
     */
    private AudioFormatUtils.LanguageCode currentSubtitleLanguage;
    private boolean isLiveContent = false;

    /**
     * True when either subtitle list is non-empty. onClick ignores every style, reset and on/off
     * click when it is false, and applySubtitlesEnabled is called with false at startup in that
     * case, which also saves the off flag.
     */
    private boolean hasSubtitleTracks = false;
    // True until the first option selections of the screen are loaded.
    private boolean initialCheckEnabled = true;

    /**
     * Holds one inflated row per usable subtitle track followed by one row per sample track. Set
     * at the start of populateSubtitleOptions; applySubtitlesEnabled checks it for null before
     * touching rows.
     */
    private LinearLayout subtitleOptionsContainer;
    /**
     * Child position in subtitleOptionsContainer of the chosen subtitle row. Starts at 0 and is
     * changed by populateSubtitleOptions and onSubtitleLanguageSelected; applySubtitlesEnabled
     * uses it both as a container position and as an index into the id lists.
     */
    private int selectedSubtitleIndex = 0;
    /**
     * Generated ids of the first audio row and first subtitle row; clicking the audio tab or the
     * language header moves focus to them, and those clicks null-check the lookup first because no
     * row may have been built.
     */
    private int firstAudioOptionId, firstSubtitleOptionId;
    /**
     * Currently highlighted tab and section header. A selectedSubOptionId of -1 means no header is
     * highlighted yet, and the swap code in onFocusChange and onClick skips clearing it in that
     * case.
     */
    private int selectedTabId, selectedSubOptionId;
    /**
     * The subtitle row that keeps full label alpha when focus leaves it; the row focus listeners
     * compare the view they receive with this field by reference.
     */
    @Nullable
    private View selectedSubtitleView;
    /**
     * The audio row that keeps full alpha when focus leaves it; set while building rows and on
     * each audio row click.
     */
    private View selectedAudioView;


    /**
     * Decides where initial focus goes; null or any value other than SUBTITLES leaves focus as the
     * layout sets it.
     */
    private PlayerActivity.FocusPreference focusPreference;
    /**
     * Subtitle tracks from the caller, read through ErrorDetails.getLanguage. Sorted in place by
     * sortSubtitleTracks in onCreate before rows are built, so row order, the id lists and
     * selectedSubtitleIndex all follow the sorted order.
     */
    @Nullable
    private ArrayList<ErrorDetails> subtitles;

    /**
     * Sample tracks with language code, language name, file extension and forced flag; their rows
     * are appended after the subtitle-track rows in the same container.
     */
    @Nullable
    private ArrayList<PlaybackInfo.SubtitleTrack> sampleSubtitles;
    //endregion
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Startup order matters: extras first, then setPlaybackVam so suffixed keys resolve to the
        // right set, then labels and listeners, then track rows, then the enabled and DTSX state,
        // then the option-id cache, and the preview last so it draws what has just been restored.
        super.onCreate(savedInstanceState);

        // Unchecked casts of Serializable extras; a missing list extra yields null, which
        // populateAudioOptions and populateSubtitleOptions test before building rows.
        audioLanguages = (ArrayList<AudioFormatUtils.AudioSetting>) getIntent().getSerializableExtra(KEY_AUDIO_LANGUAGES);
        currentAudioLanguage = (AudioFormatUtils.AudioSetting) getIntent().getSerializableExtra(KEY_CURRENT_AUDIO_LANGUAGE);
        subtitles = (ArrayList<ErrorDetails>) getIntent().getSerializableExtra(KEY_SUBTITLES);
        sampleSubtitles = (ArrayList<PlaybackInfo.SubtitleTrack>) getIntent().getSerializableExtra(KEY_SAMPLE_SUBTITLES);
        currentSubtitleLanguage = (AudioFormatUtils.LanguageCode) getIntent().getSerializableExtra(KEY_CURRENT_SUBTITLE_LANGUAGE);

        isLiveContent = getIntent().getBooleanExtra(KEY_IS_LIVE, false);

        // Either list suffices; for example an empty subtitles list with one sample track still
        // sets hasSubtitleTracks.
        if(!Utility.isNullOrEmpty(subtitles) || !Utility.isNullOrEmpty(sampleSubtitles)) hasSubtitleTracks = true;

        // Must run before any BraviaAppManager read below, since getSubtitleKeySuffix depends on
        // the static flag set here.
        setPlaybackVam((PlaybackParams.PlaybackType) getIntent().getExtras().get(KEY_PLAYBACK_STATE));
        focusPreference = (PlayerActivity.FocusPreference) getIntent().getSerializableExtra(KEY_SUBTITLE_FOCUS_PREFERENCE);
        // A fresh view model each time the screen is created; its edge style starts at None
        // (ordinal 0) until a focus event pushes another value.
        viewModel = new SubtitleStyleViewModel();
        viewModel.setEdgeStyle(SubtitleEdgeStyle.None.ordinal());
        // Inflates the layout and attaches the model; executePendingBindings applies the bound
        // values at once instead of on the next frame, so the first draw already reflects the
        // model.
        binding2 = DataBindingUtil.setContentView(this, R.layout.activity_language_selection);
        binding2.setViewModel(viewModel);
        binding2.executePendingBindings();
        // Labels come from StringManager at runtime and are upper-cased, except the text size and
        // opacity labels, which are set from R.string resources unchanged.
        binding2.textView189.setText(StringManager.getText(StringManager.StringKey.language_title));
        binding2.textView12.setText(StringManager.getText(StringManager.StringKey.video_audio).toUpperCase());
        // The DTSX section labels are set only off tablets; the same check gates
        // relativeLayout15's listeners and the relative_layout3 tab entry below.
        if(!LoungeUtils.isTablet(this)){
            binding2.textView17.setText(StringManager.getText(StringManager.StringKey.video_dtsx_virtualization).toUpperCase());
            binding2.textView51.setText(StringManager.getText(StringManager.StringKey.on).toUpperCase());
            binding2.textView49.setText(StringManager.getText(StringManager.StringKey.off).toUpperCase());
        }
        binding2.textView21.setText(StringManager.getText(StringManager.StringKey.video_subtitles).toUpperCase());
        binding2.textView19.setText(StringManager.getText(StringManager.StringKey.video_font_settings).toUpperCase());
        binding2.textView14.setText(StringManager.getText(StringManager.StringKey.video_bg_and_border).toUpperCase());
        binding2.textView57.setText(StringManager.getText(StringManager.StringKey.subtitle_subtitles).toUpperCase());
        binding2.textView53.setText(StringManager.getText(StringManager.StringKey.subtitle_language).toUpperCase());
        binding2.textView55.setText(StringManager.getText(StringManager.StringKey.subtitle_reset).toUpperCase());
        binding2.textView39.setText(StringManager.getText(StringManager.StringKey.font_settings_color).toUpperCase());
        binding2.textView47.setText(StringManager.getText(StringManager.StringKey.font_settings_text_size).toUpperCase());
        binding2.textView41.setText(StringManager.getText(StringManager.StringKey.font_settings_text_edge).toUpperCase());
        binding2.textView45.setText(StringManager.getText(StringManager.StringKey.font_settings_text_opacity).toUpperCase());
        binding2.textView43.setText(StringManager.getText(StringManager.StringKey.font_settings_family).toUpperCase());
        binding2.textView31.setText(StringManager.getText(StringManager.StringKey.video_bg_and_border_bg_color).toUpperCase());
        binding2.textView35.setText(StringManager.getText(StringManager.StringKey.video_bg_and_border_border_color).toUpperCase());
        binding2.textView33.setText(StringManager.getText(StringManager.StringKey.video_bg_and_border_bg_opacity).toUpperCase());
        binding2.textView37.setText(StringManager.getText(StringManager.StringKey.video_bg_and_border_border_opacity).toUpperCase());

        binding2.textView186.setText(StringManager.getText(StringManager.StringKey.on).toUpperCase());
        binding2.textView184.setText(StringManager.getText(StringManager.StringKey.off).toUpperCase());
        binding2.textView168.setText(StringManager.getText(StringManager.StringKey.subtitle_reset_reset).toUpperCase());
        binding2.textView154.setText(StringManager.getText(StringManager.StringKey.subtitle_white).toUpperCase());
        binding2.textView142.setText(StringManager.getText(StringManager.StringKey.subtitle_black).toUpperCase());
        binding2.textView152.setText(StringManager.getText(StringManager.StringKey.subtitle_red).toUpperCase());
        binding2.textView148.setText(StringManager.getText(StringManager.StringKey.subtitle_green).toUpperCase());
        binding2.textView144.setText(StringManager.getText(StringManager.StringKey.subtitle_blue).toUpperCase());
        binding2.textView156.setText(StringManager.getText(StringManager.StringKey.subtitle_yellow).toUpperCase());
        binding2.textView150.setText(StringManager.getText(StringManager.StringKey.subtitle_magenta).toUpperCase());
        binding2.textView146.setText(StringManager.getText(StringManager.StringKey.subtitle_cyan).toUpperCase());

        binding2.textView176.setText(StringManager.getText(StringManager.StringKey.font_settings_text_size_default).toUpperCase());
        binding2.textView170.setText(R.string.text_view170_text);
        binding2.textView172.setText(R.string.text_view172_text);
        binding2.textView174.setText(R.string.text_view174_text);
        binding2.textView178.setText(R.string.text_view178_text);
        binding2.textView180.setText(R.string.text_view180_text);
        binding2.textView182.setText(R.string.text_view182_text);
        binding2.textView120.setText(StringManager.getText(StringManager.StringKey.none).toUpperCase());
        binding2.textView118.setText(StringManager.getText(StringManager.StringKey.font_settings_text_style_drop_shadow).toUpperCase());
        binding2.textView122.setText(StringManager.getText(StringManager.StringKey.font_settings_text_style_raised).toUpperCase());
        binding2.textView116.setText(StringManager.getText(StringManager.StringKey.font_settings_text_style_depressed).toUpperCase());
        binding2.textView124.setText(StringManager.getText(StringManager.StringKey.font_settings_text_style_uniform).toUpperCase());

        binding2.textView158.setText(R.string.text_view158_text);
        binding2.textView164.setText(R.string.text_view164_text);
        binding2.textView162.setText(R.string.text_view162_text);
        binding2.textView160.setText(R.string.text_view160_text);
        binding2.textView136.setText(StringManager.getText(StringManager.StringKey.subtitle_roboto).toUpperCase());
        binding2.textView135.setText(StringManager.getText(StringManager.StringKey.subtitle_roboto_mono).toUpperCase());
        binding2.textView138.setText(StringManager.getText(StringManager.StringKey.subtitle_sans).toUpperCase());
        binding2.textView140.setText(StringManager.getText(StringManager.StringKey.subtitle_times).toUpperCase());
        binding2.textView130.setText(StringManager.getText(StringManager.StringKey.subtitle_courier).toUpperCase());
        binding2.textView128.setText(StringManager.getText(StringManager.StringKey.subtitle_comic).toUpperCase());
        binding2.textView132.setText(StringManager.getText(StringManager.StringKey.subtitle_pinyon_script).toUpperCase());
        binding2.textView126.setText(StringManager.getText(StringManager.StringKey.subtitle_carrois_gothic).toUpperCase());

        binding2.textView74.setText(StringManager.getText(StringManager.StringKey.off).toUpperCase());
        binding2.textView78.setText(StringManager.getText(StringManager.StringKey.subtitle_white).toUpperCase());
        binding2.textView64.setText(StringManager.getText(StringManager.StringKey.subtitle_black).toUpperCase());
        binding2.textView76.setText(StringManager.getText(StringManager.StringKey.subtitle_red).toUpperCase());
        binding2.textView70.setText(StringManager.getText(StringManager.StringKey.subtitle_green).toUpperCase());
        binding2.textView66.setText(StringManager.getText(StringManager.StringKey.subtitle_blue).toUpperCase());
        binding2.textView80.setText(StringManager.getText(StringManager.StringKey.subtitle_yellow).toUpperCase());
        binding2.textView72.setText(StringManager.getText(StringManager.StringKey.subtitle_magenta).toUpperCase());
        binding2.textView68.setText(StringManager.getText(StringManager.StringKey.subtitle_cyan).toUpperCase());

        binding2.textView100.setText(StringManager.getText(StringManager.StringKey.off).toUpperCase());
        binding2.textView104.setText(StringManager.getText(StringManager.StringKey.subtitle_white).toUpperCase());
        binding2.textView90.setText(StringManager.getText(StringManager.StringKey.subtitle_black).toUpperCase());
        binding2.textView102.setText(StringManager.getText(StringManager.StringKey.subtitle_red).toUpperCase());
        binding2.textView96.setText(StringManager.getText(StringManager.StringKey.subtitle_green).toUpperCase());
        binding2.textView92.setText(StringManager.getText(StringManager.StringKey.subtitle_blue).toUpperCase());
        binding2.textView106.setText(StringManager.getText(StringManager.StringKey.subtitle_yellow).toUpperCase());
        binding2.textView98.setText(StringManager.getText(StringManager.StringKey.subtitle_magenta).toUpperCase());
        binding2.textView94.setText(StringManager.getText(StringManager.StringKey.subtitle_cyan).toUpperCase());

        // The background and border opacity rows reuse the four text opacity label resources,
        // text_view158 to text_view164, the same ones the opacity announcements in onClick read.
        binding2.textView82.setText(R.string.text_view158_text);
        binding2.textView88.setText(R.string.text_view164_text);
        binding2.textView86.setText(R.string.text_view162_text);
        binding2.textView84.setText(R.string.text_view160_text);
        binding2.textView108.setText(R.string.text_view158_text);
        binding2.textView114.setText(R.string.text_view164_text);
        binding2.textView112.setText(R.string.text_view162_text);
        binding2.textView110.setText(R.string.text_view160_text);


        // Local references to menus that only need listeners here; the containers assigned to
        // fields just after are kept because clearAllSelections walks them again on reset.
        ViewGroup tabs = binding2.linearLayout23;
        ViewGroup subOptions = binding2.linearLayout59;
        ViewGroup fontFamilyMenu = binding2.linearLayout60;
        ViewGroup edgeStyleMenu = binding2.linearLayout10;
        ViewGroup textSizeMenu = binding2.linearLayout3;
        ViewGroup textOpacityMenu = binding2.linearLayout62;
        ViewGroup bgBorderColorOptions = binding2.linearLayout27;

        // Subtitle on and off toggle layouts; applySubtitlesEnabled highlights one and clears the
        // other each time the enabled state is applied.
        onOptionLayout = binding2.relativeLayout185;
        offOptionLayout = binding2.relativeLayout183;

        // DTSX effect on and off layouts, swapped by setDtsxEnabled and by the preference check
        // near the end of onCreate.
        dtsxOnLayout = binding2.relativeLayout50;
        dtsxOffLayout = binding2.relativeLayout48;

        //region Assigning lists
        subtitleToggleOptions = binding2.linearLayout8;
        backgroundOptions = binding2.linearLayout28;
        audioOptions = binding2.linearLayout188;
        subtitleLanguageOptions = binding2.linearLayout187;
        textColorOptions = binding2.linearLayout9;
        edgeStyleOptions = binding2.linearLayout4;
        fontFamilyOptions = binding2.linearLayout6;
        textSizeOptions = binding2.linearLayout5;
        textOpacityOptions = binding2.linearLayout7;
        //endregion

        for(int i = 0; i<tabs.getChildCount(); i++){
            tabs.getChildAt(i).setOnFocusChangeListener(this);
            tabs.getChildAt(i).setOnClickListener(this);
        }

        for(int i = 0; i<fontFamilyMenu.getChildCount(); i++){
            fontFamilyMenu.getChildAt(i).setOnFocusChangeListener(this);
            fontFamilyMenu.getChildAt(i).setOnClickListener(this);
        }

        for(int i = 0; i<subOptions.getChildCount(); i++){
            subOptions.getChildAt(i).setOnFocusChangeListener(this);
            subOptions.getChildAt(i).setOnClickListener(this);
        }

        for(int i = 0; i<edgeStyleMenu.getChildCount(); i++){
            edgeStyleMenu.getChildAt(i).setOnFocusChangeListener(this);
            edgeStyleMenu.getChildAt(i).setOnClickListener(this);
        }

        for(int i = 0; i<textSizeMenu.getChildCount(); i++){
            textSizeMenu.getChildAt(i).setOnFocusChangeListener(this);
            textSizeMenu.getChildAt(i).setOnClickListener(this);
        }

        for(int i = 0; i<textOpacityMenu.getChildCount(); i++){
            textOpacityMenu.getChildAt(i).setOnFocusChangeListener(this);
            textOpacityMenu.getChildAt(i).setOnClickListener(this);
        }

        for(int i = 0; i<bgBorderColorOptions.getChildCount(); i++){
            bgBorderColorOptions.getChildAt(i).setOnFocusChangeListener(this);
            bgBorderColorOptions.getChildAt(i).setOnClickListener(this);
        }

        for(int i = 0; i < subtitleToggleOptions.getChildCount(); i++){
            subtitleToggleOptions.getChildAt(i).setOnFocusChangeListener(this);
            subtitleToggleOptions.getChildAt(i).setOnClickListener(this);
        }

        for(int i = 0; i < backgroundOptions.getChildCount(); i++){
            backgroundOptions.getChildAt(i).setOnFocusChangeListener(this);
            backgroundOptions.getChildAt(i).setOnClickListener(this);
        }

        for(int i = 0; i<audioOptions.getChildCount(); i++){
            audioOptions.getChildAt(i).setOnFocusChangeListener(this);
            audioOptions.getChildAt(i).setOnClickListener(this);
        }

        for(int i = 0; i < subtitleLanguageOptions.getChildCount(); i++){
            subtitleLanguageOptions.getChildAt(i).setOnFocusChangeListener(this);
            subtitleLanguageOptions.getChildAt(i).setOnClickListener(this);
        }

        for(int i = 0; i < textColorOptions.getChildCount(); i++){
            textColorOptions.getChildAt(i).setOnFocusChangeListener(this);
            textColorOptions.getChildAt(i).setOnClickListener(this);
        }

        for(int i = 0; i < edgeStyleOptions.getChildCount(); i++){
            edgeStyleOptions.getChildAt(i).setOnFocusChangeListener(this);
            edgeStyleOptions.getChildAt(i).setOnClickListener(this);
        }

        for(int i = 0; i < fontFamilyOptions.getChildCount(); i++){
            fontFamilyOptions.getChildAt(i).setOnFocusChangeListener(this);
            fontFamilyOptions.getChildAt(i).setOnClickListener(this);
        }

        for(int i = 0; i < textSizeOptions.getChildCount(); i++){
            textSizeOptions.getChildAt(i).setOnFocusChangeListener(this);
            textSizeOptions.getChildAt(i).setOnClickListener(this);
        }

        for(int i = 0; i < textOpacityOptions.getChildCount(); i++){
            textOpacityOptions.getChildAt(i).setOnFocusChangeListener(this);
            textOpacityOptions.getChildAt(i).setOnClickListener(this);
        }


        // relativeLayout15 gets focus and click listeners only when the device is not a tablet.
        if(!LoungeUtils.isTablet(this)) {
            (binding2.relativeLayout15).setOnFocusChangeListener(this);
        }
        if(!LoungeUtils.isTablet(this)) {
            (binding2.relativeLayout15).setOnClickListener(this);
        }

        // Data binding leaves imageView2 null in layout variants that lack that view, so the
        // listener is attached only when it exists.
        if(binding2.imageView2!=null) binding2.imageView2.setOnClickListener(this);


        // Filled only while empty, so the list never gains duplicates; this order is the order the
        // alpha loop in onFocusChange visits the tabs.
        if(tabIds.size()==0){
            tabIds.add(R.id.textSizeTab);
            if(!LoungeUtils.isTablet(this)) tabIds.add(R.id.relative_layout3);
            tabIds.add(R.id.textEdgeStyleTab);
            tabIds.add(R.id.textFontTab);
            tabIds.add(R.id.textColorTab);
        }

        if(subOptionIds.size()==0){
            subOptionIds.add(R.id.textSizeTabLabel);
            subOptionIds.add(R.id.text_view3);
            subOptionIds.add(R.id.textEdgeStyleTabLabel);
            subOptionIds.add(R.id.textFontTabLabel);
            subOptionIds.add(R.id.textColorTabLabel);
        }

        // textSizeTab, the tab that shows the Audio section, starts selected, and -1 marks that no
        // section header is highlighted.
        selectedTabId = R.id.textSizeTab;
        selectedSubOptionId = -1;


        // onCreate already runs on the UI thread, so runOnUiThread runs this Runnable immediately;
        // it makes the first child of relativeLayout11 bold, reaching the binding through the
        // static getBinding helper.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((TextView)getBinding(LanguageSelectionActivity.this).relativeLayout11.getChildAt(0)).setTypeface(Typeface.DEFAULT_BOLD);
            }
        });
        // Audio rows first; the subtitle lists are then sorted in place before
        // populateSubtitleOptions builds rows, because the row order fixes the indexes and ids it
        // records.
        populateAudioOptions();
        if(subtitles!=null) sortSubtitleTracks(subtitles);
        if(sampleSubtitles!=null) sortSampleSubtitles(sampleSubtitles);
        populateSubtitleOptions();

        // Requested after rows exist so focus can land on a built view.
        if(focusPreference == PlayerActivity.FocusPreference.SUBTITLES) binding2.relativeLayout20.requestFocus();

        // Subtitles show as enabled only with tracks and the saved flag on. applySubtitlesEnabled
        // also saves the flag it is given, so opening the screen with no tracks at all stores the
        // off flag.
        applySubtitlesEnabled(hasSubtitleTracks && isSubtitlesEnabled());

        // With tracks present but the flag off, the off toggle is highlighted again after the call
        // above.
        if(hasSubtitleTracks && !isSubtitlesEnabled()) setOptionSelected(true, offOptionLayout);
        // The saved DTSX flag for the current suffix picks which layout is highlighted; no result
        // extra is set here, only on click.
        if(BraviaAppManager.getBooleanPreference(this, PREF_DTSX_EFFECT_ENABLED+getSubtitleKeySuffix())) {
            setOptionSelected(false, dtsxOffLayout);
            setOptionSelected(true, dtsxOnLayout);
        }
        else{
            setOptionSelected(true, dtsxOffLayout);
            setOptionSelected(false, dtsxOnLayout);
        }

        // Caches the option ids from the preferences as they stand after the calls above, then
        // draws the preview from the same stored values.
        loadSubtitleOptionSelections();
        updateSubtitlePreview();

        initialCheckEnabled = false;
    }

    /**
     * Drives the focus-based preview. On gaining focus, a tab sets the view-model section, a
     * section header sets the view-model option and loads its saved value, and a value row
     * brightens its label and pushes its value into the view model without saving. On losing
     * focus, rows dim unless they hold the saved choice. Tab alphas are recomputed at the end for
     * both gain and loss.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int viewId = view.getId();

        boolean isTab = false;
        boolean isSubOption = false;

        if(hasFocus){
            switch (viewId){
                // Tab ids open sections regardless of their names: textSizeTab opens Audio,
                // textColorTab background and border, relative_layout3 DTS, textFontTab font
                // settings and textEdgeStyleTab subtitle settings; each also clears the option.
                case R.id.textSizeTab:
                    isTab = true;
                    viewModel.setSection(SubtitleStyleViewModel.SubtitleSection.Audio);
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.None);
                    break;
                case R.id.textColorTab:
                    isTab = true;
                    viewModel.setSection(SubtitleStyleViewModel.SubtitleSection.BackgroundAndBorder);
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.None);
                    break;
                case R.id.relative_layout3:
                    isTab = true;
                    viewModel.setSection(SubtitleStyleViewModel.SubtitleSection.Dts);
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.None);
                    break;
                case R.id.textFontTab:
                    isTab = true;
                    viewModel.setSection(SubtitleStyleViewModel.SubtitleSection.FontSettings);
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.None);
                    break;
                case R.id.textEdgeStyleTab:
                    isTab = true;
                    viewModel.setSection(SubtitleStyleViewModel.SubtitleSection.SubtitlesSettings);
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.None);
                    break;
                // Section headers for the style groups: the view model's option switches and the
                // value saved under the suffixed key is loaded into the preview, so it starts from
                // the saved choice rather than a value left by earlier focus.
                case R.id.fontFamilyLabel:
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.BackgroundAndBorder_BgColor);
                    setBgColor(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_BG_COLOR+getSubtitleKeySuffix()));
                    isSubOption = true;
                    break;
                case R.id.FontStyleMonospaceSerif:
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.BackgroundAndBorder_BgOpacity);
                    setBgOpacity(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_BG_ALPHA+getSubtitleKeySuffix()));
                    isSubOption = true;
                    break;
                case R.id.FontStyleDefault:
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.BackgroundAndBorder_BorderColor);
                    setBorderColor(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_BORDER_COLOR+getSubtitleKeySuffix()));
                    isSubOption = true;
                    break;
                case R.id.FontStyleProportionalSerif:
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.BackgroundAndBorder_BorderOpacity);
                    setBorderOpacity(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_BORDER_ALPHA+getSubtitleKeySuffix()));
                    isSubOption = true;
                    break;
                case R.id.BackgroundBlueTitle:
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.FontSettings_Color);
                    setTextColor(BraviaAppManager.getIntPreference(this, PREF_SUBTITLES_TEXT_COLOR+getSubtitleKeySuffix()));
                    isSubOption = true;
                    break;
                case R.id.BackgroundYellowTitle:
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.FontSettings_TextEdgeStyle);
                    setEdgeStyle(BraviaAppManager.getIntPreference(this, PREF_SUBTITLES_EDGE_STYLE+getSubtitleKeySuffix()));
                    isSubOption = true;
                    break;
                case R.id.BackgroundTransparent:
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.FontSettings_FontFamily);
                    setFontFamily(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_FONT+getSubtitleKeySuffix()));
                    isSubOption = true;
                    break;
                case R.id.BackgroundMagentaTitle:
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.FontSettings_TextOpacity);
                    setTextOpacity(BraviaAppManager.getIntPreference(this, PREF_SUBTITLES_TEXT_ALPHA+getSubtitleKeySuffix()));
                    isSubOption = true;
                    break;
                case R.id.BackgroundCyanTitle:
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.FontSettings_TextSize);
                    setTextSize(BraviaAppManager.getFloatPreference(this, PREF_SUBTITLES_TEXT_SIZE+getSubtitleKeySuffix()));
                    isSubOption = true;
                    break;
                // The language, reset and subtitles headers only change the option; they have no
                // saved style value to preview.
                case R.id.BackgroundRedTitle:
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.SubSettings_Language);
                    isSubOption = true;
                    break;
                case R.id.BackgroundGreenTitle:
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.SubSettings_Reset);
                    isSubOption = true;
                    break;
                case R.id.BackgroundBlackTitle:
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.SubSettings_Subtitles);
                    isSubOption = true;
                    break;
                // Background color rows: Language1 previews 0, the value onClick saves for the off
                // row, and the others the named Color constants, the same values onClick saves for
                // these ids.
                case R.id.Language3:
                    view.findViewById(R.id.Language3Title).setAlpha(activeAlpha);
                    setBgColor(Color.BLACK);
                    break;
                case R.id.Language6:
                    view.findViewById(R.id.Language6Title).setAlpha(activeAlpha);
                    setBgColor(Color.BLUE);
                    break;
                case R.id.Language9:
                    view.findViewById(R.id.Language9Title).setAlpha(activeAlpha);
                    setBgColor(Color.CYAN);
                    break;
                case R.id.Language5:
                    view.findViewById(R.id.Language5Title).setAlpha(activeAlpha);
                    setBgColor(Color.GREEN);
                    break;
                case R.id.Language8:
                    view.findViewById(R.id.Language8Title).setAlpha(activeAlpha);
                    setBgColor(Color.MAGENTA);
                    break;
                case R.id.Language1:
                    view.findViewById(R.id.Language1Title).setAlpha(activeAlpha);
                    setBgColor(0);
                    break;
                case R.id.Language4:
                    view.findViewById(R.id.Language4Title).setAlpha(activeAlpha);
                    setBgColor(Color.RED);
                    break;
                case R.id.Language2:
                    view.findViewById(R.id.Language2Title).setAlpha(activeAlpha);
                    setBgColor(Color.WHITE);
                    break;
                case R.id.Language7:
                    view.findViewById(R.id.Language7Title).setAlpha(activeAlpha);
                    setBgColor(Color.YELLOW);
                    break;
                // Background opacity rows preview OPACITY_MINIMUM and the _ALT literals, which
                // equal what onClick saves for the same ids (1, 191, 127, 63).
                case R.id.Language19:
                    view.findViewById(R.id.Language19Title).setAlpha(activeAlpha);
                    setBgOpacity(OPACITY_MINIMUM);
                    break;
                case R.id.Language22:
                    view.findViewById(R.id.Language22Title).setAlpha(activeAlpha);
                    setBgOpacity(OPACITY_THREE_QUARTERS_ALT);
                    break;
                case R.id.Language21:
                    view.findViewById(R.id.Language21Title).setAlpha(activeAlpha);
                    setBgOpacity(OPACITY_HALF_ALT);
                    break;
                case R.id.Language20:
                    view.findViewById(R.id.Language20Title).setAlpha(activeAlpha);
                    setBgOpacity(OPACITY_QUARTER_ALT);
                    break;
                // Border color rows mirror the background color rows, with Language10 previewing
                // 0.
                case R.id.Language12:
                    view.findViewById(R.id.Language12Title).setAlpha(activeAlpha);
                    setBorderColor(Color.BLACK);
                    break;
                case R.id.Language15:
                    view.findViewById(R.id.Language15Title).setAlpha(activeAlpha);
                    setBorderColor(Color.BLUE);
                    break;
                case R.id.Language18:
                    view.findViewById(R.id.Language18Title).setAlpha(activeAlpha);
                    setBorderColor(Color.CYAN);
                    break;
                case R.id.Language14:
                    view.findViewById(R.id.Language14Title).setAlpha(activeAlpha);
                    setBorderColor(Color.GREEN);
                    break;
                case R.id.Language17:
                    view.findViewById(R.id.Language17Title).setAlpha(activeAlpha);
                    setBorderColor(Color.MAGENTA);
                    break;
                case R.id.Language10:
                    view.findViewById(R.id.Language10Title).setAlpha(activeAlpha);
                    setBorderColor(0);
                    break;
                case R.id.Language13:
                    view.findViewById(R.id.Language13Title).setAlpha(activeAlpha);
                    setBorderColor(Color.RED);
                    break;
                case R.id.Language11:
                    view.findViewById(R.id.Language11Title).setAlpha(activeAlpha);
                    setBorderColor(Color.WHITE);
                    break;
                case R.id.Language16:
                    view.findViewById(R.id.Language16Title).setAlpha(activeAlpha);
                    setBorderColor(Color.YELLOW);
                    break;
                // Border opacity rows mirror the background opacity rows with the same four
                // values.
                case R.id.Language23:
                    view.findViewById(R.id.Language23Title).setAlpha(activeAlpha);
                    setBorderOpacity(OPACITY_MINIMUM);
                    break;
                case R.id.Language26:
                    view.findViewById(R.id.Language26Title).setAlpha(activeAlpha);
                    setBorderOpacity(OPACITY_THREE_QUARTERS_ALT);
                    break;
                case R.id.Language25:
                    view.findViewById(R.id.Language25Title).setAlpha(activeAlpha);
                    setBorderOpacity(OPACITY_HALF_ALT);
                    break;
                case R.id.Language24:
                    view.findViewById(R.id.Language24Title).setAlpha(activeAlpha);
                    setBorderOpacity(OPACITY_QUARTER_ALT);
                    break;
                // Edge style rows brighten the label child that getOptionTextView pairs with each
                // id and preview the SubtitleEdgeStyle ordinal that getEdgeStyleOptionId maps back
                // to that id; for example TextEdgeNoneTitle previews DropShadow, ordinal 1.
                case R.id.TextEdgeDepressedTitle:
                    view.findViewById(R.id.TextEdgeUniform).setAlpha(activeAlpha);
                    setEdgeStyle(SubtitleEdgeStyle.Depressed.ordinal());
                    break;
                case R.id.TextEdgeNoneTitle:
                    view.findViewById(R.id.TextEdgeRaised).setAlpha(activeAlpha);
                    setEdgeStyle(SubtitleEdgeStyle.DropShadow.ordinal());
                    break;
                case R.id.TextColorDefaultTitle:
                    view.findViewById(R.id.TextEdgeNone).setAlpha(activeAlpha);
                    setEdgeStyle(SubtitleEdgeStyle.None.ordinal());
                    break;
                case R.id.TextEdgeRaisedTitle:
                    view.findViewById(R.id.TextEdgeDepressed).setAlpha(activeAlpha);
                    setEdgeStyle(SubtitleEdgeStyle.Raised.ordinal());
                    break;
                case R.id.TextEdgeUniformTitle:
                    view.findViewById(R.id.TextEdgeDropShadow).setAlpha(activeAlpha);
                    setEdgeStyle(SubtitleEdgeStyle.Uniform.ordinal());
                    break;
                // Font rows preview a LoungeUtils.FontFamily ordinal; getFontOptionId maps the
                // same ordinal back to the same id, for example Courier to TextSize200.
                case R.id.TextSizeDefault:
                    view.findViewById(R.id.TextSizeDefaultTitle).setAlpha(activeAlpha);
                    setFontFamily(LoungeUtils.FontFamily.CarroisGothic.ordinal());
                    break;
                case R.id.TextSize225:
                    view.findViewById(R.id.TextSize225Title).setAlpha(activeAlpha);
                    setFontFamily(LoungeUtils.FontFamily.ComicSans.ordinal());
                    break;
                case R.id.TextSize200:
                    view.findViewById(R.id.TextSize200Title).setAlpha(activeAlpha);
                    setFontFamily(LoungeUtils.FontFamily.Courier.ordinal());
                    break;
                case R.id.TextSize250:
                    view.findViewById(R.id.TextSize250Title).setAlpha(activeAlpha);
                    setFontFamily(LoungeUtils.FontFamily.PinyonScript.ordinal());
                    break;
                case R.id.TextSize100:
                    view.findViewById(R.id.TextSize100Title).setAlpha(activeAlpha);
                    setFontFamily(LoungeUtils.FontFamily.Roboto.ordinal());
                    break;
                case R.id.TextSize125:
                    view.findViewById(R.id.TextSize125Title).setAlpha(activeAlpha);
                    setFontFamily(LoungeUtils.FontFamily.RobotoMono.ordinal());
                    break;
                case R.id.TextSize150:
                    view.findViewById(R.id.TextSize150Title).setAlpha(activeAlpha);
                    setFontFamily(LoungeUtils.FontFamily.Sans.ordinal());
                    break;
                case R.id.TextSize175:
                    view.findViewById(R.id.TextSize175Title).setAlpha(activeAlpha);
                    setFontFamily(LoungeUtils.FontFamily.TimesNewRoman.ordinal());
                    break;
                // Text color rows preview opaque Color constants; getTextColorOptionId inverts
                // this mapping, with TextOpacity0Title (white) also the fallback for any color it
                // does not list.
                case R.id.TextOpacity20Title:
                    view.findViewById(R.id.TextOpacity25).setAlpha(activeAlpha);
                    setTextColor(Color.BLACK);
                    break;
                case R.id.TextOpacity75Title:
                    view.findViewById(R.id.TextOpacity100).setAlpha(activeAlpha);
                    setTextColor(Color.BLUE);
                    break;
                case R.id.TextColorBlackTitle:
                    view.findViewById(R.id.TextColorRed).setAlpha(activeAlpha);
                    setTextColor(Color.CYAN);
                    break;
                case R.id.TextOpacity50Title:
                    view.findViewById(R.id.TextOpacity75).setAlpha(activeAlpha);
                    setTextColor(Color.GREEN);
                    break;
                case R.id.TextColorWhiteTitle:
                    view.findViewById(R.id.TextColorBlack).setAlpha(activeAlpha);
                    setTextColor(Color.MAGENTA);
                    break;
                case R.id.TextOpacity25Title:
                    view.findViewById(R.id.TextOpacity50).setAlpha(activeAlpha);
                    setTextColor(Color.RED);
                    break;
                case R.id.TextOpacity0Title:
                    view.findViewById(R.id.TextOpacity20).setAlpha(activeAlpha);
                    setTextColor(Color.WHITE);
                    break;
                case R.id.TextOpacity100Title:
                    view.findViewById(R.id.TextColorWhite).setAlpha(activeAlpha);
                    setTextColor(Color.YELLOW);
                    break;
                // Text opacity rows: TextEdgeDropShadowTitle previews 255 and the others 63, 127
                // and 191, matching the values onClick saves for the same ids.
                case R.id.TextEdgeDropShadowTitle:
                    view.findViewById(R.id.TextEdgeDefault).setAlpha(activeAlpha);
                    setTextOpacity(OPACITY_FULL);
                    break;
                case R.id.TextSize75:
                    view.findViewById(R.id.TextSize75Title).setAlpha(activeAlpha);
                    setTextOpacity(OPACITY_QUARTER_ALT);
                    break;
                case R.id.TextSize50:
                    view.findViewById(R.id.TextSize50Title).setAlpha(activeAlpha);
                    setTextOpacity(OPACITY_HALF_ALT);
                    break;
                case R.id.TextEdgeDefaultTitle:
                    view.findViewById(R.id.normalTextSize).setAlpha(activeAlpha);
                    setTextOpacity(OPACITY_THREE_QUARTERS_ALT);
                    break;
                // The reset row only brightens; resetting happens on click.
                case R.id.FontStyleCasual:
                    view.findViewById(R.id.TextOpacity0).setAlpha(activeAlpha);
                    break;
                // Text size rows preview from 10 (TextColorGreenTitle) up to 40
                // (TextColorTransparentTitle), with TextColorRedTitle at DEFAULT_TEXT_SIZE, 20.
                case R.id.TextColorGreenTitle:
                    view.findViewById(R.id.TextColorBlue).setAlpha(activeAlpha);
                    setTextSize(TEXT_SIZE_SMALL);
                    break;
                case R.id.TextColorBlueTitle:
                    view.findViewById(R.id.TextColorCyan).setAlpha(activeAlpha);
                    setTextSize(TEXT_SIZE_MEDIUM_SMALL);
                    break;
                case R.id.TextColorCyanTitle:
                    view.findViewById(R.id.TextColorYellow).setAlpha(activeAlpha);
                    setTextSize(TEXT_SIZE_MEDIUM);
                    break;
                case R.id.TextColorRedTitle:
                    view.findViewById(R.id.TextColorGreen).setAlpha(activeAlpha);
                    setTextSize(DEFAULT_TEXT_SIZE);
                    break;
                case R.id.TextColorYellowTitle:
                    view.findViewById(R.id.TextColorMagenta).setAlpha(activeAlpha);
                    setTextSize(TEXT_SIZE_LARGE);
                    break;
                case R.id.TextColorMagentaTitle:
                    view.findViewById(R.id.TextColorTransparent).setAlpha(activeAlpha);
                    setTextSize(TEXT_SIZE_EXTRA_LARGE);
                    break;
                case R.id.TextColorTransparentTitle:
                    view.findViewById(R.id.TextColorDefault).setAlpha(activeAlpha);
                    setTextSize(TEXT_SIZE_HUGE);
                    break;
                // The subtitles off and on rows only brighten on focus; whether they dim
                // afterwards depends on the saved enabled flag in the branch below.
                case R.id.FontStyleCursiveTitle:
                    view.findViewById(R.id.FontStyleCursive).setAlpha(activeAlpha);
                    break;
                case R.id.FontStyleProportionalSansSerifTitle:
                    view.findViewById(R.id.FontStyleProportionalSansSerif).setAlpha(activeAlpha);
                    break;
            }

            // A tab gained focus: the previous tab and any section header lose their highlight,
            // then this tab is highlighted and remembered, so only one tab looks selected at a
            // time.
            if(isTab) {
                setOptionSelected(false, (ViewGroup) findViewById(selectedTabId));
                updateOptionIcon(false, findViewById(selectedTabId));
                applyTabSelectedStyle(false, findViewById(selectedTabId));
                if (selectedSubOptionId != -1) {
                    setOptionSelected(false, (ViewGroup) findViewById(selectedSubOptionId));
                    applyTabSelectedStyle(false, findViewById(selectedSubOptionId));
                }
                setOptionSelected(true, (ViewGroup) findViewById(viewId));
                updateOptionIcon(true, findViewById(viewId));
                applyTabSelectedStyle(true, findViewById(viewId));
                selectedTabId = viewId;
            }

            // A section header gained focus: only the header highlight moves, while the selected
            // tab keeps its look.
            if(isSubOption) {
                if (selectedSubOptionId != -1) {
                    setOptionSelected(false, (ViewGroup) findViewById(selectedSubOptionId));
                    updateOptionIcon(false, findViewById(selectedSubOptionId));
                }
                setOptionSelected(true, (ViewGroup) findViewById(viewId));
                updateOptionIcon(true, findViewById(viewId));
                selectedSubOptionId = viewId;
            }
        }
        else {
            // The subtitles-on row dims when it loses focus only while subtitles are off, and its
            // content description goes back to the bare label so the accessibility "selected"
            // wording is dropped.
            if(viewId==R.id.FontStyleProportionalSansSerifTitle){
                if(!isSubtitlesEnabled()) {
                    view.findViewById(R.id.FontStyleProportionalSansSerif).setAlpha(0.6f);
                    View textView = view.findViewById(R.id.FontStyleProportionalSansSerif);
                    if (textView instanceof TextView) {
                        textView.setContentDescription(((TextView) textView).getText());
                    }
                }
            }
            else if(viewId==R.id.FontStyleCursiveTitle){
                if(isSubtitlesEnabled()) {
                    view.findViewById(R.id.FontStyleCursive).setAlpha(0.6f);
                    View textView = view.findViewById(R.id.FontStyleCursive);
                    if (textView instanceof TextView) {
                        textView.setContentDescription(((TextView) textView).getText());
                    }
                }
            }
            else if(isSubtitlesEnabled() && (viewId ==textColorOptionId || viewId ==textSizeOptionId || viewId ==edgeStyleOptionId
                    || viewId ==textAlphaOptionId|| viewId ==fontOptionId || viewId == bgColorOptionId || viewId == borderColorOptionId
                    || viewId == bgAlphaOptionId || viewId == borderAlphaOptionId)){
                // The currently selected style options keep their highlight
            }
            else{
                // Listed rows dim their label to 0.6, the same value as inactiveAlpha; ids without
                // a case here, such as tabs and headers, are left unchanged.
                switch (viewId){
                    case R.id.Language3:
                        view.findViewById(R.id.Language3Title).setAlpha(0.6f);
                        break;
                    case R.id.Language6:
                        view.findViewById(R.id.Language6Title).setAlpha(0.6f);
                        break;
                    case R.id.Language9:
                        view.findViewById(R.id.Language9Title).setAlpha(0.6f);
                        break;
                    case R.id.Language5:
                        view.findViewById(R.id.Language5Title).setAlpha(0.6f);
                        break;
                    case R.id.Language8:
                        view.findViewById(R.id.Language8Title).setAlpha(0.6f);
                        break;
                    case R.id.Language1:
                        view.findViewById(R.id.Language1Title).setAlpha(0.6f);
                        break;
                    case R.id.Language4:
                        view.findViewById(R.id.Language4Title).setAlpha(0.6f);
                        break;
                    case R.id.Language2:
                        view.findViewById(R.id.Language2Title).setAlpha(0.6f);
                        break;
                    case R.id.Language7:
                        view.findViewById(R.id.Language7Title).setAlpha(0.6f);
                        break;
                    case R.id.Language19:
                        view.findViewById(R.id.Language19Title).setAlpha(0.6f);
                        break;
                    case R.id.Language22:
                        view.findViewById(R.id.Language22Title).setAlpha(0.6f);
                        break;
                    case R.id.Language21:
                        view.findViewById(R.id.Language21Title).setAlpha(0.6f);
                        break;
                    case R.id.Language20:
                        view.findViewById(R.id.Language20Title).setAlpha(0.6f);
                        break;
                    case R.id.Language12:
                        view.findViewById(R.id.Language12Title).setAlpha(0.6f);
                        break;
                    case R.id.Language15:
                        view.findViewById(R.id.Language15Title).setAlpha(0.6f);
                        break;
                    case R.id.Language18:
                        view.findViewById(R.id.Language18Title).setAlpha(0.6f);
                        break;
                    case R.id.Language14:
                        view.findViewById(R.id.Language14Title).setAlpha(0.6f);
                        break;
                    case R.id.Language17:
                        view.findViewById(R.id.Language17Title).setAlpha(0.6f);
                        break;
                    case R.id.Language10:
                        view.findViewById(R.id.Language10Title).setAlpha(0.6f);
                        break;
                    case R.id.Language13:
                        view.findViewById(R.id.Language13Title).setAlpha(0.6f);
                        break;
                    case R.id.Language11:
                        view.findViewById(R.id.Language11Title).setAlpha(0.6f);
                        break;
                    case R.id.Language16:
                        view.findViewById(R.id.Language16Title).setAlpha(0.6f);
                        break;
                    case R.id.Language23:
                        view.findViewById(R.id.Language23Title).setAlpha(0.6f);
                        break;
                    case R.id.Language26:
                        view.findViewById(R.id.Language26Title).setAlpha(0.6f);
                        break;
                    case R.id.Language25:
                        view.findViewById(R.id.Language25Title).setAlpha(0.6f);
                        break;
                    case R.id.Language24:
                        view.findViewById(R.id.Language24Title).setAlpha(0.6f);
                        break;
                    case R.id.TextEdgeDepressedTitle:
                        view.findViewById(R.id.TextEdgeUniform).setAlpha(0.6f);
                        break;
                    case R.id.TextEdgeNoneTitle:
                        view.findViewById(R.id.TextEdgeRaised).setAlpha(0.6f);
                        break;
                    case R.id.TextColorDefaultTitle:
                        view.findViewById(R.id.TextEdgeNone).setAlpha(0.6f);
                        break;
                    case R.id.TextEdgeRaisedTitle:
                        view.findViewById(R.id.TextEdgeDepressed).setAlpha(0.6f);
                        break;
                    case R.id.TextEdgeUniformTitle:
                        view.findViewById(R.id.TextEdgeDropShadow).setAlpha(0.6f);
                        break;
                    case R.id.TextSizeDefault:
                        view.findViewById(R.id.TextSizeDefaultTitle).setAlpha(0.6f);
                        break;
                    case R.id.TextSize225:
                        view.findViewById(R.id.TextSize225Title).setAlpha(0.6f);
                        break;
                    case R.id.TextSize200:
                        view.findViewById(R.id.TextSize200Title).setAlpha(0.6f);
                        break;
                    case R.id.TextSize250:
                        view.findViewById(R.id.TextSize250Title).setAlpha(0.6f);
                        break;
                    case R.id.TextSize100:
                        view.findViewById(R.id.TextSize100Title).setAlpha(0.6f);
                        break;
                    case R.id.TextSize125:
                        view.findViewById(R.id.TextSize125Title).setAlpha(0.6f);
                        break;
                    case R.id.TextSize150:
                        view.findViewById(R.id.TextSize150Title).setAlpha(0.6f);
                        break;
                    case R.id.TextSize175:
                        view.findViewById(R.id.TextSize175Title).setAlpha(0.6f);
                        break;
                    case R.id.TextOpacity20Title:
                        view.findViewById(R.id.TextOpacity25).setAlpha(0.6f);
                        break;
                    case R.id.TextOpacity75Title:
                        view.findViewById(R.id.TextOpacity100).setAlpha(0.6f);
                        break;
                    case R.id.TextColorBlackTitle:
                        view.findViewById(R.id.TextColorRed).setAlpha(0.6f);
                        break;
                    case R.id.TextOpacity50Title:
                        view.findViewById(R.id.TextOpacity75).setAlpha(0.6f);
                        break;
                    case R.id.TextColorWhiteTitle:
                        view.findViewById(R.id.TextColorBlack).setAlpha(0.6f);
                        break;
                    case R.id.TextOpacity25Title:
                        view.findViewById(R.id.TextOpacity50).setAlpha(0.6f);
                        break;
                    case R.id.TextOpacity0Title:
                        view.findViewById(R.id.TextOpacity20).setAlpha(0.6f);
                        break;
                    case R.id.TextOpacity100Title:
                        view.findViewById(R.id.TextColorWhite).setAlpha(0.6f);
                        break;
                    case R.id.TextEdgeDropShadowTitle:
                        view.findViewById(R.id.TextEdgeDefault).setAlpha(0.6f);
                        break;
                    case R.id.TextSize75:
                        view.findViewById(R.id.TextSize75Title).setAlpha(0.6f);
                        break;
                    case R.id.TextSize50:
                        view.findViewById(R.id.TextSize50Title).setAlpha(0.6f);
                        break;
                    case R.id.TextEdgeDefaultTitle:
                        view.findViewById(R.id.normalTextSize).setAlpha(0.6f);
                        break;
                    case R.id.FontStyleCasual:
                        view.findViewById(R.id.TextOpacity0).setAlpha(0.6f);
                        break;
                    case R.id.TextColorGreenTitle:
                        view.findViewById(R.id.TextColorBlue).setAlpha(0.6f);
                        break;
                    case R.id.TextColorBlueTitle:
                        view.findViewById(R.id.TextColorCyan).setAlpha(0.6f);
                        break;
                    case R.id.TextColorCyanTitle:
                        view.findViewById(R.id.TextColorYellow).setAlpha(0.6f);
                        break;
                    case R.id.TextColorRedTitle:
                        view.findViewById(R.id.TextColorGreen).setAlpha(0.6f);
                        break;
                    case R.id.TextColorYellowTitle:
                        view.findViewById(R.id.TextColorMagenta).setAlpha(0.6f);
                        break;
                    case R.id.TextColorMagentaTitle:
                        view.findViewById(R.id.TextColorTransparent).setAlpha(0.6f);
                        break;
                    case R.id.TextColorTransparentTitle:
                        view.findViewById(R.id.TextColorDefault).setAlpha(0.6f);
                        break;
                }
            }
        }

            // Runs for both focus gain and loss. Example: focus moves from the audio tab to a
            // value row; isTab is false, so each tab other than selectedTabId drops to 0.2 and the
            // selected one stays at 1. Focusing a tab instead leaves the other tabs at 0.6.
            for (Integer tabId : tabIds) {
                if (tabId != selectedTabId && !isTab) findViewById(tabId).setAlpha(0.2f);
                else if(tabId != selectedTabId && isTab) findViewById(tabId).setAlpha(0.6f);
                else findViewById(tabId).setAlpha(1f);
            }
    }

    /**
     * Writes the default style for the current suffix: white text at alpha 255, size 20, no edge,
     * Roboto, color 0 for background and border with alpha 1 (OPACITY_MINIMUM). The enabled flag
     * is set to isPlaybackVam, so the defaults turn subtitles on only while that flag is true.
     */
    public static void resetSubtitlePreferences(Context context){
        // The language code is stored encrypted and without the suffix, so a reset clears it for
        // both preference sets; NOT_SET is the value applySubtitlesEnabled and onSubtitlesOn test
        // for.
        BraviaAppManager.putEncryptedString(context, "bc.SUBTITLE_LANGUAGE_CODE", "NOT_SET");
        BraviaAppManager.putIntPreference(context, PREF_SUBTITLES_TEXT_COLOR+getSubtitleKeySuffix(), Color.WHITE);
        BraviaAppManager.putFloatPreference(context, PREF_SUBTITLES_TEXT_SIZE+getSubtitleKeySuffix(), DEFAULT_TEXT_SIZE);
        BraviaAppManager.putIntPreference(context, PREF_SUBTITLES_EDGE_STYLE+getSubtitleKeySuffix(), SubtitleEdgeStyle.None.ordinal());
        BraviaAppManager.putIntPreference(context, PREF_SUBTITLES_TEXT_ALPHA+getSubtitleKeySuffix(), OPACITY_FULL);
        BraviaAppManager.putIntPreference(context, KEY_SUBTITLE_BG_COLOR+getSubtitleKeySuffix(), 0);
        BraviaAppManager.putIntPreference(context, KEY_SUBTITLE_BORDER_COLOR+getSubtitleKeySuffix(), 0);
        BraviaAppManager.putIntPreference(context, KEY_SUBTITLE_BG_ALPHA+getSubtitleKeySuffix(), 1);
        BraviaAppManager.putIntPreference(context, KEY_SUBTITLE_BORDER_ALPHA+getSubtitleKeySuffix(), 1);
        BraviaAppManager.putIntPreference(context, KEY_SUBTITLE_FONT+getSubtitleKeySuffix(), LoungeUtils.FontFamily.Roboto.ordinal());
        BraviaAppManager.putBooleanPreference(context, PREF_SUBTITLES_ENABLED+getSubtitleKeySuffix(), isPlaybackVam);
    }

    /**
     * Reads the saved style for the current suffix and turns it into a
     * SubtitleManager.SubtitleStyle. It needs only a Context, so the preview and
     * getSubtitleSettings build the same style from the same preferences.
     */
    public static SubtitleManager.SubtitleStyle buildSubtitleStyle(Context context){
        // Text, background and border each pass their saved alpha and color to
        // LoungeUtils.withAlpha; the raw background and border alphas are also read again below
        // for the separate opacity setters.
        int textColor = LoungeUtils.withAlpha(BraviaAppManager.getIntPreference(context, LanguageSelectionActivity.PREF_SUBTITLES_TEXT_ALPHA+LanguageSelectionActivity.getSubtitleKeySuffix())
                , BraviaAppManager.getIntPreference(context, LanguageSelectionActivity.PREF_SUBTITLES_TEXT_COLOR+LanguageSelectionActivity.getSubtitleKeySuffix()));

        int bgColor = LoungeUtils.withAlpha(BraviaAppManager.getIntPreference(context, LanguageSelectionActivity.KEY_SUBTITLE_BG_ALPHA+LanguageSelectionActivity.getSubtitleKeySuffix())
                , BraviaAppManager.getIntPreference(context, LanguageSelectionActivity.KEY_SUBTITLE_BG_COLOR+LanguageSelectionActivity.getSubtitleKeySuffix()));

        int borderColor = LoungeUtils.withAlpha(BraviaAppManager.getIntPreference(context, LanguageSelectionActivity.KEY_SUBTITLE_BORDER_ALPHA+LanguageSelectionActivity.getSubtitleKeySuffix())
                , BraviaAppManager.getIntPreference(context, LanguageSelectionActivity.KEY_SUBTITLE_BORDER_COLOR+LanguageSelectionActivity.getSubtitleKeySuffix()));

        int bgAlpha = BraviaAppManager.getIntPreference(context, LanguageSelectionActivity.KEY_SUBTITLE_BG_ALPHA+LanguageSelectionActivity.getSubtitleKeySuffix());
        int borderAlpha = BraviaAppManager.getIntPreference(context, LanguageSelectionActivity.KEY_SUBTITLE_BORDER_ALPHA+LanguageSelectionActivity.getSubtitleKeySuffix());

        // Negative saved values are raised to 0, None, before indexing values(); the enum then
        // maps to a CaptionStyleCompat edge type, with Uniform drawn as an outline. Example: a
        // saved 3 gives Depressed and EDGE_TYPE_DEPRESSED.
        int edgeStyle = BraviaAppManager.getIntPreference(context, LanguageSelectionActivity.PREF_SUBTITLES_EDGE_STYLE+LanguageSelectionActivity.getSubtitleKeySuffix());
        if(edgeStyle<0) edgeStyle=0;
        LanguageSelectionActivity.SubtitleEdgeStyle edge = LanguageSelectionActivity.SubtitleEdgeStyle.values()[edgeStyle];

        int selectedEdgeStyle;
        if (edge == LanguageSelectionActivity.SubtitleEdgeStyle.Uniform) {
            selectedEdgeStyle = (CaptionStyleCompat.EDGE_TYPE_OUTLINE);
        } else if (edge == LanguageSelectionActivity.SubtitleEdgeStyle.Depressed) {
            selectedEdgeStyle = (CaptionStyleCompat.EDGE_TYPE_DEPRESSED);
        } else if (edge == LanguageSelectionActivity.SubtitleEdgeStyle.Raised) {
            selectedEdgeStyle = (CaptionStyleCompat.EDGE_TYPE_RAISED);
        } else if (edge == SubtitleEdgeStyle.DropShadow) {
            selectedEdgeStyle = (CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW);
        } else {
            selectedEdgeStyle = (CaptionStyleCompat.EDGE_TYPE_NONE);
        }

        int fontIndex = BraviaAppManager.getIntPreference(context, LanguageSelectionActivity.KEY_SUBTITLE_FONT+LanguageSelectionActivity.getSubtitleKeySuffix());
        float textSize = BraviaAppManager.getFloatPreference(context, LanguageSelectionActivity.PREF_SUBTITLES_TEXT_SIZE+LanguageSelectionActivity.getSubtitleKeySuffix());

        // The combined text color goes into the selected index and the border color into the
        // foreground color; getSubtitleSettings reads them back from those same fields.
        SubtitleManager.SubtitleStyle style = new SubtitleManager.SubtitleStyle();
        style.setSelectedIndex(textColor);
        style.setBackgroundColor(bgColor);
        style.setBackgroundOpacity(bgAlpha);
        style.setForegroundColor(borderColor);
        style.setForegroundOpacity(borderAlpha);
        style.setEdgeType(selectedEdgeStyle);
        style.setTextSize(textSize);

        // Utility.getFontAssetName turns the saved font index into an asset name, and the root
        // asset listing is searched for an exact match before the path is set, so a name without a
        // file leaves the font path unset.
        String fontFamily = Utility.getFontAssetName(fontIndex);

        try {
            String[] assetList = context.getAssets().list("");
            for (String asset : assetList) {
                if (asset.equals(fontFamily)){
                    style.setFontPath(fontFamily);
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure while listing assets returns the style built so far, with no font path.
            return style;
        }

        return style;
    }

    /**
     * The stored style as the settings the core VideoPlayer takes (the app's PlayerActivity hands
     * them to its player): buildSubtitleStyle keeps the text color in its selected index.
     */
    public static VideoPlayerSubtitles.SubtitleSettings getSubtitleSettings(Context context) {
        // Goes through buildSubtitleStyle so these settings match what updateSubtitlePreview
        // draws; the text color is the combined value kept in the selected index, and the typeface
        // is resolved with the given context.
        SubtitleManager.SubtitleStyle style = buildSubtitleStyle(context);
        return new VideoPlayerSubtitles.SubtitleSettings(style.getSelectedIndex(), style.getBackgroundColor(false),
                style.getForegroundColor(false), style.getEdgeType(), style.getTypeface(context), style.getTextSize());
    }

    /**
     * Example: with isPlaybackVam true, PREF_SUBTITLES_ENABLED becomes SUBTITLES_ENABLED_VAM; with
     * it false the key is used unchanged.
     */
    public static String getSubtitleKeySuffix(){
        return (isPlaybackVam) ? VAM_SUFFIX : "";
    }

    /**
     * Read from preferences on every call, so it sees writes made earlier in the same handler,
     * such as the one in onSubtitleStyleChanged.
     */
    private boolean isSubtitlesEnabled() {
        return BraviaAppManager.getBooleanPreference(this, PREF_SUBTITLES_ENABLED +getSubtitleKeySuffix());
    }

    /**
     * Each on*Selected handler follows the same order: clear the row recorded for its group, save
     * the new value under the suffixed key, record the clicked row's id, then let
     * onSubtitleStyleChanged highlight it. If the recorded id does not resolve, setOptionSelected
     * logs and skips the clearing.
     */
    private void onBgColorSelected(int viewId, int color){
        setOptionSelected(false, (ViewGroup) findViewById(bgColorOptionId));
        BraviaAppManager.putIntPreference(this, KEY_SUBTITLE_BG_COLOR+getSubtitleKeySuffix(), color);
        bgColorOptionId = viewId;
        onSubtitleStyleChanged(viewId);
    }

    /**
     * Saves the alpha onClick passes, one of 1, 63, 127 or 191 for the background.
     */
    private void onBgOpacitySelected(int viewId, int alpha){
        setOptionSelected(false, (ViewGroup) findViewById(bgAlphaOptionId));
        BraviaAppManager.putIntPreference(this, KEY_SUBTITLE_BG_ALPHA+getSubtitleKeySuffix(), alpha);
        bgAlphaOptionId = viewId;
        onSubtitleStyleChanged(viewId);
    }

    /**
     * Color 0 is saved for the off row; getBorderColorOptionId maps 0 and any unlisted color back
     * to Language10.
     */
    private void onBorderColorSelected(int viewId, int color){
        setOptionSelected(false, (ViewGroup) findViewById(borderColorOptionId));
        BraviaAppManager.putIntPreference(this, KEY_SUBTITLE_BORDER_COLOR+getSubtitleKeySuffix(), color);
        borderColorOptionId = viewId;
        onSubtitleStyleChanged(viewId);
    }

    /**
     * Same four alpha values as the background opacity handler, under the border alpha key.
     */
    private void onBorderOpacitySelected(int viewId, int alpha){
        setOptionSelected(false, (ViewGroup) findViewById(borderAlphaOptionId));
        BraviaAppManager.putIntPreference(this, KEY_SUBTITLE_BORDER_ALPHA+getSubtitleKeySuffix(), alpha);
        borderAlphaOptionId = viewId;
        onSubtitleStyleChanged(viewId);
    }

    /**
     * Saves an opaque Color constant; the text alpha lives under PREF_SUBTITLES_TEXT_ALPHA and is
     * only combined with it in buildSubtitleStyle.
     */
    private void onTextColorSelected(int viewId, int color){
        setOptionSelected(false, (ViewGroup) findViewById(textColorOptionId));
        BraviaAppManager.putIntPreference(this, PREF_SUBTITLES_TEXT_COLOR+getSubtitleKeySuffix(), color);
        textColorOptionId = viewId;
        onSubtitleStyleChanged(viewId);
    }

    /**
     * Saves a SubtitleEdgeStyle ordinal from 0 to 4.
     */
    private void onEdgeStyleSelected(int viewId, int edgeStyle){
        setOptionSelected(false, (ViewGroup) findViewById(edgeStyleOptionId));
        BraviaAppManager.putIntPreference(this, PREF_SUBTITLES_EDGE_STYLE+getSubtitleKeySuffix(), edgeStyle);
        edgeStyleOptionId = viewId;
        onSubtitleStyleChanged(viewId);
    }

    /**
     * Saves 63, 127, 191 or 255 as passed by onClick.
     */
    private void onTextOpacitySelected(int viewId, int alpha){
        setOptionSelected(false, (ViewGroup) findViewById(textAlphaOptionId));
        BraviaAppManager.putIntPreference(this, PREF_SUBTITLES_TEXT_ALPHA+getSubtitleKeySuffix(), alpha);
        textAlphaOptionId = viewId;
        onSubtitleStyleChanged(viewId);
    }

    /**
     * Saves one of the TEXT_SIZE constants; only these exact floats map back to their own row in
     * getTextSizeOptionId.
     */
    private void onTextSizeSelected(int viewId, float textSize){
        setOptionSelected(false, (ViewGroup) findViewById(textSizeOptionId));
        BraviaAppManager.putFloatPreference(this, PREF_SUBTITLES_TEXT_SIZE+getSubtitleKeySuffix(), textSize);
        textSizeOptionId = viewId;
        onSubtitleStyleChanged(viewId);
    }

    /**
     * Preview-only setters: they update the bound view model and never write preferences, so a
     * focused value that is not clicked is gone once the screen closes.
     */
    private void setBgColor(int color){
        viewModel.setBackgroundColor(color);
    }

    private void setBgOpacity(int opacity) {
        viewModel.setBackgroundOpacity(opacity);
    }

    private void setBorderColor(int color){
        viewModel.setBorderColor(color);
    }

    private void setBorderOpacity(int alpha){
        viewModel.setBorderOpacity(alpha);
    }

    private void setEdgeStyle(int edgeStyle){
        viewModel.setEdgeStyle(edgeStyle);
    }

    private void setTextOpacity(int alpha){
        viewModel.setTextOpacity(alpha);
    }

    private void setFontFamily(int fontFamily){
        viewModel.setFontFamily(fontFamily);
    }

    private void setTextSize(float textSize){
        viewModel.setTextSize(textSize);
    }

    private void setTextColor(int color){
        viewModel.setTextColor(color);
    }

    /**
     * Maps a saved font ordinal to its row. -1, Roboto and any ordinal without a case return
     * TextSize100; for example Courier returns TextSize200.
     */
    private int getFontOptionId(int font){
        // -1 is answered before values()[font] is indexed, so that value never reaches the array
        // lookup.
        if(font==-1) return R.id.TextSize100;
        LoungeUtils.FontFamily fontFamily = LoungeUtils.FontFamily.values()[font];
        switch (fontFamily){
            case RobotoMono:
                return R.id.TextSize125;
            case Sans:
                return R.id.TextSize150;
            case ComicSans:
                return R.id.TextSize225;
            case TimesNewRoman:
                return R.id.TextSize175;
            case Courier:
                return R.id.TextSize200;
            case PinyonScript:
                return R.id.TextSize250;
            case CarroisGothic:
                return R.id.TextSizeDefault;
        }
        return R.id.TextSize100;
    }

    /**
     * Matches exact ARGB values; 0, which the off row saves, and any unlisted color return
     * Language1.
     */
    private int getBgColorOptionId(int bgColor){
        switch (bgColor){
            case Color.BLACK:
                return R.id.Language3;
            case Color.BLUE:
                return R.id.Language6;
            case Color.GREEN:
                return R.id.Language5;
            case Color.CYAN:
                return R.id.Language9;
            case Color.RED:
                return R.id.Language4;
            case Color.MAGENTA:
                return R.id.Language8;
            case Color.YELLOW:
                return R.id.Language7;
            case Color.WHITE:
                return R.id.Language2;
        }
        return R.id.Language1;
    }

    /**
     * Only 63, 127 and 191 have rows of their own; any other alpha, including 1 (OPACITY_MINIMUM,
     * also the reset value), returns Language19.
     */
    private int getBgOpacityOptionId(int bgAlpha){
        switch (bgAlpha){
            case OPACITY_QUARTER_ALT:
                return R.id.Language20;
            case OPACITY_HALF_ALT:
                return R.id.Language21;
            case OPACITY_THREE_QUARTERS_ALT:
                return R.id.Language22;
        }
        return R.id.Language19;
    }

    /**
     * Same scheme as getBgColorOptionId for the border rows, with Language10 for 0 and unknown
     * colors.
     */
    private int getBorderColorOptionId(int borderColor){
        switch (borderColor){
            case Color.BLACK:
                return R.id.Language12;
            case Color.BLUE:
                return R.id.Language15;
            case Color.GREEN:
                return R.id.Language14;
            case Color.CYAN:
                return R.id.Language18;
            case Color.RED:
                return R.id.Language13;
            case Color.MAGENTA:
                return R.id.Language17;
            case Color.YELLOW:
                return R.id.Language16;
            case Color.WHITE:
                return R.id.Language11;
        }
        return R.id.Language10;
    }

    /**
     * Same scheme as getBgOpacityOptionId for the border rows, with Language23 as the fallback.
     */
    private int getBorderOpacityOptionId(int borderAlpha){
        switch (borderAlpha){
            case OPACITY_QUARTER_ALT:
                return R.id.Language24;
            case OPACITY_HALF_ALT:
                return R.id.Language25;
            case OPACITY_THREE_QUARTERS_ALT:
                return R.id.Language26;
        }
        return R.id.Language23;
    }

    /**
     * Inverse of the edge style cases in onFocusChange and onClick; None and any unknown ordinal
     * return TextColorDefaultTitle.
     */
    private int getEdgeStyleOptionId(int edgeStyle){
        if(edgeStyle == SubtitleEdgeStyle.DropShadow.ordinal()){
            return R.id.TextEdgeNoneTitle;
        }
        else if(edgeStyle == SubtitleEdgeStyle.Raised.ordinal()){
            return R.id.TextEdgeRaisedTitle;
        }
        else if(edgeStyle == SubtitleEdgeStyle.Depressed.ordinal()){
            return R.id.TextEdgeDepressedTitle;
        }
        else if(edgeStyle == SubtitleEdgeStyle.Uniform.ordinal()){
            return R.id.TextEdgeUniformTitle;
        }
        return R.id.TextColorDefaultTitle;
    }

    /**
     * Exact float comparisons: 28f returns TextColorYellowTitle, while 20f, or a value such as
     * 18f, returns the default row TextColorRedTitle.
     */
    private int getTextSizeOptionId(float textSize){
        if(textSize==TEXT_SIZE_SMALL) return R.id.TextColorGreenTitle;
        if(textSize==TEXT_SIZE_MEDIUM_SMALL) return R.id.TextColorBlueTitle;
        if(textSize==TEXT_SIZE_MEDIUM) return R.id.TextColorCyanTitle;
        if(textSize==TEXT_SIZE_LARGE) return R.id.TextColorYellowTitle;
        if(textSize==TEXT_SIZE_EXTRA_LARGE) return R.id.TextColorMagentaTitle;
        if(textSize==TEXT_SIZE_HUGE) return R.id.TextColorTransparentTitle;
        return R.id.TextColorRedTitle;
    }

    /**
     * 255 and any unlisted alpha return TextEdgeDropShadowTitle, the row that saves full opacity.
     */
    private int getTextAlphaOptionId(int alpha){
        switch (alpha){
            case OPACITY_QUARTER_ALT:
                return R.id.TextSize75;
            case OPACITY_HALF_ALT:
                return R.id.TextSize50;
            case OPACITY_THREE_QUARTERS_ALT:
                return R.id.TextEdgeDefaultTitle;
        }
        return R.id.TextEdgeDropShadowTitle;
    }

    /**
     * White, the reset value, has no case of its own and shares the fallback TextOpacity0Title
     * with any unlisted color.
     */
    private int getTextColorOptionId(int textColor){
        switch(textColor){
            case Color.BLACK:
                return R.id.TextOpacity20Title;
            case Color.BLUE:
                return R.id.TextOpacity75Title;
            case Color.GREEN:
                return R.id.TextOpacity50Title;
            case Color.CYAN:
                return R.id.TextColorBlackTitle;
            case Color.RED:
                return R.id.TextOpacity25Title;
            case Color.MAGENTA:
                return R.id.TextColorWhiteTitle;
            case Color.YELLOW:
                return R.id.TextOpacity100Title;
        }
        return R.id.TextOpacity0Title;
    }

    /**
     * Choosing any style value also turns subtitles on. If the flag is off it is saved as true and
     * applySubtitlesEnabled(true) highlights the whole saved set, including the row just saved;
     * otherwise only this row is highlighted. setResult marks the visit as changed.
     */
    private void onSubtitleStyleChanged(int viewId){
        if(isSubtitlesEnabled()) setOptionSelected(true, (ViewGroup) findViewById(viewId));
        else {
            BraviaAppManager.putBooleanPreference(this, PREF_SUBTITLES_ENABLED+getSubtitleKeySuffix(), true);
            applySubtitlesEnabled(true);
        }
        setResult(RESULT_OK, resultIntent);
    }

    /**
     * Saves a LoungeUtils.FontFamily ordinal under KEY_SUBTITLE_FONT with the current suffix.
     */
    private void onFontFamilySelected(int viewId, int fontFamily){
        setOptionSelected(false, (ViewGroup) findViewById(fontOptionId));
        BraviaAppManager.putIntPreference(this, KEY_SUBTITLE_FONT+getSubtitleKeySuffix(), fontFamily);
        fontOptionId = viewId;
        onSubtitleStyleChanged(viewId);
    }

    /**
     * Highlights the row for each of the nine saved style values but never clears any, so a
     * changed value must have its old row cleared by the caller, as the on*Selected handlers do.
     */
    private void refreshSubtitleStyleSelection(){
        setOptionSelected(true, (ViewGroup) findViewById(getTextColorOptionId(BraviaAppManager.getIntPreference(this, PREF_SUBTITLES_TEXT_COLOR+getSubtitleKeySuffix()))));
        setOptionSelected(true, (ViewGroup) findViewById(getTextSizeOptionId(BraviaAppManager.getFloatPreference(this, PREF_SUBTITLES_TEXT_SIZE+getSubtitleKeySuffix()))));
        setOptionSelected(true, (ViewGroup) findViewById(getEdgeStyleOptionId(BraviaAppManager.getIntPreference(this, PREF_SUBTITLES_EDGE_STYLE+getSubtitleKeySuffix()))));
        setOptionSelected(true, (ViewGroup) findViewById(getTextAlphaOptionId(BraviaAppManager.getIntPreference(this, PREF_SUBTITLES_TEXT_ALPHA+getSubtitleKeySuffix()))));
        setOptionSelected(true, (ViewGroup) findViewById(getFontOptionId(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_FONT+getSubtitleKeySuffix()))));
        setOptionSelected(true, (ViewGroup) findViewById(getBgColorOptionId(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_BG_COLOR+getSubtitleKeySuffix()))));
        setOptionSelected(true, (ViewGroup) findViewById(getBorderColorOptionId(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_BORDER_COLOR+getSubtitleKeySuffix()))));
        setOptionSelected(true, (ViewGroup) findViewById(getBgOpacityOptionId(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_BG_ALPHA+getSubtitleKeySuffix()))));
        setOptionSelected(true, (ViewGroup) findViewById(getBorderOpacityOptionId(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_BORDER_ALPHA+getSubtitleKeySuffix()))));
    }

    /**
     * Caches the same nine row ids without touching the views; it must run after preferences
     * change (startup, reset) so the focus-loss check and the on*Selected handlers clear and keep
     * the right rows.
     */
    private void loadSubtitleOptionSelections(){
        textColorOptionId = getTextColorOptionId(BraviaAppManager.getIntPreference(this, PREF_SUBTITLES_TEXT_COLOR+getSubtitleKeySuffix()));
        textSizeOptionId = getTextSizeOptionId(BraviaAppManager.getFloatPreference(this, PREF_SUBTITLES_TEXT_SIZE+getSubtitleKeySuffix()));
        edgeStyleOptionId = getEdgeStyleOptionId(BraviaAppManager.getIntPreference(this, PREF_SUBTITLES_EDGE_STYLE+getSubtitleKeySuffix()));
        textAlphaOptionId = getTextAlphaOptionId(BraviaAppManager.getIntPreference(this, PREF_SUBTITLES_TEXT_ALPHA+getSubtitleKeySuffix()));
        fontOptionId = getFontOptionId(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_FONT+getSubtitleKeySuffix()));
        bgColorOptionId = getBgColorOptionId(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_BG_COLOR+getSubtitleKeySuffix()));
        borderColorOptionId = getBorderColorOptionId(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_BORDER_COLOR+getSubtitleKeySuffix()));
        bgAlphaOptionId = getBgOpacityOptionId(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_BG_ALPHA+getSubtitleKeySuffix()));
        borderAlphaOptionId = getBorderOpacityOptionId(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_BORDER_ALPHA+getSubtitleKeySuffix()));
    }

    /**
     * Switches the screen between subtitles on and off and saves the flag. Turning on also fills
     * in a language code when none is saved, highlights the chosen language row and all saved
     * style rows; turning off only clears the language row's highlight and swaps the toggle.
     */
    private void applySubtitlesEnabled(boolean enabled){
        if(enabled){
            // NOT_SET means no language was chosen yet; the first subtitle track's language is
            // used, otherwise the first sample track's code. Example: sorted subtitles [en, fr]
            // save EN.
            if("NOT_SET".equalsIgnoreCase(getPreferredSubtitleLanguage())) {
                String language = null;
                if(!Utility.isNullOrEmpty(subtitles)) language = subtitles.get(0).getLanguage();
                else if(sampleSubtitles!=null && !sampleSubtitles.isEmpty())
                    language = sampleSubtitles.get(0).getLanguageCode();
                if(language != null) setSubtitleLanguagePref(language);
            }

            // The subtitle-track id list is used when subtitle tracks exist, otherwise the sample
            // list.
            if(subtitleOptionsContainer!=null) {
                List<Integer> languageViewIds;
                if(subtitles!=null && !subtitles.isEmpty()) languageViewIds = subtitleLanguageViewIds;
                else languageViewIds = sampleLanguageViewIds;

                // The size check keeps selectedSubtitleIndex inside the chosen id list; an index
                // past its end highlights nothing here.
                if(languageViewIds.size()>selectedSubtitleIndex) {
                    int viewId = languageViewIds.get(selectedSubtitleIndex);

                    View view = findViewById(viewId);
                    if(view instanceof ViewGroup) {
                        setOptionSelected(enabled, (ViewGroup) view);
                    }

                    // Remembered so the row's focus listener keeps it bright.
                    selectedSubtitleView = findViewById(viewId);
                }
            }
            // Runs only on the enabled path; turning off leaves the style rows' highlight as it
            // was.
            refreshSubtitleStyleSelection();
        }
        // Saved on both paths, so calling this with false also stores the off flag.
        setSubtitlesEnabledPref(enabled);
        // The on and off label alphas are swapped only off tablets, and only once binding2 exists.
        if(!LoungeUtils.isTablet(this) && binding2 != null) {
            if(enabled) {
                binding2.textView186.setAlpha(activeAlpha);
                binding2.textView184.setAlpha(inactiveAlpha);
            }
            else {
                binding2.textView186.setAlpha(inactiveAlpha);
                binding2.textView184.setAlpha(activeAlpha);
            }
        }
        // The container row at selectedSubtitleIndex follows the enabled state, so disabling
        // clears the chosen language's highlight while keeping the index for the next enable.
        if(subtitleOptionsContainer!=null && subtitleOptionsContainer.getChildAt(selectedSubtitleIndex)!=null)   {
            View view = subtitleOptionsContainer.getChildAt(selectedSubtitleIndex);
            if(view instanceof ViewGroup) setOptionSelected(enabled, (ViewGroup)view);
        }
        // The toggle matching the state is highlighted and the other cleared; skipped when either
        // layout field is unset.
        RelativeLayout selectedOption = (enabled) ? onOptionLayout : offOptionLayout;
        RelativeLayout unselectedOption = (enabled) ? offOptionLayout : onOptionLayout;

        if(selectedOption!=null && unselectedOption!=null) {
            setOptionSelected(true, selectedOption);
            setOptionSelected(false, unselectedOption);
        }
    }

    /**
     * Restyles a tab or header: a drawable background and one text color when selected, no
     * background and another color otherwise, with the label always at full alpha. Only
     * relative_layout3 swaps its icon. The view must be a RelativeLayout whose label
     * getOptionTextView can find, since the label is used without a null check.
     */
    private void applyTabSelectedStyle(boolean isSelected, @NonNull View view){
        RelativeLayout layout = (RelativeLayout)view;
        TextView textView = getOptionTextView(layout);
        ImageView icon = view.findViewById(R.id.image_view2);
        textView.setAlpha(activeAlpha);
        if(isSelected){
            layout.setBackgroundResource(R.drawable.language_selection_activity_drawable_03ea);
            textView.setTextColor(getColor(R.color.language_selection_activity_color_003e));
            if(view.getId() == R.id.relative_layout3){
                icon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.language_selection_activity_mipmap_0020));
            }
        }
        else{
            textView.setTextColor(getColor(R.color.language_selection_activity_color_058c));
            layout.setBackgroundResource(0);
            if(view.getId() == R.id.relative_layout3){
                icon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.language_selection_activity_mipmap_0021));
            }
        }
    }

    /**
     * Accepts any View; children that are not ViewGroups are logged and skipped instead of being
     * cast, which clearAllSelections and the sample rows rely on.
     */
    @Deprecated
    private void setViewSelected(boolean isSelected, @NonNull View view) {
        if(view instanceof ViewGroup) setOptionSelected(isSelected, (ViewGroup) view);
        else Logger2.logError(TAG, "Attempted to set non-ViewGroup to selected");
    }
    /**
     * Sets a row's selected look: the content description wraps the label in the accessibility
     * "selected" format, the typeface uses one font when selected, another when focused and a
     * third when idle, and alpha becomes 1 or 0.6. A null group or one with no label is logged and
     * left as it is.
     */
    private void setOptionSelected(boolean isSelected, @Nullable ViewGroup viewGroup){
        if(viewGroup==null) {
            Logger2.logError(TAG,"setSelected() - View is null, cannot continue");
            return;
        }

        // The label is located by the group's id through getOptionTextView, so a group with an id
        // missing from that switch is searched for text_view_base.
        TextView textView = getOptionTextView(viewGroup);

        if(textView != null) {
            textView.setContentDescription((isSelected) ? StringManager.formatString(PageRegistry.getCore().getStringResources().get(StringResources.StringKey.accessibility_setting_selected),textView.getText()) : textView.getText());
            // Example: an unselected row that currently has focus gets font_0002, an unselected
            // row without focus font_0004, and any selected row font_0000.
            textView.setTypeface(ResourcesCompat.getFont(this,  (isSelected) ? R.font.language_selection_activity_font_0000 : (viewGroup.hasFocus()) ? R.font.language_selection_activity_font_0002 : R.font.language_selection_activity_font_0004));
            textView.setAlpha((isSelected) ? activeAlpha : inactiveAlpha);
        }
        else Logger2.logError(TAG, "Unable to find a text view in this view group");
    }

    /**
     * Acts only on audio rows (selected_audio_view) and relative_layout3; for other ids img stays
     * null and nothing changes. The icon follows focus and its alpha follows selection, and the -1
     * defaults fail the > 0 checks so nothing unset is applied.
     */
    private void updateOptionIcon(boolean selected, View view){
        float alpha = -1f;
        int imgId = -1;
        ImageView img = null;

        switch (view.getId()){
            case R.id.selected_audio_view:
            case R.id.relative_layout3:
                img = view.findViewById(R.id.image_view2);
                imgId = (view.hasFocus()) ? R.mipmap.language_selection_activity_mipmap_0020 : R.mipmap.language_selection_activity_mipmap_0021;
                alpha = (selected) ? activeAlpha : inactiveAlpha;
                break;
        }
        if(img != null){
            if(imgId>0)img.setImageDrawable(ContextCompat.getDrawable(this,imgId));
            if(alpha>0) img.setAlpha(alpha);
        }
    }

    /**
     * Normally the text from LoungeUtils.formatAudioLabel; for live content the JA, JPN and JA_JP
     * codes get the StringKey.live_language_original text instead.
     */
    private String getAudioTrackLabel(AudioFormatUtils.AudioSetting audioTrack){
        String originalLabel = LoungeUtils.formatAudioLabel(this, audioTrack.getLanguage(), audioTrack.getAudioType());
        // Comparing ordinals here gives the same result as comparing the enum constants
        // themselves.
        if (isLiveContent && (audioTrack.getLanguage().ordinal() == AudioFormatUtils.LanguageCode.JA.ordinal() || audioTrack.getLanguage().ordinal() == AudioFormatUtils.LanguageCode.JPN.ordinal() || audioTrack.getLanguage().ordinal() == AudioFormatUtils.LanguageCode.JA_JP.ordinal())) {
            return StringManager.getText(StringManager.StringKey.live_language_original);
        }
        return originalLabel;
    }

    /**
     * Inflates one row per audio track into linearLayout29, highlights the row equal to
     * currentAudioLanguage by language and audio type, and wires click and focus handlers. Without
     * an audio list no rows are built and firstAudioOptionId stays unset.
     */
    private void populateAudioOptions(){
        LinearLayout layout = binding2.linearLayout29;
        if(audioLanguages==null) return;
        for(int i = 0; i<audioLanguages.size(); i++){
            View audioTrackView = View.inflate(this, R.layout.language_selection_activity_layout_00c8, null);

            RelativeLayout audioTrackLayout = ((RelativeLayout)audioTrackView);
            TextView textView = getOptionTextView(audioTrackLayout);
            // Rows start dimmed; the focus listener and setOptionSelected raise them.
            textView.setAlpha(0.6f);

            ImageView audioImage = getOptionIcon(audioTrackLayout);
            audioImage.setAlpha(0.6f);

            // A generated id on the row root; the first row's id is where the audio tab's click
            // sends focus.
            audioTrackView.setId(View.generateViewId());

            if(i==0) firstAudioOptionId = audioTrackView.getId();

            AudioFormatUtils.AudioSetting audioTrack = audioLanguages.get(i);
            ImageView audioTrackIcon = audioTrackView.findViewById(R.id.image_view2);

            // Prefix target: text_view3 when the row layout has it, else text_view_base, which
            // also receives the track label below.
            TextView textView_base = audioTrackView.findViewById(R.id.text_view3);
            if(textView_base==null)textView_base = audioTrackView.findViewById(R.id.text_view_base);

            // The cases fall through: DTSX51 writes SURROUND_LABEL, the DTSX514 step then finds
            // the text non-empty and keeps it, and the DTSX step sets the left margin and shows
            // the icon. DTSX514 alone writes SURROUND_VERSION; plain DTSX only gets margin and
            // icon; other types hide the icon.
            switch (audioTrack.getAudioType()){
                case DTSX51:
                    if(textView_base!=null) textView_base.setText(LoungeUtils.SURROUND_LABEL + " ");
                case DTSX514:
                    if(textView_base!=null && textView_base.getText().equals("")) textView_base.setText(LoungeUtils.SURROUND_VERSION + " ");
                case DTSX:
                    ((ViewGroup.MarginLayoutParams)textView.getLayoutParams()).setMargins(getResources().getDimensionPixelSize(R.dimen.language_selection_activity_dimen_067c),0,0,0);
                    audioTrackIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    audioTrackIcon.setVisibility(View.GONE);
                    break;
            }
            ((TextView) audioTrackView.findViewById(R.id.text_view_base)).append(getAudioTrackLabel(audioTrack));

            // Both language and audio type must match, so two tracks in one language with
            // different types are told apart.
            boolean isSelected = (currentAudioLanguage.getLanguage()== audioTrack.getLanguage() && currentAudioLanguage.getAudioType() == audioTrack.getAudioType());
            setOptionSelected(isSelected, (ViewGroup) audioTrackView.findViewById(R.id.selected_audio_view));
            if(isSelected) selectedAudioView = audioTrackView.findViewById(R.id.selected_audio_view);

            // Pressing left from any audio row goes to textSizeTab, the tab that shows the Audio
            // section.
            audioTrackView.findViewById(R.id.selected_audio_view).setNextFocusLeftId(R.id.textSizeTab);

            // A click saves the track into the result, clears every row in linearLayout29,
            // highlights this one, and announces the choice through TextToSpeechHelper.
            audioTrackView.findViewById(R.id.selected_audio_view).setOnClickListener(view->{
                currentAudioLanguage = audioTrack;

                resultIntent.putExtra(RESULT_KEY_AUDIO_TRACK, currentAudioLanguage);
                setResult(RESULT_OK,resultIntent);

                // All rows are cleared, not just the previous choice, so exactly one row is
                // highlighted afterwards.
                for(int j = 0; j<layout.getChildCount(); j++){
                    RelativeLayout innerOption = (RelativeLayout) layout.getChildAt(j).findViewById(R.id.selected_audio_view);
                    setOptionSelected(false, innerOption);
                    updateOptionIcon(false, innerOption);
                }

                setViewSelected(true, view);
                updateOptionIcon(true, view);
                selectedAudioView = view;
                TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.video_audio) + " "
                        + LoungeUtils.formatAudioLabel(getBaseContext(), currentAudioLanguage.getLanguage(), currentAudioLanguage.getAudioType())  + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
            });
            // A row keeps full alpha while focused or while it is the selected row; DTSX rows also
            // swap their icon between the focused and unfocused images.
            audioTrackView.findViewById(R.id.selected_audio_view).setOnFocusChangeListener((view,hasFocus)->{
                if(!hasFocus && view!= selectedAudioView) {
                    textView.setAlpha(inactiveAlpha);
                    audioImage.setAlpha(inactiveAlpha);
                }
                else {
                    textView.setAlpha(activeAlpha);
                    audioImage.setAlpha(activeAlpha);
                }


                if(audioTrack.isDtsX()) {
                    audioImage.setImageDrawable(
                            (!hasFocus) ? ContextCompat.getDrawable(this, R.mipmap.language_selection_activity_mipmap_0021) :ContextCompat.getDrawable(this, R.mipmap.language_selection_activity_mipmap_0020)
                    );
                }
            });

            // The last row points down at itself, so pressing down at the bottom of the list keeps
            // focus there.
            if(i==audioLanguages.size()-1) {
                View lastOption = ((RelativeLayout) audioTrackView).findViewById(R.id.selected_audio_view);
                lastOption.setNextFocusDownId(lastOption.getId());
            }

            layout.addView(audioTrackView);
        }
    }

    /**
     * Handles a click on a subtitle-track row: saves the language code upper-cased, puts it in the
     * result, clears all subtitle-track rows, and highlights this one only while subtitles are
     * enabled, so choosing a language while off records it without turning subtitles on.
     */
    private void onSubtitleLanguageSelected(AudioFormatUtils.LanguageCode language, int index, View view){
        selectedSubtitleView = view;
        currentSubtitleLanguage = language;
        setSubtitleLanguagePref(language.toString());
        resultIntent.putExtra(RESULT_KEY_SUBTITLE_LANGUAGE, currentSubtitleLanguage);
        setResult(RESULT_OK, resultIntent);

        for(int i = 0; i<subtitleLanguageViewIds.size(); i++){
            setOptionSelected(false, (ViewGroup) findViewById(subtitleLanguageViewIds.get(i)));
        }
        // index is the track's list position captured when its row was built.
        selectedSubtitleIndex = index;
        if(isSubtitlesEnabled() && view instanceof ViewGroup) setOptionSelected(true, (ViewGroup)view);

        TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.subtitle_language) + " " + LoungeUtils.formatAudioLabel(getBaseContext(), language, null) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
    }

    /**
     * Handles a click on a sample row: saves the file extension under bc.SUBTITLE_FORMAT and
     * reports language and forced flag; only sample rows are cleared, and the clicked row is
     * highlighted only while subtitles are enabled.
     */
    private void onSampleSubtitleSelected(String extension, AudioFormatUtils.LanguageCode language, boolean forced, View view){
        selectedSubtitleView = view;
        BraviaAppManager.putEncryptedString(this, "bc.SUBTITLE_FORMAT", extension);
        currentSubtitleLanguage = language;

        resultIntent.putExtra(RESULT_KEY_SUBTITLE_LANGUAGE, currentSubtitleLanguage);
        resultIntent.putExtra(RESULT_KEY_SUBTITLE_FORCED, forced);
        setResult(RESULT_OK, resultIntent);

        for(int i = 0; i<sampleLanguageViewIds.size(); i++){
            setOptionSelected(false, (ViewGroup) findViewById(sampleLanguageViewIds.get(i)));
        }
        if(isSubtitlesEnabled() && view instanceof ViewGroup) setOptionSelected(true, (ViewGroup)view);
    }

    /**
     * Null or any other playback type clears the flag, returning static callers to the unsuffixed
     * preference set.
     */
    public static void setPlaybackVam(@Nullable PlaybackParams.PlaybackType playbackType) {
                isPlaybackVam = (playbackType != null &&
                        playbackType == PlaybackParams.PlaybackType.PLAYBACK_VAM);
    }

    /**
     * Read from encrypted storage without the suffix, and compared against NOT_SET by its callers.
     */
    @NonNull
    private String getPreferredSubtitleLanguage(){
        return BraviaAppManager.getEncryptedString(this, "bc.SUBTITLE_LANGUAGE_CODE");
    }

    /**
     * Upper-cases before storing, so en becomes EN; later comparisons use equalsIgnoreCase or
     * upper-case enum names.
     */
    private void setSubtitleLanguagePref(@NonNull String subtitleLanguage) {
        Logger2.logDebug(TAG, "Setting subtitles language preference to " + subtitleLanguage);
        BraviaAppManager.putEncryptedString(this, "bc.SUBTITLE_LANGUAGE_CODE", subtitleLanguage.toUpperCase());
    }

    /**
     * Suffixed like the other style flags, so each playback type keeps its own enabled state.
     */
    private void setSubtitlesEnabledPref(boolean enabled) {
        Logger2.logDebug(TAG, "Setting subtitles enabled preference to " + enabled);
        BraviaAppManager.putBooleanPreference(this, PREF_SUBTITLES_ENABLED+getSubtitleKeySuffix(), enabled);
    }

    /**
     * Redraws the preview from saved preferences, not from the view model, so it shows the stored
     * style; onClick calls it after every click once tracks exist.
     */
    @OptIn(markerClass = UnstableApi.class)
    public void updateSubtitlePreview(){
        SubtitleView subtitleView = binding2.subtitleView25;

        SubtitleManager.SubtitleStyle style = buildSubtitleStyle(this);
        SubtitleManager.applyStyleToView(subtitleView, style);

        // The bottom padding is 1% of the view height, and a single cue with a fixed string stands
        // in for real subtitles.
        subtitleView.setBottomPaddingFraction(0.01f);
        subtitleView.setCues(Arrays.asList(new Cue.Builder().setText(getString(R.string.language_selection_activity_string_0181)).build()));
    }

    /**
     * Two stages: the first switch handles back, tabs, section headers and DTSX on/off; the
     * second, run only when subtitle tracks exist, saves a style, reset or on/off choice,
     * announces it and refreshes the preview. Off tablets, a tab or header click then moves the
     * highlight as onFocusChange does.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        boolean tabChanged = false;
        boolean optionChanged = false;
        switch (viewId){
            // image_view1 goes through the superclass back handling; the result set so far is what
            // the caller receives.
            case R.id.image_view1:
                super.onBackPressed();
                break;
            // Off tablets a tab click also sets the view-model section and flags the tab change;
            // on every device it sends focus into the section's first control.
            case R.id.textSizeTab:
                if(!LoungeUtils.isTablet(this)) {
                    viewModel.setSection(SubtitleStyleViewModel.SubtitleSection.Audio);
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.None);
                    tabChanged = true;
                }
                if(findViewById(firstAudioOptionId)!=null) findViewById(firstAudioOptionId).requestFocus();
                break;
            case R.id.textColorTab:
                if(!LoungeUtils.isTablet(this)) {
                    viewModel.setSection(SubtitleStyleViewModel.SubtitleSection.BackgroundAndBorder);
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.None);
                    tabChanged = true;
                }
                binding2.relativeLayout30.requestFocus();
                break;
            case R.id.relative_layout3:
                if(!LoungeUtils.isTablet(this)) {
                    viewModel.setSection(SubtitleStyleViewModel.SubtitleSection.Dts);
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.None);
                    tabChanged = true;
                }
                dtsxOnLayout.requestFocus();
                break;
            case R.id.textFontTab:
                if(!LoungeUtils.isTablet(this)) {
                    viewModel.setSection(SubtitleStyleViewModel.SubtitleSection.FontSettings);
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.None);
                    tabChanged = true;
                }
                binding2.relativeLayout38.requestFocus();
                break;
            case R.id.textEdgeStyleTab:
                if(!LoungeUtils.isTablet(this)) {
                    viewModel.setSection(SubtitleStyleViewModel.SubtitleSection.SubtitlesSettings);
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.None);
                    tabChanged = true;
                }
                binding2.relativeLayout56.requestFocus();
                break;
            // Section header clicks set the option and load its saved value off tablets, then move
            // focus into the group's first row on every device.
            case R.id.fontFamilyLabel:
                if(!LoungeUtils.isTablet(this)) {
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.BackgroundAndBorder_BgColor);
                    setBgColor(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_BG_COLOR+getSubtitleKeySuffix()));
                    optionChanged = true;
                }
                binding2.relativeLayout73.requestFocus();
                break;
            case R.id.FontStyleMonospaceSerif:
                if(!LoungeUtils.isTablet(this)) {
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.BackgroundAndBorder_BgOpacity);
                    setBgOpacity(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_BG_ALPHA+getSubtitleKeySuffix()));
                    optionChanged = true;
                }
                binding2.relativeLayout81.requestFocus();
                break;
            case R.id.FontStyleDefault:
                if(!LoungeUtils.isTablet(this)) {
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.BackgroundAndBorder_BorderColor);
                    setBorderColor(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_BORDER_COLOR+getSubtitleKeySuffix()));
                    optionChanged = true;
                }
                binding2.relativeLayout99.requestFocus();
                break;
            case R.id.FontStyleProportionalSerif:
                if(!LoungeUtils.isTablet(this)) {
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.BackgroundAndBorder_BorderOpacity);
                    setBorderOpacity(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_BORDER_ALPHA+getSubtitleKeySuffix()));
                    optionChanged = true;
                }
                binding2.relativeLayout107.requestFocus();
                break;
            case R.id.BackgroundBlueTitle:
                if(!LoungeUtils.isTablet(this)) {
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.FontSettings_Color);
                    setTextColor(BraviaAppManager.getIntPreference(this, PREF_SUBTITLES_TEXT_COLOR+getSubtitleKeySuffix()));
                    optionChanged = true;
                }
                binding2.relativeLayout153.requestFocus();
                break;
            case R.id.BackgroundYellowTitle:
                if(!LoungeUtils.isTablet(this)) {
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.FontSettings_TextEdgeStyle);
                    setEdgeStyle(BraviaAppManager.getIntPreference(this, PREF_SUBTITLES_EDGE_STYLE+getSubtitleKeySuffix()));
                    optionChanged = true;
                }
                binding2.relativeLayout119.requestFocus();
                break;
            case R.id.BackgroundTransparent:
                if(!LoungeUtils.isTablet(this)) {
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.FontSettings_FontFamily);
                    setFontFamily(BraviaAppManager.getIntPreference(this, KEY_SUBTITLE_FONT+getSubtitleKeySuffix()));
                    optionChanged = true;
                }
                binding2.relativeLayout133.requestFocus();
                break;
            case R.id.BackgroundMagentaTitle:
                if(!LoungeUtils.isTablet(this)) {
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.FontSettings_TextOpacity);
                    setTextOpacity(BraviaAppManager.getIntPreference(this, PREF_SUBTITLES_TEXT_ALPHA+getSubtitleKeySuffix()));
                    optionChanged = true;
                }
                binding2.relativeLayout157.requestFocus();
                break;
            case R.id.BackgroundCyanTitle:
                if(!LoungeUtils.isTablet(this)) {
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.FontSettings_TextSize);
                    setTextSize(BraviaAppManager.getFloatPreference(this, PREF_SUBTITLES_TEXT_SIZE+getSubtitleKeySuffix()));
                    optionChanged = true;
                }
                binding2.relativeLayout175.requestFocus();
                break;
            // DTSX off and on are handled here, so they work even when no subtitle tracks exist.
            case R.id.BackgroundWhiteTitle:
                setDtsxEnabled(false);
                break;
            case R.id.BackgroundNoneTitle:
                setDtsxEnabled(true);
                break;
            // The language header moves focus to the first subtitle-track row when one was built.
            case R.id.BackgroundRedTitle:
                if(!LoungeUtils.isTablet(this)) {
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.SubSettings_Language);
                    optionChanged = true;
                }
                if(findViewById(firstSubtitleOptionId)!=null) findViewById(firstSubtitleOptionId).requestFocus();
                break;
            case R.id.BackgroundGreenTitle:
                if(!LoungeUtils.isTablet(this)) {
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.SubSettings_Reset);
                    optionChanged = true;
                }
                binding2.relativeLayout167.requestFocus();
                break;
            case R.id.BackgroundBlackTitle:
                if(!LoungeUtils.isTablet(this)) {
                    viewModel.setOption(SubtitleStyleViewModel.SubtitleOption.SubSettings_Subtitles);
                    optionChanged = true;
                }
                onOptionLayout.requestFocus();
                break;
        }
        // The cases below need subtitle tracks; without them these clicks change nothing and the
        // preview is not redrawn.
        if(hasSubtitleTracks) {
            switch (viewId){
                // Background colors; Language1 saves 0 and is announced as off.
                case R.id.Language3:
                    onBgColorSelected(viewId, Color.BLACK);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_bg_color) + " "+ StringManager.getText(StringManager.StringKey.subtitle_black) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language6:
                    onBgColorSelected(viewId, Color.BLUE);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_bg_color) + " "+ StringManager.getText(StringManager.StringKey.subtitle_blue) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language9:
                    onBgColorSelected(viewId, Color.CYAN);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_bg_color) + " "+ StringManager.getText(StringManager.StringKey.subtitle_cyan) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language5:
                    onBgColorSelected(viewId, Color.GREEN);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_bg_color) + " "+ StringManager.getText(StringManager.StringKey.subtitle_green) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language8:
                    onBgColorSelected(viewId, Color.MAGENTA);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_bg_color) + " "+ StringManager.getText(StringManager.StringKey.subtitle_magenta) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language1:
                    onBgColorSelected(viewId, 0);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_bg_color) + " "+ StringManager.getText(StringManager.StringKey.off).toUpperCase() + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language4:
                    onBgColorSelected(viewId, Color.RED);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_bg_color) + " "+ StringManager.getText(StringManager.StringKey.subtitle_red) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language2:
                    onBgColorSelected(viewId, Color.WHITE);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_bg_color) + " "+ StringManager.getText(StringManager.StringKey.subtitle_white) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language7:
                    onBgColorSelected(viewId, Color.YELLOW);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_bg_color) + " "+ StringManager.getText(StringManager.StringKey.subtitle_yellow) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                // Background opacities save the computed OPACITY constants, which equal the _ALT
                // values used by focus previews and by getBgOpacityOptionId.
                case R.id.Language19:
                    onBgOpacitySelected(viewId, OPACITY_MINIMUM);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_bg_opacity) + " "+ getString(R.string.text_view158_text) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language22:
                    onBgOpacitySelected(viewId, OPACITY_THREE_QUARTERS);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_bg_opacity) + " "+ getString(R.string.text_view160_text) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language21:
                    onBgOpacitySelected(viewId, OPACITY_HALF);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_bg_opacity) + " "+ getString(R.string.text_view162_text) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language20:
                    onBgOpacitySelected(viewId, OPACITY_QUARTER);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_bg_opacity) + " "+ getString(R.string.text_view164_text) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                // Border colors; Language10 saves 0 and is announced as off.
                case R.id.Language12:
                    onBorderColorSelected(viewId, Color.BLACK);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_border_color) + " "+ StringManager.getText(StringManager.StringKey.subtitle_black) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language15:
                    onBorderColorSelected(viewId, Color.BLUE);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_border_color) + " "+ StringManager.getText(StringManager.StringKey.subtitle_blue) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language18:
                    onBorderColorSelected(viewId, Color.CYAN);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_border_color) + " "+ StringManager.getText(StringManager.StringKey.subtitle_cyan) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language14:
                    onBorderColorSelected(viewId, Color.GREEN);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_border_color) + " "+ StringManager.getText(StringManager.StringKey.subtitle_green) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language17:
                    onBorderColorSelected(viewId, Color.MAGENTA);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_border_color) + " "+ StringManager.getText(StringManager.StringKey.subtitle_magenta) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language10:
                    onBorderColorSelected(viewId, 0);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_border_color) + " "+ StringManager.getText(StringManager.StringKey.off).toUpperCase() + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language13:
                    onBorderColorSelected(viewId, Color.RED);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_border_color) + " "+ StringManager.getText(StringManager.StringKey.subtitle_red) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language11:
                    onBorderColorSelected(viewId, Color.WHITE);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_border_color) + " "+ StringManager.getText(StringManager.StringKey.subtitle_white) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language16:
                    onBorderColorSelected(viewId, Color.YELLOW);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_border_color) + " "+ StringManager.getText(StringManager.StringKey.subtitle_yellow) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                // Border opacities use the same four values as the background opacities.
                case R.id.Language23:
                    onBorderOpacitySelected(viewId, OPACITY_MINIMUM);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_border_opacity) + " "+ getString(R.string.text_view158_text) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language26:
                    onBorderOpacitySelected(viewId, OPACITY_THREE_QUARTERS);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_border_opacity) + " "+ getString(R.string.text_view160_text) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language25:
                    onBorderOpacitySelected(viewId, OPACITY_HALF);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_border_opacity) + " "+ getString(R.string.text_view162_text) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.Language24:
                    onBorderOpacitySelected(viewId, OPACITY_QUARTER);
                    TextToSpeechHelper.speak(getBaseContext(),  StringManager.getText(StringManager.StringKey.video_bg_and_border_border_opacity) + " "+ getString(R.string.text_view164_text) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                // Edge styles save the SubtitleEdgeStyle ordinal that getEdgeStyleOptionId maps
                // back to the same id.
                case R.id.TextEdgeDepressedTitle:
                    onEdgeStyleSelected(viewId, SubtitleEdgeStyle.Depressed.ordinal());
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.font_settings_text_edge) + " "+ StringManager.getText(StringManager.StringKey.font_settings_text_style_depressed) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextEdgeNoneTitle:
                    onEdgeStyleSelected(viewId, SubtitleEdgeStyle.DropShadow.ordinal());
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.font_settings_text_edge) + " "+ StringManager.getText(StringManager.StringKey.font_settings_text_style_drop_shadow) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextColorDefaultTitle:
                    onEdgeStyleSelected(viewId, SubtitleEdgeStyle.None.ordinal());
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.font_settings_text_edge) + " "+ StringManager.getText(StringManager.StringKey.none).toUpperCase() + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextEdgeRaisedTitle:
                    onEdgeStyleSelected(viewId, SubtitleEdgeStyle.Raised.ordinal());
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.font_settings_text_edge) + " "+ StringManager.getText(StringManager.StringKey.font_settings_text_style_raised) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextEdgeUniformTitle:
                    onEdgeStyleSelected(viewId, SubtitleEdgeStyle.Uniform.ordinal());
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.font_settings_text_edge) + " "+ StringManager.getText(StringManager.StringKey.font_settings_text_style_uniform) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                // Font families save a LoungeUtils.FontFamily ordinal that getFontOptionId maps
                // back to the same id.
                case R.id.TextSizeDefault:
                    onFontFamilySelected(viewId, LoungeUtils.FontFamily.CarroisGothic.ordinal());
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.font_settings_family) + " "+ StringManager.getText(StringManager.StringKey.subtitle_carrois_gothic) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextSize225:
                    onFontFamilySelected(viewId, LoungeUtils.FontFamily.ComicSans.ordinal());
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.font_settings_family) + " "+ StringManager.getText(StringManager.StringKey.subtitle_comic) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextSize200:
                    onFontFamilySelected(viewId, LoungeUtils.FontFamily.Courier.ordinal());
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.font_settings_family) + " "+ StringManager.getText(StringManager.StringKey.subtitle_courier) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextSize250:
                    onFontFamilySelected(viewId, LoungeUtils.FontFamily.PinyonScript.ordinal());
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.font_settings_family) + " "+ StringManager.getText(StringManager.StringKey.subtitle_pinyon_script) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextSize100:
                    onFontFamilySelected(viewId, LoungeUtils.FontFamily.Roboto.ordinal());
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.font_settings_family) + " "+ StringManager.getText(StringManager.StringKey.subtitle_roboto) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextSize125:
                    onFontFamilySelected(viewId, LoungeUtils.FontFamily.RobotoMono.ordinal());
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.font_settings_family) + " "+ StringManager.getText(StringManager.StringKey.subtitle_roboto_mono) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextSize150:
                    onFontFamilySelected(viewId, LoungeUtils.FontFamily.Sans.ordinal());
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.font_settings_family) + " "+ StringManager.getText(StringManager.StringKey.subtitle_sans) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextSize175:
                    onFontFamilySelected(viewId, LoungeUtils.FontFamily.TimesNewRoman.ordinal());
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.font_settings_family) + " "+ StringManager.getText(StringManager.StringKey.subtitle_times) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                // Text colors save opaque Color constants; the announcement uses the color name
                // while the row ids follow getTextColorOptionId.
                case R.id.TextOpacity20Title:
                    onTextColorSelected(viewId, Color.BLACK);
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.subtitle_font_color) + " " + StringManager.getText(StringManager.StringKey.subtitle_black) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextOpacity75Title:
                    onTextColorSelected(viewId, Color.BLUE);
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.subtitle_font_color) + " " + StringManager.getText(StringManager.StringKey.subtitle_blue) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextColorBlackTitle:
                    onTextColorSelected(viewId, Color.CYAN);
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.subtitle_font_color) + " " + StringManager.getText(StringManager.StringKey.subtitle_cyan) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextOpacity50Title:
                    onTextColorSelected(viewId, Color.GREEN);
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.subtitle_font_color) + " " + StringManager.getText(StringManager.StringKey.subtitle_green) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextColorWhiteTitle:
                    onTextColorSelected(viewId, Color.MAGENTA);
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.subtitle_font_color) + " " + StringManager.getText(StringManager.StringKey.subtitle_magenta) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextOpacity25Title:
                    onTextColorSelected(viewId, Color.RED);
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.subtitle_font_color) + " " + StringManager.getText(StringManager.StringKey.subtitle_red) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextOpacity0Title:
                    onTextColorSelected(viewId, Color.WHITE);
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.subtitle_font_color) + " " + StringManager.getText(StringManager.StringKey.subtitle_white) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextOpacity100Title:
                    onTextColorSelected(viewId, Color.YELLOW);
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.subtitle_font_color) + " " + StringManager.getText(StringManager.StringKey.subtitle_yellow) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                // Text opacities save 255, 63, 127 and 191; the announcement reads the matching
                // opacity label resource.
                case R.id.TextEdgeDropShadowTitle:
                    onTextOpacitySelected(viewId, OPACITY_FULL);
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.font_settings_text_opacity) + " "+ getString(R.string.text_view158_text) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextSize75:
                    onTextOpacitySelected(viewId, OPACITY_QUARTER);
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.font_settings_text_opacity) + " "+ getString(R.string.text_view160_text) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextSize50:
                    onTextOpacitySelected(viewId, OPACITY_HALF);
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.font_settings_text_opacity) + " "+ getString(R.string.text_view162_text) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextEdgeDefaultTitle:
                    onTextOpacitySelected(viewId, OPACITY_THREE_QUARTERS);
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.font_settings_text_opacity) + " "+ getString(R.string.text_view164_text) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                // Reset: the enabled state is first applied with the default for this playback
                // type, then all style preferences are rewritten, the cached option ids reloaded
                // from those defaults, and the rows in the nine containers cleared. The result
                // carries the language found for the default locale, for example the string en_US
                // passed to findLanguageIgnoreCase.
                case R.id.FontStyleCasual:
                    applySubtitlesEnabled(isPlaybackVam);
                    resetSubtitlePreferences(this);
                    loadSubtitleOptionSelections();
                    clearAllSelections();
                    setResult(RESULT_OK, resultIntent);
                    resultIntent.putExtra(RESULT_KEY_SUBTITLE_LANGUAGE, AudioFormatUtils.findLanguageIgnoreCase(Locale.getDefault().toString()));
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.subtitle_reset_reset) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                // Text sizes save the TEXT_SIZE constants; the default row saves DEFAULT_TEXT_SIZE
                // and is announced with the default label.
                case R.id.TextColorGreenTitle:
                    onTextSizeSelected(viewId, TEXT_SIZE_SMALL);
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.subtitle_font_size) + " "+ getString(R.string.text_view170_text) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextColorBlueTitle:
                    onTextSizeSelected(viewId, TEXT_SIZE_MEDIUM_SMALL);
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.subtitle_font_size) + " "+ getString(R.string.text_view172_text) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextColorCyanTitle:
                    onTextSizeSelected(viewId, TEXT_SIZE_MEDIUM);
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.subtitle_font_size) + " "+ getString(R.string.text_view174_text) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextColorRedTitle:
                    onTextSizeSelected(viewId, DEFAULT_TEXT_SIZE);
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.subtitle_font_size) + " "+ StringManager.getText(StringManager.StringKey.font_settings_text_size_default) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextColorYellowTitle:
                    onTextSizeSelected(viewId, TEXT_SIZE_LARGE);
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.subtitle_font_size) + " "+ getString(R.string.text_view178_text) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextColorMagentaTitle:
                    onTextSizeSelected(viewId, TEXT_SIZE_EXTRA_LARGE);
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.subtitle_font_size) + " "+ getString(R.string.text_view180_text) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                case R.id.TextColorTransparentTitle:
                    onTextSizeSelected(viewId, TEXT_SIZE_HUGE);
                    TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.subtitle_font_size) + " "+ getString(R.string.text_view182_text) + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
                    break;
                // Off: applySubtitlesEnabled(false) runs here and again inside onSubtitlesOff,
                // which also sets the result and announces.
                case R.id.FontStyleCursiveTitle:
                    applySubtitlesEnabled(false);
                    onSubtitlesOff();
                    break;
                // On: the flag is saved before onSubtitlesOn, which reapplies the enabled state
                // and reports a language only when subtitle tracks, not just sample tracks, exist.
                case R.id.FontStyleProportionalSansSerifTitle:
                    BraviaAppManager.putBooleanPreference(this, PREF_SUBTITLES_ENABLED + getSubtitleKeySuffix(), true);
                    onSubtitlesOn();
                    setResult(RESULT_OK, resultIntent);
                    break;
            }
            // Refreshes the preview after any click handled while tracks exist, even one that
            // changed nothing.
            updateSubtitlePreview();
        }
        // Highlight bookkeeping for tabs and headers mirrors onFocusChange; on tablets both flags
        // stay false and nothing moves.
        if(!LoungeUtils.isTablet(this)) {
            if (tabChanged) {
                setOptionSelected(false, (ViewGroup) findViewById(selectedTabId));
                updateOptionIcon(false, findViewById(selectedTabId));
                applyTabSelectedStyle(false, findViewById(selectedTabId));

                if (selectedSubOptionId != -1) {
                    setOptionSelected(false, (ViewGroup) findViewById(selectedSubOptionId));
                    updateOptionIcon(false, findViewById(selectedSubOptionId));
                    applyTabSelectedStyle(false, findViewById(selectedSubOptionId));
                }
                setOptionSelected(true, (ViewGroup) findViewById(viewId));
                updateOptionIcon(true, findViewById(viewId));
                applyTabSelectedStyle(true, findViewById(viewId));
                selectedTabId = viewId;

            }

            // Headers: only the header highlight moves; the selected tab keeps its look.
            if (optionChanged) {
                if (selectedSubOptionId != -1) setOptionSelected(false, (ViewGroup) findViewById(selectedSubOptionId));
                setOptionSelected(true, (ViewGroup) findViewById(viewId));
                selectedSubOptionId = viewId;
            }
          }
        }

    /**
     * The screen finishes whenever it stops, so it is never resumed from the background; the
     * result set so far is what the caller gets.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

    /**
     * Also finishes when the user switches away, which the framework signals before onStop.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        finish();
    }

    /**
     * Returns the row's image_view2, or null when the row has none; the switch has only a default
     * branch, so every id takes the same path.
     */
    private ImageView getOptionIcon(RelativeLayout audioTrackLayout) {
        ImageView audioTrackIcon = null;
        switch(audioTrackLayout.getId()){
            default:
                audioTrackIcon = audioTrackLayout.findViewById(R.id.image_view2);
                break;
        }


        return audioTrackIcon;
    }

    /**
     * Clears the highlight of every child of the nine option containers through setViewSelected,
     * which logs children that are not ViewGroups instead of failing.
     */
    private void clearAllSelections() {
        for(int i=0;i<audioOptions.getChildCount();i++){
            setViewSelected(false, (audioOptions.getChildAt(i)));
        }

        for(int i=0;i<backgroundOptions.getChildCount();i++){
            setViewSelected(false, (backgroundOptions.getChildAt(i)));
        }

        for(int i=0;i<subtitleToggleOptions.getChildCount();i++){
            setViewSelected(false, (subtitleToggleOptions.getChildAt(i)));
        }
        for(int i=0;i<subtitleLanguageOptions.getChildCount();i++){
            setViewSelected(false, (subtitleLanguageOptions.getChildAt(i)));
        }
        for(int i=0;i<textColorOptions.getChildCount();i++){
            setViewSelected(false, (textColorOptions.getChildAt(i)));
        }
        for(int i=0;i<edgeStyleOptions.getChildCount();i++){
            setViewSelected(false, (edgeStyleOptions.getChildAt(i)));
        }
        for(int i=0;i<fontFamilyOptions.getChildCount();i++){
            setViewSelected(false, (fontFamilyOptions.getChildAt(i)));
        }
        for(int i=0;i<textSizeOptions.getChildCount();i++){
            setViewSelected(false, (textSizeOptions.getChildAt(i)));
        }
        for(int i=0;i<textOpacityOptions.getChildCount();i++){
            setViewSelected(false, (textOpacityOptions.getChildAt(i)));
        }

    }

    /**
     * Saves the DTSX choice under the suffixed key, swaps the highlight of the two layouts and
     * reports the value in the result.
     */
    private void setDtsxEnabled(boolean enabled) {
        BraviaAppManager.putBooleanPreference(this, PREF_DTSX_EFFECT_ENABLED+getSubtitleKeySuffix(), enabled);

        setOptionSelected(!enabled, dtsxOffLayout);
        setOptionSelected( enabled, dtsxOnLayout);

        resultIntent.putExtra(RESULT_KEY_DTSX_EFFECT, enabled);
        setResult(RESULT_OK, resultIntent);
    }

    /**
     * Package-visible static accessor to binding2, used by the Runnable posted in onCreate.
     */
    static PlayerOverlayBinding getBinding(LanguageSelectionActivity languageSelectionActivity) {
        return languageSelectionActivity.binding2;
    }

    /**
     * Keeps the saved language when some subtitle track matches it ignoring case, otherwise falls
     * back to the first sorted track. Example: saved FR with tracks en and de saves EN and reports
     * the code built from en. With only sample tracks nothing is applied here and only the
     * announcement runs.
     */
    private void onSubtitlesOn(){
        if(!Utility.isNullOrEmpty(subtitles)) {
            String language = getPreferredSubtitleLanguage();
            final String preferredLanguage = language;
            // The lambda needs an effectively final copy, hence preferredLanguage.
            boolean trackAvailable = subtitles.stream().anyMatch(t -> matchesSubtitleLanguage(preferredLanguage, t));
            // NOT_SET or an unmatched code both fall back to the first track.
            if("NOT_SET".equalsIgnoreCase(language) || !trackAvailable) {
                Logger2.logDebug(TAG, "Preferred subtitle track (" + language + ") is unavailable");
                language = subtitles.get(0).getLanguage();
                // A first track with a null language skips the write, leaving the earlier code
                // saved.
                if (language != null) {
                    Logger2.logDebug(TAG, "Setting the subtitle language preference to " + language);
                    setSubtitleLanguagePref(language);
                }
            }
            // The reported code comes from whichever language won above, the saved one or the
            // fallback.
            resultIntent.putExtra(RESULT_KEY_SUBTITLE_LANGUAGE, AudioFormatUtils.LanguageCode.customValueOf(language));
            setResult(RESULT_OK, resultIntent);
            applySubtitlesEnabled(true);
        }
        TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.subtitle_subtitles) + " " + StringManager.getText(StringManager.StringKey.on).toUpperCase() + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
    }

    /**
     * Sets the result, clears the enabled state and announces; the flag is saved inside
     * applySubtitlesEnabled.
     */
    private void onSubtitlesOff(){
        setResult(RESULT_OK, resultIntent);
        applySubtitlesEnabled(false);
        TextToSpeechHelper.speak(getBaseContext(), StringManager.getText(StringManager.StringKey.subtitle_subtitles) + " " + StringManager.getText(StringManager.StringKey.off).toUpperCase() + " " + StringManager.getText(StringManager.StringKey.language_selection_selected));
    }

    /**
     * A null track or language never matches; case is ignored, so a saved EN matches a track
     * language en.
     */
    private static boolean matchesSubtitleLanguage(String language, ErrorDetails t) {
        return t != null && t.getLanguage() != null && t.getLanguage().equalsIgnoreCase(language);
    }


    /**
     * Sorts in place: null tracks or languages go last, then tracks whose language equals the user
     * language by exact, case-sensitive equals, then the rest by English language name ignoring
     * case. Example: user language de with [fr, null, en, de] gives [de, en, fr, null].
     */
    private void sortSubtitleTracks(ArrayList<ErrorDetails> subtitles){
        String defaultLanguage = BraviaAppManager.getUserLanguage(this);
        subtitles.sort((subtitle1, subtitle2) -> {
            String lang1 = (subtitle1 == null) ? null : subtitle1.getLanguage();
            String lang2 = (subtitle2 == null) ? null : subtitle2.getLanguage();
            // Both null gives 0 and a single null sorts after the other, which keeps the
            // comparator consistent.
            if(lang1==null) return (lang2==null) ? 0:1;
            else if(lang2==null) return -1;
            else if(lang1.equals(defaultLanguage)) return lang2.equals(defaultLanguage) ? 0 : -1;
            else if(lang2.equals(defaultLanguage)) return 1;
            else {
                // Display names, not codes, decide the order: new
                // Locale("fr").getDisplayLanguage(Locale.ENGLISH) is French and en is English, so
                // en sorts first.
                Locale l1 = new Locale(lang1);
                Locale l2 = new Locale(lang2);

                return l1.getDisplayLanguage(Locale.ENGLISH).compareToIgnoreCase(l2.getDisplayLanguage(Locale.ENGLISH));
            }
        });
    }

    /**
     * Sorts sample tracks only by English display language, so es (Spanish) comes after de
     * (German); unlike sortSubtitleTracks there is no user-language priority.
     */
    private void sortSampleSubtitles(ArrayList<PlaybackInfo.SubtitleTrack> subtitles){
        Collections.sort(subtitles, new Comparator<PlaybackInfo.SubtitleTrack>() {
            @Override
            public int compare(PlaybackInfo.SubtitleTrack lhs, PlaybackInfo.SubtitleTrack rhs) {
                Locale l1 = new Locale(lhs.getLanguageCode());
                Locale l2 = new Locale(rhs.getLanguageCode());
                String l1Display = l1.getDisplayLanguage(Locale.ENGLISH);
                String l2Display = l2.getDisplayLanguage(Locale.ENGLISH);
                return l1Display.compareToIgnoreCase(l2Display);
            }
        });
    }

    /**
     * Builds the subtitle rows: one per usable subtitle track, then one per sample track, all in
     * subtitleOptionsContainer. It picks selectedSubtitleIndex and selectedSubtitleView from
     * currentSubtitleLanguage, records generated ids, links focus navigation, and finally turns
     * subtitles off when nothing matched, or highlights the chosen row.
     */
    private void populateSubtitleOptions(){
        subtitleOptionsContainer = binding2.linearLayout165;

        // Reset before each build; either loop can set it.
        hasSubtitleMatch = false;
        if(subtitles != null) {
            boolean hasSelectedView = false;
            for (int i = 0; i < subtitles.size(); i++) {
                ErrorDetails subtitleTrack  = subtitles.get(i);
                if(subtitleTrack == null) {
                    Logger2.logWarning(TAG, "populateSubtitlesOptions() - subtitle at index " + i + " is null, continuing");
                    continue;
                }
                // The track language goes through customValueOf and is compared by enum name
                // ignoring case; the index is taken only while subtitles are enabled, and it is
                // the list position i.
                if (currentSubtitleLanguage != null && subtitleTrack.getLanguage() != null && AudioFormatUtils.LanguageCode.customValueOf(subtitleTrack.getLanguage()).name().equalsIgnoreCase(currentSubtitleLanguage.name())) {
                    hasSubtitleMatch = true;
                    if(isSubtitlesEnabled()) selectedSubtitleIndex = i;
                }

                View subtitleView = View.inflate(this, R.layout.language_selection_activity_layout_00c8, null);
                if(subtitleView == null) {
                    Logger2.logError(TAG, "populateSubtitlesOptions() - Unable to find subtitle view at index " + i + "continuing...");
                    continue;
                }
                String languageString = subtitleTrack.getLanguage();
                AudioFormatUtils.LanguageCode userSelectedLanguage = currentSubtitleLanguage;
                // For a blank code the row is not added; without a current language no row is the selected one.
                if(LoungeUtils.isBlank(languageString)) {
                    // Blank language strings skip the row entirely, so no id is recorded for that
                    // track.
                    Logger2.logWarning(TAG, "populateSubtitlesOptions() - Language string or user select language is null, continuing");
                    continue;
                }
                else if (userSelectedLanguage != null && languageString.equals(userSelectedLanguage.name())) {
                    // Remembered when the raw language string equals the enum name exactly.
                    selectedSubtitleView = subtitleView;
                }
                // Upper-cased with Locale.ROOT so the result does not depend on the device's
                // default locale.
                AudioFormatUtils.LanguageCode languageCode = AudioFormatUtils.LanguageCode.customValueOf(languageString.toUpperCase(Locale.ROOT));
                TextView textView = subtitleView.findViewById(R.id.text_view_base);
                if(textView == null) {
                    Logger2.logWarning(TAG, "populateSubtitlesOptions() - Language option text is null at index " + i + "continuing...");
                }
                else {
                    textView.setText(LoungeUtils.formatAudioLabel(this, languageCode, null));
                }

                // Captured per row as the index passed to onSubtitleLanguageSelected.
                final int id = i;
                final ViewGroup view = subtitleView.findViewById(R.id.selected_audio_view);
                if(view == null) {
                    Logger2.logWarning(TAG, "populateSubtitlesOptions() - Language option view is null at index " + i + "continuing...");

                    continue;
                }

                // The clickable child gets a generated id so rows inflated from one layout can be
                // told apart and targeted by focus links and the id list.
                view.setId(View.generateViewId());
                subtitleLanguageViewIds.add(view.getId());

                setOptionSelected(false, view);

                // Pressing left from any subtitle row returns to the language header,
                // BackgroundRedTitle.
                view.setNextFocusLeftId(R.id.BackgroundRedTitle);
              view.setOnClickListener(v -> onSubtitleLanguageSelected(languageCode, id, v));

              // Rows start dimmed; the focus listener raises focused rows and the selected row.
              final TextView optionTextView = getOptionTextView((RelativeLayout) subtitleView);
               if(optionTextView == null) { Logger2.logWarning(TAG, "populateSubtitlesOptions() - No child text view found at index: " + i);}
               else {
                   optionTextView.setAlpha(inactiveAlpha);

                   view.setOnFocusChangeListener((v, hasFocus) -> {
                       if (!hasFocus && v != selectedSubtitleView)
                           optionTextView.setAlpha(inactiveAlpha);
                       else optionTextView.setAlpha(activeAlpha);
                   });
               }

                // The last subtitle-track row traps downward focus only when no sample rows follow
                // it.
                if(i==subtitles.size()-1) {
                    if(sampleSubtitles==null || sampleSubtitles.isEmpty()) view.setNextFocusDownId(view.getId());
                }

                subtitleOptionsContainer.addView(subtitleView);


                // The first row built becomes the language header's click target and
                // relativeLayout52's right neighbour.
                if(!hasSelectedView) {
                    firstSubtitleOptionId = view.getId();

                    binding2.relativeLayout52.setNextFocusRightId(firstSubtitleOptionId);
                    hasSelectedView = true;
                }
            }
        }

        if(sampleSubtitles != null) {

            // The format saved by an earlier sample row click, used to choose between tracks with
            // the same language.
            String savedExtension = BraviaAppManager.getEncryptedString(this, "bc.SUBTITLE_FORMAT");

            for(int i = 0; i<sampleSubtitles.size(); i++){
                if(currentSubtitleLanguage != null && sampleSubtitles.get(i).getLanguageCode().equals(currentSubtitleLanguage.name())) {
                    hasSubtitleMatch = true;
                    // A sample row is chosen while subtitles are on and the saved format is empty
                    // or equals this track's extension; the index is the container position the
                    // row is about to take, and the extension is saved. Example: two subtitle rows
                    // already added, so the first sample row gets index 2.
                    if(isSubtitlesEnabled() && (savedExtension.isEmpty() || savedExtension.equals(sampleSubtitles.get(i).getExtension()))) {
                        selectedSubtitleIndex = subtitleOptionsContainer.getChildCount();
                        BraviaAppManager.putEncryptedString(this, "bc.SUBTITLE_FORMAT", sampleSubtitles.get(i).getExtension());
                    }
                }

                View subtitleView = View.inflate(this, R.layout.language_selection_activity_layout_00c8, null);
                View subtitleViewOpts = subtitleView.findViewById(R.id.selected_audio_view);
                if(subtitleViewOpts==null) {
                    Logger2.logWarning(TAG, "populateSubtitlesOptions() - Sample language option text is null at index " + i + "continuing...");
                    continue;
                }
                //Set Id
                int id = View.generateViewId();
                sampleLanguageViewIds.add(id);
                subtitleViewOpts.setId(id);

                // The last sample row points down at itself.
                if(i==sampleSubtitles.size()-1) {
                    subtitleViewOpts.setNextFocusDownId(id);
                }

                subtitleOptionsContainer.addView(subtitleView);
                if(currentSubtitleLanguage != null && sampleSubtitles.get(i).getLanguageCode().equals(currentSubtitleLanguage.name())) selectedSubtitleView = subtitleView;

                // If customValueOf throws IllegalArgumentException the track has no code: its row
                // still appears, labelled with NO CODE, but gets no click or focus handler.
                boolean hasLangCode = true;
                AudioFormatUtils.LanguageCode languageCode = null;
                try {
                    languageCode = AudioFormatUtils.LanguageCode.customValueOf(sampleSubtitles.get(i).getLanguageCode().toUpperCase(Locale.ROOT));
                } catch(IllegalArgumentException ex) {
                    Logger2.logException(ex);
                    hasLangCode = false;
                }

                // Captured for the click handler and the selection test.
                final String extension = sampleSubtitles.get(i).getExtension();

                // With a code the label is the formatted language name, " - " and the extension.
                if(hasLangCode) {
                    ((TextView)subtitleView.findViewById(R.id.text_view_base)).setText(LoungeUtils.formatAudioLabel(this, languageCode, null) + " - " + sampleSubtitles.get(i).getExtension());
                    // Forced tracks replace the label with FR_PREFIX, the raw language and the
                    // extension.
                    if (sampleSubtitles.get(i).getForced()) {
                        ((TextView)subtitleView.findViewById(R.id.text_view_base)).setText(FR_PREFIX + sampleSubtitles.get(i).getLanguage() + " - " + sampleSubtitles.get(i).getExtension());
                    }
                }
                else {
                    ((TextView)subtitleView.findViewById(R.id.text_view_base)).setText(sampleSubtitles.get(i).getLanguage() + " - " + sampleSubtitles.get(i).getExtension() + " NO CODE");
                    if (sampleSubtitles.get(i).getForced()) {
                        ((TextView)subtitleView.findViewById(R.id.text_view_base)).setText("FR_" + sampleSubtitles.get(i).getLanguage() + " - " + sampleSubtitles.get(i).getExtension() + " NO CODE");
                    }
                }


                // Selected only while enabled, when the enum matches by identity and the saved
                // format equals this extension.
                boolean isSelected = isSubtitlesEnabled() && currentSubtitleLanguage == languageCode
                        && Objects.equals(BraviaAppManager.getEncryptedString(this, "bc.SUBTITLE_FORMAT"), extension);
                setViewSelected(isSelected, subtitleViewOpts);

                // Only rows whose code parsed get click and focus handlers.
                if (hasLangCode) {
                    final boolean forced = sampleSubtitles.get(i).getForced();
                    final AudioFormatUtils.LanguageCode finalLanguageCode = languageCode;
                    subtitleViewOpts.setOnClickListener(v -> onSampleSubtitleSelected(extension, finalLanguageCode , forced, v));


                    final TextView optionTextView = getOptionTextView((RelativeLayout) subtitleView);
                    if(optionTextView!=null) {
                        optionTextView.setAlpha(inactiveAlpha);
                        subtitleViewOpts.setOnFocusChangeListener((v, hasFocus) -> {
                            if (!hasFocus && v != selectedSubtitleView)
                                optionTextView.setAlpha(inactiveAlpha);
                            else optionTextView.setAlpha(activeAlpha);
                        });
                    }
                }
            }
        }

        // No matching language, no sample tracks, tracks present and isPlaybackVam false:
        // subtitles are switched off and the off flag is saved.
        if(!hasSubtitleMatch && ((sampleSubtitles == null || sampleSubtitles.size() == 0) && hasSubtitleTracks && (!isPlaybackVam))) {
            applySubtitlesEnabled(false);
        }

        // Otherwise the container child at selectedSubtitleIndex is highlighted while enabled; a
        // missing child is logged.
        if(isSubtitlesEnabled() && subtitleOptionsContainer!=null && hasSubtitleTracks) {
            View childView = subtitleOptionsContainer.getChildAt(selectedSubtitleIndex);
            if(childView==null) {
                Logger2.logError(TAG, "populateSubtitlesOptions() - Child view is null, not setting view to selected");
            }
            else {
                setOptionSelected(true, (ViewGroup) childView);
            }
        }
    }


    // Maps an option layout to the text view holding its label
    @Nullable
    private TextView getOptionTextView(@Nullable ViewGroup viewGroup) {
        // Null in, null out. Each case names the child holding the label for that option id;
        // inflated track rows fall to the default text_view_base.
        if(viewGroup == null) return null;
        View textView;
        switch (viewGroup.getId()){
            case R.id.textSizeTab:
                textView = viewGroup.findViewById(R.id.textSizeTabLabel);
                break;
            case R.id.textColorTab:
                textView = viewGroup.findViewById(R.id.textColorTabLabel);
                break;
            case R.id.relative_layout3:
                textView = viewGroup.findViewById(R.id.text_view3);
                break;
            case R.id.textFontTab:
                textView = viewGroup.findViewById(R.id.textFontTabLabel);
                break;
            case R.id.textEdgeStyleTab:
                textView = viewGroup.findViewById(R.id.textEdgeStyleTabLabel);
                break;
            case R.id.fontFamilyLabel:
                textView = viewGroup.findViewById(R.id.FontStyleDefaultTitle);
                break;
            case R.id.FontStyleMonospaceSerif:
                textView = viewGroup.findViewById(R.id.FontStyleProportionalSerifTitle);
                break;
            case R.id.FontStyleDefault:
                textView = viewGroup.findViewById(R.id.FontStyleMonospaceSerifTitle);
                break;
            case R.id.FontStyleProportionalSerif:
                textView = viewGroup.findViewById(R.id.FontStyleMonospaceSansSerifTitle);
                break;
            case R.id.BackgroundBlueTitle:
                textView = viewGroup.findViewById(R.id.BackgroundBlue);
                break;
            case R.id.BackgroundYellowTitle:
                textView = viewGroup.findViewById(R.id.BackgroundYellow);
                break;
            case R.id.BackgroundTransparent:
                textView = viewGroup.findViewById(R.id.BackgroundTransparentTitle);
                break;
            case R.id.BackgroundMagentaTitle:
                textView = viewGroup.findViewById(R.id.BackgroundMagenta);
                break;
            case R.id.BackgroundCyanTitle:
                textView = viewGroup.findViewById(R.id.BackgroundCyan);
                break;
            case R.id.BackgroundWhiteTitle:
                textView = viewGroup.findViewById(R.id.BackgroundWhite);
                break;
            case R.id.BackgroundNoneTitle:
                textView = viewGroup.findViewById(R.id.BackgroundNone);
                break;
            case R.id.BackgroundRedTitle:
                textView = viewGroup.findViewById(R.id.BackgroundRed);
                break;
            case R.id.BackgroundGreenTitle:
                textView = viewGroup.findViewById(R.id.BackgroundGreen);
                break;
            case R.id.BackgroundBlackTitle:
                textView = viewGroup.findViewById(R.id.BackgroundBlack);
                break;
            case R.id.Language3:
                textView = viewGroup.findViewById(R.id.Language3Title);
                break;
            case R.id.Language6:
                textView = viewGroup.findViewById(R.id.Language6Title);
                break;
            case R.id.Language9:
                textView = viewGroup.findViewById(R.id.Language9Title);
                break;
            case R.id.Language5:
                textView = viewGroup.findViewById(R.id.Language5Title);
                break;
            case R.id.Language8:
                textView = viewGroup.findViewById(R.id.Language8Title);
                break;
            case R.id.Language1:
                textView = viewGroup.findViewById(R.id.Language1Title);
                break;
            case R.id.Language4:
                textView = viewGroup.findViewById(R.id.Language4Title);
                break;
            case R.id.Language2:
                textView = viewGroup.findViewById(R.id.Language2Title);
                break;
            case R.id.Language7:
                textView = viewGroup.findViewById(R.id.Language7Title);
                break;
            case R.id.Language19:
                textView = viewGroup.findViewById(R.id.Language19Title);
                break;
            case R.id.Language22:
                textView = viewGroup.findViewById(R.id.Language22Title);
                break;
            case R.id.Language21:
                textView = viewGroup.findViewById(R.id.Language21Title);
                break;
            case R.id.Language20:
                textView = viewGroup.findViewById(R.id.Language20Title);
                break;
            case R.id.Language12:
                textView = viewGroup.findViewById(R.id.Language12Title);
                break;
            case R.id.Language15:
                textView = viewGroup.findViewById(R.id.Language15Title);
                break;
            case R.id.Language18:
                textView = viewGroup.findViewById(R.id.Language18Title);
                break;
            case R.id.Language14:
                textView = viewGroup.findViewById(R.id.Language14Title);
                break;
            case R.id.Language17:
                textView = viewGroup.findViewById(R.id.Language17Title);
                break;
            case R.id.Language10:
                textView = viewGroup.findViewById(R.id.Language10Title);
                break;
            case R.id.Language13:
                textView = viewGroup.findViewById(R.id.Language13Title);
                break;
            case R.id.Language11:
                textView = viewGroup.findViewById(R.id.Language11Title);
                break;
            case R.id.Language16:
                textView = viewGroup.findViewById(R.id.Language16Title);
                break;
            case R.id.Language23:
                textView = viewGroup.findViewById(R.id.Language23Title);
                break;
            case R.id.Language26:
                textView = viewGroup.findViewById(R.id.Language26Title);
                break;
            case R.id.Language25:
                textView = viewGroup.findViewById(R.id.Language25Title);
                break;
            case R.id.Language24:
                textView = viewGroup.findViewById(R.id.Language24Title);
                break;
            case R.id.TextEdgeDepressedTitle:
                textView = viewGroup.findViewById(R.id.TextEdgeUniform);
                break;
            case R.id.TextEdgeNoneTitle:
                textView = viewGroup.findViewById(R.id.TextEdgeRaised);
                break;
            case R.id.TextColorDefaultTitle:
                textView = viewGroup.findViewById(R.id.TextEdgeNone);
                break;
            case R.id.TextEdgeRaisedTitle:
                textView = viewGroup.findViewById(R.id.TextEdgeDepressed);
                break;
            case R.id.TextEdgeUniformTitle:
                textView = viewGroup.findViewById(R.id.TextEdgeDropShadow);
                break;
            case R.id.TextSizeDefault:
                textView = viewGroup.findViewById(R.id.TextSizeDefaultTitle);
                break;
            case R.id.TextSize225:
                textView = viewGroup.findViewById(R.id.TextSize225Title);
                break;
            case R.id.TextSize200:
                textView = viewGroup.findViewById(R.id.TextSize200Title);
                break;
            case R.id.TextSize250:
                textView = viewGroup.findViewById(R.id.TextSize250Title);
                break;
            case R.id.TextSize100:
                textView = viewGroup.findViewById(R.id.TextSize100Title);
                break;
            case R.id.TextSize125:
                textView = viewGroup.findViewById(R.id.TextSize125Title);
                break;
            case R.id.TextSize150:
                textView = viewGroup.findViewById(R.id.TextSize150Title);
                break;
            case R.id.TextSize175:
                textView = viewGroup.findViewById(R.id.TextSize175Title);
                break;
            case R.id.TextOpacity20Title:
                textView = viewGroup.findViewById(R.id.TextOpacity25);
                break;
            case R.id.TextOpacity75Title:
                textView = viewGroup.findViewById(R.id.TextOpacity100);
                break;
            case R.id.TextColorBlackTitle:
                textView = viewGroup.findViewById(R.id.TextColorRed);
                break;
            case R.id.TextOpacity50Title:
                textView = viewGroup.findViewById(R.id.TextOpacity75);
                break;
            case R.id.TextColorWhiteTitle:
                textView = viewGroup.findViewById(R.id.TextColorBlack);
                break;
            case R.id.TextOpacity25Title:
                textView = viewGroup.findViewById(R.id.TextOpacity50);
                break;
            case R.id.TextOpacity0Title:
                textView = viewGroup.findViewById(R.id.TextOpacity20);
                break;
            case R.id.TextOpacity100Title:
                textView = viewGroup.findViewById(R.id.TextColorWhite);
                break;
            case R.id.TextEdgeDropShadowTitle:
                textView = viewGroup.findViewById(R.id.TextEdgeDefault);
                break;
            case R.id.TextSize75:
                textView = viewGroup.findViewById(R.id.TextSize75Title);
                break;
            case R.id.TextSize50:
                textView = viewGroup.findViewById(R.id.TextSize50Title);
                break;
            case R.id.TextEdgeDefaultTitle:
                textView = viewGroup.findViewById(R.id.normalTextSize);
                break;
            case R.id.FontStyleCasual:
                textView = viewGroup.findViewById(R.id.TextOpacity0);
                break;
            case R.id.TextColorGreenTitle:
                textView = viewGroup.findViewById(R.id.TextColorBlue);
                break;
            case R.id.TextColorBlueTitle:
                textView = viewGroup.findViewById(R.id.TextColorCyan);
                break;
            case R.id.TextColorCyanTitle:
                textView = viewGroup.findViewById(R.id.TextColorYellow);
                break;
            case R.id.TextColorRedTitle:
                textView = viewGroup.findViewById(R.id.TextColorGreen);
                break;
            case R.id.TextColorYellowTitle:
                textView = viewGroup.findViewById(R.id.TextColorMagenta);
                break;
            case R.id.TextColorMagentaTitle:
                textView = viewGroup.findViewById(R.id.TextColorTransparent);
                break;
            case R.id.TextColorTransparentTitle:
                textView = viewGroup.findViewById(R.id.TextColorDefault);
                break;
            case R.id.FontStyleCursiveTitle:
                textView = viewGroup.findViewById(R.id.FontStyleCursive);
                break;
            case R.id.FontStyleProportionalSansSerifTitle:
                textView = viewGroup.findViewById(R.id.FontStyleProportionalSansSerif);
                break;
            default:
                textView = viewGroup.findViewById(R.id.text_view_base);
                break;
        }

        // A child that exists but is not a TextView also yields null, which setOptionSelected
        // logs.
        if(textView instanceof TextView) return (TextView) textView;
        return null;
    }


}
