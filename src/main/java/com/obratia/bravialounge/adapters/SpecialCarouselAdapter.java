/*
 * Backs a RecyclerView carousel of SpecialCarouselItemViewModel rows, each bound through a
 * data-bound layout. onBindViewHolder binds the view model, gives the row a new view id, and
 * attaches listeners that send clicks and focus gains to the MovieClickListener and the
 * MovieFocusListener with the carousel index and position. D-pad left on the first row moves focus
 * to the left menu view. setFocusPosition arms a one-shot focus request that is honoured on the
 * next bind of that position.
 */
package com.obratia.bravialounge.adapters;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.databinding.SpecialCarouselItemBinding;
import com.obratia.bravialounge.listeners.MovieClickListener;
import com.obratia.bravialounge.listeners.MovieFocusListener;
import com.obratia.bravialounge.viewmodels.SpecialCarouselItemViewModel;

import java.util.ArrayList;

public class SpecialCarouselAdapter extends RecyclerView.Adapter<SpecialCarouselAdapter.SpecialCarouselViewHolder> {

    private ArrayList<SpecialCarouselItemViewModel> mItems;
    /**
     * Integer.MIN_VALUE means no focus request is pending, since adapter positions are never
     * negative.
     */
    private int mFocusedPosition = Integer.MIN_VALUE;
    private MovieClickListener    mListener;
    private MovieFocusListener   mMovieFocusListener;
    /**
     * Carousel index reported with every click and focus callback.
     */
    private int mIndex;

    public SpecialCarouselAdapter(MovieClickListener listener, MovieFocusListener movieFocusListener, int index){
        mListener = listener;
        mMovieFocusListener = movieFocusListener;
        mIndex = index;
    }
    public void setItems( ArrayList<SpecialCarouselItemViewModel> list ) {
        mItems = list;
        notifyDataSetChanged();
    }

    public ArrayList<SpecialCarouselItemViewModel> getItems() {
        return mItems;
    }

    public void setIndex( int index) {
        // Listeners read mIndex when they fire, so rows that are already bound report the new
        // value too.
        mIndex = index;
    }

    public void setFocusPosition( int position ) {
        mFocusedPosition = position;
    }

    @NonNull
    @Override
    public SpecialCarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SpecialCarouselItemBinding binding = SpecialCarouselItemBinding.inflate(inflater, parent, false);
        SpecialCarouselViewHolder holder = new SpecialCarouselViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final SpecialCarouselViewHolder holder, final int position) {
        final SpecialCarouselItemViewModel viewModel = mItems.get(position);
        holder.bind(viewModel);
        // Assigns a new generated id on every bind, so a recycled row does not keep an id handed
        // out for another item.
        holder.itemView.setId(View.generateViewId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( mListener != null ){
                    // Reports the carousel index and the bind-time position; with no listener set,
                    // a click does nothing.
                    mListener.itemClicked(mIndex, position);
                }
            }
        });
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if( hasFocus ) {
                    // Only focus gains are reported, with the item's movie id.
                    mMovieFocusListener.onMovieFocus(mIndex, viewModel.getMovieId(), position);
                }
            }
        });
        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles only D-pad left on the first row, and only on key down; returning true
                // consumes the event so the default focus search does not move focus elsewhere.
                if( position == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN ) {
                    // find the left nav button
                    View root = holder.binding.getRoot();
                    // Searches the whole window's view tree for the left menu view, not only the
                    // carousel.
                    View leftNav = root.getRootView().findViewById(R.id.menu_icon_home);
                    leftNav.requestFocus();
                    return true;
                }
                return false;
            }
        });
        // Example: after setFocusPosition(2), binding position 2 takes focus and clears the
        // request. If that position is never bound, the request stays armed until it is replaced.
        if( position == mFocusedPosition ) {
            holder.itemView.requestFocus();
            mFocusedPosition = Integer.MIN_VALUE;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a failure.
        if( mItems == null) {
            return 0;
        };
        return mItems.size();
    }

    class SpecialCarouselViewHolder extends RecyclerView.ViewHolder {
        private SpecialCarouselItemBinding binding;
        public SpecialCarouselViewHolder(final SpecialCarouselItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        public void bind(SpecialCarouselItemViewModel model) {
            binding.setViewModel(model);
            binding.executePendingBindings();
        }

    }
}
