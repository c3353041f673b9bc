/*
 * Sends a PATCH to the v9 voucher renewal URL carrying only the Session header, with no body set
 * here. The reply is read into a plain BaseRequest.Response that adds no fields.
 */
package com.obratia.networking.requests.v9

import android.util.Pair
import com.obratia.networking.NetworkConstants
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest
import java.util.Locale

class RenewVoucherRequest(apiKey: String, language: String, session: String) : BaseRequest(apiKey, language) {

    override fun getRequestType(): Int {
        return NetworkConstants.RequestType.RENEW_VOUCHER_V9.ordinal
    }

    init {
        httpMethod = "PATCH"
        headers.add(Pair("Session", session))
    }

    override fun buildUrl(nonce: String?): String {
        return StringBuilder(baseUrlV6).append(String.format(Locale.ENGLISH, appContext.getString(R.string.renew_voucher_v9_url))).toString()
    }

    override fun createResponse(): BaseRequest.Response {
        return BaseRequest.Response()
    }
}
