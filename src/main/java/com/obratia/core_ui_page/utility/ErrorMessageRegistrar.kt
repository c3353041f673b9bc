/*
 * Fills the resource id resolver held by ServiceLocator with fourteen fixed mappings: three for
 * dimension resources and eleven for layouts. Each ResourceIdMap pairs its key with a second id
 * and passes null as its third argument. Nothing is returned, so the only effect of this code is
 * what the resolver now holds.
 */
package com.obratia.core_ui_page.utility

import androidx.compose.runtime.internal.StabilityInferred
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.utility.ResourceIdMap
import com.obratia.core_ui_page.R
import kotlin.jvm.JvmStatic

// Registers pairs of resource ids with the shared resource id resolver.
@StabilityInferred(parameters = 1)
object ErrorMessageRegistrar {
    /**
     * JvmStatic lets Java code call registerErrorMessages directly on ErrorMessageRegistrar
     * without going through INSTANCE.
     */
    @JvmStatic
    fun registerErrorMessages() {
        // ServiceLocator.getInstance() is fetched again for each entry, and the key passed to
        // register always equals the first id inside its ResourceIdMap.
        ServiceLocator.getInstance().resourceIdResolver.register(R.dimen.lj, ResourceIdMap(R.dimen.lj, R.dimen.mj, null))
        ServiceLocator.getInstance().resourceIdResolver.register(R.dimen.ml, ResourceIdMap(R.dimen.ml, R.dimen.nl, null))
        ServiceLocator.getInstance().resourceIdResolver.register(R.dimen.yg, ResourceIdMap(R.dimen.yg, R.dimen.zg, null))
        // From this entry on, the pairs are layout ids rather than dimensions.
        ServiceLocator.getInstance().resourceIdResolver.register(R.layout.v4, ResourceIdMap(R.layout.v4, R.layout.y4, null))
        ServiceLocator.getInstance().resourceIdResolver.register(R.layout.w4, ResourceIdMap(R.layout.w4, R.layout.x4, null))
        ServiceLocator.getInstance().resourceIdResolver.register(R.layout.e4, ResourceIdMap(R.layout.e4, R.layout.f4, null))
        ServiceLocator.getInstance().resourceIdResolver.register(R.layout.b4, ResourceIdMap(R.layout.b4, R.layout.c4, null))
        ServiceLocator.getInstance().resourceIdResolver.register(R.layout.d4, ResourceIdMap(R.layout.d4, R.layout.g4, null))
        ServiceLocator.getInstance().resourceIdResolver.register(R.layout.r4, ResourceIdMap(R.layout.r4, R.layout.u4, null))
        ServiceLocator.getInstance().resourceIdResolver.register(R.layout.h4, ResourceIdMap(R.layout.h4, R.layout.i4, null))
        ServiceLocator.getInstance().resourceIdResolver.register(R.layout.l4, ResourceIdMap(R.layout.l4, R.layout.o4, null))
        ServiceLocator.getInstance().resourceIdResolver.register(R.layout.e5, ResourceIdMap(R.layout.e5, R.layout.h5, null))
        ServiceLocator.getInstance().resourceIdResolver.register(R.layout.a5, ResourceIdMap(R.layout.a5, R.layout.d5, null))
        ServiceLocator.getInstance().resourceIdResolver.register(R.layout.b5, ResourceIdMap(R.layout.b5, R.layout.c5, null))
    }
}
