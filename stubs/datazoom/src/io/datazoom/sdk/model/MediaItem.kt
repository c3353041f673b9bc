/*
 * Stand-in for the Datazoom SDK model (io.datazoom.sdk.model, not served): what the player tells the SDK about the item
 * it plays (MediaItem), and the player adapters' form of it (MediaItemInfo).
 */
package io.datazoom.sdk.model

interface MediaItem {
    val title: String?
    val description: String?
    val source: String?
    val subtitles: String?
    val mimeType: String?
    val assetId: String?
}

data class MediaItemInfo(
    override val title: String?,
    override val description: String?,
    override val source: String?,
    override val subtitles: String?,
    override val mimeType: String?,
    override val assetId: String?,
) : MediaItem
