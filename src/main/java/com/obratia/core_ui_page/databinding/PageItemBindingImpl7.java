package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PageItemBindingImpl7 extends PageItemHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These two views have ids but no bindings. Indices 14 and 15 make mapBindings store them
        // so the constructor can pass them on.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.details_header_spacer, 14);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.details_header_content, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView3;

    public PageItemBindingImpl7(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover indices 0 to 15: the bound views plus the two id-only views added above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PageItemBindingImpl7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, holds the view model. bindings[3] is not passed here; it
        // stays a private field of this class.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6], (android.view.View) bindings[4], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11], (android.widget.ImageView) bindings[1], (android.view.View) bindings[2], (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[8], (android.view.View) bindings[14], (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[7], (android.view.View) bindings[5]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.divider.setTag(null);
        this.background.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.durationText.setTag(null);
        this.artwork.setTag(null);
        this.overlay.setTag(null);
        this.playIcon.setTag(null);
        this.badgeText.setTag(null);
        this.infoLayout.setTag(null);
        this.countText.setTag(null);
        this.selectionBorder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask that executeBindings tests, so the next pass writes every
                // view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.obratia.core_ui_page.PageResourceIds.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.DetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.DetailsViewModel ViewModel) {
        // Slot 0 routes the model's change notifications to onPageViewModelChanged.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPageViewModelChanged((com.obratia.core_ui_page.viewmodels.DetailsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised property id sets its own bit. Any other id returns false and causes no
     * rebind.
     */
    private boolean onPageViewModelChanged(com.obratia.core_ui_page.viewmodels.DetailsViewModel PageViewModel, int fieldId) {
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.playerActive) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.loading) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.themeResId) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.genreNames) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
    return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.core_ui_page.viewmodels.DetailsViewModel viewModel = this.viewModel;
        boolean viewModelIsPlayerActive = false;
        int viewModelIsPlayerActiveBackgroundColor = 0;
        int viewModelIsPlayerActiveVisibility = 0;
        float viewModelSubtitleTextSize = 0;
        java.lang.String viewModelGenreLabel = null;
        int viewModelMaxLinesSubtitle = 0;
        java.lang.String viewModelImageUrl = null;
        float viewModelTextSize = 0;
        int viewModelVisibility = 0;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelMetaDataLine = null;
        boolean viewModelIsOverlayVisible = false;
        int viewModelIsOverlayVisibleVisibility = 0;
        int viewModelImageUrlVisibility = 0;
        int viewModelMetaDataLineVisibility = 0;
        boolean viewModelIsContentVisible = false;
        int viewModelIsContentVisibleVisibility = 0;
        int viewModelThemeResId = 0;
        java.lang.String viewModelGenreNames = null;

        // 0x3f covers every stored bit, 0x1 to 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x23L) != 0) {

                if (viewModel != null) {
                    // read viewModel.playerActive
                    viewModelIsPlayerActive = viewModel.isPlayerActive();
                }
                if ((dirtyFlags & 0x23L) != 0) {
                    if (viewModelIsPlayerActive) {
                            dirtyFlags |= 0x20200L;
                    }
                    else {
                            dirtyFlags |= 0x10100L;
                    }
                }

                // When the player is active the header uses details_header_background_active,
                // otherwise details_header_background, resolved through the root's context. A null
                // model counts as inactive, which also hides the divider.
                viewModelIsPlayerActiveBackgroundColor = androidx.databinding.ViewDataBinding.getColorFromResource(mboundView0, viewModelIsPlayerActive ? com.obratia.core_ui_page.R.color.details_header_background_active : com.obratia.core_ui_page.R.color.details_header_background);
                viewModelIsPlayerActiveVisibility = viewModelIsPlayerActive ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x21 has no property bit of its own. A change to title, subtitle, image URL or the
            // other values below is picked up only through _all, through a new model or through
            // full invalidation.
            if ((dirtyFlags & 0x21L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitleTextSize
                    viewModelSubtitleTextSize = viewModel.getSubtitleTextSize();
                    // read viewModel.genreLabel
                    viewModelGenreLabel = viewModel.getCategoryNames();
                    // read viewModel.maxLinesSubtitle
                    viewModelMaxLinesSubtitle = viewModel.getMaxLinesSubtitle();
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.textSize
                    viewModelTextSize = viewModel.getPrimaryTextSize();
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibilityMode();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.metaDataLine
                    viewModelMetaDataLine = viewModel.getMetadataLine();
                    // read viewModel.overlayVisible
                    viewModelIsOverlayVisible = viewModel.isPlayerActive();
                }
                // overlayVisible comes from isPlayerActive, like the divider, but it is re-read
                // only under 0x21, not when the playerActive bit 0x2 alone is set.
                if ((dirtyFlags & 0x21L) != 0) {
                    if (viewModelIsOverlayVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                // read Utility.isBlankOrNull(viewModel.imageUrl)
                boolean viewModelImageUrlIsBlank = com.obratia.core_ui.utility.Utility.isBlankOrNull(viewModelImageUrl);
                // Only null hides the metadata views. An empty string keeps badgeText and
                // infoLayout VISIBLE with no text.
                boolean viewModelMetaDataLineIsNull = viewModelMetaDataLine == null;
                viewModelIsOverlayVisibleVisibility = viewModelIsOverlayVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                if ((dirtyFlags & 0x21L) != 0) {
                    if (viewModelImageUrlIsBlank) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (viewModelMetaDataLineIsNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // A blank or null image URL hides both the background view and the overlay view.
                viewModelImageUrlVisibility = viewModelImageUrlIsBlank ? android.view.View.GONE : android.view.View.VISIBLE;
                viewModelMetaDataLineVisibility = viewModelMetaDataLineIsNull ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // 0x25 pairs the loading bit 0x4 with the whole-model and full-invalidation bits. With
            // a null model the value stays false and the whole root is set to GONE.
            if ((dirtyFlags & 0x25L) != 0) {

                if (viewModel != null) {
                    // read viewModel.contentVisible: the model is loading (showing) an item's
                    // details from bind until HIDE, as the EPG's top details (ItemDetailBinding) read it
                    viewModelIsContentVisible = viewModel.isLoading();
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if (viewModelIsContentVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                viewModelIsContentVisibleVisibility = viewModelIsContentVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // themeResId stays 0 when the model is null, and that 0 is still passed to the
            // play-icon adapter.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.themeResId
                        viewModelThemeResId = viewModel.getThemeResId();
                    }
            }
            // genreNames has its own bit, 0x10, so titleText's text can change without re-reading
            // the other values.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.genreNames
                        viewModelGenreNames = viewModel.getGenreNames();
                    }
            }
        }

        if ((dirtyFlags & 0x23L) != 0) {

            // The colour int resolved above is wrapped in a drawable and set as the root's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelIsPlayerActiveBackgroundColor));
            this.divider.setVisibility(viewModelIsPlayerActiveVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Hiding the root hides the whole item while the model reports not loading.
            this.mboundView0.setVisibility(viewModelIsContentVisibleVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // bindings[3] and selectionBorder share the overlay visibility derived from
            // isPlayerActive.
            this.mboundView3.setVisibility(viewModelIsOverlayVisibleVisibility);
            this.background.setVisibility(viewModelImageUrlVisibility);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindTextSize(this.titleText, viewModelTextSize);
            // The title and subtitle share textSize, while durationText and badgeText use
            // subtitleTextSize.
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindTextSize(this.subtitleText, viewModelTextSize);
            // maxLines comes straight from the model. With a null model it is 0.
            this.subtitleText.setMaxLines(viewModelMaxLinesSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindTextSize(this.durationText, viewModelSubtitleTextSize);
            // durationText shows the value from getCategoryNames.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, viewModelGenreLabel);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindImageUrl(this.artwork, viewModelImageUrl);
            this.overlay.setVisibility(viewModelImageUrlVisibility);
            // getVisibilityMode is passed straight to setVisibility, so the model has to return a
            // View visibility value.
            this.playIcon.setVisibility(viewModelVisibility);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindTextSize(this.badgeText, viewModelSubtitleTextSize);
            // badgeText shows the metadata line, and infoLayout around it is hidden when that line
            // is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, viewModelMetaDataLine);
            this.infoLayout.setVisibility(viewModelMetaDataLineVisibility);
            // countText shows the model's title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelTitle);
            this.selectionBorder.setVisibility(viewModelIsOverlayVisibleVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // titleText gets its text from genreNames under its own mask, while its size comes
            // from textSize under 0x21.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelGenreNames);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The play icon's image changes with themeResId, while its visibility follows
            // getVisibilityMode above.
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindImageResourceId(this.playIcon, viewModelThemeResId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
