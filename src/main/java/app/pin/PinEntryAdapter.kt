/*
 * Shows a fixed-length PIN as masked cells and tracks a cursor at the first unset slot, with -1
 * marking unset digits. appendDigit and deleteDigit write pinCode at the cursor, report the whole
 * array to onPinEntered and refresh the changed cell. onBindViewHolder caches each cell's TextView
 * so selection can move to the cursor without a rebind.
 */
package app.pin

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import app.R
import ui.numpad.NumpadConstants

class PinEntryAdapter internal constructor(
    private val pinLength: Int = 4,
    @get:VisibleForTesting
    var pinCode: IntArray = NumpadConstants.createUnsetArray(pinLength),
    private val onPinEntered: (IntArray) -> Unit
) : RecyclerView.Adapter<PinEntryAdapter.PinViewHolder>() {
    private val digitViews = arrayOfNulls<TextView>(pinLength)
    private var cursorIndex: Int

    init {
        // A preset PIN must have pinLength entries, set digits in 0..9 and unset slots only as a
        // tail: [3, 7, -1, -1] passes with the cursor at 2, while [3, -1, 5, -1] fails.
        if (
            pinCode.size != pinLength ||
            !pinCode.filter { it != -1 }.all { it in 0..9 } ||
            !pinCode
                .drop(pinCode.indexOf(-1).let { if (it == -1) pinCode.size else it + 1 })
                .all { it == -1 }
        ) {
            throw IllegalArgumentException("Invalid preset PIN code!")
        }

        // A full PIN puts the cursor at pinCode.size, past the last cell.
        cursorIndex = pinCode.indexOf(-1).let { if (it == -1) pinCode.size else it }
    }

    fun appendDigit(number: Int) {
        // Ignored once full; onPinEntered fires on every digit, not only when the PIN is complete.
        if (cursorIndex < pinCode.size) {
            pinCode[cursorIndex] = number
            // The rebind runs on a later layout pass, after cursorIndex has advanced, so it clears
            // this cell's selection.
            notifyItemChanged(cursorIndex, Any())
            cursorIndex++
            onPinEntered.invoke(pinCode)

            if (cursorIndex < pinCode.size) {
                digitViews[cursorIndex]?.isSelected = true
            }
        }
    }

    fun resetPin() {
        pinCode = NumpadConstants.createUnsetArray(pinLength)
        cursorIndex = 0
        onPinEntered.invoke(pinCode)
        notifyDataSetChanged()
    }

    fun deleteDigit(): Boolean {
        if (cursorIndex != 0) {
            // The cursor sits past the last view once every digit is entered
            digitViews.getOrNull(cursorIndex)?.isSelected = false
            cursorIndex--
            pinCode[cursorIndex] = -1
            onPinEntered.invoke(pinCode)
            notifyItemChanged(cursorIndex, Any())

            return true
        }

        return false
    }

    class PinViewHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = pinLength

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(holder: PinEntryAdapter.PinViewHolder, position: Int) {
        (holder.itemView as TextView).apply {
            text = if (pinCode[position] == -1) {
                "—"
            } else {
                " * "
            }
            digitViews[position] = this
            holder.itemView.isSelected = position == cursorIndex
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PinEntryAdapter.PinViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pin_digit, parent, false)
            .let {
                PinViewHolder(it as TextView)
            }
    }
}
