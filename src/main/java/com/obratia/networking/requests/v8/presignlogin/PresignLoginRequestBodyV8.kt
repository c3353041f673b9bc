/*
 * Defines the JSON body of the presign login request, which PresignLoginRequestV8.getBody fills
 * and serializes with Gson under the SerializedName keys.
 */
package com.obratia.networking.requests.v8.presignlogin

import com.google.gson.annotations.SerializedName

/**
 * getBody passes its arguments by position, so reordering these fields would misplace values.
 */
data class PresignLoginRequestBodyV8(
        @SerializedName("deviceIdentifier")
        val deviceIdentifier : String,
        @SerializedName("deviceModel")
        val deviceModel : String,
        @SerializedName("hardwareId")
        val hardwareId : String,
        @SerializedName("isHwidEncrypted")
        val isHwidEncrypted : Boolean,
        @SerializedName("softwareVersion")
        val softwareVersion : String,
        @SerializedName("nonce")
        val nonce : String
)
