/*
 * Works out which purchase, redemption and rental actions to offer for a product, and which
 * transaction type applies to it. Starting from the base availability, the product flags inherited
 * from ProductAvailabilityChecker overwrite the three action flags and the type.
 */
package com.obratia.bravialounge.utils

import com.obratia.core.utility.AppConstants.TransactionType
import com.obratia.core_ui.utility.ProductAvailabilityChecker
import com.obratia.core_ui.utility.ProductInfo

class ButtonStateCalculator(inputs: ProductInfo) : ProductAvailabilityChecker(inputs) {
    /**
     * The base result is used as the starting object, and the three flags and the type are then
     * overwritten.
     */
    override fun buildAvailability(): Availability {
        val availability = super.buildAvailability()

        // Holds only when SVOD capability and a subscription are both present.
        val haveSubscribed = hasSVODCapability && hasSVODCapability && hasSubscription

        // Purchase requires no subscription, no EST ownership, and every EST capability, type,
        // option and SKU flag. It is also withheld whenever redemption applies, so purchase and
        // redemption are never both true.
        availability.purchaseAvailable =
            (!haveSubscribed && !hasESTOwnership && hasTransactionCapability
                    && hasESTTransactionCapability && hasESTTransactionType
                    && !(redeemable && hasCredits && hasESTCreditCapability)
                    && hasESTPurchaseOption && hasESTSku)

        availability.productRedemptionAvailable =
            (!haveSubscribed && !hasESTOwnership && hasESTCreditCapability && hasESTTransactionType
                    && redeemable && hasCredits)

        // Owning a TVOD, EST or FVOD title lets rental through even when subscribed; for example,
        // a subscriber who owns a TVOD title can still rent if all TVOD flags hold.
        availability.rentAvailable =
            (!haveSubscribed || hasTVODOwnership || hasESTOwnership || hasFVODOwnership) && hasTransactionCapability && hasTVODTransactionCapability
                    && hasTVODTransactionType && hasTVODPurchaseOption && hasTVODSku

        // The first match wins, so EST ownership outranks a subscription, and a subscription
        // outranks TVOD, FVOD and AVOD ownership.
        if (hasESTOwnership)
            availability.transactionType = TransactionType.EST
        else if (haveSubscribed)
            availability.transactionType = TransactionType.SVOD
        else if (hasTVODOwnership)
            availability.transactionType = TransactionType.TVOD
        else if (hasFVODOwnership)
            availability.transactionType = TransactionType.FVOD
        else if (hasAVODOwnership)
            availability.transactionType = TransactionType.AVOD
        else
            availability.transactionType = TransactionType.UNKNOWN

        return availability
    }
}
