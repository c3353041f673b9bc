/*
 * Binds a NotificationViewModel2 to a layout holding two cards, an image, three inherited text
 * views and two text views held only in this class. The view model sits in observable slot 0.
 * setViewModel registers it and sets dirty bit 0x1, each recognized property notification sets its
 * own bit through onChangeViewModel, and invalidateAll sets 0x80. executeBindings snapshots and
 * clears these bits under the lock, then calls only the getters whose mask overlaps the snapshot.
 * It pushes the values into views grouped by the same masks, so one property notification touches
 * only the views tied to that property.
 */
package com.obratia.core_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SearchCardBinding extends CardLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only card_content is located by id, into slot 9. mapBindings fills the remaining slots
        // from the layout itself.
        sViewsWithIds.put(com.obratia.core_ui.R.id.card_content, 9);
    }

    /**
     * Text view in slot 8. Its text comes from getImageUrl2 and its color from getAccentColor.
     */
    @NonNull
    private final TextView subtitle;

    /**
     * Text view in slot 6. Its text comes from getMessage2 and its color from getAccentColor.
     */
    @NonNull
    private final TextView title;

    /**
     * Root layout in slot 0. Only its background is bound, from getBackgroundColor.
     */
    @NonNull
    private final ConstraintLayout root;

    // DataBinding Fields
    private long mDirtyFlags = -1;

    public SearchCardBinding(
        @Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // Uses ten slots, indices 0 through 9.
        this(bindingComponent,
            view,
            mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private SearchCardBinding(
        final DataBindingComponent bindingComponent,
        final View view, final Object[] bindings) {
        // A field count of 1 reserves observable slot 0 for the view model. The null arguments
        // leave those base views unset in this binding.
        super(
            bindingComponent,
            view,
            1,
            null,
            null,
            (ImageView) bindings[1],
            (TextView) bindings[4],
            (TextView) bindings[2],
            (ConstraintLayout) bindings[9],
            (CardView) bindings[5],
            (TextView) bindings[3],
            (CardView) bindings[7],
            null,
            null
        );

        imageView.setTag(null);

        titleText.setTag(null);

        subtitleText.setTag(null);

        primaryCard.setTag(null);

        secondaryText.setTag(null);

        // The root, title and subtitle are kept in this class rather than passed to the base
        // constructor.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

        this.title = (TextView) bindings[6];
        this.title.setTag(null);

        this.subtitle = (TextView) bindings[8];
        this.subtitle.setTag(null);

        secondaryCard.setTag(null);

        // Records this binding on the root only after every view above has been assigned.
        // invalidateAll then marks everything dirty, so the first pass binds each view.
        setRootTag(view);

        // runs after bindings (one-time initialization)
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is the full-refresh bit. Every mask tested in executeBindings includes it, so
            // all reads and all view updates run.
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(
        int localFieldId, final Object object, final int fieldId) {
        // Only slot 0 is used, and it holds the view model.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(
                    (com.obratia.core_ui.viewmodels.NotificationViewModel2) object,
                    fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(
        final com.obratia.core_ui.viewmodels.NotificationViewModel2 ViewModel,
        final int fieldId) {
        // Each recognized property sets its own bit: _all is 0x1, backgroundColor3 0x2,
        // focusChangeListener 0x4, accentColor 0x8, message2 0x10, imageVisible 0x20 and imageUrl2
        // 0x40. The title, text color, click listener and background color have no bit here. A
        // change to them is picked up only through _all, setViewModel or invalidateAll.
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == com.obratia.core_ui.BindingIds.backgroundColor3) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == com.obratia.core_ui.BindingIds.focusChangeListener) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == com.obratia.core_ui.BindingIds.accentColor) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == com.obratia.core_ui.BindingIds.message2) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == com.obratia.core_ui.BindingIds.imageVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == com.obratia.core_ui.BindingIds.imageUrl2) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Returning false tells the library the change does not affect this binding, so no rebind
        // is scheduled.
        return false;
    }

    @Override
    public void setViewModel(@Nullable final com.obratia.core_ui.viewmodels.NotificationViewModel2 ViewModel) {
        // Moves the change observer from any previous view model to this one, or removes it when
        // the value is null, before the field is replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 reruns every group, since each mask in executeBindings includes it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's viewModel property, then schedules executeBindings.
        notifyPropertyChanged(com.obratia.core_ui.BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. A value of another type throws ClassCastException at
        // the cast below, and other ids return false.
        if (com.obratia.core_ui.BindingIds.viewModel == variableId) {
            setViewModel((com.obratia.core_ui.viewmodels.NotificationViewModel2) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A notification that arrives during this
        // pass therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.core_ui.viewmodels.NotificationViewModel2 ViewModel = mViewModel;
        java.lang.String localVarSecondaryText = null;
        java.lang.String localVarTitleText = null;
        int viewModelImageVisibilityViewGoneViewVisible = 0;
        java.lang.String localVarSubtitleText = null;
        java.lang.String localVarTextColor = null;
        android.view.View.OnFocusChangeListener localVarViewModelFocusChangeListener = null;
        java.lang.String localVarAccentColor = null;
        java.lang.String localVarImageUrl2 = null;
        boolean localVarViewModelImageVisible = false;
        android.view.View.OnClickListener localVarViewModelClickListener = null;
        java.lang.String localVarBackgroundImageUrl = null;
        java.lang.String localVarBackgroundColor = null;
        java.lang.String localVarBackgroundColor3 = null;
        java.lang.String localVarMessage2 = null;

        // 0xff covers every defined bit. With a null view model every local keeps its default of
        // null, false or 0, so texts and listeners are cleared and the secondary card is hidden.
        if ((dirtyFlags & 0xffL) != 0)
        {
            // 0x81 matches only setViewModel, _all or a full refresh, because these getters have
            // no property bit of their own.
            if ((dirtyFlags & 0x81L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.titleText
                    localVarTitleText = ViewModel.getTitle();
                    // read viewModel.secondaryText
                    localVarSecondaryText = ViewModel.getStartDate();
                    // read viewModel.backgroundImageUrl
                    localVarBackgroundImageUrl = ViewModel.getBannerUrl();
                    // read viewModel.textColor
                    localVarTextColor = ViewModel.getTextColor();
                    // read viewModel.clickListener
                    localVarViewModelClickListener = ViewModel.getClickListener();
                    // read viewModel.subtitleText
                    localVarSubtitleText = ViewModel.getMessage();
                    // read viewModel.backgroundColor
                    localVarBackgroundColor = ViewModel.getBackgroundColor();
                }
            }
            // Example: a focusChangeListener notification gives flags 0x4. 0x4 & 0x85 is nonzero
            // while 0x4 & 0x81, 0x83, 0x89, 0x91, 0xa1 and 0xc1 are all 0. Only the listener is
            // reread, and only the two cards' focus listeners are reset.
            if ((dirtyFlags & 0x85L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.focusChangeListener
                    localVarViewModelFocusChangeListener = ViewModel.getFocusChangeListener();
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.backgroundColor3
                    localVarBackgroundColor3 = ViewModel.getBackgroundColor3();
                }
            }
            // The visibility becomes 0, which is View.VISIBLE, when isImageVisible is true, and
            // View.GONE otherwise. It is applied to the secondary card, not to the image view.
            if ((dirtyFlags & 0xa1L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.isImageVisible()
                    localVarViewModelImageVisible = ViewModel.isImageVisible();
                }
            if((dirtyFlags & 0xa1L) != 0) {
                if(localVarViewModelImageVisible) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            };
                viewModelImageVisibilityViewGoneViewVisible = localVarViewModelImageVisible? (0) : (android.view.View.GONE);
            }
            // The accentColor read is gated by 0x89: its own bit, setViewModel or a full refresh.
            if ((dirtyFlags & 0x89L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.accentColor
                    localVarAccentColor = ViewModel.getAccentColor();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.imageUrl2
                    localVarImageUrl2 = ViewModel.getImageUrl2();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.message2
                    localVarMessage2 = ViewModel.getMessage2();
                }
            }
        }

        // getTextColor colors all three inherited text views, and both cards share the single
        // click listener.
        if ((dirtyFlags & 0x81L) != 0) {

            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindBackgroundImageUrl(this.imageView, localVarBackgroundImageUrl);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindTextColor(this.titleText, localVarTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, localVarTitleText);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindTextColor(this.subtitleText, localVarTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, localVarSubtitleText);
            this.primaryCard.setOnClickListener(localVarViewModelClickListener);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindTextColor(this.secondaryText, localVarTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, localVarSecondaryText);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindBackgroundColor(this.root, localVarBackgroundColor);
            this.secondaryCard.setOnClickListener(localVarViewModelClickListener);
        }
        // Both cards take the same backgroundColor3 value.
        if ((dirtyFlags & 0x83L) != 0) {

            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindCardBackgroundColor(this.primaryCard, localVarBackgroundColor3);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindCardBackgroundColor(this.secondaryCard, localVarBackgroundColor3);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.primaryCard.setOnFocusChangeListener(localVarViewModelFocusChangeListener);
            this.secondaryCard.setOnFocusChangeListener(localVarViewModelFocusChangeListener);
        }
        // accentColor colors the title and subtitle that are held only in this class.
        if ((dirtyFlags & 0x89L) != 0) {

            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindTextColor(this.title, localVarAccentColor);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindTextColor(this.subtitle, localVarAccentColor);
        }
        // The title held here shows getMessage2, and the subtitle further down shows getImageUrl2.
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, localVarMessage2);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, localVarImageUrl2);
        }
        // The secondary card's visibility follows the value computed from isImageVisible.
        if ((dirtyFlags & 0xa1L) != 0) {

            this.secondaryCard.setVisibility(viewModelImageVisibilityViewGoneViewVisible);
        }
    }
}
