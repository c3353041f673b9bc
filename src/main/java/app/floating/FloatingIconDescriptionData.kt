/*
 * Parcelable icon description that pairs text with a drawable resource and an optional content
 * description; @JvmOverloads lets Java callers omit trailing arguments.
 */
package app.floating

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class FloatingIconDescriptionData @JvmOverloads constructor(
    val desc: CharSequence = "",
    @DrawableRes val drawableRes: Int = -1,
    val descContentDescription: CharSequence? = null
) : Parcelable
