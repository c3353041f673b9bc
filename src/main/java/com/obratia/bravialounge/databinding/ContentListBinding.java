/*
 * Gives typed access to the views of the content_list layout and holds a bindable
 * SettingsViewModel. Every static inflate and bind helper ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with that layout id, and the shorter overloads pass DataBindingUtil's
 * default component. setViewModel is abstract, so a concrete subclass decides how assigning a
 * model updates the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SettingsViewModel;

public abstract class ContentListBinding extends ViewDataBinding {
    /**
     * getViewModel only reads this field and this class never assigns it, so it stays null unless
     * a subclass sets it.
     */
    @Bindable
    protected SettingsViewModel mViewModel;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Keeps the views already resolved from the layout; the super call passes on the binding
     * component, the root view and the count of locally observed fields.
     */
    protected ContentListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout, TextView firstText, TextView secondText, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.recyclerView = recyclerView;
    }
    @Nullable
    public SettingsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

    @NonNull
    public static ContentListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to inflateWithComponent with the default component, so the new view has no
        // parent and is not attached.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentListBinding inflateWithRoot(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentListBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // The cast relies on the binding registered for R.layout.content_list being a
        // ContentListBinding subclass.
        return (ContentListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_list, root, attachToRoot,
            bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ContentListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ContentListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_list, null, false,
            bindingComponent);
    }

    /**
     * Wraps a view already inflated from content_list instead of inflating a new one.
     */
    public static ContentListBinding bindView(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentListBinding bindWithComponent(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (ContentListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.content_list);
    }
}
