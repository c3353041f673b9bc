/*
 * Fetches the country list: the request issues a GET with a Session header to a v6 path, and its
 * response turns the JSON "countries" array into Country records. The networking layer calls
 * buildUrl and createResponse, then passes the parsed JSON to onJsonParsed on the returned
 * response.
 */
package com.obratia.networking.requests.v6

import android.util.Pair
import com.obratia.networking.NetworkConstants.RequestType
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale

class CountriesRequest : BaseRequest {
    /**
     * Build the parameters for [CountriesRequest].
     * @param apiKey String
     * @param appLanguage String
     * @param session String
     */
    internal constructor(apiKey: String, appLanguage: String, session: String) : super(apiKey, appLanguage) {
        httpMethod = "GET"
        headers.add(Pair("Session", session))
    }

    /**
     * The nonce argument is not used; the path comes entirely from the R.string.H3 resource,
     * formatted under Locale.ENGLISH so the result does not vary with device locale.
     */
    public override fun buildUrl(nonce: String?): String {
        var url = StringBuilder()
        url.append(baseUrlV6)
            .append(
                String.format(
                    Locale.ENGLISH,
                    appContext.getString(R.string.H3)
                )
            )
        return url.toString()
    }

    override fun getRequestType(): Int {
        return RequestType.GET_COUNTRIES.ordinal
    }

    override fun createResponse(): BaseRequest.Response? {
        return CountriesResponse()
    }

    class CountriesResponse : BaseRequest.Response() {
        var countries: ArrayList<Country>?

        override fun onJsonParsed(json: JSONObject?) {
            try {
                val jArray =
                    json?.optJSONArray("countries")

                // A missing, non-array or empty "countries" value leaves countries null rather
                // than an empty list. Absent fields become empty strings through optString, so
                // {"code":"FR","name":"France"} yields Country("FR", "France", "").
                if (jArray != null && jArray.length() > 0) {
                    val temp = ArrayList<Country>()

                    for (i in 0 until jArray.length()) {
                        val jObj = jArray.getJSONObject(i)
                        val countryCode = jObj.optString("code")
                        val country = jObj.optString("name")
                        val alpha3Code = jObj.optString("alpha3Code")
                        temp.add(Country(countryCode, country, alpha3Code))
                    }

                    // Assigned only after every element parses; if getJSONObject throws on a
                    // non-object element, the partial list is dropped and countries stays null.
                    countries = temp
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        init {
            countries = null
        }
    }

    data class Country(var code: String, var name: String, var alpha3Code: String)
}
