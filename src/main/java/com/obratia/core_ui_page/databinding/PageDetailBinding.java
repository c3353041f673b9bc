/*
 * Pushes values from a screen model and an item model into the views of a detail layout: texts, an
 * image URL, a background color, a click listener and several visibilities. Setters and change
 * callbacks only OR bits into pendingFlags and ask for a rebind. executeBindings later takes and
 * clears those bits in one locked step, reads only the getters whose bit or the full-refresh bit
 * 4096 is set, and then writes only the matching views. Observable slots 0, 1 and 2 route property
 * changes for the header, screen and item models through onFieldChange to per-model handlers,
 * which map each property id to its own bit.
 */
package com.obratia.core_ui_page.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.views.PageRecyclerView;
import com.obratia.core_ui_page.viewmodels.DetailsViewModel;
import com.obratia.core_ui_page.viewmodels.PageViewModel;
import com.obratia.core_ui_page.viewmodels.PageViewModel2;

public class PageDetailBinding extends PageLayoutBinding2 {
    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout sectionLayout;
    /**
     * Bit map: 1 header, 2 screen model, 4 item model, 8 secondaryText, 16 description, 32
     * headline, 64 title, 128 loading, 256 credits, 512 videoUrl, 1024 descriptionEmpty, 2048
     * spannedDescription, 4096 full refresh. Bits from 8192 up record which side of a boolean was
     * taken during a pass. Starting at -1L means every bit is set until invalidateAll replaces the
     * value.
     */
    private long pendingFlags = -1L;

