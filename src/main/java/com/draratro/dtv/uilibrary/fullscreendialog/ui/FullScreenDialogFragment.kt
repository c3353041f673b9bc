/*
 * Builds a full-screen leanback guided dialog from guidanceData and hands the user's choice to a
 * FullScreenViewModel shared with the hosting activity. The base fragment calls onCreateGuidance
 * and onCreateActions to turn guidanceData into the header and the action rows. A click wraps the
 * chosen GuidedAction in ActionData and passes it to the view model, so results travel through
 * that shared model rather than a callback. Accessibility events from child views are reported to
 * the model's configuration as user interaction.
 */
package com.draratro.dtv.uilibrary.fullscreendialog.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.draratro.dtv.uilibrary.fullscreendialog.FullScreenViewModel
import guidance.ActionData

class FullScreenDialogFragment : FullScreenGuidanceFragment() {

    /**
     * Scoped to the activity, so the activity and any fragment that gets FullScreenViewModel the
     * same way share this one instance; that sharing is how a click reaches the caller.
     */
    internal val viewModel: FullScreenViewModel by activityViewModels()

    companion object {

        /**
         * Creates a new instance of FullScreenDialogFragment.
         *
         * @param args Bundle
         * @return FullScreenDialogFragment
         */
        fun newInstance(args: Bundle?): FullScreenDialogFragment {
            val fragment = FullScreenDialogFragment()
            if (args != null) {
                fragment.arguments = args
            }
            return fragment
        }

        @JvmStatic
        @VisibleForTesting fun prepareForTesting() {
            /* no-op */
        }
    }

    /**
     * @see FullScreenGuidanceFragment.onCreateActions
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Rows are added in guidedActions order, so list positions match the source list one to
        // one.
        guidanceData.guidedActions.forEach {
            actions.add(with(ActionData) { it.toGuidedAction(requireContext()) })
        }
    }

    /**
     * @see FullScreenGuidanceFragment.onCreateGuidance
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return guidanceData.toGuidance(resources)
    }

    /**
     * On the GuidedAction tap/select
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        // Only publishes the choice; this method does not close the dialog.
        viewModel.setItem(ActionData(action))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setAccessibilityDelegate(
                object : View.AccessibilityDelegate() {
                    override fun onRequestSendAccessibilityEvent(
                            host: ViewGroup,
                            child: View,
                            event: AccessibilityEvent
                    ): Boolean {

                        // Every accessibility event a child asks to send, such as a focus change
                        // under TalkBack, counts as user interaction; with a null configuration
                        // nothing is reported, and the super call still decides whether the event
                        // is sent.
                        viewModel.configuration?.onUserInteraction()
                        return super.onRequestSendAccessibilityEvent(host, child, event)
                    }
                })
    }
}
