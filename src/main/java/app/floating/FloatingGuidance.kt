/*
 * Plain, non-parcelable holder of a title, its content description and icon descriptions.
 */
package app.floating

data class FloatingGuidance(
    val title: CharSequence = "",
    val titleContentDescription: CharSequence? = null,
    val iconDescriptions: List<FloatingIconDescriptionData> = emptyList()
)
