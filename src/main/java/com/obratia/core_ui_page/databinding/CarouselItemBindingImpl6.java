/*
 * Turns a VamCarouselItemViewModel into view state for vam_carousel_item. It sets the visibility
 * of the container and of the first and third images, the second image's URL and alpha, and the
 * title text, content description and end padding. Setting the model, or a property-change
 * callback from it, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the object lock, calls only the getters the set bits need, and writes
 * only the views whose mask overlaps them. A null model gives a GONE first and third image, an
 * INVISIBLE container, null text and URL, and zero alpha and padding.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;

public class CarouselItemBindingImpl6 extends CarouselItemBinding9 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found only by id, so mapBindings locates
        // views through their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CarouselItemBindingImpl6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views into an array indexed by binding tag, and the private
        // constructor unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CarouselItemBindingImpl6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the view model, registered under id 0, is observed as a local field. Index 4
        // becomes firstImage and index 1 becomes secondImage, so the array order does not follow
        // the field order.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tags used to find the views during mapping are cleared once the views have been
        // found.
        this.container.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit and schedules the first bind, so clipToOutline is applied even
        // before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. Every mask tested in executeBindings includes it,
                // and the clipToOutline step tests it alone. Assigning instead of OR-ing drops any
                // pending model bits, but 0x20 already covers them.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled. Any other id leaves the binding untouched and returns
        // false, so the caller can tell the variable was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel ViewModel) {
        // Registering under local field 0 moves change listening from the previous model to this
        // one, so its callbacks arrive in onFieldChange with id 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the whole model as changed, and every model-driven mask in
            // executeBindings contains it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration; returning true tells the base
        // class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel ViewModel, int fieldId) {
        // The bit layout is 0x1 for the whole model, 0x2 for titleObject, 0x4 for imageStatus, 0x8
        // for imageAlpha and 0x10 for padEndImage. Unlisted property ids return false and cause no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.titleObject) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.imageStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.imageAlpha) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.padEndImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a snapshot and clearing it under the lock means a change that arrives while views
        // are being written sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelCardContentDescription = null;
        float viewModelPadEndImageContainerPaddingEnd = 0f;
        boolean viewModelPadEndImage = false;
        int viewModelFirstImageVisibility;
        int viewModelVisibleThirdImageVisibility;
        float viewModelImageAlpha;
        java.lang.String viewModelImageStatus;
        java.lang.String viewModelTitleObject;
        int viewModelVisibleContainerVisibility;

        // 0x3f covers all six tracked bits. If none is set, the else branch keeps every default
        // and no later mask matches, so no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {
            // This is the third image's default; it becomes VISIBLE below only when isLocked()
            // returns true.
            viewModelVisibleThirdImageVisibility = View.GONE;
            // 0x21 is the whole-model bit plus full refresh. Only then are alpha, URL, title and
            // first-image visibility read again, so a callback that sets only 0x8 does not call
            // getAlpha again.
            if ((dirtyFlags & 0x21L) != 0) {
                boolean viewModelFirstImageVisible;
                if (viewModel != null) {
                    // read viewModel.imageAlpha
                    viewModelImageAlpha = viewModel.getAlpha();
                    // read viewModel.imageStatus
                    viewModelImageStatus = viewModel.getUrl();
                    // read viewModel.titleObject
                    viewModelTitleObject = viewModel.getTitle();
                    // read viewModel.firstImageVisible
                    viewModelFirstImageVisible = viewModel.getVisible();
                } else {
                    viewModelImageStatus = null;
                    viewModelTitleObject = null;
                    viewModelImageAlpha = 0f;
                    viewModelFirstImageVisible = false;
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(viewModelFirstImageVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read viewModel.firstImageVisible ? View.VISIBLE : View.GONE
                viewModelFirstImageVisibility = ((viewModelFirstImageVisible) ? (View.VISIBLE) : (View.GONE));
            } else {
                viewModelImageStatus = null;
                viewModelTitleObject = null;
                viewModelImageAlpha = 0f;
                viewModelFirstImageVisibility = View.VISIBLE;
            }
            // 0x23 adds the titleObject bit 0x2, so a titleObject callback calls getVisible again
            // and resets the container's visibility.
            if ((dirtyFlags & 0x23L) != 0) {
                boolean viewModelVisible;
                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.getVisible();
                } else {
                    viewModelVisible = false;
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(viewModelVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read viewModel.visible ? View.VISIBLE : View.INVISIBLE
                viewModelVisibleContainerVisibility = ((viewModelVisible) ? (View.VISIBLE) : (View.INVISIBLE));
            } else {
                viewModelVisibleContainerVisibility = View.VISIBLE;
            }
            // 0x25 adds the imageStatus bit 0x4; with a null model the description stays null.
            if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                // read viewModel.cardContentDescription
                viewModelCardContentDescription = viewModel.getDescription();
            }
            // 0x31 adds the padEndImage bit 0x10, so a padEndImage callback refreshes the third
            // image's visibility from isLocked().
            if ((dirtyFlags & 0x31L) != 0) {
                boolean viewModelVisibleThirdImage;
                if (viewModel != null) {
                    // read viewModel.visibleThirdImage
                    viewModelVisibleThirdImage = viewModel.isLocked();
                } else {
                    viewModelVisibleThirdImage = false;
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelVisibleThirdImage) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read viewModel.visibleThirdImage ? View.VISIBLE : View.GONE
                if (viewModelVisibleThirdImage) {
                    viewModelVisibleThirdImageVisibility = View.VISIBLE;
                }
            } else {
                viewModelVisibleThirdImageVisibility = View.VISIBLE;
            }
            // 0x29 adds the imageAlpha bit 0x8. For example, getActive() returning true gives end
            // padding from carousel_item_padding_end, while false or a null model leaves 0f and
            // clears the padding.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.padEndImage
                    viewModelPadEndImage = viewModel.getActive();
                }
                if((dirtyFlags & 0x29L) != 0) {
                    if(viewModelPadEndImage) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // end padding applies only when viewModel.padEndImage is set
                if (viewModelPadEndImage) {
                    // getDimension returns the value in pixels, converted from its declared unit.
                    viewModelPadEndImageContainerPaddingEnd = container.getResources().getDimension(R.dimen.carousel_item_padding_end);
                }
            }
        } else {
            // These values are never written, because every view update below needs a bit from
            // 0x3f.
            viewModelCardContentDescription = null;
            viewModelImageStatus = null;
            viewModelTitleObject = null;
            viewModelPadEndImageContainerPaddingEnd = 0f;
            viewModelImageAlpha = 0f;
            viewModelVisibleContainerVisibility = View.VISIBLE;
            viewModelFirstImageVisibility = View.VISIBLE;
            viewModelVisibleThirdImageVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.container.setVisibility(viewModelVisibleContainerVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Each SDK check guards a call by the API level it needs: 4 for content description,
            // 11 for setAlpha and 21 for setClipToOutline.
            if (getBuildSdkInt() >= 4) {

                this.container.setContentDescription(viewModelCardContentDescription);
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Sets the right padding from the float and keeps the other three sides as they are.
            ViewBindingAdapter.setPaddingRight(this.container, viewModelPadEndImageContainerPaddingEnd);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.firstImage.setVisibility(viewModelFirstImageVisibility);
            // bindImageUrl receives the value from getUrl(), which is null when there is no model.
            ViewBindingAdapters.bindImageUrl(this.secondImage, viewModelImageStatus);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleObject);
            if (getBuildSdkInt() >= 11) {

                this.secondImage.setAlpha(viewModelImageAlpha);
            }
        }
        // Only a full refresh applies clipping; setting a model alone does not repeat it.
        if ((dirtyFlags & 0x20L) != 0) {
            if (getBuildSdkInt() >= 21) {

                this.secondImage.setClipToOutline(true);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.thirdImage.setVisibility(viewModelVisibleThirdImageVisibility);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces the value with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
