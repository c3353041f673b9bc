/*
 * Keeps the texts and icon of a leanback guidance panel, plus a list of actions, as a Parcelable
 * value, and turns it into a GuidanceStylist.Guidance.
 */
package guidance

import android.content.res.Resources
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.leanback.widget.GuidanceStylist
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelableGuidance(
        val title: CharSequence = "",
        val description: CharSequence = "",
        val subtext: CharSequence = "",
        @DrawableRes val iconResourceId: Int = -1,
        val iconContentDescription: String = "",
        val guidedActions: List<ActionData> = emptyList(),
) : Parcelable {
    fun toGuidance(resources: Resources): GuidanceStylist.Guidance {
        // Only positive ids load a drawable, so the default of -1, or 0, gives no icon. The
        // actions and the icon content description are not passed on.
        val icon = if(iconResourceId > 0) {
            ResourcesCompat.getDrawable(resources, iconResourceId, null)
        } else {
            null
        }

        return GuidanceStylist.Guidance(title.toString(), description.toString(), subtext.toString(), icon)
    }
}
