/*
 * Implements TransactionManager for the web gateway. purchase builds a PaymentFlow that runs in
 * the activity set through attachActivity, and queryProducts maps items to ProductInfo. The result
 * callback is wrapped so that once a purchase succeeds or fails, connect() clears activity, and
 * attachActivity must be called again before the next purchase. Most other TransactionManager
 * members do nothing or return false here.
 */
package com.obratia.transactionlibrary.CyberSource.WebGateway

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.obratia.core.BaseSession
import com.obratia.core.data.ProductItem
import com.obratia.transactionlibrary.PurchaseEventHandler
import com.obratia.transactionlibrary.TransactionManager
import com.obratia.transactionlibrary.TransactionManager.ProductInfo
import com.obratia.transactionlibrary.TransactionManager.PurchaseInfo
import com.obratia.transactionlibrary.TransactionManager.PurchaseListener
import com.obratia.transactionlibrary.TransactionManager.PurchaseStatus
import com.obratia.transactionlibrary.TransactionManager.ReadyListener
import com.obratia.transactionlibrary.TransactionManager.ResultCallback
import com.obratia.transactionlibrary.TransactionManager.TransactionError
import java.util.stream.Collectors

/**
 * fragmentGenerator is called once per purchase to create the fragment that shows the payment
 * page.
 */
class WebGatewayTransactionManager(val sessionManager: BaseSession, var fragmentGenerator: () -> Fragment) : TransactionManager() {

    companion object {

        /**
         * Bundle keys shared by PaymentFlow, the fragment callbacks, the polling listener and the
         * payment fragment; a value is only found when the put and the get use the same key.
         */
        val subHeaderKey = "SUB_HEADER_KEY"
        val metadataKey = "METADATA_KEY"
        val transactionIdKey = "TRANSACTION_ID_KEY"
        val totpKeyKey = "TOTP_KEY_KEY"
        val purchaseFlowUrlKey = "PURCHASE_FLOW_URL"
        val transactionResultKey = "TRANSACTION_RESULT"
        val purchasePriceKey = "PURCHASE_PRICE"
        val purchaseCurrencyKey = "PURCHASE_CURRENCY"
        val purchaseTransactionTypeKey = "PURCHASE_TRANSACTION_TYPE"
        val purchaseStateKey = "PURCHASE_STATE"
    }

    /**
     * Purchase states stored in the fragment arguments: STARTED at launch, PENDING while the
     * gateway reports processing, then one of the final states.
     */
    enum class PurchaseState{
        STARTED,
        PENDING,
        SUCCESS,
        CANCELLED,
        ERROR,
        POLLING_TIMEOUT
    }

    /**
     * Nullable because connect() clears it after each finished purchase; purchase fails at once
     * with UNKNOWN_ERROR while it is null.
     */
    var activity: AppCompatActivity? = null

    override fun purchase(product: ProductItem?, validator: PurchaseEventHandler?, transactionResponse: ResultCallback<Any>?, containerId: Int, stringMap: Map<String, String>?, purchaseCallBackListener: PurchaseListener?) {
        // Missing inputs are reported through transactionResponse, which is itself optional, so
        // with a null callback this failure goes unreported.
        if(product == null || validator == null || activity == null){
            transactionResponse?.onError(TransactionError.UNKNOWN_ERROR)
            return
        }

        // Each purchase gets its own PaymentFlow, so poll state is never shared between purchases.
        val flow = PaymentFlow(
            this,
            product,
            containerId,
            purchaseCallBackListener,
            stringMap,
            validator,
            TransactionResponseWrapper(transactionResponse, this)
        )

        flow.startVerification()
    }

    override fun queryPurchase(transactionValidator: PurchaseEventHandler?, purchaseItem: PurchaseInfo?, response: ResultCallback<*>?, purchaseCallBackListener: PurchaseListener?) {

    }

    /**
     * Clearing the activity ends the purchase session: TransactionResponseWrapper calls this after
     * every result, so attachActivity must run again before the next purchase.
     */
    override fun connect() {
        activity = null
    }

    override fun disconnect() {

    }

    override fun isFeatureSupported(parentProductId: Int): Boolean {
        return false
    }

    override fun isProductSupported(sku: String?): Boolean {
        return false
    }

    override fun queryProducts(productList: List<ProductItem>, response: ResultCallback<List<ProductInfo>>) {
        // Answers synchronously with PurchaseStatus.NONE; an empty product list gives an empty
        // result.
        response.onSuccess(productList.stream().map(ProductItemMapper).collect(Collectors.toList()), PurchaseStatus.NONE)
    }

    override fun queryPurchases(transactionResponse: ResultCallback<*>?) {
    }

    override fun startPurchaseFlow(parentProductId: Int) {
    }

    /**
     * Must be called before purchase; the reference is kept until connect() clears it.
     */
    override fun attachActivity(activity: AppCompatActivity) {
        this.activity = activity
    }

    override fun setOnReadyListener(updatedPurchasesListener: ReadyListener?) {

    }
}
