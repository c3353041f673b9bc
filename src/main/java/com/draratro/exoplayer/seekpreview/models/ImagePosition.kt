/*
 * Pixel rectangle of one thumbnail inside a sprite image file.
 */
package com.draratro.exoplayer.seekpreview.models

data class ImagePosition(
    val imageFileName: String,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int
)
