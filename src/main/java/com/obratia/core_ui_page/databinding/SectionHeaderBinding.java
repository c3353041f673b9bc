/*
 * Declares the binding type for the section_header layout. It holds the header's LinearLayout and
 * a bindable PlaylistItemsViewModel, which subclasses supply through setViewModel. Each static
 * factory uses the default binding component or the given one. It goes either through bind on an
 * existing view or through inflateInternal with R.layout.section_header, and casts the result to
 * this type.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel;

public abstract class SectionHeaderBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout headerLayout;

    @Bindable
    protected PlaylistItemsViewModel viewModel;

    protected SectionHeaderBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout headerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
    }

    /**
     * The view must come from the section_header layout for the cast in bindViewWithComponent to
     * hold.
     */
    public static SectionHeaderBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SectionHeaderBinding bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        return (SectionHeaderBinding) bind(bindingComponent, view, R.layout.section_header);
    }

    @NonNull
    public static SectionHeaderBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SectionHeaderBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SectionHeaderBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (SectionHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.section_header,
                parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static SectionHeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the inflated root gets no layout params from a parent;
        // inflateViewWithParent is the form that supplies one.
        return (SectionHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.section_header,
                null, false, component);
    }

    public abstract void setViewModel(@Nullable PlaylistItemsViewModel viewModel);

    @Nullable
    public PlaylistItemsViewModel getViewModel() {
        return this.viewModel;
    }
}
