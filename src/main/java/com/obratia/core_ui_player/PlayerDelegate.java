/*
 * Base class for a player screen's per-app behavior. The player activity calls its abstract and
 * empty hook methods at points in its lifecycle. The class keeps one lazily built
 * VideoPlayerController, a session controller set from outside, and the current activity. Its
 * audio-focus handler pauses and resumes through that activity, and uses pausedByFocusLoss to
 * remember across calls whether a transient loss interrupted running playback. setActivity must be
 * called before hideSystemUi runs or any audio-focus change arrives. onActivityDestroyed clears
 * the reference only for the matching activity.
 */
package com.obratia.core_ui_player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Pair;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import bootstrap.Bootstrap;
import com.google.android.gms.cast.CastMediaControlIntent;

import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.MediaSession2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.videoplayer.PlayerMediaSessionController;
import com.obratia.core.videoplayer.VideoPlayerController;
import com.obratia.core_ui.data.ApiError;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;

public abstract class PlayerDelegate {
    public static final String SURROUND_SOUND_KEY = "nrdp_external_surround_sound_enabled";

    private boolean enabled = true;

    /**
     * Built on the first getPlayer call that asks for audio, then reused; null until then.
     */
    private VideoPlayerController player;

    /**
     * True only between a transient focus loss that found playback running and the next gain. A
     * gain, any other loss or clearFocusLossFlag resets it.
     */
    private boolean pausedByFocusLoss = false;

    /**
     * Set from outside through setVideoPlayer and separate from player above; null until set.
     */
    private PlayerMediaSessionController videoPlayer = null;

    private PlayerActivity activity;

    public PlayerDelegate() {
        // Runs on every delegate construction, before any hook is called.
        Bootstrap.init();
    }

    public void setVideoPlayer(PlayerMediaSessionController player) {
        this.videoPlayer = player;
    }

    public void setActivity(PlayerActivity activity) {
        this.activity = activity;
    }

    public PlayerActivity getActivity() {
        return activity;
    }

    /**
     * The Cast receiver that a cast session starts; the app's delegate may name its own.
     */
    public String getCastAppId() {
        return CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID;
    }

    public abstract void onCreateUi();

    public abstract void onActivityResumed();

    public abstract void onActivityStopped();

    public abstract void onInitialize(PlayerActivity.FocusPreference focusPreference, VideoPlayerController controller, MediaItem2 item);

    public abstract void onConfigure(ApiError configs, PlayerActivity activity);

    public void onFocusGained() {

    }

    public void hideSystemUi() {
        // Needs a live activity from setActivity; with none, getActivity() returns null here.
        Window window = this.getActivity().getWindow();
        // Hides the navigation and status bars. IMMERSIVE_STICKY lets a swipe show them briefly
        // without clearing these flags.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public VideoPlayerController getPlayer(Context context, boolean needsAudio) {
        // A call with needsAudio false never creates the controller: before the first audio call
        // it returns null, after it the shared instance. The settings come from the screen handler
        // and the title from PlayerHolder's shared state, all read once at creation.
        if (player == null && needsAudio) {
            player = new VideoPlayerController(context, PlayerHolder.getScreenHandler().getPlaybackSettings().isDebug(), PlayerHolder.getScreenHandler().getPlaybackSettings().getUserAgent(), PlayerHolder.getScreenHandler().getRequestManager().getLanguage(), PlayerHolder.getSharedState().getTitle());
        }
        return player;
    }

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onAudioFocusChange(int focusChange) {
        // Remember whether playback was running so it can resume once focus returns
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            // AUDIOFOCUS_LOSS_TRANSIENT is tested before the general negative case, so only this
            // kind of loss records whether playback was running.
            this.pausedByFocusLoss = this.getActivity().getVideoPlayer().isPlaying();
            this.getActivity().pausePlayback(false);
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            // A gain after a loss that found playback already paused, or after a permanent loss,
            // leaves playback paused.
            if (pausedByFocusLoss) {
                this.getActivity().resumePlayback(false);
                pausedByFocusLoss = false;
            }
        } else if (focusChange < 0) {
            // Any other negative code, such as permanent loss (-1) or loss with ducking (-3),
            // clears the flag so a later gain does not resume, then pauses.
            this.pausedByFocusLoss = false;
            this.getActivity().pausePlayback(false);
        }
    }

    public void onStopPlayback() {
    }

    public void onViewCreated(View rootView) {

    }

    public void onPlayerEvent(PlaybackError error) {

    }

    public void onPlaybackStarted() {
    }

    public void onPlaybackEnded() {
    }

    public void onFragmentAttached(Fragment fragment, VideoPlayerController player) {

    }

    public void onNewIntent(VideoPlayerController player, Intent intent) {

    }

    public void onPlayerCreated(VideoPlayerController player) {

    }

    public void onBackPressed() {

    }

    /**
     * Drops a pending resume, so the next AUDIOFOCUS_GAIN leaves playback paused.
     */
    public void clearFocusLossFlag() {
        pausedByFocusLoss = false;
    }

    public Pair<String, String> getDefaultLabels() {
        return new Pair<>("", "");
    }

    public abstract void onItemSelected(ApiError item);

    public void onResume() {

    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onTracksLoaded(ArrayList<MediaSession2> tracks) {

    }

    public String getTitle() {
        return "";
    }

    public BaseRequest.Environment getNetworkConfig(){
        // Returns BaseRequest's current static environment; a subclass may override this to supply
        // another.
        return BaseRequest.getEnvironment();
    }

    public void onControlsVisibilityChanged(boolean visible) {

    }

    public void onWindowFocusChanged(boolean hasFocus) {

    }

    public void onCreate() {

    }

    public PlayerMediaSessionController getVideoPlayer() {
        return this.videoPlayer;
    }

    public void onHostViewCreated() {

    }

    public void onSessionChanged(MediaTitle media) {

    }

    @Nullable
    public Integer getOrientationLock() {
        return null;
    }

    public abstract void onMenuSelected(ApiError mediaItem);

    public void onHostPaused() {

    }

    public boolean isFullscreen() {
        return false;
    }

    public void onHostStopped() {

    }

    public void onActivityDestroyed(Activity activity) {
        // Compares by identity, so a late destroy of an older activity does not clear a newer one
        // that is already set.
        if(activity == getActivity()){
            setActivity(null);
        }
    }
}
