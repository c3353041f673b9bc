/*
 * Wraps three checkout steps that other code drives through callbacks. calculateTax and
 * resolveAddress each turn a BillingInfo into JSON, encode the bytes with ByteCipher and pass them
 * with a transient token to PurchaseFlow (submitPayment and authorize, respectively). Both then
 * forward the outcome to the caller's ResultCallback. resolveAddress also decodes the returned
 * billing bytes and copies their address fields back into the caller's BillingInfo.
 * encryptCardDetails signs a card field map with a TokenSigner built from a key and reports the
 * encoded value through a Kotlin callback, or null on any failure.
 */
package com.obratia.cybersource_transaction

import android.util.Pair
import payment.checkout.BillingInfo
import payment.checkout.OrderTotals
import signing.Callback
import signing.EncodedValue
import signing.SignatureService
import signing.SigningException
import signing.TokenSigner

object PaymentHelper {

    @JvmStatic
    fun calculateTax(entryData: BillingInfo, transientToken: String, responseListener: PurchaseFlow.ResultCallback<OrderTotals?>) {
        // The payload is the JSON text as UTF-8 bytes, encoded with ByteCipher; resolveAddress
        // builds its payload the same way.
        val encodedEntryData = ByteCipher.encode(entryData.toJson().toString().toByteArray())
        PurchaseFlow.getCallbacks().submitPayment(encodedEntryData, transientToken, object : PurchaseFlow.ResultCallback<OrderTotals> {
            override fun onSuccess(response: OrderTotals?) {
                responseListener.onSuccess(response)

            }

            // Failures are logged and then passed on unchanged, so the caller sees the same
            // PurchaseStatus.
            override fun onStatus(error: PurchaseFlow.PurchaseStatus) {
                DebugLog.verbose("billing_info_fragment_tag", "Tax Calculation failed with error: $error")
                responseListener.onStatus(error)

            }
        })

    }

    @JvmStatic
    fun encryptCardDetails(key: String,cardDetails: Map<String, Any?>,onComplete: (String?) -> Unit
    ) {
        // Both an exception thrown while creating the signer or starting the sign call and an
        // asynchronous signing failure end in onComplete(null), so callers only need to test for
        // null.
        try {
            val signer = TokenSigner.create(key)

            SignatureService.getInstance().sign(signer, cardDetails, object : Callback {
                override fun onSuccess(response: EncodedValue) {
                    DebugLog.verbose("card_details_fragment_tag", "credit card success")
                    val token = response.encoded
                    DebugLog.verbose("card_details_fragment_tag", "credit card success:$token")
                    onComplete(token)
                }

                override fun onFailure(error: SigningException) {
                    DebugLog.verbose("card_details_fragment_tag","credit card failed! ${error.message} : ${error.localizedMessage}")
                    onComplete(null)
                }

            })
        } catch (e: Exception) {
            DebugLog.verbose("card_details_fragment_tag", "credit card failed! 102 :  ${e.localizedMessage}")
            onComplete(null)

        }
    }


     @JvmStatic
     fun resolveAddress(entryData: BillingInfo, transientToken: String, responseListener: PurchaseFlow.ResultCallback<ResolveAddressResponse>
       ) {

         val encodedEntryData = ByteCipher.encode(entryData.toJson().toString().toByteArray())
        PurchaseFlow.getCallbacks().authorize(encodedEntryData, transientToken, object : PurchaseFlow.ResultCallback<Pair<ByteArray, OrderTotals>> {
            override fun onSuccess(result: Pair<ByteArray, OrderTotals>?) {
                // Starts empty, so if the result or its first element is null, the address fields
                // copied below come from a fresh BillingInfo rather than from the caller's values.
                var resolvedEntryData = BillingInfo();

                    DebugLog.verbose("billing_info_fragment_tag", "Resolve address succeeded")
                    if (result?.first != null) {
                        // The first element holds resolved billing data in the same ByteCipher
                        // encoding as the request, so it is decoded back to JSON bytes before
                        // parsing.
                        val bytes = ByteCipher.decode(result.first)
                        resolvedEntryData.populateFromJson(bytes!!)

                    }



                // Only these six address fields are overwritten, in place, on the caller's own
                // BillingInfo; name and email keep the values that were sent.
                entryData.address = resolvedEntryData.address
                entryData.address2 = resolvedEntryData.address2
                entryData.country = resolvedEntryData.country
                entryData.province = resolvedEntryData.province
                entryData.city = resolvedEntryData.city
                entryData.postalCode = resolvedEntryData.postalCode

                // If the whole result is null, the response carries no OrderTotals.
                val responseData = ResolveAddressResponse(entryData, result?.second)
                responseListener.onSuccess(responseData)

            }

            override fun onStatus(error: PurchaseFlow.PurchaseStatus) {
                DebugLog.verbose("billing_info_fragment_tag", "Resolve address failed with error: $error")
                responseListener.onStatus(error)

            }
        })
    }
}
