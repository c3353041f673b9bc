/*
 * Shows audio options as data-bound rows: setItems wraps each AudioProfile in a SubOptionViewModel
 * sized from the constructor's width, height and spacing, and every row is inflated from one
 * layout and bound through BindingViewHolder. Clicks and focus changes are forwarded to the row's
 * own model together with the listener and the full list, so the models carry out selection.
 * selectOption records a mode and marks the matching option selected. The first row carries a
 * generated view id, exposed by getFocusId, as a focus target, and every row's left move goes to
 * the id given at construction.
 */
package com.obratia.core_ui.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.data.AudioProfile;
import com.obratia.core_ui.listeners.StateListener;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.view_holders.BindingViewHolder;
import com.obratia.core_ui.viewmodels.AudioProfileViewModel;
import com.obratia.core_ui.viewmodels.SubOptionViewModel;
import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.Objects;

public class AudioProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<AudioProfileViewModel> items;
    /**
     * The -1 is overwritten in the constructor by View.generateViewId, which yields an id that
     * does not clash with the ones aapt assigns to layouts.
     */
    private int                             focusId      = - 1;
    private StateListener                  listener;
    private String                         mode;
    private int                            layoutId;
    private int                            itemWidth;
    private int                            itemHeight;
    private float                          spacingX;
    private float                          spacingY;
    private int                            nextFocusLeftId;

    public    AudioProfileAdapter (StateListener listener, int layoutId, int itemWidth, int itemHeight, float wSpacing, float hSpacing, int nextFocusLeft) {
        this.items = new ArrayList<> ();
        this.listener  = listener;
        // Also the fallback that selectOption uses when Utility.isBlankOrNull accepts its
        // argument.
        this.mode      = "automatic";
        this.layoutId  = layoutId;
        this.itemWidth    = itemWidth;
        this.itemHeight   = itemHeight;
        this.spacingX   = wSpacing;
        this.spacingY   = hSpacing;
        this.nextFocusLeftId   = nextFocusLeft;
        this.setFocusId(View.generateViewId ());
    }

    /**
     * Both handlers give the model the listener and the whole list rather than changing the row
     * themselves.
     */
    private void onItemClick (AudioProfileViewModel item, View view) {
        item.select (this.listener, items);
    }

    private void onItemFocusChange (AudioProfileViewModel item, View view, boolean hasFocus) {
        item.toggle (hasFocus, listener, items);
    }

    public int getFocusId () {
        return this.focusId;
    }

    public AudioProfileViewModel getItem (int position) {
        // Checks only the upper end, returning null for a position at or past the size, for
        // example 3 on a three-item list.
        if (this.items != null && position < this.items.size ()) {
            return this.items.get (position);
        }
        return null;
    }

    public void selectOption (@NonNull String _mode) {
        // The mode is stored even when no row matches it.
        this.mode = Utility.isBlankOrNull (_mode) ? "automatic" : _mode;
        if (this.items != null && ! this.items.isEmpty ()) {
            // Stops at the first SubOptionViewModel whose name equals the mode and sets only that
            // one; other rows keep whatever selected state they had, and rows of another
            // OptionType are skipped.
            for (AudioProfileViewModel item : this.items) {
                if (item.getOptionType ().equals (AudioProfileViewModel.OptionType.SubOptionViewModel)) {
                    SubOptionViewModel option = (SubOptionViewModel) item;
                    if (Objects.equals (option.getName (), this.mode)) {
                        option.setSelected (true);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount () {
        return this.items == null ? 0 : this.items.size ();
    }

    public void setFocusId (int value) {
        this.focusId = value;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems (ArrayList<AudioProfile> items, AudioProfileViewModel.OptionType type) {
        // Appends to the current rows rather than replacing them: calls with 2 and then 3 profiles
        // leave 5 rows. A null or empty argument only logs and leaves the rows and the display
        // unchanged.
        if (items != null && ! items.isEmpty ()) {
            if (this.items == null) {
                this.items = new ArrayList<> ();
            }
            for (AudioProfile item : items) {
                // Only the SubOptionViewModel type builds a row; any other type adds nothing but
                // still triggers the full refresh below.
                switch (type) {
                    case SubOptionViewModel -> this.items.add(new SubOptionViewModel (item, this.itemWidth, this.itemHeight, this.spacingX, this.spacingY));
                }
            }
            notifyDataSetChanged ();
        } else {
            Logger2.logError ("AudioProfiles", "AudioProfilesAdapter : setItems() failed due to null/empty parameter given.");
        }
    }

    @Override
    public void onBindViewHolder (@NonNull RecyclerView.ViewHolder holder, int position) {
        final AudioProfileViewModel item = this.getItem (position);
        if (item == null) {
            Logger2.logError ("AudioProfiles", "AudioProfilesAdapter: onBindViewHolder() failed due to no view model at the given position.");
            return;
        }
        if (holder instanceof BindingViewHolder) {
            ((BindingViewHolder) holder).bind (item);
            // Listeners are set again on every bind, so a recycled view always reports the model
            // now at its position.
            holder.itemView.setOnClickListener (v -> this.onItemClick (item, v));
            holder.itemView.setOnFocusChangeListener ((v, hasFocus) -> this.onItemFocusChange (item, v, hasFocus));
            // The first row takes the generated id and points its up move at that same id, its
            // own, so pressing up on it keeps focus there, while other views can aim at it through
            // getFocusId.
            if (position == 0) {
                holder.itemView.setNextFocusUpId (this.getFocusId ());
                holder.itemView.setId (this.getFocusId ());
            }
            holder.itemView.setNextFocusLeftId (this.nextFocusLeftId);
            // Turns off the platform click sound for each row.
            holder.itemView.setSoundEffectsEnabled (false);
        } else {
            Logger2.logError ("AudioProfiles", "onBindViewHolder() failed in AudioOptionsAdapter, holder is not instance of AudioProfileViewHolder");
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from (parent.getContext ());
        final ViewDataBinding binding = DataBindingUtil.inflate (inflater, this.layoutId, parent, false);
        return new BindingViewHolder (binding);
    }
}
