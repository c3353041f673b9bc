/*
 * Holds the activeSubscription object nested in the presign login response; Gson maps JSON
 * isCancelled to isCanceled, and each field stays null when its key is missing.
 */
package com.obratia.networking.requests.v8.presignlogin

import com.google.gson.annotations.SerializedName

data class PresignLoginSubscription(
        @SerializedName("startDate")
        val startDate : String? = null,
        @SerializedName("endDate")
        val endDate : String? = null,
        @SerializedName("isCancelled")
        val isCanceled : Boolean? = null,
        @SerializedName("contentBundle")
        val contentBundle : String? = null,
        @SerializedName("source")
        val source : Int? = null
)
