/*
 * Drives one Google Play in-app purchase as a chain of steps: a validator pre-check, the billing
 * connection, handling of PURCHASED but unconsumed in-app items, product detail lookup and the
 * billing UI. Once onPurchaseFlowComplete gets the result, it runs server validation, consumption
 * and server confirmation before the listener receives a PURCHASED result. Each step reports its
 * name to the validator, can be forced to fail by a feature code on the billing manager, and
 * starts the next step only from its own success path. Errors the steps report go through
 * reportErrorWithDetails, whose state check lets only the first one after start() reach the
 * listener, followed by a void report that ends in listener.onFinished.
 */
package com.obratia.transactionlibrary.GooglePlayTransactionManager;

import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.obratia.core.BaseSession;
import com.obratia.transactionlibrary.PurchaseEventHandler;
import com.obratia.transactionlibrary.TransactionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

/**
 * Handles the full Google Play purchase state machine.
 */
public class PurchaseFlow {

    /**
     * Key under which billing.describeResult's text for the failing BillingResult is stored in the
     * error details map, which is then passed to the validator's void report.
     */
    public static final String BILLING_RESULT_KEY = "GOOGLE BILLING RESULT";

    /**
     * The flow begins in READY, and reportErrorWithDetails ignores errors outside IN_PROGRESS, so
     * nothing is reported until start() runs. productIds always holds exactly the one product
     * given here, and both getProductId and step 2 read it.
     */
    protected PurchaseFlow(GooglePlayTransactionManager billing, PurchaseEventHandler validator, QueryProductDetailsParams.Product product, TransactionManager.ResultCallback listener, TransactionManager.PurchaseListener statusListener) {
        this.billing = billing;
        this.listener = listener;
        this.state = TransactionManager.InitState.READY;
        this.productIds = new ArrayList<>();
        this.productIds.add(product);
        this.validator = validator;
        this.statusListener = statusListener;
    }

    private static final String logTag = "TRANSACTION";

    // -------------------------------------------------------------------------
    // State machine step names (reported to the validator as events)
    // -------------------------------------------------------------------------
    final private String preVerifyStep = "PreVerify";
    final private String connectStep = "ConnectToBillingClient";
    final private String unconsumedStep = "HandleUnconsumedPurchasesEvent";
    final private String refundUnconsumedStep = "RefundUnconsumedPurchases";
    final private String consumeStep = "ConsumePurchase";
    final private String skuDetailsStep = "GetSkuDetails";
    final private String launchFlowStep = "LaunchGooglePlayPurchaseFlow";
    final private String flowCompleteStep = "GooglePlayPurchaseFlowComplete";
    final private String serverValidateStep = "ServerValidatePurchase";
    final private String consumeGoogleStep = "GooglePlayConsumePurchase";
    final private String serverConfirmStep = "ServerConfirmPurchase";
    final private String purchaseCompleteStep = "PurchaseComplete";
    final private String voidStep = "Void";
    /**
     * Error events are built as errorStep + step + error message, for example "ErrorGetSkuDetails"
     * followed by the message of SKU_NOT_FOUND.
     */
    final private String errorStep = "Error";
    /**
     * Prefix added to a step name: forcedStep + connectStep gives "ForcedConnectToBillingClient".
     * It marks most feature-code failures and the server-confirm error path.
     */
    final private String forcedStep = "Forced";
    final private String pendingStep = "Pending";
    final private String unspecifiedStep = "UnspecifiedState";

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------
    private PurchaseEventHandler validator;
    /**
     * Package-visible so that RefundCallback can consume purchases through
     * billing.consumePurchase. It also supplies the billing client, the activity, the feature
     * checks and the error mapping.
     */
    GooglePlayTransactionManager billing;
    /**
     * Only IN_PROGRESS lets reportErrorWithDetails report. The state moves to FAILED on the first
     * reported error and to COMPLETE just before a successful result.
     */
    private TransactionManager.InitState state;
    /**
     * Receives onSuccess for PURCHASED and PENDING results, onError for failures, and onFinished
     * with the void report's outcome after an error.
     */
    private TransactionManager.ResultCallback<TransactionManager.PurchaseInfo> listener;
    private List<QueryProductDetailsParams.Product> productIds;
    /**
     * May be null; only launchPurchaseFlow uses it, and only to call onConnected.
     */
    TransactionManager.PurchaseListener statusListener;

