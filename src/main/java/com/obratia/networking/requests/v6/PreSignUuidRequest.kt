/*
 * Builds the v6 POST that sends device model, device identifier, hardware id and nonce as a JSON
 * body and reads back a single UUID string. Callers fill a PreSignUuidRequestBuilder, whose build
 * checks that all four values are present before constructing the request with read-only fields.
 * getBody then serializes those fields, and PreSignUuidResponse extracts the result. Unlike the
 * session-based v6 requests beside it, this one sends no Session header and calls the no-argument
 * base constructor, so no API key or language is passed.
 */
package com.obratia.networking.requests.v6

import android.util.Pair
import com.obratia.networking.NetworkConstants.RequestType
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest
import org.json.JSONObject
import java.util.ArrayList

class PreSignUuidRequest : BaseRequest {
    private val deviceModel: String
    private val deviceIdentifier: String
    private val hardwareId: String
    private val nonce: String

    constructor(deviceModel: String, deviceIdentifier: String, hardwareId: String, nonce: String) : super() {
        this.deviceModel = deviceModel
        this.deviceIdentifier = deviceIdentifier
        this.hardwareId = hardwareId
        this.nonce = nonce
        // The header list is replaced, not appended to, so it holds exactly the two JSON content
        // headers added below.
        headers = ArrayList<Pair<String, String>>()
        headers.add(Pair("accept", "application/json"))
        headers.add(Pair("Content-Type", "application/json"))
        httpMethod = "POST"
    }

    /**
     * @return String
     */
    fun getDeviceIdentifier(): String {
        return this.deviceIdentifier
    }

    /**
     * @return String
     */
    fun getDeviceModel(): String {
        return this.deviceModel
    }

    /**
     * @return String
     */
    fun getHardwareId(): String {
        return this.hardwareId
    }

    /**
     * @return String
     */
    fun getNonce(): String {
        return this.nonce
    }

    /**
     * Mutable collector for the four constructor values. Each setX stores its value through
     * assignX and returns the same builder, so calls can be chained. Nothing is checked until
     * build.
     */
    class PreSignUuidRequestBuilder {
        private var deviceModel: String? = null
        protected fun getDeviceModel(): String? {
            return deviceModel
        }

        protected fun assignDeviceModel(deviceModel: String?) {
            this.deviceModel = deviceModel
        }

        /**
         * @param deviceModel The model of the users device, e.g. pixel 3.
         * @return this builder
         */
        fun setDeviceModel(deviceModel: String): PreSignUuidRequestBuilder? {
            assignDeviceModel(deviceModel)
            return this
        }

        private var deviceIdentifier: String? = null
        protected fun getDeviceIdentifier(): String? {
            return deviceIdentifier
        }

        protected fun assignDeviceIdentifier(deviceIdentifier: String?) {
            this.deviceIdentifier = deviceIdentifier
        }

        /**
         * @param deviceIdentifier Device identifier.
         * @return this builder
         */
        fun setDeviceIdentifier(deviceIdentifier: String): PreSignUuidRequestBuilder? {
            assignDeviceIdentifier(deviceIdentifier)
            return this
        }

        private var hardwareId: String? = null
        protected fun getHardwareId(): String? {
            return hardwareId
        }

        protected fun assignHardwareId(hardwareId: String?) {
            this.hardwareId = hardwareId
        }

        /**
         * @param hardwareId Hardware identifier.
         * @return this builder
         */
        fun setHardwareId(hardwareId: String?): PreSignUuidRequestBuilder? {
            // Accepts null, unlike the other setters; a null stored here is kept until build
            // rejects it.
            assignHardwareId(hardwareId)
            return this
        }

        private var nonce: String? = null
        protected fun getNonce(): String? {
            return nonce
        }

        protected fun assignNonce(nonce: String?) {
            this.nonce = nonce
        }

        /**
         * @param nonce Nonce.
         * @return this builder
         */
        fun setNonce(nonce: String): PreSignUuidRequestBuilder? {
            assignNonce(nonce)
            return this
        }

        /**
         * Call this method once other setters have been called. An exception will be thrown if all parameters are not set.
         * @return PreSignUuidRequest
         * @throws RequestException if any params are null
         */
        @Throws(RequestException::class)
        fun build(): PreSignUuidRequest? {
            // Checks run in field order and stop at the first gap, so a builder with only the
            // model set throws the device identifier message.
            val deviceModel = this.deviceModel ?: throw RequestException("Device Model cannot be null")
            val deviceIdentifier = this.deviceIdentifier ?: throw RequestException("Device Identifier cannot be null")
            val hardwareId = this.hardwareId ?: throw RequestException("Hardware Id cannot be null")
            val nonce = this.nonce ?: throw RequestException("Nonce cannot be null")
            return PreSignUuidRequest(deviceModel, deviceIdentifier, hardwareId, nonce)
        }
    }

    /**
     * The nonce parameter is ignored; the nonce held by this request travels in the body built by
     * getBody instead.
     */
    public override fun buildUrl(nonce: String?): String {
        val url = StringBuilder()
        url.append(baseUrlV6)
        url.append(
            appContext.getString(
                R.string.y3
            )
        )
        return url.toString()
    }

    /**
     * Each JSON key is read from a string resource, so renaming a key means changing the resource,
     * not this code. The values are the four fields fixed at construction.
     */
    public override fun getBody(): String {
        val preSignInDynamicJson = JSONObject()
        preSignInDynamicJson.put(appContext.getString(R.string.l0), this.deviceModel)
        preSignInDynamicJson.put(appContext.getString(R.string.k0), this.deviceIdentifier)
        preSignInDynamicJson.put(appContext.getString(R.string.q0), this.hardwareId)
        preSignInDynamicJson.put(appContext.getString(R.string.w0), this.nonce)
        return preSignInDynamicJson.toString()
    }

    override fun getRequestType(): Int {
        return RequestType.PRE_SIGN_UUID_REQUEST_V6.ordinal
    }

    override fun createResponse(): BaseRequest.Response? {
        return PreSignUuidResponse()
    }

    class PreSignUuidResponse : BaseRequest.Response() {
        var result: String?

        /**
         * Reads [result] from the response JSON.
         */
        override fun onJsonParsed(json: JSONObject?) {
            super.onJsonParsed(json)
            if (json != null) {
                // getString throws JSONException when the key is absent, and nothing here catches
                // it, so such a response raises the error to the caller instead of leaving result
                // null.
                result = json.getString(KEY_UUID)
            }
        }

        init {
            // result stays null when onJsonParsed receives null JSON.
            result = null
        }
    }
}
