package com.obratia.bravialounge.utils

import com.obratia.core.utility.AppConstants.TransactionType
import com.obratia.core_ui.utility.ProductAvailabilityChecker
import com.obratia.core_ui.utility.ProductInfo

class ButtonStateCalculator(inputs: ProductInfo) : ProductAvailabilityChecker(inputs) {
    /**
     * Starts from the base availability, then overrides purchase, redemption, rent and transaction
     * type.
     */
    override fun buildAvailability(): Availability {
        val availability = super.buildAvailability()

        val haveSubscribed = svodCapability && svodCapability && subscription

        // Purchase is excluded whenever credit redemption applies, so purchase and redemption are
        // never both offered.
        availability.purchaseAvailable =
            (!haveSubscribed && !estOwnership && transactionCapability
                    && estTransactionCapability && estTransactionType
                    && !(redeemable && hasCredits && estCreditCapability)
                    && estPurchaseOption && estSku)

        availability.productRedemptionAvailable =
            (!haveSubscribed && !estOwnership && estCreditCapability && estTransactionType
                    && redeemable && hasCredits)

        // Rent needs either no subscription or some ownership, plus every TVOD transaction flag.
        availability.rentAvailable =
            (!haveSubscribed || tvodOwnership || estOwnership || fvodOwnership) && transactionCapability && tvodTransactionCapability
                    && tvodTransactionType && tvodPurchaseOption && tvodSku

        // Order sets priority: EST ownership wins over subscription, then TVOD, FVOD and AVOD;
        // otherwise UNKNOWN.
        if (estOwnership)
            availability.transactionType = TransactionType.EST
        else if (haveSubscribed)
            availability.transactionType = TransactionType.SVOD
        else if (tvodOwnership)
            availability.transactionType = TransactionType.TVOD
        else if (fvodOwnership)
            availability.transactionType = TransactionType.FVOD
        else if (avodOwnership)
            availability.transactionType = TransactionType.AVOD
        else
            availability.transactionType = TransactionType.UNKNOWN

        return availability
    }
}
