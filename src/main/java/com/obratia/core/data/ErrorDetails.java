package com.obratia.core.data;

import androidx.annotation.Nullable;

import com.obratia.networking.data.MediaTrack;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Built either from a MediaTrack, field by field as assigned below, or from a title, details and
 * code.
 */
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
     * Fields not assigned here keep 0, null or false, and details is what getMessage returns.
     */
    public ErrorDetails(String title, String details, int code) {
        this.title = title;
        this.message = details;
        this.retries = code;
    }

    public int getPriority() {
        return priority;
    }

    public int getRetries() {
        return retries;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public int getLevel() {
        return level;
    }

    public int getDuration() {
        return duration;
    }

    public String getDetails() {
        return details;
    }

    /**
     * Produces one ErrorDetails per track in list order; an empty list gives an empty result.
     */
    public static ArrayList<ErrorDetails> fromErrors(ArrayList<MediaTrack> audioInfos) {
        ArrayList<ErrorDetails> errorDetails = new ArrayList<>();
        for (MediaTrack audioInfo : audioInfos) {
            errorDetails.add(new ErrorDetails(audioInfo));
        }
        return errorDetails;
    }

    public String getTitle() {
        return title;
    }

    public boolean getDismissed() {
        return dismissed;
    }

    /**
     * dismissed starts false and changes only through this setter.
     */
    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
