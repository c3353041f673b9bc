package com.obratia.core.data;

import com.obratia.networking.requests.v6.AppWordingRequest;

import java.util.HashMap;

public class LocaleConfig {
    private String countryCode = "";
    private String languageCode = "";
    private String timeZone = "";
    private HashMap<String, String> overrides = new HashMap<>();

    /**
     * Only this constructor sets the language to "EN"; the others leave it "" or take it from the
     * response.
     */
    public LocaleConfig() {
        countryCode = "";
        languageCode = "EN";
        timeZone = "";
        overrides = new HashMap<>();
    }

    /**
     * The map is kept by reference, so later changes through getOverrides or by the caller affect
     * this config.
     */
    public LocaleConfig(HashMap<String, String> overrides) {
        this.overrides = overrides;
    }

    public LocaleConfig(AppWordingRequest.AppWordingResponse response, HashMap<String, String> overrides) {
        this.countryCode = response.getLastUpdated();
        this.languageCode = response.getLanguageUsed();
        this.timeZone = response.getUrl();
        this.overrides = overrides;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public HashMap<String, String> getOverrides() {
        return overrides;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
