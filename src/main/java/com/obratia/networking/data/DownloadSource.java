/*
 * Describes one downloadable file read from a JSON object: its URL, total size in bytes and an
 * integer type, plus a file name taken from the URL.
 */
package com.obratia.networking.data;

import com.obratia.networking.NetworkHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class DownloadSource implements Serializable {

    /**
     * dataObject must be non-null; a missing TotalBytes or Type becomes 0, and a missing or null
     * Url leaves url null.
     */
    public DownloadSource(JSONObject dataObject) {
        url = NetworkHelper.optNullableString(dataObject, URL_KEY);
        totalBytes = dataObject.optLong(TOTAL_BYTES_KEY);
        type = dataObject.optInt(TYPE_KEY);
    }
    public String getFileName() {
        // Returns the text after the last slash, or the whole URL when it has none, so a/b.mp4
        // gives b.mp4; a null url throws.
        int lastSlash = url.lastIndexOf('/');
        return url.substring(lastSlash + 1 );
    }
    private String url;
    private long totalBytes;
    private int type;
    static final private String URL_KEY = "Url";
    static final private String TOTAL_BYTES_KEY = "TotalBytes";
    static final private String TYPE_KEY = "Type";
    private static final long serialVersionUID = 554937309610625086L;

    public long getTotalBytes() {
        return totalBytes;
    }
    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
