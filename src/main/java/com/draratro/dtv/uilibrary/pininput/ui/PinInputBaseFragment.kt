/*
 * Base for the PIN input screens that reads its setup from the fragment arguments and configures
 * the view once it is created. PIN length, transparency and background color are each read lazily
 * from the arguments, with a default when absent. The view model comes from the activity, so it is
 * the same instance PinInputActivity observes. Once the view exists, the actions panel is hidden
 * and made unfocusable, accessibility events from children count as user interaction, keypad items
 * get horizontal spacing, and an optional background color is applied. The theme depends on
 * transparency.
 */
package com.draratro.dtv.uilibrary.pininput.ui

import app.evsavex.UxTileLayoutResolver

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

import androidx.fragment.app.createViewModelLazy
import androidx.leanback.R
import androidx.leanback.widget.GuidanceStylist
import androidx.recyclerview.widget.RecyclerView

import com.draratro.dtv.uilibrary.ui.BaseDialogFragment
import com.draratro.dtv.uilibrary.ui.GuidanceStylistBase2

/**
 * This is the base fragment for the PIN input screens.
 */
abstract class PinInputBaseFragment : BaseDialogFragment() {

    private var themeRequested = false

    /**
     * Built from the activity's store and default factory rather than the fragment's, so every PIN
     * fragment shares the activity's PinInputViewModel, including its inactivity configuration.
     */
    private val viewModelLazy = createViewModelLazy(
        PinInputViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
    )

    /**
     * Falls back to 4 when arguments are missing or lack the key; PinInputActivity only passes
     * lengths from 1 to 12.
     */
    private val pinLengthLazy = lazy {
        arguments?.getInt("com.draratro.dtv.uilibrary.const.pin_length", 4) ?: 4
    }

    private val transparentLazy = lazy {
        arguments?.getBoolean("com.draratro.dtv.uilibrary.const.transparent", false) ?: false
    }

    /**
     * -1 means no background; any other value is used in onViewCreated as a color resource id.
     */
    private val alphaLazy = lazy {
        arguments?.getInt("com.draratro.dtv.uilibrary.const.alpha", -1) ?: -1
    }

    override fun hasActions(): Boolean = themeRequested

    /**
     * Does nothing unless the guidance stylist is a PinInputGuidedStepFragment.
     */
    fun clearEnteredPin() {
        (guidanceStylist as? PinInputGuidedStepFragment)?.resetPinInput()
    }

    fun getPinLength(): Int = pinLengthLazy.value

    fun getAlphaValue(): Int = alphaLazy.value

    fun isTransparent(): Boolean = transparentLazy.value

    fun getViewModel(): PinInputViewModel = viewModelLazy.value

    /** The stylist that onCreateGuidanceStylist made: the guidance panel with the PIN entry. */
    open fun getStylist(): GuidanceStylistBase2 = guidanceStylist as GuidanceStylistBase2

    override fun createGuidanceStylist(): GuidanceStylistBase2 = getStylist()

    /** The list of the screen's buttons, which BaseDialogFragment announces as its actions. */
    open fun getButtonListId(): Int = super.actionsListId

    /**
     * Routes the base class's action list id through getButtonListId, so a subclass can point it
     * at another list by overriding that method.
     */
    override val actionsListId: Int
        get() = getButtonListId()

    /**
     * Hands the chosen type to the shared view model.
     */
    fun selectPinInput(supportedPinInput: PinInputType) {
        getViewModel().setSupportedPinInput(supportedPinInput)
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance =
        guidanceData.toGuidance(resources)

    /**
     * A transparent PIN input resolves its theme with [UxTileLayoutResolver.layoutResId] from
     * [hasActions] and [isActionsListStyle]; otherwise the default PIN input theme is used.
     */
    override fun onProvideTheme(): Int {
        if (isTransparent()) {
            return UxTileLayoutResolver.layoutResId(
                requireContext(),
                hasActions(),
                isActionsListStyle
            )
        }
        return com.obratia.bravialounge.R.style.pin_input_theme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The leanback actions panel is made unfocusable and removed from layout, so only the
        // guidance side with the PIN entry is shown.
        view.findViewById<View>(R.id.action_fragment).setFocusable(View.NOT_FOCUSABLE)
        view.findViewById<View>(R.id.action_fragment_root).visibility =
            View.GONE
        // Every accessibility event a child sends is reported to the inactivity configuration as
        // user interaction, much like onUserInteraction in the activity; the event still goes on
        // through super.
        view.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
            override fun onRequestSendAccessibilityEvent(
                host: ViewGroup,
                child: View,
                event: AccessibilityEvent
            ): Boolean {
                val config = getViewModel().configuration
                config?.onUserInteraction()
                return super.onRequestSendAccessibilityEvent(host, child, event)
            }
        })

        // Add item spacing to keypad layout
        val keyPadRecyclerView = view.findViewById<RecyclerView>(com.obratia.bravialounge.R.id.keypad_list)
        val spacing = keyPadRecyclerView.resources.getDimension(com.obratia.bravialounge.R.dimen.keypad_item_spacing).toInt()
        // Each item gets the spacing on both sides, so neighbouring keys end up twice the spacing
        // apart: a spacing of 8 px gives 16 px between keys.
        keyPadRecyclerView.addItemDecoration(SpacingItemDecoration(spacing))

        // If the 'alpha' argument holds a color resource, it is used as the background of the pin layout.
        val colorValue = getAlphaValue()
        if (colorValue != -1) {
            // Resolves the color resource against the current theme; getAlphaValue returns the
            // cached lazy value, which equals colorValue.
            view.setBackgroundColor(resources.getColor(getAlphaValue(), context?.theme))
        }
    }

    private class SpacingItemDecoration(private val spacing: Int) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only horizontal offsets are set; top and bottom stay 0.
            outRect.right = spacing
            outRect.left = spacing
        }
    }
}
