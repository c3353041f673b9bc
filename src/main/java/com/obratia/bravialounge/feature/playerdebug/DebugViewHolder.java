/*
 * Holds one debug menu row and caches its item_title TextView, looked up once at construction so
 * each bind can set the label without searching the view again.
 */
package com.obratia.bravialounge.feature.playerdebug;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;

public class DebugViewHolder extends RecyclerView.ViewHolder {
    final TextView titleView;

    public DebugViewHolder(@NonNull View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.item_title);
    }
}
