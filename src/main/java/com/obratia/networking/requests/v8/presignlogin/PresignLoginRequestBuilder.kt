package com.obratia.networking.requests.v8.presignlogin

import com.obratia.networking.requests.BaseRequest.RequestException

/**
 * Collects the fields for PresignLoginRequestV8. Build rejects only null values; empty strings
 * pass through.
 */
class PresignLoginRequestBuilder(){
    /**
     * Sent as the body's nonce. Left unset, build passes the drm token as the nonce instead.
     */
    private var nonce : String? = null
    private var drmToken : String? = null
    private var apiKey : String? = null
    private var deviceModel : String? = null
    private var deviceIdentifier : String? = null
    private var hardwareId : String? = null
    /**
     * No setter assigns this, so it stays null. The body reports false either way.
     */
    private var hardwareIdEncrypted : Boolean? = null
    private var softwareVersion : String? = null

    /**
     * Sets the nonce string
     * @param nonce The nonce string
     */
    fun setNonce(nonce : String) : PresignLoginRequestBuilder{
        this.nonce = nonce
        return this
    }

    /**
     * Sets the drm token string
     * @param token The drm token string
     */
    fun setDrmToken(token: String) : PresignLoginRequestBuilder{
        this.drmToken = token
        return this
    }

    /**
     * Sets the api key
     * @param key The api key
     */
    fun setApiKey(key: String) : PresignLoginRequestBuilder{
        this.apiKey = key
        return this
    }

    /**
     * Sets the device model
     * @param model The model name of the device
     */
    fun setDeviceModel(model: String) : PresignLoginRequestBuilder{
        this.deviceModel = model
        return this
    }

    /**
     * Sets the device identifier
     * @param id An identifier for the device
     */
    fun setDeviceIdentifier(id: String) : PresignLoginRequestBuilder{
        this.deviceIdentifier = id
        return this
    }

    /**
     * Sets the hardware identifier
     * @param id The hardware identifier of the device
     */
    fun setHardwareId(id: String) : PresignLoginRequestBuilder{
        this.hardwareId = id
        return this
    }

    /**
     * Sets the software version
     * @param version The software version
     */
    fun setSoftwareVersion(version: String) : PresignLoginRequestBuilder{
        this.softwareVersion = version
        return this
    }

    /**
     * Builds the Presign Login Request
     * @throws RequestException Exceptions are thrown if a required value is null
     */
    @Throws(RequestException::class)
    fun build(): PresignLoginRequestV8{
        // The checks run in this order, so if several fields are missing, the message names the
        // first one: drm token, API key, model, device ID, hardware ID, software version.
        if(drmToken == null){
            throw RequestException("Drm Info Token cannot be null.")
        }
        if(apiKey == null){
            throw RequestException("API Key cannot be null.")
        }
        if(deviceModel == null){
            throw RequestException("Device Model cannot be null.")
        }
        if(deviceIdentifier == null){
            throw RequestException("Device ID cannot be null.")
        }
        if(hardwareId == null){
            throw RequestException("HardwareID cannot be null.")
        }
        if(softwareVersion == null){
            throw RequestException("Software Version cannot be null.")
        }
        // Without a nonce set, the drm token is passed as the nonce as well
        return PresignLoginRequestV8(
            drmToken = drmToken!!,
            apiKey = apiKey!!,
            deviceModel = deviceModel!!,
            deviceIdentifier = deviceIdentifier!!,
            hardwareId = hardwareId!!,
            isHardwareIdEncrypted = hardwareIdEncrypted,
            softwareVersion = softwareVersion!!,
            nonce = nonce ?: drmToken!!
        )
    }
}
