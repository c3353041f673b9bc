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
import com.obratia.bravialounge.PopupError.ErrorDetail;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.databinding.DetailsFragmentBinding;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.utils.BillingUtility;
import com.obratia.bravialounge.utils.ImageUtility;
import com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel;
import com.obratia.core.SessionManager;
import com.obratia.core.UserDataManager;
import com.obratia.core.data.ContentProgress;
import com.obratia.core.data.Metadata;
import com.obratia.core.data.Ownership;
import com.obratia.core.eet.eetswitchermanagers.EETSessionSwitcherManager;
import com.obratia.core.utility.CoreUtility;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core_ui.ModuleManager;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui.viewmodels.DownloadProgressCircleViewModel;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.data.v6.ProductV6;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.v6.ProductRedemptionRequest;
import com.obratia.transactionlibrary.EET.EETTransactionValidator;
import com.obratia.transactionlibrary.TransactionManager.FailCode;
import com.obratia.transactionlibrary.TransactionManager.PurchaseItem;
import com.obratia.transactionlibrary.TransactionManager.PurchaseOption;
import com.obratia.transactionlibrary.TransactionManager.SuccessCode;
import com.obratia.transactionlibrary.TransactionManager.TransactionResponse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Details screen for one title. Every resume runs an ownership check and a transaction check side
 * by side. Either can end in handleNoAccess, which leaves the screen only when both have finished
 * and nothing can be played, redeemed or bought.
 */
public class TitleDetailsFragment extends DetailsFragment {
    public static final String TAG = TitleDetailsFragment.class.getSimpleName();
    private MainActivity mMainActivity;
    private static final String CAPABILITY_UNAVAILABLE = "Capability not available for user";
    private static final String ERROR = "Error :";
    private static final String TRANSACTION_SUCCESS = "Transaction capability success";
    private static final String SKU_FAILED = "sku failed:";
    private static final String TRANSACTION_FAILED = "transaction failed:";
    private DetailsFragmentBinding mDetailsFragmentBinding;


    /**
     * Set only by the completion of checkTransactionAvailable. Until then handleNoAccess never
     * navigates away.
     */
    private boolean mCheckedTransaction = false;
    /**
     * Set only when the ownership request succeeds. An ownership failure leaves it false and shows
     * a back popup instead.
     */
    private boolean mCheckedOwnership = false;
    /**
     * Either redeem_button or, when the inflated layout has none, the redeem icon.
     */
    private RelativeLayout redeemButton;
    /**
     * Credit count taken at the start of each refresh. handleNoAccess leaves the screen only when
     * it is zero or less.
     */
    private int creditsBeforeRedeem = 0;
    /**
     * True from the start of beginPurchase until its success or fail callback. While set,
     * refreshRedeemState skips the transaction check.
     */
    private boolean mTransactionInProgress;
    /**
     * Passed to the player as EXTRA_TRANSACTION_TYPE. Starts at 1 and is replaced by the primary
     * ownership's transaction type once ownership is known.
     */
    private int mTransactionTypeWithDashUrl = 1;

    @Override
    public void onDelayedDestroy() {
        super.onDelayedDestroy();
        if (mDetailsFragmentBinding != null) {
            final View mainView = mDetailsFragmentBinding.getRoot();
            if(mainView != null && mainView instanceof ViewGroup){
                ImageUtility.clearAllImages((ViewGroup) mainView);
            }
            mDetailsFragmentBinding.unbind();
            mDetailsFragmentBinding = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mDetailsFragmentBinding != null) {
            final View mainView = mDetailsFragmentBinding.getRoot();
            if(mainView != null && mainView instanceof ViewGroup){
                ImageUtility.clearAllImages((ViewGroup) mainView);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is built once per fragment instance, so a recreated view keeps its state
        // and the progress preference is reset only on first creation.
        if (mViewModel == null) {
            mViewModel = new DetailsFragmentViewModel(this, this);
            BraviaAppManager.setPreference(getContext(), "bc.NEW_MOVIE_PROGRESS_DETAILS", false);
        }
        super.onCreateView(inflater, container, savedInstanceState);

        final DetailsFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.details_fragment, container, false);
        mDownloadProgressCircleViewModel = new DownloadProgressCircleViewModel();
        binding.setDownloadProgressCircleViewModel(mDownloadProgressCircleViewModel);

        mDetailsFragmentBinding = binding;
        // Content stays hidden behind the progress bar until page data arrives.
        mViewModel.setContentAreaVisible(false);
        showProgressBar(true);
        binding.setViewModel(mViewModel);
        binding.setTopDetailsViewModel(mExtrasTopDetailsViewModel);

        // Data binding leaves a field null when the inflated layout variant has no view with that
        // id. This picks whichever redeem control exists.
        redeemButton = binding.redeemButton != null ? binding.redeemButton : binding.redeemIconDetails;



        // On television the extra_carousel id is a leanback HorizontalGridView and the detail
        // controls report focus changes for D-pad navigation. Elsewhere the same id is a plain
        // RecyclerView.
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
            hgv.setAdapter(mExtraCarouselAdapter);
        } else {
            RecyclerView rv = binding.getRoot().findViewById(R.id.extra_carousel);
            Utility.setStandardHorizontalRecyclerViewForCarousels(rv);
            rv.setAdapter(mExtraCarouselAdapter);
        }

        // In portrait the play button is shown up front, and the redeem icon receives clicks,
        // which onClick forwards to the redeem flow.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mViewModel.setPlayButtonVisible(true);
            binding.getRoot().findViewById(R.id.redeem_icon_details).setOnClickListener(this);
        }

