package com.obratia.core.data;

import com.obratia.networking.data.StringHolder;
import com.obratia.networking.requests.v6.AltVideoProgressRequest;
import com.obratia.networking.requests.v8.SetProgressRequest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One playback progress event, convertible to either request API's event type.
 */
public class PlaybackEvent2 implements Serializable {

    private static final long serialVersionUID = 7814504357976013513L;

    public enum EventType { update, end, start, complete;}

    //region Helper Methods
    public static AltVideoProgressRequest.ProgressEvent toLegacyType(EventType type) {
        Map<EventType, AltVideoProgressRequest.ProgressEvent> event = new HashMap<>();
        event.put(EventType.start, AltVideoProgressRequest.ProgressEvent.start);
        event.put(EventType.update, AltVideoProgressRequest.ProgressEvent.update);
        event.put(EventType.end, AltVideoProgressRequest.ProgressEvent.end);
        return event.get(type);
    }

    /**
     * All four event types are mapped, so non-null input never yields null.
     */
    public static SetProgressRequest.ProgressEvent toModernType(EventType type) {
        Map<EventType, SetProgressRequest.ProgressEvent> event = new HashMap<>();
        event.put(EventType.start, SetProgressRequest.ProgressEvent.start);
        event.put(EventType.update, SetProgressRequest.ProgressEvent.update);
        event.put(EventType.end, SetProgressRequest.ProgressEvent.end);
        event.put(EventType.complete, SetProgressRequest.ProgressEvent.complete);
        return event.get(type);
    }
    //endregion

    private int           index;
    private int           offset;
    private int           total;
    private String        tag;
    private long          timestamp;
    private int           width;
    private EventType     eventType;
    private String        payload;
    /**
     * Set by no constructor; null until setSession is called.
     */
    private StringHolder  session;

    /**
     * Both counters start at 0 and change only through their setters.
     */
    private int           pendingCount = 0;
    private int           sentCount    = 0;

    /**
     * Defaults: index 0, empty tag, timestamp 0, offset 0, total 1, width 0, with origin stored as
     * payload.
     */
    public PlaybackEvent2(String origin, EventType eventType) {
        this(0, "", 0L, 0, 1, eventType, origin, 0);
    }

    /**
     * Parameters land in differently named fields: position goes to index, value to tag, time to
     * timestamp, duration to offset, count to total, origin to payload, and requestWidth to width.
     */
    public PlaybackEvent2(int position, String value, long time, int duration, int count, EventType type, String origin, int requestWidth) {
        this.index = position;
        this.tag = value;
        this.timestamp = time;
        this.offset = duration;
        this.total = count;
        this.eventType = type;
        this.payload = origin;
        this.width = requestWidth;
    }

    public StringHolder getSession() {
        return session;
    }
    public int    getOffset()      { return this.offset; }
    public EventType getEventType() { return this.eventType; }
    public int           getIndex()     { return this.index; }
    public long      getTimestamp() { return timestamp; }
    public int           getTotal()     { return total; }

    public String        getTag()       { return this.tag; }
    public String        getPayload()   { return this.payload; }
    public int           getSentCount() { return this.sentCount; }
    public int           getWidth()     { return this.width; }
    public int           getPendingCount() { return this.pendingCount; }

    public void setSession(StringHolder session) {
        this.session = session;
    }
    public void setOffset(int offset) { this.offset = offset; }
    public void setEventType(EventType eventType) { this.eventType = eventType; }
    public void setIndex(int index) { this.index = index; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public void setTotal(int total) { this.total = total; }

    public void setTag(String tag) { this.tag = tag; }
    public void setPayload(String payload) { this.payload = payload; }

    public void setSentCount(int sentCount) {this.sentCount = sentCount; }
    public void setWidth(int width) { this.width = width; }
    public void setPendingCount(int pendingCount) {this.pendingCount = pendingCount; }
}
