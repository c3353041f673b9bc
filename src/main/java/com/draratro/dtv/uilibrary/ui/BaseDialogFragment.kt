/*
 * Serves as the base for leanback guided-step dialogs that read their guidance, initial selection
 * and list style from fragment arguments and handle accessibility announcements. onViewCreated
 * applies the initial selection, the icon description and the container description, then installs
 * a child-laid-out listener on the actions grid and a one-shot global layout listener. The child
 * listener focuses and announces the selected row and hides the others from accessibility. After
 * the first global layout the child listener is removed, and if no rows were laid out the title is
 * announced instead. Subclasses supply the guidance stylist.
 */
package com.draratro.dtv.uilibrary.ui

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.GuidedActionsStylist
import com.draratro.dtv.uilibrary.accessibility.AccessibilityHelper
import com.draratro.dtv.uilibrary.accessibility.AccessibilityOpenHandler
import com.draratro.dtv.uilibrary.utils.UiLog
import guidance.ParcelableGuidance
import res.R

abstract class BaseDialogFragment : GuidedStepSupportFragment() {
    /**
     * One instance per fragment, shared by the row listener, the title announcement and onDestroy.
     */
    internal val accessibilityHelper: AccessibilityOpenHandler = AccessibilityOpenHandler()

    /**
     * Read once on first access; missing arguments or a missing parcelable yield a placeholder
     * guidance, so callers never see null.
     */
    protected val guidanceData: ParcelableGuidance by lazy {
        arguments?.getParcelable<ParcelableGuidance>("com.draratro.dtv.uilibrary.const.guidance_data")
            ?: ParcelableGuidance("No Guidance data was found.")
    }

    /**
     * Gives -1 when absent, which onViewCreated treats as keeping the default selection.
     */
    private val initialPosition: Int
        get() = arguments?.getInt("com.draratro.dtv.uilibrary.const.guidance_actions_initial_position", -1) ?: -1

    open val actionsListId: Int
        /**
         * Gives guidedactions_list when isActionsListStyle is true, otherwise guidedactions_list2;
         * onViewCreated and setupChildLaidOutListener both find the grid through this id.
         */
        @IdRes get() = when {
            isActionsListStyle -> androidx.leanback.R.id.guidedactions_list
            else -> androidx.leanback.R.id.guidedactions_list2
        }

    /**
     * Defaults to false when the flag or the arguments are missing, which selects
     * guidedactions_list2.
     */
    open val isActionsListStyle: Boolean
        get() = arguments?.getBoolean("com.draratro.dtv.uilibrary.const.guidance_actions_list_style") ?: false

    abstract fun createGuidanceStylist(): GuidanceStylistBase2

    open fun hasActions(): Boolean {
        return !guidanceData.guidedActions.isEmpty()
    }

    /**
     * Does nothing when the view does not exist yet or has no guidance_icon.
     */
    fun setIconDescription(iconContentDescription: String) =
        view?.findViewById<ImageView>(R.id.guidance_icon)
            ?.let { it.contentDescription = iconContentDescription }

