/*
 * Builds a request for the membership information tied to a session and parses two values from the
 * reply into Response2. The session is sent as a header. Builder requires both the session and the
 * api key, checks the session first and passes them to the constructor in that order. The URL is a
 * fixed path appended to baseUrlV6, so nothing specific to the user appears in it.
 */
package com.obratia.networking.requests.v7

import android.util.Pair

import com.obratia.networking.NetworkConstants.RequestType
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest

import org.json.JSONObject

/**
 * Obtain information about Playstation Membership
 */
class PlaystationMembershipRequest internal constructor(val session: String, apiKey: String) : BaseRequest(apiKey, null) {

    class Builder {

        private var session: String? = null
        private var apiKey: String? = null

        fun setSession(session: String): Builder {
            this.session = session
            return this
        }

        fun setApiKey(apiKey: String): Builder {
            this.apiKey = apiKey
            return this
        }

        /**
         * Each elvis check rejects a missing value and narrows it to a non-null String, so no !!
         * cast is needed. An empty string still passes.
         */
        @Throws(RequestException::class)
        fun build(): PlaystationMembershipRequest {
            val session = session
                ?: throw RequestException("Session cannot be null")
            val apiKey = apiKey
                ?: throw RequestException("ApiKey cannot be null")
            return PlaystationMembershipRequest(session, apiKey)
        }
    }

    /**
     * Only the session goes into the headers here; the api key is handed to BaseRequest through
     * the constructor.
     */
    init {
        headers.add(Pair("Session", session))
    }

    //region Overriden Methods

    override fun buildUrl(nonce: String?): String {
        return baseUrlV6 + appContext.getString(R.string.playstation_membership_info_v7_path)
    }

    override fun getRequestType(): Int {
        return RequestType.PLAYSTATION_MEMBERSHIP_INFO_REQUEST_V7.ordinal
    }

    override fun createResponse(): BaseRequest.Response {
        return Response2()
    }
    //endregion Overriden Methods

    //region Response class body

    class Response2 : com.obratia.networking.requests.BaseRequest.Response() {

        var sessionKey: String? = null
        var statusCode: Int? = null

        /**
         * A null object leaves both fields null. Otherwise optString and optInt turn missing keys
         * into an empty string and 0, so statusCode is then 0 rather than null.
         */
        override fun onJsonParsed(jsonObj: JSONObject?) {
            jsonObj?.let {
                sessionKey = jsonObj.optString(KEY_SUBSCRIPTION_END_DATE)
                statusCode = jsonObj.optInt(KEY_SOURCE)
            }
        }
    }
    //endregion Response Class body

}
