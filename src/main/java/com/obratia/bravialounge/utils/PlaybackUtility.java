/*
 * Starts playback activities and sends the user to the partner exit page when content can't be
 * played. startPlayback chooses between a mobile-data warning popup, a QA selection screen or the
 * player, and records a pending watch-episode event only when it launches directly.
 * startEpisodePlayback runs two chained content requests, studio first and then episode data,
 * which share the studio result through a one-element array. The ownership and remaining watches
 * of the first episode then decide between playing, showing an expiry warning through
 * promptEpisodePlaybackWarningPopup, or going to the partner exit page. The warning popup intent
 * carries the event map under the same "EXTRA EVENT MAP" key that startPlayback reads for
 * checkAndRecordWatchEpisode.
 */
package com.obratia.bravialounge.utils;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.obratia.bravialounge.PartnerExitActivity;
import com.obratia.bravialounge.PlaybackSelectionActivity;
import com.obratia.bravialounge.PlayerActivity;
import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core_ui.ModuleManager;
import com.obratia.core.SessionManager;
import com.obratia.core.analytics.AnalyticsManager;
import com.obratia.core.data.AudioSubtitlesContents;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.Episode;
import com.obratia.core.data.Metadata;
import com.obratia.core.data.Studio;
import com.obratia.networking.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Helpers for starting movie and episode playback and for navigating to the partner exit page.
 */
public class PlaybackUtility {
    private static final String TAG = "PlaybackUtility";

    /**
     * Used as the studio name whenever no studio or name is available, in both intents and
     * analytics.
     */
    public static final String UNKNOWN_STUDIO = "Unknown Studio";

    /**
     * Plays with no result code and no fragment, so the launch uses startActivity unless the data
     * warning popup is needed.
     */
    public static void startPlayback(final AppCompatActivity context, Bundle bundle) {
        startPlayback(context, bundle, null, null);
    }

