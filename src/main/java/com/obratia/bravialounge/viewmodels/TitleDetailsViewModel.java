/*
 * View model for a title details screen on TV. It holds the texts and flags that a data-binding
 * layout reads, and most setters raise notifyPropertyChanged so bound views refresh. It also
 * drives views directly, through a root view given to setRootView and a poster ImageView given to
 * setPosterView. Focus changes go into applyVisibility, which expands or collapses the focused
 * action button, relinks left focus and resizes the like/dislike pair. Clicks go into
 * onActionClick, which logs analytics and then refreshes the rating UI or runs the watchlist row
 * animation. Those references, and the host fragment used by that animation, are dereferenced
 * without null checks, so they must be set first.
 */
package com.obratia.bravialounge.viewmodels;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.AnimationSequencer;
import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.TDP2.TabItem;
import com.obratia.bravialounge.adapters.SeasonAdapter;
import com.obratia.bravialounge.fragments.DetailsFragment;
import com.obratia.bravialounge.fragments.TvDetailsFragment;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core.data.ContentDetails;
import com.obratia.core_ui.ModuleManager;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.activities.FragmentHostActivity;
import com.obratia.core_ui.utility.ImageLoader;
import com.obratia.core_ui.utility.ProductInfo;
import com.obratia.core_ui.utility.ViewHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class TitleDetailsViewModel extends DetailsViewModel2 {
    public TitleDetailsViewModel(View.OnClickListener clickListener, View.OnFocusChangeListener focusListener, boolean flag) {
        super(clickListener, focusListener, flag);
    }

    /**
     * The binding property is mediaText.
     */
    public void setMediaText(String mediaText) {
        this.mediaText = mediaText;
        notifyPropertyChanged(BR.mediaText);
    }

    public void setTitleValue(String titleText) {
        this.copyrightText = titleText;
        notifyPropertyChanged(BR.titleValue);
    }

    public void setSynopsis(String synopsis) {
        // The synopsis is kept in the inherited headerTitle field, which getSynopsis returns.
        this.headerTitle = synopsis;
        notifyPropertyChanged(BR.synopsis);
    }

    @Bindable
    public String getMediaText() {
        return mediaText;
    }

    @Bindable
    public String getSynopsis() {
        return headerTitle;
    }

    @Override
    @Bindable
    public String getBackdropUrl() {
        // A null backdropUrl is returned as an empty string, so bound views never receive null.
        if (backdropUrl == null) {
            return "";
        }
        // The split is on a comma followed by exactly one space. For example, "Action, Drama"
        // becomes "Action\nDrama", while "Action,Drama" stays on one line.
        return Arrays.stream(backdropUrl.split(", "))
                .map(String::trim)
                .collect(Collectors.joining("\n"));
    }

    @Bindable
    public String getTitleValue() {
        return copyrightText;
    }

    @Bindable
    public String getReleaseText2() {
        // The release text is held in the inherited detailsTitle field, which setReleaseText2
        // writes.
        return detailsTitle;
    }

    @Bindable
    public boolean hasPendingActions() {
        // True when any of the four inherited checks holds. Evaluation stops at the first one that
        // is true.
        return isDownloadEligible() || isSignedIn() || isSubscriptionActive() || isPremiumAvailable();
    }

    @Override
    @Bindable
    public boolean isExpandable() {
        // The row counts as expandable whenever the details tab is the current state, whatever the
        // other three conditions say.
        return isDeviceAvailable() || seeMoreExpanded || hasSpecialBadge() || isDetailsState();
    }

    /**
     * The override has an empty body, so an artwork URL passed through this class is not stored.
     */
    @Override
    public void setArtworkUrl(String artworkUrl) {
    }

    public void setRankingTitle(String rankingTitle) {
        // The change is reported under rankingLabel, the derived getter, since the raw title has
        // no binding of its own.
        this.rankingTitle = rankingTitle;
        notifyPropertyChanged(BR.rankingLabel);
    }

    @Bindable
    public String getRankingLabel() {
        // String concatenation turns a null rankingTitle into "null:". A title of "Rated" gives
        // "Rated:".
        return rankingTitle + ":";
    }

    @Bindable
    public String getStatusText2() {
        // The value comes from updateStatusLabel, which fills it with the added or removed text.
        return watchlistStatusText;
    }

    public String getWatchlistLabel() {
        return StringManager.getText(StringManager.StringKey.details_watchlist_tdp2).toUpperCase();
    }

    /**
     * While either rating button holds focus, both are shown. Otherwise only one is shown: a
     * ranking of 0 shows dislike alone, and any other value, such as 1 or -1, shows like alone.
     * The views are set directly and the bound properties are also notified, so both paths agree.
     * rootView must already be set.
     */
    public void updateButtons(int ranking) {

        if (isFocusInButtons()) {
            likeVisibility = View.VISIBLE;
            dislikeVisibility = View.VISIBLE;
        } else {
            if (ranking == 0) {
                likeVisibility = View.GONE;
                dislikeVisibility = View.VISIBLE;
            } else {
                likeVisibility = View.VISIBLE;
                dislikeVisibility = View.GONE;
            }
        }

        // Direct view updates take effect at once, without waiting for the binding to re-evaluate.
        rootView.findViewById(R.id.like_monitor).setVisibility(likeVisibility);
        rootView.findViewById(R.id.dislike_monitor).setVisibility(dislikeVisibility);
        notifyPropertyChanged(BR.likeVisibility);
        notifyPropertyChanged(BR.dislikeVisibility);
    }

    @Override
    public void setUserRanking(int rating) {
        super.setUserRanking(rating);
        // Visibility follows the value the superclass now reports through getUserRanking, not the
        // raw argument.
        updateButtons(getUserRanking());
    }

    public void setCountText(int count, StringManager.StringKey key) {
        countText = StringManager.format(key, count);
        notifyPropertyChanged(BR.countText);
    }

    @Bindable
    public String getDislikeLabel() {
        return dislikeText;
    }

    @Bindable
    public String getLikeLabel() {
        return likeText;
    }

    @Override
    @Bindable
    public String getTransactionText() {
        return StringManager.getText(StringManager.StringKey.purchase).toUpperCase();
    }

    @Bindable
    public String getDurationText2() {
        return seasonEpisodeText;
    }

    public boolean isDetailsState() {
        // currentState starts null, so this is false until setState has been called.
        return getState() == TabItem.TabType.DETAILS;
    }

    public void setEnabled(boolean enabled) {
        // This is a plain flag with no change notification.
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Bindable
    public String getSeasonText() {
        return seasonText;
    }

    private String mediaText;
    private String dislikeText;
    private String likeText;
    private String rankingTitle;
    private String seasonText = "";
    private String watchText;
    private String watchlistStatusText;
    private String timeRemainingText;
    private String subtitle;
    private String seasonEpisodeText = "";
    /**
     * Null until setState. isExpandable reads it through isDetailsState.
     */
    private TabItem.TabType currentState = null;
    private boolean loading2 = false;
    private boolean enabled = true;
    /**
     * Set by setCurrentEpisode. findResumeEpisode appends it to the caller's list so it competes
     * with the other items.
     */
    private ContentDetails currentEpisode;
    /**
     * The target for image loads and for the fade animations in showDetailsLayout and
     * hideDetailsLayout.
     */
    private ImageView posterView;
    /**
     * Grows only through addEpisodes. getEpisodes hands out this same instance.
     */
    private ArrayList<ContentDetails> episodes = new ArrayList<>();
    private ArrayList<ContentDetails> contentList;
    private List<ContentDetails> contentItems;

    /**
     * Decides whether seasons_row is toggled, and hides resume_row, in updateRowVisibility.
     */
    private boolean hasSeasons = false;
    private boolean expanded2 = false;
    /**
     * Set by setRootView. The like/dislike helpers, updateWidth, slideOut and applyPadding look
     * views or resources up through it.
     */
    private View rootView;
    private SeasonAdapter adapter;
    private DetailsFragment host;
    private int seasonCount = 0;

    /**
     * The duration of every animation started here. ObjectAnimator and ViewPropertyAnimator both
     * take milliseconds.
     */
    public final long ANIM_DURATION = 300;
    public final float ALPHA_HIDDEN = 0f;
    public final float ALPHA_DIM = 0.4f;
    public final float ALPHA_FULL = 1f;
    private final float OFFSET_ZERO = 0f;
    /**
     * The horizontal offset passed to translateAndFade when the metadata is hidden.
     */
    private final long OFFSET_LEFT = -200;
    /**
     * hideDetailsLayout shrinks the panel to HALF_SCALE; showDetailsLayout restores FULL_SCALE.
     */
    private final float HALF_SCALE = 0.5f;
    private final float FULL_SCALE = 1f;

    /**
     * The width requested for the fallback packshot in loadDefaultImage.
     */
    private final int POSTER_WIDTH = 125;
    private final int SMALL_HEIGHT = 72;
    private final int LARGE_HEIGHT = 112;
    /**
     * The most recent watchlist sequence from startTransition. applyVisibility reverses it when
     * the add/remove button collapses.
     */
    private AnimationSequencer sequence;

    /**
     * Starts at 0, which is View.VISIBLE, until updateButtons assigns it.
     */
    private int dislikeVisibility;

    private int likeVisibility;

    /**
     * Widths of like_buttons when focus is outside or inside the pair. collapsedWidth is also the
     * x position of the focus indicator on dislike.
     */
    private int collapsedWidth = 72;
    private int buttonWidth = 144;
    /**
     * autoPlay, likeFlag and the inherited available flag must all be true for checkAutoPlay to
     * mark resume as available. Each setter rechecks, so the order in which they are set does not
     * matter.
     */
    private boolean likeFlag = false;
    private boolean autoPlay = false;

    public void setSubtitle(String subtitleText) {
        // No change notification is raised here, unlike most setters in this class.
        this.subtitle = subtitleText;
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    public void setHostFragment(TvDetailsFragment fragment) {
        // The fragment is stored as a DetailsFragment and is used by startTransition and
        // collapseRow to refresh the watchlist icon.
        host = fragment;
    }

    public void setLoading2(boolean loading) {
        loading2 = loading;
        notifyPropertyChanged(BR.loading2);
    }

    @Bindable
    public boolean isLoading2() {
        return loading2;
    }

    /**
     * The icons are found through the activity, not rootView. Rankings -1 and 0 both give a filled
     * thumb-down with an outlined thumb-up, 1 gives the reverse, and any other value leaves both
     * icons unchanged.
     */
    public void setIcons(Activity activity, int ranking) {
        switch (ranking) {
            case -1:
                ((ImageView) activity.findViewById(R.id.dislike_icon)).setImageResource(R.drawable.ic_thumbdown_filled);
                ((ImageView) activity.findViewById(R.id.like_icon)).setImageResource(R.drawable.ic_thumbup_outlined);
                break;
            case 0:
                ((ImageView) activity.findViewById(R.id.dislike_icon)).setImageResource(R.drawable.ic_thumbdown_filled);
                ((ImageView) activity.findViewById(R.id.like_icon)).setImageResource(R.drawable.ic_thumbup_outlined);
                break;
            case 1:
                ((ImageView) activity.findViewById(R.id.dislike_icon)).setImageResource(R.drawable.ic_thumbdown_outlined);
                ((ImageView) activity.findViewById(R.id.like_icon)).setImageResource(R.drawable.ic_thumbup_filled);
                break;
        }
    }

    public void updateLikeLabel() {
        // Only a ranking of 1 selects the rated like text. Both 0 and -1 fall to the unrated one.
        if (getUserRanking() == 1) {
            likeText = StringManager.getText(StringManager.StringKey.content_ranking_like_rated);
        } else {
            likeText = StringManager.getText(StringManager.StringKey.content_ranking_like_unrated);
        }
        notifyPropertyChanged(BR.likeLabel);
    }

    public void setReleaseText2(String releaseText) {
        // The release text shares the inherited detailsTitle field read by getReleaseText2.
        this.detailsTitle = releaseText;
        notifyPropertyChanged(BR.releaseText2);
    }

    /**
     * Stored in seasonEpisodeText, read back by getDurationText2; setCurrentEpisode also writes it.
     */
    public void setDurationText2(String releaseOrSeason) {
        this.seasonEpisodeText = releaseOrSeason;
        notifyPropertyChanged(BR.durationText2);
    }

    public void setState(TabItem.TabType state) {
        // No notification is raised, so bound expressions that use isExpandable do not refresh on
        // their own.
        this.currentState = state;
    }

    public ContentDetails getCurrentEpisode() {
        return currentEpisode;
    }

    public TabItem.TabType getState() {
        return currentState;
    }

    public void updateWidth() {
        // The params are changed and set back so the view lays itself out again. With focus inside
        // the pair the width becomes 144, otherwise 72.
        ViewGroup.LayoutParams params = rootView.findViewById(R.id.like_buttons).getLayoutParams();
        params.width = isFocusInButtons() ? buttonWidth : collapsedWidth;
        rootView.findViewById(R.id.like_buttons).setLayoutParams(params);
    }

    public boolean isFocusInButtons() {
        // hasFocus is also true when a descendant of the monitor holds focus.
        return rootView.findViewById(R.id.like_monitor).hasFocus() || rootView.findViewById(R.id.dislike_monitor).hasFocus();
    }

    /**
     * Undoes hideDetailsLayout. Top buttons return to translation 0 at full scale, the bottom menu
     * slides back to 0, the metadata and menu bar reappear, and the poster returns to full
     * opacity. The local rootView is the window root of topButtons and shadows the field.
     */
    public void showDetailsLayout(View topButtons, View bottomMenu) {
        View rootView = topButtons.getRootView();
        View topArea = rootView.findViewById(R.id.top_area);
        View bottomMetadata = rootView.findViewById(R.id.bottom_metadata);
        View menuBar = rootView.findViewById(R.id.menu_bar);
        View metaInfo = rootView.findViewById(R.id.meta_info);
        View imageContainer = rootView.findViewById(R.id.image_container);
        animateScale(topButtons, OFFSET_ZERO, FULL_SCALE, FULL_SCALE);
        moveView(bottomMenu, OFFSET_ZERO);
        ViewHelpers.crossFade(topArea, imageContainer, ANIM_DURATION);
        ViewHelpers.fadeOut(imageContainer, ANIM_DURATION);
        posterView.animate()
                .alpha(ALPHA_FULL)
                .setDuration(ANIM_DURATION);
        ViewHelpers.translateAndShow(metaInfo, OFFSET_ZERO, ANIM_DURATION);
        ViewHelpers.translateAndShow(bottomMetadata, OFFSET_ZERO, ANIM_DURATION);
        ViewHelpers.fadeIn(menuBar, ANIM_DURATION);
    }

    /**
     * Switches to the compact layout. After layout the panel moves just below fixed_area at half
     * scale, the top buttons are aligned with fixed_area_bottom, the top area and metadata go
     * away, the image container shows, and the poster dims to 0.4.
     */
    public void hideDetailsLayout(View panel, View topButtons) {
        View rootView = panel.getRootView();
        View fixedArea = rootView.findViewById(R.id.fixed_area);
        View fixedAreaBottom = rootView.findViewById(R.id.fixed_area_bottom);
        View topArea = rootView.findViewById(R.id.top_area);
        View bottomMetadata = rootView.findViewById(R.id.bottom_metadata);
        View menuBar = rootView.findViewById(R.id.menu_bar);
        View metaInfo = rootView.findViewById(R.id.meta_info);
        View imageContainer = rootView.findViewById(R.id.image_container);
        // Cancelling first stops a fade-in that is still running from overriding the fade-out
        // started below.
        menuBar.animate().cancel();
        postAnimate(panel, fixedArea, HALF_SCALE, HALF_SCALE);
        ViewHelpers.alignAfterLayout(topButtons, fixedAreaBottom, ANIM_DURATION);
        ViewHelpers.fadeOut(topArea, ANIM_DURATION);
        ViewHelpers.fadeIn(imageContainer, ANIM_DURATION);
        // The menu bar becomes INVISIBLE only when the fade ends, so it keeps its layout space.
        menuBar.animate()
                .alpha(ALPHA_HIDDEN)
                .setDuration(ANIM_DURATION)
                .withEndAction(() -> hideView(menuBar));
        posterView.animate()
                .alpha(ALPHA_DIM)
                .setDuration(ANIM_DURATION);
        ViewHelpers.translateAndFade(metaInfo, OFFSET_LEFT, OFFSET_ZERO, ANIM_DURATION);
        ViewHelpers.translateAndFade(bottomMetadata, OFFSET_LEFT, OFFSET_ZERO, ANIM_DURATION);
    }

    /**
     * Queues five steps on a new sequencer. The row expands to LARGE_HEIGHT, the status text fades
     * in, a step with no view or animation refreshes the watchlist icon, the text fades out and is
     * hidden, and the row shrinks back to SMALL_HEIGHT. The sequencer is built with collapseRow
     * for this row and text, and it replaces the stored sequence.
     */
    public void startTransition(TextView watchlistTextView, View watchlistItem) {
        sequence = new AnimationSequencer(() -> collapseRow(watchlistItem, watchlistTextView));

        Animation expandAnim = AnimationUtils.loadAnimation(watchlistItem.getContext(), R.anim.row_expand);
        Runnable onExpandEnd = () -> expandRow(watchlistItem);
        sequence.enqueue(new AnimationSequencer.SequenceStep(watchlistItem, expandAnim, 0, ANIM_DURATION, null, onExpandEnd));

        Animation fadeTextInAnim = AnimationUtils.loadAnimation(watchlistTextView.getContext(), R.anim.text_fade_in);
        Runnable showTextState = () -> showText(watchlistTextView);
        sequence.enqueue(new AnimationSequencer.SequenceStep(watchlistTextView, fadeTextInAnim, 0, ANIM_DURATION, showTextState, null));

        // Reads the watchlist state when the step runs, not when it is queued. host must be set.
        Runnable delayedNoAnim = new Runnable() {
            @Override
            public void run() {
                host.updateWatchlistIcon(getWatchlistState());
            }
        };
        sequence.enqueue(new AnimationSequencer.SequenceStep(null, null, 0, ANIM_DURATION, null, delayedNoAnim));

        Animation fadeTextOutAnim = AnimationUtils.loadAnimation(watchlistTextView.getContext(), R.anim.text_fade_out);
        Runnable hideTextState = () -> hideText(watchlistTextView);
        sequence.enqueue(new AnimationSequencer.SequenceStep(watchlistTextView, fadeTextOutAnim, 0, ANIM_DURATION, null, hideTextState));

        Animation shrinkAnim = AnimationUtils.loadAnimation(watchlistItem.getContext(), R.anim.row_shrink);
        Runnable onShrinkEnd = () -> shrinkRow(watchlistItem);
        sequence.enqueue(new AnimationSequencer.SequenceStep(watchlistItem, shrinkAnim, 0, ANIM_DURATION, null, onShrinkEnd));

        sequence.start();
    }

    /**
     * Both views may be null here, unlike in expandRow and shrinkRow. The status text is hidden at
     * full alpha and the watchlist icon is always refreshed.
     */
    private void collapseRow(View container, TextView statusText) {
        if (container != null) {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = SMALL_HEIGHT;
            container.setLayoutParams(params);
        }

        if (statusText != null) {
            statusText.setVisibility(View.GONE);
            statusText.setAlpha(ALPHA_FULL);
        }

        host.updateWatchlistIcon(getWatchlistState());
    }

    /**
     * The expanded row height is LARGE_HEIGHT, 112 pixels, against SMALL_HEIGHT, 72, when collapsed.
     */
    private void expandRow(View row) {
        ViewGroup.LayoutParams params = row.getLayoutParams();
        params.height = LARGE_HEIGHT;
        row.setLayoutParams(params);
    }

    private static void showText(TextView text) {
        text.setVisibility(View.VISIBLE);
    }

    private static void hideText(TextView text) {
        text.setVisibility(View.GONE);
    }

    private void shrinkRow(View row) {
        ViewGroup.LayoutParams params = row.getLayoutParams();
        params.height = SMALL_HEIGHT;
        row.setLayoutParams(params);
    }

    /**
     * INVISIBLE hides the view but keeps its layout space, unlike GONE.
     */
    private static void hideView(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Both animators start together and run over the same 300 ms. Neither changes visibility, so
     * outView stays laid out at alpha 0.
     */
    public void crossFade(TextView outView, TextView inView) {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(outView, "alpha", 1f, 0f);
        fadeOut.setDuration(ANIM_DURATION);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(inView, "alpha", 0f, 1f);
        fadeIn.setDuration(ANIM_DURATION);

        fadeOut.start();
        fadeIn.start();
    }

    public void moveView(View target, float targetY) {
        // Cancelling first stops an earlier translation or scale on the same view from competing
        // with this one.
        target.animate().cancel();
        // A top-left pivot keeps any later scale anchored at the top edge.
        target.setPivotY(OFFSET_ZERO);
        target.setPivotX(OFFSET_ZERO);
        target.animate()
                .translationY(targetY)
                .setDuration(ANIM_DURATION);
    }

    public void postAnimate(View target, View anchor, float scaleX, float scaleY) {
        // Posting defers the measurement until the queued layout has run, so getLocationOnScreen
        // and getHeight see current positions.
        target.post(() -> animateBelow(target, anchor, scaleX, scaleY));
    }

    // Moves the target just below the anchor while scaling it
    private void animateBelow(View target, View anchor, float scaleX, float scaleY) {
        // An earlier animation is cancelled so the current translation is final before it is
        // measured.
        target.animate().cancel();
        int[] anchorLoc = new int[2];
        anchor.getLocationOnScreen(anchorLoc);
        float anchorBottom = anchorLoc[1] + anchor.getHeight();

        int[] metaLoc = new int[2];
        target.getLocationOnScreen(metaLoc);
        float metaTop = metaLoc[1];

        // Offset from the target's untranslated screen top to the anchor's bottom. With the anchor
        // at y 100 and 50 tall, and the untranslated target top at y 400, this is 150 - 400 = -250,
        // moving the target up.
        float targetY = anchorBottom - (metaTop - target.getTranslationY());

        // With a top-left pivot, scaling leaves the top edge at targetY, so the scaled view still
        // starts right under the anchor.
        target.setPivotY(OFFSET_ZERO);
        target.setPivotX(OFFSET_ZERO);

        target.animate()
                .translationY(targetY)
                .scaleX(scaleX)
                .scaleY(scaleY)
                .setDuration(ANIM_DURATION);
    }

    /**
     * translationY is absolute, not relative. showDetailsLayout passes 0 and 1 to undo the move
     * and half scale from hideDetailsLayout.
     */
    public void animateScale(View target, float targetY, float scaleX, float scaleY) {
        target.animate().cancel();
        target.setPivotY(OFFSET_ZERO);
        target.setPivotX(OFFSET_ZERO);

        target.animate()
                .translationY(targetY)
                .scaleX(scaleX)
                .scaleY(scaleY)
                .setDuration(ANIM_DURATION);
    }

    /**
     * Expands or collapses the extras of the play button. The progress views follow isExpanded.
     * The resume row shows only with progress above 0, while expanded and when there are no
     * seasons. The status line and the larger back_button gradient appear only when the account is
     * ready or info is enabled.
     */
    public void updateRowVisibility(View root, boolean isExpanded) {
        View resumeRow = root.findViewById(R.id.resume_row);
        View playProgress = root.findViewById(R.id.play_progress);
        View playProgressBackground = root.findViewById(R.id.play_progress_background);
        TextView playText = root.findViewById(R.id.play_text);
        TextView playStatus = root.findViewById(R.id.play_status);

        // The progress pair is changed only when both views exist, so a layout without them skips
        // this step.
        if (playProgress != null && playProgressBackground != null) {
            playProgress.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            playProgressBackground.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        }

        if (resumeRow != null) {
            resumeRow.setVisibility(getProgress() > 0 && isExpanded && !hasSeasons ? View.VISIBLE : View.GONE);
        }

        if (hasSeasons) {
            setVisibilityFlag(root.findViewById(R.id.seasons_row), isExpanded);
        }

        setVisibilityFlag(playText, isExpanded);

        // In the else branch playStatus is hidden and the back_button gets the plain gradient,
        // whether or not the row is expanded.
        if (isAccountReady() || isInfoEnabled()) {
            setVisibilityFlag(playStatus, isExpanded);
            root.getRootView().findViewById(R.id.back_button).setBackgroundResource(isExpanded ? R.drawable.gradient_cyan_overlay_large : R.drawable.gradient_cyan_overlay);
        } else {
            playStatus.setVisibility(View.GONE);
            root.getRootView().findViewById(R.id.back_button).setBackgroundResource(R.drawable.gradient_cyan_overlay);
        }
    }

    public void loadImage(String url) {
        // url must not be null, since equals is called on it. The default image URL is not
        // loaded directly; the packshot url is loaded in its place.
        if(url.equals(ModuleManager.getHostBridge().getConfig().getDefaultBackgroundUrl())){
            loadDefaultImage();
        } else {
            ImageLoader.getInstance().loadUrl(url).into(posterView);
        }

    }

    public void updateDislikeLabel() {
        // A ranking of 0 counts as disliked, which matches updateButtons showing dislike alone at
        // 0. Both 1 and -1 give the unrated dislike text.
        if (getUserRanking() == 0) {
            dislikeText = StringManager.getText(StringManager.StringKey.content_ranking_dislike_rated);
        } else {
            dislikeText = StringManager.getText(StringManager.StringKey.content_ranking_dislike_unrated);
        }
        notifyPropertyChanged(BR.dislikeLabel);
    }

    /**
     * focusedId is the id of the focused view and picks the branch. Ids not listed return early
     * and get no padding. The like and dislike monitors are never padded.
     */
    public void applyVisibility(View button, int focusedId, boolean isExpanded) {
        View rootView = button.getRootView();
        switch (focusedId) {
            case R.id.dislike_monitor:
                setVisibilityFlag((FrameLayout) rootView.findViewById(R.id.like_container), isExpanded);
                // The width is read before updateWidth runs. The indicator moves to x 72, the
                // dislike half, while like focus puts it at 0.
                float cachedWidth = collapsedWidth;
                updateWidth();
                // The two like_status views are swapped by opacity, not visibility. Dislike shows
                // like_status, like shows like_status2.
                rootView.findViewById(R.id.like_status).setAlpha(ALPHA_FULL);
                rootView.findViewById(R.id.like_status2).setAlpha(ALPHA_HIDDEN);
                rootView.findViewById(R.id.focus_indicator).setX(cachedWidth);
                rootView.findViewById(R.id.focus_indicator).setVisibility(isFocusInButtons() ? View.VISIBLE : View.GONE);
                updateButtons(getUserRanking());
                break;
            case R.id.like_monitor:
                setVisibilityFlag((FrameLayout) rootView.findViewById(R.id.like_container), isExpanded);
                rootView.findViewById(R.id.like_status2).setAlpha(ALPHA_FULL);
                rootView.findViewById(R.id.like_status).setAlpha(ALPHA_HIDDEN);
                updateWidth();
                rootView.findViewById(R.id.focus_indicator).setX(OFFSET_ZERO);
                rootView.findViewById(R.id.focus_indicator).setVisibility(isFocusInButtons() ? View.VISIBLE : View.GONE);
                updateButtons(getUserRanking());
                break;
            case R.id.redeem_button:
                // Each focus change relinks the left-focus chain, so a button that was hidden or
                // shown in between is taken into account.
                linkFocus(rootView);
                TextView labelPrice = rootView.findViewById(R.id.redeem_price);
                TextView labelCta = rootView.findViewById(R.id.redeem_monitor);
                setVisibilityFlag(labelPrice, isExpanded);
                setVisibilityFlag(labelCta, isExpanded);
                break;
            case R.id.play_button:
                linkFocus(rootView);
                updateRowVisibility(rootView, isExpanded);
                break;
            case R.id.add_remove_button:
                TextView addRemoveText = rootView.findViewById(R.id.add_remove_text);
                View backgroundView = rootView.findViewById(R.id.add_remove_buttons);
                // The local copy guards against a null sequence. It is reversed only on collapse,
                // and only after a transition has started.
                AnimationSequencer currentSequence = sequence;
                if (currentSequence != null && !isExpanded) {
                    currentSequence.reverse();
                }
                if (backgroundView != null) {
                    backgroundView.setBackgroundResource(isExpanded ? R.drawable.gradient_cyan_overlay_large : R.drawable.gradient_cyan_overlay);
                    // The height is forced to SMALL_HEIGHT in both states; only the gradient
                    // changes with isExpanded.
                    backgroundView.getLayoutParams().height = SMALL_HEIGHT;
                    backgroundView.setLayoutParams(backgroundView.getLayoutParams());
                }
                setVisibilityFlag(addRemoveText, isExpanded);
                break;
            case R.id.restart_button:
                linkFocus(rootView);
                TextView restartText = rootView.findViewById(R.id.restart_text);
                TextView restartStatus = rootView.findViewById(R.id.restart_status);
                View restartBackground = rootView.findViewById(R.id.restart_background);
                setVisibilityFlag(restartText, isExpanded);
                // Only with a ready account does the status show and the background take
                // LARGE_HEIGHT. Otherwise the status is hidden and the background gets the plain
                // gradient, with its height unchanged.
                if (isAccountReady()) {
                    setVisibilityFlag(restartStatus, isExpanded);
                    restartBackground.getLayoutParams().height = LARGE_HEIGHT;
                    restartBackground.setLayoutParams(restartBackground.getLayoutParams());
                    restartBackground.setBackgroundResource(isExpanded ? R.drawable.gradient_cyan_overlay_large : R.drawable.gradient_cyan_overlay);
                } else {
                    restartStatus.setVisibility(View.GONE);
                    restartBackground.setBackgroundResource(R.drawable.gradient_cyan_overlay);
                }
                break;
            case R.id.purchase_button:
                linkFocus(rootView);
                TextView purchaseText = rootView.findViewById(R.id.purchase_text);
                TextView purchaseStatus = rootView.findViewById(R.id.purchase_status);
                setVisibilityFlag(purchaseText, isExpanded);
                setVisibilityFlag(purchaseStatus, isExpanded);
                break;
            case R.id.rent_button:
                linkFocus(rootView);
                TextView rentText = rootView.findViewById(R.id.rent_text);
                TextView rentStatus = rootView.findViewById(R.id.rent_status);
                setVisibilityFlag(rentText, isExpanded);
                setVisibilityFlag(rentStatus, isExpanded);
                break;
            case R.id.trailer_button:
                setVisibilityFlag((TextView) rootView.findViewById(R.id.trailer_text), isExpanded);
                break;
            default:
                // Ids not listed return here, which also skips applyPadding.
                return;
        }

        // The check uses the button's own id, not focusedId, so padding follows the view that was
        // passed in.
        if (button.getId() != R.id.like_monitor && button.getId() != R.id.dislike_monitor) {
            applyPadding(button, isExpanded);
        }
    }

    public void applyProgress(View progress) {
        // ClipDrawable's full level is 10000. A progress of 45 gives level 4500, which draws 45%
        // of the drawable.
        int clipLevel = getProgress() * 100;
        Drawable background = progress.getBackground();
        if (background instanceof ClipDrawable) {
            ((ClipDrawable) background).setLevel(clipLevel);
            progress.setBackground(background);
            progress.refreshDrawableState();
        }
    }

    // Chains left focus through the visible action buttons; the first one points to the season row
    public void linkFocus(View parent) {
        // The order of this array is the order of the chain. Each visible button points left to
        // the visible one before it.
        int[] buttonIds = {R.id.play_button, R.id.redeem_button, R.id.restart_button, R.id.purchase_button, R.id.rent_button};
        View previousButton = null;
        boolean first = false;
        for (int id : buttonIds) {
            View button = parent.findViewById(id);
            // Absent or hidden buttons are skipped. If play is hidden but redeem and rent are
            // shown, redeem points to season_row and rent points to redeem.
            if (button == null || button.getVisibility() != View.VISIBLE) continue;
            if (!first) {
                button.setNextFocusLeftId(R.id.season_row);
                first = true;
            } else {
                button.setNextFocusLeftId(previousButton.getId());
            }
            previousButton = button;
        }
    }

    public void slideOut(View seasonsRow) {
        // The offset is half the current width of rating_bar. It is 0 before layout, and then the
        // row does not move. rootView must be set.
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(seasonsRow, "translationX", rootView.findViewById(R.id.rating_bar).getWidth() / 2f);
        slideOut.setDuration(ANIM_DURATION);
        slideOut.start();
    }

    public void slideIn(View seasonsRow) {
        // translationX returns to 0, where slideOut started.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(seasonsRow, "translationX", OFFSET_ZERO);
        slideIn.setDuration(ANIM_DURATION);
        slideIn.start();
    }

    public void applyPadding(View button, boolean expand) {
        Resources resources = rootView.getResources();
        // Resources come from rootView, so setRootView must have been called. Expanded buttons get
        // space_large on both sides, collapsed ones space_minuscule.
        int spaceLarge = resources.getDimensionPixelSize(R.dimen.space_large);
        int spaceSmall = resources.getDimensionPixelSize(R.dimen.space_minuscule);
        int padding = expand ? spaceLarge : spaceSmall;
        // The vertical padding is set to 0 in both states.
        button.setPadding(padding, 0, padding, 0);
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setExpanded(boolean expanded) {
        // A plain flag with no change notification.
        expanded2 = expanded;
    }

    public boolean isExpanded() {
        return expanded2;
    }

    public void setAdapter(SeasonAdapter adapter) {
        this.adapter = adapter;
    }

    public SeasonAdapter getAdapter() {
        return this.adapter;
    }

    public void setVisibilityFlag(View target, boolean isVisible) {
        // A hidden view is GONE, so it frees its layout space.
        target.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void bindItem(ContentDetails item) {
        // The item's rating goes to the inherited genre line and its rating reason to the info
        // text.
        setGenreLine(item.getRating());
        setInfoText(item.getRatingReason());
    }

    /**
     * Picks the item to continue with. This is normally the most recently watched item. It is the
     * item right after that one, if there is one, when the latest has no source id but carries
     * warnings, or has playback stats and is completed. Null or empty input returns null.
     */
    public ContentDetails findResumeEpisode(List<ContentDetails> items) {
        if (items == null || items.isEmpty()) {
            return null;
        }

        int idx;

        // The caller's list is changed here: currentEpisode, when set, is appended, so it competes on
        // last-watched time and can be returned itself.
        if (currentEpisode != null) {
            items.add(currentEpisode);
        }

        idx = findLatestIndex(items);

        // nextItem holds the latest-watched item at idx, not the one after it.
        ContentDetails nextItem = items.get(idx);

        // The bounds check means the last item is returned as it is when it is the latest. With
        // three items and the completed latest at index 1, index 2 is returned.
        if (idx + 1 < items.size() && nextItem.getEpisode() == null && !nextItem.getTrailers().isEmpty()) {
            return items.get(idx + 1);
        }

        if (idx + 1 < items.size() && nextItem.getPlaybackStats() != null && nextItem.isCompleted()) {
            return items.get(idx + 1);
        }

        return nextItem;
    }

    // Index of the most recently watched item
    private static int findLatestIndex(List<ContentDetails> items) {
        // The index defaults to 0, so the first item wins when no item has a dated playback stat.
        // The strict less-than keeps the earlier index on equal times: times 500, 900, 900 give
        // index 1.
        int idx = 0;
        long latestTime = 0L;
        boolean allWatched = true;

        for (int i = 0; i < items.size(); i++) {
            ContentDetails item = items.get(i);
            if (item.getPlaybackStats() != null) {
                if (allWatched) {
                    allWatched = item.isCompleted();
                }
            } else {
                allWatched = false;
            }

            if (item.getPlaybackStats() != null &&
                    item.getPlaybackStats().getDate() != null &&
                    latestTime < item.getPlaybackStats().getDate().getTimeInMillis()) {
                latestTime = item.getPlaybackStats().getDate().getTimeInMillis();
                idx = i;
            }
        }
        return idx;
    }

    /**
     * Appends without checking for duplicates. getEpisodes returns this same list.
     */
    public void addEpisodes(ArrayList<ContentDetails> items) {
        episodes.addAll(items);
    }

    public void setCurrentEpisode(ContentDetails currentEpisode) {
        this.currentEpisode = currentEpisode;
        // The episode line is derived right away, so getDurationText2 follows the new episode. A
        // null episode is passed through to formatSeasonEpisode.
        setDurationText2(LoungeUtils.formatSeasonEpisode(this.currentEpisode));
    }

    public void updateStatusLabel() {
        // The change is notified under statusText2, the getter that returns this text.
        if (getWatchlistState()) {
            watchlistStatusText = StringManager.getText(StringManager.StringKey.added);
        } else {
            watchlistStatusText = StringManager.getText(StringManager.StringKey.removed);
        }
        notifyPropertyChanged(BR.statusText2);
    }

    public ArrayList<ContentDetails> getEpisodes() {
        return this.episodes;
    }

    public void setTimeRemaining(String remaining) {
        // LoungeUtils derives the minutes from the given value and the current playback position,
        // and the result is formatted with the time-remaining key.
        this.timeRemainingText = StringManager.format(StringManager.StringKey.tdp2_time_remaining, LoungeUtils.remainingMinutes(remaining, getPlaybackPosition()));
        notifyPropertyChanged(BR.timeRemaining);
    }

    public void setAutoPlay(boolean play) {
        autoPlay = play;
        checkAutoPlay();
    }

    public void checkAutoPlay() {
        // available is inherited. Nothing here sets resume back to false.
        if (autoPlay && likeFlag && available) {
            setResumeAvailable(true);
        }
    }

    public void updateWatchLabel() {
        // The checks run in priority order: a ready account gives the watch text, then info
        // enabled gives the expiry text, and otherwise the label is empty.
        if (isAccountReady()) {
            watchText = StringManager.format(StringManager.StringKey.avod_details_watch);
        } else if (isInfoEnabled()) {
            watchText = getExpiryText();
        } else {
            watchText = "";
        }
        notifyPropertyChanged(BR.watchText);
    }

    public void setLikeFlag(boolean isLike) {
        likeFlag = isLike;
        checkAutoPlay();
    }

    public void setSeasonCount(int count) {
        seasonCount = count;
        // Only a count above 1 uses the plural key, so 0 and 1 both use the singular one. A count
        // of 3 formats tdp2_seasons with 3.
        seasonText = StringManager.format(getSeasonCount() > 1 ? StringManager.StringKey.tdp2_seasons : StringManager.StringKey.tdp2_season, getSeasonCount());
        notifyPropertyChanged(BR.seasonText);
        notifyPropertyChanged(BR.seasonCount);
    }

    @Bindable
    public int getSeasonCount() {
        return seasonCount;
    }

    public boolean isSeasonsVisible() {
        return hasSeasons;
    }

    public void setHasSeasons(boolean hasMultipleSeasons) {
        // A plain flag with no change notification. It is read by updateRowVisibility and
        // isDownloadEligible.
        hasSeasons = hasMultipleSeasons;
    }

    @Bindable
    public String getWatchText() {
        return watchText;
    }

    @Bindable
    public int getLikeVisibility() {
        return likeVisibility;
    }

    @Bindable
    public int getDislikeVisibility() {
        return dislikeVisibility;
    }

    @Bindable
    public int getAvailabilityVisibility() {
        // INVISIBLE keeps the view's space, so the layout does not shift when availability
        // changes.
        return available ? View.VISIBLE : View.INVISIBLE;
    }

    @Override
    @Bindable
    public boolean isDownloadEligible() {
        return getAccountManager().isRestricted() || isAccountReady() || isSeasonsVisible();
    }

    @Override
    @Bindable
    public String getRentText() {
        // With no primary catalog the placeholder is returned. Without a license, the product
        // subtitle is used unless isLabelVariantOne holds, which leaves it empty. With a license,
        // the price is used, replaced by the pending text when the plan is unavailable or
        // downloads are blocked.
        ProductInfo productInfo = getAccountManager().getState();
        if (productInfo.getPrimaryCatalog() == null) {
            return placeholderText;
        }
        String string = "";
        if (productInfo.getPrimaryLicense() == null) {
            if (!BraviaAppManager.isLabelVariantOne()) {
                string = productInfo.getSubtitle();
            }
        } else {
            string = productInfo.getPrimaryLicense().getPrice();
            if (isUnavailablePlan() || isDownloadBlocked()) {
                string = StringManager.getText(StringManager.StringKey.transaction_pending);
            }
        }

        return string;
    }

    @Bindable
    public String getStatusLine() {
        // Mirrors getRentText but uses the secondary catalog and license, and falls back to the
        // product title.
        ProductInfo productInfo = getAccountManager().getState();
        if (productInfo.getSecondaryCatalog() == null) {
            return placeholderText;
        }
        String string = "";
        if (productInfo.getSecondaryLicense() == null) {
            if (!BraviaAppManager.isLabelVariantOne()) {
                string = productInfo.getTitle();
            }
        } else {
            string = productInfo.getSecondaryLicense().getPrice();
            if (isUnavailablePlan() || isDownloadBlocked()) {
                string = StringManager.getText(StringManager.StringKey.transaction_pending);
            }
        }

        return string;
    }

    @Bindable
    public String getTimeRemaining() {
        return timeRemainingText;
    }

    @Bindable
    public String getRentLabel() {
        return StringManager.getText(StringManager.StringKey.rent).toUpperCase();
    }

    public void loadDefaultImage(){
        // The packshot is loaded at width 125, center-cropped, into posterView.
        ImageLoader.getInstance().loadUrl(getPackshotUrl())
                .withWidth(POSTER_WIDTH)
                .withCenterCrop(true)
                .into(posterView);
    }

    @Override
    @Bindable
    public String getPosterUrl() {
        // The bound value is ratingLabel and posterUrl joined by ": ", not a bare URL.
        return ratingLabel + ": " + posterUrl;
    }

    public void setPosterView(ImageView posterImage) {
        posterView = posterImage;
    }

    public void onActionClick(Activity activity, View v) {
        // Analytics is recorded first for every click, including ids that get no further handling
        // below.
        trackAction(v);
        switch (v.getId()) {
            case R.id.like_monitor:
            case R.id.dislike_monitor:
                // Both labels are refreshed because a new ranking can change each of them.
                updateLikeLabel();
                updateDislikeLabel();
                setIcons(activity, getUserRanking());
                updateButtons(getUserRanking());
                break;
            case R.id.add_remove_button:
                updateStatusLabel();
                TextView statusTextView = v.getRootView().findViewById(R.id.add_remove_status);
                // The row is made visible before its sequence starts, so the first expand step can
                // be seen.
                v.getRootView().findViewById(R.id.add_remove_buttons).setVisibility(View.VISIBLE);
                startTransition(statusTextView, v.getRootView().findViewById(R.id.add_remove_buttons));
                break;
        }
    }

    public void trackAction(View v) {
        AnalyticsTracker analytics = ServiceLocator.getInstance().getAnalyticsTracker();
        switch (v.getId()) {
            case R.id.play_button:
                // A playback position above 0 logs a resume event; otherwise it logs a play event.
                if (getPlaybackPosition() > 0) {
                    analytics.recordEvent(AnalyticsTracker.EventName.tdp_cta_resume);
                } else {
                    analytics.recordEvent(AnalyticsTracker.EventName.tdp_cta_play);
                }
                break;
            case R.id.purchase_button:
                analytics.recordEvent(AnalyticsTracker.EventName.tdp_cta_purchase);
                break;
            case R.id.rent_button:
                analytics.recordEvent(AnalyticsTracker.EventName.tdp_cta_rent);
                break;
            case R.id.trailer_button:
                analytics.recordEvent(AnalyticsTracker.EventName.tdp_cta_trailer);
                break;
            case R.id.add_remove_button:
                analytics.recordEvent(AnalyticsTracker.EventName.tdp_cta_mylist);
                break;
            case R.id.restart_button:
                analytics.recordEvent(AnalyticsTracker.EventName.tdp_cta_restart);
                break;
            case R.id.like_monitor:
                analytics.recordEvent(AnalyticsTracker.EventName.tdp_cta_like);
                break;
            case R.id.dislike_monitor:
                analytics.recordEvent(AnalyticsTracker.EventName.tdp_cta_dislike);
                break;
            case R.id.redeem_button:
                analytics.recordEvent(AnalyticsTracker.EventName.tdp_cta_redeem);
                break;
        }
    }

    // Tab titles and button labels the TV details screen hands over before it builds its tabs.
    private String extrasTabTitle;
    private String episodesTabTitle;
    private String startOverLabel;
    private String watchLabel;
    private String castLabel;
    private String redeemLabel;
    private String seeMoreLabel;
    /**
     * Plain flags set by the details screen, with no change notification.
     */
    private boolean errorVisible;
    private boolean usingDefaultBackground;

    public String getExtrasTabTitle() {
        return extrasTabTitle;
    }

    public void setExtrasTabTitle(String extrasTabTitle) {
        this.extrasTabTitle = extrasTabTitle;
    }

    public String getEpisodesTabTitle() {
        return episodesTabTitle;
    }

    public void setEpisodesTabTitle(String episodesTabTitle) {
        this.episodesTabTitle = episodesTabTitle;
    }

    public void setStartOverLabel(String startOverLabel) {
        this.startOverLabel = startOverLabel;
    }

    public void setWatchLabel(String watchLabel) {
        this.watchLabel = watchLabel;
    }

    public void setCastLabel(String castLabel) {
        this.castLabel = castLabel;
    }

    public void setRedeemLabel(String redeemLabel) {
        this.redeemLabel = redeemLabel;
    }

    public void setSeeMoreLabel(String seeMoreLabel) {
        this.seeMoreLabel = seeMoreLabel;
    }

    public void setErrorVisible(boolean errorVisible) {
        this.errorVisible = errorVisible;
    }

    public void setUsingDefaultBackground(boolean usingDefaultBackground) {
        this.usingDefaultBackground = usingDefaultBackground;
    }
}
