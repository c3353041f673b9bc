/*
 * Receives the playback stats fetched for one episode that SeasonLoader has already put into the
 * shared episode list, stores them on that episode, and records a result on the list gate. Success
 * and error both record true, so a failed stats request is counted the same way as a successful
 * one.
 */
package com.obratia.core.data.PageItems;

import com.obratia.core.BaseSession;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.ScheduleEntry;

import java.util.ArrayList;

class EpisodeAvailabilityCallback implements BaseSession.Callback<ScheduleEntry> {
    final SeasonLoader loader;
    final ArrayList list;
    final MediaTitle episodeEntry;
    final BaseSession.CompletionGate gate;

    EpisodeAvailabilityCallback(SeasonLoader loader, ArrayList list, MediaTitle episodeEntry,
                                BaseSession.CompletionGate gate) {
        this.loader = loader;
        this.list = list;
        this.episodeEntry = episodeEntry;
        this.gate = gate;
    }

    /**
     * Finds the first list element equal to episodeEntry and writes the stats onto that element's
     * metadata. onProgress records nothing, so only onSuccess or onError matches the expectOne
     * that addEpisodeEntry made before starting the request.
     */
    @Override
    public void onSuccess(ScheduleEntry playbackStats, BaseSession.RequestKind requestKind) {
        ((MediaTitle) list.get(list.indexOf(episodeEntry))).
                getMetadata().setPlaybackStats(playbackStats);
        gate.recordResult(true);
    }

    @Override
    public void onProgress(ScheduleEntry content, BaseSession.RequestKind requestKind) {

    }

    @Override
    public void onError(BaseSession.ErrorType errorType, String errorMessage, int httpResponseCode,
                        Exception exception, BaseSession.RequestKind requestKind) {
        gate.recordResult(true);
    }
}
