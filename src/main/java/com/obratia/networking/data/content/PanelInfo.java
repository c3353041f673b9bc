/*
 * Parses one JSON object describing a display panel into a serializable record: type, device,
 * region, series, size, resolution, release year and audio/video feature flags. Every field first
 * holds a neutral default (0, empty string or false), and the constructor overwrites the fields
 * one by one inside a single try block. Callers then read values through getters. supportsIMAX is
 * the only field with a setter, so it alone can be changed after parsing.
 */
package com.obratia.networking.data.content;

import com.obratia.networking.NetworkHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class PanelInfo implements Serializable {
    private static final String whiteLabelCampaignBundleIdKey = "whiteLabelCampaignBundleId";
    private static final String whiteLabelCampaignBundleKey = "whiteLabelCampaignBundle";
    private static final String panelTypeIdKey = "panelTypeId";
    private static final String panelTypeKey = "panelType";
    private static final String seriesKey = "series";
    private static final String deviceKey = "device";
    private static final String supportsAACKey = "supportsAAC";
    private static final String supportsCalibratedModeKey = "supportsCalibratedMode";
    private static final String segmentKey = "segment";
    private static final String supportsHDRKey = "supportsHDR";
    private static final String supportsIMAXKey = "supportsIMAX";
    private static final String supportsDolbyAudioKey = "supportsDolbyAudio";
    private static final String supportsDolbyAtmosKey = "supportsDolbyAtmos";
    private static final String supportsDTSKey = "supportsDTS";
    private static final String releaseYearKey = "releaseYear";
    private static final String widthHeightKey = "widthHeight";
    private static final String resolutionKey = "resolution";
    private static final String screenSizeKey = "screenSize";
    private static final String m6LKey = "m6L";
    /**
     * Stream version for Java serialization; changing it stops previously serialized PanelInfo
     * objects from being read back.
     */
    private static final long serialVersionUID = 6192926079538569420L;
    private static final String regionKey = "region";
    /**
     * These initial values matter: they are what a field keeps when parsing stops with an
     * exception before reaching it.
     */
    private long whiteLabelCampaignBundleId = 0L;
    private String whiteLabelCampaignBundle = "";
    private long panelTypeId = 0L;
    private String panelType = "";
    private String device = "";
    private String segment = "";
    private String region = "";
    private String series = "";
    private boolean supportsAAC = false;
    private boolean supportsCalibratedMode = false;
    private boolean supportsHDR = false;
    private boolean supportsIMAX = false;
    private boolean supportsDolbyAudio = false;
    private boolean supportsDolbyAtmos = false;
    private boolean supportsDTS = false;
    private int releaseYear = 0;
    private String widthHeight = "";
    private String resolution = "";
    private long screenSize = 0L;
    private boolean m6LEnabled = false;

    /**
     * No exception leaves this constructor. If jsonObject is null, the first optLong throws
     * NullPointerException, which is caught, and every field keeps its default.
     */
    public PanelInfo(JSONObject jsonObject) {
        try {
            // optLong gives 0 for a missing or non-numeric key and also converts numeric strings,
            // so "42" becomes 42.
            this.whiteLabelCampaignBundleId = jsonObject.optLong(whiteLabelCampaignBundleIdKey);
            // The string fields take whatever NetworkHelper.optNullableString returns, replacing
            // the empty-string initializers, so callers cannot rely on those initializers after
            // construction.
            this.whiteLabelCampaignBundle = NetworkHelper.optNullableString(jsonObject, whiteLabelCampaignBundleKey);
            this.panelType = NetworkHelper.optNullableString(jsonObject, panelTypeKey);
            this.device = NetworkHelper.optNullableString(jsonObject, deviceKey);
            this.segment = NetworkHelper.optNullableString(jsonObject, segmentKey);
            this.region = NetworkHelper.optNullableString(jsonObject, regionKey);
            this.series = NetworkHelper.optNullableString(jsonObject, seriesKey);
            // optBoolean gives false when a flag is absent or not a boolean; the string "true" in
            // any letter case also counts as true.
            this.supportsAAC = jsonObject.optBoolean(supportsAACKey);
            this.supportsCalibratedMode = jsonObject.optBoolean(supportsCalibratedModeKey);
            this.supportsHDR = jsonObject.optBoolean(supportsHDRKey);
            this.supportsIMAX = jsonObject.optBoolean(supportsIMAXKey);
            this.supportsDolbyAudio = jsonObject.optBoolean(supportsDolbyAudioKey);
            this.supportsDolbyAtmos = jsonObject.optBoolean(supportsDolbyAtmosKey);
            this.supportsDTS = jsonObject.optBoolean(supportsDTSKey);
            // Assignments run in this order, so a failure partway through leaves the earlier
            // fields set and the later ones at their defaults.
            this.panelTypeId = jsonObject.optLong(panelTypeIdKey);
            // optInt truncates a fractional number, so 2019.9 becomes 2019; an absent key gives 0.
            this.releaseYear = jsonObject.optInt(releaseYearKey);
            this.widthHeight = NetworkHelper.optNullableString(jsonObject, widthHeightKey);
            this.resolution = NetworkHelper.optNullableString(jsonObject, resolutionKey);
            this.screenSize = jsonObject.optLong(screenSizeKey);
            // The m6L key feeds m6LEnabled, the one field whose name differs from its key.
            this.m6LEnabled = jsonObject.optBoolean(m6LKey);

        } catch (Exception e) {
            // The stack trace is printed and construction finishes normally with a partly filled
            // object.
            e.printStackTrace();
        }
    }

    public String getDevice() {
        return device;
    }

    public boolean isM6LEnabled() {
        return m6LEnabled;
    }

    public String getPanelType() {
        return panelType;
    }

    public long getPanelTypeId() {
        return panelTypeId;
    }

    public String getRegion() {
        return region;
    }

    public int getReleaseYear() {
        return releaseYear;
    }

    public String getResolution() {
        return resolution;
    }

    public long getScreenSize() {
        return screenSize;
    }

    public String getSegment() {
        return segment;
    }

    public String getSeries() {
        return series;
    }

    public boolean isSupportsAAC() {
        return supportsAAC;
    }

    public boolean isSupportsCalibratedMode() {
        return supportsCalibratedMode;
    }

    public boolean isSupportsDTS() {
        return supportsDTS;
    }

    public boolean isSupportsDolbyAtmos() {
        return supportsDolbyAtmos;
    }

    public boolean isSupportsDolbyAudio() {
        return supportsDolbyAudio;
    }

    public boolean isSupportsHDR() {
        return supportsHDR;
    }

    public boolean isSupportsIMAX() {
        return supportsIMAX;
    }

    public String getWhiteLabelCampaignBundle() {
        return whiteLabelCampaignBundle;
    }

    public long getWhiteLabelCampaignBundleId() {
        return whiteLabelCampaignBundleId;
    }

    public String getWidthHeight() {
        return widthHeight;
    }

    /**
     * The only mutator: lets a caller override the IMAX flag read from JSON.
     */
    public void setSupportsIMAX(boolean supportsIMAX) {
        this.supportsIMAX = supportsIMAX;
    }
}
