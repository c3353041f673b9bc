/*
 * Describes one media track read from a JSON object in the constructor: numeric fields through
 * optInt and text fields through NetworkHelper.optNullableString. There are no setters, so the
 * values are fixed once the object is built.
 */
package com.obratia.networking.data;

import java.io.Serializable;

import org.json.JSONObject;

import com.obratia.networking.NetworkHelper;

public class MediaTrack implements Serializable {
    private static final long serialVersionUID = -3975449418878828606L;
    
    private static final String KEY_ID = "id";
    private static final String KEY_FILE_TYPE = "fileType";
    private static final String KEY_TOTAL_BYTES = "totalBytes";
    private static final String KEY_URL = "url";
    private static final String KEY_LANGUAGE_TYPE = "languageType";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_BIT_RATE = "bitRate";
    private static final String KEY_TRACK_QUALITY = "trackQuality";

    /**
     * Numeric fields are 0 when their key is missing or cannot be read as a number, since optInt
     * falls back to 0.
     */
    private int id;
    private int fileType;
    private int totalBytes;
    private String url;
    private String language;
    private int languageType; 
    private int bitRate;
    private String trackQuality;
    
    public MediaTrack(final JSONObject jsonTrack) {
        id = jsonTrack.optInt(KEY_ID);
        fileType = jsonTrack.optInt(KEY_FILE_TYPE);
        totalBytes = jsonTrack.optInt(KEY_TOTAL_BYTES);
        // url, language and trackQuality use optNullableString rather than optString, so a missing
        // key yields whatever that helper returns instead of optString's "".
        url = NetworkHelper.optNullableString(jsonTrack, KEY_URL);
        
        language = NetworkHelper.optNullableString(jsonTrack, KEY_LANGUAGE);
        languageType = jsonTrack.optInt(KEY_LANGUAGE_TYPE);
        bitRate = jsonTrack.optInt(KEY_BIT_RATE);
        trackQuality = NetworkHelper.optNullableString(jsonTrack, KEY_TRACK_QUALITY);
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getFileType() {
        return fileType;
    }

    public int getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public int getLanguageType() {
        return languageType;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    public String getTrackQuality() {
        return trackQuality;
    }

    public String getUrl() {
        return url;
    }
    

    
    
}
