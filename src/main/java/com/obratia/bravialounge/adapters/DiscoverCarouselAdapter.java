/*
 * Feeds a RecyclerView from a list of DiscoverCarouselItemViewModel objects, each shown through a
 * data-bound item layout. setItems swaps in the list and refreshes all rows. onBindViewHolder
 * binds a row's view model and attaches click and focus listeners that report the row's position.
 * Clicks go to the DiscoverCarouselAdapterListener. Focus gains go to the MovieFocusListener
 * together with the carousel index given at construction, so the receiver can tell which carousel
 * and which movie took focus.
 */
package com.obratia.bravialounge.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.databinding.DiscoverCarouselItemBinding;
import com.obratia.bravialounge.listeners.MovieFocusListener;
import com.obratia.bravialounge.viewmodels.DiscoverCarouselItemViewModel;

import java.util.ArrayList;

public class DiscoverCarouselAdapter extends RecyclerView.Adapter<DiscoverCarouselAdapter.DiscoverViewHolder> {

    private ArrayList<DiscoverCarouselItemViewModel> mItems;
    private MovieFocusListener mMovieFocusListener;
    private DiscoverCarouselAdapterListener   mListener;
    /**
     * Carousel index given at construction; every focus callback passes it back, so one
     * MovieFocusListener can serve several carousels.
     */
    private int mIndex;

    public interface DiscoverCarouselAdapterListener {
        void itemClicked(int position);
    }
    public DiscoverCarouselAdapter(DiscoverCarouselAdapterListener listener, MovieFocusListener movieFocusListener, int index){
        mMovieFocusListener = movieFocusListener;
        mListener = listener;
        mIndex = index;
    }
    @Override
    public DiscoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        DiscoverCarouselItemBinding binding = DiscoverCarouselItemBinding.inflate(inflater, parent, false);
        return new DiscoverViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DiscoverViewHolder holder, final int position) {
        final DiscoverCarouselItemViewModel device = mItems.get(position);
        holder.bind(device);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( mListener != null ){
                    // Reports the position captured when the row was bound; with no listener set,
                    // a click does nothing.
                    mListener.itemClicked(position);
                }
            }
        });
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only focus gains are reported; losing focus triggers no callback.
                if( hasFocus ) {
                    mMovieFocusListener.onMovieFocus(mIndex, device.getMovieId(), position);
                }
            }
        });
    }

    public void setItems( ArrayList<DiscoverCarouselItemViewModel> list ) {
        mItems = list;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // A null list, as before the first setItems call, gives an empty carousel instead of a
        // failure.
        if( mItems == null) {
            return 0;
        };
        return mItems.size();
    }

    class DiscoverViewHolder extends RecyclerView.ViewHolder {
        private DiscoverCarouselItemBinding  binding;
        public DiscoverViewHolder(final DiscoverCarouselItemBinding  binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        public void bind(DiscoverCarouselItemViewModel device) {
            binding.setViewModel(device);
            // Applies the binding now rather than on the next frame, so a recycled row does not
            // briefly show the previous item's data.
            binding.executePendingBindings();
        }

    }
}
