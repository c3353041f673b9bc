/*
 * Keeps the five text views of top_details_layout in step with an observable TopDetailsViewModel.
 * setViewModel registers the model in observable slot 0, stores it, raises dirty bit 0x1 and
 * schedules a rebind. A property change that the model reports reaches onFieldChange with slot 0
 * and raises the same bit. executeBindings then takes and clears the flags under the lock and,
 * when 0x1 is set, rewrites every text from the current model.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;

/**
 * Binds a TopDetailsViewModel to top_details_layout: title, info line, genres, description and
 * cast. Any change of the view model refreshes all five texts.
 */
public class TopDetailsLayoutBindingImpl extends TopDetailsLayoutBinding {

    private long mDirtyFlags = 0xffffffffffffffffL;

    public TopDetailsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects six views: index 0 is the root, and 1 to 5 are the text views in
        // the order the superclass constructor takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private TopDetailsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        this.topDetailsTitle.setTag(null);
        this.topDetailsInfo.setTag(null);
        this.topDetailsGenres.setTag(null);
        this.topDetailsDescription.setTag(null);
        this.topDetailsCast.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((TopDetailsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TopDetailsViewModel ViewModel) {
        // Registering first drops any previous model from slot 0, so its later changes no longer
        // mark this binding dirty; passing null only removes the listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so any change the view model reports, whatever its
        // fieldId, leads to a full rebind; returning true signals that a rebind is needed.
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
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing in one synchronized block means that a change raised during the
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) == 0) {
            return;
        }
        TopDetailsViewModel viewModel = mViewModel;
        // With a null model each text is set to null, which clears all five views rather than
        // keeping old details.
        TextViewBindingAdapter.setText(this.topDetailsTitle, viewModel != null ? viewModel.getTitle() : null);
        TextViewBindingAdapter.setText(this.topDetailsInfo, viewModel != null ? viewModel.getInfo() : null);
        TextViewBindingAdapter.setText(this.topDetailsGenres, viewModel != null ? viewModel.getGenres() : null);
        TextViewBindingAdapter.setText(this.topDetailsDescription, viewModel != null ? viewModel.getDescription() : null);
        TextViewBindingAdapter.setText(this.topDetailsCast, viewModel != null ? viewModel.getCast() : null);
    }
}
