/*
 * VAST settings that OmVastMapper converts; skipOffset is used only when skipAble.
 */
package app.viewability

internal data class OMVastProperties(val skipAble: Boolean, val skipOffset: Float, val autoStart: Boolean, val position: String)
