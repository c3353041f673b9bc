/*
 * Holds the bindable state behind a title's details screen for Android data binding. Setters store
 * text, URLs, flags and alphas and then notify one or more binding ids, or every binding at once.
 * Derived getters compute visibilities, alphas, labels and eligibility from those fields and from
 * the LegacyProductAvailability returned by getAccountManager, together with the active profile
 * and userLevel. Views registered with registerAnimation are hidden per phase by animateAllOut and
 * brought back by animateAllIn, and the two listener classes set the final visibility when each
 * animation ends. Static binding adapters load images and choose icons, and clicks and focus
 * changes go to the listeners given to the constructor.
 */
package com.obratia.bravialounge.viewmodels;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;
import com.obratia.bravialounge.utils.ContentActions;
import com.obratia.core.data.AudioProfile;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.utility.AppConstants;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.managers.DetailsPlaybackManager;
import com.obratia.core_ui.managers.LegacyProductAvailability;
import com.obratia.core_ui.utility.ImageLoader;
import com.obratia.core_ui_page.PageRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DetailsViewModel2 extends BindingAdapters implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * The two alpha levels of the screen: FOCUSED_ALPHA for an active or usable element and
     * DIMMED_ALPHA for a dimmed or blocked one. getFocusedAlpha, getDimmedAlpha, getPlayAlpha,
     * setPromoVisible and isPremiumAvailable each choose between exactly these two.
     */
    public static final float FOCUSED_ALPHA = 0.87f;
    public static final float DIMMED_ALPHA = 0.4f;

    /**
     * The IconType values that bindIconType switches on: TRAILER selects the trailer drawables and
     * REDEEM the redeem ones.
     */
    @Bindable
    public static final IconType REDEEM_ICON_TYPE = IconType.REDEEM;
    @Bindable
    public static final IconType TRAILER_ICON_TYPE = IconType.TRAILER;

    private String creditText;
    private VideoPlayerDownloader.DownloadState downloadState;
    private String genreLabel;
    private String genreSummary;
    private String seeMoreText;
    private String seeLessText;
    private String castCrewLabel;
    private String studioText;
    private String infoText;
    private String sizeText;
    protected String watchInfo;
    /**
     * Offer data read by hasOffer. It stays null until setPurchase is called, and while it is null
     * canShowPromo finds neither an SVOD nor an AVOD offer.
     */
    ContentDetails.Availability2 purchase;
    private String summaryText;
    protected String copyrightText;
    private String qualityText;
    private String synopsisText;
    private String fullSynopsisText;
    private String statusText;
    private String priceText;
    @Bindable
    private String packshotUrl;
    private String durationText;
    private String sourceText;
    protected String artworkUrl;
    @Bindable
    protected String detailsTitle;
    private String ratingNote;
    @Bindable
    protected String headerTitle;
    private String userLevelText;
    @Bindable
    protected String upperLabel;
    private String trailerLabel;
    @Bindable
    private String audioLanguages;
    @Bindable
    protected String thumbnailUrl;
    @Bindable
    private String trailerText;
    private String genreText;
    @Bindable
    private String subtitleText;
    @Bindable
    protected String episodeName;
    /**
     * Both values come from setPlanWithAlphas. getPlanAlpha returns premiumAlpha only when
     * planType is PREMIUM and standardAlpha for every other tier.
     */
    private float premiumAlpha;
    private float standardAlpha;
    private int extrasCount;
    @Bindable
    private String releaseText;
    @Bindable
    private String runtime;
    /**
     * Passed to ContentActions.canHandleRequest by isUnavailablePlan and isDownloadBlocked.
     * Neither setUserLevel overload sends a notification, so bindings derived from userLevel
     * refresh only when something else notifies them.
     */
    private int userLevel;
    @Bindable
    private String tagline;
    @Bindable
    protected String ratingLabel;
    @Bindable
    protected String playerDisplayname;
    @Bindable
    private String backdropImageUrl;
    private List<ContentDetails.Category> categories;
    @Bindable
    private String seriesTitle;
    private String episodeTitle;
    @Bindable
    private String videoQuality;
    private String badgeText;
    private String creditLabel;
    @Bindable
    private String title = "";
    @Bindable
    private boolean visible = true;
    private boolean selectMode = false;
    /**
     * Returned by getRentText and getTransactionText when the matching catalog is missing. It is
     * protected and not final, so a subclass can replace it.
     */
    protected String placeholderText = "EMPTY SKU";
    /**
     * Placed between the parts of getFullTitleLine.
     */
    private final String separator;
    private boolean loading;
    private boolean hideSecondaryInfo;
    /**
     * Source of licenses, catalogs and the stream, rent, buy and free-watch permissions. All reads
     * go through getAccountManager, which re-creates the manager if this field is null.
     */
    private LegacyProductAvailability accountManager;
    private boolean infoEnabled;
    private String ratingHint;
    private String rulerLabel;
    private String lowRuler;
    private String highRuler;
    private String footerText;
    private boolean showsBackground;
    protected boolean seeMoreExpanded;
    private boolean hasHeader;
    protected boolean titleVisible;
    private boolean showPrimaryRow;
    private boolean hasBanner;
    private boolean promoVisible;
    private boolean hasExtras;
    private boolean showDetailsButton;
    private boolean expanded;
    private boolean collapsed;
    private boolean detailsEnabled;
    private boolean hasTrial;
    private boolean hasDownloads;
    private boolean resumeAvailable;
    private boolean imax;
    private boolean badgeVisible;
    private boolean trailerAvailable;
    private boolean featured;
    private int userRanking;
    private boolean downloadAvailable;
    private int themeColor;
    /**
     * Holds a View visibility constant rather than a size. setPlanWithAlphas stores View.VISIBLE
     * or View.GONE here, and getPromoLineVisibility returns the value directly as a visibility.
     * The initial 0 is numerically View.VISIBLE.
     */
    private int promoHeight;
    private String promoLine;
    private ContentDetails.Availability2.AccessTier planType;
    private boolean streamable;
    private boolean hdrSupported;
    private boolean menuOpen;
    /**
     * Read by getExpandedVisibility. setScreenState sends no notification, so a new state shows
     * only the next time that binding refreshes.
     */
    DetailsPlaybackManager.PlaybackState screenState;
    private ArrayList<AudioProfile> detailItems;
    private final String audioLanguagesLabel;
    private final String subtitleLanguagesLabel;
    private final String noneLabel;
    private final String avodFooterLabel;
    private float promoAlpha;
    private float imageAlpha;
    private float buttonAlpha;
    /**
     * Empty until getSessionId first needs an id.
     */
    private String sessionId;
    /**
     * Maps a view id to its animation record. registerAnimation fills the map, and animateAllOut
     * and animateAllIn walk it. A HashMap has no iteration order, so the views start animating in
     * no fixed order.
     */
    Map<Integer, AnimationTarget> animationTargets;
    private View.OnClickListener clickListener;
    private View.OnFocusChangeListener focusListener;
    @Bindable
    private long playbackPosition;
    /**
     * Set once by the constructor; isListSizeVisible requires it to be true.
     */
    private final boolean hasPlayback;

    /**
     * Defaults: collapsed starts true to match expanded false, promo alpha starts dimmed, planType
     * starts as STANDARD, and userRanking starts at -1, which setUserRanking treats as neither
     * liked nor disliked. The four language and footer labels are read once from StringManager
     * here and are final, so text changes made later never reach bindAudioLanguages or
     * bindSubtitles.
     */
    public DetailsViewModel2(View.OnClickListener listener, View.OnFocusChangeListener focusChangeListener, boolean hasPlayback) {
        super();
        separator = " | ";
        loading = false;
        hideSecondaryInfo = false;
        accountManager = new LegacyProductAvailability(BraviaAppManager.isLabelVariantOne());
        infoEnabled = false;
        ratingHint = "";
        rulerLabel = "";
        lowRuler = "";
        highRuler = "";
        footerText = "";
        showsBackground = false;
        seeMoreExpanded = false;
        hasHeader = false;
        titleVisible = true;
        showPrimaryRow = true;
        hasBanner = false;
        promoVisible = false;
        hasExtras = false;
        showDetailsButton = false;
        expanded = false;
        collapsed = true;
        detailsEnabled = true;
        hasTrial = false;
        hasDownloads = false;
        resumeAvailable = false;
        imax = false;
        badgeVisible = false;
        trailerAvailable = false;
        featured = false;
        userRanking = -1;
        downloadAvailable = false;
        themeColor = R.mipmap.details_fragment_mipmap_002b;
        promoHeight = 0;
        promoLine = "";
        planType = ContentDetails.Availability2.AccessTier.STANDARD;
        streamable = false;
        hdrSupported = false;
        menuOpen = false;
        screenState = DetailsPlaybackManager.PlaybackState.INITIAL;
        detailItems = new ArrayList<>();
        audioLanguagesLabel = StringManager.getText(StringManager.StringKey.details_audio_languages);
        subtitleLanguagesLabel = StringManager.getText(StringManager.StringKey.details_subtitle_languages);
        noneLabel = StringManager.getText(StringManager.StringKey.none);
        avodFooterLabel = StringManager.getText(StringManager.StringKey.avod_footer_label);
        promoAlpha = DIMMED_ALPHA;
        imageAlpha = FOCUSED_ALPHA;
        buttonAlpha = FOCUSED_ALPHA;
        sessionId = "";
        animationTargets = new HashMap<>();
        clickListener = listener;
        focusListener = focusChangeListener;
        playbackPosition = 0L;
        this.hasPlayback = hasPlayback;
    }

    public enum IconType {
        TRAILER,
        REDEEM
    }

    /**
     * The base class stores status first, so the getters notified afterwards read the new value.
     * isWatchlistButtonFocused, isWatchlisted, isCloseButtonFocused, isUpvoteButtonFocused,
     * isDevicePurchase, isHomeScreen and getFocusedId all derive from status.
     */
    @Override
    public void setStatus(int status) {
        super.setStatus(status);
        notifyPropertyChanged(862);
        notifyPropertyChanged(687);
        notifyPropertyChanged(394);
        notifyPropertyChanged(391);
        notifyPropertyChanged(207);
        notifyPropertyChanged(205);
        notifyPropertyChanged(777);
        notifyPropertyChanged(358);
    }

    @Bindable
    @NonNull
    public String getAccessibilityListLabel() {
        // Formats the accessibility list-size text with extrasCount, which setExtrasCount keeps up
        // to date.
        return StringManager.formatString(StringManager.getText(StringManager.StringKey.accessibility_list_size), extrasCount);
    }

    boolean canShowPromo() {
        // A promo needs either an SVOD offer while the availability state is offline or an AVOD
        // offer while it is bundled, and in both cases the page settings must be enabled. For
        // example, a bundled state whose purchase lists only the SVOD value gives false.
        var svodEligibility = getAccountManager().getState().isOffline()
                && hasOffer(AppConstants.TransactionType.SVOD);
        boolean avodEligibility = getAccountManager().getState().isBundled()
                && hasOffer(AppConstants.TransactionType.AVOD);
        return (svodEligibility || avodEligibility) && PageRegistry.getSettings().isEnabled();
    }

    @Bindable
    public boolean isPromoEnabled() {
        // Also requires isFocusedState, so an eligible promo stays disabled while that check is
        // false.
        return canShowPromo() && isFocusedState();
    }

    private boolean hasOffer(AppConstants.TransactionType transactionType) {
        // With no purchase data there is no offer of any type.
        if (purchase == null) {
            return false;
        }
        return purchase.getTransactionTypes().contains(transactionType.getValue());
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
        this.notifyPropertyChanged(178);
    }

    public void setRatingLabel(String ratingLabel) {
        this.ratingLabel = ratingLabel;
        this.notifyPropertyChanged(134);
    }

    public void setSeeMoreText(String seeMoreText) {
        this.seeMoreText = seeMoreText;
        this.notifyPropertyChanged(566);
    }

    public void setSeeLessText(String seeLessText) {
        this.seeLessText = seeLessText;
        this.notifyPropertyChanged(570);
    }

    public void setGenreLabel(String genreLabel) {
        // genreLabel must not be null. It is upper-cased with the default locale before it is
        // stored, and getGenreDisplay reads the stored form.
        this.genreLabel = genreLabel.toUpperCase();
        this.notifyPropertyChanged(541);
        this.notifyPropertyChanged(538);
    }

    public void setTitleText(String title) {
        this.title = title;
        // This second id is also notified by setTagline, setRuntime, setCategories and
        // setVideoQuality, so a binding that combines those fields refreshes after each of them.
        this.notifyPropertyChanged(644);
        this.notifyPropertyChanged(432);
    }

    public void setGenreText(String genreText) {
        this.genreText = genreText;
        this.notifyPropertyChanged(774);
    }

    public void setCastCrewLabel(String castCrewLabel) {
        this.castCrewLabel = castCrewLabel;
        this.notifyPropertyChanged(560);
    }

    public void setRatingNote(String ratingNote) {
        // notifyChange refreshes every binding on this object, not just the note. setArtworkUrl,
        // setPackshotUrl and setShowPrimaryRow do the same.
        this.ratingNote = ratingNote;
        this.notifyChange();
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
        this.notifyPropertyChanged(629);
        this.notifyPropertyChanged(432);
    }

    public void setTrailerText(String trailerText) {
        this.trailerText = trailerText;
        this.notifyPropertyChanged(30);
    }

    public void setTrailerLabel(String trailerLabel) {
        this.trailerLabel = trailerLabel;
        this.notifyPropertyChanged(831);
    }

    @Bindable
    public int getHideSeeMoreVisibility() {
        if (seeMoreExpanded) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    @Bindable
    public int getSeeMoreVisibility() {
        return seeMoreExpanded ? View.VISIBLE : View.GONE;
    }

    public void setExpandedMode(boolean expandedMode) {
        // Expanded mode turns off the details button, because getDetailsButtonVisibility needs
        // detailsEnabled, and shows the expanded block. Leaving expanded mode restores both.
        this.setDetailsEnabled(!expandedMode);
        this.setExpanded(expandedMode);
    }

    @Bindable
    public String getSeeMoreLabel() {
        if (seeMoreExpanded) {
            return StringManager.getText(StringManager.StringKey.see_less);
        } else {
            return StringManager.getText(StringManager.StringKey.see_more);
        }
    }

    public boolean hasSpecialBadge() {
        // Each of the four checks compares the single status id with one view id, so at most one
        // of them can be true at a time.
        return isUpvoteButtonFocused() || isCloseButtonFocused() || isWatchlisted() || isWatchlistButtonFocused();
    }

    public void setArtworkUrl(String artworkUrl) {
        this.artworkUrl = artworkUrl;
        this.notifyChange();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        this.notifyPropertyChanged(634);
    }

    public void setGenreSummary(String genreSummary) {
        this.genreSummary = genreSummary;
        this.notifyPropertyChanged(559);
    }

    public void refresh() {
        this.notifyChange();
    }

    public void setBackdropImageUrl(String backdropImageUrl) {
        this.backdropImageUrl = backdropImageUrl;
        this.notifyPropertyChanged(773);
    }

    public void setReleaseText(String releaseText) {
        this.releaseText = releaseText;
        this.notifyPropertyChanged(800);
    }

    public void setSynopsisText(String synopsisText) {
        this.synopsisText = synopsisText;
        this.notifyPropertyChanged(187);
        // This id is shared with setFullSynopsisText and toggleSeeMore, so a binding that mixes
        // the synopsis with the expansion state refreshes after any of the three.
        this.notifyPropertyChanged(691);
    }

    public void setFullSynopsisText(String fullSynopsisText) {
        this.fullSynopsisText = fullSynopsisText;
        this.notifyPropertyChanged(188);
        this.notifyPropertyChanged(691);
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setUserRanking(int userRanking) {
        // Sets statusText to the like label and priceText to the dislike label, each in its rated
        // or unrated form. A value of 1 gives like rated and dislike unrated. A value of 0 gives
        // like unrated and dislike rated. Any other value, including the initial -1, gives both
        // unrated. bindLikedIcon and bindDislikedIcon use the same meaning of 1 and 0.
        this.userRanking = userRanking;
        switch (userRanking) {
            case 0:
                setStatusText(StringManager.getText(StringManager.StringKey.content_ranking_like_unrated).toUpperCase());
                setPriceText(StringManager.getText(StringManager.StringKey.content_ranking_dislike_rated).toUpperCase());
                break;
            case 1:
                setStatusText(StringManager.getText(StringManager.StringKey.content_ranking_like_rated).toUpperCase());
                setPriceText(StringManager.getText(StringManager.StringKey.content_ranking_dislike_unrated).toUpperCase());
                break;
            default:
                setStatusText(StringManager.getText(StringManager.StringKey.content_ranking_like_unrated).toUpperCase());
                setPriceText(StringManager.getText(StringManager.StringKey.content_ranking_dislike_unrated).toUpperCase());
                break;
        }
        this.notifyPropertyChanged(127);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        this.notifyPropertyChanged(777);
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
        this.notifyPropertyChanged(123);
    }

    public void setPromoVisible(boolean promoVisible) {
        // The alpha follows the visibility: a visible promo is drawn at FOCUSED_ALPHA and a hidden
        // one at DIMMED_ALPHA. setPromoAlpha sends its own notification before the two sent here.
        this.promoVisible = promoVisible;
        if (promoVisible) {
            this.setPromoAlpha(FOCUSED_ALPHA);
        } else {
            this.setPromoAlpha(DIMMED_ALPHA);
        }
        notifyPropertyChanged(552);
        this.notifyPropertyChanged(551);
    }

    public void setScreenState(DetailsPlaybackManager.PlaybackState screenState) {
        this.screenState = screenState;
    }

    public void setWatchInfo(String watchInfo) {
        this.watchInfo = watchInfo;
        this.notifyPropertyChanged(179);
    }

    public void setDetailsTitleText(String detailsTitle) {
        this.detailsTitle = detailsTitle;
        this.notifyPropertyChanged(199);
    }

    public void setHeaderTitleText(String headerTitle) {
        this.headerTitle = headerTitle;
        this.notifyPropertyChanged(12);
    }

    public void setTrailerAvailable(boolean trailerAvailable) {
        this.trailerAvailable = trailerAvailable;
        this.notifyPropertyChanged(130);
    }

    public void setRedeemLabel(int value, StringManager.StringKey stringKey) {
        // Formats the given key with value and then upper-cases the whole result for upperLabel.
        this.upperLabel = StringManager.format(stringKey, value).toUpperCase();
        this.notifyPropertyChanged(148);
    }

    public void bindAudioLanguages(Context context, String langCodes) {
        // Builds the label followed by the none label when the codes are blank, or by the labels
        // LoungeUtils derives from langCodes otherwise. The builder is reassigned from the return
        // value of appendAudioLabels, so the builder that call returns is the one that gets read.
        StringBuilder audioLangBuilder = new StringBuilder();

        audioLangBuilder.append(this.audioLanguagesLabel);

        if (LoungeUtils.isBlank(langCodes)) {
            audioLangBuilder.append(this.noneLabel);
        } else {
            audioLangBuilder = LoungeUtils.appendAudioLabels(context, langCodes, audioLangBuilder);
        }

        this.audioLanguages = audioLangBuilder.toString();

        this.notifyPropertyChanged(17);
        this.notifyPropertyChanged(276);
    }

    /**
     * Same structure as bindAudioLanguages, using the subtitle label. It also notifies 276, which
     * bindAudioLanguages and setExtrasCount notify too.
     */
    public void bindSubtitles(Context context, String langCodes) {
        StringBuilder subtitleLangBuilder = new StringBuilder();

        subtitleLangBuilder.append(this.subtitleLanguagesLabel);

        if (LoungeUtils.isBlank(langCodes)) {
            subtitleLangBuilder.append(this.noneLabel);
        } else {
            subtitleLangBuilder = LoungeUtils.appendAudioLabels(context, langCodes, subtitleLangBuilder);
        }

        this.subtitleText = subtitleLangBuilder.toString();

        this.notifyPropertyChanged(758);
        this.notifyPropertyChanged(276);
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setRulerLabel(String rulerLabel) {
        this.rulerLabel = rulerLabel;
        this.notifyPropertyChanged(181);
    }

    public void setLowRuler(String lowRuler) {
        this.lowRuler = lowRuler;
        this.notifyPropertyChanged(193);
    }

    public void setHighRuler(String highRuler) {
        this.highRuler = highRuler;
        this.notifyPropertyChanged(192);
    }

    public void setRatingHint(String ratingHint) {
        this.ratingHint = ratingHint;
        this.notifyPropertyChanged(194);
    }

    public void setRuntime(String runtime) {
        // getFormattedRuntime, getFullTitleLine and getProgress all derive from runtime.
        this.runtime = runtime;
        this.notifyPropertyChanged(230);
        notifyPropertyChanged(432);
    }

    @Bindable
    public boolean isPlayable() {
        // Playable when no download is in progress and isDownloadEligible holds. A null
        // downloadState counts as not downloading.
        return !isDownloading() && isDownloadEligible();
    }

    public void setCategories(List<ContentDetails.Category> categories) {
        // Stores the list as given. getCategoriesText joins it when a binding reads it, so later
        // edits to the same list appear only after a new notification.
        this.categories = categories;
        this.notifyPropertyChanged(295);
        notifyPropertyChanged(432);
    }

    public int getCategoriesVisibility() {
        // GONE when the joined category text is blank, which includes the case where no categories
        // have been set.
        return LoungeUtils.isBlank(this.getCategoriesText()) ? View.GONE : View.VISIBLE;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
        this.notifyPropertyChanged(609);
    }

    public void setUserLevelText(String userLevelText) {
        this.userLevelText = userLevelText;
        this.notifyPropertyChanged(611);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // collapsed is always kept as the inverse of expanded. getCollapsedVisibility hides with
        // INVISIBLE, so the space is kept, while getExpandedVisibility uses GONE.
        this.collapsed = !expanded;
        this.notifyPropertyChanged(275);
        this.notifyPropertyChanged(171);
    }

    @NonNull
    public LegacyProductAvailability getAccountManager() {
        // The constructor already creates the manager. This check re-creates it with the current
        // label variant if the field is null, so callers never receive null.
        if (accountManager == null) {
            accountManager = new LegacyProductAvailability(BraviaAppManager.isLabelVariantOne());
        }
        return accountManager;
    }

    public void setPurchase(ContentDetails.Availability2 purchase) {
        // Sends no notification, so promo bindings see new offer data only when they next refresh.
        this.purchase = purchase;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
        this.notifyPropertyChanged(205);
        this.notifyPropertyChanged(203);
    }

    public void setStatusText(String statusLabel) {
        this.statusText = statusLabel;
        this.notifyPropertyChanged(391);
        this.notifyPropertyChanged(389);
    }

    public void setStudioText(String studioText) {
        this.studioText = studioText;
        this.notifyPropertyChanged(183);
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
        this.notifyPropertyChanged(176);
    }

    public void setHdrSupported(boolean hdrSupported) {
        this.hdrSupported = hdrSupported;
        this.notifyPropertyChanged(354);
    }

    public void setStreamable(boolean streamable) {
        this.streamable = streamable;
        this.notifyPropertyChanged(459);
    }

    @Bindable
    public boolean isStreamable() {
        return streamable;
    }

    /** Whether the title is in the account's watchlist, as the server says and the watchlist button toggles it. */
    private boolean watchlistState;

    public void setWatchlistState(boolean watchlistState) {
        // A plain stored flag with no notification. It is separate from isWatchlisted, which reads
        // status instead.
        this.watchlistState = watchlistState;
    }

    public boolean getWatchlistState() {
        return watchlistState;
    }

    public void setPlaybackPosition(long playbackPosition) {
        // getProgress, isStartable and isDownloadEligible read the position.
        this.playbackPosition = playbackPosition;
        this.notifyPropertyChanged(434);
    }

    public long getPlaybackPosition() {
        return playbackPosition;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
        this.notifyPropertyChanged(174);
    }

    @Bindable
    public String getRatingNote() {
        return ratingNote;
    }

    @Bindable
    public boolean isImax() {
        return imax;
    }

    @Bindable
    public int getSecondaryRowVisibility() {
        // Exactly one of the primary and secondary rows is VISIBLE at any time. setShowPrimaryRow
        // switches between them and notifies every binding.
        return showPrimaryRow ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getPrimaryRowVisibility() {
        return showPrimaryRow ? View.VISIBLE : View.GONE;
    }

    public void setShowPrimaryRow(boolean state) {
        showPrimaryRow = state;
        notifyChange();
    }

    @Bindable
    public int getBannerVisibility() {
        return hasBanner ? View.VISIBLE : View.GONE;
    }

    public void setHasBanner(boolean hasBanner) {
        this.hasBanner = hasBanner;
        this.notifyPropertyChanged(720);
    }

    @Bindable
    public int getHeaderVisibility() {
        // Uses INVISIBLE rather than GONE, so the header keeps its space while hidden.
        return hasHeader ? View.VISIBLE : View.INVISIBLE;
    }

    public void setFeatured(boolean state) {
        featured = state;
        notifyPropertyChanged(610);
    }

    private void showWithAnimation(Activity activity, Integer resId, AnimationTarget animInfo) {
        if (activity == null) {
            return;
        }
        // A view id that is not present in the activity is skipped.
        View view = activity.findViewById(resId);
        int showAnimRes = animInfo.showAnimRes;
        if (view == null) {
            return;
        }
        // Only targets left marked by hideWithAnimation are shown again, because animating stays
        // true after a hide finishes. The saved focusability is restored before the animation
        // starts, and ShowAfterAnimationListener makes the view VISIBLE when it ends.
        if (animInfo.animating) {
            view.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(view.getContext(), showAnimRes);
            anim.setInterpolator(new LinearInterpolator());
            view.setFocusable(animInfo.wasFocusable);
            animInfo.animating = false;
            // Hide and show both use the transition duration from the app settings.
            anim.setDuration(ServiceLocator.getInstance().getAppSettings().getTransitions().getDurationMs());
            ShowAfterAnimationListener animEndListener = new ShowAfterAnimationListener(this, view);
            anim.setAnimationListener(animEndListener);
            view.startAnimation(anim);
        }
    }

    private void hideWithAnimation(AnimationPhase phase, Activity activity, Integer resId, AnimationTarget animInfo) {
        // Only targets registered for the requested phase are hidden. showWithAnimation ignores
        // phase and restores every marked target.
        if (animInfo.phase != phase) {
            return;
        }
        View view = activity.findViewById(resId);
        int hideAnimRes = animInfo.hideAnimRes;
        // A missing or already non-visible view is skipped, so it is never marked and animateAllIn
        // leaves it alone.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }

        // A target that is already marked is not hidden again. Hiding it twice would save the
        // false focusability set below, and the view could never regain focus.
        if (!animInfo.animating) {
            view.clearAnimation();
            Animation anim1 = AnimationUtils.loadAnimation(view.getContext(), hideAnimRes);
            anim1.setInterpolator(new LinearInterpolator());
            animInfo.wasFocusable = view.isFocusable();
            animInfo.animating = true;
            // Focus is removed during and after the hide, so it cannot move to a view that is
            // fading out or GONE.
            view.setFocusable(false);
            anim1.setDuration(ServiceLocator.getInstance().getAppSettings().getTransitions().getDurationMs());
            HideAfterAnimationListener animEndListener = new HideAfterAnimationListener(this, view);
            anim1.setAnimationListener(animEndListener);
            view.startAnimation(anim1);
        }
    }

    public void setPromoLine(StringManager.StringKey promoLineKey) {
        // Upper-cases the looked-up text; getPromoLineVisibility hides the line while the text is
        // blank.
        this.promoLine = StringManager.getText(promoLineKey).toUpperCase();
        notifyPropertyChanged(601);
    }

    public void setPromoHeight(int promoHeight) {
        this.promoHeight = promoHeight;
        notifyPropertyChanged(603);
    }

    public void setPlanWithAlphas(ContentDetails.Availability2.AccessTier plan, float premiumAlpha, float standardAlpha) {
        this.planType = plan;
        this.premiumAlpha = premiumAlpha;
        this.standardAlpha = standardAlpha;
        // PREMIUM, EARLY_ACCESS and EARLY_ACCESS_PREMIUM each show a promo line with its own text.
        // Any other tier sets the promo visibility to GONE and leaves promoLine unchanged.
        // EARLY_ACCESS_PREMIUM still gets standardAlpha from getPlanAlpha, because only PREMIUM
        // selects premiumAlpha.
        switch (plan) {
            case PREMIUM:
                setPromoHeight(View.VISIBLE);
                setPromoLine(StringManager.StringKey.details_promo_line_premium_text);
                break;
            case EARLY_ACCESS:
                setPromoHeight(View.VISIBLE);
                setPromoLine(StringManager.StringKey.details_promo_line_early_access_text);
                break;
            case EARLY_ACCESS_PREMIUM:
                setPromoHeight(View.VISIBLE);
                setPromoLine(StringManager.StringKey.details_promo_line_early_access_premium_text);
                break;
            default:
                setPromoHeight(View.GONE);
                break;
        }

        this.notifyPropertyChanged(52);
    }

    public void animateAllIn(Activity activity) {
        // Order matters: only views hidden by an earlier animateAllOut are shown, so calling this
        // first does nothing.
        animationTargets.forEach((resId, animInfo) -> {
            showWithAnimation(activity, resId, animInfo);
        });
    }

    public void animateAllOut(Activity activity, AnimationPhase phase) {
        // The phase is passed through, so one call hides only the targets registered with that
        // phase. Hiding the targets of several phases takes one call per phase.
        animationTargets.forEach((resId, animInfo) -> {
            hideWithAnimation(phase, activity, resId, animInfo);
        });
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setMenuOpen(boolean open) {
        this.menuOpen = open;
    }

    /**
     * Per-view record: the phase it hides in, its hide and show animation resources, whether it is
     * currently hidden (animating), and the focusability saved before hiding.
     */
    static class AnimationTarget {
        int index;
        int hideAnimRes;
        int showAnimRes;
        AnimationPhase phase;
        boolean animating = false;
        boolean wasFocusable = false;
    }

    public enum AnimationPhase {
        HALF,
        FULL,
        RETURN
    }

    public void registerAnimation(int resId, AnimationPhase phase, int hideAnimRes, int showAnimRes) {
        // Registering the same view id again replaces the earlier record, which also resets its
        // hidden flag and saved focusability.
        AnimationTarget animInfo = new AnimationTarget();
        animInfo.phase = phase;
        animInfo.showAnimRes = showAnimRes;
        animInfo.hideAnimRes = hideAnimRes;
        animationTargets.put(resId, animInfo);
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
        this.notifyPropertyChanged(695);
    }

    public DetailsPlaybackManager.PlaybackState getScreenState() {
        return screenState;
    }

    @Bindable
    public String getSourceText() {
        return sourceText;
    }

    @Bindable
    public boolean isDownloading() {
        return this.downloadState == VideoPlayerDownloader.DownloadState.DOWNLOADING;
    }

    @BindingAdapter({"detailsImageUrl", "movieId"})
    public static void bindDetailsImageWithId(ImageView imageView, String url, int id) {
        // The old drawable is cleared first, so the previous image does not show while the new one
        // loads.
        imageView.setImageDrawable(null);
        ImageLoader.getInstance().loadUrl(url)
                .setFadeIn(true)
                .into(imageView);
    }

    @BindingAdapter({"detailsImageUrl"})
    public static void bindDetailsImage(ImageView imageView, String url) {
        imageView.setImageDrawable(null);
        // A blank url loads a bundled fallback image instead of requesting a URL.
        if (LoungeUtils.isBlank(url)) {
            ImageLoader.getInstance().loadResource(R.mipmap.page_setup_mipmap_001a)
                    .setFadeIn(true)
                    .into(imageView);
        } else {
            ImageLoader.getInstance().loadUrl(url).setFadeIn(true)
                    .into(imageView);
        }
    }

    @BindingAdapter({"liked", "focused"})
    public static void bindLikedIcon(ImageView view, int liked, boolean hasFocus) {
        // A focused icon keeps its own colours and an unfocused one is tinted white. liked equal
        // to 1 selects one drawable, and every other value selects the other.
        if (hasFocus) {
            view.setColorFilter(null);
        } else {
            view.setColorFilter(Color.WHITE);
        }
        if (liked == 1) {
            view.setImageResource(R.drawable.details_view_model2_drawable_0320);
        } else {
            view.setImageResource(R.drawable.details_view_model2_drawable_0321);
        }
    }

    @BindingAdapter({"disliked", "focused"})
    public static void bindDislikedIcon(ImageView view, int disliked, boolean hasFocus) {
        if (hasFocus) {
            view.setColorFilter(null);
        } else {
            view.setColorFilter(Color.WHITE);
        }
        // Only 0 selects the disliked drawable, matching setUserRanking, where 0 marks the dislike
        // label as rated.
        if (disliked == 0) {
            view.setImageResource(R.drawable.details_view_model2_drawable_031e);
        } else {
            view.setImageResource(R.drawable.details_view_model2_drawable_031f);
        }
    }

    @BindingAdapter({"added", "focused"})
    public static void bindAddedIcon(ImageView view, boolean added, boolean hasFocus) {
        // Unlike the like and dislike icons, focus tints this icon black instead of clearing the
        // filter.
        if (hasFocus) {
            view.setColorFilter(Color.BLACK);
        } else {
            view.setColorFilter(Color.WHITE);
        }
        if (added) {
            view.setImageResource(R.drawable.details_view_model2_drawable_0238);
        } else {
            view.setImageResource(R.drawable.details_view_model2_drawable_0237);
        }
    }

    @BindingAdapter({"seeMore", "focused"})
    public static void bindSeeMoreIcon(ImageView view, boolean seeMore, boolean hasFocus) {
        if (hasFocus) {
            view.setColorFilter(Color.BLACK);
        } else {
            view.setColorFilter(Color.WHITE);
        }

        // The same drawable is set in both cases; only the tint follows focus.
        view.setImageResource(R.drawable.details_view_model2_drawable_01c1);
    }

    @BindingAdapter({"enabled", "iconType"})
    public static void bindIconType(ImageView view, boolean enabled, IconType iconType) {
        // The enabled flag picks between two drawables per icon type, and the default branch
        // leaves the image unchanged.
        switch (iconType) {
            case TRAILER:
                if (enabled) {
                    view.setImageResource(R.mipmap.details_view_model2_mipmap_003f);
                } else {
                    view.setImageResource(R.mipmap.details_view_model2_mipmap_003e);
                }
                break;
            case REDEEM:
                if (enabled) {
                    view.setImageResource(R.mipmap.details_view_model2_mipmap_003c);
                } else {
                    view.setImageResource(R.mipmap.details_view_model2_mipmap_003b);
                }
                break;
            default:
                break;
        }
    }

    /**
     * extrasCount feeds getAccessibilityListLabel and isListSizeVisible, which needs a count
     * above 0.
     */
    public void setExtrasCount(boolean hasExtras, int extrasCount) {
        this.hasExtras = hasExtras;
        this.extrasCount = extrasCount;

        this.notifyPropertyChanged(278);
        this.notifyPropertyChanged(276);
        this.notifyPropertyChanged(93);
        this.notifyPropertyChanged(698);
    }

    /**
     * Ready only after both setExtrasCount(true, …) and setHasHeader(true).
     */
    @Bindable
    public boolean isDetailsReady() {
        return hasExtras && hasHeader;
    }

    @Bindable
    public int getPromoLineVisibility() {
        // Returns promoHeight, which holds a visibility constant, only when a promo line exists; a
        // blank line always gives GONE. After setPlanWithAlphas with PREMIUM this is VISIBLE.
        // After a STANDARD call it is GONE even though the earlier text remains in promoLine.
        return !LoungeUtils.isBlank(promoLine) ? this.promoHeight : View.GONE;
    }

    public void setBadgeVisible(boolean badgeVisible) {
        this.badgeVisible = badgeVisible;
        this.notifyPropertyChanged(568);
    }

    @Bindable
    public int getBadgeVisibility() {
        return badgeVisible ? View.VISIBLE : View.GONE;
    }

    public boolean isBadgeVisible() {
        return badgeVisible;
    }

    @Bindable
    public boolean isShowsBackground() {
        return showsBackground;
    }

    public void setShowsBackground(boolean showsBackground) {
        this.showsBackground = showsBackground;
        this.notifyPropertyChanged(537);
    }

    public void setHideSecondaryInfo(boolean hideSecondaryInfo) {
        this.hideSecondaryInfo = hideSecondaryInfo;
    }

    @Bindable
    public boolean isExpandable() {
        return isDeviceAvailable()
                || seeMoreExpanded
                || hasSpecialBadge();
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
        this.notifyPropertyChanged(75);
    }

    @Bindable
    public boolean isAccountReady() {
        // isAccountReady, isAccountLinked and isWatchAvailable all return canStream, so they
        // always agree.
        return getAccountManager().canStream();
    }

    @Bindable
    public boolean isDevicePurchase() {
        return status == R.id.details_fragment_id_0188;
    }

    @Bindable
    public boolean isAccountLinked() {
        return getAccountManager().canStream();
    }

    @Bindable
    public boolean isSubscriptionActive() {
        return getAccountManager().canWatchFree();
    }

    @Bindable
    public boolean isSignedIn() {
        return getAccountManager().canRent();
    }

    @Bindable
    public boolean isPremiumAvailable() {
        // Reading this getter also sets buttonAlpha, to FOCUSED_ALPHA when buying is possible and
        // DIMMED_ALPHA otherwise, and that setter notifies its own id. The button alpha therefore
        // changes only once this value has been read.
        if (getAccountManager().canBuy()) {
            this.setButtonAlpha(FOCUSED_ALPHA);
        } else {
            this.setButtonAlpha(DIMMED_ALPHA);
        }
        return getAccountManager().canBuy();
    }

    public boolean isTabletDevice() {
        return BraviaAppManager.isBraviaTablet();
    }

    @Bindable
    public int getImaxVisibility() {
        return imax ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getGenreDisplay() {
        return LoungeUtils.appendReadyToSelect(genreLabel);
    }

    public void setDetailItems(ArrayList<AudioProfile> audioDescription) {
        detailItems = audioDescription;
    }

    @Bindable
    public String getFullTitleLine() {
        // Joins the title, the formatted runtime, the optional info text and the categories with
        // the separator. Info appears only when infoText is not blank and hideSecondaryInfo is
        // false. The title must not be null, because the builder starts from it. Example: title
        // Film, info PG and categories Drama and Comedy give "Film | runtime | PG | Drama,
        // Comedy", with the runtime as formatDuration renders it.
        StringBuilder builder = new StringBuilder(getTitle());
        builder.append(separator);
        builder.append(getFormattedRuntime());
        if (!LoungeUtils.isBlank(getInfoText()) && !hideSecondaryInfo) {
            builder.append(separator);
            builder.append(getInfoText());
        }
        return builder.append(separator).append(getCategoriesText()).toString();
    }

    @Bindable
    public boolean isWatchlistButtonFocused() {
        return status == R.id.watchlist_button;
    }

    @Bindable
    public boolean isWatchlisted() {
        return status == R.id.details_fragment_id_0242;
    }

    @Bindable
    public boolean isHomeScreen() {
        return status == R.id.details_fragment_id_0185;
    }

    @Bindable
    public boolean isCloseButtonFocused() {
        return status == R.id.close_button2;
    }

    /**
     * Reads status through getFocusedId, so it tracks the same value as the other focus checks.
     */
    public boolean isUnlockButtonFocused() {
        return getFocusedId() == R.id.product_unlock_button;
    }

    @Bindable
    public boolean isUpvoteButtonFocused() {
        return status == R.id.upvote_button;
    }

    @Bindable
    public boolean canBuy() {
        // Requires a secondary license, no block from isUnavailablePlan or isDownloadBlocked, and
        // download support on the device. isPlayableNow applies the same test to the primary
        // license.
        return getAccountManager().getState().getSecondaryLicense() != null && !isUnavailablePlan()
                && !isDownloadBlocked() && LoungeUtils.isDownloadSupported();
    }

    @Bindable
    public boolean isDownloadEligible() {
        // && binds tighter than ||: a restricted account is always eligible, and otherwise the
        // account must be able to stream and a position above 0 must be saved. Example:
        // unrestricted, able to stream, position 0 gives false, which is the case where
        // isStartable gives true.
        return getAccountManager().isRestricted() || isAccountReady() && getPlaybackPosition() > 0L;
    }

    @Bindable
    public boolean isPlayableNow() {
        return getAccountManager().getState().getPrimaryLicense() != null && !isDownloadBlocked()
                && !isUnavailablePlan() && LoungeUtils.isDownloadSupported();
    }

    @Bindable
    public boolean isStartable() {
        return isAccountReady() && getPlaybackPosition() <= 0L;
    }

    @Bindable
    public float getPlanAlpha() {
        if (planType == ContentDetails.Availability2.AccessTier.PREMIUM) {
            return premiumAlpha;
        }
        return standardAlpha;
    }

    @Bindable
    public int getFocusedId() {
        return status;
    }

    @Bindable
    public int getVideoQualityVisibility() {
        // Only "4K" and "4K HDR", in any letter case, show the badge. The "4K SDR" and "HD" values
        // from setVideoQuality, and a null quality, hide it.
        String quality = this.videoQuality;
        return quality != null && (quality.equalsIgnoreCase("4K") || this.videoQuality.equalsIgnoreCase("4K HDR")) ? View.VISIBLE : View.GONE;
    }

    public int getInfoVisibility() {
        return LoungeUtils.isBlank(infoText) ? View.GONE : View.VISIBLE;
    }

    public void setPackshotUrl(String packshotUrl) {
        this.packshotUrl = packshotUrl;
        notifyChange();
    }

    @Bindable
    public float getFocusedAlpha() {
        // Dims when there is an active profile, a secondary catalog exists and either block check
        // holds. getDimmedAlpha applies the same test to the primary catalog. With no active
        // profile, both return FOCUSED_ALPHA whatever the blocks.
        return BraviaAppManager.getActiveProfile() != null
                && getAccountManager().getState().getSecondaryCatalog() != null
                && (isUnavailablePlan() || isDownloadBlocked()) ? DIMMED_ALPHA : FOCUSED_ALPHA;
    }

    @Bindable
    public float getDimmedAlpha() {
        return BraviaAppManager.getActiveProfile() != null
                && getAccountManager().getState().getPrimaryCatalog() != null
                && (isDownloadBlocked() || isUnavailablePlan()) ? DIMMED_ALPHA : FOCUSED_ALPHA;
    }

    @Bindable
    public float getPlayAlpha() {
        return isPlayable() ? FOCUSED_ALPHA : DIMMED_ALPHA;
    }

    @Bindable
    public String getDurationText() {
        return durationText;
    }

    @Bindable
    public float getImageAlpha() {
        return imageAlpha;
    }

    @Bindable
    public float getButtonAlpha() {
        return buttonAlpha;
    }

    public void setButtonAlpha(float buttonAlpha) {
        this.buttonAlpha = buttonAlpha;
        notifyPropertyChanged(636);
    }

    public void setImageAlpha(float imageAlpha) {
        this.imageAlpha = imageAlpha;
        notifyPropertyChanged(224);
    }

    public void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
        notifyPropertyChanged(190);
    }

    public void setCopyrightText(String copyrightText) {
        this.copyrightText = copyrightText;
        notifyPropertyChanged(182);
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
        notifyPropertyChanged(173);
    }

    public void setQualityText(String qualityText) {
        this.qualityText = qualityText;
        notifyPropertyChanged(180);
    }

    @Bindable
    public int getPromoVisibility() {
        return promoVisible ? View.VISIBLE : View.GONE;
    }

    public ContentDetails.Availability2.AccessTier getPlanType() {
        return planType;
    }

    public void setPromoAlpha(float promoAlpha) {
        this.promoAlpha = promoAlpha;
        notifyPropertyChanged(824);
    }

    public boolean isSeeMoreExpanded() {
        return seeMoreExpanded;
    }

    @Bindable
    public String getFormattedSubtitles() {
        // Built from priceText, which setUserRanking fills with the dislike label.
        return AccessibilityDescriptions.buildButtonDescription(this.priceText, false, true);
    }

    @Bindable
    public String getFormattedRentText() {
        return AccessibilityDescriptions.buildButtonDescription(this.getRentText(), false, true);
    }

    @Bindable
    public String getFormattedTransaction() {
        return AccessibilityDescriptions.buildButtonDescription(this.getTransactionText(), false, true);
    }

    @Bindable
    public String getFormattedStatusText() {
        return AccessibilityDescriptions.buildButtonDescription(this.statusText, false, true);
    }

    @Bindable
    public String getFormattedRuntime() {
        return LoungeUtils.formatDuration(runtime);
    }

    @Bindable
    public String getPureStreamLabel() {
        return StringManager.getText(StringManager.StringKey.pure_stream);
    }

    @Bindable
    public float getPromoAlpha() {
        return promoAlpha;
    }

    /**
     * A null alternate title short-circuits to placeholderText. With no rent transaction the price
     * part is empty on label variant one, and is the rent index text otherwise. With a rent
     * transaction, a blocked plan or download returns the pending text instead of a price. The
     * primary product is the one bought (code 1, popup 503), so its label is the purchase's, as on
     * the page's purchase button; the secondary one is rented (getTransactionText).
     */
    @Bindable
    public String getRentText() {
        if (getAccountManager().getState().getPrimaryCatalog() == null) {
            return placeholderText;
        }
        var availText = "";
        if (getAccountManager().getState().getPrimaryLicense() == null) {
            if (BraviaAppManager.isLabelVariantOne()) {
                availText = "";
            } else {
                availText = getAccountManager().getState().getSubtitle();
            }
        } else {
            availText = getAccountManager().getState().getPrimaryLicense().getPrice();

            if (isUnavailablePlan() || isDownloadBlocked()) {
                return StringManager.getText(StringManager.StringKey.transaction_pending);
            }
        }

        return StringManager.format(StringManager.StringKey.details_transaction, availText);
    }

    @Bindable
    public String getTransactionText() {
        // Works like getRentText but on the secondary catalog and license. A missing catalog gives
        // placeholderText. A missing license gives the state's title, or empty text on label
        // variant one. A blocked plan or download with a license gives the pending text. Every
        // other result is formatted with the rent key.
        if (getAccountManager().getState().getSecondaryCatalog() == null) {
            return placeholderText;
        }
        var availText = "";
        if (getAccountManager().getState().getSecondaryLicense() == null) {
            if (BraviaAppManager.isLabelVariantOne()) {
                availText = "";
            } else {
                availText = getAccountManager().getState().getTitle();
            }
        } else {
            availText = getAccountManager().getState().getSecondaryLicense().getPrice();

            if (isUnavailablePlan() || isDownloadBlocked()) {
                return StringManager.getText(StringManager.StringKey.transaction_pending);
            }
        }

        return StringManager.format(StringManager.StringKey.details_rent, availText);
    }

    @Bindable
    public String getRatingLabel() {
        return ratingLabel;
    }

    @Bindable
    public int getUserLevel() {
        return userLevel;
    }

    public boolean hasAudioLanguages() {
        return !LoungeUtils.isBlank(audioLanguages);
    }

    public boolean hasSubtitleText() {
        return !LoungeUtils.isBlank(subtitleText);
    }

    @Bindable
    public String getHighRuler() {
        return highRuler;
    }

    @Bindable
    public String getGenreLabel() {
        return genreLabel;
    }

    @Bindable
    public String getRatingHint() {
        return ratingHint;
    }

    @Bindable
    public String getLowRuler() {
        return lowRuler;
    }

    @Bindable
    public String getRulerLabel() {
        return rulerLabel;
    }

    @Bindable
    public String getAudioLanguages() {
        return audioLanguages;
    }

    public void toggleSeeMore() {
        // Flips seeMoreExpanded, which getSeeMoreVisibility, getHideSeeMoreVisibility,
        // getSeeMoreLabel and isExpandable all read.
        seeMoreExpanded = !seeMoreExpanded;
        this.notifyPropertyChanged(814);
        this.notifyPropertyChanged(709);
        this.notifyPropertyChanged(368);
        this.notifyPropertyChanged(691);
        this.notifyPropertyChanged(358);
    }

    public String getSessionId() {
        // Created lazily as a random UUID and reused afterwards. Because the constructor sets an
        // empty id, the first call always creates one.
        if (LoungeUtils.isBlank(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    @Bindable
    public boolean isInfoEnabled() {
        return infoEnabled;
    }

    public void setInfoEnabled(boolean infoEnabled) {
        this.infoEnabled = infoEnabled;
        this.notifyPropertyChanged(832);
    }

    public ArrayList<AudioProfile> getDetailItems() {
        return detailItems;
    }

    public boolean hasSelectedPlan() {
        return getAccountManager().getActiveSku() != null;
    }

    public boolean isUnavailablePlan() {
        // Requires an active profile, a secondary catalog, and ContentActions accepting both the
        // state's title and userLevel. isDownloadBlocked applies the same test to the primary
        // catalog and the state's subtitle. Either one being true dims the related alphas and
        // replaces the licensed price text with the pending text.
        return BraviaAppManager.getActiveProfile() != null
                && getAccountManager().getState().getSecondaryCatalog() != null
                && ContentActions.canHandleKey(getAccountManager().getState().getTitle())
                && ContentActions.canHandleRequest(userLevel);
    }

    public boolean isDownloadBlocked() {
        return BraviaAppManager.getActiveProfile() != null
                && getAccountManager().getState().getPrimaryCatalog() != null
                && ContentActions.canHandleKey(getAccountManager().getState().getSubtitle())
                && ContentActions.canHandleRequest(userLevel);
    }

    public void setDetailsEnabled(boolean detailsEnabled) {
        this.detailsEnabled = detailsEnabled;
        this.notifyPropertyChanged(278);
    }

    public void setHasTrial(boolean hasTrial) {
        this.hasTrial = hasTrial;
        this.notifyPropertyChanged(177);
        this.notifyPropertyChanged(278);
    }

    @Bindable
    public int getDownloadVisibility() {
        return hasDownloads ? View.VISIBLE : View.GONE;
    }

    public void setHasDownloads(boolean hasDownloads) {
        this.hasDownloads = hasDownloads;
        this.notifyPropertyChanged(400);
    }

    @Bindable
    public String getWatchInfo() {
        return watchInfo;
    }

    @Bindable
    public String getCastCrewLabel() {
        return castCrewLabel;
    }

    public VideoPlayerDownloader.DownloadState getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(VideoPlayerDownloader.DownloadState downloadState) {
        this.downloadState = downloadState;
        // isDownloading, and through it isPlayable and getPlayAlpha, derive from this state.
        notifyPropertyChanged(227);
        notifyPropertyChanged(544);
    }

    @Bindable
    public String getQualityText() {
        return qualityText;
    }

    @Bindable
    public String getSeeMoreText() {
        return seeMoreText;
    }

    public void setDownloadAvailable(boolean downloadAvailable) {
        this.downloadAvailable = downloadAvailable;
        notifyPropertyChanged(226);
    }

    @Bindable
    public String getCopyrightText() {
        return copyrightText;
    }

    @Bindable
    public String getSeeLessText() {
        return seeLessText;
    }

    @Bindable
    public String getStudioText() {
        return studioText;
    }

    @Bindable
    public String getPromoLine() {
        return promoLine;
    }

    @Bindable
    public boolean isPromoVisible() {
        return promoVisible;
    }

    @Bindable
    public String getCreditText() {
        return creditText;
    }

    @Bindable
    public String getSynopsisText() {
        return synopsisText;
    }

    @Bindable
    public boolean isFeatured() {
        return featured;
    }

    @Bindable
    public String getFullSynopsisText() {
        return fullSynopsisText;
    }

    @Bindable
    public String getUserLevelText() {
        return userLevelText;
    }

    @Bindable
    public String getSummaryText() {
        return summaryText;
    }

    @Bindable
    public String getVideoQuality() {
        return videoQuality;
    }

    @Bindable
    public String getTagline() {
        return tagline;
    }

    @Bindable
    public String getDetailsTitle() {
        return detailsTitle;
    }

    public boolean isVisible() {
        return visible;
    }

    @Bindable
    public String getPriceText() {
        return priceText;
    }

    public void setResumeAvailable(boolean resumeAvailable) {
        this.resumeAvailable = resumeAvailable;
        notifyPropertyChanged(435);
    }

    @Bindable
    public int getThemeColor() {
        return themeColor;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getSeriesTitle() {
        return seriesTitle;
    }

    public void setCredits(String creditLabel, String creditText) {
        this.creditLabel = creditLabel;
        this.creditText = creditText;
        notifyPropertyChanged(172);
        notifyPropertyChanged(184);
    }

    @Bindable
    public boolean isListSizeVisible() {
        // Also requires accessibility to be enabled in the service locator and the hasPlayback
        // flag passed to the constructor.
        return ServiceLocator.getInstance().isAccessibilityEnabled() && hasPlayback && extrasCount > 0;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        notifyPropertyChanged(503);
    }

    public void setUserLevel(int userLevel, boolean unused) {
        this.userLevel = userLevel;
    }

    @Bindable
    public int getExpandedVisibility() {
        // Stays hidden in the DETAILS_TRANSPARENT state even when expanded.
        return expanded && getScreenState() != DetailsPlaybackManager.PlaybackState.DETAILS_TRANSPARENT ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getSubtitleText() {
        return subtitleText;
    }

    public void dispatchClick(View view) {
        View.OnClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }

    @Bindable
    public int getDetailsButtonVisibility() {
        // Requires both showDetailsButton and detailsEnabled, and setExpandedMode(true) clears
        // detailsEnabled.
        return showDetailsButton && detailsEnabled ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getBackdropImageUrl() {
        return backdropImageUrl;
    }

    @Bindable
    public String getGenreText() {
        return genreText;
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    @Bindable
    public String getCategoriesText() {
        // Joins the category names with ", " and returns empty text for a null list. Example:
        // Drama and Comedy give "Drama, Comedy", and a single Drama gives "Drama".
        List<ContentDetails.Category> categoryList = this.categories;
        String text = "";
        if (categoryList != null) {
            for (int i = 0; i < this.categories.size(); i++) {
                text = text + this.categories.get(i).getName();
                if (i < this.categories.size() - 1) {
                    text = text + ", ";
                }
            }
        }
        return text;
    }

    @Bindable
    public String getReleaseText() {
        return releaseText;
    }

    public String getFooterText() {
        return footerText;
    }

    @Bindable
    public String getHeaderTitle() {
        return headerTitle;
    }

    @Bindable
    public int getPageStyleId() {
        return PageRegistry.getProvider().getDefaultLayoutRes();
    }

    public void setPromoLine(String unused) {
    }

    @Bindable
    public String getTrailerText() {
        return trailerText;
    }

    @Bindable
    public String getArtworkUrl() {
        return artworkUrl;
    }

    public void setVideoQuality(List<String> formats, boolean imaxSupported) {
        // The first match wins, checked in the order imax (only when imaxSupported), hdr, sdr,
        // h264; no match gives null. Example: a list holding sdr and hdr gives "4K HDR". Only the
        // imax branch writes imax, so the other branches keep its previous value. formats must not
        // be null.
        if (formats.contains("imax") && imaxSupported) {
            videoQuality = "4K";
            imax = true;
        } else if (formats.contains("hdr")) {
            videoQuality = "4K HDR";
        } else if (formats.contains("sdr")) {
            videoQuality = "4K SDR";
        } else if (formats.contains("h264")) {
            videoQuality = "HD";
        } else {
            videoQuality = null;
        }
        notifyPropertyChanged(628);
        notifyPropertyChanged(331);
        notifyPropertyChanged(432);
    }

    @Bindable
    public String getTrailerLabel() {
        return trailerLabel;
    }

    @Bindable
    public String getBadgeText() {
        return badgeText;
    }

    @Bindable
    public String getStatusText() {
        return statusText;
    }

    @Bindable
    public int getProgress() {
        // A percentage computed by LoungeUtils from the runtime text and playbackPosition.
        return LoungeUtils.computeProgressPercent(runtime, playbackPosition);
    }

    @Bindable
    public int getUserRanking() {
        return userRanking;
    }

    @Bindable
    public int getResumeVisibility() {
        return resumeAvailable ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean isTrailerAvailable() {
        return trailerAvailable;
    }

    @Bindable
    public String getUpperLabel() {
        return upperLabel;
    }

    @Bindable
    public String getPackshotUrl() {
        return packshotUrl;
    }

    @Bindable
    public int getCollapsedVisibility() {
        return collapsed ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public int getTitleVisibility() {
        return titleVisible ? View.VISIBLE : View.GONE;
    }

    public boolean isSkuEligible() {
        // Requires a transaction manager and an active SKU. Sequences 1 to 4 select the state's
        // subtitle, audio, Dolby and HDR flags in that order, and any other sequence gives false.
        if (BraviaAppManager.getTransactionManager() != null && getAccountManager().getActiveSku() != null) {
            int skuType = getAccountManager().getActiveSku().getSequence();
            switch (skuType) {
                case 1:
                    return getAccountManager().getState().getHasSubtitles();
                case 2:
                    return getAccountManager().getState().getHasAudio();
                case 3:
                    return getAccountManager().getState().getHasDolby();
                case 4:
                    return getAccountManager().getState().getHasHdr();
                default:
                    return false;
            }
        }
        return false;
    }

    @Bindable
    public String getCreditLabel() {
        return creditLabel;
    }

    @Bindable
    public boolean isDownloadAvailable() {
        // The stored flag is also gated on device download support, so setDownloadAvailable(true)
        // can still read as false.
        return downloadAvailable && LoungeUtils.isDownloadSupported();
    }

    @Bindable
    public boolean isWatchAvailable() {
        return getAccountManager().canStream();
    }

    @Bindable
    public String getSizeText() {
        return sizeText;
    }

    @Bindable
    public boolean isInteractive() {
        return true;
    }

    @Bindable
    public String getInfoText() {
        return infoText;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        notifyPropertyChanged(217);
    }

    @Bindable
    public String getGenreSummary() {
        return genreSummary;
    }

    @Bindable
    public String getEpisodeTitle() {
        return episodeTitle;
    }

    @Bindable
    public boolean isHdrSupported() {
        return hdrSupported;
    }

    @Override
    public void onClick(View view) {
        clickListener.onClick(view);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // First passes the focus listener to BindingAdapters.applyFocusListenerIfPresent for this
        // view, then forwards the event to the listener directly.
        BindingAdapters.applyFocusListenerIfPresent(view, focusListener);
        focusListener.onFocusChange(view, hasFocus);
    }

    /**
     * The text lines of the details screen that subclasses and the screen's summary read: the cast
     * names (backdropUrl), the director names (posterUrl), the genre line, the description, the
     * rating subtitle, the credit count text (countText), the expiry text, and whether the rental
     * info shows.
     */
    protected String backdropUrl;
    protected String posterUrl;
    private String genreLine;
    private String descriptionText;
    private String ratingSubtitle;
    protected String countText;
    private String expiryText;
    protected boolean available;

    @Bindable
    public String getBackdropUrl() {
        return backdropUrl;
    }

    public void setBackdropUrl(String backdropUrl) {
        this.backdropUrl = backdropUrl;
        notifyChange();
    }

    @Bindable
    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
        notifyChange();
    }

    @Bindable
    public String getGenreLine() {
        return genreLine;
    }

    public void setGenreLine(String genreLine) {
        this.genreLine = genreLine;
        notifyChange();
    }

    @Bindable
    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
        notifyChange();
    }

    @Bindable
    public String getRatingSubtitle() {
        return ratingSubtitle;
    }

    public void setRatingSubtitle(String ratingSubtitle) {
        this.ratingSubtitle = ratingSubtitle;
        notifyChange();
    }

    @Bindable
    public String getExpiryText() {
        return expiryText;
    }

    public void setExpiryText(String expiryText) {
        this.expiryText = expiryText;
        notifyChange();
    }

    /**
     * Stores the flag in available and refreshes every binding, as the other setters in this group
     * do.
     */
    public void setRentalInfoVisible(boolean available) {
        this.available = available;
        notifyChange();
    }
}
