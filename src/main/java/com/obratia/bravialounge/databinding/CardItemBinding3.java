/*
 * Keeps one search card layout in step with a SearchViewModel. It maps the layout's views once,
 * then records which view-model properties changed as bits in mDirtyFlags. On the next rebind it
 * pushes only the affected values into the views. setViewModel and onChangeViewModel set bits
 * under the object lock, and executeBindings takes and clears them in one locked step. It then
 * calls only the getters those bits cover and writes texts, images, colours, visibilities and
 * click listeners. Bit 0x4000 from invalidateAll forces every read and every write.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;

/**
 * Extends SearchBinding2, which holds mViewModel and the shared view fields such as progressBar,
 * cardView, cardContainer and titleText that the constructor fills and executeBindings writes to.
 */
public class CardItemBinding3 extends com.obratia.bravialounge.databinding.SearchBinding2  {

    /**
     * Null because mapBindings has no included layouts to resolve for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding expression: mapBindings puts searchImageView in
     * slot 14 and searchImageBack in slot 15, so the array passed on needs 16 slots, indices 0 to
     * 15.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.searchImageView, 14);
        sViewsWithIds.put(R.id.searchImageBack, 15);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView2;
    /**
     * Slot 12, a view only this class holds; executeBindings feeds it the filter string through
     * setItemImage.
     */
    @NonNull
    private final android.widget.ImageView imageView;
    /**
     * Slot 9; shows the query and is coloured by setTextColorByFocus from the first focus flag,
     * summary and caption.
     */
    @NonNull
    private final android.widget.TextView textView;

