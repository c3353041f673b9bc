/*
 * Binds a StatusViewModel to a screen of text views, buttons and layouts. setViewModel stores the
 * model and marks it dirty, and the change callbacks for the model and its LiveData fields each
 * set their own bit in a shared dirty mask. executeBindings later takes and clears that mask,
 * re-reads only the LiveData values whose bits are set, and pushes text, visibility, gravity and a
 * background drawable into the views. Click listeners carry a numeric source id and arrive in
 * onViewClick, which forwards each id to one view-model method. The mask is read and written under
 * the binding's own monitor, so bits set during a rebind are kept for the next pass.
 */
package com.obratia.core_ui.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.obratia.core_ui.BR;
import com.obratia.core_ui.R;

/**
 * Holds the view-to-model wiring for one inflated layout, and receives clicks from its own
 * ViewClickListener instances through the ClickCallback interface, so a click comes back here with
 * the source id the listener was built with.
 */
public class LayoutBindingImpl extends ScreenLayoutBinding  implements com.obratia.core_ui.generated.callback.ViewClickListener.ClickCallback {

    /**
     * Null tells mapBindings that this layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that are found by resource id rather than by binding tag, together with the slot
     * they take in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The guideline has no binding expression, so it is located by its id and placed in slot
        // 11, the last of the 12 slots passed to mapBindings.
        sViewsWithIds.put(com.obratia.core_ui.R.id.guideline, 11);
    }
    // click listeners, one per source id
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Attached to subtitleText; source id 5 makes onViewClick call onCancelClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Attached to tertiaryButton; source id 2 makes onViewClick call onRetryClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Attached to actionButton; source id 3 makes onViewClick call dispatchEvent with
     * OverlaySide.OTHER.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Attached to secondaryButton; source id 4 makes onViewClick call onConfirmClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the inflated root and fills a 12-slot array with the
     * views, and the private constructor then takes its fields from that array.
     */
    public LayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of observed local fields. Ids 0 to 19 and 21 are LiveData fields and id
        // 20 is the view model, which matches the cases in onFieldChange.
        super(bindingComponent, root, 22
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            );
        // Clears the tags that were used to find each bound view, so the views no longer carry
        // binding markers once they are stored in fields.
        this.container.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.headerLayout.setTag(null);
        this.labelText.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.infoText.setTag(null);
        this.detailText.setTag(null);
        this.footerText.setTag(null);
        // Marks the root view as owned by this binding, so the binding can later be looked up from
        // the root.
        setRootTag(root);
        // listeners
        mCallback1 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 1);
        // The listeners are created once and never replaced. They read this.viewModel when a click
        // happens, so swapping the view model does not require new listeners. mCallback1 uses
        // source id 1 and is attached to container.
        mCallback5 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 5);
        mCallback2 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 2);
        mCallback3 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 3);
        mCallback4 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 4);
        // Runs last, after the views and listeners exist, so that the first executeBindings does a
        // full pass and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Dirty-bit layout: bits 0 to 19 and bit 21 each belong to one LiveData field (bit n is 1 <<
     * n), bit 20 (0x100000) belongs to the view model, and bit 22 (0x400000) requests a full
     * refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the value instead of OR-ing it is enough, because every mask tested in
                // executeBindings includes 0x400000. Any earlier pending bits are covered by the
                // full pass. The assignment also replaces the -1 that the field starts with.
                mDirtyFlags = 0x400000L;
        }
        // Schedules executeBindings rather than running it here, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means views may be stale. No included bindings exist, so there is
            // nothing further to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable this layout declares. For any other id the method returns
        // false, telling the caller that the variable was not handled. A value of the wrong type
        // fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.obratia.core_ui.viewmodels.StatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui.viewmodels.StatusViewModel ViewModel) {
        // Makes the model local field 20, so that a notification from it reaches onFieldChange
        // with id 20. Passing null drops the previous model's registration.
        updateRegistration(20, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100000 is part of every LiveData mask in executeBindings. Setting it makes the
            // next pass fetch all 21 LiveData fields from the new model and re-register each of
            // them. The click listeners are left alone, because their mask is 0x400000 alone.
            mDirtyFlags |= 0x100000L;
        }
        // Tells observers of this binding itself that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        // Requests a rebind even if the model is null, so the views fall back to null text, GONE
        // visibility and LEFT gravity.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change notification by local field id to the handler that owns the matching
        // dirty bit. The casts follow the LiveData type of each getter: Boolean for the visibility
        // and gravity flags, String for text, and SpannableString for id 19.
        switch (localFieldId) {
            case 0 :
                return onLiveData0Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onLiveData1Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onLiveData2Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onLiveData3Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onLiveData4Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onLiveData5Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onLiveData6Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onLiveData7Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onLiveData8Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onLiveData9Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onLiveData10Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onLiveData11Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onLiveData12Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onLiveData13Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onLiveData14Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onLiveData15Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onLiveData16Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onLiveData17Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onLiveData18Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onLiveData19Changed((androidx.lifecycle.MutableLiveData<android.text.SpannableString>) object, fieldId);
            case 20 :
                return onViewModelChanged((com.obratia.core_ui.viewmodels.StatusViewModel) object, fieldId);
            case 21 :
                return onLiveData21Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An id outside 0 to 21 is not observed by this binding, so it reports no change and no
        // rebind follows.
        return false;
    }
    /**
     * Bit 0x1 tracks getFooterTextVisible, which sets secondaryButton visibility. The bit is set
     * only for a BR._all notification. Any other fieldId returns false, which tells the caller
     * that no rebind is needed.
     */
    private boolean onLiveData0Changed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 tracks getSubtitle, the text of infoText.
     */
    private boolean onLiveData1Changed(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 tracks getFooterText, the text of secondaryButton.
     */
    private boolean onLiveData2Changed(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 tracks getSubtitleVisible, the visibility of infoText.
     */
    private boolean onLiveData3Changed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 tracks getSecondaryText, the text of titleText.
     */
    private boolean onLiveData4Changed(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 tracks getPrimaryTextVisible, the visibility of labelText.
     */
    private boolean onLiveData5Changed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 tracks getTertiaryTextVisible, the visibility of actionButton.
     */
    private boolean onLiveData6Changed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 tracks getCaption, the text of detailText.
     */
    private boolean onLiveData7Changed(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 tracks getCaptionVisible, the visibility of detailText.
     */
    private boolean onLiveData8Changed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 tracks getLoading, which switches labelText gravity between CENTER and LEFT.
     */
    private boolean onLiveData9Changed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 tracks getMainTextVisible, the visibility of footerText.
     */
    private boolean onLiveData10Changed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 tracks getTertiaryText, the text of actionButton.
     */
    private boolean onLiveData11Changed(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 tracks getPrimaryText, the text of labelText.
     */
    private boolean onLiveData12Changed(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 tracks getHeaderText, the text of tertiaryButton.
     */
    private boolean onLiveData13Changed(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 tracks getStyledTextVisible. It drives two views: the visibility of subtitleText
     * and the background drawable of headerLayout.
     */
    private boolean onLiveData14Changed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 tracks getMainText, the text of footerText.
     */
    private boolean onLiveData15Changed(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 tracks getSecondaryTextVisible, the visibility of titleText.
     */
    private boolean onLiveData16Changed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 tracks getExpanded, which switches infoText gravity between CENTER and LEFT.
     */
    private boolean onLiveData17Changed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 tracks getHeaderTextVisible, the visibility of tertiaryButton.
     */
    private boolean onLiveData18Changed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 tracks getStyledText, the spannable text of subtitleText.
     */
    private boolean onLiveData19Changed(androidx.lifecycle.MutableLiveData<android.text.SpannableString> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 21 comes after the view model's id 20, so its bit is 0x200000. It tracks
     * getExpandedVisible, which sets detailText gravity.
     */
    private boolean onLiveData21Changed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shares bit 0x100000 with setViewModel. A whole-object change of the model therefore re-reads
     * all LiveData getters, because the model may now return different LiveData instances.
     */
    private boolean onViewModelChanged(com.obratia.core_ui.viewmodels.StatusViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.obratia.core_ui.viewmodels.StatusViewModel viewModel = this.viewModel;

        // The view model is copied into a local before the switch, so the null check and the call
        // use the same reference even if setViewModel runs meanwhile. A null model makes the click
        // do nothing, and an unknown source id falls through with no action.
        switch(sourceId) {
            // Source id 1 comes from container.
            case 1: {
                // viewModel.onDismissClick()
                if (viewModel != null) {
                    viewModel.onDismissClick();
                }
                break;
            }
            // Source id 5 comes from subtitleText.
            case 5: {
                // viewModel.onCancelClick()
                if (viewModel != null) {
                    viewModel.onCancelClick();
                }
                break;
            }
            // Source id 2 comes from tertiaryButton.
            case 2: {
                // viewModel.onRetryClick()
                if (viewModel != null) {
                    viewModel.onRetryClick();
                }
                break;
            }
            // Source id 3 comes from actionButton and is the only case that passes an argument.
            case 3: {
                // viewModel.dispatchEvent(OverlayDialogController.OverlaySide.OTHER)
                if (viewModel != null) {
                    viewModel.dispatchEvent(com.obratia.core_ui.listeners.OverlayDialogController.OverlaySide.OTHER);
                }
                break;
            }
            // Source id 4 comes from secondaryButton.
            case 4: {
                // viewModel.onConfirmClick()
                if (viewModel != null) {
                    viewModel.onConfirmClick();
                }
                break;
            }
        }
    }

    /**
     * Runs in two phases. It first computes new values for each dirty input, then applies them to
     * the views. A computed local is applied only under the same mask that computed it. If one of
     * the two masks is changed without the other, a view receives the local's default: null text,
     * 0 visibility (View.VISIBLE) or 0 gravity.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the mask and clears it in one locked step. A change that arrives while the views
        // are being updated sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so that every block in this pass works against the same model.
        com.obratia.core_ui.viewmodels.StatusViewModel viewModel = this.viewModel;
        int viewModelFooterTextVisibleViewVISIBLEViewGone = 0;
        java.lang.String viewModelGetSubtitleValue = null;
        java.lang.String viewModelGetFooterTextValue = null;
        int viewModelSubtitleVisibleViewVISIBLEViewGone = 0;
        java.lang.String viewModelGetSecondaryTextValue = null;
        int viewModelPrimaryTextVisibleViewVISIBLEViewGone = 0;
        int viewModelTertiaryTextVisibleViewVISIBLEViewGone = 0;
        java.lang.String viewModelGetCaptionValue = null;
        int viewModelCaptionVisibleViewVISIBLEViewGone = 0;
        int viewModelLoadingGravityCenterGravityLeft = 0;
        int viewModelMainTextVisibleViewVISIBLEViewGone = 0;
        java.lang.String viewModelGetTertiaryTextValue = null;
        java.lang.String viewModelGetPrimaryTextValue = null;
        java.lang.String viewModelGetHeaderTextValue = null;
        int viewModelStyledTextVisibleViewVISIBLEViewGone = 0;
        Drawable viewModelStyledTextVisibleHeaderLayoutBackground = null;
        java.lang.String viewModelGetMainTextValue = null;
        int viewModelSecondaryTextVisibleViewVISIBLEViewGone = 0;
        int viewModelExpandedGravityCenterGravityLeft = 0;
        int viewModelHeaderTextVisibleViewVISIBLEViewGone = 0;
        SpannableString viewModelGetStyledTextValue = null;
        int viewModelExpandedVisibleGravityCenterGravityLeft = 0;

        // 0x7fffff covers bits 0 to 22. If none of them is set, all value computation is skipped.
        if ((dirtyFlags & 0x7fffffL) != 0) {

            // Each block's mask is its own bit plus 0x100000 and 0x400000. For example, 0x500001
            // runs when LiveData 0 changed, when the model was replaced, or when a full refresh
            // was requested. If LiveData 9 alone changed (mask 0x200), only the 0x500200 block and
            // its labelText.setGravity line run.
            if ((dirtyFlags & 0x500001L) != 0) {
                LiveData<java.lang.Boolean> viewModelGetFooterTextVisible = null;
                if (viewModel != null) {
                    viewModelGetFooterTextVisible = viewModel.getFooterTextVisible();
                }
                // Re-points field id 0 at whatever LiveData the current model returns, so a new
                // model's LiveData is observed and the old one is not. With no model this is null
                // and the observation is dropped.
                updateLiveDataRegistration(0, viewModelGetFooterTextVisible);

                // safeUnbox turns a null Boolean into false. A missing model, missing LiveData or
                // unset value therefore hides secondaryButton instead of throwing.
                boolean viewModelFooterTextVisible = ViewDataBinding.safeUnbox(viewModelGetFooterTextVisible != null ? viewModelGetFooterTextVisible.getValue() : null);
                if ((dirtyFlags & 0x500001L) != 0) {
                    if (viewModelFooterTextVisible) {
                            dirtyFlags |= 1099511627776L;
                    }
                    else {
                            dirtyFlags |= 549755813888L;
                    }
                }
                viewModelFooterTextVisibleViewVISIBLEViewGone = ((viewModelFooterTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // String blocks leave the value null when the model or the LiveData is missing.
            // setText then receives null and the text view shows empty text.
            if ((dirtyFlags & 0x500002L) != 0) {
                LiveData<java.lang.String> viewModelGetSubtitle = null;
                if (viewModel != null) {
                    viewModelGetSubtitle = viewModel.getSubtitle();
                }
                updateLiveDataRegistration(1, viewModelGetSubtitle);

                if (viewModelGetSubtitle != null) {
                    viewModelGetSubtitleValue = viewModelGetSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x500004L) != 0) {
                LiveData<java.lang.String> viewModelGetFooterText = null;
                if (viewModel != null) {
                    viewModelGetFooterText = viewModel.getFooterText();
                }
                updateLiveDataRegistration(2, viewModelGetFooterText);

                if (viewModelGetFooterText != null) {
                    viewModelGetFooterTextValue = viewModelGetFooterText.getValue();
                }
            }
            if ((dirtyFlags & 0x500008L) != 0) {
                LiveData<java.lang.Boolean> viewModelGetSubtitleVisible = null;
                if (viewModel != null) {
                    viewModelGetSubtitleVisible = viewModel.getSubtitleVisible();
                }
                updateLiveDataRegistration(3, viewModelGetSubtitleVisible);

                boolean viewModelSubtitleVisible = ViewDataBinding.safeUnbox(viewModelGetSubtitleVisible != null ? viewModelGetSubtitleVisible.getValue() : null);
                if ((dirtyFlags & 0x500008L) != 0) {
                    if (viewModelSubtitleVisible) {
                            dirtyFlags |= 274877906944L;
                    }
                    else {
                            dirtyFlags |= 137438953472L;
                    }
                }
                viewModelSubtitleVisibleViewVISIBLEViewGone = ((viewModelSubtitleVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x500010L) != 0) {
                LiveData<java.lang.String> viewModelGetSecondaryText = null;
                if (viewModel != null) {
                    viewModelGetSecondaryText = viewModel.getSecondaryText();
                }
                updateLiveDataRegistration(4, viewModelGetSecondaryText);

                if (viewModelGetSecondaryText != null) {
                    viewModelGetSecondaryTextValue = viewModelGetSecondaryText.getValue();
                }
            }
            if ((dirtyFlags & 0x500020L) != 0) {
                LiveData<java.lang.Boolean> viewModelGetPrimaryTextVisible = null;
                if (viewModel != null) {
                    viewModelGetPrimaryTextVisible = viewModel.getPrimaryTextVisible();
                }
                updateLiveDataRegistration(5, viewModelGetPrimaryTextVisible);

                boolean viewModelPrimaryTextVisible = ViewDataBinding.safeUnbox(viewModelGetPrimaryTextVisible != null ? viewModelGetPrimaryTextVisible.getValue() : null);
                if ((dirtyFlags & 0x500020L) != 0) {
                    if (viewModelPrimaryTextVisible) {
                            dirtyFlags |= 68719476736L;
                    }
                    else {
                            dirtyFlags |= 34359738368L;
                    }
                }
                viewModelPrimaryTextVisibleViewVISIBLEViewGone = ((viewModelPrimaryTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x500040L) != 0) {
                LiveData<java.lang.Boolean> viewModelGetTertiaryTextVisible = null;
                if (viewModel != null) {
                    viewModelGetTertiaryTextVisible = viewModel.getTertiaryTextVisible();
                }
                updateLiveDataRegistration(6, viewModelGetTertiaryTextVisible);

                boolean viewModelTertiaryTextVisible = ViewDataBinding.safeUnbox(viewModelGetTertiaryTextVisible != null ? viewModelGetTertiaryTextVisible.getValue() : null);
                if ((dirtyFlags & 0x500040L) != 0) {
                    if (viewModelTertiaryTextVisible) {
                            dirtyFlags |= 4398046511104L;
                    }
                    else {
                            dirtyFlags |= 2199023255552L;
                    }
                }
                viewModelTertiaryTextVisibleViewVISIBLEViewGone = ((viewModelTertiaryTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x500080L) != 0) {
                LiveData<java.lang.String> viewModelGetCaption = null;
                if (viewModel != null) {
                    viewModelGetCaption = viewModel.getCaption();
                }
                updateLiveDataRegistration(7, viewModelGetCaption);

                if (viewModelGetCaption != null) {
                    viewModelGetCaptionValue = viewModelGetCaption.getValue();
                }
            }
            if ((dirtyFlags & 0x500100L) != 0) {
                LiveData<java.lang.Boolean> viewModelGetCaptionVisible = null;
                if (viewModel != null) {
                    viewModelGetCaptionVisible = viewModel.getCaptionVisible();
                }
                updateLiveDataRegistration(8, viewModelGetCaptionVisible);

                boolean viewModelCaptionVisible = ViewDataBinding.safeUnbox(viewModelGetCaptionVisible != null ? viewModelGetCaptionVisible.getValue() : null);
                if ((dirtyFlags & 0x500100L) != 0) {
                    if (viewModelCaptionVisible) {
                            dirtyFlags |= 268435456L;
                    }
                    else {
                            dirtyFlags |= 134217728L;
                    }
                }
                viewModelCaptionVisibleViewVISIBLEViewGone = ((viewModelCaptionVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The loading flag picks labelText gravity: true gives Gravity.CENTER and false or
            // null gives Gravity.LEFT.
            if ((dirtyFlags & 0x500200L) != 0) {
                LiveData<java.lang.Boolean> viewModelGetLoading = null;
                if (viewModel != null) {
                    viewModelGetLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(9, viewModelGetLoading);

                boolean viewModelLoading = ViewDataBinding.safeUnbox(viewModelGetLoading != null ? viewModelGetLoading.getValue() : null);
                if ((dirtyFlags & 0x500200L) != 0) {
                    if (viewModelLoading) {
                            dirtyFlags |= 1073741824L;
                    }
                    else {
                            dirtyFlags |= 536870912L;
                    }
                }
                viewModelLoadingGravityCenterGravityLeft = ((viewModelLoading) ? (android.view.Gravity.CENTER) : (android.view.Gravity.LEFT));
            }
            if ((dirtyFlags & 0x500400L) != 0) {
                LiveData<java.lang.Boolean> viewModelGetMainTextVisible = null;
                if (viewModel != null) {
                    viewModelGetMainTextVisible = viewModel.getMainTextVisible();
                }
                updateLiveDataRegistration(10, viewModelGetMainTextVisible);

                boolean viewModelMainTextVisible = ViewDataBinding.safeUnbox(viewModelGetMainTextVisible != null ? viewModelGetMainTextVisible.getValue() : null);
                if ((dirtyFlags & 0x500400L) != 0) {
                    if (viewModelMainTextVisible) {
                            dirtyFlags |= 17179869184L;
                    }
                    else {
                            dirtyFlags |= 8589934592L;
                    }
                }
                viewModelMainTextVisibleViewVISIBLEViewGone = ((viewModelMainTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x500800L) != 0) {
                LiveData<java.lang.String> viewModelGetTertiaryText = null;
                if (viewModel != null) {
                    viewModelGetTertiaryText = viewModel.getTertiaryText();
                }
                updateLiveDataRegistration(11, viewModelGetTertiaryText);

                if (viewModelGetTertiaryText != null) {
                    viewModelGetTertiaryTextValue = viewModelGetTertiaryText.getValue();
                }
            }
            if ((dirtyFlags & 0x501000L) != 0) {
                LiveData<java.lang.String> viewModelGetPrimaryText = null;
                if (viewModel != null) {
                    viewModelGetPrimaryText = viewModel.getPrimaryText();
                }
                updateLiveDataRegistration(12, viewModelGetPrimaryText);

                if (viewModelGetPrimaryText != null) {
                    viewModelGetPrimaryTextValue = viewModelGetPrimaryText.getValue();
                }
            }
            if ((dirtyFlags & 0x502000L) != 0) {
                LiveData<java.lang.String> viewModelGetHeaderText = null;
                if (viewModel != null) {
                    viewModelGetHeaderText = viewModel.getHeaderText();
                }
                updateLiveDataRegistration(13, viewModelGetHeaderText);

                if (viewModelGetHeaderText != null) {
                    viewModelGetHeaderTextValue = viewModelGetHeaderText.getValue();
                }
            }
            // One Boolean feeds two outputs here, so both are recomputed and applied under the
            // same mask 0x504000.
            if ((dirtyFlags & 0x504000L) != 0) {
                LiveData<java.lang.Boolean> viewModelGetStyledTextVisible = null;
                if (viewModel != null) {
                    viewModelGetStyledTextVisible = viewModel.getStyledTextVisible();
                }
                updateLiveDataRegistration(14, viewModelGetStyledTextVisible);

                boolean viewModelStyledTextVisible = ViewDataBinding.safeUnbox(viewModelGetStyledTextVisible != null ? viewModelGetStyledTextVisible.getValue() : null);
                if ((dirtyFlags & 0x504000L) != 0) {
                    if (viewModelStyledTextVisible) {
                            dirtyFlags |= 299067162755072L;
                    }
                    else {
                            dirtyFlags |= 149533581377536L;
                    }
                }
                // The drawable is resolved through headerLayout's own context, so it uses that
                // view's theme. False or null selects header_background_plain.
                viewModelStyledTextVisibleViewVISIBLEViewGone = ((viewModelStyledTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // header background follows the styled text visibility
                viewModelStyledTextVisibleHeaderLayoutBackground = AppCompatResources.getDrawable(headerLayout.getContext(), ((viewModelStyledTextVisible) ? (R.drawable.header_background_styled) : (R.drawable.header_background_plain)));
            }
            if ((dirtyFlags & 0x508000L) != 0) {
                LiveData<java.lang.String> viewModelGetMainText = null;
                if (viewModel != null) {
                    viewModelGetMainText = viewModel.getMainText();
                }
                updateLiveDataRegistration(15, viewModelGetMainText);

                if (viewModelGetMainText != null) {
                    viewModelGetMainTextValue = viewModelGetMainText.getValue();
                }
            }
            if ((dirtyFlags & 0x510000L) != 0) {
                LiveData<java.lang.Boolean> viewModelGetSecondaryTextVisible = null;
                if (viewModel != null) {
                    viewModelGetSecondaryTextVisible = viewModel.getSecondaryTextVisible();
                }
                updateLiveDataRegistration(16, viewModelGetSecondaryTextVisible);

                boolean viewModelSecondaryTextVisible = ViewDataBinding.safeUnbox(viewModelGetSecondaryTextVisible != null ? viewModelGetSecondaryTextVisible.getValue() : null);
                if ((dirtyFlags & 0x510000L) != 0) {
                    if (viewModelSecondaryTextVisible) {
                            dirtyFlags |= 67108864L;
                    }
                    else {
                            dirtyFlags |= 33554432L;
                    }
                }
                viewModelSecondaryTextVisibleViewVISIBLEViewGone = ((viewModelSecondaryTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The expanded flag sets infoText gravity in the same CENTER/LEFT way as the loading
            // flag.
            if ((dirtyFlags & 0x520000L) != 0) {
                LiveData<java.lang.Boolean> viewModelGetExpanded = null;
                if (viewModel != null) {
                    viewModelGetExpanded = viewModel.getExpanded();
                }
                updateLiveDataRegistration(17, viewModelGetExpanded);

                boolean viewModelExpanded = ViewDataBinding.safeUnbox(viewModelGetExpanded != null ? viewModelGetExpanded.getValue() : null);
                if ((dirtyFlags & 0x520000L) != 0) {
                    if (viewModelExpanded) {
                            dirtyFlags |= 16777216L;
                    }
                    else {
                            dirtyFlags |= 8388608L;
                    }
                }
                viewModelExpandedGravityCenterGravityLeft = ((viewModelExpanded) ? (android.view.Gravity.CENTER) : (android.view.Gravity.LEFT));
            }
            if ((dirtyFlags & 0x540000L) != 0) {
                LiveData<java.lang.Boolean> viewModelGetHeaderTextVisible = null;
                if (viewModel != null) {
                    viewModelGetHeaderTextVisible = viewModel.getHeaderTextVisible();
                }
                updateLiveDataRegistration(18, viewModelGetHeaderTextVisible);

                boolean viewModelHeaderTextVisible = ViewDataBinding.safeUnbox(viewModelGetHeaderTextVisible != null ? viewModelGetHeaderTextVisible.getValue() : null);
                if ((dirtyFlags & 0x540000L) != 0) {
                    if (viewModelHeaderTextVisible) {
                            dirtyFlags |= 4294967296L;
                    }
                    else {
                            dirtyFlags |= 2147483648L;
                    }
                }
                viewModelHeaderTextVisibleViewVISIBLEViewGone = ((viewModelHeaderTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x580000L) != 0) {
                LiveData<android.text.SpannableString> viewModelGetStyledText = null;
                if (viewModel != null) {
                    viewModelGetStyledText = viewModel.getStyledText();
                }
                updateLiveDataRegistration(19, viewModelGetStyledText);

                if (viewModelGetStyledText != null) {
                    viewModelGetStyledTextValue = viewModelGetStyledText.getValue();
                }
            }
            // Bit 21 is 0x200000, so the mask 0x700000 is that bit plus the model and full-refresh
            // bits.
            if ((dirtyFlags & 0x700000L) != 0) {
                LiveData<java.lang.Boolean> viewModelGetExpandedVisible = null;
                if (viewModel != null) {
                    viewModelGetExpandedVisible = viewModel.getExpandedVisible();
                }
                updateLiveDataRegistration(21, viewModelGetExpandedVisible);

                boolean viewModelExpandedVisible = ViewDataBinding.safeUnbox(viewModelGetExpandedVisible != null ? viewModelGetExpandedVisible.getValue() : null);
                if ((dirtyFlags & 0x700000L) != 0) {
                    if (viewModelExpandedVisible) {
                            dirtyFlags |= 70368744177664L;
                    }
                    else {
                            dirtyFlags |= 35184372088832L;
                    }
                }
                viewModelExpandedVisibleGravityCenterGravityLeft = ((viewModelExpandedVisible) ? (android.view.Gravity.CENTER) : (android.view.Gravity.LEFT));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x400000L) != 0) {
            // Listeners are attached only on a full-refresh pass, that is after construction or
            // invalidateAll. Five views get one listener each, and mCallback1 goes on container.
            this.container.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback3);
            this.subtitleText.setOnClickListener(mCallback5);
            this.secondaryButton.setOnClickListener(mCallback4);
            this.tertiaryButton.setOnClickListener(mCallback2);
        }
        // Each view is updated only when the mask that computed its value is dirty. A change to
        // one LiveData therefore touches only the one property that depends on it.
        if ((dirtyFlags & 0x500800L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, viewModelGetTertiaryTextValue);
        }
        if ((dirtyFlags & 0x500040L) != 0) {
            this.actionButton.setVisibility(viewModelTertiaryTextVisibleViewVISIBLEViewGone);
        }
        if ((dirtyFlags & 0x500010L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelGetSecondaryTextValue);
        }
        if ((dirtyFlags & 0x510000L) != 0) {
            this.titleText.setVisibility(viewModelSecondaryTextVisibleViewVISIBLEViewGone);
        }
        if ((dirtyFlags & 0x580000L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelGetStyledTextValue);
        }
        if ((dirtyFlags & 0x504000L) != 0) {
            this.subtitleText.setVisibility(viewModelStyledTextVisibleViewVISIBLEViewGone);
            // headerLayout's background changes together with subtitleText visibility, because
            // both come from getStyledTextVisible.
            ViewBindingAdapter.setBackground(this.headerLayout, viewModelStyledTextVisibleHeaderLayoutBackground);
        }
        if ((dirtyFlags & 0x500200L) != 0) {
            // labelText takes its gravity, text and visibility from three separate LiveData fields
            // (bits 9, 12 and 5). Each property is set on its own when its bit is dirty.
            this.labelText.setGravity(viewModelLoadingGravityCenterGravityLeft);
        }
        if ((dirtyFlags & 0x501000L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, viewModelGetPrimaryTextValue);
        }
        if ((dirtyFlags & 0x500020L) != 0) {
            this.labelText.setVisibility(viewModelPrimaryTextVisibleViewVISIBLEViewGone);
        }
        if ((dirtyFlags & 0x500004L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryButton, viewModelGetFooterTextValue);
        }
        if ((dirtyFlags & 0x500001L) != 0) {
            this.secondaryButton.setVisibility(viewModelFooterTextVisibleViewVISIBLEViewGone);
        }
        if ((dirtyFlags & 0x502000L) != 0) {
            TextViewBindingAdapter.setText(this.tertiaryButton, viewModelGetHeaderTextValue);
        }
        if ((dirtyFlags & 0x540000L) != 0) {
            this.tertiaryButton.setVisibility(viewModelHeaderTextVisibleViewVISIBLEViewGone);
        }
        if ((dirtyFlags & 0x520000L) != 0) {
            this.infoText.setGravity(viewModelExpandedGravityCenterGravityLeft);
        }
        if ((dirtyFlags & 0x500002L) != 0) {
            TextViewBindingAdapter.setText(this.infoText, viewModelGetSubtitleValue);
        }
        if ((dirtyFlags & 0x500008L) != 0) {
            this.infoText.setVisibility(viewModelSubtitleVisibleViewVISIBLEViewGone);
        }
        if ((dirtyFlags & 0x700000L) != 0) {
            // detailText gravity follows getExpandedVisible (bit 21), while its text and
            // visibility follow bits 7 and 8.
            this.detailText.setGravity(viewModelExpandedVisibleGravityCenterGravityLeft);
        }
        if ((dirtyFlags & 0x500080L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, viewModelGetCaptionValue);
        }
        if ((dirtyFlags & 0x500100L) != 0) {
            this.detailText.setVisibility(viewModelCaptionVisibleViewVISIBLEViewGone);
        }
        if ((dirtyFlags & 0x508000L) != 0) {
            // footerText is the last view updated. Its text comes from getMainText and its
            // visibility from getMainTextVisible.
            TextViewBindingAdapter.setText(this.footerText, viewModelGetMainTextValue);
        }
        if ((dirtyFlags & 0x500400L) != 0) {
            this.footerText.setVisibility(viewModelMainTextVisibleViewVISIBLEViewGone);
        }
    }
}
