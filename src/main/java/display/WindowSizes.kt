package display

import android.content.Context

object WindowSizes {
    enum class WindowSize { NARROW, WIDE }

    object WindowSizeResolver {
        /**
         * Screens at least 840dp wide (the expanded width class) get the wide layout.
         */
        fun resolve(context: Context): WindowSize =
            if (context.resources.configuration.screenWidthDp >= 840) WindowSize.WIDE else WindowSize.NARROW
    }
}
