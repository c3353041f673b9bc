/*
 * Base of a title details screen: it turns the arguments and fetched product data into
 * DetailsViewModel2 state, and handles extras, artwork, badges, audio and subtitle info, ranking,
 * watchlist, downloads, and D-pad or accessibility focus. Several protected loaders
 * (loadProfileId, requestProductDetails, loadStudio, bindMetadata, checkAndSetTrailers,
 * downloadBadgeImages, requestPlayback) take an optional Runnable that runs on completion, so
 * calls can be chained. bindMetadata sets productBound and refreshDetails sets detailsRefreshed;
 * updateSummaryText and setUpBadges do nothing until both are set. Download state is shown through
 * showDownloadState, which is fed by clicks, the stored state and a VideoPlayerDownloader
 * listener. Ranking and watchlist are changed locally and sent to the server from onStop and
 * onPause on tablets.
 */
package com.obratia.bravialounge.fragments;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.DownloadDialog;
import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.adapters.ClickableListAdapter;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.DetailsViewModel2;
import com.obratia.bravialounge.viewmodels.DetailsViewModel3;
import com.obratia.bravialounge.viewmodels.LabelViewModel;
import com.obratia.core.BaseSession;
import com.obratia.core.DataSource2;
import com.obratia.core.DataRepository;
import com.obratia.core.ImageDownloader;
import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core.data.Artwork;
import com.obratia.core.data.AudioProfile;
import com.obratia.core.data.ConcurrencyLimit;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.Label;
import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Offering;
import com.obratia.core.data.StreamCandidate;
import com.obratia.core.data.StudioInfo;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core_ui.BaseScreenHandler;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.adapters.BadgeAdapter;
import com.obratia.core_ui.data.ApiError;
import com.obratia.core_ui.data.ArtworkInfo;
import com.obratia.core_ui.data.OptionItem;
import com.obratia.core_ui.ModuleManager;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui.fragments.ContentRankingFragment;
import com.obratia.core_ui.utility.ImageHelper;
import com.obratia.core_ui.utility.ProductInfo;
import com.obratia.core_ui.utility.Utility;
import com.obratia.bravialounge.viewmodels.TitleDetailsViewModel;
import com.obratia.core_ui.views.FilteredSpacingDecoration;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_player.PlayerActivity;
import com.obratia.networking.Logger2;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.data.RankingResponse;
import com.obratia.networking.data.catalog.Packshot;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.MovieMetadataRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class DetailsFragment extends BaseBraviaFragment implements RequestCallback, View.OnClickListener, ClickableListAdapter.OnItemEventListener, View.OnFocusChangeListener {

    /**
     * Tag passed to Logger2 by this class and by DetailsAdapterCallback.
     */
    public static final String LOG_TAG = "E";

    /**
     * Same text as the literal key that onCreate reads the product id from.
     */
    public static final String DETAILS_ID_KEY = "DETAILS_ID";

    /**
     * Same text as the literal key that onCreate reads parentPageName from; it falls back to an
     * empty string.
     */
    public static final String PARENT_PAGE_NAME_KEY = "PARENT_PAGE_NAME";

    /**
     * Width that bindProductDetails aims for: the packshot whose width is nearest to this value
     * becomes the packshot URL.
     */
    protected static final int TARGET_VALUE= 600;

    /**
     * Height in dp that toggleDescription gives the details view when see-more is expanded outside
     * portrait. In every other case the view wraps its content.
     */
    protected static final int DESCRIPTION_COLLAPSED_DP= 185;

    /**
     * Delay before the second scroll-down in onItemFocusChanged.
     */
    public static final int SCROLL_POST_DELAY_MS= 50;

    private static final String READY_TO_SELECT_TEXT = "Ready to select";


    /**
     * Filled by DetailsAdapterCallback.onSuccess from the view model after the audio languages are
     * bound.
     */
    protected String audioLanguages;
    /**
     * Also set by DetailsAdapterCallback.onSuccess, to the view model's subtitle text.
     */
    protected String studioName;
    protected String parentPageName;
    protected boolean fromSearch;

    /**
     * Set by applyVideoResolution to 3000, 2160 or 1080. requestPlayback sends it as the
     * resolution code when no stream option is given. When no branch matches, it keeps its
     * previous value.
     */
    protected int videoMaxResolution;
    /**
     * Integer.MIN_VALUE means no id. onCreate reads it from the arguments, and onViewCreated
     * overwrites it with mediaItem's product id.
     */
    protected int productId = Integer.MIN_VALUE;
    /**
     * Integer.MIN_VALUE means not loaded yet; loadProfileId fetches it only in that case.
     */
    protected int profileId = Integer.MIN_VALUE;
    /**
     * Orientation captured once in onCreate. getOrientationState returns it, so later rotations
     * are not reflected.
     */
    protected int configOrientation;
    /**
     * True only when loadOwnershipId returned a non-null id. loadProductIfNeeded refetches the
     * product while it is true.
     */
    protected boolean profileLoaded = false;

    /**
     * Passed to requestDetails; cleared by a successful loadProfileId or requestProductDetails.
     */
    protected boolean initialLoadPending = true;
    /**
     * Set when the account manager is not refreshing. A successful requestProductDetails then
     * updates the host's credit count and clears it.
     */
    protected boolean creditsRefreshPending = false;

    /**
     * Blocks a second extra from starting until the runnable given to openFragmentWithRunnable
     * clears it.
     */
    protected boolean isPlayingVam = false;


    /**
     * Offerings from fetchClips. The adapter positions used by onItemClicked and
     * onItemFocusChanged index into this list.
     */
    protected ArrayList<Offering> detailsItems;

    /**
     * Comes from the DETAILS_ITEM argument, or is built from productId in onCreate.
     */
    protected MediaTitle mediaItem;

    /**
     * Replaced by buildBadges with a copy of every badge it shows, including the rating badge.
     */
    protected ArrayList<Label> ratingBadges = new ArrayList<Label>();

    /**
     * Replaced by buildBadges with the highest-quality video labels taken from the raw video keys.
     */
    protected ArrayList<Label> videoBadges = new ArrayList<Label>();

    /**
     * Set by loadStudio (null on error) and sent with the playback intent in onItemClicked.
     */
    protected StudioInfo studio;

    /**
     * A value above zero makes bindProductDetails show the continue-playing label in place of
     * play.
     */
    protected long playbackPosition = 0L;

    /**
     * Starts true. setLoading(false) clears it, and the delayed task in setLoading then skips its
     * work.
     */
    private boolean isResumed = true;
    /**
     * Replaced in onViewCreated and cancelled in onDestroyView, so each view gets its own timer.
     */
    private Timer hideTimer = new Timer();

    /**
     * Pixels scrolled down per step in onItemFocusChanged and scrollDownBy.
     */
    private static int SCROLL_DISTANCE = 1000;


    /**
     * onCreate adds the optional TDP_CONTENT_SOURCE argument first, then a DETAILS_PAGE entry for
     * this product.
     */
    protected ArrayList<ArtworkInfo> contentSources = new ArrayList<>();

    /**
     * Read once in onCreate. The argument is then removed, so a later onCreate with the same
     * arguments reads an empty string.
     */
    protected String deeplinkSource="";

    /**
     * -1 means no remembered control. It is set by clicks and focus changes and used by
     * refocusAfterLayout.
     */
    protected int lastFocusedId = -1;



    /**
     * Set by bindMetadata; together with detailsRefreshed it gates updateSummaryText and
     * setUpBadges.
     */
    protected boolean productBound = false;
    /**
     * Set by refreshDetails at the end of the audio-profile chain.
     */
    protected boolean detailsRefreshed = false;
    /**
     * Set once extras are shown. From then on, setLoading(false) also passes the adapter's item
     * count to setExtrasCount.
     */
    protected boolean extrasLoaded = false;

    protected TitleDetailsViewModel contentViewModel;

    protected VideoPlayerDownloader.DownloadEntry downloadEntry;

    /**
     * Non-null while a listener made by registerDownloadListener is in place. The listener nulls
     * it when it removes itself.
     */
    protected VideoPlayerDownloader.DownloadListener downloadCallback;

    protected AnalyticsTracker analyticsTracker = BraviaAppManager.getAnalyticsTracker(getContext());

    /**
     * Its action opens the content ranking screen. saveSession and onResume share it with other
     * screens through ServiceLocator's download menu data.
     */
    protected OptionItem analyticsSession;



    /**
     * Changed through showDownloadState, and also read directly from the stored state in
     * bindProductDetails.
     */
    protected VideoPlayerDownloader.DownloadState downloadState = VideoPlayerDownloader.DownloadState.NOT_STARTED;

    /**
     * Created once in onCreateView and kept when the view is recreated.
     */
    protected DetailsViewModel2 viewModel;

    /**
     * Created in onCreateView when null; it holds the title, backdrop and focused extra for the
     * extras area.
     */
    protected DetailsViewModel3 detailsAdapterState;

    /**
     * A new adapter for the extras list is made on each onCreateView.
     */
    protected ClickableListAdapter adapter;



    /**
     * The session starts selected, and its action opens the content ranking screen for this
     * product.
     */
    public DetailsFragment(){
        analyticsSession = new OptionItem();
        analyticsSession.setSelected(true);
        analyticsSession.setAction(() -> showContentRanking());
    }

    private String toHexColor(int color){
        return "#" + Integer.toHexString(color);
    }

    /**
     * True when any of these nine controls holds focus; a view missing from the layout counts as
     * unfocused. R.id.watchlist_button is not among them, so focus there counts as none.
     */
    private boolean hasFocusedControl(){

        View rootView = getView();
        if (rootView == null) {
            return false;
        }

        View starContainer = rootView.findViewById(R.id.star_container);
        View cancelButton = rootView.findViewById(R.id.details_fragment_id_06ee);
        View downloadButton = rootView.findViewById(R.id.download_button);
        View favoriteButton = rootView.findViewById(R.id.favorite_button);
        View closeButton = rootView.findViewById(R.id.close_button);
        View downloadButton2 = rootView.findViewById(R.id.download_button2);
        View productUnlockButton = rootView.findViewById(R.id.product_unlock_button);
        View upvoteButton = rootView.findViewById(R.id.upvote_button);
        View closeButton2 = rootView.findViewById(R.id.close_button2);

        return (cancelButton != null && cancelButton.hasFocus()) ||
                (starContainer != null && starContainer.hasFocus()) ||
                (downloadButton != null && downloadButton.hasFocus()) ||
                (favoriteButton != null && favoriteButton.hasFocus()) ||
                (closeButton != null && closeButton.hasFocus()) ||
                (downloadButton2 != null && downloadButton2.hasFocus()) ||
                (productUnlockButton != null && productUnlockButton.hasFocus()) ||
                (upvoteButton != null && upvoteButton.hasFocus()) ||
                (closeButton2 != null && closeButton2.hasFocus());
    }

    /**
     * First, for each current detail item, copies the label from the first dismiss action with the
     * same profile code, ignoring case. Example: an item coded "DTS" takes the label of a dismiss
     * action coded "dts". It then marks details as refreshed, rebuilds the summary, ends loading
     * and runs runnable.
     */
    private void refreshDetails(@Nullable Runnable runnable){
        DataRepository repository = BraviaAppManager.getUserDataManager();
        if (repository != null) {
            ArrayList<AudioProfile> dismissActions = repository.getDismissActions();
            if (dismissActions != null && !dismissActions.isEmpty()) {
                for (AudioProfile profile : this.viewModel.getDetailItems()) {
                    dismissActions.stream().filter((other) -> hasSameProfileCode(profile, other)).findFirst().ifPresent((other) -> copyLabel(profile, other));
                }
            }
        }

        this.detailsRefreshed = true;
        this.updateSummaryText();
        this.setLoading(false);
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Returns the first listed view that exists and is VISIBLE. R.id.favorite_button is handled
     * separately: it is returned when signed in regardless of visibility, R.id.close_button is
     * returned when only the subscription is active, and otherwise it is skipped. Returns null
     * when nothing qualifies.
     */
    @Nullable
    private View findFirstVisibleView(final @NonNull List<Integer> idList, final @NonNull Activity activity){

        for(final Integer currentId: idList){

            final View currentView= activity.findViewById(currentId);
            if(currentView == null){
                continue;
            }

            if(currentId == R.id.favorite_button){
                if(viewModel.isSignedIn()){
                    return currentView;
                }else if(viewModel.isSubscriptionActive()){
                    return activity.findViewById(R.id.close_button);
                }

                continue;
            }

            if(currentView.getVisibility() == View.VISIBLE){
                return currentView;
            }
        }


        return null;
    }

    /**
     * A download-eligible item always focuses R.id.details_fragment_id_06ee without a visibility
     * check. Otherwise the ids are tried in the listed priority order.
     */
    @Nullable
    private View findDefaultFocusView(){
        final Activity activity= getActivity();
        if(activity == null){
            return null;
        }

        if(viewModel.isDownloadEligible()){
            return activity.findViewById(R.id.details_fragment_id_06ee);
        }

        final List<Integer> priorityIds=
                Arrays.asList(
                        R.id.details_fragment_id_06ee,
                        R.id.download_button,
                        R.id.details_fragment_id_00a3,
                        R.id.star_container,
                        R.id.favorite_button,
                        R.id.download_button2,
                        R.id.watchlist_button,
                        R.id.details_fragment_id_0242,
                        R.id.upvote_button,
                        R.id.close_button2
                );
        return findFirstVisibleView(priorityIds, activity);
    }

    /**
     * The pause notifier is set again on every call. A new listener is created only while
     * downloadCallback is null; the assignment sits inside the condition, so a second call adds
     * nothing. The listener is added when the downloader does not already hold it.
     */
    private void registerDownloadListener() {
        BraviaAppManager.setDownloadNotifier((contentId) -> this.onDownloadPaused(contentId));
        if (this.downloadCallback == null && !VideoPlayerDownloader.hasListener(this.downloadCallback = new VideoPlayerDownloader.DownloadListener() {
            @Override
            public void onDownloadFinished(String url, VideoPlayerDownloader.DownloadEntry entry) {
                // Events are matched to this screen by content id equal to productId; other
                // products' downloads are ignored.
                if (entry != null && entry.getDetails() != null && entry.getDetails().getContentId() == DetailsFragment.this.productId) {
                    DetailsFragment.setDownloadStateStatic(DetailsFragment.this, VideoPlayerDownloader.DownloadState.SAVED);
                    VideoPlayerDownloader.removeListener(this);
                    DetailsFragment.this.downloadCallback = null;
                }

            }

            @Override
            public void onDownloadRemoved(String url, VideoPlayerDownloader.DownloadEntry entry, boolean pendingRetry) {
                // A true third argument leaves both the state and the listener untouched; the same
                // holds in onDownloadFailed.
                if (!pendingRetry && entry != null && entry.getDetails() != null && entry.getDetails().getContentId() == DetailsFragment.this.productId) {
                    DetailsFragment.setDownloadStateStatic(DetailsFragment.this, VideoPlayerDownloader.DownloadState.NOT_STARTED);
                    VideoPlayerDownloader.removeListener(this);
                    DetailsFragment.this.downloadCallback = null;
                }

            }

            @Override
            public void onProgress(String url, VideoPlayerDownloader.DownloadEntry entry) {
                // Progress is forwarded only while the screen shows DOWNLOADING, so a paused or
                // saved state is not overwritten by late events.
                if (DetailsFragment.this.downloadState == VideoPlayerDownloader.DownloadState.DOWNLOADING && entry != null && entry.getDetails() != null && entry.getDetails().getContentId() == DetailsFragment.this.productId) {
                    DetailsFragment.this.onDownloadProgress(entry.getPercent());
                }

            }

            @Override
            public void onDownloadFailed(String url, VideoPlayerDownloader.DownloadEntry entry, boolean pendingRetry) {
                if (!pendingRetry && entry != null && entry.getDetails() != null && entry.getDetails().getContentId() == DetailsFragment.this.productId) {
                    DetailsFragment.setDownloadStateStatic(DetailsFragment.this, VideoPlayerDownloader.DownloadState.NOT_STARTED);
                    VideoPlayerDownloader.removeListener(this);
                    DetailsFragment.this.downloadCallback = null;
                }

            }

            @Override
            public void onDownloadStarted(String url, VideoPlayerDownloader.DownloadEntry entry) {
                if (entry != null && entry.getDetails() != null && entry.getDetails().getContentId() == DetailsFragment.this.productId) {
                    // Unlike finish, remove and fail, a start keeps the listener registered so
                    // that progress keeps arriving.
                    DetailsFragment.setDownloadStateStatic(DetailsFragment.this, VideoPlayerDownloader.DownloadState.DOWNLOADING);
                }

            }

            // Pauses reach this screen through the notifier set above, which calls
            // onDownloadPaused.
            @Override
            public void onDownloadPaused(String url, VideoPlayerDownloader.DownloadEntry entry) {
            }
        })) {
            VideoPlayerDownloader.addListener(this.downloadCallback);
        }

    }

    /**
     * Writes the local ranking only when it differs from serverRanking, the server value just
     * fetched (or -1 when that fetch failed). The write's result is ignored.
     */
    private void syncUserRanking(int serverRanking){
        // Example: local 1 against server 1 sends nothing; local 0 against a failed fetch (-1)
        // sends 0.
        if(this.viewModel.getUserRanking() == serverRanking){
            return;
        }
        DataRepository repository= BraviaAppManager.getUserDataManager();
        if(repository == null){
            return;
        }
        repository.setRanking(this.productId, this.viewModel.getUserRanking(), new BaseSession.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result, BaseSession.RequestKind k) {
            }

            @Override
            public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind k) {
            }

            @Override
            public void onProgress(Boolean aBoolean, BaseSession.RequestKind k) {
            }
        });
    }

    /**
     * A press while the view can still scroll down gives state 1, and any release gives -1.
     * animateBottomBar then gets false for a press and true for a release. It always returns
     * false, so the scroll view still handles the event itself.
     */
    private boolean onScrollTouch(NestedScrollView scrollView, View view, MotionEvent event){
        MainActivity hostActivity = getHostActivity();
        if(hostActivity == null){
            return false;
        }

        int state = 0;

        if (event.getAction() == MotionEvent.ACTION_DOWN && scrollView.canScrollVertically(1)) {
            state = 1;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            state = -1;
        }

        if(state == 0){
            return false;
        }

        if(getActivity() instanceof MainActivity){
            MainActivity.animateBottomBar(state == -1, hostActivity);
        }
        return false;
    }

    /**
     * Sends inWatchlist to updateFavorite for this product and ignores the result. onPause passes
     * the watchlist state.
     */
    private void sendWatchlistState(final boolean inWatchlist){
        // Without a repository the state is simply not sent.
        DataRepository repository= BraviaAppManager.getUserDataManager();
        if(repository == null){
            return;
        }
        repository.updateFavorite(this.productId, inWatchlist, new BaseSession.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result, BaseSession.RequestKind k) {
            }

            @Override
            public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind k) {
            }
        });
    }

    /**
     * Reports one finished badge download to the gate with a true result.
     */
    private static void markCompleted(BaseSession.CompletionGate gate) {
        gate.recordResult(true);
    }

    /**
     * Reads the stored state for productId from the app context and shows it.
     */
    private void applyDownloadStatus() {
        this.downloadState = VideoPlayerDownloader.getDownloadState(LoungeUtils.getAppContext(this.getContext()), this.productId);
        this.showDownloadState(this.downloadState);
    }

    /**
     * Copies the ranking action into the shared download menu data, creating that data when none
     * exists, and binds it again. ContentRankingFragment runs this on destroy, so onResume later
     * finds an action to reuse.
     */
    private void saveSession(){
        OptionItem session= ServiceLocator.getInstance().getDownloadMenuData();

        if(session == null){
            session= new OptionItem();
        }

        session.setAction(this.analyticsSession.getAction());
        ServiceLocator.getInstance().bindDownloadMenuData(session);

    }

    /**
     * UNKNOWN is shown like NOT_STARTED. DOWNLOADING changes only the text and keeps the previous
     * theme colour. Other states only update the view model's state.
     */
    private void showDownloadState(VideoPlayerDownloader.DownloadState state){
        this.downloadState= state;
        this.viewModel.setDownloadState(downloadState);
        if(downloadState == VideoPlayerDownloader.DownloadState.NOT_STARTED || downloadState == VideoPlayerDownloader.DownloadState.UNKNOWN){
            viewModel.setStatusText(StringManager.getText(StringManager.StringKey.details_download).toUpperCase());
            this.viewModel.setThemeColor(R.mipmap.details_fragment_mipmap_002b);
        }else if(downloadState == VideoPlayerDownloader.DownloadState.DOWNLOADING){
            viewModel.setStatusText(StringManager.getText(StringManager.StringKey.details_downloading).toUpperCase());
        }else if(downloadState == VideoPlayerDownloader.DownloadState.PAUSED){
            viewModel.setStatusText(StringManager.getText(StringManager.StringKey.details_download_paused).toUpperCase());
            this.viewModel.setThemeColor(R.mipmap.details_fragment_mipmap_0030);
        }else if(downloadState == VideoPlayerDownloader.DownloadState.SAVED){
            viewModel.setStatusText(StringManager.getText(StringManager.StringKey.details_download_saved).toUpperCase());
            this.viewModel.setThemeColor(R.mipmap.details_fragment_mipmap_0031);
        }
    }

    /**
     * Does nothing without a host or while the ranking screen is already current. The transaction
     * tag is the back stack count as text: with two entries the tag is "2". The transaction is
     * committed allowing state loss and executed at once.
     */
    private void showContentRanking() {
        MainActivity activity = getHostActivity();
        if(activity == null || activity.getSupportFragmentManager() == null){
            return;
        }

        if(activity.getCurrentFragment() instanceof ContentRankingFragment){
            return;
        }

        Bundle data= new Bundle();
        data.putSerializable("CONTENT_RANKING_PARENT_PRODUCT_ID", productId);

        ContentRankingFragment fragment= new ContentRankingFragment();
        fragment.setArguments(data);
        fragment.setDestroyAction(() -> saveSession());

        FragmentTransaction transaction= activity.getSupportFragmentManager().beginTransaction();

        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right);
        final String tag= "" + activity.getSupportFragmentManager().getBackStackEntryCount();
        transaction.add(R.id.root_container, fragment, tag);
        transaction.addToBackStack(tag).commitAllowingStateLoss();
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Runs when the player screen opened from onItemClicked hands back control, which allows
     * another extra to start.
     */
    private void clearPlayingFlag() {
        this.isPlayingVam = false;
    }

    /**
     * Scrolls only when more content lies below.
     */
    private static void scrollDownBy(NestedScrollView scrollView) {
        if (scrollView.canScrollVertically(1)) {
            scrollView.scrollBy(0, SCROLL_DISTANCE);
        }
    }

    /**
     * Set up only under touch exploration (see onViewCreated). Moving up from R.id.scroll_wrapper lands on
     * R.id.close_details, and focusing that view scrolls R.id.scroll_view back to the top.
     */
    private void setupFocusListeners(@NonNull View rootView){
        // Expects R.id.scroll_wrapper to be in the layout, since it is used without a null check,
        // while R.id.close_details is optional.
        View scrollWrapper = rootView.findViewById(R.id.scroll_wrapper);
        View closeDetails = rootView.findViewById(R.id.close_details);

        if (closeDetails != null) {
            closeDetails.setFocusable(true);
            closeDetails.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

            scrollWrapper.setNextFocusUpId(closeDetails.getId());

            closeDetails.setOnFocusChangeListener((view, focused) -> scrollOnFocus(rootView, view, focused));
        }

        scrollWrapper.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * Tablets only, and only when no listed control has focus and the expanded area is not
     * visible. It returns to lastFocusedId when that view is visible; R.id.download_button also needs the
     * view model's visibility to be VISIBLE. Otherwise it falls back to focusOnResume.
     */
    private void refocusAfterLayout(Activity activity) {

        if (!LoungeUtils.isTablet(activity) || this.hasFocusedControl()) {
            return;
        }

        View rootView = this.getView();
        if (rootView == null) {
            return;
        }

        if(viewModel.getExpandedVisibility() == View.VISIBLE){
            return;
        }

        View lastFocused = rootView.findViewById(this.lastFocusedId);
        if (lastFocused == null || lastFocused.getVisibility() != View.VISIBLE || lastFocused.getId() == R.id.download_button && this.viewModel.getDownloadVisibility() != View.VISIBLE) {
            this.focusOnResume();
        } else if (activity != null) {
            // Posted so the focus request runs after pending layout; requestFocusIfResumed drops
            // it if the screen is no longer resumed.
            activity.runOnUiThread(() -> requestFocusIfResumed(lastFocused));
        }

    }

    /**
     * Recodes a "dts" profile to "imax-dts" only for the Bravia label and only when the badge keys
     * contain "imax". Matching here is case-sensitive, unlike hasSameProfileCode. The profile is
     * changed in place and returned.
     */
    private AudioProfile applyImaxDtsFix(AudioProfile profile, List<String> badgeKeys){
        if(BraviaAppManager.isBraviaTV() && profile.getProfileCode().equals("dts")){
            if(badgeKeys.contains("imax")){
                profile.setProfileCode("imax-dts");
                profile.setLabel("imax-dts");
            }
        }

        return profile;
    }

    /**
     * Skips the request when the screen is no longer resumed, since the call is posted and may run
     * late.
     */
    private void requestFocusIfResumed(View view) {
        if (this.getLifecycle().getCurrentState().equals(Lifecycle.State.RESUMED)) {
            view.requestFocus();
            if (com.obratia.bravialounge.Utility.isAccessibilityEnabled(this.getContext())) {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }

    }

    /**
     * With touch exploration, R.id.target_view is focused and announced; otherwise the default focus
     * order applies. Up-navigation from the chosen view is then pointed at R.id.watchlist_button.
     */
    private void focusFirstControl() {
        // Touch exploration needs an activity; without one the default focus order is used.
        final Activity activity = this.getActivity();

        boolean useAccessibilityFocus = LoungeUtils.isTouchExplorationEnabled(this.getContext()) && (activity != null);

        View targetView = null;

        if (useAccessibilityFocus) {
            targetView = activity.findViewById(R.id.target_view);
        } else {
            targetView = this.findDefaultFocusView();
        }

        if (targetView != null) {
            targetView.requestFocus();
            // The up targets of the listed controls are reset before the chosen view's target is
            // set, so only that view points up to the watchlist button.
            clearNextFocus();
            setNextFocusUp(targetView);

            if (useAccessibilityFocus) {
                targetView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }

    }

    /**
     * Case-insensitive match of profile codes, used by refreshDetails.
     */
    private static boolean hasSameProfileCode(AudioProfile profile, AudioProfile other) {
        return other.getProfileCode().equalsIgnoreCase(profile.getProfileCode());
    }

    /**
     * Copies other's label into profile in place.
     */
    private static void copyLabel(AudioProfile profile, AudioProfile other) {
        profile.setLabel(other.getLabel());
    }

    /**
     * Horizontal list with the badge adapter. Spacing is added only when the recycler has no
     * decoration yet, so repeated calls on the same recycler do not stack spacing. The decoration
     * gets the adapter's item list.
     */
    private void setupBadgeRecycler(RecyclerView recyclerView, Activity activity, BadgeAdapter badgeAdapter){
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(badgeAdapter);
        if(recyclerView.getItemDecorationCount() == 0){
            int verticalSpacing = (int) getResources().getDimension(R.dimen.badge_spacing_horizontal);
            int horizontalSpacing = (int) getResources().getDimension(R.dimen.badge_spacing_vertical);

            FilteredSpacingDecoration decoration= new FilteredSpacingDecoration(verticalSpacing, horizontalSpacing, 0);
            decoration.setItems(badgeAdapter.getItems());

            recyclerView.addItemDecoration(decoration);
        }
    }

    /**
     * This and the following three predicates compare the raw title exactly and case-sensitively.
     */
    private static boolean isImaxBadge(Label label) {
        return label.getRawTitle().equals("imax");
    }

    private static boolean isDtsBadge(Label label) {
        return label.getRawTitle().equals("dts");
    }

    private static boolean isImaxBadgeForMerge(Label label) {
        return label.getRawTitle().equals("imax");
    }

    private static void retagImaxDts(Label label) {
        label.setRawTitle("imax-dts");
        label.setUpperTitle("imax-dts");
    }

    private static boolean isDtsBadgeForRemoval(Label label) {
        return label.getRawTitle().equals("dts");
    }

    /**
     * Video badges from badgeKeys go into badgeLabels and videoLabels; badgeLabels is normalized
     * and merged with the audio badges into badges. When video has "imax" and audio has "dts",
     * the first imax badge becomes "imax-dts" and all dts audio badges are dropped. With no badges
     * at all, it returns without running onDone.
     */
    private void buildBadges(List<String> badgeKeys, ArrayList<Label> badgeLabels, ArrayList<Label> videoLabels, ArrayList<Label> badges, Runnable onDone) {
        if (badgeKeys != null) {
            for (String key : badgeKeys) {
                Label.LabelType type = Label.LabelType.Video;
                badgeLabels.add(new Label(key, type));
                videoLabels.add(new Label(key, type));
            }
        }

        // Video labels are filtered to IMAX and the highest quality before the audio badges are
        // chosen against them.
        ArrayList<Label> filteredLabels = CoreUtils.filterImaxAndHighestQuality(badgeLabels);
        Collection<Label> audioLabels = Utility.selectBadgeProfiles(this.getContext(), this.viewModel.getDetailItems(), filteredLabels, BraviaAppManager.isBraviaTV(), false, false);
        if (filteredLabels.stream().anyMatch((label) -> isImaxBadge(label)) && audioLabels.stream().anyMatch((label) -> isDtsBadge(label))) {
            filteredLabels.stream().filter((label) -> isImaxBadgeForMerge(label)).findFirst().ifPresent((label) -> retagImaxDts(label));
            audioLabels.removeIf((label) -> isDtsBadgeForRemoval(label));
        }

        // Any rating badge already in badges stays first, followed by the video and then the audio
        // badges. Example: keys ["imax", "hdr"] with a dts audio badge give rating, "imax-dts" and
        // the other video labels, with no dts badge.
        badges.addAll(filteredLabels);
        badges.addAll(audioLabels);
        this.ratingBadges = new ArrayList<>(badges);
        // Built from the unfiltered video labels, not from the merged list.
        this.videoBadges = CoreUtils.filterHighestVideoQuality(videoLabels);
        if (badges.isEmpty()) {
            return;
        }

        if (this.getView() != null) {
            this.setUpBadgeAdapter(badges, this.getView(), this.getView().findViewById(R.id.badge_recycler));
        }

        if (onDone != null) {
            onDone.run();
        }

    }

    /**
     * Only a pause of this product changes the state and shows the paused popup.
     */
    private void onDownloadPaused(final int contentId){
        if(contentId == this.productId){
            this.showDownloadState(VideoPlayerDownloader.DownloadState.PAUSED);
            showPausedPopup();
        }
    }


    /**
     * Only gaining focus scrolls R.id.scroll_view to the top; losing focus does nothing.
     */
    private static void scrollOnFocus(View rootView, View focusedView, boolean hasFocus) {
        if (hasFocus) {
            View scrollView = rootView.findViewById(R.id.scroll_view);
            if (scrollView != null) {
                scrollView.scrollTo(0, 0);
            }
        }

    }

    // Accessors for the callback classes of this package.
    static void refreshDetailsStatic(DetailsFragment fragment, Runnable runnable) {
        fragment.refreshDetails(runnable);
    }

    static void setDownloadStateStatic(DetailsFragment fragment, VideoPlayerDownloader.DownloadState state) {
        fragment.showDownloadState(state);
    }

    static AudioProfile applyImaxDtsFixStatic(DetailsFragment fragment, AudioProfile profile, List<String> badgeKeys) {
        return fragment.applyImaxDtsFix(profile, badgeKeys);
    }

    /**
     * Clears the up target of nine controls; the list differs from hasFocusedControl by having
     * R.id.watchlist_button in place of R.id.product_unlock_button.
     */
    private void clearNextFocus() {
        View rootView = this.getView();
        if (rootView == null) {
            return;
        }

        View[] view = new View[]{rootView.findViewById(R.id.star_container), rootView.findViewById(R.id.details_fragment_id_06ee), rootView.findViewById(R.id.download_button), rootView.findViewById(R.id.favorite_button), rootView.findViewById(R.id.close_button), rootView.findViewById(R.id.download_button2), rootView.findViewById(R.id.watchlist_button), rootView.findViewById(R.id.upvote_button), rootView.findViewById(R.id.close_button2)};
        this.setNextFocusUpAll(view);
    }

    /**
     * Tablets only. It runs when no listed control has focus and the account manager reports that
     * it is refreshing. The focus step is posted to the UI thread.
     */
    private void focusOnResume(){
        if(this.getContext() == null){
            return;
        }

        if(!LoungeUtils.isTablet(this.getContext())){
            return;
        }

        if(this.hasFocusedControl()){
            return;
        }

        if(!this.viewModel.getAccountManager().getRefreshing()){
            return;
        }

        this.getActivity().runOnUiThread(() -> focusFirstControl());
    }

    /**
     * Despite its name, it clears each view's up target to View.NO_ID and skips null entries.
     */
    protected void setNextFocusUpAll(View[] views) {
        for (View view : views) {
            if (view != null) {
                view.setNextFocusUpId(View.NO_ID);
            }
        }

    }

    /**
     * IMAX with the bc.IMAX_SUPPORTED preference gives 3000. Otherwise HDR or SDR gives 2160, and
     * h264 alone gives 1080. Example: ["imax", "hdr"] without the preference gives 2160. Any other
     * set keeps the old value. Null profiles change nothing, not even the quality.
     */
    protected void applyVideoResolution(@NonNull ContentDetails details) {
        if (details.getVideoProfiles() != null) {
            if (details.hasVideoProfile("imax") && BraviaAppManager.getBooleanPreference(getContext(), "bc.IMAX_SUPPORTED")) {
                this.videoMaxResolution = 3000;
            } else if (!details.hasVideoProfile("hdr") && !details.hasVideoProfile("sdr")) {
                if (details.hasVideoProfile("h264")) {
                    this.videoMaxResolution = 1080;
                }
            } else {
                this.videoMaxResolution = 2160;
            }

            this.viewModel.setVideoQuality(details.getVideoProfiles(), BraviaAppManager.getBooleanPreference(getContext(), "bc.IMAX_SUPPORTED"));
        }
    }

    /**
     * onDone runs directly when metadata is missing or there are no badge keys. Otherwise every
     * download calls expectOne() before it starts, markDone() comes only after all are registered, and
     * onDone is left to the gate's onComplete.
     */
    protected void downloadBadgeImages(@Nullable Runnable onDone) {
        if (this.mediaItem.getMetadata() == null) {
            Logger2.logError(LOG_TAG, "downloadBadgeImages() - Failed due to be called when base item has no metadata");
            if (onDone != null) {
                onDone.run();
            }
        } else if (this.mediaItem.getMetadata().getVideoProfiles() != null && !this.mediaItem.getMetadata().getVideoProfiles().isEmpty()) {
            Context context = getContext();
            // onDone runs from onComplete, not from the loop, once the gate has as many results as
            // expected.
            BaseSession.CompletionGate gate = new BaseSession.CompletionGate() {
                @Override
                public void onComplete() {
                    if (onDone != null) {
                        onDone.run();
                    }
                }
            };

            // Each video profile key is downloaded as a badge image from the URL CoreUtils builds
            // for it; the key is also passed as the image name.
            for (String badge : this.mediaItem.getMetadata().getVideoProfiles()) {
                gate.expectOne();
                ImageDownloader.downloadImageWithCallback(context, CoreUtils.getVideoProfileBadgeUrl(badge), badge, ImageDownloader.CacheType.Badge, () -> markCompleted(gate));
            }

            gate.markDone();
        } else if (onDone != null) {
            onDone.run();
        }
    }

    /**
     * The adapter is built even when a later check fails and returns. Only the recycler setup is
     * posted to the UI thread.
     */
    protected void setUpBadgeAdapter(ArrayList<Label> badges, View view, RecyclerView recyclerView) {
        BadgeAdapter badgeAdapter = new BadgeAdapter(R.layout.details_fragment_layout_0046);
        badgeAdapter.setItems(badges, Arrays.asList(Label.LabelType.Rating, Label.LabelType.Video));
        if (view == null) {
            Logger2.logError("LogBadging", "DetailsFragment: setUpBadgeAdapter() failed due to no main view");
            return;
        }

        if (recyclerView == null) {
            Logger2.logError("LogBadging", "DetailsFragment: setUpBadgeAdapter() failed due to no recycler view");
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            Logger2.logError("LogBadging", "DetailsFragment: setUpBadgeAdapter() failed due to no activity");
            return;
        }

        activity.runOnUiThread(() -> setupBadgeRecycler(recyclerView, activity, badgeAdapter));
    }

    /**
     * Nothing happens and onDone never runs unless both productBound and detailsRefreshed are set;
     * the same is true when mediaItem or its metadata is null. A blank rating note only logs and
     * adds no rating badge.
     */
    protected void setUpBadges(@Nullable Runnable onDone) {
        if (this.detailsRefreshed && this.productBound) {
            ArrayList<Label> badges = new ArrayList<>();
            if (LoungeUtils.isBlank(this.viewModel.getRatingNote())) {
                Logger2.logError("LogBadging", "DetailsFragment : setUpBadges() failed for rating due to null rating");
            } else {
                this.addRatingBadge(badges);
            }

            MediaTitle item = this.mediaItem;
            if (item != null && item.getMetadata() != null) {
                ArrayList<Label> badgeLabels = new ArrayList<>();
                ArrayList<Label> videoLabels = new ArrayList<>();
                List<String> badgeKeys = this.mediaItem.getMetadata().getVideoProfiles();
                Runnable build = () -> buildBadges(badgeKeys, badgeLabels, videoLabels, badges, onDone);
                // Without video profile keys the standard availability is fetched first.
                // buildBadges runs on success, and on error only onDone runs after logging.
                if (badgeKeys == null) {
                    BraviaAppManager.getContentManager().fetchStandard(this.mediaItem.getMetadata(), new BaseSession.Callback<ContentDetails.Availability2>() {
                        @Override
                        public void onSuccess(ContentDetails.Availability2 result, BaseSession.RequestKind k) {
                            build.run();
                        }

                        @Override
                        public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind k) {
                            Logger2.logError(DetailsFragment.LOG_TAG, CoreUtils.formatFailureMessage(type, message, statusCode, exception, k));
                            if (onDone != null) {
                                onDone.run();
                            }
                        }
                    });
                } else {
                    build.run();
                }
            }
        }
    }

    /**
     * Used by scrollToTop for the smooth scroll back to the top.
     */
    protected abstract NestedScrollView getScrollContainer();

    /**
     * Returns the value captured in onCreate, not the current configuration.
     */
    protected int getOrientationState() {
        return configOrientation;
    }

    protected void bindProductDetails(ContentDetails var1) {

        // The stored download state is read into the field here without going through
        // showDownloadState.
        downloadState= VideoPlayerDownloader.getDownloadState(LoungeUtils.getAppContext(this.getContext()), var1.getProductId());
        ArrayList<Packshot> var2 = (ArrayList)var1.getPackshots();
        int var3 = 0;
        int var4 = 0;
        // The loop keeps the index with the smallest distance from TARGET_VALUE and the earlier
        // one on ties. Example: widths 400, 580 and 900 give distances 200, 20 and 300, so index
        // 1. The start value is the first packshot's distance only when isValidIndex(var2, 1)
        // holds.
        if (LoungeUtils.isValidIndex(var2, 1)) {
            var3 = Math.abs(var2.get(0).getWidth() - TARGET_VALUE);
        }

        for(int var5 = 0; var5 < var2.size(); ++var5) {
            int var6 = Math.abs(var2.get(var5).getWidth() - TARGET_VALUE);
            if (var6 < var3) {
                var3 = var6;
                var4 = var5;
            }
        }

        if (LoungeUtils.isValidIndex(var1.getPackshots(), var4 + 1)) {
            this.viewModel.setPackshotUrl(((Packshot)var1.getPackshots().get(var4)).getUrl());
        }

        this.viewModel.setRatingLabel(StringManager.format(StringManager.StringKey.details_credit, 1));
        this.viewModel.setCastCrewLabel(StringManager.getText(StringManager.StringKey.details_cast_crew));
        this.viewModel.setRatingNote(StringManager.getText(StringManager.StringKey.details_director));
        // isLabelVariantOne picks between two text keys for continue and restart. The footer text
        // is set only when there is no saved position.
        if (this.playbackPosition > 0L) {
            this.viewModel.setGenreLabel(StringManager.getText(BraviaAppManager.isLabelVariantOne() ? StringManager.StringKey.avod_continue_playing : StringManager.StringKey.details_continue_playing).toUpperCase());
        } else {
            this.viewModel.setGenreLabel(StringManager.getText(StringManager.StringKey.details_play).toUpperCase());
            this.viewModel.setFooterText(StringManager.getText(StringManager.StringKey.avod_details_watch).toUpperCase());
        }

        this.viewModel.setWatchInfo(StringManager.getText(StringManager.StringKey.avod_language_disclaimer));
        this.viewModel.setPlaybackPosition(this.playbackPosition);
        this.viewModel.setGenreSummary(StringManager.getText(BraviaAppManager.isLabelVariantOne() ? StringManager.StringKey.avod_details_restart : StringManager.StringKey.details_start_from_beginning).toUpperCase());
        this.viewModel.setSynopsisText(StringManager.getText(StringManager.StringKey.details_play_trailer).toUpperCase());
        this.viewModel.setInfoText(StringManager.getText(StringManager.StringKey.details_extras));
        this.viewModel.setSeeLessText(StringManager.getText(StringManager.StringKey.see_less).toUpperCase());
        this.viewModel.setSeeMoreText(StringManager.getText(StringManager.StringKey.see_more).toUpperCase());
        ProductInfo v = this.viewModel.getAccountManager().getState();
        // The info entry is enabled when the item is purchased, rented or owned.
        this.viewModel.setInfoEnabled(v.getPurchased() || v.isRented() || v.isOwned());
        // Portrait also reads the stored download state, registers the download
        // listener and, for items that are not offline, sets the host title. Other states load
        // backdrop and title art only when their text is still blank.
        if (this.getOrientationState() == Configuration.ORIENTATION_PORTRAIT) {
            this.viewModel.setDurationText(StringManager.getText(StringManager.StringKey.details_details).toUpperCase());
            this.viewModel.setTrailerText(StringManager.getText(StringManager.StringKey.details_trailer).toUpperCase());
            this.viewModel.setReleaseText(StringManager.getText(StringManager.StringKey.details_redeem).toUpperCase());
            this.applyDownloadStatus();
            this.registerDownloadListener();
            if (!ServiceLocator.getInstance().getRequestManager().isOffline()) {
                MainActivity.getViewModel().setCurrentTitle(var1.getCopyright());
            }
        }

        // Set in every orientation, before the landscape-only art loads below.
        this.detailsAdapterState.setTitle(StringManager.getText(StringManager.StringKey.details_extras));
        if (this.getOrientationState() != Configuration.ORIENTATION_PORTRAIT) {
            // Backdrop and title art are fetched only when none is set yet, so rebinding does not
            // refetch them.
            if (LoungeUtils.isBlank(this.viewModel.getBackdropImageUrl())) {
                this.loadBackdrop();
            }

            if (LoungeUtils.isBlank(this.viewModel.getSourceText())) {
                this.loadTitleTreatment();
            }
        }

    }

    /**
     * toggleDescription resizes this view and focuses it when see-more expands.
     */
    protected abstract NestedScrollView getDetailsView();

    /**
     * true makes setHasTrial false and schedules setHasDownloads(true) after 5000 ms. The task
     * skips that when the view is gone or isResumed was cleared. false clears isResumed, shows
     * trial, hides downloads, reports the extras count once extras are loaded, stops loading and
     * restores focus.
     */
    public void setLoading(boolean resume) {
        if (this.getView() == null) {
            return;
        }

        if(resume){

            viewModel.setHasTrial(false);

            // The task runs on the Timer's own thread, not the UI thread.
            hideTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if(DetailsFragment.this.getView() == null){
                        return;
                    }

                    if(!DetailsFragment.this.isResumed){
                        return;
                    }

                    viewModel.setHasDownloads(true);
                }
            }, 5000L);

            return;
        }

        isResumed = false;
        viewModel.setHasTrial(true);
        viewModel.setHasDownloads(false);

        if(this.extrasLoaded){
            this.viewModel.setExtrasCount(true, this.adapter.getItemCount());
        }

        this.viewModel.setLoading(false);
        this.restoreFocus();
    }

    protected abstract void onPlaybackProgress(long playbackPosition);

    /**
     * The see-more state flips first, so the checks below see the new state.
     */
    protected void toggleDescription() {
        viewModel.toggleSeeMore();

        if(viewModel.isSeeMoreExpanded()){
            getDetailsView().requestFocus();
        }

        updateSummaryText();

        final View view= getDetailsView();

        final ViewGroup.LayoutParams params= view.getLayoutParams();

        // The fixed 185 dp height is used only when the new state is expanded outside portrait;
        // collapsing or portrait makes the view wrap its content.
        if (getOrientationState() != Configuration.ORIENTATION_PORTRAIT && this.viewModel.isSeeMoreExpanded()) {
            params.height = LoungeUtils.dpToPx(getContext(), DESCRIPTION_COLLAPSED_DP);
        }else{
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        view.setLayoutParams(params);
    }

    /**
     * The advisory is shown for IN, GB, SG and AU, or in portrait whatever the
     * territory. The territory comparison is exact and case-sensitive.
     */
    protected boolean isRegionSupported() {
        String territory = BraviaAppManager.getUserTerritory(this.context);
        return territory.equals("IN") || territory.equals("GB") || territory.equals("SG") || territory.equals("AU") || this.getOrientationState() == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Drops the extras list, adapter, adapter state and item. onCreateView makes a new adapter,
     * and a new adapter state when it is null; mediaItem is set again only in onCreate.
     */
    @Override
    public void clearReferences() {
        super.clearReferences();
        this.detailsItems = null;
        this.adapter = null;
        this.detailsAdapterState = null;
        this.mediaItem = null;
    }

    /**
     * Hook for subclasses. It gets 0 when a download is approved and the entry's percent while
     * DOWNLOADING.
     */
    protected void onDownloadProgress(int progress) {
    }

    /**
     * Called after a watchlist click, and from the watchlist load in onResume while the fragment
     * is added.
     */
    public abstract void updateWatchlistIcon(boolean inWatchlist);

    /**
     * True for non-null artwork that resolves to a non-blank path and belongs to this product.
     */
    protected boolean isPrimaryArtwork(Artwork artwork) {
        return artwork == null ? false : !LoungeUtils.isBlank(artwork.resolve(BraviaAppManager.getContentManager())) && this.productId == artwork.getProductId();
    }

    /**
     * position indexes detailsItems. viewId is stored as lastFocusedId when focus is lost or
     * see-more is not visible. On focus with see-more visible, it scrolls down now and again
     * after 50 ms via postDelayed.
     */
    @Override
    public void onItemFocusChanged(int position, boolean hasFocus, int viewId) {
        View rootView = this.getView();
        if (!this.isRemoving() && rootView != null) {
            final NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
            if (hasFocus && this.viewModel.getSeeMoreVisibility() == View.VISIBLE) {
                if (scrollView.canScrollVertically(1)) {
                    scrollView.scrollBy(0, SCROLL_DISTANCE);
                }

                // Requires detailsItems to hold position and mediaItem to be set; the focused
                // offering and the title are shown in the extras area.
                this.detailsAdapterState.setMetadata(this.detailsItems.get(position));
                this.detailsAdapterState.setSubtitle(this.mediaItem.getName());
                rootView.postDelayed(() -> scrollDownBy(scrollView), SCROLL_POST_DELAY_MS);
            } else {
                this.lastFocusedId = viewId;
            }

            this.viewModel.setExpandedMode(hasFocus);
        }

    }

    /**
     * var1 indexes detailsItems. An offering plays only when getDuration() is zero or more and its
     * access is FREE or UNLOCKED; otherwise the purchase popup opens.
     */
    @Override
    public void onItemClicked(int var1) {
        if (this.isPlayingVam) {
            Logger2.logDebug(LOG_TAG, "onExtraClicked: Vam playback in progress");
        } else if (this.detailsItems.get(var1).getDuration() < 0 || this.detailsItems.get(var1).getAccess() != Offering.OfferingAccess.FREE && this.detailsItems.get(var1).getAccess() != Offering.OfferingAccess.UNLOCKED) {
            this.showPurchasePopup();
        } else {
            this.isPlayingVam = true;
            Intent var2 = new Intent(this.getActivity(), PlayerActivity.class);
            var2.putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_VAM);
            var2.putExtra("EXTRA_MAIN_CONTENT_ITEM", this.mediaItem);
            var2.putExtra("EXTRA_STUDIO", this.studio);
            var2.putExtra("EXTRA_MANUAL_NAVIGATION", true);
            // The offering's getDuration() value is what goes in as EXTRA_VAM_ID.
            var2.putExtra("EXTRA_VAM_ID", this.detailsItems.get(var1).getDuration());
            ((MainActivity) this.getActivity()).openFragmentWithRunnable(var2.getExtras(), () -> clearPlayingFlag());
        }

    }

    /**
     * Fetches the smallest "tbg" image. A match for this product sets the backdrop for both models
     * and marks it not streamable. Any other artwork gives the host's default background, and an
     * error also marks it streamable.
     */
    protected void loadBackdrop() {
        BraviaAppManager.getContentManager().fetchImage("tbg", this.mediaItem.getProductId(), DataSource2.SortOrder.SMALLEST, new BaseSession.Callback<Artwork>() {
            @Override
            public void onSuccess(Artwork artwork, BaseSession.RequestKind k) {
                if (DetailsFragment.this.isPrimaryArtwork(artwork)) {
                    String backdropUrl = LoungeUtils.buildImageUrl(artwork.resolve(BraviaAppManager.getContentManager()), LoungeUtils.ImageType.BACKGROUND);
                    DetailsFragment.this.viewModel.setBackdropImageUrl(backdropUrl);
                    DetailsFragment.this.viewModel.setStreamable(false);
                    DetailsFragment.this.detailsAdapterState.setBackdropImageUrl(backdropUrl);
                } else {
                    DetailsFragment.this.viewModel.setBackdropImageUrl(ModuleManager.getHostBridge().getConfig().getDefaultBackgroundUrl());
                }

            }

            @Override
            public void onProgress(Artwork artwork, BaseSession.RequestKind k) {
            }

            @Override
            public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind k) {
                DetailsFragment.this.viewModel.setBackdropImageUrl(ModuleManager.getHostBridge().getConfig().getDefaultBackgroundUrl());
                DetailsFragment.this.viewModel.setStreamable(true);
            }
        });
    }

    /**
     * onTitleTreatmentLoadDone runs on a match or an error, but not when the returned artwork
     * belongs to another product.
     */
    protected void loadTitleTreatment() {
        BraviaAppManager.getContentManager().fetchImage("stt", this.mediaItem.getProductId(), DataSource2.SortOrder.SMALLEST, new BaseSession.Callback<Artwork>() {
            @Override
            public void onSuccess(Artwork artwork, BaseSession.RequestKind k) {
                if (DetailsFragment.this.isPrimaryArtwork(artwork)) {
                    String titleImageUrl = LoungeUtils.buildImageUrl(artwork.resolve(BraviaAppManager.getContentManager()), LoungeUtils.ImageType.STT);
                    DetailsFragment.this.viewModel.setSourceText(titleImageUrl);
                    DetailsFragment.this.detailsAdapterState.setTitleImageUrl(titleImageUrl);
                    DetailsFragment.this.detailsAdapterState.setExpanded(false);
                    DetailsFragment.this.viewModel.setTitleVisible(false);
                    DetailsFragment.this.onTitleTreatmentLoadDone();
                }

            }

            @Override
            public void onProgress(Artwork artwork, BaseSession.RequestKind k) {
            }

            @Override
            public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind k) {
                DetailsFragment.this.onTitleTreatmentLoadDone();
            }
        });
    }

    /**
     * Hook for subclasses, run after the title treatment loads or fails.
     */
    protected void onTitleTreatmentLoadDone() {
    }

    @Override
    public void onResponse(BaseRequest request, BaseRequest.Response response){
        // Only movie metadata responses are checked: a code below 10000 or above 19999 opens the
        // error popup. Example: 10500 shows nothing, 20001 shows the popup.
        if((10000 > response.getResponseCode() || response.getResponseCode() > 19999) && response instanceof MovieMetadataRequest.MovieMetadataResponse){
            final Intent error= new Intent(getContext(), PopupActivity.class);

            error.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_NO_OP_102);
            error.putExtra("EXTRA_ERROR_DETAIL", new ApiError.ExternalError(ApiError.codeForRequestObject(request), response.getResponseCode(), response.getHttpStatusCode(), 100));
            error.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivityForResult(error, PopupActivity.REQUEST_NO_OP_102);
        }
    }

    /**
     * Without a host activity no popup is shown. The result comes back through onActivityResult.
     */
    public void showErrorPopup(ApiError e){
        FragmentActivity hostActivity= getActivity();

        if(hostActivity != null){
            final Intent error= new Intent(hostActivity, PopupActivity.class);
            error.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_NO_OP_102);
            error.putExtra("EXTRA_ERROR_DETAIL", e);
            error.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(error, PopupActivity.REQUEST_NO_OP_102);
        }
    }

    /**
     * The intent is built even without an activity but is started only with one.
     */
    protected void showPurchasePopup() {
        final FragmentActivity activity= getActivity();
        final Intent intent= new Intent(activity, PopupActivity.class);

        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_CONTENT_UNAVAILABLE);

        if(activity != null){
            startActivityForResult(intent, PopupActivity.REQUEST_CONTENT_UNAVAILABLE);
        }
    }

    /**
     * Shown by onDownloadPaused for this product.
     */
    protected void showPausedPopup() {
        final FragmentActivity activity= getActivity();
        final Intent intent= new Intent(activity, PopupActivity.class);

        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_NO_STORAGE);

        if(activity != null){
            startActivityForResult(intent, PopupActivity.REQUEST_NO_STORAGE);
        }
    }

    protected void onAfterPlayback() {
    }

    /**
     * profileIds is a list of profile ids tried in order: the first is requested now, and
     * DetailsAdapterCallback retries with the rest on error. An empty list ends loading with a
     * NO_CONTENT error popup. qualityId is the selected offer's quality id, or Integer.MIN_VALUE
     * when there is none.
     */
    protected void requestAudioSubtitle(int resolutionCode, int typeCode, @NonNull List<Integer> profileIds, @Nullable Runnable onDone) {
        if (profileIds.isEmpty()) {
            this.setLoading(false);
            this.showErrorPopup(new ApiError.CoreError(BaseSession.ErrorType.NO_CONTENT, ServiceConstants.CallbackConstants.NO_CONTENT_FOUND, BaseSession.RequestKind.AUDIO_SUBTITLE_REQUEST));
        } else {
            int firstProfileId = profileIds.get(0).intValue();
            int qualityId = this.viewModel.getAccountManager().getActiveSku() != null ? this.viewModel.getAccountManager().getActiveSku().getHeight() : Integer.MIN_VALUE;

            // The callback keeps the full list, so on error it can drop the head and call this
            // method again with the rest.
            BraviaAppManager.getContentManager().fetchBundle(this.productId, resolutionCode, null, typeCode, firstProfileId, qualityId, new DetailsAdapterCallback(this, onDone, profileIds, resolutionCode, typeCode));
        }
    }

    /**
     * type is the option's sequence, else the first transaction type in the metadata, else 1. ids
     * are the option's width when present, then profileId, then the request manager's status code.
     * Example: no option with transaction types [3] sends type 3, ids [profileId, status code] and
     * videoMaxResolution.
     */
    protected void requestPlayback(@Nullable StreamCandidate option, @Nullable Runnable action) {
        int type;
        if (option == null) {
            if (this.mediaItem.getMetadata() != null && this.mediaItem.getMetadata().getTransactionTypes() != null && !this.mediaItem.getMetadata().getTransactionTypes().isEmpty()) {
                type = this.mediaItem.getMetadata().getTransactionTypes().get(0).intValue();
            } else {
                type = 1;
            }
        } else {
            type = option.getSequence();
        }

        ArrayList<Integer> ids = new ArrayList<>();
        if (option != null) {
            ids.add(option.getWidth());
        }

        ids.add(this.profileId);
        ids.add(ServiceLocator.getInstance().getRequestManager().getStatusCode());

        this.requestAudioSubtitle(option == null ? this.videoMaxResolution : option.getHeight(), type, ids, action);
    }

    /**
     * Success replaces the item's metadata and runs completion; on error an error popup opens and
     * completion never runs.
     */
    protected void requestProductRefresh(@Nullable Runnable completion) {
        BraviaAppManager.getContentManager().fetchTitleWithId(this.productId, this.profileId, new BaseSession.Callback<ContentDetails>() {
            @Override
            public void onSuccess(ContentDetails details, BaseSession.RequestKind k) {
                DetailsFragment.this.mediaItem.setMetadata(details);
                if (completion != null) {
                    completion.run();
                }

            }

            @Override
            public void onProgress(ContentDetails details, BaseSession.RequestKind k) {
            }

            @Override
            public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind k) {
                Logger2.logError(DetailsFragment.LOG_TAG, CoreUtils.formatFailureMessage(type, message, statusCode, exception, k));
                DetailsFragment.this.showErrorPopup(new ApiError.CoreError(type, statusCode, k));
            }
        });
    }

    @Override
    public void onErrorResponse(BaseRequest request, BaseRequest.Response response){
        // Any error response leads to the expired-session check.
        LoungeUtils.checkExpiredSession(this.getContext(), this.getFragmentManager(), true);
    }

    /**
     * Completion runs at once only when metadata exists and no owner profile was loaded. A missing
     * metadata or a loaded profile refetches the product with profileId.
     */
    protected void loadProductIfNeeded(@Nullable Runnable completion) {
        if (this.mediaItem.getMetadata() != null && !this.profileLoaded) {
            if (completion != null) {
                completion.run();
            }

        } else {
            this.requestProductRefresh(completion);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 102 pops the top back stack entry.
        if (requestCode == 102) {
            this.getActivity().getSupportFragmentManager().popBackStack();
        }

    }

    @Override
    public void onClick(View var1) {
        // The clicked view becomes the focus return target before any action.
        this.lastFocusedId = var1.getId();
        this.getView();
        switch(var1.getId()) {
            // This case starts or manages the download. From NOT_STARTED it needs an active SKU.
            // The state turns DOWNLOADING before the concurrency check, and every failure sets it
            // back to NOT_STARTED. Other states open the download dialog, whose pause and resume
            // move the shown state.
            case R.id.details_fragment_id_0215: {
                MainActivity var3 = this.getHostActivity();
                if (this.downloadState == VideoPlayerDownloader.DownloadState.NOT_STARTED) {
                    if (this.viewModel.getAccountManager().getActiveSku() == null) {
                        break;
                    }
                    this.showDownloadState(VideoPlayerDownloader.DownloadState.DOWNLOADING);
                    BraviaAppManager.getUserDataManager().loadDetail(this.viewModel.getAccountManager().getActiveSku().getSequence(), new BaseSession.Callback<ConcurrencyLimit>() {
                        @Override
                        public void onSuccess(ConcurrencyLimit var1, BaseSession.RequestKind k) {
                            // A window of zero or less reverts the state and shows the
                            // concurrency-limit popup. Otherwise progress 0 is reported, the
                            // listener is registered and the stream is fetched.
                            if (var1.getWindow() <= 0) {
                                DetailsFragment.setDownloadStateStatic(DetailsFragment.this, VideoPlayerDownloader.DownloadState.NOT_STARTED);
                                PopupLauncher.showPopup(DetailsFragment.this.getContext(), PopupActivity.REQUEST_CONCURRENCY_LIMIT);
                            } else {
                                DetailsFragment.this.onDownloadProgress(0);
                                DetailsFragment.this.registerDownloadListener();
                                BraviaAppManager.getContentManager().fetchStreamDefault(DetailsFragment.this.mediaItem, null, true, new BaseSession.Callback<MediaItem2>() {
                                    @Override
                                    public void onSuccess(MediaItem2 var1, BaseSession.RequestKind k) {
                                        VideoPlayerDownloader.startDownloadWithTag(BraviaAppManager.getSessionManager(), DetailsFragment.this.getContext(), var1, DetailsFragment.this.productId, DetailsFragment.this.mediaItem.getName());
                                    }

                                    @Override
                                    public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind k) {
                                        // statusCode 40079 also shows the concurrency popup and
                                        // deletes this product's download. Every stream error ends
                                        // in NOT_STARTED.
                                        if (statusCode == 40079) {
                                            PopupLauncher.showPopup(DetailsFragment.this.getContext(), PopupActivity.REQUEST_CONCURRENCY_LIMIT);
                                            VideoPlayerDownloader.deleteDownload(BraviaAppManager.getSessionManager(), DetailsFragment.this.getContext(), DetailsFragment.this.productId);
                                        }

                                        DetailsFragment.setDownloadStateStatic(DetailsFragment.this, VideoPlayerDownloader.DownloadState.NOT_STARTED);
                                    }

                                    @Override
                                    public void onProgress(MediaItem2 var1, BaseSession.RequestKind k) {
                                    }
                                });
                            }
                        }

                        @Override
                        public void onProgress(ConcurrencyLimit var1, BaseSession.RequestKind k) {
                        }

                        @Override
                        public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind k) {
                            DetailsFragment.setDownloadStateStatic(DetailsFragment.this, VideoPlayerDownloader.DownloadState.NOT_STARTED);
                        }
                    });
                    break;
                }

                if (getActivity() instanceof MainActivity) {
                    ((MainActivity)getActivity()).showDownloadDialog(this.mediaItem, true, new DownloadDialog.Listener() {
                        @Override
                        public void onRestarted() {
                            DetailsFragment.this.registerDownloadListener();
                        }

                        @Override
                        public void onPaused() {
                            DetailsFragment.setDownloadStateStatic(DetailsFragment.this, VideoPlayerDownloader.DownloadState.PAUSED);
                        }

                        @Override
                        public void onResumed() {
                            DetailsFragment.setDownloadStateStatic(DetailsFragment.this, VideoPlayerDownloader.DownloadState.DOWNLOADING);
                        }
                    });
                }
                break;
            }
            case R.id.details_fragment_id_0240:
            case R.id.details_fragment_id_0242:
            case R.id.product_unlock_button:
                this.toggleDescription();
                break;
            case R.id.watchlist_button:
                // The state flips and the add or remove analytics event matches the new value.
                this.viewModel.setWatchlistState(!this.viewModel.getWatchlistState());
                ServiceLocator.getInstance().getAnalyticsTracker().recordEvent(this.viewModel.getWatchlistState() ? AnalyticsTracker.EventName.watchlist_add : AnalyticsTracker.EventName.watchlist_remove);
                // The watchlist button shows the new state; onPause hands it to the server.
                this.updateWatchlistIcon(this.viewModel.getWatchlistState());
                break;
            case R.id.close_button2:
                // Rankings use -1 for none. This button toggles between 0 and -1, and R.id.upvote_button
                // toggles between 1 and -1; from 1, this one sets 0. The value stays local until
                // onStop pushes it.
                if (this.viewModel.getUserRanking() == 0) {
                    this.viewModel.setUserRanking(-1);
                } else {
                    this.viewModel.setUserRanking(0);
                }
                break;
            case R.id.upvote_button:
                // Example: ranking 1 goes to -1, and 0 or -1 goes to 1.
                if (this.viewModel.getUserRanking() == 1) {
                    this.viewModel.setUserRanking(-1);
                } else {
                    this.viewModel.setUserRanking(1);
                }
                break;
            default:
                break;
        }

    }

    /**
     * The arguments must be present, since they are read without a check. Without an item and
     * without DETAILS_ID, it logs, records a "NAME:NA" event and returns with mediaItem still
     * null. Otherwise an item is built from the id when needed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mediaItem = (MediaTitle)this.getArguments().getSerializable("DETAILS_ITEM");
        this.parentPageName = this.getArguments().getString("PARENT_PAGE_NAME", "");
        this.fromSearch = this.getArguments().getBoolean("FROM_SEARCH", false);
        Activity activity = this.getActivity();
        if (activity != null) {
            this.configOrientation = activity.getResources().getConfiguration().orientation;
        }

        this.productId = this.getArguments().getInt("DETAILS_ID", Integer.MIN_VALUE);
        this.deeplinkSource= this.getArguments().getString("DEEPLINK_SOURCE", "");

        if(this.getArguments().containsKey("TDP_CONTENT_SOURCE")){
            this.contentSources.add((ArtworkInfo)this.getArguments().get("TDP_CONTENT_SOURCE"));
        }

        final ArtworkInfo info= new ArtworkInfo();
        info.setType(ArtworkInfo.ArtworkType.DETAILS_PAGE);
        if (this.mediaItem != null) {
            // The index is the item's product id, else a positive productId; otherwise the entry
            // has no index set.
            info.setIndex(this.mediaItem.getProductId());
        } else if (this.productId > 0) {
            info.setIndex(this.productId);
        }

        this.contentSources.add(info);

        this.getArguments().remove("DEEPLINK_SOURCE");
        if (this.mediaItem == null) {
            if (this.productId == Integer.MIN_VALUE) {
                Logger2.logError(LOG_TAG, "onCreate() - Failed to create base item, fragment will likely fail.");
                BraviaAppManager.getAnalyticsTracker(this.getContext()).recordEvent("CREATE DETAILS FRAGMENT:" + this.productId + " NAME:NA", AnalyticsTracker.EventTiming.ONCE);
                return;
            }

            this.mediaItem = new MediaTitle(this.productId);
        }

        // The name goes into the analytics event only when metadata is already present, so an item
        // built from an id reports "NA".
        String name = "NA";
        if (this.mediaItem.getMetadata() != null) {
            name = this.mediaItem.getName();
        }

        BraviaAppManager.getAnalyticsTracker(this.getContext()).recordEvent("CREATE DETAILS FRAGMENT:" + this.productId + " NAME:" + name, AnalyticsTracker.EventTiming.ONCE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {

        // The view model is created only once. Later view recreations keep it and skip resetting
        // the preference and streamable flag.
        if (this.viewModel == null) {
            boolean isTablet = this.getContext() != null && LoungeUtils.isTablet(this.getContext());
            this.viewModel = new DetailsViewModel2(this, this, isTablet);
            if (this.getContext() != null) {
                BraviaAppManager.putBooleanPreference(this.getContext(), "bc.NEW_MOVIE_PROGRESS_DETAILS", false);
            }

            this.viewModel.setStreamable(false);
        }

        // The colour scheme is set on every view creation.
        if(this.getContext() != null && this.getContext().getResources() != null){
            // The progress bars take the light focus colour behind the focus colour when focused, and
            // dark gray behind the body colour otherwise.
            this.viewModel.setColorScheme(new DetailsViewModel2.ColorScheme(this.getContext().getColor(R.color.card_focus_listener_light_color), this.getContext().getColor(R.color.lounge_dark_gray), this.getContext().getColor(R.color.card_focus_listener_color), this.getContext().getColor(R.color.list_details_about_body_color)));
        }

        if (this.detailsAdapterState == null) {
            this.detailsAdapterState = new DetailsViewModel3();
        }

        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.details_fragment_fragment, viewGroup, false);
        this.adapter = new ClickableListAdapter(this);
        MainActivity hostActivity = this.getHostActivity();
        // In portrait with a MainActivity host, animateBottomBar gets true, as a touch release
        // does in onScrollTouch.
        if (LoungeUtils.isPortrait(this.getContext()) && getActivity() instanceof MainActivity) {
            MainActivity.animateBottomBar(true, hostActivity);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener made by registerDownloadListener; the field may already be null
        // when the listener removed itself.
        VideoPlayerDownloader.removeListener(this.downloadCallback);
    }

    @Override
    public void onDestroyView() {
        // Images are cleared while the view still exists, before super.onDestroyView(). The timer
        // is then cancelled (onViewCreated makes a new one) and the shared download menu data is
        // unbound.
        View rootView = this.getView();
        if (rootView instanceof ViewGroup) {
            ImageHelper.clearImages((ViewGroup)rootView);
        }

        super.onDestroyView();
        this.hideTimer.cancel();
        ServiceLocator.getInstance().bindDownloadMenuData(null);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Context context = this.getContext();
        if (hasFocus && context != null) {
            // Read before setStatus(view.getId()), so it holds the id stored before this focus
            // change.
            int previousId= viewModel.getFocusedId();
            this.viewModel.setStatus(view.getId());
            // Unlock button focus scrolls to the top and forces see-more open. Otherwise see-more is
            // closed and focus moves on: to R.id.watchlist_button when nothing was remembered, else back to
            // lastFocusedId, unless focus came from R.id.details_fragment_id_0242.
            if (this.viewModel.isUnlockButtonFocused()) {
                this.scrollToTop();
                this.viewModel.setShowsBackground(true);
                if (!this.viewModel.isSeeMoreExpanded()) {
                    toggleDescription();
                }
            } else {
                this.viewModel.setShowsBackground(false);
                if (this.viewModel.isSeeMoreExpanded()) {
                    this.toggleDescription();
                    if (previousId != R.id.details_fragment_id_0242){
                        if (this.lastFocusedId == -1) {
                            View rootView = this.getView();
                            if (rootView != null) {
                                rootView.findViewById(R.id.watchlist_button).requestFocus();
                            }
                        } else {
                            this.restoreFocus();
                        }
                    }
                }
            }

            // These ids become the return target for restoreFocus; R.id.watchlist_button clears it to -1.
            switch(view.getId()) {
                case R.id.details_fragment_id_00a3:
                case R.id.details_fragment_id_0185:
                case R.id.details_fragment_id_0188:
                case R.id.details_fragment_id_0242:
                case R.id.close_button2:
                case R.id.upvote_button:
                case R.id.details_fragment_id_06ee:
                case R.id.download_button2:
                case R.id.star_container:
                case R.id.download_button:
                    this.lastFocusedId = view.getId();
                    break;
                case R.id.details_fragment_id_0217:
                    this.viewModel.setExpanded(false);
                    this.scrollToTop();
                    break;
                case R.id.scroll_view:
                    if (this.viewModel.getExpandedVisibility() != View.VISIBLE) {
                        this.restoreFocus();
                    }
                    break;
                case R.id.watchlist_button:
                    this.lastFocusedId = -1;
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tablets only: pushes the current watchlist state through sendWatchlistState.
        if (BraviaAppManager.getUserDataManager() != null && BraviaAppManager.getSessionManager() != null && LoungeUtils.isTablet(this.getContext())) {
            this.sendWatchlistState(this.viewModel.getWatchlistState());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only for a positive productId. Shared download menu data that carries an action is reused and
        // rebound to this screen's item. Otherwise ranking and watchlist are loaded, with -1 and
        // false on error. A null repository returns before setOrientation(SCREEN_ORIENTATION_PORTRAIT).
        if (this.productId > 0) {
            OptionItem menuData = ServiceLocator.getInstance().getDownloadMenuData();
            if (menuData != null && menuData.getAction() != null) {
                this.analyticsSession.setAction(menuData.getAction());
                ServiceLocator.getInstance().bindDownloadMenuData(this.analyticsSession);
            } else {
                DataRepository repository = BraviaAppManager.getUserDataManager();
                if (repository == null) {
                    return;
                }

                repository.loadRanking(this.productId, new BaseSession.Callback<RankingResponse>() {
                    @Override
                    public void onSuccess(RankingResponse response, BaseSession.RequestKind k) {
                        DetailsFragment.this.viewModel.setUserRanking(response.getRanking());
                    }

                    @Override
                    public void onProgress(RankingResponse response, BaseSession.RequestKind k) {
                    }

                    @Override
                    public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind k) {
                        DetailsFragment.this.viewModel.setUserRanking(-1);
                    }
                });
                repository.checkWatchlist(this.productId, new BaseSession.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean inWatchlist, BaseSession.RequestKind k) {
                        DetailsFragment.this.viewModel.setWatchlistState(inWatchlist);
                        // The callback may arrive after the fragment is detached, so the icon is
                        // updated only while the fragment is added.
                        if (DetailsFragment.this.isAdded()) {
                            DetailsFragment.this.updateWatchlistIcon(DetailsFragment.this.viewModel.getWatchlistState());
                        }

                    }

                    @Override
                    public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind k) {
                        DetailsFragment.this.viewModel.setWatchlistState(false);
                        if (DetailsFragment.this.isAdded()) {
                            DetailsFragment.this.updateWatchlistIcon(false);
                        }

                    }
                });
            }
        }

        this.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Tablets with a repository and a session fetch the server ranking first, and syncUserRanking
     * then sends the local ranking if it differs. A failed fetch compares against -1.
     */
    @Override
    public void onStop() {
        super.onStop();
        DataRepository repository = BraviaAppManager.getUserDataManager();
        if (repository != null && BraviaAppManager.getSessionManager() != null && LoungeUtils.isTablet(this.getContext())) {
            repository.loadRanking(this.productId, new BaseSession.Callback<RankingResponse>() {
                @Override
                public void onSuccess(RankingResponse response, BaseSession.RequestKind k) {
                    DetailsFragment.this.syncUserRanking(response.getRanking());
                }

                @Override
                public void onProgress(RankingResponse response, BaseSession.RequestKind k) {
                }

                @Override
                public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind k) {
                    DetailsFragment.this.syncUserRanking(-1);
                }
            });
        }

    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A cancelled java.util.Timer cannot schedule again, so a new one replaces the one
        // cancelled in onDestroyView.
        this.hideTimer.cancel();
        this.hideTimer = new Timer();
        if (this.mediaItem != null) {
            // The item's id takes priority over the DETAILS_ID argument from here on.
            this.productId = this.mediaItem.getProductId();
        }

        if (this.getContext() != null && LoungeUtils.isTouchExplorationEnabled(this.getContext()) && view != null) {
            this.setupFocusListeners(view);
        }

    }

    /**
     * Runs only while profileId is unset. A null id or an error falls back to the request
     * manager's status code with profileLoaded false. Success clears initialLoadPending, but an
     * error leaves it set. In every path a runs.
     */
    protected void loadProfileId(@Nullable Runnable a) {
        if (this.profileId == Integer.MIN_VALUE) {
            this.viewModel.getAccountManager().loadOwnershipId(this.productId, new BaseSession.Callback<Integer>() {
                @Override
                public void onSuccess(Integer integer, BaseSession.RequestKind k) {
                    if (integer == null) {
                        DetailsFragment.this.profileLoaded = false;
                        DetailsFragment.this.profileId = ServiceLocator.getInstance().getRequestManager().getStatusCode();
                    } else {
                        DetailsFragment.this.profileLoaded = true;
                        DetailsFragment.this.profileId = integer;
                    }

                    DetailsFragment.this.initialLoadPending = false;
                    if (a != null) {
                        a.run();
                    }

                }

                @Override
                public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind k) {
                    Logger2.logError(LOG_TAG, CoreUtils.formatFailureMessage(type, message, statusCode, exception, k));
                    DetailsFragment.this.profileLoaded = false;
                    DetailsFragment.this.profileId = ServiceLocator.getInstance().getRequestManager().getStatusCode();
                    if (a != null) {
                        a.run();
                    }
                }
            });
        } else if (a != null) {
            a.run();
        }
    }

    protected void requestProductDetails(@Nullable Runnable a) {
        // While the account manager is not refreshing, credits are flagged for update. The four
        // !getRefreshing() arguments are each read at call time.
        if (!this.viewModel.getAccountManager().getRefreshing()) {
            this.creditsRefreshPending = true;
        }

        this.viewModel.getAccountManager().requestDetails(this.productId, this.mediaItem.getMetadata(), this.initialLoadPending, !this.viewModel.getAccountManager().getRefreshing(), !this.viewModel.getAccountManager().getRefreshing(), false, this.creditsRefreshPending, !this.viewModel.getAccountManager().getRefreshing(), new BaseSession.Callback<ProductInfo>() {
            @Override
            public void onSuccess(ProductInfo var1, BaseSession.RequestKind k) {
                // Credits are copied into the host only when the host, ServiceLocator and settings
                // store all exist; a missing one is logged and skipped.
                if (DetailsFragment.this.creditsRefreshPending) {
                    MainActivity var2 = DetailsFragment.this.getHostActivity();
                    if (var2 == null) {
                        Logger2.logError(DetailsFragment.LOG_TAG, "requestProductDetails() - onSuccess() called but activity is null, , credit count will not be updated");
                    } else {
                        BaseScreenHandler var3 = ServiceLocator.getInstance();
                        if (var3 == null) {
                            Logger2.logError(DetailsFragment.LOG_TAG, "requestProductDetails() - onSuccess() called but host bridge is null, credit count will not be updated");
                        } else {
                            DataRepository var4 = var3.getSettingsStore();
                            if (var4 == null) {
                                Logger2.logError(DetailsFragment.LOG_TAG, "requestProductDetails() - onSuccess() called but UserDataManager is null, credit cont will not be updated");
                            } else {
                                BraviaAppManager.setAvailableCredits(var2, var4.getPosition());
                                ServiceLocator.getInstance().refreshScreen();
                            }
                        }
                    }
                }

                // Both flags are cleared only on success, so after an error the next call sends
                // the same flags again.
                DetailsFragment.this.initialLoadPending = false;
                DetailsFragment.this.creditsRefreshPending = false;
                DetailsFragment.this.viewModel.refresh();
                DetailsFragment.this.restoreFocus();
                if (a != null) {
                    a.run();
                }

            }

            @Override
            public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind k) {
                Logger2.logError(DetailsFragment.LOG_TAG, CoreUtils.formatFailureMessage(type, message, statusCode, exception, k));
                DetailsFragment.this.viewModel.refresh();
                if (a != null) {
                    a.run();
                }

            }
        });
    }

    /**
     * studio is null after an error; a runs in both cases.
     */
    protected void loadStudio(@Nullable Runnable a) {
        BraviaAppManager.getContentManager().fetchShowInfo(this.productId, new BaseSession.Callback<StudioInfo>() {
            @Override
            public void onSuccess(StudioInfo studioInfo, BaseSession.RequestKind k) {
                DetailsFragment.this.studio = studioInfo;
                if (a != null) {
                    a.run();
                }

            }

            @Override
            public void onProgress(StudioInfo studioInfo, BaseSession.RequestKind k) {
            }

            @Override
            public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind k) {
                DetailsFragment.this.studio = null;
                if (a != null) {
                    a.run();
                }

            }
        });
    }

    /**
     * Without an activity no popup opens; otherwise an internal error 103 with the request's code
     * is shown.
     */
    @Override
    public void onException(BaseRequest request, Exception exception){
        if(getActivity() == null){
            return;
        }

        final Intent error= new Intent(getContext(), PopupActivity.class);

        error.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_NO_OP_102);
        error.putExtra("EXTRA_ERROR_DETAIL", new ApiError.InternalError(103, ApiError.codeForRequestObject(request)));

        error.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivityForResult(error, PopupActivity.REQUEST_NO_OP_102);
    }

    /**
     * Each extra's text is "name, ", then the ready_to_select string and a newline, then the
     * description when it is not blank. Example: "Trailer, <ready text>\nBehind the scenes". The
     * builder is emptied after each item. An empty list stores it but shows nothing, leaving
     * extrasLoaded false.
     */
    protected void loadVamItems() {
        BraviaAppManager.getContentManager().fetchClips(this.productId, new BaseSession.Callback<ArrayList<Offering>>() {
            private void onExtraKey(View view, int keyCode, KeyEvent event) {
                // Up from an extra collapses the area and focuses the first control available in
                // this priority order.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    View rootView = DetailsFragment.this.getView();
                    if (rootView != null) {
                        DetailsFragment.this.viewModel.setExpanded(false);
                        View target;
                        if (DetailsFragment.this.viewModel.isPremiumAvailable()) {
                            target = rootView.findViewById(R.id.star_container);
                        } else if (DetailsFragment.this.viewModel.getSeeMoreVisibility() == View.VISIBLE) {
                            target = rootView.findViewById(R.id.download_button2);
                        } else if (DetailsFragment.this.viewModel.getDownloadVisibility() == View.VISIBLE) {
                            target = rootView.findViewById(R.id.download_button);
                        } else if (DetailsFragment.this.viewModel.isDownloadEligible()) {
                            target = rootView.findViewById(R.id.details_fragment_id_06ee);
                        } else {
                            target = rootView.findViewById(R.id.product_unlock_button);
                        }

                        if (target != null) {
                            target.requestFocus();
                        }
                    }
                }

            }

            private void showExtras(ArrayList<LabelViewModel> items) {
                // The key listener is set before the items, and extrasLoaded turns true only once
                // the items are in place.
                DetailsFragment.this.adapter.setListener((view, keyCode, event) -> this.onExtraKey(view, keyCode, event));
                DetailsFragment.this.adapter.setItems(items);
                DetailsFragment.this.extrasLoaded = true;
                DetailsFragment.this.viewModel.setExtrasCount(true, DetailsFragment.this.adapter.getItemCount());
            }

            @Override
            public void onSuccess(ArrayList<Offering> var1, BaseSession.RequestKind k) {
                DetailsFragment.this.detailsItems = var1;
                if (!var1.isEmpty()) {
                    ArrayList<LabelViewModel> var2 = new ArrayList<>();
                    StringBuilder var3 = new StringBuilder();

                    for (Offering var4 : DetailsFragment.this.detailsItems) {
                        var3.append(var4.getName() + ", ");
                        var3.append(StringManager.getText(StringManager.StringKey.ready_to_select) + "\n");
                        if (!LoungeUtils.isBlank(var4.getDescription())) {
                            var3.append(var4.getDescription());
                        }

                        LabelViewModel var5 = new LabelViewModel(var4.getImageUrl(), var3.toString(), "");
                        // FREE and UNLOCKED offerings get a disabled label model.
                        if (var4.getAccess() == Offering.OfferingAccess.FREE || var4.getAccess() == Offering.OfferingAccess.UNLOCKED) {
                            var5.setEnabled(false);
                        }

                        var2.add(var5);
                        var3.setLength(0);
                    }

                    Activity var6 = DetailsFragment.this.getActivity();
                    if (var6 != null) {
                        // The UI work is posted to the UI thread, and only when an activity
                        // exists.
                        var6.runOnUiThread(() -> showExtras(var2));
                    }

                }
            }

            @Override
            public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind k) {
                Logger2.logError(DetailsFragment.LOG_TAG, CoreUtils.formatFailureMessage(type, message, statusCode, exception, k));
                DetailsFragment.this.setLoading(false);
                // NO_CONTENT only ends loading; every other error also shows the error detail
                // popup.
                if (type != BaseSession.ErrorType.NO_CONTENT) {
                    PopupLauncher.showErrorDetail(DetailsFragment.this.getContext(), new ApiError.CoreError(type, statusCode, k));
                }

            }

            @Override
            public void onProgress(ArrayList<Offering> offerings, BaseSession.RequestKind k) {
            }
        });
    }

    /**
     * Posts refocusAfterLayout to the UI thread so that it runs after pending view updates.
     */
    protected void restoreFocus() {
        Activity activity = this.getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(() -> refocusAfterLayout(activity));
    }

    /**
     * Tablets only, using the subclass's scroll container.
     */
    protected void scrollToTop() {
        if (this.getContext() != null && LoungeUtils.isTablet(this.getContext())) {
            this.getScrollContainer().smoothScrollTo(0, 0);
        }

    }

    protected void setScrollTouchListener(final NestedScrollView scrollView) {
        if (scrollView == null) {
            return;
        }

        // onScrollTouch always returns false, so the scroll view still scrolls.
        scrollView.setOnTouchListener((view, event) -> onScrollTouch(scrollView, view, event));
    }

    /**
     * Skipped in portrait, and only built once both flags are set. The watch info line
     * appears only when the account has watch info.
     */
    protected void updateSummaryText() {
        if (this.getOrientationState() == Configuration.ORIENTATION_PORTRAIT) {
            return;
        }

        if (this.productBound && this.detailsRefreshed) {
            // Line order: full title, rating subtitle, director heading, posterUrl (director
            // names), cast and crew heading, backdropUrl (cast names), description, optional watch
            // info, audio languages, subtitles.
            this.viewModel.setSummaryText(this.viewModel.getFullTitleLine() + System.lineSeparator() + this.viewModel.getRatingSubtitle() + System.lineSeparator() + StringManager.getText(StringManager.StringKey.details_director) + System.lineSeparator() + this.viewModel.getPosterUrl() + System.lineSeparator() + StringManager.getText(StringManager.StringKey.details_cast_crew) + System.lineSeparator() + this.viewModel.getBackdropUrl() + System.lineSeparator() + this.viewModel.getDescriptionText() + System.lineSeparator() + (this.viewModel.getAccountManager().getState().isBundled() ? this.viewModel.getWatchInfo() + System.lineSeparator() : "") + this.viewModel.getAudioLanguages() + System.lineSeparator() + this.viewModel.getSubtitleText());
        }
    }

    /**
     * The rating note becomes a Rating-type label appended to badges.
     */
    protected void addRatingBadge(ArrayList<Label> badges) {
        badges.add(new Label(this.viewModel.getRatingNote(), Label.LabelType.Rating));
    }

    /**
     * findViewById returns the view itself when its own id matches, so R.id.watchlist_button never becomes
     * its own up target.
     */
    protected void setNextFocusUp(View view) {
        if (view != view.findViewById(R.id.watchlist_button)) {
            view.setNextFocusUpId(R.id.watchlist_button);
        }
    }

    /**
     * Needs non-null trailers once metadata exists. An empty list fetches extras, and the banner
     * is then shown when the metadata's trailers are no longer empty. onDone runs on every path.
     */
    protected void checkAndSetTrailers(@Nullable Runnable onDone) {
        if (this.mediaItem.getMetadata() == null) {
            Logger2.logError(LOG_TAG, "checkAndSetTrailers() - Failed due to being called when metadata is base item is null");
            if (onDone != null) {
                onDone.run();
            }

        } else {
            if (this.mediaItem.getMetadata().getTrailers().isEmpty()) {
                BraviaAppManager.getContentManager().fetchTitleExtras(this.mediaItem.getMetadata(), new BaseSession.Callback<ContentDetails.Warning>() {
                    @Override
                    public void onSuccess(ContentDetails.Warning trailer, BaseSession.RequestKind k) {
                        DetailsFragment.this.viewModel.setHasBanner(!DetailsFragment.this.mediaItem.getMetadata().getTrailers().isEmpty());
                        if (onDone != null) {
                            onDone.run();
                        }

                    }

                    @Override
                    public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind k) {
                        CoreUtils.formatFailureMessage(type, message, statusCode, exception, k);
                        if (onDone != null) {
                            onDone.run();
                        }

                    }
                });
            } else {
                this.viewModel.setHasBanner(true);
                if (onDone != null) {
                    onDone.run();
                }
            }

        }
    }

    /**
     * The metadata is replaced only when it differs by equals. Cast names go into backdropUrl and
     * director names into posterUrl, which updateSummaryText reads under the cast/crew and
     * director headings.
     */
    protected void bindMetadata(@NonNull ContentDetails details, @Nullable Runnable runnable) {
        if (!details.equals(this.mediaItem.getMetadata())) {
            this.mediaItem.setMetadata(details);
        }

        this.viewModel.setPurchase(details.getAvailability());
        this.viewModel.setTitleText(details.getTitle());
        this.viewModel.setCategories(details.getGenres());
        this.viewModel.setRatingSubtitle(details.getSynopsis());
        this.viewModel.setStudioText(details.getReleaseYear());
        this.viewModel.setBackdropUrl(LoungeUtils.joinPersonNames(details.getCast()));
        this.viewModel.setPosterUrl(LoungeUtils.joinDirectorNames(details.getCrew()));
        this.viewModel.setRuntime(details.getDuration());
        this.viewModel.setReleaseText(LoungeUtils.formatYear(details.getReleaseYear()));
        int creditCost;
        // Only a credit cost above 1 counts; a null cost or 1 becomes 0.
        if (details.getAvailability().getCreditCost() != null && details.getAvailability().getCreditCost().intValue() > 1) {
            creditCost = details.getAvailability().getCreditCost();
        } else {
            creditCost = 0;
        }

        ProductInfo productInfo = this.viewModel.getAccountManager().getState();
        int credits = ServiceLocator.getInstance().getSettingsStore().getPosition();
        // The cannot-redeem-with-credits text wins whatever the cost. Example: cost 3 with 2
        // credits, in an account that is not free or HD, gives the theatres cannot-redeem text
        // with "3"; cost 1 gives the purchase label.
        if (!this.viewModel.getAccountManager().canWatchFree() && !productInfo.getHdAvailable() && !this.viewModel.getAccountManager().isRestricted() && credits > 0 && !this.viewModel.getAccountManager().isPremium()) {
            this.viewModel.setCredits(this.viewModel.getCreditLabel(), StringManager.format(StringManager.StringKey.cannot_redeem_with_credits));
        } else if (creditCost > 1) {
            this.viewModel.setRedeemLabel(creditCost, StringManager.StringKey.details_redeem_for_more_than_one_credit);
            if (!this.viewModel.getAccountManager().canWatchFree() && !productInfo.getHdAvailable() && credits < creditCost && credits > 0) {
                this.viewModel.setCredits(this.viewModel.getCreditLabel(), StringManager.format(StringManager.StringKey.details_theatres_text_cannot_redeem, Integer.toString(creditCost)));
            } else {
                this.viewModel.setCredits(this.viewModel.getCreditLabel(), "");
            }
        } else {
            this.viewModel.setRedeemLabel(creditCost, StringManager.StringKey.details_purchase);
            this.viewModel.setCredits(this.viewModel.getCreditLabel(), "");
        }

        this.viewModel.setArtworkUrl(details.getThumbnailUrl());
        if (this.isRegionSupported()) {
            this.viewModel.setDescriptionText(details.getRatingReason());
        }

        // Set before updateSummaryText, so the summary can be built once refreshDetails has also
        // run.
        this.productBound = true;
        this.updateSummaryText();
        this.applyVideoResolution(this.mediaItem.getMetadata());
        if (runnable != null) {
            runnable.run();
        }
    }

}
