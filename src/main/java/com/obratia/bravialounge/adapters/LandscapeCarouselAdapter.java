/*
 * Drives a horizontal RecyclerView carousel that mixes packshot rows with see-more rows. Each
 * row's holder and binding are chosen by the ordinal of its view model's CarouselItemType.
 * setItems stores the list and, when it holds exactly 15 items and a SeeMoreListener is set,
 * appends one extra view model. onBindViewHolder binds either kind of row, wires click, focus and
 * D-pad key listeners, and loads the image through Picasso for packshots. Callbacks carry the
 * carousel index so receivers can tell carousels apart. setFocusPosition arms a one-shot focus
 * request; setSeeMoreListener must come before setItems for the extra item to be added.
 */
package com.obratia.bravialounge.adapters;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.databinding.LandscapeCarouselItemBinding;
import com.obratia.bravialounge.databinding.LandscapeCarouselSeemoreItemBinding;
import com.obratia.bravialounge.listeners.MovieClickListener;
import com.obratia.bravialounge.listeners.MovieFocusListener;
import com.obratia.bravialounge.listeners.SeeMoreListener;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.LandscapeCarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselItemViewModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LandscapeCarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public interface SpecialCarouselAdapterListener {
        void itemClicked(int position);
    }
    private ArrayList<LandscapeCarouselItemViewModel> mItems;
    /**
     * Position to focus at its next bind; Integer.MIN_VALUE means no request is pending, since no
     * adapter position is negative.
     */
    private int mFocusedPosition = Integer.MIN_VALUE;
    private SeeMoreListener mSeeMoreListener;
    private MovieFocusListener  mMovieFocusListener;
    private MovieClickListener  mMovieClickListener;
    /**
     * Carousel index sent with every click, focus and see-more callback.
     */
    private int mIndex;

    public LandscapeCarouselAdapter(MovieClickListener clickListener, MovieFocusListener focusListener, int index){
        mMovieFocusListener = focusListener;
        mMovieClickListener = clickListener;
        mIndex = index;
    }

    public void setSeeMoreListener( SeeMoreListener listener) {
        mSeeMoreListener = listener;
    }
    public void setItems( ArrayList<LandscapeCarouselItemViewModel> list ) {
        mItems = list;
        // Example: a 15-item list with a listener set becomes 16 items, the last one made by
        // createSeeMoreViewModel; lists of 14 or 16 items are kept as given. The item is added to
        // the caller's list itself, because mItems is that same object.
        if( mItems != null && mItems.size() == 15 && mSeeMoreListener != null ) {
            mItems.add(createSeeMoreViewModel());
        }
        notifyDataSetChanged();
    }

    public LandscapeCarouselItemViewModel createSeeMoreViewModel(){
        // Built by the no-argument constructor with no fields set here; its view type decides
        // which holder onCreateViewHolder creates for it.
        LandscapeCarouselItemViewModel  model = new LandscapeCarouselItemViewModel();
        return model;
    }
    public ArrayList<LandscapeCarouselItemViewModel> getItems() {
        return mItems;
    }

    public void setIndex( int index) {
        // Listeners read mIndex when they fire, so rows that are already bound report the new
        // value too.
        mIndex = index;
    }

    public void setFocusPosition( int position ) {
        // Arms a one-shot request: the row at this position takes focus the next time it is bound,
        // and the request is then cleared.
        mFocusedPosition = position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than the PACKSHOT ordinal gets the see-more layout and holder.
        if( viewType == CarouselItemViewModel.CarouselItemType.PACKSHOT.ordinal()) {
            LandscapeCarouselItemBinding binding = LandscapeCarouselItemBinding.inflate(inflater, parent, false);
            LandscapeCarouselAdapter.LandscapeCarouselViewHolder holder = new LandscapeCarouselAdapter.LandscapeCarouselViewHolder(binding);
            return holder;
        } else {
            LandscapeCarouselSeemoreItemBinding binding = LandscapeCarouselSeemoreItemBinding.inflate(inflater, parent, false);
            LandscapeCarouselAdapter.LandscapeCarouselSeeMoreViewHolder holder = new LandscapeCarouselAdapter.LandscapeCarouselSeeMoreViewHolder(binding);
            return holder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the ordinal of the item's CarouselItemType; onCreateViewHolder and
        // onBindViewHolder compare it with the PACKSHOT ordinal.
        return this.mItems.get(position).getViewType().ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final LandscapeCarouselItemViewModel viewModel = mItems.get(position);
        // Reads the type for this position again, so the cast below matches the holder created for
        // that same type.
        if( getItemViewType(position) == CarouselItemViewModel.CarouselItemType.PACKSHOT.ordinal()) {
            LandscapeCarouselAdapter.LandscapeCarouselViewHolder packshotHolder = (LandscapeCarouselAdapter.LandscapeCarouselViewHolder) holder;
            packshotHolder.bind(viewModel);
            // Gives the row a fresh id from View.generateViewId on every bind, so a recycled row
            // does not keep an id handed out for another item.
            holder.itemView.setId(View.generateViewId());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mMovieClickListener != null) {
                        // Reports the carousel index and the bind-time position; with no listener
                        // set, a click is ignored.
                        mMovieClickListener.itemClicked(mIndex, position);
                    }
                }
            });
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Only focus gains are reported, with the item's movie id and position.
                        mMovieFocusListener.onMovieFocus(mIndex, viewModel.getMovieId(), position);
                    }
                }
            });
            holder.itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the first row intercepts D-pad left, and only on key down, so the
                    // key-up does not act a second time. Returning true consumes the event, so the
                    // default focus search does not also run. Other keys return false and get
                    // normal handling.
                    if( position == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN ) {
                        // find the left nav button
                        View root = ((LandscapeCarouselAdapter.LandscapeCarouselViewHolder)holder).binding.getRoot();
                        // Looks up the left menu view by id across the whole window's view tree,
                        // not only inside the carousel.
                        View leftNav = root.getRootView().findViewById(R.id.menu_icon_home);
                        leftNav.requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            // Clears the recycled image first, so the previous item's picture is not shown while
            // Picasso loads the new one.
            packshotHolder.binding.landscapeCarouselPackshotMovie.setImageDrawable( null );
            // noFade shows the loaded image without Picasso's fade-in animation.
            Picasso.get().load(viewModel.getImageUrl()).noFade().into(packshotHolder.binding.landscapeCarouselPackshotMovie);
        } else {
            LandscapeCarouselAdapter.LandscapeCarouselSeeMoreViewHolder seeMoreHolder = (LandscapeCarouselAdapter.LandscapeCarouselSeeMoreViewHolder) holder;
            seeMoreHolder.bind(viewModel);
            holder.itemView.setId(View.generateViewId());
            // The label comes from StringManager instead of the layout, so it follows the strings
            // StringManager serves.
            seeMoreHolder.binding.carouselSeemoreText.setText(StringManager.getText(StringManager.StringKey.carousel_see_more));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if( mSeeMoreListener != null ){
                        // See-more clicks report only the carousel index, with no item position.
                        mSeeMoreListener.onSeeMoreClicked(mIndex);
                    }
                }
            });
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if( mSeeMoreListener != null ){
                            // Focus on the see-more row goes to the SeeMoreListener, not to the
                            // MovieFocusListener, and only when a listener is set.
                            mSeeMoreListener.onSeeMoreFocus(mIndex);
                        }
                    }
                }
            });
            holder.itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Same D-pad left handling as packshot rows, for the case where a see-more row
                    // sits at position 0.
                    if( position == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN ) {
                        // find the left nav button
                        View root = ((LandscapeCarouselAdapter.LandscapeCarouselSeeMoreViewHolder)holder).binding.getRoot();
                        View leftNav = root.getRootView().findViewById(R.id.menu_icon_home);
                        leftNav.requestFocus();
                        return true;
                    }
                    return false;
                }
            });
        }
        // Example: after setFocusPosition(3), binding position 3 requests focus and resets the
        // field, so a later rebind of position 3 does not pull focus again.
        if( position == mFocusedPosition ) {
            holder.itemView.requestFocus();
            mFocusedPosition = Integer.MIN_VALUE;
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setItems call, shows an empty carousel.
        if( mItems == null) {
            return 0;
        };
        return mItems.size();
    }

    class LandscapeCarouselViewHolder extends RecyclerView.ViewHolder {
        private LandscapeCarouselItemBinding binding;
        public LandscapeCarouselViewHolder(final LandscapeCarouselItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        public void bind(LandscapeCarouselItemViewModel model) {
            binding.setViewModel(model);
            binding.executePendingBindings();
        }

    }
    class LandscapeCarouselSeeMoreViewHolder extends RecyclerView.ViewHolder {
        private LandscapeCarouselSeemoreItemBinding binding;
        public LandscapeCarouselSeeMoreViewHolder(final LandscapeCarouselSeemoreItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        public void bind(LandscapeCarouselItemViewModel model) {
            binding.setViewModel(model);
            binding.executePendingBindings();
        }

    }
}
