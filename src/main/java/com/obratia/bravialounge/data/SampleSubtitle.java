/*
 * Describes one subtitle track of a sample (URL, language name and code, file extension, forced
 * flag), read from a JSON object and kept serializable alongside its SampleItem.
 */
package com.obratia.bravialounge.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SampleSubtitle implements Serializable {
    private final static String SUBTITLE_URL_KEY = "subtitleUrl";
    private final static String LANGUAGE_KEY = "language";
    private final static String LANGUAGE_CODE_KEY = "languageCode";
    private final static String EXTENSION_KEY = "extension";
    private final static String FORCED_KEY = "forced";

    private static final long serialVersionUID = 7880360570138410755L;
    private String mSubtitleUrl;
    private String mLanguageName;
    private String mLanguageCode;
    private String mSubtitleFormat;
    private boolean mForced;

    /**
     * Every field uses an opt accessor, so a missing key never throws: the strings fall back to an
     * empty string and forced falls back to false.
     */
    public SampleSubtitle(JSONObject obj) throws JSONException {
        mSubtitleUrl = obj.optString(SUBTITLE_URL_KEY);
        mLanguageName = obj.optString(LANGUAGE_KEY);
        mLanguageCode = obj.optString(LANGUAGE_CODE_KEY);
        mSubtitleFormat = obj.optString(EXTENSION_KEY);
        mForced = obj.optBoolean(FORCED_KEY);
    }

    public String getSubtitleUrl(){
        return mSubtitleUrl;
    }
    public String getLanguageName(){
        return mLanguageName;
    }
    public String getLanguageCode(){
        return mLanguageCode;
    }
    /**
     * Returns the value read from the extension key, not a parsed format.
     */
    public String getSubtitleFormat(){
        return mSubtitleFormat;
    }
    public boolean isForced() {
        return mForced;
    }
}
