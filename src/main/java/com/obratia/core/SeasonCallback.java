/*
 * Receives the season batch for one series and merges every season's transaction types into one
 * deduplicated list. It stores that list on the series, then reports to the shared gate.
 * SeriesCallback.loadSeasons creates it with an empty list and has already called expectOne for
 * this fetch.
 */
package com.obratia.core;

import com.obratia.core.data.ContentDetails;

import java.util.ArrayList;

class SeasonCallback implements BaseSession.Callback<ArrayList<ContentDetails.Availability2>> {
    final SeriesCallback owner;
    final ContentDetails.Availability2 series;
    final BaseSession.CompletionGate gate;

    SeasonCallback(SeriesCallback owner, BaseSession.CompletionGate gate, ArrayList seasonIds, ContentDetails.Availability2 item) {
        this.owner = owner;
        this.gate = gate;
        this.seasonIds = seasonIds;
        this.series = item;
    }

    final ArrayList seasonIds;


    /**
     * contains is a linear scan, so first-seen order is kept. For example, seasons with types [1,
     * 2] and [2, 5] give [1, 2, 5].
     */
    private static void addUnique(ArrayList completion, Integer regionId) {
        if (!completion.contains(regionId)) {
            completion.add(regionId);
        }
    }

    private static void addAllIds(ArrayList completion, ContentDetails.Availability2 newList) {
        newList.getTransactionTypes().forEach((regionId) -> addUnique(completion, regionId));
    }

    @Override
    public void onSuccess(
            ArrayList<ContentDetails.Availability2> data, BaseSession.RequestKind kind) {
        if (!data.isEmpty()) {
            // Gets all the allowed ids of each season
            data.forEach((season) -> addAllIds(seasonIds, season));
        }

        // Saves all the allowed ids
        series.setTransactionTypes(seasonIds);
        // The list is set on the series even when the batch is empty, but an empty batch is
        // reported to the gate as a failure.
        gate.recordResult(!data.isEmpty());
    }

    @Override
    public void onError(
            BaseSession.ErrorType errorType,
            String failure,
            int code,
            Exception error,
            BaseSession.RequestKind kind) {
        gate.recordResult(false);
    }
}
