/*
 * Builds the PIN entry screen that shows a visible number row. The stylist it creates starts from
 * the view model's PIN and writes each entered PIN back through setPinCode. A second callback
 * passes a chosen input type to selectPinInput. After the base view is inflated, the number list
 * gets an accessibility delegate, and once laid out, a one-shot listener resizes the row to fit
 * its buttons.
 */
package com.draratro.dtv.uilibrary.pininput.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.HorizontalGridView
import com.draratro.dtv.uilibrary.R
import com.draratro.dtv.uilibrary.accessibility.AccessibilityHelper
import com.draratro.dtv.uilibrary.utils.UiLog
import ui.numpad.NumpadConstants.createUnsetArray as createEmptyPinArray

/**
 * PIN input fragment that shows the normal on-screen number row.
 */
class PinInputNormalFragment : PinInputBaseFragment() {

    /**
     * Sizes the number row to fit the backspace, hidden and number buttons once it is laid out.
     */
    class ButtonWidthLayoutListener(
        private val listView: HorizontalGridView,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            UiLog.debug(TAG, "onGlobalLayout")

            val backspaceWidth = listView.findViewById<Button>(R.id.action_backspace).width
            val hiddenWidth = listView.findViewById<Button>(R.id.action_hidden).width
            // Every digit button is assumed to be as wide as numpad_0.
            val numbersWidth = listView.findViewById<Button>(R.id.numpad_0).width * NUMBER_BUTTON_COUNT

            // Width is the sum of the button widths, plus one spacing per gap between adjacent
            // children, plus padding. For example, 80 + 80 + 600 for the buttons, 12 children at
            // spacing 8 giving 88, and padding 16 + 16 add up to 880.
            listView.layoutParams.width =
                backspaceWidth + hiddenWidth + numbersWidth +
                        (listView.childCount - 1) * listView.horizontalSpacing +
                        listView.paddingStart + listView.paddingEnd
            listView.requestLayout()

            // Removed after the first pass so the requestLayout above does not trigger another
            // resize on every later layout.
            listView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    class PinInputAccessibilityDelegate(
        private val view: View?,
        private val listView: HorizontalGridView?,
    ) : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)

            val adapter = listView?.adapter
            if (adapter != null) {
                // The public constructor is used from API 30 on, and older releases use the obtain
                // factory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Reports the list as one row with one column per adapter item, not
                    // hierarchical.
                    info.collectionInfo = AccessibilityNodeInfo.CollectionInfo(
                        1, adapter.itemCount, false
                    )
                } else {
                    info.collectionInfo = AccessibilityNodeInfo.CollectionInfo.obtain(
                        1, adapter.itemCount, false
                    )
                }
            }
        }

        override fun onRequestSendAccessibilityEvent(
            host: ViewGroup,
            child: View,
            event: AccessibilityEvent,
        ): Boolean {
            // Focus events from any child carry the root view's description instead of the child's
            // own.
            if (AccessibilityEvent.TYPE_VIEW_FOCUSED == event.eventType) {
                event.contentDescription = view?.contentDescription
            }
            return super.onRequestSendAccessibilityEvent(host, child, event)
        }
    }

    override fun getButtonListId(): Int = R.id.numpad_list_normal

    override fun createGuidanceStylist(): PinInputNormalStylist =
        PinInputNormalStylist(
            getPinLength(),
            getViewModel().pinCode.value ?: createEmptyPinArray(getPinLength()),
            { getViewModel().setPinCode(it) },
            { selectPinInput(it) }
        )

    override fun onCreateGuidanceStylist(): GuidanceStylist = createGuidanceStylist()

    override fun buildAccessibilityText(view: View?, guidedAction: View?): String {
        // Right after a switch from hidden to normal input, the title is left out and only the
        // guide and action text are read.
        val text = if (getViewModel().isNormalPinInput) {
            null
        } else {
            AccessibilityHelper.getAccessibilityText(view?.findViewById<View>(R.id.guidance_title))
        }
        val guideText: CharSequence = resources.getText(R.string.pin_input_navigation_guide)
        // guidedAction must be a Button, and a null or other view fails this cast.
        val actionText = AccessibilityHelper.getAccessibilityText(guidedAction as Button)
        // With a title the result joins title, guide and action text in that order. Otherwise it
        // joins guide and action only.
        return text?.let { AccessibilityHelper.joinNonBlank(it, guideText) }
            ?.let { AccessibilityHelper.joinNonBlank(it, actionText) }
            ?: AccessibilityHelper.joinNonBlank(guideText, actionText)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        val listView = onCreateView?.findViewById<HorizontalGridView>(R.id.numpad_list_normal)
        // The delegate gets the root view so focus events can borrow its content description.
        listView?.setAccessibilityDelegate(PinInputAccessibilityDelegate(onCreateView, listView))

        return onCreateView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val listView = view.findViewById<HorizontalGridView>(R.id.numpad_list_normal)

        if (savedInstanceState == null) {
            // Position 1 is selected only on a fresh start, and after recreation from saved state
            // the selection is left alone.
            listView.selectedPosition = 1
        }

        val viewTreeObserver = listView.viewTreeObserver
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(ButtonWidthLayoutListener(listView))
        }
    }

    companion object {

        private const val TAG = "PinInputNormalFragment"

        private const val NUMBER_BUTTON_COUNT = 10

        @JvmStatic
        fun newInstance(bundle: Bundle?): PinInputNormalFragment {
            val fragment = PinInputNormalFragment()
            // A null bundle leaves the fragment's arguments unset.
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
