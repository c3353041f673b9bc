/*
 * Fetches the regions of one country: a GET carrying the Session header, whose path embeds the
 * country code. The response maps the JSON "regions" array to Region code and name pairs.
 */
package com.obratia.networking.requests.v6

import android.util.Pair
import com.obratia.networking.NetworkConstants.RequestType
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale

class RegionsRequest(
    apiKey: String,
    appLanguage: String,
    session: String,
    countryCode: String
) : BaseRequest(apiKey, appLanguage) {
    /**
     * @return String
     */
    val countryCode: String

    init {
        this.countryCode = countryCode
        httpMethod = "GET"
        headers.add(Pair("Session", session))
    }

    /**
     * The R.string.T3 resource is used as a format pattern with countryCode as its argument, under
     * Locale.ENGLISH so formatting does not vary with device locale; the nonce argument is unused.
     */
    public override fun buildUrl(nonce: String?): String {
        var url = StringBuilder()
        url.append(baseUrlV6)
            .append(
                String.format(
                    Locale.ENGLISH,
                    appContext.getString(R.string.T3),
                    countryCode
                )
            )
        return url.toString()
    }

    override fun getRequestType(): Int {
        return RequestType.GET_REGIONS.ordinal
    }

    override fun createResponse(): BaseRequest.Response? {
        return RegionsResponse()
    }

    class RegionsResponse : BaseRequest.Response() {
        var regions: ArrayList<Region>?

        override fun onJsonParsed(json: JSONObject?) {
            try {
                val jArray = json?.optJSONArray("regions")

                // A missing or empty array leaves regions null; a missing code or name becomes an
                // empty string through optString.
                if (jArray != null && jArray.length() > 0) {
                    val temp = ArrayList<Region>()
                    for (i in 0 until jArray.length()) {
                        val jObj = jArray.getJSONObject(i)
                        val regionCode = jObj.optString("code")
                        val region = jObj.optString("name")
                        temp.add(Region(regionCode, region))
                    }

                    // Published only once all elements parse; a non-object element throws inside
                    // the loop, is caught below, and regions stays null.
                    regions = temp
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        init {
            regions = null
        }
    }

    data class Region(var code: String, var name: String)
}
