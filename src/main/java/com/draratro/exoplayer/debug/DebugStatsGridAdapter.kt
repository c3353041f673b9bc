/*
 * Shows groups of debug items as rows, each inflated from debug_group with its own nested
 * RecyclerView. Each bind gives the row a new DebugStatsAdapter over that group's items and a new
 * vertical LinearLayoutManager, so a recycled row is fully rebuilt. updateDebugData replaces the
 * outer list and rebinds all rows.
 */
package com.draratro.exoplayer.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draratro.exoplayer.R

class DebugStatsGridAdapter(private var data: List<List<DebugItem>>) :
        RecyclerView.Adapter<GroupViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.debug_group, parent, false)
        return GroupViewHolder(item)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val statsForRow = data[position]
        val adapter = DebugStatsAdapter(statsForRow)
        val layoutManager = LinearLayoutManager(holder.recyclerView.context, RecyclerView.VERTICAL, false)

        holder.recyclerView.layoutManager = layoutManager
        holder.recyclerView.adapter = adapter
    }

    fun updateDebugData(newData: List<List<DebugItem>>) {
        data = newData
        notifyDataSetChanged()
    }
}
