/*
 * Parses a WebVTT thumbnail track into SeekPreview entries, each pairing a time range with a tile
 * of a sprite image. parse reads line by line. A line with "-->" sets the current range, and each
 * later line with "xywh=" becomes an entry using that range. Any exception stops parsing; it is
 * logged, and the entries read so far are returned.
 */
package com.draratro.exoplayer.seekpreview

import io.sentry.android.core.SentryLogcatAdapter

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

import com.draratro.exoplayer.seekpreview.models.ImagePosition
import com.draratro.exoplayer.seekpreview.models.SeekPreview
import com.draratro.exoplayer.seekpreview.models.TimePosition

class SeekPreviewVttParser {
    private fun isImageCue(line: String): Boolean {
        return line.contains("xywh=")
    }

    private fun isTimingLine(line: String): Boolean {
        return line.contains("-->")
    }

    /**
     * Expects "image.jpg#xywh=x,y,w,h". The text before "#" is joined to the base URL with "/".
     * For example, "sprite.jpg#xywh=0,90,160,90" gives x 0, y 90, w 160 and h 90. A missing "#" or
     * fewer than four numbers throws, and parse catches it.
     */
    private fun parseImageCue(line: String, imageBaseUrl: String): ImagePosition {
        val hashIndex = line.indexOf("#")
        val imageUrl = "$imageBaseUrl/${line.substring(0, hashIndex)}"
        val xywh = line.substring(line.indexOf("=", hashIndex) + 1)
        val coords = xywh.split(",")
        val x = coords[0].toInt()
        val y = coords[1].toInt()
        val w = coords[2].toInt()
        val h = coords[3].toInt()
        return ImagePosition(imageUrl, x, y, w, h)
    }

    /**
     * Accepts an optional hours field and keeps whole seconds only: "01:02:03.500" gives 3600 + 120 + 3 =
     * 3723.
     */
    private fun parseTimestamp(time: String): Long {
        val parts = time.split(":")
        val hours = if (parts.size > 2) parts[0].toLong() else 0L
        val minutes = parts[parts.size - 2].toLong()
        val seconds = parts[parts.size - 1].toFloat().toLong()
        return hours * 60 * 60 + minutes * 60 + seconds
    }

    private fun parseTimingLine(line: String): TimePosition {
        // Both sides are trimmed before parsing, so "00:05.000 --> 00:10.000" gives the range 5 to
        // 10.
        val parts = line.split("-->").map { it.trim() }
        val startTime = parseTimestamp(parts[0])
        val endTime = parseTimestamp(parts[1])
        return TimePosition(startTime, endTime)
    }

    fun parse(inputStream: InputStream, imageBaseUrl: String): List<SeekPreview> {
        val seekPreviews = mutableListOf<SeekPreview>()
        val inputReader = InputStreamReader(inputStream)
        val reader = BufferedReader(inputReader)
        var currentTimePosition: TimePosition? = null
        reader.use {
            try {
                var line : String? = it.readLine()
                while (line != null) {
                    if (line.isNotBlank()) {
                        when {
                            // The timing check comes first, so a line with both "-->" and "xywh="
                            // counts as a timing line.
                            isTimingLine(line) -> currentTimePosition = parseTimingLine(line)
                            isImageCue(line) -> {
                                val thumbnailTile = parseImageCue(line, imageBaseUrl)
                                // An image cue before any timing line makes !! throw, which ends
                                // parsing.
                                seekPreviews.add(SeekPreview(currentTimePosition!!, thumbnailTile))
                            }
                        }
                    }
                    line = it.readLine()
                }
            } catch (e: Exception) {
                SentryLogcatAdapter.e(LOG_TAG, "Error parsing VTT", e)
            }
        }
        return seekPreviews
    }

    companion object {
        const val LOG_TAG = "SeekPreviewWebVttParser"
    }
}
