package com.draratro.exoplayer.debug

import android.view.View
import androidx.recyclerview.widget.RecyclerView

//The view holder used to display spacing
class SpacingViewHolder(viewGroup: View): RecyclerView.ViewHolder(viewGroup)
