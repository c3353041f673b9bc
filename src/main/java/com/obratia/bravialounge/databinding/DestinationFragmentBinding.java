/*
 * Declares the binding type for the destination_fragment layout. It holds the included top details
 * binding, the grid or recycler view, the loading ProgressBar, and two bindable view models whose
 * setters the subclasses implement. The static inflate and bind methods resolve the concrete
 * subclass through the data binding library using R.layout.destination_fragment, falling back to
 * the default component when none is given.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.DestinationFragmentViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;

public abstract class DestinationFragmentBinding extends ViewDataBinding {
    @Bindable
    protected DestinationFragmentViewModel mViewModel;
    @Bindable
    protected TopDetailsViewModel mTopDetailsViewModel;

    /**
     * Receives views the subclass has already located. DestinationFragmentBindingImpl passes null
     * for the grid view, and the television variant passes null for the recycler view.
     */
    protected DestinationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,TopDetailsLayoutBinding DestinationDetails,VerticalGridView DestinationGridView,ProgressBar DestinationLoading,RecyclerView DestinationRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.destinationDetails = DestinationDetails;
        // Links the included binding to this one, so a rebind the child requests is routed through
        // this binding.
        setContainedBinding(this.destinationDetails);
        this.destinationGridView = DestinationGridView;
        this.destinationLoading = DestinationLoading;
        this.destinationRecyclerView = DestinationRecyclerView;
    }

    public abstract void setViewModel(@Nullable DestinationFragmentViewModel viewModel);

    @Nullable
    public DestinationFragmentViewModel getViewModel() {
        // Returns the model last passed to setViewModel, or null before any call.
        return mViewModel;
    }

    public abstract void setTopDetailsViewModel(@Nullable TopDetailsViewModel topDetailsViewModel);

    @Nullable
    public TopDetailsViewModel getTopDetailsViewModel() {
        return mTopDetailsViewModel;
    }

    @NonNull
    public static DestinationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DestinationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Follows LayoutInflater rules for attachToRoot: when it is true, the inflated view is
        // added to root.
        return ViewDataBinding.<DestinationFragmentBinding>inflateInternal(inflater, R.layout.destination_fragment, root, attachToRoot, component);
    }

    public static DestinationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DestinationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so a parent's layout params are not applied and the view is not
        // attached.
        return ViewDataBinding.<DestinationFragmentBinding>inflateInternal(inflater, R.layout.destination_fragment, null, false, component);
    }

    public static DestinationFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DestinationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a root view that was already inflated from destination_fragment; the cast yields
        // whichever variant class the library picked for that view.
        return (DestinationFragmentBinding)bind(component, view, R.layout.destination_fragment);
    }
    @NonNull
    public final TopDetailsLayoutBinding destinationDetails;
    /**
     * Null in DestinationFragmentBindingImpl, which passes no grid view.
     */
    @NonNull
    public final VerticalGridView destinationGridView;
    @NonNull
    public final ProgressBar destinationLoading;
    /**
     * Null in the television variant, which passes no recycler view.
     */
    @NonNull
    public final RecyclerView destinationRecyclerView;
}
