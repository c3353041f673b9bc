package com.obratia.core.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.obratia.core.BaseSession;
import com.obratia.core.data.AudioProfile;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.Label;
import com.obratia.core.data.MediaInfo;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.networking.Logger2;
import com.obratia.networking.NDKStringManager;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.AppWordingRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.TimeZone;


import org.json.JSONObject;

/**
 * Centralized core utility class that holds static helper methods
 */
public class CoreUtils {

    public static final String TAG = "j";
    public static final double THRESHOLD = 0.95;
    private static final String GET_PROP_PATH = "/system/bin/getprop";
    public final static String TIME_SEPARATOR = ":";
    private static final String FAILURE_MESSAGE_PREFIX = " | Failure Message: ";
    private static final String ERROR_TYPE_PREFIX = "Error type: ";
    private static final String RESPONSE_CODE_PREFIX = " | Response Code: ";
    private static final String EXCEPTION_PREFIX = " | Error Exception:";
    private static final String REQUEST_TYPE_PREFIX = " | Request type: ";
    public static final String PAGE_KEY = "Page";
    public static final String PARENT_PRODUCT_KEY = "ParentProduct";
    private static final int DEFAULT_LIMIT = 6;
    public static final String JSON_EXTENSION = ".json";
    public static Charset defaultCharset = StandardCharsets.UTF_16BE;


    /**
     * Mutable single-value box. get() returns null until set() is called, and access is not
     * synchronized.
     */
    public static class ValueHolder<T> {
        private T value = null;

        public T get() {
            return value;
        }

        public void set(T item) {
            value = item;
        }
    }

    /**
     *  Function to get the matching enum transaction type with the given integer params
     * @param transactions The list of transactions to check.
     * @return the matching transaction type.
     */
    @NonNull
    public static AppConstants.TransactionType getTransactionType(@Nullable List<Integer> transactions) {
        AppConstants.TransactionType defaultTransaction = AppConstants.TransactionType.UNKNOWN;
        return getTransactionTypeOr(transactions, defaultTransaction);
    }

    /**
     * Walks the enum in declaration order and ranks the side that matches first as greater. For
     * distinct codes this sorts in reverse declaration order, with codes matching no constant
     * ahead of all: [1, 9, 3, 5] becomes [9, 5, 3, 1].
     */
    public static final Comparator<Integer> TRANSACTION_TYPE_COMPARATOR = (a, b) -> {
        for (AppConstants.TransactionType value : AppConstants.TransactionType.values()) {
            if (a.equals(value.getValue())) {
                return 1;
            } else if (b.equals(value.getValue())) {
                return -1;
            }
        }
        return 0;
    };

    /**
     * Function to get the matching enum transaction type with the given integer param
     * This function takes a second parameter representing the default transaction type.
     * @param transactions The list of transactions to check.
     * @param defaultTransaction The default transaction type.
     * @return the matching transaction type.
     *
     */
    @NonNull
    public static AppConstants.TransactionType getTransactionTypeOr(@Nullable List<Integer> transactions, AppConstants.TransactionType defaultTransaction) {
        if (transactions != null && !transactions.isEmpty()){
            // Sorts the caller's list in place, so the list must be mutable. An unmodifiable list
            // throws UnsupportedOperationException.
            transactions.sort(TRANSACTION_TYPE_COMPARATOR);
            // Only the first code after sorting is used: [1, 3] gives TVOD. An unrecognised code
            // sorts first, so [9, 1] yields UNKNOWN, and the default is returned even though 1 is
            // present.
            AppConstants.TransactionType transactionType = AppConstants.TransactionType.UNKNOWN.getTransactionTypeFromInteger(transactions.get(0));
            // UNKNOWN never replaces the caller's default.
            if(transactionType != AppConstants.TransactionType.UNKNOWN) {
                defaultTransaction = transactionType;
            }
        }
        return defaultTransaction;
    }

