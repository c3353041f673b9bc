/*
 * Drives one in-app purchase of a single sku through a chain of asynchronous steps:
 * pre-verification with the validator, billing connection, clearing leftover purchases, the sku
 * details lookup, the Google Play purchase screen, then server verification, consumption,
 * confirmation and completion. Each step records an event with the validator, checks its own
 * force-failure flag on the manager, and calls the next step from its success callback. Calls must
 * therefore begin with beginPurchase, and the chain pauses after launchPurchaseFlow until
 * onPurchaseFlowComplete is invoked. mState decides whether a failure is reported at all, and
 * mPurchaseToken decides whether a failure also voids the purchase; every outcome reaches the
 * caller through mResponse.
 */
package com.obratia.transactionlibrary.GooglePlayTransactionManager;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.obratia.core.SessionManager.ContentBatchRequest;
import com.obratia.transactionlibrary.TransactionManager;
import com.obratia.transactionlibrary.TransactionManager.FailCode;
import com.obratia.transactionlibrary.TransactionManager.PurchaseItem;
import com.obratia.transactionlibrary.TransactionManager.State;
import com.obratia.transactionlibrary.TransactionManager.SuccessCode;
import com.obratia.transactionlibrary.TransactionManager.TransactionResponse;
import com.obratia.transactionlibrary.TransactionValidator;
import com.obratia.transactionlibrary.TransactionValidator.VerificationResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles the purchasing flow of a single sku
 */
public class GooglePlayPurchaseHandler {

    private final String LOG_TAG = "TRANSACTION";

    //EVENTS
    private final String PRE_VERIFY = "PreVerify";
    /**
     * Recorded with the validator as each step starts. Failure records join names with no
     * separator, so a sku lookup failure records "Error" + "GetSkuDetails" + the fail code's
     * message.
     */
    private final String BEGIN_PURCHASE_FLOW_PURCHASE_EVENT = "ConnectToBillingClient";
    private final String HANDLE_UNCONSUMED_PURCHASES_EVENT = "HandleUnconsumedPurchasesEvent";
    private final String REFUND_UNCONSUMED_PURCHASES = "RefundUnconsumedPurchases";
    private final String CONSUME_PURCHASE = "ConsumePurchase";
    private final String SKU_DETAILS_PURCHASE_EVENT = "GetSkuDetails";
    private final String LAUNCH_PURCHASE_FLOW_PURCHASE_EVENT = "LaunchGooglePlayPurchaseFlow";
    private final String PURCHASE_FLOW_COMPLETE_PURCHASE_EVENT = "GooglePlayPurchaseFlowComplete";
    private final String VALIDATE_PURCHASE_EVENT = "ServerValidatePurchase";
    private final String CONSUME_PURCHASE_EVENT = "GooglePlayConsumePurchase";
    private final String CONFIRM_PURCHASE_EVENT = "ServerConfirmPurchase";

    private final String COMPLETE_PURCHASE_EVENT = "PurchaseComplete";

    /**
     * Pieces combined with the step names above; none of these three is recorded on its own.
     */
    private final String VOID_EVENT = "Void";
    private final String ERROR_EVENT = "Error";
    private final String FORCED_EVENT = "Forced";
    private final String PENDING_EVENT = "Pending";

    private final String UNSPECIFIED_STATE_EVENT = "UnspecifiedState";

    private GooglePlayTransactionManager mTransactionManager;

    /**
     * READY until beginPurchase, then IN_PROGRESS. handleFailure acts only while IN_PROGRESS, so
     * once the state is FAILED or COMPLETE any later failure is dropped.
     */
    private State mState;

    private String mSku;
    /**
     * Null until onPurchaseFlowComplete receives a non-null purchase. While it is null, failures
     * are reported to mResponse but no void is requested.
     */
    private String mPurchaseToken;
    /**
     * The caller's listener. It receives onFail, onSuccess for a purchased or pending item, and
     * onVoid with the outcome of a void request.
     */
    private TransactionManager.TransactionResponse<TransactionManager.PurchaseItem> mResponse;

