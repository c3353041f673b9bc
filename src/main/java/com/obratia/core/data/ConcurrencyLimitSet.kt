/*
 * Summarises the default and user lists by each one's first entry, taking its isThrottled and
 * priority. An empty list leaves that summary at false and 0, later entries never count, and the
 * summary is fixed at construction.
 */
package com.obratia.core.data

class ConcurrencyLimitSet(
    val defaultLimits: ArrayList<ConcurrencyLimit>,
    val userLimits: ArrayList<ConcurrencyLimit>
) {

    var isDefaultThrottled = false
    var defaultPriority = 0
    var userPriority = 0
    var isUserThrottled = false


    init {
        if(defaultLimits.isNotEmpty()) {
            isDefaultThrottled = defaultLimits[0].isThrottled
            defaultPriority = defaultLimits[0].priority
        }
        if(userLimits.isNotEmpty()) {
            isUserThrottled = userLimits[0].isThrottled
            userPriority = userLimits[0].priority
        }
    }
}
