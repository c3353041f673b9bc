/*
 * Launches and closes a purchase screen and keeps the host's callbacks where the flow's screens
 * can reach them. start shows a PurchaseFlowFragment in the given container and stores the
 * callbacks in a static field that the activities read through getCallbacks, so start must run
 * first in the process or getCallbacks returns null. dismiss pops the back stack entry that start
 * added.
 */
package com.obratia.cybersource_transaction;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obratia.cybersource_transaction.fragments.PurchaseFlowFragment;

import payment.checkout.OrderTotals;
import payment.checkout.RefreshPaymentResponse;
import payment.checkout.ValidationState;

import java.util.Map;

public class PurchaseFlow {

    public static boolean enabled = false;

    /**
     * One set for the whole process: each start replaces it, and nothing in this class clears it.
     */
    private static PurchaseCallbacks callbacks;

    public static void dismiss(AppCompatActivity activity) {
        activity.getSupportFragmentManager().popBackStack();
    }

    public static PurchaseCallbacks getCallbacks() {
        return callbacks;
    }

    public static void start(AppCompatActivity activity, int containerId, ValidationState contentInfo, String header, String description, PurchaseCallbacks callbacks, int orientationLock) {
        PurchaseFlowFragment purchaseFragment = PurchaseFlowFragment.newInstance(header, description, contentInfo, orientationLock);

        // Adding the transaction to the back stack is what lets dismiss, or the back button, pop
        // the fragment and restore the container's previous content.
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, purchaseFragment, "purchase_flow_fragment_tag").addToBackStack("purchase_flow_fragment_tag").commit();

        PurchaseFlow.callbacks = callbacks;
    }

    /**
     * A fresh status reads as success with errorCode -1, not cancelled and not retryable; the
     * cancelled flag has no accessor here.
     */
    public static class PurchaseStatus {
        protected boolean success = true;
        protected int errorCode = -1;
        protected boolean cancelled = false;
        protected boolean retryable = false;

        public int getErrorCode() {
            return errorCode;
        }

        public boolean getRetryable() {
            return retryable;
        }

        public boolean getSuccess() {
            return success;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setRetryable(boolean retryable) {
            this.retryable = retryable;
        }
    }

    /**
     * Each asynchronous call answers through onSuccess with its data or onStatus with an outcome;
     * UserConfirmActivity treats a successful onStatus as approval.
     */
    public interface ResultCallback<T> {

        void onSuccess(T data);

        void onStatus(PurchaseStatus purchaseStatus);
    }

    /**
     * Implemented by the host app; UserConfirmActivity passes confirmPayment ByteCipher-encoded
     * BillingInfo JSON as encodedFields, and PaymentCompleteActivity calls onPurchaseFinished.
     */
    public interface PurchaseCallbacks {
        void loadPaymentData(ResultCallback<RefreshPaymentResponse> resultCallback);
        void loadFields(ResultCallback<Map<String, String>> callback);
        Map<String, String> currentFields();

        void lookupFields(String promoCode, ResultCallback<Map<String, String>> callback);
        void authorize(byte[] encodedFields, String responseToken, ResultCallback<Pair<byte[], OrderTotals>> callback);

        void confirmPayment(byte[] encodedFields, String token, ResultCallback<byte[]> callback);
        void submitPayment(byte[] encodedFields, String responseToken, ResultCallback<OrderTotals> callback);

        void cancel();

        void onPurchaseFinished(PurchaseResult result);
        void onClosed();

        void onError(String message, @Nullable Integer errorCode);
    }

    public enum PurchaseResult {
        PURCHASE_EXITED,
        PURCHASE_SUCCEEDED
    }
}
