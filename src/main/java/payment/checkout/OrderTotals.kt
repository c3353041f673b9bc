/*
 * Holds an order's amounts, item count and currency. The total is a stored field, not computed
 * from price, tax, discount or shipping.
 */
package payment.checkout

import java.io.Serializable

/**
 * Order totals data holder.
 */
class OrderTotals : Serializable {
    var price: Double = 0.0
    var rentalPrice: Double = 0.0
    var tax: Double = 0.0
    var discount: Double = 0.0
    var shipping: Double = 0.0
    var total: Double = 0.0
    var itemCount: Int = 0
    var currency: String? = null
}
