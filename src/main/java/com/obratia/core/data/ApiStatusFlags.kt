/*
 * Turns a response code into three flags, each true only for its own exact code, so at most one is
 * set; the no-argument constructor leaves all three false.
 */
package com.obratia.core.data

import com.obratia.networking.requests.BaseRequest

class ApiStatusFlags {
    var isSuccess = false
    var isLimitReached = false
    var isNotFound = false

    constructor()

    constructor(apiResponse: BaseRequest.Response) {
        isSuccess = (apiResponse.responseCode == 10000)
        isLimitReached = apiResponse.responseCode == 40020
        isNotFound = apiResponse.responseCode == 40034
    }
}
