/*
 * Stand-in for the Datazoom SDK model (io.datazoom.sdk.model, not served): the screen's orientation, with its name on
 * the wire.
 */
package io.datazoom.sdk.model

enum class Orientation(val value: String) {
    PORTRAIT("portrait"), LANDSCAPE("landscape"),
}
