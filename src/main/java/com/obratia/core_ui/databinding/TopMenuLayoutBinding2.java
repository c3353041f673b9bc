package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.SynopsisPopupViewModel;

/**
 * Abstract binding for synopsis_popup_layout. It exposes the layout's views and the bindable popup
 * view model, and creates instances through the static bind and inflate methods.
 */
public abstract class TopMenuLayoutBinding2 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layoutTitle;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final ConstraintLayout layoutSubtitle;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final ConstraintLayout layoutValue;

    @NonNull
    public final TextView textValue;

    @NonNull
    public final ConstraintLayout layoutAction;

    @NonNull
    public final TextView textAction;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final TextView textLabelA;

    @NonNull
    public final TextView textLabelB;

    @NonNull
    public final ConstraintLayout layoutContent;

    /**
     * Written by the implementation's setViewModel, which also moves property-change observation
     * to the new model.
     */
    @Bindable
    protected SynopsisPopupViewModel viewModel;

    protected TopMenuLayoutBinding2(Object bindingComponent, View root, int localFieldCount, ConstraintLayout layoutTitle,
                                    TextView textTitle, ConstraintLayout layoutSubtitle, TextView textSubtitle, ConstraintLayout layoutValue,
                                    TextView textValue, ConstraintLayout layoutAction, TextView textAction, Guideline guidelineStart,
                                    Guideline guidelineEnd, TextView textLabelA, TextView textLabelB, ConstraintLayout layoutContent) {
        super(bindingComponent, root, localFieldCount);
        this.layoutTitle = layoutTitle;
        this.textTitle = textTitle;
        this.layoutSubtitle = layoutSubtitle;
        this.textSubtitle = textSubtitle;
        this.layoutValue = layoutValue;
        this.textValue = textValue;
        this.layoutAction = layoutAction;
        this.textAction = textAction;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.textLabelA = textLabelA;
        this.textLabelB = textLabelB;
        this.layoutContent = layoutContent;
    }

    @Nullable
    public SynopsisPopupViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implementations register for the new model's property changes and schedule a rebind. Null is
     * accepted and leaves the texts unset.
     */
    public abstract void setViewModel(@Nullable SynopsisPopupViewModel viewModel);

    /**
     * This method receives the specified view, internally calls {@link
     * DataBindingUtil#getDefaultComponent()} and then calls the other {@code bind()} method with the
     * default binding component.
     *
     * @param view The view corresponding to this binding
     * @return An instance of the binding for that view
     */
    public static TopMenuLayoutBinding2 bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the specified view and the dataBindingComponent, and internally creates
     * the appropriate binding.
     *
     * @param view   The view corresponding to this binding
     * @param bindingComponent The data binding component that has the binding adapter calls,
     *                         inverse binding adapter calls, etc. This will be
     *                         the instance provided to the {@code @BindingAdapter},
     *                         {@code @InverseBindingAdapter} and {@code @BindingMethod}
     *                         annotations.
     * @return An instance of the binding for that view
     */
    @Deprecated
    public static TopMenuLayoutBinding2 bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from synopsis_popup_layout. The cast assumes the binding built for
        // that layout is this type.
        return (TopMenuLayoutBinding2) ViewDataBinding.bind(bindingComponent, view, R.layout.synopsis_popup_layout);
    }

    @NonNull
    public static TopMenuLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and passes no parent, so the view is never attached.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TopMenuLayoutBinding2 inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Even when attachToParent is false, parent still supplies the layout params for the
        // inflated root.
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TopMenuLayoutBinding2 inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
                                                                      @Nullable Object bindingComponent) {
        // Every creation path names synopsis_popup_layout. A different layout here would break the
        // casts to this type.
        return (TopMenuLayoutBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.synopsis_popup_layout,
                parent, attachToParent, bindingComponent);
    }

    /**
     * This inflates a view and the binding with the specified {@link LayoutInflater}. This does
     * <b>not</b> attach to a parent, i.e. {@link LayoutInflater#inflate(int, ViewGroup,
     * boolean)} is called with {@code false} for {@code attachToParent}.
     *
     * @param inflater The LayoutInflater used to inflate the View
     * @return An instance of the binding for the inflated view
     */
    @Deprecated
    @NonNull
    public static TopMenuLayoutBinding2 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (TopMenuLayoutBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.synopsis_popup_layout, null, false, bindingComponent);
    }
}
