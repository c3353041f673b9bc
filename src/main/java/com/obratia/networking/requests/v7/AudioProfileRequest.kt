/*
 * Builds the request that fetches the audio profiles for one device model and parses the reply
 * into key/name pairs. A caller sets the api key, language and device model on Builder, and
 * build() checks each of them before it creates the request. buildUrl puts the model into the path
 * resource and appends the result to baseUrlV6. createResponse hands back a fresh Response2, whose
 * onJsonParsed fills the profiles list from the availableProfiles array.
 */
package com.obratia.networking.requests.v7

import androidx.core.util.Pair

import com.obratia.networking.NetworkConstants.RequestType
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest

import org.json.JSONObject

/**
 * Obtain the audio profiles available for the given device model
 */
class AudioProfileRequest internal constructor(apiKey: String, appLanguage: String, private val deviceModel: String) : BaseRequest(apiKey, appLanguage) {

    class Builder {
        private var apiKey: String? = null
        private var language: String? = null
        private var deviceModel: String? = null

        fun setApiKey(apiKey: String): Builder {
            this.apiKey = apiKey
            return this
        }

        fun setLanguage(language: String): Builder {
            this.language = language
            return this
        }

        fun setDeviceModel(deviceModel: String): Builder {
            this.deviceModel = deviceModel
            return this
        }

        /**
         * The checks run in the order api key, language, device model, so only the first missing
         * value is reported. The !! casts below depend on these checks having passed.
         */
        @Throws(RequestException::class)
        fun build(): AudioProfileRequest {

            if (apiKey == null) {
                throw RequestException("ApiKey cannot be null")
            }
            if (language == null) {
                throw RequestException("Language cannot be null")
            }
            if (deviceModel == null) {
                throw RequestException("Device Model cannot be null")
            }
            return AudioProfileRequest(apiKey!!, language!!, deviceModel!!)
        }
    }

    /**
     * The nonce is not used. The device model fills the format argument of audio_profile_v7_path
     * as given, and that path is appended to baseUrlV6.
     */
    override fun buildUrl(nonce: String?): String {
        return baseUrlV6 + appContext.getString(R.string.audio_profile_v7_path, deviceModel)
    }

    override fun getRequestType(): Int {
        return RequestType.AUDIO_PROFILE_V7.ordinal
    }

    override fun createResponse(): BaseRequest.Response {
        return Response2()
    }

    //region  Response Class body

    class Response2 : BaseRequest.Response() {

        private val profilesKey = "availableProfiles"
        private val keyField = "key"
        private val nameField = "name"

        /**
         * Holds one Pair per profile, with the key first and the name second. The list is only
         * ever appended to, so parsing twice on the same instance adds the entries a second time.
         */
        val profiles = ArrayList<Pair<String, String>>()

        /**
         * A null object or a missing availableProfiles array leaves the list empty. Array entries
         * that are not objects are skipped, and a profile without a key or name gets an empty
         * string from optString.
         */
        override fun onJsonParsed(jsonObj: JSONObject?) {

            val profilesArr = if (jsonObj != null) {
                jsonObj.optJSONArray(profilesKey)
            } else {
                null
            }
            if (profilesArr != null)
                for (i in 0 until profilesArr.length()) {

                    val profile = profilesArr.optJSONObject(i)
                    if (profile != null) {
                        profiles?.let { itList ->
                            itList.add(Pair(profile.optString(keyField), profile.optString(nameField)))
                        }

                    }
                }
        }
    }

    //endregion Response Class body

}
