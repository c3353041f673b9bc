/*
 * Declares one callback per MQTT command type, eighteen in all, each handed the whole MqttCommand
 * rather than a typed body. None has a default body, so every implementer must provide all
 * eighteen.
 */
package com.draratro.mqtt.mqtt

/**
 * Receives each command parsed from the subscribed topic, one callback per command type.
 */
interface MqttEventListener {
    fun audioSubtitle(mqttCommand: MqttCommand)
    fun deviceBroadcast(mqttCommand: MqttCommand)
    fun disconnect(mqttCommand: MqttCommand)
    fun discoverAccount(mqttCommand: MqttCommand)
    fun discoverAudioSubtitle(mqttCommand: MqttCommand)
    fun discoverLocal(mqttCommand: MqttCommand)
    fun mediaAudio(mqttCommand: MqttCommand)
    fun mediaPause(mqttCommand: MqttCommand)
    fun mediaPlay(mqttCommand: MqttCommand)
    fun mediaPosition(mqttCommand: MqttCommand)
    fun mediaSeek(mqttCommand: MqttCommand)
    fun mediaStop(mqttCommand: MqttCommand)
    fun mediaSubtitle(mqttCommand: MqttCommand)
    fun mediaSync(mqttCommand: MqttCommand)
    fun ping(mqttCommand: MqttCommand)
    fun pingBack(mqttCommand: MqttCommand)
    fun playMovie(mqttCommand: MqttCommand)
    fun playVam(mqttCommand: MqttCommand)
}
