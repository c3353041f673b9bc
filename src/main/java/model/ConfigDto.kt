/*
 * Describes the configuration payload that kotlinx.serialization decodes. The top-level record
 * holds optional data-point selections, endpoint addresses and integer lists, plus two required
 * values, and two nested records group the event selections and the endpoints.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only heartbeatIntervalMs and omEnabled lack defaults, so decoding fails without them, while
 * every other key may be absent and becomes null.
 */
@Serializable
@SerialName("io.datazoom.sdk.network.config.model.ConfigDto")
data class ConfigDto(
    @SerialName("datapoints")               val dataPoints: DataPoints? = null,
    @SerialName("customer_code")           val customerCode: String? = null,
    @SerialName("connector_list")          val connectorList: String? = null,
    @SerialName("configuration_id")        val configurationId: String? = null,
    val endpoints: Endpoints? = null,
    @SerialName("content_milestone_percent") val contentMilestones: List<Int>? = null,
    @SerialName("ad_milestone_percent")      val adMilestones: List<Int>? = null,
    @SerialName("content_qv_sec")            val contentQv: List<Int>? = null,
    @SerialName("ad_qv_sec")                 val adQv: List<Int>? = null,
    @SerialName("heartbeat_interval_ms")    val heartbeatIntervalMs: Long,
    @SerialName("om_enabled")               val omEnabled: Boolean
) {
    /**
     * No field here has a default, so each key must appear, even as null, under default Json
     * settings, and duplicate strings in metadata or flux_data collapse into one set entry.
     */
    @Serializable
    @SerialName("io.datazoom.sdk.network.config.model.ConfigDto.DataPoints")
    data class DataPoints(
        val events: List<Event>?,
        val metadata: Set<String>?,
        @SerialName("flux_data") val fluxData: Set<String>?
    ) {
        /**
         * JSON media_types fills types.
         */
        @Serializable
        @SerialName("io.datazoom.sdk.network.config.model.ConfigDto.DataPoints.Event")
        data class Event(
            val name: String?,
            @SerialName("media_types") val types: List<String>?
        )
    }

    /**
     * All four keys are required here, though endpoints itself may be omitted.
     */
    @Serializable
    @SerialName("io.datazoom.sdk.network.config.model.ConfigDto.Endpoints")
    data class Endpoints(
        @SerialName("event_ingest") val eventUrl: String?,
        @SerialName("server_ts")   val serverTs: String?,
        val sampling:              String?,
        @SerialName("ip_api")      val ipApi: String?
    )
}
