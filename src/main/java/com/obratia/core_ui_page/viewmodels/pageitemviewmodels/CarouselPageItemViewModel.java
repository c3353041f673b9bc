/*
 * Builds the row for a quick-link carousel and the tile view models it shows, one per image record
 * of the carousel. getCarouselItems builds the tiles the first time it finds none and keeps them
 * in itemViewModels. Clicks, selection changes and player release are then passed to the tile at
 * the given position. The nested view holder binds the model to the grid layout and creates a
 * CarouselAdapter from the adapter params. Only outside portrait orientation does it attach that
 * adapter to the HorizontalGridView and scroll it to a start position.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;

import com.obratia.core.data.ImageRecord;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.PageItems.QuickLinkCarousel;
import com.obratia.core_ui_page.adapters.CarouselAdapter;
import com.obratia.core_ui_page.databinding.PageItemGridBinding;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselQuickLinkItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel;

import java.util.ArrayList;

public class CarouselPageItemViewModel extends PageItemViewModel {
    private ArrayList<PackshotViewModel> itemViewModels;
    private String carouselTitle;
    private ArrayList<ImageRecord> imageRecords;
    /**
     * The constructor copies this into the inherited height field, so every carousel row gets the
     * same height.
     */
    private final int fixedHeight = -40;

    public CarouselPageItemViewModel(@NonNull QuickLinkCarousel quickLink, Page page, int pageIndex) {
        super(quickLink, page, pageIndex);
        itemViewModels = new ArrayList<>();
        imageRecords = quickLink.getItems();
        carouselTitle= quickLink.getTitle();
        height = fixedHeight;
    }

    public ArrayList<PackshotViewModel> getItemViewModels() {
        return itemViewModels;
    }

    public String getCarouselTitle() {
        return carouselTitle;
    }


    public ArrayList<ImageRecord> getImageRecords() {
        return imageRecords;
    }
    public void setItemViewModels(ArrayList<PackshotViewModel> itemViewModels) {
        this.itemViewModels = itemViewModels;
    }

    public void setCarouselTitle(String carouselTitle) {
        this.carouselTitle = carouselTitle;
    }

    public void setImageRecords(ArrayList<ImageRecord> imageRecords) {
        this.imageRecords = imageRecords;
    }

    @Override
    public void onItemClicked(@Nullable Activity currentActivity, int position, @Nullable PageItemViewModel.SelectionCallback callback) {
        // A position at or past the tile count is ignored, and a valid one opens that tile's
        // linked page.
        if (position < itemViewModels.size()) {
             itemViewModels.get(position).openPage();
        }
    }

    @Override
    public void releasePlayer() {
        // Each tile's pending actions, if there are tiles, run before the player is released.
        if (itemViewModels != null)
            for (PackshotViewModel viewModel : itemViewModels)
                viewModel.runPendingActions();
        super.releasePlayer();
    }

    @Override
    public void onSelectionChanged(boolean selected, int position, @Nullable PageItemViewModel.SelectionCallback callback) {
        super.onSelectionChanged(selected, position, callback);
        // The parent is updated first. The tile is updated only when the list exists and is long
        // enough for the position.
        if (itemViewModels != null && position < itemViewModels.size()) {
            itemViewModels.get(position).submitItemState(selected, false, callback);
        }

    }
    @Override
    public ArrayList<PackshotViewModel> getCarouselItems(Context context, View rootView, String headerText) {
        // A cached non-empty list is returned as it is, so the context, rootView and headerText of
        // later calls have no effect. An empty result is rebuilt on every call.
        if(itemViewModels!=null && itemViewModels.size()>0){
            return itemViewModels;
        }
        ArrayList<PackshotViewModel> result = new ArrayList<>();
        if(getImageRecords()==null)return result;
        for (ImageRecord imageRecord : getImageRecords()) {
            // A tile's index is its position among the kept tiles, not among the records. With
            // records A (no content), B and C, B gets 0 and C gets 1.
            CarouselQuickLinkItemViewModel quickLink = new CarouselQuickLinkItemViewModel(imageRecord, this.page, result.size());
            // Records whose linked page has no content get no tile.
            if(!quickLink.getLinkedPage().hasContent())continue;
            // Only the first tile that is kept receives the root view as its focus view.
            if (result.size() == 0)
                quickLink.setFocusView(rootView);
            // The title defaults to the row subtitle and is replaced by headerText when
            // shouldDisplay() is true.
            quickLink.setTitle(this.getSubtitle());
            quickLink.setTrackingId(this.getContentDescription());

            if(shouldDisplay()){
                quickLink.setTitle(headerText);
            }
            result.add(quickLink);
        }
        // Caching the result here is what lets the early return above reuse it, and it makes
        // positions in click and selection calls match this list.
        this.setItemViewModels(result);
        return  result;
    }

    public static class CarouselViewHolder extends ViewModelHolder {
        PageItemGridBinding binding;
        CarouselAdapter adapter;

        public CarouselViewHolder(@NonNull PageItemGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(@NonNull AdapterParams params) {
            PageItemViewModel pageItemViewModel = params.getViewModel();
            if (pageItemViewModel instanceof CarouselPageItemViewModel) {
                final CarouselPageItemViewModel viewModel = (CarouselPageItemViewModel) pageItemViewModel;
                binding.setViewModel(viewModel);
                binding.executePendingBindings();
                adapter=CarouselAdapter.create(params);
                // In portrait the adapter is still created, but it is never set on the grid.
                if(binding.getRoot().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT){
                    final HorizontalGridView gridView = binding.gridView;
                    gridView.setAdapter(adapter);
                    // When the span count equals the top padding and the bottom padding is not
                    // Integer.MIN_VALUE, the bottom padding is used as the scroll target. For
                    // example, span 3, top 3 and bottom 5 scrolls to 5; otherwise the grid scrolls
                    // to the model's selected index.
                    if(params.getSpanCount()==params.getPaddingTop() && params.getPaddingBottom()!=Integer.MIN_VALUE)
                        gridView.scrollToPosition(params.getPaddingBottom());
                    else
                        gridView.scrollToPosition(viewModel.getSelectedIndex());
                }

            } else {
                // A model of any other type is only logged, and the row is left unbound.
                logInvalidModel(CarouselViewHolder.class.getSimpleName(), params.getViewModel().getClass().getSimpleName());
            }
        }
    }
}
