/*
 * Builds the request for the audio of one parent product and parses the reply into language lists,
 * profiles and a quality value. Quality, country, device and codec settings go out as query
 * parameters. The constructor is internal and takes every value at once. buildUrl formats the
 * product id into the path, adds the parameters through QueryUrlBuilder and returns the built
 * string. createResponse supplies a Response2, which is filled through onJsonParsed.
 */
package com.obratia.networking.requests.v7

import java.util.Locale

import com.obratia.networking.NetworkConstants.RequestType
import com.obratia.networking.NetworkHelper.QueryUrlBuilder
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest

import org.json.JSONObject

/**
 * whiteLabelCampaignId uses zero or a negative number to mean no campaign, because buildUrl only
 * sends it when it is positive.
 */
class AudioRequest internal constructor(apiKey: String,
                                        appLanguage: String,
                                        private val parentProductId: Int,
                                        private val quality: Int,
                                        private val countryId: Int,
                                        private val svodCountryId: Int,
                                        private val whiteLabelCampaignId: Int,
                                        private val deviceModel: String,
                                        private val subType: String,
                                        private val streamType: Int,
                                        private val transactionType: Int,
                                        private val supportedCodecs: String) : BaseRequest(apiKey, appLanguage ) {

    override fun buildUrl(nonce: String?): String {

        // Locale.ENGLISH keeps the product id in ASCII digits whatever the device locale, so an id
        // of 42 is written as 42 in the path slot.
        val url = String.format(Locale.ENGLISH, (baseUrlV6 + appContext.getString(R.string.audio_v7_path)), parentProductId)

        val builder = QueryUrlBuilder(url)
        // These eight parameters are always sent, even when an id is 0 or a string is empty.
        builder.addParam(appContext.getString(R.string.param_quality), quality)
                .addParam(appContext.getString(R.string.param_country_id), countryId)
                .addParam(appContext.getString(R.string.param_svod_country_id), svodCountryId)
                .addParam(appContext.getString(R.string.param_device_model), deviceModel)
                .addParam(appContext.getString(R.string.param_sub_type), subType)
                .addParam(appContext.getString(R.string.param_stream_type), streamType)
                .addParam(appContext.getString(R.string.param_transaction_type), transactionType)
                .addParam(appContext.getString(R.string.param_supported_codecs), supportedCodecs)


        // A campaign id of 0 or below is left out of the query. The parameter therefore comes last
        // and only for a positive id: 0 adds nothing, while 17 adds one parameter with the value
        // 17.
        if (whiteLabelCampaignId > 0) {
            builder.addParam(appContext.getString(R.string.param_white_label_campaign_id), whiteLabelCampaignId)
        }

        return builder.build()
    }

    override fun getRequestType(): Int {
        return RequestType.AUDIO_V7.ordinal
    }

    override fun createResponse(): BaseRequest.Response {
        return Response2()
    }

    //region  Response Class body

    class Response2 : BaseRequest.Response() {

        private val audioLanguagesKey = "audioLanguages"
        /**
         * The language and profile fields are kept as the raw strings from the reply, and nothing
         * in this class splits them.
         */
        var audioLanguages = ""
        private val subtitleLanguagesKey = "subtitleLanguages"
        var subtitleLanguages = ""
        private val profilesKey = "profiles"
        var profiles = ""
        private val qualityKey = "quality"
        var quality = 0

        /**
         * Every field is assigned on each parse. A null object or a missing key gives an empty
         * string for the three text fields and 0 for quality, so no value from an earlier parse is
         * left behind.
         */
        override fun onJsonParsed(jsonObj: JSONObject?) {

            audioLanguages = jsonObj?.optString(audioLanguagesKey, "") ?: ""

            subtitleLanguages = jsonObj?.optString(subtitleLanguagesKey, "") ?: ""

            profiles = jsonObj?.optString(profilesKey, "") ?: ""

            quality = if (jsonObj != null) {
                jsonObj.optInt(qualityKey)
            } else {
                0
            }
        }
    }

    //endregion Response Class body

}
