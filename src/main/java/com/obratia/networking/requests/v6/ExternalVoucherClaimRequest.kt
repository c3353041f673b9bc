/*
 * Builds the v6 request that claims an external voucher for a session. It is a POST to a fixed
 * path under the v6 base, with a Session header and a null language. Builder checks that the api
 * key and session are set before constructing it.
 */
package com.obratia.networking.requests.v6

import android.util.Pair
import com.obratia.networking.NetworkConstants
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest

class ExternalVoucherClaimRequest(
    apiKey: String,
    session: String
) : BaseRequest(apiKey, null) {

    companion object {
        val TAG: String = Companion::class.java.simpleName
    }

    init {
        headers.add(Pair<String, String>("Session", session))
        // POST is fixed at construction, so unlike routes that switch inside buildUrl, the method
        // is correct before any URL is built.
        httpMethod = "POST"
    }

    override fun getRequestType(): Int =
        NetworkConstants.RequestType.EXTERNAL_VOUCHER_CLAIM_V6.ordinal

    /**
     * The path is fixed, with no query parameters, and the nonce is ignored.
     */
    override fun buildUrl(nonce: String?): String =
        baseUrlV6 + appContext.getString(R.string.EXTERNAL_VOUCHER_CLAIM_PATH)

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
        fun build(): ExternalVoucherClaimRequest {
            // The api key is validated first, so it is the one reported when both values are
            // absent.
            val key = apiKey ?: throw RequestException("ApiKey cannot be null")
            val s = session ?: throw RequestException("Session cannot be null")

            return ExternalVoucherClaimRequest(key, s)
        }
    }
}
