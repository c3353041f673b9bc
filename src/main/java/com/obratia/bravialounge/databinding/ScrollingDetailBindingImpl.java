/*
 * Fills the scrolling detail popup from an ExpandableTextViewModel, using one dirty boolean
 * instead of per-property bits. setViewModel, invalidateAll and every observed change mark the
 * binding dirty. executeBindings then rewrites every text, the subtitle visibility and the
 * focusability of two views. A null model leaves the views untouched.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.ExpandableTextViewModel;

/**
 * Binds PopupActivity's ExpandableTextViewModel to scrolling_detail: the title, the subtitle, the
 * description in its scroll view, the checkbox text (summary) and the two buttons (upper label on
 * popup_negative, label on popup_negative_second; the maintenance button lLayoutMaintenanceButton around
 * popup_negative). Views the layout does not hold stay null.
 */
public class ScrollingDetailBindingImpl extends ScrollingDetailBinding {

    /**
     * Maps view ids to slots in the bindings array. Slots 0, 3 and 4 are left for the tagged
     * views, which are the root FrameLayout and two TextViews that the constructor passes on.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.popup_scrollView, 1);
        sViewsWithIds.put(R.id.popup_description, 2);
        sViewsWithIds.put(R.id.popup_negative, 5);
        sViewsWithIds.put(R.id.popup_negative_second, 6);
        sViewsWithIds.put(R.id.freeViaGate_check, 7);
        sViewsWithIds.put(R.id.lLayoutMaintenanceButton, 8);
    }

    /**
     * True from construction, so hasPendingBindings reports work before the first executeBindings.
     */
    private boolean mDirty = true;

    public ScrollingDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, because the highest index used is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ScrollingDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, used for the view model; the null arguments are views of
        // ScrollingDetailBinding that this layout does not hold.
        super(bindingComponent, root, 1, null, (androidx.core.widget.NestedScrollView) bindings[1],
                (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], null,
                (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], null, (android.widget.LinearLayout) bindings[8], null, null,
                null, null, null, null, (android.widget.TextView) bindings[2], null, null, null, null, null, null,
                (android.widget.TextView) bindings[7], null, null, (android.widget.FrameLayout) bindings[0]);
        titleText.setTag(null);
        subtitleText.setTag(null);
        frameContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((ExpandableTextViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable ExpandableTextViewModel viewModel) {
        // Slot 0 is the only observer slot, so registering the new model here drops the old
        // model's observation, and onFieldChange need not check localFieldId.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
        invalidateAll();
    }

    /** Any change of the model's properties rewrites the texts. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        // Returning true makes the base class request a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the model is read, so a change reported during this pass sets the
            // flag again and is bound in a later pass.
            mDirty = false;
        }
        ExpandableTextViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        TextViewBindingAdapter.setText(titleText, viewModel.getTitle());
        TextViewBindingAdapter.setText(subtitleText, viewModel.getSubtitle());
        // The model's value goes straight to setVisibility, so it has to be a View visibility
        // constant.
        subtitleText.setVisibility(viewModel.getTruncatedVisibility());
        TextViewBindingAdapter.setText(descriptionText, viewModel.getDescription());
        TextViewBindingAdapter.setText(noteText, viewModel.getSummary());
        TextViewBindingAdapter.setText(captionText, viewModel.getUpperLabel());
        TextViewBindingAdapter.setText(labelText, viewModel.getDisplayLabel());
        // The maintenance popup (the one with a key sequence) takes its OK on lLayoutMaintenanceButton,
        // which MaintenanceHelper wires; every other popup on popup_negative inside it.
        progressRow.setFocusable(viewModel.hasKeySequence());
        // Gets the opposite of progressRow's focusability, from a second hasKeySequence call.
        captionText.setFocusable(!viewModel.hasKeySequence());
    }
}
