/*
 * Lists every decoder the platform's MediaCodecList reports and turns each audio or video MIME
 * type it supports into an AudioCodec or VideoCodec entry, then writes both lists to the log.
 * probeCodecs appends to the two public lists and never clears them, so calling it twice
 * duplicates every entry. Below Android Q the detail fields are not read: canonicalName holds a
 * fixed marker string and the other fields stay null. A decoder for audio/raw is reported in the
 * log as audio passthrough support.
 */
package codec

import android.media.MediaCodecList
import android.os.Build
import android.util.Log

class CodecSupport {

    companion object {
        private const val TAG = "PlayerCodecSupport"
        /**
         * Stored as canonicalName when the API level cannot supply codec details.
         */
        private const val API_TOO_LOW = "Android API Level too low"
    }

    /**
     * Holds one entry per decoder and type pair, so a decoder with three audio types yields three
     * entries.
     */
    val audioCodecs: MutableList<AudioCodec> = ArrayList()
    val videoCodecs: MutableList<VideoCodec> = ArrayList()

    fun probeCodecs() {
        // ALL_CODECS rather than REGULAR_CODECS, so codecs meant for special uses such as tunneled
        // playback are listed too.
        val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
        var audioPassthroughSupport: Boolean = false

        for (codecInfo in codecList.codecInfos) {
            // Only decoders are recorded.
            if (codecInfo.isEncoder) {
                continue
            }

            for (type in codecInfo.supportedTypes) {
                // Types starting with neither audio/ nor video/ match no branch and are not
                // recorded.
                if (type.startsWith("audio/")) {

                    if (type.equals("audio/raw", ignoreCase = true)) {
                        // A decoder for raw audio is taken as audio passthrough support
                        audioPassthroughSupport = true
                    }

                    // canonicalName, isVendor, isSoftwareOnly and isAlias exist on MediaCodecInfo
                    // only from API 29.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val audioCodec = AudioCodec(
                            "${codecInfo.name} - $type",
                            codecInfo.canonicalName,
                            codecInfo.isVendor,
                            codecInfo.isSoftwareOnly,
                            codecInfo.isAlias,)
                        audioCodecs.add(audioCodec)
                    } else {
                        val audioCodec = AudioCodec(
                            "${codecInfo.name} - $type",
                            API_TOO_LOW
                        )
                        audioCodecs.add(audioCodec)
                    }

                } else if (type.startsWith("video/")) {
                    var supportsTunnelMode = false
                    val capabilities = codecInfo.getCapabilitiesForType(type)
                    // "tunneled-playback" is the CodecCapabilities feature string checked for
                    // tunneled playback support.
                    if (capabilities.isFeatureSupported("tunneled-playback")) {
                        supportsTunnelMode = true
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val videoCodec = VideoCodec(
                            "${codecInfo.name} - $type",
                            supportsTunnelMode,
                            codecInfo.canonicalName,
                            codecInfo.isVendor,
                            codecInfo.isSoftwareOnly,
                            codecInfo.isAlias,
                        )
                        videoCodecs.add(videoCodec)
                    } else {
                        val videoCodec = VideoCodec(
                            "${codecInfo.name} - $type",
                            supportsTunnelMode,
                            API_TOO_LOW
                        )
                        videoCodecs.add(videoCodec)
                    }
                }
            }
        }

        // Logging runs only after the loop has filled both lists.
        Log.i(TAG,"=========== BEGIN SUPPORTED VIDEO CODECS ==================")
        for (videoCodec in videoCodecs) {
            Log.i(TAG,
                "Name: ${videoCodec.name}, " +
                        "Supports Tunnel Mode: ${videoCodec.supportsTunnelMode}, " +
                        "Canonical Name: ${videoCodec.canonicalName}, " +
                        "Is Alias: ${videoCodec.isAlias}, " +
                        "Software Only: ${videoCodec.isSoftwareOnly}, " +
                        "Is Vendor: ${videoCodec.isVendor}")
        }
        Log.i(TAG, "=========== END SUPPORTED VIDEO CODECS ==================")

        Log.i(TAG, "=========== BEGIN SUPPORTED AUDIO CODECS ==================")
        for (audioCodec in audioCodecs){
            Log.i(TAG, "Name: ${audioCodec.name}, " +
                    "Canonical Name: ${audioCodec.canonicalName}, " +
                    "Is Alias: ${audioCodec.isAlias}, " +
                    "Software Only: ${audioCodec.isSoftwareOnly}, " +
                    "Is Vendor: ${audioCodec.isVendor}")
        }

        // The passthrough result is logged inside the audio section, before its END marker.
        if (audioPassthroughSupport) {
            Log.i(TAG, "Audio passthrough is supported")
        } else {
            Log.i(TAG, "Audio passthrough is NOT supported")
        }
        Log.i(TAG, "=========== END SUPPORTED AUDIO CODECS ==================")

    }

}
