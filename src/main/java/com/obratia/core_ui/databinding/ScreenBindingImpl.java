/*
 * Binds the screen layout's views to a StatusViewModel. The model's LiveData values drive text,
 * visibility, gravity and one background drawable, and the model's methods receive the views'
 * clicks. A long bitmask, mDirtyFlags, records what changed: the onChangeViewModel* handlers set
 * bits 0 to 14 when the matching LiveData emits, setViewModel or a model change sets bit 15, and
 * invalidateAll sets bit 16. requestRebind leads to executeBindings, which takes and clears the
 * mask under the object's lock, re-reads and re-registers each affected LiveData, and then writes
 * only the affected views. Click listeners carry numeric ids that onViewClick maps to calls on the
 * view model.
 */
package com.obratia.core_ui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements ClickCallback so that the six ViewClickListener objects built in the constructor,
 * each holding this binding and an id, route clicks back to onViewClick.
 */
public class ScreenBindingImpl extends OverlayControlsBinding implements com.obratia.core_ui.generated.callback.ViewClickListener.ClickCallback {

    /**
     * Null, so mapBindings gets no table of included layouts and creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are located by resource id instead of by binding tag, each mapped to its index in
     * the bindings array. Indices 0 to 10 are found through tags, which the constructor clears
     * afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Listener id 6, attached to titleText; onViewClick turns it into onCancelClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Listener id 2, attached to closeButton; onViewClick turns it into onRetryClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Listener id 3, attached to actionButton; onViewClick turns it into onConfirmClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Listener id 4, attached to leftPanel; onViewClick dispatches LEFT_OVERLAY.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Listener id 5, attached to rightPanel; onViewClick dispatches RIGHT_OVERLAY.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Listener id 1, attached to contentContainer; onViewClick turns it into onDismissClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // These indices must agree with the private constructor's casts: index 11 is cast to
        // Guideline, 12 to View and 13 to FrameLayout. A mismatch fails with ClassCastException at
        // construction.
        sViewsWithIds.put(com.obratia.core_ui.R.id.guideline, 11);
        sViewsWithIds.put(com.obratia.core_ui.R.id.divider_view, 12);
        sViewsWithIds.put(com.obratia.core_ui.R.id.frameContainer, 13);
    }

    public ScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the root and fills an array of 14 entries, indices 0 to 13, one per
        // bound view. The private constructor then unpacks that array.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passes 16 as the local field count, covering slots 0 to 14 used by
        // updateLiveDataRegistration and slot 15 used by updateRegistration. Each array index is
        // cast to the type the superclass constructor expects at that position, so this order,
        // sViewsWithIds and the layout must stay in step.
        super(bindingComponent, root, 16
                , (android.widget.FrameLayout) bindings[13], (androidx.constraintlayout.widget.Guideline) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.TextView) bindings[5], (android.widget.LinearLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3], (android.widget.TextView) bindings[6], (android.widget.RelativeLayout) bindings[7], (android.view.View) bindings[12]
                , (androidx.appcompat.widget.AppCompatButton) bindings[2], (android.widget.LinearLayout) bindings[9], (android.widget.TextView) bindings[4]
        );
        // Clears the tags that mapBindings used to find these views, which leaves each view's tag
        // free for other code. Views found through sViewsWithIds carried no binding tag and are
        // not cleared.
        contentContainer.setTag(null);
        titleText.setTag(null);
        secondaryContainer.setTag(null);
        leftLabel.setTag(null);
        leftPanel.setTag(null);
        actionButton.setTag(null);
        subtitleText.setTag(null);
        bottomBar.setTag(null);
        closeButton.setTag(null);
        rightPanel.setTag(null);
        captionText.setTag(null);
        // Tags the root with this binding, so a later bind on the same root view finds this
        // instance instead of building another.
        setRootTag(root);
        // listeners
        mCallback6 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 6);
        mCallback2 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 2);
        mCallback3 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 3);
        mCallback4 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 4);
        mCallback5 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 5);
        mCallback1 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with bit 16 alone and requests the
        // first pass. Every mask in executeBindings contains 0x10000, so that first pass reads all
        // LiveData and also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment, not an OR. Earlier pending bits are dropped, which loses nothing
            // because bit 16 alone already selects every block in executeBindings.
            mDirtyFlags = 0x10000L;
        }
        // Schedules a binding pass instead of running executeBindings immediately.
        requestRebind();
    }

    /**
     * Returns true whenever any bit is set, for example between invalidateAll and the next
     * executeBindings, which resets the field to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the viewModel variable id and returns false for any other, telling the caller
     * that this layout does not declare that variable. For the viewModel id, an object of another
     * type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.obratia.core_ui.BindingIds.viewModel == variableId) {
            setViewModel((com.obratia.core_ui.viewmodels.StatusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the new model as local field 15 and replaces any earlier registration, so changes
     * the model reports arrive at onFieldChange case 15. Passing null only unregisters the slot.
     */
    @Override
    public void setViewModel(@Nullable com.obratia.core_ui.viewmodels.StatusViewModel Viewmodel) {

        updateRegistration(15, Viewmodel);
        // Stored before the flag is set and the rebind is requested, so the next executeBindings
        // pass and any later click both read the new model.
        super.mViewModel = Viewmodel;
        synchronized (this) {
            // Bit 15 belongs to every mask in executeBindings, so all fifteen LiveData blocks run
            // again and re-register against the new model's LiveData objects.
            mDirtyFlags |= 0x8000L;
        }
        // Tells observers of this binding that the viewModel property changed, then schedules the
        // rebind.
        notifyPropertyChanged(com.obratia.core_ui.BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * The slot number is the first argument given to updateLiveDataRegistration in
     * executeBindings, or 15 from setViewModel, and it decides the cast. For example, slot 0 holds
     * getFooterTextVisible(), whose handler sets bit 0x1. Any other id returns false, meaning
     * nothing needs rebinding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFlagW((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelFlagV((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelFlagC((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelFlagT((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelFlagR((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelFlagF((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelFlagS((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8:
                return onChangeViewModelFlagX((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9:
                return onChangeViewModelFlagP((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10:
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11:
                return onChangeViewModelFlagZ((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12:
                return onChangeViewModelFlagU((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13:
                return onChangeViewModelFlagY((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14:
                return onChangeViewModelSpannable((androidx.lifecycle.MutableLiveData<android.text.SpannableString>) object, fieldId);
            case 15:
                return onChangeViewModel((com.obratia.core_ui.viewmodels.StatusViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Marks bit 0 only when fieldId equals BindingIds._all and otherwise returns false with the
     * mask unchanged. Every handler below follows this pattern, with slot n setting bit 1 << n.
     * This bit drives actionButton's visibility.
     */
    private boolean onChangeViewModelFlagW(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFlagW, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized (this) {
                // Set under the same lock that executeBindings uses to copy and clear the mask, so
                // a change arriving during a pass remains pending for the next pass.
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind.
            return true;
        }
        return false;
    }

    /**
     * Slot 1, getSubtitle(); bit 0x2 selects the write of subtitleText's text.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, getFooterText(); bit 0x4 selects the write of actionButton's text.
     */
    private boolean onChangeViewModelFlagV(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFlagV, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, getSubtitleVisible(); bit 0x8 selects subtitleText's visibility.
     */
    private boolean onChangeViewModelFlagC(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFlagC, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, getPrimaryTextVisible(); bit 0x10 selects leftLabel's visibility.
     */
    private boolean onChangeViewModelFlagT(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFlagT, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, getLoading(); bit 0x20 selects leftLabel's gravity.
     */
    private boolean onChangeViewModelFlagR(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFlagR, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, getMainTextVisible(); bit 0x40 selects captionText's visibility.
     */
    private boolean onChangeViewModelFlagF(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFlagF, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, getPrimaryText(); bit 0x80 selects leftLabel's text.
     */
    private boolean onChangeViewModelFlagS(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFlagS, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, getHeaderText(); bit 0x100 selects closeButton's text.
     */
    private boolean onChangeViewModelFlagX(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFlagX, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, getStyledTextVisible(); bit 0x200 selects titleText's visibility together with
     * secondaryContainer's background.
     */
    private boolean onChangeViewModelFlagP(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFlagP, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, getMainText(); bit 0x400 selects captionText's text.
     */
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitle, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, getExpanded(); bit 0x800 selects subtitleText's gravity.
     */
    private boolean onChangeViewModelFlagZ(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFlagZ, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12, getSelected(); bit 0x1000 selects bottomBar's visibility.
     */
    private boolean onChangeViewModelFlagU(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFlagU, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13, getHeaderTextVisible(); bit 0x2000 selects closeButton's visibility.
     */
    private boolean onChangeViewModelFlagY(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFlagY, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14, getStyledText(); bit 0x4000 selects titleText's text.
     */
    private boolean onChangeViewModelSpannable(androidx.lifecycle.MutableLiveData<android.text.SpannableString> viewModelSpannable, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15, the model itself; bit 0x8000 appears in every mask, so a change reported here
     * re-reads everything.
     */
    private boolean onChangeViewModel(com.obratia.core_ui.viewmodels.StatusViewModel viewModel, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads mViewModel at click time, so a model swapped in later is used without re-attaching
     * listeners. A click made while no model is set does nothing, and an id outside 1 to 6 falls
     * through the switch with no effect.
     */
    @Override
    public final void onViewClick(int callbackId, android.view.View view) {
        // localized variables for thread safety
        switch (callbackId) {
            // Id 1 comes from contentContainer.
            case 1: {
                // viewModel.onDismissClick()

                com.obratia.core_ui.viewmodels.StatusViewModel StatusViewModel = this.mViewModel;
                if (StatusViewModel != null) {
                    StatusViewModel.onDismissClick();
                }
                break;
            }
            // Id 2 comes from closeButton.
            case 2: {
                // viewModel.onRetryClick()

                com.obratia.core_ui.viewmodels.StatusViewModel StatusViewModel = this.mViewModel;
                if (StatusViewModel != null) {
                    StatusViewModel.onRetryClick();
                }
                break;
            }
            // Id 3 comes from actionButton.
            case 3: {
                // viewModel.onConfirmClick()

                com.obratia.core_ui.viewmodels.StatusViewModel StatusViewModel = this.mViewModel;
                if (StatusViewModel != null) {
                    StatusViewModel.onConfirmClick();
                }
                break;
            }
            // Id 4 comes from leftPanel; the side constant is the only difference from case 5.
            case 4: {
                // viewModel.dispatchEvent(LEFT_OVERLAY)

                com.obratia.core_ui.viewmodels.StatusViewModel StatusViewModel = this.mViewModel;
                if (StatusViewModel != null) {
                    StatusViewModel.dispatchEvent(com.obratia.core_ui.listeners.OverlayDialogController.OverlaySide.LEFT_OVERLAY);
                }
                break;
            }
            // Id 5 comes from rightPanel.
            case 5: {
                // viewModel.dispatchEvent(RIGHT_OVERLAY)

                com.obratia.core_ui.viewmodels.StatusViewModel StatusViewModel = this.mViewModel;
                if (StatusViewModel != null) {
                    StatusViewModel.dispatchEvent(com.obratia.core_ui.listeners.OverlayDialogController.OverlaySide.RIGHT_OVERLAY);
                }
                break;
            }
            // Id 6 comes from titleText.
            case 6: {
                // viewModel.onCancelClick()

                com.obratia.core_ui.viewmodels.StatusViewModel StatusViewModel = this.mViewModel;
                if (StatusViewModel != null) {
                    StatusViewModel.onCancelClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock. Bits that handlers set afterwards stay
        // pending for another pass, and the local copy can take extra high bits without touching
        // the field.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local is filled only by the block whose mask matches its later view write, so a
        // default value never reaches a view unless that block actually ran.
        java.lang.String viewModelSubtitleGetValue = null;
        android.text.SpannableString viewModelSpannableGetValue = null;
        android.graphics.drawable.Drawable viewModelFlagSVMathViewFrameLayoutAndroidDrawableRtlFalseAppCompatResourcesGetDrawableSecondaryContainerGetContextComSpheCoreUiResourceIdsDrawableIdsLdAppCompatResourcesGetDrawableSecondaryContainerGetContextComSpheCoreUiResourceIdsDrawableIdsMd = null;
        int viewModelFlagSViewVISIBLEViewGONE = 0;
        int viewModelFlagRViewVISIBLEViewGONE = 0;
        java.lang.String viewModelFlagXGetValue = null;
        java.lang.String viewModelFooterTextGetValue = null;
        java.lang.String viewModelPrimaryTextGetValue = null;
        int viewModelFlagTViewVISIBLEViewGONE = 0;
        // Read once, so every block in this pass uses the same model even if setViewModel runs
        // concurrently.
        com.obratia.core_ui.viewmodels.StatusViewModel viewModel = this.mViewModel;
        int viewModelFlagRViewCENTER = 0;
        int viewModelFlagSVMathViewTrueFalse1 = 0;
        int viewModelFlagWViewVISIBLEViewGONE = 0;
        java.lang.String viewModelFlagVGetValue = null;
        int viewModelFlagCViewVISIBLEViewGONE = 0;
        int viewModelFlagYViewVISIBLEViewGONE = 0;
        int viewModelFlagSViewSTART = 0;

        // 0x1ffff covers bits 0 to 16, meaning any pending change. Each nested mask combines one
        // LiveData bit with bit 15 (new model) and bit 16 (invalidateAll).
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // 0x18001 is 0x10000 | 0x8000 | 0x1, so an emission from getFooterTextVisible(), a new
            // model or invalidateAll each re-read this value.
            if ((dirtyFlags & 0x18001L) != 0) {
                // read viewModel.getFooterTextVisible()
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFooterTextVisible = viewModel != null ? viewModel.getFooterTextVisible() : null;
                // Re-registering slot 0 on each pass moves observation to whatever LiveData the
                // current model returns. Passing null when there is no model drops the old
                // observer, so a replaced model stops driving the view.
                updateLiveDataRegistration(0, viewModelFooterTextVisible);
                // read getFooterTextVisible().getValue()
                boolean viewModelFooterTextVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFooterTextVisible != null ? viewModelFooterTextVisible.getValue() : null);
                if ((dirtyFlags & 0x18001L) != 0) {
                    // Records the branch taken in bits above 16 of the local copy only; the field
                    // mask is not affected.
                    dirtyFlags |= viewModelFooterTextVisibleGetValue ? 0x40000000L : 0x20000000L;
                }

                // read getFooterTextVisible().getValue() ? View.VISIBLE : View.GONE
                viewModelFlagWViewVISIBLEViewGONE = viewModelFooterTextVisibleGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                // read viewModel.getSubtitle()
                androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = viewModel != null ? viewModel.getSubtitle() : null;
                updateLiveDataRegistration(1, viewModelSubtitle);
                // Null when there is no model, no LiveData or no value yet, and the result is
                // passed to setText as-is.
                viewModelSubtitleGetValue = viewModelSubtitle != null ? viewModelSubtitle.getValue() : null;
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                // read viewModel.getFooterText()
                androidx.lifecycle.LiveData<java.lang.String> viewModelFooterText = viewModel != null ? viewModel.getFooterText() : null;
                updateLiveDataRegistration(2, viewModelFooterText);
                // Same pattern for slot 2, whose value becomes actionButton's text.
                viewModelFooterTextGetValue = viewModelFooterText != null ? viewModelFooterText.getValue() : null;
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                // read viewModel.getSubtitleVisible()
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSubtitleVisible = viewModel != null ? viewModel.getSubtitleVisible() : null;
                updateLiveDataRegistration(3, viewModelSubtitleVisible);
                // read getSubtitleVisible().getValue()
                boolean viewModelFlagYGetValueUnboxViewModelFlagY = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubtitleVisible != null ? viewModelSubtitleVisible.getValue() : null);
                if ((dirtyFlags & 0x18008L) != 0) {
                    // Branch bits for the subtitle visibility; a false or null value hides
                    // subtitleText with GONE.
                    dirtyFlags |= viewModelFlagYGetValueUnboxViewModelFlagY ? 0x10000000L : 0x8000000L;
                }

                // read getSubtitleVisible().getValue() ? View.VISIBLE : View.GONE
                viewModelFlagYViewVISIBLEViewGONE = viewModelFlagYGetValueUnboxViewModelFlagY ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                // read viewModel.getPrimaryTextVisible()
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPrimaryTextVisible = viewModel != null ? viewModel.getPrimaryTextVisible() : null;
                updateLiveDataRegistration(4, viewModelPrimaryTextVisible);
                // read getPrimaryTextVisible().getValue()
                boolean viewModelFlagPGetValueUnboxViewModelFlagP = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPrimaryTextVisible != null ? viewModelPrimaryTextVisible.getValue() : null);
                if ((dirtyFlags & 0x18010L) != 0) {
                    // Branch bits for leftLabel's visibility, chosen the same way.
                    dirtyFlags |= viewModelFlagPGetValueUnboxViewModelFlagP ? 0x4000000L : 0x2000000L;
                }

                // read getPrimaryTextVisible().getValue() ? View.VISIBLE : View.GONE
                viewModelFlagTViewVISIBLEViewGONE = viewModelFlagPGetValueUnboxViewModelFlagP ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                // read viewModel.getLoading()
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = viewModel != null ? viewModel.getLoading() : null;
                updateLiveDataRegistration(5, viewModelLoading);
                // read getLoading().getValue()
                boolean viewModelFlagFUnboxViewModelFlagF = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if ((dirtyFlags & 0x18020L) != 0) {
                    // The loading value picks the gravity: true centers leftLabel's text, and
                    // false or null gives Gravity.LEFT.
                    dirtyFlags |= viewModelFlagFUnboxViewModelFlagF ? 0x100000L : 0x80000L;
                }

                // read getLoading().getValue() ? Gravity.CENTER : Gravity.LEFT
                viewModelFlagRViewCENTER = viewModelFlagFUnboxViewModelFlagF ? android.view.Gravity.CENTER : android.view.Gravity.LEFT;
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                // read viewModel.getMainTextVisible()
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMainTextVisible = viewModel != null ? viewModel.getMainTextVisible() : null;
                updateLiveDataRegistration(6, viewModelMainTextVisible);
                // read getMainTextVisible().getValue()
                boolean viewModelFlagUViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMainTextVisible != null ? viewModelMainTextVisible.getValue() : null);
                if ((dirtyFlags & 0x18040L) != 0) {
                    // The boolean read here becomes View.VISIBLE or View.GONE for captionText,
                    // stored in viewModelFlagSViewSTART.
                    dirtyFlags |= viewModelFlagUViewVISIBLEViewGONE ? 0x1000000L : 0x800000L;
                }

                // read getMainTextVisible().getValue() ? View.VISIBLE : View.GONE
                viewModelFlagSViewSTART = viewModelFlagUViewVISIBLEViewGONE ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                // read viewModel.getPrimaryText()
                androidx.lifecycle.LiveData<java.lang.String> viewModelPrimaryText = viewModel != null ? viewModel.getPrimaryText() : null;
                updateLiveDataRegistration(7, viewModelPrimaryText);
                // Value from slot 7 that becomes leftLabel's text.
                viewModelPrimaryTextGetValue = viewModelPrimaryText != null ? viewModelPrimaryText.getValue() : null;
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                // read viewModel.getHeaderText()
                androidx.lifecycle.LiveData<java.lang.String> viewModelHeaderText = viewModel != null ? viewModel.getHeaderText() : null;
                updateLiveDataRegistration(8, viewModelHeaderText);
                // Value from slot 8 that becomes closeButton's text.
                viewModelFlagXGetValue = viewModelHeaderText != null ? viewModelHeaderText.getValue() : null;
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                // read viewModel.getStyledTextVisible()
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelStyledTextVisible = viewModel != null ? viewModel.getStyledTextVisible() : null;
                updateLiveDataRegistration(9, viewModelStyledTextVisible);
                // read getStyledTextVisible().getValue()
                boolean viewModelFlagSVMathViewTrueFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStyledTextVisible != null ? viewModelStyledTextVisible.getValue() : null);
                if ((dirtyFlags & 0x18200L) != 0) {
                    // Two sets of branch bits, because this one value picks both a visibility and
                    // a drawable.
                    dirtyFlags |= viewModelFlagSVMathViewTrueFalse ? 0x1000000000L : 0x800000000L;
                    dirtyFlags |= viewModelFlagSVMathViewTrueFalse ? 0x100000000L : 0x80000000L;
                }

                // read getStyledTextVisible().getValue() ? View.VISIBLE : View.GONE
                viewModelFlagSViewVISIBLEViewGONE = viewModelFlagSVMathViewTrueFalse ? android.view.View.VISIBLE : android.view.View.GONE;

                // read getStyledTextVisible().getValue() ? containerBackgroundActive : containerBackgroundInactive
                viewModelFlagSVMathViewFrameLayoutAndroidDrawableRtlFalseAppCompatResourcesGetDrawableSecondaryContainerGetContextComSpheCoreUiResourceIdsDrawableIdsLdAppCompatResourcesGetDrawableSecondaryContainerGetContextComSpheCoreUiResourceIdsDrawableIdsMd = androidx.appcompat.content.res.AppCompatResources.getDrawable(viewModelFlagSVMathViewTrueFalse ? secondaryContainer.getContext() : secondaryContainer.getContext(), viewModelFlagSVMathViewTrueFalse ? com.obratia.core_ui.R.drawable.container_background_active : com.obratia.core_ui.R.drawable.container_background_inactive);
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                // read viewModel.getMainText()
                androidx.lifecycle.LiveData<java.lang.String> viewModelMainText = viewModel != null ? viewModel.getMainText() : null;
                updateLiveDataRegistration(10, viewModelMainText);
                // Value from slot 10 that becomes captionText's text.
                viewModelFlagVGetValue = viewModelMainText != null ? viewModelMainText.getValue() : null;
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                // read viewModel.getExpanded()
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelExpanded = viewModel != null ? viewModel.getExpanded() : null;
                updateLiveDataRegistration(11, viewModelExpanded);
                // read getExpanded().getValue()
                boolean viewModelFlagZGetValueUnboxViewModelFlagZ = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpanded != null ? viewModelExpanded.getValue() : null);
                if ((dirtyFlags & 0x18800L) != 0) {
                    // The expanded value picks subtitleText's gravity: CENTER when true, LEFT when
                    // false or null.
                    dirtyFlags |= viewModelFlagZGetValueUnboxViewModelFlagZ ? 0x40000L : 0x20000L;
                }

                // read getExpanded().getValue() ? Gravity.CENTER : Gravity.LEFT
                viewModelFlagSVMathViewTrueFalse1 = viewModelFlagZGetValueUnboxViewModelFlagZ ? android.view.Gravity.CENTER : android.view.Gravity.LEFT;
            }
            if ((dirtyFlags & 0x19000L) != 0) {
                // read viewModel.getSelected()
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSelected = viewModel != null ? viewModel.getSelected() : null;
                updateLiveDataRegistration(12, viewModelSelected);
                // read getSelected().getValue()
                boolean viewModelFlagRGetValueUnboxViewModelFlagR = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelected != null ? viewModelSelected.getValue() : null);
                if ((dirtyFlags & 0x19000L) != 0) {
                    // The selected value shows bottomBar only while it is true.
                    dirtyFlags |= viewModelFlagRGetValueUnboxViewModelFlagR ? 0x400000000L : 0x200000000L;
                }

                // read getSelected().getValue() ? View.VISIBLE : View.GONE
                viewModelFlagRViewVISIBLEViewGONE = viewModelFlagRGetValueUnboxViewModelFlagR ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1a000L) != 0) {
                // read viewModel.getHeaderTextVisible()
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHeaderTextVisible = viewModel != null ? viewModel.getHeaderTextVisible() : null;
                updateLiveDataRegistration(13, viewModelHeaderTextVisible);
                // read getHeaderTextVisible().getValue()
                boolean viewModelFlagCGetValueUnboxViewModelFlagC = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHeaderTextVisible != null ? viewModelHeaderTextVisible.getValue() : null);
                if ((dirtyFlags & 0x1a000L) != 0) {
                    // The headerTextVisible value gives closeButton VISIBLE or GONE.
                    dirtyFlags |= viewModelFlagCGetValueUnboxViewModelFlagC ? 0x400000L : 0x200000L;
                }

                // read getHeaderTextVisible().getValue() ? View.VISIBLE : View.GONE
                viewModelFlagCViewVISIBLEViewGONE = viewModelFlagCGetValueUnboxViewModelFlagC ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1c000L) != 0) {
                // read viewModel.getStyledText()
                androidx.lifecycle.LiveData<android.text.SpannableString> viewModelStyledText = viewModel != null ? viewModel.getStyledText() : null;
                updateLiveDataRegistration(14, viewModelStyledText);
                // A SpannableString, so the styling inside it reaches titleText through setText.
                viewModelSpannableGetValue = viewModelStyledText != null ? viewModelStyledText.getValue() : null;
            }
        }

        // Listeners are attached only on a full invalidation. Because each click looks up
        // mViewModel, a new model needs no re-attachment.
        if ((dirtyFlags & 0x10000L) != 0) {
            contentContainer.setOnClickListener(mCallback1);
            titleText.setOnClickListener(mCallback6);
            leftPanel.setOnClickListener(mCallback4);
            actionButton.setOnClickListener(mCallback3);
            closeButton.setOnClickListener(mCallback2);
            rightPanel.setOnClickListener(mCallback5);
        }
        // titleText takes its text from getStyledText() here and its visibility from
        // getStyledTextVisible() in the next block.
        if ((dirtyFlags & 0x1c000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSpannableGetValue);
        }
        // One mask drives titleText's visibility and secondaryContainer's background, because both
        // derive from getStyledTextVisible().
        if ((dirtyFlags & 0x18200L) != 0) {
            this.titleText.setVisibility(viewModelFlagSViewVISIBLEViewGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondaryContainer, viewModelFlagSVMathViewFrameLayoutAndroidDrawableRtlFalseAppCompatResourcesGetDrawableSecondaryContainerGetContextComSpheCoreUiResourceIdsDrawableIdsLdAppCompatResourcesGetDrawableSecondaryContainerGetContextComSpheCoreUiResourceIdsDrawableIdsMd);
        }
        // leftLabel's gravity, text and visibility are applied under separate masks, so a change
        // to one of them leaves the other two untouched.
        if ((dirtyFlags & 0x18020L) != 0) {
            this.leftLabel.setGravity(viewModelFlagRViewCENTER);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftLabel, viewModelPrimaryTextGetValue);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            this.leftLabel.setVisibility(viewModelFlagTViewVISIBLEViewGONE);
        }
        // actionButton takes its text from getFooterText() and its visibility from
        // getFooterTextVisible(); its click goes to onConfirmClick.
        if ((dirtyFlags & 0x18004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelFooterTextGetValue);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            this.actionButton.setVisibility(viewModelFlagWViewVISIBLEViewGONE);
        }
        // subtitleText takes its gravity from getExpanded(), its text from getSubtitle() and its
        // visibility from getSubtitleVisible().
        if ((dirtyFlags & 0x18800L) != 0) {
            this.subtitleText.setGravity(viewModelFlagSVMathViewTrueFalse1);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            this.subtitleText.setVisibility(viewModelFlagYViewVISIBLEViewGONE);
        }
        // bottomBar is the one view here driven only by visibility, taken from getSelected().
        if ((dirtyFlags & 0x19000L) != 0) {
            this.bottomBar.setVisibility(viewModelFlagRViewVISIBLEViewGONE);
        }
        // closeButton shows getHeaderText(), takes its visibility from getHeaderTextVisible(), and
        // its click calls onRetryClick.
        if ((dirtyFlags & 0x18100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.closeButton, viewModelFlagXGetValue);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            this.closeButton.setVisibility(viewModelFlagCViewVISIBLEViewGONE);
        }
        // captionText shows getMainText() and takes its visibility from getMainTextVisible().
        if ((dirtyFlags & 0x18400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, viewModelFlagVGetValue);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            this.captionText.setVisibility(viewModelFlagSViewSTART);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.getFooterTextVisible()
        flag 1 (0x2L): viewModel.getSubtitle()
        flag 2 (0x4L): viewModel.getFooterText()
        flag 3 (0x8L): viewModel.getSubtitleVisible()
        flag 4 (0x10L): viewModel.getPrimaryTextVisible()
        flag 5 (0x20L): viewModel.getLoading()
        flag 6 (0x40L): viewModel.getMainTextVisible()
        flag 7 (0x80L): viewModel.getPrimaryText()
        flag 8 (0x100L): viewModel.getHeaderText()
        flag 9 (0x200L): viewModel.getStyledTextVisible()
        flag 10 (0x400L): viewModel.getMainText()
        flag 11 (0x800L): viewModel.getExpanded()
        flag 12 (0x1000L): viewModel.getSelected()
        flag 13 (0x2000L): viewModel.getHeaderTextVisible()
        flag 14 (0x4000L): viewModel.getStyledText()
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): invalidateAll()
    flag mapping end*/
}
