/*
 * Controls which subtitle track the player shows and how subtitle text looks. setSubtitleSelection
 * finds the text renderer in the track selector's current mapping and asks getSubtitleIndex for a
 * track-group index. The index counts regular tracks first and forced tracks after them, following
 * the order in which populateSubtitles merged the sources. When the index is unset the renderer is
 * disabled; otherwise the renderer is enabled and that group's first track is selected. The
 * updateSubtitleView methods copy a SubtitleSettings holder onto a SubtitleView as a caption
 * style, centred text and a fixed size.
 */
package com.obratia.core.videoplayer;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.SubtitleView;
import com.obratia.core.data.SampleItem;
import com.obratia.core.data.ErrorDetails;

/*-------------------------------------------------------------------------------------------------*-
 * Core class for handling the players subtitle/closed captioning.
 */
public class VideoPlayerSubtitles {
    /**
     * Owning player, whose track selector, player, view, selected languages and subtitle lists
     * this class reads.
     */
    private VideoPlayer mVideoPlayer = null; // Video player

    /*-------------------------------------------------------------------------------------------------*-
     * Holder for subtitle settings to control how they appear on the screen
     */
    public static class SubtitleSettings {
        /**
         * Defaults give white text on a transparent background with no edge effect, in the default
         * typeface at 24 sp.
         */
        int textColor = Color.WHITE;
        int bgColor = Color.TRANSPARENT;
        int borderColor = Color.TRANSPARENT;
        int edgeStyle = CaptionStyleCompat.EDGE_TYPE_NONE;
        Typeface font = Typeface.DEFAULT;
        float textSize = 24;

        /*-------------------------------------------------------------------------------------------------*-
         * Default Constructor
         */
        public SubtitleSettings() {
        }

        /*-------------------------------------------------------------------------------------------------*-
         * Constructor
         */
        public SubtitleSettings(int textColor, int bgColor, int borderColor, int edgeStyle,
                                Typeface typeface, float textSize) {
            this.textColor = textColor;
            this.bgColor = bgColor;
            this.borderColor = borderColor;
            this.edgeStyle = edgeStyle;
            this.font = typeface;
            this.textSize = textSize;
        }

        /*-------------------------------------------------------------------------------------------------*-
         * Simple getter methods
         */
        public int getTextColor() {
            return textColor;
        }
        public int getBgColor() { return bgColor; }
        public int getBorderColor() {
            return borderColor;
        }
        public int getEdgeStyle() {
            return edgeStyle;
        }
        public Typeface getFont() {
            return font;
        }

        public float getTextSize() {
            return textSize;
        }

        /*-------------------------------------------------------------------------------------------------*-
         * Simple setter methods
         */
        public void setTextColor(int textColor) { this.textColor = textColor; }
        public void setBgColor(int bgColor) { this.bgColor = bgColor; }
    }

    /*-------------------------------------------------------------------------------------------------*-
     * Constructor
     */
    protected VideoPlayerSubtitles(VideoPlayer videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    /*-------------------------------------------------------------------------------------------------*-
     * Set the subtitles track (closed captioning)
     */
    protected void setSubtitleSelection() {
        //----- Get track group info -----
        if (mVideoPlayer.mTrackSelector == null) {
            // No track selector yet means nothing can be selected, so the current selection is
            // left as it is.
            return;
        }

        MappingTrackSelector.MappedTrackInfo trackInfo = mVideoPlayer.mTrackSelector.getCurrentMappedTrackInfo();
        // The mapping is null until tracks have been mapped, and the call then does nothing.
        if (trackInfo == null) {
            return;
        }

        // Find the subtitle renderer
        int rendererIndex = C.INDEX_UNSET;
        // The loop keeps the last renderer that both has track groups and is a text renderer, so
        // with several text renderers the highest index wins.
        for (int i = 0; i < trackInfo.getRendererCount(); i++) {
            TrackGroupArray trackGroups = trackInfo.getTrackGroups(i);
            if (trackGroups.length != 0) { // if any track groups are in a renderer
                if (mVideoPlayer.mPlayer.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                    rendererIndex = i;
                }
            }
        }

        if (rendererIndex == C.INDEX_UNSET) {
            return;
        }

        int subtitleIndex = getSubtitleIndex();

        // If we are not showing subtitles
        if (subtitleIndex == C.INDEX_UNSET) {
            // Hiding subtitles clears any override on the text renderer and then disables it, in
            // two separate parameter updates.
            mVideoPlayer.mTrackSelector.setParameters(
                    mVideoPlayer.mTrackSelector.buildUponParameters().clearSelectionOverrides(
                            rendererIndex));
            mVideoPlayer.mTrackSelector.setParameters(
                    mVideoPlayer.mTrackSelector.buildUponParameters().setRendererDisabled(
                            rendererIndex,
                            true));
        }
        else { // Show the subtitle closed captioning
            // The renderer is re-enabled before the override is set, so a renderer disabled by an
            // earlier call can show text again.
            mVideoPlayer.mTrackSelector.setParameters(
                    mVideoPlayer.mTrackSelector.buildUponParameters().setRendererDisabled(
                            rendererIndex,
                            false));
            // subtitleIndex selects a whole track group, and 0 picks that group's first track.
            DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(subtitleIndex, 0);

            mVideoPlayer.mTrackSelector.setParameters(mVideoPlayer.mTrackSelector.buildUponParameters().setSelectionOverride(
                    rendererIndex,
                    trackInfo.getTrackGroups(rendererIndex),
                    selectionOverride));
        }
    }

    /*-------------------------------------------------------------------------------------------------*-
     * Update the subtitle view
     */
    protected void updateSubtitleView() {
        // Nothing is styled until the player view and its subtitle view exist.
        if (mVideoPlayer.mPlayerView == null || mVideoPlayer.mPlayerView.getSubtitleView() == null) {
            return;
        }
        updateSubtitleView(mVideoPlayer.mPlayerView.getSubtitleView(), mVideoPlayer.mSubtitleSettings);
    }

    /*-------------------------------------------------------------------------------------------------*-
     * Apply the subtitle settings to a subtitle view
     */
    public static void updateSubtitleView(SubtitleView subtitleView, SubtitleSettings subtitleSettings) {

        // Set the subtitle styles
        CaptionStyleCompat captionStyleCompat =
                new CaptionStyleCompat(
                        subtitleSettings.textColor,
                        subtitleSettings.bgColor,
                        subtitleSettings.borderColor,
                        subtitleSettings.edgeStyle,
                        Color.BLACK,
                        subtitleSettings.font);

        // Set the subtitle style and center the text
        subtitleView.setStyle(captionStyleCompat);
        subtitleView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Fix the text height
        subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleSettings.textSize);
    }

