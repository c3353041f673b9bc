/*
 * Shows a single offering from a carousel as one packshot item. The constructor builds a
 * one-element item list from the first offering and caches it through setCarouselItems. Because
 * the list is non-empty, the inherited lazy builder returns it instead of creating items for the
 * other offerings. The title text and the unlocked state are both derived from that first
 * offering.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import androidx.databinding.Bindable;

import com.obratia.core.data.Offering;
import com.obratia.core.data.PageItems.VamSingleCarousel;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.databinding.PageItemBinding2;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel;

import java.util.ArrayList;

public class SingleCarouselViewModel extends CarouselItemsViewModel {

    /**
     * Stays null when the carousel has no offerings.
     */
    private VamCarouselItemViewModel firstItem;
    private Offering firstItemData;

    public SingleCarouselViewModel(VamSingleCarousel item, Page page, int position) {
        super(item, page, position);
        // A null or empty offerings list leaves both fields null. getTitleText and isUnlocked read
        // them, so they are valid only when at least one offering existed.
        if(item.getOfferings()==null || item.getOfferings().isEmpty()) return;

        // getData() holds the same getOfferings() list the super constructor stored, so it is
        // non-empty here.
        firstItemData = getData().get(0);
        ArrayList<PackshotViewModel> packshots = new ArrayList<>();
        // Position is 0, and the offering's own title is passed where the base class passes its
        // key.
        VamCarouselItemViewModel viewModel = new VamCarouselItemViewModel(firstItemData, this.page , packshots.size(), this,firstItemData.getTitle(), autoAdvance);
        packshots.add(viewModel);
        setCarouselItems(packshots);
        // The no-argument getter returns the list set just above, so index 0 is the item created
        // here.
        if(getCarouselItems()!=null)
            firstItem = (VamCarouselItemViewModel)getCarouselItems().get(0);
    }

    @Bindable
    public String getTitleText(){
        // Puts three lines together, for example "Playlist\nOffering\nSubtitle"; a null part
        // appears as the text null.
        return firstItem.getPlaylistTitle()+"\n"+firstItem.getOfferingTitle()+"\n"+
                firstItem.getSubtitle();
    }

    @Bindable
    public boolean isUnlocked(){
        // Unlocked for any access value other than LOCKED.
        return ! (firstItemData.getAccess().equals(Offering.OfferingAccess.LOCKED));
    }



    public static class SingleCarouselViewHolder extends PageItemViewModel.BindingViewHolder {
        private final PageItemBinding2 binding;

        public SingleCarouselViewHolder(PageItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Binds the model with view
         *
         * @param viewModel The view model to bind with view
         */
        @Override
        public void bind(ViewBindingAdapters viewModel) {
            // Binds the page item and its single carousel item; other model types are only logged.
            if(viewModel instanceof  SingleCarouselViewModel){
                SingleCarouselViewModel svm = ((SingleCarouselViewModel)viewModel);
                binding.setPageItemViewModel(((SingleCarouselViewModel) viewModel));
                if(svm.getCarouselItems()!=null)
                    binding.setCarouselViewModel(((VamCarouselItemViewModel)(svm.getCarouselItems().get(0))));
                binding.executePendingBindings();
            }else {
                logInvalidModel(SingleCarouselViewHolder.class.getSimpleName(),viewModel.getClass().getSimpleName());
            }

            }


    }
}
