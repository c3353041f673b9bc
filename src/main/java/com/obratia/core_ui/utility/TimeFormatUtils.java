package com.obratia.core_ui.utility;

import androidx.annotation.Nullable;

import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers for durations and dates. Several of them read string resources through
 * ServiceLocator, so they need it initialised.
 */
public class TimeFormatUtils {

    public static final String TWO_DIGIT_FORMAT = "%02d";
    public static final int MINUTES_PER_HOUR = 60;
    public static final int SECONDS_PER_MINUTE = 60;
    public static final int HOURS_PER_DAY = 24;
    public static final int MILLIS_PER_SECOND = 1000;
    /**
     * 1000 * 60 = 60,000, computed in int and then widened to long.
     */
    public static final long MILLIS_PER_MINUTE = MILLIS_PER_SECOND * SECONDS_PER_MINUTE;
    /**
     * 60 * 60 * 1000 = 3,600,000; the minutes-per-hour factor happens to equal SECONDS_PER_MINUTE.
     */
    public static final long MILLIS_PER_HOUR = SECONDS_PER_MINUTE * SECONDS_PER_MINUTE * MILLIS_PER_SECOND;
    /**
     * 24 * 3,600,000 = 86,400,000, which still fits in int before widening.
     */
    public static final long MILLIS_PER_DAY = HOURS_PER_DAY * MILLIS_PER_HOUR;

    public static final String TIME_SEPARATOR = ":";
    private static final String DURATION_ERROR_TAG = "Duration Parsing Error";
    private static final String EMPTY_INPUT_MESSAGE = "String given for parsing was empty";
    private static final String TOO_FEW_PARTS_MESSAGE = "String given splits into an array with a size equal to or less than 1.";

    /**
     * hh is the 12-hour field and the pattern has no AM/PM marker, so 01:05 and 13:05 both give
     * 01_05. SimpleDateFormat is not thread-safe, and this instance is shared.
     */
    public static final SimpleDateFormat DATE_TIME_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd_hh_mm_ss", Locale.ENGLISH);

    /**
     * Wrapper method to call {@link CoreUtils#parseDurationSeconds(String)}.
     *
     * @param numberString the string to parse
     * @return the parsed value
     */
    public static int parseInteger(final String numberString) {
        return CoreUtils.parseDurationSeconds(numberString);
    }

