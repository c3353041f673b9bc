/*
 * Shows a bottom bar that mirrors the cast session held by the CastManager singleton: a loading
 * message while connecting, or, once connected, the current title, an optional season and episode
 * subtitle, and a play or pause button. Every redraw goes through refreshBar, which first hides
 * the optional views and then shows only those that match the manager's state, so stale views do
 * not stay visible after a state change. refreshBar runs when the view is created, on each resume,
 * when the manager invokes the device callback, and on every cast state event. The listeners
 * registered in onViewCreated are removed in onDestroyView. All views are found through the
 * hosting activity, and a missing view is logged and skipped rather than failing.
 */
package com.obratia.bravialounge.fragments;

import castmanager.CastManager;
import model.CastEvent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.draratro.exoplayer.cast.CastState;
import com.draratro.exoplayer.cast.CastStateListener;
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui_player.PlayerActivity;
import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.List;

public class CastBottomBarFragment extends Fragment {

    public static final String TAG = "CAST_BOTTOM_BAR";

    private final View.OnClickListener playClickListener = this::onPlayClicked;
    private final View.OnClickListener pauseClickListener = this::onPauseClicked;
    private final View.OnClickListener containerClickListener = this::onContainerClicked;
    /**
     * The cast listener and device callback are stored in final fields so that the same instances
     * registered in onViewCreated can be passed back to CastManager for removal in onDestroyView.
     * A fresh method reference would be a different object and could not be matched.
     */
    private final CastStateListener castListener = this::onCastEvent;
    private final Runnable deviceCallback = this::refreshBar;
    /**
     * Static because rewinding only calls the manager and needs nothing from this fragment.
     */
    private final View.OnClickListener rewindClickListener = CastBottomBarFragment::onRewindClicked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        return inflater.inflate(R.layout.cast_bottom_bar, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on every resume so the bar matches the manager's current state whenever the
        // screen comes back to the front.
        refreshBar();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Buttons are found through the activity rather than the view passed in, so they are wired
        // only if the bar's layout is already part of the activity's hierarchy at this point.
        final Activity activity = getActivity();

        if (activity == null) {
            Logger2.logError(TAG, "onViewCreated() - Failed to set attributes due to null activity");
        } else {
            final View playView = activity.findViewById(R.id.cast_bottom_bar_play);
            final View pauseView = activity.findViewById(R.id.cast_bottom_bar_pause);
            final View rewindView = activity.findViewById(R.id.cast_bottom_bar_rewind10);
            final View containerView = activity.findViewById(R.id.cast_bottom_bar_center_container);

            // Each button is handled on its own, so one missing id only logs and leaves the other
            // buttons wired.
            if (playView == null) {
                Logger2.logError(TAG, "onViewCreated() - Failed to set attributes for cast_bottom_bar_play due to null view");
            } else {
                playView.setContentDescription(StringManager.getText(StringManager.StringKey.player_play));
                playView.setOnClickListener(playClickListener);
            }

            if (pauseView == null) {
                Logger2.logError(TAG, "onViewCreated() - Failed to set attributes for cast_bottom_bar_pause due to null view");
            } else {
                pauseView.setContentDescription(StringManager.getText(StringManager.StringKey.player_pause));
                pauseView.setOnClickListener(pauseClickListener);
            }

            if (rewindView == null) {
                Logger2.logError(TAG, "onViewCreated() - Failed to set attributes for cast_bottom_bar_rewind10 due to null view");
            } else {
                rewindView.setContentDescription(StringManager.getText(StringManager.StringKey.player_back_10));
                rewindView.setOnClickListener(rewindClickListener);
            }

            if (containerView == null) {
                Logger2.logError(TAG, "onViewCreated() - Failed to set attributes for cast_bottom_bar_center_container due to null view");
            } else {
                containerView.setOnClickListener(containerClickListener);
            }
        }
        // Both registrations run on every view creation, whether or not the activity was found;
        // onDestroyView releases them.
        CastManager.getInstance().attachCastDevice(deviceCallback);
        CastManager.getInstance().addStateListener(castListener);
        // Draws the current state right away instead of waiting for the first cast event.
        refreshBar();
    }

    @Override
    public void onDestroyView() {
        // Passes back the exact instances registered in onViewCreated, so the manager can find and
        // drop them before the view goes away.
        CastManager.getInstance().detachCastDevice(deviceCallback);
        CastManager.getInstance().removeStateListener(castListener);
        super.onDestroyView();
    }

