/*
 * Binds a packshot carousel item view model to a constraint-layout container that holds an image,
 * a progress bar, a focus border and an included image_card overlay. Setting the model, or any
 * observed change, ORs a bit into pendingTouchRunnableFlag and asks for a rebind. executeBindings
 * later takes the flags under the lock, recomputes only the values whose bits are set and pushes
 * them to the views, then runs the overlay's own bindings. Observable slot 0 holds the progress
 * view model passed to the overlay, and slot 2 holds the item view model.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

public class CarouselProgressItemBindingImpl extends ImageCarouselItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: index 0 is the root, 1 to 3 are the image, focus border and progress
        // bar, and 4 is the image_card include placed inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"image_card"},
            new int[] {4},
            new int[] {com.obratia.core_ui.R.layout.image_card});
        sViewsWithIds = null;
    }
    @NonNull
    private final ProgressBar progressBar;

    // dirty flags of the pending bindings
    private long pendingTouchRunnableFlag = -1L;

    public CarouselProgressItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the tagged views and the include into a five-entry array that the
        // private constructor unpacks by index. The 3 passed to super covers observable slots 0 to
        // 2 used by onFieldChange.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CarouselProgressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.obratia.core_ui.databinding.ImageCardBinding) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (View) bindings[2]
            );
        // Links the overlay to this binding so that a rebind requested by the overlay is routed
        // through this one.
        setContainedBinding(this.overlay);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        // The layout tags were needed only by mapBindings. Clearing them matters because
        // executeBindings later writes containerTag into the container's tag.
        this.container.setTag(null);
        this.image.setTag(null);
        this.focusBorder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone is enough, because every recompute mask in executeBindings includes
                // it. All values are rebuilt and clip-to-outline is applied.
                pendingTouchRunnableFlag = 0x100L;
        }
        // The overlay is invalidated too, since its bindings run only through executeBindingsOn at
        // the end of this binding's pass.
        overlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingTouchRunnableFlag != 0) {
                return true;
            }
        }
        // The overlay's pending state counts as pending here because it is executed only as part
        // of this binding's pass.
        if (overlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and any other id returns false. A value of another
        // type fails at the cast with ClassCastException.
        if (com.obratia.core_ui_page.PageResourceIds.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel ViewModel) {
        // Slot 2 moves its listener from the previous model to this one, so
        // onChangeCarouselViewModel sees only the current model. A null model just drops the
        // listener.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in every recompute mask, so replacing the model refreshes every bound value
            // on the next pass.
            pendingTouchRunnableFlag |= 0x4L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so that LiveData observation inside the overlay uses the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        overlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the registrations: 0 in executeBindings and 2 in setViewModel,
        // while case 1 casts to the overlay's binding type. Returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressState((com.obratia.core_ui.viewmodels.ProgressViewModel) object, fieldId);
            case 1 :
                return onChangeIncludedBinding((com.obratia.core_ui.databinding.ImageCardBinding) object, fieldId);
            case 2 :
                return onChangeCarouselViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressState(com.obratia.core_ui.viewmodels.ProgressViewModel ProgressState, int fieldId) {
        // Only a whole-object change counts. Any other property id returns false and schedules
        // nothing.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                    pendingTouchRunnableFlag |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedBinding(com.obratia.core_ui.databinding.ImageCardBinding IncludedBinding, int fieldId) {
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                    pendingTouchRunnableFlag |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCarouselViewModel(com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel CarouselViewModel, int fieldId) {
        // Each observed property maps to its own bit, so one property change recomputes only the
        // views that depend on it. Unlisted property ids return false.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                    pendingTouchRunnableFlag |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.containerTag) {
            synchronized(this) {
                    pendingTouchRunnableFlag |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.rightPadding) {
            synchronized(this) {
                    pendingTouchRunnableFlag |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.contentDescription) {
            synchronized(this) {
                    pendingTouchRunnableFlag |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.itemVisible) {
            synchronized(this) {
                    pendingTouchRunnableFlag |= 0x40L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.focusBorderVisible) {
            synchronized(this) {
                    pendingTouchRunnableFlag |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = pendingTouchRunnableFlag;
            pendingTouchRunnableFlag = 0;
        }
        // Read once into a local so the whole pass uses a single model even if setViewModel runs
        // meanwhile.
        com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel carouselViewModel = this.viewModel;
        // Each value is assigned only when its mask matches and is pushed to a view under the same
        // mask, so these defaults never reach a view without being recomputed.
        float containerPaddingRight = 0f;
        java.lang.String containerContentDescription = null;
        int progressBarVisibility = 0;
        com.obratia.core_ui.viewmodels.ProgressViewModel progressState = null;
        int focusBorderVisibility = 0;
        int progressBarProgress = 0;
        java.lang.String containerTag = null;
        java.lang.String imageUrl = null;
        int containerVisibility = 0;
        boolean containerFocusable = false;
        // 0x1fd is every request bit except 0x2. An overlay-only change skips recomputation and
        // reaches only executeBindingsOn at the end.
        if ((dirtyFlags & 0x1fdL) != 0) {
            // 0x104 means a model swap or full invalidation. Example: a packshot progress of 30
            // gives progress 30 and VISIBLE. A progress of 0, a null packshot item or a null model
            // gives 0 and GONE.
            if ((dirtyFlags & 0x104L) != 0) {
                boolean showProgress = false;
                if (carouselViewModel != null) {
                    progressBarProgress = (carouselViewModel.getPackshotItem() == null ? 0 : carouselViewModel.getPackshotItem().getProgress());
                    showProgress = (carouselViewModel.getPackshotItem() == null ? 0 : carouselViewModel.getPackshotItem().getProgress()) > 0;
                    imageUrl = carouselViewModel.getSubtitle4();
                }
                // These branch bits are set only on the local dirtyFlags copy and are not stored
                // back into pendingTouchRunnableFlag.
                if((dirtyFlags & 0x104L) != 0) {
                    if(showProgress) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                progressBarVisibility = ((showProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x10cL) != 0) {
                if (carouselViewModel != null) {
                    containerTag = carouselViewModel.getName();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {
                if (carouselViewModel != null) {
                    containerFocusable = carouselViewModel.getVisible();
                }
                if((dirtyFlags & 0x144L) != 0) {
                    if(containerFocusable) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // The container uses INVISIBLE rather than GONE, so a hidden item keeps its place
                // in the layout. The same boolean also drives focusability below.
                containerVisibility = ((containerFocusable) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x105 adds the slot 0 bit, so a whole-object change on the progress view model
            // re-reads it. updateRegistration then moves the slot 0 listener to the current
            // object, or drops it when the value is null.
            if ((dirtyFlags & 0x105L) != 0) {
                if (carouselViewModel != null) {
                    progressState = carouselViewModel.getParentViewModel();
                }
                updateRegistration(0, progressState);
            }
            if ((dirtyFlags & 0x124L) != 0) {
                if (carouselViewModel != null) {
                    containerContentDescription = carouselViewModel.getTitle();
                }
            }
            // When the model reports false or is null, the padding stays 0f. The right padding is
            // then actively reset rather than left as it was.
            if ((dirtyFlags & 0x114L) != 0) {
                boolean hasRightPadding = false;
                if (carouselViewModel != null) {
                    hasRightPadding = carouselViewModel.getActive();
                }
                if((dirtyFlags & 0x114L) != 0) {
                    if(hasRightPadding) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if (hasRightPadding) {
                    // getDimension returns the size in pixels, as a float, for the current display
                    // density.
                    containerPaddingRight = container.getResources().getDimension(com.obratia.core_ui_page.R.dimen.container_padding_right);
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                boolean focusBorderVisible = false;
                if (carouselViewModel != null) {
                    focusBorderVisible = carouselViewModel.getHighlighted();
                }
                if((dirtyFlags & 0x184L) != 0) {
                    if(focusBorderVisible) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // The focus border uses GONE, unlike the container's INVISIBLE, so a hidden border
                // takes no space.
                focusBorderVisibility = ((focusBorderVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // The overlay receives the progress view model even when it is null.
            this.overlay.setViewModel(progressState);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.progressBar.setProgress(progressBarProgress);
            this.progressBar.setVisibility(progressBarVisibility);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindImageUrl(this.image, imageUrl);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            this.container.setTag(containerTag);
        }
        if ((dirtyFlags & 0x114L) != 0) {
            ViewBindingAdapter.setPaddingRight(this.container, containerPaddingRight);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            // Runtime SDK checks: setContentDescription needs API 4, and setClipToOutline needs
            // API 21.
            if (getBuildSdkInt() >= 4) {
                this.container.setContentDescription(containerContentDescription);
            }
        }
        if ((dirtyFlags & 0x144L) != 0) {
            this.container.setFocusable(containerFocusable);
            this.container.setVisibility(containerVisibility);
        }
        // 0x100 is set only by invalidateAll. Outline clipping is therefore applied on the first
        // pass after construction and after each full invalidation, not on ordinary updates.
        if ((dirtyFlags & 0x100L) != 0) {
            if (getBuildSdkInt() >= 21) {
                this.image.setClipToOutline(true);
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.focusBorder.setVisibility(focusBorderVisibility);
        }
        // Runs the overlay's pending bindings last, after it has received the current progress
        // view model.
        executeBindingsOn(overlay);
    }
}
