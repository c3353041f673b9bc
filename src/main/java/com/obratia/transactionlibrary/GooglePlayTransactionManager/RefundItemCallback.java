/*
 * Receives the consume result for one item handled by RefundCallback. A failed consume records
 * false on that callback's gate. A successful one logs the order id and runs the callback's next
 * runnable instead of recording a result.
 */
package com.obratia.transactionlibrary.GooglePlayTransactionManager;

import android.util.Log;

import com.obratia.transactionlibrary.PurchaseEventHandler;
import com.obratia.transactionlibrary.TransactionManager;

class RefundItemCallback implements PurchaseEventHandler.PurchaseCallback {
    final RefundCallback refundCallback;

    RefundItemCallback(RefundCallback refundCallback) {
        this.refundCallback = refundCallback;
    }

    @Override
    public void onError(TransactionManager.TransactionError errCode) {
        refundCallback.gate.recordResult(false);
    }

    @Override
    public void onSuccess(Object obj) {
        Log.v("TRANSACTION", "Successful refund of item [" + refundCallback.purchase.getOrderId() + "] in the purchase queue");
        refundCallback.next.run();
    }
}
