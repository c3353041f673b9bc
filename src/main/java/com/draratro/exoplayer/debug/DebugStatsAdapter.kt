/*
 * Shows a flat list of debug rows, using each item's type to pick a value, header or spacing
 * layout. getItemViewType feeds onCreateViewHolder, which inflates the matching holder;
 * onBindViewHolder then fills it from the same list position. Value rows keep their layout's
 * original text colours in the view's tag, so a recycled row can drop a colour that a style set
 * earlier. updateDebugData swaps the whole list and redraws every row.
 */
package com.draratro.exoplayer.debug

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.draratro.exoplayer.R

class DebugStatsAdapter(private var data: List<DebugItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // The item's ItemType value is the view type, so onCreateViewHolder and
        // onBindViewHolder switch on it.
        return data[position].type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemType.VALUE.value -> {
                val item = LayoutInflater.from(parent.context).inflate(R.layout.debug_value_item, parent, false)
                ValueViewHolder(item)
            }
            ItemType.HEADER.value -> {
                val item = LayoutInflater.from(parent.context).inflate(R.layout.debug_header_item, parent, false)
                HeaderViewHolder(item)
            }
            ItemType.SPACING.value -> {
                val item = LayoutInflater.from(parent.context).inflate(R.layout.debug_spacing_item, parent, false)
                SpacingViewHolder(item)
            }
            else -> {
                // Any type without a branch here throws, so each new ItemType needs a layout
                // and holder.
                throw Exception("Unknown Debug Item Type! $viewType")
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Spacing rows have no branch here, so they are shown as inflated with nothing bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // The cast holds because onCreateViewHolder built this holder class for the same view
            // type.
            ItemType.VALUE.value -> bindValueDebugItem(holder as ValueViewHolder, position)
            ItemType.HEADER.value -> bindHeaderDebugItem(holder as HeaderViewHolder, position)
        }
    }

    /**
     * No diff is computed, so every visible row is rebound even if only one item changed.
     */
    fun updateDebugData(newData: List<DebugItem>) {
        data = newData
        notifyDataSetChanged()
    }

    private fun bindValueDebugItem(holder: ValueViewHolder, position: Int) {
        val statsValue = data[position]
        holder.headingView.text = statsValue.title
        holder.valueView.text = statsValue.value
        // Holders are reused across positions, so the colours are saved only on first bind, before
        // any style has changed them.
        if (holder.valueView.tag == null) {
            holder.valueView.tag = holder.valueView.textColors
        }
        // A set style changes the colour; otherwise the layout's colour is restored.
        if (statsValue.style != null) {
            applyStyle(holder.valueView, statsValue.style)
        } else {
            (holder.valueView.tag as? ColorStateList)?.let { holder.valueView.setTextColor(it) }
        }
    }

    private fun bindHeaderDebugItem(holder: HeaderViewHolder, position: Int) {
        val statsHeader = data[position]
        holder.label.text = statsHeader.title
    }

    /**
     * textColour is passed to ContextCompat.getColor as a colour resource id and is resolved
     * against the view's context.
     */
    private fun applyStyle(textView: TextView, style: DebugItemStyle) {
        val colour = ContextCompat.getColor(textView.context, style.textColour)
        textView.setTextColor(colour)
    }

}
