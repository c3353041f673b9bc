package com.draratro.mqtt.mqtt

/**
 * Receives the text of each message that arrives on a subscribed topic.
 */
interface MqttMessageListener {
    fun messageReceived(topic: String, data: String)
}
