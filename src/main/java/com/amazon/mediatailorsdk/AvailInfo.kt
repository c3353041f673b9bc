/*
 * Pairs an avail's digest with its ads map; getAds returns the held map itself.
 */
package com.amazon.mediatailorsdk

import java.util.HashMap

internal class AvailInfo internal constructor(private val digest: String, private val ads: HashMap<String, AdInfo>) {
    fun getDigest(): String {
        return digest
    }

    fun getAds(): HashMap<String, AdInfo> {
        return ads
    }
}
