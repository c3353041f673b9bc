/*
 * Handles the title details fetched for a season playlist. The first playlist item becomes the
 * content to play, and later transactions are matched to later playlist items to form the next-up
 * list. When the first transaction can be watched, it follows the same audio-popup-or-launch rule
 * as startEpisodePlayback, with seasonPpid as the parent id. Otherwise, and also when nothing
 * comes back or the fetch fails, it opens the partner exit page for the first playlist item. All
 * inputs are captured at construction, including the studio holder that playSeasonWithStudio has
 * already filled or left null.
 */
package com.obratia.bravialounge.utils;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core.BaseSession;
import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.StudioInfo;
import com.obratia.core.data.TransactionStore;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui_player.PlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;

class PlaybackListCallback implements BaseSession.Callback<ArrayList<TransactionStore>> {
    final ArrayList<ContentDetails> playlist;
    /**
     * Shared one-element holder; element 0 is null when the studio lookup failed.
     */
    final StudioInfo[] studioInfo;
    final AppCompatActivity activity;
    final int seasonPpid;
    final String parentPageName;
    final boolean shouldSkipPlaybackWarning;
    final boolean isTrackExpiredContentButtonClickToAnalytics;

    PlaybackListCallback(ArrayList<ContentDetails> playlist,
                                 StudioInfo[] studioInfo,
                                 AppCompatActivity activity,
                                 int seasonPpid,
                                 String parentPageName,
                                 boolean shouldSkipPlaybackWarning,
                                 boolean isTrackExpiredContentButtonClickToAnalytics) {
        this.playlist = playlist;
        this.studioInfo = studioInfo;
        this.activity = activity;
        this.seasonPpid = seasonPpid;
        this.parentPageName = parentPageName;
        this.shouldSkipPlaybackWarning = shouldSkipPlaybackWarning;
        this.isTrackExpiredContentButtonClickToAnalytics = isTrackExpiredContentButtonClickToAnalytics;
    }
    private static boolean matchesSeasonItem(TransactionStore playableItem, MediaTitle content) {
        // An item matches when its getProductId() equals the account's getProductId() and no purchase is
        // needed.
        return content.getProductId() == playableItem.getAccount().getProductId()
                && !playableItem.needsPurchase();
    }

    /**
     * Adds at most one item per transaction, the first season item it matches; two transactions
     * matching the same season item add that item twice.
     */
    private static void collectMatchingItem(ArrayList<MediaTitle> listToAddTo,
                                            ArrayList<MediaTitle> otherItems,
                                            TransactionStore playableItem) {
        otherItems.stream().filter(seasonItem -> matchesSeasonItem(playableItem , seasonItem))
                .findFirst().ifPresent(listToAddTo::add);
    }

    @Override
    public void onSuccess(ArrayList<TransactionStore> complete, BaseSession.RequestKind requestKind) {
    // Requires a non-empty playlist; playSeasonWithStudio returns on empty lists before this
    // callback is created.
    MediaTitle mediaTitle = new MediaTitle(playlist.get(0));
    ArrayList<MediaTitle> possibleNextPlaylist = new ArrayList<>();

    for (ContentDetails nextItem : playlist.subList(1, playlist.size())) {
        possibleNextPlaylist.add(new MediaTitle(nextItem));
    }

    ArrayList<MediaTitle> nextInSequence = new ArrayList<>();
    // Transactions after the first are mapped in order: for complete [t1, t2, t3] and playlist
    // [p1, p2, p3], with t2 matching p2 and t3 needing purchase, the next-up list is [p2]; p1 is
    // never a candidate.
    complete.stream().skip(1).forEach(playableItem -> collectMatchingItem(nextInSequence, possibleNextPlaylist, playableItem));

    final boolean hasPlayableAsset = !complete.isEmpty();

    if (hasPlayableAsset) {
        TransactionStore entry = complete.get(0);

        boolean isPurchasedOrAvailableForFree = complete.get(0).canWatch();

        HashMap<AnalyticsTracker.EventProperty, Object> events = new HashMap<>();
        events.put(AnalyticsTracker.EventProperty.STUDIO_NAME, studioInfo[0] == null ? PlaybackHelper2.UNKNOWN_STUDIO : studioInfo[0].getTitle());

        if (isPurchasedOrAvailableForFree) {
            Intent intent = new Intent(activity, PlayerActivity.class);

            intent.putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC);
            intent.putExtra("EXTRA_CONTENT_ITEM", mediaTitle);
            intent.putExtra("EXTRA_CONTENT_PLAYLIST", nextInSequence);
            intent.putExtra("EXTRA_CONTENT_STUDIO", true);
            int transactionType;
            // Without a best VOD the transaction type falls back to 4, so unlike
            // startEpisodePlayback this path still launches.
            if (complete.get(0).getBestVod() == null) {
              transactionType = 4;
            } else {
              transactionType = complete.get(0).getBestVod().getSequence();
            }
            intent.putExtra("EXTRA_TRANSACTION_TYPE", transactionType);
            intent.putExtra("EXTRA_SEASON_PPID", seasonPpid);
            intent.putExtra("PARENT_PAGE_NAME", parentPageName);

            events.put(AnalyticsTracker.EventProperty.PAGE_NAME, parentPageName);
            events.put(AnalyticsTracker.EventProperty.SERIES_NAME, entry.getAccount().getThumbnailUrl());
            events.put(AnalyticsTracker.EventProperty.SEASON_NUMBER, entry.getAccount().getSeason());
            events.put(AnalyticsTracker.EventProperty.EPISODE_NAME, entry.getAccount().getTitle());
            events.put(AnalyticsTracker.EventProperty.EPISODE_NUMBER, entry.getAccount().getEpisode());

            // The same rule as startEpisodePlayback. The audio popup uses seasonPpid as its
            // parent id.
            if (!shouldSkipPlaybackWarning && !PlaybackHelper2.shouldShowPlaybackWarning(activity, entry)) {
                PlaybackHelper2.showAudioRequestPopup(activity, seasonPpid, complete.get(0), intent, events);
            } else {
                AnalyticsTracker analyticsTracker = BraviaAppManager.getAnalyticsTracker(activity);
                PlaybackHelper2.sendPackshotAnalytics(analyticsTracker, events, entry);
                // Show the Mobile Playback popup unless the warning is skipped
                boolean showMobilePlaybackPopup = !shouldSkipPlaybackWarning;
                PlaybackHelper2.launchPlayerOrPopup(activity, intent.getExtras(), null, null, showMobilePlaybackPopup);
            }

        } else {
            if (isTrackExpiredContentButtonClickToAnalytics) {
                BraviaAppManager.getAnalyticsTracker(activity).recordEventWithProperties(
                        AnalyticsTracker.EventName.Click_Expired_Partner_Content,
                        events
                );
            }
            PlaybackHelper2.openPartnerExit(activity, playlist.get(0), studioInfo[0]);
        }
    } else {
        // Empty details go to the partner exit page without the expired-content event.
        PlaybackHelper2.openPartnerExit(activity, playlist.get(0), studioInfo[0]);
    }
}

 @Override
    public void onError(BaseSession.ErrorType errorType, String friendlyMessage, int statusCode, Exception exception, BaseSession.RequestKind requestKind) {
     // A failed fetch is treated like an empty result.
     PlaybackHelper2.openPartnerExit(activity, playlist.get(0), studioInfo[0]);
 }

 @Override
    public void onProgress(ArrayList<TransactionStore> object, BaseSession.RequestKind requestKind) {
}
}
