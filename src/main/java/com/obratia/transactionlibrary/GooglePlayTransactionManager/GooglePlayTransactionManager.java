/*
 * Adapts the Play Billing client to the app's TransactionManager interface. attachActivity must
 * run first, because it builds the BillingClient that every query, purchase and consume call uses.
 * queryProducts and queryPurchases each open a connection through connectBillingClient and then
 * send one asynchronous query, turning library results into ProductInfo or PurchaseInfo. purchase
 * stores a PurchaseFlow in pendingPurchaseTask and marks the state IN_PROGRESS. The inner
 * PurchaseUpdateListener later finds the matching purchase in the library's update and hands it to
 * that flow. ownedPurchases and registeredCodes are shared by the query handlers, the update
 * listener and the two support checks.
 */
package com.obratia.transactionlibrary.GooglePlayTransactionManager;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.obratia.core.data.ProductItem;
import com.obratia.networking.Logger2;
import com.obratia.transactionlibrary.PurchaseEventHandler;
import com.obratia.transactionlibrary.TransactionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class GooglePlayTransactionManager extends TransactionManager {
    /**
     * Caps the reconnect attempts made by one connectBillingClient call. The counter lives in each
     * new listener, so every call starts again from zero.
     */
    private static int retryLimit = 5;
    private BillingClient billingClient;
    /**
     * Holds purchases in state 2. handlePurchasesResponse and the update listener fill it, and
     * isProductSupported reads it. The update listener removes purchases that arrive in state 1.
     */
    private ArrayList<Purchase> ownedPurchases;
    /**
     * startPurchaseFlow adds codes here and isFeatureSupported checks them.
     * handlePurchasesResponse replaces the list with an empty one on every purchases query, so
     * codes registered before that query stop counting.
     */
    private ArrayList<Integer> registeredCodes;
    private AppCompatActivity activity;
    private ReadyListener listener;
    private final String logTag4 = "SPHE_TRANSACTION";
    /**
     * describeResult appends this label, or the one below, after the error name, depending on
     * whether the result carries a debug message.
     */
    private final String debugMessageLabel = ". Billing result has debug message of ";
    private final String noDebugMessageLabel = ". Billing result has no debug message. ";
    /**
     * Has no initializer, so it holds 0 like any unassigned static int.
     */
    public static int defaultCode;
    public static int firstCode = 1;
    public static int secondCode = 2;
    public static int thirdCode = 3;
    public static int fourthCode = 4;
    public static int fifthCode = 5;
    public static int sixthCode = 6;
    public static int seventhCode = 7;
    public static int eighthCode = 8;
    public static int extendedCode = 100;

    /**
     * Non-null only while a flow started by purchase is running. purchase refuses to start a
     * second flow while it is set. It is cleared by the wrapped flow callbacks or by the update
     * listener after the result is passed on.
     */
    protected PurchaseFlow pendingPurchaseTask;

    /**
     * billingClient stays null here, so attachActivity must be called before anything that
     * connects, queries or consumes.
     */
    public GooglePlayTransactionManager() {
        pendingPurchaseTask = null;
        setState(InitState.READY);
        ownedPurchases = new ArrayList<>();
        registeredCodes = new ArrayList<>();
    }

    /**
     * Returns null when the argument, its token or its receipt is null. It also returns null when
     * the Purchase constructor throws JSONException, after printing the stack trace.
     */
    public static Purchase toPurchase(PurchaseInfo purchaseInfo) {
        if (purchaseInfo == null || purchaseInfo.getPurchaseToken() == null || purchaseInfo.getReceipt() == null)
            return null;
        Purchase result = null;
        try {
            result = new Purchase(purchaseInfo.getPurchaseToken(), purchaseInfo.getReceipt());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A null purchase, or one without products, gives an empty PurchaseInfo rather than null.
     * Otherwise only the first product id is kept, and the library state maps as 0 to UNKNOWN, 1
     * to PURCHASED and 2 to PENDING. Any other state gives a null status. For example, products
     * ["a","b"] in state 2 give PurchaseInfo("a", PENDING, token, json, signature).
     */
    public static PurchaseInfo toTransaction(Purchase purchase) {
        if (purchase == null || purchase.getProducts().isEmpty()) {
            return new PurchaseInfo();
        } else {
            PurchaseInfo.PurchaseStatusCode statusCode;
            if (purchase.getPurchaseState() == 0)
                statusCode = PurchaseInfo.PurchaseStatusCode.UNKNOWN;
            else if (purchase.getPurchaseState() == 1)
                statusCode = PurchaseInfo.PurchaseStatusCode.PURCHASED;
            else if (purchase.getPurchaseState() == 2)
                statusCode = PurchaseInfo.PurchaseStatusCode.PENDING;
            else
                statusCode = null;
            return new PurchaseInfo(purchase.getProducts().get(0), statusCode, purchase.getPurchaseToken(), purchase.getOriginalJson(), purchase.getSignature());
        }
    }

    /**
     * Uses the same code-to-error mapping as mapBillingError, but returns the enum name as text
     * with a debug-message suffix. For example, code 7 with a blank message gives "ALREADY_OWNED.
     * Billing result has no debug message. ". Code -2 is not listed, so it falls to the default
     * and gives UNKNOWN_ERROR.
     */
    protected String describeResult(BillingResult billingResult) {
        String temp;
        switch (billingResult.getResponseCode()) {
            case -3:
                temp = TransactionError.TIME_OUT.name();
                break;
            case -1:
                temp = TransactionError.CONNECTION_ERROR.name();
                break;
            case 0:
                temp = TransactionError.NONE.name();
                break;
            case 1:
                temp = TransactionError.USER_CANCEL.name();
                break;
            case 2:
            case 3:
                temp = TransactionError.SERVICE_UNAVAILABLE.name();
                break;
            case 4:
                temp = TransactionError.ITEM_UNAVAILABLE.name();
                break;
            case 5:
            case 6:
                temp = TransactionError.UNKNOWN_ERROR.name();
                break;
            case 7:
                temp = TransactionError.ALREADY_OWNED.name();
                break;
            case 8:
                temp = TransactionError.UNKNOWN_ERROR.name();
                break;
            default:
                temp = TransactionError.UNKNOWN_ERROR.name();
                break;
        }
        // trim() makes a debug message of only whitespace count as no message.
        if (billingResult.getDebugMessage().trim().isEmpty()) {
            return temp + noDebugMessageLabel;
        } else {
            return temp + debugMessageLabel + billingResult.getDebugMessage();
        }
    }

    /**
     * Only purchases in state 1 are sent for consumption. A null purchase reports PURCHASE_NULL,
     * and any other state reports CONSUME_ERROR without contacting the billing service. The
     * callback fires later from the library's response, with success only for response code 0.
     */
    public void consumePurchase(Purchase purchase, final PurchaseEventHandler.PurchaseCallback callback) {
        if (purchase == null) {
            callback.onError(TransactionError.PURCHASE_NULL);
        } else if (purchase.getPurchaseState() == 1) {
            ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
                    Log.v(logTag4, "consume code: " + billingResult.getResponseCode());
                    if (billingResult.getResponseCode() == 0) {
                        Log.v(logTag4, "consume ok");
                        callback.onSuccess(true);
                    } else {
                        callback.onError(TransactionError.CONSUME_ERROR);
                    }
                }
            };
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            getBillingClient().consumeAsync(consumeParams, consumeResponseListener);
        } else {
            callback.onError(TransactionError.CONSUME_ERROR);
        }
    }

    AppCompatActivity getActivity() {
        return activity;
    }

    BillingClient getBillingClient() {
        return billingClient;
    }

    /**
     * Setup code 0 reports success with a null result. Code 3 reports the error mapped by
     * mapBillingError, which is SERVICE_UNAVAILABLE. Any other setup code calls neither callback
     * method.
     */
    void connectBillingClient(final ResultCallback callback) {
        billingClient.startConnection(new BillingClientStateListener() {

            int retryCount = 0;

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    callback.onSuccess(null, PurchaseStatus.NONE);
                } else if (billingResult.getResponseCode() == 3) {
                    Log.v(logTag4, "billing unavailable");
                    callback.onError(mapBillingError(billingResult.getResponseCode()));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (retryCount < retryLimit) {
                    retryCount++;
                    // Passing this reuses the same listener, so retryCount keeps growing across
                    // reconnects. After 5 retries the next disconnect sets READY and reports
                    // CONNECTION_ERROR.
                    billingClient.startConnection(this);
                } else {
                    setState(InitState.READY);
                    callback.onError(TransactionError.CONNECTION_ERROR);
                }
            }
        });
    }

    @Override
    public void purchase(ProductItem product, PurchaseEventHandler purchaseEventHandler, final ResultCallback callback, int requestFlags, Map<String, String> params, PurchaseListener listener) {
        // A flow still pending, or any state other than READY, is rejected with NOT_READY. Only
        // one purchase can run at a time.
        if (pendingPurchaseTask != null || getState() != InitState.READY) {
            callback.onError(TransactionError.NOT_READY);
        } else {
            // The product type "inapp" limits the lookup to one-time products.
            QueryProductDetailsParams.Product productParams = QueryProductDetailsParams.Product.newBuilder().setProductId(product.getSku()).setProductType("inapp").build();
            pendingPurchaseTask = new PurchaseFlow(this, purchaseEventHandler, productParams, new ResultCallback<PurchaseInfo>() {
                @Override
                public void onSuccess(PurchaseInfo result, PurchaseStatus flags) {
                    pendingPurchaseTask = null;
                    callback.onSuccess(result, flags);
                    setState(InitState.READY);
                }

                @Override
                public void onError(TransactionError error) {
                    pendingPurchaseTask = null;
                    callback.onError(error);
                    setState(InitState.READY);
                }

                @Override
                public void onFinished(boolean success) {
                    callback.onFinished(success);
                }
            }, listener);
            // The state and the field are both set before start(), so any purchase call made while
            // the flow runs is refused.
            setState(InitState.IN_PROGRESS);
            pendingPurchaseTask.start();
        }
    }

    /**
     * The event handler is told of success first. Only when the handler succeeds is the completion
     * replayed through a new PurchaseFlow, with a built OK result and the purchase rebuilt by
     * toPurchase. The product id is read from pendingPurchaseTask, so a purchase flow is expected
     * to be pending at that point. The new flow is not stored and does not change the state.
     */
    @Override
    public void queryPurchase(final PurchaseEventHandler eventHandler, PurchaseInfo purchaseInfo, final ResultCallback callback, final PurchaseListener listener) {
        eventHandler.reportSuccess(purchaseInfo.getPurchaseId(), new PurchaseEventHandler.PurchaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                QueryProductDetailsParams.Product productParams = QueryProductDetailsParams.Product.newBuilder().setProductId(pendingPurchaseTask.getProductId()).setProductType("inapp").build();
                new PurchaseFlow(GooglePlayTransactionManager.this, eventHandler, productParams, new ResultCallback<PurchaseInfo>() {
                    @Override
                    public void onSuccess(PurchaseInfo result, PurchaseStatus flags) {
                        callback.onSuccess(result, flags);
                    }

                    @Override
                    public void onError(TransactionError error) {
                        callback.onError(error);
                    }

                    @Override
                    public void onFinished(boolean success) {
                        callback.onFinished(success);
                    }
                }, listener).onPurchaseFlowComplete(BillingResult.newBuilder()
                        .setResponseCode(0)
                        .build(), toPurchase(purchaseInfo));
            }

            // An error from the event handler ends here, and the caller's callback is not invoked.
            @Override
            public void onError(TransactionError error) {

            }
        });
    }

    @Override
    public void connect() {
        // Only a client that exists and reports ready is ended. The connection itself is opened by
        // connectBillingClient on each query.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    @Override
    public void disconnect() {

    }

    @Override
    public boolean isFeatureSupported(int code) {
        // True only for codes passed to startPurchaseFlow since the last purchases query response.
        return registeredCodes.contains(code);
    }

    @Override
    public boolean isProductSupported(String productId) {
        // Each purchase is matched on its first product id only, within ownedPurchases, which
        // holds state 2 purchases.
        if (ownedPurchases.isEmpty())
            return false;
        for (Purchase purchase :
                ownedPurchases) {
            if (purchase != null) {
                if (!purchase.getProducts().isEmpty() && purchase.getProducts().get(0).equals(productId))
                    return true;
            }
        }
        return false;
    }

    @Override
    public void queryProducts(
            final List<ProductItem> products,
            final ResultCallback<List<ProductInfo>> callback) {
        // Connection errors pass straight to the caller. Only after a successful setup is one
        // "inapp" entry built per SKU, in input order.
        connectBillingClient(new ResultCallback() {
            @Override
            public void onSuccess(Object result, PurchaseStatus flags) {
                ArrayList<String> skuList = new ArrayList<>();
                products.forEach((product) -> skuList.add(product.getSku()));

                ArrayList<QueryProductDetailsParams.Product> productParamsList = new ArrayList<>();
                for (String sku :
                        skuList) {
                    QueryProductDetailsParams.Product productParams = QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(sku)
                            .setProductType("inapp")
                            .build();
                    productParamsList.add(productParams);
                }
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                        .setProductList(Collections.unmodifiableList(productParamsList))
                        .build();
                // The details arrive asynchronously and are handled by handleProductDetails on the
                // library's callback.
                getBillingClient().queryProductDetailsAsync(params, (billingResult, productDetailList) -> {
                    // Process the result
                    handleProductDetails(callback, billingResult, productDetailList);
                });
            }

            @Override
            public void onError(TransactionError error) {
                callback.onError(error);
            }
        });
    }

    private void handleProductDetails(ResultCallback callback, BillingResult billingResult, List<ProductDetails> productDetailList) {
        Log.v(logTag4, "billing result:" + billingResult.getResponseCode());
        // A non-zero code becomes a mapped error, and a null or empty list becomes SKU_NOT_FOUND.
        // Otherwise success is reported even if no product has a one-time offer. For example,
        // three details where one lacks a one-time offer give a list of two.
        if (billingResult.getResponseCode() != 0) {
            callback.onError(mapBillingError(billingResult.getResponseCode()));
        } else {
            if (productDetailList == null || productDetailList.isEmpty()) {
                Logger2.logDebug(logTag4, "GooglePlayTransactionManager : requestPurchaseOptions() considers result a failure because of null or empty product details list");
                callback.onError(TransactionError.SKU_NOT_FOUND);
            } else {
                Logger2.logDebug(logTag4, "Product details given:" + productDetailList.size());
                List<ProductInfo> productList = new ArrayList<>();
                productDetailList.forEach((detail) -> addProductInfo(productList, detail));
                callback.onSuccess(productList, PurchaseStatus.NONE);
            }
        }
    }

    // Only products with one-time purchase offer details are listed.
    private static void addProductInfo(List<ProductInfo> productList, ProductDetails productDetails) {
        // Null entries and products without one-time offer details add nothing, so the output can
        // be shorter than the input.
        if (productDetails != null) {
            ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
            if (offerDetails != null) {
                productList.add(new ProductInfo(productDetails.getProductId(), offerDetails.getFormattedPrice(), offerDetails.getPriceCurrencyCode()));
            }
        }
    }

    /**
     * Queries in-app purchases once the billing client is connected.
     */
    @Override
    public void queryPurchases(final ResultCallback callback) {
        connectBillingClient(new ResultCallback() {
            @Override
            public void onSuccess(Object result, PurchaseStatus flags) {

                QueryPurchasesParams queryParams = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
                PurchasesResponseListener queryPurchaseListener = (billingResult, list) -> {
                    handlePurchasesResponse(callback, billingResult, list);
                };
                // The response is processed in handlePurchasesResponse, which rebuilds the shared
                // lists.
                billingClient.queryPurchasesAsync(queryParams, queryPurchaseListener);
            }

            @Override
            public void onError(TransactionError error) {
                callback.onError(null);
            }
        });
    }

    /**
     * Both shared lists are replaced, not cleared, and every purchase becomes a PurchaseInfo. Only
     * state 2 purchases enter ownedPurchases, and duplicates by equals are skipped. The billing
     * result code is not consulted. For example, A in state 1 and B in state 2 give two
     * PurchaseInfo entries and an ownedPurchases of [B].
     */
    private void handlePurchasesResponse(ResultCallback callback, BillingResult billingResult, List<Purchase> list) {
        ownedPurchases = new ArrayList<Purchase>();
        registeredCodes = new ArrayList<Integer>();
        ArrayList<PurchaseInfo> transactions = new ArrayList<>();
        for (Purchase purchase :
                list) {
            transactions.add(toTransaction(purchase));

            if (purchase.getPurchaseState() == 2) {
                if (!ownedPurchases.contains(purchase)) {
                    ownedPurchases.add(purchase);
                }
            }
        }
        callback.onSuccess(transactions, PurchaseStatus.NONE);
    }

    @Override
    public void startPurchaseFlow(int i) {
        // Adding a code that is already in the list has no effect.
        if (!registeredCodes.contains(i)) {
            registeredCodes.add(i);
        }
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {
        // Each call builds a new client with the update listener and pending purchases enabled.
        // This must happen before connectBillingClient, consumePurchase or any query runs.
        this.activity = activity;
        PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener();
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchaseUpdateListener)
                .enablePendingPurchases()
                .build();
    }

    @Override
    public void setOnReadyListener(ReadyListener listener) {
        // This listener is notified at the start of every purchases update.
        this.listener = listener;
    }

    /**
     * Uses the same mapping as describeResult but returns the enum itself. Codes 5, 6, 8 and any
     * unlisted code give UNKNOWN_ERROR.
     */
    TransactionError mapBillingError(int billingError) {
        TransactionError val;
        switch (billingError) {
            case -3:
                val = TransactionError.TIME_OUT;
                break;
            case -1:
                val = TransactionError.CONNECTION_ERROR;
                break;
            case 0:
                val = TransactionError.NONE;
                break;
            case 1:
                val = TransactionError.USER_CANCEL;
                break;
            case 2:
            case 3:
                val = TransactionError.SERVICE_UNAVAILABLE;
                break;
            case 4:
                val = TransactionError.ITEM_UNAVAILABLE;
                break;
            case 5:
            case 6:
                val = TransactionError.UNKNOWN_ERROR;
                break;
            case 7:
                val = TransactionError.ALREADY_OWNED;
                break;
            case 8:
                val = TransactionError.UNKNOWN_ERROR;
                break;
            default:
                val = TransactionError.UNKNOWN_ERROR;
        }
        return val;
    }

    /**
     * An inner class, so it reads and changes the manager's listener, pendingPurchaseTask and
     * ownedPurchases directly.
     */
    public class PurchaseUpdateListener implements PurchasesUpdatedListener {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
            Log.v(logTag4, "onPurchasesUpdate billingResult:" + billingResult.getResponseCode());
            // The ready listener fires on every update, even when no flow is pending or the list
            // is null.
            if (listener != null)
                listener.onReady();
            // Updates that arrive with no pending flow change nothing else after the ready
            // notification.
            if (pendingPurchaseTask == null)
                return;
            Purchase temp = null;
            if (list != null) {
                for (Purchase purchase :
                        list) {
                    // The last purchase in the list with a matching product id wins. If none
                    // matches, temp stays null and the flow receives a null purchase.
                    for (String id : purchase.getProducts()) {
                        if (id.equals(pendingPurchaseTask.getProductId()))
                            temp = purchase;
                    }
                    // This bookkeeping runs for every purchase in the update, not only the
                    // matching one. State 1 is removed from ownedPurchases and state 2 is added
                    // once.
                    switch (purchase.getPurchaseState()) {
                        case 1:
                            ownedPurchases.remove(purchase);
                            break;
                        case 2:
                            if (!ownedPurchases.contains(purchase)) {
                                ownedPurchases.add(purchase);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // The flow gets the original billing result before the field is cleared. If the flow
            // reaches purchase()'s wrapper, the wrapper has already set the field to null and
            // restored READY.
            pendingPurchaseTask.onPurchaseFlowComplete(billingResult, temp);
            pendingPurchaseTask = null;
        }
    }
}
