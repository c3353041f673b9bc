/*
 * Runs one web-gateway purchase. It asks the validator for a transaction id and TOTP key, opens
 * the payment fragment with them, and polls the transaction status while that fragment is
 * attached. Control passes from startVerification to verifyPayment and then to
 * showPaymentFragment, which registers PaymentFragmentCallbacks. Those callbacks call startPolling
 * when the fragment attaches and clear polling when it detaches. The background poll thread, the
 * PollingResponseListener callbacks and the fragment callbacks all share polling and pollCount,
 * and the loop runs until one of them sets polling to false.
 */
package com.obratia.transactionlibrary.CyberSource.WebGateway

import androidx.fragment.app.Fragment
import android.os.Bundle
import com.obratia.core.data.ProductItem
import com.obratia.networking.NetworkHelper
import com.obratia.networking.NetworkManager
import com.obratia.networking.data.TransactionTotp
import com.obratia.networking.requests.v1.QrStatusRequest
import com.obratia.transactionlibrary.CyberSource.WebGateway.WebGatewayTransactionManager.PurchaseState
import com.obratia.transactionlibrary.PurchaseEventHandler
import com.obratia.transactionlibrary.TransactionManager
import com.obratia.transactionlibrary.TransactionManager.ResultCallback
import com.obratia.transactionlibrary.TransactionManager.TransactionError

/**
 * WebGatewayTransactionManager creates one instance per purchase and passes in a
 * transactionResponse wrapped by TransactionResponseWrapper, so every result delivered here also
 * resets the manager.
 */
class PaymentFlow(val transactionManager: WebGatewayTransactionManager, val product: ProductItem, val containerId: Int, val purchaseCallBack: TransactionManager.PurchaseListener?, val stringMap: Map<String, String>?, val validator: PurchaseEventHandler, val transactionResponse: ResultCallback<Any>) {
    @Volatile var polling = false
    /**
     * Counts failed status responses since startPolling reset it to 0; responses that carry a
     * status never increment it.
     */
    var pollCount = 0
    /**
     * The loop enqueues a request and then sleeps this long before checking polling again, without
     * waiting for that request's response.
     */
    val pollIntervalMillis = 5000L
    /**
     * Because countPollAttempt compares with > rather than >=, counts 1, 2 and 3 keep polling and
     * the fourth failure stops it.
     */
    val maxPollCount = 3

    fun startVerification(){
        verifyPayment()
    }

    /**
     * Called only through stopPollingOnError from the listener's failure paths, so isolated errors
     * are tolerated until the count passes maxPollCount.
     */
    private fun countPollAttempt() {
        pollCount++
        if (pollCount > maxPollCount) {
            polling = false
        }
    }

    private fun showPaymentFragment(transactionId: String, totpCode: String) {
        // Without an attached activity the flow ends here: no fragment is shown and nothing is
        // reported to transactionResponse.
        val activity = transactionManager.activity ?: return

        val fragmentManager = activity.supportFragmentManager

        val paymentFragment = transactionManager.fragmentGenerator.invoke()
        val arguments = Bundle()

        // The callbacks are registered before the commit so the attach event is seen; false limits
        // them to this manager's fragments and excludes child managers.
        fragmentManager.registerFragmentLifecycleCallbacks(PaymentFragmentCallbacks(paymentFragment, this, transactionId, fragmentManager), false)

        val purchaseUrl = NetworkHelper.buildPaymentUrl(transactionManager.activity, transactionId, transactionManager.sessionManager.regionCode(), transactionManager.sessionManager.platform,transactionManager.sessionManager.contentId)

        // The fragment reads its purchase details, the initial STARTED state, the transaction id,
        // the TOTP key and the URL from this Bundle, and PollingResponseListener later writes the
        // purchase state into the same Bundle.
        arguments.putDouble(WebGatewayTransactionManager.purchasePriceKey, product.price)
        arguments.putString(WebGatewayTransactionManager.purchaseCurrencyKey, product.description)
        arguments.putInt(WebGatewayTransactionManager.purchaseTransactionTypeKey, product.quantity)
        arguments.putSerializable(WebGatewayTransactionManager.purchaseStateKey, PurchaseState.STARTED)
        arguments.putSerializable(WebGatewayTransactionManager.metadataKey, product.bundleInfo)
        arguments.putSerializable(WebGatewayTransactionManager.transactionIdKey, transactionId)
        arguments.putSerializable(WebGatewayTransactionManager.totpKeyKey, totpCode)
        arguments.putString(WebGatewayTransactionManager.purchaseFlowUrlKey, purchaseUrl)

        paymentFragment.arguments = arguments

        // Adding to the back stack means pressing back pops the payment fragment, which detaches
        // it and ends the flow through PaymentFragmentCallbacks.
        fragmentManager.beginTransaction().replace(containerId, paymentFragment).addToBackStack(null).commit()


        // commit() is asynchronous; running the pending transactions on the UI thread attaches the
        // fragment, and so starts polling, without waiting for a later main-loop pass.
        transactionManager.activity?.runOnUiThread {
            fragmentManager.executePendingTransactions()
        }
    }

    /**
     * These static entry points let the callback and listener classes reach this class's private
     * members.
     */
    companion object {
        fun launchPaymentFragment(
            paymentFlow: PaymentFlow,
            transactionId: String,
            totpCode: String
        ) {
            paymentFlow.showPaymentFragment(transactionId, totpCode)
        }

        fun stopPollingOnError(paymentFlow: PaymentFlow) {
            paymentFlow.countPollAttempt()
        }

        fun startPollingFromFragment(
            paymentFlow: PaymentFlow,
            transactionId: String,
            paymentFragment: Fragment
        ) {
            paymentFlow.startPolling(transactionId, paymentFragment)
        }
    }

    private fun verifyPayment() {
        // A null TransactionTotp counts as a pre-verification failure; on success the fragment is
        // launched before onConnected is reported to the purchase listener.
        validator.reportSuccess(product.sku, object :
            PurchaseEventHandler.PurchaseCallback<TransactionTotp> {
            override fun onError(failCode: TransactionError?) {
                transactionResponse.onError(failCode)
            }

            override fun onSuccess(responseObject: TransactionTotp?) {
                if (responseObject != null) {
                    launchPaymentFragment(
                        this@PaymentFlow,
                        responseObject.transactionId,
                        responseObject.totpKey
                    )
                    purchaseCallBack?.onConnected()
                } else {
                    transactionResponse.onError(TransactionError.PRE_VERIFY_ERROR)
                }
            }
        })
    }

    private fun startPolling(transactionId: String, paymentFragment: Fragment) {
        polling = true
        pollCount = 0

        // Every call starts a new thread that ends only when polling is false. The flag is checked
        // after each sleep, so a stop can take up to 5 seconds to be noticed.
        Thread {
            while (polling) {
                val statusRequest = QrStatusRequest
                    .Builder()
                    .withUuid(transactionId)
                    .withApiKey(transactionManager.sessionManager.contentId)
                    .withLanguage(transactionManager.sessionManager.platform)
                    .build()
                // Each request gets a new listener holding the fragment, so its response can write
                // the purchase state into the fragment's arguments.
                statusRequest.callback = PollingResponseListener(this, paymentFragment)
                NetworkManager.getInstance().enqueue(statusRequest)
                Thread.sleep(pollIntervalMillis)
            }
        }.start()
    }
}
