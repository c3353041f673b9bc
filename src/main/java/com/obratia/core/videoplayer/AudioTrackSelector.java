/*
 * Builds the list of audio settings the player can offer, picks one by language and audio type,
 * and applies it as a Media3 selection override so that playback uses the matching track.
 * applyPreferredTrack drives the flow: buildTrackList first refreshes the subtitle language list
 * and then collects settings from the mapped tracks, a setting is chosen from that list, and
 * findPreferredTrack searches the tracks again to override one through selectAudioTrack. All state
 * is shared through the VideoPlayerController, whose track selector, current setting, setting list
 * and selected track this code reads and writes. Every pass needs the selector's current mapped
 * track info; without it the list stays empty and no track is chosen. getAudioTracks and
 * getCurrentTrack only read track data and change nothing.
 */
package com.obratia.core.videoplayer;

import android.util.Log;

import androidx.annotation.OptIn;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.source.TrackGroupArray;
import com.draratro.exoplayer.renderer.SubtitleRenderer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import com.draratro.exoplayer.feature.audio.AudioFallbackSelector;
import com.draratro.exoplayer.trackselection.CustomTrackSelector;
import com.obratia.core.AudioFormatUtils.AudioSetting;
import com.obratia.core.AudioFormatUtils.AudioType;
import com.obratia.core.AudioFormatUtils.LanguageCode;
import com.obratia.core.data.ErrorDetails;
import com.obratia.core.data.MediaItem2;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Holds no state of its own except the controller reference, so each call recomputes from the
 * player's current mapped tracks.
 */
@OptIn(markerClass = UnstableApi.class)
public class AudioTrackSelector {

    protected static final String TRACK_LOG_TAG = "VideoPlayerTrack";
    protected static final String LANGUAGE_LOG_TAG = "AudioLanguageChange";
    /**
     * Sentinel for dtsxRenderer in findPreferredTrack, meaning no DTS:X renderer index was
     * recorded; any real renderer index is zero or more.
     */
    protected static final int NO_RENDERER = -1;

    /**
     * Source and sink of all state used here: trackSelector, exoPlayer and player are read, and
     * currentAudioSetting, selectedAudioTrack and audioSettings are written back.
     */
    private VideoPlayerController playerContext;

    protected AudioTrackSelector(VideoPlayerController playerContext) {
        this.playerContext = playerContext;
    }

    /**
     * Turns the language of track i of the group into an AudioSetting of the given type; tracks
     * without a language are silently dropped, and no check is made for an entry that is already
     * present.
     */
    private void addLanguageTrack(TrackGroup trackGroup, int i, ArrayList<AudioSetting> preferredAudioSettings, ArrayList<AudioSetting> audioSettings, AudioType audioType) {
        String currentLanguage = trackGroup.getFormat(i).language;
        if (currentLanguage != null) {
            if (currentLanguage.equalsIgnoreCase(playerContext.preferredLanguage)) {
                // Inserting at index 0 puts the latest preferred-language track ahead of earlier
                // ones, so preferred entries end up in reverse discovery order before any sort.
                preferredAudioSettings.add(0, new AudioSetting(audioType, LanguageCode.customValueOf(currentLanguage.toUpperCase(Locale.ROOT))));
            } else {
                audioSettings.add(
                        new AudioSetting(audioType, LanguageCode.customValueOf(currentLanguage.toUpperCase(Locale.ROOT)))
                );
            }
        }
    }

    /**
     * Applies track j of group i on renderer k as the only override on that renderer and returns
     * true, or returns false and leaves the parameters untouched when the track cannot be used.
     */
    private boolean selectAudioTrack(int i, int j, int k, MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        Format format = mappedTrackInfo.getTrackGroups(k).get(i).getFormat(j);


        // A track must be fully supported by the renderer (FORMAT_HANDLED, not just exceeding
        // capabilities) and carry a language; callers rely on false to move on to the next
        // candidate.
        if (mappedTrackInfo.getTrackSupport(k, i, j) != C.FORMAT_HANDLED || !hasLanguage(format)) {
            return false;
        }

        // Builds on the selector's current parameters, so overrides on other renderers survive
        // while this renderer's old override is cleared first and it is re-enabled in case an
        // earlier fallback disabled it.
        DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(i, j);
        DefaultTrackSelector.Parameters.Builder parametersBuilder
                = playerContext.trackSelector.getParameters().buildUpon()
                .clearSelectionOverrides(k)
                .setRendererDisabled(k, false)
                .setSelectionOverride(k, mappedTrackInfo.getTrackGroups(k), override);
        // Tunneling is turned on only for a DTS:X profile 2 track while the controller allows
        // tunneling and the dedicated DTS:X renderer is off; every other track, even with
        // tunneling allowed, is applied with tunneling switched off.
        boolean tunneling = playerContext.tunnelingEnabled
                && format.sampleMimeType != null
                && format.sampleMimeType.equals("audio/vnd.dts.uhd;profile=p2")
                && !playerContext.isDtsxRendererEnabled();

        if (tunneling) {
            parametersBuilder.setTunnelingEnabled(true);
        } else {
            parametersBuilder.setTunnelingEnabled(false);
            // This resets a static shared by every subtitle renderer, not only this player's, each time
            // a non-tunneled track is applied.
            SubtitleRenderer.SUB_TITLE_SHIFT = 0;
        }
        Logger2.logDebug(TRACK_LOG_TAG, "Audio Track selected: " + format);
        Logger2.logDebug(TRACK_LOG_TAG, "Audio Track tunneling enabled: " + tunneling);
        playerContext.trackSelector.setParameters(parametersBuilder);
        return true;
    }

