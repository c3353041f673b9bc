/*
 * Backs a title details screen through Android data binding. It holds metadata text, image URLs,
 * visibility flags, opacities and purchase state in fields, and exposes them through @Bindable
 * getters that the layout reads. Most setters store a value and then call notifyPropertyChanged
 * with generated binding ids, or notifyChange to refresh every binding. Clicks and focus changes
 * go to the listeners passed to the constructor. Purchase, rental, redeem and download
 * availability are worked out on each read from the flags set by setCapabilities, the ownership
 * chosen in setupOwnerships, the transaction types, and the app manager's credit count and pending
 * checks, so those inputs must be set before the layout reads the results.
 */
package com.obratia.bravialounge.viewmodels;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.utils.BillingUtility;
import com.obratia.core_ui.utility.Rembrandt;
import com.obratia.core.BaseSession;
import com.obratia.core.data.Metadata;
import com.obratia.core.data.StreamCandidate;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core.data.ProductItem;
import com.obratia.transactionlibrary.TransactionManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the click and focus listener interfaces so a layout can pass this view model itself
 * as the listener; both callbacks hand the event on to the listeners stored in the constructor.
 */
public class DetailsFragmentViewModel extends BaseViewModel implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Icon types exposed to the layout bindings.
     */
    @Bindable
    public static final IconType ICON_TYPE_REDEEM = IconType.REDEEM;
    @Bindable
    public static final IconType ICON_TYPE_TRAILER = IconType.TRAILER;

    /**
     * Alpha for enabled or available controls. DESELECTED_OPACITY is used when a control is
     * disabled or unavailable, or when a purchase or rental is pending.
     */
    public static final float SELECTED_OPACITY = 0.87f;
    public static final float DESELECTED_OPACITY = 0.4f;
    /**
     * Returned as the button text by getEstButtonText and getTvodButtonText when no product has
     * been set.
     */
    private String EMPTY_SKU = "EMPTY SKU";
    /**
     * onClick calls this listener directly, so it must be non-null whenever a click can reach
     * onClick; buttonClicked skips the call when it is null.
     */
    private View.OnClickListener mOnClickListener;
    private View.OnFocusChangeListener mOnFocusChangeListener;

    @Bindable
    private String mTitle;
    @Bindable
    private String mSynopsis;
    @Bindable
    private String mDuration;
    @Bindable
    private String mReleaseYear;
    @Bindable
    private String mRating;
    /**
     * Kept as the raw list so getGenres can join the names again on each read.
     */
    private List<Metadata.Genre> mGenres;
    @Bindable
    private String mDirector;
    @Bindable
    private String mCreditsString;
    @Bindable
    private String mActors;
    private String mBackgroundUrl;
    private String mTitleImageUrl;
    @Bindable
    private String mPackshotUrl;
    /**
     * Passed to the pending checks together with each product code; setting it sends no binding
     * notification.
     */
    private int mParentProductId;
    @Bindable
    private String mCopyright;
    /**
     * Stays null until setupOwnerships runs, and arePlayButtonsLoaded tests exactly that.
     */
    private ArrayList<StreamCandidate> mOwnerships;
    /**
     * Null means the title is not owned, which is one condition of the purchase, rental and redeem
     * checks; setupOwnerships fills it by priority.
     */
    private StreamCandidate mPrimaryOwnership;
    /**
     * Transaction sequence codes offered for the title: contains(1) gates purchase and redeem, and
     * contains(3) gates rental.
     */
    private List<Integer> mTransactionTypes;
    private boolean mAccessibilityEnabled = false;
    private boolean mSynopsisFocused = false;
    private boolean mPlayButtonVisible = false;
    private boolean mIsPlayEnabled;
    private boolean mIsTransactionEnabled = false;
    private boolean mTransactionCapability = false;
    private boolean mCreditEstCapability = false;
    private boolean mSvodCapability = false;
    private String mPlayButtonText;
    @Bindable
    private String mQuality;
    private ProductItem mEstProduct = null;
    private TransactionManager.ProductInfo mEstPurchaseOption = null;
    private boolean mEstTransactionCapability = false;
    private ProductItem mTvodProduct = null;
    private TransactionManager.ProductInfo mTvodPurchaseOption = null;
    private boolean mTvodTransactionCapability = false;
    private boolean mIsTvodStatusVisible = false;
    private String mTvodStatusText;
    private String mDetailsAvailabilityMessage;
    private String mBookmarkButtonText;
    private String mDetailsButtonText;
    private String mDetailsRedeemText;
    private boolean mDownloadCapabilityEST = false;
    private boolean mDownloadCapabilitySVOD = false;
    private boolean mDownloadCapabilityTVOD = false;
    private boolean mDownloadCapabilityFVOD = false;
    private boolean mBypassCreditTransactionVisibilityCheckCapability = false;
    private String mDetailsContentWarningText;
    private String mDetailsCastTitleText;
    private String mDetailsDirectorTitleText;
    private String mDetailsPlayTrailerButtonText;
    private String mDetailsExtrasTitleText;
    private String mDetailsSeeLessText;
    private String mDetailsSeeMoreText;
    private String mLikeButtonText;
    private String mDislikeButtonText;
    private String mDetailsStartFromBeginningText;
    private String mPortraitDetailsIconText;
    private String mPortraitTrailerIconText;
    private String mPortraitRedeemIconText;
    private String mPortraitDownloadIconText;
    /**
     * The four color strings start empty and are only handed to bindings through their getters.
     */
    private String mUnfocusColor = "";
    private String mFocusColor = "";
    private String mUnfocusTextColor = "";
    private String mFocusTextColor = "";
    private boolean mIsSynopsisExpanded = false;
    private boolean mIsContentAreaVisible = false;
    private boolean mIsPackshotVisible = true;
    private boolean mIsTitleVisible = true;
    private boolean mIsStartFromBeginningVisible = false;
    private boolean mIsPlayTrailerVisible = false;
    private boolean mIsExtrasLoaded = false;
    private boolean mIsExtrasVisible = false;
    private boolean mIsExtrasDetailsVisible = false;
    private boolean mIsDetailContentVisible = true;
    private boolean mIsExtrasTitleVisible = true;
    private boolean mIsDetailsContainerVisible = false;
    private boolean mIsDetailsLoadingBarVisible = false;
    private boolean mIsMovieProgressVisible = false;
    private boolean mIsIMAXDTSIconVisible = false;
    private boolean mIsPortraitSynopsisVisible = false;
    private boolean mIsContentRankingVisible = false;
    /**
     * -1 means unrated, 1 liked and 0 disliked, as read by setContentRanking and the like and
     * dislike drawable helpers.
     */
    private int mContentRanking = -1;
    private String mSynopsisContentDescription;
    private boolean mDownloadVisible = false;
    private int mDownloadButtonResource = R.mipmap.ic_download;
    @Bindable
    private String mAudioLanguagesList;
    /**
     * Read from StringManager once, when the instance is created, and used as the first part of
     * the audio language text.
     */
    private final String AUDIO_PREFIX = StringManager.getText(StringManager.StringKey.details_audio_languages);
    @Bindable
    private String mSubtitleLanguagesList;
    private final String SUBTITLE_PREFIX = StringManager.getText(StringManager.StringKey.details_subtitle_languages);
    /**
     * The trailer starts dimmed because the trailer starts hidden; setPlayTrailerVisible keeps the
     * two in step afterwards.
     */
    private float mTrailerOpacity = DESELECTED_OPACITY;
    private float mDownloadOpacity = SELECTED_OPACITY;
    private float mRedeemOpacity = SELECTED_OPACITY;
    @Bindable
    private int mMovieProgress;
    /**
     * Null until setDownloadState runs, and isDownloading treats null as not downloading.
     */
    private VideoPlayerDownloader.DownloadState mDownloadState;

    /**
     * The empty transaction type list lets the availability getters call contains before
     * setTransactionTypes runs; the progress starts at zero.
     */
    public DetailsFragmentViewModel(View.OnClickListener onClickListener, View.OnFocusChangeListener onFocusChangeListener) {
        super();
        mTransactionTypes = new ArrayList<>();
        mPrimaryOwnership = null;
        mOnClickListener = onClickListener;
        mOnFocusChangeListener = onFocusChangeListener;
        mMovieProgress = 0;
    }

    @Override
    public void onClick(View view) {
        mOnClickListener.onClick(view);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Passes the view and the fragment's listener to the two-argument onFocusChange from
        // BaseViewModel first, so the base focus handling runs before the listener sees the event.
        onFocusChange(v, mOnFocusChangeListener);
        mOnFocusChangeListener.onFocusChange(v, hasFocus);
    }

    @Bindable
    public int getFocusedViewId() {
        // mFocusedViewId is held by BaseViewModel; the focus getters further down compare it with
        // specific view ids.
        return mFocusedViewId;
    }

    @Override
    public void setFocusedViewId(int focusedViewId) {
        // Stores the id in the base class, then sends six binding ids so the bindings registered
        // under them read their values again.
        super.setFocusedViewId(focusedViewId);
        notifyPropertyChanged(478);
        notifyPropertyChanged(253);
        notifyPropertyChanged(252);
        notifyPropertyChanged(134);
        notifyPropertyChanged(133);
        notifyPropertyChanged(530);
    }

    @Bindable
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
        notifyPropertyChanged(545);
    }

    @Bindable
    public String getDuration() {
        return mDuration;
    }

    public void setDuration(String duration) {
        // Stores the text already converted by Utility.parseHourMinutesDuration, so getDuration
        // returns the formatted value rather than the raw input. The second id is also sent by the
        // year, rating, genre and quality setters.
        this.mDuration = Utility.parseHourMinutesDuration(duration);
        notifyPropertyChanged(153);
        notifyPropertyChanged(284);
    }

    @Bindable
    public String getReleaseYear() {
        return mReleaseYear;
    }

    public void setReleaseYear(String releaseYear) {
        this.mReleaseYear = releaseYear;
        notifyPropertyChanged(450);
        notifyPropertyChanged(284);
    }

    @Bindable
    public String getRating() {
        return mRating;
    }

    public void setRating(String rating) {
        this.mRating = rating;
        notifyPropertyChanged(436);
        notifyPropertyChanged(284);
    }

    @Bindable
    public String getSynopsis() {
        return mSynopsis;
    }

    public void setSynopsis(String synopsis) {
        this.mSynopsis = synopsis;
        notifyPropertyChanged(528);
    }

    @Bindable
    public String getQuality() {
        return mQuality;
    }

    /**
     * Takes the first tag that matches, in priority order: "imax" (only when allowUltraHdDts is
     * true) gives "4K" and turns on the icon flag read by getIMAXDTSIconVisible, then "hdr", "sdr"
     * and "h264". No match leaves mQuality null. Example: tags ["imax","hdr"] with allowUltraHdDts
     * false skip the first branch and give "4K HDR". deliveryTags must be non-null.
     */
    public void setQuality(List<String> deliveryTags, boolean allowUltraHdDts) {
        // Reset first so the icon hides whenever the first branch is not taken.
        mIsIMAXDTSIconVisible = false;
        if (deliveryTags.contains("imax") && allowUltraHdDts) {
            mQuality = "4K";
            mIsIMAXDTSIconVisible = true;
        } else if (deliveryTags.contains("hdr")) {
            mQuality = "4K HDR";
        } else if (deliveryTags.contains("sdr")) {
            mQuality = "4K SDR";
        } else if (deliveryTags.contains("h264")) {
            mQuality = "HD";
        } else {
            mQuality = null;
        }
        notifyPropertyChanged(435);
        notifyPropertyChanged(221);
        notifyPropertyChanged(284);
    }

    @Bindable
    public String getPackshotUrl() {
        return mPackshotUrl;
    }

    public void setPackshotUrl(String packshotUrl) {
        this.mPackshotUrl = packshotUrl;

        // notifyChange refreshes every binding on this object, not only the packshot.
        notifyChange();
    }

    @Bindable
    public int getParentProductId() {
        return mParentProductId;
    }

    public void setParentProductId(int parentProductId) {
        // Read by the pending checks on each call; no notification is sent, so bindings see the
        // new id only at their next refresh.
        this.mParentProductId = parentProductId;
    }

    @Bindable
    public String getCopyright() {
        return mCopyright;
    }

    public void setCopyright(String copyright) {
        this.mCopyright = copyright;
        notifyPropertyChanged(85);
    }

    @Bindable
    public String getGenres() {
        // Joins the genre names with ", " and adds no separator after the last one; a null list
        // gives an empty string. Example: Drama and Comedy give "Drama, Comedy".
        String genresList = "";
        if (mGenres != null) {
            for (int i = 0; i < mGenres.size(); i++) {
                genresList += mGenres.get(i).getGenre();
                if (i < mGenres.size() - 1) {
                    genresList += ", ";
                }
            }
        }
        return genresList;
    }

    public int getGenresVisibility() {
        // Builds the genre string again and uses GONE so the empty row takes no layout space.
        return Utility.isEmptyOrNull(getGenres()) ? View.GONE : View.VISIBLE;
    }

    public void setGenres(List<Metadata.Genre> genres) {
        this.mGenres = genres;
        notifyPropertyChanged(202);
        notifyPropertyChanged(284);
    }

    @Bindable
    public String getDirector() {
        return mDirector;
    }

    public void setDirector(String director) {
        this.mDirector = director;
        notifyPropertyChanged(129);
    }

    @Bindable
    public String getActors() {
        return mActors;
    }

    public void setActors(String actors) {
        this.mActors = actors;
        notifyPropertyChanged(8);
    }

    @Bindable
    public String getCreditsString() {
        return mCreditsString;
    }

    public void setCreditsString(int credits, String creditString) {
        // creditString is a format pattern that receives credits as its argument, and the result
        // is uppercased. Example: pattern "%d credits" with 3 gives "3 CREDITS".
        this.mCreditsString = String.format(creditString, credits).toUpperCase();
        notifyPropertyChanged(94);
    }

    public static void loadPackshot(ImageView imageView, String url, int resourceId) {
        // Clears the current drawable before loading, so a reused view does not show the previous
        // image while the new one loads.
        imageView.setImageDrawable(null);

        Rembrandt.getInstance().load(url).noFade().into(imageView);
    }

    @Bindable
    public String getBackgroundUrl() {
        return mBackgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.mBackgroundUrl = backgroundUrl;

        notifyChange();
    }

    @Bindable
    public String getTitleImageUrl() {
        return mTitleImageUrl;
    }

    public void setTitleImageUrl(String titleImageUrl) {
        this.mTitleImageUrl = titleImageUrl;

        notifyChange();
    }

    /**
     * Static helper that the layout binds image URLs to. It clears the view first, and an empty or
     * null url loads the default background gradient so the view still gets a background.
     */
    public static void loadDetailsImageUrl(ImageView imageView, String url) {
        imageView.setImageDrawable(null);
        if (!Utility.isEmptyOrNull(url)) {
            Rembrandt.getInstance().load(url).noFade().into(imageView);
        } else {
            Rembrandt.getInstance().load(R.mipmap.default_background_gradient).noFade().into(imageView);
        }
    }

    /**
     * Turns the session access types into separate flags. Each flag becomes whether the list
     * contains its type, so a type missing from the list switches that flag off. The list must be
     * non-null.
     */
    public void setCapabilities(ArrayList<BaseSession.AccessType> capabilities) {
        setTransactionCapability(capabilities.contains(BaseSession.AccessType.TRANSACTION));
        setCreditEstCapability(capabilities.contains(BaseSession.AccessType.CREDIT_EST));
        setEstTransactionCapability(capabilities.contains(BaseSession.AccessType.TRANSACTION_EST));
        setTvodTransactionCapability(capabilities.contains(BaseSession.AccessType.TRANSACTION_TVOD));
        setSvodCapability(capabilities.contains(BaseSession.AccessType.SVOD));
        setBypassCreditTransactionVisibilityCheckCapability(capabilities.contains(BaseSession.AccessType.BYPASS_CREDIT_TRANSACTION_VISIBILITY_CHECK));
        setDownloadESTCapability(capabilities.contains(BaseSession.AccessType.DOWNLOAD_EST));
        setDownloadSVODCapability(capabilities.contains(BaseSession.AccessType.DOWNLOAD_SVOD));
        setDownloadFVODCapability(capabilities.contains(BaseSession.AccessType.DOWNLOAD_FVOD));
        setDownloadTVODCapability(capabilities.contains(BaseSession.AccessType.DOWNLOAD_TVOD));
    }

    /**
     * Click entry for bindings that call a method; unlike onClick, it ignores the click when no
     * listener is set.
     */
    public void buttonClicked(View view) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }

    public void setPlayButtonVisible(boolean visible) {
        mPlayButtonVisible = visible;
        notifyPropertyChanged(374);
    }

    @Bindable
    public boolean getPlayButtonVisible() {
        return mPlayButtonVisible;
    }

    @Bindable
    public boolean isPlayEnabled() {
        return mIsPlayEnabled;
    }

    /**
     * Stored flag behind isPlayEnabled and getPlayButtonOpacity; setupOwnerships and
     * setDownloadState set it through this method.
     */
    public void setPlayEnabled(boolean enabled) {
        this.mIsPlayEnabled = enabled;
        notifyPropertyChanged(372);
        notifyPropertyChanged(375);
    }

    @Bindable
    public boolean isTransactionEnabled() {
        return mIsTransactionEnabled;
    }

    /**
     * Purchase and rental are both blocked while either product is pending, so a second
     * transaction on the title cannot start while one is in flight.
     */
    @Bindable
    public boolean isEstTransactionEnabled() {
        return mIsTransactionEnabled && !isEstTransactionPending() && !isTvodTransactionPending();
    }

    @Bindable
    public boolean isTvodTransactionEnabled() {
        return mIsTransactionEnabled && !isTvodTransactionPending() && !isEstTransactionPending();
    }

    /**
     * Checks to see if the est product is pending purchase.  Used to disable the purchase button.
     *
     * @return Boolean value, true if the est transaction is pending.
     */
    public boolean isEstTransactionPending() {
        // Pending only when BillingUtility reports both the product code and the parent product id
        // as pending; it returns false with no transaction manager or no purchase option.
        TransactionManager transactionManager = BraviaAppManager.getTransactionManager();
        if (transactionManager != null) {
            if (mEstPurchaseOption != null) {
                return BillingUtility.isSkuPending(mEstPurchaseOption.getProductCode()) && BillingUtility.isParentProductPending(mParentProductId);
            }
        }
        return false;
    }

    /**
     * Checks to see if the tvod product is pending purchase.  Used to disable the rent button.
     *
     * @return Boolean value, true if the tvod transaction is pending.
     */
    public boolean isTvodTransactionPending() {
        // Same rule as isEstTransactionPending, applied to the rental option.
        TransactionManager transactionManager = BraviaAppManager.getTransactionManager();
        if (transactionManager != null) {
            if (mTvodPurchaseOption != null) {
                return BillingUtility.isSkuPending(mTvodPurchaseOption.getProductCode()) && BillingUtility.isParentProductPending(mParentProductId);
            }
        }
        return false;
    }

    /**
     * notifyChange because the purchase and rental enabled getters derive from this flag as well
     * as isTransactionEnabled.
     */
    public void setTransactionEnabled(boolean enabled) {
        mIsTransactionEnabled = enabled;
        notifyChange();
    }

    public boolean isContentOwned() {
        // True once setupOwnerships has picked an ownership with sequence 1 to 4.
        if (mPrimaryOwnership != null) {
            return true;
        }
        return false;
    }

    @Bindable
    public boolean isRedeemAvailable() {
        // Redeem shows for a purchasable (type 1) title that is not owned, when credit redemption
        // is allowed and at least one credit remains. Example: types [1], no ownership, capability
        // on and 0 credits give false and a 0.4 opacity.
        boolean visible = mTransactionTypes.contains(1) && mPrimaryOwnership == null && mCreditEstCapability && BraviaAppManager.getAvailableCredits() > 0;
        // Reading this getter also sets the redeem opacity, which sends its own notification, so
        // every read by a binding updates the opacity as well.
        if (visible) {
            setRedeemOpacity(SELECTED_OPACITY);
        } else {
            setRedeemOpacity(DESELECTED_OPACITY);
        }
        return visible;
    }

    /**
     * Requires a primary ownership, so call it only after setupOwnerships has found one. Download
     * is possible only when BraviaAppManager.isXperia() is true, and then only if the download
     * capability for the ownership's transaction type is on.
     */
    public boolean isDownloadAvailable() {
        int transactionType = mPrimaryOwnership.getSequence();
        if (BraviaAppManager.isXperia()) {
            // Sequence codes follow setupOwnerships: 1 est, 2 svod, 3 tvod, 4 fvod, each mapped to
            // its own download flag; any other code gives false.
            switch (transactionType) {
                case 1:
                    return mDownloadCapabilityEST;
                case 2:
                    return mDownloadCapabilitySVOD;
                case 3:
                    return mDownloadCapabilityTVOD;
                case 4:
                    return mDownloadCapabilityFVOD;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    @Bindable
    public int getPackshotVisibility() {
        // INVISIBLE rather than GONE keeps the packshot's layout space while it is hidden.
        return mIsPackshotVisible ? View.VISIBLE : View.INVISIBLE;
    }

    public void setPackshotVisible(boolean visible) {
        mIsPackshotVisible = visible;
        notifyPropertyChanged(342);
    }

    /**
     * One flag drives two opposite visibilities: the text title shows when the flag is true and
     * the title image when it is false; notifyChange refreshes both.
     */
    public void setTitleVisible(boolean visible) {
        mIsTitleVisible = visible;
        notifyChange();
    }

    @Bindable
    public int getTitleVisible() {
        return mIsTitleVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getTitleImageVisible() {
        return mIsTitleVisible ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getSeeMoreContentDescription() {
        // Both content descriptions are derived from the see-more and see-less labels on each
        // read, through Utility.formatCtaContentDescription.
        return Utility.formatCtaContentDescription(mDetailsSeeMoreText);
    }

    @Bindable
    public String getSeeLessContentDescription() {
        return Utility.formatCtaContentDescription(mDetailsSeeLessText);
    }

    @Bindable
    public String getSynopsisContentDescription() {
        return mSynopsisContentDescription;
    }

    public void setSynopsisContentDescription(String text) {
        mSynopsisContentDescription = text;
        notifyPropertyChanged(529);
    }

    @Bindable
    public int getSmallSynopsisVisible() {
        // The small and large synopsis visibilities are always opposite, both driven by
        // mIsSynopsisExpanded, which toggleDetails flips.
        return mIsSynopsisExpanded ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getLargeSynopsisVisible() {
        return mIsSynopsisExpanded ? View.VISIBLE : View.GONE;
    }

    /**
     * Builds "rating | year | duration", then appends " | quality" only when
     * BraviaAppManager.isBraviaTV() is true and a quality is set. Example: "PG | 2010 |
     * <duration> | 4K HDR".
     */
    @Bindable
    public String getInfo() {
        // String concatenation turns a null part into the text "null"; the duration part is
        // whatever setDuration stored after conversion.
        String infoText = getRating() + " | ";
        infoText += getReleaseYear() + " | ";
        infoText += getDuration();
        if (BraviaAppManager.isBraviaTV()) {
            String quality = getQuality();
            if (quality != null && !quality.isEmpty()) {
                infoText += " | " + quality;
            }
        }
        return infoText;
    }

    @Bindable
    public float getPlayButtonOpacity() {
        // Computed on each read from the play flag, not stored like the trailer, download and
        // redeem opacities.
        return isPlayEnabled() ? SELECTED_OPACITY : DESELECTED_OPACITY;
    }

    @Bindable
    public float getTrailerOpacity() {
        return mTrailerOpacity;
    }

    public void setTrailerOpacity(float opacity) {
        this.mTrailerOpacity = opacity;
        notifyPropertyChanged(560);
    }

    @Bindable
    public float getDownloadOpacity() {
        return mDownloadOpacity;
    }

    public void setDownloadOpacity(float opacity) {
        this.mDownloadOpacity = opacity;
        notifyPropertyChanged(148);
    }

    @Bindable
    public float getRedeemOpacity() {
        return mRedeemOpacity;
    }

    public void setRedeemOpacity(float opacity) {
        this.mRedeemOpacity = opacity;
        notifyPropertyChanged(443);
    }

    public void setDetailsButtonText(String buttonText) {
        this.mDetailsButtonText = buttonText;
        notifyPropertyChanged(113);
    }

    @Bindable
    public String getDetailsButtonText() {
        return mDetailsButtonText;
    }

    public void setBookmarkButtonText(String buttonText) {
        this.mBookmarkButtonText = buttonText;
        notifyPropertyChanged(52);
    }

    /**
     * Stores the list, which also makes arePlayButtonsLoaded true, and picks the primary ownership
     * by priority est, svod, tvod, fvod. Within one sequence the last candidate in the list wins
     * because each match overwrites its slot, and unknown sequences are ignored. Example:
     * sequences [3, 2, 3] give the sequence-2 candidate. An empty list clears the ownership but
     * sends no notification and leaves the play flag as it was.
     */
    public void setupOwnerships(ArrayList<StreamCandidate> ownerships) {
        mOwnerships = ownerships;
        // Cleared before the scan so a list with no known sequence leaves the title unowned.
        mPrimaryOwnership = null;
        if (!ownerships.isEmpty()) {
            StreamCandidate est = null;
            StreamCandidate svod = null;
            StreamCandidate tvod = null;
            StreamCandidate fvod = null;
            for (StreamCandidate ownership : ownerships) {
                switch (ownership.getSequence()) {
                    case 1:
                        est = ownership;
                        break;
                    case 2:
                        svod = ownership;
                        break;
                    case 3:
                        tvod = ownership;
                        break;
                    case 4:
                        fvod = ownership;
                        break;
                }
            }
            if (est != null) {
                mPrimaryOwnership = est;
            } else if (svod != null) {
                mPrimaryOwnership = svod;
            } else if (tvod != null) {
                mPrimaryOwnership = tvod;
            } else if (fvod != null) {
                mPrimaryOwnership = fvod;
            }

            // Play needs ownership and no active download; setDownloadState applies the same rule
            // when the download state changes.
            setPlayEnabled(!isDownloading() && isContentOwned());
            notifyPropertyChanged(179);
            notifyPropertyChanged(568);
            notifyPropertyChanged(441);
            notifyPropertyChanged(375);
        }
    }

    public StreamCandidate getPrimaryOwnership() {
        return mPrimaryOwnership;
    }

    public List<Integer> getTransactionTypes() {
        return mTransactionTypes;
    }

    public void setTransactionTypes(List<Integer> transactionTypes) {
        // The availability getters call contains on this list directly, so it must be non-null.
        this.mTransactionTypes = transactionTypes;
        notifyPropertyChanged(441);
    }

    public void setCreditEstCapability(boolean enabled) {
        mCreditEstCapability = enabled;
        notifyPropertyChanged(441);
    }

    public void setTransactionCapability(boolean enabled) {
        mTransactionCapability = enabled;
        notifyPropertyChanged(179);
        notifyPropertyChanged(568);
    }

    public void setSvodCapability(boolean enabled) {
        mSvodCapability = enabled;
    }

    public ProductItem getEstProduct() {
        return mEstProduct;
    }

    public void setEstProduct(ProductItem estProduct) {
        // No notification: getEstButtonText sees a new product only when another setter, such as
        // setEstPurchaseOption, triggers a refresh.
        this.mEstProduct = estProduct;
    }

    public void setEstPurchaseOption(TransactionManager.ProductInfo estPurchaseOption) {
        this.mEstPurchaseOption = estPurchaseOption;
        notifyPropertyChanged(178);
        notifyPropertyChanged(179);
    }

    public void setDownloadESTCapability(boolean enabled) {
        mDownloadCapabilityEST = enabled;
    }

    public void setDownloadSVODCapability(boolean enabled) {
        mDownloadCapabilitySVOD = enabled;
    }

    public void setDownloadTVODCapability(boolean enabled) {
        mDownloadCapabilityTVOD = enabled;
    }

    public void setDownloadFVODCapability(boolean enabled) {
        mDownloadCapabilityFVOD = enabled;
    }

    @Bindable
    public String getEstButtonText() {
        if (mEstProduct != null) {
            String price = "";
            TransactionManager transactionManager = BraviaAppManager.getTransactionManager();
            if (mEstPurchaseOption != null) {
                price = mEstPurchaseOption.getPrice();
                if (transactionManager != null && mEstPurchaseOption != null && (isEstTransactionPending() || isTvodTransactionPending())) {
                    return StringManager.getText(StringManager.StringKey.transaction_pending);
                }
            } else if (!BraviaAppManager.isReleaseBuild()) {
                price = mEstProduct.getSku();
            }
            return StringManager.format(StringManager.StringKey.details_transaction, price);
        } else {
            return EMPTY_SKU;
        }
    }

    @Bindable
    public float getEstButtonOpacity() {
        TransactionManager transactionManager = BraviaAppManager.getTransactionManager();
        return (transactionManager != null && mEstPurchaseOption != null && (isEstTransactionPending() || isTvodTransactionPending())) ? DESELECTED_OPACITY : SELECTED_OPACITY;
    }

    public void setEstTransactionCapability(boolean enabled) {
        mEstTransactionCapability = enabled;
        notifyPropertyChanged(179);
    }

    @Bindable
    public boolean isEstTransactionAvailable() {
        return mTransactionTypes.contains(1) && //offered for purchase
                mPrimaryOwnership == null && //check that it's not already owned
                (BraviaAppManager.getAvailableCredits() <= 0 || !mCreditEstCapability || mBypassCreditTransactionVisibilityCheckCapability) &&
                mTransactionCapability && mEstTransactionCapability &&
                (!BraviaAppManager.isReleaseBuild() || mEstPurchaseOption != null); //release builds require a purchase option
    }

    public ProductItem getTvodProduct() {
        return mTvodProduct;
    }

    public void setTvodProduct(ProductItem tvodProduct) {
        // No notification, as with setEstProduct; getTvodButtonText picks it up at the next
        // refresh.
        this.mTvodProduct = tvodProduct;
    }

    public void setTvodPurchaseOption(TransactionManager.ProductInfo tvodPurchaseOption) {
        this.mTvodPurchaseOption = tvodPurchaseOption;
        notifyPropertyChanged(178);
        notifyPropertyChanged(179);
    }

    public TransactionManager.ProductInfo getTvodPurchaseOption() {
        return mTvodPurchaseOption;
    }

    public void setTvodTransactionCapability(boolean enabled) {
        mTvodTransactionCapability = enabled;
        notifyPropertyChanged(568);
    }

    @Bindable
    public boolean isTvodTransactionAvailable() {
        return mTransactionTypes.contains(3) && //offered for rental
                mPrimaryOwnership == null && //check that it's not already owned
                (BraviaAppManager.getAvailableCredits() <= 0 || !mCreditEstCapability || mBypassCreditTransactionVisibilityCheckCapability) &&
                mTransactionCapability && mTvodTransactionCapability &&
                (!BraviaAppManager.isReleaseBuild() || mTvodPurchaseOption != null); //release builds require a purchase option
    }

    @Bindable
    public String getTvodButtonText() {
        if (mTvodProduct != null) {
            String price = "";
            TransactionManager transactionManager = BraviaAppManager.getTransactionManager();
            if (mTvodPurchaseOption != null) {
                price = mTvodPurchaseOption.getPrice();
                if (transactionManager != null && mTvodPurchaseOption != null && (isTvodTransactionPending() || isEstTransactionPending())) {
                    return StringManager.getText(StringManager.StringKey.transaction_pending);
                }
            } else if (!BraviaAppManager.isReleaseBuild()) {
                price = mTvodProduct.getSku();
            }
            return StringManager.format(StringManager.StringKey.details_rent, price);
        } else {
            return EMPTY_SKU;
        }
    }

    @Bindable
    public float getTvodButtonOpacity() {
        TransactionManager transactionManager = BraviaAppManager.getTransactionManager();
        return (transactionManager != null && mTvodPurchaseOption != null && (isTvodTransactionPending() || isEstTransactionPending())) ? DESELECTED_OPACITY : SELECTED_OPACITY;
    }

    @Bindable
    public boolean isTvodStatusVisible() {
        return mIsTvodStatusVisible;
    }

    public void setTvodStatusVisible(boolean visible) {
        mIsTvodStatusVisible = visible;
        // notifyChange refreshes every binding, not only the status flag.
        notifyChange();
    }

    @Bindable
    public String getTvodStatusText() {
        return mTvodStatusText;
    }

    public void setTvodStatusText(String text) {
        mTvodStatusText = text;
        notifyPropertyChanged(566);
    }

    /**
     * Private, so it is set only through setCapabilities.
     */
    private void setBypassCreditTransactionVisibilityCheckCapability(boolean enabled) {
        mBypassCreditTransactionVisibilityCheckCapability = enabled;
        notifyPropertyChanged(179);
        notifyPropertyChanged(568);
    }

    public void setPlayButtonText(String playButtonText) {
        // Needs a non-null text because it is uppercased; getPlayButtonContentDescription is built
        // from this stored uppercase value.
        this.mPlayButtonText = playButtonText.toUpperCase();
        notifyPropertyChanged(373);
        notifyPropertyChanged(371);
    }

    @Bindable
    public String getPlayButtonContentDescription() {
        return Utility.formatCtaContentDescription(mPlayButtonText);
    }

    @Bindable
    public String getPlayButtonText() {
        return mPlayButtonText;
    }

    @Bindable
    public String getBookmarkButtonText() {
        return mBookmarkButtonText;
    }

    @Bindable
    public String getDetailsRedeemText() {
        return mDetailsRedeemText;
    }

    public void setDetailsRedeemText(String text) {
        mDetailsRedeemText = text;
        notifyPropertyChanged(121);
    }

    @Bindable
    public String getDetailsContentWarningText() {
        return mDetailsContentWarningText;
    }

    public int getDetailsContentWarningTextVisibility() {
        // GONE so an empty or null warning takes no layout space.
        return Utility.isEmptyOrNull(mDetailsContentWarningText) ? View.GONE : View.VISIBLE;
    }

    public void setDetailsContentWarningText(String text) {
        mDetailsContentWarningText = text;
        notifyPropertyChanged(116);
    }

    @Bindable
    public String getDetailsCastTitleText() {
        return mDetailsCastTitleText;
    }

    public void setDetailsCastTitleText(String text) {
        mDetailsCastTitleText = text;
        notifyPropertyChanged(114);
    }

    @Bindable
    public String getDetailsDirectorTitleText() {
        return mDetailsDirectorTitleText;
    }

    public void setDetailsDirectorTitleText(String text) {
        mDetailsDirectorTitleText = text;
        notifyPropertyChanged(117);
    }

    @Bindable
    public String getDetailsPlayTrailerButtonText() {
        return mDetailsPlayTrailerButtonText;
    }

    public void setDetailsPlayTrailerButtonText(String text) {
        mDetailsPlayTrailerButtonText = text;
        notifyPropertyChanged(120);
    }

    @Bindable
    public String getDetailsExtrasTitleText() {
        return mDetailsExtrasTitleText;
    }

    public void setDetailsExtrasTitleText(String text) {
        mDetailsExtrasTitleText = text;
        notifyPropertyChanged(118);
    }

    @Bindable
    public String getDetailsSeeLessText() {
        return mDetailsSeeLessText;
    }

    public void setDetailsSeeLessText(String text) {
        mDetailsSeeLessText = text;
        notifyPropertyChanged(122);
        notifyPropertyChanged(476);
    }

    @Bindable
    public String getDetailsSeeMoreText() {
        return mDetailsSeeMoreText;
    }

    public void setDetailsSeeMoreText(String text) {
        mDetailsSeeMoreText = text;
        notifyPropertyChanged(123);
        notifyPropertyChanged(477);
    }

    @Bindable
    public String getLikeButtonText() {
        return mLikeButtonText;
    }

    public void setLikeButtonText(String text) {
        mLikeButtonText = text;
        notifyPropertyChanged(252);
    }

    @Bindable
    public String getDislikeButtonText() {
        return mDislikeButtonText;
    }

    public void setDislikeButtonText(String text) {
        mDislikeButtonText = text;
        notifyPropertyChanged(133);
    }

    @Bindable
    public String getDetailsStartFromBeginningText() {
        return mDetailsStartFromBeginningText;
    }

    public void setDetailsStartFromBeginningText(String text) {
        mDetailsStartFromBeginningText = text;
        notifyPropertyChanged(124);
    }

    @Bindable
    public String getPortraitDetailsIconText() {
        return mPortraitDetailsIconText;
    }

    public void setPortraitDetailsIconText(String text) {
        mPortraitDetailsIconText = text;
        notifyPropertyChanged(383);
    }

    /**
     * Static binding helper: the filled icon is used when selected and the outline icon otherwise,
     * for both the trailer and redeem types.
     */
    public static void setImageDrawable(ImageView view, boolean selected, IconType type) {
        switch (type) {
            case TRAILER:
                if (selected) {
                    view.setImageResource(R.mipmap.ic_trailer_portrait_filled);
                } else {
                    view.setImageResource(R.mipmap.ic_trailer_portrait);
                }
                break;

            case REDEEM:
                if (selected) {
                    view.setImageResource(R.mipmap.ic_star_portrait_filled);
                } else {
                    view.setImageResource(R.mipmap.ic_star_portrait);
                }
                break;
        }
    }

    /**
     * Focused icons clear the color filter and keep their own colors, while unfocused ones are
     * tinted white. The filled thumb shows only for ranking 1.
     */
    public static void setLikeDrawable(ImageView view, int contentRanking, boolean hasFocus) {
        if (hasFocus) {
            view.setColorFilter(null);
        } else {
            view.setColorFilter(Color.WHITE);
        }
        if (contentRanking == 1) {
            view.setImageResource(R.drawable.ic_thumbs_up_filled);
        } else {
            view.setImageResource(R.drawable.ic_thumbs_up_line);
        }
    }

    /**
     * Same focus tint as setLikeDrawable; the filled thumb shows only for ranking 0.
     */
    public static void setDislikeDrawable(ImageView view, int contentRanking, boolean hasFocus) {
        if (hasFocus) {
            view.setColorFilter(null);
        } else {
            view.setColorFilter(Color.WHITE);
        }
        if (contentRanking == 0) {
            view.setImageResource(R.drawable.ic_thumbs_down_filled);
        } else {
            view.setImageResource(R.drawable.ic_thumbs_down_line);
        }
    }

    @Bindable
    public int getContentRanking() {
        return mContentRanking;
    }

    /**
     * Also rewrites both button labels in uppercase, and only the button that matches the ranking
     * gets its rated text. -1 and any other value show both as unrated. Example: 0 gives
     * like-unrated and dislike-rated. Each label setter sends its own notification before the
     * ranking id is sent.
     */
    public void setContentRanking(int contentRanking) {
        this.mContentRanking = contentRanking;

        switch (contentRanking) {
            case 1:
                setLikeButtonText(StringManager.getText(StringManager.StringKey.content_ranking_like_rated).toUpperCase());
                setDislikeButtonText(StringManager.getText(StringManager.StringKey.content_ranking_dislike_unrated).toUpperCase());
                break;
            case 0:
                setLikeButtonText(StringManager.getText(StringManager.StringKey.content_ranking_like_unrated).toUpperCase());
                setDislikeButtonText(StringManager.getText(StringManager.StringKey.content_ranking_dislike_rated).toUpperCase());
                break;
            case -1:
            default:
                setLikeButtonText(StringManager.getText(StringManager.StringKey.content_ranking_like_unrated).toUpperCase());
                setDislikeButtonText(StringManager.getText(StringManager.StringKey.content_ranking_dislike_unrated).toUpperCase());
                break;
        }

        notifyPropertyChanged(83);
    }

    @Bindable
    public String getPortraitTrailerIconText() {
        return mPortraitTrailerIconText;
    }

    public void setPortraitTrailerIconText(String text) {
        mPortraitTrailerIconText = text;
        notifyPropertyChanged(393);
    }

    @Bindable
    public String getPortraitRedeemIconText() {
        return mPortraitRedeemIconText;
    }

    public void setPortraitRedeemIconText(String text) {
        mPortraitRedeemIconText = text;
        notifyPropertyChanged(389);
    }

    @Bindable
    public String getPortraitDownloadIconText() {
        return mPortraitDownloadIconText;
    }

    public void setPortraitDownloadIconText(String text) {
        mPortraitDownloadIconText = text;
        notifyPropertyChanged(384);
    }

    @Bindable
    public String getDetailsAvailabilityMessage() {
        return mDetailsAvailabilityMessage;
    }

    public void setDetailsAvailabilityMessage(String text) {
        mDetailsAvailabilityMessage = text;
        notifyPropertyChanged(112);
    }

    /**
     * The focus and text color setters only store the strings for the matching getters further
     * down.
     */
    public void setFocusColor(String color) {
        mFocusColor = color;
        notifyPropertyChanged(119);
    }

    public void setUnFocusColor(String color) {
        mUnfocusColor = color;
        notifyPropertyChanged(127);
    }

    public void setTextFocusColor(String color) {
        mFocusTextColor = color;
        notifyPropertyChanged(125);
    }

    public void setTextUnFocusColor(String color) {
        mUnfocusTextColor = color;
        notifyPropertyChanged(126);
    }

    /**
     * True while the expanded synopsis is showing, the same flag that toggleDetails flips.
     */
    public boolean isLargeDetailsShowing() {
        return mIsSynopsisExpanded;
    }

    @Override
    public void setContentAreaVisible(boolean visible) {
        mIsContentAreaVisible = visible;
        notifyPropertyChanged(79);
    }

    public void setDetailsLoadingBarVisible(boolean visible) {
        mIsDetailsLoadingBarVisible = visible;
        notifyPropertyChanged(259);
    }

    public void setDetailsContainerVisible(boolean visible) {
        mIsDetailsContainerVisible = visible;
        notifyPropertyChanged(115);
        notifyPropertyChanged(192);
    }

    @Bindable
    public int getLoadingVisible() {
        return mIsDetailsLoadingBarVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getContentAreaVisible() {
        // INVISIBLE keeps the content area's layout space while it is hidden.
        return mIsContentAreaVisible ? View.VISIBLE : View.INVISIBLE;
    }

    public void setStartFromBeginningVisible(boolean visible) {
        mIsStartFromBeginningVisible = visible;
        notifyPropertyChanged(488);
    }

    @Bindable
    public int getStartFromBeginningVisible() {
        return mIsStartFromBeginningVisible ? View.VISIBLE : View.GONE;
    }

    /**
     * Visibility and trailer opacity move together: visible gives 0.87, hidden gives 0.4.
     */
    public void setPlayTrailerVisible(boolean visible) {
        mIsPlayTrailerVisible = visible;
        if (visible) {
            setTrailerOpacity(SELECTED_OPACITY);
        } else {
            setTrailerOpacity(DESELECTED_OPACITY);
        }
        notifyPropertyChanged(377);
        notifyPropertyChanged(376);
    }

    @Bindable
    public boolean isPlayTrailerVisible() {
        return mIsPlayTrailerVisible;
    }

    @Bindable
    public int getPlayTrailerVisibility() {
        return mIsPlayTrailerVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean isDownloadVisible() {
        // Evaluated on each read, so a change in Utility.allowOfflineMode() shows only when this
        // binding refreshes.
        return mDownloadVisible && Utility.allowOfflineMode();
    }

    public void setDownloadVisibility(boolean visible) {
        mDownloadVisible = visible;
        notifyPropertyChanged(150);
    }

    /**
     * Loading extras also marks them visible, and getExtrasTitleVisible needs that together with
     * mIsExtrasTitleVisible.
     */
    public void setExtrasLoaded(boolean extrasLoaded) {
        mIsExtrasLoaded = extrasLoaded;
        mIsExtrasVisible = extrasLoaded;
        notifyPropertyChanged(192);
        notifyPropertyChanged(191);
    }

    @Bindable
    public boolean isExtrasDisplayed() {
        // Needs extras loaded and both the audio and subtitle texts non-empty; setExtrasLoaded and
        // both language setters send one shared id.
        return mIsExtrasLoaded && getAudioLanguagesAvailable() && getSubtitleLanguagesAvailable();
    }

    /**
     * Extras details and main detail content exclude each other; the main content uses INVISIBLE,
     * so it keeps its space while the details show.
     */
    public void setExtrasDetailsVisible(boolean visible) {
        mIsExtrasDetailsVisible = visible;
        mIsDetailContentVisible = !visible;
        notifyPropertyChanged(190);
        notifyPropertyChanged(111);
    }

    @Bindable
    public int getExtrasDetailsVisible() {
        return mIsExtrasDetailsVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getDetailContentVisible() {
        return mIsDetailContentVisible ? View.VISIBLE : View.INVISIBLE;
    }

    public void setExtrasTitleVisible(boolean visible) {
        mIsExtrasTitleVisible = visible;
        notifyPropertyChanged(192);
    }

    @Bindable
    public int getExtrasTitleVisible() {
        // Shown only when extras are loaded and the title has not been hidden through
        // setExtrasTitleVisible.
        return (mIsExtrasVisible && mIsExtrasTitleVisible) ? View.VISIBLE : View.GONE;
    }

    public void setMovieProgressVisible(boolean visible) {
        mIsMovieProgressVisible = visible;
        notifyPropertyChanged(286);
    }

    public void setMovieProgress(int progress) {
        mMovieProgress = progress;
        notifyPropertyChanged(285);
    }

    @Bindable
    public int getMovieProgress() {
        return mMovieProgress;
    }

    @Bindable
    public int getMovieProgressVisibility() {
        return mIsMovieProgressVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getIMAXDTSIconVisible() {
        return mIsIMAXDTSIconVisible ? View.VISIBLE : View.GONE;
    }

    public void setAudioLanguagesList(Context context, String languages) {
        // Starts the builder with the audio prefix and lets Utility.convertLanguages append to it;
        // the stored text is the builder it returns.
        StringBuilder sb = new StringBuilder().append(AUDIO_PREFIX);
        mAudioLanguagesList = Utility.convertLanguages(context, languages, sb).toString();
        notifyPropertyChanged(17);
        notifyPropertyChanged(191);
    }

    @Bindable
    public String getAudioLanguagesList() {
        return mAudioLanguagesList;
    }

    public boolean getAudioLanguagesAvailable() {
        return !Utility.isEmptyOrNull(mAudioLanguagesList);
    }

    public void setSubtitleLanguagesList(Context context, String languages) {
        // Same as setAudioLanguagesList, but with the subtitle prefix and its own binding id.
        StringBuilder sb = new StringBuilder().append(SUBTITLE_PREFIX);
        mSubtitleLanguagesList = Utility.convertLanguages(context, languages, sb).toString();
        notifyPropertyChanged(516);
        notifyPropertyChanged(191);
    }

    @Bindable
    public String getSubtitleLanguagesList() {
        return mSubtitleLanguagesList;
    }

    public boolean getSubtitleLanguagesAvailable() {
        return !Utility.isEmptyOrNull(mSubtitleLanguagesList);
    }

    /**
     * Flips the expanded state and refreshes the bindings that depend on it, such as both synopsis
     * visibilities and the toggle text.
     */
    public void toggleDetails() {
        mIsSynopsisExpanded = !mIsSynopsisExpanded;
        notifyPropertyChanged(554);
        notifyPropertyChanged(483);
        notifyPropertyChanged(237);
    }

    @Bindable
    public String getToggleDetailsText() {
        // Reads the see-more and see-less texts from StringManager on each call, not from the
        // stored mDetailsSeeMoreText and mDetailsSeeLessText.
        return mIsSynopsisExpanded ? StringManager.getText(StringManager.StringKey.see_less) : StringManager.getText(StringManager.StringKey.see_more);
    }

    @Bindable
    public int getPortraitSynopsisVisibility() {
        return mIsPortraitSynopsisVisible ? View.VISIBLE : View.GONE;
    }

    public boolean isPortraitSynopsisVisible() {
        return mIsPortraitSynopsisVisible;
    }

    public void setPortraitSynopsisVisible(boolean visible) {
        mIsPortraitSynopsisVisible = visible;
        notifyPropertyChanged(391);
    }

    public void setSynopsisFocused(boolean focused) {
        mSynopsisFocused = focused;
        notifyPropertyChanged(530);
    }

    @Bindable
    public boolean getSynopsisFocused() {
        return mSynopsisFocused;
    }

    @Bindable
    public boolean getLikeButtonFocused() {
        // Compares with content_ranking_like_button, a different view id from like_button, which
        // isLikeFocused uses.
        return mFocusedViewId == R.id.content_ranking_like_button;
    }

    @Bindable
    public boolean getDislikeButtonFocused() {
        return mFocusedViewId == R.id.content_ranking_dislike_button;
    }

    public boolean arePlayButtonsLoaded() {
        // True after setupOwnerships has run once, even with an empty list.
        return mOwnerships != null;
    }

    @Bindable
    public boolean isContentRankingVisible() {
        return mIsContentRankingVisible;
    }

    public void setContentRankingVisible(boolean visible) {
        mIsContentRankingVisible = visible;
        notifyPropertyChanged(84);
    }

    @Bindable
    public boolean isSeeMoreFocused() {
        return mFocusedViewId == R.id.details_see_more;
    }

    @Bindable
    public boolean isLikeFocused() {
        return mFocusedViewId == R.id.like_button;
    }

    @Bindable
    public boolean isDislikeFocused() {
        return mFocusedViewId == R.id.dislike_button;
    }

    @Bindable
    public String getDetailsFocusedColor() {
        return mFocusColor;
    }

    @Bindable
    public String getDetailsUnfocusedColor() {
        return mUnfocusColor;
    }

    @Bindable
    public String getDetailsTextFocusedColor() {
        return mFocusTextColor;
    }

    @Bindable
    public String getDetailsTextUnfocusedColor() {
        return mUnfocusTextColor;
    }

    @Bindable
    public int getPureStreamBadgeVisibility() {
        // Shown for "4K" and "4K HDR" only, ignoring case, so "4K SDR" and "HD" hide it. With
        // setQuality that means the hdr tag, or the imax tag when allowUltraHdDts is true.
        return (mQuality != null && (mQuality.equalsIgnoreCase("4K") || mQuality.equalsIgnoreCase("4K HDR"))) ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getDownloadButtonResource() {
        return mDownloadButtonResource;
    }

    public void setDownloadButtonResource(int resourceID) {
        mDownloadButtonResource = resourceID;
        notifyPropertyChanged(142);
    }

    @Bindable
    public boolean isDownloading() {
        // A null state counts as not downloading.
        return mDownloadState == VideoPlayerDownloader.DownloadState.DOWNLOADING;
    }

    public void setDownloadState(VideoPlayerDownloader.DownloadState downloadState) {
        this.mDownloadState = downloadState;
        // Applies the play rule again, so a DOWNLOADING state disables play and any other state
        // enables it again for owned content.
        this.setPlayEnabled(!isDownloading() && isContentOwned());

        notifyPropertyChanged(151);
        notifyPropertyChanged(375);
    }

    @Bindable
    public boolean getDetailsContainerVisible() {
        return true;
    }

    /**
     * Used for bindable IconType values.
     *
     */
    public enum IconType {
        TRAILER,
        REDEEM
    }
}
