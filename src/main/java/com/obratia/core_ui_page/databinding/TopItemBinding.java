/*
 * Binds a LinkPageItem to the title view of the top_item layout and follows the item's changes.
 * setVariable accepts only PageResourceIds.viewModelId, registers the item as observed field 0 and
 * marks it dirty. Any change the item reports goes through onFieldChange, which sets the dirty bit
 * again and returns true. The rebind that follows runs executeBindings, which writes the display
 * title.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.LinkPageItem;

/**
 * Binding for the page's header row (top_item), which LinkPageItem.LinkViewHolder binds under
 * viewModelId: the title shows the item's display title.
 */
public class TopItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @Nullable
    private LinkPageItem mViewModel;

    private long mDirtyFlags = -1L;

    public TopItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TopItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the observed LinkPageItem, registered at index 0 in setVariable.
        super(bindingComponent, root, 1);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (PageResourceIds.viewModelId != variableId) {
            return false;
        }
        // Registering before storing moves the observer to the new item, so changes to the old
        // item no longer reach onFieldChange; a null item just drops the registration.
        updateRegistration(0, (LinkPageItem) variable);
        this.mViewModel = (LinkPageItem) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(PageResourceIds.viewModelId);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of the item rebinds its title.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The title is rewritten on every rebind, whatever the flags held; a null model sets null
        // text, which the TextView shows as empty.
        TextViewBindingAdapter.setText(titleText, mViewModel == null ? null : mViewModel.getDisplayTitle());
    }
}
