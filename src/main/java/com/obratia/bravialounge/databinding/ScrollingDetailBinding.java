/*
 * Binds the scrolling_detail_0034 layout to an ExpandableTextViewModel. It holds final references
 * to the layout's views, from the scroll container and header down to the cards, progress row and
 * frame container, together with the view model. Instances come from static factories that either
 * inflate the layout or wrap a view that is already inflated. The short overloads supply
 * DataBindingUtil's default component and forward to the deprecated component-taking ones. The
 * class is abstract, so setViewModel is left to the subclass that the factories return.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.ExpandableTextViewModel;

public abstract class ScrollingDetailBinding extends ViewDataBinding {
    /**
     * Protected and never assigned in this class, so getViewModel returns null until an
     * implementation of setViewModel stores a value here.
     */
    @Bindable
    protected ExpandableTextViewModel mViewModel;

    /**
     * Typed as a plain View rather than a widget class, so callers get only the generic View API
     * for it.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final LinearLayout progressRow;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final CardView firstCard;

    @NonNull
    public final CardView secondCard;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RelativeLayout detailLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final RelativeLayout overlayLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final CardView thirdCard;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final FrameLayout frameContainer;


    /**
     * The view parameters are positional, and many share a type (several TextViews,
     * ConstraintLayouts, RelativeLayouts and CardViews). Swapping two of the same type still
     * compiles but wires the wrong view to a field, so the order must match the assignments below.
     */
    protected ScrollingDetailBinding(Object _bindingComponent, View _root,
                                     int _localFieldCount, View dividerView,
                                     NestedScrollView scrollView, TextView captionText,
                                     TextView labelText, ConstraintLayout contentLayout,
                                     TextView subtitleText, TextView titleText,
                                     ConstraintLayout footerLayout, LinearLayout progressRow,
                                     ProgressBar progressBar, ConstraintLayout headerLayout,
                                     CardView firstCard, CardView secondCard,
                                     ImageView iconImage, RelativeLayout detailLayout,
                                     TextView descriptionText, ConstraintLayout infoLayout,
                                     RelativeLayout overlayLayout, TextView nameText,
                                     TextView valueText, TextView statusText,
                                     CardView thirdCard, TextView noteText,
                                     RelativeLayout actionLayout, ImageView thumbImage,
                                     FrameLayout frameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.scrollView = scrollView;
        this.captionText = captionText;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.progressRow = progressRow;
        this.progressBar = progressBar;
        this.headerLayout = headerLayout;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.iconImage = iconImage;
        this.detailLayout = detailLayout;
        this.descriptionText = descriptionText;
        this.infoLayout = infoLayout;
        this.overlayLayout = overlayLayout;
        this.nameText = nameText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.thirdCard = thirdCard;
        this.noteText = noteText;
        this.actionLayout = actionLayout;
        this.thumbImage = thumbImage;
        this.frameContainer = frameContainer;
    }

    /**
     * Accepts null, as its annotation states; what a value does to the views is decided by the
     * implementing subclass.
     */
    public abstract void setViewModel(@Nullable ExpandableTextViewModel viewModel);

    @Nullable
    public ExpandableTextViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates a detached tree: the two-argument overload passes a null parent and attachToRoot
     * false, so the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static ScrollingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a non-null root and attachToRoot false, the parent still supplies layout parameters and
     * the attach is left to the caller, as LayoutInflater does.
     */
    @NonNull
    public static ScrollingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was inflated elsewhere rather than creating a new tree.
     */
    public static ScrollingDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All three inflate and bind paths pass the same number R.layout.scrolling_detail_0034. Changing it in only one
     * place makes inflate and bind disagree.
     */
    @Deprecated
    @NonNull
    public static ScrollingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ScrollingDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.scrolling_detail_0034, null, false, component);
    }

    /**
     * ViewDataBinding.bind takes the component first and the view second, the reverse of this
     * method's own parameter order.
     */
    @Deprecated
    public static ScrollingDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ScrollingDetailBinding) ViewDataBinding.bind(component, view, R.layout.scrolling_detail_0034);
    }

    /**
     * This is the only factory that forwards both the parent and the attach flag. The
     * three-argument inflate reaches inflateInternal through here, and the two-argument one passes
     * null and false.
     */
    @NonNull
    @Deprecated
    public static ScrollingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable Object component) {
        return (ScrollingDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.scrolling_detail_0034, root, attachToRoot, component);
    }

}
