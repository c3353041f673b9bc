/*
 * Builds the v6 request for external voucher availability, a fixed path under the v6 base sent
 * with a Session header and a null language. Builder gathers the api key and session and throws
 * RequestException when either is unset.
 */
package com.obratia.networking.requests.v6

import android.util.Pair
import com.obratia.networking.NetworkConstants
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest

class ExternalVoucherAvailabilityRequest(
    apiKey: String,
    session: String
) : BaseRequest(apiKey, null) {

    companion object {
        val TAG: String = Companion::class.java.simpleName
    }

    init {
        // The header is added for every instance, whatever value session holds.
        headers.add(Pair<String, String>("Session", session))
    }

    override fun getRequestType(): Int =
        NetworkConstants.RequestType.EXTERNAL_VOUCHER_AVAILABILITY_V6.ordinal

    /**
     * The URL has no parameters, and the nonce is not used.
     */
    override fun buildUrl(nonce: String?): String =
        baseUrlV6 + appContext.getString(R.string.EXTERNAL_VOUCHER_AVAILABILITY_PATH)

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
        fun build(): ExternalVoucherAvailabilityRequest {
            // The elvis checks run in order, so a missing api key is reported even when the
            // session is missing too.
            val key = apiKey ?: throw RequestException("ApiKey cannot be null")
            val s = session ?: throw RequestException("Session cannot be null")

            return ExternalVoucherAvailabilityRequest(key, s)
        }
    }
}
