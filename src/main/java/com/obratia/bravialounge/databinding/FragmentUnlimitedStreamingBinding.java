/*
 * Abstract binding for a layout with an included details layout, a vertical grid, a progress bar,
 * a background image and a recycler view, each exposed as a final field. It stores a details view
 * model and a screen view model whose setters subclasses implement, and the getters return
 * whatever was last set. Every static inflate and bind factory ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.fragment_unlimited_streaming, using DataBindingUtil's
 * default component unless one is passed.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public abstract class FragmentUnlimitedStreamingBinding extends ViewDataBinding {
    @NonNull
    public final com.obratia.bravialounge.databinding.TopDetailsLayoutBinding unlimitedStreamingDetails;
    @NonNull
    public final androidx.leanback.widget.VerticalGridView unlimitedStreamingGridView;
    @NonNull
    public final android.widget.ProgressBar unlimitedStreamingLoading;
    @NonNull
    public final android.widget.ImageView unlimitedStreamingPortraitBackground;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView unlimitedStreamingRecyclerView;
    /**
     * Both view model fields are assigned only by subclass setters and stay null until set.
     */
    @Bindable
    protected com.obratia.bravialounge.viewmodels.TopDetailsViewModel mTopDetailsViewModel;
    @Bindable
    protected com.obratia.bravialounge.viewmodels.UnlimitedStreamingFragmentViewModel mViewModel;

    protected FragmentUnlimitedStreamingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.obratia.bravialounge.databinding.TopDetailsLayoutBinding unlimitedStreamingDetails
        , androidx.leanback.widget.VerticalGridView unlimitedStreamingGridView
        , android.widget.ProgressBar unlimitedStreamingLoading
        , android.widget.ImageView unlimitedStreamingPortraitBackground
        , androidx.recyclerview.widget.RecyclerView unlimitedStreamingRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.unlimitedStreamingDetails = unlimitedStreamingDetails;
        // Links the included details binding to this binding as its container, right after storing
        // it.
        setContainedBinding(this.unlimitedStreamingDetails);
        this.unlimitedStreamingGridView = unlimitedStreamingGridView;
        this.unlimitedStreamingLoading = unlimitedStreamingLoading;
        this.unlimitedStreamingPortraitBackground = unlimitedStreamingPortraitBackground;
        this.unlimitedStreamingRecyclerView = unlimitedStreamingRecyclerView;
    }
    /**
     * Abstract; storing, observing and binding the model is left to the subclass.
     */
    public abstract void setTopDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel topDetailsViewModel);
    public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.UnlimitedStreamingFragmentViewModel viewModel);
    @Nullable
    public com.obratia.bravialounge.viewmodels.TopDetailsViewModel getTopDetailsViewModel() {
        return mTopDetailsViewModel;
    }
    @Nullable
    public com.obratia.bravialounge.viewmodels.UnlimitedStreamingFragmentViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentUnlimitedStreamingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component; attachToRoot decides whether the inflated
        // view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUnlimitedStreamingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentUnlimitedStreamingBinding)inflateInternal(inflater, R.layout.fragment_unlimited_streaming, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUnlimitedStreamingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUnlimitedStreamingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and false, so the returned root view is not attached.
        return (FragmentUnlimitedStreamingBinding)inflateInternal(inflater, R.layout.fragment_unlimited_streaming, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentUnlimitedStreamingBinding bind(@NonNull View view) {
        // Wraps an already inflated view of this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUnlimitedStreamingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the framework which binding to build; the result is cast to this
        // type.
        return (FragmentUnlimitedStreamingBinding)bind(bindingComponent, view, R.layout.fragment_unlimited_streaming);
    }
}
