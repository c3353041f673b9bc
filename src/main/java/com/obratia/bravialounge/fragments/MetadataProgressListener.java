/*
 * Once the gate SeasonEpisodesCallback fills for one season completes, picks the episode to resume
 * from all episodes in titleViewModel and sets its playback position.
 */
package com.obratia.bravialounge.fragments;

import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;

class MetadataProgressListener extends BaseSession.CompletionGate {

    final SeasonEpisodesCallback callback;

    MetadataProgressListener(SeasonEpisodesCallback callback) {
        this.callback = callback;
    }

    @Override public void onComplete() {
        // select the episode to resume and its playback position
        ContentDetails current = callback.fragment.titleViewModel
                .findResumeEpisode(callback.fragment.titleViewModel.getEpisodes());
        callback.fragment.titleViewModel.setCurrentEpisode(current);
        // Without stats or a timestamp the position falls back to 0, so the chosen episode starts
        // from the beginning.
        if (current.getPlaybackStats() != null &&
                current.getPlaybackStats().getTimestamp() != null) {
            callback.fragment.titleViewModel.setPlaybackPosition(current.getPlaybackStats().getTimestamp());
        } else {
            callback.fragment.titleViewModel.setPlaybackPosition(0L);
        }
    }
}
