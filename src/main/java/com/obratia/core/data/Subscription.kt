/*
 * Holds a subscription's end date as an unparsed string plus its source, either passed in directly
 * or read from a membership response.
 */
package com.obratia.core.data

import com.obratia.networking.requests.v7.PlaystationMembershipRequest

class Subscription(subscriptionEndDate: String? = null, subscriptionSource: SubscriptionSource = SubscriptionSource.UNKNOWN) {
    enum class SubscriptionSource(val id: Int) {
        PURCHASED(1),
        PROMOTIONAL(2),
        PLAYSTATION_PLUS(3),
        UNKNOWN(-1);

        companion object {
            /**
             * Maps 1, 2 and 3 to their sources; null or any other id, e.g. 0 or -1, gives UNKNOWN.
             */
            fun fromId(id: Int?): SubscriptionSource {
                return when (id) {
                    1 -> PURCHASED
                    2 -> PROMOTIONAL
                    3 -> PLAYSTATION_PLUS
                    else -> UNKNOWN
                }
            }
        }
    }

    var endDate: String? = subscriptionEndDate
    var source: SubscriptionSource = subscriptionSource


    /**
     * Starts from the defaults, then sets endDate from sessionKey and source from statusCode
     * through fromId.
     */
    constructor(networkResponse: PlaystationMembershipRequest.Response2): this() {
        this.endDate = networkResponse.sessionKey
        this.source = SubscriptionSource.fromId(networkResponse.statusCode)
    }

}
