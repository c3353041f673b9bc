package com.obratia.networking.requests.v8.presignlogin

import android.util.Pair
import com.google.gson.Gson
import com.obratia.networking.NetworkConstants
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest

/**
 * Sends the device details and DRM token to the v8 presign login path as a JSON POST, and hands
 * the API key to BaseRequest.
 */
class PresignLoginRequestV8(
        val apiKey: String,
        val nonce: String,
        val drmToken: String,
        val deviceModel: String,
        val deviceIdentifier: String,
        val hardwareId: String,
        val isHardwareIdEncrypted: Boolean? = null,
        val softwareVersion: String,
) : BaseRequest(apiKey, null) {

    init {
        headers.add(Pair("accept", "application/json"))
        headers.add(Pair("Content-Type", "application/json"))
        // The DRM token goes in the Token header and, where the builder was given no nonce, also
        // in the body as the nonce.
        headers.add(Pair("Token", drmToken))
        httpMethod = "POST"
    }

    override fun buildUrl(nonce: String?): String {
        // The nonce argument is not used. The path comes from app resources and is appended to the
        // v6 base URL.
        return baseUrlV6 + appContext.getString(R.string.presign_login_v8_path)
    }

    override fun getBody() : String {
        // The body reports the hardware id as not encrypted unless the caller says otherwise
        val body = PresignLoginRequestBodyV8(
                deviceIdentifier,
                deviceModel,
                hardwareId,
                isHardwareIdEncrypted ?: false,
                softwareVersion,
                nonce
        )
        return Gson().toJson(body)
    }

    override fun getRequestType(): Int {
        // This ties the type to the enum's declaration order, so reordering that enum changes the
        // value.
        return NetworkConstants.RequestType.PRE_SIGN_LOGIN_REQUEST_V8.ordinal
    }

    override fun createResponse(): BaseRequest.Response {
        return PresignLoginResponseV8()
    }

}
