/*
 * Declares the binding for page_layout. It holds public references to the header, footer,
 * background image, empty and error views, loading bar, vertical grid and page recycler, along
 * with a nested PageItemHeaderBinding and two bindable view models, a PageViewModel3 and a
 * DetailsViewModel. Subclasses supply the two setters. Callers obtain an instance through the
 * inflate or bind factories, which all resolve to page_layout and fall back to DataBindingUtil's
 * default component.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

public abstract class PageBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundImage;
    /**
     * Fields marked Nullable may be absent from the inflated view, so callers must check them
     * before use.
     */
    @Nullable
    public final com.obratia.core_ui_page.databinding.PageItemHeaderBinding itemBinding;
    @Nullable
    public final View footerLayout;
    @Nullable
    public final View headerLayout;
    @NonNull
    public final ProgressBar loadingBar;
    @Nullable
    public final androidx.leanback.widget.VerticalGridView verticalGrid;
    @Nullable
    public final com.obratia.core_ui_page.views.PageRecyclerView pageRecycler;
    @NonNull
    public final View errorView;
    @Nullable
    public final View emptyView;
    /**
     * Bindable fields are written only by subclass setters. The getters below return whatever was
     * last stored, which is null before any set.
     */
    @Bindable
    protected com.obratia.core_ui_page.viewmodels.PageViewModel3 pageViewModel;
    @Bindable
    protected com.obratia.core_ui_page.viewmodels.DetailsViewModel gridViewModel;

    protected PageBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , View headerLayout
            , View footerLayout, ImageView backgroundImage, View emptyView, View errorView
            , com.obratia.core_ui_page.databinding.PageItemHeaderBinding itemBinding
            , VerticalGridView verticalGrid, ProgressBar loadingBar
            , com.obratia.core_ui_page.views.PageRecyclerView pageRecycler) {
        // The base constructor must run before any view field is assigned. The local field count
        // is the number of observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.backgroundImage = backgroundImage;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.itemBinding = itemBinding;
        this.verticalGrid = verticalGrid;
        this.loadingBar = loadingBar;
        this.pageRecycler = pageRecycler;
    }

    @Nullable
    public com.obratia.core_ui_page.viewmodels.DetailsViewModel getGridViewModel() {
        return gridViewModel;
    }

    public abstract void setGridViewModel(@Nullable com.obratia.core_ui_page.viewmodels.DetailsViewModel viewModel);

    @Nullable
    public com.obratia.core_ui_page.viewmodels.PageViewModel3 getPageViewModel() {
        return pageViewModel;
    }

    public abstract void setPageViewModel(@Nullable com.obratia.core_ui_page.viewmodels.PageViewModel3 viewModel);

    @NonNull
    public static PageBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and attachToRoot false, so the caller must add the
        // returned root to a container itself.
        return inflateDetachedWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The attaching overloads end here, with the page_layout id and the given component passed
        // through unchanged.
        return ViewDataBinding.<PageBinding2>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.page_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PageBinding2 inflateDetachedWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PageBinding2) ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_page.R.layout.page_layout, null, false, component);
    }

    public static PageBinding2 bind(@NonNull View view) {
        // Binds a view already inflated from page_layout. The result is cast to this type, so the
        // view must come from that layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PageBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (PageBinding2) bind(component, view, com.obratia.core_ui_page.R.layout.page_layout);
    }
}
