/*
 * Binds settings_new_legal_options to a SettingsFragmentViewModel. Construction maps the views of
 * slots 0 to 11 into mBound and the RecyclerView into the base field. setViewModel registers the
 * model as observed field 0 and requests a rebind. executeBindings then copies the model's
 * visibilities, texts and click listener into the views. Changes reported by the model arrive in
 * onFieldChange and set the viewModel bit, so the next pass rereads every getter. A null model
 * leaves the views as they were last bound.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SettingsFragmentViewModel;

/**
 * Binding for layout/settings_new_legal_options: the legal entries' panels (the legal documents, each opening on a
 * click, the data options and the do-not-sell contacts), each shown while its entry is the open one. Any change of
 * the view model rebinds the whole panel.
 */
public class SettingsNewLegalOptionsBindingImpl extends SettingsNewLegalOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is found by id and placed in slot 12, after the tagged views in slots 0
        // to 11.
        sViewsWithIds.put(R.id.settings_optional_data_recycler_view, 12);
    }

    /** The bound views, by their tag's number (binding_1 … binding_11). */
    private final View[] mBound = new View[12];

    // 0x1: viewModel, 0x2: invalidate all
    private long mDirtyFlags = -1L;

    public SettingsNewLegalOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the twelve mBound views plus the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SettingsNewLegalOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: id 0 holds the registered view model, the id that onFieldChange checks.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            );
        // Slots 0 to 11 must all be present in the mapped layout; a null slot throws
        // NullPointerException at the setTag call.
        for (int i = 0; i < mBound.length; i++) {
            mBound[i] = (View) bindings[i];
            mBound[i].setTag(null);
        }
        setRootTag(root);
        // Queues the first full rebind; executeBindings still writes nothing until a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SettingsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsFragmentViewModel ViewModel) {
        // Moves observation at field id 0 to the new model, so its later property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 is ever registered. Returning true tells ViewDataBinding a rebind is needed;
        // any other id returns false.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the reads, so a change reported during the writes below
            // sets them again and leads to another pass.
            mDirtyFlags = 0;
        }
        SettingsFragmentViewModel viewModel = mViewModel;
        // With no model nothing is written, not even visibility, so the views keep their previous
        // state.
        if (viewModel == null) {
            return;
        }
        // Slot 1 takes the documents panel's visibility. Slots 2 to 5 each get a text, and slot 5
        // also gets its own visibility from the model.
        mBound[1].setVisibility(viewModel.getLegalDocumentsLayoutVisibility());
        text(2, viewModel.getSubOptionTermsText());
        text(3, viewModel.getSubOptionTermsOfUseText());
        text(4, viewModel.getSubOptionPrivacyText());
        text(5, viewModel.getSubOptionPromoTermsText());
        mBound[5].setVisibility(viewModel.getNestedPromoTermsLayoutVisibility());
        // One listener, the model itself, serves slots 2 to 5 and slot 9, so the clicked View it
        // receives is what tells the entries apart.
        for (int i = 2; i <= 5; i++) {
            mBound[i].setOnClickListener(viewModel);
        }
        // Slots 6 and 7 take the optional-data and do-not-sell visibilities. Slots 8 to 11 get the
        // do-not-sell intro and contact texts, and only slot 9 gets a click listener.
        mBound[6].setVisibility(viewModel.getOptionalDataLayoutVisibility());
        mBound[7].setVisibility(viewModel.getDoNotSellDataLayoutVisibility());
        text(8, viewModel.getDoNotSellDataUrlIntro());
        text(9, viewModel.getDoNotSellDataUrlText());
        mBound[9].setOnClickListener(viewModel);
        text(10, viewModel.getDoNotSellDataPhoneIntro());
        text(11, viewModel.getDoNotSellDataPhoneText());
    }

    private void text(int tag, CharSequence text) {
        // Casts without checking, so the slot must hold a TextView; for example, text(2, …) writes
        // the terms text into slot 2.
        TextViewBindingAdapter.setText((TextView) mBound[tag], text);
    }
}
