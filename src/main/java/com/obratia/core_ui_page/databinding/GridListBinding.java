/*
 * Declares the shared view fields and view model for the page_item_tabbed layout, along with the
 * static entry points that inflate or bind it. Each inflate or bind overload without a component
 * argument fetches DataBindingUtil's default component and calls the overload that takes one. That
 * overload passes R.layout.page_item_tabbed to ViewDataBinding and casts the result. The concrete
 * subclass chosen for the layout supplies the views through the constructor.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui_page.R;

/**
 * Abstract binding for the page_item_tabbed layout. Subclasses pass null for any view their layout
 * variant lacks; ConstraintGridBinding passes null for spinner and recyclerView. This is why every
 * view field is nullable.
 */
public abstract class GridListBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TabbedCarouselPageItemViewModel viewModel;

    @Nullable
    public final androidx.leanback.widget.HorizontalGridView horizontalList;

    @Nullable
    public final android.widget.Spinner spinner;

    @Nullable
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @Nullable
    public final androidx.leanback.widget.VerticalGridView verticalList;

    /**
     * _localFieldCount is the number of observable slots the subclass uses and is passed straight
     * to ViewDataBinding. The four views are stored exactly as given, nulls included.
     */
    protected GridListBinding(
            Object _bindingComponent
            , View _root, int _localFieldCount, HorizontalGridView horizontalList, Spinner spinner, RecyclerView recyclerView, VerticalGridView verticalList
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.horizontalList = horizontalList;
        this.spinner = spinner;
        this.recyclerView = recyclerView;
        this.verticalList = verticalList;
    }

    /**
     * Each subclass decides whether setting the view model also registers an observer and requests
     * a rebind.
     */
    public abstract void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TabbedCarouselPageItemViewModel viewModel);

    @Nullable
    public com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TabbedCarouselPageItemViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static GridListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GridListBinding inflateWithParent(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup parent
            , boolean attachToParent
    ) {
        // Despite its distinct name, this forwards to the four-argument inflate with the default
        // component.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GridListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup parent
            , boolean attachToParent, @Nullable Object bindingComponent
    ) {
        // parent supplies layout params, and it receives the inflated view only when
        // attachToParent is true.
        return (GridListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.page_item_tabbed, parent, attachToParent, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static GridListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent
    ) {
        // Inflates standalone, with a null parent and attachToParent false.
        return (GridListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.page_item_tabbed, null, false, bindingComponent);
    }

    public static GridListBinding bind(@NonNull android.view.View view
    ) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GridListBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent
    ) {
        // Binds a view already inflated from page_item_tabbed instead of inflating a new one.
        return (GridListBinding) bind(bindingComponent, view, R.layout.page_item_tabbed);
    }
}
