package com.draratro.exoplayer.drm.request

import com.google.gson.annotations.SerializedName

/**
 * Represents a multi key request object. A Key Request that includes a list of keyIds.
 *
 * @property widevinePayload The Widevine payload.
 * @property keyIds The list of key IDs.
 * @property customData custom data, `null` by default.
 */
data class MultiKeyRequest(
    @SerializedName("WidevinePayload") val widevinePayload: String,
    @SerializedName("KeyIds") val keyIds: List<String>,
    @SerializedName("CustomData") val customData: String? = null,
)
