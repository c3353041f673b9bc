/*
 * Once the fragment's view has been laid out, sets up focus movement in both directions between
 * the description scroll view and the actions grid. The scroll view's bottom callback sends focus
 * into the actions grid, and pressing D-pad up on the first action sends focus back to the
 * description when it is focusable. If layout is already complete the setup runs at once;
 * otherwise a one-shot layout listener runs it after the next layout pass. Subclasses supply
 * actionsListId, which must name a VerticalGridView inside this view.
 */
package com.draratro.dtv.uilibrary.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.VerticalGridView
import com.draratro.dtv.uilibrary.widget.GradationControlledFadingNestedScrollView
import resources.R

abstract class ActionsViewFragment : BaseDialogFragment() {
    // moves focus from the first action up to nextFocusUpView
    private class UpKeyFocusListener(
        val actionsView: VerticalGridView,
        val nextFocusUpView: View
    ) : BaseGridView.OnUnhandledKeyListener {
        override fun onUnhandledKey(event: KeyEvent): Boolean {
            // Only the key-down of D-pad up while the first row (position 0) is selected is
            // consumed; returning false in every other case leaves the key to the grid's normal
            // handling.
            if (actionsView.selectedPosition == 0 &&
                event.keyCode == KeyEvent.KEYCODE_DPAD_UP &&
                event.action == KeyEvent.ACTION_DOWN &&
                nextFocusUpView.isFocusable
            ) {
                nextFocusUpView.requestFocus()
                return true
            }
            return false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both checks are needed: a view can be laid out and still have a new layout pending, and
        // in that case the setup waits for the listener below.
        ViewCompat.isLaidOut(view).let {
            if (it && !view.isLayoutRequested) {
                val actionsView = view.findViewById<VerticalGridView>(actionsListId)
                val descScrollView =
                    view.findViewById<GradationControlledFadingNestedScrollView>(
                        R.id.description_scroll_view
                    )
                // The scroll view calls this lambda back, and the lambda moves focus into the
                // actions grid.
                descScrollView.scrollBottomListener = { actionsView.requestFocus() }
                // The listener holds both views, so moving up from the first action returns focus
                // to the description.
                actionsView.onUnhandledKeyListener = UpKeyFocusListener(actionsView, descScrollView)
            } else {
                view.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // Removing the listener first makes the setup run once; later layout
                            // passes don't add the listeners again.
                            v.removeOnLayoutChangeListener(this)
                            val actionsView =
                                view.findViewById<VerticalGridView>(actionsListId)
                            val descScrollView =
                                view.findViewById<GradationControlledFadingNestedScrollView>(
                                    R.id.description_scroll_view,
                                )
                            descScrollView.scrollBottomListener = { actionsView.requestFocus() }
                            actionsView.onUnhandledKeyListener =
                                UpKeyFocusListener(actionsView, descScrollView)
                        }
                    }
                )
            }
        }
    }
}
