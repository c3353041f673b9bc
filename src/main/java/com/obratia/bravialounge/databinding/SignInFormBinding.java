/*
 * Abstract base for the sign-in form binding. It exposes the form's views as public final fields
 * and holds three @Bindable view-model variables that concrete subclasses set through the abstract
 * setters. It also offers static inflate and bind helpers. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.sign_in_form, both bind overloads end in
 * ViewDataBinding.bind, and the result is cast to this type. Overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel;
import com.obratia.bravialounge.sign_in.viewmodels.BirthDateViewModel;
import com.obratia.bravialounge.sign_in.viewmodels.InputViewModel;

public abstract class SignInFormBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout formLayout;
    @Nullable
    public final LinearLayout containerLayout;
    @Nullable
    public final EditText emailField;
    @Nullable
    public final EditText passwordField;
    @NonNull
    public final TextView titleText;
    @Nullable
    public final EditText codeField;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView subtitleText;
    @Nullable
    public final ImageView logoImage;
    @NonNull
    public final TextView footerText;
    @Nullable
    public final LinearLayout socialLayout;
    @Nullable
    public final ProgressBar progressBar;
    @Nullable
    public final ButtonStateObservable errorBanner;

    /**
     * Written by the subclass setters and returned unchanged by the getters below.
     */
    @Bindable
    protected AccountHelpViewModel loginViewModel;
    @Bindable
    protected InputViewModel registerViewModel;
    @Bindable
    protected BirthDateViewModel signInViewModel;

    /**
     * Stores each view the concrete subclass passes; the divider argument becomes dividerView, and
     * localFieldCount goes to the base class as the number of observable slots.
     */
    protected SignInFormBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout containerLayout, EditText emailField, EditText passwordField,
            ConstraintLayout formLayout, TextView titleText, EditText codeField, View divider,
            TextView subtitleText, ImageView logoImage, TextView footerText,
            LinearLayout socialLayout, ProgressBar progressBar, ButtonStateObservable errorBanner) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.formLayout = formLayout;
        this.titleText = titleText;
        this.codeField = codeField;
        this.dividerView = divider;
        this.subtitleText = subtitleText;
        this.logoImage = logoImage;
        this.footerText = footerText;
        this.socialLayout = socialLayout;
        this.progressBar = progressBar;
        this.errorBanner = errorBanner;
    }

    /**
     * Implemented by the concrete binding; getLoginViewModel returns whatever it stored in
     * loginViewModel.
     */
    public abstract void setLoginViewModel(@Nullable AccountHelpViewModel loginViewModel);

    @Nullable
    public AccountHelpViewModel getLoginViewModel() {
        return this.loginViewModel;
    }

    public abstract void setRegisterViewModel(@Nullable InputViewModel registerViewModel);

    @Nullable
    public InputViewModel getRegisterViewModel() {
        return this.registerViewModel;
    }

    public abstract void setSignInViewModel(@Nullable BirthDateViewModel signInViewModel);

    @Nullable
    public BirthDateViewModel getSignInViewModel() {
        return this.signInViewModel;
    }

    @NonNull
    public static SignInFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignInFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SignInFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent, @Nullable Object bindingComponent) {
        // Inflates R.layout.sign_in_form and creates its binding; parent may be null, and
        // attachToParent decides whether the new root is added to it.
        return ((SignInFormBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sign_in_form, parent, attachToParent, bindingComponent));
    }

    @NonNull
    @Deprecated
    public static SignInFormBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object bindingComponent) {
        // Same inflation with no parent and no attachment.
        return ((SignInFormBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sign_in_form, null, false, bindingComponent));
    }

    public static SignInFormBinding bind(@NonNull View root) {
        // Binds an already inflated sign_in_form root using the default component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignInFormBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Returns the binding that ViewDataBinding.bind creates for root, cast to this type.
        return ((SignInFormBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.sign_in_form));
    }
}
