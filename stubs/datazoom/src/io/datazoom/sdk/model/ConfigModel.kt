/*
 * Stand-in for the Datazoom SDK model (io.datazoom.sdk.model, not served): the collector configuration the SDK works
 * from: who the events are for, and which attributes, metrics and events (per media type; an empty
 * list means every media type) are collected.
 */
package io.datazoom.sdk.model

class ConfigModel(
    private val customerCode: String?,
    private val configurationId: String?,
    private val connectorList: String?,
    private val enabledNames: Set<String>,
    private val events: Map<String, List<String>>,
) {
    fun customerCode(): String? = customerCode

    fun configurationId(): String? = configurationId

    fun connectorList(): String? = connectorList

    fun isEnabled(name: String): Boolean = name in enabledNames

    fun isEventEnabled(type: String, mediaType: String?): Boolean {
        val mediaTypes = events[type] ?: return false
        return mediaType == null || mediaTypes.isEmpty() || mediaType in mediaTypes
    }
}
