/*
 * Describes one numbered action button: its label, its text and background colours as packed ARGB
 * ints, a navigation type and that type's link. The main constructor reads these from a
 * PremiumTitleItem under keys built from fixed prefixes plus the button id, and the other
 * constructor gives an empty button that carries only its id. NavType turns the navigation-type
 * string into a constant. The id is fixed at construction, and the position stays -1 until a
 * caller sets it.
 */
package com.obratia.core.data.buttons;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.data.PageItems.PremiumTitleItem;
import com.obratia.core.utility.CoreUtils;

import java.io.Serializable;
import java.util.Optional;

public class Button2 implements Serializable {
    private static final long serialVersionUID = 2229893150612020249L;

    // Navigation constants
    public static final String ITEM_ID_KEY = "item-id";
    public static final String SERIES_ITEM_ID_KEY = "series-item-id";
    public static final String GEN_VID_KEY = "genvid";
    public static final String LIVE_LINK_KEY = "live-link";
    public static final String LIVE_ID_KEY = "live-id";
    public static final String PLAY_PRODUCT_KEY = "play-product";
    public static final String TRAILER_KEY = "play-product-trailer";
    public static final String CREDIT_REDEEM_KEY = "credit-redeem";

    public static final String PURCHASE_PRODUCT_KEY = "purchase-product";
    public static final String RENT_PRODUCT_KEY = "rent-product";

    // Key prefixes
    public static final String TEXT_COLOR_PREFIX = "button-text-";
    public static final String BACKGROUND_COLOR_PREFIX = "button-background-";
    public static final String NAV_TYPE_PREFIX = "button-nav-type-";
    public static final String NAV_LINK_PREFIX = "button-nav-link-";

    public enum NavType {
        ITEM_ID(ITEM_ID_KEY),
        SERIES_ITEM_ID(SERIES_ITEM_ID_KEY),
        GEN_VID(GEN_VID_KEY),
        LIVE_LINK(LIVE_LINK_KEY),
        LIVE_ID(LIVE_ID_KEY),
        PLAY(PLAY_PRODUCT_KEY),
        REDEEM_WITH_CREDIT(CREDIT_REDEEM_KEY),
        PURCHASE_PRODUCT(PURCHASE_PRODUCT_KEY),
        RENT_PRODUCT(RENT_PRODUCT_KEY),
        TRAILER(TRAILER_KEY),
        UNKNOWN("");

        @NonNull
        private final String mName;

        /**
         * A null name is stored as "", so getName never returns null; UNKNOWN is given ""
         * directly.
         */
        NavType(@Nullable String name) {
            mName = Optional.ofNullable(name).orElse("");
        }

        @NonNull
        public String getName() {
            return mName;
        }

        @NonNull
        public static NavType fromString(@Nullable String name) {
            if (ITEM_ID_KEY.equalsIgnoreCase(name)) {
                return NavType.ITEM_ID;
            } else if (SERIES_ITEM_ID_KEY.equalsIgnoreCase(name)) {
                return NavType.SERIES_ITEM_ID;
            } else if (GEN_VID_KEY.equalsIgnoreCase(name)) {
                return NavType.GEN_VID;
            } else if (LIVE_LINK_KEY.equalsIgnoreCase(name)) {
                return NavType.LIVE_LINK;
            } else if (LIVE_ID_KEY.equalsIgnoreCase(name)) {
                return NavType.LIVE_ID;
            }
            return NavType.UNKNOWN;
        }
    }

    @NonNull
    private String text = "";
    private int textColor;
    private int backgroundColor;
    @NonNull
    private NavType navType = NavType.UNKNOWN;
    @NonNull
    private String link = "";
    final int buttonId;
    private int position = -1;

    /**
     * Each key is a prefix plus the id, so button 2 reads "button-text-2", "button-background-2",
     * "button-nav-type-2" and "button-nav-link-2" from the item; the label comes from
     * getButtonText with the bare id.
     */
    public Button2(int id, @NonNull PremiumTitleItem pti) {
        buttonId = id;
        this.text = pti.getButtonText(id);
        // CoreUtils.parseColor yields a Color, and toArgb packs it into the single int that views
        // take.
        this.textColor = CoreUtils.parseColor(pti.getText(TEXT_COLOR_PREFIX + id)).toArgb();
        this.backgroundColor = CoreUtils.parseColor(pti.getText(BACKGROUND_COLOR_PREFIX + id)).toArgb();
        navType = NavType.fromString(pti.getLinkValue(NAV_TYPE_PREFIX + id));
        this.link = pti.getLinkValue(NAV_LINK_PREFIX + id);
    }

    public Button2(int id) {
        buttonId = id;
        this.text = "";
        // Color.valueOf(0) is fully transparent black, so both colours end up as 0, and
        // fromString("") gives UNKNOWN.
        final Color nullColor = Color.valueOf(0);
        this.textColor = nullColor.toArgb();
        this.backgroundColor = nullColor.toArgb();
        navType = NavType.fromString("");
        this.link = "";
    }

    @NonNull
    public String getLink() {
        return this.link;
    }

    @NonNull
    public NavType getNavType() {
        return this.navType;
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public int getButtonId() {
        return this.buttonId;
    }

    public int getPosition() {
        return this.position;
    }

    @NonNull
    public String getText() {
        return this.text;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public void setLink(@NonNull String link) {
        this.link = link;
    }

    public void setNavType(NavType navType) {
        this.navType = navType;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setText(@NonNull String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }



}
