/*
 * Parcelable bundle of theme style, title, icon descriptions and actions; every field has a
 * default, so FloatingData() is valid.
 */
package app.floating

import android.os.Parcelable
import androidx.annotation.StyleRes
import guidance.ActionData
import kotlinx.parcelize.Parcelize
import res.R

@Parcelize
data class FloatingData(
    @StyleRes val theme: Int = R.style.floating_theme,
    val title: CharSequence = "",
    val iconDescriptions: List<FloatingIconDescriptionData> = emptyList(),
    val actions: List<ActionData> = emptyList()
) : Parcelable
