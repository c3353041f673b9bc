/*
 * Chooses and applies the subtitle track for a VideoPlayerController and styles its subtitles.
 * selectSubtitleTrack finds the text renderer and asks findSelectedTrackIndex for an index into
 * the item's subtitle lists. It then either disables the renderer or sets a selection override and
 * loads the matching subtitle to Cast. The index depends on the player's subtitle source, enabled
 * state, forced flag and selected locale or language. Outside the playback-info path, it falls
 * back to extra tracks in the audio language. SubtitleStyle keeps colors, opacities, edge type,
 * font and size, and applyStyleToView turns it into a caption style for a SubtitleView.
 */
package com.obratia.core.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.OptIn;
import androidx.media3.common.C;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.SubtitleView;

import com.obratia.core.AudioFormatUtils;
import com.obratia.core.AudioFormatUtils.LanguageCode;
import com.obratia.core.data.ErrorDetails;
import com.obratia.core.data.PlaybackInfo;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;

import java.io.Serializable;

@OptIn(markerClass = UnstableApi.class)
public class SubtitleManager
{
    protected static final String TAG = "VideoPlayerSubtitles";
    public static float DEFAULT_OPACITY = 1f, MAX_ALPHA = 255f, DEFAULT_TEXT_SIZE = 20f;
    public static String DEFAULT_FONT = "DEFAULT";


    private VideoPlayerController player;


    protected SubtitleManager (VideoPlayerController player){
        this.player = player;
    }


    /**
     * Drops the color's own alpha and appends the given alpha after RGB. Example: Color.YELLOW
     * with FF gives #FFFF00FF. A color of 0 gives #00000000 whatever alpha is passed.
     */
    private String toColorHex(@ColorInt int color, String alpha) {
        if (color == 0) return "#00000000";
        return "#" + String.format("%06X", (0xFFFFFF & color)) + alpha;
    }


    /**
     * Returns an index into a combined list, or -1. The playback-info path searches chapters, or
     * previews offset by the chapter count, by selected locale and extension. The other path
     * searches subtitle tracks by LanguageCode, or else extra tracks offset by the subtitle track
     * count.
     */
    private int findSelectedTrackIndex() {
        MappingTrackSelector.MappedTrackInfo i = player.trackSelector.getCurrentMappedTrackInfo();
        // Only logs each text track format for debugging and does not affect the result.
        for (int ridx=0; ridx<i.getRendererCount(); ridx++) {

            if (player.exoPlayer.getRendererType(ridx) == C.TRACK_TYPE_TEXT) {
                TrackGroupArray groups = i.getTrackGroups(ridx);
                for (int gidx=0; gidx<groups.length; gidx++) {
                    TrackGroup tg = groups.get(gidx);
                    for (int tidx=0; tidx<tg.length; tidx++) {

                        Logger2.logDebug(TAG, "sub track:" + tg.getFormat(tidx));

                    }
                }

            }
        }


        // Audio language with any trailing digit removed. Extra tracks are compared against it
        // below.
        final String selectedLanguage = PlayerUtils.stripTrailingDigit(player.currentAudioSetting.getLanguage());
        if (player.usesPlaybackInfoSubtitles()) {

            if (player.isSubtitlesEnabled() && player.getSelectedSubtitleLocale() != null) {
                // Chapters are searched when not forced and previews when forced.
                if (!player.forcedSubtitles) {
                    for (int idx = 0; idx < player.getVideoData().getChapters().size(); idx++) {

                        if (player.getVideoData().getChapters().get(idx).getLanguageCode().equalsIgnoreCase(player.getSelectedSubtitleLocale().toString()) &&
                                player.getVideoData().getChapters().get(idx).getExtension().equalsIgnoreCase(player.getSelectedSubtitleExtension())) {
                            return idx;
                        }
                    }
                }  else {

                    for (int idx = 0; idx < player.getVideoData().getPreviews().size(); idx++) {

                        if (player.getVideoData().getPreviews().get(idx).getLanguageCode().equalsIgnoreCase(player.getSelectedSubtitleLocale().toString()) &&
                                player.getVideoData().getPreviews().get(idx).getExtension().equalsIgnoreCase(player.getSelectedSubtitleExtension())) {
                            // Example: with 4 chapters, a match at preview 1 returns 5.
                            return player.getVideoData().getChapters().size() + idx;
                        }
                    }
                }
            }  else {
                return -1;
            }
        } else {
            if (player.isSubtitlesEnabled()) {
                // With subtitles enabled and a language set, a miss returns -1 without checking
                // extra tracks.
                if (player.languageCode != null) {
                    for (int idx = 0; idx < player.getSubtitleTracks().size(); idx++) {

                        LanguageCode code = AudioFormatUtils.findLanguageIgnoreCase(player.getSubtitleTracks().get(idx).getLanguage());
                        if (code != null) {
                            if (code == player.languageCode) {
                                return idx;
                            }
                        }

                    }
                    return -1;
                }
            }

            // Reached when subtitles are disabled or no language is set, and picks an extra track
            // in the audio language. Example: with 3 subtitle tracks, a match at extra track 1
            // returns 4.
            for (int idx = 0; idx < player.getVideoData().getExtraTracks().size(); idx++) {
                if (player.getVideoData().getExtraTracks().get(idx).getLanguage() != null) {
                    if (player.getVideoData().getExtraTracks().get(idx).getLanguage().equalsIgnoreCase(selectedLanguage)) {
                        return player.getSubtitleTracks().size() + idx;
                    }
                }
            }
        }

        return -1;
    }