    public static void startPlayback(final AppCompatActivity context, Bundle bundle, Integer resultRequestCode, Fragment fragment) {
        // The popup is needed only on non-TV devices, when
        // bc.DISABLE_SHOW_MOBILE_PLAYBACK_DATA_WARNING is unset, and when not already inside
        // PlayerActivity; a phone with the preference unset, for example, gets the popup.
        boolean needPopup = !BraviaAppManager.getBooleanPreference(context, "bc.DISABLE_SHOW_MOBILE_PLAYBACK_DATA_WARNING") && !Utility.isTelevision(context) && !(context instanceof PlayerActivity);

        Intent intent;
        if (needPopup) {
            intent = new Intent(context, PopupActivity.class);
        }
        else {
            // When getForceContentQA is set, playback goes to PlaybackSelectionActivity instead of
            // the player.
            if (BraviaAppManager.getForceContentQA()) {
                intent = new Intent(context, PlaybackSelectionActivity.class);
            }
            else {
                intent = new Intent(context, PlayerActivity.class);
            }
        }

        // All incoming extras are copied to whichever activity is launched, so the popup carries
        // everything needed to start playback later.
        intent.putExtras(bundle);

        if (needPopup) {
            intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_MOBILE_DATA_WARNING);
            if (resultRequestCode != null) {
                // The caller's result code is forwarded as an extra, because the popup itself is
                // started with REQUEST_MOBILE_DATA_WARNING.
                intent.putExtra("EXTRA_INTENT_RESULT_REQUEST_CODE", resultRequestCode);
            }
            if (fragment != null) {
                // Launching from the fragment delivers the result to that fragment's
                // onActivityResult rather than the activity's.
                fragment.startActivityForResult(intent, PopupActivity.REQUEST_MOBILE_DATA_WARNING);
            }
            else {
                context.startActivityForResult(intent, PopupActivity.REQUEST_MOBILE_DATA_WARNING);
            }
        }
        else  {
            // The watch event is recorded only on this direct path; the popup path leaves the
            // event map in the extras.
            checkAndRecordWatchEpisode(bundle.getSerializable("EXTRA EVENT MAP"));

            if (resultRequestCode != null) {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, resultRequestCode);
                } else {
                    context.startActivityForResult(intent, resultRequestCode);
                }
            }
            else {
                 // Without a result code the fragment is not used.
                 context.startActivity(intent);
            }
        }
    }

    /**
     * Nothing happens when pageID is null or empty; metadata and the link are optional extras, and
     * the studio name falls back to UNKNOWN_STUDIO.
     */
    public static void gotoPartnerExit(AppCompatActivity context,
                                String pageID,
                                Metadata metadata,
                                String endcardlink,
                                String studioName) {
        if (!Utility.isEmptyOrNull(pageID)) {
            Intent intent = new Intent(context, PartnerExitActivity.class);

            if (metadata != null) {
                intent.putExtra("EXTRA_METADATA", metadata);
            }

            if (!Utility.isEmptyOrNull(endcardlink)) {
                intent.putExtra("EXTRA_LINK_URL", endcardlink);
            }

            intent.putExtra("STUDIO_NAME", Utility.isEmptyOrNull(studioName)
                    ? UNKNOWN_STUDIO
                    : studioName);
            intent.putExtra("EXTRA_PAGE_ID", pageID);

            context.startActivity(intent);
        }
    }

    /**
     * A null studio gives an empty page id, so the call below then does nothing.
     */
    public static void gotoPartnerExit(AppCompatActivity context, Metadata metadata, Studio studio) {
        gotoPartnerExit(context, studio == null ? "" : studio.getPageId(),
                metadata,
                studio != null ? studio.getEndCardLink() : "",
                studio == null ? UNKNOWN_STUDIO:studio.getName());
    }

    /**
     * Passes isEpisode as false, so an unowned first episode does not record the expired-content
     * event.
     */
    public static void startEpisodePlayback(final AppCompatActivity context, int seasonPPID, final ArrayList<Metadata> playlist, final String pageName, final boolean skipPopup) {
        startEpisodePlayback(context, seasonPPID, playlist, pageName, skipPopup, false);
    }

    public static void startEpisodePlayback(final AppCompatActivity context, int seasonPPID, final ArrayList<Metadata> playlist, final String pageName, final boolean skipPopup, final boolean isEpisode) {
        // The one-element array lets the studio callback hand its result to the episode callback,
        // since lambdas and anonymous classes can only capture effectively final locals; it stays
        // null if the studio request fails.
        final Studio[] studio = {null};

        // Defined first but run only from the studio callbacks, so episode data is always
        // requested after the studio request finishes, whether it succeeds or fails.
        Runnable endcardRunnable = () -> ModuleManager.getHostBridge().getContentManager().requestEpisodeData(playlist, new SessionManager.ContentResponse<ArrayList<Episode>>() {
            @Override
            public void onUpdate(ArrayList<Episode> asset, SessionManager.RequestType requestType) {
            }

            @Override
            public void onSuccess(ArrayList<Episode> episodes, SessionManager.RequestType requestType) {
                // The first playlist entry is the item to play, and the rest are candidates for
                // the follow-on playlist.
                BaseItem episodeBaseItem = new BaseItem(playlist.get(0));
                List<BaseItem> playlistEntries = new ArrayList<>();

                playlist.subList(1, playlist.size()).forEach(metadata -> playlistEntries.add(new BaseItem(metadata)));

                ArrayList<BaseItem> playlistEntriesSeries = new ArrayList<>();

                if (episodes != null) {
                    // Episodes after the first are matched to later playlist entries by parent
                    // product id, and a match is kept only when its episode is not expired, in
                    // episode-list order. For example, with entries A, B, C and episodes A, C
                    // (expired), B, the follow-on playlist is [B].
                    episodes.stream().skip(1).forEach(episode -> playlistEntries.stream().filter(playlistEntry -> playlistEntry.getMetadata().getParentProductId() == episode.getMetadata().getParentProductId() && !episode.isExpired()).findFirst().ifPresent(playlistEntriesSeries::add));
                }

                // Without episode data the first item cannot be checked, so the user goes to the
                // partner exit page.
                if (episodes == null || episodes.isEmpty()) {
                    gotoPartnerExit(context, playlist.get(0), studio[0]);
                }
                else {
                    Episode requestEpisode = episodes.get(0);
                    // Playable only when the episode is owned and at least one watch remains.
                    boolean ownership = requestEpisode.getOwnership().getOwned() && requestEpisode.getPlaybackWindow().getWatchesRemaining() > 0;

                    HashMap<AnalyticsManager.EventKey, Object> watchEventInfo = new HashMap<>();
                    // The studio name is added before the ownership check, so it is also present
                    // in the expired-content event.
                    watchEventInfo.put(AnalyticsManager.EventKey.STUDIO_NAME, studio[0] == null ? UNKNOWN_STUDIO : studio[0].getName());

                    if (ownership) {
                        Intent playEpisodeIntent = new Intent(context, PlayerActivity.class);

                        playEpisodeIntent.putExtra("EXTRA_PLAYBACK_TYPE", PlayerActivity.PLAYBACK_STATE.PLAYBACK_MOVIE_OR_EPISODIC);
                        playEpisodeIntent.putExtra("EXTRA_CONTENT_ITEM", episodeBaseItem);
                        playEpisodeIntent.putExtra("EXTRA_CONTENT_PLAYLIST", playlistEntriesSeries);
                        playEpisodeIntent.putExtra("EXTRA_CONTENT_STUDIO", true);
                        playEpisodeIntent.putExtra("EXTRA_TRANSACTION_TYPE", 4);
                        playEpisodeIntent.putExtra("EXTRA_SEASON_PPID", seasonPPID);

                        // EXTRA: PARENT PAGE NAME FOR EPISODIC PLAYBACK
                        playEpisodeIntent.putExtra("PARENT_PAGE_NAME", pageName);

                        watchEventInfo.put(AnalyticsManager.EventKey.PAGE_NAME, pageName);
                        watchEventInfo.put(AnalyticsManager.EventKey.SERIES_NAME, requestEpisode.getMetadata().getSeriesTitle());
                        watchEventInfo.put(AnalyticsManager.EventKey.SEASON_NUMBER, requestEpisode.getMetadata().getSeason());
                        watchEventInfo.put(AnalyticsManager.EventKey.EPISODE_NAME, requestEpisode.getMetadata().getTitle());
                        watchEventInfo.put(AnalyticsManager.EventKey.EPISODE_NUMBER, requestEpisode.getMetadata().getEpisode());

                        // The warning popup appears only when neither the caller nor
                        // bc.DISABLE_EPISODE_PLAYBACK_WARNING_POPUP skips it and both the
                        // ownership expiry hours and the minutes remaining are negative.
                        if (!skipPopup && !BraviaAppManager.getBooleanPreference(context, "bc.DISABLE_EPISODE_PLAYBACK_WARNING_POPUP") &&
                                requestEpisode.getPlaybackWindow().getOwnershipExpiryHoursRemaining() < 0 &&
                                requestEpisode.getPlaybackWindow().getOwnershipExpiryMinutesRemaining() < 0) {
                            // On this branch the watch event is not recorded here; it travels in
                            // the popup intent instead.
                            promptEpisodePlaybackWarningPopup(context, seasonPPID, episodes.get(0), playEpisodeIntent, watchEventInfo);
                        }
                        else {
                            ModuleManager.getHostBridge().getAnalyticsManager().recordEvent(AnalyticsManager.Event.Watch_Episode, watchEventInfo);
                            // Goes through startPlayback so that the mobile data warning still
                            // applies; these extras lack the event map key, so the event recorded
                            // just above is not recorded twice.
                            PlaybackUtility.startPlayback(context, playEpisodeIntent.getExtras());
                        }
                    }
                    else {
                        // The expired-content event is recorded only for calls flagged as
                        // episodes.
                        if (isEpisode) {
                            ModuleManager.getHostBridge().getAnalyticsManager().recordEvent(AnalyticsManager.Event.Click_Expired_Partner_Content, watchEventInfo);
                        }
                        gotoPartnerExit(context, playlist.get(0), studio[0]);
                    }
                }
            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String errorMessage, int responseCode, Exception exception, SessionManager.RequestType requestType) {
                // Fall back to the partner exit page on failure
                gotoPartnerExit(context, playlist.get(0), studio[0]);
            }
        });

        // With a null or empty playlist no request is made and nothing happens.
        if (playlist != null && playlist.size() > 0) {
            // Fetch the studio first; its details are used for the partner exit page
            ModuleManager.getHostBridge().getContentManager().requestStudioContent(seasonPPID, new SessionManager.ContentResponse<Studio>() {
                @Override
                public void onUpdate(Studio asset, SessionManager.RequestType requestType) {

                }

                @Override
                public void onSuccess(Studio asset, SessionManager.RequestType requestType) {
                    studio[0] = asset;
                    // Request episode data once the studio is known
                    endcardRunnable.run();
                }

                @Override
                public void onFailure(SessionManager.ErrorType errorType, String errorMessage, int responseCode, Exception exception, SessionManager.RequestType requestType) {
                    // Still request episode data even if the studio request failed
                    endcardRunnable.run();
                }
            });
        }
    }

    /**
     * A non-positive season id logs an error and shows no popup, so playback does not start from
     * here.
     */
    public static void promptEpisodePlaybackWarningPopup(final AppCompatActivity context, int seasonPPID, Episode episode, final Intent playIntent, final HashMap<AnalyticsManager.EventKey, Object> eventMap) {
        if (seasonPPID <= 0) {
            Logger2.protectedError(TAG, "Failed to construct audio request: Season parent product id is not available");
            return;
        }

        // Audio and subtitles are requested for the episode's quality, number, transaction type
        // and country; the popup opens whether this request succeeds or fails.
        ModuleManager.getHostBridge().getContentManager().requestAudioAndSubtitles(seasonPPID, episode.getOwnership().getHighestQuality(), episode.getMetadata().getEpisode(), episode.getOwnership().getTransactionType(), episode.getOwnership().getCountryId(), new SessionManager.ContentResponse<AudioSubtitlesContents>() {
            @Override
            public void onUpdate(AudioSubtitlesContents audioSubtitles, SessionManager.RequestType requestType) {

            }

            @Override
            public void onSuccess(AudioSubtitlesContents audioSubtitles, SessionManager.RequestType requestType) {
                Intent intent = new Intent(context, PopupActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing PopupActivity in the task to the
                // front and finishes any activities above it instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_EPISODE_PLAYBACK_WARNING);
                intent.putExtra("EXTRA_AUDIO_AVAILABLE", audioSubtitles.getAudio());
                intent.putExtra("EXTRA_SUBTITLE_AVAILABLE", audioSubtitles.getSubtitles());
                intent.putExtra("EXTRA EVENT MAP", eventMap);
                // The play intent's extras are copied last, so any key they share with the extras
                // above overrides it.
                intent.putExtras(playIntent);
                context.startActivityForResult(intent, PopupActivity.REQUEST_EPISODE_PLAYBACK_WARNING);
            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String errorMessage, int responseCode, Exception exception, SessionManager.RequestType requestType) {
                // On failure the popup opens without the audio and subtitle extras.
                Intent intent = new Intent(context, PopupActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_EPISODE_PLAYBACK_WARNING);
                intent.putExtra("EXTRA EVENT MAP", eventMap);
                intent.putExtras(playIntent);
                context.startActivityForResult(intent, PopupActivity.REQUEST_EPISODE_PLAYBACK_WARNING);
            }
        });
    }

    /**
     * Records Watch_Episode only for a non-empty HashMap whose first key, in iteration order, is
     * an AnalyticsManager.EventKey with a non-null value, and only when an analytics manager
     * exists; anything else, including null, is ignored. Checking that first key guards the
     * unchecked cast against maps with other key types.
     */
    public static void checkAndRecordWatchEpisode(Serializable eventMapData) {
        if (eventMapData instanceof HashMap) {
            HashMap<AnalyticsManager.EventKey, Object> eventMap = (HashMap<AnalyticsManager.EventKey, Object>) eventMapData;
            if (!eventMap.keySet().isEmpty() && (eventMap.keySet().toArray())[0] instanceof AnalyticsManager.EventKey && eventMap.get(eventMap.keySet().toArray()[0]) != null) {
                AnalyticsManager analyticsMgr = ModuleManager.getHostBridge().getAnalyticsManager();
                if (analyticsMgr != null) {
                    analyticsMgr.recordEvent(AnalyticsManager.Event.Watch_Episode, eventMap);
                }
            }
        }
    }
}
