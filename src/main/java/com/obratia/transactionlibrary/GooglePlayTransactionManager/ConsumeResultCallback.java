/*
 * Reports the outcome of consuming one purchase to a BaseSession.CompletionGate. It records false
 * from onError and true from onSuccess, so the gate counts this consume among the results it waits
 * for. The error code and the success payload are not passed on.
 */
package com.obratia.transactionlibrary.GooglePlayTransactionManager;

import com.obratia.core.BaseSession;
import com.obratia.transactionlibrary.PurchaseEventHandler;
import com.obratia.transactionlibrary.TransactionManager;

class ConsumeResultCallback implements PurchaseEventHandler.PurchaseCallback {
    final BaseSession.CompletionGate refundAndProceed;
    final PurchaseFlow purchaseFlow;

    ConsumeResultCallback(PurchaseFlow purchaseFlow, BaseSession.CompletionGate refundAndProceed) {
        this.purchaseFlow = purchaseFlow;
        this.refundAndProceed = refundAndProceed;
    }

    @Override
    public void onError(TransactionManager.TransactionError errCode) {
        refundAndProceed.recordResult(false);
    }

    @Override
    public void onSuccess(Object obj) {
        refundAndProceed.recordResult(true);
    }
}
