package payment.checkout

/**
 * Response holding the transaction id, public key and TOTP key.
 */
data class RefreshPaymentResponse(
    val transactionId: String,
    val publicKey: String,
    val totpKey: String
)
