/*
 * Static entry points that forward starting and module loading to the context returned by
 * LazyModes.defaultContext().
 */
package app.koin

import platform.LazyModes
import runtime.UsageSourceHolder

object KoinFacade {

  @JvmStatic
  fun startKoin(appDeclaration: KoinAppDeclaration): UsageSourceHolder {
    return LazyModes.defaultContext().createKoinApplication(appDeclaration)
  }

  @JvmStatic
  fun loadModules(modules: List<Any>) {
    LazyModes.defaultContext().loadModules(modules)
  }
}
