/*
 * Stores an optional expiry as epoch milliseconds, where null means no expiry; calling
 * setExpiresAfter(60000) when the clock reads 1000 stores 61000.
 */
package com.obratia.core.data

import java.io.Serializable
import java.util.Date

class ExpiryTime(): Serializable {
    private var expiresAt: Long? = null

    fun hasExpiry(): Boolean{
        return this.expiresAt != null
    }

    fun setExpiresAfter(duration: Long){
        this.expiresAt = System.currentTimeMillis() + duration
    }

    fun setExpiryDate(date: Date){
        this.expiresAt = date.time
    }

    fun getExpiresAt(): Long? {
        return expiresAt
    }

    fun setExpiresAt(a: Long?) {
        this.expiresAt = a
    }
}
