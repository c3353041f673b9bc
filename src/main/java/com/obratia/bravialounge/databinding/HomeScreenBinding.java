/*
 * Holds direct references to the views and nested bindings of the home_screen layout, together
 * with two bindable view models, a TitleDetailsViewModel and a DetailsViewModel3. A concrete
 * subclass locates the views, passes them to the protected constructor and implements the two
 * setters that store the view models and schedule rebinding. The static inflate and bind methods
 * either create the layout or attach to an existing view, and each returns that subclass cast to
 * this type.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.DetailsViewModel3;
import com.obratia.bravialounge.viewmodels.TitleDetailsViewModel;

public abstract class HomeScreenBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setHomeViewModel and read back by getHomeViewModel; null until a
     * view model is set.
     */
    @Bindable
    protected TitleDetailsViewModel homeViewModel;
    @Bindable
    protected DetailsViewModel3 categoryViewModel;

    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final Guideline bottomGuideline;
    /**
     * headerInclude, toolbarInclude and controlsInclude are bindings of included layouts rather
     * than plain views, so their own views are reached through them.
     */
    @NonNull
    public final SimpleLayoutBinding headerInclude;
    @NonNull
    public final RecyclerScreenBinding toolbarInclude;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final PanelBinding controlsInclude;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final LinearLayout infoPanel;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final RelativeLayout progressLayout;
    @NonNull
    public final View separatorView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View bottomSeparator;
    @NonNull
    public final Guideline centerGuideline;
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final LinearLayout buttonRow;
    @NonNull
    public final ConstraintLayout innerLayout;
    @NonNull
    public final Flow itemFlow;

    /**
     * The views arrive already located by the subclass; localFieldCount passes to ViewDataBinding
     * and fixes how many observed slots the subclass can register.
     */
    protected HomeScreenBinding(Object bindingComponent, View root, int localFieldCount, Guideline topGuideline,
            ConstraintLayout mainLayout, Guideline bottomGuideline, SimpleLayoutBinding headerInclude,
            RecyclerScreenBinding toolbarInclude, ImageView backgroundImage, PanelBinding controlsInclude,
            ImageView logoImage, LinearLayout infoPanel, CardView cardView, TextView titleText,
            TextView descriptionText, ImageView iconImage, TextView durationText, RelativeLayout progressLayout,
            View separatorView, ConstraintLayout contentLayout, View bottomSeparator, Guideline centerGuideline,
            FrameLayout overlayFrame, LinearLayout buttonRow, ConstraintLayout innerLayout, Flow itemFlow) {
        super(bindingComponent, root, localFieldCount);
        this.topGuideline = topGuideline;
        this.mainLayout = mainLayout;
        this.bottomGuideline = bottomGuideline;
        this.headerInclude = headerInclude;
        this.toolbarInclude = toolbarInclude;
        this.backgroundImage = backgroundImage;
        this.controlsInclude = controlsInclude;
        this.logoImage = logoImage;
        this.infoPanel = infoPanel;
        this.cardView = cardView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.durationText = durationText;
        this.progressLayout = progressLayout;
        this.separatorView = separatorView;
        this.contentLayout = contentLayout;
        this.bottomSeparator = bottomSeparator;
        this.centerGuideline = centerGuideline;
        this.overlayFrame = overlayFrame;
        this.buttonRow = buttonRow;
        this.innerLayout = innerLayout;
        this.itemFlow = itemFlow;
    }

    /**
     * Both setters are abstract, so storing a view model and scheduling the rebind depend on the
     * concrete subclass.
     */
    public abstract void setHomeViewModel(@Nullable TitleDetailsViewModel homeViewModel);

    public abstract void setCategoryViewModel(@Nullable DetailsViewModel3 categoryViewModel);

    @Nullable
    public TitleDetailsViewModel getHomeViewModel() {
        return homeViewModel;
    }

    @Nullable
    public DetailsViewModel3 getCategoryViewModel() {
        return categoryViewModel;
    }

    @NonNull
    public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the process-wide default binding component from DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated unattached, so layout parameters that depend on a
        // parent are not applied until the caller adds the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.home_screen and returns the binding registered for it;
        // the cast holds only while that layout maps to a subclass of this type.
        return (HomeScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_screen, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true, the inflated root is added to parent as part of inflation.
        return (HomeScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_screen, parent, attachToParent, bindingComponent);
    }

    public static HomeScreenBinding bind(@NonNull View root) {
        // Binds to a view that has already been inflated from home_screen, rather than inflating a
        // new one.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeScreenBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The layout id is passed so ViewDataBinding can build the matching binding for root.
        return (HomeScreenBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.home_screen);
    }
}
