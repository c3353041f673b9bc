package com.draratro.dtv.uilibrary.pininput.ui

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.GuidanceStylist
import androidx.recyclerview.widget.RecyclerView
import com.draratro.dtv.uilibrary.R
import com.draratro.dtv.uilibrary.accessibility.AccessibilityHelper
import app.pin.NumpadAdapter
import app.pin.PinEntryAdapter as PinInputAdapter
import ui.numpad.holder.KeypadButtonData as PinInputButtonType
import com.draratro.dtv.uilibrary.utils.mirrorKeyCode
import ui.numpad.TextSpacer

/**
 * Guidance stylist that shows the entered PIN digits together with the normal number row.
 */
class PinInputNormalStylist(
    pinLength: Int,
    presetPinCode: IntArray,
    onPinEntered: (IntArray) -> Unit,
    onPinInputFragmentSelected: (PinInputType) -> Unit,
) : PinInputGuidedStepFragment(pinLength, presetPinCode, onPinEntered, onPinInputFragmentSelected) {
    override fun onProvideLayoutId(): Int = R.layout.numpad_fragment_normal

    private lateinit var normalButtonList: RecyclerView

    /**
     * Gives focus to the child at index 1 after the first layout, then removes itself so later
     * layouts do not move focus again.
     */
    class FocusFirstButtonListener(
        private val listView: RecyclerView,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val childView = listView.getChildAt(1)
            childView.focusable = View.FOCUSABLE
            childView.isFocusableInTouchMode = true
            childView.requestFocus()
            listView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    override fun getPinInputType(): PinInputType = PinInputType.PIN_INPUT_HIDDEN

    /**
     * Override this to handle wrap-around for D-Pad navigation in the
     * normal PIN mask input list when TalkBack is disabled.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, guidance: GuidanceStylist.Guidance): View {
        // The digit list adapter is attached only when the layout contains pin_input_list.
        val view = super.onCreateView(inflater, container, guidance)

        rootView?.let { root ->
            val digitInputList = root.findViewById<RecyclerView>(R.id.pin_input_list)
            if (digitInputList != null) {
                digitInputList.attachAdapter()
            }

            // keepFocusInList and onKeyPress read this list, so it must be assigned here.
            normalButtonList = root.findViewById(R.id.numpad_list_normal)

            normalButtonList.apply {
                adapter = NumpadAdapter(::onPinInput)
                viewTreeObserver.addOnGlobalLayoutListener(FocusFirstButtonListener(this))
            }

            // Only a PinInputContainer root forwards number keys and D-Pad presses to this
            // stylist.
            if (root is PinInputContainer) {
                root.setPinNumberListener(::onPinInput)
                root.setDpadNavigationListener(::onKeyPress)
            }
        }

        val focusContainer = view.findViewById<BrowseFrameLayout>(R.id.number_row_focus_container)
        // While the number row holds focus, focus search returns the current view, so D-Pad
        // presses never move focus out of the row.
        focusContainer?.onFocusSearchListener =
            BrowseFrameLayout.OnFocusSearchListener { focused, direction ->
                keepFocusInList(focused, direction)
            }

        return view
    }

    private fun handleWrapAround(
        layoutManager: RecyclerView.LayoutManager,
        keyCode: Int,
        focusedViewPos: Int,
        listEndPos: Int,
        isRtlLayout: Boolean,
    ): Boolean {
        // Key codes are mirrored so that in RTL layouts the left/right roles swap. Returning true
        // consumes the key press.
        return if (focusedViewPos == listEndPos && keyCode == mirrorKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT, isRtlLayout)) {
            // if pressing DPAD Right from the last of the normal PIN mask input, jumps to the first button
            // in the normal PIN mask input
            layoutManager.scrollToPosition(0)
            true
        } else if (focusedViewPos == 0 && keyCode == mirrorKeyCode(KeyEvent.KEYCODE_DPAD_LEFT, isRtlLayout)) {
            // if pressing DPAD Left from the first of the normal PIN mask input, jumps to the last button
            // in the normal PIN mask input
            layoutManager.scrollToPosition(listEndPos)
            true
        } else {
            false
        }
    }

    /**
     * Keeps the focus on the currently focused view while the normal PIN mask input has focus.
     */
    private fun keepFocusInList(focused: View, direction: Int): View? =
        if (normalButtonList.hasFocus()) {
            focused
        } else {
            // let the default focus search decide in this case
            null
        }

    private fun onKeyPress(keyCode: Int): Boolean {
        val layoutManager = normalButtonList.layoutManager
        val focusedChild = layoutManager?.focusedChild
        // Wrap-around applies only with TalkBack off and a focused child; otherwise false lets the
        // key press take its normal path.
        return if (!AccessibilityHelper.isTalkBackEnabled(normalButtonList.context) &&
            layoutManager != null &&
            focusedChild != null
        ) {
            val listEndPos = layoutManager.itemCount - 1
            val focusedViewPos = layoutManager.getPosition(focusedChild)
            val isRtlLayout = normalButtonList.layoutDirection == View.LAYOUT_DIRECTION_RTL
            handleWrapAround(layoutManager, keyCode, focusedViewPos, listEndPos, isRtlLayout)
        } else {
            false
        }
    }

    private fun onPinInput(type: PinInputButtonType, value: Int) {
        // Input is ignored while no digit list exists.
        recyclerView?.let { pinEntryList ->
            when (type) {
                PinInputButtonType.NUMBER -> {
                    // The current text is announced before the trailing space is toggled, so
                    // consecutive announcements alternate between two forms.
                    pinEntryList.announceForAccessibility(asteriskText)
                    asteriskText = TextSpacer.toggleTrailingSpace(asteriskText)
                    (pinEntryList.adapter as PinInputAdapter).appendDigit(value)
                }

                PinInputButtonType.HIDDEN -> notifyPinInputSelected()
                PinInputButtonType.BACKSPACE -> deleteLastDigit()
                else -> Unit
            }
        }
    }
}