    // -------------------------------------------------------------------------
    // Session start
    // -------------------------------------------------------------------------

    public void start() {
        // State must be IN_PROGRESS before the first step runs, because an error reported while
        // still READY would be dropped.
        setState(TransactionManager.InitState.IN_PROGRESS);
        preVerify();
    }

    // -------------------------------------------------------------------------
    // Step 0 – pre-verify
    // -------------------------------------------------------------------------

    private void preVerify() {
        Log.v(logTag, "step 0");
        // Each step reports its name as an event before any check, so the validator sees the step
        // even when it then fails.
        validator.reportEvent(preVerifyStep);
        // Each step checks its own feature code. When it is set, the step fails with that step's
        // error instead of doing its work.
        if (billing.isFeatureEnabled(GooglePlayTransactionManager.defaultCode)) {
            reportError(TransactionManager.TransactionError.NOT_ALLOWED, preVerifyStep);
            return;
        }
        // The validator's answer for the product id decides whether the flow goes on. On error,
        // the validator's own code is passed on unchanged under preVerifyStep.
        validator.reportSuccess(getProductId(), new PurchaseEventHandler.PurchaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                Log.v(logTag, "step 0 - success");
                connectToBillingClient();
            }

            @Override
            public void onError(TransactionManager.TransactionError errCode) {
                Log.v(logTag, "step 0 - failed");
                reportError(errCode, preVerifyStep);
            }
        });
    }

    // -------------------------------------------------------------------------
    // Step 1 – connect to Google Play billing client
    // -------------------------------------------------------------------------

    private void connectToBillingClient() {
        Log.v(logTag, "step 1: beginPurchaseFlow");
        validator.reportEvent(connectStep);
        if (billing.isFeatureEnabled(GooglePlayTransactionManager.firstCode)) {
            reportError(TransactionManager.TransactionError.CONNECTION_ERROR, forcedStep + connectStep);
            return;
        }
        // Connection is asynchronous: step 1b starts only from onSuccess, and a failure passes the
        // billing manager's error code through under connectStep.
        billing.connectBillingClient(new TransactionManager.ResultCallback() {
            @Override
            public void onSuccess(Object obj, TransactionManager.PurchaseStatus status) {
                queryUnconsumedPurchases();
            }

            @Override
            public void onError(TransactionManager.TransactionError errCode) {
                reportError(errCode, connectStep);
            }
        });
    }

    // -------------------------------------------------------------------------
    // Step 1b – query unconsumed in-app purchases
    // -------------------------------------------------------------------------

    private void queryUnconsumedPurchases() {
        validator.reportEvent(unconsumedStep);
        // When unconsumed items exist, this onComplete is the only way step 2 is reached. Results
        // reach this gate from RefundCallback, RefundItemCallback and ConsumeResultCallback.
        BaseSession.CompletionGate refundAndProceed = new BaseSession.CompletionGate() {
            @Override
            public void onComplete() {
                fetchProductDetails();
            }
        };
        // Only in-app products are queried, so subscriptions are never consumed here.
        QueryPurchasesParams queryParams = QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build();
        // The callback hands the same gate into onUnconsumedPurchasesQueried, so every item's
        // result lands on one gate.
        billing.getBillingClient().queryPurchasesAsync(queryParams, (billingResult, unconsumedPurchases) -> onUnconsumedPurchasesQueried(refundAndProceed, billingResult, unconsumedPurchases)
        );
    }

    private void onUnconsumedPurchasesQueried(BaseSession.CompletionGate refundAndProceed, BillingResult billingResult, List unconsumedPurchases) {
        // Every RefundCallback gets this same runnable. It consumes whatever purchase is at index
        // 0 of the queried list and records that consume's result on the gate through
        // ConsumeResultCallback.
        Runnable consumeNext = () -> consumeFirstPurchase(unconsumedPurchases, refundAndProceed);
        // With no items, the gate is bypassed entirely and step 2 starts directly.
        if (unconsumedPurchases.isEmpty()) {
            fetchProductDetails();
        } else {
            // The raw list is cast to Purchase one element at a time; processPurchase passes over
            // items that are not in the PURCHASED state.
            unconsumedPurchases.forEach((Consumer<Purchase>) item -> processPurchase(refundAndProceed, consumeNext, item));
            // Every purchased item is registered with the gate above, so it is only
            // marked done after the whole list has been walked
            refundAndProceed.markDone();
        }
    }

    /**
     * Calls get(0) on the raw list and casts the element to Purchase. It runs only from items of a
     * non-empty list, so an element exists.
     */
    private void consumeFirstPurchase(List unconsumedPurchases, BaseSession.CompletionGate refundAndProceed) {
        billing.consumePurchase(((Purchase) unconsumedPurchases.get(0)), new ConsumeResultCallback(this, refundAndProceed));
    }

    /**
     * expectOne comes before handlePurchase, so the gate counts this item before any result for it
     * can be recorded. PENDING or unspecified items register nothing with the gate.
     */
    private void processPurchase(BaseSession.CompletionGate refundAndProceed, Runnable consumeNext, Purchase pending) {
        if (pending.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            refundAndProceed.expectOne();
            validator.handlePurchase(pending, new RefundCallback(this, pending, consumeNext, refundAndProceed));
        }
    }

    // -------------------------------------------------------------------------
    // Step 2 – fetch product (SKU) details
    // -------------------------------------------------------------------------

    private void fetchProductDetails() {
        Log.v(logTag, "step 2: getProductDetails");
        validator.reportEvent(skuDetailsStep);
        if (billing.isFeatureEnabled(GooglePlayTransactionManager.secondCode)) {
            reportError(TransactionManager.TransactionError.SKU_NOT_FOUND, forcedStep + skuDetailsStep);
            return;
        }
        // Requests details for the single product from the constructor; the response arrives in
        // onProductDetailsResponse through the library's callback.
        QueryProductDetailsParams productDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productIds)
                .build();
        billing.getBillingClient().queryProductDetailsAsync(
                productDetailsParams,
                (billingResult, productDetailsList) ->
                        onProductDetailsResponse(billingResult, productDetailsList)
        );
    }

    /**
     * Picks the ProductDetails that match the configured id and goes straight into step 3 with no
     * further async call. Example: with two entries where the second has the configured id, both
     * currencies are logged and the flow launches with the second entry.
     */
    private void onProductDetailsResponse(BillingResult billingResult, List productDetailsList) {
        Log.v(logTag, "billing result:" + billingResult.getResponseCode());
        // Only response code 0 proceeds. Any other value is mapped through reportBillingError and ends
        // the flow.
        if (billingResult.getResponseCode() != 0) {
            reportBillingError(billingResult, skuDetailsStep);
            return;
        }
        Log.v(logTag, "details given:" + productDetailsList.size());
        ProductDetails matched = null;
        // The first entry whose product id equals the configured product id is used, and later matches
        // are ignored. A null product id never matches, which gives SKU_NOT_FOUND.
        for (Object item : productDetailsList) {
            ProductDetails pd = (ProductDetails) item;
            Log.v(logTag, "details:" + pd.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
            if (pd.getProductId().equals(getProductId())) {
                matched = pd;
                break;
            }
        }
        // A code of 0 with no matching entry, including an empty list, fails with SKU_NOT_FOUND
        // under skuDetailsStep.
        if (matched == null) {
            reportError(TransactionManager.TransactionError.SKU_NOT_FOUND, skuDetailsStep);
            return;
        }
        launchPurchaseFlow(matched);
    }

    // Product id of a single configured product entry
    private static String extractProductId(QueryProductDetailsParams.Product p) {
        // Used as the mapping function in getProductId.
        return p.zza();
    }

    /**
     * Returns the first configured product ID, or null if none have been set.
     */
    public String getProductId() {
        // With the single product from the constructor, this yields that product's id; the stream
        // takes only the first entry.
        return productIds.stream()
                .map(PurchaseFlow::extractProductId)
                .findFirst()
                .orElse(null);
    }

    // -------------------------------------------------------------------------
    // Step 3 – launch the Google Play purchase flow
    // -------------------------------------------------------------------------

    private void launchPurchaseFlow(ProductDetails productDetails) {
        Log.v(logTag, "step 3: launchPurchaseFlow");
        // The status listener (none from the details screen) hears it is connected before the
        // forced check, so it fires even when this step then fails.
        if (statusListener != null) statusListener.onConnected();
        validator.reportEvent(launchFlowStep);
        if (billing.isFeatureEnabled(GooglePlayTransactionManager.thirdCode)) {
            reportError(TransactionManager.TransactionError.CONNECTION_ERROR, forcedStep + launchFlowStep);
            return;
        }

        // The billing flow gets exactly one product, wrapped as a single-item list of
        // ProductDetailsParams.
        BillingFlowParams.ProductDetailsParams productDetailsParams =
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build();

        BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productDetailsParams))
                .build();

        // Opens the Google Play purchase UI over billing.getActivity(). This method ends here, and
        // the flow resumes when onPurchaseFlowComplete is called with the outcome.
        billing.getBillingClient().launchBillingFlow(
                billing.getActivity(),
                purchaseParams).getResponseCode();
    }

    // -------------------------------------------------------------------------
    // Step 4 – purchase flow result
    // -------------------------------------------------------------------------

    void onPurchaseFlowComplete(BillingResult billingResult, Purchase purchase) {
        // Result of step 3. Checks run in this order: forced failure, missing purchase, response code,
        // product id in getProducts(), then PURCHASED state.
        Log.v(logTag, "step 4: onPurchaseFlowComplete");
        validator.reportEvent(flowCompleteStep);
        // A forced failure here maps the real BillingResult rather than a fixed error, and it uses
        // flowCompleteStep without the Forced prefix.
        if (billing.isFeatureEnabled(GooglePlayTransactionManager.fourthCode)) {
            reportBillingError(billingResult, flowCompleteStep);
            return;
        }

        // A null purchase is accepted only when the response code is 1. That case falls through to
        // reportBillingError below instead of PURCHASE_NULL.
        if (purchase == null && billingResult.getResponseCode() != 1) {
            reportError(TransactionManager.TransactionError.PURCHASE_NULL, flowCompleteStep);
            return;
        }

        // Example: code 0 with a purchase whose getProducts() contains the configured id and whose
        // state is PURCHASED goes to step 5. The same purchase in PENDING reaches
        // handleNonPurchasedState, and the listener gets a PENDING success.
        if (billingResult.getResponseCode() == 0) {
            // A purchase that does not list the configured product id is reported as
            // SKU_NOT_FOUND, even when the response code is 0.
            if (purchase.getProducts().contains(getProductId())) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    Log.v(logTag, "purchase token received");
                    validatePurchase(billingResult, purchase);
                } else {
                    handleNonPurchasedState(purchase, TransactionManager.TransactionError.PURCHASE_FLOW_COMPLETE_PURCHASE_ERROR, flowCompleteStep);
                }
            } else {
                reportError(TransactionManager.TransactionError.SKU_NOT_FOUND, flowCompleteStep);
            }
        } else {
            // Any non-zero code, including the null-purchase case allowed above, is mapped by
            // billing.mapBillingError.
            reportBillingError(billingResult, flowCompleteStep);
        }
    }

    // -------------------------------------------------------------------------
    // Step 5 – server-validate the purchase
    // -------------------------------------------------------------------------

    private void validatePurchase(BillingResult billingResult, Purchase purchase) {
        Log.v(logTag, "step 5: validatePurchase");
        validator.reportEvent(serverValidateStep);

        if (validator == null) {
            reportError(TransactionManager.TransactionError.NO_VALIDATOR, forcedStep + serverValidateStep);
            return;
        }
        // A null purchase is reported under flowCompleteStep, not serverValidateStep.
        if (purchase == null) {
            reportError(TransactionManager.TransactionError.PURCHASE_NULL, flowCompleteStep);
            return;
        }
        // A forced failure maps the step 4 BillingResult, whose code is 0 on this path, under
        // "ForcedServerValidatePurchase".
        if (billing.isFeatureEnabled(GooglePlayTransactionManager.fifthCode)) {
            reportBillingError(billingResult, forcedStep + serverValidateStep);
            return;
        }

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // The validator receives the purchase token and the product id. On error its errCode
            // is not used, and the failure is mapped from the step 4 BillingResult instead.
            validator.reportSuccessWithDetails(purchase.getPurchaseToken(), getProductId(), new PurchaseEventHandler.PurchaseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    consumePurchase(billingResult, purchase);
                }

                @Override
                public void onError(TransactionManager.TransactionError errCode) {
                    reportBillingError(billingResult, serverValidateStep);
                }
            });
        } else {
            handleNonPurchasedState(purchase, TransactionManager.TransactionError.VALIDATION_ERROR, serverValidateStep);
        }
    }

    // -------------------------------------------------------------------------
    // Step 6 – consume the purchase with Google Play
    // -------------------------------------------------------------------------

    private void consumePurchase(BillingResult billingResult, Purchase purchase) {
        Log.v(logTag, "step 6: consumePurchase");
        validator.reportEvent(consumeGoogleStep);
        if (billing.isFeatureEnabled(GooglePlayTransactionManager.sixthCode)) {
            reportBillingError(billingResult, forcedStep + consumeGoogleStep);
            return;
        }
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // A successful consume leads to step 7. A failure maps the step 4 BillingResult under
            // consumeGoogleStep, and errCode is ignored.
            billing.consumePurchase(purchase, new PurchaseEventHandler.PurchaseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    Log.v(logTag, "consume ok");
                    confirmPurchase(billingResult, purchase);
                }

                @Override
                public void onError(TransactionManager.TransactionError errCode) {
                    reportBillingError(billingResult, consumeGoogleStep);
                }
            });
        } else {
            handleNonPurchasedState(purchase, TransactionManager.TransactionError.CONSUME_PURCHASE_ERROR, consumeGoogleStep);
        }
    }

    // -------------------------------------------------------------------------
    // Step 7 – confirm purchase with the server
    // -------------------------------------------------------------------------

    protected void confirmPurchase(BillingResult billingResult, Purchase purchase) {
        Log.v(logTag, "step 7: confirmPurchase");
        validator.reportEvent(serverConfirmStep);
        if (validator == null) {
            reportError(TransactionManager.TransactionError.NO_VALIDATOR, forcedStep + serverConfirmStep);
            return;
        }
        if (purchase == null) {
            reportError(TransactionManager.TransactionError.PURCHASE_NULL, flowCompleteStep);
            return;
        }

        Log.v(logTag, "confirm purchase");

        if (billing.isFeatureEnabled(GooglePlayTransactionManager.seventhCode)) {
            reportBillingError(billingResult, forcedStep + serverConfirmStep);
            return;
        }

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Confirmation is sent through validator.reportError with the token and the product
            // id. Its onSuccess continues to step 8, and its onError reports under
            // "ForcedServerConfirmPurchase".
            validator.reportError(purchase.getPurchaseToken(), getProductId(), new PurchaseEventHandler.PurchaseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    completePurchase(purchase);
                }

                @Override
                public void onError(TransactionManager.TransactionError errCode) {
                    reportBillingError(billingResult, forcedStep + serverConfirmStep);
                }
            });
        } else {
            handleNonPurchasedState(purchase, TransactionManager.TransactionError.CONFIRM_ERROR, serverConfirmStep);
        }
    }

    // -------------------------------------------------------------------------
    // Step 8 – notify listener of successful purchase
    // -------------------------------------------------------------------------

    void completePurchase(Purchase purchase) {
        Log.v(logTag, "step 8: purchaseComplete");
        validator.reportEvent(purchaseCompleteStep);
        if (purchase == null) {
            reportError(TransactionManager.TransactionError.PURCHASE_NULL, flowCompleteStep);
            return;
        }
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // The result names only the first product in getProducts(), together with the purchase
            // token.
            TransactionManager.PurchaseInfo info = new TransactionManager.PurchaseInfo(
                    purchase.getProducts().get(0),
                    TransactionManager.PurchaseInfo.PurchaseStatusCode.PURCHASED,
                    purchase.getPurchaseToken()
            );
            // COMPLETE is set before the listener is notified, so reportErrorWithDetails ignores
            // any error reported afterwards.
            setState(TransactionManager.InitState.COMPLETE);
            listener.onSuccess(info, TransactionManager.PurchaseStatus.PURCHASED);
        } else {
            handleNonPurchasedState(purchase, TransactionManager.TransactionError.PURCHASE_COMPLETE_ERROR, purchaseCompleteStep);
        }
    }

    // -------------------------------------------------------------------------
    // Shared error utilities
    // -------------------------------------------------------------------------

    private void setState(TransactionManager.InitState newState) {
        // A plain assignment with no transition checks; the only guard on state is in
        // reportErrorWithDetails.
        this.state = newState;
    }

    // Result of reporting the void step after a failure
    private final PurchaseEventHandler.PurchaseCallback voidCallback = new PurchaseEventHandler.PurchaseCallback() {
        @Override
        public void onError(TransactionManager.TransactionError e) {
            // false tells the listener that the void report failed. By now the state is FAILED and
            // the listener has already had onError.
            listener.onFinished(false);
            validator.reportEvent("ErrorVoid");
            Log.v(logTag, "Void Failed");
        }

        @Override
        public void onSuccess(Object obj) {
            listener.onFinished(true);
            Log.v(logTag, "Void Success");
        }
    };

    /**
     * Used by steps 4 to 8 when the purchase is not PURCHASED. PENDING counts as a success for the
     * listener and leaves state IN_PROGRESS, and no further step runs. UNSPECIFIED_STATE fails
     * with the caller's error under the caller's step, and any other value does nothing.
     */
    private void handleNonPurchasedState(Purchase purchase, TransactionManager.TransactionError nonPurchasedError, String step) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            validator.reportEvent(pendingStep);
            // Only the first product of the purchase is reported, with PENDING as both the info's
            // status code and the PurchaseStatus.
            listener.onSuccess(
                    new TransactionManager.PurchaseInfo(purchase.getProducts().get(0),
                            TransactionManager.PurchaseInfo.PurchaseStatusCode.PENDING,
                            purchase.getPurchaseToken()),
                    TransactionManager.PurchaseStatus.PENDING
            );
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            validator.reportEvent(unspecifiedStep);
            reportError(nonPurchasedError, step);
        }
    }

    /**
     * Used where a BillingResult is available, so the validator gets the billing text and the step
     * in the details map.
     */
    private void reportBillingError(BillingResult billingResult, String step) {
        // The error is mapped from the response code. A null mapping becomes UNKNOWN_ERROR in
        // reportErrorWithDetails.
        TransactionManager.TransactionError error = billing.mapBillingError(billingResult.getResponseCode());
        // Example: for a step 2 failure the map holds GOOGLE BILLING RESULT with
        // billing.describeResult's text and PURCHASE EVENT with "GetSkuDetails".
        HashMap<String, String> details = new HashMap<String, String>();
        details.put(BILLING_RESULT_KEY, billing.describeResult(billingResult));
        details.put("PURCHASE EVENT", step);
        reportErrorWithDetails(error, details, step);
    }

    private void reportError(TransactionManager.TransactionError error, String step) {
        // No BillingResult exists on these paths, so the void report gets null details.
        reportErrorWithDetails(error, null, step);
    }

    /**
     * Unified error handler. Accepts either a known {@link TransactionManager.TransactionError}
     * or null (uses {@link TransactionManager.TransactionError#UNKNOWN_ERROR} as fallback).
     * Reports to both the validator and the app-facing listener.
     */
    private void reportErrorWithDetails(TransactionManager.TransactionError error, HashMap<String, String> details, String step) {
        // Example: if step 5's validator error arrives after an earlier failure set FAILED, this
        // returns at once, so the listener sees a single onError. Errors before start() or after
        // COMPLETE are dropped the same way.
        if (state != TransactionManager.InitState.IN_PROGRESS) {
            return;
        }
        if (error == null) {
            error = TransactionManager.TransactionError.UNKNOWN_ERROR;
        }
        // FAILED is set before any callback runs, so an error reported from inside
        // listener.onError or the validator is ignored.
        setState(TransactionManager.InitState.FAILED);
        // Example: errorStep + "ForcedGetSkuDetails" + the message gives
        // "ErrorForcedGetSkuDetails" followed by that message.
        validator.reportEvent(errorStep + step + error.getMessage());
        listener.onError(error);

        // This feature code only adds an event; it does not change the error or stop the void
        // report.
        if (billing.isFeatureEnabled(GooglePlayTransactionManager.extendedCode)) {
            Log.v(logTag, "Void Force Failure");
            validator.reportEvent("ForcedErrorVoid");
        }

        // The void report always follows a reported error, and its outcome reaches the listener
        // through voidCallback as onFinished(true) or onFinished(false).
        validator.reportSuccessWithParams(details, voidCallback);
    }
}
