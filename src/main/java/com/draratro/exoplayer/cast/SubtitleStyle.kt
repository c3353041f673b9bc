/*
 * Gson-mapped subtitle appearance settings; the Chromecast provider puts them into a subtitle
 * change message only when a URL and a language are also given.
 */
package com.draratro.exoplayer.cast

import com.google.gson.annotations.SerializedName

data class SubtitleStyle(
    @SerializedName("textColor") val textColor: String,
    @SerializedName("bgColor") val bgColor: String,
    @SerializedName("borderColor") val borderColor: String,
    @SerializedName("edgeStyle") val edgeStyle: Int,
    @SerializedName("edgeColor") val edgeColor: String,
    @SerializedName("fontFamily") val fontFamily: String
)
