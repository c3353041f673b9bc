/*
 * Holds the state of a details panel and turns a PageConfig into text, text sizes, visibility
 * flags and artwork for data binding. bind chooses a path by update mode: full metadata, partner
 * info, VAM carousel data, hiding, or keeping the previous content. Each path resets related
 * fields and notifies observers. The constructor registers startPlayback as the trailer player's
 * pending action, and updateAccessibilityState schedules the player with a configured delay when
 * autoplay is allowed. When playback starts, the subtitle, description and badge views fade out;
 * when it stops, they fade back in and the subtitle is requested again, asynchronously, with stale
 * results dropped by comparing itemId.
 */
package com.obratia.core_ui_page.viewmodels;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MockGuide;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.ImageHelper;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui.utility.TimeFormatUtils;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.utility.ViewHelpers;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.data.PageConfig;
import com.obratia.core_ui_page.data.PageItemInfo;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel;
import com.obratia.core_ui_player.player_fragment.TrailerPlayer;
import com.obratia.networking.Logger2;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class DetailsViewModel extends ViewBindingAdapters {
    private static final String TAG = "com.obratia.core_ui_page.viewmodels.y";

    /**
     * These static accessors read and write fields directly, with no observer notification. The
     * anonymous callback in refreshSubtitle and FadeAnimatorListener use them.
     */
    static String peekSubtitle(DetailsViewModel viewModel) { return viewModel.subtitle; }

    static int peekSelectedIndex(DetailsViewModel viewModel) { return viewModel.selectedIndex; }

    static void assignSelectedIndex(DetailsViewModel viewModel, int value) { viewModel.selectedIndex = value; }

    static int peekItemId(DetailsViewModel viewModel) { return viewModel.itemId; }

    static Integer peekEpisodeNumber(DetailsViewModel viewModel) { return viewModel.episodeNumber; }

    static void assignSubtitle(DetailsViewModel viewModel, String value) { viewModel.subtitle = value; }

    /**
     * The three sizes are chosen per bind path. VAM data uses 14 for both texts. Metadata uses 12
     * for primary and 10 for secondary. Partner info sets only the primary size, to 12.
     */
    private final float textSizeMedium = 12.0f;

    private final float textSizeSmall = 10.0f;

    private final float textSizeLarge = 14.0f;

    private final int maxLines = 2;

    /**
     * These views fade out while a trailer plays and fade in when it stops. resetAnimatedViews
     * restores them to full alpha.
     */
    private final int[] animatedViewIds = {
        R.id.details_subtitle, R.id.details_description, R.id.details_badges
    };

    private final AppCompatActivity activity;

    /**
     * Uses the default locale and time zone. Only getTimeRangeLabel reads it, in EPG mode.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");

    private String contentId;

    private MockGuide.Factory.ContentType itemType;

    private boolean isLive;

    private boolean isSeries;

    /**
     * When false, bindMetadata binds the text but skips the subtitle request.
     */
    private boolean autoLoad = true;
    private boolean currentlyWatching;

    private ContentDetails content;

    private String description;

    private String title;

    private String subtitle;

    private String metadataLine;

    private Long startTime;

    private Long duration;

    private float primaryTextSize;

    private float secondaryTextSize;

    private Drawable artwork;

    /**
     * Id from the last subtitle result that was applied, or -1 after partner info. refreshSubtitle
     * compares it with episodeNumber to decide which episode to ask for.
     */
    private int selectedIndex;

    private int position;

    /**
     * Key for the current subtitle request. Async results whose request key differs from this
     * value are ignored. It is 0 for VAM without data and for partner info, -1 for null metadata,
     * and otherwise the value the bind path reads.
     */
    private int itemId;

    private int offsetX;

    private int offsetY;

    /**
     * Animation resource id consumed by bindAnimation. 0 means no animation and a visible view.
     */
    private int visibilityMode;

    private PageItemInfo detailsData;

    @Nullable
    private Integer episodeNumber = null;

    protected boolean isActionVisible = false;

    boolean playerActive;

    private boolean loading;

    private TrailerPlayer playerController = new TrailerPlayer();

    /**
     * Replaced with a new random UUID on every trailer start.
     */
    String sessionId = null;

    private ContentMode contentMode = ContentMode.DEFAULT;

    PageConfig currentItem;

    public DetailsViewModel(AppCompatActivity activity) {
        this.activity = activity;
        this.subtitle = "";
        this.episodeNumber = null;

        // The player runs startPlayback whenever it fires its pending action.
        playerController.setPendingAction(() -> startPlayback());
    }

    /**
     * Hides the text container at alpha 0, then on the UI thread rebinds, waits 25 ms, checks the
     * title's line count and fades the container in over 200 ms. With no container it only
     * rebinds. With no activity it does nothing, not even notify.
     */
    private void prepareTextReveal(final boolean useAutoHyphen) {
        if (activity != null) {
            final View view = activity.findViewById(R.id.details_text_container);

            if (view == null) {
                notifyChange();
                return;
            }

            view.setAlpha(0f);

            activity.runOnUiThread(() -> {
                scheduleTextReveal(view, useAutoHyphen);
            });
        }
    }

    private void scheduleTextReveal(final View view, final boolean useAutoHyphen) {
        // Notifying first lets the title text rebind before its line count is read after the 25 ms
        // delay.
        notifyChange();

        final TextView textView = activity.findViewById(R.id.details_title);

        view.postDelayed(() -> {
            revealText(textView, view, useAutoHyphen);
        }, 25);
    }

    private void revealText(final TextView textView, final View view, final boolean useAutoHyphen) {
        if (textView == null) {
            ViewHelpers.fadeByFlag(true, view, 200);
            return;
        }

        // A wrapped title forces position 2 when auto-hyphen is asked for. For example, a title
        // laid out on 2 lines with useAutoHyphen true sets position from 0 to 2 before the final
        // notify.
        if (useAutoHyphen && textView.getLineCount() > 1) {
            position = 2;
        }

        notifyChange();
        ViewHelpers.fadeByFlag(true, view, 200);
    }

    /**
     * Stops any trailer and its pending tasks, clears the playing flag and bound animation,
     * restores faded views, and then may schedule autoplay for the new item.
     */
    private void prepareItem(PageConfig item) {
        playerController.cancelPendingTasks();
        playerController.finishTrailer();
        setPlayerActive(false);
        setVisibilityMode(0);
        resetAnimatedViews();
        updateAccessibilityState(item);
    }

    private void refreshSubtitle() {
        // Captured before the request so the callback can tell whether the shown item has changed
        // since.
        final int requestedItemId = itemId;

        // Live items and sessions without a request manager get an empty subtitle and no request.
        if (PageRegistry.getSessionState().getRequestManager() == null || isLive) {
            subtitle = "";
            notifyChange();
            return;
        }

        // -1 asks for no specific episode when none is set or the set one is already loaded. For
        // example, episodeNumber 3 with selectedIndex 3 gives -1, and episodeNumber 4 gives 4.
        final int requestedEpisode = (episodeNumber == null || episodeNumber == selectedIndex)
                ? -1
                : episodeNumber;

        // Errors and progress updates are ignored, so a failed request leaves the current subtitle
        // as it is.
        ImageHelper.loadHesImage(PageRegistry.getSessionState().getAppSession(), requestedItemId, requestedEpisode, new BaseSession.Callback<ImageHelper.ImageResult>() {
            @Override
            public void onError(BaseSession.ErrorType errorType, String code, int title, Exception exception, BaseSession.RequestKind owner) {
            }

            @Override
            public void onProgress(ImageHelper.ImageResult result, BaseSession.RequestKind owner) {
            }

            @Override
            public void onSuccess(ImageHelper.ImageResult result, BaseSession.RequestKind owner) {
                // Results for an item that is no longer shown are ignored.
                if (peekItemId(DetailsViewModel.this) != requestedItemId) {
                    return;
                }

                // A result is skipped only when its URL is blank and the set episode is the one
                // already loaded, which keeps the current subtitle.
                if (!Utility.isBlankOrNull(result.getUrl())
                        || peekEpisodeNumber(DetailsViewModel.this) == null
                        || peekEpisodeNumber(DetailsViewModel.this) != peekSelectedIndex(DetailsViewModel.this)) {

                    // A blank URL otherwise clears the subtitle. A non-blank URL that differs from
                    // the current one replaces it and records the result id as selectedIndex. An
                    // identical URL changes nothing.
                    if (Utility.isBlankOrNull(result.getUrl())
                            && (peekEpisodeNumber(DetailsViewModel.this) == null
                            || peekEpisodeNumber(DetailsViewModel.this) != peekSelectedIndex(DetailsViewModel.this))) {

                        assignSubtitle(DetailsViewModel.this, "");
                        notifyChange();
                    } else if (!peekSubtitle(DetailsViewModel.this).equals(result.getUrl())) {
                        assignSubtitle(DetailsViewModel.this, result.getUrl());
                        notifyChange();
                        assignSelectedIndex(DetailsViewModel.this, result.getId());
                    }
                }
            }
        });
    }

    /**
     * Plays only when the content has at least one trailer, and uses the first. Each start gets a
     * fresh sessionId.
     */
    private void startPlayback() {
        if (content != null && !content.getTrailers().isEmpty()) {
            final ContentDetails.Warning trailer = content.getTrailers().get(0);
            sessionId = UUID.randomUUID().toString();

            // The first callback runs when playback starts and the second when it stops. They
            // switch the text views between faded out and shown.
            playerController.startTrailer(activity, trailer, sessionId, () -> {
                onPlaybackStarted();
            }, () -> {
                onPlaybackStopped();
            });
        }
    }

    /**
     * Marks the player active, binds the fade-out animation and fades the listed text views to
     * alpha 0.
     */
    private void onPlaybackStarted() {
        setPlayerActive(true);
        setVisibilityMode(R.anim.fade_out);
        animateViews(false);
    }

    private void onPlaybackStopped() {
        setPlayerActive(false);
        // The subtitle is requested again because the fade-out clears it through
        // FadeAnimatorListener.
        refreshSubtitle();
        setVisibilityMode(R.anim.fade_in);
        animateViews(true);
    }

    private void updateAccessibilityState(PageConfig item) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);

        // Autoplay is scheduled only when the setting is on, the item is non-null and
        // trailer-enabled, and no accessibility service is running. A null item is therefore
        // allowed. The delay comes from the SDK timing config.
        if (PageRegistry.getSettings().isTrailerAutoplayEnabled() && item != null && item.isTrailerEnabled() && !accessibilityManager.isEnabled()) {
            setInteractive(item.isTrailerEnabled());
            playerController.scheduleHide(ServiceLocator.getInstance()
                    .getSdkConfig()
                    .getTiming()
                    .getDetailsFullDelay());
        }
    }

    /**
     * Binding adapter for the "animation" attribute. Any running animation is cleared first, so
     * its listener does not set visibility later.
     */
    @BindingAdapter("animation")
    public static void bindAnimation(final View view, final int animationId) {
        view.clearAnimation();

        // A zero id or a missing context shows the view at once, with no animation.
        if (animationId != 0 && view.getContext() != null) {
            final Animation animation = AnimationUtils.loadAnimation(view.getContext(), animationId);
            animation.setInterpolator(new LinearInterpolator());
            view.setAnimation(animation);
            // The loaded animation's own duration is replaced by DURATION_LONG, and a linear
            // interpolator is used.
            animation.setDuration(ViewHelpers.DURATION_LONG);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // At the end, fade_out leaves the view INVISIBLE. Every other animation id
                    // leaves it VISIBLE.
                    if (animationId == R.anim.fade_out) {
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }

                @Override
                public void onAnimationStart(Animation animation) { }
            });
            view.animate();
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing without an activity. The fades always start on the UI thread.
     */
    private void animateViews(final boolean show) {
        if (activity == null) {
            return;
        }

        final float targetAlpha = show ? 1.0f : 0.0f;

        activity.runOnUiThread(() -> {
            animateAlpha(show, targetAlpha);
        });
    }

    private void animateAlpha(boolean show, float targetAlpha) {
        // Views not found in the activity are skipped. Each view gets its own listener that
        // remembers its id and direction.
        for (int viewId : animatedViewIds) {
            final View view = activity.findViewById(viewId);
            if (view == null) {
                continue;
            }

            FadeAnimatorListener fadeAnimatorListener = new FadeAnimatorListener(this, show, viewId, view);

            view.animate()
                .alpha(targetAlpha)
                .setDuration(ViewHelpers.DURATION_LONG)
                .setInterpolator(new LinearInterpolator())
                .setListener(fadeAnimatorListener);
        }
    }

    /**
     * Cancelling a running fade-out of the subtitle view makes its listener clear the subtitle
     * text. After that, every listed view is set to full alpha and visible.
     */
    private void resetAnimatedViews() {
        for (int viewId : animatedViewIds) {
            final View view = activity.findViewById(viewId);

            if (view == null) {
                continue;
            }

            view.animate().cancel();
            view.setAlpha(1.0f);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ("2019", " | ") gives "2019 | ", and blank or null text gives "". This lets the next part be
     * appended without a leading separator.
     */
    private String joinNonEmpty(String text, String separator) {
        if (Utility.isBlankOrNull(text)) {
            return "";
        }

        return text + separator;
    }

    /**
     * ("Film", "Now") gives "Film\n \nNow", a line with one space between the two parts.
     */
    private String joinWithNewline(String firstPart, String secondPart) {
        return firstPart + "\n \n" + secondPart;
    }

    /**
     * EPG switches the time, episode, category and metadata texts, as well as the episode and
     * badge visibility, to their guide rules.
     */
    public enum ContentMode {
        DEFAULT,
        EPG
    }

    @Bindable
    public int getThemeResId() {
        return com.obratia.core_ui_page.R.drawable.play_icon;
    }

    /**
     * This and the plain setters below store the value without notifying. Bound views see it on
     * the next notifyChange.
     */
    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setStartTime(long time) {
        startTime = time;
    }

    public void setEpisodeNumber(@Nullable Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setOffsetX(int offset) {
        offsetX = offset;
    }

    public void setOffsetY(int offset) {
        offsetY = offset;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setItemType(MockGuide.Factory.ContentType itemType) {
        this.itemType = itemType;
    }

    public void setContentMode(ContentMode contentMode) {
        this.contentMode = contentMode;
    }

    /**
     * Notifies only the seriesContent property.
     */
    public void setSeries(boolean isSeries) {
        this.isSeries = isSeries;
        notifyPropertyChanged(BR.seriesContent);
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /**
     * Notifies every bound property, so the animation and visibility bindings are refreshed too.
     */
    public void setPlayerActive(boolean isPlayerActive) {
        this.playerActive = isPlayerActive;
        notifyChange();
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(BR.loading);
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setVisibilityMode(int visibilityMode) {
        this.visibilityMode = visibilityMode;
        notifyChange();
    }

    @Bindable
    public Drawable getArtwork() {
        return artwork;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getMetadataLine() {
        return metadataLine;
    }

    @Nullable
    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    public float getSubtitleTextSize() {
        return secondaryTextSize;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getPosition() {
        return position;
    }

    public Long getDuration() {
        return duration;
    }

    public Long getStartTime() {
        return startTime;
    }

    public MockGuide.Factory.ContentType getItemType() {
        return itemType;
    }

    public boolean isLiveContent() {
        return isLive;
    }

    @Bindable
    public boolean isSeriesContent() {
        return isSeries;
    }

    public boolean isPlayerActive() {
        return playerActive;
    }

    public ContentMode getContentMode() {
        return contentMode;
    }

    public String getTimeRangeLabel() {
        // Outside EPG mode, or without a start time, the label is the formatted duration, or ""
        // when duration is null.
        if (getContentMode() != ContentMode.EPG || startTime == null) {
            return duration == null ? "" : TimeFormatUtils.formatDuration(duration);
        }

        // startTime is in epoch milliseconds, and duration must be non-null here. For example, a
        // 9:00 start with duration 1800000 gives "9:00 AM - 9:30 AM".
        return timeFormat.format(new Date(startTime)) + " - " + timeFormat.format(new Date(startTime + duration));
    }

    public String getEpisodeLabel() {
        // Season 2, episode "5" and title "Pilot" give "S2 E5: Pilot".
        if (getContentMode() != ContentMode.EPG || content == null || Utility.isBlankOrNull(content.getThumbnailUrl()) || Utility.isBlankOrNull(content.getTitle())) {
            return "";
        }

        // getSeason must return an integral type for %d. The result is empty unless in EPG mode
        // with both strings present.
        return String.format("S%d E%s: %s", content.getSeason(), content.getEpisode(), content.getTitle());
    }

    /**
     * These three getters return the named content field, or "" when no content is bound or the
     * field is blank.
     */
    public String getPrimaryText() {
        return content == null || Utility.isBlankOrNull(content.getRating())
                ? ""
                : content.getRating();
    }

    public String getSecondaryText() {
        return content == null || Utility.isBlankOrNull(content.getRatingReason())
                ? ""
                : content.getRatingReason();
    }

    public String getLongDescription() {
        return content == null || Utility.isBlankOrNull(content.getReleaseYear())
                ? ""
                : content.getReleaseYear();
    }

    /**
     * The label shows only while the selected entry is the one playing.
     */
    @Bindable
    public String getCurrentlyWatchingText() {
        return currentlyWatching
                ? ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.details_currently_watching)
                : "";
    }

    public void setCurrentlyWatching(boolean currentlyWatching) {
        // Notifies only currentlyWatchingText.
        this.currentlyWatching = currentlyWatching;
        notifyPropertyChanged(BR.currentlyWatchingText);
    }

    @Bindable
    public String getGenreNames() {
        if (content == null) {
            return "";
        }

        final StringBuilder builder = new StringBuilder();

        // getCast must not return null. Cast members "A" and "B" give "A, B".
        for (int i = 0; i < content.getCast().size(); i++) {
            builder.append(content.getCast().get(i).getName());

            if (i < content.getCast().size() - 1) {
                builder.append(", ");
            }
        }

        return builder.toString();
    }

    public String getCategoryNames() {
        if (content == null) {
            return "";
        }

        final StringBuilder builder = new StringBuilder();

        // A null genre list gives "". Genres Drama and Comedy give " | Drama, Comedy" in DEFAULT
        // mode and "Drama, Comedy" in EPG mode.
        if (content.getGenres() != null) {
            for (int i = 0; i < content.getGenres().size(); i++) {
                builder.append(content.getGenres().get(i).getName());

                if (i < content.getGenres().size() - 1) {
                    builder.append(", ");
                }
            }
        }

        // Outside the EPG the list follows other metadata, so it gets a leading separator.
        if (!Utility.isBlankOrNull(builder.toString()) && getContentMode() != ContentMode.EPG) {
            builder.insert(0, " | ");
        }

        return builder.toString();
    }

    private String buildMetadataLine() {
        String value = "";

        if (content == null) {
            return value;
        }

        // EPG mode shows only the release year, or "" when it is blank.
        if (contentMode == ContentMode.EPG) {
            if (!Utility.isBlankOrNull(content.getReleaseYear())) {
                value += content.getReleaseYear();
            }

            return value;
        }

        // Outside EPG mode, rating, release year, formatted duration and quality label are joined
        // with " | ", and blank parts are skipped. For example, rating "PG", year "2019", no
        // duration and quality "HD" trace to "PG", then "PG | 2019", then "PG | 2019 | HD".
        if (!Utility.isBlankOrNull(content.getRating())) {
            value = joinNonEmpty("", " | ") + content.getRating();
        }

        if (!Utility.isBlankOrNull(content.getReleaseYear())) {
            value = joinNonEmpty(value, " | ") + content.getReleaseYear();
        }

        if (!Utility.isBlankOrNull(getFormattedDate())) {
            value = joinNonEmpty(value, " | ") + getFormattedDate();
        }

        if (!Utility.isBlankOrNull(buildQualityLabel())) {
            value = joinNonEmpty(value, " | ") + buildQualityLabel();
        }

        return value;
    }

    private String buildTitle() {
        if (content == null) {
            return "";
        }

        if (!Utility.isBlankOrNull(content.getThumbnailUrl())) {
            // In EPG mode, or without a title, only the first part is shown. Otherwise the
            // result has the form "A : B".
            if (Utility.isBlankOrNull(content.getTitle()) || getContentMode() == ContentMode.EPG) {
                return content.getThumbnailUrl();
            }

            return content.getThumbnailUrl() + " : " + content.getTitle();
        } else if (!Utility.isBlankOrNull(content.getTitle())) {
            return content.getTitle();
        }

        return "";
    }

    @Bindable
    public String getFormattedDate() {
        // Formats the content's duration string with formatClockDuration. buildMetadataLine
        // includes it when the result is non-blank.
        if (content == null || content.getDuration() == null || Utility.isBlankOrNull(content.getDuration())) {
            return "";
        }

        return TimeFormatUtils.formatClockDuration(content.getDuration());
    }

    public int getEpisodeVisibility() {
        // In EPG mode with a known type, content must be bound, because it is read without a null
        // check. Only movies with a release year stay visible there.
        if (contentMode != ContentMode.EPG || itemType == null) {
            return View.VISIBLE;
        }

        return switch (itemType) {
            case Movie -> Utility.isBlankOrNull(content.getReleaseYear()) ? View.GONE : View.VISIBLE;
            default -> View.GONE;
        };
    }

    public int getBadgeVisibility() {
        // In EPG mode only movies and sports with at least one genre show badges. Content must be
        // bound there.
        if (contentMode != ContentMode.EPG || itemType == null) {
            return View.VISIBLE;
        }

        return switch (itemType) {
            case Movie, Sports -> Utility.isNullOrEmpty(content.getGenres()) ? View.GONE : View.VISIBLE;
            default -> View.GONE;
        };
    }

    private String buildQualityLabel() {
        if (content == null || Utility.isNullOrEmpty(content.getVideoProfiles())) {
            return "";
        }

        String value = "";

        // The first matching profile wins, in this order: imax, hdr, sdr, h264. imax counts only
        // when the request manager exists and has settings available; otherwise the later checks
        // run. For example, profiles hdr and h264 give "4K HDR", and no match gives "".
        if (content.hasVideoProfile("imax") && PageRegistry.getSessionState().getRequestManager() != null && PageRegistry.getSessionState().getRequestManager().isSettingsAvailable()) {
            value = "4K";
        } else if (content.hasVideoProfile("hdr")) {
            value = "4K HDR";
        } else if (content.hasVideoProfile("sdr")) {
            value = "4K SDR";
        } else if (content.hasVideoProfile("h264")) {
            value = "HD";
        }

        return value;
    }

    public int getImaxVisibility() {
        // Uses the same condition as the imax branch of buildQualityLabel.
        return content != null
                && content.hasVideoProfile("imax")
                && PageRegistry.getSessionState().getRequestManager() != null
                && PageRegistry.getSessionState().getRequestManager().isSettingsAvailable() ? View.VISIBLE : View.GONE;
    }

    public int getActionVisibility() {
        return isActionVisible ? View.VISIBLE : View.GONE;
    }

    public int getVisibilityMode() {
        return visibilityMode;
    }

    public PageConfig getCurrentItem() {
        return currentItem;
    }

    /**
     * Leaves episodeNumber, selectedIndex, isLive and the player untouched. The subtitle becomes
     * "" rather than null, so the subtitle callback can compare it safely, and all properties are
     * then notified.
     */
    public void clearState() {
        content = null;
        detailsData = null;
        metadataLine = null;
        contentId = null;
        description = null;
        title = null;
        subtitle = "";
        itemId = 0;
        position = 0;
        offsetX = 0;
        offsetY = 0;
        notifyChange();
    }

    /**
     * Unlike setPlaybackState(false), this leaves playerActive and the faded views as they are.
     */
    public void stopPlayback() {
        playerController.cancelPendingTasks();
        playerController.finishTrailer();
    }

    public void setActionVisible(boolean actionVisible) {
        isActionVisible = actionVisible;
    }

    public void togglePlayback() {
        // A visible player is paused. Otherwise the autoplay check runs again for currentItem,
        // which may be null.
        if (playerController.getVisibility() == View.VISIBLE) {
            playerController.pauseIfVisibleNow();
        } else {
            updateAccessibilityState(currentItem);
        }
    }

    public void setPlaybackState(boolean isPlaying) {
        // false also restores the text views the way prepareItem does, but schedules no autoplay.
        if (isPlaying) {
            playerController.stopTrailer();
        } else {
            playerController.finishTrailer();
            setPlayerActive(false);
            setVisibilityMode(0);
            resetAnimatedViews();
        }
    }

    public void setArtwork(Context context, Bitmap bitmap) {
        // A null bitmap falls back to the placeholder drawable. Only the artwork property is
        // notified.
        if (bitmap != null) {
            artwork = new BitmapDrawable(context.getResources(), bitmap);
        } else {
            artwork = ContextCompat.getDrawable(context, R.drawable.details_artwork_placeholder);
        }

        notifyPropertyChanged(BR.artwork);
    }

    public String getContentId() {
        return contentId;
    }

    public void bindVam(VamCarouselItemViewModel vamData) {
        // Only the loading property is notified here. Without data there is no text reveal and no
        // other notification.
        setLoading(true);

        content = null;
        detailsData = null;
        metadataLine = null;
        secondaryTextSize = textSizeLarge;
        primaryTextSize = textSizeLarge;

        if (vamData == null) {
            itemId = 0;
            title = "";
            description = "";
        } else {
            itemId = vamData.getDuration();
            // The title gets NEWLINE appended. The description joins offering title and subtitle,
            // for example "Film" and "Now" give "Film\n \nNow".
            title = vamData.getPlaylistTitle() + NEWLINE;
            description = joinWithNewline(vamData.getOfferingTitle(), vamData.getSubtitle());

            refreshSubtitle();
            prepareTextReveal(false);
        }
    }

    public void bindMetadata(ContentDetails newItem) {
        setLoading(true);

        // Title and metadata line are built from the new content before the null check; both are
        // "" for null.
        content = newItem;
        detailsData = null;
        title = buildTitle();
        metadataLine = buildMetadataLine();
        secondaryTextSize = textSizeSmall;
        primaryTextSize = textSizeMedium;

        if (content == null) {
            itemId = -1;
            description = "";
        } else {
            itemId = content.getProductId();
            description = content.getTitle();

            // The subtitle request depends on autoLoad. The text reveal always runs with
            // auto-hyphen, so a wrapped title sets position 2.
            if (autoLoad) {
                refreshSubtitle();
            }

            prepareTextReveal(true);
        }
    }

    public void bindPartnerInfo(PageItemInfo newItem) {
        setLoading(true);

        content = null;
        detailsData = newItem;
        itemId = 0;
        // Clearing the episode and setting selectedIndex to -1 mean no earlier episode is treated
        // as loaded. Partner info itself never requests a subtitle.
        episodeNumber = null;
        title = newItem == null ? "" : newItem.getPartnerTitle();
        metadataLine = null;
        primaryTextSize = textSizeMedium;
        subtitle = "";
        selectedIndex = -1;

        if (detailsData == null) {
            title = "";
            description = "";
        } else {
            title = detailsData.getPartnerTitle();
            description = detailsData.getPartnerDescription();
            prepareTextReveal(false);
        }

        // All properties are notified on both the null and the non-null path.
        notifyChange();
    }

    public void bind(PageConfig item, int newOffsetX, int newOffsetY) {
        // item must be non-null, because it is dereferenced below. Nothing happens without an
        // activity.
        if (activity == null) {
            return;
        }

        try {
            // A NoSuchFieldError while resolving the player view is logged, and binding continues
            // without it.
            playerController.setPlayerView(activity.findViewById(R.id.details_player_view));
        } catch (NoSuchFieldError e) {
            Logger2.logError(TAG, "There is no player attached to top details.");
        }

        // runOnUiThread runs this at once on the UI thread and posts it from any other thread.
        // From another thread it may run after the fields below change.
        activity.runOnUiThread(() -> {
            prepareItem(item);
        });

        currentItem = item;
        isLive = item.isLive();
        setSeries(item.isSeries());

        // Live items start from a cleared state, and refreshSubtitle keeps their subtitle empty.
        if (isLive) {
            clearState();
            setLoading(true);
        }

        position = item.getPosition();
        contentId = item.getContentId();

        switch (item.getUpdateMode()) {
            // Keeps the shown content, cancels pending player tasks and returns before the offsets
            // are updated.
            case MIMIC_PREVIOUS:
                playerController.cancelPendingTasks();
                return;
            case UPDATE_WITH_METADATA:
            case UPDATE_WITH_EPISODE_METADATA:
                episodeNumber = item.getEpisodeNumber();
                bindMetadata(item.getMetadata());
                break;
            case UPDATE_WITH_PARTNER_INFO:
                bindPartnerInfo(item.getInfo());
                break;
            case HIDE:
                setLoading(false);
                clearState();
                playerController.cancelPendingTasks();
                playerController.finishTrailer();
                setPlayerActive(false);
                break;
            case UPDATE_WITH_VAM:
                bindVam(item.getViewModel());
                break;
        }

        // Live items keep the offsets of 0 left by clearState.
        if (!isLive) {
            offsetX = newOffsetX;
            offsetY = newOffsetY;
        }
    }

    public int getMaxLinesSubtitle() {
        return maxLines;
    }

    public String getImageUrl() {
        // Null when no content is bound.
        return content == null ? null : content.getThumbnailUrl();
    }
}
