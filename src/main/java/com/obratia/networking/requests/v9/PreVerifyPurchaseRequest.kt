/*
 * Builds the POST call that pre-verifies a purchase before payment and reads back the identifiers
 * the server returns for it. The constructor fixes the method, the Session header and a JSON body
 * from its arguments. BaseRequest then calls buildUrl, getRequestType and createResponse, and
 * onJsonParsed fills the response object.
 */
package com.obratia.networking.requests.v9

import android.util.Pair
import com.obratia.networking.NetworkConstants
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class PreVerifyPurchaseRequest(apiKey: String?, appLanguage: String?, session: String, purchaseProductType: Int, itemId: Int, productSku: String?,
                               transactionTypeId: Int, videoType: Int, paymentGateway: Int) : BaseRequest(apiKey, appLanguage) {

    private val productSkuKey: String = "productSku"
    private val transactionTypeIdKey: String = "transactionTypeId"
    private val videoTypeKey: String = "videoType"
    private val paymentGatewayKey: String = "paymentGateway"

    init {
        httpMethod = "POST"

        headers.add(Pair("Session", session))

        // A JSONException stops filling at the put that failed, so later keys are left out of the
        // body instead of construction being aborted.
        body = JSONObject()
        try {
            body.put("purchaseProductType", purchaseProductType)
            body.put("itemId", itemId)
            // Under org.json rules a null productSku removes the key, so the body then has no
            // productSku entry at all.
            body.put(productSkuKey, productSku)
            body.put(transactionTypeIdKey, transactionTypeId)
            body.put(videoTypeKey, videoType)
            body.put(paymentGatewayKey, paymentGateway)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun getRequestType(): Int {
        return NetworkConstants.RequestType.PRE_VERIFY_PURCHASE_V9.ordinal
    }

    override fun buildUrl(nonce: String?): String {
        return StringBuilder(baseUrlV6).append(String.format(Locale.ENGLISH, appContext.getString(R.string.pre_verify_purchase_v9_url))).toString()
    }

    override fun createResponse(): BaseRequest.Response {
        return PreVerifyPurchaseResponse()
    }

    class PreVerifyPurchaseResponse : BaseRequest.Response() {
        companion object {
            private const val TRANSACTION_ID_KEY = "transactionId"
            private const val TOTP_KEY_NAME = "totpKey"
        }

        var transactionId: String? = null
            private set
        var totpKey: String? = null
            private set

        /**
         * optString gives an empty string for a missing key, so after parsing both fields are
         * non-null even when the server leaves them out.
         */
        override fun onJsonParsed(jsonObj: JSONObject) {
            transactionId = jsonObj.optString(TRANSACTION_ID_KEY)
            totpKey = jsonObj.optString(TOTP_KEY_NAME)
        }
    }
}
