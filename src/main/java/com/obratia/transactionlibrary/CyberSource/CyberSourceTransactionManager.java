package com.obratia.transactionlibrary.CyberSource;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.obratia.core.BaseSession;
import com.obratia.core.DataSource2;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.ProductItem;
import com.obratia.transactionlibrary.PurchaseEventHandler;
import com.obratia.transactionlibrary.TransactionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Runs card purchases through CyberSourceTransaction. It holds one transaction at a time, and the
 * Android activity used to show the purchase UI.
 */
public class CyberSourceTransactionManager extends TransactionManager
{
    protected CyberSourceTransaction transaction;
    protected BaseSession sdkConfig;

    protected DataSource2 sessionManager;
    protected AppCompatActivity activity;
    /**
     * Passed to PurchaseFlow and DebugLog when checkout opens.
     */
    protected boolean testMode;
    protected ArrayList<String> countries;

    public static String logTag3 = "CyberSourceTransactionManager";

    /**
     * Create a CyberSource Transaction Manager Instance
     */
    public CyberSourceTransactionManager(BaseSession  productDataSource, DataSource2 sessionManager, boolean testMode)
    {
        super();
        this.sdkConfig = productDataSource ;
        this.sessionManager = sessionManager;
        this.testMode = testMode;
    }


    /**
     * Attach the main UI so that transaction manager can modally present the purchasing screen to the user
     *
     * @param activity the activity
     */
    @Override
    public void attachActivity(AppCompatActivity activity) {
        // Must be called before purchase(), because the transaction shows and dismisses its UI
        // through this activity. Cardinal is configured here as well.
        this.activity = activity;
        CyberSourceAuthenticator.configureCardinal(activity, sdkConfig.isSupported());
    }

    /**
     * Connect to the payment system for purchasing.
     */
    @Override
    public void connect()
    {

    }

    /**
     * Disconnect from the payment system.
     */
    @Override
    public void disconnect()
    {
        // Cancels only the most recent transaction. Does nothing if no purchase has started.
        if (transaction != null) {
            transaction.cancel();
        }
    }

    /**
     * Purchase
     *
     * @param order the product details
     * @param eventHandler For notification data (required for notifications data)
     * @param callback event response
     * @param mode see constants
     */
    @Override
    public void purchase(final ProductItem order, final PurchaseEventHandler eventHandler, ResultCallback callback , int mode, Map<String, String> extraParams, PurchaseListener progressListener) {
        // The content details are fetched before any transaction exists. If the fetch fails, the
        // caller gets NO_DATA_FOUND and nothing is started.
        sessionManager.fetchTitle(order.getIndex(), new BaseSession.Callback<ContentDetails>() {
            @Override
            public void onSuccess(ContentDetails object, BaseSession.RequestKind request) {
                order.setBundleInfo(object);
                // The environment comes from the order index, the order id from the details'
                // release date, and the retry count from the order quantity. A new purchase
                // replaces the previous transaction without cancelling it.
                transaction = new CyberSourceTransaction(
                        CyberSourceTransactionManager.this, order.getIndex(), object.getTitle(), eventHandler, order, mode, extraParams, progressListener, order.getQuantity(), new ResultCallback() {
                    @Override
                    public void onError(TransactionError error) {
                        Log.v(logTag3, "transaction failed:" + error.getMessage());
                        callback.onError(error);
                    }

                    @Override
                    public void onSuccess(Object purchases, PurchaseStatus status) {
                        Log.v(logTag3, "transaction success");
                        callback.onSuccess(purchases, status);
                    }
                });
                // Passes the countries list by reference. It stays null until setCountries is
                // called.
                transaction.setAllowedCountries(countries);
                transaction.start();
            }

            @Override
            public void onProgress(ContentDetails details, BaseSession.RequestKind request) {
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int statusCode, Exception ex, BaseSession.RequestKind request) {
                callback.onError(TransactionError.NO_DATA_FOUND);
            }
        });
    }

    public void setCountries(ArrayList<String> countries) {
        this.countries = countries;
    }

    /**
     * Check to see if the current platform feature is supported.
     *
     * @param type -  see constants
     * @return true or false
     */
    @Override
    public boolean isFeatureSupported(int type)
    {
        // Always false, whatever the type.
        return false;
    }

    /**
     * Add your in app purchase product items to fetch their product details
     *
     * @param skuList the products
     * @param callback with ProductInfo - the prices obtained by SKU
     */
    @Override
    public void queryProducts(List<ProductItem> skuList, ResultCallback<List<ProductInfo>> callback)
    {
        // Completes synchronously with status NONE. An empty list gives an empty result.
        callback.onSuccess(skuList.stream().map(item -> toDisplayItem(item)).collect(Collectors.toList()), PurchaseStatus.NONE);
    }

    private static ProductInfo toDisplayItem(ProductItem sku) {
        // The price is turned into text by string concatenation. For example, a double price of
        // 4.99 becomes "4.99".
        return new ProductInfo(sku.getSku(), "" + sku.getPrice(), sku.getDescription());
    }

    /**
     * Fetch a previous purchase that wasn't correctly verified
     *
     * @param eventHandler Notification Data
     * @param purchasedItem the item to fetch
     * @param callback event response
     * @param progressListener progress update events
     */
    @Override
    public void queryPurchase(PurchaseEventHandler eventHandler, PurchaseInfo purchasedItem, ResultCallback callback, PurchaseListener progressListener)
    {

    }

    /**
     * Start a sync purchase process
     *
     * @param flow the purpose of the flow
     */
    @Override
    public void startPurchaseFlow(int flow) {

    }

    /**
     * Query the purchase history
     *
     * @param callback event response
     */
    @Override
    public void queryPurchases(ResultCallback callback)
    {

    }

    /**
     * Query is a product supported
     *
     * @param itemID the local item sku
     * @return is supported or not
     */
    @Override
    public boolean isProductSupported(String itemID)
    {
        // Always false, whatever the item id.
        return false;
    }

    /**
     * ready listener
     *
     * @param handler the event listener
     */
    @Override
    public void setOnReadyListener(ReadyListener handler) {

    }
}
