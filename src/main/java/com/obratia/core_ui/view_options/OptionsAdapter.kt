/*
 * Shows a list of options in a RecyclerView, where a row is checked when its OptionsViewModel has
 * showCheck set. Binding shows the check icon and uses the active alpha for checked rows; other
 * rows hide the icon and use the inactive alpha. selectItem moves the check to one position and
 * asks for the affected rows to be re-bound. Row clicks go to onItemClick, which the caller is
 * expected to wire to selectItem or its own handling.
 */
package com.obratia.core_ui.view_options

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.options.OptionsViewModel
import com.obratia.core_ui.R

class OptionsAdapter(private val mList: ArrayList<OptionsViewModel>) :
    RecyclerView.Adapter<OptionsAdapter.ItemHolder>() {

    /**
     * Set by the owner; it is called with the clicked item and its adapter position, and clicks do
     * nothing while it is null.
     */
    var onItemClick: ((OptionsViewModel, Int) -> Unit)? = null
    /**
     * Both alphas stay 0F until the first onCreateViewHolder reads them from resources; a holder
     * is always created before it is bound, so binding never sees the zero values.
     */
    private var activeAlpha: Float = 0F
    private var inactiveAlpha: Float = 0F
    var selectedPosition = 0

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = mList[position]
        if (item.showCheck) {
            holder.icon.visibility = View.VISIBLE
            holder.container.alpha = activeAlpha
            // selectedPosition also follows binding: it ends up as the last checked row that was
            // bound, not only the row passed to selectItem.
            selectedPosition = position
        } else {
            holder.icon.visibility = View.INVISIBLE
            holder.container.alpha = inactiveAlpha

        }
        holder.title.text = item.text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_option, parent, false)
        // The alphas are re-read for each new holder; the values come from resources, so each read
        // gives the same result.
        activeAlpha =
            ResourcesCompat.getFloat(parent.context.resources, R.dimen.option_active_alpha)
        inactiveAlpha =
            ResourcesCompat.getFloat(parent.context.resources, R.dimen.option_inactive_alpha)
        view.isSelected = true
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Each item that is not equal to the target is cleared and notified, then the target is set.
     * For example, with four rows and checked = 2, rows 0, 1 and 3 are cleared and row 2 is
     * checked. A checked index outside the list throws before any change.
     */
    fun selectItem(checked: Int) {
        //loop through each item in mList
        mList.forEachIndexed { index, item ->
            //if its not the item we want
            if (item != mList[checked]) {
                //deselect it
                item.showCheck = false
                //tell the list to recreate the view for this item
                notifyItemChanged(index)

            }
        }
        //mark the selected item as true
        mList[checked].showCheck = true
        //tell the list to recreate the view for this item
        notifyItemChanged(checked)
        selectedPosition = checked
    }

    inner class ItemHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.option_check_icon)
        val title: TextView = itemView.findViewById<TextView>(R.id.optionTitle)
        val container: ConstraintLayout = itemView.findViewById(R.id.option_container)

        init {
            itemView.setOnClickListener {
                // The position is read at click time, so the callback gets the row's current
                // position even after items have moved.
                onItemClick?.invoke(mList[adapterPosition], adapterPosition)
            }
        }
    }
}
