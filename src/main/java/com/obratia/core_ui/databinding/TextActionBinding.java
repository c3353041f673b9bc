/*
 * Binds a screen layout to one status view model: the layout has a container, two text views and a
 * fragment host, and the model's three LiveData values drive the texts and a visibility. Setting
 * the model, or any change in one of its LiveData values, marks a bit in mDirtyFlags.
 * executeBindings then reads the current LiveData values, re-registers observers on them, and
 * writes only the views whose bits are set. The click listeners are attached in a full pass and
 * forward container and title clicks to the model through onViewClick.
 */
package com.obratia.core_ui.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obratia.core_ui.BR;
import com.obratia.core_ui.R;
import com.obratia.core_ui.generated.callback.ViewClickListener;
import com.obratia.core_ui.viewmodels.StatusViewModel;

public class TextActionBinding extends FragmentScreenBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. sViewsWithIds gives the two id-only views slots 3 and 4,
        // after the root and the two tagged text views in slots 0 to 2.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.fragmentContainer, 4);
    }
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * Bits: 0x1 text LiveData, 0x2 enabled LiveData, 0x4 view model, 0x8 title LiveData, 0x10 full
     * invalidation. Starting at -1 makes the first pass bind everything, including the click
     * listeners.
     */
    private long mDirtyFlags = -1L;

    /**
     * Creates the binding for the given root view.
     *
     * @param bindingComponent The binding component for handling {@code @BindingAdapter},
     *          {@code @InverseBindingAdapter}, and {@code @BindingConversion}s.
     * @param root The view hierarchy root for this binding.
     */
    public TextActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots come back: 0 root, 1 and 2 text views, 3 content layout, 4 fragment
        // container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TextActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the four observable slots handled in onFieldChange, 0 to 3.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]
            , (FragmentContainerView) bindings[4], (ConstraintLayout) bindings[3]
            );
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // The listeners hold fixed source ids and read this.viewModel at click time. They are attached
        // once and stay valid across view model changes.
        mCallback1 = new ViewClickListener(this, 1);
        mCallback2 = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10; every mask in executeBindings includes it, and it is the only
                // bit that re-attaches the click listeners.
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings here, so only this binding's own bits count.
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
        // A non-StatusViewModel value throws ClassCastException at the cast; other ids return
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((StatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StatusViewModel ViewModel) {
        // Slot 2 links the model's own notifications to onChangeViewModel; its LiveData members
        // take slots 0, 1 and 3 in executeBindings.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 3 are the LiveData registered in executeBindings and slot 2 is the model;
        // an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTextLiveData((MutableLiveData<SpannableString>) object, fieldId);
            case 1 :
                return onChangeEnabledLiveData((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((StatusViewModel) object, fieldId);
            case 3 :
                return onChangeTitleLiveData((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextLiveData(MutableLiveData<SpannableString> TextLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledLiveData(MutableLiveData<Boolean> EnabledLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(StatusViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLiveData(MutableLiveData<String> TitleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a LiveData update arriving during the pass
        // schedules another one instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitleLiveDataGetValue = null;
        StatusViewModel viewModel = this.viewModel;
        SpannableString viewModelTextLiveDataGetValue = null;
        int viewModelEnabledLiveDataGetValueViewVISIBLEViewGONE = 0;

        // 0x1f covers all five state bits; the branch bits 0x20 and 0x40 are only set inside this
        // block.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Runs for a text change, a new model or a full invalidation; with a null model the
            // value stays null and titleText gets null text.
            if ((dirtyFlags & 0x15L) != 0) {
                LiveData<SpannableString> viewModelTextLiveData = null;
                if (viewModel != null) {
                    // read viewModel.textLiveData
                    viewModelTextLiveData = viewModel.getStyledText();
                }
                // Registration runs even with null, so slot 0 always tracks the current model's
                // LiveData and a replaced model's LiveData stops driving this view.
                updateLiveDataRegistration(0, viewModelTextLiveData);
                if (viewModelTextLiveData != null) {
                    // read viewModel.textLiveData.getValue()
                    viewModelTextLiveDataGetValue = viewModelTextLiveData.getValue();
                }
            }

            if ((dirtyFlags & 0x16L) != 0) {
                LiveData<Boolean> viewModelEnabledLiveData = null;
                if (viewModel != null) {
                    // read viewModel.enabledLiveData
                    viewModelEnabledLiveData = viewModel.getStyledTextVisible();
                }
                // Slot 1 tracks the visibility LiveData the same way as slot 0 does for the text.
                updateLiveDataRegistration(1, viewModelEnabledLiveData);

                    // read viewModel.enabledLiveData.getValue()
                    boolean viewModelEnabledLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelEnabledLiveData != null ? viewModelEnabledLiveData.getValue() : null);
                    // safeUnbox turns a missing LiveData or a null value into false. Example: a
                    // null value yields false, sets 0x20, and titleText becomes GONE below.
                    if(viewModelEnabledLiveDataGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                viewModelEnabledLiveDataGetValueViewVISIBLEViewGONE = ((viewModelEnabledLiveDataGetValue) ? (View.VISIBLE) : (View.GONE));
            }

            // Runs for a title change (0x8), a new model (0x4) or a full invalidation (0x10), as
            // 0x1c = 0x4 | 0x8 | 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<String> viewModelTitleLiveData = null;
                if (viewModel != null) {
                    // read viewModel.titleLiveData
                    viewModelTitleLiveData = viewModel.getMainText();
                }
                updateLiveDataRegistration(3, viewModelTitleLiveData);
                if (viewModelTitleLiveData != null) {
                    // read viewModel.titleLiveData.getValue()
                    viewModelTitleLiveDataGetValue = viewModelTitleLiveData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTextLiveDataGetValue);
        }
        // Bit 0x10 comes only from invalidateAll and the initial -1, so the listeners are attached
        // on full passes and not on each model change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.container.setOnClickListener(mCallback1);
            this.titleText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.titleText.setVisibility(viewModelEnabledLiveDataGetValueViewVISIBLEViewGONE);
        }
        // Receives null when the model or its title LiveData is null.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTitleLiveDataGetValue);
        }
    }

    // sourceId 1 is the container click, 2 the title text click
    @Override
    public final void onViewClick(int sourceId, View view) {
        // Ids other than 1 and 2 do nothing, and a null model turns either click into a no-op.
        if (sourceId != 1) {
            if (sourceId == 2) {
                StatusViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCancelClick();
                }
            }
        } else {
            // The model is read at click time, so a click after setViewModel(null) is dropped.
            StatusViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onDismissClick();
            }
        }
    }
}
