/*
 * Describes a request for QR login data, keyed by an email address and a nonce that are both sent
 * as query parameters. The request is created without an API key or language. It replaces the
 * header list with a single accept header for binary content, and its response reads one token
 * field from the parsed JSON.
 */
package com.obratia.networking.requests.v8

import android.util.Pair
import com.obratia.networking.NetworkConstants
import com.obratia.networking.NetworkHelper
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest
import org.json.JSONObject

class QrLoginRequest(val nonce: String, val email: String) : BaseRequest() {

    override fun getRequestType(): Int =
            NetworkConstants.RequestType.GET_MDCIM_QR_LOGIN_REQUEST_V8.ordinal

    /**
     * Uses the nonce stored on the instance; the argument of the same name is ignored.
     */
    override fun buildUrl(nonce: String?): String? {
        val urlBuilder = NetworkHelper.QueryUrlBuilder(
            BaseRequest.baseUrlV6 + BaseRequest.appContext.getString(
                R.string.mdcimQrLoginPath
            )
        )
        urlBuilder.addParam(BaseRequest.appContext.getString(R.string.nonceParam), this.nonce)
        urlBuilder.addParam(BaseRequest.appContext.getString(R.string.emailParam), this.email)
        return urlBuilder.build()

    }

    init {
        // Assigning a new list drops any headers set by the BaseRequest constructor, so after
        // construction the list holds only the accept header.
        this.headers = ArrayList()
        this.headers.add(Pair("accept", "application/octet-stream"))
    }

    override fun createResponse(): BaseRequest.Response {
        return QrLoginResponse()
    }

    class QrLoginRequestBuilder {
        private var nonce: String? = null
        private var email: String? = null

        fun withNonce(nonce: String?): QrLoginRequestBuilder {
            this.nonce = nonce
            return this
        }

        fun withEmail(email: String?): QrLoginRequestBuilder {
            this.email = email
            return this
        }

        @Throws(BaseRequest.RequestException::class)
        fun build(): QrLoginRequest? {
            if (this.nonce == null) {
                throw BaseRequest.RequestException("Nonce cannot be null")
            }

            if (this.email == null) {
                throw BaseRequest.RequestException("Email cannot be null")
            }

            return QrLoginRequest(this.nonce!!, this.email!!)

        }
    }

    class QrLoginResponse : BaseRequest.Response() {

        public var qrToken: String? = null

        /**
         * qrToken takes the value under KEY_URL. A missing key gives "", and a null object leaves
         * qrToken null.
         */
        override fun onJsonParsed(jsonObj: JSONObject?) {
            jsonObj?.let {
                qrToken = it.optString(KEY_URL)

            }
        }
    }
}
