/*
 * Registers the default layout mappings with the resolver obtained from the given handler, each
 * keyed by its standard layout id. layout_only maps only to itself, while layout_base_a and
 * layout_base_b also get wide variants. None has a tall variant, so tall screens resolve to the
 * standard layout.
 */
package com.obratia.core_ui.utility

import com.obratia.core_ui.BaseScreenHandler
import com.obratia.core_ui.R

object ResourceIdRegistrar {
    @JvmStatic
    fun registerDefaults(hostBridge: BaseScreenHandler) {
        hostBridge.getResourceIdResolver().register(
            R.layout.layout_only,
            ResourceIdMap(R.layout.layout_only)
        )
        hostBridge.getResourceIdResolver().register(
            R.layout.layout_base_a,
            ResourceIdMap(
                R.layout.layout_base_a,
                R.layout.layout_wide_a
            )
        )
        hostBridge.getResourceIdResolver().register(
            R.layout.layout_base_b,
            ResourceIdMap(
                R.layout.layout_base_b,
                R.layout.layout_wide_b
            )
        )
    }
}
