package com.draratro.mqtt.mqtt

/**
 * Data class representing MQTT connection details.
 *
 * @property presignedUrl The presigned URL.
 * @property host The MQTT host.
 * @property protocol The connection protocol (default is "wss").
 * @property port The connection port (default is 443).
 * @property maxRetries The maximum number of connection retries.
 * @property retryDelayMillis The delay between retries in milliseconds.
 */
data class MqttConnectionDetails(
    val presignedUrl: String,
    val host: String,
    val protocol: String = "wss",
    val port: Int = 443,
    val maxRetries: UInt = 0u,
    val retryDelayMillis: ULong = 3_000u,
)
