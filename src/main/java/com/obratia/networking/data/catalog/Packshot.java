/*
 * Describes one cover image, holding its pixel height and width, URL and landscape flag, either
 * read from JSON or left at defaults.
 */
package com.obratia.networking.data.catalog;

import androidx.annotation.Nullable;

import java.io.Serializable;

import org.json.JSONObject;

import static com.obratia.networking.NetworkHelper.optNullableString;

public class Packshot implements Serializable {
    private static final long serialVersionUID = -702111434783349983L;

    private static final String HEIGHT_KEY = "height";
    private static final String URL_KEY = "url";
    private static final String WIDTH_KEY = "width";
    private static final String IS_LANDSCAPE_KEY = "isLandscape";
    private int height;
    private int width;
    private String url;
    private boolean landscape;

    /**
     * Leaves height and width 0, url null and landscape false. ContentDetails uses such an
     * instance as the placeholder main packshot until a parsed one replaces it.
     */
    public Packshot() {
    }

    /**
     * Missing keys do not throw: optInt gives 0 and optBoolean gives false.
     */
    public Packshot(JSONObject packshotJson) {
        height = packshotJson.optInt(HEIGHT_KEY);
        width = packshotJson.optInt(WIDTH_KEY);
        url = optNullableString(packshotJson, URL_KEY);
        landscape = packshotJson.optBoolean(IS_LANDSCAPE_KEY);
    }

    public int getHeight() {
        return height;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public boolean isLandscape() {
        return landscape;
    }

    /**
     * The url is the only field that can be changed after construction.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
