/*
 * Builds and parses version 9 content availability requests, extending the older availability
 * request with three batch ("multi") content types. buildUrl chooses a path from the content type,
 * switches the HTTP method to POST for batch types and appends session, country and stream query
 * parameters. For batch types the body getter sends the parent product ids as a JSON array. The
 * nested response picks its parse branch from the same content type and collects items into its
 * fields. The nested Builder is the entry point that produces this request from builder state.
 */
package com.obratia.networking.requests.v9

import com.obratia.networking.NetworkConstants
import com.obratia.networking.NetworkHelper
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest
import com.obratia.networking.requests.ContentRequest
import com.obratia.networking.requests.v8.ContentAvailabilityRequest
import data.AvailabilityData
import model.AvailabilityItem
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class ContentAvailabilityV9Request(
    apiKey: String,
    session: String,
    availabilityRequestType: ContentRequest.ContentType,
    supportedCodecs: List<String>?,
    appLanguage: String,
    parentProductId: Int,
    svodCountryId: Int,
    streamType: Int
) :
    ContentAvailabilityRequest(
        apiKey,
        session,
        availabilityRequestType,
        supportedCodecs,
        appLanguage,
        parentProductId,
        svodCountryId,
        streamType
    ) {
    /**
     * Computed once when the object is built, so later changes to the session do not move a
     * STANDARD request between its two path variants.
     */
    private val hasSession: Boolean = !session.isEmpty()

    /**
     * Sets httpMethod as a side effect, so the method depends on buildUrl having run for the
     * request's type; non-batch types leave httpMethod untouched here.
     */
    override fun buildUrl(nonce: String?): String {
        val key: Int
        // The when covers all six content types, and each branch assigns key exactly once, so the
        // val can be read after the block.
        when (mAvailabilityRequestType) {
            ContentRequest.ContentType.SEASON -> key =
                R.string.SEASON_PATH

            ContentRequest.ContentType.SERIES -> key =
                R.string.SERIES_PATH

            ContentRequest.ContentType.MULTI_STANDARD -> {
                // V9 Multi API uses a POST request
                httpMethod = "POST"
                key = R.string.MULTI_STANDARD_PATH
            }

            ContentRequest.ContentType.MULTI_SEASON -> {
                httpMethod = "POST"
                key = R.string.MULTI_SEASON_PATH
            }

            ContentRequest.ContentType.MULTI_SERIES -> {
                httpMethod = "POST"
                key = R.string.MULTI_SERIES_PATH
            }

            // STANDARD is the only type whose path also depends on whether a session string was
            // supplied.
            ContentRequest.ContentType.STANDARD -> if (hasSession) key =
                R.string.STANDARD_WITH_SESSION
            else key = R.string.STANDARD_NO_SESSION
        }
        // Batch types identify their products in the POST body, so their path resource is used as
        // is; the other types format parentProductId into the path with Locale.ENGLISH, so the
        // number is written with ASCII digits whatever the device locale.
        val url: String = if ((mAvailabilityRequestType == ContentRequest.ContentType.MULTI_STANDARD)
            || (mAvailabilityRequestType == ContentRequest.ContentType.MULTI_SEASON)
            || (mAvailabilityRequestType == ContentRequest.ContentType.MULTI_SERIES)
        ) {
            // Multi types use a path without the parent product id
            (BaseRequest.baseUrlV6 + appContext.getString(key))
        } else {
            (BaseRequest.baseUrlV6
                    + String.format(Locale.ENGLISH, appContext.getString(key), parentProductId))
        }
        // The session parameter is added for every type, including STANDARD requests built without
        // a session; the order here is the order the parameters are appended.
        val builder = NetworkHelper.QueryUrlBuilder(url)
        builder.addParam(
            appContext.getString(R.string.SESSION_KEY),
            session
        )
        builder.addParam(
            appContext.getString(R.string.SVOD_COUNTRY_KEY),
            svodCountryId
        )
        builder.addParam(
            appContext.getString(R.string.STREAM_TYPE_KEY),
            streamType
        )

        return builder.build()
    }

    /**
     * Constructs the body of the POST request.
     *
     * For the multi content types the body holds the parent product ids
     * under a key that depends on the content type.
     *
     * @return The JSON string representation of the body.
     */
    override val body: String?
        get() {
            // If we have IDs, construct the specific V9 Multi body.
            if (!mParentProductIds.isEmpty()) {
                // Create the root JSON object
                bodyJson = JSONObject()

                // Create the array of IDs
                val idArray: JSONArray = JSONArray(mParentProductIds)

                // Determine which key to use based on the Content Type
                var key: String? = null

                // Only the three batch types map to a JSON key; for example ids [101, 202] under
                // MULTI_SEASON give an object holding just that season key with the array [101,
                // 202].
                if (mAvailabilityRequestType == ContentRequest.ContentType.MULTI_STANDARD) {
                    key =
                        appContext.getString(R.string.MULTI_STANDARD_PARENT_KEY)
                } else if (mAvailabilityRequestType == ContentRequest.ContentType.MULTI_SEASON) {
                    key =
                        appContext.getString(R.string.MULTI_SEASON_PARENT_KEY)
                } else if (mAvailabilityRequestType == ContentRequest.ContentType.MULTI_SERIES) {
                    key =
                        appContext.getString(R.string.MULTI_SERIES_PARENT_KEY)
                }

                // Validate key before putting
                if (key == null) {
                    // Fallback to the default behavior if type isn't one of the Multi types
                    return super.body
                }

                // Add the array to the JSON object
                bodyJson.put(key, idArray)

                // Each call replaces bodyJson with a fresh object, so repeated reads give the same
                // single-key body rather than accumulating keys.
                return bodyJson.toString()
            }

            // Fallback if no IDs are present (standard behavior)
            return super.body
        }

    /**
     * Uses the enum ordinal, so reordering RequestType changes the value returned here.
     */
    override fun getRequestType(): Int =
            NetworkConstants.RequestType.CONTENT_AVAILABILITY_V9.ordinal

    override fun createResponse(): BaseRequest.Response {
        // Passes the request's content type so that onJsonParsed picks the matching branch.
        return ContentAvailabilityResponse(mAvailabilityRequestType)
    }

    /**
     * Turns a parsed JSON response into AvailabilityItem values: batch types fill
     * allAvailabilities, while other types fill primaryAvailability, availabilityList and
     * creditCost.
     */
    class ContentAvailabilityResponse(availabilityRequestType: ContentRequest.ContentType) :
        ContentAvailabilityRequest.ContentAvailabilityResponse(availabilityRequestType) {
        /**
         * Names of the top-level arrays read for the three batch types.
         */
        private val availabilitiesKey = "availabilities"
        private val seasonAvailabilitiesKey = "seasonAvailabilities"
        private val seriesAvailabilitiesKey = "seriesAvailabilities"
        private val parentProductFlagsKey = "parentProductFlags"
        /**
         * Filled only in the non-batch branch; stays 0 for batch types and when the field is
         * absent, since optInt defaults to 0.
         */
        var creditCost = 0
        var availabilityList: List<AvailabilityItem>? = null
        var primaryAvailability: AvailabilityItem? = null
        /**
         * Appended across the loop for batch types and never cleared here, so parsing a second
         * response into the same object adds to the earlier items.
         */
        var allAvailabilities = ArrayList<AvailabilityItem>()

        override fun onJsonParsed(jsonObj: JSONObject?) {
            // Parses the whole object first; the batch branches below then re-run this superclass
            // parse on each array element before reading details.
            super.onJsonParsed(jsonObj)

            // The flags are read but not stored
            if (jsonObj != null) {
                if (jsonObj.has(parentProductFlagsKey)) {
                    val flags = jsonObj.optJSONArray(parentProductFlagsKey)
                    if (flags != null) {
                        val flagsList: MutableList<Int> =
                            ArrayList()
                        val length: Int = flags.length()
                        for (i in 0..<length) {
                            flagsList.add(flags.getInt(i))
                        }
                    }
                }
            }

            // Any type other than the three batch types falls to the else branch, which reads the
            // top-level object only.
            when (type) {
                ContentRequest.ContentType.MULTI_STANDARD -> if (jsonObj != null && jsonObj.has(
                        availabilitiesKey
                    )
                ) {
                    val availabilities = jsonObj.getJSONArray(availabilitiesKey)
                    val length: Int = availabilities.length()

                    for (currentIndex in 0..<length) {
                        // getJSONArray throws if the key holds a non-array value, and this cast
                        // throws if an element is not a JSON object, so one malformed element
                        // aborts the whole parse.
                        val availabilityJsonObject = availabilities.get(currentIndex) as JSONObject
                        super.onJsonParsed(availabilityJsonObject)

                        // When details is null for an element, primaryAvailability becomes null
                        // and that element is left out of allAvailabilities; after the loop
                        // primaryAvailability holds only the last element's item.
                        primaryAvailability =
                            details?.let { AvailabilityItem(it) }

                        primaryAvailability?.let { allAvailabilities.add(it) }
                    }
                }

                ContentRequest.ContentType.MULTI_SEASON -> if (jsonObj != null && jsonObj.has(
                        seasonAvailabilitiesKey
                    )
                ) {
                    val seasonAvailabilities = jsonObj.getJSONArray(seasonAvailabilitiesKey)
                    val length: Int = seasonAvailabilities.length()

                    for (currentIndex in 0..<length) {
                        val seasonJsonObject = seasonAvailabilities.get(currentIndex) as JSONObject
                        super.onJsonParsed(seasonJsonObject)

                        primaryAvailability =
                            details?.let { AvailabilityItem(it) }

                        // Reads the same element again to pull its episode array under the
                        // superclass episodesKey.
                        val seasonJsonObject2: JSONObject? =
                            seasonAvailabilities.get(currentIndex) as JSONObject?
                        var seasonEpisodesNode =
                            seasonJsonObject2?.optJSONArray(episodesKey)

                        // Collects each distinct transaction type across the season's episodes in
                        // first-seen order, e.g. episodes with [1, 2] and [2, 3] give [1, 2, 3].
                        val transactionTypes: MutableList<Int> = ArrayList<Int>()
                        if (seasonEpisodesNode != null) {
                            val episodes: MutableList<AvailabilityItem> =
                                ArrayList<AvailabilityItem>()
                            val episodesLength: Int = seasonEpisodesNode.length()
                            for (i in 0..<episodesLength) {
                                // optJSONObject yields null for a non-object entry, and that null
                                // is passed straight to AvailabilityData.
                                val episodeJsonObject = seasonEpisodesNode.optJSONObject(i)
                                val episode: AvailabilityData =
                                    AvailabilityData(episodeJsonObject)
                                val episodeItem: AvailabilityItem =
                                    AvailabilityItem(episode)
                                episodes.add(episodeItem)

                                // Collect transactionTypes list from episodes
                                val filtered =
                                    episodeItem.transactionTypes
                                        .filter { t -> !transactionTypes.contains(t) }
                                transactionTypes.addAll(filtered)
                            }

                            // Episodes and merged transaction types are attached only when the
                            // element has an episode array and details produced an item; addAll
                            // appends without checking the season item's existing types.
                            primaryAvailability?.setEpisodes(episodes)
                            primaryAvailability?.transactionTypes?.addAll(transactionTypes)
                        }

                        primaryAvailability?.let { allAvailabilities.add(it) }
                    }
                }

                ContentRequest.ContentType.MULTI_SERIES -> if (jsonObj != null && jsonObj.has(
                        seriesAvailabilitiesKey
                    )
                ) {
                    // Series elements are parsed like standard ones, with no episode handling.
                    val seriesAvailabilities = jsonObj.getJSONArray(seriesAvailabilitiesKey)
                    val length: Int = seriesAvailabilities.length()

                    for (currentIndex in 0..<length) {
                        val seriesJsonObject = seriesAvailabilities.get(currentIndex) as JSONObject
                        super.onJsonParsed(seriesJsonObject)

                        primaryAvailability =
                            details?.let { AvailabilityItem(it) }

                        primaryAvailability?.let { allAvailabilities.add(it) }
                    }
                }

                else -> {
                    // For non-batch types, primaryAvailability comes from the top-level details
                    // and each episode becomes an item in availabilityList.
                    primaryAvailability = details?.let { AvailabilityItem(it) }

                    val subEpisodesList: MutableList<AvailabilityItem> =
                        ArrayList<AvailabilityItem>()
                    val episodeData = episodes
                    if (episodeData != null) {
                        for (item in episodeData) {
                            // A null entry in episodes throws here, ending the parse.
                            val availabilityItem = AvailabilityItem(item!!)
                            subEpisodesList.add(availabilityItem)
                        }
                    }

                    // Set even when there are no episodes, so for non-batch types the list is
                    // empty rather than null after a parse.
                    availabilityList = subEpisodesList

                    if (jsonObj != null) {
                        creditCost = jsonObj.optInt("creditCost")
                    }
                }
            }
        }
    }

    class Builder : ContentAvailabilityRequest.ContentAvailabilityRequestBuilder() {
        /**
         * Copies the builder's fields into a V9 request, returned as the base request type.
         */
        public override fun build(): ContentAvailabilityRequest {
            return ContentAvailabilityV9Request(
                mApiKey,
                mSession,
                mAvailabilityRequestType,
                idStrings,
                mAppLanguage,
                parentProductId,
                svodCountryId,
                streamType
            )
        }
    }
}
