/*
 * Abstract base for transaction managers: subclasses implement connecting, product and purchase
 * queries and the purchase flow. This class keeps the initialisation state and a map of
 * per-feature enabled flags. Results come back asynchronously through ResultCallback,
 * PurchaseListener and ReadyListener, and failures are given as TransactionError codes.
 * PurchaseInfo and ProductInfo are read-only value holders handed through those callbacks.
 */
package com.obratia.transactionlibrary;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obratia.core.data.ProductItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * The abstract base class for all connection based purchase requests
 * It provides an interface for all generic operations we need to perform
 */
public abstract class TransactionManager {

    /**
     * Starts as NOT_INITIALIZED from the constructor and changes only through setState.
     */
    public InitState getState() {
        return state;
    }

    /**
     * The containsKey check makes an id that was never set return false instead of unboxing null.
     * For example, after setFeatureEnabled(3, true), id 3 gives true, while id 4 gives false.
     */
    public boolean isFeatureEnabled(int settingId){
        return enabledFeatures.containsKey(settingId) && enabledFeatures.get(settingId);
    }

    public enum PaymentProvider{
        NONE,
        GOOGLE_PLAY_CONSOLE,
        CYBERSOURCE
    }


    //Logging TAG for events.
    public static String logTag = "TRANSACTION";

    //Internal tracking of the Initialization/Connection state of the plugin
    private InitState state;

    public abstract void setOnReadyListener(ReadyListener readyListener);

    public abstract void purchase(ProductItem product, PurchaseEventHandler purchaseEventHandler, ResultCallback purchaseCallback, int productIndex, Map<String, String> eventData, PurchaseListener listener);

    public abstract void queryPurchase(PurchaseEventHandler purchaseEventHandler, PurchaseInfo product, ResultCallback<PurchaseInfo> purchaseCallback, PurchaseListener listener);

    //Enabled state of each transaction feature, keyed by feature id
    protected Map<Integer, Boolean> enabledFeatures = new HashMap<>();

    //Purchase event name.
    public static final String PRODUCT_PURCHASED_EVENT = "PRODUCT_PURCHASED";

    /**
     * Because setState can be overridden, a subclass override runs here before the subclass's own
     * field initialisers.
     */
    public TransactionManager(){
        setState(InitState.NOT_INITIALIZED);
    }

    // ***********************************************************************
    // Abstract purchase interface
    // ***********************************************************************
    public abstract void connect();
    public abstract void disconnect();

    public abstract void attachActivity(AppCompatActivity activity);

    public abstract boolean isFeatureSupported(int transactionFeatureId);

    /**
     * Putting an id again replaces its earlier flag, so the last call wins.
     */
    public void setFeatureEnabled(int transactionFeatureId, boolean enabled){
        enabledFeatures.put(transactionFeatureId, enabled);
    }

   public abstract void queryProducts(List<ProductItem> products, ResultCallback<List<ProductInfo>> callback);

    /**
     * Wraps each code as a PARENT_PRODUCT item, keeping list order, then delegates to the
     * subclass's queryProducts. ["a", "b"] becomes two items, and an empty list passes on an empty
     * item list.
     */
    public void queryProductIds(List<String> productCodes, ResultCallback<List<ProductInfo>> productsCallback)
    {
        List<ProductItem> productItems = new ArrayList<>();
        for (String id: productCodes){
            productItems.add(new ProductItem(id, ProductItem.ProductType.PARENT_PRODUCT));
        }
        queryProducts(productItems, productsCallback);
    }

    public interface PurchaseListener {
        void onDisconnected();
        void onConnected();
        void onPurchaseUpdated();
        /**
         * billingResponseCode is nullable for errors that do not come with a billing response
         * code.
         */
        void onError(String error, @Nullable Integer billingResponseCode);

        /**
         * Called when the purchase screen is closed. Does nothing by default.
         */
        default void onClosed() {
        }
    }

    public abstract void startPurchaseFlow(int productIndex);
    public abstract void queryPurchases(ResultCallback<List<PurchaseInfo>> callback);
    public abstract boolean isProductSupported(String productId);

    /**
     * Implementers must handle success and error; onFinished is an optional hook whose default
     * does nothing.
     */
    public abstract static class ResultCallback<T>{
        public abstract void onSuccess(T result, PurchaseStatus status);
        public abstract void onError(TransactionError transactionError);

        public void onFinished(boolean callSuccessful){

        }
    }

    /**
     * Each status pairs a fixed number with a display message, both read through the getters.
     */
    public enum PurchaseStatus
    {
        NONE(0, "None"),
        PURCHASED(1, "Purchased"),
        PENDING(2, "Pending");