    /**
     * Maps a DTS:X track's channel count to an audio type. With channel layout off the result is
     * always DTSX. With it on, -1 (Format.NO_VALUE, unknown) or 6 give DTSX51, 10 gives DTSX514,
     * and any other count, for example 8, stays DTSX.
     */
    private AudioType resolveDtsxType(int channelCount) {
        AudioType audioType = AudioType.DTSX;
        if (playerContext.isDtsxChannelLayoutEnabled()) {
            if (channelCount == -1 || channelCount == 6) {
                audioType = AudioType.DTSX51;
            } else if (channelCount == 10) {
                audioType = AudioType.DTSX514;
            }
        }
        return audioType;
    }

    /**
     * Exact language match; applyPreferredTrack tries this before the looser containsLanguage
     * test.
     */
    private static boolean matchesLanguage(LanguageCode languageCode, AudioSetting audioSetting) {
        return audioSetting.getLanguage().equals(languageCode);
    }

    /**
     * Looser match on enum names: true when the setting's language name contains the wanted name
     * as a substring, so an exact match also passes.
     */
    private static boolean containsLanguage(LanguageCode languageCode, AudioSetting audioSetting) {
        return audioSetting.getLanguage().name().contains(languageCode.name());
    }

    private static boolean matchesTrackType(AudioType audioType, AudioSetting audioSetting) {
        return audioSetting.getAudioType().equals(audioType);
    }

    /**
     * Throws on an empty list; applyPreferredTrack only reaches it after checking that the list is
     * not empty.
     */
    private static AudioSetting firstTrack(ArrayList<AudioSetting> audioSettings) {
        return audioSettings.get(0);
    }

    private static boolean matchesTrackTypeOf(AudioType audioType, AudioSetting audioSetting) {
        return audioSetting.getAudioType().equals(audioType);
    }

    /**
     * Sorts the given list in place before taking its head; applyPreferredTrack passes its
     * filtered copy, so the controller's list order is not changed here.
     */
    private static AudioSetting sortedFirstTrack(ArrayList<AudioSetting> audioSettings) {
        PlayerUtils.sortTracks(audioSettings);
        return audioSettings.get(0);
    }

    /**
     * False when the candidate has no language, so such candidates never count as duplicates in
     * buildTrackList.
     */
    private static boolean sameLanguage(Format format, AudioTrackCandidate audioTrackCandidate) {
        String language = audioTrackCandidate.format.language;
        return language != null && language.equals(format.language);
    }

    private static void addStereoTrack(ArrayList<AudioSetting> audioSettings, LanguageCode languageCode, String str) {
        audioSettings.add(new AudioSetting(AudioType.STEREO, languageCode));
    }

    /**
     * Used to test whether a subtitle language is already listed; an entry with a null language
     * never matches.
     */
    private static boolean matchesLanguageTag(String tag, ErrorDetails errorDetails) {
        return errorDetails.getLanguage() != null && errorDetails.getLanguage().equals(tag);
    }

    /**
     * Fills the player's subtitle language list from the text tracks of the current media.
     * <p>
     * Forced tracks, tracks without a language and languages already in the list are skipped.
     * Nothing is done if the list or the media item's chapter list already has entries.
     * </p>
     */
    protected void refreshTracks() {
        refreshTracks(false);
    }

    /**
     * With clearItems true the list is cleared only after the early return has checked that it is
     * empty.
     */
    protected void refreshTracks(boolean clearItems) {

        if (playerContext.getSubtitleTracks().size() > 0 || playerContext.getVideoData().getChapters().size() > 0) {
            return;
        }

        if (clearItems) playerContext.getSubtitleTracks().clear();

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = playerContext.trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) return;

