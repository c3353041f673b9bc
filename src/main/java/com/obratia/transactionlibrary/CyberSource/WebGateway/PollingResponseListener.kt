/*
 * Handles each status response from PaymentFlow's poll loop, writing a PurchaseState into the
 * payment fragment's arguments and setting the flow's polling flag to false once the outcome is
 * final. Error responses, exceptions and bodies that are not a QrStatusResponse only count an
 * attempt, so polling continues until countPollAttempt gives up. When
 * NetworkHelper.isCustomErrorCode accepts the response code, the status field picks the state; any
 * other code ends polling with POLLING_TIMEOUT or ERROR.
 */
package com.obratia.transactionlibrary.CyberSource.WebGateway

import androidx.fragment.app.Fragment
import com.obratia.networking.NetworkHelper
import com.obratia.networking.RequestCallback
import com.obratia.networking.requests.BaseRequest
import com.obratia.networking.requests.v1.QrStatusRequest.QrStatusResponse
import com.obratia.networking.requests.v1.QrStatusRequest.QrStatusResponse.Status
import com.obratia.transactionlibrary.CyberSource.WebGateway.WebGatewayTransactionManager.PurchaseState

class PollingResponseListener(private val paymentFlow: PaymentFlow, private val fragment: Fragment?) : RequestCallback{
    override fun onResponse(sentRequest: BaseRequest?, data: BaseRequest.Response?) {
        // An unreadable body counts as one failed attempt rather than ending the flow.
        if((data == null) || (data !is QrStatusResponse)) {
            PaymentFlow.stopPollingOnError(paymentFlow)
            return
        }

        if(NetworkHelper.isCustomErrorCode(data.responseCode)){
            when (data.status) {
                // PROCESSING only moves the state to PENDING and leaves polling running; every
                // other listed status is final.
                Status.PROCESSING -> {
                    fragment?.arguments?.putSerializable(WebGatewayTransactionManager.purchaseStateKey, PurchaseState.PENDING)
                }
                Status.COMPLETED -> {
                    fragment?.arguments?.putSerializable(WebGatewayTransactionManager.purchaseStateKey, PurchaseState.SUCCESS)
                    paymentFlow.polling = false
                }
                Status.FAILED -> {
                    fragment?.arguments?.putSerializable(WebGatewayTransactionManager.purchaseStateKey, PurchaseState.ERROR)
                    paymentFlow.polling = false
                }
                Status.CANCELLED -> {
                    fragment?.arguments?.putSerializable(WebGatewayTransactionManager.purchaseStateKey, PurchaseState.CANCELLED)
                    paymentFlow.polling = false
                }
                // UNKNOWN is treated as a final error, the same as FAILED.
                Status.UNKNOWN -> {
                    fragment?.arguments?.putSerializable(WebGatewayTransactionManager.purchaseStateKey, PurchaseState.ERROR)
                    paymentFlow.polling = false
                }

                else -> {}
            }
        } else{
            // response code reporting a polling timeout
            if(data.responseCode == 40280) {
                fragment?.arguments?.putSerializable(
                    WebGatewayTransactionManager.purchaseStateKey,
                    PurchaseState.POLLING_TIMEOUT
                )
            } else{
                fragment?.arguments?.putSerializable(WebGatewayTransactionManager.purchaseStateKey, PurchaseState.ERROR)
            }
            // Any response code outside the custom set ends polling, whichever state was written
            // above.
            paymentFlow.polling = false
        }
    }

    /**
     * Error responses are counted, not final: with maxPollCount at 3, the fourth failure stops
     * polling.
     */
    override fun onErrorResponse(sentRequest: BaseRequest?, data: BaseRequest.Response?) {
        PaymentFlow.stopPollingOnError(paymentFlow)
    }

    /**
     * Exceptions count toward the same limit as error responses.
     */
    override fun onException(request: BaseRequest?, status: Exception?) {
        PaymentFlow.stopPollingOnError(paymentFlow)
    }
}
