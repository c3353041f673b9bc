/*
 * Builds a view of one credit bundle from a CreditsSummaryV6, wrapping each product redemption in
 * a ProductRedemption and deriving a CreditBundleState. updateState computes the state once in
 * init, so changing fields afterwards leaves it stale.
 */
package com.obratia.core.data

import com.obratia.networking.NetworkHelper
import com.obratia.networking.data.catalog.CreditsSummaryV6
import java.util.Calendar
import java.util.Date

class CreditBundle(history: CreditsSummaryV6) {
    enum class CreditBundleState {
        CLAIMED,
        REMOVED,
        REINSTATED,
        EXPIRED,
        UNKNOWN
    }

    /**
     * Every branch of updateState assigns this, so it is always set once construction finishes.
     */
    lateinit var state: CreditBundleState
    var expiryDate: String = ""
    var remaining: Int = -1
    var bundleId: String = ""
    var reinstatedAt: String? = null
    var removedAt: String? = null
    var label: String = ""
    val redemptions: ArrayList<ProductRedemption> = ArrayList()
    var total: Int = -1

    init {

        this.bundleId = history.dateCreated
        this.expiryDate = history.creditExpiryDate
        this.removedAt = history.dateRevoked
        this.reinstatedAt = history.dateReinstated
        this.total = history.totalCredits
        this.remaining = history.creditsRemaining
        this.label = history.redemptionsInfo

        for (x in history.productRedemptions) {
            redemptions.add(
                ProductRedemption(x)
            )
        }
        updateState()
    }

    /**
     * The checks run in priority order and the first match wins: reinstatement beats removal, and
     * a bundle with remaining 0 is CLAIMED even if its expiry has passed. Only bundles with
     * credits left are judged by expiry date: a past date gives EXPIRED, a future date gives
     * CLAIMED, and a blank or unparseable date gives UNKNOWN.
     */
    private fun updateState() {

        if (this.reinstatedAt != null) {
            state = CreditBundleState.REINSTATED
            return
        }

        if (this.removedAt != null) {
            state = CreditBundleState.REMOVED
            return
        }

        if (this.remaining <= 0) {
            state = CreditBundleState.CLAIMED
            return
        }

        if (this.expiryDate.isBlank()) {
            state = CreditBundleState.UNKNOWN
        } else {
            val expiryDate: Date? = NetworkHelper.parseDate(this.expiryDate)

            if (expiryDate != null) {
                state =
                    if(Calendar.getInstance().time.after(expiryDate)) CreditBundleState.EXPIRED
                    else CreditBundleState.CLAIMED
            } else {
                state = CreditBundleState.UNKNOWN
            }

        }
    }
}
