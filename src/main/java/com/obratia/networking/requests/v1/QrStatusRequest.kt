/*
 * Polls the processing status of an item identified by a uuid. The uuid is formatted into the
 * QR_STATUS_URL template and appended to the V6 base URL. The response turns the "processStatus"
 * text into a Status2 constant. Builder checks that apiKey, language and uuid are present before
 * it constructs the request.
 */
package com.obratia.networking.requests.v1

import com.obratia.networking.NetworkConstants
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest
import org.json.JSONObject

class QrStatusRequest(apiKey: String, appLanguage: String, uuid: String) :
    BaseRequest(apiKey, appLanguage) {

    private val uuid: String = uuid


    override fun buildUrl(nonce: String?): String {
        // The uuid fills the template's format argument. The nonce is not used.
        return baseUrlV6 + appContext.getString(R.string.QR_STATUS_URL, uuid)
    }

    override fun getRequestType(): Int {
        return NetworkConstants.RequestType.QR_STATUS_REQUEST_V1.ordinal
    }

    override fun createResponse(): BaseRequest.Response {
        return QrStatusResponse()
    }

    class QrStatusResponse : BaseRequest.Response() {

        /**
         * onJsonParsed matches these names exactly after converting the server text to upper case,
         * so adding a server status needs a new constant with the same spelling.
         */
        enum class Status2 {
            STARTED, PROCESSING, COMPLETED, FAILED, CANCELLED, UNKNOWN
        }

        /**
         * Stays UNKNOWN until a recognised status is parsed.
         */
        var status = Status2.UNKNOWN

        override fun onJsonParsed(jsonObj: JSONObject?) {
            if (jsonObj != null) {
                try {
                    // Kotlin's uppercase() ignores the device locale, so "completed" always
                    // becomes "COMPLETED". A missing key gives an empty string, and valueOf then
                    // throws.
                    val status = jsonObj.optString("processStatus").uppercase()
                    // Unknown text such as "queued" makes valueOf throw IllegalArgumentException,
                    // which the catch below absorbs.
                    this.status = Status2.valueOf(status)
                } catch (e: Exception) {
                    // an unrecognised status keeps the previous value
                }
            }
        }
    }

    class Builder {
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

        fun withUuid(uuid: String?): Builder {
            this.uuid = uuid
            return this
        }


        /**
         * The first null among apiKey, language and uuid, checked in that order, raises a
         * RequestException.
         */
        @Throws(RequestException::class)
        fun build(): QrStatusRequest {
            if (apiKey == null) {
                throw RequestException("ApiKey cannot be null")
            } else if (language == null) {
                throw RequestException("Language cannot be null")
            } else if (uuid == null) {
                throw RequestException("UUID cannot be null")
            } else {
                return QrStatusRequest(
                    apiKey!!,
                    language!!,
                    uuid!!
                )
            }
        }
    }
}