    /**
     * Walks root once through mapBindings into a 16-slot array and hands it to the private
     * constructor, which casts each slot to its view type.
     */
    public CardItemBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Each index must match the view type at that slot in the layout, or the cast throws
     * ClassCastException while the binding is created.
     */
    private CardItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the view model registered in
        // setViewModel and dispatched in onFieldChange.
        super(bindingComponent, root, 1
            , null,  null,  null
            , (android.widget.ProgressBar) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            );
        // Clears the tag on each view that carries a binding expression, now that mapBindings has
        // found it; slots 14 and 15, found by id, are not touched.
        this.progressBar.setTag(null);
        this.cardView2 = (androidx.cardview.widget.CardView) bindings[11];
        this.cardView2.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[12];
        this.imageView.setTag(null);
        this.textView = (android.widget.TextView) bindings[9];
        this.textView.setTag(null);
        this.cardView.setTag(null);
        this.emptyLayout.setTag(null);
        this.searchLayout.setTag(null);
        this.resultsLayout.setTag(null);
        this.cardContainer.setTag(null);
        this.errorLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.logoImage.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can hand back the same binding for
        // that view later.
        setRootTag(root);
        // Replaces the all-ones starting value with just 0x4000 and requests a rebind, so the
        // first executeBindings pass reads and applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: pending bits can be dropped because 0x4000 is in every mask
        // executeBindings tests, so the next pass redoes everything anyway.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so bits set on another thread are seen; stays
        // true until executeBindings zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false so the caller can tell this layout has no such variable; a
        // non-null object that is not a SearchViewModel makes the cast throw.
        boolean variableSet = true;
        // 859 is the binding id of the view model variable
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SearchViewModel ViewModel) {
        // Moves the slot-0 observer to the new view model so its later property changes reach
        // onFieldChange; passing null just drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 appears in every read and write mask, so replacing the view model refreshes
            // every view on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot returns false, and a false result requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.SearchViewModel) object, fieldId);
        }
        return false;
    }
    // maps the changed property's binding id to its dirty flag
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
        else if (fieldId == 798) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 407) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 159) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 796) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 160) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 658) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 500) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 398) {
            // Id 398 sets 0x2000, which outside 0x7fff only the 0x6001 masks hold, so a loading
            // change touches progressBar alone.
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags inside the lock, so a change arriving mid-pass sets fresh
        // bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one view model even if setViewModel runs meanwhile.
        com.obratia.bravialounge.viewmodels.SearchViewModel viewModel = mViewModel;
        // Locals keep these defaults when their bit is clear or the view model is null. Each write
        // mask below is contained in the read mask of every value it uses, so a default reaches a
        // view only when the view model is null.
        java.lang.String viewModelLogo = null;
        int viewModelIsLoadingViewProgressVisibility = 0;
        android.view.View.OnClickListener viewModelClickListener = null;
        boolean viewModelHasPage = false;
        int viewModelIsInProgressViewResultsVisibility = 0;
        int viewModelHasContentViewLogoVisibility = 0;
        int viewModelHasPageViewErrorVisibility = 0;
        int viewModelHasFilterViewRootVisibility = 0;
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelFilter = null;
        java.lang.String viewModelBody = null;
        java.lang.String viewModelQuery = null;
        java.lang.String viewModelCaption = null;
        java.lang.String viewModelSummary = null;
        boolean viewModelIsFirstFocused = false;
        boolean viewModelIsSecondFocused = false;
        java.lang.String viewModelTitle = null;

        // 0x7fff covers all fifteen change bits, 0x1 through 0x4000.
        if ((dirtyFlags & 0x7fffL) != 0) {
                // Logo is re-read on 0x10 (id 407), a new view model or a full invalidate.
                if ((dirtyFlags & 0x4011L) != 0 && viewModel != null) {
                    viewModelLogo = viewModel.getLogo();
                }
                // Loading has its own bit 0x2000. With no view model, isLoading stays false and
                // progressBar is set to GONE rather than keeping its old state.
                if ((dirtyFlags & 0x6001L) != 0) {
                    boolean viewModelIsLoading = false;

                    if (viewModel != null) {
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    if((dirtyFlags & 0x6001L) != 0) {
                        if(viewModelIsLoading) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }

                        viewModelIsLoadingViewProgressVisibility = ((viewModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // The click listener and these four booleans have no property bit of their own.
                // They are re-read only on a new view model, id 0 or a full invalidate, so a
                // single property change never moves them.
                if ((dirtyFlags & 0x4001L) != 0) {
                    boolean viewModelIsInProgress = false;
                    boolean viewModelHasContent = false;
                    boolean viewModelHasFilter = false;
                    if (viewModel != null) {
                        viewModelClickListener = viewModel.getClickListener();
                        viewModelIsInProgress = viewModel.isInProgress();
                        viewModelHasContent = viewModel.hasContent();
                        viewModelHasPage = viewModel.hasPage();
                        viewModelHasFilter = viewModel.hasFilter();
                    }
                    if((dirtyFlags & 0x4001L) != 0) {
                        if(viewModelIsInProgress) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    if((dirtyFlags & 0x4001L) != 0) {
                        if(viewModelHasContent) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                    if((dirtyFlags & 0x4001L) != 0) {
                        if(viewModelHasPage) {
                                dirtyFlags |= 0x4100000L;
                        }
                        else {
                                dirtyFlags |= 0x2080000L;
                        }
                    }
                    if((dirtyFlags & 0x4001L) != 0) {
                        if(viewModelHasFilter) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }

                        // These run even when the view model is null; all four booleans are then
                        // false, hiding resultsLayout, errorLayout, logoImage and rootLayout.
                        viewModelIsInProgressViewResultsVisibility = ((viewModelIsInProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        viewModelHasContentViewLogoVisibility = ((viewModelHasContent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        viewModelHasPageViewErrorVisibility = ((viewModelHasPage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        viewModelHasFilterViewRootVisibility = ((viewModelHasFilter) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Description and subtitle are re-read on any of 0x20, 0x40, 0x80 or 0x400, which
                // are ids 91, 159, 87 and 34.
                if ((dirtyFlags & 0x44e1L) != 0 && viewModel != null) {
                    viewModelDescription = viewModel.getDescription();
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                if ((dirtyFlags & 0x4201L) != 0 && viewModel != null) {
                    viewModelName = viewModel.getName();
                }
                if ((dirtyFlags & 0x5001L) != 0 && viewModel != null) {
                    viewModelFilter = viewModel.getFilter();
                }
                if ((dirtyFlags & 0x4009L) != 0 && viewModel != null) {
                    viewModelBody = viewModel.getBody();
                }
                if ((dirtyFlags & 0x4801L) != 0 && viewModel != null) {
                    viewModelQuery = viewModel.getQuery();
                }
                // Caption and summary are re-read on 0x4, 0x40, 0x100 or 0x400, which are ids 798,
                // 159, 796 and 34.
                if ((dirtyFlags & 0x4545L) != 0 && viewModel != null) {
                    viewModelCaption = viewModel.getCaption();
                    viewModelSummary = viewModel.getSummary();
                }
                // The focus flags are fetched whenever a value they travel with changes. For
                // example, id 87 (0x80) re-reads both flags but not caption or summary.
                if ((dirtyFlags & 0x45a5L) != 0 && viewModel != null) {
                    viewModelIsFirstFocused = viewModel.isFirstFocused();
                }
                if ((dirtyFlags & 0x41e5L) != 0 && viewModel != null) {
                    viewModelIsSecondFocused = viewModel.isSecondFocused();
                }
                if ((dirtyFlags & 0x4003L) != 0 && viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.progressBar.setVisibility(viewModelIsLoadingViewProgressVisibility);
        }
        // Both card containers get the same description-based background; among property bits only
        // 0x20 (id 91) triggers this.
        if ((dirtyFlags & 0x4021L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.setCardViewBackground(this.cardView2, viewModelDescription);
            com.obratia.bravialounge.viewmodels.BindingAdapters.setCardViewBackground(this.cardContainer, viewModelDescription);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.setItemImage(this.imageView, viewModelFilter);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelQuery);
        }
        if ((dirtyFlags & 0x4505L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.setTextColorByFocus(this.textView, viewModelIsFirstFocused, viewModelSummary, viewModelCaption);
        }
        if ((dirtyFlags & 0x4001L) != 0) {
            this.cardView.setOnClickListener(viewModelClickListener);
            this.resultsLayout.setVisibility(viewModelIsInProgressViewResultsVisibility);
            // cardView always gets the listener, but cardContainer gets it only while hasPage is
            // true and null otherwise, so without a page that container no longer forwards clicks.
            this.cardContainer.setOnClickListener((((dirtyFlags & 0x4001L) != 0) ? (viewModelHasPage ? (viewModelClickListener) : (null)) : (null)));
            this.errorLayout.setVisibility(viewModelHasPageViewErrorVisibility);
            this.logoImage.setVisibility(viewModelHasContentViewLogoVisibility);
            this.rootLayout.setVisibility(viewModelHasFilterViewRootVisibility);
        }
        if ((dirtyFlags & 0x44a1L) != 0) {
            // emptyLayout follows the first focus flag; errorLayout further down uses the second,
            // each with the same subtitle and description.
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindBackgroudColorByFocus(this.emptyLayout, viewModelIsFirstFocused, viewModelSubtitle, viewModelDescription);
        }
        if ((dirtyFlags & 0x4003L) != 0) {
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindTextViewText(this.searchLayout, viewModelTitle);
        }
        if ((dirtyFlags & 0x40e1L) != 0) {
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindBackgroudColorByFocus(this.errorLayout, viewModelIsSecondFocused, viewModelSubtitle, viewModelDescription);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelName);
        }
        // titleText is coloured from the second focus flag, while textView above uses the first.
        if ((dirtyFlags & 0x4145L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.setTextColorByFocus(this.titleText, viewModelIsSecondFocused, viewModelSummary, viewModelCaption);
        }
        if ((dirtyFlags & 0x4005L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.setTextColor(this.subtitleText, viewModelCaption);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelBody);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.setItemImage(this.logoImage, viewModelLogo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
