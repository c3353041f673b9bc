/*
 * Keeps a credit count together with its expiration entries and the latest of their dates.
 */
package com.obratia.core.data

import com.obratia.networking.data.CreditsExpirationDate

class CreditsSummary {
    var credits: Int = 0
    var expirationDates: ArrayList<CreditsExpirationDate> = ArrayList()
    var latestExpiration: Long = 0
    constructor(credits: Int, expirationDates: ArrayList<CreditsExpirationDate>) {
        this.credits = credits
        this.expirationDates = expirationDates
        // On an empty list latestExpiration stays 0; otherwise it starts at the first date and
        // keeps the maximum, e.g. dates 5, 9, 7 give 9.
        if(this.expirationDates.isNotEmpty()) {
            this.latestExpiration = this.expirationDates[0].date

            for(date in this.expirationDates) {
                if(date.date > this.latestExpiration) {
                    this.latestExpiration = date.date
                }
            }
        }
    }
    constructor() {}
}
