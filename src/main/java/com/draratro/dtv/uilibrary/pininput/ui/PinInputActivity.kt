package com.draratro.dtv.uilibrary.pininput.ui

import com.obratia.bravialounge.R
import guidance.ParcelableGuidance

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment

import com.draratro.dtv.uilibrary.accessibility.AccessibilityHelper
import com.draratro.dtv.uilibrary.utils.InactivityTimeoutConfiguration

/**
 * A base activity for PIN input. Displays either a normal or a hidden PIN input.
 */
abstract class PinInputActivity : FragmentActivity() {

    private val viewModel by viewModels<PinInputViewModel>()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Called when a complete PIN is entered by user. Use this callback to verify the entered PIN.
     * If the entered PIN is wrong, use [clearCurrentPin] to clear the entered PIN.
     */
    abstract fun onPinCodeEntered(pinCode: IntArray)

    /**
     * Returns the title to be shown for the Input PIN screen.
     */
    open fun getScreenTitle(): String = getString(R.string.pin_input_screen_title)

    /**
     * Called when the view model requests the PIN input to be dismissed. Default implementation
     * finishes the activity.
     */
    open fun onPinInputDismissed() = finish()

    /**
     * Called on back press while the normal PIN input is shown.
     * Default implementation finishes the activity.
     */
    open fun closeScreen() = finish()

    /**
     * Back on the normal input closes the screen. On any other PinInputFragment it switches to the
     * normal input instead of popping the fragment.
     */
    override fun onBackPressed() {
        val fragment = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(supportFragmentManager)
        if (fragment is PinInputNormalFragment) {
            closeScreen()
        } else if (fragment is PinInputFragment) {
            fragment.showNormalInput()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The color resource used for the PIN input background. If it is -1 (default),
     * no background color is set.
     */
    @ColorRes
    open fun getAlpha(): Int = -1

    /**
     * Returns true if the PIN input uses a transparent theme.
     */
    open fun isTransparent(): Boolean = false

    /**
     * Returns length of the PIN. Must be from 1 to 12.
     */
    open fun getPinLength(): Int = 4

    /**
     * Called with true when the hidden input fragment is added, and with false for other input
     * types.
     */
    open fun onInputVisibilityChanged(isHidden: Boolean) = Unit

    /**
     * Returns the inactivity timeout in milliseconds used for the PIN input.
     */
    open fun getDelayMillis(): Long = resources.getInteger(R.integer.pin_input_timeout).toLong()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = " "
        window.decorView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        // Wait 1 sec after pin entered (if accessibility is on)
        viewModel.pinCode.observe(this) { pinCode: IntArray ->
            if (!pinCode.contains(-1)) {
                // onStop removes this pending callback, so a PIN completed just before stopping is
                // not reported.
                handler.postDelayed(
                    { onPinCodeEntered(pinCode) },
                    if (AccessibilityHelper.isAnyAccessibilityEnabled(this)) ACCESSIBILITY_DELAY else 0
                )
            }
        }

        val config = InactivityTimeoutConfiguration(getDelayMillis())
        viewModel.setConfiguration(config)
        viewModel.visible.observe(this) { onPinInputDismissed() }

        val guidanceData = getScreenTitle()
        val pinLength = getPinLength()
        // Checked before any fragment is created. For example, 0 or 13 throws here.
        if (pinLength !in 1..12) {
            throw IllegalArgumentException("Invalid PIN length! PIN must be from 1 to 12 digits")
        }
        val isTransparent = isTransparent()
        val alpha = getAlpha()

        // These keys must match the ones PinInputBaseFragment reads. Its defaults (length 4, not
        // transparent, alpha -1) apply when a key is absent.
        val pinInputArguments = Bundle().apply {
            putParcelable("com.draratro.dtv.uilibrary.const.guidance_data", ParcelableGuidance(guidanceData))
            putInt("com.draratro.dtv.uilibrary.const.pin_length", pinLength)
            putBoolean("com.draratro.dtv.uilibrary.const.transparent", isTransparent)
            putInt("com.draratro.dtv.uilibrary.const.alpha", alpha)
        }
        // Each emission adds a new fragment on top of the current one, which is why onBackPressed
        // can return to the normal input.
        viewModel.pinInputType.observe(this) { pinInputType: PinInputType ->
            GuidedStepSupportFragment.add(
                supportFragmentManager,
                pinInputType.getPinInputFragment(pinInputArguments),
                android.R.id.content
            )
            onInputVisibilityChanged(pinInputType === PinInputType.PIN_INPUT_HIDDEN)
        }

        // After recreation the fragment manager restores the root fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            GuidedStepSupportFragment.addAsRoot(this, createPinInputFragment(pinInputArguments), android.R.id.content)
        }
    }

    /**
     * Creates the root PIN input fragment from the given arguments. Default implementation
     * creates the normal PIN input.
     */
    open fun createPinInputFragment(data: Bundle): PinInputBaseFragment =
        PinInputType.PIN_INPUT_NORMAL.getPinInputFragment(data)

    override fun onStop() {
        // Drops any delayed onPinCodeEntered call.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onUserInteraction() {
        // configuration stays null until onCreate sets it, so earlier interactions are ignored.
        viewModel.configuration?.onUserInteraction()
    }

    fun clearCurrentPin() {
        val fragment = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(supportFragmentManager)
            // This is a no-op when the current fragment is not a PinInputBaseFragment.
            as? PinInputBaseFragment ?: return
        fragment.clearEnteredPin()
    }

    companion object {
        private const val ACCESSIBILITY_DELAY = 1000L
    }
}
