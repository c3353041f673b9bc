/*
 * Maps a layout id to the variant for the current screen shape, using the mappings added through
 * register. resolve returns an unmapped id unchanged; for a mapped id it asks
 * resolveForOrientation, which chooses the wide or tall id and falls back to the standard one.
 */
package com.obratia.core_ui.utility

import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.utility.AspectRatioHelper.AspectRatioType

class ResourceIdResolver {

    private var resourceIdMaps = HashMap<Int, ResourceIdMap>()

    fun resolve(mapKey: Int): Int {
        val mapValue = resourceIdMaps[mapKey]
        if (mapValue == null) {
            return mapKey
        } else {
            return resolveForOrientation(mapValue)
        }
    }

    fun resolveForOrientation(resourceIdMap: ResourceIdMap): Int {
        // When playbackSettings.isEnabled is false, the standard id is always returned and the
        // orientation is never read.
        if (!ServiceLocator.getInstance().playbackSettings.isEnabled) {
            return resourceIdMap.standardResourceId
        }
        val currentOrientation = ServiceLocator.getInstance().getAspectRatioType()

        // Example: a map with only a wide id yields its standard id on TALL and on any other
        // shape.
        when (currentOrientation) {
            AspectRatioType.WIDE -> {
                val wideResourceId = resourceIdMap.wideResourceId
                return wideResourceId ?: resourceIdMap.standardResourceId
            }

            AspectRatioType.TALL -> {
                val tallResourceId = resourceIdMap.tallResourceId
                return tallResourceId ?: resourceIdMap.standardResourceId
            }

            else -> return resourceIdMap.standardResourceId
        }
    }

    fun register(mapKey: Int, mapValue: ResourceIdMap) {
        // A second registration under the same key replaces the first.
        resourceIdMaps[mapKey] = mapValue
    }

}
