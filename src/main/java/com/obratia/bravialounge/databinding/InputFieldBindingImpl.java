/*
 * Binds a PasswordFieldViewModel to an input row under a RelativeLayout root, and copies typed
 * text back into the model. The constructor takes views out of the array that mapBindings fills,
 * then calls invalidateAll for the first full pass. After that, setViewModel and the model's
 * property notifications, routed through onFieldChange, OR bits into mDirtyFlags under the
 * instance lock. executeBindings takes those bits, calls only the getters whose masks match, and
 * pushes the values into the views. Text typed into searchInput goes back through
 * searchInputandroidTextAttrChanged into setInputValue.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.PasswordFieldViewModel;
import com.obratia.bravialounge.viewmodels.ValidatedInputViewModel;

/**
 * The views, and the viewModel field that executeBindings reads, are inherited from
 * MainScreenBinding and are filled by the super constructor call.
 */
public class InputFieldBindingImpl extends MainScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // Maps layout ids to bindings-array slots 9 to 19; these views are located by id, while
        // slots 0 to 8 are the views the constructor casts directly.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.number_text, 9);
        sViewIds.put(R.id.number_title, 10);
        sViewIds.put(R.id.input_divider, 11);
        sViewIds.put(R.id.number_data, 12);
        sViewIds.put(R.id.ok_text, 13);
        sViewIds.put(R.id.ok_title, 14);
        sViewIds.put(R.id.menu_text, 15);
        sViewIds.put(R.id.menu_title, 16);
        sViewIds.put(R.id.menu_content, 17);
        sViewIds.put(R.id.arrow_icon, 18);
        sViewIds.put(R.id.back_text, 19);
    }
    /**
     * Created lazily in executeBindings and reused on later passes, so each rebind repoints it at
     * the current model instead of allocating a new listener.
     */
    private ClickListener mClickListener;
    private FocusChangeListener mFocusChangeListener;
    /**
     * Inverse direction of the searchInput text binding: it reads the EditText's current text and
     * stores it in the model, and it stores nothing while no view model is set.
     */
    private InverseBindingListener searchInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputValue = TextViewBindingAdapter.getTextString(searchInput);
            PasswordFieldViewModel viewModel = InputFieldBindingImpl.this.viewModel;
            if (viewModel != null) {
                viewModel.setInputValue(inputValue);
            }
        }
    };
    /**
     * Bit 0x1 is a replaced model or an all-properties change, bits 0x2 to 0x1000 each stand for
     * one observed field id, and 0x2000 means full rebind. Starting at -1 keeps hasPendingBindings
     * true until the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public InputFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 here is the size of the bindings array, which gives slots 0 to 19 and covers
        // every index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewIds));
    }
    private InputFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, and only slot 0 is ever used, through
        // updateRegistration(0, ...). Null arguments are inherited view fields that have no view
        // in this layout.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[11]
                , null
                , null
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[19]
                , (android.view.View) bindings[4]
                , null
                , (android.widget.ImageView) bindings[14]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.EditText) bindings[5]
                , null
                , (android.widget.ImageView) bindings[3]
                , null
                , null
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags are cleared on the root and on each expression-bound view, the set of views reached
        // by array index rather than by id.
        this.mboundView0.setTag(null);
        this.contentLayout.setTag(null);
        this.statusText.setTag(null);
        this.descriptionInput.setTag(null);
        this.subtitleText.setTag(null);
        this.searchInput.setTag(null);
        this.statusImage.setTag(null);
        this.menuTitle.setTag(null);
        this.arrowIcon.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Without this call nothing would be bound until the first property change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending bits. That is harmless because
                // 0x2000 is part of every mask in executeBindings, so everything is recomputed
                // anyway.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any notification until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 859 is the only one accepted. Any other id returns false so that the caller
        // knows this layout has no such variable.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.PasswordFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PasswordFieldViewModel ViewModel) {
        // Moves the slot-0 observation from the old model to the new one, so later property
        // changes on the new model arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 appears in every getter mask in executeBindings, so replacing the model
            // rereads every value.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding object that its variable changed. It is separate from
        // the dirty-bit bookkeeping above.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other local id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.PasswordFieldViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each known field id ORs one bit and returns true, which asks for a rebind; unknown ids
     * return false and change nothing. For example, id 304 sets 0x2, so in executeBindings the
     * masks 0x3fff and 0x2003 match and only getSubtitle is called again and written to
     * subtitleText.
     */
    private boolean onChangeViewModel(PasswordFieldViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 304) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 724) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 523) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 530) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 233) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 529) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 525) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 518) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 526) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 655) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 647) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 754) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a notification that arrives during
        // this pass sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so a setViewModel call on another thread mid-pass
        // cannot mix values from two models.
        com.obratia.bravialounge.viewmodels.PasswordFieldViewModel viewModel = this.viewModel;
        // These defaults (null, false, 0) are what the views receive when no view model is set.
        String viewModelDescriptionText = null;
        boolean viewModelStatusVisible = false;
        boolean viewModelValid = false;
        boolean viewModelShowClear = false;
        boolean viewModelClearEnabled = false;
        String viewModelSubtitle = null;
        String viewModelStatusText = null;
        boolean viewModelEnabled = false;
        String viewModelTitle = null;
        FocusChangeListener viewModelOnFocusChangeListener = null;
        ClickListener viewModelOnClickListener = null;
        int viewModelIconVisibility = 0;
        String viewModelHint = null;
        String viewModelInputValue = null;

        // 0x3fff covers every bit from 0x1 through 0x2000, so this block is skipped only when no
        // flag is set.
        if ((dirtyFlags & 0x3fffL) != 0) {

                if ((dirtyFlags & 0x2021L) != 0) {
                    if (viewModel != null) {
                        viewModelDescriptionText = viewModel.getDescriptionText();
                    }
                }
                // 0x2019 is 0x2000|0x10|0x8|0x1. Both values are read together because
                // applyStatusIcon needs both, so a change to either id 523 (0x8) or id 530 (0x10)
                // refreshes the icon.
                if ((dirtyFlags & 0x2019L) != 0) {
                    if (viewModel != null) {
                        viewModelStatusVisible = viewModel.isStatusVisible();
                        viewModelValid = viewModel.isValid();
                    }
                }
                // The mask joins 0x40 (id 529) and 0x200 (id 526), because applyClearIcon needs
                // both values. applyShowClear below tests only 0x2041, so a lone 0x200 change
                // reapplies the icon and not the show-clear state.
                if ((dirtyFlags & 0x2241L) != 0) {
                    if (viewModel != null) {
                        viewModelShowClear = viewModel.isShowClear();
                        viewModelClearEnabled = viewModel.isClearEnabled();
                    }
                }
                if ((dirtyFlags & 0x2003L) != 0) {
                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                }
                if ((dirtyFlags & 0x3001L) != 0) {
                    if (viewModel != null) {
                        viewModelStatusText = viewModel.getStatusText();
                    }
                }
                if ((dirtyFlags & 0x2801L) != 0) {
                    if (viewModel != null) {
                        viewModelEnabled = viewModel.isEnabled();
                    }
                }
                if ((dirtyFlags & 0x2005L) != 0) {
                    if (viewModel != null) {
                        viewModelTitle = viewModel.getTitle();
                    }
                }
                if ((dirtyFlags & 0x2001L) != 0) {
                    if (viewModel != null) {
                        // Runs only with a non-null model, so setValue always returns the listener
                        // itself here. With a null model both locals stay null, and the views
                        // below get null listeners, which removes the previous ones.
                        viewModelOnFocusChangeListener = ((mFocusChangeListener == null) ? (mFocusChangeListener = new FocusChangeListener()) : mFocusChangeListener).setValue(viewModel);
                        viewModelOnClickListener = ((mClickListener == null) ? (mClickListener = new ClickListener()) : mClickListener).setValue(viewModel);
                    }
                }
                if ((dirtyFlags & 0x2401L) != 0) {
                    if (viewModel != null) {
                        viewModelIconVisibility = viewModel.getIconVisibility();
                    }
                }
                if ((dirtyFlags & 0x2081L) != 0) {
                    if (viewModel != null) {
                        viewModelHint = viewModel.getHint();
                    }
                }
                if ((dirtyFlags & 0x2101L) != 0) {
                    if (viewModel != null) {
                        viewModelInputValue = viewModel.getInputValue();
                    }
                }
        }
        if ((dirtyFlags & 0x2001L) != 0) {
            // The focus listener goes on three views and the click listener on two, and all of
            // them forward to the same model.
            BindingAdapters.applyFocusListener(this.contentLayout, viewModelOnFocusChangeListener);
            this.contentLayout.setOnClickListener(viewModelOnClickListener);
            BindingAdapters.applyFocusListener(this.searchInput, viewModelOnFocusChangeListener);
            BindingAdapters.applyFocusListener(this.arrowIcon, viewModelOnFocusChangeListener);
            this.arrowIcon.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            this.contentLayout.setEnabled(viewModelEnabled);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelStatusText);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            TextViewBindingAdapter.setText((android.widget.EditText) this.descriptionInput, viewModelDescriptionText);
        }
        if ((dirtyFlags & 0x2003L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            BindingAdapters.applyShowClear(this.searchInput, viewModelShowClear);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            this.searchInput.setHint(viewModelHint);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            // The library setText skips text equal to what the view already shows, so writing back
            // a value that just came from the inverse listener does not restart editing.
            TextViewBindingAdapter.setText(this.searchInput, viewModelInputValue);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            // Only 0x2000 gates this, so the watcher is installed on full rebinds only and then
            // stays in place across model swaps, because it reads the model at call time.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x2019L) != 0) {
            // The static adapter lives on ValidatedInputViewModel and takes the visibility flag
            // and the validity flag together.
            ValidatedInputViewModel.applyStatusIcon(this.statusImage, viewModelStatusVisible, viewModelValid);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            TextViewBindingAdapter.setText(this.menuTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            this.arrowIcon.setVisibility(viewModelIconVisibility);
        }
        // When both updates are due, this one runs after setVisibility, so whatever applyClearIcon
        // sets on arrowIcon is applied last.
        if ((dirtyFlags & 0x2241L) != 0) {
            BindingAdapters.applyClearIcon(this.arrowIcon, viewModelShowClear, viewModelClearEnabled);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        /**
         * Set by setValue before the listener is attached to any view.
         */
        private PasswordFieldViewModel value;
        public ClickListener setValue(PasswordFieldViewModel value) {
            this.value = value;
            // A null model yields a null listener, so a caller that passes the result to a view
            // clears the listener instead of installing one with nothing behind it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the model held at the last bind.
            this.value.onClick(arg0);
        }
    }
    /**
     * Forwards focus changes to the model, following the same setValue contract as ClickListener.
     */
    public static class FocusChangeListener implements android.view.View.OnFocusChangeListener{
        private PasswordFieldViewModel value;
        public FocusChangeListener setValue(PasswordFieldViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) {
            this.value.onFocusChange(arg0, arg1);
        }
    }
}
