/*
 * Gson-mapped holder for a media URL plus three cookie-related strings, each bound to a snake_case
 * JSON key.
 */
package com.draratro.exoplayer.cast

import com.google.gson.annotations.SerializedName

internal data class ChromecastUriData(
    @SerializedName("url") val url: String,
    @SerializedName("cookie_url") val cookieUrl: String,
    @SerializedName("cookie_data") val cookieData: String,
    @SerializedName("cookie_rd_url") val cookieRdUrl: String
)