        if (Utility.isInPortraitMode(getContext())) {
            addPortraitOnTouchListener(binding.detailsScrollview);
        } else {
            binding.detailsScrollview.setVerticalScrollBarEnabled(false);
        }

        // With accessibility on, landscape makes the title text focusable and gives the buttons
        // spoken labels. In every orientation the extras title becomes focusable, and moving up
        // from it goes to redeem when redeem is available, else to play.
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

        // Without redeem, moving up from play skips to the see-more control.
        if (!mViewModel.isRedeemAvailable()) {
            binding.playButton.setNextFocusUpId(R.id.details_see_more);
        }

        if (mBaseItem != null && mBaseItem.getMetadata() != null) {
            setMetadata(mBaseItem.getMetadata());
        }

        // Initial capabilities come from the session. checkTransactionAvailable later replaces
        // them with a fresh server list.
        mViewModel.setCapabilities(BraviaAppManager.getSessionManager().getCapabilityTypes());
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setMetadata(Metadata metadata) {
        super.setMetadata(metadata);
    }

    @Override
    public void onResume() {
        super.onResume();

        BraviaAppManager.getUserDataManager().getContentProgress(mParentProductId, new SessionManager.ContentResponse<ContentProgress>() {
            @Override
            public void onSuccess(ContentProgress object, SessionManager.RequestType requestType) {
                handleNewMovieProgress(object.getStreamProgress());
            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String errorMessage, int error_code, Exception ex, SessionManager.RequestType responseType) {
                Logger2.protectedError(TAG, "Failed to acquire content progress from server");
                mViewModel.setPlayButtonText(StringManager.getText(StringManager.StringKey.details_play));
                mViewModel.setMovieProgressVisible(false);
                mViewModel.setStartFromBeginningVisible(false);
                if (errorType == SessionManager.ErrorType.SESSION) {
                    Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                } else {
                    Logger2.protectedError(TAG, CoreUtility.constructErrorLoggerMessage(errorType, errorMessage, error_code, ex, responseType));
                    PopupLauncher.showErrorDetail(getContext(), new ErrorDetail.CoreError(errorType, error_code, responseType));
                }
            }

            @Override
            public void onUpdate(ContentProgress updated_object, SessionManager.RequestType responseType) {

            }
        });

        refreshRedeemState();
    }

