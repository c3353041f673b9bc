/*
 * Writes timing rows for named events to a pipe-separated text file at filePath. initialize writes
 * the header row; trackNamedEventAt remembers the timestamp of each START call by event name and,
 * on any other timing, writes a row pairing it with the end time. The remaining overridden
 * callbacks are empty.
 */
package com.obratia.core.analytics;

import androidx.annotation.Nullable;

import com.obratia.core.data.ContentDetails;
import com.obratia.core.utility.FileIoUtils;
import com.obratia.core.videoplayer.VideoPlayerController;
import com.obratia.networking.Logger2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class DebugAnalytics extends AnalyticsTracker {
    public static final String TAG = "DebugAnalytics";
    private String filePath;
    /**
     * Last START timestamp per event name. Entries are never removed, so a later non-START call
     * for the same name reuses the old start.
     */
    private HashMap<String, Long> startTimes = new HashMap<>();
    private String separator = "|";
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS");

    public DebugAnalytics(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void endActivityAnalytics() {

    }

    @Override
    public void endPlayback() {

    }

    @Override
    public void initialize() {
        // Joined with the separator and no trailing one, giving
        // EVENT|URL|TIME_START|TIME_END|DURATION|STATUS_CODE followed by a newline.
        String[] fields = {"EVENT", "URL", "TIME_START", "TIME_END", "DURATION", "STATUS_CODE"};
        String s = "";
        for (int i = 0 ; i < fields.length ; i++){
            s += fields[i];
            if (i < fields.length - 1)
                s += separator;
        }

        s += "\n";
        FileIoUtils.writeFile(filePath, s.getBytes(), true);
    }

    @Override
    public void dispatchEvent(EventName event, HashMap<EventProperty, Object> properties, EventTiming timing) {

    }

    @Override
    public void trackNamedEventAt(String eventName, EventTiming timing, HashMap<EventProperty, Object> properties, long milliseconds) {

        // Status defaults to 0 when properties is null, lacks STATUS_CODE, or holds a non-Integer
        // value there.
        int status = 0;
        if (properties != null && properties.containsKey(EventProperty.STATUS_CODE)){
            Object obj = properties.get(EventProperty.STATUS_CODE);
            if (obj instanceof Integer)
                status = (Integer)obj;
        }

        if (timing == EventTiming.START){
            startTimes.put(eventName, milliseconds);
        } else {
            // -1 marks a missing START, so with no stored start the duration is written as -1.
            // Example: START at 1000 and END at 1500 give a duration of 500.
            long startTime = -1;
            long duration = -1;

            if (startTimes.containsKey(eventName)){
                startTime = startTimes.get(eventName);
                duration = milliseconds - startTime;

            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milliseconds);

            String endTime = dateFormat.format(calendar.getTime());

            // When no start above 0 exists, the calendar still holds the end time, so TIME_START
            // repeats the end time in the row.
            if (startTime > 0){
                calendar.setTimeInMillis(startTime);
            }

            String timeStart = dateFormat.format(calendar.getTime());

            String debugTiming = timing.name();
            // The first column holds the timing name and the second the event name, followed by
            // start, end, duration and status.
            String s = debugTiming + separator + eventName + separator + timeStart + separator + endTime + separator + duration + separator + status + "\n";

            Logger2.logDebug(TAG, "recording:" + s);

            FileIoUtils.writeFile(filePath, s.getBytes(), true);
        }
    }

    @Override
    public void shutdown() {

    }

    @Override
    public void startActivity() {
    }

    @Override
    public void startPlayback(@Nullable VideoPlayerController controller, ContentDetails details, PlaybackMetadata playbackMetadata) {

    }
}