    public PageDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-entry array: views the layout marks for binding are placed by
        // their tag index, and the six views listed in VIEW_IDS are placed at indices 9 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
    }

    private PageDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, which matches the three cases handled in
        // onFieldChange. The remaining arguments hand the mapped views, or null, to the parent's
        // fields in the parent constructor's order.
        super(bindingComponent, root, 3, null, null, (ImageView) bindings[1], (TextView) bindings[3], (NestedScrollView) bindings[9], null, null, null, null, null, (RecyclerView) bindings[12], (ConstraintLayout) bindings[11], null, null, null, (ConstraintLayout) bindings[10], null, (ConstraintLayout) bindings[13], (PageRecyclerView) bindings[14], null, null, (TextView) bindings[7], null, null, null, null, null, null, null, (View) bindings[4], null, (TextView) bindings[8], (TextView) bindings[6], null, (ConstraintLayout) bindings[5], null, null, null, null, null, null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sectionLayout = (ConstraintLayout) bindings[2];
        this.sectionLayout.setTag(null);
        this.errorText.setTag(null);
        this.dividerView.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.extraLayout.setTag(null);
        this.setRootTag(root);
        // The first pass therefore writes every view, even before any model is set. With null
        // models this yields null texts and the default visibilities.
        this.invalidateAll();
    }

    static {
        INCLUDES = null;
        // Views with an id but no bound value are found by id here, and each id maps to its slot
        // in the mapBindings array.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.scrollView, 9);
        VIEW_IDS.put(R.id.content_layout, 10);
        VIEW_IDS.put(R.id.related_layout, 11);
        VIEW_IDS.put(R.id.related_recycler_view, 12);
        VIEW_IDS.put(R.id.page_layout, 13);
        VIEW_IDS.put(R.id.page_recycler_view, 14);
    }

    @Override
    protected void executeBindings() {
        long pendingFlags;
        // Copying and zeroing the flags under the lock means that a change arriving while views
        // are being written sets fresh bits and triggers another pass, instead of being lost.
        synchronized (this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        PageViewModel screenViewModel = this.screenViewModel;
        PageViewModel2 itemViewModel = this.itemViewModel;
        int itemViewModelIsLoadingViewVISIBLEGONE = 0;
        int screenViewModelDescriptionEmptyViewGONEVISIBLE;
        String screenViewModelHeadline;
        String screenViewModelDescription;
        View.OnClickListener screenViewModelClickListener;
        String screenViewModelSecondaryText;
        // 4154 is 4096 plus the screen bits 2, 8, 16 and 32. If none of these is set, every screen
        // value keeps its null or 0 default, and no screen view below is touched, because each
        // later check needs one of those bits.
        if ((pendingFlags & 4154L) != 0L) {
            if ((pendingFlags & 4114L) != 0L) {
                if (screenViewModel != null) {
                    screenViewModelDescription = screenViewModel.description();
                } else {
                    screenViewModelDescription = null;
                }
                // When isBlankOrNull reports true, sectionLayout is hidden with GONE; otherwise it
                // is VISIBLE. Bit 262144 or 131072 records which side was taken.
                boolean screenViewModelDescriptionEmpty = Utility.isBlankOrNull(screenViewModelDescription);
                if ((pendingFlags & 4114L) != 0L) {
                    pendingFlags |= screenViewModelDescriptionEmpty ? 262144L : 131072L;
                }
                screenViewModelDescriptionEmptyViewGONEVISIBLE = screenViewModelDescriptionEmpty ? View.GONE : View.VISIBLE;
            } else {
                screenViewModelDescription = null;
                screenViewModelDescriptionEmptyViewGONEVISIBLE = 0;
            }
            // Each getter is called only when its own bit or the model bit is set. For example, a
            // secondaryText change sets 8: 8 & 4106 is nonzero while 8 & 4098 is zero, so only the
            // background color is refetched and the click listener stays as it was.
            screenViewModelClickListener = (pendingFlags & 4098L) != 0L && screenViewModel != null ? screenViewModel.getClickListener() : null;
            screenViewModelSecondaryText = (pendingFlags & 4106L) != 0L && screenViewModel != null ? screenViewModel.getSecondaryText() : null;
            screenViewModelHeadline = (pendingFlags & 4130L) != 0L && screenViewModel != null ? screenViewModel.getHeadline() : null;
        } else {
            screenViewModelHeadline = null;
            screenViewModelDescription = null;
            screenViewModelClickListener = null;
            screenViewModelSecondaryText = null;
            screenViewModelDescriptionEmptyViewGONEVISIBLE = 0;
        }
        String itemViewModelCredits;
        Spanned itemViewModelDescription;
        String itemViewModelTitle;
        int itemViewModelIsDescriptionEmptyViewVISIBLEGONE;
        int itemViewModelIsDescriptionEmptyViewGONEVISIBLE;
        String itemViewModelVideoUrl;
        // 8132 gathers 4096, the item model bit 4 and the item property bits 64 through 2048.
        if ((pendingFlags & 8132L) != 0L) {
            itemViewModelCredits = (pendingFlags & 4356L) != 0L && itemViewModel != null ? itemViewModel.getCredits() : null;
            if ((pendingFlags & 5124L) != 0L) {
                boolean itemViewModelIsDescriptionEmpty;
                // A null item model counts as a non-empty description, so errorText ends up GONE
                // and nameText VISIBLE.
                if (itemViewModel != null) {
                    itemViewModelIsDescriptionEmpty = itemViewModel.isDescriptionEmpty();
                } else {
                    itemViewModelIsDescriptionEmpty = false;
                }
                if ((pendingFlags & 5124L) != 0L) {
                    pendingFlags |= itemViewModelIsDescriptionEmpty ? 81920L : 40960L;
                }
                // errorText and nameText get opposite visibilities and are written together, so
                // exactly one of them shows after this branch runs.
                itemViewModelIsDescriptionEmptyViewVISIBLEGONE = itemViewModelIsDescriptionEmpty ? View.VISIBLE : View.GONE;
                itemViewModelIsDescriptionEmptyViewGONEVISIBLE = itemViewModelIsDescriptionEmpty ? View.GONE : View.VISIBLE;
            } else {
                itemViewModelIsDescriptionEmptyViewVISIBLEGONE = 0;
                itemViewModelIsDescriptionEmptyViewGONEVISIBLE = 0;
            }
            itemViewModelVideoUrl = (pendingFlags & 4612L) != 0L && itemViewModel != null ? itemViewModel.getVideoUrl() : null;
            if ((pendingFlags & 4228L) != 0L) {
                boolean itemViewModelIsLoading;
                // A null item model counts as not loading. One loading flag drives both
                // subtitleText and extraLayout, so both are VISIBLE or both are GONE.
                if (itemViewModel != null) {
                    itemViewModelIsLoading = itemViewModel.isLoading();
                } else {
                    itemViewModelIsLoading = false;
                }
                if ((pendingFlags & 4228L) != 0L) {
                    pendingFlags |= itemViewModelIsLoading ? 1048576L : 524288L;
                }
                itemViewModelIsLoadingViewVISIBLEGONE = itemViewModelIsLoading ? View.VISIBLE : View.GONE;
            }
            itemViewModelDescription = (pendingFlags & 6148L) != 0L && itemViewModel != null ? itemViewModel.getDescription() : null;
            itemViewModelTitle = (pendingFlags & 4164L) != 0L && itemViewModel != null ? itemViewModel.getTitle() : null;
        } else {
            itemViewModelTitle = null;
            itemViewModelVideoUrl = null;
            itemViewModelDescription = null;
            itemViewModelCredits = null;
            itemViewModelIsDescriptionEmptyViewVISIBLEGONE = 0;
            itemViewModelIsDescriptionEmptyViewGONEVISIBLE = 0;
            itemViewModelIsLoadingViewVISIBLEGONE = 0;
        }
        // Each write below tests the same mask as the read that produced its value, so a view is
        // written only when its value was fetched in this same pass.
        if ((pendingFlags & 4164L) != 0L) {
            ViewBindingAdapters.bindImageUrl(this.iconImage, itemViewModelTitle);
        }
        if ((pendingFlags & 4114L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, screenViewModelDescription);
            this.sectionLayout.setVisibility(screenViewModelDescriptionEmptyViewGONEVISIBLE);
        }
        if ((pendingFlags & 4106L) != 0L) {
            ViewBindingAdapters.bindBackgroundColor(this.sectionLayout, screenViewModelSecondaryText);
        }
        if ((pendingFlags & 4612L) != 0L) {
            TextViewBindingAdapter.setText(this.errorText, itemViewModelVideoUrl);
        }
        if ((pendingFlags & 5124L) != 0L) {
            this.errorText.setVisibility(itemViewModelIsDescriptionEmptyViewVISIBLEGONE);
            this.nameText.setVisibility(itemViewModelIsDescriptionEmptyViewGONEVISIBLE);
        }
        // The view held in dividerView is cast to Button here and in the next block. It receives
        // both the screen model's click listener and its headline text, so any other view type in
        // that slot makes the cast throw ClassCastException.
        if ((pendingFlags & 4098L) != 0L) {
            ((Button) this.dividerView).setOnClickListener(screenViewModelClickListener);
        }
        if ((pendingFlags & 4130L) != 0L) {
            TextViewBindingAdapter.setText((Button) this.dividerView, screenViewModelHeadline);
        }
        if ((pendingFlags & 6148L) != 0L) {
            ViewBindingAdapters.bindSpannedText(this.nameText, itemViewModelDescription);
        }
        if ((pendingFlags & 4356L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, itemViewModelCredits);
        }
        if ((pendingFlags & 4228L) != 0L) {
            this.subtitleText.setVisibility(itemViewModelIsLoadingViewVISIBLEGONE);
            this.extraLayout.setVisibility(itemViewModelIsLoadingViewVISIBLEGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any waiting bit, whether from a setter, a change callback or invalidateAll, means a pass
        // is still owed; executeBindings sets the field back to 0.
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 4096 is part of every mask in
            // executeBindings, so the next pass recomputes every screen and item value anyway.
            this.pendingFlags = (long) 4096L;
        }
        this.requestRebind();
    }

    @Override
    public void setItemViewModel(@Nullable PageViewModel2 itemViewModel) {
        // Registering slot 2 makes later property changes on this model arrive in onFieldChange
        // with localFieldId 2. Registering also replaces the model the slot followed before.
        this.updateRegistration(2, itemViewModel);
        this.itemViewModel = itemViewModel;
        synchronized (this) {
            this.pendingFlags |= (long) 4L;
        }
        this.notifyPropertyChanged(PageResourceIds.itemViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers come from the updateRegistration calls. A true return tells the library
        // that the change matters, and the library then requests a rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeHeaderViewModel((DetailsViewModel) object, fieldId);
            case 1:
                return this.onChangeScreenViewModel((PageViewModel) object, fieldId);
            case 2:
                return this.onChangeItemViewModel((PageViewModel2) object, fieldId);
        }
        return false;
    }

    @Override
    public void setHeaderViewModel(@Nullable DetailsViewModel headerViewModel) {
        // Only the field is stored here: no slot is registered and no flag bit is set, so setting
        // a header model by itself schedules no pass.
        this.headerViewModel = headerViewModel;
    }

    private boolean onChangeHeaderViewModel(DetailsViewModel headerViewModel, int fieldId) {
        if (fieldId == PageResourceIds._all) {
            synchronized (this) {
                this.pendingFlags |= (long) 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setScreenViewModel(@Nullable PageViewModel screenViewModel) {
        this.updateRegistration(1, screenViewModel);
        this.screenViewModel = screenViewModel;
        synchronized (this) {
            this.pendingFlags |= (long) 2L;
        }
        this.notifyPropertyChanged(PageResourceIds.screenViewModel);
        super.requestRebind();
    }

    private boolean onChangeScreenViewModel(PageViewModel screenViewModel, int fieldId) {
        // _all sets the model bit 2, which sits in every screen mask, so everything is refetched.
        // Each other id sets only the bit for its own view.
        if (fieldId == PageResourceIds._all) {
            synchronized (this) {
                this.pendingFlags |= (long) 2L;
            }
            return true;
        }
        if (fieldId == PageResourceIds.secondaryText) {
            synchronized (this) {
                this.pendingFlags |= (long) 8L;
            }
            return true;
        }
        if (fieldId == PageResourceIds.description) {
            synchronized (this) {
                this.pendingFlags |= (long) 16L;
            }
            return true;
        }
        if (fieldId == PageResourceIds.headline) {
            synchronized (this) {
                this.pendingFlags |= (long) 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id changes nothing and returns false.
        if (PageResourceIds.headerViewModel == variableId) {
            this.setHeaderViewModel((DetailsViewModel) variable);
        } else if (PageResourceIds.screenViewModel == variableId) {
            this.setScreenViewModel((PageViewModel) variable);
        } else if (PageResourceIds.itemViewModel == variableId) {
            this.setItemViewModel((PageViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeItemViewModel(PageViewModel2 itemViewModel, int fieldId) {
        // As with the screen model, _all sets the model bit 4, which is found in every item mask.
        // For example, a loading change sets 128: 128 & 4228 refetches isLoading and rewrites only
        // subtitleText and extraLayout.
        if (fieldId == PageResourceIds._all) {
            synchronized (this) {
                this.pendingFlags |= (long) 4L;
            }
            return true;
        }
        if (fieldId == PageResourceIds.title) {
            synchronized (this) {
                this.pendingFlags |= (long) 64L;
            }
            return true;
        }
        if (fieldId == PageResourceIds.loading) {
            synchronized (this) {
                this.pendingFlags |= (long) 128L;
            }
            return true;
        }
        if (fieldId == PageResourceIds.credits) {
            synchronized (this) {
                this.pendingFlags |= (long) 256L;
            }
            return true;
        }
        if (fieldId == PageResourceIds.videoUrl) {
            synchronized (this) {
                this.pendingFlags |= (long) 512L;
            }
            return true;
        }
        if (fieldId == PageResourceIds.descriptionEmpty) {
            synchronized (this) {
                this.pendingFlags |= (long) 1024L;
            }
            return true;
        }
        if (fieldId == PageResourceIds.spannedDescription) {
            synchronized (this) {
                this.pendingFlags |= (long) 2048L;
            }
            return true;
        }
        return false;
    }
}
