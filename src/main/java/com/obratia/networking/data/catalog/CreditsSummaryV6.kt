/*
 * Parses a credits summary JSON object into creation, expiry, revoke and reinstate dates, credit
 * totals and a list of product redemptions. A null object leaves every field at its default.
 */
package com.obratia.networking.data.catalog

import com.obratia.networking.NetworkHelper
import org.json.JSONObject

class CreditsSummaryV6(jsonObject: JSONObject?) {

    val productRedemptions: ArrayList<ProductRedemption> = ArrayList()

    var dateCreated = ""
    var creditExpiryDate = ""
    var dateRevoked: String? = null
    var dateReinstated: String? = null
    private val dateCreatedKey = "dateCreated"
    private val creditExpiryDateKey = "creditExpiryDate"
    private val dateRevokedKey = "dateRevoked"
    private val dateReinstatedKey = "dateReinstated"

    private val totalCreditsKey = "totalCredits"
    private val creditsRemainingKey = "creditsRemaining"
    private val productRedemptionsKey = "productRedemptions"

    /**
     * -1 remains only when jsonObject is null; otherwise optInt gives 0 for a missing key.
     */
    var totalCredits = -1
    var creditsRemaining = -1
    var redemptionsInfo: String = ""

    init {
        if(jsonObject != null){
            dateCreated = jsonObject.optString(dateCreatedKey)
            creditExpiryDate = jsonObject.optString(creditExpiryDateKey)
            // optString gives an empty string for a missing key, so the check below turns an
            // absent revoked date into null.
            dateRevoked = jsonObject.optString(dateRevokedKey)
            if(NetworkHelper.isNullOrEmptyString(dateRevoked)){
                dateRevoked = null
            }

            // Same empty-to-null rule as dateRevoked.
            dateReinstated = jsonObject.optString(dateReinstatedKey)
            if(NetworkHelper.isNullOrEmptyString(dateReinstated)){
                dateReinstated = null
            }

            totalCredits = jsonObject.optInt(totalCreditsKey)
            creditsRemaining = jsonObject.optInt(creditsRemainingKey)

            val array = jsonObject.optJSONArray(productRedemptionsKey)
            if(array != null) {
                for (i in 0..array.length()) {
                    // optJSONObject gives null for an entry that is not an object, and such
                    // entries are skipped, so the list can be shorter than the array.
                    val json = array.optJSONObject(i)
                    if(json != null) {
                        productRedemptions.add(ProductRedemption(json))
                    }
                }
            }
        }
    }
}
