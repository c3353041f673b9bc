/*
 * Drives a numeric keypad from D-pad key codes. The rows list holds three digit rows, a zero row
 * and two icon marker rows, topRow and bottomRow, that frame the focused row. UP and DOWN change
 * focusedPosition and swap, insert or remove the markers to keep that frame, reporting each change
 * through notifyItem calls. LEFT, CENTER and RIGHT press buttons of focusedRow, and only digit
 * buttons reach onNumberSelected. Each move within the keypad also sends a background offset and
 * the position TalkBack should focus.
 */
package app.pin

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import ui.numpad.DigitButton
import ui.numpad.EmptyButton
import ui.numpad.IconButton
import ui.numpad.KeyPosition
import ui.numpad.KeyPosition.BOTTOM
import ui.numpad.KeyPosition.MIDDLE
import ui.numpad.KeyPosition.OUTSIDE
import ui.numpad.KeyPosition.TOP
import ui.numpad.NumpadButton
import ui.numpad.NumpadRow
import ui.numpad.holder.KeypadRowHolder
import ui.numpad.toMiddleOrBottom
import ui.numpad.toMiddleOrTop
import java.util.Collections

/**
 * Numpad adapter driven by D-pad key events.
 *
 * @property rows the [NumpadRow] instances currently shown.
 */
