/*
 * Reads a WebVTT thumbnail track line by line and turns each cue into a SeekPreview that pairs a
 * time range with a region of a sprite image. A line containing "-->" sets the current time range,
 * and each later line containing "xywh=" is paired with the most recent range, so cue order
 * matters. Any exception is logged and ends parsing, and the previews collected up to that point
 * are still returned.
 */
package com.draratro.exoplayer.seekpreview

import android.util.Log
import com.draratro.exoplayer.seekpreview.models.ImagePosition
import com.draratro.exoplayer.seekpreview.models.SeekPreview
import com.draratro.exoplayer.seekpreview.models.TimePosition
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

internal class SeekPreviewWebVttParser {
    companion object {
        const val TAG = "SeekPreviewWebVttParser"
    }

    fun parseVtt(inputStream: InputStream, imageBaseUrl: String): MutableList<SeekPreview> {
        val seekPreviews = mutableListOf<SeekPreview>()
        // Closing this reader in finally also closes the caller's stream.
        val reader = BufferedReader(InputStreamReader(inputStream))

        try {
            var timePosition: TimePosition? = null
            var line: String?

            do {
                line = reader.readLine()
                if (line != null && !line.isBlank()) {
                    // Time lines are tested first, so a line holding both markers counts as a time
                    // range.
                    if (isTimePositionLine(line)) timePosition = parseTimePositionLine(line)
                    else if (isImagePositionLine(line)) {
                        val imagePosition = parseImagePositionLine(line, imageBaseUrl)
                        // The !! needs a time line to come earlier; if none has, the exception
                        // ends the loop in the catch below.
                        seekPreviews.add(SeekPreview(timePosition!!, imagePosition))
                    }
                }
            } while (line != null)
        } catch (e: Exception) {
            Log.e(TAG, "Error parsing VTT", e)
        } finally {
            reader.close()
        }

        return seekPreviews
    }

    private fun isTimePositionLine(line: String): Boolean {
        return "-->" in line
    }

    private fun isImagePositionLine(line: String): Boolean {
        return "xywh=" in line
    }

    private fun parseTimePositionLine(line: String): TimePosition {
        // Example: "00:05.000 --> 00:10.000" yields "00:05.000" and "00:10.000", which parse to 5
        // and 10 seconds.
        val timeParts = line.split("-->").map { it.trim() }

        val startTime = parseTime(timeParts[0])
        val endTime = parseTime(timeParts[1])

        return TimePosition(startTime, endTime)
    }

    private fun parseImagePositionLine(line: String, imageBaseUrl: String): ImagePosition {
        // Example: "sprite.jpg#xywh=0,90,160,90" with base "base" gives file "base/sprite.jpg", x
        // 0, y 90, width 160, height 90.
        val fileNamePart = line.indexOf("#")
        val fileName = line.substring(0, fileNamePart)
        val imageFileName = "${imageBaseUrl}/${fileName}"

        // Searching from the '#' skips any '=' inside the file name.
        val startIndex = line.indexOf("=", fileNamePart) + 1
        val coordinates = line.substring(startIndex)

        val coordinateParts = coordinates.split(",")
        val x = coordinateParts[0].toInt()
        val y = coordinateParts[1].toInt()
        val width = coordinateParts[2].toInt()
        val height = coordinateParts[3].toInt()

        return ImagePosition(imageFileName, x, y, width, height)
    }

    /**
     * Keeps whole seconds only; the hours field is optional: "01:02:03.500" gives 3600 + 120 + 3 =
     * 3723.
     */
    private fun parseTime(time: String): Long {
        val timeParts = time.split(":")
        val hours = if (timeParts.size > 2) timeParts[0].toLong() else 0L
        val minutes = timeParts[timeParts.size - 2].toLong()
        val seconds = timeParts[timeParts.size - 1].toFloat().toLong()
        return (hours * 3600 + minutes * 60 + seconds)
    }
}
