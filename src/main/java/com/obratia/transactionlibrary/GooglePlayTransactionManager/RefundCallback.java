/*
 * Handles the validator's answer for one unconsumed PURCHASED item found before a new purchase. A
 * validator error records false on the shared gate. On success, the item is consumed through the
 * flow's billing manager and the outcome goes to RefundItemCallback, which reads this object's
 * purchase, runnable and gate.
 */
package com.obratia.transactionlibrary.GooglePlayTransactionManager;

import com.android.billingclient.api.Purchase;
import com.obratia.core.BaseSession;
import com.obratia.transactionlibrary.PurchaseEventHandler;
import com.obratia.transactionlibrary.TransactionManager;

class RefundCallback implements PurchaseEventHandler.PurchaseCallback {
    final Runnable next;
    final BaseSession.CompletionGate gate;
    final Purchase purchase;

    final PurchaseFlow purchaseFlow;

    RefundCallback(PurchaseFlow purchaseFlow, Purchase purchase, Runnable next, BaseSession.CompletionGate gate) {
        this.purchaseFlow = purchaseFlow;
        this.next = next;
        this.gate = gate;
        this.purchase = purchase;
    }

    @Override
    public void onError(TransactionManager.TransactionError errCode) {
        gate.recordResult(false);
    }

    @Override
    public void onSuccess(Object obj) {
        purchaseFlow.billing.consumePurchase(purchase, new RefundItemCallback(this));
    }
}
