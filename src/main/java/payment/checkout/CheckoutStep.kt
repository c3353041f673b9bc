package payment.checkout

import com.obratia.cybersource_transaction.R

/**
 * Represents the steps in the checkout flow, mapping to fragment IDs.
 */
enum class CheckoutStep(val stepIndex: Int, val fragmentId: Int) {
    /**
     * stepIndex starts at 1, unlike the zero-based ordinal, and matches
     * CheckoutConstants.defaultStepIndex.
     */
    CARD_DETAILS(1, R.id.cardDetailsFragment),
    BILLING_INFO(2, R.id.billingInfoFragment),
    REVIEW_ORDER(3, R.id.reviewOrderFragment)
}
