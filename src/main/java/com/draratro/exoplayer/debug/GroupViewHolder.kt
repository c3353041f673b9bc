/*
 * Caches the nested RecyclerView of one group view, so DebugGroupAdapter can attach an item list
 * to it.
 */
package com.draratro.exoplayer.debug

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.draratro.exoplayer.R

//The outer view holder
class GroupViewHolder(viewGroup: View) : RecyclerView.ViewHolder(viewGroup) {
    val recyclerView: RecyclerView = viewGroup.findViewById(R.id.debug_recycler_view)
}
