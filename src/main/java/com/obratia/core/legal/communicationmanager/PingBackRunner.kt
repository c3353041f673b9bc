/*
 * Sends a ping-back to the device and screen named by an incoming MQTT command, carrying the
 * shared counter's value as read at invoke time. runBlocking makes invoke wait on the calling
 * thread until the send completes. Any exception is logged and swallowed.
 */
package com.obratia.core.legal.communicationmanager

import com.draratro.mqtt.MqttClientLibrary
import com.draratro.mqtt.mqtt.MqttCommand
import com.obratia.networking.Logger2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

class PingBackRunner(
    private val command: MqttCommand,
    private val counter: Ref.IntRef,
    private val manager: ProtoCommunicationManager
) : () -> Unit {
    override fun invoke() {
        runBlocking {
            try {
                MqttClientLibrary.Companion.getInstance().getSender()
                    .pingBack(command.deviceId, command.screenId, counter.element)
            } catch (e: Exception) {
                Logger2.logError(manager.getLogTag(), e.message)
            }
        }
    }
}
