/*
 * Describes one audio decoder and MIME type; the optional fields default to null.
 */
package codec

data class AudioCodec(
    val name: String,
    val canonicalName: String? = null,
    val isVendor: Boolean? = null,
    val isSoftwareOnly: Boolean? = null,
    val isAlias: Boolean? = null)
