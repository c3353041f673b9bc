/*
 * Copies one concurrency-limit record into a mutable model; isNotEnforced and isActive are always
 * the negations of isEnforced and isPaused. fromList converts a whole list in order and returns an
 * empty list for empty input.
 */
package com.obratia.core.data

import com.obratia.networking.requests.v6.ConcurrencyLimitRequest

class ConcurrencyLimit {
    var concurrency = 0
    var isEnforced = false
    val isNotEnforced: Boolean
        get() = !isEnforced
    var isPaused = false
    val isActive: Boolean
        get() = !isPaused
    var priority = 0
    var window = 0
    var isThrottled = false

    constructor()

    /**
     * Each source field sets one field here: transactionType sets concurrency, streamEnabled sets
     * isEnforced, downloadEnabled sets isPaused, streamsAvailable sets priority,
     * downloadsAvailable sets window, and globalStreams sets isThrottled.
     */
    constructor(concurrencyLimit: ConcurrencyLimitRequest.ConcurrencyLimit) {
        this.concurrency = concurrencyLimit.transactionType
        this.isEnforced = concurrencyLimit.streamEnabled
        this.isPaused = concurrencyLimit.downloadEnabled
        this.priority = concurrencyLimit.streamsAvailable
        this.window = concurrencyLimit.downloadsAvailable
        this.isThrottled = concurrencyLimit.globalStreams
    }

    companion object {
        @JvmStatic
        fun fromList(concurrencyLimitsV6: ArrayList<ConcurrencyLimitRequest.ConcurrencyLimit>): ArrayList<ConcurrencyLimit> {
            val products = ArrayList<ConcurrencyLimit>()
            for (product in concurrencyLimitsV6) {
                products.add(ConcurrencyLimit(product))
            }
            return products
        }
    }
}
