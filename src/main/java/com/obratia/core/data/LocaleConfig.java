/*
 * Holds the app wording locale: a language code, a url, a last-update stamp and a map of override
 * strings. It is taken from a wording response or left at defaults.
 */
package com.obratia.core.data;

import com.obratia.networking.requests.v6.AppWordingRequest;

import java.util.HashMap;

public class LocaleConfig {
    private String lastUpdated = "";
    private String languageCode = "";
    private String url = "";
    private HashMap<String, String> overrides = new HashMap<>();

    public LocaleConfig() {
        lastUpdated = "";
        languageCode = "EN";
        url = "";
        overrides = new HashMap<>();
    }

    /**
     * Keeps the given map itself. The other fields stay at their initializers, so the language
     * code here is empty rather than EN.
     */
    public LocaleConfig(HashMap<String, String> overrides) {
        this.overrides = overrides;
    }

    /**
     * response must not be null, and overrides is stored as given.
     */
    public LocaleConfig(AppWordingRequest.AppWordingResponse response, HashMap<String, String> overrides) {
        this.lastUpdated = response.getLastUpdated();
        this.languageCode = response.getLanguageUsed();
        this.url = response.getUrl();
        this.overrides = overrides;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public HashMap<String, String> getOverrides() {
        return overrides;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
