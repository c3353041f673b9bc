/*
 * Defines the abstract data-binding type for the layout R.layout.screen. It holds a final
 * reference to each of thirteen views from that layout and a bindable StatusViewModel slot. The
 * static inflate overloads inflate the layout, and the bind overloads wrap a view that is already
 * inflated; both resolve through ViewDataBinding to a concrete subclass. Overloads that take no
 * component pass DataBindingUtil's default component. Subclasses supply the view references
 * through the constructor and implement setViewModel.
 */
package com.obratia.core_ui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ScreenBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected com.obratia.core_ui.viewmodels.StatusViewModel viewModel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mainLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton okButton;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton leftButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton rightButton;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;

    /**
     * Receives views that the subclass has already located and stores each one unchanged.
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected ScreenBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout mainLayout, androidx.appcompat.widget.AppCompatButton okButton, android.widget.TextView titleText
            , android.widget.TextView subtitleText, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.TextView descriptionText
            , androidx.appcompat.widget.AppCompatButton leftButton, androidx.appcompat.widget.AppCompatButton rightButton, android.widget.ScrollView scrollView
            , android.widget.TextView statusText, android.widget.TextView hintText, android.widget.TextView footerText
            , androidx.constraintlayout.widget.Guideline guideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
        this.okButton = okButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.scrollView = scrollView;
        this.statusText = statusText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.guideline = guideline;
    }

    @NonNull
    public static ScreenBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default component and ends at the overload that inflates without a
        // parent, so the returned root is not attached to any ViewGroup.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Keeps root and attachToRoot as given. Under LayoutInflater rules, a non-null root
        // supplies layout params, and attachToRoot true also adds the inflated view to that root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.screen and returns the binding created for it. The
        // cast succeeds only while that layout resolves to a ScreenBinding subclass.
        return (ScreenBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui.R.layout.screen, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so no parent layout params apply and the caller must add
        // getRoot() to a view hierarchy itself.
        return androidx.databinding.ViewDataBinding.<ScreenBinding>inflateInternal(inflater, com.obratia.core_ui.R.layout.screen, null, false, component);
    }

    public static ScreenBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScreenBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Finds or creates the binding for an already inflated view under R.layout.screen, so the
        // view has to come from that layout for the cast to succeed.
        return (ScreenBinding) bind(component, view, com.obratia.core_ui.R.layout.screen);
    }

    @Nullable
    public com.obratia.core_ui.viewmodels.StatusViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Abstract, so each concrete subclass decides how a new model is stored and registered, and
     * when the views rebind.
     */
    public abstract void setViewModel(@Nullable com.obratia.core_ui.viewmodels.StatusViewModel Viewmodel);
}
