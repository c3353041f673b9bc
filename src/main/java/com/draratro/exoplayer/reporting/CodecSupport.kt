/*
 * Describes one audio or video decoder's capabilities. The nullable flags default to null when not
 * supplied.
 */
package com.draratro.exoplayer.reporting

data class CodecSupport(
    val type: TrackType,
    val name: String,
    val supportsTunnelMode: Boolean,
    val canonicalName: String? = null,
    val isVendor: Boolean? = null,
    val isSoftwareOnly: Boolean? = null,
    val isAlias: Boolean? = null,
)
