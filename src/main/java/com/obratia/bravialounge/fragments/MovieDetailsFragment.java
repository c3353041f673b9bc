/*
 * Runs the movie details page: it binds a title's metadata and the account's ownership state into
 * a DetailsViewModel2, starts movie or trailer playback by hand or through the autoplay
 * controller, and drives the redeem, purchase and rent flows through popup activities and their
 * results. Each completed transaction or playback ends in onAfterPlayback, which posts the reload
 * chain reloadPage → refreshEntitlements → loadPageData → initializePage → setupPage on the main
 * looper. The refreshPending2 flag decides whether onResume starts that chain again. The view
 * model's loading flag gates playMovie: manual starts clear it, and playbackCallback or onResume
 * set it again. Autoplay state arrives through onStateChanged and is turned into view model
 * animations.
 */
package com.obratia.bravialounge.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.PlaybackSelectionActivity;
import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.TermsAndConditionsActivity;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.AppConstants;
import com.obratia.bravialounge.utils.ViewHierarchyUtils;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.viewmodels.DetailsViewModel2;
import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.DataRepository;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.ScheduleEntry;
import com.obratia.core.data.StreamCandidate;
import com.obratia.core.data.ProductItem;
import com.obratia.core.data.ConcurrencyLimit;
import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core.eet.eetswitchermanagers.OfflineSwitcherManager;
import com.obratia.core_ui.activities.FragmentHostActivity;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui.data.ArtworkInfo;
import com.obratia.core_ui.data.ApiError;
import com.obratia.core_ui.managers.DetailsPlaybackManager;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.viewmodels.ProgressViewModel;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_player.PlaybackFlowController;
import com.obratia.core_ui_player.PlayerActivity;
import com.obratia.core_ui_player.AutoplayController;
import com.obratia.networking.Logger2;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.transactionlibrary.TransactionManager;
import com.obratia.transactionlibrary.EET.EetTransactionValidator;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Movie Details page of the application. Displays title details.
 */
public class MovieDetailsFragment extends DetailsFragment implements AutoplayController {

    /**
     * Log tag shared by every log call in this class, including those inside the anonymous
     * callbacks.
     */
    public static final String TAG9 = "t1";
    /**
     * Returned by isContentVisible. It also decides whether stop() and the DETAILS_TRANSPARENT
     * transition start playback.
     */
    protected boolean focusEnabled = true;
    /**
     * Starts true, so the first onResume reloads the page. setRefreshNeeded sets it again before a
     * transaction or playback, and onAfterPlayback clears it when the reload is scheduled.
     */
    protected boolean refreshPending2 = true;
    /**
     * Stays null until startAutoplay supplies it, which is why focus, resume and result handling
     * check it before pause, resume or cancel.
     */
    protected DetailsPlaybackManager screenManager;
    /**
     * Supplied by startAutoplay and run by runPendingAction once initializePage has checked the
     * trailers.
     */
    protected Runnable pendingAction;
    View rootView = null;
    /**
     * Handed to openFragmentWithRunnable with every player launch, and run directly on the failure
     * paths of playMovie. Either way the play gate ends up open again.
     */
    final Runnable playbackCallback = this::reenablePlayButton;
    /**
     * Defaults to 1. refreshRedeemState2 replaces it with the active SKU's sequence, and it is
     * sent as EXTRA_TRANSACTION_TYPE with movie playback and playback selection.
     */
    private int redeemTransactionType = 1;
    /**
     * Created in onCreateView, so onDownloadProgress must not arrive before the view exists.
     */
    protected ProgressViewModel downloadListener;
    /**
     * Looked up in onCreateView, and shared with ServiceLocator each time updateWatchlistIcon
     * swaps its drawable.
     */
    protected ImageView watchlistIcon;

    @Override
    public boolean isEnabled() {

        // The autoplay controller counts as enabled when either the movie or at least one trailer
        // can be played, under the same rules resumePlayback uses to pick one.
        return canPlayMovie() || canPlayTrailer();
    }

    @Override
    protected NestedScrollView getScrollContainer(){

        // Depends on rootView, which is set in onCreateView and set to null by clearReferences, so
        // it only works between the two.
        return (NestedScrollView) rootView.findViewById(R.id.guide_scroll_container);
    }

    @Override
    protected void bindProductDetails(ContentDetails response){

        // Only delegates to the parent. applyContent reaches it on the UI thread with the title's
        // metadata.
        super.bindProductDetails(response);

    }

    @Override
    protected NestedScrollView getDetailsView(){

        // Like getScrollContainer, this reads from rootView and so needs the view to be inflated.
        return (NestedScrollView) rootView.findViewById(R.id.movie_details_panel);
    }

    @Override
    protected void onPlaybackProgress(long playbackPosition){

        // The stored position is later sent as EXTRA_PLAYBACK_POSITION and also picks the request
        // code in playMovie: a position above 0 sends 2, otherwise 1.
        this.playbackPosition = playbackPosition;
        // For example, a position of 120 gives the continue-playing label, shows the banner, and
        // marks the page featured when the title is download-eligible. A position of 0 falls to
        // the else branch and resets all three.
        if(playbackPosition > 0){
            // Featured is set only when the title can be downloaded, but the continue label and
            // banner are set for any position above zero.
            if (viewModel.isDownloadEligible()) {
                viewModel.setFeatured(true);
                if (LoungeUtils.isTablet(getContext()) && getView() != null) {
                    getView().findViewById(R.id.movie_badge_panel).setNextFocusUpId(R.id.hero_shot_container);
                }
            }
            viewModel.setGenreLabel(StringManager.getText(StringManager.StringKey.details_continue_playing));
            // The position reaches the view model only when metadata is bound, so an early
            // progress result still updates the label and banner but not the position.
            if(mediaItem != null && mediaItem.getMetadata() != null){
                viewModel.setPlaybackPosition(this.playbackPosition);

            }
            viewModel.setHasBanner(true);

        } else{

            viewModel.setGenreLabel(StringManager.getText(StringManager.StringKey.details_play));
            viewModel.setHasBanner(false);
            viewModel.setFeatured(false);

        }
        // Runs on either branch, so on a tablet, focus moving up from the badge panel always goes
        // to the hero shot once progress is known.
        if ((LoungeUtils.isTablet(getContext()) && getView() != null )) {
            getView().findViewById(R.id.movie_badge_panel).setNextFocusUpId(R.id.hero_shot_container);
        }
        // All the setters above are applied to the view by this single refresh call.
        viewModel.refresh();

    }

    @Override
    public void clearReferences() {
        // The parent releases its own references first. The root's image bitmaps are then cleared
        // and rootView is dropped, after which getScrollContainer and getDetailsView cannot be
        // used.
        super.clearReferences();
        View view = rootView;
        if (view != null) {
            if (view instanceof ViewGroup) {
                ViewHierarchyUtils.clearImageBitmaps((ViewGroup) view);
            }
            rootView = null;
        }
    }

