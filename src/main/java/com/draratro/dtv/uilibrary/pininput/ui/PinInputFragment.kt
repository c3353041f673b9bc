/*
 * Builds a PIN entry screen on top of PinInputBaseFragment by supplying a lazily created
 * PinInputStylist, seeded from the view model's current pin code, which writes each entered code
 * back to the view model and forwards input type changes to selectPinInput. The same stylist
 * instance is also returned as the guidance stylist, so guidance rendering and numpad handling
 * share one object and its state. For accessibility, the spoken text joins the guidance title with
 * two string resources, and announceGuidanceTitle uses that text to set initial focus on the
 * numpad background.
 */
package com.draratro.dtv.uilibrary.pininput.ui

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.GuidanceStylist
import com.draratro.dtv.uilibrary.accessibility.AccessibilityHelper
import ui.numpad.NumpadConstants
import res.R

/**
 * Fragment for PIN code input. Extends [PinInputBaseFragment] and provides glue/stylist
 * for guidance, numpad, and accessibility.
 */
class PinInputFragment : PinInputBaseFragment() {

    /**
     * getPinLength and the view model's pin code are read once, on first access; later changes to
     * the view model do not reach presetPinCode.
     */
    private val pinInputStylist by lazy {
        val pinLength = getPinLength()
        // When the view model holds no code yet, an unset array sized to the pin length is used
        // instead.
        val initialCode = getViewModel().pinCode.value ?: NumpadConstants.createUnsetArray(getPinLength())
        PinInputStylist(
            pinLength = pinLength,
            presetPinCode = initialCode,
            onPinEntered = { code -> getViewModel().setPinCode(code) },
            onPinInputFragmentSelected = { type -> selectPinInput(type) },
        )
    }

    override fun getStylist(): PinInputStylist {
        return pinInputStylist
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return getStylist()
    }

    override fun buildAccessibilityText(guidedStepRootView: View?, primaryActionView: View?): String {
        val accessibilityHelper = AccessibilityHelper
        val result = accessibilityHelper.getAccessibilityText(
            guidedStepRootView?.findViewById<View>(R.id.j)
        )
        // The nested joins give, in order: title view text, then R.string.j, then R.string.i.
        return accessibilityHelper.joinNonBlank(
            accessibilityHelper.joinNonBlank(result, resources.getText(R.string.j)),
            resources.getText(R.string.i),
        )
    }

    override fun announceGuidanceTitle() {
        val root = requireView()
        val numPadBackground = root.findViewById<View>(R.id.t)
        val accessibilityHelper = this.accessibilityHelper
        accessibilityHelper.initialFocusAndAnnounce(
            root,
            numPadBackground,
            buildAccessibilityText(root, null),
        )
        val context = requireContext()
        val ah = AccessibilityHelper
        // Focus is marked pending only when TalkBack is on and no other kind of accessibility
        // service is.
        if (ah.isTalkBackEnabled(context) && !ah.isNonTalkBackServiceEnabled(context)) {
            accessibilityHelper.setFocusPending(true)
        }
    }

    fun showNormalInput() {
        // The switch is requested only when the stylist reports that it is not already in normal
        // input.
        if (!pinInputStylist.isNormalInput()) {
            selectPinInput(PinInputType.PIN_INPUT_NORMAL)
        }
    }

    companion object {
        /**
         * Create a new instance of PinInputFragment with optional arguments.
         * @param args Optional arguments bundle.
         * @return A new PinInputFragment instance.
         */
        @JvmStatic
        fun newInstance(args: Bundle?): PinInputFragment {
            val fragment = PinInputFragment()
            // A null bundle leaves the fragment's arguments unset.
            args?.let { fragment.arguments = it }
            return fragment
        }
    }
}