    /**
     * Acquires the video resolution (1080p vs 2160p vs 3000p) given a ContentDetails object.
     * @param contentDetails
     * @return video resolution
     */
    public static int getVideoResolution(@Nullable ContentDetails contentDetails) {
        int videoResolution = 1080; //default
        if (contentDetails == null) {
            return videoResolution;
        }

        // Checked in this order, so content tagged both imax and hdr reports 3000. Tags are
        // compared in lower case.
        if (contentDetails.hasVideoProfile(AppConstants.IMAX_TAG)) {
            videoResolution = 3000;
        } else if (contentDetails.hasVideoProfile(AppConstants.HDR_TAG) || contentDetails.hasVideoProfile(AppConstants.SDR_TAG)) {
            videoResolution = 2160;
        } else if (contentDetails.hasVideoProfile(AppConstants.H264_TAG)) {
            videoResolution = 1080; //That's default but for visibility is stated explicitly
        }
        return videoResolution;
    }

    /**
     * Returns the Android id of the device. Identifier of android instance
     * @return Android id of the device.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the parcel size of parcelable
     * @return parcel size of given parcelable. -1 if marshalling throws exception
     */
    public static int getParcelSize(Parcelable parcelable) {
        // Stays -1 if writing or marshalling throws.
        int parcelSize = -1;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeValue(parcelable);
            byte[] bytes = parcel.marshall();
            parcelSize = bytes.length;
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
        } finally {
            parcel.recycle();
        }

