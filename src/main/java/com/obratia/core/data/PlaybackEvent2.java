/*
 * Describes one playback progress event: product and tracking id, position, duration, count, event
 * type, origin and transaction type, plus a session and pending and sent counters. The static
 * helpers translate EventType into the ProgressEvent enums of the two progress request classes.
 * Field names differ from what they hold, so access goes through the getters and setters, which
 * follow the constructor's mapping.
 */
package com.obratia.core.data;

import com.obratia.networking.data.StringHolder;
import com.obratia.networking.requests.v6.AltVideoProgressRequest;
import com.obratia.networking.requests.v8.SetProgressRequest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PlaybackEvent2 implements Serializable {

    private static final long serialVersionUID = 7814504357976013513L;

    /**
     * start, update and end map in both helpers; complete maps only in toModernType.
     */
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
     * Covers all four types, so only a null argument gives null.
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
     * Neither constructor sets it, so it is null until setSession.
     */
    private StringHolder  session;

    /**
     * Both counters start at zero and change only through their setters.
     */
    private int           pendingCount = 0;
    private int           sentCount    = 0;

    public PlaybackEvent2(String origin, EventType eventType) {
        // Fills the rest with fixed values: product id 0, empty tracking id, position 0, duration
        // 0, count 1 and transaction type 0.
        this(0, "", 0L, 0, 1, eventType, origin, 0);
    }

    /**
     * Parameters land in differently named fields: productId goes to index, trackingId to tag,
     * position to timestamp, duration to offset, count to total, origin to payload, and
     * transactionType to width.
     */
    public PlaybackEvent2(int productId, String trackingId, long position, int duration, int count, EventType type, String origin, int transactionType) {
        this.index = productId;
        this.tag = trackingId;
        this.timestamp = position;
        this.offset = duration;
        this.total = count;
        this.eventType = type;
        this.payload = origin;
        this.width = transactionType;
    }

    public StringHolder getSession() {
        return session;
    }
    public int    getDuration()    { return this.offset; }
    public EventType getEventType() { return this.eventType; }
    public int           getProductId() { return this.index; }
    public long      getPosition()  { return timestamp; }
    public int           getTotal()     { return total; }

    public String        getTrackingId() { return this.tag; }
    public String        getPayload()   { return this.payload; }
    public int           getSentCount() { return this.sentCount; }
    public int           getTransactionType() { return this.width; }
    public int           getPendingCount() { return this.pendingCount; }

    public void setSession(StringHolder session) {
        this.session = session;
    }
    public void setDuration(int duration) { this.offset = duration; }
    public void setEventType(EventType eventType) { this.eventType = eventType; }
    public void setProductId(int productId) { this.index = productId; }
    public void setPosition(long position) { this.timestamp = position; }
    public void setTotal(int total) { this.total = total; }

    public void setTrackingId(String trackingId) { this.tag = trackingId; }
    public void setPayload(String payload) { this.payload = payload; }

    public void setSentCount(int sentCount) {this.sentCount = sentCount; }
    public void setTransactionType(int transactionType) { this.width = transactionType; }
    public void setPendingCount(int pendingCount) {this.pendingCount = pendingCount; }
}
