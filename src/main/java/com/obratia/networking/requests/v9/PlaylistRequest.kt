/*
 * Builds the v9 request for the items of one playlist and parses the reply into MediaItem2
 * objects. Builder checks the required values and passes everything to the shared PlaylistRequest
 * superclass constructor, keeping only orientation in this class. buildUrl chooses the consumer or
 * shared items path from isConsumerPlaylist and appends it to baseUrlV6. It then adds query
 * parameters through QueryUrlBuilder, leaving out those whose values are unset. PlaylistResponse
 * empties its list on every parse and refills it from the products array.
 */
package com.obratia.networking.requests.v9

import com.obratia.networking.Logger2
import com.obratia.networking.NetworkConstants
import com.obratia.networking.NetworkConstants.RequestType
import com.obratia.networking.NetworkHelper
import com.obratia.networking.NetworkHelper.QueryUrlBuilder
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest.RequestException
import com.obratia.networking.requests.BaseRequest.Response
import media.MediaItem2
import java.util.ArrayList
import java.util.Locale
import org.json.JSONObject

/**
 * Every parameter except orientation goes to the superclass, whose properties buildUrl reads.
 * orientation defaults to 0, which buildUrl treats as nothing to send.
 */
class PlaylistRequest(
    apikey: String,
    language: String,
    session: String?,
    playlistId: String,
    pageSize: Int?,
    pageNumber: Int?,
    isConsumerPlaylist: Boolean,
    isKidFriendly: Boolean?,
    isImaxSupported: Boolean?,
    transactionFilters: String,
    svodCountryId: Int,
    streamType: Int,
    supportedCodecs: String,
    val orientation: Int = 0
) : com.obratia.networking.requests.PlaylistRequest(
    apikey,
    language, session, playlistId, pageSize, pageNumber, isConsumerPlaylist, isKidFriendly, isImaxSupported,
    transactionFilters, svodCountryId, streamType, supportedCodecs
) {
    override fun createResponse(): Response {
        return PlaylistResponse()
    }

    /**
     * The nonce is not used. Example: a shared playlist with pageSize 20, pageNumber null,
     * kidFriendly true, imaxSupported null and orientation 0 gets the shared items path plus
     * kid-friendly, transaction filters, SVOD country, stream type and supported codecs
     * parameters. It gets no paging, IMAX or orientation parameters.
     */
    override fun buildUrl(nonce: String): String {
        val url = StringBuilder()

        url.append(baseUrlV6)

        val urlEnd: String

        // The playlist id is formatted with Locale.ENGLISH into whichever template matches, so the
        // device locale does not change the path.
        if (isConsumerPlaylist) {
            urlEnd = String.format(
                Locale.ENGLISH,
                appContext.getString(R.string.url_playlist_consumer_items),
                playlistId
            )
        } else {
            urlEnd = String.format(
                Locale.ENGLISH,
                appContext.getString(R.string.url_playlist_shared_items),
                playlistId
            )
        }

        url.append(urlEnd)


        // Only the path built above is passed to QueryUrlBuilder; the parameters are then added in
        // the order below.
        val urlBuilder = QueryUrlBuilder(url.toString())

        // Paging is only added when both size and number are known
        val size = pageSize
        val number = pageNumber
        if (size != null && number != null) {
            urlBuilder.addParam(appContext.getString(R.string.param_page_size), size)
            urlBuilder.addParam(appContext.getString(R.string.param_page_number), number)
        }

        // A local copy can be smart-cast to non-null after the check; a property generally cannot
        // be when it is mutable, open or from another module.
        val kidFriendlyValue = kidFriendly
        if (kidFriendlyValue != null) {
            urlBuilder.addParam(appContext.getString(R.string.param_kid_friendly), kidFriendlyValue)
        }

        val imaxValue = imaxSupported
        if (imaxValue != null) {
            urlBuilder.addParam(appContext.getString(R.string.param_imax_supported), imaxValue)
        }

        // These four parameters are always sent: the Builder requires transaction filters, SVOD
        // country id and stream type, and supported codecs has a default.
        urlBuilder.addParam(appContext.getString(R.string.param_transaction_filters), transactionFilters)
        urlBuilder.addParam(appContext.getString(R.string.param_svod_country_id), svodCountryId)

        urlBuilder.addParam(appContext.getString(R.string.param_stream_type), streamType)
        urlBuilder.addParam(appContext.getString(R.string.param_supported_codecs), supportedCodecs);

        // 0 means no orientation; any other value, negatives included, is sent.
        if (orientation != 0) {
            urlBuilder.addParam(appContext.getString(R.string.param_orientation), orientation)
        }
        return urlBuilder.build()
    }

    /**
     * The value is the ordinal of PLAYLIST_V9, so reordering RequestType's constants changes the
     * number returned.
     */
    override fun getRequestType(): Int {
        return RequestType.PLAYLIST_V9.ordinal
    }

    /**
     * apiKey, language, playlistId, svodCountryId, transaction types and stream type must be set
     * before build. Page size and number, kid-friendly, IMAX, session and orientation may stay
     * null, and isConsumerPlaylist defaults to false.
     */
    class Builder {
        private var apiKey: String? = null
        private var appLanguage: String? = null

        private var session: String? = null
        private var isConsumerPlaylist: Boolean = false
        private var playlistId: String? = null
        private var kidFriendly: Boolean? = null
        private var pageSize: Int? = null
        private var pageNumber: Int? = null
        private var streamType: Int? = null
        private var svodCountryId: Int? = null
        private var transactionTypes: String? = null
        private var imaxSupported: Boolean? = null

        /**
         * This is the codec list used unless a codec setter gets a non-empty list.
         */
        private var supportedCodecs: String =
            NetworkHelper.joinStrings(NetworkConstants.DEFAULT_VALUES)
        private var orientation: Int? = null

        /**
         * The checks run in this order, so the first missing value is the one named in the
         * exception.
         */
        @Throws(RequestException::class)
        fun build(): PlaylistRequest {
            val key: String
            if (apiKey != null) {
                key = apiKey as String
            } else {
                throw RequestException(
                    "ApiKey cannot be null"
                )
            }

            val lang: String
            if (appLanguage != null) {
                lang = appLanguage as String
            } else {
                throw RequestException(
                    "AppLang cannot be null"
                )
            }

            val playlist: String
            if (playlistId != null) {
                playlist = playlistId as String
            } else {
                throw RequestException(
                    "PlaylistId cannot be null"
                )
            }

            val svodId: Int
            if (svodCountryId != null) {
                svodId = svodCountryId as Int
            } else {
                throw RequestException(
                    "Svod Country Id cannot be null"
                )
            }

            val transactionTypes: String
            if (this.transactionTypes != null) {
                transactionTypes = this.transactionTypes as String
            } else {
                throw RequestException(
                    "Transaction types cannot be null"
                )
            }

            val sType: Int
            if (streamType != null) {
                sType = streamType as Int
            } else {
                throw RequestException(
                    "Stream type cannot be null"
                )
            }

            // An orientation never set becomes 0, which buildUrl leaves out of the query.
            return PlaylistRequest(
                key,
                lang, session, playlist, pageSize, pageNumber, isConsumerPlaylist, kidFriendly,
                imaxSupported, transactionTypes, svodId, sType, supportedCodecs, orientation ?: 0
            )
        }

        fun setApiKey(apiKey: String?): Builder {
            this.apiKey = apiKey
            return this
        }

        fun setImaxSupported(supportImax: Boolean): Builder {
            this.imaxSupported = supportImax
            return this
        }

        fun setConsumerPlaylist(consumerPlaylist: Boolean): Builder {
            this.isConsumerPlaylist = consumerPlaylist
            return this
        }

        fun setKidFriendly(kidFriendly: Boolean): Builder {
            this.kidFriendly = kidFriendly
            return this
        }

        fun setLanguage(language: String?): Builder {
            this.appLanguage = language
            return this
        }

        fun setOrientation(orientation: Int): Builder {
            this.orientation = orientation
            return this
        }

        fun setPageNumber(pageNumber: Int): Builder {
            this.pageNumber = pageNumber
            return this
        }

        fun setPageSize(pageSize: Int): Builder {
            this.pageSize = pageSize
            return this
        }

        fun setPlaylistId(playlistId: String?): Builder {
            this.playlistId = playlistId
            return this
        }

        fun setSession(session: String?): Builder {
            this.session = session
            return this
        }

        fun setStreamType(streamType: Int): Builder {
            this.streamType = streamType
            return this
        }


        /**
         * An empty list is ignored, keeping the default or previously set codecs. The Int and
         * String setters write the same field, so the last non-empty call wins.
         */
        fun setSupportedCodecs(supportedCodecs: List<Int>): Builder {
            if (!supportedCodecs.isEmpty()) {
                this.supportedCodecs = NetworkHelper.joinIntegers(supportedCodecs)
            }
            return this
        }

        fun setSupportedCodecStrings(supportedCodecs: List<String>): Builder {
            if (!supportedCodecs.isEmpty()) {
                this.supportedCodecs = NetworkHelper.joinStrings(supportedCodecs)
            }
            return this
        }

        fun setSvodCountryId(svodCountryId: Int): Builder {
            this.svodCountryId = svodCountryId
            return this
        }

        /**
         * An empty list leaves transactionTypes as it was. If nothing was set before, build then
         * throws "Transaction types cannot be null". As with codecs, the Int and String setters
         * write the same field.
         */
        fun setTransactionTypes(transactionTypes: List<Int>): Builder {
            if (!transactionTypes.isEmpty()) {
                this.transactionTypes = NetworkHelper.joinIntegers(transactionTypes)
            }
            return this
        }

        fun setTransactionTypeStrings(transactionTypes: List<String>): Builder {
            if (!transactionTypes.isEmpty()) {
                this.transactionTypes = NetworkHelper.joinStrings(transactionTypes)
            }
            return this
        }
    }

    class PlaylistResponse : Response() {

        private val items = ArrayList<MediaItem2>()

        /**
         * The list is cleared first so a reused response holds only the latest reply. On a null
         * object or a missing products array it stays empty and a warning is logged.
         */
        override fun onJsonParsed(jsonObj: JSONObject?) {
            // Reset list
            items.clear()

            if (jsonObj != null) {
                // Parse the JSON response
                val products = jsonObj.optJSONArray(KEY_PRODUCTS)
                if (products != null) {
                    val len = products.length()
                    for (i in 0..<len) {
                        // optJSONObject skips entries that are not objects; each object is passed
                        // whole to the MediaItem2 constructor.
                        val productJson = products.optJSONObject(i)
                        if (productJson != null) {
                            val item = MediaItem2(productJson)
                            items.add(item)
                        }
                    }
                } else {
                    Logger2.logWarning(tag, "parseResponse() - Json Array could not be retrieved");
                }
            } else {
                Logger2.logWarning(tag, "parseResponse() - Json Object could not be retrieved");
            }
        }

        /**
         * Get the retrieved items
         * @return ArrayList or empty if any errors occurred
         */
        fun getItemsList(): ArrayList<MediaItem2> {
            // Returns the live list, not a copy, so a later onJsonParsed call clears and refills
            // what callers already hold.
            return items
        }
    }

    companion object {
        /**
         * tag is a getter over TAG, so it can be declared first without reading TAG before TAG is
         * initialised.
         */
        val tag: String
            get() = TAG
        private val TAG: String = PlaylistRequest::class.java.simpleName
    }
}
