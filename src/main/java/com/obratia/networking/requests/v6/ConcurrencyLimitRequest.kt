/*
 * Builds a v6 request for the concurrency limits of one or more transaction types and parses the
 * reply into ConcurrencyLimit objects. The route chosen at construction drives three methods
 * together: buildUrl picks the path and, for USER_TRANSACTIONS, switches to POST; getBody sends
 * the types as a JSON array only on that route; and createResponse picks a single-limit parser for
 * DEFAULT and USER and a list parser otherwise. buildUrl must run before the request is sent,
 * because that is where POST is set.
 */
package com.obratia.networking.requests.v6

import android.util.Pair
import com.obratia.networking.NetworkConstants
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest
import com.obratia.networking.NetworkHelper.QueryUrlBuilder
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * This request is for getting the concurrency limit details for transaction types.
 *
 * The USER_TRANSACTIONS route is a POST whose body is the JSON array of the transaction types.
 */
class ConcurrencyLimitRequest(
    private val requestRoute: TransactionRoute,
    apiKey: String,
    appLanguage: String,
    session: String = "",
    private val transactionTypes: ArrayList<Int>
) : BaseRequest(apiKey, appLanguage) {

    /**
     * DEFAULT and USER address one type, the first in the list, while the two _TRANSACTIONS routes
     * carry the whole list.
     */
    enum class TransactionRoute {
        DEFAULT, DEFAULT_TRANSACTIONS, USER, USER_TRANSACTIONS
    }

    companion object {
        private const val TRANSACTION_TYPES_KEY = "transactionTypes"
        private const val DETAILS_KEY = "details"
        private const val TRANSACTION_TYPE_KEY = "transactionType"
        private const val STREAM_KEY = "stream"
        private const val DOWNLOAD_KEY = "download"
        private const val STREAMS_AVAILABLE_KEY = "streamsAvailable"
        private const val DOWNLOADS_AVAILABLE_KEY = "downloadsAvailable"
        private const val GLOBAL_STREAMS_KEY = "globalStreams"
    }

    init {
        // An empty session, which is the default, adds no Session header.
        if (session.isNotEmpty()) headers.add(Pair<String, String>("Session", session))
    }

    @Throws(RequestException::class)
    override fun buildUrl(nonce: String?): String? {

        // Every route reads the list, and DEFAULT and USER index element 0, so an empty list is
        // rejected here rather than failing later with an index error.
        if (transactionTypes.isNullOrEmpty()) {
            throw RequestException("TransactionTypes cannot be empty")
        }

        return when (requestRoute) {
            TransactionRoute.DEFAULT -> {
                // Only the first type is used, and any further entries are ignored on this route.
                val transactionType = transactionTypes[0]
                StringBuilder(baseUrlV6).append(String.format(
                    Locale.ENGLISH,
                    appContext.getString(R.string.CONCURRENCY_LIMIT_FORMAT),
                    transactionType
                )).toString()
            }
            TransactionRoute.DEFAULT_TRANSACTIONS -> {
                val urlBuilder = QueryUrlBuilder(
                    baseUrlV6 + appContext.getString(R.string.CONCURRENCY_LIMIT_TRANSACTIONS_PATH),
                )
                // All types go into one comma-joined parameter, so [3, 7] gives
                // transactionTypes=3,7 before whatever encoding the builder applies.
                urlBuilder.addParam(TRANSACTION_TYPES_KEY, transactionTypes.joinToString(separator = ","))
                urlBuilder.build()
            }
            TransactionRoute.USER -> {
                val transactionType = transactionTypes[0]
                StringBuilder(baseUrlV6).append(String.format(
                    Locale.ENGLISH,
                    appContext.getString(R.string.CONCURRENCY_LIMIT_USER_FORMAT),
                    transactionType
                )).toString()
            }
            else -> {
                // Because the method is set inside URL building, the request becomes a POST only
                // after buildUrl has run. The types then travel in the body from getBody, not in
                // the URL.
                httpMethod = "POST"
                StringBuilder(baseUrlV6 + appContext.getString(R.string.CONCURRENCY_LIMIT_PATH))
                    .toString()
            }
        }
    }

    override fun getBody(): String? {
        if (requestRoute == TransactionRoute.USER_TRANSACTIONS) {
            // For types [3, 7] the body is the string [3,7].
            val jsonArray = JSONArray()
            transactionTypes.forEach {
                jsonArray.put(it)
            }

            return jsonArray.toString()
        }
        // Every other route falls back to the base body.
        return super.getBody()
    }

    override fun getRequestType() = NetworkConstants.RequestType.CONCURRENCY_LIMIT_REQUEST_V6.ordinal

    override fun createResponse(): BaseRequest.Response {
        // This mirrors the routes in buildUrl: the single-type routes get a parser bound to the
        // first type, and the rest expect a details array.
        return if (requestRoute == TransactionRoute.DEFAULT || requestRoute == TransactionRoute.USER) {
            val transactionType = transactionTypes[0]
            SingleConcurrencyLimitResponse(transactionType)
        } else MultipleConcurrencyLimitResponse()
    }

    class SingleConcurrencyLimitResponse(val transactionType: Int) : BaseRequest.Response() {
        var concurrencyLimit: ConcurrencyLimit? = null

        override fun onJsonParsed(jsonObj: JSONObject?) {
            super.onJsonParsed(jsonObj)

            // jsonObj may be null. In that case the limit keeps its defaults, but transactionType
            // still comes from the request.
            concurrencyLimit = ConcurrencyLimit(transactionType, jsonObj)
        }
    }

    class MultipleConcurrencyLimitResponse : BaseRequest.Response() {
        var concurrencyLimits = ArrayList<ConcurrencyLimit>()

        override fun onJsonParsed(jsonObj: JSONObject?) {
            super.onJsonParsed(jsonObj)

            // The list is reset so that a repeated parse does not append to earlier results. A
            // missing details array leaves it empty.
            concurrencyLimits = ArrayList()
            jsonObj?.optJSONArray(DETAILS_KEY)?.let { detailsArray ->
                for (i in 0 until detailsArray.length()) {
                    // getJSONObject throws if an entry is not an object, unlike the lenient opt
                    // calls used elsewhere.
                    val obj = detailsArray.getJSONObject(i)
                    // transactionType is left at 0, so each limit reads its own type from its
                    // entry.
                    concurrencyLimits.add(ConcurrencyLimit(concurrencyLimitJsonObj = obj))
                }
            }
        }
    }

    /**
     * Each field falls back to the opt default of false or 0 when its key is missing or the object
     * is null.
     */
    class ConcurrencyLimit(
        var transactionType: Int = 0,
        concurrencyLimitJsonObj: JSONObject?
    ) {
        var streamEnabled = false
        var downloadEnabled = false
        var streamsAvailable = 0
        var downloadsAvailable = 0
        var globalStreams = false

        init {
            concurrencyLimitJsonObj?.let { jsonObj ->
                if (transactionType == 0) {
                    transactionType = jsonObj.optInt(TRANSACTION_TYPE_KEY)
                }
                streamEnabled = jsonObj.optBoolean(STREAM_KEY)
                downloadEnabled = jsonObj.optBoolean(DOWNLOAD_KEY)
                streamsAvailable = jsonObj.optInt(STREAMS_AVAILABLE_KEY)
                downloadsAvailable = jsonObj.optInt(DOWNLOADS_AVAILABLE_KEY)
                globalStreams = jsonObj.optBoolean(GLOBAL_STREAMS_KEY)
            }
        }
    }
}
