/*
 * Turns an MQTT command JSON object into an MqttCommand whose parameters class depends on its
 * commandType. The "body" member is detached first. The remaining fields are then parsed by a
 * private plain Gson. Finally the body is parsed on its own, through fromJsonObjectOrString, into
 * the class chosen for that command type.
 */
package com.draratro.mqtt.mqtt

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class MqttCommandDeserializer : JsonDeserializer<MqttCommand> {

    /**
     * This Gson has no adapters registered, so parsing MqttCommand with it does not call back into
     * this deserializer.
     */
    private val gson = Gson()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): MqttCommand {
        val jsonObject = json.asJsonObject

        val jsonBodyObj = jsonObject.get("body")
        // Removing body changes the incoming JsonObject itself, so the plain parse never sees it
        // and only the typed parse below handles it.
        jsonObject.remove("body")

        val mqttCommand: MqttCommand = gson.fromJson(jsonObject, MqttCommand::class.java)

        // Without a body, parameters keeps whatever value the plain parse left in it.
        if (jsonBodyObj != null) {
            // Command types with no branch here, such as DiscoverAccount or Disconnect, get null
            // parameters even when a body is present.
            mqttCommand.parameters = when (mqttCommand.commandType) {
                MqttCommandType.PlayMovie -> {
                    fromJsonObjectOrString<MqttPlayContentCommandParameters>(jsonBodyObject = jsonBodyObj)
                }

                MqttCommandType.PlayVam -> {
                    fromJsonObjectOrString<MqttPlayContentCommandParameters>(jsonBodyObject = jsonBodyObj)
                }

                MqttCommandType.MediaSeek -> {
                    fromJsonObjectOrString<MqttSeekCommandParameters>(jsonBodyObject = jsonBodyObj)
                }

                MqttCommandType.MediaSync -> {
                    fromJsonObjectOrString<MqttContentStatusCommandParameters>(jsonBodyObject = jsonBodyObj)
                }

                // Play, pause and stop carry only the device and screen ids.
                MqttCommandType.MediaPlay -> {
                    fromJsonObjectOrString<MqttCommandParameters>(jsonBodyObject = jsonBodyObj)
                }

                MqttCommandType.MediaPause -> {
                    fromJsonObjectOrString<MqttCommandParameters>(jsonBodyObject = jsonBodyObj)
                }

                MqttCommandType.MediaStop -> {
                    fromJsonObjectOrString<MqttCommandParameters>(jsonBodyObject = jsonBodyObj)
                }

                MqttCommandType.AudioSubtitle -> {
                    fromJsonObjectOrString<MqttAudioSubtitleLanguagesCommandParameters>(jsonBodyObject = jsonBodyObj)
                }

                MqttCommandType.MediaAudio -> {
                    fromJsonObjectOrString<MqttPlayAudioLanguageCommandParameters>(jsonBodyObject = jsonBodyObj)
                }

                MqttCommandType.MediaSubtitle -> {
                    fromJsonObjectOrString<MqttPlaySubtitleLanguageCommandParameters>(jsonBodyObject = jsonBodyObj)
                }

                MqttCommandType.MediaPosition -> {
                    // Shares the content status parameters class with MediaSync.
                    fromJsonObjectOrString<MqttContentStatusCommandParameters>(jsonBodyObject = jsonBodyObj)
                }

                MqttCommandType.PingBack -> {
                    fromJsonObjectOrString<MqttPingCommandParameters>(jsonBodyObject = jsonBodyObj)
                }

                MqttCommandType.Ping -> {
                    fromJsonObjectOrString<MqttPingCommandParameters>(jsonBodyObject = jsonBodyObj)
                }

                else -> null
            }
        }

        return mqttCommand
    }

    // The body may arrive either as a JSON object or as a JSON-encoded string.
    private inline fun <reified T : MqttCommandBody> fromJsonObjectOrString(jsonBodyObject: JsonElement): T =
        if (jsonBodyObject.isJsonPrimitive && jsonBodyObject.asJsonPrimitive.isString) {
            // A string body holds JSON text, so Gson parses that text rather than the element. Any
            // other element, including numeric or boolean primitives, goes to the direct parse
            // below.
            gson.fromJson(jsonBodyObject.asString, T::class.java)
        } else {
            gson.fromJson(jsonBodyObject, T::class.java)
        }
}
