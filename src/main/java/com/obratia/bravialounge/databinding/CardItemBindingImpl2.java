/*
 * Binds a SearchViewModel to a card with a header, title bar, progress bar, video logo, icon
 * button and two text buttons. The constructor captures the mapped views, resets their tags and
 * calls invalidateAll, so the first pass writes every view. setViewModel listens to the model in
 * observer slot 0. Property changes then reach onFieldChange, which turns each known field id into
 * one bit of mDirtyFlags. executeBindings takes and clears those bits under the object lock, calls
 * only the getters whose masks meet a set bit, and writes only the views those bits reach, so one
 * property change updates a small part of the card.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.SearchViewModel;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;

public class CardItemBindingImpl2 extends SearchBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression; the static block puts the cancel
     * container at slot 14 of the bindings array, and that view is only handed to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cancel_container, 14);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView11;
    /**
     * Icon image filled from getIconUrl whenever bit 0x2000 (field id 500) or a whole-model bit is
     * set.
     */
    @NonNull
    private final android.widget.ImageView mboundView12;
    /**
     * Second button label; its text comes from getSecondButtonText and its color switches with
     * isSecondButtonFocused.
     */
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks root and fills a 15-slot array, indices 0 to 14, with the views found by
     * binding tag or through sViewsWithIds; the private constructor then casts each slot to its
     * view type.
     */
    public CardItemBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CardItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observer slots, matching updateRegistration(0, ...); null is
        // passed for the superclass positions this binding leaves unset.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , null
            , null
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , null
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            );
        // Each bound view's tag is reset to null once mapBindings has located it.
        this.headerLayout.setTag(null);
        this.titleLayout.setTag(null);
        this.progressBar.setTag(null);
        this.mboundView11 = (androidx.cardview.widget.CardView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.secondButton.setTag(null);
        this.secondButtonLayout.setTag(null);
        this.firstButton.setTag(null);
        this.firstButtonLayout.setTag(null);
        this.firstButtonText.setTag(null);
        this.titleBar.setTag(null);
        this.videoLogo.setTag(null);
        this.iconButtonContainer.setTag(null);
        // Links root back to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Must come after every view field is assigned, because the rebind it schedules writes to
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x8000 is the invalidate bit and appears in every mask in executeBindings, so it alone
        // refreshes all views; assigning instead of OR-ing drops pending field bits, which that
        // full refresh covers anyway.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has views to write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 859 is accepted; any other id returns false so the caller knows nothing
        // was applied, and a value that is not a SearchViewModel throws ClassCastException from
        // the cast.
        if (859 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel viewModel) {
        // Moves the slot 0 listener onto this model, so onFieldChange only hears from the current
        // one.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model, or null, refreshes every view; with null
            // each view gets the local defaults in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable registered; changes from any other slot return false and
        // request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SearchViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id the model announces to one dirty bit; true asks for a rebind. Example:
     * field id 166 sets 0x8, and the only mask holding 0x8 is 0x8009, so just getTitle is called
     * and only the title bar text is set.
     */
    private boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId) {
        // Field id 0 is the whole-object change notice and is treated like a new model.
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
        else if (fieldId == 458) {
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
        else if (fieldId == 500) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 398) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // Unlisted field ids set no bit and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under the lock means a change that lands while views are being
        // written sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that every getter in this pass uses the same model even if setViewModel
        // runs meanwhile.
        SearchViewModel viewModel = this.mViewModel;
        // These defaults (null, 0, false) are what the views receive when the model is null.
        String viewModelVideoLogoUrl = null;
        int viewModelLoadingVisibility = 0;
        int viewModelIconButtonVisibility = 0;
        int viewModelTitleLayoutVisibility = 0;
        View.OnClickListener viewModelClickListener = null;
        int viewModelVideoLogoVisibility = 0;
        int viewModelFirstButtonLayoutVisibility = 0;
        String viewModelButtonColor = null;
        String viewModelFocusedButtonColor = null;
        String viewModelFirstButtonText = null;
        String viewModelIconUrl = null;
        View.OnFocusChangeListener viewModelFocusChangeListener = null;
        String viewModelTitle = null;
        String viewModelSecondButtonText = null;
        String viewModelTextColor = null;
        String viewModelFocusedTextColor = null;
        boolean viewModelSecondButtonFocused = false;
        boolean viewModelFirstButtonFocused = false;
        String viewModelBackgroundColor = null;

        if ((dirtyFlags & 0xffffL) != 0) {
            if ((dirtyFlags & 0x8011L) != 0 && viewModel != null) {
                viewModelVideoLogoUrl = viewModel.getVideoLogoUrl();
            }
            // Loading reacts to bit 0x4000 (field id 398) besides the new-model and invalidate
            // bits.
            long loadingFlags = dirtyFlags & 0xc001L;
            // Starts at GONE so a null model, or a false isIconButtonVisible, hides the icon
            // button.
            viewModelIconButtonVisibility = View.GONE;
            if (loadingFlags != 0) {
                boolean viewModelLoading = false;
                if (viewModel != null) {
                    viewModelLoading = viewModel.isLoading();
                }
                if (loadingFlags != 0) {
                    dirtyFlags |= viewModelLoading ? 0x20000L : 0x10000L;
                }
                // Example: isLoading() true gives VISIBLE; false, or a null model, gives GONE.
                viewModelLoadingVisibility = viewModelLoading ? View.VISIBLE : View.GONE;
            }
            // Mask 0x8001 holds no single-property bit, so the click listener and the four
            // visibility flags refresh only on a new model, field id 0 or invalidateAll.
            long viewModelFlags = dirtyFlags & 0x8001L;
            if (viewModelFlags != 0) {
                boolean viewModelTitleLayoutVisible = false;
                boolean viewModelVideoLogoVisible = false;
                boolean viewModelFirstButtonLayoutVisible = false;
                boolean viewModelIconButtonVisible = false;
                if (viewModel != null) {
                    viewModelClickListener = viewModel.getClickListener();
                    viewModelTitleLayoutVisible = viewModel.isTitleLayoutVisible();
                    viewModelVideoLogoVisible = viewModel.isVideoLogoVisible();
                    viewModelFirstButtonLayoutVisible = viewModel.isFirstButtonLayoutVisible();
                    viewModelIconButtonVisible = viewModel.isIconButtonVisible();
                }
                if (viewModelFlags != 0) {
                    dirtyFlags |= viewModelTitleLayoutVisible ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0x8001L) != 0) {
                    dirtyFlags |= viewModelVideoLogoVisible ? 0x800000L : 0x400000L;
                }
                if ((dirtyFlags & 0x8001L) != 0) {
                    dirtyFlags |= viewModelFirstButtonLayoutVisible ? 0x200000L : 0x100000L;
                }
                if ((dirtyFlags & 0x8001L) != 0) {
                    dirtyFlags |= viewModelIconButtonVisible ? 0x2000000L : 0x1000000L;
                }
                viewModelTitleLayoutVisibility = viewModelTitleLayoutVisible ? View.VISIBLE : View.GONE;
                viewModelVideoLogoVisibility = viewModelVideoLogoVisible ? View.VISIBLE : View.GONE;
                viewModelFirstButtonLayoutVisibility = viewModelFirstButtonLayoutVisible ? View.VISIBLE : View.GONE;
                if (viewModelIconButtonVisible) {
                    viewModelIconButtonVisibility = View.VISIBLE;
                }
            } else {
                viewModelIconButtonVisibility = 0;
            }
            // 0x89a1 is the union of the three apply masks 0x8021, 0x8921 and 0x81a1 that use
            // these colors, so both colors are fetched whenever any of those views is redrawn.
            if ((dirtyFlags & 0x89a1L) != 0 && viewModel != null) {
                viewModelButtonColor = viewModel.getButtonColor();
                viewModelFocusedButtonColor = viewModel.getFocusedButtonColor();
            }
            if ((dirtyFlags & 0x8401L) != 0 && viewModel != null) {
                viewModelFirstButtonText = viewModel.getFirstButtonText();
            }
            if ((dirtyFlags & 0xa001L) != 0 && viewModel != null) {
                viewModelIconUrl = viewModel.getIconUrl();
            }
            if ((dirtyFlags & 0x8041L) != 0 && viewModel != null) {
                viewModelFocusChangeListener = viewModel.getFocusChangeListener();
            }
            if ((dirtyFlags & 0x8009L) != 0 && viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
            if ((dirtyFlags & 0x9001L) != 0 && viewModel != null) {
                viewModelSecondButtonText = viewModel.getSecondButtonText();
            }
            // 0x8a85 is the union of 0x8a05, 0x8285 and 0x8005, the masks of the three text-color
            // bindings.
            if ((dirtyFlags & 0x8a85L) != 0 && viewModel != null) {
                viewModelTextColor = viewModel.getTextColor();
                viewModelFocusedTextColor = viewModel.getFocusedTextColor();
            }
            // 0x8b25 joins the two masks that take this flag, 0x8a05 for the label color and
            // 0x8921 for the layout background.
            if ((dirtyFlags & 0x8b25L) != 0 && viewModel != null) {
                viewModelSecondButtonFocused = viewModel.isSecondButtonFocused();
            }
            // 0x83a5 likewise joins 0x81a1 and 0x8285, the first button's background and label
            // color.
            if ((dirtyFlags & 0x83a5L) != 0 && viewModel != null) {
                viewModelFirstButtonFocused = viewModel.isFirstButtonFocused();
            }
            if ((dirtyFlags & 0x8003L) != 0 && viewModel != null) {
                viewModelBackgroundColor = viewModel.getBackgroundColor();
            }
        }
        // The header background follows bit 0x2 (field id 38).
        if ((dirtyFlags & 0x8003L) != 0) {
            ViewBindingAdapters.bindBackgroundColor(this.headerLayout, viewModelBackgroundColor);
        }
        if ((dirtyFlags & 0x8001L) != 0) {
            this.titleLayout.setVisibility(viewModelTitleLayoutVisibility);
            // Both buttons share one click listener from the model; a null model sets null on
            // both.
            this.secondButton.setOnClickListener(viewModelClickListener);
            this.firstButton.setOnClickListener(viewModelClickListener);
            this.firstButtonLayout.setVisibility(viewModelFirstButtonLayoutVisibility);
            this.videoLogo.setVisibility(viewModelVideoLogoVisibility);
            this.iconButtonContainer.setVisibility(viewModelIconButtonVisibility);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            this.progressBar.setVisibility(viewModelLoadingVisibility);
        }
        // These three cards take the plain button color with no focus state; bit 0x20 (field id
        // 91) triggers this.
        if ((dirtyFlags & 0x8021L) != 0) {
            BindingAdapters.bindCardBackgroundColor(this.mboundView11, viewModelButtonColor);
            BindingAdapters.bindCardBackgroundColor(this.secondButton, viewModelButtonColor);
            BindingAdapters.bindCardBackgroundColor(this.firstButton, viewModelButtonColor);
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            BindingAdapters.loadImage(this.mboundView12, viewModelIconUrl);
        }
        if ((dirtyFlags & 0x9001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, viewModelSecondButtonText);
        }
        if ((dirtyFlags & 0x8a05L) != 0) {
            // Example: with isSecondButtonFocused true the label gets getFocusedTextColor,
            // otherwise getTextColor.
            BindingAdapters.bindStateTextColor(this.mboundView9, viewModelSecondButtonFocused, viewModelFocusedTextColor, viewModelTextColor);
        }
        if ((dirtyFlags & 0x8041L) != 0) {
            BindingAdapters.bindFocusChangeListener(this.secondButton, viewModelFocusChangeListener);
            BindingAdapters.bindFocusChangeListener(this.firstButton, viewModelFocusChangeListener);
        }
        if ((dirtyFlags & 0x8921L) != 0) {
            // The layout background takes the focused button color while its button is focused,
            // otherwise the plain button color.
            ViewBindingAdapters.bindStateBackgroundColor(this.secondButtonLayout, viewModelSecondButtonFocused, viewModelFocusedButtonColor, viewModelButtonColor);
        }
        if ((dirtyFlags & 0x81a1L) != 0) {
            ViewBindingAdapters.bindStateBackgroundColor(this.firstButtonLayout, viewModelFirstButtonFocused, viewModelFocusedButtonColor, viewModelButtonColor);
        }
        if ((dirtyFlags & 0x8401L) != 0) {
            TextViewBindingAdapter.setText(this.firstButtonText, viewModelFirstButtonText);
        }
        if ((dirtyFlags & 0x8285L) != 0) {
            BindingAdapters.bindStateTextColor(this.firstButtonText, viewModelFirstButtonFocused, viewModelFocusedTextColor, viewModelTextColor);
        }
        if ((dirtyFlags & 0x8005L) != 0) {
            // The title bar text color uses the plain text color only, with no focus state.
            BindingAdapters.bindTextColor(this.titleBar, viewModelTextColor);
        }
        if ((dirtyFlags & 0x8009L) != 0) {
            TextViewBindingAdapter.setText(this.titleBar, viewModelTitle);
        }
        if ((dirtyFlags & 0x8011L) != 0) {
            // The video logo URL is refreshed on bit 0x10 (field id 407) or a whole-model bit.
            BindingAdapters.loadImage(this.videoLogo, viewModelVideoLogoUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
