/*
 * Concrete binding for playlist_container. The constructor maps the root ConstraintLayout and the
 * LinearLayout found by id, ties the binding to the root and marks it for a full rebind. Pending
 * work is tracked in dirty bits, guarded by synchronizing on this. executeBindings clears those
 * bits without writing to any view.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel;

public class PlaylistContainerBindingImpl extends PlaylistContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0: view model changed, bit 1: full rebind requested.
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout containerLayout;

    static {
        // Puts the view with id playlist_container at index 1 of the bindings array; index 0 is
        // the root.
        sViewsWithIds.put(R.id.playlist_container, 1);
    }

    public PlaylistContainerBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // mapBindings walks the inflated tree and fills a two-slot array from sViewsWithIds;
        // sIncludes is null, so no included layouts are mapped.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    private PlaylistContainerBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1, (LinearLayout) bindings[1]);
        containerLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag attaches this binding to the root
        // view. invalidateAll then sets bit 1, so the first pass is a full one.
        this.containerLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    private boolean onViewModelChanged(PlaylistItemsViewModel viewModel, int fieldId) {
        // Only a change reported for all properties sets bit 0; a change to a single named
        // property returns false and schedules nothing.
        if (fieldId == PageResourceIds.allProperties) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void setPlaylistViewModel(@Nullable PlaylistItemsViewModel viewModel) {
        // Only stores the reference: no dirty bit is set, no registration is made and no rebind is
        // requested.
        this.playlistViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        // The first argument is the registration slot. Slot 0 goes to onViewModelChanged, and any
        // other slot returns false.
        if (fieldId == 0) {
            return this.onViewModelChanged((PlaylistItemsViewModel) object, localFieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        // Returns true only for PageResourceIds.viewModel. The value is cast, so any other object
        // type throws ClassCastException.
        if (PageResourceIds.viewModel == variableId) {
            this.setPlaylistViewModel((PlaylistItemsViewModel) value);
        } else {
            handled = false;
        }
        return handled;
    }
}
