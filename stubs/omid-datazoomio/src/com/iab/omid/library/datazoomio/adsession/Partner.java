/*
 * Stand-in for com.iab.omid.library.datazoomio.adsession.Partner (the Open Measurement SDK, in the build that the Datazoom SDK ships, is not served):
 * the integration partner's name and version.
 */
package com.iab.omid.library.datazoomio.adsession;

public final class Partner {
    private final String name;
    private final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        return new Partner(name, version);
    }
}
