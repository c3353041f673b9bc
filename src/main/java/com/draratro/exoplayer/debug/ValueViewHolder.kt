package com.draratro.exoplayer.debug

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draratro.exoplayer.ResourceIds

//The view holder used to display values
class ValueViewHolder(viewGroup: View): RecyclerView.ViewHolder(viewGroup) {
    /**
     * The value layout must hold both headingText and valueText; either one missing throws here.
     */
    val headingView: TextView = viewGroup.findViewById(ResourceIds.IdRes2.headingText)
    val valueView: TextView = viewGroup.findViewById(ResourceIds.IdRes2.valueText)
}
