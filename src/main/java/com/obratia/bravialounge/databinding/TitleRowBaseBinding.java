/*
 * Declares the base binding for the title_row_base layout. It holds the root ConstraintLayout, two
 * TextViews and a CreditRedemptionViewModel, and leaves setViewModel to a concrete subclass. The
 * static inflate and bind methods go through ViewDataBinding with that layout id, use the default
 * component when none is given, and cast the result to this type.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public abstract class TitleRowBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @Bindable
    protected com.obratia.bravialounge.viewmodels.CreditRedemptionViewModel mViewModel;

    /**
     * Stores the three views the subclass located. _localFieldCount tells ViewDataBinding how many
     * observables the subclass can register.
     */
    protected TitleRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.CreditRedemptionViewModel viewModel);
    /**
     * Returns mViewModel as last stored, which is null until a subclass stores a view model.
     */
    @Nullable
    public com.obratia.bravialounge.viewmodels.CreditRedemptionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TitleRowBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's layout parameters are not
        // resolved against any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TitleRowBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TitleRowBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.title_row_base, null, false, component);
    }
    @NonNull
    public static TitleRowBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TitleRowBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TitleRowBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.title_row_base, root, attachToRoot, component);
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static TitleRowBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TitleRowBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (TitleRowBaseBinding) ViewDataBinding.bind(component, view, R.layout.title_row_base);
    }
}
