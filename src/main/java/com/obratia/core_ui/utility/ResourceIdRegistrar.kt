package com.obratia.core_ui.utility

import com.obratia.core_ui.BaseScreenHandler
import com.obratia.core_ui.ResourceIds.LayoutIds

object ResourceIdRegistrar {
    @JvmStatic
    fun registerDefaults(hostBridge: BaseScreenHandler) {
        // No variants are given here, so every orientation resolves to LAYOUT_ONLY.
        hostBridge.getResourceIdResolver().register(
            LayoutIds.LAYOUT_ONLY,
            ResourceIdMap(LayoutIds.LAYOUT_ONLY)
        )
        // Only a wide variant is given, so a tall lookup on this map falls back to LAYOUT_BASE_A.
        hostBridge.getResourceIdResolver().register(
            LayoutIds.LAYOUT_BASE_A,
            ResourceIdMap(
                LayoutIds.LAYOUT_BASE_A,
                LayoutIds.LAYOUT_WIDE_A
            )
        )
        hostBridge.getResourceIdResolver().register(
            LayoutIds.LAYOUT_BASE_B,
            ResourceIdMap(
                LayoutIds.LAYOUT_BASE_B,
                LayoutIds.LAYOUT_WIDE_B
            )
        )
    }
}
