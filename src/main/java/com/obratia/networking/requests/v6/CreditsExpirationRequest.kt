/*
 * Fetches the v6 credits expiration data for a session and parses the creditDates array into
 * CreditsExpirationDateV6 entries. The URL is the v6 base plus a path resource, passed through
 * QueryUrlBuilder with no parameters added, and the call goes out with a Session header.
 */
package com.obratia.networking.requests.v6

import android.util.Pair
import com.obratia.networking.NetworkConstants
import com.obratia.networking.R
import com.obratia.networking.data.catalog.CreditsExpirationDateV6
import com.obratia.networking.requests.BaseRequest
import com.obratia.networking.NetworkHelper.QueryUrlBuilder
import java.util.Locale
import org.json.JSONObject

class CreditsExpirationRequest(
    apiKey: String,
    appLang: String,
    session: String
) :
    BaseRequest(apiKey, appLang) {

    private val TAG: String = CreditsExpirationRequest::class.java.simpleName

    init {
        // The header is always added, whatever value session holds.
        headers.add(Pair<String, String>("Session", session))
    }

    override fun buildUrl(nonce: String?): String? {

        val url = baseUrlV6 + String.format(
            Locale.ENGLISH,
            appContext.getString(R.string.CREDITS_EXPIRATION_PATH)
        )

        val creditsExpirationUrlBuilder = QueryUrlBuilder(url)

        return creditsExpirationUrlBuilder.build()
    }

    override fun getRequestType(): Int {
        return NetworkConstants.RequestType.CREDITS_EXPIRATION_V6.ordinal
    }

    override fun createResponse(): BaseRequest.Response {
        return CreditsExpirationResponse()
    }

    class CreditsExpirationResponse : BaseRequest.Response() {
        /**
         * The list is filled in place, so parsing twice on one response appends to it.
         */
        val creditDates = ArrayList<CreditsExpirationDateV6>()

        /**
         * jsonObj is non-null here. A missing creditDates array leaves creditDates empty.
         */
        override fun onJsonParsed(jsonObj: JSONObject) {

            val creditDatesJsonArray = jsonObj.optJSONArray(CREDIT_DATES_KEY)

            creditDatesJsonArray?.let { array ->
                for (i in 0 until array.length()) {
                    // Each entry, or null where the entry is not an object, is handed to
                    // CreditsExpirationDateV6 unchanged.
                    val cs = CreditsExpirationDateV6(array.optJSONObject(i))
                    creditDates.add(cs)
                }
            }
        }
        companion object {
            private const val CREDIT_DATES_KEY = "creditDates"
        }
    }
}
