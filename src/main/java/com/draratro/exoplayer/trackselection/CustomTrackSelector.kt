package com.draratro.exoplayer.trackselection

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import com.draratro.exoplayer.BitrateSelector
import com.draratro.exoplayer.SonyAdaptiveSelection

/**
 * The player's track selector: media3's DefaultTrackSelector whose adaptive selections choose
 * their video bitrate with [bitrateSelector] when one is given.
 */
@UnstableApi
class CustomTrackSelector(
    context: Context,
    factory: ExoTrackSelection.Factory,
    bitrateSelector: BitrateSelector?,
) : DefaultTrackSelector(context, ExoTrackSelection.Factory { definitions, bandwidthMeter, mediaPeriodId, timeline ->
    factory.createTrackSelections(definitions, bandwidthMeter, mediaPeriodId, timeline).onEach { selection ->
        if (bitrateSelector != null && selection is SonyAdaptiveSelection) selection.setConfig(bitrateSelector)
    }
})
