/*
 * Gathers ownership, capability, product, subscription, credit and metadata details for one title
 * into a single ProductInfo held in state, and reports it through a callback. requestDetails
 * registers one pending result on a CompletionGate for each request it starts, starts those
 * requests and then marks the gate done. Its onComplete derives the ownership flags, the primary
 * transaction and the primary and secondary catalog products from what the callbacks cached.
 * Success callbacks write into the shared state field, and most callbacks record a result on the
 * gate they were given. The ownership request can chain a second load, loadRange, before its
 * result is recorded, and loadOwnershipId sends that ownership request on its own to report one
 * number.
 */
package com.obratia.core_ui.utility

import com.obratia.core.BaseSession
import com.obratia.core.DataRepository
import com.obratia.core.data.ContentDetails
import com.obratia.core.data.CreditBalance
import com.obratia.core.data.ProductItem
import com.obratia.core.data.StreamCandidate
import com.obratia.core.utility.CoreUtils
import com.obratia.core_ui.ServiceLocator
import com.obratia.networking.Logger2
import com.obratia.networking.data.content.Subscription
import com.obratia.transactionlibrary.TransactionManager

/**
 * Open, so subclasses can override requestDetails. state is one ProductInfo reused across calls
 * and never reset here, so any value a later call does not rewrite keeps what an earlier call set.
 */
open class ProductDetailsLoader {

    /**
     * Public and mutable: CapabilityCallback writes into it through its loader reference, and
     * every loader method stores its results here instead of returning them.
     */
    var state: ProductInfo = ProductInfo()

