/*
 * Holds an available-credit count, taken from a credits response or from a given number.
 */
package com.obratia.core.data

import com.obratia.networking.requests.v6.CreditsRequest

class CreditBalance {
    var credits = 0

    constructor(response: CreditsRequest.CreditsResponse) {
        credits = response.creditsAvailable
    }

    constructor(creditsCount: Int) {
        credits = creditsCount
    }
}
