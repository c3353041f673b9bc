/*
 * Sends a Play Integrity token and a project name to the server and reads back two boolean
 * verdicts. buildUrl appends the PLAY_INTEGRITY_URL path to the V6 base URL, then adds both values
 * as query parameters through NetworkHelper.QueryUrlBuilder. Builder gathers the four constructor
 * arguments, and build() refuses to create the request while any of them is null.
 * PlayIntegrityResponse is created through createResponse and filled by onJsonParsed.
 */
package com.obratia.networking.requests.v1

import com.obratia.networking.NetworkConstants
import com.obratia.networking.NetworkHelper
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest
import org.json.JSONObject

class PlayIntegrityRequest(
    apiKey: String,
    appLanguage: String,
    projectName: String,
    playIntegrityToken: String,
) :
    BaseRequest(apiKey, appLanguage) {

    private val projectName : String = projectName
    private val playIntegrityToken : String = playIntegrityToken


    /**
     * The nonce is ignored. The path comes first, then the project name parameter, then the token
     * parameter, in that order.
     */
    override fun buildUrl(nonce: String?): String {
        val urlBuilder = StringBuilder(baseUrlV6)
        urlBuilder.append(appContext.getString(R.string.PLAY_INTEGRITY_URL))
        val queryUrlBuilder = NetworkHelper.QueryUrlBuilder(urlBuilder.toString())
        queryUrlBuilder.addParam(appContext.getString(R.string.PROJECT_NAME_PARAM), projectName)
            .addParam(appContext.getString(R.string.TOKEN_PARAM), playIntegrityToken)
        return queryUrlBuilder.build()
    }

    override fun getRequestType(): Int {
        return NetworkConstants.RequestType.PLAY_INTEGRITY_REQUEST_V1.ordinal
    }


    override fun createResponse(): BaseRequest.Response {
        return PlayIntegrityResponse()
    }

    class Builder {
        private var apiKey: String? = null
        private var language: String? = null
        private var projectName: String? = null
        private var token: String? = null


        /**
         * The checks run in the order apiKey, language, projectName, token, and the first null
         * field raises a RequestException. Empty strings pass these checks.
         */
        @Throws(RequestException::class)
        fun build(): PlayIntegrityRequest {
            if (apiKey == null) {
                throw RequestException("ApiKey cannot be null")
            } else if (language == null) {
                throw RequestException("Language cannot be null")
            } else if (projectName == null) {
                throw RequestException("project name cannot be null")
            } else if (token == null) {
                throw RequestException("token cannot be null")
            } else {
                return PlayIntegrityRequest(
                    apiKey!!,
                    language!!,
                    projectName!!,
                    token!!,
                )
            }
        }

        fun withApiKey(apiKey: String?): Builder {
            this.apiKey = apiKey
            return this
        }

        fun withLanguage(language: String?): Builder {
            this.language = language
            return this
        }

        fun withToken(token: String?): Builder {
            this.token = token
            return this
        }

        fun withProjectName(projectName: String?): Builder {
            this.projectName = projectName
            return this
        }


    }

    class PlayIntegrityResponse : BaseRequest.Response() {

        /**
         * Defaults to false and stays false if the JSON is null, because optBoolean returns false
         * for a missing or non-boolean key.
         */
        var isTokenValid: Boolean = false

        /**
         * Follows the same default-false rule as isTokenValid.
         */
        var isPlayProtect: Boolean = false


        override fun onJsonParsed(jsonObj: JSONObject?) {

            if (jsonObj != null) {
                isTokenValid = jsonObj.optBoolean("isTokenValid")
                // The JSON key is "hasPlayProtect", which differs from the property name, so
                // renaming either side breaks the mapping.
                isPlayProtect = jsonObj.optBoolean("hasPlayProtect")
            }

        }

    }

}
