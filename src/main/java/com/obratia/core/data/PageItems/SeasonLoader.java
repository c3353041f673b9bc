/*
 * Builds the final episode list for a SeriesPageItem when its trailer and season requests have
 * reported back. The list starts with the current episode. It then gets one MediaTitle per
 * available episode, season by season, and a playback stats request starts for each. Those
 * requests are counted on a second gate, SeriesListCallback, which hands the finished list to the
 * caller. markDone on that gate is called only after the loop has queued every episode.
 */
package com.obratia.core.data.PageItems;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;

import java.util.ArrayList;

class SeasonLoader extends BaseSession.CompletionGate {
    final SeriesPageItem series;
    final BaseSession.Callback callback;
    final DataRepository repository;

    SeasonLoader(SeriesPageItem item, BaseSession.Callback callback, DataRepository repository) {
        this.series = item;
        this.callback = callback;
        this.repository = repository;
    }

    @Override
    public void onComplete() {
        ArrayList<MediaTitle> finalizedEpisodes = new ArrayList<>();

        if (series.getCurrentEpisode() != null) {
            finalizedEpisodes.add(series.getCurrentEpisode());
        }

        // The list is shared by reference with the second gate and with every stats callback, so
        // the entries added here are the ones delivered.
        BaseSession.CompletionGate completionGate = new SeriesListCallback(this, finalizedEpisodes);

        // Both lists are required. Without them, only the current episode is reported.
        if (series.getEpisodeMetadata() == null || series.getEpisodeAvailability() == null) {
            completionGate.markDone();
            return;
        }

        // episodeMetadata and episodeAvailability are parallel lists: entry i of the availability
        // list holds the episodes of season i. Example: seasons A and B with 3 and 2 episodes,
        // plus a current episode, give current, A1, A2, A3, B1, B2.
        for (int seasonIndex = 0; seasonIndex < series.getEpisodeMetadata().size(); seasonIndex++) {
            ContentDetails season = series.getEpisodeMetadata().get(seasonIndex);

            series.getEpisodeAvailability().get(seasonIndex).
                    forEach(x -> addEpisodeEntry(completionGate, season, finalizedEpisodes, repository, x));
        }

        completionGate.markDone();
    }

    private void addEpisodeEntry(BaseSession.CompletionGate completionGate, ContentDetails season,
                                 ArrayList<MediaTitle> finalizedEpisodes, DataRepository repository, ContentDetails x) {
        // Registered before the stats request starts, so a result that is recorded at once (no
        // repository, or a synchronous callback) already has its matching expectation.
        completionGate.expectOne();

        //  Prepare episode
        MediaTitle episodeEntry = new MediaTitle(x);

        if (series.getFirstEpisode() != null && series.getFirstEpisode().getUsage() != null) {
            episodeEntry.setUsage(series.getFirstEpisode().getUsage());
        }

        // The season's product id is stored as the episode number. The series item's product id
        // becomes the season number, and the series item's name goes through setThumbnailUrl.
        episodeEntry.setEpisodeNumber(season.getProductId());

        if (series.getSeriesItem() != null) {
            episodeEntry.setSeasonNumber(series.getSeriesItem().getProductId());
            episodeEntry.getMetadata().setThumbnailUrl(series.getSeriesItem().getName());
        }

        episodeEntry.getMetadata().setSeasonTitle(season.getTitle());

        finalizedEpisodes.add(episodeEntry);

        //  Fetch playback stats for the episode
        if (repository == null) {
            // Without a repository no stats are fetched, but a result is still recorded to balance
            // the expectOne above.
            completionGate.recordResult(true);
        } else {
            repository.fetchProgress(x.getProductId(), new EpisodeAvailabilityCallback(this, finalizedEpisodes, episodeEntry, completionGate));
        }
    }
}
