/*
 * Holds a GuidedAction's id, title and description as a Parcelable value, and rebuilds from it a
 * read-only GuidedAction with a multiline description.
 */
package guidance

import android.content.Context
import android.os.Parcelable
import androidx.leanback.widget.GuidedAction
import kotlinx.parcelize.Parcelize

@Parcelize
class ActionData @JvmOverloads constructor(
        val id: Long,
        val title: CharSequence?,
        val description: CharSequence? = null
) : Parcelable {
    constructor(action: GuidedAction) : this(action.id, action.title, action.description)

    override fun toString(): String =
            "DataAction[id=$id, title=$title, description=$description]"

    companion object {
        /**
         * This is an extension inside the companion, so callers must import it. Any other settings
         * of the source GuidedAction are lost in the round trip.
         */
        fun ActionData.toGuidedAction(context: Context) =
                GuidedAction.Builder(context)
                        .id(id)
                        .title(title)
                        .description(description)
                        .multilineDescription(true)
                        .editable(false)
                        .build()
    }
}
