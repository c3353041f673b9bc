/*
 * Builds an AdBeaconManager, passing the flag and the callback through unchanged.
 */
package com.amazon.mediatailorsdk

internal fun createAdBeaconManager(
    disableNoninteractiveBeacons: Boolean,
    onAdBeaconResponse: (AdData, AdData.TrackingEvent, String, Int) -> Unit
): AdBeaconManager {
    return AdBeaconManager(disableNoninteractiveBeacons, onAdBeaconResponse)
}
