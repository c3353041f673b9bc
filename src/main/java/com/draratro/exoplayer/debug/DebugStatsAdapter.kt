package com.draratro.exoplayer.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.draratro.exoplayer.R

class DebugStatsAdapter(private var data: List<DebugItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // The item's DebugItemType value is the view type, so onCreateViewHolder and
        // onBindViewHolder switch on it.
        return data[position].type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DebugItemType.VALUE.value -> {
                val item = LayoutInflater.from(parent.context).inflate(R.layout.debug_item, parent, false)
                DebugStatsValueViewHolder(item)
            }
            DebugItemType.HEADER.value -> {
                val item = LayoutInflater.from(parent.context).inflate(R.layout.debug_title, parent, false)
                DebugStatsHeaderViewHolder(item)
            }
            DebugItemType.SPACING.value -> {
                val item = LayoutInflater.from(parent.context).inflate(R.layout.debug_spacing, parent, false)
                DebugStatsSpacingViewHolder(item)
            }
            else -> {
                // Any type without a branch here throws, so each new DebugItemType needs a layout
                // and holder.
                throw Exception("Unknown Debug Item Type! $viewType")
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on onCreateViewHolder making the matching holder for each type. Spacing
        // rows have nothing to bind.
        when (holder.itemViewType) {
            DebugItemType.VALUE.value -> bindValueDebugItem(holder as DebugStatsValueViewHolder, position)
            DebugItemType.HEADER.value -> bindHeaderDebugItem(holder as DebugStatsHeaderViewHolder, position)
        }
    }

    fun updateDebugData(newData: List<DebugItem>) {
        data = newData
        // The whole list is replaced and every visible row rebinds.
        notifyDataSetChanged()
    }

    private fun bindValueDebugItem(holder: DebugStatsValueViewHolder, position: Int) {
        val statsValue = data[position]
        holder.heading.text = statsValue.heading
        holder.value.text = statsValue.value
        // The colour changes only when a style is set.
        if (statsValue.valueStyle != null) {
            applyStyle(holder.value, statsValue.valueStyle)
        }
    }

    private fun bindHeaderDebugItem(holder: DebugStatsHeaderViewHolder, position: Int) {
        val statsHeader = data[position]
        holder.heading.text = statsHeader.heading
    }

    private fun applyStyle(textView: TextView, style: DebugItemStyle) {
        val colour = ContextCompat.getColor(textView.context, style.textColour)
        textView.setTextColor(colour)
    }

}
