package com.draratro.exoplayer.debug

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draratro.exoplayer.R

//The view holder used to display headers
class HeaderViewHolder(viewGroup: View): RecyclerView.ViewHolder(viewGroup) {
    /**
     * The header layout must contain headingText, or construction throws.
     */
    val label: TextView = viewGroup.findViewById(R.id.heading_text)
}
