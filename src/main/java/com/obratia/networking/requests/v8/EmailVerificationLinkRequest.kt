/*
 * Describes a POST call that asks the server to generate an email verification link for a
 * signed-in session. The builder collects the API key, language and session and rejects any that
 * is null. It then passes them to the constructor, which adds the session as a header and switches
 * the method to POST. The URL comes from a fixed string resource and has no query.
 */
package com.obratia.networking.requests.v8

import android.util.Pair
import com.obratia.networking.NetworkConstants
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest

class EmailVerificationLinkRequest(apikey: String, language: String, session: String) : BaseRequest(apikey, language) {

    init {
        this.headers.add(Pair("Session", session))
        this.httpMethod = "POST"
    }

    /**
     * The nonce argument is not used. The result is always baseUrlV6 joined directly to the
     * emailVerificationGenerateLinkPath resource, with no separator added here.
     */
    override fun buildUrl(nonce: String?): String {
        return BaseRequest.baseUrlV6 + BaseRequest.appContext.getString(R.string.emailVerificationGenerateLinkPath)
    }

    override fun getRequestType(): Int =
            NetworkConstants.RequestType.EMAIL_VERIFICATION_GENERATE_LINK.ordinal

    class EmailVerificationLinkRequestBuilder {
        private var apiKey: String? = null
        private var language: String? = null
        private var session: String? = null

        fun withApiKey(apiKey: String?): EmailVerificationLinkRequestBuilder {
            this.apiKey = apiKey
            return this
        }

        fun withLanguage(language: String?): EmailVerificationLinkRequestBuilder {
            this.language = language
            return this
        }

        fun withSession(session: String?): EmailVerificationLinkRequestBuilder {
            this.session = session
            return this
        }

        @Throws(BaseRequest.RequestException::class)
        fun build(): EmailVerificationLinkRequest {
            // The checks run in field order, so when several values are missing the exception
            // names the API key first. The !! below cannot throw, because each null has already
            // thrown.
            if (this.apiKey == null) {
                throw BaseRequest.RequestException("ApiKey cannot be null")
            }

            if (this.language == null) {
                throw BaseRequest.RequestException("Language cannot be null")
            }

            if (this.session == null) {
                throw BaseRequest.RequestException("Session cannot be null")
            }
            return EmailVerificationLinkRequest(this.apiKey!!, language!!, session!!)
        }

    }

    /**
     * Companion::class.java.simpleName evaluates to "Companion", not to the outer class name.
     */
    companion object {
        // Simple name of the companion object's class
        val tag: String = Companion::class.java.simpleName

    }

}
