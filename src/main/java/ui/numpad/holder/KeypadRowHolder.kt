/*
 * Binds one row of the keypad list: each of the three text views is filled from its button, a
 * digit as text, an icon as background, and an empty slot as blank.
 */
package ui.numpad.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import ui.numpad.DigitButton
import ui.numpad.EmptyButton
import ui.numpad.IconButton
import ui.numpad.NumpadButton
import ui.numpad.NumpadRow

/**
 * One row of the D-pad keypad: its left, middle and right buttons.
 */
class KeypadRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val left: TextView = itemView.findViewById(R.id.keypad_left)
    private val middle: TextView = itemView.findViewById(R.id.keypad_middle)
    private val right: TextView = itemView.findViewById(R.id.keypad_right)

    fun bind(row: NumpadRow) {
        show(left, row.leftButton)
        show(middle, row.middleButton)
        show(right, row.rightButton)
    }

    /**
     * Holders are recycled, so each branch sets both text and background; a view reused for
     * another kind of button keeps nothing from its last binding. A button of any other type
     * leaves the view as it was.
     */
    private fun show(view: TextView, button: NumpadButton) {
        when (button) {
            is DigitButton -> {
                view.text = button.value.toString()
                view.background = null
            }
            is IconButton -> {
                view.text = ""
                view.background = button.icon
            }
            is EmptyButton -> {
                view.text = ""
                view.background = null
            }
        }
    }
}
