/*
 * Switches the active audio track to a different codec in the same language when a fallback is
 * requested. tryFallbacks narrows the configured AudioFallback list to entries whose fallbackFrom
 * matches the failing codec. It then calls applyFallback on each entry in order until one finds a
 * playable track. applyFallback scans the selector's mapped audio tracks and, on a match, rewrites
 * the CustomTrackSelector parameters through applyTrackSelectionOverride. Codecs that were fallen
 * back from are remembered so wasCodecSelected can report them later, and a shared instance is
 * kept in the companion.
 */
package com.draratro.exoplayer.feature.audio

import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo
import com.draratro.exoplayer.trackselection.CustomTrackSelector
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Locale

@UnstableApi
class AudioFallbackSelector {
    /**
     * Holds the fallbackFrom codec of each successful fallback, in order and with duplicates. Only
     * wasCodecSelected reads it, and nothing removes entries, so they stay for the object's
     * lifetime.
     */
    private val selectedLanguages = mutableListOf<String>()

    /**
     * Selects exactly one track for a renderer. Starting from the selector's current parameters,
     * it drops that renderer's old overrides, re-enables it and pins trackIndex in trackGroupIndex
     * against the renderer's track groups. applyFallback disables the renderer just before calling
     * this, so the enable flag here lifts that in the same parameter update as the new override.
     */
    private fun applyTrackSelectionOverride(
        trackSelector: CustomTrackSelector,
        trackGroupIndex: Int,
        trackIndex: Int,
        rendererIndex: Int,
        currentMappedTrackInfo: MappedTrackInfo
    ) {
        val newOverride = DefaultTrackSelector.SelectionOverride(trackGroupIndex, trackIndex)
        val oldParameters = trackSelector.parameters

        val parametersBuilder = oldParameters
            .buildUpon()
            .clearSelectionOverrides(rendererIndex)
            .setRendererDisabled(rendererIndex, false)
            .setSelectionOverride(
                rendererIndex,
                currentMappedTrackInfo.getTrackGroups(rendererIndex),
                newOverride,
            )
        trackSelector.setParameters(parametersBuilder)
    }

    /**
     * This will iterate through a list of fallbacks until it finds a successful audio track fallback
     * @return the result of the first successful fallback, or an unsuccessful result if none of them succeeded
     */
    fun tryFallbacks(
        codecToFallbackFrom: String,
        currentLanguage: String,
        allFallbacks: List<AudioFallback>,
        trackSelector: CustomTrackSelector
    ): AudioFallbackResult {
        // Matching on fallbackFrom ignores case, so "EC-3" and "ec-3" entries are both kept, in
        // their list order.
        val fallbacks = filterFallbacksByCodec(codecToFallbackFrom, allFallbacks)
        var successful = false
        var successfulFallback: AudioFallbackResult? = null
        var index = 0
        // Stops after the first fallback that applies. For example, with two matching entries
        // where the first finds no track in currentLanguage, the second is tried; if it succeeds,
        // the loop ends with index 2.
        while (index < fallbacks.size && !successful) {
            val fallback = fallbacks[index]
            Log.d(LOG_TAG, "Found Audio Fallback")
            Log.d(LOG_TAG, "Falling back from $currentLanguage ${fallback.fallbackFrom} to $currentLanguage ${fallback.fallbackTo}")
            successful = applyFallback(currentLanguage, fallback, trackSelector)
            if (successful) {
                // Records the codec fallen back from, not the language, so wasCodecSelected can
                // later report it.
                selectedLanguages.add(fallback.fallbackFrom)
                successfulFallback = AudioFallbackResult(successful, currentLanguage, fallback.fallbackFrom, fallback.fallbackTo)
            }
            index++
        }

        if (successfulFallback != null) {
            return successfulFallback // short circuit, we have a successful fallback
        }

        // Both remaining paths return the same unsuccessful result. Having no matching fallback at
        // all is also reported as an error through Sentry, while fallbacks that were all tried and
        // failed are not.
        if (fallbacks.isEmpty()) {
            SentryLogcatAdapter.e(LOG_TAG, "Unable to find fallback to fallback from $codecToFallbackFrom")
            return AudioFallbackResult(successful, null, null, null)
        }

        return AudioFallbackResult(successful, null, null, null)
    }

