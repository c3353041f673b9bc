/*
 * Gives typed access to every view of the details_fragment layout, to two nested layout bindings,
 * and to three observable view-model slots. Callers get an instance either from inflate, which
 * creates the view tree, or from bind, which attaches to a view already inflated from that layout.
 * Both paths hand back a concrete subclass. The view-model setters are abstract, so each subclass
 * decides how a new model is observed and when views refresh; the getters here only return the
 * stored fields. The constructor fixes all view references once, so they cannot be swapped
 * afterwards.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel;
import com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel;
import com.obratia.core_ui.databinding.DownloadProgressCircleBinding;
import com.obratia.core_ui.viewmodels.DownloadProgressCircleViewModel;

/**
 * Subclasses pass the located views to the protected constructor and implement the three setters.
 * The public fields let callers reach views directly, without looking them up by id.
 */
public abstract class DetailsFragmentBinding extends ViewDataBinding {
    /**
     * Every view field is final, marked non-null, and assigned only in the constructor.
     */
    @NonNull
    public final RelativeLayout bookmarkButton;
    @NonNull
    public final ImageView contentRankingDislikeIcon;
    @NonNull
    public final ImageView contentRankingLikeIcon;
    @NonNull
    public final TextView detailsAudioAvailable;
    @NonNull
    public final TextView detailsAvailabilityMessage;
    /**
     * Held as the base View type, like the other fields declared as View, so any widget-specific
     * call on it needs a cast.
     */
    @NonNull
    public final View detailsBackground;
    @NonNull
    public final LinearLayout detailsButtonLayout;
    @NonNull
    public final TextView detailsCast;
    @NonNull
    public final TextView detailsCastTitle;
    @NonNull
    public final RelativeLayout detailsContainer;
    @NonNull
    public final View detailsContentArea;
    @NonNull
    public final TextView detailsContentWarningText;
    @NonNull
    public final TextView detailsCopyright;
    @NonNull
    public final TextView detailsDirector;
    @NonNull
    public final TextView detailsDirectorTitle;
    @NonNull
    public final RelativeLayout detailsDownloadIcon;
    @NonNull
    public final RelativeLayout detailsExtrasContainer;
    @NonNull
    public final TextView detailsExtrasTitle;
    @NonNull
    public final TextView detailsGenre;
    @NonNull
    public final RelativeLayout detailsIconDetails;
    @NonNull
    public final ConstraintLayout detailsIconLayout;
    @NonNull
    public final TextView detailsIconText;
    @NonNull
    public final ImageView detailsImaxDts;
    @NonNull
    public final TextView detailsInfo;
    @NonNull
    public final LinearLayout detailsInfoLayout;
    @NonNull
    public final ProgressBar detailsLoading;
    @NonNull
    public final ImageView detailsPackshot;
    @NonNull
    public final ImageView detailsPlayButtonIcon;
    /**
     * A nested binding rather than a view. Its own views and variables are reached through this
     * object, and its view through getRoot().
     */
    @NonNull
    public final DownloadProgressCircleBinding detailsProgressCircle;
    @NonNull
    public final ImageView detailsRedeemButtonIcon;
    @NonNull
    public final TextView detailsRedeemText;
    @NonNull
    public final ProgressBar detailsResumeProgressBar;
    @NonNull
    public final NestedScrollView detailsScrollview;
    @NonNull
    public final RelativeLayout detailsSeeLess;
    @NonNull
    public final TextView detailsSeeLessTextview;
    @NonNull
    public final View detailsSeeMore;
    @NonNull
    public final ConstraintLayout detailsSeeMoreRankingLayout;
    @NonNull
    public final TextView detailsSeeMoreTextview;
    @NonNull
    public final TextView detailsSubtitleAvailable;
    @NonNull
    public final View detailsSynopsis;
    @NonNull
    public final TextView detailsSynopsisBody;
    @NonNull
    public final RelativeLayout detailsSynopsisLarge;
    @NonNull
    public final TextView detailsSynopsisSmall;
    @NonNull
    public final LinearLayout detailsSynopsisWrapper;
    @NonNull
    public final ImageView detailsTitleImage;
    @NonNull
    public final RelativeLayout detailsTitleLayout;
    @NonNull
    public final TextView detailsTitleText;
    @NonNull
    public final RelativeLayout detailsTitles;
    @NonNull
    public final ImageView detailsTransactionButtonIcon;
    @NonNull
    public final RelativeLayout detailsTransactionButtonIconLayout;
    @NonNull
    public final TextView detailsTransactionButtonText;
    @NonNull
    public final ImageView detailsTvodButtonIcon;
    @NonNull
    public final RelativeLayout detailsTvodButtonIconLayout;
    @NonNull
    public final TextView detailsTvodButtonText;
    @NonNull
    public final ConstraintLayout dislikeButton;
    @NonNull
    public final TextView dislikeButtonText;
    @NonNull
    public final ImageView downloadIcon;
    @NonNull
    public final LinearLayout downloadIconContainer;
    @NonNull
    public final TextView downloadIconText;
    @NonNull
    public final View extraCarousel;
    @NonNull
    public final ImageView iconDetails;
    @NonNull
    public final ImageView iconRedeem;
    @NonNull
    public final ImageView iconTrailer;
    @NonNull
    public final ConstraintLayout likeButton;
    @NonNull
    public final TextView likeButtonText;
    @NonNull
    public final View overlayBottom;
    @NonNull
    public final View overlaySide;
    @NonNull
    public final RelativeLayout playButton;
    @NonNull
    public final ImageView playButtonBg;
    @NonNull
    public final ImageView playButtonIconFocused;
    @NonNull
    public final RelativeLayout playButtonIconLayout;
    @NonNull
    public final ImageView playButtonLogoBg;
    @NonNull
    public final TextView playButtonText;
    @NonNull
    public final RelativeLayout playButtonTextBgLayout;
    @NonNull
    public final RelativeLayout playResumeButtonLayout;
    @NonNull
    public final RelativeLayout playTrailerButton;
    @NonNull
    public final TextView playTrailerButtonText;
    @NonNull
    public final RelativeLayout pureStreamBadgeContainer;
    @NonNull
    public final RelativeLayout redeemButton;
    @NonNull
    public final RelativeLayout redeemIconDetails;
    @NonNull
    public final TextView redeemIconText;
    @NonNull
    public final RelativeLayout rentalStatus;
    @NonNull
    public final TextView rentalStatusMessage;
    @NonNull
    public final RelativeLayout rentalStatusWrapper;
    @NonNull
    public final RelativeLayout startFromBeginningButton;
    @NonNull
    public final TextView startFromBeginningButtonText;
    /**
     * Another nested binding. It is typed by its own binding class, so its views are reached as
     * fields of this object.
     */
    @NonNull
    public final DetailsVamTopDetailsBinding topVamDetails;
    @NonNull
    public final RelativeLayout trailerIconDetails;
    @NonNull
    public final TextView trailerIconText;
    @NonNull
    public final RelativeLayout transactionButton;
    @NonNull
    public final ImageView transactionButtonBg;
    @NonNull
    public final ImageView transactionButtonDot;
    @NonNull
    public final TextView transactionButtonText;
    @NonNull
    public final RelativeLayout tvodButton;
    @NonNull
    public final ImageView tvodButtonBg;
    @NonNull
    public final ImageView tvodButtonDot;
    @NonNull
    public final TextView tvodButtonText;
    @NonNull
    public final TextView tvodStatusText;
    @Bindable
    protected DetailsFragmentViewModel mViewModel;
    /**
     * Same as mViewModel: a bindable slot that stays null until a subclass assigns it.
     */
    @Bindable
    protected ExtrasTopDetailsViewModel mTopDetailsViewModel;
    /**
     * Likely meant for the nested progress-circle binding, but nothing in this class passes it on;
     * any forwarding belongs to the subclass's setter.
     */
    @Bindable
    protected DownloadProgressCircleViewModel mDownloadProgressCircleViewModel;

