/*
 * Turns a set of boolean product flags into an Availability result that either names a transaction
 * type or marks which of redemption, purchase or rental can be offered. The flags come from the
 * primary constructor or from the secondary one, which copies chosen ProductInfo fields into them.
 * checkAvailability is the entry point: it calls the overridable buildAvailability and then logs
 * the result. buildAvailability checks the SVOD, EST and TVOD groups in that order and returns
 * early on the first ownership condition that holds. The flags are public vars, so each call
 * reflects their values at that moment.
 */
package com.obratia.core_ui.utility

import com.obratia.core.utility.AppConstants.TransactionType
import com.obratia.networking.Logger2

open class ProductAvailabilityChecker(
    var hasSVODTransactionType: Boolean = false,
    var hasSVODCapability: Boolean = false,
    var hasSubscription: Boolean = false,
    var hasESTTransactionType: Boolean = false,
    var hasESTOwnership: Boolean = false,
    var hasESTTransactionCapability: Boolean = false,
    var hasESTCreditCapability: Boolean = false,
    var redeemable: Boolean = false,
    var hasCredits: Boolean = false,
    var hasESTSku: Boolean = false,
    var hasESTPurchaseOption: Boolean = false,
    var hasTVODTransactionType: Boolean = false,
    var hasTVODOwnership: Boolean = false,
    var hasTVODSku: Boolean = false,
    var hasTVODTransactionCapability: Boolean = false,
    var hasTVODPurchaseOption: Boolean = false,
    var hasFVODTransactionType: Boolean = false,
    var hasFVODOwnership: Boolean = false,
    var hasAVODTransactionType: Boolean = false,
    var hasAVODOwnership: Boolean = false,
    var hasAVODCapability: Boolean = false,
    var hasTransactionCapability: Boolean = false
) {

    /**
     * Calls this() first so every flag starts false, then overwrites them from ProductInfo; only
     * hasTransactionCapability is left at false.
     */
    constructor(inputs: ProductInfo) : this() {
        /** SVOD   */
        hasSVODTransactionType = inputs.isOffline
        hasSVODCapability = inputs.sdAvailable
        hasSubscription = inputs.isSharable

        /** EST   */
        hasESTTransactionType = inputs.isTrailerAvailable
        hasESTOwnership = inputs.isRented
        hasESTTransactionCapability = inputs.hdAvailable

        /** EST CREDITS    */
        hasESTCreditCapability = inputs.hasExtras
        redeemable = inputs.isOwned
        hasCredits = inputs.isRestricted
        // Both SKU flags take the result of Utility.isBlankOrNull on subtitle or title, while both
        // purchase-option flags only test for a non-null license reference.
        hasESTSku = Utility.isBlankOrNull(inputs.subtitle)
        hasESTPurchaseOption = inputs.primaryLicense != null

        /** TVOD  */
        hasTVODTransactionType = inputs.isGeoLocked
        hasTVODOwnership = inputs.isDownloaded
        hasTVODSku = Utility.isBlankOrNull(inputs.title)
        hasTVODTransactionCapability = inputs.downloadable
        hasTVODPurchaseOption = inputs.secondaryLicense != null

        /** FVOD   */
        hasFVODTransactionType = inputs.isSeasonPass
        hasFVODOwnership = inputs.isBlocked

        /** AVOD   */
        hasAVODTransactionType = inputs.isBundled
        hasAVODOwnership = inputs.isSelected
        hasAVODCapability = inputs.purchased
    }

    /**
     * Each call builds a new result through buildAvailability, so a subclass override decides the
     * outcome that is logged and returned.
     */
    fun checkAvailability(): Availability {
        val availability = buildAvailability()
        Logger2.logDebug(TAG, "productAvailability: ")
        Logger2.logDebug(TAG, "playbackAvailable: " + availability.transactionType)
        Logger2.logDebug(TAG, "productRedemptionAvailable: " + availability.productRedemptionAvailable)
        Logger2.logDebug(TAG, "purchaseAvailable: " + availability.purchaseAvailable)
        Logger2.logDebug(TAG, "rentAvailable: " + availability.rentAvailable)
        Logger2.logDebug(TAG, "--------------------------------------------------")
        return availability
    }

    /**
     * A new instance starts with UNKNOWN type and every offer flag false, and more than one offer
     * flag can end up true.
     */
    class Availability {
        var transactionType = TransactionType.UNKNOWN
        var rentAvailable = false
        var productRedemptionAvailable = false
        var purchaseAvailable = false
    }

    /**
     * Example: EST type true, EST ownership false, redeemable and hasCredits true, then TVOD type
     * and ownership true. The EST step sets productRedemptionAvailable, and the TVOD step returns
     * that same object with the type mapped from 3, so both values survive.
     */
    protected open fun buildAvailability(): Availability {
        Logger2.logDebug(TAG, "--------------------------------------------------")
        Logger2.logDebug(TAG, "hasSVODTransactionType: $hasSVODTransactionType")
        Logger2.logDebug(TAG, "hasSVODCapability: $hasSVODCapability")
        Logger2.logDebug(TAG, "hasSubscription: $hasSubscription")
        Logger2.logDebug(TAG, "--------------------------------------------------")
        Logger2.logDebug(TAG, "hasESTTransactionType: $hasESTTransactionType")
        Logger2.logDebug(TAG, "hasESTOwnership: $hasESTOwnership")
        Logger2.logDebug(TAG, "hasESTTransactionCapability: $hasESTTransactionCapability")
        Logger2.logDebug(TAG, "redeemable: $redeemable")
        Logger2.logDebug(TAG, "hasCredits: $hasCredits")
        Logger2.logDebug(TAG, "hasESTSku: $hasESTSku")
        Logger2.logDebug(TAG, "hasESTPurchaseOption: $hasESTPurchaseOption")
        Logger2.logDebug(TAG, "--------------------------------------------------")
        Logger2.logDebug(TAG, "hasTVODTransactionType: $hasTVODTransactionType")
        Logger2.logDebug(TAG, "hasTVODOwnership: $hasTVODOwnership")
        Logger2.logDebug(TAG, "hasTVODSku: $hasTVODSku")
        Logger2.logDebug(TAG, "hasTVODPurchaseOption: $hasTVODPurchaseOption")
        Logger2.logDebug(TAG, "hasTVODTransactionCapability: $hasTVODTransactionCapability")
        Logger2.logDebug(TAG, "--------------------------------------------------")
        val availability = Availability()

        /**   SVOD */
        if (hasSVODTransactionType
                && hasSVODCapability && hasSubscription
        ) {
            return availability.apply {
                transactionType =
                    TransactionType.getTransactionTypeFromInteger(2)
            }
        }

        /**  EST */
        if (hasESTTransactionType) {
            if (hasESTOwnership) {
                return availability.apply {
                    transactionType =
                        TransactionType.getTransactionTypeFromInteger(1)
                }
            } else {
                // Redemption takes precedence; purchase is considered only when redeemable or
                // hasCredits is false.
                if (redeemable && hasCredits) {
                    availability.productRedemptionAvailable = true
                } else if (hasESTTransactionCapability
                    && hasESTSku
                    && hasESTPurchaseOption
                ) {
                    availability.purchaseAvailable = true
                }
            }
        }

        /**   TVOD  */
        if (hasTVODTransactionType) {
            // Reached even after EST set an offer flag, so an EST purchase and a TVOD rental can
            // both be flagged on one result.
            if (hasTVODOwnership) {
                return availability.apply {
                    transactionType =
                        TransactionType.getTransactionTypeFromInteger(3)
                }
            } else {
                if (hasTVODTransactionCapability
                    && hasTVODSku
                    && hasTVODPurchaseOption
                ) {
                    availability.rentAvailable = true
                }
            }
        }
        // When no ownership branch returned, transactionType stays UNKNOWN and only the offer
        // flags describe the product.
        return availability
    }

    companion object {
        @JvmStatic
        protected var TAG: String = ProductAvailabilityChecker::class.java.simpleName
    }
}
