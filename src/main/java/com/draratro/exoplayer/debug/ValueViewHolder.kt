/*
 * Holds the two TextViews of a value row, looked up once at creation, which
 * DebugItemAdapter.bindValue fills with an item's title and value.
 */
package com.draratro.exoplayer.debug

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draratro.exoplayer.R

//The view holder used to display values
class ValueViewHolder(viewGroup: View): RecyclerView.ViewHolder(viewGroup) {
    val headingView: TextView = viewGroup.findViewById(R.id.heading_text)
    val valueView: TextView = viewGroup.findViewById(R.id.value_text)
}
