/*
 * Binds a PackshotViewModel to a panel made of a poster (image, title, tag and content
 * description), a progress bar and an included badge layout, and passes the view model's badge
 * state to that included binding. Setting the view model, or changing any property it reports, ORs
 * a bit into dirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock, calls only the getters whose bits are set, and pushes the values into the views.
 * The badge view model is observed as well, so its highlight state drives the included layout's
 * highlight and size, and the product-info flag drives its visibility.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

public class ProductBannerBinding extends ContentPanelBinding { 
	
        @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            // Slot 6 of the 7-entry bindings array holds the product_info_banner include, which
            // sits inside the view in slot 4; no further views are looked up by id.
            sIncludes = new ViewDataBinding.IncludedLayouts(7);
            sIncludes.setIncludes(4, 
            new String[] {"product_info_banner"}, 
            new int[] {6}, 
            new int[] {com.obratia.bravialounge.R.layout.product_info_banner});
            sViewsWithIds = null;
        }
        // views
        @NonNull
        private final android.widget.LinearLayout rootLayout;
        @NonNull
        private final android.widget.ProgressBar progressBar;
    
        // runtime flag
        private long dirtyFlags = -1;
        /**
         * Maps the root's view tree into the 7-slot array described by sIncludes, then hands the
         * slots to the private constructor.
         */
        public ProductBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
        }
        /**
         * Slots 1, 2, 5 and 4 are the poster layout, poster image, poster title and product-info
         * layout, and slot 6 is the included binding. The 3 is the number of observed local fields
         * (included binding, badge state, view model) that onFieldChange handles.
         */
        private ProductBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 3
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (com.obratia.core_ui_page.databinding.ThumbnailItemBinding) bindings[6]
                );
            this.rootLayout = (android.widget.LinearLayout) bindings[0];
            // The tags only serve to locate views during mapping, so each one is cleared
            // afterwards.
            this.rootLayout.setTag(null);
            this.progressBar = (android.widget.ProgressBar) bindings[3];
            this.progressBar.setTag(null);
            this.posterLayout.setTag(null);
            this.posterView.setTag(null);
            this.posterTitle.setTag(null);
            this.productInfoLayout.setTag(null);
            // Registers the included binding as a child of this one.
            setContainedBinding(this.container);
            setRootTag(root);
            // Marks everything dirty so the first executeBindings fills every view.
            invalidateAll();
        }
    
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 0x400 is part of every mask tested in executeBindings, so this single bit
                    // forces every view to rebind; plain assignment is enough because all older
                    // bits are covered by it.
                    dirtyFlags = 0x400L;
            }
            // The included binding keeps its own flags, so it has to be invalidated separately.
            container.invalidateAll();
            requestRebind();
        }
    
        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                // Any remaining bit, including one set after the last executeBindings took its
                // snapshot, means the views are stale.
                if (dirtyFlags != 0) {
                    return true;
                }
            }
            // Pending work in the included binding also counts.
            if (container.hasPendingBindings()) {
                return true;
            }
            return false;
        }
    
        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
                // 859 is the id of the viewModel variable, the same id notified in setViewModel;
                // any other id is rejected with false.
                if (859 == variableId) {
                    setViewModel((com.obratia.bravialounge.viewmodels.PackshotViewModel) variable);
                }
                else {
                    variableSet = false;
                }
                return variableSet;
        }

        @Override
        public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.PackshotViewModel ViewModel) {
            // Registering the view model as local field 2 routes its property changes to
            // onChangeViewModel and stops observing the previous one.
            updateRegistration(2, ViewModel);
            this.mViewModel = ViewModel;
            synchronized(this) {
                // 0x4 appears in every mask except the included binding's 0x1, so a new view model
                // refreshes every derived value.
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(859);
            super.requestRebind();
        }
    
        @Override
        public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
            super.setLifecycleOwner(lifecycleOwner);
            // Passes the owner on so the included binding observes with the same lifecycle.
            container.setLifecycleOwner(lifecycleOwner);
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // localFieldId is the slot given to updateRegistration: 0 is the included binding, 1
            // the badge state and 2 the view model. Returning true marks this binding dirty.
            switch (localFieldId) {
                case 0 :
                    return onChangeBanner((com.obratia.core_ui_page.databinding.ThumbnailItemBinding) object, fieldId);
                case 1 :
                    return onChangeBannerState((com.obratia.core_ui.viewmodels.BadgeViewModel2) object, fieldId);
                case 2 :
                    return onChangeViewModel((com.obratia.bravialounge.viewmodels.PackshotViewModel) object, fieldId);
            }
            return false;
        }
        private boolean onChangeBanner(com.obratia.core_ui_page.databinding.ThumbnailItemBinding Banner, int fieldId) {
            // fieldId 0 means every property changed.
            if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeBannerState(com.obratia.core_ui.viewmodels.BadgeViewModel2 BannerState, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            else if (fieldId == 283) {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.PackshotViewModel ViewModel, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            else if (fieldId == 783) {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            else if (fieldId == 343) {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            else if (fieldId == 704) {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
            else if (fieldId == 592) {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
            else if (fieldId == 703) {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
            else if (fieldId == 94) {
                synchronized(this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
            return false;
        }

        @Override
        protected void executeBindings() {
            // Copying and zeroing the flags under the lock means a change that arrives while views
            // are updating sets fresh bits and triggers another pass instead of being lost.
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }
            // The view model is read once so every step uses the same object; when it is null,
            // each value keeps its default below (null text, zero, container GONE).
            com.obratia.bravialounge.viewmodels.PackshotViewModel ViewModel = mViewModel;
            int containerLayoutSize = 0;
            java.lang.String posterContentDescription = null;
            int progress = 0;
            boolean highlighted = false;
            com.obratia.core_ui.viewmodels.BadgeViewModel2 bannerState = null;
            java.lang.String title = null;
            java.lang.String posterTag = null;
            int posterWidth = 0;
            int posterHeight = 0;
            java.lang.String posterUrl = null;
            int containerVisibility = 0;
            int progressVisibility = 0;

            // 0x7fe covers every bit except the included binding's 0x1, so a change inside the
            // included binding alone skips straight to executeBindingsOn.
            if ((dirtyFlags & 0x7feL) != 0) {
                if ((dirtyFlags & 0x484L) != 0) {
                    if (ViewModel != null) {
                        progress = ViewModel.getProgress();
                    }
                }
                if ((dirtyFlags & 0x414L) != 0) {
                    if (ViewModel != null) {
                        posterTag = ViewModel.getPosterTag();
                    }
                }
                // Width, height and URL share 0x404, so they refresh only when the view model
                // itself is replaced or everything is invalidated.
                if ((dirtyFlags & 0x404L) != 0) {
                    if (ViewModel != null) {
                        posterWidth = ViewModel.getPosterWidth();
                        posterHeight = ViewModel.getPosterHeight();
                        posterUrl = ViewModel.getPosterUrl();
                    }
                }
                if ((dirtyFlags & 0x504L) != 0) {
                    boolean productInfoVisible = false;
                    if (ViewModel != null) {
                        productInfoVisible = ViewModel.isProductInfoVisible();
                    }
                    if ((dirtyFlags & 0x504L) != 0) {
                        if (productInfoVisible) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    // For example, a null view model, or isProductInfoVisible() returning false,
                    // gives GONE and hides the included layout.
                    containerVisibility = productInfoVisible ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x444L) != 0) {
                    if (ViewModel != null) {
                        progressVisibility = ViewModel.getProgressVisibility();
                    }
                }
                // Mask 0x40e fires again on invalidation (0x400), on property 283 (0x8), on a new
                // view model (0x4) or on a replaced badge object (0x2).
                if ((dirtyFlags & 0x40eL) != 0) {
                    if (ViewModel != null) {
                        bannerState = ViewModel.getBadgeViewModel();
                    }
                    // Re-registers local field 1 on each pass so that the badge object now
                    // returned is the one observed; passing null leaves no badge object observed.
                    updateRegistration(1, bannerState);
                    if (bannerState != null) {
                        highlighted = bannerState.isHighlighted();
                    }
                    if ((dirtyFlags & 0x40eL) != 0) {
                        if (highlighted) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    // A highlighted badge leaves the size at 0, and any other case gives
                    // WRAP_CONTENT (-2); setLayoutDimension receives that value.
                    if (!highlighted) {
                        containerLayoutSize = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                }
                if ((dirtyFlags & 0x424L) != 0) {
                    if (ViewModel != null) {
                        posterContentDescription = ViewModel.getPosterContentDescription();
                    }
                }
                if ((dirtyFlags & 0x604L) != 0) {
                    if (ViewModel != null) {
                        title = ViewModel.getTitle();
                    }
                }
            }

            // Setters run in a second pass, each guarded by the same mask that read its value, so
            // only changed views are touched.
            if ((dirtyFlags & 0x444L) != 0) {
                this.progressBar.setVisibility(progressVisibility);
            }
            if ((dirtyFlags & 0x484L) != 0) {
                this.progressBar.setProgress(progress);
            }
            if ((dirtyFlags & 0x414L) != 0) {
                this.posterLayout.setTag(posterTag);
            }
            if ((dirtyFlags & 0x404L) != 0) {
                // These helpers receive the view model itself, which may be null.
                com.obratia.bravialounge.viewmodels.PackshotViewModel.bindPosterLayout(this.posterLayout, ViewModel);
                com.obratia.bravialounge.viewmodels.ImageBindingAdapters.loadImage(this.posterView, posterUrl, posterWidth, posterHeight);
                com.obratia.bravialounge.viewmodels.PackshotViewModel.bindPosterTitle(this.posterTitle, ViewModel);
            }
            if ((dirtyFlags & 0x424L) != 0) {
                // setContentDescription exists from API level 4, and this check guards older
                // platforms.
                if(getBuildSdkInt() >= 4) {
                    this.posterLayout.setContentDescription(posterContentDescription);
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                TextViewBindingAdapter.setText(this.posterTitle, title);
            }
            if ((dirtyFlags & 0x40eL) != 0) {
                com.obratia.bravialounge.viewmodels.PackshotViewModel.bindHighlighted(this.container.getRoot(), highlighted);
                com.obratia.bravialounge.viewmodels.LayoutBindingAdapters.setLayoutDimension(this.container.getRoot(), containerLayoutSize);
            }
            if ((dirtyFlags & 0x504L) != 0) {
                this.container.getRoot().setVisibility(containerVisibility);
            }
            // Only a new view model, a replaced badge object or invalidation hands the badge
            // object to the included binding.
            if ((dirtyFlags & 0x406L) != 0) {
                this.container.setBadgeViewModel(bannerState);
            }
            // Runs the included binding's own pending work after its inputs above have been set.
            executeBindingsOn(container);
        }
}
