/*
 * Builds a request that checks the app and OS versions with the server and reads back version
 * numbers and a cache flag. Builder requires the api key, the app version and the OS version, and
 * the private constructor makes build() the only way to create one. The init block replaces the
 * header list with an api key header and two JSON headers, and buildUrl formats both versions into
 * the path. Response2 exposes the parsed values through private setters, along with two checks
 * derived from the app version.
 */
package com.obratia.networking.requests.v7

import android.util.Pair

import java.util.Locale

import com.obratia.networking.NetworkConstants.RequestType
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest

import org.json.JSONObject

class VersionCheckRequest private constructor(apiKey: String, private val osVersion: String,
                                              private val appVersion: String) : BaseRequest() {


    class Builder {

        private var apiKey: String? = null
        private var osVersion: String? = null
        private var appVersion: String? = null


        fun setApiKey(apiKey: String): Builder {
            this.apiKey = apiKey
            return this
        }

        fun setOsVersion(osVersion: String): Builder {
            this.osVersion = osVersion
            return this
        }

        fun setAppVersion(appVersion: String): Builder {
            this.appVersion = appVersion
            return this
        }

        /**
         * The constructor takes the OS version before the app version, the reverse of the check
         * order. The path format receives them in that same OS-then-app order.
         */
        @Throws(RequestException::class)
        fun build(): VersionCheckRequest {
            if (apiKey == null) {
                throw RequestException("ApiKey cannot be null")
            }
            if (appVersion == null) {
                throw RequestException("AppVersion cannot be null")
            }
            if (osVersion == null) {
                throw RequestException("OSVersion cannot be null")
            }
            return VersionCheckRequest(apiKey!!, osVersion!!, appVersion!!)
        }
    }

    /**
     * Assigning a new list drops any headers set before this point, so only these three are
     * present after construction.
     */
    init {
        this.headers = ArrayList()
        this.headers.add(Pair("ApiKey", apiKey))
        this.headers.add(Pair("accept", "application/json"))
        this.headers.add(Pair("Content-Type", "application/json"))
    }

    /**
     * The two version strings fill the path's format slots in order, OS version then app version.
     * Locale.ENGLISH keeps any numeric formatting in ASCII digits.
     */
    override fun buildUrl(nonce: String?): String {

        val url = StringBuilder(baseUrlV6)
        url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.version_check_v7_path), osVersion, appVersion))

        return url.toString()
    }

    override fun getRequestType(): Int {
        return RequestType.VERSION_CHECK_V7.ordinal
    }

    override fun createResponse(): BaseRequest.Response {
        return Response2()
    }

    //region  Response Class body

    class Response2 : BaseRequest.Response() {

        var appVersion: Int = 0
            private set
        var osVersion: Int = 0
            private set
        var clearCache: Boolean = false
            private set

        /**
         * getInt throws a JSONException when appVersion or osVersion is missing or cannot be read
         * as an int, so a partial reply fails to parse. A missing clearCache just gives false.
         */
        override fun onJsonParsed(jsonObj: JSONObject) {
            appVersion = jsonObj.getInt(appVersionKey)
            osVersion = jsonObj.getInt(osVersionKey)
            clearCache = jsonObj.optBoolean(clearCacheKey)
        }

        /**
         * Both checks read the parsed appVersion, so before onJsonParsed runs they see 0 and
         * return false. An appVersion of 3 makes both true, while 2 makes only this one true.
         */
        val isAppVersionAboveOne: Boolean
            get()= appVersion > 1

        val isAppVersionThree: Boolean
            get()= appVersion == 3

        companion object {

            private const val appVersionKey = "appVersion"
            private const val osVersionKey = "osVersion"
            private const val clearCacheKey = "clearCache"
        }
    }
    //endregion Response Class body

}
