/*
 * Reads the date, code and credit count from its JSON object at construction; org.json opt methods
 * give 0 or an empty string when a key is missing.
 */
package com.obratia.networking.data.catalog

import org.json.JSONObject

data class CreditsExpirationDateV6(
    val creditExpirationJson: JSONObject
) {
    var date: Long = creditExpirationJson.optLong(dateKey)
    var code: String = creditExpirationJson.optString(codeKey)
    var numCredits: Int = creditExpirationJson.optInt(numCreditsKey)

    companion object {
        private const val dateKey = "date"
        private const val codeKey = "code"
        private const val numCreditsKey = "numCredits"
    }
}