    private TransactionValidator mValidator;

    /**
     * Key under which setFailed(BillingResult, ...) stores the billing result text in the log map
     * that is handed on to the void request.
     */
    public static final String GOOGLE_BILLING_RESULT = "GOOGLE BILLING RESULT";

    /**
     * Starts in READY; no step runs until beginPurchase is called.
     */
    protected GooglePlayPurchaseHandler(GooglePlayTransactionManager transactionManager,
                                        TransactionValidator validator, String sku,
                                        TransactionManager.TransactionResponse response) {
        mTransactionManager = transactionManager;

        mResponse = response;
        mState = State.READY;
        mSku = sku;

        mValidator = validator;
    }

    private void setState(State state) {
        mState = state;
    }

    /**
     * Failure without a billing result, so a null log reaches voidPurchase if a token exists.
     */
    private void setFailed(FailCode code, String eventName) {
        handleFailure(code, null, eventName);
    }

    /**
     * Maps the billing response code to a FailCode through the manager. It also builds a two-entry
     * log, holding the result text and the event name, which handleFailure forwards to
     * voidPurchase.
     */
    private void setFailed(BillingResult result, String eventName) {
        FailCode code = mTransactionManager.billingResponseCodeToFailCode(result.getResponseCode());
        HashMap<String, String> log = new HashMap<>();
        log.put(GOOGLE_BILLING_RESULT, mTransactionManager.billingResultToString(result));
        log.put("PURCHASE EVENT", eventName);
        handleFailure(code, log, eventName);
    }

    private void handleFailure(FailCode code, HashMap<String, String> log, String eventName) {
        // The state becomes FAILED before the event and the callback. Any failure raised again
        // during onFail is therefore ignored by this check.
        if (mState == State.IN_PROGRESS) {
            // A null code is reported as UNKNOWN_ERROR, which also keeps code.getMessage() below
            // from being called on null.
            if (code == null) code = FailCode.UNKNOWN_ERROR;
            setState(State.FAILED);
            mValidator.recordPurchaseEvent(ERROR_EVENT + eventName + code.getMessage());
            mResponse.onFail(code);
            // A token exists only once Google Play has returned a purchase, so only failures from
            // step 4 onward ask the validator to void it.
            if (mPurchaseToken != null) {
                // The forced void flag only records an extra event here; the void request below is
                // still sent.
                if (mTransactionManager.isForceFailure(GooglePlayTransactionManager.PURCHASE_VOID)) {
                    Log.v(LOG_TAG, "Void Force Failure");
                    mValidator.recordPurchaseEvent(FORCED_EVENT + ERROR_EVENT + VOID_EVENT);
                }
                // Passes the billing log, which is null for failures raised with only a FailCode.
                mValidator.voidPurchase(log, voidVerificationResponse);
            }
        }
    }

    public String getSku() {
        return mSku;
    }

    /**
     * Entry point. Setting IN_PROGRESS first is what allows a later step's failure to be reported.
     */
    public void beginPurchase() {
        setState(State.IN_PROGRESS);
        preVerify();

    }

    /**
     * Shared by every void request. It reports the outcome through mResponse.onVoid and records an
     * extra error event on failure. It leaves mState alone, which is already FAILED whenever a
     * void is sent.
     */
    private final VerificationResponse voidVerificationResponse = new VerificationResponse() {
        @Override
        public void onSuccess(Object transactionData) {
            mResponse.onVoid(true);
            Log.v(LOG_TAG, "Void Success");
        }

        @Override
        public void onFail(FailCode code) {
            mResponse.onVoid(false);
            mValidator.recordPurchaseEvent(ERROR_EVENT + VOID_EVENT);
            Log.v(LOG_TAG, "Void Failed");
        }
    };

