package app.viewability

import com.iab.omid.library.datazoomio.adsession.VerificationScriptResource
import java.net.URL

internal object OmVerificationMapper {

    /**
     * Converts OmAdVerification into a List of Verification Scripts.
     - [verification] Configuration for Verification Scripts required to initiate a Media Session (e.g.
     url and Parameters etc).
     * @return List of Verification Scripts Objects used by Open Measurement SDK
     */
    fun toVerificationList(verification: OmAdVerification): List<VerificationScriptResource> {
        // The result always holds exactly one entry. URL throws MalformedURLException when
        // javaScriptResource is null or malformed, and that exception reaches startSession's
        // caller.
        return listOf(
            VerificationScriptResource.createVerificationScriptResourceWithParameters(
                verification.vendor, URL(verification.javaScriptResource),
                verification.verificationParameters
            )
        )
    }
}
