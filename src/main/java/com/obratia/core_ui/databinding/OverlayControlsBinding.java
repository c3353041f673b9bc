/*
 * Declares the typed binding for the overlay_controls layout. It holds one final reference for
 * each view the layout exposes and the bindable StatusViewModel variable, and it leaves
 * setViewModel to a concrete subclass. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.overlay_controls. The
 * short overloads supply DataBindingUtil's default component. The constructor only stores the
 * views it is handed, so the subclass that looks the views up decides which view lands in which
 * field.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.viewmodels.StatusViewModel;

/**
 * The class is abstract because setViewModel has no body here. A subclass must supply it along
 * with the code that pushes model values into these views.
 */
public abstract class OverlayControlsBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected StatusViewModel mViewModel;
    // views
    @NonNull
    public final android.widget.FrameLayout overlayFrame;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentContainer;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout secondaryContainer;
    @NonNull
    public final android.widget.TextView leftLabel;
    @NonNull
    public final android.widget.LinearLayout leftPanel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.RelativeLayout bottomBar;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton closeButton;
    @NonNull
    public final android.widget.LinearLayout rightPanel;
    @NonNull
    public final android.widget.TextView captionText;

    /**
     * Passes bindingComponent, root and localFieldCount unchanged to ViewDataBinding, then assigns
     * each view argument to the field of the same name. Views are taken by position, so two
     * arguments of the same type given in swapped order would land in each other's field without
     * any error.
     */
    protected OverlayControlsBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout overlayFrame
        , androidx.constraintlayout.widget.Guideline guideline
        , androidx.constraintlayout.widget.ConstraintLayout contentContainer
        , android.widget.TextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout secondaryContainer
        , android.widget.TextView leftLabel
        , android.widget.LinearLayout leftPanel
        , androidx.appcompat.widget.AppCompatButton actionButton
        , android.widget.TextView subtitleText
        , android.widget.RelativeLayout bottomBar
        , android.view.View divider
        , androidx.appcompat.widget.AppCompatButton closeButton
        , android.widget.LinearLayout rightPanel
        , android.widget.TextView captionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.overlayFrame = overlayFrame;
        this.guideline = guideline;
        this.contentContainer = contentContainer;
        this.titleText = titleText;
        this.secondaryContainer = secondaryContainer;
        this.leftLabel = leftLabel;
        this.leftPanel = leftPanel;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.bottomBar = bottomBar;
        this.divider = divider;
        this.closeButton = closeButton;
        this.rightPanel = rightPanel;
        this.captionText = captionText;
    }

    /**
     * Left to the subclass. getViewModel below returns only mViewModel, so it reflects a new model
     * only if the implementation assigns that field.
     */
    public abstract void setViewModel(@Nullable StatusViewModel ViewModel);
    /**
     * Returns null until something has been stored in mViewModel.
     */
    @Nullable
    public StatusViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent. The root therefore gets no layout params from a container and is
     * not attached to one.
     */
    @NonNull
    public static OverlayControlsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static OverlayControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast assumes the binding the runtime creates for R.layout.overlay_controls is of
        // this type; any other type fails with ClassCastException.
        return (OverlayControlsBinding) ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui.R.layout.overlay_controls, null, false, bindingComponent);
    }

    /**
     * With a non-null parent, LayoutInflater takes layout params from it, and attachToParent true
     * also adds the inflated root to that parent.
     */
    @NonNull
    public static OverlayControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OverlayControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (OverlayControlsBinding) ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui.R.layout.overlay_controls, parent, attachToParent, bindingComponent);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one. The view is expected
     * to be the root of overlay_controls.
     */
    public static OverlayControlsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OverlayControlsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (OverlayControlsBinding) ViewDataBinding.bind(bindingComponent, view, com.obratia.core_ui.R.layout.overlay_controls);
    }
}
