/*
 * Keeps typed references to the views of one sign-in layout, plus a PrivacyPolicyBinding and a
 * ButtonStateObservable. It also holds three bindable view models: AccountHelpViewModel,
 * InputViewModel and PasswordFieldViewModel. Each model has a getter here, and its setter is left
 * to a subclass. Static factories either inflate the layout or attach to an existing view. The
 * forms without a component pass DataBindingUtil's default component to the deprecated forms,
 * which call inflateInternal or the inherited bind.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel;
import com.obratia.bravialounge.sign_in.viewmodels.InputViewModel;
import com.obratia.bravialounge.sign_in.viewmodels.PasswordFieldViewModel;

public abstract class SignInFormBinding3 extends ViewDataBinding {

    @Nullable
    public final TextView errorText;

    @Nullable
    public final ConstraintLayout emailLayout;

    @NonNull
    public final ConstraintLayout passwordLayout;

    @NonNull
    public final TextView forgotPasswordText;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final ConstraintLayout submitLayout;

    @Nullable
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @Nullable
    public final ImageView logoImage;

    @Nullable
    public final View dividerView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @Nullable
    public final ConstraintLayout footerLayout;

    @Nullable
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView signUpText;

    @NonNull
    public final TextView helpText;

    @NonNull
    public final View backgroundView;

    /**
     * Holds an object passed in by the subclass rather than a view. Because it is nullable, check
     * it before calling into it.
     */
    @Nullable
    public final PrivacyPolicyBinding toolbarBinding;

    @Nullable
    public final View overlayView;

    @Nullable
    public final ButtonStateObservable loadingBinding;

    /**
     * Takes the component, root and local field count for the base class, then one value per field
     * in declaration order. A subclass passes these positionally, so this parameter order and the
     * caller's argument order must agree.
     */
    protected SignInFormBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            TextView errorText, ConstraintLayout emailLayout, ConstraintLayout passwordLayout,
            TextView forgotPasswordText, EditText emailInput, ConstraintLayout submitLayout,
            TextView titleText, TextView descriptionText, ImageView logoImage, View dividerView,
            ConstraintLayout contentLayout, ConstraintLayout footerLayout,
            ConstraintLayout headerLayout, TextView signUpText, TextView helpText, View backgroundView,
            PrivacyPolicyBinding toolbarBinding, View overlayView, ButtonStateObservable loadingBinding) {
        // Initializes ViewDataBinding with the component, root and observed-slot count before any
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.errorText = errorText;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.forgotPasswordText = forgotPasswordText;
        this.emailInput = emailInput;
        this.submitLayout = submitLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.logoImage = logoImage;
        this.dividerView = dividerView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.signUpText = signUpText;
        this.helpText = helpText;
        this.backgroundView = backgroundView;
        this.toolbarBinding = toolbarBinding;
        this.overlayView = overlayView;
        this.loadingBinding = loadingBinding;
    }

    /**
     * These three fields are declared after the constructor but are written by the subclass
     * setters below. All three start as null.
     */
    @Bindable
    protected AccountHelpViewModel signInViewModel;

    @Bindable
    protected InputViewModel signUpViewModel;

    @Bindable
    protected PasswordFieldViewModel forgotPasswordViewModel;

    /**
     * Abstract: a subclass decides how each new model is stored and which views refresh. Every
     * setter accepts null.
     */
    public abstract void setSignInViewModel(@Nullable AccountHelpViewModel signInViewModel);

    public abstract void setSignUpViewModel(@Nullable InputViewModel signUpViewModel);

    public abstract void setForgotPasswordViewModel(@Nullable PasswordFieldViewModel forgotPasswordViewModel);

    /**
     * Each getter returns the stored model without triggering a rebind, so the result is null
     * before the matching setter has run.
     */
    @Nullable
    public AccountHelpViewModel getSignInViewModel() {
        return signInViewModel;
    }

    @Nullable
    public InputViewModel getSignUpViewModel() {
        return signUpViewModel;
    }

    @Nullable
    public PasswordFieldViewModel getForgotPasswordViewModel() {
        return forgotPasswordViewModel;
    }

    /**
     * Inflates the layout through the four-argument overload with the default component.
     * attachToRoot keeps LayoutInflater's meaning.
     */
    @NonNull
    public static SignInFormBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and leaves the root detached, using the default component.
     */
    @NonNull
    public static SignInFormBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated, so the overloads that supply the default component are the usual entry points.
     */
    @NonNull
    @Deprecated
    public static SignInFormBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Layout id R.layout.sign_in_form_binding3_layout_00a2 is shared by every inflate and bind path in this class, and they
        // must stay in step.
        return ViewDataBinding.<SignInFormBinding3>inflateInternal(inflater, R.layout.sign_in_form_binding3_layout_00a2, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SignInFormBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SignInFormBinding3>inflateInternal(inflater, R.layout.sign_in_form_binding3_layout_00a2, null, false, component);
    }

    /**
     * Attaches this binding to a view already inflated from this layout instead of creating a new
     * hierarchy.
     */
    public static SignInFormBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignInFormBinding3 bind(@NonNull View view, @Nullable Object component) {
        return (SignInFormBinding3)bind(component, view, R.layout.sign_in_form_binding3_layout_00a2);
    }
}
