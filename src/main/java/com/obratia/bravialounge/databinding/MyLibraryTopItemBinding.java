/*
 * Declares the typed view handles and the PageItemViewModel slot for the my_library_top_item
 * layout, along with static factories that inflate that layout or bind to an existing view from
 * it. The factories pass the layout id to ViewDataBinding, which builds the concrete subclass; the
 * shorter overloads fill in DataBindingUtil's default component. A subclass passes in the three
 * final views and implements setViewModel.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.PageItemViewModel;

public abstract class MyLibraryTopItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView myLibraryEmptyLibraryDescription;
    @NonNull
    public final TextView myLibraryTitle;
    /**
     * The underline is typed as a plain View, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View myLibraryUnderline;
    @Bindable
    protected PageItemViewModel mViewModel;

    /**
     * The subclass passes the views in this order whatever their positions in its bindings array;
     * _localFieldCount sizes the observed-field table.
     */
    protected MyLibraryTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView myLibraryEmptyLibraryDescription
        , TextView myLibraryTitle
        , View myLibraryUnderline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myLibraryEmptyLibraryDescription = myLibraryEmptyLibraryDescription;
        this.myLibraryTitle = myLibraryTitle;
        this.myLibraryUnderline = myLibraryUnderline;
    }
    public abstract void setViewModel(@Nullable PageItemViewModel viewModel);
    @Nullable
    public PageItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static MyLibraryTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MyLibraryTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only provides layout parameters and the view stays
        // detached.
        return ViewDataBinding.<MyLibraryTopItemBinding>inflateInternal(inflater, R.layout.my_library_top_item, root, attachToRoot, component);
    }
    @NonNull
    public static MyLibraryTopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MyLibraryTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view gets no parent layout parameters.
        return ViewDataBinding.<MyLibraryTopItemBinding>inflateInternal(inflater, R.layout.my_library_top_item, null, false, component);
    }
    @NonNull
    public static MyLibraryTopItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MyLibraryTopItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from my_library_top_item for the layout id to map to
        // this binding.
        return (MyLibraryTopItemBinding)bind(component, view, R.layout.my_library_top_item);
    }
}