    /**
     * This will look for an audio track matching the fallback codec and the current language
     * and apply a track selection for it
     * @return true if a matching fallback track was found, false otherwise
     */
    fun applyFallback(
        currentLanguage: String,
        fallback: AudioFallback,
        trackSelector: CustomTrackSelector,
    ): Boolean {
        // Without mapped track info, nothing is searched and the method returns false.
        val currentMappedTrackInfo = trackSelector.currentMappedTrackInfo
        Log.d(LOG_TAG, "fallbackAudio() currentLanguage = $currentLanguage, fallback = $fallback")
        if (currentMappedTrackInfo !== null) {
            for (rendererIndex in 0 until currentMappedTrackInfo.rendererCount) {
                val rendererType = currentMappedTrackInfo.getRendererType(rendererIndex)
                if (rendererType == C.TRACK_TYPE_AUDIO) {
                    Log.d(LOG_TAG, "Found an audio renderer")
                    for (trackGroupIndex in 0 until currentMappedTrackInfo.getTrackGroups(rendererIndex).length) {
                        val trackGroups = currentMappedTrackInfo.getTrackGroups(rendererIndex)
                        for (trackIndex in 0 until trackGroups[trackGroupIndex].length) {
                            val format = trackGroups[trackGroupIndex].getFormat(trackIndex)
                            // The language is upper-cased, but the match below ignores case
                            // anyway, so a track tagged "en" matches a currentLanguage of "EN".
                            val language = format.language?.uppercase(Locale.getDefault())
                            Log.d(LOG_TAG, "Checking format.containerMimeType ${format.containerMimeType} is audio and language $language is not null")
                            // Tracks whose container MIME type lacks "audio", or whose language is
                            // missing or blank, are never candidates.
                            if (format.containerMimeType == null ||
                                !format.containerMimeType!!.contains("audio") ||
                                language == null ||
                                language.isBlank()
                            ) {
                                continue
                            }
                            Log.d(LOG_TAG, "Checking format.codecs ${format.codecs} equals fallback.fallbackTo ${fallback.fallbackTo}")
                            Log.d(LOG_TAG, "AND")
                            Log.d(LOG_TAG, "language $language equals currentLanguage $currentLanguage")
                            // Unlike filterFallbacksByCodec, this check needs the track's codecs
                            // string to equal fallbackTo exactly, including case.
                            if (format.codecs == fallback.fallbackTo &&
                                language.equals(currentLanguage, ignoreCase = true)
                            ) {
                                Log.d(LOG_TAG, "Found audio that we want to fall back to")
                                Log.d(LOG_TAG, "Disabling renderer before applying new track selection")
                                // A matching but unsupported track is skipped and the search
                                // goes on.
                                if (currentMappedTrackInfo.getTrackSupport(
                                        rendererIndex,
                                        trackGroupIndex,
                                        trackIndex
                                    ) != C.FORMAT_HANDLED
                                ) {
                                    Log.d(LOG_TAG, "Unable to select audio track. No Track Support")
                                    continue
                                } else {
                                    // Overrides are cleared and the renderer is disabled in two
                                    // separate parameter updates before the override is applied;
                                    // the disable is lifted again inside
                                    // applyTrackSelectionOverride.
                                    trackSelector.setParameters(
                                        trackSelector.buildUponParameters().clearSelectionOverrides(rendererIndex)
                                    )
                                    trackSelector.setParameters(
                                        trackSelector.buildUponParameters().setRendererDisabled(
                                            rendererIndex,
                                            true
                                        )
                                    )
                                    applyTrackSelectionOverride(
                                        trackSelector,
                                        trackGroupIndex,
                                        trackIndex,
                                        rendererIndex,
                                        currentMappedTrackInfo
                                    )
                                }
                                // Returns after the first handled match, so later tracks, groups
                                // and renderers are not examined.
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * This will return the subsection of fallbacks that can be fallen back from the given codec
     * @return The subsection of fallbacks that can be fallen back from the given codec
     */
    fun filterFallbacksByCodec(codecToFallbackFrom: String, fallbacks: List<AudioFallback>): List<AudioFallback> {
        return fallbacks.filter { it.fallbackFrom.equals(codecToFallbackFrom, ignoreCase = true) }
    }

    /**
     * True if codec equals, ignoring case, any codec recorded by a successful tryFallbacks. A null
     * codec matches nothing, because every recorded entry is non-null.
     */
    fun wasCodecSelected(codec: String?): Boolean {
        return selectedLanguages.any { it.equals(codec, ignoreCase = true) }
    }

    companion object AudioFallbackSelectorInstanceHolder {
        private const val LOG_TAG = "AudioFallback"
        /**
         * A shared instance that callers must assign before reading; reading it first throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: AudioFallbackSelector
    }

}
