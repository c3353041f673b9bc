package event.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializer.AnySerializer

/**
 *
 * @property configurationId This is the unique key assigned to customer and user both to use this library
 * @property eventId Unique key of the event, null when not set
 * @property connectorList Empty string by default
 * @property event This is event object which need to send in request-> Event
 * @property userDetails User details, null when not set
 * @property device Type of device and its info, null when not set
 * @property geoLocation Geo location related params
 * @property network Network related params
 * @property video Video related data
 * @property ad Ad related data
 * @property page Page related data
 * @property opsMetadata Operational metadata
 * @property cdn CDN data for the event
 * @property player Player related data
 * @property custom Custom data
 * @property cmcd CMCD data
 */

@Serializable
data class EventDto (
    @SerialName("customer_code") var customerCode: String? ="",
    @SerialName("configuration_id") val configurationId: String = "",
    @SerialName("event_id") val eventId: String? = null,
    @SerialName("connector_list") val connectorList: String? = "",
    val event: Event,
    @SerialName("user_details") val userDetails: HashMap<String, @Serializable(with = AnySerializer::class) Any>? = null,
    val device: HashMap<String, @Serializable(with = AnySerializer::class) Any>? = null,
    @SerialName("geo_location") val geoLocation: HashMap<String, @Serializable(with = AnySerializer::class) Any> = hashMapOf(),
    val network: HashMap<String, @Serializable(with = AnySerializer::class) Any> = hashMapOf(),
    val video: HashMap<String, @Serializable(with = AnySerializer::class) Any> = hashMapOf(),
    val ad: HashMap<String, @Serializable(with = AnySerializer::class) Any> = hashMapOf(),
    val page: HashMap<String, @Serializable(with = AnySerializer::class) Any> = hashMapOf(),
    @SerialName("ops_metadata") val opsMetadata: HashMap<String, @Serializable(with = AnySerializer::class) Any> = hashMapOf(),
    val cdn: HashMap<String, @Serializable(with = AnySerializer::class) Any> = hashMapOf(),
    val player: HashMap<String, @Serializable(with = AnySerializer::class) Any> = hashMapOf(),
    val custom: HashMap<String, @Serializable(with = AnySerializer::class) Any> = hashMapOf(),
    val cmcd: HashMap<String, @Serializable(with = AnySerializer::class) Any> = hashMapOf()
){
     /**
      *
      * @property type Event type, required
      * @property timestamp Event timestamp
      * @property fluxData Flux data, serialized as "metrics"
      * @property metaData Event metadata, serialized as "attributes"
      */
     @Serializable
     data class Event(
          val type:String,
          val timestamp: Long,
          @SerialName("metrics") val fluxData: HashMap<String, @Serializable(with = AnySerializer::class) Any> = hashMapOf(),
          @SerialName("attributes") val metaData: HashMap<String, @Serializable(with = AnySerializer::class) Any> = hashMapOf()
     )
}
