/*
 * Runs a title details screen. It inflates a data-bound layout, shows how far the user has
 * watched, and decides which of the play, start-from-beginning, redeem, purchase and rental
 * controls appear. Each resume fetches playback progress and calls refreshRedeemState. That method
 * chains an ownership load, product refreshes, a rental-window request and metadata plus
 * audio/subtitle requests. Unless a purchase is running, it also runs a capability check that
 * prices candidate products through BillingUtility. The flags mCheckedOwnership and
 * mCheckedTransaction record which of these two asynchronous chains has finished, and
 * handleNoAccess leaves the screen only when both are set and nothing grants access. Click
 * handlers open PopupActivity under request codes that onActivityResult maps to a redemption
 * request or to beginPurchase, and a finished purchase runs refreshRedeemState again.
 */
package com.obratia.bravialounge.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.PlaybackSelectionActivity;
import com.obratia.bravialounge.BraviaPlayerActivity;
import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.databinding.DetailsFragmentBinding;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.utils.BillingUtility;
import com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel;
import com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel;
import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.ProductItem;
import com.obratia.core.data.ScheduleEntry;
import com.obratia.core.data.StreamCandidate;
import com.obratia.core.DataRepository;
import com.obratia.core.eet.eetswitchermanagers.OfflineSwitcherManager;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core_ui.ModuleManager;
import com.obratia.core_ui.data.ApiError;
import com.obratia.core_ui.data.DynamicMenuConfig;
import com.obratia.core_ui.utility.ImageHelper;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui.viewmodels.DownloadProgressCircleViewModel;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v7.ProductRedemptionRequest;
import com.obratia.transactionlibrary.EET.EetTransactionValidator;
import com.obratia.transactionlibrary.TransactionManager.TransactionError;
import com.obratia.transactionlibrary.TransactionManager.PurchaseInfo;
import com.obratia.transactionlibrary.TransactionManager.ProductInfo;
import com.obratia.transactionlibrary.TransactionManager.PurchaseStatus;
import com.obratia.transactionlibrary.TransactionManager.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * mediaItem, productId, playbackPosition, adapter, audioLanguages, studioName, studio and
 * videoMaxResolution are not declared here, so they are inherited from DetailsFragment, along with
 * the request helpers such as requestProductRefresh and requestAudioSubtitle.
 */
public class TitleDetailsFragment extends DetailsFragment {
    public static final String TAG = TitleDetailsFragment.class.getSimpleName();
    /**
     * Set in onAttach only when the host context is a MainActivity. getMainActivity falls back to
     * it when getActivity is not a MainActivity, and the downloaded-content play path passes it
     * directly.
     */
    private MainActivity mMainActivity;
    /**
     * Log message texts and prefixes used by the transaction and capability callbacks below.
     */
    private static final String CAPABILITY_UNAVAILABLE = "Capability not available for user";
    private static final String ERROR = "Error :";
    private static final String TRANSACTION_SUCCESS = "Transaction capability success";
    private static final String SKU_FAILED = "sku failed:";
    private static final String TRANSACTION_FAILED = "transaction failed:";
    private DetailsFragmentBinding mDetailsFragmentBinding;
    private DetailsFragmentViewModel mViewModel;
    private DownloadProgressCircleViewModel mDownloadProgressCircleViewModel;
    /**
     * Created once per fragment instance, so it survives view recreation and is bound again to
     * each new binding in onCreateView.
     */
    private final ExtrasTopDetailsViewModel mExtrasTopDetailsViewModel = new ExtrasTopDetailsViewModel();
    /**
     * A single config object is reused. updateDynamicMenuConfig changes its nav icon and pushes
     * the same instance to the host bridge each time.
     */
    private final DynamicMenuConfig mDynamicMenuConfig = new DynamicMenuConfig();


    /**
     * Set to true only when checkTransactionAvailable finishes its completion callback, and
     * nothing in this class sets it back to false. handleNoAccess requires it, so an access-type
     * load that fails before completion keeps the screen open.
     */
    private boolean mCheckedTransaction = false;
    /**
     * Set to true once requestContentOwned succeeds. Like mCheckedTransaction, it is one of the
     * two gates handleNoAccess waits for.
     */
    private boolean mCheckedOwnership = false;
    /**
     * Refers to the layout's redeem_button when the binding has one, otherwise to
     * redeem_icon_details. onResponse and onActivityResult enable it again after a redeem popup or
     * request.
     */
    private RelativeLayout redeemButton;
    /**
     * Snapshot of available credits taken at the start of each refreshRedeemState. handleNoAccess
     * treats any positive value as access, so the screen stays open for a user who still holds
     * credits.
     */
    private int creditsBeforeRedeem = 0;
    /**
     * True from the start of a billing flow in beginPurchase until its success or error callback.
     * While it is set, refreshRedeemState skips the capability check so the view model's products
     * are not replaced mid-purchase.
     */
    private boolean mTransactionInProgress;
    /**
     * Starts at 1 and is replaced by the primary ownership's sequence in refreshRedeemState. It is
     * sent as EXTRA_TRANSACTION_TYPE with every play, restart and QA playback request.
     */
    private int mTransactionTypeWithDashUrl = 1;

