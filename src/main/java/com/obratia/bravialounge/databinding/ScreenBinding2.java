/*
 * Abstract binding for the screen layout that holds typed references to 25 views and included
 * bindings, plus two bindable view models: an AccountHelpViewModel and a CheckableItemViewModel.
 * Only spacerView, statusText, bottomLayout, progressBar and recyclerView are marked @NonNull;
 * every other reference may be null, so callers must check it before use. Subclasses fill the
 * references through the constructor and implement both setters. The static inflate and bind
 * methods resolve R.layout.screen through ViewDataBinding and cast the result.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;

public abstract class ScreenBinding2 extends ViewDataBinding {

    @NonNull
    public final View spacerView;

    @NonNull
    public final TextView statusText;

    @Nullable
    public final LinearLayout actionBar;

    @NonNull
    public final RelativeLayout bottomLayout;

    @Nullable
    public final RelativeLayout contentLayout;

    @Nullable
    public final View dividerView;

    @Nullable
    public final RelativeLayout emptyLayout;

    @Nullable
    public final RelativeLayout errorLayout;

    @Nullable
    public final RelativeLayout footerLayout;

    @Nullable
    public final RelativeLayout headerLayout;

    @Nullable
    public final RelativeLayout loadingLayout;

    @Nullable
    public final RelativeLayout overlayLayout;

    @Nullable
    public final ScrollView scrollView;

    @Nullable
    public final RecyclerView secondaryRecycler;

    @Nullable
    public final TextView subtitleText;

    /**
     * An included binding rather than a view, and nullable like the other optional references.
     */
    @Nullable
    public final ListBinding2 toolbarBinding;

    @Nullable
    public final TextView titleText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The always-present list, not to be confused with the nullable secondaryRecycler.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    public final ImageView closeImage;

    @Nullable
    public final ImageView iconImage;

    @Nullable
    public final ImageView logoImage;

    @Nullable
    public final TextView hintText;

    @Nullable
    public final TextView messageText;

    /**
     * Also an included binding; it may be null.
     */
    @Nullable
    public final PrivacyPolicyBinding panelBinding;

    /**
     * Both view model fields stay null until their setters run, and the getters return them
     * unchanged.
     */
    @Bindable
    protected com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel signInViewModel;

    @Bindable
    protected com.obratia.bravialounge.viewmodels.CheckableItemViewModel viewModel;

    protected ScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout headerLayout
            , TextView titleText
            , RelativeLayout contentLayout
            , LinearLayout actionBar
            , RelativeLayout overlayLayout
            , RelativeLayout footerLayout
            , TextView statusText
            , ScrollView scrollView
            , RelativeLayout emptyLayout
            , RecyclerView recyclerView
            , ProgressBar progressBar
            , ImageView iconImage
            , ListBinding2 toolbarBinding
            , RelativeLayout bottomLayout
            , RelativeLayout errorLayout
            , TextView messageText
            , RecyclerView secondaryRecycler
            , TextView subtitleText
            , PrivacyPolicyBinding panelBinding
            , RelativeLayout loadingLayout
            , ImageView logoImage
            , View dividerView
            , View spacerView
            , TextView hintText
            , ImageView closeImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.actionBar = actionBar;
        this.overlayLayout = overlayLayout;
        this.footerLayout = footerLayout;
        this.statusText = statusText;
        this.scrollView = scrollView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.iconImage = iconImage;
        this.toolbarBinding = toolbarBinding;
        this.bottomLayout = bottomLayout;
        this.errorLayout = errorLayout;
        this.messageText = messageText;
        this.secondaryRecycler = secondaryRecycler;
        this.subtitleText = subtitleText;
        this.panelBinding = panelBinding;
        this.loadingLayout = loadingLayout;
        this.logoImage = logoImage;
        this.dividerView = dividerView;
        this.spacerView = spacerView;
        this.hintText = hintText;
        this.closeImage = closeImage;
    }

    public abstract void setSignInViewModel(@Nullable com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel SignInViewModel);

    @Nullable
    public com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel getSignInViewModel() {
        return signInViewModel;
    }

    public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.CheckableItemViewModel ViewModel);

    @Nullable
    public com.obratia.bravialounge.viewmodels.CheckableItemViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil
                .getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return (ScreenBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.screen, root, attachToRoot, component);
    }

    @NonNull
    public static ScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached.
        return (ScreenBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.screen, null, false, component);
    }

    public static ScreenBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScreenBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (ScreenBinding2) bind(component, view, R.layout.screen);
    }
}
