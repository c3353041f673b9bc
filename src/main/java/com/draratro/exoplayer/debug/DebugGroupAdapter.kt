package com.draratro.exoplayer.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draratro.exoplayer.R

/**
 * Each row is one group, shown through its own nested vertical list.
 */
class DebugGroupAdapter(data: List<List<DebugItem>>): RecyclerView.Adapter<GroupViewHolder>() {

    private var data: List<List<DebugItem>> = data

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
     * Override [.onBindViewHolder] instead if Adapter can
     * handle effective partial updates.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {

        val groupData = data[position]
        // A new inner adapter and layout manager are built on every bind. A group's contents
        // therefore change by rebinding its row through updateGroups.
        val adapter = DebugItemAdapter(groupData)
        holder.recyclerView.layoutManager =
            LinearLayoutManager(
                holder.recyclerView.context,
                LinearLayoutManager.VERTICAL,
                false)
        holder.recyclerView.adapter = adapter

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
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        // viewType is ignored; every row uses the same group layout.
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.debug_group, parent, false)
        return GroupViewHolder(v)
    }

    /**
     * Replace the data in this adapter and refresh the UI.
     *
     * @param newData - the new data to apply to this adapter.
     */
    fun updateGroups(newData: List<List<DebugItem>>) {
        // Replaces all groups and rebinds every row, which recreates each inner adapter.
        data = newData
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