    /**
     * Step 0: asks the validator whether the sku may be bought before billing is touched. A forced
     * failure reports NOT_ALLOWED.
     */
    private void preVerify() {
        Log.v(LOG_TAG, "step 0");
        mValidator.recordPurchaseEvent(PRE_VERIFY);
        if (mTransactionManager.isForceFailure(GooglePlayTransactionManager.PURCHASE_STEP_PRE_VERIFY)) {
            setFailed(FailCode.NOT_ALLOWED, PRE_VERIFY);
            return;
        }
        mValidator.preVerify(mSku, new VerificationResponse() {
            @Override
            public void onSuccess(Object dataObj) {
                Log.v(LOG_TAG, "step 0 - success");
                beginPurchaseFlow();
            }

            @Override
            public void onFail(FailCode failCode) {
                Log.v(LOG_TAG, "step 0 - failed");
                setFailed(failCode, PRE_VERIFY);
            }
        });
    }

    /**
     * Step 1: connects the billing client through the manager. Only a successful connection moves
     * on to clearing earlier purchases.
     */
    private void beginPurchaseFlow() {
        Log.v(LOG_TAG, "step 1: beginPurchaseFlow");
        mValidator.recordPurchaseEvent(BEGIN_PURCHASE_FLOW_PURCHASE_EVENT);
        if (mTransactionManager.isForceFailure(GooglePlayTransactionManager.PURCHASE_STEP_CONNECT)) {
            setFailed(FailCode.CONNECTION_ERROR, FORCED_EVENT + BEGIN_PURCHASE_FLOW_PURCHASE_EVENT);
            return;
        }
        mTransactionManager.startBillingConnection(new TransactionResponse() {
            @Override
            public void onSuccess(Object obj, SuccessCode code) {
                handleUnconsumedPurchases();
            }

            @Override
            public void onFail(FailCode code) {
                setFailed(code, BEGIN_PURCHASE_FLOW_PURCHASE_EVENT);
            }
        });
    }

