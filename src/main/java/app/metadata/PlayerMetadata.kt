/*
 * Moves metadata in and out of a MetadataStore. The add functions copy fields from device and geo
 * objects into the store, and each params function reads a fixed group of keys back into a fresh
 * map keyed by the key's string value. Reads go through pairOf, which drops unset or null values,
 * so a group map holds only keys that were stored and can be empty. Because all groups share one
 * store, a value written by one add function can surface in another group's map, as FULLSCREEN
 * does. Nothing here clears the store; the add functions only overwrite.
 */
package app.metadata

import app.geo.Geo
import app.tracking.SessionManager
import io.datazoom.sdk.model.DeviceInfo
import io.datazoom.sdk.model.Metadata

/**
 * Builds a new map on each call; any ad key with no stored value is left out rather than mapped to
 * null.
 */
fun MetadataStore.adParams(): HashMap<String, Any?> {
    val params = hashMapOf<String, Any?>()
    pairOf(Metadata.Key.AD_ID)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.AD_POSITION)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.AD_TIME_OFFSET)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.AD_SYSTEM)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.AD_CLICK_URL)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.AD_DURATION_SEC)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.AD_BREAK_ID)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.AD_SESSION_ID)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.AD_CREATIVE_ID)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.AD_PARTNER)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.AD_SKIPPED)?.let {
        params[it.first] = it.second
    }
    return params
}

/**
 * Reads ADVERTISING_ID and AD_TRACKING_OPT_OUT along with the fields addDeviceInfo writes; those
 * two appear only if some other code stored them.
 */
fun MetadataStore.deviceParams(): HashMap<String, Any?> {
    val params = hashMapOf<String, Any?>()
    pairOf(Metadata.Key.DEVICE_MFG)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.ORIENTATION)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.DEVICE_NAME)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.DEVICE_ID)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.OS_VERSION)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.ADVERTISING_ID)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.AD_TRACKING_OPT_OUT)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.OS_NAME)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.DEVICE_TYPE)?.let {
        params[it.first] = it.second
    }
    return params
}

/**
 * Writes every DeviceInfo field without a null check, overwriting earlier values; createParam
 * takes a non-null Any, so each field must have a non-null type. FULLSCREEN lands in the store but
 * is read back by playerParams, not deviceParams.
 */
fun MetadataStore.addDeviceInfo(info: DeviceInfo) {
    putMetadataObject(Metadata.Key.DEVICE_MFG.createParam(info.manufacturer))
    putMetadataObject(Metadata.Key.ORIENTATION.createParam(info.orientation))
    putMetadataObject(Metadata.Key.DEVICE_NAME.createParam(info.deviceName))
    putMetadataObject(Metadata.Key.DEVICE_ID.createParam(info.deviceId))
    putMetadataObject(Metadata.Key.OS_VERSION.createParam(info.osVersion))
    putMetadataObject(Metadata.Key.OS_NAME.createParam(info.osName))
    putMetadataObject(Metadata.Key.DEVICE_TYPE.createParam(info.deviceType))
    putMetadataObject(Metadata.Key.FULLSCREEN.createParam(info.fullscreen))
}

/**
 * Reads back the thirteen geo keys that addGeo writes, omitting any that were never stored.
 */
fun MetadataStore.geoParams(): HashMap<String, Any?> {
    val params = hashMapOf<String, Any?>()
    pairOf(Metadata.Key.CONTINENT)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.COUNTRY)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.CITY)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.TIMEZONE_OFFSET)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.LATITUDE)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.LONGITUDE)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.CONTINENT_CODE)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.COUNTRY_CODE)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.TIMEZONE_NAME)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.POSTAL_CODE)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.REGION)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.REGION_CODE)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.DISTRICT)?.let {
        params[it.first] = it.second
    }
    return params
}

/**
 * Only non-null Geo fields are written, so a field that comes back null keeps whatever value the
 * store already held for that key.
 */
fun MetadataStore.addGeo(geo: Geo) {
    geo.continent?.let {
        putMetadata(Metadata.Key.CONTINENT, it)
    }
    geo.country?.let {
        putMetadata(Metadata.Key.COUNTRY, it)
    }
    geo.city?.let {
        putMetadata(Metadata.Key.CITY, it)
    }
    // Dividing by 3600.0f gives fractional hours: -18000 becomes -5.0 and 19800 becomes 5.5.
    geo.timezoneOffset?.let {
        // offset in seconds, stored in hours
        putMetadata(Metadata.Key.TIMEZONE_OFFSET, it.toInt() / 3600.0f)
    }
    geo.latitude?.let {
        putMetadata(Metadata.Key.LATITUDE, it.toDouble())
    }
    geo.longitude?.let {
        putMetadata(Metadata.Key.LONGITUDE, it.toDouble())
    }
    geo.continentCode?.let {
        putMetadata(Metadata.Key.CONTINENT_CODE, it)
    }
    geo.countryCode?.let {
        putMetadata(Metadata.Key.COUNTRY_CODE, it)
    }
    geo.district?.let {
        putMetadata(Metadata.Key.DISTRICT, it)
    }
    geo.timezoneName?.let {
        putMetadata(Metadata.Key.TIMEZONE_NAME, it)
    }
    geo.postalCode?.let {
        putMetadata(Metadata.Key.POSTAL_CODE, it)
    }
    geo.region?.let {
        putMetadata(Metadata.Key.REGION, it)
    }
    geo.regionCode?.let {
        putMetadata(Metadata.Key.REGION_CODE, it)
    }
}

