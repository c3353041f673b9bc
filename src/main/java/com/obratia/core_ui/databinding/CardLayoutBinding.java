package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.viewmodels.NotificationViewModel2;

/**
 * Abstract base class for the card layout binding.
 */
public abstract class CardLayoutBinding extends ViewDataBinding {

    /**
     * Holds the bound model. Setting it through setViewModel in the implementation also registers
     * it for property-change callbacks.
     */
    @Bindable
    protected NotificationViewModel2 mViewModel;

    @NonNull
    public final ImageView imageView;
    /**
     * The guideline fields and rootLayout are nullable. The implementation always passes null for
     * rootLayout and keeps the root view in a private field instead.
     */
    @Nullable
    public final Guideline leftGuideline;
    @Nullable
    public final Guideline rightGuideline;
    @Nullable
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CardView primaryCard;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final CardView secondaryCard;
    @Nullable
    public final Guideline topGuideline;
    @Nullable
    public final Guideline bottomGuideline;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * The parameter order differs from the field order. Several parameters share a type (four
     * Guidelines, three TextViews, two CardViews), so passing them in the wrong order still
     * compiles but wires the wrong views.
     */
    protected CardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline leftGuideline, Guideline rightGuideline, ImageView imageView, TextView titleText, TextView subtitleText, ConstraintLayout rootLayout, CardView primaryCard, TextView secondaryText, CardView secondaryCard, Guideline topGuideline, Guideline bottomGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.primaryCard = primaryCard;
        this.secondaryText = secondaryText;
        this.secondaryCard = secondaryCard;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
    }

    public abstract void setViewModel(@Nullable NotificationViewModel2 viewModel);

    @Nullable
    public NotificationViewModel2 getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, which is whatever was set with
        // DataBindingUtil.setDefaultComponent, or null if none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * {@link androidx.databinding.DataBindingComponent}.
     * This was done to ensure compatibility with Application that didn't include Data Binding.
     * If you want to use this method, make sure your project is properly configured for Data Binding.
     */
    @NonNull
    @Deprecated
    public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent and without attaching. Layout params in the root of
        // card_layout are therefore not resolved against any container.
        return ViewDataBinding
      .<CardLayoutBinding>inflateInternal(inflater, com.obratia.core_ui.R.layout.card_layout,
               null, false, component);
    }

    @NonNull
    public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup component, boolean attachToParent) {
        // When attachToParent is true, the inflated root is added to component. When it is false,
        // component only supplies layout params.
        return inflate(inflater, component, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * {@link androidx.databinding.DataBindingComponent}.
     * This was done to ensure compatibility with Application that didn't include Data Binding.
     * If you want to use this method, make sure your project is properly configured for Data Binding.
     */
    @NonNull
    @Deprecated
    public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup component, boolean attachToParent, @Nullable Object component1) {
        return ViewDataBinding
      .<CardLayoutBinding>inflateInternal(inflater, com.obratia.core_ui.R.layout.card_layout, component, attachToParent, component1);
    }


    /**
     * The view must be the root of an inflated card_layout for the returned binding to be of this
     * type.
     */
    public static CardLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * {@link androidx.databinding.DataBindingComponent}.
     * This was done to ensure compatibility with Application that didn't include Data Binding.
     * If you want to use this method, make sure your project is properly configured for Data Binding.
     */
    @Deprecated
    public static CardLayoutBinding bind(@NonNull View view,
              @Nullable Object component
    ) {
        // The cast assumes the binding for card_layout is a CardLayoutBinding. A view from another
        // layout yields a different binding class, and the cast throws.
        return (CardLayoutBinding) ViewDataBinding
      .bind(component, view, com.obratia.core_ui.R.layout.card_layout);
    }

}
