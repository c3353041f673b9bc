/*
 * Holds an immutable set of track-selection limits and preferences for video, audio and text,
 * created through the nested TrackSelectionParametersBuilder and passed between processes as a
 * Parcelable. A builder starts from fixed defaults, from a Context (captioning settings and
 * display size laid over those defaults), or from an existing instance through buildUpon. Its
 * setters change private fields, and build() copies them into a new instance. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. equals and hashCode
 * cover every field, so a new field has to be added to both constructors, the copying builder
 * constructor, writeToParcel, equals and hashCode together.
 */
package com.draratro.exoplayer.trackselection;

import android.content.Context;
import android.graphics.Point;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.accessibility.CaptioningManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Locale;

/** Constraint parameters for track selection. */
@UnstableApi
public class TrackSelectionParameters implements Parcelable {
  /**
   * An instance with the default values of {@link
   * TrackSelectionParametersBuilder#TrackSelectionParametersBuilder()}.
   */
  public static final TrackSelectionParameters DEFAULT = new TrackSelectionParametersBuilder().build();

  /** @deprecated use {@link #DEFAULT} instead */
  @Deprecated public static final TrackSelectionParameters DEPRECATED_DEFAULT = DEFAULT;

  // Video
  /**
   * Maximum allowed video width in pixels. The default value is {@link Integer#MAX_VALUE} (i.e. no
   * constraint).
   */
  public final int maxVideoWidth;
  /**
   * Maximum allowed video height in pixels. The default value is {@link Integer#MAX_VALUE} (i.e. no
   * constraint).
   */
  public final int maxVideoHeight;
  /**
   * Maximum allowed video frame rate in hertz. The default value is {@link Integer#MAX_VALUE} (i.e.
   * no constraint).
   */
  public final int maxVideoFrameRate;
  /**
   * Maximum allowed video bitrate in bits per second. The default value is {@link
   * Integer#MAX_VALUE} (i.e. no constraint).
   */
  public final int maxVideoBitrate;
  /** Video width in pixels that should be preferentially selected for playback. */
  public final int preferredVideoWidth;
  /** Video height in pixels that should be preferentially selected for playback. */
  public final int preferredVideoHeight;
  /** Maximum allowed audio channel count. */
  public final int maxAudioChannelCount;
  /** Maximum allowed audio bitrate in bits per second. */
  public final int maxAudioBitrate;

  // Video
  /** Viewport width in pixels. */
  public final int viewportWidth;
  /** Viewport height in pixels. */
  public final int viewportHeight;
  /**
   * Whether the viewport orientation may change during playback. The default value is {@code
   * true}.
   */
  public final boolean viewportOrientationMayChange;

  // General
  /**
   * Whether to exceed renderer capabilities when no selection can be made otherwise. The default
   * value is {@code false}.
   */
  public final boolean forceHighestSupportedBitrate;
  /**
   * Whether to force selection of the lowest bitrate tracks. The default value is {@code false}.
   */
  public final boolean forceLowestBitrate;


  /** The preferred languages for audio tracks. Empty by default. */
  public final ImmutableList preferredAudioLanguages;

  /**
   * Bit flags for preferred audio roles, 0 by default and changed only through
   * setPreferredAudioRoleFlags.
   */
  public final int preferredAudioRoleFlags;

  /**
   * Holds the strings exactly as passed to setPreferredVideoLanguages, without language-code
   * normalization; empty by default.
   */
  public final ImmutableList preferredVideoLanguages;

  /**
   * Starts at Integer.MAX_VALUE in the default builder, unlike the audio and text role flags,
   * which start at 0.
   */
  public final int preferredVideoRoleFlags;
  /**
   * Also starts at Integer.MAX_VALUE by default and is replaced whole by setMaxVideoRoleFlags.
   */
  public final int maxVideoRoleFlags;
  /**
   * Role strings as passed to setPreferredAudioRoles, in the given order; empty by default.
   */
  public final ImmutableList preferredAudioRoles;

