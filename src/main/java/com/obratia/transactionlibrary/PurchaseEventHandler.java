package com.obratia.transactionlibrary;

import com.android.billingclient.api.Purchase;

import java.util.HashMap;

/**
 * The default report methods complete the callback at once: errors always as UNKNOWN_ERROR,
 * successes with a null Purchase.
 */
public abstract class PurchaseEventHandler {
    public static final String PURCHASE_EVENT_TAG = "PURCHASE EVENT";

    /* What is handled here:
       * Report errors
       * Report specific purchase related analytics events
     */

    public void reportError(String title, String message, PurchaseCallback<TransactionManager.TransactionError> handleCallback) {
        // Default stub implementation, or throw an exception if required.
        handleCallback.onError(TransactionManager.TransactionError.UNKNOWN_ERROR);
    }

    /**
     * This needs a non-null callback; of the default report methods, only reportSuccessWithParams
     * accepts null.
     */
    public void reportSuccess(String title, PurchaseCallback handlePurchaseCallback) {
        // Default implementation reports success with no result.
        handlePurchaseCallback.onSuccess(null);
    }

    public void reportEvent(String eventName)
    {
        // Events sent this way always carry null eventData.
        sendEvent(eventName, null);
    }

    public abstract void sendEvent(String eventName, String eventData);



    public abstract void handlePurchase(Purchase purchase, PurchaseCallback<Purchase> handlePurchaseCallback);

    public void reportSuccessWithDetails(String title, String message, PurchaseCallback<Purchase> handlePurchaseCallback) {
        // Default stub implementation, or throw an exception if required.
        handlePurchaseCallback.onSuccess(null);
    }

    /**
     * This default does not read params, and it skips a null callback.
     */
    public void reportSuccessWithParams(HashMap<String, String> params, PurchaseCallback<Purchase> handlePurchaseCallback) {
        if(handlePurchaseCallback != null){
            handlePurchaseCallback.onSuccess(null);
        }
    }

    public interface PurchaseCallback<T>{
        void onSuccess(T result);
        void onError(TransactionManager.TransactionError transactionError);
    }
}
