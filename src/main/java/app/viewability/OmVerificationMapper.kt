package app.viewability

import java.net.URL

internal object OmVerificationMapper {

    /**
     * Converts OmAdVerification into a List of Verification Scripts.
     - [verification] Configuration for Verification Scripts required to initiate a Media Session (e.g.
     url and Parameters etc).
     * @return List of Verification Scripts Objects used by Open Measurement SDK
     */
    fun toVerificationList(verification: OmAdVerification): List<f4.l> {
        // The result always holds exactly one entry. URL throws MalformedURLException when
        // javaScriptResource is null or malformed, and that exception reaches startSession's
        // caller.
        return listOf(
            f4.l.a(
                verification.vendor, URL(verification.javaScriptResource),
                verification.verificationParameters
            )
        )
    }
}
