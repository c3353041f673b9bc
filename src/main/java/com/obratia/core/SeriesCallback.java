/*
 * Handles the series batch issued by DataSource2.fetchGrouped. Each returned series gets a
 * follow-up season fetch, and its SeasonCallback fills in the series' transaction types. The
 * series themselves are appended to the shared result list right away.
 */
package com.obratia.core;

import com.obratia.core.data.ContentDetails;
import com.obratia.networking.requests.ContentRequest;

import java.util.ArrayList;

class SeriesCallback implements BaseSession.Callback<ArrayList<ContentDetails.Availability2>> {
    final BaseSession.CompletionGate gate;
    final DataSource2 owner;
    final ArrayList results;

    SeriesCallback(DataSource2 owner, BaseSession.CompletionGate gate, ArrayList results) {
        this.owner = owner;
        this.gate = gate;
        this.results = results;
    }

    private void loadSeasons(BaseSession.CompletionGate gate, ContentDetails.Availability2 item) {
        ArrayList<Integer> seasonIds = new ArrayList<>();

        // Registered on the gate before onSuccess records its own result, so the season fetches
        // are already pending when the series result is counted.
        gate.expectOne();

        owner.fetchMultiItems(
                ContentRequest.ContentType.MULTI_SEASON,
                item.getRegionIds(),
                new SeasonCallback(this, gate, seasonIds, item));
    }

    @Override
    public void onSuccess(
            ArrayList<ContentDetails.Availability2> data, BaseSession.RequestKind kind) {
        // Fetches the seasons of each series to collect their allowed ids
        data.forEach((series) -> loadSeasons(gate, series));

        // Series objects are added before their season fetches return, and SeasonCallback updates
        // them in place afterwards.
        results.addAll(data);
        gate.recordResult(true);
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
