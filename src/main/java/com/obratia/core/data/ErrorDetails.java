/*
 * Copies a MediaTrack into a serializable record. The getters reuse the track's names, but the
 * values sit in differently named fields: getBitRate reads priority and getUrl reads title, for
 * example. fromErrors converts a whole track list, and a second constructor fills only URL,
 * language and file type. dismissed starts false in both constructors and changes only through
 * setDismissed.
 */
package com.obratia.core.data;

import androidx.annotation.Nullable;

import com.obratia.networking.data.MediaTrack;

import java.io.Serializable;
import java.util.ArrayList;

public class ErrorDetails implements Serializable {
    private int code;
    private int retries;
    private int duration;
    private String title;
    private boolean dismissed = false;
    private int level;
    private int priority;
    @Nullable
    private String message;
    private String details;

    private static final long serialVersionUID = 6510167255570311543L;


    /**
     * Each track value lands in one field: id in code, file type in retries, total bytes in
     * duration, URL in title, language in message, language type in level, bit rate in priority
     * and quality in details.
     */
    public ErrorDetails(MediaTrack audioInfo) {
        this.code = audioInfo.getId();
        this.retries = audioInfo.getFileType();
        this.duration = audioInfo.getTotalBytes();
        this.title = audioInfo.getUrl();
        this.message = audioInfo.getLanguage();
        this.level = audioInfo.getLanguageType();
        this.priority = audioInfo.getBitRate();
        this.details = audioInfo.getTrackQuality();
    }

    /**
     * Fields not assigned here keep 0, null or false, and language is what getLanguage returns.
     */
    public ErrorDetails(String url, String language, int fileType) {
        this.title = url;
        this.message = language;
        this.retries = fileType;
    }

    public int getBitRate() {
        return priority;
    }

    public int getFileType() {
        return retries;
    }

    public int getId() {
        return code;
    }

    @Nullable
    public String getLanguage() {
        return message;
    }

    public int getLanguageType() {
        return level;
    }

    public int getTotalBytes() {
        return duration;
    }

    public String getTrackQuality() {
        return details;
    }

    /**
     * Builds one entry per track in the list's order, and an empty list gives an empty result.
     */
    public static ArrayList<ErrorDetails> fromErrors(ArrayList<MediaTrack> audioInfos) {
        ArrayList<ErrorDetails> errorDetails = new ArrayList<>();
        for (MediaTrack audioInfo : audioInfos) {
            errorDetails.add(new ErrorDetails(audioInfo));
        }
        return errorDetails;
    }

    public String getUrl() {
        return title;
    }

    public boolean getDismissed() {
        return dismissed;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }
    public void setUrl(String url) {
        this.title = url;
    }
}
