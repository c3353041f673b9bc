package com.draratro.dtv.uilibrary.floatingdialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.floating.FloatingIconDescriptionData
import resources.R

/**
 * RecyclerView adapter for displaying floating icon descriptions.
 */
class FloatingDialogAdapter(
    private val items: List<FloatingIconDescriptionData>,
) : RecyclerView.Adapter<FloatingDialogAdapter.ItemViewHolder>() {

    /**
     * ViewHolder for floating icon description item.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.icon)
        private val label: TextView = view.findViewById(R.id.description)

        /**
         * Binds data to the view holder.
         */
        fun bind(data: FloatingIconDescriptionData) {
            label.text = data.desc
            // The spoken description is kept separate from the visible text, so accessibility
            // services read descContentDescription instead of desc.
            label.contentDescription = data.descContentDescription

            // Only a positive resource id is shown as an icon
            data.drawableRes.takeIf { it > 0 }?.let { resId ->
                icon.setImageResource(resId)
                icon.visibility = View.VISIBLE
            } ?: run {
                icon.setImageDrawable(null)
                icon.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still applies the layout's params.
        val view = inflater.inflate(R.layout.floating_icon_description_item, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * position lies in 0 until items.size, as bounded by getItemCount.
     */
    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
    ) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size
}
