/*
 * Binds a card layout to a DynamicMenuViewModel. The root ConstraintLayout's visibility follows
 * the model's visibilityLive LiveData, and a CardView is shown by getVisible(). A ProgressBar
 * takes getProgress(), and a TextView shows getLabel() and hides while paused. The inherited
 * menuIcon takes getIcon() and uses the labelLive value as its content description. setViewModel
 * and the observer callbacks only set bits in mDirtyFlags and ask for a rebind; executeBindings
 * later snapshots those bits and recomputes only the views whose mask overlaps them.
 */
package com.obratia.core_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core_ui.BR;

/**
 * Uses three local observer slots, which onFieldChange routes by index: 0 for visibilityLive, 1
 * for labelLive and 2 for the view model itself.
 */
public class CardProgressBinding extends com.obratia.core_ui.databinding.DynamicMenuIconBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Created on the first bind that has a non-null view model and reused afterwards; each bind
     * re-points it at the current model.
     */
    private ViewModelClickListener mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x100.
     * Bits: 0x1 visibilityLive, 0x2 labelLive, 0x4 view model instance, 0x8 visible, 0x10
     * progress, 0x20 paused, 0x40 label, 0x80 icon, 0x100 full refresh.
     */
    private long mDirtyFlags = -1L;

    public CardProgressBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five slots: 0 the root ConstraintLayout, 1 the CardView, 2 the
        // ProgressBar, 3 the TextView and 4 the ImageView that is passed up as menuIcon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CardProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observer slots that onFieldChange handles.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[4]
        );
        this.menuIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so that a later lookup on the same view finds it.
        setRootTag(root);
        // Forces the first executeBindings pass to apply every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 appears in every mask tested by executeBindings, so a full refresh recomputes
            // all views. Assigning instead of OR-ing drops finer bits, which the full pass covers
            // anyway.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits count, because it has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.obratia.core_ui.viewmodels.DynamicMenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui.viewmodels.DynamicMenuViewModel ViewModel) {
        // Moves observer slot 2 from the previous model to this one, so its property changes
        // arrive in onChangeViewModel; null just drops the old observer.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 is in every mask, so a new model recomputes every view, including re-registering
            // both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class schedule a rebind; false, as for an unknown slot,
        // ignores the change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisibilityLive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelLabelLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModel((com.obratia.core_ui.viewmodels.DynamicMenuViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityLive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibilityLive, int fieldId) {
        // A LiveData change arrives as BR._all and marks 0x1, which the 0x105 mask turns into a
        // new root visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLabelLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLabelLive, int fieldId) {
        // Marks 0x2, which the 0x106 mask turns into a new menuIcon content description.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each property id sets its own bit. For example, a BR.visible change sets 0x8, which only
     * the 0x10c mask tests, so only mboundView1's visibility is recomputed.
     */
    private boolean onChangeViewModel(com.obratia.core_ui.viewmodels.DynamicMenuViewModel ViewModel, int fieldId) {
        // BR._all, meaning every property changed, marks 0x4 like a new model instance, so all
        // views are recomputed.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.visible) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.progress) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.paused) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.label) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.icon) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // An unlisted property id is ignored and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared under the lock, so a change arriving while views are updated
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsVisibleViewVISIBLEViewGONE = 0;
        int viewModelProgress = 0;
        java.lang.String viewModelLabelLiveGetValue = null;
        java.lang.String viewModelLabel = null;
        android.graphics.drawable.Drawable viewModelIcon = null;
        com.obratia.core_ui.viewmodels.DynamicMenuViewModel viewModel = this.viewModel;
        Boolean viewModelVisibilityLiveGetValue = null;
        boolean viewModelVisibilityLiveGetValueInt0 = false;
        int viewModelIsPausedViewGONEViewVISIBLE = 0;
        boolean viewModelIsPaused = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLabelLive = null;
        int viewModelVisibilityLiveGetValueViewVISIBLEViewGONE = 0;
        boolean viewModelIsVisible = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisibilityLive = null;
        ViewModelClickListener viewModelOnClickListener = null;

        // 0x1ff covers all nine dirty bits; every value keeps its default (0, null or false) when
        // the model is null.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x114L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                }
            }
            if ((dirtyFlags & 0x10cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getVisible()
                    viewModelIsVisible = viewModel.getVisible();
                }
                if ((dirtyFlags & 0x10cL) != 0) {
                    if (viewModelIsVisible) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // read viewModel.getVisible() ? View.VISIBLE : View.GONE
                viewModelIsVisibleViewVISIBLEViewGONE = ((viewModelIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The listener is prepared only for a non-null model; otherwise
            // viewModelOnClickListener stays null and the root's click listener is cleared below.
            if ((dirtyFlags & 0x104L) != 0 && viewModel != null) {
                if (mViewModelOnClickAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickAndroidViewViewOnClickListener = new ViewModelClickListener();
                }
                viewModelOnClickListener = mViewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {
                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                }
            }
            // 0x105 covers a visibilityLive change, a new model and a full refresh.
            if ((dirtyFlags & 0x105L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilityLive
                    viewModelVisibilityLive = viewModel.getVisibilityLive();
                }
                // Re-points observer slot 0 at the current LiveData, or drops it when null, so a
                // replaced model's LiveData no longer drives the root.
                updateLiveDataRegistration(0, viewModelVisibilityLive);

                if (viewModelVisibilityLive != null) {
                    // read viewModel.visibilityLive.getValue()
                    viewModelVisibilityLiveGetValue = viewModelVisibilityLive.getValue();
                }

                // read viewModel.visibilityLive.getValue()
                viewModelVisibilityLiveGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityLiveGetValue);
                if ((dirtyFlags & 0x105L) != 0) {
                    if (viewModelVisibilityLiveGetValueInt0) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // read viewModel.visibilityLive.getValue() ? View.VISIBLE : View.GONE
                viewModelVisibilityLiveGetValueViewVISIBLEViewGONE = ((viewModelVisibilityLiveGetValueInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x106L) != 0) {
                if (viewModel != null) {
                    // read viewModel.labelLive
                    viewModelLabelLive = viewModel.getLabelLive();
                }
                // Same re-registration for slot 1; the label value stays null when either the
                // model or its LiveData is null.
                updateLiveDataRegistration(1, viewModelLabelLive);

                if (viewModelLabelLive != null) {
                    // read viewModel.labelLive.getValue()
                    viewModelLabelLiveGetValue = viewModelLabelLive.getValue();
                }
            }
            if ((dirtyFlags & 0x124L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPaused()
                    viewModelIsPaused = viewModel.getPaused();
                }
                if ((dirtyFlags & 0x124L) != 0) {
                    if (viewModelIsPaused) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                // read viewModel.getPaused() ? View.GONE : View.VISIBLE
                viewModelIsPausedViewGONEViewVISIBLE = ((viewModelIsPaused) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        if ((dirtyFlags & 0x106L) != 0) {
            // setContentDescription exists from API level 4 on, so older platforms skip this call.
            if (getBuildSdkInt() >= 4) {
                this.menuIcon.setContentDescription(viewModelLabelLiveGetValue);
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // Hands menuIcon and the drawable to the static DynamicMenuViewModel.bindIcon; the
            // drawable is null when the model is null.
            com.obratia.core_ui.viewmodels.DynamicMenuViewModel.bindIcon(this.menuIcon, viewModelIcon);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.mboundView0.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            this.mboundView0.setVisibility(viewModelVisibilityLiveGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            this.mboundView1.setVisibility(viewModelIsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x114L) != 0) {
            this.mboundView2.setProgress(viewModelProgress);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            this.mboundView3.setVisibility(viewModelIsPausedViewGONEViewVISIBLE);
        }
        // Example: a BR.label change sets 0x40, which only this mask and the outer 0x1ff contain,
        // so getLabel() is read and only the TextView text is reset.
        if ((dirtyFlags & 0x144L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLabel);
        }
    }

    // Listener Stub Implementations
    public static class ViewModelClickListener implements android.view.View.OnClickListener {
        private com.obratia.core_ui.viewmodels.DynamicMenuViewModel value;

        public ViewModelClickListener setValue(com.obratia.core_ui.viewmodels.DynamicMenuViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's listener instead of
            // installing one that has nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue having received a non-null model, which the binding ensures
            // before it installs this listener.
            this.value.onClick(arg0);
        }
    }

}
