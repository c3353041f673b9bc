/*
 * Copies a catalog redemption field by field: parentProductId into amount, title into productName,
 * dateRedeemed into code, creditsUsed into productId and totalCreditCost into count.
 */
package com.obratia.core.data

class ProductRedemption(productRedemption: com.obratia.networking.data.catalog.ProductRedemption) {
    var amount: Int = -1
    var productName: String = ""
    var code: String = ""
    var productId: Int = -1
    var count: Int = -1

    init {
        this.amount = productRedemption.parentProductId
        this.productName = productRedemption.title
        this.code = productRedemption.dateRedeemed
        this.productId = productRedemption.creditsUsed
        this.count = productRedemption.totalCreditCost
    }
}