    /**
     * Clears images while the view tree is still reachable through the binding, then unbinds and
     * drops the binding. Nulling the field makes a repeat call, and the image clearing in
     * onDestroyView, do nothing until onCreateView builds a new binding.
     */
    @Override
    public void clearReferences() {
        super.clearReferences();
        if (mDetailsFragmentBinding != null) {
            final View mainView = mDetailsFragmentBinding.getRoot();
            if(mainView != null && mainView instanceof ViewGroup){
                ImageHelper.clearImages((ViewGroup) mainView);
            }
            mDetailsFragmentBinding.unbind();
            mDetailsFragmentBinding = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Only releases image memory. Unbinding and dropping the binding are left to
        // clearReferences.
        super.onDestroyView();
        if(mDetailsFragmentBinding != null) {
            final View mainView = mDetailsFragmentBinding.getRoot();
            if(mainView != null && mainView instanceof ViewGroup){
                ImageHelper.clearImages((ViewGroup) mainView);
            }
        }
    }

    /**
     * Builds the binding, wires focus and click handling according to device type, orientation and
     * accessibility, and binds any metadata already cached on mediaItem. It keeps the loading
     * state on until data arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model outlives the view. It is created only on the first onCreateView, so later
        // view recreations keep its state, and the progress preference flag is reset only once per
        // fragment instance.
        if (mViewModel == null) {
            mViewModel = new DetailsFragmentViewModel(this, this);
            BraviaAppManager.setPreference(getContext(), "bc.NEW_MOVIE_PROGRESS_DETAILS", false);
        }
        // Called for the superclass's setup only. Its returned view is not used, because this
        // method returns the binding's own root.
        super.onCreateView(inflater, container, savedInstanceState);

        final DetailsFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.details_fragment, container, false);
        // Each new view gets a fresh progress view model, and onDownloadProgress writes into
        // whichever one is current.
        mDownloadProgressCircleViewModel = new DownloadProgressCircleViewModel();
        binding.setDownloadProgressCircleViewModel(mDownloadProgressCircleViewModel);

        mDetailsFragmentBinding = binding;
        // The content area is hidden and loading is shown until fetched data is bound.
        mViewModel.setContentAreaVisible(false);
        setLoading(true);
        binding.setViewModel(mViewModel);
        binding.setTopDetailsViewModel(mExtrasTopDetailsViewModel);

        redeemButton = binding.redeemButton != null ? binding.redeemButton : binding.redeemIconDetails;



        // Television builds route focus changes of the main controls to this fragment and use a
        // HorizontalGridView for the extras carousel. Other devices find a RecyclerView under the
        // same id. Both share the inherited adapter.
        if (Utility.isTelevision(getContext())) {
            binding.detailsSynopsis.setOnFocusChangeListener(this);
            binding.playButton.setOnFocusChangeListener(this);
            binding.startFromBeginningButton.setOnFocusChangeListener(this);
            binding.redeemButton.setOnFocusChangeListener(this);
            binding.playTrailerButton.setOnFocusChangeListener(this);
            binding.detailsScrollview.setOnFocusChangeListener(this);
            binding.detailsContentArea.setOnFocusChangeListener(this);
            HorizontalGridView hgv = binding.getRoot().findViewById(R.id.extra_carousel);
            Utility.setStandardHorizontalGridview(hgv);
            hgv.setAdapter(adapter);
        } else {
            RecyclerView rv = binding.getRoot().findViewById(R.id.extra_carousel);
            Utility.setStandardHorizontalRecyclerViewForCarousels(rv);
            rv.setAdapter(adapter);
        }

        // In portrait the play button is shown at once, and the redeem icon, which the landscape
        // path does not wire here, sends its clicks to onClick.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mViewModel.setPlayButtonVisible(true);
            binding.getRoot().findViewById(R.id.redeem_icon_details).setOnClickListener(this);
        }

        // Portrait layouts track touches on the scroll view. Other layouts only hide its vertical
        // scroll bar.
        if (Utility.isInPortraitMode(getContext())) {
            setScrollTouchListener(binding.detailsScrollview);
        } else {
            binding.detailsScrollview.setVerticalScrollBarEnabled(false);
        }

        // With accessibility on, the extras title becomes focusable, and its up-focus target is
        // redeem_button when redeem is available, otherwise play_button. onPlaybackProgress and
        // refreshRedeemState adjust this target later.
        if (Utility.isAccessibilityEnabled(getContext())) {
            if (getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                binding.detailsTitleText.setFocusable(true);
                binding.startFromBeginningButton.setContentDescription(Utility.formatCtaContentDescription(StringManager.getText(StringManager.StringKey.details_start_from_beginning)));
                binding.detailsSynopsis.setNextFocusUpId(R.id.details_title_text);
                binding.redeemButton.setContentDescription(Utility.formatCtaContentDescription(StringManager.format(StringManager.StringKey.details_purchase)));
                binding.playTrailerButton.setContentDescription(Utility.formatCtaContentDescription(StringManager.getText(StringManager.StringKey.details_play_trailer)));
            }
            binding.detailsExtrasTitle.setFocusable(true);
            binding.detailsExtrasTitle.setOnFocusChangeListener(this);
            binding.detailsExtrasTitle.setContentDescription(StringManager.getText(StringManager.StringKey.details_extras));
            if(mViewModel.isRedeemAvailable()) {
                binding.detailsExtrasTitle.setNextFocusUpId(R.id.redeem_button);
            } else {
                binding.detailsExtrasTitle.setNextFocusUpId(R.id.play_button);
            }
        }

        // With no redeem control above it, moving up from play goes to the see-more control.
        if (!mViewModel.isRedeemAvailable()) {
            binding.playButton.setNextFocusUpId(R.id.details_see_more);
        }

        // Binds metadata already held by mediaItem so the screen can fill in before
        // refreshRedeemState's metadata request returns.
        if (mediaItem != null && mediaItem.getMetadata() != null) {
            bindMetadata(mediaItem.getMetadata(), null);
        }

        // Starts from the session's current access types. checkTransactionAvailable replaces them
        // with a fresh list once it loads.
        mViewModel.setCapabilities(BraviaAppManager.getSessionManager().getAccessTypes());
        // Lets LiveData used in the layout bindings update while this fragment is active.
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void bindMetadata(ContentDetails metadata, Runnable onBound) {
        super.bindMetadata(metadata, onBound);
    }

    @Override
    public void onResume() {
        // Progress is fetched again on every resume, so returning from the player shows the new
        // position. The fetch and refreshRedeemState both start here, and neither waits for the
        // other.
        super.onResume();

        BraviaAppManager.getUserDataManager().fetchProgress(productId, new BaseSession.Callback<ScheduleEntry>() {
            @Override
            public void onSuccess(ScheduleEntry object, BaseSession.RequestKind requestType) {
                onPlaybackProgress(object.getPosition());
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int error_code, Exception ex, BaseSession.RequestKind responseType) {
                // On failure the play control falls back to a plain Play state with no progress
                // bar or restart button.
                Logger2.protectedError(TAG, "Failed to acquire content progress from server");
                mViewModel.setPlayButtonText(StringManager.getText(StringManager.StringKey.details_play));
                mViewModel.setMovieProgressVisible(false);
                mViewModel.setStartFromBeginningVisible(false);
                // Session errors go to the shared session handler. Any other error is logged in
                // full and shown as an error popup.
                if (errorType == BaseSession.ErrorType.SESSION) {
                    Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                } else {
                    Logger2.protectedError(TAG, CoreUtils.formatFailureMessage(errorType, errorMessage, error_code, ex, responseType));
                    PopupLauncher.showErrorDetail(getContext(), new ApiError.CoreError(errorType, error_code, responseType));
                }
            }

            @Override
            public void onProgress(ScheduleEntry updated_object, BaseSession.RequestKind responseType) {

            }
        });

        refreshRedeemState();
    }

    /**
     * Maps a thumb status to the nav icon and publishes the config. For example, 1 gives a filled
     * thumbs-up, 0 a filled thumbs-down and -1 an outlined thumbs-up. Any other value keeps the
     * previous icon, but the config is still pushed to the host bridge.
     */
    protected void updateDynamicMenuConfig(int thumbStatus) {
        switch (thumbStatus) {
            case 0:
                mDynamicMenuConfig.setNavIcon(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_thumbs_down_filled,
                        null));
                break;
            case -1:
                mDynamicMenuConfig.setNavIcon(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_thumbs_up_line,
                        null));
                break;
            case 1:
                mDynamicMenuConfig.setNavIcon(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_thumbs_up_filled,
                        null));
                break;
        }
        ModuleManager.getHostBridge().updateDynamicMenuConfig(mDynamicMenuConfig);
    }


    @Override
    public void onResponse(BaseRequest request, BaseRequest.Response response) {
        super.onResponse(request, response);
        redeemButton.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 501:
                // Any result other than 1 enables the redeem control again, because onClick
                // disabled it while the popup was open.
                if (resultCode == 1) {
                    // Metadata is refreshed before the redemption request is queued. The request
                    // carries the title's parent product id at definition 6.
                    requestProductRefresh(() -> {
                        try {
                            ProductRedemptionRequest request = new ProductRedemptionRequest.ProductRedemptionRequestBuilder()
                                    .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                                    .setSession(BraviaAppManager.getSessionManager().getSessionToken())
                                    .setAppLang(BraviaAppManager.getUserLanguage(getContext()))
                                    .setParentProductId(productId)
                                    .setDefinition(6)
                                    .build();
                            // Routing the response to this fragment lets onResponse enable the
                            // redeem control again.
                            request.setCallback(TitleDetailsFragment.this);
                            NetworkManager.getInstance().enqueue(request);
                        } catch (BaseRequest.RequestException e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    redeemButton.setEnabled(true);
                }
                break;
            case 503:
                // A result of 1 starts billing for the product chosen in
                // checkTransactionAvailable, and beginPurchase's callbacks unlock orientation. Any
                // other result unlocks it here, undoing the lock taken in onClick.
                if (resultCode == 1) {
                    beginPurchase(1, mViewModel.getEstProduct());
                } else {
                    unlockOrientation();
                }
                break;
            case 505:
                if (resultCode == 1) {
                    // Same flow as 503, but for the rental product and transaction type 3.
                    beginPurchase(3, mViewModel.getTvodProduct());
                } else {
                    unlockOrientation();
                }
                break;
            case 590:
                // The no-credits popup only informs, so the control is simply enabled again.
                redeemButton.setEnabled(true);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The superclass handles its own views first. The ids below are the controls this screen
        // adds.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.transaction_button:
                // Orientation stays locked while the popup and any purchase run. onActivityResult
                // or the purchase callbacks unlock it.
                lockOrientation();
                Intent buyIntent = new Intent(getActivity(), PopupActivity.class);
                buyIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", 503);
                buyIntent.putExtra("EXTRA_TEXT", mediaItem.getName());
                buyIntent.putExtra("EXTRA_AUDIO_AVAILABLE", audioLanguages);
                buyIntent.putExtra("EXTRA_SUBTITLE_AVAILABLE", studioName);
                startActivityForResult(buyIntent, 503);
                break;
            case R.id.tvod_button:
                lockOrientation();
                Intent tvodIntent = new Intent(getActivity(), PopupActivity.class);
                tvodIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", 505);
                tvodIntent.putExtra("EXTRA_TEXT", mediaItem.getName());
                // The price comes from the rental option priced in checkTransactionAvailable.
                tvodIntent.putExtra("EXTRA_PRICE_TEXT", mViewModel.getTvodPurchaseOption().getPrice());
                tvodIntent.putExtra("EXTRA_AUDIO_AVAILABLE", audioLanguages);
                tvodIntent.putExtra("EXTRA_SUBTITLE_AVAILABLE", studioName);
                startActivityForResult(tvodIntent, 505);
                break;
            case R.id.start_from_beginning_button: {
                // The Intent only collects extras. It is never started itself, and the bundle goes
                // to MainActivity.startPlayback, which here carries request code 3 and the restart
                // flag.
                Intent intent = new Intent(getActivity(), BraviaPlayerActivity.class);
                intent.putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC);
                intent.putExtra("EXTRA_CONTENT_ITEM", mediaItem);
                intent.putExtra("EXTRA_REQUEST_CODE", 3);
                intent.putExtra("EXTRA_TRANSACTION_TYPE", mTransactionTypeWithDashUrl);
                intent.putExtra("RESTART_FROM_BEGINNING", true);
                ((MainActivity) getActivity()).startPlayback(intent.getExtras());
                break;
            }
            case R.id.redeem_icon_details:
                // The portrait icon does nothing when redeem is unavailable. Otherwise it falls
                // through and shares the redeem_button handling.
                if (!mViewModel.isRedeemAvailable()) {
                    return;
                }
            case R.id.redeem_button:
                // Credits come from a stored preference. A positive count opens the confirmation
                // popup under 501 with the count shown. Zero or less opens the no-credits popup
                // under 590.
                int creditsAvailable = BraviaAppManager.getIntPreference(getContext(), "bc.AVAILABLE_CREDITS");
                Intent popupRedeemNoCreditsIntent = new Intent(getActivity(), PopupActivity.class);
                if (creditsAvailable > 0) {
                    popupRedeemNoCreditsIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", 501);
                    popupRedeemNoCreditsIntent.putExtra("EXTRA_TEXT", mediaItem.getName());
                    popupRedeemNoCreditsIntent.putExtra("EXTRA_TITLE_INTEGER", creditsAvailable);
                    popupRedeemNoCreditsIntent.putExtra("EXTRA_AUDIO_AVAILABLE", audioLanguages);
                    popupRedeemNoCreditsIntent.putExtra("EXTRA_SUBTITLE_AVAILABLE", studioName);
                    startActivityForResult(popupRedeemNoCreditsIntent, 501);
                } else {
                    popupRedeemNoCreditsIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", 590);
                    startActivityForResult(popupRedeemNoCreditsIntent, 590);
                }
                // The clicked control stays disabled while its popup is open, which blocks a
                // second popup from repeated taps.
                view.setEnabled(false);
                break;
            case R.id.play_button:
                if (!mViewModel.isPlayEnabled()) {
                    return;
                }

                // Request code 1 starts fresh and 2 resumes. For example, a playbackPosition of
                // 1200 gives 2, while 0 gives 1.
                int playRequestCode = 1;
                if (playbackPosition > 0) {
                    playRequestCode = 2;
                }

                final MainActivity mainActivity = (MainActivity) getActivity();
                final int movieId = mediaItem.getLegacyNumber();

                //Ignore download entry and stream content if content QA mode is active
                if (BraviaAppManager.getForceContentQA()) {
                    // The QA route sends request code 2 whatever the stored progress is, and it
                    // opens the playback selection screen in place of the player.
                    final Intent qaIntent = new Intent(getActivity(), PlaybackSelectionActivity.class);
                    qaIntent.putExtra("EXTRA_CONTENT_ITEM", mediaItem);
                    qaIntent.putExtra("EXTRA_REQUEST_CODE", 2);
                    qaIntent.putExtra("EXTRA_TRANSACTION_TYPE", mTransactionTypeWithDashUrl);
                    mainActivity.startPlayback(qaIntent.getExtras());
                    break;
                }

                // A completed download matched by the title's legacy number plays locally.
                // Otherwise the title streams with the current request code and transaction type.
                if (VideoPlayerDownloader.findCompletedEntry(Utility.getApplicationContext(getContext()), movieId) != null) {
                    Utility.playDownloadedContent(mMainActivity, null, productId);
                } else {
                    Intent intent = new Intent(getActivity(), BraviaPlayerActivity.class);
                    intent.putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC);
                    intent.putExtra("EXTRA_CONTENT_ITEM", mediaItem);
                    intent.putExtra("EXTRA_STUDIO", studio);
                    intent.putExtra("EXTRA_REQUEST_CODE", playRequestCode);
                    intent.putExtra("EXTRA_TRANSACTION_TYPE", mTransactionTypeWithDashUrl);
                    ((MainActivity) getActivity()).startPlayback(intent.getExtras());
                }
                break;
            case R.id.play_trailer_button:
            case R.id.trailer_icon_details:
                // Uses the trailer with the highest definition. When there is no trailer or no
                // metadata, the click does nothing.
                final int bestQualityTrailerIndex = getBestQualityTrailerIndex();
                if (bestQualityTrailerIndex >= 0) {
                    Intent intent = new Intent(getActivity(), BraviaPlayerActivity.class);
                    intent.putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_TRAILER);
                    intent.putExtra("EXTRA_MAIN_CONTENT_ITEM", mediaItem);
                    intent.putExtra("EXTRA_STUDIO", studio);
                    intent.putExtra("EXTRA_PLAYBACK_TRAILER_ID", mediaItem.getMetadata().getTrailers().get(bestQualityTrailerIndex).getId());
                    // Each trailer play gets a new random tracking id.
                    intent.putExtra("EXTRA_PLAYBACK_TRAILER_TRACKING_ID", UUID.randomUUID().toString());
                    intent.putExtra("EXTRA_PLAYBACK_URL", mediaItem.getMetadata().getTrailers().get(bestQualityTrailerIndex).getUrl());
                    ((MainActivity) getActivity()).startPlayback(intent.getExtras());
                }
                break;
            case R.id.details_icon_details:
                // Toggles the portrait synopsis. When it becomes hidden and extras are also not
                // shown, the mobile nav menu is animated back in.
                mViewModel.setPortraitSynopsisVisible(!mViewModel.isPortraitSynopsisVisible());
                if ((!mViewModel.isPortraitSynopsisVisible()) && !(mViewModel.isExtrasDisplayed())) {
                    MainActivity mainAct = (MainActivity) getActivity();
                    MainActivity.animateMobileNavMenu(true, getMainActivity(), getView());
                }
        }
    }

    @Override
    protected NestedScrollView getDetailsView() {
        return mDetailsFragmentBinding.detailsScrollview;
    }

    @Override
    protected NestedScrollView getScrollContainer() {
        return (NestedScrollView) mDetailsFragmentBinding.detailsSynopsis;
    }

    @Override
    protected void bindProductDetails(ContentDetails metadata) {
        super.bindProductDetails(metadata);
    }

    /**
     * Re-evaluates ownership, playback controls and purchase options, and feeds both completion
     * flags that handleNoAccess checks. It is called from onResume and after each purchase
     * finishes.
     */
    protected void refreshRedeemState() {
        // Taken before any asynchronous step, so handleNoAccess judges by the credits held when
        // this refresh began.
        creditsBeforeRedeem = BraviaAppManager.getAvailableCredits();
        // Everything in this block runs only after ownerships load successfully and
        // mViewModel.setupOwnerships has stored them.
        requestContentOwned(() -> {
            mCheckedOwnership = true;
            // The product is refreshed before the no-access decision, so handleNoAccess sees
            // current redeem and ownership state.
            requestProductRefresh(() -> {
                handleNoAccess();
            });

            // With no ownership and no known audio or subtitle languages, the languages are
            // requested for the first listed transaction type at videoMaxResolution, with a single
            // 0 entry.
            if (mViewModel.getPrimaryOwnership() == null && !mViewModel.getAudioLanguagesAvailable() && !mViewModel.getSubtitleLanguagesAvailable() && mViewModel.getTransactionTypes().size() > 0) {
                requestAudioSubtitle(videoMaxResolution, mViewModel.getTransactionTypes().get(0), Collections.singletonList(0), null);
            }
            // All playback-related controls are hidden first. Without a primary ownership they
            // stay hidden when the method returns below, and the owned path shows the right ones
            // again.
            mViewModel.setTvodStatusVisible(false);
            mViewModel.setPlayButtonVisible(false);
            mViewModel.setStartFromBeginningVisible(false);
            if (mViewModel.getPrimaryOwnership() == null) {
                return;
            }
            // Only a primary ownership with sequence 3 fetches the rental window text.
            if (mViewModel.getPrimaryOwnership().getSequence() == 3) {
                requestPlaybackWindow(productId, mViewModel.getPrimaryOwnership().getHeight(), mViewModel.getPrimaryOwnership().getSequence());
            }
            // Play is made visible, focused after a short delay, and given the see-more control as
            // its up-focus target.
            if (!mViewModel.getPlayButtonVisible()) {
                mViewModel.setPlayButtonVisible(true);
                focusOnPlayButton();

                View view = getView();
                if (view != null) {
                    View buttonView = view.findViewById(R.id.play_button);
                    if (buttonView != null) {
                        buttonView.setNextFocusUpId(R.id.details_see_more);
                    }
                }
            }
            // Restart is offered only when there is saved progress. Accessibility users reach it
            // upward from the extras title.
            if (playbackPosition > 0) {
                mViewModel.setStartFromBeginningVisible(true);
                if (Utility.isAccessibilityEnabled(getContext())) {
                    if (getView() != null) {
                        getView().findViewById(R.id.details_extras_title).setNextFocusUpId(R.id.start_from_beginning_button);
                    }
                }
            }
            // Player launches from now on carry the owned sequence as their transaction type.
            mTransactionTypeWithDashUrl = mViewModel.getPrimaryOwnership().getSequence();
            // Held locally so the nested callback uses this ownership even if the view model's
            // value changes before metadata returns.
            final StreamCandidate primaryOwnership = mViewModel.getPrimaryOwnership();
            // Metadata is fetched using the ownership's width as countryId. The audio/subtitle
            // request runs only after that metadata is bound, and uses the ownership's height,
            // sequence and a single width entry.
            requestMetadata(mViewModel.getPrimaryOwnership().getWidth(), () -> {
                requestAudioSubtitle(primaryOwnership.getHeight(), primaryOwnership.getSequence(), Collections.singletonList(primaryOwnership.getWidth()), null);
            });
            // Check we support downloading for this content and the session is in online mode.
            mViewModel.setDownloadVisibility(!(!mViewModel.isDownloadAvailable() || BraviaAppManager.getSessionManager().isOffline()));
        });
        // The extras items load independently of the ownership and transaction chains.
        loadVamItems();
        // During a purchase the capability check is skipped. beginPurchase clears the flag and
        // calls this method again, so the check runs after billing ends.
        if (!mTransactionInProgress) {
            checkTransactionAvailable(() -> {
                mCheckedTransaction = true;
                requestProductRefresh(() -> {
                    handleNoAccess();
                });
            });
        }
    }

    @Override
    protected void onPlaybackProgress(long progress) {
        // Stores the position for later play clicks, which choose the request code from it, and
        // for refreshRedeemState's restart decision.
        playbackPosition = progress;
        if (playbackPosition > 0) {
            // Restart is shown only beside a visible play button. refreshRedeemState shows it
            // later if play appears after this progress arrives.
            if (mViewModel.getPlayButtonVisible()) {
                mViewModel.setStartFromBeginningVisible(true);
                if (Utility.isAccessibilityEnabled(getContext())) {
                    if (getView() != null) {
                        getView().findViewById(R.id.details_extras_title).setNextFocusUpId(R.id.start_from_beginning_button);
                    }
                }
            }
            mViewModel.setPlayButtonText(StringManager.getText(StringManager.StringKey.details_continue_playing));
            if (mediaItem != null && mediaItem.getMetadata() != null) {
                // The progress percent comes from the title's duration and the stored position,
                // and is computed only when metadata is present.
                mViewModel.setMovieProgress(Utility.getMovieProgressPercent(mediaItem.getMetadata().getDuration(), playbackPosition));
            }
            mViewModel.setMovieProgressVisible(true);
        } else {
            mViewModel.setPlayButtonText(StringManager.getText(StringManager.StringKey.details_play));
            mViewModel.setMovieProgressVisible(false);
            mViewModel.setStartFromBeginningVisible(false);
        }
        if (Utility.isAccessibilityEnabled(getContext())) {
            if (getView() != null) {
                // Up-focus from the extras title goes to restart if there is progress and play is
                // shown, otherwise to redeem if it is available, otherwise to play.
                int extrasUpId = (playbackPosition > 0 && mViewModel.getPlayButtonVisible()) ? R.id.start_from_beginning_button : (mViewModel.isRedeemAvailable() ? R.id.redeem_button : R.id.play_button);
                getView().findViewById(R.id.details_extras_title).setNextFocusUpId(extrasUpId);
            }
        }
        // Text and visibility changes can disturb focus, so focus is restored after all of them.
        restoreFocus();
    }

    /**
     * Starts billing for one product, and does anything only when the session manager is an
     * OfflineSwitcherManager. A transactionType of 1 or 3 picks which confirmation popup
     * follows a completed purchase.
     */
    private void beginPurchase(int transactionType, final ProductItem selectedProduct) {
        if (BraviaAppManager.getSessionManager() instanceof OfflineSwitcherManager) {
            // The flag stops refreshRedeemState from reloading products until one of the callbacks
            // below clears it.
            mTransactionInProgress = true;
            EetTransactionValidator transactionHandler = new EetTransactionValidator(((OfflineSwitcherManager) BraviaAppManager.getSessionManager()).asBaseManager(), selectedProduct);
            BillingUtility.beginPurchase(selectedProduct.getSku(), transactionHandler, new ResultCallback<PurchaseInfo>() {
                @Override
                public void onSuccess(PurchaseInfo result, PurchaseStatus successCode) {
                    // Only PURCHASED opens the matching confirmation popup, under 504 or 506, and
                    // sets the new-movie flags. These popups are started without a result, so
                    // onActivityResult never sees them.
                    if (successCode == PurchaseStatus.PURCHASED) {
                        if (transactionType == 1) {
                            Intent data = new Intent(getActivity(), PopupActivity.class);
                            data.putExtra("POPUP_EXTRA_REQUEST_CODE", 504);
                            data.putExtra("EXTRA_TEXT", mediaItem.getName());
                            data.putExtra("EXTRA_AUDIO_AVAILABLE", audioLanguages);
                            data.putExtra("EXTRA_SUBTITLE_AVAILABLE", studioName);
                            startActivity(data);
                        } else if (transactionType == 3) {
                            Intent tvodPurchaseIntent = new Intent(getActivity(), PopupActivity.class);
                            tvodPurchaseIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", 506);
                            tvodPurchaseIntent.putExtra("EXTRA_TEXT", mediaItem.getName());
                            tvodPurchaseIntent.putExtra("EXTRA_AUDIO_AVAILABLE", audioLanguages);
                            tvodPurchaseIntent.putExtra("EXTRA_SUBTITLE_AVAILABLE", studioName);
                            startActivity(tvodPurchaseIntent);
                        }
                        BraviaAppManager.setNewMovieRedeemedFlags(getContext());
                    } else if (successCode == PurchaseStatus.PENDING) {
                        // A pending purchase is stored with its purchase id, product id, product
                        // index, sku and type value.
                        BraviaAppManager.saveIntegerList(getContext(), result.getPurchaseId(), productId, selectedProduct.getIndex(), selectedProduct.getSku(), selectedProduct.getTypeValue());
                    }
                    // Every success status ends the same way: unlock orientation, clear the
                    // in-progress flag, and refresh ownership and products.
                    unlockOrientation();
                    mTransactionInProgress = false;
                    refreshRedeemState();
                }

                @Override
                public void onError(TransactionError failCode) {
                    // Cleanup mirrors the success path, with an error popup for the failure code
                    // added.
                    unlockOrientation();
                    Logger2.protectedError(TAG, TRANSACTION_FAILED + failCode.name());
                    PopupLauncher.showPurchaseError(getContext(), failCode);
                    mTransactionInProgress = false;
                    refreshRedeemState();
                }
            });
        }
    }

    /**
     * Loads access types and, when transactions are allowed, picks one purchase product and one
     * rental product and fetches their billing options. onCompleteCheck runs on every path except
     * a failure of the access-type load itself.
     */
    private void checkTransactionAvailable(Runnable onCompleteCheck) {
        BraviaAppManager.getSessionManager().loadAccessTypes(new BaseSession.Callback<ArrayList<BaseSession.AccessType>>() {
            @Override
            public void onSuccess(final ArrayList<BaseSession.AccessType> object, BaseSession.RequestKind requestType) {
                if (getMainActivity() != null) {
                    // The refreshed access types are reported to the activity before the view
                    // model stores them.
                    getMainActivity().updateUserCapabilityState(false);
                }

                mViewModel.setCapabilities(object);

                // Without the TRANSACTION access type there is nothing to price, so the check
                // completes here.
                if (!object.contains(BaseSession.AccessType.TRANSACTION)) {
                    Logger2.protectedError(TAG, CAPABILITY_UNAVAILABLE);
                    onCompleteCheck.run();
                } else {
                    Logger2.protectedError(TAG, TRANSACTION_SUCCESS);
                    BraviaAppManager.getContentManager().fetchSeasonList(productId, false, new BaseSession.Callback<ArrayList<ProductItem>>() {
                        @Override
                        public void onSuccess(ArrayList<ProductItem> products, BaseSession.RequestKind requestType) {
                            List<String> productList = new ArrayList<>();
                            HashMap<String, Integer> skuTransactionTypeMap = new HashMap<>();

                            ArrayList<ProductItem> estProducts = new ArrayList<>();
                            for (ProductItem product : products) {
                                // Products with quantity 1 are the purchase candidates, and
                                // quantity 3 below marks rental candidates.
                                if (product.getQuantity() == 1) {
                                    estProducts.add(product);
                                }
                            }
                            // Highest video type first
                            Comparator<ProductItem> videoTypeComparator = (item1, item2) -> {
                                // Sorts by maxQuantity in descending order. For example,
                                // candidates with maxQuantity 1 and 3 come out with the 3 first,
                                // and that one is chosen.
                                return Integer.compare(item2.getMaxQuantity(), item1.getMaxQuantity());
                            };
                            estProducts.sort(videoTypeComparator);
                            // A purchase product is kept only if the user also has
                            // TRANSACTION_EST. Its sku maps to type 1 so billing results can be
                            // routed back.
                            if (!estProducts.isEmpty() && object.contains(BaseSession.AccessType.TRANSACTION_EST)) {
                                mViewModel.setEstProduct(estProducts.get(0));
                                skuTransactionTypeMap.put(mViewModel.getEstProduct().getSku(), 1);
                                productList.add(mViewModel.getEstProduct().getSku());
                            }

                            ArrayList<ProductItem> tvodProducts = new ArrayList<>();
                            for (ProductItem product : products) {
                                if (product.getQuantity() == 3) {
                                    tvodProducts.add(product);
                                }
                            }
                            tvodProducts.sort(videoTypeComparator);
                            // A rental product needs TRANSACTION_TVOD, and its sku maps to type 3.
                            if (!tvodProducts.isEmpty() && object.contains(BaseSession.AccessType.TRANSACTION_TVOD)) {
                                mViewModel.setTvodProduct(tvodProducts.get(0));
                                skuTransactionTypeMap.put(mViewModel.getTvodProduct().getSku(), 3);
                                productList.add(mViewModel.getTvodProduct().getSku());
                            }

                            // With neither product eligible, billing is not queried.
                            if (productList.isEmpty()) {
                                onCompleteCheck.run();
                                return;
                            }

                            BillingUtility.requestPurchaseOptions(productList, new ResultCallback<List<ProductInfo>>() {
                                @Override
                                public void onSuccess(List<ProductInfo> result, PurchaseStatus successCode) {
                                    // An empty option list leaves the transaction-enabled state as
                                    // it was, and the check still completes below.
                                    if (result.size() > 0) {
                                        mViewModel.setTransactionEnabled(true);

                                        for (ProductInfo option : result) {
                                            try {
                                                // The sku map decides which button an option belongs
                                                // to. A product code missing from the map unboxes
                                                // null and throws, and the catch below absorbs that
                                                // so the remaining options are still handled.
                                                if (skuTransactionTypeMap.get(option.getProductCode()) == 1) {
                                                    mViewModel.setEstPurchaseOption(option);
                                                    if (getActivity() != null && mDetailsFragmentBinding.transactionButton != null) {
                                                        // Content descriptions are set on the UI thread. If
                                                        // the matching button already has focus, its new
                                                        // label is announced at once.
                                                        getActivity().runOnUiThread(() -> {
                                                            mDetailsFragmentBinding.transactionButton.setContentDescription(mViewModel.getEstButtonText() + ", " + StringManager.getText(StringManager.StringKey.ready_to_select));
                                                        });
                                                        if (mViewModel.getFocusedViewId() == R.id.transaction_button) {
                                                            Utility.makeAccessibilityAnnouncement(getContext(), Utility.formatCtaContentDescription(mViewModel.getEstButtonText()));
                                                        }
                                                    }
                                                } else if (skuTransactionTypeMap.get(option.getProductCode()) == 3) {
                                                    mViewModel.setTvodPurchaseOption(option);
                                                    if (getActivity() != null && mDetailsFragmentBinding.tvodButton != null) {
                                                        getActivity().runOnUiThread(() -> {
                                                            mDetailsFragmentBinding.tvodButton.setContentDescription(mViewModel.getTvodButtonText() + ", " + StringManager.getText(StringManager.StringKey.ready_to_select));
                                                        });
                                                        if (mViewModel.getFocusedViewId() == R.id.tvod_button) {
                                                            Utility.makeAccessibilityAnnouncement(getContext(), Utility.formatCtaContentDescription(mViewModel.getTvodButtonText()));
                                                        }
                                                    }
                                                }
                                            } catch(Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    onCompleteCheck.run();
                                }

                                @Override
                                public void onError(TransactionError failCode) {
                                    // Only SERVICE_UNAVAILABLE disables transactions, and other
                                    // failures keep the previous state.
                                    if (failCode == TransactionError.SERVICE_UNAVAILABLE) {
                                        mViewModel.setTransactionEnabled(false);
                                    }
                                    Logger2.protectedError(TAG, SKU_FAILED + failCode.name());
                                    // Completion runs before the context check, so the transaction
                                    // flag is set even when the fragment is detached.
                                    onCompleteCheck.run();
                                    if (getContext() == null) {
                                        return;
                                    }
                                    if (mViewModel.getFocusedViewId() == R.id.transaction_button) {
                                        Utility.makeAccessibilityAnnouncement(getContext(), Utility.formatCtaContentDescription(mViewModel.getEstButtonText()));
                                    } else if (mViewModel.getFocusedViewId() == R.id.tvod_button) {
                                        Utility.makeAccessibilityAnnouncement(getContext(), Utility.formatCtaContentDescription(mViewModel.getTvodButtonText()));
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(BaseSession.ErrorType errorType, String errorMessage, int error_code, Exception ex, BaseSession.RequestKind responseType) {
                            // A product-list failure is logged and still completes the check.
                            Logger2.protectedLog(TAG, ERROR + errorMessage);
                            onCompleteCheck.run();
                        }

                        @Override
                        public void onProgress(ArrayList<ProductItem> object, BaseSession.RequestKind requestType) {
                        }
                    });
                }
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int error_code, Exception ex, BaseSession.RequestKind responseType) {
                // Only session errors are handled. onCompleteCheck is not run on this path.
                if (errorType == BaseSession.ErrorType.SESSION) {
                    Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                }
            }

            @Override
            public void onProgress(ArrayList<BaseSession.AccessType> object, BaseSession.RequestKind requestType) {

            }
        });
    }

    /**
     * Loads this title's ownerships into the view model and then runs the callback. On error a
     * popup is shown and the callback is skipped, so mCheckedOwnership stays false.
     */
    private void requestContentOwned(Runnable onCompleteCheck) {
        BraviaAppManager.getUserDataManager().loadItems(productId, new BaseSession.Callback<ArrayList<StreamCandidate>>() {
            @Override
            public void onSuccess(ArrayList<StreamCandidate> ownerships, BaseSession.RequestKind requestType) {
                mViewModel.setupOwnerships(ownerships);
                onCompleteCheck.run();
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int error_code, Exception ex, BaseSession.RequestKind responseType) {
                Logger2.protectedError(TAG, CoreUtils.formatFailureMessage(errorType, errorMessage, error_code, ex, responseType));
                showErrorPopup(new ApiError.CoreError(errorType, error_code, responseType));
            }

            @Override
            public void onProgress(ArrayList<StreamCandidate> ownerships, BaseSession.RequestKind responseType) {

            }
        });
    }

    /**
     * onReceiveMetadata may be null. It runs only after bindMetadata has applied the new data. On
     * failure a back popup is shown and the callback is skipped.
     */
    private void requestMetadata(int countryId, Runnable onReceiveMetadata) {
        BraviaAppManager.getContentManager().fetchTitleWithId(productId, countryId, new BaseSession.Callback<ContentDetails>() {
            @Override
            public void onSuccess(ContentDetails object, BaseSession.RequestKind requestType) {
                bindMetadata(object, null);
                if (onReceiveMetadata != null) {
                    onReceiveMetadata.run();
                }
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int error_code, Exception ex, BaseSession.RequestKind responseType) {
                Logger2.protectedError(TAG, CoreUtils.formatFailureMessage(errorType, errorMessage, error_code, ex, responseType));
                showErrorPopup(new ApiError.CoreError(errorType, error_code, responseType));
            }

            @Override
            public void onProgress(ContentDetails object, BaseSession.RequestKind responseType) {

            }
        });
    }

    /**
     * Leaves the screen only when both checks have finished and the user has no redeem option, no
     * purchase or rental option, no credits at refresh start and no ownership.
     */
    private void handleNoAccess() {
        if (mCheckedTransaction && !mViewModel.isRedeemAvailable() && !mViewModel.isEstTransactionAvailable() && !mViewModel.isTvodTransactionAvailable() && creditsBeforeRedeem <= 0 && mViewModel.getPrimaryOwnership() == null && mCheckedOwnership) {

            if (getMainActivity() == null) {
                return;
            }

            // With more than one back-stack entry it goes back on the UI thread. Otherwise it goes
            // home, and any exception from that is printed instead of propagated.
            if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 1) {
                getMainActivity().runOnUiThread(() -> getMainActivity().onBackPressed());
            } else {
                try {
                    getMainActivity().gotoHome();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Requests focus on the play button after 50 ms, so the button becomes focusable once its
     * visibility change has been applied.
     */
    private void focusOnPlayButton() {
        final View root = getView();
        if(root == null){
            Logger2.protectedError(TAG, "Tried to focus play button with no main view");
            return;
        }
        final View playButton = root.findViewById(R.id.play_button);
        if(playButton == null){
            Logger2.protectedError(TAG, "Tried to focus play button when it is null");
            return;
        }
        playButton.postDelayed(() -> {
            //Double check subview state
            final View delayedRoot = getView();
            if(delayedRoot == null){
                Logger2.protectedError(TAG, "Tried to focus play button with no main view in delay");
                return;
            }
            final View buttonInDelay = delayedRoot.findViewById(R.id.play_button);
            if (buttonInDelay == null) {
                Logger2.protectedError(TAG, "Tried to focus play button when it is null in delay");
                return;
            }
            buttonInDelay.requestFocus();
        }, 50);
    }

    /**
     * Fetches the rental window for the given product, quality and transaction type, and fills the
     * rental status text.
     */
    private void requestPlaybackWindow(int parentProductId, int quality, int transactionType) {
        BraviaAppManager.getUserDataManager().loadRange(parentProductId, quality, transactionType, new BaseSession.Callback<DataRepository.ResultDetails>() {
            @Override
            public void onSuccess(DataRepository.ResultDetails object, BaseSession.RequestKind requestType) {
                // With a non-empty description, an empty name shows an availability date converted
                // from UTC. A non-empty name shows the remaining time from index and limit.
                if (!Utility.isEmptyOrNull(object.getDescription())) {
                    if (Utility.isEmptyOrNull(object.getName())) {
                        mViewModel.setTvodStatusText(StringManager.format(StringManager.StringKey.rental_date_availability, Utility.getLocalTimeFromUTC(object.getDescription())));
                    } else {
                        mViewModel.setTvodStatusText(StringManager.format(StringManager.StringKey.rental_time_remaining, object.getIndex(), object.getLimit()));
                    }
                }
                // The status is shown whenever the request succeeds, even if no new text was set.
                mViewModel.setTvodStatusVisible(true);
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int error_code, Exception ex, BaseSession.RequestKind responseType) {
                if (errorType == BaseSession.ErrorType.SESSION) {
                    Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                }
                mViewModel.setTvodStatusVisible(false);
            }

            @Override
            public void onProgress(DataRepository.ResultDetails object, BaseSession.RequestKind requestType) {

            }
        });
    }

    @Override
    protected void onTitleTreatmentLoadDone() {
        // When the title image has loaded, accessibility focus moves from the title text to the
        // image, and the synopsis's up-target follows it.
        if (Utility.isAccessibilityEnabled(getContext())) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDetailsFragmentBinding.detailsTitleText.setFocusable(false);
                    mDetailsFragmentBinding.detailsTitleImage.setFocusable(true);
                    mDetailsFragmentBinding.detailsSynopsis.setNextFocusUpId(R.id.details_title_image);
                }
            });
        }
    }

    /**
     * The trailer of the highest definition among the title's trailers, or -1 when it has none.
     */
    private int getBestQualityTrailerIndex() {
        if (mediaItem == null || mediaItem.getMetadata() == null) {
            return -1;
        }
        List<ContentDetails.Warning> trailers = mediaItem.getMetadata().getTrailers();
        int best = -1;
        for (int i = 0; i < trailers.size(); i++) {
            // Only a strictly higher definition replaces the current best, so ties keep the
            // earlier trailer. For example, definitions 2, 5 and 5 give index 1.
            if (best < 0 || trailers.get(i).getDefinition() > trailers.get(best).getDefinition()) {
                best = i;
            }
        }
        return best;
    }

    /**
     * This screen has no watchlist control.
     */
    @Override
    public void updateWatchlistIcon(boolean isAdded) {
    }

    @Override
    protected void onDownloadProgress(int progress) {
        // Negative progress is clamped to zero. For example, -1 becomes 0, while 40 passes
        // through.
        final int correctedProgress = (progress < 0)? 0 : progress;
        mDownloadProgressCircleViewModel.setProgress(correctedProgress);
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // Only a MainActivity host is remembered.
        if (context instanceof MainActivity) {
            mMainActivity = (MainActivity) context;
        }
    }

    /**
     * When the fragment is detached or hosted elsewhere, this falls back to the activity captured
     * in onAttach.
     */
    MainActivity getMainActivity() {
        return getActivity() instanceof MainActivity ? (MainActivity) getActivity() : mMainActivity;
    }
}
