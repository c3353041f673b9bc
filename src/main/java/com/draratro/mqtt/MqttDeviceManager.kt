/*
 * Keeps a registry of screens in a ConcurrentHashMap keyed by each screen's combined
 * device-and-screen id. Adding only inserts a key that is not yet present, and updating only
 * replaces a key that already is, so a caller that wants an upsert calls add first and then update
 * when add returns false. Name lookups and listings work on a snapshot list, so later changes to
 * the map do not reach a list that was already returned.
 */
package com.draratro.mqtt

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

class MqttDeviceManager {
    private val screens: MutableMap<String, MqttScreen> = ConcurrentHashMap()

    fun addScreen(screen: MqttScreen): Boolean {
        if (!screens.containsKey(screen.combinedDeviceAndScreenId)) {
            screens[screen.combinedDeviceAndScreenId] = screen
            Log.v(MqttDeviceManager::class.java.simpleName, "Added screen $screen.")
            return true
        }
        return false
    }

    fun clearScreens() {
        screens.clear()
        Log.v(MqttDeviceManager::class.java.simpleName, "Cleared all screens.")
    }

    /**
     * Returns the first non-blank name among this device's screens, or null if none has one. The
     * pick follows the map's unspecified iteration order, so when screens of one device carry
     * different names, the result is not fixed.
     */
    fun getDeviceName(deviceId: String): String? = getScreens()
        .firstOrNull { screen -> screen.deviceId == deviceId && !screen.deviceName.isNullOrBlank() }
        ?.deviceName

    fun getNotRespondingScreens(): List<MqttScreen> = screens.values.filter {
            screen -> screen.notResponding
    }.toList()

    fun getScreenName(deviceId: String, screenId: String): String? = getScreens()
        .firstOrNull { screen -> screen.deviceId == deviceId && screen.screenId == screenId && !screen.screenName.isNullOrBlank() }
        ?.screenName

    fun getScreens(): List<MqttScreen> = screens.values.toList()

    fun removeScreen(screen: MqttScreen) {
        if (screens.containsKey(screen.combinedDeviceAndScreenId)) {
            screens.remove(screen.combinedDeviceAndScreenId)
            Log.v(MqttDeviceManager::class.java.simpleName, "Removed screen $screen.")
        }
    }

    /**
     * Does nothing for an unknown key, so it never registers a new screen.
     */
    fun updateScreen(screen: MqttScreen) {
        if (screens.containsKey(screen.combinedDeviceAndScreenId)) {
            screens[screen.combinedDeviceAndScreenId] = screen
            Log.v(MqttDeviceManager::class.java.simpleName, "Updated screen $screen.")
        }
    }
}
