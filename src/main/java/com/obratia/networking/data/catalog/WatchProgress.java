/*
 * Holds a product's watch progress: a parent product id, the stream progress and a last-watched
 * string. All three constructors set fields through the setters. The defaults differ by path: the
 * no-argument constructor uses 0 for the id, while the JSON constructor uses -1 when
 * parentProductId is missing. Both use 0 progress and an empty last-watched string.
 */
package com.obratia.networking.data.catalog;

import java.io.Serializable;

import org.json.JSONObject;

public class WatchProgress implements Serializable{

    private static final long serialVersionUID = -16981212509305442L;
    private static final String PARENT_PRODUCT_ID_KEY = "parentProductId";
    private static final String STREAM_PROGRESS_KEY = "streamProgress";
    private static final String LAST_WATCHED_KEY = "lastWatched";
    private String lastWatched;
    private int parentProductId;
    private long streamProgress;

    public WatchProgress(){
        setParentProductId(0);
        setStreamProgress(0);
        setLastWatched("");
    }

    public WatchProgress(JSONObject object){

        setParentProductId(object.optInt(PARENT_PRODUCT_ID_KEY, -1));
        setStreamProgress(object.optLong(STREAM_PROGRESS_KEY, 0));
        setLastWatched(object.optString(LAST_WATCHED_KEY));
    }

    /**
     * streamProgress is a boxed Long, so passing null throws NullPointerException when it is
     * unboxed for setStreamProgress.
     */
    public WatchProgress(int parentProductId, Long streamProgress, String lastWatched){

        setParentProductId(parentProductId);
        setStreamProgress(streamProgress);
        setLastWatched(lastWatched);
    }


    public String getLastWatched() {
        return lastWatched;
    }

    public int getParentProductId(){
        return parentProductId;
    }

    public long getStreamProgress() {
        return streamProgress;
    }

    public void setLastWatched(String lastWatched) {
        this.lastWatched = lastWatched;
    }

    public void setParentProductId(int parentProductId) {
        this.parentProductId = parentProductId;
    }

    public void setStreamProgress(long streamProgress) {
        this.streamProgress = streamProgress;
    }
}