  /**
   * Either normalized codes from setPreferredTextLanguages or a single locale tag taken from the
   * captioning settings; empty by default.
   */
  public final ImmutableList preferredTextLanguages;

  /**
   * 0 by default; the Context builder replaces it with a fixed value when system captioning is
   * enabled.
   */
  public final int preferredTextRoleFlags;
  /**
   * false by default and changed only by setSelectUndefinedTextLanguage.
   */
  public final boolean selectUndefinedTextLanguage;

  /**
   * Creates an instance with initial values obtained from the given {@link Context}, see {@link
   * TrackSelectionParametersBuilder#TrackSelectionParametersBuilder(Context)}.
   */
  public static TrackSelectionParameters createFromContext(Context context) {
    // Goes through the Context builder constructor, so the result depends on the device's
    // captioning state and current display size at the time of the call.
    return new TrackSelectionParametersBuilder(context).build();
  }

  /**
   * Copies every builder field. The lists are immutable and shared by reference, and builder
   * setters replace lists instead of changing them, so later builder changes never reach this
   * instance.
   */
  protected TrackSelectionParameters(TrackSelectionParametersBuilder builder) {
    // Video
    maxVideoWidth = builder.maxVideoWidth;
    maxVideoHeight = builder.maxVideoHeight;
    maxVideoFrameRate = builder.maxVideoFrameRate;
    maxVideoBitrate = builder.maxVideoBitrate;
    preferredVideoWidth = builder.preferredVideoWidth;
    preferredVideoHeight = builder.preferredVideoHeight;

    // Audio
    maxAudioChannelCount = builder.maxAudioChannelCount;
    maxAudioBitrate = builder.maxAudioBitrate;
    preferredAudioLanguages = builder.preferredAudioLanguages;
    preferredAudioRoleFlags = builder.preferredAudioRoleFlags;

    // Video
    viewportWidth = builder.viewportWidth;
    viewportHeight = builder.viewportHeight;
    viewportOrientationMayChange = builder.viewportOrientationMayChange;
    preferredVideoLanguages = builder.preferredVideoLanguages;
    preferredVideoRoleFlags = builder.preferredVideoRoleFlags;
    maxVideoRoleFlags = builder.maxVideoRoleFlags;

    // Audio
    preferredAudioRoles = builder.preferredAudioRoles;

    // Text
    preferredTextLanguages = builder.preferredTextLanguages;
    preferredTextRoleFlags = builder.preferredTextRoleFlags;
    selectUndefinedTextLanguage = builder.selectUndefinedTextLanguage;

    this.forceLowestBitrate = builder.forceLowestBitrate;
    this.forceHighestSupportedBitrate = builder.forceHighestSupportedBitrate;
  }