    /**
     * Builds a caption style from the style's colors with opacity applied, a black edge color and
     * the resolved typeface. The text size is fixed in sp.
     */
    public static void applyStyleToView(SubtitleView v, SubtitleStyle style) {
        CaptionStyleCompat cc = new CaptionStyleCompat(
               style.selectedIndex,
                style.getBackgroundColor(true),
                style.getForegroundColor(true),
                style.edgeType,
                Color.BLACK,
                style.getTypeface(v.getContext()));
        v.setStyle(cc);
        v.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        v.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize);
    }


    /**
     * Returns the chosen track only when the index falls within getSubtitleTracks. Larger indices
     * still select a track but return null. Returns null with nothing changed when there is no
     * selector, no mapped info yet, or no text renderer with groups.
     */
    protected ErrorDetails selectSubtitleTrack() {
        if (player.trackSelector == null) return null;

        MappingTrackSelector.MappedTrackInfo i = player.trackSelector.getCurrentMappedTrackInfo();
        if (i == null) return null;

        // Find the last text renderer that has track groups.
        int subtitlesRendererIndex = -1;
        for (int ridx=0; ridx < i.getRendererCount(); ridx++) {
            if (i.getTrackGroups(ridx).length == 0) continue;

            if (player.exoPlayer.getRendererType(ridx) == C.TRACK_TYPE_TEXT) {
                subtitlesRendererIndex = ridx;
            }
        }
        if (subtitlesRendererIndex == -1) return null;


        int index = findSelectedTrackIndex();
        Logger2.logDebug(TAG, "Selected subtitle index: " + index);


        ErrorDetails selectedTrack = null;
        if (index >= 0 && index < player.getSubtitleTracks().size()) {
            selectedTrack = player.getSubtitleTracks().get(index);
        }

        // With no match, any override is cleared and the text renderer is switched off (no track
        // to show), and Cast is loaded with null url, language and style.
        if (index == -1) {
            player.trackSelector.setParameters(
                    player.trackSelector.buildUponParameters()
                            .clearSelectionOverrides(subtitlesRendererIndex));
            player.setRendererDisabled(subtitlesRendererIndex, true);
            player.castLoad(null, null, null);

        } else {
            player.setRendererDisabled(subtitlesRendererIndex, false);

            // The index is used as a track group index within the text renderer, taking track 0 of
            // that group. The lists searched by findSelectedTrackIndex are therefore expected in
            // the renderer's group order.
            DefaultTrackSelector.SelectionOverride override =
                    new DefaultTrackSelector.SelectionOverride(index, 0);

            player.trackSelector.setParameters(
                    player.trackSelector.buildUponParameters()
                            .setSelectionOverride(subtitlesRendererIndex,
                                    i.getTrackGroups(subtitlesRendererIndex),
                                    override));

            // Load subtitles to Cast.
            SubtitleStyle style = player.subtitleStyle;
            // Cast is loaded only while subtitles are enabled. Otherwise the local override is set
            // and Cast is left as it was.
            if (player.isSubtitlesEnabled()) {
                // Colors go to Cast as #RRGGBBFF strings, except 0, which becomes #00000000.
                com.draratro.exoplayer.cast.SubtitleStyle subStyle = new com.draratro.exoplayer.cast.SubtitleStyle(
                        toColorHex(style.selectedIndex, "FF"),
                        toColorHex(style.backgroundColor, "FF"),
                        toColorHex(style.foregroundColor, "FF"),
                        style.edgeType,
                        toColorHex(Color.YELLOW, "FF"),
                        style.fontPath
                );

                if (player.usesPlaybackInfoSubtitles()) {
                    if (player.getVideoData() != null) {
                        // Indices past the chapter list, the forced previews, are not sent to
                        // Cast.
                        if (index < player.getVideoData().getChapters().size()) {
                            PlaybackInfo.SubtitleTrack track = player.getVideoData().getChapters().get(index);
                            player.castLoad(track.getUrl(), track.getLanguageCode(), subStyle);
                        }
                    }

                } else {
                    if (index < player.getSubtitleTracks().size()) {
                        ErrorDetails track = player.getSubtitleTracks().get(index);
                        player.castLoad(track.getUrl(), track.getLanguage(), subStyle);
                    }
                }
            }
        }

        return selectedTrack;
    }



    /**
     * Reapplies the player's current style. It is skipped while there is no player view or
     * subtitle view.
     */
    protected void refreshSubtitleStyle(){
        if ( player.playerView !=null &&
                player.playerView.getSubtitleView()!=null){
            applyStyleToView(player.playerView.getSubtitleView(), player.subtitleStyle);
        }
    }


    /**
     * Serializable subtitle settings. Opacities are kept apart from colors and are combined only
     * when a getter is asked to apply alpha.
     */
    public static class SubtitleStyle implements Serializable {

        // Edge types
        public static final int EDGE_NONE         = CaptionStyleCompat.EDGE_TYPE_NONE;
        /**
         * Same values as the CaptionStyleCompat edge types, so edgeType passes straight to it.
         */
        public static final int EDGE_OUTLINE      = CaptionStyleCompat.EDGE_TYPE_OUTLINE;
        public static final int EDGE_DROP_SHADOW  = CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW;
        public static final int EDGE_RAISED       = CaptionStyleCompat.EDGE_TYPE_RAISED;
        public static final int EDGE_DEPRESSED    = CaptionStyleCompat.EDGE_TYPE_DEPRESSED;


        int selectedIndex = -1, backgroundColor, foregroundColor, edgeType;
        float backgroundOpacity, foregroundOpacity;
        /**
         * Not serialized. getTypeface rebuilds it lazily from fontPath.
         */
        transient Typeface typeface;
        String fontPath;
        float textSize;


        /**
         * Defaults: transparent colors, full opacity, no edge, the DEFAULT font, size 20 and
         * selectedIndex -1.
         */
        public SubtitleStyle() {
            this.selectedIndex = -1;
            this.backgroundColor = Color.TRANSPARENT;
            this.foregroundColor = Color.TRANSPARENT;
            this.backgroundOpacity = DEFAULT_OPACITY;
            this.foregroundOpacity = DEFAULT_OPACITY;
            this.typeface = null;
            this.edgeType = SubtitleStyle.EDGE_NONE;
            this.fontPath = DEFAULT_FONT;
            this.textSize = DEFAULT_TEXT_SIZE;
        }


        /**
         * A transparent color stays transparent whatever the opacity. Otherwise the alpha is
         * round(opacity × 255). Example: opacity 0.5 gives round(127.5) = 128.
         */
        private static int withAlpha(float alpha, int color) {
            if (color == Color.TRANSPARENT) return Color.TRANSPARENT;

            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);

            int a = (int) Math.round(alpha * MAX_ALPHA);
            int newColor = Color.argb(a, red, green, blue);
            return newColor;
        }


        public float getBackgroundOpacity() {
            return backgroundOpacity;
        }


        /**
         * With applyAlpha, the stored opacity replaces the color's alpha. Without it, the raw
         * color is returned.
         */
        public int getBackgroundColor(boolean applyAlpha) {
            if (applyAlpha) {
                return withAlpha(this.backgroundOpacity, this.backgroundColor);
            }

            return backgroundColor;
        }


        public float getForegroundOpacity() {
            return foregroundOpacity;
        }


        public int getForegroundColor(boolean applyAlpha) {
            if (applyAlpha) {
                return withAlpha(this.foregroundOpacity, this.foregroundColor);
            }

            return foregroundColor;
        }


        public int getEdgeType() {
            return edgeType;
        }


        /**
         * Cached after the first call. A null, empty or DEFAULT path gives Typeface.DEFAULT, and
         * any other path is loaded from the app's assets.
         */
        public Typeface getTypeface(Context context) {
            if (typeface == null) {
                if (NetworkHelper.isNullOrEmptyString(fontPath) || fontPath.equals(DEFAULT_FONT)) {
                    typeface = Typeface.DEFAULT;
                } else {
                    typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
                }
            }

            return typeface;
        }


        public String getFontPath() {
            return fontPath;
        }


        public int getSelectedIndex() {
            return selectedIndex;
        }


        public float getTextSize() {
            return textSize;
        }


        public void setBackgroundOpacity(float backgroundOpacity) {
            this.backgroundOpacity = backgroundOpacity;
        }


        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }


        public void setForegroundOpacity(float foregroundOpacity) {
            this.foregroundOpacity = foregroundOpacity;
        }


        public void setForegroundColor(int textColor) {
            this.foregroundColor = textColor;
        }


        public void setEdgeType(int edgeType) {
            this.edgeType = edgeType;
        }


        /**
         * Clears the cached typeface only when the path changes, so the next getTypeface loads the
         * new font.
         */
        public void setFontPath(String fontPath) {
            if (this.fontPath == null || !this.fontPath.equals(fontPath)) {
                this.typeface = null;
            }
            this.fontPath = fontPath;
        }


        public void setSelectedIndex(int index) {
            this.selectedIndex = index;
        }


        public void setTextSize(float textSize) {
            this.textSize = textSize;
        }
    }
}