    /**
     * Only the requests whose flag is true are sent, except that metadata is also fetched whenever
     * metadata.videoProfiles is null. Example: with refreshOwnership and refreshProductSku true,
     * the other flags false and videoProfiles non-null, two results are registered on the gate
     * before markDone.
     */
    open fun requestDetails(
        id: Int,
        metadata: ContentDetails,
        refreshOwnership: Boolean = false,
        refreshCapability: Boolean = false,
        refreshProductSku: Boolean = false,
        refreshUserSubscription: Boolean = false,
        refreshCreditCount: Boolean = false,
        refreshAvailability: Boolean = false,
        response: BaseSession.Callback<ProductInfo>
    ) {
        // The transaction-type flags are read from the metadata as passed in; requestMetadata
        // reads them again from the same object after its fetch succeeds.
        readTransactionTypes(metadata)
        state.apply {
            // isSharable starts from the request manager's offline flag. If
            // requestUserSubscriptions runs, it clears the flag at once and sets it again from the
            // subscriptions it loads.
            isSharable = ServiceLocator.getInstance().requestManager.isOffline
            // isRestricted is true for any settingsStore.position above zero; requestCreditCount
            // recomputes it the same way after its load.
            isRestricted = ServiceLocator.getInstance().settingsStore.position > 0
        }

        // A new gate is made on each call, but onComplete reads the shared state, so results from
        // an earlier call remain for any request not repeated now.
        val gate = object : BaseSession.CompletionGate() {
            override fun onComplete() {
                // isAvailableNow is true only for a non-null, non-empty relatedTransactions list.
                // Null and empty both give false, and then the five ownership fields and flags
                // below keep their earlier values.
                state.isAvailableNow = state.relatedTransactions?.isEmpty() == false
                if (state.isAvailableNow) {
                    // Pick the first ownership of each transaction type.
                    state.lastPurchase =
                        findOwnership(state.relatedTransactions, 1)
                    state.previousTransaction =
                        findOwnership(state.relatedTransactions, 2)
                    state.nextTransaction =
                        findOwnership(state.relatedTransactions, 3)
                    state.lastRental =
                        findOwnership(state.relatedTransactions, 4)
                    state.activeTransaction =
                        findOwnership(state.relatedTransactions, 5)

                    state.apply {
                        // Each flag is true exactly when findOwnership found an entry with that
                        // sequence value.
                        isRented = lastPurchase != null
                        isLocked = nextTransaction != null
                        isDownloaded = previousTransaction != null
                        isBlocked = lastRental != null
                        isSelected = activeTransaction != null

                        // The first true branch wins, in this order: lastPurchase,
                        // nextTransaction, previousTransaction, lastRental, activeTransaction. If
                        // none is true, primaryTransaction keeps its earlier value.
                        when {
                            // Example: entries with sequence 3 and 4 only make isLocked and
                            // isBlocked true; isRented is false, so nextTransaction, the
                            // sequence-3 entry, becomes primaryTransaction.
                            isRented -> primaryTransaction = lastPurchase
                            isLocked -> primaryTransaction = nextTransaction
                            isDownloaded -> primaryTransaction = previousTransaction
                            isBlocked -> primaryTransaction = lastRental
                            isSelected -> primaryTransaction = activeTransaction
                        }
                    }
                }

                // catalogItems is filled by requestProductSkus. When it is empty, both catalog
                // fields, subtitle and title keep their earlier values.
                state.catalogItems.apply {
                    if (isNotEmpty()) {
                        // Keep the product of each type with the highest value.
                        state.primaryCatalog = filter { element ->
                            element.quantity == 1
                        }.maxByOrNull { entry ->
                            entry.maxQuantity
                        }

                        // Among items with quantity 1, the one with the largest maxQuantity is
                        // chosen: for items with maxQuantity 5 and 8 the second wins, and on a tie
                        // maxByOrNull keeps the first. If no item has quantity 1, primaryCatalog
                        // becomes null and subtitle is left unchanged.
                        state.primaryCatalog?.let { catalog ->
                            state.subtitle = catalog.sku
                        }

                        // The same selection runs for quantity 3. It can replace the title that
                        // requestProductSkus took from the last quantity-3 item, and
                        // queryPurchaseOptions matched its licenses against that earlier value.
                        state.secondaryCatalog = filter { element ->
                            element.quantity == 3
                        }.maxByOrNull { entry ->
                            entry.maxQuantity
                        }

                        state.secondaryCatalog?.let { catalog ->
                            state.title = catalog.sku
                        }
                    }
                }

                // Notify the completion of the call.
                response.onSuccess(state, BaseSession.RequestKind.OTHER)
            }
        }

        // Check if ownerships need to be refreshed.
        if (refreshOwnership) {
            // expectOne comes before each request starts, so the gate has counted the request
            // before its callback can record a result; the same pattern repeats for each flag
            // below.
            gate.expectOne()
            // The ownership request may record its result only after a chained load finishes; see
            // requestOwnerships.
            requestOwnerships(id, gate)
        }

        // Check if capabilities need to be refreshed.
        if (refreshCapability) {
            gate.expectOne()
            requestCapabilities(gate)
        }

        // Check if product SKUs need to be refreshed.
        if (refreshProductSku) {
            gate.expectOne()
            requestProductSkus(id, gate)
        }

        if (refreshUserSubscription) {
            gate.expectOne()
            requestUserSubscriptions(gate)
        }

        if (refreshCreditCount) {
            gate.expectOne()
            requestCreditCount(gate)
        }

        // Check content-details need to be refreshed.
        if (refreshAvailability || metadata.videoProfiles == null) {
            // A null videoProfiles forces this fetch even when refreshAvailability is false.
            gate.expectOne()
            requestMetadata(metadata, gate)
        }
        // Mark every requests as sent.
        gate.markDone()
    }

    /** The flags of the title's transaction types (its metadata's allowed ids). */
    private fun readTransactionTypes(metadata: ContentDetails) {
        state.apply {
            // All five flags are rewritten on every call, each from one hasTransactionType check,
            // so a second call replaces the first call's values.
            isOffline = metadata.hasTransactionType(2)
            isGeoLocked = metadata.hasTransactionType(3)
            isTrailerAvailable = metadata.hasTransactionType(1)
            isSeasonPass = metadata.hasTransactionType(4)
            isBundled = metadata.hasTransactionType(5)
        }
    }

