/*
 * Builds a POST request that sends one email address in a JSON body, with the api key as a header.
 * Builder checks that the api key and the email are both set before it creates the request.
 * getBody wraps the email under the email key each time it is called.
 */
package com.obratia.networking.requests.v7

import android.util.Pair

import com.obratia.networking.NetworkConstants.RequestType
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest

import org.json.JSONObject

class EmailInfoRequest internal constructor(apiKey: String, val email: String) : BaseRequest(apiKey, null) {

    private val emailKey = "email"

    class Builder {

        private var apiKey: String? = null
        private var email: String? = null

        fun setApiKey(apiKey: String): Builder {
            this.apiKey = apiKey
            return this
        }

        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        /**
         * The api key is checked first, so when both values are missing only its error is thrown.
         */
        @Throws(RequestException::class)
        fun build(): EmailInfoRequest {
            if (apiKey == null) {
                throw RequestException("ApiKey cannot be null")
            }
            if (email == null) {
                throw RequestException("Email cannot be null")
            }
            return EmailInfoRequest(apiKey!!, email!!)
        }
    }

    /**
     * Sets the method to POST and adds the api key header once per instance.
     */
    init {
        headers.add(Pair("ApiKey", apiKey))
        httpMethod = "POST"
    }


    override fun buildUrl(nonce: String?): String {

        return baseUrlV6 + appContext.getString(R.string.email_info_v7_path)
    }

    /**
     * A new one-field JSON object is built on every call. JSONObject escapes any quotes or
     * backslashes in the email when it is turned into a string.
     */
    override fun getBody(): String {

        val body = JSONObject()
        body.put(emailKey, email)

        return body.toString()
    }


    override fun getRequestType(): Int {
        return RequestType.EMAIL_INFO_V7.ordinal
    }


}