/**
 * Returns the network values that addNetwork copies from Geo; MOBILE_CONNECTION, ASN,
 * ASN_ORGANIZATION and ISP are the only keys read.
 */
fun MetadataStore.connectionParams(): HashMap<String, Any?> {
    val params = hashMapOf<String, Any?>()
    pairOf(Metadata.Key.MOBILE_CONNECTION)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.ASN)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.ASN_ORGANIZATION)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.ISP)?.let {
        params[it.first] = it.second
    }
    return params
}

/**
 * Takes the same Geo as addGeo but fills the connection group; like addGeo, it skips null fields
 * instead of clearing them.
 */
fun MetadataStore.addNetwork(geo: Geo) {
    geo.asn?.let {
        putMetadata(Metadata.Key.ASN, it)
    }
    geo.asnOrganization?.let {
        putMetadata(Metadata.Key.ASN_ORGANIZATION, it)
    }
    geo.isp?.let {
        putMetadata(Metadata.Key.ISP, it)
    }
    geo.mobileConnection?.let {
        putMetadata(Metadata.Key.MOBILE_CONNECTION, it)
    }
}

/**
 * Holds at most one entry, DZ_SDK_VERSION, and is empty if that key was never stored.
 */
fun MetadataStore.sdkParams(): HashMap<String, Any?> {
    val params = hashMapOf<String, Any?>()
    pairOf(Metadata.Key.DZ_SDK_VERSION)?.let {
        params[it.first] = it.second
    }
    return params
}

/**
 * Mostly passes stored values through unchanged; READY_STATE is the one key whose value is
 * converted.
 */
fun MetadataStore.playerParams(): HashMap<String, Any?> {
    val params = hashMapOf<String, Any?>()
    pairOf(Metadata.Key.SUBTITLES)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.AUTOSTART)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.PLAYBACK_RATE_DEFAULT)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.DEFAULT_MUTED)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.MUTED)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.FULLSCREEN)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.PLAYER_VERSION)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.CASTING)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.PLAYER_NAME)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.STREAMING_TYPE)?.let {
        params[it.first] = it.second
    }
    // ready state is sent as 1 or 0
    pairOf(Metadata.Key.READY_STATE)?.let {
        // Only a stored Boolean true maps to 1. False or any other non-null value, such as the
        // string "true", maps to 0, while an unset value omits the key entirely.
        params[it.first] = if (it.second == true) 1 else 0
    }
    pairOf(Metadata.Key.CONTROLS)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.LOOP)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.STREAMING_PROTOCOL)?.let {
        params[it.first] = it.second
    }
    return params
}

/**
 * This is the read path for the params builders. A null from getData yields null, which each
 * caller uses to skip the key. For example, with TITLE stored as "Intro", pairOf(TITLE) yields
 * TITLE.value paired with "Intro".
 */
fun MetadataStore.pairOf(type: Metadata.Key): Pair<String, Any>? {
    val value = getData(type)
    return value?.let { type.value to value }
}

/**
 * Works on an already built params map rather than the store. The pair is taken before any
 * removal, so with remove set to true the caller still gets the value back. The key is removed
 * even when its value was null, and with remove left false the map is untouched.
 */
fun HashMap<String, Any?>.extractPair(type: Metadata.Key, remove: Boolean = false): Pair<String, Any>? {
    val value = this[type.value]
    val p = value?.let { type.value to value }
    if (remove) {
        this.remove(type.value)
    }
    return p
}

/**
 * Wraps a key and value into a Metadata for putMetadataObject, as addDeviceInfo does for each
 * device field.
 */
fun Metadata.Key.createParam(that: Any): Metadata {
    return Metadata(this, that)
}

/**
 * Session id and start time come from sessionManager and are always written, even when the store
 * is empty; only USER_AGENT and CLIENT_IP depend on stored values.
 */
fun MetadataStore.sessionParams(sessionManager: SessionManager): HashMap<String, Any?> {
    val params = hashMapOf<String, Any?>()
    val session = sessionManager.getSession()

    params[Metadata.Key.APP_SESSION_ID.value] = session.getId()
    params[Metadata.Key.APP_SESSION_START_TS_MS.value] = session.getTime()

    pairOf(Metadata.Key.USER_AGENT)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.CLIENT_IP)?.let {
        params[it.first] = it.second
    }
    return params
}

/**
 * Collects the nine media keys, including player height and width, from the store; missing ones
 * are omitted.
 */
fun MetadataStore.mediaParams(): HashMap<String, Any?> {
    val params = hashMapOf<String, Any?>()
    pairOf(Metadata.Key.ASSET_ID)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.DESCRIPTION)?.let {
        params[it.first] = it.second
    }
    pairOf( Metadata.Key.DURATION)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.FRAME_RATE)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.MEDIA_TYPE)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.PLAYER_HEIGHT)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.PLAYER_WIDTH)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.SOURCE)?.let {
        params[it.first] = it.second
    }
    pairOf(Metadata.Key.TITLE)?.let {
        params[it.first] = it.second
    }
    return params
}
