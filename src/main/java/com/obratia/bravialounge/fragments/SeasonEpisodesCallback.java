/*
 * Handles one season's episode response. The episodes are appended to titleViewModel, then the UI
 * thread builds a card per episode and starts one schedule request per episode through a
 * MetadataProgressListener gate. The cards are stored in fragment.seasonEpisodes under the season
 * index and bound to the Episodes grid when that season is the shown one. The completion runs
 * after success or error; TvDetailsFragment uses it to request the next season, so seasons load
 * one at a time.
 */
package com.obratia.bravialounge.fragments;

import android.app.Activity;
import android.util.Pair;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.EpisodeTitleViewModel;
import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.TransactionStore;

import java.util.ArrayList;

/**
 * Handles one season's episodes. Each season's response adds them to the series' episodes and keeps its cards; the
 * shown season's also fill the Episodes tab's grid.
 */
class SeasonEpisodesCallback implements BaseSession.Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> {

    /**
     * May be null; runs once per response, whether the fetch succeeds or fails.
     */
    final Runnable completion;
    final TvDetailsFragment fragment;
    /** The season's place in the series. */
    final int season;

    SeasonEpisodesCallback(TvDetailsFragment fragment, int season, Runnable completion) {
        this.fragment = fragment;
        this.season = season;
        this.completion = completion;
    }

    /**
     * Takes the adapter from titleViewModel, stores it as the fragment's extrasAdapter so playback
     * and focus code read the same list, attaches it to the vertical grid and replaces its items
     * with the given cards; it touches views, so it must run on the UI thread.
     */
    void bindEpisodes(ArrayList<EpisodeTitleViewModel> origin) {
        RecyclerView recyclerView = (VerticalGridView) fragment.rootView.findViewById(R.id.tdp_extras_vert);
        TvDetailsFragment.setExtrasAdapter(fragment, fragment.titleViewModel.getAdapter());
        recyclerView.setAdapter(TvDetailsFragment.getExtrasAdapter(fragment));
        TvDetailsFragment.getExtrasAdapter(fragment)
                .setItems(origin, fragment.tabController);
    }

    private void inflateEpisodesTabForGroup() {
        fragment.inflateEpisodesTab(fragment.getLayoutInflater(), fragment.tabContainer);
    }

    @Override
    public void onSuccess(Pair<ContentDetails, ArrayList<ContentDetails>> source,
                          BaseSession.RequestKind requestType) {
        ArrayList<ContentDetails> episodes = source.second;
        fragment.titleViewModel.addEpisodes(episodes);

        fragment.hostActivity.runOnUiThread(() ->
                populateEpisodes(episodes, completion));
    }

    private void populateEpisodes(
            ArrayList<ContentDetails> episodes,
            Runnable completion) {
        ArrayList<EpisodeTitleViewModel> tempTransaction = new ArrayList<>();
        BaseSession.CompletionGate progressListener = new MetadataProgressListener(this);

        for (ContentDetails ep : episodes) {
            // Each episode enters the gate before its schedule request is sent. markDone() follows
            // once all requests are out.
            progressListener.expectOne();
            TvDetailsFragment.requestScheduleEntryFor(fragment, ep, progressListener);

            TransactionStore printResponse = new TransactionStore(ep);
            EpisodeTitleViewModel ptvm = new EpisodeTitleViewModel(printResponse);

            tempTransaction.add(ptvm);
        }
        progressListener.markDone();
        // Cards are stored even when this season is not shown, so showSeason can bind them later
        // without a new request.
        fragment.seasonEpisodes.put(season, tempTransaction);
        // bind the episode list on the UI thread
        Activity theActivity = fragment.getActivity();
        if (theActivity != null && season == fragment.shownSeason) {
            theActivity.runOnUiThread(() ->
                    bindEpisodes(tempTransaction));
        }
        // re-inflate the episodes tab after the new list is created
        if (theActivity != null) {
            theActivity.runOnUiThread(this::inflateEpisodesTabForGroup);
        }
        // Runs once every schedule request is sent but without waiting for their results, so the
        // next season's request starts right away.
        if (completion !=null) {
            completion.run();
        }
    }

    @Override
    public void onError(BaseSession.ErrorType errorType, String message, int statusCode, Exception cause, BaseSession.RequestKind requestType) {
        if (completion != null) {
            fragment.hostActivity.runOnUiThread(completion);
        }
    }
}