  /* package */ TrackSelectionParameters(Parcel in) {
    // Audio
    ArrayList<String> preferredAudioLanguages = new ArrayList<>();
    // Each read takes the next value from the parcel, so this constructor has to follow
    // writeToParcel's order field by field. readList with a null loader fills the ArrayList with
    // the strings that writeList stored.
    in.readList(preferredAudioLanguages, /* loader= */ null);
    // Copied into an ImmutableList so the instance has the same unmodifiable lists as one built
    // from a builder.
    this.preferredAudioLanguages = ImmutableList.copyOf(preferredAudioLanguages);
    preferredAudioRoleFlags = in.readInt();

    // Text
    ArrayList<String> preferredTextLanguages = new ArrayList<>();
    in.readList(preferredTextLanguages, /* loader= */ null);
    this.preferredTextLanguages = ImmutableList.copyOf(preferredTextLanguages);
    preferredTextRoleFlags = in.readInt();
    // Util.readBoolean pairs with the Util.writeBoolean call at the same position in
    // writeToParcel.
    selectUndefinedTextLanguage = Util.readBoolean(in);

    // Video
    maxVideoWidth = in.readInt();
    maxVideoHeight = in.readInt();
    maxVideoFrameRate = in.readInt();
    maxVideoBitrate = in.readInt();
    preferredVideoWidth = in.readInt();
    preferredVideoHeight = in.readInt();

    // Audio
    maxAudioChannelCount = in.readInt();
    maxAudioBitrate = in.readInt();

    // Video
    viewportWidth = in.readInt();
    viewportHeight = in.readInt();
    viewportOrientationMayChange = Util.readBoolean(in);
    ArrayList<String> preferredVideoLanguages = new ArrayList<>();
    in.readList(preferredVideoLanguages, /* loader= */ null);
    this.preferredVideoLanguages = ImmutableList.copyOf(preferredVideoLanguages);
    preferredVideoRoleFlags = in.readInt();
    maxVideoRoleFlags = in.readInt();

    // Audio
    ArrayList<String> preferredAudioRoles = new ArrayList<>();
    in.readList(preferredAudioRoles, /* loader= */ null);
    this.preferredAudioRoles = ImmutableList.copyOf(preferredAudioRoles);

    // General
    forceLowestBitrate = Util.readBoolean(in);
    // Last value read, matching the last value written in writeToParcel.
    forceHighestSupportedBitrate = Util.readBoolean(in);
  }

  /** Returns a new {@link TrackSelectionParametersBuilder} initialized with the values of this instance. */
  public TrackSelectionParametersBuilder buildUpon() {
    // The builder copies every field of this instance, so calling build() on it unchanged returns
    // an instance equal to this one.
    return new TrackSelectionParametersBuilder(this);
  }



  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    // Identity check skips the field-by-field comparison when both references are the same object.
    if (this == obj) {
      return true;
    }
    // Because of the getClass comparison, a subclass instance never equals a plain
    // TrackSelectionParameters, even when all fields match.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    TrackSelectionParameters other = (TrackSelectionParameters) obj;

