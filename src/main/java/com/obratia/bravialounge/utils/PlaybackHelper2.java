/*
 * Starts playback of a single episode or a whole season. It first fetches studio info. Watchable
 * content gets a player intent and then either an audio/subtitle request popup, or packshot
 * analytics followed by launchPlayerOrPopup; unwatchable content opens the partner exit page.
 * Seasons go playSeasonWithStudio, then loadPlaylistThenPlay, then PlaybackListCallback, which
 * reuses showAudioRequestPopup, sendPackshotAnalytics, launchPlayerOrPopup and openPartnerExit;
 * single episodes go fetchStudioAndStartEpisodePlayback, then startEpisodePlayback. Missing studio
 * info is tolerated throughout and replaced by UNKNOWN_STUDIO, and the final activity start in
 * launchPlayerOrPopup happens only from the integrity callback.
 */
package com.obratia.bravialounge.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.PartnerExitActivity;
import com.obratia.bravialounge.PlaybackSelectionActivity;
import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core.BaseSession;
import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.DelimitedFilter;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.StudioInfo;
import com.obratia.core.data.TransactionStore;
import com.obratia.core.utility.AppConstants;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui_player.PlayerActivity;
import com.obratia.networking.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlaybackHelper2 {

    /**
     * Studio name used in analytics and in the partner exit extras whenever no studio info or
     * studio title is available.
     */
    public static final String UNKNOWN_STUDIO = "Unknown Studio";

    private static final String TAG = "l";

    static String getTag() {
        return TAG;
    }

    /**
     * Package-level access to the episode warning check, so PlaybackListCallback applies the same
     * rule as startEpisodePlayback.
     */
    static boolean shouldShowPlaybackWarning(Activity context, TransactionStore entry) {
        return isEpisodePlaybackWarningNeeded(context, entry);
    }


    /**
     * SEND WATCH ANALYTICS
     */
    public static void sendWatchEpisodeAnalytics(Serializable serializableExtra) {
        // Records Watch_Episode only for a HashMap whose first key in iteration order is an
        // EventProperty with a non-null value; null, other types, an empty map or a missing
        // tracker are ignored without logging.
        if (serializableExtra instanceof HashMap) {
            HashMap<AnalyticsTracker.EventProperty, Object> eventMap =
                    (HashMap<AnalyticsTracker.EventProperty, Object>) serializableExtra;
            if (!eventMap.keySet().isEmpty() && eventMap.keySet().toArray()[0] instanceof AnalyticsTracker.EventProperty
                    && eventMap.get(eventMap.keySet().toArray()[0]) != null) {
                AnalyticsTracker analyticsTracker = BraviaAppManager.getAnalyticsTracker(null);
                if (analyticsTracker != null) {
                    analyticsTracker.recordEventWithProperties(
                            AnalyticsTracker.EventName.Watch_Episode,
                            eventMap
                    );
                }
            }
        }

    }

    /**
     * With no studio info the page id and call-to-action link are empty and the studio name is
     * UNKNOWN_STUDIO; otherwise all three are read from studioInfo.
     */
    public static void openPartnerExit(Activity context, ContentDetails item, StudioInfo studioInfo) {
        String pageId, cta, studio;
        if (studioInfo == null) {
            pageId = "";
            cta = "";
            studio = UNKNOWN_STUDIO;
        } else {
            pageId = studioInfo.getPartnerExitLink();
            cta = studioInfo.getEndCardLink();
            studio = studioInfo.getTitle();
        }
        launchPartnerExitActivity(context, pageId, item, cta, studio);
    }

    public static void launchPartnerExitActivity(Activity context,
                                                 String pageId,
                                                 ContentDetails item,
                                                 String cta,
                                                 String studio) {

        // Nothing starts when the page id is blank; the item and link extras are added only when
        // present, while STUDIO_NAME and EXTRA_PAGE_ID are always set.
        if (!LoungeUtils.isBlank(pageId)) {
            Intent partnerExitIntent = new Intent(context, PartnerExitActivity.class);
            if (item != null) partnerExitIntent.putExtra("EXTRA_METADATA", item);
            if (!LoungeUtils.isBlank(cta)) {
                partnerExitIntent.putExtra("EXTRA_LINK_URL", cta);
            }
            partnerExitIntent.putExtra(
                    "STUDIO_NAME",
                    LoungeUtils.isBlank(studio) ? UNKNOWN_STUDIO : studio);
            partnerExitIntent.putExtra("EXTRA_PAGE_ID", pageId);
            context.startActivity(partnerExitIntent);
        }

    }


    @SuppressWarnings("unchecked")
    private static void loadPlaylistThenPlay(ArrayList<ContentDetails> playlist,
                                             StudioInfo[] studioInfo,
                                             AppCompatActivity activity,
                                             int seasonPpid,
                                             String parentPageName,
                                             boolean shouldSkipPlaybackWarning,
                                             boolean isTrackExpiredContentButtonClickToAnalytics) {
        // The studio holder array is shared by reference, so the callback reads whatever
        // playSeasonWithStudio stored in element 0, or null after a failed lookup.
        BraviaAppManager.getContentManager().fetchTitleDetails(
                playlist,
                new PlaybackListCallback(playlist, studioInfo, activity, seasonPpid, parentPageName, shouldSkipPlaybackWarning, isTrackExpiredContentButtonClickToAnalytics));
    }


    private static void addPlayableItem(ArrayList<MediaTitle> listToAddTo, TransactionStore playableItem) {
        // Only entries that canWatch join the next-up playlist; others are dropped, not replaced.
        if (playableItem.canWatch()) {
            listToAddTo.add(new MediaTitle(playableItem.getAccount()));
        }
    }


    public static void showAudioRequestPopup(Activity activity, int seasonParentId, final TransactionStore entry, Intent intent, HashMap<AnalyticsTracker.EventProperty, Object> eventMap) {
        // A non-positive parent id ends the flow here with only a log entry: neither the popup nor
        // the player is started.
        if(seasonParentId <= 0){
            Logger2.logError(getTag(), "Failed to construct audio request: Season parent product id is not available");
            return;
        }
        // Success and failure both open the warning popup under the same request code; only
        // success adds the audio and subtitle language lists.
        BraviaAppManager.getContentManager().fetchBundle(seasonParentId, entry.getBestVod().getHeight(), entry.getAccount().getEpisode(), entry.getBestVod().getSequence(), entry.getBestVod().getWidth(), entry.getBestVod().getIndex(), new BaseSession.Callback<DelimitedFilter>() {

            @Override
            public void onSuccess(DelimitedFilter filter, BaseSession.RequestKind requestKind) {
                Intent popupIntent = new Intent(activity, PopupActivity.class);
                popupIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                popupIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_EPISODE_PLAYBACK_WARNING);
                popupIntent.putExtra("EXTRA_AUDIO_AVAILABLE", filter.getAudioLanguages());
                popupIntent.putExtra("EXTRA_SUBTITLE_AVAILABLE", filter.getSubtitleLanguages());
                popupIntent.putExtra("EXTRA EVENT MAP", eventMap);
                // Copied after the popup's own extras, so any key also present in the player
                // intent's extras takes the player intent's value.
                popupIntent.putExtras(intent);
                activity.startActivityForResult(popupIntent, PopupActivity.REQUEST_EPISODE_PLAYBACK_WARNING);
            }

            @Override
            public void onProgress(DelimitedFilter object, BaseSession.RequestKind requestKind) {

            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String friendlyMessage, int statusCode, Exception exception, BaseSession.RequestKind requestKind) {
                Intent popupIntent = new Intent(activity, PopupActivity.class);
                popupIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                popupIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_EPISODE_PLAYBACK_WARNING);
                popupIntent.putExtra("EXTRA EVENT MAP", eventMap);
                popupIntent.putExtras(intent);
                activity.startActivityForResult(popupIntent, PopupActivity.REQUEST_EPISODE_PLAYBACK_WARNING);
            }
        });
    }

    /**
     * Always records Watch_Episode, then exactly one packshot event with SVOD checked before AVOD:
     * types [AVOD, SVOD] give packshot_svod_to_play, [AVOD] gives packshot_avod_to_play, and
     * neither gives packshot_nonsvod_to_play.
     */
    public static void sendPackshotAnalytics(AnalyticsTracker analyticsTracker, HashMap<AnalyticsTracker.EventProperty, Object> events, TransactionStore entry) {
        analyticsTracker.recordEventWithProperties(AnalyticsTracker.EventName.Watch_Episode, events);
        final List<Integer> availabilities = entry.getAccount().getAvailability().getTransactionTypes();
        if (availabilities.contains(AppConstants.TransactionType.SVOD.getValue())) {
            analyticsTracker.recordEventWithProperties(AnalyticsTracker.EventName.packshot_svod_to_play,
                    events);
        } else if (availabilities.contains(AppConstants.TransactionType.AVOD.getValue())) {
            analyticsTracker.recordEventWithProperties(AnalyticsTracker.EventName.packshot_avod_to_play,
                    events);
        } else {
            analyticsTracker.recordEventWithProperties(AnalyticsTracker.EventName.packshot_nonsvod_to_play,
                    events);
        }
    }

    /**
     * True only when all four hold: the disabling preference is unset, the device is not a tablet,
     * the caller is not already a PlayerActivity, and the caller allows the popup.
     */
    private static boolean shouldShowMobilePlaybackWarning(Activity activity, boolean showMobilePlaybackPopup) {
        boolean isPlayerActivity = activity instanceof PlayerActivity;
        boolean isTablet = LoungeUtils.isTablet(activity);
        return !BraviaAppManager.getBooleanPreference(activity, "bc.DISABLE_SHOW_MOBILE_PLAYBACK_DATA_WARNING")
                && !isTablet
                && !isPlayerActivity
                && showMobilePlaybackPopup;
    }

    /**
     * EPISODE PLAYBACK
     */
    private static boolean isEpisodePlaybackWarningNeeded(@NonNull Activity context, @NonNull TransactionStore entry) {

        // A set preference returns true, which makes both callers skip the audio request popup.
        if (BraviaAppManager.getBooleanPreference(context, "bc.DISABLE_EPISODE_PLAYBACK_WARNING_POPUP")) {
            return true;
        }

        // Subscription-only entries return their best subscription's validity, or false when there
        // is none; every other entry returns false, which lets callers show the audio request
        // popup.
        if (entry.isSubscriptionOnly()) {
            if (entry.getBestSubscription() == null) {
                return false;
            }

            return entry.getBestSubscription().isValid();
        } else {
            return false;
        }
    }


    /**
     * Same as playSeasonWithStudio without expired-content click tracking.
     */
    public static void playSeason(AppCompatActivity activity, int seasonPpid, ArrayList<ContentDetails> items, String currentPageName, boolean shouldSkipEpisodePlaybackWarning) {
        PlaybackHelper2.playSeasonWithStudio(activity, seasonPpid, items, currentPageName, shouldSkipEpisodePlaybackWarning, false);
    }
    public static void playSeasonWithStudio(
            AppCompatActivity activity,
            int seasonPpid,
            ArrayList<ContentDetails> items,
            String currentPageName,
            boolean shouldSkipEpisodePlaybackWarning,
            boolean isTrackExpiredContentButtonClickToAnalytics) {

        // A one-element array lets the lambda and the callback share the studio result, since
        // locals captured by lambdas must be effectively final.
        final StudioInfo[] studioInfoHolder = {null};
        final Runnable proceedWithPlayback = () -> loadPlaylistThenPlay(
                items,
                studioInfoHolder,
                activity,
                seasonPpid,
                currentPageName,
                shouldSkipEpisodePlaybackWarning,
                isTrackExpiredContentButtonClickToAnalytics
        );

        // A null or empty list returns before any request, which also keeps PlaybackListCallback
        // from calling get(0) on an empty playlist.
        if (items == null || items.isEmpty()) {
            return;
        }

        BraviaAppManager.getContentManager().fetchShowInfo(
                seasonPpid, new BaseSession.Callback<StudioInfo>() {
                    @Override
                    public void onSuccess(StudioInfo complete, BaseSession.RequestKind requestKind) {
                        studioInfoHolder[0] = complete;
                        proceedWithPlayback.run();
                    }

                    @Override
                    public void onProgress(StudioInfo result, BaseSession.RequestKind requestKind) {

                    }

                    @Override
                    public void onError(BaseSession.ErrorType errorType, String friendlyMessage, int statusCode, Exception exception, BaseSession.RequestKind requestKind) {
                        // A failed studio lookup still continues to playback, with the holder left
                        // null so analytics and partner exit fall back to UNKNOWN_STUDIO.
                        proceedWithPlayback.run();
                    }
                }
        );

    }

    /**
     * The studio is looked up by the account's getProductId() value. A failed fetch is logged and
     * playback continues with null studio info.
     */
    public static void fetchStudioAndStartEpisodePlayback(@NonNull final AppCompatActivity context, @NonNull final TransactionStore entry, @Nullable final List<TransactionStore> nextInSequence, @Nullable final String currentPageName, final boolean shouldSkipPlaybackWarning, final boolean isTrackExpiredContentButtonClickToAnalytics) {
        ServiceLocator.getInstance().getAppSession().fetchShowInfo(entry.getAccount().getProductId(), new BaseSession.Callback<StudioInfo>() {
            @Override
            public void onSuccess(StudioInfo complete, BaseSession.RequestKind requestKind) {
                startEpisodePlayback(context, complete, entry, nextInSequence, currentPageName, shouldSkipPlaybackWarning, isTrackExpiredContentButtonClickToAnalytics);
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String friendlyMessage, int statusCode, Exception exception, BaseSession.RequestKind requestKind) {
                Logger2.logWarning(
                        getTag(),
                        CoreUtils.formatFailureMessage(errorType, friendlyMessage, statusCode, exception, requestKind)
                );
                startEpisodePlayback(context, null, entry, nextInSequence, currentPageName, shouldSkipPlaybackWarning, isTrackExpiredContentButtonClickToAnalytics);
            }
        });
    }

    public static void startEpisodePlayback(@NonNull final AppCompatActivity context,
                                             @Nullable StudioInfo complete,
                                             @NonNull final TransactionStore entry,
                                             @Nullable final List<TransactionStore> nextInSequence,
                                             final String currentPageName,
                                             final boolean shouldSkipPlaybackWarning,
                                             final boolean isTrackExpiredContentButtonClickToAnalytics) {

        HashMap<AnalyticsTracker.EventProperty, Object> events = new HashMap<>();
        // Set before branching so both the playback events and the expired-content event carry the
        // studio name.
        events.put(AnalyticsTracker.EventProperty.STUDIO_NAME, complete == null ? UNKNOWN_STUDIO : complete.getTitle());

        if (entry.canWatch()) {
            // canWatch alone does not reach the player: the getBestVod() reads below need a value,
            // so without one the call logs and launches nothing.
            if (entry.getBestVod() == null) {
                Logger2.logError(TAG, "startEpisodePlayback() - Attempted to start playback of an episode with no ownership");
                return;
            }

            MediaTitle mediaTitle = new MediaTitle(entry.getAccount());

            ArrayList<MediaTitle> possibleNextPlaylist = new ArrayList<>();

            // The first element is skipped; e.g. [e1, e2, e3] with e2 not watchable yields a
            // next-up list of just e3, and lists of size 0 or 1 give an empty list.
            if (nextInSequence != null && nextInSequence.size() > 1) {
                nextInSequence.stream().skip(1).forEach(episode -> addPlayableItem(possibleNextPlaylist, episode));
            }

            Intent intent = new Intent(context, PlayerActivity.class);

            intent.putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC);
            intent.putExtra("EXTRA_CONTENT_ITEM", mediaTitle);
            intent.putExtra("EXTRA_CONTENT_PLAYLIST", possibleNextPlaylist);
            intent.putExtra("EXTRA_CONTENT_STUDIO", true);
            intent.putExtra("EXTRA_TRANSACTION_TYPE", entry.getBestVod().getSequence());
            intent.putExtra("EXTRA_SEASON_PPID", mediaTitle.getEpisodeNumber());
            intent.putExtra("PARENT_PAGE_NAME", currentPageName);

            events.put(AnalyticsTracker.EventProperty.PAGE_NAME, currentPageName);
            events.put(AnalyticsTracker.EventProperty.SERIES_NAME, entry.getAccount().getThumbnailUrl());
            events.put(AnalyticsTracker.EventProperty.SEASON_NUMBER, entry.getAccount().getSeason());
            events.put(AnalyticsTracker.EventProperty.EPISODE_NAME, entry.getAccount().getTitle());
            events.put(AnalyticsTracker.EventProperty.EPISODE_NUMBER, entry.getAccount().getEpisode());

            // The popup path passes the account's position as the parent id, so a non-positive
            // position stops playback inside showAudioRequestPopup; the other path records
            // analytics and launches immediately.
            if (!shouldSkipPlaybackWarning && !isEpisodePlaybackWarningNeeded(context, entry)) {
                // Retrieve audio data if available
                showAudioRequestPopup(context, entry.getAccount().getPosition(), entry, intent, events);
            }
            else {
                AnalyticsTracker analyticsTracker = BraviaAppManager.getAnalyticsTracker(context);
                sendPackshotAnalytics(analyticsTracker, events, entry);
                // Show the Mobile Playback popup unless the warning is skipped
                boolean showMobilePlaybackPopup = !shouldSkipPlaybackWarning;
                // Only the extras are passed on, so the intent's PlayerActivity target is dropped
                // and launchPlayerOrPopup chooses the actual class.
                launchPlayerOrPopup(context, intent.getExtras(), null, null, showMobilePlaybackPopup);
            }
        } else {
            // Entries that cannot be watched go to the partner exit page, optionally logging the
            // expired-content click first.
            if (isTrackExpiredContentButtonClickToAnalytics) {
                BraviaAppManager.getAnalyticsTracker(context).recordEventWithProperties(
                        AnalyticsTracker.EventName.Click_Expired_Partner_Content,
                        events
                );
            }
            openPartnerExit(context, entry.getAccount(), complete);
        }

    }

    /**
     * Starts the player, or the mobile playback popup when it has to be shown.
     * @param activity The activity that will launch the player/popup
     * @param playerExtras The extras to launch the player with; when the popup is used they are passed to the popup instead
     * @param showGoogleIntegrityPopupRequestCode Optional request code used to start the player or popup for a result
     * @param activityResultFragment Optional fragment to start the activity from instead of the activity
     * @param showMobilePlaybackPopup true to allow the mobile popup, false to skip it
     */
    public static void launchPlayerOrPopup(final Activity activity,
                                           final Bundle playerExtras,
                                           final @Nullable Integer showGoogleIntegrityPopupRequestCode,
                                           final @Nullable Fragment activityResultFragment,
                                           final boolean showMobilePlaybackPopup) {
        // Decided once up front, because both the target class and the branch taken inside the
        // callback depend on it.
        final boolean showPopup = shouldShowMobilePlaybackWarning(activity, showMobilePlaybackPopup);
        final Intent playIntent;
        if (showPopup) {
            playIntent = new Intent(activity, PopupActivity.class);
        } else {
            // PlaybackSelectionActivity replaces the player when content QA is forced; the popup
            // decision above takes precedence over it.
            if (BraviaAppManager.getForceContentQA()) {
                playIntent = new Intent(activity, PlaybackSelectionActivity.class);
            } else {
                playIntent = new Intent(activity, PlayerActivity.class);
            }
        }
        playIntent.putExtras(playerExtras);
        // The start happens inside onFailure, the only method this callback overrides, so nothing
        // is launched until requestPlayIntegrity calls it.
        LoungeUtils.requestPlayIntegrity(activity.getBaseContext(), new LoungeUtils.IntegrityCallback() {
            @Override
            public void onFailure() {
                if (showPopup) {
                    // The popup always runs under REQUEST_MOBILE_DATA_WARNING; a caller's own
                    // request code travels along as EXTRA_INTENT_RESULT_REQUEST_CODE.
                    playIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_MOBILE_DATA_WARNING);
                    if (showGoogleIntegrityPopupRequestCode != null) {
                        playIntent.putExtra("EXTRA_INTENT_RESULT_REQUEST_CODE", showGoogleIntegrityPopupRequestCode);
                    }
                    // A given fragment starts the activity so the result is delivered to that
                    // fragment instead of the activity.
                    if (activityResultFragment != null) {
                        activityResultFragment.startActivityForResult(playIntent, PopupActivity.REQUEST_MOBILE_DATA_WARNING);
                    } else {
                        activity.startActivityForResult(playIntent, PopupActivity.REQUEST_MOBILE_DATA_WARNING);
                    }
                } else {
                    // Only extras holding the event map under "EXTRA EVENT MAP" produce a
                    // Watch_Episode event here; without it getSerializable yields null, which
                    // sendWatchEpisodeAnalytics ignores.
                    sendWatchEpisodeAnalytics(playerExtras.getSerializable("EXTRA EVENT MAP"));
                    // Without a request code the player is started with no result expected, and
                    // any fragment argument goes unused.
                    if (showGoogleIntegrityPopupRequestCode != null) {
                        if (activityResultFragment != null) {
                            activityResultFragment.startActivityForResult(playIntent, showGoogleIntegrityPopupRequestCode);
                        } else {
                            activity.startActivityForResult(playIntent, showGoogleIntegrityPopupRequestCode);
                        }
                    } else {
                        activity.startActivity(playIntent);
                    }
                }
            }
        });
    }
    /**
     * Allows the mobile data popup and starts without expecting a result.
     */
    public static void launchPlayer(AppCompatActivity activity, Bundle extras) {
        launchPlayerOrPopup(activity, extras, null, null, true);
    }
}
