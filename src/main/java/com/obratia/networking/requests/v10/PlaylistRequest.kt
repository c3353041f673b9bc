/*
 * Builds the URL for one page of a playlist and parses the returned products into MediaItem2
 * objects. buildUrl picks one of three path templates from the inherited session and consumer
 * flag. It then appends query parameters: optional ones only when set, required ones always, and
 * orientation only when it is non-zero. Most values are inherited from the base playlist request;
 * this class adds orientation. Builder collects every value, turns lists into joined strings, and
 * validates the required fields in build(). PlaylistResponse is created through createResponse and
 * refilled on each parse.
 */
package com.obratia.networking.requests.v10


import com.obratia.networking.requests.BaseRequest
import com.obratia.networking.Logger2
import com.obratia.networking.NetworkConstants
import com.obratia.networking.NetworkHelper
import com.obratia.networking.R
import com.obratia.networking.requests.PlaylistRequest as BasePlaylistRequest
import model.MediaItem2
import org.json.JSONObject
import java.util.Locale

/**
 * orientation defaults to 0, which buildUrl treats as "not sent".
 */
class PlaylistRequest(
    apikey: String,
    language: String,
    session: String,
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
) : BasePlaylistRequest(
    apikey,
    language,
    session,
    playlistId,
    pageSize,
    pageNumber,
    isConsumerPlaylist,
    isKidFriendly,
    isImaxSupported,
    transactionFilters,
    svodCountryId,
    streamType,
    supportedCodecs
) {

    /**
     * The nonce is unused. The path depends on the session: a non-empty session with
     * isConsumerPlaylist uses PLAYLIST_CONSUMER_URL, a non-empty session without it uses
     * PLAYLIST_URL, and a null or empty session uses PLAYLIST_ANONYMOUS_URL.
     */
    override fun buildUrl(nonce: String?): String {

        val builder = StringBuilder(baseUrlV6)
        // Builder only rejects a null session, so an empty string still reaches this point and
        // selects the anonymous path.
        if (!NetworkHelper.isNullOrEmptyString(session)) {
            if (isConsumerPlaylist) {
                // Formatting with Locale.ENGLISH makes the path independent of the device's
                // locale.
                builder.append(
                    String.format(
                        Locale.ENGLISH,
                        appContext.getString(R.string.PLAYLIST_CONSUMER_URL),
                        playlistId
                    )
                )
            } else {
                builder.append(
                    String.format(
                        Locale.ENGLISH,
                        appContext.getString(R.string.PLAYLIST_URL),
                        playlistId
                    )
                )
            }
        } else {
            builder.append(
                String.format(
                    Locale.ENGLISH,
                    appContext.getString(R.string.PLAYLIST_ANONYMOUS_URL),
                    playlistId
                )
            )
        }

        val queryUrlBuilder = NetworkHelper.QueryUrlBuilder(builder.toString())
        // Paging is sent only when both values are set. For example, withPageSize(20) without
        // withPageNumber sends neither parameter.
        if (pageSize != null && pageNumber != null) {
            queryUrlBuilder.addParam(appContext.getString(R.string.PAGE_SIZE), pageSize!!)
                .addParam(appContext.getString(R.string.PAGE_NUMBER), pageNumber!!)
        }

        // A null flag means "not set" and is left out of the URL, which is not the same as sending
        // false.
        if (isKidFriendly != null) {
            queryUrlBuilder.addParam(appContext.getString(R.string.IS_KID_FRIENDLY), isKidFriendly!!)
        }

        // This nullable flag follows the same rule: it is omitted when null and sent only when
        // set.
        if (isIMaxSupported != null) {
            queryUrlBuilder.addParam(
                appContext.getString(R.string.IS_IMAX_SUPPORTED),
                isIMaxSupported!!
            )
        }

        // These four parameters are always sent. transactionTypes is required by the Builder, and
        // supportedCodecs has a default value there.
        queryUrlBuilder.addParam(appContext.getString(R.string.TRANSACTION_FILTER), transactionTypes)
            .addParam(appContext.getString(R.string.SVOD_COUNTRY_ID), svodCountryId)
            .addParam(appContext.getString(R.string.STREAM_TYPE), streamType)
            .addParam(appContext.getString(R.string.SUPPORTED_CODECS), supportedCodecs)

        // Zero means unset, so calling withOrientation(0) explicitly also leaves the parameter
        // out.
        if (orientation != 0) {
            queryUrlBuilder.addParam(appContext.getString(R.string.ORIENTATION), orientation)
        }
        return queryUrlBuilder.build()
    }

    override fun getRequestType(): Int {
        return NetworkConstants.RequestType.PLAYLIST_V10.ordinal
    }

    override fun createResponse(): BaseRequest.Response {
        return PlaylistResponse()
    }


    class PlaylistResponse : BaseRequest.Response() {

        /**
         * The same list instance is reused across parses.
         */
        val items = ArrayList<MediaItem2>()

        override fun onJsonParsed(jsonObj: JSONObject?) {
            // Clearing first means parsing again replaces the items instead of adding to them. A
            // null object or a missing array leaves the list empty.
            items.clear()

            if (jsonObj != null) {
                val productsArray = jsonObj.optJSONArray(KEY_PRODUCTS)

                if (productsArray != null) {
                    val productsArrayLength = productsArray.length()
                    for (i in 0 until productsArrayLength) {

                        // optJSONObject returns null for entries that are not objects. Those
                        // entries are skipped, so items can be shorter than the array.
                        val productsObject = productsArray.optJSONObject(i)
                        if (productsObject != null) {
                            val item = MediaItem2(productsObject)
                            items.add(item)

                        }
                    }
                } else {
                    Logger2.logWarning(tag, "parseResponse() - Json Array could not be retrieved")
                }
            } else {
                Logger2.logWarning(tag, "parseResponse() - Json Object could not be retrieved")
            }
        }
    }

    class Builder {
        private var apiKey: String? = null
        private var language: String? = null
        private var playlistId: String? = null
        private var session: String? = null
        /**
         * Defaults to false, which selects the non-consumer path when a session is present.
         */
        private var isConsumerPlaylist = false
        private var isKidFriendly: Boolean? = null
        private var isIMaxSupported: Boolean? = null

        private var transactionTypes: String? = null
        private var pageSize: Int? = null
        private var pageNumber: Int? = null
        private var streamType: Int? = null
        private var svodCountryId: Int? = null
        /**
         * Starts from NetworkConstants.DEFAULT_VALUES joined into one string. The codec setters
         * replace it only when given a non-empty list.
         */
        private var supportedCodecs: String = NetworkHelper.joinStrings(NetworkConstants.DEFAULT_VALUES)
        private var orientation: Int? = null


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

        fun withPlaylistId(playlistId: String?): Builder {
            this.playlistId = playlistId
            return this
        }

        fun withConsumerPlaylist(consumerPlaylist: Boolean): Builder {
            this.isConsumerPlaylist = consumerPlaylist
            return this
        }

        fun withKidFriendly(kidFriendly: Boolean): Builder {
            this.isKidFriendly = kidFriendly
            return this
        }

        fun withIMaxSupported(imaxSupported: Boolean): Builder {
            this.isIMaxSupported = imaxSupported
            return this
        }

        fun withPageSize(pageSize: Int): Builder {
            this.pageSize = pageSize
            return this
        }

        fun withPageNumber(pageNumber: Int): Builder {
            this.pageNumber = pageNumber
            return this
        }

        fun withStreamType(streamType: Int): Builder {
            this.streamType = streamType
            return this
        }

        fun withSvodCountryId(svodCountryId: Int): Builder {
            this.svodCountryId = svodCountryId
            return this
        }

        @JvmName("withSupportedCodecIds")
        fun withSupportedCodecs(supportedCodecs: List<Int>): Builder {
            if (supportedCodecs.isNotEmpty()) {
                this.supportedCodecs = NetworkHelper.joinIntegers(supportedCodecs)
            }
            return this
        }

        fun withSupportedCodecs(supportedCodecs: List<String>): Builder {
            if (supportedCodecs.isNotEmpty()) {
                this.supportedCodecs = NetworkHelper.joinStrings(supportedCodecs)
            }
            return this
        }

        /**
         * The same erasure clash applies here, so Java callers use withTransactionFilterIds for
         * the Int list.
         */
        @JvmName("withTransactionFilterIds")
        fun withTransactionFilters(transactionTypes: List<Int>): Builder {
            // An empty list leaves transactionTypes unchanged. If it was never set, build() then
            // throws.
            if (transactionTypes.isNotEmpty()) {
                this.transactionTypes = NetworkHelper.joinIntegers(transactionTypes)
            }
            return this
        }

        fun withTransactionFilters(transactionTypes: List<String>): Builder {
            if (transactionTypes.isNotEmpty()) {
                this.transactionTypes = NetworkHelper.joinStrings(transactionTypes)
            }
            return this
        }

        fun withOrientation(orientation: Int): Builder {
            this.orientation = orientation
            return this
        }

        /**
         * Required fields are apiKey, language, playlistId, session, svodCountryId,
         * transactionTypes and streamType. The first missing one, in this chain's order, decides
         * the message. Paging, the two flags and orientation are optional.
         */
        @Throws(RequestException::class)
        fun build(): PlaylistRequest {
            if (this.apiKey == null) {
                throw RequestException("ApiKey cannot be null")
            } else if (this.language == null) {
                throw RequestException("AppLang cannot be null")
            } else if (this.playlistId == null) {
                throw RequestException("PlaylistId cannot be null")
            } else if (this.apiKey == null) {
                throw RequestException("ApiKey cannot be null")
            } else if (this.session == null) {
                throw RequestException("Session cannot be null")
            } else if (this.language == null) {
                throw RequestException("Language cannot be null")
            } else if (this.playlistId == null) {
                throw RequestException("Playlist id cannot be null")
            } else if (this.svodCountryId == null) {
                throw RequestException("Svod Country Id cannot be null")
            } else if (this.transactionTypes == null) {
                throw RequestException("Transaction types cannot be null")
            } else if (this.streamType == null) {
                throw RequestException("Stream type cannot be null")
            } else {
                return PlaylistRequest(
                    this.apiKey!!,
                    this.language!!,
                    this.session!!,
                    this.playlistId!!,
                    this.pageSize,
                    this.pageNumber,
                    this.isConsumerPlaylist,
                    this.isKidFriendly,
                    this.isIMaxSupported,
                    this.transactionTypes!!,
                    this.svodCountryId!!,
                    this.streamType!!,
                    this.supportedCodecs,
                    this.orientation ?: 0
                )
            }
        }
    }

    companion object {

        /**
         * This tag is also used by PlaylistResponse's warning logs.
         */
        private val tag = Companion::class.java.simpleName
    }
}
