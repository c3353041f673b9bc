/*
 * Connects a StatusViewModel to the overlay views through a bitmask. Each of fifteen LiveData
 * properties owns one bit, 1 << slot for slots 0 to 14, the model owns 0x8000, and 0x10000 means
 * full refresh. onFieldChange, setViewModel and invalidateAll only set bits and ask for a rebind.
 * executeBindings then takes and clears the bits, rereads only the properties whose masks match,
 * and writes text, visibility, gravity and background to the views. Six listeners built in the
 * constructor send every click through onViewClick, which picks a view-model call by a fixed
 * source id.
 */
package com.obratia.core_ui.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.obratia.core_ui.BR;

/**
 * Extends OverlayControlsPanelBinding, whose view fields this class fills and drives. It is also
 * the single ClickCallback for its own six ViewClickListener instances.
 */
public class OverlayControlsBindingImpl extends OverlayControlsPanelBinding implements com.obratia.core_ui.generated.callback.ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings builds no nested bindings.
        sIncludes = null;
        // Maps three view ids to fixed slots 11, 12 and 13 of the bindings array, so mapBindings
        // can place views found by id. Slots 0 to 10 come from the binding tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obratia.core_ui.R.id.body_layout, 11);
        sViewsWithIds.put(com.obratia.core_ui.R.id.divider, 12);
        sViewsWithIds.put(com.obratia.core_ui.R.id.header_frame, 13);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * The listeners are final and built once. Each holds this binding and reads mViewModel only
     * when a click arrives, so swapping the model needs no new listeners.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks root and collects 14 views into an array indexed by slot, 0 to 13. The
     * private constructor then unpacks that array.
     */
    public OverlayControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private OverlayControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of observed-field slots: 0 to 14 for the LiveData properties and 15 for
        // the model, matching the cases in onFieldChange. Each bindings slot is cast to the type
        // the super constructor expects at that position, so slot numbers, casts and parameter
        // order must all agree.
        super(bindingComponent, root, 16
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views, now that they are
        // held in fields.
        this.rootLayout.setTag(null);
        this.styledTextFrame.setTag(null);
        this.styledTextView.setTag(null);
        this.primaryTextView.setTag(null);
        this.leftOverlayLayout.setTag(null);
        this.primaryButton.setTag(null);
        this.statusText.setTag(null);
        this.toolbarLayout.setTag(null);
        this.secondaryButton.setTag(null);
        this.rightOverlayLayout.setTag(null);
        this.subtitleText.setTag(null);
        // Tags root with this binding so the runtime can look the binding up from the root view.
        setRootTag(root);
        // listeners
        mCallback5 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 5);
        // Each listener carries a fixed source id from 1 to 6. onViewClick
        // switches on that id, so the ids here and the cases there must stay in step.
        mCallback1 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 1);
        mCallback4 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 4);
        mCallback3 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 3);
        mCallback6 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 6);
        mCallback2 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 2);
        // Sets the full-refresh bit and requests the first rebind. That pass attaches the six
        // listeners and pushes every property into the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x10000 alone is enough because every read and
                // write mask in executeBindings includes it, so any bits already pending are
                // covered.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, for example right after construction until the first
     * executeBindings clears the bits.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing, and a
        // value that is not a StatusViewModel fails the cast with ClassCastException.
        boolean variableSet = true;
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
        // Moves the slot 15 observer registration from the old model to the new one. A null model
        // only drops the registration.
        updateRegistration(15, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8000 is part of every property mask, so the next pass rereads all fifteen
            // properties from the new model and re-points their LiveData registrations. The
            // listener bit 0x10000 is not set, because the listeners already read mViewModel at
            // click time.
            mDirtyFlags |= 0x8000L;
        }
        // Tells anything observing this binding's viewModel property that it changed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it now, so several setters in a row share
        // one pass.
        super.requestRebind();
    }

    /**
     * Called when an object observed in slot localFieldId reports a change. Returning true asks
     * for a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData0((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                // Slot 1 goes to onChangeLiveData2 and slot 2 to onChangeLiveData1. What matters
                // is that each sets bit 1 << slot: 0x2 for slot 1 (subtitle) and 0x4 for slot 2
                // (footer text), which are the bits executeBindings tests for those properties.
                return onChangeLiveData2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLiveData1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLiveData3((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeLiveData4((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeLiveData5((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeLiveData6((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeLiveData7((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeLiveData8((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeLiveData9((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeLiveData10((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeLiveData11((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeLiveData12((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeLiveData13((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeLiveData14((androidx.lifecycle.MutableLiveData<android.text.SpannableString>) object, fieldId);
            case 15 :
                // Slot 15 is the model itself, registered by setViewModel rather than in
                // executeBindings.
                return onChangeViewModel((com.obratia.core_ui.viewmodels.StatusViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData0(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        // Every onChange helper follows this pattern. Only a whole-object notification (BR._all)
        // sets the slot's bit and returns true; a notification for one named field returns false
        // and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData2(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData1(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData3(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData4(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData5(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData6(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData7(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData8(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData9(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData10(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData11(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData12(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData13(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData14(androidx.lifecycle.MutableLiveData<android.text.SpannableString> LiveData, int fieldId) {
        // Slot 14 holds the SpannableString styled text, bit 0x4000.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.core_ui.viewmodels.StatusViewModel ViewModel, int fieldId) {
        // A whole-object change on the model sets 0x8000, which causes the same full reread of
        // every property as setViewModel.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the bits and clears them under the lock. A change that lands
            // while this pass runs sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every property in this pass comes from the same model even if setViewModel
        // runs meanwhile.
        com.obratia.core_ui.viewmodels.StatusViewModel viewModel = mViewModel;
        // Each local below is assigned in the read block that tests the same mask as the setter
        // that uses it, so a setter never sees an unread default.
        int viewModelFooterTextVisibleViewVISIBLEViewGONE = 0;
        int viewModelSubtitleVisibleViewVISIBLEViewGONE = 0;
        int viewModelPrimaryTextVisibleViewVISIBLEViewGONE = 0;
        int viewModelLoadingGravityCENTERGravityLEFT = 0;
        int viewModelMainTextVisibleViewVISIBLEViewGONE = 0;
        int viewModelStyledTextVisibleViewVISIBLEViewGONE = 0;
        int viewModelExpandedGravityCENTERGravityLEFT = 0;
        int viewModelSelectedViewVISIBLEViewGONE = 0;
        int viewModelHeaderTextVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelSubtitleGetValue = null;
        java.lang.String viewModelFooterTextGetValue = null;
        java.lang.String viewModelPrimaryTextGetValue = null;
        java.lang.String viewModelHeaderTextGetValue = null;
        java.lang.String viewModelMainTextGetValue = null;
        SpannableString viewModelStyledTextGetValue = null;
        Drawable viewModelStyledTextVisibleBackground = null;

        // read observed values and set to variables
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // Mask 0x18001 is full refresh 0x10000, model 0x8000 and slot 0 bit 0x1. Example:
            // after only the subtitle LiveData changes, the snapshot is 0x2, and 0x2 & 0x18001 is
            // 0. This block and its setter are skipped, while the 0x18002 block runs.
            if ((dirtyFlags & 0x18001L) != 0) {
                LiveData<java.lang.Boolean> viewModelFooterTextVisible = null;
                if (viewModel != null) {
                    viewModelFooterTextVisible = viewModel.getFooterTextVisible();
                }
                // Re-points the slot 0 observer at whatever LiveData the current model returns, or
                // drops it when the model or the LiveData is null. Later changes to that LiveData
                // are then reported under slot 0.
                updateLiveDataRegistration(0, viewModelFooterTextVisible);
                // safeUnbox turns a null LiveData or a null value into false, so a missing flag
                // makes primaryButton GONE.
                boolean viewModelFooterTextVisibleGetValue = ViewDataBinding.safeUnbox(viewModelFooterTextVisible != null ? viewModelFooterTextVisible.getValue() : null);
                if ((dirtyFlags & 0x18001L) != 0) {
                    dirtyFlags |= viewModelFooterTextVisibleGetValue ? 0x100000000L : 0x80000000L;
                }
                // READ viewModel.footerTextVisible ? View.VISIBLE : View.GONE
                viewModelFooterTextVisibleViewVISIBLEViewGONE = viewModelFooterTextVisibleGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                LiveData<java.lang.String> viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                updateLiveDataRegistration(1, viewModelSubtitle);
                // A null LiveData or a null value leaves the text null, and the setter below
                // passes that null on to setText.
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                LiveData<java.lang.String> viewModelFooterText = null;
                if (viewModel != null) {
                    viewModelFooterText = viewModel.getFooterText();
                }
                // Slot 2 is the footer text, which the setter section puts on primaryButton.
                updateLiveDataRegistration(2, viewModelFooterText);
                if (viewModelFooterText != null) {
                    viewModelFooterTextGetValue = viewModelFooterText.getValue();
                }
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                LiveData<java.lang.Boolean> viewModelSubtitleVisible = null;
                if (viewModel != null) {
                    viewModelSubtitleVisible = viewModel.getSubtitleVisible();
                }
                updateLiveDataRegistration(3, viewModelSubtitleVisible);
                boolean viewModelSubtitleVisibleGetValue = ViewDataBinding.safeUnbox(viewModelSubtitleVisible != null ? viewModelSubtitleVisible.getValue() : null);
                if ((dirtyFlags & 0x18008L) != 0) {
                    dirtyFlags |= viewModelSubtitleVisibleGetValue ? 0x40000000L : 0x20000000L;
                }
                // READ viewModel.subtitleVisible ? View.VISIBLE : View.GONE
                viewModelSubtitleVisibleViewVISIBLEViewGONE = viewModelSubtitleVisibleGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                LiveData<java.lang.Boolean> viewModelPrimaryTextVisible = null;
                if (viewModel != null) {
                    viewModelPrimaryTextVisible = viewModel.getPrimaryTextVisible();
                }
                updateLiveDataRegistration(4, viewModelPrimaryTextVisible);
                boolean viewModelPrimaryTextVisibleGetValue = ViewDataBinding.safeUnbox(viewModelPrimaryTextVisible != null ? viewModelPrimaryTextVisible.getValue() : null);
                if ((dirtyFlags & 0x18010L) != 0) {
                    dirtyFlags |= viewModelPrimaryTextVisibleGetValue ? 0x10000000L : 0x8000000L;
                }
                // READ viewModel.primaryTextVisible ? View.VISIBLE : View.GONE
                viewModelPrimaryTextVisibleViewVISIBLEViewGONE = viewModelPrimaryTextVisibleGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                LiveData<java.lang.Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(5, viewModelLoading);
                // loading true gives Gravity.CENTER for primaryTextView; false or null gives
                // Gravity.LEFT.
                boolean viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if ((dirtyFlags & 0x18020L) != 0) {
                    dirtyFlags |= viewModelLoadingGetValue ? 0x400000L : 0x200000L;
                }
                // READ viewModel.loading ? Gravity.CENTER : Gravity.LEFT
                viewModelLoadingGravityCENTERGravityLEFT = viewModelLoadingGetValue ? Gravity.CENTER : Gravity.LEFT;
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                LiveData<java.lang.Boolean> viewModelMainTextVisible = null;
                if (viewModel != null) {
                    viewModelMainTextVisible = viewModel.getMainTextVisible();
                }
                updateLiveDataRegistration(6, viewModelMainTextVisible);
                boolean viewModelMainTextVisibleGetValue = ViewDataBinding.safeUnbox(viewModelMainTextVisible != null ? viewModelMainTextVisible.getValue() : null);
                if ((dirtyFlags & 0x18040L) != 0) {
                    dirtyFlags |= viewModelMainTextVisibleGetValue ? 0x1000000L : 0x800000L;
                }
                // READ viewModel.mainTextVisible ? View.VISIBLE : View.GONE
                viewModelMainTextVisibleViewVISIBLEViewGONE = viewModelMainTextVisibleGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                LiveData<java.lang.String> viewModelPrimaryText = null;
                if (viewModel != null) {
                    viewModelPrimaryText = viewModel.getPrimaryText();
                }
                // Slot 7 is the text for primaryTextView.
                updateLiveDataRegistration(7, viewModelPrimaryText);
                if (viewModelPrimaryText != null) {
                    viewModelPrimaryTextGetValue = viewModelPrimaryText.getValue();
                }
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                LiveData<java.lang.String> viewModelHeaderText = null;
                if (viewModel != null) {
                    viewModelHeaderText = viewModel.getHeaderText();
                }
                updateLiveDataRegistration(8, viewModelHeaderText);
                if (viewModelHeaderText != null) {
                    viewModelHeaderTextGetValue = viewModelHeaderText.getValue();
                }
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                LiveData<java.lang.Boolean> viewModelStyledTextVisible = null;
                if (viewModel != null) {
                    viewModelStyledTextVisible = viewModel.getStyledTextVisible();
                }
                updateLiveDataRegistration(9, viewModelStyledTextVisible);
                // A single flag drives two outputs under the same mask 0x18200. It picks
                // background_selected or background_default for styledTextFrame, and VISIBLE or
                // GONE for styledTextView; null counts as false.
                boolean viewModelStyledTextVisibleGetValue = ViewDataBinding.safeUnbox(viewModelStyledTextVisible != null ? viewModelStyledTextVisible.getValue() : null);
                if ((dirtyFlags & 0x18200L) != 0) {
                    dirtyFlags |= viewModelStyledTextVisibleGetValue ? 0x400100000L : 0x200080000L;
                }
                // The drawable is resolved through styledTextFrame's context each time this block
                // runs.
                viewModelStyledTextVisibleBackground = AppCompatResources.getDrawable(styledTextFrame.getContext(),
                        viewModelStyledTextVisibleGetValue ? com.obratia.core_ui.R.drawable.background_selected : com.obratia.core_ui.R.drawable.background_default);
                // READ viewModel.styledTextVisible ? View.VISIBLE : View.GONE
                viewModelStyledTextVisibleViewVISIBLEViewGONE = viewModelStyledTextVisibleGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                LiveData<java.lang.String> viewModelMainText = null;
                if (viewModel != null) {
                    viewModelMainText = viewModel.getMainText();
                }
                updateLiveDataRegistration(10, viewModelMainText);
                if (viewModelMainText != null) {
                    viewModelMainTextGetValue = viewModelMainText.getValue();
                }
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                LiveData<java.lang.Boolean> viewModelExpanded = null;
                if (viewModel != null) {
                    viewModelExpanded = viewModel.getExpanded();
                }
                updateLiveDataRegistration(11, viewModelExpanded);
                // expanded true centers statusText; false or null gives Gravity.LEFT.
                boolean viewModelExpandedGetValue = ViewDataBinding.safeUnbox(viewModelExpanded != null ? viewModelExpanded.getValue() : null);
                if ((dirtyFlags & 0x18800L) != 0) {
                    dirtyFlags |= viewModelExpandedGetValue ? 0x40000L : 0x20000L;
                }
                // READ viewModel.expanded ? Gravity.CENTER : Gravity.LEFT
                viewModelExpandedGravityCENTERGravityLEFT = viewModelExpandedGetValue ? Gravity.CENTER : Gravity.LEFT;
            }
            // Mask 0x19000 is 0x10000, 0x8000 and slot 12 bit 0x1000. The selected flag controls
            // toolbarLayout's visibility.
            if ((dirtyFlags & 0x19000L) != 0) {
                LiveData<java.lang.Boolean> viewModelSelected = null;
                if (viewModel != null) {
                    viewModelSelected = viewModel.getSelected();
                }
                updateLiveDataRegistration(12, viewModelSelected);
                boolean viewModelSelectedGetValue = ViewDataBinding.safeUnbox(viewModelSelected != null ? viewModelSelected.getValue() : null);
                if ((dirtyFlags & 0x19000L) != 0) {
                    dirtyFlags |= viewModelSelectedGetValue ? 0x1000000000L : 0x800000000L;
                }
                // READ viewModel.selected ? View.VISIBLE : View.GONE
                viewModelSelectedViewVISIBLEViewGONE = viewModelSelectedGetValue ? View.VISIBLE : View.GONE;
            }
            // Mask 0x1a000 is 0x10000, 0x8000 and slot 13 bit 0x2000. It controls
            // secondaryButton's visibility.
            if ((dirtyFlags & 0x1a000L) != 0) {
                LiveData<java.lang.Boolean> viewModelHeaderTextVisible = null;
                if (viewModel != null) {
                    viewModelHeaderTextVisible = viewModel.getHeaderTextVisible();
                }
                updateLiveDataRegistration(13, viewModelHeaderTextVisible);
                boolean viewModelHeaderTextVisibleGetValue = ViewDataBinding.safeUnbox(viewModelHeaderTextVisible != null ? viewModelHeaderTextVisible.getValue() : null);
                if ((dirtyFlags & 0x1a000L) != 0) {
                    dirtyFlags |= viewModelHeaderTextVisibleGetValue ? 0x4000000L : 0x2000000L;
                }
                // READ viewModel.headerTextVisible ? View.VISIBLE : View.GONE
                viewModelHeaderTextVisibleViewVISIBLEViewGONE = viewModelHeaderTextVisibleGetValue ? View.VISIBLE : View.GONE;
            }
            // Mask 0x1c000 is 0x10000, 0x8000 and slot 14 bit 0x4000. It is read apart from
            // styledTextVisible, so text and visibility can update on their own.
            if ((dirtyFlags & 0x1c000L) != 0) {
                LiveData<SpannableString> viewModelStyledText = null;
                if (viewModel != null) {
                    viewModelStyledText = viewModel.getStyledText();
                }
                updateLiveDataRegistration(14, viewModelStyledText);
                if (viewModelStyledText != null) {
                    viewModelStyledTextGetValue = viewModelStyledText.getValue();
                }
            }
        }
        // set values to views
        if ((dirtyFlags & 0x10000L) != 0) {
            // Listeners are attached only when the snapshot holds the full-refresh bit 0x10000,
            // which means after invalidateAll. Model swaps and LiveData changes never reattach
            // them.
            this.rootLayout.setOnClickListener(mCallback1);
            this.styledTextView.setOnClickListener(mCallback6);
            this.leftOverlayLayout.setOnClickListener(mCallback4);
            this.primaryButton.setOnClickListener(mCallback3);
            this.secondaryButton.setOnClickListener(mCallback2);
            this.rightOverlayLayout.setOnClickListener(mCallback5);
        }
        // Background and visibility share the styledTextVisible mask because they come from one
        // flag.
        if ((dirtyFlags & 0x18200L) != 0) {
            ViewBindingAdapter.setBackground(this.styledTextFrame, viewModelStyledTextVisibleBackground);
            this.styledTextView.setVisibility(viewModelStyledTextVisibleViewVISIBLEViewGONE);
        }
        // Text comes from slot 14, separately from the visibility set from slot 9 just above.
        if ((dirtyFlags & 0x1c000L) != 0) {
            TextViewBindingAdapter.setText(this.styledTextView, viewModelStyledTextGetValue);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            // primaryTextView takes three independent masks: gravity from loading (0x18020), text
            // from primaryText (0x18080) and visibility from primaryTextVisible (0x18010).
            this.primaryTextView.setGravity(viewModelLoadingGravityCENTERGravityLEFT);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            TextViewBindingAdapter.setText(this.primaryTextView, viewModelPrimaryTextGetValue);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            this.primaryTextView.setVisibility(viewModelPrimaryTextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            // primaryButton shows footerText (slot 2), and footerTextVisible (slot 0) controls
            // whether it is shown.
            TextViewBindingAdapter.setText(this.primaryButton, viewModelFooterTextGetValue);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            this.primaryButton.setVisibility(viewModelFooterTextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            // statusText takes gravity from expanded (slot 11), text from subtitle (slot 1) and
            // visibility from subtitleVisible (slot 3).
            this.statusText.setGravity(viewModelExpandedGravityCENTERGravityLEFT);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            this.statusText.setVisibility(viewModelSubtitleVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            this.toolbarLayout.setVisibility(viewModelSelectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            // secondaryButton shows headerText (slot 8), and headerTextVisible (slot 13) controls
            // whether it is shown.
            TextViewBindingAdapter.setText(this.secondaryButton, viewModelHeaderTextGetValue);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            this.secondaryButton.setVisibility(viewModelHeaderTextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            // subtitleText shows mainText (slot 10), and mainTextVisible (slot 6) controls whether
            // it is shown.
            TextViewBindingAdapter.setText(this.subtitleText, viewModelMainTextGetValue);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            this.subtitleText.setVisibility(viewModelMainTextVisibleViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.obratia.core_ui.viewmodels.StatusViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // With no model set, every click is ignored. From the listener assignments, rootLayout is
        // id 1, secondaryButton 2, primaryButton 3, leftOverlayLayout 4, rightOverlayLayout 5 and
        // styledTextView 6. An id with no case does nothing.
        switch (sourceId) {
            // rightOverlayLayout click sends RIGHT_OVERLAY to dispatchEvent.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.dispatchEvent(OverlaySide.RIGHT_OVERLAY)
                    viewModel.dispatchEvent(com.obratia.core_ui.listeners.OverlayDialogController.OverlaySide.RIGHT_OVERLAY);
                }
                break;
            }
            // rootLayout click calls onCancelClick.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onCancelClick()
                    viewModel.onCancelClick();
                }
                break;
            }
            // leftOverlayLayout click sends LEFT_OVERLAY to dispatchEvent.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.dispatchEvent(OverlaySide.LEFT_OVERLAY)
                    viewModel.dispatchEvent(com.obratia.core_ui.listeners.OverlayDialogController.OverlaySide.LEFT_OVERLAY);
                }
                break;
            }
            // styledTextView click calls onDismissClick.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onDismissClick()
                    viewModel.onDismissClick();
                }
                break;
            }
            // primaryButton click calls onConfirmClick.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onConfirmClick()
                    viewModel.onConfirmClick();
                }
                break;
            }
            // secondaryButton click calls onRetryClick.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onRetryClick()
                    viewModel.onRetryClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