        private int val;
        private String message;
        PurchaseStatus(int val,String message)
        {
            this.val = val;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public int getVal() {
            return val;
        }


    }
    public interface ReadyListener
    {
        void onReady();
    }
    /**
     * Each error pairs a numeric code with a short message; getVal and getMessage return exactly
     * what the constant declares.
     */
    public enum TransactionError{
        NONE(0, "None"),
        NOT_READY(1, "NotReady"),
        NETWORK_ERROR(2, "NetworkError"),
        CONNECTION_ERROR(3, "ConnectionError"),
        ACCOUNT_ERROR(4, "AccountError"),
        ITEM_UNAVAILABLE(5, "ItemUnavailable"),
        CONSUME_ERROR(6, "ConsumeError"),
        SKU_NOT_FOUND(7, "SkuNotFound"),
        UNKNOWN_ERROR(8,"Unknown"),
        TIME_OUT(9, "TimeOut"),
        USER_CANCEL(10, "UserCancel"),
        ALREADY_OWNED(11, "AlreadyOwned"),
        SERVICE_UNAVAILABLE(12, "ServiceUnavailable"),
        NO_VALIDATOR(13, "NoValidator"),
        VERIFY_ERROR(14, "VerifyError"),
        VALIDATION_ERROR(14, "ValidationError"),
        CONFIRM_ERROR(15, "ConfirmError"),
        NOT_PURCHASED(16, "NotPurchased"),
        NOT_ALLOWED(17, "NotAllowed"),
        VOID_ERROR(18, "VoidError"),
        PRE_VERIFY_ERROR(19, "PreVerifyError"),

        PURCHASE_COOLDOWN_ERROR(20, "PurchaseCooldownError"),

        REFUND_ERROR(21, "RefundError"),

        CONSUME_PURCHASE_ERROR(22,"ConsumePurchaseError"),
        PURCHASE_NULL(23, "PurchaseIsNull"),

        PURCHASE_FLOW_COMPLETE_PURCHASE_ERROR(24, "PurchaseFlowCompletePurchaseError"),
        PURCHASE_COMPLETE_ERROR(25, "PurchaseCompleteError"),

        NO_DATA_FOUND(26, "NoDataFound"),

        CHECKOUT_ERROR(27, "CheckoutError"),

        PURCHASE_FLOW_ERROR(28,"PurchaseFlowError"),

        RESOLVE_ADDRESS_ERROR(29, "ResolveAddressError"),

        TAX_CALCULATION_ERROR(30, "TaxCalculationError"),

        REFRESH_ERROR(31, "RefreshSessionError"),

        CARD_VALIDATION_ERROR(32, "CardValidationError"),

        PAYER_AUTH_ERROR(33, "PayerAuthError"),

        AUTHENTICATION_FAILED(34, "AuthenticationFailed"),

        AUTHORIZATION_FAILED(35, "AuthorizationFailed"),


    ;
        private int val;
        private String message;
        TransactionError(int val,String message)
        {
            this.val = val;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public int getVal() {
            return val;
        }

    }
    /**
     * The explicit values 0 to 4 match the declaration order here.
     */
    public enum InitState{
        NOT_INITIALIZED (0),
        READY (1),
        IN_PROGRESS (2),
        FAILED (3),
        COMPLETE (4);

        private int val;
        InitState(int val)
        {
            this.val = val;
        }

        public int getVal() {
            return val;
        }
    }


    /**
     * Protected, so state can change only from subclasses or this package.
     */
    protected void setState(InitState state){
        this.state = state;
    }



    /**
     * All fields are final, so a PurchaseInfo cannot change after construction.
     */
    public static class PurchaseInfo{
        public enum PurchaseStatusCode{
            UNKNOWN,
            PURCHASED,
            PENDING
        }

        private final String productId;
        private final String purchaseToken;
        private final String receipt;
        private final String purchaseId;
        private final PurchaseStatusCode status;

        /**
         * Argument order differs from the field order: purchaseId comes first, then status, then
         * productId.
         */
        public PurchaseInfo(String purchaseId, PurchaseStatusCode status, String productId, String purchaseToken, String receipt) {
            this.productId = productId;
            this.purchaseId = purchaseId;
            this.status = status;
            this.purchaseToken = purchaseToken;
            this.receipt = receipt;
        }

        /**
         * Sets receipt and purchase token to empty strings rather than null, so their getters
         * never return null.
         */
        public PurchaseInfo(String purchaseId, PurchaseStatusCode status, String productId) {
            this.productId = productId;
            this.purchaseId = purchaseId;
            this.status = status;
            this.receipt = "";
            this.purchaseToken = "";
        }
        /**
         * Sets status UNKNOWN and every string field to an empty string.
         */
        public PurchaseInfo(){
            this.productId = "";
            this.purchaseId = "";
            this.status = PurchaseStatusCode.UNKNOWN;
            this.receipt = "";
            this.purchaseToken = "";
        }

        public String getProductId() {
            return productId;
        }

        public String getPurchaseToken(){
            return purchaseToken;
        }

        public String getReceipt() {
            return receipt;
        }

        public String getPurchaseId() {
            return purchaseId;
        }

        public PurchaseStatusCode getStatus() {
            return status;
        }
    }

    // Class that holds the product information required to inform the plugin
    public static class ProductInfo {
        private final String productCode;
        private final String price;
        private final String displayName;

        /**
         * The name argument is stored as displayName; the price is kept as the string it is given.
         */
        public ProductInfo( String productCode, String price, String name) {
            this.productCode=productCode;
            this.price=price;
            this.displayName=name;
        }
        public String getDisplayName(){
            return displayName;
        }

        public String getPrice(){
            return price;
        }

        public String getProductCode(){
            return productCode;
        }

    }

}
