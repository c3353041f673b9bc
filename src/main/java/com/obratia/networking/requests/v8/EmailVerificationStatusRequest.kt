/*
 * Describes a call that asks whether the session's email address has been verified, and reads the
 * answer. The builder checks the API key, DRM token and session for null before construction. The
 * constructor sends the token and the session as headers and passes a null language to the base
 * class. createResponse supplies an EmailVerificationStatusResponse, whose onJsonParsed fills
 * verified, userId and profile from the parsed body.
 */
package com.obratia.networking.requests.v8

import android.util.Pair
import com.obratia.networking.Logger2
import com.obratia.networking.NetworkConstants
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest
import org.json.JSONObject

class EmailVerificationStatusRequest(apikey: String, drmToken: String, session: String) : BaseRequest(apikey, null) {

    /**
     * No httpMethod is set here, so the request keeps whatever method BaseRequest uses by default.
     * The headers are added in the order Token, then Session.
     */
    init {
        this.headers.add(Pair("Token", drmToken))
        this.headers.add(Pair("Session", session))

    }

    override fun buildUrl(nonce: String?): String {
        return BaseRequest.baseUrlV6 + BaseRequest.appContext.getString(R.string.emailVerificationIsVerifiedPath)
    }

    override fun getRequestType(): Int =
            NetworkConstants.RequestType.EMAIL_VERIFICATION_IS_VERIFIED.ordinal

    override fun createResponse(): BaseRequest.Response? {
        return EmailVerificationStatusResponse()
    }

    class EmailVerificationStatusRequestBuilder {
        private var apiKey: String? = null
        private var drmToken: String? = null
        private var session: String? = null

        fun withApiKey(apiKey: String?): EmailVerificationStatusRequestBuilder {
            this.apiKey = apiKey
            return this
        }

        fun withDrmToken(drmToken: String?): EmailVerificationStatusRequestBuilder {
            this.drmToken = drmToken
            return this
        }

        fun withSession(session: String?): EmailVerificationStatusRequestBuilder {
            this.session = session
            return this
        }

        @Throws(BaseRequest.RequestException::class)
        fun build(): EmailVerificationStatusRequest {
            if (this.apiKey == null) {
                throw BaseRequest.RequestException("ApiKey cannot be null")
            }

            if (this.drmToken == null) {
                throw BaseRequest.RequestException("DRM Token cannot be null")
            }

            if (this.session == null) {
                throw BaseRequest.RequestException("Session cannot be null")
            }
            return EmailVerificationStatusRequest(this.apiKey!!, this.drmToken!!, this.session!!)
        }

    }

    class EmailVerificationStatusResponse : BaseRequest.Response {

        constructor() : super()

        /**
         * Lets callers build a response with known values without parsing JSON; profile stays
         * null.
         */
        constructor(id: String, isVerified: Boolean) : super() {
            this.userId = id
            this.verified = isVerified
        }

        var userId: String? = null
        var verified: Boolean = false
        var profile: String? = null

        /**
         * Missing keys give defaults rather than errors: optBoolean yields false and optString
         * yields an empty string, so after any non-null object userId and profile are "" rather
         * than null. userId is read from the KEY_SESSION entry and profile from the
         * KEY_REFRESH_TOKEN entry. A null object only logs a warning under the outer companion's
         * tag and leaves all three fields unchanged.
         */
        override fun onJsonParsed(jsonObj: JSONObject?) {
            jsonObj?.let { jsonObject ->
                verified = jsonObject.optBoolean(KEY_IS_EMAIL_VERIFIED, false)
                userId = jsonObject.optString(KEY_SESSION)
                profile = jsonObject.optString(KEY_REFRESH_TOKEN)
            } ?: Logger2.logWarning(tag, "parseResponse() - Json Object could not be retrieved")
        }
    }

    companion object {
        // Simple name of the companion object's class
        val tag: String = Companion::class.java.simpleName

    }

}