    /**
     * Sends only the ownership request and reports the width of the first entry in
     * relatedTransactions, or 0 when the list is null or empty or its first entry is null.
     * Example: entries A with width 7 and B with width 2 report 7. It also overwrites
     * relatedTransactions, trackIds and possibly playerConfig, which requestDetails reads.
     */
    fun loadOwnershipId(parentProductId: Int, response: BaseSession.Callback<Int>) {
        val gate = object : BaseSession.CompletionGate() {
            override fun onComplete() {
                // Notify outcome.
                state.resultCode = if (!state.relatedTransactions.isNullOrEmpty()) state.relatedTransactions?.getOrNull(0)?.width ?: 0 else 0
                response.onSuccess(state.resultCode, BaseSession.RequestKind.OTHER)
            }
        }

        // Mark and send request.
        gate.expectOne()
        requestOwnerships(parentProductId, gate)

        // Mark every requests as sent.
        gate.markDone()
    }

    /**
     * Loads the stream candidates for productId, caches them and records one result on
     * batchRequest. When any entry has sequence 3, recording the result is left to
     * loadProductForQuality, which is started with the height of the first enabled sequence-3
     * entry.
     */
    protected fun requestOwnerships(productId: Int, batchRequest: BaseSession.CompletionGate) {
        // Process API response.
        ServiceLocator.getInstance().settingsStore.loadItems(
            productId,
            object : BaseSession.Callback<ArrayList<StreamCandidate?>> {
                // ownerships may be null. Then relatedTransactions becomes null, trackIds stays
                // empty and the else branch records true.
                override fun onSuccess(
                    ownerships: ArrayList<StreamCandidate?>?,
                    requestType: BaseSession.RequestKind?
                ) {
                    // Cache the ownerships.
                    state.relatedTransactions = ownerships
                    // trackIds is rebuilt on each success and holds the sequence of every non-null
                    // entry in list order, duplicates included.
                    state.trackIds = ArrayList<Int>()
                    ownerships?.forEach { element ->
                        element?.let { value ->
                            state.trackIds.add(value.sequence)
                        }
                    }

                    // Example: sequences 1, 3, 3 with only the second sequence-3 entry enabled
                    // start loadProductForQuality with that entry's height.
                    if (state.trackIds.contains(3)) {
                        // Completion is reported once the matching product is loaded.
                        state.relatedTransactions?.find { element ->
                            element != null && element.sequence == 3 && element.isEnabled
                        }?.let { entry ->
                            loadProductForQuality(productId, entry.height, batchRequest)
                        }
                    } else {
                        // Notify completion.
                        batchRequest.recordResult(true)
                    }
                }

                override fun onProgress(
                    responseObject: ArrayList<StreamCandidate?>?,
                    requestType: BaseSession.RequestKind?
                ) {
                    // Callback not required.
                }

                // relatedTransactions is not touched on failure, so it keeps whatever an earlier
                // load stored.
                override fun onError(
                    errorType: BaseSession.ErrorType?,
                    failureMessage: String?,
                    responseCode: Int,
                    exception: Exception?,
                    requestType: BaseSession.RequestKind?
                ) {
                    // Log exceptions.
                    Logger2.logError(
                        tag,
                        CoreUtils.formatFailureMessage(
                            errorType,
                            failureMessage,
                            responseCode,
                            exception,
                            requestType
                        )
                    )
                    // Notify error completion.
                    batchRequest.recordResult(false)
                }
            }
        )
    }

    /**
     * Returns the first non-null entry whose sequence equals transactionType, or null for a null
     * list or no match. Example: null, A with sequence 2, B with sequence 1 and C with sequence 2,
     * searched for type 2, give A.
     */
    private fun findOwnership(ownerships: ArrayList<StreamCandidate?>?, transactionType: Int): StreamCandidate? {
        return ownerships?.filter { it != null && it.sequence == transactionType }?.getOrElse(0) { null }
    }

