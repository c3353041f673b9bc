/*
 * Requests a sign-in code: a v6 POST with the Session header to a path defined by a string
 * resource. Its response exposes the returned "code" value.
 */
package com.obratia.networking.requests.v6

import android.util.Pair
import com.obratia.networking.NetworkConstants.RequestType
import com.obratia.networking.NetworkHelper
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest
import org.json.JSONObject

class SignInCodeRequest : BaseRequest {
    internal constructor(apiKey: String, appLanguage: String, session: String) : super(apiKey, appLanguage) {
        httpMethod = "POST"
        headers.add(Pair("Session", session))
    }

    public override fun buildUrl(nonce: String?): String {
        val url = StringBuilder()
        url.append(baseUrlV6)
        url.append(
            appContext.getString(
                R.string.q4
            )
        )
        return url.toString()
    }

    override fun getRequestType(): Int {
        return RequestType.SIGN_IN_CODE_V7.ordinal
    }

    override fun createResponse(): BaseRequest.Response? {
        return SignInCodeResponse()
    }

    class SignInCodeResponse : BaseRequest.Response() {
        /**
         * Writable only from inside the response, so only parsing changes it.
         */
        var code: String?
            private set
        override fun onJsonParsed(json: JSONObject?) {
            // code keeps its initial empty string unless the helper returns a non-null value for
            // the key, so callers test for an empty string rather than null.
            val code = NetworkHelper.optNullableString(json, CODE_KEY)
            if (null != code) {
                this.code = code
            }
        }

        companion object {
            private const val CODE_KEY = "code"
        }

        init {
            code = ""
        }
    }
}
