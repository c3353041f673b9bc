/*
 * Parsed nonce API reply; NonceManager returns nonce only when errorCode is 0.
 */
package com.draratro.exoplayer.feature.nonce

import com.google.gson.annotations.SerializedName

internal data class NonceResponse(
    @SerializedName("nonce") val nonce: String,
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("responseCode") val responseCode: Int
)
