package com.obratia.core.data.buttons

import com.obratia.core.data.ProductItem

/**
 * Button that launches a purchase flow for an associated [ProductItem].
 */
class PurchaseButtonItem(index: Int, var product: ProductItem?) : Button2(index) {

    init {
        // Only the navigation type is set here; product may be null.
        navType = NavType.PURCHASE_PRODUCT
    }
}
