/*
 * Abstract data-binding class for the screen_0038 layout. It exposes fifty-three view references
 * and a protected LandingViewModel slot. A concrete subclass finds the views, hands them
 * positionally to the constructor and implements setViewModel. Screen code then reaches panels,
 * labels, buttons, icons and the list through these public final fields. As in the other binding
 * classes, every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.screen_0038 and casts the result. The short overloads supply DataBindingUtil's default
 * component.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.LandingViewModel;

public abstract class ScreenBinding extends ViewDataBinding {

    /**
     * Like most panels here, this may hold null. Nothing in this class substitutes a default, so
     * every use needs a null check.
     */
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout panelOne;
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout panelTwo;
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout panelThree;
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout panelFour;
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout panelFive;
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout panelSix;
    @Nullable
    public final android.widget.TextView titleText;
    @Nullable
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.Button primaryButton;
    @Nullable
    public final Button secondaryButton;
    /**
     * The list view may be null, so attach an adapter or layout manager only after checking this
     * reference.
     */
    @Nullable
    public final androidx.recyclerview.widget.RecyclerView recyclerList;
    @Nullable
    public final android.widget.LinearLayout linearOne;
    @Nullable
    public final android.widget.LinearLayout linearTwo;
    @NonNull
    public final android.widget.RelativeLayout relativeOne;
    @Nullable
    public final android.widget.RelativeLayout relativeTwo;
    @NonNull
    public final android.widget.TextView labelOne;
    @Nullable
    public final android.widget.TextView labelTwo;
    @Nullable
    public final ConstraintLayout panelSeven;
    @Nullable
    public final ConstraintLayout panelEight;
    @NonNull
    public final android.widget.TextView labelThree;
    @Nullable
    public final android.widget.LinearLayout linearThree;
    @Nullable
    public final android.widget.TextView labelFour;
    @Nullable
    public final View dividerOne;
    @Nullable
    public final View dividerTwo;
    /**
     * ConstraintLayout Guidelines only position siblings and draw nothing. These two are nullable
     * like most fields here.
     */
    @Nullable
    public final androidx.constraintlayout.widget.Guideline guidelineOne;
    @Nullable
    public final androidx.constraintlayout.widget.Guideline guidelineTwo;
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout panelNine;
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout panelTen;
    @NonNull
    public final android.view.View dividerThree;
    @Nullable
    public final android.widget.RelativeLayout relativeThree;
    @NonNull
    public final android.widget.TextView labelFive;
    @Nullable
    public final android.widget.TextView labelSix;
    @Nullable
    public final ImageView iconOne;
    @Nullable
    public final ImageView iconTwo;
    @NonNull
    public final android.widget.TextView labelSeven;
    @Nullable
    public final android.widget.TextView labelEight;
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout panelEleven;
    @Nullable
    public final android.widget.TextView labelNine;
    @Nullable
    public final android.widget.TextView labelTen;
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout panelTwelve;
    @Nullable
    public final android.widget.TextView labelEleven;
    @Nullable
    public final android.widget.TextView labelTwelve;
    @NonNull
    public final ImageView iconThree;
    @Nullable
    public final ImageView iconFour;
    @Nullable
    public final ImageView iconFive;
    @Nullable
    public final ImageView iconSix;
    @NonNull
    public final android.widget.RelativeLayout relativeFour;
    @Nullable
    public final android.widget.RelativeLayout relativeFive;
    @NonNull
    public final android.widget.TextView labelThirteen;
    @Nullable
    public final android.widget.TextView labelFourteen;
    @Nullable
    public final ImageView iconSeven;
    @Nullable
    public final ImageView iconEight;
    @Nullable
    public final View dividerFour;

    /**
     * The subclass's setViewModel writes here and getViewModel reads it back. It is null until
     * first assigned.
     */
    @Bindable
    protected LandingViewModel viewModel;

    /**
     * Parameters are stored under matching names in the same order as the fields. Many neighbours
     * share a type, so passing views in a different order would still compile but would wire the
     * wrong view to a field.
     */
    protected ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout panelOne
        , androidx.constraintlayout.widget.ConstraintLayout panelTwo
        , androidx.constraintlayout.widget.ConstraintLayout panelThree
        , androidx.constraintlayout.widget.ConstraintLayout panelFour
        , androidx.constraintlayout.widget.ConstraintLayout panelFive
        , androidx.constraintlayout.widget.ConstraintLayout panelSix
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.Button primaryButton
        , Button secondaryButton
        , androidx.recyclerview.widget.RecyclerView recyclerList
        , android.widget.LinearLayout linearOne
        , android.widget.LinearLayout linearTwo
        , android.widget.RelativeLayout relativeOne
        , android.widget.RelativeLayout relativeTwo
        , android.widget.TextView labelOne
        , android.widget.TextView labelTwo
        , ConstraintLayout panelSeven
        , ConstraintLayout panelEight
        , android.widget.TextView labelThree
        , android.widget.LinearLayout linearThree
        , android.widget.TextView labelFour
        , View dividerOne
        , View dividerTwo
        , androidx.constraintlayout.widget.Guideline guidelineOne
        , androidx.constraintlayout.widget.Guideline guidelineTwo
        , androidx.constraintlayout.widget.ConstraintLayout panelNine
        , androidx.constraintlayout.widget.ConstraintLayout panelTen
        , android.view.View dividerThree
        , android.widget.RelativeLayout relativeThree
        , android.widget.TextView labelFive
        , android.widget.TextView labelSix
        , ImageView iconOne
        , ImageView iconTwo
        , android.widget.TextView labelSeven
        , android.widget.TextView labelEight
        , androidx.constraintlayout.widget.ConstraintLayout panelEleven
        , android.widget.TextView labelNine
        , android.widget.TextView labelTen
        , androidx.constraintlayout.widget.ConstraintLayout panelTwelve
        , android.widget.TextView labelEleven
        , android.widget.TextView labelTwelve
        , ImageView iconThree
        , ImageView iconFour
        , ImageView iconFive
        , ImageView iconSix
        , android.widget.RelativeLayout relativeFour
        , android.widget.RelativeLayout relativeFive
        , android.widget.TextView labelThirteen
        , android.widget.TextView labelFourteen
        , ImageView iconSeven
        , ImageView iconEight
        , View dividerFour
    ) {
        // Only the component, root and observed-field count go to ViewDataBinding. The long list
        // after it is kept purely as direct references.
        super(_bindingComponent, _root, _localFieldCount);
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.panelFive = panelFive;
        this.panelSix = panelSix;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.recyclerList = recyclerList;
        this.linearOne = linearOne;
        this.linearTwo = linearTwo;
        this.relativeOne = relativeOne;
        this.relativeTwo = relativeTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.panelSeven = panelSeven;
        this.panelEight = panelEight;
        this.labelThree = labelThree;
        this.linearThree = linearThree;
        this.labelFour = labelFour;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.guidelineOne = guidelineOne;
        this.guidelineTwo = guidelineTwo;
        this.panelNine = panelNine;
        this.panelTen = panelTen;
        this.dividerThree = dividerThree;
        this.relativeThree = relativeThree;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.panelEleven = panelEleven;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.panelTwelve = panelTwelve;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.relativeFour = relativeFour;
        this.relativeFive = relativeFive;
        this.labelThirteen = labelThirteen;
        this.labelFourteen = labelFourteen;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.dividerFour = dividerFour;
    }

    /**
     * Abstract so the subclass can register for the model's changes and schedule a rebind when a
     * new LandingViewModel arrives.
     */
    public abstract void setViewModel(@Nullable LandingViewModel viewModel);

    @Nullable
    public LandingViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Attaches to root only when attachToRoot is true. Otherwise root contributes only layout
        // parameters for the inflated screen.
        return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScreenBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation goes through the deprecated overload that takes a component, so both entry
        // points share one path into ViewDataBinding.inflateInternal.
        return (ScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.screen_0038, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the returned root is detached, and the caller must add it to a container
        // itself.
        return (ScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.screen_0038, null, false, component);
    }

    public static ScreenBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScreenBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated screen_0038 tree without creating views. The cast relies on
        // the layout id choosing this binding class.
        return (ScreenBinding) ViewDataBinding.bind(component, view, R.layout.screen_0038);
    }
}
