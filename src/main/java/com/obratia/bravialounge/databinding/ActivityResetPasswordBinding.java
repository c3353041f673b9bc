/*
 * Declares the reset password screen's binding: twelve views held as public final fields, plus a
 * ResetPasswordActivityViewModel in mViewModel. The constructor hands the root and observer slot
 * count to ViewDataBinding, then stores each view argument once in the order given. setViewModel
 * is abstract, so a subclass decides how the model is stored and observed, and getViewModel
 * returns that stored model or null before any is set.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the reset password screen's views as public final fields and its view model; each layout variant's binding fills them. */
public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout resetPasswordBreadcrumb;

    @NonNull
    public final android.widget.TextView resetPasswordBreadcrumbText;

    /**
     * The button is a RelativeLayout container; its label is the separate resetPasswordButtonText
     * view.
     */
    @NonNull
    public final android.widget.RelativeLayout resetPasswordButton;

    @NonNull
    public final android.widget.TextView resetPasswordButtonText;

    /**
     * A TextView, not an EditText, so the email address is shown here but not typed.
     */
    @NonNull
    public final android.widget.TextView resetPasswordEmailAddress;

    /**
     * A container behind the email text, kept apart from the text view so it can be styled on its
     * own.
     */
    @NonNull
    public final android.widget.RelativeLayout resetPasswordEmailBackground;

    @NonNull
    public final android.widget.TextView resetPasswordHeader;

    /**
     * The only EditText, so the password is the only value typed on this screen.
     */
    @NonNull
    public final android.widget.EditText resetPasswordPassword;

    @NonNull
    public final android.widget.RelativeLayout resetPasswordPasswordBackground;

    /**
     * A separate view for the password error, so the message can be shown or hidden without
     * touching the input.
     */
    @NonNull
    public final android.widget.TextView resetPasswordPasswordErrorMessage;

    @NonNull
    public final android.widget.TextView resetPasswordPasswordHeader;

    /**
     * A plain ImageView; showing the password or hiding it has to be done by code outside this
     * class.
     */
    @NonNull
    public final android.widget.ImageView resetPasswordVisibilityIcon;

    @Bindable
    protected com.obratia.bravialounge.viewmodels.ResetPasswordActivityViewModel mViewModel;

    protected ActivityResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout resetPasswordBreadcrumb, android.widget.TextView resetPasswordBreadcrumbText, android.widget.RelativeLayout resetPasswordButton, android.widget.TextView resetPasswordButtonText, android.widget.TextView resetPasswordEmailAddress, android.widget.RelativeLayout resetPasswordEmailBackground, android.widget.TextView resetPasswordHeader, android.widget.EditText resetPasswordPassword, android.widget.RelativeLayout resetPasswordPasswordBackground, android.widget.TextView resetPasswordPasswordErrorMessage, android.widget.TextView resetPasswordPasswordHeader, android.widget.ImageView resetPasswordVisibilityIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resetPasswordBreadcrumb = resetPasswordBreadcrumb;
        this.resetPasswordBreadcrumbText = resetPasswordBreadcrumbText;
        this.resetPasswordButton = resetPasswordButton;
        this.resetPasswordButtonText = resetPasswordButtonText;
        this.resetPasswordEmailAddress = resetPasswordEmailAddress;
        this.resetPasswordEmailBackground = resetPasswordEmailBackground;
        this.resetPasswordHeader = resetPasswordHeader;
        this.resetPasswordPassword = resetPasswordPassword;
        this.resetPasswordPasswordBackground = resetPasswordPasswordBackground;
        this.resetPasswordPasswordErrorMessage = resetPasswordPasswordErrorMessage;
        this.resetPasswordPasswordHeader = resetPasswordPasswordHeader;
        this.resetPasswordVisibilityIcon = resetPasswordVisibilityIcon;
    }

    public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.ResetPasswordActivityViewModel viewModel);

    @Nullable
    public com.obratia.bravialounge.viewmodels.ResetPasswordActivityViewModel getViewModel() {
        return mViewModel;
    }
}
