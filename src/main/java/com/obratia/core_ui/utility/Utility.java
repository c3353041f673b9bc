package com.obratia.core_ui.utility;

import com.obratia.core.data.PageItems.PageItem;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.common.C;
import androidx.media3.common.util.UnstableApi;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.textfield.TextInputLayout;
import com.obratia.core.AudioFormatUtils;
import com.obratia.core.data.AudioProfile;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.Label;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.R;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.data.InfoTextBuilder;
import com.obratia.core_ui.views.BadgeView;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.networking.Logger2;
import com.obratia.networking.data.Product;
import com.obratia.core.data.PageItems.BannerItem;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public class Utility {
    /**
     * Elevation given to every badge view.
     */
    public static final float DEFAULT_TRANSLATION_Z = 180.0f;
    public static final int MAGIC_CODE_A = 12459, MAGIC_CODE_B = 7175;
    public static final String LOG_TAG = Utility.class.getSimpleName();
    public static final boolean FLAG_DISABLED = false;

    /**
     * Inserts the delimiter in the middle of the text once the first half has been typed, and removes
     * it again together with the preceding character when it is deleted
     */
    public static void addDelimiterWatcher(final int totalLength, final char delimiter, final EditText editText, final Runnable afterTextChanged) {
        // The field also gets an all-caps filter. The afterTextChanged runnable may be null.
        Utility.setAllCapsFilter(editText);
        // Example: totalLength 8 gives compareLength 5. When the fifth character is typed, the
        // delimiter is inserted at index 4, so "ABCDE" becomes "ABCD-E".
        final int compareLength = totalLength / 2 + 1;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int deleted, int position, int insertLength) {
                String text = editText.getText().toString();
                if (text.isEmpty()) {
                    return;
                }
                char lastChar = text.charAt(text.length() - 1);
                // Deletion case: the text is back at compareLength and ends in the delimiter, as
                // when "ABCD-E" loses "E" and becomes "ABCD-". Only the last character, the
                // delimiter, is dropped, leaving "ABCD".
                if (insertLength == 0 && position >= 1 && text.length() == compareLength && lastChar == delimiter) {
                    // User has triggered the backspace on the delimiter, so remove preceding char
                    editText.removeTextChangedListener(this);
                    text = text.substring(0, text.length() - 1);
                    editText.setText(text);
                    editText.setSelection(editText.getText().length());
                    editText.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String delimiterStr = String.valueOf(delimiter);
                // Length as expected, but not currently containing the delimiter
                if (editable.length() == compareLength && !editable.toString().contains(delimiterStr)) {
                    // Detached for the same reason. The text is reset from the edited editable and
                    // the cursor is put at the end.
                    editText.removeTextChangedListener(this);
                    editable.insert(totalLength / 2, delimiterStr);
                    editText.setText(editable.toString());
                    editText.setSelection(editText.getText().length());
                    editText.addTextChangedListener(this);
                }
                if (afterTextChanged != null) {
                    afterTextChanged.run();
                }
            }
        });
    }

    /**
     * Sets the fields input filter to not display lowercase values
     */
    public static void setAllCapsFilter(final EditText editText) {
        if (editText == null) {
            return;
        }
        InputFilter[] filters = editText.getFilters();
        // Existing filters, such as length limits, are kept and AllCaps is appended. Each call
        // appends another AllCaps filter.
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = new InputFilter.AllCaps();
        editText.setFilters(newFilters);
    }

    /**
     * Checks if a string is null, blank or the text "null"
     *
     * @param str the string to check
     * @return {@code true} if the string is null, blank or "null"
     */
    public static boolean isBlankOrNull(@Nullable String str) {
        // The "null" match ignores case but not surrounding spaces: "Null" counts as blank, " null
        // " does not.
        return str == null || str.trim().isEmpty() || str.toUpperCase().equals("NULL");
    }

    /**
     * Returns {@code true} if the provided list contains elements
     *
     * @param list the list to check
     * @param <T>  the value type
     * @return whether the list contains elements
     */
    public static <T> boolean hasItems(List<T> list) {
        // isValidIndex accepts an index equal to the size, so index 1 passes once the list has one
        // element.
        return isValidIndex(list, 1);
    }

    /**
     * Returns {@code true} if the list is null, or contains no elements
     *
     * @param list the list to check
     * @param <T>  the value type
     * @return whether the list is null or empty
     */
    public static <T> boolean isNullOrEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Checks if a string may be an integer or not
     *
     * @param value the string to check
     * @return whether the passed parameter may be an integer
     */
    public static boolean isInteger(String value) {
        try {
            // Null, text with spaces and values outside the int range all return false. A leading
            // sign is accepted.
            Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Returns {@code true} if the list is not null and the provided index is inclusively within the list range
     *
     * @param list  the list to check
     * @param index the index to check
     * @param <T>   the value type
     * @return whether the index is valid for the list provided
     */
    public static <T> boolean isValidIndex(List<T> list, int index) {
        // An index equal to size is accepted; a list of size 3 accepts 0 to 3.
        return list != null && index >= 0 && index <= list.size();
    }

    /**
     * Returns {@code true} if the talkback accessibility feature (screen reader) is enabled
     * on the users device
     *
     * @return {@code true} if the talkback feature is enabled, {@code false} otherwise
     */
    public static boolean isTalkBackEnabled(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // An enabled accessibility service alone is not enough; touch exploration must also be on.
        return (accessibilityManager != null && accessibilityManager.isEnabled()
                && accessibilityManager.isTouchExplorationEnabled());
    }

    private static boolean isDolbyAtmosCodec(AudioProfile audioProfile) {
        return audioProfile.getProfileCode().equalsIgnoreCase("dolby-atmos");
    }

    /**
     * Rebuilds the badges in outBadgeViews in this order: rating (short title), video quality,
     * audio profiles, then genres. Row trimming removes from the end of the list, so genres are
     * dropped first. When audio badges are enabled, audioProfiles must be non-null and is
     * modified. The content's categories must be non-null.
     */
    public static void addBadgesToFlow(Context context, ConstraintLayout constraintLayout, Flow flow, ArrayList<BadgeView> outBadgeViews, int allowedRows, ContentDetails content, ArrayList<AudioProfile> audioProfiles, boolean enableAudioVideoBadge, boolean disableAudio, boolean disableVideo, boolean disableImaxEnhanced) {
        // First, remove any of the badges that have already been added
        removeBadgeViews(constraintLayout, flow, outBadgeViews);
        outBadgeViews.clear();
        boolean isFailure = (context == null || constraintLayout == null || flow == null || content == null);
        if (isFailure) {
            Logger2.logError(LOG_TAG, "addBadgesToFlow() - Failed - Some data is null");
            Logger2.logError(LOG_TAG, "is context null: " + (context == null));
            Logger2.logError(LOG_TAG, "is constraintLayout null: " + (constraintLayout == null));
            Logger2.logError(LOG_TAG, "is flow null: " + (flow == null));
            Logger2.logError(LOG_TAG, "is metadata null: " + (content == null));
            return;
        }

        if (isBlankOrNull(content.getRating())) {
            Logger2.logError(LOG_TAG, "addBadgesToFlow() - Not adding rating badge due to null rating");
        } else {
            BadgeView badgeView = new BadgeView(context);
            badgeView.setBadgeText(content.getRating());
            badgeView.setId(View.generateViewId());
            badgeView.setBackgroundResource(R.drawable.badge_rating_background);
            badgeView.setTranslationZ(DEFAULT_TRANSLATION_Z);
            outBadgeViews.add(badgeView);
        }

        if (enableAudioVideoBadge) {
            // Only this copy is sorted by pickHighestVideoQuality, so the content's own list keeps
            // its order.
            ArrayList<String> availableLanguages = new ArrayList<>();
            if (content.getVideoProfiles() != null) {
                availableLanguages.addAll(content.getVideoProfiles());
            }
            Label videoProfileBadge = null;
            if (disableVideo) {
                // Video quality badging disabled, default to hd
                videoProfileBadge = new Label("h264", Label.LabelType.Video);
            } else {
                // Pick the highest quality listed for the content
                videoProfileBadge = pickHighestVideoQuality(availableLanguages);
            }
            if (videoProfileBadge != null) {
                BadgeView badgeView = new BadgeView(context);
                badgeView.setId(View.generateViewId());
                badgeView.setBackgroundResource(R.drawable.badge_quality_background);
                badgeView.setTranslationZ(DEFAULT_TRANSLATION_Z);
                // Change the path to "imax-enhanced" if the content name title of the video is "imax"
                String videoContentName = videoProfileBadge.getRawTitle();
                // "imax" becomes "imax-enhanced" only when disableImaxEnhanced is false. Any other
                // title is used as it is.
                String url = CoreUtils.getVideoProfileBadgeUrl(!disableImaxEnhanced && videoContentName.equalsIgnoreCase("imax") ? "imax-enhanced" : videoContentName);
                Logger2.logDebug(LOG_TAG, "Video quality badge url: " + url);
                ImageView imageView = badgeView.findViewById(R.id.badge_image);
                if (imageView != null) {
                    // The row limit is applied only from these image load callbacks. Each loaded
                    // image registers another layout listener, so trimming runs again after every
                    // load.
                    ViewBindingAdapters.loadImage(imageView, url, () -> refreshVideoBadges(flow, constraintLayout, outBadgeViews, allowedRows));
                }
                outBadgeViews.add(badgeView);
            }
            if (!disableAudio) {
                Logger2.logDebug(LOG_TAG, "Audio Profile Keys: " + audioProfiles.stream().map(AudioProfile::getProfileCode).collect(Collectors.joining(", ")));
                List<Label> videoLabels = new ArrayList<>();
                if (videoProfileBadge != null) {
                    videoLabels.add(videoProfileBadge);
                }
                // displayAudio and enableAtmos are false here, so the imax-dts rename never
                // applies to these badges.
                List<Label> audioProfileBadges = selectBadgeProfiles(context, audioProfiles, videoLabels, false, false, false);
                for (Label audioProfileBadge : audioProfileBadges) {
                    BadgeView badgeView = new BadgeView(context);
                    badgeView.setId(View.generateViewId());
                    badgeView.setBackgroundResource(R.drawable.badge_quality_background);
                    badgeView.setTranslationZ(DEFAULT_TRANSLATION_Z);
                    String url = AudioProfile.buildBadgeUrl(audioProfileBadge.getRawTitle());
                    Logger2.logDebug(LOG_TAG, "Audio quality badge url: " + url);
                    ImageView imageView = badgeView.findViewById(R.id.badge_image);
                    if (imageView != null) {
                        ViewBindingAdapters.loadImage(imageView, url, () -> refreshAudioBadges(flow, constraintLayout, outBadgeViews, allowedRows));
                    }
                    outBadgeViews.add(badgeView);
                }
            }
        }

        List<ContentDetails.Category> contentGenres = content.getGenres();
        for (int i = 0; i < contentGenres.size(); i++) {
            BadgeView badgeView = new BadgeView(context);
            badgeView.setBadgeText(contentGenres.get(i).getName());
            badgeView.setId(View.generateViewId());
            badgeView.setBackgroundResource(R.drawable.badge_genre_background);
            badgeView.setTranslationZ(DEFAULT_TRANSLATION_Z);
            outBadgeViews.add(badgeView);
        }

        // Perform the layout action after views have been created and styled
        for (View view : outBadgeViews) {
            // Flow refers to views of its ConstraintLayout by id. Each badge therefore gets a
            // generated id and is added to the layout as well as to the flow.
            constraintLayout.addView(view);
            flow.addView(view);
        }
    }

    private static boolean isDts(AudioProfile audioProfile) {
        return audioProfile.getProfileCode().equals("dts") || audioProfile.getLabel().equals("dts");
    }

    public static boolean isDtsxCodec(AudioProfile audioProfile) {
        return audioProfile.getProfileCode().equals("dtsx-5.1") || audioProfile.getProfileCode().equals("dtsx-5.1.4");
    }

    /**
     * Removes from badgesToDisplay, in place, each profile whose codec family the device does not
     * report, and returns that same list. DTS-X 5.1 and 5.1.4 are kept or removed together,
     * because either DTS-X code on the device counts. With dtsCodecAlwaysTrue the device list
     * always gains dtsx-5.1, so DTS-X profiles are never removed. Every profile must have a
     * non-null code.
     */
    public static List<AudioProfile> filterAudioDevices(Context context, List<AudioProfile> badgesToDisplay, boolean dtsCodecAlwaysTrue) {
        List<AudioProfile> deviceAudioProfileInfo = collectAudioProfiles(context, dtsCodecAlwaysTrue);
        // Hiding DTS audio profile if DTS codec is NOT supported
        boolean isDtsCodecSupported = deviceAudioProfileInfo.stream().anyMatch(Utility::hasDtsCodec);
        badgesToDisplay.removeIf(audioProfile -> isDtsExcluded(isDtsCodecSupported, audioProfile));
        // Hiding DTS-X & DTS-X 5.1.4 audio profiles if DTS-X codecs are NOT supported
        boolean isDtsXCodecSupported = deviceAudioProfileInfo.stream().anyMatch(Utility::isDtsxCodec);
        badgesToDisplay.removeIf(audioProfile -> isDtsxExcluded(isDtsXCodecSupported, audioProfile));
        // Hiding Dolby Atmos audio profile if Dolby Atmos codec is NOT supported
        boolean isDolbyAtmosCodecSupported = deviceAudioProfileInfo.stream().anyMatch(Utility::isDolbyAtmosCodecOnly);
        badgesToDisplay.removeIf(audioProfile -> isDolbyAtmosExcluded(isDolbyAtmosCodecSupported, audioProfile));
        return badgesToDisplay;
    }

    public static boolean isDirector(ContentDetails.Track track) {
        return track.getRole().equalsIgnoreCase("Director");
    }

    /**
     * This method selects audio badges to be displayed on an AssetCard.
     *
     * @param context      The context of the application.
     * @param audios       The list of AudioProfile objects to choose from.
     * @param videos       The list of video labels of the content.
     * @param displayAudio Whether DTS and the additional Dolby Atmos badge may be selected.
     * @return An ArrayList of labels containing the selected badges to display on the AssetCard.
     */
    public static ArrayList<Label> selectAudioBadges(Context context, List<AudioProfile> audios, List<Label> videos, boolean displayAudio) {
        // Removes stereo profiles from audios in place, and DTS profiles too where they are not
        // allowed.
        ArrayList<Label> outBadges = new ArrayList<>();
        if (context == null) {
            return outBadges;
        }
        // Removing stereo as we don't display that
        audios.removeIf(audioProfile -> isStereo(audioProfile));
        if (audios.isEmpty()) {
            return outBadges;
        }

        // DTS profiles survive only when displayAudio is true and the device reports DTS.
        boolean isDtsCodecSupported = collectAudioProfiles(context, false).stream().anyMatch(Utility::isDts) && displayAudio;
        audios.removeIf(audioProfile -> isDtsUnlessLossless(isDtsCodecSupported, audioProfile));
        if (audios.isEmpty()) {
            return outBadges;
        }

        // The list is not sorted here, so the caller's order decides which profile counts as the
        // best.
        AudioProfile bestEffort = audios.get(audios.size() - 1);
        outBadges.add(new Label(bestEffort));

        // Dolby Atmos is added next to DTS only for IMAX content
        boolean enableAtmos = false;
        if (displayAudio && bestEffort.getProfileCode().equals("dts") && videos.stream().anyMatch(Utility::isImaxAudio)) {
            enableAtmos = true;
        }

        Optional<AudioProfile> atmosProfile = audios.stream().filter(Utility::isDolbyAtmosCodec).findFirst();
        if (enableAtmos && atmosProfile.isPresent()) {
            outBadges.add(new Label(atmosProfile.get()));
        }

        return outBadges;
    }

    /**
     * Picks the audio badges: the top priority profile if it is DTS or DTS-X, plus any Atmos
     * profile, or else the single top profile. Both audios and its profiles are modified in place.
     * Returns an empty list when context is null or no profile remains.
     */
    public static ArrayList<Label> selectBadgeProfiles(Context context, List<AudioProfile> audios, List<Label> videos, boolean displayAudio, boolean enableAtmos, boolean dtsCodecAlwaysTrue) {
        ArrayList<Label> outBadges = new ArrayList<>();
        if (context == null) {
            return outBadges;
        }

        if (audios.isEmpty()) {
            return outBadges;
        }

        // Profiles may arrive with display names such as "DTSX 5.1". They are turned into codes
        // first because every filter and priority check below compares codes. This changes the
        // caller's profile objects.
        audios.forEach(Utility::normalizeCodecName);

        List<AudioProfile> deviceAudios = filterAudioDevices(context, audios, dtsCodecAlwaysTrue);
        Optional<AudioProfile> atmosProfile = deviceAudios.stream().filter(Utility::isDolbyAtmosProfile).findFirst();

        List<String> audioPriorityIndex = new ArrayList<String>() {
            {
                add("stereo");
                add("5.1");
                add("dts");
                add("dtsx-5.1");
                add("dtsx-5.1.4");
            }
        };
        // Codes missing from the priority list get index -1 and sort first, so the last element is
        // the highest listed code present. Example: [dts, dolby-atmos, 5.1] sorts to [dolby-atmos,
        // 5.1, dts] and yields dts plus the Atmos badge; [5.1, dolby-atmos] yields only the Atmos
        // badge; [5.1] alone falls back to 5.1.
        deviceAudios.sort(Comparator.comparingInt((AudioProfile x) -> indexOfCodec(audioPriorityIndex, x)));
        if (deviceAudios.isEmpty()) {
            return outBadges;
        }
        AudioProfile bestEffort = deviceAudios.get(deviceAudios.size() - 1);

        // When this rename happens, the DTS check below no longer matches, so the imax-dts profile
        // is shown only as the fallback when there is no Atmos badge. The rename also changes the
        // caller's AudioProfile object.
        if (enableAtmos && displayAudio && bestEffort.getProfileCode().equals("dts") && videos.stream().anyMatch(Utility::isImaxVideo)) {
            bestEffort.setProfileCode("imax-dts");
            bestEffort.setLabel("imax-dts");
        }

        if (bestEffort.getProfileCode().equalsIgnoreCase("dts") || bestEffort.getProfileCode().equalsIgnoreCase("dtsx-5.1") || bestEffort.getProfileCode().equalsIgnoreCase("dtsx-5.1.4")) {
            outBadges.add(new Label(bestEffort));
        }

        if (atmosProfile.isPresent()) {
            outBadges.add(new Label(atmosProfile.get()));
        }

        if (outBadges.isEmpty()) {
            outBadges.add(new Label(bestEffort));
        }

        return outBadges;
    }

    /**
     * Converts the current {@param timepoint} to a percentage of progress, based on the provided
     * {@param totalTime} time hh:mm formatted
     *
     * @param totalTime string to match the format expected
     * @param timepoint the amount of time lapsed in ms
     * @return the percentage timepoint is at between 0 and 100
     */
    public static int computeProgressPercent(String totalTime, long timepoint) {
        // Validate the required information for this operation
        if (isBlankOrNull(totalTime)) {
            return 0;
        }
        // Convert hm to long form
        String[] splitTotalTime = totalTime.split(":");
        int hours = isInteger(splitTotalTime[0]) ? Integer.parseInt(splitTotalTime[0]) : 0;
        int minutes = splitTotalTime.length > 1 && isInteger(splitTotalTime[1]) ? Integer.parseInt(splitTotalTime[1]) : 0;
        // Example: "1:30" with timepoint 2,700,000 ms gives a total of 5,400,000 ms and returns
        // 50. Missing or non-numeric parts count as 0.
        long totalTimeMs = (hours * 3600000L) + (minutes * 60000L);
        if (timepoint > totalTimeMs) {
            timepoint = totalTimeMs;
        } else if (timepoint < 0) {
            timepoint = 0;
        }
        // When the total is 0 the timepoint is clamped to 0 as well. 0/0 gives NaN, and casting
        // NaN to int yields 0. Fractions are truncated, so 49.9 becomes 49.
        double progressPercent = ((double) timepoint / (double) totalTimeMs) * 100;
        return (int) progressPercent;
    }

    /**
     * Returns the pixel size of the dimension resource, or 0 if it is unavailable
     *
     * @param context      the context
     * @param dimensionRes the resource id
     * @return 0, if the resource is unavailable
     */
    public static int dimenToPx(Context context, @DimenRes int dimensionRes) {
        float dimension;
        try {
            // A missing resource returns 0. The float is truncated, so 10.7 px becomes 10.
            dimension = context.getResources().getDimension(dimensionRes);
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
        return (int) dimension;
    }

    /**
     * Converts DP values to PX to accommodate different screen resolutions
     *
     * @param context The application context
     * @param dpi     the DP value to convert into pixels
     * @return the pixel integer conversion
     */
    public static int dpToPx(Context context, int dpi) {
        // Truncates: 10 dp at density 2.75 gives 27.5 and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpi,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Returns a string of display names for the audio languages of a CSV string
     *
     * @param audioString         a comma-separated list of audio streams available
     * @param availableAudioLabel the label to place before the names if not blank
     * @return the names formatted accordingly
     */
    public static String formatAudioList(Context context, String audioString, String availableAudioLabel) {
        StringBuilder audioBuilder = new StringBuilder();
        if (isBlankOrNull(audioString)) {
            return audioBuilder.toString();
        }
        String[] audioVersionsArr = audioString.split(",");
        // With simplification on, each code is simplified unless its simplified form collides with
        // another entry's.
        if (ServiceLocator.getInstance().getConfig().shouldSimplifyAudioLanguages()) {
            ArrayList<AudioFormatUtils.LanguageCode> sourceAudioCodes = new ArrayList<>();
            for (String codeString : audioVersionsArr) {
                sourceAudioCodes.add(AudioFormatUtils.LanguageCode.customValueOf(codeString));
            }
            ArrayList<AudioFormatUtils.LanguageCode> restoredSourceAudioCodes = restoreDuplicateCodecs(sourceAudioCodes);
            for (int i = 0; i < audioVersionsArr.length; i++) {
                // restoreDuplicateCodecs returns one code per input, so indices line up with
                // audioVersionsArr.
                audioVersionsArr[i] = restoredSourceAudioCodes.get(i).name();
            }
        }
        String readableString = Arrays.stream(audioVersionsArr)
                .map((name) -> mapAudioNameForDisplay(context, name))
                .collect(Collectors.joining(", "));
        if (!isBlankOrNull(availableAudioLabel)) {
            // The label is prepended with no separator, so it must carry its own trailing space or
            // punctuation.
            audioBuilder.append(availableAudioLabel);
        }
        return audioBuilder.append(readableString).toString();
    }

    /**
     * Returns the localised accessibility label for a video quality code
     *
     * @return the label, the code itself if it is unknown, or an empty string if blank
     */
    @NonNull
    public static String getVideoQualityLabel(@Nullable String videoCode) {
        if (isBlankOrNull(videoCode)) {
            return "";
        }
        String title = videoCode;
        if (videoCode.equalsIgnoreCase("h264")) {
            title = ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.accessibility_video_quality_hd);
        } else if (videoCode.equalsIgnoreCase("sdr")) {
            title = ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.accessibility_video_quality_4k_sdr);
        } else if (videoCode.equalsIgnoreCase("hdr")) {
            title = ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.accessibility_video_quality_4k_hdr);
        } else if (videoCode.equalsIgnoreCase("imax")) {
            title = ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.accessibility_video_quality_imax);
        }
        return title;
    }

    /**
     * Strips the HTML tags from the text and underlines the part that was within the first u tag
     *
     * @param text the text to be set.
     * @return the spannable text with the underline applied
     */
    public static SpannableString fromUnderlinedHtml(String text) {
        // Both indices come from the raw text but the span is applied to the stripped text, so
        // they line up only when "<u>" is the first tag. Example: "a<u>bc</u>d" becomes "abcd"
        // with "bc" (1 to 3) underlined. Without both tags no span is set.
        int openIndex = text.indexOf("<u>");
        int closeIndex = text.indexOf("</u>");
        String textWithRemovedHTML = text.replaceAll("</?.*?>", "");
        SpannableString spanString = new SpannableString(textWithRemovedHTML);
        if (openIndex != -1 && closeIndex != -1) {
            UnderlineSpan span = new UnderlineSpan();
            int correctedStart = openIndex;
            int correctedEnd = (closeIndex - "<u>".length());
            spanString.setSpan(span, correctedStart, correctedEnd, 0);
        }
        return spanString;
    }

    /**
     * Returns a spannable string with a link and the presented text
     *
     * @param url  the URL to link to
     * @param text the text to display for the link
     * @return the combined spannable
     */
    @NonNull
    public static Spanned linkHtml(@NonNull String url, @NonNull String text) {
        return Html.fromHtml(String.format(Locale.ENGLISH, "<a href='%s'>", url) + text + "</a>", Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Indicates a TextInputLayout's string value is invalid
     *
     * @param textInputLayout the material text input layout to flag
     * @param errorToShow     the text to provide guidance to the user
     */
    public static void setInputError(TextInputLayout textInputLayout, String errorToShow) {
        if (textInputLayout != null) {
            // The error icon is cleared so only the message is shown.
            textInputLayout.setError(errorToShow);
            textInputLayout.setErrorIconDrawable(null);
        }
    }

    /**
     * Unflags the TextInputLayout's string value and removes guidance messages to the user
     *
     * @param textInputLayout the material text input layout to unflag
     */
    public static void clearInputError(TextInputLayout textInputLayout) {
        if (textInputLayout != null) {
            textInputLayout.setError(null);
            textInputLayout.setErrorIconDrawable(null);
        }
    }

    /**
     * If an app context is available, it is returned; otherwise, the current context is returned
     *
     * @param appContext the context to use
     * @return the corresponding context
     */
    public static Context getAppContext(Context appContext) {
        // Prefer application context whenever available
        if (appContext != null) {
            // Falls back to the given context when it has no application context. Null stays null.
            Context applicationContext = appContext.getApplicationContext();
            if (applicationContext != null) {
                appContext = applicationContext;
            }
        }
        return appContext;
    }

    public static void runOnMainThread(Runnable function) {
        // On the main thread the function runs before this returns. Elsewhere it is only queued,
        // so callers cannot assume it has run.
        if (Looper.getMainLooper().isCurrentThread()) {
            function.run();
        } else {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(function);
        }
    }

    /**
     * Builds the info text for content, optionally prefixed with a line of text
     *
     * @param m the metadata to display
     */
    public static String buildMetadataSummary(ContentDetails m, @Nullable String prependToInfo) {
        InfoTextBuilder infoTextBuilder = new InfoTextBuilder();
        // A null prefix adds no line, and a null m leaves only the prefix. The order of the
        // appends is the display order.
        if (prependToInfo != null) {
            infoTextBuilder = infoTextBuilder.appendLine(prependToInfo);
        }
        // Append the base content information
        if (m != null) {
            InfoTextBuilder baseInfoBuilder = infoTextBuilder
                    .appendSegment(m.getRating())
                    .appendOptionalSegment(m.getReleaseYear())
                    .appendDuration(m.getDuration());
            infoTextBuilder = (m.getVideoProfiles() != null ? baseInfoBuilder.appendQuality(m.getVideoProfiles()) : baseInfoBuilder)
                    .appendGenres(m.getGenres())
                    .appendNote(m.getSynopsis())
                    .appendCastNames(m.getCast());
        }
        return infoTextBuilder.toString();
    }

    /**
     * Creates a title for a numeric item id, typed by the kind of id
     *
     * @return the title, or null if the id is not a number
     */
    @Nullable
    public static MediaTitle createMediaTitle(@NonNull String itemId, @NonNull BannerItem.NavigationType idType) {
        try {
            // Ids that are not numbers or exceed the int range return null. Any idType other than
            // series or season becomes a movie.
            int parsedId = Integer.parseInt(itemId);
            MediaTitle mediaTitle = new MediaTitle(parsedId);
            if (idType == BannerItem.NavigationType.SERIES_ITEM_ID) {
                mediaTitle.setKind(Product.ItemType.SERIES);
            } else if (idType == BannerItem.NavigationType.SEASON_ITEM_ID) {
                mediaTitle.setKind(Product.ItemType.SEASON);
            } else {
                mediaTitle.setKind(Product.ItemType.MOVIE);
            }
            return mediaTitle;
        } catch (NumberFormatException exception) {
            Logger2.logException(exception);
            return null;
        }
    }

    private static boolean isDigitOrDot(int character) {
        return Character.isDigit(character) || character == '.';
    }

    /**
     * Formats the amount in the given currency, falling back to the currency of the default locale
     */
    public static String formatCurrency(@Nullable String currencyCode, double amount) {
        Currency currency;
        try {
            // getInstance throws for a null code as well as an unknown one, and both fall back to
            // the default locale's currency.
            currency = Currency.getInstance(currencyCode);
        } catch (Exception exception) {
            currency = Currency.getInstance(Locale.getDefault());
        }
        // Uses the first available locale whose country uses this currency. Grouping and symbol
        // placement follow that locale rather than the user's. When none is found, the default
        // locale's format is kept.
        Locale locale = findLocaleForCurrency(currency);
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
        if (locale != null) {
            currencyFormat = NumberFormat.getCurrencyInstance(locale);
        }
        if (currency != null) {
            currencyFormat.setCurrency(currency);
        }
        return currencyFormat.format(amount);
    }

    /**
     * Formats a textual amount in the given currency; amounts that are not numeric format as zero
     */
    public static String formatCurrency(@Nullable String currencyCode, @Nullable String amount) {
        // Only digits and dots pass, so "-5", "1,000" and "" all format as 0.
        return formatCurrency(currencyCode, amount != null && !amount.isEmpty() && amount.chars().allMatch(character -> isDigitOrDot(character)) ? Double.parseDouble(amount) : 0.0);
    }

    public static Locale findLocaleForCurrency(Currency currency) {
        for (Locale locale : Locale.getAvailableLocales()) {
            if (!locale.getCountry().isEmpty()) {
                try {
                    // Currency keeps a single instance per code, so == compares codes. Locales
                    // whose country has no currency throw and are skipped.
                    if (currency == Currency.getInstance(locale)) {
                        return locale;
                    }
                } catch (IllegalArgumentException exception) {
                }
            }
        }
        return null;
    }

    public static String formatCastNames(List<com.obratia.core.data.Metadata.CastMember> castMembers) {
        return castMembers.stream().map(castMember -> castMember.getName()).collect(Collectors.joining(", "));
    }

    public static String formatDirectorNames(List<ContentDetails.Track> tracks) {
        return tracks.stream().filter(Utility::isDirector).collect(Collectors.toList()).stream().map(track -> track.getName())
                .collect(Collectors.joining(", "));
    }

    /**
     * Returns the first value from 1 to 4 that both lists contain, or {@link Integer#MIN_VALUE}
     */
    public static Integer findFirstSharedValue(ArrayList<Integer> first, ArrayList<Integer> second) {
        // Values 1 to 4 are checked in order, so the smallest shared one wins: [4, 2] and [2, 4]
        // give 2.
        Integer one = 1;
        if (first.contains(one) && second.contains(one)) {
            return one;
        }
        if (first.contains(2) && second.contains(2)) {
            return 2;
        }
        if (first.contains(3) && second.contains(3)) {
            return 3;
        }
        if (first.contains(4) && second.contains(4)) {
            return 4;
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Simplifies the codes, keeping the original code wherever simplifying would make codes collide
     */
    public static ArrayList<AudioFormatUtils.LanguageCode> restoreDuplicateCodecs(ArrayList<AudioFormatUtils.LanguageCode> codes) {
        // Example: if codes 0 and 2 simplify to the same value and code 1 collides with nothing, 0
        // and 2 keep their original codes and 1 is simplified. The input list is left unchanged.
        ArrayList<AudioFormatUtils.LanguageCode> simplifiedCodes = simplifyLanguageCodes(codes);
        ArrayList<Integer> duplicateIndices = findDuplicateIndices(simplifiedCodes);
        for (int i = 0; i < simplifiedCodes.size(); i++) {
            if (duplicateIndices.contains(i)) {
                simplifiedCodes.set(i, codes.get(i));
            }
        }
        return simplifiedCodes;
    }

    public static ArrayList<AudioFormatUtils.LanguageCode> simplifyLanguageCodes(ArrayList<AudioFormatUtils.LanguageCode> codes) {
        ArrayList<AudioFormatUtils.LanguageCode> simplifiedCodes = new ArrayList<>();
        for (AudioFormatUtils.LanguageCode code : codes) {
            simplifiedCodes.add(AudioFormatUtils.stripRegion(code));
        }
        return simplifiedCodes;
    }

    /**
     * Returns the indices of all codes that occur more than once
     */
    public static ArrayList<Integer> findDuplicateIndices(ArrayList<AudioFormatUtils.LanguageCode> codes) {
        // The result follows HashMap iteration order, not input order. Callers only test
        // membership.
        ArrayList<Integer> duplicateIndices = new ArrayList<>();
        Map<AudioFormatUtils.LanguageCode, List<Integer>> indicesByCode = new HashMap<>();
        for (int i = 0; i < codes.size(); i++) {
            AudioFormatUtils.LanguageCode code = codes.get(i);
            if (indicesByCode.containsKey(code)) {
                indicesByCode.get(code).add(i);
            } else {
                List<Integer> indices = new ArrayList<>();
                indices.add(i);
                indicesByCode.put(code, indices);
            }
        }
        for (Map.Entry<AudioFormatUtils.LanguageCode, List<Integer>> entry : indicesByCode.entrySet()) {
            List<Integer> indices = entry.getValue();
            if (indices.size() > 1) {
                duplicateIndices.addAll(indices);
            }
        }
        return duplicateIndices;
    }

    /**
     * Removes passed badges from the views and their flow controller
     *
     * @param constraintLayout the constraint layout containing the flow to update
     * @param flow             the flow to update
     * @param toRemove         the badges to remove from the view
     */
    private static void removeBadgeViews(ConstraintLayout constraintLayout, Flow flow, ArrayList<BadgeView> toRemove) {
        for (View badgeView : toRemove) {
            constraintLayout.removeView(badgeView);
            flow.removeView(badgeView);
        }
    }

    /**
     * Hides every badge from the first one that starts row number availableRows (counted from 0)
     * to the end of the list. Example: with availableRows 2 and rows starting at badges 0, 3 and
     * 5, badges 5 onward are removed. A negative value keeps all badges. Removed views stay in
     * badgeViews, so the next removeBadgeViews call still finds them.
     */
    private static void adjustBadgesToRows(Flow flow, ConstraintLayout constraintLayout, ArrayList<BadgeView> badgeViews, int availableRows) {
        if (availableRows < 0) {
            // Display all items
            return;
        }
        // Wait for the latest drawn update before determining which items to hide
        constraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Screen measurement has been completed so it is now safe to remove the listener
                constraintLayout.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                // Index in the collection of the first badge to remove
                int firstInvisibleRow = -1;

                // Collect the badges that start a row
                List<BadgeView> filteredBadges = badgeViews.stream().filter(
                                (BadgeView badgeView) -> {
                                    // A badge starts a row only when it sits at x 0 in its parent.
                                    // A badge without a parent reports -1 and never counts.
                                    boolean isVisibleBadge = Utility.getViewPosition(badgeView).x == 0;
                                    return isVisibleBadge;
                                })
                        .collect(Collectors.toCollection(ArrayList::new));

                // With availableRows 0, every badge from the first row start on is removed.
                if (filteredBadges.size() > availableRows) {
                    BadgeView currentBadgeView = filteredBadges.get(availableRows);
                    firstInvisibleRow = badgeViews.indexOf(currentBadgeView);
                }
                if (firstInvisibleRow == -1) {
                    return;
                }
                List<BadgeView> invisibleBadges =
                        badgeViews.subList(firstInvisibleRow, badgeViews.size());
                Logger2.logDebug(LOG_TAG, "adjustBadgesToRows() - Removing "
                        + invisibleBadges.size() + " badges");
                invisibleBadges
                        .forEach((BadgeView badgeToRemove) -> {
                            flow.removeView(badgeToRemove);
                            constraintLayout.removeView(badgeToRemove);
                        });
            }
        });
    }

    private static void refreshVideoBadges(Flow flow, ConstraintLayout constraintLayout, ArrayList<BadgeView> outBadgeViews, int allowedRows) {
        adjustBadgesToRows(flow, constraintLayout, outBadgeViews, allowedRows);
    }

    private static void refreshAudioBadges(Flow flow, ConstraintLayout constraintLayout, ArrayList<BadgeView> outBadgeViews, int allowedRows) {
        adjustBadgesToRows(flow, constraintLayout, outBadgeViews, allowedRows);
    }

    /**
     * Returns the position of the top left corner of the view within its parent
     *
     * @param badgeView the view to retrieve the coordinates of
     * @return the top left corner of the view within its parent
     */
    static Point getViewPosition(View badgeView) {
        return getLocationInParent(badgeView);
    }

    /**
     * Returns the position of top left corner of the view within its parent
     *
     * @param child the view to retrieve the location for within the parent
     * @return the position within the parent, or (-1, -1) if the view has no parent
     */
    private static Point getLocationInParent(View child) {
        // Both offsets come from screen coordinates of the view and its parent.
        int[] location = new int[2];
        int[] locationParent = new int[2];
        child.getLocationOnScreen(location);

        View parent = ((View) (child.getParent()));
        if (parent == null) {
            return new Point(-1, -1);
        }
        parent.getLocationOnScreen(locationParent);

        float xLocationInParent = location[0] - locationParent[0];
        float yLocationInParent = location[1] - locationParent[1];

        return new Point((int) xLocationInParent, (int) yLocationInParent);
    }

    private static boolean hasDtsCodec(AudioProfile audioProfile) {
        return audioProfile.getProfileCode().equals("dts") || audioProfile.getLabel().equals("dts");
    }

    private static boolean isDtsExcluded(boolean isDtsCodecSupported, AudioProfile audioProfile) {
        return !isDtsCodecSupported && audioProfile.getProfileCode().equals("dts");
    }

    private static boolean isDolbyAtmosCodecOnly(AudioProfile audioProfile) {
        return audioProfile.getProfileCode().equals("dolby-atmos");
    }

    private static boolean isDolbyAtmosExcluded(boolean isAtmosCodecSupported, AudioProfile audioProfile) {
        return !isAtmosCodecSupported && audioProfile.getProfileCode().equals("dolby-atmos");
    }

    private static boolean isDtsxExcluded(boolean isDtsxCodecSupported, AudioProfile audioProfile) {
        return !isDtsxCodecSupported && isDtsxCodec(audioProfile);
    }

    private static boolean isDtsUnlessLossless(boolean isDtsCodecSupported, AudioProfile audioProfile) {
        return !isDtsCodecSupported && audioProfile.getProfileCode().equals("dts");
    }

    private static boolean isImaxVideo(Label videoAvailable) {
        return videoAvailable.getUpperTitle().equalsIgnoreCase("imax");
    }

    private static boolean isImaxAudio(Label audioAvailable) {
        return audioAvailable.getRawTitle().equalsIgnoreCase("imax");
    }

    private static boolean isStereo(AudioProfile audioProfile) {
        return audioProfile.getProfileCode().equals("stereo");
    }

    private static boolean isDolbyAtmosProfile(AudioProfile audioProfile) {
        return audioProfile.getProfileCode().equalsIgnoreCase("dolby-atmos");
    }

    private static int indexOfCodec(List<String> list, AudioProfile videoProfile) {
        return list.indexOf(videoProfile.getProfileCode());
    }

    private static void normalizeCodecName(AudioProfile audioProfile) {
        String newCodecName = mapDisplayNameToCodec(audioProfile.getProfileCode());
        audioProfile.setProfileCode(newCodecName);
    }

    /**
     * Returns the highest quality of the listed video qualities, or null if there is none
     */
    public static com.obratia.core.data.Label pickHighestVideoQuality(ArrayList<String> videos) {
        if (videos == null || videos.isEmpty()) {
            Logger2.logError("LogBadging", "Utility: filterHighestVideoQuality() failed due to null/empty parameter");
            return null;
        }

        ArrayList<String> videoPriorityIndex = new ArrayList<String>() {
            {
                add("h264");
                add("sdr");
                add("hdr");
                add("imax");
                add("imax-dts");
            }
        };

        videos.sort(Comparator.comparingInt((String x) -> indexOfString(videoPriorityIndex, x)));
        String bestEffort = videos.get(videos.size() - 1);

        return new com.obratia.core.data.Label(bestEffort, com.obratia.core.data.Label.LabelType.Video);
    }

    private static int indexOfString(ArrayList<String> list, String videoProfile) {
        return list.indexOf(videoProfile);
    }

    /**
     * Lists the codec codes reported by the device's decoders and output devices, each once, in
     * discovery order. The context must be an Activity: the cast happens outside any try block, so
     * another context type throws. A failing query is logged, and the codes found up to that point
     * are kept.
     */
    @OptIn(markerClass = UnstableApi.class)
    private static ArrayList<AudioProfile> collectAudioProfiles(@NonNull Context context, boolean isDtsxCodecSupported) {
        Activity activity = (Activity) (context);
        ArrayList<String> outCodecList = new ArrayList<>();
        try {
            // Access class through media codec list
            for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
                MediaCodecInfo mediaCodecInfo = MediaCodecList.getCodecInfoAt(i);
                String[] supportedMimeTypes = mediaCodecInfo.getSupportedTypes();

                for (String supportedMimeType : supportedMimeTypes) {
                    if (supportedMimeType.contains("audio/eac3") && !outCodecList.contains("dolby-atmos")) {
                        outCodecList.add("dolby-atmos");
                    } else if (supportedMimeType.contains("audio/vnd.dts.uhd;profile=p2") && !outCodecList.contains("dtsx-5.1")) {
                        outCodecList.add("dtsx-5.1");
                    } else if (supportedMimeType.contains("audio/vnd.dts") && !outCodecList.contains("dts")) {
                        outCodecList.add("dts");
                    }
                }
            }
        } catch (Exception exception) {
            Logger2.logError(LOG_TAG, exception.getMessage());
        }

        try {
            AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            // The filter collects the capabilities of each output device as a side effect
            Arrays.stream(audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS))
                    .filter((deviceInfo) -> collectDeviceEncodings(outCodecList, deviceInfo))
                    .collect(Collectors.toList());
        } catch (Exception exception) {
            Logger2.logError(LOG_TAG, exception.getMessage());
        }

        // Adds dtsx-5.1 whatever the device reported.
        if (isDtsxCodecSupported && !outCodecList.contains("dtsx-5.1")) {
            // Assume the DTS-X codec exists
            outCodecList.add("dtsx-5.1");
        }

        ArrayList<AudioProfile> result = new ArrayList<>();
        for (String profileKey : outCodecList) {
            result.add(new AudioProfile(new Pair<>(profileKey, profileKey)));
        }
        return result;
    }

    /**
     * Adds codes for this output device's encodings and channel counts to outCodecList, skipping
     * codes already present. It always returns true so that every device passes the stream filter
     * it is used in.
     */
    private static boolean collectDeviceEncodings(ArrayList<String> outCodecList, AudioDeviceInfo deviceInfo) {
        int[] encodings = deviceInfo.getEncodings();
        for (int encoding : encodings) {
            if (encoding == AudioFormat.ENCODING_E_AC3 && !outCodecList.contains("dolby-atmos")) {
                outCodecList.add("dolby-atmos");
            } else if ((encoding == 27
                    || encoding == 30)
                    && !outCodecList.contains("dtsx-5.1")) {
                outCodecList.add("dtsx-5.1");
            } else if (encoding == AudioFormat.ENCODING_DTS && !outCodecList.contains("dts")) {
                outCodecList.add("dts");
            }
        }

        for (int channelCount : deviceInfo.getChannelCounts()) {
            // Six channels are recorded as 5.1 and two as stereo. Other counts add nothing.
            if (channelCount == 6 && !outCodecList.contains("5.1")) {
                outCodecList.add("5.1");
            } else if (channelCount == 2 && !outCodecList.contains("stereo")) {
                outCodecList.add("stereo");
            }
        }

        return true;
    }

    private static String mapDisplayNameToCodec(String displayName) {
        // Only exact-case display names are mapped. Anything else, including codes already
        // normalized, passes through unchanged, so mapping twice is harmless. A null code throws.
        switch (displayName) {
            case "Dolby Atmos":
                return "dolby-atmos";
            case "AAC 5.1":
                return "5.1";
            case "DTS":
                return "dts";
            case "DTSX 5.1":
                return "dtsx-5.1";
            case "DTSX 5.1.4":
                return "dtsx-5.1.4";
            case "Stereo":
                return "stereo";
            default:
                return displayName;
        }
    }

    /**
     * Returns the display name of a language code
     *
     * @param context                     the context
     * @param commaDelimitedLanguageCodes a single language code, surrounding whitespace is ignored
     * @return the display name of the language
     */
    private static String mapAudioNameForDisplay(Context context, @NonNull String commaDelimitedLanguageCodes) {
        // The value is a single code. It is trimmed because entries split from the CSV keep the
        // spaces after commas.
        return AudioFormatUtils.getLanguageName(context, AudioFormatUtils.LanguageCode.customValueOf(commaDelimitedLanguageCodes.trim()));
    }

    public static int getMaxResolution(ContentDetails content) {
        // imax wins over hdr or sdr. Anything else uses 1080.
        int maxResolution = 1080;
        if (content.hasVideoProfile("imax")) {
            maxResolution = 3000;
        } else if (content.hasVideoProfile("hdr") || content.hasVideoProfile("sdr")) {
            maxResolution = 2160;
        }
        return maxResolution;
    }

    @Nullable
    public static String getWidevineSecurityLevel() {
        try {
            // Returns null when the device has no Widevine scheme.
            MediaDrm mediaDrm = new MediaDrm(C.WIDEVINE_UUID);
            try {
                return mediaDrm.getPropertyString("securityLevel");
            } finally {
                mediaDrm.release();
            }
        } catch (UnsupportedSchemeException e) {
            Logger2.logException(e);
            return null;
        }
    }

    private static boolean matchesCodec(AudioFormatUtils.AudioType audioCodec, AudioProfile audioProfile) {
        return AudioProfile.toProfileCode(audioCodec).equals(audioProfile.getProfileCode());
    }

    @OptIn(markerClass = UnstableApi.class)
    public static ArrayList<AudioProfile> mergeAudioProfiles(Context context, ArrayList<AudioProfile> fromServer) {
        // Build device profiles
        ArrayList<AudioProfile> merged = collectAudioProfiles(context, FLAG_DISABLED);
        fromServer.forEach((AudioProfile currentAudioProfile) -> {
            // Remove matching item if present to replace entire object
            merged.removeIf((AudioProfile deviceAudioProfile) -> hasSameCodec(currentAudioProfile, deviceAudioProfile));
        });
        merged.addAll(fromServer);

        // Drop the profiles of audio types disabled in the app
        List<AudioFormatUtils.AudioType> disabledCodecs = ServiceLocator.getInstance().getDisabledAudioTypes(context);
        // Disabled types are dropped last, so they go whether they came from the device or the
        // server.
        disabledCodecs.forEach((AudioFormatUtils.AudioType audioCodec) -> {
            merged.removeIf((AudioProfile audioProfile) -> matchesCodec(audioCodec, audioProfile));
        });

        return merged;
    }

    private static boolean hasSameCodec(AudioProfile apiResponseProfile, AudioProfile deviceCompatibleProfile) {
        return apiResponseProfile.getProfileCode().equals(deviceCompatibleProfile.getProfileCode());
    }

    /**
     * Register a new observer to receive callback events from the LifecycleOwner
     *
     * @param lifecycleObserver The observer to notify.
     */
    public static void registerLifecycleObserver(LifecycleObserver lifecycleObserver) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }

    /**
     * Remove an observer from receiving callback events from the LifecycleOwner
     *
     * @param lifecycleObserver The observer to remove.
     */
    public static void unregisterLifecycleObserver(LifecycleObserver lifecycleObserver) {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
    }

    /**
     * Linear layout manager with predictive item animations disabled
     */
    public static class FixedLinearLayoutManager extends LinearLayoutManager {

        /**
         * Creates a vertical LinearLayoutManager
         *
         * @param context Current context, will be used to access resources.
         */
        public FixedLinearLayoutManager(Context context) {
            super(context);
        }

        /**
         * @param context       Current context, will be used to access resources.
         * @param orientation   Layout orientation. Should be {@link #HORIZONTAL} or {@link
         *                      #VERTICAL}.
         * @param reverseLayout When set to true, layouts from end to start.
         */
        public FixedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        /**
         * Constructor used when layout manager is set in XML by RecyclerView attribute
         * "layoutManager". Defaults to vertical orientation.
         *
         * @param context      Current context, will be used to access resources.
         * @param attrs        Layout attributes.
         * @param defStyleAttr Default Style Attribute to be used for style resolution.
         * @param defStyleRes  A resource identifier of a style resource that
         *                     supplies default values for the layout, used only if
         *                     defStyleAttr is 0 or can not be found in the theme.
         *                     Can be 0 to not look for defaults.
         */
        public FixedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }

    /**
     * Tracks whether the application is in the background
     */
    public static class AppLifecycleObserver implements DefaultLifecycleObserver {
        boolean isInBackground = false;

        public boolean isInBackground() {
            return isInBackground;
        }

        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            Logger2.logDebug(LOG_TAG, "Application foregrounded");
            DefaultLifecycleObserver.super.onStart(owner);
            // The local flag is updated even when no ServiceLocator exists.
            isInBackground = false;
            if (ServiceLocator.getInstance() != null) {
                ServiceLocator.getInstance().setAppInBackground(false);
            }
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            Logger2.logDebug(LOG_TAG, "Application backgrounded");
            DefaultLifecycleObserver.super.onStop(owner);
            isInBackground = true;
            if (ServiceLocator.getInstance() != null) {
                ServiceLocator.getInstance().setAppInBackground(true);
            }
        }
    }

    /**
     * Fonts available for the media player; the ordinal is the stored font type
     */
    public enum FontFamily {
        /**
         * Ordinals are stored, so reordering or inserting entries changes which font a saved value
         * selects. New entries belong at the end.
         */
        Roboto,
        RobotoMono,
        Sans,
        TimesNewRoman,
        Courier,
        ComicSans,
        PinyonScript,
        CarroisGothic,

    }

    /**
     * Returns the font asset to use with the provided font family
     *
     * @param fontType the ordinal of the font family
     * @return the asset file name, or an empty string for the default font
     */
    public static String getFontAssetName(int fontType) {
        String fontPath = "";
        // Negative values give the default font. Values at or above the number of entries throw.
        if (fontType < 0) {
            return fontPath;
        }
        FontFamily fontFamily = FontFamily.values()[fontType];
        switch (fontFamily) {
            case ComicSans:
                fontPath = "comicsans-msregular.ttf";
                break;
            case Sans:
                fontPath = "opensans-regular.ttf";
                break;
            case Roboto:
                // Roboto has no asset and falls back to the default typeface.
                break;
            case PinyonScript:
                fontPath = "pinyonscript-regular.ttf";
                break;
            case TimesNewRoman:
                fontPath = "times-regular.ttf";
                break;
            case Courier:
                fontPath = "courier-regular.ttf";
                break;
            case CarroisGothic:
                fontPath = "carroisgothicsc-regular.ttf";
                break;
            case RobotoMono:
                fontPath = "robotomono-regular.ttf";
                break;
        }
        return fontPath;
    }

    /**
     * Loads the typeface for the font family
     *
     * @param context            the context to load the assets with
     * @param selectedFontFamily the ordinal of the font family
     * @return the typeface, or the default one if the font family has no asset
     */
    public static Typeface loadTypeface(Context context, int selectedFontFamily) {
        String fontAssetName = getFontAssetName(selectedFontFamily);
        if (isBlankOrNull(fontAssetName)) {
            // An empty asset name means the family uses the default typeface.
            return Typeface.DEFAULT;
        }
        return Typeface.createFromAsset(context.getAssets(), fontAssetName);
    }

}
