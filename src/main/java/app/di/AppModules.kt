/*
 * Registers the app's dependency graph with Koin as two modules: singleModule holds shared
 * singletons and factoryModule holds types rebuilt on every lookup. Each module's definitions are
 * added by a private helper that receives the module. Several types, including ValueStore,
 * ParameterStore and SessionManager, are registered under string qualifiers, and consumers must
 * ask for the same string.
 */
package app.di

import app.metadata.ConfigRepository
import app.metadata.ConfigStore
import app.metadata.FlagManager
import app.metadata.FlagTracker
import app.metadata.MetadataStore
import app.metadata.ParameterStore
import app.metadata.ValueStore
import app.tracking.EventDispatcher
import app.tracking.SessionManager
import config.ConfigLoader
import events.EventSenderUseCase
import events.EventSenderUseCaseImpl
import auth.AuthService
import analytics.AnalyticsRepository
import analytics.AnalyticsRepositoryImpl
import services.ConfigService
import services.DataService
import services.StorageService
import network.NetworkClient
import sync.ConfigSyncer
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.named
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Each single definition yields one instance per Koin container, built on first request.
 */
private fun defineSingletons(module: Module) {
    module.single<ConfigStore> {
        ConfigRepository()
    }

    module.single<FlagManager> {
        FlagTracker()
    }

    // Named instances are looked up elsewhere by these qualifiers
    module.singleOf(::ValueStore) { named("GLOBAL_FLUX_STORE") }

    module.singleOf(::ParameterStore) { named("GLOBAL_PREF_MANAGER") }

    // This shared SessionManager differs from the PLAYER_ qualifiers below, which give a fresh
    // SessionManager per lookup.
    module.singleOf(::SessionManager) { named("APP_SESSION_MANAGER") }

    module.single<MetadataStore> {
        MetadataStore()
    }

    module.single<EventDispatcher> {
        // The qualified get calls must match the names above, or Koin looks for an unqualified
        // definition instead. EventSenderUseCase comes from a factory, but this singleton keeps
        // the one instance resolved when it is built.
        EventDispatcher(
            flagManager = get(),
            eventSenderUseCase = get(),
            eventStore = get(),
            storeValue = get(named("GLOBAL_FLUX_STORE")),
            configStore = get(),
            sessionManager = get(named("APP_SESSION_MANAGER")),
            analyticsRepository = get()
        )
    }

    module.single<AnalyticsRepository> {
        AnalyticsRepositoryImpl()
    }

    module.single<NetworkClient> {
        NetworkClient()
    }
}

/**
 * Factory definitions create a new instance on every get.
 */
private fun defineFactories(module: Module) {
    module.factory<EventSenderUseCase> {
        EventSenderUseCaseImpl(get())
    }

    module.factory<ConfigLoader> {
        ConfigLoader(
            networkClient = get(),
            eventStore = get(),
            flagManager = get()
        )
    }

    module.factory<ConfigSyncer> {
        ConfigSyncer(
            networkClient = get(),
            flagManager = get()
        )
    }

    // AuthService receives its own ConfigLoader and ConfigSyncer, which share the singleton
    // NetworkClient and FlagManager.
    module.factory<AuthService> {
        AuthService(
            networkClient = get(),
            eventDispatcher = get(),
            configStore = get(),
            flagManager = get(),
            configLoader = get(),
            configSyncer = get()
        )
    }

    // Unlike GLOBAL_PREF_MANAGER, this ParameterStore is new per request.
    module.factoryOf(::ParameterStore) { named("ADAPTER_PREF_MANAGER") }

    module.factory<ConfigService> {
        ConfigService(eventDataStore = get())
    }

    module.factory<DataService> {
        DataService(eventDataStore = get())
    }

    module.factory<StorageService> {
        StorageService(eventDataStore = get())
    }

    module.factoryOf(::SessionManager) { named("PLAYER_SESSION_MANAGER") }

    module.factoryOf(::SessionManager) { named("PLAYER_AD_SESSION_MANAGER") }
}

/**
 * The two modules resolve types from each other, so both must be loaded.
 */
val singleModule: Module = module {
    defineSingletons(this)
}

val factoryModule: Module = module {
    defineFactories(this)
}
