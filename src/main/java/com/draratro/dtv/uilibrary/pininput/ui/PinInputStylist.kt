/*
 * Drives a PIN entry panel made of a numpad RecyclerView with a KeypadAdapter, a list of entered
 * digits, a normal input button, and four tracker views used for accessibility navigation.
 * onCreateView must run before anything else, because it binds every lateinit view and the
 * adapter. Key presses, container callbacks and tracker focus all end up in handleDpadKey, which
 * decides whether the key goes to the button or to the numpad. Digits come either from the adapter
 * or from a PinInputContainer listener; they are announced as asterisk text and then appended to
 * the PinEntryAdapter.
 */
package com.draratro.dtv.uilibrary.pininput.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.leanback.widget.GuidanceStylist
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draratro.dtv.uilibrary.accessibility.AccessibilityHelper
import ui.numpad.KeyPosition
import ui.numpad.TextSpacer
import app.pin.KeypadAdapter
import app.pin.PinEntryAdapter
import res.R

/**
 * Stylist for PIN input UI.
 *
 * Extends [PinInputGuidedStepFragment] and manages the numpad, the PIN entry list
 * and the accessibility navigation in the guidance panel.
 */
class PinInputStylist(
    pinLength: Int,
    presetPinCode: IntArray,
    onPinEntered: (IntArray) -> Unit,
    onPinInputFragmentSelected: (PinInputType) -> Unit,
) : PinInputGuidedStepFragment(pinLength, presetPinCode, onPinEntered, onPinInputFragmentSelected) {

    private lateinit var numPadButtonList: RecyclerView
    private lateinit var numPadBackground: View
    private lateinit var normalInputButton: TextView
    private lateinit var leftViewTracker: View
    private lateinit var rightViewTracker: View
    private lateinit var topViewTracker: View
    private lateinit var bottomViewTracker: View
    /** The numpad adapter attached to [numPadButtonList]. */
    private var numPadAdapter: KeypadAdapter? = null
    /**
     * This flag makes announceNumPadFocus send its event only once for each stylist instance.
     */
    private var numPadAnnounced = false

    /**
     * This acts as a toggle. Without accessibility focus on the background it sends DOWN, which
     * moves from the button to the numpad; with that focus it sends UP.
     */
    private fun navigateVertically() {
        if (!numPadBackground.isAccessibilityFocused) {
            handleDpadKey(KeyEvent.KEYCODE_DPAD_DOWN)
        } else {
            handleDpadKey(KeyEvent.KEYCODE_DPAD_UP)
        }
    }

    private fun onActionButtonClick(stylist: PinInputStylist, view: View) {
        stylist.notifyPinInputSelected()
    }

    /**
     * Returns false only when the numpad has no KeypadAdapter; every other key is consumed. For
     * example, UP on the top row moves focus to the button and hides the background, while DOWN
     * from the button refocuses the list and shows the background. In each branch of the else, the
     * key is then also passed to the adapter.
     */
    private fun handleDpadKey(keyCode: Int): Boolean {
        val adapterForHandling = numPadButtonList.adapter as? KeypadAdapter ?: return false
        // While the button has focus, only DOWN reaches the numpad; CENTER selects the input type,
        // and any other key is swallowed.
        if (normalInputButton.hasFocus() && keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                notifyPinInputSelected()
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && adapterForHandling.isFocusAtTop()) {
                normalInputButton.requestFocus()
                numPadBackground.visibility = View.GONE
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
                (normalInputButton.hasFocus() || normalInputButton.isAccessibilityFocused)
            ) {
                numPadButtonList.requestFocus()
                numPadBackground.visibility = View.VISIBLE
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                numPadBackground.requestFocus()
            }
            adapterForHandling.handleKeyDown(keyCode)
        }
        return true
    }

    private fun announcePinNumber(number: Int) {
        // Returns early when the pin entry list is not available yet.
        val pinEntryView = recyclerView ?: return
        pinEntryView.announceForAccessibility(asteriskText)
        // The text is announced before being toggled, so successive digits are announced with
        // alternating strings.
        asteriskText = TextSpacer.toggleTrailingSpace(asteriskText)
        (pinEntryView.adapter as PinEntryAdapter).appendDigit(number)
    }

    private fun setupNumPad(view: View, inflater: LayoutInflater) {
        val numPadList = view.findViewById<RecyclerView>(R.id.q)
        val context = numPadList.context
        numPadList.layoutManager = LinearLayoutManager(context)

        // Numpad adapter with callbacks for digit selection, background movement and focused row changes
        numPadAdapter = KeypadAdapter(
            context,
            { digit -> announcePinNumber(digit) },
            { translationY ->
                numPadBackground.animate()
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .translationY(translationY)
                    .setDuration(
                        inflater.context.resources.getInteger(R.integer.b).toLong(),
                    )
            },
            { position ->
                val ah = AccessibilityHelper
                // Row announcements happen only when some accessibility service is on. A position
                // other than TOP, MIDDLE or BOTTOM gives an empty description.
                if (ah.isAnyAccessibilityEnabled(context)) {
                    announceNumPadFocus()
                    val contentDesc: String = when (position) {
                        KeyPosition.TOP.index -> context.getString(R.string.i)
                        KeyPosition.MIDDLE.index -> context.getString(R.string.h)
                        KeyPosition.BOTTOM.index -> context.getString(R.string.g)
                        else -> ""
                    }
                    numPadBackground.contentDescription = contentDesc
                    numPadBackground.requestFocus()
                    numPadBackground.announceForAccessibility(numPadBackground.contentDescription)
                }
            },
        )
        numPadList.adapter = numPadAdapter
        // handleDpadKey reads numPadButtonList, so it must not run before this assignment.
        numPadButtonList = numPadList
    }

    private fun announceNumPadFocus() {
        if (!numPadAnnounced) {
            numPadBackground.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            numPadAnnounced = true
        }
    }

    /**
     * Each tracker gets its own delegate instance; only the host view tells them apart.
     */
    private fun createAccessibilityDelegate(): View.AccessibilityDelegate {
        return object : View.AccessibilityDelegate() {
            override fun performAccessibilityAction(
                host: View,
                action: Int,
                args: Bundle?,
            ): Boolean {
                val accessibilityFocusId = AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.id
                // Only ACTION_ACCESSIBILITY_FOCUS on one of the four trackers is intercepted and
                // turned into a D-pad key. Left and right go through dispatchKeyToNumPad, top
                // toggles vertically, and bottom sends DOWN. All other actions and hosts fall
                // through to the default.
                if (action == accessibilityFocusId) {
                    for (viewTracker in arrayOf(
                        leftViewTracker,
                        rightViewTracker,
                        topViewTracker,
                        bottomViewTracker
                    )) {
                        if (host == viewTracker) {
                            if (host == leftViewTracker) {
                                dispatchKeyToNumPad(KeyEvent.KEYCODE_DPAD_LEFT)
                            } else if (host == rightViewTracker) {
                                dispatchKeyToNumPad(KeyEvent.KEYCODE_DPAD_RIGHT)
                            } else if (host == topViewTracker) {
                                navigateVertically()
                            } else if (host == bottomViewTracker) {
                                handleDpadKey(KeyEvent.KEYCODE_DPAD_DOWN)
                            }
                            // Returning false without calling super means the tracker itself does
                            // not take accessibility focus.
                            return false
                        }
                    }
                }
                return super.performAccessibilityAction(host, action, args)
            }
        }
    }

    /**
     * Dispatches keyCode to the numpad adapter when numpad has accessibility focus,
     * otherwise moves focus to the normal input button.
     */
    private fun dispatchKeyToNumPad(keyCode: Int) {
        if (numPadBackground.isAccessibilityFocused) {
            handleDpadKey(keyCode)
        } else {
            normalInputButton.requestFocus()
        }
    }

    fun isNormalInput(): Boolean {
        return deleteLastDigit()
    }

    override fun getPinInputType(): PinInputType {
        return PinInputType.PIN_INPUT_NORMAL
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        guidance: GuidanceStylist.Guidance,
    ): View {
        val view = super.onCreateView(inflater, container, guidance)

        // The button and tracker fields are assigned only inside this block, so they stay
        // uninitialised when rootView is null.
        val root = rootView
        if (root != null) {
            val pinListView = root.findViewById<RecyclerView>(R.id.u)
            if (pinListView != null) {
                pinListView.attachAdapter()
            }

            if (root is PinInputContainer) {
                // Digits and D-pad keys from the container take the same paths as input from the
                // numpad adapter.
                root.setPinNumberListener { _, digit -> announcePinNumber(digit) }
                root.setDpadNavigationListener { keyCode -> handleDpadKey(keyCode) }
            }

            val titleText = root.findViewById<TextView>(R.id.j)
            titleText?.text = titleText?.resources?.getString(R.string.c)

            val descText = root.findViewById<TextView>(R.id.h)
            descText?.text = descText?.resources?.getString(R.string.b)

            val normalInputBtn = root.findViewById<Button>(R.id.v)
            normalInputBtn.setOnClickListener { v -> this.onActionButtonClick(this, v) }
            normalInputButton = normalInputBtn

            val leftVt = root.findViewById<View>(R.id.p)
            leftVt.setAccessibilityDelegate(createAccessibilityDelegate())
            leftViewTracker = leftVt

            val rightVt = root.findViewById<View>(R.id.r)
            rightVt.setAccessibilityDelegate(createAccessibilityDelegate())
            rightViewTracker = rightVt

            val topVt = root.findViewById<View>(R.id.s)
            topVt.setAccessibilityDelegate(createAccessibilityDelegate())
            topViewTracker = topVt

            val bottomVt = root.findViewById<View>(R.id.o)
            bottomVt.setAccessibilityDelegate(createAccessibilityDelegate())
            bottomViewTracker = bottomVt
        }

        // Bound before setupNumPad because the adapter callbacks animate, describe and focus this
        // view.
        numPadBackground = view.findViewById(R.id.t)
        setupNumPad(view, inflater)

        val ah = AccessibilityHelper
        val context = view.context
        val accessibilityEnabled = ah.isAnyAccessibilityEnabled(context)

        // Initial focus goes to the numpad background when any accessibility service is on,
        // otherwise to the numpad list.
        if (accessibilityEnabled) {
            numPadBackground.requestFocus()
        } else {
            numPadButtonList.requestFocus()
        }

        return view
    }

    override fun onProvideLayoutId(): Int {
        return R.layout.c
    }
}
