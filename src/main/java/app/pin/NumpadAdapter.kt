/*
 * Shows a fixed twelve-button number pad in which each position is its own view type.
 * onCreateViewHolder uses that type to pick the holder kind and digit, and passes each holder the
 * shared click callback.
 */
package app.pin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import ui.numpad.holder.KeypadButtonData
import ui.numpad.holder.NumpadViewHolder

/**
 * Number pad adapter with twelve buttons.
 *
 * @property onButtonClick triggered when one of the buttons is tapped.
 */
class NumpadAdapter(private val onButtonClick: (KeypadButtonData, Int) -> Unit) :
    RecyclerView.Adapter<NumpadViewHolder>() {

    override fun onBindViewHolder(holder: NumpadViewHolder, position: Int) {
        // Holders receive their digit and callback at creation, so binding takes no position data.
        holder.bind()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NumpadViewHolder {
        // Position 10 holds the digit 0
        val digit: Int = if (viewType == 10) {
            0
        } else {
            viewType
        }
        // Type 0 gets the zero layout, 11 the backspace layout, and every other type a digit
        // holder showing digit.
        return when (viewType) {
            0 -> {
                NumpadViewHolder.ZeroViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_numpad_zero, parent, false),
                    onButtonClick
                )
            }

            11 -> {
                NumpadViewHolder.BackspaceViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_numpad_backspace, parent, false),
                    onButtonClick
                )
            }

            else -> {
                NumpadViewHolder.DigitViewHolder(
                    digit,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_numpad_digit, parent, false),
                    onButtonClick
                )
            }
        }
    }

    override fun getItemCount(): Int = 12

    /**
     * One type per position means every slot gets a holder configured for that slot alone.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
