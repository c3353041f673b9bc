/*
 * Builds the v6 request that checks external rare voucher availability for a session. It targets a
 * fixed path under the v6 base, sends a Session header and no language. Builder collects the api
 * key and session and refuses to build while either one is null.
 */
package com.obratia.networking.requests.v6

import android.util.Pair
import com.obratia.networking.NetworkConstants
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest

class ExternalRareVoucherAvailabilityRequest(
    apiKey: String,
    session: String
) : BaseRequest(apiKey, null) {

    companion object {
        val TAG: String = Companion::class.java.simpleName
    }

    init {
        // The header is always added, so a session has to be supplied at construction.
        headers.add(Pair<String, String>("Session", session))
    }

    override fun getRequestType(): Int =
        NetworkConstants.RequestType.EXTERNAL_RARE_VOUCHER_AVAILABILITY_V6.ordinal

    override fun buildUrl(nonce: String?): String =
        baseUrlV6 + appContext.getString(R.string.EXTERNAL_RARE_VOUCHER_AVAILABILITY_PATH)

    class Builder {
        private var apiKey: String? = null
        private var session: String? = null

        fun setApiKey(apiKey: String?): Builder {
            this.apiKey = apiKey
            return this
        }

        fun setSession(session: String?): Builder {
            this.session = session
            return this
        }

        @Throws(RequestException::class)
        fun build(): ExternalRareVoucherAvailabilityRequest {
            // The api key is checked before the session, so if both are missing the error names
            // the api key.
            val key = apiKey ?: throw RequestException("ApiKey cannot be null")
            val s = session ?: throw RequestException("Session cannot be null")

            return ExternalRareVoucherAvailabilityRequest(key, s)
        }
    }
}
