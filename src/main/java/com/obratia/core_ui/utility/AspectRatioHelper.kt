package com.obratia.core_ui.utility

import android.content.Context
import com.obratia.networking.Logger2

class AspectRatioHelper {
    enum class AspectRatioType {
        STANDARD,
        WIDE,
        TALL,
    }

    companion object {
        /**
         * The ratio is width over height, so 3/7 is about 0.43 and 20/9 is about 2.22.
         */
        private const val minRatio = 3f / 7f
        private const val maxRatio = 20f / 9f

        private val TAG: String = AspectRatioHelper::class.java.simpleName
        fun getTag() = TAG

        /**
         * Compute the aspect ratio of the device as a fraction of the 20:9 ratio.
         * @param context The context of the activity.
         * @return The scaling factor of the device's aspect ratio.
         */
        fun getAspectRatio(context: Context): Float {
            val width = context.resources.displayMetrics.widthPixels
            val height = context.resources.displayMetrics.heightPixels
            // displayMetrics follows the current orientation, so the result changes on rotation. A
            // zero height gives Infinity or NaN rather than an exception.
            val aspectRatio = width.toFloat() / height.toFloat()
            // For example, 1080x2400 gives 0.45 / 2.22 ≈ 0.20, and 2400x1080 gives exactly 1.0.
            return aspectRatio / maxRatio
        }

        /**
         * Get the aspect ratio of the device.
         * @param context The context of the activity.
         * @return The aspect ratio of the device being used.
         */
        fun getAspectRatioType(context: Context): AspectRatioType {
            val width = context.resources.displayMetrics.widthPixels
            val height = context.resources.displayMetrics.heightPixels
            val aspectRatio = width.toFloat() / height.toFloat()
            val aspectRatioType : AspectRatioType
            // TALL is strictly below 3:7, while WIDE includes exactly 20:9. So 2400x1080 is WIDE
            // and 1080x2400 (0.45) is STANDARD.
            if (aspectRatio < minRatio) {
                aspectRatioType = AspectRatioType.TALL
            } else if (aspectRatio >= maxRatio) {
                aspectRatioType = AspectRatioType.WIDE
            } else {
                aspectRatioType = AspectRatioType.STANDARD
            }
            Logger2.logDebug(getTag(), "width: $width")
            Logger2.logDebug(getTag(), "height: $height")
            Logger2.logDebug(getTag(), "aspectRatio: $aspectRatio")
            Logger2.logDebug(getTag(), "Aspect ratio type: ${aspectRatioType.name}")
            return aspectRatioType
        }

        /**
         * Checks if the device is a tablet by using the smallest screen width in DP.
         * @param context The context of the activity.
         * @return True if the device is a tablet, false otherwise.
         */
        fun isTablet(context: Context): Boolean {
            val smallestWidthDp = context.resources.configuration.smallestScreenWidthDp
            // smallestScreenWidthDp does not depend on orientation, so the answer stays the same
            // across rotation.
            return smallestWidthDp >= 600
        }
    }
}
