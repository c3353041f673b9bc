/*
 * Converts SessionInitRequest to and from one JSON object. rootParams become top-level string
 * fields, and playerParams nest under a "playerParams" key. Both directions cast to the
 * JSON-specific encoder and decoder, so other formats fail with a cast error.
 */
package com.amazon.mediatailorsdk.network.session.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object SessionInitRequestSerializer : KSerializer<SessionInitRequest> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("SessionInitRequest")

  @OptIn(ExperimentalSerializationApi::class, ExperimentalSerializationApi::class)
  override fun serialize(encoder: Encoder, value: SessionInitRequest) {
    val rootMap : Map<String, JsonElement> = value.rootParams.mapValues {
      JsonPrimitive(it.value)
    }

    var returnMap: MutableMap<String, JsonElement>
    // Root entries go in first, so a root key also named "playerParams" is replaced by the nested
    // object below.
    returnMap = rootMap.toMutableMap()

    // An empty playerParams map omits the key entirely. Decoding such JSON gives back an empty
    // map.
    if (value.playerParams.isNotEmpty()) {
      val returnMapForPlayer: Map<String, JsonElement> = value.playerParams.mapValues {
        JsonPrimitive(it.value)
      }
      returnMap["playerParams"] = JsonObject(returnMapForPlayer)
    }

    val jsonObject = JsonObject(returnMap)

    (encoder as JsonEncoder).encodeJsonElement(jsonObject)
  }

  @OptIn(ExperimentalSerializationApi::class, ExperimentalSerializationApi::class)
  override fun deserialize(decoder: Decoder): SessionInitRequest {
    var rootParams = hashMapOf<String, String>()
    var playerParams = hashMapOf<String, String>()
    // Input that is not a JSON object fails this cast.
    val jsonObject = (decoder as JsonDecoder).decodeJsonElement() as JsonObject
    jsonObject.entries.forEach { param ->
      if (param.key == "playerParams" && param.value is JsonObject) {
        val playerParamObject = param.value as JsonObject
        playerParamObject.entries.forEach { playerParam ->
          playerParams[playerParam.key] = (playerParam.value as? JsonPrimitive)?.content ?: playerParam.value.toString()
        }
      }  else {
        // Primitives keep their content, so {"a":1} stores "1". Arrays and objects are stored as
        // their JSON text.
        rootParams[param.key] = (param.value as? JsonPrimitive)?.content ?: param.value.toString()
      }
    }

    return SessionInitRequest(rootParams, playerParams)
  }
}
