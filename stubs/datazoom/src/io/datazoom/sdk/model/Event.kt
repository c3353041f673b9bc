/*
 * Stand-in for the Datazoom SDK model (io.datazoom.sdk.model, not served): an event of the SDK itself (Event.Type), made
 * with createEvent or toEvent at the current time.
 */
package io.datazoom.sdk.model

data class Event(
    val eventType: Type,
    override val timestamp: Long = System.currentTimeMillis(),
    override val metrics: HashMap<String, Any> = hashMapOf(),
    override val attributes: HashMap<String, Any> = hashMapOf(),
    override val custom: HashMap<String, Any> = hashMapOf(),
) : Message {
    override val type: String get() = eventType.value

    enum class Type(val value: String) {
        DatazoomLoaded("datazoom_loaded"), PlayerReady("player_ready"),
    }
}

fun createEvent(type: Event.Type): Event = Event(type)

fun Event.Type.toEvent(): Event = createEvent(this)
