package sdk.init

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build

class DeviceTypeDetector(private val context: Context) {

    fun deviceType(): String {
        // The first match wins. A Fire TV that also reports leanback is labelled as a TV, and any
        // large screen is labelled Tablet before the foldable check runs.
        return when {
            isTv() -> if (isGoogleTv()) "Google TV" else "Android TV"
            isFireTv() -> if (isFireTv3rdGen()) "Fire TV 3rd Gen" else "Fire TV"
            isTablet() -> "Tablet"
            isFoldable() -> "Foldable"
            // isMobile repeats the TV, Fire TV and tablet checks, so here it only fails if one of
            // them changes between calls.
            isMobile() -> "Mobile"
            else -> "Unknown Device"
        }
    }

    // android tv / mi stick / android box tv
    fun isTv(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                || context.packageManager.hasSystemFeature("android.hardware.type.television")
    }

    // amazon fire tv / firestick / fire tv stick lite
    fun isFireTv(): Boolean {
        return context.packageManager.hasSystemFeature("amazon.hardware.fire_tv")
    }

    // fire tv 3rd gen
    fun isFireTv3rdGen(): Boolean {
        // "AFTN" is the Model used by Fire TV 3rd Gen devices
        return Build.MODEL == "AFTN"
    }

    // samsung fold / mate x5 / vivo xfold / mi mix
    fun isFoldable(): Boolean {
        // Requires API 30 or later, a smallest width of at least 600dp and a hinge angle sensor.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                context.resources.configuration.smallestScreenWidthDp >= 600 &&
                (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE &&
                context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)
    }

    // TV whose manufacturer is Google
    fun isGoogleTv(): Boolean {
        // Decided only by manufacturer. It is only consulted after isTv matched.
        return Build.MANUFACTURER.equals("Google", ignoreCase = true)
    }

    // phone
    fun isMobile(): Boolean {
        return !isFireTv() && !isTv() && !isTablet()
    }

    // tablet: large or bigger screen size
    fun isTablet(): Boolean {
        // The masked size class is compared by order, so both LARGE and XLARGE count as tablets.
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
