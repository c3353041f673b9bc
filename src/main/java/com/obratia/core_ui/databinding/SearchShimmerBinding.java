/*
 * Gives typed access to the search_shimmer layout: a container, two icons, a search EditText, a
 * hint TextView, an AppCompatTextView title, a content layout and a ShimmerView, plus one
 * ToolbarViewModel variable. Every static bind and inflate overload ends in ViewDataBinding.bind
 * or inflateInternal with the search_shimmer layout id, filling in the default component when none
 * is passed, and casts the result to this type. getViewModel only returns the protected field, so
 * a subclass's setViewModel must store into it for reads to see the value.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.viewmodels.ToolbarViewModel;
import com.obratia.core_ui.views.ShimmerView;

public abstract class SearchShimmerBinding extends ViewDataBinding {

    /**
     * Protected so the concrete subclass can store the variable; getViewModel returns it as is.
     */
    @Bindable
    protected ToolbarViewModel viewModel;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ImageView iconStart;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView iconEnd;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ShimmerView loadingShimmer;

    /**
     * The eight views arrive already resolved from the layout; the constructor only stores them,
     * so each final field is fixed for the life of the binding.
     */
    protected SearchShimmerBinding(Object _bindingComponent,
                                   View _root,
                                   int _localFieldCount,
                                   ConstraintLayout container_layout,
                                   ImageView icon_start,
                                   EditText search_input,
                                   ImageView icon_end,
                                   TextView hint_text,
                                   AppCompatTextView title_text,
                                   ConstraintLayout content_layout,
                                   ShimmerView loading_shimmer) {
        // _localFieldCount is the number of observable slots the subclass may register; it goes to
        // ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = container_layout;
        this.iconStart = icon_start;
        this.searchInput = search_input;
        this.iconEnd = icon_end;
        this.hintText = hint_text;
        this.titleText = title_text;
        this.contentLayout = content_layout;
        this.loadingShimmer = loading_shimmer;
    }

    public static SearchShimmerBinding bind(@NonNull View view) {
        // Uses the default component set on DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchShimmerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from search_shimmer.
        return (SearchShimmerBinding) ViewDataBinding.bind(component, view, com.obratia.core_ui.R.layout.search_shimmer);
    }

    @NonNull
    public static SearchShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout parameters declared on the layout's root view are not
        // applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchShimmerBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchShimmerBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot,
                                               @Nullable Object component) {
        return (SearchShimmerBinding) ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui.R.layout.search_shimmer, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SearchShimmerBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        // Inflates without a parent and without attaching, which is the same as the three-argument
        // form with a null root and false.
        return (SearchShimmerBinding) ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui.R.layout.search_shimmer, null, false, component);
    }

    @Nullable
    public ToolbarViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implementations receive null as well as a view model, so binding must cope with a missing
     * ToolbarViewModel.
     */
    public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);
}
