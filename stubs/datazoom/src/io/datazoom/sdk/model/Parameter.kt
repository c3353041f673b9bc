/*
 * Stand-in for the Datazoom SDK model (io.datazoom.sdk.model, not served): a named setting and its value.
 */
package io.datazoom.sdk.model

data class Parameter(val key: Key, val value: Any?) {
    interface Key {
        val value: String
    }
}
