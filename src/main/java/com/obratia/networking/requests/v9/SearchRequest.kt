/*
 * Builds a v9 search call that puts the search term in the URL path and the filters in the query
 * string, and parses the returned results into MediaItem2 objects. The init block copies the
 * constructor arguments into fields and URL-encodes the term once. buildUrl later formats that
 * encoded term into the URL template and appends the filters through QueryUrlBuilder.
 * createResponse supplies the SearchResponse that onJsonParsed fills.
 */
package com.obratia.networking.requests.v9

import com.obratia.networking.Logger2
import com.obratia.networking.NetworkConstants
import com.obratia.networking.NetworkHelper.QueryUrlBuilder
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest
import storage.MediaItem2
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

/**
 * Every argument after appLang has a default, so a caller can pass just the key and language and
 * the rest take the listed values.
 */
class SearchRequest(
    apiKey: String, appLang: String, search: String = "", pageSize: Int = 0, pageNumber: Int = 0,
    kids: Boolean = false, imax: Boolean = false, transactionTypes: String = "", svodCountryId: Int = 0,
    streamType: Int = 2, supportedCodecs: String = ""
) : BaseRequest(apiKey, appLang) {
    /**
     * This is a var because init first stores the raw term here and then overwrites it with the
     * encoded form.
     */
    private var query: String
    private val pageSize: Int
    private val pageNumber: Int
    private val kids: Boolean
    private val imaxOnly: Boolean
    private val transactionTypes: String
    private val svodCountryId: Int
    private val streamType: Int
    private val supportedCodecs: String
    private val tag: String

    override fun getRequestType(): Int {
        return NetworkConstants.RequestType.SEARCH_V9.ordinal
    }

    override fun buildUrl(nonce: String?): String {
        val queryUrlBuilder = QueryUrlBuilder(
            baseUrlV6 + String.format(
                Locale.ENGLISH,
                appContext.getString(R.string.search_v9_url), query
            )
        )
        // Each parameter name is read from a string resource, so the keys in the query string are
        // set by resources, not in this class.
        queryUrlBuilder
            .addParam(appContext.getString(R.string.param_page_size), pageSize)
            .addParam(appContext.getString(R.string.param_page_number), pageNumber)
            .addParam(appContext.getString(R.string.param_kids), kids)
            .addParam(appContext.getString(R.string.param_imax), imaxOnly)
            .addParam(appContext.getString(R.string.param_transaction_types), transactionTypes)
            .addParam(appContext.getString(R.string.param_svod_country_id), svodCountryId)
            .addParam(appContext.getString(R.string.param_stream_type), streamType)
            .addParam(appContext.getString(R.string.param_supported_codecs), supportedCodecs)
        return queryUrlBuilder.build()
    }

    override fun createResponse(): BaseRequest.Response {
        return SearchResponse()
    }

    class SearchResponse : BaseRequest.Response() {
        val results: ArrayList<MediaItem2>
        /**
         * Each call appends to results without clearing it. A missing or non-array "results" value
         * leaves the list as it was.
         */
        override fun onJsonParsed(jsonObj: JSONObject) {
            val resultsArray = jsonObj.optJSONArray(SEARCH_RESULTS_KEY)
            if (resultsArray != null) {
                val length = resultsArray.length()
                for (i in 0 until length) {
                    val resultJson = resultsArray.optJSONObject(i)
                    val item: MediaItem2 = MediaItem2(resultJson)
                    results.add(item)
                }
            }
        }

        companion object {
            private const val SEARCH_RESULTS_KEY = "results"
        }

        init {
            results = ArrayList()
        }
    }

    /**
     * Every property declared without an initializer is assigned here. For a term such as "rock &
     * roll", the stored query ends up as "rock%20%26%20roll".
     */
    init {
        this.query = search
        this.pageSize = pageSize
        this.pageNumber = pageNumber
        this.kids = kids
        imaxOnly = imax
        this.transactionTypes = transactionTypes
        this.svodCountryId = svodCountryId
        this.streamType = streamType
        this.supportedCodecs = supportedCodecs
        tag = SearchRequest::class.java.simpleName
        // The search term becomes part of the URL path, so it is URL-encoded here.
        try {
            // URLEncoder applies form encoding, so its "+" for a space is replaced with "%20" for the
            // path, and non-ASCII characters become UTF-8 percent escapes.
            this.query = URLEncoder.encode(query, "UTF-8").replace("+", "%20")
        } catch (e: UnsupportedEncodingException) {
            // If encoding fails, query keeps the raw term and construction carries on once the
            // error is logged.
            Logger2.logError(tag, e.message)
        }
    }
}
