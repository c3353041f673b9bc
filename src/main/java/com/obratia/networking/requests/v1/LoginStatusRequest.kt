/*
 * Requests the status of a login process identified by a uuid. The uuid is substituted into a URL
 * template that is appended to the V6 base URL, and the response keeps only the "processStatus"
 * string. Requests are meant to be made through Builder, whose build() checks that apiKey,
 * language and uuid are all set before it calls the constructor.
 */
package com.obratia.networking.requests.v1

import com.obratia.networking.NetworkConstants
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest
import org.json.JSONObject

class LoginStatusRequest(apiKey: String,
                         appLanguage: String,
                         uuid: String):
        BaseRequest(apiKey, appLanguage)
{
        /**
         * Kept only to fill the format argument of the LOGIN_STATUS_URL template in buildUrl.
         */
        private val uuid:String = uuid

        override fun buildUrl(nonce: String?): String
        {
                // getString(id, uuid) formats the resource template with the uuid. The nonce
                // argument is not used, so the URL is the same on every call.
                return baseUrlV6 + appContext.getString(R.string.LOGIN_STATUS_URL, uuid)
        }

        override fun getRequestType(): Int
        {
                // The request type is the enum constant's ordinal, so reordering that enum changes
                // the number reported here.
                return NetworkConstants.RequestType.MDCIM_LOGIN_STATUS_REQUEST_V1.ordinal
        }

        override fun createResponse(): BaseRequest.Response
        {
                return LoginStatusResponse()
        }

        class LoginStatusResponse: BaseRequest.Response() {
                var processStatus: String? = null

                override fun onJsonParsed(jsonObj: JSONObject?)
                {
                        if (jsonObj != null) {
                                // optString gives an empty string rather than null for a missing
                                // key, so processStatus stays null only when no object was parsed.
                                processStatus = jsonObj.optString("processStatus")
                        }
                }
        }

        class Builder
        {
                private var apiKey: String? = null
                private var language: String? = null
                private var uuid: String? = null

                fun withApiKey(apiKey: String?): Builder {
                        this.apiKey = apiKey
                        return this
                }

                fun withLanguage(language: String?): Builder {
                        this.language = language
                        return this
                }

                // The fields are checked in the order apiKey, language, uuid, and the first null
                // one decides the exception message. The order of the with* calls does not matter.
                @Throws(RequestException::class)
                fun build():LoginStatusRequest
                {
                        if (this.apiKey == null) {
                                throw RequestException("ApiKey cannot be null")
                        }
                        else if (this.language == null) {
                                throw RequestException("Language cannot be null")
                        }
                        else if (this.uuid == null){
                                throw RequestException("UUID cannot be null")
                        }
                        else {
                                // The checks above guarantee these values are non-null. The !! is
                                // still needed because mutable properties are not smart-cast.
                                return LoginStatusRequest(this.apiKey!!,language!!,
                                        this.uuid!!)
                        }

                }

                    fun withUuid(uuid: String?): Builder {
                            this.uuid = uuid
                            return this
                    }

        }
}
