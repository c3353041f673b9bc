/*
 * Supplies a RecyclerView with TrailerItemViewModel rows shown through a data-bound trailer
 * layout. setItems swaps in the list and refreshes every row. onBindViewHolder binds the view
 * model and attaches two listeners. The click listener reports the carousel index and position to
 * the MovieClickListener. The focus listener reports the index, the item's movie id and the
 * position to the MovieFocusListener.
 */
package com.obratia.bravialounge.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.databinding.TrailerItemBinding;
import com.obratia.bravialounge.listeners.MovieClickListener;
import com.obratia.bravialounge.listeners.MovieFocusListener;
import com.obratia.bravialounge.viewmodels.TrailerItemViewModel;

import java.util.ArrayList;

public class TrailerAdapter extends RecyclerView.Adapter<TrailerAdapter.TrailerViewHolder> {

    private ArrayList<TrailerItemViewModel> mItems;
    private MovieFocusListener  mMovieFocusListener;
    private MovieClickListener mMovieClickListener;
    /**
     * Carousel index given at construction and passed back in each click and focus callback.
     */
    private int    mIndex;

    public TrailerAdapter(MovieClickListener clickListener, MovieFocusListener focusListener, int index) {
        mMovieFocusListener = focusListener;
        mMovieClickListener = clickListener;
        mIndex = index;
    }
    public void setItems( ArrayList<TrailerItemViewModel> list ) {
        mItems = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TrailerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TrailerItemBinding binding = TrailerItemBinding.inflate(inflater, parent, false);
        TrailerAdapter.TrailerViewHolder holder = new TrailerAdapter.TrailerViewHolder(binding);
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull final TrailerViewHolder holder, final int position) {
        final TrailerItemViewModel viewModel = mItems.get(position);
        holder.bind(viewModel);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( mMovieClickListener != null ) {
                    // Reports the position captured at bind time; with no click listener set, a
                    // click does nothing.
                    mMovieClickListener.itemClicked(mIndex, position);
                }
            }
        });
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only focus gains are reported; losing focus sends nothing.
                if( hasFocus ) {
                    mMovieFocusListener.onMovieFocus(mIndex, viewModel.getMovieId(), position);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list, as before the first setItems call, shows no rows.
        if( mItems == null) {
            return 0;
        };
        return mItems.size();
    }

    class TrailerViewHolder extends RecyclerView.ViewHolder {
        private TrailerItemBinding binding;
        public TrailerViewHolder(final TrailerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        public void bind(TrailerItemViewModel model) {
            binding.setViewModel(model);
            // Applies the binding right away, so a recycled row does not briefly show the previous
            // trailer's data.
            binding.executePendingBindings();
        }

    }
}
