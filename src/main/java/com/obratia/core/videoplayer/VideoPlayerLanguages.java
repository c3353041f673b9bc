/*
 * Builds the list of selectable audio languages from the track selector's mapped track info and
 * applies the chosen one as a track override. initLanguages scans handled audio tracks that carry
 * a language, classes each as ATMOS, DTSX, DTS, SURROUND or STEREO, and places tracks in the
 * user's language ahead of the rest. It then picks the selected language, stores list and
 * selection on VideoPlayer, calls updateAudioTrack and refreshes the subtitle view.
 * updateAudioTrack disables every audio renderer, then enables the first track matching the
 * selected language and type. If none matches, it re-enables the first audio renderer with no
 * override. All state lives in VideoPlayer fields read and written directly here.
 */
package com.obratia.core.videoplayer;

import android.util.Log;

import androidx.media3.common.C;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import com.draratro.exoplayer.trackselection.CustomTrackSelector;
import com.obratia.core.LanguageManager;
import com.obratia.core.LanguageManager.AudioLanguage;

import java.util.ArrayList;
import java.util.Locale;

public class VideoPlayerLanguages {
    protected static final String TAG_CHANGE = "AudioLanguageChange";
    /**
     * Marks that no renderer named "dtsx-audio-renderer" was found.
     */
    protected static final int NON_INDEX = -1;
    private VideoPlayer mVideoPlayer;

