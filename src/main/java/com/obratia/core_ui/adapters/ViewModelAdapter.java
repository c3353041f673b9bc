/*
 * A general data-binding adapter: every row is inflated from the current layoutId and bound by
 * handing its ViewBindingAdapters item to BindingViewHolder. setItems replaces the rows with a
 * copy of the given list and addItem appends one, both refreshing the whole list.
 */
package com.obratia.core_ui.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui.view_holders.BindingViewHolder;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;

import java.util.ArrayList;
import java.util.List;

public class ViewModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ViewBindingAdapters> items;
    private int                           layoutId;

    public ViewModelAdapter (int layoutId) {
        this.items = new ArrayList<> ();
        this.setLayoutId (layoutId);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addItem (@NonNull ViewBindingAdapters item) {
        if (this.items == null) {
            this.items = new ArrayList<> ();
        }
        this.items.add (item);
        // Refreshes every row even though only one was appended at the end.
        notifyDataSetChanged ();
    }

    @Nullable
    public ViewBindingAdapters getItem (int position) {
        if (this.items != null && position < this.items.size ()) {
            return this.items.get (position);
        }
        return null;
    }

    public int getLayoutId () {
        return layoutId;
    }

    @NonNull
    public List<ViewBindingAdapters> getItems () {
        // Returns the adapter's own list rather than a copy, so edits through it show only after
        // the next notify call.
        return this.items == null ? new ArrayList<> () : this.items;
    }

    /**
     * Read when a holder is created, so a new id affects newly inflated rows only; holders already
     * made keep the old layout.
     */
    public void setLayoutId (int layoutId) {
        this.layoutId = layoutId;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems (@Nullable List<ViewBindingAdapters> items) {
        // Copying means later changes to the caller's list do not reach the adapter; null gives an
        // empty list.
        this.items = items == null ? new ArrayList<> () : new ArrayList<> (items);
        notifyDataSetChanged ();
    }

    @Override
    public int getItemCount () {
        return this.items == null ? 0 : this.items.size ();
    }

    @Override
    public void onBindViewHolder (@NonNull  RecyclerView.ViewHolder holder, int position) {
        final ViewBindingAdapters item = this.getItem (position);
        // A holder that is not a BindingViewHolder is left unbound, and a position past the end
        // binds null.
        if (holder instanceof BindingViewHolder) {
            ((BindingViewHolder) holder).bind (item);
        }
    }

    @Override
    @NonNull
    public  RecyclerView.ViewHolder onCreateViewHolder (@NonNull  ViewGroup parent, int viewType) {
        final LayoutInflater  inflater = LayoutInflater.from (parent.getContext ());
        final ViewDataBinding view     = DataBindingUtil.inflate (inflater, this.getLayoutId (), parent, false);
        return new BindingViewHolder (view);
    }
}
