/*
 * Logs URL-based events as pipe-delimited text rows appended to a file. initialize writes the
 * header row. A START event only remembers its timestamp per URL in memory, and a later END or
 * ONCE event for that URL writes a row with start, end, duration and status code. The Event-based
 * recordEvent and every lifecycle hook do nothing here.
 */
package com.obratia.core.analytics;

import com.obratia.core.data.Metadata;
import com.obratia.core.utility.FileUtility;
import com.obratia.core.videoplayer.VideoPlayer;
import com.obratia.networking.Logger2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class DebugAnalyticsManager extends AnalyticsManager
{
    public static final String TAG = "DebugAnalytics";

    /**
     * Maps a URL to its last START time. A repeated START overwrites the entry, and entries are
     * never removed, so a second END for the same URL measures from the same start again.
     */
    private HashMap<String, Long> mEventTimeMap = new HashMap<String, Long>();
    private String mLogFilename;
    private String delimiter = "|";
    /**
     * Formats in the JVM's default time zone and locale.
     */
    SimpleDateFormat dateTimestampFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS");

    public DebugAnalyticsManager(String logFilename)
    {
        mLogFilename = logFilename;
    }

    public void initialize()
    {
        // The column order matches the row built in recordEvent; the EVENT column receives the
        // stage name, not an Event constant.
        String headers[] = new String[] { "EVENT", "URL", "TIME_START", "TIME_END", "DURATION", "STATUS_CODE" };
        String header = "";
        for (int i = 0; i < headers.length; i++)
        {
            header += headers[i];
            if (i < headers.length - 1)
            {
                header += delimiter;
            }
        }
        header += "\n";
        FileUtility.writeFile(mLogFilename, header.getBytes(), true);
    }

    public void startPlaybackAnalytics(VideoPlayer videoPlayer, Metadata metadata, PlaybackMetadata extraData)
    {

    }

    public void endPlaybackAnalytics()
    {

    }

    public void startActivityAnalytics()
    {

    }

    public void endActivityAnalytics()
    {

    }

    public void shutDown()
    {

    }

    public void recordEvent(Event event, HashMap<EventKey, Object> eventKeysToValues, EventStage eventStage)
    {

    }

    public void recordEvent(String url, EventStage stage,
                            HashMap<EventKey, Object> eventKeysToValues, long timestamp)
    {
        // Defaults to 0 when the map is null, the key is absent, or the value is not an Integer;
        // for example, a Long value of 200 still yields 0.
        int statusCode = 0;
        if (eventKeysToValues != null && eventKeysToValues.containsKey(EventKey.STATUS_CODE))
        {
            Object obj = eventKeysToValues.get(EventKey.STATUS_CODE);
            if (obj instanceof Integer)
            {
                statusCode = (int) obj;
            }
        }
        if (stage == EventStage.START)
        {
            // A START writes nothing to the file; it only records the time.
            mEventTimeMap.put(url, timestamp);
        }
        else
        {
            // These -1 values stay in place when no START was seen for the URL, so the DURATION
            // column then reads -1.
            long startTime = -1;
            long endTime = -1;
            long duration = -1;
            if (mEventTimeMap.containsKey(url))
            {
                startTime = mEventTimeMap.get(url);
                endTime = timestamp;
                // Example: a start of 1000 and an end of 1250 give a duration of 250.
                duration = endTime - startTime;
            }

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timestamp);
            String endTimestamp = dateTimestampFormat.format(cal.getTime());
            // When no start exists, cal still holds the end time, so the start column repeats the
            // end timestamp. A start of exactly 0 is treated the same way.
            if (startTime > 0)
            {
                cal.setTimeInMillis(startTime);
            }
            String startTimestamp = dateTimestampFormat.format(cal.getTime());

            // Example row: END|url|<start>|<end>|250|200, with fields in header order and no
            // trailing delimiter.
            String recordString = stage.name() + delimiter + url + delimiter + startTimestamp + delimiter + endTimestamp + delimiter + duration + delimiter + statusCode + "\n";
            Logger2.protectedLog(TAG, "recording:" + recordString);
            FileUtility.writeFile(mLogFilename, recordString.getBytes(), true);
        }
    }
}
