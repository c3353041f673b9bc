/*
 * Carousel tile that shows a landscape image. It reuses the packshot tile's behaviour, retags its
 * view type, and picks the image URL from the item's landscape packshots, falling back to the main
 * packshot when there are none. The nested holder binds it to the landscape layout.
 */
package com.obratia.core_ui_page.viewmodels.carouselitemviewmodels;

import com.obratia.core.data.BaseItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.utility.ImageHelper;
import com.obratia.core_ui.viewmodels.BaseViewModel;
import com.obratia.core_ui_page.databinding.NewCarouselItemLandscapePackshotBinding;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.networking.data.v6.Packshot;

public class CarouselLandscapePackshotItemViewModel extends CarouselPackshotItemViewModel
{
    /**
     * Set as a side effect of getImageUrl, so it reflects the most recent image choice and stays
     * false before the first call.
     */
    private boolean mIsPortraitImageUsedInLandscape;

    public CarouselLandscapePackshotItemViewModel(BaseItem baseItem, Page page, int position)
    {
        this(baseItem, page, position, false);
    }

    public CarouselLandscapePackshotItemViewModel(BaseItem baseItem, Page page, int position, boolean isSeriesItem)
    {
        super(baseItem, page, position, isSeriesItem);
        // Replaces the view type set by the parent constructor, so getViewType reports
        // LANDSCAPE_PACKSHOT.
        setViewType(CarouselItemType.LANDSCAPE_PACKSHOT);
    }

    @Override
    public String getImageUrl()
    {
        // Use the smallest landscape packshot, falling back to the main (portrait) packshot
        Packshot landscapePackshot = null;

        // Keeps the landscape packshot with the lowest height; a tie keeps the earlier one, so
        // heights 720, 360, 360 select the first 360.
        for(Packshot packshot : mBaseItem.getPackshots())
        {
            if(packshot.isLandscape())
            {
                if(landscapePackshot == null)
                {
                    landscapePackshot = packshot;
                }
                else if(packshot.getHeight() < landscapePackshot.getHeight())
                {
                    landscapePackshot = packshot;
                }
            }
        }

        if(landscapePackshot == null)
        {
            mIsPortraitImageUsedInLandscape = true;
            // The portrait thumbnail is returned as is, without the landscape size parameter added
            // below.
            return mBaseItem.getMainPackshot().getThumbnailUrl();
        }
        else
        {
            mIsPortraitImageUsedInLandscape = false;
        }

        // Adds the landscape size parameter to the chosen thumbnail URL through ImageHelper.
        return ImageHelper.appendSizeParam(landscapePackshot.getThumbnailUrl(), ImageHelper.ImageKind.LANDSCAPE);
    }

    public boolean isPortraitImageUsedInLandscape()
    {
        return mIsPortraitImageUsedInLandscape;
    }

    public void setIsPortraitImageUsedInLandscape(boolean portraitImageUsedInLandscape)
    {
        mIsPortraitImageUsedInLandscape = portraitImageUsedInLandscape;
    }
    
    public static class CarouselLandscapePackshotItemViewHolder extends PageItemViewModel.BaseItemViewHolder
    {
        private final NewCarouselItemLandscapePackshotBinding mBinding;

        public CarouselLandscapePackshotItemViewHolder(NewCarouselItemLandscapePackshotBinding binding)
        {
            super(binding.getRoot());
            mBinding = binding;
        }

        @Override
        public void bind(BaseViewModel baseViewModel)
        {
            // Any other model type is rejected through failedBinding, naming this holder and the
            // model's class.
            if(baseViewModel instanceof CarouselLandscapePackshotItemViewModel)
            {
                mBinding.setViewModel((CarouselLandscapePackshotItemViewModel) baseViewModel);
                mBinding.executePendingBindings();
            }
            else
            {
                failedBinding(CarouselLandscapePackshotItemViewHolder.class.getSimpleName(), baseViewModel.getClass().getSimpleName());
            }
        }
    }
}
