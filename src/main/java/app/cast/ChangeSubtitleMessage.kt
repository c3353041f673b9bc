/*
 * Subtitle-change message carrying a url, using Gson field names; language and style are optional,
 * and type defaults to "subtitle".
 */
package app.cast

import com.draratro.exoplayer.cast.SubtitleStyle
import com.google.gson.annotations.SerializedName as JsonName

private const val TYPE_SUBTITLE = "subtitle"

data class ChangeSubtitleMessage(
    @JsonName("url") val url: String,
    @JsonName("language") val language: String? = null,
    @JsonName("type") val type: String = TYPE_SUBTITLE,
    @JsonName("style") val subtitleStyle: SubtitleStyle? = null
)
