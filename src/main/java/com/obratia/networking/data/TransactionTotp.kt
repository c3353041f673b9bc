/*
 * Mutable pair of transaction id and TOTP key, both empty by default.
 */
package com.obratia.networking.data

class TransactionTotp(transactionId: String = "", totpKey: String = "") {
    var totpKey: String = totpKey
    var transactionId: String = transactionId
}
