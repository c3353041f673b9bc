package com.obratia.bravialounge.utils;

import com.obratia.bravialounge.LoungeUtils;

import java.text.SimpleDateFormat;

/**
 * Utility class for time-related operations.
 */
public class TimeUtils {


    public static final int MINUTES_PER_HOUR = 60;
    public static final int HOURS_PER_DAY = 24;
    public static final String TIME_SEPARATOR = ":";
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");


    /**
     * Gets the current time in milliseconds.
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Parses a time string into seconds.
     *
     * @param time Time string in format "HH:mm:ss" or "mm:ss"
     * @return Time in seconds, or 0 if blank
     */
    public static int parseDuration(String time) {
        if (LoungeUtils.isBlank(time)) {
            return 0;
        }

        // Each part must parse as an integer or Integer.valueOf throws NumberFormatException.
        String[] parts = time.split(TIME_SEPARATOR);
        if (parts.length == 3) {
            int hours = Integer.valueOf(parts[0]);
            int minutes = Integer.valueOf(parts[1]);
            int seconds = Integer.valueOf(parts[2]);
            // Hours are multiplied by 60 twice to get seconds. For example, "1:02:03" gives 3 +
            // 2*60 + 1*3600 = 3723.
            return seconds + (minutes * MINUTES_PER_HOUR) + (hours * MINUTES_PER_HOUR * 60);
        } else {
            int minutes = Integer.valueOf(parts[0]);
            int seconds = Integer.valueOf(parts[1]);
            // For example, "02:30" gives 30 + 2*60 = 150.
            return seconds + (minutes * MINUTES_PER_HOUR);
        }
    }

    /**
     * Formats a time in minutes into a human-readable string.
     *
     * @param minutes Total minutes to format
     * @return Formatted string (e.g., "1d 2h 30m")
     */
    public static String formatDuration(int minutes) {
        int hours = minutes / MINUTES_PER_HOUR;
        int days = hours / HOURS_PER_DAY;
        hours %= HOURS_PER_DAY;
        minutes %= MINUTES_PER_HOUR;

        String result = "";
        if (days > 0) {
            result += days + "d ";
        }
        // Hours are printed whenever days are, even when zero. 1590 gives "1d 2h 30m", 1440 gives
        // "1d 0h 0m", and 45 gives "45m".
        if (hours > 0 || days > 0) {
            result += hours + "h ";
        }
        result += minutes + "m";

        return result;
    }

    /**
     * Converts milliseconds to seconds.
     *
     * @param milliseconds Time in milliseconds
     * @return Time in seconds
     */
    public static int millisToSeconds(long milliseconds) {
        // Integer division truncates, so 1999 ms gives 1 second.
        return (int) (milliseconds / 1000);
    }
}
