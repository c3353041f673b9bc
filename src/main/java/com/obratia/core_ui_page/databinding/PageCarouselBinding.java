/*
 * Binds the page carousel layout to two models. An EpisodeListViewModel, set through the viewModel
 * variable, drives the header margin, the title text and the visibility of the title and overlay.
 * A CarouselPackshotItemViewModel is handed to the included new_carousel_item_packshot binding
 * held in itemPanel. Setters and change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings reads and clears those bits, writes the affected views and then runs the
 * included binding's pending work, while invalidation, pending checks and the lifecycle owner are
 * passed down to itemPanel.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.core_ui.utility.ViewHelpers;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;

public class PageCarouselBinding extends PageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots. Slot 1, the overlay RelativeLayout, includes
        // new_carousel_item_packshot, whose binding is placed at index 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"new_carousel_item_packshot"},
            new int[] {4},
            new int[] {R.layout.new_carousel_item_packshot});
        sViewsWithIds = new SparseIntArray();
        // The recycler view has an id but no expressions, so it is found by id and placed in slot
        // 5 instead of being found by a binding tag.
        sViewsWithIds.put(R.id.carousel_recycler_view, 5);
    }

    public PageCarouselBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PageCarouselBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: 0 is the carousel model, 1 the included packshot
        // binding and 2 the page item model. The last argument is null, so that superclass slot
        // receives no view.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (com.obratia.core_ui_page.databinding.CarouselItemBinding3) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , null
            );
        this.headerLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        // Links the included binding to this one, so a rebind requested by itemPanel is routed
        // through this binding.
        setContainedBinding(this.itemPanel);
        this.overlayLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and is part of every mask in executeBindings. The
                // included binding is invalidated too, so both redraw.
                mDirtyFlags = 0x10L;
        }
        itemPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it.
        if (itemPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two variable ids are accepted, and BR.viewModel sets the page item model, not the
        // carousel model. Any other id returns false.
        if (BR.carouselViewModel == variableId) {
            setCarouselViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setPageItemViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.EpisodeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCarouselViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel CarouselViewModel) {
        // Local field 0 now listens to this model, and bit 0x1 later passes it on to itemPanel.
        updateRegistration(0, CarouselViewModel);
        this.carouselViewModel = CarouselViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.carouselViewModel);
        super.requestRebind();
    }
    @Override
    public void setPageItemViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.EpisodeListViewModel PageItemViewModel) {
        // The model is registered under local field 2, but the notification uses BR.viewModel, the
        // id setVariable maps to this setter.
        updateRegistration(2, PageItemViewModel);
        this.pageItemViewModel = PageItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle as this one.
        itemPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCarouselViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel) object, fieldId);
            case 1 :
                return onChangePackshotBinding((com.obratia.core_ui_page.databinding.CarouselItemBinding3) object, fieldId);
            case 2 :
                return onChangePageItemListViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.EpisodeListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCarouselViewModel(com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel CarouselViewModel, int fieldId) {
        // For the carousel model only whole-object changes count; property ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePackshotBinding(com.obratia.core_ui_page.databinding.CarouselItemBinding3 PackshotBinding, int fieldId) {
        // Bit 0x2 records a whole-object change of the included binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageItemListViewModel(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.EpisodeListViewModel PageItemListViewModel, int fieldId) {
        // 0x4 is the whole page model and 0x8 its showList property; other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.showList) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps changes made during this pass as new bits for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel carouselViewModel = this.carouselViewModel;
        com.obratia.core_ui_page.viewmodels.pageitemviewmodels.EpisodeListViewModel pageItemViewModel = this.pageItemViewModel;
        // This defaults to VISIBLE, and only a false showList switches it to GONE.
        int pageItemViewModelShowListVisibility = View.VISIBLE;
        java.lang.String pageItemViewModelSpliceDescription = null;
        float pageItemViewModelShowListMarginStart;

        // 0x1c covers the page model, showList and full refresh. A null model counts as showList
        // false.
        if ((dirtyFlags & 0x1cL) != 0) {
                boolean pageItemViewModelShowList;
                if (pageItemViewModel != null) {
                    // read pageItemViewModel.showList
                    pageItemViewModelShowList = pageItemViewModel.isLoaded();
                } else {
                    pageItemViewModelShowList = false;
                }
            if((dirtyFlags & 0x1cL) != 0) {
                if(pageItemViewModelShowList) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20L;
                }
            }

                // read pageItemViewModel.showList ? list margin : default margin
                pageItemViewModelShowListMarginStart = headerLayout.getResources().getDimension(pageItemViewModelShowList ? R.dimen.carousel_header_margin_start_list : R.dimen.carousel_header_margin_start);
                // read pageItemViewModel.showList ? View.VISIBLE : View.GONE
                if (!pageItemViewModelShowList) {
                    // For example, isLoaded() returning false hides the title and overlay (GONE)
                    // and uses the carousel_header_margin_start margin. True keeps them VISIBLE
                    // and uses carousel_header_margin_start_list.
                    pageItemViewModelShowListVisibility = View.GONE;
                }
                // 0x14 leaves out the showList bit, so a showList change alone keeps the current
                // title text. The description is read only for a whole-model change or a refresh.
                if ((dirtyFlags & 0x14L) != 0 && pageItemViewModel != null) {
                    // read pageItemViewModel.getSpliceDescription()
                    pageItemViewModelSpliceDescription = pageItemViewModel.getDescription();
                }
        } else {
            // This value is used only when 0x1c is clear, and in that case the margin is not
            // applied.
            pageItemViewModelShowListMarginStart = 0f;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The margin and the title and overlay visibility change together, so they share one
            // mask.
            ViewHelpers.setLayoutMarginStart(this.headerLayout, pageItemViewModelShowListMarginStart);
            this.titleText.setVisibility(pageItemViewModelShowListVisibility);
            this.overlayLayout.setVisibility(pageItemViewModelShowListVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, pageItemViewModelSpliceDescription);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Bit 0x1 or a full refresh hands the carousel model to the included binding, which
            // then schedules its own rebind.
            this.itemPanel.setViewModel(carouselViewModel);
        }
        // Runs the included binding's pending bindings after its model is set, so the child is
        // current when this pass ends.
        executeBindingsOn(itemPanel);
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
