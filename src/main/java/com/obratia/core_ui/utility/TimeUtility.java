package com.obratia.core_ui.utility;

import com.obratia.networking.Logger2;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers that turn minute counts, duration strings and UTC timestamps into display text or
 * seconds.
 */
public class TimeUtility {

    /**
     * Property: HOURS_IN_DAY
     * Purpose: Number of hours in a day.
     */
    public final static int HOURS_IN_DAY = 24;
    /**
     * Property: MINUTES_IN_HOUR
     * Purpose: Number of minutes in an hour.
     */
    public final static int MINUTES_IN_HOUR = 60;
    /**
     * Property: DURATION_PARSING_CHARACTER
     * Purpose: The character used to delimit Duration Strings.
     */
    public static final String DURATION_PARSING_CHARACTER = ":";
    /**
     * Property: DURATION_ERROR_TAG
     * Purpose: The Tag for the Logger2.
     */
    private static final String DURATION_ERROR_TAG = "Duration Parsing Error";
    /**
     * Property: DURATION_ERROR_DESCRIPTION_EMPTY_STRING
     * Purpose: The description stating that an empty String was passed.
     */
    private static final String DURATION_ERROR_DESCRIPTION_EMPTY_STRING = "String given for parsing was empty";
    /**
     * Property: DURATION_ERROR_DESCRIPTION_PARSED_ARRAY_TOO_SHORT
     * Purpose: The description stating that the String given was parsed, but produced an array too small.
     */
    private static final String DURATION_ERROR_DESCRIPTION_PARSED_ARRAY_TOO_SHORT = "String given splits into an array with a size equal to or less than 1.";


    /**
     * Shared instance whose fields are joined with underscores rather than spaces or colons.
     */
    public static final SimpleDateFormat FULL_TIME_DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd_hh_mm_ss", Locale.ENGLISH);

    /**
     * Returns a string representation of time in hour and minute, for example:
     * 45 -> 45m
     * 90 -> 1h 30m
     * @param minutes minutes to display as a string. Eg. 43 for 43 minutes, 180 for 3 hours
     * @return time as a string
     */
    public static String formatTimeString(int minutes) {
        // Example: 1500 minutes gives hours 25 and days 1, then hours 1 and minutes 0, so the
        // result is "1d 1h 0m". Exactly 1440 gives "1d 0h 0m", because hours are printed whenever
        // days are.
        int hours = minutes / MINUTES_IN_HOUR;
        int days = hours / HOURS_IN_DAY;
        hours %= HOURS_IN_DAY;
        minutes = minutes % MINUTES_IN_HOUR;

        String dayString = "";
        if (days > 0) {
            dayString = days + "d" + " ";
        }

        String hourString = "";
        if (hours > 0 || days > 0) {
            hourString = hours + "h" + " ";
        }

        // Minutes are always printed, even 0. A negative input such as -30 keeps its sign and
        // gives "-30m", because Java's / and % truncate toward zero.
        String minutesString = minutes + "m";

        return dayString + hourString + minutesString;
    }

    /**
     * Method: durationToSeconds
     * Summary: Converts a time duration encoded in a String (format hh:mm:ss or mm:ss)to seconds.
     *
     * @param durationString The given String to convert to seconds.
     * @return The total number of seconds.
     */
    public static int durationToSeconds(String durationString) {
        // Null or empty input counts as zero seconds rather than an error.
        if (Utility.isBlankOrNull(durationString)) {
            return 0;
        }
        // Split the string into its respective sections.
        String[] sections = durationString.split(DURATION_PARSING_CHARACTER);

        int hours = 0;
        int minutes = 0;
        int seconds = 0;

        // hh:mm:ss format
        if (sections.length == 3) {
            hours = Integer.parseInt(sections[0]);
            minutes = Integer.parseInt(sections[1]);
            seconds = Integer.parseInt(sections[2]);
        }
        // mm:ss format
        else {
            minutes = Integer.parseInt(sections[0]);
            seconds = Integer.parseInt(sections[1]);
        }

        // Example: "1:02:03" is 3600 + 120 + 3 = 3723 seconds, and "02:03" is 123.
        return (hours * MINUTES_IN_HOUR * 60)
               + (minutes * 60)
               + seconds;
    }

    public static int millisecondsToSeconds(long milliseconds) {
        return ((int) (milliseconds / 1000));
    }

    /**
     * Parses a UTC timestamp with milliseconds (yyyy-MM-dd'T'HH:mm:ss.SSS) and returns only its
     * date in the device time zone, so the day can move across midnight. An unparseable string
     * returns "".
     */
    public static String getLocalTimeFromUTC(String utcFormattedDateString) {
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
        SimpleDateFormat localFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date utcDate = null;
        try {
            utcDate = utcFormat.parse(utcFormattedDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        localFormat.setTimeZone(TimeZone.getDefault());

        if (utcDate != null) {
            return localFormat.format(utcDate);
        }
        return "";
    }

    /**
     * Method: parseHourMinutesDuration
     * Summary: Converts a time duration String encoded in the format 1:35:00(1 hour, 35 mins, 0 secs).
     * Parsed to display on the screen for the user.
     *
     * @param duration The given String to parse and convert to text if necessary.
     * @return The parsed duration in text.
     */
    public static String parseHourMinutesDuration(String duration) {
        if (Utility.isBlankOrNull(duration)) {
            Logger2.protectedError(DURATION_ERROR_TAG, DURATION_ERROR_DESCRIPTION_EMPTY_STRING);
            return "";
        }

        // Split the string into its respective sections
        String[] sections = duration.split(DURATION_PARSING_CHARACTER);

        String formattedDuration;

        // String.split drops trailing empty strings, so "::" yields zero sections and lands in
        // case 0.
        switch (sections.length) {
            // Too few sections to parse, so return an empty String.
            case 0:
            case 1:
                Logger2.protectedError(DURATION_ERROR_TAG, DURATION_ERROR_DESCRIPTION_PARSED_ARRAY_TOO_SHORT);
                return "";
            // For mm:ss input only the first section is shown and seconds are dropped, so "35:00"
            // becomes "35m".
            case 2:
                // Return the first section as the minutes.
                return sections[0] + "m";
            // With three or more sections, seconds and anything after them are never shown.
            // "00:35:00" becomes "35m" and "01:35:00" becomes "1h 35m". A non-numeric hours
            // section throws NumberFormatException.
            default:
                formattedDuration = "";
                String hours = sections[0];
                String minutes = sections[1] + "m";

                // Set the format to the minutes if the hours is a 0 value.
                if (Integer.parseInt(hours) == 0) {
                    formattedDuration = minutes;
                }

                // Otherwise, apply the hours to the String.
                else {
                    // If the hours begin with a leading 0, then remove it and append an "h" to the String.
                    if (hours.substring(0, 1).equalsIgnoreCase("0")) {
                        formattedDuration = hours.substring(1) + "h";
                    }
                    // OTHERWISE just add the hours to the duration.
                    else {
                        formattedDuration = hours + "h";
                    }

                    formattedDuration += " " + minutes;
                }
                break;
        }

        return formattedDuration;
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
