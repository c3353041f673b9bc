/*
 * Shows a list of packshot view models as a looping carousel. The adapter reports the list many
 * times over and maps each position back to a list entry with a modulo. When the list has more
 * entries than the service_preview_min_items resource, getItemCount reports size times copies,
 * which starts at 10. Each appendCopies call adds five more copies and announces only the appended
 * range. At or below that threshold the list is shown once and appendCopies does nothing.
 */
package com.obratia.core_ui_page.adapters.servicepreview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.databinding.CarouselImageBinding2;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.ListCarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel;

import java.util.List;

public class InfiniteCarouselAdapter extends RecyclerView.Adapter<InfiniteCarouselAdapter.CarouselViewHolder> {

    private final List<PackshotViewModel> items;
    private int copiesPerLoad = 5;
    private int copies = 10;
    private int minItems = 0 ;
    private int itemMarginStart = 0;

    public InfiniteCarouselAdapter(List<PackshotViewModel> items, Context context) {
        this.items = items;
        this.minItems = context.getResources().getInteger(R.integer.service_preview_min_items);
        // The cast to int happens before the division, so both steps truncate: a 15.6 px dimension
        // becomes 15 and then 7.
        itemMarginStart = (int) context.getResources().getDimension(R.dimen.carousel_item_margin)/2;
    }

    /**
     * Keeps getItemCount and the notified range in step. Example with 3 items and copies at 10:
     * the count is 30, copies becomes 15, the inserted range starts at (15-5)*3=30 with length
     * 5*3=15, and the new count is 45.
     */
    public void appendCopies(){
      if(this.items.size()<=minItems)
          return;
      copies+=copiesPerLoad;
      notifyItemRangeInserted((copies- copiesPerLoad)*items.size(),copiesPerLoad*items.size());
    }

    @Override
    public void onBindViewHolder(CarouselViewHolder holder, int position) {
        // An empty list is never divided by here while minItems is not negative, because
        // getItemCount then returns 0 and no position gets bound.
        int index = position % items.size();
        // Each entry must really be a ListCarouselItemViewModel at runtime, or this throws
        // ClassCastException.
        holder.bind((ListCarouselItemViewModel) items.get(index));
        View v = holder.imageView;
        // The image view's parent must be a RelativeLayout for this cast to hold.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        // Only adapter position 1 gets the half margin. The else branch resets the margin because
        // holders are recycled, and a holder that once showed position 1 would otherwise keep its
        // margin.
        if(position ==1){
            layoutParams.setMarginStart(itemMarginStart);
        }
        else {
            layoutParams.setMarginStart(0);
        }
        v.setLayoutParams(layoutParams);
    }

    @Override
    @NonNull
    public CarouselViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CarouselImageBinding2 binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.service_preview_carousel_double_item,
                parent,
                false);
        return new CarouselViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        int itemCount = items.size();
        return itemCount>minItems? itemCount * copies : itemCount;
    }

    static class CarouselViewHolder extends RecyclerView.ViewHolder {
        private final CarouselImageBinding2 binding;
        private final ImageView imageView;

        public CarouselViewHolder(CarouselImageBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.imageView = binding.imageView;
        }

        public void bind(ListCarouselItemViewModel vm) {
            binding.setCarouselImageViewModel(vm);
            binding.executePendingBindings();
        }
    }
}
