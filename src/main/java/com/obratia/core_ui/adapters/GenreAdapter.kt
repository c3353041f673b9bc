/*
 * Lists genre categories as text rows, one row per category, each showing the category's name in
 * the root TextView of genre_item.
 */
package com.obratia.core_ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obratia.core.data.ContentDetails.Category
import com.obratia.core_ui.R

class GenreAdapter(private val context: Context, private val genres: List<Category>) :
    RecyclerView.Adapter<GenreAdapter.GenreViewHolder>() {
    override fun onBindViewHolder(holder: GenreViewHolder, position: Int) {
        holder.bind(genres[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenreViewHolder {
        // The cast requires genre_item's root view to be a TextView, or it throws
        // ClassCastException. Inflation uses the constructor's context rather than the parent's.
        return GenreViewHolder(LayoutInflater.from(context).inflate(R.layout.genre_item, parent, false) as TextView)
    }

    override fun getItemCount(): Int {
        return genres.size
    }

    inner class GenreViewHolder(private val label: TextView) : RecyclerView.ViewHolder(label) {
        fun bind(genre: Category) {
            label.text = genre.name
        }
    }
}