    /**
     * Loads a range for the parent product and the given quality with the fixed third argument 3.
     * It stores the result, which may be null, in playerConfig and records the ownership request's
     * result on the gate passed through from requestOwnerships.
     */
    private fun loadProductForQuality(parentProductId: Int, quality: Int, gate: BaseSession.CompletionGate) {
        ServiceLocator.getInstance().settingsStore.loadRange(parentProductId, quality, 3, object : BaseSession.Callback<DataRepository.ResultDetails?>{
            override fun onSuccess(
                responseObject: DataRepository.ResultDetails?,
                requestType: BaseSession.RequestKind?
            ) {
                state.playerConfig = responseObject
                gate.recordResult(true)
            }

            override fun onProgress(
                responseObject: DataRepository.ResultDetails?,
                requestType: BaseSession.RequestKind?
            ) {
                // Callback not required.
            }

            override fun onError(
                errorType: BaseSession.ErrorType?,
                failureMessage: String?,
                responseCode: Int,
                exception: Exception?,
                requestType: BaseSession.RequestKind?
            ) {
                // Log exceptions.
                Logger2.logError(tag, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
                // Notify error completion.
                gate.recordResult(false)
            }
        })
    }

    /**
     * The CreditBalance delivered to onSuccess is not read. On success, isRestricted and quality
     * both come from settingsStore.position as read at that moment.
     */
    private fun requestCreditCount(gate: BaseSession.CompletionGate) {
        ServiceLocator.getInstance().settingsStore.loadConfig(object : BaseSession.Callback<CreditBalance?> {
            override fun onSuccess(
                responseObject: CreditBalance?,
                requestType: BaseSession.RequestKind
            ) {
                // Cache local.
                state.isRestricted = ServiceLocator.getInstance().settingsStore.position > 0
                // Example: position 2 gives isRestricted true and quality 2; position 0 gives
                // false and 0.
                state.quality = ServiceLocator.getInstance().settingsStore.position
                // Notify completion.
                gate.recordResult(true)
            }
            override fun onProgress(
                responseObject: CreditBalance?,
                requestType: BaseSession.RequestKind
            ) {
                // Callback not required.
            }
            override fun onError(
                errorType: BaseSession.ErrorType?,
                failureMessage: String?,
                responseCode: Int,
                exception: Exception?,
                requestType: BaseSession.RequestKind?
            ) {
                // Log exceptions.
                Logger2.logError(tag, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
                // Notify completion.
                gate.recordResult(false)
            }
        })
    }

    /**
     * isSharable is cleared before the load starts. It stays false on failure or for an empty
     * list, and becomes true on success if at least one subscription is not cancelled; later
     * entries never set it back to false.
     */
    private fun requestUserSubscriptions(
        gate: BaseSession.CompletionGate
    ) {
        state.isSharable = false

        ServiceLocator.getInstance().settingsStore.loadTags(object : BaseSession.Callback<ArrayList<Subscription>> {
            override fun onSuccess(
                subscriptions: ArrayList<Subscription>,
                requestType: BaseSession.RequestKind?
            ) {
                // Look for subscribed items.
                subscriptions.forEach { element ->
                    if (!element.isCancelled) {
                        state.isSharable = true
                    }
                }
                // Notify completion.
                gate.recordResult(true)
            }
            override fun onProgress(
                responseObject: ArrayList<Subscription>?,
                requestType: BaseSession.RequestKind?
            ) {
                // Callback not required.
            }

            override fun onError(
                errorType: BaseSession.ErrorType?,
                failureMessage: String?,
                responseCode: Int,
                exception: Exception?,
                requestType: BaseSession.RequestKind?
            ) {
                // Log exceptions.
                Logger2.logError(tag, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
                // Notify error completion.
                gate.recordResult(false)
            }
        })
    }

    /**
     * Fetches the product items for id, replaces catalogItems with them and hands them to
     * queryPurchaseOptions, which records this request's result. The fetch's own error path
     * records false directly.
     */
    private fun requestProductSkus(id: Int, gate: BaseSession.CompletionGate) {
        ServiceLocator.getInstance().appSession.fetchSeasonList(id, false, object : BaseSession.Callback<ArrayList<ProductItem>?> {
            override fun onSuccess(
                responseObject: ArrayList<ProductItem>?,
                requestType: BaseSession.RequestKind?
            ) {
                // Cache the objects.
                state.catalogItems = arrayListOf()
                // A null or empty response leaves catalogItems empty, and queryPurchaseOptions
                // then records false. Within one response, the last quantity-1 item sets subtitle
                // and the last quantity-3 item sets title; for quantity-1 SKUs a then b, subtitle
                // ends as b.
                if (responseObject?.isNotEmpty() == true) {
                    responseObject.forEach { entry ->
                        // Cache the element.
                        state.catalogItems.add(entry)
                        // Cache the SKU of this product type.
                        if (entry.quantity == 1) {
                            state.subtitle = entry.sku
                        }
                        // Cache the SKU of this product type.
                        if (entry.quantity == 3) {
                            state.title = entry.sku
                        }
                    }
                }
                queryPurchaseOptions(state.catalogItems, gate)
            }

            override fun onProgress(
                responseObject: ArrayList<ProductItem>?,
                requestType: BaseSession.RequestKind?
            ) {
                // Callback not required.
            }

            override fun onError(
                errorType: BaseSession.ErrorType?,
                failureMessage: String?,
                responseCode: Int,
                exception: Exception?,
                requestType: BaseSession.RequestKind?
            ) {
                // Log exceptions.
                Logger2.logError(tag, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
                // Notify error completion.
                gate.recordResult(false)
            }
        })
    }

    /**
     * Matches the transaction manager's product info against the SKUs cached in subtitle and
     * title. A productCode equal to subtitle fills primaryLicense, one equal to title fills
     * secondaryLicense, and one equal to both fills both. A license with no match keeps its
     * earlier value.
     */
    private fun queryPurchaseOptions(purchaseOptionProducts: ArrayList<ProductItem>, gate: BaseSession.CompletionGate) {
        // Check if any products exists.
        if (purchaseOptionProducts.isEmpty()) {
        // Execute notify completion.
        gate.recordResult(false)
        } else {
            // Query the purchase options.
            ServiceLocator.getInstance().transactionManager.queryProducts(purchaseOptionProducts, object : TransactionManager.ResultCallback<List<TransactionManager.ProductInfo>>() {
                // A failed query records false without logging, unlike the other error callbacks
                // here.
                override fun onError(failCode: TransactionManager.TransactionError?) {
                    gate.recordResult(false)
                }
                override fun onSuccess(
                    responseObject: List<TransactionManager.ProductInfo>?,
                    successCode: TransactionManager.PurchaseStatus?
                ) {
                    // Check if any objects exists.
                    if (responseObject?.isNotEmpty() == true) {
                        //Retrieve items.
                        responseObject.forEach { productInfo ->
                            // Check if the option matches the
                            // cached SKU.
                            if (productInfo.productCode == state.subtitle) {
                                state.primaryLicense = productInfo
                            }
                            // Check if the option matches the
                            // cached SKU.
                            if (productInfo.productCode == state.title) {
                                state.secondaryLicense = productInfo
                            }
                        }
                        // Notify completion.
                        gate.recordResult(true)
                    } else {
                    // Log a warning.
                        Logger2.logWarning(tag, "Purchase Option is unavailable")
                    }
                }
            })
        }
    }

    /**
     * Passes a CapabilityCallback that holds this loader, so the callback writes into this
     * loader's state and records its result on this gate.
     */
    private fun requestCapabilities(gate: BaseSession.CompletionGate) {
        // Create a new instance.
        ServiceLocator.getInstance().requestManager.loadAccessTypes(
            CapabilityCallback(
                gate,
                this
            )
        )
    }
    /**
     * Public nested class. It reaches the state only through the loader reference it is given, and
     * it logs with the companion's tag.
     */
    class CapabilityCallback(private val gate: BaseSession.CompletionGate, private val loader: ProductDetailsLoader) :
        BaseSession.Callback<ArrayList<BaseSession.AccessType>?> {
        override fun onSuccess(
            capabilityTypes: ArrayList<BaseSession.AccessType>?,
            requestType: BaseSession.RequestKind?
        ) {
            // A null list leaves every capability flag and availableFormats as they were.
            if (capabilityTypes != null) {
                // Retrieve capabilities.
                loader.state.apply {
                    // Each flag is true exactly when its AccessType appears in the list; repeated
                    // entries make no difference.
                    sdAvailable = capabilityTypes.contains(BaseSession.AccessType.TRANSACTION)
                    hdAvailable = capabilityTypes.contains(BaseSession.AccessType.SVOD)
                    purchased = capabilityTypes.contains(BaseSession.AccessType.AVOD)
                    rented = capabilityTypes.contains(BaseSession.AccessType.TRANSACTION_EST)
                    streamable2 = capabilityTypes.contains(BaseSession.AccessType.TRANSACTION_SVOD)
                    downloadable = capabilityTypes.contains(BaseSession.AccessType.TRANSACTION_TVOD)
                    expired = capabilityTypes.contains(BaseSession.AccessType.TRANSACTION_AVOD)
                    // Retrieve capabilities.
                    hasSubtitles = capabilityTypes.contains(BaseSession.AccessType.DOWNLOAD_EST)
                    hasAudio = capabilityTypes.contains(BaseSession.AccessType.DOWNLOAD_SVOD)
                    hasDolby = capabilityTypes.contains(BaseSession.AccessType.DOWNLOAD_TVOD)
                    hasHdr = capabilityTypes.contains(BaseSession.AccessType.DOWNLOAD_FVOD)
                    // Retrieve statuses.
                    streamable = capabilityTypes.contains(BaseSession.AccessType.CREDIT_EST)
                    // availableFormats is rebuilt on each non-null response and lists 1 to 4, in
                    // that fixed order, for the flags that are set. Example: hasAudio and hasHdr
                    // true give 2 and 4.
                    availableFormats = arrayListOf()
                    // Check if any items are enabled.
                    if (hasSubtitles) availableFormats.add(1)
                    if (hasAudio) availableFormats.add(2)
                    if (hasDolby) availableFormats.add(3)
                    if (hasHdr) availableFormats.add(4)
                }
            }
            gate.recordResult(false)
        }

        override fun onProgress(
            responseObject: ArrayList<BaseSession.AccessType>?,
            requestType: BaseSession.RequestKind?
        ) {
            // Callback not required.
        }

        override fun onError(
            errorType: BaseSession.ErrorType?,
            failureMessage: String?,
            responseCode: Int,
            exception: Exception?,
            requestType: BaseSession.RequestKind?
        ) {
            // Log exceptions.
            Logger2.logError(tag, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
            // Notify error completion.
            gate.recordResult(false)
        }
    }

    /**
     * Fetches availability for details and records one result on the gate. On failure, isOwned,
     * the transaction flags and count keep their previous values.
     */
    private fun requestMetadata(details: ContentDetails, gate: BaseSession.CompletionGate) {
        ServiceLocator.getInstance().appSession.fetchStandard(details, object : BaseSession.Callback<ContentDetails.Availability2?> {
            override fun onSuccess(
                responseObject: ContentDetails.Availability2?,
                requestType: BaseSession.RequestKind?
            ) {
                // Both values are read from the passed details, not from responseObject. count is
                // updated only when creditCost is non-null.
                state.isOwned = details.isAvailable
                // The transaction types come with the fetched availability: metadata without it had none to read.
                readTransactionTypes(details)
                details.availability.creditCost?.let { count ->
                    state.count = count
                }
                // Notify completion.
                gate.recordResult(true)
            }

            override fun onError(
                errorType: BaseSession.ErrorType?,
                failureMessage: String?,
                responseCode: Int,
                exception: Exception?,
                requestType: BaseSession.RequestKind?
            ) {
                // Log exceptions.
                Logger2.logError(tag, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
                // Notify error completion.
                gate.recordResult(false)
            }

        })
    }

    /**
     * tag is shared by every log call in the loader's callbacks and in CapabilityCallback.
     */
    companion object {
        /** Define a unique tag associated with the class. */
        private val tag = ProductDetailsLoader::class.java.simpleName
    }
}
