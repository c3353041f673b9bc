/*
 * Carries the BillingInfo and optional OrderTotals produced by resolveAddress back to its caller
 * through two getters.
 */
package com.obratia.cybersource_transaction

import payment.checkout.BillingInfo
import payment.checkout.OrderTotals

data class ResolveAddressResponse(
    private val entryData: BillingInfo,
    private val paymentData: OrderTotals? = null
) {
    fun getEntry(): BillingInfo{
        return entryData
    }

    fun getPayment(): OrderTotals?{
        return paymentData
    }
}
