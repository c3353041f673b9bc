/*
 * Keeps a list of Cast devices built from MediaRouter routes and hands the whole list to a
 * callback after every route addition, change or removal. An added route is appended. A changed
 * route replaces the entry with the same id, or is appended if no entry matches. A removed route
 * is dropped by matching the stored device's id against the route id. Selection and unselection
 * events are only logged.
 */
package app.cast2

import android.util.Log
import androidx.media3.common.util.UnstableApi
import androidx.mediarouter.media.MediaRouter
import model.CastDevice

@UnstableApi
class CastDiscoveryCallback(
    private val onCallbackUpdate: (List<CastDevice>) -> Unit
): MediaRouter.Callback() {
    /**
     * Mutable list that is passed by reference to onCallbackUpdate on every update, so the
     * callback sees later changes to this same instance.
     */
    private val devices = ArrayList<CastDevice>()

    override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
        super.onRouteSelected(router, route, reason)
        Log.d("CAST-DISCOVERY", "onRouteSelected info = $route, reason = $reason")
    }

    override fun onRouteSelected(
        router: MediaRouter,
        selectedRoute: MediaRouter.RouteInfo,
        reason: Int,
        requestedRoute: MediaRouter.RouteInfo,
    ) {
        super.onRouteSelected(router, selectedRoute, reason, requestedRoute)
        Log.d("CAST-DISCOVERY", "onRouteSelected info = $selectedRoute, reason = $reason")
    }

    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
        super.onRouteAdded(router, route)
        Log.d("CAST-DISCOVERY", "onRouteAdded info = $route")

        // Appended without checking for an existing entry with the same id.
        val castDevice = CastDevice.fromRoute(route)
        devices.add(castDevice)

        Log.d("CAST-DISCOVERY", "Discovered new device ${castDevice.name()}")
        onCallbackUpdate(devices)
    }

    override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
        super.onRouteChanged(router, route)

        Log.d("CAST-DISCOVERY", "onRouteChanged info = $route")

        val device = CastDevice.fromRoute(route)
        // Devices are matched on id(), so a changed route replaces the entry that has the same id.
        val previous = devices.find { it.id() == device.id() }

        previous?.let {
            // Removing and then appending moves the changed device to the end: with [A, B] and A
            // changed, the list becomes [B, A'].
            devices.remove(it)
            devices.add(device)
            Log.d("CAST-DISCOVERY", "Successfully changed route from $it to $device")
            onCallbackUpdate(devices)
        } ?: run {
            Log.d("CAST-DISCOVERY", "Unknown changed route - Adding")
            devices.add(device)
            Log.d("CAST-DISCOVERY", "Successfully added changed route")
            onCallbackUpdate(devices)
        }
    }

    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
        super.onRouteRemoved(router, route)
        Log.d("CAST-DISCOVERY", "onRouteRemoved info = $route")
        // Compares each stored device's id() with the raw route id; find returns null when none
        // match.
        val device = devices.find { it.id() == route.id }
        // With a null device, remove finds nothing and logs false, leaving the list unchanged.
        Log.d("CAST-DISCOVERY", "Removed device ${devices.remove(device)}")
        // Runs even when nothing was removed, so listeners are notified on every removal event.
        onCallbackUpdate(devices)
    }

    override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
        super.onRouteUnselected(router, route, reason)
        Log.d("CAST-DISCOVERY", "onRouteUnselected info = $route, reason = $reason")
    }
}
