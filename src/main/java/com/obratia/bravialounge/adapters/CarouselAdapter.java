/*
 * Feeds a RecyclerView carousel of PackshotViewModel items, creating one of two holder types per
 * item and wiring click, focus and key handling onto each bound view. getItemViewType turns each
 * item's PackshotType into its ordinal, and onCreateViewHolder inflates a content panel for
 * PACKSHOT and an image-and-text "see more" card for any other type. Clicks and focus gains are
 * reported to the listeners with this adapter's carouselIndex and the bound position, while D-pad
 * up goes to a key listener set after construction. setPendingFocusPosition arms a one-shot focus
 * request that fires when that position is next bound.
 */
package com.obratia.bravialounge.adapters;

import V4.OnItemClickListener;
import V4.OnItemFocusListener;
import V4.OnItemKeyListener;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.databinding.ContentPanelBinding;
import com.obratia.bravialounge.databinding.ImageTextBinding;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.managers.StringManager.StringKey;
import com.obratia.bravialounge.viewmodels.PackshotViewModel;
import com.obratia.core_ui.utility.ImageLoader;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel.PackshotType;

import java.util.ArrayList;

/**
 * Recycler View data source for each carousel
 */
@Deprecated
public class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as the exact list passed to setItems, not a copy; null until then, which getItemCount
     * reports as zero rows.
     */
    private ArrayList<PackshotViewModel> items;
    private OnItemFocusListener focusListener;
    private OnItemClickListener clickListener;
    private OnItemKeyListener keyListener;
    /**
     * Index of this carousel, passed back as the first argument of every click and focus callback.
     */
    private int carouselIndex;
    /**
     * Integer.MIN_VALUE means nothing is pending; it can never equal a bound position, which is
     * zero or more.
     */
    private int pendingFocusPosition = Integer.MIN_VALUE;

    /**
     * The key listener is not taken here; until setKeyListener is called, D-pad up is not consumed
     * by the items.
     */
    public CarouselAdapter(OnItemClickListener clickListener, OnItemFocusListener focusListener, int carouselIndex) {
        this.focusListener = focusListener;
        this.clickListener = clickListener;
        this.carouselIndex = carouselIndex;
    }

    /**
     * Returns a fresh view model that is not added to items.
     */
    public PackshotViewModel createItem() {
        return new PackshotViewModel();
    }

    /**
     * @return the item at {@code index}
     */
    @Nullable
    public PackshotViewModel getItem(int index) {
        return items.get(index);
    }

    /**
     * @return the items
     */
    @Nullable
    public ArrayList<PackshotViewModel> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a PACKSHOT item yields PackshotType.PACKSHOT.ordinal(), which
        // onCreateViewHolder maps to the content-panel holder; every other ordinal gets the
        // see-more holder.
        PackshotType packshotType = items.get(position).getPackshotType();
        return packshotType.ordinal();
    }

    public void setKeyListener(OnItemKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * Consumed by the next bind of that position, so it must be set before that bind, for instance
     * before setItems, which rebinds every row.
     */
    public void setPendingFocusPosition(int pendingFocusPosition) {
        this.pendingFocusPosition = pendingFocusPosition;
    }

    /**
     * @param items set the items
     */
    public void setItems(ArrayList<PackshotViewModel> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PackshotViewModel item = items.get(position);
        holder.itemView.setSoundEffectsEnabled(false);
        View view;

        if (getItemViewType(position) == PackshotType.PACKSHOT.ordinal()) {
            PackshotViewHolder packshotViewHolder = (PackshotViewHolder) holder;
            packshotViewHolder.bind(item);

            // Searches the whole window hierarchy for a view tagged with the item's display
            // string; if one exists, the listeners and any pending focus request below go on it
            // instead of this holder's own view.
            View viewWithTag = holder.itemView.getRootView().findViewWithTag(item.getDisplayString());
            if (viewWithTag == null)
                view = holder.itemView;
            else
                view = viewWithTag;

            view.setSoundEffectsEnabled(false);
            // Each bind gives the view a new id unique in the process, replacing whatever id it
            // had before.
            view.setId(View.generateViewId());
            view.setOnClickListener(new View.OnClickListener() {
                // 1. Click on item
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // position is captured at bind time, so an item bound at position 5 in
                        // carousel 2 reports onItemClick(2, 5) until the view is rebound.
                        clickListener.onItemClick(carouselIndex, position);
                    }
                }
            });

            // Whatever focus listener the view already has is kept and called first, so it still
            // runs alongside this one; this adapter's own listener from an earlier bind of a
            // recycled view is not, as it speaks for the earlier item and position.
            View.OnFocusChangeListener onFocusChangeListener = view.getOnFocusChangeListener();
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                // 2. Focus on item
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (onFocusChangeListener != null && onFocusChangeListener.getClass() != getClass()) {
                        onFocusChangeListener.onFocusChange(view, hasFocus);
                    }

                    // The highlight follows focus both ways, and it is set before the focus
                    // listener hears of a gain.
                    item.getActionViewModel().setHighlighted(hasFocus);

                    if (hasFocus) {
                        // Only focus gains are reported, together with the item's duration.
                        focusListener.onItemFocused(carouselIndex, item.getDuration(), position);
                    }
                }
            });

            view.setOnKeyListener(new View.OnKeyListener() {
                // 4. Key press
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    // Up is handed to the key listener and consumed for both press and release;
                    // with no key listener set, it falls through to the checks below.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyListener != null) {
                        keyListener.onItemKey(view, keyCode, keyEvent);
                        return true;
                    } else if (position == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        // Jump to crop button
                        View crop = packshotViewHolder.binding.getRoot().getRootView().findViewById(R.id.carousel_crop_button);
                        // The crop button is looked up across the whole window; the key is
                        // consumed even when the button is not found, so focus stays on the first
                        // item.
                        if (crop != null) {
                            crop.requestFocus();
                        }
                        return true;
                    }
                    // Any other key returns false, leaving RecyclerView's normal focus search to
                    // move between items.
                    return false;
                }
            });

            // Clears the previous item's image from a recycled view first, then loads the item's
            // subtitle as the image URL into it.
            packshotViewHolder.binding.imageView.setImageDrawable(null);
            // 3. Change image if we can
            ImageLoader.getInstance().loadUrl(item.getSubtitle()).withPlaceholderRetained(false).into(packshotViewHolder.binding.imageView);
        } else {
            // Display as a "See more"
            SeeMoreViewHolder seeMoreViewHolder = (SeeMoreViewHolder) holder;
            seeMoreViewHolder.bind(item);

            View viewWithTag = holder.itemView.getRootView().findViewWithTag(item.getDisplayString());
            if (viewWithTag == null)
                view = holder.itemView;
            else
                view = viewWithTag;

            view.setSoundEffectsEnabled(false);
            view.setId(View.generateViewId());
            // The label always shows the shared see-more string rather than any text from the
            // item.
            seeMoreViewHolder.binding.label.setText(StringManager.getText(StringKey.carousel_see_more));
            // These empty listeners replace any set on this view by an earlier bind, so a see-more
            // card neither reports clicks nor reacts to focus.
            view.setOnClickListener(new View.OnClickListener() {
                // 1. Click on item
                @Override
                public void onClick(View view) {
                    // DISABLED
                }
            });

            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                // 2. Focus on item
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // DISABLED
                }
            });

            view.setOnKeyListener(new View.OnKeyListener() {
                // 4. Key press
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyListener != null) {
                        keyListener.onItemKey(view, keyCode, keyEvent);
                        return true;
                    }
                    return false;
                }
            });
        }

        // 5. Check for focus; if match, request focus
        if (position == pendingFocusPosition) {
            // The request fires once: resetting to the sentinel stops later rebinds of the same
            // position from pulling focus back.
            view.requestFocus();
            pendingFocusPosition = Integer.MIN_VALUE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any view type other than the PACKSHOT ordinal falls through to the see-more layout.
        if (viewType == PackshotType.PACKSHOT.ordinal()) {
            ContentPanelBinding contentPanelBinding = ContentPanelBinding.inflateWithParent(inflater, parent, false);
            viewHolder = new PackshotViewHolder(contentPanelBinding);
        } else {
            ImageTextBinding imageTextBinding = ImageTextBinding.inflateWithParent(inflater, parent, false);
            viewHolder = new SeeMoreViewHolder(imageTextBinding);
        }

        return viewHolder;
    }

    class PackshotViewHolder extends RecyclerView.ViewHolder {

        private ContentPanelBinding binding;

        public PackshotViewHolder(ContentPanelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(PackshotViewModel viewModel) {
            binding.setViewModel(viewModel);
            // Applies the new view model at once, so the views show this item before
            // onBindViewHolder goes on to use them.
            binding.executePendingBindings();
        }
    }

    class SeeMoreViewHolder extends RecyclerView.ViewHolder {
        private ImageTextBinding binding;

        public SeeMoreViewHolder(ImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(PackshotViewModel viewModel) {
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
    }
}