    @Override
    protected void onDownloadProgress(int progress) {
        // Negative progress becomes 0, so -5 shows as 0. Values above zero pass through unchanged.
        int clampedProgress = progress < 0 ? 0 : progress;
        downloadListener.setProgress(clampedProgress);
    }

    @Override
    public void onStateChanged(@NonNull DetailsPlaybackManager.PlaybackState oldState, @NonNull DetailsPlaybackManager.PlaybackState newState) {

        // State changes can arrive before onCreateView has built the view model, and those are
        // ignored.
        if(viewModel == null){

            return;
        }
        // The new state is always stored first. The switch below only decides which animation, if
        // any, goes with the change.
        viewModel.setScreenState(newState);
        switch (newState){
            case DETAILS_TRANSPARENT:
                // Only a move from the full details view plays the half-phase exit animation.
                // Other routes into DETAILS_TRANSPARENT store the state and do nothing more.
                if(oldState == DetailsPlaybackManager.PlaybackState.DETAILS_FULL) {
                    viewModel.animateAllOut(requireActivity(), DetailsViewModel2.AnimationPhase.HALF);

                    // With focusEnabled false, playback is also started here through
                    // resumePlayback.
                    if (!focusEnabled) {
                        resumePlayback();
                    }
                }
                break;
            case PLAYER_FULL:

                // Going full-screen from the transparent state marks a refresh as needed without
                // cancelling the autoplay, so the page reloads when the user comes back.
                if(oldState == DetailsPlaybackManager.PlaybackState.DETAILS_TRANSPARENT) {
                    setRefreshNeeded(false);
                    viewModel.animateAllOut(requireActivity(), DetailsViewModel2.AnimationPhase.FULL);

                }
                break;
            case CANCELED:
                // Cancelling from any of the three playback-related states animates the details
                // back in. Cancelling from other states leaves the animations alone.
                if(oldState == DetailsPlaybackManager.PlaybackState.DETAILS_TRANSPARENT ||
                        oldState == DetailsPlaybackManager.PlaybackState.PLAYER_FULL || oldState == DetailsPlaybackManager.PlaybackState.PAUSED ) {
                    viewModel.animateAllIn(requireActivity());
                }
                break;
            default:
                break;

        }
    }

    /**
     * Setting the loading flag to true is what lets playMovie run again. playMovie stops early
     * while that flag is false.
     */
    private void reenablePlayButton(){

        Logger2.logDebug(TAG9, "Play button re-enabled");
        viewModel.setLoading(true);
    }

    @Override
    public void onItemClicked(int productId) {
        super.onItemClicked(productId);
    }

    @Override
    public void onItemFocusChanged(int position, boolean hasFocus, int viewId) {

        if(screenManager != null) {
            // Autoplay pauses only when focus is lost while the app is not in the foreground.
            // Gaining focus, or losing it in the foreground, resumes it.
            if (!hasFocus && !ServiceLocator.getInstance().isInForeground()) {
                screenManager.pause();
            } else {

                screenManager.resume();
            }
        }

        super.onItemFocusChanged(position, hasFocus, viewId);
    }

    @Override
    public boolean isContentVisible() {

        // Reports focusEnabled unchanged. The autoplay controller reads it as whether the page
        // content is visible.
        return focusEnabled;
    }
    @Override
    public void stop() {

        // Starts the movie, or failing that the trailer, while focusEnabled is true.
        if(focusEnabled) {
            resumePlayback();
        }
    }
    @Override
    public void startAutoplay(PlaybackFlowController flowController, DetailsPlaybackManager screenManager,
                                     @NonNull Runnable pendingAction) {

        // The flow controller argument is not kept. Only the screen manager and the pending action
        // are stored.
        this.screenManager = screenManager;
        this.pendingAction = pendingAction;
    }
    @Override
    public void skipBy(int seconds) {

        //Nothing for this screen
    }