        // Iterate through all renderers looking for text tracks.
        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
            // The renderer type is taken from the player rather than from the mapped track info;
            // both are indexed by the same renderer index.
            if (playerContext.exoPlayer.getRendererType(rendererIndex) == C.TRACK_TYPE_TEXT) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);

                // Iterate through all available track groups for text.
                for (int i = 0; i < trackGroups.length; i++) {
                    TrackGroup group = trackGroups.get(i);

                    // Iterate through all formats in the current track group.
                    for (int j = 0; j < group.length; j++) {
                        Format format = group.getFormat(j);

                        String language = format.language; // Get the language from the format.
                        // Forced text tracks are left out of the list even when their language is
                        // new.
                        boolean isExcluded = (format.selectionFlags & C.SELECTION_FLAG_FORCED) != 0;

                        if (!NetworkHelper.isNullOrEmptyString(language)) {

                            // Check whether this language is already in the list
                            boolean notLogged = playerContext.getSubtitleTracks().stream()
                                    .noneMatch(errorDetails -> matchesLanguageTag(language, errorDetails));

                            if (notLogged && !isExcluded) {

                                // Only the language carries data from the track; the other
                                // constructor arguments are fixed values.
                                ErrorDetails details = new ErrorDetails("", language, 0);

                                playerContext.getSubtitleTracks().add(details);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds and applies the optimal audio track settings for playback based on renderer capabilities,
     * supported formats, and language preferences.
     *
     * @return Pair containing language and codec of the selected track, or null if no match
     */
    protected StringPair findPreferredTrack() {

        // Without mapped track info nothing is reset and null is returned, so the renderers keep
        // their previous overrides.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = playerContext.trackSelector.getCurrentMappedTrackInfo();

        if (mappedTrackInfo == null) return null;

        int dtsxRenderer = NO_RENDERER;

        // First pass resets every audio renderer: overrides are cleared and each is enabled, so
        // that a track on any of them can be chosen and a renderer disabled by an earlier failed
        // search is usable again.
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                playerContext.trackSelector.setParameters(
                        playerContext.trackSelector.buildUponParameters()
                                .clearSelectionOverrides(i)
                );

                playerContext.setRendererDisabled(i, false);

                // Records the DTS:X renderer by its name; if several audio renderers had that
                // name, the last one found would be kept.
                if (playerContext.isDtsxRendererEnabled() && mappedTrackInfo.getRendererName(i).equalsIgnoreCase("dtsx-audio-renderer")) {
                    dtsxRenderer = i;
                }
            }
        }

        ArrayList<AudioTrackCandidate> dtsxCandidates = new ArrayList<>();

        for (int k = 0; k < mappedTrackInfo.getRendererCount(); k++) {
            if (mappedTrackInfo.getRendererType(k) == C.TRACK_TYPE_AUDIO) {
                // The wanted setting is read again for each audio renderer; applyPreferredTrack
                // stores its choice in the controller before this method runs.
                AudioSetting lookFor = playerContext.getCurrentAudioSetting();
                Log.d(LANGUAGE_LOG_TAG, "Looking for " + lookFor.getLanguage() + " Type " + lookFor.getAudioType());
                for (int i = 0; i < mappedTrackInfo.getTrackGroups(k).length; i++) {
                    TrackGroup trackGroup = mappedTrackInfo.getTrackGroups(k).get(i);

                    for (int j = 0; j < trackGroup.length; j++) {
                        if (trackGroup.getFormat(j).sampleMimeType != null
                                && trackGroup.getFormat(j).sampleMimeType.contains(MimeTypes.BASE_TYPE_AUDIO)
                                && hasLanguage(trackGroup.getFormat(j))
                        ) {
                            // The upper-cased track language is compared with the wanted
                            // language's string form; hasLanguage above already ensures the
                            // language is not null.
                            String currentLanguage = trackGroup.getFormat(j).language.toUpperCase();
                            // Containment is checked both ways, so a track tagged EN matches a
                            // wanted string ENG and the reverse also holds; an empty language is
                            // excluded because every string contains the empty string.
                            if (!currentLanguage.isEmpty() && (lookFor.getLanguage().toString().contains(currentLanguage) || currentLanguage.contains(lookFor.getLanguage().toString()))) {
                                Log.d(LANGUAGE_LOG_TAG, "Language Match! Found " + trackGroup.getFormat(j).language.toUpperCase() + " Looking for language type " + lookFor.getAudioType() + " against codec " + trackGroup.getFormat(j).sampleMimeType);
                                // The first branch whose codec test fits the wanted type decides;
                                // if selectAudioTrack then fails, the search continues with the
                                // next track rather than another branch.
                                if (lookFor.getAudioType() == AudioType.ATMOS && trackGroup.getFormat(j).sampleMimeType.equals("audio/eac3-joc")) {
                                    if (selectAudioTrack(i, j, k, mappedTrackInfo)) {
                                        Log.d(LANGUAGE_LOG_TAG, "Applying ATMOS");
                                        return new StringPair(trackGroup.getFormat(j).language, trackGroup.getFormat(j).codecs);
                                    }
                                } else if (lookFor.isDtsX() && trackGroup.getFormat(j).sampleMimeType.equals("audio/vnd.dts.uhd;profile=p2")) {
                                    Log.d(LANGUAGE_LOG_TAG, "Applying DTSX");
                                    // When a DTS:X renderer was found and is enabled, only tracks
                                    // mapped to that renderer are considered; otherwise DTS:X
                                    // tracks on any audio renderer qualify.
                                    if (dtsxRenderer < 0 || !playerContext.isDtsxRendererEnabled() || k == dtsxRenderer) {
                                        // Without channel layout every matching DTS:X track is
                                        // collected and the widest one is tried after the loops.
                                        // With layout, the type resolved from the channel count
                                        // must equal the wanted DTS:X type.
                                        if (!playerContext.isDtsxChannelLayoutEnabled()) {
                                            AudioTrackCandidate audioTrackCandidate = new AudioTrackCandidate(
                                                    trackGroup,
                                                    i,
                                                    j,
                                                    k,
                                                    mappedTrackInfo
                                            );
                                            dtsxCandidates.add(audioTrackCandidate);
                                        } else if (resolveDtsxType(trackGroup.getFormat(j).channelCount) == lookFor.getAudioType()) {
                                            if (selectAudioTrack(i, j, k, mappedTrackInfo)) {
                                                Logger2.logDebug(TRACK_LOG_TAG, "dtsx track applied - dtsxRenderer:" + dtsxRenderer);
                                                return new StringPair(trackGroup.getFormat(j).language, trackGroup.getFormat(j).codecs);
                                            }
                                        }
                                    }
                                } else if (lookFor.getAudioType() == AudioType.RAW && trackGroup.getFormat(j).sampleMimeType.equals(MimeTypes.AUDIO_RAW)) {
                                    Log.d(LANGUAGE_LOG_TAG, "Applying RAW");
                                    if (selectAudioTrack(i, j, k, mappedTrackInfo)) {
                                        return new StringPair(trackGroup.getFormat(j).language, trackGroup.getFormat(j).codecs);
                                    }
                                } else if (lookFor.getAudioType() == AudioType.DTS && trackGroup.getFormat(j).codecs != null && trackGroup.getFormat(j).codecs.contains("dts") && !trackGroup.getFormat(j).codecs.contains("dtsx")) {
                                    if (selectAudioTrack(i, j, k, mappedTrackInfo)) {
                                        Log.d(LANGUAGE_LOG_TAG, "Applying DTS");
                                        return new StringPair(trackGroup.getFormat(j).language, trackGroup.getFormat(j).codecs);
                                    }
                                } else if (lookFor.getAudioType() == AudioType.SURROUND) {
                                    // A 5.1 match needs exactly 6 channels and excludes DTS codecs
                                    // and E-AC-3 JOC, so those tracks stay reserved for the DTS
                                    // and ATMOS settings.
                                    if (trackGroup.getFormat(j).channelCount == 6
                                            && (trackGroup.getFormat(j).codecs == null || !trackGroup.getFormat(j).codecs.contains("dts"))
                                            && !trackGroup.getFormat(j).sampleMimeType.equals("audio/eac3-joc")) { // 5.1
                                        if (selectAudioTrack(i, j, k, mappedTrackInfo)) {
                                            Log.d(LANGUAGE_LOG_TAG, "Applying SURROUND");
                                            return new StringPair(trackGroup.getFormat(j).language, trackGroup.getFormat(j).codecs);
                                        }
                                    }
                                } else if (lookFor.getAudioType() == AudioType.STEREO) {
                                    // Stereo here means any track with a codecs string that is not
                                    // E-AC-3 JOC, not DTS and not 6 channels, so mono or 8-channel
                                    // tracks also qualify; selectAudioTrack is called last, only
                                    // once the other tests pass.
                                    if (trackGroup.getFormat(j).codecs != null
                                            && !(trackGroup.getFormat(j).sampleMimeType.equals("audio/eac3-joc"))
                                            && !trackGroup.getFormat(j).codecs.contains("dts")
                                            && (trackGroup.getFormat(j).channelCount != 6)
                                            && selectAudioTrack(i, j, k, mappedTrackInfo)) {
                                        return new StringPair(trackGroup.getFormat(j).language, trackGroup.getFormat(j).codecs);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only reached when no direct match was applied; candidates are tried widest first, for
        // example 8 channels before 6 before unknown, and the first one selectAudioTrack accepts
        // wins.
        if (!dtsxCandidates.isEmpty()) {
            dtsxCandidates.sort(AudioTrackCandidate.comparator());

            for (int m = 0; m < dtsxCandidates.size(); m++) {
                AudioTrackCandidate candidate = dtsxCandidates.get(m);
                if (selectAudioTrack(candidate.groupIndex, candidate.trackIndex, candidate.rendererIndex, mappedTrackInfo)) {
                    Logger2.logDebug(TRACK_LOG_TAG, "dtsx track applied - dtsxRenderer:" + dtsxRenderer);
                    return new StringPair(candidate.format.language, candidate.format.codecs);
                }
            }
        }

        // Nothing matched: only the first audio renderer found is cleared and disabled, and the
        // loop stops there; any other audio renderers stay enabled from the first pass.
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                playerContext.trackSelector.setParameters(
                        playerContext.trackSelector.buildUponParameters().clearSelectionOverrides(i)
                );
                playerContext.setRendererDisabled(i, true);

                break;
            }

        }

        return null;
    }

    /**
     * Retrieves all audio tracks across all available audio renderers.
     * <p>The method inspects the current mapped track info and collects
     * {@link AudioTrackInfo} objects containing the group index, track index,
     * and associated {@link Format} metadata.</p>
     *
     * @return a list of {@link AudioTrackInfo} objects representing every audio
     * track currently available in the player.
     */
    public ArrayList<AudioTrackInfo> getAudioTracks() {
        // Callers always get a list; it is empty when the player or mapped track info is missing.
        ArrayList<AudioTrackInfo> tracks = new ArrayList<>();

        // Guards both the controller and its selector, since this public method may run before the
        // player is set up.
        MappingTrackSelector.MappedTrackInfo trackInfo =
                playerContext != null && playerContext.trackSelector != null
                        ? playerContext.trackSelector.getCurrentMappedTrackInfo()
                        : null;

        if (trackInfo == null) {
            Logger2.logError(TRACK_LOG_TAG, "Failed to retrieve audio tracks: current mapped track info is not available");
            return tracks;
        }

        int rendererCount = trackInfo.getRendererCount();

        // Iterate over all renderers
        for (int rendererIndex = 0; rendererIndex < rendererCount; rendererIndex++) {

            // Check if this renderer handles audio
            if (playerContext.exoPlayer.getRendererType(rendererIndex) != C.TRACK_TYPE_AUDIO) {
                continue;
            }

            // The group index counts within this renderer's TrackGroupArray and the renderer index
            // is not kept, so entries from two audio renderers can share a group index.
            TrackGroupArray trackGroups = trackInfo.getTrackGroups(rendererIndex);

            // Iterate over all track groups
            for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                TrackGroup trackGroup = trackGroups.get(groupIndex);

                // Iterate over all tracks in this group
                for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                    Format format = trackGroup.getFormat(trackIndex);

                    // Every track is listed, including unsupported ones and those without a
                    // language, unlike buildTrackList.
                    tracks.add(
                            new AudioTrackInfo(groupIndex, trackIndex, format)
                    );
                }
            }
        }

        return tracks;
    }

    /**
     * Returns the currently selected audio track.
     *
     * @return an AudioTrackInfo representing the active audio track,
     * or null if none is selected.
     */
    public AudioTrackInfo getCurrentTrack() {
        // Returns null rather than throwing when called before the player exists.
        if (playerContext == null || playerContext.player == null) {
            Logger2.logError(TRACK_LOG_TAG, "Failed to get current audio track: Player has not been initialized.");
            return null;
        }

        Tracks tracks = playerContext.player.getCurrentTracks();

        // Here the group index counts all groups in Tracks, of every type, so it does not line up
        // with the indices from getAudioTracks.
        for (int groupIndex = 0; groupIndex < tracks.getGroups().size(); groupIndex++) {
            Tracks.Group group = tracks.getGroups().get(groupIndex);

            // Only check audio tracks
            if (group.getType() != C.TRACK_TYPE_AUDIO) continue;

            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                // Returns the first selected audio track found; later selected audio tracks are
                // ignored.
                if (group.isTrackSelected(trackIndex)) {
                    return new AudioTrackInfo(groupIndex, trackIndex, group.getTrackFormat(trackIndex));
                }
            }
        }

        return null;
    }

    /**
     * Rebuilds the audio setting list, picks the best setting for the controller's current
     * language and type, applies it, and then notifies the controller.
     */
    protected void applyPreferredTrack() {
        ArrayList<AudioSetting> audioSettings = buildTrackList();
        // With no settings the current setting, the selection and the listeners are left
        // unchanged.
        if (audioSettings.isEmpty()) {
            Logger2.logError(LANGUAGE_LOG_TAG, "VideoPlayerLanguages : initLanguages() failed due to no languages available");
            return;
        }
        AudioSetting defaultAudio;
        // The wanted language and type come from the current setting before it is replaced, so a
        // new choice keeps as close to the previous one as possible.
        LanguageCode preferredLanguage = playerContext.currentAudioSetting.getLanguage();
        AudioType preferredAudioType = playerContext.currentAudioSetting.getAudioType();
        ArrayList<AudioSetting> preferredLangTracks = audioSettings.stream()
                .filter(audioSetting -> matchesLanguage(preferredLanguage, audioSetting))
                .collect(Collectors.toCollection(ArrayList::new));
        // No exact language match: fall back to settings whose language name contains the wanted
        // one.
        if (preferredLangTracks.isEmpty()) {
            preferredLangTracks = audioSettings.stream()
                    .filter(audioSetting -> containsLanguage(preferredLanguage, audioSetting))
                    .collect(Collectors.toCollection(ArrayList::new));
        }
        if (preferredLangTracks.isEmpty()) {
            // No language match at all: take the first setting of the wanted type, else the list's
            // head; for example ATMOS wanted with only DTS and STEREO present gives the first
            // entry.
            defaultAudio = audioSettings.stream()
                    .filter(audioSetting -> matchesTrackType(preferredAudioType, audioSetting))
                    .findFirst()
                    .orElseGet(() -> firstTrack(audioSettings));
        } else {
            ArrayList<AudioSetting> languageTracks = preferredLangTracks;
            // Within the matching language the wanted type wins; otherwise the filtered list is
            // sorted and its head is taken.
            defaultAudio = languageTracks.stream()
                    .filter(audioSetting -> matchesTrackTypeOf(preferredAudioType, audioSetting))
                    .findFirst()
                    .orElseGet(() -> sortedFirstTrack(languageTracks));
        }


        // Stored before findPreferredTrack runs, which looks for the setting returned by
        // getCurrentAudioSetting.
        playerContext.currentAudioSetting = defaultAudio;

        // Null here means no track could be applied and the first audio renderer has been
        // disabled.
        playerContext.selectedAudioTrack = findPreferredTrack();

        // Fires even when no track was applied.
        playerContext.onAudioTrackChanged();
    }

    /**
     * Only null counts as missing; an empty language passes here and is filtered out later in
     * findPreferredTrack.
     */
    protected boolean hasLanguage(Format format) {
        return format.language != null;
    }

    /**
     * Collects one AudioSetting per usable audio track, adds stereo settings for the media item's
     * language URLs, puts preferred-language settings first, stores the result in the controller
     * and returns it.
     */
    protected ArrayList<AudioSetting> buildTrackList() {
        // Refreshes the subtitle language list as a side step; it does nothing if that list or the
        // media item's chapter list already has entries.
        refreshTracks();
        ArrayList<AudioSetting> audioSettings = new ArrayList<>();
        ArrayList<AudioSetting> preferredTrackList = new ArrayList<>();
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = playerContext.trackSelector.getCurrentMappedTrackInfo();
        ArrayList<AudioTrackCandidate> dtsxCandidates = new ArrayList<>();

        if (mappedTrackInfo != null) {
            // Iterate through all renderers looking for audio tracks.
            for (int k = 0; k < mappedTrackInfo.getRendererCount(); k++) {
                if (playerContext.exoPlayer.getRendererType(k) == C.TRACK_TYPE_AUDIO) {
                    TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(k);

                    // Iterate through all available track groups for audio.
                    for (int i = 0; i < trackGroups.length; i++) {
                        TrackGroup trackGroup = trackGroups.get(i);
                        // Iterate through all formats in the current track group.
                        for (int j = 0; j < trackGroup.length; j++) {
                            // Only formats with an audio MIME type and a language are considered;
                            // others produce no entry and no log line.
                            if (trackGroup.getFormat(j).sampleMimeType != null
                                    && trackGroup.getFormat(j).sampleMimeType.contains(MimeTypes.BASE_TYPE_AUDIO)
                                    && hasLanguage(trackGroup.getFormat(j))
                            ) {
                                // A failure while reading one track is logged and skipped, so the
                                // rest of the tracks are still listed.
                                try {
                                    // A track is usable only if fully handled, has a language, and
                                    // the fallback selector exists and has not already selected
                                    // its codec; with no fallback selector instance every track is
                                    // logged as not supported.
                                    if (mappedTrackInfo.getTrackSupport(k, i, j) == C.FORMAT_HANDLED && hasLanguage(trackGroup.getFormat(j)) && AudioFallbackSelector.instance != null && AudioFallbackSelector.instance.wasCodecSelected(trackGroup.getFormat(j).codecs) == false) {
                                        Logger2.logDebug(TRACK_LOG_TAG, "supported audio track:" + trackGroup.getFormat(j));
                                        // Category order matters: E-AC-3 JOC and DTS codecs are
                                        // tested before channel counts, so a 6-channel JOC track
                                        // becomes ATMOS and a 6-channel DTS track becomes DTS
                                        // rather than SURROUND.
                                        if (trackGroup.getFormat(j).sampleMimeType.equals("audio/eac3-joc")) {
                                            if (!playerContext.getAudioChannelTypes().contains(AudioType.ATMOS)) {
                                                Logger2.logDebug(TRACK_LOG_TAG, "codec add atmos");
                                                addLanguageTrack(trackGroup, j, preferredTrackList, audioSettings, AudioType.ATMOS);
                                            }
                                        } else if (trackGroup.getFormat(j).sampleMimeType.equals("audio/vnd.dts.uhd;profile=p2")) {
                                            // The check is against DTSX only, so channel types
                                            // such as DTSX51 listed in the controller do not block
                                            // these tracks.
                                            if (!playerContext.getAudioChannelTypes().contains(AudioType.DTSX)) {
                                                // With layout on, every DTS:X track is added
                                                // directly with its resolved type; with it off,
                                                // tracks are gathered and reduced to one per
                                                // language below.
                                                if (playerContext.isDtsxChannelLayoutEnabled()) {
                                                    addLanguageTrack(
                                                            trackGroup,
                                                            j,
                                                            preferredTrackList,
                                                            audioSettings,
                                                            resolveDtsxType(trackGroup.getFormat(j).channelCount)
                                                    );
                                                } else {
                                                    AudioTrackCandidate audioTrackCandidate = new AudioTrackCandidate(
                                                            trackGroup,
                                                            i,
                                                            j,
                                                            k,
                                                            mappedTrackInfo
                                                    );
                                                    dtsxCandidates.add(audioTrackCandidate);
                                                }
                                            }
                                        } else if (trackGroup.getFormat(j).sampleMimeType.equals("audio/raw")) {
                                            // RAW tracks are added without consulting the
                                            // controller's channel type list.
                                            Logger2.logDebug(TRACK_LOG_TAG, "codec add raw");
                                            addLanguageTrack(trackGroup, j, preferredTrackList, audioSettings, AudioType.RAW);
                                        } else if (trackGroup.getFormat(j).codecs != null && trackGroup.getFormat(j).codecs.contains("dts")) {
                                            // Each of these types is skipped when the controller's
                                            // getAudioChannelTypes already contains it.
                                            if (!playerContext.getAudioChannelTypes().contains(AudioType.DTS)) {
                                                Logger2.logDebug(TRACK_LOG_TAG, "codec add dts");
                                                addLanguageTrack(trackGroup, j, preferredTrackList, audioSettings, AudioType.DTS);
                                            }
                                        } else if (trackGroup.getFormat(j).channelCount == 6) { // 5.1
                                            if (!playerContext.getAudioChannelTypes().contains(AudioType.SURROUND)) {
                                                Logger2.logDebug(TRACK_LOG_TAG, "codec add 5.1");
                                                addLanguageTrack(trackGroup, j, preferredTrackList, audioSettings, AudioType.SURROUND);
                                            }
                                        } else if (trackGroup.getFormat(j).channelCount == 2) {
                                            Logger2.logDebug(TRACK_LOG_TAG, "codec add 2.1");
                                            if (!playerContext.getAudioChannelTypes().contains(AudioType.STEREO)) {
                                                addLanguageTrack(trackGroup, j, preferredTrackList, audioSettings, AudioType.STEREO);
                                            }
                                        } else {
                                            // Tracks with any other channel count, for example 1
                                            // or 8, are added as OTHER with no channel type check.
                                            addLanguageTrack(trackGroup, j, preferredTrackList, audioSettings, AudioType.OTHER);
                                        }
                                    } else {
                                        Logger2.logDebug(TRACK_LOG_TAG, "audio track not supported:" + trackGroup.getFormat(j));
                                    }
                                } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException exception) {
                                    // Only these two exception types are caught; any other
                                    // exception leaves the method.
                                    Logger2.logError(LANGUAGE_LOG_TAG, exception.toString());
                                }
                            }
                        }
                    }
                }
            }
        }

        // Sorted widest first, so the first candidate seen for each language is the one with the
        // most channels; for example, English tracks with 8 and 6 channels yield only the
        // 8-channel one.
        if (!dtsxCandidates.isEmpty()) {
            dtsxCandidates.sort(AudioTrackCandidate.comparator());

            ArrayList<AudioTrackCandidate> acceptedCandidates = new ArrayList<>();
            for (int i = 0; i < dtsxCandidates.size(); i++) {
                AudioTrackCandidate audioTrackCandidate = dtsxCandidates.get(i);
                Format format = dtsxCandidates.get(i).format;

                // Later candidates whose language equals an accepted one are dropped, giving at
                // most one DTS:X entry per language on this path.
                if (acceptedCandidates.stream().noneMatch(audioTrackCandidate1 -> sameLanguage(format, audioTrackCandidate1))) {
                    Logger2.logDebug(TRACK_LOG_TAG, "codec add dtsx " + format.language);
                    acceptedCandidates.add(dtsxCandidates.get(i));
                    addLanguageTrack(
                            audioTrackCandidate.trackGroup,
                            audioTrackCandidate.trackIndex,
                            preferredTrackList,
                            audioSettings,
                            resolveDtsxType(audioTrackCandidate.format.channelCount)
                    );
                }
            }
        }

        // Sorting happens before the language URL entries and the preferred tracks are merged, so
        // those keep their positions regardless of this flag.
        if (playerContext.sortAudioSettings) {
            if (!audioSettings.isEmpty()) {
                PlayerUtils.sortTracks(audioSettings);
            }
            if (!preferredTrackList.isEmpty()) {
                PlayerUtils.sortTracks(preferredTrackList);
            }
        }

        // add stereo tracks from media item to audioSettings
        MediaItem2 mediaItem2 = playerContext.getVideoData();
        // Each language URL of the media item adds a STEREO setting at the end of the list, after
        // any sorting, without checking for duplicates.
        if (mediaItem2 != null) {
            Map<LanguageCode, String> languageUrls = mediaItem2.getLanguageUrls();

            languageUrls.forEach((languageCode, url) ->
                    addStereoTrack(audioSettings, languageCode, url));
        }

        // Ensure preferred tracks appear first if their language matches what we are looking for
        audioSettings.addAll(0, preferredTrackList);
        // Preferred-language entries have been placed ahead of all others just before the list is
        // published to the controller.
        playerContext.audioSettings = audioSettings;

        return audioSettings;
    }

    /**
     * Remembers where a DTS:X track lives (renderer, group and track index) so it can be applied
     * or listed after all tracks have been scanned and ranked.
     */
    static class AudioTrackCandidate {
        TrackGroup trackGroup;
        final MappingTrackSelector.MappedTrackInfo trackInfo;
        final int groupIndex;
        final int trackIndex;
        final int rendererIndex;
        final Format format;

        public AudioTrackCandidate(TrackGroup trackGroup, int groupIndex, int trackIndex, int rendererIndex, MappingTrackSelector.MappedTrackInfo trackInfo) {
            this.trackGroup = trackGroup;
            this.groupIndex = groupIndex;
            this.trackIndex = trackIndex;
            this.rendererIndex = rendererIndex;
            this.trackInfo = trackInfo;
            // The format is read once at construction, so sorting and language checks use this
            // snapshot.
            this.format = trackGroup.getFormat(trackIndex);
        }

        private int getChannelCount() {
            return format.channelCount;
        }

        /**
         * Orders by channel count, highest first; unknown counts (-1) sort last, for example 10,
         * 6, -1.
         */
        public static Comparator<AudioTrackCandidate> comparator() {
            return Comparator.comparingInt(AudioTrackCandidate::getChannelCount).reversed();
        }
    }

    /**
     * Represents a single audio track within the player.
     */
    public class AudioTrackInfo {
        /**
         * An inner class, so each instance keeps a reference to the AudioTrackSelector that made
         * it.
         */
        private int groupIndex;
        private int trackIndex;
        private Format format;

        public AudioTrackInfo(int groupIndex, int trackIndex, Format format) {
            this.groupIndex = groupIndex;
            this.trackIndex = trackIndex;
            this.format = format;
        }

        public Format getFormat() {
            return format;
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        /**
         * May be null, because getAudioTracks also lists tracks without a language.
         */
        public String getLanguage() {
            return format.language;
        }

        public int getTrackIndex() {
            return trackIndex;
        }
    }

}
