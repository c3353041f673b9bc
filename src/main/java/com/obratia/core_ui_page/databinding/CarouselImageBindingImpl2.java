/*
 * Binds a ListCarouselItemViewModel to a card layout that holds one image view. setViewModel
 * registers the model for change callbacks, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later takes both bits under the lock, reads
 * getFirstItemTitle from the model, and passes that string to ViewBindingAdapters.bindImageUrl as
 * the image's URL argument.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.ListCarouselItemViewModel;

public class CarouselImageBindingImpl2 extends CarouselImageBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final CardView mboundView0;
    /**
     * Pending-work bits guarded by this object's lock: 0x1 means the view model changed and 0x2
     * means full invalidation. Starting at -1 sets every bit, so hasPendingBindings reports true
     * until the first executeBindings clears them.
     */
    private long dirtyFlags = -1;

    public CarouselImageBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings collects 2 views from the layout's binding tags: slot 0 is the CardView root
        // and slot 1 is the ImageView passed to the superclass.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private CarouselImageBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // initialize components
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
        );
        // initialize view holders
        this.image.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        // set this as root container
        setRootTag(root);
        // Forces one binding pass even if no view model is ever set; in that pass the image
        // adapter receives a null string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: the single invalidate bit already falls inside the 0x3
            // mask that executeBindings checks, so older bits need not be kept.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.obratia.core_ui_page.PageResourceIds.carouselViewModel == variableId) {
            setViewModel((ListCarouselItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ListCarouselItemViewModel ViewModel) {
        // Local field 0 is the slot whose change callbacks come back through onFieldChange with
        // localFieldId 0; registering a new model here replaces the previous one in that slot.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.carouselViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCarouselViewModel(
                        (ListCarouselItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCarouselViewModel(ListCarouselItemViewModel CarouselViewModel, int fieldId) {
        // Only the catch-all property id marks the binding dirty; a notification for any single
        // property returns false and leaves the image as it is.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means a change that lands while the views are
            // being updated sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String carouselViewModelFirstItemTitle = null;
        ListCarouselItemViewModel carouselViewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {

            if (carouselViewModel != null) {
                // read carouselViewModel.getFirstItemTitle()
                carouselViewModelFirstItemTitle = carouselViewModel.getFirstItemTitle();
            }
            // Runs for either bit even when the model is null, and the adapter then gets null
            // instead of a title.
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindImageUrl(this.image, carouselViewModelFirstItemTitle);
        }
    }

    //flag 0 carouselViewModel
}