class KeypadAdapter(
    context: Context,
    private val onNumberSelected: (Int) -> Unit,
    private val backgroundAnimation: (translationY: Float) -> Unit,
    private val requestTalkBackFocus: (position: Int) -> Unit
) : RecyclerView.Adapter<KeypadRowHolder>() {
    /**
     * Rows in display order; indices are adapter positions, so each change here is paired with a
     * notify call.
     */
    private val rows = ArrayList<NumpadRow>()
    private val topRow = NumpadRow(
        leftButton = EmptyButton(),
        middleButton = IconButton(
            ContextCompat.getDrawable(context, R.drawable.ic_keypad_top_row)
        ),
        rightButton = EmptyButton()
    )
    /**
     * Removed while focus is at BOTTOM and put back on the way up.
     */
    private val bottomRow = NumpadRow(
        leftButton = EmptyButton(),
        middleButton = IconButton(
            ContextCompat.getDrawable(context, R.drawable.ic_keypad_bottom_row)
        ),
        rightButton = EmptyButton()
    )
    /**
     * Key values come from integer resources.
     */
    private val firstNumberRow = NumpadRow(
        leftButton = DigitButton(value = context.resources.getInteger(R.integer.first_row_left_digit)),
        middleButton = DigitButton(value = context.resources.getInteger(R.integer.first_row_middle_digit)),
        rightButton = DigitButton(context.resources.getInteger(R.integer.first_row_right_digit))
    )
    private val secondNumberRow = NumpadRow(
        leftButton = DigitButton(context.resources.getInteger(R.integer.second_row_left_digit)),
        middleButton = DigitButton(context.resources.getInteger(R.integer.second_row_middle_digit)),
        rightButton = DigitButton(context.resources.getInteger(R.integer.second_row_right_digit))
    )
    private val thirdNumberRow = NumpadRow(
        leftButton = DigitButton(context.resources.getInteger(R.integer.third_row_left_digit)),
        middleButton = DigitButton(context.resources.getInteger(R.integer.third_row_middle_digit)),
        rightButton = DigitButton(context.resources.getInteger(R.integer.third_row_right_digit))
    )
    private val zeroRow = NumpadRow(
        leftButton = EmptyButton(),
        middleButton = DigitButton(context.resources.getInteger(R.integer.zero_row_digit)),
        rightButton = EmptyButton()
    )
    /**
     * Row height in pixels, used to turn a focus index into a background offset.
     */
    private val rowHeight: Float = context.resources.getDimension(R.dimen.keypad_row_height)

    /**
     * OUTSIDE means focus has left the keypad and both marker rows are removed.
     */
    private var focusedPosition = TOP
    /**
     * Reassigned after each move, since swaps change which row sits at the focused index.
     */
    private var focusedRow: NumpadRow

    @VisibleForTesting
    fun getFocusedPosition() = focusedPosition

    fun isFocusAtTop() = focusedPosition == TOP

    init {
        rows.add(topRow)
        rows.add(firstNumberRow)
        rows.add(bottomRow)
        rows.add(secondNumberRow)
        rows.add(thirdNumberRow)
        rows.add(zeroRow)

        focusedRow = rows[focusedPosition.index]
    }

    /**
     * Offsets by one row less than the index: index 3 with a 48-pixel row gives 96.
     */
    private fun scrollToFocusedRow() {
        backgroundAnimation(rowHeight * (focusedPosition.index - 1))
    }

    /**
     * Take the new index as i, with the markers at i-2 and i around the old focus. The first swap
     * moves topRow down past the old row, and the second moves bottomRow past the next row,
     * leaving that row at i between them.
     */
    private fun moveFocusDown() {
        focusedPosition = focusedPosition.toMiddleOrBottom()
        focusedPosition.index.run {
            swapRows(this - 2, this - 1)
            swapRows(this, this + 1)
        }
    }

    /**
     * Null, empty and icon buttons are ignored.
     */
    private fun pressButton(button: NumpadButton?) {
        if (button is DigitButton) {
            onNumberSelected(button.value)
        }
    }

    private fun swapRows(firstIndex: Int, secondIndex: Int) {
        Collections.swap(rows, firstIndex, secondIndex)
        notifyItemMoved(firstIndex, secondIndex)
    }

    fun handleKeyDown(keyCode: Int) {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (focusedPosition == TOP) {
                    // After topRow's removal at index-1, bottomRow has shifted to the focused
                    // index, so the second notification uses that index.
                    rows.remove(topRow)
                    rows.remove(bottomRow)
                    notifyItemRemoved(focusedPosition.index - 1)
                    notifyItemRemoved(focusedPosition.index)
                    focusedPosition = OUTSIDE
                } else {
                    // Mirrors moveFocusDown: the first swap moves topRow above the newly focused
                    // row.
                    focusedPosition = focusedPosition.toMiddleOrTop()
                    focusedPosition.index.run {
                        swapRows(this - 1, this)
                        focusedPosition
                            .run {
                                // Back at TOP, bottomRow, two below the focus, swaps up to sit
                                // just under it.
                                if (this == TOP) {
                                    focusedPosition
                                        .index
                                        .run { swapRows(this + 1, this + 2) }
                                } else if (this == MIDDLE) {
                                    // Reinserts bottomRow, which the DOWN branch removes on
                                    // reaching BOTTOM.
                                    rows.add(BOTTOM.index, bottomRow)
                                    notifyItemInserted(BOTTOM.index)
                                }
                            }
                        scrollToFocusedRow()
                        focusedRow = rows[focusedPosition.index]
                        requestTalkBackFocus(focusedPosition.index)
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (focusedPosition == OUTSIDE) {
                    focusedPosition = TOP
                    // Inserting topRow first shifts the focused row to TOP.index, so bottomRow
                    // goes just after it.
                    rows.add(TOP.index - 1, topRow)
                    rows.add(focusedPosition.index + 1, bottomRow)
                    notifyItemInserted(focusedPosition.index - 1)
                    notifyItemInserted(focusedPosition.index + 1)
                    focusedRow = rows[focusedPosition.index]
                    requestTalkBackFocus(focusedPosition.index)
                } else if (focusedPosition == BOTTOM) {
                    // At BOTTOM, DOWN presses the middle button of the row below instead of
                    // moving.
                    pressButton(rows[focusedPosition.index + 1].middleButton)
                } else {
                    moveFocusDown()
                    if (focusedPosition == BOTTOM) {
                        // At BOTTOM the swaps leave bottomRow right after the focus, and it is
                        // dropped.
                        rows.removeAt(BOTTOM.index + 1)
                        notifyItemRemoved(BOTTOM.index + 1)
                    }

                    scrollToFocusedRow()

                    focusedRow = rows[focusedPosition.index]

                    requestTalkBackFocus(focusedPosition.index)
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> pressButton(focusedRow.leftButton)
            KeyEvent.KEYCODE_DPAD_RIGHT -> pressButton(focusedRow.rightButton)
            KeyEvent.KEYCODE_DPAD_CENTER -> pressButton(focusedRow.middleButton)
        }
    }

    override fun onBindViewHolder(holder: KeypadRowHolder, position: Int) {
        holder.bind(rows[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): KeypadRowHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_keypad_row, parent, false)
            .let(::KeypadRowHolder)
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Returning the position gives every position its own view type.
     */
    override fun getItemViewType(position: Int): Int = position

    /**
     * Sets only the position; rows and focusedRow stay as they are.
     */
    fun setFocusedPosition(position: KeyPosition) {
        focusedPosition = position
    }
}
