/*
 * Parses the presign login response. onJsonParsed re-reads the whole JSON object with Gson into a
 * fresh instance and copies each field onto this one. isIncomplete then checks the three ids.
 */
package com.obratia.networking.requests.v8.presignlogin

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.obratia.networking.requests.BaseRequest
import org.json.JSONObject

data class PresignLoginResponseV8(
        @SerializedName("session")
        var session : String? = null,
        @SerializedName("sessionExpiry")
        var sessionExpiry : String? = null,
        @SerializedName("refreshToken")
        var refreshToken : String? = null,
        @SerializedName("consumerId")
        var consumerId : Int? = null,
        @SerializedName("consumerDeviceId")
        var consumerDeviceId : Int? = null,
        @SerializedName("activeSubscription")
        var activeSubscription : PresignLoginSubscription? = null,
        @SerializedName("temporaryPasswordCode")
        var temporaryPasswordCode : String? = null,
        @SerializedName("svodCountryId")
        var svodCountryId : Int? = null,
        @SerializedName("accountType")
        var accountType : Int? = null,
) : BaseRequest.Response(){

    fun isIncomplete():  Boolean{
        // True when consumerDeviceId, consumerId or svodCountryId is null, for example a response
        // lacking svodCountryId; session and the other fields are not checked.
        return consumerDeviceId == null || consumerId == null || svodCountryId == null
    }


    override fun onJsonParsed(jsonObj: JSONObject?) {
        super.onJsonParsed(jsonObj)
        // Gson creates a new object rather than filling an existing one, so the parsed values are
        // copied across below.
        val thisClone = Gson().fromJson(
            jsonObj.toString(),
            PresignLoginResponseV8::class.java
        )

        // Every field is overwritten, so a key absent from the JSON leaves null here even if it
        // was set before.
        this.session = thisClone.session
        this.sessionExpiry = thisClone.sessionExpiry
        this.refreshToken = thisClone.refreshToken
        this.consumerId = thisClone.consumerId
        this.consumerDeviceId = thisClone.consumerDeviceId
        this.activeSubscription = thisClone.activeSubscription
        this.temporaryPasswordCode = thisClone.temporaryPasswordCode
        this.svodCountryId = thisClone.svodCountryId
        this.accountType = thisClone.accountType
    }
}
