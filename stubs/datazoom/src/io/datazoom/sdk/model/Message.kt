/*
 * Stand-in for the Datazoom SDK model (io.datazoom.sdk.model, not served): what the SDK's event dispatcher sends: an
 * event type, its time, and its attribute maps.
 */
package io.datazoom.sdk.model

interface Message {
    val type: String
    val timestamp: Long
    val metrics: HashMap<String, Any>
    val attributes: HashMap<String, Any>
    val custom: HashMap<String, Any>
}