    // Compares every field: ints and booleans by value, and the four lists with List.equals, which
    // depends on order, so languages ["en", "fr"] and ["fr", "en"] are not equal.
    return this.maxVideoWidth == other.maxVideoWidth
        && this.maxVideoHeight == other.maxVideoHeight
        && this.maxVideoFrameRate == other.maxVideoFrameRate
        && this.maxVideoBitrate == other.maxVideoBitrate
        && this.preferredVideoWidth == other.preferredVideoWidth
        && this.preferredVideoHeight == other.preferredVideoHeight
        && this.maxAudioChannelCount == other.maxAudioChannelCount
        && this.maxAudioBitrate == other.maxAudioBitrate
        && this.viewportOrientationMayChange == other.viewportOrientationMayChange
        && this.viewportWidth == other.viewportWidth
        && this.viewportHeight == other.viewportHeight
        && this.preferredVideoLanguages.equals(other.preferredVideoLanguages)
        && this.preferredAudioLanguages.equals(other.preferredAudioLanguages)
        && this.preferredAudioRoleFlags == other.preferredAudioRoleFlags
        && this.preferredVideoRoleFlags == other.preferredVideoRoleFlags
        && this.maxVideoRoleFlags == other.maxVideoRoleFlags
        && this.preferredAudioRoles.equals(other.preferredAudioRoles)
        && this.preferredTextLanguages.equals(other.preferredTextLanguages)
        && this.preferredTextRoleFlags == other.preferredTextRoleFlags
        && this.selectUndefinedTextLanguage == other.selectUndefinedTextLanguage
        && this.forceLowestBitrate == other.forceLowestBitrate
        && this.forceHighestSupportedBitrate == other.forceHighestSupportedBitrate;
  }

  @Override
  public int hashCode() {
    // Starts at 31 plus the first field, then for each later field multiplies by 31 before adding,
    // so field order matters and int overflow wraps around. For example, maxVideoWidth 1 and
    // maxVideoHeight 2 give 32 and then 31 * 32 + 2 = 994 after the first two steps.
    int result = 31 + maxVideoWidth;
    result = 31 * result + maxVideoHeight;
    result = 31 * result + maxVideoFrameRate;
    result = 31 * result + maxVideoBitrate;
    result = 31 * result + preferredVideoWidth;
    result = 31 * result + preferredVideoHeight;
    result = 31 * result + maxAudioChannelCount;
    result = 31 * result + maxAudioBitrate;
    // Booleans add 1 for true and 0 for false.
    result = 31 * result + (viewportOrientationMayChange ? 1 : 0);
    result = 31 * result + viewportWidth;
    result = 31 * result + viewportHeight;
    // List hash codes depend on element order, in line with the order-sensitive list comparison in
    // equals.
    result = 31 * result + preferredVideoLanguages.hashCode();
    result = 31 * result + preferredAudioLanguages.hashCode();
    result = 31 * result + preferredAudioRoleFlags;
    result = 31 * result + preferredVideoRoleFlags;
    result = 31 * result + maxVideoRoleFlags;
    result = 31 * result + preferredAudioRoles.hashCode();
    result = 31 * result + preferredTextLanguages.hashCode();
    result = 31 * result + preferredTextRoleFlags;
    result = 31 * result + (selectUndefinedTextLanguage ? 1 : 0);
    result = 31 * result + (forceLowestBitrate ? 1 : 0);
    result = 31 * result + (forceHighestSupportedBitrate ? 1 : 0);
    // Uses the same fields as equals, so equal instances always get equal hashes.
    return result;
  }

  /**
   * The write order is the wire format read back by the Parcel constructor: audio languages and
   * role flags, text settings, video limits, audio limits, viewport and video preferences, audio
   * roles, then the two force flags.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Audio
    dest.writeList(preferredAudioLanguages);
    dest.writeInt(preferredAudioRoleFlags);

    // Text
    dest.writeList(preferredTextLanguages);
    dest.writeInt(preferredTextRoleFlags);
    Util.writeBoolean(dest, selectUndefinedTextLanguage);

    // Video
    dest.writeInt(maxVideoWidth);
    dest.writeInt(maxVideoHeight);
    dest.writeInt(maxVideoFrameRate);
    dest.writeInt(maxVideoBitrate);
    dest.writeInt(preferredVideoWidth);
    dest.writeInt(preferredVideoHeight);

    // Audio
    dest.writeInt(maxAudioChannelCount);
    dest.writeInt(maxAudioBitrate);

    // Video
    dest.writeInt(viewportWidth);
    dest.writeInt(viewportHeight);
    Util.writeBoolean(dest, viewportOrientationMayChange);
    // writeList stores the strings so that readList in the Parcel constructor can restore them
    // into an ArrayList.
    dest.writeList(preferredVideoLanguages);
    dest.writeInt(preferredVideoRoleFlags);
    dest.writeInt(maxVideoRoleFlags);

    // Audio
    dest.writeList(preferredAudioRoles);

    // General
    Util.writeBoolean(dest, forceLowestBitrate);
    // Last value written; the Parcel constructor reads forceHighestSupportedBitrate last to match.
    Util.writeBoolean(dest, forceHighestSupportedBitrate);
  }

  /**
   * Android's Parcelable contract looks up this static CREATOR field to rebuild instances from a
   * Parcel.
   */
  public static final Parcelable.Creator<TrackSelectionParameters> CREATOR =
      new Parcelable.Creator<TrackSelectionParameters>() {

        @Override
        public TrackSelectionParameters createFromParcel(Parcel in) {
          // Hands the parcel to the package-private constructor, which reads every field back in
          // write order.
          return new TrackSelectionParameters(in);
        }

        @Override
        public TrackSelectionParameters[] newArray(int size) {
          // Returns an array of nulls of the requested size for the framework to fill.
          return new TrackSelectionParameters[size];
        }
      };

  /**
   * A builder to create {@link TrackSelectionParameters} instances.
   *
   * <p>See {@link #TrackSelectionParametersBuilder(Context)} for the list of default values.
   */
  @UnstableApi
  public static class TrackSelectionParametersBuilder {

    // Video
    private int maxVideoWidth;
    private int maxVideoHeight;
    private int maxVideoFrameRate;
    private int maxVideoBitrate;
    private int preferredVideoWidth;
    private int preferredVideoHeight;

    // Audio
    private int maxAudioChannelCount;
    private int maxAudioBitrate;

    // Video
    private int viewportWidth;
    private int viewportHeight;
    private boolean viewportOrientationMayChange;
    private ImmutableList preferredVideoLanguages;

    // Audio
    private ImmutableList preferredAudioLanguages;
    private int preferredAudioRoleFlags;
    private int preferredVideoRoleFlags;
    private int maxVideoRoleFlags;
    private ImmutableList preferredAudioRoles;

    // Text
    private ImmutableList preferredTextLanguages;
    private int preferredTextRoleFlags;
    private boolean selectUndefinedTextLanguage;

    // General
    private boolean forceLowestBitrate;
    private boolean forceHighestSupportedBitrate;

    // Construction

    /**
     * Creates a builder with default initial values.
     *
     * @deprecated Use {@link #TrackSelectionParametersBuilder(Context)} instead, so that the
     *     builder is initialized with values specific to the context (captioning settings and
     *     display size).
     */
    @Deprecated
    public TrackSelectionParametersBuilder() {
      // Video
      maxVideoWidth = Integer.MAX_VALUE;
      // preferredVideoWidth and preferredVideoHeight are never assigned in this constructor, so
      // they keep Java's default of 0.
      maxVideoHeight = Integer.MAX_VALUE;
      maxVideoFrameRate = Integer.MAX_VALUE;
      maxVideoBitrate = Integer.MAX_VALUE;
      // Video
      viewportWidth = Integer.MAX_VALUE;
      viewportHeight = Integer.MAX_VALUE;
      viewportOrientationMayChange = true;
      preferredVideoLanguages = ImmutableList.of();
      // Audio
      maxAudioChannelCount = Integer.MAX_VALUE;
      maxAudioBitrate = Integer.MAX_VALUE;
      preferredAudioLanguages = ImmutableList.of();
      preferredAudioRoleFlags = 0;
      // Video role flags start at Integer.MAX_VALUE, unlike preferredAudioRoleFlags and
      // preferredTextRoleFlags, which start at 0.
      preferredVideoRoleFlags = Integer.MAX_VALUE;
      maxVideoRoleFlags = Integer.MAX_VALUE;
      preferredAudioRoles = ImmutableList.of();
      // Text
      preferredTextLanguages = ImmutableList.of();
      preferredTextRoleFlags = 0;
      selectUndefinedTextLanguage = false;
      // General
      forceLowestBitrate = false;
      forceHighestSupportedBitrate = false;
    }

    /**
     * Creates a builder with initial values obtained from the given {@link Context}.
     *
     * <p>The following values are obtained from the context:
     *
     * <ul>
     *   <li>If captioning is enabled, the {@link #setPreferredTextRoleFlags(int) text role flags}
     *       and the {@link #setPreferredTextLanguages(String...) preferred text languages} are
     *       taken from the captioning settings.
     *   <li>{@link #setViewportSizeToDisplay(Context, boolean) Viewport size} is set to the current
     *       display size and may change between landscape/portrait orientations.
     * </ul>
     */
    public TrackSelectionParametersBuilder(Context context) {
      // Defaults are applied first, so the captioning and viewport steps only overwrite the fields
      // they touch.
      this();
      // Below API 19, or when captioning is off, the text settings keep their defaults.
      withCaptioningFrom(context);
      // Replaces viewport width and height with the current display mode size; preferredVideoWidth
      // and preferredVideoHeight stay at 0.
      setViewportSizeToDisplay(context, /* viewportOrientationMayChange= */ true);
    }

    // Copying.

    protected TrackSelectionParametersBuilder(TrackSelectionParameters initialValues) {
      // Video
      maxVideoWidth = initialValues.maxVideoWidth;
      // Mirrors the instance constructor field by field; a field left out here would fall back to
      // Java's default (0, false or null) after buildUpon.
      maxVideoHeight = initialValues.maxVideoHeight;
      maxVideoFrameRate = initialValues.maxVideoFrameRate;
      maxVideoBitrate = initialValues.maxVideoBitrate;
      preferredVideoWidth = initialValues.preferredVideoWidth;
      preferredVideoHeight = initialValues.preferredVideoHeight;
      // Audio
      maxAudioChannelCount = initialValues.maxAudioChannelCount;
      maxAudioBitrate = initialValues.maxAudioBitrate;
      // Video
      viewportWidth = initialValues.viewportWidth;
      viewportHeight = initialValues.viewportHeight;
      viewportOrientationMayChange = initialValues.viewportOrientationMayChange;
      preferredVideoLanguages = initialValues.preferredVideoLanguages;
      // Audio
      preferredAudioLanguages = initialValues.preferredAudioLanguages;
      preferredAudioRoleFlags = initialValues.preferredAudioRoleFlags;
      preferredVideoRoleFlags = initialValues.preferredVideoRoleFlags;
      maxVideoRoleFlags = initialValues.maxVideoRoleFlags;
      preferredAudioRoles = initialValues.preferredAudioRoles;
      // Text
      preferredTextLanguages = initialValues.preferredTextLanguages;
      preferredTextRoleFlags = initialValues.preferredTextRoleFlags;
      selectUndefinedTextLanguage = initialValues.selectUndefinedTextLanguage;
      // General
      forceLowestBitrate = initialValues.forceLowestBitrate;
      forceHighestSupportedBitrate = initialValues.forceHighestSupportedBitrate;
    }

    // Video

    public TrackSelectionParametersBuilder setForceLowestBitrate(boolean forceLowestBitrate) {
      // Each setter returns this so calls chain, for example
      // setMaxVideoBitrate(...).setMaxVideoFrameRate(...).build().
      this.forceLowestBitrate = forceLowestBitrate;
      return this;
    }

    /**
     * Replaces the whole flag set; the new value is not combined with the current one.
     */
    public TrackSelectionParametersBuilder setMaxVideoRoleFlags(int value) {
      maxVideoRoleFlags = value;
      return this;
    }

    public TrackSelectionParametersBuilder setPreferredVideoRoleFlags(int value) {
      preferredVideoRoleFlags = value;
      return this;
    }

    public TrackSelectionParametersBuilder setMaxVideoBitrate(int maxVideoBitrate) {
      this.maxVideoBitrate = maxVideoBitrate;
      return this;
    }

    public TrackSelectionParametersBuilder setMaxVideoFrameRate(int maxVideoFrameRate) {
      this.maxVideoFrameRate = maxVideoFrameRate;
      return this;
    }

    /**
     * Sets both limits together; Integer.MAX_VALUE for either one leaves that dimension
     * unconstrained, as clearVideoSizeConstraints does.
     */
    public TrackSelectionParametersBuilder setMaxVideoSize(
        int maxVideoWidth, int maxVideoHeight) {
      this.maxVideoWidth = maxVideoWidth;
      this.maxVideoHeight = maxVideoHeight;
      return this;
    }

    public TrackSelectionParametersBuilder setSdMaxVideoSize()
    {
      // Replaces both maximums with the fixed limits 1279 and 719 through setMaxVideoSize.
      return setMaxVideoSize(1279, 719);
    }

    public TrackSelectionParametersBuilder setMaxAudioBitrate(int maxAudioBitrate) {
      this.maxAudioBitrate = maxAudioBitrate;
      return this;
    }

    public TrackSelectionParametersBuilder setMaxAudioChannelCount(int maxAudioChannelCount) {
      this.maxAudioChannelCount = maxAudioChannelCount;
      return this;
    }

    // Sets the preferred video width and height

    public TrackSelectionParametersBuilder setViewportSize(
        int preferredVideoWidth, int preferredVideoHeight) {
      // Writes preferredVideoWidth and preferredVideoHeight only; viewportWidth and viewportHeight
      // change only through setViewportSizeAndOrientation.
      this.preferredVideoWidth = preferredVideoWidth;
      this.preferredVideoHeight = preferredVideoHeight;
      return this;
    }

    public TrackSelectionParametersBuilder setPreferredAudioLanguage(@Nullable String preferredAudioLanguage) {
      // null calls the varargs form with no arguments, which stores an empty list; a non-null
      // value becomes a one-element list.
      return preferredAudioLanguage == null
          ? setPreferredAudioLanguages()
          : setPreferredAudioLanguages(preferredAudioLanguage);
    }

    public TrackSelectionParametersBuilder setPreferredAudioLanguages(String... preferredAudioLanguages) {
      ImmutableList.Builder preferredAudioLanguagesBuilder = ImmutableList.builder();
      // The array and each element go through Assertions.checkNotNull, and each entry is then
      // normalized with Util.normalizeLanguageCode; the given order is kept.
      for (String language : Assertions.checkNotNull(preferredAudioLanguages)) {
        preferredAudioLanguagesBuilder.add(Util.normalizeLanguageCode(Assertions.checkNotNull(language)));
      }
      this.preferredAudioLanguages = preferredAudioLanguagesBuilder.build();
      return this;
    }

    public TrackSelectionParametersBuilder setPreferredAudioRole(@Nullable String role) {
      // null clears the roles to an empty list; any other value becomes a one-element list.
      return role == null ? setPreferredAudioRoles() : setPreferredAudioRoles(role);
    }

    public TrackSelectionParametersBuilder setPreferredAudioRoles(String... roles) {
      // Stored as given, without normalization; Guava's copyOf throws NullPointerException if the
      // array or any role is null.
      preferredAudioRoles =
          ImmutableList.copyOf(roles);
      return this;
    }

    public TrackSelectionParametersBuilder setPreferredAudioRoleFlags(int value) {
      preferredAudioRoleFlags = value;
      return this;
    }

    public TrackSelectionParametersBuilder setPreferredTextLanguage(@Nullable String preferredTextLanguage) {
      return preferredTextLanguage == null
          ? setPreferredTextLanguages()
          : setPreferredTextLanguages(preferredTextLanguage);
    }

    public TrackSelectionParametersBuilder withCaptioningFrom(Context context)  {
      // Below API 19 the builder is returned unchanged.
      if (Util.SDK_INT >= 19) {
        applyCaptioningSettings(context);
      }
      return this;
    }

    public TrackSelectionParametersBuilder setPreferredTextLanguages(String... preferredTextLanguages) {
      ImmutableList.Builder preferredTextLanguagesBuilder = ImmutableList.builder();
      // Same checks and normalization as setPreferredAudioLanguages, with the order of the
      // arguments kept.
      for (String language : Assertions.checkNotNull(preferredTextLanguages)) {
        preferredTextLanguagesBuilder.add(Util.normalizeLanguageCode(Assertions.checkNotNull(language)));
      }
      this.preferredTextLanguages = preferredTextLanguagesBuilder.build();
      return this;
    }

    public TrackSelectionParametersBuilder setPreferredTextRoleFlags(int value) {
      preferredTextRoleFlags = value;
      return this;
    }

    public TrackSelectionParametersBuilder setPreferredVideoLanguage(@Nullable String preferredVideoLanguage) {
      return preferredVideoLanguage == null
          ? setPreferredVideoLanguages()
          : setPreferredVideoLanguages(preferredVideoLanguage);
    }

    public TrackSelectionParametersBuilder setPreferredVideoLanguages(String... preferredVideoLanguages) {
      // Copied as given and not passed through normalizeLanguageCode, unlike audio and text
      // languages.
      this.preferredVideoLanguages =
          ImmutableList.copyOf(preferredVideoLanguages);
      return this;
    }

    public TrackSelectionParametersBuilder setSelectUndefinedTextLanguage(boolean selectUndefinedTextLanguage) {
      this.selectUndefinedTextLanguage = selectUndefinedTextLanguage;
      return this;
    }

    /**
     * Sets the three viewport fields together; the preferred video size set by setViewportSize is
     * left as it is.
     */
    public TrackSelectionParametersBuilder setViewportSizeAndOrientation(
        int viewportWidth, int viewportHeight, boolean viewportOrientationMayChange) {
      this.viewportWidth = viewportWidth;
      this.viewportHeight = viewportHeight;
      this.viewportOrientationMayChange = viewportOrientationMayChange;
      return this;
    }

    public TrackSelectionParametersBuilder setViewportSizeToDisplay(Context context, boolean viewportOrientationMayChange) {
      // Reads the current display mode size in pixels once; the numbers are stored as plain
      // values, so a later display change needs another call.
      Point displaySize = Util.getCurrentDisplayModeSize(context);
      return setViewportSizeAndOrientation(
          /* viewportWidth= */ displaySize.x, /* viewportHeight= */ displaySize.y, viewportOrientationMayChange);
    }

    /**
     * Creates an {@link TrackSelectionParameters} instance with the selected values.
     */
    public TrackSelectionParameters build() {
      // Creates a new instance on each call; the builder can keep being changed and built again
      // without affecting instances built earlier.
      return new TrackSelectionParameters(this);
    }

    @RequiresApi(19)
    private void applyCaptioningSettings(Context context) {
      if (Util.SDK_INT < 23 && Looper.myLooper() == null) {
        // Before API 23 the captioning manager is only read on a looper thread.
        return;
      }
      CaptioningManager captioningManager =
          (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
      // A missing service or disabled captioning leaves the text fields as they were.
      if (captioningManager == null || !captioningManager.isEnabled()) {
        return;
      }

      // The role flags are set as soon as captioning is enabled, even when the locale read below
      // turns out to be null.
      preferredTextRoleFlags = 1088;

      Locale preferredLocale = captioningManager.getLocale();
      if (preferredLocale != null) {
        // Replaces any earlier text languages with a single tag from Util.getLocaleLanguageTag;
        // this path skips normalizeLanguageCode.
        preferredTextLanguages = ImmutableList.of(Util.getLocaleLanguageTag(preferredLocale));
      }
    }
    /**
     * Equivalent to {@link #setMaxVideoSize maxVideoWidth(Integer.MAX_VALUE),
     * maxVideoHeight(Integer.MAX_VALUE)}.
     */
    public TrackSelectionParametersBuilder clearVideoSizeConstraints() {
      return setMaxVideoSize(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Equivalent to {@link #setViewportSizeAndOrientation(int, int, boolean)
     * setViewportSizeAndOrientation(Integer.MAX_VALUE, Integer.MAX_VALUE, true)}.
     */
    public TrackSelectionParametersBuilder setUnlimitedViewportSize() {
      return setViewportSizeAndOrientation(
          Integer.MAX_VALUE, Integer.MAX_VALUE, /* viewportOrientationMayChange= */ true);
    }

    /** Sets whether to exceed renderer capabilities when no selection can be made otherwise */
    public TrackSelectionParametersBuilder setForceHighestSupportedBitrate(boolean forceHighestSupportedBitrate) {
      this.forceHighestSupportedBitrate = forceHighestSupportedBitrate;
      return this;
    }
  }
}
