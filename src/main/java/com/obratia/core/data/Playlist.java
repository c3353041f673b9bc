/*
 * Groups a title, description, artwork, URL, timestamp, index and count with a list of
 * MediaSession2 entries into one serializable value.
 */
package com.obratia.core.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Playlist implements Serializable {
    private static final long serialVersionUID = -404497532747276452L;
    private int index;
    private String title = "";
    private String description = "";
    private Artwork artwork;
    private int count = 0;
    private ArrayList<MediaSession2> sessions = new ArrayList<>();
    private long timestamp;
    private String url;

    /**
     * index starts at -1 and timestamp at Long.MIN_VALUE; artwork stays null until set.
     */
    public Playlist() {
        index = -1;
        timestamp = Long.MIN_VALUE;
        url = "";
        count = 0;
    }

    /**
     * Only appends; count is not changed, so count can differ from the number of sessions.
     */
    public void addSession(MediaSession2 item) {
        sessions.add(item);
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public String getDescription() {
        return description;
    }

    public Artwork getArtwork() {
        return artwork;
    }

    public String getUrl() {
        return url;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the live list, so changes made through it affect this playlist; setSessions swaps
     * the reference instead of copying.
     */
    public ArrayList<MediaSession2> getSessions() {
        return sessions;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setArtwork(Artwork artwork) {
        this.artwork = artwork;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSessions(ArrayList<MediaSession2> sessions) {
        this.sessions = sessions;
    }
}
