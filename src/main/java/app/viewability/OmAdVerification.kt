/*
 * Inputs that OmVerificationMapper turns into a single verification script resource.
 */
package app.viewability

internal data class OmAdVerification(
    val vendor: String?,
    val javaScriptResource: String?,
    val verificationParameters: String?
)