    /**
     * Gathers texts in a fixed order: logo, title, description, icon, breadcrumb, notes and end
     * message from container, then the action title and description from actionView; a null
     * container or actionView passes null for those entries.
     */
    open fun buildAccessibilityText(container: View?, actionView: View?): String {
        val texts = listOf(
            AccessibilityHelper.getAccessibilityText(container?.findViewById<View>(R.id.guidance_logo)),
            AccessibilityHelper.getAccessibilityText(container?.findViewById<View>(R.id.guidance_title)),
            AccessibilityHelper.getAccessibilityText(container?.findViewById<View>(R.id.guidance_description)),
            AccessibilityHelper.getAccessibilityText(container?.findViewById<View>(R.id.guidance_icon)),
            AccessibilityHelper.getAccessibilityText(container?.findViewById<View>(R.id.guidance_breadcrumb)),
            AccessibilityHelper.getAccessibilityText(container?.findViewById<View>(R.id.guidance_notes)),
            AccessibilityHelper.getAccessibilityText(container?.findViewById<View>(R.id.action_end_message)),
            AccessibilityHelper.getAccessibilityText(actionView?.findViewById<View>(androidx.leanback.R.id.guidedactions_item_title)),
            AccessibilityHelper.getAccessibilityText(actionView?.findViewById<View>(androidx.leanback.R.id.guidedactions_item_description))
        )
        // Joins the texts from left to right
        return with(AccessibilityHelper) {
            // The list always has nine entries, so the first two seed the fold and the other seven
            // are joined left to right, giving ((t0 j t1) j t2) … j t8.
            texts.drop(2).fold(texts[0].joinNonBlank(texts[1])) { acc, text -> acc.joinNonBlank(text) }
        }
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        // The stylist gets the same list-style flag that actionsListId uses.
        return CustomActionsStylist(isActionsListStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UiLog.debug(TAG, "onViewCreated")
        // Runs only on a fresh creation, so a restored selection is not overwritten; -1 or any
        // other negative value leaves the selection alone.
        if (savedInstanceState == null && initialPosition >= 0) {
            selectedActionPosition = initialPosition
        }
        if (guidanceData.iconContentDescription.isNotBlank()) {
            setIconDescription(guidanceData.iconContentDescription)
        }
        val listId = actionsListId
        // Always true with the default actionsListId; an override that returns another id skips
        // the container description.
        if (listId == androidx.leanback.R.id.guidedactions_list || listId == androidx.leanback.R.id.guidedactions_list2) {
            applyContentDescription(buildAccessibilityText(view, null))
        }
        val actionsList = view.findViewById<BaseGridView>(actionsListId)
        // Must be installed before the first global layout, because GlobalLayoutListener clears it
        // then; rows are therefore announced only during the initial layout.
        setupChildLaidOutListener()
        actionsList.viewTreeObserver?.addOnGlobalLayoutListener(GlobalLayoutListener(actionsList, this))
    }

    /**
     * Prefers guidance_container and falls back to guidance_description_container; does nothing if
     * the view or the target is missing.
     */
    private fun applyContentDescription(contentDescription: String) {
        val targetId = when {
            view?.findViewById<View>(R.id.guidance_container) != null -> R.id.guidance_container
            else -> R.id.guidance_description_container
        }
        view?.findViewById<View>(targetId)?.contentDescription = contentDescription
    }

    override fun onDestroy() {
        accessibilityHelper.clearSavedState()
        super.onDestroy()
    }

    protected open fun setupChildLaidOutListener() {
        requireView().run {
            val actionsList = findViewById<BaseGridView>(actionsListId)
            // The row at the grid's current selectedPosition, which the initial position may have
            // set, is focused and announced with the guidance texts plus its own title and
            // description; each other row goes to hideOtherViewsFromAccessibility.
            actionsList.setOnChildLaidOutListener { _, view, position, _ ->
                if (position == actionsList.selectedPosition) {
                    accessibilityHelper.initialFocusAndAnnounce(
                        this,
                        view,
                        buildAccessibilityText(this, view)
                    )
                } else accessibilityHelper.hideOtherViewsFromAccessibility(view, null)
            }
        }
    }

    /**
     * Focuses the title and announces only the guidance texts, since no action view is passed.
     */
    protected open fun announceGuidanceTitle() {
        requireView().run {
            val title = findViewById<View>(R.id.guidance_title)
            accessibilityHelper.initialFocusAndAnnounce(
                this,
                title,
                buildAccessibilityText(this, null)
            )
        }
    }

    /**
     * Runs once, on the first global layout after onViewCreated, then unregisters itself.
     */
    class GlobalLayoutListener(
        private val view: BaseGridView,
        private val fragment: BaseDialogFragment,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            UiLog.debug(TAG, "onGlobalLayout")
            val layoutManager = view.layoutManager
            // Detaches the row listener so that later layouts do not announce rows again.
            view.setOnChildLaidOutListener(null)
            // Zero children means no row was announced, so the title is announced instead; a null
            // layoutManager compares as not zero and announces nothing.
            if (layoutManager?.childCount == 0) {
                fragment.announceGuidanceTitle()
            }
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    companion object {
        private const val TAG = "BaseDialogFragment"
    }
}
