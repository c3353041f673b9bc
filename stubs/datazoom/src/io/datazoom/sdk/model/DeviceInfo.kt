/*
 * Stand-in for the Datazoom SDK model (io.datazoom.sdk.model, not served): what the SDK reports about the device. The
 * metadata store reads some fields under their other names (manufacturer, deviceName, osName).
 */
package io.datazoom.sdk.model

data class DeviceInfo(
    val make: String,
    val orientation: String,
    val model: String,
    val network: Any?,
    val osVersion: String,
    val os: String,
    val deviceType: String,
    val darkMode: Boolean,
    val deviceId: String = "",
    val fullscreen: Boolean = true,
) {
    val manufacturer: String get() = make
    val deviceName: String get() = model
    val osName: String get() = os
}
