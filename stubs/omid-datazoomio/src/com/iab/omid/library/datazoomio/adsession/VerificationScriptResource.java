/*
 * Stand-in for com.iab.omid.library.datazoomio.adsession.VerificationScriptResource (the Open Measurement SDK, in the build that the Datazoom SDK ships, is not served):
 * one verification script, its vendor and parameters.
 */
package com.iab.omid.library.datazoomio.adsession;

import java.net.URL;

public final class VerificationScriptResource {
    private final String vendorKey;
    private final URL resourceUrl;
    private final String verificationParameters;

    private VerificationScriptResource(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    public static VerificationScriptResource createVerificationScriptResourceWithParameters(
            String vendorKey, URL resourceUrl, String verificationParameters) {
        return new VerificationScriptResource(vendorKey, resourceUrl, verificationParameters);
    }
}
