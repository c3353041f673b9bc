/*
 * Describes a POST login that exchanges a DRM token and device details for a parsed response. The
 * builder requires the API key, DRM token, device identifier, device model and nonce, while
 * hardwareId may stay null. The constructor puts the token in a header, and getBody serialises the
 * device fields and the nonce as JSON. The URL is a fixed path, and MdcimLoginResponse copies the
 * reply's fields into its properties.
 */
package com.obratia.networking.requests.v8

import android.util.Pair
import com.obratia.networking.NetworkConstants
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest
import com.obratia.networking.data.content.Subscription
import org.json.JSONObject

/**
 * The nonce held here is what the body sends; the nonce argument that buildUrl receives is
 * ignored.
 */
class MdcimLoginRequest(
    apiKey: String,
    drmToken: String,
    val deviceIdentifier: String,
    val deviceModel: String,
    val hardwareId: String?,
    val nonce: String
) : BaseRequest(apiKey, null) {

    override fun getRequestType(): Int =
            NetworkConstants.RequestType.GET_MDCIM_LOGIN_REQUEST_V8.ordinal

    private val deviceIdentifierKey: String? = "deviceIdentifier"
    private val deviceModelKey: String? = "deviceModel"
    private val hardwareIdKey: String? = "hardwareId"
    private val nonceKey: String? = "nonce"

    init {
        this.headers.add(Pair("Token", drmToken))
        this.httpMethod = "POST"
    }

    /**
     * Builds a fresh JSON object on each call. When hardwareId is null its key is left out
     * entirely rather than sent as null, so the body then holds only deviceIdentifier, deviceModel
     * and nonce. The key fields are declared nullable but hold non-null literals.
     */
    override fun getBody(): String? {
        val jsonObject = JSONObject()
        jsonObject.put(deviceIdentifierKey, deviceIdentifier)
        jsonObject.put(deviceModelKey, deviceModel)
        hardwareId?.let { jsonObject.put(hardwareIdKey, it) }
        jsonObject.put(nonceKey, nonce)
        return jsonObject.toString()
    }

    override fun buildUrl(nonce: String?): String {
        return BaseRequest.baseUrlV6 + BaseRequest.appContext.getString(R.string.mdcimLoginPath)
    }

    override fun createResponse(): BaseRequest.Response? {
        return MdcimLoginResponse()
    }

    /**
     * hardwareId is the only field that build does not check. Leaving it unset produces a request
     * whose body omits hardwareId.
     */
    class MdcimLoginRequestBuilder {
        private var apiKey: String? = null
        private var drmToken: String? = null
        private var deviceIdentifier: String? = null
        private var deviceModel: String? = null
        private var hardwareId: String? = null
        private var nonce: String? = null

        fun withApiKey(apiKey: String?): MdcimLoginRequestBuilder {
            this.apiKey = apiKey
            return this
        }

        fun withDrmToken(drmToken: String?): MdcimLoginRequestBuilder {
            this.drmToken = drmToken
            return this
        }

        fun withDeviceIdentifier(deviceIdentifier: String?): MdcimLoginRequestBuilder {
            this.deviceIdentifier = deviceIdentifier
            return this
        }

        fun withDeviceModel(deviceModel: String?): MdcimLoginRequestBuilder {
            this.deviceModel = deviceModel
            return this
        }

        fun withHardwareId(hardwareId: String?): MdcimLoginRequestBuilder {
            this.hardwareId = hardwareId
            return this
        }

        fun withNonce(nonce: String?): MdcimLoginRequestBuilder {
            this.nonce = nonce
            return this
        }

        @Throws(BaseRequest.RequestException::class)
        fun build(): MdcimLoginRequest {
            if (this.apiKey == null) {
                throw BaseRequest.RequestException("ApiKey cannot be null")
            }
            if (this.drmToken == null) {
                throw BaseRequest.RequestException("Drm Token cannot be null")
            }

            if (this.deviceIdentifier == null) {
                throw BaseRequest.RequestException("Device Identifier cannot be null")
            }

            if (this.deviceModel == null) {
                throw BaseRequest.RequestException("Device Model cannot be null")
            }

            if (this.nonce == null) {
                throw BaseRequest.RequestException("Nonce cannot be null")
            }

            return MdcimLoginRequest(
                this.apiKey!!,
                this.drmToken!!,
                this.deviceIdentifier!!,
                this.deviceModel!!,
                this.hardwareId,
                this.nonce!!
            )
        }
    }

    /**
     * Each property is filled from a key whose name differs from its own. For example, title comes
     * from KEY_SESSION, url from KEY_SESSION_EXPIRY, thumbnailUrl from KEY_REFRESH_TOKEN, total
     * from KEY_SVOD_COUNTRY_ID and selectedIndex from KEY_ACCOUNT_TYPE. Any change to the keys
     * must keep this mapping.
     */
    class MdcimLoginResponse : BaseRequest.Response() {

        var title: String? = null
        var url: String? = null
        var thumbnailUrl: String? = null
        var width: Int = 0
        var height: Int = 0
        var total: Int = 0
        /**
         * optInt returns 0 for a missing key, so -1 remains only when onJsonParsed receives null.
         */
        var selectedIndex: Int = -1
        var items: ArrayList<Subscription> = ArrayList()
        var message: String? = null

        /**
         * A null object is ignored silently and every default stays in place. Subscriptions are
         * appended to items without clearing it first, so parsing twice into one instance
         * duplicates the entries. An absent KEY_ACTIVE_SUBSCRIPTION array leaves items as it was.
         */
        override fun onJsonParsed(jsonObj: JSONObject?) {
            jsonObj?.let {
                title = it.optString(KEY_SESSION)
                url = it.optString(KEY_SESSION_EXPIRY)
                thumbnailUrl = it.optString(KEY_REFRESH_TOKEN)
                width = it.optInt(KEY_CONSUMER_ID)
                height = it.optInt(KEY_CONSUMER_DEVICE_ID)
                val jsonArray = it.optJSONArray(KEY_ACTIVE_SUBSCRIPTION)
                if (jsonArray != null) {
                    for (i in 0 until jsonArray.length()) {
                        val entitlement = Subscription(jsonArray.optJSONObject(i))
                        items.add(entitlement)
                    }
                }
                message = it.optString(KEY_TEMPORARY_PASSWORD_CODE)
                total = it.optInt(KEY_SVOD_COUNTRY_ID)
                selectedIndex = it.optInt(KEY_ACCOUNT_TYPE)
            }
        }


    }

}
