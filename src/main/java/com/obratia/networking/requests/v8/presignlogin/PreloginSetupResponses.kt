/*
 * Carries a uuid and the JSON field drmInfoToken, exposed as token; both default to empty strings.
 */
package com.obratia.networking.requests.v8.presignlogin

import com.google.gson.annotations.SerializedName

data class PreloginSetupResponses(
        @SerializedName("uuid")
        val uuid: String = "",
        @SerializedName("drmInfoToken")
        val token: String = "",
)
