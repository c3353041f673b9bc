/*
 * Maps a ProductItem to the ProductInfo that queryProducts returns, passing the price as its
 * toString text.
 */
package com.obratia.transactionlibrary.CyberSource.WebGateway

import com.obratia.core.data.ProductItem
import com.obratia.transactionlibrary.TransactionManager
import com.obratia.transactionlibrary.TransactionManager.ProductInfo

object ProductItemMapper : (ProductItem) -> TransactionManager.ProductInfo {
    override operator fun invoke(product: ProductItem): ProductInfo {
        return ProductInfo(product.sku, product.price.toString(), product.description)
    }
}
