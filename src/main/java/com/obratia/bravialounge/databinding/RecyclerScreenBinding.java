/*
 * Declares the abstract binding for the recycler_screen layout: it holds the layout's views,
 * passed in by a subclass constructor, along with a bindable TitleDetailsViewModel. The static
 * bind and inflate overloads all go to ViewDataBinding.bind or inflateInternal with
 * R.layout.recycler_screen, using DataBindingUtil's default component unless one is given, and
 * cast the result to this type. Subclasses supply setViewModel.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.TitleDetailsViewModel;

public abstract class RecyclerScreenBinding extends ViewDataBinding {

    @NonNull
    public final TextView counterText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final RecyclerView primaryList;
    @Bindable
    protected TitleDetailsViewModel viewModel;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final LinearLayout actionContainer;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final RelativeLayout contentContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView emptyText;

    /**
     * The parameter order differs from the field declaration order, so callers must pass views in
     * this constructor's order, not the field order. The count i goes straight to ViewDataBinding.
     */
    protected RecyclerScreenBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, RecyclerView recyclerView, RecyclerView recyclerView2, TextView textView, LinearLayout linearLayout, TextView textView2, TextView textView3, TextView textView4, TextView textView5, LinearLayout linearLayout2, RelativeLayout relativeLayout, TextView textView6) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.primaryList = recyclerView;
        this.secondaryList = recyclerView2;
        this.titleText = textView;
        this.headerContainer = linearLayout;
        this.subtitleText = textView2;
        this.emptyText = textView3;
        this.footerText = textView4;
        this.counterText = textView5;
        this.actionContainer = linearLayout2;
        this.contentContainer = relativeLayout;
        this.statusText = textView6;
    }

    public static RecyclerScreenBinding bind(@NonNull View view) {
        // Uses whatever component is set as DataBindingUtil's default, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerScreenBinding bind(@NonNull View view, @Nullable Object obj) {
        // Throws ClassCastException if the binding found for the view is not a
        // RecyclerScreenBinding.
        return (RecyclerScreenBinding) ViewDataBinding.bind(obj, view, R.layout.recycler_screen);
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is the attachToParent flag used when inflating into viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (RecyclerScreenBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.recycler_screen, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With no parent the root is not attached, so its layout parameters are not resolved
        // against a container.
        return (RecyclerScreenBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.recycler_screen, null, false, obj);
    }

    public abstract void setViewModel(@Nullable TitleDetailsViewModel value);

    @Nullable
    public TitleDetailsViewModel getViewModel() {
        // Null until setViewModel has been called with a view model.
        return this.viewModel;
    }
}
