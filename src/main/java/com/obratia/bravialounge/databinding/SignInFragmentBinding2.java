/*
 * Declares the view fields, bindable model fields and factory methods for the sign-in layout's
 * binding, and leaves the three model setters to a concrete subclass. The constructor stores each
 * view and nested binding that the subclass passes in. The static inflate and bind methods create
 * or attach a binding for R.layout.sign_in_fragment through ViewDataBinding, using
 * DataBindingUtil's default component unless a component is supplied. The getters return whatever
 * the protected model fields currently hold.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import com.obratia.bravialounge.R;

public abstract class SignInFragmentBinding2 extends androidx.databinding.ViewDataBinding {
    @Nullable
    public final android.widget.TextView skipText;
    @Nullable
    public final android.widget.TextView nextText;
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout formContainer;
    @Nullable
    public final android.widget.FrameLayout progressOverlay;
    @NonNull
    public final android.widget.RelativeLayout submitButton;
    @Nullable
    public final android.widget.TextView helpText;
    @Nullable
    public final android.widget.ImageView logoImage;
    @Nullable
    public final android.widget.RelativeLayout logoContainer;
    @Nullable
    public final android.widget.ImageView closeImage;
    @Nullable
    public final android.widget.RelativeLayout headerContainer;
    @Nullable
    public final android.widget.TextView errorText;
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout bottomBar;
    @NonNull
    public final android.widget.EditText emailInput;
    @Nullable
    public final android.widget.RelativeLayout rootPanel;
    @Nullable
    public final android.widget.TextView hintText;
    @Nullable
    public final android.widget.LinearLayout leftPanel;
    @Nullable
    public final android.widget.LinearLayout rightPanel;
    @Nullable
    public final android.widget.RelativeLayout footerPanel;
    @Nullable
    public final android.widget.TextView titleText;
    @Nullable
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final android.view.View divider;
    @Nullable
    public final android.widget.TextView captionText;
    @NonNull
    public final android.widget.EditText passwordInput;
    @Nullable
    public final android.widget.LinearLayout buttonRow;
    @Nullable
    public final android.widget.TextView linkText;
    @Nullable
    public final android.widget.LinearLayout socialRow;
    @Nullable
    public final android.widget.TextView statusText;
    @Nullable
    public final android.widget.RelativeLayout spinnerPanel;
    @Nullable
    public final android.widget.ImageView iconImage;
    @Nullable
    public final android.widget.TextView countdownText;
    @Nullable
    public final android.widget.TextView resendText;
    @NonNull
    public final android.widget.ImageView arrowImage;
    /**
     * The two nested binding objects are stored like the views and may also be null.
     */
    @Nullable
    public final com.obratia.bravialounge.databinding.PrivacyPolicyBinding toolbarBinding;
    @Nullable
    public final android.widget.TextView counterText;
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout secondaryContainer;
    @Nullable
    public final com.obratia.bravialounge.databinding.ButtonStateObservable extraBinding;
    @Bindable
    protected com.obratia.bravialounge.viewmodels.SignInViewModel mViewModel;
    @Bindable
    protected com.obratia.bravialounge.sign_in.viewmodels.InputViewModel mPasswordViewModel;
    @Bindable
    protected com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel mEmailViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass will use. The
     * other arguments are assigned to the final fields strictly by position, and many share a type
     * (TextView in particular). A subclass that passes them in a different order still compiles
     * but wires the wrong views.
     */
    protected SignInFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView skipText
        , android.widget.TextView nextText
        , androidx.constraintlayout.widget.ConstraintLayout formContainer
        , android.widget.FrameLayout progressOverlay
        , android.widget.RelativeLayout submitButton
        , android.widget.TextView helpText
        , android.widget.ImageView logoImage
        , android.widget.RelativeLayout logoContainer
        , android.widget.ImageView closeImage
        , android.widget.RelativeLayout headerContainer
        , android.widget.TextView errorText
        , androidx.constraintlayout.widget.ConstraintLayout bottomBar
        , android.widget.EditText emailInput
        , android.widget.RelativeLayout rootPanel
        , android.widget.TextView hintText
        , android.widget.LinearLayout leftPanel
        , android.widget.LinearLayout rightPanel
        , android.widget.RelativeLayout footerPanel
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView descriptionText
        , android.view.View divider
        , android.widget.TextView captionText
        , android.widget.EditText passwordInput
        , android.widget.LinearLayout buttonRow
        , android.widget.TextView linkText
        , android.widget.LinearLayout socialRow
        , android.widget.TextView statusText
        , android.widget.RelativeLayout spinnerPanel
        , android.widget.ImageView iconImage
        , android.widget.TextView countdownText
        , android.widget.TextView resendText
        , android.widget.ImageView arrowImage
        , com.obratia.bravialounge.databinding.PrivacyPolicyBinding toolbarBinding
        , android.widget.TextView counterText
        , androidx.constraintlayout.widget.ConstraintLayout secondaryContainer
        , com.obratia.bravialounge.databinding.ButtonStateObservable extraBinding
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.skipText = skipText;
        this.nextText = nextText;
        this.formContainer = formContainer;
        this.progressOverlay = progressOverlay;
        this.submitButton = submitButton;
        this.helpText = helpText;
        this.logoImage = logoImage;
        this.logoContainer = logoContainer;
        this.closeImage = closeImage;
        this.headerContainer = headerContainer;
        this.errorText = errorText;
        this.bottomBar = bottomBar;
        this.emailInput = emailInput;
        this.rootPanel = rootPanel;
        this.hintText = hintText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.footerPanel = footerPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.divider = divider;
        this.captionText = captionText;
        this.passwordInput = passwordInput;
        this.buttonRow = buttonRow;
        this.linkText = linkText;
        this.socialRow = socialRow;
        this.statusText = statusText;
        this.spinnerPanel = spinnerPanel;
        this.iconImage = iconImage;
        this.countdownText = countdownText;
        this.resendText = resendText;
        this.arrowImage = arrowImage;
        this.toolbarBinding = toolbarBinding;
        this.counterText = counterText;
        this.secondaryContainer = secondaryContainer;
        this.extraBinding = extraBinding;
    }
    /**
     * Each abstract setter is paired with a getter that only returns the stored field. Storing the
     * model and triggering a rebind are left to the subclass.
     */
    public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SignInViewModel viewModel);
    @Nullable
    public com.obratia.bravialounge.viewmodels.SignInViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setPasswordViewModel(@Nullable com.obratia.bravialounge.sign_in.viewmodels.InputViewModel passwordViewModel);
    @Nullable
    public com.obratia.bravialounge.sign_in.viewmodels.InputViewModel getPasswordViewModel() {
        return mPasswordViewModel;
    }
    public abstract void setEmailViewModel(@Nullable com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel emailViewModel);
    @Nullable
    public com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel getEmailViewModel() {
        return mEmailViewModel;
    }
    /**
     * Inflates a new root view that is not attached to any parent, using the default binding
     * component.
     */
    @NonNull
    public static SignInFragmentBinding2 inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * root supplies the layout parameters. When attachToRoot is true the inflated view is also
     * added to root, as with LayoutInflater.
     */
    @NonNull
    public static SignInFragmentBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the component through to inflateInternal, which inflates R.layout.sign_in_fragment
     * and returns its binding typed as this class.
     */
    @NonNull
    @Deprecated
    public static SignInFragmentBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sign_in_fragment, root, attachToRoot, component);
    }
    /**
     * Same as the previous overload with a null root and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static SignInFragmentBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sign_in_fragment, null, false, component);
    }
    /**
     * Binds a view that has already been inflated from R.layout.sign_in_fragment, using the
     * default component.
     */
    public static SignInFragmentBinding2 bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The result is cast to this class, so a view whose binding has another type throws
     * ClassCastException here.
     */
    @Deprecated
    public static SignInFragmentBinding2 bind(@NonNull android.view.View view, @Nullable Object component) {
        return (SignInFragmentBinding2)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.sign_in_fragment);
    }
}