    @Override
    public void dismiss() {

    }
    /**
     * These focus helpers are static so they can be passed as method references to
     * LoungeUtils.findViewSafely. Each one points a view's up-focus at one fixed button id.
     */
    private static void setFocusUpToPlay(View v) {
        v.setNextFocusUpId(R.id.play_purchase_star_button);
    }
    private static void setFocusUpToDetails(View v) {

        v.setNextFocusUpId(R.id.watchlist_button);
    }
    private static void setFocusUpToRedeem(View v) {

        v.setNextFocusUpId(R.id.movie_details_redeem_button);
    }
    private static void setFocusUpToPurchase(View v) {

        v.setNextFocusUpId(R.id.details_fragment_id_0242);
    }
    protected void showRentalAvailability(boolean items, DataRepository.ResultDetails details){

        // A true flag formats the description as a date for the availability message. A false flag
        // uses the count and index as the time-remaining values. checkRentalStatus passes true
        // when the response name is blank.
        if(items){
            viewModel.setExpiryText(StringManager.format(StringManager.StringKey.rental_date_availability, LoungeUtils.formatDate(details.getDescription())));
        }else{
            viewModel.setExpiryText(StringManager.format(StringManager.StringKey.rental_time_remaining, details.getCount(), details.getIndex()));
        }
    }
    @Override
    public void updateWatchlistIcon(boolean inList){

        // Both drawables are loaded with no theme, and the icon is shared with ServiceLocator
        // after every change.
        if(inList){
            watchlistIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.placeholder_watchlist_star_selected, null));
        }else{
            watchlistIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.placeholder_watchlist_star, null));
        }
        ServiceLocator.getInstance().setWatchlistIcon(watchlistIcon);
    }
    public void setRefreshNeeded(boolean cancelPlayback) {

        // Always marks the page for reload on the next onResume. Only a true argument also cancels
        // the autoplay, and only when one has been started.
        refreshPending2 = true;
        if (cancelPlayback) {
            if(screenManager != null) {
                screenManager.cancel(true);
            }
        }
    }

    protected void scheduleRefresh(){

        // Posting to the main looper runs reloadPage after the current callback returns, on the
        // main thread, whichever thread called this.
        new Handler(Looper.getMainLooper()).post(this::reloadPage);
    }

    protected void playMovie(boolean manualNavigation) {
        // The movie must be playable or startable in the view model; otherwise nothing happens.
        if (!viewModel.isPlayable() && !viewModel.isStartable()) {
            return;
        }
        // The loading flag is the play gate. While it is false a launch is already under way, so a
        // repeated press or autoplay call is ignored until playbackCallback or onResume sets it
        // again.
        if (!viewModel.isLoading()) {
            return;
        }
        // A manual start closes the gate at once and marks a refresh without cancelling autoplay.
        // Autoplay starts leave the gate open.
        if (manualNavigation) {
            setRefreshNeeded(false);
            viewModel.setLoading(false);
        }
        Logger2.logDebug(TAG9, "playMovie() - Play button disabled");
        // The concurrency limit is looked up for the active SKU's sequence before any player is
        // opened. Every branch of the callback either opens a player with playbackCallback or runs
        // it directly, so the gate reopens.
        BraviaAppManager.getUserDataManager().loadDetail(viewModel.getAccountManager().getActiveSku().getSequence(), new BaseSession.Callback<ConcurrencyLimit>() {

            @Override
            public void onSuccess(ConcurrencyLimit response, RequestKind requestKind) {

                // When the response reports isNotEnforced, the concurrency popup is shown instead
                // of playback. An autoplay start also cancels the screen manager.
                if (response.isNotEnforced()) {
                    PopupLauncher.showPopup(getContext(), PopupActivity.REQUEST_CONCURRENCY_LIMIT);
                    if (!manualNavigation) {
                        screenManager.cancel(true);
                    }
                    playbackCallback.run();
                } else if (!BraviaAppManager.getForceContentQA()) {
                    // A completed download is played locally instead of streaming
                    Intent myIntent = VideoPlayerDownloader.findCompletedEntry(LoungeUtils.getAppContext(getContext()), mediaItem.getLegacyNumber()) == null?
                            new Intent(getActivity(), PlayerActivity.class) : null;

                    // A null intent means a completed download exists, so the downloaded copy is
                    // played and the gate is reopened right away.
                    if(myIntent == null){
                        Utility.playDownloadedContent((MainActivity) getActivity(), null, productId);
                        playbackCallback.run();

                    }else {
                        // Only the extras bundle is passed on through openFragmentWithRunnable;
                        // the Intent itself is never started.
                        myIntent.putExtra("EXTRA_CONTENT_SOURCE", contentSources);
                        myIntent.putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC);
                        myIntent.putExtra("EXTRA_CONTENT_ITEM", mediaItem);
                        myIntent.putExtra("EXTRA_STUDIO", studio);
                        myIntent.putExtra("EXTRA_PLAYBACK_POSITION", playbackPosition);
                        myIntent.putExtra("EXTRA_VIDEO_BADGES", videoBadges);
                        // Request code 2 is sent when resuming from a saved position and 1 when
                        // starting fresh.
                        myIntent.putExtra("EXTRA_REQUEST_CODE", playbackPosition > 0 ? 2 : 1);
                        myIntent.putExtra("EXTRA_TRANSACTION_TYPE", redeemTransactionType);

                        myIntent.putExtra("EXTRA_MANUAL_NAVIGATION", manualNavigation);


                        Activity activity = getActivity();
                        if (activity != null) {
                            // The fragment open is posted to the UI thread and wrapped so that an
                            // exception there is logged rather than thrown from the callback.
                            activity.runOnUiThread(() -> {

                                try {

                                    ((MainActivity) getActivity()).openFragmentWithRunnable(myIntent.getExtras(), playbackCallback);

                                } catch (Exception e) {

                                    Logger2.logException(e);
                                }
                            });
                        }

                    }
                    // The autoplay analytics event is recorded only for automatic starts on the
                    // non-QA path.
                    if (!manualNavigation) {
                        analyticsTracker.recordEvent(AnalyticsTracker.EventName.autoplay_tdp_content_playback);
                    }

                } else {
                    // With forced content QA on, a playback selection screen opens with request
                    // code 2 instead of the player. It gets no position or badges.
                    Intent myIntent = new Intent(getActivity(), PlaybackSelectionActivity.class);
                    myIntent.putExtra("EXTRA_CONTENT_SOURCE", contentSources);
                    myIntent.putExtra("EXTRA_CONTENT_ITEM", mediaItem);
                    myIntent.putExtra("EXTRA_REQUEST_CODE", 2);
                    myIntent.putExtra("EXTRA_TRANSACTION_TYPE", redeemTransactionType);
                    ((MainActivity) getActivity()).openFragmentWithRunnable(myIntent.getExtras(), playbackCallback);
                }
            }

            @Override
            public void onError(ErrorType errorType, String message, int responseCode, Exception data, RequestKind requestKind) {
                Logger2.logError(TAG9, "Concurrency Limit Failure");
                PopupLauncher.showPopup(getContext(), PopupActivity.REQUEST_CONCURRENCY_LIMIT);
                if (!manualNavigation) {
                    screenManager.cancel(true);
                }
                playbackCallback.run();
            }

            @Override
            public void onProgress(ConcurrencyLimit limit, RequestKind requestKind) {

            }
        });
    }
    protected void checkOwnershipThen(@Nullable Runnable runnable){
        // Runs the runnable once both checks have reported back
        BaseSession.CompletionGate gate = new BaseSession.CompletionGate(){
            @Override
            public void onComplete() {
                if(runnable != null){

                    runnable.run();
                }
            }
        };
        // Each check registers one expected result before it starts. The gate fires the runnable
        // only after markDone, once both results are in.
        gate.expectOne();
        checkAccessType(viewModel.getAccountManager().getActiveSku(), () -> gate.recordResult(true));
        gate.expectOne();
        // checkRentalFlag calls done synchronously, so its result is always recorded before
        // markDone is reached.
        checkRentalFlag(() -> gate.recordResult(true));
        // Called last so the gate cannot complete while the checks are still being registered.
        gate.markDone();

    }
    /**
     * Reloads the account's access types (what its plans entitle it to), then runs next whatever
     * the outcome, so the reload chain always goes on.
     */
    protected void refreshEntitlements(@NonNull Runnable next) {
        // The loaded list is not read here. The session manager is only asked to reload it before
        // the next step.
        BraviaAppManager.getSessionManager().loadAccessTypes(new BaseSession.Callback<ArrayList<BaseSession.AccessType>>() {
            @Override
            public void onSuccess(ArrayList<BaseSession.AccessType> accessTypes, RequestKind requestKind) {
                next.run();
            }

            @Override
            public void onError(ErrorType errorType, String message, int responseCode, Exception data, RequestKind requestKind) {
                Logger2.logError(TAG9, CoreUtils.formatFailureMessage(errorType, message, responseCode, data, requestKind));
                next.run();
            }
        });
    }

    /**
     * Asks the session whether the account may still use transactions for the owned SKU, then
     * runs done. Without an owned SKU there is nothing to check.
     */
    private void checkAccessType(@Nullable StreamCandidate ownership, @NonNull Runnable done) {
        // A null SKU skips the request but still calls done, so checkOwnershipThen's gate never
        // waits on it.
        if (ownership == null) {
            done.run();
            return;
        }
        // The returned flag is not read. done runs on success and on failure alike.
        BraviaAppManager.getSessionManager().checkAccessType(BaseSession.AccessType.TRANSACTION, new BaseSession.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean allowed, RequestKind requestKind) {
                done.run();
            }

            @Override
            public void onError(ErrorType errorType, String message, int responseCode, Exception data, RequestKind requestKind) {
                Logger2.logError(TAG9, CoreUtils.formatFailureMessage(errorType, message, responseCode, data, requestKind));
                done.run();
            }
        });
    }

    /** Refreshes the rental window shown for a rented title, then runs done. */
    private void checkRentalFlag(@NonNull Runnable done) {
        // The rental request started by checkRentalStatus is not awaited, so done runs before its
        // result arrives.
        checkRentalStatus();
        done.run();
    }

    private void checkRentalStatus() {
        // The rental window is requested only for a locked title that is not rented, downloaded or
        // blocked. Every other state hides the rental info.
        if (viewModel.getAccountManager().getState().isLocked() && !viewModel.getAccountManager().getState().isRented() && !viewModel.getAccountManager().getState().isDownloaded() && !viewModel.getAccountManager().getState().isBlocked()) {
            // The next transaction's height and sequence are passed as the range for this product.
            BraviaAppManager.getUserDataManager().loadRange(productId, viewModel.getAccountManager().getState().getNextTransaction().getHeight(),
                    viewModel.getAccountManager().getState().getNextTransaction().getSequence(), new BaseSession.Callback<DataRepository.ResultDetails>() {
                        @Override
                        public void onSuccess(DataRepository.ResultDetails response, RequestKind requestKind) {

                            // Text is set only when the description is non-blank, but the rental
                            // info is shown either way.
                            if (!LoungeUtils.isBlank(response.getDescription())) {
                                showRentalAvailability(LoungeUtils.isBlank(response.getName()), response);
                            }
                            viewModel.setRentalInfoVisible(true);
                            // onRefreshState is empty here. Subclasses can override it to react
                            // after the rental window loads.
                            onRefreshState();
                        }

                        @Override
                        public void onError(ErrorType errorType, String message, int responseCode, Exception data, RequestKind requestKind) {
                            Logger2.logError(TAG9, CoreUtils.formatFailureMessage(errorType, message, responseCode, data, requestKind));
                            // A failed lookup hides the rental info and skips onRefreshState.
                            viewModel.setRentalInfoVisible(false);
                        }

                        @Override
                        public void onProgress(DataRepository.ResultDetails resultDetails, RequestKind requestKind) {

                        }
                    });
        } else {
            viewModel.setRentalInfoVisible(false);
        }
    }
    private void redeemProduct(int requestCode) {

        // Select mode guards against a second redemption while one is in flight. Both callbacks
        // clear it before doing anything else.
        if (viewModel.isSelectMode()) {
            Logger2.logWarning(TAG9, "A redemption was attempted while another was in progress, please make sure you are not making multiple redemption requests!");
            return;
        }
        viewModel.setSelectMode(true);
        final int locationForResult = requestCode;
        // The request code travels with the redemption. 6 is sent by redeem4k, and 2 is the
        // fallback used in onError.
        ServiceLocator.getInstance().getSettingsStore().loadAchievements(mediaItem.getLegacyNumber(), requestCode, new BaseSession.Callback<DataRepository.RedemptionResult>() {
            @Override
            public void onSuccess(DataRepository.RedemptionResult response, RequestKind requestKind) {
                // The flag is cleared before any popup, so a later redemption is not blocked by
                // this one.
                viewModel.setSelectMode(false);
                if (response.isRedeemed()) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        Logger2.logError(TAG9, "onActivityResult() - Successful product redemption but there is no activity to queue pop up");
                    } else {

                        // The analytics event fires only when at least one content source has the
                        // PACKSHOT artwork type.
                        if(contentSources.stream().anyMatch(artworkInfo -> Objects.equals(artworkInfo.getType(), ArtworkInfo.ArtworkType.PACKSHOT))){

                            analyticsTracker.recordEvent(AnalyticsTracker.EventName.packshot_nonsvod_to_credit);
                        }
                        // Popup code 502 reports the success. It is started without expecting a
                        // result, so onActivityResult has no case for it.
                        Intent redeemPopup = new Intent(activity, PopupActivity.class);
                        redeemPopup.putExtra("POPUP_EXTRA_REQUEST_CODE", 502);
                        redeemPopup.putExtra("EXTRA_TEXT", mediaItem.getName());
                        redeemPopup.putExtra("EXTRA_AUDIO_AVAILABLE", audioLanguages);
                        redeemPopup.putExtra("EXTRA_SUBTITLE_AVAILABLE", studioName);

                        startActivity(redeemPopup);
                    }
                } else {
                    //Failure
                    PopupLauncher.showErrorDetail(getContext(), new ApiError.ExternalError(ApiError.codeForRequest(RequestKind.REDEEM_REQUEST),
                            response.getResult().getResponseCode(), response.getAttempts(), response.getRetries()));
                    viewModel.setVisible(true);
                }
                // Both outcomes mark the initial load and credits for refresh, then reload the
                // page through onAfterPlayback.
                initialLoadPending = creditsRefreshPending = true;
                onAfterPlayback();
            }

            @Override
            public void onError(ErrorType errorType, String message, int responseCode, Exception data, RequestKind requestKind) {

                // Cleared before the retry below, so the recursive redeemProduct(2) is not
                // rejected by the select-mode guard.
                viewModel.setSelectMode(false);

                // Only a code 6 redemption failing with response 40021 is retried, once, with code
                // 2, as its log line says. A failure of the retry itself takes the else branch.
                if (responseCode == 40021 && locationForResult == 6) {
                    Logger2.logDebug(TAG9, "4K Redemption failed, requesting HD as backup.");
                    redeemProduct(2);
                } else {
                    // Every other failure shows error details, restores the redeem button and
                    // reloads the page.
                    PopupLauncher.showErrorDetail(getContext(), new ApiError.ExternalError(ApiError.codeForRequest(RequestKind.REDEEM_REQUEST),
                            responseCode, errorType.getHttpCode(), errorType.getErrorCode()));
                    initialLoadPending = creditsRefreshPending = true;
                    viewModel.setVisible(true);
                    onAfterPlayback();
                }
            }
        });
    }

    protected void setupRedeemFocus(View root) {
        if (getContext() != null) {
            // On tablets, focus moving up from the play button goes to the watchlist button. On
            // other devices it goes to the purchase target.
            if (LoungeUtils.isTablet(getContext())) {
                LoungeUtils.findViewSafely(root, R.id.play_purchase_star_button, MovieDetailsFragment::setFocusUpToDetails);
            } else {
                LoungeUtils.findViewSafely(root, R.id.play_purchase_star_button, MovieDetailsFragment::setFocusUpToPurchase);
            }
        }
    }
    /**
     * Empty hook, called after the page initializes and after a rental window loads.
     */
    protected void onRefreshState(){

    }
    protected void refreshRedeemState2() {


        // Nothing changes unless the title is available now. In that case the rental status is
        // checked and the transaction type is taken from the active SKU.
        if (viewModel.getAccountManager().getState().isAvailableNow()) {
            checkRentalStatus();
            // A saved position marks the page as featured, just as onPlaybackProgress does when a
            // title is download-eligible.
            if(playbackPosition > 0){
                viewModel.setFeatured(true);
                if (LoungeUtils.isTablet(getContext()) && getView() != null && getView().findViewById(R.id.movie_badge_panel) != null) {
                    getView().findViewById(R.id.movie_badge_panel).setNextFocusUpId(R.id.hero_shot_container);
                }
            }
            // When there is no active SKU, an error is logged and redeemTransactionType keeps its
            // previous value.
            StreamCandidate primary = viewModel.getAccountManager().getActiveSku();
            if(primary == null){
                Logger2.logError(TAG9, "refreshRedeemState() - Ownership is detected but primary ownership is null. Fix code base and try again.");
            } else{
                redeemTransactionType = primary.getSequence();
            }

        }
    }

    public void resumePlayback() {
        // The movie takes priority. The trailer plays only when the movie cannot, and with neither
        // nothing starts.
        if (canPlayMovie()) {
            playMovie(false);
        } else if (canPlayTrailer()) {
            playTrailer(false);
        }
    }

    private boolean canPlayMovie() {
        if (viewModel == null) {
            return false;
        }
        // A title the account cannot use under its plan never plays. Otherwise it plays when it is
        // downloaded, rented, or can be streamed.
        return !viewModel.isUnavailablePlan() && (viewModel.getAccountManager().getState().isDownloaded()
                || viewModel.getAccountManager().getState().isRented() || viewModel.getAccountManager().canStream());
    }

    private boolean canPlayTrailer() {
        // Needs a view model, metadata, a usable plan and at least one trailer. Each check is
        // ordered so that the later calls cannot run on null.
        return viewModel != null && mediaItem != null && mediaItem.getMetadata() != null
                && !viewModel.isUnavailablePlan() && !mediaItem.getMetadata().getTrailers().isEmpty();
    }

    private void reloadPage() {

        // Entitlements always reload first, and loadPageData follows even if that reload fails.
        refreshEntitlements(this::loadPageData);
    }

    private void loadPageData() {

        // initializePage runs once the product details request reports back.
        requestProductDetails(this::initializePage);
    }

    private void initializePage() {

        // The title's metadata is fetched when missing, bound (title, synopsis, credit cost), then the page is set up.
        loadProductIfNeeded(() -> bindMetadata(mediaItem.getMetadata(), this::setupPage));
        // These run without waiting for the metadata load above, using the state already held.
        updateSummaryText();
        refreshRedeemState2();

        // The trailer button shows once the title's trailers are in and it has one to play.
        checkAndSetTrailers(() -> {
            viewModel.setTrailerAvailable(canPlayTrailer() && PageRegistry.getSettings().isTrailerAutoplayEnabled());
            runPendingAction();
        });

        // A watch-next deep link starts the movie once. Clearing the source first stops a later
        // reload from starting it again.
        if(AppConstants.WATCH_NEXT_DEEP_LINK_SOURCE.equals(deeplinkSource)){

            deeplinkSource = "";
            playMovie(true);

        }
        onRefreshState();

    }

    private void runPendingAction() {

        // Nothing runs until startAutoplay has stored an action. The same action runs again on
        // every reload.
        if(pendingAction != null){
            pendingAction.run();

        }
    }

    private void setupPage() {

        // When there is no activity, content is not applied, but the ownership checks below still
        // run.
        if(getActivity() == null){
            Logger2.logError(TAG9, "pageSetupSequence() - Failed due to no main activity");
        }else{

            getActivity().runOnUiThread(this::applyContent);
        }
        // clearContent runs only after both ownership checks have reported.
        checkOwnershipThen(this::clearContent);
    }

    private void applyContent() {

        bindProductDetails(mediaItem.getMetadata());
    }

    private void clearContent() {

        // Clears the purchase shown in the view model after the ownership checks.
        viewModel.setPurchase(null);
    }

    private void redeem4k() {

        // Starts a redemption with request code 6, which redeemProduct retries as code 2 on
        // response 40021.
        redeemProduct(6);
    }


    @Override
    protected void onAfterPlayback(){
        // Clearing the flag first keeps the next onResume from scheduling a second reload for the
        // same event.
        refreshPending2 = false;
        scheduleRefresh();

    }

    @Override
    public void onResponse(BaseRequest request, BaseRequest.Response response) {
        super.onResponse(request, response);
        // Each response handled by the parent also makes the redeem button visible again.
        viewModel.setVisible(true);
    }

    private void playTrailer(boolean manualNavigation) {

        // Without metadata, trailers or an activity there is nothing to play, and the flags are
        // left unchanged.
        if (mediaItem.getMetadata() == null || mediaItem.getMetadata().getTrailers().isEmpty() || getActivity() == null) {
            return;
        }

        if (manualNavigation) {
            setRefreshNeeded(false);
        }

        // Only the first trailer in the list is ever played.
        ContentDetails.Warning trailer = mediaItem.getMetadata().getTrailers().get(0);

        // As with the movie, only the extras go to openFragmentWithRunnable, and playbackCallback
        // reopens the play gate when it runs.
        Intent trailerPlayback = new Intent(getActivity(), PlayerActivity.class);
        trailerPlayback.putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_TRAILER);
        trailerPlayback.putExtra("EXTRA_MAIN_CONTENT_ITEM", mediaItem);
        trailerPlayback.putExtra("EXTRA_STUDIO", studio);
        trailerPlayback.putExtra("EXTRA_PLAYBACK_TRAILER_ID", trailer.getId());
        trailerPlayback.putExtra("EXTRA_PLAYBACK_TRAILER_TRACKING_ID", viewModel.getSessionId());
        trailerPlayback.putExtra("EXTRA_PLAYBACK_URL", trailer.getUrl());

        trailerPlayback.putExtra("EXTRA_MANUAL_NAVIGATION", manualNavigation);
        ((MainActivity) getActivity()).openFragmentWithRunnable(trailerPlayback.getExtras(), playbackCallback);
        // The trailer autoplay event is recorded only for automatic starts and only outside forced
        // content QA.
        if (!manualNavigation) {
            if (!BraviaAppManager.getForceContentQA()) {
                analyticsTracker.recordEvent(AnalyticsTracker.EventName.autoplay_tdp_trailer_playback);
            }
        }
    }

    @Override
    public void onClick(View button) {

        // The parent handles the click first, then this switch adds the page-specific actions for
        // each button id.
        super.onClick(button);
        switch (button.getId()) {
            case R.id.details_info_panel:
                // Toggles the menu. When that closes it while details are not ready, the bottom
                // bar is animated back in.
                viewModel.setMenuOpen(!viewModel.isMenuOpen());

                if (!viewModel.isMenuOpen() && !viewModel.isDetailsReady()) {
                    MainActivity ma = (MainActivity)getActivity();
                    MainActivity.animateBottomBar(true, getHostActivity());

                }
                break;
            case R.id.play_purchase_star_button:
                // Search analytics are recorded before the manual start, which clears the play
                // gate.
                if (fromSearch) {
                    analyticsTracker.recordEvent(AnalyticsTracker.EventName.search_to_play);
                }
                viewModel.setMenuOpen(true);
                playMovie(true);
                break;
            case R.id.movie_details_4k_redeem_button:
                // Without premium, the 4K button does nothing. Otherwise it falls through to the
                // regular redeem handling below.
                if (!viewModel.isPremiumAvailable()) {
                    return;
                }
            case R.id.movie_details_redeem_button:
                if (!viewModel.isVisible()) {
                    Logger2.logWarning(TAG9, "onClick() for redeem button occurred while the button was enabled. This should not happen!");
                }
                if (fromSearch) {
                    analyticsTracker.recordEvent(AnalyticsTracker.EventName.search_to_credit);
                }
                // Redeem option button
                int redeemBalance = BraviaAppManager.getIntPreference(getContext(), "bc.AVAILABLE_CREDITS");
                // The count from the account state is shown in the redeem confirmation popup.
                int locationForResult = viewModel.getAccountManager().getState().getCount();

                Intent redeemStep = new Intent(getActivity(), PopupActivity.class);
                // The stored credit balance chooses the popup. A positive balance asks for
                // confirmation with code 501, which leads to redeem4k in onActivityResult; a
                // balance of 0 or less opens the 590 popup instead.
                if (redeemBalance > 0) {
                    redeemStep.putExtra("POPUP_EXTRA_REQUEST_CODE", 501);
                    redeemStep.putExtra("EXTRA_TEXT", mediaItem.getName());
                    redeemStep.putExtra("EXTRA_TITLE_INTEGER", locationForResult);
                    redeemStep.putExtra("EXTRA_AUDIO_AVAILABLE", audioLanguages);
                    redeemStep.putExtra("EXTRA_SUBTITLE_AVAILABLE", studioName);

                    startActivityForResult(redeemStep, 501);
                } else {
                    redeemStep.putExtra("POPUP_EXTRA_REQUEST_CODE", 590);

                    startActivityForResult(redeemStep, 590);
                }
                // The redeem button is hidden until the popup result or the redemption reply makes
                // it visible again.
                viewModel.setVisible(false);
                break;
            case R.id.movie_details_purchase_button:
                // Orientation stays locked until the popup is cancelled or the transaction reports
                // back.
                lockOrientation();
                if (fromSearch) {
                    analyticsTracker.recordEvent(AnalyticsTracker.EventName.search_to_purchase);
                }
                // Purchase option button
                Intent purchaseStep = new Intent(getActivity(), PopupActivity.class);
                purchaseStep.putExtra("POPUP_EXTRA_REQUEST_CODE", 503);
                purchaseStep.putExtra("EXTRA_TEXT", mediaItem.getName());
                purchaseStep.putExtra("EXTRA_AUDIO_AVAILABLE", audioLanguages);
                purchaseStep.putExtra("EXTRA_SUBTITLE_AVAILABLE", studioName);

                startActivityForResult(purchaseStep, 503);
                viewModel.setMenuOpen(true);
                break;
            // The hero shot restarts the movie from the beginning with request code 3. Unlike
            // playMovie, it skips the concurrency check and the play gate test.
            case R.id.hero_shot_container:
                if (fromSearch) {
                    analyticsTracker.recordEvent(AnalyticsTracker.EventName.search_to_play);
                }
                viewModel.setLoading(false);
                Intent myIntent = new Intent(getActivity(), PlayerActivity.class);

                myIntent.putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC);
                myIntent.putExtra("EXTRA_CONTENT_SOURCE", contentSources);
                myIntent.putExtra("EXTRA_CONTENT_ITEM", mediaItem);
                myIntent.putExtra("EXTRA_VIDEO_BADGES", videoBadges);
                myIntent.putExtra("EXTRA_REQUEST_CODE", 3);
                myIntent.putExtra("EXTRA_TRANSACTION_TYPE", redeemTransactionType);
                myIntent.putExtra("RESTART_FROM_BEGINNING", true);
                myIntent.putExtra("EXTRA_MANUAL_NAVIGATION", true);


                ((MainActivity) getActivity()).openFragmentWithRunnable(myIntent.getExtras(), playbackCallback);

                viewModel.setMenuOpen(true);
                // The refresh is marked without cancelling autoplay, so the page reloads when
                // playback returns.
                setRefreshNeeded(false);
                break;
            // The trailer button and the poster image both start the first trailer by hand.
            case R.id.movie_details_trailer_button:
            case R.id.movie_poster_image:
                this.viewModel.setLoading(false);
                playTrailer(true);
                viewModel.setMenuOpen(true);
                break;
            case R.id.movie_details_rent_button:
                lockOrientation();
                if (fromSearch) {
                    analyticsTracker.recordEvent(AnalyticsTracker.EventName.search_to_rent);
                }
                // Rent option button
                Intent rentStep = new Intent(getActivity(), PopupActivity.class);
                rentStep.putExtra("POPUP_EXTRA_REQUEST_CODE", 505);
                rentStep.putExtra("EXTRA_TEXT", mediaItem.getName());
                // The rent popup gets the secondary license price; its result is handled under
                // code 505.
                rentStep.putExtra("EXTRA_PRICE_TEXT", viewModel.getAccountManager().getState().getSecondaryLicense().getPrice());
                rentStep.putExtra("EXTRA_AUDIO_AVAILABLE", audioLanguages);
                rentStep.putExtra("EXTRA_SUBTITLE_AVAILABLE", studioName);

                startActivityForResult(rentStep, 505);
                viewModel.setMenuOpen(true);
                break;
            case R.id.left_arrow:
                // The left arrow acts as a press on the play button by sending that button's view
                // back through onClick.
                onClick(getView().findViewById(R.id.play_purchase_star_button));
                viewModel.setMenuOpen(true);
                break;
            default:
                break;
        }
    }

    private void setupExtrasButton(View view) {

        view.setFocusable(true);
        view.setOnFocusChangeListener(this);
        view.setContentDescription(StringManager.getText(StringManager.StringKey.details_extras));
    }

    private static void setStartOverDescription(View view) {
        view.setContentDescription(LoungeUtils.appendReadyToSelect(StringManager.getText(StringManager.StringKey.details_start_from_beginning)));
    }
    private static void setPurchaseDescription(View view) {
        view.setContentDescription(LoungeUtils.appendReadyToSelect(StringManager.format(StringManager.StringKey.details_purchase)));
    }
    private static void setTrailerDescription(View view) {
        view.setContentDescription(LoungeUtils.appendReadyToSelect(StringManager.getText(StringManager.StringKey.details_play_trailer)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 counts as confirmation. Any other value restores the page instead of
        // starting the transaction.
        switch (requestCode) {
            case 505:
                if (resultCode == 1) {
                    setRefreshNeeded(true);
                    // Renting buys from the secondary catalog with request code 3, and a confirmed
                    // purchase uses the primary catalog with code 1. The code chooses the success
                    // popup in purchaseProduct.
                    purchaseProduct(3, viewModel.getAccountManager().getState().getSecondaryCatalog());
                } else {
                    unlockOrientation();
                }
                break;
            case 503:
                if (resultCode == 1) {
                    setRefreshNeeded(true);
                    purchaseProduct(1, viewModel.getAccountManager().getState().getPrimaryCatalog());
                } else {
                    unlockOrientation();
                }
                break;
            case 501:
                if (resultCode == 1) {
                    setRefreshNeeded(true);
                    // Entitlements are reloaded before the 4K redemption, and redeem4k runs
                    // whether or not that reload succeeded.
                    refreshEntitlements(this::redeem4k);
                } else {
                    viewModel.setVisible(true);
                }
                // Any result of the redeem confirmation pauses autoplay, if it was started.
                if (screenManager != null) {
                    screenManager.pause();
                }
                break;

            case 590:
                // The no-credits popup only restores the redeem button and marks the credits for
                // refresh.
                viewModel.setVisible(true);
                creditsRefreshPending = true;
                break;
        }
    }

    private void purchaseProduct(final int requestCode, ProductItem items) {

        // Transactions run only through an OfflineSwitcherManager session. With any other session
        // manager, this method starts nothing.
        if(BraviaAppManager.getSessionManager() instanceof OfflineSwitcherManager){

            // The validator is built from the session's base manager and the chosen catalog item,
            // and passed with the purchase.
            EetTransactionValidator validator = new EetTransactionValidator(((OfflineSwitcherManager) BraviaAppManager.getSessionManager()).asBaseManager(), items);
            ServiceLocator.getInstance().getTransactionManager().purchase(items, validator, new TransactionManager.ResultCallback<TransactionManager.PurchaseInfo>() {
                @Override
                public void onError(TransactionManager.TransactionError error) {
                    initialLoadPending = true;
                    unlockOrientation();
                    Logger2.logError(TAG9, "Transaction failed: " + error.name());
                    // A user cancel is logged but shows no popup. Other errors show the purchase
                    // error before the page reloads.
                    if (error != TransactionManager.TransactionError.USER_CANCEL) {
                        PopupLauncher.showPurchaseError(getContext(), error);
                    }
                    onAfterPlayback();
                }

                @Override
                public void onSuccess(TransactionManager.PurchaseInfo resultDetails, TransactionManager.PurchaseStatus status) {
                    // Only PURCHASED shows a popup. Code 1 opens popup 504 and code 3 opens popup
                    // 506, each preceded by the packshot analytics event when a packshot source
                    // exists.
                    if (status == TransactionManager.PurchaseStatus.PURCHASED) {
                        if (requestCode == 1) {

                            if(contentSources.stream().anyMatch(artworkInfo -> Objects.equals(artworkInfo.getType(), ArtworkInfo.ArtworkType.PACKSHOT))){

                                analyticsTracker.recordEvent(AnalyticsTracker.EventName.packshot_nonsvod_to_purchase);
                            }

                            Intent purchaseOptionPopup = new Intent(getActivity(), PopupActivity.class);
                            purchaseOptionPopup.putExtra("POPUP_EXTRA_REQUEST_CODE", 504);
                            purchaseOptionPopup.putExtra("EXTRA_TEXT", mediaItem.getName());
                            purchaseOptionPopup.putExtra("EXTRA_AUDIO_AVAILABLE", audioLanguages);
                            purchaseOptionPopup.putExtra("EXTRA_SUBTITLE_AVAILABLE", studioName);

                            startActivity(purchaseOptionPopup);
                        } else if (requestCode == 3) {

                            if(contentSources.stream().anyMatch(artworkInfo -> Objects.equals(artworkInfo.getType(), ArtworkInfo.ArtworkType.PACKSHOT))){

                                analyticsTracker.recordEvent(AnalyticsTracker.EventName.packshot_nonsvod_to_rent);
                            }

                            Intent purchaseOptionPopup = new Intent(getActivity(), PopupActivity.class);
                            purchaseOptionPopup.putExtra("POPUP_EXTRA_REQUEST_CODE", 506);
                            purchaseOptionPopup.putExtra("EXTRA_TEXT", mediaItem.getName());
                            purchaseOptionPopup.putExtra("EXTRA_AUDIO_AVAILABLE", audioLanguages);
                            purchaseOptionPopup.putExtra("EXTRA_SUBTITLE_AVAILABLE", studioName);

                            startActivity(purchaseOptionPopup);
                        }
                        initialLoadPending = true;
                        BraviaAppManager.setNewMovieRedeemedFlags(getContext());
                    } else if (status == TransactionManager.PurchaseStatus.PENDING) {
                        initialLoadPending = true;
                        BraviaAppManager.saveIntegerList(getContext(), resultDetails.getPurchaseId(),
                                productId, items.getIndex(), items.getSku(), items.getTypeValue());
                    }
                    // Every success status, including ones matched by neither branch, unlocks
                    // orientation and reloads the page.
                    unlockOrientation();
                    onAfterPlayback();
                }
            }, 0, null, null);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // A new view model means a first creation: the new-movie progress preference is reset and
        // loading starts. A kept view model is shown right away with loading off.
        if (viewModel == null) {
            createViewModel();
            BraviaAppManager.putBooleanPreference(getContext(), "bc.NEW_MOVIE_PROGRESS_DETAILS", false);
            setLoading(true);
        } else {
            viewModel.setVisible(true);
            setLoading(false);
        }


        // The view model must exist before this point, because the binding and animation
        // registrations below use it.
        super.onCreateView(inflater, container, savedInstanceState);

        ViewDataBinding binding = inflateBinding(inflater, container);
        rootView = binding.getRoot();
        // Fails at once if the layout has no watchlist button, since the listener is set without a
        // null check.
        watchlistIcon = rootView.findViewById(R.id.watchlist_button);
        watchlistIcon.setOnClickListener(this);
        View details = rootView.findViewById(R.id.target_view);

        if (LoungeUtils.isTablet(getContext()) && details != null) {
            details.setFocusable(true);
            details.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }

        downloadListener = new ProgressViewModel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Binds the adapter state, the view model and the download progress model to their
        // generated binding ids.
        binding.setVariable(816, detailsAdapterState);
        binding.setVariable(859, viewModel);
        binding.setVariable(225, downloadListener);

        int[] buttonIds;
        // Tablets get focus listeners, a leanback grid and registered animations. Other devices
        // get a plain horizontal RecyclerView for the same feature list.
        if (LoungeUtils.isTablet(getContext())) {

            ArrayList<Integer> theViews = new ArrayList<>();
            theViews.add(R.id.movie_details_panel);
            theViews.add(R.id.play_purchase_star_button);
            theViews.add(R.id.hero_shot_container);
            theViews.add(R.id.movie_details_redeem_button);
            theViews.add(R.id.movie_poster_image);
            theViews.add(R.id.guide_scroll_container);
            theViews.add(R.id.divider);

            for (Integer locationForResult : theViews) {
                View v = rootView.findViewById(locationForResult);

                if (v != null) {
                    v.setOnFocusChangeListener(this);
                }
            }

            HorizontalGridView eatureList = rootView.findViewById(R.id.feature_icons);

            if (eatureList != null) {
                LoungeUtils.setupHorizontalGridView(eatureList);
            }

            buttonIds = new int[]{R.id.title_panel, R.id.movie_details_spacer, R.id.genre_panel,
                    R.id.details_star_rating, R.id.movie_badge_panel};
            // The bound of 5 matches the five ids above. Each registration is caught on its own,
            // so a missing view does not stop the others.
            for (int i = 0; i < 5; i++) {
                try {
                    viewModel.registerAnimation(buttonIds[i], DetailsViewModel2.AnimationPhase.HALF, R.anim.fade_out_125, R.anim.slide_out_right_125);
                } catch (Exception e) {

                    Logger2.logException(e);
                }
            }
            // These three share one catch, so a failure stops the registrations that follow it.
            try {
                viewModel.registerAnimation(R.id.feature_icons, DetailsViewModel2.AnimationPhase.HALF, R.animator.movie_details_fragment_animator_0046, R.animator.movie_details_fragment_animator_0045);
                viewModel.registerAnimation(R.id.product_keyline_grid, DetailsViewModel2.AnimationPhase.HALF, R.animator.movie_details_fragment_animator_0048, R.animator.movie_details_fragment_animator_0047);
                viewModel.registerAnimation(R.id.movie_details_fragment_id_020f, DetailsViewModel2.AnimationPhase.FULL, R.anim.fade_out_125, R.anim.slide_out_right_125);
            } catch (Exception e) {
                Logger2.logException(e);
            }
            if(eatureList != null) {
                eatureList.setAdapter(adapter);
            }
        } else {
            RecyclerView eatureList = rootView.findViewById(R.id.feature_icons);
            if (eatureList != null) {
                LoungeUtils.setupHorizontalRecyclerView(eatureList);
                eatureList.setAdapter(adapter);
            }

        }

        // Only in portrait does the 4K redeem button get a click listener here, and secondary info
        // is hidden.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            viewModel.setHideSecondaryInfo(true);
            LoungeUtils.findViewSafely(rootView, R.id.movie_details_4k_redeem_button, view1 -> view1.setOnClickListener(this));
        }

        // In portrait the scroll container gets the touch listener; otherwise its vertical scroll
        // bar is turned off.
        LoungeUtils.findViewSafely(rootView, R.id.guide_scroll_container, view1 -> {
            if (LoungeUtils.isPortrait(getContext())) {
                setScrollTouchListener((NestedScrollView) view1);
            } else {
                view1.setVerticalScrollBarEnabled(false);
            }
        });



        if (LoungeUtils.isTablet(getContext())) {
            if (getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                // Tablet landscape layouts get accessibility descriptions for the start-over,
                // purchase and trailer views.
                LoungeUtils.findViewSafely(rootView, R.id.movie_details_fragment_id_0258, view1 -> view1.setFocusable(true));

                LoungeUtils.findViewSafely(rootView, R.id.hero_shot_container, MovieDetailsFragment::setStartOverDescription);
                LoungeUtils.findViewSafely(rootView, R.id.movie_details_redeem_button, MovieDetailsFragment::setPurchaseDescription);

                LoungeUtils.findViewSafely(rootView, R.id.movie_poster_image, MovieDetailsFragment::setTrailerDescription);

            }
            LoungeUtils.findViewSafely(rootView, R.id.movie_badge_panel, this::setupExtrasButton);

            // Up-focus from the badge panel goes to the redeem button when premium is available,
            // and to the play button otherwise.
            if (viewModel.isPremiumAvailable()) {

                LoungeUtils.findViewSafely(rootView, R.id.movie_badge_panel, MovieDetailsFragment::setFocusUpToRedeem);
            } else {
                LoungeUtils.findViewSafely(rootView, R.id.movie_badge_panel, MovieDetailsFragment::setFocusUpToPlay);
            }
        }


        // Without premium, the play button's up-focus is also set for the device type.
        if (!viewModel.isPremiumAvailable()) {
            setupRedeemFocus(rootView);
        }

        // With a lifecycle owner set, LiveData bound in the layout updates while this fragment is
        // active.
        binding.setLifecycleOwner(this);

        return rootView;
    }

    protected ViewDataBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container){

        // A separate method, so a subclass can inflate a different layout with the same setup.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_movie_details, container, false);

    }
    protected void createViewModel(){

        // A missing context counts as not a tablet.
        boolean isTablet = getContext() != null && LoungeUtils.isTablet(getContext());
        viewModel = new DetailsViewModel2(this, this, isTablet);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        View view = rootView;

        // Clears the image bitmaps but keeps rootView. clearReferences is what sets it to null.
        if (view != null && view != null && view instanceof ViewGroup) {

            ViewHierarchyUtils.clearImageBitmaps((ViewGroup) view);
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Coming back to the foreground cancels the autoplay without the extra flag that
        // setRefreshNeeded(true) passes.
        if (screenManager != null && ServiceLocator.getInstance().isInForeground()) {
            screenManager.cancel(false);
        }

        // Progress is fetched on every resume. A success goes through onPlaybackProgress, and a
        // failure resets the play label, banner and featured state.
        BraviaAppManager.getUserDataManager().fetchProgress(productId, new BaseSession.Callback<ScheduleEntry>() {
            @Override
            public void onSuccess(ScheduleEntry result, RequestKind requestKind) {
                onPlaybackProgress(result.getPosition());
            }

            @Override
            public void onError(ErrorType errorType, String message, int responseCode, Exception data, RequestKind requestKind) {
                Logger2.logError(TAG9, "Failed to acquire content progress from server");
                viewModel.setGenreLabel(StringManager.getText(StringManager.StringKey.details_play));
                viewModel.setHasBanner(false);
                viewModel.setFeatured(false);
                // A session error goes to the expired-session check. Other errors are logged and
                // shown as a popup.
                if(errorType == ErrorType.SESSION){

                    LoungeUtils.checkExpiredSession(getContext(), getFragmentManager(), true);

                }else {
                    Logger2.logError(TAG9, CoreUtils.formatFailureMessage(errorType, message, responseCode, data, requestKind));
                    PopupLauncher.showErrorDetail(getContext(), new ApiError.CoreError(errorType, responseCode, requestKind));
                }
            }

            @Override
            public void onProgress(ScheduleEntry result, RequestKind requestKind) {

            }
        });
        // Reloads only when something marked the page since the last reload, or on the first
        // resume.
        if (refreshPending2) {
            onAfterPlayback();
        }
        // Reopens the play gate that a manual start closed before leaving the page.
        viewModel.setLoading(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Some titles show legal terms before viewing
        if(productId == 38 || productId == 253 || productId == 301 || productId == 6004 || productId == 10004){

            BraviaAppManager.getUserDataManager().logout(new BaseSession.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean result, RequestKind requestKind) {

                    if(result){
                        Intent myIntent = new Intent(MovieDetailsFragment.this.getActivity(), TermsAndConditionsActivity.class);

                        myIntent.putExtra("EXTRA_TERMS_TITLE", StringManager.getText(StringManager.StringKey.roblox_legal_title));
                        myIntent.putExtra("EXTRA_TERMS_CONDITIONS_HTML",
                                StringManager.getText(StringManager.StringKey.roblox_legal_description));

                        // CLEAR_TOP brings an existing terms activity to the top instead of
                        // stacking a new one.
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(myIntent);

                    }
                }

                @Override
                public void onError(ErrorType errorType, String message, int responseCode, Exception data, RequestKind requestKind) {


                }
            });

        }
    }

}
