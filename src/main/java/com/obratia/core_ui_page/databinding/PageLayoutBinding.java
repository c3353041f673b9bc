/*
 * Gives typed access to the views of the page_layout resource and to three bindable view models.
 * Callers get an instance through inflate or bind. Each overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.page_layout. When no
 * component is passed, each uses the default binding component from DataBindingUtil. A concrete
 * subclass passes the views it found to the protected constructor, which stores each one in a
 * public final field. That subclass also implements the three abstract setters, and the getters
 * here only return what those setters stored in the protected @Bindable fields.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui.views.CountDownTimerView;
import com.obratia.core_ui_page.R;

/**
 * Abstract because the three view-model setters have no body here, so any object returned by
 * inflate or bind is necessarily an instance of a concrete subclass.
 */
public abstract class PageLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final ConstraintLayout badgeLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final CountDownTimerView countDownTimer;
    @NonNull
    public final TextView countText;
    @NonNull
    public final RecyclerView carouselList;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final ConstraintLayout emptyLayout;
    @NonNull
    public final ConstraintLayout footerInfoLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ConstraintLayout loadingLayout;
    @NonNull
    public final ConstraintLayout timerLayout;
    @NonNull
    public final ConstraintLayout toolbarLayout;
    @NonNull
    public final ConstraintLayout menuLayout;
    @NonNull
    public final ConstraintLayout progressLayout;
    @NonNull
    public final ConstraintLayout detailLayout;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final VerticalGridView gridView;
    @NonNull
    public final View overlayView;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    /**
     * The current view models, protected so the subclass setters can write them. Each stays null
     * until its setter has run.
     */
    @Bindable
    protected com.obratia.core_ui_page.viewmodels.PageViewModel2 containerViewModel;
    @Bindable
    protected com.obratia.core_ui_page.viewmodels.DetailsViewModel sectionViewModel;
    @Bindable
    protected com.obratia.core_ui_page.viewmodels.PageViewModel pageViewModel;

    /**
     * The view arguments arrive in a different order from the field declarations; for example,
     * carouselList is third, ahead of bottomLayout. A subclass must pass views in this parameter
     * order, and each one is assigned to the field of the same name. _localFieldCount goes to
     * ViewDataBinding as the number of observable local fields.
     */
    protected PageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout actionLayout
            , ConstraintLayout badgeLayout
            , RecyclerView carouselList
            , ConstraintLayout bottomLayout
            , ConstraintLayout contentLayout
            , CountDownTimerView countDownTimer
            , ConstraintLayout emptyLayout
            , ImageView coverImage
            , ConstraintLayout footerInfoLayout
            , RecyclerView secondaryList
            , ConstraintLayout footerLayout
            , TextView countText
            , View dividerView
            , View overlayView
            , VerticalGridView gridView
            , ConstraintLayout headerLayout
            , ConstraintLayout infoLayout
            , RecyclerView itemsList
            , ConstraintLayout loadingLayout
            , TextView dateText
            , ImageView thumbnailImage
            , ConstraintLayout timerLayout
            , TextView durationText
            , ImageView logoImage
            , ConstraintLayout toolbarLayout
            , ConstraintLayout menuLayout
            , TextView priceText
            , TextView statusText
            , TextView subtitleText
            , ConstraintLayout progressLayout
            , NestedScrollView scrollView
            , ImageView iconImage
            , ConstraintLayout detailLayout
            , TextView titleText
    ) {
        // _bindingComponent and _root reach ViewDataBinding unchanged. The views below are stored
        // as given, with no null checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionLayout = actionLayout;
        this.badgeLayout = badgeLayout;
        this.bottomLayout = bottomLayout;
        this.countDownTimer = countDownTimer;
        this.countText = countText;
        this.carouselList = carouselList;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.dateText = dateText;
        this.dividerView = dividerView;
        this.durationText = durationText;
        this.emptyLayout = emptyLayout;
        this.footerInfoLayout = footerInfoLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.loadingLayout = loadingLayout;
        this.timerLayout = timerLayout;
        this.toolbarLayout = toolbarLayout;
        this.menuLayout = menuLayout;
        this.progressLayout = progressLayout;
        this.detailLayout = detailLayout;
        this.secondaryList = secondaryList;
        this.thumbnailImage = thumbnailImage;
        this.itemsList = itemsList;
        this.gridView = gridView;
        this.overlayView = overlayView;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.priceText = priceText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Uses the default component and routes through the two-argument overload. That overload
     * inflates with a null root and attachToRoot false, so the view gets no parent and is not
     * attached.
     */
    @NonNull
    public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A parent lets the root's layout params be resolved against it. attachToRoot decides whether
     * the inflated view is also added to root.
     */
    @NonNull
    public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both parent-taking overloads end here, inflating R.layout.page_layout and returning the
     * binding the framework creates for it.
     */
    @Deprecated
    @NonNull
    public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.page_layout, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument form with root null and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.page_layout, null, false, component);
    }

    public static PageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the view having been inflated from R.layout.page_layout, the layout id
     * passed to ViewDataBinding.bind.
     */
    @Deprecated
    public static PageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PageLayoutBinding) bind(component, view, R.layout.page_layout);
    }

    /**
     * Abstract, so the concrete subclass decides how the new model is stored in containerViewModel
     * and when the views refresh.
     */
    public abstract void setContainerViewModel(@Nullable com.obratia.core_ui_page.viewmodels.PageViewModel2 containerViewModel);

    /**
     * Returns the last value stored in the protected field, or null if no setter has run.
     */
    @Nullable
    public com.obratia.core_ui_page.viewmodels.PageViewModel2 getContainerViewModel() {
        return containerViewModel;
    }

    /**
     * Same contract as setContainerViewModel, but for the sectionViewModel variable.
     */
    public abstract void setSectionViewModel(@Nullable com.obratia.core_ui_page.viewmodels.DetailsViewModel sectionViewModel);

    @Nullable
    public com.obratia.core_ui_page.viewmodels.DetailsViewModel getSectionViewModel() {
        return sectionViewModel;
    }

    /**
     * Same contract as setContainerViewModel, but for the pageViewModel variable.
     */
    public abstract void setPageViewModel(@Nullable com.obratia.core_ui_page.viewmodels.PageViewModel pageViewModel);

    @Nullable
    public com.obratia.core_ui_page.viewmodels.PageViewModel getPageViewModel() {
        return pageViewModel;
    }
}
