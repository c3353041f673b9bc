/*
 * Extension functions map codec.AudioCodec and codec.VideoCodec into CodecSupport and tag each
 * with its track type.
 */
package com.draratro.exoplayer.reporting

import codec.AudioCodec
import codec.VideoCodec

/**
 * Audio codecs always report no tunnel mode support.
 */
fun AudioCodec.toAudioCodecSupport(): CodecSupport =
    CodecSupport(
        TrackType.AUDIO,
        name,
        false,
        canonicalName,
        isVendor,
        isSoftwareOnly,
        isAlias
    )

fun VideoCodec.toVideoCodecSupport(): CodecSupport =
    CodecSupport(
        TrackType.VIDEO,
        name,
        supportsTunnelMode,
        canonicalName,
        isVendor,
        isSoftwareOnly,
        isAlias
    )
