/*
 * Requests the user's v6 credits history from a fixed path and collects the creditHistories array
 * into CreditsSummaryV6 objects. The request can be built directly or through Builder, which
 * checks that the api key, session and language are all set before constructing it.
 */
package com.obratia.networking.requests.v6

import android.util.Pair
import com.obratia.networking.NetworkConstants
import com.obratia.networking.R
import com.obratia.networking.data.catalog.CreditsSummaryV6
import com.obratia.networking.requests.BaseRequest
import org.json.JSONObject

/**
 * this retrieves the credits history of the user
 */
class CreditsHistoryRequest(
    apiKey: String,
    language: String,
    session: String
) :
    BaseRequest(apiKey, language) {

    companion object {
        val TAG: String = Companion::class.java.simpleName
    }

    init {
        // The Session header is added unconditionally.
        headers.add(Pair<String, String>("Session", session))
    }

    override fun getRequestType() = NetworkConstants.RequestType.CREDITS_HISTORY_V6.ordinal
    override fun buildUrl(nonce: String?): String =
        baseUrlV6 + appContext.getString(R.string.CREDITS_HISTORY_PATH)

    override fun createResponse(): BaseRequest.Response = CreditsHistoryResponse()

    class CreditsHistoryResponse : BaseRequest.Response() {
        val creditHistories = ArrayList<CreditsSummaryV6>()

        // A null object or a missing array leaves creditHistories empty. Because the list is
        // filled in place, a second parse appends to it.
        override fun onJsonParsed(jsonObj: JSONObject?) {
            val creditHistoriesArray = jsonObj?.optJSONArray("creditHistories")
            creditHistoriesArray?.let { array ->
                for (i in 0..array.length()) {
                    // optJSONObject gives null for any entry that is not an object, and such
                    // entries are skipped.
                    array.optJSONObject(i)?.let {
                        val cs = CreditsSummaryV6(it)
                        creditHistories.add(cs)
                    }
                }
            }
        }
    }

    /**
     * Each setter returns the same instance so calls can be chained. Passing null to any setter
     * makes build throw.
     */
    class Builder {
        private var apiKey: String? = null
        private var session: String? = null
        private var language: String? = null

        fun setApiKey(apiKey: String?): Builder {
            this.apiKey = apiKey
            return this
        }

        fun setLanguage(language: String?): Builder {
            this.language = language
            return this
        }

        fun setSession(session: String?): Builder {
            this.session = session
            return this
        }

        @Throws(RequestException::class)
        fun build(): CreditsHistoryRequest {

            // The checks run in this order, so with several values missing the exception names the
            // api key. The throwing elvis checks guarantee that the !! calls below cannot fail.
            apiKey ?: throw RequestException("ApiKey cannot be null")
            session ?: throw RequestException("Session cannot be null")
            language ?: throw RequestException("Language cannot be null")

            return CreditsHistoryRequest(apiKey!!, language!!, session!!)
        }
    }
}
