/*
 * JSON body of the nonce request; Gson writes the fields under the keys WidevinePayload and data.
 */
package com.draratro.exoplayer.feature.nonce

import com.google.gson.annotations.SerializedName

internal data class NonceRequest(
    @SerializedName("WidevinePayload") val widevinePayload: String,
    @SerializedName("data") val data: Map<String, String>
)
