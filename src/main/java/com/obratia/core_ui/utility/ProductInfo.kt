/*
 * Holds a product's flags, licenses, catalog entries and transaction records, which start as
 * false, zero, null or empty values. ProductAvailabilityChecker's secondary constructor reads a
 * subset of these fields into its own flags. Changing what a field holds therefore changes the
 * availability it computes.
 */
package com.obratia.core_ui.utility

import com.obratia.core.DataRepository
import com.obratia.core.data.ProductItem
import com.obratia.core.data.StreamCandidate
import com.obratia.transactionlibrary.TransactionManager

open class ProductInfo {
    var isBlocked = false
    var isSelected = false
    var isSharable = false
    var isTrailerAvailable = false
    var isOffline = false
    var isGeoLocked = false
    var isSeasonPass = false
    var isBundled = false
    var primaryLicense: TransactionManager.ProductInfo? = null
    var secondaryLicense: TransactionManager.ProductInfo? = null
    var primaryCatalog: ProductItem? = null
    var secondaryCatalog: ProductItem? = null
    var playerConfig: DataRepository.ResultDetails? = null
    var count = 0
    var hdAvailable = false
    var sdAvailable = false
    var purchased = false
    /**
     * The isRented property below also gets a Java setter named setRented; without this rename the
     * two setters would clash on the JVM.
     */
    @set:JvmName("setRentedCapability")
    var rented = false
    var streamable = false
    var streamable2 = false
    var downloadable = false
    var expired = false
    var hasSubtitles = false
    var hasAudio = false
    var hasDolby = false
    var hasHdr = false
    var hasExtras = false
    var isRestricted = false
    var isOwned = false
    var quality = 0
    var primaryTransaction: StreamCandidate? = null
    var isAvailableNow = false
    var isLocked = false
    var previousTransaction: StreamCandidate? = null
    var isDownloaded = false
    var nextTransaction: StreamCandidate? = null
    var isRented = false
    var resultCode = Int.MIN_VALUE
    var availableFormats = ArrayList<Int>()
    /**
     * Starts as an empty list but is nullable, and so are its elements, so readers must handle
     * null at both levels.
     */
    var relatedTransactions: ArrayList<StreamCandidate?>? = ArrayList()
    var trackIds = ArrayList<Int>()
    /**
     * title and subtitle feed the checker's SKU flags through Utility.isBlankOrNull.
     */
    var title = ""
    var subtitle = ""
    var lastPurchase: StreamCandidate? = null
    var lastRental: StreamCandidate? = null
    var activeTransaction: StreamCandidate? = null
    var catalogItems = ArrayList<ProductItem>()

    companion object {
        private val TAG = ProductInfo::class.java.simpleName
    }
}
