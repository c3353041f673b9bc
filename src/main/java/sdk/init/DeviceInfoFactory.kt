package sdk.init

import android.os.Build
import io.datazoom.sdk.model.DeviceInfo
import io.datazoom.sdk.model.Orientation
import util.BitrateUtils

/**
 * Factory class responsible for creating the device information payload.
 * It collects details about the current device and constructs
 * a [DeviceInfo] object with these details.
 */

object DeviceInfoFactory {
    /**
     * Creates a [DeviceInfo] object containing device-specific information.
     * @return A [DeviceInfo] instance with details about the current device.
     */
    suspend fun create(): DeviceInfo {
        val context = ApplicationHolder.context()
        val deviceTypeDetector = DeviceTypeDetector(context)
        // Anything isTrue does not accept counts as landscape.
        val orientation = when (BitrateUtils.isTrue(BytesWriterTwo.isPortrait(context))) {
            true -> Orientation.PORTRAIT
            false -> Orientation.LANDSCAPE
        }
        val darkMode = BitrateUtils.isTrue(BytesWriterTwo.isDarkMode(context))
        val networkInfo = BytesWriterTwo.networkType(context)
        val make = Build.MANUFACTURER
        // The manufacturer is prefixed with no separator. For example, "Google" and "Pixel 7" give
        // "GooglePixel 7".
        val model = Build.MANUFACTURER + Build.MODEL
        val osVersion = Build.VERSION.RELEASE
        val os = "Android"
        // The first matching check in DeviceTypeDetector decides the label.
        val deviceType = deviceTypeDetector.deviceType()

        return DeviceInfo(
            make = make,
            orientation = orientation.value,
            model = model,
            network = networkInfo,
            osVersion = osVersion,
            os = os,
            deviceType = deviceType,
            darkMode = darkMode
        )
    }
}
