package com.draratro.exoplayer.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.draratro.exoplayer.R

/**
 * Shows one group's items as a flat list, using ItemType.value as the view type.
 */
class DebugItemAdapter(data: List<DebugItem>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<DebugItem> = data

    private fun applyTextColor(textView: TextView, valueStyle: ValueStyle) {
        textView.setTextColor(ContextCompat.getColor(textView.context, valueStyle.textColour))
    }

    private fun bindHeader(viewHolder: HeaderViewHolder, position: Int) {
        val item = items[position]
        viewHolder.label.text = item.title
    }

    private fun bindValue(viewHolder: ValueViewHolder, position: Int) {
        val item = items[position]
        viewHolder.headingView.text = item.title
        viewHolder.valueView.text = item.value
        // Colour changes only when a style is given; otherwise the view keeps its current colour.
        item.style?.let { applyTextColor(viewHolder.valueView, it) }
    }

    fun updateItems(newData: List<DebugItem>) {
        items = newData
        // Every row is rebound; no per-item change detection is done.
        notifyDataSetChanged()
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Return the view type of the item at `position` for the purposes
     * of view recycling.
     *
     *
     * The default implementation of this method returns 0, making the assumption of
     * a single view type for the adapter. Unlike ListView adapters, types need not
     * be contiguous. Consider using id resources to uniquely identify item view types.
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * `position`. Type codes need not be contiguous.
     */
    override fun getItemViewType(position: Int): Int {
        // Must match the types handled in onCreateViewHolder, or creation throws.
        return items[position].type.value
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [ViewHolder.itemView] to reflect the item at the given
     * position.
     *
     *
     * Note that unlike [android.widget.ListView], RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [ViewHolder.getAdapterPosition] which will
     * have the updated adapter position.
     *
     *
     * Override [.onBindViewHolder] instead if Adapter can
     * handle effective partial updates.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // SPACING rows have no content, so nothing is bound for them.
        when (holder.itemViewType) {
            ItemType.VALUE.value -> bindValue(holder as ValueViewHolder, position)
            ItemType.HEADER.value -> bindHeader(holder as HeaderViewHolder, position)
        }
    }

    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     *
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     *
     * The new ViewHolder will be used to display items of the adapter using
     * [.onBindViewHolder]. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary [View.findViewById] calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ItemType.VALUE.value) {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.debug_value_item, parent, false)
            return ValueViewHolder(v)
        } else if (viewType == ItemType.HEADER.value) {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.debug_header_item, parent, false)
            return HeaderViewHolder(v)
        } else if (viewType == ItemType.SPACING.value) {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.debug_spacing_item, parent, false)
            return SpacingViewHolder(v)
        }
        // Any view type outside ItemType's values ends here.
        throw Exception("Unknown Debug Item Type! $viewType")
    }
}
