/*
 * Extends leanback's GuidedAction with separate content descriptions for its title and for its
 * description. A nested builder sets them, as text or as string resources, on top of the base
 * builder's settings, and build copies everything onto a new action.
 */
package guidance

import android.content.Context
import androidx.annotation.StringRes
import androidx.leanback.widget.GuidedAction

class DescribedGuidedAction : GuidedAction() {
    var titleContentDescription: CharSequence? = null
    var descriptionContentDescription: CharSequence? = null

    class DescribedGuidedActionBuilder(context: Context) : BuilderBase<DescribedGuidedActionBuilder?>(context) {
        var titleContentDescription: CharSequence? = null
        var descriptionContentDescription: CharSequence? = null

        /**
         * applyValues copies the base builder's settings first. The two descriptions are set
         * afterwards and stay null if they were never given.
         */
        fun build(): DescribedGuidedAction {
            val action = DescribedGuidedAction()
            applyValues(action)
            action.titleContentDescription = titleContentDescription
            action.descriptionContentDescription = descriptionContentDescription
            return action
        }

        /**
         * The string is looked up at once through the builder's context, and the resulting text is
         * stored.
         */
        fun descriptionContentDescriptionRes(@StringRes resourceId: Int): DescribedGuidedActionBuilder = apply { descriptionContentDescription(context.getString(resourceId)) }
        fun descriptionContentDescription(contentDescription: CharSequence): DescribedGuidedActionBuilder = apply { descriptionContentDescription = contentDescription}
        fun titleContentDescriptionRes(@StringRes resourceId: Int): DescribedGuidedActionBuilder = apply { titleContentDescription(context.getString(resourceId)) }
        fun titleContentDescription(contentDescription: CharSequence): DescribedGuidedActionBuilder = apply { titleContentDescription = contentDescription }
    }
}
