package ui.numpad.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import ui.numpad.NO_VALUE

/**
 * The holders of the number row's twelve buttons. A click reports the button's kind and its digit
 * ([NO_VALUE] for the buttons that have none).
 */
sealed class NumpadViewHolder(
    itemView: View,
    private val type: KeypadButtonData,
    private val value: Int,
    private val onButtonClick: (KeypadButtonData, Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    open fun bind() {
        itemView.setOnClickListener { onButtonClick(type, value) }
    }

    /** The first slot: switches to the hidden input. */
    class ZeroViewHolder(itemView: View, onButtonClick: (KeypadButtonData, Int) -> Unit) :
        NumpadViewHolder(itemView, KeypadButtonData.HIDDEN, NO_VALUE, onButtonClick)

    /** The last slot: deletes the last digit. */
    class BackspaceViewHolder(itemView: View, onButtonClick: (KeypadButtonData, Int) -> Unit) :
        NumpadViewHolder(itemView, KeypadButtonData.BACKSPACE, NO_VALUE, onButtonClick)

    class DigitViewHolder(
        private val digit: Int,
        itemView: View,
        onButtonClick: (KeypadButtonData, Int) -> Unit
    ) : NumpadViewHolder(itemView, KeypadButtonData.NUMBER, digit, onButtonClick) {
        override fun bind() {
            super.bind()
            (itemView as TextView).text = digit.toString()
        }
    }
}
