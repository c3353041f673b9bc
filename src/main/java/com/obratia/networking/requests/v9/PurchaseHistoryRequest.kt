/*
 * Points the purchase history call at the v9 URL and request type, keeping everything else from
 * the v8 request it extends, and adds a builder that checks its inputs. Each with method on
 * Builder stores one value and returns the same Builder for chaining. build then turns the stored
 * values into a request.
 */
package com.obratia.networking.requests.v9

import com.obratia.networking.NetworkConstants
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest

class PurchaseHistoryRequest(apiKey: String, language: String, session: String) : com.obratia.networking.requests.v8.PurchaseHistoryRequest(apiKey, language, session) {
    override fun getRequestType(): Int {
        return NetworkConstants.RequestType.GET_PAYMENTS_PURCHASE_HISTORY_V9.ordinal
    }

    override fun buildUrl(nonce: String?): String {
        return baseUrlV6 + appContext.getString(R.string.purchase_history_v9_url)
    }

    class Builder {
        private var apiKey: String? = null
        private var language: String? = null
        private var session: String? = null
        fun withApiKey(apiKey: String?): Builder {
            this.apiKey = apiKey
            return this
        }

        fun withLanguage(language: String?): Builder {
            this.language = language
            return this
        }

        fun withSession(session: String?): Builder {
            this.session = session
            return this
        }

        @Throws(BaseRequest.RequestException::class)
        fun build(): PurchaseHistoryRequest {
            // Copying the properties into locals lets the null checks smart-cast them to non-null
            // String for the constructor call.
            val apiKey = this.apiKey
            val session = this.session
            val language = this.language
            // The checks run in the order apiKey, session, language, so when several are missing
            // only the first is reported.
            if (apiKey == null) {
                throw BaseRequest.RequestException("ApiKey cannot be null")
            } else if (session == null) {
                throw BaseRequest.RequestException("Session cannot be null")
            } else if (language == null) {
                throw BaseRequest.RequestException("Language cannot be null")
            }
            return PurchaseHistoryRequest(apiKey, language, session)
        }
    }
}
