/*
 * Requests the v9 watchlist URL with a Session header and no language, and parses a playlist id
 * and a list of parent product ids from the reply. Builder rejects a missing key or session before
 * the constructor runs. The init block at the end adds the header, and createResponse supplies the
 * WatchlistResponse that onJsonParsed fills.
 */
package com.obratia.networking.requests.v9

import android.util.Pair
import com.obratia.networking.NetworkConstants
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest
import org.json.JSONObject

/**
 * Passes null as the language to BaseRequest.
 */
class WatchlistRequest(apiKey: String, session: String) : BaseRequest(apiKey, null) {
    override fun getRequestType(): Int {
        return NetworkConstants.RequestType.WATCHLIST_V9.ordinal
    }

    override fun buildUrl(nonce: String?): String {
        return baseUrlV6 + appContext.getString(R.string.watchlist_v9_url)
    }

    override fun createResponse(): BaseRequest.Response {
        return WatchlistResponse()
    }

    class WatchlistResponse() : BaseRequest.Response() {
        var playlistId: String = ""
        var parentProductIds: ArrayList<Int> = ArrayList()
        /**
         * A null object leaves the defaults, an empty id and an empty list. getString throws
         * JSONException when "playlistId" is missing, and getInt does the same for an entry that
         * can't be read as an int.
         */
        override fun onJsonParsed(jsonObj: JSONObject?) {
            if (jsonObj != null) {
                playlistId = jsonObj.getString("playlistId")
                val idArray = jsonObj.optJSONArray("parentProductIds")
                // A missing or non-array "parentProductIds" value gives an empty list, so each
                // non-null parse replaces the field with a new list.
                val productIds: ArrayList<Int> = if (idArray != null) {
                    val length = idArray.length()
                    val productIds: ArrayList<Int> = ArrayList()
                    for (i in 0 until length) {
                        productIds.add(idArray.getInt(i))
                    }
                    productIds
                } else {
                    ArrayList()
                }
                parentProductIds = productIds
            }
        }
    }

    class Builder {
        private var apiKey: String? = null
        private var session: String? = null
        fun withApiKey(apiKey: String?): Builder {
            this.apiKey = apiKey
            return this
        }

        fun withSession(session: String?): Builder {
            this.session = session
            return this
        }

        @Throws(BaseRequest.RequestException::class)
        fun build(): WatchlistRequest {
            val apiKey = this.apiKey
            val session = this.session
            // Only the key and session are checked, since this builder takes no language.
            if (apiKey == null) {
                throw BaseRequest.RequestException("ApiKey cannot be null")
            } else if (session == null) {
                throw BaseRequest.RequestException("Session cannot be null")
            }
            return WatchlistRequest(apiKey, session)
        }
    }

    companion object {
        // Simple name of this companion class.
        private val tag = Companion::class.java.simpleName
        fun getTag(): String {
            return tag
        }
    }

    init {
        headers.add(Pair("Session", session))
    }
}
