package com.obratia.bravialounge.data;

import java.io.Serializable;

/**
 * What an InfoBannerFragment shows: title, subtitle, the icon colour, the id of the overlay that
 * owns it and the layout style.
 */
public class BannerArgs implements Serializable {

    public enum Style {
        STYLE_PORTRAIT, STYLE_LANDSCAPE
    }

    private final String title;
    private final String subtitle;
    private final int icon;
    private final int bannerId;
    private final Style style;

    public BannerArgs(String title, String subtitle, int icon, int bannerId, Style style) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.bannerId = bannerId;
        this.style = style;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getIcon() {
        return icon;
    }

    public int getBannerId() {
        return bannerId;
    }

    public Style getStyle() {
        return style;
    }
}