    protected VideoPlayerLanguages(VideoPlayer videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    protected void initLanguages() {
        // Holds tracks not in the user's language, in scan order.
        ArrayList<LanguageManager.AudioLanguage> audioLanguages = new ArrayList<>();
        // Holds tracks in the user's language; addAudioTrack inserts each at index 0, so the last
        // one found comes first.
        ArrayList<LanguageManager.AudioLanguage> audioLanguages2 = new ArrayList<>();

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = mVideoPlayer.mTrackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                // The renderer type comes from the player while the groups come from
                // mappedTrackInfo; both are read at the same index.
                int rendererType = mVideoPlayer.mPlayer.getRendererType(rendererIndex);
                switch(rendererType) {
                    case C.TRACK_TYPE_AUDIO: {
                        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                            TrackGroup group = trackGroups.get(groupIndex);
                            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                                // A track with a null container MIME type, or one without "audio"
                                // in it, is never listed.
                                if (group.getFormat(trackIndex).containerMimeType == null || !group.getFormat(trackIndex).containerMimeType.contains("audio")) {
                                    continue;
                                }

                                // An out-of-range index or illegal argument while checking one
                                // track is printed and the scan moves on to the next track.
                                try {
                                    int checkTrackSupport = mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex);
                                    if (checkTrackSupport == C.FORMAT_HANDLED) {

                                        if (group.getFormat(trackIndex).language == null) {
                                            continue;
                                        }

                                        // The order matters: "dtsx" is tested before "dts" because
                                        // "dtsx" also contains "dts". Only exactly 6 channels
                                        // counts as SURROUND, so an 8-channel non-DTS track is
                                        // listed as STEREO.
                                        if (group.getFormat(trackIndex).sampleMimeType.equals("audio/eac3-joc")) {
                                            addAudioTrack(group, trackIndex, audioLanguages2, audioLanguages, LanguageManager.AUDIO_LANGUAGE_TYPE.ATMOS);
                                        } else if (group.getFormat(trackIndex).codecs != null && group.getFormat(trackIndex).codecs.contains("dtsx")) {
                                            addAudioTrack(group, trackIndex, audioLanguages2, audioLanguages, LanguageManager.AUDIO_LANGUAGE_TYPE.DTSX);
                                        } else if (group.getFormat(trackIndex).codecs != null && group.getFormat(trackIndex).codecs.contains("dts")) {
                                            addAudioTrack(group, trackIndex, audioLanguages2, audioLanguages, LanguageManager.AUDIO_LANGUAGE_TYPE.DTS);
                                        } else {
                                            if (group.getFormat(trackIndex).channelCount == 6) {
                                                addAudioTrack(group, trackIndex, audioLanguages2, audioLanguages, LanguageManager.AUDIO_LANGUAGE_TYPE.SURROUND);
                                            } else {
                                                addAudioTrack(group, trackIndex, audioLanguages2, audioLanguages, LanguageManager.AUDIO_LANGUAGE_TYPE.STEREO);
                                            }
                                        }
                                    }
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    break;
                }
            } // End renderer loop
        } // End mapped track info
        // Filter audio languages when enabled
        if (mVideoPlayer.mFilterLanguages) {
            // Each list is filtered on its own, and only when it is non-empty and filtering is on.
            // The call's result is not reassigned, so any effect falls on the list passed in.
            if (audioLanguages.size() > 0) {
                VideoPlayerUtils.filterAudioLanguages(audioLanguages);
            }
            if (audioLanguages2.size() > 0) {
                VideoPlayerUtils.filterAudioLanguages(audioLanguages2);
            }
        }

        // Example: user language "en" with tracks fr stereo, en stereo, en atmos gives [en atmos,
        // en stereo] + [fr stereo] = [en atmos, en stereo, fr stereo].
        audioLanguages.addAll(0, audioLanguages2);
        // Check if preference is up to date
        AudioLanguage finalLanguageTrack = new AudioLanguage(LanguageManager.AUDIO_LANGUAGE_TYPE.STEREO, mVideoPlayer.mSelectedAudioLanguage.getLanguageCode());
        boolean matchingLanguageFound = false;
        if (!audioLanguages.isEmpty()) {
            for (AudioLanguage audioLanguage : audioLanguages) {
                // Each entry is compared against the running choice, so the last entry with the
                // same code whose type ordinal is at least the current one wins, and ties go to
                // the later entry.
                if (audioLanguage.getLanguageCode() == finalLanguageTrack.getLanguageCode() && audioLanguage.getLanguageType().ordinal() >= finalLanguageTrack.getLanguageType().ordinal()) {
                    finalLanguageTrack = audioLanguage;
                    matchingLanguageFound = true;
                }
            }
        }

        // With no match the first entry is taken, which is a user-language track when one exists.
        // An empty list leaves the STEREO baseline.
        if (audioLanguages.size() > 0 && !matchingLanguageFound) {
            finalLanguageTrack = audioLanguages.get(0);
        }

        // The list is stored even when empty; an empty list makes the event handler call
        // initLanguages again on the next item or track change.
        mVideoPlayer.mSelectedAudioLanguage = finalLanguageTrack;
        mVideoPlayer.mAudioLanguages = audioLanguages;
        // Select current audio track
        updateAudioTrack();
        // update subtitle view
        mVideoPlayer.updateSubtitleView();
    }

    private void addAudioTrack(TrackGroup group, int trackIndex, ArrayList<AudioLanguage> preferredLanguageTracks, ArrayList<AudioLanguage> languageTracks, LanguageManager.AUDIO_LANGUAGE_TYPE languageType) {
        // Compared case-insensitively via default-locale uppercasing, while the stored code uses
        // Locale.ROOT. mUserLanguage must be non-null.
        if (group.getFormat(trackIndex).language.toUpperCase().equals(mVideoPlayer.mUserLanguage.toUpperCase())) {
            preferredLanguageTracks.add(0, new AudioLanguage(languageType, LanguageManager.LANGUAGE_CODE.customValueOf(group.getFormat(trackIndex).language.toUpperCase(Locale.ROOT))));
        } else {
            languageTracks.add(new AudioLanguage(languageType, LanguageManager.LANGUAGE_CODE.customValueOf(group.getFormat(trackIndex).language.toUpperCase(Locale.ROOT))));
        }
    }

