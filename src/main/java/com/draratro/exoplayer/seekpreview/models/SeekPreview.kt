/*
 * Pairs a cue's time range with its thumbnail region.
 */
package com.draratro.exoplayer.seekpreview.models

import android.graphics.Bitmap

data class SeekPreview(
    val timePosition: TimePosition,
    val imagePosition: ImagePosition
) {
    /**
     * Unset until a bitmap is assigned; reading it earlier throws.
     */
    lateinit var image: Bitmap
}