    /*-------------------------------------------------------------------------------------------------*-
     * Get the subtitle track index
     */
    private int getSubtitleIndex() {

        // The audio language loses any trailing variant digit before it is compared with forced
        // subtitle languages; for example, a code FR2 becomes FR.
        String selectedAudioLanguageStripped =
                VideoPlayerUtils.getLanguageCode(mVideoPlayer.mSelectedAudioLanguage.getLanguageCode());

        //----- Determine the correct subtitle index to choose given the selected audio language and subtitle selection acceptable languages -----
        if(!mVideoPlayer.isContentQAMode()) {
            int subtitleIndex;
            // When subtitles are on and a language is chosen, only regular tracks are searched. If
            // no language matches, the method returns unset and does not fall back to forced
            // tracks.
            if (mVideoPlayer.getShowSubtitles() && mVideoPlayer.mSelectedSubtitleLanguage != null) {
                for (subtitleIndex = 0; subtitleIndex < mVideoPlayer.getSubtitles().size(); subtitleIndex++) {
                    if (mVideoPlayer.getSubtitles().get(subtitleIndex).getLanguage().equalsIgnoreCase(
                            mVideoPlayer.mSelectedSubtitleLanguage.toString())) {
                        return subtitleIndex;
                    }
                }
            } else {

                // Store the subtitle index if it's found
                int forcedSubtitleIndex = C.INDEX_UNSET;

                //----- Find a forced subtitle language that matches that audio language -----
                for (subtitleIndex = 0; subtitleIndex < mVideoPlayer.getForcedSubtitles().size(); subtitleIndex++) {
                    // Forced tracks are matched against the audio language, so they appear only
                    // when subtitles are off or no subtitle language is chosen.
                    if (mVideoPlayer.getForcedSubtitles().get(subtitleIndex).getLanguage().equalsIgnoreCase(
                            selectedAudioLanguageStripped)) {
                        // Pick the first matching forced subtitle
                        if (forcedSubtitleIndex == C.INDEX_UNSET) {
                            // Forced tracks follow the regular ones in the merged source. For
                            // example, with 3 regular tracks a match at forced position 1 gives
                            // index 4.
                            forcedSubtitleIndex = subtitleIndex + mVideoPlayer.getSubtitles().size();
                        }
                    }
                }

                // If necessary, then re-set the subtitle index to the forced subtitle we determined was acceptable
                if (forcedSubtitleIndex != C.INDEX_UNSET) {
                    return forcedSubtitleIndex;
                }
            }
        } else {

            int subtitleIndex;
            if (mVideoPlayer.getShowSubtitles() && mVideoPlayer.getSelectedSubtitleLanguage() != null) {
                // In QA mode a track must match both the selected language and the sample subtitle
                // format, case-insensitively; the forced-subtitle flag decides which list is
                // searched.
                if(!mVideoPlayer.getUseSampleForcedSubtitles()) {
                    // Show selected subtitle from available
                    for (subtitleIndex = 0; subtitleIndex <
                            mVideoPlayer.getPlaybackItem().getSampleSubtitleTracks().size();
                         subtitleIndex++) {
                        if (mVideoPlayer.getPlaybackItem().getSampleSubtitleTracks()
                                .get(subtitleIndex).getLanguageCode().
                                equalsIgnoreCase(mVideoPlayer.getSelectedSubtitleLanguage().
                                        toString()) &&
                                mVideoPlayer.getPlaybackItem().getSampleSubtitleTracks()
                                        .get(subtitleIndex).getSubtitleFormat().
                                        equalsIgnoreCase(mVideoPlayer.getSampleSubtitleFormat())) {
                            return subtitleIndex;
                        }
                    }
                } else {
                    for (subtitleIndex = 0; subtitleIndex <
                            mVideoPlayer.getPlaybackItem().getForcedSampleSubtitleTracks().size();
                         subtitleIndex++) {
                        if (mVideoPlayer.getPlaybackItem().getForcedSampleSubtitleTracks()
                                .get(subtitleIndex).getLanguageCode().
                                equalsIgnoreCase(mVideoPlayer.getSelectedSubtitleLanguage().
                                        toString()) && mVideoPlayer.getPlaybackItem().
                                getForcedSampleSubtitleTracks()
                                        .get(subtitleIndex).getSubtitleFormat().
                                        equalsIgnoreCase(mVideoPlayer.getSampleSubtitleFormat())) {
                            // A forced sample match is offset by the sample subtitle count,
                            // following the same regular-then-forced order as the merged sources.
                            return mVideoPlayer.getPlaybackItem().getSampleSubtitleTracks().
                                    size() +
                                    subtitleIndex;
                        }
                    }
                }
            }
        }

        // If we didn't find a subtitle, return -1 to disable subtitles
        return C.INDEX_UNSET;
    }
    
}
