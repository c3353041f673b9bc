/*
 * Plain holder for one credit expiry entry, either left at defaults or copied field by field from
 * the JSON-backed V6 form; fromList converts a whole list of those in order.
 */
package com.obratia.networking.data

import com.obratia.networking.data.catalog.CreditsExpirationDateV6

class CreditsExpirationDate {
    var date: Long = 0
    var code: String = ""
    var numCredits: Int = 0

    constructor()

    constructor(creditsExpirationDateV6: CreditsExpirationDateV6) {
        date = creditsExpirationDateV6.date
        code = creditsExpirationDateV6.code
        numCredits = creditsExpirationDateV6.numCredits
    }

    companion object {
        @JvmStatic
        fun fromList(creditsExpirationDateV6s: ArrayList<CreditsExpirationDateV6?>): ArrayList<CreditsExpirationDate> {
            val list = ArrayList<CreditsExpirationDate>()
            for (creditsExpirationDateV6 in creditsExpirationDateV6s) {
                // The !! throws on a null element, so every entry must be non-null.
                list.add(CreditsExpirationDate(creditsExpirationDateV6!!))
            }
            return list
        }
    }
}
