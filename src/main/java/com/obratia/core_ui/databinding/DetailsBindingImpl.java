/*
 * Binds a StatusViewModel's LiveData fields to the text, visibility, gravity and background of the
 * views in a details screen, and routes five click listeners back to the view model. Each observed
 * LiveData has a local field id from 0 to 20, and the view model itself has id 21. A change
 * reported for any of them sets the matching bit in mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears those bits, re-reads only the LiveData whose own bit,
 * the view-model bit 0x200000 or the full-invalidate bit 0x400000 is set, re-registers observation
 * on each one, and writes the results to the views under the same masks. Click listeners are
 * attached on a full invalidation and look up the current view model at click time.
 */
package com.obratia.core_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.BindingIds;

/**
 * Implements ClickCallback so that the five ViewClickListener instances built in the constructor,
 * each created with this object and a numeric id, can report clicks to onViewClick.
 */
public class DetailsBindingImpl extends ScreenBinding implements com.obratia.core_ui.generated.callback.ViewClickListener.ClickCallback {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expressions to fixed slots in the array that mapBindings
     * fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // content_layout goes to slot 11 and guideline to slot 12; the private constructor casts
        // those slots to ConstraintLayout and Guideline, so these indices must stay in step with
        // those casts.
        sViewsWithIds.put(com.obratia.core_ui.R.id.content_layout, 11);
        sViewsWithIds.put(com.obratia.core_ui.R.id.guideline, 12);
    }
    /**
     * Click listeners, one per clickable view, created once in the constructor with ids 1 to 5.
     * executeBindings attaches these same instances on every full invalidation, and onViewClick
     * switches on their ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Public entry point: mapBindings walks the root view and fills a 13-slot array (indices 0 to
     * 12), which the private constructor then unpacks into typed view fields.
     */
    public DetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of local field ids (0 to 21) that updateRegistration and
        // updateLiveDataRegistration may use. An extra observed field would need this count
        // raised, along with a new dirty bit.
        super(bindingComponent, root, 22
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            );
        // Clears the tags that mapBindings used to locate these views, so the tags no longer hold
        // binding markers once the fields are assigned.
        this.mainLayout.setTag(null);
        this.okButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.scrollView.setTag(null);
        this.statusText.setTag(null);
        this.hintText.setTag(null);
        this.footerText.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // listeners
        mCallback5 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 5);
        mCallback3 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 3);
        mCallback4 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 4);
        mCallback2 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 2);
        mCallback1 = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with the single bit 0x400000. Because
        // that bit is in every section mask, the first executeBindings reads every field and also
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        // Schedules executeBindings rather than running it here. Several invalidations before the
        // next frame therefore collapse into one pass over the flags.
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            // The cast throws ClassCastException if a non-null object of another type is passed
            // under the viewModel id; null is accepted and clears the view model.
            setViewModel((com.obratia.core_ui.viewmodels.StatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui.viewmodels.StatusViewModel ViewModel) {
        // Moves observation under local field id 21 from the previous view model to the new one.
        // Property changes on the new model then arrive at onFieldChange with id 21 and no longer
        // reach this binding from the old model.
        updateRegistration(21, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200000 is in every read mask (0x6000xx), so the next pass re-reads all 21
            // LiveData from the new model. It also re-registers each one, which drops observers
            // left on the old model's LiveData.
            mDirtyFlags |= 0x200000L;
        }
        // Lets observers of this binding know its viewModel property changed before the rebind is
        // queued.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSubtitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeIsVisibleA((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeIsVisibleB((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeDescriptionText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeIsEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeIsChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeIsVisibleC((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeIsVisibleD((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeHintText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeIsVisibleE((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeIsVisibleF((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeIsVisibleG((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeErrorText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeWarningText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeLabelText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeIsVisibleH((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeIsVisibleI((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeStyledText((androidx.lifecycle.MutableLiveData<android.text.SpannableString>) object, fieldId);
            case 21 :
                return onChangeViewModel((com.obratia.core_ui.viewmodels.StatusViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 sets bit 0x1, which selects the section reading getHeaderTextVisible and ends in
     * leftButton's visibility. Like every handler below, it reacts only to BindingIds._all, the id
     * used for whole-value LiveData changes; any other id returns false and no rebind follows.
     */
    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 1 sets bit 0x2, which drives the getCaption read and the statusText text.
     */
    private boolean onChangeTitleText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 2 sets bit 0x4, which drives the getHeaderText read and leftButton's text.
     */
    private boolean onChangeSubtitleText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 3 sets bit 0x8, which drives the getCaptionVisible read and statusText's visibility.
     */
    private boolean onChangeIsVisibleA(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVisibleA, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 4 sets bit 0x10, which drives the getSecondaryTextVisible read and okButton's
     * visibility.
     */
    private boolean onChangeIsVisibleB(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVisibleB, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 5 sets bit 0x20, which drives the getFooterText read registered as 5 and the
     * footerText text.
     */
    private boolean onChangeDescriptionText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescriptionText, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 6 sets bit 0x40, which drives the getPrimaryTextVisible read and titleText's
     * visibility.
     */
    private boolean onChangeIsEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEnabled, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 7 sets bit 0x80, which drives the getFooterTextVisible read registered as 7 and
     * rightButton's visibility.
     */
    private boolean onChangeIsChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsChecked, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 8 sets bit 0x100, which drives the getSelected read and hintText's gravity.
     */
    private boolean onChangeIsVisibleC(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVisibleC, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 9 sets bit 0x200, which drives the getPrimaryText read and the titleText text.
     */
    private boolean onChangeButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelButtonText, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 10 sets bit 0x400, which drives the getMainTextVisible read and descriptionText's
     * visibility.
     */
    private boolean onChangeIsVisibleD(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVisibleD, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 11 sets bit 0x800, which drives the getTertiaryText read and the hintText text.
     */
    private boolean onChangeHintText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHintText, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 12 sets bit 0x1000, which drives the getTertiaryTextVisible read and hintText's
     * visibility.
     */
    private boolean onChangeIsVisibleE(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVisibleE, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 13 sets bit 0x2000, which drives the getExpanded read and descriptionText's gravity.
     */
    private boolean onChangeIsVisibleF(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVisibleF, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 14 sets bit 0x4000, which drives the getFooterTextVisible read registered as 14 and
     * footerText's visibility.
     */
    private boolean onChangeIsVisibleG(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVisibleG, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 15 sets bit 0x8000, which drives the getSecondaryText read and okButton's text.
     */
    private boolean onChangeErrorText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelErrorText, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 16 sets bit 0x10000, which drives the getMainText read and the descriptionText text.
     */
    private boolean onChangeWarningText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWarningText, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 17 sets bit 0x20000, which drives the getFooterText read registered as 17 and
     * rightButton's text.
     */
    private boolean onChangeLabelText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLabelText, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 18 sets bit 0x40000, which drives the getSubtitleVisible read, subtitleText's
     * visibility and the scrollView background together.
     */
    private boolean onChangeIsVisibleH(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVisibleH, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 19 sets bit 0x80000, which drives the getStyledTextVisible read and statusText's
     * gravity.
     */
    private boolean onChangeIsVisibleI(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVisibleI, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 20 sets bit 0x100000, which drives the getSubtitle read and the subtitleText text.
     */
    private boolean onChangeStyledText(androidx.lifecycle.MutableLiveData<android.text.SpannableString> ViewModelStyledText, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 21 is the view model itself. It sets the same bit 0x200000 as setViewModel, so any
     * whole-object change on the model re-reads every LiveData it exposes.
     */
    private boolean onChangeViewModel(com.obratia.core_ui.viewmodels.StatusViewModel ViewModel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them under the same lock the change handlers use. A
            // LiveData change arriving while views are being written sets a fresh bit and queues
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.core_ui.viewmodels.StatusViewModel viewModel = this.viewModel;
        // These defaults matter only when the view model is null: View.VISIBLE is 0 and texts stay
        // null. Otherwise each variable is overwritten in its section before the matching write
        // reads it.
        int leftButtonVisibility = 0;
        java.lang.String statusTextValue = null;
        java.lang.String leftButtonTextValue = null;
        int statusTextVisibility = 0;
        int okButtonVisibility = 0;
        java.lang.String footerTextValue = null;
        int titleVisibility = 0;
        int rightButtonVisibility = 0;
        int hintGravity = 0;
        java.lang.String titleTextValue = null;
        int descriptionVisibility = 0;
        java.lang.String hintTextValue = null;
        int hintVisibility = 0;
        int descriptionGravity = 0;
        int footerVisibility = 0;
        java.lang.String okButtonTextValue = null;
        java.lang.String descriptionTextValue = null;
        java.lang.String rightButtonTextValue = null;
        int subtitleVisibility = 0;
        android.graphics.drawable.Drawable scrollBackground = null;
        int statusTextGravity = 0;
        java.lang.String subtitleTextValue = null;

        // 0x7fffff covers bits 0 to 22, meaning the 21 field bits, the view-model bit and the
        // full-invalidate bit. With none of them set, the read phase is skipped entirely.
        if (((dirtyFlags & 0x7fffffL) != 0)) {

            // Worked case: if LiveData field 0 posts false, onFieldChange sets 0x1, so 0x1 &
            // 0x600001 is non-zero, this section reads the value, safeUnbox yields false and
            // leftButton later gets GONE from the write under the same mask.
            if (((dirtyFlags & 0x600001L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLeftButtonVisible = null;
                if (viewModel != null) {
                    // read viewModel.leftButtonVisible
                    viewModelLeftButtonVisible = viewModel.getHeaderTextVisible();
                }
                // Re-registers field id 0 on whichever LiveData the model returns now, so a
                // replaced or null LiveData stops feeding this binding; this is done before
                // getValue on every pass.
                updateLiveDataRegistration(0, viewModelLeftButtonVisible);
                // safeUnbox turns a null LiveData or a null value into false, so a missing value
                // hides the view rather than throwing.
                boolean leftButtonVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLeftButtonVisible != null ? viewModelLeftButtonVisible.getValue() : null);
                if (leftButtonVisible) {
                    // The branch bits set here lie above bit 22 and exist only in the local
                    // dirtyFlags; they are never copied back to mDirtyFlags.
                    dirtyFlags |= 0x100000000000L;
                }
                else {
                    dirtyFlags |= 0x80000000000L;
                }
                // GONE rather than INVISIBLE, so a hidden left button takes no layout space.
                leftButtonVisibility = ((leftButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads getCaption under registration 1; a null LiveData leaves statusTextValue null,
            // which is then written as the statusText text.
            if (((dirtyFlags & 0x600002L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStatusText = null;
                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.getCaption();
                }
                updateLiveDataRegistration(1, viewModelStatusText);
                if (viewModelStatusText != null) {
                    statusTextValue = viewModelStatusText.getValue();
                }
            }
            // Reads getHeaderText under registration 2 as the text for leftButton.
            if (((dirtyFlags & 0x600004L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLeftButtonText = null;
                if (viewModel != null) {
                    // read viewModel.leftButtonText
                    viewModelLeftButtonText = viewModel.getHeaderText();
                }
                updateLiveDataRegistration(2, viewModelLeftButtonText);
                if (viewModelLeftButtonText != null) {
                    leftButtonTextValue = viewModelLeftButtonText.getValue();
                }
            }
            // Reads getCaptionVisible under registration 3; false or null maps to GONE for
            // statusText.
            if (((dirtyFlags & 0x600008L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelStatusTextVisible = null;
                if (viewModel != null) {
                    // read viewModel.statusTextVisible
                    viewModelStatusTextVisible = viewModel.getCaptionVisible();
                }
                updateLiveDataRegistration(3, viewModelStatusTextVisible);
                boolean statusTextVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStatusTextVisible != null ? viewModelStatusTextVisible.getValue() : null);
                if (statusTextVisible) {
                    dirtyFlags |= 0x40000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000000L;
                }
                statusTextVisibility = ((statusTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads getSecondaryTextVisible under registration 4 to drive okButton's visibility.
            if (((dirtyFlags & 0x600010L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOkButtonVisible = null;
                if (viewModel != null) {
                    // read viewModel.okButtonVisible
                    viewModelOkButtonVisible = viewModel.getSecondaryTextVisible();
                }
                updateLiveDataRegistration(4, viewModelOkButtonVisible);
                boolean okButtonVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOkButtonVisible != null ? viewModelOkButtonVisible.getValue() : null);
                if (okButtonVisible) {
                    dirtyFlags |= 0x400000000000L;
                }
                else {
                    dirtyFlags |= 0x200000000000L;
                }
                okButtonVisibility = ((okButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads getFooterText under registration 5 as the text written to footerText.
            if (((dirtyFlags & 0x600020L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFooterText = null;
                if (viewModel != null) {
                    // read viewModel.footerText
                    viewModelFooterText = viewModel.getFooterText();
                }
                updateLiveDataRegistration(5, viewModelFooterText);
                if (viewModelFooterText != null) {
                    footerTextValue = viewModelFooterText.getValue();
                }
            }
            // Reads getPrimaryTextVisible under registration 6; true maps to VISIBLE for titleText
            // and false to GONE.
            if (((dirtyFlags & 0x600040L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTitleVisible = null;
                if (viewModel != null) {
                    // read viewModel.titleVisible
                    viewModelTitleVisible = viewModel.getPrimaryTextVisible();
                }
                updateLiveDataRegistration(6, viewModelTitleVisible);
                boolean titleVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleVisible != null ? viewModelTitleVisible.getValue() : null);
                if (titleVisible) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
                titleVisibility = ((titleVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads getFooterTextVisible under registration 7 for rightButton's visibility. The
            // same getter is also read under registration 14 for footerText, so both views follow
            // it through separate bits.
            if (((dirtyFlags & 0x600080L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRightButtonVisible = null;
                if (viewModel != null) {
                    // read viewModel.rightButtonVisible
                    viewModelRightButtonVisible = viewModel.getFooterTextVisible();
                }
                updateLiveDataRegistration(7, viewModelRightButtonVisible);
                boolean rightButtonVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRightButtonVisible != null ? viewModelRightButtonVisible.getValue() : null);
                if (rightButtonVisible) {
                    dirtyFlags |= 0x10000000000L;
                }
                else {
                    dirtyFlags |= 0x8000000000L;
                }
                rightButtonVisibility = ((rightButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads getSelected under registration 8; true centres hintText, while false or null
            // aligns it LEFT.
            if (((dirtyFlags & 0x600100L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHintCentered = null;
                if (viewModel != null) {
                    // read viewModel.hintCentered
                    viewModelHintCentered = viewModel.getSelected();
                }
                updateLiveDataRegistration(8, viewModelHintCentered);
                boolean hintCentered = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHintCentered != null ? viewModelHintCentered.getValue() : null);
                if (hintCentered) {
                    dirtyFlags |= 0x1000000000000L;
                }
                else {
                    dirtyFlags |= 0x800000000000L;
                }
                hintGravity = ((hintCentered) ? (android.view.Gravity.CENTER) : (android.view.Gravity.LEFT));
            }
            // Reads getPrimaryText under registration 9 as the text for titleText.
            if (((dirtyFlags & 0x600200L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitleText = null;
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getPrimaryText();
                }
                updateLiveDataRegistration(9, viewModelTitleText);
                if (viewModelTitleText != null) {
                    titleTextValue = viewModelTitleText.getValue();
                }
            }
            // Reads getMainTextVisible under registration 10 to drive descriptionText's
            // visibility.
            if (((dirtyFlags & 0x600400L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDescriptionVisible = null;
                if (viewModel != null) {
                    // read viewModel.descriptionVisible
                    viewModelDescriptionVisible = viewModel.getMainTextVisible();
                }
                updateLiveDataRegistration(10, viewModelDescriptionVisible);
                boolean descriptionVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDescriptionVisible != null ? viewModelDescriptionVisible.getValue() : null);
                if (descriptionVisible) {
                    dirtyFlags |= 0x400000000L;
                }
                else {
                    dirtyFlags |= 0x200000000L;
                }
                descriptionVisibility = ((descriptionVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads getTertiaryText under registration 11 as the text for hintText.
            if (((dirtyFlags & 0x600800L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHintText = null;
                if (viewModel != null) {
                    // read viewModel.hintText
                    viewModelHintText = viewModel.getTertiaryText();
                }
                updateLiveDataRegistration(11, viewModelHintText);
                if (viewModelHintText != null) {
                    hintTextValue = viewModelHintText.getValue();
                }
            }
            // Reads getTertiaryTextVisible under registration 12 to drive hintText's visibility.
            if (((dirtyFlags & 0x601000L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHintVisible = null;
                if (viewModel != null) {
                    // read viewModel.hintVisible
                    viewModelHintVisible = viewModel.getTertiaryTextVisible();
                }
                updateLiveDataRegistration(12, viewModelHintVisible);
                boolean hintVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHintVisible != null ? viewModelHintVisible.getValue() : null);
                if (hintVisible) {
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    dirtyFlags |= 0x2000000L;
                }
                hintVisibility = ((hintVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads getExpanded under registration 13; true gives descriptionText Gravity.CENTER
            // and false gives Gravity.LEFT.
            if (((dirtyFlags & 0x602000L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDescriptionCentered = null;
                if (viewModel != null) {
                    // read viewModel.descriptionCentered
                    viewModelDescriptionCentered = viewModel.getExpanded();
                }
                updateLiveDataRegistration(13, viewModelDescriptionCentered);
                boolean descriptionCentered = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDescriptionCentered != null ? viewModelDescriptionCentered.getValue() : null);
                if (descriptionCentered) {
                    dirtyFlags |= 0x10000000L;
                }
                else {
                    dirtyFlags |= 0x8000000L;
                }
                descriptionGravity = ((descriptionCentered) ? (android.view.Gravity.CENTER) : (android.view.Gravity.LEFT));
            }
            // Second read of getFooterTextVisible, this time under registration 14 and bit 0x4000;
            // its result goes only to footerText's visibility.
            if (((dirtyFlags & 0x604000L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFooterVisible = null;
                if (viewModel != null) {
                    // read viewModel.footerVisible
                    viewModelFooterVisible = viewModel.getFooterTextVisible();
                }
                updateLiveDataRegistration(14, viewModelFooterVisible);
                boolean footerVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFooterVisible != null ? viewModelFooterVisible.getValue() : null);
                if (footerVisible) {
                    dirtyFlags |= 0x40000000L;
                }
                else {
                    dirtyFlags |= 0x20000000L;
                }
                footerVisibility = ((footerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads getSecondaryText under registration 15 as okButton's text.
            if (((dirtyFlags & 0x608000L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOkButtonText = null;
                if (viewModel != null) {
                    // read viewModel.okButtonText
                    viewModelOkButtonText = viewModel.getSecondaryText();
                }
                updateLiveDataRegistration(15, viewModelOkButtonText);
                if (viewModelOkButtonText != null) {
                    okButtonTextValue = viewModelOkButtonText.getValue();
                }
            }
            // Reads getMainText under registration 16 as descriptionText's text.
            if (((dirtyFlags & 0x610000L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescriptionText = null;
                if (viewModel != null) {
                    // read viewModel.descriptionText
                    viewModelDescriptionText = viewModel.getMainText();
                }
                updateLiveDataRegistration(16, viewModelDescriptionText);
                if (viewModelDescriptionText != null) {
                    descriptionTextValue = viewModelDescriptionText.getValue();
                }
            }
            // Reads getFooterText under registration 17 as rightButton's text, separate from the
            // footerText read under registration 5.
            if (((dirtyFlags & 0x620000L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRightButtonText = null;
                if (viewModel != null) {
                    // read viewModel.rightButtonText
                    viewModelRightButtonText = viewModel.getFooterText();
                }
                updateLiveDataRegistration(17, viewModelRightButtonText);
                if (viewModelRightButtonText != null) {
                    rightButtonTextValue = viewModelRightButtonText.getValue();
                }
            }
            // One boolean drives two views: subtitleText's visibility and which drawable the
            // scrollView gets as its background. Both writes sit under mask 0x640000, so they
            // always change together.
            if (((dirtyFlags & 0x640000L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSubtitleVisible = null;
                if (viewModel != null) {
                    // read viewModel.subtitleVisible
                    viewModelSubtitleVisible = viewModel.getSubtitleVisible();
                }
                updateLiveDataRegistration(18, viewModelSubtitleVisible);
                boolean subtitleVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubtitleVisible != null ? viewModelSubtitleVisible.getValue() : null);
                if (subtitleVisible) {
                    dirtyFlags |= 0x1100000000L;
                }
                else {
                    dirtyFlags |= 0x880000000L;
                }
                // the scroll view background follows the subtitle's visibility
                scrollBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.scrollView.getContext(), ((subtitleVisible) ? (com.obratia.core_ui.R.drawable.scroll_background_with_subtitle) : (com.obratia.core_ui.R.drawable.scroll_background)));
                subtitleVisibility = ((subtitleVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads getStyledTextVisible under registration 19; true centres statusText, while
            // false or null aligns it LEFT.
            if (((dirtyFlags & 0x680000L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelStatusTextCentered = null;
                if (viewModel != null) {
                    // read viewModel.statusTextCentered
                    viewModelStatusTextCentered = viewModel.getStyledTextVisible();
                }
                updateLiveDataRegistration(19, viewModelStatusTextCentered);
                boolean statusTextCentered = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStatusTextCentered != null ? viewModelStatusTextCentered.getValue() : null);
                if (statusTextCentered) {
                    dirtyFlags |= 0x4000000000L;
                }
                else {
                    dirtyFlags |= 0x2000000000L;
                }
                statusTextGravity = ((statusTextCentered) ? (android.view.Gravity.CENTER) : (android.view.Gravity.LEFT));
            }
            // Reads getSubtitle under registration 20 as the subtitleText text.
            if (((dirtyFlags & 0x700000L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitleText = null;
                if (viewModel != null) {
                    // read viewModel.subtitleText
                    viewModelSubtitleText = viewModel.getSubtitle();
                }
                updateLiveDataRegistration(20, viewModelSubtitleText);
                if (viewModelSubtitleText != null) {
                    subtitleTextValue = viewModelSubtitleText.getValue();
                }
            }
        }
        // batch finished
        if (((dirtyFlags & 0x400000L) != 0)) {
            // Listeners are attached only on a full invalidation (0x400000), not on a view-model
            // change. Each listener reads this.viewModel when clicked, so replacing the model
            // needs no reattachment.
            this.mainLayout.setOnClickListener(mCallback1);
            this.okButton.setOnClickListener(mCallback3);
            this.subtitleText.setOnClickListener(mCallback5);
            this.leftButton.setOnClickListener(mCallback4);
            this.rightButton.setOnClickListener(mCallback2);
        }
        // From here each write uses exactly the mask of the section that computed its value. For
        // example, an okButton text change sets 0x8000, so only the writes under 0x608000 run and
        // the other views are not touched.
        if (((dirtyFlags & 0x608000L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.okButton, okButtonTextValue);
        }
        if (((dirtyFlags & 0x600010L) != 0)) {
            // okButtonVisibility is either VISIBLE or GONE, taken from the section under mask
            // 0x600010.
            this.okButton.setVisibility(okButtonVisibility);
        }
        if (((dirtyFlags & 0x600200L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
        if (((dirtyFlags & 0x600040L) != 0)) {
            this.titleText.setVisibility(titleVisibility);
        }
        if (((dirtyFlags & 0x700000L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextValue);
        }
        if (((dirtyFlags & 0x640000L) != 0)) {
            // Visibility and background are written together, matching the single subtitleVisible
            // read that produced both values.
            this.subtitleText.setVisibility(subtitleVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.scrollView, scrollBackground);
        }
        if (((dirtyFlags & 0x602000L) != 0)) {
            // Gravity is written separately from the text below, so centring can change without
            // resetting descriptionText's text.
            this.descriptionText.setGravity(descriptionGravity);
        }
        if (((dirtyFlags & 0x610000L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, descriptionTextValue);
        }
        if (((dirtyFlags & 0x600400L) != 0)) {
            this.descriptionText.setVisibility(descriptionVisibility);
        }
        if (((dirtyFlags & 0x600004L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftButton, leftButtonTextValue);
        }
        if (((dirtyFlags & 0x600001L) != 0)) {
            // leftButtonVisibility comes from field 0. A missing view model gives GONE here,
            // because safeUnbox turned its null value into false.
            this.leftButton.setVisibility(leftButtonVisibility);
        }
        if (((dirtyFlags & 0x620000L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightButton, rightButtonTextValue);
        }
        if (((dirtyFlags & 0x600080L) != 0)) {
            this.rightButton.setVisibility(rightButtonVisibility);
        }
        if (((dirtyFlags & 0x680000L) != 0)) {
            // statusText's gravity comes from field 19, independently of its text (field 1) and
            // its visibility (field 3).
            this.statusText.setGravity(statusTextGravity);
        }
        if (((dirtyFlags & 0x600002L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextValue);
        }
        if (((dirtyFlags & 0x600008L) != 0)) {
            this.statusText.setVisibility(statusTextVisibility);
        }
        if (((dirtyFlags & 0x600100L) != 0)) {
            // hintText's gravity, text and visibility each have their own bit (8, 11 and 12), so
            // each one is rewritten only when its own source changes.
            this.hintText.setGravity(hintGravity);
        }
        if (((dirtyFlags & 0x600800L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, hintTextValue);
        }
        if (((dirtyFlags & 0x601000L) != 0)) {
            this.hintText.setVisibility(hintVisibility);
        }
        if (((dirtyFlags & 0x600020L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, footerTextValue);
        }
        if (((dirtyFlags & 0x604000L) != 0)) {
            // Last write of the pass. footerText's visibility follows registration 14, while its
            // text follows registration 5.
            this.footerText.setVisibility(footerVisibility);
        }
    }

    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.obratia.core_ui.viewmodels.StatusViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // With no view model bound, every click is ignored and nothing is dispatched.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            switch(sourceId) {
                case 3: {
                    // Id 3 (okButton) does not call a click method; it dispatches
                    // OverlaySide.OTHER through dispatchEvent.
                    viewModel.dispatchEvent(com.obratia.core_ui.listeners.OverlayDialogController.OverlaySide.OTHER);
                    break;
                }
                case 4: {
                    // Id 4 is leftButton and calls onRetryClick.
                    viewModel.onRetryClick();
                    break;
                }
                case 5: {
                    // Id 5 is subtitleText and calls onDismissClick.
                    viewModel.onDismissClick();
                    break;
                }
                case 2: {
                    // Id 2 is rightButton and calls onConfirmClick.
                    viewModel.onConfirmClick();
                    break;
                }
                case 1: {
                    // Id 1 is the mainLayout root and calls onCancelClick. Ids outside 1 to 5 fall
                    // through the switch and do nothing.
                    viewModel.onCancelClick();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
