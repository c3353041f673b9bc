/*
 * Records one watch-progress entry: a playback position, an optional last-watched date and a
 * pinned flag.
 */
package com.obratia.core.data;

import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.data.catalog.WatchProgress;

import java.io.Serializable;
import java.util.Calendar;

public class ScheduleEntry implements Serializable {

    private static final long serialVersionUID = -9105414801605647224L;

    /**
     * Boxed, but getPosition unboxes it to long.
     */
    private Long timestamp;
    private Calendar date = null;
    private boolean pinned;
    private int position;

    /**
     * position comes from getParentProductId and timestamp from getStreamProgress: the playback
     * position that getPosition gives.
     */
    public ScheduleEntry(WatchProgress watchProgress, boolean onTop) {

        position = watchProgress.getParentProductId();
        timestamp = watchProgress.getStreamProgress();
        // The date stays null when the last-watched string is blank or fails to parse. The
        // exception is printed, not rethrown.
        try {
            if (!NetworkHelper.isNullOrEmptyString(watchProgress.getLastWatched())) {
                date = CoreUtils.parseLocalDateTimeToCalendar(watchProgress.getLastWatched());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pinned = onTop;

    }

    public Calendar getDate() {
        return date;
    }

    /**
     * Returns timestamp, not the position field.
     */
    public long getPosition() {
        return timestamp;
    }

    public boolean isPinned() {
        return pinned;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
