/*
 * Forwards each purchase result to the caller's callback, if there is one, and then calls
 * manager.connect(), which clears the manager's activity after every finished purchase.
 */
package com.obratia.transactionlibrary.CyberSource.WebGateway

import com.obratia.transactionlibrary.TransactionManager.PurchaseStatus
import com.obratia.transactionlibrary.TransactionManager.ResultCallback
import com.obratia.transactionlibrary.TransactionManager.TransactionError

class TransactionResponseWrapper(private val delegate: ResultCallback<Any>?,  private val manager: WebGatewayTransactionManager) : ResultCallback<Any>() {
    override fun onError(failCode: TransactionError?) {
        delegate?.onError(failCode)
        manager.connect()
    }

    override fun onSuccess(responseObject: Any?, successCode: PurchaseStatus?) {
        delegate?.onSuccess(responseObject, successCode)
        manager.connect()
    }
}
