/*
 * Binds each packshot view model one-to-one to the single-item carousel layout. There is no
 * repetition or modulo, so the item count is exactly the list size, and each view holder pushes
 * its view model into the binding.
 */
package com.obratia.core_ui_page.adapters.servicepreview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.databinding.CarouselImageBinding3;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.ListCarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel;

import java.util.List;

public class SimpleCarouselAdapter extends RecyclerView.Adapter<SimpleCarouselAdapter.SimpleCarouselViewHolder> {

    private final List<PackshotViewModel> items;


    public SimpleCarouselAdapter(List<PackshotViewModel> items,Context context) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(SimpleCarouselViewHolder holder, int position) {
        // Positions map straight onto the list. Each entry must be a ListCarouselItemViewModel at
        // runtime, or the cast throws ClassCastException.
        holder.bind((ListCarouselItemViewModel) items.get(position));
    }

    @Override
    @NonNull
    public SimpleCarouselViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the item view to itself.
        CarouselImageBinding3 binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.service_preview_carousel_single_item,
                parent,
                false);
        return new SimpleCarouselViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size() ;
    }

    static class SimpleCarouselViewHolder extends RecyclerView.ViewHolder {
        private final CarouselImageBinding3 binding;
        private final ImageView imageView;

        /**
         * The holder keeps the binding so that bind can swap view models on a recycled view
         * without inflating it again.
         */
        public SimpleCarouselViewHolder(CarouselImageBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.imageView = binding.image;
        }

        /**
         * executePendingBindings applies the new view model right away. Without it, a recycled
         * view could briefly show the previous item until the next frame.
         */
        public void bind(ListCarouselItemViewModel vm) {
            binding.setViewModel(vm);
            binding.executePendingBindings();
        }

    }
}
