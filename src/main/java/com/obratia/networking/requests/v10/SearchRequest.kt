/*
 * Searches the catalogue for a term and collects the results as MediaItem2 objects. The
 * constructor URL-encodes the term once and adds the session as a "Session" header instead of
 * putting it in the URL. buildUrl formats the encoded term into the SEARCH_URL path and always
 * appends every filter parameter, including defaults. SearchResponse reads the "results" array
 * into a list.
 */
package com.obratia.networking.requests.v10

import android.util.Pair
import com.obratia.networking.Logger2
import com.obratia.networking.NetworkConstants
import com.obratia.networking.NetworkHelper
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest
import storage.MediaItem2
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

/**
 * Every parameter after session has a default. Because buildUrl sends all of them, a default such
 * as pageSize 0 is sent as is rather than left out.
 */
class SearchRequest(
    apiKey: String, appLang: String, session: String,
    search: String = "",
    private val pageSize: Int = 0,
    private val pageNumber: Int = 0,
    private val kids: Boolean = false,
    private val imax: Boolean = false,
    private val transactionTypes:String = "",
    private val svodCountryId:Int = 0,
    private val streamType:Int = 2,
    private val supportedCodecs:String = ""
) : BaseRequest(apiKey, appLang) {

    /**
     * Used only when encoding the term fails.
     */
    private val tag: String = SearchRequest::class.java.simpleName
    /**
     * After init this holds the encoded term, which is the value formatted into the URL.
     */
    private var search = search
    init {
        // headers comes from BaseRequest. The session travels in that header, not in the URL.
        headers.add(Pair("Session", session))

        try {
            // The term is encoded once, here, before being formatted into the URL path; form
            // encoding's "+" for a space is replaced with "%20" for the path. Encoding it again
            // would escape the escapes, e.g. "a b" becomes "a%20b" and then "a%2520b".
            this.search = URLEncoder.encode(search, "UTF-8").replace("+", "%20")

        } catch (e: UnsupportedEncodingException) {
            // On failure the unencoded term is kept and used in the URL.
            Logger2.logError(tag, e.message)
        }
    }

    /**
     * The nonce is unused. Parameters are appended in a fixed order whatever their values.
     */
    override fun buildUrl(nonce: String?): String {
        val urlBuilder = StringBuilder(baseUrlV6)
        val searchQuery = String.format(
            Locale.ENGLISH,
            appContext.getString(R.string.SEARCH_URL),
            search
        )
        return NetworkHelper.QueryUrlBuilder(urlBuilder.append(searchQuery).toString())
            .addParam(appContext.getString(R.string.PAGE_SIZE), pageSize)
            .addParam(appContext.getString(R.string.PAGE_NUMBER), pageNumber)
            .addParam(appContext.getString(R.string.IS_KID_FRIENDLY), kids)
            .addParam(appContext.getString(R.string.IS_IMAX_SUPPORTED), imax)
            .addParam(appContext.getString(R.string.TRANSACTION_FILTER), transactionTypes)
            .addParam(appContext.getString(R.string.SVOD_COUNTRY_ID), svodCountryId)
            .addParam(appContext.getString(R.string.STREAM_TYPE), streamType)
            .addParam(appContext.getString(R.string.SUPPORTED_CODECS), supportedCodecs).build()
    }

    override fun getRequestType(): Int = NetworkConstants.RequestType.SEARCH_V10.ordinal

    override fun createResponse(): BaseRequest.Response = SearchResponse()

    class SearchResponse : BaseRequest.Response() {
        // Parsing does not clear this list, so a second parse on the same response adds to the
        // earlier results.
        val results = ArrayList<MediaItem2>()

        override fun onJsonParsed(jsonObj: JSONObject) {
            val jsonArray = jsonObj.optJSONArray(RESULTS_KEY)

            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    val item = jsonArray.optJSONObject(i)
                    // Each array entry is handed to MediaItem2 in order, so the list follows the
                    // server's ordering.
                    results.add(MediaItem2(item))
                }
            }
        }
        companion object {

            /**
             * The JSON key that holds the search results array.
             */
            private const val RESULTS_KEY = "results"
        }
    }
}
