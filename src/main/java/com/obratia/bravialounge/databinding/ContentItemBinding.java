/*
 * Connects a SearchViewModel to the views of one layout through androidx data binding. The
 * constructor looks up the views, setViewModel registers the model as observed slot 0, and
 * onChangeViewModel turns each property change the model reports into one bit in mDirtyFlags. A
 * later rebind runs executeBindings, which copies and clears those bits, calls only the model
 * getters whose bits are set, and pushes the values into the views through plain setters and the
 * shared ViewBindingAdapters helpers. Bit 0x1 (a new model, or field id 0) and bit 0x4000
 * (invalidateAll) are in every mask, so either one refreshes every view.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;

public class ContentItemBinding extends com.obratia.bravialounge.databinding.SearchBinding2 {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists the two views that are found by resource id rather than by binding tag, with their
     * slots in the bindings array: detailLayout goes to 13 and cardContainer to 14, and the
     * constructor casts those slots for the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.detailLayout, 13);
        sViewsWithIds.put(R.id.cardContainer, 14);
    }
    /**
     * These three views are held only by this class, not the superclass; the constructor fills
     * them from slots 2, 1 and 11.
     */
    @NonNull
    private final android.widget.ImageView thumbnail;
    @NonNull
    private final androidx.cardview.widget.CardView cardContainer2;
    @NonNull
    private final android.widget.TextView titleText7;

    /**
     * mapBindings walks the tree under root and returns a 15-slot array (indices 0 to 14) with
     * each tagged or id-listed view at its index.
     */
    public ContentItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root ConstraintLayout. localFieldCount 1 reserves the single observable slot
     * that setViewModel registers. Null fills the superclass parameters that have no view in this
     * layout.
     */
    private ContentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , null
            , null
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , null
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            );
        // Each bound view's tag is reset to null once the view has been located; slots 13 and 14
        // were found by id, so they are not reset.
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        this.cardContainer2 = (androidx.cardview.widget.CardView) bindings[1];
        this.cardContainer2.setTag(null);
        this.titleText7 = (android.widget.TextView) bindings[11];
        this.titleText7.setTag(null);
        this.thumbnail = (android.widget.ImageView) bindings[2];
        this.thumbnail.setTag(null);
        this.cardView.setTag(null);
        this.emptyLayout.setTag(null);
        this.cardContainer.setTag(null);
        this.errorLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.logoImage.setTag(null);
        // Ties root back to this binding, so a later lookup on the root view returns this
        // instance.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4000 and schedules the first full bind.
        invalidateAll();
    }

    /**
     * Bit 0x4000 is in every read and apply mask of executeBindings, so setting it alone makes the
     * next pass call every getter and update every view. Assigning it also overwrites any other
     * pending bits, which it covers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Stays true from any setViewModel, model change or invalidateAll until executeBindings zeroes
     * the flags. It takes the same lock as the writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 859 is accepted; it is cast and passed to setViewModel. Any other id
     * returns false and changes nothing. A non-null value of another type under id 859 throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves observed slot 0 to the new model and stops observing the previous
     * one, so the new model's property callbacks reach onFieldChange; a null model leaves nothing
     * observed. Bit 0x1 then makes every group in executeBindings reread. notifyPropertyChanged
     * informs listeners of this binding, and requestRebind schedules the pass.
     */
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SearchViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only observed slot, so any other localFieldId returns false. A true result
     * tells ViewDataBinding that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.SearchViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a reported property id into one dirty bit without touching any view, so several
     * changes before the next pass merge into one update. Example: field id 500 sets 0x8. In
     * executeBindings only the two 0x4009 checks contain 0x8, so only getBackgroundImageUrl is
     * called and only thumbnail is rebound. Field id 0 sets the same 0x1 as a new model. An
     * unlisted id returns false and sets nothing.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.SearchViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 500) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 798) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 407) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 159) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 796) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 160) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 658) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 398) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock before touching the views. A change reported
     * while the views are updating then sets fresh bits for the next pass and is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the model is null. Views then get null strings and
        // listeners, and every boolean-derived visibility becomes View.GONE.
        java.lang.String viewModelLogoImageUrl = null;
        boolean viewModelProgressVisible = false;
        int viewModelProgressVisibleViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener viewModelOnLogoFocused = null;
        boolean viewModelContentVisible = false;
        boolean viewModelLogoVisible = false;
        boolean viewModelAllowFocusLogo = false;
        boolean viewModelLogoPanel = false;
        int viewModelContentVisibleViewVISIBLEViewGONE = 0;
        int viewModelLogoVisibleViewVISIBLEViewGONE = 0;
        int viewModelAllowFocusLogoViewVISIBLEViewGONE = 0;
        int viewModelLogoPanelViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener viewModelAllowFocusLogoViewModelOnLogoFocusedJavaLangObjectNull = null;
        java.lang.String viewModelBackgroundColor = null;
        java.lang.String viewModelHighlightBackgroundColor = null;
        java.lang.String viewModelFocusedTitle = null;
        java.lang.String viewModelBackgroundImageUrl = null;
        java.lang.String viewModelFocusedSubtitle = null;
        java.lang.String viewModelFocusedContent = null;
        java.lang.String viewModelTextColor = null;
        java.lang.String viewModelHighlightTextColor = null;
        boolean viewModelCaptionHighlighted = false;
        boolean viewModelTitleHighlighted = false;
        java.lang.String viewModelTitle = null;
        com.obratia.bravialounge.viewmodels.SearchViewModel viewModel = mViewModel;

        // 0x7fff covers every bit that invalidateAll and onChangeViewModel can set, so the reads
        // are skipped only when nothing is pending. Each read mask below is the union of the apply
        // masks that use the value. For example, backgroundColor's 0x4985 equals 0x4005 | 0x4905 |
        // 0x4185, so every view that needs it gets a fresh value and not the null default.
        if ((dirtyFlags & 0x7fffL) != 0) {


                if ((dirtyFlags & 0x4041L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.logoImageUrl
                            viewModelLogoImageUrl = viewModel.getLogoImageUrl();
                        }
                }
                // Besides 0x4001, only bit 0x2000 (field id 398) reaches the progress value. False
                // or a null model gives View.GONE for progressBar.
                if ((dirtyFlags & 0x6001L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.progressVisible
                            viewModelProgressVisible = viewModel.getProgressVisible();
                        }
                    if((dirtyFlags & 0x6001L) != 0) {
                        if(viewModelProgressVisible) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                        // read viewModelProgressVisible ? View.VISIBLE : View.GONE
                        viewModelProgressVisibleViewVISIBLEViewGONE = ((viewModelProgressVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // These five values are read together only when the model is replaced, field id 0
                // arrives or invalidateAll runs, because 0x4001 holds no single-property bit.
                if ((dirtyFlags & 0x4001L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.onLogoFocused
                            viewModelOnLogoFocused = viewModel.getOnLogoFocused();
                            // read viewModel.contentVisible
                            viewModelContentVisible = viewModel.getContentVisible();
                            // read viewModel.logoVisible
                            viewModelLogoVisible = viewModel.getLogoVisible();
                            // read viewModel.allowFocusLogo
                            viewModelAllowFocusLogo = viewModel.getAllowFocusLogo();
                            // read viewModel.logoPanel
                            viewModelLogoPanel = viewModel.getLogoPanel();
                        }
                    if((dirtyFlags & 0x4001L) != 0) {
                        if(viewModelContentVisible) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    if((dirtyFlags & 0x4001L) != 0) {
                        if(viewModelLogoVisible) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                    if((dirtyFlags & 0x4001L) != 0) {
                        if(viewModelAllowFocusLogo) {
                                dirtyFlags |= 0x4100000L;
                        }
                        else {
                                dirtyFlags |= 0x2080000L;
                        }
                    }
                    if((dirtyFlags & 0x4001L) != 0) {
                        if(viewModelLogoPanel) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }


                        // read viewModelContentVisible ? View.VISIBLE : View.GONE
                        viewModelContentVisibleViewVISIBLEViewGONE = ((viewModelContentVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModelLogoVisible ? View.VISIBLE : View.GONE
                        viewModelLogoVisibleViewVISIBLEViewGONE = ((viewModelLogoVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModelAllowFocusLogo ? View.VISIBLE : View.GONE
                        viewModelAllowFocusLogoViewVISIBLEViewGONE = ((viewModelAllowFocusLogo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModelLogoPanel ? View.VISIBLE : View.GONE
                        viewModelLogoPanelViewVISIBLEViewGONE = ((viewModelLogoPanel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModelAllowFocusLogo ? viewModel.onLogoFocused : null
                        viewModelAllowFocusLogoViewModelOnLogoFocusedJavaLangObjectNull = ((viewModelAllowFocusLogo) ? (viewModelOnLogoFocused) : (null));
                }
        // Both background colours are read on any of bits 0x4, 0x80, 0x100 or 0x800, because the
        // allowFocus call, emptyLayout and errorLayout use them and are rebound on those bits.
        if ((dirtyFlags & 0x4985L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.backgroundColor
                            viewModelBackgroundColor = viewModel.getBackgroundColor();
                            // read viewModel.highlightBackgroundColor
                            viewModelHighlightBackgroundColor = viewModel.getHighlightBackgroundColor();
                        }
        }
        if ((dirtyFlags & 0x4401L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.focusedTitle
                            viewModelFocusedTitle = viewModel.getFocusedTitle();
                        }
        }
        if ((dirtyFlags & 0x4009L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.backgroundImageUrl
                            viewModelBackgroundImageUrl = viewModel.getBackgroundImageUrl();
                        }
        }
        if ((dirtyFlags & 0x4021L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.focusedSubtitle
                            viewModelFocusedSubtitle = viewModel.getFocusedSubtitle();
                        }
        }
        if ((dirtyFlags & 0x5001L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.focusedContent
                            viewModelFocusedContent = viewModel.getFocusedContent();
                        }
        }
        if ((dirtyFlags & 0x4a91L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.textColor
                            viewModelTextColor = viewModel.getTextColor();
                            // read viewModel.highlightTextColor
                            viewModelHighlightTextColor = viewModel.getHighlightTextColor();
                        }
        }
        // 0x4b15 joins the masks of titleText7's bindText (0x4a11) and emptyLayout's setVisibility
        // (0x4905), the two calls that take captionHighlighted.
        if ((dirtyFlags & 0x4b15L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.captionHighlighted
                            viewModelCaptionHighlighted = viewModel.getCaptionHighlighted();
                        }
        }
        // 0x4395 joins errorLayout's setVisibility (0x4185) and titleText's bindText (0x4291), the
        // two calls that take titleHighlighted.
        if ((dirtyFlags & 0x4395L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.titleHighlighted
                            viewModelTitleHighlighted = viewModel.getTitleHighlighted();
                        }
        }
        // Besides the full-rebind bits, only 0x2 (field id 38) triggers this read, and it feeds
        // only bindTitle on headerLayout.
        if ((dirtyFlags & 0x4003L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
        }
        }

        if ((dirtyFlags & 0x4003L) != 0) {

            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindTitle(this.headerLayout, viewModelTitle);
        }
        // cardView always receives onLogoFocused. cardContainer receives it only when
        // allowFocusLogo is true and gets no listener otherwise.
        if ((dirtyFlags & 0x4001L) != 0) {

            this.contentLayout.setVisibility(viewModelContentVisibleViewVISIBLEViewGONE);
            this.cardContainer2.setVisibility(viewModelLogoPanelViewVISIBLEViewGONE);
            this.cardView.setOnClickListener(viewModelOnLogoFocused);
            this.cardContainer.setOnClickListener(viewModelAllowFocusLogoViewModelOnLogoFocusedJavaLangObjectNull);
            this.errorLayout.setVisibility(viewModelAllowFocusLogoViewVISIBLEViewGONE);
            this.logoImage.setVisibility(viewModelLogoVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            this.progressBar.setVisibility(viewModelProgressVisibleViewVISIBLEViewGONE);
        }
        // The same background colour goes to allowFocus for both card containers; besides 0x4001,
        // only bit 0x4 triggers this.
        if ((dirtyFlags & 0x4005L) != 0) {

            com.obratia.core_ui.viewmodels.ViewBindingAdapters.allowFocus(this.cardContainer2, viewModelBackgroundColor);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.allowFocus(this.cardContainer, viewModelBackgroundColor);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText7, viewModelFocusedContent);
        }
        // bindText takes the caption highlight flag and both text colours, so any of bits 0x10,
        // 0x200 or 0x800 rebinds titleText7.
        if ((dirtyFlags & 0x4a11L) != 0) {

            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindText(this.titleText7, viewModelCaptionHighlighted, viewModelHighlightTextColor, viewModelTextColor);
        }
        if ((dirtyFlags & 0x4009L) != 0) {

            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindBackgroundImage(this.thumbnail, viewModelBackgroundImageUrl);
        }
        // emptyLayout follows captionHighlighted and errorLayout follows titleHighlighted; both
        // receive the normal and the highlight background colour.
        if ((dirtyFlags & 0x4905L) != 0) {

            com.obratia.core_ui.viewmodels.ViewBindingAdapters.setVisibility(this.emptyLayout, viewModelCaptionHighlighted, viewModelHighlightBackgroundColor, viewModelBackgroundColor);
        }
        if ((dirtyFlags & 0x4185L) != 0) {

            com.obratia.core_ui.viewmodels.ViewBindingAdapters.setVisibility(this.errorLayout, viewModelTitleHighlighted, viewModelHighlightBackgroundColor, viewModelBackgroundColor);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelFocusedTitle);
        }
        // titleText gets the same styling as titleText7 but is keyed on titleHighlighted, so bits
        // 0x10, 0x80 and 0x200 rebind it.
        if ((dirtyFlags & 0x4291L) != 0) {

            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindText(this.titleText, viewModelTitleHighlighted, viewModelHighlightTextColor, viewModelTextColor);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindSubtitle(this.subtitleText, viewModelTextColor);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelFocusedSubtitle);
        }
        // Only bit 0x40 (field id 407), besides 0x4001, reloads the logo image.
        if ((dirtyFlags & 0x4041L) != 0) {

            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindBackgroundImage(this.logoImage, viewModelLogoImageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
