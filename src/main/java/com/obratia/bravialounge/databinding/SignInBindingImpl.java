/*
 * Binds a sign-in layout to a SignInViewModel. The constructor locates fourteen view slots, passes
 * most of them to the superclass, keeps three itself, and then marks everything dirty. Model
 * property notifications arrive through onFieldChange, and each one becomes a single bit of
 * dirtyFlags; setViewModel sets the bit that every mask shares. executeBindings takes and clears
 * those bits under the lock, calls only the getters whose mask bits are set, and pushes text,
 * visibility, listeners, selection state and accessibility descriptions to the views. Bit 0x800,
 * set by invalidateAll, is in every mask, so a full invalidation refreshes every view.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obratia.bravialounge.R;

public class SignInBindingImpl extends SignInFormBinding2 {

    /**
     * Null means this layout binds no included sub-layouts.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;

    /**
     * Holds the views that mapBindings finds by id rather than by tag, together with the array
     * slot each one lands in.
     */
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        includedLayouts = null;
        viewIdToIndex = (new SparseIntArray());
        // layoutRight lands in slot 13, the last of the 14 slots that mapBindings fills, and
        // reaches the superclass as a RelativeLayout.
        viewIdToIndex.put(R.id.layoutRight, 13);
    }

    /**
     * Slot 6. It receives the password hint text in executeBindings.
     */
    @NonNull
    private final TextView titleView;

    /**
     * Slot 8. It receives the password error text in executeBindings.
     */
    @NonNull
    private final TextView subtitleView;

    /**
     * Slot 0, the root of the layout. Only its tag is touched here.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 stands for the view model as a whole, bits 0x2 to 0x400 for single model properties
     * (see markFieldDirty), and 0x800 for full invalidation. Starting at -1, with every bit set,
     * keeps hasPendingBindings true until the first pass. It is written by the notification paths
     * and read by executeBindings, always under synchronized(this).
     */
    private long dirtyFlags = -1L;

    public SignInBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                             @NonNull final View root) {
        // mapBindings walks the root and fills an array of 14 views, by tag or through
        // viewIdToIndex; the private constructor then hands that array out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14,
                includedLayouts, viewIdToIndex));
    }

    private SignInBindingImpl(DataBindingComponent bindingComponent,
                              View root,
                              Object[] objects) {
        // The 1 tells the base class that one observable is tracked: the view model at local field
        // id 0. Slots 0, 6 and 8 stay in this class. The null arguments leave those superclass
        // views unset.
        super(bindingComponent, root, 1,
                (androidx.constraintlayout.widget.ConstraintLayout) objects[5],
                null,
                (android.widget.ImageView) objects[1],
                (android.widget.TextView) objects[4],
                (android.widget.TextView) objects[12],
                (android.widget.RelativeLayout) objects[13],
                (android.view.View) objects[9],
                (android.widget.TextView) objects[10],
                (android.widget.ImageView) objects[2],
                (android.widget.ImageView) objects[3],
                (android.widget.Button) objects[11],
                null,
                (androidx.constraintlayout.widget.ConstraintLayout) objects[7],
                null,
                null,
                null,
                null,
                null,
                null);
        // The tags only served mapBindings to locate each view, so they are cleared once the
        // references are held.
        this.container.setTag(null);
        this.icon.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.divider.setTag(null);
        this.headerText.setTag(null);
        this.logo.setTag(null);
        this.closeIcon.setTag(null);
        this.submitButton.setTag(null);
        this.formPanel.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) objects[6];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) objects[8];
        this.subtitleView.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than OR-ing into them, because 0x800 alone already
            // matches every mask in executeBindings and makes finer bits redundant.
            dirtyFlags = 2048L;
        }
        // requestRebind defers executeBindings rather than running it here.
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
        // Only variable id 859 is accepted. It goes to setViewModel through a cast, so an object
        // of another type throws ClassCastException. Any other id returns false and changes
        // nothing.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.sign_in.viewmodels.SignInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final com.obratia.bravialounge.sign_in.viewmodels.SignInViewModel ViewModel) {
        // Registers the new model at local field id 0 and drops the previous one, so later
        // property callbacks reach onFieldChange with localFieldId 0. Bit 0x1 is in every mask, so
        // every model-derived view is re-read. A null model resets those views to null, false or
        // their defaults.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed, then schedules a pass.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0, the view model, is ever registered. The return value tells the
        // framework whether a rebind is needed.
        switch (localFieldId) {
            case 0:
                return markFieldDirty((com.obratia.bravialounge.sign_in.viewmodels.SignInViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each model property id to one dirty bit. Id 0 means every property changed and sets
     * 0x1, the bit shared by all masks. For example, id 418 sets 0x200, and apart from the view
     * model's own 0x1 and the full-invalidation 0x800 only mask 0xa01 contains that bit, so only
     * the loading visibility is redone. An id with no branch returns false, so no rebind is
     * requested.
     */
    private boolean markFieldDirty(final com.obratia.bravialounge.sign_in.viewmodels.SignInViewModel Object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 410) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 162) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 137) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 296) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 406) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 289) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 418) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 367) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits in one locked step. A change that arrives while the
        // views are being updated sets fresh bits and is handled on a later pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each value starts at null, false or 0, so a missing view model still gives the views
        // defined states.
        java.lang.String viewModelUsernameError = null;
        java.lang.String viewModelUsernameHint = null;
        com.obratia.bravialounge.sign_in.viewmodels.SignInViewModel viewModel = this.mViewModel;
        boolean viewModelBgVisible = false;
        java.lang.String viewModelEmailError = null;
        java.lang.String viewModelPasswordHint = null;
        java.lang.String viewModelCaption = null;
        int viewModelAccessibilityDescription = 0;
        boolean viewModelApproved = false;
        boolean viewModelLoading = false;
        android.view.View.OnClickListener viewModelClickListener = null;
        int viewModelLoadingViewVisibility = 0;
        android.view.View.OnLongClickListener viewModelLongClickListener = null;
        boolean viewModelBgHidden = false;
        int viewModelBgHiddenVisibility = 0;
        java.lang.String viewModelPasswordError = null;

        // 0xfff covers bits 0x1 through 0x800. When none of them is set, no getter is called.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0x805 is 0x800 | 0x4 | 0x1: full invalidation, property id 45, or a model swap.
            // bgVisible true gives the icon View.VISIBLE, and false gives View.GONE.
            if ((dirtyFlags & 0x805L) != 0) {

                    // read viewModel.bgVisible
                    viewModelBgVisible = false;
                if (viewModel != null) {
                    // read viewModel.bgVisible
                    viewModelBgVisible = viewModel.getBgVisible();
                }
                // The extra bits set below live only in the local copy of the flags and are never
                // stored back to the field.
                if((dirtyFlags & 0x805L) != 0) {
                    if(viewModelBgVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.bgVisible ? View.VISIBLE : View.GONE
                    viewModelAccessibilityDescription = viewModelBgVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0xa01 adds 0x200 (property id 418). The result runs opposite to bgVisible: loading
            // true hides secondaryText and submitButton with View.GONE.
            if ((dirtyFlags & 0xa01L) != 0) {

                    // read viewModel.loading
                    viewModelLoading = false;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                if((dirtyFlags & 0xa01L) != 0) {
                    if(viewModelLoading) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.loading ? View.GONE : View.VISIBLE (hidden while loading, as the TV variant)
                    viewModelLoadingViewVisibility = viewModelLoading ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // 0x803 adds 0x2 (property id 44). The caption string is later handed to loadImage for
            // the icon.
            if ((dirtyFlags & 0x803L) != 0) {

                    // read viewModel.caption
                    viewModelCaption = null;
                if (viewModel != null) {
                    // read viewModel.caption
                    viewModelCaption = viewModel.getCaption();
                }


            }
            // 0x821 adds 0x20 (property id 137). The same hint text feeds both the container's
            // accessibility description and titleView.
            if ((dirtyFlags & 0x821L) != 0) {

                    // read viewModel.passwordHint
                    viewModelPasswordHint = null;
                if (viewModel != null) {
                    // read viewModel.passwordHint
                    viewModelPasswordHint = viewModel.getPasswordHint();
                }


            }
            // 0x801 has no property bit of its own, so the listeners are re-read only on full
            // invalidation or a model swap. A null model yields null listeners, which clears the
            // handlers on all four views.
            if ((dirtyFlags & 0x801L) != 0) {

                    // read viewModel.clickListener
                    viewModelClickListener = null;
                    // read viewModel.longClickListener
                    viewModelLongClickListener = null;
                if (viewModel != null) {
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.getClickListener();
                    // read viewModel.longClickListener
                    viewModelLongClickListener = viewModel.getOnLongClickListener();
                }


            }
            // 0x881 adds 0x80 (property id 406).
            if ((dirtyFlags & 0x881L) != 0) {

                    // read viewModel.passwordError
                    viewModelPasswordError = null;
                if (viewModel != null) {
                    // read viewModel.passwordError
                    viewModelPasswordError = viewModel.getPasswordError();
                }


            }
            // 0x901 adds 0x100 (property id 289).
            if ((dirtyFlags & 0x901L) != 0) {

                    // read viewModel.usernameError
                    viewModelUsernameError = null;
                if (viewModel != null) {
                    // read viewModel.usernameError
                    viewModelUsernameError = viewModel.getUsernameError();
                }


            }
            // 0xc01 adds 0x400 (property id 367).
            if ((dirtyFlags & 0xc01L) != 0) {

                    // read viewModel.usernameHint
                    viewModelUsernameHint = null;
                if (viewModel != null) {
                    // read viewModel.usernameHint
                    viewModelUsernameHint = viewModel.getUsernameHint();
                }


            }
            // 0x809 adds 0x8 (property id 410). bgHidden true shows logo and closeIcon; false
            // removes both with View.GONE.
            if ((dirtyFlags & 0x809L) != 0) {

                    // read viewModel.bgHidden
                    viewModelBgHidden = false;
                if (viewModel != null) {
                    // read viewModel.bgHidden
                    viewModelBgHidden = viewModel.getBgHidden();
                }
                if((dirtyFlags & 0x809L) != 0) {
                    if(viewModelBgHidden) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.bgHidden ? View.VISIBLE : View.GONE
                    viewModelBgHiddenVisibility = viewModelBgHidden ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x811 adds 0x10 (property id 162).
            if ((dirtyFlags & 0x811L) != 0) {

                    // read viewModel.emailError
                    viewModelEmailError = null;
                if (viewModel != null) {
                    // read viewModel.emailError
                    viewModelEmailError = viewModel.getEmailError();
                }


            }
            // 0x841 adds 0x40 (property id 296). The value drives the selected state of the
            // container.
            if ((dirtyFlags & 0x841L) != 0) {

                    // read viewModel.approved
                    viewModelApproved = false;
                if (viewModel != null) {
                    // read viewModel.approved
                    viewModelApproved = viewModel.getApproved();
                }


            }
        }
        // Each view update repeats the mask of the read that produced its value, so a view is
        // touched only when its source was re-read above.
        if ((dirtyFlags & 0x841L) != 0) {

                com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindSelected(this.container, viewModelApproved);
        }
        if ((dirtyFlags & 0x801L) != 0) {

                // One click listener is shared by four views, and headerText alone also gets the
                // long-click listener.
                this.container.setOnClickListener(viewModelClickListener);
            this.headerText.setOnClickListener(viewModelClickListener);
                    this.headerText.setOnLongClickListener(viewModelLongClickListener);
            this.submitButton.setOnClickListener(viewModelClickListener);
            this.formPanel.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x821L) != 0) {

                com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.container, viewModelPasswordHint, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelPasswordHint);
        }
        if ((dirtyFlags & 0x803L) != 0) {

                com.obratia.bravialounge.viewmodels.BindingAdapters.loadImage(this.icon, viewModelCaption);
        }
        if ((dirtyFlags & 0x805L) != 0) {

                this.icon.setVisibility(viewModelAccessibilityDescription);
        }
        if ((dirtyFlags & 0x811L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, viewModelEmailError);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, viewModelUsernameHint);
        }
        // secondaryText and submitButton share one visibility, while the text of secondaryText
        // comes separately from the usernameHint bit.
        if ((dirtyFlags & 0xa01L) != 0) {

                this.secondaryText.setVisibility(viewModelLoadingViewVisibility);
            this.submitButton.setVisibility(viewModelLoadingViewVisibility);
        }
        if ((dirtyFlags & 0x901L) != 0) {

                com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription((android.widget.ScrollView) this.divider, viewModelUsernameError, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, viewModelUsernameError);
        }
        if ((dirtyFlags & 0x809L) != 0) {

                this.logo.setVisibility(viewModelBgHiddenVisibility);
            this.closeIcon.setVisibility(viewModelBgHiddenVisibility);
        }
        if ((dirtyFlags & 0x881L) != 0) {

                // The password error becomes both the accessibility description of formPanel and
                // the text of subtitleView.
                com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.formPanel, viewModelPasswordError, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelPasswordError);
        }
    }

}
