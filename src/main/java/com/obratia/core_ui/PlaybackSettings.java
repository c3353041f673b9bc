/*
 * Holds the playback and screen options a player session reads. Each option is a field with a
 * default set where it is declared, and nearly all are read and written through plain getter and
 * setter pairs that store and return values without checks or side effects. Each accessor touches
 * only its own field, except the deprecated legacy overlay accessors, which all resolve to one
 * flag. Six options have only a getter and so keep their declared default for the life of the
 * instance. The nested Transitions object reports one duration that every instance shares.
 */
package com.obratia.core_ui;

import androidx.annotation.NonNull;

import com.obratia.core_ui.utility.ViewUtility;

/**
 * Central configuration object for media playback.
 */
public class PlaybackSettings {
    private           boolean       autoStart                = true;
    /**
     * Zero by default; setMinBuffer stores any int, negatives included, so range checks belong to
     * whoever reads it.
     */
    private           int           minBuffer                = 0;
    /**
     * The preview size defaults to 160 wide by 320 high, twice as tall as wide; neither setter
     * keeps that ratio, so changing one leaves the other as it was.
     */
    private           int           previewWidth             = 160;
    private           int           previewHeight            = 320;
    /**
     * Default 450000; setMaxBitrate replaces it with any int, with no lower or upper bound
     * enforced here.
     */
    private           int           maxBitrate               = 450000;
    /**
     * All three video size limits start at -1, a value no real width or height can take, so a
     * reader can tell an untouched limit from one a caller set.
     */
    private           int           minVideoWidth            = - 1;
    private           int           maxVideoWidth            = - 1;
    private           int           maxVideoHeight           = - 1;
    /**
     * Default retry limit of 6; the setter stores zero or negative values unchanged.
     */
    private           int           maxRetries               = 6;
    /**
     * No setter exists and the field is private, so getPrefetchCount returns 4 on every instance.
     */
    private           int           prefetchCount            = 4;
    /**
     * Fixed in the same way: nothing assigns it after initialisation, so getBufferCount always
     * returns 3.
     */
    private           int           bufferCount              = 3;
    private           boolean       showControls             = true;
    private           boolean       forceHd                  = false;
    private           boolean       muted                    = false;
    /**
     * Protected rather than private, so subclasses in any package can assign it directly and
     * bypass setPlaybackMode; the setter also stores null if given it.
     */
    protected         PlaybackMode  playbackMode             = PlaybackMode.ONLINE;
    /**
     * Same protected access as playbackMode; stays ORIGINAL unless a caller or subclass changes
     * it.
     */
    protected         ThemeStyle    themeStyle               = ThemeStyle.ORIGINAL;
    /**
     * Backing field for all four deprecated legacy overlay accessors; the alias and the negated
     * reader both go through isLegacyOverlay, so they can never disagree with it.
     */
    @Deprecated private boolean     legacyOverlay            = false;
    private           boolean       fullscreen               = false;
    private           boolean       landscapeLocked          = false;
    private           boolean       showTitle                = true;
    /**
     * The timeout is an int in milliseconds while the delay below is a long; the delay has no
     * setter and stays 3000 for the life of the object.
     */
    private           int           timeoutMillis            = 5000;
    private           long          delayMillis              = 3000L;
    private           String        userAgent                = "";
    /**
     * No setter: getCacheSize returns 128 on every instance.
     */
    private           int           cacheSize                = 128;
    private           boolean       hdEnabled                = false;
    private           boolean       debug                    = false;
    private           boolean       adsEnabled               = true;
    /**
     * Package-private, unlike its neighbours, so classes in com.obratia.core_ui can write it without
     * the setter.
     */
    String subtitle = "";
    /**
     * Each flag in this block holds its initial value until its own setter runs, and no setter
     * changes any other flag.
     */
    private boolean      muteOnStart       = false;
    private boolean      controlsVisible   = false;
    private boolean      autoHide          = true;
    /**
     * repeat and loop are separate fields with separate accessors; setting one does not change the
     * other.
     */
    private boolean      repeat            = false;
    private boolean      shuffle           = false;
    private boolean      seekable          = true;
    private boolean      overlayShown      = false;
    private boolean      loop              = false;
    private String       tag               = "";
    private String       language          = "";
    private int          zoomLevel         = 0;
    private boolean      subtitlesOn       = false;
    private boolean      casting           = false;
    private boolean pip         = false;
    private boolean enabled     = true;
    private boolean reduceMotion = false;
    private boolean selectionLocked = false;
    private boolean premium     = false;
    private boolean simplifyAudioLanguages = false;
    /**
     * Both delays start at zero; their setters take a long and store negatives as given.
     */
    private long    shimmerDelay = 0L;
    private long    syncDelayMs = 0L;
    private String  refreshAction = "com.obratia.bravialounge";
    private String  fallbackImageUrl = "";
    private boolean shimmerEnabled = true;
    private Edge    edge        = Edge.LEFT;
    @NonNull
    private Orientation orientation = Orientation.UNDEFINED;
    /**
     * A single char, default '-'; setSeparator accepts any char.
     */
    private char            separator     = '-';
    /**
     * Default 8; no unit is fixed here, and the setter accepts any int.
     */
    private int             padding       = 8;

