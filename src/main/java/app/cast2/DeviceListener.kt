/*
 * Single-method listener receiving the current Cast device list.
 */
package app.cast2

import model.CastDevice

fun interface DeviceListener {
    fun onDevicesChanged(devices: List<CastDevice>)
}
