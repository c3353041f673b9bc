package model

import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.CastDevice as GoogleCastDevice

/**
 * A receiver found by cast discovery: its media route, and the kind of device behind it. A route
 * that carries Google Cast device extras is a Chromecast.
 */
class CastDevice(private val route: MediaRouter.RouteInfo, val deviceType: CastEvent) {

    fun id(): String = route.id

    fun name(): String = route.name

    fun routeInfo(): MediaRouter.RouteInfo = route

    override fun toString(): String = "CastDevice(${id()}, ${name()}, $deviceType)"

    companion object {
        @JvmStatic
        fun fromRoute(route: MediaRouter.RouteInfo): CastDevice =
            CastDevice(route, if (GoogleCastDevice.getFromBundle(route.extras) != null) CastEvent.CHROMECAST else CastEvent.UNKNOWN)
    }
}
