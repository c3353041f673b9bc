/*
 * Guidance stylist for a PIN layout whose subclass binds a PinEntryAdapter to its RecyclerView
 * with attachAdapter. That call stores the view so resetPinInput and deleteLastDigit can reach the
 * adapter; before it they do nothing. onCreateView loads the asterisk and delete texts, so those
 * lateinit fields can be read only after it. onPinEntered goes to the adapter;
 * onPinInputFragmentSelected is called from notifyPinInputSelected.
 */
package com.draratro.dtv.uilibrary.pininput.ui

import com.obratia.bravialounge.R
import app.pin.PinEntryAdapter
import ui.numpad.TextSpacer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.leanback.widget.GuidanceStylist
import androidx.recyclerview.widget.RecyclerView

import com.draratro.dtv.uilibrary.ui.GuidanceStylistBase

abstract class PinInputGuidedStepFragment(
    private val pinLength: Int,
    private val presetPinCode: IntArray,
    private val onPinEntered: (IntArray) -> Unit,
    private val onPinInputFragmentSelected: (PinInputType) -> Unit
) : GuidanceStylistBase() {

    protected lateinit var asteriskText: CharSequence
    protected lateinit var accessibilityTextDelete: CharSequence
    protected var recyclerView: RecyclerView? = null

    abstract fun getPinInputType(): PinInputType

    // The PIN layouts show no icon and no logo.
    override fun updateIconState(hasIcon: Boolean) = Unit

    override fun getLogoResId(): Int = 0

    override fun onDetach() = Unit

    fun resetPinInput() {
        (recyclerView?.adapter as? PinEntryAdapter)?.resetPin()
    }

    fun notifyPinInputSelected() {
        onPinInputFragmentSelected(getPinInputType())
    }

    /**
     * Returns true only when the adapter reports a removed digit; false when no adapter is
     * attached or nothing was removed.
     */
    protected fun deleteLastDigit(): Boolean {
        val adapter = recyclerView?.adapter as? PinEntryAdapter
        if (adapter?.deleteDigit() == true) {
            recyclerView?.announceForAccessibility(accessibilityTextDelete)
            // Change the text so the next deletion is announced again
            accessibilityTextDelete = TextSpacer.toggleTrailingSpace(accessibilityTextDelete)
            return true
        }
        return false
    }

    /**
     * Stable ids are set inside also, before the adapter is assigned, because RecyclerView rejects
     * changing that flag once an adapter has observers.
     */
    protected fun RecyclerView.attachAdapter() {
        recyclerView = this
        adapter = PinEntryAdapter(
            pinLength = pinLength,
            pinCode = presetPinCode,
            onPinEntered = onPinEntered
        ).also {
            it.setHasStableIds(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        guidance: GuidanceStylist.Guidance
    ): View {
        val view = super.onCreateView(inflater, container, guidance)
        asteriskText = view.resources.getText(R.string.pin_input_hidden_asterisk)
        accessibilityTextDelete = view.resources.getText(R.string.pin_input_screen_deleted)
        return view
    }
}
