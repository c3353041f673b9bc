package com.obratia.core_ui_page.utility

import androidx.compose.runtime.internal.StabilityInferred
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.utility.ResourceIdMap
import com.obratia.core_ui_page.ResourceIds
import kotlin.jvm.JvmStatic

// Registers pairs of resource ids with the shared resource id resolver.
@StabilityInferred(parameters = 1)
object ErrorMessageRegistrar {
    /**
     * Lets Java callers use ErrorMessageRegistrar.registerErrorMessages() directly instead of
     * going through INSTANCE.
     */
    @JvmStatic
    fun registerErrorMessages() {
        // Each key is registered with a map whose first id repeats that key, whose second id is
        // its partner and whose third slot is null. Calling this again registers the same pairs
        // again, so what happens to a repeated key is up to the resolver's register.
        ServiceLocator.getInstance().resourceIdResolver.register(ResourceIds.DimenIds.lj, ResourceIdMap(ResourceIds.DimenIds.lj, ResourceIds.DimenIds.mj, null))
        ServiceLocator.getInstance().resourceIdResolver.register(ResourceIds.DimenIds.ml, ResourceIdMap(ResourceIds.DimenIds.ml, ResourceIds.DimenIds.nl, null))
        ServiceLocator.getInstance().resourceIdResolver.register(ResourceIds.DimenIds.YG, ResourceIdMap(ResourceIds.DimenIds.YG, ResourceIds.DimenIds.ZG, null))
        // From here on the pairs are layout ids; the lines above pair dimension ids.
        ServiceLocator.getInstance().resourceIdResolver.register(ResourceIds.LayoutIds.v4, ResourceIdMap(ResourceIds.LayoutIds.v4, ResourceIds.LayoutIds.y4, null))
        ServiceLocator.getInstance().resourceIdResolver.register(ResourceIds.LayoutIds.w4, ResourceIdMap(ResourceIds.LayoutIds.w4, ResourceIds.LayoutIds.x4, null))
        ServiceLocator.getInstance().resourceIdResolver.register(ResourceIds.LayoutIds.E4, ResourceIdMap(ResourceIds.LayoutIds.E4, ResourceIds.LayoutIds.F4, null))
        ServiceLocator.getInstance().resourceIdResolver.register(ResourceIds.LayoutIds.B4, ResourceIdMap(ResourceIds.LayoutIds.B4, ResourceIds.LayoutIds.C4, null))
        ServiceLocator.getInstance().resourceIdResolver.register(ResourceIds.LayoutIds.D4, ResourceIdMap(ResourceIds.LayoutIds.D4, ResourceIds.LayoutIds.G4, null))
        ServiceLocator.getInstance().resourceIdResolver.register(ResourceIds.LayoutIds.r4, ResourceIdMap(ResourceIds.LayoutIds.r4, ResourceIds.LayoutIds.u4, null))
        ServiceLocator.getInstance().resourceIdResolver.register(ResourceIds.LayoutIds.H4, ResourceIdMap(ResourceIds.LayoutIds.H4, ResourceIds.LayoutIds.I4, null))
        ServiceLocator.getInstance().resourceIdResolver.register(ResourceIds.LayoutIds.L4, ResourceIdMap(ResourceIds.LayoutIds.L4, ResourceIds.LayoutIds.O4, null))
        ServiceLocator.getInstance().resourceIdResolver.register(ResourceIds.LayoutIds.e5, ResourceIdMap(ResourceIds.LayoutIds.e5, ResourceIds.LayoutIds.h5, null))
        ServiceLocator.getInstance().resourceIdResolver.register(ResourceIds.LayoutIds.a5, ResourceIdMap(ResourceIds.LayoutIds.a5, ResourceIds.LayoutIds.d5, null))
        ServiceLocator.getInstance().resourceIdResolver.register(ResourceIds.LayoutIds.B5, ResourceIdMap(ResourceIds.LayoutIds.B5, ResourceIds.LayoutIds.C5, null))
    }
}