    /**
     * Builds a duration string formatted ("17m" or "2h 15m").
     * @return the formatted duration
     */
    public static String formatDuration(long millis) {
        String hours = ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.duration_hours);
        String minutes = ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.duration_minutes);

        // Partial minutes are truncated. Example: 8,100,000 ms is 135 min, giving h=2 and min=15,
        // so the result is "2" + hours + " 15" + minutes. Hours do not wrap at 24, so 25h 10m shows
        // as 25h 10m.
        int totalMinutes = (int) (millis / MILLIS_PER_MINUTE);
        int h = totalMinutes / MINUTES_PER_HOUR;
        int min = totalMinutes % MINUTES_PER_HOUR;

        // Whole hours, e.g. 7,200,000 ms, return only "2" + hours. Under one minute returns "0" +
        // minutes.
        if (h > 0 && min == 0) {
            return h + hours;
        }

        StringBuilder sb = new StringBuilder();

        if(h > 0) {
            sb.append(h);
            sb.append(hours);
            sb.append(" ");
        }

        sb.append(min);
        sb.append(minutes);

        String result = sb.toString();
        return result.trim();
    }

    /**
     * Converts a duration given (in minutes) to a "d/h/m" format. Durations of less than a day
     * are formatted in hours and minutes (hours only when non-zero); durations equal to or
     * greater than a day are displayed in days/hours/minutes.
     * @param durationMinutes Duration in minutes.
     * @return The duration formatted in a user-friendly format
     */
    public static String formatMinutes(final int durationMinutes) {
        // Example: 1,505 gives hours 25, days 1, adjustedHours 1 and minutes 5, so the result is
        // "1d 1h 5m". 1,440 gives "1d 0h 0m", and 45 gives "45m".
        final int hours = durationMinutes / MINUTES_PER_HOUR;
        final int days = hours / 24;
        final int adjustedHours = hours % HOURS_PER_DAY;
        final int adjustedMinutes = durationMinutes % MINUTES_PER_HOUR;

        String result = "";
        if(days > 0) {
            result += days + "d ";
        }

        if(adjustedHours > 0 || days > 0) {
            result += adjustedHours + "h ";
        }

        result += adjustedMinutes + "m";
        return result;
    }

    /**
     * Wrapper for the system time {@link System#currentTimeMillis()}.
     *
     * @return The current time in milliseconds since the epoch (00:00 1 January, 1970).
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    public static String formatEpochDate(long epochTime) {
        // 0 is treated as "no date" and returns an empty string, not the epoch itself.
        if (epochTime == 0) {
            return "";
        }

        // Epoch time is in GMT
        ZonedDateTime gmtDateTime = Instant.ofEpochMilli(epochTime).atZone(ZoneId.of("UTC"));
        // Convert GMT to local time
        ZonedDateTime localDateTime = gmtDateTime.withZoneSameInstant(ZoneId.systemDefault());

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(AppConstants.DATE_PATTERN);
        return localDateTime.format(formatter);
    }

    public static String formatIsoDate(@Nullable String createdAt) {
        if(!NetworkHelper.isNullOrEmptyString(createdAt)) {
            // The pattern requires milliseconds, so input without ".SSS" fails to parse and yields
            // "". parse() reads only a prefix, so trailing text such as a zone suffix is ignored.
            SimpleDateFormat serverDateFormat = new SimpleDateFormat(AppConstants.ISO_DATE_TIME_PATTERN, Locale.getDefault());
            SimpleDateFormat clientDateFormat = new SimpleDateFormat(AppConstants.DATE_PATTERN, Locale.getDefault());
            serverDateFormat.setTimeZone(TimeZone.getTimeZone(AppConstants.UTC_ZONE_ID));

            Date date = null;
            try {
                date = serverDateFormat.parse(createdAt);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The date is parsed as UTC and printed in the device zone, so the calendar day can
            // differ from the one in the input.
            clientDateFormat.setTimeZone(TimeZone.getDefault());
            if (date != null) {
                return clientDateFormat.format(date);
            }
        }
        return "";
    }

    /**
     * Convert to millis seconds to seconds.
     * @param millis the long value representing milliseconds.
     * @return the int value seconds.
     */
    public static int millisToSeconds(long millis) {
        // The division happens in long before the cast. The result equals millis / 1000 while
        // that quotient fits in an int.
        return (int) (millis / 1000);
    }

    /**
     * Formats a time string (HH:mm:ss) into an hour/minute human-readable format. A string with
     * only two parts returns its first part as minutes.
     *
     * @param durationStringToFormat the time string to format.
     */
    public static String formatClockDuration(String durationStringToFormat) {
        String settingValue;
        if(Utility.isBlankOrNull(durationStringToFormat)) {
            Logger2.logError(DURATION_ERROR_TAG, EMPTY_INPUT_MESSAGE);
            return "";
        }

        // split drops trailing empty strings, so "12:" gives one part and returns "".
        String[] durationArr = durationStringToFormat.split(TimeFormatUtils.TIME_SEPARATOR);
        int durationArrSize = durationArr.length;

        switch(durationArrSize) {
            case 0:
            case 1:
                Logger2.logError(DURATION_ERROR_TAG, TOO_FEW_PARTS_MESSAGE);

                settingValue = "";
                break;
            // Example: "45:30" gives "45m"; the second part is ignored.
            case 2:
                // The value is in minutes, so we just simply return minutes and the minute suffix.
                settingValue = durationArr[0] + AppConstants.MINUTE_SUFFIX;
                break;
            default:
                // Get the hour and minutes parts.
                String currentHours = durationArr[0];
                String currentMinutes = durationArr[1] + AppConstants.MINUTE_SUFFIX;

                // The hour part must be an integer, or parseInt throws NumberFormatException.
                int hours = Integer.parseInt(currentHours);
                // Examples: "00:45:00" gives "45m", "01:30:00" gives "1h 30m", and "02:05:00"
                // gives "2h 05m". The minutes keep their leading zero, and only one leading zero
                // is dropped from the hour.
                if (hours == 0) {
                    settingValue = currentMinutes;
                } else {
                    String currentHoursDigit = currentHours.substring(0, 1);

                    // Drop a leading zero from the hour.
                    if (currentHoursDigit.equalsIgnoreCase("0")) {
                        currentHours = currentHours.substring(1);
                    }

                    settingValue = currentHours + AppConstants.HOUR_SUFFIX + " " + currentMinutes;
                }
                break;
        }
        return settingValue;
    }
}