    /**
     * Refunds and consumes purchases still left in the queue before the sku details are requested.
     */
    private void handleUnconsumedPurchases() {
        // Each PURCHASED entry counts as one batch request. When the list is not empty,
        // getSkuDetails is reached through the batch's onComplete rather than called directly.
        mValidator.recordPurchaseEvent(HANDLE_UNCONSUMED_PURCHASES_EVENT);
        ContentBatchRequest batchRequest =  new ContentBatchRequest() {
            @Override
            public void onComplete() {
                getSkuDetails();
            }
        };

        mTransactionManager.getBillingClient().queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                // Runs after an item's refund and consume have both succeeded. It consumes the
                // first purchase in the list and then completes that item's batch request with the
                // outcome; it is the only path that completes a request with true.
                Runnable consumeRefund = () -> mTransactionManager.consumePurchase(list.get(0), new VerificationResponse() {
                    @Override
                    public void onSuccess(Object transactionData) {
                        batchRequest.completeRequest(true);
                    }

                    @Override
                    public void onFail(FailCode code) {
                        batchRequest.completeRequest(false);
                    }
                });

                // With nothing queued, no batch request is started, so the sku lookup is called
                // directly.
                if(list.isEmpty()) {
                    getSkuDetails();
                }
                else {
                    for(int i = 0; i < list.size(); i++) {

                        // Pending or unspecified purchases are skipped and never start a request.
                        if(list.get(i).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            // Counted before the refund is sent, so the batch knows a result is
                            // still outstanding.
                            batchRequest.startRequest();

                            // Copy of the loop index for the callbacks, which run after the loop
                            // has moved on.
                            final int finalI = i;
                            mValidator.refund(list.get(i), new VerificationResponse() {
                                @Override
                                public void onSuccess(Object transactionData) {
                                    mTransactionManager.consumePurchase(list.get(finalI), new VerificationResponse() {
                                        @Override
                                        public void onSuccess(Object transactionData) {
                                            Log.v(LOG_TAG,  "Successful refund of item [" + finalI + "] in the purchase queue");
                                            consumeRefund.run();
                                        }

                                        @Override
                                        public void onFail(FailCode code) {
                                            batchRequest.completeRequest(false);
                                        }
                                    });
                                }

                                @Override
                                public void onFail(FailCode code) {
                                    batchRequest.completeRequest(false);
                                }
                            });
                        }
                    }
                    // Called once the loop has started every request, to mark that no more will be
                    // added.
                    batchRequest.endNewRequests();
                }
            }
        });
    }

    /**
     * Step 2: queries Google Play for the in-app details of mSku alone.
     */
    private void getSkuDetails() {
        Log.v(LOG_TAG, "step 2: getSkuDetails");
        mValidator.recordPurchaseEvent(SKU_DETAILS_PURCHASE_EVENT);
        if (mTransactionManager.isForceFailure(GooglePlayTransactionManager.PURCHASE_STEP_GET_SKU)) {
            setFailed(FailCode.SKU_NOT_FOUND, FORCED_EVENT + SKU_DETAILS_PURCHASE_EVENT);
            return;
        }
        List<String> skuList = new ArrayList<>();
        skuList.add(mSku);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mTransactionManager.getBillingClient().querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        Log.v(LOG_TAG, "billing result:" + billingResult.getResponseCode());
                        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                            SkuDetails correctDetails = null;
                            Log.v(LOG_TAG, "sku details given:" + skuDetailsList.size());
                            // Searches the response for an exact sku match. If mSku is "gold_10"
                            // and only "gold_100" comes back, correctDetails stays null and the
                            // step fails with SKU_NOT_FOUND.
                            for (SkuDetails details : skuDetailsList) {
                                Log.v(LOG_TAG, "details:" + details.getSku());
                                if (details.getSku().equals(mSku)) {
                                    correctDetails = details;
                                    break;
                                }
                            }
                            if (correctDetails == null) {
                                setFailed(FailCode.SKU_NOT_FOUND, SKU_DETAILS_PURCHASE_EVENT);
                            } else {
                                launchPurchaseFlow(correctDetails);
                            }
                        } else {
                            // Any non-OK response fails with the code mapped from the billing
                            // result.
                            setFailed(billingResult, SKU_DETAILS_PURCHASE_EVENT);
                        }
                    }
                });
    }

    /**
     * Step 3: opens the Google Play purchase screen on the manager's activity with the details
     * found in step 2. The chain stops here; the next step runs only when onPurchaseFlowComplete
     * is called with the outcome.
     */
    private void launchPurchaseFlow(SkuDetails details) {
        Log.v(LOG_TAG, "step 3: launchPurchaseFlow");
        mValidator.recordPurchaseEvent(LAUNCH_PURCHASE_FLOW_PURCHASE_EVENT);
        if (mTransactionManager.isForceFailure(GooglePlayTransactionManager.PURCHASE_STEP_LAUNCH_PURCHASE_FLOW)) {
            setFailed(FailCode.CONNECTION_ERROR, FORCED_EVENT + LAUNCH_PURCHASE_FLOW_PURCHASE_EVENT);
            return;
        }
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(details)
                .build();

        BillingResult result = mTransactionManager.getBillingClient().launchBillingFlow(mTransactionManager.getActivity(), params);
        result.getResponseCode();
    }

    /**
     * Step 4: takes the purchase returned by the flow. Checks run in this order: forced failure,
     * null purchase, billing response, sku membership, then purchase state. A PURCHASED item goes
     * on to validation; any other state goes to handleUnpurchasedPurchase.
     */
    void onPurchaseFlowComplete(BillingResult billingResult, Purchase purchase) {
        Log.v(LOG_TAG, "step 4: onPurchaseFlowComplete");
        mValidator.recordPurchaseEvent(PURCHASE_FLOW_COMPLETE_PURCHASE_EVENT );
        if (mTransactionManager.isForceFailure(GooglePlayTransactionManager.PURCHASE_STEP_PURCHASE_FLOW_COMPLETE)) {
            setFailed(billingResult, PURCHASE_FLOW_COMPLETE_PURCHASE_EVENT );
            return;
        }
        if (purchase == null) {
            setFailed(FailCode.PURCHASE_NULL, PURCHASE_FLOW_COMPLETE_PURCHASE_EVENT );
            return;
        }

        // Stored before the response code is checked, so every failure from here on also voids
        // this token.
        mPurchaseToken = purchase.getPurchaseToken();

        if (billingResult.getResponseCode() == BillingResponseCode.OK) {

            // A purchase for another product fails as SKU_NOT_FOUND even when the response is OK.
            if (purchase.getProducts().contains(mSku)) {


                if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    Log.v(LOG_TAG, "purchase token:" + purchase.getPurchaseToken());
                    validatePurchase(billingResult, purchase);
                }else {
                    handleUnpurchasedPurchase(purchase, FailCode.PURCHASE_FLOW_COMPLETE_PURCHASE_ERROR, PURCHASE_FLOW_COMPLETE_PURCHASE_EVENT );
                }

            } else {
                setFailed(FailCode.SKU_NOT_FOUND, PURCHASE_FLOW_COMPLETE_PURCHASE_EVENT );
            }
        } else {
            setFailed(billingResult, PURCHASE_FLOW_COMPLETE_PURCHASE_EVENT );
        }

    }

    /**
     * Step 5: asks the validator to verify the token for mSku. Success moves on to consuming;
     * failure is reported with the flow's billing result.
     */
    private void validatePurchase(BillingResult billingResult, Purchase purchase) {
        Log.v(LOG_TAG, "step 5: validatePurchase");
        mValidator.recordPurchaseEvent(VALIDATE_PURCHASE_EVENT);
        if (mValidator == null) {
            setFailed(FailCode.NO_VALIDATOR, FORCED_EVENT + VALIDATE_PURCHASE_EVENT);
            return;
        }
        if (purchase == null) {
            setFailed(FailCode.PURCHASE_NULL, PURCHASE_FLOW_COMPLETE_PURCHASE_EVENT );
            return;
        }
        if (mTransactionManager.isForceFailure(GooglePlayTransactionManager.PURCHASE_STEP_VERIFY)) {
            setFailed(billingResult, FORCED_EVENT + VALIDATE_PURCHASE_EVENT);
            return;
        }

        // Each remaining step checks the purchase state again. A purchase that is not PURCHASED
        // here goes to handleUnpurchasedPurchase with this step's fail code.
        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            mValidator.verifyPurchase(purchase.getPurchaseToken(), mSku, new VerificationResponse() {
                @Override
                public void onSuccess(Object transactionData) {
                    consumePurchase(billingResult, purchase);
                }

                @Override
                public void onFail(FailCode failCode) {
                    setFailed(billingResult, VALIDATE_PURCHASE_EVENT);
                }
            });
        }else {
            handleUnpurchasedPurchase(purchase, FailCode.VALIDATION_ERROR, VALIDATE_PURCHASE_EVENT);
        }

    }

    /**
     * Step 6: consumes the purchase through the manager, then confirms it with the server.
     */
    private void consumePurchase(BillingResult billingResult, Purchase purchase) {

        Log.v(LOG_TAG, "step 6: consumePurchase");
        mValidator.recordPurchaseEvent(CONSUME_PURCHASE_EVENT);
        if (mTransactionManager.isForceFailure(GooglePlayTransactionManager.PURCHASE_STEP_CONSUME)) {
            setFailed(billingResult, FORCED_EVENT + CONSUME_PURCHASE_EVENT);
            return;
        }

        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            mTransactionManager.consumePurchase(purchase, new VerificationResponse() {
                @Override
                public void onSuccess(Object transactionData) {

                    Log.v(LOG_TAG, "consume ok");
                    confirmPurchase(billingResult, purchase);
                }

                @Override
                public void onFail(FailCode failCode) {
                    setFailed(billingResult, CONSUME_PURCHASE_EVENT);
                }
            });
        }else {
            handleUnpurchasedPurchase(purchase, FailCode.CONSUME_PURCHASE_ERROR, CONSUME_PURCHASE_EVENT);
        }

    }

    /**
     * Step 7: confirms the consumed purchase with the validator; on success the purchase is
     * completed.
     */
    protected void confirmPurchase(BillingResult billingResult, Purchase purchase) {
        Log.v(LOG_TAG, "step 7: confirmPurchase");
        mValidator.recordPurchaseEvent(CONFIRM_PURCHASE_EVENT);
        if (mValidator == null) {
            setFailed(FailCode.NO_VALIDATOR, FORCED_EVENT + CONFIRM_PURCHASE_EVENT);
            return;
        }
        if (purchase == null) {
            setFailed(FailCode.PURCHASE_NULL, PURCHASE_FLOW_COMPLETE_PURCHASE_EVENT );
            return;
        }

        Log.v(LOG_TAG, "confirm purchase");
        if (mTransactionManager.isForceFailure(GooglePlayTransactionManager.PURCHASE_STEP_CONFIRM)) {
            setFailed(billingResult, FORCED_EVENT + CONFIRM_PURCHASE_EVENT);
            return;
        }

        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            mValidator.confirmPurchase(purchase.getPurchaseToken(), mSku, new VerificationResponse() {
                @Override
                public void onSuccess(Object val) {
                    purchaseComplete(purchase);
                }

                @Override
                public void onFail(FailCode failCode) {
                    setFailed(billingResult, FORCED_EVENT + CONFIRM_PURCHASE_EVENT);
                }
            });
        }else {
            handleUnpurchasedPurchase(purchase, FailCode.CONFIRM_ERROR, CONFIRM_PURCHASE_EVENT);
            return;
        }
    }

    /**
     * Step 8: builds a PURCHASED item from the first sku and the token. The state is set to
     * COMPLETE before onSuccess, so any later failure is ignored.
     */
    void purchaseComplete(Purchase purchase) {
        Log.v(LOG_TAG, "step 8: purchaseComplete");
        mValidator.recordPurchaseEvent(COMPLETE_PURCHASE_EVENT);

        if (purchase == null) {
            setFailed(FailCode.PURCHASE_NULL, PURCHASE_FLOW_COMPLETE_PURCHASE_EVENT );
            return;
        }

        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            PurchaseItem pItem = new PurchaseItem(purchase.getSkus().get(0), PurchaseItem.Status.PURCHASED, purchase.getPurchaseToken());
            setState(State.COMPLETE);
            mResponse.onSuccess(pItem, SuccessCode.PURCHASED);
        }else {
            handleUnpurchasedPurchase(purchase, FailCode.PURCHASE_COMPLETE_ERROR, COMPLETE_PURCHASE_EVENT);
        }
    }

    /**
     * PENDING reports success with a PENDING item and leaves mState at IN_PROGRESS, so a later
     * failure can still be reported. UNSPECIFIED_STATE fails with the caller's code and event. Any
     * other state falls through with no callback.
     */
    private void handleUnpurchasedPurchase(Purchase purchase, FailCode failCode, String eventName) {


        if(purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            mValidator.recordPurchaseEvent(PENDING_EVENT);
            PurchaseItem pItem = new PurchaseItem(purchase.getProducts().get(0), PurchaseItem.Status.PENDING, purchase.getPurchaseToken());
            mResponse.onSuccess(pItem, SuccessCode.PENDING);

        }else if(purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            mValidator.recordPurchaseEvent(UNSPECIFIED_STATE_EVENT);
            setFailed(failCode, eventName);
        }
    }

}
