/*
 * Collects the string keys and integer codes that checkout components share: bundle keys for
 * passing inputs and results, request codes, lookup keys for UI label text, and a few numeric
 * limits. Sender and receiver must use the same literal, so changing a value here breaks any
 * reader that still expects the old one. The step index constants mirror the CheckoutStep enum in
 * this package.
 */
package payment.checkout

/**
 * Checkout constants: bundle keys, request codes and UI label keys.
 */
object CheckoutConstants {
    // ── Bundle Keys ─────────────────────────────────────────────
    const val testKeySuccess = "TEST_KEY_SUCCESS"
    /**
     * Every bundle key here must stay unique, since two constants that share one string would read
     * and overwrite each other's entry in the same bundle.
     */
    const val testKeyFail = "TEST_KEY_FAIL"

    /** Bundle key for the public key. */
    const val publicKey = "PUBLIC_KEY"

    /** Bundle key for the transaction ID. */
    const val transactionIdKey = "TRANSACTION_ID"

    /** Bundle key for the content data. */
    const val contentData = "CONTENT_DATA"

    /** Bundle key for the payment data. */
    const val paymentDataKey = "PAYMENT_DATA_KEY"

    /** Bundle key for the transaction type ID. */
    const val transactionTypeIdKey = "TRANSACTION_TYPE_ID"

    /** Bundle key for the entry data. */
    const val entryDataKey = "ENTRY_DATA_KEY"

    // Result bundle keys
    const val resultTransientToken = "RESULT_TRANSIENT_TOKEN"
    /**
     * Result keys carry a RESULT_ prefix, which keeps them apart from the input keys above.
     */
    const val resultEntryData = "RESULT_ENTRY_DATA"
    const val resultErrorCode = "RESULT_ERROR_CODE"
    const val resultErrorMessage = "RESULT_ERROR_MESSAGE"

    // ── Request Codes ───────────────────────────────────────────
    const val requestCodePayment = 100
    /**
     * The request codes run consecutively from 100 and must stay distinct, since a receiver
     * comparing codes cannot tell two equal values apart.
     */
    const val requestCodeEntry = 101
    const val requestCodeResult = 102

    // ── UI Label Keys ───────────────────────────────────────────
    const val personalInfoLabel = "purchase_personal_info_label"
    /**
     * All label keys except rentalPriceLabel and transactionReviewVat start with purchase_.
     */
    const val cardDetailsLabel = "purchase_card_details_label"
    const val billingInfoLabel = "purchase_billing_info_label"
    const val reviewOrderLabel = "purchase_review_order_label"
    const val nextButton = "purchase_next_button"
    const val backButton = "purchase_back_button"
    const val firstNameLabel = "purchase_first_name_label"
    const val lastNameLabel = "purchase_last_name_label"
    const val emailLabel = "purchase_email_label"
    const val phoneNumberLabel = "purchase_phone_number_label"
    const val emailErrorLabel = "purchase_email_error_label"
    const val nameOnCardLabel = "purchase_name_on_card_label"
    const val numberOnCardLabel = "purchase_number_on_card_label"
    const val dateOnCardLabel = "purchase_date_on_card_label"
    const val ccvOnCardLabel = "purchase_ccv_on_card_label"
    const val addressOneLabel = "purchase_address_one_label"
    const val addressTwoLabel = "purchase_address_two_label"
    const val countryLabel = "purchase_country_label"
    /**
     * This is the key for the default country text, not a default country itself, and
     * stateDefaultValue works the same way.
     */
    const val countryDefaultValue = "purchase_country_default_value"
    const val stateLabel = "purchase_state_label"
    const val stateDefaultValue = "purchase_state_default_value"
    const val cityLabel = "purchase_city_label"
    const val postalCodeLabel = "purchase_postal_code_label"
    const val addressValidationHeader = "purchase_address_validation_header"
    const val addressValidationOriginalLabel = "purchase_address_validation_original_label"
    const val addressValidationVerifiedLabel = "purchase_address_validation_verified_label"
    const val addressValidationFailedHeader = "purchase_address_validation_failed_header"
    const val addressValidationFailedMessage = "purchase_address_validation_failed_message"
    const val useValidatedButton = "purchase_use_validated_button"
    const val editDetailsButton = "purchase_edit_details_button"
    const val purchasePriceLabel = "purchase_price_label"
    const val rentalPriceLabel = "rental_price_label"
    const val taxLabel = "purchase_tax_label"
    const val transactionReviewVat = "transaction_review_vat"
    const val totalLabel = "purchase_total_label"
    const val purchaseButton = "purchase_button"
    const val termsOfServiceLabel = "purchase_terms_of_service_label"
    const val errorMessage = "purchase_error_message"
    const val processingMessage = "purchase_processing_message"
    const val addressValidatingMessage = "purchase_address_validating_message"
    const val addressValidatedMessage = "purchase_address_validated_message"

    // ── Misc ────────────────────────────────────────────────────
    const val enablerKey = "enabler"

    /**
     * This is 60 * 1000 = 60,000 milliseconds, one minute. It is an Int, so passing it where a
     * Long is expected needs an explicit conversion.
     */
    const val timeoutMillis = 60 * 1000
    /**
     * This is measured in hours, unlike timeoutMillis; in milliseconds it is 24 * 3,600,000 =
     * 86,400,000.
     */
    const val tokenValidityHours = 24
    const val maxAttempts = 3
    /**
     * These values equal the stepIndex of CARD_DETAILS (1) and BILLING_INFO (2) in CheckoutStep,
     * and no constant here matches REVIEW_ORDER's index 3.
     */
    const val defaultStepIndex = 1
    const val secondStepIndex = 2
}