    public boolean isOverlayShown() {
        return this.overlayShown;
    }

    public void setOverlayShown(boolean val) {
        this.overlayShown = val;
    }

    public void setControlsVisible(boolean val) {
        this.controlsVisible = val;
    }

    public boolean isControlsVisible() {
        return this.controlsVisible;
    }

    public boolean isHdEnabled() {
        return hdEnabled;
    }

    public void setHdEnabled(boolean value) {
        hdEnabled = value;
    }

    public void setLanguage(String val) {
        this.language = val;
    }

    public void setAutoStart(boolean val) {
        this.autoStart = val;
    }

    public void setPlaybackMode(PlaybackMode mode) {
        this.playbackMode = mode;
    }

    public PlaybackMode getPlaybackMode() {
        return playbackMode;
    }

    public boolean isAutoStart() {
        return this.autoStart;
    }

    public String getLanguage() {
        return this.language;
    }

    public boolean isPip() {
        return this.pip;
    }

    public void setPip(boolean value) {
        this.pip = value;
    }

    public int getMinBuffer() {
        return minBuffer;
    }

    public void setMinBuffer(int value) {
        minBuffer = value;
    }

    public boolean isRepeat() {
        return this.repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public boolean isSeekable() {
        return this.seekable;
    }

    public void setSeekable(boolean seekable) {
        this.seekable = seekable;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int zoom) {
        zoomLevel = zoom;
    }

    public boolean isSubtitlesOn() {
        return subtitlesOn;
    }

    public void setSubtitlesOn(boolean subtitlesOn) {
        this.subtitlesOn = subtitlesOn;
    }

    public boolean isCasting() {
        return casting;
    }

    public void setCasting(boolean casting) {
        this.casting = casting;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public int getMaxBitrate() {
        return maxBitrate;
    }

    public void setMaxBitrate(int maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    public ThemeStyle getThemeStyle() {
        return themeStyle;
    }

    public void setThemeStyle(ThemeStyle themeStyle) {
        this.themeStyle = themeStyle;
    }

    public int getMinVideoWidth() {
        return minVideoWidth;
    }

    public void setMinVideoWidth(int minWidth) {
        this.minVideoWidth = minWidth;
    }

    public int getMaxVideoWidth() {
        return maxVideoWidth;
    }

    public void setMaxVideoWidth(int maxWidth) {
        this.maxVideoWidth = maxWidth;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setMaxVideoHeight(int maxHeight) {
        this.maxVideoHeight = maxHeight;
    }

    public int getMaxVideoHeight() {
        return this.maxVideoHeight;
    }

    public boolean isShowControls() {
        return this.showControls;
    }

    public void setMuted(boolean value) {
        this.muted = value;
    }

    public void setShowControls(boolean value) {
        this.showControls = value;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public boolean isForceHd() {
        return this.forceHd;
    }

    public void setForceHd(boolean value) {
        this.forceHd = value;
    }

    public boolean isAdsEnabled() {
        return this.adsEnabled;
    }

    public void setAdsEnabled(boolean enabled) {
        this.adsEnabled = enabled;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public void setDebug(boolean debugEnabled) {
        this.debug = debugEnabled;
    }

    public boolean isAutoHide() {
        return this.autoHide;
    }

    public void setAutoHide(boolean value) {
        this.autoHide = value;
    }

    public boolean isMuteOnStart() {
        return this.muteOnStart;
    }

    public void setMuteOnStart(boolean val) {
        this.muteOnStart = val;
    }

    public boolean isFullscreen() {
        return this.fullscreen;
    }

    public void setFullscreen(boolean value) {
        this.fullscreen = value;
    }

    public boolean isLandscapeLocked() {
        return this.landscapeLocked;
    }

    public void setLandscapeLocked(boolean val) {
        this.landscapeLocked = val;
    }

    /**
     * Whether layouts pick their wide and tall variants by aspect ratio; when off, the standard one.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isReduceMotion() {
        return reduceMotion;
    }

    public void setReduceMotion(boolean reduceMotion) {
        this.reduceMotion = reduceMotion;
    }

    /**
     * While set, focus changes leave the selected look of items as it is.
     */
    public boolean isSelectionLocked() {
        return selectionLocked;
    }

    public void setSelectionLocked(boolean selectionLocked) {
        this.selectionLocked = selectionLocked;
    }

    /**
     * Whether fragments may lock the screen orientation.
     */
    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean shouldSimplifyAudioLanguages() {
        return simplifyAudioLanguages;
    }

    public void setSimplifyAudioLanguages(boolean simplifyAudioLanguages) {
        this.simplifyAudioLanguages = simplifyAudioLanguages;
    }

    public long getShimmerDelay() {
        return shimmerDelay;
    }

    public void setShimmerDelay(long shimmerDelay) {
        this.shimmerDelay = shimmerDelay;
    }

    /**
     * How long a watch-group member waits before it follows the leader's playback commands.
     */
    public long getSyncDelayMs() {
        return syncDelayMs;
    }

    public void setSyncDelayMs(long syncDelayMs) {
        this.syncDelayMs = syncDelayMs;
    }

    /**
     * The broadcast action that makes the open fragments reload.
     */
    public String getRefreshAction() {
        return refreshAction;
    }

    public void setRefreshAction(String refreshAction) {
        this.refreshAction = refreshAction;
    }

    public String getFallbackImageUrl() {
        return fallbackImageUrl;
    }

    public void setFallbackImageUrl(String fallbackImageUrl) {
        this.fallbackImageUrl = fallbackImageUrl;
    }

    public boolean isShimmerEnabled() {
        return shimmerEnabled;
    }

    public void setShimmerEnabled(boolean shimmerEnabled) {
        this.shimmerEnabled = shimmerEnabled;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean val) {
        this.showTitle = val;
    }

    public int getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public void setTimeoutMillis(int val) {
        this.timeoutMillis = val;
    }

    /**
     * Returns the declared 3000, since no method in this class assigns delayMillis.
     */
    public long getDelayMillis() {
        return this.delayMillis;
    }

    public void setUserAgent(String value) {
        this.userAgent = value;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public int getCacheSize() {
        return this.cacheSize;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    /**
     * Same value as isLegacyOverlay, reached through one extra call.
     */
    @Deprecated
    public boolean getLegacyOverlayAlias() {
        return this.isLegacyOverlay();
    }

    @Deprecated
    public boolean isLegacyOverlay() {
        return this.legacyOverlay;
    }

    /**
     * Negation of the alias, so it returns true exactly when setLegacyOverlay was last given false
     * or was never called.
     */
    @Deprecated
    public boolean isLegacyOverlayOff() {
        return ! this.getLegacyOverlayAlias();
    }

    @Deprecated
    public void setLegacyOverlay(boolean value) {
        this.legacyOverlay = value;
    }

    public boolean isShuffle() {
        return this.shuffle;
    }

    public void setShuffle(boolean shuffle) {
        this.shuffle = shuffle;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Edge getEdge() {
        return edge;
    }

    public void setEdge(Edge edge) {
        this.edge = edge;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getPrefetchCount() {
        return prefetchCount;
    }

    public int getBufferCount() {
        return this.bufferCount;
    }

    public void setSeparator(char separator) {
        this.separator = separator;
    }

    @NonNull
    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(@NonNull Orientation orientation) {
        this.orientation = orientation;
    }

    public char getSeparator() {
        return separator;
    }

    /**
     * ORIGINAL is the value themeStyle starts with.
     */
    public enum ThemeStyle {
        ORIGINAL,
        REBRAND26
    }

    /**
     * LEFT is the edge a new settings object starts with.
     */
    public enum Edge {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }

    /**
     * UNDEFINED is the starting value, so code that switches on getOrientation sees it until
     * setOrientation runs.
     */
    public enum Orientation {
        PORTRAIT,
        LANDSCAPE,
        SQUARE,
        UNDEFINED
    }

    /**
     * ONLINE is the mode a new settings object starts in.
     */
    public enum PlaybackMode {
        ONLINE,
        DOWNLOAD,
        OFFLINE_DEMO
    }


    /**
     * Private, initialised true and never reassigned, so every instance reports swipe handling as
     * on.
     */
    private boolean swipeHandlingEnabled = true;

    /**
     * While set, page lists leave moves that are not clearly vertical to their rows.
     */
    public boolean isSwipeHandlingEnabled() {
        return swipeHandlingEnabled;
    }

    /**
     * Position in ms where a page's trailer preview starts; no setter, so previews start at 0.
     */
    private long previewStart = 0L;

    public long getPreviewStart() {
        return previewStart;
    }

    /**
     * Final and created with the object, so getTransitions returns the same Transitions instance
     * on every call.
     */
    private final Transitions transitions = new Transitions();

    public Transitions getTransitions() {
        return transitions;
    }

    /**
     * How long views take to animate in and out: the shared transition length.
     */
    public static class Transitions {
        /**
         * Reads a static constant from ViewUtility rather than a field, so the duration is
         * identical for every Transitions and every settings object; changing it means changing
         * ViewUtility.
         */
        public long getDurationMs() {
            return ViewUtility.TRANSITION_ANIMATION_DURATION;
        }
    }
}
