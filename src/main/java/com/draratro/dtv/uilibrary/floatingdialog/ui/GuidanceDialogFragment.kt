package com.draratro.dtv.uilibrary.floatingdialog.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.createViewModelLazy
import app.floating.FloatingAction
import app.floating.FloatingData
import app.floating.FloatingGuidance

/**
 * [BaseFloatingDialogFragment] that shows the Guidance data passed in its arguments.
 */
internal open class GuidanceDialogFragment : BaseFloatingDialogFragment() {
    /**
     * Guidance ViewModel that has the data.
     */
    private val guidanceViewModel: GuidanceViewModel by createViewModelLazy(GuidanceViewModel::class, {requireActivity().viewModelStore}, {requireActivity().defaultViewModelProviderFactory})

    /**
     * Lazily retrieves Guidance data from arguments.
     */
    private val guidanceData: FloatingData by lazy {
        // Missing arguments or a missing key fall back to data that carries only this title, so
        // the dialog still shows something.
        arguments?.getParcelable<FloatingData>("com.draratro.dtv.uilibrary.const.guidance_data") ?: FloatingData(title = "No Guidance data was found.")
    }

    @VisibleForTesting
    internal companion object {
        @VisibleForTesting
        fun clearForTesting() {

        }
    }

    /**
     * Returns -1 both when arguments are null and when the key is absent.
     */
    override fun getPreferredFocusIndex(): Int {
        // The default value is -1.
        return arguments?.getInt("com.draratro.dtv.uilibrary.const.guidance_actions_initial_position", -1) ?: -1
    }

    override fun onActionClicked(action: FloatingAction) {
        // When an action is clicked, notify the view model and dismiss the dialog.
        viewModel.setItem(action.toDataAction())
        // The view model is scoped to the activity, so the chosen item stays readable after this
        // fragment is dismissed.
        dismiss()
    }

    override fun onDismissRequested() {
        // The dialog is being canceled by the user. We'll clean up and dismiss the dialog.
        viewModel.setItem(null)
        // A null item records that no action was chosen before the dialog closes.
        dismiss()
    }

    override fun createGuidance(savedInstanceState: Bundle?): FloatingGuidance {
        return FloatingGuidance(guidanceData.title, iconDescriptions = guidanceData.iconDescriptions)
    }

    override fun onCreateActions(actions: MutableList<FloatingAction>, savedInstanceState: Bundle?) {
        actions.addAll(guidanceData.actions.map {
            FloatingAction(it)
        })
    }

    @VisibleForTesting
    internal val viewModel: GuidanceViewModel
        get() = guidanceViewModel

    /**
     * Reading guidanceData here forces the lazy argument lookup, including the fallback.
     */
    override fun getTheme(): Int = guidanceData.theme

    /**
     * Used to update the InactivityTimer with user interactions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Accessibility events from child views pass through this delegate, so focus moves made by
        // accessibility services also reset the inactivity timer. Any delegate already set on the
        // view is replaced.
        view.accessibilityDelegate = object: View.AccessibilityDelegate() {
            override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
                // Skipped when no timer exists.
                viewModel.configuration?.onUserInteraction()
                return super.onRequestSendAccessibilityEvent(host, child, event)
            }
        }
    }
}
