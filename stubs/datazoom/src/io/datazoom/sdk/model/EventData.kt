/*
 * Stand-in for the Datazoom SDK model (io.datazoom.sdk.model, not served): a playback event of the content or of an ad
 * (EventData.EventType), with its duration where it has one, and its attributes, payload and
 * metrics, made by EventFactory at the current time.
 */
package io.datazoom.sdk.model

data class EventData(
    val eventType: EventType,
    val mediaType: String,
    val durationMs: Long? = null,
    override val timestamp: Long = System.currentTimeMillis(),
    override val metrics: HashMap<String, Any> = hashMapOf(),
    override val attributes: HashMap<String, Any> = hashMapOf(),
    override val custom: HashMap<String, Any> = hashMapOf(),
) : Message {
    override val type: String get() = eventType.value

    enum class EventType(val value: String) {
        AdBreakEnd("ad_break_end"), AdBreakStart("ad_break_start"), AdSkip("ad_skip"), BufferEnd("buffer_end"),
        BufferStart("buffer_start"), Error("error"), MediaLoaded("media_loaded"), MediaRequest("media_request"),
        Pause("pause"), PlaybackCompleted("playback_complete"), PlaybackCompletedAd("playback_complete"),
        PlaybackStart("playback_start"), PlaybackStartAd("playback_start"), Playing("playing"), Resume("resume"),
        SeekEnd("seek_end"), StallEnded("stall_end"), StallStarted("stall_start"), Stop("stop"),
    }
}

object EventFactory {
    const val MEDIA_TYPE_CONTENT = "content"
    const val MEDIA_TYPE_AD = "ad"

    fun contentEvent(
        type: EventData.EventType,
        durationMs: Long? = null,
        metadata: HashMap<String, Any>? = null,
        payload: HashMap<String, Any>? = null,
        metrics: HashMap<String, Any>? = null,
    ): EventData = create(type, MEDIA_TYPE_CONTENT, durationMs, metadata, payload, metrics)

    fun adEvent(
        type: EventData.EventType,
        durationMs: Long? = null,
        metadata: HashMap<String, Any>? = null,
        payload: HashMap<String, Any>? = null,
        metrics: HashMap<String, Any>? = null,
    ): EventData = create(type, MEDIA_TYPE_AD, durationMs, metadata, payload, metrics)

    private fun create(
        type: EventData.EventType,
        mediaType: String,
        durationMs: Long?,
        metadata: HashMap<String, Any>?,
        payload: HashMap<String, Any>?,
        metrics: HashMap<String, Any>?,
    ): EventData {
        val attributes = HashMap<String, Any>()
        metadata?.let { attributes.putAll(it) }
        payload?.let { attributes.putAll(it) }
        attributes[Metadata.Key.MEDIA_TYPE.value] = mediaType
        return EventData(type, mediaType, durationMs, metrics = HashMap(metrics ?: hashMapOf()), attributes = attributes)
    }
}
