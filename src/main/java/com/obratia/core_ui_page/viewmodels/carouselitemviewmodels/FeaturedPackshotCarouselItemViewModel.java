/*
 * Carousel tile for featured packshots: the constructor fixes the packshot type to
 * FEATURED_PACKSHOT and passes the item, page and position to the base. A nested view holder binds
 * the model to its layout.
 */
package com.obratia.core_ui_page.viewmodels.carouselitemviewmodels;

import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.databinding.FeaturedPackshotItemBinding;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

/**
 *
 * Carousel item subtype for featured packshot tiles
 *
 */
public class FeaturedPackshotCarouselItemViewModel extends CarouselPackshotItemViewModel {

    public FeaturedPackshotCarouselItemViewModel(MediaTitle item, Page page, int position) {
        super(PackshotType.FEATURED_PACKSHOT, item, page, position);
    }

    public static class FeaturedPackshotViewHolder
            extends PageItemViewModel.BindingViewHolder {
        private final FeaturedPackshotItemBinding binding;

        public FeaturedPackshotViewHolder(FeaturedPackshotItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(ViewBindingAdapters obj) {
            if (obj instanceof FeaturedPackshotCarouselItemViewModel) {

                // Clips the image to the view's outline before the model is bound.
                binding.imageView.setClipToOutline(true);
                binding.setViewModel((FeaturedPackshotCarouselItemViewModel) obj);
                binding.executePendingBindings();

            } else {
                // Models of any other type are logged and left unbound.
                logInvalidModel(FeaturedPackshotViewHolder.class.getSimpleName(), obj.getClass().getSimpleName());
            }
        }
    }
}
