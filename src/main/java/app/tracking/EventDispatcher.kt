/*
 * Takes incoming messages, turns each into an EventDto carrying a numbered placeholder id, queues
 * it, then on a coroutine moves held events across and sends the main queue. While HOLD_EVENTS is
 * on, new events go to instantQueue and sending is skipped. transferPending merges them into queue
 * unless the flag manager reports paused. Before sending, prepareEvent checks each event against
 * the main configuration. It fills in customer, session, device, geo, network and sdk details and
 * swaps the placeholder for the session id prefix.
 */
package app.tracking

import buffer.EventChannel
import event.model.EventDto
import io.datazoom.sdk.model.EventMapper
import io.datazoom.sdk.model.Flag
import io.datazoom.sdk.model.Message
import io.datazoom.sdk.model.Metadata
import io.datazoom.sdk.model.Metric
import kotlinx.coroutines.launch
import logging.Logger
import app.metadata.ConfigId
import app.metadata.ConfigStore
import app.metadata.CounterOps
import app.metadata.FlagManager
import app.metadata.MetadataStore
import app.metadata.ValueStore
import metadata.connectionParams
import metadata.deviceParams
import metadata.extractPair
import metadata.geoParams
import metadata.sdkParams
import metadata.sessionParams
import repository.AnalyticsRepository
import usecase.EventSenderUseCase

/**
 * Queues incoming messages, prepares them against the current configuration and sends them.
 */
internal class EventDispatcher(
    private val flagManager: FlagManager,
    private val eventSenderUseCase: EventSenderUseCase,
    private val metadataStore: MetadataStore,
    private val fluxDataStore: ValueStore,
    private val configStore: ConfigStore,
    private val sessionManager: SessionManager,
    threading: AnalyticsRepository
) : AnalyticsRepository by threading {

    /**
     * Main queue drained by sendEvents; held events join it through transferPending.
     */
    private val queue = EventChannel()
    /**
     * Collects new events while HOLD_EVENTS is on until transferPending moves them.
     */
    private val instantQueue = EventChannel()
    private val customMetadata = HashMap<String, Any>()

    fun dispatch(message: Message) {
        // This removal runs on the caller's thread before the coroutine starts, so the key is gone
        // from the message itself.
        message.custom.remove("CustomEvent.event")
        // The event counter is incremented when the coroutine runs, not when dispatch is called.
        scope.launch {
            if (flagManager.isEnabled(Flag.Key.HOLD_EVENTS)) {
                instantQueue.add(EventMapper.toEventDto(message, buildSessionIdPlaceholder()))
            } else {
                queue.add(EventMapper.toEventDto(message, buildSessionIdPlaceholder()))
            }
            // Transfer comes before send so events held earlier go out with the new one once
            // holding is switched off.
            transferPending()
            sendEvents(queue)
        }
    }

    /**
     * Only merges held events into the main queue; it does not send them.
     */
    suspend fun flush() = transferPending()

    /**
     * Returns null, so the event is dropped, when no main configuration exists or its type is
     * disabled. A type starting with custom_ is governed only by CUSTOM_EVENTS_ALL, any other by
     * its type and media type.
     */
    private fun prepareEvent(eventDto: EventDto): EventDto? {
        val mediaType = eventDto.video.extractPair(Metadata.Key.MEDIA_TYPE)?.second?.toString()
        val config = configStore.getConfig(ConfigId.MainConfigId) ?: return null

        // When the event already has a userDetails map it is updated in place, and session
        // parameters overwrite same-named keys.
        val userDetails = eventDto.userDetails ?: HashMap()
        val sessionDetails = sessionParams(metadataStore, sessionManager)

        for ((key, value) in sessionDetails) {
            userDetails[key] = value
        }

        // Without CUSTOM_METADATA_ALL the event's own custom entries are removed too, not just the
        // stored ones.
        if (config.isEnabled(Metadata.Key.CUSTOM_METADATA_ALL.value)) {
            eventDto.custom.putAll(customMetadata)
        } else {
            eventDto.custom.clear()
        }

        if (eventDto.event.type.startsWith("custom_")) {
            if (!config.isEnabled(Metadata.Key.CUSTOM_EVENTS_ALL.value)) return null
        } else {
            if (!config.isEventEnabled(eventDto.event.type, mediaType)) return null
        }

        return eventDto.copy(
            customerCode = config.customerCode() ?: "",
            configurationId = config.configurationId() ?: "",
            eventId = eventDto.eventId?.replace("{event_session_id}", sessionIdPrefix()),
            connectorList = config.connectorList() ?: "",
            userDetails = userDetails,
            device = eventDto.device ?: deviceParams(metadataStore),
            geoLocation = geoParams(metadataStore),
            network = connectionParams(metadataStore),
            page = sdkParams(metadataStore)
        )
    }

    /**
     * Prepared events go out as one batch. Errors are logged, not rethrown.
     */
    private suspend fun sendEvents(channel: EventChannel) {
        if (flagManager.isEnabled(Flag.Key.HOLD_EVENTS)) return
        if (channel.isEmpty()) return

        try {
            val prepared = channel.getAll().mapNotNull {
                val processed = prepareEvent(it)
                if (processed == null) {
                    val eventType = it.event.type
                    val mediaType = it.video.extractPair(Metadata.Key.MEDIA_TYPE)?.second
                    Logger.get().debug("Event: Disabled $eventType, mediaType: $mediaType")
                }
                processed
            }

            // Clearing after preparing drops filtered events. Events whose send fails are not put
            // back.
            channel.clear()
            if (prepared.isEmpty()) return

            prepared.forEach {
                val eventType = it.event.type
                val mediaType = it.video.extractPair(Metadata.Key.MEDIA_TYPE)?.second
                val eventId = it.eventId
                Logger.get().info("Event: $eventType, mediaType: $mediaType, eventId :$eventId")
            }

            val result = eventSenderUseCase.send(prepared)
            if (!result.isSuccess()) {
                Logger.get().error("Error while sending events: ${result.error()}")
            }
        } catch (ex: Exception) {
            Logger.get().error("Error while sending events: ${ex.message}")
        }
    }

    // Moves events held in the instant queue into the main queue.
    private suspend fun transferPending() {
        // A paused flag manager keeps events held even when HOLD_EVENTS is off.
        if (flagManager.isPaused()) return
        if (instantQueue.isEmpty()) return
        queue.addAll(instantQueue)
        instantQueue.clear()
    }

    private fun sessionIdPrefix(): String = sessionManager.getSession().id + "_00."

    /**
     * Increments the stored event count, then left-pads it with zeros to five digits. A count of 7
     * gives {event_session_id}00007, a missing value gives 00000, and counts above 99999 keep all
     * their digits.
     */
    private fun buildSessionIdPlaceholder(): String {
        CounterOps.increment(fluxDataStore, Metric.Key.EVENT_COUNT)
        val count = fluxDataStore.getValue<Int>(Metric.Key.EVENT_COUNT) ?: 0
        return "{event_session_id}" + count.toString().padStart(5, '0')
    }
}
