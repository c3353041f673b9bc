/*
 * Audio-change message with language and codec, using Gson field names; type defaults to "audio".
 */
package app.cast

import com.google.gson.annotations.SerializedName as JsonName

private const val TYPE_AUDIO = "audio"

data class ChangeAudioMessage(
  @JsonName("language") val language: String,
  @JsonName("codec") val codec: String,
  @JsonName("type") val type: String = TYPE_AUDIO
)
