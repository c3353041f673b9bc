/*
 * Wraps a sign-in code response, keeping its code as text.
 */
package com.obratia.networking.data

import com.obratia.networking.requests.v6.SignInCodeRequest

class ResponseText(response: SignInCodeRequest.SignInCodeResponse) {
    var text: String? = ""

    init {
        text = response.code
    }
}
