/*
 * Reads one product redemption from JSON at construction. Missing credit fields become -1, a
 * missing parent product id becomes 0 and missing strings become empty.
 */
package com.obratia.networking.data.catalog

import org.json.JSONObject

class ProductRedemption(
    jsonObject: JSONObject,
) {
    var parentProductId: Int = -1
    var title: String = ""
    var dateRedeemed = ""
    var creditsUsed = -1
    var totalCreditCost = -1

    private val titleKey = "title"
    private val dateRedeemedKey = "dateRedeemed"
    private val parentProductIdKey = "parentProductId"
    private val creditsUsedKey = "creditsUsed"
    private val totalCreditCostKey = "totalCreditCost"

    init {
        parentProductId = jsonObject.optInt(parentProductIdKey)
        title = jsonObject.optString(titleKey)
        dateRedeemed = jsonObject.optString(dateRedeemedKey)
        // The explicit -1 fallback keeps an absent value equal to the initializer.
        creditsUsed = jsonObject.optInt(creditsUsedKey, -1)
        totalCreditCost = jsonObject.optInt(totalCreditCostKey, -1)
    }
}
