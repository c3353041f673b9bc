/*
 * Chooses the landscape image URL for a carousel packshot and records whether it had to fall back
 * to a non-landscape image. getSubtitle4 scans the content item's sources and picks the landscape
 * packshot with the smallest height, then appends a landscape size parameter to its URL. With no
 * landscape source it instead returns the preferred image URL, or else the last source's URL, or
 * else an empty string, and it sets the fallback flag. shouldShowFallbackImage combines that flag
 * with a global setting, so it reflects the most recent getSubtitle4 call. The nested holder binds
 * this model into a data-binding layout.
 */
package com.obratia.core_ui_page.viewmodels.carouselitemviewmodels;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.BindingIds;
import com.obratia.core_ui.utility.ImageHelper;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.networking.data.catalog.Packshot;

public class LandscapePackshotViewModel extends CarouselPackshotItemViewModel {

    /**
     * Set only as a side effect of getSubtitle4, so it reads false until that method has run once.
     */
    private boolean usesFallbackImage;

    public LandscapePackshotViewModel(MediaTitle contentItem, Page page, int position) {
        this(contentItem, page, position, false);
    }

    public LandscapePackshotViewModel(MediaTitle contentItem, Page page, int position, boolean updateOnLoad) {
        super(contentItem, page, position, updateOnLoad);

        setType(PackshotType.LANDSCAPE_PACKSHOT);
    }

    public boolean shouldShowFallbackImage() {
        return getUsesFallbackImage() && PageRegistry.getSettings().isFallbackImageEnabled();
    }

    @Bindable
    public boolean getUsesFallbackImage() {
        return usesFallbackImage;
    }

    public void setUsesFallbackImage(boolean usesFallbackImage) {
        this.usesFallbackImage = usesFallbackImage;
    }

    @Override
    public String getSubtitle4() {
        // candidate tracks the shortest landscape source, while landscapePackshot simply ends up
        // as the last source of any orientation.
        Packshot candidate = null, landscapePackshot = null;
        for (Packshot packshot : contentItem.getSources()) {
            if (packshot.isLandscape()) {
                //check if we have a smaller landscape packshot than is currently saved in candidate
                if (candidate == null || packshot.getHeight() < candidate.getHeight()) {
                    candidate = packshot;
                }
            }
            // Example: sources [portrait h300, landscape h720, landscape h480] give candidate
            // h480, and landscapePackshot is also h480 because it was last.
            landscapePackshot = packshot;
        }

        if (candidate == null) {
            usesFallbackImage = true;
            // Fallback order: the preferred image, then the last source scanned, then an empty
            // string when there are no sources and no preferred image.
            return contentItem.getPreferred() == null ?
                    (landscapePackshot != null ? landscapePackshot.getUrl() : "") : contentItem.getPreferred().getUrl();
        };

        usesFallbackImage = false;
        return ImageHelper.appendSizeParam(candidate.getUrl(), ImageHelper.ImageKind.LANDSCAPE);
    }

    public static class BindingViewHolder extends PageItemViewModel.BindingViewHolder {
        private final ViewDataBinding dataBinding;

        public BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            dataBinding = binding;
        }

        @Override
        public void bind(ViewBindingAdapters viewModel) {
            // Models of any other type are logged by class name and not bound, so the view keeps
            // whatever it showed before.
            if (viewModel instanceof LandscapePackshotViewModel) {
                dataBinding.setVariable(BindingIds.viewModel, (LandscapePackshotViewModel) viewModel);
                dataBinding.executePendingBindings();
            } else {
                logInvalidModel(BindingViewHolder.class.getSimpleName(), viewModel.getClass().getSimpleName());
            }
        }
    }
}