    @Override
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
    public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
        super.receivedResponse(request, response);
        redeemButton.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 501:
                if (resultCode == 1) {
                    // Metadata is refreshed before the redemption request is queued. The request
                    // carries one product id, built from the movie id plus a fixed suffix.
                    requestMetadata(() -> {
                        ArrayList<String> productIds = new ArrayList<>();
                        productIds.add(mBaseItem.getMovieId() + "-6");
                        try {
                            ProductRedemptionRequest request = new ProductRedemptionRequest.Builder()
                                    .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                                    .setSession(BraviaAppManager.getSessionManager().getSessionToken())
                                    .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                                    .setProductsIds(productIds)
                                    .createProductRedemptionRequest();
                            request.setResponseListener(TitleDetailsFragment.this);
                            NetworkManager.getInstance().enqueue(request);
                        } catch (ApiRequest.ApiRequestException e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    redeemButton.setEnabled(true);
                }
                break;
            case 503:
                if (resultCode == 1) {
                    // Orientation stays locked from the button click until beginPurchase's
                    // callback unlocks it. A cancelled popup unlocks it here.
                    beginPurchase(1, mViewModel.getEstProduct());
                } else {
                    unlockOrientation();
                }
                break;
            case 505:
                if (resultCode == 1) {
                    beginPurchase(3, mViewModel.getTvodProduct());
                } else {
                    unlockOrientation();
                }
                break;
            case 590:
                // The no-credits popup leads to no request, so the control is simply re-enabled.
                redeemButton.setEnabled(true);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Orientation is locked before the purchase popup opens. It is unlocked in
            // onActivityResult on cancel, or by the purchase callback.
            case R.id.transaction_button:
                lockOrientation();
                Intent buyIntent = new Intent(getActivity(), PopupActivity.class);
                buyIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", 503);
                buyIntent.putExtra("EXTRA_TEXT", mBaseItem.getTitle());
                buyIntent.putExtra("EXTRA_AUDIO_AVAILABLE", mAvailableAudioLanguages);
                buyIntent.putExtra("EXTRA_SUBTITLE_AVAILABLE", mAvailableSubtitleLanguages);
                startActivityForResult(buyIntent, 503);
                break;
            case R.id.tvod_button:
                lockOrientation();
                Intent tvodIntent = new Intent(getActivity(), PopupActivity.class);
                tvodIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", 505);
                tvodIntent.putExtra("EXTRA_TEXT", mBaseItem.getTitle());
                tvodIntent.putExtra("EXTRA_PRICE_TEXT", mViewModel.getTvodPurchaseOption().getPrice());
                tvodIntent.putExtra("EXTRA_AUDIO_AVAILABLE", mAvailableAudioLanguages);
                tvodIntent.putExtra("EXTRA_SUBTITLE_AVAILABLE", mAvailableSubtitleLanguages);
                startActivityForResult(tvodIntent, 505);
                break;
            case R.id.start_from_beginning_button: {
                Intent intent = new Intent(getActivity(), BraviaPlayerActivity.class);
                intent.putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC);
                intent.putExtra("EXTRA_CONTENT_ITEM", mBaseItem);
                // Request code 3 together with RESTART_FROM_BEGINNING. The play button uses 1 or 2
                // instead.
                intent.putExtra("EXTRA_REQUEST_CODE", 3);
                intent.putExtra("EXTRA_TRANSACTION_TYPE", mTransactionTypeWithDashUrl);
                intent.putExtra("RESTART_FROM_BEGINNING", true);
                ((MainActivity) getActivity()).startPlayback(intent.getExtras());
                break;
            }
            // Falls through into the redeem_button case when redeem is available. Otherwise the
            // click is ignored.
            case R.id.redeem_icon_details:
                if (!mViewModel.isRedeemAvailable()) {
                    return;
                }
            case R.id.redeem_button:
                // Positive credits open the confirm popup (501) showing the count. Zero or
                // negative opens the no-credits popup (590).
                int creditsAvailable = BraviaAppManager.getIntPreference(getContext(), "bc.AVAILABLE_CREDITS");
                Intent popupRedeemNoCreditsIntent = new Intent(getActivity(), PopupActivity.class);
                if (creditsAvailable > 0) {
                    popupRedeemNoCreditsIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", 501);
                    popupRedeemNoCreditsIntent.putExtra("EXTRA_TEXT", mBaseItem.getTitle());
                    popupRedeemNoCreditsIntent.putExtra("EXTRA_TITLE_INTEGER", creditsAvailable);
                    popupRedeemNoCreditsIntent.putExtra("EXTRA_AUDIO_AVAILABLE", mAvailableAudioLanguages);
                    popupRedeemNoCreditsIntent.putExtra("EXTRA_SUBTITLE_AVAILABLE", mAvailableSubtitleLanguages);
                    startActivityForResult(popupRedeemNoCreditsIntent, 501);
                } else {
                    popupRedeemNoCreditsIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", 590);
                    startActivityForResult(popupRedeemNoCreditsIntent, 590);
                }
                // Stays disabled until onActivityResult or receivedResponse re-enables it, so
                // repeated taps cannot open a second popup or redemption.
                view.setEnabled(false);
                break;
            case R.id.play_button:
                if (!mViewModel.isPlayEnabled()) {
                    return;
                }

                // Request code 1 starts playback fresh. Code 2 is used when saved progress exists.
                int playRequestCode = 1;
                if (mProgress > 0) {
                    playRequestCode = 2;
                }

                final MainActivity mainActivity = (MainActivity) getActivity();
                final String movieId = mBaseItem.getMovieId();

                //Ignore download entry and stream content if content QA mode is active
                if (BraviaAppManager.getForceContentQA()) {
                    final Intent qaIntent = new Intent(getActivity(), PlaybackSelectionActivity.class);
                    qaIntent.putExtra("EXTRA_CONTENT_ITEM", mBaseItem);
                    qaIntent.putExtra("EXTRA_REQUEST_CODE", 2);
                    qaIntent.putExtra("EXTRA_TRANSACTION_TYPE", mTransactionTypeWithDashUrl);
                    mainActivity.startPlayback(qaIntent.getExtras());
                    break;
                }

                // A downloaded copy is played in preference to streaming.
                if (VideoPlayerDownloader.getDownloadedPlaybackEntry(Utility.getApplicationContext(getContext()), movieId) != null) {
                    Utility.playDownloadedContent(mMainActivity, mBaseItem, mParentProductId);
                } else {
                    Intent intent = new Intent(getActivity(), BraviaPlayerActivity.class);
                    intent.putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC);
                    intent.putExtra("EXTRA_CONTENT_ITEM", mBaseItem);
                    intent.putExtra("EXTRA_STUDIO", mStudio);
                    intent.putExtra("EXTRA_REQUEST_CODE", playRequestCode);
                    intent.putExtra("EXTRA_TRANSACTION_TYPE", mTransactionTypeWithDashUrl);
                    ((MainActivity) getActivity()).startPlayback(intent.getExtras());
                }
                break;
            case R.id.play_trailer_button:
            case R.id.trailer_icon_details:
                // A negative index means no usable trailer, and the click does nothing.
                final int bestQualityTrailerIndex = getBestQualityTrailerIndex();
                if (bestQualityTrailerIndex >= 0) {
                    Intent intent = new Intent(getActivity(), BraviaPlayerActivity.class);
                    intent.putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_TRAILER);
                    intent.putExtra("EXTRA_MAIN_CONTENT_ITEM", mBaseItem);
                    intent.putExtra("EXTRA_STUDIO", mStudio);
                    intent.putExtra("EXTRA_PLAYBACK_TRAILER_ID", mTrailers.get(bestQualityTrailerIndex).getId());
                    // A new tracking id is generated for every trailer start.
                    intent.putExtra("EXTRA_PLAYBACK_TRAILER_TRACKING_ID", UUID.randomUUID().toString());
                    intent.putExtra("EXTRA_PLAYBACK_URL", mTrailers.get(bestQualityTrailerIndex).getTrailerUrl());
                    ((MainActivity) getActivity()).startPlayback(intent.getExtras());
                }
                break;
            case R.id.details_icon_details:
                // Once neither the portrait synopsis nor the extras are shown, the mobile nav menu
                // is animated.
                mViewModel.setPortraitSynopsisVisible(!mViewModel.isPortraitSynopsisVisible());
                if ((!mViewModel.isPortraitSynopsisVisible()) && !(mViewModel.isExtrasDisplayed())) {
                    MainActivity mainAct = (MainActivity) getActivity();
                    MainActivity.animateMobileNavMenu(true, getMainActivity(), getView());
                }
        }
    }

    @Override
    protected NestedScrollView getDetailsScrollView() {
        return mDetailsFragmentBinding.detailsScrollview;
    }

    @Override
    protected NestedScrollView getSynopsisView() {
        // This cast requires details_synopsis to be a NestedScrollView in every layout variant.
        return (NestedScrollView) mDetailsFragmentBinding.detailsSynopsis;
    }

    @Override
    protected void setupPage(Metadata metadata) {
        super.setupPage(metadata);
    }

    @Override
    protected void refreshRedeemState() {
        creditsBeforeRedeem = BraviaAppManager.getAvailableCredits();
        requestContentOwned(() -> {
            mCheckedOwnership = true;
            requestMetadata(() -> {
                handleNoAccess();
            });

            // When the title is not owned and no language info exists yet, audio and subtitle
            // languages are fetched for the first offered transaction type with country 0.
            if (mViewModel.getPrimaryOwnership() == null && !mViewModel.getAudioLanguagesAvailable() && !mViewModel.getSubtitleLanguagesAvailable() && mViewModel.getTransactionTypes().size() > 0) {
                requestAudioAndSubtitlesAvailable(mQualityForAudioRequest, mViewModel.getTransactionTypes().get(0), 0);
            }
            // Ownership-dependent controls start hidden. Without a primary ownership the method
            // stops here and they stay hidden.
            mViewModel.setTvodStatusVisible(false);
            mViewModel.setPlayButtonVisible(false);
            mViewModel.setStartFromBeginningVisible(false);
            if (mViewModel.getPrimaryOwnership() == null) {
                return;
            }
            // Type 3 ownerships have a playback window, whose expiry is fetched for the status
            // line.
            if (mViewModel.getPrimaryOwnership().getTransactionType() == 3) {
                requestPlaybackWindow(mParentProductId, mViewModel.getPrimaryOwnership().getHighestQuality(), mViewModel.getPrimaryOwnership().getTransactionType());
            }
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
            if (mProgress > 0) {
                mViewModel.setStartFromBeginningVisible(true);
                if (Utility.isAccessibilityEnabled(getContext())) {
                    if (getView() != null) {
                        getView().findViewById(R.id.details_extras_title).setNextFocusUpId(R.id.start_from_beginning_button);
                    }
                }
            }
            // Later play and restart intents use the owned transaction type.
            mTransactionTypeWithDashUrl = mViewModel.getPrimaryOwnership().getTransactionType();
            final Ownership primaryOwnership = mViewModel.getPrimaryOwnership();
            // Metadata is fetched again for the ownership's country. Only then are languages
            // requested for that ownership's quality, type and country.
            requestMetadata(mViewModel.getPrimaryOwnership().getCountryId(), () -> {
                requestAudioAndSubtitlesAvailable(primaryOwnership.getHighestQuality(), primaryOwnership.getTransactionType(), primaryOwnership.getCountryId());
            });
            // Check we support downloading for this content and the session is in online mode.
            mViewModel.setDownloadVisibility(!(!mViewModel.isDownloadAvailable() || !BraviaAppManager.getSessionManager().isInOnlineMode()));
        });
        requestVamContent();
        // Skipped while a purchase is running. The purchase callback calls this method again, and
        // that run performs the check.
        if (!mTransactionInProgress) {
            checkTransactionAvailable(() -> {
                mCheckedTransaction = true;
                requestMetadata(() -> {
                    handleNoAccess();
                });
            });
        }
    }

    @Override
    protected void handleNewMovieProgress(long progress) {
        mProgress = progress;
        if (mProgress > 0) {
            if (mViewModel.getPlayButtonVisible()) {
                mViewModel.setStartFromBeginningVisible(true);
                if (Utility.isAccessibilityEnabled(getContext())) {
                    if (getView() != null) {
                        getView().findViewById(R.id.details_extras_title).setNextFocusUpId(R.id.start_from_beginning_button);
                    }
                }
            }
            mViewModel.setPlayButtonText(StringManager.getText(StringManager.StringKey.details_continue_playing));
            if (mBaseItem != null && mBaseItem.getMetadata() != null) {
                // The percentage needs the title duration, so it is updated only when metadata is
                // present.
                mViewModel.setMovieProgress(Utility.getMovieProgressPercent(mBaseItem.getMetadata().getDuration(), mProgress));
            }
            mViewModel.setMovieProgressVisible(true);
        } else {
            mViewModel.setPlayButtonText(StringManager.getText(StringManager.StringKey.details_play));
            mViewModel.setMovieProgressVisible(false);
            mViewModel.setStartFromBeginningVisible(false);
        }
        if (Utility.isAccessibilityEnabled(getContext())) {
            if (getView() != null) {
                getView().findViewById(R.id.details_extras_title).setNextFocusUpId(R.id.start_from_beginning_button);
            }
        }
        resumeOriginalFocus();
    }

    /**
     * Starts billing for one product, and does anything only when the session manager is an
     * EETSessionSwitcherManager. A transactionType of 1 or 3 picks which confirmation popup
     * follows a completed purchase.
     */
    private void beginPurchase(int transactionType, final ProductV6 selectedProduct) {
        if (BraviaAppManager.getSessionManager() instanceof EETSessionSwitcherManager) {
            mTransactionInProgress = true;
            EETTransactionValidator transactionHandler = new EETTransactionValidator(((EETSessionSwitcherManager) BraviaAppManager.getSessionManager()).getEETSessionManager(), mParentProductId, selectedProduct.getTransactionTypeId(), selectedProduct.getVideoType());
            BillingUtility.beginPurchase(selectedProduct.getSku(), transactionHandler, new TransactionResponse<PurchaseItem>() {
                @Override
                public void onSuccess(PurchaseItem result, SuccessCode successCode) {
                    // PURCHASED shows confirmation 504 for type 1 or 506 for type 3, and marks a
                    // new movie as redeemed. PENDING stores the purchase token with the product's
                    // type ids. Other success codes go straight to the shared cleanup.
                    if (successCode == SuccessCode.PURCHASED) {
                        if (transactionType == 1) {
                            Intent data = new Intent(getActivity(), PopupActivity.class);
                            data.putExtra("POPUP_EXTRA_REQUEST_CODE", 504);
                            data.putExtra("EXTRA_TEXT", mBaseItem.getTitle());
                            data.putExtra("EXTRA_AUDIO_AVAILABLE", mAvailableAudioLanguages);
                            data.putExtra("EXTRA_SUBTITLE_AVAILABLE", mAvailableSubtitleLanguages);
                            startActivity(data);
                        } else if (transactionType == 3) {
                            Intent tvodPurchaseIntent = new Intent(getActivity(), PopupActivity.class);
                            tvodPurchaseIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", 506);
                            tvodPurchaseIntent.putExtra("EXTRA_TEXT", mBaseItem.getTitle());
                            tvodPurchaseIntent.putExtra("EXTRA_AUDIO_AVAILABLE", mAvailableAudioLanguages);
                            tvodPurchaseIntent.putExtra("EXTRA_SUBTITLE_AVAILABLE", mAvailableSubtitleLanguages);
                            startActivity(tvodPurchaseIntent);
                        }
                        BraviaAppManager.setNewMovieRedeemedFlags(getContext());
                    } else if (successCode == SuccessCode.PENDING) {
                        BraviaAppManager.setPurchaseData(getContext(), result.getPurchaseToken(), mParentProductId, selectedProduct.getTransactionTypeId(), selectedProduct.getVideoType());
                    }
                    // Success and failure both unlock orientation, clear the in-progress flag and
                    // refresh, so the new ownership is picked up.
                    unlockOrientation();
                    mTransactionInProgress = false;
                    refreshRedeemState();
                }

                @Override
                public void onFail(FailCode failCode) {
                    unlockOrientation();
                    Logger2.protectedError(TAG, TRANSACTION_FAILED + failCode.name());
                    PopupHelper.promptTransactionErrorPopup(getContext(), failCode);
                    mTransactionInProgress = false;
                    refreshRedeemState();
                }
            });
        }
    }

    /**
     * Finds the purchasable products for this title and their store options. onCompleteCheck runs
     * once on every path except a failed capability request.
     */
    private void checkTransactionAvailable(Runnable onCompleteCheck) {
        BraviaAppManager.getSessionManager().requestAllUserCapabilities(new SessionManager.ContentResponse<ArrayList<SessionManager.CapabilityType>>() {
            @Override
            public void onSuccess(final ArrayList<SessionManager.CapabilityType> object, SessionManager.RequestType requestType) {
                if (getMainActivity() != null) {
                    getMainActivity().updateUserCapabilityState(false);
                }

                mViewModel.setCapabilities(object);

                // Without the TRANSACTION capability, no products are requested.
                if (!object.contains(SessionManager.CapabilityType.TRANSACTION)) {
                    Logger2.protectedError(TAG, CAPABILITY_UNAVAILABLE);
                    onCompleteCheck.run();
                } else {
                    Logger2.protectedError(TAG, TRANSACTION_SUCCESS);
                    BraviaAppManager.getContentManager().requestProducts(mParentProductId, false, new SessionManager.ContentResponse<ArrayList<ProductV6>>() {
                        @Override
                        public void onSuccess(ArrayList<ProductV6> products, SessionManager.RequestType requestType) {
                            List<String> productList = new ArrayList<>();
                            HashMap<String, Integer> skuTransactionTypeMap = new HashMap<>();

                            // Products of transaction type 1 and type 3 are ranked separately, and
                            // in each group the highest video type wins. For example, video types
                            // 2 and 4 sort as 4, 2, so 4 is used.
                            ArrayList<ProductV6> estProducts = new ArrayList<>();
                            for (ProductV6 product : products) {
                                if (product.getTransactionTypeId() == 1) {
                                    estProducts.add(product);
                                }
                            }
                            // Highest video type first
                            Comparator<ProductV6> videoTypeComparator = (item1, item2) -> {
                                return Integer.compare(item2.getVideoType(), item1.getVideoType());
                            };
                            estProducts.sort(videoTypeComparator);
                            // A group is offered only when the user also holds the matching
                            // TRANSACTION_EST or TRANSACTION_TVOD capability. The SKU map lets
                            // each store option be matched back to its type.
                            if (!estProducts.isEmpty() && object.contains(SessionManager.CapabilityType.TRANSACTION_EST)) {
                                mViewModel.setEstProduct(estProducts.get(0));
                                skuTransactionTypeMap.put(mViewModel.getEstProduct().getSku(), 1);
                                productList.add(mViewModel.getEstProduct().getSku());
                            }

                            ArrayList<ProductV6> tvodProducts = new ArrayList<>();
                            for (ProductV6 product : products) {
                                if (product.getTransactionTypeId() == 3) {
                                    tvodProducts.add(product);
                                }
                            }
                            tvodProducts.sort(videoTypeComparator);
                            if (!tvodProducts.isEmpty() && object.contains(SessionManager.CapabilityType.TRANSACTION_TVOD)) {
                                mViewModel.setTvodProduct(tvodProducts.get(0));
                                skuTransactionTypeMap.put(mViewModel.getTvodProduct().getSku(), 3);
                                productList.add(mViewModel.getTvodProduct().getSku());
                            }

                            // With nothing to price, the store is not queried.
                            if (productList.isEmpty()) {
                                onCompleteCheck.run();
                                return;
                            }

                            BillingUtility.requestPurchaseOptions(productList, new TransactionResponse<List<PurchaseOption>>() {
                                @Override
                                public void onSuccess(List<PurchaseOption> result, SuccessCode successCode) {
                                    // Any returned option enables transactions. An empty list
                                    // leaves the flag as it was.
                                    if (result.size() > 0) {
                                        mViewModel.setTransactionEnabled(true);

                                        for (PurchaseOption option : result) {
                                            try {
                                                // An option whose SKU is not in the map makes the
                                                // Integer unboxing throw. The catch skips that
                                                // option and the loop goes on.
                                                if (skuTransactionTypeMap.get(option.getSku()) == 1) {
                                                    mViewModel.setEstPurchaseOption(option);
                                                    if (getActivity() != null && mDetailsFragmentBinding.transactionButton != null) {
                                                        // The label is set through runOnUiThread because the
                                                        // view is touched from a billing callback.
                                                        getActivity().runOnUiThread(() -> {
                                                            mDetailsFragmentBinding.transactionButton.setContentDescription(mViewModel.getEstButtonText() + ", " + StringManager.getText(StringManager.StringKey.ready_to_select));
                                                        });
                                                        // If the button already has focus, its new label is
                                                        // announced.
                                                        if (mViewModel.getFocusedViewId() == R.id.transaction_button) {
                                                            Utility.makeAccessibilityAnnouncement(getContext(), Utility.formatCtaContentDescription(mViewModel.getEstButtonText()));
                                                        }
                                                    }
                                                } else if (skuTransactionTypeMap.get(option.getSku()) == 3) {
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
                                public void onFail(FailCode failCode) {
                                    // Only SERVICE_UNAVAILABLE turns transactions off. Other fail
                                    // codes leave the flag unchanged.
                                    if (failCode == FailCode.SERVICE_UNAVAILABLE) {
                                        mViewModel.setTransactionEnabled(false);
                                    }
                                    Logger2.protectedError(TAG, SKU_FAILED + failCode.name());
                                    // Completion runs before the context check, so it still
                                    // happens when the fragment is detached.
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
                        public void onFailure(SessionManager.ErrorType errorType, String errorMessage, int error_code, Exception ex, SessionManager.RequestType responseType) {
                            Logger2.protectedLog(TAG, ERROR + errorMessage);
                            onCompleteCheck.run();
                        }

                        @Override
                        public void onUpdate(ArrayList<ProductV6> object, SessionManager.RequestType requestType) {
                        }
                    });
                }
            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String errorMessage, int error_code, Exception ex, SessionManager.RequestType responseType) {
                // onCompleteCheck is not run on this path, so mCheckedTransaction stays false and
                // handleNoAccess cannot leave the screen.
                if (errorType == SessionManager.ErrorType.SESSION) {
                    Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                }
            }

            @Override
            public void onUpdate(ArrayList<SessionManager.CapabilityType> object, SessionManager.RequestType requestType) {

            }
        });
    }

    /**
     * Loads every valid ownership for this title into the view model. On failure a back popup is
     * shown and onCompleteCheck never runs.
     */
    private void requestContentOwned(Runnable onCompleteCheck) {
        BraviaAppManager.getUserDataManager().requestAllValidOwnerships(mParentProductId, new SessionManager.ContentResponse<ArrayList<Ownership>>() {
            @Override
            public void onSuccess(ArrayList<Ownership> ownerships, SessionManager.RequestType requestType) {
                mViewModel.setupOwnerships(ownerships);
                onCompleteCheck.run();
            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String errorMessage, int error_code, Exception ex, SessionManager.RequestType responseType) {
                Logger2.protectedError(TAG, CoreUtility.constructErrorLoggerMessage(errorType, errorMessage, error_code, ex, responseType));
                promptBackPopup(new ErrorDetail.CoreError(errorType, error_code, responseType));
            }

            @Override
            public void onUpdate(ArrayList<Ownership> ownerships, SessionManager.RequestType responseType) {

            }
        });
    }

    /**
     * onReceiveMetadata may be null. It runs only after setMetadata has applied the new data. On
     * failure a back popup is shown and the callback is skipped.
     */
    private void requestMetadata(int countryId, Runnable onReceiveMetadata) {
        BraviaAppManager.getContentManager().requestMetadata(mParentProductId, countryId, new SessionManager.ContentResponse<Metadata>() {
            @Override
            public void onSuccess(Metadata object, SessionManager.RequestType requestType) {
                setMetadata(object);
                if (onReceiveMetadata != null) {
                    onReceiveMetadata.run();
                }
            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String errorMessage, int error_code, Exception ex, SessionManager.RequestType responseType) {
                Logger2.protectedError(TAG, CoreUtility.constructErrorLoggerMessage(errorType, errorMessage, error_code, ex, responseType));
                promptBackPopup(new ErrorDetail.CoreError(errorType, error_code, responseType));
            }

            @Override
            public void onUpdate(Metadata object, SessionManager.RequestType responseType) {

            }
        });
    }

    /**
     * Leaves the screen only when both checks have finished, nothing is redeemable, purchasable or
     * owned, and no credits were held. It goes back when the back stack holds more than one entry,
     * otherwise it goes home.
     */
    private void handleNoAccess() {
        if (mCheckedTransaction && !mViewModel.isRedeemAvailable() && !mViewModel.isEstTransactionAvailable() && !mViewModel.isTvodTransactionAvailable() && creditsBeforeRedeem <= 0 && mViewModel.getPrimaryOwnership() == null && mCheckedOwnership) {

            if (getMainActivity() == null) {
                return;
            }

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
     * Focus is requested 50 ms after the button is made visible. The view can be destroyed during
     * the delay, so the root and the button are looked up again.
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
     * With an expiry, a never-played rental shows its availability date in local time, and a
     * started one shows the hours and minutes left. Without an expiry the status is still shown,
     * with its existing text.
     */
    private void requestPlaybackWindow(int parentProductId, int quality, int transactionType) {
        BraviaAppManager.getUserDataManager().requestPlaybackWindow(parentProductId, quality, transactionType, new SessionManager.ContentResponse<UserDataManager.PlaybackWindowVideoResponse>() {
            @Override
            public void onSuccess(UserDataManager.PlaybackWindowVideoResponse object, SessionManager.RequestType requestType) {
                if (!Utility.isEmptyOrNull(object.getUtcExpiryDate())) {
                    if (Utility.isEmptyOrNull(object.getFirstPlayed())) {
                        mViewModel.setTvodStatusText(StringManager.format(StringManager.StringKey.rental_date_availability, Utility.getLocalTimeFromUTC(object.getUtcExpiryDate())));
                    } else {
                        mViewModel.setTvodStatusText(StringManager.format(StringManager.StringKey.rental_time_remaining, object.getOwnershipExpiryHoursRemaining(), object.getOwnershipExpiryMinutesRemaining()));
                    }
                }
                mViewModel.setTvodStatusVisible(true);
            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String errorMessage, int error_code, Exception ex, SessionManager.RequestType responseType) {
                // The status is hidden on any failure. Session errors also go to the session error
                // handler.
                if (errorType == SessionManager.ErrorType.SESSION) {
                    Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                }
                mViewModel.setTvodStatusVisible(false);
            }

            @Override
            public void onUpdate(UserDataManager.PlaybackWindowVideoResponse object, SessionManager.RequestType requestType) {

            }
        });
    }

    @Override
    protected void onLoadTitleImageComplete() {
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

    @Override
    protected void updateDownloadProgress(int progress) {
        final int correctedProgress = (progress < 0)? 0 : progress;
        mDownloadProgressCircleViewModel.setProgress(correctedProgress);
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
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
