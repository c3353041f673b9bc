/*
 * Holds the single process-wide application. Under the object's lock, createKoinApplication
 * creates a holder, registers it, runs the declaration on it and completes it. get and loadModules
 * then use the registered source.
 */
package app.koin

import app.errors.NetworkException
import runtime.CpuUsageSource
import runtime.UsageSourceHolder

object KoinContext : KoinContextApi {

  private var application: CpuUsageSource? = null
  private var koinApplication: UsageSourceHolder? = null

  private fun startApplication(holder: UsageSourceHolder) {
    // A second start is rejected, so createKoinApplication succeeds at most once per process.
    if (application != null) throw NetworkException("A Koin Application has already been started")
    koinApplication = holder
    application = holder.source()
  }

  override fun get(): CpuUsageSource {
    return application ?: throw IllegalStateException("KoinApplication has not been started")
  }

  override fun createKoinApplication(appDeclaration: KoinAppDeclaration): UsageSourceHolder {
    synchronized(this) {
      val koinApp = UsageSourceHolder.create()
      startApplication(koinApp)
      koinApp.appDeclaration()
      koinApp.complete()
      return koinApp
    }
  }

  override fun loadModules(modules: List<Any>) {
    synchronized(this) { get().loadModules(modules) }
  }
}