    protected void updateAudioTrack() {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = mVideoPlayer.mTrackSelector.getCurrentMappedTrackInfo();

        if (mappedTrackInfo != null) {
            // It must be known before the matching pass, because a DTSX track is only applied on
            // this renderer.
            int dtsxRenderer = NON_INDEX;

            for (int renderIndex = 0; renderIndex < mappedTrackInfo.getRendererCount(); renderIndex++) {
                if (mappedTrackInfo.getRendererType(renderIndex) == C.TRACK_TYPE_AUDIO) {
                    // Each audio renderer loses its overrides and is disabled, one setParameters
                    // call per change, before any is re-enabled below.
                    mVideoPlayer.mTrackSelector.setParameters(mVideoPlayer.mTrackSelector.buildUponParameters().clearSelectionOverrides(renderIndex));
                    mVideoPlayer.mTrackSelector.setParameters(mVideoPlayer.mTrackSelector.buildUponParameters().setRendererDisabled(renderIndex, true));

                    if (mappedTrackInfo.getRendererName(renderIndex).equalsIgnoreCase("dtsx-audio-renderer")) {
                        dtsxRenderer = renderIndex;
                    }

                }
            } // End Renderer Disabled

            for (int renderIndex = 0; renderIndex < mappedTrackInfo.getRendererCount(); renderIndex++) {

                if (mappedTrackInfo.getRendererType(renderIndex) == C.TRACK_TYPE_AUDIO) {
                    // The selection read here is the one initLanguages just stored.
                    AudioLanguage audioLanguageTrack = mVideoPlayer.getSelectedAudioTrack();
                    Log.d(TAG_CHANGE, "Looking for " + audioLanguageTrack.getLanguageCode() + " Type " + audioLanguageTrack.getLanguageType());

                    for (int groupIndex = 0; groupIndex < mappedTrackInfo.getTrackGroups(renderIndex).length; groupIndex++) {
                        TrackGroup group = mappedTrackInfo.getTrackGroups(renderIndex).get(groupIndex);

                        for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                            // These are the same filters as in initLanguages, so only tracks that
                            // could have been listed can be selected.
                            if (group.getFormat(trackIndex).containerMimeType == null || !group.getFormat(trackIndex).containerMimeType.contains("audio") || group.getFormat(trackIndex).language == null || mappedTrackInfo.getTrackSupport(renderIndex, groupIndex, trackIndex) != C.FORMAT_HANDLED) {
                                continue;
                            }

                            String language = group.getFormat(trackIndex).language.toUpperCase();

                            if (language.isEmpty()) {
                                continue;
                            } else {
                                // The language matches by substring in either direction on
                                // uppercase strings. For example, track "EN-US" matches code
                                // string "EN" because "EN-US" contains "EN".
                                if (!audioLanguageTrack.getLanguageCode().toString().contains(language) && !language.contains(audioLanguageTrack.getLanguageCode().toString())) {
                                    continue;
                                }
                            }

                            Log.d(TAG_CHANGE, "Language Match! Found " + group.getFormat(trackIndex).language.toUpperCase() + " Looking for language type " + audioLanguageTrack.getLanguageType() + " against codec " + group.getFormat(trackIndex).sampleMimeType);

                            // The type checks mirror the classes set in initLanguages. The first
                            // match applies and returns, leaving every other audio renderer
                            // disabled.
                            if (audioLanguageTrack.getLanguageType() == LanguageManager.AUDIO_LANGUAGE_TYPE.ATMOS && group.getFormat(trackIndex).sampleMimeType.equals("audio/eac3-joc")) {
                                applyAudioTrackSelection(groupIndex, trackIndex, renderIndex, mappedTrackInfo);
                                Log.d(TAG_CHANGE, "Applying ATMOS");
                                return;
                            } else if (audioLanguageTrack.getLanguageType() == LanguageManager.AUDIO_LANGUAGE_TYPE.DTSX && group.getFormat(trackIndex).codecs != null && group.getFormat(trackIndex).codecs.contains("dtsx")) {
                                Log.d(TAG_CHANGE, "Applying DTSX");
                                // A DTSX track on any other renderer is skipped and the scan goes
                                // on. With no renderer of that name the index stays -1, so DTSX
                                // never matches.
                                if (renderIndex == dtsxRenderer) {
                                    applyAudioTrackSelection(groupIndex, trackIndex, renderIndex, mappedTrackInfo);
                                    return;
                                }
                            } else if (audioLanguageTrack.getLanguageType() == LanguageManager.AUDIO_LANGUAGE_TYPE.DTS && group.getFormat(trackIndex).codecs != null && group.getFormat(trackIndex).codecs.contains("dts") && !group.getFormat(trackIndex).codecs.contains("dtsx")) {
                                applyAudioTrackSelection(groupIndex, trackIndex, renderIndex, mappedTrackInfo);
                                Log.d(TAG_CHANGE, "Applying DTS");
                                return;
                            } else if (audioLanguageTrack.getLanguageType() == LanguageManager.AUDIO_LANGUAGE_TYPE.SURROUND) {
                                // SURROUND needs exactly 6 channels and neither DTS nor eac3-joc,
                                // matching how initLanguages classed the track.
                                if (group.getFormat(trackIndex).channelCount == 6 && (group.getFormat(trackIndex).codecs == null || !group.getFormat(trackIndex).codecs.contains("dts")) && !group.getFormat(trackIndex).sampleMimeType.equals("audio/eac3-joc")) {
                                    applyAudioTrackSelection(groupIndex, trackIndex, renderIndex, mappedTrackInfo);
                                    Log.d(TAG_CHANGE, "Applying SURROUND");
                                    return;
                                }
                            } else if (audioLanguageTrack.getLanguageType() == LanguageManager.AUDIO_LANGUAGE_TYPE.STEREO && !group.getFormat(trackIndex).sampleMimeType.equals("audio/eac3-joc") && (group.getFormat(trackIndex).codecs == null || !group.getFormat(trackIndex).codecs.contains("dts")) && group.getFormat(trackIndex).channelCount != 6) {
                                Log.d(TAG_CHANGE, "Applying STEREO");
                                applyAudioTrackSelection(groupIndex, trackIndex, renderIndex, mappedTrackInfo);
                                return;
                            }
                        } // End track group
                    } // End group
                } //End audio renderer
            } // End renderer loop


            // No matches. Restoring
            for (int renderIndex = 0; renderIndex < mappedTrackInfo.getRendererCount(); renderIndex++) {
                // With no match, only the first audio renderer is re-enabled with no override,
                // leaving the choice to the selector; the return keeps any other audio renderers
                // disabled.
                if (mappedTrackInfo.getRendererType(renderIndex) == C.TRACK_TYPE_AUDIO) {
                    mVideoPlayer.mTrackSelector.setParameters(mVideoPlayer.mTrackSelector.buildUponParameters().clearSelectionOverrides(renderIndex));
                    mVideoPlayer.mTrackSelector.setParameters(mVideoPlayer.mTrackSelector.buildUponParameters().setRendererDisabled(renderIndex, false));
                    return;
                } // End Renderer Disabled
            } // End audio renderer check
        } // End mappedTrackInfo null check
    } // End update


    /**
     * Support is checked again; if the track is not handled nothing changes and the renderer stays
     * disabled from the first pass.
     */
    private void applyAudioTrackSelection(int groupIndex, int trackIndex, int renderIndex, MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        int checkTrackSupport = mappedTrackInfo.getTrackSupport(renderIndex, groupIndex, trackIndex);

        if (checkTrackSupport == C.FORMAT_HANDLED) {
            DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
            // Clearing, enabling and overriding go into one builder taken from the current
            // parameters, so they are applied in a single setParameters call.
            CustomTrackSelector.Parameters.Builder parametersBuilder = mVideoPlayer.mTrackSelector.getParameters().buildUpon().clearSelectionOverrides(renderIndex);
            parametersBuilder.setRendererDisabled(renderIndex, false);
            // The override pins exactly one track, at trackIndex within groupIndex, for this
            // renderer.
            parametersBuilder.setSelectionOverride(renderIndex, mappedTrackInfo.getTrackGroups(renderIndex), override);
            mVideoPlayer.mTrackSelector.setParameters(parametersBuilder);
        }
    }
}