        return parcelSize;
    }

    @NonNull
    public static String getStringOrEmpty(@Nullable Map<String, String> stringMap, @NonNull String key) {
        if (stringMap != null) {
            // getOrDefault still returns null when the key is present with a null value. Optional
            // turns that into "".
            return Optional.ofNullable(stringMap.getOrDefault(key, "")).orElse("");
        }
        return "";
    }

    public static boolean hasNonEmptyData(ArrayList<MediaInfo> mediaInfos) {
        if (mediaInfos == null || mediaInfos.isEmpty()) {
            return false;
        }

        for (MediaInfo mediaInfo : mediaInfos) {
            // Elements, their type and their options must be non-null. The type is compared
            // case-sensitively with "Data".
            if (mediaInfo.getType().equals(AppConstants.DATA_TYPE) && !mediaInfo.getOptions().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the trimmed string from the map with the given key. If the map is null
     * or if the key does not exist an empty string is returned.
     *
     * @param map The map containing the values
     * @param key The key for the wording string
     * @return The trimmed string, or an empty string.
     */
    public static String getTrimmedValue(HashMap<String, String> map, String key) {
        return getTrimmedOrDefault(map, key, "");
    }

    /**
     * Gets the trimmed string from the map with the given key. If the map is null
     * or if the key does not exist the default value is returned.
     *
     * @param map The map containing the values
     * @param key The key for the wording string
     * @param defaultValue The default string to return if anything is invalid.
     *
     * @return The trimmed string, or the default value.
     */
    public static String getTrimmedOrDefault(HashMap<String, String> map, String key, String defaultValue) {
        if (map == null) {
            return defaultValue;
        }

        // A missing key yields the default, which is then trimmed. A null map returns the default
        // untrimmed: default "  x " gives "x" for a missing key but "  x " for a null map.
        String value = map.getOrDefault(key, defaultValue);
        // A key stored with a null value also falls back to the default.
        if (value == null) {
            return defaultValue;
        }

        return value.trim();
    }

    public static String getSystemProperty(String key) {
        if (NetworkHelper.isNullOrEmptyString(key))
            return "";

        try {
            // Reached through reflection because SystemProperties is not part of the public SDK.
            // Any failure, including blocked access, is logged and yields "".
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method method_get = systemPropertiesClass.getDeclaredMethod("get", String.class);
            return (String) method_get.invoke(null, key);
        } catch (Exception e) {
            Logger2.logError(TAG, "Error getting system property for:" + key);
        }
        return "";
    }

    public static Calendar parseLocalDateTimeToCalendar(String dateString) {
        DateTimeFormatter fmt = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
        // Input must be an ISO local date-time with no offset or zone, and it is read as UTC. Bad
        // input throws DateTimeParseException.
        ZonedDateTime cal = LocalDateTime.parse(dateString, fmt)
                .atZone(ZoneOffset.UTC);

        return GregorianCalendar.from(cal);
    }

    private static Date parseUtcDate(String utcString, String format) throws ParseException {
        if (utcString == null) {
            return null;
        }

        // A new formatter per call, because SimpleDateFormat is not thread-safe. parse() reads a
        // prefix and ignores any trailing text.
        DateFormat inputFormat = new SimpleDateFormat(format);
        inputFormat.setTimeZone(TimeZone.getTimeZone(AppConstants.UTC_ZONE));
        return inputFormat.parse(utcString);
    }

    /**
     * Gets the string from the map with the given key. If the key does not exist an empty string is returned.
     * @param map The map containing the values
     * @param key The key for the wording string
     * @return The stored string, or an empty string.
     */
    @NonNull
    public static String getMapValueOrEmpty(@Nullable Map<String, String> map, @NonNull String key) {
        if (map != null) {
            // Covers a key explicitly mapped to null.
            String value = map.getOrDefault(key, "");
            if (value != null) {
                return value;
            }
        }

        return "";
    }

    /**
     * Acquires the badge's icon URL given the returned profile code
     * @param videoProfile
     * @return
     */
    public static String getVideoProfileBadgeUrl(String videoProfile) {
        return NDKStringManager.getVideoProfileBadgeBaseUrl() + videoProfile + "_2.webp";
    }

    /**
     * Sends the failure callback for a request that failed with an exception
     * @param request
     * @param e
     * @param callback
     * @param requestKind
     */
    public static void handleFailure(BaseRequest request, Exception e, BaseSession.Callback<?> callback, BaseSession.RequestKind requestKind) {
        // With no callback nothing is done, not even building the response.
        if (callback == null) return;

        BaseRequest.Response response = request.createResponse();
        BaseSession.ErrorType errorType = BaseSession.ErrorType.FAILED_WITH_EXCEPTION;
        errorType.setCodes(request);
        int errorCode = response.getResponseCode();
        // A zero error code switches to NETWORK_DEFAULT and reports the error code instead of the
        // response code.
        if ((request.createResponse()).getErrorCode() == 0) {
            errorType = BaseSession.ErrorType.NETWORK_DEFAULT;
            errorCode = response.getErrorCode();
        }

        // Checked last so it overrides both earlier error types.
        if (request.getFailureReason() == BaseRequest.FailureReason.MAX_REQUEST_LIMIT_REACHED) {
            errorType = BaseSession.ErrorType.MAX_REQUEST_LIMIT_REACHED;
        }
        callback.onError(errorType, "Failed with exception", errorCode, e, requestKind);
    }

    /**
     * Sends the respective request within the given session. Without a session or request,
     * a session error is reported to the callback instead.
     *
     * @param request  to be sent as a Session Request
     */
    @Deprecated
    public static void handleSessionFailure(BaseRequest request, BaseSession.RequestKind requestKind, BaseRequest.Response response, BaseSession session, BaseSession.Callback callback) {
        if (session != null && request != null) {
            session.sendRequest(request, requestKind, response, callback);
        } else {
            BaseSession.ErrorType errorType = BaseSession.ErrorType.SESSION;
            // On this path the response must be non-null; its codes and message are read.
            errorType.setCodes(response);
            if (callback != null) {
                callback.onError(errorType, response.getErrorMessage(), response.getResponseCode(), null, requestKind);
            }
        }
    }

    public static boolean isNullOrEmpty(String input) {
        // The literal text "null" also counts as empty, which is what optString yields for a JSON
        // null.
        return input == null || input.isEmpty() || input.equals("null");
    }

    /**
     * Checks that the input is set, has at least 6 characters and matches the guava character matcher
     */
    public static boolean isValidLengthAndFormat(String input) {
        // Null, empty or "null" input is rejected before the length check runs.
        return !isNullOrEmpty(input) && input.length() >= 6 && com.google.common.base.CharMatcher.ascii().matchesAllOf(input);
    }

    public static boolean isMediaTitleList(@Nullable List<?> mediaTitles) {
        if (mediaTitles == null || mediaTitles.isEmpty()) {
            return false;
        } else {
            // Only the first element is inspected; the rest are assumed to be of the same type.
            return mediaTitles.get(0) instanceof MediaTitle;
        }
    }

    public static boolean isSpecialStudioPage(@Nullable String pageId) {
        if (pageId == null) return false;
        return pageId.equalsIgnoreCase(AppConstants.GHOSTBUSTERS_PAGE) || pageId.equalsIgnoreCase(AppConstants.TERM_PAGE);
    }

    public static boolean isStandardPageType(@Nullable String pageType) {
        return PageItem.TemplateType.STANDARD.getName().equals(pageType) ||
                PageItem.TemplateType.LANDSCAPE.getName().equals(pageType) ||
                PageItem.TemplateType.CONTINUE_WATCHING.getName().equals(pageType) ||
                PageItem.TemplateType.WATCH_LIST.getName().equals(pageType);
    }

    public static int intIfStandardPage(String pageType, int value) {
        if (!isStandardPageType(pageType)) {
            return 0;
        } else {
            return value;
        }
    }

    public static int isStandardPageAsInt(String pageType) {
        return isStandardPageType(pageType) ? 1 : 0;
    }

    private static void putJsonValue(JSONObject jsonObject, HashMap map, String key) {
        // optString turns numbers, booleans and nested objects into their string form, so every
        // map value is a string.
        map.put(key, jsonObject.optString(key));
    }

    /**
     * Function to check if video type is imax
     * @param label
     * @return true if imax, false if not
     */
    private static boolean isImaxItem(Label label) {
        // Throws NullPointerException if the raw title is null; isImax below does not.
        return label.getRawTitle().equals(AppConstants.IMAX_TAG);
    }

    /**
     * Function to check if video type is not imax
     * @param label
     * @return true if not imax, false if imax
     */
    private static boolean isNotImaxItem(Label label) {
        return !label.getRawTitle().equals(AppConstants.IMAX_TAG);
    }

    /**
     * Function to check whether video label is imax
     * @param label
     * @return true if label is imax, otherwise return false
     */
    private static boolean isImax(Label label) {
        return "imax".equals(label.getRawTitle());
    }

    /**
     * Function to add the IMAX Label followed by the highest non-IMAX Video Label
     */
    private static void addImaxOrFirst(ArrayList<Label> result, ArrayList<Label> labels, Label label) {
        // Add only highest HD label & imax label
        result.add(label);
        // Relies on labels being ordered best first. If the first label is the IMAX one, the next
        // label is taken instead: [imax, 4K] gives [imax, 4K], and [4K, imax] gives [imax, 4K].
        if ("imax".equals(labels.get(0).getRawTitle())) {
            if (labels.size() > 1) {
                result.add(labels.get(1));
            }
        } else {
            result.add(labels.get(0));
        }
    }

    /**
     * Parses a "h:m:s" or "m:s" time string into seconds
     */
    public static int parseDurationSeconds(String timeString) {
        if (NetworkHelper.isNullOrEmptyString(timeString)) {
            return 0;
        }

        // "01:01:00" gives 3660 and "2:30" gives 150. A single part such as "90" throws
        // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException. With four or
        // more parts only the first two are read, as m:s.
        String[] timeStringArray = timeString.split(TIME_SEPARATOR);
        int numSeconds = 0;

        if (timeStringArray.length == 3) {
            // e.g. 01:01:00 => 1 hour, 1 minute
            numSeconds += Integer.parseInt(timeStringArray[0]) * 3600;
            numSeconds += Integer.parseInt(timeStringArray[1]) * 60;
            numSeconds += Integer.parseInt(timeStringArray[2]);
        } else {
            numSeconds += Integer.parseInt(timeStringArray[0]) * 60;
            numSeconds += Integer.parseInt(timeStringArray[1]);
        }
        return numSeconds;
    }

    /**
     * Function to filter Video Resolution Label Item(s): keeps the first label and,
     * if it is IMAX, also the first non-IMAX label
     * @param labels
     * @return filtered result
     */
    public static ArrayList<Label> filterHighestVideoQuality(ArrayList<Label> labels) {
        if (labels == null || labels.isEmpty()) {
            Logger2.logError(AppConstants.LOG_BADGING_TAG, "Core Utility: filterHighestVideoQuality() failed due to null/empty parameter, returning null");
            // Returns the argument itself, null or the same empty list, not a new list.
            return labels;
        }

        // Add only highest HD label & imax label
        ArrayList<Label> result = new ArrayList<>();
        labels.stream().findFirst().ifPresent(result::add);
        // Only the first label is tested: [imax, 4K, HD] gives [imax, 4K], while [4K, imax] gives
        // [4K].
        if (result.stream().anyMatch(label -> isImaxItem(label))) {
            labels.stream().filter(label -> isNotImaxItem(label)).findFirst().ifPresent(result::add);
        }

        return result;
    }

    /**
     * Function to filter Video Resolution Label Item(s): returns the IMAX Item with the highest other label,
     * or if not present, only the highest quality label based on resolution (ie: 4K vs HD)
     * @param labels
     * @return filtered result
     */
    public static ArrayList<Label> filterImaxAndHighestQuality(ArrayList<Label> labels) {
        //Add add only highest HD label & imax label
        if (labels == null || labels.isEmpty()) {
            Logger2.logError(AppConstants.LOG_BADGING_TAG, "Core Utility: filterImaxAndHighestVideoQuality() failed due to null/empty parameter, returning null");
            return labels;
        }

        ArrayList<Label> result = new ArrayList<>();
        // Finds the first IMAX label anywhere in the list; nothing is sorted here. [4K, imax, HD]
        // gives [imax, 4K].
        labels.stream().filter(label -> isImax(label)).findFirst().ifPresent(label -> addImaxOrFirst(result, labels, label));
        if (result.isEmpty()) { // no IMAX, add highest resolution
            result.add(labels.get(0));
        }

        return result;
    }

    public static Pair<Integer, Integer> getAspectRatio(int width, int height) {
        // 1920x1080 has gcd 120, giving 16:9. Two zeros give a gcd of 0 and the division throws
        // ArithmeticException.
        int initialGcd = gcd(width, height);
        int widthAspect = width / initialGcd;
        int heightAspect = height / initialGcd;

        return new Pair<Integer, Integer>(widthAspect, heightAspect);
    }

    private static int gcd(int a, int b) {
        if (b == 0) {
            return a;
        }
        return gcd(b, a % b);
    }

    /**
     * Builds Badges labels for Unified Badging by the following order: Current Rating, Highest Quality Video, and the subscription's audio profiles
     * @param contentDetails
     * @return
     */
    @NonNull
    public static ArrayList<Label> buildBadgeItems(@Nullable ContentDetails contentDetails) {

        ArrayList<Label> labels = new ArrayList<>();

        if (contentDetails != null) {

            if (!NetworkHelper.isNullOrEmptyString(contentDetails.getRating())) {
                labels.add(new Label(contentDetails.getRating(), Label.LabelType.Rating));
            }

            if (contentDetails.getVideoProfiles() != null) {
                ArrayList<Label> videoTypesForBadgeItem = new ArrayList<>();

                for (String video : contentDetails.getVideoProfiles()) {
                    videoTypesForBadgeItem.add(new Label(video, Label.LabelType.Video));
                }
                // Order of badges: rating, then the filtered video labels, then audio profiles.
                labels.addAll(filterImaxAndHighestQuality(videoTypesForBadgeItem));
            }

            if (contentDetails.getAudioSubtitles() != null) {
                // getAudioProfiles() must be non-null whenever a subscription is present.
                for (AudioProfile audioProfile : contentDetails.getAudioSubtitles().getAudioProfiles()) {
                    labels.add(new Label(audioProfile));
                }
            }
        }
        return labels;
    }

    /**
     * Gets the largest warning item present in the input array list by priority
     * @param warningArrayList
     *
     * @return: largest warning object present in list, otherwise null if list is empty
     */
    public static ContentDetails.Warning getLargestItem(List<ContentDetails.Warning> warningArrayList) {
        // The list must be non-null. Stream.max keeps the earlier item on equal codes.
        return warningArrayList.stream().max(Comparator.comparingInt(ContentDetails.Warning::getDefinition)).orElse(null);
    }

    public static String getCurrentUtcTimestamp() {
        LocalDateTime utcTime = LocalDateTime.now(Clock.systemUTC());
        // No milliseconds and no zone suffix. parseTimestamp reads this form back through its
        // third pattern, as UTC.
        return utcTime.format(DateTimeFormatter.ofPattern(AppConstants.DATE_FORMAT_SECONDS));
    }

    @Nullable
    public static Date parseTimestamp(String timeStamp) {
        Date result = null;
        try {
            // Tried from most to least specific. A string without ".SSS" fails the first pattern,
            // one without a literal Z fails the second, and trailing text after a match is
            // ignored. Every pattern is read as UTC, and a null input returns null without an
            // exception.
            result = parseUtcDate(timeStamp, AppConstants.DATE_FORMAT_MILLIS);
        } catch (ParseException e) {
            try {
                result = parseUtcDate(timeStamp, AppConstants.DATE_FORMAT_UTC_Z);
            } catch (ParseException e2) {
                try {
                    result = parseUtcDate(timeStamp, AppConstants.DATE_FORMAT_SECONDS_ALT);
                } catch (ParseException e3) {
                    Logger2.logException(e3);
                }
            }
        }
        return result;
    }

    /**
     * Formats the given timestamp as a local "yyyy/MM/dd" date, or an empty string if it cannot be parsed
     */
    @Nullable
    public static String formatTimestampAsDate(String timeStamp) {
        Date date = parseTimestamp(timeStamp);
        DateFormat outputFormat = new SimpleDateFormat(AppConstants.DATE_FORMAT_SLASH);
        // The UTC instant is shown in the device zone, so the date can differ by one day from the
        // UTC date.
        outputFormat.setTimeZone(TimeZone.getDefault());
        if (date != null) {
            return outputFormat.format(date);
        }
        return "";
    }

    /**
     * Parses the given color string, falling back to color 0 when empty or invalid
     */
    @NonNull
    public static Color parseColor(@NonNull String colorString) {
        // Color 0 has every channel at zero, so the fallback is fully transparent black.
        Color defaultColor = Color.valueOf(0);
        if (!colorString.isEmpty()) {
            try {
                // parseColor throws IllegalArgumentException for text it cannot read.
                Color parsedColor = Color.valueOf(Color.parseColor(colorString));
                return parsedColor != null ? parsedColor : defaultColor;
            } catch (IllegalArgumentException e) {
                Logger2.logException(e);
                return defaultColor;
            }
        }
        return defaultColor;
    }

    /**
     * Returns the first key mapped to the given value, or null if there is none
     */
    public static String getKeyForValue(Map<String, String> map, String value) {
        // HashMap order is unspecified, so with duplicate values the key returned is arbitrary. A
        // null value matches entries stored as null.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (Objects.equals(value, entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Nullable
    public static com.google.android.gms.auth.api.signin.GoogleSignInClient getGoogleSignInClient(Context context, String clientId) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(clientId).requestEmail().build();
        return context != null ? com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(context, options) : null;
    }

    /**
     * Finds the item with the latest watch time and works out where to resume in the list.
     * @return resume information, or null if the list is null or empty
     */
    public static MostRecentWatchInfo getNextEpisodeInfo(List<ContentDetails> contentList) {
        if (contentList == null || contentList.isEmpty()) {
            return null;
        }

        // True only if every item has watch progress and is watched. Once false it stays false.
        boolean allWatched = true;
        long latestTime = 0L;
        int latestIndex = 0;
        for (int index = 0; index < contentList.size(); index++) {
            ContentDetails item = contentList.get(index);
            if (item.getPlaybackStats() != null) {
                if (allWatched) {
                    allWatched = item.isCompleted();
                }
            } else {
                allWatched = false;
            }
            // The strictly latest time wins, so ties keep the earlier index. If no item has a
            // time, index 0 and time 0 are used.
            if (item.getPlaybackStats() != null && item.getPlaybackStats().getDate() != null
                    && latestTime < item.getPlaybackStats().getDate().getTimeInMillis()) {
                latestTime = item.getPlaybackStats().getDate().getTimeInMillis();
                latestIndex = index;
            }
        }

        ContentDetails latest = contentList.get(latestIndex);
        boolean reachedEnd = false;
        // A parent with children and no linked id resumes at the following index. reachedEnd is
        // false here even when that index equals the list size. getChildren() must be non-null on
        // this path.
        if (latest.getLinkedId() == null && latest.getChildren().size() > 0) {
            return new MostRecentWatchInfo(latestIndex + 1, latestTime, false, allWatched);
        }
        // A finished item moves the resume point to the next one. For 3 items with the latest at
        // index 2, the result is index 3 with reachedEnd true.
        if (latest.getPlaybackStats() != null && latest.isCompleted()) {
            latestIndex++;
            reachedEnd = latestIndex >= contentList.size();
        }
        return new MostRecentWatchInfo(latestIndex, latestTime, reachedEnd, allWatched);
    }

    // Charset types for getJsonObject().
    private enum CharsetType {
        /**
         * Declaration order is the retry order in getEncodedJsonObject. NULL must stay last: its
         * null charset ends the retries.
         */
        UTF_16_BE(StandardCharsets.UTF_16BE),
        UTF_16_LE(StandardCharsets.UTF_16LE),
        UTF_16(StandardCharsets.UTF_16),
        UTF_8(StandardCharsets.UTF_8),
        ISO_8859_1(StandardCharsets.ISO_8859_1),
        US_ASCII(StandardCharsets.US_ASCII),
        NULL();

        private final @Nullable
        Charset mCharSet;

        CharsetType(@Nullable Charset charSet) {
            mCharSet = charSet;
        }

        CharsetType() {
            mCharSet = null;
        }

        /**
         * @return The character set for this type.
         */
        @Nullable
        public Charset getCharSet() {
            return mCharSet;
        }
    }

    /**
     * Function to get information regarding a json file from a specific endpoint (when provided with a wording url or other api calls)
     * @param url : url json pipeline
     * @return retrieved json object from specified url or null if fails
     */
    @Nullable
    private static JSONObject getEncodedJsonObject(@NonNull URL url, @NonNull CharsetType charsetType) {
        final Charset charset = charsetType.getCharSet();
        if (charset == null) {
            Logger2.logError(TAG, "getEncodedJsonObject() - Failed due to null character set");
            // Already ran through all the encoding types.
            return null;
        }

        HttpURLConnection conn;
        InputStream is;
        try {
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setConnectTimeout(AppConstants.TIMEOUT_MS);
            conn.setReadTimeout(AppConstants.TIMEOUT_MS);
            conn.setDoInput(true);
            is = conn.getInputStream();
        } catch (IOException e) {
            Logger2.logError(TAG, "getEncodedJsonObject() - Failed during connection opening:");
            Logger2.logError(TAG, e.toString());
            return null;
        }

        final BufferedReader reader = new BufferedReader(new InputStreamReader(is, charset));
        try {
            StringBuilder sb = new StringBuilder();

            String line;
            // readLine drops line breaks, so the text is joined into one line; JSON only treats
            // them as whitespace.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            // Sanitize json string
            String rawJsonString = sb.toString();
            // Strips anything outside the outer braces, such as a byte order mark. A wrong charset
            // usually leaves no brace, so substring throws and the next charset is tried.
            int startIndex = rawJsonString.indexOf("{");
            int endIndex = rawJsonString.lastIndexOf("}");
            rawJsonString = rawJsonString.substring(startIndex, endIndex + 1);

            return new JSONObject(rawJsonString);

        } catch (Exception e) {
            // Try again with a different character set encoding.
            CharsetType[] charsetTypes = CharsetType.values();
            // Each retry reopens the connection and downloads again. The recursion is bounded by
            // the number of enum values.
            int nextCharsetIndex = charsetType.ordinal() + 1;
            if (nextCharsetIndex < charsetTypes.length) {
                Logger2.logWarning(TAG, e.toString());
                Logger2.logWarning(TAG, "getJsonObject() - Failed with character set encoding: " + charsetType + ", " + "attempting with character set encoding: " + charsetTypes[nextCharsetIndex].getCharSet());
                return getEncodedJsonObject(url, charsetTypes[nextCharsetIndex]);
            }

            Logger2.logError(TAG, e.toString());
            Logger2.logError(TAG, "getJsonObject() - Failed with character set encoding: " + charsetType + ". " + "No more encoding types available, returning null.");
            return null;

        } finally {
            try {
                reader.close();
                is.close();

            } catch (IOException e) {
                Logger2.logError(TAG, e.toString());
            }
        }
    }

    /**
     * Downloads the json file of the response's url, caches it and returns its contents as a map of string keys/values
     *
     * @param activity
     * @param pageName
     * @param response
     * @return the map, or null on failure
     */
    public static HashMap<String, String> downloadJsonAsMap(Context activity, String pageName, BaseRequest.Response response) {

        URL url;
        // The response must be an AppWordingResponse or this cast throws ClassCastException.
        AppWordingRequest.AppWordingResponse appWordingResponse = (AppWordingRequest.AppWordingResponse) response;


        try {
            url = new URL(appWordingResponse.getUrl());

        } catch (MalformedURLException e) {
            Logger2.logError(TAG, e.toString());
            return null;
        }

        // Starts at the first enum value so every charset can be tried.
        JSONObject jObject = getEncodedJsonObject(url, CharsetType.UTF_16_BE);

        // If unable to process page json, do not proceed.
        if (jObject == null) {
            Logger2.logError(TAG, "downloadJsonAsMap() - Failed due to no retrieved JSONObject");
            return null;
        }

        // A null context only skips caching; the map is still built and returned.
        if (activity == null) {
            Logger2.logError(TAG, "Unable to download JSON to cache: Context is null");

        } else {
            // The cache is filled by a second download of the same URL; the parsed object itself
            // is not written.
            cacheJsonFile(activity, pageName, url);
        }

        // convert JSONObject to HashMap
        HashMap<String, String> map = new HashMap<>();

        jObject.keys().forEachRemaining(s -> putJsonValue(jObject, map, s));

        return map;
    }

    private static void cacheJsonFile(Context activity, String pageName, URL url) {
        // The page name is lowercased: "Home" is stored as home.json in the cache directory.
        // pageName must be non-null.
        String localFilePath = new File(activity.getCacheDir(), pageName.toLowerCase()) + JSON_EXTENSION;

        NetworkHelper.downloadFile(url.toString(), localFilePath);
    }

    /**
     * Function to format message details of failure upon request
     * @param type
     * @param message
     * @param responseCode
     * @param exception
     * @param requestKind
     */
    public static String formatFailureMessage(@Nullable BaseSession.ErrorType type, @Nullable String message, @Nullable int responseCode, @Nullable Exception exception, @Nullable BaseSession.RequestKind requestKind) {
        // Null arguments appear as "null". With code 404 and no exception the text contains "|
        // Response Code: 404 | Error Exception:null |".
        return ERROR_TYPE_PREFIX + type + FAILURE_MESSAGE_PREFIX + message + RESPONSE_CODE_PREFIX + responseCode + EXCEPTION_PREFIX + exception + REQUEST_TYPE_PREFIX + requestKind;
    }
}
