/*
 * Serves as the SDK's entry point. Touching the object first starts dependency injection, and each
 * service is then pulled from the container the first time it is used. registerContext keeps one
 * tracker per sessionId in contexts. initialize sets up logging and dispatches a loaded event. It
 * then runs config loading, data and storage setup and authentication in one coroutine on the
 * analytics scope, and reports success or failure through statusFlow, which a separate coroutine
 * logs.
 */
package sdk.init

import analytics.AnalyticsRepository
import auth.AuthService
import app.di.AppModules
import app.di.KoinProvider
import app.di.QualifierKeys
import app.di.SdkBootstrap
import helper.SdkHelper
import io.datazoom.sdk.model.Event
import io.datazoom.sdk.model.createEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.logging.Logger4
import app.metadata.MetadataStore
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatformTools
import services.ConfigService
import services.DataService
import services.StorageService
import time.Clock2
import app.tracking.EventDispatcher
import app.tracking.SessionManager
import util.LoggerSetup

// Central entry point of the SDK: holds the shared dependencies and the registered contexts
object SdkManager {

    init {
        // Runs once, on first access to the object, so the Koin modules are in place before any
        // lazy property below asks the container for a service.
        SdkBootstrap.start(AppModules.coreModule(), AppModules.featureModule())
    }

    private var initialised = false
    /**
     * Maps sessionId to its registered tracker; duplicate ids are rejected by registerContext.
     */
    private val contexts = HashMap<String, BasePlaybackTracker>()
    /**
     * An entry here is removed when a tracker with the same sessionId is registered.
     */
    private val adapterIds = HashMap<String, BasePlaybackTracker>()

    // Internal services accessed lazily
    private val sdkSettings: MetadataStore by lazy(KoinPlatformTools.defaultLazyMode()) {
        KoinProvider.koin().get<MetadataStore>()
    }
    private val sessionManagerLazy: SessionManager by lazy(KoinPlatformTools.defaultLazyMode()) {
        KoinProvider.koin().get<SessionManager>(named(QualifierKeys.APP_SESSION_MANAGER))
    }
    private val analytics: AnalyticsRepository by lazy(KoinPlatformTools.defaultLazyMode()) {
        KoinProvider.koin().get<AnalyticsRepository>()
    }
    private val configService: ConfigService by lazy(KoinPlatformTools.defaultLazyMode()) {
        KoinProvider.koin().get<ConfigService>()
    }
    private val data: DataService by lazy(KoinPlatformTools.defaultLazyMode()) {
        KoinProvider.koin().get<DataService>()
    }
    private val storage: StorageService by lazy(KoinPlatformTools.defaultLazyMode()) {
        KoinProvider.koin().get<StorageService>()
    }
    private val auth: AuthService by lazy(KoinPlatformTools.defaultLazyMode()) {
        KoinProvider.koin().get<AuthService>()
    }
    /**
     * Reading this resolves the analytics repository as well, and all three coroutines started by
     * initialize run in this scope.
     */
    private val scope: CoroutineScope by lazy { analytics.scope }
    private val network: EventDispatcher by lazy(KoinPlatformTools.defaultLazyMode()) {
        KoinProvider.koin().get<EventDispatcher>()
    }

    // Flow of SDK status events
    private val statusFlow: MutableSharedFlow<SdkEvent> = MutableSharedFlow()

    // sdk helper
    private val helperLazy by lazy { SdkHelper() }

    fun registerContext(adapter: BasePlaybackTracker): BasePlaybackTracker {
        // return the existing context if one with the same id is already registered
        if (contexts.containsKey(adapter.sessionId)) {
            Logger4.instance().error("You are trying to create a context with same id as of existing context.")
            // The tracker registered first is kept and returned, and the new one is not stored.
            return contexts[adapter.sessionId]!!
        }

        // For the log only: registered ids "a" and "b" give "a, b", and an empty map gives null.
        val existing = when {
            contexts.entries.size > 0 ->
                contexts.entries.joinToString { it.key }
            else -> null
        }
        Logger4.instance().debug("New context created with context ID = ${adapter.sessionId} ${
            when {
                existing != null -> "with adapters already in memory $existing"
                else -> " No other adapters in memory"
            }
        }")
        //remove context from the adapterIds
        adapterIds.remove(adapter.sessionId)
        contexts[adapter.sessionId] = adapter
        return adapter
    }

    // Initialize the SDK with config
    fun initialize(config: SdkConfig) {
        LoggerSetup.initialise(Clock2.current())
        Logger4.instance().configure(config.logLevel)
        Logger4.instance().debug("Datazoom init called with config ID = ${config.configId}")
        // Goes through the EventDispatcher rather than statusFlow, and is sent before any of the
        // asynchronous setup starts.
        emitStatus(createEvent(Event.Type.DatazoomLoaded))
        scope.launch {
            // These calls run in sequence, so authentication starts only after config, data and
            // storage have finished.
            configService.load()
            data.initialize()
            storage.initialize()
            val initResult = auth.authenticate(config.configId, config.environment)

            if (initResult.isSuccess) {
                // Set only when authentication succeeds, so it stays false after a failed result.
                initialised = true//sdk initialization complete
                statusFlow.emit(SdkEvent.SuccessEvent("SDK initialised successfully"))
            } else {
                // A missing error is replaced with a generic exception, so the event always
                // carries one.
                statusFlow.emit(SdkEvent.ErrorEvent(initResult.error ?: Exception("Unknown error")))
            }
        }

        scope.launch {
            // Forwards each analytics error into statusFlow so that the logging collector below
            // reports it.
            analytics.errors.collect {
                statusFlow.emit(SdkEvent.ErrorEvent(it))
            }
        }

        scope.launch {
            // Error events are logged as errors and all other events at debug level, for as long
            // as the scope lives.
            statusFlow.collect { event ->
                if (event is SdkEvent.ErrorEvent) {
                    Logger4.instance().error("SDK Error: $event")
                } else {
                    Logger4.instance().debug("SDK Event: $event")
                }
            }
        }
    }

    private fun emitStatus(event: Event) {
        network.dispatch(event)
    }
}