    /**
     * Runs only from refreshBar, after hideOptionalViews has set the optional views to GONE, so
     * this method only turns views on: the bar, the loading layout, the subtitle when there is
     * one, and one of play or pause.
     */
    private void showConnected(String title, String subtitle, boolean isPlaying) {
        final Activity activity = getActivity();

        if (activity == null) {
            Logger2.logError(TAG, "displayConnected() - Failed to set cast_bottom_bar view visible due to null view");
        } else {
            final View bottomBar = activity.findViewById(R.id.cast_bottom_bar);
            final View loadingLayout = activity.findViewById(R.id.cast_bottom_bar_loading_linear_layout);

            if (bottomBar == null) {
                Logger2.logError(TAG, "displayConnected() - Failed to set cast_bottom_bar view visible due to null view");
            } else {
                bottomBar.setVisibility(View.VISIBLE);
            }

            if (loadingLayout == null) {
                Logger2.logError(TAG, "displayConnected() - Failed to set cast_bottom_bar_loading_linear_layout view visible due to null view");
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
            }

            final View playingTitle = activity.findViewById(R.id.cast_bottom_bar_playing_title);
            if (playingTitle instanceof TextView) {
                ((TextView) playingTitle).setText(title);
            } else {
                Logger2.logError(TAG, "displayConnected() - Failed to set text of cast_bottom_bar_playing_title due to view not being instance of TextView");
            }

            final View playingSubtitle = activity.findViewById(R.id.cast_bottom_bar_playing_subtitle);
            // When this branch is skipped, the subtitle view keeps the GONE state set by
            // hideOptionalViews, so a title-only item shows no empty subtitle line.
            if (LoungeUtils.isBlank(subtitle) || !(playingSubtitle instanceof TextView)) {
                Logger2.logError(TAG, "displayConnected() - Not updating cast_bottom_bar_playing_subtitle visibility or text due to no subtitle text or view not instance of text view");
            } else {
                playingSubtitle.setVisibility(View.VISIBLE);
                ((TextView) playingSubtitle).setText(subtitle);
            }

            // For example, isPlaying true shows the pause button and isPlaying false shows play.
            // Because both buttons were hidden just before, only the chosen one becomes visible.
            final View playPauseView = activity.findViewById(isPlaying ? R.id.cast_bottom_bar_pause : R.id.cast_bottom_bar_play);
            if (playPauseView == null) {
                Logger2.logError(TAG, "displayConnected() - Failed to update play/pause button due to null view");
            } else {
                playPauseView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses the message loading layout, not the one showConnected shows. The text is filled from
     * loading_device_text with the localized loading-on text followed by the device name.
     */
    private void showConnecting(String deviceName) {
        final Activity activity = getActivity();

        if (activity == null) {
            Logger2.logError(TAG, "displayConnecting() - Failed due to null activity");
        } else {
            final View bottomBar = activity.findViewById(R.id.cast_bottom_bar);
            final View loadingLayout = activity.findViewById(R.id.cast_bottom_bar_loading_message_linear_layout);

            if (bottomBar == null) {
                Logger2.logError(TAG, "displayConnecting() - Failed to set cast_bottom_bar view visible due to null view");
            } else {
                bottomBar.setVisibility(View.VISIBLE);
            }

            if (loadingLayout == null) {
                Logger2.logError(TAG, "displayConnecting() - Failed to set cast_bottom_bar_loading_linear_layout view visible due to null view");
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
            }

            final View messageView = activity.findViewById(R.id.cast_bottom_bar_loading_message);

            if (messageView instanceof TextView) {
                final String loadingText = StringManager.getText(StringManager.StringKey.loading_on);
                final String messageText = getActivity().getString(com.obratia.core.R.string.loading_device_text, loadingText, deviceName);
                ((TextView) messageView).setText(messageText);
            } else {
                Logger2.logError(TAG, "displayConnecting() - Failed to set text for cast_bottom_bar_loading_message due to null view");
            }
        }
    }

    /**
     * Sets every view that either show method can turn on back to GONE, so each refresh starts
     * from an empty bar. The rewind button and center container are not in this list and keep
     * their visibility.
     */
    private void hideOptionalViews() {
        final Activity activity = getActivity();

        if (activity == null) {
            Logger2.logError(TAG, "hideViewsThatCanBeHidden() - Views were not hidden due to null activity");
        } else {
            final List<View> views = new ArrayList<>();

            views.add(activity.findViewById(R.id.cast_bottom_bar));
            views.add(activity.findViewById(R.id.cast_bottom_bar_loading_message_linear_layout));
            views.add(activity.findViewById(R.id.cast_bottom_bar_loading_linear_layout));
            views.add(activity.findViewById(R.id.cast_bottom_bar_play));
            views.add(activity.findViewById(R.id.cast_bottom_bar_pause));
            views.add(activity.findViewById(R.id.cast_bottom_bar_playing_subtitle));

            // Entries are null for ids missing from the activity; hideView logs these instead of
            // failing on them.
            views.forEach(CastBottomBarFragment::hideView);
        }
    }

    /**
     * Reads the manager's current media again rather than using the caller's copy. The result is
     * true only for a non-blank episode with a season above zero: season 2 with episode "5" gives
     * true, while season 0 or a blank episode gives false, and refreshBar then shows the title
     * alone.
     */
    private boolean hasPlayableMetadata() {
        final MediaTitle title = CastManager.getInstance().getCurrentMedia();
        return title != null &&
                !LoungeUtils.isBlank(title.getMetadata().getEpisode()) &&
                title.getMetadata().getSeason() > 0;
    }

    private static void hideView(View view) {
        if (view == null) {
            Logger2.logError(TAG, "hideViewsThatCanBeHidden() - A view was not hidden because it could not be found");
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Sends play to the manager, then swaps the buttons at once so pause is showing without
     * waiting for a cast event. Any later event redraws the bar from the manager's isPlaying.
     */
    private void onPlayClicked(View view) {
        CastManager.getInstance().play();

        final Activity activity = getActivity();

        if (activity == null) {
            Logger2.logError(TAG, "onPlayClick() - Failed to change visibility of views due to null activity");
        } else {
            final View playView = activity.findViewById(R.id.cast_bottom_bar_play);
            final View pauseView = activity.findViewById(R.id.cast_bottom_bar_pause);

            if (playView == null) {
                Logger2.logError(TAG, "onPlayClick() - Failed to change visibility of cast_bottom_bar_play due to null view");
            } else {
                playView.setVisibility(View.GONE);
            }

            if (pauseView == null) {
                Logger2.logError(TAG, "onPlayClick() - Failed to change visibility of cast_bottom_bar_pause due to null view");
            } else {
                pauseView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Mirror of onPlayClicked: sends pause, then shows play and hides pause straight away.
     */
    private void onPauseClicked(View view) {
        CastManager.getInstance().pause();

        final Activity activity = getActivity();

        if (activity == null) {
            Logger2.logError(TAG, "onPauseClick() - Failed to change visibility of views due to null activity");
        } else {
            final View playView = activity.findViewById(R.id.cast_bottom_bar_play);
            final View pauseView = activity.findViewById(R.id.cast_bottom_bar_pause);

            if (playView == null) {
                Logger2.logError(TAG, "onPauseClick() - Failed to change visibility of cast_bottom_bar_play due to null view");
            } else {
                playView.setVisibility(View.VISIBLE);
            }

            if (pauseView == null) {
                Logger2.logError(TAG, "onPauseClick() - Failed to change visibility of cast_bottom_bar_pause due to null view");
            } else {
                pauseView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Collects the current media, player, transaction type and flags as extras and hands only the
     * extras bundle to MainActivity.openWithExtras; the intent itself is never started here. If
     * the host is not a MainActivity, nothing opens and the failure is logged.
     */
    private void onContainerClicked(View view) {
        final Intent intent = new Intent(getActivity(), PlayerActivity.class);

        intent.putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC);
        intent.putExtra("EXTRA_CONTENT_ITEM", CastManager.getInstance().getCurrentMedia());
        intent.putExtra("EXTRA_STUDIO", CastManager.getInstance().player);
        intent.putExtra("EXTRA_REQUEST_CODE", 2);
        intent.putExtra("EXTRA_TRANSACTION_TYPE", CastManager.getInstance().getTransactionType());
        intent.putExtra("EXTRA_SKIP_DATA_WARNING", true);

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openWithExtras(intent.getExtras());
        } else {
            Logger2.logError(TAG, "onCenterContainerClick() - Failed due to activity not being an instance of MainActivity");
        }
    }

    /**
     * Ignores the state and event details and redraws from the manager's current state, so every
     * kind of event leads to the same full refresh.
     */
    private void onCastEvent(CastState castState, CastEvent castEvent) {
        refreshBar();
    }

    private static void onRewindClicked(View view) {
        CastManager.getInstance().rewind();
    }

    /**
     * Worked cases: CONNECTING with no device, CONNECTED with no current media, and any other
     * state all end with everything hidden. CONNECTING with a device shows the loading message;
     * CONNECTED with media shows the title.
     */
    public void refreshBar() {
        hideOptionalViews();

        switch (CastManager.getInstance().getState()) {
            case CONNECTING:
                if (CastManager.getInstance().device != null) {
                    showConnecting(CastManager.getInstance().device.name());
                }
                break;
            case CONNECTED:
                final MediaTitle in = CastManager.getInstance().getCurrentMedia();
                if (in != null) {
                    if (hasPlayableMetadata()) {
                        final ContentDetails mediaMetadata = in.getMetadata();
                        // The subtitle is formatted from rating_source_title with the season,
                        // episode and name in that order. For example, season 2 and episode "5"
                        // fill the string's first two placeholders, and the title fills the third.
                        final String playingTitle = in.getName(),
                                playingSubtitle = getString(com.obratia.core.R.string.rating_source_title, mediaMetadata.getSeason(), mediaMetadata.getEpisode(), in.getName());
                        showConnected(playingTitle, playingSubtitle, CastManager.getInstance().isPlaying());
                    } else {
                        showConnected(in.getName(), null, CastManager.getInstance().isPlaying());
                    }

                }
                break;
            default:
                break;
        }
    }
}
