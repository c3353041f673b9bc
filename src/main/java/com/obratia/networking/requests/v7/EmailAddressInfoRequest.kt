/*
 * Builds a request that reads the email address of the user tied to a session and stores the email
 * from the reply in Response2. The api key and session are sent as headers, and the URL is a fixed
 * path appended to baseUrlV6.
 */
package com.obratia.networking.requests.v7

import android.util.Pair

import com.obratia.networking.NetworkConstants.RequestType
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest

import org.json.JSONObject

/**
 * Get the email of the current user
 */
class EmailAddressInfoRequest internal constructor(apiKey: String, session: String) : BaseRequest(apiKey, null) {

    /**
     * Both values travel only as headers, and they are added once when the object is created.
     * BaseRequest receives null for the language.
     */
    init {
        headers.add(Pair("ApiKey", apiKey))
        headers.add(Pair("Session", session))
    }

    override fun buildUrl(nonce: String?): String {
        return baseUrlV6 + appContext.getString(R.string.email_address_info_v7_path)
    }

    override fun getRequestType(): Int {
        return RequestType.EMAIL_ADDRESS_INFO_V7.ordinal
    }

    override fun createResponse(): BaseRequest.Response {
        return Response2()
    }

    class Response2 : BaseRequest.Response() {

        val emailKey = "email"
        var emailValue: String? = null


        /**
         * With a null object, emailValue stays null. With an object that has no email key,
         * optString gives an empty string, so null and empty mean different things to callers.
         */
        override fun onJsonParsed(jsonObj: JSONObject?) {

            jsonObj?.let {
                emailValue = jsonObj.optString(emailKey)
            }
        }
    }

}