    /**
     * Each argument is stored in the field of the same name. A subclass passing views out of this
     * order, where neighbouring types match, binds the wrong view with no compile error.
     * _localFieldCount sizes the superclass slots used to observe objects.
     */
    protected DetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout bookmarkButton, ImageView contentRankingDislikeIcon,
        ImageView contentRankingLikeIcon, TextView detailsAudioAvailable,
        TextView detailsAvailabilityMessage, View detailsBackground,
        LinearLayout detailsButtonLayout, TextView detailsCast, TextView detailsCastTitle,
        RelativeLayout detailsContainer, View detailsContentArea,
        TextView detailsContentWarningText, TextView detailsCopyright, TextView detailsDirector,
        TextView detailsDirectorTitle, RelativeLayout detailsDownloadIcon,
        RelativeLayout detailsExtrasContainer, TextView detailsExtrasTitle,
        TextView detailsGenre, RelativeLayout detailsIconDetails,
        ConstraintLayout detailsIconLayout, TextView detailsIconText, ImageView detailsImaxDts,
        TextView detailsInfo, LinearLayout detailsInfoLayout, ProgressBar detailsLoading,
        ImageView detailsPackshot, ImageView detailsPlayButtonIcon,
        DownloadProgressCircleBinding detailsProgressCircle, ImageView detailsRedeemButtonIcon,
        TextView detailsRedeemText, ProgressBar detailsResumeProgressBar,
        NestedScrollView detailsScrollview, RelativeLayout detailsSeeLess,
        TextView detailsSeeLessTextview, View detailsSeeMore,
        ConstraintLayout detailsSeeMoreRankingLayout, TextView detailsSeeMoreTextview,
        TextView detailsSubtitleAvailable, View detailsSynopsis, TextView detailsSynopsisBody,
        RelativeLayout detailsSynopsisLarge, TextView detailsSynopsisSmall,
        LinearLayout detailsSynopsisWrapper, ImageView detailsTitleImage,
        RelativeLayout detailsTitleLayout, TextView detailsTitleText, RelativeLayout detailsTitles,
        ImageView detailsTransactionButtonIcon,
        RelativeLayout detailsTransactionButtonIconLayout,
        TextView detailsTransactionButtonText, ImageView detailsTvodButtonIcon,
        RelativeLayout detailsTvodButtonIconLayout, TextView detailsTvodButtonText,
        ConstraintLayout dislikeButton, TextView dislikeButtonText, ImageView downloadIcon,
        LinearLayout downloadIconContainer, TextView downloadIconText, View extraCarousel,
        ImageView iconDetails, ImageView iconRedeem, ImageView iconTrailer,
        ConstraintLayout likeButton, TextView likeButtonText, View overlayBottom,
        View overlaySide, RelativeLayout playButton, ImageView playButtonBg,
        ImageView playButtonIconFocused, RelativeLayout playButtonIconLayout,
        ImageView playButtonLogoBg, TextView playButtonText,
        RelativeLayout playButtonTextBgLayout, RelativeLayout playResumeButtonLayout,
        RelativeLayout playTrailerButton, TextView playTrailerButtonText,
        RelativeLayout pureStreamBadgeContainer, RelativeLayout redeemButton,
        RelativeLayout redeemIconDetails, TextView redeemIconText, RelativeLayout rentalStatus,
        TextView rentalStatusMessage, RelativeLayout rentalStatusWrapper,
        RelativeLayout startFromBeginningButton, TextView startFromBeginningButtonText,
        DetailsVamTopDetailsBinding topVamDetails, RelativeLayout trailerIconDetails,
        TextView trailerIconText, RelativeLayout transactionButton,
        ImageView transactionButtonBg, ImageView transactionButtonDot,
        TextView transactionButtonText, RelativeLayout tvodButton, ImageView tvodButtonBg,
        ImageView tvodButtonDot, TextView tvodButtonText, TextView tvodStatusText) {
        // Must run before the field assignments, so the superclass is set up before any view
        // reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmarkButton = bookmarkButton;
        this.contentRankingDislikeIcon = contentRankingDislikeIcon;
        this.contentRankingLikeIcon = contentRankingLikeIcon;
        this.detailsAudioAvailable = detailsAudioAvailable;
        this.detailsAvailabilityMessage = detailsAvailabilityMessage;
        this.detailsBackground = detailsBackground;
        this.detailsButtonLayout = detailsButtonLayout;
        this.detailsCast = detailsCast;
        this.detailsCastTitle = detailsCastTitle;
        this.detailsContainer = detailsContainer;
        this.detailsContentArea = detailsContentArea;
        this.detailsContentWarningText = detailsContentWarningText;
        this.detailsCopyright = detailsCopyright;
        this.detailsDirector = detailsDirector;
        this.detailsDirectorTitle = detailsDirectorTitle;
        this.detailsDownloadIcon = detailsDownloadIcon;
        this.detailsExtrasContainer = detailsExtrasContainer;
        this.detailsExtrasTitle = detailsExtrasTitle;
        this.detailsGenre = detailsGenre;
        this.detailsIconDetails = detailsIconDetails;
        this.detailsIconLayout = detailsIconLayout;
        this.detailsIconText = detailsIconText;
        this.detailsImaxDts = detailsImaxDts;
        this.detailsInfo = detailsInfo;
        this.detailsInfoLayout = detailsInfoLayout;
        this.detailsLoading = detailsLoading;
        this.detailsPackshot = detailsPackshot;
        this.detailsPlayButtonIcon = detailsPlayButtonIcon;
        this.detailsProgressCircle = detailsProgressCircle;
        this.detailsRedeemButtonIcon = detailsRedeemButtonIcon;
        this.detailsRedeemText = detailsRedeemText;
        this.detailsResumeProgressBar = detailsResumeProgressBar;
        this.detailsScrollview = detailsScrollview;
        this.detailsSeeLess = detailsSeeLess;
        this.detailsSeeLessTextview = detailsSeeLessTextview;
        this.detailsSeeMore = detailsSeeMore;
        this.detailsSeeMoreRankingLayout = detailsSeeMoreRankingLayout;
        this.detailsSeeMoreTextview = detailsSeeMoreTextview;
        this.detailsSubtitleAvailable = detailsSubtitleAvailable;
        this.detailsSynopsis = detailsSynopsis;
        this.detailsSynopsisBody = detailsSynopsisBody;
        this.detailsSynopsisLarge = detailsSynopsisLarge;
        this.detailsSynopsisSmall = detailsSynopsisSmall;
        this.detailsSynopsisWrapper = detailsSynopsisWrapper;
        this.detailsTitleImage = detailsTitleImage;
        this.detailsTitleLayout = detailsTitleLayout;
        this.detailsTitleText = detailsTitleText;
        this.detailsTitles = detailsTitles;
        this.detailsTransactionButtonIcon = detailsTransactionButtonIcon;
        this.detailsTransactionButtonIconLayout = detailsTransactionButtonIconLayout;
        this.detailsTransactionButtonText = detailsTransactionButtonText;
        this.detailsTvodButtonIcon = detailsTvodButtonIcon;
        this.detailsTvodButtonIconLayout = detailsTvodButtonIconLayout;
        this.detailsTvodButtonText = detailsTvodButtonText;
        this.dislikeButton = dislikeButton;
        this.dislikeButtonText = dislikeButtonText;
        this.downloadIcon = downloadIcon;
        this.downloadIconContainer = downloadIconContainer;
        this.downloadIconText = downloadIconText;
        this.extraCarousel = extraCarousel;
        this.iconDetails = iconDetails;
        this.iconRedeem = iconRedeem;
        this.iconTrailer = iconTrailer;
        this.likeButton = likeButton;
        this.likeButtonText = likeButtonText;
        this.overlayBottom = overlayBottom;
        this.overlaySide = overlaySide;
        this.playButton = playButton;
        this.playButtonBg = playButtonBg;
        this.playButtonIconFocused = playButtonIconFocused;
        this.playButtonIconLayout = playButtonIconLayout;
        this.playButtonLogoBg = playButtonLogoBg;
        this.playButtonText = playButtonText;
        this.playButtonTextBgLayout = playButtonTextBgLayout;
        this.playResumeButtonLayout = playResumeButtonLayout;
        this.playTrailerButton = playTrailerButton;
        this.playTrailerButtonText = playTrailerButtonText;
        this.pureStreamBadgeContainer = pureStreamBadgeContainer;
        this.redeemButton = redeemButton;
        this.redeemIconDetails = redeemIconDetails;
        this.redeemIconText = redeemIconText;
        this.rentalStatus = rentalStatus;
        this.rentalStatusMessage = rentalStatusMessage;
        this.rentalStatusWrapper = rentalStatusWrapper;
        this.startFromBeginningButton = startFromBeginningButton;
        this.startFromBeginningButtonText = startFromBeginningButtonText;
        this.topVamDetails = topVamDetails;
        this.trailerIconDetails = trailerIconDetails;
        this.trailerIconText = trailerIconText;
        this.transactionButton = transactionButton;
        this.transactionButtonBg = transactionButtonBg;
        this.transactionButtonDot = transactionButtonDot;
        this.transactionButtonText = transactionButtonText;
        this.tvodButton = tvodButton;
        this.tvodButtonBg = tvodButtonBg;
        this.tvodButtonDot = tvodButtonDot;
        this.tvodButtonText = tvodButtonText;
        this.tvodStatusText = tvodStatusText;
    }

    /**
     * Left to subclasses. getViewModel reads only mViewModel, so an implementation that never
     * assigns that field makes the getter return null.
     */
    public abstract void setViewModel(@Nullable DetailsFragmentViewModel viewModel);
    /**
     * Returns the stored reference as is, or null before any model has been set.
     */
    @Nullable
    public DetailsFragmentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Same pattern: implemented by the subclass and read back through mTopDetailsViewModel.
     */
    public abstract void setTopDetailsViewModel(@Nullable ExtrasTopDetailsViewModel topDetailsViewModel);
    @Nullable
    public ExtrasTopDetailsViewModel getTopDetailsViewModel() {
        return mTopDetailsViewModel;
    }

    /**
     * Same pattern: implemented by the subclass and read back through
     * mDownloadProgressCircleViewModel.
     */
    public abstract void setDownloadProgressCircleViewModel(@Nullable DownloadProgressCircleViewModel downloadProgressCircleViewModel);
    @Nullable
    public DownloadProgressCircleViewModel getDownloadProgressCircleViewModel() {
        return mDownloadProgressCircleViewModel;
    }

    /**
     * Uses the app-wide default component from DataBindingUtil, which is null unless one was set.
     */
    @NonNull
    public static DetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes an explicit component and inflates R.layout.details_fragment. The new view is attached
     * to root only when attachToRoot is true, and the binding for that view is returned.
     */
    @NonNull
    @Deprecated
    public static DetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DetailsFragmentBinding>inflateInternal(inflater, R.layout.details_fragment, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so parent layout params are not applied. The
     * caller adds getRoot() to the hierarchy itself.
     */
    @NonNull
    public static DetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DetailsFragmentBinding>inflateInternal(inflater, R.layout.details_fragment, null, false, component);
    }
    /**
     * For a view already inflated from details_fragment, such as a fragment's root. It uses the
     * default component, just as inflate does.
     */
    public static DetailsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binding mapper which class to build for the view, and the result
        // is cast to this type.
        return (DetailsFragmentBinding)bind(component, view, R.layout.details_fragment);
    }
}
