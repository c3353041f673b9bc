/*
 * Gives typed access to the five views of the list layout: a background image, an outer relative
 * layout, a constraint layout, a recycler view and an empty-state text. It also holds a bindable
 * checkable-item view model. The static inflate and bind overloads all resolve through the library
 * with R.layout.list and cast the result, so the concrete subclass for that layout builds the
 * instance. That subclass also implements setViewModel, while getViewModel only returns the stored
 * field.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.CheckableItemViewModel;

public abstract class ListBinding2 extends ViewDataBinding {

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView backgroundImage;

    /**
     * Null until the subclass's setViewModel stores a model; getViewModel reads it back unchanged.
     */
    @Bindable
    protected CheckableItemViewModel viewModel;

    /**
     * The parameters are named by widget type only and are assigned by position. The image becomes
     * backgroundImage, the relative layout containerLayout, the recycler view itemList, the
     * constraint layout contentLayout and the text emptyText, so subclasses must pass them in that
     * order.
     */
    protected ListBinding2(Object bindingComponent, View root, int localFieldCount,
        ImageView imageView,
        RelativeLayout relativeLayout,
        RecyclerView recyclerView,
        ConstraintLayout constraintLayout,
        TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = imageView;
        this.containerLayout = relativeLayout;
        this.itemList = recyclerView;
        this.contentLayout = constraintLayout;
        this.emptyText = textView;
    }

    @NonNull
    public static ListBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component held by DataBindingUtil, so callers need not supply one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable Object dataBindingComponent) {
        // A null parent with attach set to false gives a detached root view whose XML layout
        // params are not applied.
        return ((ListBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.list, null, false, dataBindingComponent));
    }

    @NonNull
    public static ListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object dataBindingComponent) {
        return ((ListBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.list, root, attachToRoot, dataBindingComponent));
    }

    public static ListBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListBinding2 bind(@NonNull View view,
        @Nullable Object dataBindingComponent) {
        // Wraps an inflated list view. The layout id picks the registered binding class, and the
        // cast assumes that class extends ListBinding2.
        return (ListBinding2)bind(dataBindingComponent, view, R.layout.list);
    }

    public abstract void setViewModel(@Nullable CheckableItemViewModel viewModel);
    @Nullable
    public CheckableItemViewModel getViewModel() {
        return viewModel;
    }
}
