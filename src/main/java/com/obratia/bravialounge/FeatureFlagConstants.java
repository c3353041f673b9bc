package com.obratia.bravialounge;

/**
 * What the feature-flag provider is told about the app: the brand it runs as (the Xperia label or
 * the Bravia one) and the white-label campaign id used when the server gave none ("0": no
 * campaign).
 */
public final class FeatureFlagConstants {
    public static final String BRAVIA_BRAND = "bravia";
    public static final String XPERIA_BRAND = "xperia";
    public static final String BRAVIA_WLC_ID = "0";
    public static final String XPERIA_WLC_ID = "0";

    private FeatureFlagConstants() {
    }
}
