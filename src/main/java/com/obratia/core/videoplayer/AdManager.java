/*
 * Builds Media3 ad playback states for server-side inserted ads from a media item's cue groups and
 * feeds them to a ServerSideAdInsertionMediaSource that wraps the content source.
 * wrapWithServerSideAds installs an updater in the item's session holder. Each time the source
 * refreshes its timeline, the updater stores the timeline and posts applyAdPlaybackState to the
 * main thread. That method turns group positions into content times, marks played groups and hands
 * the state for the first period to the source. The holder is shared through AdPlaybackTracker, so
 * markAdGroupPlayed and the one-second main-thread poll can rerun the updater on the last
 * timeline.
 */
package com.obratia.core.videoplayer;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.OptIn;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;

import com.amazon.mediatailorsdk.PlaybackEvent;
import com.amazon.mediatailorsdk.Session;
import com.conviva.sdk.ConvivaSdkConstants;
import com.google.common.collect.ImmutableMap;
import com.obratia.core.data.MediaItem2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdManager
{
    /**
     * Delay between poll runs while pollRunnable waits for video data, or for more than one cue
     * group.
     */
    private final static long POLL_INTERVAL_MS = 1000;


    String TAG = "VideoPlayerAd";
    /**
     * Bound to the main looper, so pollRunnable and every task posted here run on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private VideoPlayerController player;


    AdManager(VideoPlayerController player) {
        this.player = player;
    }



    /**
     * Runs once a second on the main thread. With no video data yet it reposts itself. For an
     * autoplay item it ends the session on each run; once more than one cue group exists it reruns
     * the updater and stops, and with zero or one group it keeps polling. A non-autoplay item
     * stops at once. Stopping means not reposting, and removeCallbacks also drops any extra run
     * queued by another post.
     */
    Runnable pollRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            MediaItem2 mediaItem = getPlayer(AdManager.this).getVideoData();

            if (mediaItem != null){

                if (mediaItem.autoPlay){
                    mediaItem.getController().stopTracking();

                    if (mediaItem.getCues().size() > 1){
                        mediaItem.getController().refreshTracking();
                        handler.removeCallbacks(pollRunnable);

                    } else {
                        handler.postDelayed(this, POLL_INTERVAL_MS);
                    }

                } else {
                    handler.removeCallbacks(pollRunnable);
                }

            } else {
                handler.postDelayed(this, POLL_INTERVAL_MS);
            }
        }
    };


    /**
     * Static accessor that lets the anonymous Runnable reach the outer instance's player.
     */
    static VideoPlayerController getPlayer(AdManager source) {
        return source.player;
    }


    /**
     * Returns the raw ad duration. applyAdPlaybackState passes these values to withAdDurationsUs,
     * so they are read as microseconds.
     */
    private static long getAdDuration(AdInfo ad) {
        return ad.duration;
    }


    /**
     * Used for groups after the first and returns the same value as getAdDuration.
     */
    private static long getAdDurationInGroup(AdInfo ad) {
        return ad.duration;
    }


    /**
     * Posted to the main thread after each state update. When getActiveAdIndex is not -1, it
     * passes the player's current ad group index and its index within that group to selectTrack.
     * With -1, nothing is sent.
     */
    private void notifyAdProgress() {
        if (player.getActiveAdIndex() != -1) {
            player.playerEventListener.selectTrack(player.exoPlayer.getCurrentAdGroupIndex(), player.exoPlayer.getCurrentAdIndexInAdGroup());
        }
    }


    /**
     * Runs on the main thread, posted by the updater. Each cue group becomes one server-side
     * inserted ad group, played groups are marked, and the first period gets the state while any
     * other period gets an empty one. A timeline with no periods leaves the source untouched.
     */
    private boolean applyAdPlaybackState(MediaItem2 mediaItem, AdPlaybackTracker tracker,
            ServerSideAdInsertionMediaSource adMediaSource, Timeline timeline)
    {
        // The updater is handed the content timeline, so the state is keyed by its periods.
        if (timeline.getPeriodCount() > 0) {
            AdPlaybackState state = null;
            // Index of the last group whose content time lies before the current position, or 0.
            // It is computed before the state exists and is used below to mark that group played
            // when resuming.
            int adPeridIndex = findAdGroupIndex(mediaItem, player.getPosition());

            ArrayList<AdGroup> groups = mediaItem.getCues();
            for (int idx = 0; idx < groups.size(); idx++) {
                AdGroup group = groups.get(idx);

                // Only the first iteration gets here. It creates the state with ads id 0 and a
                // single group whose time is the group's duration field, in microseconds, then
                // sets its ad count and per-ad durations.
                if (state == null) {
                    state = new AdPlaybackState(idx, group.duration)
                            .withAdCount(idx, group.ads.size())
                            .withAdDurationsUs(idx, group.ads.stream().mapToLong(item -> getAdDuration(item)).toArray())
                            .withIsServerSideInserted(idx, true);

                } else {
                    // Later group times are reduced by the summed ad durations of all earlier
                    // groups. Example: duration fields 0 and 130000000, with 30000000 of ads in
                    // the first group, place the second group at 100000000.
                    long total = 0;
                    for (int x = 0; x < idx; x++) {
                        AdGroup before = groups.get(x);
                        total += before.getDuration();
                    }

                    state = state.withNewAdGroup(idx, group.duration - total)
                            .withAdCount(idx, group.ads.size())
                            .withAdDurationsUs(idx, group.ads.stream().mapToLong(item -> getAdDurationInGroup(item)).toArray())
                            .withIsServerSideInserted(idx, true);
                }
            }

            if (state != null) {
                // Every ad of each group recorded through markPlayed is marked played. Each
                // recorded index is expected to be within the cue groups.
                for (int idx = 0; idx < tracker.playedGroups.size(); idx++) {
                    int index = tracker.playedGroups.get(idx);

                    int adCount = state.getAdGroup(index).count;
                    for (int x = 0; x < adCount; x++) {
                        state = state.withPlayedAd(index, x);
                    }
                }

                int adCount = state.getAdGroup(adPeridIndex).count;
                // When resuming from a non-zero position, the last group starting before that
                // position is treated as already played.
                if (player.getPosition() != 0
                        && player.getPosition() * 1000L > state.getAdGroup(adPeridIndex).timeUs) {
                    // Example: position 120000 ms is 120000000 us. With group times 0 and
                    // 100000000, findAdGroupIndex gives 1 and both checks pass, so every ad of
                    // group 1 is marked played.
                    for (int idx = 0; idx < adCount; idx++) {
                        state = state.withPlayedAd(adPeridIndex, idx);
                    }
                }
            }

            // LinkedHashMap keeps period order when the map is copied into the ImmutableMap.
            Map<Object, AdPlaybackState> stateMap = new LinkedHashMap<>();
            if (state == null) {
                // With no cue groups there is a single ad group at time 0 when starting from zero,
                // and no ad groups otherwise. The group is server-side inserted like the cues' groups:
                // the source refuses a later state for the period whose groups are not.
                if (player.getPosition() == 0) {
                    state = new AdPlaybackState(0, 0L).withIsServerSideInserted(0, true);
                } else {
                    state = new AdPlaybackState(0);
                }
            }

            // Only the first period carries the ad groups. Further periods get a state with no ad
            // groups, and a period whose uid is null gets no entry.
            for (int idx = 0; idx < timeline.getPeriodCount(); idx++) {
                Object id = timeline.getUidOfPeriod(idx);

                if (id != null) {
                    if (idx == 0) {
                        stateMap.put(id, state);

                    } else {
                        stateMap.put(id, new AdPlaybackState(0));
                    }
                }
            }

            // Publishes the states keyed by period uid for this timeline, then posts
            // notifyAdProgress so the listener sees the current ad position.
            adMediaSource.setAdPlaybackStates(ImmutableMap.copyOf(stateMap), timeline);
            player.runOnMainThread(()-> notifyAdProgress());
        }

        return false;
    }


    /**
     * Recomputes each group's content time the same way applyAdPlaybackState does. Example: fields
     * 0 and 130000000, with 30000000 of ads in group 0, give times 0 and 100000000. Position
     * 120000 ms then returns 1, and position 50000 ms returns 0.
     */
    public int findAdGroupIndex(MediaItem2 mediaItem, long position) {
        ArrayList<Long> times = new ArrayList<>();

        long previousTotal = 0;
        ArrayList<AdGroup> groups = mediaItem.getCues();
        for (int idx = 0; idx < groups.size(); idx++) {
            AdGroup group = groups.get(idx);

            previousTotal = 0;
            for (int x = 0; x < idx; x++) {
                AdGroup before = groups.get(x);
                previousTotal += before.getDuration();
            }

            times.add(group.duration - previousTotal);
        }

        // The scan stops at the first time not before the position, so group times are expected in
        // ascending order. The position is multiplied by 1000 to compare with the microsecond
        // times. With no cues, or a position at or before the first time, the result is 0.
        int result = 0;
        for (int idx = 0; idx < times.size(); idx++) {
            if (position * 1000L > times.get(idx)) {
                result = idx;
            } else {
                break;
            }
        }

        return result;
    }


    /**
     * Builds one group holding one ad of duration 1, labelled Pre-roll with fixed identifiers. The
     * group's duration field is 0, so applyAdPlaybackState places it at time 0, before any
     * content.
     */
    public ArrayList<AdGroup> buildPreRollGroups() {
        ArrayList<AdGroup> groups = new ArrayList<>();

        AdInfo ad = new AdInfo();
        ad.duration = 1L;
        ad.adGroup = 0;
        ad.positionType = "Pre-roll";
        ad.system = "AdSystemA";
        // The technology is the server-side ad type from the analytics SDK constant, as a string.
        ad.technology = ConvivaSdkConstants.AdType.SERVER_SIDE.toString();
        ad.id = "111";
        ad.creativeId = "111111";

        AdGroup group = new AdGroup();
        group.getAds().add(ad);

        long previousTotal = 0;
        group.duration = previousTotal;
        groups.add(group);

        return groups;
    }


    // Wraps the source so that server-side inserted ad groups are reported on the timeline.
    @OptIn(markerClass = UnstableApi.class)
    public MediaSource wrapWithServerSideAds(MediaSource mediaSource, MediaItem2 mediaItem) {
        // The tracker and holder come from the item's controller, so anything reaching that
        // controller, such as refreshTracking or markAdGroupPlayed, reruns this updater.
        AdPlaybackTracker tracker = mediaItem.getController();
        AdSessionHolder holder = tracker.getHolder();
        // The source asks on the playback thread; the state is built on the main thread, where the
        // player's position is read, and handed to the source from there.
        holder.updater = timeline -> {
            // Kept so forceAdRefresh can rerun the updater later on the same timeline.
            holder.contentTimeline = timeline;
            // holder.source is read when the posted task runs, not when the updater is called, so
            // the task uses the source stored by setSource below.
            player.runOnMainThread(() -> applyAdPlaybackState(mediaItem, tracker, holder.source, timeline));
            // Returning true makes the source defer publishing the refreshed timeline until
            // setAdPlaybackStates is called with it, which the posted task does.
            return true;
        };
        ServerSideAdInsertionMediaSource adMediaSource = new ServerSideAdInsertionMediaSource(mediaSource, holder.updater);

        // Stored so the updater's task and forceAdRefresh can reach the source. forceAdRefresh
        // does nothing until this is set and a timeline has arrived.
        tracker.getHolder().setSource(adMediaSource);
        // Starts the poll. Each call posts another run.
        handler.post(pollRunnable);

        return adMediaSource;
    }


    /**
     * Removes queued poll runs. Polling starts again only on the next wrapWithServerSideAds.
     */
    public void stopPolling() {
        handler.removeCallbacks(pollRunnable);
    }


    /**
     * Records the group on the current item's tracker, then reruns the updater so the rebuilt
     * state marks all of its ads played. A group already recorded is not added twice.
     */
    public void markAdGroupPlayed(int adGroup) {
        AdPlaybackTracker tracker = player.getVideoData().getController();
        tracker.markPlayed(adGroup);
        tracker.getHolder().forceAdRefresh();
    }


    /**
     * One ad's description. duration and adGroup have no setters and are assigned directly within
     * the package.
     */
    public static class AdInfo
    {
        long duration;
        int adGroup;
        String positionType, system, technology, id, creativeId;


        public int getAdGroup() {
            return adGroup;
        }


        public String getCreativeId() {
            return creativeId;
        }


        public long getDuration() {
            return duration;
        }


        public String getId() {
            return id;
        }


        public String getPositionType() {
            return positionType;
        }


        public String getSystem() {
            return system;
        }


        public String getTechnology() {
            return technology;
        }


        /**
         * Logs each field on its own line under the AD_DEBUG tag.
         */
        public void logDetails() {
            Log.d("AD_DEBUG", "duration: " + this.duration);
            Log.d("AD_DEBUG", "adGroup: " + this.adGroup);
            Log.d("AD_DEBUG", "positionType: " + this.positionType);
            Log.d("AD_DEBUG", "system: " + this.system);
            Log.d("AD_DEBUG", "technology: " + this.technology);
            Log.d("AD_DEBUG", "id: " + this.id);
            Log.d("AD_DEBUG", "creativeId: " + this.creativeId);
        }


        public void setCreativeId(String creativeId) {
            this.creativeId = creativeId;
        }


        public void setId(String id) {
            this.id = id;
        }


        public void setPositionType(String positionType) {
            this.positionType = positionType;
        }


        public void setSystem(String system) {
            this.system = system;
        }


        public void setTechnology(String technology) {
            this.technology = technology;
        }
    }


    /**
     * The duration field is the group's time before earlier groups' ad durations are subtracted.
     * getDuration instead sums this group's ad durations, so the two hold different values.
     */
    public static class AdGroup
    {
        long duration;
        ArrayList<AdInfo> ads = new ArrayList<>();


        /**
         * Returns the live list, so callers such as buildPreRollGroups add ads through it.
         */
        public List<AdInfo> getAds() {
            return this.ads;
        }


        /**
         * An empty group gives 0. Example: ads of 10000000 and 20000000 give 30000000.
         */
        public long getDuration() {
            long total = 0;

            for (int idx = 0; idx < ads.size(); idx++) {
                AdInfo ad = ads.get(idx);
                total += ad.getDuration();
            }

            return total;
        }
    }


    /**
     * Per-item ad state: the session holder, and the indices of groups already played in the order
     * they were first marked.
     */
    public static class AdPlaybackTracker
    {
        AdSessionHolder holder = new AdSessionHolder();
        ArrayList<Integer> playedGroups = new ArrayList<>();


        public AdPlaybackTracker() {

        }


        /**
         * Shares the holder of the item's existing controller, so both trackers drive the same
         * source and session. The played list starts empty.
         */
        public AdPlaybackTracker(MediaItem2 mediaItem) {
            this.holder = mediaItem.getController().holder;
        }


        public void markPlayed(int adGroup) {
            if (!this.playedGroups.contains(adGroup)) {
                this.playedGroups.add(adGroup);
            }
        }


        /**
         * Reruns the updater on the last content timeline, if there is one.
         */
        public void refreshTracking() {
            this.holder.forceAdRefresh();
        }


        AdSessionHolder getHolder() {
            return this.holder;
        }


        /**
         * Sends an END playback event to the holder's session.
         */
        public void stopTracking() {
            this.holder.stopSession();
        }
    }


    /**
     * Holds what one item's ad insertion shares across calls: the SDK session, the wrapping
     * source, the updater installed by wrapWithServerSideAds and the last timeline it received.
     */
    static class AdSessionHolder
    {
        private Session session; // MediaTailor SDK session.
        @UnstableApi
        ServerSideAdInsertionMediaSource source;
        ServerSideAdInsertionMediaSource.AdPlaybackStateUpdater updater;
        Timeline contentTimeline; // The last content timeline the updater was handed.


        public Session getSession() {
            return this.session;
        }


        /**
         * Re-runs the updater on the last content timeline. Does nothing until a source has been
         * set and has handed the updater a timeline.
         */
        void forceAdRefresh() {
            if (source != null && contentTimeline != null) {
                updater.onAdPlaybackStateUpdateRequested(contentTimeline);
            }
        }


        public void setSession(Session session) {
            this.session = session;
        }


        void setSource(ServerSideAdInsertionMediaSource source) {
            this.source = source;
        }


        public void stopSession() {
            session.onPlaybackEvent(PlaybackEvent.END);
        }
    }

}
