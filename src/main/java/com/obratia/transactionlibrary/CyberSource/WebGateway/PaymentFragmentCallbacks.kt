/*
 * Watches the fragment manager for the payment fragment created by PaymentFlow. Attaching it
 * starts status polling. Detaching it stops polling, turns the result stored in the fragment's
 * arguments into a single call on the flow's transactionResponse, and unregisters these callbacks.
 */
package com.obratia.transactionlibrary.CyberSource.WebGateway

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.obratia.transactionlibrary.TransactionManager.PurchaseStatus
import com.obratia.transactionlibrary.TransactionManager.TransactionError

class PaymentFragmentCallbacks(private val paymentFragment: Fragment, private val paymentFlow: PaymentFlow, private val transactionId: String, private val fragmentManager: FragmentManager) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        // Fragments are matched by id; for a fragment added with replace(containerId, ...) that id
        // is the container id.
        if (f.id == paymentFragment.id) {
            // Payment fragment attached, start polling the transaction status
            PaymentFlow.startPollingFromFragment(
                paymentFlow,
                transactionId,
                paymentFragment
            )
        }
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        if (f.id == paymentFragment.id) {
            // Polling is cleared first so the poll thread exits after its current sleep instead of
            // sending more requests for a fragment that is gone.
            paymentFlow.polling = false

            // A fragment popped with no result stored reaches the null branch and reports
            // UNKNOWN_ERROR; STARTED and PENDING fall through to else and report NONE.
            when(f.arguments?.getSerializable(WebGatewayTransactionManager.transactionResultKey) as? WebGatewayTransactionManager.PurchaseState){
                null -> paymentFlow.transactionResponse.onError(TransactionError.UNKNOWN_ERROR)
                WebGatewayTransactionManager.PurchaseState.ERROR -> paymentFlow.transactionResponse.onError(TransactionError.UNKNOWN_ERROR)
                WebGatewayTransactionManager.PurchaseState.CANCELLED -> paymentFlow.transactionResponse.onError(TransactionError.USER_CANCEL)
                WebGatewayTransactionManager.PurchaseState.SUCCESS -> paymentFlow.transactionResponse.onSuccess(Any(), PurchaseStatus.PURCHASED)
                WebGatewayTransactionManager.PurchaseState.POLLING_TIMEOUT -> paymentFlow.transactionResponse.onError(TransactionError.TIME_OUT)
                else -> paymentFlow.transactionResponse.onError(TransactionError.NONE)
            }
            // Unregistering makes this a one-shot observer, so a later detach of a matching
            // fragment reports nothing.
            fragmentManager.unregisterFragmentLifecycleCallbacks(this)
        }
    }
}
